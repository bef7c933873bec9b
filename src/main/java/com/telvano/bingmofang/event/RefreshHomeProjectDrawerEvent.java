/*
 * Event carrying a list of Project objects in one public field.
 */
package com.telvano.bingmofang.event;

import com.telvano.bingmofang.bean.Project;

import java.util.List;

public class RefreshHomeProjectDrawerEvent {

    public List<Project> projects;

}

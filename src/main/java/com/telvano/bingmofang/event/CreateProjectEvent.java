/*
 * Event carrying a project's id and name as public fields.
 */
package com.telvano.bingmofang.event;

public class CreateProjectEvent {

    public String project_id;
    public String project_name;


}

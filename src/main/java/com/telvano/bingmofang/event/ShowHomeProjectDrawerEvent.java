/*
 * Event carrying the id of the current project as a string.
 */
package com.telvano.bingmofang.event;

public class ShowHomeProjectDrawerEvent {

    public String currentProjectId;
}

/*
 * Event naming a group id, with a force-refresh flag defaulting false.
 */
package com.telvano.bingmofang.event;

public class RefreshGroupParamEvent {

    public String group_id;
    public boolean isForceRefresh = false;
}

/*
 * Event carrying a parameter id and an integer status value.
 */
package com.telvano.bingmofang.event;

public class EnableMessageEvent {

    public String param_id;
    public int status;
}

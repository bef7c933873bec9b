/*
 * Event carrying a single long time value in a public field.
 */
package com.telvano.bingmofang.event;

public class FullScreenCallbackEvent {

    public long time;


}

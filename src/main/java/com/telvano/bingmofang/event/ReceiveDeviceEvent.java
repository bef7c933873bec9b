/*
 * Event pairing an integer index, default zero, with a data string.
 */
package com.telvano.bingmofang.event;

public class ReceiveDeviceEvent {

    public int index = 0;
    public String data;
}

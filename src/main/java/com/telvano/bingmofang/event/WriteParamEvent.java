/*
 * Event carrying one parameter value string in a public field.
 */
package com.telvano.bingmofang.event;

public class WriteParamEvent {

    public String paramValue;
}

/*
 * Event with no fields; its type alone is the signal.
 */
package com.telvano.bingmofang.event;

public class CreateEditGroupEvent {

    public CreateEditGroupEvent() {

    }
}

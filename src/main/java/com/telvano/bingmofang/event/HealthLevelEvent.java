/*
 * Event carrying one health level string in a public field.
 */
package com.telvano.bingmofang.event;

public class HealthLevelEvent {

    public String health_level;
}

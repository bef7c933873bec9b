/*
 * Event carrying date strings, a date type, previous page and custom flag.
 */
package com.telvano.bingmofang.event;

public class SelectTimeEvent {

    public String date_str;
    public String show_date_str;
    public int date_type;
    public int prePage;
    public boolean isCustom;
}

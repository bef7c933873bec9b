/*
 * Data holder with one public count field, starting at zero.
 */
package com.telvano.bingmofang.event;

public class AlarmCountEvent {

    /**
     * 即时事件正在报警的事件数量
     */
    public int alarmCount = 0;
}

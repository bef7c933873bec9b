/*
 * Turns an x-axis position into the clock time, formatted as HH:mm, of the timestamp stored at
 * that position.
 */
package com.telvano.bingmofang.activity.energy.bar;

import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofangchart.components.AxisBase;
import com.telvano.bingmofangchart.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 小时数据格式化
 */


public class DateAxisValueFormatter implements IAxisValueFormatter {

    private List<Long> times = new ArrayList<>();

    public void setTimes(List<Long> timeStamps){
        // Copies the given values, so later changes to the caller's list do not change the labels.
        times.clear();
        times.addAll(timeStamps);
    }


    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Positions outside the list get an empty label; a fractional position such as 2.7 is
        // truncated to index 2.
        if(value < 0 || times == null || value >= times.size()){
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        // Stored values are seconds and are scaled to milliseconds here; the time shown follows
        // the device's default time zone.
        calendar.setTimeInMillis(times.get((int) value) * 1000L);
        return CalendarUtil.formatStringWithDate(calendar.getTime(),"HH:mm");
    }
}

/*
 * Maps chart axis positions to labels by using the float value as an index into the given list.
 * Values below 0 or at or beyond the list size give an empty label. A fractional value is
 * truncated, so 2.7 shows entry 2.
 */
package com.telvano.bingmofang.activity.v3.home.chart;

import com.telvano.bingmofangchart.components.AxisBase;
import com.telvano.bingmofangchart.formatter.IAxisValueFormatter;

import java.util.List;

public class HomeAxisValueFormatter implements IAxisValueFormatter {

    private List<String> dateArray;

    public HomeAxisValueFormatter(List<String> dateStringList) {
        this.dateArray = dateStringList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (value < 0 || value >= dateArray.size()) {
            return "";
        }
        return dateArray.get((int) value);
    }

}

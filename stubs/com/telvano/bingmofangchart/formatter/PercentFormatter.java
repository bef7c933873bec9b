// Stand-in for the chart library's PercentFormatter: shows a value with one decimal and a percent sign.
package com.telvano.bingmofangchart.formatter;

import com.telvano.bingmofangchart.components.AxisBase;
import com.telvano.bingmofangchart.data.Entry;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter, IAxisValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format.format(value) + " %";
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) { return format.format(value) + " %"; }
}

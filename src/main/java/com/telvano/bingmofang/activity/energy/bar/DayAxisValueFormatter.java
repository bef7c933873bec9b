/*
 * Labels an x-axis position with the date string stored at that index, with its dashes turned into
 * slashes.
 */
package com.telvano.bingmofang.activity.energy.bar;

import com.telvano.bingmofangchart.charts.BarLineChartBase;
import com.telvano.bingmofangchart.components.AxisBase;
import com.telvano.bingmofangchart.formatter.IAxisValueFormatter;

import java.util.List;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;

    private List<String> dateArray;
    private int date_type;

    public DayAxisValueFormatter(BarLineChartBase<?> chart, List<String> labels, int date_type) {
        this.chart = chart;
        dateArray = labels;
        this.date_type = date_type;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // Out-of-range positions get an empty label; a fractional position is truncated to an
        // index.
        if (value < 0 || value >= dateArray.size()) {
            return "";
        }
        String labelDate = dateArray.get((int) value);
        // For date_type 0, everything up to the first dash is dropped, so a yyyy-MM-dd label shows
        // as MM/dd and a label without a dash stays whole; other types keep the full text, so
        // yyyy-MM becomes yyyy/MM.
        if (date_type == 0) {
            int index = labelDate.indexOf("-");
            return labelDate.substring(index + 1, labelDate.length()).replace("-", "/");
        } else {
            return labelDate.replace("-", "/");
        }
    }
}

// Stand-in for the chart library's IAxisValueFormatter: turns an axis position into its label text.
package com.telvano.bingmofangchart.formatter;

import com.telvano.bingmofangchart.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}

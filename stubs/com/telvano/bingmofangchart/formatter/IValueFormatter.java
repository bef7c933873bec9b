// Stand-in for the chart library's IValueFormatter: turns an entry's value into its label text (no view-port argument here).
package com.telvano.bingmofangchart.formatter;

import com.telvano.bingmofangchart.data.Entry;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}

// Stand-in for the chart library's OnChartValueSelectedListener: told when a value is highlighted or none is.
package com.telvano.bingmofangchart.listener;

import com.telvano.bingmofangchart.data.Entry;
import com.telvano.bingmofangchart.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}

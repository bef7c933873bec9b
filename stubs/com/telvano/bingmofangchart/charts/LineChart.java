// Stand-in for the chart library's LineChart: keeps what it is given, draws nothing.
package com.telvano.bingmofangchart.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.telvano.bingmofangchart.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() { return getData(); }
}

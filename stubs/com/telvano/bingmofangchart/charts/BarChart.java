// Stand-in for the chart library's BarChart: keeps what it is given, draws nothing.
package com.telvano.bingmofangchart.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.telvano.bingmofangchart.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() { return getData(); }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }
    /**
     * Only stored. Unlike the library's chart, the x-axis range is not widened by half a bar at
     * each end.
     */
    public void setFitBars(boolean enabled) { fitBars = enabled; }
    public boolean isFitBarsEnabled() { return fitBars; }
}

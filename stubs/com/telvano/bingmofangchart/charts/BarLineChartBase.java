// Stand-in for the chart library's BarLineChartBase: keeps the axes and view settings of bar and line charts.
package com.telvano.bingmofangchart.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.telvano.bingmofangchart.components.XAxis;
import com.telvano.bingmofangchart.components.YAxis;
import com.telvano.bingmofangchart.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    /** The project's addition: the offset its code adds to every value so that none is negative. */
    public float absMinVal;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean longPressShowHighlighted;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMaximum = Float.NaN;
    private float visibleXRangeMinimum = Float.NaN;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    /** The project's addition (spelling as its callers use it). */
    public void setLongPressShowHighligted(boolean enabled) { longPressShowHighlighted = enabled; }
    public boolean isLongPressShowHighligted() { return longPressShowHighlighted; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public boolean isDrawGridBackgroundEnabled() { return drawGridBackground; }
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }
    public int getMaxVisibleCount() { return maxVisibleValueCount; }

    /** Nothing is laid out: the offsets are ignored. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) { invalidate(); }
    /**
     * Only stored, and nothing is zoomed here, so it limits nothing. The library's chart uses it
     * to cap how far the x-axis can zoom out.
     */
    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; }
    public float getVisibleXRangeMaximum() { return visibleXRangeMaximum; }
    public void setVisibleXRangeMinimum(float range) { visibleXRangeMinimum = range; }
    public float getVisibleXRangeMinimum() { return visibleXRangeMinimum; }

    /** Nothing scrolls: ignored. */
    public void moveViewToX(float xValue) { invalidate(); }
}

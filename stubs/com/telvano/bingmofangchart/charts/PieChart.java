// Stand-in for the chart library's PieChart: keeps what it is given, draws nothing.
package com.telvano.bingmofangchart.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.telvano.bingmofangchart.data.PieData;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Kept as given, so 630 reads back as 630; the library normalizes the angle into 0 to 360 and
     * would return 270.
     */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setHoleColor(int color) { holeColor = color; }
    public int getHoleColor() { return holeColor; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getHoleRadius() { return holeRadius; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public int getTransparentCircleColor() { return transparentCircleColor; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public int getTransparentCircleAlpha() { return transparentCircleAlpha; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public boolean isDrawCenterTextEnabled() { return drawCenterText; }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() { return centerText; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setEntryLabelColor(int color) { entryLabelColor = color; }
    public int getEntryLabelColor() { return entryLabelColor; }
    /**
     * Kept as given; the library converts the size from dp to pixels before using it for the entry
     * labels.
     */
    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }
    public float getEntryLabelTextSize() { return entryLabelTextSize; }
}

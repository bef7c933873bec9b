// Stand-in for the chart library's LineDataSet: keeps its line entries and line settings, draws nothing.
package com.telvano.bingmofangchart.data;

import android.graphics.Color;

import com.telvano.bingmofangchart.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /** CUBIC_BEZIER_HISTORY is the project's own addition to the library's modes. */
    public enum Mode {
        LINEAR, CUBIC_BEZIER, CUBIC_BEZIER_HISTORY
    }

    private Mode mode = Mode.LINEAR;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 8f;
    private float cubicIntensity = 0.2f;
    private boolean drawCircleHole = true;
    private boolean drawCircles = true;
    private boolean drawFilled;
    private boolean drawHorizontalHighlight = true;
    private boolean drawVerticalHighlight = true;
    private int fillAlpha = 85;
    private int highLightColor = Color.rgb(255, 187, 115);
    private float lineWidth = 2.5f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
    public void setCircleColor(int color) { circleColor = color; }
    public int getCircleColor() { return circleColor; }

    /** Kept as given (no dp conversion). */
    public void setCircleRadius(float radius) { circleRadius = radius; }
    /**
     * Radii below 1 are stored as well; the library rejects them and keeps the old radius.
     */
    public float getCircleRadius() { return circleRadius; }
    /**
     * Not clamped; the library limits the intensity to 0.05 to 1, so 2 reads back as 2 here and as
     * 1 there.
     */
    public void setCubicIntensity(float intensity) { cubicIntensity = intensity; }
    public float getCubicIntensity() { return cubicIntensity; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHorizontalHighlight = enabled;
        drawVerticalHighlight = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlight; }
    public boolean isVerticalHighlightIndicatorEnabled() { return drawVerticalHighlight; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public int getFillAlpha() { return fillAlpha; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public int getHighLightColor() { return highLightColor; }

    /** Kept as given (no dp conversion). */
    public void setLineWidth(float width) { lineWidth = width; }
    /**
     * The width is not clamped; the library limits it to 0 to 10 before converting it.
     */
    public float getLineWidth() { return lineWidth; }
}

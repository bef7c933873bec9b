// Stand-in for the chart library's BarEntry: a bar's x and value, or stacked values whose sum is its y.
package com.telvano.bingmofangchart.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
        yVals = null;
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
    }

    /** The stacked values, or null for a plain bar. */
    public float[] getYVals() { return yVals; }
    public boolean isStacked() { return yVals != null; }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}

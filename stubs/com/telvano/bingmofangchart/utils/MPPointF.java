// Stand-in for the chart library's MPPointF: a plain x/y pair.
package com.telvano.bingmofangchart.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() { return "MPPointF(" + x + ", " + y + ")"; }
}

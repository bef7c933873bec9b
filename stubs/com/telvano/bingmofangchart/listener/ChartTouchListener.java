// Stand-in for the chart library's ChartTouchListener: only carries the gesture names listeners receive.
package com.telvano.bingmofangchart.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}

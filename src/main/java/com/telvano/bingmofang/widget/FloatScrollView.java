/*
 * ScrollView that forwards each scroll position change to one optional listener after the base
 * class has handled it; setting a new listener replaces the old one.
 */
package com.telvano.bingmofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * desc: 可监听的ScrollView
 */
public class FloatScrollView extends ScrollView {
    private OnFloatScrollViewListener floatScrollViewListener;

    public FloatScrollView(Context context) {
        super(context);
    }

    public FloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Without a listener, scrolling behaves as in a plain ScrollView.
        if (floatScrollViewListener != null) {
            floatScrollViewListener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    /**
     * Passing null stops forwarding.
     */
    public void setOnFloatScrollViewListener(OnFloatScrollViewListener floatScrollViewListener) {
        this.floatScrollViewListener = floatScrollViewListener;
    }

    /**
     * Receives the new and previous scroll offsets, in pixels.
     */
    public interface OnFloatScrollViewListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}

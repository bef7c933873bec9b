package com.telvano.bingmofang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that cannot be swiped: pages change only through setCurrentItem, driven by the
 * screen's own tab bar. Touches still reach the pages themselves, so lists and buttons inside a
 * page work as usual.
 */
public class ProhibitSlideViewPager extends ViewPager {

    public ProhibitSlideViewPager(Context context) {
        super(context);
    }

    public ProhibitSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never take the gesture from the page.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch no page consumed is dropped instead of starting a drag.
        return false;
    }
}

/*
 * Throttled click listener: subclasses put their action in onClickFilter, and onClick runs it only
 * when at least 1500 ms have passed since the last accepted click. The timestamp is static, so
 * every instance shares the window, and a click accepted on one filtered view blocks clicks on any
 * other for the next 1.5 s.
 */
package com.telvano.bingmofang.view;

import android.view.View;

public abstract class OnFilterClickListener implements View.OnClickListener {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1500;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // E.g. after a click accepted at 10000 ms, a click at 11000 (gap 1000) is dropped without
        // moving the timestamp, and one at 11500 (gap 1500) runs. The first click always passes
        // because lastClickTime starts at 0.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onClickFilter(v);
        }
    }

    public abstract void onClickFilter(View v);
}

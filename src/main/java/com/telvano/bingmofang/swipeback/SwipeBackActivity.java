package com.telvano.bingmofang.swipeback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base that hosts its content in a SwipeBackLayout, so a screen can leave by sliding
 * out. Leng360Activity builds on it; all other behaviour is AppCompatActivity's.
 */
public class SwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    /**
     * Attached here, after the subclass's onCreate has set its content, so the layout wraps the
     * finished view tree.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setSwipeEnabled(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}

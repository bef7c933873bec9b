// Stand-in for SmartRefreshLayout v1's ClassicsHeader: a spinner and "refreshing" text shown while a refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    private final TextView mTitle;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int size = (int) (20 * density);
        row.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        // The text and spinner stay fixed here. The library's header shows an arrow and changing
        // text while pulling, and shows its spinner only while refreshing.
        mTitle.setText("正在刷新...");
        mTitle.setPadding((int) (10 * density), 0, 0, 0);
        row.addView(mTitle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (60 * density));
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
    }

    /** Whether a "last updated" line may be shown; this stand-in shows none either way. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        return this;
    }

    public boolean isEnableLastTime() {
        return mEnableLastTime;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitle.setTextColor(colors[1]);
        }
    }
}

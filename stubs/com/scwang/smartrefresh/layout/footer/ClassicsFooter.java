// Stand-in for SmartRefreshLayout v1's ClassicsFooter: a spinner and "loading" text, or a "no more data" note.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    private final ProgressBar mProgress;
    private final TextView mTitle;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        int size = (int) (20 * density);
        row.addView(mProgress, new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        // The text stays as set here until setNoMoreData. The library's footer changes its text as
        // the pull moves from idle to release to loading to finished.
        mTitle.setText("正在加载...");
        mTitle.setPadding((int) (10 * density), 0, 0, 0);
        row.addView(mTitle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (50 * density));
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        mProgress.getLayoutParams().width = px;
        mProgress.getLayoutParams().height = px;
        mProgress.requestLayout();
        return this;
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

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mTitle.setText(noMoreData ? "没有更多数据了" : "正在加载...");
        mProgress.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        return true;
    }

    public boolean isNoMoreData() {
        return mNoMoreData;
    }
}

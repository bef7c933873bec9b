package com.telvano.bingmofang.view.listview.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh container with a text header, reporting to a RefreshHandler.
 * <p>
 * Used as is in layouts around a scroll view (its first child is the content), and as the base of
 * PullListView and PullExListView, which put their own list in mContent and a LoadMoreBase footer
 * in mLoadmore. setRefreshHandler serves both: the pull calls onRefreshBegin, the footer
 * onRefreshLoadMore.
 */
public class PullRefreshBase extends PullRefreshCore {

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    protected LoadMoreBase mLoadmore;
    private RefreshHandler mRefreshHandler;

    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;

    public PullRefreshBase(Context context) {
        super(context);
        initHeader(context);
    }

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public PullRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    /**
     * The header is the first child, added before any content.
     */
    private void initHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);

        int progressSize = dp2px(18);
        mHeaderProgress = new ProgressBar(context);
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(progressSize, progressSize);
        progressLp.rightMargin = dp2px(8);
        mHeaderProgress.setVisibility(GONE);
        header.addView(mHeaderProgress, progressLp);

        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHeaderText.setTextColor(Color.GRAY);
        mHeaderText.setText(TEXT_PULL);
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mHeader = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(60)));
    }

    public void setRefreshHandler(RefreshHandler handler) {
        mRefreshHandler = handler;
        if (mLoadmore != null) {
            mLoadmore.setRefreshHandler(handler);
        }
    }

    @Override
    protected void onPositionChange(int offset, int refreshHeight, int status) {
        if (status == STATUS_PULLING) {
            mHeaderText.setText(offset >= refreshHeight ? TEXT_RELEASE : TEXT_PULL);
        }
    }

    @Override
    protected void onRefreshBegin() {
        mHeaderProgress.setVisibility(VISIBLE);
        mHeaderText.setText(TEXT_REFRESHING);
        if (mRefreshHandler != null) {
            mRefreshHandler.onRefreshBegin();
        } else {
            // Nobody to load anything: close again.
            refreshComplete();
        }
    }

    @Override
    protected void onRefreshComplete() {
        mHeaderProgress.setVisibility(GONE);
        mHeaderText.setText(TEXT_PULL);
    }

    private int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }
}

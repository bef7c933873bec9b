/*
 * Pull-to-refresh container whose content is a plain ListView built in code by each constructor
 * and handed to the base class as mContent, with automatic load-more attached to the same list.
 * The list has no visible selector, divider or overscroll effect. Callers set the adapter through
 * setAdapter or reach the list with getListView, and end a refresh with onRefreshFinish, which
 * completes the pull refresh and tells load-more whether more data remains.
 */
package com.telvano.bingmofang.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.listview.core.LoadMoreBase;
import com.telvano.bingmofang.view.listview.core.PullRefreshBase;
import com.telvano.bingmofang.view.listview.core.PullRefreshCore;

/**
 * 可以下拉刷新，上拉加载的listView
 */

public class PullListView extends PullRefreshBase {

    private ListView mListView;

    public PullListView(Context context) {
        super(context);
        initViews(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        mListView = new ListView(context);
        // -1 is the platform value of MATCH_PARENT, so the list fills the container both ways.
        mListView.setLayoutParams(new PullRefreshCore.LayoutParams(-1, -1));
        mListView.setBackgroundColor(getResources().getColor(R.color.window_bg));
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Transparent divider with zero height removes row separators entirely.
        mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        mListView.setDividerHeight(0);
        // No overscroll glow or bounce, leaving edge pulls to the refresh container.
        mListView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Touches are not split between rows, so a second finger goes to the row the first one
        // touched.
        mListView.setMotionEventSplittingEnabled(false);
        mContent = mListView;

        addView(mListView);
        // Created after the list exists because load-more attaches to it.
        enableLoadMore();
    }

    private void enableLoadMore() {
        mLoadmore = new LoadMoreBase(getContext());
        mLoadmore.setAbsListView(mListView);
        mLoadmore.setAutoLoadMore(true);
    }

    public ListView getListView() {
        return mListView;
    }

    public LoadMoreBase getLoadMore() {
        return mLoadmore;
    }

    public void setAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    /**
     * Ends both kinds of loading at once; hasMore tells load-more whether further items exist.
     */
    public void onRefreshFinish(boolean hasMore) {
        refreshComplete();
        if (mLoadmore != null) {
            mLoadmore.loadMoreFinish(hasMore);
        }
    }

}

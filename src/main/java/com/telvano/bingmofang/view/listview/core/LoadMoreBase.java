package com.telvano.bingmofang.view.listview.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer that fetches the next page of a list.
 * <p>
 * It stays hidden until a load reports more pages (loadMoreFinish(true)). From then on, reaching
 * the end of the list (with auto load on) or tapping the footer asks the RefreshHandler for the
 * next page, once, until the next loadMoreFinish. loadMoreFinish(false) hides it again.
 * <p>
 * The visible part is an inner row; the footer itself stays in the list with no height while that
 * row is gone, so a hidden footer leaves no gap.
 */
public class LoadMoreBase extends LinearLayout {

    private static final String TEXT_MORE = "上拉加载更多";
    private static final String TEXT_LOADING = "正在加载...";

    private final LinearLayout mContainer;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    private AbsListView mAbsListView;
    private RefreshHandler mRefreshHandler;
    private boolean mAutoLoadMore;
    private boolean mHasMore;
    private boolean mLoading;

    public LoadMoreBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        int padding = dp2px(12);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        mContainer.setPadding(0, padding, 0, padding);

        int progressSize = dp2px(18);
        mProgressBar = new ProgressBar(context);
        LayoutParams progressLp = new LayoutParams(progressSize, progressSize);
        progressLp.rightMargin = dp2px(8);
        mContainer.addView(mProgressBar, progressLp);

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextView.setTextColor(Color.GRAY);
        mContainer.addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        showState();
    }

    /**
     * Attaches the footer to the list (ListView and its subclasses only; other lists get no footer
     * but still load on reaching the end) and watches its scrolling. A scroll listener set on the
     * list later replaces this one; tapping the footer still loads.
     */
    public void setAbsListView(AbsListView listView) {
        mAbsListView = listView;
        if (listView instanceof ListView) {
            ((ListView) listView).addFooterView(this, null, false);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mAutoLoadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // This can run inside the list's layout pass; start the load after it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });
                }
            }
        });
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setRefreshHandler(RefreshHandler handler) {
        mRefreshHandler = handler;
    }

    /**
     * Ends a load, whether it was a page load or a refresh.
     *
     * @param hasMore whether another page can be fetched
     */
    public void loadMoreFinish(boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        showState();
    }

    private void loadMore() {
        if (!mHasMore || mLoading || mRefreshHandler == null) {
            return;
        }
        mLoading = true;
        showState();
        mRefreshHandler.onRefreshLoadMore();
    }

    private void showState() {
        if (!mHasMore) {
            mContainer.setVisibility(GONE);
            return;
        }
        mContainer.setVisibility(VISIBLE);
        mProgressBar.setVisibility(mLoading ? VISIBLE : GONE);
        mTextView.setText(mLoading ? TEXT_LOADING : TEXT_MORE);
    }

    private int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }
}

/*
 * Expandable list that draws a pinned copy of the current group's header over its top edge.
 * Scrolling and layout turn the first visible row into a packed group/child pair and pass it to
 * configureHeaderView, which asks the HeaderListener for a state (gone, visible or pushed up),
 * lets it fill the header, positions it and records whether it is visible; dispatchDraw then
 * paints it over the rows. Touches inside the visible header are consumed, and an ACTION_UP
 * between 15 and 50 dp from its right edge reports the group to the IconEditListener.
 * initHeaderView and setHeaderViewListener must both be called before the header appears.
 */
package com.telvano.bingmofang.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.utils.DeviceUtil;

public class PinnedExHeaderListview extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * 头元素
     */
     private View mHeaderView;
    /**
     * 头元素宽度
     */
    private int mHeaderViewWidth;
    /**
     * 头元素高度
     */
    private int mHeaderViewHeight;
    /**
     * 头元素是否可见
     */
    private boolean mHeaderViewVisible;
    /**
     * 上次的头元素状态
     */
    private int mOldState = -1;

    //头元素的监听
    private HeaderListener mHeadListener;
    //编辑图标监听
    private IconEditListener iconEditListener;

    public void setIconEditListener(IconEditListener iconEditListener) {
        this.iconEditListener = iconEditListener;
    }

    public PinnedExHeaderListview(Context context) {
        super(context);
    }

    public void initHeaderView(View headerView) {
        mHeaderView = headerView;
        if (mHeaderView != null) {
            // Match-width, wrap-height params give measureChild something to measure the header
            // against.
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            this.setFadingEdgeLength(0);
        }
    }

    public void setHeaderViewListener(HeaderListener listener) {
        this.mHeadListener = listener;
        // Installs this view as its own scroll listener, replacing any set earlier, so each scroll
        // reconfigures the header.
        setOnScrollListener(this);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mHeaderView != null) {
            // Converts the flat row index to a packed position; the child part is -1 when that row
            // is a group row.
            long pos = getExpandableListPosition(firstVisibleItem);
            int groupPos = getPackedPositionGroup(pos);
            int childPos = getPackedPositionChild(pos);
            configureHeaderView(groupPos, childPos);
        }
    }

    /**
     * 监听头元素的点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHeaderView != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // pointToPosition gives the row under the finger, which lies beneath the pinned
            // header.
            int itemPos = pointToPosition(x, y);
            //点击的坐标在头元素区域中
            if (mHeaderViewVisible && y >= mHeaderView.getTop() && y <= mHeaderView.getBottom()) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    long groupPos = getExpandableListPosition(itemPos);
                    int group = getPackedPositionGroup(groupPos);
                    if (group != -1) { //如果是父元素项

                        //距右边缘15dp到50dp之间视为点击编辑图标
                        int width = mHeaderView.getWidth() - x;
                        if (width < DeviceUtil.dp2px(Leng360Application.getAppContext(), 50) && width > DeviceUtil.dp2px(Leng360Application.getAppContext(), 15)) {
                            if (iconEditListener != null) {
                                iconEditListener.onClick(group);
                            }
                        }
                    }
                }
                // Every action in the strip, DOWN and MOVE included, is consumed, so super never
                // sees gestures that start on the header.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 测量头元素的宽和高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // Measured with the list's own specs after super; these sizes are used for every later
            // header layout.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    /**
     * 布局头视图
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeadListener == null) {
            return;
        }
        // Header layout is redone only when the state differs from the last one, then configured
        // for the current first row.
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPos = getPackedPositionGroup(pos);
        int childPos = getPackedPositionChild(pos);
        int state = mHeadListener.getHeaderState(groupPos, childPos);
        if (mHeaderView != null && state != mOldState) {
            mOldState = state;
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
        }
        configureHeaderView(groupPos, childPos);
    }

    /**
     * 确定显示的View状态
     *
     * @param groupPos
     * @param childPos
     */
    public void configureHeaderView(int groupPos, int childPos) {
        // Returns early until both a header and listener are set, for an invalid position, or when
        // the adapter has no groups.
        if (groupPos==ExpandableListView.INVALID_POSITION || mHeaderView == null || mHeadListener == null || getExpandableListAdapter().getGroupCount() == 0) {
            return;
        }
        int state = mHeadListener.getHeaderState(groupPos, childPos);
        switch (state) {
            case HeaderListener.PINNED_HEADER_GONE: //隐藏
                mHeaderViewVisible = false;
                break;

            case HeaderListener.PINNED_HEADER_VISIBLE: //可见
                mHeadListener.updateHeader(mHeaderView, groupPos, childPos);
                // Laid out again only when it was moved, e.g. after being pushed up.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;

            case HeaderListener.PINNED_HEADER_PUSHED_UP: //向上推
                // The first visible row's bottom pushes the header up: bottom 30 with height 80
                // gives y = -50, so 30 px of it remain visible; a bottom at or beyond the height
                // keeps y = 0.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int headerHeight = mHeaderView.getHeight();
                int y;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                } else {
                    y = 0;
                }
                mHeadListener.updateHeader(mHeaderView, groupPos, childPos);
                if (mHeaderView.getTop() != y) {
                    // Moves the header to y while keeping its measured height.
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
        }
    }

    /**
     * 绘制头元素
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it sits on top of them.
        if (mHeaderViewVisible && mHeaderView != null) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /**
     * 头元素的监听
     */
    public interface HeaderListener {
        /**
         * 隐藏头元素
         */
        int PINNED_HEADER_GONE = 0;
        /**
         * 可见
         */
        int PINNED_HEADER_VISIBLE = 1;
        /**
         * 向上推
         */
        int PINNED_HEADER_PUSHED_UP = 2;

        /**
         * 获取头元素的状态
         *
         * @param groupPos
         * @param childPos
         * @return
         */
        int getHeaderState(int groupPos, int childPos);

        /**
         * 更新头元素
         *
         * @param header
         * @param groupPos
         * @param childPos
         */
        void updateHeader(View header, int groupPos, int childPos);
    }

    /**
     * Receives the group index whose edit icon area was tapped.
     */
    public interface IconEditListener{
        void onClick(int pos);
    }

}

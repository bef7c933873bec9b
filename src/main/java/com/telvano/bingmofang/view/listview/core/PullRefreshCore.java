package com.telvano.bingmofang.view.listview.core;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The pull-down mechanics shared by the pull lists: a header above one content view, both moved
 * down together while the content, already at its top, is dragged further down.
 * <p>
 * Pulled past the header's height and released, the header stays open and onRefreshBegin runs;
 * refreshComplete closes it again. Released earlier, it closes at once. What the header shows and
 * what a refresh does are left to the subclass through the on* hooks.
 * <p>
 * The content is either set by the subclass (mContent, then addView) or is the first child given
 * in XML.
 */
public abstract class PullRefreshCore extends ViewGroup {

    protected static final int STATUS_IDLE = 0;
    protected static final int STATUS_PULLING = 1;
    protected static final int STATUS_REFRESHING = 2;

    /**
     * The header follows the finger at half its speed.
     */
    private static final float RESISTANCE = 0.5f;
    private static final int SCROLL_DURATION = 250;

    protected View mHeader;
    protected View mContent;

    /**
     * How far header and content are currently moved down, in px.
     */
    private int mOffset;
    private int mStatus = STATUS_IDLE;

    private final int mTouchSlop;
    private float mDownX, mDownY, mLastY;
    private boolean mIsBeingDragged;
    /**
     * Set for the rest of a gesture that moved sideways first, when horizontal moves are to be
     * left to the content (charts, pagers).
     */
    private boolean mHorizontalMove;
    private boolean mDisableWhenHorizontalMove;
    private ValueAnimator mScrollAnimator;

    public PullRefreshCore(Context context) {
        this(context, null);
    }

    public PullRefreshCore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshCore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Called while header and content move. offset is how far they are moved down, refreshHeight
     * the distance at which a release starts a refresh.
     */
    protected abstract void onPositionChange(int offset, int refreshHeight, int status);

    /**
     * The pull was released past refreshHeight: the header stays open until refreshComplete.
     */
    protected abstract void onRefreshBegin();

    /**
     * refreshComplete was called during a refresh; the header is closing.
     */
    protected abstract void onRefreshComplete();

    /**
     * @param disable true leaves any gesture that starts sideways to the content, so horizontal
     *                drags in a chart or pager never turn into a pull
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /**
     * Ends a refresh: the header closes. Does nothing when no refresh is running, so it is safe to
     * call after every load, whoever started it.
     */
    public void refreshComplete() {
        if (mStatus != STATUS_REFRESHING) {
            return;
        }
        mStatus = STATUS_IDLE;
        onRefreshComplete();
        animateTo(0);
    }

    protected int getStatus() {
        return mStatus;
    }

    /**
     * The header's height, or 60 dp while it has not been measured.
     */
    protected int getRefreshHeight() {
        int height = mHeader == null ? 0 : mHeader.getMeasuredHeight();
        if (height <= 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density);
        }
        return height;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader) {
                    mContent = child;
                    break;
                }
            }
        }
    }

    // ---------------------------------------------------------------- measure & layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            // The header sits outside the visible area when closed, so only the content counts.
            if (child != mHeader) {
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop;
            if (child == mHeader) {
                // Just above the content, so it is hidden while nothing is pulled.
                childTop = top - child.getMeasuredHeight() - lp.bottomMargin;
            } else {
                childTop = top + lp.topMargin;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- touch

    private boolean canContentScrollUp() {
        return mContent != null && mContent.canScrollVertically(-1);
    }

    /**
     * Decides, on a move, whether this gesture becomes a pull.
     */
    private boolean shouldStartDrag(float x, float y) {
        float dx = x - mDownX;
        float dy = y - mDownY;
        if (mDisableWhenHorizontalMove && !mHorizontalMove
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mHorizontalMove = true;
        }
        if (mHorizontalMove || mStatus == STATUS_REFRESHING) {
            return false;
        }
        return dy > mTouchSlop && dy > Math.abs(dx) && !canContentScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mIsBeingDragged = false;
                mHorizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && shouldStartDrag(ev.getX(), ev.getY())) {
                    startDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep the gesture to see whether it
                // becomes a pull.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mIsBeingDragged = false;
                mHorizontalMove = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    if (shouldStartDrag(ev.getX(), ev.getY())) {
                        startDrag(ev.getY());
                    }
                    return true;
                }
                float y = ev.getY();
                int delta = (int) ((y - mLastY) * RESISTANCE);
                if (delta != 0) {
                    mLastY = y;
                    moveTo(Math.max(0, mOffset + delta));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
        }
        return mIsBeingDragged;
    }

    private void startDrag(float y) {
        mIsBeingDragged = true;
        mLastY = y;
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        mStatus = STATUS_PULLING;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void onRelease() {
        int refreshHeight = getRefreshHeight();
        if (mStatus == STATUS_PULLING && mOffset >= refreshHeight) {
            mStatus = STATUS_REFRESHING;
            animateTo(refreshHeight);
            onPositionChange(mOffset, refreshHeight, mStatus);
            onRefreshBegin();
        } else {
            mStatus = STATUS_IDLE;
            animateTo(0);
        }
    }

    // ---------------------------------------------------------------- moving

    private void moveTo(int offset) {
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        if (mHeader != null) {
            mHeader.offsetTopAndBottom(delta);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(delta);
        }
        invalidate();
        onPositionChange(mOffset, getRefreshHeight(), mStatus);
    }

    /**
     * Animates header and content to the given offset.
     */
    private void animateTo(int offset) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        if (offset == mOffset) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(mOffset, offset);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
    }

    // ---------------------------------------------------------------- layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Margins are honoured; a header's top and bottom margins keep it apart from the content.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

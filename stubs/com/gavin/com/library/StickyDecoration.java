// Stand-in for gavin's StickyDecoration: an ItemDecoration that reserves a group header above the first item of each group, draws it, and keeps the current group's header pinned at the top.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener mGroupListener;
    private int mGroupHeight = 120;
    private int mDivideHeight = 0;
    private int mTextSideMargin = 10;
    private final Paint mGroupPaint = new Paint();
    private final Paint mDividePaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(GroupListener groupListener) {
        mGroupListener = groupListener;
        mGroupPaint.setColor(0xFF48BDFF);
        mDividePaint.setColor(0xFFCCCCCC);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(50);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private String groupName(int position) {
        return position < 0 || mGroupListener == null ? null : mGroupListener.getGroupName(position);
    }

    /** True when the item starts a named group, i.e. its group differs from the previous item's. */
    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, groupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        } else if (groupName(position) != null) {
            outRect.top = mDivideHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        boolean pinned = false;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = groupName(position);
            if (position == RecyclerView.NO_POSITION || name == null) {
                continue;
            }
            if (!pinned) {
                // the topmost visible item's group stays at the top; the next group's header pushes it up
                pinned = true;
                int bottom = Math.max(mGroupHeight, child.getTop());
                int nextPosition = position + 1;
                if (child.getBottom() < bottom && nextPosition < state.getItemCount()
                        && isFirstInGroup(nextPosition)) {
                    bottom = child.getBottom();
                }
                drawHeader(c, name, left, right, bottom);
            } else if (isFirstInGroup(position)) {
                drawHeader(c, name, left, right, child.getTop());
            } else if (mDivideHeight > 0) {
                c.drawRect(left, child.getTop() - mDivideHeight, right, child.getTop(), mDividePaint);
            }
        }
    }

    private void drawHeader(Canvas c, String name, int left, int right, int bottom) {
        int top = bottom - mGroupHeight;
        c.drawRect(left, top, right, bottom, mGroupPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = top + (mGroupHeight - fm.bottom - fm.top) / 2f;
        c.drawText(name, left + mTextSideMargin, baseline, mTextPaint);
    }

    public static class Builder {
        private final StickyDecoration mDecoration;

        private Builder(GroupListener listener) {
            mDecoration = new StickyDecoration(listener);
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            mDecoration.mGroupPaint.setColor(color);
            return this;
        }

        /** In px. */
        public Builder setGroupHeight(int height) {
            mDecoration.mGroupHeight = height;
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        /** In px; the gap between two items of one group. */
        public Builder setDivideHeight(int height) {
            mDecoration.mDivideHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            mDecoration.mTextPaint.setColor(color);
            return this;
        }

        /** In px. */
        public Builder setGroupTextSize(int size) {
            mDecoration.mTextPaint.setTextSize(size);
            return this;
        }

        /** In px; the header text's left margin. */
        public Builder setTextSideMargin(int margin) {
            mDecoration.mTextSideMargin = margin;
            return this;
        }

        public StickyDecoration build() {
            return mDecoration;
        }
    }
}

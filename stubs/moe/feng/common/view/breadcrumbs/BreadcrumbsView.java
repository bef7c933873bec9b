// Stand-in for moe.feng BreadcrumbsView: a horizontally scrolling row of breadcrumb TextViews; tapping an earlier one navigates back to it.
package moe.feng.common.view.breadcrumbs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moe.feng.common.view.breadcrumbs.model.BreadcrumbItem;

/**
 * Breadcrumbs here are plain labels with no drop-down of other locations, so onNavigateNewLocation
 * is never called; in the library, picking an entry from a breadcrumb's drop-down is reported
 * through that method.
 */
public class BreadcrumbsView extends FrameLayout {
    private final HorizontalScrollView mScroll;
    private final LinearLayout mRow;
    private final List<BreadcrumbItem> mItems = new ArrayList<>();
    private DefaultBreadcrumbsCallback<BreadcrumbItem> mCallback;

    public BreadcrumbsView(Context context) {
        this(context, null);
    }

    public BreadcrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroll = new HorizontalScrollView(context);
        mScroll.setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mRow.setGravity(Gravity.CENTER_VERTICAL);
        mScroll.addView(mRow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setItems(List<BreadcrumbItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        rebuild();
    }

    public List<BreadcrumbItem> getItems() {
        return new ArrayList<>(mItems);
    }

    public void setCallback(DefaultBreadcrumbsCallback<BreadcrumbItem> callback) {
        mCallback = callback;
    }

    private void rebuild() {
        mRow.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            boolean last = i == mItems.size() - 1;
            if (i > 0) {
                TextView arrow = new TextView(getContext());
                arrow.setText("›");
                arrow.setTextColor(Color.GRAY);
                mRow.addView(arrow);
            }
            TextView tv = new TextView(getContext());
            tv.setText(mItems.get(i).getSelectedItem());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(last ? Color.BLACK : Color.GRAY);
            tv.setPadding(padding, padding, padding, padding);
            if (!last) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateBack(position);
                    }
                });
            }
            mRow.addView(tv);
        }
        mScroll.post(new Runnable() {
            @Override
            public void run() {
                mScroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /** Drops the breadcrumbs after position and tells the callback. */
    private void navigateBack(int position) {
        BreadcrumbItem item = mItems.get(position);
        while (mItems.size() > position + 1) {
            mItems.remove(mItems.size() - 1);
        }
        rebuild();
        if (mCallback != null) {
            mCallback.onNavigateBack(item, position);
        }
    }
}

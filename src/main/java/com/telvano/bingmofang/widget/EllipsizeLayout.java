/*
 * Horizontal LinearLayout that, under an exact width, shrinks its single ellipsizing TextView so
 * all visible children fit. It sums every child's measured width and margins, then caps that
 * TextView at its natural width minus the overflow.
 */
package com.telvano.bingmofang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置自己宽度超越父宽度压缩此View效果
 */
public class EllipsizeLayout extends LinearLayout {
    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Other orientations or width modes skip the adjustment.
        if (getOrientation() == HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            TextView ellipsizeTextView = null;    //可以缩放的View
            int childrenWidth = 0, width = 0;
            boolean hasNoEllipsize = false; //是否不需要对ellipsizeTextView进行压缩
            final int childNum = getChildCount();
            for (int i = 0; i < childNum && !hasNoEllipsize; i++) {

                final View child = getChildAt(i);

                if (child == null || child.getVisibility() == GONE) continue;

                if ((child instanceof TextView)) {
                    TextView tv = (TextView) child;
                    if (tv.getEllipsize() != null) {
                        // A second ellipsizing TextView leaves no single view to shrink, so
                        // compression is abandoned.
                        if (ellipsizeTextView != null) hasNoEllipsize = true;
                        else {
                            ellipsizeTextView = tv;
                            // Clears any earlier cap so the text is measured at its full width.
                            ellipsizeTextView.setMaxWidth(Integer.MAX_VALUE);
                        }
                    }
                }

                LayoutParams params = ((LayoutParams) child.getLayoutParams());
                // A weighted child also abandons compression.
                hasNoEllipsize = hasNoEllipsize || params.weight > 0;
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                childrenWidth += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }

            hasNoEllipsize = hasNoEllipsize || (ellipsizeTextView == null || childrenWidth == 0);

            width = MeasureSpec.getSize(widthMeasureSpec);

            if (!hasNoEllipsize && childrenWidth > width) {
                int overflow = childrenWidth - width;
                // Example: with width 300, children totalling 360 with margins, and text measured
                // at 200, the overflow is 60 and the max width is 140; negative results clamp to
                // 0.
                int viewMaxWidth = ellipsizeTextView.getMeasuredWidth() - overflow;
                ellipsizeTextView.setMaxWidth(viewMaxWidth < 0 ? 0 : viewMaxWidth);
            }
        }
        // This always runs, so the final measure uses any cap set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

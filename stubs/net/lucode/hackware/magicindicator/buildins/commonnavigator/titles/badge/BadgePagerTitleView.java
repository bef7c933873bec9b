// Stand-in for MagicIndicator's BadgePagerTitleView (com.github.hackware1993:MagicIndicator): a title with a badge view on it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps an inner title and places a badge view over it: the badge's left edge sits at the X
 * rule's anchor plus offset and its top edge at the Y rule's anchor plus offset. With auto cancel
 * on, selecting the title removes the badge.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;
    private boolean autoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (this.innerPagerTitleView instanceof View) {
            removeView((View) this.innerPagerTitleView);
        }
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Sets the badge; null removes it. */
    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
        requestLayout();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || !(innerPagerTitleView instanceof View)) {
            return;
        }
        View inner = (View) innerPagerTitleView;
        int contentLeft = inner.getLeft();
        int contentRight = inner.getRight();
        int contentTop = inner.getTop();
        int contentBottom = inner.getBottom();
        // Text bounds come from measuring a TextView's text centred in the inner view, whereas the
        // library asks an IMeasurablePagerTitleView for them and otherwise uses the inner view's
        // own edges.
        if (inner instanceof TextView) {
            TextView tv = (TextView) inner;
            Paint paint = tv.getPaint();
            int textWidth = (int) paint.measureText(tv.getText().toString());
            Paint.FontMetrics fm = paint.getFontMetrics();
            int textHeight = (int) (fm.descent - fm.ascent);
            contentLeft = inner.getLeft() + (inner.getWidth() - textWidth) / 2;
            contentRight = contentLeft + textWidth;
            contentTop = inner.getTop() + (inner.getHeight() - textHeight) / 2;
            contentBottom = contentTop + textHeight;
        }
        int x = badgeView.getLeft();
        if (xBadgeRule != null && xBadgeRule.getAnchor() != null) {
            int base;
            switch (xBadgeRule.getAnchor()) {
                // Anchors other than RIGHT and CONTENT_LEFT/RIGHT give 0 here, whereas the library
                // looks up the coordinate of whichever anchor is set.
                case RIGHT:
                    base = getWidth();
                    break;
                case CONTENT_LEFT:
                    base = contentLeft;
                    break;
                case CONTENT_RIGHT:
                    base = contentRight;
                    break;
                default:
                    base = 0;
                    break;
            }
            x = base + xBadgeRule.getOffset();
        }
        int y = badgeView.getTop();
        if (yBadgeRule != null && yBadgeRule.getAnchor() != null) {
            int base;
            switch (yBadgeRule.getAnchor()) {
                // As with X, anchors other than BOTTOM and CONTENT_TOP/BOTTOM give 0 here, unlike
                // the library, which uses the set anchor's coordinate.
                case BOTTOM:
                    base = getHeight();
                    break;
                case CONTENT_TOP:
                    base = contentTop;
                    break;
                case CONTENT_BOTTOM:
                    base = contentBottom;
                    break;
                default:
                    base = 0;
                    break;
            }
            y = base + yBadgeRule.getOffset();
        }
        badgeView.layout(x, y, x + badgeView.getMeasuredWidth(), y + badgeView.getMeasuredHeight());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}

package com.telvano.bingmofang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telvano.bingmofang.utils.StringUtil;

/**
 * Red badge on a tab. It shows either a count (numbers above 99 show as "99+") or, in highlight
 * mode, a small dot without a number.
 */
public class BadgeTextView extends AppCompatTextView {

    private static final int MAX_COUNT = 99;
    private static final int DOT_SIZE_DP = 8;

    private int badgeCount;
    /**
     * The size the layout gave this view, restored when leaving highlight mode. Saved on the first
     * switch to the dot.
     */
    private int layoutWidth;
    private int layoutHeight;
    private boolean layoutSizeSaved;

    public BadgeTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public BadgeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A background given in the layout is kept; otherwise a red pill is drawn, which is a circle
     * for one digit because the minimum width equals the line height.
     */
    private void init() {
        if (getBackground() == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#FF3B30"));
            drawable.setCornerRadius(dp2px(100));
            setBackground(drawable);
        }
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setSingleLine(true);
        setIncludeFontPadding(false);
        int padding = dp2px(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(getLineHeight());
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Same as setBadgeCount(count, true): a count of 0 hides the badge.
     */
    public void setBadgeCount(int count) {
        setBadgeCount(count, true);
    }

    /**
     * Shows the number and leaves highlight mode. Negative counts count as 0.
     *
     * @param goneWhenZero true hides the badge for 0, false shows "0"
     */
    public void setBadgeCount(int count, boolean goneWhenZero) {
        badgeCount = Math.max(count, 0);
        restoreLayoutSize();
        setText(badgeCount > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(badgeCount));
        setVisibility(badgeCount == 0 && goneWhenZero ? GONE : VISIBLE);
    }

    /**
     * Count given as text, as the server sends it. Text that is not a number counts as 0.
     */
    public void setBadgeCount(String count, boolean goneWhenZero) {
        setBadgeCount(StringUtil.toDigits(count).intValue(), goneWhenZero);
    }

    /**
     * Shows a plain dot instead of a number, for "there is something" without a count. The stored
     * count is kept.
     */
    public void setHighLightMode() {
        setText("");
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            saveLayoutSize(lp);
            int size = dp2px(DOT_SIZE_DP);
            lp.width = size;
            lp.height = size;
            setLayoutParams(lp);
        }
        setVisibility(VISIBLE);
    }

    private void saveLayoutSize(ViewGroup.LayoutParams lp) {
        if (!layoutSizeSaved) {
            layoutWidth = lp.width;
            layoutHeight = lp.height;
            layoutSizeSaved = true;
        }
    }

    private void restoreLayoutSize() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && layoutSizeSaved && (lp.width != layoutWidth || lp.height != layoutHeight)) {
            lp.width = layoutWidth;
            lp.height = layoutHeight;
            setLayoutParams(lp);
        }
    }

    private int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }
}

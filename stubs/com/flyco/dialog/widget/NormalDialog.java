// Stand-in for FlycoDialog's NormalDialog: an alert with title, content and one to three buttons, built from plain views.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {
    /** Title at the left above a coloured line; content at the left. */
    public static final int STYLE_ONE = 0;
    /** Title and content centred, no title line. */
    public static final int STYLE_TWO = 1;

    private static final int LEFT = 0, RIGHT = 1, MIDDLE = 2;

    private String mTitle = "温馨提示";
    private int mTitleTextColor = Color.parseColor("#333333");
    private float mTitleTextSize = 20f;
    private boolean mIsTitleShow = true;
    private int mTitleLineColor = Color.parseColor("#61AEDC");
    private float mTitleLineHeight = 1f;
    private String mContent = "";
    private int mContentTextColor = Color.parseColor("#383838");
    private float mContentTextSize = 17f;
    private int mContentGravity = -1;
    private int mStyle = STYLE_ONE;
    private float mCornerRadius = 3f;
    private int mBtnNum = 2;
    private final String[] mBtnTexts = {"取消", "确定", "继续"};
    private final int[] mBtnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    private final OnBtnClickL[] mListeners = new OnBtnClickL[3];

    private LinearLayout mRoot;
    private TextView mTvTitle;
    private View mVTitleLine;
    private TextView mTvContent;
    private final TextView[] mTvBtns = new TextView[3];
    private View mVLineLeft;
    private View mVLineRight;

    public NormalDialog(Context context) {
        super(context);
        mWidthScale = 0.88f;
    }

    @Override
    public View onCreateView() {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        mRoot = root;

        mTvTitle = new TextView(c);
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(10));
        root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mVTitleLine = new View(c);
        root.addView(mVTitleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mTvContent = new TextView(c);
        mTvContent.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        mTvContent.setMinHeight(dp2px(60));
        root.addView(mTvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(c);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(c);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45)));
        for (int i = 0; i < 3; i++) {
            final int which = i;
            TextView btn = new TextView(c);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListeners[which] != null) {
                        mListeners[which].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mTvBtns[i] = btn;
        }
        mVLineLeft = new View(c);
        mVLineRight = new View(c);
        mVLineLeft.setBackgroundColor(Color.parseColor("#DCDCDC"));
        mVLineRight.setBackgroundColor(Color.parseColor("#DCDCDC"));
        // shown left to right: left, middle, right
        buttons.addView(mTvBtns[LEFT], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        buttons.addView(mVLineLeft, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mTvBtns[MIDDLE], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        buttons.addView(mVLineRight, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mTvBtns[RIGHT], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);

        mVTitleLine.setVisibility(mIsTitleShow && mStyle == STYLE_ONE ? View.VISIBLE : View.GONE);
        mVTitleLine.setBackgroundColor(mTitleLineColor);
        mVTitleLine.getLayoutParams().height = Math.max(1, dp2px(mTitleLineHeight));
        mVTitleLine.requestLayout();

        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mTvContent.setGravity(mContentGravity != -1 ? mContentGravity
                : mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);

        for (int i = 0; i < 3; i++) {
            mTvBtns[i].setText(mBtnTexts[i]);
            mTvBtns[i].setTextColor(mBtnTextColors[i]);
        }
        boolean one = mBtnNum == 1, three = mBtnNum >= 3;
        mTvBtns[LEFT].setVisibility(one ? View.GONE : View.VISIBLE);
        mTvBtns[RIGHT].setVisibility(one ? View.GONE : View.VISIBLE);
        mTvBtns[MIDDLE].setVisibility(one || three ? View.VISIBLE : View.GONE);
        mVLineLeft.setVisibility(three ? View.VISIBLE : one ? View.GONE : View.VISIBLE);
        mVLineRight.setVisibility(three ? View.VISIBLE : View.GONE);

        mRoot.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(mCornerRadius)));
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    /** In sp. */
    public NormalDialog titleTextSize(float size) {
        mTitleTextSize = size;
        return this;
    }

    public NormalDialog isTitleShow(boolean show) {
        mIsTitleShow = show;
        return this;
    }

    public NormalDialog titleLineColor(int color) {
        mTitleLineColor = color;
        return this;
    }

    /** In dp. */
    public NormalDialog titleLineHeight(float height) {
        mTitleLineHeight = height;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    /** In sp. */
    public NormalDialog contentTextSize(float size) {
        mContentTextSize = size;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    /** STYLE_ONE or STYLE_TWO. */
    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    /** In dp. */
    public NormalDialog cornerRadius(float radius) {
        mCornerRadius = radius;
        return this;
    }

    /** 1 shows the middle button, 2 the left and right ones, 3 all three. */
    public NormalDialog btnNum(int num) {
        if (num < 1 || num > 3) {
            throw new IllegalArgumentException("btnNum is [1,3]");
        }
        mBtnNum = num;
        return this;
    }

    /** One value sets the middle button; two set left and right; three set left, right and middle. */
    public NormalDialog btnText(String... texts) {
        int[] slots = slots(texts.length);
        for (int i = 0; i < slots.length; i++) {
            mBtnTexts[slots[i]] = texts[i];
        }
        return this;
    }

    /** Same order as {@link #btnText(String...)}. */
    public NormalDialog btnTextColor(int... colors) {
        int[] slots = slots(colors.length);
        for (int i = 0; i < slots.length; i++) {
            mBtnTextColors[slots[i]] = colors[i];
        }
        return this;
    }

    /** Same order as {@link #btnText(String...)}. A button without a listener dismisses the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        int[] slots = slots(listeners.length);
        for (int i = 0; i < slots.length; i++) {
            mListeners[slots[i]] = listeners[i];
        }
    }

    private static int[] slots(int count) {
        if (count == 1) {
            return new int[]{MIDDLE};
        } else if (count == 2) {
            return new int[]{LEFT, RIGHT};
        } else if (count == 3) {
            return new int[]{LEFT, RIGHT, MIDDLE};
        }
        throw new IllegalArgumentException("between 1 and 3 values");
    }
}

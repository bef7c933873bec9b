// Stand-in for FlycoDialog's ActionSheetDialog: a bottom sheet listing items plus a cancel button, built from plain views.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {
    private final String[] mItems;
    private final String mTitle = "提示";
    private boolean mIsTitleShow = true;
    private final String mCancelText = "取消";
    private float mCornerRadius = 5f;
    private LayoutAnimationController mLac;
    private OnOperItemClickL mOnOperItemClickL;

    private LinearLayout mSheet;
    private TextView mTvTitle;
    private ListView mLv;
    private TextView mTvCancel;

    /** animateView is accepted for compatibility; the sheet itself is not animated. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        mItems = items == null ? new String[0] : items;
        mWidthScale = 0.95f;
    }

    @Override
    public View onCreateView() {
        Context c = getContext();
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp2px(8));

        mSheet = new LinearLayout(c);
        mSheet.setOrientation(LinearLayout.VERTICAL);
        root.addView(mSheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvTitle = new TextView(c);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        mTvTitle.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
        mSheet.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLv = new ListView(c);
        mLv.setVerticalScrollBarEnabled(false);
        mLv.setAdapter(new ArrayAdapter<String>(c, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#303030"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
                tv.setMinHeight(dp2px(48));
                return tv;
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        mSheet.addView(mLv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvCancel = new TextView(c);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextColor(Color.parseColor("#44A2FF"));
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48));
        lp.topMargin = dp2px(8);
        root.addView(mTvCancel, lp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(mCornerRadius);
        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mSheet.setBackground(CornerUtils.cornerDrawable(Color.WHITE, radius));
        mTvCancel.setText(mCancelText);
        mTvCancel.setBackground(CornerUtils.cornerDrawable(Color.WHITE, radius));
        mLv.setLayoutAnimation(mLac);
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        mIsTitleShow = show;
        return this;
    }

    /** In dp. */
    public ActionSheetDialog cornerRadius(float radius) {
        mCornerRadius = radius;
        return this;
    }

    /** Animation for the item rows; null for none. */
    public ActionSheetDialog layoutAnimation(LayoutAnimationController lac) {
        mLac = lac;
        return this;
    }

    /** The listener receives the tapped item's index; it decides itself whether to dismiss. */
    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mOnOperItemClickL = listener;
    }
}

/*
 * Binds history records of another bean type, SaAlarmLogMode list items, to RecyclerView rows via
 * CommonAdapter's convert. The record's value description is split at '$' into segments, and each
 * is placed as its own TextView in the tips container, with numeric ones emphasised. The row icon
 * and the highlight colour come from two things: the record's value status, and the type fixed at
 * construction. The divider line is hidden on the last row.
 */
package com.telvano.bingmofang.adapter.history;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.history.SaAlarmLogMode;
import com.telvano.bingmofang.utils.ToolUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SaAlarmLogAdapter extends CommonAdapter<SaAlarmLogMode.DataBean.ListBean> {
    /**
     * Defaults to 0 when the two-argument constructor is used, so only the three-argument
     * constructor can make the icon choice reach the value 3.
     */
    private int alarmLogType = 0;

    public SaAlarmLogAdapter(Context context, List<SaAlarmLogMode.DataBean.ListBean> datas) {
        super(context, R.layout.item_history_sa_alarm_log, datas);
    }

    public SaAlarmLogAdapter(Context context, List<SaAlarmLogMode.DataBean.ListBean> datas, int alarmLogType) {
        super(context, R.layout.item_history_sa_alarm_log, datas);
        this.alarmLogType = alarmLogType;
    }

    @Override
    protected void convert(ViewHolder holder, SaAlarmLogMode.DataBean.ListBean listBeanValue, int position) {
        View lineV = holder.getView(R.id.line_v);
        LinearLayout alarmTipsLl = holder.getView(R.id.alarm_tips_ll);

        holder.setText(R.id.alarm_time, listBeanValue.getTime_desc());
        String tipInfo = listBeanValue.getValue_desc();
        String[] tips = tipInfo.split("\\$");
        // The status is checked first: -1 always gives the offline icon whatever the type;
        // otherwise type 3 gives the open icon and any other type, including the default 0, gives
        // the blue door icon.
        holder.setImageResource(R.id.alarm_status_icon, listBeanValue.getValue_status() == -1 ? R.drawable.ic_door_offline : alarmLogType == 3 ? R.drawable.ic_history_open : R.drawable.ic_open_door_blue);
        // Clearing is needed because the holder is recycled and addView below only appends.
        alarmTipsLl.removeAllViews();
        for (int j = 0; j < tips.length; j++) {
            String tip = tips[j];
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            //创建一个 SpannableString对象
            SpannableString sp = new SpannableString(tip);
            // Matching segments are scaled to 19.6sp from the 14sp base and made bold; the colour
            // is theme_explain_text_color for status -1 and theme_color for every other status,
            // independent of the type.
            if (ToolUtil.isInteger(tip)) {
                //设置字体大小 （相对值,默认字体大小的倍数）
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
                //设置字体样式正常 粗体 斜体 粗斜体
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                //设置文本颜色
                ForegroundColorSpan foregroundColorSpan = listBeanValue.getValue_status() == -1 ? new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_explain_text_color)) : new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color));
                sp.setSpan(sizeSpan, 0, tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(foregroundColorSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(styleSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(sp);
            alarmTipsLl.addView(textView);
            if (j != 0) {
                // Reading the parameters is valid only after addView, because the LinearLayout
                // supplies default LinearLayout.LayoutParams when the child is added.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dip_3);
                textView.setLayoutParams(layoutParams);
            }
        }
        // With five records the positions run 0 to 4, so only position 4 hides the divider and
        // positions 0 to 3 show it.
        lineV.setVisibility(position == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

}

/*
 * Binds alarm history records to rows of a RecyclerView list through CommonAdapter, which calls
 * convert with each row's record and position. Each record's alarm description is cut at '$'
 * characters into segments. Each segment becomes its own TextView in the row's tips container, and
 * numeric segments are drawn larger, bold and coloured. The type given to the constructor picks
 * the row icon and the highlight colour for every row.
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
import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.utils.ToolUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AlarmLogAdapter2 extends CommonAdapter<AlarmLogMode.DataBean.AlarmListBean> {
    /**
     * Set once in the constructor and read on every bind: the value 3 selects the open icon and
     * theme_color, and any other value selects the alarm icon and theme_alarm_color.
     */
    private int alarmLogType;

    public AlarmLogAdapter2(Context context, List<AlarmLogMode.DataBean.AlarmListBean> datas, int alarmLogType) {
        super(context, R.layout.item_history_alarm_log_2, datas);
        this.alarmLogType = alarmLogType;
    }

    /**
     * Rebuilds the row's tips from nothing on each bind, because a recycled holder still carries
     * the TextViews added for the record it showed before.
     */
    @Override
    protected void convert(ViewHolder holder, AlarmLogMode.DataBean.AlarmListBean alarmListBeanValue, int position) {
        View lineV = holder.getView(R.id.line_v);
        LinearLayout bottomLl = holder.getView(R.id.bottom_ll);
        LinearLayout alarmTipsLl = holder.getView(R.id.alarm_tips_ll);

        holder.setText(R.id.alarm_time, alarmListBeanValue.getTime_desc());
        String tipInfo = alarmListBeanValue.getAlarm_desc();
        // split drops trailing empty strings, so "12$ min$" yields ["12", " min"], and a
        // description with no '$' yields one segment; a null description throws here, before
        // anything is drawn.
        String[] tips = tipInfo.split("\\$");
        holder.setImageResource(R.id.alarm_status_icon, alarmLogType == 3 ? R.drawable.ic_history_open : R.drawable.ic_history_alarm);
        // Without this clear, segments from the record this recycled row showed earlier would stay
        // in front of the new ones.
        alarmTipsLl.removeAllViews();
        for (int j = 0; j < tips.length; j++) {
            String tip = tips[j];
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            //创建一个 SpannableString对象
            SpannableString sp = new SpannableString(tip);
            // Only segments that ToolUtil.isInteger accepts are styled; at 1.4 times the 14sp base
            // they come out at 19.6sp, and all three spans cover the whole segment because
            // tip.length() equals sp.length().
            if (ToolUtil.isInteger(tip)) {
                //设置字体大小 （相对值,默认字体大小的倍数）
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
                //设置字体样式正常 粗体 斜体 粗斜体
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                //设置文本颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(alarmLogType == 3 ? R.color.theme_color : R.color.theme_alarm_color));
                sp.setSpan(sizeSpan, 0, tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(foregroundColorSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(styleSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(sp);
            alarmTipsLl.addView(textView);
            if (j != 0) {
                // This cast works only after addView, which gives a child added without parameters
                // the LinearLayout's default LinearLayout.LayoutParams; before that,
                // getLayoutParams() returns null.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dip_3);
                textView.setLayoutParams(layoutParams);
            }
        }
        // Both visibilities depend on position being equal to the full list size; at any other
        // position the divider shows and the bottom block is removed from layout.
        lineV.setVisibility(position == mDatas.size() ? View.INVISIBLE : View.VISIBLE);
        bottomLl.setVisibility(position == mDatas.size() ? View.VISIBLE : View.GONE);
    }
}

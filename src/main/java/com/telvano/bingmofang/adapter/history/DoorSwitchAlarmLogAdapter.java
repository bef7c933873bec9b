/*
 * Fills door-switch alarm history rows for a RecyclerView through CommonAdapter's convert
 * callback, one record per row. The alarm description is split at '$' into segments, and each
 * segment is added as a separate TextView to the row's tips container. Numeric segments get an
 * enlarged, bold, alarm-coloured look. An optional tag text is shown beside them only when the
 * record carries one.
 */
package com.telvano.bingmofang.adapter.history;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

public class DoorSwitchAlarmLogAdapter extends CommonAdapter<AlarmLogMode.DataBean.AlarmListBean> {

    public DoorSwitchAlarmLogAdapter(Context context, List<AlarmLogMode.DataBean.AlarmListBean> datas) {
        super(context, R.layout.item_history_door_switch_alarm_log, datas);
    }

    /**
     * Each bind empties and refills the tips container, so the row's contents depend only on the
     * record passed here.
     */
    @Override
    protected void convert(ViewHolder holder, AlarmLogMode.DataBean.AlarmListBean alarmListBeanValue, int position) {
        View lineV = holder.getView(R.id.line_v);
        LinearLayout bottomLl = holder.getView(R.id.bottom_ll);
        LinearLayout alarmTipsLl = holder.getView(R.id.alarm_tips_ll);
        TextView tv = holder.getView(R.id.max_open_tv);

        holder.setText(R.id.alarm_time, alarmListBeanValue.getTime_desc());
        String tipInfo = alarmListBeanValue.getAlarm_desc();
        // With "\\$" the dollar sign is matched literally rather than as end of input; "3$ times"
        // gives ["3", " times"], and trailing empty pieces are dropped.
        String[] tips = tipInfo.split("\\$");
        // TextUtils.isEmpty treats null and "" the same way, so either hides the tag view, and any
        // other tag makes it visible with that text.
        tv.setVisibility(TextUtils.isEmpty(alarmListBeanValue.getTag()) ? View.GONE : View.VISIBLE);
        tv.setText(alarmListBeanValue.getTag());
        alarmTipsLl.removeAllViews();
        for (int j = 0; j < tips.length; j++) {
            String tip = tips[j];
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            //创建一个 SpannableString对象
            SpannableString sp = new SpannableString(tip);
            // The highlight colour here is always theme_alarm_color, since this adapter takes no
            // type; a matching segment grows from 14sp to 19.6sp and turns bold.
            if (ToolUtil.isInteger(tip)) {
                //设置字体大小 （相对值,默认字体大小的倍数）
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
                //设置字体样式正常 粗体 斜体 粗斜体
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                //设置文本颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_alarm_color));
                sp.setSpan(sizeSpan, 0, tip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(foregroundColorSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(styleSpan, 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(sp);
            alarmTipsLl.addView(textView);
            // The first segment keeps no margin; every later one is pushed dip_3 away from the
            // segment before it.
            if (j != 0) {
                // getLayoutParams() is non-null only because addView ran first and attached the
                // LinearLayout's default parameters.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dip_3);
                textView.setLayoutParams(layoutParams);
            }
        }
        // The divider is hidden and the bottom block shown only when position equals
        // mDatas.size(); at every other position the reverse holds.
        lineV.setVisibility(position == mDatas.size() ? View.INVISIBLE : View.VISIBLE);
        bottomLl.setVisibility(position == mDatas.size() ? View.VISIBLE : View.GONE);
    }

}

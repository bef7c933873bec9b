/*
 * Renders SaAlarmLogMode list items as RecyclerView rows using a layout that also has a bottom
 * block, bound through CommonAdapter's convert. The value description is broken at '$' into
 * segments, and each is shown in its own TextView inside the tips container, with numeric segments
 * enlarged, bold and coloured. The icon depends on the record's value status and on the type
 * chosen at construction. The highlight colour depends on the status alone.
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

public class SaAlarmLogAdapter2 extends CommonAdapter<SaAlarmLogMode.DataBean.ListBean> {
    /**
     * Stays 0 under the two-argument constructor, which means the icon falls to the blue door icon
     * unless the status is -1.
     */
    private int alarmLogType = 0;

    public SaAlarmLogAdapter2(Context context, List<SaAlarmLogMode.DataBean.ListBean> datas) {
        super(context, R.layout.item_history_sa_alarm_log_2, datas);
    }

    public SaAlarmLogAdapter2(Context context, List<SaAlarmLogMode.DataBean.ListBean> datas, int alarmLogType) {
        super(context, R.layout.item_history_sa_alarm_log_2, datas);
        this.alarmLogType = alarmLogType;
    }

    /**
     * Rebuilds every tip view on each bind rather than reusing old ones, so segment counts may
     * differ freely between records.
     */
    @Override
    protected void convert(ViewHolder holder, SaAlarmLogMode.DataBean.ListBean listBeanValue, int position) {
        View lineV = holder.getView(R.id.line_v);
        LinearLayout bottomLl = holder.getView(R.id.bottom_ll);
        LinearLayout alarmTipsLl = holder.getView(R.id.alarm_tips_ll);

        holder.setText(R.id.alarm_time, listBeanValue.getTime_desc());
        String tipInfo = listBeanValue.getValue_desc();
        // The split treats '$' literally; "7$ doors$" yields ["7", " doors"], an empty description
        // yields a single empty segment, and a null one throws.
        String[] tips = tipInfo.split("\\$");
        // A status of -1 wins over the type and shows the offline icon; for example, status 0 with
        // type 3 shows the open icon, and status 0 with type 0 shows the blue door icon.
        holder.setImageResource(R.id.alarm_status_icon, listBeanValue.getValue_status() == -1 ? R.drawable.ic_door_offline : alarmLogType == 3 ? R.drawable.ic_history_open : R.drawable.ic_open_door_blue);
        alarmTipsLl.removeAllViews();
        for (int j = 0; j < tips.length; j++) {
            String tip = tips[j];
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            //创建一个 SpannableString对象
            SpannableString sp = new SpannableString(tip);
            // For segments ToolUtil.isInteger accepts, 1.4 times 14sp gives 19.6sp in bold,
            // coloured theme_explain_text_color for status -1 and theme_color for any other
            // status.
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
                // The cast relies on addView having already attached the LinearLayout's default
                // parameters; called before addView, getLayoutParams() would be null.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dip_3);
                textView.setLayoutParams(layoutParams);
            }
        }
        // The divider and the bottom block both depend on position equalling mDatas.size(): that
        // position hides the divider and shows the block, and every other position does the
        // opposite.
        lineV.setVisibility(position == mDatas.size() ? View.INVISIBLE : View.VISIBLE);
        bottomLl.setVisibility(position == mDatas.size() ? View.VISIBLE : View.GONE);
    }

}

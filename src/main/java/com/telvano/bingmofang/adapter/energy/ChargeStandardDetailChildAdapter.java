/*
 * Fills one nested row per price level of a billing standard: its level name, price, the time
 * sections it covers and, in edit mode, an enable toggle and an edit button. Time sections arrive
 * as "HH:mm-HH:mm" strings and each becomes its own TextView built at bind time. Toggling flips
 * the bean's enable flag in place and rebinds that row; editing hands the bean to
 * ActAddTimeInterval in a Bundle under "bundle_peak_low_level".
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.energy.ActAddTimeInterval;
import com.telvano.bingmofang.bean.energy.ChargeStandardDetailMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.UUID;

public class ChargeStandardDetailChildAdapter extends CommonAdapter<ChargeStandardDetailMode.DataBean.DetailsConfigBean.PeakLowLevelBean> {

    private boolean isCanEdit;

    public ChargeStandardDetailChildAdapter(Context context, List<ChargeStandardDetailMode.DataBean.DetailsConfigBean.PeakLowLevelBean> datas, boolean isCanEdit) {
        super(context, R.layout.item_add_charge_standard_child, datas);
        this.isCanEdit = isCanEdit;
    }

    @Override
    protected void convert(ViewHolder holder, ChargeStandardDetailMode.DataBean.DetailsConfigBean.PeakLowLevelBean peakLowLevelBean, int position) {
        TextView typeTv = holder.getView(R.id.type_tv);
        TextView priceTv = holder.getView(R.id.price_tv);
        LinearLayout timeIntervalLl = holder.getView(R.id.time_interval_ll);

        ImageView selectIv = holder.getView(R.id.select_iv);
        LinearLayout editBtn = holder.getView(R.id.edit_btn);

        // 类型
        switch (peakLowLevelBean.getType()) {
            // Types 1 to 4 map to sharp-peak, peak, flat and valley labels, and another value
            // leaves the label unchanged. The price that follows must parse as a double or
            // parseDouble throws; zero or a negative price shows "-".
            case 1:
                typeTv.setText("尖峰");
                break;
            case 2:
                typeTv.setText("高峰");
                break;
            case 3:
                typeTv.setText("平时");
                break;
            case 4:
                typeTv.setText("谷时");
                break;
        }
        // 价格
        priceTv.setText(Double.parseDouble(peakLowLevelBean.getPrice()) <= 0 ? "-" : String.valueOf(peakLowLevelBean.getPrice()));

        // 时段
        timeIntervalLl.removeAllViews();
        // The container is emptied first because rows are reused and would otherwise pile up
        // earlier sections. Each section must split on "-" and ":" into four integers or parsing
        // throws; "08:30-12:00" gives start 8:30 and end 12:00 and is shown unchanged.
        if (peakLowLevelBean.getTime_section().size() > 0) {
            for (String s : peakLowLevelBean.getTime_section()) {
                String[] split = s.split("-");
                int startHour = Integer.parseInt(split[0].split(":")[0]);
                int startMinute = Integer.parseInt(split[0].split(":")[1]);
                int endHour = Integer.parseInt(split[1].split(":")[0]);
                int endMinute = Integer.parseInt(split[1].split(":")[1]);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView timeTv = new TextView(mContext);
                timeTv.setTextSize(14);
                timeTv.setTextColor(mContext.getResources().getColor(R.color.gray_light));
                // An end time not later than the start time means the section crosses midnight. For
                // example, "22:00-06:00" shows "22:00-次日06:00", and "08:00-08:00" shows
                // "08:00-次日08:00".
                if ((startHour == endHour && startMinute >= endMinute)
                        || startHour > endHour) {
                    timeTv.setText(split[0] + "-次日" + split[1]);
                } else {
                    timeTv.setText(s);
                }
                timeTv.setLayoutParams(params);
                timeIntervalLl.addView(timeTv);
            }
        } else {
            // An empty section list shows a single "-" placeholder in the same text size and
            // colour.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView timeTv = new TextView(mContext);
            timeTv.setTextSize(14);
            timeTv.setTextColor(mContext.getResources().getColor(R.color.gray_light));
            timeTv.setText("-");
            timeTv.setLayoutParams(params);
            timeIntervalLl.addView(timeTv);
        }

        // 背景颜色
        holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.common_bg_FAFAFA));
        // Rows alternate white at even positions and light gray at odd ones; read-only rows also
        // pin the type label to the left edge.
        if (!isCanEdit) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            typeTv.setLayoutParams(params);
        }

        // enable == 1 shows the selected icon, any other value the unselected one; the icon and
        // edit button appear only in edit mode.
        selectIv.setImageResource(peakLowLevelBean.getEnable() == 1 ? R.drawable.ic_selected : R.drawable.ic_un_selected);
        selectIv.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        editBtn.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);

        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle writes straight into the bean and redraws only this row, so the
                // change is kept in the data list and survives later rebinding.
                peakLowLevelBean.setEnable(peakLowLevelBean.getEnable() == 1 ? 0 : 1);
                notifyItemChanged(position);
            }
        });

        // 编辑计费标准
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActAddTimeInterval.class);
                Bundle bundle = new Bundle();
                // A UUID is assigned only when the bean has none, so repeated edits of the same
                // level carry the same id to the edit screen.
                if (TextUtils.isEmpty(peakLowLevelBean.getUuid())) {
                    peakLowLevelBean.setUuid(UUID.randomUUID().toString());
                }
                bundle.putParcelable("bundle_peak_low_level", peakLowLevelBean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}

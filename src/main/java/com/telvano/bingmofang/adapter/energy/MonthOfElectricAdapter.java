/*
 * Binds MonthBean items to month rows, labelling each with its month number followed by 月 and
 * marking the selected month by colour.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.MonthBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MonthOfElectricAdapter extends CommonAdapter<MonthBean> {

    /**
     * When true, row 0 is treated as the current month and gets the (本月) suffix; for example,
     * month 5 at position 0 shows 5月(本月).
     */
    private boolean isCanSelCurrent;

    public MonthOfElectricAdapter(Context context, List<MonthBean> datas, boolean isCanSelCurrent) {
        super(context, R.layout.item_month_of_electric, datas);

        this.isCanSelCurrent = isCanSelCurrent;
    }

    @Override
    protected void convert(ViewHolder holder, MonthBean monthBean, int position) {
        holder.setText(R.id.month_name_tv, monthBean.getMonth() + "月" + ((isCanSelCurrent && position == 0) ? "(本月)" : ""));

        holder.setTextColor(R.id.month_name_tv, mContext.getResources().getColor(monthBean.isSelected() ? R.color.font_white : R.color.font_black));
        holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(monthBean.isSelected() ? R.color.theme_color : R.color.white));
    }

}

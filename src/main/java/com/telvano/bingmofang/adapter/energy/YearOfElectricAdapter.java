/*
 * Shows each YearBean's name in a row and marks the selected year by background colour.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.graphics.Color;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.YearBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YearOfElectricAdapter extends CommonAdapter<YearBean> {

    public YearOfElectricAdapter(Context context, List<YearBean> datas) {
        super(context, R.layout.item_year_of_electric, datas);

    }

    @Override
    protected void convert(ViewHolder holder, YearBean yearBean, int position) {
        holder.setText(R.id.year_name_tv, yearBean.getName());
        // Selected rows are light gray and all others white; the colour is set on every bind, so
        // recycled rows never keep a stale highlight.
        holder.getConvertView().setBackgroundColor(yearBean.isSelected() ? Color.LTGRAY : Color.WHITE);
    }

}

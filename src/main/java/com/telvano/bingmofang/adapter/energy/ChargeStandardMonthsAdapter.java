/*
 * Shows month cells the user toggles on and off, with selection and enabled state kept on each
 * ChargeStandardMonthBean, so the choice lives in the bound beans. Selected cells invert the
 * colours: a theme-coloured background with white text instead of a white background with
 * theme-coloured text.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.ChargeStandardMonthBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChargeStandardMonthsAdapter extends CommonAdapter<ChargeStandardMonthBean> {

    public ChargeStandardMonthsAdapter(Context context, List<ChargeStandardMonthBean> datas) {
        super(context, R.layout.item_charge_standard_month, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ChargeStandardMonthBean chargeStandardMonthBean, final int position) {
        TextView monthTv = holder.getView(R.id.month_tv);
        monthTv.setText(chargeStandardMonthBean.getIndex() + "月");
        monthTv.setTextColor(mContext.getResources().getColor(chargeStandardMonthBean.isSelected() ? R.color.font_white : R.color.theme_color));
        holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(!chargeStandardMonthBean.isSelected() ? R.color.white : R.color.theme_color));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips selected and rebinds only this cell to repaint it.
                chargeStandardMonthBean.setSelected(!chargeStandardMonthBean.isSelected());
                notifyItemChanged(position);
            }
        });
        monthTv.setSelected(chargeStandardMonthBean.isSelected());
        // A disabled cell is also disabled as a view, and Android does not deliver clicks to a
        // disabled view, so its selection cannot be toggled by tapping.
        monthTv.setEnabled(chargeStandardMonthBean.isEnabled());
        holder.getConvertView().setEnabled(chargeStandardMonthBean.isEnabled());
    }
}

/*
 * Lists electricity sub-items with name, share percentage and value, each with a colour dot taken
 * from the ELECTRIC_SUB_ITEMS palette by row position. Rows alternate white and light gray,
 * starting with white at position 0.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.text.TextUtils;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.EnergyDetailMode;
import com.telvano.bingmofang.utils.BMFColorTemplate;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ElectricSubItemsAdapter extends CommonAdapter<EnergyDetailMode.DataBean.SubitemsBean> {

    public ElectricSubItemsAdapter(Context context, List<EnergyDetailMode.DataBean.SubitemsBean> datas) {
        super(context, R.layout.item_electric_sub_items, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EnergyDetailMode.DataBean.SubitemsBean subitemsBean, int position) {
        RoundedImageView colorIv = holder.getView(R.id.color_iv);
        holder.getConvertView().setBackgroundColor(position % 2 == 0 ?
                mContext.getResources().getColor(R.color.white) :
                mContext.getResources().getColor(R.color.common_bg_FAFAFA));

        holder.setText(R.id.name_tv, subitemsBean.getName());
        // An empty or null rate or value shows "--"; a rate of "12.5" shows "12.5%".
        holder.setText(R.id.rate_tv, TextUtils.isEmpty(subitemsBean.getRate()) ? "--" : subitemsBean.getRate() + "%");
        holder.setText(R.id.value_tv, TextUtils.isEmpty(subitemsBean.getValue()) ? "--" : String.valueOf(subitemsBean.getValue()));
        // Positions past the end of the palette reuse its last colour: with a five-colour palette,
        // positions 5, 6 and onward all get index 4.
        colorIv.setColorFilter(position >= BMFColorTemplate.ELECTRIC_SUB_ITEMS.length ?
                BMFColorTemplate.ELECTRIC_SUB_ITEMS[BMFColorTemplate.ELECTRIC_SUB_ITEMS.length - 1] :
                BMFColorTemplate.ELECTRIC_SUB_ITEMS[position]);
    }
}

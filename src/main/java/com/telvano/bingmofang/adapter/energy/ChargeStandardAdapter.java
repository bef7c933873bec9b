/*
 * Lists charge standards by their expiry description and reports taps, by adapter position, to one
 * registered listener. The divider under each row is hidden on the last row, so the list ends
 * without a trailing line.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.view.View;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.ChargeStandardMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChargeStandardAdapter extends CommonAdapter<ChargeStandardMode.DataBean> {

    private OnItemClickListener itemClickListener;

    public ChargeStandardAdapter(Context context, List<ChargeStandardMode.DataBean> datas) {
        super(context, R.layout.item_charge_standard, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ChargeStandardMode.DataBean dataBean, final int position) {
        holder.setText(R.id.expire_desc_tv, dataBean.getExpire_desc());
        // With three items, positions 0 and 1 show the divider and position 2 hides it.
        holder.getView(R.id.line_tv).setVisibility(position == getDatas().size() - 1 ? View.GONE : View.VISIBLE);
        // The position is the one captured when this row was bound; with no listener set, the tap
        // does nothing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

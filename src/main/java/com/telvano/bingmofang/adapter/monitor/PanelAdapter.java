/*
 * Shows panel entries as item_panel rows in a RecyclerView. Each row shows the entry's name, and
 * its background marks whether that entry is selected.
 */
package com.telvano.bingmofang.adapter.monitor;

import android.content.Context;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.monitor.PanelMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PanelAdapter extends CommonAdapter<PanelMode.DataBean.ListBean> {

    public PanelAdapter(Context context, List<PanelMode.DataBean.ListBean> datas) {
        super(context, R.layout.item_panel, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PanelMode.DataBean.ListBean bean, int position) {
        // The color is set on every bind, for selected and unselected entries alike, so a recycled
        // row never keeps the highlight of an entry it showed before.
        holder.getView(R.id.item_ll).setBackgroundColor(mContext.getResources().getColor(bean.isSelected() ? R.color.bg_panel_color : R.color.theme_main_bg_color));
        holder.setText(R.id.panel_name_tv, bean.getName());
    }
}

/*
 * Supplies the body of a panel list that shows electricity trend figures, one row per
 * TendencyBean. The outer class only keeps the list and context. When the panel library asks
 * through getContentAdapter, it builds a ContentAdapter over the same list. ContentAdapter
 * inflates item_electric_trend rows, reuses them through a tagged ViewHolder, and writes ten
 * columns per row, showing -- for empty values.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.ElectricTrendMode;

import java.util.List;

import sysu.zyb.panellistlibrary.AbstractPanelListAdapter;
import sysu.zyb.panellistlibrary.PanelListLayout;
import sysu.zyb.panellistlibrary.PanelListView;

public class TrendDetailAdapter extends AbstractPanelListAdapter {

    /**
     * Held by reference and passed on to each ContentAdapter, so both read the same list instance.
     */
    private List<ElectricTrendMode.DataBean.TendencyBean> electricTrendModeList;
    private Context context;

    public TrendDetailAdapter(Context mContext, PanelListLayout panelListLayout, PanelListView panelListView,
                              List<ElectricTrendMode.DataBean.TendencyBean> datas) {
        super(mContext, panelListLayout, panelListView);

        this.context = mContext;
        this.electricTrendModeList = datas;
    }

    @Override
    protected BaseAdapter getContentAdapter() {
        // Each call builds a fresh ContentAdapter over the stored list.
        return new ContentAdapter(context, electricTrendModeList);
    }

    private class ContentAdapter extends ArrayAdapter {

        private int itemResourceId;

        private List<ElectricTrendMode.DataBean.TendencyBean> electricTrendModeList;

        public ContentAdapter(Context context, List<ElectricTrendMode.DataBean.TendencyBean> electricTrendModeList) {
            // No objects are passed to ArrayAdapter, so its own item store stays empty; getCount
            // and getView therefore read the list kept in this class instead.
            super(context, R.layout.item_electric_trend);
            this.itemResourceId = R.layout.item_electric_trend;
            this.electricTrendModeList = electricTrendModeList;
        }

        @Override
        public int getCount() {
            // Row count is the list size, which is why this override is needed over ArrayAdapter's
            // empty store; the list must not be null.
            return electricTrendModeList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Only a newly inflated row runs findViewById; a recycled row gets its ViewHolder back
            // from the tag set here.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(itemResourceId, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ElectricTrendMode.DataBean.TendencyBean tendencyBean = electricTrendModeList.get(position);
            // Every column is set on each bind, so a recycled row never keeps old values; a null
            // or empty string shows as --.
            viewHolder.tv_1.setText(TextUtils.isEmpty(tendencyBean.getSum_energy()) ? "--" : tendencyBean.getSum_energy());
            viewHolder.tv_2.setText(TextUtils.isEmpty(tendencyBean.getSum_fee()) ? "--" : tendencyBean.getSum_fee());

            // Columns 3 to 10 pair a rate with an energy value for peak, high, level and low; only
            // rates get a % suffix, and an empty rate shows -- without it.
            viewHolder.tv_3.setText(TextUtils.isEmpty(tendencyBean.getPeak_energy_rate()) ? "--" : tendencyBean.getPeak_energy_rate() + "%");
            viewHolder.tv_4.setText(TextUtils.isEmpty(tendencyBean.getPeak_energy()) ? "--" : tendencyBean.getPeak_energy());
            viewHolder.tv_5.setText(TextUtils.isEmpty(tendencyBean.getHigh_energy_rate()) ? "--" : tendencyBean.getHigh_energy_rate() + "%");
            viewHolder.tv_6.setText(TextUtils.isEmpty(tendencyBean.getHigh_energy()) ? "--" : tendencyBean.getHigh_energy());
            viewHolder.tv_7.setText(TextUtils.isEmpty(tendencyBean.getLevel_energy_rate()) ? "--" : tendencyBean.getLevel_energy_rate() + "%");
            viewHolder.tv_8.setText(TextUtils.isEmpty(tendencyBean.getLevel_energy()) ? "--" : tendencyBean.getLevel_energy());
            viewHolder.tv_9.setText(TextUtils.isEmpty(tendencyBean.getLow_energy_rate()) ? "--" : tendencyBean.getLow_energy_rate() + "%");
            viewHolder.tv_10.setText(TextUtils.isEmpty(tendencyBean.getLow_energy()) ? "--" : tendencyBean.getLow_energy());

            // Rows alternate colour by index: positions 0 and 2 are white, while 1 and 3 use
            // common_bg_FAFAFA.
            convertView.setBackgroundColor(context.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.common_bg_FAFAFA));

            return convertView;
        }

        /**
         * Caches the ten column views, with tv_1 to tv_10 matching id_tv_01 to id_tv_10 in order.
         */
        private class ViewHolder {
            private TextView tv_1;
            private TextView tv_2;
            private TextView tv_3;
            private TextView tv_4;
            private TextView tv_5;
            private TextView tv_6;
            private TextView tv_7;
            private TextView tv_8;
            private TextView tv_9;
            private TextView tv_10;

            ViewHolder(View itemView) {
                tv_1 = (TextView) itemView.findViewById(R.id.id_tv_01);
                tv_2 = (TextView) itemView.findViewById(R.id.id_tv_02);
                tv_3 = (TextView) itemView.findViewById(R.id.id_tv_03);
                tv_4 = (TextView) itemView.findViewById(R.id.id_tv_04);
                tv_5 = (TextView) itemView.findViewById(R.id.id_tv_05);
                tv_6 = (TextView) itemView.findViewById(R.id.id_tv_06);
                tv_7 = (TextView) itemView.findViewById(R.id.id_tv_07);
                tv_8 = (TextView) itemView.findViewById(R.id.id_tv_08);
                tv_9 = (TextView) itemView.findViewById(R.id.id_tv_09);
                tv_10 = (TextView) itemView.findViewById(R.id.id_tv_10);
            }
        }
    }
}

/*
 * Lists energy metering points with a selection mark and, for points that have children, a
 * drill-down area; the row and that area report their position to separate listeners. The mark is
 * only drawn from isSelected, which this adapter never changes, so it moves only when the data is
 * changed and the adapter refreshed.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.EnergyPoint;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EnergyPointsAdapter extends CommonAdapter<EnergyPoint> {

    private OnItemClickListener onItemClickListener;
    private OnNextLevelClickListener onNextLevelClickListener;

    public EnergyPointsAdapter(Context context, List<EnergyPoint> datas) {
        super(context, R.layout.item_energy_point, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EnergyPoint energyPoint, int position) {
        LinearLayout nextLevelLl = holder.getView(R.id.next_level_ll);
        ImageView selectIv = holder.getView(R.id.select_iv);

        holder.setText(R.id.energy_point_name_tv, energyPoint.getName());
        holder.getConvertView().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        // The drill-down area takes its own click, so tapping it fires onNextLevelClick rather
        // than the row's onItemClick.
        nextLevelLl.setOnClickListener(v -> {
            if (onNextLevelClickListener != null) {
                onNextLevelClickListener.onNextLevelClick(position);
            }
        });
        // The divider is hidden only under the last row.
        holder.getView(R.id.divider_v).setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the drill-down area's space, so rows without children
        // stay aligned with rows that have them; only have_subitem == 1 shows it.
        nextLevelLl.setVisibility(energyPoint.getHave_subitem() == 1 ? View.VISIBLE : View.INVISIBLE);
        selectIv.setImageResource(energyPoint.isSelected() ? R.drawable.ic_selected : R.drawable.ic_un_selected);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnNextLevelClickListener(OnNextLevelClickListener onNextLevelClickListener) {
        this.onNextLevelClickListener = onNextLevelClickListener;
    }

    /**
     * Receives the tapped row's position as bound; with no listener set, taps do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnNextLevelClickListener {
        void onNextLevelClick(int position);
    }
}

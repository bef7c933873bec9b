/*
 * Shows a list of system units by name and reports which row the user tapped to a listener. The
 * adapter base class calls convert for each visible row, and the row's tap is passed on to the
 * listener that was registered through setOnItemClickListener.
 */
package com.telvano.bingmofang.adapter.v3.alarm;

import android.content.Context;
import android.view.View;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.SystemUnit;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectSystemAdapter extends CommonAdapter<SystemUnit> {
    public SelectSystemAdapter(Context context, List<SystemUnit> datas) {
        super(context, R.layout.item_select_system_alarm, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SystemUnit systemUnit, final int position) {
        holder.setText(R.id.system_name_tv, systemUnit.getSystem_name());
        // The click handler keeps the position it was given when the row was bound. If the list
        // changes without the rows being bound again, the reported index can point to a different
        // item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener is required. Taps made before one is registered are ignored.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Only the first row shows the top divider. Recycled rows hide it again, so a reused view
        // never keeps a stale line.
        holder.getView(R.id.top_line_tv).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Holds one listener at a time. Setting a new one replaces the old one.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

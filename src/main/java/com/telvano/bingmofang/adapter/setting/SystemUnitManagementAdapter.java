/*
 * Lists system units by name, reusing the project-management row layout, and passes row taps to an
 * optional listener as adapter positions. The listener is set through setOnItemClickListener, and
 * the caller looks up the unit at that position in its own list.
 */
package com.telvano.bingmofang.adapter.setting;

import android.content.Context;
import android.view.View;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.SystemUnit;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SystemUnitManagementAdapter extends CommonAdapter<SystemUnit> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SystemUnitManagementAdapter(Context context, List<SystemUnit> datas) {
        super(context, R.layout.item_project_managment, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SystemUnit item, int position) {
        holder.setText(R.id.project_name_tv, item.getSystem_name());
        // The handler is replaced on every bind so that it reports the position this row now
        // holds. While no listener is set, taps do nothing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The top divider shows only at position 0, which gives the list one line at its top edge.
        holder.getView(R.id.top_line_tv).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}

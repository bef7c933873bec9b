/*
 * Lists projects by name and passes the tapped row's position to one optional listener, which can
 * look the Project up in its own list.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.view.View;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.Project;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EnergyProjectAdapter extends CommonAdapter<Project> {

    private OnItemClickListener onItemClickListener;

    public EnergyProjectAdapter(Context context, List<Project> datas) {
        super(context, R.layout.item_energy_project, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Project project, final int position) {
        holder.setText(R.id.project_name_tv, project.getProject_name());
        // The position is the one bound with this row; if no listener is registered the tap does
        // nothing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * A new listener replaces the previous one, and passing null turns taps off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

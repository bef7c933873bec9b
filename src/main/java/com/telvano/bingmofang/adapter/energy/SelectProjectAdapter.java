/*
 * Lists projects by name and passes row clicks, as the adapter position, to an optional listener
 * set through setOnItemClickListener.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.view.View;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.Project;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectProjectAdapter extends CommonAdapter<Project> {

    private OnItemClickListener onItemClickListener;

    public SelectProjectAdapter(Context context, List<Project> datas) {
        super(context, R.layout.item_select_project_energy, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Project project, int position) {
        holder.setText(R.id.project_name_tv, project.getProject_name());

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; with none set, clicks are ignored.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener)
                    onItemClickListener.onItemClick(position);
            }
        });
        // Only the first row shows the top divider view, so the list gets a single line above it.
        holder.getView(R.id.top_line_tv).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

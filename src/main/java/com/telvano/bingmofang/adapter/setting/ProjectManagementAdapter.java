/*
 * Lists projects by name in item_project_managment rows and reports row taps to an optional
 * listener as adapter positions. The owner registers the listener through setOnItemClickListener
 * and maps the position back to its own list of projects.
 */
package com.telvano.bingmofang.adapter.setting;

import android.content.Context;
import android.view.View;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.Project;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProjectManagementAdapter extends CommonAdapter<Project> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ProjectManagementAdapter(Context context, List<Project> datas) {
        super(context, R.layout.item_project_managment, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Project item, int position) {
        holder.setText(R.id.project_name_tv, item.getProject_name());
        // A new click handler is attached on each bind, and taps are dropped while no listener is
        // set.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Only the first row shows the top divider, so the list gets a single line above it:
        // position 0 is visible, and 1 onward are gone.
        holder.getView(R.id.top_line_tv).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}

/*
 * Lists projects by name and highlights the selected one. When a row is tapped, it reports that
 * row's position to a listener. The selection state lives in each Project, so the owner must
 * update isSelected on the items and refresh the list for the highlight to move.
 */
package com.telvano.bingmofang.adapter.v3.home;

import android.content.Context;
import android.view.View;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeProjectAdapter extends CommonAdapter<Project> {
    public HomeProjectAdapter(Context context, List<Project> datas) {
        super(context, R.layout.item_home_project, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Project project, final int position) {
        BmfTextView projectNameTv = holder.getView(R.id.project_name_tv);

        projectNameTv.setText(project.getProject_name());
        // The selected flag controls both the text colour and the background colour. Both are set
        // for every bind, so recycled rows lose any old highlight.
        projectNameTv.setTextColor(mContext.getResources().getColor(project.isSelected() ? R.color.theme_color : R.color.theme_secondary_text_color));
        projectNameTv.setBackgroundColor(mContext.getResources().getColor(project.isSelected() ? R.color.common_gray_bg_F3F5F5 : R.color.white));

        // The click handler is attached only if a listener exists at bind time. Rows bound before
        // setChanageProjectListener is called get no handler until they are bound again.
        if (null != changeProjectListener) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reports the position captured at bind time, not a freshly looked-up
                    // index.
                    changeProjectListener.changeProject(position);
                }
            });
        }
    }

    private ChangeProjectListener changeProjectListener;

    /**
     * Call this before the list first binds its rows so that every row gets the handler.
     */
    public void setChanageProjectListener(ChangeProjectListener changeProjectListener) {
        this.changeProjectListener = changeProjectListener;
    }

    public interface ChangeProjectListener {
        void changeProject(int position);
    }
}

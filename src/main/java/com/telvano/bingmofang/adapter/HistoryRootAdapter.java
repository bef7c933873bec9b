/*
 * Shows each HistoryMode as a titled root row that contains a nested list; a HistoryGroupAdapter
 * renders that mode's sub-modules in the nested list. Every bind creates a new group adapter
 * filled with getSub_module() and passes on systemId, systemName and fromActivity. Edit mode for
 * the inner rows is therefore decided by the value given here.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.HistoryMode;
import com.telvano.bingmofang.view.MeasureListView;

import java.util.ArrayList;

public class HistoryRootAdapter extends Leng360BaseAdapter<HistoryMode> {
    //系统id
    private String systemId;
    private String systemName;
    private int fromActivity;

    /**
     * Leaves fromActivity at 0, so the nested group rows are always read-only, since
     * HistoryGroupAdapter enables editing only for 17.
     */
    public HistoryRootAdapter(Context context, String systemId, String systemName) {
        super(context);
        this.systemId = systemId;
        this.systemName = systemName;
    }

    public HistoryRootAdapter(Context context, String systemId, String systemName, int fromActivity) {
        super(context);
        this.systemId = systemId;
        this.systemName = systemName;
        this.fromActivity = fromActivity;
    }

    static class ViewHolder {
        @BindView(R.id.root_name)
        TextView rootName;
        @BindView(R.id.list_view_group)
        MeasureListView listViewGroup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and tagged only for a fresh view; otherwise the tagged holder is
        // reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_history_root, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HistoryMode item = getItem(position);
        ArrayList<History> modules = item.getSub_module();
        holder.rootName.setText(item.getModule_name());
        holder.listViewGroup.setDividerHeight(0);
        // The group adapter is replaced on each bind rather than cached, so the inner list
        // reflects the current item's sub-modules.
        HistoryGroupAdapter adapter = new HistoryGroupAdapter(getContext(), systemId, systemName, fromActivity);
        adapter.initData(modules);
        holder.listViewGroup.setAdapter(adapter);

        return view;
    }
}

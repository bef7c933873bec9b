/*
 * Renders each ParamGroup as a collapsible row labelled with its name and entry count; for
 * example, a group named "Temp" with 4 entries reads "Temp(4)". The expanded flag is kept on the
 * ParamGroup and is toggled by taps on the name or the arrow, followed by notifyDataSetChanged to
 * rebind. Expanded rows show a nested list driven by an InstantChildAdapter, which is stored on
 * the child list view and reused across binds.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Http.ResourcesMapper;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ParamGroup;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.MeasureListView;

public class InstantAdapter extends Leng360BaseAdapter<ParamGroup> {
    //系统名字
    private String systemName;
    //系统id
    private String systemId;

    public InstantAdapter(Context context, String systemId, String systemName) {
        super(context);
        this.systemName = systemName;
        this.systemId = systemId;
    }

    static class ViewHolder {
        @BindView(R.id.group_icon)
        ImageView groupIcon;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_more)
        ImageView groupMore;
        @BindView(R.id.list_view_child)
        MeasureListView listViewChild;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and tagged only for a fresh view; recycled views reuse the tagged
        // holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_instant_group, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ParamGroup item = getItem(position);
        String cText;
        // When StringUtil.isNotBlank accepts the list, its size becomes the suffix; otherwise the
        // suffix is "(0)".
        if (StringUtil.isNotBlank(item.getList())) {
            cText = "(" + item.getList().size() + ")";
        } else {
            cText = "(0)";
        }
        // A mapped icon id greater than zero is used; otherwise the row shows the generic
        // other-system icon.
        int icon = ResourcesMapper.ICON_PARAM.get(item.getType());
        if (icon > 0) {
            holder.groupIcon.setImageResource(icon);
        } else {
            holder.groupIcon.setImageResource(R.drawable.icon_sys_other);
        }
        holder.groupName.setText(item.getName() + cText);
        // Listeners are replaced on every bind, so they capture the item now at this position.
        holder.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShowChild(!item.isShowChild());
                InstantAdapter.this.notifyDataSetChanged();
            }
        });
        holder.groupMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setShowChild(!item.isShowChild());
                InstantAdapter.this.notifyDataSetChanged();
            }
        });
        if (item.isShowChild()) {
            holder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            holder.groupMore.setImageResource(R.drawable.icon_more_down);
        }
        if (item.isShowChild()) {
            holder.listViewChild.setVisibility(View.VISIBLE);
            // The child adapter is cached on the list view under the about_app tag key, so a
            // recycled row keeps its adapter instead of building a new one.
            InstantChildAdapter adapter = (InstantChildAdapter) holder.listViewChild.getTag(R.id.about_app);
            if (adapter == null) {
                adapter = new InstantChildAdapter(getContext(), systemId, systemName);
                holder.listViewChild.setTag(R.id.about_app, adapter);
            }
            // The adapter, whether new or reused, is given the current group's list on every
            // expanded bind.
            adapter.initData(item.getList());
            holder.listViewChild.setAdapter(adapter);
        } else {
            // Collapsed rows keep any cached adapter on the tag but hide the list.
            holder.listViewChild.setVisibility(View.GONE);
        }
        return view;
    }
}

/*
 * Renders parameter groups as collapsible rows showing a type icon, the group name with its child
 * count, and an expand arrow. Tapping the name or the arrow flips the group's showChild flag and
 * calls notifyDataSetChanged, so the redraw sets the arrow direction and shows or hides the nested
 * list from that flag. The flag lives on each ParamGroup rather than on the view, so expansion
 * state survives row recycling.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvano.bingmofang.Http.ResourcesMapper;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ParamGroup;
import com.telvano.bingmofang.utils.StringUtil;

public class ParamFocusedAdapter extends InstantAdapter{
    /**
     * Handed on to every child adapter built for an expanded group.
     */
    private String systemId;

    public ParamFocusedAdapter(Context context, String systemId) {
        super(context, systemId, systemId);
        this.systemId = systemId;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated only when none is recycled; its ViewHolder travels on the view's tag
        // for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_instant_group, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ParamGroup group = getItem(position);

        String groupChildSize;
        // For example, three params give "(3)", so a group named Pressure reads "Pressure(3)"; a
        // blank list gives "(0)".
        if (StringUtil.isNotBlank(group.getList())) {
            groupChildSize = "(" + group.getList().size() + ")";
        } else {
            groupChildSize = "(0)";
        }

        /**
         * 加载图标
         */
        int iconResourceId = ResourcesMapper.ICON_PARAM.get(group.getType());
        // Only a mapped id above zero is used; anything else falls back to icon_sys_other.
        if (iconResourceId > 0) {
            viewHolder.groupIcon.setImageResource(iconResourceId);
        } else {
            viewHolder.groupIcon.setImageResource(R.drawable.icon_sys_other);
        }
        viewHolder.groupName.setText(group.getName() + groupChildSize);
        //点击，展开或隐藏子布局
        viewHolder.groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setShowChild(!group.isShowChild());
                notifyDataSetChanged();
            }
        });
        viewHolder.groupMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setShowChild(!group.isShowChild());
                notifyDataSetChanged();
            }
        });
        //设置展开和隐藏的箭头
        if (group.isShowChild()) {
            viewHolder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            viewHolder.groupMore.setImageResource(R.drawable.icon_more_down);
        }

        //设置子项按钮布局
        if (group.isShowChild()) {
            viewHolder.listViewChild.setVisibility(View.VISIBLE);
            ParamFocusedChildAdapter childAdapter = new ParamFocusedChildAdapter(getContext(), systemId);
            childAdapter.initData(group.getList());
            viewHolder.listViewChild.setAdapter(childAdapter);
        } else {
            viewHolder.listViewChild.setVisibility(View.GONE);
        }

        return convertView;
    }


}

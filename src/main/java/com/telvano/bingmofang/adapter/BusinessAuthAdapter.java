/*
 * Lists projects together with the permission a member holds on each. The text comes from map when
 * it has an entry for the project id, and otherwise from the item's own perm_type, so callers can
 * record changed permissions in map and redraw. Loading new data through initData empties map, so
 * earlier changes do not carry over to a new list.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.MemberPermissionMode;
import com.telvano.bingmofang.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

public class BusinessAuthAdapter extends Leng360BaseAdapter<MemberPermissionMode.Permission> {
    public BusinessAuthAdapter(Context context) {
        super(context);

    }

    /**
     * Keys are project ids, and values are permission codes in the same form as perm_type.
     */
    public HashMap<String, String> map = new HashMap<>();
    private boolean showMoreIcon = true;

    public void setShowMoreIcon(boolean showMoreIcon) {
        this.showMoreIcon = showMoreIcon;
    }

    @Override
    public int initData(List<MemberPermissionMode.Permission> data) {
        map.clear();
        return super.initData(data);
    }

    /**
     * Codes are parsed as numbers: 1 gives perm_master, 2 gives perm_see, and anything else, such
     * as 0 or 3, gives perm_bye.
     */
    public String getPermissionName(String permType){
        int perm = StringUtil.toDigits(permType).intValue();
        switch (perm){
            case 1:
                return getContext().getString(R.string.perm_master);
            case 2:
                return getContext().getString(R.string.perm_see);
            default:
                return getContext().getString(R.string.perm_bye);
        }
    }
    @Override
    protected View getItemView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_project, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberPermissionMode.Permission item = getItem(i);
        holder.projectName.setText(item.getProject_name());

        if (map.containsKey(item.getProject_id())) {
            holder.projectPermission.setText(getPermissionName(map.get(item.getProject_id())));
        } else {
            holder.projectPermission.setText(getPermissionName(item.getPerm_type()));
        }

        Drawable drawable= getContext().getResources().getDrawable(R.drawable.icon_more);
        // setCompoundDrawables draws a drawable only within bounds already set, so the bounds are
        // fixed to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // Both branches set the trailing drawable, so a recycled row always matches the current
        // flag.
        if (showMoreIcon) {
            holder.projectPermission.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.projectPermission.setCompoundDrawables(null, null, null, null);
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.project_permission)
        TextView projectPermission;
        @BindView(R.id.project_name)
        TextView projectName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

/*
 * Adapts a two-level parameter list for an ExpandableListView. Each outer group shows a module
 * name. Each child row is itself a nested ExpandableListView, driven by an
 * AddParamGroupChildAdapter for one sub module. Data comes in through initData. The perm value,
 * system name and id, and both listeners are passed to a child adapter only when that adapter is
 * first created, so they should be set before rows are built. Whether each sub module is expanded
 * is stored in its showChild flag, and that flag is applied again every time a nested list is
 * bound.
 */
package com.telvano.bingmofang.adapter.v3.monitorCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.monitorCenter.AddParamMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.DeviceUtil;

import java.util.List;

public class AddParamGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<AddParamMode.DataBean.ParamListBean> data;

    private String systemName;
    private String systemId;

    /**
     * This value is copied into each child adapter when the adapter is created. Changing it later
     * does not affect child adapters already stored on recycled views.
     */
    private int perm;

    public void setPerm(int perm) {
        this.perm = perm;
    }

    public AddParamGroupAdapter(Context context, String systemName, String systemId) {
        this.context = context;
        this.systemName = systemName;
        this.systemId = systemId;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 为列表设置数据源
     */
    public void initData(List<AddParamMode.DataBean.ParamListBean> data) {
        // The list is stored by reference, so later changes to the caller's list show up the next
        // time the view refreshes. A null list gives zero groups.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<AddParamMode.DataBean.ParamListBean> getListData() {
        return this.data;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This check protects against a null data list. groupPosition must still be within range.
        if (getGroupCount() > 0) {
            AddParamMode.DataBean.ParamListBean paramGroup = data.get(groupPosition);
            if (paramGroup != null && paramGroup.getSub_module() != null) {
                return paramGroup.getSub_module().size();
            }
        }
        return 0;
    }

    @Override
    public AddParamMode.DataBean.ParamListBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public AddParamMode.DataBean.ParamListBean.SubModuleBean getChild(int groupPosition, int childPosition) {
        // This assumes the sub_module list is not null. getChildrenCount returns 0 in that case,
        // so the list never asks for such a child.
        return data.get(groupPosition).getSub_module().get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list cannot follow an
        // item when it moves.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AddParamMode.DataBean.ParamListBean paramGroup = getGroup(groupPosition);

        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_root, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rootName.setText(paramGroup.getModule_name());
        // The edit icon is always hidden, and its tag and click handler are cleared. A recycled
        // header therefore carries nothing over from an earlier group.
        holder.iconEdit.setVisibility(View.GONE);
        holder.iconEdit.setTag(R.id.icon_edit, null);

        holder.iconEdit.setOnClickListener(null);

        return convertView;
    }


    /**
     * Builds a nested list that fills its parent's width and height, with no dividers and no group
     * indicator arrow.
     */
    public static ExpandableListView getExpandableListView(Context context, final int groupPosition) {
        ExpandableListView expandableListView = new ExpandableListView(context);
        expandableListView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        expandableListView.setDividerHeight(0);
        expandableListView.setGroupIndicator(null);
        return expandableListView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableListView expandableListView;
        if (null == convertView) {
            // A new nested list is created only when there is no view to recycle. Otherwise the
            // recycled view is cast and reused.
            expandableListView = getExpandableListView(getContext(), groupPosition);
            convertView = expandableListView;
        } else {
            expandableListView = (ExpandableListView) convertView;
        }

        // the nested list keeps its adapter as a tag so recycled views reuse it
        AddParamGroupChildAdapter adapter = ((AddParamGroupChildAdapter) expandableListView.getTag(R.id.group_icon));
        AddParamMode.DataBean.ParamListBean.SubModuleBean pParam = getChild(groupPosition, childPosition);
        // The child adapter is created once per nested list view and kept in the view's tag. The
        // listeners are attached only at that moment, so listeners set later never reach adapters
        // that already exist.
        if (null == adapter) {
            adapter = new AddParamGroupChildAdapter(getContext(), perm, systemName, systemId);
            if (deleteParamInGroupListener != null) {
                adapter.setOnDeleteParamInGroupListener(deleteParamInGroupListener);
            }
            if (addParamInGroupListener != null) {
                adapter.setOnAddParamInGroupListener(addParamInGroupListener);
            }
        }
        // The stored adapter is loaded with this row's sub module before being attached again. A
        // recycled view therefore shows the current child, not the one it showed before.
        adapter.initData(pParam);
        expandableListView.setAdapter(adapter);
        expandableListView.setTag(R.id.group_icon, adapter);
        // resize the nested list to fit its expanded rows
        expandableListView.setOnGroupExpandListener(expandedGroup -> {
            // Expanded height is params × 40.2dp + 33dp in pixels. For example, 3 params give about
            // 153.6dp.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1,
                    pParam.getParams().size() * DeviceUtil.dp2px(getContext(), 40.2f) + DeviceUtil.dp2px(getContext(), 33f));
            // After setting the height, the sub module's showChild is marked true so the restore
            // loop below can expand it again when the view is next bound. The lambda uses pParam
            // from this bind, because these listeners are replaced every time.
            expandableListView.setLayoutParams(params);
            ((AddParamMode.DataBean.ParamListBean.SubModuleBean) expandableListView.getExpandableListAdapter().getGroup(expandedGroup)).setShowChild(true);
        });
        expandableListView.setOnGroupCollapseListener(collapsedGroup -> {
            // A width of -1 means MATCH_PARENT. Collapsing sets the height back to wrap content
            // and clears showChild.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, AbsListView.LayoutParams.WRAP_CONTENT);
            expandableListView.setLayoutParams(params);
            ((AddParamMode.DataBean.ParamListBean.SubModuleBean) expandableListView.getExpandableListAdapter().getGroup(collapsedGroup)).setShowChild(false);
        });
        int groupCount = expandableListView.getCount();
        // Applies the saved showChild flags to the nested list, expanding or collapsing each entry
        // to match. This lets a recycled or rebuilt row show the same state as before.
        for (int i = 0; i < groupCount; i++) {
            if (((AddParamMode.DataBean.ParamListBean.SubModuleBean) expandableListView.getExpandableListAdapter().getGroup(i)).isShowChild()) {
                expandableListView.expandGroup(i);
            } else {
                expandableListView.collapseGroup(i);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The three fields are filled by the generated AddParamGroupAdapter$ViewHolder_ViewBinding.
     * The holder is stored as the header view's tag so it can be used again.
     */
    static class ViewHolder {
        @BindView(R.id.root_bar)
        RelativeLayout rootBar;
        @BindView(R.id.root_name)
        BmfTextView rootName;
        @BindView(R.id.icon_edit)
        ImageView iconEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both listeners are only passed on to child adapters when those adapters are created in
     * getChildView. This adapter never calls them itself.
     */
    private AddParamGroupChildAdapter.DeleteParamInGroupListener deleteParamInGroupListener;

    public void setOnDeleteParamInGroupListener(AddParamGroupChildAdapter.DeleteParamInGroupListener deleteParamInGroupListener) {
        this.deleteParamInGroupListener = deleteParamInGroupListener;
    }

    private AddParamGroupChildAdapter.AddParamInGroupListener addParamInGroupListener;

    public void setOnAddParamInGroupListener(AddParamGroupChildAdapter.AddParamInGroupListener addParamInGroupListener) {
        this.addParamInGroupListener = addParamInGroupListener;
    }
}

/*
 * Builds a two-level alarm settings list in which each HistoryMode is a header and each of its
 * sub-modules is a nested ExpandableListView run by a GroupAlarmChildAdapter. initData replaces
 * the module list and redraws it, and the system id given to the constructor is passed to every
 * child adapter for its edit dialogs. Whether each nested list is open is kept in its History's
 * showChild flag. The nested list's height is set by hand on expand and collapse so the outer list
 * gives it the right room.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.HistoryMode;
import com.telvano.bingmofang.utils.DeviceUtil;

import java.util.ArrayList;

public class GroupAlarmRootAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<HistoryMode> data;
    private String systemId;

    public GroupAlarmRootAdapter(Context context, String systemId) {
        this.context = context;
        this.systemId = systemId;
    }

    public Context getContext() {
        return context;
    }

    public void initData(ArrayList<HistoryMode> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * A null or empty module list gives no children, and so does a module whose sub_module is
     * null.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // 仅获取数据正常时，展示新数据
        if(getGroupCount() > 0){
            HistoryMode historyMode = data.get(groupPosition);
            if(historyMode != null && historyMode.getSub_module() != null)
                return historyMode.getSub_module().size();
        }
        return 0;
    }

    @Override
    public HistoryMode getGroup(int groupPosition) {
        // There is no null check; positions are asked for only below getGroupCount, which is 0
        // while data is null.
        return data.get(groupPosition);
    }

    @Override
    public History getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getSub_module().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        ViewHolder vh;
        final HistoryMode historyMode = getGroup(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_alarm_root, parent, false);
            vh = new ViewHolder(convertView);
            // The bar consumes every touch, so taps on a root header do not reach the outer list's
            // group handling.
            vh.rootBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.rootName.setText(historyMode.getModule_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableListView groupList;
        if (convertView == null) {
            // A new nested list is made only when there is no view to reuse, and a recycled view
            // is taken to be such a list.
            groupList = GroupRootAdapter.getExpandableListView(getContext(), groupPosition);
            convertView = groupList;
        } else {
            groupList = (ExpandableListView) convertView;
        }
        // The child adapter is cached on the nested list under the group_icon id, so a reused list
        // keeps its adapter and only refills it with this child's History.
        GroupAlarmChildAdapter childAdapter = (GroupAlarmChildAdapter) groupList.getTag(R.id.group_icon);
        if (childAdapter == null)
            childAdapter = new GroupAlarmChildAdapter(getContext());
        final History history = getChild(groupPosition, childPosition);
        childAdapter.initData(history, systemId);
        groupList.setAdapter(childAdapter);
        groupList.setTag(R.id.group_icon, childAdapter);

        // On expand the height is set to fit every row: 64 dp per parameter plus 32 dp for the
        // header, so 3 parameters give 3*64+32 = 224 dp, converted to pixels.
        groupList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // 设置默认高度，将子view全部显示出来
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, history.getParams().size() * DeviceUtil.dp2px(getContext(), 64) + DeviceUtil.dp2px(getContext(), 32));
                groupList.setLayoutParams(layoutParams);
                ((History) groupList.getExpandableListAdapter().getGroup(groupPosition)).setShowChild(true);
            }
        });
        groupList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // 隐藏所有的子view，只展示标题
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                // Wrap content leaves only the group header showing.
                groupList.setLayoutParams(layoutParams);
                ((History) groupList.getExpandableListAdapter().getGroup(groupPosition)).setShowChild(false);
            }
        });
        // Applies each nested group's saved showChild flag, so a reused or rebuilt list comes back
        // open or closed as before; when a call changes the state, the listeners above set the
        // height to match.
        int groupCount = groupList.getCount();
        for (int i = 0; i < groupCount; i++) {
            History child = (History) groupList.getExpandableListAdapter().getGroup(i);
            if(child.isShowChild()) {
                groupList.expandGroup(i);
            } else {
                groupList.collapseGroup(i);
            }
        }
        return groupList;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Each child is a nested list that handles its own clicks, so the outer child rows are not
        // selectable.
        return false;
    }

    static class ViewHolder {
        @BindView(R.id.root_bar)
        RelativeLayout rootBar;
        @BindView(R.id.root_name)
        TextView rootName;
        @BindView(R.id.root_more)
        TextView rootMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

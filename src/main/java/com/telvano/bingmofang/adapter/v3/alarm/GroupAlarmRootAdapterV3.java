/*
 * Feeds the outer alarm list. Each group is a HistoryMode shown as a header with its module name.
 * Each History in its sub_module list becomes a child row that is itself an ExpandableListView
 * driven by a GroupAlarmChildAdapterV3. initData replaces the group list and refreshes it. The
 * nested list's height is set by hand when its group expands or collapses, and the expanded state
 * is kept on each History's showChild flag so it is restored whenever a recycled row is rebound.
 */
package com.telvano.bingmofang.adapter.v3.alarm;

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
import com.telvano.bingmofang.adapter.GroupRootAdapter;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.HistoryMode;
import com.telvano.bingmofang.utils.DeviceUtil;

import java.util.ArrayList;

public class GroupAlarmRootAdapterV3 extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<HistoryMode> data;
    private String systemId;

    public GroupAlarmRootAdapterV3(Context context, String systemId) {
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
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups, or when the group or its sub_module list is null.
        if (this.getGroupCount() > 0) {
            HistoryMode childBean = data.get(groupPosition);
            if (childBean != null && childBean.getSub_module() != null) {
                return childBean.getSub_module().size();
            }
        }
        return 0;
    }

    @Override
    public HistoryMode getGroup(int groupPosition) {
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
        ViewHolder holder;
        HistoryMode groupBean = getGroup(groupPosition);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_alarm_root, parent, false);
            holder = new ViewHolder(convertView);
            //拦截点击事件
            holder.rootBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rootName.setText(groupBean.getModule_name());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableListView convertExpandableListView;
        if (convertView == null) {
            // A nested list is created once per outer child view and reused afterwards, keeping
            // its own adapter under the group_icon tag key.
            convertView = GroupRootAdapter.getExpandableListView(getContext(), groupPosition);
            convertExpandableListView = (ExpandableListView) convertView;
        } else {
            convertExpandableListView = (ExpandableListView) convertView;
        }

        GroupAlarmChildAdapterV3 cAdapter = (GroupAlarmChildAdapterV3) convertExpandableListView.getTag(R.id.group_icon);
        if (cAdapter == null) {
            cAdapter = new GroupAlarmChildAdapterV3(getContext());
        }
        History history = getChild(groupPosition, childPosition);
        // initData rebinds the cached adapter to this position's History, and setAdapter is called
        // again on every bind.
        cAdapter.initData(history, systemId);
        convertExpandableListView.setAdapter(cAdapter);
        convertExpandableListView.setTag(R.id.group_icon, cAdapter);
        // Listeners are replaced on every bind so they capture this row's History. On expand, the
        // nested list's height is fixed at 64dp per parameter plus 32dp to make room for every
        // parameter row (for example, 3 parameters give 224dp), and showChild is set to true.
        convertExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, history.getParams().size() * DeviceUtil.dp2px(getContext(), 64) + DeviceUtil.dp2px(getContext(), 32));
                convertExpandableListView.setLayoutParams(layoutParams);
                ((History) convertExpandableListView.getExpandableListAdapter().getGroup(groupPosition)).setShowChild(true);
            }
        });

        // Collapse returns the nested list to wrap-content height and clears showChild.
        convertExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

                convertExpandableListView.setLayoutParams(layoutParams);
                ((History) convertExpandableListView.getExpandableListAdapter().getGroup(groupPosition)).setShowChild(false);
            }
        });

        //设置折叠或者展开
        for (int i = 0, count = convertExpandableListView.getCount(); i < count; i++) {
            // Because setAdapter ran again above, the saved showChild state is re-applied here;
            // the listeners are already in place, so these expand and collapse calls also apply
            // the matching height.
            if (((History) convertExpandableListView.getExpandableListAdapter().getGroup(i)).isShowChild()) {
                convertExpandableListView.expandGroup(i);
            } else {
                convertExpandableListView.collapseGroup(i);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer child rows are not selectable; clicks are handled by the nested list's own row
        // views.
        return false;
    }

    static class ViewHolder {
        @BindView(R.id.root_name)
        TextView rootName;
        @BindView(R.id.root_more)
        TextView rootMore;
        @BindView(R.id.root_bar)
        RelativeLayout rootBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

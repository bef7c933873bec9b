/*
 * Adapts a list of HistoryMode groups into an expandable list in which each child row is itself a
 * nested ExpandableListView driven by a GroupChildAdapter. initData must be called to supply the
 * data and to decide the customSystem flag; until then the list reports no groups. That flag
 * decides whether group headers show an edit icon and consume touches on their bar, and it is
 * passed on to every child adapter. Tapping the edit icon builds a History from the group and
 * opens GroupParamNameEditFragment through the host activity's fragment manager. Nested lists
 * resize themselves on expand and collapse, and restore their expansion from each History's
 * showChild flag.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.history.GroupParamNameEditFragment;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.HistoryMode;
import com.telvano.bingmofang.kind.SystemType;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.StringUtil;

import java.util.ArrayList;

public class GroupRootAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Passed through to each GroupChildAdapter; customSystem can become true only when this equals
     * 17.
     */
    private int fromActivity;
	private String systemId, systemName;
	private boolean customSystem;

    public GroupRootAdapter(Context context, String systemId, String systemName, int fromActivity) {
        this.context = context;
        this.systemId = systemId;
		this.systemName = systemName;
        this.fromActivity = fromActivity;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null until initData runs; getGroupCount treats null as empty, but getGroup and getChild
     * index it directly.
     */
    private ArrayList<HistoryMode> data;

    public void initData(ArrayList<HistoryMode> data, String systemTypeCode) {
        this.data = data;
		// Recomputed on every call: with fromActivity 17 and a code matching SystemType.CUSTOM the
		// flag is true, while any other fromActivity gives false whatever the code.
		this.customSystem = fromActivity == 17 && StringUtil.compare(systemTypeCode, SystemType.CUSTOM.code());
        this.notifyDataSetChanged();
    }

	public boolean isCustomSystem() {
		return customSystem;
	}

	public ArrayList<HistoryMode> getListData() {
        return data;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int listSize = 0;
        // Only checks that the list is non-empty, not that groupPosition is in range.
        if (getGroupCount() > 0) {
            HistoryMode model = data.get(groupPosition);
            if (model != null && model.getSub_module() != null) {
                listSize = model.getSub_module().size();
            }
        }
        return listSize;
    }

    @Override
    public HistoryMode getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public History getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getSub_module().get(childPosition);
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

    static class ViewHolder {
        @BindView(R.id.root_bar)
        RelativeLayout rootBar;
        @BindView(R.id.root_name)
        TextView rootName;
		@BindView(R.id.icon_edit)
		ImageView iconEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private View.OnClickListener groupEditClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The group is read from the tag that getGroupView stores under R.id.icon_edit, so it
			// always matches the row the icon was last bound to.
			HistoryMode historyMode = (HistoryMode) v.getTag(R.id.icon_edit);
			showModuleGroupEditActivity(historyMode);
		}
	};

	/**
	 * Does nothing for null. Copies the id, alias, module name and type into a fresh History and
	 * passes it, along with the system id and the current company id, in the fragment's arguments.
	 * The cast below needs the adapter's context to be a Leng360Activity, otherwise it throws
	 * ClassCastException.
	 */
	public void showModuleGroupEditActivity(HistoryMode historyMode) {
		if (historyMode != null) {
			History history = new History();
			history.setMod_id(historyMode.getMod_id());
			history.setAlias(historyMode.getAlias());
			history.setModule_name(historyMode.getModule_name());
			history.setType(historyMode.getType());
			Bundle bundle = new Bundle();
			bundle.putString("_system_id", this.systemId);
			bundle.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
			bundle.putSerializable("_data", history);
			GroupParamNameEditFragment fragment = new GroupParamNameEditFragment();
			fragment.setArguments(bundle);

			Leng360Activity activity = (Leng360Activity) getContext();
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			// The fragment's class name serves as its tag in the fragment manager.
			fragment.show(ft, fragment.getClass().getName());
		}
	}

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HistoryMode historyMode = getGroup(groupPosition);
        ViewHolder viewHolder;
        // Rows are inflated once and their ViewHolder is kept in the view tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_root, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Returning true consumes the touch events that reach the bar, so in a custom system
            // taps on it are not passed on as a group click. The listener reads the field live, so
            // later initData calls also apply to recycled rows.
            viewHolder.rootBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return customSystem;
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.rootName.setText(historyMode.getModule_name());
		// Both branches set visibility, tag and listener, because a recycled row would otherwise
		// keep the previous group's tag and listener.
		if (customSystem) {//自定义系统下功模块组可编辑
			viewHolder.iconEdit.setVisibility(View.VISIBLE);
			viewHolder.iconEdit.setTag(R.id.icon_edit, historyMode);
			viewHolder.iconEdit.setOnClickListener(groupEditClickListener);
		} else {
			viewHolder.iconEdit.setVisibility(View.GONE);
			viewHolder.iconEdit.setTag(R.id.icon_edit, null);
			viewHolder.iconEdit.setOnClickListener(null);
		}
        return convertView;
    }

    /**
     * Builds a full-size nested list with no dividers and no group indicator; its height is
     * adjusted later by the expand and collapse listeners.
     */
    public static ExpandableListView getExpandableListView(Context context, int groupPosition) {
        ExpandableListView groupList = new ExpandableListView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        groupList.setLayoutParams(params);
        groupList.setDividerHeight(0);
        groupList.setGroupIndicator(null);
        return groupList;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ExpandableListView groupList;
		if (convertView == null) {
			groupList = getExpandableListView(getContext(), groupPosition);
        } else {
			groupList = (ExpandableListView) convertView;
        }

        // The nested adapter is cached in the list's tag under R.id.group_icon, so a recycled
        // nested list reuses its GroupChildAdapter and only reloads its data.
        GroupChildAdapter adapter = (GroupChildAdapter) groupList.getTag(R.id.group_icon);
        if (adapter == null) {
			adapter = new GroupChildAdapter(getContext(), systemId, systemName, fromActivity);
        }

        final History history = getChild(groupPosition, childPosition);
		adapter.initData(history, customSystem);
		groupList.setAdapter(adapter);
		groupList.setTag(R.id.group_icon, adapter);

        // Listeners are set again on every bind, replacing the old ones, so they capture the
        // current child's history.
        groupList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Height is the params count times dp2px(40.2) plus dp2px(33.0); for example, 3
                // params give 3 × dp2px(40.2) + dp2px(33.0). The local history below is the nested
                // adapter's group, not the captured one, and its showChild flag records the
                // expansion.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                    history.getParams().size() * DeviceUtil.dp2px(getContext(), 40.2f) + DeviceUtil.dp2px(getContext(), 33.0f)
                );
                groupList.setLayoutParams(params);
                History history = (History) groupList.getExpandableListAdapter().getGroup(groupPosition);
                history.setShowChild(true);
            }
        });
        groupList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Collapsing returns the nested list to wrap_content height and clears the group's
                // showChild flag.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT
                );
                groupList.setLayoutParams(params);
                History history = (History) groupList.getExpandableListAdapter().getGroup(groupPosition);
                history.setShowChild(false);
            }
        });

        // Re-applies each nested group's saved showChild flag, so a recycled or rebuilt nested
        // list shows the same expansion; expanding and collapsing run the listeners above, which
        // also resize the list.
        int groupCount = groupList.getCount();
        for (int i = 0; i < groupCount; i++) {
			History group = (History) groupList.getExpandableListAdapter().getGroup(i);
            if (group.isShowChild()) {
                groupList.expandGroup(i);
            } else {
                groupList.collapseGroup(i);
            }
        }
        return groupList;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

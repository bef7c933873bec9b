/*
 * Shows one alarm module, a History, as a single expandable group whose children are its Params,
 * and each child row gives that parameter's alarm state or setting text. initData must run before
 * the list needs rows: the group count is 0 only while history is null, and the child lookups read
 * history directly. Tapping a child opens a dialog fragment to edit the switch or alarm parameter
 * when its perm is 2, and otherwise shows a message. The dialog gets the system id stored by
 * initData.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Http.ResourcesMapper;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.history.AlarmParamEditFragment;
import com.telvano.bingmofang.activity.history.SwitchParamEditFragment;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;

import java.io.Serializable;

/**
 * Holds one History and the system id used by the edit dialogs; GroupAlarmRootAdapter creates or
 * reuses one of these per nested list and refills it through initData.
 */
public class GroupAlarmChildAdapter extends BmfExpandableListAdapter implements Serializable {

    private History history;
    private String systemId;

    public GroupAlarmChildAdapter(Context context) {
        super(context);
    }

    public void initData(History history, String systemId) {
        this.history = history;
        this.systemId = systemId;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // One group once history is set and none before, so the list never asks for children of a
        // null history.
        return history == null ? 0 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects history and its params list to be non-null; it is reached only after
        // getGroupCount returned 1.
        return history.getParams().size();
    }

    @Override
    public History getGroup(int groupPosition) {
        return history;
    }

    @Override
    public Param getChild(int groupPosition, int childPosition) {
        return history.getParams().get(childPosition);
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
        // Ids are just positions, so they do not stay with an item when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_alarm_child, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final History model = getGroup(groupPosition);
        // The icon comes from ResourcesMapper.ICON_MODEL by module type; a type with no entry
        // falls back to the generic history parameter icon.
        int resId = ResourcesMapper.ICON_MODEL.containsKey(model.getType()) ? ResourcesMapper.ICON_MODEL.get(model.getType()) : R.drawable.icon_his_param;
        viewHolder.groupIcon.setImageResource(resId);
        // A non-blank alias wins over the module name.
        String name = StringUtil.isNotBlank(model.getAlias()) ? model.getAlias() : model.getModule_name();
        viewHolder.groupName.setText(name);
        if (isExpanded) {
            viewHolder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            viewHolder.groupMore.setImageResource(R.drawable.icon_more_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_alarm_child, parent, false);
            viewHolderChild = new ViewHolderChild(convertView);

            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        final Param param = getChild(groupPosition, childPosition);
        String paramName = StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name();
        viewHolderChild.paramName.setText(paramName);
        // Reset to VISIBLE first because a recycled row may come from a type-4 parameter that hid
        // the bar.
        viewHolderChild.paramDownBar.setVisibility(View.VISIBLE);
        // Three cases: type_parameter 4 shows only on or off from enable_alarm (0 means off, any
        // other value on) and hides the down bar; an empty setting_desc shows the unavailable
        // placeholder; otherwise setting_desc is shown as it is. All three use gray text and clear
        // the unit.
        if (StringUtil.compare(param.getType_parameter(), 4)) {
            viewHolderChild.paramValue.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
            viewHolderChild.paramUnit.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
            viewHolderChild.paramDownBar.setVisibility(View.GONE);
            viewHolderChild.paramUnit.setText("");
            if (param.getEnable_alarm() == 0) {
                viewHolderChild.paramValue.setText("已关闭");
            } else {
                viewHolderChild.paramValue.setText("已开启");
            }
        } else if (TextUtils.isEmpty(param.getSetting_desc())) {
            viewHolderChild.paramValue.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
            viewHolderChild.paramUnit.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
            viewHolderChild.paramValue.setText(getContext().getString(R.string.unavaliable_val));
            viewHolderChild.paramUnit.setText("");
        } else {
            viewHolderChild.paramValue.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
            viewHolderChild.paramUnit.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
            viewHolderChild.paramValue.setText(param.getSetting_desc());
            viewHolderChild.paramUnit.setText("");
        }

        // A new listener is set on every bind and keeps this row's final param, so a recycled view
        // acts on the parameter it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type-4 parameters cannot be edited; the click only shows a message that the
                // alarm turns on by itself.
                if (StringUtil.compare(param.getType_parameter(), 4)) {
                    ToastUtil.showMessage("已自动开启报警，无需设置");
                    return;
                }
                // Only a perm whose numeric value is 2 allows editing; any other value shows the
                // no-permission message.
                if (StringUtil.toDigits(param.getPerm()).doubleValue() == 2.0) {
                    Bundle bundle = new Bundle();
                    // Both dialogs get the same three arguments: the system id from initData, this
                    // parameter's id, and the company currently bound in the application.
                    bundle.putString("_system_id", systemId);
                    bundle.putString("_param_id", param.getParameter_id());
                    bundle.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                    // The parameter code s_door_cr picks the switch editor; every other code uses
                    // the alarm editor.
                    if ("s_door_cr".equals(param.getParameter_code())) {
                        SwitchParamEditFragment fragment = new SwitchParamEditFragment();
                        fragment.setArguments(bundle);
                        // The cast requires that the adapter was built with a Leng360Activity,
                        // which supplies the support fragment manager; any other context throws
                        // ClassCastException here.
                        FragmentManager fragmentManager = ((Leng360Activity) getContext()).getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        // show commits the transaction itself and tags the dialog with its class
                        // name.
                        fragment.show(transaction, fragment.getClass().getName());
                    } else {
                        AlarmParamEditFragment fragment = new AlarmParamEditFragment();
                        fragment.setArguments(bundle);
                        FragmentManager fragmentManager = ((Leng360Activity) getContext()).getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        fragment.show(transaction, fragment.getClass().getName());
                    }

                } else {
                    ToastUtil.showMessage(getContext().getString(R.string.alarm_no_permission));
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Passes the value through StringUtil.keepOneDot and uses the unavailable placeholder when the
     * result is blank.
     */
    private String getFilterLimitVaule(String value) {
        String result = StringUtil.keepOneDot(value);
        result = StringUtil.isNotBlank(result) ? result : getContext().getString(R.string.unavaliable_val);
        return result;
    }

    static class ViewHolder {
        @BindView(R.id.group_icon)
        ImageView groupIcon;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_more)
        ImageView groupMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds every view of a parameter row; getChildView writes only the name, value and unit text
     * and the down bar's visibility.
     */
    static class ViewHolderChild {
        @BindView(R.id.param_up_value)
        TextView paramUpValue;
        @BindView(R.id.param_up_unit)
        TextView paramUpUnit;
        @BindView(R.id.param_down_bar)
        LinearLayout paramDownBar;
        @BindView(R.id.param_down_value)
        TextView paramDownValue;
        @BindView(R.id.param_down_unit)
        TextView paramDownUnit;
        @BindView(R.id.param_name)
        TextView paramName;
        @BindView(R.id.param_value)
        TextView paramValue;
        @BindView(R.id.param_unit)
        TextView paramUnit;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a system's parameters as an expandable list. Each ParamGroup is a group row with an icon,
 * name, item count and expand arrow, and each Param in it is a child row with a label and a value
 * button. The button's text, color and alignment depend on the parameter type, its value v and
 * whether its expire time has passed; setButtonValue applies the shared style. Tapping a child
 * asks ApiService whether a chart exists for that parameter and, on success, opens it with the
 * constructor's systemId and systemName, showing the base adapter's loading HUD meanwhile.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.ResourcesMapper;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.ParamGroup;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.MeasureListView;

import java.util.ArrayList;

public class InstantCheckAdapter extends BmfExpandableListAdapter {
    /**
     * Stays null until initData. The list passed there is kept by reference, so getListData
     * returns that same list.
     */
    ArrayList<ParamGroup> data;
    /**
     * Used only when a child is tapped, as the chart screen's system id and subtitle.
     */
    private String systemId, systemName;

    public InstantCheckAdapter(Context context, String systemId, String systemName) {
        super(context);
        this.systemId = systemId;
        this.systemName = systemName;
    }

    public void initData(ArrayList<ParamGroup> data) {
        this.data = data;
        // Redraws at once; changes made later to the same list in place show only after another
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    public ArrayList<ParamGroup> getListData() {
        return data;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and child ids repeat across groups, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public int getGroupCount() {
        // Before initData the list is null, and this returns zero groups.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getList().size();
    }

    @Override
    public ParamGroup getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Param getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getList().get(childPosition);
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by the click listener each child row gets
        // in getChildView.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder;
        // New rows get a holder bound once and stored as the tag, and recycled rows reuse it. The
        // nested child list is hidden only at inflation, and nothing here shows it again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_instant_group, parent, false);
            holder = new ViewHolderGroup(convertView);
            holder.listViewChild.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }
        ParamGroup group = getGroup(groupPosition);
        String count = "";
        // A group named Pumps with three params reads Pumps(3); a list the check rejects reads
        // (0).
        if (StringUtil.isNotBlank(group.getList())) {
            count = "(" + group.getList().size() + ")";
        } else {
            count = "(0)";
        }
        // Looks up the icon by group type with 0 as the default; any result not above 0 falls back
        // to the generic icon.
        int icon = ResourcesMapper.ICON_PARAM.get(group.getType(), 0);
        if (icon > 0)
            holder.groupIcon.setImageResource(icon);
        else
            holder.groupIcon.setImageResource(R.drawable.icon_sys_other);
        holder.groupName.setText(group.getName() + count);
        // The arrow is reset on every bind because rows are recycled: up when expanded, down when
        // collapsed.
        if (isExpanded) {
            holder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            holder.groupMore.setImageResource(R.drawable.icon_more_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_instant, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Param param = getChild(groupPosition, childPosition);
        // The label is the alias when it is not blank, otherwise the display name.
        viewHolder.instantParamText.setText(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());
        // expire is compared in seconds. If now is 1,000,000 s and expire is 999,990, the reading
        // has expired and the button shows the unavaliable_val text whatever v holds.
        if (System.currentTimeMillis() / 1000 < param.getExpire()) {
            // For type 4, a v of 1 shows 报警 on the alarm color, 0 shows 正常, and anything else
            // shows the unavaliable_val text.
            if (StringUtil.compare(param.getType_parameter(), 4)) {//报警参数
                if (StringUtil.compare(param.getV(), 1)) {
                    setButtonValue(viewHolder, "报警");
                } else if (StringUtil.compare(param.getV(), 0)) {
                    setButtonValue(viewHolder, "正常");
                } else {
                    setButtonValue(viewHolder, getContext().getString(R.string.unavaliable_val));
                }
            } else if (StringUtil.compare(param.getType_parameter(), 3)) {//设定布尔类型的参数
                if (StringUtil.compare(param.getV(), 1)) {
                    setButtonValue(viewHolder, "开启");
                    if (param.getEnable_alarm() > 0 && param.getAlarm_status() > 0) {
                        viewHolder.instantParamButton.setBackgroundColor(getContext().getResources().getColor(R.color.theme_alarm_color));
                    } else {
                        viewHolder.instantParamButton.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
                    }
                } else if (StringUtil.compare(param.getV(), 0)) {
                    setButtonValue(viewHolder, "关闭");
                } else {
                    setButtonValue(viewHolder, getContext().getString(R.string.unavaliable_val));
                }
            } else {//有单位的普通参数
                // Values containing a dot or only digits, such as 12.5 or 12, go through
                // StringUtil.getTempVal before the unit is added. Values such as -5 or text are
                // shown unchanged with the unit.
                String val = param.getV();
                if (StringUtil.isNotBlank(val)) {
                    if (val.contains(".") || TextUtils.isDigitsOnly(val)) {
                        setButtonValue(viewHolder, StringUtil.getTempVal(val) + " " + param.getUnit());
                    } else {
                        setButtonValue(viewHolder, val + " " + param.getUnit());
                    }
                    // Must run after setButtonValue, which sets its own background. The alarm
                    // color wins when the alarm is enabled and active; otherwise the theme color
                    // is used.
                    if (param.getEnable_alarm() > 0 && param.getAlarm_status() > 0) {
                        viewHolder.instantParamButton.setBackgroundColor(getContext().getResources().getColor(R.color.theme_alarm_color));
                    } else {
                        viewHolder.instantParamButton.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
                    }
                    viewHolder.instantParamButton.setTextColor(getContext().getResources().getColor(R.color.item_white));
                } else {
                    setButtonValue(viewHolder, getContext().getString(R.string.unavaliable_val));
                }
            }
        } else {
            setButtonValue(viewHolder, getContext().getString(R.string.unavaliable_val));
        }
        // A blank description is hidden and emptied so a recycled row does not keep the previous
        // parameter's text.
        if (TextUtils.isEmpty(param.getAlarm_setting_desc())) {
            viewHolder.settingDescTv.setVisibility(View.GONE);
            viewHolder.settingDescTv.setText("");
        } else {
            viewHolder.settingDescTv.setVisibility(View.VISIBLE);
            viewHolder.settingDescTv.setText(param.getAlarm_setting_desc());
        }
        // A new listener replaces the recycled row's old one on every bind. It captures this row's
        // final param, so a tap charts the parameter currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiService.checkChartActivity(CookieUtil.getToken(), param.getParameter_code(), new HttpCallBack<ChartMode>() {
                    @Override
                    public void onStarted() {
                        // The HUD stays up while the request runs and is hidden in onStopped.
                        showLoadingDialog();
                    }

                    @Override
                    public void onStopped() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ChartMode chartMode) {
                        // Navigates only when a response arrives and reports success; the chart
                        // type comes from its data.
                        if (chartMode != null && chartMode.success()) {
                            ActivityMode activityMode = new ActivityMode();
                            activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                            activityMode.setParamType(param.getType_parameter());
                            activityMode.setParamCode(param.getParameter_code());
                            activityMode.setParamId(param.getParameter_id());
                            activityMode.setSystemId(systemId);
                            // The title is this row's parameter label: the
                            // alias if it isn't blank, otherwise the display name.
                            activityMode.setTitle(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());
                            activityMode.setSubTitle(systemName);
                            activityMode.setUnit(param.getUnit());
                            activityMode.setPeriod(param.getPeriod());
                            IntentUtil.showChart(getContext(), activityMode, chartMode.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, Throwable error) {
                        // Failures show a toast and open nothing.
                        ToastUtil.showError(errMsg, "数据错误");
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Holder for a group row, created once per inflated view and kept in its tag.
     */
    static class ViewHolderGroup {
        @BindView(R.id.group_icon)
        ImageView groupIcon;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_more)
        ImageView groupMore;
        @BindView(R.id.list_view_child)
        MeasureListView listViewChild;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder {
        @BindView(R.id.instant_param_text)
        TextView instantParamText;
        @BindView(R.id.instant_param_button)
        TextView instantParamButton;
        @BindView(R.id.setting_desc_tv)
        TextView settingDescTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets the text and a white text color, then picks the background from the text: the muted
     * color for unavaliable_val and 关闭, the alarm color for 报警, the theme color for anything else.
     * The five fixed labels are centered, while values with units are right-aligned. Callers that
     * change the background must do so after this call.
     */
    private void setButtonValue(ViewHolder viewHolder, String value) {
        if (viewHolder != null) {
            viewHolder.instantParamButton.setText(value);
            viewHolder.instantParamButton.setTextColor(getContext().getResources().getColor(R.color.item_white));
            if (getContext().getString(R.string.unavaliable_val).equals(value) || "关闭".equals(value)) {
                viewHolder.instantParamButton.setBackgroundColor(getContext().getResources().getColor(R.color.theme_explain_text_color));
            } else if ("报警".equals(value)) {
                viewHolder.instantParamButton.setBackgroundColor(getContext().getResources().getColor(R.color.theme_alarm_color));
            } else {
                viewHolder.instantParamButton.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
            }
            if ("报警".equals(value) || "正常".equals(value) || "开启".equals(value) || "关闭".equals(value) || getContext().getString(R.string.unavaliable_val).equals(value)) {
                viewHolder.instantParamButton.setGravity(Gravity.CENTER);
            } else {
                viewHolder.instantParamButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
    }

}

/*
 * Supplies expandable-list rows for at most one group, a History, whose children are its Param
 * entries. The constructor fixes the system id, the system name and an integer mode, and initData
 * supplies the history and the custom flag. Every row bind reads these values. getChildView uses
 * the mode to pick one of two row builders: one toggles a parameter's focus through
 * add/del-param-focus requests and redraws on success, the other opens a rename dialog. Tapping a
 * child row asks ApiService about the parameter and opens a chart through IntentUtil when the
 * reply succeeds.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Http.ResourcesMapper;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.history.EditParamNameFragment;
import com.telvano.bingmofang.activity.history.GroupParamNameEditFragment;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.ChartMode;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.OnFilterClickListener;

import java.io.Serializable;

public class GroupChildAdapter extends BmfExpandableListAdapter implements Serializable {
    /**
     * Sent as system_id with every focus request and put into each chart and edit-dialog argument
     * set.
     */
    private String systemId;
    /**
     * Used as the chart subtitle in focus rows and as the chart title in rename rows.
     */
    private String systemName;

    /**
     * The single group. It stays null until initData sets it, and while it is null getGroupCount
     * reports no groups.
     */
    private History history;
    /**
     * Set only in the constructor. getChildView switches on it and hasPrilige tests it.
     */
    private int fromActivity;

    /**
     * When true, the group edit icon shows whatever the mode or history type.
     */
    private boolean customSystem;

    public GroupChildAdapter(Context context, String systemId, String system_name, int fromActivity) {
        super(context);
        this.systemId = systemId;
        this.systemName = system_name;
        this.fromActivity = fromActivity;
    }

    /**
     * Only replaces the two references and does not call notifyDataSetChanged, so the list redraws
     * only when the caller triggers a refresh.
     */
    public void initData(History history, boolean customSystem) {
        this.history = history;
        this.customSystem = customSystem;
    }

    @Override
    public int getGroupCount() {
        // Returns 1 once a history is set and 0 otherwise, so there is never more than one group.
        return history == null ? 0 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group position is ignored because there is at most one group. The count is the size
        // of the history's param list.
        return history.getParams().size();
    }

    @Override
    public History getGroup(int groupPosition) {
        return history;
    }

    @Override
    public Param getChild(int groupPosition, int childPosition) {
        // Child positions index straight into the history's param list.
        return history.getParams().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    private boolean hasPrilige(){
        // Returns false only for modes 32 and 33 and true for any other value, such as 17.
        return fromActivity != 32 && fromActivity != 33;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder;
        // A new holder is inflated and bound only when no recycled view is offered. Otherwise the
        // holder stored in the view's tag is reused, so every view state set below is reset on
        // each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_group, parent, false);
            holder = new ViewHolderGroup(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }
        final History group = getGroup(groupPosition);
        // The edit icon shows if the system is custom, or if the mode passes hasPrilige and the
        // history type equals coldroom in any letter case. Example: customSystem false, mode 17
        // and type "ColdRoom" give visible; mode 33 with the same type gives invisible.
        if (customSystem || (hasPrilige() && "coldroom".equalsIgnoreCase(group.getType()))) {
            holder.groupEdit.setVisibility(View.VISIBLE);
            // The listener captures this call's group, so it is reattached on every bind rather
            // than once per holder.
            holder.groupEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arguments carry the system id, the currently bound company id and the
                    // whole History under _data, which compiles only because History is
                    // Serializable.
                    Bundle b = new Bundle();
                    b.putString("_system_id", systemId);
                    b.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                    b.putSerializable("_data", group);
                    GroupParamNameEditFragment f = new GroupParamNameEditFragment();
                    f.setArguments(b);
                    // The adapter's context is cast to Leng360Activity, so the edit icon works
                    // only when the adapter was built with that activity.
                    FragmentTransaction ft = ((Leng360Activity) getContext()).getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    f.show(ft, f.getClass().getName());
                }
            });
        } else {
            // INVISIBLE keeps the icon's space so the row layout does not shift. Clearing the
            // listener stops a recycled view from keeping an earlier group's click.
            holder.groupEdit.setVisibility(View.INVISIBLE);
            holder.groupEdit.setOnClickListener(null);
        }
        // Looks up the icon by history type in the type-to-drawable map and falls back to the
        // generic parameter icon when the type is not a key.
        int modelId = ResourcesMapper.ICON_MODEL.containsKey(group.getType()) ? ResourcesMapper.ICON_MODEL.get(group.getType()) : R.drawable.icon_his_param;
        holder.groupIcon.setImageResource(modelId);

        // A non-blank alias wins; otherwise the module name is shown.
        String name = StringUtil.isNotBlank(group.getAlias()) ? group.getAlias() : group.getModule_name();
        holder.groupName.setText(name);
        // The arrow follows the expanded state the list passes in and points up when the group is
        // open.
        if (isExpanded) {
            holder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            holder.groupMore.setImageResource(R.drawable.icon_more_down);
        }
        return convertView;
    }

    /**
     * Holds the group row's views, bound once in the constructor. groupEdit uses the
     * icon_param_edit id that child rows also use.
     */
    static class ViewHolderGroup {
        @BindView(R.id.icon_param_edit)
        ImageView groupEdit;
        @BindView(R.id.group_icon)
        ImageView groupIcon;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_more)
        ImageView groupMore;

        ViewHolderGroup(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a child row's views. Both row builders use this holder with the same layout, and each
     * hides a different button container when it inflates the row.
     */
    static class ViewHolderParam {
        @BindView(R.id.icon_param_focus)
        ImageView iconParamFocus;
        @BindView(R.id.icon_param_edit)
        ImageView iconParamEdit;
        @BindView(R.id.param_name)
        TextView paramName;
        @BindView(R.id.icon_param_edit_ll)
        LinearLayout iconParamEditLl;
        @BindView(R.id.icon_param_focus_ll)
        LinearLayout iconParamFocusLl;

        ViewHolderParam(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Marks one parameter as focused on the server for the current system and company. Nothing is
     * sent for a null param.
     */
    private void addFocusParam(final Param param) {
        if (param == null)
            return;
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        // The request sends the token, the system id, the parameter id under params and the bound
        // company id. deleteFocusParam sends the same set to the delete endpoint.
        params.put("token", CookieUtil.getToken());
        params.put("system_id", systemId);
        params.put("params", param.getParameter_id());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        String url = Domain.getUrl("/system/add-param-focus");
        client.post(url, params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog(" 添加中 ");
            }

            @Override
            public void onStopped() {
                // The dialog is hidden 500 ms after the request stops, so even a quick reply
                // leaves it briefly visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                }, 500);
            }

            @Override
            public void onSuccess(BaseMode mode) {
                // The local focus flag changes only after the server reports success.
                // notifyDataSetChanged then redraws the focus icon from the new value, and the
                // next tap sends a delete instead.
                if (mode != null && mode.success()) {
                    param.setFocus(1);
                    ToastUtil.showMessage("关注成功，已添加到实时监测列表");
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showMessage("添加关注参数失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
                // Reports the failure through ToastUtil.showError with errMsg and a fixed failure
                // text, and leaves the local focus flag unchanged.
                ToastUtil.showError(errMsg, "添加关注参数失败");
            }
        });

    }

    /**
     * Mirrors addFocusParam against /system/del-param-focus, and on success resets focus to 0.
     */
    private void deleteFocusParam(final Param param) {
        if (param == null)
            return;
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("system_id", systemId);
        params.put("params", param.getParameter_id());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        String url = Domain.getUrl("/system/del-param-focus");
        client.post(url, params, new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog(" 刪除中 ");
            }

            @Override
            public void onStopped() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                }, 500);
            }

            @Override
            public void onSuccess(BaseMode mode) {
                if (mode != null && mode.success()) {
                    param.setFocus(0);
                    ToastUtil.showMessage("已取消关注，从实时监测列表移除");
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showMessage("刪除关注参数失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
                ToastUtil.showError(errMsg, "刪除关注参数失败");
            }
        });
    }

    /**
     * Builds a child row with the focus toggle. manager decides whether a tap on the toggle sends
     * a request or only shows a no-permission message. The edit container is hidden only at
     * inflation; this holds for reused views because fromActivity never changes, so getChildView
     * always routes to this same builder.
     */
    protected View getItemViewParam(int groupPosition, int childPosition, View convertView, ViewGroup parent, boolean manager) {
        ViewHolderParam holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_param_child_v2, parent, false);
            holder = new ViewHolderParam(convertView);
            holder.iconParamEditLl.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderParam) convertView.getTag();
        }
        final Param param = getChild(groupPosition, childPosition);
        String alias = StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name();
        holder.paramName.setText(alias);
        // Visibility is set on every bind so that a recycled view always shows the focus control.
        holder.iconParamFocus.setVisibility(View.VISIBLE);
        holder.iconParamFocusLl.setVisibility(View.VISIBLE);
        // A focus value of 1 means focused; any other value, including 0, shows the unfocused
        // icon.
        if (param.getFocus() == 1) {
            holder.iconParamFocus.setImageResource(R.drawable.icon_focus_yes);
        } else {
            holder.iconParamFocus.setImageResource(R.drawable.icon_focus_no);
        }
        holder.iconParamFocusLl.setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View v) {
                // Only mode 33 passes true, so in every other mode this tap shows the message.
                if (!manager) {
                    ToastUtil.showMessage(getContext().getString(R.string.alarm_no_permission));
                } else {
                    // The choice follows the current flag: a focused param is removed and any
                    // other is added.
                    if (param.getFocus() == 1) {
                        deleteFocusParam(param);
                    } else {
                        addFocusParam(param);
                    }
                }
            }
        });
        // The keyed tag stores the param next to the holder, which sits in the unkeyed tag, so
        // neither overwrites the other.
        convertView.setTag(R.id.system_name, param);
        convertView.setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View view) {
                // Asks the server about the parameter code before navigating. A chart opens only
                // on a successful reply, and the reply's chart type selects which chart IntentUtil
                // shows.
                ApiService.checkChartActivity(CookieUtil.getToken(), param.getParameter_code(), new HttpCallBack<ChartMode>() {
                    @Override
                    public void onStarted() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onStopped() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ChartMode mode) {
                        if (mode != null && mode.success()) {
                            // Chart arguments are company, parameter type, code and id, system id,
                            // the same alias-or-display-name title as the row, the system name as
                            // subtitle, unit and period.
                            ActivityMode am = new ActivityMode();
                            am.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                            am.setParamType(param.getType_parameter());
                            am.setParamCode(param.getParameter_code());
                            am.setParamId(param.getParameter_id());
                            am.setSystemId(systemId);
                            am.setTitle(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());
                            am.setSubTitle(systemName);
                            am.setUnit(param.getUnit());
                            am.setPeriod(param.getPeriod());
                            IntentUtil.showChart(getContext(), am, mode.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, Throwable e) {
                        ToastUtil.showError(errMsg, "数据错误");
                    }
                });

            }
        });
        return convertView;
    }

    /**
     * Builds a child row for mode 17. The focus container is hidden at inflation, and the edit
     * container opens EditParamNameFragment for this param.
     */
    protected View getItemViewAlias(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        ViewHolderParam holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_param_child_v2, parent, false);
            holder = new ViewHolderParam(convertView);
            holder.iconParamFocusLl.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderParam) convertView.getTag();
        }
        final Param param = getChild(groupPosition, childPosition);
        String alias = StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name();
        holder.paramName.setText(alias);
        holder.iconParamEditLl.setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View v) {
                // Uses the same argument keys as the group dialog, but _data holds the single
                // Param.
                Bundle b = new Bundle();
                b.putString("_system_id", systemId);
                b.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                b.putSerializable("_data", param);
                EditParamNameFragment f = new EditParamNameFragment();
                f.setArguments(b);
                FragmentTransaction ft = ((Leng360Activity) getContext()).getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                f.show(ft, f.getClass().getName());
            }
        });
        // Unlike the focus row, this chart request shows no loading dialog, because onStarted and
        // onStopped are empty.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApiService.checkChartActivity(CookieUtil.getToken(), param.getParameter_code(), new HttpCallBack<ChartMode>() {

                    @Override
                    public void onSuccess(ChartMode mode) {
                        if (mode != null && mode.success()) {
                            // Only four fields are set here: company, system id, parameter id, and
                            // the system name as title. No code, unit, period or subtitle is set.
                            ActivityMode am = new ActivityMode();
                            am.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                            am.setSystemId(systemId);
                            am.setParamId(param.getParameter_id());
                            am.setTitle(systemName);
                            IntentUtil.showChart(getContext(), am, mode.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onStopped() {
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, Throwable e) {
                        ToastUtil.showError(errMsg, "数据错误");
                    }
                });

            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int from = fromActivity;
        // Example: mode 17 gives rename rows; 33 gives focus rows with toggling allowed; any other
        // value, 32 included, gives focus rows whose toggle only shows the no-permission message.
        switch (from) {
            case 17:
                return getItemViewAlias(groupPosition, childPosition, convertView, parent);
            case 33:
                return getItemViewParam(groupPosition, childPosition, convertView, parent, true);
            default:
                return getItemViewParam(groupPosition, childPosition, convertView, parent, false);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, whatever its position or the mode.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Positions serve as ids, so the ids are not stable across data changes.
        return false;
    }
}

/*
 * Drives one nested expandable list that shows a single History as its only group, with that
 * History's parameters as the child rows, each showing an alarm level icon and either its alarm
 * state or its setting text. initData swaps in the History and system id and refreshes the list.
 * For rows whose type_parameter matches 4, a tap opens a shared alarm level picker. For other
 * rows, a tap opens an edit dialog fragment in the hosting Leng360Activity when the parameter's
 * perm equals 2, and shows a no-permission toast otherwise. The picker is built lazily once
 * loadAlarmLevel has fetched the level names, and its callback sends the chosen level for the
 * parameter whose id and enable_alarm the last tap stored in the adapter's fields.
 */
package com.telvano.bingmofang.adapter.v3.alarm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Http.ResourcesMapper;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.history.AlarmParamEditFragment;
import com.telvano.bingmofang.activity.history.SwitchParamEditFragment;
import com.telvano.bingmofang.adapter.BmfExpandableListAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.History;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class GroupAlarmChildAdapterV3 extends BmfExpandableListAdapter implements Serializable {
    private History history;
    private String systemId;
    /**
     * Built on the first tap after the level names are loaded and reused for every later tap; its
     * single callback reads paramId and enableAlarm, so those must be set before it is shown.
     */
    private OptionsPickerView levelPickerView;
    private String paramId;
    private int enableAlarm;
    /**
     * alarmLevelBeans and optionsItems are filled in the same order, so picker index i names the
     * level held in alarmLevelBeans.get(i).
     */
    private List<AlarmLevelMode.DataBean> alarmLevelBeans = new ArrayList<>();
    private List<String> optionsItems = new ArrayList<>();
    /**
     * The picker index requested while the levels were still loading; the success callback of
     * loadAlarmLevel reopens the picker at this index.
     */
    private int pendingPosition;

    public GroupAlarmChildAdapterV3(Context context) {
        super(context);
    }

    /**
     * The root adapter calls this on every bind of its child row, so one instance can switch to
     * another History; notifyDataSetChanged makes the list re-query its counts and views.
     */
    public void initData(History data, String systemId) {
        this.history = data;
        this.systemId = systemId;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null History gives an empty list; otherwise there is exactly one group, which is why
        // getGroup ignores its position.
        if (history == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes history is set, which holds whenever getGroupCount reports a group; the row
        // count is the parameter count.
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_group_alarm_child, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        History groupBean = getGroup(groupPosition);
        //加载图标
        int resId;
        // The icon comes from ResourcesMapper.ICON_MODEL keyed by the History type, falling back
        // to icon_his_param for types not in the map.
        if (ResourcesMapper.ICON_MODEL.containsKey(groupBean.getType())) {
            resId = ResourcesMapper.ICON_MODEL.get(groupBean.getType());
        } else {
            resId = R.drawable.icon_his_param;
        }
        holder.groupIcon.setImageResource(resId);
        //显示别名(优先)或者名
        String groupName = StringUtil.isNotBlank(groupBean.getAlias()) ? groupBean.getAlias() : groupBean.getModule_name();
        holder.groupName.setText(groupName);
        //显示图标
        if (isExpanded) {
            holder.groupMore.setImageResource(R.drawable.icon_more_up);
        } else {
            holder.groupMore.setImageResource(R.drawable.icon_more_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holder;
        // Rows are recycled through the tag holder, so each branch below must set every view state
        // it changes, or values from a previously bound parameter would remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_alarm_child_v3, parent, false);
            holder = new ViewHolderChild(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }
        final Param param = getChild(groupPosition, childPosition);
        //显示别名(优先)或者名
        String paramName = StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name();
        holder.paramName.setText(paramName);
        // Made visible on every bind because the type 4 branch hides it, and a recycled row may
        // still carry that state.
        holder.paramDownBar.setVisibility(View.VISIBLE);

        //报警等级显示
        if (param.getAlarm_level() == 1) {
            holder.levelIv.setImageResource(R.drawable.ic_level_serious);
        } else if (param.getAlarm_level() == 2) {
            holder.levelIv.setImageResource(R.drawable.ic_level_normal);
        } else if (param.getAlarm_level() == 3) {
            holder.levelIv.setImageResource(R.drawable.ic_level_slight);
        } else {
            holder.levelIv.setImageResource(R.drawable.ic_level_normal);
        }

        // A type_parameter matching 4 marks an on/off alarm row: it shows only whether
        // enable_alarm is 0 (closed) or not (opened), with no unit and the lower bar hidden.
        if (StringUtil.compare(param.getType_parameter(), 4)) {
            holder.paramValue.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
            holder.paramUnit.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
            holder.paramDownBar.setVisibility(View.GONE);
            holder.paramUnit.setText("");
            if (param.getEnable_alarm() == 0) {
                holder.paramValue.setText("已关闭");
            } else {
                holder.paramValue.setText("已开启");
            }
        } else {
            // Other rows show the setting description, or the unavailable text when that
            // description is null or empty; both cases clear the unit.
            if (TextUtils.isEmpty(param.getSetting_desc())) {
                holder.paramValue.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
                holder.paramUnit.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
                holder.paramValue.setText(getContext().getString(R.string.unavaliable_val));
                holder.paramUnit.setText("");
            } else {
                holder.paramValue.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
                holder.paramUnit.setTextColor(getContext().getResources().getColor(R.color.common_gray_color_A6A6A6));
                holder.paramValue.setText(param.getSetting_desc());
                holder.paramUnit.setText("");
            }
        }
        // A new listener is set on each bind so the click acts on this position's param, not on
        // the one a recycled view was first bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.compare(param.getType_parameter(), 4)) {
                    // Kept on the adapter because the single shared picker callback reads them
                    // when a choice is made.
                    paramId = param.getParameter_id();
                    enableAlarm = param.getEnable_alarm();
                    // The picker preselects index alarm_level minus one, so a level of 2 starts on
                    // the second entry.
                    showAlarmLevelPicker(param.getAlarm_level() - 1);

                } else {
                    // perm is converted to a number, and only a value of exactly 2 allows editing;
                    // any other value shows the no-permission toast.
                    if (StringUtil.toDigits(param.getPerm()).doubleValue() == 2.0) {
                        //修改
                        Bundle bundle = new Bundle();
                        bundle.putString("_system_id", systemId);
                        bundle.putString("_param_id", param.getParameter_id());
                        bundle.putString("_company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                        // The door parameter code s_door_cr gets the switch editor; every other
                        // parameter gets the alarm parameter editor.
                        if ("s_door_cr".equals(param.getParameter_code())) {
                            SwitchParamEditFragment switchParamEditFragment = new SwitchParamEditFragment();
                            switchParamEditFragment.setArguments(bundle);
                            // This cast requires the adapter to have been created with a
                            // Leng360Activity, whose support fragment manager shows the dialog.
                            FragmentTransaction ft = ((Leng360Activity) getContext()).getSupportFragmentManager().beginTransaction();
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            switchParamEditFragment.show(ft, switchParamEditFragment.getClass().getName());
                        } else {
                            AlarmParamEditFragment alarmParamEditFragment = new AlarmParamEditFragment();
                            alarmParamEditFragment.setArguments(bundle);
                            FragmentTransaction ft = ((Leng360Activity) getContext()).getSupportFragmentManager().beginTransaction();
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            alarmParamEditFragment.show(ft, alarmParamEditFragment.getClass().getName());
                        }
                    } else {
                        ToastUtil.showMessage(getContext().getString(R.string.alarm_no_permission));
                    }
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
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
        @BindView(R.id.level_iv)
        ImageView levelIv;

        ViewHolderChild(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //=========================显示报警等级======================================
    private void showAlarmLevelPicker(int position) {
        // The picker is built at most once. Until then, if no level names are loaded, the request
        // is parked in pendingPosition and the method returns; the success callback of
        // loadAlarmLevel then calls it again.
        if (levelPickerView == null) {
            if (optionsItems == null || optionsItems.size() <= 0) {
                pendingPosition = position;
                loadAlarmLevel();
                return;
            }
            levelPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes alarmLevelBeans directly, relying on optionsItems having
                    // been filled in the same order.
                    AlarmLevelMode.DataBean bean = alarmLevelBeans.get(options1);

                    HttpClient httpClient = HttpClient.getInstance();
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                    httpParams.put("token", CookieUtil.getToken());
                    // The chosen level is sent with the parameter's own enable_alarm, so the alarm
                    // stays on or off as it was.
                    httpParams.put("enable_alarm", enableAlarm);
                    httpParams.put("system_id", systemId);
                    httpParams.put("param_id", paramId);
                    httpParams.put("alarm_level", bean.getAlarm_level());

                    // On success, the event_alarm_param_set tag is posted on the default EventBus
                    // for its subscribers; a failed or null response shows the server message or
                    // the fallback text for a failed setting.
                    httpClient.get(Domain.getUrl("/alarm/set-alarm-setting-by-param"), httpParams, new HttpCallBack<BaseMode>() {

                        @Override
                        public void onSuccess(BaseMode bs) {
                            if (bs != null && bs.success()) {
                                //发送设置成功事件
                                EventBus.getDefault().post("设置成功", "event_alarm_param_set");
                                ToastUtil.showMessage("设置成功");
                            } else {
                                ToastUtil.showError(bs != null ? bs.getMessage() : "", "设置失败");
                            }
                        }

                        @Override
                        public void onFailed(int errorNo, String strMsg, Throwable t) {
                            ToastUtil.showError(strMsg, "设置失败");
                        }
                    });
                }
            }).setTitleText("设置报警等级")
                    .isDialog(false)
                    .setOutSideCancelable(false)
                    .build();
            // Outside touches and the back key do not dismiss this picker.
            levelPickerView.setPicker(optionsItems);
            levelPickerView.setKeyBackCancelable(false);
        }
        // The preselected entry is applied on every show, since the same picker serves all rows.
        levelPickerView.setSelectOptions(position);
        levelPickerView.show();
    }

    //获取报警等级
    private void loadAlarmLevel() {
        // Fetches the level list for the current company; it is called only when no level names
        // are loaded.
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());

        httpClient.get(Domain.getUrl("alarm/get-alarm-level"), httpParams, new HttpCallBack<AlarmLevelMode>() {
            @Override
            public void onSuccess(AlarmLevelMode alarmLevelMode) {
                // alarmLevelBeans is cleared before it is refilled, while names are appended to
                // optionsItems, which is empty whenever this request is made.
                alarmLevelBeans.clear();
                alarmLevelBeans.addAll(alarmLevelMode.getData());
                for (AlarmLevelMode.DataBean dataBean : alarmLevelBeans) {
                    optionsItems.add(dataBean.getAlarm_level_name());
                }
                // An empty level list leaves the picker unbuilt, so the next type 4 tap requests
                // the levels again.
                if (!optionsItems.isEmpty()) {
                    showAlarmLevelPicker(pendingPosition);
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                // A failed fetch only shows the message; pendingPosition stays set and is replaced
                // by the next tap.
                ToastUtil.showMessage(strMsg);
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }
        });
    }
}

/*
 * Edits one switch parameter's alarm setting in a full-screen dialog: a door-open limit in
 * seconds, an enable switch and an alarm level. Level data and the level picker come from
 * AlarmLevelFragment. When arguments are given, it fetches the current setting, fills the fields,
 * then wires the text box and the switch to each other; without arguments it dismisses itself. On
 * OK, an enabled alarm needs a limit of 10 to 600 seconds. The setting is then sent by GET, and on
 * success an "event_alarm_param_set" event is posted before the dialog closes.
 */
package com.telvano.bingmofang.activity.history;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.kyleduo.switchbutton.SwitchButton;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.alarm.AlarmLevelFragment;
import com.telvano.bingmofang.bean.AlarmQueryMode;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;

import org.simple.eventbus.EventBus;

/**
 * Inherits alarmLevelBeans, levelPickerView, alarm_level, loadAlarmLevel, initAlarmLevelPicker and
 * showMessage from AlarmLevelFragment.
 */
public class SwitchParamEditFragment extends AlarmLevelFragment {
    Unbinder unbinder;
    @BindView(R.id.time_edit)
    EditText timeEdit;
    @BindView(R.id.level_tv)
    BmfTextView levelTv;
    @BindView(R.id.door_switch_button)
    SwitchButton doorSwitchButton;
    @BindView(R.id.wheel_ll)
    LinearLayout wheelLl;
    @BindView(R.id.select_level_ll)
    LinearLayout selectLevelLl;
    /**
     * Read from the arguments and sent with both the fetch and the save request.
     */
    private String paramId;
    private String systemId;
    private String companyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_param_edit_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Drawable nav_up = getResources().getDrawable(R.drawable.button_back);
        // Integer arithmetic scales the bounds to three fifths, for example a 40×40 minimum
        // becomes 24×24.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth() * 3 / 5, nav_up.getMinimumHeight() * 3 / 5);

        Bundle bundle = getArguments();
        if (bundle != null) {
            systemId = bundle.getString("_system_id");
            paramId = bundle.getString("_param_id");
            companyId = bundle.getString("_company_id");
            // The fetch is asynchronous, so the text watcher is normally installed before
            // setConfigData runs and reacts to the loaded text.
            getConfigData();
            initEditChangeListener();
        } else {
            dismissAllowingStateLoss();
        }
        // Called on both branches, so the picker is built even when the fragment is dismissing.
        initAlarmLevelPicker(wheelLl);
    }

    @Override
    protected void onDismissCallback() {
        super.onDismissCallback();
        // Hides the wheel container when the picker closes, since the click handler made it
        // visible.
        wheelLl.setVisibility(View.GONE);
    }

    @Override
    protected void onOptionsSelectCallback(AlarmLevelMode.DataBean selectAlarmLevel) {
        super.onOptionsSelectCallback(selectAlarmLevel);
        //改变选项设置
        levelTv.setText(selectAlarmLevel.getAlarm_level_name());
        // Levels 1, 2 and 3 map to the serious, normal and slight backgrounds; any other value
        // leaves the previous background.
        if (selectAlarmLevel.getAlarm_level() == 1) {
            selectLevelLl.setBackgroundResource(R.drawable.bg_level_serious);
        } else if (selectAlarmLevel.getAlarm_level() == 2) {
            selectLevelLl.setBackgroundResource(R.drawable.bg_level_normal);
        } else if (selectAlarmLevel.getAlarm_level() == 3) {
            selectLevelLl.setBackgroundResource(R.drawable.bg_level_slight);
        }

    }

    @OnClick({R.id.select_level_ll, R.id.button_ok, R.id.button_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_level_ll:
                //选择阀值等级
                if (alarmLevelBeans == null || alarmLevelBeans.size() == 0) {
                    loadAlarmLevel();
                    return;
                }
                wheelLl.setVisibility(View.VISIBLE);
                levelPickerView.show();
                break;
            case R.id.button_ok:
                updateConfigData();
                break;
            case R.id.button_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void getConfigData() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", systemId);
        httpParams.put("param_id", paramId);
        httpParams.put("company_id", companyId);
        httpParams.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/alarm/get-alarm-setting-by-param"),
                httpParams,
                new HttpCallBack<AlarmQueryMode>() {
                    @Override
                    public void onStarted() {
                        if (!isAdded()) return;
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(AlarmQueryMode mode) {
                        if (!isAdded()) return;
                        if (mode != null && mode.success()) {
                            setConfigData(mode.getData());
                            hideLoadingDialog();
                        } else {
                            hideLoadingDialog();
                            // A null body passes an empty message; the reload listener lets the
                            // user retry getConfigData.
                            initEmptyViewWithTips(mode != null ? mode.getMessage() : "", reloadListener);
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable t) {
                        if (!isAdded()) return;
                        hideLoadingDialog();
                        initEmptyViewWithTips(strMsg, reloadListener);
                    }
                });
    }

    /**
     * Retries the fetch with the same ids.
     */
    private View.OnClickListener reloadListener = view -> {
        //重新请求参数配置
        getConfigData();
    };

    //错误信息以toast显示
    public void initEmptyViewWithTips(CharSequence errorMessage, View.OnClickListener tryAgainClick) {
        ToastUtil.showError(errorMessage, getString(R.string.server_request_fail));
    }

    private void setConfigData(AlarmQueryMode.AlarmQuery dataBean) {
        if (dataBean != null) {
            // A null or empty upper limit leaves the box empty.
            timeEdit.setText(TextUtils.isEmpty(dataBean.getUpper_limit()) ? "" : dataBean.getUpper_limit());
            //限制阀选择
            selectLevelLl.setVisibility(View.VISIBLE);
            levelTv.setText(dataBean.getAlarm_level_name());
            // Stored in the inherited alarm_level, which updateConfigData sends as the level.
            alarm_level = dataBean.getAlarm_level();
            if (dataBean.getAlarm_level() == 1) {
                selectLevelLl.setBackgroundResource(R.drawable.bg_level_serious);
            } else if (dataBean.getAlarm_level() == 2) {
                selectLevelLl.setBackgroundResource(R.drawable.bg_level_normal);
            } else if (dataBean.getAlarm_level() == 3) {
                selectLevelLl.setBackgroundResource(R.drawable.bg_level_slight);
            }
            //开关设置
            if (dataBean.getEnable_alarm() != 1) {
                doorSwitchButton.setCheckedImmediately(false);
            } else {
                doorSwitchButton.setCheckedImmediately(true);
            }
        }
    }


    private void initEditChangeListener() {
        timeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit recomputes the switch: text accepted by StringUtil.isDigits turns it
                // on, anything else turns it off.
                if (StringUtil.isDigits(editable.toString()))
                    doorSwitchButton.setChecked(true);
                else
                    doorSwitchButton.setChecked(false);
            }
        });

        // Also fires when the watcher flips the switch, so the text colour follows every change:
        // black when enabled, hint grey when disabled.
        doorSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                timeEdit.setTextColor(getResources().getColor(R.color.font_black));
            } else {
                timeEdit.setTextColor(getResources().getColor(R.color.edit_hint));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners.
        unbinder.unbind();
    }

    //开关门设置
    private int getAlarmEnableStatus() {
        //开关门控件
        return doorSwitchButton.isChecked() ?
                1 :
                0;
    }

    private void updateConfigData() {
        //保存之前，校验开门时长
        String limitStr = timeEdit.getText().toString().trim();

        // Every check applies only while the switch is on; when it is off, the text is sent
        // unchecked as upper_limit.
        if (TextUtils.isEmpty(limitStr) && doorSwitchButton.isChecked()) {
            showMessage("请输入开门时长");
            return;
        }
        if (!TextUtils.isEmpty(limitStr) && doorSwitchButton.isChecked()) {
            try {
                // Example: "99999999999" is all digits but overflows int, so it gets the
                // over-10-minutes message, while "abc" gets "请输入开门时长". "-5" parses here and is
                // caught by the under-10 check below.
                Integer.parseInt(limitStr);
            } catch (NumberFormatException e) {
                showMessage(TextUtils.isDigitsOnly(limitStr) ? "开门不可超过10分钟，即开即关才能防止冷库跑冷，确保存货质量。" : "请输入开门时长");
                return;
            }
        }
        // Parsing again cannot throw, because the try block above passed under the same
        // conditions. Example: "5" is too short, while "10" and "600" pass.
        if (!TextUtils.isEmpty(limitStr) && Integer.parseInt(limitStr) < 10 && doorSwitchButton.isChecked()) {
            showMessage("单次开门时长，不可低于10秒");
            return;
        }

        // 600 seconds is the 10-minute ceiling named in the message, so "601" is rejected.
        if (!TextUtils.isEmpty(limitStr) && Integer.parseInt(limitStr) > 600 && doorSwitchButton.isChecked()) {
            showMessage("开门不可超过10分钟，即开即关才能防止冷库跑冷，确保存货质量。");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", companyId);
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("system_id", systemId);
        httpParams.put("param_id", paramId);
        // Sends 1 when the switch is on and 0 when it is off.
        httpParams.put("enable_alarm", getAlarmEnableStatus());
        httpParams.put("upper_limit", limitStr);
        // Only an upper limit applies to this parameter, so the lower limit is always sent empty.
        httpParams.put("lower_limit", "");
        //限制阀选择
        httpParams.put("alarm_level", alarm_level);
        // The save is sent as a GET with the values as query parameters, the same as the fetch.
        httpClient.get(Domain.getUrl("/alarm/set-alarm-setting-by-param"),
                httpParams,
                new HttpCallBack<BaseMode>() {
                    @Override
                    public void onSuccess(BaseMode mode) {
                        if (!isAdded()) return;
                        if (mode != null && mode.success()) {
                            // Posts the success text under the "event_alarm_param_set" tag so
                            // subscribers can react before the dialog closes.
                            EventBus.getDefault().post("设置成功", "event_alarm_param_set");
                            ToastUtil.showMessage("设置成功");
                            dismissAllowingStateLoss();
                        } else {
                            ToastUtil.showError(mode != null ? mode.getMessage() : "", "设置失败");
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String strMsg, Throwable t) {
                        if (!isAdded()) return;
                        ToastUtil.showError(strMsg, "设置失败");
                    }
                });
    }
}

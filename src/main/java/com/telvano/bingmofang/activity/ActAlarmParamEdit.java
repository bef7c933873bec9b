/*
 * Lets the user view and change the upper and lower alarm limits of one parameter. onCreate reads
 * the system and parameter ids from the launching intent. getConfigData then fetches the current
 * setting, and setConfigData fills the header, both limit fields and the two switches. Text
 * watchers keep each switch in step with whether its field holds digits, and each switch recolors
 * its field. Pressing OK runs updateConfigData, which checks both fields, encodes the switches
 * through getAlarmEnableStatus and sends the new setting; on success it posts an event and closes
 * the screen.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.kyleduo.switchbutton.SwitchButton;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.AlarmQueryMode;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;

import org.simple.eventbus.EventBus;

/**
 * Screen state is the two ids below, set once in onCreate and reused by both the fetch and the
 * update request.
 */
public class ActAlarmParamEdit extends Leng360Activity {
    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.up_edit)
    EditText upEdit;
    @BindView(R.id.up_switchbutton)
    SwitchButton upSwitchbutton;
    @BindView(R.id.down_edit)
    EditText downEdit;
    @BindView(R.id.down_switchbutton)
    SwitchButton downSwitchbutton;
    @BindView(R.id.up_edit_unit)
    TextView upEditUnit;
    @BindView(R.id.down_edit_unit)
    TextView downEditUnit;
    @BindView(R.id.button_ok)
    Button buttonOk;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.header_alarm_statusbg)
    ImageView headerAlarmStatusbg;
    @BindView(R.id.header_alarm_status)
    TextView headerAlarmStatus;
    @BindView(R.id.header_alarm_statusbar)
    FrameLayout headerAlarmStatusbar;
    @BindView(R.id.header_alarm_param)
    TextView headerAlarmParam;
    @BindView(R.id.header_alarm_tags)
    TextView headerAlarmTags;
    @BindView(R.id.header_alarm_system)
    TextView headerAlarmSystem;
    @BindView(R.id.header_alarm_project)
    TextView headerAlarmProject;
    /**
     * Read from the "_src" extra, which onCreate does not require, so this can be null when the
     * intent lacks it.
     */
    private String system_id;
    /**
     * Read from the required "_data" extra and sent as param_id in both requests.
     */
    private String paramater_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_param_edit);
        // Binding must follow setContentView, because it looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        // Shrinks the back icon to 3/5 of its minimum size; for example, a 40x40 icon becomes
        // 24x24. setCompoundDrawables draws with these bounds, so they must be set first.
        Drawable drawable = getResources().getDrawable(R.drawable.button_back);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth() * 3 / 5, drawable.getMinimumHeight() * 3 / 5);
        titleBack.setCompoundDrawables(drawable, null, null, null);
        titleBack.setOnClickListener(v -> finish());
        titleName.setText("编辑报警");
        // The status bar of the shared header stays hidden here; only the param, tag, system and
        // project lines are filled.
        headerAlarmStatusbar.setVisibility(View.GONE);
        // Listeners are attached before any data arrives, so the text that setConfigData sets
        // later also drives the switches.
        initEditChangeListener();
        Intent intent = getIntent();
        // Only "_data" is checked; without it there is no parameter to edit, so the screen closes
        // at once.
        if (intent != null && intent.hasExtra("_data")) {
            system_id = intent.getStringExtra("_src");
            paramater_id = intent.getStringExtra("_data");
            getConfigData();
        } else {
            finish();
        }
    }


    /**
     * Couples each field to its switch. Every text change re-checks whether the field holds digits
     * and sets the switch to match. Every switch change recolors its field: black when on, the
     * hint color when off. These links also fire on text set from code, as in setConfigData and
     * when updateConfigData clears the upper field.
     */
    private void initEditChangeListener() {
        upEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a value that StringUtil.isDigits accepts turns the upper alarm on;
                // clearing the field or typing anything else turns it off, so the user need not
                // toggle the switch by hand.
                if (StringUtil.isDigits(s.toString())) {
                    upSwitchbutton.setChecked(true);
                } else {
                    upSwitchbutton.setChecked(false);
                }

            }
        });
        downEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the lower field and its switch.
                if (StringUtil.isDigits(s.toString())) {
                    downSwitchbutton.setChecked(true);
                } else {
                    downSwitchbutton.setChecked(false);
                }
            }
        });
        // Only the color changes; the field stays editable while its switch is off.
        upSwitchbutton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                upEdit.setTextColor(getResources().getColor(R.color.font_black));
            } else {
                upEdit.setTextColor(getResources().getColor(R.color.edit_hint));
            }
        });
        downSwitchbutton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                downEdit.setTextColor(getResources().getColor(R.color.font_black));
            } else {
                downEdit.setTextColor(getResources().getColor(R.color.edit_hint));
            }
        });
    }

    /**
     * 获取数据通用空页面提示初始化
     *
     * @param errorTip 错误提示
     */
    public void initEmptyViewWithTips(CharSequence errorTip, View.OnClickListener errorButtonClickListener) {
        // The listener becomes the retry action of the error view; callers pass reloadListener, so
        // a retry repeats the fetch.
        if (bodyLayout != null) {
            bodyLayout.showErrorView(errorButtonClickListener);
        }
        // errorTip can be empty when no message came back; the request-failure string is passed
        // along as the second text.
        ToastUtil.showError(errorTip, getString(R.string.server_request_fail));
    }

    /**
     * 获取接口提供的数据信息
     */
    private void getConfigData() {
        // Sends both ids, the currently bound company id and the session token as parameters of a
        // GET request.
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", system_id);
        httpParams.put("param_id", paramater_id);
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/alarm/get-alarm-setting-by-param"), httpParams, new HttpCallBack<AlarmQueryMode>() {

            @Override
            public void onStarted() {
                // Covers the body with a loading view until the success or failure path replaces
                // it.
                bodyLayout.showLoadingView();
            }

            @Override
            public void onSuccess(AlarmQueryMode queryMode) {
                // A null body, or one whose success() is false, is handled like a transport
                // failure: the error view with a retry action is shown.
                if (queryMode != null && queryMode.success()) {
                    setConfigData(queryMode.getData());
                    if (bodyLayout != null) {
                        bodyLayout.hideEmptyContentView();
                    }
                } else {
                    // Stays empty when there is no body to read a message from.
                    String message = "";
                    if (queryMode != null) {
                        message = queryMode.getMessage();
                    }
                    initEmptyViewWithTips(message, reloadListener);
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable exception) {
                // Transport failures take the same error path, showing strMsg.
                initEmptyViewWithTips(strMsg, reloadListener);
            }
        });
    }

    /**
     * Fills the header and both fields from the fetched setting; a null data leaves the views
     * untouched, though the caller still hides the empty view afterwards.
     */
    private void setConfigData(AlarmQueryMode.AlarmQuery data) {
        if (data != null) {
            headerAlarmParam.setText(data.getParam_name_memo());
            headerAlarmSystem.setText(data.getSystem_name());
            headerAlarmProject.setText(data.getProject_name());
            // The tag line is shown only when the tag is not blank.
            if (StringUtil.isNotBlank(data.getModule_tag())) {
                headerAlarmTags.setText(data.getModule_tag());
                headerAlarmTags.setVisibility(View.VISIBLE);
            } else {
                headerAlarmTags.setVisibility(View.GONE);
            }
            // Setting the text fires the watchers, which set each switch from whether its limit is
            // numeric; the switch statement below then overrides them with the stored state, so
            // this order must stay.
            upEdit.setText(StringUtil.keepOneDot(data.getUpper_limit()));
            downEdit.setText(StringUtil.keepOneDot(data.getLower_limit()));
            upEditUnit.setText(data.getUnit());
            downEditUnit.setText(data.getUnit());
            // 0: none, 1: upper only, 2: lower only, 3: both
            switch (data.getEnable_alarm()) {
                // An enable_alarm value outside 0 to 3 matches no case and leaves the switches as
                // the text watchers set them.
                case 0:
                    upSwitchbutton.setCheckedImmediately(false);
                    downSwitchbutton.setCheckedImmediately(false);
                    break;
                case 1:
                    upSwitchbutton.setCheckedImmediately(true);
                    downSwitchbutton.setCheckedImmediately(false);
                    break;
                case 2:
                    upSwitchbutton.setCheckedImmediately(false);
                    downSwitchbutton.setCheckedImmediately(true);
                    break;
                case 3:
                    upSwitchbutton.setCheckedImmediately(true);
                    downSwitchbutton.setCheckedImmediately(true);
                    break;
            }
        }
    }

    /**
     * Inverse of the mapping in setConfigData: the upper switch adds 1 and the lower switch adds
     * 2. For example, upper on with lower off gives 1, and both on gives 3.
     */
    private int getAlarmEnableStatus() {
        int status;
        if (upSwitchbutton.isChecked()) {
            if (downSwitchbutton.isChecked()) {
                status = 3;
            } else {
                status = 1;
            }
        } else {
            if (downSwitchbutton.isChecked()) {
                status = 2;
            } else {
                status = 0;
            }
        }
        return status;
    }

    /**
     * Checks both fields, then submits. A non-blank field must pass isDigits and have at most one
     * decimal place. A blank field is rejected only if its switch is on. At least one field must
     * be filled, and when both are filled the upper limit must be strictly above the lower. Any
     * failed check shows a message and returns without sending a request.
     */
    private void updateConfigData() {
        String upValue = upEdit.getText().toString().trim();
        String downValue = downEdit.getText().toString().trim();
        // needReport ends up true only when the upper field is blank, which lets the lower-field
        // branch demand at least one value.
        boolean needReport = true;
        if (StringUtil.isNotBlank(upValue)) {
            if (!StringUtil.isDigits(upValue)) {
                showMessage("请输入正确的报警值");
                return;
            } else {
                if (!StringUtil.isDigitSingleDot(upValue)) {
                    // Only the upper field is cleared on this error; its watcher then turns the
                    // upper switch off.
                    upEdit.setText("");
                    showMessage("报警值不超过一位小数");
                    return;
                }
                needReport = false;
            }
        } else {
            if (upSwitchbutton.isChecked()) {
                showMessage("请输入上限报警值");
                return;
            }
            needReport = true;
        }
        if (StringUtil.isNotBlank(downValue)) {
            if (!StringUtil.isDigits(downValue)) {
                showMessage("请输入正确的报警值");
                return;
            } else {
                if (!StringUtil.isDigitSingleDot(downValue)) {
                    showMessage("报警值不超过一位小数");
                    return;
                }
            }
        } else {
            if (downSwitchbutton.isChecked()) {
                showMessage("请输入下限报警值");
                return;
            } else {
                // Reached only when both fields are blank and both switches are off.
                if (needReport) {
                    showMessage("请输入报警值");
                    return;
                }
            }
        }
        // Compares the values as numbers and rejects equal limits too; for example, upper 5.0 with
        // lower 5.0 fails.
        if (StringUtil.isNotBlank(upValue)
                && StringUtil.isNotBlank(downValue)
                && (StringUtil.toDigits(upValue) <= StringUtil.toDigits(downValue))) {
            showMessage("报警值的上限必须高于下限");
            return;
        }

        HttpClient httpClient = HttpClient.getInstance();
        HttpParams httpParams = new HttpParams();
        httpParams.put("system_id", system_id);
        httpParams.put("param_id", paramater_id);
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        // The limits go as trimmed text, possibly empty, while enable_alarm carries the switch
        // states; a field can hold a value while its switch is off.
        httpParams.put("enable_alarm", getAlarmEnableStatus());
        httpParams.put("upper_limit", upValue);
        httpParams.put("lower_limit", downValue);
        httpClient.get(Domain.getUrl("/alarm/set-alarm-setting-by-param"), httpParams, new HttpCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode updateMode) {
                if (updateMode != null && updateMode.success()) {
                    // Notifies subscribers of the "event_alarm_param_set" tag before the screen
                    // closes.
                    EventBus.getDefault().post("设置成功", "event_alarm_param_set");
                    ToastUtil.showMessage("设置成功");
                    finish();
                } else {
                    String message = "";
                    if (updateMode != null) {
                        message = updateMode.getMessage();
                    }
                    // On failure the screen stays open, so the user can correct the values and
                    // send again.
                    ToastUtil.showError(message, "设置失败");
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable exception) {
                ToastUtil.showError(strMsg, "设置失败");
            }
        });
    }

    /**
     * Retry action for the error view: it repeats the fetch with the same ids.
     */
    private View.OnClickListener reloadListener = v -> getConfigData();

    /**
     * Taps on the two switches also reach this method but do nothing here; only the OK button
     * submits.
     */
    @OnClick({R.id.up_switchbutton, R.id.down_switchbutton, R.id.button_ok})
    public void onClick(View view) {
        if (view.getId() == R.id.button_ok) {
            updateConfigData();
        }
    }
}

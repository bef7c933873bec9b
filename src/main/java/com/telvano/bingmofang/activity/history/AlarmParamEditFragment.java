/*
 * Shows a full-screen dialog for editing one parameter's alarm: an upper and a lower limit, each
 * with an on/off switch, and an alarm level picked from a wheel that the parent AlarmLevelFragment
 * provides. On view creation it reads the system, parameter and company ids from the arguments and
 * loads the current setting from /alarm/get-alarm-setting-by-param into the fields. OK validates
 * the input and sends it to /alarm/set-alarm-setting-by-param. The ids, the inherited alarm_level
 * and the two switch states are the state shared by load and save. A successful save posts an
 * event tagged event_alarm_param_set and closes the dialog.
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
import android.widget.TextView;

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

public class AlarmParamEditFragment extends AlarmLevelFragment {

    @BindView(R.id.up_edit)
    EditText upEdit;
    @BindView(R.id.up_switch_button)
    SwitchButton upSwitchButton;
    @BindView(R.id.down_edit)
    EditText downEdit;
    @BindView(R.id.down_switch_button)
    SwitchButton downSwitchButton;
    @BindView(R.id.up_edit_unit)
    TextView upEditUnit;
    @BindView(R.id.down_edit_unit)
    TextView downEditUnit;
    @BindView(R.id.wheel_ll)
    LinearLayout wheelLl;
    @BindView(R.id.level_tv)
    BmfTextView levelTv;
    @BindView(R.id.select_level_ll)
    LinearLayout selectLevelLl;

    /**
     * Request keys read from the arguments in onViewCreated; both the load and the save send them
     * unchanged.
     */
    private String systemId;
    private String paramId;
    private String companyId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_param_edit_dialog, container, false);
        // The unbinder is kept so onDestroyView can release the bound views, after which every
        // @BindView field is null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists. A transparent window background and match-parent size let
        // the layout's own background fill the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    Unbinder unbinder;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Drawable drawable = getResources().getDrawable(R.drawable.button_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() * 3 / 5, //设置图片大小
                drawable.getMinimumHeight() * 3 / 5);
        initEditChangeListener();

        Bundle bundle = getArguments();
        // Without arguments there is no parameter to load, so the dialog closes; the level picker
        // below is still initialised.
        if (bundle != null) {
            systemId = bundle.getString("_system_id");
            paramId= bundle.getString("_param_id");
            companyId = bundle.getString("_company_id");
            getConfigData();
        }else {
            dismissAllowingStateLoss();
        }
        initAlarmLevelPicker(wheelLl);
    }

    @Override
    protected void onDismissCallback() {
        // After the parent handles the dismissal, the wheel container is hidden again, undoing the
        // VISIBLE set in onClick.
        super.onDismissCallback();
        wheelLl.setVisibility(View.GONE);
    }

    @Override
    protected void onOptionsSelectCallback(AlarmLevelMode.DataBean result) {
        super.onOptionsSelectCallback(result);
        levelTv.setText(result.getAlarm_level_name());
        // Levels 1, 2 and 3 map to the serious, normal and slight backgrounds; any other level
        // leaves the previous background in place.
        if (result.getAlarm_level() == 1) {
            selectLevelLl.setBackgroundResource(R.drawable.bg_level_serious);
        } else if (result.getAlarm_level() == 2) {
            selectLevelLl.setBackgroundResource(R.drawable.bg_level_normal);
        } else if (result.getAlarm_level() == 3) {
            selectLevelLl.setBackgroundResource(R.drawable.bg_level_slight);
        }
    }

    @OnClick({R.id.button_cancel, R.id.button_ok, R.id.select_level_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.button_ok:
                updateConfigData();
                break;
            case R.id.select_level_ll:
                // The level list is loaded lazily. With no cached levels this tap only calls
                // loadAlarmLevel and does not show the wheel here; once alarmLevelBeans is filled,
                // a tap opens the wheel directly.
                if (alarmLevelBeans == null || alarmLevelBeans.size() == 0) {
                    loadAlarmLevel();
                } else {
                    wheelLl.setVisibility(View.VISIBLE);
                    levelPickerView.show();
                }
                break;
        }
    }

    private void initEditChangeListener(){
        upEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing keeps the switch in step with the text: a value StringUtil.isDigits
                // accepts turns the upper limit on, and anything else turns it off.
                if (StringUtil.isDigits(s.toString())){
                    upSwitchButton.setChecked(true);
                }else {
                    upSwitchButton.setChecked(false);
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
                if (StringUtil.isDigits(s.toString())){
                    downSwitchButton.setChecked(true);
                }else {
                    downSwitchButton.setChecked(false);
                }
            }
        });
        // The switch only recolours the text, dark when the limit is on and hint-coloured when
        // off, so a disabled value stays visible.
        upSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                upEdit.setTextColor(getResources().getColor(R.color.font_black));
            }else {
                upEdit.setTextColor(getResources().getColor(R.color.edit_hint));
            }
        });
        downSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                downEdit.setTextColor(getResources().getColor(R.color.font_black));
            }else {
                downEdit.setTextColor(getResources().getColor(R.color.edit_hint));
            }
        });
    }

    /**
     * Given to initEmptyViewWithTips on load errors as a retry action that re-runs getConfigData.
     */
    private View.OnClickListener reloadListener = view -> {
        getConfigData();
    };

    private void getConfigData() {
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("system_id", systemId);
        params.put("param_id", paramId);
        params.put("company_id", companyId);
        params.put("token", CookieUtil.getToken());
        httpClient.get(Domain.getUrl("/alarm/get-alarm-setting-by-param"), params, new HttpCallBack<AlarmQueryMode>() {
            @Override
            public void onStarted() {
                // Network callbacks can arrive after the dialog is detached, so each one returns
                // early then and never touches the views or resources of a removed fragment.
                if (!isAdded()) {
                    return;
                }
                showLoadingDialog();
            }

            @Override
            public void onSuccess(AlarmQueryMode queryMode) {
                if (!isAdded()) {
                    return;
                }
                // A null body, or one that reports failure, is handled like a network failure: the
                // spinner is hidden and the server message, or an empty string, goes to the error
                // toast.
                if (queryMode == null || !queryMode.success()) {
                    String errorMsg = queryMode != null ? queryMode.getMessage() : "";
                    hideLoadingDialog();
                    initEmptyViewWithTips(errorMsg, reloadListener);
                    return;
                }
                AlarmQueryMode.AlarmQuery queryData = queryMode.getData();
                setConfigData(queryData);
                hideLoadingDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Throwable exception) {
                if (!isAdded()) {
                    return;
                }
                hideLoadingDialog();
                initEmptyViewWithTips(errorMsg, reloadListener);
            }
        });
    }


    private void setConfigData(AlarmQueryMode.AlarmQuery queryData){
        if(queryData!=null){
            // Setting the text fires the watchers above, which set the switches from the text. The
            // enable_alarm switch further down runs afterwards and overrides them, so the server's
            // enabled state wins. If the order were reversed, the text would decide instead.
            upEdit.setText(TextUtils.isEmpty(queryData.getUpper_limit())?"":StringUtil.keepOneDot(queryData.getUpper_limit()));
            downEdit.setText(TextUtils.isEmpty(queryData.getLower_limit())?"":StringUtil.keepOneDot(queryData.getLower_limit()));
            upEditUnit.setText(TextUtils.isEmpty(queryData.getUnit())?"":queryData.getUnit());
            downEditUnit.setText(TextUtils.isEmpty(queryData.getUnit())?"":queryData.getUnit());
            selectLevelLl.setVisibility(View.VISIBLE);
            levelTv.setText(queryData.getAlarm_level_name());
            // Stored in the inherited alarm_level, so a save made without opening the picker sends
            // the loaded level back.
            alarm_level = queryData.getAlarm_level();
            if (queryData.getAlarm_level() == 1) {
                selectLevelLl.setBackgroundResource(R.drawable.bg_level_serious);
            } else if (queryData.getAlarm_level() == 2) {
                selectLevelLl.setBackgroundResource(R.drawable.bg_level_normal);
            } else if (queryData.getAlarm_level() == 3) {
                selectLevelLl.setBackgroundResource(R.drawable.bg_level_slight);
            }
            // enable_alarm packs both switches: 1 is upper only, 2 is lower only, 3 is both and 0
            // is neither. Any other value leaves the switches as the watchers set them.
            switch (queryData.getEnable_alarm()){
                case 0:
                    upSwitchButton.setCheckedImmediately(false);
                    downSwitchButton.setCheckedImmediately(false);
                    break;
                case 1:
                    upSwitchButton.setCheckedImmediately(true);
                    downSwitchButton.setCheckedImmediately(false);
                    break;
                case 2:
                    upSwitchButton.setCheckedImmediately(false);
                    downSwitchButton.setCheckedImmediately(true);
                    break;
                case 3:
                    upSwitchButton.setCheckedImmediately(true);
                    downSwitchButton.setCheckedImmediately(true);
                    break;
            }

        }

    }


    /**
     * Shows the message through ToastUtil.showError, with the server_request_fail string as its
     * second argument.
     */
    public void initEmptyViewWithTips(CharSequence it, View.OnClickListener clickListener) {
        ToastUtil.showError(it, getString(R.string.server_request_fail));
    }

    /**
     * Inverse of the decoding in setConfigData: upper counts 1 and lower counts 2. Upper on with
     * lower off gives 1, and both on gives 3.
     */
    private int getAlarmEnableStatus(){
        if(upSwitchButton.isChecked()){
            if (downSwitchButton.isChecked()){
                return 3;
            }else {
                return 1;
            }
        }else {
            if (downSwitchButton.isChecked()){
                return 2;
            }else {
                return 0;
            }
        }
    }
    private void updateConfigData(){
        String upStr = upEdit.getText().toString().trim();
        String downStr = downEdit.getText().toString().trim();
        // A limit is required only while its switch is on. An empty field whose switch is off
        // passes and is sent as an empty string.
        if (upSwitchButton.isChecked() && TextUtils.isEmpty(upStr)){
            showToast("请输入上限值");
            return;
        }
        if (downSwitchButton.isChecked() && TextUtils.isEmpty(downStr)){
            showToast("请输入下限值");
            return;
        }
        // The format is checked with StringUtil.isDigitSingleDot, and only for non-empty values
        // whose switch is on. A rejected upper or lower value stops the save with one shared
        // message.
        if ((!TextUtils.isEmpty(upStr) && !StringUtil.isDigitSingleDot(upStr) && upSwitchButton.isChecked())
            || (!TextUtils.isEmpty(downStr) && !StringUtil.isDigitSingleDot(downStr) && downSwitchButton.isChecked())){
            showToast("报警值不超过一位小数");
            return;
        }
        HttpClient httpClient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        params.put("token", CookieUtil.getToken());
        params.put("system_id", systemId);
        params.put("param_id", paramId);
        // Both limits are sent whatever the switches say, and enable_alarm tells the server which
        // of them apply.
        params.put("enable_alarm", getAlarmEnableStatus());
        params.put("upper_limit", upStr);
        params.put("lower_limit", downStr);
        params.put("alarm_level", alarm_level);
        httpClient.get(Domain.getUrl("/alarm/set-alarm-setting-by-param"), params, new HttpCallBack<BaseMode>() {
            @Override
            public void onSuccess(BaseMode baseMode) {
                if (!isAdded()) {
                    return;
                }
                // A failed response keeps the dialog open with the entered values. The server
                // message and a fixed failure text go to ToastUtil.showError.
                if (baseMode == null || !baseMode.success()) {
                    String errorMsg = baseMode != null ? baseMode.getMessage() : "";
                    ToastUtil.showError(errorMsg, "设置失败");
                    return;
                }
                // Subscribers to the event_alarm_param_set tag are notified before the dialog
                // closes, so other screens learn that the setting changed.
                EventBus.getDefault().post("设置成功","event_alarm_param_set");
                ToastUtil.showMessage("设置成功");
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, Throwable exception) {
                if (!isAdded()) {
                    return;
                }
                // Transport failures also leave the dialog open with the entered values intact.
                ToastUtil.showError(errorMsg, "设置失败");
            }
        });
    }


}

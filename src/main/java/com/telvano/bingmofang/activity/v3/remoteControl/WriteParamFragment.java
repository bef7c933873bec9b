/*
 * A dialog that shows one remote-control parameter and lets the user edit its value. When the view
 * is created it reads the parameter bean and the current value from the arguments, then fills in
 * the name, an optional default-value line and a range line built from the parameter's min/max
 * JSON. The OK button does not contact the server itself: it posts the typed value on the EventBus
 * under the tag "event_write_param" and closes. The WriteParamView callbacks cover a write/result
 * exchange with the server: a successful write reply starts a 12-second CountDownTimer that polls
 * the result endpoint once a second, and the isLocalTimeOut flag lets a late single-shot result be
 * ignored.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.WriteParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.WriteParameterResultMode;
import com.telvano.bingmofang.event.WriteParamEvent;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.remoteControl.WriteParameterPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.EditTextUtil;
import com.telvano.bingmofang.views.v3.remoteControl.WriteParamView;
import com.rengwuxian.materialedittext.MaterialEditText;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class WriteParamFragment extends Leng360DialogFragment implements WriteParamView {


    @BindView(R.id.range_tv)
    BmfTextView rangeTv;
    @BindView(R.id.default_value_tv)
    BmfTextView defaultValueTv;
    @BindView(R.id.param_value_tv)
    MaterialEditText paramValueTv;
    @BindView(R.id.param_name_tv)
    BmfTextView paramNameTv;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    private WriteParameterPresenter presenter;
    /**
     * The poll request currently in flight, kept so each new tick can cancel it before sending the
     * next one.
     */
    private Call call = null;
    private CountDownTimer countDownTimer;
    /**
     * Becomes true once the local 12-second timer in writeParameterResult fires, and is reset to
     * false on each new call there.
     */
    private boolean isLocalTimeOut;

    private RemoteControlParameterMode.DataBean parameter;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every edit, including the setText in onViewCreated (the watcher is added
            // before it) and the clear done by the delete button.
            EditTextUtil.keepTwoDecimals(paramValueTv, 10);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_control_write_param, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() exists by this point, so the window can be given a transparent background
        // and stretched to full screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new WriteParameterPresenter();
        presenter.attachView(this);
        paramValueTv.addTextChangedListener(textWatcher);

        Bundle bundle = getArguments();
        if (bundle != null){
            // If "bundle_param" is missing, parameter is null and the next line throws.
            parameter = bundle.getParcelable("bundle_param");
            String paramValue = bundle.getString("bundle_param_value");

            paramNameTv.setText(parameter.getParameter_name());
            paramValueTv.setText(paramValue);

            defaultValueTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(parameter.getDefault_value())) {
                defaultValueTv.setVisibility(View.VISIBLE);
                defaultValueTv.setText("默认值:" + parameter.getDefault_value());
            }

            String minValue = "" ;
            String maxValue = "" ;
            // Both lookups below also check jsonObject for null, so a range string that parses to
            // no object just leaves min and max empty.
            JSONObject jsonObject = JSONObject.parseObject(parameter.getRangle_value());
            StringBuilder stringBuilder = new StringBuilder();
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("min")))
                minValue = jsonObject.getString("min");
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("max")))
                maxValue = jsonObject.getString("max");

            // For example, {"min":"0","max":"50"} gives the label range[0,50], only "min":"5"
            // gives range[5], and no bounds leave the builder empty so the label stays hidden.
            if (!TextUtils.isEmpty(minValue) && !TextUtils.isEmpty(maxValue)) {
                stringBuilder.append("范围[").append(minValue).append(",").append(maxValue).append("]");
            } else if (!TextUtils.isEmpty(minValue)) {
                stringBuilder.append("范围[").append(minValue).append("]");
            } else if (!TextUtils.isEmpty(maxValue)) {
                stringBuilder.append("范围[").append(maxValue).append("]");
            }

            rangeTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                rangeTv.setVisibility(View.VISIBLE);
                rangeTv.setText(stringBuilder.toString());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reached through the listeners set up in WriteParamFragment_ViewBinding. Any id other than
     * the three buttons falls through to default and does nothing.
     */
    @OnClick({R.id.button_cancel, R.id.button_delete, R.id.button_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_ok:
                String paramValue = paramValueTv.getText().toString();
                // The check is for an empty string only, so whitespace counts as a value.
                if (TextUtils.isEmpty(paramValue)){
                    showToast("请输入参数值");
                    return;
                }
                WriteParamEvent event = new WriteParamEvent() ;
                event.paramValue = paramValue;
                // Only subscribers registered for this exact tag receive the value.
                EventBus.getDefault().post(event , "event_write_param");
                // The state-loss variant avoids the exception that a plain dismiss throws after
                // the host has saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.button_delete:
                paramValueTv.setText("");
                break;
            case R.id.button_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void writeParameter() {
        String paramValue = paramValueTv.getText().toString();

        if (TextUtils.isEmpty(paramValue)){
            showToast("请输入参数值");
            return;
        }

        // An empty entry has already returned above with a prompt, so the loading dialog only
        // appears for a request that is actually sent.
        showLoadingDialog("");
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("parameter_id", parameter.getParameter_id());
        params.put("parameter_value", paramValue);

        presenter.writeParameter(params);
    }

    private void writeParameterResult() {
        isLocalTimeOut = false ;

        // If 12 s pass first, the callback sets isLocalTimeOut, which makes
        // writeParameterResultCallback drop a reply that arrives later.
        showLoadingDialogTimer(12000 ,() -> {
            showToast("设置超时");
            isLocalTimeOut = true ;
            dismissAllowingStateLoss();
        });

        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("parameter_id", parameter.getParameter_id());

        presenter.writeParameterResult(params);
    }

    @Override
    public void writeParameterCallback(WriteParameterMode mode) {
        // A reply can arrive after the fragment has been detached. Touching the UI then would
        // fail, so it is dropped.
        if (!isAdded()){
            return;
        }

        String failMessage = "设置失败" ;
        if (mode == null){
            showToast(failMessage);
            return;
        }
        if (mode.success()) {
            showLoadingDialog("设置中(12)");
            // Poll the write result once per second for up to 12 seconds
            countDownTimer = new CountDownTimer(12000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division of the remaining time: 11,960 ms shows 11.
                    setLoadingText("设置中(" + millisUntilFinished / 1000 + ")");

                    HttpParams params = new HttpParams();
                    params.put("token", CookieUtil.getToken());
                    params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                    params.put("parameter_id", parameter.getParameter_id());
                    HttpClient client = HttpClient.getInstance();
                    // Cancelling the previous call keeps at most one poll outstanding, so a slow
                    // reply from an earlier tick cannot overlap a newer one.
                    if (call != null) call.cancel();
                    call = client.get(Domain.getUrl("remotectrl/write-parameter-result"), params, new HttpCallBack<WriteParameterResultMode>() {
                        @Override
                        public void onStarted() {

                        }

                        @Override
                        public void onStopped() {

                        }

                        @Override
                        public void onSuccess(WriteParameterResultMode mode) {
                            // The first reply of any kind stops the polling, even one that reports
                            // failure.
                            countDownTimer.cancel();
                            if (mode == null || !mode.success() || mode.getData() == null) {
                                showToast(mode == null || TextUtils.isEmpty(mode.getMessage()) ? "设置失败" : mode.getMessage());
                                dismissAllowingStateLoss();
                                return;
                            }
                            // Only the first entry is read. An empty data list would throw here.
                            WriteParameterResultMode.DataBean data = mode.getData().get(0);
                            if (data.getDirective_status() == 0) {//0：指令执行成功
                                showToast("设置成功");
                                dismissAllowingStateLoss();
                            } else if (data.getDirective_status() == -2) {//-2：系统超时退出
                                showToast("设置超时");
                                dismissAllowingStateLoss();
                            } else {
                                showToast("设置失败");
                                dismissAllowingStateLoss();
                            }
                        }

                        // A failed poll is ignored, and the next tick simply sends another
                        // request.
                        @Override
                        public void onFailed(int errorno, String strMsg, Throwable error) {
                        }
                    });
                }

                @Override
                public void onFinish() {
                    showToast("设置超时");
                    hideLoading();
                }
            }.start();
        } else {
            // This status opens the identity validation screen instead of showing a toast, and the
            // dialog stays open.
            if ("-1002".equals(mode.getStatus())) {
                Intent intent = new Intent(getContext(), ActValidateIdentity.class);
                startActivity(intent);
            } else {
                showToast(TextUtils.isEmpty(mode.getMessage()) ? failMessage : mode.getMessage());
            }
        }
    }

    @Override
    public void writeParameterResultCallback(WriteParameterResultMode mode) {
        if (!isAdded()){
            return;
        }

        // The local timer has already shown the timeout toast and dismissed the dialog, so this
        // late reply is ignored.
        if (isLocalTimeOut){
            return;
        }

        String failMessage = "设置失败" ;
        // A null mode or a missing message falls back to the generic failure text.
        if (mode == null || !mode.success() || mode.getData() == null) {
            showToast(mode == null || TextUtils.isEmpty(mode.getMessage()) ? failMessage : mode.getMessage());
            dismissAllowingStateLoss();
            return;
        }
        WriteParameterResultMode.DataBean data = mode.getData().get(0);
        if (data.getDirective_status() == 0) {//0：指令执行成功
            showToast("设置成功");
            dismissAllowingStateLoss();
        } else if (data.getDirective_status() == -2) {//-2：系统超时退出
            showToast("设置超时");
            dismissAllowingStateLoss();
        } else {
            showToast("设置失败");
            dismissAllowingStateLoss();
        }
    }

    /**
     * Also called from the poll timer's onFinish to close the loading dialog.
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {

    }

}

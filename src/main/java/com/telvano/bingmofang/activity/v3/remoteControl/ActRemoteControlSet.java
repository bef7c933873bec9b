/*
 * Shows one remote-control parameter of a system: its current value, last update time and a paged
 * history of directive records. It also lets a permitted user read the live value and write a new
 * one. Records load through a chain: loadData asks for the project permission, whose callback
 * requests the directive list, whose callback appends a page of up to 20 rows. Pressing the button
 * checks a captcha status and requests a read, then polls the read result once a second for about
 * 12 seconds; a finished read opens an enum picker or a WriteParamFragment. A chosen value is
 * written and the write result is polled the same way, and both polls share the countDownTimer and
 * call fields.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.v3.remoteControl.RemoteControlRecordAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.remoteControl.DirectiveMode;
import com.telvano.bingmofang.bean.v3.remoteControl.ReadParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.ReadParameterResultMode;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.WriteParameterMode;
import com.telvano.bingmofang.bean.v3.remoteControl.WriteParameterResultMode;
import com.telvano.bingmofang.event.WriteParamEvent;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.remoteControl.RemoteControlSetPresenter;
import com.telvano.bingmofang.presenter.v3.remoteControl.WriteParameterPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.FastClickUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.v3.remoteControl.RemoteControlSetView;
import com.telvano.bingmofang.views.v3.remoteControl.WriteParamView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the view for two presenters: RemoteControlSetPresenter answers the permission, record
 * list, captcha and read requests, and WriteParameterPresenter answers the write request.
 */
public class ActRemoteControlSet extends Leng360Activity implements RemoteControlSetView, WriteParamView {

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.value_tv)
    BmfBoldTextView valueTv;
    @BindView(R.id.unit_tv)
    BmfBoldTextView unitTv;
    @BindView(R.id.update_time_tv)
    BmfTextView updateTimeTv;
    @BindView(R.id.record_rv)
    RecyclerView recordRv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.remote_control_btn)
    BmfBoldTextView remoteControlBtn;
    private RemoteControlSetPresenter presenter;
    private WriteParameterPresenter writeParameterPresenter;
    /**
     * Parameter taken from the intent; every request and display step reads it, and a confirmed
     * write updates its current value in place.
     */
    private RemoteControlParameterMode.DataBean parameter;
    private String system_id;
    private String project_id;
    /**
     * Shared by the read and write polls; starting either poll replaces this reference, and
     * onDestroy cancels whichever one it holds.
     */
    private CountDownTimer countDownTimer;
    /**
     * The single poll request in flight; each tick cancels it before issuing the next, so polls
     * never overlap, and the timeout and onDestroy cancel it too.
     */
    private Call call = null;
    /**
     * Raw value being edited: set from the read result, replaced by the picker's chosen key or by
     * an event's value, then sent by writeParameter.
     */
    private String paramValue;
    /**
     * A value of 2 blocks the remote control button; it starts at 2 in onCreate and is replaced by
     * the server's perm whenever a permission reply succeeds.
     */
    private int project_permission;
    private RemoteControlRecordAdapter remoteControlRecordAdapter;
    /**
     * Zero-based page sent with the record list request; it advances only after a full page of 20
     * and goes back to 0 for a reload or a failure.
     */
    private int pageIndex;
    private List<DirectiveMode.DataBean.ListBean> dataBeans;
    /**
     * True when the current load started at page 0, so the list callback clears the old rows
     * before appending the new ones.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control_set);
        ButterKnife.bind(this);
        // Registered so writeParamCallback receives event_write_param events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setTitleBackgroundColor(getResources().getColor(R.color.theme_color));
        setTitleTextColor(getResources().getColor(R.color.font_white));
        setTitleSubTextColor(getResources().getColor(R.color.font_white));

        presenter = new RemoteControlSetPresenter();
        presenter.attachView(this);

        writeParameterPresenter = new WriteParameterPresenter();
        writeParameterPresenter.attachView(this);

        // Starts with the blocking value, so a click before the permission reply arrives shows the
        // no-permission tip.
        project_permission = 2;
        Bundle bundle = getIntent().getExtras();
        // Without extras, none of the fields, list setup or loading below happen.
        if (bundle != null) {
            project_id = bundle.getString("bundle_project_id");
            system_id = bundle.getString("bundle_system_id");
            parameter = bundle.getParcelable("bundle_param");
            setTitle(parameter.getParameter_name());
            // The button is shown only when neither rw_status nor owner_auth is 0 or 1.
            if (parameter.getRw_status() == 0 || parameter.getRw_status() == 1 || parameter.getOwner_auth() == 0 || parameter.getOwner_auth() == 1) {
                remoteControlBtn.setVisibility(View.GONE);
            } else {
                remoteControlBtn.setVisibility(View.VISIBLE);
            }
            showParameterInfo();

            // Pull-to-refresh is off. Only load-more is wired, and it calls loadData(false) with
            // the current pageIndex, so the next page is fetched without the full-screen loading
            // view.
            refreshSrl.setEnableRefresh(false);
            refreshSrl.setOnLoadMoreListener(refreshLayout -> loadData(false));

            dataBeans = new ArrayList<>();
            remoteControlRecordAdapter = new RemoteControlRecordAdapter(this, dataBeans);
            recordRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            recordRv.setAdapter(remoteControlRecordAdapter);
            pageIndex = 0;
            // The first load starts at page 0 and shows the full-screen loading view.
            loadData(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any running poll so no further tick sends a request after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.theme_color);
    }

    @OnClick(R.id.remote_control_btn)
    public void onViewClicked() {
        // Repeated taps inside FastClickUtil's window are ignored.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (project_permission == 2) {
            showTipsDialog(getString(R.string.alarm_no_permission));
            return;
        }
        // The loading dialog stays up through the captcha check and the read request; each failure
        // branch downstream hides it.
        showLoadingDialog();
        checkCaptchaStatus();
    }

    /**
     * Receives values posted on EventBus with tag event_write_param and writes them straight away,
     * without going through the picker path.
     */
    @Subscriber(tag = "event_write_param")
    public void writeParamCallback(WriteParamEvent event) {
        paramValue = event.paramValue;
        writeParameter(paramValue);
    }

    @Override
    public void getProjectPermCallback(ProjectPermMode mode) {
        // A successful reply stores the permission and continues the chain with the record list at
        // the current pageIndex. A null, failed or dataless reply shows the error view, whose
        // retry restarts from page 0.
        if (mode != null && mode.success() && mode.getData() != null) {
            project_permission = mode.getData().getPerm();
            getDirectiveList();
        } else {
            pageIndex = 0;
            if (mode == null || !mode.success() || mode.getData() == null) {
                bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageIndex = 0;
                        loadData(true);
                    }
                });
            }

        }
    }

    @Override
    public void getDirectiveListCallback(DirectiveMode mode) {
        // Both the refresh and load-more indicators are finished first, so neither spinner is left
        // running whatever the outcome.
        bodyLayout.hideEmptyContentView();
        refreshSrl.finishRefresh();
        refreshSrl.finishLoadMore();
        if (mode != null && mode.success()) {
            if (isRefresh) {
                dataBeans.clear();
            }
            List<DirectiveMode.DataBean.ListBean> list = mode.getData().getList();
            if (list != null && list.size() > 0) {
                dataBeans.addAll(list);
                remoteControlRecordAdapter.notifyDataSetChanged();
                // Example: a first page of 20 rows moves pageIndex to 1, so load-more asks for
                // page 1. A later page of 7 rows is appended, pageIndex stays put and load-more is
                // closed.
                if (list.size() >= 20) {
                    pageIndex += 1;
                } else {
                    refreshSrl.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty page ends load-more; if it came from a refresh the rows were already
                // cleared, so the no-data text replaces the list.
                refreshSrl.finishLoadMoreWithNoMoreData();
            }
            refreshSrl.setVisibility(dataBeans.size() == 0 ? View.GONE : View.VISIBLE);
            noDataTv.setVisibility(dataBeans.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            // On failure the paging restarts, and the error view's retry reloads from page 0 with
            // the loading view.
            pageIndex = 0;
            bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, getString(R.string.load_failed), getString(R.string.network_error_tip), view -> {
                pageIndex = 0;
                loadData(true);
            });
        }
    }

    @Override
    public void readParameterCallback(ReadParameterMode mode) {
        // A successful read request starts polling; otherwise the loading dialog is replaced by
        // the server message or a generic failure tip.
        if (mode != null && mode.success()) {
            showLoadingDialog("获取中(12)", false);
            // Poll the read result once per second until it completes or times out
            countDownTimer = new CountDownTimer(12000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer seconds left, used for the countdown text; for example, 11,400 ms
                    // remaining shows 11.
                    long millis = millisUntilFinished / 1000;
                    setLoadingText("获取中(" + millis + ")");
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("token", CookieUtil.getToken());
                    httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                    httpParams.put("parameter_id", parameter.getParameter_id());
                    HttpClient client = HttpClient.getInstance();
                    if (call != null) {
                        call.cancel();
                    }

                    call = client.get(Domain.getUrl("remotectrl/read-parameter-result"), httpParams, new HttpCallBack<ReadParameterResultMode>() {
                        @Override
                        public void onStarted() {

                        }

                        @Override
                        public void onSuccess(ReadParameterResultMode mode) {
                            if (mode != null && mode.success() && mode.getData() != null) {
                                ReadParameterResultMode.DataBean dataBean = mode.getData();
                                // The status is compared as a string here. "0" ends with the value
                                // dialog, "-2" and "-1" end with a toast, and any other status
                                // leaves the timer running so the next tick polls again.
                                if ("0".equals(dataBean.getDirective_status())) {
                                    hideLoading();
                                    countDownTimer.cancel();
                                    showWriteParamDialog(mode);
                                } else if ("-2".equals(dataBean.getDirective_status())) {
                                    hideLoading();
                                    countDownTimer.cancel();
                                    showToast("获取超时");
                                } else if ("-1".equals(dataBean.getDirective_status())) {
                                    hideLoading();
                                    countDownTimer.cancel();
                                    showToast(TextUtils.isEmpty(dataBean.getDirective_errmsg()) ? "获取失败:" : dataBean.getDirective_errmsg());
                                }
                            } else {
                                hideLoading();
                                countDownTimer.cancel();
                                showToast(mode != null && !TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() : "获取失败");
                            }
                        }

                        @Override
                        public void onFailed(int errcode, String desc, Throwable throwable) {
                            // A transport failure on any single poll stops the whole countdown
                            // rather than retrying on the next tick.
                            countDownTimer.cancel();
                            hideLoading();
                            showToast("获取失败");
                        }

                        @Override
                        public void onStopped() {

                        }
                    });


                }

                @Override
                public void onFinish() {
                    // Reached only if no final status arrived before the countdown ended; the
                    // pending request is cancelled before the timeout toast appears.
                    if (call != null) {
                        call.cancel();
                    }
                    showToast("获取超时");
                    hideLoading();
                }
            }.start();
        } else {
            hideLoadingDialog();
            showTipsDialog(mode != null && !TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() : "获取失败");
        }

    }

    @Override
    public void readParameterResultCallback(ReadParameterResultMode mode) {
        hideLoadingDialog();
        if (mode != null && mode.success() && mode.getData() != null) {
            showWriteParamDialog(mode);
        } else {
            showTipsDialog(mode != null && !TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() : "获取失败");
        }
    }

    @Override
    public void checkCaptchaStatusCallback(BaseMode mode) {
        // On success the read request is sent with the token, company id and parameter id; the
        // loading dialog from the click stays up until readParameterCallback.
        if (mode != null && mode.success()) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", CookieUtil.getToken());
            httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            httpParams.put("parameter_id", parameter.getParameter_id());
            presenter.readParameter(httpParams);
        } else {
            hideLoading();
            // Status -1002 asks whether to validate identity instead of showing the server
            // message.
            if (mode != null && mode.getStatus().equals("-1002")) {
                showValidateDialog();
            } else {
                showTipsDialog(mode != null && !TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() : "获取失败");
            }
        }
    }

    private void showValidateDialog() {
        // When the app config is missing, a config fetch is started and no dialog appears for this
        // call.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }

        NormalDialog dialog = new NormalDialog(getContext());
        dialog
                .title("温馨提示")
                .style(1)
                .cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16)
                .titleLineHeight(0.2f);

        dialog.content(getString(R.string.validate_identity))
                .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.btnNum(2);
        dialog.btnText("取消", "去验证");
        // The first button only dismisses the dialog; the second dismisses it and opens
        // ActValidateIdentity.
        dialog.setOnBtnClickL(() -> dialog.dismiss(), () -> {
            dialog.dismiss();
            Intent intent = new Intent(getContext(), ActValidateIdentity.class);
            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * 展示弹窗
     */
    private void showWriteParamDialog(ReadParameterResultMode mode) {
        // Raw current value from the read result; it is also what gets written if the picked label
        // maps to no key.
        paramValue = String.valueOf(mode.getData().getParameter_value());
        // For enum parameters, rangle_value is read as a JSON object that maps raw value keys to
        // display labels.
        if (parameter.getRangle_type().equals("enum")) {
            JSONObject jsonObject = JSONObject.parseObject(parameter.getRangle_value());
            String currentSelectValue = "";
            String realSelectValue = "";
            boolean getValueSuccess = false;
            List<String> items = new ArrayList<>();
            if (!TextUtils.isEmpty(parameter.getRangle_value())) {
                if (jsonObject == null) {
                    return;
                }
                // Collects every label in key iteration order, noting the label of the current
                // value and the label of the default value.
                Iterator iterator = jsonObject.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (key.equals(paramValue)) {
                        realSelectValue = jsonObject.getString(key);
                        getValueSuccess = true;
                    }
                    if (key.equals(parameter.getDefault_value())) {
                        currentSelectValue = jsonObject.getString(key);
                    }
                    items.add(jsonObject.getString(key));
                }
                // A current value that is not a key is put first in the list as its raw text, so
                // it can still be preselected.
                if (!getValueSuccess) {
                    realSelectValue = paramValue;
                    items.add(0, String.valueOf(realSelectValue));
                }
            } else {
                if (String.valueOf(mode.getData().getParameter_value()).equals(parameter.getDefault_value())) {
                    currentSelectValue = String.valueOf(mode.getData().getParameter_value());
                }
                items.add(0, String.valueOf(mode.getData().getParameter_value()));
            }

            final JSONObject realObject = jsonObject;
            final List<String> realItems = items;
            // The picker callback maps the chosen label back to its key: with
            // {"0":"Off","1":"On"}, picking "Off" writes "0". A label with no key, such as a raw
            // value put at the front, leaves paramValue unchanged. With duplicate labels, the
            // first matching key wins.
            OptionsPickerView build = new OptionsPickerBuilder(ActRemoteControlSet.this, (options1, options2, options3, v) -> {
                // 返回的分别是三个级别的选中位置
                if (realObject != null) {
                    Iterator iterator = realObject.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        if (realObject.getString(key).equals(realItems.get(options1))) {
                            paramValue = key;
                            break;
                        }
                    }
                } else {
                    paramValue = realItems.get(options1);
                }

                writeParameter(paramValue);
            })
                    .setTitleText(TextUtils.isEmpty(currentSelectValue) ? "" : "默认值：" + currentSelectValue)
                    .build();
            build.setPicker(items);
            build.show();

            // Preselection runs after show and picks the first item equal to the current value's
            // label; if nothing matches, the picker keeps its initial position.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(realSelectValue)) {
                    build.setSelectOptions(i);
                    break;
                }
            }
        } else if (parameter.getRangle_type().equals("min-max")) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_param", parameter);
            bundle.putString("bundle_param_value", String.valueOf(paramValue));
            WriteParamFragment fragment = new WriteParamFragment();
            fragment.setCancelable(false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragment.setArguments(bundle);
            fragment.show(ft, fragment.getClass().getName());
        }
    }

    /**
     * 写入参数
     */
    private void writeParameter(String value) {
        // The loading dialog stays up until writeParameterCallback decides the outcome.
        showLoadingDialog("");
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("parameter_id", parameter.getParameter_id());
        httpParams.put("parameter_value", value);
        writeParameterPresenter.writeParameter(httpParams);
    }

    @Override
    public void writeParameterResultCallback(WriteParameterResultMode mode) {

    }

    @Override
    public void writeParameterCallback(WriteParameterMode mode) {
        if (mode != null) {
            if (mode.success()) {
                showLoadingDialog("设置中(12)", false);
                // Poll the write result once per second until it completes or times out
                countDownTimer = new CountDownTimer(12000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long millis = millisUntilFinished / 1000;
                        setLoadingText("设置中(" + millis + ")");
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("token", CookieUtil.getToken());
                        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                        httpParams.put("parameter_id", parameter.getParameter_id());
                        HttpClient client = HttpClient.getInstance();
                        if (call != null) {
                            call.cancel();
                        }

                        call = client.get(Domain.getUrl("remotectrl/write-parameter-result"), httpParams, new HttpCallBack<WriteParameterResultMode>() {
                            @Override
                            public void onStarted() {

                            }

                            @Override
                            public void onSuccess(WriteParameterResultMode mode) {
                                if (mode != null && mode.success() && mode.getData() != null) {
                                    // Only the first entry of the returned data list is checked.
                                    // An empty list means no result yet, so polling continues.
                                    if (mode.getData().isEmpty()) {
                                        return;
                                    }
                                    WriteParameterResultMode.DataBean dataBean = mode.getData().get(0);
                                    // Unlike the read poll, the status is an int here. 0 applies
                                    // the new value and reloads the records, -2 and -1 end with a
                                    // toast, and any other status keeps polling.
                                    if (dataBean.getDirective_status() == 0) {
                                        hideLoading();
                                        countDownTimer.cancel();
                                        showToast("设置成功");
                                        // Stores the confirmed value on the parameter so
                                        // showParameterInfo displays it, then reloads the records
                                        // from page 0 without the full-screen loading view.
                                        parameter.setCurrent_value(dataBean.getParameter_value());
                                        showParameterInfo();
                                        pageIndex = 0;
                                        loadData(false);

                                    } else if (dataBean.getDirective_status() == -2) {
                                        hideLoading();
                                        countDownTimer.cancel();
                                        showToast("设置超时");
                                    } else if (dataBean.getDirective_status() == -1) {
                                        hideLoading();
                                        countDownTimer.cancel();
                                        showToast(TextUtils.isEmpty(dataBean.getDirective_errmsg()) ? "设置失败:" : dataBean.getDirective_errmsg());
                                    }
                                } else {
                                    hideLoading();
                                    countDownTimer.cancel();
                                    // A missing or failed reply stops polling immediately and
                                    // shows the server message when there is one.
                                    showToast(mode != null && !TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() : "设置失败");
                                }
                            }

                            @Override
                            public void onFailed(int errcode, String desc, Throwable throwable) {
                                countDownTimer.cancel();
                                hideLoading();
                                showToast("设置失败");
                            }

                            @Override
                            public void onStopped() {

                            }
                        });


                    }

                    @Override
                    public void onFinish() {
                        if (call != null) {
                            call.cancel();
                        }
                        showToast("设置超时");
                        hideLoading();
                    }
                }.start();
            } else {
                hideLoading();
                // Status -1002 opens ActValidateIdentity directly, whereas the read path first
                // asks in a dialog.
                if ("-1002".equals(mode.getStatus())) {
                    Intent intent = new Intent(getContext(), ActValidateIdentity.class);
                    startActivity(intent);
                    return;
                }
                showToast(!TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() : "设置失败");
            }
        } else {
            hideLoading();
            showToast("设置失败");
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Every load, load-more included, asks for the permission first; the record list request goes
     * out only from that callback.
     */
    private void loadData(boolean show) {
        if (show) {
            bodyLayout.showLoadingView();
        }

        // Page 0 marks a refresh, and it re-enables load-more that an earlier short page had
        // closed.
        isRefresh = pageIndex == 0;
        if (isRefresh) {
            refreshSrl.resetNoMoreData();
        }

        getProjectPerm();
    }

    /**
     * Sends the account's mobile number with the token and company id; the reply goes to
     * checkCaptchaStatusCallback.
     */
    private void checkCaptchaStatus() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("mobile", CookieUtil.getAccount());
        httpParams.put("type", 9);
        presenter.checkCaptchaStatus(httpParams);
    }

    private void getProjectPerm() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("project_id", project_id);
        presenter.getProjectPerm(httpParams);
    }

    /**
     * Requests page pageIndex with page_size 20, the same size getDirectiveListCallback uses to
     * decide whether more pages exist.
     */
    private void getDirectiveList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("system_id", system_id);
        httpParams.put("parameter_id", parameter.getParameter_id());
        httpParams.put("directive_type", 1);
        httpParams.put("oper_type", "0,1");
        httpParams.put("page", pageIndex);
        httpParams.put("page_size", 20);
        httpParams.put("status", 0);
        presenter.getDirectiveList(httpParams);
    }

    private void showParameterInfo() {
        // For enum parameters, the stored value is shown through its label when it is a key of
        // rangle_value, and as raw text otherwise. With an empty rangle_value and a non-empty
        // value, both texts are left as they were.
        if (parameter.getRangle_type().equals("enum")) {
            if (TextUtils.isEmpty(parameter.getCurrent_value())) {
                valueTv.setText("--");
            } else if (!TextUtils.isEmpty(parameter.getRangle_value())) {
                boolean getValueSuccess = false;
                String value = parameter.getCurrent_value();
                JSONObject jsonObject = JSONObject.parseObject(parameter.getRangle_value());
                Iterator iterator = jsonObject.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (key.equals(value)) {
                        getValueSuccess = true;
                        valueTv.setText(jsonObject.getString(key));
                        unitTv.setText(parameter.getUnit());
                        break;
                    }
                }
                if (!getValueSuccess) {
                    valueTv.setText(value);
                    unitTv.setText(parameter.getUnit());
                }
            }
        } else {
            String value = parameter.getCurrent_value();
            // An empty value shows -- and leaves the unit text as it was.
            if (TextUtils.isEmpty(value)) {
                valueTv.setText("--");
            } else {
                valueTv.setText(value);
                unitTv.setText(parameter.getUnit());
            }
        }

        // value_time is in seconds, so it is multiplied by 1000 to get milliseconds; a value of 0
        // or less shows -- for the time.
        if (parameter.getValue_time() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(parameter.getValue_time() * 1000L);
            updateTimeTv.setText("最近更新于:" + CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            updateTimeTv.setText("最近更新于:--");
        }

    }

    private void showTipsDialog(String message) {
        // Uses the same config guard as showValidateDialog: the message is dropped when the config
        // is missing.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
            return;
        }

        NormalDialog dialog = new NormalDialog(getContext());
        dialog
                .title("温馨提示")
                .style(1)
                .cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.font_black))
                .titleTextSize(16)
                .titleLineHeight(0.2f);

        dialog.content(message)
                .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.btnNum(1);
        dialog.btnText("确定");
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}

/*
 * Base screen for history-curve views: it sets the subclass's layout, binds the bottom-bar views,
 * registers for EventBus events and gives the title bar an icon that toggles a tips popup.
 * Subclasses supply the layout id and implement getStatisticInfo, which is expected to fill
 * statisticInfoMode, the three ids and the tip strings. The bottom actions (alarm, focus, rename,
 * push receiving) read statisticInfoMode and do nothing while it has no data. Alarm setting either
 * opens a level picker, loading the levels over HTTP first, or opens an edit dialog fragment.
 * Focus changes are posted to the server and then reflected locally, while the EventBus
 * subscribers update the cached data and views after the dialogs report changes. An
 * "event_alarm_param_set" event makes the screen fetch its statistics again.
 */
package com.telvano.bingmofang.activity.history;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.event.EnableMessageEvent;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.utils.ToolUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Subclasses must override getContentViewId and implement getStatisticInfo; the actions below rely
 * on statisticInfoMode being filled by that method.
 */
public abstract class ActHistoryBase extends Leng360Activity {

    // 设置报警
    protected static final int BOTTOM_OP_TYPE_SET_ALARM = 1;
    // 删除/添加关注
    protected static final int BOTTOM_OP_TYPE_ADD_OR_DELETE_FOCUS = 2;
    // 编辑
    protected static final int BOTTOM_OP_TYPE_EDIT_NAME = 3;
    // 消息推送接收
    protected static final int BOTTOM_OP_TYPE_ENABLE_MESSAGE = 4;

    /**
     * These five fields are filled by ButterKnife.bind in onCreate; focusIv and setFocusTv change
     * after focus requests, and enableMessageIv changes after push-setting events.
     */
    @BindView(R.id.set_alarm_tv)
    TextView setAlarmTv;
    @BindView(R.id.set_focus_tv)
    TextView setFocusTv;
    @BindView(R.id.focus_iv)
    ImageView focusIv;
    @BindView(R.id.enable_message_tv)
    TextView enableMessageTv;
    @BindView(R.id.enable_message_iv)
    ImageView enableMessageIv;

    protected ActivityMode activityMode;

    /**
     * Set once, to the time when the activity object is created.
     */
    protected Calendar currentTime = Calendar.getInstance();

    /**
     * 历史曲线父界面的布局
     *
     * @return 布局 id，默认 0，由子类覆盖
     */
    public int getContentViewId() {
        // Subclasses override this; the layout must contain all five bound ids, because the
        // required lookups in ButterKnife.bind run right after setContentView.
        return 0;
    }

    /**
     * 获取历史曲线的参数信息，具体方法由子类实现
     */
    protected abstract void getStatisticInfo();

    /**
     * Not assigned in this class; the requests and dialog arguments below read these values as
     * they are.
     */
    protected String companyId;
    protected String systemId;
    protected String paramId;

    // 系统统计信息
    protected StatisticInfoMode statisticInfoMode;

    /**
     * Null means no tips popup exists; every dismissal resets it to null through the dismiss
     * listener.
     */
    private PopupWindow tipsPopupWindow = null;
    /**
     * Used as format arguments when the popup is built; an empty tipTemperature hides the
     * temperature row.
     */
    protected String tipProject;
    protected String tipSystem;
    protected String tipTemperature;

    /**
     * 报警级别
     */
    private List<AlarmLevelMode.DataBean> alarmLevelBeans;
    /**
     * Kept parallel to alarmLevelBeans: entry i is the display name of bean i, so a picker index
     * maps straight back to a bean.
     */
    private List<String> optionsItems;
    /**
     * Picker index of the last level set successfully in this screen (not the server's alarm_level
     * value); it starts at 0 and preselects the picker.
     */
    private int alarmLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // Registration lets the @Subscriber methods below receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // Created here so that loadAlarmLevel's callback can clear and refill them.
        alarmLevelBeans = new ArrayList<>();
        optionsItems = new ArrayList<>();

        setTitleBackText("");
        setTitleBackgroundColor(getResources().getColor(R.color.theme_color));
        setTitleTextColor(getResources().getColor(R.color.font_white));
        setTitleSubTextColor(getResources().getColor(R.color.font_white));
        // The first click builds and shows the popup; a click while it is showing dismisses it and
        // drops the reference, so the next click builds a new one with the current tip strings.
        setTitleIcon(R.drawable.ic_history_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsPopupWindow == null) {
                    tipsPopupWindow = showTipPopupWindow(v);
                } else {
                    if (tipsPopupWindow.isShowing()) {
                        tipsPopupWindow.dismiss();
                        tipsPopupWindow = null;
                    } else {
                        tipsPopupWindow.showAsDropDown(v);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 说明的 PopupWindow
     *
     * @param parent 弹窗依附的视图
     */
    private PopupWindow showTipPopupWindow(View parent) {
        // Inflated without a parent, so the popup's size comes from the measure call below.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popuw_history_tips_layout, null);
        BmfTextView tipProject_tv = (BmfTextView) contentView.findViewById(R.id.tipProject_tv);
        BmfTextView tipSystem_tv = (BmfTextView) contentView.findViewById(R.id.tipSystem_tv);
        BmfTextView tipTemperature_tv = (BmfTextView) contentView.findViewById(R.id.tipTemperature_tv);

        tipProject_tv.setText(getString(R.string.history_tips_project, tipProject));
        tipSystem_tv.setText(getString(R.string.history_tips_system, tipSystem));
        if (!TextUtils.isEmpty(tipTemperature)) {
            tipTemperature_tv.setVisibility(View.VISIBLE);
            tipTemperature_tv.setText(getString(R.string.history_tips_temperature, tipTemperature));
        } else {
            tipTemperature_tv.setVisibility(View.GONE);
        }

        // 测量内容视图，取其高度作为PopupWindow的高度
        contentView.measure(0, 0);
        // Width fills the screen and height is the measured content height; touch and focus
        // settings follow below.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight(), false);
        // Tapping anywhere on the tips closes them.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A touch outside the window closes it, clears the reference and consumes the event; other
        // touches pass through.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    tipsPopupWindow = null;
                    return true;
                }
                return false;
            }
        });
        // Covers every way of closing, so tipsPopupWindow is null whenever no popup is open.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tipsPopupWindow = null;
            }
        });
        popupWindow.showAsDropDown(parent);
        return popupWindow;
    }

    /**
     * 设置参数报警，弹出编辑窗口
     */
    protected void setAlarm() {
        // Nothing happens before the statistics have loaded.
        StatisticInfoMode.DataBean data = statisticInfoMode == null ? null : statisticInfoMode.getData();
        if (data != null) {
            // enable_edit == 0 means the user may not edit this parameter; focus and rename
            // actions make the same check.
            if (data.getEnable_edit() == 0) {
                showToast(getString(R.string.alarm_no_permission));
                return;
            }

            // Parameters of type 4 choose an alarm level in a picker. Other types open an edit
            // dialog unless enable_alarm is -1.
            if (data.getParam_type() == 4) {
                showAlarmLevelPicker(alarmLevel);
            } else {
                if (data.getEnable_alarm() == -1) {
                    showToast(getString(R.string.alarm_can_not_set));
                } else {
                    // The dialog fragments get the three ids under these keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("_company_id", companyId);
                    bundle.putString("_system_id", systemId);
                    bundle.putString("_param_id", paramId);

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    // The two switch screens get the switch editor; every other subclass gets the
                    // generic alarm editor.
                    if (this instanceof ActOtherSwitch || this instanceof ActDoorSwitch) {
                        SwitchParamEditFragment switchParamEditFragment = new SwitchParamEditFragment();
                        switchParamEditFragment.setArguments(bundle);
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        switchParamEditFragment.show(fragmentTransaction, switchParamEditFragment.getClass().getName());
                    } else {
                        AlarmParamEditFragment alarmParamEditFragment = new AlarmParamEditFragment();
                        alarmParamEditFragment.setArguments(bundle);
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        alarmParamEditFragment.show(fragmentTransaction, alarmParamEditFragment.getClass().getName());
                    }
                }
            }
        }
    }

    /**
     * The picker is built once and then reused. If no level names are loaded yet, this call only
     * starts loadAlarmLevel, whose success calls back here with index 0, so the first tap shows
     * the picker only after the request finishes.
     */
    private void showAlarmLevelPicker(int index) {
        if (levelPickerView == null) {
            if (optionsItems == null || optionsItems.size() <= 0) {
                loadAlarmLevel();
                return;
            }
            // Later picks reuse this listener, so options1 always indexes the bean list filled
            // before the picker was built.
            levelPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Valid because optionsItems was built from alarmLevelBeans in the same order.
                    final AlarmLevelMode.DataBean dataBean = alarmLevelBeans.get(options1);
                    HttpClient httpClient = HttpClient.getInstance();
                    HttpParams httpParams = new HttpParams();
                    // Uses the application's currently bound company, not the companyId field.
                    // The chosen level is sent with the loaded enable_alarm, so the alarm stays on
                    // or off as it was.
                    httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
                    httpParams.put("token", CookieUtil.getToken());
                    httpParams.put("enable_alarm", statisticInfoMode.getData().getEnable_alarm());
                    httpParams.put("system_id", systemId);
                    httpParams.put("param_id", paramId);
                    httpParams.put("alarm_level", dataBean.getAlarm_level());
                    // Sent as a GET, with the parameters above.
                    String url = Domain.getUrl("/alarm/set-alarm-setting-by-param");

                    httpClient.get(url, httpParams, new HttpCallBack<BaseMode>() {
                        @Override
                        public void onSuccess(BaseMode baseMode) {
                            if (baseMode != null && baseMode.success()) {
                                // Remembering the index makes the next opening preselect this
                                // level; the event makes this screen reload its statistics through
                                // showOrHideCloudDot.
                                alarmLevel = options1;
                                EventBus.getDefault().post("设置成功", "event_alarm_param_set");
                                ToastUtil.showMessage("设置成功");
                            } else {
                                // Shows the server's message, or an empty one when there is no
                                // response body, with "设置失败" as the fallback text.
                                ToastUtil.showError(baseMode != null ? baseMode.getMessage() : "", "设置失败");
                            }
                        }

                        @Override
                        public void onFailed(int httpCode, String msg, Throwable err) {
                            ToastUtil.showError(msg, "设置失败");
                        }
                    });
                }
            })
                    .setTitleText("设置报警等级")
                    .isDialog(false)
                    .setOutSideCancelable(false)
                    .build();
            // The option list is set only when the picker is built, so levels loaded later would
            // not reach an existing picker.
            levelPickerView.setPicker(optionsItems);
            levelPickerView.setKeyBackCancelable(false);
        }
        // Preselects the last level set; it is 0 on first opening.
        levelPickerView.setSelectOptions(index);
        levelPickerView.show();
    }

    private OptionsPickerView levelPickerView;

    /**
     * Asks for the levels of the application's currently bound company.
     */
    private void loadAlarmLevel() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("token", CookieUtil.getToken());
        String url = Domain.getUrl("alarm/get-alarm-level");

        // 获取报警级别
        HttpClient.getInstance().get(url, httpParams, new HttpCallBack<AlarmLevelMode>() {
            @Override
            public void onSuccess(AlarmLevelMode alarmLevelMode) {
                // Clearing first keeps repeated loads from duplicating entries.
                alarmLevelBeans.clear();
                optionsItems.clear();
                // Beans and names are replaced together. After this, the picker opens at the first level.
                alarmLevelBeans.addAll(alarmLevelMode.getData());
                for (AlarmLevelMode.DataBean data : alarmLevelBeans) {
                    optionsItems.add(data.getAlarm_level_name());
                }
                // With an empty result no picker opens and the user sees nothing.
                if (!optionsItems.isEmpty()) {
                    showAlarmLevelPicker(0);
                }
            }

            @Override
            public void onFailed(int httpCode, String msg, Throwable err) {
                // On failure, only the request's message is shown; the lists keep what they held
                // before.
                ToastUtil.showMessage(msg);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onStopped() {

            }
        });
    }

    /**
     * 切换关注状态
     */
    protected void addOrDelParamFocus() {
        // Focus 0 adds the focus and 1 removes it; any other value does nothing.
        StatisticInfoMode.DataBean data = statisticInfoMode == null ? null : statisticInfoMode.getData();
        if (data != null) {
            if (data.getFocus() == 0) {
                addParamFocus();
            } else if (data.getFocus() == 1) {
                deleteParamFocus();
            }
        }
    }

    /**
     * 添加关注参数
     */
    protected void addParamFocus() {
        StatisticInfoMode.DataBean data = statisticInfoMode == null ? null : statisticInfoMode.getData();
        if (data != null) {
            if (data.getEnable_edit() == 0) {
                showToast(getString(R.string.alarm_no_permission));
                return;
            }

            HttpClient httpClient = HttpClient.getInstance();
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", CookieUtil.getToken());
            // The single parameter id is sent under the key "params".
            httpParams.put("params", paramId);
            httpParams.put("company_id", companyId);
            // 采用post的方式进行数据提交
            httpClient.post(Domain.getUrl("/system/add-param-focus"), httpParams, new HttpCallBack<BaseMode>() {
                @Override
                public void onStarted() {
                    // The loading dialog covers the request; onStopped hides it.
                    showLoadingDialog(" 添加中 ");
                }

                @Override
                public void onStopped() {
                    // 使用Handler进行延时的操作
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                        }
                    }, 500);
                }

                @Override
                public void onSuccess(BaseMode baseMode) {
                    if (baseMode != null && baseMode.success()) {
                        // Only the cached flag changes; nothing is fetched again. With focus now
                        // 1, the two lines below pick the cancel-focus icon and the unset-focus
                        // text.
                        statisticInfoMode.getData().setFocus(1);
                        focusIv.setImageResource(statisticInfoMode.getData().getFocus() == 1 ? R.drawable.ic_cancel_focus : R.drawable.ic_add_focus);
                        setFocusTv.setText(getResources().getText(statisticInfoMode.getData().getFocus() == 1 ? R.string.unset_focus : R.string.set_focus));

                        showToast("关注成功，已添加到实时监测列表");
                    } else {
                        showToast("添加关注参数失败");
                    }
                }

                @Override
                public void onFailed(int httpCode, String msg, Throwable err) {
                    // The request's message is shown, with the given text as the fallback.
                    showErrorToast(msg, "添加关注参数失败");
                }
            });
        }
    }

    /**
     * 删除关注参数
     */
    protected void deleteParamFocus() {
        StatisticInfoMode.DataBean data = statisticInfoMode == null ? null : statisticInfoMode.getData();
        if (data != null) {
            if (data.getEnable_edit() == 0) {
                showToast(getString(R.string.alarm_no_permission));
                return;
            }
            HttpClient httpClient = HttpClient.getInstance();
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", CookieUtil.getToken());
            httpParams.put("params", paramId);
            httpParams.put("company_id", companyId);
            // 采用post的方式进行数据提交
            httpClient.post(Domain.getUrl("/system/del-param-focus"), httpParams, new HttpCallBack<BaseMode>() {
                @Override
                public void onStarted() {
                    showLoadingDialog(" 刪除中 ");
                }

                @Override
                public void onStopped() {
                    // 使用Handler进行延时的操作
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                        }
                    }, 500);
                }

                @Override
                public void onSuccess(BaseMode baseMode) {
                    if (baseMode != null && baseMode.success()) {
                        // Mirrors addParamFocus: with focus now 0, the add-focus icon and the
                        // set-focus text are chosen.
                        statisticInfoMode.getData().setFocus(0);
                        focusIv.setImageResource(statisticInfoMode.getData().getFocus() == 1 ? R.drawable.ic_cancel_focus : R.drawable.ic_add_focus);
                        setFocusTv.setText(getResources().getText(statisticInfoMode.getData().getFocus() == 1 ? R.string.unset_focus : R.string.set_focus));

                        showToast("已取消关注，从实时监测列表移除");
                    } else {
                        showToast("刪除关注参数失败");
                    }
                }

                @Override
                public void onFailed(int httpCode, String msg, Throwable err) {
                    showErrorToast(msg, "刪除关注参数失败");
                }
            });
        }
    }

    /**
     * 编辑参数别名，弹出编辑窗口
     */
    protected void editName() {
        StatisticInfoMode.DataBean data = statisticInfoMode == null ? null : statisticInfoMode.getData();
        if (data != null) {
            if (data.getEnable_edit() == 0) {
                showToast(getString(R.string.alarm_no_permission));
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("_company_id", companyId);
            bundle.putString("_system_id", systemId);
            bundle.putString("_param_id", paramId);

            // Carries the id, current alias and display name, so the dialog can show the existing
            // values.
            Param param = new Param();
            param.setParameter_id(paramId);
            param.setAlias(statisticInfoMode.getData().getParam_alias());
            param.setDisplay_name(statisticInfoMode.getData().getParam_name());
            bundle.putSerializable("_data", param);

            EditParamNameFragment editParamNameFragment = new EditParamNameFragment();
            editParamNameFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            editParamNameFragment.show(fragmentTransaction, editParamNameFragment.getClass().getName());
        }

    }

    /**
     * 显示消息推送接收的设置
     */
    protected void enableMessage() {
        // Unlike the other actions, there is no enable_edit check here. The current receive_push
        // value is passed as "_src", so like them it does nothing until the statistics are loaded.
        if (statisticInfoMode == null || statisticInfoMode.getData() == null) {
            return;
        }
        // Unlike the other dialogs, this one gets no system id.
        Bundle bundle = new Bundle();
        bundle.putString("_company_id", companyId);
        Param param = new Param();
        param.setParameter_id(paramId);
        bundle.putSerializable("_data", param);
        bundle.putInt("_src", statisticInfoMode.getData().getReceive_push());
        EnableMessageFragment enableMessageFragment = new EnableMessageFragment();
        enableMessageFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        enableMessageFragment.show(fragmentTransaction, enableMessageFragment.getClass().getName());
    }

    /**
     * 参数别名设置成功后，修改界面显示的数据
     *
     * @param param 修改后的参数
     */
    @Subscriber(tag = "event_update_param")
    private void updateParamWithTag(Param param) {
        // The new alias is stored before the title is rebuilt, so setCommonTitle prefers it over
        // the parameter name.
        if (param != null) {
            statisticInfoMode.getData().setParam_alias(param.getAlias());
            setCommonTitle();
        }
    }

    /**
     * 消息推送接收设置更改后，修改界面显示的数据
     *
     * @param msg 推送接收状态
     */
    @Subscriber(tag = "event_enable_message")
    private void enableMessageCallback(EnableMessageEvent msg) {
        if (msg != null) {
            // Status 1 shows the enabled icon; any other value shows the disabled icon.
            statisticInfoMode.getData().setReceive_push(msg.status);
            enableMessageIv.setImageResource(msg.status == 1 ? R.drawable.ic_enable_message : R.drawable.ic_disable_message);
        }
    }

    /**
     * 报警设置成功后，重新获取统计信息
     *
     * @param msg 事件内容
     */
    @Subscriber(tag = "event_alarm_param_set")
    private void showOrHideCloudDot(String msg) {
        // The message text is ignored; any post under this tag, including the one from the level
        // picker, reloads the statistics.
        getStatisticInfo();
    }

    /**
     * 设置标题
     */
    public void setCommonTitle() {
        if (statisticInfoMode == null) {
            return;
        }
        StatisticInfoMode.DataBean data = statisticInfoMode.getData();
        if (data == null) {
            return;
        }

        String name;
        // A non-empty alias wins over the parameter name.
        if (!TextUtils.isEmpty(data.getParam_alias())) {
            name = data.getParam_alias();
        } else {
            name = data.getParam_name();
        }

        // 标题不能超过15个字符
        if (name.length() > 15) {
            // Example: a 20-character name becomes its first 15 characters plus "...", 18 in all;
            // a name of exactly 15 characters stays as it is.
            name = name.substring(0, 15) + "...";
        }

        setTitle(name);
    }

    /**
     * 将各个数值逐个显示到布局中，全部为空时显示 "--"
     *
     * @param layout
     * @param textView
     * @param currentVoltageArray
     */
    protected void getSpannableStringBuilderLinearLayout(LinearLayout layout, TextView textView, String[] currentVoltageArray) {
        // 移除已存在的子元素
        layout.removeAllViews();
        // Both views start hidden. The layout reappears once any value is added, and the text view
        // shows "--" only when none is added.
        layout.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);

        // Empty entries are skipped. Example: {"", "220", "230"} adds two views, and "220" already
        // gets a left margin because the margin check uses the array index, not the number of
        // views added.
        for (int i = 0; i < currentVoltageArray.length; i++) {
            String number = currentVoltageArray[i];
            if (!TextUtils.isEmpty(number)) {
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                tv.setTextColor(getResources().getColor(R.color.white));
                SpannableString ss = new SpannableString(number);
                // Values for which ToolUtil.isHasInteger is false are drawn at 0.4 of the 30 sp
                // size in normal style; the others are bold with the number typeface.
                if (!ToolUtil.isHasInteger(number)) {
                    StyleSpan ss3 = new StyleSpan(Typeface.NORMAL);
                    ss.setSpan(new RelativeSizeSpan(0.4f), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(ss3, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    StyleSpan ss2 = new StyleSpan(Typeface.BOLD);
                    ss.setSpan(ss2, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 仅仅位数字的时候使用
                    ss.setSpan(FontsUtil.getInstance(this).getNumTypefaceSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tv.setText(ss);

                // 动态添加视图
                layout.addView(tv);
                // 除第一个外，设置左边距
                if (i != 0) {
                    // The cast works only after addView, because the LinearLayout has given the
                    // child its own LinearLayout.LayoutParams by then.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dip_3);
                    tv.setLayoutParams(params);
                }
                layout.setVisibility(View.VISIBLE);
            }
        }

        // No non-empty values (or an empty array) leaves the layout hidden and shows a bold "--"
        // instead.
        if (layout.getChildCount() == 0) {
            SpannableString ss = new SpannableString("--");
            StyleSpan ss2 = new StyleSpan(Typeface.BOLD);
            ss.setSpan(ss2, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(ss);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹出对话框
     *
     * @param msg 显示的消息
     */
    protected void showTips(String msg) {
        // A single-button dialog with its title hidden; the leading newline adds space above the
        // message.
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.title("")
                .style(1)
                .cornerRadius(9.0f)
                .titleTextColor(getResources().getColor(R.color.theme_main_text_color))
                .titleTextSize(16.0f)
                .titleLineHeight(0.2f);
        dialog.content("\n" + msg)
                .contentTextColor(getResources().getColor(R.color.theme_secondary_text_color))
                .contentTextSize(15f);
        // Neither an outside touch nor the back key can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.isTitleShow(false);
        dialog.btnNum(1).btnText("知道了")
                .btnTextColor(getResources().getColor(R.color.theme_color));
        dialog.show();
    }
}

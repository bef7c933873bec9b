/*
 * Binds one row per parameter of a system, showing its alias or display name, a colored value
 * badge and an optional alarm-setting note. Each bind first checks the value's expiry, then
 * formats it according to the parameter type. setButtonValue then picks the badge text, background
 * and alignment from the final label text. Tapping a row asks ApiService whether a chart exists
 * for the parameter code, and the loading dialog is shown and hidden by that request's start and
 * stop callbacks. On success the row's data plus the adapter's systemId and systemName are packed
 * into an ActivityMode and passed to IntentUtil.showChart.
 */
package com.telvano.bingmofang.adapter.v3.monitorCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.android.carson.http.HttpCallBack;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupMode;
import com.telvano.bingmofang.kit.textview.BmfBoldTextView;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 参数分组适配器
 */
public class GroupParamAdapter extends CommonAdapter<ParamGroupMode.DataBean> {

    /** 请稍候... */
    private KProgressHUD kProgressHUD;
    /**
     * Both values are kept only to be copied into the ActivityMode built when a row is tapped.
     */
    private String systemId;
    private String systemName;

    public GroupParamAdapter(Context context, List<ParamGroupMode.DataBean> datas, String systemId, String systemName) {
        super(context, R.layout.item_group_param, datas);
        this.systemId = systemId;
        this.systemName = systemName;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final ParamGroupMode.DataBean param, final int position) {
        BmfBoldTextView paramVal = (BmfBoldTextView) viewHolder.getView(R.id.instant_param_button);
        final BmfTextView instantParamText = (BmfTextView) viewHolder.getView(R.id.instant_param_text);
        BmfTextView settingDescView = (BmfTextView) viewHolder.getView(R.id.setting_desc_tv);

        //设置数据是否可用
        //本地时间大于数据的过期时间，表示数据不可用
        viewHolder.setText(R.id.instant_param_text, (StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name()));
        // Expiry is in whole seconds, so milliseconds are truncated first; with expire 100 and a
        // clock at 100.9 s, 100 >= 100 and the value counts as unavailable.
        if ((System.currentTimeMillis() / 1000) >= param.getExpire()) {
            //参数不可用
            setButtonValue(paramVal, mContext.getString(R.string.unavaliable_val));
        } else {
            // Type 4 maps 1 and 0 to fixed labels; any other value falls through to the
            // unavailable text.
            if (StringUtil.compare(param.getType_parameter(), 4)) {   //状态
                if (StringUtil.compare(param.getV(), 1)) {
                    setButtonValue(paramVal, "报警");
                } else if (StringUtil.compare(param.getV(), 0)) {
                    setButtonValue(paramVal, "正常");
                } else { //参数不可用
                    setButtonValue(paramVal, mContext.getString(R.string.unavaliable_val));
                }
            } else if (StringUtil.compare(param.getType_parameter(), 3)) {  //开关量
                if (StringUtil.compare(param.getV(), 1)) {
                    setButtonValue(paramVal, "开启");
                    // This must follow setButtonValue, which has just set the theme background for
                    // "开启"; only an alarm-enabled parameter with a raised alarm status is
                    // repainted in the alarm color.
                    if (param.getEnable_alarm() > 0 && param.getAlarm_status() > 0) {
                        paramVal.setBackgroundColor(mContext.getResources().getColor(R.color.theme_alarm_color));
                    } else {
                        paramVal.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                    }
                } else if (StringUtil.compare(param.getV(), 0)) {
                    setButtonValue(paramVal, "关闭");
                } else { //参数不可用
                    setButtonValue(paramVal, mContext.getString(R.string.unavaliable_val));
                }
            } else {  //普通系统参数
                // For all other types the raw string is shown, formatted when numeric, followed by
                // the unit.
                String paramValue = param.getV();
                if (StringUtil.isNotBlank(paramValue)) {
                    // The test is a plain character check, not a number parse. "-3.5" contains a
                    // dot and goes through getTempVal. "-3" has a minus sign, so it is neither
                    // dotted nor digits-only and is shown as is.
                    if (paramValue.contains(".") || TextUtils.isDigitsOnly(paramValue)) { //传过来的是数字
                        setButtonValue(paramVal, StringUtil.getTempVal(paramValue) + " " + param.getUnit());

                    } else {  //不是数字直接显示
                        setButtonValue(paramVal, paramValue + " " + param.getUnit());
                    }

                    // As in the switch branch, this runs after setButtonValue so that the alarm
                    // color overrides the background that method chose.
                    if (param.getEnable_alarm() > 0 && param.getAlarm_status() > 0) {
                        paramVal.setBackgroundColor(mContext.getResources().getColor(R.color.theme_alarm_color));
                    } else {
                        paramVal.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                    }

                    paramVal.setTextColor(mContext.getResources().getColor(R.color.item_white));
                } else { //参数不可用
                    setButtonValue(paramVal, mContext.getString(R.string.unavaliable_val));
                }
            }
        }

        // Rows are recycled, so the note is both hidden and cleared when empty, to drop any text
        // left from an earlier item.
        if (TextUtils.isEmpty(param.getAlarm_setting_desc())) {
            settingDescView.setVisibility(View.GONE);
            settingDescView.setText("");
        } else {
            settingDescView.setVisibility(View.VISIBLE);
            settingDescView.setText(param.getAlarm_setting_desc());
        }

        // A new listener replaces the old one on every bind, so each click uses the param captured
        // for the row's current item.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    public void onSuccess(ChartMode result) {
                        // Only a non-null, successful response opens the chart; otherwise the tap
                        // ends with just the dialog hidden.
                        if (result != null && result.success()) {
                            ActivityMode activityMode = new ActivityMode();
                            activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                            activityMode.setParamType(param.getType_parameter());
                            activityMode.setParamCode(param.getParameter_code());
                            activityMode.setParamId(param.getParameter_id());
                            activityMode.setSystemId(systemId);
                            // The title is read from the row's label, which bind set to the alias
                            // when present and to the display name otherwise.
                            activityMode.setTitle(instantParamText.getText().toString());
                            activityMode.setSubTitle(systemName);
                            activityMode.setUnit(param.getUnit());
                            activityMode.setPeriod(param.getPeriod());
                            IntentUtil.showChart(mContext, activityMode, result.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int status, String message, Throwable ex) {
                        // The server message is passed along with a default error text for the
                        // toast.
                        ToastUtil.showError(message, "数据错误");
                    }
                });
            }
        });
    }

    /**
     * Chooses the style purely by comparing the label with the fixed status strings, so any new
     * label added in convert must also be handled here.
     */
    private void setButtonValue(BmfBoldTextView view, String value) {
        if (view != null) {
            view.setText(value);
            view.setTextColor(mContext.getResources().getColor(R.color.item_white));

            // Unavailable and "关闭" get the muted background, "报警" the alarm color, and everything
            // else, including numeric values, the theme color.
            if (mContext.getString(R.string.unavaliable_val).equals(value) || "关闭".equals(value)) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.theme_explain_text_color));
            } else if ("报警".equals(value)) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.theme_alarm_color));
            } else {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
            }

            // Fixed status words are centered, while numeric values with units are right-aligned
            // and vertically centered.
            if ("报警".equals(value) || "正常".equals(value) || "开启".equals(value) || "关闭".equals(value) || mContext.getString(R.string.unavaliable_val).equals(value)) {
                view.setGravity(Gravity.CENTER);
            } else {
                view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * 显示<i>"数据加载中，请稍后"</i>的等待弹出框
     **/
    public void showLoadingDialog() {
        showLoadingDialog("数据加载中，请稍后");
    }

    /**
     * 显示等待弹出框
     **/
    public void showLoadingDialog(String msg) {
        // The HUD is created once per adapter and reused for later taps.
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        // A blank message keeps whatever details label the HUD already has.
        if (StringUtil.isNotBlank(msg)) {
            kProgressHUD.setDetailsLabel(msg);
        }
        // Skipping show() while already visible keeps overlapping requests from calling show() on
        // a HUD that is already on screen.
        if (!kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }

    /**
     * 隐藏等待弹出框
     **/
    public void hideLoadingDialog() {
        // This is safe to call before any dialog exists or after it is gone, because both cases
        // are checked first.
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }
}

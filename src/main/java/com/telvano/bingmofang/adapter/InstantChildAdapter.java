/*
 * Shows parameters as a flat list. Each Param in the base adapter's list becomes a row with a
 * label and a value button, styled from the parameter type, its value and its expire time.
 * setButtonValue picks a drawable background and text color from the displayed text. Tapping a row
 * checks chart availability through ApiService and opens the chart with the constructor's systemId
 * and systemName, showing the base adapter's loading HUD while it waits.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartMode;
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;

public class InstantChildAdapter extends Leng360BaseAdapter<Param> {
    /**
     * Stored only for the chart screen; row rendering does not use them.
     */
    private String systemId, systemName;

    public InstantChildAdapter(Context context, String systemId, String systemName) {
        super(context);
        this.systemId = systemId;
        this.systemName = systemName;
    }

    @Override
    protected View getItemView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Inflates and binds only when no recycled view is given; otherwise the holder comes back
        // from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_instant, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Uses the base adapter's lookup, which gives null for a position outside the list.
        final Param param = getItem(i);
        viewHolder.instantParamText.setText(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());
        // expire is in seconds and is compared with the current time divided by 1000. Once it has
        // passed, the row shows the unavaliable_val text whatever v holds.
        if (System.currentTimeMillis() / 1000 < param.getExpire()) {
            if (StringUtil.compare(param.getType_parameter(), 4)) {//报警参数
                if (StringUtil.compare(param.getV(), 1)) {
                    setButtonValue(viewHolder, "报警");
                } else if (StringUtil.compare(param.getV(), 0)) {
                    setButtonValue(viewHolder, "正常");
                } else {
                    setButtonValue(viewHolder, getContext().getString(R.string.unavaliable_val));
                }
            } else if (StringUtil.compare(param.getType_parameter(), 3)) {
                if (StringUtil.compare(param.getV(), 1)) {
                    setButtonValue(viewHolder, "开启");
                } else if (StringUtil.compare(param.getV(), 0)) {
                    setButtonValue(viewHolder, "关闭");
                } else {
                    setButtonValue(viewHolder, getContext().getString(R.string.unavaliable_val));
                }
            } else {
                // A v of 3.2 or 15 goes through StringUtil.getTempVal before the unit is added; -3
                // or text is shown unchanged with the unit.
                String val = param.getV();
                if (StringUtil.isNotBlank(val)) {
                    if (val.contains(".") || TextUtils.isDigitsOnly(val)) {
                        setButtonValue(viewHolder, StringUtil.getTempVal(val) + " " + param.getUnit());
                    } else {
                        setButtonValue(viewHolder, val + " " + param.getUnit());
                    }
                    // Runs after setButtonValue, so the red drawable and white text replace its
                    // default look only when the alarm is both enabled and active.
                    if (param.getEnable_alarm() > 0 && param.getAlarm_status() > 0) {
                        viewHolder.instantParamButton.setBackgroundResource(R.drawable.shap_red);
                        viewHolder.instantParamButton.setTextColor(getContext().getResources().getColor(R.color.item_white));
                    }
                } else {
                    setButtonValue(viewHolder, getContext().getString(R.string.unavaliable_val));
                }
            }
        } else {
            setButtonValue(viewHolder, getContext().getString(R.string.unavaliable_val));
        }
        // Reset on every bind, so a recycled view charts the param captured here rather than the
        // one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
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
                    public void onSuccess(ChartMode chartMode) {
                        // Only a non-null, successful response opens the chart; its data supplies
                        // the chart type.
                        if (chartMode != null && chartMode.success()) {
                            ActivityMode activityMode = new ActivityMode();
                            activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                            activityMode.setParamType(param.getType_parameter());
                            activityMode.setParamCode(param.getParameter_code());
                            activityMode.setParamId(param.getParameter_id());
                            activityMode.setSystemId(systemId);
                            activityMode.setTitle(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());
                            activityMode.setSubTitle(systemName);
                            activityMode.setUnit(param.getUnit());
                            activityMode.setPeriod(param.getPeriod());
                            IntentUtil.showChart(getContext(), activityMode, chartMode.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, Throwable error) {
                        ToastUtil.showError(errMsg, "数据错误");
                    }
                });
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.instant_param_text)
        TextView instantParamText;
        @BindView(R.id.instant_param_button)
        TextView instantParamButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Styles with drawables. The unavaliable_val text gets gray with window_bg text, 报警 gets red
     * with white text, and everything else, including 关闭, gets the default button drawable with
     * black text. The fixed labels are centered and values with units are right-aligned.
     */
    private void setButtonValue(ViewHolder viewHolder, String value) {
        if (viewHolder != null) {
            viewHolder.instantParamButton.setText(value);
            if (getContext().getString(R.string.unavaliable_val).equals(value)) {
                viewHolder.instantParamButton.setBackgroundResource(R.drawable.shap_gray);
                viewHolder.instantParamButton.setTextColor(getContext().getResources().getColor(R.color.window_bg));
            } else if ("报警".equals(value)) {
                viewHolder.instantParamButton.setBackgroundResource(R.drawable.shap_red);
                viewHolder.instantParamButton.setTextColor(getContext().getResources().getColor(R.color.item_white));
            } else {
                viewHolder.instantParamButton.setBackgroundResource(R.drawable.leng_button);
                viewHolder.instantParamButton.setTextColor(getContext().getResources().getColor(R.color.font_black));
            }
            if ("报警".equals(value) || "正常".equals(value) || "开启".equals(value) || "关闭".equals(value) || getContext().getString(R.string.unavaliable_val).equals(value)) {
                viewHolder.instantParamButton.setGravity(Gravity.CENTER);
            } else {
                viewHolder.instantParamButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        }
    }
}

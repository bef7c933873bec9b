package com.telvano.bingmofang.fragment;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartByEventIdMode;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.ToastUtil;

/**
 * Callback for the chart lookup by event id. On success it opens the chart for the fragment's
 * system.
 */
class AlarmChildFragment$3 extends HttpCallBack<ChartByEventIdMode> {
    final AlarmChildFragment fragment;

    AlarmChildFragment$3(AlarmChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {
        this.fragment.showLoadingDialog();
    }

    @Override
    public void onStopped() {
        this.fragment.hideLoadingDialog();
    }

    @Override
    public void onSuccess(ChartByEventIdMode chartByEventIdMode) {
        // An unsuccessful response does nothing here. Only a failed request shows a toast.
        if (chartByEventIdMode != null && chartByEventIdMode.success()) {
            ActivityMode activityMode = new ActivityMode();
            activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
            activityMode.setSystemId(this.fragment.systemUnit.getSystem_id());
            activityMode.setParamId(chartByEventIdMode.getData().getParameter_id());
            activityMode.setTitle(this.fragment.systemUnit.getSystem_name());
            // time_begin arrives as text. A non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            activityMode.setTime_begin(Long.parseLong(chartByEventIdMode.getData().getTime_begin()));
            IntentUtil.showChart(this.fragment.getContext(), activityMode, chartByEventIdMode.getData().getChart_type());
        }
    }

    @Override
    public void onFailed(int errorNo, String strMsg, Throwable t) {
        ToastUtil.showError(strMsg, "数据错误");
    }
}

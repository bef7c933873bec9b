/*
 * Renders alarm entries as item_alarm_list_v3 rows showing the message, duration, time, system
 * name and a level icon. Tapping a row asks the server, through ApiService with the stored token,
 * which chart belongs to the alarm's event id. On success it builds an ActivityMode from the
 * currently bound company, the row's system, and the returned parameter and start time. It then
 * opens the chart through IntentUtil using the returned chart type. A failed request shows the
 * server message as an error toast.
 */
package com.telvano.bingmofang.adapter.v3.alarm;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartByEventIdMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmListModelV3;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.OnFilterClickListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AlarmListAdapterV3 extends CommonAdapter<AlarmListModelV3.DataBean.ListBean> {

    public AlarmListAdapterV3(Context context, List<AlarmListModelV3.DataBean.ListBean> datas) {
        super(context, R.layout.item_alarm_list_v3, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AlarmListModelV3.DataBean.ListBean dataBean, int position) {
        ImageView levelIv = holder.getView(R.id.level_iv);
        holder.setText(R.id.param_name_tv, dataBean.getAlarm_memo());
        holder.setText(R.id.time_tv, dataBean.getDuration_memo());
        holder.setText(R.id.date_tv, dataBean.getTime_memo());
        holder.setText(R.id.system_name_tv, dataBean.getSystem_name());
        // Level 1 is serious, 2 normal and 3 slight. Other levels show the layout's default, normal.
        if (dataBean.getAlarm_level() == 1) {
            levelIv.setImageResource(R.drawable.ic_level_serious);
        } else if (dataBean.getAlarm_level() == 2) {
            levelIv.setImageResource(R.drawable.ic_level_normal);
        } else if (dataBean.getAlarm_level() == 3) {
            levelIv.setImageResource(R.drawable.ic_level_slight);
        } else {
            levelIv.setImageResource(R.drawable.ic_level_normal);
        }
        // The handler captures this row's bean, so the request uses the event id of the alarm
        // bound at this bind.
        holder.getConvertView().setOnClickListener(new OnFilterClickListener() {
            @Override
            public void onClickFilter(View v) {
                // The numeric event id, and later the system id, are turned into text by string
                // concatenation, because the request and ActivityMode take them as strings.
                ApiService.checkChartActivityByEventId(CookieUtil.getToken(), dataBean.getEvent_id() + "", new HttpCallBack<ChartByEventIdMode>() {
                    @Override
                    public void onSuccess(ChartByEventIdMode dataMode) {
                        // A null response, or one that is not successful, opens nothing and shows
                        // no message.
                        if (dataMode != null && dataMode.success()) {
                            ActivityMode activityMode = new ActivityMode();
                            activityMode.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                            activityMode.setSystemId(dataBean.getSystem_id() + "");
                            activityMode.setParamId(dataMode.getData().getParameter_id());
                            activityMode.setTitle(dataBean.getSystem_name());
                            // The start time comes back as text and is parsed to a long for the
                            // chart's time_begin.
                            activityMode.setTime_begin(Long.parseLong(dataMode.getData().getTime_begin()));
                            IntentUtil.showChart(mContext, activityMode, dataMode.getData().getChart_type());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable e) {
                        // ToastUtil receives the server message together with a fixed fallback
                        // text for a data error.
                        ToastUtil.showError(message, "数据错误");
                    }

                    // Nothing is done here when the request starts or stops.
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onStopped() {

                    }
                });

            }
        });
    }
}

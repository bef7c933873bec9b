/*
 * Screen contract for the alarm list. It toggles loading, receives level and widget data, and
 * receives pages of alarm events.
 */
package com.telvano.bingmofang.views.v3.alarm;

import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmListModelV3;
import com.telvano.bingmofang.bean.v3.alarm.AlarmWidgetMode;
import com.telvano.bingmofang.views.BaseView;

import java.util.List;

public interface AlarmListViewV3 extends BaseView {

    void showLoading();

    void hideLoading();

    void getAlarmLevelCallback(AlarmLevelMode data);

    void getAlarmWidgetCallback(AlarmWidgetMode data);

    /**
     * Takes the nested list element type directly, not the whole mode, together with a needToClear
     * flag and a totalPage count.
     */
    void getAlarmEventListCallback(List<AlarmListModelV3.DataBean.ListBean> data, boolean needToClear, int totalPage);
}

/*
 * Screen contract that toggles loading and receives the alarm level result object.
 */
package com.telvano.bingmofang.views.v3.alarm;

import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.views.BaseView;

public interface AlarmLevelView extends BaseView {

    void showLoading();

    void hideLoading();

    void getAlarmLevelCallback(AlarmLevelMode data);
}

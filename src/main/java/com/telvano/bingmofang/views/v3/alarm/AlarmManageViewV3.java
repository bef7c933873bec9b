/*
 * Declares the same loading toggles and the level and widget callbacks as AlarmListViewV3, but has
 * no event list callback.
 */
package com.telvano.bingmofang.views.v3.alarm;

import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.bean.v3.alarm.AlarmWidgetMode;
import com.telvano.bingmofang.views.BaseView;

public interface AlarmManageViewV3 extends BaseView {

    void showLoading();

    void hideLoading();

    void getAlarmLevelCallback(AlarmLevelMode data);

    void getAlarmWidgetCallback(AlarmWidgetMode data);

}

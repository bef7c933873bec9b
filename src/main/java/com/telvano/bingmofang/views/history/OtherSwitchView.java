/*
 * Adds two callbacks to the history contract: other-switch data with an isLoadMore flag, and the
 * sa alarm log result.
 */
package com.telvano.bingmofang.views.history;

import com.telvano.bingmofang.bean.history.OtherSwitchMode;
import com.telvano.bingmofang.bean.history.SaAlarmLogMode;

/**
 * @Description : 其它开关量统计界面回调接口
 */
public interface OtherSwitchView extends HistoryBaseView {

    void getOtherSwitchCallback(OtherSwitchMode data, boolean isLoadMore);

    /**
     * Has the same signature as the method in AlarmLogView, so one implementation can serve both.
     */
    void getSaParamLogCallback(SaAlarmLogMode data);
}

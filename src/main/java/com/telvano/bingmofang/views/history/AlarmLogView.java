/*
 * Extends BaseView directly rather than HistoryBaseView, so it has no statistic or by-date
 * callbacks of its own.
 */
package com.telvano.bingmofang.views.history;

import com.telvano.bingmofang.bean.history.SaAlarmLogMode;
import com.telvano.bingmofang.views.BaseView;

public interface AlarmLogView extends BaseView {

    void showLoading();

    void hideLoading();

    void getSaParamLogCallback(SaAlarmLogMode data);
}

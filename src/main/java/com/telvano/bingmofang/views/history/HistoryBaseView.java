/*
 * Shared contract for history screens: loading toggles plus statistic-info and alarm-by-date
 * callbacks, which AccumulateView, AlarmHistoryView and the other subtypes inherit.
 */
package com.telvano.bingmofang.views.history;

import com.telvano.bingmofang.bean.history.AlarmLogMode;
import com.telvano.bingmofang.bean.history.StatisticInfoMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * @Description : 历史记录界面回调接口
 */
public interface HistoryBaseView extends BaseView {

    void showLoading();

    void hideLoading();

    void getStatisticInfoCallback(StatisticInfoMode data);

    void getAlarmByDateCallback(AlarmLogMode data);
}

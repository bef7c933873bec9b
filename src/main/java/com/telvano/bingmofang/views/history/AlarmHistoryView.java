/*
 * Extends the shared history contract with a callback that takes alarm history data together with
 * an isLoadMore flag.
 */
package com.telvano.bingmofang.views.history;

import com.telvano.bingmofang.bean.history.AlarmHistoryMode;

/**
 * @Description : 报警历史界面回调接口
 */
public interface AlarmHistoryView extends HistoryBaseView {

    void getAlarmHistoryCallback(AlarmHistoryMode data, boolean isLoadMore);
}

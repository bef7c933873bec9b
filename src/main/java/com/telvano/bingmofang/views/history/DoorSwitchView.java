/*
 * Extends the shared history contract with a callback that takes door switch data together with an
 * isLoadMore flag.
 */
package com.telvano.bingmofang.views.history;

import com.telvano.bingmofang.bean.history.DoorSwitchMode;

/**
 * @Description : 门磁和插座统计界面回调接口
 */
public interface DoorSwitchView extends HistoryBaseView {

    void getDoorSwitchCallback(DoorSwitchMode data, boolean isLoadMore);
}

/*
 * Extends the shared history contract with a callback that takes analog quantity data together
 * with an isLoadMore flag.
 */
package com.telvano.bingmofang.views.history;

import com.telvano.bingmofang.bean.history.AnalogQuantityMode;

/**
 * @Description : 模拟量统计界面回调接口
 */
public interface AnalogQuantityView extends HistoryBaseView {
    void getAnalogQuantityCallback(AnalogQuantityMode data, boolean isLoadMore);
}

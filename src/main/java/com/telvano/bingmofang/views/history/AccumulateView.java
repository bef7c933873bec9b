/*
 * Extends the shared history contract with a callback that takes accumulate data together with an
 * isLoadMore flag.
 */
package com.telvano.bingmofang.views.history;

import com.telvano.bingmofang.bean.history.AccumulateMode;

/**
 * @Description : 累计用电量界面回调接口
 */
public interface AccumulateView extends HistoryBaseView {
    void getAccumulateCallback(AccumulateMode data, boolean isLoadMore);
}

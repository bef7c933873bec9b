/*
 * Screen contract that toggles loading and receives the panel list in a single callback.
 */
package com.telvano.bingmofang.views.monitor;

import com.telvano.bingmofang.bean.monitor.PanelMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * @Description : 实时数据界面回调接口
 */
public interface MonitorView extends BaseView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    void getPanelListCallback(PanelMode data);

}

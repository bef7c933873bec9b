/*
 * Callback interface for the monitoring center screen, which receives the system list as a
 * SystemMode along with loading toggles.
 */
package com.telvano.bingmofang.views.v3.monitorCenter;

import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 监控中心
 */
public interface MonitorCenterView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 获取系统列表回调
     *
     * @param res
     */
    void getSystemCallback(SystemMode res);

}

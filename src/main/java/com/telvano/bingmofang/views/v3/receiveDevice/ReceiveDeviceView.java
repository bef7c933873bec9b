/*
 * Callback interface for receiving a system. It gets the projects tied to a delivery code as a
 * DeliverProjectMode, and the outcome of handing the current system over as a plain BaseMode.
 */
package com.telvano.bingmofang.views.v3.receiveDevice;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.receiveDevice.DeliverProjectMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 接收项目View
 */
public interface ReceiveDeviceView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 根据交付码获取项目商信息
     *
     * @param res
     */
    void getProjectsOfCodeCallback(DeliverProjectMode res);

    /**
     * 将当前系统移交给其他公司
     *
     * @param res
     */
    void handoverSystemCallback(BaseMode res);
}

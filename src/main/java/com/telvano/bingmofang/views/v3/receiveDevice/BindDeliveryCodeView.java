/*
 * Callback interface for entering a delivery code. The projects tied to that code come back as a
 * DeliverProjectMode, with loading toggles around the request.
 */
package com.telvano.bingmofang.views.v3.receiveDevice;

import com.telvano.bingmofang.bean.v3.receiveDevice.DeliverProjectMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 输入交付码，获取项目列表View
 */
public interface BindDeliveryCodeView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 获取项目列表回调
     *
     * @param res
     */
    void getProjectsOfCodeCallback(DeliverProjectMode res);
}

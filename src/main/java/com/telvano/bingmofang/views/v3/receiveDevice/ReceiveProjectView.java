/*
 * Callback interface for handing a project over to another company; the outcome arrives as a plain
 * BaseMode rather than a dedicated result type.
 */
package com.telvano.bingmofang.views.v3.receiveDevice;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 接收项目View
 */
public interface ReceiveProjectView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 将当前项目移交给其他公司
     *
     * @param res
     */
    void handoverProjectCallback(BaseMode res);
}

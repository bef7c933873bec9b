/*
 * Callback interface for creating a project. The result arrives as a CreateProjectMode, alongside
 * methods that show and hide the loading indicator.
 */
package com.telvano.bingmofang.views.v3.receiveDevice;

import com.telvano.bingmofang.bean.v3.receiveDevice.CreateProjectMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 创建项目View
 */
public interface CreateProjectView extends BaseView {

    void showLoading();

    void hideLoading();

    /**
     * 创建项目回调
     *
     * @param res
     */
    void createProjectCallback(CreateProjectMode res);
}

/*
 * Callback interface for creating a company. The result arrives as a CreateCompanyMode, and
 * loading is toggled through the two loading methods.
 */
package com.telvano.bingmofang.views.v3.receiveDevice;

import com.telvano.bingmofang.bean.v3.createCompany.CreateCompanyMode;
import com.telvano.bingmofang.views.BaseView;

public interface CreateCompanyView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 创建公司回调
     *
     * @param res
     */
    void createCompanyCallback(CreateCompanyMode res);
}

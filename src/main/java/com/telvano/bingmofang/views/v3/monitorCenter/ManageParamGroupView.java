/*
 * Callback interface for a parameter-group list. The list callback also carries an isRefresh flag,
 * so the receiver can tell a refresh apart from another load.
 */
package com.telvano.bingmofang.views.v3.monitorCenter;

import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 参数分组
 */
public interface ManageParamGroupView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 获取监控点列表回调
     *
     * @param res
     */
    void getParamGroupListCallback(ParamGroupListMode res, boolean isRefresh);


}

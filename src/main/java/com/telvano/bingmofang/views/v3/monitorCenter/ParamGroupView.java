/*
 * Callback interface that receives a single parameter group's info as a ParamGroupMode, plus
 * loading toggles.
 */
package com.telvano.bingmofang.views.v3.monitorCenter;

import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupMode;
import com.telvano.bingmofang.views.BaseView;

public interface ParamGroupView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 获取参数分组信息回调
     */
    void getGroupInfoCallback(ParamGroupMode res);
}

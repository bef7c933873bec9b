/*
 * Callback interface for a parameter board that receives three separate results: the parameter
 * group list, the project permission and the system's current instant values.
 */
package com.telvano.bingmofang.views.v3.monitorCenter;

import com.telvano.bingmofang.bean.InstantMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.views.BaseView;

public interface ParamBoardView extends BaseView {
    void showLoading();

    void hideLoading();

    void getParamGroupListCallback(ParamGroupListMode res);

    void getProjectPermCallback(ProjectPermMode res);

    void getSystemCurrentInfoCallback(InstantMode res);
}

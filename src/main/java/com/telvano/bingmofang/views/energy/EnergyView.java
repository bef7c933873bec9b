/*
 * Screen contract that toggles loading and receives three results: the project list, the energy
 * detail and the energy points.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.energy.EnergyDetailMode;
import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * @Description : 能耗分析界面回调接口
 */
public interface EnergyView extends BaseView {

    void showLoading();

    void hideLoading();

    void getProjectListCallback(ProjectMode data);

    void getEnergyDetailCallback(EnergyDetailMode data);

    /**
     * 获取用能趋势数据回调
     */
    void getEnergyPointsCallback(EnergyPointMode data);
}

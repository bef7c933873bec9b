package com.telvano.bingmofang.views.v3.energy;

import com.telvano.bingmofang.bean.energy.EnergyDetailMode;
import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * Declares the energy detail and energy point callbacks of EnergyView, but no project list
 * callback.
 */
public interface EnergyViewV3 extends BaseView {

    void showLoading();

    void hideLoading();

    void getEnergyDetailCallback(EnergyDetailMode data);

    void getEnergyPointsCallback(EnergyPointMode data);
}

/*
 * Screen contract that toggles loading and receives the energy point data in one callback.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.energy.EnergyPointMode;
import com.telvano.bingmofang.views.BaseView;

public interface EnergyPointView extends BaseView {

    void showLoading();

    void hideLoading();

    void getEnergyPointsCallback(EnergyPointMode data);
}

/*
 * Screen contract that toggles loading and receives the electric trend detail result object.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.energy.ElectricTrendDetailMode;
import com.telvano.bingmofang.views.BaseView;

public interface ElectricTrendDetailView extends BaseView {

    void showLoading();

    void hideLoading();

    void getElectricTrendDetailCallback(ElectricTrendDetailMode data);
}

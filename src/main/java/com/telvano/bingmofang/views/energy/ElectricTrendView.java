/*
 * Screen contract that toggles loading and receives one electric trend result object.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.energy.ElectricTrendMode;
import com.telvano.bingmofang.views.BaseView;

public interface ElectricTrendView extends BaseView {

    void showLoading();

    void hideLoading();

    void getElectricTrendCallback(ElectricTrendMode data);
}

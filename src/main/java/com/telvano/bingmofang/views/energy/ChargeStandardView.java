/*
 * Screen contract that toggles loading and receives one charge standard result object.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.energy.ChargeStandardMode;
import com.telvano.bingmofang.views.BaseView;

public interface ChargeStandardView extends BaseView {

    void showLoading();

    void hideLoading();

    void getChargeStandardCallback(ChargeStandardMode data);
}

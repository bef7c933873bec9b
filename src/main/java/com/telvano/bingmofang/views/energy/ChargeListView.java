/*
 * Screen contract that toggles a loading indicator and receives one charge list result object.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.energy.ChargeListMode;
import com.telvano.bingmofang.views.BaseView;

public interface ChargeListView extends BaseView {

    void getChargeListCallback(ChargeListMode data);

    void showLoading();

    void hideLoading();
}

/*
 * Screen contract for a single charge standard. It toggles loading and has a separate callback for
 * each request: the detail fetch, the delete and the save.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.AddChargeStandardMode;
import com.telvano.bingmofang.bean.energy.ChargeStandardDetailMode;
import com.telvano.bingmofang.views.BaseView;

public interface ChargeStandardDetailView extends BaseView{

    void showLoading();

    void hideLoading();

    void getChargeStandardDetailCallback(ChargeStandardDetailMode data);

    void deleteChargeStandardCallback(BaseMode data);

    /**
     * Save returns its own mode type, while delete returns the generic BaseMode.
     */
    void saveChargeStandardCallback(AddChargeStandardMode data);
}

/*
 * Screen contract for the cost center. It toggles loading and receives consumers, effective list,
 * expense list and activity status results.
 */
package com.telvano.bingmofang.views.v3.costCenter;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.v3.costCenter.ConsumersMode;
import com.telvano.bingmofang.bean.v3.costCenter.DcuExpenseMode;
import com.telvano.bingmofang.bean.v3.costCenter.EffectiveMode;
import com.telvano.bingmofang.views.BaseView;

public interface CostCenterView extends BaseView {

    void showLoading();

    /**
     * This overload takes a tips string, so implementers need both a plain and a tips version of
     * showLoading.
     */
    void showLoading(String tips);

    void hideLoading();

    void getConsumersCallback(ConsumersMode data);

    void getEffectiveListCallback(EffectiveMode data);

    void getDcuExpenseListCallback(DcuExpenseMode data);

    void setActivityStatusCallback(BaseMode data);
}

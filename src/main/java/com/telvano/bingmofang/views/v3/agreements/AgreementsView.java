/*
 * Declares one callback that takes agreements data with an integer index, and no loading methods.
 */
package com.telvano.bingmofang.views.v3.agreements;

import com.telvano.bingmofang.bean.v3.agreements.AgreementsMode;
import com.telvano.bingmofang.views.BaseView;

public interface AgreementsView extends BaseView {
    void getAgreementsCallback(AgreementsMode data, int index);
}

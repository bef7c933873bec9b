/*
 * Screen contract that toggles loading and receives the generic result of the basic info change.
 */
package com.telvano.bingmofang.views.setting;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.views.BaseView;

public interface ModifyBasicInfoView extends BaseView {

    void showLoading();

    void hideLoading();

    void modifyBasicInfoCallback(BaseMode data);
}

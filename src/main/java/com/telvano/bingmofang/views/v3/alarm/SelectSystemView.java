/*
 * Screen contract that toggles loading and receives the system list result object.
 */
package com.telvano.bingmofang.views.v3.alarm;

import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.views.BaseView;

public interface SelectSystemView extends BaseView {

    void showLoading();

    void hideLoading();

    void getSystemListCallback(SystemMode data);
}

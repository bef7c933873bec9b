/*
 * Callback interface for setting a privacy status; the result arrives as a plain BaseMode.
 */
package com.telvano.bingmofang.views.v3.remoteControl;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 设置隐私状态
 */
public interface SetPrivacyStatusView extends BaseView {
    void showLoading();

    void hideLoading();

    void setPrivacyStatusCallback(BaseMode res);
}

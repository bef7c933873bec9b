/*
 * Callback interface for an operation-record screen that receives its entries as a DirectiveMode,
 * the same type RemoteControlSetView uses for directives.
 */
package com.telvano.bingmofang.views.v3.remoteControl;

import com.telvano.bingmofang.bean.v3.remoteControl.DirectiveMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 操作记录
 */
public interface RemoteRecordView extends BaseView {
    void showLoading(String msg);

    void showLoading();

    void hideLoading();

    void getDirectiveListCallback(DirectiveMode res);
}

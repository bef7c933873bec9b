/*
 * Callback interface for saving a monitoring group; the outcome is reported only as a success
 * flag, alongside the loading toggles.
 */
package com.telvano.bingmofang.views.v3.monitorCenter;

import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 新建分组
 */
public interface CreateEditGroupView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * 保存分组回调
     *
     * @param isSuccess
     */
    void saveGroupCallback(boolean isSuccess);
}

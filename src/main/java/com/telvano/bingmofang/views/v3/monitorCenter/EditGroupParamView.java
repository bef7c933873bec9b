/*
 * Callback interface for editing one group's parameters. The group's info arrives as an
 * EditParamGroupMode, while reordering and deletion report only a boolean, so a failure carries no
 * detail beyond false.
 */
package com.telvano.bingmofang.views.v3.monitorCenter;

import com.telvano.bingmofang.bean.v3.monitorCenter.EditParamGroupMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 编辑指定分组参数
 */
public interface EditGroupParamView extends BaseView {


    void showLoading(String message);

    void showLoading();

    void hideLoading();

    /**
     * 获取指定分组参数回调
     *
     * @param res
     */
    void getGroupInfoCallback(EditParamGroupMode res);

    /**
     * 编辑参数排序回调
     *
     * @param isSuccess
     */
    void editParamOrderCallback(boolean isSuccess);
    /**
     * 删除指定分组中的参数回调
     *
     * @param isSuccess
     */
    void deleteParamInGroupCallback(boolean isSuccess);
}

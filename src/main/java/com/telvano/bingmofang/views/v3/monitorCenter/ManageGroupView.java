/*
 * Callback interface for managing a system's monitoring-point groups. The group list arrives as a
 * ParamGroupListMode, while deleting and reordering groups report only a boolean op flag.
 */
package com.telvano.bingmofang.views.v3.monitorCenter;

import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 指定系统监控点分组管理
 */
public interface ManageGroupView extends BaseView {
    /**
     * This loading overload carries a message text.
     */
    void showLoading(String message);

    void showLoading();

    void hideLoading();

    /**
     * 获取监控点列表回调
     *
     * @param res
     */
    void getParamGroupListCallback(ParamGroupListMode res);
    /**
     * 删除分组回调
     *
     */
    void deleteGroupCallback(boolean op);

    /**
     * 修改分组顺序回调
     *
     */
    void orderGroupCallback(boolean op);
}

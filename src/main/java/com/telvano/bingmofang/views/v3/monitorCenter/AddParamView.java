/*
 * Callback interface for adding monitoring points to a group. It receives the group's parameters,
 * the results of adding and deleting a point, and the project permission result.
 */
package com.telvano.bingmofang.views.v3.monitorCenter;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.bean.v3.monitorCenter.AddParamMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 添加监控点
 */
public interface AddParamView extends BaseView {
    /**
     * This overload takes a message to show while loading; the no-argument form below takes none.
     */
    void showLoading(String message);

    void showLoading();

    void hideLoading();

    void getParamsByGroupCallback(AddParamMode res);
    /**
     * 添加监控点回调
     *
     * @param res
     */
    void addParamInGroupCallback(BaseMode res);

    void getProjectPermCallback(ProjectPermMode res);

    void deleteParamInGroupCallback(BaseMode res);
}

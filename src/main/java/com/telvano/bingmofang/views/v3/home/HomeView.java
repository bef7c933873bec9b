/*
 * Callback interface for a home screen. The caller toggles a loading indicator and receives
 * project-list, effective-list, notice and activity-status results, each through its own method,
 * so one screen can handle several independent requests.
 */
package com.telvano.bingmofang.views.v3.home;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.v3.costCenter.EffectiveMode;
import com.telvano.bingmofang.bean.v3.costCenter.NoticeMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * desc: 首页View
 */
public interface HomeView extends BaseView {
    void showLoading();

    void hideLoading();

    void getProjectListCallback(ProjectMode res);

    /**
     * 获取最新项目列表回调
     *
     * @param res
     */
    void getEffectiveListCallback(EffectiveMode res);

    /**
     * 项目优惠/活动回调
     *
     * @param res
     */
    void getNoticeCallback(NoticeMode res);

    void setActivityStatusCallback(BaseMode res);
}

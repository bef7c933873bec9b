/*
 * Second home-screen callback interface, separate from HomeView and not extending it. It shares
 * the loading toggles and the project-list callback, but receives project health, value tendency
 * and privacy status results instead of effective, notice and activity results.
 */
package com.telvano.bingmofang.views.v3.home;

import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.bean.v3.home.ProjectHealthMode;
import com.telvano.bingmofang.bean.v3.home.ProjectValueTendencyMode;
import com.telvano.bingmofang.bean.v3.remoteControl.PrivacyStatusMode;
import com.telvano.bingmofang.views.BaseView;

public interface HomeViewV3 extends BaseView {
    void showLoading();

    void hideLoading();

    void getProjectListCallback(ProjectMode res);

    /**
     * 获取项目健康度回调
     *
     * @param res
     */
    void getProjectHealthCallback(ProjectHealthMode res);

    /**
     * 获取项目数据趋势回调
     *
     * @param res
     */
    void getProjectValueTendencyCallback(ProjectValueTendencyMode res);

    /**
     * 获取信息披露状态回调
     * @param res
     */
    void getPrivacyStatusCallback(PrivacyStatusMode res);
}

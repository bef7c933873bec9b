/*
 * Screen contract that toggles loading and receives the project list as one result object.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.ProjectMode;
import com.telvano.bingmofang.views.BaseView;

/**
 * @Description : 选择项目界面访问接口
 */
public interface SelectProjectView extends BaseView {

    void showLoading();

    void hideLoading();

    void getProjectListCallback(ProjectMode data);

}

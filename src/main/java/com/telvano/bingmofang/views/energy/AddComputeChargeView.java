/*
 * Screen contract for adding a charge computation. The implementer supplies the project name,
 * start date and end date as strings, shows and hides loading, and receives both the add result
 * and the project permission data.
 */
package com.telvano.bingmofang.views.energy;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.views.BaseView;

public interface AddComputeChargeView extends BaseView {

    String getProjectName();

    String getStartDate();

    String getEndDate();

    void showLoading();

    void hideLoading();

    void addComputeChargeCallback(BaseMode data);

    /**
     * 获取分摊项目权限回调
     */
    void getProjectPermCallback(ProjectPermMode data);
}

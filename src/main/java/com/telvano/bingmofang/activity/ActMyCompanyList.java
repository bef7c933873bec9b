/*
 * Reuses the company selection screen as a plain "my companies" list with the tip text emptied.
 */
package com.telvano.bingmofang.activity;

import android.view.ViewGroup;

import com.telvano.bingmofang.utils.DeviceUtil;

public class ActMyCompanyList extends ActSelectCompany {


    @Override
    protected void initCreate() {
        setTitle("我的公司");
        companyTips.setText("");//隐藏提示
        ViewGroup.LayoutParams layoutParams = companyTips.getLayoutParams();
        // The emptied tip stays as a 16 dp spacer, converted to pixels for this device.
        layoutParams.height = DeviceUtil.dp2px(this, 16.0F);
        companyTips.setLayoutParams(layoutParams);
        adapter.setHideChecked(false);
        super.initCreate();
    }


}

/*
 * Gives expandable-list adapters a stored context and a single spinner HUD they can show and hide.
 * showLoadingDialog creates the HUD on first use and reuses it afterwards, so repeated calls
 * update the label instead of stacking dialogs.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.telvano.bingmofang.utils.StringUtil;

public abstract class BmfExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    KProgressHUD kProgressHUD;


    public Context getContext() {
        return context;
    }

    public BmfExpandableListAdapter(Context context) {
        this.context = context;
    }
    public void showLoadingDialog() {
        showLoadingDialog("数据加载中，请稍后");
    }

    public void showLoadingDialog(String msg) {
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        // A blank message leaves the previous label in place. The no-argument overload passes a
        // fixed loading notice.
        if (StringUtil.isNotBlank(msg)) {
            kProgressHUD.setDetailsLabel(msg);
        }
        if (!kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }
    public void hideLoadingDialog() {
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }
}

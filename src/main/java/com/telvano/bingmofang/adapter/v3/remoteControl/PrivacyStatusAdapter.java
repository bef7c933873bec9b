/*
 * Binds each agreement entry to a row of the item_privacy_status layout, showing only the entry's
 * code in the privacy name text view; the row layout is fixed inside the constructor.
 */
package com.telvano.bingmofang.adapter.v3.remoteControl;

import android.content.Context;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.remoteControl.PrivacyStatusMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PrivacyStatusAdapter extends CommonAdapter<PrivacyStatusMode.DataBean.AgreementsBean> {

    public PrivacyStatusAdapter(Context context, int layoutId, List<PrivacyStatusMode.DataBean.AgreementsBean> datas) {
        super(context, R.layout.item_privacy_status, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PrivacyStatusMode.DataBean.AgreementsBean item, int position) {
        // Only the code is rendered, so every other field of the agreement entry is ignored when
        // the row is drawn.
        holder.setText(R.id.privacy_name_tv,item.getCode());
    }
}

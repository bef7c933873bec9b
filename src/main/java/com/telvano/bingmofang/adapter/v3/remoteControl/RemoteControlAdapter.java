/*
 * Binds remote-control groups to rows of the item_remote_control layout, with each row showing
 * only its group name, so the list order and count follow the data list passed in.
 */
package com.telvano.bingmofang.adapter.v3.remoteControl;

import android.content.Context;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.remoteControl.RemoteControlMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemoteControlAdapter extends CommonAdapter<RemoteControlMode.DataBean> {

    public RemoteControlAdapter(Context context, List<RemoteControlMode.DataBean> datas) {
        super(context, R.layout.item_remote_control, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RemoteControlMode.DataBean item, int position) {
        // The group name is the only text set per row; recycled rows take the new name directly.
        holder.setText(R.id.group_name_tv,item.getGroup_name());
    }
}

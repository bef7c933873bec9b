/*
 * Lists remote-control history entries, showing each entry's time, value, whether it was a local
 * or remote operation and, for remote ones, the operator's name and company. The last row hides
 * its divider line.
 */
package com.telvano.bingmofang.adapter.v3.remoteControl;

import android.content.Context;
import android.view.View;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.remoteControl.DirectiveMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * 远程控制记录
 * */
public class RemoteControlRecordAdapter extends CommonAdapter<DirectiveMode.DataBean.ListBean> {

    public RemoteControlRecordAdapter(Context context, List<DirectiveMode.DataBean.ListBean> datas) {
        super(context, R.layout.item_remote_control_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DirectiveMode.DataBean.ListBean item, int position) {
        Calendar calendar = Calendar.getInstance();
        // oper_time holds epoch seconds, so it is multiplied by 1000 for milliseconds; a
        // non-numeric or null value makes Long.parseLong throw.
        calendar.setTimeInMillis(Long.parseLong(item.getOper_time()) * 1000);

        BmfTextView tvType = holder.getView(R.id.type_tv);
        BmfTextView userTv = holder.getView(R.id.user_tv);
        holder.setText(R.id.time_tv, CalendarUtil.formatStringWithDate(calendar.getTime(), "MM/dd HH:mm:ss"));
        holder.setText(R.id.value_tv,item.getCurrent_value());

        // Only the exact string "0" counts as local; any other value, including null, takes the
        // remote branch.
        if ("0".equals(item.getOper_type())){
            // Text is cleared as well as hidden because rows are recycled and might otherwise keep
            // another entry's operator.
            userTv.setText("");
            userTv.setVisibility(View.GONE);

            tvType.setText("本地控制");
            tvType.setBackgroundResource(R.drawable.shape_9a9a9a_color);
        }else {
            userTv.setText("操作人:" + item.getAccount_name() + " (" + item.getCompany_name() + ")");
            userTv.setVisibility(View.VISIBLE);

            tvType.setText("远程控制");
            tvType.setBackgroundResource(R.drawable.shape_theme_color);
        }

        // The divider is hidden only on the last row; with 5 entries, position 4 is INVISIBLE,
        // which keeps its height so rows stay the same size.
        holder.getView(R.id.line_v).setVisibility(position == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}

/*
 * Binds each charge-calculation task to a list row, showing its project name, its stats_sectime
 * text and a status dot plus label, with rows shaded alternately. The CommonAdapter base inflates
 * item_charge_list and calls convert once for each bound position.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.ChargeListMode;
import com.telvano.bingmofang.utils.BMFColorTemplate;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChargeListAdapter extends CommonAdapter<ChargeListMode.DataBean.ListBean> {

    public ChargeListAdapter(Context context, List<ChargeListMode.DataBean.ListBean> datas) {
        super(context, R.layout.item_charge_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ChargeListMode.DataBean.ListBean bean, int position) {
        RoundedImageView colorIv = holder.getView(R.id.color_iv);
        // Java's remainder keeps the sign, so position 0 gives -1 and a gray row, position 1 gives
        // 0 and white, and position 2 gives 1 and gray: odd positions are white, even ones gray.
        holder.getView(R.id.item_ll).setBackgroundColor((position - 1) % 2 == 0 ?
                mContext.getResources().getColor(R.color.white) :
                mContext.getResources().getColor(R.color.common_bg_FAFAFA));
        holder.setText(R.id.project_name_tv, bean.getProject_name());
        holder.setText(R.id.description_tv, bean.getStats_sectime());

        // 状态
        if ("0".equals(bean.getStatusX())) {
            // Status codes "0" to "3" pick both the dot tint and the label together; any other
            // value, including null, matches no branch and leaves whatever tint and label the
            // reused row last had.
            colorIv.setColorFilter(BMFColorTemplate.STATUS_WAIT);
            holder.setText(R.id.status_tv, "待计算");
        } else if ("1".equals(bean.getStatusX())) {
            colorIv.setColorFilter(BMFColorTemplate.STATUS_PROGRESS);
            holder.setText(R.id.status_tv, "进行中");
        } else if ("2".equals(bean.getStatusX())) {
            colorIv.setColorFilter(BMFColorTemplate.STATUS_COMPLETE);
            holder.setText(R.id.status_tv, "已完成");
        } else if ("3".equals(bean.getStatusX())) {
            colorIv.setColorFilter(BMFColorTemplate.STATUS_FAIL);
            holder.setText(R.id.status_tv, "失败");
        }
    }
}

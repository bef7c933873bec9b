/*
 * Fills each card in a list of DCU expense records. A card shows the DCU id, PV count, linked
 * system names, service end date and receiving company. Its margins depend on its position in the
 * list, and the colour of the end date depends on the service status. The adapter base class
 * drives convert once per visible row.
 */
package com.telvano.bingmofang.adapter.v3.costCenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.costCenter.DcuExpenseMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.ScreenUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DcuExpenseAdapter extends CommonAdapter<DcuExpenseMode.DataBean.ListBean> {

    public DcuExpenseAdapter(Context context, List<DcuExpenseMode.DataBean.ListBean> datas) {
        super(context, R.layout.item_dcu_expense, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DcuExpenseMode.DataBean.ListBean listBean, int position) {
        CardView dcuExpenseCd = holder.getView(R.id.dcu_expense_cd);
        BmfTextView serviceEndTimeTv = holder.getView(R.id.service_end_time_tv);

        // This cast only works if the card's parent gives it margin layout params. With any other
        // parent type it throws ClassCastException.
        ViewGroup.MarginLayoutParams cardViewLinearParams = (ViewGroup.MarginLayoutParams) dcuExpenseCd.getLayoutParams();

        // The values are in pixels, converted from 15dp and 1dp for the current screen density.
        int bg = ScreenUtils.dp2px(mContext, 15);
        int topM = ScreenUtils.dp2px(mContext, 1);
        // The first card gets a 15dp top margin. Later cards get 1dp, so the gap between stacked
        // cards is about 16dp: the previous card's 15dp bottom margin plus this card's 1dp top
        // margin. Both branches set all four margins, so recycled cards are reset.
        if (0 == position) {
            cardViewLinearParams.setMargins(bg, bg, bg, bg);
        } else {
            cardViewLinearParams.setMargins(bg, topM, bg, bg);
        }
        // The labels are fixed Chinese text joined to the raw field values. A null value appears
        // as the word "null".
        holder.setText(R.id.dcu_id_tv, "硬件DCU ID：" + listBean.getDcu_id());
        holder.setText(R.id.pv_num_tv, listBean.getPv_num());
        holder.setText(R.id.system_name_tv, "关联设备：" + listBean.getSystem_names());
        holder.setText(R.id.service_end_time_tv, listBean.getService_end_time());
        // A service status of 0 shows the end date in the theme colour. Any non-zero status shows
        // it in the alarm colour, and both branches run for every bind so recycled views never
        // keep an old colour.
        if (0 != listBean.getService_status()) {
            serviceEndTimeTv.setTextColor(mContext.getResources().getColor(R.color.theme_alarm_color));
        } else {
            serviceEndTimeTv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }
        holder.setText(R.id.receive_company_name_tv, "缴费服务商：" + listBean.getReceive_company_name());
    }
}

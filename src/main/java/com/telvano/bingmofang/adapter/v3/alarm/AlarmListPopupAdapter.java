/*
 * Backs a popup list of checkable options, each with a title, an optional icon and a checkbox.
 * Selection state lives in each PopupBean. A tap on a row's selection area updates the shared list
 * and refreshes the whole adapter, keeping a select-all entry in step with the rest.
 */
package com.telvano.bingmofang.adapter.v3.alarm;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.alarm.PopupBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AlarmListPopupAdapter extends CommonAdapter<PopupBean> {

    public AlarmListPopupAdapter(Context context, List<PopupBean> datas) {
        super(context, R.layout.item_alarm_list_popup, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PopupBean bean, int position) {
        ImageView resIv = holder.getView(R.id.res_iv);
        LinearLayout selectedLl = holder.getView(R.id.selected_ll);
        CheckBox selectedCb = holder.getView(R.id.selected_cb);
        holder.getView(R.id.line_v);
        holder.setText(R.id.title_tv, bean.getTitle());
        // A resource id of zero or less means no icon, so the image is hidden rather than left
        // showing an icon from a recycled row.
        if (bean.getResId() <= 0) {
            resIv.setVisibility(View.GONE);
        } else {
            resIv.setVisibility(View.VISIBLE);
            resIv.setImageResource(bean.getResId());
        }
        selectedCb.setChecked(bean.isSelected());
        // The position is stored in the view tag so that the click handler reads the row's bean
        // from mDatas at tap time.
        selectedLl.setTag(position);
        selectedLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupBean bean = mDatas.get((Integer) v.getTag());
                bean.setSelected(!bean.isSelected());
                // The item with id "0" toggles all items; the first item tracks whether all others are selected
                if ("0".equals(bean.getId())) {
                    for (PopupBean popupBean : mDatas) {
                        popupBean.setSelected(bean.isSelected());
                    }
                    notifyDataSetChanged();
                } else {
                    // Recomputes the select-all state from every other item. With items 0, A and
                    // B, where A is checked and B is not, item 0 ends unchecked; once B is checked
                    // too, item 0 becomes checked.
                    boolean allSelected = true;
                    for (PopupBean popupBean : mDatas) {
                        if (!popupBean.isSelected() && !"0".equals(popupBean.getId())) {
                            allSelected = false;
                            break;
                        }
                    }
                    // This writes to index 0, so the select-all item is expected to sit first in
                    // the list.
                    mDatas.get(0).setSelected(allSelected);
                    notifyDataSetChanged();
                }
            }
        });
    }
}

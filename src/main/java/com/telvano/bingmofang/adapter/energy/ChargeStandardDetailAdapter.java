/*
 * Renders the list of billing standards, each row holding its sorted billing months, a nested list
 * of peak and valley price levels, and add, delete and month-pick controls. One isCanEdit flag,
 * set at construction and changeable through setCanEdit, decides which controls appear and is
 * handed down to every nested child adapter. Add, delete and month selection are not handled here
 * but forwarded to listeners the host registers; an unset listener turns that tap into a no-op.
 */
package com.telvano.bingmofang.adapter.energy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.energy.ChargeStandardDetailMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

public class ChargeStandardDetailAdapter extends CommonAdapter<ChargeStandardDetailMode.DataBean.DetailsConfigBean> {

    private boolean isCanEdit;
    private AddDetailsConfigListener addDetailsConfigListener;
    private DeleteDetailsConfigListener deleteDetailsConfigListener;
    private SelectMonthsListener selectMonthsListener;

    public ChargeStandardDetailAdapter(Context context, List<ChargeStandardDetailMode.DataBean.DetailsConfigBean> datas, boolean isCanEdit) {
        super(context, R.layout.item_add_charge_standard, datas);
        this.isCanEdit = isCanEdit;
    }

    @Override
    protected void convert(ViewHolder holder, ChargeStandardDetailMode.DataBean.DetailsConfigBean detailsConfig, final int position) {
        TextView typeTv = holder.getView(R.id.type_tv);
        TextView monthsTv = holder.getView(R.id.months_tv);
        TextView addTv = holder.getView(R.id.add_charge_standard);
        ImageView monthsArrowIv = holder.getView(R.id.months_arrow_iv);

        // 设置计费月份
        StringBuilder builder = new StringBuilder();
        List<Integer> monthList = detailsConfig.getMonth_list();
        // The sort works in place on the bean's own list, so the stored month order changes as
        // well; a null list would throw here.
        Collections.sort(monthList);
        // Months [3, 1, 12] become "1月,3月,12月": a comma follows every entry except the last.
        for (int i = 0; i < monthList.size(); i++) {
            builder.append(monthList.get(i).intValue()).append("月");
            if (i < monthList.size() - 1) {
                builder.append(",");
            }
        }
        // An empty month list yields an empty string, which clears the text and shows the
        // pick-months hint instead.
        if (TextUtils.isEmpty(builder.toString())) {
            monthsTv.setText("");
            monthsTv.setHint("请选择月份");
        } else {
            monthsTv.setText(builder.toString());
            monthsTv.setHint("");
        }
        monthsTv.setText(builder.toString());

        // 设置标准
        holder.setText(R.id.index_tv, "计费标准" + (position + 1));
        RecyclerView childRv = holder.getView(R.id.child_rv);
        // The nested list cannot scroll by itself and has nested scrolling turned off, so vertical
        // scrolling is left to the outer list.
        childRv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        childRv.setHasFixedSize(true);
        childRv.setNestedScrollingEnabled(false);
        // A fresh child adapter is built on every bind, so a change of isCanEdit reaches the
        // nested rows once this row is rebound.
        childRv.setAdapter(new ChargeStandardDetailChildAdapter(mContext, detailsConfig.getPeak_low_level(), isCanEdit));

        monthsArrowIv.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Read-only rows pin the type label to the left edge and center it vertically; editable
        // rows center it in its parent.
        if (!isCanEdit) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            typeTv.setLayoutParams(params);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            typeTv.setLayoutParams(params);
        }

        // 编辑按钮
        holder.getView(R.id.v_edit_btn).setVisibility(isCanEdit ? View.INVISIBLE : View.GONE);
        // 删除按钮
        holder.getView(R.id.delete_btn).setVisibility(mDatas.size() == 1 || !isCanEdit ? View.GONE : View.VISIBLE);
        // 添加计费标准
        if (position == mDatas.size() - 1) {
            // Only the last row can show the add button, and only while editing, so in edit mode a
            // single add entry sits at the end of the list.
            addTv.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        } else {
            addTv.setVisibility(View.GONE);
        }
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addDetailsConfigListener != null) {
                    addDetailsConfigListener.addDetailsConfig();
                }
            }
        });
        // Delete is hidden when this is the only standard or editing is off, so the user cannot
        // delete the last remaining standard from here; the index passed on is the position at
        // bind time.
        holder.getView(R.id.delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDetailsConfigListener != null) {
                    deleteDetailsConfigListener.deleteDetailsConfig(position);
                }
            }
        });

        // 选择月份
        if (isCanEdit) {
            // Month picking is wired only in edit mode; read-only rows clear the listener so a
            // recycled row that was bound while editing does not keep opening the picker.
            holder.getView(R.id.month_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMonthsListener != null) {
                        selectMonthsListener.selectMonths(position);
                    }
                }
            });
        } else {
            holder.getView(R.id.month_rl).setOnClickListener(null);
        }
    }

    /**
     * Rebinds every row so arrows, buttons, label layout and the nested child adapters all follow
     * the new flag.
     */
    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
        notifyDataSetChanged();
    }

    /**
     * Fired by the add button on the last row; it carries no position.
     */
    public interface AddDetailsConfigListener {
        void addDetailsConfig();
    }

    public interface SelectMonthsListener {
        void selectMonths(int position);
    }

    public interface DeleteDetailsConfigListener {
        void deleteDetailsConfig(int position);
    }

    public void setOnAddDetailsConfigListener(AddDetailsConfigListener addDetailsConfigListener) {
        this.addDetailsConfigListener = addDetailsConfigListener;
    }

    public void setOnDeleteDetailsConfigListener(DeleteDetailsConfigListener deleteDetailsConfigListener) {
        this.deleteDetailsConfigListener = deleteDetailsConfigListener;
    }

    public void setOnSelectMonthsListener(SelectMonthsListener selectMonthsListener) {
        this.selectMonthsListener = selectMonthsListener;
    }
}

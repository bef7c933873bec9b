/*
 * Lists parameter groups in an editable manager, where each row can be reordered by dragging its
 * handle, selected through a checkbox area, or edited. Dragging is driven by the advrecyclerview
 * DraggableItemAdapter contract: the library asks whether a touch may start a drag, calls
 * onMoveItem to reorder the backing list, then reports the start and end of the drag. The list
 * passed to the constructor is used directly, so reordering changes the caller's list too.
 * Selection, edit and sort-complete callbacks go to listeners that the host supplies through
 * setters.
 */
package com.telvano.bingmofang.adapter.v3.monitorCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.ViewUtils;

import java.util.List;

/**
 * 管理分组适配器
 */
public class ManageGroupAdapter extends RecyclerView.Adapter<ManageGroupAdapter.MGViewHolder> implements DraggableItemAdapter<ManageGroupAdapter.MGViewHolder> {

    /**
     * This is the caller's own list, which onMoveItem reorders in place.
     */
    private List<ParamGroupListMode.DataBean> mData; //数据列表
    private ManageGroupAdapter.SelectedListener selectedListener; //Item点击事件监听器
    private ManageGroupAdapter.EditClickListener editClickListener; //修改点击事件监听器
    private ManageGroupAdapter.SortListener sortListener; //排序监听器

    /**内部类，adapter的ViewHolder*/
    class MGViewHolder extends AbstractDraggableItemViewHolder {

        /**
         * The row's root view; its position and translation are used to map touch points in
         * onCheckCanStartDrag.
         */
        RelativeLayout mContainer; //容器
        View mDragHandle; // 拖动句柄
        BmfTextView mTextView;
        CheckBox mSelectedCb;
        LinearLayout mSelectedLl;
        LinearLayout mEditLl;

        MGViewHolder(View v) {
            super(v);
            mContainer = (RelativeLayout) v.findViewById(R.id.container);
            mDragHandle = v.findViewById(R.id.drag_sort_ll);
            mTextView = (BmfTextView) v.findViewById(R.id.name_tv);
            mSelectedCb = (CheckBox) v.findViewById(R.id.selected_cb);
            mSelectedLl = (LinearLayout) v.findViewById(R.id.selected_ll);
            mEditLl = (LinearLayout) v.findViewById(R.id.edit_ll);
        }
    }

    /**
     * The context is not used. Stable IDs are enabled so the drag library can track items by group
     * id while they move.
     */
    public ManageGroupAdapter(Context context, List<ParamGroupListMode.DataBean> data) {
        mData = data;
        setHasStableIds(true);
    }

    @Override
    public boolean onCheckCanStartDrag(MGViewHolder holder, int position, int x, int y) {
        // A drag may start only when the touch lands on the handle, not anywhere on the row.
        final View containerView = holder.mContainer; //Item容器
        final View dragHandleView = holder.mDragHandle; //拖动句柄

        //计算touch点相对于Item左上角的偏移量
        final int offsetX = containerView.getLeft() + (int) (containerView.getTranslationX() + 0.5f);
        // Adding 0.5 before truncation rounds the translation. For example, a left of 0 and a
        // translationX of 12.6 give an offset of 13, so a touch at x 40 becomes 27 inside the row.
        final int offsetY = containerView.getTop() + (int) (containerView.getTranslationY() + 0.5f);

        return ViewUtils.hitTest(dragHandleView, x - offsetX, y - offsetY);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MGViewHolder holder, int position) {
        // Returning null places no range limit, so an item may be dragged to any position.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // 排序项和当前移动项重合，说明没有发生排序
        if (fromPosition == toPosition) {
            return;
        }

        // The item is read before removal so it can be reinserted. For example, moving index 0 to
        // 2 in [A,B,C] gives [B,C] and then [B,C,A].
        final ParamGroupListMode.DataBean item = mData.get(fromPosition);

        // 从原始List移除要排序的项
        mData.remove(fromPosition);
        // 添加到新的位置
        mData.add(toPosition, item);

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinding every row at the start and end of a drag refreshes the position captured by
        // each row's click listeners.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(final int fromPosition, final int toPosition, boolean result) {
        notifyDataSetChanged();
        // 排序结束以后，移动Item所调用
        if (sortListener != null) {
            // The result flag from the drag library is passed on unchanged, so the listener
            // decides whether to save the new order.
            sortListener.onSortComplete(fromPosition, toPosition, result);
        }
    }

    @Override
    public long getItemId(int position) {
        // group_id serves as the stable id, so two groups with the same id would be treated as one
        // item.
        return mData.get(position).getGroup_id();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public MGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_manage_group, parent, false);
        return new MGViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MGViewHolder holder, final int position) {
        final ParamGroupListMode.DataBean info = mData.get(position);
        // Rows are always bound from the current list order, so after a move each row shows the
        // group now at that position.
        holder.mTextView.setText(mData.get(position).getGroup_name());

        // Click listeners are attached only if a listener is registered at bind time, so the
        // setters need to be called before rows are bound.
        if (selectedListener != null) {
            holder.mSelectedLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is reported, not a live adapter position.
                    selectedListener.onSelected(position);
                }
            });
        }

        if (editClickListener != null) {
            holder.mEditLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editClickListener.onEditClick(position);
                }
            });
        }

        // The checkbox is set on every bind because recycled rows would otherwise keep another
        // group's state.
        holder.mSelectedCb.setChecked(info.isSelected());

    }

    /**
     * Item点击事件
     */
    public interface SelectedListener {
        void onSelected(int selectedPosition);
    }

    /**
     * 修改点击事件
     */
    public interface EditClickListener {
        void onEditClick(int editPosition);
    }

    /**
     * 排序完成监听接口
     */
    public interface SortListener {
        void onSortComplete(int fromPosition, int toPosition, boolean result);
    }

    /**
     * Item点击监听器注入接口
     *
     * @param listener SelectedListener的实现类
     */
    public void setOnSelectedListener(ManageGroupAdapter.SelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * 修改点击监听器注入接口
     *
     * @param listener EditClickListener的实现类
     */
    public void setOnEditClickListener(ManageGroupAdapter.EditClickListener listener) {
        editClickListener = listener;
    }

    /**
     * 排序监听器注入接口
     *
     * @param listener SortListener的实现类
     */
    public void setOnSortListener(ManageGroupAdapter.SortListener listener) {
        sortListener = listener;
    }

}

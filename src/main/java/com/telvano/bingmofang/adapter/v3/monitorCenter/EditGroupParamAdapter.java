/*
 * Shows an editable list of parameters in a RecyclerView whose rows can be reordered by dragging a
 * handle, using the draggable-item adapter of the advrecyclerview library. Drag moves rewrite the
 * shared mData list in place, and the sort listener is told the start and end positions once a
 * drag finishes. Row taps are passed out as adapter positions: the selection area, the set-top
 * area and the name each go to their own optional listener, while the checkbox only mirrors each
 * Param's selected flag.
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
import com.telvano.bingmofang.bean.Param;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ViewUtils;

import java.util.List;

public class EditGroupParamAdapter extends RecyclerView.Adapter<EditGroupParamAdapter.MGViewHolder>
        implements DraggableItemAdapter<EditGroupParamAdapter.MGViewHolder> {
    private List<Param> mData;
    private SelectedListener selectedListener;
    private SetTopListener setTopListener;
    private SortListener sortListener;
    private EditParamNameListener editParamNameListener;

    public EditGroupParamAdapter(Context context, List<Param> data) {
        mData = data;
        // Stable ids come from getItemId, which parses each parameter id, so ids must be numeric
        // strings and distinct across the list.
        setHasStableIds(true);
    }

    @Override
    public boolean onCheckCanStartDrag(MGViewHolder holder, int position, int x, int y) {
        // x, y --- relative from the itemView's top-left
        final View containerView = holder.mContainer;
        final View dragHandleView = holder.mDragHandle;

        // Converts the touch point, given relative to the item view, into the container's
        // coordinates, adding any current translation rounded by adding 0.5 before truncating;
        // e.g. left 10 and translationX 4.6 give offsetX 10 + (int) 5.1 = 15, so a touch at x 40
        // is tested at 25.
        final int offsetX = containerView.getLeft() + (int) (containerView.getTranslationX() + 0.5f);
        final int offsetY = containerView.getTop() + (int) (containerView.getTranslationY() + 0.5f);

        // A drag starts only when that point falls on the drag handle.
        return ViewUtils.hitTest(dragHandleView, x - offsetX, y - offsetY);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }

        // Remove-then-insert shifts the items in between; e.g. [A, B, C, D] moved from 0 to 2
        // becomes [B, C, A, D].
        final Param item = mData.get(fromPosition);

        mData.remove(fromPosition);
        mData.add(toPosition, item);
    }

    @Override
    public void onItemDragStarted(int position) {
        // A full refresh at drag start and at drag end rebinds every row, which matters because
        // the click lambdas capture positions that a move has made stale.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
        if (sortListener != null) {
            sortListener.onSortComplete(fromPosition, toPosition, result);
        }
    }

    @Override
    public long getItemId(int position) {
        // A non-numeric parameter id makes parseLong throw NumberFormatException.
        return Long.parseLong(mData.get(position).getParameter_id());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public MGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.item_edit_group_param, parent, false);
        return new MGViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MGViewHolder holder, final int position) {
        Param param = mData.get(position);
        holder.mTextView.setText(StringUtil.isNotBlank(param.getAlias()) ? param.getAlias() : param.getDisplay_name());
        // Each listener is attached only if it was set before this bind. It captures the bound
        // position, so it reports where the row stood when last bound.
        if (selectedListener != null) {
            holder.mSelectedLl.setOnClickListener(view -> selectedListener.onSelected(position));
        }
        if (setTopListener != null) {
            holder.mSetTopLl.setOnClickListener(view -> setTopListener.onSetTop(position));
        }
        if (editParamNameListener != null) {
            holder.mTextView.setOnClickListener(view -> editParamNameListener.onEditParamName(position));
        }
        // The checkbox only displays the flag; changing it is left to the selected listener, which
        // receives the position.
        holder.mSelectedCb.setChecked(param.isSelected());
    }


    public void setOnSelectedListener(SelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnSetTopListener(SetTopListener listener) {
        setTopListener = listener;
    }

    public void setOnSortListener(SortListener listener) {
        sortListener = listener;
    }

    public void setOnEditParamNameListener(EditParamNameListener listener) {
        editParamNameListener = listener;
    }

    class MGViewHolder extends AbstractDraggableItemViewHolder {
        RelativeLayout mContainer;
        View mDragHandle;
        BmfTextView mTextView;
        CheckBox mSelectedCb;
        LinearLayout mSelectedLl;
        LinearLayout mSetTopLl;

        MGViewHolder(View itemView) {
            super(itemView);

            mContainer = itemView.findViewById(R.id.container);
            mDragHandle = itemView.findViewById(R.id.drag_sort_ll);
            mTextView = itemView.findViewById(R.id.name_tv);
            mSelectedCb = itemView.findViewById(R.id.selected_cb);
            mSelectedLl = itemView.findViewById(R.id.selected_ll);
            mSetTopLl = itemView.findViewById(R.id.set_top_ll);
        }
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop position is accepted and no draggable range is returned, so this adapter puts
        // no limit on where a row can move.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MGViewHolder holder, int position) {
        return null;
    }

    /**
     * The callbacks report adapter positions into mData, not parameter ids.
     */
    public interface SelectedListener {
        void onSelected(int position);
    }

    public interface SetTopListener {
        void onSetTop(int position);
    }

    public interface SortListener {
        void onSortComplete(int fromPosition, int toPosition, boolean result);
    }

    public interface EditParamNameListener {
        void onEditParamName(int position);
    }

}

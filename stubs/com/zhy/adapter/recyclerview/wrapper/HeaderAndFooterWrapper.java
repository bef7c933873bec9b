// Stand-in for zhy base-rvadapter's HeaderAndFooterWrapper: shows fixed header views before and footer views after an inner adapter's rows.
package com.zhy.adapter.recyclerview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Headers and footers get no full-width span here when the inner list uses a GridLayoutManager or
 * StaggeredGridLayoutManager; the library's wrapper makes them span the whole row in both.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mInnerAdapter;
    /** Views with their view types; a type is never reused, so a removed view's holder is not rebound. */
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<Integer> mHeaderTypes = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();
    private final List<Integer> mFootTypes = new ArrayList<>();
    private int mNextHeaderType = BASE_ITEM_TYPE_HEADER;
    private int mNextFootType = BASE_ITEM_TYPE_FOOTER;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        mHeaderTypes.add(mNextHeaderType++);
    }

    public void addFootView(View view) {
        mFootViews.add(view);
        mFootTypes.add(mNextFootType++);
    }

    /** Removes the header at the given index among the headers. */
    public void removeHeaderView(int index) {
        mHeaderViews.remove(index);
        mHeaderTypes.remove(index);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return mHeaderTypes.get(position);
        }
        int inner = position - getHeadersCount();
        if (inner < getRealItemCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        return mFootTypes.get(inner - getRealItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int header = mHeaderTypes.indexOf(viewType);
        if (header >= 0) {
            return ViewHolder.createViewHolder(parent.getContext(), mHeaderViews.get(header));
        }
        int foot = mFootTypes.indexOf(viewType);
        if (foot >= 0) {
            return ViewHolder.createViewHolder(parent.getContext(), mFootViews.get(foot));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /** Binds inner rows through the inner adapter, so their binding adapter position is the inner position. */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - getHeadersCount();
        if (inner >= 0 && inner < getRealItemCount()) {
            mInnerAdapter.bindViewHolder(holder, inner);
        }
    }

    @Override
    public int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
                                             RecyclerView.ViewHolder viewHolder, int localPosition) {
        if (adapter == mInnerAdapter) {
            return localPosition - getHeadersCount();
        }
        return super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }
}

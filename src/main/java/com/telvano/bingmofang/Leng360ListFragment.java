/*
 * Generic list fragment that inflates a layout holding a PullListView, binds it to an inner
 * adapter and leaves subclasses to supply only each row's view. Loaded pages go through initData,
 * which hands them to the adapter and tells the list whether the page was full;
 * initEmptyViewWithTips then shows an error view when the adapter holds nothing.
 */
package com.telvano.bingmofang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telvano.bingmofang.adapter.Leng360BaseAdapter;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.view.listview.PullListView;

import java.util.List;

public abstract class Leng360ListFragment<E> extends Leng360Fragment {
    public PullListView listView;
    public ListAdapter adapter;
    private LinearLayout listViewBackground;
    public Leng360BodyLayout bodyLayout;
    public int pageIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before onCreateView binds it to the list, and an image width of 0 is
        // passed to the base adapter.
        adapter=new ListAdapter(this, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout returned by an overriding getLayoutResourceId must keep a list_view element,
        // since setAdapter is called on it with no null check.
        View root = inflater.inflate(getLayoutResourceId(), container, false);
        bodyLayout = (Leng360BodyLayout) root.findViewById(R.id.body_layout);
        listViewBackground = (LinearLayout) root.findViewById(R.id.list_view_background);
        listView = (PullListView) root.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        titleBar = (AppTitleBar) root.findViewById(R.id.app_titlebar);
        return root;
    }

    public int initData(List<E> list, int pageSize) {
        // Uses the pageIndex field, which this class never changes, so callers set it before each
        // load.
        return initData(list, pageIndex, pageSize);
    }

    public int initData(List<E> list, int pageIndex, int pageSize) {
        adapter.initData(pageIndex, list);
        // A full page passes true to onRefreshFinish, a short or blank one false: with pageSize
        // 20, 20 items give true and 15 give false.
        if (StringUtil.isNotBlank(list) && list.size() == pageSize) {
            listView.onRefreshFinish(true);// 上拉
        } else {
            listView.onRefreshFinish(false);
        }

        return adapter.getCount();
    }


    /***
     *
     * @return true 表示绑定数据成功
     */
    public boolean initEmptyViewWithTips(View.OnClickListener listener) {
        if(isAdded()) {
            if (adapter.getCount() == 0) {
                if (bodyLayout!=null)
                bodyLayout.showErrorView(listener);
            }
            // Returns true whenever the fragment is added, whether or not the error view was
            // shown.
            return true;
        }else{
            return false;
        }
    }

    public int getLayoutResourceId() {
        return R.layout.activity_listview;

    }

    public E getItem(int position) {
        return adapter.getItem(position);
    }

    public int getCount() {
        return adapter.getCount();
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public class ListAdapter extends Leng360BaseAdapter<E> {
        private Leng360ListFragment activity;

        public ListAdapter(Leng360ListFragment mActivity, int imageWidth) {
            super(mActivity.getContext(), imageWidth);
            this.activity = mActivity;
        }

        @Override
        public E getItem(int position) {
            return super.getItem(position);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            // Row views come from the owning fragment's abstract getItemView.
            return activity.getItemView(position, convertView, parent);
        }
    }
}

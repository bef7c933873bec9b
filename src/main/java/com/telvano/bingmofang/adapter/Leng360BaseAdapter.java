/*
 * A base list adapter that keeps its own item list and hands each row to a subclass's getItemView.
 * Data comes through initData, which replaces or extends the list depending on the page index, so
 * paged loads can append. It also owns a lazily created progress HUD that subclasses show and hide
 * around requests.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.telvano.bingmofang.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class Leng360BaseAdapter<E> extends SimpleAdapter {
    public Context context;
    /**
     * Marks the first page; initData clears the list only when called with this index.
     */
    private int pageStart = 0;
    private ArrayList<E> listData = new ArrayList<>();

    public ReentrantReadWriteLock readWriteLockk = new ReentrantReadWriteLock();

    public Leng360BaseAdapter(Context context) {
        super(context, null, 0, null, null);
        this.context = context;
        this.pageStart = 0;
    }

    public Leng360BaseAdapter(Context context, int pageStart) {
        super(context, null, 0, null, null);
        this.context = context;
        this.pageStart = pageStart;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public E getItem(int position) {
        // A position outside the list, including -1, gives null instead of throwing.
        if (position > -1 && position < listData.size()) {
            return listData.get(position);
        }else{
            return null;
        }
    }

    public ArrayList<E> getListData() {
        return listData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public int initData(List<E> listData) {
        return initData(pageStart, listData);
    }


    protected abstract View getItemView(int position, View convertView, ViewGroup parent);


    public int initData(int index, List<E> listData) {
        // With pageStart 0: initData(0, ten items) returns 10, initData(1, ten more) returns 20,
        // and initData(0, five) clears first and returns 5. The list changes under the write lock,
        // and listeners are notified after it is released.
        readWriteLockk.writeLock().lock();
        if (index == pageStart) {
            this.listData.clear();
        }
        if (StringUtil.isNotBlank(listData)) {
            this.listData.addAll(listData);
        }
        readWriteLockk.writeLock().unlock();
        notifyDataSetChanged();
        return this.listData.size();
    }

    KProgressHUD kProgressHUD;

    public void showLoadingDialog() {
        showLoadingDialog("数据加载中，请稍后");
    }

    public void showLoadingDialog(String msg) {
        // The HUD is created once per adapter and reused; later calls only update the label and
        // show it if hidden.
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        if (StringUtil.isNotBlank(msg))
            kProgressHUD.setDetailsLabel(msg);
        if (!kProgressHUD.isShowing())
            kProgressHUD.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when no HUD was ever created or it is already hidden.
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }
}

/*
 * Base for builders of a ListView header: the constructor keeps the Activity and an inflater made
 * from it, and fillView screens the entity before handing it to the subclass's getView, which
 * builds and attaches the header.
 */
package com.telvano.bingmofang.view.smoothview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

/**
 * 抽象的hearderview
 */
public abstract class AbsHeaderView<T> {
    public AbsHeaderView(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    protected Activity activity;
    protected LayoutInflater inflater;
    protected T entity;

    public boolean fillView(T entity, ListView listView) {
        if (entity == null) {
            return false;
        }
        // An empty List counts as no data, so nothing is stored, getView is not called and false
        // is returned.
        if (entity instanceof List && ((List) entity).size() == 0) {
            return false;
        }
        this.entity = entity;
        getView(entity, listView);
        return true;
    }

    /**
     * @param entity
     * @param listView header要添加到的listView
     */
    public abstract void getView(T entity, ListView listView);

}

package com.telvano.bingmofang.presenter.energy;

import com.telvano.bingmofang.views.BaseView;

import java.lang.ref.WeakReference;

/**
 * Base of every presenter: it holds the screen it reports to. The screen is kept through a weak
 * reference, so a request that finishes after the screen is gone does not keep it in memory.
 */
public abstract class BasePresenter<V extends BaseView> {

    private WeakReference<V> viewRef;

    /**
     * Called by the screen once, usually in onCreate or initView, before any request is sent.
     */
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * The attached screen, or null before attachView, after detachView, or once it was collected.
     * Callbacks that may arrive late should check isViewAttached first.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }
}

package com.telvano.bingmofang.view.listview.core;

/**
 * Receives the two requests of a pull list: reload from the start, and fetch the next page. The
 * receiver answers each one, when its data is in, with the list's refreshComplete or
 * onRefreshFinish.
 */
public interface RefreshHandler {

    /**
     * The list was pulled down past the header and released.
     */
    void onRefreshBegin();

    /**
     * The end of the list was reached (or its footer tapped) while more pages were announced.
     */
    void onRefreshLoadMore();
}

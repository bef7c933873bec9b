// Stand-in for SmartRefreshLayout v1's RefreshFooter: a view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** colors[0] is the background, colors[1] (if given) the text colour. */
    void setPrimaryColors(int... colors);

    /** Switches the footer to its "no more data" text; returns whether the footer supports it. */
    boolean setNoMoreData(boolean noMoreData);
}

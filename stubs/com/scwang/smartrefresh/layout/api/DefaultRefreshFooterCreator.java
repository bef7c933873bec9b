// Stand-in for SmartRefreshLayout v1's DefaultRefreshFooterCreator: builds the footer for each new SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}

// Stand-in for SmartRefreshLayout v1's DefaultRefreshHeaderCreator: builds the header for each new SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}

package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's DefaultRefreshHeaderCreater (the old spelling; no registry
 * serves 1.x). The stand-in SmartRefreshLayout asks it for a header when none was set.
 */
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}

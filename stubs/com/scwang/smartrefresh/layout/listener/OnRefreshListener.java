package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (no registry serves 1.x): called by the
 * stand-in SmartRefreshLayout when a pull is released past the header height or autoRefresh runs.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

/*
 * Single-method callback interface for pull-to-refresh requests.
 */
package com.dortemex.paysdk.ui.recyclerview;

/**
 * 下拉刷新
 */
public interface OnRefreshListener {

    void onRefresh();
}

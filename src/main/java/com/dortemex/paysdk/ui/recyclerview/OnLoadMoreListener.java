/*
 * Callback interface with a single parameterless method for load-more requests.
 */
package com.dortemex.paysdk.ui.recyclerview;

public interface OnLoadMoreListener {

    void onLoadMore();
}

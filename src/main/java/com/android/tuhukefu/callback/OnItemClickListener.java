package com.android.tuhukefu.callback;

/**
 * 列表项点击回调，收到被点击的那一项
 */
public interface OnItemClickListener<T> {

    void onItemClick(T item);
}

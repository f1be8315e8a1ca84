package com.android.tuhukefu.callback;

/**
 * 数据回调，收到一个结果数据
 */
public interface DataCallback<T> {

    void onCallback(T data);
}

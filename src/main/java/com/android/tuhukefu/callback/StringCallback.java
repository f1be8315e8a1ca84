package com.android.tuhukefu.callback;

/**
 * 结果回调，收到一个选择或输入的结果
 */
public interface StringCallback<T> {

    void onResult(T result);
}

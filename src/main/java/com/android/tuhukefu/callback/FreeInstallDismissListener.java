package com.android.tuhukefu.callback;

/**
 * 列表项选中回调：把被点的那一项交给监听者
 */
public interface FreeInstallDismissListener<T> {

    void onCategorySelected(T item);
}

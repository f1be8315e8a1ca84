/*
 * Generic callback that passes an item of type T and its list position when the item is added.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

/**
 * 添加item的view
 */
public interface OnItemAddListener<T> {
    void onItemAdd(T item, int position);
}

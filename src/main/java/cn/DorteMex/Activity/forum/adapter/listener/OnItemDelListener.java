/*
 * Callback that receives only the position of the item being deleted, not the item.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

/**
 * 删除item的view
 */
public interface OnItemDelListener {
    void onItemDelete(int position);
}

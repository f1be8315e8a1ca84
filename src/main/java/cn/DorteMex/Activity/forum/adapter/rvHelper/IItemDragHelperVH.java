/*
 * Hooks that a view holder implements to react when a drag on it begins and ends.
 */
package cn.DorteMex.Activity.forum.adapter.rvHelper;

public interface IItemDragHelperVH {
    void onDragStart();

    void onDragEnd();
}

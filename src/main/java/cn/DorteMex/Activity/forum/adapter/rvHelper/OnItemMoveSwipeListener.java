/*
 * Callbacks for moving an item between positions, swiping one away, and a drag starting or ending.
 */
package cn.DorteMex.Activity.forum.adapter.rvHelper;

/**
 * 拖动和滑动的callback回调
 */
public interface OnItemMoveSwipeListener {

    // 拖拽数据的位置
    void onItemMove(int fromPosition, int toPosition);

    // 滑动删除时item的位置
    void onItemSwipe(int position);

    void onDragStateChanged(boolean isStartDrag);
}

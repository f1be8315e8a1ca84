/*
 * Lets a view holder react when DragTouchCallback selects it and when its interaction ends.
 */
package cn.DorteMex.Activity.forum.adapter.rvHelper;

public interface DragStateViewHolder {

    /**
     * @description 拖动选中时回调
     */
    void onDragSelected();

    /**
     * @description 拖动释放时回调
     */
    void onDragCleared();
}

/*
 * Callbacks for row moves and swipes by adapter position, plus drag-state changes.
 */
package cn.DorteMex.Activity.forum.adapter.rvHelper;

public interface DragTouchListener {
    void onItemMoved(int fromPosition, int toPosition);

    void onItemSwiped(int position);

    void onDragActiveChanged(boolean isSwipe);

}

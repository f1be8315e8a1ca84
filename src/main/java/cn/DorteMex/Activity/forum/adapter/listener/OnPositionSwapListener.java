/*
 * Callback that receives the source and destination positions when two items swap.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface OnPositionSwapListener {
    void onPositionSwapped(int fromPosition, int toPosition);
}

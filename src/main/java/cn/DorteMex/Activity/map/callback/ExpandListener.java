/*
 * Callback that reports an expand or collapse state for a numbered item.
 */
package cn.DorteMex.Activity.map.callback;

public interface ExpandListener {
    void onExpand(boolean isExpand, int item);
}

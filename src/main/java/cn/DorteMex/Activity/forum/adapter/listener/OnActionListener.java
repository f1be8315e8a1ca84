/*
 * One no-argument callback that a caller invokes to signal an action.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface OnActionListener {
    /**
     * 响应
     */
    void onAction();
}

/*
 * Callback that reports a change in a row's checked state, together with that row's position.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface CheckListener {
    void onCheckChanged(int position, boolean isChecked);
}

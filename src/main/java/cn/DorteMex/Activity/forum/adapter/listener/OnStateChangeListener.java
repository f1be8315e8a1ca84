/*
 * Callbacks for a reset, a checked-state update at an index, and a flag change.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface OnStateChangeListener {
    void onReset();

    void onStateUpdated(int index, boolean isChecked);

    void onFlagChanged(boolean flag, int indexFlag);
}

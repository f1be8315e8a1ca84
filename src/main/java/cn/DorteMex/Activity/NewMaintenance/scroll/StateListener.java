/*
 * Listener for a state change with an enable flag, and for enable changes alone.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll;

public interface StateListener {

    void onStateChanged(boolean enable, int state);

    void onEnabledChanged(boolean enable);
}

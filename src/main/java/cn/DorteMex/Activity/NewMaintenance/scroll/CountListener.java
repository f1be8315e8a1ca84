/*
 * Listener notified with a new count value.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll;

public interface CountListener {

    void onCountChanged(int count);
}

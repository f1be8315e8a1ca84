/*
 * Listener notified with the new position whenever it changes.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll;

public interface PositionListener {

    void onPositionChanged(int position);
}

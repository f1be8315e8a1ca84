/*
 * Receives notification-enabled state after the user returns from the settings screen.
 */
package cn.DorteMex.util;

public interface NotifyStatusCallback {

    void open();

    void close(boolean isOpenSetting);

}

/*
 * No-argument callback that the top bar builder stores as its show listener.
 */
package cn.DorteMex.view.topbar;

public interface TopBarShowListener {
    void onShow();
}

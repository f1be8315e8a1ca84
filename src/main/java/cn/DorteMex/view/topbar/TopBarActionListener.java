/*
 * Single no-argument callback that a top bar uses as its action handler.
 */
package cn.DorteMex.view.topbar;

public interface TopBarActionListener {

    void onAction();
}

/*
 * Title-bar and reload callbacks; ReactActivityContainerView calls onLeftClick and onReload from
 * its buttons.
 */
package com.dortemex.rn.delegate;

public interface RNActivityContainerDelegate {
    void showTitleBar();

    void hideTitleBar();

    void setTitle();

    void setLeftIcon();

    void setRightIcon();

    void onLeftClick();

    void onRightClick();

    void onTitleClick();

    void onReload();
}

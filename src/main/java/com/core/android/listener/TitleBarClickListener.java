/*
 * Callbacks for the three title bar slots; TitleBar calls each one when that slot is clicked.
 */
package com.core.android.listener;

public interface TitleBarClickListener {
    void titleBarLeftViewOnClick();

    void titleBarCenterViewOnClick();

    void titleBarRightViewOnClick();
}

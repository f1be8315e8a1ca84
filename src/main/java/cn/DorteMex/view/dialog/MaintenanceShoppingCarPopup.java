/*
 * Creates a popup window that passes its content view and size to CustomPopupWindow and adds no
 * behaviour of its own.
 */
package cn.DorteMex.view.dialog;

import android.view.View;

import cn.DorteMex.view.CustomPopupWindow;

public class MaintenanceShoppingCarPopup extends CustomPopupWindow {
    
    public MaintenanceShoppingCarPopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}

/*
 * Callback for a dialog's confirm button, receiving the dialog and an id.
 */
package cn.DorteMex.Activity.Found.impl;

import android.app.Dialog;

/**
 * 描述: 弹窗确定按钮点击
 */
public interface DialogClickListener {
    void onDialogClick(Dialog dialog, int id);
}

/*
 * Runs when a permission dialog is cancelled: through the handler's this$0 reference it tells the
 * page that permission was refused, and then it closes the dialog.
 */
package cn.DorteMex.Activity.stores.order;

import android.content.DialogInterface;

import cn.DorteMex.widget.CommonAlertDialog;

/**
 * 权限弹窗取消时通知页面权限被拒绝并关闭弹窗.
 */
public final class PermissionCancelListener implements CommonAlertDialog.DismissCancelListener {

    public final ServeStoreAZUI.PermissionHandler permissionHandler;

    public PermissionCancelListener(ServeStoreAZUI.PermissionHandler permissionHandler) {
        this.permissionHandler = permissionHandler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        permissionHandler.this$0.permissionCanceled();
        // Dismissal comes after the page is told, so the page's handling runs while the dialog is
        // still on screen.
        dialog.dismiss();
    }
}

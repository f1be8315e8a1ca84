/*
 * Contract for asking the user, through a dialog shown in a Context, whether a permission may be
 * used; the user's choice comes back as a boolean.
 */
package com.dramerio.play.permission;

import android.content.Context;

public interface IConfirmDialog {
    //是否同意使用权限对话框。
    void showConfirmDialog(Context context, String remark, IConfirmDialog.OnConfirmResult result);
    //结果处理
    interface OnConfirmResult {
        //confirmResult：是否允许打开权限
        void confirmResult(boolean confirmResult);
    }
}

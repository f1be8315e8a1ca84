/*
 * Builds and shows a two-button confirmation dialog from the given texts and listeners.
 */
package cn.DorteMex.Activity.Found.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * <p/>弹框工具类
 *
 */
public class DialogUtil {

    public static void showConfirmDialog(Context context,String title,String msg,
                                         String ok,DialogInterface.OnClickListener oLis,String no,
                                         DialogInterface.OnClickListener noLis){
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(ok,oLis)
                .setNegativeButton(no,noLis);
        AlertDialog dialog = builder.create();
        // With cancel disabled, the back key and outside touches do not close the dialog; only the
        // positive or negative button does.
        dialog.setCancelable(false);
        dialog.show();
    }

}

package cn.DorteMex.Activity.NewFound.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * <p/>发现模块的弹框工具类：标题、内容、确定与取消两个按钮
 */
public class DialogUtil {

    public static void showDialog(Context context, String title, String msg,
                                  String ok, DialogInterface.OnClickListener oLis, String no,
                                  DialogInterface.OnClickListener noLis) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(ok, oLis)
                .setNegativeButton(no, noLis);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}

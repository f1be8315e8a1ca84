package com.dortemex.paysdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 收银台 SDK 的提示；同一时间只显示一条
 */
public class WLToastUtil {

    private static Toast toast;

    private WLToastUtil() {
    }

    public static void showInBottom(Context context, String message) {
        show(context, message, Gravity.BOTTOM);
    }

    public static void showInCenter(Context context, String message) {
        show(context, message, Gravity.CENTER);
    }

    private static void show(Context context, String message, int gravity) {
        if (context == null) {
            return;
        }
        hide();
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        if (gravity == Gravity.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * 关闭正在显示的提示
     */
    public static void hide() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 关闭并释放提示
     */
    public static void clearCache() {
        hide();
        toast = null;
    }
}

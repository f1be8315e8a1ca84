/*
 * Shows toasts through one reused Toast, updating its text and duration on later calls. On API 24
 * and 25 the first toast's internal handler, found by reflection in the static block, is wrapped
 * in SafeToastHandler so that exceptions while it shows are swallowed.
 */
package com.android.tuhukefu.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Created from the application context on first use and reused afterwards.
     */
    private static Toast toast;

    // android 7.x 解决 Toast BadTokenException 的 hook
    private static Field tnField = null;
    private static Field hField = null;
    /**
     * Set after the first wrap so it happens once; later calls reuse the same Toast, whose handler
     * is already wrapped.
     */
    private static boolean hook = false;

    static {
        // If either field lookup fails, the exception is ignored and the null fields make hook()
        // fail silently.
        try {
            tnField = Toast.class.getDeclaredField("mTN");//这里 mTN成员
            tnField.setAccessible(true);
            hField = tnField.getType().getDeclaredField("mHandler");//这个mTN的mHandler
            hField.setAccessible(true);
        } catch (Exception e) {
        }
    }


    private static void hook(Toast toast) {
        try {
            Object tn = tnField.get(toast);//这里是拿到了mTN,它的mHandler就是Toast显示处执行message的handler
            Handler preHandler = (Handler) hField.get(tn);
            // The previous handler is kept so messages still reach its handleMessage.
            hField.set(tn, new SafeToastHandler(preHandler));
        } catch (Exception e) {
        }
    }

    /**
     * 避免7.x机型的崩溃 BadTokenException
     * hook抛异常的类
     * 吞掉异常
     */
    private static class SafeToastHandler extends Handler {

        private Handler handler;

        public SafeToastHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // dispatchMessage leads to handleMessage below; any exception thrown along the way
                // is dropped here.
                super.dispatchMessage(msg);//实际显示处
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Forwards to the original handler; anything it throws is dropped too.
                handler.handleMessage(msg);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows text as a short toast.
     */
    public static void show(Context ctx, CharSequence text) {
        showToast(ctx, text, Toast.LENGTH_SHORT);
    }

    //handler是上面不抛异常的handler
    public static void showToast(Context ctx, CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(ctx.getApplicationContext(), text, duration);
            // Only API 24 and 25 get the wrap, and only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !hook) {//这个O是8.x
                hook(toast);
                hook = true;
            }
        } else {
            toast.setDuration(duration);
            toast.setText(text);
        }
        toast.show();
    }
}

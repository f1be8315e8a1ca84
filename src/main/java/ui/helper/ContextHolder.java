package ui.helper;

import android.annotation.SuppressLint;
import android.content.Context;

public class ContextHolder {

    /**
     * Holds only the application context, so keeping it static does not hold on to an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /**
     * Return the Application Context
     *
     * @return Never null.
     */
    public static Context getContext() {
        // Throws rather than returning null if init has not run.
        if (context != null) {
            return context;
        }
        throw new IllegalStateException("ContextHolder is not initialed, it is recommend to init with application context.");
    }

    /**
     * 初始化 静态 application 的方式 只应该在 application 中调用
     *
     * @param ctx must be an application context.
     */
    public static void init(Context ctx) {
        // this only save Application Context
        context = ctx.getApplicationContext();
    }

    /**
     * Throws so this holder is only used through its static members.
     */
    public ContextHolder() {
        throw new IllegalStateException("Do not need instantiate!");
    }
}

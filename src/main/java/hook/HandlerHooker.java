/*
 * Uses reflection to replace the mCallback of the main thread's ActivityThread.mH handler with a
 * HandlerCallbackWrapper. The wrapper keeps the previous callback as its delegate, so every
 * message to mH now passes through it. install calls Reflection.unseal before hookHandler reads
 * the hidden fields. The static hooked flag is set only after a successful hook, so later calls
 * return early. A failure only prints the exception and leaves the flag false, so a later install
 * call tries again.
 */
package hook;

import android.app.Application;
import android.os.Handler;

import com.dortemex.android.lib.util.reflect.Reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HandlerHooker {
    public final static String TAG = "HandlerHooker";
    public static boolean hooked = false;

    public static void install(Application application) {
        try {
            if (HandlerHooker.hooked) {
                return;
            }
            Reflection.unseal(application);
            hookHandler();
            // Set after hookHandler returns, so a throw at any reflective step leaves hooked
            // false.
            HandlerHooker.hooked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 替换 ActivityThread.mH 的 mCallback，由包装类处理主线程消息
    public static void hookHandler() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
        Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");

        // Each reflective member is made accessible only for its use, and its earlier
        // accessibility is then restored.
        boolean currentIsAccessible = currentActivityThread.isAccessible();
        if (!currentIsAccessible) {
            currentActivityThread.setAccessible(true);
        }
        // currentActivityThread is static, so it is invoked with a null receiver.
        Object activityThread = currentActivityThread.invoke(null);
        if (!currentIsAccessible) {
            currentActivityThread.setAccessible(currentIsAccessible);
        }
        Field mHField = activityThreadClass.getDeclaredField("mH");
        boolean mHIsAccessible = mHField.isAccessible();
        if (!mHIsAccessible) {
            mHField.setAccessible(true);
        }
        Handler mH = (Handler) mHField.get(activityThread);
        if (!mHIsAccessible) {
            mHField.setAccessible(mHIsAccessible);
        }
        Field mCallbackField = Handler.class.getDeclaredField("mCallback");
        boolean mCallbackIsAccessible = mCallbackField.isAccessible();
        if (!mCallbackIsAccessible) {
            mCallbackField.setAccessible(true);
        }
        // The existing callback may be null; the wrapper then sends every message to
        // mH.handleMessage.
        Handler.Callback mCallback = (Handler.Callback) mCallbackField.get(mH);
        HandlerCallbackWrapper mCallbackWrapper = new HandlerCallbackWrapper(mCallback,mH);
        mCallbackField.set(mH, mCallbackWrapper);
        if (!mCallbackIsAccessible) {
            mCallbackField.setAccessible(mCallbackIsAccessible);
        }
    }

    public static boolean isHooked() {
        return hooked;
    }
}

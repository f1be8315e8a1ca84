/*
 * Applies device and version specific workarounds through reflection on framework internals. On
 * API 26 and above, fixTranslucentOrientation asks the hidden ActivityInfo.isTranslucentOrFloating
 * whether the activity's theme is translucent or floating. If it is, unlockOrientation sets the
 * orientation in the activity's mActivityInfo to unspecified. fixMiuiBug is gated by a cached
 * preference and installs HandlerHooker for a matching manufacturer or brand on API 29 and above.
 * On API 29 exactly, it also swaps ActivityThread's Instrumentation for an InstrumentationProxy on
 * listed models. The reflective blocks print exceptions instead of throwing them.
 */
package ui.helper;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;

import com.dortemex.android.lib.util.reflect.InstrumentationProxy;
import com.dortemex.android.lib.util.PrefsCache;
import hook.HandlerHooker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityFixes {

    public static void unlockOrientation(Activity activity) {
        try {
            // Reflects on the private mActivityInfo field; if the field is missing or access
            // fails, the exception is printed and the activity is left as it was.
            Field orientation = Activity.class.getDeclaredField("mActivityInfo");
            orientation.setAccessible(true);
            ActivityInfo info = (ActivityInfo) orientation.get(activity);
            // Changes the ActivityInfo object the activity holds, since the field read returns
            // that same object.
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fixMiuiBug(Application application) {

        // A cached flag that defaults to true when unset lets the whole fix be switched off.
        if (!PrefsCache.getBoolean(application, "function_fix_mi_bug", true)) {
            return;
        }

        String manufacturer = Build.MANUFACTURER;
        // An empty manufacturer, brand or model string skips all fixes.
        if (TextUtils.isEmpty(manufacturer)) {
            return;
        }
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return;
        }
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return;
        }


        final int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.Q) {

            // Exact, case-sensitive comparison against either the manufacturer or the brand.
            boolean isXiaomi = manufacturer.equals("Xiaomi") || brand.equals("Xiaomi");

            if (isXiaomi) {
                HandlerHooker.install(application);
                boolean isHookerInstalled = HandlerHooker.hooked;
            }
        }
        // On API 29 both branches run: the handler hook above and the Instrumentation swap below.
        if (SDK_INT == Build.VERSION_CODES.Q) {
            if (manufacturer.equals("Xiaomi") || brand.equals("Xiaomi")) {
                // Models match by substring, so longer names that contain a listed one also
                // qualify.
                if (model.contains("MI CC") || model.contains("Mi 10") || model.contains("Redmi K30") ||
                        model.contains("MIX 2") || model.contains("Mi9") || model.contains("Mi 11") ||
                        model.contains("MI 8") || model.contains("Redmi Note 8") ||
                        model.equals("")) {
                    // 用代理替换 ActivityThread 的 mInstrumentation
                    try {
                        Class<?> clazz = Class.forName("android.app.ActivityThread");
                        Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
                        currentActivityThread.setAccessible(true);
                        // currentActivityThread is static, hence the null receiver.
                        Object activityThread = currentActivityThread.invoke(null);
                        Field mInstrumentation = clazz.getDeclaredField("mInstrumentation");
                        mInstrumentation.setAccessible(true);
                        Instrumentation instrumentation = (Instrumentation) mInstrumentation.get(activityThread);
                        // The proxy wraps the existing Instrumentation, then takes its place in
                        // the same field.
                        mInstrumentation.set(activityThread, new InstrumentationProxy(instrumentation));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void fixTranslucentOrientation(Activity activity) {
        // Below API 26 nothing is checked or changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isTranslucentOrFloating(activity)) {
                return;
            }
            unlockOrientation(activity);
        }
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean result = false;
        try {
            int[] styleableRes;
            // Reads the internal Window styleable array so the theme attributes come back in the
            // layout the hidden method expects.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowStyleableField = styleableClass.getDeclaredField("Window");
            windowStyleableField.setAccessible(true);
            styleableRes = (int[]) windowStyleableField.get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                // Static hidden method invoked with a null receiver; on any reflective failure
                // result stays false and the orientation is left alone.
                result = (boolean) m.invoke(null, ta);
            } finally {
                // Recycled in finally, so the TypedArray is released even when the invoke throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

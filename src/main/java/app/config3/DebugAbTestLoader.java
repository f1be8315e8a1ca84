/*
 * Builds an AbTestApplier by reflectively calling the no-argument constructor of the class named
 * in applierClassName, and returns null when that class is absent or construction or the cast
 * fails, since every Throwable is caught; apply has an empty body.
 */
package app.config3;

import android.content.Context;

public final class DebugAbTestLoader {
    public static final String applierClassName = "com.dortemex.debug.abtest.DebugAbTestApplier";
    public static final String tag = "WelcomeDebugAbTest";

    public interface AbTestApplier {
        void apply(Context context, String packageAbtest, String postUrl);
    }

    public static void apply(Context context, String packageAbtest, String postUrl) {
    }

    // 通过反射加载调试用的 AB 测试实现，类不存在时返回 null
    public static AbTestApplier loadApplier() {
        try {
            return (AbTestApplier) Class.forName(applierClassName).getDeclaredConstructor().newInstance();
        } catch (Throwable th) {
            th.toString();
            return null;
        }
    }
}

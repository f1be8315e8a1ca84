// Stand-in for the debug network tool's interceptor factory (debug builds only; not served by any
// registry). A debug tool: no interceptor is available here, so every getter answers null (the
// callers skip null interceptors) and prepare does nothing.
package debug.tool.net.interceptor;

import android.content.Context;

import okhttp3.Interceptor;

public class InterceptorFactory {

    public static Interceptor getFirstInterceptor() {
        return null;
    }

    public static void prepare(Context context) {
    }

    public static Interceptor getSecondInterceptor() {
        return null;
    }

    public static Interceptor getThirdInterceptor(Context context) {
        return null;
    }

    public static Interceptor getFourthInterceptor(Context context) {
        return null;
    }
}

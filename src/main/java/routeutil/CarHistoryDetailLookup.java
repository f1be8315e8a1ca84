package routeutil;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Route-parameter helpers of the car and wash interceptors: the path a request really stands for,
 * and the package-id query parameter.
 */
public final class CarHistoryDetailLookup {

    /** Route extra (and query key) holding the selected package ids; named after its readers. */
    public static final String PARAM_KEY = "packageIds";

    /** Extra set by AbBizInterceptor when it redirects a route: the path first requested. */
    public static final String ORIGIN_PATH_KEY = "origin_path";

    private CarHistoryDetailLookup() {
    }

    /** The path first requested when the route was redirected (origin_path), else the path itself. */
    public static String resolvePath(String path, Bundle bundle) {
        if (bundle != null) {
            String originPath = bundle.getString(ORIGIN_PATH_KEY);
            if (!TextUtils.isEmpty(originPath)) {
                return originPath;
            }
        }
        return path;
    }

    /** A query value as sent: a missing value is sent empty. */
    public static String normalizeValue(String value) {
        return value == null ? "" : value;
    }
}

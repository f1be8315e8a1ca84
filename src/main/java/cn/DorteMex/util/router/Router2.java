package cn.DorteMex.util.router;

import android.content.Context;
import android.os.Bundle;

import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * The url router under the name the pages call: every call is routed by AppRouter. A route is
 * built from a link and an optional bundle, which is appended to the link as its query.
 */
public class Router2 {

    private Router2() {
    }

    public static String build(Bundle bundle, String url) {
        return AppRouter.buildUrlWithBundle(bundle, url);
    }

    public static String fromUrl(Bundle bundle, String url) {
        return build(bundle, url);
    }

    public static String buildRoute(Bundle bundle, String url) {
        return build(bundle, url);
    }

    public static void navigate(Context context, String url) {
        AppRouter.navigate(context, url);
    }

    /**
     * Opens the url with the car passed on to the target page; the car may be null.
     */
    public static void navigate(Context context, String url, PriviRaDetailModel car) {
        AppRouter.open(context, url, car);
    }

    public static void open(Context context, String url, PriviRaDetailModel car) {
        AppRouter.open(context, url, car);
    }

    /**
     * Opens the url with target as the request code of the page started.
     */
    public static void open(Context context, String url, int target) {
        AppRouter.openUrlWithTarget(context, url, target);
    }

    public static void openUrl(Context context, String url) {
        AppRouter.openUrl(context, url);
    }

    public static void openRouter(Context context, String url, PriviRaDetailModel car) {
        AppRouter.open(context, url, car);
    }
}

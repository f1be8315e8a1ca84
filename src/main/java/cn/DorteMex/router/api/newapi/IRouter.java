/*
 * Builder contract for a route: configuration calls return the router so they chain, then a start
 * method launches the built intent from a Context or Fragment, or buildIntent returns it without
 * launching. The default methods are alternate names that forward to withExtras, withRequestCode
 * and startFromContext, so implementations need not define them.
 */
package cn.dortemex.router.api.newapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface IRouter {

    IRouter fromUri(Uri uri);

    IRouter withFlags(int flags);

    IRouter withUri(Uri uri);

    IRouter withAction(String action);

    IRouter withRequest(RouteRequest request);

    IRouter withExtras(Bundle bundle);

    IRouter withCategories(String... categories);

    IRouter withCallback(RouteCallback callback);

    IRouter addExtras(Bundle extras);

    IRouter withRequestCode(int code);

    IRouter withUriAndAction(Uri uri, String action);

    IRouter withPath(String path);

    IRouter withAnimations(int enterAnim, int exitAnim);

    IRouter withFinish();

    IRouter withActions(String... action);

    /**
     * RouterInstance returns null whatever the argument.
     */
    Object resolve(Object target);

    void startFromContext(Context context);

    void startWithCallback(Context context, RouteCallback callback);

    void startFromFragment(Fragment fragment);

    void startFromFragmentWithCallback(Fragment fragment, RouteCallback callback);

    /**
     * In RouterInstance the result is null when the interceptor chain does not end in success.
     */
    Intent buildIntent(Object target);

    /**
     * 调用方使用的其它写法，与 withExtras / withRequestCode / startFromContext 相同
     */
    default IRouter putExtras(Bundle bundle) {
        return withExtras(bundle);
    }

    default IRouter extras(Bundle bundle) {
        return withExtras(bundle);
    }

    default IRouter setExtras(Bundle bundle) {
        return withExtras(bundle);
    }

    default IRouter requestCode(int code) {
        return withRequestCode(code);
    }

    default void open(Context context) {
        startFromContext(context);
    }
}

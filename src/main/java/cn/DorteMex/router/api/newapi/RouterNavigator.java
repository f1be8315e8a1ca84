/*
 * Static entry points for routing. of normalizes a URL string into triple-slash scheme form and
 * returns the calling thread's RouteBuilderImpl reset to that Uri. build hands the string to
 * Router2 instead. addInterceptor and getInterceptors share one process-wide list. dispatch runs a
 * prepared chain and, from an Activity, starts the resulting Intent for result.
 */
package cn.dortemex.router.api.newapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.router3.Router2;

import cn.DorteMex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由请求工具类。
 */
public class RouterNavigator {

    /** 路由标识 */
    public static final String ROUTE_KEY = "ru_key";
    /**
     * Static list shared by all callers; InterceptorLoader adds it to each route built by RouteBuilderImpl.
     */
    private static final List<RouterInterceptor> interceptors = new ArrayList<>();

    /**
     * add interceptor;
     */
    public static void addInterceptor(RouterInterceptor interceptor) {
        // No duplicate check is made: adding the same interceptor twice keeps both entries.
        interceptors.add(interceptor);
    }

    /** 创建路由构造对象 */
    private static RouteBuilder createBuilder(Uri uri) {
        // from replaces the thread's previous request, so a builder from an earlier of call on
        // this thread is the same object and now points at the new Uri.
        return RouteBuilderImpl.getInstance().from(uri);
    }

    /**
     * 根据 URL 创建路由构造对象，先将 URL 规范化为三斜杠形式。
     *
     * @param url - 路由 URI.
     * @return 路由构造对象
     */
    public static RouteBuilder of(String url) {
        // Null, empty or already triple-slash URLs pass through unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("tuhu:///")) {
            if (url.startsWith("/")) {
                url = StringUtils.concatPlain("tuhu://", url);
            } else if (url.startsWith("tuhu://")) {
                if (!url.startsWith("tuhu://tuhu:"))
                    url = url.replaceFirst("tuhu://", "tuhu:///");
            } else if (url.startsWith("tuhu:/")) {
                url = url.replaceFirst("tuhu:/", "tuhu:///");
            }
        }
        // A null url yields a request with a null Uri, while an empty string still reaches
        // Uri.parse.
        return createBuilder(url == null ? null : Uri.parse(url));
    }


    /**
     * 以 Router2 的路由构造对象创建请求，调用方用 withExtras / withRequestCode / navigate 等写法
     *
     * @param url - 路由 URI.
     * @return 路由构造对象
     */
    public static app.router3.RouteBuilder build(String url) {
        return Router2.fromUrl(url);
    }

    public static List<RouterInterceptor> getInterceptors() {
        return interceptors;
    }

    public static void dispatch(RouterInterceptor.InterceptorChain chain) {
        if (chain != null) {
            RouterResponse response = chain.proceed();
            Context context = chain.getContext();
            Intent intent = (Intent) response.getData();
            // Request code 110 is fixed here. A non-Activity context or null response data starts
            // nothing.
            if (intent != null && context != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 110);
            }
        }
    }
}

package app.router3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.dortemex.router.api.DegradeHandler;
import cn.dortemex.router.api.LoginChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Router 路由门面类
 */
public class Router2 {

    public static final String KEY_RU = "ru_key";


    public static final List<Interceptor2> globalInterceptors = new ArrayList<>();
    public static final List<Interceptor2> interceptors = new ArrayList<>();

    public static DegradeHandler degradeHandler = null;
    public static LoginChecker loginChecker = null;


    public static void addInterceptor(Interceptor2 interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * 和{@link #addInterceptor(Interceptor2)} 互不影响
     */
    public static void addGlobalInterceptor(Interceptor2 interceptor) {
        globalInterceptors.add(interceptor);
    }

    /**
     * 登录状态拦截注册
     */
    public static void setLoginChecker(LoginChecker loginChecker) {
        Router2.loginChecker = loginChecker;
    }

    public static void setDegradeHandler(DegradeHandler degradeHandler) {
        Router2.degradeHandler = degradeHandler;
    }


    /**
     * 使用当前线程的 RouteBuilder 创建请求
     */
    public static RouteBuilder from(Uri uri) {
        return TuhuRouteBuilder.getInstance().from(uri);
    }


    public static RouteBuilder fromUrl(String strUri) {
        strUri = normalizeUrl(strUri);
        return from(strUri == null ? null : Uri.parse(strUri));
    }

    /**
     * 将路径或网页地址转换为路由地址
     */
    public static String normalizeUrl(String strUrl) {
        if (!TextUtils.isEmpty(strUrl)) {
            // Web addresses are wrapped first: the prefixes tested below are hidden (empty) in
            // the tree, and an empty prefix matches every url; no app or path url starts with "http".
            if (strUrl.startsWith("http")) {
                return new StringBuilder("tuhu:///webView?url=").append(Uri.encode(strUrl)).toString();
            }
            // A path holding a ':' (a JSON value in its query) gets the route scheme (tuhu:///path,
            // the form the line above builds): read bare, all before that ':' would be its scheme.
            if (strUrl.startsWith("/") && strUrl.indexOf(':') >= 0) {
                return "tuhu://" + strUrl;
            }
            if (strUrl.startsWith("")) {
                return strUrl;
            }
            if (strUrl.startsWith("/")) {
                return "" + strUrl;
            }
            if (strUrl.startsWith("")) {
                if (!strUrl.startsWith("")) {
                    strUrl = strUrl.replaceFirst("", "");
                }
                return strUrl;
            }
            if (strUrl.startsWith("")) {
                return strUrl.replaceFirst("", "");
            }
        }
        return strUrl;
    }

    public static List<Interceptor2> getInterceptors() {
        return interceptors;
    }

    public static List<Interceptor2> getGlobalInterceptors() {
        return globalInterceptors;
    }


    public static DegradeHandler getDegradeHandler() {
        return degradeHandler;
    }

    public static void launchActivity(Interceptor2.Chain chain) {
        if (chain != null) {
            RouteResult routeResult = chain.proceed();
            Context context = chain.getContext();
            Intent intent = (Intent) routeResult.getData();
            if (intent != null && context != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 110);
            }
        }
    }

    /**
     * 验证登录状态，未设置检查器时视为已登录
     */
    public static boolean checkLogin() {
        if (loginChecker != null) {
            return loginChecker.isLoggedIn();
        }
        return true;
    }
}

/*
 * Turns registered route paths and bundles into query-string URLs, and opens URLs through Router2.
 * Every opening overload except openUrlWithTargetBundle and startLogin ends in
 * openUrlWithCarTargetAndListener, and from there in the four-argument navigate. A caller can pass
 * a target directly or set the static targetIndex first; navigate reads that value and clears it
 * on each call. navigate also keeps a last-URL and last-time pair, so the same URL opened again
 * within about a second is dropped.
 */
package cn.DorteMex.util.router;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.router3.Router2;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.router.api.OnRouterLoginListener;
import cn.dortemex.router.api.RouteMapper;
import com.dortemex.activityrouter.router.TableToMainEnums;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public class AppRouter {
    /**
     * Primary scheme. buildSchemeUrl puts it in front of each URL it builds, and isAppScheme
     * accepts it along with the two alternates below.
     */
    public final static String scheme = "carshop";
    /**
     * Extra schemes that isAppScheme treats the same as the primary one.
     */
    public static final String alternateSchemeA = "qnbc0e33e01f35";
    public static final String alternateSchemeB = "qn41392b764d40";
    public final static String carKey = "car";
    /**
     * lastNavigatedUrl and lastNavigateTime hold the last URL passed to navigate and when it was
     * passed. Together they suppress a repeat of that URL arriving within 999 ms.
     */
    public static String lastNavigatedUrl = "";
    public static long lastNavigateTime = 0;

    /**
     * Pending target for the next navigate call. navigate copies it and resets it to 0, so a value
     * set here applies to exactly one navigation.
     */
    public static int targetIndex = 0;

    /**
     * Appends the bundle as key=value pairs joined by &, URL-encoding each value but not the keys.
     * Example: uri "/a" with {x=1, y="b c"} gives "/a?x=1&y=b+c"; pair order follows the bundle's
     * key set. A null or empty bundle returns uri unchanged.
     */
    public static String buildUrlWithBundle(Bundle bundle, String uri) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(uri);
        if(bundle==null||bundle.isEmpty()){
            return stringBuffer.toString();
        }
        stringBuffer.append("?");
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            stringBuffer.append(key);
            stringBuffer.append("=");
            Object value = bundle.get(key);
            // For webView routes the url value is decoded first and then encoded again, so an
            // address that is already encoded is not encoded twice. The cast expects a String; on
            // any failure the error is reported and the value is left as it was.
            if(uri.contains("webView")&&(key.equals("Url")||key.equals("url"))) {
                try {
                    value= URLEncoder.encode(URLDecoder.decode((String) value, "UTF-8"), "UTF-8");
                } catch (Exception e) {
                    DTReportAPI.s(e,null);
                }
            } else if (value != null) {
                try {
                    value = URLEncoder.encode(String.valueOf(value), "UTF-8");
                } catch (Exception e) {
                    DTReportAPI.s(e,null);
                }
            }
            // A null value, or one whose text is "null", leaves just "key=" in the URL.
            if (value != null && !"null".equals(value)) {
                stringBuffer.append(value);
            }
            stringBuffer.append("&");
        }
        // Removes the trailing &. The bundle is non-empty here, so at least one pair has been
        // written.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }


    /**
     * Looks up the route uri for the path through RouteMapper.g and throws
     * IllegalArgumentException when none is bound. When the bundle has ru_key but no intoType, it
     * first derives intoType through IntoTypeEnum and writes it into the caller's own bundle.
     */
    public static String resolveBundleUrl(Bundle bundle, String acRouterPath) {
        String uri = RouteMapper.g(acRouterPath);
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("该Actity没有bind Uri   " + acRouterPath);
        }
        if (bundle == null) {
            return buildUrlWithBundle(null, uri);
        }
        bundle.toString();
        if (!bundle.containsKey("intoType")) {
            if (bundle.containsKey("ru_key")) {
                String ruKey = bundle.getString("ru_key");
                String intoType = IntoTypeEnum.getIntoTypeToCarPYMActivity(ruKey);
                bundle.putString("intoType", intoType);
            }
        }
        return buildUrlWithBundle(bundle, uri);
    }


    /**
     * True when the scheme equals any of the three scheme constants; null matches none of them.
     */
    public static boolean isAppScheme(String scheme) {
        return TextUtils.equals(scheme, AppRouter.scheme) || TextUtils.equals(scheme, alternateSchemeA) || TextUtils.equals(scheme, alternateSchemeB);
    }

    public static boolean isTuhuScheme(String scheme) {
        return isAppScheme(scheme);
    }

    /**
     * Same as resolveBundleUrl: the route uri bound to the Activity class name, with the bundle as
     * query.
     */
    public static String buildRoute(Bundle bundle, String acRouterPath) {
        return resolveBundleUrl(bundle, acRouterPath);
    }

    /**
     * Wraps data under a single "data" key, so 5 becomes {"data":5}.
     */
    public static String toJson(Object data) {
        final HashMap<Object, Object> map = new HashMap<>();
        map.put("data", data);
        return new Gson().toJson(map);
    }

    public static String buildSchemeUrl(TableToMainEnums tableToMainEnums) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(scheme).append("://").append(tableToMainEnums.getFormat())
        ;
        return stringBuffer.toString();
    }

    /**
     * Runs with no car model and the current targetIndex, by way of openUrlWithListener.
     */
    public static void openUrl(Context context, String url) {
        openUrlWithListener(context, url, null);
    }

    /** Opens the login page. */
    public static void startLogin(android.app.Activity activity) {
        cn.dortemex.router.api.newapi.RouterNavigator.of(cn.dortemex.router.api.FilterRouterAtivityEnums.login.getFormat()).start(activity);
    }

    public static void navigate(Context context, String url) {
        openUrl(context, url);
    }

    public static void open(Context context, String url, PriviRaDetailModel priviRaDetailModel) {
        openUrlWithCar(context, url, priviRaDetailModel);
    }

    public static void startRoute(Context context, String url, OnRouterLoginListener onRouterLoginListener) {
        openUrlWithListener(context, url, onRouterLoginListener);
    }

    public static void openUrlWithTarget(Context context, String url, int target) {
        openUrlWithCarTargetAndListener(context, url, null, target, null);
    }

    /**
     * Unlike the other overloads, this one passes the caller's bundle on, so its extra keys reach
     * the opened route.
     */
    public static void openUrlWithTargetBundle(Context context, String url, int target, Bundle bundle) {
        targetIndex = target;
        navigate(context, url, null, bundle);
    }

    public static void openUrlWithTargetAndListener(Context context, String url, int target, OnRouterLoginListener onRouterLoginListener) {
        openUrlWithCarTargetAndListener(context, url, null, target, onRouterLoginListener);
    }

    public static void openUrlWithCar(Context context, String url, PriviRaDetailModel priviRaDetailModel) {
        openUrlWithCarListener(context, url, priviRaDetailModel, null);
    }

    public static void openUrlWithCarTarget(Context context, String url, PriviRaDetailModel priviRaDetailModel, int target) {
        openUrlWithCarTargetAndListener(context, url, priviRaDetailModel, target, null);
    }

    /**
     * Stores target as the pending target and navigates with a new empty bundle. navigate then
     * reads the target back and clears it.
     */
    public static void openUrlWithCarTargetAndListener(Context context, String url, PriviRaDetailModel priviRaDetailModel, int target, OnRouterLoginListener onRouterLoginListener) {
        targetIndex = target;
        Bundle bundle = new Bundle();
        navigate(context, url, priviRaDetailModel, bundle);
    }

    /**
     * Takes the pending target, applies the duplicate filter, and stores the car model under
     * "car", the same text as carKey. It then opens the URL through Router2 and adds withTarget
     * only when the target is non-zero.
     */
    public static void navigate(Context context, String url, PriviRaDetailModel priviRaDetailModel, Bundle bundle) {
        // The target is read and cleared before the duplicate check, so a dropped call still
        // clears the pending target.
        int target = targetIndex;
        targetIndex = 0;
        // 约1秒内重复打开同一地址时忽略
        if ((System.currentTimeMillis() - lastNavigateTime) > 999) {
            lastNavigatedUrl = "";
        }
        // The time is updated even when the call is then dropped. Taps on the same URL every 500
        // ms therefore keep being ignored; after a pause longer than 999 ms the URL opens again.
        lastNavigateTime = System.currentTimeMillis();
        if (TextUtils.equals(lastNavigatedUrl, url)) {
            return;
        }
        lastNavigatedUrl = url;
        try {
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (priviRaDetailModel != null) {
                bundle.putSerializable("car" , priviRaDetailModel);
            }
            if (target == 0) {
                Router2.fromUrl(url).withBundle(bundle).open(context);
            } else {
                Router2.fromUrl(url).withTarget(target).withBundle(bundle).open(context);
            }
        } catch (Exception e) {
            // Any failure while opening is reported and printed; nothing is thrown back to the
            // caller.
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
    }

    public static void openUrlWithCarListener(Context context, String url, PriviRaDetailModel priviRaDetailModel, OnRouterLoginListener onRouterLoginListener) {
        // Passes the current targetIndex, which the next method writes back unchanged. A target
        // set earlier by the caller therefore lasts until navigate uses it.
        openUrlWithCarTargetAndListener(context, url, priviRaDetailModel, targetIndex, onRouterLoginListener);
    }

    public static void openUrlWithListener(Context context, String url, OnRouterLoginListener onRouterLoginListener) {
        openUrlWithCarTargetAndListener(context, url, null, targetIndex, onRouterLoginListener);
    }

    public static void openUrlWithCarAlt(Context context, String linktype, String url, PriviRaDetailModel priviRaDetailModel) {
        openUrlWithCarTargetAndListener(context, url, priviRaDetailModel, targetIndex, null);
    }

}

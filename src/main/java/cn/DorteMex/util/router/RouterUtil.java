/*
 * Builds route urls from a path and a Bundle of extras, and starts navigation through
 * RouterNavigator. Every open variant ends in openInternal, which stores the request code in a
 * static field and then calls dispatchRoute. dispatchRoute drops a repeat of the same path within
 * a second, puts the car model into the extras, and navigates with or without a request code
 * depending on that stored value. Routes the router cannot find are logged as ROUTER_NOT_FOUND
 * events. Smaller helpers check the app's schemes, wrap an object in a "data" JSON envelope and
 * prefix an enum's format with the app scheme.
 */
package cn.DorteMex.util.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.TuHuLog;
import track.InterceptCallback;
import cn.dortemex.router.api.RouteTable;
import com.dortemex.activityrouter.router.TableToMainEnums;
import cn.dortemex.router.api.newapi.RouteCallback;
import cn.dortemex.router.api.newapi.RouteStatus;
import cn.dortemex.router.api.IgetIntent;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

public class RouterUtil {

    /**
     * Schemes accepted by isTuhuScheme; the comparison is exact and case-sensitive.
     */
    public static final String SCHEME_TUHU = "tuhu";
    public static final String QN_APP_ID = "qnbc0e33e01f35";
    public static final String QN_APP_ID_2 = "qn41392b764d40";

    /**
     * Request code used by the next dispatch; 0 means a plain navigate. The open variants that
     * take a model but no code pass this stored value back in, so a code set by an earlier
     * for-result call stays in effect for them.
     */
    private static int requestCode;
    /**
     * Path and time of the last dispatch; only dispatchRoute reads and updates them, to drop quick
     * repeats.
     */
    private static String lastRouteUrl = "";

    private static long lastRouteTime = 0;

    /**
     * @param bundle 拼接到path后的参数
     * @param path   路由地址
     * @return url地址
     */
    public static String buildUrlWithParams(Bundle bundle, String path) {
        // Keys are written in the bundle's iteration order, each as key=value followed by '&', and
        // the last '&' is removed afterwards. Example: path "/p" with {a="b c"} gives "/p?a=b+c",
        // because URLEncoder turns a space into '+'. A null or empty bundle returns the path
        // unchanged.
        StringBuffer sb = new StringBuffer();
        sb.append(path);
        Object value;
        if (bundle != null && !bundle.isEmpty()) {

            sb.append("?");
            for (String key : bundle.keySet()) {
                sb.append(key).append("=");
                value = bundle.get(key);
                // For webView targets the nested url is decoded then encoded again, so an already
                // encoded value is not encoded twice and a raw value still gets encoded; other
                // values are encoded once.
                if (path.contains("webView") && (key.equals("Url") || key.equals("url"))) {
                    try {
                        value = URLEncoder.encode(URLDecoder.decode((String) value, "UTF-8"), "UTF-8");
                    } catch (Exception e) {
                        // keep the value as it is
                    }
                } else if (value != null) {
                    try {
                        value = URLEncoder.encode(String.valueOf(value), "UTF-8");
                    } catch (Exception e) {
                        // keep the value as it is
                    }
                }
                // A null value, or one whose text is the word null, is written as an empty value,
                // as in "k=".
                if (value != null && !"null".equals(value)) {
                    sb.append(value);
                }
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.toString();
        return sb.toString();
    }

    /**
     * Looks up the uri bound to path in RouteTable and throws IllegalArgumentException when none
     * is bound, so only registered paths can be resolved.
     */
    public static String resolveUrl(Bundle data, String path) {
        String url;
        url = RouteTable.getBoundUri(path);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("该Actity没有bind Uri   " + path);
        }

        if (data == null) {
            return buildUrlWithParams(null, url);
        }
        data.toString();

        // When only ru_key is present, intoType is derived from it and written into the caller's
        // own bundle, so the added key is still there after the call. An intoType that is already
        // present is never overwritten.
        if (!data.containsKey("intoType")) {
            if (data.containsKey("ru_key")) {
                data.putString("intoType", IntoTypeEnum.getIntoTypeToCarPYMActivity(data.getString("ru_key")));
            }
        }
        return buildUrlWithParams(data, url);
    }

    public static void dispatchRoute(Context context, String path, PriviRaDetailModel model, Bundle data) {

        // ignore the same route opened again within a second
        if (System.currentTimeMillis() - lastRouteTime > 999) {
            lastRouteUrl = "";
        }
        lastRouteTime = System.currentTimeMillis();
        if (TextUtils.equals(lastRouteUrl, path)) {
            return;
        }
        lastRouteUrl = path;

        try {
            // A null bundle is replaced so the model can still be attached under "car", the key
            // the car interceptors read.
            if (data == null) data = new Bundle();
            if (model != null)
                data.putSerializable("car", model);

            // A stored code of 0 navigates without a request code; any other value is sent with
            // the request so the target opens for a result.
            if (requestCode == 0) {
                RouterNavigator.build(path)
                        .extras(data)
                        .callback(new RouteCallback() {
                            @Override
                            public void callback(RouteStatus routeStatus, Uri uri, String message) {

                                if (RouteStatus.NOT_FOUND == routeStatus) {
                                    TuHuLog.logEvent("ROUTER_NOT_FOUND", message);
                                }
                            }
                        })
                        .navigate(context);
            } else {
                RouterNavigator.build(path)
                        .requestCode(requestCode)
                        .extras(data)
                        .callback(new RouteCallback() {
                            @Override
                            public void callback(RouteStatus routeStatus, Uri uri, String message) {

                                if (RouteStatus.NOT_FOUND == routeStatus) {
                                    TuHuLog.logEvent("ROUTER_NOT_FOUND", message);
                                }
                            }
                        })
                        .navigate(context);
            }
        } catch (Exception e) {
            // Exceptions from building or navigating are printed and swallowed, so callers get no
            // signal of failure.
            e.printStackTrace();
        }
    }

    public static void openInternal(Context context, final String path, PriviRaDetailModel model, int requestCode, final InterceptCallback callback) {
        // Stored before dispatchRoute because that method reads the code from the field. A fresh
        // empty Bundle is always passed, so routes opened this way carry only the car extra.
        RouterUtil.requestCode = requestCode;
        Bundle bundle = new Bundle();
        dispatchRoute(context, path, model, bundle);
    }

    public static void open(Context context, String path) {
        // Goes through openWithCallback with code 0, so a plain open also clears any code stored
        // by an earlier for-result call.
        openWithCallback(context, path, null);
    }

    /**
     * Opens the route, as open does.
     */
    public static void navigate(Context context, String path) {
        open(context, path);
    }


    public static void openForResult(Context context, final String path, int requestCode) {
        openInternal(context, path, null, requestCode, null);
    }

    public static void openForResultWithCallback(Context context, final String path, int requestCode, final InterceptCallback callback) {
        openInternal(context, path, null, requestCode, callback);
    }

    public static void openWithModel(Context context, final String path, PriviRaDetailModel model) {
        // Example: after openForResult(ctx, p, 7), this call also opens its route with code 7, and
        // keeps doing so until an open resets the field to 0.
        openInternal(context, path, model, requestCode, null);
    }

    public static void openWithModelForResult(Context context, final String path, PriviRaDetailModel model, int requestCode) {
        openInternal(context, path, model, requestCode, null);
    }

    public static void openWithModelAndCallback(Context context, final String path, PriviRaDetailModel model, final InterceptCallback callback) {
        openInternal(context, path, model, requestCode, callback);
    }

    public static void openWithCallback(Context context, final String path, final InterceptCallback callback) {
        openInternal(context, path, null, 0, callback);
    }

    /**
     * Opens the route url. A non-null igetIntent receives the Intent the route builds and may add
     * to it before it is started; with a null igetIntent this is open(context, url).
     */
    public static void openWithIntent(Context context, String url, IgetIntent igetIntent) {
        if (igetIntent == null) {
            open(context, url);
            return;
        }
        try {
            Intent intent = RouterNavigator.build(url).buildIntent(context);
            if (intent == null) {
                open(context, url);
                return;
            }
            igetIntent.getIntent(intent);
            context.startActivity(intent);
        } catch (Exception e) {
            // Navigation failures are only logged, as in dispatchRoute.
            e.printStackTrace();
        }
    }

    public static void openWithUrlAndModel(Context context, String url, String path, PriviRaDetailModel model) {
        openInternal(context, path, model, requestCode, null);
    }

    /**
     * TextUtils.equals finds null unequal to every constant, so a null scheme returns false.
     */
    public static boolean isTuhuScheme(String scheme) {

        return (TextUtils.equals(scheme, SCHEME_TUHU) ||
                TextUtils.equals(scheme, QN_APP_ID) ||
                TextUtils.equals(scheme, QN_APP_ID_2));
    }

    /**
     * Wraps data under a single "data" key before Gson serializes it, so the string "x" becomes
     * {"data":"x"}.
     */
    public static String toJsonData(Object data) {
        HashMap<String, Object> resultMap = new HashMap<>();
        resultMap.put("data", data);
        Gson jsonSerializer = new Gson();
        return jsonSerializer.toJson(resultMap);
    }

    public static String buildRouteUrl(TableToMainEnums enums) {
        // The result is the app scheme and "://", followed by the enum's format string unchanged.
        StringBuilder str = new StringBuilder("tuhu://");
        return str.append(enums.getFormat()).toString();
    }

}

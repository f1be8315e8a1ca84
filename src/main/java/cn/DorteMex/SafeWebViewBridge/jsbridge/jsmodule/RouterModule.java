/*
 * Exposes JS-callable navigation actions under the "native" bridge module: opening a URL in an
 * outside browser, opening a mini-program through the router, opening an in-app page by URL with a
 * chosen animation, and offering a choice of installed map apps for navigation. Each public entry
 * method only posts work to the main-thread handler; the matching private dispatch method resolves
 * the host activity, parses the argument as JSON or URL-encoded JSON, validates fields, acts, and
 * answers through the callback with a result or an error code. Page opening goes through
 * executeRoute, which wraps the router call in an animation session and may schedule a delayed
 * finish of the current page using the same animation type.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.entity.JSApiCommonResEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.MapNavigator;
import cn.DorteMex.weidget.THDesignActionSheetDialog;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import app.router3.Router2;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生模块
 */
public class RouterModule extends JsModule {
    /**
     * Name returned by getModuleName, under which the bridge exposes this module's methods.
     */
    public static final String defaultName = "native";
    /**
     * Shared handler on the main looper; every entry method posts its dispatch here, so activity
     * lookups, activity starts and dialogs run on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 统一清洗动画类型，非法值回退到默认的 left。
     */
    private static String normalizeAnimType(String animType) {
        // Any value outside the four known types maps to "left", e.g. "fade" → "left". A null
        // input also fails all four equals checks and becomes "left", so the string switches below
        // never see null.
        if (!"left".equals(animType) && !"bottom".equals(animType)
                && !"none".equals(animType) && !"dialog_bottom".equals(animType)) {
            return "left";
        }
        return animType;
    }

    /**
     * 新页面打开时的进入/退出动画。
     */
    private static int[] resolveOpenAnim(String animType) {
        // Returns {enter, exit} animation resource ids; "none" gives {0, 0}. Callers pass a
        // normalized type, so the default branch is reached only through "left".
        switch (animType) {
            case "bottom":
                return new int[]{R.anim.push_bottom_in, R.anim.push_bottom_out};
            case "none":
                return new int[]{0, 0};
            case "dialog_bottom":
                return new int[]{R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out};
            case "left":
            default:
                return new int[]{R.anim.push_left_in, R.anim.push_left_out};
        }
    }

    /**
     * 关闭当前页时的转场动画。
     */
    private static void applyFinishAnim(FragmentActivity activity, String animType) {
        // Must run right after finish() is requested for the pair to apply to the closing
        // transition; same type-to-resource mapping as resolveOpenAnim.
        switch (animType) {
            case "bottom":
                activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
            case "none":
                activity.overridePendingTransition(0, 0);
                break;
            case "dialog_bottom":
                activity.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                break;
            case "left":
            default:
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }

    /**
     * 若配置了 finishSelf=true，延时 350ms 后 finish 当前页。
     */
    private static void scheduleFinishSelfIfNeeded(FragmentActivity activity, boolean finishSelf, String animType) {
        // Nothing is posted when finishSelf is false, so the current page stays open.
        if (!finishSelf) {
            return;
        }
        // The 350 ms delay lets the new page start before this one closes; the lambda keeps a
        // reference to the activity until it runs.
        MAIN_HANDLER.postDelayed(() -> {
            // The page may already be closing or gone when the delay ends; in that case neither
            // the animation nor finish() is applied.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            applyFinishAnim(activity, animType);
            activity.finish();
        }, 350L);
    }

    /**
     * May return null when the module's context no longer maps to a live web activity; every
     * dispatch method checks this first and reports containerDead.
     */
    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }

    @JSBridgeMethod
    public void thbOpenSystemBrowser(String value, JBCallback callback) {
        System.currentTimeMillis();
        // Returns at once; the result reaches JS later through the callback, after the dispatch
        // runs on the main thread.
        MAIN_HANDLER.post(() -> dispatchThbOpenSystemBrowser(value, callback, "thbOpenSystemBrowser"));
    }

    private void dispatchThbOpenSystemBrowser(String value, JBCallback callback, final String functionName) {
        final Context tempContext = getFragmentActivity();
        if (tempContext == null) {
            setErrorCallBack(callback, CallBackCode.containerDead, functionName, value);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        JSONObject params;
        try {
            String trimmed = value.trim();
            try {
                params = new JSONObject(trimmed);
            } catch (JSONException e) {
                String jsonStr = URLDecoder.decode(trimmed, "UTF-8");
                params = new JSONObject(jsonStr);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        // optString returns an empty string when "url" is missing, which the next check rejects.
        final String url = params.optString("url");
        if (TextUtils.isEmpty(url)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // BROWSABLE restricts resolution to activities that accept links from a browser
            // context.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing any explicit component and selector leaves resolution to the ACTION_VIEW
            // action, the URI and the category alone.
            intent.setComponent(null);
            intent.setSelector(null);
            // Throws when no activity can handle the URI; the catch turns that into an unknown
            // error rather than a crash.
            tempContext.startActivity(intent);
            setCallBack(callback, "success");
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            setErrorCallBack(callback, CallBackCode.unknown, functionName, value);
        }
    }

    @JSBridgeMethod
    public void thbOpenWxPage(String value, final JBCallback callback) {
        System.currentTimeMillis();
        MAIN_HANDLER.post(() -> dispatchThbOpenWxPage(value, callback, "thbOpenWxPage"));
    }

    private void dispatchThbOpenWxPage(String value, JBCallback callback, final String functionName) {
        FragmentActivity activity = getFragmentActivity();
        if (activity == null) {
            setErrorCallBack(callback, CallBackCode.containerDead, functionName, value);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        JSONObject params;
        try {
            String trimmed = value.trim();
            try {
                params = new JSONObject(trimmed);
            } catch (JSONException e) {
                String jsonStr = URLDecoder.decode(trimmed, "UTF-8");
                params = new JSONObject(jsonStr);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        String id = params.optString("miniProgramId");
        String path = params.optString("miniProgramPath");
        // Both the mini-program id and the path are required; either being absent or empty yields
        // invalidParams.
        if (TextUtils.isEmpty(id)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        if (TextUtils.isEmpty(path)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        Bundle bundle = BundleFactory.create("id", id, "path", path);
        // The type marker is added next to id and path so the receiving page gets all three
        // extras.
        bundle.putInt("type", TuHuStateManager.miniProgramType);

        Router2.fromUrl(FilterRouterAtivityEnums.miniProgram.getFormat())
                .withExtras(bundle)
                .navigate(activity);
        // Success is an empty JSON object; navigate failures are not caught here.
        setCallBack(callback, new com.alibaba.fastjson.JSONObject());
    }

    @JSBridgeMethod
    public void thbOpenPage(String value, final JBCallback callback) {
        System.currentTimeMillis();
        MAIN_HANDLER.post(() -> dispatchThbOpenPage(value, callback, "thbOpenPage"));
    }

    private void dispatchThbOpenPage(String value, JBCallback callback, final String functionName) {
        FragmentActivity activity = getFragmentActivity();
        if (activity == null) {
            setErrorCallBack(callback, CallBackCode.containerDead, functionName, value);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        JSONObject params;
        try {
            String trimmed = value.trim();
            try {
                params = new JSONObject(trimmed);
            } catch (JSONException e) {
                String jsonStr = URLDecoder.decode(trimmed, "UTF-8");
                params = new JSONObject(jsonStr);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        String pageUrl = params.optString("pageUrl");
        if (TextUtils.isEmpty(pageUrl)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }
        // A present animType must be a non-null string, so {"animType": 1} or {"animType": null}
        // is rejected instead of being coerced by optString.
        if (params.has("animType")
                && (params.isNull("animType") || !(params.opt("animType") instanceof String))) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }
        // A present finishSelf must be a real boolean; {"finishSelf": "true"} is rejected here.
        if (params.has("finishSelf")
                && (params.isNull("finishSelf") || !(params.opt("finishSelf") instanceof Boolean))) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }
        // Absent fields fall back to no self-finish and the "left" animation; unknown animType
        // strings are normalized to "left".
        boolean finishSelf = params.optBoolean("finishSelf", false);
        String animType = normalizeAnimType(params.optString("animType", "left"));

        executeRoute(activity, pageUrl, finishSelf, animType, functionName, value, callback);
    }

    @JSBridgeMethod
    public void thbStartNavigation(String value, final JBCallback callback) {
        System.currentTimeMillis();
        MAIN_HANDLER.post(() -> dispatchThbStartNavigation(value, callback, "thbStartNavigation"));
    }

    private void dispatchThbStartNavigation(String value, JBCallback callback, final String functionName) {
        final FragmentActivity activity = getFragmentActivity();
        if (activity == null) {
            setErrorCallBack(callback, CallBackCode.containerDead, functionName, value);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        JSONObject params;
        try {
            String trimmed = value.trim();
            try {
                params = new JSONObject(trimmed);
            } catch (JSONException e) {
                String jsonStr = URLDecoder.decode(trimmed, "UTF-8");
                params = new JSONObject(jsonStr);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        // Only destName, latitude and longitude are required; latitude and longitude are checked
        // for presence and non-null only, not for type or range.
        String destName = params.optString("destName");

        if (TextUtils.isEmpty(destName)) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        if (!params.has("latitude") || params.isNull("latitude")) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        if (!params.has("longitude") || params.isNull("longitude")) {
            setErrorCallBack(callback, CallBackCode.invalidParams, functionName, value);
            return;
        }

        ArrayList<String> arrayList = new ArrayList<>();
        // Each known map app package that is installed adds one label to the options, so the list
        // holds zero to three entries in a fixed order.
        if (CheckAppExistUtils.isAppInstalled(activity.getApplicationContext(), "com.baidu.BaiduMap")) {
            arrayList.add("百度地图");
        }
        if (CheckAppExistUtils.isAppInstalled(activity.getApplicationContext(), "com.autonavi.minimap")) {
            arrayList.add("高德地图");
        }
        if (CheckAppExistUtils.isAppInstalled(activity.getApplicationContext(), "com.tencent.map")) {
            arrayList.add("腾讯地图");
        }

        // With no map app installed, JS gets an unknown-code response carrying a message and no
        // dialog is shown.
        if (arrayList.isEmpty()) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiCommonResEntity(CallBackCode.unknown.getCode(), "没有安装三方导航应用"));
            return;
        }

        // Empty when "title" is missing; the dialog then gets an empty title.
        final String title = params.optString("title");

        final String[] mapApps = arrayList.toArray(new String[0]);
        THDesignActionSheetDialog.Builder builder = new THDesignActionSheetDialog.Builder(activity);
        builder.cancelText = "取消";
        builder.title = title;
        builder.options = mapApps;
        builder.listener = new THDesignActionSheetDialog.OnActionSheetListener() {
            @Override
            public void setOnClickOtherOptionsListener(int which) {
                // Guards the index against the option count before reading the label.
                if (mapApps.length > which) {
                    String mapApp = mapApps[which];
                    try {
                        // The chosen label and the original, unparsed argument string are handed
                        // on to MapNavigator; a thrown exception becomes an unknown error.
                        MapNavigator.openNavigation(activity, mapApp, value, null);
                        setCallBack(callback, "success");
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                        setErrorCallBack(callback, CallBackCode.unknown, functionName, value);
                    }
                }
            }

            @Override
            public void setOnClickCancelListener() {
                // Cancelling is reported as a normal result with "cancel", not as an error code.
                setCallBack(callback, "cancel");
            }
        };
        // A cancelable sheet can also be dismissed from outside the listed options.
        builder.cancelable = true;
        builder.create().show();

    }

    /**
     * 按给定 URL 与动画启动新页面，启动期间开启动画会话，然后按需延时 finish 当前页。
     */
    private void executeRoute(FragmentActivity activity,
                              String pageUrl,
                              boolean finishSelf,
                              String animType,
                              String functionName,
                              String value,
                              JBCallback callback) {
        // The activity was resolved when the dispatch ran; this re-check rejects a page that is
        // already closing before any animation session is opened.
        if (activity.isFinishing() || activity.isDestroyed()) {
            setErrorCallBack(callback, CallBackCode.containerDead, functionName, value);
            return;
        }
        int[] anims = resolveOpenAnim(animType);
        // The session is opened before navigate so the chosen pair is in effect while the new page
        // starts; the finally block always closes it, even when routing throws.
        ActivityAnimUtil.beginAnimSession(anims[0], anims[1]);
        try {
            Router2.fromUrl(pageUrl)
                    .setAnim(anims[0], anims[1])
                    .navigate(activity);
            // The success callback is sent before the optional finish is scheduled, while the
            // current page is still alive.
            setCallBack(callback, new com.alibaba.fastjson.JSONObject());
            scheduleFinishSelfIfNeeded(activity, finishSelf, animType);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            // Routing failures answer with an unknown code and a message, and no self-finish is
            // scheduled.
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiCommonResEntity(CallBackCode.unknown.getCode(), "页面打开失败"));
        } finally {
            ActivityAnimUtil.endAnimSession();
        }
    }

    @Override
    public String getModuleName() {
        return defaultName;
    }
}

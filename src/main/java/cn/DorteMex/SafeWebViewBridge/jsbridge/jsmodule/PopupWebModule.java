/*
 * Gives pages, under the module name "native", calls for opening another route, fetching scene
 * popup data, logging in again, and two status updates forwarded to the hosting UI. jumpToPage and
 * toLoginAndRestart both finish the current activity 500 ms after their work. Exceptions in the
 * first three calls go through ModuleExceptionReporter, which also returns the helper used to send
 * the error reply. The last two calls hand the raw params to the UI callback with a scene action
 * and never invoke the page callback.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.AutomotiveProducts.ModuleExceptionReporter;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.util.JsBridgeHandler;

import app.router3.Router2;

import cn.dortemex.baseutility.util.JsonUtil;

import org.json.JSONObject;

/**
 * 弹窗模块
 */

public class PopupWebModule extends JsModule {

    @Override
    public String getModuleName() {
        return "native";
    }


    /**
     * 跳转页面
     */
    @JSBridgeMethod
    public void jumpToPage(String params, JBCallback callback1) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String toURL = jsonObject.optString("toURL");
            // requestCode defaults to -1, and only a value above 0 is forwarded. For example,
            // requestCode 0 or any negative value takes the plain open branch without a request
            // code.
            int requestCode = jsonObject.optInt("requestCode", -1);
            // An empty toURL gets the same context-error reply as a missing or
            // non-FragmentActivity context.
            if (getContext() == null || !(getContext() instanceof FragmentActivity) || TextUtils.isEmpty(toURL)) {
                WebModuleHelper.getInstance().setCallback(callback1,
                        new JSApiResEntity(false, "上下文异常"),
                        new JSBridgeErrorEntity("jumpToPage", params, url));
                return;
            }
            if (requestCode > 0) {
                Router2.fromUrl(toURL)
                        .requestCode(requestCode)
                        .open(getContext());
            } else {
                Router2.fromUrl(toURL)
                        .open(getContext());
            }

            // Success is sent as soon as the route is opened, before the delayed finish runs.
            WebModuleHelper.getInstance().setCallback(callback1, new JSApiResEntity());
            //延迟关闭当前页面
            new Handler().postDelayed(() -> {
                ((Activity) getContext()).finish();
            }, 500);
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e,null)
                    .setCallback(callback1,
                            new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("jumpToPage", params, url));
        }
    }


    /**
     * 获取场景化弹窗信息
     */
    @JSBridgeMethod
    public void getPopupInfo(String params, JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String popupType = jsonObject.optString("popupType");
            // Only popupType "marketing" triggers a scene fetch. The fetched JSON string is parsed
            // into ModuleActionList and returned as the result data.
            if (TextUtils.equals("marketing", popupType)) {
                JsBridgeHandler.getInstance().getSceneInfo(getContext(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        ModuleActionList moduleActionList = JsonUtil.fromJson(data, ModuleActionList.class);
                        WebModuleHelper.getInstance().setCallback(callback,
                                new JSApiResEntity(true, "", moduleActionList));
                    }
                });
            }
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e,null)
                    .setCallback(callback,
                            new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("getPopupInfo", params, url));
        }
    }


    /**
     * h5 调用用户登录
     */
    @JSBridgeMethod
    public void toLoginAndRestart(String params, JBCallback callback1) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            // The page callback is passed on to checkLoginForWeb. This method itself sends nothing
            // on success and only schedules the activity to finish 500 ms later.
            JsBridgeHandler.getInstance().checkLoginForWeb(getContext(), "toLoginAndRestart", params, getWebView(), callback1);
            //延迟关闭当前页面
            new Handler().postDelayed(() -> {
                // The context is checked again when the delay fires and is cast to Activity only
                // if it is still a FragmentActivity.
                if (getContext() != null && getContext() instanceof FragmentActivity) {
                    ((Activity) getContext()).finish();
                }
            }, 500);
        } catch (Exception e) {
            ModuleExceptionReporter
                    .reportAndGetHelper(e,null)
                    .setCallback(callback1,
                            new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("toLoginAndRestart", params, url));
        }
    }

    /**
     * 重新请求鹰眼
     */
    @JSBridgeMethod
    public void restartHawkeyeStatus(String params, JBCallback callback) {
        // Forwards params with the SCENE_RESTART_HAWEYE action to the UI callback; no result is
        // sent to the page.
        WebModuleHelper.getInstance().setUICallback(getUICallback(), JSMakeUICallback.Action.SCENE_RESTART_HAWEYE, params, null);
    }

    /**
     * 设置鹰眼状态
     */
    @JSBridgeMethod
    public void setHawkeyeStatus(String params, JBCallback callback) {
        // Forwards params to the UI callback in the same way as restartHawkeyeStatus, but with the
        // SCENE_DIALOG_SHOW action.
        WebModuleHelper.getInstance().setUICallback(getUICallback(), JSMakeUICallback.Action.SCENE_DIALOG_SHOW, params, null);
    }
}

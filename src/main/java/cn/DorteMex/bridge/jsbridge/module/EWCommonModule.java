/*
 * Native handlers for the bridge module named native. They serve page requests to close screens,
 * launch other apps or the browser, read and write app data through ResourceManager, make network
 * requests, read intent extras, finish preloads and record performance or analytics events. Most
 * handlers take a JSON string and a JBCallback and reply through WebModuleHelper.setCallback with
 * a JSApiResEntity. Failures also carry a JSBridgeErrorEntity naming the method, the raw
 * parameters and the page URL, or a fixed placeholder when there is no web view. Activity access
 * goes through getFragmentActivity, and fragment work goes through getCurrentWebViewFragment.
 */
package cn.DorteMex.bridge.jsbridge.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.container.CommonWebViewFragment;
import cn.DorteMex.bridge.container.lifecycle.ActivityResultCallback;
import cn.DorteMex.bridge.container.lifecycle.THWebview;
import cn.DorteMex.bridge.jsbridge.entity.JSApiNetReqEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.preload.WebViewCachePool;
import cn.DorteMex.bridge.util.JsBridgeUtil;
import cn.DorteMex.bridge.util.NetworkUtil;

import app.callback.EwManager;

import resource.ResourceManager;

import app.zalnevik.ResLockManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EWCommonModule extends JsModule {

    /**
     * Prefers the cached currentEwFragment while it still belongs to the activity resolved for
     * this context. Otherwise it returns the first CommonWebViewFragment in that activity's
     * support fragment manager, or null when none exists. The activity check keeps a fragment from
     * a different activity from receiving this page's calls.
     */
    private CommonWebViewFragment getCurrentWebViewFragment() {
        if (currentEwFragment != null && currentEwFragment.getActivity() == getFragmentActivity()) {
            return currentEwFragment;
        } else {
            List<Fragment> fragments = getFragmentActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CommonWebViewFragment) {
                    return (CommonWebViewFragment) fragment;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the hosting FragmentActivity from the module context through WebModuleHelper.
     * Callers treat null as no usable activity and skip their work.
     */
    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }

    /**
     * Hands the result callback to the current web view fragment; when no fragment is found, the
     * callback is dropped.
     */
    private void setActivityResult(ActivityResultCallback activityResultCallback) {
        CommonWebViewFragment articleWebViewFragment = getCurrentWebViewFragment();
        if (articleWebViewFragment != null) {
            articleWebViewFragment.setActivityResultCallback(activityResultCallback);
        }
    }


    @JSBridgeMethod
    public void checkThirdApp(final String params, JBCallback callback) {
        if (getFragmentActivity() != null) {
            JsBridgeUtil.getsInstance().checkThirdApp(getFragmentActivity(), params, new CallBackFunction() {
                @Override
                public void onCallBack(String s) {
                    callback.apply(s);
                }
            });
        }
    }

    @JSBridgeMethod
    public void close() {
        if (getFragmentActivity() != null) {
            getFragmentActivity().finish();
        }
    }

    @JSBridgeMethod
    public void closeWebView() {
        if (getContext() != null && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    @JSBridgeMethod
    public void getAppData(final String jsonParam, final JBCallback callback) {
        long jsApiCallStartTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String keyStr = jsonObject.optString("key");
            // When the helper returns true, the method stops without a reply of its own; the
            // callback is passed to the helper for that case, and the same pattern repeats in the
            // handlers below.
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("getAppData", jsonParam, webUrl, callback, jsonObject, "key")) {
                return;
            }
            String data = ResourceManager.getInstance().getAppData(keyStr);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", TextUtils.isEmpty(data) ? "" : data));
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("getAppData", jsonParam, webUrl));
        }
    }

    @JSBridgeMethod
    public void getDataCount(String jsonParam, JBCallback callback) {
        long jsApiCallStartTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            int dataCount = ResourceManager.getInstance().getDataCount();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", dataCount));
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("getDataCount", jsonParam, webUrl));
        }
    }

    @JSBridgeMethod
    public void getDataKeys(String jsonParam, JBCallback callback) {
        long jsApiCallStartTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            List<String> dataKeys = ResourceManager.getInstance().getDataKeys();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", dataKeys));
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("getDataKeys", jsonParam, webUrl));
        }
    }


    @JSBridgeMethod
    public void getIntentExtras(String jsonParam, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            Map<String, Object> result = new HashMap<>();
            if (getContext() instanceof FragmentActivity) {
                Intent intent = ((FragmentActivity) getContext()).getIntent();
                if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                    Map<String, Object> ext = new HashMap<>();
                    Bundle bundle = intent.getExtras();
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        // Null values are skipped, so a key stored with a null value does not
                        // appear in ext.
                        if (value == null) {
                            continue;
                        }
                        ext.put(key, value);
                    }
                    result.put("ext", ext);
                    WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, "", result));
                } else {
                    WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity());
                }
            } else {
                WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("getIntentExtras", jsonParam, webUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("getIntentExtras", jsonParam, webUrl));
        }
    }

    @JSBridgeMethod
    public void getNetWorkStatus(String param, JBCallback callback) {
        if (callback != null) {
            callback.apply(NetworkUtil.getNetInfo(getContext()));
        }
    }

    @JSBridgeMethod
    public void nativeUndefined(String param, JBCallback callback, String method) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "原生没有定义该方法"), new JSBridgeErrorEntity(method, param, webUrl));
    }

    @JSBridgeMethod
    public void networkRequest(String params, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        JSApiResEntity jsApiResEntity = new JSApiResEntity();
        try {
            JSApiNetReqEntity jsApiNetReqEntity = WebModuleHelper.getInstance().parseData(params);
            // flag keeps its default of -1 when the request leaves it out. A missing flag, a
            // missing url or an unparsable request therefore goes to setNetworkRequestCallback
            // with an error message and no request entity.
            if (jsApiNetReqEntity == null || TextUtils.isEmpty(jsApiNetReqEntity.url) || jsApiNetReqEntity.flag == -1) {
                jsApiResEntity.errorMessage = "参数异常";
                WebModuleHelper.getInstance().setNetworkRequestCallback(params, webUrl, null, jsApiResEntity, callback);
                return;
            }

            // A flag other than 0, 1 or 2 matches no case, so no helper and no reply is invoked
            // from here.
            switch (jsApiNetReqEntity.flag) {
                case 0:
                    WebModuleHelper.getInstance().resNetworkRequest(params, webUrl, jsApiNetReqEntity, jsApiResEntity, callback);
                    break;
                case 1:
                    WebModuleHelper.getInstance().apiNetworkRequest(params, webUrl, jsApiNetReqEntity, jsApiResEntity, callback);
                    break;
                case 2:
                    WebModuleHelper.getInstance().apiNetworkRequestFormJson(params, webUrl, jsApiNetReqEntity, jsApiResEntity, callback);
                    break;
            }
        } catch (Exception e) {
            // Exceptions reuse the same response entity and carry the exception message in
            // errorMessage.
            e.printStackTrace();
            jsApiResEntity.errorMessage = e.getMessage();
            WebModuleHelper.getInstance().setNetworkRequestCallback(params, webUrl, null, jsApiResEntity, callback);
        }
    }

    @JSBridgeMethod
    public void onH5Load(String jsonParam, JBCallback callback) {
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        // The lock id is keyed by the web view's hashCode and is released before the preload
        // bookkeeping, even when the view is not a THWebview.
        if (getWebView() != null) {
            ResLockManager.getInstance().removeLockId(getWebView().hashCode());
        }
        try {
            // Marks the view as a finished preload and stores the page's parameters on it before
            // handing it to WebViewCachePool, so the pool receives the view already updated.
            if (getWebView() != null && getWebView() instanceof THWebview) {
                THWebview thWebview = (THWebview) getWebView();
                thWebview.setHasPreloaded(true);
                thWebview.setWebviewType(THWebview.TYPE_PRELOAD);
                thWebview.setOnH5LoadParams(jsonParam);
                WebViewCachePool.getInstance(getContext()).onPreloadFinish(thWebview);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()),
                    new JSBridgeErrorEntity("onH5Load", jsonParam, webUrl));
        }
    }

    @JSBridgeMethod
    public void openAppLink(final String param, final JBCallback callback) {
        if (getFragmentActivity() != null) {
            JsBridgeUtil.getsInstance().openAppLink(getFragmentActivity(), param, new CallBackFunction() {
                @Override
                public void onCallBack(String s) {
                    callback.apply(s);
                }
            });
        }
    }

    @JSBridgeMethod
    public void openSystemBrowser(String params) {
        if (getFragmentActivity() != null) {
            String resultParam;
            try {
                resultParam = URLDecoder.decode(params, "UTF-8");
                String jsonUrl = new JSONObject(resultParam).getString("url");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonUrl));
                getFragmentActivity().startActivity(intent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JSBridgeMethod
    public void openThirdApplication(final String param, final JBCallback callback) {
        JsBridgeUtil.getsInstance().openThirdApplication(getContext(), param, new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
                callback.apply(s);
            }
        });
    }

    @JSBridgeMethod
    public void removeAppData(String jsonParam, JBCallback callback) {
        long jsApiCallStartTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String key = jsonObject.optString("key");
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("removeAppData", jsonParam, webUrl, callback, jsonObject, "key")) {
                return;
            }
            ResourceManager.getInstance().removeAppData(key);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity());
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("removeAppData", jsonParam, webUrl));
        }
    }

    @JSBridgeMethod
    public void setAppData(String jsonParam, JBCallback callback) {
        long jsApiCallStartTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            JSONObject json = new JSONObject(jsonParam);
            if (WebModuleHelper.getInstance().checkParamsIsEmpty("setAppData", jsonParam, webUrl, callback, json, "key", "data")) {
                return;
            }
            String key = json.optString("key");
            String data = json.optString("data");
            ResourceManager.getInstance().setAppData(key, data);
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity());
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("setAppData", jsonParam, webUrl));
        }
    }

    @JSBridgeMethod
    public void trackKeyLoadStepDuration(String jsonParam, JBCallback callback) {
        long jsApiCallStartTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        // Checked up front because getCurrentWebViewFragment reads this activity's fragment
        // manager.
        if (getFragmentActivity() == null) {
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, "上下文异常"), new JSBridgeErrorEntity("trackKeyLoadStepDuration", jsonParam, webUrl));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String stepName = jsonObject.optString("name");
            String loadDataSource = jsonObject.optString("loadDataSource");
            String pageId = jsonObject.optString("pageId");
            long timestamp = jsonObject.optLong("timestamp", 0L);

            // An absent timestamp is replaced by the native uptime clock
            long renderRequestStartTime = timestamp;
            if (timestamp == 0) {
                renderRequestStartTime = SystemClock.uptimeMillis();
            }

            CommonWebViewFragment articleWebViewFragment = getCurrentWebViewFragment();
            if (articleWebViewFragment != null) {
                // A cache-end step records an end time on the fragment, which a later h5_loadEnd
                // call can reuse. The two steps arrive as separate calls, so h5_loadCacheEnd has
                // to come first.
                if (TextUtils.equals(stepName, "h5_loadCacheEnd")) {
                    articleWebViewFragment.setEndTime();
                }
                long startTime = renderRequestStartTime;
                // A load end served from cache starts from the recorded end time instead of the
                // page timestamp. Example: if getEndTime returns 1500, h5_loadEnd with
                // loadDataSource cache and timestamp 900 is tracked with start 1500; if it returns
                // 0, the start stays 900.
                if (TextUtils.equals(stepName, "h5_loadEnd") && TextUtils.equals(loadDataSource, "cache") && articleWebViewFragment.getEndTime() > 0) {
                    startTime = articleWebViewFragment.getEndTime();
                }

                articleWebViewFragment.trackForWebPerformanceMonitor(stepName, startTime, pageId);
            }
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(true, ""));
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("trackKeyLoadStepDuration", jsonParam, webUrl));
        }
    }

    @JSBridgeMethod
    public void trackSA(String jsonParam, JBCallback callback) {
        long jsApiCallStartTime = System.currentTimeMillis();
        String webUrl = getWebView() != null ? getWebView().getUrl() : "webView为空";
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String eventName = jsonObject.optString("eventName");

            if (WebModuleHelper.getInstance().checkParamsIsEmpty("trackSA", jsonParam, webUrl, callback, jsonObject, "eventName")) {
                return;
            }
            if (jsonObject.has("metadata")) {
                String postDate = jsonObject.optString("metadata");
                String refer = jsonObject.optString("refer");
                String url = jsonObject.optString("url");
            } else if (jsonObject.has("data")) {
                // optJSONObject yields null when data is not a JSON object, and that null is
                // passed to uploadEvent unchanged.
                JSONObject postDate = jsonObject.optJSONObject("data");
                EwManager.getInstance().getUserInfo().uploadEvent(eventName, postDate);
            }
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity());
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback, new JSApiResEntity(false, e.getMessage()), new JSBridgeErrorEntity("trackSA", jsonParam, webUrl));
        }
    }

    @JSBridgeMethod
    public void videoPlay() {
        JsBridgeUtil.getsInstance().videoPlay(getWebView());
    }

    @Override
    public String getModuleName() {
        return "native";
    }
}

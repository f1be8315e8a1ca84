package cn.DorteMex.bridge.jsbridge.module;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import cn.DorteMex.bridge.JSMakeUICallback;
import cn.DorteMex.bridge.container.CommonWebViewFragment;
import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.entity.JSApiCommonResEntity;
import cn.dortemex.baseutility.util.LogUtil;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS 原生桥接模块基类：容器通过 {@link #setContext(Context)}、{@link #setWebView(WebView)} 注入环境，
 * 子类用 @JSBridgeMethod 标注的方法处理 js 调用，并通过 setCallBack / setErrorCallBack（异步）
 * 或 setSyncCallBack / setSyncErrorCallBack（同步返回值）按 {code, message, result} 格式回传结果。
 */
public abstract class JsModule {

    /**
     * 当前展示的 EW 页面 fragment，由容器在页面可见时设置
     */
    public static CommonWebViewFragment currentEwFragment;

    private static final Gson GSON = new Gson();

    private Context context;
    private WebView webView;
    private JSMakeUICallback uiCallback;

    /**
     * @return 模块名，作为 js 调用的命名空间；为空的模块不会被注册
     */
    public abstract String getModuleName();

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * @return 当前 WebView 加载的页面地址
     */
    public String getWebUrl() {
        if (webView == null) {
            return "";
        }
        String url = webView.getUrl();
        return url == null ? "" : url;
    }

    /**
     * 取 context 所在的 Activity（逐层解开 ContextWrapper），没有时返回 null
     */
    protected Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setUICallback(JSMakeUICallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    /**
     * 页面 UI 操作回调：优先使用注入的回调，其次是包裹 WebView 的容器、上下文和当前 EW 页面
     */
    public JSMakeUICallback getUICallback() {
        if (uiCallback != null) {
            return uiCallback;
        }
        if (webView != null) {
            ViewParent parent = webView.getParent();
            while (parent != null) {
                if (parent instanceof JSMakeUICallback) {
                    return (JSMakeUICallback) parent;
                }
                parent = parent.getParent();
            }
        }
        if (context instanceof JSMakeUICallback) {
            return (JSMakeUICallback) context;
        }
        if (currentEwFragment instanceof JSMakeUICallback
                && (context == null || currentEwFragment.getActivity() == context)) {
            return (JSMakeUICallback) currentEwFragment;
        }
        return null;
    }

    /**
     * 异步回调结果码
     */
    public void setCallBack(JBCallback callback, CallBackCode callBackCode) {
        if (callback == null || callBackCode == null) {
            return;
        }
        callback.apply(GSON.toJson(new JSApiCommonResEntity(callBackCode)));
    }

    /**
     * 异步回调成功结果
     */
    public void setCallBack(JBCallback callback, Object result) {
        if (callback == null) {
            return;
        }
        callback.apply(toJson(result));
    }

    /**
     * 异步回调失败
     *
     * @param funcName  js 调用的原生方法名
     * @param funcParam js 调用参数
     */
    public void setErrorCallBack(JBCallback callback, int code, String message, String funcName, String funcParam) {
        logError(funcName, funcParam, code, message);
        if (callback == null) {
            return;
        }
        callback.apply(GSON.toJson(new JSApiCommonResEntity(code, message)));
    }

    public void setErrorCallBack(JBCallback callback, CallBackCode callBackCode, String funcName, String funcParam) {
        CallBackCode code = callBackCode == null ? CallBackCode.unknown : callBackCode;
        setErrorCallBack(callback, code.getCode(), code.getMsg(), funcName, funcParam);
    }

    /**
     * 同步方法返回结果码与说明
     */
    public String setSyncCallBack(int code, String message) {
        return GSON.toJson(new JSApiCommonResEntity(code, message));
    }

    /**
     * 同步方法返回成功结果
     */
    public String setSyncCallBack(Object result) {
        return toJson(result);
    }

    /**
     * 同步方法返回失败
     */
    public String setSyncErrorCallBack(int code, String message) {
        logError("", "", code, message);
        return GSON.toJson(new JSApiCommonResEntity(code, message));
    }

    /**
     * 检查异步方法的必填参数，参数无法解析或缺少时回调失败
     *
     * @return 参数有误时返回 true，调用方应直接返回
     */
    public boolean checkParams(String funcName, String funcParam, JBCallback callback, String... keys) {
        JSONObject json;
        try {
            json = new JSONObject(funcParam);
        } catch (Exception e) {
            setErrorCallBack(callback, CallBackCode.invalidParams.getCode(), "参数解析失败", funcName, funcParam);
            return true;
        }
        String error = checkParamsSync(json, keys);
        if (!TextUtils.isEmpty(error)) {
            setErrorCallBack(callback, CallBackCode.invalidParams.getCode(), error, funcName, funcParam);
            return true;
        }
        return false;
    }

    /**
     * 检查同步方法的必填参数
     *
     * @return 缺少参数时返回说明，否则返回 null
     */
    public String checkParamsSync(JSONObject json, String... keys) {
        if (json == null) {
            return CallBackCode.invalidParams.getMsg();
        }
        if (keys != null) {
            for (String key : keys) {
                if (TextUtils.isEmpty(json.optString(key))) {
                    return "参数：" + key + " 不能为空";
                }
            }
        }
        return null;
    }

    /**
     * 同上，参数为 fastjson 的 JSONObject
     */
    public String checkParamsSync(com.alibaba.fastjson.JSONObject json, String... keys) {
        if (json == null) {
            return CallBackCode.invalidParams.getMsg();
        }
        if (keys != null) {
            for (String key : keys) {
                if (TextUtils.isEmpty(json.getString(key))) {
                    return "参数：" + key + " 不能为空";
                }
            }
        }
        return null;
    }

    private static String toJson(Object result) {
        // JSONObject / JSONArray 不能被 Gson 直接序列化，按原结构放入 result
        if (result instanceof JSONObject || result instanceof JSONArray) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", CallBackCode.success.getCode());
                json.put("message", "");
                json.put("result", result);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return GSON.toJson(new JSApiCommonResEntity(result));
    }

    private void logError(String funcName, String funcParam, int code, String message) {
        LogUtil.logWarn("JsModule " + getModuleName() + "." + funcName + " code = " + code + "; message = " + message
                + "; params = " + funcParam + "; url = " + getWebUrl());
    }
}

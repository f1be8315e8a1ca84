package cn.DorteMex.bridge.jsbridge;

import android.text.TextUtils;

import cn.DorteMex.bridge.jsbridge.common.IWebView;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * JsBridge 工具：调用页面上的 js 方法、向页面派发事件、拼装返回给 js 的结果
 */
public class JBUtils {

    private static final Gson GSON = new Gson();

    private JBUtils() {
    }

    /**
     * 调用页面上名为 methodName 的 js 方法
     */
    public static void callJsMethod(String methodName, WebView webView, Object... args) {
        if (webView == null || TextUtils.isEmpty(methodName)) {
            return;
        }
        webView.loadUrl(buildJsCall(methodName, args));
    }

    /**
     * 调用页面上名为 methodName 的 js 方法
     */
    public static void callJsMethod(String methodName, IWebView webView, Object... args) {
        if (webView == null || TextUtils.isEmpty(methodName)) {
            return;
        }
        webView.loadUrl(buildJsCall(methodName, args));
    }

    /**
     * 向页面派发名为 eventName 的事件，data 放在 event.detail 中
     */
    public static void sendMessage(String eventName, WebView webView, String data) {
        if (webView == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        webView.loadUrl("javascript:(function(){var e=document.createEvent('Events');e.initEvent("
                + JSONObject.quote(eventName) + ",true,true);e.detail=" + JSONObject.quote(data == null ? "" : data)
                + ";document.dispatchEvent(e);})()");
    }

    /**
     * 拼装返回给 js 的结果（success / errorMessage / result）
     */
    public static String getResultJsonStr(Object result, boolean success, String errorMessage) {
        return GSON.toJson(new JSApiResEntity(success, errorMessage, result));
    }

    /**
     * 把车型 json 转为结果对象，空或无法解析时返回 null
     */
    public static Object getCarResult(String carJson) {
        if (TextUtils.isEmpty(carJson)) {
            return null;
        }
        try {
            return JsonParser.parseString(carJson).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * 去掉会破坏 js 字符串的字符；null 返回 ""
     */
    public static String tidyString(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\", "").replace("'", "").replace("\"", "")
                .replace("\r", "").replace("\n", "");
    }

    /**
     * 收集模块中带 {@link JSBridgeMethod} 注解的 public 方法，以方法名（注解中指定的优先）为键
     */
    public static HashMap<String, JsMethod> getAllMethod(Object module, Class<?> moduleClass, String protocol) {
        HashMap<String, JsMethod> methods = new HashMap<>();
        if (module == null || moduleClass == null) {
            return methods;
        }
        for (Method method : moduleClass.getMethods()) {
            JSBridgeMethod annotation = method.getAnnotation(JSBridgeMethod.class);
            if (annotation == null || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            String name = TextUtils.isEmpty(annotation.methodName()) ? method.getName() : annotation.methodName();
            methods.put(name, new JsMethod(module, method, protocol, name));
        }
        return methods;
    }

    private static String buildJsCall(String methodName, Object... args) {
        StringBuilder builder = new StringBuilder("javascript:").append(methodName).append("(");
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                Object arg = args[i];
                if (arg == null) {
                    builder.append("null");
                } else if (arg instanceof Number || arg instanceof Boolean) {
                    builder.append(arg);
                } else {
                    builder.append(JSONObject.quote(String.valueOf(arg)));
                }
            }
        }
        return builder.append(")").toString();
    }
}

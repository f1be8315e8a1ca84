/*
 * Gives web pages key-value storage under the module name "native", plus a clipboard read. Strings
 * persist through SpUtil, and reads fall back to ResourceManager app data. Objects live in an
 * in-memory cache held by the static MemoryCacheHolder.memoryCache. Each storage and cache method
 * parses its JSON param, lets a validation helper stop the call when keys are missing, performs
 * the operation and answers through the JBCallback. thbGetStorageSync instead returns its reply
 * string directly. Failures are caught and answered with an error code, and the memory-cache
 * methods also report them to DTReportAPI.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import resource.ResourceManager;

import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.entity.JSApiCommonResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.MemoryCacheHolder;
import cn.DorteMex.util.SpUtil;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class CacheModule extends JsModule {
    /**
     * Module name returned by getModuleName, the same name BridgeWebViewModule returns.
     */
    public final static String defaultName = "native";

    @Override
    public String getModuleName() {
        return defaultName;
    }

    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }


    /**
     * 获取剪贴板内容
     */
    @JSBridgeMethod
    public void thbGetClipboardText(String param, JBCallback jbCallback) {
        String content = "";
        // The clipboard is only read on API 23 and later, and older versions reply with an empty
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (null != clipboard && clipboard.hasPrimaryClip()) {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    // 从数据集中获取（粘贴）第一条文本数据
                    CharSequence text = clipData.getItemAt(0).coerceToText(getContext());
                    // coerceToText converts a non-text clip such as a URI to text. A null result
                    // falls through to the empty reply.
                    if (text != null) {
                        content = text.toString();
                        setCallBack(jbCallback, content);
                        return;
                    }
                }
            }
        }
        // Every path reaches exactly one setCallBack, with empty content when nothing was read.
        setCallBack(jbCallback, content);
    }


    /**
     * 存储数据
     */
    @JSBridgeMethod
    public void thbSetStorage(String param, JBCallback jbCallback) {
        long startTime = System.currentTimeMillis();
        try {
            // Parsing comes before validation, so malformed JSON reaches the catch rather than
            // checkParams.
            JSONObject json = new JSONObject(param);
            // A true result ends the call without writing. The labels used here and in the error
            // entity read thbSetAppData.
            if (checkParams("thbSetAppData", param, jbCallback, "key", "value"))
                return;
            // optString stores the string form of the value, so a JSON number 5 is saved as "5".
            SpUtil.putString(json.optString("key"), json.optString("value"));
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiCommonResEntity());
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiCommonResEntity(0, e.getMessage()), new JSBridgeErrorEntity("thbSetAppData", param, getWebUrl()));
        }
    }

    /**
     * 同步，获取存储数据
     */
    @JSBridgeMethod
    public String thbGetStorageSync(String param) {
        try {
            JSONObject json = new JSONObject(param);
            // A non-empty message from checkParamsSync becomes an invalidParams reply.
            String check = checkParamsSync(json, "key");
            if (!TextUtils.isEmpty(check)) {
                return setSyncCallBack(CallBackCode.invalidParams.getCode(), check);
            }
            String key = json.optString("key");
            String value = SpUtil.getString(key, "");
            // An empty stored string counts as missing, so a key saved as "" still falls back to
            // ResourceManager app data.
            if (TextUtils.isEmpty(value)) {
                value = ResourceManager.getInstance().getAppData(key);
            }
            return setSyncCallBack(value);
        } catch (Exception e) {
            e.printStackTrace();
            // An error is returned as the reply string with code 0 rather than being thrown to the
            // page.
            return setSyncErrorCallBack(0, e.getMessage());
        }
    }


    /**
     * 获取存储数据
     */
    @JSBridgeMethod
    public void thbGetStorage(String param, JBCallback jbCallback) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(param);
            if (checkParams("thbGetAppData", param, jbCallback, "key"))
                return;

            String key = json.optString("key");
            String value = SpUtil.getString(key, "");
            if (TextUtils.isEmpty(value)) {
                value = ResourceManager.getInstance().getAppData(key);
            }
            // Same lookup as thbGetStorageSync. A null or empty result is sent as "" with the
            // success code.
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiCommonResEntity(CallBackCode.success.getCode(), "", TextUtils.isEmpty(value) ? "" : value));
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiCommonResEntity(CallBackCode.unknown.getCode(), e.getMessage()), new JSBridgeErrorEntity("thbGetAppData", param, getWebUrl()));
        }
    }

    /**
     * 移除内存缓存数据
     */
    @JSBridgeMethod
    public void thbRemoveMemoryCache(String param, JBCallback jbCallback) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(param);
            if (checkParams("thbRemoveMemoryCache", param, jbCallback, "key"))
                return;
            String key = json.optString("key");
            // Removes the key from the static cache that thbSetMemoryCache and thbGetMemoryCache
            // also use.
            MemoryCacheHolder.memoryCache.remove(key);
            setCallBack(jbCallback, CallBackCode.success);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, null);
            setErrorCallBack(jbCallback, CallBackCode.unknown.getCode(), e.getMessage(), "thbRemoveMemoryCache", param);
        }
    }

    @JSBridgeMethod
    public void thbRemoveStorage(String param, JBCallback jbCallback) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(param);
            if (checkParams("thbRemoveStorage", param, jbCallback, "key"))
                return;
            // Only persistent storage is cleared, so later reads can still return ResourceManager
            // app data for the key.
            SpUtil.remove(json.optString("key"));
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiCommonResEntity(CallBackCode.success.getCode(), ""));
        } catch (Exception e) {
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(jbCallback, new JSApiCommonResEntity(CallBackCode.unknown.getCode(), e.getMessage()), new JSBridgeErrorEntity("thbRemoveStorage", param, getWebUrl()));
        }
    }

    @JSBridgeMethod
    public void thbSetMemoryCache(String param, JBCallback jbCallback) {
        long startTime = System.currentTimeMillis();
        try {
            // fastjson is used here so the value keeps its parsed type, such as a nested object or
            // a number, instead of becoming a string.
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(param);
            if (checkParams("thbSetMemoryCache", param, jbCallback, "key","value"))
                return;
            String key = json.getString("key");
            Object value = json.get("value");
            // If the value comes back null, the key is deleted rather than stored.
            if (value==null) {
                MemoryCacheHolder.memoryCache.remove(key);
            }else {
                MemoryCacheHolder.memoryCache.put(key, value);
            }
            setCallBack(jbCallback,CallBackCode.success);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, null);
            setErrorCallBack(jbCallback, CallBackCode.unknown.getCode(), e.getMessage(), "thbSetMemoryCache", param);
        }
    }

    @JSBridgeMethod
    public void thbGetMemoryCache(String param, JBCallback jbCallback) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(param);
            if (checkParams("thbGetMemoryCache", param, jbCallback, "key"))
                return;
            String key = json.optString("key");
            // The looked-up object, possibly null, is sent to the page unchanged.
            Object data = MemoryCacheHolder.memoryCache.get(key);
            setCallBack(jbCallback,data);
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportError(e, null);
            setErrorCallBack(jbCallback, CallBackCode.unknown.getCode(), e.getMessage(), "thbGetMemoryCache", param);
        }
    }

}

/*
 * Declares the reporting callbacks used by the web container code: WebView load results, config
 * fetch timings, named events, call results, JSON payloads and container errors. getInstance asks
 * EWSDK once for the concrete implementation and caches it in a static field.
 */
package cn.DorteMex.ew.track;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.ew.arch.EWSDK;

import com.tencent.smtt.sdk.WebView;

import java.util.List;

import org.json.JSONObject;

public abstract  class Tracker {
    static Tracker instance;

    /**
     * Once set, the instance is returned without locking; if EWSDK hands back null, the next call
     * asks again.
     */
    public static Tracker getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (Tracker.class) {
            if (instance == null) {
                instance = EWSDK.getInstance().getTracker();
            }
        }
        return instance;
    }

    /**
     * @param isSuccess true 成功，false失败
     */
    public abstract void trackWebView(WebView tmpUrl, boolean isSuccess);


    /**
     * @param tmpUrl     混合资源
     * @param cost       耗时
     * @param ewEntity   当前模块的实体
     * @param isSuccess  是否能取到数据 true 是，false 否
     * @param type       request 请求时的计时，response 更新时的计时
     */
    public abstract void trackConfig(String tmpUrl, long cost, String detailUrl,
                                     WebViewPlusConfigEntity ewEntity, boolean isSuccess, String webviewUrl, String type, List<String> toggled);


    /**
     * TrackerUtil passes an event label as path, the outcome as method, a module or product name
     * as params, a reason as result, 0 as fail and a URL as actionName.
     */
    public abstract void trackEvent(String path, String method, String params, String result, double fail, String actionName, String errorCode);

    public abstract void trackResult(String webViewUrl, String status, String path, String method, String params);

    public abstract void trackJson(String path, JSONObject jsonObject);

    /**
     * H5 容器错误（如本地 html 不存在）：原因、方法名、参数、结果与当前地址。
     */
    public abstract void trackError(String reason, String funcName, String funcParam, String response, String currentFullUrl);
}

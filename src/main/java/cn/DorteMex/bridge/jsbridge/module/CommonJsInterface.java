/*
 * Receives page JavaScript calls and turns each one into native bridge dispatch plus monitoring. A
 * call arrives on a WebView background thread. The JSON request is posted to the main looper,
 * where the THWebview's bridge handles it. Meanwhile, on the calling thread, a sampled key-node
 * event goes to WebViewMonitor. The overload that takes a start time first records timing and then
 * delegates to the one-argument form.
 */
package cn.DorteMex.bridge.jsbridge.module;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.DorteMex.bridge.container.lifecycle.THWebview;
import cn.DorteMex.bridge.jsbridge.JBArgumentParser;
import cn.DorteMex.SafeWebViewBridge.jsbridge.util.StringUtil;

import webview.monitor.WebViewMonitor;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonJsInterface {

    public static final String JS_INTERFACE_NAME = "CommonJsInterface";

    private String tag = JS_INTERFACE_NAME;

    private THWebview webview;
    /**
     * Static and bound to the main looper, so every instance posts bridge work onto the UI thread
     * no matter which thread JavaScript called from.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public CommonJsInterface(THWebview webview) {
        this.webview = webview;
    }

    private void sensorApiNode(String jsonParam) {
        // Sample the upload by the monitor's session id and the current time
        String sessionId = !TextUtils.isEmpty(WebViewMonitor.getInstance().getSessionId())
                ? WebViewMonitor.getInstance().getSessionId() : "";
        // Example: with a sample rate of 0.05 the threshold is 500, so only bucket values 0 to 499
        // pass, roughly one call in twenty; a rate of 1 lets every bucket through.
        int hashCode = Math.abs((sessionId + System.currentTimeMillis()).hashCode()) % 10000;
        if (!(hashCode < WebViewMonitor.getInstance().getSampleRate() * 10000.0F)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "JsApi调用");
            jsonObject.put("dataSource", "Android");
            jsonObject.put("errorMessage", "EW");

            // An empty jsonParam still uploads the event, just without content and data fields.
            if (!TextUtils.isEmpty(jsonParam)) {
                JBArgumentParser argumentParser = JBArgumentParser.parse(jsonParam);
                if (argumentParser != null) {
                    jsonObject.put("content", StringUtil.getStrNotNull(argumentParser.getMethod()));
                    if (argumentParser.getParameters() != null && argumentParser.getParameters().size() > 0) {
                        for (JBArgumentParser.Parameter parameter : argumentParser.getParameters()) {
                            // Only the first parameter whose type code is 5 supplies data; the
                            // break ignores any later matches.
                            if (parameter.getType() == 5) {
                                jsonObject.put("data", StringUtil.getStrNotNull(parameter.getValue()));
                                break;
                            }
                        }
                    }
                }
            }

            WebViewMonitor.getInstance().uploadEvent("keyNode", jsonObject);
        } catch (JSONException e) {
            WebViewMonitor.getInstance().reportException(e);
        }
    }

    /**
     * The duration is the wall-clock difference from the start time JavaScript passed in.
     * Malformed jsonParam only prints a stack trace and leaves the method field out.
     */
    private void sensorTime(String jsonParam, long loadUrlStartTime) {
        long jsApiCallEndTime = System.currentTimeMillis();
        JSONObject uploadJson = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String methodName = jsonObject.optString("method");
            uploadJson.put("method", methodName);
            uploadJson.put("duration", String.valueOf(jsApiCallEndTime - loadUrlStartTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadJson.toString();
    }

    @JavascriptInterface
    public void commonJsInterfaceMethod(String jsonParam, long startTime) {
        sensorTime(jsonParam, startTime);
        commonJsInterfaceMethod(jsonParam);
    }

    @JavascriptInterface
    public void commonJsInterfaceMethod(final String jsonParam) {
        // The bridge call runs later on the main thread through the handler, while sensorApiNode
        // below runs right away on the calling thread, so the two are not ordered against each
        // other.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no bridge, the call is dropped and the page gets no reply.
                if (webview.getJsBridge() != null) {
                    webview.getJsBridge().callJsInterface(jsonParam);
                }
            }
        });
        sensorApiNode(jsonParam);
    }
}

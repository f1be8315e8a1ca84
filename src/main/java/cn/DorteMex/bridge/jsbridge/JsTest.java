/*
 * Lets page script call test with a function name; that function is invoked with sendcallback as
 * its argument through the WebView, and the result is logged.
 */
package cn.DorteMex.bridge.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cn.DorteMex.ew.util.Logger;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public class JsTest {
    private WebView web;

    public JsTest(WebView web) {
        this.web = web;
    }

    @JavascriptInterface
    public void test(String methodName) {
        String url = "javascript:" + methodName + "(sendcallback)";
        Logger.info("JsTest:  " + url);
        // The call is posted to the main looper because the bridge method may run on another
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> web.evaluateJavascript(url, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logger.info("JsTest callback :  " + value);
            }

        }));
    }
}

/*
 * Chrome client that hands JavaScript prompt dialogs to a JsBridge and logs console messages. It
 * also forwards page title changes to an optional listener, which is set after construction.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container;

import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.dortemex.baseutility.util.LogUtil;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class CommonWebChromeClient extends WebChromeClient {

    private JsBridge jsBridge;
    private OnTitleChangesCallback titleChangesCallback;

    public CommonWebChromeClient(JsBridge bridge) {
        jsBridge = bridge;
    }

    public OnTitleChangesCallback getTitleChangesCallback() {
        return titleChangesCallback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtil.logWarn("JsBridgeDebug:  onConsoleMessage：" + consoleMessage.message());
        // Returning false leaves the WebView's default console handling in place after logging.
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        // Without a bridge the method returns false, so the prompt gets default handling.
        // Otherwise the bridge's return value tells the WebView whether it consumed the prompt.
        if (jsBridge!=null) {
            return jsBridge.callJsPrompt(s1, jsPromptResult);
        }
        return false;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // The title listener is optional; titles received before it is set are not replayed.
        if(titleChangesCallback != null){
            titleChangesCallback.onTitleChange(title);
        }
    }

    public void setTitleChangesCallback(OnTitleChangesCallback titleChangesCallback) {
        this.titleChangesCallback = titleChangesCallback;
    }
}

/*
 * Chrome client that routes JavaScript prompt dialogs into the JsBridge before the WebView's
 * default handling. It also forwards received titles to an optional listener, logs console
 * messages and supplies a fallback video poster.
 */
package cn.DorteMex.bridge.container;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.DorteMex.bridge.jsbridge.JsBridge;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.util.Logger;
import cn.dortemex.enhancewebview.R;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class CommonWebChromeClient extends WebChromeClient {

    private JsBridge jsBridge;
    private OnTitleChangesCallback titleChangesCallback;


    /**
     * 修改绑定到bridge对象
     *
     * @param jsBridge
     */
    public CommonWebChromeClient(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {

        // The default poster may be null, so a bundled drawable, decoded through the application
        // context, is returned in its place.
        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(AppHolder.getInstance().getContext().getResources(), R.drawable.lable_zhanwei);
        }
        return super.getDefaultVideoPoster();
    }

    public OnTitleChangesCallback getTitleChangesCallback() {
        return titleChangesCallback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.info("JsBridgeDebug:  onConsoleMessage："+consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * 先把prompt消息交给jsBridge处理，已处理则返回true
     */
    @Override
    public boolean onJsPrompt(WebView webView, String url, String s, String s1, JsPromptResult jsPromptResult) {
        // A prompt the bridge consumes returns true, and the default prompt handling is skipped. A
        // null bridge, or a prompt the bridge does not consume, falls through to the default
        // handling.
        if (jsBridge != null && jsBridge.callJsPrompt(s, jsPromptResult)) {
            return true;
        }
        return super.onJsPrompt(webView, url, s, s1, jsPromptResult);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // Titles are dropped while no listener is set.
        if (titleChangesCallback != null) {
            titleChangesCallback.onTitleChange(s);
        }
    }

    public void setTitleChangesCallback(OnTitleChangesCallback titleChangesCallback) {
        this.titleChangesCallback = titleChangesCallback;
    }
}

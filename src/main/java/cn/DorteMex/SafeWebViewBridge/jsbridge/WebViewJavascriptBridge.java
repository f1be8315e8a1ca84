/*
 * Contract for sending string data through the bridge, optionally with a callback for the
 * response.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import cn.DorteMex.bridge.CallBackFunction;

public interface WebViewJavascriptBridge {
	public void send(String data);
	public void send(String data, CallBackFunction responseCallback);
}

/*
 * Bridge handler that echoes the received data unchanged to the callback, doing nothing without
 * one.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import cn.DorteMex.bridge.CallBackFunction;

public class DefaultHandler implements BridgeHandler {
	
	String TAG = "DefaultHandler";

	@Override
	public void handler(String data, CallBackFunction function) {
		if(function != null) {
            function.onCallBack(data);
		}
	}

}

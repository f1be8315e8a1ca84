/*
 * Empty interface that declares no methods to implement.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

public interface OnPageFinishCallback {

}

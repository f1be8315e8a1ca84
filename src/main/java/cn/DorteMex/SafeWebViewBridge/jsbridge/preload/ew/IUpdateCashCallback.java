/*
 * Two-outcome callback: onOk receives a folder and product, onFailed nothing.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew;

import cn.DorteMex.bridge.preload.ew.EwProduct;

public interface IUpdateCashCallback {
    void onOk(IFolder folder, EwProduct product);
    void onFailed();
}

package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew;

public interface IUpdateCashCallback {
    void onOk(IFolder folder, EwProduct product);
    void onFailed();
}

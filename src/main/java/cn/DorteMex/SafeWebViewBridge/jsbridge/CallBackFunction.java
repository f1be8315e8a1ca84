package cn.DorteMex.SafeWebViewBridge.jsbridge;

/**
 * Used to deliver a single string result back across the bridge.
 */
public interface CallBackFunction {
    /**
     * H5 to Android callback
     * <p>
     * s could be your function input，s can be simple data structures，such as a string or int
     */
    void onCallBack(String s);
}

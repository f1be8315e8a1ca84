package cn.DorteMex.bridge;

public interface CallBackFunction {
    /**
     * Gets the reply payload as one string.
     */
    void onCallBack(String data);
}

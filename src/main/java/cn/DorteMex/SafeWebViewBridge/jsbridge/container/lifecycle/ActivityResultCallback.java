package cn.DorteMex.SafeWebViewBridge.jsbridge.container.lifecycle;

import android.content.Intent;

public abstract class ActivityResultCallback{
    /**
     * 返回结果
     * @param requestCode 操作返回码
     * @param data 结果
     */
    public abstract void onSuccess(int requestCode,Intent data);

    /**
     * Called when no result is delivered; carries no request code or data.
     */
    public abstract void onFailure();

}

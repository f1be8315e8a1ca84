package cn.DorteMex.ew.http;

import java.io.File;

/**
 * Methods are invoked through Platform.execute, not on the OkHttp thread.
 */
public interface FileSuccessCallBack {
    /**
     * 成功回调
     */
    void onSuccess(File file);

    /**
     * 进度回调
     *
     * @param progress 进度 0-100
     */
    void onProgress(int progress);

    /**
     * 失败回调
     *
     * @param code 状态码
     */
    void onFailure(int code, String msg);


}

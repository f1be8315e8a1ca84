package net.melsatia;

import java.io.File;

/**
 * 文件回调
 */
public interface FileCallback {

    /**
     * 开始下载
     */
    void onStart(File file);

    /**
     * 结束下载
     */
    void onFinish(File file);

    /**
     * 下载错误
     */
    void onError(File file, Exception e);

    /**
     * 下载进度
     * @param downloadSize  已经下载的字节数
     * @param totalSize     文件的总字节数
     */
    void onProgress(File file, long downloadSize, long totalSize);

    /**
     * 下载状态
     */
    void onStatus(File file, int downloaded);

    /**
     * 结果
     * @param success       是否成功
     */
    void onResult(File file, boolean success);

    /**
     * 下载取消
     */
    void onCancel(File file);
}

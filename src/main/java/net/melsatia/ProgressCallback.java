package net.melsatia;

/**
 * 带进度通知的响应回调接口。
 */
public interface ProgressCallback<T> extends ResponseCallback<T> {
    /**
     * 字节进度
     * @param done  已传输的字节数
     * @param total 总字节数
     */
    void onBytes(long done, long total);

    /**
     * 进度
     * @param percent 当前进度
     */
    void onProgress(int percent);

}

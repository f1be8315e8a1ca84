/*
 * Reports the end of a product update; a failure carries a text reason, for example
 * "errorCode|message".
 */
package cn.DorteMex.ew.manage;

/**
 * 下载回调
 */

public interface DownloadCallback {
    void onSuccess();

    void onFailure(String error);
}

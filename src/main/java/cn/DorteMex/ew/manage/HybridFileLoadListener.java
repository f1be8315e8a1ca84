/*
 * Callback for a product download: either success, or failure with a reason text.
 */
package cn.DorteMex.ew.manage;

/**
 * description: 文件下载回调
 */
public interface HybridFileLoadListener {
    void onSuccess();

    void onFailure(String why);
}

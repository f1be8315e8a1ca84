/*
 * Outcome callback for a configuration request, with one method for success and one for failure.
 */
package com.dortemex.rn.bundle;

/**
 * @desc 配置请求结果回调
 */
public interface RequestConfigListener {

    void onSuccess();

    void onFail();
}

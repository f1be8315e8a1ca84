package cn.dortemex.router.api.newapi;

import android.net.Uri;

import java.io.Serializable;

/**
 * Serializable is part of the contract, so implementations should keep only serializable fields.
 */
public interface RouteCallback extends Serializable {

    /**
     * 当路由请求处理完成后，回调此接口通知
     *
     * @param status  - 请求结果状态
     * @param uri     - 对应的URI对象
     * @param message - 请求失败描述
     */
    void callback(RouteStatus status, Uri uri, String message);
}

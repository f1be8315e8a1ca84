package cn.dortemex.router.api;

import android.content.Context;
import android.net.Uri;

import cn.dortemex.router.api.newapi.RouteStatus;

/**
 * 路由降级处理：路由找不到页面、缺少必需参数或被拦截时回调
 */
public interface DegradeHandler {

    /**
     * @param context 发起跳转的上下文
     * @param status  路由结果状态
     * @param uri     请求的路由地址
     * @param message 失败说明
     */
    void onDegrade(Context context, RouteStatus status, Uri uri, String message);
}

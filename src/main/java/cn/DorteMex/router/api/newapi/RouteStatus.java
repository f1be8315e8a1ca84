package cn.dortemex.router.api.newapi;

public enum RouteStatus {

    PROCESSING, // 处理中

    SUCCEED,   // 处理成功

    INTERCEPTED,

    NOT_FOUND, // 对应的URI未找到

    NOT_FOUND_ACTIVITY, // 没有与URI匹配的页面

    NOT_FOUND_REQUIRED_PARAMS, // URI缺少页面必需的参数

    INTERCEPTED_DECLAIR, // 用户未同意隐私协议，请求被拦截

    FAILED,   // 处理失败

    USER_CANCELED,  // 用户取消该请求

    DEFAULT;  // 默认

    /**
     * Only SUCCEED counts as success. INTERCEPTED, DEFAULT and the rest do not.
     */
    public boolean isSuccessful() {
        return this == SUCCEED;
    }
}

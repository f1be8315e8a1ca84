package cn.dortemex.router.api.newapi;

public enum RouteStatus {

    PROCESSING, // 处理中

    SUCCEED,   // 处理成功

    INTERCEPTED,

    NOT_FOUND, // 对应的URI未找到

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

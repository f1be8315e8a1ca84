package bridge.events;

/*
 事件处理时使用的名称常量
 */
public class NativeEventNames {
    /*
     原生生命周期事件名称
     */
    public static final String nativeLifecycleKey = "nativeLifecycle";
    /**
     * 原生事件名称
     */
    public static final String nativeEventKey = "nativeEvent";
    //事件名称
    public static final String eventNameKey = "eventName";
    //事件数据
    public static final String eventDataKey = "eventData";
    //模块标签
    public static final String reactTagKey = "reactTag";
    //放置页面实例Id的key
    public static final String pageInstanceIdKey = "pageInstanceId";
    //放置模块实例Id的key
    public static final String moduleInstanceIdKey = "moduleInstanceId";

    //事件：页面刷新
    public static final String pageRefreshKey = "pageRefresh";
    //事件：加载失败重试
    public static final String loadFailRetryKey = "loadFailRetry";
    //事件：加载更多
    public static final String loadMoreKey = "loadMore";
}

package app.callback;

/**
 * 宿主交给 EwConfig（preloadManager 字段）的预加载回调类型。树中既无实现也无调用，故不声明方法。
 */
public interface EwCallback {
}

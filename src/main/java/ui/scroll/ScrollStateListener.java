package ui.scroll;

/**
 * 通用的滚动状态监听器接口
 */
public interface ScrollStateListener {
    /**
     * 滚动开始时调用
     */
    void onScrollStart();

    /**
     * 滚动结束时调用
     */
    void onScrollEnd();
}

package com.dortemex.ui.component.core;

/**
 * 模块构成： 一个模块可以构成一个container，这里申明container的状态
 */
public class Status {
    /**
     * 加载状态
     * LOADING 0 加载中
     * FAIL 1 加载失败
     * SUCCESS 加载完成，并且有数据
     * EMPTY 空状态
     * UNKNOWN 未知状态
     */
    public enum LoadingStatus {
        /**
         * Declaration order sets ordinal(): LOADING 0, FAIL 1, EMPTY 2, SUCCESS 3, UNKNOWN 4.
         */
        LOADING, FAIL, EMPTY, SUCCESS, UNKNOWN
    }
    /**
     * 加载更多
     * LOADING 0 加载中
     * FAIL 1 加载失败
     * DONE 加载完成
     * UNKNOWN 未知状态
     */
    public enum LoadingMoreStatus {
        LOADING, FAIL, DONE, UNKNOWN
    }
}

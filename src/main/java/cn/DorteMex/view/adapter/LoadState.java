/*
 * Integer codes for the footer's load state. BaseListAdapter.setLoadState compares them to choose
 * the footer text and allowed transitions.
 */
package cn.DorteMex.view.adapter;

public class LoadState {
    /**
     * 默认无状态
     */
    public static final int STATE_DEFAULT = 0x00000011;

    /**
     * 加载更多
     */
    public static final int STATE_LOADING_MORE = 0x00000022;

    /**
     * 无更多数据
     */
    public static final int STATE_NO_DATA = 0x00000033;

    /**
     * 错误改变状态
     */
    public static final int STATE_ERROR = 0x00000044;
}

package cn.DorteMex.Activity.home.impl;

/**
 * Visibility checks the adapter uses before showing a view or a floor item.
 */
public interface ShowViewDelegate {
    /**
     * 是否需要显示view
     *
     * @param tabId 条件tabId
     * @return 结果
     */
    boolean canShowView(int tabId);

    /**
     * 判断是否需要显示floor为0的item
     * @param position
     * @return
     */
    boolean canShowFloor(int position);
}

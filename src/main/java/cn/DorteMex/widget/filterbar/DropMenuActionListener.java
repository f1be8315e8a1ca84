/*
 * Callback contract between filter content views and the menu bar: it returns menu items by
 * position, refreshes titles, and opens or closes the expanded category content area.
 */
package cn.DorteMex.widget.filterbar;

public interface DropMenuActionListener {

    FilterMenuItem getMenuItem(int position);

    /**
     * 手动通知更新item筛选字段
     */
    void notifyTitleChanged();

    /**
     * 手动通知更新item筛选字段
     *
     * @param position
     */
    void notifyTitleChanged(int position);

    /**
     * 当前是否需要显示分类详情
     *
     * @return
     */
    boolean isShowExpandView();

    /**
     * 显示category分类详情
     *
     * @param
     */
    void onShowExpandView(int position);

    /**
     * 手动关闭category分类详情
     */
    void onCloseExpandView(boolean isNegative, boolean isShow);

    /**
     * 手动关闭category分类详情；fromContent 标记由筛选内容区（而非菜单栏）发起
     */
    default void onCloseExpandView(boolean isNegative, boolean isShow, boolean fromContent) {
        // The default ignores fromContent, so an implementer that doesn't care where the close
        // came from only has to implement the two-argument version.
        onCloseExpandView(isNegative, isShow);
    }
}

/*
 * Describes one filter menu entry: its title, whether it acts as a single option with its own
 * label, whether an arrow follows the title, and its current filter text.
 */
package cn.DorteMex.widget.filterbar;

public interface FilterMenuItem {
    String getMenuTitle();

    /**
     * 是否是单选按钮item，兼具多选和单选能力
     *
     * @return
     */
    boolean isSingleOptionMenu();

    /**
     * 当单选按钮时，唯一的菜单option名称
     *
     * @return
     */
    String getSingleOptionMenuTitle();

    /**
     * menu名称右侧是否要有箭头
     *
     * @return
     */
    boolean isWithTitleArrow();

    /**
     * 获取筛选后的菜单字段。单选情况下，返回非空说明有筛选
     *
     * @return
     */
    String getMenuFilterStr();
}

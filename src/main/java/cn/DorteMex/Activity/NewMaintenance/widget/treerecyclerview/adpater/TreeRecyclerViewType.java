/*
 * Lists the three display modes a tree list adapter can use.
 */
package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater;

public enum TreeRecyclerViewType {
    //展示全部项目
    SHOW_ALL,
    //只展示展开的项
    SHOW_EXPAND,
    //默认展示方式
    SHOW_DEFUTAL
}

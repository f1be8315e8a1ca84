/*
 * Implements the select, unselect and reselect callbacks of the design tab layout; every body is
 * empty, so registering it causes no action when tabs change.
 */
package cn.DorteMex.Activity.forum.edit.component

import cn.DorteMex.weidget.THDesignTabLayout

/**
 * 搜索结果分类选择 listener
 */
class TabSelectListener : THDesignTabLayout.OnTabSelectedListener<THDesignTabLayout.TabEntity?> {

    override fun onTabUnselected(position: Int, tab: THDesignTabLayout.TabEntity?) {
    }

    override fun onTabSelected(position: Int, tab: THDesignTabLayout.TabEntity?) {
    }

    override fun onTabReselected(position: Int, tab: THDesignTabLayout.TabEntity?) {
    }
}

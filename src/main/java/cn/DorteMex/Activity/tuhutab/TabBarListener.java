package cn.DorteMex.Activity.tuhutab;

import cn.DorteMex.domain.TabBarConfigResponseBean.TabBarConfigBean;

/**
 * Callbacks for tab selection. id identifies the tab alongside its config bean.
 */
public interface TabBarListener {
    /**
     * 选中当前TabBar item
     *
     * @param item
     */
    void onTabBarItemSelected(TabBarConfigBean item, String id);

    /**
     * 重复点击当前TabBar item
     *
     * @param item
     */
    void onTabBarItemReselected(TabBarConfigBean item, String id);
}

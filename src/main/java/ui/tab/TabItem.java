package ui.tab;

import cn.DorteMex.weidget.THDesignTabLayout;

/**
 * Tab entry of a THDesignTabLayout that shows only a title; both icon texts are empty.
 */
public class TabItem implements THDesignTabLayout.TabEntity {
    private final String title;

    public TabItem(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabUnselectedIconText() {
        return "";
    }

    @Override
    public String getTabSelectedIconText() {
        return "";
    }
}

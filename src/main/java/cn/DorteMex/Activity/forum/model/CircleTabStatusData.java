package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * State of the car-circle page's sticky tab bar, shared by the tab module, its cell and the tab
 * view: the selected tab, the sort (filter) type of the feed, the circle and whether the bar sits
 * on a circle detail page.
 */
public class CircleTabStatusData implements Serializable {

    private int tabPosition;
    private int filterType;
    private int circleId;
    private boolean circleDetailPage;

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public boolean getCircleDetailPage() {
        return circleDetailPage;
    }

    public boolean isCircleDetailPage() {
        return circleDetailPage;
    }

    public void setCircleDetailPage(boolean circleDetailPage) {
        this.circleDetailPage = circleDetailPage;
    }
}

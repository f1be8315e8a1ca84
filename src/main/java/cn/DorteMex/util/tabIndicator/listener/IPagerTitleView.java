package cn.DorteMex.util.tabIndicator.listener;

/**
 * A title of a tab strip; the navigator tells it when it is selected and how far the pager has
 * moved onto it or off it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 while the page is still current, 1 once it has been left
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0 before the page is entered, 1 once it is current
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

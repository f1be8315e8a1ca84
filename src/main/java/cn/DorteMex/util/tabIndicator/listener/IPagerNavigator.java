package cn.DorteMex.util.tabIndicator.listener;

/**
 * The content of a {@link cn.DorteMex.util.tabIndicator.view.PageTabIndicator}: it gets the pager
 * callbacks that the indicator passes on.
 */
public interface IPagerNavigator {

    /**
     * Called when the navigator is added to an indicator; builds its views.
     */
    void onAttachToIndicator();

    /**
     * Called when the indicator replaces this navigator by another.
     */
    void onDetachFromIndicator();

    /**
     * Rebuilds the tabs after the data changed.
     */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

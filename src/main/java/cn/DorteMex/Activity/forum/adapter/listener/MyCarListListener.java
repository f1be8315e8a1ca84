package cn.DorteMex.Activity.forum.adapter.listener;

/**
 * Listener of the recommend tab's header lists (BBSRecommendFM): a quick tab picked in the tab
 * strip, and the configured slide count.
 */
public interface MyCarListListener extends OnQuickTabSelectedListener {

    void onMaxSlideCount(int maxCount);
}

/*
 * Implements the feed adapter's item click callback with an empty onItemClick body, so clicks
 * routed here are ignored.
 */
package cn.DorteMex.Activity.home.adapter;

import cn.DorteMex.domain.home.RecommendFeedBean;

public final class FeedItemClickListener implements UserRecommendFeedAdapter.ItemClickListener {
    @Override
    public final void onItemClick(RecommendFeedBean feedBean) {
    }
}

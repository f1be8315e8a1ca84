/*
 * Singleton UserRecommendFeedAdapter.ItemClickListener that discards every item click; the private
 * constructor makes INSTANCE the only object.
 */
package cn.DorteMex.Activity.home.adapter;

import cn.DorteMex.domain.home.RecommendFeedBean;

public final class NoOpFeedItemClickListener implements UserRecommendFeedAdapter.ItemClickListener {

    public static final NoOpFeedItemClickListener INSTANCE = new NoOpFeedItemClickListener();

    private NoOpFeedItemClickListener() {
    }

    @Override
    public final void onItemClick(RecommendFeedBean item) {
    }
}

/*
 * Supplies one shared UserRecommendFeedAdapter.ItemClickListener whose onItemClick ignores every
 * RecommendFeedBean, for feeds whose clicks need no action.
 */
package cn.DorteMex.Activity.home.adapter;

import cn.DorteMex.domain.home.RecommendFeedBean;

public final class EmptyFeedItemClickListener implements UserRecommendFeedAdapter.ItemClickListener {

    public static final EmptyFeedItemClickListener INSTANCE = new EmptyFeedItemClickListener();

    private EmptyFeedItemClickListener() {
    }

    @Override
    public final void onItemClick(RecommendFeedBean bean) {

    }
}

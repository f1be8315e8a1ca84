package cn.DorteMex.Activity.home.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserFeedsReq;

/**
 * The home page's guess-you-like feed (home/HomeActivity): the tree's feed wrapper
 * (UserRecommendFeedAdapterWrapper: placeholder header + UserRecommendFeedAdapter rows, footer states,
 * paged requests) under the home page's calls. Load-more can be switched off, the footer shows the
 * loading state on request, and the host hears when the feed rows come into or leave the screen.
 */
public class HomeFeedAdapter extends UserRecommendFeedAdapterWrapper {

    /** What the home page implements: load-more and to-top (the wrapper's) plus feed visibility. */
    public interface RecommendFeedListener extends ShowToTopListener {

        void onFeedVisibilityChanged(boolean isOpen);
    }

    private final RecommendFeedListener feedListener;
    private boolean enableLoadMore = true;
    private final Set<View> attachedFeedViews = new HashSet<>();

    public HomeFeedAdapter(Context context, @NonNull UserRecommendPageType pageType, @NonNull RecyclerView recyclerView,
                           RecommendFeedListener feedListener, @Nullable UserRecommendFeedAdapter.ItemClickListener recommendCallback) {
        this(context, pageType, recyclerView, feedListener, recommendCallback, new LoadMoreGate(feedListener));
    }

    private HomeFeedAdapter(Context context, UserRecommendPageType pageType, RecyclerView recyclerView,
                            RecommendFeedListener feedListener, UserRecommendFeedAdapter.ItemClickListener recommendCallback,
                            LoadMoreGate gate) {
        super(context, pageType, recyclerView, feedListener != null ? gate : null);
        gate.owner = this;
        this.feedListener = feedListener;
        if (recommendCallback != null) {
            adapter.setOnItemClickListener(recommendCallback);
        }
        recyclerView.addOnChildAttachStateChangeListener(new FeedVisibilityWatcher(recyclerView));
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setBackgroundColor(@ColorInt int color) {
        setBgColor(color);
    }

    /** Shows the footer's loading state (type 34), or takes the footer away. */
    public void setShowLoading(boolean show) {
        if (footAdapter == null) {
            return;
        }
        footAdapter.setEnabledFoot(show);
        if (show) {
            footAdapter.setFootType(34);
        }
    }

    /** Adds a page of feeds after the ones shown (append), or in their place. */
    public void addData(List<RecommendFeedBean> feeds, boolean append) {
        if (!append) {
            clearFeeds(false);
        }
        appendFeeds(feeds);
    }

    /** The request of the next page (null when none is due): see requestFeeds. */
    @Nullable
    public UserFeedsReq getRequestParams(boolean isRefresh, boolean isLoadMore) {
        return requestFeeds(isRefresh, isLoadMore);
    }

    public UserRecommendFeedAdapter getRecommendAdapter() {
        return getFeedAdapter();
    }

    /** The page is shown again: the exposure tracker starts a new page of exposures. */
    public void onResume() {
        refreshExposureTracker();
    }

    /** Passes the wrapper's scroll callbacks on, holding back load-more while it is switched off. */
    private static final class LoadMoreGate implements ShowToTopListener {
        private final RecommendFeedListener target;
        private HomeFeedAdapter owner;

        LoadMoreGate(RecommendFeedListener target) {
            this.target = target;
        }

        @Override
        public void onLoadMore() {
            if (target != null && (owner == null || owner.enableLoadMore)) {
                target.onLoadMore();
            }
        }

        @Override
        public void showToTop(boolean show) {
            if (target != null) {
                target.showToTop(show);
            }
        }
    }

    /** Keeps the feed's views on screen (placeholder header and rows); none <-> some is a visibility change. */
    private final class FeedVisibilityWatcher implements RecyclerView.OnChildAttachStateChangeListener {
        private final RecyclerView recyclerView;

        FeedVisibilityWatcher(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        private boolean isFeedView(View view) {
            RecyclerView.Adapter<?> outer = recyclerView.getAdapter();
            int position = recyclerView.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            if (outer instanceof DelegateAdapter) {
                Pair<?, ?> pair = ((DelegateAdapter) outer).findAdapterByPosition(position);
                return pair != null && (pair.second == adapter || pair.second == placeholderAdapter);
            }
            return outer == adapter;
        }

        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (isFeedView(view) && attachedFeedViews.add(view) && attachedFeedViews.size() == 1
                    && feedListener != null) {
                feedListener.onFeedVisibilityChanged(true);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            // Looked up by the view itself: a detached row may no longer have an adapter position.
            if (attachedFeedViews.remove(view) && attachedFeedViews.isEmpty() && feedListener != null) {
                feedListener.onFeedVisibilityChanged(false);
            }
        }
    }
}

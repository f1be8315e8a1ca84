/*
 * Feeds the two-column staggered grid of recommendation cards. HomeModel items are appended one at
 * a time, and each item's getType picks a commodity, banner or article holder, which receives the
 * model's payload when it is WaterfallData. The layout helper is created once with 8 dp margins
 * and gaps, and the exposed scroll listener passes scroll-state changes, with that helper, to
 * StaggerFlowIssueHelper. Clearing waits for an idle frame with no layout running and retries
 * every 50 ms until then. A callback is posted after the first position is bound when
 * needsCallback is set.
 */
package cn.DorteMex.Activity.home.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.home.entity.HomeModel;
import cn.DorteMex.Activity.home.entity.WaterfallData;
import cn.DorteMex.Activity.home.viewholder.LikeArticleViewHolder;
import cn.DorteMex.Activity.home.viewholder.LikeBannerViewHolder;
import cn.DorteMex.Activity.home.viewholder.LikeCommodityViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.StaggerFlowIssueHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.LayoutManagerHelper;

import java.util.ArrayList;
import java.util.List;

public class LikeStaggeredGridAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private StaggerFlowIssueHelper.FixStaggeredGridLayoutHelper layoutHelper;
    private List<HomeModel> items = new ArrayList<>();
    /**
     * Reset to true by clearItems and set to false by the layout helper's first onItemsChanged
     * after that.
     */
    private boolean firstLoad = true;
    private Runnable itemBoundCallback;
    private boolean needsCallback;

    public void setNeedsCallback(boolean needsCallback) {
        this.needsCallback = needsCallback;
    }

    public LikeStaggeredGridAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The values 38, 39 and 40 are the ones onCreateViewHolder maps to holders.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeModel model = items.get(position);
        WaterfallData data = null;
        // Any other payload leaves data null, and the holder is bound with null.
        if (model.getT() instanceof WaterfallData) {
            data = (WaterfallData) model.getT();
        }
        if (holder instanceof LikeCommodityViewHolder) { //商品
            LikeCommodityViewHolder viewHolder = (LikeCommodityViewHolder) holder;
            viewHolder.bindData(data, position);
        } else if (holder instanceof LikeBannerViewHolder) {
            LikeBannerViewHolder viewHolder = (LikeBannerViewHolder) holder;
            viewHolder.bind(data,position);
        } else if (holder instanceof LikeArticleViewHolder) { //文章
            LikeArticleViewHolder viewHolder = (LikeArticleViewHolder) holder;
            viewHolder.bind(data,position);
        }

        // Only the first item runs the callback
        if (position == 0 && needsCallback) {
            // Posting runs the callback on a later turn of the main loop, after the current bind
            // and layout pass.
            holder.itemView.post(itemBoundCallback);
        } else {
            holder.itemView.post(null);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutHelper == null) {
            // Created only once and then reused, so the margin and gap settings below are applied
            // on the first call alone.
            layoutHelper = new StaggerFlowIssueHelper.FixStaggeredGridLayoutHelper(2, 0) {
                @Override
                public void onItemsChanged(LayoutManagerHelper layoutManager) {
                    if (firstLoad) firstLoad = false;

                }
            };
            // dp2px converts 8 dp for the device; at density 3.0 that is 24 px on the left and
            // right and between cards.
            layoutHelper.setMargin(DensityUtils.dp2px(context, 8.0F), 0, DensityUtils.dp2px(context, 8.0F), 0);
            layoutHelper.setHGap(DensityUtils.dp2px(context, 8.0F));
            layoutHelper.setVGap(DensityUtils.dp2px(context, 8.0F));
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 38) {
            return new LikeCommodityViewHolder(ApiHelper.inflate(parent, R.layout.home_like_commodity, parent, false));
        } else if (viewType == 39) {
            return new LikeBannerViewHolder(ApiHelper.inflate(parent, R.layout.home_like_banner, parent, false));
        }
        else if (viewType == 40) {
            return new LikeArticleViewHolder(ApiHelper.inflate(parent, R.layout.home_like_qa, parent, false));
        }
        return null;
    }

    /**
     * Only appends; the adapter is not notified here.
     */
    public void addItem(HomeModel homeModel) {
        items.add(homeModel);
    }
    public void setItemBoundCallback(Runnable callback){
        itemBoundCallback = callback;
    }
    /**
     * Without a RecyclerView nothing is removed and only firstLoad is reset.
     */
    public void clearItems(RecyclerView recyclerView) {
        firstLoad = true;
       if(recyclerView != null) {
           // The count is taken now, so items appended before the deferred clear survive it: with
           // 10 old items and 4 added before the list goes idle, the first 10 are removed and 4
           // remain.
           clearStaleItems(recyclerView, items.size());
       }
    }

    private void clearStaleItems(RecyclerView recyclerView, int count) {
        recyclerView.post(() -> {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                // Math.min keeps the range inside the list if it has shrunk in the meantime.
                items.subList(0, Math.min(count, items.size())).clear();
                notifyDataSetChanged();
            } else {
                recyclerView.postDelayed(() -> clearStaleItems(recyclerView, count), 50);
            }
        });
    }

    /**
     * Needs the layout helper, so it should be attached after onCreateLayoutHelper has run.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            StaggerFlowIssueHelper.onScrollStateChanged(layoutHelper, LikeStaggeredGridAdapter.this,recyclerView,newState);
        }
    };

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }
}

/*
 * Connects a recommendation feed to a vlayout DelegateAdapter list. The list is a one-item header
 * adapter followed by the feed adapter, in the order returned by getDelegateAdapters. The
 * constructors attach scroll listeners for load-more and back-to-top, start exposure tracking, and
 * record the current car's identity. Callers get a paged UserFeedsReq from prepareRequest, which
 * may return null, and report results back through appendFeeds, setLoading and the empty-state
 * setters. The shared loading and empty flags drive whether more pages load and whether the header
 * shows.
 */
package cn.DorteMex.Activity.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.view.adapter.LoadMoreFooterAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import tracking.tool.ItemExposeGuessLikeTracker;

public class UserRecommendFeedController {

    /**
     * Zero means the default header is left untinted; any other colour gives that header a
     * white-to-bgColor gradient, read only when the header view is created.
     */
    @ColorInt
    private int bgColor = 0;

    /**
     * Attached to the RecyclerView in the constructor, and registered as a lifecycle observer when
     * the context is a LifecycleOwner.
     */
    private ItemExposeGuessLikeTracker exposeTracker;

    /**
     * Kept between calls so next-page requests mutate this same object, raising pageIndex instead
     * of building a new request.
     */
    private UserFeedsReq feedsReq;
    private UserRecommendFeedAdapter feedAdapter;

    private Context context;

    private DelegateAdapter.Adapter<BaseViewHolder> emptyAdapter;
    /**
     * empty controls whether the header row is counted; loading blocks onLoadMore in the scroll
     * listener and makes next-page prepareRequest calls return null.
     */
    private boolean loading, empty;
    private LoadMoreFooterAdapter footAdapter;
    private FeedLoadListener listener;

    /**
     * Number of rows before the end of the list at which scrolling to idle triggers onLoadMore; 0
     * means only the final row.
     */
    private int loadMoreThreshold = 0;
    /**
     * Last seen car identity, compared and overwritten by checkVehicleChanged; both are null when
     * logged out or when there is no current car.
     */
    private String vehicleId, tid;
    private String source;
    private String rankId;

    private UserRecommendPageType pageType;

    /**
     * Setup order: configure the feed adapter, add its own scroll listener, add the load-more
     * listener only when loadListener is non-null, build the header, attach the tracker, then
     * snapshot the car identity.
     */
    public UserRecommendFeedController(Context context, @NonNull UserRecommendPageType type, @NonNull RecyclerView recyclerView, FeedLoadListener loadListener) {
        this.context = context;
        pageType = type;
        listener = loadListener;

        feedAdapter = new UserRecommendFeedAdapter(context);
        feedAdapter.setPageUrl(type.getPageUrl());
        feedAdapter.setFeedCallback(bean -> {
        });
        recyclerView.addOnScrollListener(feedAdapter.getScrollListener());
        if (loadListener != null) {
            recyclerView.addOnScrollListener(createScrollListener());
        }

        emptyAdapter = createEmptyAdapter();

        exposeTracker = new ItemExposeGuessLikeTracker();
        exposeTracker.attachWithLayoutHelper(recyclerView, feedAdapter.getLayoutHelper());
        // Without a LifecycleOwner context, onPause is the only shown way to pause exposure
        // tracking.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(exposeTracker);
        }

        // Seeds vehicleId and tid; the result is ignored, so a later prepareRequest(true, …)
        // builds a request only if the car differs from this snapshot.
        checkVehicleChanged();
    }

    /**
     * Same as the other constructor, but also keeps referer as source, which is passed to the feed
     * adapter and sent with every exposure upload; the other constructor leaves source null.
     */
    public UserRecommendFeedController(Context context, @NonNull UserRecommendPageType type, @NonNull RecyclerView recyclerView, FeedLoadListener loadListener, String referer) {
        this.context = context;
        pageType = type;
        listener = loadListener;

        source = referer;

        feedAdapter = new UserRecommendFeedAdapter(context, referer);
        feedAdapter.setPageUrl(type.getPageUrl());
        feedAdapter.setFeedCallback(bean -> {
        });
        recyclerView.addOnScrollListener(feedAdapter.getScrollListener());
        if (loadListener != null) {
            recyclerView.addOnScrollListener(createScrollListener());
        }

        emptyAdapter = createEmptyAdapter();

        exposeTracker = new ItemExposeGuessLikeTracker();
        exposeTracker.attachWithLayoutHelper(recyclerView, feedAdapter.getLayoutHelper());
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(exposeTracker);
        }

        checkVehicleChanged();
    }

    /**
     * The header view is chosen by the page URL each time a view holder is created; nothing is
     * bound afterwards.
     */
    private DelegateAdapter.Adapter<BaseViewHolder> createEmptyAdapter() {
        return new DelegateAdapter.Adapter<BaseViewHolder>() {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return new LinearLayoutHelper();
            }

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
                // The member-centre page gets a 50dp text title bar over a gradient background.
                if (TextUtils.equals(pageType.getPageUrl(), "/memberCenter")) {
                    TextView textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.bg_gradient_recommend_feed);
                    textView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F), 0, 0, 0);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(50.0F)));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTextColor(ContextCompat.getColor(context, com.dortemex.kefu.R.color.black));
                    textView.setText("会员热购");
                    textView.getPaint().setFakeBoldText(true);
                    return new BaseViewHolder(textView);
                }
                // The member-plus page gets a 50dp title on a transparent background.
                if (TextUtils.equals(pageType.getPageUrl(), "/memberPlus")){
                    TextView textView = new TextView(context);
                    textView.setBackgroundColor(Color.parseColor("#00000000"));
                    textView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F), 0, 0, 0);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(50.0F)));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setTextColor(Color.parseColor("#FFFAF0D9"));
                    textView.setText("黑卡专享购");
                    textView.getPaint().setFakeBoldText(true);
                    return new BaseViewHolder(textView);
                }
                // This page gets a 1x1 px view, so the header row still exists but is practically
                // invisible.
                if (TextUtils.equals(pageType.getPageUrl(), "/findSimilar")){
                    TextView textView = new TextView(context);
                    textView.setBackgroundColor(Color.parseColor("#FF270A"));
                    textView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
                    return new BaseViewHolder(textView);
                }
                // Every other page gets a 42dp image header.
                ImageView imageView = new ImageView(group.getContext());
                imageView.setImageResource(R.drawable.ic_head_guess_u_like);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(42.0F)));
                // mutate() gives this view its own drawable state, so recolouring the gradient
                // does not change other views that use the same resource.
                if (bgColor != 0) {
                    imageView.setBackgroundResource(R.drawable.bg_gradient_recommend_feed);
                    ((GradientDrawable)imageView.getBackground().mutate()).setColors(new int[]{Color.WHITE, bgColor});
                }

                return new BaseViewHolder(imageView);
            }

            // Header views are fully built in onCreateViewHolder, so nothing needs binding here.
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {

            }

            // The header item is shown only while the feed is not marked empty
            @Override
            public int getItemCount() {
                return !empty ? 1 : 0;
            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }

            public void onStateChanged(boolean isAdapterChanged) {
            }
        };
    }

    /**
     * Builds a first-page request from the stored location and the current car. Missing location
     * parts default to "". Latitude and longitude are set only when non-empty, and
     * Double.parseDouble throws NumberFormatException for non-numeric text.
     */
    private UserFeedsReq buildFeedsRequest() {
        UserFeedsReq userFeedsReq = new UserFeedsReq();
        UserFeedsReq.AreaInfo areaInfo = new UserFeedsReq.AreaInfo(
                LocationUtil2.getProvince(context, ""),
                LocationUtil2.getCity(context, ""),
                LocationUtil2.getDistrict(context, ""),
                LocationUtil2.getStreet(context, ""));
        userFeedsReq.setAreaInfo(areaInfo);
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude()))
            userFeedsReq.setLatBegin(Double.parseDouble(LocationHelper.getLatitude()));
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude()))
            userFeedsReq.setLngBegin(Double.parseDouble(LocationHelper.getLongitude()));

        // With no current car, the request carries no vehicle. Several values are sent under two
        // names: vehicleId/carId, paiLiang/displacement, nian/productionYear and
        // totalMileage/distance.
        PriviRaDetailModel priviRa = ModelsManager.getInstance().getCurrentCar();
        if (null != priviRa) {
            VehicleBeanForGuessULike vehicleBean = new VehicleBeanForGuessULike();
            vehicleBean.setVehicleId(priviRa.getVehicleID());
            vehicleBean.setPaiLiang(priviRa.getPaiLiang());
            vehicleBean.setNian(priviRa.getNian());
            vehicleBean.setTid(priviRa.getTID());
            vehicleBean.setOnRoadTime(priviRa.getOnRoadMonth());
            // An empty trip distance is sent as 0; otherwise it goes through parseIntegerSafe.
            vehicleBean.setTotalMileage(CarTextUtils.isEmptyOrNull(priviRa.getTripDistance()) ? 0 : CarTextUtils.parseIntegerSafe(priviRa.getTripDistance()));
            vehicleBean.setProperties(VehicleDataHelper.parsePropertyList(priviRa.getPropertyList()));
            vehicleBean.setPeltaVik(priviRa.getPeltaVikForSingle());
            vehicleBean.setSpecialPeltaVik(priviRa.getSpecialPeltaVikForSingle());

            vehicleBean.setCarId(priviRa.getVehicleID());
            vehicleBean.setBrand(priviRa.getBrand());
            vehicleBean.setDisplacement(priviRa.getPaiLiang());
            vehicleBean.setProductionYear(priviRa.getNian());
            vehicleBean.setSalesName(priviRa.getLiYangName());
            vehicleBean.setDistance(!CarTextUtils.isEmptyOrNull(priviRa.getTripDistance()) ? CarTextUtils.parseIntegerSafe(priviRa.getTripDistance()) : 0);
            userFeedsReq.setVehicle(vehicleBean);
        }
        // A freshly built request always starts at page 1; later pages are numbered by
        // prepareRequest.
        userFeedsReq.setPageIndex(1);
        userFeedsReq.setFromPage(CarTextUtils.emptyIfBlank(pageType.getReqType()));

        return userFeedsReq;
    }

    /**
     * Records the last visible position and the running scroll distance in onScrolled, and decides
     * on load-more in onScrollStateChanged once scrolling settles.
     */
    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {

            // Updated in onScrolled and read when the scroll becomes idle, so it reflects the last
            // scroll event.
            private int lastVisiblePosition;
            // The last back-to-top state sent to the listener, so showToTop is called only when
            // that state flips.
            private boolean showingToTop = false;
            // Running sum of vertical deltas; scrolling up subtracts, so the sum can fall back
            // below the threshold.
            private int scrolledDistance = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int totalItemCount = feedAdapter.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The gate counts only feed rows, so a feed with 0 or 1 items never triggers
                    // load-more; the position check below uses the whole list's count, including
                    // the header.
                    if (totalItemCount > 1) {
                        // Loads more when the scroll settles with the last visible item within
                        // loadMoreThreshold of the end of the whole list; with threshold 0 and 20
                        // rows in total, position 19 triggers it.
                        if (lastVisiblePosition + 1 + loadMoreThreshold >= recyclerView.getLayoutManager().getItemCount()) {
                            if (listener != null && !loading) {
                                listener.onLoadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    // For a staggered grid, the last entry of the returned array is used, and only
                    // when the array is non-null.
                    int lastPositions[] = ((StaggeredGridLayoutManager) lm).W(null);
                    if (lastPositions != null) {
                        lastVisiblePosition = lastPositions[lastPositions.length - 1];
                    }
                }
                // The comparison uses the distance before this event's dy is added, so a crossing
                // is reported on the following scroll event. For example, with launchCount 300 the
                // threshold is 600: passing 600 downward shows the button, and dropping back below
                // 600 hides it.
                if (scrolledDistance < AppConfig.launchCount * 2 && showingToTop) {
                    showingToTop = false;
                    if (listener != null) {
                        listener.showToTop(false);
                    }
                } else if (scrolledDistance >= AppConfig.launchCount * 2 && !showingToTop) {
                    showingToTop = true;
                    if (listener != null) {
                        listener.showToTop(true);
                    }
                }
                scrolledDistance += dy;
            }
        };
    }

    /**
     * Returns whether the car identity differs from the stored one and always updates the stored
     * values. When logged out or with no car, it clears both and reports a change only if
     * something was stored. Example: stored v1/t1 and current v1/t2 returns true and stores v1/t2.
     */
    private boolean checkVehicleChanged() {
        if (UserUtil.getInstance().isLoggedOut()) {
            boolean changed = !(TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(tid));
            vehicleId = tid = null;
            return changed;
        }
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar() != null ? ModelsManager.getInstance().getCurrentCar() : ModelsManager.getInstance().getCurrentCar();
        if (priviRaDetailModel != null) {
            boolean changed = !TextUtils.equals(vehicleId, priviRaDetailModel.getVehicleID()) || !TextUtils.equals(tid, priviRaDetailModel.getTID());
            vehicleId = priviRaDetailModel.getVehicleID();
            tid = priviRaDetailModel.getTID();
            return changed;
        } else {
            boolean changed = !(TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(tid));
            vehicleId = tid = null;
            return changed;
        }
    }

    /**
     * Besides setting the flag, this hides the header when it is showing but the feed adapter has
     * no items, and shows the footer when one is set.
     */
    public void setLoading(boolean flag) {
        loading = flag;

        if (!empty && feedAdapter.getItemCount() <= 0) {
            // Nothing loaded: hide the header item
            empty = true;
            emptyAdapter.notifyDataSetChanged();
        }

        if (footAdapter != null) {
            footAdapter.setFooterVisible(true);
            footAdapter.setLoadState(51);
        }
    }

    public void setLoadMoreThreshold(int threshold) {
        loadMoreThreshold = threshold;
    }

    /**
     * Kept for exposure uploads and attached to each next-page request; also forwarded to the feed
     * adapter.
     */
    public void setRankId(String rankId) {
        this.rankId = rankId;
        feedAdapter.setRankId(rankId);
    }

    /**
     * Called from prepareRequest whenever a fresh page-1 request is built, so each new feed
     * session uploads the exposures gathered so far.
     */
    public void trackExposure() {
        if (exposeTracker != null) {
            exposeTracker.uploadExposure(pageType.getPageUrl(), rankId, source);
        }
    }

    /**
     * A null or empty list changes nothing, including the header state; otherwise a hidden header
     * is shown again.
     */
    public void appendFeeds(List<RecommendFeedBean> feeds) {
        if (feeds != null && !feeds.isEmpty()) {
            feedAdapter.addData(feeds);
            if (empty) {
                empty = false;
                emptyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The parameter shadows the field. The flag is applied, and the header notified, only when the
     * list is non-empty; a null or empty list leaves both untouched.
     */
    public void appendFeedsWithFlag(List<RecommendFeedBean> feeds, boolean empty) {
        if (feeds != null && !feeds.isEmpty()) {
            feedAdapter.addData(feeds);
            this.empty = empty;
            emptyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * true calls the adapter's clear and false its resetData.
     */
    public void refreshFeeds(boolean babel) {
        if (babel) {
            feedAdapter.clear();
        } else {
            feedAdapter.resetData();
        }
    }

    /**
     * first=true builds a fresh request only when the car changed, otherwise returns null, and
     * ignores nextPage. With first=false, nextPage=true returns null while loading, or else raises
     * pageIndex on the kept request, so two calls after page 1 give 2 and then 3 on the same
     * instance. nextPage=false always rebuilds page 1 and uploads exposure.
     */
    @Nullable
    public UserFeedsReq prepareRequest(boolean first, boolean nextPage) {
        if (first) {
            if (checkVehicleChanged()) {
                feedsReq = buildFeedsRequest();
                trackExposure();
            } else {
                return null;
            }
        } else {
            if (nextPage) {
                if (loading) {
                    return null;
                }
                if (feedsReq == null) {
                    feedsReq = buildFeedsRequest();
                } else {
                    feedsReq.setPageIndex(feedsReq.getPageIndex() + 1);
                    feedsReq.setRankId(CarTextUtils.emptyIfBlank(rankId));
                }
            } else {
                feedsReq = buildFeedsRequest();
                trackExposure();
            }
        }

        // The footer is updated only when a request is being returned and a footer is set;
        // reloading is flagged if a load was still marked as running.
        if (feedsReq != null && footAdapter != null) {
            if (loading) {
                footAdapter.setReloading(true);
            }
            footAdapter.setFooterVisible(true);
            footAdapter.setLoadState(34);
        }
        // Reached only on paths that return a request; the early null returns leave loading
        // unchanged.
        loading = false;
        return feedsReq;
    }

    /**
     * The header must come before the feed so it sits above it; a new list is built on each call.
     */
    public List<DelegateAdapter.Adapter> getDelegateAdapters() {
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(emptyAdapter);
        adapters.add(feedAdapter);
        return adapters;
    }

    public UserRecommendFeedAdapter getFeedAdapter() {
        return feedAdapter;
    }

    /**
     * Unlike setEmptyState, this also passes the flag to the feed adapter.
     */
    public void setEmptyStateWithAdapter(boolean flag) {
        feedAdapter.setEmptyState(flag);
        empty = flag;
        emptyAdapter.notifyDataSetChanged();
    }

    public void setEmptyState(boolean flag) {
        empty = flag;
        emptyAdapter.notifyDataSetChanged();
    }

    public boolean isLoading() {
        return loading;
    }

    public void onPause() {
        if (exposeTracker != null) {
            exposeTracker.pauseTracking();
        }
    }

    /**
     * The header reads bgColor only when its view is created, so a header that already exists
     * keeps its old background.
     */
    public void setBgColor(@ColorInt int color) {
        bgColor = color;
        feedAdapter.setBgColor(color);
    }

    /**
     * Optional; while it is null, setLoading and prepareRequest skip every footer update.
     */
    public void setFootAdapter(FootAdapter footAdapter) {
        this.footAdapter = footAdapter;
    }

    /**
     * Both callbacks are invoked only from the scroll listener, which exists only when a listener
     * was passed to the constructor.
     */
    public interface FeedLoadListener extends LoadMoreListener {
        void showToTop(boolean show);
    }
}

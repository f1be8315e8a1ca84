/*
 * Pairs the recommended-feed adapter with a one-row header adapter for vlayout's DelegateAdapter
 * and drives paging of feed requests. requestFeeds builds or advances a UserFeedsReq and sets the
 * footer to type 34. appendFeeds adds returned rows, and finishLoading or setNoMoreData ends a
 * page. Two shared flags tie these together: empty hides the header row, and loading, once set,
 * makes load-more requests return null and stops the scroll listener from calling onLoadMore.
 * refreshVehicleState compares the login state and current car with the last seen ids, so a
 * refresh builds a request only when they changed.
 */
package cn.DorteMex.Activity.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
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
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.VehicleBeanForGuessULike;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.adapter.FootControl;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import app.location.LocationPrefs;

import dimen.DimenUtil;

import tracking.tool.ItemExposeGuessLikeTracker;

public class UserRecommendFeedAdapterWrapper {

    public Context context;
    public UserRecommendFeedAdapter adapter;
    public FootControl footAdapter;
    public DelegateAdapter.Adapter<CommonViewHolder> placeholderAdapter;
    public ShowToTopListener listener;
    public UserRecommendPageType pageType;
    /**
     * True hides the header row, because the placeholder adapter then reports zero items.
     */
    public boolean empty;
    /**
     * Set by finishLoading(true) and setNoMoreData(true). While it is true, requestFeeds returns
     * null for load-more and the scroll listener skips onLoadMore. requestFeeds clears it whenever
     * it returns a request.
     */
    public boolean loading;

    /**
     * Transparent leaves the default header image without a gradient. Any other color is read only
     * when a header view is created.
     */
    @ColorInt
    public int bgColor = Color.TRANSPARENT;

    /**
     * Number of rows before the end at which load-more starts; 0 waits until the last row is
     * visible.
     */
    public int loadMoreThreshold = 0;
    /**
     * Vehicle id and TID recorded by the last refreshVehicleState call; both are null when logged
     * out or when no car is selected.
     */
    public String lastVehicleId, lastTid;

    /**
     * Last request handed out. Load-more advances its page index in place, so it has to persist
     * between calls.
     */
    public UserFeedsReq feedsReq;

    public ItemExposeGuessLikeTracker exposeTracker;
    public String rankId;
    /**
     * Set only by the five-argument constructor and null otherwise; it is passed unchanged to
     * exposure reports.
     */
    public String sourcePage;

    /**
     * Adds the feed adapter's scroll listener, then adds the wrapper's own listener only when one
     * is given, builds the header adapter and binds the exposure tracker. The closing
     * refreshVehicleState call records the current login and car, so requestFeeds(true, ...)
     * called right after construction returns null unless the login or car has changed since.
     */
    public UserRecommendFeedAdapterWrapper(Context context, @NonNull UserRecommendPageType pageType, @NonNull RecyclerView recyclerView, ShowToTopListener listener) {
        this.context = context;
        this.pageType = pageType;
        this.listener = listener;
        this.adapter = new UserRecommendFeedAdapter(context);
        this.adapter.setPageUrl(pageType.getPageUrl());
        this.adapter.setOnItemClickListener(new FeedItemClickListener());
        // Added before the wrapper's listener, so RecyclerView hands each scroll event to it
        // first.
        recyclerView.addOnScrollListener(this.adapter.getScrollListener());
        if (listener != null)
            recyclerView.addOnScrollListener(createScrollListener());
        placeholderAdapter = createPlaceholderAdapter();

        exposeTracker = new ItemExposeGuessLikeTracker();
        exposeTracker.bindRecycleView(recyclerView, adapter.getInstanceHelper());

        // The tracker receives lifecycle events only when the context is a LifecycleOwner.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(exposeTracker);
        }

        refreshVehicleState();
    }

    /**
     * Does the same wiring as the four-argument constructor, but also stores sourcePage and hands
     * it to the feed adapter.
     */
    public UserRecommendFeedAdapterWrapper(Context context, @NonNull UserRecommendPageType pageType, @NonNull RecyclerView recyclerView, ShowToTopListener listener, String sourcePage) {
        this.context = context;
        this.pageType = pageType;
        this.listener = listener;
        this.sourcePage = sourcePage;
        this.adapter = new UserRecommendFeedAdapter(context, sourcePage);
        this.adapter.setPageUrl(pageType.getPageUrl());
        this.adapter.setOnItemClickListener(new FeedItemClickListener());
        recyclerView.addOnScrollListener(this.adapter.getScrollListener());
        if (listener != null)
            recyclerView.addOnScrollListener(createScrollListener());
        placeholderAdapter = createPlaceholderAdapter();

        exposeTracker = new ItemExposeGuessLikeTracker();
        exposeTracker.bindRecycleView(recyclerView, adapter.getInstanceHelper());

        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(exposeTracker);
        }

        refreshVehicleState();
    }


    /**
     * Only header views created later get this color, because the header's onBindViewHolder is
     * empty and an existing header keeps its background.
     */
    public void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
        this.adapter.setBgColor(bgColor);
    }

    public void setFootAdapter(FootAdapter footAdapter){
        this.footAdapter = footAdapter;
    }

    /**
     * Sets loading to hasMore, so passing true blocks load-more until requestFeeds next returns a
     * request from a refresh or fresh call. The header is hidden once the feed adapter is found
     * empty, and the footer is set to type 51.
     */
    public void finishLoading(boolean hasMore) {
        loading = hasMore;

        // Notifies only on the change from shown to hidden; a header that is already hidden is not
        // notified again.
        if (!empty && adapter.getItemCount() <= 0) {
            empty = true;
            placeholderAdapter.notifyDataSetChanged();
        }
        if (footAdapter != null) {
            footAdapter.setEnabledFoot(true);
            footAdapter.setFootType(51);
        }

    }

    public void setLoadMoreThreshold(int loadMoreThreshold) {
        this.loadMoreThreshold = loadMoreThreshold;
    }

    /**
     * Kept for later load-more requests and exposure reports, and also passed to the feed adapter.
     */
    public void setRankId(String rankId) {
        this.rankId = rankId;
        this.adapter.setRankId(rankId);
    }


    /**
     * Reports exposure with this page URL, rank id and source page. requestFeeds calls it on each
     * refresh or fresh request, and onPause calls it as well.
     */
    public void trackGuessLikeExposure() {
        if (exposeTracker != null) {
            exposeTracker.sensorGuessLikeList(pageType.getPageUrl(), rankId, sourcePage);
        }
    }

    /**
     * 追加数据
     */
    public void appendFeeds(List<RecommendFeedBean> bean) {
        // A null or empty batch changes nothing, so the header keeps its current state.
        if (bean == null || bean.isEmpty()) return;
        adapter.addData(bean);
        // The first non-empty batch after an empty state brings the header back.
        if (empty) {
            empty = false;
            placeholderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Like appendFeeds, but the caller chooses the header state, and the header adapter is
     * notified even when the flag does not change.
     */
    public void appendFeedsWithEmpty(List<RecommendFeedBean> bean,boolean isEmpty) {
        if (bean == null || bean.isEmpty()) return;
        adapter.addData(bean);
        empty = isEmpty;
        placeholderAdapter.notifyDataSetChanged();;
    }


    /**
     * Clears feed rows only. The empty flag is untouched, so the header stays until finishLoading
     * finds no rows or a setter changes the flag.
     */
    public void clearFeeds(boolean notify) {
        if (notify) {
            adapter.clear();
        } else {
            adapter.clearNotNotify();
        }
    }

    /**
     * Builds the single header row shown above the feed. The page URL is read each time a holder
     * is created, and that URL decides the view.
     */
    public final DelegateAdapter.Adapter<CommonViewHolder> createPlaceholderAdapter() {
        return new DelegateAdapter.Adapter<CommonViewHolder>() {
            @NonNull
            @Override
            public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // For /memberCenter, the header is a 50dp text row with a gradient background and
                // bold 16sp text.
                if (TextUtils.equals(pageType.getPageUrl(), "/memberCenter")) {
                    TextView textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.bg_gradient_recommend_feed);
                    textView.setPadding(DimenUtil.dp2px(16), 0, 0, 0);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DimenUtil.dp2px(50)
                    ));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.black));
                    textView.setText("会员热购");
                    TextPaint paint = textView.getPaint();
                    paint.setFakeBoldText(true);
                    CommonViewHolder holder = new CommonViewHolder(textView);
                    return holder;
                } else if (TextUtils.equals(pageType.getPageUrl(), "/memberPlus")) {
                    TextView textView = new TextView(context);
                    textView.setBackgroundColor(Color.parseColor("#00000000"));
                    textView.setPadding(DimenUtil.dp2px(16), 0, 0, 0);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DimenUtil.dp2px(50)
                    ));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    textView.setTextColor(Color.parseColor("#FFFAF0D9"));
                    textView.setText("黑卡专享购");
                    textView.getPaint().setFakeBoldText(true);
                    CommonViewHolder holder = new CommonViewHolder(textView);
                    return holder;
                } else if (TextUtils.equals(pageType.getPageUrl(), "/findSimilar")) {
                    TextView textView = new TextView(context);
                    textView.setBackgroundColor(Color.parseColor("#FF270A"));
                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                            1, 1
                    ));
                    CommonViewHolder holder = new CommonViewHolder(textView);
                    return holder;

                } else {
                    // Every other page gets a 42dp image header.
                    ImageView imageView = new ImageView(parent.getContext());
                    imageView.setImageResource(R.drawable.ic_head_guess_u_like);
                    imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPxStatic(42)));
                    // mutate() gives this view its own drawable state, so recoloring it leaves
                    // other users of the same resource unchanged. The cast requires the resource
                    // to be a GradientDrawable. The colors run from white to bgColor.
                    if (bgColor != Color.TRANSPARENT) {
                        imageView.setBackgroundResource(R.drawable.bg_gradient_recommend_feed);
                        GradientDrawable background = (GradientDrawable) imageView.getBackground().mutate();
                        background.setColors(new int[]{Color.WHITE, bgColor});
                    }
                    CommonViewHolder holder = new CommonViewHolder(imageView);
                    return holder;
                }

            }

            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return new LinearLayoutHelper();
            }

            @Override
            public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {

            }

            // Reports one row while not empty and none while empty. Every method that changes
            // empty also notifies this adapter.
            @Override
            public int getItemCount() {
                return empty ? 0 : 1;
            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }

            public void hideAll(boolean hide){

            }
        };
    }

    /**
     * Builds a page-1 request from the stored location, the current coordinates and the current
     * car. Area fields fall back to empty strings when nothing is stored.
     */
    public final UserFeedsReq buildFeedsReq() {

        UserFeedsReq feedsReq = new UserFeedsReq();
        String pcid = LocationPrefs.getPp(context, "");
        String pp = LocationPrefs.getPc(context, "");
        String cityId = LocationPrefs.getCityId(context, "");
        String provinceId = LocationPrefs.getProvinceId(context, "");
        UserFeedsReq.AreaInfo area = new UserFeedsReq.AreaInfo(pcid, pp, provinceId, cityId);
        feedsReq.setAreaInfo(area);
        // Each coordinate is set only when its string is non-blank. A string that
        // Double.parseDouble cannot read throws NumberFormatException.
        if (!TextUtil.isBlankText(LocationHelper.getLatitude())) {
            feedsReq.setLatBegin(Double.parseDouble(LocationHelper.getLatitude()));
        }
        if (!TextUtil.isBlankText(LocationHelper.getLongitude())) {
            feedsReq.setLngBegin(Double.parseDouble(LocationHelper.getLongitude()));
        }
        // With no current car, the request carries no vehicle.
        PriviRaDetailModel carModel = ModelsManager.getInstance().getCurrentCar();
        if (carModel != null) {
            VehicleBeanForGuessULike vehicleBean = new VehicleBeanForGuessULike();
            vehicleBean.setVehicleId(carModel.getVehicleID());
            vehicleBean.setPaiLiang(carModel.getPaiLiang());
            vehicleBean.setNian(carModel.getNian());
            vehicleBean.setTid(carModel.getTID());
            vehicleBean.setOnRoadTime(carModel.getOnRoadMonth());
            // A blank trip distance becomes 0; any other value goes through parseIntegerSafe. The
            // same value is set again as the distance below.
            vehicleBean.setTotalMileage(TextUtil.isBlankText(carModel.getTripDistance()) ? 0 : TextUtil.parseIntegerSafe(carModel.getTripDistance()));
            vehicleBean.setProperties(JaldaTiaUtil.parsePropertyList(carModel.getPropertyList()));
            vehicleBean.setPeltaVik(carModel.getPeltaVikForSingle());
            vehicleBean.setSpecialPeltaVik(carModel.getSpecialPeltaVikForSingle());
            vehicleBean.setCarId(carModel.getVehicleID());
            vehicleBean.setBrand(carModel.getBrand());
            vehicleBean.setDisplacement(carModel.getPaiLiang());
            vehicleBean.setProductionYear(carModel.getNian());
            vehicleBean.setSalesName(carModel.getLiYangName());
            vehicleBean.setDistance(!TextUtil.isBlankText(carModel.getTripDistance()) ? TextUtil.parseIntegerSafe(carModel.getTripDistance()) : 0);
            feedsReq.setVehicle(vehicleBean);
        }

        // Always starts at page 1; requestFeeds advances the page for load-more.
        feedsReq.setPageIndex(1);
        feedsReq.setFromPage(TextUtil.nullToEmpty(pageType.getReqType()));
        return feedsReq;
    }

    /**
     * Returns the request to send, or null in two cases: a refresh with the same login and car as
     * the last check, or a load-more while loading is set.
     */
    @Nullable
    public UserFeedsReq requestFeeds(boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            // Example: logged in with car V1/T1, the same car as at the last check. Nothing
            // changed, so the method returns null and loading keeps its value.
            if (!refreshVehicleState()) {
                return null;
            }
            feedsReq = buildFeedsReq();
            trackGuessLikeExposure();
        } else if (isLoadMore) {
            // The flag is set by finishLoading(true) or setNoMoreData(true), and only a refresh or
            // fresh request clears it again.
            if(loading){
                return  null;
            }
            // With no previous request, this falls back to page 1. Otherwise page 1 becomes page 2
            // and so on, and rankId is attached only on these advanced pages.
            if (feedsReq == null) {
                feedsReq = buildFeedsReq();
            } else {
                int pageIndex = feedsReq.getPageIndex();
                feedsReq.setPageIndex(pageIndex + 1);
                feedsReq.setRankId(TextUtil.nullToEmpty(rankId));
            }

        } else {
            // Neither flag is set, so this builds a page-1 request regardless of vehicle state,
            // and lastVehicleId and lastTid are not updated.
            feedsReq = buildFeedsReq();
            trackGuessLikeExposure();
        }
        if (feedsReq != null){
            if (footAdapter != null) {
                // If loading is still set from finishLoading(true), the footer is asked to reset
                // its type before it switches to type 34.
                if (loading) {
                    footAdapter.setResetFootType(true);
                }
                footAdapter.setEnabledFoot(true);
                footAdapter.setFootType(34);
            }
        }
        // Cleared for every returned request, so loading stays false while that request is
        // pending.
        loading = false;
        return feedsReq;
    }

    /**
     * Header first and feed second: DelegateAdapter lays out adapters in list order, so the header
     * sits above the rows.
     */
    public List<DelegateAdapter.Adapter> getAdapters() {
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(placeholderAdapter);
        adapters.add(adapter);
        return adapters;
    }

    public UserRecommendFeedAdapter getFeedAdapter() {
        return adapter;
    }

    /**
     * Tracks the last visible position for load-more and the accumulated scroll offset for the
     * to-top button.
     */
    public final RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            private boolean showToTopView = false;
            private int scrollY = 0;
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Counts feed rows only, while the end check below uses the whole list's count,
                // including the header.
                int totalItemCount = adapter.getItemCount();

                if (newState == RecyclerView.SCROLL_STATE_IDLE && totalItemCount > 1) {
                    // The position and the count both come from the whole RecyclerView. With 20
                    // rows in total and threshold 2, the load starts once position 17 or later is
                    // visible.
                    if (lastVisibleItem + 1 + loadMoreThreshold >= recyclerView.getLayoutManager().getItemCount()) {
                        // Checks the same loading flag as requestFeeds, so no load-more call goes
                        // out after finishLoading(true).
                        if (listener != null && !loading) {
                            listener.onLoadMore();
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With any other layout manager, lastVisibleItem keeps its previous value, which
                // starts at 0.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    lastVisibleItem = linearManager.findLastVisibleItemPosition();

                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager linearManager = (StaggeredGridLayoutManager) layoutManager;

                    // With a staggered grid, the maximum across spans is taken as the last visible
                    // position.
                    int last[] = linearManager.findLastVisibleItemPositions(null);
                    // Each span reports its own last visible position; for example, spans at 14
                    // and 17 give 17.
                    if (last != null) {
                        int max = RecyclerView.NO_POSITION;
                        for (int p : last) max = Math.max(max, p);
                        this.lastVisibleItem = max;
                    }
                }
                // The listener is told only when the offset crosses the threshold (twice
                // AppState.launchCount), not on every scroll.
                if (scrollY < AppState.launchCount * 2 && showToTopView) {
                    showToTopView = false;
                    if (listener != null) {
                        listener.showToTop(showToTopView);
                    }
                } else if (scrollY >= AppState.launchCount * 2 && !showToTopView) {
                    showToTopView = true;
                    if (listener != null) {
                        listener.showToTop(showToTopView);
                    }
                }
                // Added after the check, so each decision uses the offset from before this event.
                // With threshold 10, scrollY 8 and dy 5, the button shows on the next event.
                scrollY = scrollY + dy;

            }
        };
    }

    /**
     * Hides or shows the feed rows and sets the header to match.
     */
    public void setEmptyAndHide(boolean e) {
        adapter.hideAll(e);
        empty = e;
        placeholderAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the header state directly without touching the feed rows.
     */
    public void setEmpty(boolean e) {
        empty = e;
        placeholderAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the to-top callback to LoadMoreListener, which supplies onLoadMore.
     */
    public interface ShowToTopListener extends LoadMoreListener {
        void showToTop(boolean show);
    }


    /**
     * Returns true when the login state or current car differs from the previous call, then
     * records the new state. For example, last V1/T1 and now V1/T2 gives true, while logged out on
     * two calls in a row gives false.
     */
    public final boolean refreshVehicleState() {
        /*
          - 以下情况需要重置并重请求接口：
            1. 用户登录/登出状态变化
            2. 当前选中车辆发生变化
         */
        boolean requestNeeded = false;
        if (UserUtil.getInstance().isNotLoggedIn()) {
            requestNeeded = !(TextUtils.isEmpty(lastVehicleId) && TextUtils.isEmpty(lastTid));
            lastVehicleId = null;
            lastTid = null;
        } else {
            PriviRaDetailModel carModel = ModelsManager.getInstance().getCurrentCar() != null ? ModelsManager.getInstance().getCurrentCar() : ModelsManager.getInstance().getCurrentCar();
            if (carModel != null) {
                // Skipping needs both id and TID to match; TextUtils.equals treats two nulls as
                // equal.
                requestNeeded = !(TextUtils.equals(lastVehicleId, carModel.getVehicleID()) && TextUtils.equals(lastTid, carModel.getTID()));
                lastVehicleId = carModel.getVehicleID();
                lastTid = carModel.getTID();
            } else {
                // Logged in without a car is handled like logged out: a request is needed only if
                // a car was recorded before.
                requestNeeded = !(TextUtils.isEmpty(lastVehicleId) && TextUtils.isEmpty(lastTid));
                lastVehicleId = null;
                lastTid = null;
            }
        }
        return requestNeeded;
    }


    /**
     * While the page above is being edited the feed rows and their header are hidden.
     */
    public void setEditing(boolean editing) {
        adapter.hideAll(editing);
        // Un-hidden, the header shows again only if feed rows are there.
        empty = adapter.getItemCount() <= 0;
        placeholderAdapter.notifyDataSetChanged();
    }

    /**
     * Ends feed paging: the footer shows the no-more state (51), further load-more is refused and
     * the empty header shows if nothing was loaded.
     */
    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            finishLoading(true);
        } else {
            // Reopens load-more and tells the footer to reset its type; empty and the header are
            // left as they are.
            loading = false;
            if (footAdapter != null) {
                footAdapter.setResetFootType(true);
            }
        }
    }

    /**
     * The page goes into the background: exposure of the guess-you-like items is reported.
     */
    public void onPause() {
        trackGuessLikeExposure();
    }

    /**
     * True after finishLoading(true). It is false while a request from requestFeeds is pending,
     * because returning a request clears it.
     */
    public boolean isLoading() {
        return loading;
    }

    public void refreshExposureTracker() {
        if (exposeTracker != null) {
            exposeTracker.refreshPage();
        }
    }

    /**
     * These static hooks have empty bodies, so calling them has no effect.
     */
    public static void onFeedClicked(RecommendFeedBean feedBean) {
    }

    public static void onFeedExposed(RecommendFeedBean feedBean) {
    }

    public static void onFeedBindStart(RecommendFeedBean feedBean) {
    }

    public static void onFeedBindEnd(RecommendFeedBean feedBean) {
    }
}

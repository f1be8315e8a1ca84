/*
 * Shows one store's detail screen opened while placing an order. It reads the store and order type
 * from the launching intent, fills a collapsing header with photos, name, badges, distance and
 * order and score figures, and pages through customer comments that can be filtered by tag chips
 * and by a checkbox. Two lazily created presenters issue the loads and report back through the
 * view callbacks, which are keyed by the WHAT_REQUEST_ codes. onCreate starts a detail request and
 * a qualified-comment request; that response chains the first comment page, and a first successful
 * page asks once for the score data that builds the rating header and chips. Shared fields hold
 * the page number, active tag, filter state and an in-flight flag that stops comment requests from
 * overlapping.
 */
package cn.DorteMex.Activity.stores.order;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.common.util.StringUtils;
import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ZoomPhotoActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.StoreSuspendOrderDialog;
import cn.DorteMex.Activity.stores.base.presenter.StoreStaticsPresenter;
import cn.DorteMex.Activity.stores.order.view.StoreDetailView;
import cn.DorteMex.Activity.stores.comment.adapter.CommentAdapterListener;
import cn.DorteMex.Activity.stores.comment.adapter.CommentListAdapter;
import score.ShopViewHelper;
import cn.DorteMex.Activity.stores.detail.adapter.ImagePagerAdapter;
import cn.DorteMex.Activity.stores.detail.listener.ShowAnimationListener;
import cn.DorteMex.Activity.stores.map.MapUI;
import cn.DorteMex.Activity.stores.order.presenter.StoreDetailPresenter;
import cn.DorteMex.Activity.stores.order.view.StoreOrderView;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.EvaluationTagBean;
import cn.DorteMex.domain.store.Statisticses;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreData;
import cn.DorteMex.domain.store.StoreDetail;
import cn.DorteMex.domain.store.bean.AddPlateNoBean;
import cn.DorteMex.domain.store.bean.ExistsPlateNoBean;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.util.TuHuLog;
import config.AppConfigHolder;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registered under the shown route with the STORE_DETAIL_AB interceptor. It handles clicks,
 * implements both presenter view interfaces and serves as the comment list's load-more listener.
 * Interface methods this screen does not use have empty bodies.
 */
@Router(value = {"/placeOrder/selectShop/shopDetail"}, interceptors = {"STORE_DETAIL_AB"})
public class OrderStoreDetailActivity
        extends BaseRxActivity
        implements View.OnClickListener, StoreOrderView, StoreDetailView, LoadMoreListener {

    /**
     * 视频请求
     */
    private static final int WHAT_REQUEST_VIDEO = 0x1;
    /**
     * 门店详情请求
     */
    private static final int WHAT_REQUEST_DETAIL = 0x2;
    /**
     * 合格评论
     */
    private static final int WHAT_REQUEST_QUALITY_COMMENT = 0x3;
    /**
     * 评论数据
     */
    private static final int WHAT_REQUEST_COMMENT = 0x4;
    /**
     * 评论评分数据
     */
    private static final int WHAT_REQUEST_COMMENT_SCORE = 0x5;

    // Store passed in by the caller under the "shop" extra. Its id seeds mShopId, its status flags
    // gate the select button, and the same object is handed back as the activity result.
    private Shop mShop;
    // Raw "OrderType" extra. It is mapped once to mRequestType and is also checked directly, so
    // that paint orders ("PenQi", in any case) skip the suspension dialog.
    private String mOrderType;
    /**
     * 门店id
     */
    private String mShopId;

    // Distance and address views are filled in processStoreInfo from the loaded detail, not from
    // the intent's Shop.
    private TextView mTvDistance;
    private TextView mTvAddress;

    // Empty-state container. It swaps places with the comment list in setEmptyViewVisible and
    // onCommentSuccess.
    private View mViewEmpty;
    // Content root. hideAnimation hides it at start, and showAnimation fades it in once a store
    // detail response arrives.
    private FrameLayout mFlActivityRoot;
    private TextView mTvEmptyText;
    private ImageView mIvEmptyIcon;

    // Comment list. It is bound to the adapter in processCommentsList with this activity as its
    // load-more listener.
    private XRecyclerView mRecyclerViewComments;
    /**
     * 返回按钮
     */
    private TextView mTvBack;
    // Back button of the collapsed header. hideAnimation slides it the opposite way from mTvBack.
    private TextView mTvBackCollapse;

    private LinearLayout btn_navigation;

    // Row holding the three badge icons. It is hidden when none of them is visible.
    private View mRlMultiTag;
    private ImageView mIvTagStar;
    private ImageView mIvTagTiger;
    private ImageView mIvTagDirect;

    /**
     * 门店类型标签
     */
    private TextView mTvStoreTag;

    /**
     * 门店名称
     */
    private TextView mTvStoreName;

    /**
     * 门店名称
     */
    private TextView mTvHeaderStoreName;
    // Label and value pairs for the order count and the score. processCommentAndOrder fills them
    // or hides them depending on the statistics for the current service.
    private TextView mTvOrderNumberText;
    private TextView mTvOrderNumber;
    private View mViewAmountDivider;
    private TextView mTvCommentNumberText;
    private TextView mTvCommentNumber;
    // Placeholder block that showAnimation hides when the real content is revealed.
    private View mViewColorBlock;
    /**
     * 门店头部图片页码
     */
    private TextView mTvPageIndex;
    /**
     * 门店轮播图
     */
    private ViewPager mViewPagerImages;
    /**
     * 营业时间
     */
    private TextView mTvWorkTime;

    /**
     * 视图头部折叠部分
     */
    private RelativeLayout mRlHeaderCollapse;

    /**
     * 视图头部展开部分
     */
    private View mRlHeader;
    /**
     * 顶部的评分信息
     */
    private LinearLayout root_comment_header_view;

    // Star bar in the rating header, set from the overall comment rate in processEvaluation.
    private RatingBar ratingBar;

    // Shows the display name that onShopStatics writes into the matched evaluation entry.
    private TextView mTvType;
    private TextView mTvScore;
    // The three sub-score texts, filled from commentRate2, commentRate3 and commentRate4 in that
    // order.
    private TextView mTvScoreService;
    private TextView mTvScoreSkill;
    private TextView mTvScoreEnvironment;

    /**
     * 评论的标签
     */
    private FlowLayout mFlowLayout;
    /**
     * 评论的CheckBox
     */
    private ImageView mIvOnlyHasComment;
    // Tap target for the checkbox. A tap flips mChecked and reloads comments from page one.
    private LinearLayout mLlOnlyHasComment;
    /**
     * 底部选择门店栏
     */
    private RelativeLayout rlStoreDetailSelect;
    /**
     * 底部选择门店
     */
    private TextView mTvSelect;
    // Its scroll offset drives the cross-fade between the expanded and collapsed headers set up in
    // initListener.
    private AppBarLayout mAppBarLayout;
    // Created in initView. It is shown in onStart for comment requests and dismissed by the
    // success, failure and destroy paths.
    private Dialog mLoadingDialog;
    // Created lazily by getStoreDetailPresenterImpl and used for the detail, qualified-comment and
    // comment-page loads.
    private StoreDetailPresenter mOrderStoreDetailPresenterImpl;
    // Created lazily by getStoreCommonPresenterImpl and used only for the score statistics.
    private StoreStaticsPresenter mShopStaticsPresenterImpl;
    // Stays null until the first non-empty comment page reaches processCommentsList, so several
    // paths check it for null before use.
    private CommentListAdapter mCommentListAdapter;

    // Comment type of the selected tag as an int, kept alongside mTagId. Type 0 is the default tag
    // and selects the empty-state wording in onCommentSuccess.
    private int mCurrentCommentType;

    /**
     * 视频信息
     */
    private String mVideoUrl;
    /**
     * 门店详情数据
     */
    private StoreDetail mStoreDetail;
    /**
     * 顾客评价标签id
     */
    private String mTagId = "0";
    /**
     * 评论的集合
     */
    private List<StoreComment> mCommentList = new ArrayList<>();
    // From the "hideBottom" extra, defaulting to false. When true, initView hides the bottom
    // select bar.
    private boolean mHideBottom;
    /**
     * 评论勾选状态
     */
    private boolean mChecked = true;
    // Qualified comments from the latest qualified response, replaced by reference in
    // onQualityCommentSuccess. They are prepended to mCommentList at most once per load, tracked
    // by mQualifiedCommentAdded.
    private List<StoreComment> mQualifiedCommentList = new ArrayList<StoreComment>();
    /**
     * 是否在评论列表中加入合格评论
     */
    private boolean addQualifiedComment;
    /**
     * 合格评论是否已加入评论列表
     */
    private boolean mQualifiedCommentAdded;
    /**
     * 默认优质评论
     */
    private String mDefaultGoodComment;

    // One-based page index for comment requests. It is reset to 1 on every tag or filter change
    // and incremented only in onLoadMore.
    private int mRequestPage = 1;
    /**
     * 评论数据是否正在加载中
     */
    private boolean mCommentListDataLoading;

    /**
     * 评论数据是否已经全部加载完
     */
    private boolean mNoMoreData;
    /**
     * 服务类型：1=轮胎 2=保养 4=安装 5=喷漆
     */
    private String mRequestType = "1";
    // Created on the first image tap and reused afterwards to build the picture and comment lists
    // handed to the zoom screen.
    private PictureCommentManager commentManager;
    /**
     * 评论页面分页大小
     */
    private final static int PAGE_SIZE = 10;

    // Set only in onShopStatics. Until that runs, each successful first comment page asks for the
    // score statistics again.
    private boolean mCommentScoreDataLoaded;


    // Opens the map for the loaded store, and does nothing before store detail has arrived. The
    // map gets the raw start coordinates plus a new Shop built from detail fields, with its
    // distance computed by DistanceUtil and the shop id turned into a String by concatenation.
    protected void jumpToMapUi(StoreDetail storeDetail) {
        if (storeDetail == null){
            return;
        }
        Intent intent = new Intent(this, MapUI.class);
        intent.putExtra("lat", storeDetail.getLatBegin());
        intent.putExtra("lng", storeDetail.getLngBegin());
        intent.putExtra("isShopList", false);
        String distance = DistanceUtil.getDistance(storeDetail.getLatBegin(), storeDetail.getLngBegin());
        Shop shop = new Shop();
        shop.setAddress(storeDetail.getAddress());
        shop.setShopType(storeDetail.getShopType());
        shop.setCarparName(storeDetail.getCarparName());
        shop.setDistance(distance);
        shop.setShopId(""+storeDetail.getShopId());
        intent.putExtra("shop", shop);
        startActivity(intent);
    }

    // Opens the photo viewer at the given position. The extras and the slide transition are
    // applied only when image is non-null, but the viewer starts either way. isFromUser adds
    // "from"="comment"; header photos pass false.
    protected void jumpToPhotoViewActivity(ArrayList<String> image, int position, boolean isFromUser) {
        Intent intent = new Intent(this, PhotoViewUI.class);
        if (image != null) {
            intent.putExtra("image", image);
            intent.putExtra("ItemPosition", position);
            if (isFromUser) {
                intent.putExtra("from", "comment");
            }
            overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT);
        }
        startActivity(intent);
    }

    // Lazy getter, so every detail and comment load goes through one presenter instance that
    // reports back to this activity.
    private StoreDetailPresenter getStoreDetailPresenterImpl() {
        if (mOrderStoreDetailPresenterImpl == null) {
            mOrderStoreDetailPresenterImpl = new StoreDetailPresenter(this);
        }
        return mOrderStoreDetailPresenterImpl;
    }

    // Lazy getter for the statistics presenter used by getCommentScoreData.
    private StoreStaticsPresenter getStoreCommonPresenterImpl() {
        if (mShopStaticsPresenterImpl == null) {
            mShopStaticsPresenterImpl = new StoreStaticsPresenter(this);
        }
        return mShopStaticsPresenterImpl;
    }

    // Binds views and sizes the header for the transparent status bar. It must run after
    // initIntentData, because it reads mHideBottom, and before initListener, which uses the views
    // found here.
    private void initView() {
        mLoadingDialog = createLoadingDialog(this, "正在努力加载...");
        mTvDistance = (TextView) findViewById(R.id.tv_activity_order_store_detail_store_distance);
        mTvAddress = (TextView) findViewById(R.id.tv_activity_order_store_detail_store_address);
        mRecyclerViewComments = (XRecyclerView) findViewById(R.id.recycler_activity_order_store_detail_comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerViewComments.setLayoutManager(layoutManager);
        mRecyclerViewComments.setHasFixedSize(true);
        mRecyclerViewComments.setNestedScrollingEnabled(true);
        mFlActivityRoot = (FrameLayout) findViewById(R.id.rl_activity_order_store_detail_root);
        mViewColorBlock = findViewById(R.id.sc_activity_store_detail_color_block);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_activity_order_store_detail);
        mViewEmpty = findViewById(R.id.scroll_view_activity_order_store_detail_empty);
        mTvEmptyText = (TextView) findViewById(R.id.tv_activity_oder_store_detail_empty);
        mIvEmptyIcon = (ImageView) findViewById(R.id.iv_activity_oder_store_detail_empty);
        mTvBack = (TextView) findViewById(R.id.iv_activity_store_detail_back);
        mTvBackCollapse = (TextView) findViewById(R.id.iv_activity_store_detail_back_collapse);
        // The share buttons in both header states are hidden unconditionally on this screen.
        TextView mTvShare = (TextView) findViewById(R.id.iv_activity_store_detail_share);
        mTvShare.setVisibility(View.GONE);
        TextView mTvShareCollapse = (TextView) findViewById(R.id.iv_activity_store_detail_share_collapse);
        mTvShareCollapse.setVisibility(View.GONE);
        btn_navigation = (LinearLayout) findViewById(R.id.btn_navigation);
        mRlMultiTag = findViewById(R.id.ll_activity_order_store_detail_multi_tag);
        // The promotion arrow and, below, the video block are also hidden unconditionally.
        findViewById(R.id.shop_beautify_promotion_arrow).setVisibility(View.GONE);
        mIvTagStar = (ImageView) findViewById(R.id.iv_activity_order_store_detail_star);
        mIvTagTiger = (ImageView) findViewById(R.id.iv_activity_order_store_tiger);
        mIvTagDirect = (ImageView) findViewById(R.id.iv_activity_order_store_direct);
        RelativeLayout videoRoot = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_video);
        videoRoot.setVisibility(View.GONE);
        mTvStoreTag = (TextView) findViewById(R.id.iv_activity_order_store_detail_store_tag);
        mTvHeaderStoreName = (TextView) findViewById(R.id.tv_activity_store_detail_name);
        mTvStoreName = (TextView) findViewById(R.id.tv_activity_order_store_detail_store_title);
        mTvOrderNumber = (TextView) findViewById(R.id.tv_activity_order_store_detail_store_order_amount);
        mTvOrderNumberText = (TextView) findViewById(R.id.tv_activity_order_store_detail_store_order_amount_text);
        mViewAmountDivider = findViewById(R.id.v_activity_order_store_detail_store_amount_divider);
        mTvCommentNumber = (TextView) findViewById(R.id.tv_activity_order_store_detail_store_comment_amount);
        mTvCommentNumberText = (TextView) findViewById(R.id.tv_activity_order_store_detail_store_comment_amount_text);
        mRlHeader = findViewById(R.id.rl_activity_store_detail_top_hide);
        mRlHeaderCollapse = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_top_collapse);
        mViewPagerImages = (ViewPager) findViewById(R.id.view_pager_activity_store_detail_img);
        mTvPageIndex = (TextView) findViewById(R.id.tv_activity_store_detail_page_index);
        mTvWorkTime = (TextView) findViewById(R.id.tv_activity_store_detail_time);
        root_comment_header_view = (LinearLayout) findViewById(R.id.root_comment_header_view);
        mTvSelect = (TextView) findViewById(R.id.tv_activity_order_store_detail_select);
        //调整门店详情图片布局
        FrameLayout viewPagerContainer = (FrameLayout) findViewById(R.id.rl_activity_store_detail_pager_root);
        FrameLayout collapsingToolbarChild = (FrameLayout) findViewById(R.id.rl_activity_store_detail_top_header);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.ctl_activity_order_store_detail);

        // When the status bar height is positive, the collapsed header and the toolbar's minimum
        // height become status bar + 44 dp, and the photo pager becomes status bar + 176 dp, so
        // the content clears the transparent status bar. For example, a 72 px status bar and 132
        // px for 44 dp give a 204 px minimum. When the height is 0, the layout's own heights
        // remain.
        int statusBarHeight = StringUtil.getStatusBarHeight(getApplicationContext());
        if (statusBarHeight > 0) {
            // 导航栏高度
            int toolbarHeight = DensityUtil.dip2px(getApplicationContext(), 44);
            int minHeight = statusBarHeight + toolbarHeight;

            ViewGroup.LayoutParams collapsingToolbarParams = collapsingToolbarChild.getLayoutParams();
            collapsingToolbarParams.height = minHeight;
            collapsingToolbarChild.setLayoutParams(collapsingToolbarParams);
            collapsingToolbarChild.invalidate();

            // The minimum height sets where the CollapsingToolbarLayout stops collapsing, so the
            // collapsed header stays fully visible.
            collapsingToolbar.setMinimumHeight(minHeight);

            // 设置图片高度
            int viewPagerHeight = statusBarHeight + DensityUtil.dip2px(getApplicationContext(), 176);
            ViewGroup.LayoutParams vpParams = viewPagerContainer.getLayoutParams();
            vpParams.height = viewPagerHeight;
            viewPagerContainer.setLayoutParams(vpParams);
            viewPagerContainer.invalidate();
        }

        /*评论抬头*/
        ratingBar = (RatingBar) findViewById(R.id.rating_bar_activity_order_store_detail_comment);
        mTvType = (TextView) findViewById(R.id.tv_activity_order_store_detail_comment_type);
        mTvScore = (TextView) findViewById(R.id.tv_activity_order_store_detail_score);
        mTvScoreService = (TextView) findViewById(R.id.tv_activity_order_store_detail_service);
        mTvScoreSkill = (TextView) findViewById(R.id.tv_activity_order_store_detail_skill);
        mTvScoreEnvironment = (TextView) findViewById(R.id.tv_activity_order_store_detail_environment);
        mFlowLayout = (FlowLayout) findViewById(R.id.fl_order_store_activity_comment_tags);
        mIvOnlyHasComment = (ImageView) findViewById(R.id.iv_activity_order_store_detail_only_has_comment);
        mLlOnlyHasComment = (LinearLayout) findViewById(R.id.ll_activity_order_store_detail_only_has_comment);
        rlStoreDetailSelect = (RelativeLayout) findViewById(R.id.rl_activity_order_store_detail_select);
        rlStoreDetailSelect.setVisibility(mHideBottom ? View.GONE : View.VISIBLE);

        // The content starts hidden and appears only through showAnimation, after store detail
        // arrives.
        hideAnimation();
    }

    // Issues the first two loads back to back: store detail together with the current car from
    // ModelsManager, and the qualified comments. The qualified response, or its failure, goes on
    // to request the first comment page.
    private void initData() {
        getStoreDetailPresenterImpl().loadPriviRa(this, WHAT_REQUEST_DETAIL, mShopId, getCarData());
        getQualifiedShopCommentData();
    }

    private PriviRaDetailModel getCarData() {
        return ModelsManager.getInstance().getCurrentCar();
    }

    // Wires the clickable views to onClick and links the app bar scroll to the header fade.
    private void initListener() {
        mTvBack.setOnClickListener(this);
        mTvBackCollapse.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        mLlOnlyHasComment.setOnClickListener(this);
        btn_navigation.setOnClickListener(this);
        // Scroll distance over which the headers fully cross-fade: 200 dp in pixels. For example,
        // at 600 px an offset of -150 gives alpha 0.25, so the expanded header shows at 0.75 and
        // the collapsed one at 0.25. Offsets past -600 clamp at 1.
        int maxHeight = DensityUtil.dip2px(getApplicationContext(), 200);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            float alpha = (float) Math.abs(i) / maxHeight;
            if (alpha < 0.0f) alpha = 0.0f;
            if (alpha > 1.0f) alpha = 1.0f;
            // For positive offsets the roles swap. For zero or negative offsets the expanded
            // header fades out and the collapsed one fades in as the bar collapses.
            if (i > 0) {
                mRlHeader.setAlpha(alpha);
                mRlHeaderCollapse.setAlpha(1 - alpha);
            } else {
                mRlHeader.setAlpha(1 - alpha);
                mRlHeaderCollapse.setAlpha(alpha);
            }
        });
    }

    // Single click handler for the back, filter checkbox, select and navigation views. Every path
    // except the suspended-store case reaches the analytics call at the end, so that case records
    // the click itself before returning.
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_store_detail_back:
            case R.id.iv_activity_store_detail_back_collapse:
                finish();
                break;
            case R.id.ll_activity_order_store_detail_only_has_comment:
                // A filter tap during a comment load is ignored, so page and list state are not
                // reset under an in-flight response.
                if (mCommentListDataLoading) {
                    break;
                }
                mChecked = !mChecked;
                if (mChecked) {
                    mIvOnlyHasComment.setImageResource(R.drawable.wash_check_on_green);
                } else {
                    mIvOnlyHasComment.setImageResource(R.drawable.wash_check_off);
                }
                // A filter change restarts paging: page 1, an emptied list, and the adapter's load
                // state set back to 34, the value used on every reset.
                mRequestPage = 1;
                if (mCommentList != null) {
                    mCommentList.clear();
                }
                if (mCommentListAdapter != null) {
                    mCommentListAdapter.setLoadState(34);
                }
                // On the default tag "0", the qualified comments are reloaded first and their
                // callback fetches page one. On any other tag, only ordinary comments are fetched,
                // with no qualified block.
                if ("0".equals(mTagId)) {
                    getQualifiedShopCommentData();
                } else {
                    addQualifiedComment = false;
                    getShopCommentData();
                }
                break;
            case R.id.tv_activity_order_store_detail_select:
                log("选择门店");
                // A suspended store (Shop status 1) blocks selection only when the app config is
                // loaded and its getLuntaibaoyangorder value is "0". This check and the two after
                // it read the intent's Shop, not the loaded mStoreDetail.
                if (AppConfigHolder.configure != null && mShop != null && mShop.getSuspendStatus() == 1 && "0".equals(AppConfigHolder.configure.getLuntaibaoyangorder())
                ) {
                    NotifyMsgHelper.showMessage(this, "暂停营业期间不可下单，敬请谅解", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // A business status of 1 blocks selection with a not-yet-open notice.
                if (mShop != null && 1 == mShop.getBusinessStatus()) {
                    NotifyMsgHelper.showMessage(this, "新店近期开业,暂不支持下单,敬请关注...", false);
                    break;
                }
                //门店暂停接单时不可选择
                if (mShop != null && mShop.getPlaceOrderStatus() == 1) {
                    NotifyMsgHelper.showMessage(this, "门店暂停接单，您可选择其他门店。", false);
                    break;
                }
                // Hands the same Shop object back to the caller under "shop" with RESULT_OK, then
                // closes this screen.
                Intent intent = new Intent();
                intent.putExtra("shop", mShop);
                setResult(Activity.RESULT_OK, intent);
                overridePendingTransition(ANIMATION_LEFT_IN, ANIMATION_RIGHT_OUT);
                finish();
                break;
            case R.id.btn_navigation:

                jumpToMapUi(mStoreDetail);

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Hides the content root at alpha 0 immediately (duration 0). It also shifts the two back
    // buttons sideways by their measured width plus 16 dp: the expanded one to the left and the
    // collapsed one to the right. showAnimation returns all three to their resting values.
    private void hideAnimation() {
        mFlActivityRoot.setVisibility(View.GONE);
        int toolBarIconWidth = DensityUtil.dip2px(getApplicationContext(), 16);
        AnimatorSet animatorSet = new AnimatorSet();
        float v1 = -(mTvBack.getMeasuredWidth() + toolBarIconWidth);
        float v2 = mTvBackCollapse.getMeasuredWidth() + toolBarIconWidth;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mFlActivityRoot, View.ALPHA, 0),
                ObjectAnimator.ofFloat(mTvBack, View.TRANSLATION_X, v1),
                ObjectAnimator.ofFloat(mTvBackCollapse, View.TRANSLATION_X, v2));
        animatorSet.setDuration(0).start();
    }

    // Reveals the content over 300 ms, undoing hideAnimation. onStoreDetailData calls it for every
    // detail response, whether or not the data is null.
    private void showAnimation() {
        mViewColorBlock.setVisibility(View.GONE);
        mFlActivityRoot.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mFlActivityRoot, View.ALPHA, 1),
                ObjectAnimator.ofFloat(mTvBack, View.TRANSLATION_X, 0),
                ObjectAnimator.ofFloat(mTvBackCollapse, View.TRANSLATION_X, 0));
        animatorSet.setDuration(300).start();
        animatorSet.addListener(new ShowAnimationListener(false, mFlActivityRoot));
    }

    // Reads the extras. It must run before initView and initData, which use mHideBottom and
    // mShopId. Order types map to mRequestType as follows: "tires" to 1, "BaoYang" to 2, "ChePin"
    // to 4, and "PenQi" in any case to 5. Anything else keeps the default "1". Without a "shop"
    // extra, mShopId stays null.
    private void initIntentData() {
        Intent intent = getIntent();
        mOrderType = intent.getStringExtra("OrderType");
        mShop = (Shop) intent.getSerializableExtra("shop");
        mHideBottom = intent.getBooleanExtra("hideBottom", false);
        if (mShop != null) {
            mShopId = mShop.getShopId();
        }
        if ("tires".equals(mOrderType)) {
            mRequestType = "1";
        }
        if ("BaoYang".equals(mOrderType)) {
            mRequestType = "2";
        }
        if ("ChePin".equals(mOrderType)) {
            mRequestType = "4";
        }
        if ("PenQi".equalsIgnoreCase(mOrderType)) {
            mRequestType = "5";
        }
    }

    // Sends a click event for this screen whose extra body is a JSON object with "shopid" and
    // "action" keys, for example the action "图片" when a header photo is tapped.
    private void log(String event) {
        JSONObject ext = new JSONObject();
        ext.put("shopid", mShopId);
        ext.put("action", event);
        TuHuLog.getInstance().logEvent(this,
                PreviousClassName,
                "OrderStoreDetailActivity",
                "shop_detail_click",
                JSON.toJSONString(ext));
    }

    // This callback and the four after it belong to the view interfaces but have empty bodies on
    // this screen.
    @Override
    public void onCouponData(StoreCouponData couponData) {

    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean dataBean) {

    }

    @Override
    public void onShowErrorDialog(String msg) {

    }

    @Override
    public void addPlateNo(AddPlateNoBean data) {

    }

    @Override
    public void existsPlateNo(ExistsPlateNoBean data) {

    }

    // Handles the store detail response and is skipped while finishing. It reveals the content and
    // closes the loading dialog even when the data is null, then fills the photos, the store info
    // and the order and score figures from StoreDetail.
    @Override
    public void onStoreDetailData(StoreData storeData) {
        if (isFinishing())
            return;
        showAnimation();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (storeData != null) {
            mStoreDetail = storeData.getStoreDetail();
            if (mStoreDetail != null) {
                // The suspension notice shows when the detail's status is 2 and both start and end
                // times are present, except for paint orders, and an exposure event is reported
                // with it. This status-2 check is separate from the status-1 check on mShop in
                // onClick.
                if (mStoreDetail.getSuspendStatus() == 2
                        &&!TextUtils.isEmpty(mStoreDetail.getStartSuspendBusinessTime())
                        &&!TextUtils.isEmpty(mStoreDetail.getEndSuspendBusinessTime())
                        && !"PenQi".equalsIgnoreCase(mOrderType)) {
                    showSuspendDialog(mStoreDetail.getCarparName(), mStoreDetail.getStartSuspendBusinessTime(), mStoreDetail.getEndSuspendBusinessTime());
                    TrackUtil.reportShowElementExtra("placeOrder_selectShop_shopDetail_closedButAllowPlaceOrder",mShopId,"");
                }
                /* 背景相关 */
                processBackgroundImageList(mStoreDetail);
                /* 门店相关 */
                processStoreInfo(mStoreDetail);
                /* 评价相关 */
                processCommentAndOrder(mStoreDetail);
            }
        }
    }

    /**
     * 门店暂停营业提示
     */
    private void showSuspendDialog(String shopName, String startTime, String endTime) {
        // Builds the notice as the store name, "于", the formatted start, "至", the formatted end
        // and a closing sentence. The time range is also passed to the dialog separately. The
        // confirm button only dismisses the dialog.
        StringBuilder timeRange = new StringBuilder();
        timeRange.append(DateUtil.formatDate(startTime));
        timeRange.append("至");
        timeRange.append(DateUtil.formatDate(endTime));
        String content = new StringBuilder().append("尊敬的用户，感谢您的光顾，")
                .append(shopName).append("于").append(timeRange)
                .append("暂停营业，在此期间您可以下单哦，复工后为您安排安装").toString();
        StoreSuspendOrderDialog dialog = new StoreSuspendOrderDialog(this);
        dialog.create();
        dialog.setContent(content, timeRange.toString());
        dialog.setConfirmListener(new StoreSuspendOrderDialog.SuspendOrderConfirmListener() {
            @Override
            public void confirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Pager order is the header image, then imageList, then shopImageList. For example, a header
    // plus two plus one images gives four pages and "1/4", and selecting index 2 shows "3/4". With
    // no images, the pager gets no adapter and the index text is left unchanged. Tapping a page
    // opens the full list at that position and logs the tap.
    private void processBackgroundImageList(@NonNull StoreDetail storeDetail) {
        ArrayList<String> imgList = new ArrayList<>();
        String headerImage = storeDetail.getHeaderImage();
        ArrayList<String> imageList = storeDetail.getImageList();
        ArrayList<String> shopImageList = storeDetail.getShopImageList();
        if (!TextUtils.isEmpty(headerImage)) {
            imgList.add(headerImage);
        }
        if (imageList != null && !imageList.isEmpty()) {
            imgList.addAll(imageList);
        }
        if (shopImageList != null && !shopImageList.isEmpty()) {
            imgList.addAll(shopImageList);
        }
        final int indexCount = imgList.size();
        if (indexCount > 0) {
            mTvPageIndex.setVisibility(View.VISIBLE);
            mTvPageIndex.setText("1/" + indexCount);
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getApplicationContext(), imgList);
            mViewPagerImages.setAdapter(imagePagerAdapter);
            imagePagerAdapter.notifyDataSetChanged();
            mViewPagerImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    AppendTextUtil.appendAndSet(new StringBuilder().append(position + 1).append("/"), String.valueOf(indexCount), mTvPageIndex);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            imagePagerAdapter.setOnItemClickListener(pos -> {
                jumpToPhotoViewActivity(imgList, pos, false);
                log("图片");
            });
        }
    }

    /**
     * 简介
     *
     * @param storeDetail
     */
    private void processStoreInfo(@NonNull StoreDetail storeDetail) {
        String carparName = storeDetail.getCarparName(); //门店名称
        String workTime = storeDetail.getWorkTime(); //营业时间
        String address = storeDetail.getAddress(); //门店地址
        int shopType = storeDetail.getShopType();
        String distance = DistanceUtil.getDistance(storeDetail.getLatBegin(), storeDetail.getLngBegin());
        if (TextUtils.isEmpty(distance)) {
            mTvDistance.setText("— —");
        } else {
            ConcatTextUtil.concatAndSet(distance, "km", mTvDistance);
        }
        if (!TextUtils.isEmpty(address)) {
            mTvAddress.setText(address);
        }

        ShopViewHelper.applyShopTypeLabel(storeDetail.getShopTypeLabel(), mTvStoreTag);

        if (TextUtils.isEmpty(carparName)) {
            mTvHeaderStoreName.setText("");
            mTvStoreName.setText("");
        } else {
            mTvStoreName.setText(carparName);
            mTvHeaderStoreName.setText(carparName);
        }
        if (TextUtils.isEmpty(workTime)) {
            mTvWorkTime.setText("");
        } else {
            ConcatTextUtil.concatAndSet("营业时间 ", workTime, mTvWorkTime);
        }
        // shopType is read as bit flags: 0x80 shows the star badge, 0x10 the tiger badge and 0x8
        // the direct badge. For example, 0x98 shows all three, while 0x20 shows none, so the badge
        // row below is hidden.
        if ((shopType & 0x80) == 0x80) {
            mIvTagStar.setVisibility(View.VISIBLE);
        } else {
            mIvTagStar.setVisibility(View.GONE);
        }
        if ((shopType & 0x10) == 0x10) {
            mIvTagTiger.setVisibility(View.VISIBLE);
        } else {
            mIvTagTiger.setVisibility(View.GONE);
        }
        if ((shopType & 0x8) == 0x8) {
            mIvTagDirect.setVisibility(View.VISIBLE);
        } else {
            mIvTagDirect.setVisibility(View.GONE);
        }
        //无小图标则隐藏布局
        if (mIvTagStar.getVisibility() != View.VISIBLE && mIvTagTiger.getVisibility() != View.VISIBLE && mIvTagDirect.getVisibility() != View.VISIBLE) {
            mRlMultiTag.setVisibility(View.GONE);
        } else {
            mRlMultiTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订单数与评分
     */
    private void processCommentAndOrder(@NonNull StoreDetail storeDetail) {
        List<Statisticses> statisticses = storeDetail.getStatistics();
        if (statisticses == null || statisticses.size() <= 0) {
            return;
        }
        String type = getServiceStr();
        int totalCommentRate = 0;
        String totalQuantity = "";
        for (Statisticses statistics : statisticses) {
            if (TextUtils.equals(type, statistics.getType())) {
                totalCommentRate += statistics.getCommentRate();
                totalQuantity = statistics.getInstallQuantity();
            }
        }
        if (TextUtils.isEmpty(totalQuantity) || TextUtils.equals(totalQuantity, "0")) {
            mTvCommentNumberText.setText("暂无评分");
            mTvCommentNumber.setVisibility(View.GONE);
            mViewAmountDivider.setVisibility(View.GONE);
            mTvOrderNumberText.setVisibility(View.GONE);
            mTvOrderNumber.setVisibility(View.GONE);
        } else {
            mTvOrderNumberText.setText("订单");
            mTvOrderNumber.setVisibility(View.VISIBLE);
            mViewAmountDivider.setVisibility(View.VISIBLE);
            mTvOrderNumber.setText(String.valueOf(totalQuantity));
            if (totalCommentRate == 0) {
                mTvCommentNumberText.setText("暂无评分");
                mTvCommentNumber.setVisibility(View.GONE);
            } else {
                mTvCommentNumberText.setText("评分");
                mTvCommentNumber.setVisibility(View.VISIBLE);
                mTvCommentNumber.setText(StringUtil.formatRate(totalCommentRate));
            }
        }
    }

    // Maps mRequestType to the service code compared against statistics and evaluation types; a
    // value outside the four cases gives an empty string.
    private String getServiceStr() {
        String serviceStr = "";
        switch (mRequestType) {
            case "1": //轮胎
                serviceStr = "TR";
                break;
            case "2": //保养
                serviceStr = "BY";
                break;
            case "4": //安装
                serviceStr = "FW";
                break;
            case "5": //喷漆
                serviceStr = "PQ";
                break;
        }
        return serviceStr;
    }

    // Same mapping, but returning the display name that onShopStatics writes into the matched
    // entry for mTvType.
    private String getServiceType() {
        String serviceStr = "";
        switch (mRequestType) {
            case "1": //轮胎
                serviceStr = "轮胎";
                break;
            case "2": //保养
                serviceStr = "保养";
                break;
            case "4": //安装
                serviceStr = "安装";
                break;
            case "5": //喷漆
                serviceStr = "喷漆";
                break;
        }
        return serviceStr;
    }

    /*评论标签*/
    private void initCommentLayout(final FlowLayout container, List<EvaluationTagBean> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        Iterator<EvaluationTagBean> iterator = tagList.iterator();
        while (iterator.hasNext()) {
            EvaluationTagBean tagBean = null;
            final TextView textView;
            tagBean = iterator.next();
            textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dip2px(getApplicationContext(), 5);
            layoutParams.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(layoutParams);
            final int type = tagBean.getCommentType();
            ShopViewHelper.setCommentTagStyle(textView, type);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setText(tagBean.getTagText());
            textView.setTag(0);
            ShopViewHelper.updateFilterTagSelection(container, true, null);
            textView.setOnClickListener(view -> {
                // A click is ignored while a comment load is running, or when the chip's view tag
                // reads 1; this method only ever sets it to 0. Otherwise the selection is updated
                // by the chip's text, the tag id and type are stored, and paging restarts the same
                // way as for the filter toggle in onClick.
                if (1 != (int) textView.getTag() && !mCommentListDataLoading) {
                    ShopViewHelper.updateFilterTagSelection(container, false, textView.getText().toString());
                    mTagId = String.valueOf(type);
                    mCurrentCommentType = type;
                    mRequestPage = 1;
                    if (mCommentList != null) {
                        mCommentList.clear();
                    }
                    if (mCommentListAdapter != null) {
                        mCommentListAdapter.setLoadState(34);
                    }
                    // Type 0 reloads the qualified block ahead of page one; any other type fetches
                    // ordinary comments only.
                    if (type == 0) {
                        getQualifiedShopCommentData();
                    } else {
                        addQualifiedComment = false;
                        getShopCommentData();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            container.addView(textView);
        }
    }

    // Fills the rating header from one evaluation entry: the overall rate on the stars and as
    // plain text, the three sub-scores via formatRate, the tag chips, and the type text when it is
    // non-empty. A null entry leaves the header as it was.
    private void processEvaluation(EvaluationBean evaluationBean) {
        if (evaluationBean != null) {
            root_comment_header_view.setVisibility(View.VISIBLE);
            String type = evaluationBean.getType();
            double commentRate = evaluationBean.getCommentRate();
            ratingBar.setRating((float) commentRate);
            mTvScore.setText(String.valueOf(commentRate));
            double commentRate2 = evaluationBean.getCommentRate2();
            double commentRate3 = evaluationBean.getCommentRate3();
            double commentRate4 = evaluationBean.getCommentRate4();
            List<EvaluationTagBean> evaluationTagList = evaluationBean.getTags();
            mTvScoreService.setText(cn.DorteMex.util.StringUtils.formatRate(commentRate2));
            mTvScoreSkill.setText(cn.DorteMex.util.StringUtils.formatRate(commentRate3));
            mTvScoreEnvironment.setText(cn.DorteMex.util.StringUtils.formatRate(commentRate4));
            initCommentLayout(mFlowLayout, evaluationTagList);
            if (!TextUtils.isEmpty(type)) {
                mTvType.setText(type);
            }
        }
    }

    // Merges a fetched page into mCommentList and then marks exactly one item as the most recent.
    // It returns at once if the list field is null.
    private void initAdapter(List<StoreComment> tempList) {
        if (mCommentList == null) {
            return;
        }
        //处理视频数据对象
        transformVideoImage(tempList);
        //添加合格评论数据
        if (addQualifiedComment && !mQualifiedCommentAdded) {
            if (mQualifiedCommentList != null) {
                mCommentList.addAll(mQualifiedCommentList);
                mQualifiedCommentAdded = true;
            }
        }
        //添加评论数据
        if (tempList != null) {
            mCommentList.addAll(tempList);
        }
        // When qualified comments are present, the loop starts past them and marks the first
        // ordinary comment. For example, 2 qualified and 10 ordinary give 12 items: index 2 is
        // marked recent, 3 to 11 are cleared, and 0 and 1 are left alone. Otherwise index 0 is
        // marked.
        if (addQualifiedComment && mQualifiedCommentList != null && !mQualifiedCommentList.isEmpty()) {
            int startIndex = mQualifiedCommentList.size();
            int size = mCommentList.size();
            for (int i = startIndex; i < size; ++i) {
                if (i == mQualifiedCommentList.size()) {
                    mCommentList.get(i).setRecentComment(true);
                } else {
                    mCommentList.get(i).setRecentComment(false);
                }
            }
        } else {
            int size = mCommentList.size();
            for (int i = 0; i < size; ++i) {
                if (i == 0) {
                    mCommentList.get(i).setRecentComment(true);
                } else {
                    mCommentList.get(i).setRecentComment(false);
                }
            }
        }
        processCommentsList();
    }

    // Creates the adapter on first use, binds it to the list with this activity as the load-more
    // listener, and wires the comment callbacks. Later calls only pass mCommentList again and
    // refresh.
    private void processCommentsList() {
        if (mCommentListAdapter == null) {
            //绑定适配器
            mCommentListAdapter = new CommentListAdapter(this, this);
            mCommentListAdapter.setLoadState(34);
            mCommentListAdapter.setDatas(mCommentList);
            mRecyclerViewComments.init(mCommentListAdapter, this);
            mCommentListAdapter.setOnCommentClickListener(new CommentAdapterListener() {
                @Override
                public void onCommentClick(View v, int pos, Comments comments) {

                }

                @Override
                public void onPraiseClick(View view) {

                }

                // Takes a snapshot copy of the current comments and lets PictureCommentManager
                // build the pictures and start index. Pictures, comments and request data are
                // handed over through LargeIntentDataManager under the keys "picture", "comments"
                // and "comments_intent_data", and the zoom screen is then opened for a result.
                @Override
                public void onImageClick(int itemPosition, boolean isExtraOrAppend, int index) {
                    if (commentManager == null) {
                        commentManager = new PictureCommentManager();
                    }
                    List<StoreComment> commentList = new ArrayList<>(mCommentList);
                    commentManager.buildPictures(commentList, itemPosition, isExtraOrAppend, index);
                    LargeIntentDataManager.getInstance().put("picture", commentManager.getPictures());
                    LargeIntentDataManager.getInstance().put("comments", commentManager.getComments());
                    ZoomPhotoReqData reqData = new ZoomPhotoReqData(null, true, commentManager.getCurrentIndex(), "hub", "detail");
                    LargeIntentDataManager.getInstance().put("comments_intent_data", reqData);
                    Intent intent = new Intent(OrderStoreDetailActivity.this, ZoomPhotoActivity.class);
                    OrderStoreDetailActivity.this.startActivityForResult(intent, 9292);
                }

                @Override
                public void onItemClick(View view, StoreComment storeComment) {
                    // Opens the comment detail for the tapped comment with "intotype" set to "md";
                    // a null comment does nothing.
                    if (storeComment != null) {
                        Intent intent = new Intent(OrderStoreDetailActivity.this, CommentDetailActivity.class);
                        intent.putExtra("storeComment", storeComment);
                        intent.putExtra("intotype", "md");
                        startActivity(intent);
                    }
                }

                @Override
                public void onTopicClick(int topicID) {

                }

                // Same reset and reload as a chip click in initCommentLayout, but started from the
                // adapter.
                @Override
                public void onTagSelected(int type) {
                    mTagId = String.valueOf(type);
                    mCurrentCommentType = type;
                    mRequestPage = 1;
                    if (mCommentList != null) {
                        mCommentList.clear();
                    }
                    mCommentListAdapter.setLoadState(34);
                    if (type == 0) {
                        getQualifiedShopCommentData();
                    } else {
                        addQualifiedComment = false;
                        getShopCommentData();
                    }
                }

                @Override
                public void onCommentBind(StoreComment paramStoreComment) {
                }

                @Override
                public void onReplyClick(View view, int pos, int replyId, int commentId) {

                }

                @Override
                public void onImageListClick(int position, ArrayList<String> imageList) {

                }

                @Override
                public void onMoreClick() {
                }

            });
            mCommentListAdapter.notifyDataSetChanged();
        } else {
            mCommentListAdapter.setDatas(mCommentList);
            mCommentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 将评论中的图片地址转为视频数据对象
     *
     * @param tempList
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(List<StoreComment> tempList) {
        if (tempList != null && !tempList.isEmpty()) {
            Iterator<StoreComment> iterator = tempList.iterator();
            while (iterator.hasNext()) {
                StoreComment storeComment = iterator.next();
                List<String> commentImages = storeComment.getCommentImages();
                List<String> commentImages2 = storeComment.getCommentImages1();

                List<CommentVideoData> oldVideos = storeComment.getVideos();
                List<CommentVideoData> oldVideos2 = storeComment.getAdditionVideoes();

                if (commentImages != null) {
                    if (oldVideos == null) {
                        oldVideos = new ArrayList<>();
                        storeComment.setVideos(oldVideos);
                    }
                    for (String imagePath : commentImages) {
                        StringUtils.addCommentVideo(imagePath, oldVideos);
                    }
                }

                if (commentImages2 != null) {
                    if (oldVideos2 == null) {
                        oldVideos2 = new ArrayList<>();
                        storeComment.setAdditionVideoes(oldVideos2);
                    }
                    for (String imagePath : commentImages2) {
                        StringUtils.addCommentVideo(imagePath, oldVideos2);
                    }
                }

                LogUtil.log("processCommentsList commentVideoDatas  "+storeComment.getVideos());
            }
        }
    }

    // The loading flag is set after the request is issued and cleared in onCommentSuccess or
    // onFailed. While it is set, further page, tag and filter requests are ignored.
    private void getShopCommentData() {
        if (!mCommentListDataLoading) {
            // Sends the page number, service type, the filter as "1" when checked or "0"
            // otherwise, and the current tag id.
            getStoreDetailPresenterImpl().loadStoreComments(this, WHAT_REQUEST_COMMENT, mShopId, String.valueOf(mRequestPage), mRequestType, mChecked ? "1" : "0", mTagId);
            mCommentListDataLoading = true;
        }
    }

    // Requests the qualified comments for the store and service type unless a comment page is
    // loading. It does not set the loading flag itself. Its response in onQualityCommentSuccess,
    // or its failure in onFailed, then requests the comment page.
    private void getQualifiedShopCommentData() {
        if (!mCommentListDataLoading) {
            getStoreDetailPresenterImpl().loadStoreDetail(this, WHAT_REQUEST_QUALITY_COMMENT, mShopId, mRequestType);
        }
    }

    // Asks the statistics presenter for score data until onShopStatics has run once.
    private void getCommentScoreData() {
        if (!mCommentScoreDataLoaded) {
            getStoreCommonPresenterImpl().loadShopStatics(1, this, null, 5, mShopId);
        }
    }


    @Override
    public void onStart(int what) {
        if (WHAT_REQUEST_COMMENT == what) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onQualityCommentSuccess(List<StoreComment> commentList) {
        transformVideoImage(commentList);
        if (this.mQualifiedCommentList != null) {
            this.mQualifiedCommentList.clear();
            mQualifiedCommentAdded = false;
        }
        if (mCommentList != null) {
            mCommentList.clear();
        }
        if (mCommentListAdapter != null) {
            mCommentListAdapter.notifyDataSetChanged();
        }
        this.mQualifiedCommentList = commentList;
        if (this.mQualifiedCommentList != null && !this.mQualifiedCommentList.isEmpty()) {
            int size = mQualifiedCommentList.size();
            for (int i = 0; i < size; ++i) {
                if (i == 0) {
                    mQualifiedCommentList.get(i).setQualifiedComment(true);
                } else {
                    mQualifiedCommentList.get(i).setQualifiedComment(false);
                }
            }
            addQualifiedComment = true;
            getShopCommentData();
        } else {
            addQualifiedComment = false;
            getShopCommentData();
        }
    }

    @Override
    public void onCommentSuccess(StoreCommentData commentData) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mCommentListDataLoading = false;
        if (commentData != null) {
            mDefaultGoodComment = commentData.getDefaultGoodCountText();
            List<StoreComment> commentList = commentData.getCommentList();
            if (commentList == null || commentList.size() < PAGE_SIZE) {
                mNoMoreData = true;
            } else {
                mNoMoreData = false;
            }
            if ((commentList == null || commentList.isEmpty()) && mCommentList.isEmpty()) {
                // With nothing displayed, for the default tag, an empty result shows the store's
                // default good-comment text, or "暂无评论", when the filter is off or this is the
                // first page. Other empty results show "没有符合的评价".
                if (!mChecked && mCurrentCommentType == 0) {
                    setEmptyViewVisible(false);
                } else {
                    if (1 == mRequestPage && mCurrentCommentType == 0) {
                        setEmptyViewVisible(false);
                    } else {
                        //提示没有符合的评价
                        setEmptyViewVisible(true);
                    }
                }
            } else {
                mRecyclerViewComments.setVisibility(View.VISIBLE);
                mViewEmpty.setVisibility(View.GONE);
                // Only the first page asks for score data, and only until that data has loaded
                // once.
                if (mRequestPage == 1) {
                    getCommentScoreData();
                }
                initAdapter(commentList);
            }
            if (mCommentListAdapter != null) {
                mCommentListAdapter.notifyDataSetChanged();
            }
        }
    }

    // Hides the list and shows the empty view. Passing true shows "没有符合的评价". Passing false shows
    // the store's default good-comment text with its own icon, or "暂无评论" when the server sent no
    // such text.
    private void setEmptyViewVisible(boolean showNoComments) {
        mRecyclerViewComments.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.VISIBLE);
        if (showNoComments) {
            mTvEmptyText.setText("没有符合的评价");
            mIvEmptyIcon.setBackgroundResource(R.drawable.message_empty);
        } else {
            if (TextUtils.isEmpty(mDefaultGoodComment)) {
                mTvEmptyText.setText("暂无评论");
                mIvEmptyIcon.setBackgroundResource(R.drawable.message_empty);
            } else {
                mTvEmptyText.setText(mDefaultGoodComment);
                mIvEmptyIcon.setBackgroundResource(cn.dortemex.kf.R.drawable.default_like_comment);
            }
        }
    }

    @Override
    public void onShopStatics(List<EvaluationBean> beanList) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mCommentScoreDataLoaded = true;
        if (beanList == null || beanList.isEmpty()) {
        } else {
            String serviceStr = getServiceStr();
            String serviceType = getServiceType();
            Iterator<EvaluationBean> iterator = beanList.iterator();
            while (iterator.hasNext()) {
                EvaluationBean evaluationBean = iterator.next();
                String type = evaluationBean.getType();
                if (!TextUtils.isEmpty(type) && type.equals(serviceStr) && mCommentListAdapter != null) {
                    evaluationBean.setType(serviceType);
                    processEvaluation(evaluationBean);
                }
            }
        }
    }

    @Override
    public void onFailed(int what) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (WHAT_REQUEST_QUALITY_COMMENT == what) {
            addQualifiedComment = false;
            getShopCommentData();
        }
        if (WHAT_REQUEST_COMMENT == what) {
            mCommentListDataLoading = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        if (mNoMoreData) {
            if (mCommentListAdapter != null) {
                mCommentListAdapter.setLoadState(51);
            }
        } else {
            if (!mCommentListDataLoading) {
                if (mCommentListAdapter != null) {
                    mCommentListAdapter.setLoadState(34);
                }
                ++mRequestPage;
                // On the default tag, this keeps the "recent" marker offset past the qualified
                // comments on later pages. The qualified list itself is not re-added, because
                // mQualifiedCommentAdded is already true.
                if ("0".equals(mTagId)) {
                    addQualifiedComment = true;
                }
                getShopCommentData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_store_detail);
        StatusBarUtil.setTransparent(this);
        initIntentData();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onCommitOrder(StoreOrderData data) {

    }

    @Override
    public void onNewCommitOrder(String data) {

    }
}

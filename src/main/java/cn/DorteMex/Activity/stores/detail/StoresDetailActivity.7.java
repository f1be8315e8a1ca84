package cn.DorteMex.Activity.stores.detail;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import privira.PriviRaConverter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailServiceAdapter;
import cn.DorteMex.Activity.stores.detail.widget.StoreBannerIndicator;
import cn.DorteMex.Activity.stores.detail.widget.SwitcherBubbleTextView;
import cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv.FooterRecyclerView;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnalyticsHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackEventReporter;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.DisplayUtil;
import com.alibaba.fastjson.JSON;
import org.json.JSONException;
import org.json.JSONObject;
import score.ShopViewHelper;
import store.StoreOrderListener;
import app.store.StoreView;
import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Aliased route parameters (shopId, shopID) are mapped to "id", and "id" is required, so each
 * route must supply one of those keys. VID and positionCategoryId both map to CategoryId.
 */
@Router(
        value = {"/shop", "/placeOrder/selectShop/shopDetail"},
        interceptors = {"SHOP_DETAIL_AB"},
        transfer = {
                "positionShopType=>type",
                "shopId=>id",
                "shopID=>id",
                "VID=>CategoryId",
                "positionCategoryId=>CategoryId",
        },
        requiredParams = {"id"},
        booleanParams = {
                "ifFromSilun",
                "hideBottom"
        },
        intParams = {"type"},
        stringParams = {
                "proofId",
                "sceneName",
                "vehicleClass",
                "shopId",
                // 数据统计字段
                "sourcePage",
                "sourceUrl",
                "tabType",
                "positionCategoryId",
                "salesStrategyType",
                "beautyTopCategoryIds"
        }
)
public class StoresDetailActivity extends StoreBaseActivity
        implements View.OnClickListener, PriviRaConverter, StoreView, StoreOrderListener {

    private RelativeLayout selectStoreContainer;
    private FrameLayout mFlActivityRoot;
    private FrameLayout mFlHeaderRoot;
    private NestedScrollView mViewColorBlock;
    private ViewGroup mLlHeaderCar;// 车辆信息
    private RelativeLayout mRlHeaderCollapse;
    private THDesignTextView tvPageTitle;// Top title 返回+门店名称
    private ImageView ivCarLogo;//车辆Logo
    private TextView tvHeaderAddCarHint, mTvCarName;// 车型名称
    private YDistanceNestedScrollView mNestedScrollView;// 嵌套滑动
    private TextView mTvBackCollapse;// 返回
    private TextView mIvShareCollapse;// 分享
    private RelativeLayout mRlVideoDetail, mRlVARDetail;// 门店视频/3D AR 视频
    private LinearLayout mLlLineVideo;//门店视频
    private RelativeLayout mRlAlbum;
    private TextView mTvStoreName;// 门店 name
    private THDesignTextView mTvServiceRange;
    private FrameLayout flBubbleComment;
    private TextView mTvBubbleComment;
    private ViewGroup mRlCommentRoot;// 点评
    // Only one of these two counters is meant to be visible at a time, depending on whether the
    // store has comments.
    private TextView mTvCommentNumber,//评论条数（有评论）
            mTvNoComment,//评论条数（无评论）
            mTvCommentNumberUnit;
    private RatingBar mTvCommentNumberText;
    private TextView tv_shop_address;// 门店地址
    private RelativeLayout rl_tag_container;// rl_tag_container
    private PriceTextView mStoreCommentScore;
    private TextView mStoreCommentScoreUnit;
    private RatingBar mStoreCommentScoreRating;
    private TextView mTvDistance;// 距离
    private LinearLayout mLlDial;// 电话
    private RelativeLayout mGroupStoreAddress;// 门店地址

    private LinearLayout mLlTechnicianRoot;// 技师
    private RelativeLayout mRlTechnician;// 全部技师
    private RecyclerView mRvTechnician;// RecyclerView :技师
    private LinearLayout mLlGroupBuyRoot;

    private RecyclerView mRecyclerViewGroupBuy;// 团购列表

    private TextView mTVRecyclerViewGroupBuy;//团购Layout标题
    private LinearLayout mLlSeeAllGroupBuy;// 全部团购

    private TextView mTvWorkTime, mTvWorkStatus;// 营业时间

    private HorizontalScrollView mHorizontalScrollView;


    private TextView mTvScoreTire, mTvScoreMaintenance, mTvScoreBeautify, mTvScoreInstall, mTvScorePq;// 轮胎 ，保养，美容，安装,bp

    private RelativeLayout mRlScoreTire, mRlScoreMaintenance, mRlScoreBeautify, mRlScoreInstall, mRlScorePq;// 轮胎 ，保养，美容，安装 ，bp

    private RecyclerView mRecyclerViewComments;// 点评

    private LinearLayout mLlCommentRoot;//点评Layout的顶层布局
    private LinearLayout mLlHeadSeeAllComments,
            commentScoreContainer;//点评上多分店点评入口Layout
    private RelativeLayout mRlSeeAllComments;//多分店点评标题Layout
    private TextView mTvSeeAllComments;
    private TextView iconSeeAllComments;
    private TextView mTvHeadSeeAllComments;

    private String mShopId;//门店ID

    private LinearLayout mLlStoreInfoRoot;
    private LinearLayout mLlTabLayout;
    private RelativeLayout mRlTabGroupBuy, mRlTabTechnician, mRlTabServiceCase, mRlTabComments;
    private TextView mTvTabGroupBuy, mTvTabTechnician, mTvTabServiceCase, mTvTabComments;
    private View mViewTabGroupBuy, mViewTabTechnician, mViewTabServiceCase, mViewTabComments;

    private LinearLayout commentAndServiceRoot;
    private View fillHeight;

    private RecyclerView serviceCapsule;
    private StoreDetailServiceAdapter serviceAdapter;

    private ViewPager caseProductPage;
    private LinearLayout caseProductRoot;
    private StoreBannerIndicator caseProductIndicator;
    private SwitcherBubbleTextView switcherBubbleTextView;


    private FooterRecyclerView rvImages;
    private FlowLayout fl_ic_container, fl_tv_container;

    private THDesignButtonView btnSelectStore;

    private ItemExposeOneTimeTracker itemTracker = new ItemExposeOneTimeTracker();

    // The touch listener on the comment tab scroller does not call performClick, hence the lint
    // suppression. The listener returns whatever onCommentTabTouch returns, so a true result
    // consumes the touch before the scroller handles it.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {

        mHorizontalScrollView.setOnTouchListener((v, event) -> onCommentTabTouch(v, event));
        btnSelectStore.setOnClickListener(this);
        mRlTechnician.setOnClickListener(this);
        mLlHeaderCar.setOnClickListener(this);
        mTvBackCollapse.setOnClickListener(this);
        mIvShareCollapse.setOnClickListener(this);
        mRlVideoDetail.setOnClickListener(this);
        mRlVARDetail.setOnClickListener(this);
        mLlSeeAllGroupBuy.setOnClickListener(this);
        mRlSeeAllComments.setOnClickListener(this);
        mLlHeadSeeAllComments.setOnClickListener(this);
        mRlScoreTire.setOnClickListener(this);
        mRlScoreMaintenance.setOnClickListener(this);
        mRlScoreBeautify.setOnClickListener(this);
        mRlScoreInstall.setOnClickListener(this);
        mRlScorePq.setOnClickListener(this);
        mRlTabGroupBuy.setOnClickListener(this);
        mRlTabTechnician.setOnClickListener(this);
        mRlTabServiceCase.setOnClickListener(this);
        mRlTabComments.setOnClickListener(this);
        mLlDial.setOnClickListener(this);
        mTvStoreName.setOnClickListener(this);
        mLlLineVideo.setOnClickListener(this);
        mRlAlbum.setOnClickListener(this);
        rl_tag_container.setOnClickListener(this);
        mGroupStoreAddress.setOnClickListener(this);

        // Scroll changes of the main nested scroll view are forwarded with both old and new
        // offsets so header and tab state can follow the scroll position.
        mNestedScrollView.setOnScrollChangedListener((v, scrollX, scrollY, oldX, oldY) ->
                onNestedScrollChanged(v, scrollX, scrollY, oldX, oldY));
    }


    @Override
    public void initView() {
        // This view comes from the cn.dortemex.kf R class, not the app R; the ids must stay in the
        // layout this activity inflates, or the cast or setup call fails.
        switcherBubbleTextView = (SwitcherBubbleTextView) findViewById(cn.dortemex.kf.R.id.bubble);
        switcherBubbleTextView.setAnimDuration(300);
        // Each bubble type change reports one show event carrying the shop id and the new type.
        switcherBubbleTextView.setOnBubbleChangeListener(new SwitcherBubbleTextView.BubbleChangeListener() {
            @Override
            public void onTypeChanged(String type) {
                JSONObject object = new JSONObject();
                try {
                    object.put("shopId", getShopId(StoresDetailActivity.this));
                    object.put("type", type);
                } catch (JSONException e) {
                    DTReportAPI.s(e, null);

                    e.printStackTrace();
                }
                TrackEventReporter.reportShowElementObject("shopDetail_guide_bubbles", object);
            }
        });
        tvHeaderAddCarHint = findViewById(R.id.tv_add_car_hint);
        mTvCarName = findViewById(cn.dortemex.kf.R.id.tv_car);
        // The loading dialog is created only when none exists, so repeated calls reuse the same
        // dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog(this, "正在努力加载...");
        }
        mFlActivityRoot = findViewById(R.id.fl_activity_store_detail_upper_root);
        mViewColorBlock = (NestedScrollView) findViewById(R.id.sc_activity_store_detail_color_block);
        mNestedScrollView = (YDistanceNestedScrollView) findViewById(R.id.nsc_activity_store_detail);
        mTvBackCollapse = (TextView) findViewById(R.id.iv_activity_store_detail_back_collapse);

        mIvShareCollapse = (TextView) findViewById(R.id.iv_activity_store_detail_share_collapse);
        mRlVideoDetail = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_video);
        mRlVARDetail = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_ar);

        mLlLineVideo = (LinearLayout) findViewById(R.id.ll_line_video);

        mRlAlbum = (RelativeLayout) findViewById(R.id.rl_store_detail_album);
        mTvStoreName = (TextView) findViewById(R.id.tv_activity_store_detail_store_title);
        mTvServiceRange = (THDesignTextView) findViewById(R.id.tv_store_detail_service_range);

        flBubbleComment = (FrameLayout) findViewById(R.id.fl_bubble_comment_root);
        mTvBubbleComment = (TextView) findViewById(R.id.bubble_comment);

        ivCarLogo = (ImageView) findViewById(R.id.iv_car_brand_logo);
        mRlCommentRoot = (ViewGroup) findViewById(R.id.rl_activity_store_detail_store_comment_root);
        mTvCommentNumber = findViewById(R.id.tv_activity_store_detail_store_comment_amount);
        mTvNoComment = findViewById(R.id.tv_activity_store_detail_store_no_comment);
        mTvCommentNumberUnit = findViewById(R.id.tv_activity_store_detail_store_comment_amount_score_unit);
        mTvCommentNumberText = findViewById(R.id.tv_activity_store_detail_store_comment_amount_text);
        tv_shop_address = findViewById(cn.dortemex.kf.R.id.tv_shop_address);
        rl_tag_container = (RelativeLayout) findViewById(R.id.rl_tag_container);
        mStoreCommentScore = findViewById(R.id.store_detail_comment_amount_score);
        mStoreCommentScoreUnit = findViewById(R.id.store_detail_comment_amount_score_unit);
        mStoreCommentScoreRating = findViewById(R.id.store_detail_comment_amount_score_rating);
        mTvDistance = findViewById(R.id.shop_distance);
        mLlDial = (LinearLayout) findViewById(R.id.ll_activity_store_detail_store_dial);
        mGroupStoreAddress = (RelativeLayout) findViewById(R.id.rl_store_detail_address);
        mRlHeaderCollapse = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_top_collapse);

        mLlHeaderCar = (ViewGroup) findViewById(R.id.ll_activity_store_detail_car);
        tvPageTitle = (THDesignTextView) findViewById(R.id.tv_store_detail_title);
        selectStoreContainer = findViewById(R.id.store_detail_select_container);
        btnSelectStore = findViewById(R.id.btn_store_detail_select);

        mRecyclerViewGroupBuy = (RecyclerView) findViewById(R.id.recycler_activity_store_detail_group_buy);
        mTVRecyclerViewGroupBuy = (TextView) findViewById(R.id.tv_activity_store_upper_layer_all_group_buy);
        mLlStoreInfoRoot = (LinearLayout) findViewById(R.id.ll_store_info_root);
        mLlGroupBuyRoot = (LinearLayout) findViewById(R.id.ll_activity_store_detail_group_buy_root);
        // The group-buy list uses the "fully" linear setup because it sits inside the nested
        // scroll view, while the comments list below uses the simple setup.
        ShopViewHelper.setupFullyLinearRecyclerView(getApplicationContext(), mRecyclerViewGroupBuy);

        // The tracker is bound to the outer scroll view and the group-buy list. It must be added
        // as a lifecycle observer so it follows the activity lifecycle; it is called once here, so
        // initView must run only once per instance.
        itemTracker.bindScrollView(mNestedScrollView, mRecyclerViewGroupBuy);
        getLifecycle().addObserver(itemTracker);
        mLlSeeAllGroupBuy = (LinearLayout) findViewById(R.id.ll_activity_store_detail_group_buy_all);
        mTvWorkTime = (TextView) findViewById(R.id.tv_store_detail_business_time_desc);
        mTvWorkStatus = (TextView) findViewById(R.id.activity_store_detail_suspend_status);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv_activity_store_detail_comment_tab);
        mTvScoreTire = (TextView) findViewById(R.id.tv_activity_store_rating_tire);
        mTvScoreMaintenance = (TextView) findViewById(R.id.tv_activity_store_rating_maintenance);
        mTvScoreBeautify = (TextView) findViewById(R.id.tv_activity_store_rating_beautify);
        mTvScoreInstall = (TextView) findViewById(R.id.tv_activity_store_rating_install);
        mTvScorePq = (TextView) findViewById(R.id.tv_activity_store_rating_bp);
        mRlScoreTire = (RelativeLayout) findViewById(R.id.rl_activity_store_rating_tire);
        mRlScoreMaintenance = (RelativeLayout) findViewById(R.id.rl_activity_store_rating_maintenance);
        mRlScoreBeautify = (RelativeLayout) findViewById(R.id.rl_activity_store_rating_beautify);
        mRlScoreInstall = (RelativeLayout) findViewById(R.id.rl_activity_store_rating_install);
        mRlScorePq = (RelativeLayout) findViewById(R.id.rl_activity_store_rating_bp);
        // The bp score row is always hidden at creation; any later visibility change must come
        // from code other than this method.
        mRlScorePq.setVisibility(View.GONE);

        mRecyclerViewComments = (RecyclerView) findViewById(R.id.recycler_activity_store_detail_comments);
        mLlCommentRoot = (LinearLayout) findViewById(R.id.ll_activity_store_detail_comment_root);
        commentScoreContainer = (LinearLayout) findViewById(R.id.store_detail_comment_score_container);
        mRlSeeAllComments = (RelativeLayout) findViewById(R.id.rl_activity_store_upper_layer_all_comments);
        mLlHeadSeeAllComments = (LinearLayout) findViewById(R.id.activity_store_upper_layer_head_all_comments);

        mTvSeeAllComments = (TextView) findViewById(R.id.tv_activity_store_upper_layer_all_comments_num);
        iconSeeAllComments = (TextView) findViewById(R.id.icon_activity_store_upper_layer_all_comments);
        mTvHeadSeeAllComments = (TextView) findViewById(R.id.tv_store_upper_layer_head_all_comments_num);

        ShopViewHelper.setupSimpleLinearRecyclerView(getApplicationContext(), mRecyclerViewComments);
        commentAndServiceRoot = (LinearLayout) findViewById(R.id.ll_activity_store_detail_down_hide);
        fillHeight = findViewById(R.id.fill_height);

        mLlTechnicianRoot = (LinearLayout) findViewById(R.id.ll_activity_store_detail_technician_root);
        mRlTechnician = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_technician_list);

        TextView tvTechnician = findViewById(R.id.tv_activity_store_detail_technician_list);

        // Fake bold is applied through the Paint; the null check skips styling rather than
        // throwing.
        Paint technicianPaint = tvTechnician.getPaint();
        if (null != technicianPaint) {
            technicianPaint.setFakeBoldText(true);
        }
        mRvTechnician = (RecyclerView) findViewById(R.id.rv_activity_store_detail_technician);
        ShopViewHelper.setupHorizontalRecyclerView(getApplicationContext(), mRvTechnician);
        rvImages = (FooterRecyclerView) findViewById(R.id.activity_store_detail_img);
        fl_ic_container = findViewById(R.id.icon_tag_container);
        fl_tv_container = findViewById(R.id.tv_tag_container);
        FrameLayout pager = (FrameLayout) findViewById(R.id.rl_activity_store_detail_pager_root);
        mLlTabLayout = (LinearLayout) findViewById(R.id.ll_layout_activity_store_detail_tab);

        mRlTabGroupBuy = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_tab_group_buy);
        mRlTabTechnician = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_tab_technician);
        mRlTabServiceCase = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_tab_service_case);
        mRlTabComments = (RelativeLayout) findViewById(R.id.rl_activity_store_detail_tab_comments);

        mTvTabGroupBuy = (TextView) findViewById(R.id.tv_activity_store_detail_tab_group_buy);
        mTvTabTechnician = (TextView) findViewById(R.id.tv_activity_store_detail_tab_technician);
        mTvTabServiceCase = (TextView) findViewById(R.id.tv_activity_store_detail_tab_service_case);
        mTvTabComments = (TextView) findViewById(R.id.tv_activity_store_detail_tab_comments);

        mViewTabGroupBuy = (View) findViewById(R.id.view_activity_store_detail_tab_group_buy);
        mViewTabTechnician = (View) findViewById(R.id.view_activity_store_detail_tab_technician);
        mViewTabServiceCase = (View) findViewById(R.id.view_activity_store_detail_tab_service_case);
        mViewTabComments = (View) findViewById(R.id.view_activity_store_detail_tab_comments);

        serviceCapsule = (RecyclerView) findViewById(R.id.service_capsule);
        mFlHeaderRoot = (FrameLayout) findViewById(R.id.rl_activity_store_detail_top_header);
        LinearLayout topPart = (LinearLayout) findViewById(R.id.ll_activity_store_detail_top_part);

        caseProductIndicator = (StoreBannerIndicator) findViewById(R.id.case_indicator);
        caseProductPage = (ViewPager) findViewById(R.id.case_container);
        caseProductRoot = (LinearLayout) findViewById(R.id.case_product_root);
        // A missing intent gives an empty shop id here. With an intent that lacks the "id" extra,
        // getStringExtra returns null and the adapter receives null.
        serviceAdapter = new StoreDetailServiceAdapter(this, getIntent() == null ? "" : getIntent().getStringExtra("id"), this);
        serviceAdapter.setCardStyle(true);
        // The adapter starts in its loading state before any data arrives, so the group-buy list
        // shows a placeholder rather than an empty area.
        serviceAdapter.showLoading();
        // The service adapter is attached to the group-buy list, not to serviceCapsule; the
        // exposure tracker bound above watches this same RecyclerView.
        mRecyclerViewGroupBuy.setAdapter(serviceAdapter);
        // 顶部栏高度 = 状态栏高度 + 44dp，内容区顶部留出同样的间距
        int statusBarHeight = TextUtil.getStatusBarHeight(getApplicationContext());
        // Only a positive status-bar height resizes the header; at 0 or below, the header and top
        // padding keep their layout values. Example: a 24px status bar and 44dp at density 3
        // (132px) give a 156px header.
        if (statusBarHeight > 0) {
            int offsetTopDp = DisplayUtil.dpToPx(getApplicationContext(), 44f);

            ViewGroup.LayoutParams lp = mFlHeaderRoot.getLayoutParams();
            // Writing through getLayoutParams() and then calling setLayoutParams is what makes the
            // new height take effect; assigning lp.height alone does not request a new layout.
            lp.height = statusBarHeight + offsetTopDp;
            mFlHeaderRoot.setLayoutParams(lp);
            mFlHeaderRoot.invalidate();

            // The content's top padding equals the header height, so the first content row starts
            // below the overlaying header; changing one without the other hides content or leaves
            // a gap.
            topPart.setPadding(0, lp.height, 0, 0);
            topPart.invalidate();
        }

        // This runs last, after every view above has been looked up and sized.
        hideAnimation();
    }

    // Click events are sent with the current shop id under the key "shopid" and the given action
    // name; mShopId may still be null if it was never assigned.
    public void log(String click) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("shopid", mShopId);
        object.put("action", click);
        AnalyticsHelper.getInstance().logEvent(this, BaseActivity.PreviousClassName, "StoresDetailActivity", "shop_detail_click", JSON.toJSONString(object));

    }

}

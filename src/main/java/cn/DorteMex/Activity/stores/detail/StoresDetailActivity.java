package cn.DorteMex.Activity.stores.detail;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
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
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.AutomotiveProducts.View.DrawableSpan;
import cn.DorteMex.Activity.gallery.util.CommentImageManager;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailCapsuleAdapterV1;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailServiceAdapter;
import cn.DorteMex.Activity.stores.detail.exposedTrackUtil.StoreExposedTrackUtil;
import cn.DorteMex.Activity.stores.detail.widget.StoreBannerIndicator;
import cn.DorteMex.Activity.stores.detail.widget.StoreDescTagDialog;
import cn.DorteMex.Activity.stores.detail.widget.StorePhoneRNDialog;
import cn.DorteMex.Activity.stores.detail.widget.SwitcherBubbleTextView;
import cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv.FooterRecyclerView;
import cn.DorteMex.dialpopup.StorePhoneCaller;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.domain.store.ServiceBaseItem;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AnalyticsTracker;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackEventReporter;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.DisplayUtil;
import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import detailview.StoreDetailView;
import app.store.StoreView;
import storeorder.StoreOrderListener;
import store.beautify.BeautifyOrderPresenter;
import store.presenter.StorePresenter;
import app.track3.OrderTrackReporter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

@Router(value = {"/shop", "/placeOrder/selectShop/shopDetail"},
        requiredParams = {"id"}, intParams = {"type"}, interceptors = {"SHOP_DETAIL_AB"},
        transfer = {"positionShopType=>type", "shopId=>id", "shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"},
        booleanParams = {"ifFromSilun", "hideBottom"},
        stringParams = {"proofId", "sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl", "tabType", "positionCategoryId", "salesStrategyType", "beautyTopCategoryIds"})
public class StoresDetailActivity extends StoreBaseActivity implements View.OnClickListener, StoreDetailView, StoreView, StoreOrderListener {


    private static final String SHOP_SERVICE_BEAUTY = "beauty";
    private LinearLayout mLlHeadSeeAllComments;
    private static final String SERVICE_TAB_DEEP_BEAUTY = "deepBeauty";
    private static final int DEFAULT_DISPLAY_ITEM_COUNT = 5;
    private static final int REQUEST_CODE_FOR_LOGIN = 666;
    private static final int REQUEST_CODE_FOR_PRODUCT_LOGIN = 1;
    private static final int REQUEST_CODE_FOR_SINA_WEIBO = 6;
    private static final int REQUEST_TIRE_SIZE = 3;
    private static final int WHAT_REQUEST_BEAUTY_PRODUCTS = 17;
    private static final int WHAT_REQUEST_COMMIT_ORDER = 14;
    private static final int WHAT_REQUEST_CREATE_ORDER = 19;
    private static final int WHAT_REQUEST_DETAIL = 12;
    private static final int WHAT_REQUEST_GET_CAR = 15;
    private static final int WHAT_REQUEST_TIRE_DETAIL = 18;
    private static final int WHAT_REQUEST_VIDEO = 11;
    private static final int keyLength = 2048;
    public static final String rsaFile = "store_phone_rsa_key.txt";
    private Shop mOrderSelectStore;
    private BeautyItem.ProductBean mStoreBeautify;

    private THDesignButtonView btnSelectStore;

    private boolean mClickTab;

    private boolean hasInitExposedServiceCase = false;

    private String pid;
    private String proofId;

    private StoreDetailBean storeDetailBean;

    private FrameLayout mFlActivityRoot;
    private int mGroupBuyHeight;
    private int mTechnicianHeight;
    private int mServiceCaseHeight;
    private int mStoreInfoHeight;

    private PriviRaDetailModel mCarModel;
    private String mInstallQuality;

    private BeautifyOrderPresenter mStoreCommonPresenterImpl;
    private StorePresenter mStoreDetailPresenterImpl;

    private YDistanceNestedScrollView mNestedScrollView;
    private String sourcePage;

    private String mShopId;
    private StoreDetailBean.ShopBaseInfoBean mStoreDetail;
    private StoreDetailBean.ShopImageBean shopImageBean;
    private String mStorePhoneNo;
    private String mVRUrl;
    private String mVideoUrl;
    private String mLineVideo;

    private List<StoreDetailBean.ShopTabListBean> mTabs;
    private StoreDetailBean.ShopTabListBean tab;
    private String tabType;

    private FrameLayout mFlHeaderRoot;

    private RelativeLayout mRlHeaderCollapse;
    private THDesignTextView mTvServiceRange;
    private TextView mIvShareCollapse;
    private TextView mTvBackCollapse;

    private NestedScrollView mViewColorBlock;

    private HorizontalScrollView mHorizontalScrollView;

    private RelativeLayout mRlAlbum;
    private RelativeLayout mRlVideoDetail;
    private RelativeLayout mRlVARDetail;
    private LinearLayout mLlLineVideo;
    private RelativeLayout mRlTechnician;

    private RelativeLayout mGroupStoreAddress;
    private RelativeLayout mRlScoreMaintenance;
    private RelativeLayout mRlScoreTire;
    private RelativeLayout mRlScorePq;
    private RelativeLayout mRlScoreBeautify;
    private RelativeLayout mRlScoreInstall;
    private TextView mTvScoreMaintenance;
    private TextView mTvScoreTire;
    private TextView mTvScorePq;
    private TextView mTvScoreBeautify;
    private TextView mTvScoreInstall;
    private TextView tv_shop_address;

    private StoreDetailCapsuleAdapterV1 capsuleAdapter;
    private RecyclerView serviceCapsule;
    private StoreDetailServiceAdapter serviceAdapter;

    private TextView tvHeaderAddCarHint;
    private THDesignTextView tvPageTitle;
    private RelativeLayout selectStoreContainer;
    private RelativeLayout rl_tag_container;
    private SwitcherBubbleTextView switcherBubbleTextView;
    private FlowLayout fl_tv_container, fl_ic_container;
    private StoreBannerIndicator caseProductIndicator;

    private TextView mTvStoreName;
    private TextView mTvWorkTime;
    private TextView mTvWorkStatus;
    private TextView mTvDistance;
    private String distance;
    private LinearLayout commentAndServiceRoot;
    private LinearLayout commentScoreContainer;
    public static String phoneKey = "";

    private PriceTextView mStoreCommentScore;
    private RatingBar mStoreCommentScoreRating;
    private TextView mStoreCommentScoreUnit;
    private double mGrade;

    private FrameLayout flBubbleComment;
    private TextView mTvBubbleComment;

    private RatingBar mTvCommentNumberText;
    private TextView mTvCommentNumber, mTvCommentNumberUnit;
    private ViewGroup mRlCommentRoot;
    private TextView mTvHeadSeeAllComments, mTvSeeAllComments, mTvNoComment;
    private RecyclerView mRecyclerViewComments;
    private RelativeLayout mRlSeeAllComments;
    private TextView iconSeeAllComments;
    private ImageView ivCarLogo;
    private LinearLayout mLlCommentRoot;

    private ViewPager caseProductPage;

    //自定义文字/ibg 对应的商家类型定义 && 店铺title标签
    private ShopLabelDetail shopTitleLabel;
    private ShopLabelDetail shopTypeLabel;

    private List<StoreDescTagBean> shopLabels;
    public StoreDescTagDialog descDialog;

    private ViewGroup mLlHeaderCar;

    private TextView mTvCarName;

    private int technicianCount;

    private ArrayList<StoreTechnician> mTechnicianList;

    private TextView mTvTabComments;
    private TextView mTvTabServiceCase;
    private TextView mTvTabTechnician;
    private TextView mTvTabGroupBuy;
    private View mViewTabComments;
    private View mViewTabServiceCase;
    private View mViewTabTechnician;
    private View mViewTabGroupBuy;
    private RelativeLayout mRlTabComments;
    private RelativeLayout mRlTabServiceCase;
    private RelativeLayout mRlTabTechnician;
    private RelativeLayout mRlTabGroupBuy;

    private CommentImageManager commentManager;
    private StorePhoneRNDialog storePhoneRNDialog;

    //团购
    private TextView mTVRecyclerViewGroupBuy;
    private LinearLayout mLlGroupBuyRoot;
    private RecyclerView mRecyclerViewGroupBuy;
    private LinearLayout mLlSeeAllGroupBuy;

    //轮播图
    private FooterRecyclerView rvImages;


    private List<ServiceBaseItem> tabServiceList = new ArrayList<>();
    private View fillHeight;
    private LinearLayout mLlDial;
    private LinearLayout mLlTabLayout;
    private LinearLayout mLlStoreInfoRoot;
    private LinearLayout mLlTechnicianRoot;
    private LinearLayout caseProductRoot;

    private List<BubbleData> mBubbleDataList = new ArrayList<>();

    private ItemExposeOneTimeTracker itemTracker = new ItemExposeOneTimeTracker();

    private StoreExposedTrackUtil trackUtil = new StoreExposedTrackUtil();
    private String shopTypeName = "";
    private String shopType = "";
    private int beautyCardCount = 0;
    private final Set<Integer> showTabs = new HashSet<>();
    private JSONArray shopTypeList = new JSONArray();
    public boolean isShowCommentScore = false;

    public boolean isShowCommentContent = false;
    public boolean isClickCoupon = false;
    private boolean hasLiveRights = false;
    private boolean showTab = true;
    private String checkLiveRightsTip;

    private BeautyItem.CouponPackage beautyCouponPackage;//美容服务卡片
    private String beautySceneName;
    private String beautyTopCategoryIds;
    private String salesStrategyType;

    private boolean ifFromSilun;
    private boolean mHideBottom;
    private int mServiceType;
    private Order mOrder;
    private double cutPrice;
    private double payPrice;
    private double productPrice;

    private CommonAlertDialog mDialog;

    private void addOrUpdateCar() {
        // With no car chosen, the add-car flow opens. With a car, changing it needs a login first,
        // so the login result comes back under REQUEST_CODE_FOR_PRODUCT_LOGIN.
        if (mCarModel == null) {
            ModelsManager.getInstance().addCarWithSource(this, "/shop", 5, 10002);
        } else {
            if (needLogin()) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("intoType", "StoreDetail");
                startActivityForResult(intent, REQUEST_CODE_FOR_PRODUCT_LOGIN);
            } else {
                ModelsManager.getInstance().changeCarByCode(this, "/shop", 5, 10009);
            }
        }
    }

    private void addPeltaVik() {
        // Choosing a tire size needs a car, so with none this does nothing.
        if (mCarModel == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("car", mCarModel);
        intent.putExtra("brand", mCarModel.getBrand());
        intent.putExtra("intoType", "tire_size");
        Router2.fromUrl(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat())
                .extras(intent.getExtras())
                .requestCode(10002)
                .open(this);
    }

    private static final String EVENT_KEY_REFRESH_PAGE = "LinkageReloadShopDetail";


    /***
     * 如果有，加上店铺类型
     */
    private void appendTextLabelSpan(String brandJsonString) {
        // An empty name leaves the store name text as it was.
        if (!TextUtils.isEmpty(brandJsonString)) {
            //将view滚成bitmap
            FrameLayout layout = new FrameLayout(this);

            TextView tv = new TextView(this);
            setGenerateTextLabel(shopTitleLabel, tv);
            layout.addView(tv);

            // The drawing cache must be enabled before convertViewToBitmap, because that method
            // reads getDrawingCache.
            layout.setDrawingCacheEnabled(true);
            Bitmap bitmap = convertViewToBitmap(layout);
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // The bounds come from the measure pass inside convertViewToBitmap, so they match the
            // bitmap's size.
            drawable.setBounds(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
            DrawableSpan drawableSpan = new DrawableSpan(drawable);

            if (!TextUtils.isEmpty(shopTypeName)) {
                brandJsonString = shopTypeName + " " + brandJsonString;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(brandJsonString);
            TextAppearanceSpan storeNameBold = new TextAppearanceSpan(getApplicationContext(), cn.DorteMex.android.R.style.StoreNameBold);
            // The bold span starts at the end of the shop type name. When a type name is present
            // this also covers the joining space; when there is none, the span covers the whole
            // name.
            ssb.setSpan(storeNameBold, shopTypeName.length(), brandJsonString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //开始一个图片的SPAN
            ssb.setSpan(drawableSpan, 0, shopTypeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStoreName.setText(ssb);
        }
    }

    private void callShopService() {
        // With no phone number cached, it is requested from the presenter, so the first tap does
        // not dial. Only a tap with a known number is tracked and places the call.
        if (TextUtils.isEmpty(mStorePhoneNo)) {
            getStoreDetailPresenterImpl().requestStorePhone(this, mShopId);
        } else {
            TrackEventReporter.trackShopEvent("shopDetail_call_phone", mShopId, "", "");
            PhoneCallUtil.call(this, mStorePhoneNo);
        }
    }

    private void callVirtualNumber() {
        new StorePhoneCaller(this, mShopId, "")
                .showCallOrInputDialog();
    }

    private void callVirtualNumberTrack() {
        // Fast repeated taps are dropped so the tracking event is sent once.
        if (ClickUtil.isFastDoubleClick())
            return;
        JSONObject obj = new JSONObject();
        try {
            obj.put("shopId", mShopId);
            TrackEventReporter.trackEvent("shopDetail_shopInfo_call_phone", obj);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    private BeautyItem.ProductBean caseProductConvert(StoreCaseProduct caseProduct) {
        try {
            Gson gson = new Gson();
            // The case product is converted by serializing it to JSON and parsing that back as a
            // ProductBean. Any failure is reported, and null is returned.
            return gson.n(gson.z(caseProduct), BeautyItem.ProductBean.class);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        return null;
    }

    private void clickToSeeAllGroupBuy() {
        // The full service list is only shown when it has entries. Otherwise the see-all view
        // stays as it is.
        if (tabServiceList != null && !tabServiceList.isEmpty()) {
            TrackEventReporter.trackShopEvent("shopDetail_all_group_buying", mShopId, null, null);
            mLlSeeAllGroupBuy.setVisibility(View.GONE);
            serviceAdapter.setData(tabServiceList);
        }
    }

    /*将View转化为Bitmap*/
    public static Bitmap convertViewToBitmap(View view) {
        // An UNSPECIFIED spec lets the view take its natural size. The view is never attached to a
        // window, so it must be measured and laid out by hand before the cache can hold anything.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // This can return null unless setDrawingCacheEnabled(true) was called on the view first.
        return view.getDrawingCache();
    }


    /**
     * 提交订单日志
     */
    private void doOrderSubmitLog(String orderId, String source) {
        // Product and pay price both start from mTotalPrice; with no coupon the reduction stays 0
        // and the pay price equals the product price.
        payPrice = productPrice = TextUtil.toDouble(mTotalPrice);
        int promotionType = 0;
        cutPrice = 0d;
        String proofId = "";
        if (mCoupon != null) {
            promotionType = mCoupon.getPromotionType();
            cutPrice = mCoupon.getReduceCost();
            proofId = mCoupon.getProofId();
        }
        // Promotion type 0 subtracts the coupon value, so a total of 100 with a coupon of 20 logs
        // 80. Type 2 uses the coupon value itself as the pay price. Any other type leaves the pay
        // price at the full total.
        if (promotionType == 0) {
            payPrice = productPrice - cutPrice;
        } else if (promotionType == 2) {
            payPrice = cutPrice;
        }
        String activityId = "";
        BeautyItem.ProductBean beautyItem = mStoreBeautify;
        if (beautyItem != null) {
            activityId = TextUtil.toSafeString(beautyItem.getActivityId());
        }
        // The analytics action is only logged when there is an order id. The submit tracker below
        // runs either way, and gets empty vehicle fields when no car is chosen.
        if (!MyCenterUtil.isEmptyString(orderId)) {
            com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("OrderId", orderId);
            jsonObject.put("ShopId", mShopId);
            jsonObject.put("Latitude", LocationHelper.getLatitude());
            jsonObject.put("Longitude", LocationHelper.getLongitude());
            AnalyticsTracker.getInstance().logAction(this, BaseActivity.PreviousClassName, "StoresDetailActivity", "OrderSubmit", jsonObject.toString());
        }
        OrderTrackReporter.trackOrderSubmitWithoutTags(orderId, source, mShopId, "", productPrice, 0.0,
                0.0, cutPrice, payPrice, "", false, proofId, activityId,
                mCarModel != null ? mCarModel.getVehicleID() : "",
                mCarModel != null ? mCarModel.getTID() : "", mPageInstanceId);
    }


    /***
     * 填充图标标签
     */
    private void fillingIconTagContainer(List<ShopLabelDetail> shopTypeDetails) {
        // Old views are cleared first so that repeated calls do not add duplicate tags.
        fl_ic_container.removeAllViews();
        if (shopTypeDetails != null && !shopTypeDetails.isEmpty()) {
            GlideImageLoader imageLoader = GlideImageLoader.with(this);
            for (ShopLabelDetail labelDetail : shopTypeDetails) {
                ImageView imageView = new ImageView(this);
                int[] pics = imageLoader.getImageSize(labelDetail.getIconUrl());
                // An icon is only added when the loader reports both a width and a height above
                // zero. This also prevents dividing by zero in w / h below.
                if (pics.length == 2 && pics[0] != 0 && pics[1] != 0) {
                    String url = labelDetail.getIconUrl();
                    // The width is the 15dp height in pixels times the raw width, so w / h yields
                    // the width scaled to 15dp. For example, at 3x density with a 60x20 image,
                    // this gives 45 * 60 / 20 = 135.
                    int w = DisplayUtil.dp2px(this, 15.0F) * pics[0];
                    int h = pics[1];
                    imageLoader.loadImage(url, imageView, w / h, h);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, DisplayUtil.dp2px(this, 4.0F), DisplayUtil.dp2px(this, 4.0F));
                    fl_ic_container.addView(imageView, layoutParams);
                    // The container is only made visible once at least one icon has been added. A
                    // non-empty list whose icons all fail the size check leaves the visibility
                    // unchanged.
                    fl_ic_container.setVisibility(View.VISIBLE);
                }
            }
        } else {
            fl_ic_container.setVisibility(View.GONE);
        }
    }

    private void fillingTextTagContainer(List<ShopLabelDetail> shopTypeDetails) {
        // Old views are cleared first so that repeated calls do not add duplicate tags.
        fl_tv_container.removeAllViews();
        if (shopTypeDetails != null && !shopTypeDetails.isEmpty()) {
            for (ShopLabelDetail labelDetail : shopTypeDetails) {
                if (labelDetail == null) continue;
                // Labels with show type 1 go to setImageLabelStyle and are not added here. A null
                // show type is treated as a text label.
                if (labelDetail.getShowType() != null && labelDetail.getShowType() == 1) {
                    setImageLabelStyle(labelDetail);
                } else {
                    TextView textView = new TextView(this);
                    setGenerateTextLabel(labelDetail, textView);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, DisplayUtil.dp2px(this, 4.0F), DisplayUtil.dp2px(this, 4.0F));
                    fl_tv_container.addView(textView, layoutParams);
                    // Visibility is only set to visible when a text label is actually added. A
                    // list holding only nulls or image labels leaves it as it was.
                    fl_tv_container.setVisibility(View.VISIBLE);
                }
            }
        } else {
            fl_tv_container.setVisibility(View.GONE);
        }
    }

    private void fromSelectStorePage() {
        // Only the select-shop source swaps the car header for the page title and a select-store
        // button. The button is hidden when hideBottom was passed.
        if ("selectShop".equals(this.sourcePage)) {
            //替换车辆布局
            mLlHeaderCar.setVisibility(View.GONE);
            tvPageTitle.setVisibility(View.VISIBLE);
            selectStoreContainer.setVisibility(mHideBottom ? View.GONE : View.VISIBLE);
            // State 0 is used when the placing-order status is 0. A null detail falls through to
            // state 1.
            if (mStoreDetail != null && mStoreDetail.getPlaceOrderStatus() == 0) {
                btnSelectStore.setState(0);
            } else {
                btnSelectStore.setState(1);
            }

        } else {
            mLlHeaderCar.setVisibility(View.VISIBLE);
            tvPageTitle.setVisibility(View.GONE);
            selectStoreContainer.setVisibility(View.GONE);
        }
    }


    //获取锚点高度
    private void getAnchorHeight() {
        // Sections that are GONE get an anchor height of 0 right away. Visible ones are measured
        // after layout, most of them with a 400 ms delay.
        if (mLlStoreInfoRoot != null && mLlStoreInfoRoot.getVisibility() != View.GONE) {
            mLlStoreInfoRoot.postDelayed(this::onStoreInfoAnchorReady, 400L);
        } else {
            mStoreInfoHeight = 0;
        }
        if (mLlGroupBuyRoot != null && mLlGroupBuyRoot.getVisibility() != View.GONE) {
            // The group buy section is measured on the next frame, without the 400 ms delay used
            // for the other sections.
            mLlGroupBuyRoot.post(this::onGroupBuyAnchorReady);
        } else {
            mGroupBuyHeight = 0;
        }
        if (mLlTechnicianRoot != null && mLlTechnicianRoot.getVisibility() != View.GONE) {
            mLlTechnicianRoot.postDelayed(this::onTechnicianAnchorReady, 400L);
        } else {
            mTechnicianHeight = 0;
        }
        if (caseProductRoot != null && caseProductRoot.getVisibility() != View.GONE) {
            caseProductRoot.postDelayed(this::onCaseAnchorReady, 400L);
        } else {
            mServiceCaseHeight = 0;
        }
    }

    //获取bubbleArray
    private void getBubbleDataList() {
        getStoreDetailPresenterImpl().requestBubbleData(this, mShopId, mCarModel);
    }

}

package cn.DorteMex.Activity.stores.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.comment.ZoomPhotoActivity;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.comment.adapter.CommentItemListener;
import cn.DorteMex.Activity.stores.comment.adapter.CommentListAdapter;
import cn.DorteMex.Activity.stores.actions.StoreCommonPresenter;
import cn.DorteMex.Activity.stores.callbacks.StoreCommonView;
import cn.DorteMex.Activity.stores.desc.StoreBriefDescActivity;
import cn.DorteMex.Activity.stores.detail.adapter.StoreCaseProductAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailCapsuleAdapterV1;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailServiceAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.StoreHeaderImageAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.StoreTechnicianAdapter;
import cn.DorteMex.Activity.stores.detail.listener.ShowAnimatorListener;
import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener2;
import cn.DorteMex.Activity.stores.detail.presenter.StoreDetailPresenter;
import cn.DorteMex.Activity.stores.detail.exposedTrackUtil.StoreExposedTrackUtil;
import cn.DorteMex.Activity.stores.detail.view.StoreDetailView;
import cn.DorteMex.Activity.stores.detail.widget.BeautyOrderFragment;
import cn.DorteMex.Activity.stores.detail.widget.NoRelativeTelDialog;
import cn.DorteMex.Activity.stores.detail.widget.StoreBannerIndicator;
import cn.DorteMex.Activity.stores.detail.widget.StoreDescTagDialog;
import cn.DorteMex.Activity.stores.detail.widget.SwitcherBubbleTextView;
import cn.DorteMex.Activity.stores.detail.widget.TireOrderFragment;
import cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv.FooterRecyclerView;
import cn.DorteMex.Activity.stores.product.StoreProductDetailActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianDetailActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import score.ShopViewHelper;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.dialpopup.ShopDialPopup;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.domain.store.DynamicPackageItem;
import cn.DorteMex.domain.store.RefundTips;
import cn.DorteMex.domain.store.ServiceBaseItem;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreDetailServiceBeautyCardBean;
import cn.DorteMex.domain.store.StoreOrder;
import cn.DorteMex.domain.store.StoreOtherCommentData;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.TabTips;
import cn.DorteMex.domain.store.TireItem;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.DistanceUtil2;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.util.crypto.CipherHelper;
import cn.DorteMex.util.crypto.RsaCipher;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.share.entity.ProductInfo2;
import cn.DorteMex.util.share.entity.ShareContent;
import app.share.StoreDetailShareImage;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.baseutility.util.AssetUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import app.common.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;
import cn.DorteMex.util.TuHuLog;

/**
 * 门店详情
 */
public class StoresDetailActivityV1 extends StoreBaseActivity implements View.OnClickListener,
        StoreDetailView, StoreCommonView, StoreDetailListener2, store.StoreOrderListener {

    /**
     * Request code for the login screen launched from purchase and car actions; the matching
     * onActivityResult branch reloads car info and bubbles even when login did not succeed, and
     * only refreshes the car and tab list on success.
     */
    private static final int REQUEST_CODE_FOR_PRODUCT_LOGIN = 1;
    /**
     * Request code matched in onActivityResult; on a successful login its branch reloads the car
     * and either asks for car data with WHAT_REQUEST_GET_CAR when none exists or refreshes the tab
     * list and car info.
     */
    private static final int REQUEST_CODE_FOR_LOGIN = 666;
    /**
     * Holds 6, the same value clickForShare passes to setRequestCodeForSina as a literal, so both
     * must change together.
     */
    private static final int REQUEST_CODE_FOR_SINA_WEIBO = 6;
    /**
     * 轮胎尺寸
     */
    private static final int REQUEST_TIRE_SIZE = 3;


    private static final int WHAT_REQUEST_VIDEO = 11;
    /**
     * 获取门店详情
     */
    private static final int WHAT_REQUEST_DETAIL = 12;

    /**
     * Tag for the bookProduct coupon request; onStart uses it with mRequestCouponTimes to decide
     * on the loading dialog, and onFailed uses it to fall back to buying without a coupon.
     */
    private static final int WHAT_REQUEST_COUPON = 13;

    /**
     * 提交订单
     */
    private static final int WHAT_REQUEST_COMMIT_ORDER = 14;
    /**
     * 获取用户车辆信息
     */
    private static final int WHAT_REQUEST_GET_CAR = 15;

    /**
     * Tag passed to loadTireDetail by refreshServiceProductList when a tab needs a server-side
     * service list.
     */
    private static final int WHAT_REQUEST_BEAUTY_PRODUCTS = 17;
    /**
     * 获取轮胎详情
     */
    private static final int WHAT_REQUEST_TIRE_DETAIL = 18;

    /**
     * 提交轮胎订单
     */
    private static final int WHAT_REQUEST_CREATE_ORDER = 19;


    /**
     * rsa加密
     */
    public static final String rsaFile = "store_phone_rsa_key.txt";
    /**
     * Static so every instance shares the key read by initRsaKey in onCreate; getCodeForRSA
     * returns an empty string while it is still empty, which sends onStoreDetailPhone to its
     * fallback number.
     */
    public static String phoneKey = "";
    /**
     * Passed as the validKey argument of RsaCipher.decrypt in getCodeForRSA; it must agree with
     * the key stored in rsaFile.
     */
    private static final int keyLength = 2048;


    private LinearLayout mLlTechnicianRoot;
    private RecyclerView mRvTechnician;
    private RelativeLayout mRlTechnician;
    /**
     * Overall comment rate taken from the "ALL" statistics entry; zero switches the comment header
     * into its no-score state, and the value is also handed to the share image.
     */
    private double mGrade;


    private PriceTextView mStoreCommentScore;
    private TextView mStoreCommentScoreUnit;
    private RatingBar mStoreCommentScoreRating;
    /**
     * 门店标签集合
     */
    private FlowLayout fl_tv_container;
    /**
     * 门店标签集合
     */
    private FlowLayout fl_ic_container;
    private ViewGroup mRlCommentRoot;
    /**
     * Intent extra forwarded unchanged to the map screen and to StoreBriefDescActivity.
     */
    private boolean ifFromSilun;
    private StoreDetailPresenter mStoreDetailPresenterImpl;
    private RecyclerView mRecyclerViewComments;
    /**
     * Install-count text from the "ALL" statistics entry with "万" replaced by "w" before display;
     * the replaced form is also what clickForShare hands to the share image.
     */
    private String mInstallQuality;
    private TextView mTvCarName;
    private RecyclerView mRecyclerViewGroupBuy;
    private TextView mTVRecyclerViewGroupBuy;
    /**
     * At most one error dialog is kept here; onShowErrorDialog dismisses and drops the previous
     * one before building a new one.
     */
    private CommonAlertDialog mDialog;
    /**
     * Upper layer faded in by showAnimation once store data arrives; hideAnimation hides it during
     * initView.
     */
    private FrameLayout mFlActivityRoot;
    /**
     * Placeholder block shown before data arrives; showAnimation hides it.
     */
    private NestedScrollView mViewColorBlock;
    private YDistanceNestedScrollView mNestedScrollView;
    private TextView mTvBackCollapse, mIvShareCollapse;
    private RelativeLayout mRlVideoDetail, mRlVARDetail;
    private LinearLayout mLlSeeAllGroupBuy;
    private ViewGroup mLlHeaderCar;
    private LinearLayout mLlCommentRoot, mLlLineVideo;
    private RelativeLayout mRlSeeAllComments;
    private RelativeLayout mRlScoreTire, mRlScoreMaintenance, mRlScoreBeautify,
            mRlScoreInstall, mRlScorePq;
    private TextView mTvScoreTire, mTvScoreMaintenance, mTvScoreBeautify,
            mTvScoreInstall, mTvScorePq;
    private LinearLayout mLlTabLayout;
    private RelativeLayout mRlTabGroupBuy, mRlTabTechnician, mRlTabServiceCase, mRlTabComments;
    private TextView mTvTabGroupBuy, mTvTabTechnician, mTvTabServiceCase, mTvTabComments;
    private View mViewTabGroupBuy, mViewTabTechnician, mViewTabServiceCase, mViewTabComments;
    private View mViewDefaultEmpty;
    private BeautyItem.ProductBean mStoreBeautify;
    private RelativeLayout mRlAlbum;
    private RelativeLayout mRlHeaderCollapse;
    private TextView mTvSeeAllComments;
    private LinearLayout mLlHeadSeeAllComments;
    private TextView mTvHeadSeeAllComments;
    private TextView mTvOrderNumber;
    private TextView mTvCommentNumber;
    private TextView mTvNoComment;
    private TextView mTvCommentNumberUnit;
    private RatingBar mTvCommentNumberText;

    /**
     * Store id from the "id" extra plus the store phone and media URLs; mStorePhoneNo is filled by
     * onStoreDetailPhone and the media URLs by processStoreMedia.
     */
    private String mLineVideo, mShopId, mStorePhoneNo, mVideoUrl, mVRUrl;
    /**
     * Together with productPrice and payPrice, filled only by doOrderSubmitLog for the
     * order-submit tracking event.
     */
    private double cutPrice;
    private double productPrice;
    private double payPrice;
    private StoreExposedTrackUtil trackUtil = new StoreExposedTrackUtil();

    private TextView mTvShopType;
    private TextView mTvStoreName;


    /**
     * Service type from the "type" extra, with 3 remapped to 7 by initIntentData; passed to
     * product detail, brief description and share content.
     */
    private int mServiceType;
    /**
     * 距离
     */
    private TextView mTvDistance, tv_shop_address, mTvBubbleComment;

    private RelativeLayout rl_tag_container;
    private FooterRecyclerView rvImages;
    /**
     * Capsule tabs from the detail response; sensorTabItemShow indexes into it by the positions
     * recorded in showTabs.
     */
    private List<StoreDetailBean.ShopTabListBean> mTabs;
    private StoreDetailBean.ShopImageBean shopImageBean;
    private SwitcherBubbleTextView switcherBubbleTextView;
    private LinearLayout mLlDial;
    private LinearLayout mLlStoreInfoRoot;
    private LinearLayout mLlGroupBuyRoot;
    /**
     * Vertical extents of the store info, group-buy, technician and service-case sections, filled
     * asynchronously by getAnchorHeight and set to 0 when a section is gone; scrollToClickedTab
     * and the scroll listener add them up into tab anchors.
     */
    private int mStoreInfoHeight;
    private int mGroupBuyHeight;
    private int mTechnicianHeight;
    private int mServiceCaseHeight;
    private HorizontalScrollView mHorizontalScrollView;
    private int technicianCount;
    private Order mOrder;
    /**
     * Current service tab type; starts from the "tabType" extra (empty when absent), is replaced
     * by the chosen tab in processTabList or by a capsule tap, and decides which request
     * refreshServiceProductList sends and how getRidOfList trims the list.
     */
    private String tabType;
    private TextView mTvWorkStatus, mTvWorkTime;
    private String pid;
    private String salesStrategyType;
    private BeautyAnnualCard annualCard;
    /**
     * True only while processClickTab handles a tapped tab; the scroll listener skips its
     * anchor-based tab selection while it is set, and processClickTab clears it right after
     * scrolling.
     */
    private boolean mClickTab;
    private PriviRaDetailModel mCarModel;
    private StoreDetailBean.ShopBaseInfoBean mStoreDetail;
    private RecyclerView serviceCapsule;
    /**
     * Full list for the current tab, kept so the "see more" action can swap the trimmed list for
     * all rows; onTabServiceList replaces it with its own list, and refreshServiceProductList and
     * processTabClick clear it in place.
     */
    private List<ServiceBaseItem> tabServiceList = new ArrayList<>();
    private View fillHeight;
    private LinearLayout commentAndServiceRoot;
    private StoreDetailServiceAdapter serviceAdapter;
    private ArrayList<StoreTechnician> mTechnicianList;
    private String beautyTopCategoryIds;
    private StoreDetailBean.ShopTabListBean tab;
    /**
     * Number of service rows shown before the "see more" row appears, not counting the beauty card
     * row and the beauty refund-tips row.
     */
    private static final int DEFAULT_DISPLAY_ITEM_COUNT = 5;
    /**
     * One-shot flag so the service-case pager exposure tracking is initialised once per screen,
     * however often the scroll passes the section.
     */
    private boolean hasInitExposedServiceCase = false;
    private List<BubbleData> mBubbleDataList = new ArrayList<>();
    /**
     * Bound to the scroll view and the group-buy list in initView and registered as a lifecycle
     * observer; refreshed after each list update and in onResume, and it uploads the previous
     * tab's exposure in refreshServiceProductList and the current one in onPause.
     */
    private ItemExposeOneTimeTracker itemTracker = new ItemExposeOneTimeTracker();
    /**
     * Text of the first detail of the label whose showPosition is 1; processStoreInfo uses its
     * length to place the type image and the bold span.
     */
    private String shopTypeName = "";
    private List<StoreDescTagBean> shopLabels;
    StoreDescTagDialog descDialog;
    private StoreBannerIndicator caseProductIndicator;
    private ViewPager caseProductPage;
    private LinearLayout caseProductRoot;
    /**
     * Either 0 or 1: whether the beauty list starts with the annual-card row, which is added to
     * the collapse threshold.
     */
    private int beautyCardCount = 0;
    private StoreDetailBean storeDetailBean;
    /**
     * The sticky tab bar is only made visible when this is true; processTab sets it from the
     * number of visible section tabs, and displayCommentList forces it true.
     */
    private boolean showTab = true;

    private TextView tvHeaderAddCarHint;
    private TextView tvOnlineCustomer;
    /**
     * Capsule positions that have been on screen, collected by onTabScrollChanged and reported as
     * tab exposures in onPause.
     */
    private final Set<Integer> showTabs = new HashSet<>();
    private PictureCommentManager commentManager;
    /**
     * Counts coupon requests for the life of the screen; onStart skips the loading dialog while it
     * equals 1, so only the first request runs without it.
     */
    private int mRequestCouponTimes = 0;
    private FrameLayout mFlHeaderRoot;
    private StoreCommonPresenter mStoreCommonPresenterImpl;
    /**
     * Coupon data kept from onCouponData; showBeautyOrderFragment reorders its list in place
     * before passing it to the order sheet.
     */
    private StoreCouponData mPromotionCouponList;

    /**
     * Only a failed coupon request is handled beyond dismissing the loading dialog: the coupon is
     * cleared and the purchase continues through clickToBuyNow with the product kept in
     * mStoreBeautify.
     */
    @Override
    public void onFailed(int which) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (WHAT_REQUEST_COUPON == which) {
            mCoupon = null;
            showToast("网络异常，请稍后重试");
            clickToBuyNow(mCoupon, mStoreBeautify);
        }
    }


    /**
     * An empty order id only dismisses the loading dialog; a non-empty one leaves the screen for
     * payment via processCommitOrderListener.
     */
    @Override
    public void onNewCommitOrder(String orderId) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(orderId)) {
            processCommitOrderListener(orderId);
        }
    }

    /**
     * Shows the status label only for a non-empty description other than "营业中"; for example "暂停营业"
     * is shown, while an open store or a missing base info hides the label.
     */
    public void displayWorkStatus(@NonNull StoreDetailBean data) {
        StoreDetailBean.ShopBaseInfoBean shopBaseInfo = data.getShopBaseInfo();
        if (shopBaseInfo != null && !TextUtils.isEmpty(shopBaseInfo.getBusinessStatusDesc()) && !TextUtils.equals("营业中", shopBaseInfo.getBusinessStatusDesc())) {
            mTvWorkStatus.setVisibility(View.VISIBLE);
            mTvWorkStatus.setText(shopBaseInfo.getBusinessStatusDesc());
        } else {
            mTvWorkStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Treats response codes 10000 and 1 as success, but only a non-empty order id moves on to the
     * pay screen; every other case toasts the server message, or a fixed failure text when the
     * message is empty.
     */
    @Override
    public void onCreateTireOrder(boolean success, Response<StoreTireOrderData> response) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (null == response) {
            Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
        } else {
            if (response.getCode() == 10000 || response.getCode() == 1) {
                StoreTireOrderData data = response.getData();
                if (data == null) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getOrderId())) {
                        processCommitTireOrderListener(data.getOrderId());
                    } else {
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(response.getMessage())) {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds the rows for one service tab from the response, trims them to the collapsed size when
     * needed, appends the configured tip rows and hands the result to the service adapter.
     */
    @Override
    public void onTabServiceList(String tabType, StoreDetailServiceBean serviceBean) {
        // Hides the loading dialog that refreshServiceProductList showed before requesting this
        // list.
        showLoadingDialog(false);
        List<ServiceBaseItem> serviceList = new ArrayList<>();
        // A null response leaves the adapter empty and returns before the anchors are re-measured
        // and the exposure tracker is refreshed.
        if (serviceBean == null) {
            serviceAdapter.setEmptyData();
            return;
        }
        boolean isEmpty = false;
        // Reset on every response so a card row from an earlier beauty response does not shift the
        // threshold for another tab.
        beautyCardCount = 0;
        switch (tabType) {
            // Beauty lists start with one card row wrapping all annual cards, then a refund-tips
            // row built from the label list, then the items; the tips row is the extra 1 the
            // collapse threshold adds for "beauty".
            case "beauty":
                if (null != serviceBean.getBeautyCardList() && !serviceBean.getBeautyCardList().isEmpty()) {
                    serviceList.add(new StoreDetailServiceBeautyCardBean(serviceBean.getBeautyCardList()));
                    beautyCardCount = 1;
                }
                if (null != serviceBean.getBeautyItem() && !serviceBean.getBeautyItem().isEmpty()) {
                    serviceList.add(new RefundTips(serviceBean.getShopLabelList()));
                    serviceList.addAll(serviceBean.getBeautyItem());
                }
                break;
            case "maint":
                if (null != serviceBean.getDynamicPackages() && !serviceBean.getDynamicPackages().isEmpty()) {
                    serviceList.addAll(serviceBean.getDynamicPackages());
                }
                break;
            case "other":
                if (null != serviceBean.getBeautyItem() && !serviceBean.getBeautyItem().isEmpty()) {
                    serviceList.addAll(serviceBean.getBeautyItem());
                }
                break;
            // Mixed tabs such as "activity" or "tire" carry typed entries; each entry adds its
            // payload for its type, a maintenance item wins over a maintenance package, and
            // entries with an unknown type or no payload are skipped.
            default:
                if (serviceBean.getTabItemList() == null || serviceBean.getTabItemList().isEmpty()) {
                    break;
                }
                for (StoreDetailServiceBean.TabItemListBean itemListBean : serviceBean.getTabItemList()) {
                    if (TextUtils.equals(itemListBean.getType(), "beauty") && null != itemListBean.getBeautyItem()) {
                        serviceList.add(itemListBean.getBeautyItem());
                    } else if (TextUtils.equals(itemListBean.getType(), "maint") && null != itemListBean.getMaintenanceItem()) {
                        serviceList.add(itemListBean.getMaintenanceItem());
                    } else if (TextUtils.equals(itemListBean.getType(), "maint") && null != itemListBean.getMaintPackageItem()) {
                        serviceList.add(itemListBean.getMaintPackageItem());
                    } else if (TextUtils.equals(itemListBean.getType(), "tire") && null != itemListBean.getTireItem()) {
                        serviceList.add(itemListBean.getTireItem());
                    }
                }
                break;
        }
        // Example for "beauty" with a card and 8 items: the list holds 1 + 1 + 8 = 10 rows against
        // a threshold of 5 + 1 + 1 = 7, so the label reads 3 more services and isEmpty turns true,
        // which here means the list is trimmed.
        if (!serviceList.isEmpty()) {
            tabServiceList = serviceList;
            if (TextUtils.equals(tabType, "activity") || TextUtils.equals(tabType, "beauty") || TextUtils.equals(tabType, "tire") || TextUtils.equals(tabType, "other")) {
                int currentTabListSize = serviceList.size() - DEFAULT_DISPLAY_ITEM_COUNT - beautyCardCount - (TextUtils.equals(tabType, "beauty") ? 1 : 0);
                if (serviceList.size() > (DEFAULT_DISPLAY_ITEM_COUNT + beautyCardCount + (TextUtils.equals(tabType, "beauty") ? 1 : 0))) {
                    mLlSeeAllGroupBuy.setVisibility(View.VISIBLE);
                    mTVRecyclerViewGroupBuy.setText("查看更多服务(" + currentTabListSize + ")");
                    isEmpty = true;
                } else {
                    mLlSeeAllGroupBuy.setVisibility(View.GONE);
                }
            }
        }
        // Captures whether any real rows exist before tip rows are appended, so the text tip can
        // tell the adapter the tab itself was empty.
        boolean tempEmpty = serviceList.isEmpty();
        // An image without a jump URL becomes a plain row of view type 4, an image with one
        // becomes a banner row of type 6, and a non-empty text tip becomes a row of type 5
        // appended after them.
        if (serviceBean.getTabTips() != null) {
            if (!TextUtils.isEmpty(serviceBean.getTabTips().getImageUrl())) {
                if (TextUtils.isEmpty(serviceBean.getTabTips().getJumpImageUrl())) {
                    ServiceBaseItem emptyTips = new ServiceBaseItem() {
                        @Override
                        public int getItemViewType() {
                            return 4;
                        }
                    };
                    serviceList.add(emptyTips);
                } else {
                    //追加门店配置空数据显示的底部banner
                    TabTips emptyTips = new TabTips();
                    emptyTips.setRefer(tabType);
                    emptyTips.setItemViewType(6);
                    emptyTips.setImageUrl(serviceBean.getTabTips().getImageUrl());
                    emptyTips.setJumpImageUrl(serviceBean.getTabTips().getJumpImageUrl());
                    serviceList.add(emptyTips);
                }
            }
            //追加门店配置空数据显示的底部的提示信息
            TabTips tabTips = new TabTips();
            if (!TextUtils.isEmpty(serviceBean.getTabTips().getTips())) {
                tabTips.setJumpText(serviceBean.getTabTips().getJumpText());
                tabTips.setTips(serviceBean.getTabTips().getTips());
                tabTips.setJumpUrl(serviceBean.getTabTips().getJumpUrl());
                tabTips.setRefer(tabType);
                tabTips.setItemViewType(5);
                tabTips.setEmpty(tempEmpty);
                serviceList.add(tabTips);
            }
        }
        // When trimming applies, getRidOfList keeps only the first rows, so tip rows appended at
        // the end stay hidden until "see more" shows the full tabServiceList.
        if (serviceList.isEmpty()) {
            serviceAdapter.setEmptyData();
        } else {
            serviceAdapter.setData(isEmpty ? getRidOfList(serviceList) : serviceList);
        }

        // The list height changed, so the section anchors used by tab scrolling are re-measured.
        getAnchorHeight();
        itemTracker.refreshPage();
    }

    @Override
    public void onTabTips(String jumpUrl) {
        RouterUtil.open(this, jumpUrl);
        sensorTabTipsClick(jumpUrl);
    }


    /**
     * Returns a subList view backed by the given list rather than a copy. Example: for "beauty"
     * with one card the cut is 1 + 5 + 1 = 7 rows; for other tabs without a card it is 5.
     */
    private List<ServiceBaseItem> getRidOfList(List<ServiceBaseItem> serviceList) {
        int offset;
        if (TextUtils.equals(tabType, "beauty")) {
            offset = beautyCardCount + DEFAULT_DISPLAY_ITEM_COUNT + 1;
        } else {
            offset = beautyCardCount + DEFAULT_DISPLAY_ITEM_COUNT;
        }
        if (serviceList.size() > offset) {
            return serviceList.subList(0, offset);
        }
        return serviceList;
    }

    /**
     * Builds the single-entry goods list for the tire order screen, or returns null when there is
     * no tire info. The price comes from the price entry whose buyNum equals the ordered number
     * and whose take price parses to zero or more; later matches overwrite earlier ones. A pid
     * such as "123|456" splits into product 123 and variant 456.
     */
    private List<GoodsInfo> getGoodsList(StoreTireDetailBean tireInfo, int number) {
        List<GoodsInfo> tireList = new ArrayList<>();
        if (tireInfo == null) {
            return null;
        }
        GoodsInfo tire = new GoodsInfo();
        tire.setOrderTitle(tireInfo.getDisplayName());
        tire.setOrderNum(number + "");
        if (tireInfo.getPriceInfos() != null && tireInfo.getPriceInfos().getPriceInfoX() != null && !tireInfo.getPriceInfos().getPriceInfoX().isEmpty()) {
            for (StoreTireDetailBean.PriceInfosBean.PriceInfoBean priceInfo : tireInfo.getPriceInfos().getPriceInfoX()) {
                if (priceInfo.getBuyNum() == number) {
                    if (CarTextUtils.parseDoubleSafe(priceInfo.getTakePrice()) >= 0) {
                        tire.setOrderPrice(priceInfo.getTakePrice() + "");
                    }
                }
            }
        }
        String[] pidAndVid = tireInfo.getPid().split("\\|");
        if (pidAndVid.length != 0) {
            tire.setProductID(pidAndVid[0]);
            if (pidAndVid.length >= 2) {
                tire.setVariantID(pidAndVid[1]);
            }
        }
        tire.setProduteImg(tireInfo.getProductImage());
        tire.setActivityId(CarTextUtils.emptyIfBlank(tireInfo.getActivityId()));
        tireList.add(tire);
        return tireList;
    }

    /**
     * Hides the placeholder, shows the upper layer and, over 300 ms, fades it in while sliding the
     * back, share and video buttons back to their layout position; this undoes the offsets
     * hideAnimation applied.
     */
    private void showAnimation() {
        mViewColorBlock.setVisibility(View.GONE);
        mFlActivityRoot.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mFlActivityRoot, View.ALPHA, 1),
                ObjectAnimator.ofFloat(mTvBackCollapse, View.TRANSLATION_X, 0),
                ObjectAnimator.ofFloat(mIvShareCollapse, View.TRANSLATION_X, 0),
                ObjectAnimator.ofFloat(mRlVideoDetail, View.TRANSLATION_X, 0)
        );
        animatorSet.setDuration(300).start();
        animatorSet.addListener(new ShowAnimatorListener(false, mFlActivityRoot));
    }

    /**
     * Runs at the end of initView with zero duration, so the back, share and video buttons start
     * shifted right by their measured width plus 16dp and the upper layer starts transparent and
     * gone, ready for showAnimation.
     */
    private void hideAnimation() {
        mFlActivityRoot.setVisibility(View.GONE);
        int screenWidth = DensityUtil2.dp2px(getApplicationContext(), 16F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mFlActivityRoot, View.ALPHA, 0),
                ObjectAnimator.ofFloat(mTvBackCollapse, View.TRANSLATION_X, mTvBackCollapse.getMeasuredWidth() + screenWidth),
                ObjectAnimator.ofFloat(mIvShareCollapse, View.TRANSLATION_X, mIvShareCollapse.getMeasuredWidth() + screenWidth),
                ObjectAnimator.ofFloat(mRlVideoDetail, View.TRANSLATION_X, mRlVideoDetail.getMeasuredWidth() + screenWidth)
        );
        animatorSet.setDuration(0).start();
    }

    @Override
    public void onStoreDetailData(StoreDetailBean bean) {
        // Runs even for a null bean, so the upper layer still appears when the detail request
        // yields nothing.
        showAnimation();
        if (null != bean) {
            storeDetailBean = bean;
            mStoreDetail = bean.getShopBaseInfo();
            shopImageBean = bean.getShopImage();
            mTabs = bean.getShopTabList();
            // 门店背景图片
            processBackgroundImageList(bean.getShopImage());
            processStoreLabelList(bean.getShopLabelList());
            processStoreInfo(storeDetailBean);
            // 添加/更新车辆信息
            setCarInfoText();
            processCommentAndOrderAccount(bean);
            // 门店视频
            processStoreMedia(bean.getShopMultimedia());
            processTabList();
            processTab();
            // 处理空白View
            processEmptyView();
            displayWorkStatus(storeDetailBean);
        }
        getAnchorHeight();
    }


    /**
     * 处理要不要显示空View
     * 服务项目/ 门店评论， 两个模块的显示情况来显示空View
     */
    private void processEmptyView() {
        // Either visible group-buy or comment section keeps the scroll content; with both gone
        // only the empty view is shown.
        if (mLlGroupBuyRoot.getVisibility() == View.VISIBLE || mLlCommentRoot.getVisibility() == View.VISIBLE) {
            mNestedScrollView.setVisibility(View.VISIBLE);
            mViewDefaultEmpty.setVisibility(View.GONE);
        } else {
            mNestedScrollView.setVisibility(View.GONE);
            mViewDefaultEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list leaves the comment section as it is; a non-null one is first enriched off the
     * main thread by transformVideoImage.
     */
    @Override
    public void onStoreDetailCommentData(List<StoreComment> comments) {
        if (null != comments) {
            transformVideoImage(comments);
        }
    }

    @Override
    public void onStoreBriefData(ShopInfoData shopInfoData) {

    }

    @Override
    public void onCouponData(final StoreCouponData couponData) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (null == couponData || null == couponData.getCouponList() || couponData.getCouponList().isEmpty()) {
            if (null == couponData) {
                showToast("网络异常，请稍后重试 ");
            } else {
                clickToBuyNow(null, mStoreBeautify);
            }
        } else {
            mPromotionCouponList = couponData;
            if (checkOrderState()) {
                showBeautyOrderFragment(mStoreBeautify, annualCard);
            }
        }
    }

    /**
     * Packs product, store, coupons and annual card into the BeautyOrderFragment arguments;
     * mPromotionCouponList must already be set by onCouponData.
     */
    private void showBeautyOrderFragment(BeautyItem.ProductBean bean, BeautyAnnualCard card) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("productsEntity", bean);
        bundle.putSerializable("shopEntity", mStoreDetail);
        StoreCoupon selectedCoupon = null;
        // Looks for the coupon whose code equals the product's proofId; if several match, the last
        // one wins.
        for (StoreCoupon coupon : mPromotionCouponList.getCouponList()) {
            if (TextUtils.equals(coupon.getCode(), bean.getProofId())) {
                selectedCoupon = coupon;
            }
        }
        // 与商品匹配的优惠券排到第一位
        if (selectedCoupon != null) {
            // Moves the match to the front in place, so [A, B, C] with C matching becomes [C, A,
            // B] in the stored coupon data as well.
            mPromotionCouponList.getCouponList().remove(selectedCoupon);
            mPromotionCouponList.getCouponList().add(0, selectedCoupon);
        }
        bundle.putSerializable("storeCouponData", mPromotionCouponList);
        bundle.putSerializable("beautyAnnualCard", card);
        BeautyOrderFragment.newInstance(bundle).show(getSupportFragmentManager());
    }


    @Override
    public void onOtherCommentSuccess(StoreOtherCommentData data) {
    }

    @Override
    public void onShopStatics(List<EvaluationBean> data) {
    }


    @Override
    public void onStoreDetailPhone(String data) {
        mStorePhoneNo = getCodeForRSA(data, keyLength);
        if (TextUtils.isEmpty(mStorePhoneNo)) {
            mStorePhoneNo = "4000000000";
        }
        callShopService();
    }

    /**
     * Decodes the payload with CipherHelper.decode, decrypts it with the static key and validKey,
     * and reads the bytes as UTF-8; any exception is printed and the empty default is returned.
     */
    private String getCodeForRSA(String data, int validKey) {
        String code = "";
        RsaCipher cipher = RsaCipher.getInstance();
        try {
            if (TextUtils.isEmpty(phoneKey)) {
                return "";
            }
            cipher.setKey(phoneKey);
            byte[] encrypt = cipher.decrypt(CipherHelper.decode(data), validKey);
            code = new String(encrypt, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Created on first use and reused for every coupon, booking and order request from this
     * screen.
     */
    private StoreCommonPresenter getStoreCommonPresenterImpl() {
        if (null == mStoreCommonPresenterImpl) {
            mStoreCommonPresenterImpl = new StoreCommonPresenter(this);
        }
        return mStoreCommonPresenterImpl;
    }

    // The in-tree StoreDetailPresenter (StoreDetailActions) names its requests differently from this screen's
    // old get* calls; each call uses the member with the same parameters, which reaches the matching repository request.
    private StoreDetailPresenter getStoreDetailPresenterImpl() {
        if (null == mStoreDetailPresenterImpl) {
            mStoreDetailPresenterImpl = new StoreDetailPresenter(this);
        }
        return mStoreDetailPresenterImpl;
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean data) {

    }


    @Override
    public void onStart(int which) {
        if (!isFinishing()) {
            if ((WHAT_REQUEST_COUPON == which && 1 != mRequestCouponTimes) || which == WHAT_REQUEST_COMMIT_ORDER || which == WHAT_REQUEST_TIRE_DETAIL) {
                if (null != mLoadingDialog) {
                    mLoadingDialog.show();
                }
            }
        }

    }

    /**
     * 根据门店核销条件判断门店订单是否可以购买
     *
     * @return true/false
     */
    private boolean checkOrderState() {
        // Blocks orders when there is no store yet, when the store is suspended while the config's
        // order flag is "0", or when businessStatus is 1, the status the toast calls a new store;
        // clickToBuyNow and onCommitTireServeOrder repeat the same checks inline.
        if (null == mStoreDetail) {
            return false;
        }
        if (ConfigHolder.KefuConfig != null && mStoreDetail.isSuspend() && "0".equals(ConfigHolder.KefuConfig.getMeirongorder())) {
            NotifyMsgHelper.showToastText(this, "暂停营业期间不可下单，敬请谅解", false);
            return false;
        }
        if (1 == mStoreDetail.getBusinessStatus()) {
            NotifyMsgHelper.showToastText(this, "新店近期开业,暂不支持下单,敬请关注...", false);
            return false;
        }
        return true;
    }

    @Override
    public void onCommitOrder(StoreOrderData orderDataArrayList) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (null != orderDataArrayList) {
            StoreOrder orderList = orderDataArrayList.getStoreOrder();
            if (null != orderList) {
                OrderInfo orderInfo = orderList.getOrderInfo();
                if (null != orderInfo && !TextUtils.isEmpty(orderInfo.getOrderId())) {
                    processCommitOrderListener(orderInfo.getOrderId());
                }
            }
        }
    }

    /**
     * 美容业务跳转商品详情
     *
     * @param productsEntity
     */
    private void jumpToProductDetail(BeautyItem.ProductBean productsEntity) {
        // Login comes first; without a car the add-car flow starts with request code 10002, whose
        // onActivityResult branch reloads the page, and only with both does the product detail
        // open.
        if (needLogin()) {
            Intent intentLogin = new Intent(this, LoginActivity.class);
            intentLogin.putExtra("intoType", "StoreDetail");
            startActivityForResult(intentLogin, REQUEST_CODE_FOR_PRODUCT_LOGIN);
        } else {
            if (null == mCarModel) {
                ModelsManager.getInstance().addCarWithSource(this, "/shop", 5, 10002);
            } else {
                Intent intent = new Intent(this, StoreProductDetailActivity.class);
                String salesStrategyType = productsEntity.getSalesStrategyType();
                intent.putExtra("activityId", productsEntity.getActivityId());
                intent.putExtra("shopId", mShopId);
                intent.putExtra("type", salesStrategyType);
                intent.putExtra("serviceType", mServiceType);
                intent.putExtra("pid", productsEntity.getPid());
                intent.putExtra("PromotionCode", productsEntity.getProofId());
                startActivity(intent);
            }
        }
    }


    /**
     * The goods list travels in a map under the key "Goods", and the shop id is left out when it
     * is empty or the literal text "null".
     */
    private void jumpToOrderConfirmUI(StoreTireDetailBean tireDetailData, List<GoodsInfo> goodsInfos) {
        Intent intent = new Intent(this, OrderConfirmUI.class);
        HashMap<String, List<GoodsInfo>> goodList = new HashMap<>();
        goodList.put("Goods", goodsInfos);
        intent.putExtra("Goods", goodList);
        intent.putExtra("orderType", "Tires");
        intent.putExtra("activityId", tireDetailData.getActivityId());
        String[] pidAndVid = tireDetailData.getPid().split("\\|");
        if (pidAndVid.length != 0) {
            intent.putExtra("TirePid", pidAndVid[0]);
            if (pidAndVid.length >= 2) {
                intent.putExtra("TireVid", pidAndVid[1]);
            }
        }
        if (null != mCarModel) {
            intent.putExtra("carVid", mCarModel.getVehicleID());
        }
        if (!TextUtils.isEmpty(mShopId) && !TextUtils.equals("null", mShopId)) {
            intent.putExtra("shopId", mShopId);
        }
        startActivity(intent);
        overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil2.setStatusBar(this);
        initView();
        getCarData(getIntent());
        initIntentData();
        initRsaKey();
        initData();
        initTechnicianList();
        initListener();
    }

    /**
     * 初始化加密rsa
     */
    private void initRsaKey() {
        // Reads the key text from the asset named by rsaFile into the static phoneKey used for
        // phone decryption.
        phoneKey = AssetUtil.readFile(rsaFile, TuHuApplication.getInstance().getAssets());
    }

    /**
     * @param coupon 优惠券数据
     * @param bean   美容详情数据
     */
    public void clickToBuyNow(StoreCoupon coupon, BeautyItem.ProductBean bean) {
        this.mStoreBeautify = bean;
        this.mCoupon = coupon;
        if (null == mStoreDetail) {
            return;
        }
        if (ConfigHolder.KefuConfig != null && mStoreDetail.isSuspend() && "0".equals(ConfigHolder.KefuConfig.getMeirongorder())) {
            NotifyMsgHelper.showToastText(this, "暂停营业期间不可下单，敬请谅解", false);
            return;
        }
        if (1 == mStoreDetail.getBusinessStatus()) {
            NotifyMsgHelper.showToastText(this, "新店近期开业,暂不支持下单,敬请关注...", false);
            return;
        }
        // This login start does not wait for a result, so the purchase is not resumed
        // automatically after logging in.
        if (needLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // A coupon with a positive limit needs the store within that many units of the current
        // position; an unparsable distance, such as an empty one before location is known, throws
        // and also lands in the out-of-range dialog.
        if (null != mCoupon) {
            //有优惠码
            try {
                double mileage = mCoupon.getLimitDistance();
                if (mileage > 0) {
                    double distance = Double.parseDouble(DistanceUtil2.getDistanceToCurrent(mStoreDetail.getLatitude(), mStoreDetail.getLongitude()));
                    if (distance <= mileage) {
                        processCommitOrder(true);
                    } else {
                        showDistanceOutOfRangeDialog();
                    }
                } else {
                    processCommitOrder(true);
                }
            } catch (Exception e) {
                showDistanceOutOfRangeDialog();
                e.getMessage();
            }
        } else {
            processCommitOrder(true);
        }
    }

    @Override
    protected void commitOrder() {
        processCommitOrder(true);
    }


    @Override
    protected void clickBuy() {
        log("去结算");
    }

    @Override
    protected void clickCoupon() {

    }

    @Override
    protected void clickOnlineServe() {
        log("客服咨询");
        if (needLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            KeFuHelper.getInstance().setVehicleId(
                            null == mCarModel ? "" : mCarModel
                                    .getVehicleID())
                    .setEntryType("1").setSourceType("8")
                    .setPageUrl("/shop")
                    .setSourceText("门店详情")
                    .start(this);
            EventTracker.getInstance().track("toolbar_cs_btn", new JSONObject());
        }
    }

    /**
     * Confirmation shown for products with categoryId 0; confirming claims the coupon with mCoupon
     * and mStoreBeautify as stored by clickToBuyNow, not with the parameter.
     */
    private void showBeautifyServiceDialog(BeautyItem.ProductBean productsEntity) {
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyleBottomtishi);
        dialog.setContentView(R.layout.mr_service_dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView mSYes = dialog.findViewById(R.id.s_yes);
        TextView mTishi = dialog.findViewById(R.id.mr_tishi);
        mTishi.setText("请确认完成“" + productsEntity.getProductName() + "”");
        mSYes.setOnClickListener(v -> {
            dialog.dismiss();
            getStoreCommonPresenterImpl().claimCoupon(this, WHAT_REQUEST_COMMIT_ORDER, mShopId, mCoupon, mStoreBeautify);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView mSNo = dialog.findViewById(R.id.s_no);
        mSNo.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
    }


    @Override
    public void onCarInfo(PriviRaDetailModel priviRaDetailModel) {
        if (null != priviRaDetailModel) {
            ModelsManager.getInstance().updateDefaultCar(priviRaDetailModel);
            mCarModel = priviRaDetailModel;
            setCarInfoText();
            refreshServiceProductList(tab);
            getStoreDetailPresenterImpl().loadCarInfo(this, mCarModel, mShopId);
        }

    }

    @Override
    public void onDescTagList(List<StoreDescTagBean> shopLabels) {
        if (Util.isContextUnusable(this)) {
            return;
        }
        this.shopLabels = new ArrayList<>();
        this.shopLabels.addAll(shopLabels);
        descDialog = new StoreDescTagDialog(this);
        descDialog.show();
        descDialog.setTagList(this.shopLabels);
    }

    @Override
    public void onClickBeautyBuy(BeautyItem.ProductBean mStoreBeautify, BeautyAnnualCard annualCard, int index) {
        sensorBeautyServiceClick(mStoreBeautify, annualCard, "抢购", index);
        if (mStoreBeautify.isBookable()) {
            if (needLogin()) {
                Intent intentLogin = new Intent(this, LoginActivity.class);
                intentLogin.putExtra("intoType", "StoreDetail");
                startActivityForResult(intentLogin, REQUEST_CODE_FOR_PRODUCT_LOGIN);
            } else {
                jump2BeautyOrderConfirm(mStoreBeautify.getPid(), mShopId, mStoreBeautify.getProofId(), mStoreBeautify.getActivityId(), mStoreBeautify.getSalesStrategyType());
            }
        } else {
            StoresDetailActivityV1.this.mStoreBeautify = mStoreBeautify;
            StoresDetailActivityV1.this.annualCard = annualCard;
            getCouponData(mStoreBeautify);
        }
    }

    /**
     * 查询优惠券
     */
    private void getCouponData(BeautyItem.ProductBean mStoreBeautify) {
        if (needLogin()) {
            Intent intentLogin = new Intent(this, LoginActivity.class);
            intentLogin.putExtra("intoType", "StoreDetail");
            startActivityForResult(intentLogin, REQUEST_CODE_FOR_PRODUCT_LOGIN);
        } else {
            mRequestCouponTimes++;
            getStoreCommonPresenterImpl().bookProduct(this, WHAT_REQUEST_COUPON, mShopId, mStoreBeautify);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10002 and 10009 come from the add-car and change-car flows; a result without
        // extras returns early and keeps the current car.
        if ((10002 == requestCode || 10009 == requestCode) && RESULT_OK == resultCode) {
            if (null == data || null == data.getExtras()) {
                return;
            }
            // An extra without a usable car falls back to the manager's current car before the
            // page reloads.
            mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (null == mCarModel) {
                mCarModel = ModelsManager.getInstance().getCurrentCar();
            }
            setCarInfoText();
            refreshServiceProductList(tab);
            getStoreDetailPresenterImpl().loadCarInfo(this, mCarModel, mShopId);
            getBubbleDataList();
        } else if (REQUEST_CODE_FOR_LOGIN == requestCode) {
            if (null != data) {
                if (data.hasExtra("isLoginSuccess")) {
                    if (data.getBooleanExtra("isLoginSuccess", false)) {
                        getCarData(data);
                        setCarInfoText();

                        if (null == mCarModel) {
                            getStoreDetailPresenterImpl().loadTireList(this, WHAT_REQUEST_GET_CAR);
                        } else {
                            refreshServiceProductList(tab);
                            getStoreDetailPresenterImpl().loadCarInfo(this, mCarModel, mShopId);
                        }
                    } else {
                        NotifyMsgHelper.showToastText(this, "先登录再购买", false);
                    }
                } else {
                    NotifyMsgHelper.showToastText(this, "先登录再购买", false);
                }
            } else {
                NotifyMsgHelper.showToastText(this, "先登录再购买", false);
            }
            getBubbleDataList();
        } else if (REQUEST_CODE_FOR_PRODUCT_LOGIN == requestCode) {
            if (null != data && data.hasExtra("isLoginSuccess") && data.getBooleanExtra("isLoginSuccess", false)) {
                getCarData(data);
                setCarInfoText();
                refreshServiceProductList(tab);
            }
            getStoreDetailPresenterImpl().loadCarInfo(this, mCarModel, mShopId);
            getBubbleDataList();
        } else if (REQUEST_TIRE_SIZE == requestCode) {
            getCarData(data);
            addPeltaVik();
            getStoreDetailPresenterImpl().loadCarInfo(this, mCarModel, mShopId);
            getBubbleDataList();
        }
    }


    /**
     * 获取当前车辆信息
     *
     * @param data Intent数据
     */
    private void getCarData(Intent data) {
        // Falls back to the manager's current car for a null intent, a missing "car" extra or a
        // null car in it.
        if (null == data) {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        } else if (data.hasExtra("car")) {
            mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (null == mCarModel) {
                mCarModel = ModelsManager.getInstance().getCurrentCar();
            }
        } else {
            mCarModel = ModelsManager.getInstance().getCurrentCar();
        }
    }

    /**
     * 填报规格
     */
    private void addPeltaVik() {
        // Without a car nothing opens; otherwise the tire size chooser starts for the current car
        // with request code 10002.
        if (mCarModel == null) {
            return;
        }
        Intent intent = new Intent(this, ChooseTyreTypeActivity.class);
        intent.putExtra("car", mCarModel);
        intent.putExtra("brand", mCarModel.getBrand());
        intent.putExtra("intoType", "tire_size");
        startActivityForResult(intent, 10002);
    }

    /**
     * 获取气泡数据
     */
    private void getBubbleDataList() {
        getStoreDetailPresenterImpl().loadBubbles(this, mShopId, mCarModel);
    }

    @Override
    public void onBubbleDataList(List<BubbleData> dataList) {
        mBubbleDataList = dataList;
        switcherBubbleTextView.setDataList(mBubbleDataList);
    }

    /**
     * 跳转至门店简介页面
     */
    private void jumpToStoreBriefDesc(int type, int serviceType) {
        // Ignores fast repeated taps; type and serviceType become the currentItem and serviceType
        // extras, and nothing opens before the store detail has loaded.
        if (StringUtils.isFastClick()) {
            return;
        }
        if (null != mStoreDetail) {
            Intent intent = new Intent(this, StoreBriefDescActivity.class);
            intent.putExtra("shopDetail", storeDetailBean);
            intent.putExtra("TechnicianList", mTechnicianList);
            intent.putExtra("TechnicianCount", technicianCount);
            intent.putExtra("currentItem", type);
            intent.putExtra("serviceType", serviceType);
            intent.putExtra("order", mOrder);
            intent.putExtra("isShopList", false);
            intent.putExtra("ifFromSilun", ifFromSilun);

            startActivity(intent);
        }
    }


    private void processTab() {
        // Highlights the first visible tab among group-buy and comments; technician and
        // service-case tabs are not counted here.
        int visibleCount = 0;
        if (mRlTabGroupBuy.getVisibility() == View.VISIBLE) {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#DF3448"));
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabGroupBuy.setVisibility(View.VISIBLE);
            visibleCount++;
        }
        if (mRlTabComments.getVisibility() == View.VISIBLE) {
            if (visibleCount == 0) {
                mTvTabComments.setTextColor(Color.parseColor("#DF3448"));
                mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mViewTabComments.setVisibility(View.VISIBLE);
            }
            visibleCount++;
        }
        /*有两个模块以上才显示头Tab*/
        showTab = (visibleCount > 1);
    }

    private void processClickTab(boolean mClickTab, int id) {
        // The selected tab gets 20sp bold dark text and a visible underline; the others get 16sp
        // normal grey text and an invisible underline, which keeps their layout space.
        this.mClickTab = mClickTab;
        if (id == R.id.rl_activity_store_detail_tab_group_buy) {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#050912"));
            mTvTabGroupBuy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabGroupBuy.setVisibility(View.VISIBLE);
        } else {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#4B5466"));
            mTvTabGroupBuy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabGroupBuy.setVisibility(View.INVISIBLE);
        }

        if (id == R.id.rl_activity_store_detail_tab_technician) {
            mTvTabTechnician.setTextColor(Color.parseColor("#050912"));
            mTvTabTechnician.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mTvTabTechnician.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabTechnician.setVisibility(View.VISIBLE);
        } else {
            mTvTabTechnician.setTextColor(Color.parseColor("#4B5466"));
            mTvTabTechnician.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvTabTechnician.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabTechnician.setVisibility(View.INVISIBLE);
        }

        if (id == R.id.rl_activity_store_detail_tab_service_case) {
            mTvTabServiceCase.setTextColor(Color.parseColor("#050912"));
            mTvTabServiceCase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mTvTabServiceCase.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabServiceCase.setVisibility(View.VISIBLE);
        } else {
            mTvTabServiceCase.setTextColor(Color.parseColor("#4B5466"));
            mTvTabServiceCase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvTabServiceCase.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabServiceCase.setVisibility(View.INVISIBLE);
        }

        if (id == R.id.rl_activity_store_detail_tab_comments) {
            mTvTabComments.setTextColor(Color.parseColor("#050912"));
            mTvTabComments.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabComments.setVisibility(View.VISIBLE);
        } else {
            mTvTabComments.setTextColor(Color.parseColor("#4B5466"));
            mTvTabComments.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabComments.setVisibility(View.INVISIBLE);
        }
        /* 如果点击了头-Bar的TAB，则滚动至对应盒子 */
        if (this.mClickTab) {
            scrollToClickedTab(id);
            this.mClickTab = false;
        }
    }

    /**
     * 滚动至具体Tab
     *
     * @param id
     */
    private void scrollToClickedTab(int id) {
        // Anchors are cumulative: the group-buy anchor is the store info height minus the 44dp
        // title bar, clamped at 0, and each later anchor adds the previous section height plus an
        // 8dp gap only when that height is positive. Example at density 3: info 900 gives 768;
        // group-buy 1200 gives 768 + 1200 + 24 = 1992; no technicians keeps 1992; cases 600 give
        // 2616.
        int mStoreCommentsHeight = Math.max(0, mStoreInfoHeight - DensityUtil2.dp2px(this, 44F));

        int mTechniciansHeight = mStoreCommentsHeight + mGroupBuyHeight;
        if (mGroupBuyHeight > 0) {
            mTechniciansHeight += DensityUtil2.dp2px(this, 8F);
        }

        int mServiceCasesHeight = mTechniciansHeight + mTechnicianHeight;
        if (mTechnicianHeight > 0) {
            mServiceCasesHeight += DensityUtil2.dp2px(this, 8F);
        }

        int mCommentHeight = mServiceCasesHeight + mServiceCaseHeight;
        if (mServiceCaseHeight > 0) {
            mCommentHeight += DensityUtil2.dp2px(this, 8F);
        }
        if (id == R.id.rl_activity_store_detail_tab_group_buy) {
            mNestedScrollView.scrollTo(0, mStoreCommentsHeight);
        } else if (id == R.id.rl_activity_store_detail_tab_technician) {
            mNestedScrollView.scrollTo(0, mTechniciansHeight);
        } else if (id == R.id.rl_activity_store_detail_tab_service_case) {
            mNestedScrollView.scrollTo(0, mServiceCasesHeight);
        } else if (id == R.id.rl_activity_store_detail_tab_comments) {
            mNestedScrollView.scrollTo(0, mCommentHeight);
        }
    }

    @Override
    public void supplementCar() {
        if (mCarModel == null) {
            ModelsManager.getInstance().addCarWithSource(this, "/shop", 2, 3);
            return;
        }
        addPeltaVik();
    }

    protected void clickForShare() {
        // Sharing needs loaded store data and at least one header image; the first image serves
        // both as the product image and as the share picture.
        if (null != mStoreDetail) {
            List<String> images = shopImageBean.getHeaderImages();
            ShareParams shareParams = new ShareParams();
            if (null != images && !images.isEmpty()) {
                shareParams.setType(10);
                shareParams.setShareListener((pid, actionId) -> {
                });
                shareParams.setCurrentActivity("StoresDetailActivity");
                shareParams.setPreviousActivity(PreviousClassName);
                shareParams.setRequestCodeForSina(6);
                shareParams.setCurrentActivityClass(this.getClass());

                // 分享商品
                ProductInfo2 productInfo = new ProductInfo2();
                productInfo.setProductImg(images.get(0));
                shareParams.setShareProduct(productInfo);
                shareParams.setStoreInfoEntity(new ShareContent(mShopId, mStoreDetail.getCarparName(), mStoreDetail.getAddress(), "", mServiceType + ""));
                ShareUtil.loadShareConfig(this, "shopdetail", shareParams,
                        new StoreDetailShareImage(getApplicationContext(), images.get(0), mInstallQuality, mGrade, mStoreDetail, null));
            }
        }
    }


    @Override
    public void onClickTireBuy(TireItem item, int index) {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        sensorTireItemClick(item, "抢购", index);
        getStoreDetailPresenterImpl().createTireOrder(this, WHAT_REQUEST_TIRE_DETAIL, mShopId, item.getPid(), item.getActivityId(), item.getType(), mCarModel);
    }

    // The service adapter calls back through store.StoreOrderListener, whose forms carry more
    // arguments than this page's StoreDetailListener2 methods read.
    @Override
    public void onClickNewMaintenanceItem(DynamicPackageItem bean, int index, String type) {
        onClickNewMaintenanceItem(bean, index);
    }

    @Override
    public void onTireDetail(TireItem tireItem, int index, boolean isSelect) {
        onTireDetail(tireItem, index);
    }

    @Override
    public void onBeautyDetail(BeautyItem.ProductBean bean, BeautyAnnualCard annualCard, int index,
                               String proId, String packageName, String packageFilters) {
        onBeautyDetail(bean, annualCard, index);
    }

    @Override
    public void onClickBeautyBuy(BeautyItem.ProductBean bean, int index, String tab,
                                 BeautyItem.CouponPackage couponPackage, boolean isArriveIn, String proId,
                                 String packageFilters) {
        // The adapter's extra arguments are dropped and no annual card is passed on.
        onClickBeautyBuy(bean, null, index);
    }

    @Override
    public void onClickNewMaintenanceItem(DynamicPackageItem bean, int index) {
        RouterUtil.open(this, bean.getRouterUrl());
    }

    @Override
    public void onCommitTireOrder(StoreTireDetailBean tireDetailBean, int number) {
        if (needLogin()) {
            Intent intentLogin = new Intent(this, LoginActivity.class);
            intentLogin.putExtra("intoType", "StoreDetail");
            startActivityForResult(intentLogin, REQUEST_CODE_FOR_PRODUCT_LOGIN);
            return;
        }
        jumpToOrderConfirmUI(tireDetailBean, getGoodsList(tireDetailBean, number));
    }

    @Override
    public void onCommitTireServeOrder(StoreTireDetailBean tireDetailBean, int number) {
        if (null == mStoreDetail) {
            return;
        }
        if (ConfigHolder.KefuConfig != null && mStoreDetail.isSuspend() && "0".equals(ConfigHolder.KefuConfig.getMeirongorder())) {
            NotifyMsgHelper.showToastText(this, "暂停营业期间不可下单，敬请谅解", false);
            return;
        }
        if (1 == mStoreDetail.getBusinessStatus()) {
            NotifyMsgHelper.showToastText(this, "新店近期开业,暂不支持下单,敬请关注...", false);
        } else if (needLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            processCommitTireOrder(tireDetailBean, number);
        }
    }

    @Override
    public void onTireDetail(StoreTireDetailBean storeTireDetailBean) {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        TireOrderFragment tireOrderFragment = new TireOrderFragment(this);
        Bundle args = new Bundle();
        args.putSerializable("tireBean", storeTireDetailBean);
        args.putString("shopId", mShopId);
        tireOrderFragment.setArguments(args);
        tireOrderFragment.show(getSupportFragmentManager());
    }

    @Override
    public void onTireDetail(TireItem tireItem, int index) {
        if (tireItem != null && tireItem.getType() == 2) {
            if (!TextUtils.isEmpty(tireItem.getJumpUrl())) {
                RouterUtil.open(this, tireItem.getJumpUrl());
            }
        } else {
            Bundle bundle = new Bundle();
            String[] pidAndVid = tireItem.getPid().split("\\|");
            if (pidAndVid.length != 0) {
                bundle.putString("pid", pidAndVid[0]);
                if (pidAndVid.length >= 2) {
                    bundle.putString("vid", pidAndVid[1]);
                }
            }
            bundle.putString("aid", tireItem.getActivityId());
            bundle.putString("shopId", mShopId);
            RouterUtil.open(this, RouterUtil.buildUrlWithParams(bundle, FilterRouterAtivityEnums.tire.getFormat()));
        }
        sensorTireItemClick(tireItem, "item", index);
    }

    @Override
    public void onCommitMaintenanceOrder(EasyMaintPackage item, int index) {
        if (needLogin()) {
            Intent intentLogin = new Intent(this, LoginActivity.class);
            intentLogin.putExtra("intoType", "StoreDetail");
            startActivityForResult(intentLogin, REQUEST_CODE_FOR_PRODUCT_LOGIN);
        } else {
            ArrayList<EasyMaintPackage> maintenanceEasyPackages = new ArrayList<>();
            maintenanceEasyPackages.add(item);
            Bundle bundle = new Bundle();
            bundle.putSerializable("maintenanceEasyPackageList", maintenanceEasyPackages);
            bundle.putSerializable("car", mCarModel);
            bundle.putString("Vehicle", MaintenancePlanUtils.buildCarInfoJsonString(mCarModel));
            bundle.putString("orderType", "BaoYang");
            bundle.putBoolean("isMaintenanceEasy", true);
            bundle.putBoolean("isStoresConfirm", true);
            bundle.putString("shopId", mShopId);
            RouterNavigator
                    .build(FilterRouterAtivityEnums.placeOrder.getFormat())
                    .withExtras(bundle)
                    .navigate(this);
        }
        sensorMaintenanceServiceClick(item, "抢购", index);
    }


    private void initTechnicianList() {
        // Requests the service-case products for the store; the reply lands in onStoreCaseProduct.
        getStoreDetailPresenterImpl().loadCaseProducts(this, mShopId);
    }

    private void initData() {
        // Sends the store detail, comment, maintenance, car-info and bubble requests; all read
        // mShopId and mCarModel, so initIntentData and getCarData must run first.
        getStoreDetailPresenterImpl().loadStoreBrief(this, WHAT_REQUEST_DETAIL, mShopId, tabType, mCarModel);
        getStoreDetailPresenterImpl().loadComments(this, mShopId);
        getStoreDetailPresenterImpl().loadMaintenanceDetail(this, WHAT_REQUEST_DETAIL, mShopId, mCarModel);
        getStoreDetailPresenterImpl().loadCarInfo(this, mCarModel, mShopId);
        getBubbleDataList();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        // Returning false leaves touch handling to the scroll view itself.
        mHorizontalScrollView.setOnTouchListener((view, event) -> false);
        mRlTechnician.setOnClickListener(this);
        mLlHeaderCar.setOnClickListener(this);
        mTvBackCollapse.setOnClickListener(this);
        tvOnlineCustomer.setOnClickListener(this);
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
        findViewById(R.id.rl_store_detail_address).setOnClickListener(this);
        // Shades the header from light grey to white over the first 150dp: offset = min(y / 150dp,
        // 1) * 10 + 245, written as the same hex byte for red, green and blue. Example: y = 0
        // gives 245, "f5", #fff5f5f5; half way gives 250, "fa"; 150dp or more gives 255, white.
        mNestedScrollView.setOnScrollChangedListener((scrollView, x, y, oldX, oldY) -> {
            // 标题栏背景色随滚动距离渐变
            int screenHeight = DensityUtil2.dp2px(context, 150F);
            float factorA = (float) (Math.abs(y)) / screenHeight;
            if (factorA < 0) {
                factorA = 0;
            }
            try {
                float offset = 0;
                if (factorA > 1) {
                    offset = 1.0f;
                } else {
                    offset = factorA;
                }
                offset = offset * 10f + 245;
                String C1Param = Integer.toHexString((int) offset);
                if (!TextUtils.isEmpty(C1Param) && C1Param.length() == 1) {
                    C1Param = "0" + C1Param;
                }
                int modifyColor = Color.parseColor("#ff" + C1Param + "" + C1Param + "" + C1Param + "");
                mFlHeaderRoot.setBackgroundColor(modifyColor);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Tab syncing runs only for user scrolls; a tapped tab already set its style and
            // scroll position in processClickTab.
            if (!mClickTab) {
                int mStoreCommentsHeight = Math.max(0, mStoreInfoHeight - DensityUtil2.dp2px(this, 44F));
                int mTechniciansHeight = mStoreCommentsHeight + mGroupBuyHeight;
                if (mGroupBuyHeight > 0) {
                    mTechniciansHeight += DensityUtil2.dp2px(this, 8F);
                }
                int mServiceCasesHeight = mTechniciansHeight + mTechnicianHeight;
                if (mTechnicianHeight > 0) {
                    mServiceCasesHeight += DensityUtil2.dp2px(this, 8F);
                }
                int mCommentHeight = mServiceCasesHeight + mServiceCaseHeight;
                if (mServiceCaseHeight > 0) {
                    mCommentHeight += DensityUtil2.dp2px(this, 8F);
                }
                if (y + 0.8 * AppConfig.versionCode > mServiceCasesHeight &&
                        !hasInitExposedServiceCase) {
                    trackUtil.initPagerTracking(caseProductPage);
                    hasInitExposedServiceCase = true;
                }
                // The bands follow the anchors of scrollToClickedTab: at or above the group-buy
                // anchor the tab bar hides, and each later band selects its tab and shows the bar
                // only when showTab allows; y exactly at the group-buy anchor still counts as the
                // hidden band.
                if (y >= 0 && y <= mStoreCommentsHeight) {
                    mLlTabLayout.setVisibility(View.GONE);
                } else if (y >= mStoreCommentsHeight && y < mTechniciansHeight) {
                    if (showTab) {
                        mLlTabLayout.setVisibility(View.VISIBLE);
                    }
                    processClickTab(false, R.id.rl_activity_store_detail_tab_group_buy);
                } else if (y >= mTechniciansHeight && y < mServiceCasesHeight) {
                    if (showTab) {
                        mLlTabLayout.setVisibility(View.VISIBLE);
                    }
                    processClickTab(false, R.id.rl_activity_store_detail_tab_technician);
                } else if (y >= mServiceCasesHeight && y < mCommentHeight) {
                    if (showTab) {
                        mLlTabLayout.setVisibility(View.VISIBLE);
                    }
                    processClickTab(false, R.id.rl_activity_store_detail_tab_service_case);
                } else if (y >= mCommentHeight) {
                    if (showTab) {
                        mLlTabLayout.setVisibility(View.VISIBLE);
                    }
                    processClickTab(false, R.id.rl_activity_store_detail_tab_comments);
                }
            }
        });
    }


    @Override
    protected void onLocationOk() {
        if (null != mStoreDetail) {
            String distance = DistanceUtil2.getDistanceToCurrent(mStoreDetail.getLatitude(), mStoreDetail.getLongitude());
            if (TextUtils.isEmpty(distance)) {
                mTvDistance.setVisibility(View.INVISIBLE);
            } else {
                mTvDistance.setText("距离您" + distance + "km");
                mTvDistance.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onShowErrorDialog(String message) {
        if (!TextUtils.isEmpty(message) && !Util.isContextUnusable(this)) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = null;
            }
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.setType(5)
                    .setTitle("提示")
                    .setContent(message)
                    // setShowCancel(false): type 5 (CommonAlertDialog.STYLE_E) already shows no cancel button.
                    .setConfirmText("确认")
                    .setConfirmListener(dialog -> dialog.dismiss());
            mDialog = builder.create();
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
        }
    }

    @Override
    public void onBeautyDetail(BeautyItem.ProductBean bean, BeautyAnnualCard annualCard, int index) {
        // Fast repeated taps are dropped; the jump runs before the tracking call.
        if (StringUtils.isFastClick()) {
            return;
        }
        jumpToProductDetail(bean);
        sensorBeautyServiceClick(bean, annualCard, "查看服务详情", index);
    }

    @Override
    public void onClickBeautyCard(BeautyItem.ProductBean bean, BeautyAnnualCard annualCard, int index) {
        // Only a card with a URL opens the web page, and only then is the click tracked.
        if (StringUtils.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(annualCard.getUrl())) {
            sensorBeautyServiceClick(bean, annualCard, "套餐卡", index);
            Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", annualCard.getUrl());
            startActivity(intent);
        }
    }

    /**
     * Tracking and navigation share one try block, so a failure while building the event also
     * skips opening the AR route.
     */
    private void jumpToAr() {
        if (TextUtils.isEmpty(mVRUrl)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", mVRUrl);
            TrackingHelper.sendClickElement("shop_ar_play", jsonObject);
            RouterUtil.open(this, mVRUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void jumpToLineVideo() {
        //线描视频
        if (!TextUtils.isEmpty(mLineVideo)) {
            RouterUtil.open(this, mLineVideo);
        }
    }


    //跳转直播
    private void jumpToLive() {
        if (!TextUtils.isEmpty(mVideoUrl)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content", mVideoUrl);
                TrackingHelper.sendClickElement("shop_live_play", jsonObject);
                RouterUtil.open(this, mVideoUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The album entry shows even when there is no multimedia; in that case the video, AR and
     * line-video views keep their current visibility.
     */
    private void processStoreMedia(StoreDetailBean.ShopMultimedia shopMultimedia) {
        mRlAlbum.setVisibility(View.VISIBLE);
        if (null == shopMultimedia) {
            return;
        }
        mVideoUrl = shopMultimedia.getVideoRouter();
        mVRUrl = shopMultimedia.getVr();
        if (!TextUtils.isEmpty(mVideoUrl)) {
            mRlVideoDetail.setVisibility(View.VISIBLE);
        } else {
            mRlVideoDetail.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mVRUrl)) {
            mRlVARDetail.setVisibility(View.VISIBLE);
        } else {
            mRlVARDetail.setVisibility(View.GONE);
        }
        mLineVideo = shopMultimedia.getLineVideo();
        mLlLineVideo.setVisibility(TextUtils.isEmpty(mLineVideo) ? View.GONE : View.VISIBLE);
    }

    /**
     * Beauty products with categoryId 0 open payment with order type index "1" and others with
     * "4"; the detail screen then finishes.
     */
    private void processCommitOrderListener(String orderId) {
        AppConfig.isTablet = true;
        doOrderSubmitLog(orderId);
        if (TextUtils.equals("0", "" + mStoreBeautify.getCategoryId())) {
            Intent intent = new Intent(this, PayOrderConfirm.class);
            intent.putExtra("OrderID", orderId);
            intent.putExtra("orderInfoType", "美容");
            intent.putExtra("OrderTypeIndex", "1");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PayOrderConfirm.class);
            intent.putExtra("OrderID", orderId);
            intent.putExtra("orderInfoType", "美容");
            intent.putExtra("OrderTypeIndex", "4");
            startActivity(intent);
        }
        finish();
    }

    /**
     * Tire orders always open payment with index "1" and close this screen.
     */
    private void processCommitTireOrderListener(String orderId) {
        AppConfig.isTablet = true;
        doOrderSubmitLog(orderId);
        Intent intent = new Intent(this, PayOrderConfirm.class);
        intent.putExtra("OrderID", orderId);
        intent.putExtra("orderInfoType", "轮胎");
        intent.putExtra("OrderTypeIndex", "1");
        startActivity(intent);
        finish();

    }

    /**
     * 下单埋点
     *
     * @param orderId
     */
    private void doOrderSubmitLog(String orderId) {
        // The payment is derived from mTotalPrice and the coupon: promotion type 0 subtracts the
        // reduction and type 2 makes the reduction the payment. Example: total 100 with reduction
        // 30 pays 70 for type 0 and 30 for type 2; with no coupon, type 0 and a zero reduction
        // keep 100.
        payPrice = productPrice = CarTextUtils.parseDoubleSafe(mTotalPrice);
        int type = 0;
        String promotionCode = "";
        if (null != mCoupon) {
            type = mCoupon.getPromotionType();
            cutPrice = mCoupon.getReduceCost();
            promotionCode = mCoupon.getProofId();
        } else {
            cutPrice = 0;
        }
        if (type == 0) {
            //立减
            payPrice = productPrice - cutPrice;
        } else if (type == 2) {
            payPrice = cutPrice;
        }
        String activId = "";
        if (mStoreBeautify != null) {
            activId = CarTextUtils.emptyIfBlank(mStoreBeautify.getActivityId());
        }
        // The location log is written only for a non-blank order id, while the order-submit event
        // below is sent in every case.
        if (!MyCenterUtil.isBlankOrNull(orderId)) {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("OrderId", orderId);
            params.put("ShopId", mShopId);
            params.put("Latitude", LocationHelper.getLatitude());
            params.put("Longitude", LocationHelper.getLongitude());
            TuHuLog.getInstance().log(this, PreviousClassName, "StoresDetailActivity", "OrderSubmit", params.toString());
        }
        OrderSubmitTracker.trackOrderSubmitWithShop(orderId, "美容", mShopId, "", productPrice, 0, 0, cutPrice, payPrice, "", false, promotionCode, activId, mCarModel != null ? mCarModel.getVehicleID() : "", mCarModel != null ? mCarModel.getTID() : "", mPageInstanceId);
    }

    /**
     * 提交订单
     */
    private void processCommitOrder(boolean needCheckPhone) {
        // Without a bound phone a dialog asks for one, saves it and re-enters with needCheckPhone
        // false so the prompt cannot repeat; with no product stored nothing is submitted.
        if (needCheckPhone && TextUtils.isEmpty(UserUtil.getInstance().getPhone(this))) {
            //没有手机号创建手机号弹框
            NoRelativeTelDialog noRelativeTelDialog = new NoRelativeTelDialog.Builder(this).setListener(phone -> {
                UserUtil.getInstance().savePhone(StoresDetailActivityV1.this, phone);
                processCommitOrder(false);
            }).create();
            noRelativeTelDialog.show();
            noRelativeTelDialog.setCanceledOnTouchOutside(true);
            return;
        }
        if (null != mStoreBeautify) {
            // Category 0 products need the confirmation dialog before the coupon claim; other
            // categories claim directly.
            if (TextUtils.equals("0", String.valueOf(mStoreBeautify.getCategoryId()))) {
                showBeautifyServiceDialog(mStoreBeautify);
            } else {
                getStoreCommonPresenterImpl().claimCoupon(this, WHAT_REQUEST_COMMIT_ORDER, mShopId, mCoupon, mStoreBeautify);
            }
        }
    }

    private void clickToSeeAllGroupBuy() {
        // Shows every row of the current tab, tip rows included, and hides the "see more" row; the
        // onClick caller re-measures the anchors afterwards.
        if (tabServiceList != null && !tabServiceList.isEmpty()) {
            TrackingHelper.trackElementClickFull("shopDetail_all_group_buying", mShopId, null, null);
            mLlSeeAllGroupBuy.setVisibility(View.GONE);
            serviceAdapter.setData(tabServiceList);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch ends at the shared trackViewOnClick call, except the address branch without
        // store data, which tracks the click itself before returning.
        switch (v.getId()) {
            case R.id.rl_activity_store_detail_technician_list:
                Intent intent = new Intent(StoresDetailActivityV1.this, TechnicianListActivity.class);
                intent.putExtra("TechnicianList", mTechnicianList);
                intent.putExtra("shopId", mShopId);
                startActivity(intent);
                break;
            case R.id.rl_store_detail_address:
                log("导航");
                if (null == mStoreDetail) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                jumpToMapUi(mStoreDetail, null, ifFromSilun);
                break;
            case R.id.iv_activity_store_detail_back_collapse:
                finish();
                break;
            case R.id.iv_activity_store_detail_share_collapse:
                clickForShare();
                break;
            case R.id.rl_activity_store_detail_video:
                jumpToLive();
                break;
            case R.id.rl_activity_store_detail_ar:
                jumpToAr();
                break;
            case R.id.ll_activity_store_detail_group_buy_all:
                log("查看全部团购");
                clickToSeeAllGroupBuy();
                getAnchorHeight();
                break;
            case R.id.rl_activity_store_upper_layer_all_comments:
            case R.id.activity_store_upper_layer_head_all_comments:
                log("查看全部评论");
                jumpToStoreBriefDesc(1, 0);
                TrackingHelper.trackElementClick("detail_allcomment_btn");
                TrackingHelper.trackElementClickFull("shopDetail_more_comment", mShopId, null, null);
                break;
            case R.id.rl_activity_store_rating_tire:
                mHorizontalScrollView.scrollTo(0, 0);
                jumpToStoreBriefDesc(1, 1);
                break;
            case R.id.rl_activity_store_rating_maintenance:
                jumpToStoreBriefDesc(1, 2);
                break;
            case R.id.rl_activity_store_rating_beautify:
                jumpToStoreBriefDesc(1, 7);
                break;
            case R.id.rl_activity_store_rating_install:
                jumpToStoreBriefDesc(1, 4);
                break;
            case R.id.rl_activity_store_rating_bp:
                mHorizontalScrollView.scrollTo((AppConfig.launchCount - DensityUtil2.dp2px(249F)) / 4, 0);
                jumpToStoreBriefDesc(1, 5);
                break;
            case R.id.rl_activity_store_detail_tab_group_buy:
                processClickTab(true, R.id.rl_activity_store_detail_tab_group_buy);
                break;
            case R.id.rl_activity_store_detail_tab_technician:
                processClickTab(true, R.id.rl_activity_store_detail_tab_technician);
                break;
            case R.id.rl_activity_store_detail_tab_service_case:
                processClickTab(true, R.id.rl_activity_store_detail_tab_service_case);
                break;
            case R.id.rl_activity_store_detail_tab_comments:
                processClickTab(true, R.id.rl_activity_store_detail_tab_comments);
                break;
            case R.id.store_detail_online_customer_service_icon:
                clickOnlineServe();
                break;
            case R.id.ll_activity_store_detail_store_dial:
                callVirtualNumber();
                break;
            case R.id.ll_line_video:
                jumpToLineVideo();
                break;
            case R.id.tv_activity_store_detail_store_title:
                showTagFloatDialog();
                break;
            case R.id.rl_store_detail_album:
                jumpToAlbumActivity(mShopId);
                break;
            case R.id.ll_activity_store_detail_car:
                sensorCarModelClick();
                addOrUpdateCar();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showTagFloatDialog() {
        // The first tap requests the labels, whose reply in onDescTagList builds and shows the
        // dialog; later taps reuse it.
        if (shopLabels == null || descDialog == null) {
            getStoreDetailPresenterImpl().loadDescTags(this, mShopId);
        } else {
            descDialog.show();
        }
    }

    /**
     * Sends the car module click with the vehicle id and hasCar true, or hasCar false without a
     * car; JSON errors are printed and the event dropped.
     */
    private void sensorCarModelClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (null != mCarModel) {
                jsonObject.put("carID", CarTextUtils.emptyIfBlank(mCarModel.getVehicleID()));
                jsonObject.put("hasCar", true);
            } else {
                jsonObject.put("hasCar", false);
            }

            jsonObject.put("elementId", "shopDetail_car_module");
            EventTracker.getInstance().track("clickElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as the click event, sent as a show event each time setCarInfoText runs.
     */
    private void sensorCarModelShow() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (null != mCarModel) {
                jsonObject.put("carID", CarTextUtils.emptyIfBlank(mCarModel.getVehicleID()));
                jsonObject.put("hasCar", true);
            } else {
                jsonObject.put("hasCar", false);
            }
            jsonObject.put("elementId", "shopDetail_car_module");
            EventTracker.getInstance().track("showElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sensorStoreTagShow() {
        // Reports the label texts from every label not at showPosition 1, which is the store type
        // label drawn before the name.
        if (storeDetailBean == null || storeDetailBean.getShopLabelList() == null || storeDetailBean.getShopLabelList().isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", mShopId);
            JSONArray array = new JSONArray();
            for (ShopLabel shopLabel : storeDetailBean.getShopLabelList()) {
                if (shopLabel.getShowPosition().intValue() == 1 || shopLabel.getShopLabelDetails() == null || shopLabel.getShopLabelDetails().isEmpty()) {
                    continue;
                }
                for (ShopLabelDetail detail : shopLabel.getShopLabelDetails()) {
                    array.put(detail.getText());
                }
            }
            jsonObject.put("shopTags", array);
            jsonObject.put("elementId", "shopDetail_shopTags");
            EventTracker.getInstance().track("showElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception inside the try, including a missing store or price info, prints the error and
     * drops the event.
     */
    private void sensorTireItemClick(TireItem item, String clickArea, int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/shop");
            if (null != item) {
                jsonObject.put("itemIdStr", CarTextUtils.emptyIfBlank(item.getPid()));
                jsonObject.put("itemName", CarTextUtils.emptyIfBlank(item.getBrandName() + "轮胎 包安装"));
            }
            JSONObject itemExt = new JSONObject();
            if (null != item) {
                itemExt.put("productId", CarTextUtils.emptyIfBlank(item.getPid()));
                itemExt.put("productOriginPrice", item.getPriceInfo().getReferencePrice() + "");
                itemExt.put("productActivityPrice", item.getPriceInfo().getTakePrice() + "");
            }
            itemExt.put("tab", tab == null ? tabType : tab.getTabName());
            itemExt.put("shopId", mShopId);
            itemExt.put("shopLocation", CarTextUtils.emptyIfBlank(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
            itemExt.put("shopDistance", CarTextUtils.emptyIfBlank(DistanceUtil2.getDistanceToCurrent(mStoreDetail.getLatitude(), mStoreDetail.getLongitude())));
            jsonObject.put("itemExt", CarTextUtils.emptyIfBlank(itemExt.toString()));
            if (null != mCarModel) {
                MaintenanceReportHelper.getInstance().putVehicleInfo(jsonObject, mCarModel);
                jsonObject.put("tid", CarTextUtils.emptyIfBlank(mCarModel.getTID()));
                jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(mCarModel.getSpecialPeltaVik()));
                jsonObject.put("mileage", CarTextUtils.emptyIfBlank(mCarModel.getTripDistance()));
            }
            jsonObject.put("clickArea", CarTextUtils.emptyIfBlank(clickArea));
            jsonObject.put("itemIndex", index);
            EventTracker.getInstance().track("clickListing", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tab, shop id and card id are only filled when a product is given, while location and
     * distance are always read from mStoreDetail.
     */
    private void sensorBeautyServiceClick(BeautyItem.ProductBean bean, BeautyAnnualCard annualCard, String clickArea, int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/shop");
            if (null != bean) {
                jsonObject.put("itemIdStr", CarTextUtils.emptyIfBlank(bean.getPid()));
                jsonObject.put("itemName", CarTextUtils.emptyIfBlank(bean.getProductName()));
            }
            JSONObject itemExt = new JSONObject();
            if (null != bean) {
                itemExt.put("productId", CarTextUtils.emptyIfBlank(bean.getPid()));
                itemExt.put("productOriginPrice", bean.getDefaultPrice() + "");
                itemExt.put("productActivityPrice", bean.getPrice() + "");

                itemExt.put("shopServiceType", CarTextUtils.emptyIfBlank(bean.getSalesStrategyType()));
                itemExt.put("activityId", CarTextUtils.emptyIfBlank(bean.getActivityId()));
                itemExt.put("tab", tab == null ? tabType : tab.getTabName());
                itemExt.put("shopId", mShopId);
                if (null != annualCard) {
                    itemExt.put("mealCardId", annualCard.getCardId());
                }
            }
            itemExt.put("shopLocation", CarTextUtils.emptyIfBlank(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
            itemExt.put("shopDistance", CarTextUtils.emptyIfBlank(DistanceUtil2.getDistanceToCurrent(mStoreDetail.getLatitude(), mStoreDetail.getLongitude())));
            jsonObject.put("itemExt", CarTextUtils.emptyIfBlank(itemExt.toString()));

            if (null != mCarModel) {
                MaintenanceReportHelper.getInstance().putVehicleInfo(jsonObject, mCarModel);
                jsonObject.put("tid", CarTextUtils.emptyIfBlank(mCarModel.getTID()));
                jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(mCarModel.getSpecialPeltaVik()));
                jsonObject.put("mileage", CarTextUtils.emptyIfBlank(mCarModel.getTripDistance()));
            }
            jsonObject.put("clickArea", CarTextUtils.emptyIfBlank(clickArea));
            jsonObject.put("itemIndex", index);
            EventTracker.getInstance().track("clickListing", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clickUrl field is only added for the package-detail click sent by onMaintenanceDetail.
     */
    private void sensorMaintenanceServiceClick(EasyMaintPackage item, String clickArea, int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/shop");
            if (null != item) {
                jsonObject.put("itemIdStr", CarTextUtils.emptyIfBlank(item.getEasyPackageId()));
                jsonObject.put("itemName", CarTextUtils.emptyIfBlank(item.getEasyPackageName()));
            }
            JSONObject itemExt = new JSONObject();
            if (null != item) {
                itemExt.put("productId", CarTextUtils.emptyIfBlank(item.getEasyPackageId()));
                itemExt.put("productOriginPrice", item.getMarketingPrice() + "");
                itemExt.put("productActivityPrice", item.getPrice() + "");
            }
            itemExt.put("tab", tab == null ? tabType : tab.getTabName());
            itemExt.put("shopId", mShopId);
            itemExt.put("shopLocation", CarTextUtils.emptyIfBlank(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
            itemExt.put("shopDistance", CarTextUtils.emptyIfBlank(DistanceUtil2.getDistanceToCurrent(mStoreDetail.getLatitude(), mStoreDetail.getLongitude())));
            jsonObject.put("itemExt", CarTextUtils.emptyIfBlank(itemExt.toString()));

            if (null != mCarModel) {
                MaintenanceReportHelper.getInstance().putVehicleInfo(jsonObject, mCarModel);
                jsonObject.put("tid", CarTextUtils.emptyIfBlank(mCarModel.getTID()));
                jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(mCarModel.getSpecialPeltaVik()));
                jsonObject.put("mileage", CarTextUtils.emptyIfBlank(mCarModel.getTripDistance()));
            }
            jsonObject.put("clickArea", CarTextUtils.emptyIfBlank(clickArea));
            if (TextUtils.equals(clickArea, "查看保养套餐")) {
                jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(item.getEasyPackageDetailUrl()));
            }
            jsonObject.put("itemIndex", index);
            EventTracker.getInstance().track("clickListing", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks a capsule tap with the tab name, or the raw tabType while no tab object is known.
     */
    private void sensorCapsuleClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", CarTextUtils.emptyIfBlank(mShopId));
            jsonObject.put("tab", tab == null ? tabType : tab.getTabName());
            if (null != mCarModel) {
                jsonObject.put("carID", CarTextUtils.emptyIfBlank(mCarModel.getVehicleID()));
            }
            jsonObject.put("elementId", "shopDetail_service_tab");
            EventTracker.getInstance().track("clickElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks a tip row tap with the URL it opened.
     */
    private void sensorTabTipsClick(String jumpUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (null != mCarModel) {
                jsonObject.put("carID", CarTextUtils.emptyIfBlank(mCarModel.getVehicleID()));
            }
            jsonObject.put("shopId", mShopId);
            jsonObject.put("elementId", "shopDetail_service_more_product");
            jsonObject.put("clickUrl", jumpUrl);
            EventTracker.getInstance().track("clickElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips positions outside mTabs or null entries; the car id is sent only when the car has a
     * non-empty PKID.
     */
    private void sensorTabItemShow(int position) {
        if (mTabs != null && position < mTabs.size() && mTabs.get(position) != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shopId", mShopId);
                if (null != mCarModel && !TextUtils.isEmpty(mCarModel.getPKID())) {
                    jsonObject.put("carID", mCarModel.getPKID());
                }
                jsonObject.put("tab", mTabs.get(position).getTabName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TrackingHelper.sendShowElement("shopDetail_service_tab", jsonObject);
        }
    }

    private void sensorTabShow() {
        // onTabScrollChanged always adds positions from 0 up to the last visible one, so the set
        // holds a run starting at 0 and iterating 0 to size - 1 covers exactly the recorded
        // positions.
        for (int i = 0; i < showTabs.size(); i++) {
            sensorTabItemShow(i);
        }
    }

    private void callVirtualNumber() {
        // Tracks the tap and opens the dial popup for the store id; the decrypted mStorePhoneNo is
        // not used on this path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", mShopId);
            TrackingHelper.sendClickElement("shopDetail_shopInfo_call_phone", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ShopDialPopup(this, mShopId, "").show();
    }

    @Override
    public void onMaintenanceDetail(EasyMaintPackage item, int index) {
        RouterUtil.open(this, item.getEasyPackageDetailUrl());
        sensorMaintenanceServiceClick(item, "查看保养套餐", index);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_store_detail_v1;
    }


    /**
     * 埋点
     *
     * @param action
     */
    protected void log(String action) {
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("shopid", mShopId);
        params.put("action", action);
        TuHuLog.getInstance().log(this, PreviousClassName, "StoresDetailActivity", "shop_detail_click", JSON.toJSONString(params));
    }

    private void initIntentData() {
        // Type 3 is stored as 7, so an intent with type 3 leads to serviceType 7 in every later
        // jump; a missing tabType becomes an empty string so the string comparisons never see
        // null.
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("id");
        mServiceType = intent.getIntExtra("type", 0);
        if (mServiceType == 3)
            mServiceType = 7;
        ifFromSilun = intent.getBooleanExtra("ifFromSilun", false);
        mOrder = (Order) intent.getSerializableExtra("order");

        tabType = intent.getStringExtra("tabType");
        if (tabType == null) {
            tabType = "";
        }
        this.pid = intent.getStringExtra("CategoryId");
        this.salesStrategyType = intent.getStringExtra("salesStrategyType");
        this.beautyTopCategoryIds = intent.getStringExtra("beautyTopCategoryIds");

    }

    @Override
    protected void initView() {
        this.switcherBubbleTextView = findViewById(R.id.bubble);
        switcherBubbleTextView.setAnimDuration(300);
        switcherBubbleTextView.setOnBubbleChangeListener(new SwitcherBubbleTextView.OnBubbleChangeListener() {
            @Override
            public void onTypeChanged(String commentId) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("shopId", mShopId);
                    jsonObject.put("type", commentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TrackingHelper.sendShowElement("shopDetail_guide_bubbles", jsonObject);
            }
        });
        tvHeaderAddCarHint = findViewById(R.id.tv_add_car_hint);
        tvOnlineCustomer = findViewById(R.id.store_detail_online_customer_service_icon);
        mTvCarName = findViewById(R.id.tv_car);
        // The loading dialog is created only once and shared by all request callbacks.
        if (null == mLoadingDialog) {
            mLoadingDialog = createLoadingDialog(this, "正在努力加载...");
        }
        mFlActivityRoot = findViewById(R.id.fl_activity_store_detail_upper_root);
        mViewColorBlock = findViewById(R.id.sc_activity_store_detail_color_block);
        mNestedScrollView = findViewById(R.id.nsc_activity_store_detail);
        mTvBackCollapse = findViewById(R.id.iv_activity_store_detail_back_collapse);
        mIvShareCollapse = findViewById(R.id.iv_activity_store_detail_share_collapse);
        mRlVideoDetail = findViewById(R.id.rl_activity_store_detail_video);
        mRlVARDetail = findViewById(R.id.rl_activity_store_detail_ar);
        mLlLineVideo = findViewById(R.id.ll_line_video);
        mRlAlbum = findViewById(R.id.rl_store_detail_album);
        mTvStoreName = findViewById(R.id.tv_activity_store_detail_store_title);
        mTvOrderNumber = findViewById(R.id.tv_activity_store_detail_store_order_amount);
        mTvBubbleComment = findViewById(R.id.bubble_comment);
        mRlCommentRoot = findViewById(R.id.rl_activity_store_detail_store_comment_root);
        mTvCommentNumber = findViewById(R.id.tv_activity_store_detail_store_comment_amount);
        mTvNoComment = findViewById(R.id.tv_activity_store_detail_store_no_comment);
        mTvCommentNumberUnit = findViewById(R.id.tv_activity_store_detail_store_comment_amount_score_unit);
        mTvCommentNumberText = findViewById(R.id.tv_activity_store_detail_store_comment_amount_text);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        rl_tag_container = findViewById(R.id.rl_tag_container);
        mStoreCommentScore = findViewById(R.id.store_detail_comment_amount_score);
        mStoreCommentScoreUnit = findViewById(R.id.store_detail_comment_amount_score_unit);
        mStoreCommentScoreRating = findViewById(R.id.store_detail_comment_amount_score_rating);
        mTvDistance = findViewById(R.id.shop_distance);
        mLlDial = findViewById(R.id.ll_activity_store_detail_store_dial);
        mRlHeaderCollapse = findViewById(R.id.rl_activity_store_detail_top_collapse);
        mLlHeaderCar = findViewById(R.id.ll_activity_store_detail_car);
        mRecyclerViewGroupBuy = findViewById(R.id.recycler_activity_store_detail_group_buy);
        mTVRecyclerViewGroupBuy = findViewById(R.id.tv_activity_store_upper_layer_all_group_buy);
        mLlStoreInfoRoot = findViewById(R.id.ll_store_info_root);
        mLlGroupBuyRoot = findViewById(R.id.ll_activity_store_detail_group_buy_root);
        ShopViewHelper.setupFullyLinearRecyclerView(getApplicationContext(), mRecyclerViewGroupBuy);
        // The exposure tracker watches both the outer scroll view and the group-buy list, and as a
        // lifecycle observer it follows the screen's lifecycle.
        itemTracker.bindScrollView(mNestedScrollView, mRecyclerViewGroupBuy);
        getLifecycle().addObserver(itemTracker);
        mLlSeeAllGroupBuy = findViewById(R.id.ll_activity_store_detail_group_buy_all);
        mTvWorkTime = findViewById(R.id.tv_store_detail_business_time_desc);
        mTvWorkStatus = findViewById(R.id.activity_store_detail_suspend_status);
        mHorizontalScrollView = findViewById(R.id.hsv_activity_store_detail_comment_tab);
        mTvScoreTire = findViewById(R.id.tv_activity_store_rating_tire);
        mTvScoreMaintenance = findViewById(R.id.tv_activity_store_rating_maintenance);
        mTvScoreBeautify = findViewById(R.id.tv_activity_store_rating_beautify);
        mTvScoreInstall = findViewById(R.id.tv_activity_store_rating_install);
        mTvScorePq = findViewById(R.id.tv_activity_store_rating_bp);
        mRlScoreTire = findViewById(R.id.rl_activity_store_rating_tire);
        mRlScoreMaintenance = findViewById(R.id.rl_activity_store_rating_maintenance);
        mRlScoreBeautify = findViewById(R.id.rl_activity_store_rating_beautify);
        mRlScoreInstall = findViewById(R.id.rl_activity_store_rating_install);
        mRlScorePq = findViewById(R.id.rl_activity_store_rating_bp);
        // The "PQ" score row starts hidden; processServiceScore shows it only for a positive PQ
        // rate.
        mRlScorePq.setVisibility(View.GONE);
        mRecyclerViewComments = findViewById(R.id.recycler_activity_store_detail_comments);
        mLlCommentRoot = findViewById(R.id.ll_activity_store_detail_comment_root);
        mRlSeeAllComments = findViewById(R.id.rl_activity_store_upper_layer_all_comments);
        mLlHeadSeeAllComments = findViewById(R.id.activity_store_upper_layer_head_all_comments);
        mTvSeeAllComments = findViewById(R.id.tv_activity_store_upper_layer_all_comments_num);
        mTvHeadSeeAllComments = findViewById(R.id.tv_store_upper_layer_head_all_comments_num);
        ShopViewHelper.setupSimpleLinearRecyclerView(getApplicationContext(), mRecyclerViewComments);
        commentAndServiceRoot = findViewById(R.id.ll_activity_store_detail_down_hide);
        fillHeight = findViewById(R.id.fill_height);
        mLlTechnicianRoot = findViewById(R.id.ll_activity_store_detail_technician_root);
        mRlTechnician = findViewById(R.id.rl_activity_store_detail_technician_list);
        // The technician list title is drawn with fake bold on its paint.
        final TextView tv = findViewById(R.id.tv_activity_store_detail_technician_list);
        TextPaint paint = tv.getPaint();
        if (null != paint) {
            paint.setFakeBoldText(true);
        }
        mRvTechnician = findViewById(R.id.rv_activity_store_detail_technician);
        ShopViewHelper.setupHorizontalRecyclerView(getApplicationContext(), mRvTechnician);
        rvImages = findViewById(R.id.activity_store_detail_img);
        fl_ic_container = findViewById(R.id.icon_tag_container);
        fl_tv_container = findViewById(R.id.tv_tag_container);
        FrameLayout flPagerRoot = findViewById(R.id.rl_activity_store_detail_pager_root);
        mLlTabLayout = findViewById(R.id.ll_layout_activity_store_detail_tab);
        mRlTabGroupBuy = findViewById(R.id.rl_activity_store_detail_tab_group_buy);
        mRlTabTechnician = findViewById(R.id.rl_activity_store_detail_tab_technician);
        mRlTabServiceCase = findViewById(R.id.rl_activity_store_detail_tab_service_case);
        mRlTabComments = findViewById(R.id.rl_activity_store_detail_tab_comments);
        mTvTabGroupBuy = findViewById(R.id.tv_activity_store_detail_tab_group_buy);
        mTvTabTechnician = findViewById(R.id.tv_activity_store_detail_tab_technician);
        mTvTabServiceCase = findViewById(R.id.tv_activity_store_detail_tab_service_case);
        mTvTabComments = findViewById(R.id.tv_activity_store_detail_tab_comments);
        mViewTabGroupBuy = findViewById(R.id.view_activity_store_detail_tab_group_buy);
        mViewTabTechnician = findViewById(R.id.view_activity_store_detail_tab_technician);
        mViewTabServiceCase = findViewById(R.id.view_activity_store_detail_tab_service_case);
        mViewTabComments = findViewById(R.id.view_activity_store_detail_tab_comments);
        mViewDefaultEmpty = findViewById(R.id.view_activity_store_detail_default_empty);
        serviceCapsule = findViewById(R.id.service_capsule);
        mFlHeaderRoot = findViewById(R.id.rl_activity_store_detail_top_header);
        final LinearLayout top = findViewById(R.id.ll_activity_store_detail_top_part);
        caseProductIndicator = findViewById(R.id.case_indicator);
        caseProductPage = findViewById(R.id.case_container);
        caseProductRoot = findViewById(R.id.case_product_root);
        // Reads the store id straight from the intent because initIntentData has not run yet when
        // initView is called.
        serviceAdapter = new StoreDetailServiceAdapter(this, getIntent() == null ? "" : getIntent().getStringExtra("id"), this);
        // The tree's service adapter has no exposure or divider options; this page uploads the
        // service list's exposure itself (itemTracker).
        mRecyclerViewGroupBuy.setAdapter(serviceAdapter);
        // Never added to the layout; processStoreLabelList styles it and processStoreInfo draws it
        // into a bitmap that prefixes the store name.
        mTvShopType = new TextView(this);

        int statusBarH = CarTextUtils.getStatusBarHeight(getApplicationContext());
        // 处理沉浸式
        if (statusBarH > 0) {
            int titleH = DensityUtil2.dp2px(getApplicationContext(), 44F);
            ViewGroup.LayoutParams tempP = mFlHeaderRoot.getLayoutParams();
            tempP.height = statusBarH + titleH;
            mFlHeaderRoot.setLayoutParams(tempP);
            mFlHeaderRoot.invalidate();
            ViewGroup.LayoutParams params = flPagerRoot.getLayoutParams();
            params.height = DensityUtil2.dp2px(getApplicationContext(), 148F);
            flPagerRoot.setLayoutParams(params);
            top.setPadding(0, statusBarH + titleH, 0, 0);
            top.invalidate();
        }

        // Runs last so the buttons are offset before any store data arrives.
        hideAnimation();
    }

    private void setCarInfoText() {
        // Shows the model display name when present, otherwise brand and model, otherwise the
        // add-car hint; every call also sends the car module show event.
        if (null != mCarModel) {
            String carTypeInfo = CarTextUtils.getBrandAndModel(mCarModel);
            if (!TextUtils.isEmpty(mCarModel.getModelDisplayName())) {
                mTvCarName.setVisibility(View.VISIBLE);
                mTvCarName.setText(mCarModel.getModelDisplayName());
                tvHeaderAddCarHint.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(carTypeInfo)) {
                    mTvCarName.setVisibility(View.GONE);
                    tvHeaderAddCarHint.setVisibility(View.VISIBLE);
                } else {
                    mTvCarName.setVisibility(View.VISIBLE);
                    mTvCarName.setText(carTypeInfo);
                    tvHeaderAddCarHint.setVisibility(View.GONE);
                }
            }
        } else {
            mTvCarName.setVisibility(View.GONE);
            tvHeaderAddCarHint.setVisibility(View.VISIBLE);
        }
        sensorCarModelShow();
    }

    // 背景图列表处理方法
    @SuppressLint("ClickableViewAccessibility")
    private void processBackgroundImageList(@NonNull StoreDetailBean.ShopImageBean images) {
        List<String> imageIds = images.getHeaderImages();
        if (null == rvImages || null == imageIds || imageIds.isEmpty()) {
            return;
        }
        for (String e : imageIds) {
            GlideImageLoader.fromContext(TuHuApplication.getInstance()).preload(e);
        }
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(listLayoutManager);
        rvImages.setLoadMoreListener(new FooterRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                jumpToAlbumActivity(mShopId);
            }
        });
        StoreHeaderImageAdapter imageAdapter = new StoreHeaderImageAdapter(imageIds,
                new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        StoresDetailActivityV1.this.jumpToAlbumActivity(mShopId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, this
        );
        rvImages.setAdapter(imageAdapter);
    }

    private void processTabList() {
        // With no tabs the capsule row, the group-buy tab and the service list stay untouched.
        if (null == mTabs || mTabs.isEmpty()) {
            return;
        }

        // A capsule tap sets tabType before refreshServiceProductList, since that method decides
        // on tabType which request to send.
        StoreDetailCapsuleAdapterV1 capsuleAdapter = new StoreDetailCapsuleAdapterV1(mTabs, tabBean -> {
            tabType = tabBean.getTabType();
            refreshServiceProductList(tabBean);
            sensorCapsuleClick();
        }, this);

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this);
        listLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceCapsule.setLayoutManager(listLayoutManager);
        serviceCapsule.setAdapter(capsuleAdapter);
        serviceCapsule.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Util.isContextUnusable(StoresDetailActivityV1.this)) {
                    return;
                }
                // Records which capsule positions have been visible, for the exposure report sent
                // in onPause.
                onTabScrollChanged(serviceCapsule);
            }
        });
        // A single tab or none hides the capsule row, but the group-buy tab below is still made
        // visible.
        if (mTabs.size() <= 1) {
            serviceCapsule.setVisibility(View.GONE);
        } else {
            serviceCapsule.setVisibility(View.VISIBLE);
        }
        serviceCapsule.setNestedScrollingEnabled(false);
        mRlTabGroupBuy.setVisibility(View.VISIBLE);
        // When several tabs are marked chosen, the last one wins; when none is, tab keeps its
        // previous value and tabType its intent value.
        for (int i = 0; i < mTabs.size(); i++) {
            StoreDetailBean.ShopTabListBean itemTabListBean = mTabs.get(i);
            if (itemTabListBean.isChose()) {
                tabType = itemTabListBean.getTabType();
                tab = itemTabListBean;
                serviceCapsule.scrollToPosition(i);
            }
        }
        refreshServiceProductList(tab);
    }

    private void refreshServiceProductList(StoreDetailBean.ShopTabListBean tab) {
        // The exposure of the tab being left is uploaded before this.tab is replaced, so it is
        // reported under the old tab name.
        itemTracker.upLoadStoreDetailServiceList(mCarModel, this.tab == null ? tabType : this.tab.getTabName(), mShopId, "a1.b3.c993.listing");
        this.tab = tab;
        mLlSeeAllGroupBuy.setVisibility(View.GONE);
        tabServiceList.clear();
        // Only these five types are loaded from the server; any other type gets the static banner
        // from processTabClick, which returns at once for these five.
        boolean needRequest = TextUtils.equals(tabType, "beauty") || TextUtils.equals(tabType, "activity") || TextUtils.equals(tabType, "maint") || TextUtils.equals(tabType, "tire") || TextUtils.equals(tabType, "other");
        if (needRequest) {
            showLoadingDialog(true);
            getStoreDetailPresenterImpl().loadTireDetail(this, WHAT_REQUEST_BEAUTY_PRODUCTS, mShopId, pid, beautyTopCategoryIds, salesStrategyType, mCarModel, tabType);
        }
        processTabClick();
    }

    @Override
    public void onTechnicianList(TechnicianListDataBean dataBean) {
        if (null == dataBean || null == dataBean.getShopTechs() || dataBean.getShopTechs().isEmpty()) {
            mLlTechnicianRoot.setVisibility(View.GONE);
            return;
        }
        try {
            technicianCount = dataBean.getTotalCount();
            mTechnicianList = (ArrayList<StoreTechnician>) dataBean.getShopTechs();
            processTechnicianInfo(mTechnicianList);
        } catch (Exception e) {
            e.getMessage();
            mLlTechnicianRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStoreCaseProduct(List<StoreCaseProduct> itemList) {
        if (itemList == null) {
            caseProductRoot.setVisibility(View.GONE);
            mRlTabServiceCase.setVisibility(View.GONE);
            return;
        }
        caseProductRoot.setVisibility(View.VISIBLE);
        mRlTabServiceCase.setVisibility(View.VISIBLE);
        caseProductIndicator.initIndicator(itemList.size(), "#ffff270a", "#FFD9D9D9");
        StoreCaseProductAdapter adapter = new StoreCaseProductAdapter(itemList, this, new StoreCaseProductAdapter.StoreCaseProductListener() {
            @Override
            public void onBuyClick(@NotNull StoreCaseProduct item, int position) {
                trackUtil.trackBannerClick(item, position, "购买");
                if (needLogin()) {
                    Intent intentLogin = new Intent(StoresDetailActivityV1.this, LoginActivity.class);
                    intentLogin.putExtra("intoType", "StoreDetail");
                    startActivityForResult(intentLogin, REQUEST_CODE_FOR_PRODUCT_LOGIN);
                } else if (caseProductConvert(item) != null) {
                    // The case product is converted into a beauty product and enters the same buy
                    // flow as beauty items, with no coupon.
                    clickToBuyNow(null, caseProductConvert(item));
                }

            }

            @Override
            public void onImageClick(@NotNull StoreCaseProduct item, int position) {
                trackUtil.trackBannerClick(item, position, "图片");
                ArrayList<String> images = new ArrayList<>();
                images.add(item.getServiceCaseImage());
                Intent intent = new Intent(StoresDetailActivityV1.this, PhotoViewUI.class);
                intent.putExtra("image", images);
                intent.putExtra("isFullSize", true);
                StoresDetailActivityV1.this.startActivity(intent);
            }
        });
        caseProductPage.setAdapter(adapter);
        caseProductPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the page indicator in step with the selected case page.
                caseProductIndicator.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tracking helper receives the list and store id, and the anchors are re-measured
        // because the section became visible.
        adapter.notifyDataSetChanged();
        trackUtil.resetData(itemList, mShopId);
        getAnchorHeight();
    }

    /**
     * Copies fields by round-tripping through Gson JSON, so only fields whose serialized names
     * match the beauty product are carried over; any failure returns null.
     */
    private BeautyItem.ProductBean caseProductConvert(StoreCaseProduct caseProduct) {
        try {
            Gson gson = new Gson();
            String serviceString = gson.toJson(caseProduct);
            return gson.fromJson(serviceString, BeautyItem.ProductBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void displayCommentList(List<StoreComment> commentList) {
        // Shows at most the first two comments, as a subList view, and allows the tab bar whenever
        // there is at least one comment.
        if (null == commentList || commentList.isEmpty()) {
            return;
        }
        showTab = true;
        if (commentList.size() > 2) {
            commentList = commentList.subList(0, 2);
        }
        final List<StoreComment> mComments = commentList;
        CommentListAdapter mAdapter = new CommentListAdapter(this, null);
        mAdapter.setData(mComments);
        mRecyclerViewComments.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setActionListener(new CommentItemListener() {
            @Override
            public void onMoreClicked(View v) {
            }

            @Override
            public void onVideoClicked(int position, boolean isOnlyGoodCommnets, int index) {
                if (commentManager == null) commentManager = new PictureCommentManager();
                LogUtil2.info("onImageClick  " + position);

                // Copies the shown comments, builds the picture set around the tapped position and
                // passes it to the zoom screen through LargeIntentDataManager instead of intent
                // extras.
                List<StoreComment> list0 = new ArrayList<>(mComments);
                commentManager.buildPictures(list0, position, isOnlyGoodCommnets, index);
                LargeIntentDataManager.getInstance().put("picture", commentManager.getPictures());
                LargeIntentDataManager.getInstance().put("comments", commentManager.getComments());
                ZoomPhotoReqData zoomPhotoReqData1 = new ZoomPhotoReqData(null, true, commentManager.getCurrentIndex(), "hub", "detail");
                //将ZoomPhotoReqData传到ZoomPhotoActivity
                LargeIntentDataManager.getInstance().put("comments_intent_data", zoomPhotoReqData1);
                LogUtil2.info("onImageClick  ");
                startActivityForResult(new Intent(StoresDetailActivityV1.this, ZoomPhotoActivity.class), 9292);
            }

            @Override
            public void onLikeClicked(View view, int position, int parentPosition, int childPosition) {
            }

            @Override
            public void onUserClicked(View view, int orderId, Comments comments) {
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onItemClicked(View v, StoreComment comment) {
                // Both a comment tap and an official-reply tap open the comment detail with the
                // same "md" entry type.
                if (comment != null) {
                    Intent intent = new Intent(StoresDetailActivityV1.this, CommentDetailActivity.class);
                    intent.putExtra("storeComment", comment);
                    intent.putExtra("intotype", "md");
                    startActivity(intent);
                }
            }

            @Override
            public void onOfficialReplyClicked(StoreComment item) {
                if (item != null) {
                    Intent intent = new Intent(StoresDetailActivityV1.this, CommentDetailActivity.class);
                    intent.putExtra("storeComment", item);
                    intent.putExtra("intotype", "md");
                    startActivity(intent);
                }
            }

            @Override
            public void onReplyClicked(int drawableResId) {
            }

            @Override
            public void onPicturesClicked(int position, ArrayList<String> urlList) {
                jumpToPhotoViewActivity(urlList, position, true);
            }

            @Override
            public void onShareClicked(int position) {

            }
        });
    }

    /**
     * Labels at showPosition 1 become the store type label; other labels split their details by
     * showType, 0 into text tags and 1 into icon tags, and other show types are dropped.
     */
    private void processStoreLabelList(List<ShopLabel> shopLabelList) {
        if (shopLabelList == null || shopLabelList.isEmpty()) {
            return;
        }
        sensorStoreTagShow();
        List<ShopLabelDetail> textTagList = new ArrayList<>();
        List<ShopLabelDetail> iconTagList = new ArrayList<>();
        for (ShopLabel shopLabel : shopLabelList) {
            if (shopLabel == null) {
                continue;
            }
            if (shopLabel.getShowPosition().intValue() == 1) {
                if (shopLabel.getShopLabelDetails() != null && !shopLabel.getShopLabelDetails().isEmpty() && !TextUtils.isEmpty(shopLabel.getShopLabelDetails().get(0).getText())) {
                    setGenerateTextLabel(shopLabel.getShopLabelDetails().get(0), mTvShopType);
                    shopTypeName = shopLabel.getShopLabelDetails().get(0).getText();
                }
            } else if (shopLabel.getShopLabelDetails() != null && !shopLabel.getShopLabelDetails().isEmpty()) {
                for (ShopLabelDetail shopLabelDetail : shopLabel.getShopLabelDetails()) {
                    if (shopLabelDetail.getShowType().intValue() == 0) {
                        textTagList.add(shopLabelDetail);
                    } else if (shopLabelDetail.getShowType().intValue() == 1) {
                        iconTagList.add(shopLabelDetail);
                    }
                }
            }
        }
        fillingIconTagContainer(iconTagList);
        fillingTextTagContainer(textTagList);
        // The tag container is only made visible when at least one icon or text tag exists.
        if (iconTagList.isEmpty() && textTagList.isEmpty()) {
            return;
        }
        rl_tag_container.setVisibility(View.VISIBLE);
    }


    /**
     * Styles a label as a 10sp centred text with 2dp corners, 2dp side padding, 1dp bottom padding
     * and a 0.5dp border; the border, background and text colours are applied only when given.
     */
    private void setGenerateTextLabel(ShopLabelDetail detail, TextView view) {
        GradientDrawable drawable = new GradientDrawable();
        if (!TextUtils.isEmpty(detail.getBorderColor())) {
            drawable.setStroke(DensityUtil2.dp2px(context, .5f), ColorUtil.parseColor(context, detail.getBorderColor()));
        }

        if (!TextUtils.isEmpty(detail.getBackGroundColor())) {
            drawable.setColor(ColorUtil.parseColor(context, detail.getBackGroundColor()));
        }
        //圆角
        int px = DensityUtil2.dp2px(2);
        int paddingBottomPx = DensityUtil2.dp2px(1);
        drawable.setCornerRadius(px);
        view.setBackground(drawable);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        view.setText(detail.getText());
        view.setPadding(px, 0, px, paddingBottomPx);
        if (!TextUtils.isEmpty(detail.getTextColor())) {
            view.setTextColor(ColorUtil.parseColor(context, detail.getTextColor()));
        }
        view.setGravity(Gravity.CENTER);
    }

    /**
     * Icons whose size is unknown, meaning not two values or a zero side, are skipped; the rest
     * are scaled to 15dp high keeping their aspect. Example at density 3: a 60 by 20 icon gets 45
     * * 60 / 20 = 135px width.
     */
    private void fillingIconTagContainer(List<ShopLabelDetail> detailList) {
        fl_ic_container.removeAllViews();
        if (detailList == null || detailList.isEmpty()) {
            fl_ic_container.setVisibility(View.GONE);
            return;
        }
        GlideImageLoader loader = GlideImageLoader.fromActivity(this);
        for (ShopLabelDetail detail : detailList) {
            ImageView i = new ImageView(this);
            int[] px = loader.getImageSize(detail.getIconUrl());
            if (px.length != 2 || px[0] == 0 || px[1] == 0) {
                continue;
            }
            loader.loadImage(detail.getIconUrl(), i, DensityUtil2.dp2px(15) * px[0] / px[1], DensityUtil2.dp2px(15));
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtil2.dp2px(4), DensityUtil2.dp2px(4));
            fl_ic_container.addView(i, params);
            fl_ic_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Text tags are styled by setGenerateTextLabel and laid out with 4dp right and bottom margins.
     */
    private void fillingTextTagContainer(List<ShopLabelDetail> detailList) {
        fl_tv_container.removeAllViews();
        if (detailList.isEmpty()) {
            fl_tv_container.setVisibility(View.GONE);
            return;
        }
        for (ShopLabelDetail detail : detailList) {
            TextView textView = new TextView(this);
            setGenerateTextLabel(detail, textView);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtil2.dp2px(4), DensityUtil2.dp2px(4));
            fl_tv_container.addView(textView, params);
            fl_tv_container.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Fills distance, address, name and business time from the base info; mStoreDetail must
     * already be set, as onStoreDetailData does before calling it.
     */
    private void processStoreInfo(@NonNull StoreDetailBean shopInfoData) {
        StoreDetailBean.ShopBaseInfoBean info = shopInfoData.getShopBaseInfo();
        String disStr = DistanceUtil2.getDistanceToCurrent(info.getLatitude(), info.getLongitude());

        if (TextUtils.isEmpty(disStr)) {
            mTvDistance.setVisibility(View.INVISIBLE);
        } else {
            mTvDistance.setText("距离您" + disStr + "km");
            mTvDistance.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(info.getAddress())) {
            tv_shop_address.setVisibility(View.GONE);
        } else {
            tv_shop_address.setVisibility(View.VISIBLE);
            tv_shop_address.setText(info.getAddress());
        }


        String name = info.getCarparName();
        if (TextUtils.isEmpty(name)) {
            mTvStoreName.setText("");
        } else {
            // 门店类型标签绘制成图片后作为名称前缀
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.addView(mTvShopType);

            frameLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = convertViewToBitmap(frameLayout);
            BitmapDrawable bdrawable = new BitmapDrawable(context.getResources(), bitmap);
            bdrawable.setBounds(0, 0, frameLayout.getMeasuredWidth(), frameLayout.getMeasuredHeight());
            CenteredImageSpan span = new CenteredImageSpan(bdrawable);
            if (!TextUtils.isEmpty(shopTypeName)) {
                String desc = shopTypeName;
                name = desc + " " + name;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            TextAppearanceSpan boldSpan = new TextAppearanceSpan(getApplicationContext(), R.style.StoreNameBold);
            builder.setSpan(boldSpan, shopTypeName.length(), name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span, 0, shopTypeName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStoreName.setText(builder);
        }

        String workTime = info.getWorkTime();
        // A business status of 1 shows "即将营业" and takes priority over the suspended state;
        // otherwise the work time is prefixed, or left empty when missing.
        if (1 == mStoreDetail.getBusinessStatus()) {
            mTvWorkTime.setText("即将营业");
        } else if (info.isSuspend()) {
            mTvWorkTime.setText("暂停营业");
        } else {
            if (TextUtils.isEmpty(workTime)) {
                mTvWorkTime.setText("");
            } else {
                mTvWorkTime.setText("营业时间 " + workTime);
            }
        }
        getAnchorHeight();
    }

    /**
     * Measures the view with unspecified size, lays it out at that size and returns its drawing
     * cache, so the caller must enable the drawing cache beforehand, as processStoreInfo does.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private void processTechnicianInfo(List<StoreTechnician> technicianList) {
        // Shows or hides both the technician section and its tab; each tap on a technician opens
        // its detail with the technician and store ids.
        if (null == technicianList || technicianList.isEmpty()) {
            mLlTechnicianRoot.setVisibility(View.GONE);
            mRlTabTechnician.setVisibility(View.GONE);
        } else {
            mLlTechnicianRoot.setVisibility(View.VISIBLE);
            mRlTabTechnician.setVisibility(View.VISIBLE);
            StoreTechnicianAdapter technicianAdapter = new StoreTechnicianAdapter(getApplicationContext());
            technicianAdapter.setData(technicianList);
            mRvTechnician.setAdapter(technicianAdapter);
            technicianAdapter.notifyDataSetChanged();
            technicianAdapter.setListener((StoreTechnician technician) -> {
                Intent intent = new Intent(this, TechnicianDetailActivity.class);
                intent.putExtra("userId", technician.getId() + "");
                intent.putExtra("shopId", mShopId);
                startActivity(intent);
            });
        }
        getAnchorHeight();
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(List<StoreComment> commentList) {
        if (commentList == null) {
            displayCommentList(new ArrayList<>());
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<StoreComment>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StoreComment>> emitter) throws Exception {
                for (StoreComment storeComment : commentList) {
                    List<String> imageList = storeComment.getCommentImages();
                    List<String> addImageList = storeComment.getCommentImages1();
                    List<CommentVideoData> commentVideoDatas = storeComment.getVideos();
                    List<CommentVideoData> commentVideoDataaddx = storeComment.getAdditionVideoes();
                    if (null != imageList) {
                        if (commentVideoDatas == null) {
                            commentVideoDatas = new ArrayList<>();
                            storeComment.setVideos(commentVideoDatas);
                        }
                        for (String url : imageList) {
                            StringUtils.addCommentVideo(url, commentVideoDatas);
                        }
                    }
                    if (null != addImageList) {
                        if (commentVideoDataaddx == null) {
                            commentVideoDataaddx = new ArrayList<>();
                            storeComment.setAdditionVideoes(commentVideoDataaddx);
                        }
                        for (String url : addImageList) {
                            StringUtils.addCommentVideo(url, commentVideoDataaddx);
                        }
                    }
                    LogUtil2.info("processCommentsList commentVideoDatas  " + storeComment.getVideos());
                }
                emitter.onNext(commentList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<StoreComment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<StoreComment> list) {
                        displayCommentList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil2.debug("processCommentsList  " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil2.info("processCommentsList  onComplete");
                    }
                });
    }

    private void processCommentAndOrderAccount(@NonNull StoreDetailBean storeDetailBean) {
        // All comment and score views are reset to the no-rating state first, so only an "ALL"
        // statistics entry can switch them on.
        if (storeDetailBean.getShopBaseInfo() == null || TextUtils.isEmpty(storeDetailBean.getShopBaseInfo().getRecentComment()) || TextUtils.equals("暂无门店评分", storeDetailBean.getShopBaseInfo().getRecentComment())) {
            mTvBubbleComment.setText("暂无用户对这家门店点评哟～");
            mTvBubbleComment.setBackgroundResource(R.drawable.bg_store_detail_bubble_no_comment);
        } else {
            mTvBubbleComment.setText(storeDetailBean.getShopBaseInfo().getRecentComment());
            mTvBubbleComment.setBackgroundResource(R.drawable.bg_store_detail_bubble_comment);
        }
        List<StoreDetailBean.StatisticsBean> statisticsBeans = storeDetailBean.getStatistics();
        mTvCommentNumber.setVisibility(View.GONE);
        mTvNoComment.setVisibility(View.VISIBLE);
        mTvCommentNumberUnit.setVisibility(View.GONE);
        mTvCommentNumberText.setVisibility(View.GONE);
        mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_no_comment);
        mTvOrderNumber.setVisibility(View.GONE);

        mStoreCommentScore.setText("暂无评分");
        mStoreCommentScoreUnit.setVisibility(View.GONE);
        mStoreCommentScoreRating.setVisibility(View.GONE);
        if (statisticsBeans != null && !statisticsBeans.isEmpty()) {
            boolean hasAll = false;
            for (StoreDetailBean.StatisticsBean statisticsBean : statisticsBeans) {
                if (null == statisticsBean) {
                    continue;
                }
                // Example: an "ALL" entry with 12 comments shows the "12条" counts, and an install
                // description of "1.2万" becomes "1.2w单".
                if ("ALL".equals(statisticsBean.getType())) {
                    hasAll = true;
                    mInstallQuality = statisticsBean.getInstallQuantityDesc();
                    int commentCounts = statisticsBean.getCommentTimes();
                    mGrade = statisticsBean.getCommentRate();
                    if (commentCounts <= 0) {
                        mTvSeeAllComments.setVisibility(View.GONE);
                        mLlHeadSeeAllComments.setVisibility(View.GONE);
                        mRlTabComments.setVisibility(View.GONE);
                        mLlCommentRoot.setVisibility(View.GONE);
                    } else {
                        mRlTabComments.setVisibility(View.VISIBLE);
                        mLlCommentRoot.setVisibility(View.VISIBLE);
                        mTvSeeAllComments.setVisibility(View.VISIBLE);
                        mTvSeeAllComments.setText(new StringBuilder("查看更多评价 (").append(String.valueOf(commentCounts)).append("条)").toString());
                        mLlHeadSeeAllComments.setVisibility(View.VISIBLE);
                        mTvHeadSeeAllComments.setText(String.valueOf(commentCounts) + "条真实评价");
                    }
                    if (!TextUtils.isEmpty(mInstallQuality) && !TextUtils.equals("0", mInstallQuality)) {
                        mTvOrderNumber.setVisibility(View.VISIBLE);
                        mInstallQuality = mInstallQuality.replace("万", "w");
                        mTvOrderNumber.setText(mInstallQuality + "单");
                    } else {
                        mTvOrderNumber.setVisibility(View.GONE);
                    }
                    // A zero rate keeps the no-comment text and hides the stars and units, while a
                    // positive rate shows the formatted score and stars in both places.
                    if (0 == mGrade) {
                        mTvNoComment.setVisibility(View.VISIBLE);
                        mTvCommentNumberText.setVisibility(View.GONE);
                        mTvCommentNumberUnit.setVisibility(View.GONE);
                        mStoreCommentScoreUnit.setVisibility(View.GONE);
                        mStoreCommentScoreRating.setVisibility(View.GONE);
                        //设置背景
                        mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_comment);
                    } else {
                        mTvNoComment.setVisibility(View.GONE);
                        mTvCommentNumber.setVisibility(View.VISIBLE);
                        mTvCommentNumberText.setVisibility(View.VISIBLE);
                        mTvCommentNumberText.setRating((float) mGrade);
                        mTvCommentNumber.setText(CarTextUtils.formatDecimalTwo(mGrade));
                        mTvCommentNumber.setTextColor(Color.parseColor("#FFFFFFFF"));
                        mTvCommentNumberUnit.setVisibility(View.VISIBLE);
                        //设置背景
                        mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_comment);
                        mStoreCommentScore.setText(CarTextUtils.formatDecimalTwo(mGrade));
                        mStoreCommentScoreUnit.setVisibility(View.VISIBLE);
                        mStoreCommentScoreRating.setVisibility(View.VISIBLE);
                        mStoreCommentScoreRating.setRating((float) mGrade);
                    }
                }
                // Every entry, "ALL" included, is also passed on to fill the per-service score
                // rows.
                processServiceScore(statisticsBean);
            }
            int ratingCount = 4;
            if (mRlScorePq.getVisibility() != View.GONE) {
                ratingCount = 5;
            }
            int screenWidth = AppConfig.launchCount - DensityUtil2.dp2px(this, 179F);
            View view = findViewById(R.id.view_screen_bar_hint);
            if (screenWidth < DensityUtil2.dp2px(this, 36F) * ratingCount) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            // Statistics without an "ALL" entry hide the comment section and its tab.
            if (!hasAll) {
                mRlTabComments.setVisibility(View.GONE);
                mLlCommentRoot.setVisibility(View.GONE);
            }
        } else {
            mRlTabComments.setVisibility(View.GONE);
            mLlCommentRoot.setVisibility(View.GONE);
        }
    }

    private void processCommitTireOrder(StoreTireDetailBean tireDetailBean, int number) {
        // Without a bound phone a dialog saves one and retries; unlike the beauty path the retry
        // checks the phone again. The order is then sent with the WHAT_REQUEST_CREATE_ORDER tag.
        if (TextUtils.isEmpty(UserUtil.getInstance().getPhone(this))) {
            //没有手机号创建手机号弹框
            NoRelativeTelDialog noRelativeTelDialog = new NoRelativeTelDialog.Builder(this).setListener(phone -> {
                UserUtil.getInstance().savePhone(StoresDetailActivityV1.this, phone);
                processCommitTireOrder(tireDetailBean, number);
            }).create();
            noRelativeTelDialog.show();
            noRelativeTelDialog.setCanceledOnTouchOutside(true);
            return;
        }
        getStoreDetailPresenterImpl().loadServices(this, WHAT_REQUEST_CREATE_ORDER, mShopId, tireDetailBean.getPid(), number);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void processServiceScore(@NonNull StoreDetailBean.StatisticsBean statisticsBean) {
        String serviceString = statisticsBean.getType();
        double commentRate = statisticsBean.getCommentRate();
        String showRate = commentRate <= 0 ? "--" : CarTextUtils.formatDecimalTwo(commentRate);
        if ("BY".equals(serviceString)) {
            mTvScoreMaintenance.setText(showRate);

        } else if ("FW".equals(serviceString)) {
            mTvScoreInstall.setText(showRate);

        } else if ("MR".equals(serviceString)) {
            mTvScoreBeautify.setText(showRate);

        } else if ("TR".equals(serviceString)) {
            mTvScoreTire.setText(showRate);

        } else if ("PQ".equals(serviceString)) {
            if (commentRate <= 0) {
                mRlScorePq.setVisibility(View.GONE);
            } else {
                mRlScorePq.setVisibility(View.VISIBLE);
                mTvScorePq.setText(showRate);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes exposure tracking when the screen becomes visible again.
        itemTracker.refreshPage();
    }

    @Override
    public void onShopPhoneShowStatusData(String data) {
        if (null != data && data.equals("true")) {
            mLlDial.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shopId", mShopId);
                TrackingHelper.sendShowElement("shopDetail_shopInfo_call_phone", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mLlDial.setVisibility(View.GONE);
        }
    }

    /**
     * 打电话
     */
    private void callShopService() {
        // Without a stored number the phone is requested again, and onStoreDetailPhone calls back
        // here once it is decrypted.
        if (TextUtils.isEmpty(mStorePhoneNo)) {
            //获取失败再次获取门店电话
            getStoreDetailPresenterImpl().loadShopPhone(this, mShopId);
        } else {
            TrackingHelper.trackElementClickFull("shopDetail_call_phone", mShopId, "", "");
            PhoneCallUtil.call(StoresDetailActivityV1.this, mStorePhoneNo);
        }
    }

    /**
     * Re-measures each section after layout: store info, technicians and cases 400 ms later and
     * only while the context is usable, group-buy on the next frame; hidden sections get 0 at
     * once, so until the posted jobs run the scroll anchors use older heights.
     */
    private void getAnchorHeight() {
        if (mLlStoreInfoRoot != null && mLlStoreInfoRoot.getVisibility() != View.GONE) {
            mLlStoreInfoRoot.postDelayed(() -> {
                if (!Util.isContextUnusable(this)) {
                    mStoreInfoHeight = mLlStoreInfoRoot.getHeight();
                }
            }, 400);
        } else {
            mStoreInfoHeight = 0;
        }


        if (mLlGroupBuyRoot != null && mLlGroupBuyRoot.getVisibility() != View.GONE) {
            mLlGroupBuyRoot.post(() -> mGroupBuyHeight = mLlGroupBuyRoot.getHeight());
        } else {
            mGroupBuyHeight = 0;
        }

        if (mLlTechnicianRoot != null && mLlTechnicianRoot.getVisibility() != View.GONE) {
            mLlTechnicianRoot.postDelayed(() -> {
                if (!Util.isContextUnusable(this)) {
                    mTechnicianHeight = mLlTechnicianRoot.getHeight();
                }
            }, 400);
        } else {
            mTechnicianHeight = 0;
        }

        if (caseProductRoot != null && caseProductRoot.getVisibility() != View.GONE) {
            caseProductRoot.postDelayed(() -> {
                if (!Util.isContextUnusable(this)) {
                    mServiceCaseHeight = caseProductRoot.getHeight();
                }
            }, 400);
        } else {
            mServiceCaseHeight = 0;
        }
        setFillHeight();
    }

    private void addOrUpdateCar() {
        // Without a car the add-car flow starts with 10002; with one, login is required before the
        // change-car flow starts with 10009.
        if (mCarModel == null) {
            ModelsManager.getInstance().addCarWithSource(this, "/shop", 5, 10002);
            return;
        }
        if (needLogin()) {
            Intent intentLogin = new Intent(this, LoginActivity.class);
            intentLogin.putExtra("intoType", "StoreDetail");
            startActivityForResult(intentLogin, REQUEST_CODE_FOR_PRODUCT_LOGIN);
        } else {
            ModelsManager.getInstance().changeCarByCode(this, "/shop", 5, 10009);
        }
    }

    /**
     * 添加车辆点击
     */
    @Override
    public void addCar() {
        // The car-completion step is chosen from what is missing: 0 when the displacement is
        // empty, 1 when only the year is empty, 2 when both are present.
        if (mCarModel != null) {
            int from = TextUtils.isEmpty(mCarModel.getPaiLiang()) ? 0 : TextUtils.isEmpty(mCarModel.getNian()) ? 1 : 2;
            ModelsManager.getInstance().complementCarWithItem(this, mCarModel, getPvUrl(), 5, from, 10002);
        } else {
            ModelsManager.getInstance().addCarWithSource(this, "/shop", 5, 10002);
        }
    }


    private void processTabClick() {
        // The five server-backed types return at once; other types get a single banner row of view
        // type 6 whose image and route depend on the type, and unknown types get a row with
        // neither.
        if (TextUtils.equals(tabType, "beauty") || TextUtils.equals(tabType, "activity") || TextUtils.equals(tabType, "maint") || TextUtils.equals(tabType, "tire") || TextUtils.equals(tabType, "other")) {
            return;
        }
        TabTips itemList = new TabTips();
        itemList.setRefer(tabType);
        itemList.setItemViewType(6);
        switch (tabType) {
            case "refit":
                itemList.setResourceId(R.drawable.bg_store_detail_refit_default);
                itemList.setJumpImageUrl("tuhu:///enhancedWebView?url=productCategory&channelId=2&navHidden=1&pageUrl=gaizhuang");
                break;
            case "install":
                itemList.setResourceId(R.drawable.bg_store_detail_prodct_default);
                itemList.setJumpImageUrl("tuhu:///enhancedWebView?url=productCategory&channelId=1&navHidden=1&pageUrl=chepin");
                break;
            case "paint":
                itemList.setResourceId(R.drawable.bg_store_detail_paint_default);
                try {
                    Uri.Builder packageId = Uri.parse("tuhu:///painting").buildUpon();
                    packageId.appendQueryParameter("shopId", mShopId);
                    itemList.setJumpImageUrl(packageId.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // The banner replaces the tab list and is given to the adapter directly, without the "see
        // more" handling.
        tabServiceList.clear();
        tabServiceList.add(itemList);
        serviceAdapter.setData(tabServiceList);
        getAnchorHeight();
    }

    private void setFillHeight() {
        // Posted so the heights read reflect the layout after the latest content change.
        commentAndServiceRoot.post(new Runnable() {
            @Override
            public void run() {
                if (Util.isContextUnusable(StoresDetailActivityV1.this)) {
                    return;
                }
                // 内容不足一屏时补足高度，保证可以滚动到底部的Tab
                if (commentAndServiceRoot.getMeasuredHeight() < AppConfig.versionCode) {
                    mNestedScrollView.setEnabled(true);
                    int height = AppConfig.versionCode - (commentAndServiceRoot.getHeight() - fillHeight.getHeight());
                    height += 10;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    fillHeight.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Records every position from 0 to the last visible capsule, so a capsule that scrolled past
     * is also counted.
     */
    private void onTabScrollChanged(RecyclerView service_capsule) {
        if (null == service_capsule) {
            return;
        }
        if (service_capsule.getLayoutManager() != null && service_capsule.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) service_capsule.getLayoutManager();
            if (linearLayoutManager.findLastVisibleItemPosition() >= 0) {
                for (int i = 0; i <= linearLayoutManager.findLastVisibleItemPosition(); i++) {
                    showTabs.add(i);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uploads the current tab's exposure when leaving the screen, then reports the capsule
        // tabs that were seen.
        itemTracker.upLoadStoreDetailServiceList(mCarModel, tab == null ? tabType : tab.getTabName(), mShopId, "a1.b3.c993.listing");

        if (!showTabs.isEmpty()) {
            sensorTabShow();
        }
    }
}

/*
 * Shows one tire product's detail page inside the TireInfoUI host. It reads its arguments and the
 * default car, then sends detail, notification, stage and float-layer requests through
 * TireInfoPresenter. Each answer comes back through a TireInfoView callback and is bound into the
 * banner, the price area, the tag rows and a stack of section holders. Holders report load results
 * under integer keys; once enough keys have arrived, the sections, the buy button and the floating
 * layers appear and exposure is tracked. Handlers share state in fields such as productDetail,
 * flashSale, productTag, car and productNum. Setup must run in this order: onAttach, onCreateView,
 * onViewCreated, then onActivityCreated, which reads the arguments before loading.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import cn.DorteMex.util.TrackUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import com.core.android.widget.base.BaseV4DialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import analytics.ArouterHelper;

import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.event.NetStatusEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountInfo;
import cn.DorteMex.Activity.AutomotiveProducts.View.FlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.TirChoose.ChooseTireScaleActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireBaseFragment;
import cn.DorteMex.Activity.TirChoose.view.TireEasterEggFloating;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.comment.ZoomPhotoActivity;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.adapter.SalePointAdapter;
import cn.DorteMex.Activity.tireinfo.contract.view.TireInfoView;
import cn.DorteMex.Activity.tireinfo.entity.ChangeCommentPage;
import cn.DorteMex.Activity.tireinfo.holder.ActiveMemberPlusHolder;
import cn.DorteMex.Activity.tireinfo.holder.AllCommentNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.Ask2RidersNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.FlagshipNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.PreSaleHolder;
import cn.DorteMex.Activity.tireinfo.holder.PromotionHolder;
import cn.DorteMex.Activity.tireinfo.holder.RecommendTireHolder;
import cn.DorteMex.Activity.tireinfo.holder.ScoreQuestionnaireHolder;
import cn.DorteMex.Activity.tireinfo.holder.SelectedHolder;
import cn.DorteMex.Activity.tireinfo.holder.ShopProgressNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.TireHolder;
import cn.DorteMex.Activity.tireinfo.holder.TirePromiseInfoHolder;
import cn.DorteMex.Activity.tireinfo.holder.TireReviewHolder;
import cn.DorteMex.Activity.tireinfo.modularization.tag.TireTagColorHelper;
import cn.DorteMex.Activity.tireinfo.mvp.presenter.TireInfoPresenter;
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags;
import cn.DorteMex.Activity.tireinfo.widget.ImageDialogListener;
import cn.DorteMex.Activity.tireinfo.widget.TireBannerFrameLayout;
import cn.DorteMex.Activity.tireinfo.widget.TireBaseBanner;
import cn.DorteMex.Activity.tireinfo.widget.TireRecommendImageDialog;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.TireDetailReq;
import cn.DorteMex.domain.tireInfo.AbTestGroupInfo;
import cn.DorteMex.domain.tireInfo.ActiveMemberTag;
import cn.DorteMex.domain.tireInfo.BreakPricePreferential;
import cn.DorteMex.domain.tireInfo.DetailRecommendBean;
import cn.DorteMex.domain.tireInfo.ExitDetailRecommendBean;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.PriceSelector;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCoupon;
import cn.DorteMex.domain.tireInfo.PromotionTag;
import cn.DorteMex.domain.tireInfo.RankingListTagsBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerReq;
import cn.DorteMex.domain.tireInfo.TagNameInfoBean;
import cn.DorteMex.domain.tireInfo.TireBannerData;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TireDetailProductTagBean;
import cn.DorteMex.domain.tireInfo.TirePlusPreferredTagBean;
import cn.DorteMex.domain.tireInfo.TirePriceProtection;
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq;
import cn.DorteMex.domain.tireInfo.TireSalePointBean;
import cn.DorteMex.domain.tireInfo.TireShopInfoBean;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.domain.tireInfo.UnityTagsBean;
import cn.DorteMex.domain.tireInfo.VideoInfoBean;
import cn.DorteMex.domain.tireList.DetailTakePriceTypesBean;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.CouponTakeUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ServiceLocator;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackerManager;
import cn.dortemex.util.Util;
import config.AppConfigHolder;
import cn.DorteMex.util.statusbar.StatusBarUtil;
import cn.DorteMex.util.transition.TransitionEndListener;
import cn.DorteMex.util.transition.TransitionUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.TagSpan;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.DetailsScrollView;
import cn.DorteMex.widget.DrawableTarget;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.iconfont.IconFontDrawable;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.lib_interfaces.IRankingDialogService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import pageindicator.indicator.GoodsDetialsIndicaor;
import pageindicator.view.TireBanner;

import tracking.tool.ItemExposeScrollTracker;

/**
 * Serves as the view half of TireInfoPresenter: request methods here call the presenter, and the
 * overridden TireInfoView methods receive its answers. Empty overrides such as onCommentDataLoaded
 * or showDialog accept results this page does not use. The host activity is reached through
 * tireInfoUi and the outer page through fragmentCallback; either may be null, so nearly every use
 * is guarded.
 */
public class TireInfoFragment
        extends TireBaseFragment<TireInfoPresenter> implements TireInfoView {

    /**
     * Views bound by ButterKnife in onCreateView and cleared by unbind in onDestroyView. They can
     * only be touched while the view exists; callbacks that arrive after unbind find these fields
     * null.
     */
    @BindView(R.id.tireBanner)
    TireBanner mTireBanner;
    @BindView(R.id.indicator)
    GoodsDetialsIndicaor mIndicator;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_lowest_price)
    TextView tvLowestPrice;
    @BindView(R.id.tv_tire_title)
    TextView tvTireTitle;
    @BindView(R.id.tv_tire_black_price)
    BlackCardTextView tvTireBlackPrice;
    @BindView(R.id.tv_take_price)
    TextView tvTakePrice;
    @BindView(R.id.tv_market_ing_price)
    TextView tvMarketingPrice;
    /**
     * Scrolling root of the page. updateBanner installs its scroll listener after the first
     * layout, the exposure tracker attaches to it, and scrollToRecommend and the review-in-view
     * check measure against it.
     */
    @BindView(R.id.scrollview_root)
    DetailsScrollView scrollviewRoot;
    @BindView(R.id.rl_flash_sale)
    FlashSaleLayout rlFlashSale;
    @BindView(R.id.ll_tire_price_info)
    LinearLayout llTirePriceInfo;
    @BindView(R.id.rl_pre_sale)
    PreSaleLayout rlPreSale;
    @BindView(R.id.lin_sec_kill)
    SecKillLayout llSecKill;
    /**
     * Text and container for the price-drop entry. onNotificationStatusLoaded fills and shows them
     * for result codes 2 and 3, and hideDepreciateIfNeeded may hide the container again.
     */
    @BindView(R.id.tv_depreciate_notify_java)
    TextView tvDepreciateNotifyJava;
    @BindView(R.id.rl_depreciate_notify_java)
    RelativeLayout rlDepreciateNotifyJava;
    @BindView(R.id.ll_final_compare)
    LinearLayout llBasicInfo;
    /**
     * Row that holds the first recommendation tag's text. bindProductDetail shows it only when
     * that tag has content, and onTireAdapterChecked hides it when the tire does not fit the car.
     */
    @BindView(R.id.ll_same_vehicle)
    LinearLayout llSameVehicle;
    @BindView(R.id.tv_profit_recommend)
    TextView tvProfitRecommend;
    @BindView(R.id.rv_sale_point)
    RecyclerView rvSalePoint;
    @BindView(R.id.rl_sale_point)
    RelativeLayout rlSalePoint;
    @BindView(R.id.rl_tire_billboard)
    RelativeLayout rlTireBillboard;
    @BindView(R.id.tv_tire_billboard)
    TextView tvTireBillboard;
    @BindView(R.id.img_tire_plus)
    ImageView imgTirePlus;
    @BindView(R.id.ll_header_root)
    LinearLayout llHeaderRoot;
    @BindView(R.id.rl_security_insurance)
    RelativeLayout rlSecurityInsurance;
    @BindView(R.id.tv_security_insurance)
    TextView tvSecurityInsurance;
    @BindView(R.id.tv_security_insurance_question)
    TextView tvSecurityInsuranceQuestion;
    /**
     * Container that receives holder views in the order addHolder is called, plus the skeleton and
     * the drag-to-continue footer. That call order is the on-screen order of the sections.
     */
    @BindView(R.id.holder_container)
    LinearLayout mHolderContainer;
    /**
     * Floating lucky-egg layer. showEasterEgg fills and reveals it, and the close listener set in
     * initView animates it away.
     */
    @BindView(R.id.rl_easter_egg)
    TireEasterEggFloating rlEasterEgg;

    /**
     * Frame around the banner. It is the first view registered for exposure, and its minimum
     * height is reset before the banner is rebuilt on a configuration change.
     */
    @BindView(R.id.tire_banner_framelayout)
    TireBannerFrameLayout tireBannerFrameLayout;

    /**
     * Route of this page. It is the key for load-time tracking, for recording page arguments in
     * lazyLoad, and the source passed when adding a car.
     */
    private static final String PAGE_PATH = "/tire/item";

    /**
     * Request codes for screens opened from here. onActivityResult dispatches on these together
     * with the literal codes written inline at the other call sites.
     */
    public static final int REQUEST_CHOOSE_TYPE = 1010;
    public static final int REQUEST_LOGIN = 1066;
    public static final int REQUEST_NOTICE = 1077;
    public static final int REQUEST_PHOTO = 5281;
    private static final int REQUEST_COMMENT = 1009;

    public static final int WHERE_DEFAULT = 3;

    /**
     * Timeliness type synced from the selected store; it stays -1 until the first sync. Exposure
     * tracking maps 0 to the in-stock label, and the analytics SDK event maps 3 to the day-arrival
     * flag.
     */
    private int timelinessType = -1;

    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    private Unbinder unbinder;
    // 详情滚动到头图的多少距离
    private int bannerThreshold;
    /**
     * Banner page selected last time. onPageSelected compares it with the new page to tell leaving
     * page 0 from returning to it, which drives pausing and resuming the video.
     */
    private int bannerPosition = 0;
    // 是否播放视频
    private boolean hasVideo = false;
    /**
     * Whether the video was playing when the banner left page 0; playback is resumed on return
     * only when this is true.
     */
    private boolean videoPlaying = false;
    // banner是否滑到最后一张
    private boolean bannerAtEnd;

    /**
     * Host activity, cast in onAttach and set to null first thing in onDetach. Code reached from
     * late callbacks therefore checks it before use.
     */
    private TireInfoUI tireInfoUi;
    // 骨架屏
    private View skeletonView;
    /**
     * Drag-to-continue footer, inflated once in initView and re-attached as the last child each
     * time holders are built; onHolderLoaded makes it visible.
     */
    View dragContinueView;

    /**
     * Detail from the latest onTireDetailLoaded and null until then, while initialDetail holds the
     * copy passed in by the caller.
     */
    private TireProductDetailBean productDetail;
    /**
     * Recommended tire last reported by the recommend holder; showExitRecommendDialog only shows
     * when this is set.
     */
    private ForceRecommendTireBean forceRecommendTire;

    /**
     * Set once the recommend holder reports a shown recommendation while fragmentCallback exists.
     * Together with expandRecommend it enables the float animation on scroll.
     */
    private boolean recommendShown = false;

    /**
     * Entry mode from the arguments, 0 by default. The value 1 builds the reduced holder set,
     * takes the quantity from buyNum, lowers the expected key count to 7, and suppresses
     * recommendations and the default bottom button.
     */
    private int whereInto = 0;
    /**
     * Whether the tire was opened as out of stock; it is read only by exposure tracking, where it
     * picks the booking or the buying label.
     */
    private boolean tireStockout;

    /**
     * Video of the current detail. bindProductDetail sets it before updateBanner so the video
     * cover becomes the first banner item.
     */
    private VideoInfoBean videoInfo;

    /**
     * Install time text synced from the selected store and sent with exposure tracking.
     */
    private String installTime;
    // 限购数量
    private int limitCount = -1;
    // 是否预售 秒杀 抢购
    private FlashSaleBean flashSale;

    /**
     * When true, and an initial detail and transitions are available, initData loads content at
     * once instead of waiting for the shared-element transition to finish.
     */
    private boolean fromRecommend;

    /**
     * Car the page works with: the default car from ModelsManager unless one is already set. The
     * add-car, choose-type and adapt screens replace it with the car they return.
     */
    private PriviRaDetailModel car;

    /**
     * Incompatibility dialog. showIncompatibleDialog dismisses the previous one before creating
     * another, so at most one is held.
     */
    private CommonAlertDialog alertDialog;
    // 分期数据
    private HuabeiStageData stageData;
    /**
     * Purchase sheet currently or last opened. Shop list, selected shop, install time and stage
     * updates are pushed into it only while isAdded reports true.
     */
    private PurchaseDialogFragment purchaseDialog;
    // 分期的选择
    private int selectedStage = -1;

    /**
     * Car name and id from the arguments. Along with peltaVikText from the car, they are forwarded
     * only when another tire detail is opened without a router URL.
     */
    private String carType;
    private String peltaVikText;
    private String carVid;
    private String tid;

    /**
     * Product and variant ids from the arguments. Together they form pidKey and appear in tracking
     * payloads as productId|variantId.
     */
    private String productId;
    private String variantId;
    private String vehicleId;
    /**
     * Shop id from the arguments, passed to the selected holder and forwarded when opening another
     * tire detail.
     */
    private String shopId;
    /**
     * Product key used by most requests and holders, built in initArguments as
     * productId|variantId, or productId| when the variant is empty. For example, productId "A"
     * with no variant gives "A|".
     */
    private String pidKey;
    /**
     * Activity id from the arguments, sent with detail, shop, notification and float-layer
     * requests and passed to several holders.
     */
    private String activityId;
    private String promotionId;
    /**
     * Ranking list id. It starts from the arguments and is replaced by the first ranking tag's
     * list id in bindProductDetail, so later detail reloads send the new id.
     */
    private String rankListId;
    /**
     * Tire size sent with requests. A value from the arguments wins; otherwise resolveCarInfo
     * takes it from the car.
     */
    private String peltaVik;
    /**
     * Name of the previous screen, passed as the source page to every legacy tracking event.
     */
    private String previousClassName;
    /**
     * Quantity string from the arguments; it becomes productNum only when whereInto is 1.
     */
    private String buyNum;

    /**
     * Last notification status; only its id, message and result code are read, in
     * onNotificationStatusLoaded.
     */
    private NotificationStatus notificationStatus;
    /**
     * Discount from onDiscountLoaded. Its presence sets the promotion holder's discount flag, and
     * it is passed into the purchase sheet.
     */
    private DiscountInfo discountInfo;
    /**
     * Recommended purchase plan, reported alongside forceRecommendTire and forwarded to
     * fragmentCallback.
     */
    private RecommendBuyBean recommendBuy;
    /**
     * Recommendation settings from the float layer: detailRecommend gates the in-page
     * recommendation, and exitRecommend supplies the exit dialog interval.
     */
    private DetailRecommendBean detailRecommend;
    private ExitDetailRecommendBean exitRecommend;
    /**
     * Detail passed in the arguments. applyProductDetail draws the header from it before the
     * network detail arrives, and updateTitle falls back to its name.
     */
    private TireProductDetailBean initialDetail;
    /**
     * Exit recommendation dialog; it is dismissed before a new one is shown and again in
     * onDestroyView.
     */
    private TireRecommendImageDialog recommendImageDialog;

    /**
     * Id of an existing price-drop notification. When empty, the notice page opens with the plain
     * label, otherwise with the view label; a RESULT_OK from that page clears it.
     */
    private String notificationId;
    /**
     * Promotion type string from the arguments. loadTireDetail parses it as an int, while the
     * delivered-price request gets it unparsed.
     */
    private String promotionType;
    /**
     * When true, the promotion holder's go action is triggered once all holders have reported,
     * unless its dialog is already showing.
     */
    private boolean showCoupon;
    private boolean firstLoad = true;

    /**
     * Handler created with the fragment and bound to the looper of the thread that constructs it;
     * pending callbacks are removed in onDetach.
     */
    private Handler handler = new Handler();

    /**
     * Outer-page listener set by setFragmentCallback. It may be null, so every call is guarded.
     */
    private FragmentCallback fragmentCallback;
    /**
     * Tracking parameter object built in trackProductDetailExposure and handed to
     * fragmentCallback. It is null before the first exposure and is later updated with pre-sale
     * and shop changes.
     */
    private ProductDetailParam productDetailParam;

    /**
     * Receives header scroll progress from 0 to 1.
     */
    private ScrollProgressListener scrollListener;
    /**
     * Load timer created in initTimer. loadTireDetail starts it and onTireDetailLoaded ends it,
     * reporting the elapsed time.
     */
    private LoadTimeObserver timer;

    /**
     * Set by onTireAdapterChecked when the tire does not fit the car. It routes the buy click to
     * the incompatibility dialog and keeps recommendations hidden.
     */
    private boolean unadapted = false;
    /**
     * True when the car's special tire size was chosen. Requests then send peltaVik as the special
     * size and leave the plain size null, and the reverse otherwise.
     */
    private boolean useSpecialPeltaVik;
    /**
     * Flags reported by the flagship and recommend holders, read only by exposure tracking.
     */
    private boolean flagshipSelected;
    private boolean forceRecommended;

    /**
     * Exposure tracker, created at the end of initHolders and added as a lifecycle observer. It is
     * null until then, so earlier callbacks check it.
     */
    private ItemExposeScrollTracker exposeScrollTracker;
    /**
     * Views whose exposure is tracked, each tagged with item_key as its name. The list is created
     * by the first addHolder call through initExposeViews.
     */
    private List<View> exposeViews;
    /**
     * Popup text and style from the detail response. The text is shown as a snackbar once all
     * holders have loaded; the style goes to the flash-sale layout.
     */
    private String popupMessage;
    private int popupStyle;
    /**
     * Lucky-egg settings from the float layer, kept so showEasterEgg can run again once the page
     * is ready.
     */
    private BreakPricePreferential breakPricePreferential;
    private SalePointAdapter salePointAdapter;
    /**
     * Title bar height plus status bar height, measured on the banner's first layout. It offsets
     * exposure tracking and the review-in-view check.
     */
    private int stickyOffset;
    /**
     * Set once all expected holders have reported; the lucky egg is only shown after that.
     */
    private boolean pageReady;
    /**
     * Price buy type from the arguments, 0 by default. It is sent with the detail and
     * delivered-price requests but not with reloadTireDetail.
     */
    private int priceBuyType;
    /**
     * Price string from the price info after StringUtils.cleanPrice, sent to tracking and to the
     * activity's product info.
     */
    private String price;
    /**
     * Price from the caller, parsed to a number for each detail request.
     */
    private String upstreamPrice;
    /**
     * Delivered price data, possibly null. Its promotion type sets the purchase sheet's offer
     * flags, and its price types give per-quantity average prices.
     */
    private TireDeliveredPriceData deliveredPriceData;
    /**
     * Whether the float animation may run while scrolling; set by scrollToRecommend and true by
     * default.
     */
    private boolean expandRecommend = true;
    /**
     * A/B result read in initArguments. It decides whether a picked shop triggers the
     * recommend-shop request or the default-shop request, and whether initHolders sets the
     * install-time listener.
     */
    private boolean recommendShopEnabled;
    /**
     * Activity type from the flash sale. It is sent with the recommend-shop request and passed to
     * SelectedHolder at construction.
     */
    private int activeType;
    /**
     * Index of the shop picked in the purchase sheet, passed back in when the sheet is opened
     * again.
     */
    private int selectedShopIndex;
    /**
     * Quantity on the page: buyNum when whereInto is 1, otherwise the detail's display count, and
     * after that whatever the purchase sheet's count change reports.
     */
    private int productNum;
    /**
     * Tag data of the current detail. It feeds the tag rows, sale points, ranking, protection and
     * the first banner image's background icon.
     */
    private TireDetailProductTagBean productTag;

    /**
     * Coupon list from the last detail response. It is bound to the promotion holder and sent as
     * rule ids with exposure tracking.
     */
    private List<CouponBean> couponBeans;
    /**
     * Tags for tracking and for the promotion holder, rebuilt on each bind with the promotion tag
     * first and the server's unity tags after it.
     */
    private List<UnityTagsBean> unityTagList = new ArrayList<>();
    // 各 holder 的加载结果
    private Map<Integer, Boolean> response = new HashMap<>();

    private int holderTotal; // holder 的数量

    /**
     * Section holders created in initHolders; which ones exist depends on whereInto, and onDetach
     * releases and nulls most of them.
     */
    private TireReviewHolder reviewHolder;
    private ScoreQuestionnaireHolder questionnaireHolder;

    private TirePromiseInfoHolder promiseHolder;
    private ShopProgressNewHolder shopProgressHolder;
    private AllCommentNewHolder commentHolder;

    private FlagshipNewHolder flagshipHolder;
    private SelectedHolder selectedHolder;
    private RecommendTireHolder recommendHolder;
    private Ask2RidersNewHolder ask2RidersHolder;
    private PreSaleHolder preSaleHolder;
    private ActiveMemberPlusHolder activeMemberHolder;
    private PromotionHolder promotionHolder;

    /**
     * Views are already bound here, so initView only prepares the static parts; loading starts
     * later in onActivityCreated.
     */
    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Creates the load timer, whose listener sends this page's elapsed time to the tracking util.
     * It must exist before loadTireDetail calls start.
     */
    private void initTimer() {
        timer = new LoadTimeObserver();
        timer.setListener(time -> CouponTakeUtil.trackPageLoad(PAGE_PATH, time, false));
    }

    /**
     * Sets the banner style, inflates the skeleton and the drag footer once, and wires the
     * lucky-egg layer's touch and close listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mTireBanner.setNewStyle(true);
        // Inflated with no parent, so the XML root's layout_ attributes are dropped; the views get
        // the container's default layout parameters when they are added later.
        dragContinueView = LayoutInflater.from(tireInfoUi).inflate(R.layout.include_drag_continue_new, null);
        skeletonView = LayoutInflater.from(tireInfoUi).inflate(R.layout.layout_tireinfo_skeleton, null);

        // Returns true for every touch that reaches the layer itself, so touches on it do not fall
        // through to the page below.
        rlEasterEgg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        rlEasterEgg.setOnFloatingCLose(new TireEasterEggFloating.OnFloatingCloseListener() {
            @Override
            public void onClose() {
                // The view is set to GONE only in onAnimationEnd; hiding it earlier would cut off
                // the hide animation.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_easter_egg_hide);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rlEasterEgg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                rlEasterEgg.startAnimation(animation);
            }
        });

    }

    /**
     * Reads the caller's arguments into fields. Missing keys leave strings null, booleans false
     * and ints at the given defaults. resolveCarInfo runs even without arguments, so the car, size
     * and vehicle fallbacks still apply, and the shop A/B group is read last.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialDetail = (TireProductDetailBean) arguments.getSerializable("tireDetail");
            carType = arguments.getString("carType");
            carVid = arguments.getString("carVid");

            productId = arguments.getString("ProductID");
            variantId = arguments.getString("VariantID");

            vehicleId = arguments.getString("VehicleId");
            activityId = arguments.getString("activityId");
            promotionId = arguments.getString("promotionId");
            peltaVik = arguments.getString("PeltaVik");
            tireStockout = arguments.getBoolean("tireStockout");
            previousClassName = arguments.getString("PreviousClassName");
            whereInto = arguments.getInt("whereInto", 0);
            buyNum = arguments.getString("buyNum");
            shopId = arguments.getString("shopId");
            fromRecommend = arguments.getBoolean("recommend");
            rankListId = arguments.getString("rankListId");
            showCoupon = arguments.getBoolean("showCoupon");
            promotionType = arguments.getString("promotionType");
            priceBuyType = arguments.getInt("priceBuyType", 0);
            upstreamPrice = arguments.getString("upstreamPrice");
            pidKey = TextUtils.isEmpty(variantId) ? productId + "|" : productId + "|" + variantId;

        }
        // Runs after the arguments are read, so a size or vehicle id given by the caller is kept
        // and the car only fills blanks.
        resolveCarInfo();
        recommendShopEnabled = ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.TireDetailShopSceneCode, ABTestCode.TireDetailShopTestCode);
    }

    /**
     * Fills the car-derived fields. A special single size wins over the plain one, and the literal
     * text "null" counts as empty. peltaVik and vehicleId are set only when still empty. With no
     * car set and no default car, nothing changes.
     */
    private void resolveCarInfo() {
        // Keeps a car already chosen on this page, such as one returned from the car picker,
        // instead of reverting to the default car.
        car = car == null ? ModelsManager.getInstance().getDefaultCar() : car;
        if (car != null) {
            if (!TextUtils.isEmpty(car.getSpecialPeltaVikForSingle()) && !TextUtils.equals(car.getSpecialPeltaVikForSingle(), "null")) {
                // 优先判断特殊规格。
                peltaVikText = car.getSpecialPeltaVikForSingle();
                useSpecialPeltaVik = true;
            } else {
                peltaVikText = car.getPeltaVikForSingle();
                useSpecialPeltaVik = false;
            }
            if (TextUtils.isEmpty(peltaVik)) {
                // 由外部传进来，优先使用外面的
                peltaVik = peltaVikText;
            }
            // A vehicle id from the arguments takes precedence over the car's.
            if (TextUtils.isEmpty(vehicleId)) {
                vehicleId = car.getVehicleID();
            }
            tid = car.getTID();
        }

    }

    /**
     * Decides when content loads. With an initial detail and transition support, the header is
     * drawn from that detail at once. Loading then either starts immediately (recommend entry) or
     * waits for the shared-element enter transition to end. Otherwise loading starts right away.
     * The fragment is registered with ActivityUtil in every case.
     */
    private void initData() {
        // 共享元素区分
        if (initialDetail != null && TransitionUtil.isSupported()) {
            if (fromRecommend) {
                loadContent();
            } else {
                registerSharedElementListener();
            }
            // In the recommend case this runs after loadContent, so the header is drawn after the
            // requests are sent.
            applyProductDetail(initialDetail);
        } else {
            loadContent();
        }
        ActivityUtil.register(this);
    }

    /**
     * Builds the section holders, registers their listeners and adds each view to the container;
     * call order is screen order. Reports reach onHolderLoaded under fixed keys: review 0,
     * selected 1, promise 4, shop progress 5, comment 6, questions 7, questionnaire 8, flagship 9,
     * recommend 10. The promotion, active-member and pre-sale holders have no load listener and
     * are never counted.
     */
    private void initHolders() {
        // Full set. The else branch builds the same holders except pre-sale, selected and shop
        // progress.
        if (whereInto != 1) {
            reviewHolder = new TireReviewHolder(tireInfoUi, this, pidKey);
            reviewHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(0, isSuccess));
            reviewHolder.setOnDialogShowListener(isSuccess -> {
                if (fragmentCallback != null) {
                    fragmentCallback.onDialogShowChanged(isSuccess);
                }
            });
            addHolder(reviewHolder);
            // 加载数据
            reviewHolder.loadData();

            promotionHolder = new PromotionHolder(tireInfoUi, this, pidKey, peltaVik);
            promotionHolder.setCouponLoginListener(new PromotionHolder.OnCouponClickLoginListener() {
                @Override
                public void onLoginRequired() {
                    RouterNavigator.build(FilterRouterAtivityEnums.login.getFormat())
                            .withRequestCode(REQUEST_LOGIN)
                            .withTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                            .navigateForResult(TireInfoFragment.this);
                }
            });
            promotionHolder.setDialogShowListener(isSuccess -> {
                if (fragmentCallback != null) {
                    fragmentCallback.onDialogShowChanged(isSuccess);
                }
            });
            addHolder(promotionHolder);
            activeMemberHolder = new ActiveMemberPlusHolder(tireInfoUi, this, pidKey);
            addHolder(activeMemberHolder);

            // The skeleton goes after the header holders and stays until onHolderLoaded hides it.
            // Detaching first matters because the same view object is reused when loadContent runs
            // again, and adding a view that still has a parent throws.
            detachFromParent(skeletonView);
            mHolderContainer.addView(skeletonView);
            preSaleHolder = new PreSaleHolder(tireInfoUi, this, activityId);
            addHolder(preSaleHolder);

            // Gets the car, ids and flags as they are at construction. activeType still holds its
            // field value here because the detail has not loaded yet.
            selectedHolder = new SelectedHolder(tireInfoUi, this, car, pidKey, vehicleId, shopId, activityId, recommendShopEnabled, activeType);
            selectedHolder.setLoadFinishedListener(isSuccess -> onSelectedHolderLoaded(isSuccess));
            selectedHolder.setHolderClickListener(new SelectedHolder.HolderClickListener() {
                @Override
                public void onSelectedClick() {
                    // Ignores the click for a seckill in status 1, 2, 4 or 5. Only status 3
                    // (marked in updateSecKill as in progress) or a sale that is not a seckill
                    // goes on.
                    if (flashSale != null && flashSale.isSecKill()
                            && (flashSale.getStatus() == 1 || flashSale.getStatus() == 2 || flashSale.getStatus() == 4 || flashSale.getStatus() == 5)) {
                        return;
                    }
                    if (tireInfoUi.preSaleEnd()) {
                        return;
                    }
                    // With unadapted true and limitCount at -1, the dialog opens. With limitCount
                    // 0 the click reaches openPurchaseDialog, which itself does nothing at 0.
                    if (unadapted && limitCount != 0) {
                        showIncompatibleDialog();
                    } else {
                        openPurchaseDialog();
                    }
                }

                @Override
                public void onInstallHintClick(String pids) {
                    openServiceShopSelect(pids);
                }

                @Override
                public void onSelectCarClick() {
                    // Opens add-car with request code 10002; onActivityResult then updates the car
                    // and opens the type chooser.
                    ModelsManager.getInstance().addCarByCodeFromFragment(TireInfoFragment.this, PAGE_PATH, 2, 10002);
                }
            });
            // 同步门店选择
            selectedHolder.setStoreSyncListener(new SelectedHolder.StoreSyncListener() {
                @Override
                public void onArrivedInfoSync(int timelinessType, String time) {
                    // Stores the store's timeliness and install time for exposure tracking.
                    TireInfoFragment.this.timelinessType = timelinessType;
                    installTime = time;
                }

                @Override
                public void onShopIdSync(String shopId) {
                    trackShopRecommendClick(shopId);
                }

                @Override
                public void onShopNameSync(String pid) {
                }
            });
            // Only in the recommend-shop group: when a shop's install time arrives, the open
            // purchase sheet gets the install-now hint and the changed shop index.
            if (recommendShopEnabled) {
                // 同步服务时间
                selectedHolder.setInstallTimeListener(new SelectedHolder.InstallTimeListener() {
                    @Override
                    public void onInstallTimeLoaded(InstallEstimatedTimeData data, int index) {
                        if (purchaseDialog != null && purchaseDialog.isAdded()) {
                            if (selectedHolder != null) {
                                purchaseDialog.setInstallNowHint(selectedHolder.isInstallHintVisible());
                            }
                            purchaseDialog.notifyShopChanged(index);
                        }
                    }

                    @Override
                    public void onInstallTimeRequested(boolean isSuccess) {
                    }
                });
            }
            addHolder(selectedHolder);

            promiseHolder = new TirePromiseInfoHolder(tireInfoUi, this, pidKey);
            promiseHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(4, isSuccess));
            promiseHolder.loadData();
            addHolder(promiseHolder);

            shopProgressHolder = new ShopProgressNewHolder(tireInfoUi, getString(R.string.choose_tire));
            shopProgressHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(5, isSuccess));
            addHolder(shopProgressHolder);
            shopProgressHolder.setClickListener(keyword -> trackBuyFlowClick(keyword));

            commentHolder = new AllCommentNewHolder(tireInfoUi, this, productId, vehicleId);
            commentHolder.setVariantId(variantId);
            commentHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(6, isSuccess));
            commentHolder.setCommentSyncListener(new AllCommentNewHolder.CommentSyncListener() {
                @Override
                public void onSeeAllClick(String keyword) {
                    trackBuyFlowClick(keyword);
                }

                @Override
                public void onLabelClick(String tag, int commentCount) {
                    // Posted as sticky, so a comment page that subscribes after this post still
                    // receives ChangeCommentPage(0) once onCommentTagSelected switches tabs.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChangeCommentPage(0));
                    onCommentTagSelected(tag, commentCount);
                }

                @Override
                public void onCommentClick(Comments comments, int position) {
                    // The Intent only collects extras for the router. Request code 1008 returns an
                    // updated comment, which onActivityResult passes to commentHolder.
                    Intent intent = new Intent();
                    intent.putExtra("Comment", comments);
                    intent.putExtra("intotype", "tire");
                    intent.putExtra("Position", -1);
                    intent.putExtra("id", "" + comments.getCommentId());
                    if (tireInfoUi != null) {
                        intent.putExtra("params", tireInfoUi.getCommentDetailParamsEntity());
                    }
                    intent.putExtra("ProductID", productId);
                    intent.putExtra("VariantID", variantId);
                    RouterNavigator.build(FilterRouterAtivityEnums.tireCommentDetail.getFormat())
                            .withExtras(intent.getExtras())
                            .withRequestCode(1008)
                            .withTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                            .navigateForResult(TireInfoFragment.this);
                }

                @Override
                public void onPreviewImages(List<ProductComments> productCommentsList,
                                            List<CommentPictureBean> pictureBeanList,
                                            int pictureBeanPosition) {
                    if (tireInfoUi == null) {
                        return;
                    }
                    // The picture list, the comments and the request data go into
                    // LargeIntentDataManager under these keys instead of into the Intent. Request
                    // 9292 returning RESULT_OK switches the page to the comment tab.
                    LargeIntentDataManager.getInstance().put("picture", pictureBeanList);
                    LargeIntentDataManager.getInstance().put("comments", productCommentsList);
                    ZoomPhotoReqData reqData =
                            new ZoomPhotoReqData(tireInfoUi.getCommentDetailParamsEntity(), true, pictureBeanPosition, "tire", "detail");
                    LargeIntentDataManager.getInstance().put("comments_intent_data", reqData);
                    startActivityForResult(new Intent(tireInfoUi, ZoomPhotoActivity.class), 9292);
                }
            });
            addHolder(commentHolder);

            ask2RidersHolder = new Ask2RidersNewHolder(tireInfoUi, this, pidKey);
            ask2RidersHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(7, isSuccess));
            ask2RidersHolder.loadData();
            addHolder(ask2RidersHolder);

            questionnaireHolder = new ScoreQuestionnaireHolder(tireInfoUi, this);
            questionnaireHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(8, isSuccess));
            addHolder(questionnaireHolder);
            questionnaireHolder.loadData();

            flagshipHolder = new FlagshipNewHolder(tireInfoUi, this);
            flagshipHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(9, isSuccess));
            addHolder(flagshipHolder);
            flagshipHolder.setSyncListener(new FlagshipNewHolder.FlagshipSyncListener() {
                @Override
                public void onTitle(String keyword) {
                    trackBuyFlowClick(keyword);
                }

                @Override
                public void onBrandLoaded(boolean flag) {
                    flagshipSelected = flag;
                }
            });

            recommendHolder = new RecommendTireHolder(tireInfoUi, this, productId, variantId, activityId, vehicleId, peltaVik, car);
            recommendHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(10, isSuccess));
            recommendHolder.setSyncListener(new RecommendTireHolder.RecommendTireSyncListener() {
                @Override
                public void onRecommendationsLoaded(boolean flag) {
                    forceRecommended = flag;
                }

                @Override
                public void onTireClick(ForceRecommendTireBean forceRecommendTireBean) {
                    openForceRecommendTire(forceRecommendTireBean, false);
                }

                @Override
                public void onRecommendBuyShown(ForceRecommendTireBean forceRecommendTireBean, RecommendBuyBean recommendBuyBean) {
                    // Kept for the exit dialog and for later float-layer updates. recommendShown
                    // is set only when fragmentCallback exists. The show flag needs
                    // detailRecommend to allow it, a fitting tire and whereInto other than 1.
                    forceRecommendTire = forceRecommendTireBean;
                    recommendBuy = recommendBuyBean;
                    if (fragmentCallback != null) {
                        recommendShown = true;
                        fragmentCallback.onRecommendChanged(forceRecommendTire, recommendBuy, detailRecommend != null && detailRecommend.isIsShowRecommend() && !unadapted && whereInto != 1);
                    }
                }
            });
            recommendHolder.loadData();
            addHolder(recommendHolder);

            // Added last so it stays at the bottom of the stack.
            detachFromParent(dragContinueView);
            mHolderContainer.addView(dragContinueView);
        } else {
            reviewHolder = new TireReviewHolder(tireInfoUi, this, pidKey);
            reviewHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(0, isSuccess));
            reviewHolder.setOnDialogShowListener(isSuccess -> {
                if (fragmentCallback != null) {
                    fragmentCallback.onDialogShowChanged(isSuccess);
                }
            });
            addHolder(reviewHolder);
            // 加载数据
            reviewHolder.loadData();

            promotionHolder = new PromotionHolder(tireInfoUi, this, pidKey, peltaVik);
            promotionHolder.setCouponLoginListener(new PromotionHolder.OnCouponClickLoginListener() {
                @Override
                public void onLoginRequired() {
                    RouterNavigator.build(FilterRouterAtivityEnums.login.getFormat())
                            .withRequestCode(REQUEST_LOGIN)
                            .withTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                            .navigateForResult(TireInfoFragment.this);
                }
            });
            promotionHolder.setDialogShowListener(isSuccess -> {
                if (fragmentCallback != null) {
                    fragmentCallback.onDialogShowChanged(isSuccess);
                }
            });
            addHolder(promotionHolder);

            activeMemberHolder = new ActiveMemberPlusHolder(tireInfoUi, this, pidKey);
            addHolder(activeMemberHolder);

            detachFromParent(skeletonView);
            mHolderContainer.addView(skeletonView);
            promiseHolder = new TirePromiseInfoHolder(tireInfoUi, this, pidKey);
            promiseHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(4, isSuccess));
            promiseHolder.loadData();
            addHolder(promiseHolder);


            commentHolder = new AllCommentNewHolder(tireInfoUi, this, productId, vehicleId);
            commentHolder.setVariantId(variantId);
            commentHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(6, isSuccess));
            commentHolder.setCommentSyncListener(new AllCommentNewHolder.CommentSyncListener() {
                @Override
                public void onSeeAllClick(String keyword) {
                    trackBuyFlowClick(keyword);
                }

                @Override
                public void onLabelClick(String tag, int commentCount) {
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChangeCommentPage(0));
                    onCommentTagSelected(tag, commentCount);
                }

                @Override
                public void onCommentClick(Comments comments, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("Comment", comments);
                    intent.putExtra("intotype", "tire");
                    intent.putExtra("Position", -1);
                    intent.putExtra("id", "" + comments.getCommentId());
                    if (tireInfoUi != null) {
                        intent.putExtra("params", tireInfoUi.getCommentDetailParamsEntity());
                    }
                    intent.putExtra("ProductID", productId);
                    intent.putExtra("VariantID", variantId);
                    RouterNavigator.build(FilterRouterAtivityEnums.tireCommentDetail.getFormat())
                            .withExtras(intent.getExtras())
                            .withRequestCode(1008)
                            .withTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                            .navigateForResult(TireInfoFragment.this);
                }

                @Override
                public void onPreviewImages(List<ProductComments> productCommentsList,
                                            List<CommentPictureBean> pictureBeanList,
                                            int pictureBeanPosition) {
                    if (tireInfoUi == null) {
                        return;
                    }
                    LargeIntentDataManager.getInstance().put("picture", pictureBeanList);
                    LargeIntentDataManager.getInstance().put("comments", productCommentsList);
                    ZoomPhotoReqData reqData =
                            new ZoomPhotoReqData(tireInfoUi.getCommentDetailParamsEntity(), true, pictureBeanPosition, "tire", "detail");
                    LargeIntentDataManager.getInstance().put("comments_intent_data", reqData);
                    startActivityForResult(new Intent(tireInfoUi, ZoomPhotoActivity.class), 9292);
                }
            });
            addHolder(commentHolder);

            ask2RidersHolder = new Ask2RidersNewHolder(tireInfoUi, this, pidKey);
            ask2RidersHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(7, isSuccess));
            ask2RidersHolder.loadData();
            addHolder(ask2RidersHolder);

            questionnaireHolder = new ScoreQuestionnaireHolder(tireInfoUi, this);
            questionnaireHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(8, isSuccess));
            addHolder(questionnaireHolder);
            questionnaireHolder.loadData();

            flagshipHolder = new FlagshipNewHolder(tireInfoUi, this);
            flagshipHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(9, isSuccess));
            addHolder(flagshipHolder);
            flagshipHolder.setSyncListener(new FlagshipNewHolder.FlagshipSyncListener() {
                @Override
                public void onTitle(String keyword) {
                    trackBuyFlowClick(keyword);
                }

                @Override
                public void onBrandLoaded(boolean flag) {
                    flagshipSelected = flag;
                }
            });

            recommendHolder = new RecommendTireHolder(tireInfoUi, this, productId, variantId, activityId, vehicleId, peltaVik, car);
            recommendHolder.setLoadFinishedListener(isSuccess -> onHolderLoaded(10, isSuccess));
            recommendHolder.setSyncListener(new RecommendTireHolder.RecommendTireSyncListener() {
                @Override
                public void onRecommendationsLoaded(boolean flag) {
                    forceRecommended = flag;
                }

                @Override
                public void onTireClick(ForceRecommendTireBean forceRecommendTireBean) {
                    openForceRecommendTire(forceRecommendTireBean, false);
                }

                @Override
                public void onRecommendBuyShown(ForceRecommendTireBean forceRecommendTireBean, RecommendBuyBean recommendBuyBean) {
                    forceRecommendTire = forceRecommendTireBean;
                    recommendBuy = recommendBuyBean;
                    if (fragmentCallback != null) {
                        recommendShown = true;
                        fragmentCallback.onRecommendChanged(forceRecommendTire, recommendBuy, detailRecommend != null && detailRecommend.isIsShowRecommend() && !unadapted && whereInto != 1);
                    }
                }
            });
            recommendHolder.loadData();
            addHolder(recommendHolder);

            detachFromParent(dragContinueView);
            mHolderContainer.addView(dragContinueView);
        }
        // Created after every holder was added, so exposeViews already holds their track views. As
        // a lifecycle observer it follows the fragment, and attaching it to the scroll view lets
        // it collect views as they scroll into sight.
        exposeScrollTracker = new ItemExposeScrollTracker("/tire/item", "轮胎", pidKey);
        getLifecycle().addObserver(exposeScrollTracker);
        exposeScrollTracker.attach(scrollviewRoot, exposeViews);
    }

    /**
     * Draws the header from a detail object: the banner from image.imageUrlList when present, the
     * title, a discount request for logged-in users and a browsing-history record.
     */
    private void applyProductDetail(TireProductDetailBean productDetailBean) {
        if (productDetailBean.getImage() != null && productDetailBean.getImage().getImageUrlList() != null) {
            List<String> imageUrlList = productDetailBean.getImage().getImageUrlList();
            updateBanner(imageUrlList);
        }
        updateTitle();
        trackProductView(productDetailBean);
        // 我的足迹
        recordBrowsingHistory(productDetailBean);
    }

    /**
     * Despite its name, this requests the price-drop notification status for pidKey and
     * activityId; the answer arrives in onNotificationStatusLoaded. It is called again whenever
     * the notice page returns.
     */
    public void loadShopData() {
        if (presenter != null) {
            presenter.loadNotificationStatus(pidKey, activityId);
        }
    }

    /**
     * Sends a detail request like loadTireDetail, but without starting the load timer and without
     * promotion type or price buy type.
     */
    public void reloadTireDetail() {
        TireDetailReq req = new TireDetailReq();
        req.setPid(pidKey);
        req.setActivityId(activityId);
        if (useSpecialPeltaVik) {
            req.setPeltaVik(null);
            req.setSpecialPeltaVik(peltaVik);
        } else {
            req.setPeltaVik(peltaVik);
            req.setSpecialPeltaVik(null);
        }
        req.setRankingListId(rankListId);
        req.setUpstreamPrice(StringUtils.parseNumber(upstreamPrice));
        presenter.loadTireDetail(req);
    }

    public void refreshSelectedHolder() {
        if (selectedHolder != null) {
            selectedHolder.loadSelectedStore();
        }
    }

    /**
     * Returns null while the view is not bound; otherwise returns the shown take-price text,
     * trimmed.
     */
    public String getTakePriceText() {
        return null == tvTakePrice ? null : tvTakePrice.getText().toString().trim();
    }

    /**
     * Whether the page was opened for a marketing promotion (a promotionId argument was given).
     */
    public boolean hasPromotionFlag() {
        return !TextUtils.isEmpty(promotionId);
    }

    /**
     * False while there is no promotion holder, such as before initHolders or after onDetach.
     */
    public boolean isPromotionExpanded() {
        if (promotionHolder != null) {
            return promotionHolder.isDialogShowing();
        }
        return false;
    }

    public void setFragmentCallback(FragmentCallback mFragmentCallBack) {
        fragmentCallback = mFragmentCallBack;
    }

    /**
     * Scrolls so the recommend section lands below the status bar and a 44 dp title bar. For
     * example, a section top of 2000 px with a 72 px status bar and 44 dp = 132 px gives 1796. The
     * flag is stored even when nothing can scroll yet.
     */
    public void scrollToRecommend(boolean expandRecommend) {
        this.expandRecommend = expandRecommend;
        if (scrollviewRoot != null && recommendHolder != null) {
            int y = recommendHolder.getRootTop();
            scrollviewRoot.smoothScrollTo(0, y - StatusBarUtil.getStatusBarHeight(context) - DensityUtil.dp2px(context, 44.0F));
        }
    }

    /**
     * Builds a history entry from the detail: key productID|variantID, quantity from productNum,
     * the formatted sale price and the first image URL when one exists. A null detail returns at
     * once.
     */
    private void recordBrowsingHistory(TireProductDetailBean productDetail) {
        if (productDetail == null) return;
        String pid = productDetail.getProductID() + "|" + productDetail.getVariantID();
        String productName = productDetail.getDisplayName();
        HistoryString history = new HistoryString();
        history.setPid(pid);
        history.setActivityId(activityId);
        history.setNum("" + productNum);
        history.setName(productName);
        history.setPrice(Util.formatPrice(productDetail.getSalePrice()));
        // Any exception while reading the image is ignored, so a missing image leaves the entry
        // without a URL.
        try {
            if (productDetail.getImage() != null && productDetail.getImage().getImageUrlList() != null && productDetail.getImage().getImageUrlList().size() > 0) {
                history.setUrl(productDetail.getImage().getImageUrlList().get(0));
            }
        } catch (Exception ignored) {
        }

        List<HistoryString> data = new ArrayList<>();
        data.add(history);
    }

    /**
     * Draws the bold title from productDetail's name, falling back to initialDetail's, and appends
     * the coupon tag when a flash sale is set. An empty name leaves the title as it is.
     */
    private void updateTitle() {
        String title = "";
        if (initialDetail != null) {
            title = initialDetail.getDisplayName();
        }
        if (productDetail != null) {
            title = productDetail.getDisplayName();
        }
        if (!TextUtils.isEmpty(title)) {
            final String couponText = flashSale == null ? "" : "不可用券";
            if (!StringUtils.isNullOrEmpty(title)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(styleSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(couponText)) {
                    builder = appendTag(builder, " " + "不可用券" + " ");
                }
                tvTireTitle.setText(builder);
                tvTireTitle.setOnClickListener(v -> onTitleClicked(v));
            }
        }
    }

    /**
     * Appends two spaces and the tag, then places a TagSpan over it (red text, 12 sp, pink fill, 2
     * dp corner). The range starts at the first indexOf match in the whole text. For "AB" plus " X
     * " the text is "AB   X ", giving start 4 and end 7.
     */
    private SpannableStringBuilder appendTag(SpannableStringBuilder builder, String append) {
        builder.append("  " + append);
        int start = builder.toString().indexOf(append);
        int end = start + append.length();
        builder.setSpan(new TagSpan(ContextCompat.getColor(tireInfoUi, R.color.mcenter_red),
                        DensityUtil.sp2px(context, 12.0F), ContextCompat.getColor(tireInfoUi, R.color.pink), DensityUtil.dp2px(context, 2.0F)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Starts the load timer and requests the detail with the key, activity, size, ranking, buy
     * type and upstream price; the answer arrives in onTireDetailLoaded. promotionType is parsed
     * with Integer.parseInt, which throws on a non-numeric string.
     */
    private void loadTireDetail() {
        timer.start();
        TireDetailReq req = new TireDetailReq();
        req.setPid(pidKey);
        req.setActivityId(activityId);
        if (!StringUtils.isNullOrEmpty(promotionType)) {
            req.setPromotionType(Integer.parseInt(promotionType));
        }
        // The size goes either as the special size or as the plain size, never both.
        if (useSpecialPeltaVik) {
            req.setPeltaVik(null);
            req.setSpecialPeltaVik(peltaVik);
        } else {
            req.setPeltaVik(peltaVik);
            req.setSpecialPeltaVik(null);
        }
        req.setRankingListId(rankListId);
        req.setPriceBuyType(priceBuyType);
        req.setUpstreamPrice(StringUtils.parseNumber(upstreamPrice));
        presenter.loadTireDetail(req);
    }

    @Override
    public void tireOneCouponSuccess(BaseBean baseBean) {
    }

    /**
     * Stores the data even when null, so a failed load clears older offer flags. Buying is
     * disabled for promotion types 4, 12, 13, 14 and 15, the same types openPurchaseDialog marks
     * as threeForOne or oneForOne. The error text is ignored.
     */
    @Override
    public void onDeliveredPriceLoaded(TireDeliveredPriceData data, String errorMessage) {
        deliveredPriceData = data;
        if (data != null && fragmentCallback != null) {
            int promotionType = data.getPromotionType();
            boolean buyFlag = 4 != promotionType && 12 != promotionType && 14 != promotionType && 13 != promotionType && 15 != promotionType;
            fragmentCallback.setBuyEnabled(buyFlag);
        }
    }

    /**
     * A fitting tire only clears the flag. A non-fitting one marks the car unmatched, tells the
     * activity, clears and hides recommendations and hides the same-vehicle row. Views hidden here
     * are not restored when a later check fits.
     */
    @Override
    public void onTireAdapterChecked(boolean isAdapter) {
        if (isAdapter) {
            unadapted = false;
        } else {
            if (null != selectedHolder) {
                selectedHolder.showUnmatchCar();
            }
            if (tireInfoUi != null) {
                tireInfoUi.tireUnAdapter(true);
            }
            unadapted = true;
            if (fragmentCallback != null) {
                fragmentCallback.onRecommendChanged(null, null, false);
            }
            if (null != recommendHolder) {
                recommendHolder.hideRecommendations();
            }
            llSameVehicle.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the seckill block instead of the price rows when the flash sale is a seckill.
     * Quantities and the buy limit are copied from the detail first, because the layout and the
     * holders read them from flashSale. Statuses 1 and 2 show the start time, 3 the countdown, and
     * 4 and 5 the end state.
     */
    private void updateSecKill() {
        if (productDetail == null || flashSale == null) return;
        if (flashSale.isSecKill()) {
            flashSale.setSaleOutQuantity(productDetail.getSaleOutQuantity());
            flashSale.setTotalQuantity(productDetail.getTotalQuantity());
            flashSale.setCanBuy(productDetail.getLimitCount());

            llSecKill.setVisibility(View.VISIBLE);
            tvLowestPrice.setVisibility(View.GONE);
            llTirePriceInfo.setVisibility(View.GONE);
            PriceInfoBean priceInfoBean = productDetail.getPriceInfo();
            String finalPrice = null;
            String price = null;
            String memberPlusPrice = null;
            if (priceInfoBean != null) {
                finalPrice = priceInfoBean.getTakePrice();
                price = priceInfoBean.getReferencePrice();
                memberPlusPrice = priceInfoBean.getMemberPlusPrice();
            }
            llSecKill.setPrice(finalPrice, price, memberPlusPrice);
            int secKillStatus = flashSale.getStatus();
            long systemTime = flashSale.getSystemTime();
            long startDateTime = flashSale.getStartDateTime();
            long endTime = flashSale.getEndTime();
            switch (secKillStatus) {
                case 1:
                case 2:
                    llSecKill.setStartTime(startDateTime);
                    break;
                // 秒杀中
                case 3:
                    // The sold text appears only when no positive total is known. Total 100 with
                    // 30 sold gives empty text; total 0 with 30 sold gives "已有30人购买".
                    int saleOutQuantity = flashSale.getSaleOutQuantity();
                    int totalQuantity = flashSale.getTotalQuantity();
                    String saleNum = "已有" + saleOutQuantity + "人购买";
                    if (totalQuantity > 0 && saleOutQuantity >= 0) {
                        saleNum = "";
                    }
                    // When the countdown ends, the detail is reloaded; this restarts the timer and
                    // runs this method again with the new status.
                    llSecKill.setEndTimeAndSaleNum(endTime, systemTime, () -> loadTireDetail(), saleNum, productDetail.getLowestPriceLabel());
                    break;

                case 4:
                case 5:
                    llSecKill.setSeckillEnd();
                    break;
                default:
                    break;
            }
            if (promotionHolder != null) {
                promotionHolder.setSecondKill(flashSale.getStatus() == 3);
            }
            if (fragmentCallback != null) {
                fragmentCallback.onFlashSaleUpdated(flashSale);
            }
            if (exposeScrollTracker != null) {
                exposeScrollTracker.setSeckill(true);
            }
        } else {
            // The running countdown is cancelled before hiding, so it does not keep ticking for a
            // seckill that ended or was removed.
            if (llSecKill.isShown() && llSecKill.getTimer() != null) {
                llSecKill.getTimer().cancel();
            }
            llSecKill.setVisibility(View.GONE);
        }
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setScrollListener(ScrollProgressListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Receives scrollY divided by the banner threshold, clamped to 1 once the page is scrolled
     * past the banner.
     */
    public interface ScrollProgressListener {
        void onScrollProgress(float progress);
    }

    /**
     * Binds the main detail in this order: discount and flagship requests, delivered price unless
     * pre-sale, video and banner, title tags, price texts, tracking values, quantity, selected
     * holder and comment header, then every tag-driven row. flashSale and productTag must already
     * hold this response's values; onTireDetailLoaded ensures this by assigning them first.
     */
    private void bindProductDetail() {
        if (productDetail != null) {
            trackProductView(productDetail);
            reportProductView(productDetail);
            // The delivered-price request is skipped for pre-sale items.
            if (flashSale == null || !flashSale.isPreSale()) {
                reportPageView();
            }
            if (promotionHolder != null) {
                promotionHolder.setShowCoupons(productDetail.isCanUseCoupon());
            }
            videoInfo = productDetail.getVideo();
            if (videoInfo != null && !StringUtils.isNullOrEmpty(videoInfo.getUrl())) {
                hasVideo = true;
            }
            List<String> imageUrls = productDetail.getImages();
            updateBanner(imageUrls);
            String imageUrl = "";
            if (imageUrls != null && !imageUrls.isEmpty()) {
                imageUrl = imageUrls.get(0);
            }
            // The outer page gets the detail with the first image URL, or an empty string when
            // there are no images.
            if (fragmentCallback != null) {
                fragmentCallback.onProductDetailLoaded(productDetail, imageUrl);
            }
            // title
            String title = productDetail.getDisplayName();
            if (!StringUtils.isNullOrEmpty(title)) {
                final String origin = productDetail.getOriginalLabel();
                final String coupon = productDetail.getNoAcLabel();
                final String bought = productDetail.getBuyedLabel();
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(styleSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Tags are appended in the order original, bought, no-coupon, each padded with
                // spaces.
                if (!TextUtils.isEmpty(origin)) {
                    builder = appendTag(builder, " " + origin + " ");
                }
                if (!TextUtils.isEmpty(bought)) {
                    builder = appendTag(builder, " " + bought + " ");
                }
                if (!TextUtils.isEmpty(coupon)) {
                    builder = appendTag(builder, " " + coupon + " ");
                }
                tvTireTitle.setText(builder);
                tvTireTitle.setOnClickListener(v -> onTitleTapped(v));
            }

            // Price info drives the description badge, take price, reference price, member badge
            // and tracking tags. A missing price info leaves these views as they were.
            if (productDetail.getPriceInfo() != null) {
                price = StringUtils.cleanPrice(productDetail.getPriceInfo().getPrice());
                if (!StringUtils.isNullOrEmpty(productDetail.getPriceInfo().getDescription())) {
                    tvDescription.setText(productDetail.getPriceInfo().getDescription());
                    // Member-plus prices use the gold color and the member badge; others use the
                    // red color and the default badge. The same choice recurs for the take price
                    // and the lowest-price label.
                    tvDescription.setTextColor(Color.parseColor(productDetail.getPriceInfo().isMemberPlus() ? "#AC8B41" : "#DF3348"));
                    tvDescription.setBackgroundResource(productDetail.getPriceInfo().isMemberPlus() ? R.drawable.img_member_price : R.drawable.img_dsj);
                    tvDescription.setVisibility(View.VISIBLE);
                } else {
                    tvDescription.setVisibility(View.GONE);
                }
                if (tireInfoUi != null)
                    tireInfoUi.setSellPrce(StringUtils.nullToEmpty(productDetail.getPriceInfo().getTakePrice()));


                if (!StringUtils.isNullOrEmpty(productDetail.getPriceInfo().getTakePrice())) {
                    tvTakePrice.setText(StringUtils.getPriceSpan(productDetail.getPriceInfo().getTakePrice(), 24, 14, productDetail.getPriceInfo().isMemberPlus() ? "#AC8B41" : "#DF3348"));
                    // The sale price is replaced by the parsed take price, so history, tracking
                    // and click events read the take price from here on.
                    productDetail.setSalePrice(StringUtils.parseDouble(productDetail.getPriceInfo().getTakePrice()));
                }
                if (!StringUtils.isNullOrEmpty(productDetail.getPriceInfo().getReferencePrice())) {
                    tvMarketingPrice.setText(StringUtils.formatPrice(productDetail.getPriceInfo().getReferencePrice(), context.getResources().getString(R.string.RMB), false));
                }

                // The member price badge shows for member-plus prices, and the price-drop entry
                // may then be hidden.
                if (productDetail.getPriceInfo().isMemberPlus()) {
                    tvTireBlackPrice.setVisibility(View.VISIBLE);
                    hideDepreciateIfNeeded();
                } else {
                    tvTireBlackPrice.setVisibility(View.GONE);
                }
                // Tracking gets the take price, tag type and tag name only for positive tag types.
                if (null != exposeScrollTracker && productDetail.getPriceInfo().getTagType() > 0) {
                    exposeScrollTracker.setPrice(productDetail.getPriceInfo().getTakePrice());
                    exposeScrollTracker.setTagTypes(Collections.singletonList(String.valueOf(productDetail.getPriceInfo().getTagType())));
                    exposeScrollTracker.setTagName(TireTagColorHelper.Companion.getTagName(productDetail.getPriceInfo().getTagType()));
                }
            }
            // 保存埋点时需要的coupon集合
            List<ProductCoupon> couponList = productDetail.getCouponList();
            // Coupon ids, with null replaced by an empty string, are handed to tracking only when
            // the detail has a coupon list.
            ArrayList<String> couponIds = new ArrayList<>();
            if (couponList != null) {
                for (ProductCoupon productCoupon : couponList) {
                    couponIds.add(StringUtils.nullToEmpty(productCoupon.getCouponId()));
                }
                if (null != exposeScrollTracker) {
                    exposeScrollTracker.setCouponGuidList(couponIds);
                }
            }
            // The label is shown, tagged and registered for exposure. Showing it may hide the
            // price-drop entry when the member badge is also visible.
            if (!StringUtils.isNullOrEmpty(productDetail.getLowestPriceLabel())) {
                tvLowestPrice.setText(productDetail.getLowestPriceLabel());
                if (productDetail.getPriceInfo() != null)
                    tvLowestPrice.setTextColor(Color.parseColor(productDetail.getPriceInfo().isMemberPlus() ? "#AC8B41" : "#DF3348"));
                tvLowestPrice.setVisibility(View.VISIBLE);
                tvLowestPrice.setTag(R.id.item_key, productDetail.getLowestPriceLabel());
                if (null != exposeViews) {
                    exposeViews.add(tvLowestPrice);
                }
                if (null != exposeScrollTracker) {
                    exposeScrollTracker.scheduleCollect();
                }
                hideDepreciateIfNeeded();
            } else {
                tvLowestPrice.setVisibility(View.GONE);
            }

            // ask2RidersHolder is built in both branches of initHolders, so it is set while the
            // fragment is attached.
            ask2RidersHolder.setProductInfo(title, imageUrl);
            updateProductInfo(pidKey, title, imageUrl, price);

            // With whereInto 1 the caller's buyNum wins, turned into a number by
            // StringUtils.parseInt.
            if (whereInto == 1) {
                productNum = StringUtils.parseInt(buyNum);
            } else {
                productNum = productDetail.getDisplayCount();
            }
            if (tireInfoUi != null) {
                tireInfoUi.updateProductNum(productNum);
            }
            // The selected holder gets the quantity, stage info without a description and the
            // price, then reloads the selected store.
            if (selectedHolder != null) {
                // 商品数量
                selectedHolder.updateStageInfo(productNum, null, false);
                selectedHolder.setProductNum(productNum);
                if (productDetail.getPriceInfo() != null) {
                    selectedHolder.setPrice(productDetail.getPriceInfo().getPrice());
                }
                selectedHolder.loadSelectedStore();
            }
            if (commentHolder != null) {
                commentHolder.updateScoreHeader(null, productDetail.getComment());
            }
            // Without tag data the tag rows keep their state and only the promotion section is
            // hidden.
            if (productTag != null) {
                List<TagNameInfoBean> tireRecommendTags = productTag.getTireRecommendTags();
                // Only the first recommendation tag is used, and only when its content is
                // non-empty.
                if (tireRecommendTags != null && !tireRecommendTags.isEmpty()) {
                    TagNameInfoBean tagNameInfoBean = tireRecommendTags.get(0);
                    if (tagNameInfoBean != null && !StringUtils.isNullOrEmpty(tagNameInfoBean.getContent())) {
                        tvProfitRecommend.setText(tagNameInfoBean.getContent());
                        llSameVehicle.setVisibility(View.VISIBLE);
                    } else {
                        llSameVehicle.setVisibility(View.GONE);
                    }
                } else {
                    llSameVehicle.setVisibility(View.GONE);
                }
                TireSalePointBean tireSalePoint = productTag.getTireSalePoint();
                // Sale points fill the list on a 4 dp rounded background. Its border and fill
                // colors come from the server, with app colors passed as fallbacks.
                if (tireSalePoint != null && tireSalePoint.getSalePoints() != null && !tireSalePoint.getSalePoints().isEmpty()) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                    rvSalePoint.setLayoutManager(mLayoutManager);
                    salePointAdapter = new SalePointAdapter(context, R.layout.item_sale_point);
                    salePointAdapter.setSalePoint(tireSalePoint);
                    rvSalePoint.setAdapter(salePointAdapter);
                    salePointAdapter.setData(tireSalePoint.getSalePoints());

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, 4.0F));
                    gradientDrawable.setStroke(1, ColorUtil.parseColor(tireSalePoint.getBorderColor(), context.getResources().getColor(R.color.app_bg)));
                    gradientDrawable.setColor(ColorUtil.parseColor(tireSalePoint.getBgColor(), context.getResources().getColor(R.color.light_gray_f5)));
                    rvSalePoint.setBackground(gradientDrawable);

                    rvSalePoint.setVisibility(View.VISIBLE);
                    rlSalePoint.setVisibility(View.VISIBLE);
                } else {
                    rvSalePoint.setVisibility(View.GONE);
                    rlSalePoint.setVisibility(View.GONE);
                }

                // The plus image is sized to the screen width minus 32 dp, keeping the 343:36
                // ratio noted below. A 1080 px screen with 32 dp = 96 px gives 984 by 103.
                TirePlusPreferredTagBean tirePlusPreferredTag = productTag.getTirePlusPreferredTag();
                if (tirePlusPreferredTag != null) {
                    String tireTrumpImgUrl = tirePlusPreferredTag.getTireTrumpImgUrl();
                    if (!StringUtils.isNullOrEmpty(tireTrumpImgUrl)) {
                        if (null != exposeViews) {
                            imgTirePlus.setTag(R.id.item_key, "轮+优选");
                            exposeViews.add(imgTirePlus);
                            exposeScrollTracker.setHasTirePlus(true);
                            exposeScrollTracker.scheduleCollect();
                        }
                        // 轮+图片是343*36
                        int screenW = ScreenUtil.screenWidth - DensityUtil.dp2px(context, 32.0F);
                        int screenH = screenW * 36 / 343;
                        ImageLoader.with(tireInfoUi).setAsBitmap(true).loadBitmap(tireTrumpImgUrl, new DrawableTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgTirePlus.getLayoutParams();
                                layoutParams.width = screenW;
                                layoutParams.height = screenH;
                                imgTirePlus.setLayoutParams(layoutParams);

                                imgTirePlus.setImageBitmap(resource);
                                imgTirePlus.setVisibility(View.VISIBLE);
                                // If the sale-point list is showing, its background is redrawn
                                // with only the top corners rounded. Corner radii come in x,y
                                // pairs, starting top-left and going clockwise, so the bottom pair
                                // stays square.
                                if (rlSalePoint.getVisibility() == View.VISIBLE && tireSalePoint != null) {
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);

                                    float width = DensityUtil.dp2px(context, 4.0F);
                                    float conerRadii[] = new
                                            float[]{
                                            width, width, width, width,
                                            0, 0, 0, 0
                                    };
                                    gradientDrawable.setCornerRadii(conerRadii);
                                    gradientDrawable.setStroke(1, ColorUtil.parseColor(tireSalePoint.getBorderColor(), context.getResources().getColor(R.color.app_bg)));
                                    gradientDrawable.setColor(ColorUtil.parseColor(tireSalePoint.getBgColor(), context.getResources().getColor(R.color.light_gray_f5)));
                                    rvSalePoint.setBackground(gradientDrawable);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                imgTirePlus.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        }, screenW, screenH);
                    }
                    // The click listener is set whenever the tag exists, even when the image URL
                    // is empty.
                    imgTirePlus.setOnClickListener(v -> {
                        onTirePlusClicked(tirePlusPreferredTag, v);
                    });
                } else {
                    imgTirePlus.setVisibility(View.GONE);
                }
                // Only the first ranking tag is used. Its list id replaces rankListId, so later
                // reloads and tracking use it.
                List<RankingListTagsBean> rankingListTags = productTag.getRankingListTags();
                if (rankingListTags == null || rankingListTags.isEmpty()) {
                    rlTireBillboard.setVisibility(View.GONE);
                } else {
                    RankingListTagsBean rankingListTagsBean = rankingListTags.get(0);
                    if (rankingListTagsBean != null) {
                        TagNameInfoBean tagValueInfo = rankingListTagsBean.getTagValueInfo();
                        if (tagValueInfo != null) {
                            tvTireBillboard.setText(StringUtils.nullToEmpty(tagValueInfo.getContent()));
                            rlTireBillboard.setOnClickListener(v -> {
                                onRankingClicked(tagValueInfo, v);
                            });
                            rlTireBillboard.setVisibility(View.VISIBLE);
                            rankListId = rankingListTagsBean.getListId();
                            if (null != exposeScrollTracker) {
                                exposeScrollTracker.setRankListId(rankListId);
                                exposeScrollTracker.setRankInfo(StringUtils.nullToEmpty(tagValueInfo.getContent()));
                            }
                        }
                    }
                }
                // 保存埋点需要的标签数据
                unityTagList.clear();
                // The promotion tag goes into unityTagList only when both its name and value
                // content are non-empty.
                PromotionTag promotionTag = productTag.getPromotionTag();
                if (promotionTag != null) {
                    TagNameInfoBean tagNameInfo = promotionTag.getTagNameInfo();
                    TagNameInfoBean tagValueInfo = promotionTag.getTagValueInfo();
                    if (tagNameInfo != null && !StringUtils.isNullOrEmpty(tagNameInfo.getContent()) && tagValueInfo != null && !StringUtils.isNullOrEmpty(tagValueInfo.getContent())) {
                        UnityTagsBean data = new UnityTagsBean();
                        data.setTagType("promotionTag");
                        data.setTagNameInfo(tagNameInfo);
                        data.setTagValueInfo(tagValueInfo);
                        unityTagList.add(data);
                    }
                }

                List<UnityTagsBean> unityTags = productTag.getUnityTags();
                if (unityTags != null && !unityTags.isEmpty()) {
                    unityTagList.addAll(unityTags);
                }
                // The promotion section is shown only when at least one tag survived.
                if (promotionHolder != null && !unityTagList.isEmpty()) {
                    promotionHolder.setUnityTags(unityTagList);
                    promotionHolder.setPromotionTag(promotionTag);
                    promotionHolder.show();
                }

                // Hidden when there is no protection data or the app config turns it off.
                // Otherwise a click opens a web view at the protection's router URL.
                final TirePriceProtection protection = productTag.getTirePriceProtection();
                if (protection == null || !AppConfigHolder.instance.isShowTireSecurityInsurance()) {
                    rlSecurityInsurance.setVisibility(View.GONE);
                } else {
                    rlSecurityInsurance.setVisibility(View.VISIBLE);
                    rlSecurityInsurance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (!StringUtils.isNullOrEmpty(protection.getRouter())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("Url", protection.getRouter());
                                RouterNavigator.build(FilterRouterAtivityEnums.webView.getFormat())
                                        .withExtras(bundle)
                                        .navigate(context);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    tvSecurityInsurance.setText(StringUtils.nullToEmpty(protection.getContent()));
                }

                // Bound even when the tag is null.
                ActiveMemberTag activeMemberTag = productTag.getActiveMemberTag();
                if (activeMemberHolder != null) {
                    activeMemberHolder.bindData(activeMemberTag);
                }
            } else if (null != promotionHolder) {
                promotionHolder.hidePromotion();
            }
        }
    }

    /**
     * Handles the detail response. Popup, detail, flash sale and tags are stored before
     * bindProductDetail because it reads them. Coupons are bound next. Flash-sale data then sets
     * the type, server time and limit and runs the pre-sale and seckill updates, followed by the
     * price section and the live-room tick. The pre-sale A/B index comes from the first group
     * named preSale. The buy button is shown even when data is null.
     */
    @Override
    public void onTireDetailLoaded(TireDetailData data) {
        timer.end();
        if (data != null) {
            popupMessage = data.getPopup();
            popupStyle = data.getStyle();
            productDetail = data.getTireProductDetailBean();
            flashSale = data.getFlashSale();
            productTag = data.getTireProductTag();
            // 详情主信息
            bindProductDetail();
            couponBeans = data.getCouponInfos();
            if (couponBeans != null && !couponBeans.isEmpty() && promotionHolder != null) {
                CouponListResponseBean couponResponse = new CouponListResponseBean();
                couponResponse.setCoupons(couponBeans);
                // The promotion holder gets the coupons wrapped as a response with code "1".
                couponResponse.setCode(String.valueOf(1));
                promotionHolder.bindData(couponResponse);
                promotionHolder.show();
            }
            if (productDetail != null && flashSale != null) {
                activeType = flashSale.getActiveType();
                // Server time goes into the flash sale before updatePreSale and updateSecKill run
                // their countdowns from it.
                flashSale.setSystemTime(data.getNowTime());
                limitCount = productDetail.getLimitCount();
                // A limit of 0 or below, other than the -1 default, shows the original-price link
                // unless the item is a pre-sale; for example, 0 shows it.
                if (limitCount <= 0 && limitCount != -1 && !flashSale.isPreSale()) {
                    tireInfoUi.showTvJumpToOriginalPrice(flashSale.getBuyOriginText());
                }
                if (fragmentCallback != null) {
                    fragmentCallback.setActivityId(flashSale.getActivityID());
                }
                updatePreSale(flashSale);
                updateSecKill();
            } else if (fragmentCallback != null) {
                // 清空之前设置的活动 id，回调出去。
                fragmentCallback.setActivityId(null);
            }
            if (productDetail != null) {
                // Runs after the pre-sale and seckill updates. It returns early for those, leaving
                // the price rows hidden.
                updatePriceSection(productDetail.getPriceInfo(), flashSale, productTag, productDetail.getLowestPriceLabel());
            }
            if (null != fragmentCallback) {
                fragmentCallback.onLiveRoomTick(data.getNowTime());
            }
            List<AbTestGroupInfo> abTestGroupInfos = data.getAbTestGroupInfos();
            // 获取预售abTest结果
            if (abTestGroupInfos != null) {
                for (AbTestGroupInfo abTestGroupInfo : abTestGroupInfos) {
                    if (abTestGroupInfo != null && TextUtils.equals(abTestGroupInfo.getGroupName(), "preSale")) {
                        if (fragmentCallback != null) {
                            fragmentCallback.onPreSaleIndexChanged(abTestGroupInfo.getGroupIndex());
                        }
                        break;
                    }
                }
            }
        }
        if (tireInfoUi != null) {
            tireInfoUi.showBuyButton();
        }
    }

    /**
     * Chooses the price area for normal sales; seckill and pre-sale return at once. For an
     * activity price, the rows show only with a detail image, and the flash-sale layout gets the
     * data plus a reload callback. Otherwise the layout shows just the detail image or hides, and
     * the rows are shown.
     */
    private void updatePriceSection(PriceInfoBean priceInfo, FlashSaleBean flashSale,
                                    TireDetailProductTagBean tireProductTag, String lowestPriceLabel) {
        if (flashSale != null && (flashSale.isSecKill() || flashSale.isPreSale())) {
            return;
        }
        String detailImage = tireProductTag != null ? tireProductTag.getProductDetailImage() : null;
        if (priceInfo != null && priceInfo.isPsoriasisActivity()) {
            llTirePriceInfo.setVisibility(!StringUtils.isNullOrEmpty(detailImage) ? View.VISIBLE : View.GONE);
            rlFlashSale.showData(priceInfo, flashSale, detailImage, lowestPriceLabel, popupStyle, false, () -> loadTireDetail());
            return;
        }
        if (!StringUtils.isNullOrEmpty(detailImage)) {
            rlFlashSale.showProductDetailImage(detailImage);
            rlFlashSale.setVisibility(View.VISIBLE);
        } else {
            rlFlashSale.setVisibility(View.GONE);
        }
        llTirePriceInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name, this requests flagship brand data for the brand and pattern, which
     * onFlagshipBrandLoaded binds. A null detail sends nothing.
     */
    private void reportProductView(TireProductDetailBean productDetailBean) {
        if (productDetailBean != null) {
            presenter.loadFlagshopBrand(productDetailBean.getBrand(), productDetailBean.getPattern());
        }
    }

    /**
     * Requests the product's discount only for logged-in users; onDiscountLoaded handles the
     * answer.
     */
    public void trackProductView(TireProductDetailBean productDetailBean) {
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        if (productDetailBean != null) {
            presenter.loadDiscount(productDetailBean.getProductID());
        }
    }

    /**
     * Pushes the shop list to the selected holder and to an open purchase sheet. Tracking then
     * gets every shop id, plus the distance and shop id from any entry whose shop type is 4. A
     * null list or holder returns at once.
     */
    @Override
    public void onShopListLoaded(List<TireDefaultShopData> tireDefaultShopData, String errorMessage) {
        if (null == selectedHolder || tireDefaultShopData == null) {
            return;
        }
        selectedHolder.setShopList(tireDefaultShopData);
        if (purchaseDialog != null && purchaseDialog.isAdded()) {
            // 更新弹窗内的门店信息
            purchaseDialog.setShopList(tireDefaultShopData);
        }
        if (exposeScrollTracker != null) {
            ArrayList<String> shopId = new ArrayList<>();
            for (int i = 0; i < tireDefaultShopData.size(); i++) {
                TireDefaultShopData dataItem = tireDefaultShopData.get(i);
                if (dataItem != null) {
                    String sId = "";
                    if (dataItem.getShopInfo() != null) {
                        sId = String.valueOf(dataItem.getShopInfo().getShopId());
                    }
                    if (dataItem.getShopType() == 4) {
                        exposeScrollTracker.setDistance(StringUtils.parseNumber(dataItem.getDistance()));
                        exposeScrollTracker.setShopId(sId);
                    }
                    if (dataItem.getShopInfo() != null) {
                        shopId.add(StringUtils.nullToEmpty(sId));
                    }
                }
            }
            exposeScrollTracker.setShopIdList(shopId);
        }
    }

    /**
     * Shows a designated shop and updates the open purchase sheet. It then replaces any
     * install-time listener set in initHolders with one that pushes the time into the sheet,
     * requests install time with index -1, and feeds distance and shop id to tracking.
     */
    @Override
    public void onDefaultShopLoaded(TireDefaultShopData response, String errorMessage) {
        if (null == selectedHolder || response == null) {
            return;
        }
        selectedHolder.showShopInfo(response);
        if (purchaseDialog != null && purchaseDialog.isAdded()) {
            purchaseDialog.bindSelectedShop(response);
        }
        selectedHolder.setInstallTimeListener(new SelectedHolder.InstallTimeListener() {
            @Override
            public void onInstallTimeLoaded(InstallEstimatedTimeData data, int index) {
            }

            @Override
            public void onInstallTimeRequested(boolean isSuccess) {
                if (isSuccess && purchaseDialog != null && purchaseDialog.isAdded() && selectedHolder != null) {
                    purchaseDialog.setInstallTime(selectedHolder.getInstallTime(), selectedHolder.isInstallHintVisible());
                }
            }
        });
        selectedHolder.loadInstallTime(-1);
        if (exposeScrollTracker != null) {
            exposeScrollTracker.setDistance(StringUtils.parseNumber(response.getDistance()));
            if (response.getShopInfo() != null)
                exposeScrollTracker.setShopId(String.valueOf(response.getShopInfo().getShopId()));
        }
    }

    /**
     * Stores the recommendation settings, forwards recommendation, customer-service and pre-sale
     * data to the outer page, and offers the lucky egg. A null response changes nothing.
     */
    @Override
    public void onFloatLayerLoaded(ShowFloatLayerData response) {
        if (response != null) {
            exitRecommend = response.getExitDetailRecommend();
            detailRecommend = response.getDetailRecommend();
            if (fragmentCallback != null) {
                if (detailRecommend != null) {
                    fragmentCallback.setHasRecommendTire(exitRecommend.isIsShowUpperRecommend());
                    fragmentCallback.onRecommendChanged(forceRecommendTire, recommendBuy, detailRecommend != null && detailRecommend.isIsShowRecommend() && !unadapted && whereInto != 1);
                }
                fragmentCallback.onCustomerServiceLoaded(response.getCustomerService(), response.getCustomerTelephone());
                fragmentCallback.onPreSaleLoaded(response.getPresale());
            }

            breakPricePreferential = response.getBreakPricePreferential();
            showEasterEgg(breakPricePreferential);
        }
    }

    /**
     * Counts visits to this product and shows the egg when the rules allow. All counters reset
     * when the last show was on an earlier day. The count rises once per view lifetime, guarded by
     * egg_time_count, which onDestroyView clears. The egg appears only when the page is ready, the
     * visits reach the limit and the minutes since the first show stay within the total. With
     * limit 3 and total 10, the third visit within 10 minutes shows it.
     */
    private void showEasterEgg(BreakPricePreferential breakPricePreferential) {
        if (breakPricePreferential != null) {

            long sLastShowTime = SpUtil.getLong(context, "egg_last_show", 0L);
            if (sLastShowTime > 0 && !DateUtil.isToday(sLastShowTime)) {
                SpUtil.putInt(context, "easter_egg_times" + pidKey, 0);
                SpUtil.putLong(context, "egg_first_show", 0L);
                SpUtil.putBoolean(context, "egg_show_flag", false);
                SpUtil.putLong(context, "egg_last_show", 0L);
            }
            int sCounterTimes = SpUtil.getInt(context, "easter_egg_times" + pidKey, 0);
            long sFirstShowTime = SpUtil.getLong(context, "egg_first_show", 0L);
            int totoalAnimateTime = 0;
            if (sFirstShowTime > 0) {
                // Whole minutes since the first show, so 125000 ms gives 2. It stays 0 until a
                // first show is stored.
                totoalAnimateTime = (int) ((System.currentTimeMillis() - sFirstShowTime) / 1000 / 60);
            }

            boolean sAddedCounted = SpUtil.getBoolean(context, "egg_time_count", false);
            if (!sAddedCounted) {
                SpUtil.putBoolean(context, "egg_time_count", true);
                sCounterTimes++;
            }
            SpUtil.putInt(context, "easter_egg_times" + pidKey, sCounterTimes);
            if (pageReady && sCounterTimes >= breakPricePreferential.getShowTagVisitLimit() && totoalAnimateTime <= breakPricePreferential.getTotalShowTime()) {
                rlEasterEgg.setData(breakPricePreferential, pidKey);
                rlEasterEgg.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_easter_egg_show));
                rlEasterEgg.setVisibility(View.VISIBLE);
                TrackUtil.reportShowLuckyEgg(pidKey, breakPricePreferential.getRouterUrl());
                // The first-show time is written only on the first show after a reset, so the
                // total window runs from then.
                if (!SpUtil.getBoolean(context, "egg_show_flag", false)) {
                    SpUtil.putLong(context, "egg_first_show", System.currentTimeMillis());
                }
                SpUtil.putBoolean(context, "egg_show_flag", true);
                SpUtil.putLong(context, "egg_last_show", System.currentTimeMillis());
            }
        }
    }

    /**
     * When the fragment becomes invisible after the first load, the tracker is told.
     */
    @Override
    protected void laviesad() {
        if (!firstLoad && exposeScrollTracker != null) {
            exposeScrollTracker.onFragmentInvisible(this);
        }
    }

    /**
     * Records the page arguments on each visible load. After the first load it also re-collects
     * exposure 300 ms later through the handler.
     */
    @Override
    protected void lazyLoad() {
        ArouterHelper.getInstance().recordPageParams(PAGE_PATH, getArguments());
        if (!firstLoad && exposeScrollTracker != null) {
            handler.postDelayed(() -> flushExposure(), 300L);
        }
    }

    private void flushExposure() {
        if (exposeScrollTracker != null) {
            exposeScrollTracker.scheduleCollect();
        }
    }

    /**
     * Hands id, name, image and price to the activity while attached.
     */
    private void updateProductInfo(String id, String displayName, String image, String price) {
        if (tireInfoUi != null) {
            tireInfoUi.setProductInfo(id, displayName, image, price);
        }
    }

    /**
     * Sends one click to the legacy tracker as fastjson and to the analytics SDK as org.json. A
     * JSONException only skips the second.
     */
    private void trackForceRecommendClick(String recommend, String pidkey) {
        JSONObject j = new JSONObject();
        j.put("PID", productId + "|" + variantId);
        j.put("Force_PID", pidkey);
        j.put("click", recommend);
        TrackerManager.getInstance().logEvent(null, previousClassName, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(j));
        // 神策tac
        try {
            org.json.JSONObject j2 = new org.json.JSONObject();
            j2.put("TA_pid", productId + "|" + variantId);
            j2.put("TA_recommend_pid", pidkey);
            j2.put("TA_action", "examploForceRecommend");
            CouponTakeUtil.track("TA_GoodsDetail_click", j2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the banner: the video item first, then the images, with the first image carrying
     * the tag's background icon. It also sets the click, drag, page-change and one-shot layout
     * listeners and the indicator. A null list returns at once. An empty list with transitions
     * releases the postponed enter transition.
     */
    private void updateBanner(List<String> imageUrlList) {
        if (imageUrlList == null) {
            return;
        }
        if (activity != null && imageUrlList.isEmpty() && TransitionUtil.isSupported()) {
            activity.startPostponedEnterTransition();
        }
        final ArrayList<TireBannerData> banners = new ArrayList<>();
        if (videoInfo != null) {
            String videoUrl = videoInfo.getUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                TireBannerData item = new TireBannerData(1, videoInfo.getImage());
                item.setVideoUrl(videoUrl);
                banners.add(item);
            }
        }
        for (int i = 0; i < imageUrlList.size(); i++) {
            TireBannerData tireBannerData = new TireBannerData(0, imageUrlList.get(i));
            if (null != productTag && i == 0) {
                tireBannerData.setTireBackgroundIconUrl(productTag.getTireBackgroundIcon());
            }
            banners.add(tireBannerData);

        }
        // The photo page gets every banner URL (the video cover first when present), the clicked
        // position and the video flags. Request code REQUEST_PHOTO brings back the position to
        // scroll to.
        mTireBanner.setImageClickListener(new TireBanner.BannerImageClickListener() {
            @Override
            public void onImageClick(ImageView imageView, int currentPosition) {
                Intent intent = new Intent();
                ArrayList<String> arrayList = new ArrayList<>();
                for (TireBannerData banner : banners) {
                    arrayList.add(banner.getUrl());
                }
                intent.putExtra("image", arrayList);

                if (videoInfo != null) {
                    intent.putExtra("videoImage", videoInfo.getImage());
                } else {
                    intent.putExtra("videoImage", "");
                }
                intent.putExtra("ItemPosition", currentPosition);
                intent.putExtra("hasVideo", hasVideo);
                intent.putExtra("from", "detail");
                RouterNavigator.build(FilterRouterAtivityEnums.photoView.getFormat())
                        .withExtras(intent.getExtras())
                        .withTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .withRequestCode(REQUEST_PHOTO)
                        .navigateForResult(TireInfoFragment.this);
            }

            @Override
            public void onVideoClick() {
            }
        });
        mTireBanner.setSource(banners).startScroll();

        mTireBanner.setOnContinueDragListener(new TireBaseBanner.OnContinueDragListener() {
            @Override
            public void onDrag(float offset) {
            }

            @Override
            public void onContinueDrag() {
                // A further drag past the end tells the outer page, but only when the last page
                // was dragged far enough.
                if (bannerAtEnd) {
                    if (fragmentCallback != null) {
                        fragmentCallback.onLastImage();
                    }
                }
            }
        });
        mTireBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                List<TireBannerData> list = mTireBanner.getList();
                // The end counts as reached when the last item is dragged more than a quarter of
                // the screen, or when the pager reports the position after the last item. With 4
                // items on a 1080 px screen, position 3 dragged 300 px sets it.
                int offset = ScreenUtil.screenWidth / 4;
                if (list != null && !list.isEmpty()) {
                    if ((position == list.size() - 1 && positionOffsetPixels > offset) || position == list.size()) {
                        bannerAtEnd = true;
                    } else {
                        bannerAtEnd = false;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // video
                if (hasVideo && mTireBanner.getStandard() != null && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer() != null) {
                    // Leaving page 0 records whether the video was playing and, if so, taps the
                    // player's start button to stop it.
                    if (position != 0 && bannerPosition == 0) {
                        videoPlaying = (fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer != null && fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.isPlaying());
                        if (position != 0 && videoPlaying) {
                            fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        } else if (position == 0 && videoPlaying) {
                            fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    } else if (bannerPosition != 0 && position == 0 && videoPlaying) {
                        // Returning to page 0 after the video was playing taps start again, unless
                        // the player is already playing.
                        if (!(fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer != null && fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.isPlaying())) {
                            fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    }
                }
                bannerPosition = position;
                List<TireBannerData> list = mTireBanner.getList();
                // Reaching the end snaps back to the last real item; the post lets the pager
                // settle first.
                if (bannerAtEnd || (list != null && position == list.size())) {
                    bannerAtEnd = false;
                    mTireBanner.post(new Runnable() {
                        @Override
                        public void run() {
                            List<TireBannerData> list = mTireBanner.getList();
                            scrollBannerTo(list.size() - 1);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTireBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the measurements below run once per updateBanner
                // call.
                mTireBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int statusBarHeight = DensityUtil.getStatusBarHeight(tireInfoUi);
                stickyOffset = tireInfoUi.titlebar_hight + statusBarHeight;
                // The threshold is the banner height minus the sticky offset. A 1080 px banner
                // with a 132 px title bar and a 72 px status bar gives 876.
                bannerThreshold = mTireBanner.getHeight() - stickyOffset;
                if (exposeScrollTracker != null) {
                    exposeScrollTracker.setTopOffset(stickyOffset);
                }
                scrollviewRoot.setScrollViewListener(new DetailsScrollView.ScrollViewListener() {
                    @Override
                    public void onScrolled(DetailsScrollView scrollView, int l, int scrollY, int oldl, int oldt) {
                        // 设置切换到小窗口播放
                        if (hasVideo && scrollY > bannerThreshold && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getSecondFloorPlayer() == null
                                && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getWindowMode() == 10) {
                            // Past the threshold a playing video moves to the small window;
                            // scrolling back above restores it in the banner. Window modes are
                            // compared with the values as written.
                            if (mTireBanner.getStandard() != null && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer() != null
                                    && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.isPlaying()) {
                                mTireBanner.getStandard().startWindowTiny();
                            }
                        } else if (hasVideo && scrollY < bannerThreshold && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getSecondFloorPlayer() != null
                                && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getWindowMode() == 12 && mTireBanner.getStandard() != null) {
                            mTireBanner.getStandard().playOnThisJcvd();
                        }
                        // The float animation runs only after a recommendation was shown and while
                        // expandRecommend holds, using the screen centre as reference.
                        if (expandRecommend && recommendShown && tireInfoUi != null) {
                            int center = ScreenUtil.screenHeight / 2;
                            tireInfoUi.showFloatAnimate(scrollY, center);
                        }
                        if (scrollListener != null) {
                            // Progress is scrollY over the threshold while inside the banner, so
                            // 438 of 876 gives 0.5; any scroll past the banner gives 1.
                            if (scrollY <= bannerThreshold) {
                                float progress = (float) scrollY / bannerThreshold;
                                scrollListener.onScrollProgress(progress);
                            } else {
                                scrollListener.onScrollProgress(1f);
                            }
                        }
                        // The review section expands once it comes into view below the sticky
                        // offset.
                        if (NewItemFlags.isHolderInView(scrollView, reviewHolder, stickyOffset)) {
                            reviewHolder.expandReviews();
                        }
                    }

                    @Override
                    public void onPullUp() {
                        if (fragmentCallback != null) {
                            fragmentCallback.onSlideToDetail();
                        }
                    }
                });
            }
        });
        // The indicator counts all banner items, the video included.
        mIndicator.setViewPager(mTireBanner.getViewPager(), banners.size());
    }

    /**
     * Jumps without animation, and does nothing when the banner or its pager is missing.
     */
    public void scrollBannerTo(int position) {
        if (mTireBanner != null) {
            final ViewPager viewPager = mTireBanner.getViewPager();
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
        }
    }

    /**
     * Shows the price-drop entry for result codes 2 and 3, with different icons and exposure
     * names, and hides it for any other code. The view is removed from exposeViews before being
     * added, so repeated calls don't duplicate it. A null status changes nothing.
     */
    @Override
    public void onNotificationStatusLoaded(NotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
        if (notificationStatus != null) {
            notificationId = notificationStatus.getNotificationId();
            tvDepreciateNotifyJava.setText(StringUtils.nullToEmpty(notificationStatus.getResultMessage()));
            switch (this.notificationStatus.getResultCode()) {
                case 2:
                    IconFontDrawable drawable = IconFontDrawable.inflate(context,
                            R.xml.iconfont_depreciate_look);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tvDepreciateNotifyJava.setCompoundDrawables(null, drawable, null, null);
                    tvDepreciateNotifyJava.setText(StringUtils.nullToEmpty(notificationStatus.getResultMessage()));
                    tvDepreciateNotifyJava.setVisibility(View.VISIBLE);
                    rlDepreciateNotifyJava.setVisibility(View.VISIBLE);
                    if (null != exposeViews) {
                        exposeViews.remove(rlDepreciateNotifyJava);
                        rlDepreciateNotifyJava.setTag(R.id.item_key, "查看降价通知");
                        exposeViews.add(rlDepreciateNotifyJava);
                        exposeScrollTracker.scheduleCollect();
                    }
                    break;
                case 3:
                    IconFontDrawable drawableLeft = IconFontDrawable.inflate(context,
                            R.xml.iconfont_depreciate_notify);
                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                    tvDepreciateNotifyJava.setCompoundDrawables(null, drawableLeft, null, null);
                    tvDepreciateNotifyJava.setVisibility(View.VISIBLE);
                    rlDepreciateNotifyJava.setVisibility(View.VISIBLE);
                    if (null != exposeViews) {
                        exposeViews.remove(rlDepreciateNotifyJava);
                        rlDepreciateNotifyJava.setTag(R.id.item_key, "降价通知");
                        exposeViews.add(rlDepreciateNotifyJava);
                        exposeScrollTracker.scheduleCollect();
                    }
                    break;
                default:
                    tvDepreciateNotifyJava.setVisibility(View.GONE);
                    rlDepreciateNotifyJava.setVisibility(View.GONE);
                    break;
            }
            hideDepreciateIfNeeded();
        }
    }

    /**
     * Hides the price-drop entry when both the lowest-price label and the member badge are
     * visible; it never shows the entry.
     */
    private void hideDepreciateIfNeeded() {
        if (tvLowestPrice.getVisibility() == View.VISIBLE) {
            if (tvTireBlackPrice.getVisibility() == View.VISIBLE) {
                rlDepreciateNotifyJava.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null or unsuccessful response leaves the discount as it was. Otherwise the promotion
     * holder learns whether a discount exists and whether the seckill is in status 3.
     */
    @Override
    public void onDiscountLoaded(Discount response) {
        if (response != null && response.isSuccessful()) {
            discountInfo = response.getDiscountInfo();
            if (promotionHolder != null) {
                promotionHolder.setDiscount(discountInfo != null);
                promotionHolder.setSecondKill(flashSale != null && flashSale.getStatus() == 3);
            }
        }
    }

    @Override
    public void onCommentDataLoaded(TireCommentData response) {
    }

    @Override
    public void onBaseBeanResult(BaseBean response) {
    }

    /**
     * Kept as is and passed into the next purchase sheet.
     */
    @Override
    public void onHuabeiStageLoaded(HuabeiStageData response) {
        stageData = response;
    }

    @Override
    public void onAdWordLoaded(ProductAdWordData response) {
    }

    @Override
    public void onFlagshipBrandLoaded(FlagshopBrandData response) {
        if (null != flagshipHolder) {
            flagshipHolder.bindData(response);
        }
    }

    @Override
    public void showDialog(boolean b) {
    }

    /**
     * Title click: tracks it, passes 1.0 to the title bar style, reports the element and switches
     * the activity to position 1. Same body as onTitleTapped.
     */
    @SensorsDataInstrumented
    private void onTitleClicked(View v) {
        trackBuyFlowClick("标题");
        tireInfoUi.setTitleBarStyle(1.0F);
        TrackUtil.reportShowElementReason("tireDetail_detail_module", "click");
        tireInfoUi.setCurrentPosition(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends one click to the legacy tracker and to the analytics SDK. Two known keywords are
     * mapped to action names; any other keyword is sent as is.
     */
    private void trackBuyFlowClick(String keyword) {
        JSONObject o = new JSONObject();
        o.put("PID", productId + "|" + variantId);
        o.put("click", keyword);
        TrackerManager.getInstance().logEvent(null, previousClassName,
                "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(o));
        // 神策tac
        try {
            org.json.JSONObject j2 = new org.json.JSONObject();
            j2.put("TA_pid", productId + "|" + variantId);
            String action = keyword;
            switch (keyword) {
                case "购买流程":
                    action = "shoppingProcess";
                    break;
                case "品牌旗舰店 进店逛逛":
                    action = "enterFlagShopClick";
                    break;
                default:
                    break;
            }
            j2.put("TA_action", action);
            CouponTakeUtil.track("TA_GoodsDetail_click", j2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the detail exposure, sends it to both trackers, and stores a ProductDetailParam for
     * later clicks. The class lock keeps exposures from several instances from interleaving. It
     * runs each time onHolderLoaded finds enough keys, reading the latest field values.
     */
    private void trackProductDetailExposure() {
        synchronized (TireInfoFragment.class) {
            JSONObject analysisJson = new JSONObject();
            analysisJson.put("pid", productId + "|" + variantId);
            analysisJson.put("activityId", activityId);
            analysisJson.put("promotionId", promotionId);
            analysisJson.put("express_time", installTime);
            analysisJson.put("TireStockout", tireStockout ? "预订" : "购买");
            // timelinessType 0 maps to the in-stock label; anything else, including the -1
            // default, maps to the other label.
            analysisJson.put("StoreSpot", timelinessType == 0 ? "门店有现货" : "门店无现货");
            if (productDetail != null) {
                analysisJson.put("price", price);

                String finalPrice = Util.formatPrice(productDetail.getSalePrice());
                analysisJson.put("originalPrice", price);
                analysisJson.put("sellPrice", finalPrice);

                analysisJson.put("hasAfterCouponPrice", 0);
            }
            analysisJson.put("BrandFlagShip", flagshipSelected ? "旗舰店" : "非旗舰店");
            analysisJson.put("ForceRecomment", forceRecommended ? "有强制推荐" : "无强制推荐");

            JSONArray pids = new JSONArray();
            List<String> guessKeys = new ArrayList<>();
            String discountDesc = "";
            // Each tag adds its pid. When several are discount tags, the last one's content is
            // kept.
            if (unityTagList != null && !unityTagList.isEmpty()) {
                for (int i = 0; i < unityTagList.size(); i++) {
                    UnityTagsBean unityTagsBean = unityTagList.get(i);
                    if (unityTagsBean != null) {
                        guessKeys.add(StringUtils.nullToEmpty(unityTagsBean.getPid()));
                        pids.put(StringUtils.nullToEmpty(unityTagsBean.getPid()));
                        TagNameInfoBean valueInfo = unityTagsBean.getTagValueInfo();
                        if (valueInfo != null && TextUtils.equals(unityTagsBean.getTagType(), "discountTag")) {
                            discountDesc = valueInfo.getContent();
                            analysisJson.put("discountDesc", discountDesc);
                        }
                    }
                }

                analysisJson.put("giftPIDs", guessKeys.toString());
            }
            JSONArray couponIds = new JSONArray();
            if (couponBeans != null && !couponBeans.isEmpty()) {
                for (int i = 0; i < couponBeans.size(); i++) {
                    CouponBean couponBean = couponBeans.get(i);
                    if (couponBean != null) {
                        couponIds.put(StringUtils.nullToEmpty(couponBean.getGetRuleGUID()));
                    }
                }
            }
            TrackerManager.getInstance().logEvent(null, previousClassName,
                    "TireInfoUI", "GoodsDetail", JSON.toJSONString(analysisJson));
            // 神策tac
            try {
                org.json.JSONObject j2 = new org.json.JSONObject();
                j2.put("TA_pid", productId + "|" + variantId);
                j2.put("TA_isBookType", tireStockout);
                j2.put("TA_isBrandFlagShip", flagshipSelected);
                if (productDetail != null) {
                    j2.put("TA_price", price);

                    String finalPrice = Util.formatPrice(productDetail.getSalePrice());
                    Util.formatPrice(productDetail.getGodCouponPrice());
                    j2.put("TA_originalPrice", price);
                    j2.put("TA_sellPrice", finalPrice);

                    j2.put("TA_hasAfterCouponPrice", "0");
                }
                j2.put("TA_isForceRecommend", forceRecommended);
                j2.put("TA_activityId", activityId);
                j2.put("TA_express_time", installTime);
                j2.put("TA_storeSpot", timelinessType == 0);
                j2.put("TA_dayArrive", timelinessType == 3);
                j2.put("TA_giftPIDs", guessKeys.toString());
                j2.put("TA_discountDesc", discountDesc);
                CouponTakeUtil.track("TA_GoodsDetail", j2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String busTime = "";
            boolean isVIPProduct = false;
            if (productDetail != null) {
                PriceInfoBean priceInfo = productDetail.getPriceInfo();
                if (priceInfo != null) {
                    busTime = priceInfo.getTakePrice();
                    isVIPProduct = priceInfo.isMemberPlus();
                }
            }
            // busTime is the take price, cleaned and parsed to a number; the coupon rule ids and
            // tag pids go with it.
            productDetailParam = new ProductDetailParam("轮胎", pidKey,
                    StringUtils.parseNumber(StringUtils.cleanPrice(busTime)),
                    installTime, activityId, couponIds, pids,
                    discountDesc, rankListId);
            productDetailParam.setPageUrl(FilterRouterAtivityEnums.tire.getFormat());
            productDetailParam.setHasVIPPrice(isVIPProduct);
            productDetailParam.setTrackId("a1.b10.c8.clickProductDetail793");
            if (flashSale != null && flashSale.isPreSale()) {
                productDetailParam.setPreSale(true);
            }
            // 底部按钮
            if (null != tireInfoUi) {
                // When the activity has logged no bottom buttons, the buy-now label is added to
                // its list, except for whereInto 1.
                if (tireInfoUi.getLogBottomBtnList().isEmpty()) {
                    if (whereInto != 1) {
                        tireInfoUi.getLogBottomBtnList().add("立即购买");
                    }
                }
                productDetailParam.setBottomBtns(new JSONArray(tireInfoUi.getLogBottomBtnList()));
            }
            CouponTakeUtil.trackProductDetail(productDetailParam);
            if (fragmentCallback != null) {
                fragmentCallback.setProductDetailParam(productDetailParam);
            }
        }
    }

    /**
     * For a pre-sale, shows the pre-sale block instead of the price rows and sets the buy limit.
     * It flags the promotion, selected and shop-progress holders and the outer page, then fills in
     * the prices and end time. For other sales it hides the block and shows the price rows.
     * Nothing happens without both a flash sale and a detail.
     */
    private void updatePreSale(FlashSaleBean flashSale) {
        if (flashSale == null || productDetail == null) {
            return;
        }
        if (flashSale.isPreSale()) {
            flashSale.setCanBuy(productDetail.getLimitCount());
            rlPreSale.setVisibility(View.VISIBLE);
            if (exposeViews != null) {
                rlPreSale.setTag(R.id.item_key, "预售活动");
                exposeViews.add(rlPreSale);
                exposeScrollTracker.scheduleCollect();
            }
            llTirePriceInfo.setVisibility(View.GONE);
            if (preSaleHolder != null) {
                preSaleHolder.show();
            }
            if (promotionHolder != null) {
                promotionHolder.setPreSale(true);
            }
            if (selectedHolder != null) {
                selectedHolder.setPreSale(true);
            }
            if (shopProgressHolder != null) {
                shopProgressHolder.setCollapsed(true);
            }
            if (fragmentCallback != null) {
                fragmentCallback.onPreSaleFlashSale(flashSale);
            }
            if (productDetailParam != null) {
                productDetailParam.setPreSale(true);
            }
            String finalPrice = null;
            String price = null;
            PriceInfoBean priceInfoBean = productDetail.getPriceInfo();
            if (priceInfoBean != null) {
                finalPrice = priceInfoBean.getTakePrice();
                price = priceInfoBean.getReferencePrice();
            }
            rlPreSale.showData(finalPrice, price, flashSale.getEndTime(), flashSale.getPromptText());
        } else {
            rlPreSale.setVisibility(View.GONE);
            llTirePriceInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the tag's route URL when it has one, and records the click either way.
     */
    @SensorsDataInstrumented
    private void onTirePlusClicked(final TirePlusPreferredTagBean tirePlusPreferredTagBean, View v) {
        if (!StringUtils.isNullOrEmpty(tirePlusPreferredTagBean.getRouteUrl())) {
            RouterNavigator.build(tirePlusPreferredTagBean.getRouteUrl()).navigate(tireInfoUi);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the ranking dialog from the IRankingDialogService found through ServiceLocator. This
     * happens only for a non-empty route and a dialog that is a BaseV4DialogFragment. Show and
     * dismiss are reported to the outer page, and the click is recorded in every case.
     */
    @SensorsDataInstrumented
    private void onRankingClicked(final TagNameInfoBean tagNameInfo, View view) {
        if (!TextUtils.isEmpty(tagNameInfo.getRouter())) {
            IRankingDialogService provider = ServiceLocator.loadService(IRankingDialogService.class);
            if (null != provider) {
                DialogFragment dialogFragment = provider.getRankingDialog(tagNameInfo.getRouter());
                if (dialogFragment instanceof BaseV4DialogFragment) {
                    BaseV4DialogFragment rankingListDialogFragment = (BaseV4DialogFragment) dialogFragment;
                    rankingListDialogFragment.setOnDismissListener(dialog -> {
                        if (fragmentCallback != null) {
                            fragmentCallback.onDialogShowChanged(false);
                        }
                    });
                    rankingListDialogFragment.show(tireInfoUi.getSupportFragmentManager());
                    if (fragmentCallback != null) {
                        fragmentCallback.onDialogShowChanged(true);
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Creates the list once, seeding it with six header views tagged with their exposure names.
     */
    private void initExposeViews() {
        if (null == exposeViews) {
            exposeViews = new ArrayList<>();
            tireBannerFrameLayout.setTag(R.id.item_key, "头图");
            exposeViews.add(tireBannerFrameLayout);
            llTirePriceInfo.setTag(R.id.item_key, "价格");
            exposeViews.add(llTirePriceInfo);
            tvTireTitle.setTag(R.id.item_key, "产品名称");
            exposeViews.add(tvTireTitle);
            rlSecurityInsurance.setTag(R.id.item_key, "保价");
            exposeViews.add(rlSecurityInsurance);
            rvSalePoint.setTag(R.id.item_key, "产品卖点");
            exposeViews.add(rvSalePoint);
            rlTireBillboard.setTag(R.id.item_key, "榜单");
            exposeViews.add(rlTireBillboard);
        }
    }

    /**
     * Moves the holder's view into the container and registers the holder's track views for
     * exposure.
     */
    private void addHolder(@androidx.annotation.NonNull TireHolder holder) {
        detachFromParent(holder.getView());
        mHolderContainer.addView(holder.getView());
        initExposeViews();
        if (null != holder.getTrackViews() && holder.getTrackViews().length > 0) {
            exposeViews.addAll(Arrays.asList(holder.getTrackViews()));
        }
    }

    /**
     * Removes the view from its current parent. addView throws if a view already has a parent, and
     * the views here are reused across rebuilds.
     */
    private void detachFromParent(View holder) {
        if (holder == null) {
            return;
        }
        if (holder.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) holder.getParent();
            if (parent != null) {
                parent.removeView(holder);
            }
        }
    }

    /**
     * Shows the detail popup text as a centred snackbar when it is non-empty.
     */
    private void showNotificationSnack() {
        if (!StringUtils.isNullOrEmpty(popupMessage)) {
            Snackbar snackbar = NotifyMsgHelper.createSnackbar(context, popupMessage, false, Gravity.CENTER);
            if (snackbar != null) {
                snackbar.show();
            }
        }
    }

    /**
     * Reports key 1. Tracking then gets the selected shop's distance and id (as both current and
     * default values) and the location as "lat,lng", with empty parts for missing values. It also
     * gets the ids of every listed shop.
     */
    private void onSelectedHolderLoaded(boolean isSuccess) {
        onHolderLoaded(1, isSuccess);
        if (exposeScrollTracker != null) {
            TireDefaultShopData firstShop = selectedHolder.getSelectedShop();
            if (firstShop != null) {
                exposeScrollTracker.setDistance(StringUtils.parseNumber(firstShop.getDistance()));
                exposeScrollTracker.setDefaultShopDistance(StringUtils.parseNumber(firstShop.getDistance()));
                if (firstShop.getShopInfo() != null) {
                    exposeScrollTracker.setShopId(String.valueOf(firstShop.getShopInfo().getShopId()));
                    exposeScrollTracker.setDefaultShopId(String.valueOf(firstShop.getShopInfo().getShopId()));
                }
                exposeScrollTracker.setLocation(StringUtils.nullToEmpty(LocationHelper.getLatitude()) + "," + StringUtils.nullToEmpty(LocationHelper.getLongitude()));
            }

            List<TireDefaultShopData> shops = selectedHolder.getShopList();
            if (shops != null) {
                ArrayList<String> shopId = new ArrayList<>();
                for (TireDefaultShopData dataItem : shops) {
                    if (dataItem != null && dataItem.getShopInfo() != null) {
                        shopId.add(StringUtils.nullToEmpty(String.valueOf(dataItem.getShopInfo().getShopId())));
                    }
                }
                exposeScrollTracker.setShopIdList(shopId);
            }
        }
    }

    /**
     * Collects holder results by key and finishes the page once enough distinct keys have arrived.
     * A repeated report from one holder overwrites its entry. Past the threshold, every further
     * report runs the whole finishing block again, exposure tracking included. Reports after
     * detach are dropped. For example, 8 of 9 keys do nothing, and the 9th shows each successful
     * section.
     */
    private void onHolderLoaded(int loadedType, boolean isSuccess) {
        if (!isAdded()) return;
        response.put(loadedType, isSuccess);
        // The expected count is the number of distinct keys the holders report, not the number of
        // holders. On the full page these are 0, 1, 4, 5, 6, 7, 8, 9 and 10, which makes 9. When
        // whereInto is 1 there is no selected, pre-sale or shop-progress holder, so the keys are
        // 0, 4, 6 (the comment holder), 7, 8, 9 and 10, which makes 7. Adding or removing a
        // reporting holder means changing these numbers.
        holderTotal = whereInto == 1 ? 7 : 9;
        if (response.size() >= holderTotal) {
            for (Map.Entry<Integer, Boolean> entry : response.entrySet()) {
                switch (entry.getKey()) {
                    // A successful review report also shows the selected holder, so that holder
                    // can appear even when key 1 reported failure.
                    case 0:
                        // 商品点评
                        if (entry.getValue() && reviewHolder != null) {
                            reviewHolder.show();
                        }
                        if (entry.getValue() && selectedHolder != null) {
                            selectedHolder.show();
                        }
                        break;
                    case 1:
                        if (entry.getValue() && selectedHolder != null) {
                            selectedHolder.show();
                        }
                        break;
                    case 4:
                        if (entry.getValue() && promiseHolder != null) {
                            promiseHolder.show();
                        }
                        break;
                    case 5:
                        if (entry.getValue() && shopProgressHolder != null) {
                            shopProgressHolder.show();
                        }
                        break;
                    case 6:
                        // 车主评论
                        if (entry.getValue() && commentHolder != null) {
                            commentHolder.show();
                        }
                        break;
                    case 7:
                        // 问答
                        if (entry.getValue() && ask2RidersHolder != null) {
                            ask2RidersHolder.show();
                        }
                        break;
                    case 8:
                        // 评分问卷
                        if (entry.getValue() && questionnaireHolder != null) {
                            questionnaireHolder.show();
                        }
                        break;
                    case 9:
                        // 品牌旗舰店
                        if (entry.getValue() && flagshipHolder != null && whereInto != 1) {
                            flagshipHolder.show();
                        }
                        break;
                    case 10:
                        // 推荐购买方案
                        if (entry.getValue() && recommendHolder != null && whereInto != 1) {
                            recommendHolder.show();
                        }
                        break;
                    default:
                        break;
                }
            }
            // Exposure is re-collected only when the selected holder has reported.
            if (exposeScrollTracker != null && response.containsKey(1)) {
                exposeScrollTracker.scheduleCollect();
            }
            // The pre-sale holder gets the flash sale as it is now, which is null if the detail
            // hasn't arrived.
            if (preSaleHolder != null) {
                preSaleHolder.setFlashSale(flashSale);
            }
            skeletonView.setVisibility(View.GONE);
            // 加载完成后展示拖动继续及吸底购买按钮
            dragContinueView.setVisibility(View.VISIBLE);
            if (tireInfoUi != null) {
                tireInfoUi.showBuyButton();
            }
            if (promotionHolder != null) {
                // Opens the coupon dialog automatically when the caller asked for it and it isn't
                // already open.
                if (!promotionHolder.isDialogShowing() && showCoupon) {
                    promotionHolder.triggerGoClick();
                }
            }
            if (reviewHolder != null) {
                // Posted so layout is done before checking whether the review section is in view.
                reviewHolder.getView().post(() -> {
                    updateReviewPosition();
                });
            }

            if (null != fragmentCallback) {
                // Floating layers are enabled; the second flag is false only for a pre-sale.
                fragmentCallback.onFloatingChanged(true, flashSale == null || flashSale != null && !flashSale.isPreSale());
            }
            pageReady = true;
            // The egg was skipped while the page wasn't ready, so it is offered again now.
            showEasterEgg(breakPricePreferential);
            trackProductDetailExposure();
            showNotificationSnack();
        }
    }

    /**
     * Expands reviews if the section is showing and already in view. The caller guarantees that
     * reviewHolder is set.
     */
    private void updateReviewPosition() {
        if (reviewHolder.isShowing()) {
            if (NewItemFlags.isHolderInView(scrollviewRoot, reviewHolder, stickyOffset)) {
                reviewHolder.expandReviews();
            }
        }
    }

    /**
     * 跳转到选择门店
     *
     * @param pids 服务商品id
     */
    private void openServiceShopSelect(String pids) {
        // Opens shop selection for the service products with request code 1123; onActivityResult
        // then requests shops for the one picked.
        Intent intent = new Intent();
        intent.putExtra("ShowType", 1);
        intent.putExtra("SelectResult", true);
        intent.putExtra("serviceType", 1);
        intent.putExtra("car", car);
        intent.putExtra("source", FilterRouterAtivityEnums.tire.getFormat());
        intent.putExtra("pids", pids);
        // The products JSON maps the key to the quantity: productId "P", variantId "V" and
        // quantity 4 give {"P|V":4}.
        String products = "{\"" + productId + "|" + variantId + "\":" + productNum + "}";
        intent.putExtra("Products", products);
        intent.putExtra("shopId", StringUtils.nullToEmpty(tireInfoUi.getShopId()));
        intent.putExtra("activityId", StringUtils.nullToEmpty(activityId));
        RouterNavigator.build(FilterRouterAtivityEnums.selectShop.getFormat())
                .withExtras(intent.getExtras())
                .withRequestCode(1123)
                .navigateForResult(this);
    }

    /**
     * Reports a shop recommendation click, with the shop id and product key, to both trackers.
     */
    private void trackShopRecommendClick(String shopId) {
        JSONObject object = new JSONObject();
        object.put("shopId", shopId);
        object.put("pid", productId + "|" + variantId);
        TrackerManager.getInstance().logEvent(null, previousClassName,
                "TireInfoUI", "goodsdetail_tire_shop_recommand", JSON.toJSONString(object));
        try {
            org.json.JSONObject j2 = new org.json.JSONObject();
            j2.put("TA_pid", productId + "|" + variantId);
            j2.put("TA_shopId", shopId);
            CouponTakeUtil.track("TA_goodsdetail_tire_shop_recommand", j2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as onTitleClicked; bindProductDetail attaches this one and updateTitle the other.
     */
    @SensorsDataInstrumented
    private void onTitleTapped(View view) {
        trackBuyFlowClick("标题");
        tireInfoUi.setTitleBarStyle(1.0F);
        TrackUtil.reportShowElementReason("tireDetail_detail_module", "click");
        tireInfoUi.setCurrentPosition(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 切换到评论页并选中标签
     *
     * @param keyword 标签
     */
    private void onCommentTagSelected(String keyword, int type) {
        // Passes the tag and count to the activity and switches it to position 2.
        if (tireInfoUi != null) {
            tireInfoUi.setCommentTag(keyword, type);
            tireInfoUi.setCurrentPosition(2);
        }
        // An empty tag is tracked with the all-comments label and the commentAll action.
        trackBuyFlowClick(keyword.equalsIgnoreCase("") ? "全部评价" : keyword);

        try {
            org.json.JSONObject j2 = new org.json.JSONObject();
            j2.put("TA_pid", productId + "|" + variantId);
            j2.put("TA_action", TextUtils.isEmpty(keyword) ? "commentAll" : "commentTag");
            j2.put("TA_tag", keyword);
            CouponTakeUtil.track("TA_GoodsDetail_click", j2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any previous dialog, and shows the new one only while the activity is valid,
     * telling the outer page a dialog is open. Cancel goes on to buy; confirm opens the type
     * chooser.
     */
    private void showIncompatibleDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new CommonAlertDialog.Builder(tireInfoUi).setType(2)
                .setContent("此轮胎可能与您的车型不适配")
                .setConfirmText("点此适配").setCancelText("仍然购买")
                .setConfirmColor("#ffdf3348").setCancelColor("#ff999999")
                .setCancelListener(dialog -> onBuyAnywayClicked(dialog))
                .setConfirmListener(dialog -> onAdaptClicked(dialog))
                .create();
        alertDialog.setOnDismissListener(dialog -> onIncompatibleDialogDismiss(dialog));
        if (!Util.isActivityInvalid(tireInfoUi)) {
            alertDialog.show();
            if (fragmentCallback != null) {
                fragmentCallback.onDialogShowChanged(true);
            }
        }
    }

    /**
     * Tracks the click when a detail exists, then continues to the purchase sheet.
     */
    private void onBuyAnywayClicked(DialogInterface dialog) {
        if (productDetail != null) {
            trackIncompatibleDialog("click", "tire_incompatible_popup", productDetail.getPid(), "仍然购买");
        }
        openPurchaseDialog();
    }

    /**
     * Opens the tire type chooser for the current car with request code 1; the result goes through
     * onPeltaVikSelected. Without a car it does nothing.
     */
    private void onAdaptClicked(DialogInterface dialog) {
        if (car != null) {
            if (productDetail != null) {
                trackIncompatibleDialog("click", "tire_incompatible_popup", productDetail.getPid(), "点此适配");
            }
            Intent intent = new Intent(tireInfoUi, ChooseTyreTypeActivity.class);
            intent.putExtra("car", car);
            intent.putExtra("intoType", "tire_ui");
            startActivityForResult(intent, 1);
            tireInfoUi.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }

    /**
     * Reports the dialog as closed only when a purchase sheet object exists and isn't added. While
     * the sheet is open, the shown state stays.
     */
    private void onIncompatibleDialogDismiss(DialogInterface dialog) {
        if (fragmentCallback != null) {
            if (purchaseDialog != null && !purchaseDialog.isAdded()) {
                fragmentCallback.onDialogShowChanged(false);
            }
        }
    }

    /**
     * Sends the event to both trackers; any keyword other than "show" is recorded as a click.
     */
    private void trackIncompatibleDialog(String keyword, String eventId, String originalPid, String button) {
        JSONObject object = new JSONObject();
        object.put("pid", originalPid);
        object.put("button", button);
        object.put("action", TextUtils.equals(keyword, "show") ? "show" : "click");
        TrackerManager.getInstance().logEvent(null, previousClassName, "TireInfoUI", eventId, JSON.toJSONString(object));
        try {
            org.json.JSONObject j2 = new org.json.JSONObject();
            j2.put("TA_pid", originalPid);
            j2.put("TA_button", button);
            j2.put("TA_action", !TextUtils.equals(keyword, "show") ? "click" : "show");
            CouponTakeUtil.track("TA_" + eventId, j2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new purchase sheet from the current state and shows it. Nothing happens without the
     * activity or when limitCount is 0. The arguments are a snapshot, so later changes reach the
     * sheet only through the update calls made while it is added.
     */
    private void openPurchaseDialog() {
        if (tireInfoUi != null && limitCount != 0) {
            Bundle args = new Bundle();
            args.putSerializable("tireDetail", productDetail);
            args.putInt("whereInto", whereInto);
            args.putInt("productNum", productNum);
            args.putSerializable("flashSale", flashSale);
            args.putString("activityId", activityId);
            // Promotion types 4, 12 and 14 set threeForOne; types 13 and 15 set oneForOne.
            args.putBoolean("threeForOne", deliveredPriceData != null && (4 == deliveredPriceData.getPromotionType() || 12 == deliveredPriceData.getPromotionType() || 14 == deliveredPriceData.getPromotionType()));
            args.putBoolean("oneForOne", deliveredPriceData != null && (13 == deliveredPriceData.getPromotionType() || 15 == deliveredPriceData.getPromotionType()));
            args.putSerializable("discountInfo", discountInfo);
            args.putSerializable("stageData", stageData);
            args.putSerializable("shop", selectedHolder != null ? selectedHolder.getSelectedShop() : null);
            if (selectedHolder != null) {
                args.putSerializable("shopList", (Serializable) selectedHolder.getShopList());
            }
            args.putSerializable("installTime", selectedHolder != null ? selectedHolder.getInstallTime() : null);
            args.putInt("selectedStage", selectedStage);
            args.putSerializable("ruleInfoData", preSaleHolder != null ? preSaleHolder.getRuleInfo() : null);
            args.putSerializable("tireDeliveredPriceData", deliveredPriceData);
            args.putBoolean("installNowHint", selectedHolder != null && selectedHolder.isInstallHintVisible());
            args.putBoolean("recommendShop", recommendShopEnabled);
            args.putInt("selectedShopIndex", selectedShopIndex);
            purchaseDialog = PurchaseDialogFragment.newInstance(args);
            purchaseDialog.setPurchaseListener(new PurchaseDialogFragment.PurchaseWidgetListener() {
                @Override
                public void onStageChanged(int stage, String[] detailInfos) {
                    if (!Util.isActivityInvalid(tireInfoUi)) {
                        tireInfoUi.updateAntCheckLaterInfo(stage, detailInfos);
                        selectedStage = stage;
                        if (purchaseDialog != null && purchaseDialog.isAdded() && productDetail != null) {
                            PriceInfoBean priceInfoBean = productDetail.getPriceInfo();
                            String takePrice = priceInfoBean != null ? priceInfoBean.getTakePrice() : null;
                            if (deliveredPriceData != null) {
                                List<DetailTakePriceTypesBean> addedTakePriceList = deliveredPriceData.getDetailTakePriceTypes();
                                if (addedTakePriceList != null && !addedTakePriceList.isEmpty()) {
                                    DetailTakePriceTypesBean priceTypesBean = null;
                                    for (int i = 0; i < addedTakePriceList.size(); i++) {
                                        DetailTakePriceTypesBean priceTypesBean2 = addedTakePriceList.get(i);
                                        if (priceTypesBean2 != null && priceTypesBean2.getNum() == productNum) {
                                            priceTypesBean = priceTypesBean2;
                                        }
                                    }
                                    if (priceTypesBean != null) {
                                        takePrice = priceTypesBean.getAvgTakePrice();
                                    }
                                }
                            }
                            String priceDesc = purchaseDialog.buildStageSummary(takePrice, productNum);
                            selectedHolder.updateStageInfo(productNum, priceDesc, true);
                        }
                    }
                }

                @Override
                public void onPurchaseConfirm(TireShopService data) {
                    // Confirming tracks the click and hands the rating, labels and chosen service
                    // to the outer page. Nothing happens without a callback or a comment holder.
                    if (fragmentCallback != null && commentHolder != null) {
                        onKeywordClicked(getString(R.string.ensure_purchase));
                        CouponTakeUtil.trackProductDetailClick(productDetailParam, getString(R.string.sensor_commit), false);
                        fragmentCallback.onShopInfoLoaded(commentHolder.getFavourableRate(), commentHolder.getLabelList(), data);
                    }
                }

                @Override
                public void onPriceSelected(PriceSelector data) {
                }

                @Override
                public void onWidgetReady(boolean priceChanged) {
                    selectedHolder.updateStageInfo(productNum, null, priceChanged);
                }

                // Pushes the new take price to the activity and rebuilds the summary in the open
                // sheet.
                @Override
                public void onTakePriceChanged(String takePrice) {
                    if (tireInfoUi != null) {
                        tireInfoUi.setSellPrce(takePrice);
                    }
                    if (purchaseDialog != null && purchaseDialog.isAdded()) {
                        purchaseDialog.buildStageSummary(takePrice, productNum);
                    }
                }

                @Override
                public void onCountChanged(int newCount) {
                    // Stores the new count in productNum and in the detail, then recomputes the
                    // summary the same way as onStageChanged.
                    if (!Util.isActivityInvalid(tireInfoUi)) {
                        tireInfoUi.updateProductNum(newCount);
                        productNum = newCount;
                        if (productDetail != null) {
                            productDetail.setDisplayCount(newCount);
                        }
                        if (productDetail != null && purchaseDialog != null && purchaseDialog.isAdded()) {
                            PriceInfoBean priceInfoBean = productDetail.getPriceInfo();
                            String takePrice = priceInfoBean != null ? priceInfoBean.getTakePrice() : null;
                            if (deliveredPriceData != null) {
                                List<DetailTakePriceTypesBean> addedTakePriceList = deliveredPriceData.getDetailTakePriceTypes();
                                if (addedTakePriceList != null && !addedTakePriceList.isEmpty()) {
                                    DetailTakePriceTypesBean priceTypesBean = null;
                                    for (int i = 0; i < addedTakePriceList.size(); i++) {
                                        DetailTakePriceTypesBean priceTypesBean2 = addedTakePriceList.get(i);
                                        if (priceTypesBean2 != null && priceTypesBean2.getNum() == productNum) {
                                            priceTypesBean = priceTypesBean2;
                                        }
                                    }
                                    if (priceTypesBean != null) {
                                        takePrice = priceTypesBean.getAvgTakePrice();
                                    }
                                }
                            }
                            String priceDesc = purchaseDialog.buildStageSummary(takePrice, productNum);
                            selectedHolder.updateStageInfo(newCount, priceDesc, true);
                        }
                    }
                }

                @Override
                public void onDepositClick(String serviceProductPid, boolean self) {
                    openServiceShopSelect(serviceProductPid);
                }

                @Override
                public void onShopSelected(TireDefaultShopData shop, int position) {
                    if (shop != null && selectedHolder != null) {
                        selectedShopIndex = position;
                        selectedHolder.showShopInfo(shop);
                        if (shop.getShopTag() == null) {
                            selectedHolder.loadInstallTime(position);
                        }
                        if (productDetailParam != null) {
                            TireShopInfoBean shopInfoBean = shop.getShopInfo();
                            if (shopInfoBean != null) {
                                productDetailParam.setShopId(String.valueOf(shopInfoBean.getShopId()));
                            }
                            CouponTakeUtil.trackProductDetailClick(productDetailParam, getString(R.string.change_shop), false);
                        }
                    }
                }

                @Override
                public void onPresaleGo() {
                    // Shows the pre-sale rules dialog; when it is dismissed, the purchase sheet is
                    // shown again.
                    TireRuleInfoDialogFragment dialogFragment = TireRuleInfoDialogFragment.newInstance(activityId, "preSale");
                    dialogFragment.setRuleInfoWidgetClick(new TireRuleInfoDialogFragment.OnDismissListener() {
                        @Override
                        public void onDismissed() {
                            if (purchaseDialog != null) {
                                purchaseDialog.show(tireInfoUi.getSupportFragmentManager());
                            }
                        }
                    });
                    dialogFragment.show(tireInfoUi.getSupportFragmentManager());
                }
            });

            // Every sheet dismissal tells the outer page that no dialog is showing.
            purchaseDialog.setOnDismissListener(dialog -> {
                if (fragmentCallback != null) {
                    fragmentCallback.onDialogShowChanged(false);
                }
            });
            purchaseDialog.show(tireInfoUi.getSupportFragmentManager());
            if (null != fragmentCallback) {
                fragmentCallback.onDialogShowChanged(true);
            }
        }
    }

    /**
     * The legacy payload sends PID and VID separately, plus the formatted sale price; the
     * analytics event uses the joined key.
     */
    private void onKeywordClicked(String keyword) {
        JSONObject object = new JSONObject();
        object.put("PID", productId);
        if (productDetail != null) {
            object.put("price", Util.formatPrice(productDetail.getSalePrice()));
        }
        object.put("VID", variantId);
        object.put("click", keyword);
        TrackerManager.getInstance().logEvent(null, previousClassName, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(object));
        try {
            org.json.JSONObject j2 = new org.json.JSONObject();
            j2.put("TA_pid", productId + "|" + variantId);
            j2.put("TA_action", keyword);
            CouponTakeUtil.track("TA_GoodsDetail_click", j2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the click, then opens the recommended tire through its router URL with the coupon
     * flag. Without a URL it opens TireInfoUI directly with this page's car fields.
     */
    private void openForceRecommendTire(ForceRecommendTireBean tire, boolean showCoupon) {
        trackForceRecommendClick("Examplo推荐", tire.getProductId() + "|" + tire.getVariantId());
        if (!TextUtils.isEmpty(tire.getRouter())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("showCoupon", showCoupon);
            RouterNavigator.build(tire.getRouter()).withExtras(bundle).navigate(tireInfoUi);
        } else {
            Intent intent = new Intent(tireInfoUi, TireInfoUI.class);
            intent.putExtra("carType", carType);
            intent.putExtra("carTypeSize", peltaVikText);
            intent.putExtra("carVid", carVid);
            intent.putExtra("ProductID", tire.getProductId());
            intent.putExtra("VehicleId", vehicleId);
            intent.putExtra("VariantID", tire.getVariantId());
            intent.putExtra("shopId", shopId);
            intent.putExtra("showCoupon", showCoupon);
            startActivity(intent);
        }
    }

    /**
     * Opens the size chooser for the default car.
     */
    private void openChooseScale() {
        Intent intent = new Intent(tireInfoUi, ChooseTireScaleActivity.class);
        intent.putExtra("car", ModelsManager.getInstance().getDefaultCar());
        intent.putExtra("intoType", "tire_ui");
        startActivity(intent);
        tireInfoUi.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    /**
     * 跳转到商品列表页
     */
    @SuppressLint("AutoDispose")
    private void jumpToTireList(final PriviRaDetailModel car, final Intent intent) {
        if (null == car) {
            return;
        }
        // When checkLogin returns false, it waits 200 ms on the main thread, bound to DESTROY so
        // it won't run after the fragment is destroyed. It then caches the car locally, opens the
        // tire list and finishes the activity. Otherwise the car is first updated on the server,
        // and navigation happens only on success; errors are ignored.
        if (!UserUtil.getInstance().checkLogin(tireInfoUi)) {
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            JaldaTiaUtil.cacheDefaultCarIfDefault(car, false);
                            RouterNavigator.build(FilterRouterAtivityEnums.tireList.getFormat())
                                    .withExtras(intent.getExtras())
                                    .navigate(tireInfoUi);
                            tireInfoUi.finish();
                        }
                    });
            return;
        }

        new CarDao(tireInfoUi).updateCar(car, false, new Iresponse() {
            @Override
            public void getRes(Response apiResult) {
                if (apiResult != null && apiResult.isSuccessful()) {
                    JaldaTiaUtil.cacheDefaultCar(car);
                    RouterNavigator.build(FilterRouterAtivityEnums.tireList.getFormat())
                            .withExtras(intent.getExtras())
                            .navigate(tireInfoUi);
                    tireInfoUi.finish();
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Strips a "轮胎规格:" prefix, keeping the text after the colon, so "轮胎规格: X" becomes "X". The two
     * placeholder labels open the size chooser. Any other size is saved to the car, and the tire
     * list opens for it. A null or empty size does nothing.
     */
    private void onPeltaVikSelected(PeltaVik peltaVik, PriviRaDetailModel car) {
        if (peltaVik == null) {
            return;
        }
        String specialPeltaVik = peltaVik.getSize();
        if (TextUtils.isEmpty(specialPeltaVik)) {
            return;
        }
        if (specialPeltaVik.contains("轮胎规格:")) {
            specialPeltaVik = specialPeltaVik.split(":")[1].trim();
            peltaVik.setSize(specialPeltaVik);
        }
        if (specialPeltaVik.equals("自选规格") ||
                specialPeltaVik.equals("找不到该车辆轮胎规格")) {
            openChooseScale();
        } else {
            savePeltaVikToCar(peltaVik, car);
            Intent intent = new Intent(tireInfoUi, TireUI.class);
            intent.putExtra("car", car);
            intent.putExtra("carType", StringUtils.getCarName(car));
            intent.putExtra("carTypeSize", peltaVik.getSize());
            intent.putExtra("carSize", peltaVik);
            intent.putExtra("ProductID", productId);

            jumpToTireList(car, intent);
        }
    }

    /**
     * Despite its name, this requests the delivered price, which onDeliveredPriceLoaded receives.
     */
    private void reportPageView() {
        presenter.loadDeliveredPrice(pidKey, activityId, promotionType, priceBuyType);

    }

    /**
     * A special size sets only the special field; a plain size sets the plain field and clears the
     * special one, so resolveCarInfo picks it next. The car is then stamped with the current time
     * and saved as the default car and under its id.
     */
    private void savePeltaVikToCar(PeltaVik peltaVik, PriviRaDetailModel car) {
        if (peltaVik.isSpecial()) {
            car.setSpecialPeltaVikForSingle(peltaVik.getSize());
        } else {
            car.setPeltaVikForSingle(peltaVik.getSize());
            car.setSpecialPeltaVikForSingle(null);
        }
        car.setLastUpDateTime("" + System.currentTimeMillis());
        ModelsManager.getInstance().updateDefaultCar(car);
        PriviRaDetailModel.updateCarByCarId(car, car.getVehicleID());
    }

    /**
     * Holders are built before the requests go out, so responses find them in place.
     */
    private void loadContent() {
        initHolders();
        reloadAll();
    }

    /**
     * Sends the detail, notification status, stage, car and float-layer requests; their answers
     * arrive independently and in any order.
     */
    private void reloadAll() {
        loadTireDetail();
        loadShopData();
        loadDeliveryInfo();
        saveCarInfo();
        loadFloatLayer();
    }

    /**
     * Saves the car with the current size choice; skipped when there is no car.
     */
    private void saveCarInfo() {
        if (car != null) {
            presenter.savePriviRa(useSpecialPeltaVik, peltaVik, pidKey, car);
        }
    }

    /**
     * Requests instalment stage data for pidKey with the fixed argument "1"; onHuabeiStageLoaded
     * stores the result.
     */
    private void loadDeliveryInfo() {
        presenter.loadHuabeiStage(pidKey, "1");

    }

    /**
     * Sends the float-layer request with the size and, when a car exists, its displacement, year,
     * TID and vehicle id.
     */
    private void loadFloatLayer() {
        ShowFloatLayerReq request = new ShowFloatLayerReq();
        request.setPid(pidKey);
        request.setActivityId(activityId);
        if (useSpecialPeltaVik) {
            request.setPeltaVik(null);
            request.setSpecialPeltaVik(peltaVik);
        } else {
            request.setPeltaVik(peltaVik);
            request.setSpecialPeltaVik(null);
        }
        if (car != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(car.getPaiLiang());
            vehicle.setNian(car.getNian());
            vehicle.setTid(car.getTID());
            vehicle.setVehicleId(car.getVehicleID());
            request.setVehicle(vehicle);
        }
        presenter.loadFloatLayer(request);
    }

    /**
     * Shows the exit recommendation dialog when a recommended tire exists, the interval is
     * positive, and more than that many minutes have passed since the last show. It returns true
     * only when it shows. A dialog never shown counts as the interval plus one ms; 30 minutes is
     * 1,800,000 ms. The absolute difference is compared.
     */
    public boolean showExitRecommendDialog() {
        if (exitRecommend != null) {
            int intervalTime = exitRecommend.getIntervalTime();
            PreferenceUtil.SP_KEY key = PreferenceUtil.SP_KEY.TH_TABLE;
            String lastShowTime = PreferenceUtil.getString(context, "recommendTireDialog", null, key);
            int intervalMillis = intervalTime * 60 * 1000;
            long elapsed = !TextUtils.isEmpty(lastShowTime)
                    ? DateUtil.getTimeDiff(lastShowTime, DateUtil.getCurrentTime()) : intervalMillis + 1;
            if (forceRecommendTire != null && intervalTime > 0 && Math.abs(elapsed) > intervalMillis) {
                if (recommendImageDialog != null && recommendImageDialog.isShowing()) {
                    recommendImageDialog.dismiss();
                }
                recommendImageDialog = new TireRecommendImageDialog.Builder(context, forceRecommendTire)
                        .setListener(new ImageDialogListener() {
                            @Override
                            public void onClose() {
                                TrackUtil.reportElementRecommendPid("clickElement", "tireDetail_detain_alert_close",
                                        productDetail != null ? productDetail.getPid() : "",
                                        forceRecommendTire.getPid());
                                if (fragmentCallback != null) {
                                    fragmentCallback.onFinishRequested();
                                }
                            }

                            @Override
                            public void onConfirm(ForceRecommendTireBean recommendTire) {
                                TrackUtil.reportElementRecommendPid("clickElement", "tireDetail_detain_alert_ok",
                                        productDetail != null ? productDetail.getPid() : "",
                                        recommendTire.getPid());
                                openForceRecommendTire(recommendTire,
                                        recommendTire.getCoupons() != null && !recommendTire.getCoupons().isEmpty());
                            }
                        }).create();
                recommendImageDialog.setOnDismissListener(dialog -> {
                    if (fragmentCallback != null) {
                        fragmentCallback.onDialogShowChanged(false);
                    }
                });
                recommendImageDialog.show();
                if (fragmentCallback != null) {
                    fragmentCallback.onDialogShowChanged(true);
                }
                TrackUtil.reportElementRecommendPid("showElement", "tireDetail_detain_alert",
                        productDetail != null ? productDetail.getPid() : "", forceRecommendTire.getPid());
                // The show time is stored right after showing, which starts the next interval.
                PreferenceUtil.putString(context, "recommendTireDialog", DateUtil.getCurrentTime(), key);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses tireInfoUi, so the presenter must be created after onAttach.
     */
    @Override
    protected TireInfoPresenter createPresenter() {
        return new TireInfoPresenter(tireInfoUi, this);
    }

    /**
     * On a connection event of type 2 while a video plays, asks the player to show its Wi-Fi
     * dialog. Null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netWorkStatusChanged(NetStatusEvent netWorkChange) {
        if (null == netWorkChange) {
            return;
        }
        if (netWorkChange.isConnected() && netWorkChange.type == 2 && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.isPlaying()) {
            fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer().showWifiDialog(fm.jiecao.jcvideoplayer_lib.JCUserAction.ON_CLICK_START_ICON);
        }
    }

    /**
     * The host must be a TireInfoUI; any other activity makes the cast throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tireInfoUi = (TireInfoUI) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timer must exist before initData can reach loadTireDetail.
        initTimer();
        // The arguments must be read before initData, because pidKey, peltaVik and car feed the
        // holders and requests.
        initArguments();
        initData();
    }

    /**
     * Rebuilds the banner from image.imageUrlList after resetting the banner sizes. Without a
     * detail, nothing changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (productDetail != null) {
            if (productDetail.getImage() != null && productDetail.getImage().getImageUrlList() != null) {
                List<String> imageUrlList = productDetail.getImage().getImageUrlList();
                tireBannerFrameLayout.resetMinimumHeight();
                mTireBanner.resetLayoutParams();
                updateBanner(imageUrlList);
            }
        }
    }

    /**
     * Waits for the shared-element enter transition to end, then removes the listener and loads
     * content if the activity is still valid.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void registerSharedElementListener() {
        if (tireInfoUi != null && tireInfoUi.getWindow() != null)
            tireInfoUi.getWindow().getSharedElementEnterTransition().addListener(new TransitionEndListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    if (null != tireInfoUi && !Util.isActivityInvalid(tireInfoUi) && null != tireInfoUi.getWindow()) {
                        tireInfoUi.getWindow().getSharedElementEnterTransition().removeListener(this);
                        loadContent();
                    }
                }
            });
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds the views; the unbinder is kept for onDestroyView.
        View view = inflater.inflate(R.layout.fragment_tireinfo_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinds the views, dismisses the exit dialog and clears egg_time_count so the next visit is
     * counted.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (recommendImageDialog != null && recommendImageDialog.isShowing()) {
            recommendImageDialog.dismiss();
        }
        SpUtil.putBoolean(context, "egg_time_count", false);
    }

    /**
     * Drops the activity first, then releases and nulls the holders. It clears pending handler
     * callbacks, removes the sticky network event and unregisters from EventBus before calling
     * super.
     */
    @Override
    public void onDetach() {
        tireInfoUi = null;
        if (selectedHolder != null) {
            selectedHolder.setLoadFinishedListener(null);
            selectedHolder.release();
            selectedHolder = null;
        }
        if (ask2RidersHolder != null) {
            ask2RidersHolder.release();
            ask2RidersHolder = null;
        }
        if (recommendHolder != null) {
            recommendHolder.release();
            recommendHolder = null;
        }
        if (shopProgressHolder != null) {
            shopProgressHolder.release();
            shopProgressHolder = null;
        }
        if (commentHolder != null) {
            commentHolder.release();
            commentHolder = null;
        }
        if (flagshipHolder != null) {
            flagshipHolder.release();
            flagshipHolder = null;
        }
        if (preSaleHolder != null) {
            preSaleHolder.release();
            preSaleHolder = null;
        }
        if (promiseHolder != null) {
            promiseHolder.release();
            promiseHolder = null;
        }
        if (promotionHolder != null) {
            promotionHolder.release();
            promotionHolder = null;
        }

        if (activeMemberHolder != null) {
            activeMemberHolder.release();
            activeMemberHolder = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(NetStatusEvent.class);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * The original-price link defers to the outer page. The price-drop entry asks for login first
     * (REQUEST_NOTICE) or opens the notice page with request code 10013.
     */
    @OnClick({R.id.yuanjia_text, R.id.tv_depreciate_notify_java})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.yuanjia_text) {
            if (fragmentCallback != null) {
                fragmentCallback.onJumpOriginalPrice();
            }
        } else if (id == R.id.tv_depreciate_notify_java) {
            if (UserUtil.getInstance().isNotLogin()) {
                RouterNavigator.build(FilterRouterAtivityEnums.login.getFormat())
                        .withRequestCode(REQUEST_NOTICE)
                        .withTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .navigateForResult(this);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("pid", pidKey);
                bundle.putString("activityId", activityId);
                bundle.putString("notificationId", notificationId);
                bundle.putSerializable("deliveredPrice", deliveredPriceData);
                bundle.putString("sourceElement", TextUtils.isEmpty(notificationId) ? "降价通知" : "查看降价通知");
                RouterNavigator.build(FilterRouterAtivityEnums.tireSaleNotice.getFormat())
                        .withExtras(bundle)
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withRequestCode(10013)
                        .navigateForResult(this);
            }
        }
    }

    /**
     * Dispatches on request code. A shop pick loads shops, and a comment detail result updates
     * that comment; a comment result reloads top comments. The add-car and type screens update the
     * car, and adapt goes to onPeltaVikSelected. A photo result scrolls the banner, and a zoom
     * result switches to comments. Login refreshes the car, notice login opens the notice page,
     * notice results reload the status, and 10016 rebuilds the content.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1123) {
            // Only result code 110 with data carries a shop.
            if (resultCode == 110 && data != null) {
                Shop shop = (Shop) data.getSerializableExtra("shop");
                if (shop != null) {
                    if (recommendShopEnabled) {
                        final TireRecommendShopReq shopReq = new TireRecommendShopReq();
                        shopReq.setPid(pidKey);
                        if (!StringUtils.isNullOrEmpty(shop.getShopId())) {
                            // Integer.parseInt throws on a non-numeric shop id.
                            shopReq.setShopId(Integer.parseInt(shop.getShopId()));
                        }
                        shopReq.setPromoId(activityId);
                        shopReq.setQuantity(productNum);
                        shopReq.setPromoType(activeType);
                        presenter.loadRecommendShops(shopReq);
                    } else {
                        final TireShopReq shopReq = new TireShopReq();
                        shopReq.setPid(pidKey);
                        if (!StringUtils.isNullOrEmpty(shop.getShopId())) {
                            shopReq.setShopId(Integer.parseInt(shop.getShopId()));
                        }
                        shopReq.setActivityId(activityId);
                        shopReq.setQuantity(productNum);
                        // The price is parsed from the shown take-price text.
                        shopReq.setPrice(StringUtils.parseNumber(tvTakePrice.getText().toString().trim()));
                        shopReq.setDesignated(true);
                        presenter.loadDefaultShop(shopReq);
                    }
                    // The install hint is hidden once a shop is picked.
                    if (selectedHolder != null) {
                        selectedHolder.hideInstallHint();
                    }
                }
            }
        } else if (requestCode == 1008 && resultCode == Activity.RESULT_OK && data != null) {
            Comments comments = (Comments) data.getSerializableExtra("Comment");
            if (comments != null && commentHolder != null) {
                commentHolder.updateComment(comments);
            }
        } else if (REQUEST_COMMENT == requestCode && resultCode == 1000) {
            if (commentHolder != null) {
                commentHolder.loadTopComments();
            }

        } else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }
            // The returned car replaces the field before resolveCarInfo and saveCarInfo run, so
            // both use it. The type chooser then opens with REQUEST_CHOOSE_TYPE.
            car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (car != null && null != selectedHolder) {
                selectedHolder.setPriviRa(car);
                selectedHolder.updateCarInfo(car);
                resolveCarInfo();
                saveCarInfo();
                Intent intent = new Intent(tireInfoUi, ChooseTyreTypeActivity.class);
                intent.putExtra("car", car);
                intent.putExtra("intoType", "tire_detail");
                startActivityForResult(intent, REQUEST_CHOOSE_TYPE);
                tireInfoUi.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
            }
        } else if (requestCode == REQUEST_CHOOSE_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            // The car from the chooser is stored even when the size is empty; the holder and car
            // info update only when a size is present.
            car = (PriviRaDetailModel) data.getSerializableExtra("car");
            PeltaVik carSizeModel = (PeltaVik) data.getSerializableExtra("carSize");
            if (carSizeModel != null && !TextUtils.isEmpty(carSizeModel.getSize())) {
                if (car != null && null != selectedHolder) {
                    selectedHolder.setPriviRa(car);
                    selectedHolder.updateCarInfo(car);
                    resolveCarInfo();
                    saveCarInfo();
                }
            }
        } else if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            PriviRaDetailModel selectedCar = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (selectedCar != null) {
                String carTypeSize = data.getStringExtra("carTypeSize");
                if (!TextUtils.isEmpty(carTypeSize)) {
                    PeltaVik peltaVik = new PeltaVik();
                    if (!TextUtils.isEmpty(selectedCar.getSpecialPeltaVikForSingle())) {
                        peltaVik.setSpecial(true);
                    }
                    peltaVik.setSize(carTypeSize);
                    onPeltaVikSelected(peltaVik, selectedCar);
                }
            }
        } else if (requestCode == REQUEST_PHOTO && data != null) {
            int selectedPosition = data.getIntExtra(
                    "position",
                    -1
            );
            if (selectedPosition != -1) {
                if (mTireBanner != null)
                    scrollBannerTo(selectedPosition);
            }
        } else if (requestCode == 9292 && resultCode == Activity.RESULT_OK) {
            if (!Util.isActivityInvalid(tireInfoUi) && null != tireInfoUi && !tireInfoUi.isFinishing()) {
                if (fragmentCallback != null) {
                    fragmentCallback.onCommentResult();
                }
                tireInfoUi.setCurrentPosition(2);
                tireInfoUi.setAddPV(false);
            }
        } else if (requestCode == REQUEST_LOGIN && resultCode == 1000) {  // 登录返回处理
            resolveCarInfo();
            saveCarInfo();
            if (car != null && selectedHolder != null) {
                selectedHolder.setPriviRa(car);
                selectedHolder.updateCarInfo(car);
            }
        } else if (requestCode == REQUEST_NOTICE && resultCode == 1000) {
            Bundle bundle = new Bundle();
            bundle.putString("pid", pidKey);
            bundle.putString("activityId", activityId);
            bundle.putString("notificationId", notificationId);
            bundle.putSerializable("deliveredPrice", deliveredPriceData);
            bundle.putString("sourceElement", TextUtils.isEmpty(notificationId) ? "降价通知" : "查看降价通知");
            RouterNavigator.build(FilterRouterAtivityEnums.tireSaleNotice.getFormat())
                    .withExtras(bundle)
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withRequestCode(10013)
                    .navigateForResult(this);
        } else if (requestCode == 10013) {
            // Code 1 shows the message and asks the outer page to refresh; RESULT_OK shows the
            // message and forgets the notification id. The status is reloaded after any result.
            if (resultCode == 1) {
                if (data != null) {
                    String resultMessage = data.getStringExtra("resultMessage");
                    NotifyMsgHelper.showToast(context, resultMessage);
                }
                if (fragmentCallback != null) {
                    fragmentCallback.onDetailRefresh();
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String resultMessage = data.getStringExtra("resultMessage");
                    NotifyMsgHelper.showToast(context, resultMessage);
                }
                notificationId = null;
            }
            loadShopData();
        } else if (requestCode == 10016) {
            // Rebuilds the holders and resends all requests; detachFromParent lets the reused
            // views be added again.
            loadContent();
        }
    }
}

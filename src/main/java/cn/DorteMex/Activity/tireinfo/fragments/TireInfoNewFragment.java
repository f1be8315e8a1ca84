/*
 * Runs the product page for one tire. It reads launch arguments and the default car, builds a
 * column of section holders under a skeleton view, and fires a batch of presenter requests. Their
 * results come back through the TireInfoFragmentView callbacks and update the banner, prices, tags
 * and the flash-sale, seckill and pre-sale blocks. Most request methods open a timing slot on
 * loadTimeObserver and the matching callbacks close it, which gives the page load time. Holders
 * report to onHolderLoaded, and they are shown only once enough distinct indices have reported.
 * Calls to trackGoodsDetail are counted, and the detail event goes out only after a threshold;
 * results from other screens return through onActivityResult by request code.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountInfo;
import cn.DorteMex.Activity.AutomotiveProducts.View.FlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.ProductParameterDetailActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTireScaleActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireBaseFragment;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.comment.ZoomPhotoActivity;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.order.ServeStoreAZUI;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.adapter.SalePointAdapter;
import cn.DorteMex.Activity.tireinfo.entity.ChangeCommentPage;
import cn.DorteMex.Activity.tireinfo.holder.AllCommentNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.AntiFakeHolder;
import cn.DorteMex.Activity.tireinfo.holder.Ask2RidersNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.Activity.tireinfo.holder.FavorableNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.FlagshipNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.PreSaleHolder;
import cn.DorteMex.Activity.tireinfo.holder.PromotionHolder;
import cn.DorteMex.Activity.tireinfo.holder.RecommendTireNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.SelectedHolder;
import cn.DorteMex.Activity.tireinfo.holder.ShopProgressNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.TigerServiceHolder;
import cn.DorteMex.Activity.tireinfo.holder.TirePromiseInfoHolder;
import cn.DorteMex.Activity.tireinfo.mvp.presenter.TireInfoFragmentPresenterImpl;
import cn.DorteMex.Activity.tireinfo.mvp.view.TireInfoFragmentView;
import cn.DorteMex.Activity.tireinfo.widget.TireBannerFrameLayout;
import cn.DorteMex.Activity.tireinfo.widget.TireBaseBanner;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.abtest.AB;
import cn.DorteMex.abtest.ABTest;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.GodCouponIdData;
import cn.DorteMex.domain.tireInfo.GoodsDetailsVideoInfoBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ProductTagData;
import cn.DorteMex.domain.tireInfo.PromotionTag;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireInfo.TagNameInfoBean;
import cn.DorteMex.domain.tireInfo.TireAdapterStatusData;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TireProductTagData;
import cn.DorteMex.domain.tireInfo.TirePromotionData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigReq;
import cn.DorteMex.domain.tireInfo.TireSalePointBean;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireInfo.TireTrumpBean;
import cn.DorteMex.domain.tireInfo.UnityTagsBean;
import cn.DorteMex.domain.tireList.DeliveredPriceTabBean;
import cn.DorteMex.domain.tireList.DeliveredPriceTabData;
import cn.DorteMex.domain.tireList.ProductStatisticBean;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.domain.tireList.TireExtendInfoBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.PeltaVikBean;
import cn.DorteMex.eventdomain.NetEvent;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.util.Util;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.DorteMex.util.keyboard.StatusBarHeightUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.sharedelement.SharedElementTransitionListener;
import cn.DorteMex.util.transition.TransitionUtil;
import cn.DorteMex.view.DeliveredPriceTextView;
import cn.DorteMex.view.RadiusBackgroundSpan;
import cn.DorteMex.view.dialog.OnRecommendTireClickListener;
import cn.DorteMex.view.dialog.TireRecommendImageDialog;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.DetailsScrollView;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.IgetIntent;
import cn.dortemex.router.api.newapi.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import pageindicator.indicator.GoodsDetialsIndicaor;
import pageindicator.view.TireBanner;

import tracking.Tracking;
import tracking.tool.ItemExposeScrollTracker;

/**
 * The presenter, context and activity fields and the lazyLoad and laviesad hooks come from the
 * TireBaseFragment chain. TireInfoFragmentView is the set of result callbacks the presenter calls
 * back into.
 */
public class TireInfoNewFragment extends TireBaseFragment<TireInfoFragmentPresenterImpl>
        implements TireInfoFragmentView {

    /**
     * Page path shared by four calls: the page-view call in lazyLoad, the exposure tracker, the
     * load-time report and the add-car call. All four are filed under the same path.
     */
    private static final String tireItemPath = "/tire/item";

    /**
     * Compared against each gift pid in onTireGiftsLoaded, both alone and with a trailing bar. The
     * gift that matches supplies the text for the insurance row.
     */
    private static final String insurancePid = "BX-TUHU-LTX";

    /**
     * Request code for the tire type chooser that opens after a car is added. onActivityResult
     * applies the returned car to the selected holder and reloads the base info.
     */
    public static final int requestCodeChooseTyre = 1010;

    /**
     * Only compared in onActivityResult. There a result code of 1000 makes the comment holder
     * reload its comments.
     */
    private static final int requestCodeComment = 1009;

    /**
     * Request code for LoginActivity, started from the promotion holder's coupon login. A result
     * of 1000 reloads the car, re-requests the base info and refreshes the selected holder.
     */
    public static final int requestCodeLogin = 1066;

    /**
     * Host activity, cast in onAttach and cleared first thing in onDetach. Callbacks that can
     * arrive after detach must check it for null before use.
     */
    private TireInfoUI tireInfoUi;

    /**
     * Binding made in onCreateView and released in onDestroyView. Bound views are not valid before
     * the first or after the second.
     */
    private Unbinder unbinder;
    /**
     * Created at the end of initHolders and stays null until then. Every use is guarded because
     * requests and callbacks can run before the holders exist.
     */
    private ItemExposeScrollTracker itemExposeTracker;

    /**
     * Footer inflated in initView and added last to the holder container by initHolders. It
     * becomes visible only when onHolderLoaded passes its threshold.
     */
    View dragContinueView;

    private FavorableNewHolder favorableHolder;

    private SelectedHolder selectedHolder;

    private TigerServiceHolder tigerServiceHolder;

    private AntiFakeHolder antiFakeHolder;

    private Ask2RidersNewHolder ask2RidersHolder;

    private ShopProgressNewHolder shopProgressHolder;

    private AllCommentNewHolder allCommentHolder;

    private FlagshipNewHolder flagshipHolder;

    private RecommendTireNewHolder recommendTireHolder;

    private TirePromiseInfoHolder promiseInfoHolder;

    private PreSaleHolder preSaleHolder;

    /**
     * Placeholder added to the holder container in initView, ahead of any holder. onHolderLoaded
     * hides it once enough holders have reported.
     */
    private View skeletonView;
    private PromotionHolder promotionHolder;

    private SalePointAdapter salePointAdapter;

    /**
     * 轮胎卖点及促销标签
     */
    private TireProductTagData tireProductTagData;

    private ProductTagData productTagData;

    private TireExtendInfoBean extendInfo;

    /**
     * 大神券id
     */
    private int godCouponId;

    private TireProductDetailBean productDetail;

    /**
     * Detail passed in the arguments under tireDetail, used to paint the page before the network
     * detail arrives. When it is null, onTireDetailLoaded does the special-info and browse-history
     * steps itself.
     */
    private TireProductDetailBean initialProductDetail;
    /**
     * Counts trackGoodsDetail calls and is never reset. Once it reaches the threshold, every later
     * call sends the detail event again.
     */
    private int trackCount;
    /**
     * 大神券标签文案
     */
    private String couponLabel;

    /**
     * Set only by onTireAdapterStatusLoaded from the adapter result. While true, buy clicks go to
     * the incompatible dialog and the recommend section stays hidden.
     */
    private boolean unAdapter = false;

    /**
     * Car used for requests and intents. loadPriviRa fills it from the default car only while it
     * is null, and onActivityResult replaces it with cars returned from the car screens.
     */
    private PriviRaDetailModel priviRa;

    /**
     * 详情参数
     */
    private ProductDetailParam productDetailParam;

    /**
     * ProductID argument. readArguments joins it with variantId to form pid, and tracking sends it
     * joined with variantId even when the variant is empty.
     */
    private String productId;

    private String promotionId;

    private String variantId;
    /**
     * 车型id
     */
    private String vehicleId;

    /**
     * Passed on unchanged to the recommended tire's page in openRecommendTire, along with carVid.
     */
    private String carType;

    private String carVid;

    /**
     * Activity id from the arguments. applyFlashSale sets it to null when the detail carries no
     * flash-sale bean. While it is empty, the god coupon price can replace the sale price and
     * recommended tires are requested.
     */
    private String activityId;
    /**
     * Last dialog built by showPurchaseDialog. Callbacks check isAdded before refreshing it,
     * because the dialog may already be closed.
     */
    private PurchaseDialogFragment purchaseDialog;

    /**
     * 默认显示价格
     */
    private String priceText;

    /**
     * 车型尺寸（单）
     */
    private String peltaVikForSingle;

    /**
     * 轮胎规格
     */
    private String peltaVik;

    /**
     * Sent as the source page in every log event, and handed to the favorable holder at
     * construction.
     */
    private String previousClassName;

    /**
     * Banner page index before the latest selection. onPageSelected compares it with the new index
     * to tell leaving page 0, which holds the video when there is one, from coming back to it.
     */
    private int currentBannerPage = 0;

    /**
     * 头图
     */
    @BindView(R.id.root_banner)
    TireBannerFrameLayout tireBannerFrameLayout;

    @BindView(R.id.banner_circle)
    TireBanner mTireBanner;
    /**
     * 头图指示器
     */
    @BindView(R.id.indicator_round_rectangle)
    GoodsDetialsIndicaor mIndicator;
    /**
     * 价格
     */
    @BindView(R.id.tv_tire_price)
    TextView mTvSalePrice;

    @BindView(R.id.tv_rmb)
    TextView tvRMB;
    /**
     * 到手价
     */
    @BindView(R.id.delivered_price)
    DeliveredPriceTextView tvDeliveredPrice;
    /**
     * 市场价
     */
    @BindView(R.id.ll_market_price)
    LinearLayout mLlMarketPrice;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    /**
     * 大神券优惠价
     */
    @BindView(R.id.tv_promotion_tag)
    TextView tvPromotionTag;


    /**
     * 标题
     */
    @BindView(R.id.tv_tire_title)
    TextView tvTireTitle;
    @BindView(R.id.tv_tire_title_ms)
    TextView tvTireTitleMs;

    /**
     * 是否隐藏价格
     * 场景：限时抢购倒计时页面隐藏价格
     */
    private boolean flashSaleHidePrice;

    /**
     * 命中strengthenactivitiestire
     */
    private boolean strengthenActivities;
    /**
     * 限时抢购
     */
    @BindView(R.id.rl_flash_sale)
    FlashSaleLayout rlFlashSale;

    /**
     * 活动信息
     */
    private FlashSaleBean flashSale;

    /**
     * 预售活动
     */
    @BindView(R.id.rl_pre_sale)
    PreSaleLayout rlPreSale;

    /**
     * 秒杀
     */
    @BindView(R.id.miaosha_layout)
    SecKillLayout mSecKillLayout;

    /**
     * 折扣信息
     */
    private DiscountInfo discountInfo;


    /**
     * 更多属性
     */
    @BindView(R.id.rl_attribute_go)
    RelativeLayout rlAttributeGo;

    @BindView(R.id.rl_attribute_go_ms)
    RelativeLayout rlAttributeGoMs;
    /**
     * 更多属性提示
     */
    @BindView(R.id.tv_attribute_hint)
    TextView tvAttributeHint;

    @BindView(R.id.tv_attribute_hint_ms)
    TextView tvAttributeHintMs;
    /**
     * 轮胎排行榜
     */
    @BindView(R.id.rl_tire_billboard)
    RelativeLayout rlTireBillboard;

    @BindView(R.id.rl_tire_billboard_ms)
    RelativeLayout rlTireBillboardMs;
    /**
     * 轮胎排行榜提示
     */
    @BindView(R.id.tv_tire_billboard)
    TextView tvTireBillboard;

    @BindView(R.id.tv_tire_billboard_ms)
    TextView tvTireBillboardMs;
    /**
     * 轮胎险
     */
    @BindView(R.id.rl_tire_insurance)
    RelativeLayout rlTireInsurance;

    @BindView(R.id.rl_tire_insurance_ms)
    RelativeLayout rlTireInsuranceMs;
    @BindView(R.id.tv_tire_insurance)
    TextView tvTireInsurance;

    @BindView(R.id.tv_tire_insurance_ms)
    TextView tvTireInsuranceMs;
    /**
     * 轮胎险描述
     */
    private String insuranceDesc;
    /**
     * 花呗分期数据
     */
    private HuabeiStageData huabeiStageData;

    /**
     * Stays -1 until the purchase dialog reports a stage. It is put into the next purchase
     * dialog's bundle, so the choice survives closing and reopening the dialog.
     */
    private int selectedStage = -1;

    @BindView(R.id.tv_tire_info_advertisement)
    TextView tvTireInfoAdvertisement;

    @BindView(R.id.tv_tire_info_advertisement_ms)
    TextView tvTireInfoAdvertisementMs;
    @BindView(R.id.tv_tire_info_activityInfo)
    TextView tvTireInfoActivityInfo;

    @BindView(R.id.tv_tire_info_activityInfo_ms)
    TextView tvTireInfoActivityInfoMs;
    @BindView(R.id.ll_basic_info)
    LinearLayout llBasicInfo;

    @BindView(R.id.ll_basic_info_ms)
    LinearLayout llBasicInfoMs;

    /**
     * 推荐轮胎产品标签
     */
    @BindView(R.id.ll_same_vehicle)
    LinearLayout llSameVehicle;
    @BindView(R.id.tv_profit_recommend)
    TextView tvProfitRecommend;
    @BindView(R.id.ll_same_vehicle_ms)
    LinearLayout llSameVehicleMs;
    @BindView(R.id.tv_profit_recommend_ms)
    TextView tvProfitRecommendMs;
    /**
     * 轮+优选图片
     */
    @BindView(R.id.img_tire_plus)
    ImageView imgTirePlus;

    @BindView(R.id.img_tire_plus_ms)
    ImageView imgTirePlusMs;
    /**
     * 促销活动图片
     */
    @BindView(R.id.ll_discount_gift)
    LinearLayout llDiscountGift;
    @BindView(R.id.img_discount_gift)
    ImageView imgDiscountGift;
    /**
     * 标签
     */
    @BindView(R.id.ll_fragment_tire_info_tabs)
    LinearLayout llFragmentTireInfoTabs;
    /**
     * 黑卡
     */
    @BindView(R.id.ll_black_card)
    LinearLayout llBlackCard;
    @BindView(R.id.tv_black_price)
    TextView tvBlackPrice;

    @BindView(R.id.ll_tire_info_price_root)
    LinearLayout mLlTireInfoPriceRoot;

    @BindView(R.id.scrollview_root)
    DetailsScrollView scrollviewRoot;

    /**
     * 命中tiredetailmodule
     */
    private boolean abTestModule = false;

    /**
     * Host listener set through setFragmentCallBack. Every call into it is null-guarded, so the
     * page still loads when none is set.
     */
    private TireInfoFragmentCallBack fragmentCallBack;


    /**
     * Receives the banner scroll progress, from 0 at the top to 1 once the scroll passes
     * bannerScrollLimit.
     */
    private TitleBarVisibleCallBack titleBarCallBack;

    /**
     * Created in onActivityCreated before any request is made. Request methods call startRequest,
     * result callbacks call finishRequest, and its listener sends the measured time as page
     * performance.
     */
    private LoadTimeObserver loadTimeObserver;

    /**
     * 曝光区域的View集合
     */
    private List<View> exposeViews;

    /**
     * 滚动区域限
     */
    private int bannerScrollLimit;
    /**
     * Title bar plus status bar height in pixels, measured on the banner's first layout. It is the
     * tiny video window offset and the exposure tracker's top offset.
     */
    private int titleBarHeight;

    @BindView(R.id.ll_header_root)
    LinearLayout llHeaderRoot;

    @BindView(R.id.ll_second_kill_root)
    LinearLayout llSecondKillRoot;

    @BindView(R.id.rv_sale_point)
    RecyclerView rvSalePoint;
    @BindView(R.id.rv_sale_point_ms)
    RecyclerView rvSalePointMs;

    @BindView(R.id.ll_tire_info_holder_container)
    LinearLayout mHolderContainer;

    /**
     * 商品视频信息
     */
    private GoodsDetailsVideoInfoBean goodsVideoInfo;


    /**
     * 是否有视频
     */
    private boolean hasVideo = false;

    /**
     * 视频播放状态
     */
    private boolean videoPlaying = false;
    /**
     * Main-thread handler for the delayed exposure check in lazyLoad. onDetach clears its queue.
     */
    private Handler handler = new Handler();
    /**
     * Ranking list id from the arguments, replaced by the one in the product tag data when a
     * billboard tag is present. It is sent with the detail request and the product detail
     * tracking.
     */
    private String rankListId;
    /**
     * When true, initData builds the holders at once instead of waiting for the shared element
     * transition to end.
     */
    private boolean recommendFromPage;
    /**
     * Gates the float animation in the scroll listener together with recommendShown.
     * setRecommendVisible writes it.
     */
    private boolean titleVisible = true;

    /**
     * Stores the flag and then scrolls so the top of the recommend section sits below the status
     * bar and a 44 dp bar. Example: content top 2000 px, status bar 60 px and 44 dp at density 3
     * (132 px) give a target y of 1808. Nothing scrolls until the scroll view and the recommend
     * holder both exist.
     */
    public void setRecommendVisible(boolean visible) {
        this.titleVisible = visible;
        if (scrollviewRoot != null && recommendTireHolder != null) {
            scrollviewRoot.smoothScrollTo(0,
                    recommendTireHolder.getContentTop() - StatusBarHeightUtil.getStatusBarHeight(super.context)
                            - DensityUtils.dp2px(44.0f));
        }
    }

    /**
     * Last express time from the selected holder's store callback, sent in both detail events.
     */
    private String expressTime;

    /**
     * True until the first successful detail load with the tracker present. Until then lazyLoad
     * and laviesad skip their exposure work.
     */
    private boolean firstLoad = true;

    // 是否缺货
    private boolean tireStockOut;
    /**
     * 是否显示优惠券弹框
     */
    private boolean showCoupon;

    private String promotionType;

    /**
     * Written by the flagship holder's sync listener and sent as the flagship label in the detail
     * events.
     */
    private boolean isFlagship;

    // 购买数量
    private int productNum;

    // 购买数量
    private String buyNumText;

    // 到手价数据
    private TireDeliveredPriceData tireDeliveredPriceData;

    /**
     * True only while the last banner page is dragged past the slide distance. onContinueDrag
     * forwards to the host only while it holds, and onPageSelected clears it and jumps back to the
     * last page.
     */
    private boolean bannerDraggedToEnd;

    // 各holder的加载结果
    private Map<Integer, Boolean> loadedHolders = new HashMap<>();

    /**
     * Number of distinct holder indices onHolderLoaded waits for: 6 when whereInto is 1, otherwise
     * 9. It is recomputed on every report.
     */
    private int expectedHolderCount;

    /**
     * Entry mode from the arguments, 0 by default. Value 1 selects the reduced holder set, turns
     * off the coupon entries, the activity info line and the flagship and recommend sections, and
     * takes the buy count from the buyNum argument.
     */
    private int whereInto = 0;

    /**
     * Stays -1 until the selected holder reports a store spot. The detail events send an in-store
     * stock label for 0 and a day-arrive flag for 3.
     */
    private int storeSpot = -1;

    /**
     * Whether the recommend holder reported a force recommendation; sent in both detail events.
     */
    private boolean hasForceRecommend;
    /**
     * Stays -1 until applyFlashSale copies the flash-sale value. A value of 0 keeps
     * showPurchaseDialog from opening, and any other value lets it open.
     */
    private int canBuy = -1;
    private String shopId;
    private ForceRecommendTireBean forceRecommendTire;
    private RecommendBuyBean recommendBuy;
    /**
     * Set by setMarketPriceMode. While true, showProductDetail, refreshProductDetail and
     * onGodCouponIdLoaded leave the coupon tag and coupon price alone.
     */
    private boolean marketPriceShown;
    /**
     * 详情公共配置
     */
    private TireRecommendConfigData recommendConfig;
    /**
     * Set once the recommend holder delivers data while a host callback exists. From then on the
     * scroll listener drives the float animation.
     */
    private boolean recommendShown = false;
    /**
     * Only one recommend dialog is kept. showRecommendDialog dismisses a showing one before
     * building the next, and onDestroyView dismisses it.
     */
    private TireRecommendImageDialog recommendImageDialog;
    /**
     * From the product tag data. When true, the three title builders append the original-fitment
     * tag.
     */
    private boolean isOe;
    private CommonAlertDialog commonAlertDialog;
    /**
     * Product id and variant id joined by a bar, built in readArguments. It is the key for most
     * presenter requests and for the exposure tracker.
     */
    private String pid;
    /**
     * From the network detail bean. It decides, with noAvailableCoupons, the coupon entries and
     * the coupon-unusable tag.
     */
    private boolean canUseCoupon;
    /**
     * Copied from the flash-sale bean in applyFlashSale. It stays false when there is no flash
     * sale.
     */
    private boolean noAvailableCoupons;
    /**
     * Set when the delivered price tab loads with data. Its presence moves the sale price into the
     * market line and lets updateTitleClick append the limited and coupon tags.
     */
    private DeliveredPriceTabBean deliveredPriceTab;
    /**
     * Read from shared preferences in readArguments. A non-zero value together with a flash sale
     * adds the limited-time tag.
     */
    private int timeLimitedBuy;
    /**
     * Always copied from the car in loadPriviRa; sent with the base info and the second detail
     * request.
     */
    private String tid;
    /**
     * True when loadPriviRa chose the car's special single size; sent with detail and base info
     * requests.
     */
    private boolean specialPeltaVik;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tireinfo_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 设置市场价展示
     *
     * @param isShow
     */
    public void setMarketPriceMode(boolean isShow) {
        // The flag is stored before the null check, so price callbacks that arrive later respect
        // it even when no detail has loaded yet.
        marketPriceShown = isShow;
        if (productDetail != null) {
            double productPrice = productDetail.getSalePrice();
            // Showing resets the large price to the plain sale price and hides the coupon tag and
            // market line. Hiding changes no views.
            if (isShow) {
                mTvSalePrice.setText(StringUtil.getPriceSpan(String.valueOf(productPrice), 24, 14, "#DF3348"));
                if (tireInfoUi != null) {
                    tireInfoUi.setSellPrce(mTvSalePrice.getText().toString().trim());
                }
                tvPromotionTag.setVisibility(View.GONE);
                mLlMarketPrice.setVisibility(View.GONE);
                // With a delivered price tab, the sale price moves into the market line and the
                // large price and currency sign are hidden, the same layout
                // onDeliveredPriceTabLoaded sets.
                if (deliveredPriceTab != null && productDetail != null) {
                    mLlMarketPrice.setVisibility(View.VISIBLE);
                    mTvMarketPrice.setText(StringUtil.getMarketPriceText(String.valueOf(productDetail.getSalePrice())));
                    mTvSalePrice.setVisibility(View.GONE);
                    tvRMB.setVisibility(View.GONE);
                }
            }
        }
        // Counts toward the trackGoodsDetail threshold on every call, whichever way the flag goes.
        trackGoodsDetail();
    }

    /**
     * Called from onViewCreated before the arguments are read, so it only builds views and
     * listeners. The listener reads flashSale and productTagData when it fires, not when it is
     * set.
     */
    private void initView() {
        mTireBanner.setNewStyle(true);

        // Both views are inflated with no parent; initHolders later adds the footer after the last
        // holder.
        dragContinueView = LayoutInflater.from(tireInfoUi)
                .inflate(R.layout.include_drag_continue_new, null);
        skeletonView = LayoutInflater.from(tireInfoUi)
                .inflate(R.layout.layout_tireinfo_skeleton, null);
        // The skeleton goes in first, so it stays above every holder added later.
        mHolderContainer.addView(skeletonView);

        // The layout reports two flags. First flag set: the flash block replaces the price row and
        // the titles get the flash tags. Only the second set: same, unless a promotion image
        // exists. Neither: the price row comes back, the promotion image returns if there is one,
        // and the title falls back to the bare display name.
        rlFlashSale.setOnTimerVisibleListener((fromFlashSaleOr1000Or2000, fromPageVisible) -> {
            if (fromFlashSaleOr1000Or2000) {
                // 限时抢购活动price布局隐藏
                flashSaleHidePrice = true;
                llDiscountGift.setVisibility(View.GONE);
                mLlTireInfoPriceRoot.setVisibility(View.GONE);
                rlFlashSale.setVisibility(View.VISIBLE);
                updateFlashSaleTitle();
                updateFlashTags(true, fromPageVisible);
            } else {
                if (fromPageVisible) {
                    // With a promotion image, only the flash block is hidden. The price row keeps
                    // whatever visibility it already had.
                    if (productTagData == null || TextUtils.isEmpty(productTagData.getProductDetailImage())) {
                        // 无促销图片时展示限时抢购布局并隐藏价格布局
                        flashSaleHidePrice = true;
                        llDiscountGift.setVisibility(View.GONE);
                        mLlTireInfoPriceRoot.setVisibility(View.GONE);
                        rlFlashSale.setVisibility(View.VISIBLE);
                        updateFlashSaleTitle();
                        updateFlashTags(false, true);
                    } else {
                        rlFlashSale.setVisibility(View.GONE);
                        flashSaleHidePrice = false;
                    }
                } else {
                    flashSaleHidePrice = false;
                    rlFlashSale.setVisibility(View.GONE);
                    mLlTireInfoPriceRoot.setVisibility(View.VISIBLE);
                    if (productTagData != null
                            && !TextUtils.isEmpty(productTagData.getProductDetailImage())) {
                        llDiscountGift.setVisibility(View.VISIBLE);
                    }
                    // Replaces the tagged flash title written by updateFlashSaleTitle with the
                    // plain display name.
                    if (productDetail != null) {
                        tvTireTitle.setText(productDetail.getDisplayName());
                    }
                }
            }
        });
    }

    /**
     * Runs only during a flash sale and after exposeViews exists. It swaps the exposure key of the
     * basic info block by removing the view and re-adding it at its old index, then makes the
     * tracker re-read the list. Example: first flag set and page not visible gives the key with
     * price, countdown, name, selling points and slogan, without stock.
     */
    private void updateFlashTags(boolean fromFlashSale, boolean fromPageVisible) {
        if (flashSale != null && flashSale.isFlashSale()) {
            if (exposeViews != null) {
                int position = exposeViews.indexOf(llBasicInfo);
                exposeViews.remove(llBasicInfo);
                // Key used when neither flag is set, the same one addHolderView assigns at first.
                String defaultKey = "价格&产品名称&产品卖点&广告语";
                if (fromFlashSale) {
                    if (fromPageVisible) {
                        defaultKey = "价格&活动产品库存&活动倒计时&产品名称&产品卖点&广告语";
                    } else {
                        defaultKey = "价格&活动倒计时&产品名称&产品卖点&广告语";
                    }
                } else if (fromPageVisible) {
                    defaultKey = "价格&活动产品库存&产品名称&产品卖点&广告语";
                }

                llBasicInfo.setTag(R.id.item_key,
                        defaultKey);

                // Re-added at the saved index so the sections stay in page order for the tracker.
                exposeViews.add(position, llBasicInfo);

                // Resetting and checking at once means the new key is used on this check.
                if (itemExposeTracker != null) {
                    itemExposeTracker.resetExposeItems();
                    itemExposeTracker.checkExpose();
                }
            }
        }
    }

    /**
     * Falls back to the default car. A special single tire size wins over the normal one unless it
     * is empty or the literal string "null", and peltaVik and vehicleId are filled only when the
     * arguments left them empty.
     */
    private void loadPriviRa() {
        // A car already set by onActivityResult is kept; only a null car falls back to the default
        // car.
        if (priviRa == null) {
            priviRa = ModelsManager.getInstance().getDefaultCar();
        }
        if (priviRa != null) {
            if (!TextUtils.isEmpty(priviRa.getSpecialPeltaVikForSingle())
                    && !TextUtils.equals(priviRa.getSpecialPeltaVikForSingle(), "null")) {
                peltaVikForSingle = priviRa.getSpecialPeltaVikForSingle();
                specialPeltaVik = true;
            } else {
                peltaVikForSingle = priviRa.getPeltaVikForSingle();
                specialPeltaVik = false;
            }
            if (TextUtils.isEmpty(peltaVik)) {
                peltaVik = peltaVikForSingle;
            }
            if (TextUtils.isEmpty(vehicleId)) {
                vehicleId = priviRa.getVehicleID();
            }
            // tid is always overwritten from the car, whereas peltaVik and vehicleId keep any
            // value already present.
            tid = priviRa.getTID();
        }
    }

    /**
     * Creates the holders in display order and adds their views. Each index given to
     * onHolderLoaded must match a case there: the full path reports 0-9 and the whereInto==1 path
     * reports 0,2,3,4,6,7,8,9.
     */
    private void initHolders() {
        // On the whereInto 1 path, the pre-sale, selected-car and shipping holders are never
        // created, so those fields stay null there.
        if (whereInto != 1) {
            //优惠券
            favorableHolder = new FavorableNewHolder(tireInfoUi,
                    this, activityId, productId, variantId,
                    vehicleId, peltaVik, specialPeltaVik, previousClassName);
            // The holder's text changes become click events; its count callback does nothing.
            favorableHolder.setSyncListener(new FavorableNewHolder.FavorableHolderSyncListener() {
                @Override
                public void onTextChanged(String text) {
                    trackGoodsClick(text);
                }

                @Override
                public void onCountChanged(int count) {

                }

            });
            // Index 0. onHolderLoaded shows it only while abTestModule is false.
            favorableHolder.setLoadFinishedListener((BaseHolder.LoadFinishedListener) loaded -> onHolderLoaded(0, loaded));
            addHolderView(favorableHolder);

            //活动专区
            promotionHolder = new PromotionHolder(tireInfoUi, this, pid, peltaVik);
            promotionHolder.setOnCouponClickLoginListener(new PromotionHolder.OnCouponClickLoginListener() {
                @Override
                public void onLogin() {
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult under requestCodeLogin.
                    startActivityForResult(new Intent(tireInfoUi, LoginActivity.class),
                            requestCodeLogin);
                    tireInfoUi.overridePendingTransition(BaseActivity.ANIMATION_RIGHT_IN,
                            BaseActivity.ANIMATION_RIGHT_OUT);
                }
            });
            addHolderView(promotionHolder);

            // 预售
            preSaleHolder = new PreSaleHolder(tireInfoUi, this, activityId);
            addHolderView(preSaleHolder);

            //车辆
            selectedHolder = new SelectedHolder(tireInfoUi, this,
                    priviRa, pid, vehicleId, shopId, activityId);
            // Index 1, the only index whose presence lets onHolderLoaded run an exposure check.
            selectedHolder.setLoadFinishedListener(loaded -> onHolderLoaded(1, loaded));
            selectedHolder.setOnHolderClickListener(new SelectedHolder.OnHolderClickListener() {
                @Override
                public void onBuyClick() {
                    // Seckill statuses 1, 2, 4 and 5 block buying. Status 3 and sales that are not
                    // seckill go on.
                    if (flashSale != null
                            && flashSale.isSecKill()
                            && (flashSale.getStatus() == 1
                            || flashSale.getStatus() == 2
                            || flashSale.getStatus() == 4
                            || flashSale.getStatus() == 5)) {
                        //秒杀预热，秒杀开始/进行，秒杀结束，不可购买
                        return;
                    }

                    // Buying is also blocked once the host reports that the pre-sale has ended.
                    if (tireInfoUi.preSaleEnd()) {
                        return;
                    }
                    // An unfit tire asks first unless canBuy is 0. With canBuy 0 the call reaches
                    // showPurchaseDialog, which then opens nothing.
                    if (unAdapter && canBuy != 0) {
                        showIncompatibleDialog();
                    } else {
                        showPurchaseDialog();
                    }
                }

                @Override
                public void onAddCarClick() {
                    // Code 10002 brings the added car back to onActivityResult, which applies it
                    // and opens the tire type chooser.
                    ModelsManager.getInstance().addCarByCodeFromFragment(
                            TireInfoNewFragment.this,
                            tireItemPath,
                            2,
                            10002);
                }
            });
            selectedHolder.setStoreSyncListener(new SelectedHolder.StoreSyncListener() {
                @Override
                public void onStoreSpotChanged(int storeSpot, String expressTime) {
                    // The store spot and express time are written before tracking, so the resent
                    // detail event carries them.
                    TireInfoNewFragment.this.storeSpot = storeSpot;
                    TireInfoNewFragment.this.expressTime = expressTime;
                    trackGoodsDetail();
                }

                @Override
                public void onExpressChanged(String express) {

                }

                @Override
                public void onShopRecommend(String shopId) {
                    trackShopRecommend(shopId);
                }

            });
            addHolderView(selectedHolder);

            //品质保障
            tigerServiceHolder = new TigerServiceHolder(tireInfoUi, this);
            // Index 2. It is shown only while abTestModule is false, and its clicks go to the
            // host.
            tigerServiceHolder.setLoadFinishedListener(
                    loaded -> onHolderLoaded(2, loaded));
            tigerServiceHolder.setClickListener(() -> {
                if (fragmentCallBack != null) {
                    fragmentCallBack.onTigerServiceClick();
                }
            });
            addHolderView(tigerServiceHolder);

            //防伪弹框
            antiFakeHolder = new AntiFakeHolder(tireInfoUi, this);
            antiFakeHolder.setType(0);
            antiFakeHolder.setNewStyle(true);
            // Index 3, also hidden while abTestModule is true.
            antiFakeHolder.setLoadFinishedListener(
                    loaded -> onHolderLoaded(3, loaded));
            addHolderView(antiFakeHolder);

            //自由退尺码险信息
            promiseInfoHolder = new TirePromiseInfoHolder(tireInfoUi, this, abTestModule);
            promiseInfoHolder.setLoadFinishedListener(loaded -> {
                onHolderLoaded(4, loaded);
            });
            addHolderView(promiseInfoHolder);

            //物流相关
            shopProgressHolder = new ShopProgressNewHolder(tireInfoUi);
            // Index 5, present only on the full path.
            shopProgressHolder.setLoadFinishedListener((BaseHolder.LoadFinishedListener)
                    loaded -> onHolderLoaded(5, loaded));
            addHolderView(shopProgressHolder);
            shopProgressHolder.setSyncListener((ShopProgressNewHolder.ShopProgressSyncListener) text
                    -> trackGoodsClick(text));

            //评论相关
            allCommentHolder = new AllCommentNewHolder(tireInfoUi,
                    this, productId, vehicleId);
            allCommentHolder.setVariantId(variantId);
            // Index 6. Its tag clicks switch the host to the comment page.
            allCommentHolder.setLoadFinishedListener(
                    loaded -> onHolderLoaded(6, loaded));
            allCommentHolder.setSyncListener(new AllCommentNewHolder.CommentSyncListener() {
                @Override
                public void onTagClick(String tag, int commentType) {
                    // Sticky, so an EventBus subscriber that registers later still receives the
                    // page reset.
                    EventBus.getDefault().postSticky(new ChangeCommentPage(0));

                    onCommentTagSelected(tag, commentType);
                }

                @Override
                public void onTrackClick(String content) {
                    trackGoodsClick(content);
                }

                @Override
                public void onCommentClick(Comments comment, int headerCount) {
                    Intent intent = new Intent(tireInfoUi,
                            CommentDetailActivity.class);
                    intent.putExtra("Comment", comment);
                    intent.putExtra("intotype", "tire");
                    intent.putExtra("Position", -1);
                    intent.putExtra("id", "" + comment.getCommentId());
                    if (tireInfoUi != null)
                        intent.putExtra(
                                "params", tireInfoUi.getCommentDetailParamsEntity());
                    // Code 1008 returns the edited comment, which onActivityResult hands to
                    // updateComment.
                    startActivityForResult(intent, 1008);
                }

                @Override
                public void onPictureClick(List<ProductComments> comments, List<CommentPictureBean> imageBeans, int position) {
                    if (tireInfoUi == null) {
                        return;
                    }

                    // The picture list, the comments and the request data are stored in
                    // LargeIntentDataManager under three keys before the start. The intent itself
                    // carries no extras.
                    LargeIntentDataManager.getInstance()
                            .put("picture", imageBeans);
                    LargeIntentDataManager.getInstance()
                            .put("comments", comments);
                    ZoomPhotoReqData zoomPhotoReqData = new ZoomPhotoReqData(tireInfoUi.getCommentDetailParamsEntity(),
                            true,
                            position,
                            "tire",
                            "detail");
                    LargeIntentDataManager.getInstance()
                            .put("comments_intent_data", zoomPhotoReqData);
                    startActivityForResult(new Intent(tireInfoUi,
                            ZoomPhotoActivity.class), 9292);

                }
            });

            addHolderView(allCommentHolder);

            //车手问答
            ask2RidersHolder = new Ask2RidersNewHolder(tireInfoUi, this);
            ask2RidersHolder.setLoadFinishedListener(loaded -> {
                // Index 7, shown whenever it reports loaded.
                onHolderLoaded(7, loaded);
            });
            addHolderView(ask2RidersHolder);

            // 品牌旗舰店
            flagshipHolder = new FlagshipNewHolder(tireInfoUi, this);
            flagshipHolder.setLoadFinishedListener((BaseHolder.LoadFinishedListener) loaded -> {
                // Index 8. onHolderLoaded skips it on the whereInto 1 path even when loaded.
                onHolderLoaded(8, loaded);
            });
            addHolderView(flagshipHolder);
            flagshipHolder.setSyncListener(new FlagshipNewHolder.FlagshipSyncListener() {
                @Override
                public void onTrackClick(String text) {
                    trackGoodsClick(text);
                }

                @Override
                public void onFlagshipChanged(boolean isFlagship) {
                    TireInfoNewFragment.this.isFlagship = isFlagship;
                }
            });

            //轮胎推荐
            recommendTireHolder = new RecommendTireNewHolder(tireInfoUi, this,
                    productId, variantId, activityId, vehicleId, peltaVik);
            recommendTireHolder.setLoadFinishedListener(
                    loaded -> onHolderLoaded(9, loaded));
            recommendTireHolder.setSyncListener(new RecommendTireNewHolder.RecommendTireSyncListener() {
                @Override
                public void onForceRecommendChanged(boolean b) {
                    // The force flag is stored before tracking, so the resent detail event
                    // includes it.
                    hasForceRecommend = b;
                    trackGoodsDetail();
                }

                @Override
                public void onRecommendClick(ForceRecommendTireBean recommendTireBean) {
                    openRecommendTire(recommendTireBean, false);

                }

                @Override
                public void onRecommendLoaded(ForceRecommendTireBean recommendTireBean, RecommendBuyBean buy) {
                    // The tire and buy bean are kept whether or not a host exists, because
                    // showRecommendDialog reads forceRecommendTire. The visibility sent to the
                    // host needs the config to allow recommendations, a fitting tire and the full
                    // entry mode.
                    forceRecommendTire = recommendTireBean;
                    recommendBuy = buy;
                    if (fragmentCallBack != null) {
                        recommendShown = true;
                        fragmentCallBack.onRecommendChanged(forceRecommendTire, recommendBuy,
                                recommendConfig != null
                                        && recommendConfig.isShowRecommend()
                                        && !unAdapter
                                        && whereInto != 1);
                    }
                }

            });
            addHolderView(recommendTireHolder);
            // Added after the last holder so the footer ends the column.
            mHolderContainer.addView(dragContinueView);
        } else {
            // Same listeners as the full path minus pre-sale, selected car and shipping. The load
            // indices are unchanged, so onHolderLoaded's switch serves both paths.
            favorableHolder = new FavorableNewHolder(tireInfoUi,
                    this, activityId, productId, variantId,
                    vehicleId, peltaVik, specialPeltaVik, previousClassName);
            favorableHolder.setSyncListener(new FavorableNewHolder.FavorableHolderSyncListener() {
                @Override
                public void onTextChanged(String text) {
                    trackGoodsClick(text);
                }

                @Override
                public void onCountChanged(int count) {

                }

            });
            favorableHolder.setLoadFinishedListener((BaseHolder.LoadFinishedListener) loaded -> onHolderLoaded(0, loaded));
            addHolderView(favorableHolder);

            //活动专区
            promotionHolder = new PromotionHolder(tireInfoUi, this, pid, peltaVik);
            promotionHolder.setOnCouponClickLoginListener(new PromotionHolder.OnCouponClickLoginListener() {
                @Override
                public void onLogin() {
                    startActivityForResult(new Intent(tireInfoUi, LoginActivity.class),
                            requestCodeLogin);
                    tireInfoUi.overridePendingTransition(BaseActivity.ANIMATION_RIGHT_IN,
                            BaseActivity.ANIMATION_RIGHT_OUT);
                }
            });
            addHolderView(promotionHolder);

            //品质保障
            tigerServiceHolder = new TigerServiceHolder(tireInfoUi, this);
            tigerServiceHolder.setLoadFinishedListener(
                    loaded -> onHolderLoaded(2, loaded));
            tigerServiceHolder.setClickListener(() -> {
                if (fragmentCallBack != null) {
                    fragmentCallBack.onTigerServiceClick();
                }
            });
            addHolderView(tigerServiceHolder);

            //防伪弹框
            antiFakeHolder = new AntiFakeHolder(tireInfoUi, this);
            antiFakeHolder.setType(0);
            antiFakeHolder.setNewStyle(true);
            antiFakeHolder.setLoadFinishedListener(
                    loaded -> onHolderLoaded(3, loaded));
            addHolderView(antiFakeHolder);

            //自由退尺码险信息
            promiseInfoHolder = new TirePromiseInfoHolder(tireInfoUi, this, abTestModule);
            promiseInfoHolder.setLoadFinishedListener(loaded -> {
                onHolderLoaded(4, loaded);
            });
            addHolderView(promiseInfoHolder);

            //评论相关
            allCommentHolder = new AllCommentNewHolder(tireInfoUi,
                    this, productId, vehicleId);
            allCommentHolder.setVariantId(variantId);
            // Reports under index 6, the same slot the comment holder uses on the full path.
            allCommentHolder.setLoadFinishedListener(
                    loaded -> onHolderLoaded(6, loaded));
            allCommentHolder.setSyncListener(new AllCommentNewHolder.CommentSyncListener() {
                @Override
                public void onTagClick(String tag, int commentType) {
                    EventBus.getDefault().postSticky(new ChangeCommentPage(0));

                    onCommentTagSelected(tag, commentType);
                }

                @Override
                public void onTrackClick(String content) {
                    trackGoodsClick(content);
                }

                @Override
                public void onCommentClick(Comments comment, int headerCount) {
                    Intent intent = new Intent(tireInfoUi,
                            CommentDetailActivity.class);
                    intent.putExtra("Comment", comment);
                    intent.putExtra("intotype", "tire");
                    intent.putExtra("Position", -1);
                    intent.putExtra("id", "" + comment.getCommentId());
                    if (tireInfoUi != null)
                        intent.putExtra(
                                "params", tireInfoUi.getCommentDetailParamsEntity());
                    startActivityForResult(intent, 1008);
                }

                @Override
                public void onPictureClick(List<ProductComments> comments, List<CommentPictureBean> imageBeans, int position) {
                    if (tireInfoUi == null) {
                        return;
                    }

                    LargeIntentDataManager.getInstance()
                            .put("picture", imageBeans);
                    LargeIntentDataManager.getInstance()
                            .put("comments", comments);
                    ZoomPhotoReqData zoomPhotoReqData = new ZoomPhotoReqData(tireInfoUi.getCommentDetailParamsEntity(),
                            true,
                            position,
                            "tire",
                            "detail");
                    LargeIntentDataManager.getInstance()
                            .put("comments_intent_data", zoomPhotoReqData);
                    startActivityForResult(new Intent(tireInfoUi,
                            ZoomPhotoActivity.class), 9292);

                }
            });

            addHolderView(allCommentHolder);

            //车手问答
            ask2RidersHolder = new Ask2RidersNewHolder(tireInfoUi, this);
            ask2RidersHolder.setLoadFinishedListener(loaded -> {
                onHolderLoaded(7, loaded);
            });
            addHolderView(ask2RidersHolder);

            // 品牌旗舰店
            flagshipHolder = new FlagshipNewHolder(tireInfoUi, this);
            flagshipHolder.setLoadFinishedListener((BaseHolder.LoadFinishedListener) loaded -> {
                onHolderLoaded(8, loaded);
            });
            addHolderView(flagshipHolder);
            flagshipHolder.setSyncListener(new FlagshipNewHolder.FlagshipSyncListener() {
                @Override
                public void onTrackClick(String text) {
                    trackGoodsClick(text);
                }

                @Override
                public void onFlagshipChanged(boolean isFlagship) {
                    TireInfoNewFragment.this.isFlagship = isFlagship;
                }
            });

            //轮胎推荐
            recommendTireHolder = new RecommendTireNewHolder(tireInfoUi, this,
                    productId, variantId, activityId, vehicleId, peltaVik);
            recommendTireHolder.setLoadFinishedListener(
                    loaded -> onHolderLoaded(9, loaded));
            recommendTireHolder.setSyncListener(new RecommendTireNewHolder.RecommendTireSyncListener() {
                @Override
                public void onForceRecommendChanged(boolean b) {
                    hasForceRecommend = b;
                    trackGoodsDetail();
                }

                @Override
                public void onRecommendClick(ForceRecommendTireBean recommendTireBean) {
                    openRecommendTire(recommendTireBean, false);

                }

                @Override
                public void onRecommendLoaded(ForceRecommendTireBean recommendTireBean, RecommendBuyBean buy) {
                    forceRecommendTire = recommendTireBean;
                    recommendBuy = buy;
                    if (fragmentCallBack != null) {
                        recommendShown = true;
                        fragmentCallBack.onRecommendChanged(forceRecommendTire, recommendBuy,
                                recommendConfig != null
                                        && recommendConfig.isShowRecommend()
                                        && !unAdapter
                                        && whereInto != 1);
                    }
                }

            });
            addHolderView(recommendTireHolder);
            mHolderContainer.addView(dragContinueView);
        }

        // 初始化曝光追踪
        itemExposeTracker = new ItemExposeScrollTracker(tireItemPath,
                "轮胎", pid);
        // Registered as a lifecycle observer, so it receives the fragment's lifecycle events
        // without further calls from here.
        getLifecycle().addObserver(itemExposeTracker);
        itemExposeTracker.bind(scrollviewRoot, exposeViews);
    }

    /**
     * Does nothing on the whereInto 1 path, where no selected holder is built.
     */
    public void refreshSelectedHolder() {
        if (selectedHolder != null) {
            selectedHolder.refreshData();
        }
    }

    /**
     * Returns the price view text, except when the god coupon price is on screen. In that case it
     * returns the formatted plain sale price. Example: sale 500, coupon price 450, id 7 and no
     * activity return the formatted 500 while the view shows 450. Returns null once the views are
     * unbound.
     */
    public String getSalePriceText() {
        if (mTvSalePrice == null) {
            return null;
        }

        if (godCouponId > 0) {
            if (productDetail != null) {
                double godCouponPrice = productDetail.getGodCouponPrice();
                double productPrice = productDetail.getSalePrice();
                if (godCouponPrice > 0
                        && godCouponPrice
                        < productPrice
                        && TextUtils.isEmpty(activityId)) {
                    return Util.formatPrice(productPrice);
                }
            }
        }
        return mTvSalePrice.getText().toString().trim();
    }

    /**
     * Re-requests only the flash-sale data and opens no timing slot, unlike requestFlashSaleData.
     */
    public void refreshShopData() {
        if (super.presenter != null) {
            super.presenter.getFlashSaleData(pid, activityId);
        }
    }

    /**
     * Holders are built and requests start only when the shared element enter transition ends. The
     * listener removes itself before building, so it runs once, and it builds nothing if the
     * activity is finishing or has no window.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void waitForSharedElement() {
        if (tireInfoUi == null) {
            return;
        }
        if (tireInfoUi.getWindow() == null) {
            return;
        }
        tireInfoUi
                .getWindow()
                .getSharedElementEnterTransition()
                .addListener(
                        new SharedElementTransitionListener() {
                            @Override
                            public void onTransitionEnd(Transition transition) {
                                if (tireInfoUi != null
                                        && !Util.isActivityFinishing(tireInfoUi)
                                        && tireInfoUi.getWindow() != null) {
                                    tireInfoUi
                                            .getWindow()
                                            .getSharedElementEnterTransition()
                                            .removeListener(this);
                                    initHolders();
                                    TireInfoNewFragment.this.requestAllData();
                                }
                            }
                        });
    }

    @Override
    protected TireInfoFragmentPresenterImpl createPresenter() {
        // Hands the presenter tireInfoUi, which is only set once onAttach has run.
        return new TireInfoFragmentPresenterImpl(tireInfoUi, this);
    }

    private void initLoadTimeObserver() {
        loadTimeObserver = new LoadTimeObserver();
        // Every finished timing cycle is reported as page performance under tireItemPath.
        loadTimeObserver.setListener(useTime ->
                SensorsTrackUtils.trackPagePerformance(tireItemPath, useTime));
    }

    /**
     * Puts the video URL first and the images after it, so page 0 is the video whenever one
     * exists, and the indicator gets the total count. Example: a video and three images give four
     * pages, and PhotoViewUI receives the same four-entry list with the tapped position. A null
     * list changes nothing.
     */
    private void setBannerImages(List<String> images) {
        if (images == null) {
            return;
        }
        // An empty list still starts the postponed enter transition when transitions are on and
        // the API level allows it, so the activity does not keep waiting for an image.
        if (super.activity != null && images.isEmpty()) {
            if (TransitionUtil.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                super.activity.startPostponedEnterTransition();
            }
        }
        ArrayList<String> allList = new ArrayList<>();
        if (goodsVideoInfo != null) {
            String videoUrl = goodsVideoInfo.getUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                allList.add(videoUrl);
            }
            String videoImgUrl = goodsVideoInfo.getImage();
            if (!TextUtils.isEmpty(videoImgUrl)) {
                mTireBanner.setVideoImage(videoImgUrl);
            }
        }
        allList.addAll(images);
        mTireBanner.setImageClickListener((view, position) -> {
            Intent intent = new Intent(tireInfoUi, PhotoViewUI.class);
            // allList is captured, so the viewer's list starts with the video URL when there is
            // one.
            intent.putExtra("image", allList);
            intent.putExtra("videoImage", goodsVideoInfo != null ? goodsVideoInfo.getImage() : "");
            intent.putExtra("ItemPosition", position);
            intent.putExtra("hasVideo", hasVideo);
            intent.putExtra("from", "detail");
            // The viewer returns the last viewed position under code 5281, and onActivityResult
            // scrolls the banner to it.
            startActivityForResult(intent, 5281);
            tireInfoUi.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN,
                    BaseActivity.ANIMATION_LEFT_OUT);
        });
        mTireBanner.setSource(allList).startScroll();

        mTireBanner.setOnContinueDragListener(new TireBaseBanner.OnContinueDragListener() {
            @Override
            public void onContinueDrag() {
                // The host is told only while the drag is past the slide distance on the last
                // page; progress updates are ignored.
                if (bannerDraggedToEnd && fragmentCallBack != null) {
                    fragmentCallBack.onBannerDragEnd();
                }
            }

            @Override
            public void onDragProgress(float progress) {

            }
        });

        mTireBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                List<String> realImages = mTireBanner.getList();
                // A quarter of CGlobal.pageLoadCount, in pixels. Example: with 1080 the flag needs
                // more than 270 px of drag on the last page. Any other page, or less drag, clears
                // the flag.
                int slideDistance = CGlobal.pageLoadCount / 4;
                if (realImages == null || realImages.isEmpty()) {
                    return;
                }
                if (position == realImages.size() - 1
                        && positionOffsetPixels > slideDistance) {
                    bannerDraggedToEnd = true;
                } else {
                    bannerDraggedToEnd = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Video handling runs only with a video, a bound player and a current player.
                // Leaving page 0 records the playing state and stops playback; coming back to page
                // 0 restarts only if it was playing when the user left.
                if (hasVideo
                        && mTireBanner.getmStandard() != null
                        && JCVideoPlayerManager.getCurrentPlayer() != null) {
                    /*从视频页面切换走*/
                    if (position != 0 && currentBannerPage == 0) {
                        videoPlaying = JCMediaManager.b().c();
                        if (position != 0 && videoPlaying) {
                            /*停止视频播放*/
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        } else if (position == 0 && videoPlaying) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    } else if (currentBannerPage != 0 && position == 0) {
                        /*切换回视频页面*/
                        if (videoPlaying) {
                            if (!JCMediaManager.b().c()) {
                                /*恢复视频播放*/
                                JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                            }
                        }
                    }
                }
                // Stored after the video checks, because they compare against the page that was
                // current before this selection.
                currentBannerPage = position;
                // A selection caused by dragging past the end is undone. The flag is cleared and a
                // jump back to the last page is posted, so it runs after this selection finishes.
                if (bannerDraggedToEnd) {
                    bannerDraggedToEnd = false;
                    mTireBanner.post(new Runnable() {
                        @Override
                        public void run() {
                            List<String> images = mTireBanner.getList();
                            int lastPosition = images.size() - 1;
                            scrollBannerTo(lastPosition);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One-shot listener: it removes itself, then measures heights once the banner has a real
        // size. Example: banner 1000 px and title bar 150 px give a limit of 850 px.
        mTireBanner.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTireBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int statusBarHeight = DensityUtils.getStatusBarHeight((Context) tireInfoUi);
                        titleBarHeight = tireInfoUi.titlebar_hight + statusBarHeight;
                        bannerScrollLimit = mTireBanner.getHeight() - titleBarHeight;
                        if (itemExposeTracker != null) {
                            itemExposeTracker.setTopOffset(titleBarHeight);
                        }
                        // A scroll past the limit while the normal player plays moves the video
                        // into a tiny window. Scrolling back above the limit returns a tiny-window
                        // video to its place.
                        scrollviewRoot.setScrollViewListener((scrollView, x, y, oldX, oldY) -> {
                            /*小窗处理*/
                            if (hasVideo
                                    && y > bannerScrollLimit
                                    && JCVideoPlayerManager.b == null
                                    && JCVideoPlayerManager.windowMode == JCVideoPlayerManager.WINDOW_NORMAL) {
                                /*滑动到小窗*/
                                if (mTireBanner.getmStandard() != null
                                        && JCVideoPlayerManager.getCurrentPlayer() != null
                                        && JCVideoPlayerManager.isPlaying()) {
                                    mTireBanner.getmStandard()
                                            .startWindowTiny(titleBarHeight);
                                }
                            } else if (hasVideo && y < bannerScrollLimit) {
                                /*滑回头图时回到原位置播放*/
                                if (JCVideoPlayerManager.b != null
                                        && JCVideoPlayerManager.windowMode == JCVideoPlayerManager.WINDOW_TINY) {
                                    if (mTireBanner.getmStandard() != null) {
                                        mTireBanner.getmStandard()
                                                .playOnThisJcvd();
                                    }
                                }
                            }

                            // Runs on every scroll once the recommend data is shown and the title
                            // flag is on, passing the scroll y and half of CGlobal.retryCount.
                            if (titleVisible && recommendShown && tireInfoUi != null) {
                                int dp50 = CGlobal.retryCount / 2;
                                tireInfoUi.showFloatAnimate(y, dp50);
                            }

                            // Progress is y over the limit, capped at 1. Example: limit 850 and y
                            // 425 give 0.5; y 900 gives 1.0.
                            if (titleBarCallBack != null) {
                                if (y <= bannerScrollLimit) {
                                    float progress = (float) y / (float) bannerScrollLimit;
                                    titleBarCallBack.onScrollProgress(progress);
                                } else {
                                    titleBarCallBack.onScrollProgress(1.0f);
                                }
                            }
                        });
                    }
                });
        mIndicator.setHasVideo(hasVideo);
        // The indicator is sized from allList, so the video page is counted in the total.
        mIndicator.setViewPager(mTireBanner.getViewPager(), allList.size());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and listeners only; data starts in onActivityCreated.
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters. The observer must exist before initData starts requests, and the
        // arguments and car must be read before the holders are built from them.
        initLoadTimeObserver();
        readArguments();
        initData();
    }

    private void readArguments() {
        // Without arguments every id stays null, but the preference reads, car load and AB
        // requests below still run.
        Bundle bundle = getArguments();
        if (bundle != null) {
            initialProductDetail = (TireProductDetailBean) bundle.getSerializable("tireDetail");
            carType = bundle.getString("carType");
            carVid = bundle.getString("carVid");
            productId = bundle.getString("ProductID");
            variantId = bundle.getString("VariantID");
            vehicleId = bundle.getString("VehicleId");
            activityId = bundle.getString("activityId");
            promotionId = bundle.getString("promotionId");
            peltaVik = bundle.getString("PeltaVik");
            tireStockOut = bundle.getBoolean("tireStockout");
            previousClassName = bundle.getString("PreviousClassName");
            // Defaults to 0 when the key is absent, which selects the full holder set.
            whereInto = bundle.getInt("whereInto", 0);
            buyNumText = bundle.getString("buyNum");
            shopId = bundle.getString("shopId");
            recommendFromPage = bundle.getBoolean("recommend");
            rankListId = bundle.getString("rankListId");
            showCoupon = bundle.getBoolean("showCoupon");
            promotionType = bundle.getString("promotionType");
            // Example: productId A with no variant gives "A|"; with variant B it gives "A|B".
            pid = TextUtils.isEmpty(variantId)
                    ? productId + "|" :
                    productId + "|" + variantId;
        }
        // Read even without arguments. coupon_label is the coupon tag text and timelimitedbuy
        // gates the limited-time tag.
        couponLabel = SharePreferenceUtil.getString(tireInfoUi, "coupon_label");
        timeLimitedBuy = SharePreferenceUtil.getInt(tireInfoUi, "timelimitedbuy");

        // Must run after the arguments so explicit PeltaVik and VehicleId take priority over the
        // car's values.
        loadPriviRa();
        // abTestModule and strengthenActivities keep their false defaults until the AB callbacks
        // set them, so anything read before then sees false.
        initDetailAbTest();
        initStrengthenAbTest();
    }

    /**
     * With an initial detail and transitions on, holders either start at once, for recommend
     * entries, or wait for the transition. The initial detail is painted either way.
     */
    private void initData() {
        if (initialProductDetail != null && TransitionUtil.isEnabled()) {
            if (recommendFromPage) {
                initHolders();
                requestAllData();
            } else {
                waitForSharedElement();
            }
            // Runs right after holder setup is scheduled, so the banner and price appear even
            // while holders wait for the transition.
            showProductDetail(initialProductDetail);
        } else {
            initHolders();
            requestAllData();
        }
        // Registered by method name, so netWorkStatusChanged must keep that name and a single
        // NetEvent parameter.
        EventBus.getDefault().register(this,
                "netWorkStatusChanged",
                NetEvent.class);

    }

    public void setFragmentCallBack(TireInfoFragmentCallBack fragmentCallBack) {
        this.fragmentCallBack = fragmentCallBack;
    }

    /**
     * The first call also seeds exposeViews with the fixed sections in page order: banner, the two
     * basic info blocks, the two billboards, then the insurance rows. This puts llBasicInfo at
     * index 1 and llBasicInfoMs at index 2. The normal insurance row is listed only while
     * abTestModule is false at that moment; its seckill twin always is.
     */
    private void addHolderView(@NonNull BaseHolder holder) {
        mHolderContainer.addView(holder.getView());
        if (exposeViews == null) {
            exposeViews = new ArrayList<>();
            tireBannerFrameLayout.setTag(R.id.item_key, "头图");
            exposeViews.add(tireBannerFrameLayout);
            llBasicInfo.setTag(R.id.item_key, "价格&产品名称&产品卖点&广告语");
            llBasicInfoMs.setTag(R.id.item_key, "价格&产品名称&产品卖点&广告语");
            exposeViews.add(llBasicInfo);
            exposeViews.add(llBasicInfoMs);
            rlTireBillboard.setTag(R.id.item_key, "榜单");
            rlTireBillboardMs.setTag(R.id.item_key, "榜单");
            exposeViews.add(rlTireBillboard);
            exposeViews.add(rlTireBillboardMs);
            if (!abTestModule) {
                rlTireInsurance.setTag(R.id.item_key, "轮胎险");
                rlTireInsuranceMs.setTag(R.id.item_key, "轮胎险");
                exposeViews.add(rlTireInsurance);
            }
            exposeViews.add(rlTireInsuranceMs);
        }
        // Each holder's extra views follow in the order the holders are added.
        if (holder.getExtraViews() != null && holder.getExtraViews().length > 0) {
            exposeViews.addAll(Arrays.asList(holder.getExtraViews()));
        }
    }

    @Override
    public void onDetach() {
        // Cleared first, so callbacks that check it stop touching the activity during teardown.
        tireInfoUi = null;
        if (favorableHolder != null) {
            favorableHolder.unbind();
            favorableHolder = null;
        }
        if (selectedHolder != null) {
            // The listener is cleared before unbind, so a late load result cannot reach
            // onHolderLoaded.
            selectedHolder.setLoadFinishedListener(null);
            selectedHolder.unbind();
            selectedHolder = null;
        }
        if (antiFakeHolder != null) {
            antiFakeHolder.unbind();
            antiFakeHolder = null;
        }
        if (ask2RidersHolder != null) {
            ask2RidersHolder.unbind();
            ask2RidersHolder = null;
        }
        if (recommendTireHolder != null) {
            recommendTireHolder.unbind();
            recommendTireHolder = null;
        }
        if (shopProgressHolder != null) {
            shopProgressHolder.unbind();
            shopProgressHolder = null;
        }
        if (allCommentHolder != null) {
            allCommentHolder.unbind();
            allCommentHolder = null;
        }
        if (flagshipHolder != null) {
            flagshipHolder.unbind();
            flagshipHolder = null;
        }
        if (preSaleHolder != null) {
            preSaleHolder.unbind();
            preSaleHolder = null;
        }
        if (promiseInfoHolder != null) {
            promiseInfoHolder.unbind();
            promiseInfoHolder = null;
        }
        if (promotionHolder != null) {
            promotionHolder.unbind();
            promotionHolder = null;
        }
        // Note: removeCallbacksAndMessages(null) removes all pending callbacks and messages.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Drops the sticky NetEvent as well, so a later registration does not receive a stale
        // network state.
        EventBus.getDefault().removeStickyEvent(NetEvent.class);
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Records a page view on every call. After the first detail load it also re-checks exposure
     * 300 ms later, inside a posted task that checks the tracker again.
     */
    @Override
    protected void lazyLoad() {
        Tracking.trackPageView(tireItemPath, "");
        if (!firstLoad && itemExposeTracker != null) {
            handler.postDelayed(() -> {
                if (itemExposeTracker != null) {
                    itemExposeTracker.checkExpose();
                }
            }, 300L);
        }
    }

    /**
     * After the first detail load, tells the tracker the page is hidden.
     */
    @Override
    protected void laviesad() {
        if (!firstLoad && itemExposeTracker != null) {
            itemExposeTracker.onPageHidden(this);
        }
    }

    @KeepNotProguard
    public void netWorkStatusChanged(NetEvent event) {
        if (null == event) return;
        // Only network type 1 is acted on, and only while a video is playing.
        if (event.getNetworkType() == 1) {
            if (JCVideoPlayerManager.isPlaying()) {
                JCVideoPlayerManager.getCurrentPlayer().showWifiDialog();
            }

        }
    }

    /**
     * One handler for the bound click targets. The normal and seckill twins of each row share a
     * case.
     */
    @OnClick({R.id.rl_tire_insurance, R.id.rl_tire_insurance_ms, R.id.yuanjia_text, R.id.tv_tire_title_ms,
            R.id.ll_black_card, R.id.rl_attribute_go, R.id.rl_attribute_go_ms, R.id.img_tire_plus,
            R.id.img_tire_plus_ms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_tire_plus:
            case R.id.img_tire_plus_ms: {
                if (extendInfo != null) {
                    TireTrumpBean tireTrump = extendInfo.getTireTrump();
                    if (tireTrump != null && !StringUtil.isNullOrEmpty(tireTrump.getRouteUrl())) {
                        Router.fromUrl(tireTrump.getRouteUrl()).open(tireInfoUi);
                    }
                }
                break;
            }
            case R.id.ll_black_card: {
                SensorCommonEventUtil.trackClick("vip_btn", null, null, null);
                // Non-members go to the member center while it is open. Everyone else gets the buy
                // link from the startup configuration, or an empty link when that has not loaded
                // yet.
                if (!UserUtil.getInstance().isBlackCardMember() && MyCenterUtil.isMemberCenterOpen()) {
                    RouterUtil.openWithIntent(super.context, "/memberCenter", (IgetIntent) null);
                    break;
                }
                Configure configure = SetInitDate.configure;
                String buyPlusLink = configure != null ? configure.getBuyPlusLink() : "";
                RouterUtil.openWithIntent(super.context, buyPlusLink, (IgetIntent) null);
                break;
            }
            case R.id.rl_attribute_go:
            case R.id.rl_attribute_go_ms: {
                if (extendInfo != null && extendInfo.getSloganList() != null && !extendInfo.getSloganList().isEmpty()) {
                    // The attribute dialog opens only when the extend info has at least one
                    // slogan.
                    TireAttributeDialogFragment.newInstance(extendInfo).show(tireInfoUi.getSupportFragmentManager());
                }
                break;
            }
            case R.id.rl_tire_insurance:
            case R.id.rl_tire_insurance_ms: {
                trackGoodsClick("轮胎险");
                Intent intent = new Intent(tireInfoUi, ProductParameterDetailActivity.class);
                intent.putExtra("DetailType", 1);
                // Logs the click and opens the parameter detail with DetailType 1.
                tireInfoUi.startActivity(intent);
                break;
            }
            case R.id.tv_tire_title_ms:
                // Same steps as the title click set in updateTitleClick, minus the auto-track
                // call.
                trackGoodsClick("标题");
                tireInfoUi.setTitleBarStyle(1.0f);
                SensorCommonEventUtil.showElementWithReason("tireDetail_detail_module", "click");
                tireInfoUi.setCurrentPosition(1);
                break;
            case R.id.yuanjia_text: {
                if (fragmentCallBack != null) {
                    fragmentCallBack.onOriginalPriceClick();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each holder reports under a fixed index. Nothing happens until the number of distinct
     * indices reaches the threshold; after that, every report re-runs the whole block. Example: on
     * the full path, nine different indices trigger the first run and the tenth runs it again. A
     * holder's repeat report replaces its entry without growing the map.
     */
    private void onHolderLoaded(int index, boolean loaded) {
        // A report after the fragment is removed is dropped before it touches the views.
        if (!isAdded()) {
            return;
        }
        loadedHolders.put(index, loaded);
        expectedHolderCount = whereInto == 1 ? 6 : 9;
        if (loadedHolders.size() >= expectedHolderCount) {
            for (Map.Entry<Integer, Boolean> entry : loadedHolders.entrySet()) {
                switch (entry.getKey()) {
                    case 0:
                        // Indices 0, 2 and 3 stay hidden while abTestModule is true. The promotion
                        // holder covers that layout through its own show calls.
                        if (!abTestModule && entry.getValue()) {
                            if (favorableHolder != null) {
                                favorableHolder.show();
                            }
                        }
                        break;
                    case 1:
                        if (entry.getValue()) {
                            if (selectedHolder != null) {
                                selectedHolder.show();
                            }
                        }
                        break;
                    case 2:
                        if (!abTestModule && entry.getValue()) {
                            if (tigerServiceHolder != null) {
                                tigerServiceHolder.show();
                            }
                        }
                        break;
                    case 3:
                        if (!abTestModule && entry.getValue()) {
                            if (antiFakeHolder != null) {
                                antiFakeHolder.show();
                            }
                        }
                        break;
                    case 4:
                        if (entry.getValue()) {
                            if (promiseInfoHolder != null) {
                                promiseInfoHolder.show();
                            }
                        }
                        break;
                    case 5:
                        if (entry.getValue()) {
                            if (shopProgressHolder != null) {
                                shopProgressHolder.show();
                            }
                        }
                        break;
                    case 6:
                        if (entry.getValue()) {
                            if (allCommentHolder != null) {
                                allCommentHolder.show();
                            }
                        }
                        break;
                    case 7:
                        if (entry.getValue()) {
                            if (ask2RidersHolder != null) {
                                ask2RidersHolder.show();
                            }
                        }
                        break;
                    case 8:
                        if (entry.getValue()) {
                            // Flagship and recommend are skipped on the whereInto 1 path even when
                            // loaded, and recommend also for an unfit tire.
                            if (flagshipHolder != null && whereInto != 1) {
                                flagshipHolder.show();
                            }
                        }
                        break;
                    case 9:
                        if (entry.getValue()) {
                            if (recommendTireHolder != null && !unAdapter && whereInto != 1) {
                                recommendTireHolder.show();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            // Exposure is checked only once the selected holder has reported, which never happens
            // on the whereInto 1 path.
            if (itemExposeTracker != null && loadedHolders.containsKey(1)) {
                itemExposeTracker.checkExpose();
            }

            // The pre-sale holder receives the current flash sale each time the block runs,
            // including null.
            if (preSaleHolder != null) {
                preSaleHolder.setFlashSale(flashSale);
            }

            // 移除骨架屏显示底导航
            skeletonView.setVisibility(View.GONE);
            dragContinueView.setVisibility(View.VISIBLE);
            if (tireInfoUi != null) {
                tireInfoUi.showBuyButtom();
            }
            // The coupon list opens only when the showCoupon argument asked for it. abTestModule
            // decides which holder's list opens, and isCouponListShown stops it opening twice.
            if (!abTestModule
                    && favorableHolder != null
                    && !favorableHolder.isCouponListShown()
                    && showCoupon) {
                // 自动展开优惠券列表
                favorableHolder.showCouponList();
            }
            if (abTestModule
                    && promotionHolder != null
                    && !promotionHolder.isCouponListShown()
                    && showCoupon) {
                // 自动展开优惠券列表
                promotionHolder.showCouponList();
            }
        }
    }

    /**
     * 已登录时获取特殊信息
     */
    public void requestSpecialInfo(TireProductDetailBean productDetailBean) {
        // Does nothing for logged-out users or a null bean. The presenter gets the bean's ids, not
        // pid, plus activityId.
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }
        if (productDetailBean != null) {
            super.presenter.getSpecialInfo(
                    productDetailBean.getProductID(),
                    productDetailBean.getVariantID(),
                    activityId);
        }
    }

    /**
     * Nine requests fired back to back. Nothing here orders their results, so each callback must
     * cope with fields such as productDetail, flashSale and extendInfo still being null.
     */
    private void requestAllData() {
        requestFlashSaleData();
        this.requestProductDetails();
        this.requestGoodsInfo();
        this.requestAdWords();
        this.requestTireProductTag();
        this.requestPromotionDetail();
        this.requestBaseInfo();
        this.requestActivityState();
        this.requestRecommendConfig();
    }

    private void requestRecommendConfig() {
        TireRecommendConfigReq req = new TireRecommendConfigReq();
        req.setPid(pid);
        req.setActivityId(activityId);
        // Opens no timing slot; onRecommendConfigLoaded closes none either.
        super.presenter.getRecommendConfig(req);
    }

    /**
     * Paints the initial argument detail: banner, sale price and, when a god coupon id is already
     * known, the coupon tag and market line. The bean must not be null.
     */
    private void showProductDetail(TireProductDetailBean productDetailBean) {
        if (productDetailBean.getImage() != null
                && productDetailBean.getImage().getImageUrlList() != null) {
            setBannerImages(productDetailBean.getImage().getImageUrlList());
        }
        double godCouponPrice = productDetailBean.getGodCouponPrice();
        double productPrice = productDetailBean.getSalePrice();
        // A price at or below zero shows a dash instead of a number.
        if (productPrice > 0) {
            mTvSalePrice.setText(StringUtil.getPriceSpan(String.valueOf(productPrice), 24, 14, "#DF3348"));
            // The coupon branch runs only if onGodCouponIdLoaded has already stored a positive id
            // and market price mode is off. Example: sale 500 and coupon 450 show the tag and a
            // market line of 500.
            if (godCouponId > 0
                    && godCouponPrice > 0
                    && !marketPriceShown) {
                if (godCouponPrice < productPrice) {
                    tvPromotionTag.setVisibility(View.VISIBLE);

                    mLlMarketPrice.setVisibility(View.VISIBLE);
                    mTvMarketPrice.setText(StringUtil.getMarketPriceText(String.valueOf(productPrice)));

                    tvPromotionTag.setText(couponLabel);
                }
            }
        } else {
            mTvSalePrice.setText(" -");
        }

        // Builds the title from the best detail known so far.
        updateTitleClick();
        // 初始化已登录特殊信息
        requestSpecialInfo(productDetailBean);
        // 初始化浏览历史
        saveBrowseHistory(productDetailBean);
    }

    /**
     * Applies the network detail: banner, share image, coupon entries, comment rate, prices, black
     * card price, title and buy count. A bean with no image object is not accepted here.
     */
    private void refreshProductDetail(TireProductDetailBean productDetailBean) {
        List<String> imagesUrl = productDetailBean.getImage().getImageUrlList();
        // The banner is rebuilt only if there is a video, or if the initial detail had no image
        // list or at most one image. Example: an initial detail with three images and no video
        // keeps the transition banner.
        if (hasVideo
                || initialProductDetail == null
                || initialProductDetail.getImage() == null
                || initialProductDetail
                .getImage()
                .getImageUrlList()
                .isEmpty()
                || initialProductDetail
                .getImage()
                .getImageUrlList()
                .size()
                == 1) {
            setBannerImages(imagesUrl);
        }
        // The first image becomes the share image; an empty list leaves the share image unchanged.
        String imgUrl = imagesUrl != null && !imagesUrl.isEmpty() ?
                imagesUrl.get(0) : "";

        if (tireInfoUi != null) {
            tireInfoUi.updateTireInfo(productDetailBean);
            if (!TextUtils.isEmpty(imgUrl)) {
                tireInfoUi.updateImgForShare(imgUrl);
            }
        }
        canUseCoupon = productDetailBean.isCanUseCoupon();
        refreshTagViews();
        if (favorableHolder != null) {
            // The whereInto 1 path always turns the coupon entries off, whatever canUseCoupon
            // says.
            if (whereInto == 1) {
                favorableHolder.updateGiftsEntry(false);
            } else {
                favorableHolder.updateGiftsEntry(canUseCoupon);
            }
        }
        if (promotionHolder != null) {
            if (whereInto == 1) {
                promotionHolder.updateCouponEntry(false);
            } else {
                promotionHolder.updateCouponEntry(canUseCoupon);
            }
        }
        // Example: a comment rate of 0.9567 is shown as 0.96.
        DecimalFormat df = new DecimalFormat("0.00");
        ProductStatisticBean productStatisticBean = productDetailBean.getProductStatistics();
        if (productStatisticBean != null) {
            if (allCommentHolder != null) {
                allCommentHolder.setCommentRate(df.format(productStatisticBean.getCommentRate()));
            }
        }
        double godCouponPrice = productDetailBean.getGodCouponPrice();
        double productPrice = productDetailBean.getSalePrice();
        if (productPrice > 0) {
            mTvSalePrice.setText(StringUtil.getPriceSpan(String.valueOf(productPrice), 24, 14, "#DF3348"));
            if (godCouponId > 0
                    && godCouponPrice > 0
                    && !marketPriceShown) {

                if (godCouponPrice < productPrice) {
                    tvPromotionTag.setVisibility(View.VISIBLE);

                    mLlMarketPrice.setVisibility(View.VISIBLE);
                    mTvMarketPrice.setText(StringUtil.getMarketPriceText(String.valueOf(productPrice)));

                    tvPromotionTag.setText(couponLabel);
                }
            }
        } else {
            mTvSalePrice.setText(" -");
        }

        // A member price shows the black card row; an empty one hides it.
        if (!TextUtils.isEmpty(productDetailBean.getMemberPlusPrice())) {
            tvBlackPrice.setText(StringUtil.getBlackCardPriceText(productDetailBean.getMemberPlusPrice()));
            llBlackCard.setVisibility(View.VISIBLE);
        } else {
            llBlackCard.setVisibility(View.GONE);
        }
        updateTitleClick();
        String displayName = productDetailBean.getDisplayName();
        // Stored for both detail events, where it is sent as price and originalPrice.
        priceText = Util.formatPrice(productDetailBean.getSalePrice());
        // Not null-checked, because both holder paths build this holder before any detail request
        // returns.
        ask2RidersHolder.setProductInfo(pid, displayName, imgUrl);
        updateProductInfo(pid, displayName, imgUrl, priceText);
        // On the whereInto 1 path the buyNum argument must hold an integer string, or parseInt
        // throws.
        if (whereInto == 1) {
            productNum = Integer.parseInt(buyNumText);
        } else {
            productNum = productDetailBean.getDisplayCount();
        }

        // A delivered price count above zero overrides both sources and is written back into
        // productDetail.
        if (tireDeliveredPriceData != null && tireDeliveredPriceData.getNum() > 0) {
            productNum = tireDeliveredPriceData.getNum();
            tireInfoUi.updateProductNum(productNum);
            if (productDetail != null) {
                productDetail.setDisplayCount(productNum);
            }
        }

        if (tireInfoUi != null) {
            tireInfoUi.updateProductNum(productNum);
        }
        // The selected holder gets the count and price and then re-requests its data.
        if (selectedHolder != null) {
            selectedHolder.updatePurchaseInfo(productNum, null, false);
            selectedHolder.setProductNum(productNum);
            selectedHolder.setPrice(String.valueOf(productPrice));
            selectedHolder.requestData();
        }
    }

    /**
     * Builds a history entry from the detail: ids, activity, current count, name, formatted price
     * and first image.
     */
    private void saveBrowseHistory(TireProductDetailBean productDetail) {
        if (productDetail == null) {
            return;
        }
        // Always joins with a bar, so a null variant gives "A|null" for product A, unlike pid in
        // readArguments.
        String pid = productDetail.getProductID() + "|"
                + productDetail.getVariantID();
        String name = productDetail.getDisplayName();
        HistoryString historyString = new HistoryString();
        historyString.setPid(pid);
        historyString.setActivityId(activityId);
        historyString.setNum("" + productNum);
        historyString.setName(name);
        historyString.setPrice(Util.formatPrice(productDetail.getSalePrice()));
        // Any exception while reading the first image is ignored, which leaves the URL unset.
        try {
            if (productDetail.getImage() != null
                    && productDetail.getImage().getImageUrlList() != null
                    && productDetail.getImage().getImageUrlList().size() > 0) {
                historyString.setUrl(productDetail.getImage().getImageUrlList().get(0));
            }
        } catch (Exception e) {
        }
        ArrayList<HistoryString> historyStringsList = new ArrayList<>();
        historyStringsList.add(historyString);
    }

    /**
     * A special size clears nothing; a normal size clears the special one so loadPriviRa will
     * not prefer a stale value. The car is saved in both stores.
     */
    private void savePeltaVik(PeltaVik size, PriviRaDetailModel carModel) {
        if (size.isSpecial()) {
            carModel.setSpecialPeltaVikForSingle(size.getSize());
        } else {
            carModel.setPeltaVikForSingle(size.getSize());
            carModel.setSpecialPeltaVikForSingle(null);
        }
        // The update time is the current epoch milliseconds as a string.
        carModel.setLastUpDateTime("" + System.currentTimeMillis());
        ModelsManager.getInstance().updateDefaultCar(carModel);
        PriviRaDetailModel.updateCarByCarId(carModel, carModel.getVehicleID());
    }

    private void requestActivityState() {
        // Like the other request methods, it opens a slot that the matching callback closes.
        loadTimeObserver.startRequest();
        super.presenter.getActivityState(pid, vehicleId, activityId);
    }

    private void requestPromotionDetail() {
        loadTimeObserver.startRequest();
        super.presenter.getPromotionInfo(pid, 1, 3);
    }

    private void requestDiscountInfo() {
        // pid is never empty once readArguments has run with arguments, since it always contains
        // the bar.
        if (!TextUtils.isEmpty(pid)) {
            loadTimeObserver.startRequest();
            super.presenter.getDiscount(pid, activityId);
        }
    }

    private void requestRecommendTires() {
        // Only products outside an activity ask for recommended tires.
        if (TextUtils.isEmpty(activityId)) {
            loadTimeObserver.startRequest();
            super.presenter.getRecommendTires(pid);
        }
    }

    /**
     * While abTestModule is true, the promotion holder answers when it exists. Otherwise the
     * favorable holder answers, and false is returned when neither holder exists.
     */
    public boolean hasCouponAvailable() {
        if (abTestModule && promotionHolder != null) {
            return promotionHolder.isCouponEntryVisible();
        }
        return favorableHolder != null && favorableHolder.isGiftsEntryVisible();
    }

    /**
     * 按配置的间隔时间展示推荐轮胎弹窗
     */
    public boolean showRecommendDialog() {
        // Returns true only when a dialog was shown. A missing config, a missing force
        // recommendation, an interval of zero or less, or a dialog shown too recently all return
        // false.
        if (recommendConfig != null) {
            int intervalMin = recommendConfig.getIntervalTime();
            String date = PreferenceUtil.getString(super.context, "recommendTireDialog",
                    null, PreferenceUtil.SP_KEY.TH_TABLE);
            // Minutes to milliseconds. Example: an interval of 30 gives 1,800,000.
            long time = intervalMin * 60 * 1000;
            long benchTime;
            // With no stored time the value is set one past the interval, so the first dialog
            // always passes the time check.
            if (TextUtils.isEmpty(date)) {
                benchTime = time + 1;
            } else {
                benchTime = DateUtil.getTimeDiff(date, DateUtil.getCurrentTime());
            }
            // The stored time difference is compared against time, the interval in milliseconds.
            boolean todayHasShow = forceRecommendTire != null
                    && intervalMin > 0
                    && Math.abs(benchTime) > time;
            if (todayHasShow) {
                // Any dialog still showing is dismissed before the next one is built.
                if (recommendImageDialog != null) {
                    if (recommendImageDialog.isShowing()) {
                        recommendImageDialog.dismiss();
                    }
                }
                recommendImageDialog = new TireRecommendImageDialog.Builder(super.context,
                        forceRecommendTire)
                        .setGodCouponId(godCouponId)
                        .setOnRecommendTireClickListener(new OnRecommendTireClickListener() {
                            @Override
                            public void onRecommendClick(ForceRecommendTireBean forceRecommendTireBean) {
                                SensorCommonEventUtil.trackProductEvent(
                                        "clickElement",
                                        "tireDetail_detain_alert_ok",
                                        productDetail != null ?
                                                productDetail.getPid() : "",
                                        forceRecommendTireBean.getPid());
                                // The recommended page opens with its coupon list expanded only
                                // when the tire carries coupons.
                                openRecommendTire(forceRecommendTireBean,
                                        forceRecommendTireBean.getCoupons() != null &&
                                                !forceRecommendTireBean.getCoupons().isEmpty());
                            }

                            @Override
                            public void onClose() {
                                SensorCommonEventUtil.trackProductEvent(
                                        "clickElement",
                                        "tireDetail_detain_alert_close",
                                        productDetail != null ?
                                                productDetail.getPid() : "",
                                        forceRecommendTire.getPid());
                                if (fragmentCallBack != null) {
                                    fragmentCallBack.onRecommendDialogClosed();
                                }
                            }

                        }).create();
                recommendImageDialog.show();
                SensorCommonEventUtil.trackProductEvent(
                        "showElement", "tireDetail_detain_alert",
                        productDetail != null ? productDetail.getPid() : "",
                        forceRecommendTire.getPid());
                // The show time is stored, so the interval restarts from this dialog.
                PreferenceUtil.putString(super.context, "recommendTireDialog",
                        DateUtil.getCurrentTime(), PreferenceUtil.SP_KEY.TH_TABLE);
                return true;
            }
        }
        return false;
    }

    /**
     * A router URL opens through the router with only the showCoupon flag. Without one, the tire
     * page is started directly with the car, size and ids.
     */
    private void openRecommendTire(ForceRecommendTireBean forceRecommendTabBean,
                                   boolean showCoupon) {
        String pid = forceRecommendTabBean.getProductID()
                + "|" + forceRecommendTabBean.getVariantID();
        trackRecommendClick("平台推荐", pid);
        if (!TextUtils.isEmpty(forceRecommendTabBean.getRouter())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("showCoupon", showCoupon);
            Router.fromUrl(forceRecommendTabBean.getRouter())
                    .withExtras(bundle)
                    .open(tireInfoUi);
        } else {
            Intent intent = new Intent(tireInfoUi,
                    TireInfoUI.class);
            intent.putExtra("carType", carType);
            intent.putExtra("carTypeSize", peltaVikForSingle);
            PeltaVikBean sizeBean = forceRecommendTabBean.getPeltaVikEntity();
            // Example: width 205, aspect ratio 55 and rim 16 give "205/55R16"; a missing size bean
            // gives an empty string.
            String size = sizeBean != null
                    ? sizeBean.getWidth()
                    + "/"
                    + sizeBean.getAspectRatio()
                    + "R"
                    + sizeBean.getRim()
                    : "";
            intent.putExtra("PeltaVik", size);
            intent.putExtra("carVid", carVid);
            intent.putExtra("ProductID",
                    forceRecommendTabBean.getProductID());
            intent.putExtra("VehicleId", vehicleId);
            intent.putExtra("VariantID",
                    forceRecommendTabBean.getVariantID());
            intent.putExtra("isoe",
                    forceRecommendTabBean.isOriginalEquip() ? 1 : 0);
            intent.putExtra("shopId", shopId);
            intent.putExtra("showCoupon", showCoupon);
            startActivity(intent);
        }

    }

    /**
     * Required by TireInfoFragmentView; no action is taken on this result.
     */
    @Override
    public void tireIsCollect(Response parser) {

    }

    /**
     * Required by TireInfoFragmentView; no action is taken on this result.
     */
    @Override
    public void tireCommentSuccess(Response parser) {

    }

    /**
     * Required by TireInfoFragmentView; no action is taken on this result.
     */
    @Override
    public void tireOneCouponSuccess(BaseBean response) {

    }

    /**
     * Required by TireInfoFragmentView; no action is taken on this result.
     */
    @Override
    public void onBaseBeanResponse(BaseBean response) {

    }

    /**
     * Required by TireInfoFragmentView; no action is taken on this result.
     */
    @Override
    public void tireCommentFailed() {

    }

    /**
     * Required by TireInfoFragmentView; no action is taken on this result.
     */
    @Override
    public void tireAdapterStatusFailed() {

    }

    /**
     * Required by TireInfoFragmentView; no action is taken on this result.
     */
    @Override
    public void showDialog(boolean show) {

    }

    /**
     * Main detail result. It stores the bean, applies the product, then the flash sale, then
     * branches. Pre-sale builds its block; every other case builds seckill and asks for price,
     * recommended tires, discount and delivered price.
     */
    @Override
    public void onTireDetailLoaded(TireDetailData data) {
        // The slot is closed before the success check, so a failed response still finishes its
        // timing.
        this.loadTimeObserver.finishRequest();

        if (data != null && data.isSuccessful()) {
            productDetail = data.getTireProductDetailBean();
            if (productDetail != null) {
                goodsVideoInfo = data.getGoodsDetailsVideoInfoBean();
                // hasVideo is set before refreshProductDetail, so the banner rebuild includes the
                // video page.
                if (goodsVideoInfo != null) {
                    hasVideo = true;
                }
                refreshProductDetail(productDetail);
                // refreshProductDetail runs before flashSale is replaced, so its tag refresh sees
                // the previous flash sale. applyFlashSale refreshes the tags again just after.
                flashSale = data.getFlashSale();
                if (flashSale != null) {
                    // The server time is copied into the bean so the countdowns use it rather than
                    // the device clock.
                    flashSale.setSystemTime(data.getNowTime());
                }
                applyFlashSale(flashSale);
                if (tireInfoUi != null && !tireInfoUi.isFinishing()) {
                    tireInfoUi.reSetActivtyId(activityId);
                }
                if (itemExposeTracker != null) {
                    // firstLoad turns false only when the tracker exists, which enables the
                    // exposure work in lazyLoad and laviesad.
                    firstLoad = false;
                    itemExposeTracker.setProductInfo(pid, activityId,
                            productDetail.getRootCategoryName(),
                            productDetail.getDefinitionName(),
                            productDetail.getCategory());
                }
                if (flashSale != null && flashSale.isPreSale()) {
                    updatePreSale(flashSale);
                } else {
                    updateSecKillLayout(flashSale, productDetail.getMemberPlusPrice());
                    requestPriceInfo();
                    requestRecommendTires();
                    requestDiscountInfo();
                    requestDeliveredPrice(promotionType);
                }

                requestTirePattern(productDetail);
                // With no initial detail, showProductDetail never ran, so special info and history
                // are done here instead.
                if (initialProductDetail == null && productDetail != null) {
                    requestSpecialInfo(productDetail);
                    saveBrowseHistory(productDetail);
                }
            }
        }
    }

    private void requestFlashSaleData() {
        this.loadTimeObserver.startRequest();
        // Also called back by the seckill and flash-sale countdowns when they end, which reloads
        // the activity state.
        super.presenter.getFlashSaleData(pid, activityId);
    }

    private void requestPriceInfo() {
        this.loadTimeObserver.startRequest();
        super.presenter.getPriceInfo();
    }

    private void requestTirePattern(TireProductDetailBean specialPromptBean) {
        // A null bean opens no slot and sends no request.
        if (specialPromptBean != null) {
            this.loadTimeObserver.startRequest();
            super.presenter.getTirePattern(specialPromptBean.getBrand(),
                    specialPromptBean.getPattern());
        }
    }

    @Override
    public void onProductDefaultShopLoaded(ProductDefaultShopData beanDate) {

    }

    @Override
    public void onFlagshopBrandLoaded(FlagshopBrandData data) {
        // The slot is closed before the holder check, so a result after detach still finishes its
        // timing.
        this.loadTimeObserver.finishRequest();
        if (flagshipHolder != null) {
            flagshipHolder.setBrandData(data);
        }
    }

    @Override
    public void tireBBSProductQAList(List<TopicDetailInfo> list) {
        this.loadTimeObserver.finishRequest();
        if (ask2RidersHolder != null) {
            ask2RidersHolder.setTopics(list);
        }
    }

    @Override
    public void onTireAdapterStatusLoaded(TireAdapterStatusData data) {
        loadTimeObserver.finishRequest();
        // A failed response leaves unAdapter unchanged; only a successful one sets it either way.
        if (data != null && data.isSuccessful()) {
            String adapterResult = data.getAdapterResult();
            // Only the exact text UnAdapter counts as unfit. The host loses the recommend bar and
            // both recommend tags are hidden.
            if (!TextUtils.isEmpty(adapterResult)
                    && TextUtils.equals("UnAdapter", adapterResult)) {
                if (selectedHolder != null) {
                    selectedHolder.showUnAdapter();
                }

                if (tireInfoUi != null) {
                    tireInfoUi.tireUnAdapter(true);
                }
                unAdapter = true;
                if (fragmentCallBack != null) {
                    fragmentCallBack.onRecommendChanged(null, null, false);
                }

                if (recommendTireHolder != null) {
                    recommendTireHolder.hideContent();
                }

                llSameVehicle.setVisibility(View.GONE);
                llSameVehicleMs.setVisibility(View.GONE);
            } else {
                unAdapter = false;
            }
        }
    }

    @Override
    public void onTireCommentLoaded(TireCommentData tireBaseBean) {

    }

    @Override
    public void onTirePromotionLoaded(TirePromotionData promotionData) {

    }

    @Override
    public void onRecommendTireLoaded(RecommendTireData data) {

    }

    @Override
    public void onRequestFinished() {
        // Generic close for requests whose result has no other callback that finishes the slot.
        this.loadTimeObserver.finishRequest();
    }

    /**
     * Replaces any earlier instance. It is shown only if the activity is not finishing.
     */
    private void showIncompatibleDialog() {
        if (commonAlertDialog != null) {
            commonAlertDialog.dismiss();
            commonAlertDialog = null;
        }
        commonAlertDialog = new CommonAlertDialog.Builder(tireInfoUi).setType(2)
                .setContent("此轮胎可能与您的车型不适配")
                .setLeftText("点此适配")
                .setRightText("仍然购买")
                .setLeftTextColor("#ffdf3348")
                .setRightTextColor("#ff999999")
                .setOnRightConfirmListener((CommonAlertDialog.OnRightConfirmListener) dialog -> {
                    // The right button buys anyway and logs the choice with the product pid.
                    if (productDetail != null) {
                        trackElementClick("click", "tire_incompatible_popup", productDetail.getPid(), "仍然购买");
                    }
                    showPurchaseDialog();
                })
                .setOnLeftCancelListener((CommonAlertDialog.OnLeftCancelListener) dialog -> {
                    // The left button does nothing without a car. With one, it opens the tire type
                    // chooser under code 1, and the result goes through openTireUi.
                    if (priviRa != null) {
                        if (productDetail != null) {
                            trackElementClick("click", "tire_incompatible_popup", productDetail.getPid(), "点此适配");
                        }

                        Intent intent = new Intent(
                                tireInfoUi,
                                ChooseTyreTypeActivity.class);
                        intent.putExtra("car", priviRa);
                        intent.putExtra("intoType", "tire_ui");
                        startActivityForResult(intent, 1);
                        tireInfoUi.overridePendingTransition(
                                BaseActivity.ANIMATION_LEFT_IN,
                                BaseActivity.ANIMATION_LEFT_OUT);
                    }
                })
                .create();
        if (!Util.isActivityFinishing(tireInfoUi)) {
            commonAlertDialog.show();
        }
    }

    /**
     * Packs the current product state into a bundle and opens the purchase dialog. canBuy 0 or a
     * missing activity opens nothing.
     */
    private void showPurchaseDialog() {
        if (tireInfoUi == null) return;
        // 点击去购买的时候判断是否有货
        if (canBuy != 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tireDetail", productDetail);
            bundle.putInt("whereInto", whereInto);
            bundle.putInt("productNum", productNum);
            bundle.putSerializable("flashSale", flashSale);
            bundle.putInt("godCouponId", godCouponId);
            bundle.putString("activityId", activityId);
            bundle.putBoolean("threeForOne",
                    favorableHolder != null && favorableHolder.isThreeGetOneFree());
            bundle.putParcelable("discountInfo", discountInfo);
            bundle.putSerializable("stageData", huabeiStageData);
            // On the whereInto 1 path there is no selected holder, so the shop and install time
            // are null.
            bundle.putSerializable("shop", selectedHolder != null ? selectedHolder.getShop() : null);
            bundle.putSerializable("installTime", selectedHolder != null ? selectedHolder.getInstallTime() : null);
            bundle.putInt("selectedStage", selectedStage);
            bundle.putSerializable("deliveredPrice", deliveredPriceTab);
            bundle.putSerializable("ruleInfoData", preSaleHolder != null ? preSaleHolder.getRuleInfoData() : null);
            bundle.putSerializable("tireDeliveredPriceData", tireDeliveredPriceData);
            purchaseDialog = PurchaseDialogFragment.newInstance(bundle);
            purchaseDialog.setPurchaseWidgetClickListener(new PurchaseDialogFragment.PurchaseWidgetClickListener() {
                @Override
                public void onSelectChanged(boolean selected) {
                    // Not null-checked; the dialog is only reached through the selected holder's
                    // buy button or the incompatible dialog.
                    selectedHolder
                            .updatePurchaseInfo(productNum, null, selected);
                }

                @Override
                public void onSellPriceChanged(String productId) {
                    if (tireInfoUi != null) {
                        // The string passed in is forwarded to setSellPrce as the new sell price.
                        tireInfoUi.setSellPrce(productId);
                    }

                    // Stage info is recomputed from the current price text and count.
                    if (purchaseDialog != null && purchaseDialog.isAdded()) {
                        purchaseDialog
                                .refreshStageInfo(
                                        mTvSalePrice
                                                .getText()
                                                .toString()
                                                .trim()
                                        , productNum);
                    }
                }

                @Override
                public void onStageSelected(int stage, String[] info) {
                    if (Util.isActivityFinishing(tireInfoUi)) {
                        return;
                    }
                    // The stage is stored before the refresh, so a reopened dialog restores it
                    // through the bundle.
                    tireInfoUi.updateAntCheckLaterInfo(stage, info);
                    selectedStage = stage;
                    if (purchaseDialog != null && purchaseDialog.isAdded()) {
                        String antCheckLaterInfo = purchaseDialog.refreshStageInfo(mTvSalePrice.getText().toString().trim(),
                                productNum);
                        selectedHolder.updatePurchaseInfo(productNum, antCheckLaterInfo, true);
                    }
                }

                @Override
                // 展示预售规则弹窗
                public void onPreSaleRuleClick() {
                    // When the rule dialog closes, the same purchase dialog is shown again.
                    TireRuleInfoDialogFragment fragment = TireRuleInfoDialogFragment.newInstance(activityId, "preSale");
                    fragment.setRuleInfoWidgetClick(new TireRuleInfoDialogFragment.RuleInfoWidgetClick() {
                        @Override
                        public void onClose() {
                            if (purchaseDialog != null) {
                                purchaseDialog.show(tireInfoUi.getSupportFragmentManager());
                            }
                        }
                    });
                    fragment.show(tireInfoUi.getSupportFragmentManager());
                }

                @Override
                public void onProductNumChanged(int productNum) {
                    if (Util.isActivityFinishing(tireInfoUi)) {
                        return;
                    }
                    // The new count goes to the host, the field, the detail bean and the selected
                    // holder. Later dialogs, store requests and history entries use it.
                    tireInfoUi.updateProductNum(productNum);

                    TireInfoNewFragment.this.productNum = productNum;
                    if (productDetail != null) {
                        productDetail.setDisplayCount(productNum);
                    }

                    if (purchaseDialog != null && purchaseDialog.isAdded()) {
                        String antCheckLaterInfo = purchaseDialog.refreshStageInfo(mTvSalePrice.getText().toString().trim(),
                                TireInfoNewFragment.this.productNum);
                        selectedHolder
                                .updatePurchaseInfo(productNum, antCheckLaterInfo, true);
                    }
                }

                @Override
                public void onChooseStore(String productId) {
                    openServeStore(productId);
                }

                @Override
                public void onConfirmPurchase() {
                    // Both the host callback and the comment holder are required. Without either,
                    // confirmation does nothing, tracking included.
                    if (fragmentCallBack != null && allCommentHolder != null) {
                        trackPurchaseClick(getString(R.string.ensure_purchase));
                        SensorsTrackUtils.trackProductClick(productDetailParam,
                                getString(R.string.sensor_commit));
                        fragmentCallBack.onConfirmPurchase(allCommentHolder.getCommentData(),
                                allCommentHolder.getCommentTagData());
                    }
                }

            });
            // Shown on the activity's fragment manager, so it outlives this fragment's child
            // manager.
            purchaseDialog.show(tireInfoUi.getSupportFragmentManager());
        }
    }

    private void requestTireProductTag() {
        this.loadTimeObserver.startRequest();
        // The second argument is always 0 here.
        super.presenter.getTireProductTag(pid, 0);
    }

    /**
     * Applies the tag data: banner background, stock state, billboard, attribute hint, recommend
     * tag, promotion image and the tire-plus image. Each seckill twin is filled only while the
     * seckill layout is visible.
     */
    @Override
    public void onProductTagLoaded(ProductTagData data) {
        loadTimeObserver.finishRequest();
        // Stored even when the response failed, so the flash listener's image check sees the
        // latest value.
        productTagData = data;
        if (data != null && data.isSuccessful()) {
            mTireBanner.setTireBackgroundIconUrl(data.getNewTireBackgroundIcon());
            isOe = data.isOe();
            tireStockOut = data.isStockOut();
            // Stock state goes to the host only outside seckill and pre-sale. A stock-out status
            // of 2 is reported as not out of stock.
            if (flashSale == null || !flashSale.isSecKill() && !flashSale.isPreSale()) {
                if (fragmentCallBack != null) {
                    fragmentCallBack.onStockOutChanged(tireStockOut && productTagData.getStockOutStatus() != 2);
                }
            }
            extendInfo = data.getTireExtendInfo();
            // The billboard needs a ranking tag and the full entry mode; otherwise both billboard
            // rows are hidden.
            if (extendInfo != null
                    && !TextUtils.isEmpty(extendInfo.getRankingListTag())
                    && whereInto != 1) {
                tvTireBillboard.setText(extendInfo.getRankingListTag());
                rlTireBillboard.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(extendInfo.getRankingListTagRouter())) {
                        TireBillBoardDialogFragment
                                .newInstance(extendInfo.getRankingListTagRouter())
                                .show(tireInfoUi.getSupportFragmentManager());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                rlTireBillboard.setVisibility(View.VISIBLE);
                // A visible insurance row loses its top margin when the billboard sits above it.
                if (rlTireInsurance.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTireInsurance.getLayoutParams();
                    layoutParams.topMargin = 0;
                    rlTireInsurance.setLayoutParams(layoutParams);
                }
                // The ranking id from the tag data replaces the argument value and goes to the
                // tracker.
                rankListId = extendInfo.getRankListId();
                if (itemExposeTracker != null) {
                    itemExposeTracker.setRankListId(rankListId);
                    itemExposeTracker.setRankListTag(extendInfo.getRankingListTag());
                }
                if (mSecKillLayout.getVisibility() == View.VISIBLE) {
                    tvTireBillboardMs.setText(extendInfo.getRankingListTag());
                    rlTireBillboardMs.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(extendInfo.getRankingListTagRouter())) {
                            TireBillBoardDialogFragment
                                    .newInstance(extendInfo.getRankingListTagRouter())
                                    .show(tireInfoUi.getSupportFragmentManager());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    rlTireBillboardMs.setVisibility(View.VISIBLE);
                    if (rlTireInsuranceMs.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTireInsuranceMs.getLayoutParams();
                        layoutParams.topMargin = 0;
                        rlTireInsuranceMs.setLayoutParams(layoutParams);
                    }
                }
            } else {
                rlTireBillboard.setVisibility(View.GONE);
                rlTireBillboardMs.setVisibility(View.GONE);
            }

            // The attribute row is hidden while abTestModule is true. Only the normal row is
            // hidden in the else branch.
            if (!abTestModule && extendInfo != null && !StringUtil.isNullOrEmpty(extendInfo.getShowSlogan())) {
                tvAttributeHint.setText(extendInfo.getShowSlogan());
                rlAttributeGo.setVisibility(View.VISIBLE);
                if (mSecKillLayout.getVisibility() == View.VISIBLE) {
                    tvAttributeHintMs.setText(extendInfo.getShowSlogan());
                    rlAttributeGoMs.setVisibility(View.VISIBLE);
                }
            } else {
                rlAttributeGo.setVisibility(View.GONE);
            }

            // An unfit tire never shows the recommend tag, even when the extend info has one.
            if (!unAdapter && extendInfo != null && !TextUtils.isEmpty(extendInfo.getTireRecommendTag())) {
                tvProfitRecommend.setText(extendInfo.getTireRecommendTag());
                llSameVehicle.setVisibility(View.VISIBLE);
                if (mSecKillLayout.getVisibility() == View.VISIBLE) {
                    tvProfitRecommendMs.setText(extendInfo.getTireRecommendTag());
                    llSameVehicleMs.setVisibility(View.VISIBLE);
                }
            } else {
                llSameVehicle.setVisibility(View.GONE);
                llSameVehicleMs.setVisibility(View.GONE);
            }

            // Width from CGlobal.pageLoadCount at a 360 by 60 ratio. Example: 1080 gives a height
            // of 180.
            int giftWidth = CGlobal.pageLoadCount;
            int giftHeight = giftWidth * 60 / 360;
            String productDetailImage = data.getProductDetailImage();
            if (!TextUtils.isEmpty(productDetailImage)) {
                ImageLoaderUtil.getInstance(tireInfoUi)
                        .setSkipMemoryCache(true)
                        .loadBitmap(productDetailImage,
                                new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onResourceReady(Bitmap resource,
                                                                   Object model,
                                                                   Target<Bitmap> target,
                                                                   DataSource dataSource,
                                                                   boolean isFirstResource) {
                                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgDiscountGift
                                                .getLayoutParams();
                                        lp.height = giftHeight;
                                        imgDiscountGift.setLayoutParams(lp);
                                        imgDiscountGift.setImageBitmap(resource);
                                        llDiscountGift.setVisibility(View.VISIBLE);
                                        // Pre-sale always hides the image once it loads. With the
                                        // strengthen AB group in a flash sale, it shows only while
                                        // the price row is not hidden.
                                        if (flashSale != null && flashSale.isPreSale()) {
                                            llDiscountGift.setVisibility(View.GONE);
                                        }
                                        if (strengthenActivities && flashSale != null
                                                && flashSale.isFlashSale()) {
                                            llDiscountGift.setVisibility(!flashSaleHidePrice ? View.VISIBLE : View.GONE);
                                        }
                                        // Returning false lets Glide deliver the bitmap to its
                                        // target as well.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e,
                                                                Object model,
                                                                Target<Bitmap> target,
                                                                boolean isFirstResource) {
                                        llDiscountGift.setVisibility(View.GONE);
                                        return false;
                                    }
                                },
                                giftWidth,
                                giftHeight);
            } else {
                llDiscountGift.setVisibility(View.GONE);
            }

            if (extendInfo != null) {
                TireTrumpBean extendBean = extendInfo.getTireTrump();
                if (extendBean != null) {
                    String tireTrumpImgUrl = extendBean.getTireTrumpImgUrl();
                    if (!StringUtil.isNullOrEmpty(tireTrumpImgUrl)) {
                        if (exposeViews != null) {
                            // Both basic info blocks are re-keyed to include the tire-plus entry
                            // and re-inserted at their old indices, keeping the page order.
                            int position = exposeViews.indexOf(llBasicInfo);
                            int positionMs = exposeViews.indexOf(llBasicInfoMs);
                            exposeViews.remove(llBasicInfo);
                            exposeViews.remove(llBasicInfoMs);
                            String key = "价格&产品名称&轮+优选&产品卖点&广告语";
                            llBasicInfo.setTag(R.id.item_key, key);
                            llBasicInfoMs.setTag(R.id.item_key, key);
                            exposeViews.add(position, llBasicInfo);
                            exposeViews.add(positionMs, llBasicInfoMs);
                            if (itemExposeTracker != null) {
                                itemExposeTracker.setTirePlusVisible(true);
                                itemExposeTracker.resetExposeItems();
                                itemExposeTracker.checkExpose();
                            }
                        }

                        // Example: pageLoadCount 1080 minus 32 dp at density 3 (96 px) gives 984
                        // px wide and 210 px high.
                        int width = CGlobal.pageLoadCount - DensityUtils.dp2px(32.0f);
                        int height = width * 70 / 328;

                        ImageLoaderUtil.getInstance(tireInfoUi)
                                .setSkipMemoryCache(true)
                                .loadBitmap(tireTrumpImgUrl,
                                        new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e,
                                                                        Object model,
                                                                        Target<Bitmap> target,
                                                                        boolean isFirstResource) {
                                                imgTirePlus.setVisibility(View.GONE);
                                                imgTirePlusMs.setVisibility(View.GONE);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource,
                                                                           Object model,
                                                                           Target<Bitmap> target,
                                                                           DataSource dataSource,
                                                                           boolean isFirstResource) {
                                                // The image lands in the seckill copy when the
                                                // seckill layout is visible, otherwise in the normal
                                                // one.
                                                if (mSecKillLayout.getVisibility() == View.VISIBLE) {
                                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgTirePlusMs
                                                            .getLayoutParams();
                                                    lp.width = width;
                                                    lp.height = height;
                                                    imgTirePlusMs.setLayoutParams(lp);
                                                    imgTirePlusMs.setImageBitmap(resource);
                                                    imgTirePlusMs.setVisibility(View.VISIBLE);
                                                } else {
                                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgTirePlus
                                                            .getLayoutParams();
                                                    lp.width = width;
                                                    lp.height = height;
                                                    imgTirePlus.setLayoutParams(lp);
                                                    imgTirePlus.setImageBitmap(resource);
                                                    imgTirePlus.setVisibility(View.VISIBLE);
                                                }
                                                return false;
                                            }
                                        },
                                        width,
                                        height);
                    }
                }
            }
            // Both titles are rebuilt, since isOe may have changed.
            updateTitleClick();
            updateSecKillTitle();
        }
    }

    @Override
    public void onTireProductTagLoaded(TireProductTagData data, String from) {
        tireProductTagData = data;
        // Only the abTestModule layout uses this data. Otherwise the promotion holder is hidden
        // and the data is only stored, for updateSecKillLayout.
        if (abTestModule && tireProductTagData != null) {
            TireSalePointBean salePointBean = tireProductTagData.getTireSalePoint();
            if (salePointBean != null && salePointBean.getSalePoints() != null && !salePointBean.getSalePoints().isEmpty()) {
                // A fresh adapter, manager and background are built on every call. The seckill
                // list shares the adapter and drawable.
                LinearLayoutManager layoutManager = new LinearLayoutManager(super.context);
                rvSalePoint.setLayoutManager(layoutManager);
                salePointAdapter = new SalePointAdapter(super.context, R.layout.item_sale_point);
                salePointAdapter.setSalePoint(salePointBean);
                rvSalePoint.setAdapter(salePointAdapter);
                salePointAdapter.setData(salePointBean.getSalePoints());
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(DensityUtils.dp2px(4f));
                // Colors fall back to app resources when the server colors do not parse.
                gradientDrawable.setStroke(1, ColorUtil.parseColor(salePointBean.getBorderColor(), super.context.getResources().getColor(R.color.app_bg)));
                gradientDrawable.setColor(ColorUtil.parseColor(salePointBean.getBgColor(), super.context.getResources().getColor(R.color.light_gray_f5)));
                rvSalePoint.setBackground(gradientDrawable);
                rvSalePoint.setVisibility(View.VISIBLE);
                if (mSecKillLayout.getVisibility() == View.VISIBLE) {
                    LinearLayoutManager layoutManagerMs = new LinearLayoutManager(super.context);
                    rvSalePointMs.setLayoutManager(layoutManagerMs);
                    rvSalePointMs.setAdapter(salePointAdapter);
                    rvSalePointMs.setBackground(gradientDrawable);
                    rvSalePointMs.setVisibility(View.VISIBLE);
                }
            } else {
                rvSalePoint.setVisibility(View.GONE);
                rvSalePointMs.setVisibility(View.GONE);
            }
            // The promotion tag goes first, and only when both its name and value text are
            // present; the unity tags follow.
            List<UnityTagsBean> tags = new ArrayList<>();
            PromotionTag promotionTag = tireProductTagData.getPromotionTag();
            if (promotionTag != null) {
                TagNameInfoBean tagNameInfo = promotionTag.getTagNameInfo();
                TagNameInfoBean tagValueInfo = promotionTag.getTagValueInfo();
                if (tagNameInfo != null && !StringUtil.isNullOrEmpty(tagNameInfo.getContent()) && tagValueInfo != null
                        && !StringUtil.isNullOrEmpty(tagValueInfo.getContent())) {
                    UnityTagsBean tagsBean = new UnityTagsBean();
                    tagsBean.setTagType("promotionTag");
                    tagsBean.setTagNameInfo(tagNameInfo);
                    tagsBean.setTagValueInfo(tagValueInfo);
                    tags.add(tagsBean);
                }
            }
            List<UnityTagsBean> unityTags = tireProductTagData.getUnityTags();
            if (unityTags != null && !unityTags.isEmpty()) {
                tags.addAll(unityTags);
            }
            // With no tags the promotion holder is left as it is rather than hidden.
            if (promotionHolder != null && !tags.isEmpty()) {
                promotionHolder.setTags(tags);
                promotionHolder.setPromotionTag(promotionTag);
                promotionHolder.show();
            }
            return;
        }
        if (promotionHolder != null) {
            promotionHolder.hideContent();
        }
    }

    @Override
    public void onProductAdWordLoaded(ProductAdWordData data) {
        // The slot is closed before the success check, so failures still finish timing.
        this.loadTimeObserver.finishRequest();
        if (data != null && data.isSuccessful()) {
            ProductAdWordInfoBean adBean = data.getProductAdWordInfoBean();
            if (adBean != null) {
                String advertisement = adBean.getAdvertisement();
                String activityInfo = adBean.getActivityInfo();
                String activityUrl = adBean.getActivityUrl();
                if (!abTestModule && !TextUtils.isEmpty(advertisement)) {
                    tvTireInfoAdvertisement.setText(advertisement);
                    tvTireInfoAdvertisement.setVisibility(View.VISIBLE);
                } else {
                    tvTireInfoAdvertisement.setVisibility(View.GONE);
                }
                if (!abTestModule
                        && !TextUtils.isEmpty(activityInfo)
                        && whereInto != 1) {
                    tvTireInfoActivityInfo.setText(activityInfo);
                    tvTireInfoActivityInfo.setVisibility(View.VISIBLE);
                    tvTireInfoActivityInfo.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(activityUrl)) {
                            // http and https links open in the web view; any other non-empty value
                            // goes through the router.
                            if (activityUrl.startsWith("http://")
                                    || activityUrl.startsWith("https://")) {
                                tireInfoUi.startActivity(new Intent(tireInfoUi,
                                        AutomotiveProductsWebViewUI.class)
                                        .putExtra("Url", activityUrl));
                            } else {
                                RouterUtil.openWithIntent((Context) tireInfoUi, activityUrl, (IgetIntent) null);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    tvTireInfoActivityInfo.setVisibility(View.GONE);
                }
                // The seckill copies get the same text, click handling and gates.
                updateAdWords(adBean);
                // 防伪弹框信息
                if (antiFakeHolder != null) {
                    antiFakeHolder.setAdWordInfo(adBean);
                }
            } else {
                tvTireInfoAdvertisement.setVisibility(View.GONE);
                tvTireInfoActivityInfo.setVisibility(View.GONE);
                if (antiFakeHolder != null) {
                    antiFakeHolder.setAdWordInfo((ProductAdWordInfoBean) null);
                }
            }
        } else {
            if (antiFakeHolder != null) {
                antiFakeHolder.setAdWordInfo((ProductAdWordInfoBean) null);
            }
        }
    }

    /**
     * Switches the page to pre-sale. It hides the price row and promotion image, flags the holders
     * and the host, and fills the pre-sale block. It needs both the flash sale and the detail.
     */
    private void updatePreSale(FlashSaleBean flashSale) {
        if (flashSale == null || productDetail == null) {
            return;
        }

        if (!flashSale.isPreSale()) {
            rlPreSale.setVisibility(View.GONE);
            mLlTireInfoPriceRoot.setVisibility(View.VISIBLE);
        } else {
            rlPreSale.setVisibility(View.VISIBLE);
            // The basic info key gains the pre-sale entry, plus tire-plus when that image exists.
            if (exposeViews != null) {
                int position = exposeViews.indexOf(llBasicInfo);
                exposeViews.remove(llBasicInfo);
                String key = "预售活动&价格&产品名称&产品卖点&广告语";

                llBasicInfo.setTag(R.id.item_key, key);

                if (extendInfo != null) {
                    TireTrumpBean extendBean = extendInfo.getTireTrump();
                    if (extendBean != null) {
                        String tireTrumpImgUrl = extendBean.getTireTrumpImgUrl();
                        if (!StringUtil.isNullOrEmpty(tireTrumpImgUrl)) {
                            if (exposeViews != null) {
                                key = "预售活动&价格&产品名称&轮+优选&产品卖点&广告语";
                                llBasicInfo.setTag(R.id.item_key, key);
                            }
                        }
                    }
                }

                // Re-added only if the view was in the list.
                if (exposeViews != null && position != -1) {
                    exposeViews.add(position, llBasicInfo);
                }
                if (itemExposeTracker != null) {
                    itemExposeTracker.resetExposeItems();
                    itemExposeTracker.checkExpose();
                }
            }

            llDiscountGift.setVisibility(View.GONE);
            mLlTireInfoPriceRoot.setVisibility(View.GONE);
            if (preSaleHolder != null) {
                preSaleHolder.showPreSale();
            }
            if (favorableHolder != null) {
                favorableHolder.hideGifts(true);
            }
            if (promotionHolder != null) {
                promotionHolder.hideCoupons(true);
            }
            if (selectedHolder != null) {
                selectedHolder.setPreSale(true);
            }
            if (shopProgressHolder != null) {
                shopProgressHolder.setPreSale(true);
            }
            if (fragmentCallBack != null) {
                fragmentCallBack.onPreSale(flashSale);
            }

            if (productDetailParam != null) {
                productDetailParam.setPreSale(true);
            }

            // Falls back to the sale price when the marketing price is zero or less. Example:
            // marketing 0 and sale 480 pass "480.0".
            String marketPrice = productDetail.getMarketingPrice() > 0
                    ? String.valueOf(productDetail.getMarketingPrice())
                    : String.valueOf(productDetail.getSalePrice());

            rlPreSale.showData(
                    flashSale.getPrice(),
                    marketPrice,
                    flashSale.getEndTime(),
                    flashSale.getPromptText());
        }
    }

    private void updateProductInfo(String pid, String displayName,
                                   String imgUrl, String price) {
        if (tireInfoUi != null) {
            tireInfoUi.setProductInfo(pid, displayName, imgUrl, price);
        }
    }

    /**
     * The favorable holder always gets the list. The promotion holder gets it, and is shown, only
     * while abTestModule is true.
     */
    @Override
    public void onCouponListLoaded(CouponListResponseBean beanData) {
        loadTimeObserver.finishRequest();
        if (favorableHolder != null) {
            favorableHolder.setCouponList(beanData);
            trackGoodsDetail();
        }

        if (abTestModule) {
            if (promotionHolder != null) {
                promotionHolder.setCouponList(beanData);
                promotionHolder.show();
            }
        }
    }

    /**
     * Stores the coupon id. When the coupon price is below the sale price and there is no
     * activity, the large price shows the coupon price with the tag and market line. Example: sale
     * 500 and coupon 450 show 450 and a market line of 500. A failed response resets the id to 0.
     */
    @Override
    public void onGodCouponIdLoaded(GodCouponIdData beanDate) {
        this.loadTimeObserver.finishRequest();
        if (beanDate != null && beanDate.isSuccessful()) {
            godCouponId = beanDate.getGodCouponId();
            //记录大神券的id
            if (godCouponId > 0
                    && !marketPriceShown) {
                if (productDetail != null) {
                    if (recommendTireHolder != null) {
                        recommendTireHolder.setGodCouponId(godCouponId);
                    }
                    double godCouponPrice = productDetail.getGodCouponPrice();
                    double productPrice = productDetail.getSalePrice();
                    if (godCouponPrice > 0
                            && godCouponPrice < productPrice
                            && TextUtils.isEmpty(activityId)) {
                        tvPromotionTag.setVisibility(View.VISIBLE);
                        tvPromotionTag.setText(couponLabel);

                        mTvSalePrice.setText(StringUtil.getPriceSpan(
                                String.valueOf(godCouponPrice), 24, 14, "#DF3348"));
                        // The market line is filled only if nothing else has shown it yet.
                        if (mLlMarketPrice.getVisibility() == View.GONE) {

                            mLlMarketPrice.setVisibility(View.VISIBLE);
                            mTvMarketPrice.setText(StringUtil.getMarketPriceText(String.valueOf(productPrice)));
                        }
                        if (tireInfoUi != null) {
                            tireInfoUi.setSellPrce(mTvSalePrice.getText().toString().trim());
                        }
                    }
                }
            }
        } else {
            godCouponId = 0;
        }
        // Counts toward the tracking threshold even on failure.
        trackGoodsDetail();
    }

    @Override
    public void onTireGiftsLoaded(TireGiftsData data) {
        this.loadTimeObserver.finishRequest();
        if (data != null && data.isSuccessful()) {
            List<Gifts> giftList = data.getGiftList();
            if (giftList != null && !giftList.isEmpty()) {
                for (int i = 0; i < giftList.size(); i++) {
                    Gifts gift = giftList.get(i);
                    if (gift != null) {
                        String pid = gift.getPid();
                        String desc = gift.getGiftDescription();
                        if (!TextUtils.isEmpty(pid)) {
                            // Matches the insurance pid with or without a trailing bar. While
                            // abTestModule is true, the row is never filled.
                            if ((TextUtils.equals(insurancePid, pid)
                                    || TextUtils.equals(insurancePid + "|", pid))
                                    && !abTestModule
                                    && !TextUtils.isEmpty(desc)) {
                                // Kept so updateSecKillLayout can fill the seckill insurance row
                                // if the seckill layout appears later.
                                insuranceDesc = desc;
                                if (flashSale != null && flashSale.isSecKill()) {
                                    tvTireInsuranceMs.setText(desc);
                                    rlTireInsuranceMs.setVisibility(View.VISIBLE);
                                } else {
                                    tvTireInsurance.setText(desc);

                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTireInsurance.getLayoutParams();
                                    // The top margin is 0 under a visible billboard, otherwise 20
                                    // dp.
                                    if (rlTireBillboard.getVisibility() == View.VISIBLE) {
                                        layoutParams.topMargin = 0;
                                    } else {
                                        layoutParams.topMargin = DensityUtils.dp2px(20f);
                                    }
                                    rlTireInsurance.setLayoutParams(layoutParams);
                                    rlTireInsurance.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDiscountLoaded(Discount discount) {
        if (discount != null && discount.isSuccessful()) {
            discountInfo = discount.getDiscountInfo();
            if (favorableHolder != null) {
                favorableHolder.applyDiscountInfo(discountInfo);
                // The discount area is hidden while the flash-sale status is 3.
                favorableHolder.setDiscountContainerHidden(
                        flashSale != null && flashSale.getStatus() == 3);
            }
            if (promotionHolder != null) {
                promotionHolder.setDiscountVisible(discountInfo != null);
                promotionHolder.setDiscountContainerHidden(flashSale != null && flashSale.getStatus() == 3);
            }
            // Tags are rebuilt only when discount info exists, since only it adds the discount
            // tag.
            if (discountInfo != null) {
                refreshTagViews();
            }
        } else {
            if (favorableHolder != null) {
                favorableHolder.applyDiscountInfo((DiscountInfo) null);
            }
        }
        // Closed at the end, after the views are updated, on both branches.
        loadTimeObserver.finishRequest();
    }

    @Override
    public void onHuabeiStageLoaded(HuabeiStageData data) {
        this.loadTimeObserver.finishRequest();
        huabeiStageData = data;
    }

    @Override
    public void onDeliveredPriceTabLoaded(DeliveredPriceTabData data) {
        this.loadTimeObserver.finishRequest();
        // Missing data only hides the delivered price; the stored tab keeps any earlier value.
        if (data == null
                || data.getDeliveredPriceTab() == null) {
            tvDeliveredPrice.setVisibility(View.GONE);
            return;
        }

        deliveredPriceTab = data.getDeliveredPriceTab();
        String buyNum = deliveredPriceTab.getDeliveredPrice();
        String dateMonth = deliveredPriceTab.getDescription();
        // Both the price and the description must be non-empty for the row to show.
        if (TextUtils.isEmpty(buyNum) || TextUtils.isEmpty(dateMonth)) {
            tvDeliveredPrice.setVisibility(View.GONE);
            return;
        }

        tvDeliveredPrice.setPrice(4, buyNum, dateMonth);
        tvDeliveredPrice.setVisibility(View.VISIBLE);
        // The sale price moves into the market line and the large price is hidden, as in
        // setMarketPriceMode.
        if (productDetail != null) {
            mLlMarketPrice.setVisibility(View.VISIBLE);
            mTvMarketPrice.setText(StringUtil.getMarketPriceText(String.valueOf(productDetail.getSalePrice())));
            mTvSalePrice.setVisibility(View.GONE);
            tvRMB.setVisibility(View.GONE);
        }

        updateTitleClick();

        // With a delivered price tab the standalone tag row is hidden, as updateTitleClick now
        // puts the tags in the title.
        if (deliveredPriceTab != null) {
            llFragmentTireInfoTabs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTireDeliveredPriceLoaded(TireDeliveredPriceData data, String fromAction) {
        // Stored even when null, so refreshProductDetail and the purchase dialog use the latest
        // value.
        this.tireDeliveredPriceData = data;
        // Only a count above zero overrides the buy count.
        if (tireDeliveredPriceData != null
                && tireDeliveredPriceData.getNum() > 0) {
            productNum = tireDeliveredPriceData.getNum();
            if (tireInfoUi != null) {
                tireInfoUi.updateProductNum(productNum);
            }
            if (productDetail != null) {
                productDetail.setDisplayCount(productNum);
            }
        }
    }

    @Override
    public void onTireDefaultShopLoaded(TireDefaultShopData tireDefaultShopData, String paramsType) {
        // Applies a chosen default shop to the selected holder and, if it is open, the purchase
        // dialog.
        if (selectedHolder != null && tireDefaultShopData != null) {
            selectedHolder.setDefaultShop(tireDefaultShopData);
            if (purchaseDialog != null && purchaseDialog.isAdded()) {
                purchaseDialog.setDefaultShop(tireDefaultShopData);
            }
            selectedHolder.refreshShop();
            // This replaces the selected holder's listener. From here on its reports update the
            // dialog's install time instead of reaching onHolderLoaded.
            selectedHolder.setLoadFinishedListener(loaded -> {
                if (loaded) {
                    if (purchaseDialog != null && purchaseDialog.isAdded()) {
                        if (selectedHolder != null) {
                            purchaseDialog.setInstallTime(selectedHolder.getInstallTime());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRecommendConfigLoaded(TireRecommendConfigData data, String optFrom) {
        recommendConfig = data;
        if (recommendConfig != null) {
            if (fragmentCallBack != null) {
                fragmentCallBack.onUpperRecommendConfig(recommendConfig.isShowUpperRecommend());
                // Resent with the stored recommendation so the host updates its bar even if the
                // recommendation arrived first.
                this.fragmentCallBack.onRecommendChanged(forceRecommendTire,
                        recommendBuy,
                        recommendConfig != null
                                && recommendConfig.isShowRecommend()
                                && !unAdapter
                                && whereInto != 1);
            }
        }
    }

    private void requestDeliveredPrice(String promotionType) {
        // Opens no slot; onTireDeliveredPriceLoaded closes none either.
        super.presenter.getDeliveredPrice(pid, activityId, promotionType);
    }

    /**
     * Opens the store chooser under code 1123. Products is a one-entry JSON map from product and
     * variant to the buy count. Example: product A, variant B and count 4 give {"A|B":4}.
     */
    private void openServeStore(String pids) {
        Intent intent = new Intent(tireInfoUi, ServeStoreAZUI.class);
        intent.putExtra("ShowType", 1);
        intent.putExtra("SelectResult", true);
        intent.putExtra("serviceType", 1);
        intent.putExtra("car", priviRa);
        intent.putExtra("pids", pids);
        intent.putExtra("Products", "{\"" + productId + "|" + variantId + "\":" + productNum + "}");
        intent.putExtra("shopId", StringUtil.emptyIfNull(tireInfoUi.getShopId()));
        intent.putExtra("activityId", StringUtil.emptyIfNull(activityId));
        startActivityForResult(intent, 1123);
    }

    /**
     * Seckill twin of the ad word handling in onProductAdWordLoaded, with the same gates.
     */
    private void updateAdWords(ProductAdWordInfoBean adBean) {
        String advertisement = adBean.getAdvertisement();
        String activityInfo = adBean.getActivityInfo();
        String activityUrl = adBean.getActivityUrl();
        if (!abTestModule && !TextUtils.isEmpty(advertisement)) {
            tvTireInfoAdvertisementMs.setText(advertisement);
            tvTireInfoAdvertisementMs.setVisibility(View.VISIBLE);
        } else {
            tvTireInfoAdvertisementMs.setVisibility(View.GONE);
        }
        if (!abTestModule
                && !TextUtils.isEmpty(activityInfo)
                && whereInto != 1) {
            tvTireInfoActivityInfoMs.setText(activityInfo);
            tvTireInfoActivityInfoMs.setVisibility(View.VISIBLE);
            tvTireInfoActivityInfoMs.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(activityUrl)) {
                    if (activityUrl.startsWith("http://")
                            || activityUrl.startsWith("https://")) {
                        tireInfoUi.startActivity(new Intent(tireInfoUi,
                                AutomotiveProductsWebViewUI.class)
                                .putExtra("Url", activityUrl));
                    } else {
                        RouterUtil.openWithIntent((Context) tireInfoUi, activityUrl, (IgetIntent) null);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            tvTireInfoActivityInfoMs.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the normal header and the seckill header, fills the seckill price and
     * countdown, and copies the side rows into their seckill twins. Called after
     * refreshProductDetail, so productDetail is set.
     */
    private void updateSecKillLayout(FlashSaleBean flashSaleBean, String memberPlusPrice) {
        if (flashSaleBean == null) {
            return;
        }
        if (!flashSaleBean.isSecKill()) {
            // Outside seckill, a running seckill timer is cancelled and the billboard twin is
            // hidden.
            if (mSecKillLayout.isShown() &&
                    mSecKillLayout.getTimer() != null) {
                // 秒杀区域不显示，停止计时器
                mSecKillLayout.getTimer().cancel();
            }
            llHeaderRoot.setVisibility(View.VISIBLE);
            llSecondKillRoot.setVisibility(View.GONE);
            rlTireBillboardMs.setVisibility(View.GONE);
        } else {
            llHeaderRoot.setVisibility(View.GONE);
            llSecondKillRoot.setVisibility(View.VISIBLE);
            mSecKillLayout.setVisibility(View.VISIBLE);
            // Uses the insurance text stored by onTireGiftsLoaded, if that result came first.
            if (!TextUtils.isEmpty(insuranceDesc)) {
                tvTireInsuranceMs.setText(insuranceDesc);
                rlTireInsuranceMs.setVisibility(View.VISIBLE);
            }

            String marketPrice = productDetail.getMarketingPrice() > 0
                    ? String.valueOf(productDetail.getMarketingPrice())
                    : String.valueOf(productDetail.getSalePrice());
            mSecKillLayout.setPrice(flashSaleBean.getPrice(),
                    marketPrice,
                    memberPlusPrice);
            int status = flashSaleBean.getStatus();
            long nowTime = flashSaleBean.getSystemTime();// 系统当前时间
            long startTime = flashSaleBean.getStartDateTime();
            long endTime = flashSaleBean.getEndTime();
            // Statuses 1 and 2 set the start time, 3 sets the end time and sale text, and 4 and 5
            // set the ended state.
            switch (status) {
                case 1:
                case 2:
                    mSecKillLayout.setStartTime(startTime);
                    break;
                case 3:
                    int totalSaleNum = flashSaleBean.getSaleOutQuantity();// 已售数量
                    int promotionNum = flashSaleBean.getTotalQuantity();// 活动总数量
                    // Example: 30 sold of 120 gives round(25.0), or 25 percent; 120 of 100 caps at
                    // 100 percent. With a total of zero, the text keeps the plain buyer count.
                    String saleText = "已有" + totalSaleNum + "人购买";
                    if (promotionNum > 0 && totalSaleNum >= 0) {
                        if (totalSaleNum >= promotionNum) {
                            saleText = "已售100%";
                        } else {
                            // 卖出的百分比
                            saleText = "已售" + Math.round(totalSaleNum * 100.0f / promotionNum) + "%";
                        }
                    }

                    // 秒杀结束后重新获取活动数据
                    mSecKillLayout.setEndTimeAndSaleNum(
                            endTime,
                            nowTime,
                            this::requestFlashSaleData,
                            saleText);
                    break;
                case 4:
                case 5:
                    mSecKillLayout.setSeckillEnd();
                    break;
                default:
                    break;
            }
            updateSecKillTitle();
            if (favorableHolder != null) {
                favorableHolder.setDiscountContainerHidden(flashSaleBean.getStatus() == 3);
            }
            if (promotionHolder != null) {
                promotionHolder.setDiscountContainerHidden(flashSaleBean.getStatus() == 3);
            }
            if (fragmentCallBack != null) {
                fragmentCallBack.onSecKill(flashSaleBean);
            }

            if (extendInfo != null
                    && !TextUtils.isEmpty(extendInfo.getRankingListTag())
                    && whereInto != 1) {
                tvTireBillboardMs.setText(extendInfo.getRankingListTag());
                rlTireBillboardMs.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(extendInfo.getRankingListTagRouter())) {
                        TireBillBoardDialogFragment
                                .newInstance(extendInfo.getRankingListTagRouter())
                                .show(tireInfoUi.getSupportFragmentManager());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                rlTireBillboardMs.setVisibility(View.VISIBLE);
                if (rlTireInsuranceMs.getVisibility() == View.VISIBLE) {

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTireInsuranceMs.getLayoutParams();
                    layoutParams.topMargin = 0;
                    rlTireInsuranceMs.setLayoutParams(layoutParams);
                }

                // The recommend tag twin is set only inside the billboard branch, so it needs a
                // ranking tag too.
                if (!unAdapter
                        && !TextUtils.isEmpty(extendInfo.getTireRecommendTag())) {
                    tvProfitRecommendMs.setText(extendInfo.getTireRecommendTag());
                    llSameVehicleMs.setVisibility(View.VISIBLE);
                }
            }

            if (!abTestModule && extendInfo != null && !StringUtil.isNullOrEmpty(extendInfo.getShowSlogan())) {
                tvAttributeHintMs.setText(extendInfo.getShowSlogan());
                rlAttributeGoMs.setVisibility(View.VISIBLE);
            } else {
                rlAttributeGoMs.setVisibility(View.GONE);
            }

            if (extendInfo != null) {
                TireTrumpBean extendBean = extendInfo.getTireTrump();
                if (extendBean != null) {
                    String tireTrumpImgUrl = extendBean.getTireTrumpImgUrl();
                    if (!StringUtil.isNullOrEmpty(tireTrumpImgUrl)) {
                        if (exposeViews != null) {
                            int position = exposeViews.indexOf(llBasicInfo);
                            int positionMs = exposeViews.indexOf(llBasicInfoMs);
                            exposeViews.remove(llBasicInfo);
                            exposeViews.remove(llBasicInfoMs);
                            String key = "价格&产品名称&轮+优选&产品卖点&广告语";
                            llBasicInfo.setTag(R.id.item_key, key);
                            llBasicInfoMs.setTag(R.id.item_key, key);
                            exposeViews.add(position, llBasicInfo);
                            exposeViews.add(positionMs, llBasicInfoMs);
                            if (itemExposeTracker != null) {
                                itemExposeTracker.resetExposeItems();
                                itemExposeTracker.checkExpose();
                            }
                        }

                        int width = CGlobal.pageLoadCount - DensityUtils.dp2px(32.0f);
                        int height = (width * 70) / 328;

                        ImageLoaderUtil.getInstance(tireInfoUi)
                                .setSkipMemoryCache(true)
                                .loadBitmap(tireTrumpImgUrl,
                                        new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e,
                                                                        Object model,
                                                                        Target<Bitmap> target,
                                                                        boolean isFirstResource) {
                                                imgTirePlusMs.setVisibility(View.GONE);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource,
                                                                           Object model,
                                                                           Target<Bitmap> target,
                                                                           DataSource dataSource,
                                                                           boolean isFirstResource) {
                                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgTirePlusMs
                                                        .getLayoutParams();
                                                lp.width = width;
                                                lp.height = height;
                                                imgTirePlusMs.setLayoutParams(lp);
                                                imgTirePlusMs.setImageBitmap(resource);
                                                imgTirePlusMs.setVisibility(View.VISIBLE);
                                                return false;
                                            }
                                        },
                                        width,
                                        height);

                    } else {
                        imgTirePlus.setVisibility(View.GONE);
                    }
                }
            }

            // Uses the product tag data if it arrived first. A fresh adapter is built and the
            // normal list's adapter is untouched.
            if (tireProductTagData != null) {
                TireSalePointBean salePointBean = tireProductTagData.getTireSalePoint();
                if (salePointBean != null && salePointBean.getSalePoints() != null && !salePointBean.getSalePoints().isEmpty()) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(super.context);
                    rvSalePointMs.setLayoutManager(layoutManager);
                    salePointAdapter = new SalePointAdapter(super.context, R.layout.item_sale_point);
                    salePointAdapter.setSalePoint(salePointBean);
                    rvSalePointMs.setAdapter(salePointAdapter);
                    salePointAdapter.setData(salePointBean.getSalePoints());
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadius(DensityUtils.dp2px(4f));
                    gradientDrawable.setStroke(1, ColorUtil.parseColor(salePointBean.getBorderColor(), super.context.getResources().getColor(R.color.app_bg)));
                    gradientDrawable.setColor(ColorUtil.parseColor(salePointBean.getBgColor(), super.context.getResources().getColor(R.color.light_gray_f5)));
                    rvSalePointMs.setBackground(gradientDrawable);
                    rvSalePointMs.setVisibility(View.VISIBLE);
                } else {
                    rvSalePointMs.setVisibility(View.GONE);
                }

            }

            if (itemExposeTracker != null) {
                itemExposeTracker.setSecKillVisible(true);
            }
        }
    }

    /**
     * A null bean clears activityId and stops there. Otherwise it sets coupon flags, market price,
     * tags, coupon entries, canBuy and the sale price, then shows or hides the flash block.
     */
    private void applyFlashSale(FlashSaleBean flashSale) {

        if (flashSale == null) {
            activityId = null;
            trackGoodsDetail();
            return;
        }
        noAvailableCoupons = flashSale.isNoAvailableCoupons();
        if (!MyCenterUtil.isEmpty(flashSale.getActivityID())) {
            if (productDetail != null && productDetail.getMarketingPrice() > 0) {
                // The market line appears only when the activity price is below a positive
                // marketing price.
                if (StringUtil.parseDouble(flashSale.getPrice()) < productDetail.getMarketingPrice()) {
                    mLlMarketPrice.setVisibility(View.VISIBLE);
                    mTvMarketPrice.setText(StringUtil.getMarketPriceText(String.valueOf(productDetail.getMarketingPrice())));
                }
            }
        }

        refreshTagViews();
        if (favorableHolder != null) {
            if (whereInto == 1) {
                favorableHolder.updateGiftsEntry(false);
            } else {
                // Here the entries need both canUseCoupon and noAvailableCoupons, unlike
                // refreshProductDetail, which uses canUseCoupon alone.
                favorableHolder.updateGiftsEntry(canUseCoupon && noAvailableCoupons);
            }
        }
        if (promotionHolder != null) {
            if (whereInto == 1) {
                promotionHolder.updateCouponEntry(false);
            } else {
                promotionHolder.updateCouponEntry(canUseCoupon && noAvailableCoupons);
            }
        }

        if (flashSale.getMaxQuantity() == 0 && flashSale.getTotalQuantity() == 0) {
            canBuy = -1;
        }
        canBuy = flashSale.getCanBuy();
        // A value of zero or below, other than -1, shows the link to buy at the original price,
        // except during pre-sale.
        if (canBuy <= 0 && canBuy != -1 && !flashSale.isPreSale()) {
            tireInfoUi.showTvJumpToOriginalPrice(flashSale.getBuyOriginText());
        }
        // The activity price replaces the sale price in the view and in productDetail.
        updateSecKillPrice(flashSale);
        trackGoodsDetail();
        // The flash block needs the strengthen AB group and a flash-sale bean; every other case
        // hides it.
        if (strengthenActivities
                && productDetail != null
                && flashSale.isFlashSale()) {
            String marketPrice = productDetail.getMarketingPrice() > 0
                    ? String.valueOf(productDetail.getMarketingPrice())
                    : String.valueOf(productDetail.getSalePrice());

            rlFlashSale.showData(
                    flashSale.getPrice(),
                    marketPrice,
                    flashSale.getStartDateTime(),
                    flashSale.getEndTime(),
                    flashSale.getSystemTime(),
                    flashSale.getTotalQuantity(),
                    flashSale.getCanBuy(),
                    this::requestFlashSaleData);
        } else {
            rlFlashSale.setVisibility(View.GONE);
        }
    }

    /**
     * 以活动价更新售价
     */
    private void updateSecKillPrice(FlashSaleBean flashSale) {
        // productDetail's sale price is overwritten too, so later reads of getSalePrice in
        // tracking and the purchase dialog see the activity price.
        mTvSalePrice.setText(StringUtil.getPriceSpan(String.valueOf(flashSale.getPrice()), 24, 14, "#DF3348"));
        tvPromotionTag.setVisibility(View.GONE);
        if (productDetail != null) {
            productDetail.setSalePrice(StringUtil.parseDouble(flashSale.getPrice()));
        }
        if (tireInfoUi != null) {
            tireInfoUi.setSellPrce(mTvSalePrice.getText().toString().trim());
        }
    }

    /**
     * 更新标签
     */
    private void refreshTagViews() {
        // Rebuilds the tag row from scratch: limited-time, coupon-unusable and discount tags, in
        // that order. The coupon test is (flash sale and not noAvailableCoupons) or not
        // canUseCoupon. Example: no flash sale and canUseCoupon false add the tag; a flash sale
        // with noAvailableCoupons true and canUseCoupon true do not.
        boolean hasLimitedActivity = timeLimitedBuy != 0 && flashSale != null;
        String activityId = hasLimitedActivity ? "限时抢购" : "";
        String couponId = (flashSale != null && !noAvailableCoupons || !canUseCoupon) ? "不可用券" : "";
        String discountId = "";
        // The discount tag appears only outside activities. A default tag or an empty name falls
        // back to the discount character.
        if (discountInfo != null && TextUtils.isEmpty(this.activityId)) {
            DiscountActivityInfo activityInfo = discountInfo.getActivityInfo();
            if (activityInfo != null) {
                discountId = activityInfo.getTagName();
                if (activityInfo.isDefaultTag() || TextUtils.isEmpty(discountId)) {
                    discountId = "折";
                }
            }
        }

        // Cleared first, so repeated calls never stack duplicate tags.
        llFragmentTireInfoTabs.removeAllViews();

        // One params object is shared by all three tags, giving each a 6 dp right margin.
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(0, 0, DensityUtil.dp2px(6f), 0);

        if (!TextUtils.isEmpty(activityId)) {
            TextView txtLimitedActivity = new TextView(tireInfoUi);
            txtLimitedActivity.setText(activityId);
            txtLimitedActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            txtLimitedActivity.setBackground(super.context.getResources().getDrawable(R.drawable.tag_tire_bg));
            txtLimitedActivity.setTextColor(Color.parseColor("#DF3348"));
            txtLimitedActivity.setLayoutParams(tagParams);
            txtLimitedActivity.setPadding(DensityUtil.dp2px(4f),
                    DensityUtil.dp2px(1f),
                    DensityUtil.dp2px(4f),
                    DensityUtil.dp2px(1f));
            llFragmentTireInfoTabs.addView(txtLimitedActivity);
        }

        if (!TextUtils.isEmpty(couponId)) {
            TextView txtLimitedActivity = new TextView(tireInfoUi);
            txtLimitedActivity.setText(couponId);
            txtLimitedActivity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            txtLimitedActivity.setBackground(super.context.getResources().getDrawable(R.drawable.tag_tire_bg));
            txtLimitedActivity.setTextColor(Color.parseColor("#DF3348"));
            txtLimitedActivity.setLayoutParams(tagParams);
            txtLimitedActivity.setPadding(DensityUtil.dp2px(4f),
                    DensityUtil.dp2px(1f),
                    DensityUtil.dp2px(4f),
                    DensityUtil.dp2px(1f));
            llFragmentTireInfoTabs.addView(txtLimitedActivity);
        }

        if (!TextUtils.isEmpty(discountId)) {
            TextView discount = new TextView(tireInfoUi);
            discount.setText(discountId);
            discount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            discount.setBackground(super.context.getResources().getDrawable(R.drawable.tag_tire_bg));
            discount.setTextColor(Color.parseColor("#DF3348"));
            discount.setLayoutParams(tagParams);
            discount.setPadding(DensityUtil.dp2px(3.5f),
                    DensityUtil.dp2px(1f),
                    DensityUtil.dp2px(3.5f),
                    DensityUtil.dp2px(1f));
            llFragmentTireInfoTabs.addView(discount);
        }

    }

    /**
     * 更新详情标题及点击事件
     */
    private void updateTitleClick() {
        // The network detail's name wins over the initial one. An empty title leaves the view and
        // its click handler unchanged.
        String title = "";
        if (initialProductDetail != null) {
            title = initialProductDetail.getDisplayName();
        }
        if (productDetail != null) {
            title = productDetail.getDisplayName();
        }
        String isAdaptation = isOe ? " 您爱车的原配胎" : "";
        if (!TextUtils.isEmpty(title)) {
            String timeLimited = "";
            String notAvailableCoupon = "";
            // The limited-time and coupon-unusable tags join the title only while a delivered
            // price tab exists; the original-fitment tag does not need one.
            if (deliveredPriceTab != null) {
                boolean hasLimitedActivity = timeLimitedBuy != 0 && flashSale != null;
                timeLimited = hasLimitedActivity ? "限时抢购" : "";
                notAvailableCoupon = (flashSale != null && !noAvailableCoupons || !canUseCoupon) ? "不可用券" : "";
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(isAdaptation)) {
                appendTagSpan(builder, " 您爱车的原配胎 ");
            }
            if (!TextUtils.isEmpty(timeLimited)) {
                appendTagSpan(builder, " 限时抢购 ");
            }
            if (!TextUtils.isEmpty(notAvailableCoupon)) {
                appendTagSpan(builder, " 不可用券 ");
            }

            tvTireTitle.setText(builder);

            // Title clicks switch the host to position 1 with a full title bar.
            tvTireTitle.setOnClickListener(view -> {
                trackGoodsClick("标题");
                tireInfoUi.setTitleBarStyle(1f);
                SensorCommonEventUtil
                        .showElementWithReason("tireDetail_detail_module", "click");
                tireInfoUi.setCurrentPosition(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    private void initStrengthenAbTest() {
        if (!TextUtils.isEmpty("strengthenactivitiestire")) {
            /*业务ab test*/
            AB.getInstance(super.context).requestGroup("strengthenactivitiestire", new ABTest() {
                @Override
                public void onGroupResult(String group, int flag) {
                    // A flag of -100 leaves the current value. Only 1 turns the group on; any
                    // other value turns it off.
                    if (flag != -100) {
                        strengthenActivities = flag == 1;
                    }
                }
            });
        }
    }

    private void initDetailAbTest() {
        if (!TextUtils.isEmpty("tiredetailmodule")) {
            /* 业务ab test*/
            AB.getInstance(super.context).requestGroup("tiredetailmodule", new ABTest() {
                @Override
                public void onGroupResult(String group, int flag) {
                    // A flag of -100 leaves the current value. Only 1 turns the module layout on;
                    // any other value turns it off.
                    if (flag != -100) {
                        abTestModule = flag == 1;
                    }
                }
            });
        }
    }

    private void requestBaseInfo() {
        // Without a car, no base info is requested and no slot is opened.
        if (priviRa != null) {
            loadTimeObserver.startRequest();
            super.presenter.getBaseInfo(vehicleId, specialPeltaVik, peltaVik, pid, tid);
        }
    }

    private void requestProductDetails() {
        loadTimeObserver.startRequest();
        super.presenter.getProductDetails(pid, vehicleId, specialPeltaVik, peltaVik, activityId, rankListId);

        // With the module layout and a known size, a second detail request follows, carrying tid.
        if (abTestModule && !TextUtils.isEmpty(peltaVik)) {
            super.presenter.getProductDetails(pid, vehicleId, specialPeltaVik, peltaVik, activityId, tid, rankListId);
        }
    }

    private void requestAdWords() {
        loadTimeObserver.startRequest();
        super.presenter.getAdWords(pid, "1");
    }

    private void requestGoodsInfo() {
        loadTimeObserver.startRequest();
        super.presenter.getGoodsInfo(pid);
    }

    @SuppressLint("AutoDispose")
    private void jumpToTireList(PriviRaDetailModel finalCar,
                                Intent intent) {
        // Saves the car and opens the tire list, then finishes the activity. Logged-out users get
        // a 200 ms timer and a local save; logged-in users get a server save and continue only on
        // success.
        if (finalCar == null) return;
        if (!UserUtil.getInstance().isLogin(tireInfoUi)) {
            // 未登录时延迟200ms后跳转
            Observable
                    .timer(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable unClickFilter) {

                        }

                        @Override
                        public void onNext(Long localTime) {

                        }

                        @Override
                        public void onError(Throwable unClickFilter) {

                        }

                        @Override
                        public void onComplete() {
                            JaldaTiaDataUtil.saveCar(finalCar, false);
                            Router.fromUrl(FilterRouterAtivityEnums.tireList.getFormat())
                                    .withExtras(intent.getExtras())
                                    .open(tireInfoUi);

                            tireInfoUi.finish();
                        }
                    });
            return;
        }
        // A failed save, or a response that is not successful, leaves the user on this page.
        new JaldaTiaDataDao(tireInfoUi).saveVehicleOrUpdate(
                finalCar, false,
                new Iresponse() {
                    @Override
                    public void getRes(Response parser) {
                        if (parser != null) {
                            if (parser.isSuccessful()) {
                                JaldaTiaDataUtil.saveCar(finalCar, true);
                                Router.fromUrl(FilterRouterAtivityEnums.tireList.getFormat())
                                        .withExtras(intent.getExtras())
                                        .open(tireInfoUi);

                                tireInfoUi.finish();
                            }
                        }
                    }

                    @Override
                    public void error() {
                        // 保存爱车信息失败
                    }
                });

    }

    /**
     * Strips a label prefix from the size. Example: "轮胎规格: 205/55R16" becomes "205/55R16" and is
     * written back into the bean. Null or empty sizes are ignored.
     */
    private void openTireUi(PeltaVik size, PriviRaDetailModel carModel) {
        if (size == null) return;
        String carTypeSize = size.getSize();
        if (TextUtils.isEmpty(carTypeSize)) {
            return;
        }
        if (carTypeSize.contains("轮胎规格:")) {
            carTypeSize = carTypeSize.split(":")[1].trim();
            size.setSize(carTypeSize);
        }
        // The two placeholder values go to the size chooser instead of the tire list.
        if (carTypeSize.equals("自选规格")
                || carTypeSize.equals("找不到该车辆轮胎规格")) {
            gotoChooseTireScale();
        } else {
            // The size is saved to the car before the intent is built, so the tire list opens with
            // the saved car.
            savePeltaVik(size, carModel);
            Intent intent = new Intent(tireInfoUi, TireUI.class);
            intent.putExtra("car", carModel);
            intent.putExtra("carType", StringUtil.getCarDisplayName(carModel));
            intent.putExtra("carTypeSize", size.getSize());
            intent.putExtra("carSize", size);
            intent.putExtra("ProductID", productId);

            jumpToTireList(carModel, intent);
        }
    }

    /**
     * Uses the default car, not the chosen one.
     */
    private void gotoChooseTireScale() {
        Intent intent = new Intent(tireInfoUi,
                ChooseTireScaleActivity.class);
        intent.putExtra("car", ModelsManager.getInstance().getDefaultCar());
        intent.putExtra("intoType", "tire_ui");
        startActivity(intent);
        tireInfoUi.overridePendingTransition(
                BaseActivity.ANIMATION_LEFT_IN,
                BaseActivity.ANIMATION_LEFT_OUT);
    }

    /**
     * Dispatches results by request code. Code 1123 requests a default shop, 1008 and
     * requestCodeComment update comments, 10002 and requestCodeChooseTyre apply a car, 1 opens the
     * tire list, 5281 scrolls the banner, 9292 opens the comment tab, and requestCodeLogin reloads
     * the car.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1123) {
            // 服务门店选择,从服务门店返回的
            if (resultCode == 110) {
                if (data != null) {
                    Shop shop = (Shop) data.getSerializableExtra("shop");
                    if (shop == null)
                        return;
                    TireShopReq reqBody = new TireShopReq();
                    reqBody.setPid(pid);
                    if (!StringUtil.isNullOrEmpty(shop.getShopId())) {
                        // The shop id must be an integer string, or parseInt throws.
                        reqBody.setShopId(Integer.parseInt(shop.getShopId()));
                    }
                    reqBody.setActivityId(activityId);
                    reqBody.setQuantity(productNum);
                    // The price comes from the price view text.
                    reqBody.setPrice(StringUtil.parseDouble(mTvSalePrice.getText().toString().trim()));
                    reqBody.setDesignated(true);
                    super.presenter.getDefaultShop(reqBody);
                }
            }
        } else if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Comments comment = (Comments) data.getSerializableExtra("Comment");
                    if (comment != null) {
                        if (allCommentHolder != null) {
                            allCommentHolder.updateComment(comment);
                        }
                    }
                }
            }
        } else if (requestCodeComment == requestCode) {
            if (resultCode == 1000) {
                if (allCommentHolder != null) {
                    allCommentHolder.refreshComments();
                }
            }
        } else if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                // 添加爱车后继续选择轮胎规格
                if (data != null && data.getExtras() != null) {
                    // The returned car replaces priviRa before the holder checks.
                    priviRa = (PriviRaDetailModel) data.getSerializableExtra("car");
                    if (priviRa != null && selectedHolder != null) {
                        selectedHolder.setCar(priviRa);
                        selectedHolder.refreshCar(priviRa);

                        // loadPriviRa keeps the new car and takes its size and tid; fields that
                        // already hold a value keep it.
                        loadPriviRa();
                        requestBaseInfo();

                        Intent intent = new Intent(tireInfoUi, ChooseTyreTypeActivity.class);
                        intent.putExtra("car", priviRa);
                        intent.putExtra("intoType", "tire_detail");
                        startActivityForResult(intent, requestCodeChooseTyre);
                        tireInfoUi.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN,
                                BaseActivity.ANIMATION_LEFT_OUT);
                    }
                }
            }
        } else if (requestCode == requestCodeChooseTyre) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    priviRa = (PriviRaDetailModel) data.getSerializableExtra("car");
                    PeltaVik size = (PeltaVik) data.getSerializableExtra("carSize");
                    // A missing or empty size ends here, after priviRa was already replaced.
                    if (size == null) return;
                    String carTypeSize = size.getSize();
                    if (TextUtils.isEmpty(carTypeSize)) {
                        return;
                    }
                    if (priviRa != null && selectedHolder != null) {
                        selectedHolder.setCar(priviRa);
                        selectedHolder.refreshCar(priviRa);

                        loadPriviRa();
                        requestBaseInfo();
                    }
                }
            }
        } else if (1 == requestCode) {
            // 选择爱车成功
            if (resultCode == Activity.RESULT_OK) {
                PriviRaDetailModel finalCar = (PriviRaDetailModel) data.getSerializableExtra("car");
                if (finalCar == null) return;
                String carTypeSize = data.getStringExtra("carTypeSize");
                if (TextUtils.isEmpty(carTypeSize)) {
                    return;
                }
                // A car with a special single size marks the new size as special, which
                // savePeltaVik then honors.
                PeltaVik size = new PeltaVik();
                if (!TextUtils.isEmpty(finalCar.getSpecialPeltaVikForSingle())) {
                    size.setSpecial(true);
                }
                size.setSize(carTypeSize);

                openTireUi(size, finalCar);
            }
        } else if (requestCode == 5281) {
            if (data != null) {
                // -1 means no position came back.
                int itemPosition = data.getIntExtra("position", -1);
                if (itemPosition != -1 && mTireBanner != null) {
                    scrollBannerTo(itemPosition);
                }
            }
        } else if (requestCode == 9292) {
            if (resultCode == Activity.RESULT_OK) {
                // Returns early when the activity is gone or finishing.
                if (Util.isActivityFinishing(tireInfoUi) || tireInfoUi == null || tireInfoUi.isFinishing()) return;
                TireCommentFragment tireCommentFragment = (TireCommentFragment) tireInfoUi.getFragment(2);
                if (tireCommentFragment != null) {
                    // The comment fragment at host index 2 switches to its item 3.
                    tireCommentFragment.setCurrentItem(3);
                }
                tireInfoUi.setCurrentPosition(2);
                tireInfoUi.setAddPV(false);
            }
        } else if (requestCode == requestCodeLogin && resultCode == 1000) {
            loadPriviRa();
            requestBaseInfo();
            if (priviRa != null && selectedHolder != null) {
                selectedHolder.setCar(priviRa);
                selectedHolder.refreshCar(priviRa);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a TireInfoUI, or the cast throws.
        tireInfoUi = (TireInfoUI) context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the banner is re-measured and rebuilt from the current
        // detail. The background icon is set again if one is known.
        if (productDetail != null
                && productDetail.getImage() != null
                && productDetail.getImage().getImageUrlList() != null) {
            List<String> productImagesUrl = productDetail.getImage().getImageUrlList();

            tireBannerFrameLayout.resetMinimumHeight();
            mTireBanner.resetLayoutParams();
            setBannerImages(productImagesUrl);
        }
        if (productTagData != null) {
            String tireBackgroundIconUrl = productTagData.getNewTireBackgroundIcon();
            if (!TextUtils.isEmpty(tireBackgroundIconUrl)) {
                mTireBanner.setTireBackgroundIconUrl(tireBackgroundIconUrl);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds first, then dismisses any showing recommend dialog.
        unbinder.unbind();
        if (recommendImageDialog != null && recommendImageDialog.isShowing()) {
            recommendImageDialog.dismiss();
        }
    }

    /**
     * Jumps without animation. Nothing happens when the banner or its pager is missing.
     */
    public void scrollBannerTo(int position) {
        if (mTireBanner != null) {
            ViewPager viewPager = mTireBanner.getViewPager();
            if (viewPager != null) {
                viewPager.setCurrentItem(position, false);
            }
        }
    }

    /**
     * Seckill only. Builds the bold title with tags for the seckill block.
     */
    private void updateSecKillTitle() {
        if (flashSale == null || !flashSale.isSecKill()) {
            return;
        }
        boolean isAdaptation = isOe;
        String timeLimited;
        String notAvailableCoupon;
        boolean hasLimitedActivity =
                timeLimitedBuy != 0 && flashSale != null;
        timeLimited = hasLimitedActivity ? "限时抢购" : "";
        notAvailableCoupon = (flashSale != null
                && !noAvailableCoupons
                || !canUseCoupon) ? "不可用券" : "";
        // productDetail must be set; during a seckill it is, since updateSecKillLayout runs after
        // the detail loads.
        String title = productDetail.getDisplayName();

        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isAdaptation) {
            appendTagSpan(builder, " 您爱车的原配胎 ");
        }
        if (!TextUtils.isEmpty(timeLimited)) {
            appendTagSpan(builder, " 限时抢购 ");
        }
        if (!TextUtils.isEmpty(notAvailableCoupon)) {
            appendTagSpan(builder, " 不可用券 ");
        }

        tvTireTitleMs.setText(builder);
    }

    /**
     * Flash sale only. Same build as updateSecKillTitle, but the result goes into the normal title
     * view.
     */
    private void updateFlashSaleTitle() {
        if (flashSale == null || !flashSale.isFlashSale()) {
            return;
        }
        boolean isAdaptation = isOe;
        String timeLimited;
        String notAvailableCoupon;
        boolean hasLimitedActivity =
                timeLimitedBuy != 0 && flashSale != null;
        timeLimited = hasLimitedActivity ? "限时抢购" : "";
        notAvailableCoupon = (flashSale != null
                && !noAvailableCoupons
                || !canUseCoupon) ? "不可用券" : "";
        String title = productDetail.getDisplayName();

        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isAdaptation) {
            appendTagSpan(builder, " 您爱车的原配胎 ");
        }
        if (!TextUtils.isEmpty(timeLimited)) {
            appendTagSpan(builder, " 限时抢购 ");
        }
        if (!TextUtils.isEmpty(notAvailableCoupon)) {
            appendTagSpan(builder, " 不可用券 ");
        }
        tvTireTitle.setText(builder);
    }

    /**
     * Appends two spaces and the tag, then styles the first occurrence of the tag in the whole
     * text. Example: title "AB" plus " 限时抢购 " puts the tag at index 4, so the span covers 4 to 10.
     */
    private SpannableStringBuilder appendTagSpan(SpannableStringBuilder builder, String tag) {
        builder.append("  " + tag);
        int position = builder.toString().indexOf(tag);
        builder.setSpan(
                new RadiusBackgroundSpan(
                        ContextCompat.getColor(tireInfoUi, R.color.mcenter_red),
                        DensityUtils.sp2px(12.0f),
                        ContextCompat.getColor(tireInfoUi, R.color.pink),
                        DensityUtil.dp2px(2f)),
                position,
                position + tag.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public void setTitleBarCallBack(TitleBarVisibleCallBack titleBarCallBack) {
        this.titleBarCallBack = titleBarCallBack;
    }

    /**
     * 根据位移判断滑动方向，返回 'r'、'l'、'b'、't' 的字符码
     */
    private int getSwipeDirection(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            return x > 0 ? 114 : 108;
        }
        return y > 0 ? 98 : 116;
    }

    /**
     * Receives values from 0 at the banner top to 1 at or beyond the scroll limit.
     */
    public interface TitleBarVisibleCallBack {
        void onScrollProgress(float ratio);
    }

    /**
     * Switches the host to the comment tab with the chosen tag and logs the click.
     */
    private void onCommentTagSelected(String tag, int commentType) {
        if (tireInfoUi != null) {
            tireInfoUi.setCommentTag(tag, commentType);
            tireInfoUi.setCurrentPosition(2);
        }
        // An empty tag is logged as the all-comments label and sent as commentAll.
        trackGoodsClick(tag.equalsIgnoreCase("") ? "全部评价" : tag);
        try {
            org.json.JSONObject ta = new org.json.JSONObject();
            ta.put("TA_pid", productId + "|" + variantId);
            ta.put("TA_action", TextUtils.isEmpty(tag) ? "commentAll" : "commentTag");
            ta.put("TA_tag", tag);
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_click", ta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends the product detail events once enough state has arrived. Example: full mode with no
     * activity needs 7 calls, so the first six return quietly and each call from the seventh
     * sends.
     */
    private void trackGoodsDetail() {
        // The lock is on the class, so calls from every instance of this fragment take turns.
        synchronized (TireInfoNewFragment.class) {
            // The threshold is 6 on the whereInto 1 path or with an activity, otherwise 7, and 4
            // during pre-sale.
            int holderCount = whereInto == 1 || !TextUtils.isEmpty(activityId) ? 6 : 7;
            if (flashSale != null && flashSale.isPreSale()) {
                holderCount = 4;
            }
            trackCount++;
            if (trackCount >= holderCount) {
                JSONObject extras = new JSONObject();
                extras.put("pid", productId + "|" + variantId);
                extras.put("activityId", activityId);
                extras.put("promotionId", promotionId);
                extras.put("express_time", expressTime);
                extras.put("TireStockout", tireStockOut ? "预订" : "购买");
                extras.put("StoreSpot", storeSpot == 0 ? "门店有现货" : "门店无现货");
                if (productDetail != null) {
                    extras.put("price", priceText);
                    String realProductPrice = Util.formatPrice(productDetail.getSalePrice());
                    // 商品实际售价
                    String realDisplayPrice = Util.formatPrice(productDetail.getGodCouponPrice());
                    extras.put("originalPrice", priceText);
                    double salePrice = productDetail.getSalePrice();
                    double couponPriceString = productDetail.getGodCouponPrice();
                    // sellPrice is the coupon price only with a positive coupon id and a positive
                    // coupon price below the sale price; otherwise it is the sale price.
                    if (godCouponId > 0 &&
                            couponPriceString > 0) {
                        if (couponPriceString < salePrice) {
                            extras.put("sellPrice", realDisplayPrice);
                        } else {
                            extras.put("sellPrice", realProductPrice);
                        }
                    } else {
                        extras.put("sellPrice", realProductPrice);
                    }

                    // Both prices go through formatting and parsing. Example: sale 500 and coupon
                    // 450 give 1; a failed parse leaves that side at 0.
                    if (godCouponId > 0 &&
                            !TextUtils.isEmpty(realDisplayPrice) &&
                            !TextUtils.isEmpty(realProductPrice)) {
                        float couponPrice = 0;
                        try {
                            couponPrice = Float.parseFloat(realProductPrice);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        float realDisplayPrice1 = 0;
                        try {
                            realDisplayPrice1 = Float.parseFloat(realDisplayPrice);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (realDisplayPrice1 < couponPrice) {
                            extras.put("hasAfterCouponPrice", 1);
                        } else {
                            extras.put("hasAfterCouponPrice", 0);
                        }

                    } else {
                        extras.put("hasAfterCouponPrice", 0);
                    }

                }
                extras.put("BrandFlagShip",
                        isFlagship ? "旗舰店" : "非旗舰店");
                extras.put("ForceRecomment", hasForceRecommend ? "有强制推荐" : "无强制推荐");
                //优惠券IDs
                JSONArray couponsArray = new JSONArray();
                ArrayList<String> couponIds = new ArrayList<>();
                // Coupon ids are sent only when coupons apply: coupons usable and either no flash
                // sale or noAvailableCoupons set.
                if (favorableHolder != null && (flashSale == null || noAvailableCoupons) && canUseCoupon) {
                    List<CouponBean> coupons = favorableHolder.getCoupons();
                    if (coupons != null) {
                        for (CouponBean bean : coupons) {
                            if (bean != null) {
                                couponIds.add(bean.getGetRuleGUID());
                                couponsArray.put(StringUtil.emptyIfNull(bean.getGetRuleGUID()));
                            }
                        }
                        extras.put("couponGUIDs", couponIds.toString());
                    }
                }
                //赠品IDs
                JSONArray giftsArray = new JSONArray();
                ArrayList<String> giftsIds = new ArrayList<>();
                // Gift pids come from the host's list; null entries are skipped.
                if (tireInfoUi != null) {
                    ArrayList<Gifts> gifts = tireInfoUi.getGiftsList();
                    if (gifts != null) {
                        for (Gifts gift : gifts) {
                            if (gift != null) {
                                giftsIds.add(gift.getPid());
                                giftsArray.put(StringUtil.emptyIfNull(gift.getPid()));
                            }
                        }
                        extras.put("giftPIDs", giftsIds.toString());
                    }
                }
                String discountDesc = "";
                if (discountInfo != null) {
                    DiscountActivityInfo activityInfo = discountInfo.getActivityInfo();
                    if (activityInfo != null) {
                        String s = activityInfo.getDescription();
                        discountDesc = s;
                    }
                }
                extras.put("discountDesc", discountDesc);

                // First event goes to the log with the JSON extras.
                TuHuLog.getInstance().logEvent(null, previousClassName, "TireInfoUI", "GoodsDetail",
                        JSON.toJSONString(extras));

                // Second event with the same figures under TA_ keys, adding the storeSpot
                // booleans.
                try {
                    org.json.JSONObject ta = new org.json.JSONObject();
                    ta.put("TA_pid", productId + "|" + variantId);
                    ta.put("TA_isBookType", tireStockOut);
                    ta.put("TA_isBrandFlagShip", isFlagship);
                    if (productDetail != null) {
                        ta.put("TA_price", priceText);
                        String realProductPrice = Util.formatPrice(productDetail.getSalePrice());
                        // 商品实际售价
                        String realDisplayPrice = Util.formatPrice(productDetail.getGodCouponPrice());
                        ta.put("TA_originalPrice", priceText);
                        double salePrice = productDetail.getSalePrice();
                        double couponPriceString = productDetail.getGodCouponPrice();
                        if (godCouponId > 0 &&
                                couponPriceString > 0) {
                            if (couponPriceString < salePrice) {
                                ta.put("TA_sellPrice", realDisplayPrice);
                            } else {
                                ta.put("TA_sellPrice", realProductPrice);
                            }
                        } else {
                            ta.put("TA_sellPrice", realProductPrice);
                        }

                        if (godCouponId > 0 &&
                                !TextUtils.isEmpty(realDisplayPrice) &&
                                !TextUtils.isEmpty(realProductPrice)) {
                            float couponPrice = 0;
                            try {
                                couponPrice = Float.parseFloat(realProductPrice);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            float realDisplayPrice1 = 0;
                            try {
                                realDisplayPrice1 = Float.parseFloat(realDisplayPrice);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (realDisplayPrice1 < couponPrice) {
                                ta.put("TA_hasAfterCouponPrice", "1");
                            } else {
                                ta.put("TA_hasAfterCouponPrice", "0");
                            }

                        } else {
                            ta.put("TA_hasAfterCouponPrice", "0");
                        }

                    }
                    ta.put("TA_isForceRecommend", hasForceRecommend);
                    ta.put("TA_activityId", activityId);

                    ta.put("TA_express_time", expressTime);
                    ta.put("TA_storeSpot", storeSpot == 0);
                    ta.put("TA_dayArrive", storeSpot == 3);
                    ta.put("TA_couponGUIDs", couponIds.toString());
                    ta.put("TA_giftPIDs", giftsIds.toString());
                    ta.put("TA_discountDesc", discountDesc);

                    SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail", ta);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The price is taken from getSalePriceText, so the param holds the plain sale
                // price even when the coupon price is shown.
                productDetailParam = new ProductDetailParam(
                        "轮胎", pid,
                        StringUtil.parseDouble(StringUtil.extractPrice(getSalePriceText())),
                        expressTime, activityId, couponsArray,
                        giftsArray, discountDesc, rankListId);
                productDetailParam.setHasVIPPrice(productDetail != null
                        && !TextUtils.isEmpty(productDetail.getMemberPlusPrice()));
                if (flashSale != null && flashSale.isPreSale()) {
                    productDetailParam.setPreSale(true);
                }
                SensorsTrackUtils.trackProductDetail(productDetailParam);
                if (fragmentCallBack != null) {
                    fragmentCallBack.onProductDetailParam(productDetailParam);
                }
            }
        }
    }

    // 商品点击事件
    private void trackPurchaseClick(String action) {
        // Logs a purchase-flow click with the bare product id and the formatted sale price, then
        // the same click as a TA event.
        JSONObject extras = new JSONObject();
        extras.put("PID", productId);
        if (productDetail != null) {
            extras.put("price", Util.formatPrice(productDetail.getSalePrice()));
        }
        extras.put("VID", variantId);
        extras.put("click", action);
        TuHuLog.getInstance().logEvent(null, previousClassName,
                "TireInfoUI", "GoodsDetail_click",
                JSON.toJSONString(extras));
        try {
            org.json.JSONObject ta = new org.json.JSONObject();
            ta.put("TA_pid", productId + "|" + variantId);
            ta.put("TA_action", action);
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_click", ta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a shop recommendation with the shop id and the product pid, in both event systems.
     */
    private void trackShopRecommend(String shopId) {
        JSONObject extras = new JSONObject();
        extras.put("shopId", shopId);
        extras.put("pid", productId + "|" + variantId);
        TuHuLog.getInstance().logEvent(null, previousClassName,
                "TireInfoUI", "goodsdetail_tire_shop_recommand",
                JSON.toJSONString(extras));

        try {
            org.json.JSONObject ta = new org.json.JSONObject();
            ta.put("TA_pid", productId + "|" + variantId);
            ta.put("TA_shopId", shopId);
            SensorsTrackUtils.trackEventWithProps("TA_goodsdetail_tire_shop_recommand", ta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 商品点击事件
    private void trackGoodsClick(String click) {
        // The log event keeps the original label. The TA event maps two known labels to fixed
        // action names and passes others through.
        JSONObject extras = new JSONObject();
        extras.put("PID", productId + "|" + variantId);
        extras.put("click", click);
        TuHuLog.getInstance().logEvent(null, previousClassName,
                "TireInfoUI", "GoodsDetail_click",
                JSON.toJSONString(extras));
        try {
            org.json.JSONObject ta = new org.json.JSONObject();
            ta.put("TA_pid", productId + "|" + variantId);
            switch (click) {
                case "购买流程":
                    click = "shoppingProcess";
                    break;
                case "品牌旗舰店 进店逛逛":
                    click = "enterFlagShopClick";
                    break;
                default:
                    break;
            }
            ta.put("TA_action", click);
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_click", ta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The log event carries the given label. The TA event always uses platformForceRecommend as
     * its action.
     */
    private void trackRecommendClick(String click, String recommendPid) {
        JSONObject extras = new JSONObject();
        extras.put("PID", productId + "|" + variantId);
        extras.put("Force_PID", recommendPid);
        extras.put("click", click);

        TuHuLog.getInstance().logEvent(null, previousClassName,
                "TireInfoUI", "GoodsDetail_click",
                JSON.toJSONString(extras));
        try {
            org.json.JSONObject ta = new org.json.JSONObject();
            ta.put("TA_pid", productId + "|" + variantId);
            ta.put("TA_recommend_pid", recommendPid);
            ta.put("TA_action", "platformForceRecommend");
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_click", ta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any action other than show is sent as click, and the TA event name is the event id prefixed
     * with TA_.
     */
    private void trackElementClick(String action, String eventId, String productPid, String button) {
        JSONObject extras = new JSONObject();
        extras.put("pid", productPid);
        extras.put("button", button);
        extras.put("action", TextUtils.equals(action, "show") ? "show" : "click");
        TuHuLog.getInstance().logEvent(null, previousClassName,
                "TireInfoUI", eventId,
                JSON.toJSONString(extras));
        try {
            org.json.JSONObject ta = new org.json.JSONObject();
            ta.put("TA_pid", productPid);
            ta.put("TA_button", button);
            ta.put("TA_action", TextUtils.equals(action, "show") ? "show" : "click");
            SensorsTrackUtils.trackEventWithProps("TA_" + eventId, ta);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

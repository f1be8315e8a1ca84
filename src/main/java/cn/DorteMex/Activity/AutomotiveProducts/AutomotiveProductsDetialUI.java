package cn.DorteMex.Activity.AutomotiveProducts;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import app.api.ApiUrls;
import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsCommentPagerFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsDetailFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsListener;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ProductDetailListener;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CartItemExtInfoModel;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CartItemModel;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CountdownVOData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FragmentArgumentParams;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Products;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.GoodsParameterDialog;
import cn.DorteMex.Activity.AutomotiveProducts.View.ProductDetailGoMaintenanceDialog;
import cn.DorteMex.Activity.AutomotiveProducts.View.ServiceBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.AutomotiveProducts.helper.BadgeHelper;
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper;
import contract.AutomotiveProductContract;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.presenter.AutomotiveProductPresenterImpl;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.AutoProductInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ButtonModelVo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Product;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.collect.MyCollectionUI;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.TirChoose.view.TireLiveFloating;
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity;
import cn.DorteMex.Activity.forum.model.AddOnItemEventBusInfo;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.melverix.MelveRixActivity;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CartGoodsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ExtInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ServiceInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ShopInfo;
import cn.DorteMex.Activity.shoppingcar.bean.VehicleInfo;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.Activity.stores.order.ServeStoreAZUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.domain.CPServices;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsDetailsVideoInfo;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.RoomBean;
import cn.DorteMex.domain.ServiceBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServices;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.location.LocationUtil2;
import listener.RequestSchemeListener;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.JsBridgeHandler;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.share.entity.ShareParams;
import app.share.ShareInfoEntity;
import app.share.ShareProductInfoEntity;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.transition.TransitionEndListener;
import cn.DorteMex.util.sharetransition.AndroidVersionUtil;
import cn.DorteMex.view.SharePopup;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.dialogfragment.ChooseCarPropertiesDialogFragment;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.dortemex.android.models.ModelsManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.viewbadger.BadgeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import app.core.support.LoginHelper;
import app.shared.util.helper.ApiHelper;
import app.common.util.StringUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tracking.TrackingManager;
import cn.DorteMex.util.TuHuLog;

/**
 * The transfer entries pair the route keys pid, vid and aid with the extra names getIntentData
 * reads (ProductID, VariantID, activityId). The int, boolean and string lists name the other
 * extras it reads, such as whereInto, commentIndex, shopId, hideMemberPrice, showCloseButton,
 * hideRankingList, sourceModuleType and sourceFrom.
 */
@Router(
        value = "/accessory/item",
        intParams = {"whereInto", "commentIndex", "shopId"},
        booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"},
        stringParams = {"sourceModuleType", "sourceFrom"},
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"}
)
public class AutomotiveProductsDetialUI extends BaseCommonActivity<AutomotiveProductContract.Presenter>
        implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        SpecificationBottomFloatingCallback,
        AutomotiveProductContract.View2 {

    // These values are sent as the "orderType" extra by jumpToOrderConfirmUI.
    // doBtnClickByEventType writes the same strings as literals: it resets to the normal type on
    // every press and switches to the pre-sale type only for event "103".
    private static final String ORDER_TYPE_PRE_SELL = "ChePinPreSale";
    private static final String ORDER_TYPE_NORMAL = "ChePing";

    // These are event-type strings carried by ButtonConfig entries. processBottomButtons builds
    // "100" for the sold-out or grabbed-out button, "101" for arrival reminders and "102" for
    // buying at the original price. processLimitTimeBuy builds "103" for pre-sale booking. The
    // switch in doBtnClickByEventType matches the same values written as literals, so both places
    // must change together.
    public static final String BUTTON_TYPE_SOLD_OUT = "100";
    public static final String BUTTON_TYPE_ARRIVAL_REMIND = "101";
    public static final String BUTTON_TYPE_TO_ORIGINAL_PRICE = "102";
    public static final String BUTTON_TYPE_PRE_SELL_BOOK = "103";

    // In doBtnClickByEventType, "1" and "2" both reach clickBuyRightNow, and "2" first sets
    // mOrderWhereType to 1. "3" adds to the cart directly or opens the panel in cart mode. "104"
    // opens the old-style panel in group-buy mode after a login check.
    private static final String BUTTON_TYPE_ORDER_TO_HOME = "1";
    private static final String BUTTON_TYPE_ORDER_TO_SHOP = "2";
    private static final String BUTTON_TYPE_ADD_CART = "3";
    private static final String BUTTON_TYPE_ORDER_BY_GROUP = "104";

    // Routing event types handled by doBtnClickByEventType: "4" buys by car type, possibly after
    // the go-maintenance dialog, "5" opens the battery route, "6" the glass route, "7" buys the
    // maintenance package, and "8" claims coupons before the battery order screen.
    private static final String BUTTON_TYPE_TO_MAINTENANCE = "4";
    private static final String BUTTON_TYPE_TO_BATTERY = "5";
    private static final String BUTTON_TYPE_TO_GLASS = "6";
    private static final String BUTTON_TYPE_TO_MAINTENANCE_PACKAGE = "7";
    private static final String BUTTON_TYPE_TO_BATTERY_BUY = "8";

    // onActivityResult compares request codes against these numbers written as literals, and the
    // interceptLogin calls in this class pass 2, 3, 4 and 5 to match. A result code of 1000 for
    // codes 1 to 5 is followed by a login check before any work resumes.
    private static final int REQUEST_CODE_CAR_LOGIN_BUY_AFTER = 1;
    private static final int REQUEST_CODE_CAR_LOGIN_ADD_CART = 2;
    private static final int REQUEST_CODE_GROUP_BUY = 3;
    private static final int REQUEST_CODE_LOGIN_MY_COLLECT = 4;
    private static final int REQUEST_CODE_LOGIN_BROWSE_HISTORY = 5;
    // For code 100, onActivityResult expects RESULT_OK with an "exchangePid" extra, forwards it to
    // this page's own caller together with the launch extras, and finishes.
    private static final int REQUEST_CODE_MAINTENANCE_EXCHANGE = 100;

    // Both store pickers, jumpToStoreAZUI and jumpToMaintenanceStoreAZUI, start with this code;
    // the result carries the chosen Shop in the "shop" extra.
    private static final int REQUEST_CODE_CAR_SERVE_STORE = 7;

    // Created once in getIntentData from the source module type. It decides whether button configs
    // are fetched, whether buying is disabled, which marketing price is shown, whether the page
    // counts as a system source, and the source path sent with detail requests.
    private AutoTypeHelper mSourceTypeUtil;


    private final String PAGE_URL = "/accessory/item";

    // Same value as REQUEST_CODE_GROUP_BUY, so collect-login and group-buy login results both land
    // in the requestCode 3 branch of onActivityResult, where mCollectAfterLogin tells them apart.
    private static final int COLLECT_AND_LOGIN_REQUEST_CODE = 3;

    // Invite-share animations that replace the plain share texts when an "AppShare" invite channel
    // is known. initShareData and processInviteShareSuccess toggle the First variants and the
    // plain variants together.
    private LottieAnimationView imgLottieView, imgLottieViewFirst;
    // Cart count badges used only by the old style through setCartCount. The new style hides them
    // in initView and shows its count on bottomBtnLayout instead.
    private BadgeView topCartbv, topCartbv2;
    private ImageView cartBadgeViewTop, cartBadgeViewTop2;
    // Icon text views inside the title cart containers. In the new style, initView and
    // processCollectState fill them with the hollow or solid collection glyph, so the containers
    // act as a collect button.
    private TextView imageView_cart_top, imageView_cart_top2;
    // onClick treats rl_title_cart as the cart button in the old style and as the collect button
    // in the new style. setTitleBarStyle fades rl_title_cart. Both containers are hidden for
    // seckill flash sales in the new style, or by processTopCart when the first config does not
    // allow a cart.
    private RelativeLayout rl_title_cart, rl_title_cart2;
    // title_bar_scrolled and the style-specific bars fade in as content scrolls: scrolled2 in the
    // old style, scrolled_new in the new one. status_bar_view is a status-bar-height spacer added
    // by initView that fades with them. The back, more and share controls fade the opposite way.
    private View title_bar_scrolled, title_bar_scrolled2,title_bar_scrolled_new,
            title_back_view,
            status_bar_view,
            title_more_view, title_more_view_scrolled;
    private RelativeLayout title_back_view_scrolled;

    // New-style anchor tabs, each made of a container, a label and an underline view.
    // changeTextColor uses index 0 for llIntroduction, 1 for llComment, 2 for flRecommend and 3
    // for llNewDetails.
    private LinearLayout llIntroduction;
    private LinearLayout llComment;
    private LinearLayout llNewDetails;
    private View lineIntroduction;
    private View lineComment;
    private View lineNewDetail;
    private LinearLayout flRecommend;
    private View lineRecommend;
    private TextView tvShareFirst;
    // Old-style title tabs for the pager. replaceCommentFragment hides the first two and disables
    // the third while the comment fragment is open, and onBackIntercept restores them.
    private LinearLayout title_tab_info_ll;
    private TextView title_tab_info_tv;
    private LinearLayout title_tab_detail_ll;
    private TextView title_tab_detail_tv;
    private LinearLayout title_tab_comment_ll;
    private TextView title_tab_comment_tv;
    //顶部
    private LinearLayout title_share_ll, title_share_ll_scrolled;
    private TextView tvShare;
    private TextView tvTitleRecommend;
    private TextView tvNewDetails;
    private TextView tvIntroduction;
    private TextView tvGuid3;


    /**
     * 是否是轻时效
     */
    private boolean mIsLight = false;
    // Old-style de-duplication for changeTextColor. Once an index is applied, repeated calls with
    // the same index return early, so uploadLogCarTab sends one log per tab change; a different
    // index clears the lock.
    private int mLastTabIndex = -1;
    private boolean mTabFlagInnerLock;

    //纵向ViewPager
    private VerticalViewPager mNewViewPager;

    //底部按钮
    private BottomBtnLayout bottomBtnLayout;

    // Old-style pager pages: the info fragment at index 0 and the detail fragment at index 1.
    // finishAfterTransition reads index 0 to find the image currently shown.
    private ArrayList<Fragment> mFragmentList;

    private CarGoodsInfoFragment mFirstFragment;
    private CarGoodsDetailFragment mSecondFragment;
    // The comment pager is rebuilt on every replaceCommentFragment call, so it stays null until
    // the comment tab has been opened once.
    private CarGoodsCommentPagerFragment mThirdFragment;
    // The single new-style content fragment, added to fl_auto_product by initFragments.
    private AutoProductInfoFragment mAutoProductInfoFragment;

    /**
     * 购物车点击
     */
    private boolean mIsClickedToCart;

    // Created lazily by setCommentParams and exposed through getCommentParams; null until the
    // first old-style detail success.
    private CommentDetailParamsEntity mCommentParams;
    // Read from the "commentIndex" extra, -1 when absent. In the old style, values 0 to 2 open the
    // comment fragment at start. The value is also passed to every CarGoodsCommentPagerFragment.
    private int mCommentIndex;
    /**
     * 是否点击有货区域
     */
    private boolean mIsSelectClickable = false;

    // The new-style product from the price module, replaced on each onAutoProduct call. It is null
    // when the response has no price model product, and processBtnAndFloatingNew then hides the
    // bar.
    private Product mProduct;
    // mOriginalActivityId keeps the "activityId" extra for the whole page life. mActivityId
    // follows each detail response: the flash sale's id, or null without one. mPrice is kept as
    // text, and the cart paths parse it with Float.parseFloat, so it must hold a number whenever
    // it is not empty.
    private String mOriginalActivityId = "", mActivityId = "",mPrice,mSourcePrice;
    //是否上架
    private boolean mIsOnSale = true, mIsStockOut = false, mIsActivityStockOut = false;

    // Set by flash sale processing when the bar shows a countdown, a remind layout or an
    // original-price prompt. processBottomButtons then sets mConfigList to null, so
    // showBasicBtnByConfig is skipped and that special layout stays.
    private boolean mBottomShowOtherStyle = false;
    // The product remark, copied from the entity in processBottomFloatingData. isNeedCar compares
    // it against three vehicle-level values.
    private String mHowManyVehicle = "";

    // The new-style purchase panel. It is non-null only after initBottomDialog has run in the new
    // style.
    private AutoBottomFloating mAutoBottomFloating;
    // Popup opened from the more menu's browse item; created on first use and destroyed in
    // onDestroy.
    private SharePopup mSharePop;
    // The old-style detail entity, set by processProductDetailSuccess and cleared on detail error.
    // Many old-style steps return early while it is null.
    private CarAdProductEntity mAdProductEntity;
    // The latest adaptation result, stored by processAdaptation and
    // processMaintenancePackageSuccess and applied to the bottom bar again when button configs
    // arrive. Event "7" sends the user to maintenance when it reports that the car does not fit.
    private Adaptation mAdaptation;
    /**
     * 底部自定义Dialog
     */
    private SpecificationBottomFloating mBottomFloating;
    // A new dialog is built on each onUrlChanged call. onBackPressed does nothing while it shows,
    // and onDestroy cancels the last one.
    private GoodsParameterDialog mParameterDialog;

    // Choose-car dialog for maintenance packages that need a car when none with a TID is selected.
    // canShowSceneDialog blocks scene popups while it shows, and a 10002 car result closes it in
    // the old style.
    private DialogBase mChooseCarDialog;

    // Filled by processMaintenanceAdapt and false by default. Event "4" shows the go-maintenance
    // dialog with the reason below when this is false and a car exists; otherwise it goes straight
    // to the maintenance route.
    private boolean mBaoYangWellAdapt;

    private String mBaoYangNoAdaptReason;

    // Group id from the latest group buy data, "" when there is none. It is sent with every detail
    // request and lets processGroupBuy notice a group id that disappears.
    private String pinTuanGroupId = "";

    /**
     * 保养方案类型
     */
    private String mBaoYangType;

    /**
     * 产品id
     */
    private String mProductID, mVariantID, mFirstProductID, mFirstVariantID, mFirstImg, mTranslateImageUrl;

    // The current collect state. toggleCollect receives it as the state to change from, and
    // processCollectState rewrites it from each reply.
    private boolean isCollected;
    // Set while the login screen opened from a collect click is showing.
    private boolean mCollectAfterLogin;

    // The selected car, loaded from ModelsManager in setUpView and replaced after car selection
    // screens return; null when the user has no car.
    private PriviRaDetailModel mPriviRaDetailModel;
    // Installment count from the panel's stage callbacks. -1 means nothing was chosen, and
    // jumpToOrderConfirmUI then sends no stage extras.
    private int mStages = -1;
    /**
     * 供应商id
     */
    private int mShopId;
    // Tracking properties handed up by the new-style fragment. getTrackProperties returns this
    // object instead of the base class value in the new style.
    private JSONObject mJsonObject;

    // Sent as the "type" extra to order confirmation. It starts from the "type" extra (4 when
    // absent) and becomes 1 once a flash sale is present.
    private int mChePinType = 4;
    // Sent as "isOnlyStore": 0 by default, 1 for event "2", and 2 for a pre-sale press whose flag
    // is set. doBtnClickByEventType resets it to 0 first, and getGoodsList resets it to 0 when no
    // install service is chosen.
    private int mOrderWhereType = 0;
    // Region taken from the launching intent and passed to loadButtonConfigs. mCouponRuleGuId is
    // filled only in the new style, by onAutoProduct.
    private String mProvince, mCity, mDistrict, mCouponRuleGuId;
    private String mOrderType = ORDER_TYPE_NORMAL;
    // Optional text for the sold-out style button. Flash sale processing sets it for grabbed-out,
    // ended or out-of-window pre-sales, and each button pass clears it first.
    private String mSoldOutStr;
    // The "marketingPrice" extra. It is shown as the marketing price when the source type does not
    // use the entity's own, and it is passed to the info fragment.
    private String mOrderMarketPrice;
    // Tracking parameters handed up by the fragments. Shop, service, group and recommend updates
    // write into it, and every such step is skipped while it is null.
    private ProductDetailParam mProductDetailParam;

    // Once true it stays true, because getIntentData reads "hideRankingList" only while the flag
    // is false. It reaches the info fragment through getFragmentArgument.
    private boolean mForceHideMaintenanceRankingList = false;

    /**
     * 是否为促销
     */
    private boolean mPromotionTag = false;

    // New style only: true when the choices module reports adaptaType "adaptaSuccess". Cart
    // requests attach car data only while this holds and a car exists.
    private boolean isCarAdapterSuccess;

    // Built lazily by createGoMaintenanceDialog and reused; onKeyDown closes it on back.
    private ProductDetailGoMaintenanceDialog mGoMaintenanceDialog;

    /**
     * 流表中商品来源
     */
    private String mSourceFrom;

    /**
     * 优惠券弹窗是否显示过
     */
    private boolean mIsCouponDialogShow = false;
    /**
     * 排行榜弹窗是否显示过
     */
    private boolean mIsRankDialogShow = false;

    // Null when the product has no group buy, or when the flash sale is a pre-sale or has
    // activeType 1. isTuanGou is true exactly when this is set.
    private GroupBuyInfo groupBuyInfo;
    // One loading dialog reused by showDialog.
    private Dialog mDialog;
    // mDisplayNameTitle is the product title from the latest detail response. mInviteShareId is
    // fetched on demand before an invite share.
    private String mDisplayNameTitle,mInviteShareId;
    // The button configs currently applied. processButtonConfigs stores the presenter's list
    // object itself, while the processBottomButtons methods replace it with lists they build for
    // the sold-out, activity-stock and default cases.
    private List<ButtonConfig> mConfigList;
    // Only written into the log line in processBottomButtons.
    private int selectedTuanGouBuyBtnType =-1;

    // The more menu, built on the first showMoreInfo call; its item clicks also go to onClick.
    private PopupWindow mMorePopWindow;
    // Old-style service and gift sheets, each created the first time its data arrives.
    private ServiceBottomFloating mServiceFloating,mPromotionFloating;
    private TireLiveFloating mTireLiveFloating;
    // Installment rates from the same callback as mStages, sent as "rateArray" next to the stage
    // count.
    private String[] mRateArray;


    // Combined height of two title rows, set in initView and passed on by getFragmentArgument, so
    // initView must run before initFragments.
    public int mTitleBarHeight;
    /**
     * 是否是新页面
     */
    boolean isTuanGou=false,isNewStyle=false;

    // Invite share entry, read from preferences by initShareData or stored by
    // processInviteShareSuccess; invite sharing uses it only together with mHasAppShareChannel.
    private InviteShareBean mInviteShareData;
    // The previous page's name from TrackingManager. setUpView sets it before getIntentData, which
    // calls contains on it and may rewrite it to a maintenance path.
    private String referUrl;

    // The old-style price module from the detail response. It supplies the take price, the coupon
    // rule id and the price data bound into the panel.
    private PriceModule mPriceModule;
    // True when any applied config has event type "2". processButtonConfigs recomputes it and
    // processButtonConfigError clears it.
    private boolean supportToStore;
    // Whether an "AppShare" invite channel was found; cached in preferences so later pages can
    // skip the request.
    private boolean mHasAppShareChannel;
    // Created in createPresenter and shared by the presenter and the info fragments for load
    // timing.
    private LoadTimeObserver mLoadTimeObserver;
    // The current product's flash sale, or null. The old style sets it from the detail success and
    // the new style from onAutoProduct.
    private FlashSale mFlashSale;

    // Adds to the cart only when the product is on sale and in stock, otherwise shows a message.
    // The click is logged in every case.
    private void addShoppingCar() {
        if (!mIsOnSale) {
            showAppMsg("该商品已下架。。。");
        } else if (mIsStockOut) {
            showAppMsg("该商品缺货。。。");
        } else {
            doAddProductsToCart();
        }
        clickGoodsDetails("加入购物车");
    }

    // Uses the same availability checks as addShoppingCar. A logged-in user goes on to coupon
    // claiming; otherwise login opens with code 1, and onActivityResult resumes with
    // buyRightNowIsLogin. The open panel is hidden afterwards in either style, but the click log
    // is sent only in the old style.
    private void buyRightNow() {
        if (!mIsOnSale) {
            showAppMsg("该商品已下架。。。");
        } else if (mIsStockOut) {
            showAppMsg("该商品缺货。。。");
        } else {
            if (UserUtil.getInstance().isLogin()) {
                buyRightNowIsLogin();
            } else {
                startActivityForResult(new Intent(this,
                        LoginActivity.class), REQUEST_CODE_CAR_LOGIN_BUY_AFTER);
                overridePendingTransition(ANIMATION_LEFT_IN,
                        ANIMATION_LEFT_OUT);
            }
        }
        if (!isNewStyle){
            if (mBottomFloating != null && mBottomFloating.isShow()) {
                mBottomFloating.hide();
            }
            clickGoodsDetails("立即购买");
        }else{
            if (mAutoBottomFloating != null && mAutoBottomFloating.isShow()) {
                mAutoBottomFloating.hide();
            }
        }


    }

    // Jump type 0 makes the order screen that opens afterwards jumpToOrderConfirmUI.
    private void buyRightNowIsLogin() {
        autoReceiveCoupon(0);
    }

    /**
     * 自动领取优惠券
     * @param jumpType 跳转类型 0:商品详情,1:保养方案
     */
    private void autoReceiveCoupon(int jumpType) {
        // Stored because, when coupon rules exist, the order screen opens later from
        // processCouponResponse, which reads this value to choose the target.
        mJumpType = jumpType;
        String couponRules;
        // The new style uses the rule id kept by onAutoProduct. The old style reads it from the
        // price module and treats a missing module as no rules.
        if (isNewStyle) {
            couponRules = mCouponRuleGuId;
        } else couponRules = mPriceModule != null && !TextUtils.isEmpty(mPriceModule.getCouponRuleGuId())
                ? mPriceModule.getCouponRuleGuId()
                : "";
        // With rules, the coupon request carries the current quantity and no screen opens here.
        // Without rules, the target opens at once with an empty coupon status; for example, event
        // "8" passes 2 and lands in jumpToBatteryOrderConfirmUI("").
        if (!TextUtils.isEmpty(couponRules)) {
            presenter.loadCartCoupon(couponRules, getPIdString(mProductID, mVariantID), isNewStyle?
                    mAutoBottomFloating.getBuyCount() :mBottomFloating.getQuantity(), false);
        } else {
            if (jumpType == 0) {
                jumpToOrderConfirmUI("");
            } else if(jumpType == 1){
                jumpMaintenanceBuyToOrderConfirmUI("");
            }else{
                jumpToBatteryOrderConfirmUI("");
            }
        }
    }

    // Scene marketing may show only when no purchase, service or promotion sheet, choose-car
    // dialog or share dialog is open, and neither the coupon nor the ranking dialog has been shown
    // on this page.
    private boolean canShowSceneDialog() {
        if (mBottomFloating != null && mBottomFloating.isShow()) {
            return false;
        }
        if (mServiceFloating != null && mServiceFloating.isShow()) {
            return false;
        }
        if (mPromotionFloating != null && mPromotionFloating.isShow()) {
            return false;
        }
        if (mChooseCarDialog!=null&&mChooseCarDialog.isShowing()){
            return false;
        }
        if (mIsCouponDialogShow||mIsRankDialogShow){
            return false;
        }
        // While the share dialog is open, a ShareDismissListener is attached so that closing it
        // can start the scene again.
        if (ShareUtil.currentDialog != null && ShareUtil.currentDialog.isShowing()) {
            if (null != ShareUtil.currentDialog) {
                ShareUtil.currentDialog.setOnDismissListener(new ShareDismissListener(this));
            }
            return false;
        }
        return true;
    }

    // 0 means a normal order, 1 a maintenance package order, and any other value a battery order;
    // set by autoReceiveCoupon.
    private int mJumpType;


    // Highlights the tab for index. The new style resets all four labels and lights one of them
    // for indices 0 to 3. The old style lights one pager tab for indices 0 to 2 and logs it; other
    // indices clear all three.
    private void changeTextColor(int index) {
        if (isNewStyle){
            setTitleNewStyle(tvIntroduction, lineIntroduction, false);
            setTitleNewStyle(tvGuid3, lineComment, false);
            setTitleNewStyle(tvTitleRecommend, lineRecommend, false);
            setTitleNewStyle(tvNewDetails, lineNewDetail, false);
            switch (index) {
                case 0:
                    setTitleNewStyle(tvIntroduction, lineIntroduction, true);
                    break;
                case 1:
                    setTitleNewStyle(tvGuid3, lineComment, true);
                    break;

                case 2:
                    setTitleNewStyle(tvTitleRecommend, lineRecommend, true);
                    break;
                case 3:
                    setTitleNewStyle(tvNewDetails, lineNewDetail, true);
                    break;
            }
        }else{
            // Example: a call with 1 sets the lock, and a second call with 1 returns at once. A
            // later call with 2 finds a different last index, clears the lock and runs.
            if (mLastTabIndex != index) {
                mTabFlagInnerLock = false;
            }
            if (mTabFlagInnerLock)
                return;
            mLastTabIndex = index;
            mTabFlagInnerLock = true;
            setTitleTVStyle(title_tab_info_tv, false);
            setTitleTVStyle(title_tab_detail_tv, false);
            setTitleTVStyle(title_tab_comment_tv, false);

            switch (index) {
                case 0:
                    uploadLogCarTab("商品");
                    setTitleTVStyle(title_tab_info_tv, true);
                    break;
                case 1:
                    uploadLogCarTab("详情");
                    setTitleTVStyle(title_tab_detail_tv, true);
                    break;
                case 2:
                    uploadLogCarTab("评价");
                    setTitleTVStyle(title_tab_comment_tv, true);
                    break;

            }
        }

    }
    // When the flag is true, the panel's validation runs, and buying goes ahead only if it passes.
    // When it is false, nothing is bought: the panel's bar switches to buy mode with
    // showDialogBtnOk(true, false, false) and group buy is turned off before the panel opens.
    // Callers pass isSingleBuy here.
    private void clickBuyRightNow(boolean showAnim) {
        if (isNewStyle){
            if (showAnim) {
                if ( mAutoBottomFloating.checkBeforeBuy()){
                    buyRightNow();
                }

            } else {
                mAutoBottomFloating.getBottomBtnLayout().showDialogBtnOk(true, false, false);
                mAutoBottomFloating.setPinTuan(false);
            }
        }else{
            if (showAnim) {
                if (mBottomFloating.validateBeforeSubmit()) {
                    buyRightNow();
                }
            } else {
                mBottomFloating.getBottomBtnLayout().showDialogBtnOk(true, false, false);
                mBottomFloating.setQuantity(mBottomFloating.getQuantity());
                mBottomFloating.refreshGroupBuy(false);
            }
        }

    }

    // Sends the "GoodsDetail_click" event with the product id and the clicked label.
    private void clickGoodsDetails(String clic) {

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        StringUtils.putParams(object, "PID", mProductID, "clic", clic)
                .sendRawEvent(this, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI", "GoodsDetail_click",
                        JSON.toJSONString(object));


    }

    // Old-style purchase tracking with car, service, shop and count; callers pass "" for any
    // missing part.
    private void GoodsDetail_CarProduct_click(String title, String car, String service, String shop, String Count){
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("PID", mProductID);
        object.put("event_title", title);
        object.put("car", car);
        object.put("service", service);
        StringUtils.putParams(object, "shop", shop, "Count", Count)
                .sendRawEvent(this, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI",
                        "GoodsDetail_CarProduct_click", JSON.toJSONString(object));

    }

    // Built once and reused. Closing only logs. Confirming runs processBuyByCarType, logs and
    // hides the old-style panel. The source label stays null when change is false and otherwise
    // depends on isAutoChange.
    private ProductDetailGoMaintenanceDialog createGoMaintenanceDialog(){
        if (mGoMaintenanceDialog == null) {
            mGoMaintenanceDialog = new ProductDetailGoMaintenanceDialog(this).setListener(new ProductDetailGoMaintenanceDialog.GoMaintenanceDialogListener() {
                @Override
                public void onClose(boolean isDialogBtn1) {
                    sensorLogMaintenanceDialog(true, "accessoryDetail_buyByCar_popup_close_btn", null);
                    clickGoodsDetails("按车型购买弹窗-关闭");
                }

                @Override
                public void onConfirm(boolean change, boolean isAutoChange) {
                    processBuyByCarType();
                    String manualOrAuto =null;
                    if (change) {
                        manualOrAuto = isAutoChange ? "自动" : "点击";
                    }
                    sensorLogMaintenanceDialog(true, "accessoryDetail_buyByCar_popup_continue_btn", manualOrAuto);
                    clickGoodsDetails("按车型购买弹窗-继续");
                    if (mBottomFloating != null && mBottomFloating.isShow()) {
                        mBottomFloating.hide();
                    }
                }
            });
        }
        return mGoMaintenanceDialog;
    }


    // Replaces the selected car with ModelsManager's current one. processBuyByCarType calls this
    // again, so the maintenance route gets the latest car.
    private void handlePriviRaDetailModel() {
        mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
    }

    private void doAddProductsToCart() {
        // Login interception uses code 2, and that login result calls this method again from
        // onActivityResult. An empty price also stops here because the price is parsed below.
        if (LoginHelper.getInstance().interceptLogin(this, 2) || TextUtils.isEmpty(mPrice)) {
            return;
        }
        CartItemModel model = new CartItemModel();
        CartItemExtInfoModel model1 = new CartItemExtInfoModel();
        model.setPid(mProductID + "|" + mVariantID);
        // A non-numeric price throws NumberFormatException here.
        model.setCurrentPrice(Float.parseFloat(mPrice));
        model.setAmount(isNewStyle ? mAutoBottomFloating.getBuyCount() : mBottomFloating.getQuantity());
        if (mActivityId != null) {
            model.setActivityId(mActivityId);
        }
        // Car fields are copied only when a car exists and the product needs one: in the new style
        // after successful adaptation, in the old style when the remark asks for a vehicle level.
        if ((isNewStyle ? mPriviRaDetailModel != null && isCarAdapterSuccess : mPriviRaDetailModel != null && isNeedCar())) {
            String carBrandSeriesModels = CarTextUtils.getBrandAndModel(mPriviRaDetailModel);
            if (!TextUtils.isEmpty(carBrandSeriesModels)) {
                model1.setVehicleName(carBrandSeriesModels);
            }
            String vehicleID = mPriviRaDetailModel.getVehicleID();
            if (!TextUtils.isEmpty(vehicleID)) {
                model1.setVehicleId(vehicleID);
            }
            String mNian = mPriviRaDetailModel.getNian();
            if (!TextUtils.isEmpty(mNian)) {
                model1.setYear(mNian);
            }
            String mSaleName = mPriviRaDetailModel.getLiYangName();
            if (!TextUtils.isEmpty(mSaleName)) {
                model1.setSalesName(mSaleName);
            }
            String mPailiang = mPriviRaDetailModel.getPaiLiang();
            if (!TextUtils.isEmpty(mPailiang)) {
                model1.setDisplacement(mPailiang);
            }
            String tid = mPriviRaDetailModel.getTID();
            if (!TextUtils.isEmpty(tid)) {
                model1.setTid(tid);
            }
            String brand = mPriviRaDetailModel.getBrand();
            if (!TextUtils.isEmpty(brand)) {
                model1.setBrand(brand);
            }
            String liyangId = mPriviRaDetailModel.getLiYangID();
            if (!TextUtils.isEmpty(liyangId)) {
                model1.setLiYangId(liyangId);
            }
        }

        // Install service and shop are recorded unless the chosen service is the no-service entry
        // (display name 无需服务).
        CPServices mCPServices = isNewStyle ? mAutoBottomFloating.getSelectedService() : mBottomFloating.getSelectedService();
        if (mCPServices != null) {
            String serviceID = mCPServices.getInstallServicePID();
            if (!MyCenterUtil.isBlankOrNull(serviceID)) {
                model1.setServiceId(serviceID);
            }
            String serviceName = mCPServices.getDisplayName();
            if (!"无需服务".equals(serviceName)) {
                model1.setServiceName(serviceName);
                if (isNewStyle) {
                    ShopVo shopVo = mAutoBottomFloating.getShopVo();
                    if (shopVo != null) {
                        model1.setInstallShopId(shopVo.getShopId());
                        String shopName = shopVo.getShopName();
                        if (!TextUtils.isEmpty(shopName)) {
                            model1.setInstallShopName(shopName);
                        }
                    }
                } else {
                    Shop shop = mBottomFloating.getShop();
                    if (shop != null) {
                        // The old-style shop id is parsed as an int, so a non-numeric PKID throws
                        // here.
                        model1.setInstallShopId(Integer.parseInt(shop.getPKID()));
                        String shopName = shop.getCarParName();
                        if (!TextUtils.isEmpty(shopName)) {
                            model1.setInstallShopName(shopName);
                        }
                    }
                }
            }
        }

        model.setExtObject(model1);

        AppConfig.isTablet = true;
        // The request actually sent is built by requestUnifyAddCart from the same fields of this
        // page; success arrives in processAddCartSuccess.
        requestUnifyAddCart();

        if (!isNewStyle) {
            GoodsDetail_CarProduct_click("加入购物车", mPriviRaDetailModel == null ? "" : mPriviRaDetailModel.getVehicleID(), mCPServices == null
                    ? "" : mCPServices.getInstallServicePID(), mBottomFloating.getShop() == null ? "" : mBottomFloating.getShop().getPKID(), "" + mBottomFloating.getQuantity());
        }

    }


    /**
     * 立即购买
     */
    private List<GoodsInfo> getGoodsList() {
        // Returns null when order data is missing: the price or title in the new style, and also
        // the first image in the old style. jumpToOrderConfirmUI then does nothing, and
        // doBtnOkLeftGroupBuy returns.
        if (isNewStyle) {
            if (TextUtils.isEmpty(mPrice) || TextUtils.isEmpty(mDisplayNameTitle))
                return null;
        } else {
            if (TextUtils.isEmpty(mPrice) || TextUtils.isEmpty(mDisplayNameTitle)
                    || TextUtils.isEmpty(mFirstImg))
                return null;
        }

        List<GoodsInfo> goodsList = new ArrayList<>();
        GoodsInfo mGoods = new GoodsInfo();
        // The count is kept as text and reused below as the service quantity.
        String buyNum = isNewStyle ? mAutoBottomFloating.getBuyCount() + "" : mBottomFloating.getQuantity() + "";
        mGoods.setOrderNum(buyNum);
        mGoods.setOrderPrice(mPrice);
        mGoods.setProductID(mProductID);
        mGoods.setVariantID(mVariantID);
        mGoods.setOrderTitle(mDisplayNameTitle);
        mGoods.setProduteImg(mFirstImg);
        mGoods.setActivityId(mActivityId);

        // The new style attaches a shop only when the panel's id is non-zero, naming it from the
        // panel's ShopVo or "".
        if (isNewStyle) {
            if (mAutoBottomFloating.getShopId3() != 0) {
                Shop shop = new Shop();
                shop.setShopId(String.valueOf(mAutoBottomFloating.getShopId3()));
                shop.setShopName(mAutoBottomFloating.getShopVo() != null ? mAutoBottomFloating.getShopVo().getShopName() : "");
                mGoods.setMshop(shop);
            }
        } else {
            Shop mShop = mBottomFloating.getShop();
            if (mShop != null) {
                mGoods.setMshop(mShop);
            }
        }

        CPServices mCPServices = isNewStyle ? mAutoBottomFloating.getSelectedService() : mBottomFloating.getSelectedService();
        // Without a real service the order cannot be store-only. For example, event "2" set
        // mOrderWhereType to 1, but with no service it is 0 again before jumpToOrderConfirmUI
        // reads it.
        if (mCPServices != null && !TextUtils.equals("无需服务", mCPServices.getDisplayName())) {
            TrieServices mTrieServices = new TrieServices();
            mTrieServices.setSeriverID(mCPServices.getInstallServicePID());// 服务ID
            mTrieServices.setSeriverNmae(mCPServices.getDisplayName());// 服务名称
            mTrieServices.setSeriverQuantity(buyNum);// 服务数量
            mTrieServices.setSeriverPrice(mCPServices.getServicePrice() + "");// 服务价格
            mGoods.setmTrieServices(mTrieServices);
        } else {
            mOrderWhereType = 0;
        }
        // The new style sends any selected car; the old style sends it only when isNeedCar.
        if (isNewStyle) {
            if (mPriviRaDetailModel != null) {
                mGoods.setmPriviRaDetailModel(mPriviRaDetailModel);
            }
        } else {
            if (mPriviRaDetailModel != null && isNeedCar()) {
                mGoods.setmPriviRaDetailModel(mPriviRaDetailModel);
            }
        }
        goodsList.add(mGoods);

        if (!isNewStyle) {
            GoodsDetail_CarProduct_click("立即购买", mPriviRaDetailModel == null ? "" : mPriviRaDetailModel.getVehicleID(), mBottomFloating.getSelectedService() == null
                    ? "" : mBottomFloating.getSelectedService().getInstallServicePID(), mBottomFloating.getShop() == null ? "" : mBottomFloating.getShop().getPKID(), "" + mBottomFloating.getQuantity());
        }
        return goodsList;
    }

    // Packs the starting state for the old-style info fragment, including the "orderPrice" extra.
    // It reads mTitleBarHeight and mSourceTypeUtil, so it must run after initView and
    // getIntentData.
    private FragmentArgumentParams getFragmentArgument() {
        String lastOrderPrice = getIntent().getStringExtra("orderPrice");

        return new FragmentArgumentParams(
                mProductID,
                mVariantID,
                mActivityId,
                mSourceTypeUtil.getSourceType(),
                lastOrderPrice,
                mOrderMarketPrice,
                mTitleBarHeight,
                mTranslateImageUrl,
                mPriviRaDetailModel,
                mForceHideMaintenanceRankingList);
    }


    // Only logged-in users have a count to fetch; the reply arrives in processShowCartNum.
    private void getCartNum() {
        if (bottomBtnLayout != null && UserUtil.getInstance().isLoggedIn()) {
            presenter.getUnifyCartCount();
        }
    }
    
    private void getIntentData() {
        // "type" may arrive as a string or an int. The string form wins and is parsed with
        // Integer.parseInt, which throws on non-numeric text.
        String chePinIdStr = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(chePinIdStr))
            mChePinType = Integer.parseInt(chePinIdStr);
        else
            mChePinType = getIntent().getIntExtra("type", 4);
        // Without an explicit source module type, one is derived. whereInto 1 gives "maintenance",
        // or "maintenance_change" with showCloseButton. whereInto 2 gives "glass", or "battery"
        // with showCloseButton. Anything else gives "normal".
        String sourceModuleTypeStr = getIntent().getStringExtra("sourceModuleType");
        if (TextUtils.isEmpty(sourceModuleTypeStr)) {
            int dataType = getIntent().getIntExtra("whereInto", -1);
            boolean maintenanceGuideChange = getIntent().getBooleanExtra("showCloseButton", false);

            if (dataType == 1) {
                if (maintenanceGuideChange) {
                    sourceModuleTypeStr = "maintenance_change";
                } else {
                    sourceModuleTypeStr = "maintenance";
                }
            } else if (dataType == 2) {
                if (maintenanceGuideChange) {
                    sourceModuleTypeStr = "battery";
                } else {
                    sourceModuleTypeStr = "glass";
                }
            } else {
                sourceModuleTypeStr = "normal";
            }

        }
        mSourceTypeUtil = new AutoTypeHelper(sourceModuleTypeStr);

        /* 是否隐藏会员价 */
        if(this.referUrl.contains("/maintenance")){
            boolean member = getIntent().getBooleanExtra("hideMemberPrice", false);
            this.referUrl=member?"/maintenancePrice":"/maintenance";
        }

        // An earlier true value is kept; the extra is read only while the flag is false.
        if (!mForceHideMaintenanceRankingList) {
            mForceHideMaintenanceRankingList = getIntent().getBooleanExtra("hideRankingList",false);
        }

        /* 是否是促销 */
        mPromotionTag = getIntent().getBooleanExtra("PromotionTag",false);

        mOrderMarketPrice = getIntent().getStringExtra("marketingPrice");
        mTranslateImageUrl = getIntent().getStringExtra("imageUrl");
        mOriginalActivityId = getIntent().getStringExtra("activityId");
        mSourcePrice = getIntent().getStringExtra("sourcePrice");
        // Both activity ids start equal. mActivityId then changes with each detail response, while
        // mOriginalActivityId stays as launched.
        mActivityId = mOriginalActivityId;
        mProductID = getIntent().getStringExtra("ProductID");
        mVariantID = getIntent().getStringExtra("VariantID");
        // Missing ids become "", so id strings come out as "123|" rather than "null|null".
        mProductID = TextUtils.isEmpty(mProductID) ? "" : mProductID;
        mVariantID = TextUtils.isEmpty(mVariantID) ? "" : mVariantID;
        // Snapshot of the launch ids. Comparing against them tells whether the user has switched
        // spec, and only the launch product is requested with the original activity id.
        mFirstProductID = mProductID;
        mFirstVariantID = mVariantID;
        mCommentIndex = getIntent().getIntExtra("commentIndex", -1);
        // When this is empty, the source path sent to the server falls back to
        // mSourceTypeUtil.routeToSourceType(referUrl).
        mSourceFrom = getIntent().getStringExtra("sourceFrom");
        // -1 when absent. In the new style a positive value overrides the panel's shop id, and a
        // store-picker result overwrites it, using 0 for an empty id.
        mShopId = getIntent().getIntExtra("shopId", -1);

        mProvince = getIntent().getStringExtra("Provice");
        mCity = getIntent().getStringExtra("City");
        mDistrict = getIntent().getStringExtra("District");
    }


    // Sends product click tracking with the given label in the pid slot. Nothing is sent before
    // detail params arrive or when the label is empty. The old style also stamps a fixed track id
    // first.
    private void doClickBuyLog(String pid, boolean hasFragment) {
        if (isNewStyle) {
            if (mProductDetailParam != null && !TextUtils.isEmpty(pid)) {
                ProductTrackHelper.trackProductDetailClick(mProductDetailParam, pid);
            }
        } else {
            if (mProductDetailParam != null && !TextUtils.isEmpty(pid)) {
                mProductDetailParam.setTrackId("a1.b6.c4.clickProductDetail39");
                SensorsTrackUtils.trackProductClick(mProductDetailParam, pid);
            }
        }
    }


    // Logs "GoodsDetail_click" with the product-variant id and the label nested under Data1.
    private void doLogForKfAndShopCar(String clickStr) {

        com.alibaba.fastjson.JSONObject Data1 = new com.alibaba.fastjson.JSONObject();
        Data1.put("PID", mProductID + "|" + mVariantID);
        Data1.put("click", clickStr);

        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("Data1", Data1);
        TuHuLog.getInstance().trackEvent(context, BaseActivity.PreviousClassName,
                "AutomotiveProductsDetialUI", "GoodsDetail_click",
                JSON.toJSONString(json));

    }


    // Example: ("123", "V1") gives "123|V1", and ("123", "") or ("123", null) gives "123|".
    private String getPIdString(String pid, String vid) {
        if (!TextUtils.isEmpty(vid)) {
            return pid + "|" + vid;
        }

        return pid + "|";
    }

    // Deep link to this page, sent with the seckill reminder subscription; blank variant and
    // activity ids are written as empty values.
    private String getAppUrl() {
        return new StringBuilder("tuhu:///accessory/item?pid=").append(mProductID).append("&vid=").append(CarTextUtils.emptyIfBlank(mVariantID)).append("&aid=").append(CarTextUtils.emptyIfBlank(mActivityId)).toString();
    }


    private boolean getButtonConfigNew(ButtonModelVo data) {
        // Clearing the flag blocks the selector until configs have been applied again. The method
        // returns false only when the source type skips configs, and the caller then builds
        // buttons itself. Otherwise the module's configs are applied at once, or the fallback
        // buttons when there are none.
        mIsSelectClickable = false;
        if (mSourceTypeUtil.skipButtonConfig()) {
            return false;
        }
        if (data != null && data.getBtnConfigInfoVo() != null && data.getBtnConfigInfoVo().size() > 0) {
            processButtonConfigs(data.getBtnConfigInfoVo());
        } else {
            processButtonConfigError();
        }

        return true;
    }

    private boolean getButtonConfig(String pcsCode) {
        // Returns true when button handling is covered here. Either the presenter is asked for
        // configs and answers through processButtonConfigs or processButtonConfigError, or, when
        // the panel is missing or the user has changed the quantity, no request is made, the
        // current buttons stay and selection is allowed.
        mIsSelectClickable = false;

        if (mSourceTypeUtil.skipButtonConfig()) {
            return false;
        }

        if (mBottomFloating == null || mBottomFloating.isQuantityChangedByUser()) {
            mIsSelectClickable = true;
        } else {
            // 底部按钮状态获取接口
            presenter.loadButtonConfigs(getPIdString(mProductID, mVariantID), pcsCode, mSourceTypeUtil.getSourceType(), mProvince, mCity, mDistrict);
        }

        return true;
    }

    private void getMaintenanceAdapt() {
        // Only maintenance products with a selected car are checked. The reply arrives in
        // processMaintenanceAdapt and is read by event "4".
        if (mPriviRaDetailModel != null && mAdProductEntity != null && mAdProductEntity.isMaintain()) {
            String province = LocationUtil2.getProvince(this, "");
            String city = LocationUtil2.getCity(this, "");
            presenter.loadMaintAdapt(getPIdString(mProductID, mVariantID), mActivityId, province, city, MaintenancePlanUtils.buildCarInfoJsonString(mPriviRaDetailModel));
        }
    }

    // Builds the bottom purchase panel (new or specification style) and wires its callbacks to the page
    private void initBottomDialog() {
        // The panel is told whether the page came from an order source.
        boolean isTypeOrder = TextUtils.equals(mSourceTypeUtil.getSourceType(), "order");
        if(isNewStyle) {
            mAutoBottomFloating = new AutoBottomFloating(this, presenter, isTypeOrder, mOriginalActivityId, mProductID, mVariantID);
            // The panel's bar is set up in panel mode with this activity as its callback.
            mAutoBottomFloating.getBottomBtnLayout().initLayoutConfig(true, false, this, true);
            mAutoBottomFloating.init();
            mAutoBottomFloating.setStageListener(new AutoBottomFloating.AutoBottomFloatingListener() {
                @Override
                public void onStageChanged(int mStages, String[] mRateArray) {
                    // The stage choice is kept for the order intent built by jumpToOrderConfirmUI.
                    AutomotiveProductsDetialUI.this.mStages = mStages;
                    AutomotiveProductsDetialUI.this.mRateArray = mRateArray;
                }

                @Override
                public void onStageReset() {

                }

                @Override
                public void onHidden() {
                    // Callbacks may arrive after the page is gone; this guard keeps them away from
                    // its views.
                    if (Util.isContextUnusable(AutomotiveProductsDetialUI.this)) return;
                    // A panel hidden right after a successful add to cart shows the success dialog
                    // once, because processAddCartSuccess set the flag just before hiding it.
                    if (mIsClickedToCart) {
                        mIsClickedToCart = false;
                        if (!isFinishing()) {
                            showDialog(AutomotiveProductsDetialUI.this, "成功添加到购物车");
                        }
                    }
                    mAutoBottomFloating.getBottomBtnLayout().showDialogBtnOk(false, false, false);
                }

                @Override
                public void onServiceIdChanged(String mServiceId) {

                }

                @Override
                public void onServiceIdsLoaded(List<String> mServiceIdList) {

                }

                @Override
                public void onShopSelectOpened() {
                    doClickBuyLog("弹窗_门店", false);
                }

                @Override
                public void onShopChanged(Shop mCurrentShop) {

                }

                @Override
                public void onPidChanged(String mServiceId) {
                    if (Util.isContextUnusable(AutomotiveProductsDetialUI.this)) return;
                    // Reloads the product module with the panel's selected index, the new service
                    // id and the buy count.
                    refreshAutoData(mAutoBottomFloating.getSelectedIndex(), mServiceId, mAutoBottomFloating.getBuyCount());
                    doClickBuyLog("弹窗_服务", false);
                }

                @Override
                public void onSpecChanged(String productId, String variantID, Integer pageSource, boolean isNewProduct) {
                    if (!TextUtils.isEmpty(productId)) {
                        // A spec switch changes mProductID and mVariantID and reloads. Once the
                        // ids differ from the launch ids, the original activity id is no longer
                        // sent.
                        refreshDataByPidNew(productId, variantID, pageSource, isNewProduct);
                        doClickBuyLog("弹窗_切换商品pid", false);
                    }
                }

                @Override
                public void onConfirm() {
                    doClickBuyLog("弹窗_车型", false);
                }
            });
        } else {
            // The old-style panel; it is non-null only after initBottomDialog has run in the old
            // style, and most old-style steps call it without a null check.
            mBottomFloating = new SpecificationBottomFloating(this, presenter, isTypeOrder, mOriginalActivityId, mProductID, mVariantID);
            mBottomFloating.getBottomBtnLayout().initLayoutConfig(true, false, this, false);
            mBottomFloating.init();
            mBottomFloating.setCallback(new SpecificationBottomFloating.SpecificationCallback() {
                @Override
                public void onStageSelected(int mStages, String[] mRateArray) {
                    AutomotiveProductsDetialUI.this.mStages = mStages;
                    AutomotiveProductsDetialUI.this.mRateArray = mRateArray;
                }

                @Override
                public void onDismiss() {
                    // Closing the panel lets showSceneAction run again.
                    showSceneAction();
                }

                @Override
                public void onHidden() {
                    if (Util.isContextUnusable(AutomotiveProductsDetialUI.this)) return;
                    if (mIsClickedToCart) {
                        mIsClickedToCart = false;
                        if (!isFinishing()) {
                            showDialog(AutomotiveProductsDetialUI.this, "成功添加到购物车");
                        }
                    }
                    mBottomFloating.getBottomBtnLayout().showDialogBtnOk(false, false, false);
                }

                @Override
                public void onServiceSelected(String mServiceId) {
                    // Service, shop and store changes in the panel are copied into the info
                    // fragment and the tracking params so the page and the panel show the same
                    // choice.
                    if (mFirstFragment != null) {
                        mFirstFragment.setServiceId(mServiceId);
                    }
                    if (mProductDetailParam != null) {
                        mProductDetailParam.setServiceId(mServiceId);
                    }
                }

                @Override
                public void onServicesLoaded(List<String> mServiceIdList) {
                    if (mFirstFragment != null) {
                        mFirstFragment.setServiceIdList(mServiceIdList);
                    }
                }

                @Override
                public void onStoreClick() {
                    jumpToStoreAZUI();
                }

                @Override
                public void onShopShown(Shop mCurrentShop) {
                    if (mFirstFragment != null) {
                        mFirstFragment.updateShopDistance(mCurrentShop);
                    }
                }

                @Override
                public void onShopSelected(Shop mCurrentShop) {
                    if (mFirstFragment != null) {
                        mFirstFragment.updateShop(mCurrentShop);
                    }
                    if (mProductDetailParam != null) {
                        mProductDetailParam.setSupportToStore(supportToStore);
                        // "-1" stands for no shop in the tracking params.
                        mProductDetailParam.setShopId(mCurrentShop != null ? mCurrentShop.getShopId() : "-1");
                        mProductDetailParam.setReferUrl(referUrl);
                        doClickBuyLog("切换服务", false);
                    }
                }

                @Override
                public void onVehicleChooseRequested() {
                    // A car change started from the panel uses code 10009, which onActivityResult
                    // applies as a manual change.
                    ModelsManager.getInstance().changeCarByCode(AutomotiveProductsDetialUI.this, "/accessory/item", 5, 10009);
                }

                @Override
                public void onShopInfoChanged(String mStoreName, String mStoreScope) {
                    if (mFirstFragment != null) {
                        mFirstFragment.setStoreInfo(mStoreName, mStoreScope);
                    }
                }

                @Override
                public void onSummaryChanged(String mId) {
                    if (mFirstFragment != null) {
                        mFirstFragment.updateSelectedText(mId);
                    }
                }

                @Override
                public void onStoreInfoClick() {
                    jumpToMaintenanceStoreAZUI();
                }

                @Override
                public void onServiceChanged(boolean hasAddShoppingCards) {
                    // Nothing changes until configs exist.
                    if (mConfigList == null || mConfigList.isEmpty()) return;
                    // When the chosen service allows carts and no config has event type "3", a
                    // cart button is put first in a copy of the list, leaving mConfigList
                    // unchanged. Example: [buy "1"] is shown as [cart "3", buy "1"]. The new
                    // button copies the first config's other settings when possible.
                    if (hasAddShoppingCards) {
                        boolean needInitCart = false;
                        for (int i = 0; i < mConfigList.size(); i++) {
                            if (TextUtils.equals(mConfigList.get(i).getEventType(), "3")) {
                                needInitCart = true;
                                break;
                            }
                        }
                        List<ButtonConfig> needReplaceList = new ArrayList<>(mConfigList);
                        if (!needInitCart) {
                            ButtonConfig buttonConfig = null;
                            if (mConfigList.get(0) != null)
                                buttonConfig = mConfigList.get(0).copyObject();
                            if (buttonConfig == null) {
                                buttonConfig = new ButtonConfig(1, "加入购物车", "", 1, "3");
                            } else {
                                buttonConfig.setButtonOrder(1);
                                buttonConfig.setButtonTitle("加入购物车");
                                buttonConfig.setButtonSubTitle("");
                                buttonConfig.setButtonStyle(1);
                                buttonConfig.setEventType("3");
                            }
                            needReplaceList.add(0, buttonConfig);
                        }
                        // While a group buy is active the fixed bar keeps its group-buy buttons,
                        // so only the panel's bar is redrawn.
                        if(!isTuanGou||groupBuyInfo==null){
                            bottomBtnLayout.showBasicBtnByConfig(needReplaceList, mSoldOutStr);
                        }
                        mBottomFloating.getBottomBtnLayout().showBasicBtnByConfig(needReplaceList, mSoldOutStr);
                    } else {
                        if(!isTuanGou||groupBuyInfo==null){
                            bottomBtnLayout.showBasicBtnByConfig(mConfigList, mSoldOutStr);
                        }
                        mBottomFloating.getBottomBtnLayout().showBasicBtnByConfig(mConfigList, mSoldOutStr);
                    }
                }

                @Override
                public void onVehicleStatusChanged(int mCarDefaultPosition) {
                    int mServiceType = mBottomFloating.getServiceType();
                    // Panel service types above 1 are shifted down by 3 before being passed on;
                    // for example 4 becomes 1 and 5 becomes 2, while 0 and 1 pass unchanged. The
                    // result comes back with code 10002.
                    mServiceType = mServiceType > 1 ? mServiceType - 3 : mServiceType;
                    ModelsManager.getInstance().complementCarWithItem(AutomotiveProductsDetialUI.this, mPriviRaDetailModel, "/accessory/item", mCarDefaultPosition, mServiceType, 10002);
                }

                @Override
                public void onSpecChanged(String productId, String variantID, Integer pageSource) {
                    if (!TextUtils.isEmpty(productId)) {
                        // Old-style spec switch: the ids change, the info fragment switches
                        // product and everything reloads.
                        refreshDataByPid(productId, variantID, pageSource);
                    }
                }

                @Override
                public void onTipLevelChanged(int mAreaPosition) {
                    if (mFirstFragment != null) {
                        mFirstFragment.setAreaPosition(mAreaPosition);
                    }
                }

                @Override
                public void onVehicleAddRequested() {
                    ModelsManager.getInstance().addCarWithSource(AutomotiveProductsDetialUI.this, "/accessory/item", 5, 10002);
                }

                @Override
                public void refreshAll() {
                    if (Util.isContextUnusable(AutomotiveProductsDetialUI.this)) return;
                    // Reloads with window open type 1, the value the other full reloads use.
                    initData(1);
                }
            });
        }
    }

    private void initData(Integer windowOpenType) {
        // Reloads collect state, product detail and share data. The original activity id is sent
        // only while the page still shows the launch product; for example, after a switch to
        // another spec it sends "".
        presenter.queryCollectState(getPIdString(mProductID, mVariantID));
        presenter.loadProductDetail(getPIdString(mProductID, mVariantID),
                TextUtils.equals(mProductID, mFirstProductID) && TextUtils.equals(mVariantID, mFirstVariantID) ? mOriginalActivityId : "",
                pinTuanGroupId, mSourcePrice, TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.routeToSourceType(referUrl) : mSourceFrom, windowOpenType);
        initShareData();
    }

    private void initFragments() {

        // Builds the content for the chosen style. Both branches need mSourceTypeUtil,
        // mLoadTimeObserver and referUrl to be set already.
        if (isNewStyle) {

            mAutoProductInfoFragment = new AutoProductInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", mTranslateImageUrl);
            bundle.putString("pid", getPIdString(mProductID, mVariantID));
            // Same activity id rule as initData.
            bundle.putString("aid", TextUtils.equals(mProductID, mFirstProductID) && TextUtils.equals(mVariantID, mFirstVariantID) ? mOriginalActivityId : "");

            bundle.putString("pinTuanGroupId", pinTuanGroupId);

            bundle.putString("sourcePrice", mSourcePrice);
            bundle.putString("sourcePath", TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.routeToSourceType(referUrl) : mSourceFrom);
            bundle.putString("referUrl", referUrl);
            bundle.putString("pageInstanceId", mPageInstanceId);
            bundle.putInt("count", 1);
            mAutoProductInfoFragment.setArguments(bundle);
            // The fragment reports load timing to the observer created in createPresenter.
            mAutoProductInfoFragment.setLoadTimeObserver(mLoadTimeObserver);
            mAutoProductInfoFragment.setFragmentCallback(new ProductDetailListener() {
                @Override
                public void onDetailParam(ProductDetailParam productDetailParam) {
                    mProductDetailParam = productDetailParam;
                }

                @Override
                public void onHeightChanged(float ratio) {
                    setTitleBarStyle(ratio);
                }

                @Override
                public void onTypeSelected(@Nullable Integer type) {
                    changeTextColor(type);
                }

                @Override
                public void onRefresh() {
                    flRecommend.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAutoProduct(AutoProductBean autoProductBean) {
                    // Both are cleared first so values from an earlier product cannot survive. If
                    // the response has no price module they stay null and nothing else on the page
                    // is updated.
                    mFlashSale = null;
                    mProduct = null;
                    if (autoProductBean != null) {
                        if (autoProductBean.getPriceModule() == null) {
                            return;
                        }
                        if (autoProductBean.getPriceModule().getPriceModel() != null) {
                            // The buy price becomes mPrice as text.
                            mPrice = String.valueOf(autoProductBean.getPriceModule().getPriceModel().getBuyPrice());
                            if (autoProductBean.getPriceModule().getProduct() != null) {
                                mProduct = autoProductBean.getPriceModule().getProduct();
                                showRoomLives(autoProductBean.getPriceModule().getProduct().getPid());//直播 播放
                                mDisplayNameTitle = autoProductBean.getPriceModule().getProduct().getDisplayName();
                            }
                            mCouponRuleGuId = autoProductBean.getPriceModule().getPriceModel().getCouponRuleGuId();
                        }
                        // A flash sale sets the activity id and order type 1. Without one,
                        // mActivityId becomes null and mChePinType keeps its value.
                        if (autoProductBean.getPriceModule() != null && autoProductBean.getPriceModule().getActivityVo() != null && autoProductBean.getPriceModule().getActivityVo().getFlashSale() != null) {
                            mActivityId = autoProductBean.getPriceModule().getActivityVo().getFlashSale().getActivityID();
                            mChePinType = 1;
                            mFlashSale = autoProductBean.getPriceModule().getActivityVo().getFlashSale();
                        } else {
                            mActivityId = null;
                        }
                        // Seckill sales hide the collect buttons.
                        if (mFlashSale != null && mFlashSale.isSecKill()) {
                            rl_title_cart.setVisibility(View.GONE);
                            rl_title_cart2.setVisibility(View.GONE);
                        } else {
                            rl_title_cart.setVisibility(View.VISIBLE);
                            rl_title_cart2.setVisibility(View.VISIBLE);
                        }
                        if (autoProductBean.getHeadImageModule() != null && autoProductBean.getHeadImageModule().getImageList() != null && autoProductBean.getHeadImageModule().getImageList().size() > 0) {
                            mFirstImg = autoProductBean.getHeadImageModule().getImageList().get(0);
                        }

                        // Logged-in users get deletePriviRa for the current ids and activity.
                        if(UserUtil.getInstance().isLoggedIn()){
                            AutomotiveProductContract.Presenter productDetailPresenter = presenter;
                            productDetailPresenter.deletePriviRa(mProductID, mVariantID, mActivityId);
                        }
                        // 底部按钮和价格
                        mAutoBottomFloating.setDataLoaded(true);
                        // When the source type skips configs, buttons are built here from the
                        // module's own list; otherwise getButtonConfigNew has already applied
                        // them.
                        if (!getButtonConfigNew(autoProductBean.getButtonBarModule())
                                && autoProductBean.getPriceModule() != null) {
                            processBtnAndFloatingNew(mFlashSale, autoProductBean.getButtonBarModule() != null ?
                                    autoProductBean.getButtonBarModule().getBtnConfigInfoVo() : null);
                        }
                        if (mProduct != null) {
                            // The shop id sent is the launch shopId when positive, otherwise the
                            // panel's own. For example, with no shopId extra (-1) the panel's
                            // value is used.
                            mAutoBottomFloating.setProductInfo(getPIdString(mProductID, mVariantID),
                                    mPrice, mProduct.getProductColor(), mProduct.getProductSize(),
                                    TextUtils.equals(mProductID, mFirstProductID) && TextUtils.equals(mVariantID, mFirstVariantID) ? mOriginalActivityId : "",
                                    pinTuanGroupId, TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.routeToSourceType(referUrl) : mSourceFrom,
                                    String.valueOf(mShopId > 0 ? mShopId : mAutoBottomFloating.getShopId3()));
                        }
                        initShareData();
                        // isCarAdapterSuccess becomes false whenever the choices data or its type
                        // is missing.
                        if (autoProductBean.getChoicesModule() != null && autoProductBean.getChoicesModule().getChoicesVehicleVo() != null
                                && autoProductBean.getChoicesModule().getChoicesVehicleVo().getAdaptaType() != null) {
                            isCarAdapterSuccess = autoProductBean.getChoicesModule().getChoicesVehicleVo().getAdaptaType().
                                    equals("adaptaSuccess");
                        } else {
                            isCarAdapterSuccess = false;
                        }
                    }
                }

                @Override
                public void onJsonData(JSONObject jsonObject) {
                    mJsonObject = jsonObject;

                }

                @Override
                public void onDismiss() {
                    // Opens the selector only once a price exists and buttons have been applied.
                    // Maintenance packs open the full panel and other products the selector. An
                    // unavailable product shows a sold-out toast instead, and a buy-disabled
                    // source with an available product shows nothing.
                    if (!TextUtils.isEmpty(mPrice) && mIsSelectClickable) {
                        if (!mSourceTypeUtil.isBuyDisabled() && mIsOnSale && !mIsStockOut && !mIsActivityStockOut ) {
                            if (isMaintenancePack()) {
                                mAutoBottomFloating.show();
                            }
                            else {
                                mAutoBottomFloating.showSelector(false);
                            }
                        } else {
                            if (!mIsOnSale || mIsStockOut || mIsActivityStockOut) {
                                NotifyMsgHelper.show(context, "已售罄", false, Gravity.CENTER);
                            }

                        }
                    }
                }
            });
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_auto_product, mAutoProductInfoFragment).commitAllowingStateLoss();
        } else {
            // Capacity 2 matches the two pages added below.
            mFragmentList = new ArrayList<>(2);

            mFirstFragment = CarGoodsInfoFragment.newInstance(getFragmentArgument());
            mFirstFragment.setLoadingListener(mLoadTimeObserver);
            mFirstFragment.setReferUrl(referUrl);
            mFirstFragment.setCarGoodsListener(new CarGoodsListener() {
                @Override
                public void onProductParam(ProductDetailParam productDetailParam) {
                    mProductDetailParam = productDetailParam;
                }

                @Override
                public void onLoadStart() {
                    // The start of loading lets showSceneAction run.
                    showSceneAction();
                }

                @Override
                public void onUrlChanged(String url) {
                    if(!isFinishing()) {
                        mParameterDialog = new GoodsParameterDialog(AutomotiveProductsDetialUI.this, null);
                        mParameterDialog.setData(url);
                        mParameterDialog.show();
                    }
                }

                @Override
                public void onTabSelected(int position) {
                    switch (position) {
                        case 0:
                            // Marking either dialog as shown blocks scene popups from then on,
                            // since nothing in this class sets the flags back to false.
                            mIsCouponDialogShow = true;
                            break;
                        case 1:
                            mIsRankDialogShow = true;
                            break;
                    }
                }

                @Override
                public void onScrollRatio(float ratio) {
                    setTitleBarStyle(ratio);
                }

                @Override
                public void onSkuSelected(String sName, int selectIndex, int selectItemIndex) {
                    if (mBottomFloating != null) {
                        mBottomFloating.setActivityLimits(sName, selectIndex, selectItemIndex);
                    }
                }

                @Override
                public void onRefreshDone() {
                    if (!TextUtils.isEmpty(mPrice) && mIsSelectClickable) {
                        if (!mSourceTypeUtil.isBuyDisabled() && mIsOnSale && !mIsStockOut && !mIsActivityStockOut ) {
                            // Same gating as the new-style onDismiss, and the quantity is set
                            // again before the panel opens.
                            mBottomFloating.setQuantity(mBottomFloating.getQuantity());
                            if (isMaintenancePack()) {
                                mBottomFloating.show();
                            }
                            else {
                                mBottomFloating.showSelector(false);
                            }
                        } else {
                            if (!mIsOnSale || mIsStockOut || mIsActivityStockOut) {
                                NotifyMsgHelper.show(context, "已售罄", false, Gravity.CENTER);
                            }

                        }
                    }
                }

                @Override
                public void onCountChanged(int count) {
                    // A count from the fragment opens the comment fragment with that count as its
                    // current item.
                    replaceCommentFragment(count);
                    setAddPV(false);
                }

                @Override
                public void onPromotionSelected(String sUrl, String sDesc, int cpid) {
                    if (mProductDetailParam != null) {
                        mProductDetailParam.setRecommendInfo(sUrl, sDesc, cpid);
                        doClickBuyLog("为您推荐", false);
                    }
                }

                @Override
                public void onCartClick() {
                    initData(1);
                }

                @Override
                public void onServicesLoaded(List<ServiceBean> services) {
                    // The sheet is built once and shown only when updateServices reports that it
                    // has something to show.
                    if (mServiceFloating == null) {
                        mServiceFloating = new ServiceBottomFloating(AutomotiveProductsDetialUI.this, "service");
                        mServiceFloating.setListener(new ServiceBottomFloating.DismissListener() {
                            @Override
                            public void onDismiss() {
                                showSceneAction();
                            }
                        });
                    }
                    if (mServiceFloating.updateServices(services)) {
                        mServiceFloating.show();
                    }
                }

                @Override
                public void onGiftsLoaded(List<Gifts> gifts) {
                    // No gifts means no sheet is built or shown.
                    if (gifts == null || gifts.isEmpty()) {
                        return;
                    }
                    if (mPromotionFloating == null) {
                        mPromotionFloating = new ServiceBottomFloating(AutomotiveProductsDetialUI.this, "promotion");
                        mPromotionFloating.setListener(new ServiceBottomFloating.DismissListener() {
                            @Override
                            public void onDismiss() {
                                showSceneAction();
                            }
                        });
                    }
                    if (mPromotionFloating.updateGifts(gifts)) {
                        mPromotionFloating.show();
                    }
                }

                @Override
                public void onReload() {
                    if (!TextUtils.isEmpty(mPrice) && mIsSelectClickable) {
                        if (!mSourceTypeUtil.isBuyDisabled() && mIsOnSale && !mIsStockOut && !mIsActivityStockOut ) {
                            mBottomFloating.setQuantity(mBottomFloating.getQuantity());
                            if (isMaintenancePack()) {
                                mBottomFloating.show();
                            }
                            else {
                                mBottomFloating.showSelector(false);
                                mBottomFloating.scrollToSelections();
                            }
                        } else {
                            if (!mIsOnSale || mIsStockOut || mIsActivityStockOut) {
                                NotifyMsgHelper.show(context, "已售罄", false, Gravity.CENTER);
                            }

                        }
                    }
                }

                @Override
                public void onItemClick(String productId, int position) {
                    // Opens the comment fragment on item 0, filtered by the tapped product id and
                    // position.
                    replaceCommentFragment(0, productId, position);
                }

                @Override
                public void onLoadingChanged(boolean value) {
                    // Logs a collect or uncollect click depending on the value.
                    doClickBuyLog(value ? "收藏" : "取消收藏", false);
                }
            });
            mFragmentList.add(mFirstFragment);
            mSecondFragment = CarGoodsDetailFragment.newInstance(mProductID, mVariantID);
            mFragmentList.add(mSecondFragment);
            CommentFragmentAdapter k = new CommentFragmentAdapter(getSupportFragmentManager(),
                    mFragmentList);
            mNewViewPager.setAdapter(k);
            // A limit of 3 keeps both pages alive.
            mNewViewPager.setOffscreenPageLimit(3);

            // "details" opens page 1, while "product" and "comment" open page 0; comments live in
            // a separate container rather than on a pager page.
            String tab = getIntent().getStringExtra("tab");
            if (tab != null && !TextUtils.isEmpty(tab)) {
                if (TextUtils.equals(tab, "product")) {
                    mNewViewPager.setCurrentItem(0);
                } else if (TextUtils.equals(tab, "details")) {
                    mNewViewPager.setCurrentItem(1);
                } else if (TextUtils.equals(tab, "comment")) {
                    mNewViewPager.setCurrentItem(0);
                }
            }
            // Example: commentIndex 1 opens the comment fragment with current item 2 and makes the
            // title bar fully opaque; -1 skips this.
            if (mCommentIndex >= 0 && mCommentIndex < 3) {
                replaceCommentFragment(2);
                setTitleBarStyle(1.0F);
            }
        }
    }

    private void initListener() {
        // All title controls and tabs report to onClick and the pager to onPageSelected. This runs
        // after initView, because every view field here must already be bound.
        title_back_view.setOnClickListener(this);
        title_back_view_scrolled.setOnClickListener(this);
        title_tab_info_ll.setOnClickListener(this);
        title_tab_detail_ll.setOnClickListener(this);
        title_tab_comment_ll.setOnClickListener(this);
        title_share_ll.setOnClickListener(this);
        title_share_ll_scrolled.setOnClickListener(this);
        title_more_view.setOnClickListener(this);
        title_more_view_scrolled.setOnClickListener(this);
        rl_title_cart.setOnClickListener(this);
        mNewViewPager.setOnPageChangeListener(this);

        llIntroduction.setOnClickListener(this);
        llComment.setOnClickListener(this);
        flRecommend.setOnClickListener(this);

        llNewDetails.setOnClickListener(this);
    }

    private void initSceneListener() {
        // mSceneMarketingManager comes from the base class. Each hook first checks
        // canShowSceneDialog, and onProductLeave returns false without calling checkRule while it
        // is blocked.
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onSchemeResult(String str) {

                }

                @Override
                public boolean onProductLeave() {
                    if (canShowSceneDialog()) {
                        return mSceneMarketingManager.checkRule();
                    } else {
                        return false;
                    }
                }

                @Override
                public void onProductEnter() {
                    if (canShowSceneDialog()) {
                        mSceneMarketingManager.showSceneDialog();
                    }
                }

                @Override
                public void onProductStay() {
                    if (canShowSceneDialog()) {
                        mSceneMarketingManager.showScenePopup();
                    }
                }
            });
        }
    }

    private void initShareData() {
        // Only logged-in users get invite sharing. Cached data from an earlier reply is used when
        // both parts are present; otherwise postInviteShare runs, and processInviteShareSuccess
        // fills and caches the data.
        if (UserUtil.getInstance().isLoggedIn()) {
            mHasAppShareChannel = PreferenceUtil2.getBoolean(this, "HasAppShareChannel", false);
            String inviteShareData = PreferenceUtil2.getString(this, "InviteShareData");
            if (!CarTextUtils.isEmptyOrNull(inviteShareData)) {
                mInviteShareData = JsonUtil.fromJson(inviteShareData, InviteShareBean.class);
            }

            if (mHasAppShareChannel && mInviteShareData != null) {
                // The flag is true inside this branch, so the animations show and the plain share
                // texts hide.
                tvShareFirst.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
                imgLottieViewFirst.setVisibility(mHasAppShareChannel ? View.VISIBLE : View.GONE);
                tvShare.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
                imgLottieView.setVisibility(!mHasAppShareChannel ? View.GONE : View.VISIBLE);
            } else {
                presenter.postInviteShare();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initShareElements() {
        // Postpones the window's enter transition; requires API 21, as annotated.
        postponeEnterTransition();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initSharedelement() {
        // The first old-style load waits for the shared element transition to end. The listener
        // then removes itself so a later transition cannot trigger another load; a finishing page
        // does not load at all.
        getWindow().getSharedElementEnterTransition()
                .addListener(new TransitionEndListener() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        boolean finishing = isFinishing();
                        if (!finishing && getWindow() != null) {
                            initData(1);
                            getWindow().getSharedElementEnterTransition().removeListener(this);
                        }
                    }
                });

    }

    private void initView() {
        // Binds the title views and sets their first look. It reads isNewStyle, so it runs inside
        // processDetailModuleRoute after the style is known.
        LinearLayout contentView = (LinearLayout) findView(R.id.cp_head_layout);
        final int statusBarHeight = DensityUtil2.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        // A white, status-bar-height spacer inserted at index 0. It stays fully transparent until
        // setTitleBarStyle raises its alpha.
        status_bar_view = new View(this);
        status_bar_view.setBackgroundResource(com.dortemex.ui.R.color.white);
        status_bar_view.setAlpha(0);
        status_bar_view.setLayoutParams(params);
        contentView.addView(status_bar_view, 0);

        mTireLiveFloating = (TireLiveFloating) findView(R.id.ll_goods_live);
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) mTireLiveFloating.getLayoutParams();
        // The live floating sits 100dp below the status bar.
        lp.topMargin = DensityUtil2.dp2px(100f) + statusBarHeight;
        mTireLiveFloating.setLayoutParams(lp);
        title_back_view_scrolled = findViewById(R.id.rl_title_back_scrolled);
        title_back_view = findViewById(R.id.rl_title_back);//返回
        title_share_ll = findViewById(R.id.ll_title_share);
        title_share_ll_scrolled = findViewById(R.id.ll_title_share_scrolled);
        title_more_view = findViewById(R.id.rl_title_more);
        title_more_view_scrolled = findViewById(R.id.rl_title_more_scrolled);
        rl_title_cart = findViewById(R.id.rl_title_car);
        rl_title_cart2 = findViewById(R.id.rl_title_car2);
        cartBadgeViewTop = findViewById(R.id.iv_car_produce_cart_badge_view_top);
        cartBadgeViewTop2 = findViewById(R.id.iv_car_produce_cart_badge_view_top2);

        topCartbv = BadgeHelper.createBadge(this, cartBadgeViewTop);
        topCartbv2 = BadgeHelper.createBadge(this, cartBadgeViewTop2);
        title_bar_scrolled = findViewById(R.id.rl_title_bar_scrolled);
        title_bar_scrolled2 = findViewById(R.id.rl_title_bar_scrolled2);
        title_bar_scrolled.setAlpha(0);//旧版的浮滑层
        // Example: 40dp plus 44dp in the old style and 44dp plus 44dp in the new style, converted
        // to pixels.
        mTitleBarHeight = DensityUtil2.dp2px(isNewStyle ? 44f : 40f) + DensityUtil2.dp2px(44f);

        tvShareFirst = (TextView) findViewById(R.id.tv_share_first);
        tvShare = (TextView) findViewById(R.id.tv_share);
        imgLottieViewFirst = (LottieAnimationView) findViewById(R.id.img_invite_share_first);
        imgLottieView = (LottieAnimationView) findViewById(R.id.img_invite_share);

        title_tab_info_tv = findViewById(R.id.tv_activity_car_goods_tab1);
        title_tab_info_ll = findViewById(R.id.tv_activity_car_goods_tab1_parent);
        title_tab_detail_tv = findViewById(R.id.tv_activity_car_details_tab2);
        title_tab_detail_ll = findViewById(R.id.tv_activity_car_details_parent);
        title_tab_comment_tv = findViewById(R.id.tv_activity_car_comment_tab3);
        title_tab_comment_ll = findViewById(R.id.tv_activity_car_comment_tab3_parent);

        mNewViewPager = (VerticalViewPager) findViewById(R.id.cp_viewpager);
        // The page's fixed bottom bar. Each panel has its own BottomBtnLayout, so most button
        // updates below are applied to both.
        bottomBtnLayout = (BottomBtnLayout) findViewById(R.id.bottom_btn_layout);
        // The fixed bar is configured outside panel mode, with the change-or-rank-list flag from
        // the source type.
        bottomBtnLayout.initLayoutConfig(false, mSourceTypeUtil.isChangeOrRankList(), this, isNewStyle);
        findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        findViewById(R.id.goods_fade_view).setVisibility(View.GONE);

        //最新标签样式
        title_bar_scrolled_new = findViewById(R.id.rl_title_bar_scrolled_new);

        llIntroduction = findViewById(R.id.ll_introduction);
        tvIntroduction = findViewById(R.id.tv_introduction);
        lineIntroduction = findViewById(R.id.line_introduction);

        llComment = findViewById(R.id.ll_comment);
        tvGuid3 = findViewById(R.id.tv_guid3);
        lineComment = findViewById(R.id.line_comment);

        flRecommend = findViewById(R.id.fl_recommend);
        tvTitleRecommend = findViewById(R.id.tv_title_recommend);
        lineRecommend = findViewById(R.id.line_recommend);
        llNewDetails = findViewById(R.id.ll_new_details);
        tvNewDetails = findViewById(R.id.tv_new_details);
        lineNewDetail = findViewById(R.id.line_new_detail);

        imageView_cart_top = (TextView) findViewById(R.id.imageView_cart_top);
        imageView_cart_top2 = (TextView) findViewById(R.id.imageView_cart_top2);

        // The new style turns the title cart containers into collect buttons with a text glyph and
        // hides the cart badges; the old style does the reverse and hides the containers until
        // processTopCart shows them.
        if (isNewStyle) {//新版本的样式
            title_bar_scrolled_new.setVisibility(View.VISIBLE);
            title_bar_scrolled2.setVisibility(View.GONE);
            title_bar_scrolled_new.setAlpha(0);
            setTitleNewStyle(tvIntroduction, lineIntroduction, true);
            cartBadgeViewTop.setVisibility(View.GONE);
            cartBadgeViewTop2.setVisibility(View.GONE);
            topCartbv.setVisibility(View.GONE);
            topCartbv2.setVisibility(View.GONE);
            rl_title_cart.setVisibility(View.VISIBLE);
            rl_title_cart2.setVisibility(View.VISIBLE);
            imageView_cart_top.setText(getResources().getString(R.string.collection));
            imageView_cart_top.setTextColor(getResources().getColor(com.dortemex.ui.R.color.white));
            imageView_cart_top2.setText(getResources().getString(R.string.collection));
            imageView_cart_top2.setTextColor(getResources().getColor(R.color.color050912));
        } else {
            title_bar_scrolled_new.setVisibility(View.GONE);
            title_bar_scrolled2.setVisibility(View.VISIBLE);
            title_bar_scrolled2.setAlpha(0);
            setTitleTVStyle(title_tab_info_tv, true);
            cartBadgeViewTop.setVisibility(View.VISIBLE);
            cartBadgeViewTop2.setVisibility(View.VISIBLE);
            topCartbv.setVisibility(View.VISIBLE);
            topCartbv2.setVisibility(View.VISIBLE);
            rl_title_cart.setVisibility(View.GONE);
            rl_title_cart2.setVisibility(View.GONE);
        }
    }

    private boolean isMaintenancePack() {//判断是否是保养套餐
        // True only once a detail entity exists and marks a maintenance pack.
        return mAdProductEntity != null && mAdProductEntity.isMaintenancePack();
    }

    // True when the product remark is one of the three vehicle-level values below; such products
    // carry car data into the cart and the order.
    private boolean isNeedCar() {
        return !TextUtils.isEmpty(mHowManyVehicle)
                && (TextUtils.equals("二级车型", mHowManyVehicle) || TextUtils.equals("四级车型", mHowManyVehicle)
                || TextUtils.equals("五级车型", mHowManyVehicle));
    }


    private void jumpMaintenanceBuyToOrderConfirmUI(String couponStatus) {
        // Old style only; returns when no panel exists. The panel's child products, the package id
        // and the price are sent as the order, with an empty shop id when no shop is picked.
        if (mBottomFloating == null) return;
        if (mBottomFloating.isShow()) {
            mBottomFloating.hide();
        }

        clickGoodsDetails("立即购买");
        Intent intent = new Intent(this, OrderConfirmUI.class);
        Shop shop = mBottomFloating.getShop();
        intent.putExtra("shopId", shop != null ? shop.getShopId() : "");
        intent.putExtra("activityId", mOriginalActivityId);
        intent.putExtra("orderType", "BaoYangPackages");//保养传的是BaoYangPackages
        intent.putExtra("processType", 3);
        intent.putExtra("couponStatus", couponStatus);

        List<ChildrenProducts> childrenProducts = mBottomFloating.getChildrenProducts();
        if (null != childrenProducts) {
            intent.putExtra("maintenanceOrderPackages", (Serializable) childrenProducts);
        }
        intent.putExtra("maintenancePackagesPid", mProductID + "|" + mVariantID);
        intent.putExtra("maintenancePackagesPrice", mPrice);
        intent.putExtra("sourcePageInstanceId", mPageInstanceId);
        startActivity(intent);
        overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);

    }

    private void jumpToBatteryOrderConfirmUI(String couponStatus) {
        // Takes the goods from the launching intent's "GOODS" extra, not from this page's own
        // state. It goes on only when the selected car has a brand, name, displacement and year;
        // otherwise nothing happens. An empty goods list shows an alert instead.
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        List<GoodsInfo> goodsInfos = (List<GoodsInfo>) mBundle.getSerializable("GOODS");
        if (goodsInfos != null && !goodsInfos.isEmpty()) {
            boolean isCanNext = false;
            if (null != mPriviRaDetailModel) {
                String mAtuoBrand = mPriviRaDetailModel.getCarBrand();
                String mAtuoName = mPriviRaDetailModel.getCarName();
                String mAutoPaiLiang = mPriviRaDetailModel.getPaiLiang();
                String mAutoTime = mPriviRaDetailModel.getNian();
                // 车名称参数有一项为空就不能往下跳了
                isCanNext = !TextUtils.isEmpty(mAtuoBrand)
                        && !TextUtils.isEmpty(mAtuoName)
                        && !TextUtils.isEmpty(mAutoPaiLiang)
                        && !TextUtils.isEmpty(mAutoTime);
            }

            if (isCanNext) {
                Intent intent = new Intent(this, OrderConfirmUI.class);
                //把商品信息传递过去
                HashMap<String, List<GoodsInfo>> hashMap = new HashMap<>(0);
                hashMap.put("Goods", goodsInfos);
                intent.putExtra("Goods", hashMap);
                intent.putExtra("car", mPriviRaDetailModel);
                intent.putExtra("orderType", "Battery");
                intent.putExtra("PayType", "在线支付");
                intent.putExtra("BaoYangAnList", mBundle.getSerializable("BaoYangAnList"));

                // Each group of region extras, the ids here and the names below, is forwarded only
                // when all three parts are present.
                String provice = mBundle.getString("ProviceID");//地址的省
                String city = mBundle.getString("CityID");//地址的市
                String district = mBundle.getString("DistrictID");//地址的区
                if (!TextUtils.isEmpty(provice) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                    intent.putExtra("ProviceID", provice);
                    intent.putExtra("CityID", city);
                    intent.putExtra("DistrictID", district);
                }

                provice = mBundle.getString("Provice");//地址的省
                city = mBundle.getString("City");//地址的市
                district = mBundle.getString("District");//地址的区
                if (!TextUtils.isEmpty(provice) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                    intent.putExtra("Provice", provice);
                    intent.putExtra("City", city);
                    intent.putExtra("District", district);
                }

                if (!TextUtils.isEmpty(mBundle.getString("sourcePageInstanceId"))) {
                    intent.putExtra("sourcePageInstanceId",
                            mBundle.getString("sourcePageInstanceId"));
                }
                if (!TextUtils.isEmpty(mBundle.getString("clickInstanceId"))) {
                    intent.putExtra("clickInstanceId",
                            mBundle.getString("clickInstanceId"));
                }
                intent.putExtra("couponStatus", couponStatus);

                startActivity(intent);
                overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
            }
        } else {
            CommonAlertDialog c = new CommonAlertDialog.Builder(this)
                    .setType(3)
                    .setContent("您还没有购买选中任何商品").create();
            c.show();
            c.setCanceledOnTouchOutside(true);
        }
    }

    private void jumpToOrderConfirmUI(String couponStatus) {
        // Builds the order from getGoodsList and does nothing when that returns null or an empty
        // list.
        List<GoodsInfo> goodsInfos = getGoodsList();
        if (goodsInfos != null && !goodsInfos.isEmpty()) {
            Intent intent = new Intent(this, OrderConfirmUI.class);
            //把商品信息传递过去
            HashMap<String, List<GoodsInfo>> hashMap = new HashMap<>();
            // The goods list travels wrapped in a map under "Goods".
            hashMap.put("Goods", goodsInfos);
            intent.putExtra("Goods", hashMap);

            intent.putExtra("cuxiao", new ArrayList<>());
            intent.putExtra("type", mChePinType);

            String shopId = "";
            if (isNewStyle) {
                // In the new style the id is the panel's int, so 0 is sent as "0". The old style
                // sends the shop's PKID, or "" without a shop.
                shopId += mAutoBottomFloating.getShopId3();
            } else {
                if (mBottomFloating.getShop() != null) {
                    shopId = mBottomFloating.getShop().getPKID();
                }
            }
            intent.putExtra("shopId", shopId);  //门店的内部ID

            intent.putExtra("orderType", mOrderType);
            LogUtil2.debug(">>>>>>>>mOrderWhereType: " + mOrderWhereType + ", orderType: " + mOrderType);

            intent.putExtra("isOnlyStore", mOrderWhereType);
            intent.putExtra("couponStatus", couponStatus);
            if (mActivityId != null) {
                intent.putExtra("activityId", mActivityId);
            }
            // Stage extras are sent only after a stage callback. hasStages is true for counts
            // above 0; for example 0 gives false and 6 gives true.
            if (mStages != -1) {
                intent.putExtra("hasStages", mStages > 0);
                intent.putExtra("stages", mStages);
                intent.putExtra("rateArray", mRateArray);
            }
            intent.putExtra("sourcePageInstanceId", mPageInstanceId);
            this.startActivity(intent);
            overridePendingTransition(BaseActivity.ANIMATION_UP, NOT_ANIMATION);
        }
    }

    /**
     * 以当前商品的 ProductID 和 VariantID 重新打开商品详情
     */
    private void jumpToOriginalPrice() {
        // No "activityId" extra is passed, so the new page starts without the current activity.
        Intent intent = new Intent(this, AutomotiveProductsDetialUI.class);
        intent.putExtra("ProductID", mProductID);
        intent.putExtra("VariantID", mVariantID);
        startActivity(intent);
    }

    private void processBottomFloatingData() {
        // Copies the detail entity into the old-style panel, and returns when there is none.
        if (null == mAdProductEntity) {
            return;
        }
        mBottomFloating.setProductInfo(getPIdString(mProductID, mVariantID), mPrice,
                mAdProductEntity.getProductColor(), mAdProductEntity.getProductSize(), mActivityId,
                isMaintenancePack(),mPriceModule,mShopId);
        mBottomFloating.setCategory(mAdProductEntity.getRootCategoryName(),
                mAdProductEntity.getDefinitionName(), mAdProductEntity.getCategoryName());
        // 车辆型号
        mHowManyVehicle = mAdProductEntity.getRemark();
        // isNeedCar reads the remark stored just above, so the remark row uses the current
        // product.
        mBottomFloating.setRemarkVisible(mHowManyVehicle, isNeedCar(), mPriviRaDetailModel);
    }

    private void processBtnAndFloating(FlashSale flashSale) {
        // Rebuilds the old-style buttons. System sources only toggle the bar's visibility.
        // Otherwise the availability flags are refreshed, and flash sale processing runs before
        // processBottomButtons because it sets mBottomShowOtherStyle, mIsActivityStockOut,
        // mSoldOutStr and possibly mConfigList, which the button pass reads.
        if (mSourceTypeUtil.isFromSystemSource()) {
            if (mSourceTypeUtil.isShowBottomLayout()) {
                bottomBtnLayout.setVisibility(View.VISIBLE);
            } else {
                bottomBtnLayout.setVisibility(View.GONE);
            }
            if(mFirstFragment!=null) {
                mFirstFragment.setBottomBtns(new JSONArray(bottomBtnLayout.getLogBottomBtnList()));
            }
            return;
        }

        // Without a detail entity the bar is hidden and the selector stays closed.
        if (null == mAdProductEntity) {
            mIsSelectClickable = false;
            bottomBtnLayout.setVisibility(View.GONE);
            return;
        }
        // mIsOnSale and mIsStockOut are refreshed from the product on every pass; onResume asks
        // for arrival reminders again while either shows the product unavailable.
        mIsOnSale = mAdProductEntity.isOnsale();
        mIsStockOut = mAdProductEntity.isStockout();
        mSoldOutStr = null;
        mIsActivityStockOut = false;
        mBottomShowOtherStyle = false;

        bottomBtnLayout.setVisibility(View.VISIBLE);
        // Both bars are reset before the new button state is drawn.
        bottomBtnLayout.resetBtnState();
        mBottomFloating.getBottomBtnLayout().resetBtnState();
        processFlashSaleStyle(flashSale, mPrice, mAdProductEntity.getLimitCount());
        processTopCart();
        processBottomButtons();
        if(mFirstFragment!=null) {
            // The fragment gets the buttons now shown, for tracking.
            mFirstFragment.setBottomBtns(new JSONArray(bottomBtnLayout.getLogBottomBtnList()));
        }
        getCartNum();
    }

    private void processBtnAndFloatingNew(FlashSale flashSale, List<ButtonConfig> configList) {
        // New-style twin of processBtnAndFloating. The product from onAutoProduct takes the detail
        // entity's place, and no top cart pass runs.
        if (mSourceTypeUtil.isFromSystemSource()) {
            if (mSourceTypeUtil.isShowBottomLayout()) {
                bottomBtnLayout.setVisibility(View.VISIBLE);
            } else {
                bottomBtnLayout.setVisibility(View.GONE);
            }
            if(mAutoProductInfoFragment!=null) {
                mAutoProductInfoFragment.updateBottomBtnLog(new JSONArray(bottomBtnLayout.getLogBottomBtnList()));
            }
            return;
        }

        if (null == mProduct) {
            mIsSelectClickable = false;
            bottomBtnLayout.setVisibility(View.GONE);
            return;
        }
        mIsOnSale = mProduct.getOnSale();
        mIsStockOut = mProduct.getStockOut();
        mSoldOutStr = null;
        mIsActivityStockOut = false;
        mBottomShowOtherStyle = false;

        bottomBtnLayout.setVisibility(View.VISIBLE);
        bottomBtnLayout.resetBtnState();
        mAutoBottomFloating.getBottomBtnLayout().resetBtnState();
        processFlashSaleStyleNew(flashSale, configList, mProduct.getLimitCount());
        processBottomButtonsNew();
        if(mAutoProductInfoFragment!=null) {
            mAutoProductInfoFragment.updateBottomBtnLog(new JSONArray(bottomBtnLayout.getLogBottomBtnList()));
        }
        getCartNum();
    }

    private void processBottomButtons() {
        // Picks the button set from availability, flash sale flags and group buy. topButtonConfig
        // is taken before mConfigList may be replaced, so the first config's customer and flagship
        // flags carry over into the lists built here.
        ButtonConfig topButtonConfig = null;
        if (null != mConfigList && mConfigList.size() > 0) {
            topButtonConfig = mConfigList.get(0);
        }
        List<ButtonConfig> configList = null;

        if (mIsOnSale && !mIsStockOut) {//上架

            // Activity stock is gone: a disabled grabbed-out button and an original-price button
            // replace the configs.
            if (mIsActivityStockOut) {//活动结束无货

                mSoldOutStr = null;

                List<ButtonConfig> mConfigList = new ArrayList<>();
                ButtonConfig first = new ButtonConfig(1, "已抢完 ", "",
                        1, "100");
                ButtonConfig second = new ButtonConfig(2, "原价购买", "", 0, "102");

                if (null != topButtonConfig) {
                    first.setShowCustomer(topButtonConfig.isShowCustomer());
                    first.setShowFlagshipButton(topButtonConfig.isShowFlagshipButton());
                }

                mConfigList.add(first);
                mConfigList.add(second);
                this.mConfigList = mConfigList;
            } else {

                // A special layout set by the flash sale pass stays; mConfigList becomes null, so
                // the display step at the end is skipped.
                if (mBottomShowOtherStyle) {//不需要显示以上文案
                    this.mConfigList = null;
                } else {

                    // Without server configs a default set is built: batteries get a single
                    // buy-by-car button "5", maintain products get cart "3" plus buy-by-car "4",
                    // and all others get buy "1" plus cart "3".
                    if (null == mConfigList || mConfigList.isEmpty()) {
                        List<ButtonConfig> mConfigList = new ArrayList<>();
                        if (mAdProductEntity != null && mAdProductEntity.isBattery()) {
                            mConfigList.add(new ButtonConfig(1, "按车型购买", "(根据车型适配支持上门安装)", 0, "5"));
                        } else if (mAdProductEntity != null && mAdProductEntity.isMaintain()) { // 门店保养
                            ButtonConfig first = new ButtonConfig(1, "加入购物车", "", 1, "3");
                            ButtonConfig second = new ButtonConfig(2, "按车型购买", "(根据车型适配支持到店安装)", 0, "4");
                            mConfigList.add(first);
                            mConfigList.add(second);
                        } else {
                            ButtonConfig first = new ButtonConfig(1, "立即购买", "", 1, "1");
                            ButtonConfig second = new ButtonConfig(2, "加入购物车", "", 0, "3");
                            mConfigList.add(first);
                            mConfigList.add(second);
                        }
                        this.mConfigList = mConfigList;
                    }

                    LogUtil2.info("priocessPinTuanData:  " + isTuanGou + "  " + (groupBuyInfo != null) + "" + selectedTuanGouBuyBtnType);
                    // Group buy builds a separate two-button list for the fixed bar: the group
                    // price with event "104", and the normal price with the event type of the
                    // first style-0 config, or "1" when there is none. Example: configs [buy "1"
                    // style 1, cart "3" style 0] make the single-buy button add to the cart. The
                    // panel's bar still shows mConfigList.
                    if (isTuanGou && null != groupBuyInfo) {
                        configList = new ArrayList<>();
                        String first = TextUtils.concat("￥", CarTextUtils.formatOptionalDecimals(CarTextUtils.parseDoubleSafe(groupBuyInfo.getGroupPrice()))).toString();
                        String second;
                        ButtonConfig firstConfig = new ButtonConfig(1, first, "一键开团", 1, "104");
                        if (null != topButtonConfig) {
                            firstConfig.setShowCustomer(topButtonConfig.isShowCustomer());
                            firstConfig.setShowFlagshipButton(topButtonConfig.isShowFlagshipButton());
                        }
                        ButtonConfig secondConfig = null;
                        if (mConfigList != null && mConfigList.size() > 0) {
                            for (ButtonConfig buttonConfig : mConfigList) {
                                if (buttonConfig.getButtonStyle() == 0) {
                                    secondConfig = buttonConfig;
                                    break;
                                }
                            }
                        }
                        second = TextUtils.concat("￥", CarTextUtils.formatOptionalDecimals(CarTextUtils.parseDoubleSafe(mPrice))).toString();
                        String eventType = "";
                        if (secondConfig != null) {
                            eventType = secondConfig.getEventType();
                        } else {
                            eventType = "1";
                        }
                        ButtonConfig secondConfigLika = new ButtonConfig(2, second, "单独购买", 0, eventType);
                        firstConfig.setLogMainTitle(false);
                        secondConfigLika.setLogMainTitle(false);
                        configList.add(firstConfig);
                        configList.add(secondConfigLika);
                    }
                }
            }
        } else {//下架处理

            // Unavailable products also ask for the arrival remind state, which
            // processShowArrivalRemindState draws on both bars.
            mSoldOutStr = null;
            presenter.queryArrivalRemind(getPIdString(mProductID, mVariantID));

            List<ButtonConfig> mConfigList = new ArrayList<>();
            ButtonConfig first = new ButtonConfig(1, "已售罄", "", 1, "100");
            ButtonConfig second = new ButtonConfig(2, "到货提醒", "", 0, "101");
            if (null != topButtonConfig) {
                first.setShowCustomer(topButtonConfig.isShowCustomer());
                first.setShowFlagshipButton(topButtonConfig.isShowFlagshipButton());
            }
            mConfigList.add(first);
            mConfigList.add(second);
            this.mConfigList = mConfigList;
        }

        // A null mConfigList leaves both bars as earlier steps drew them.
        if (this.mConfigList != null) {
            if(configList != null) {
                bottomBtnLayout.showGroupBuyBtn(true, supportToStore);
                bottomBtnLayout.showBasicBtnByConfig(configList, mSoldOutStr);
            }else{
                bottomBtnLayout.showGroupBuyBtn(false, supportToStore);
                bottomBtnLayout.showBasicBtnByConfig(this.mConfigList, mSoldOutStr);
            }

            mBottomFloating.getBottomBtnLayout().showBasicBtnByConfig(this.mConfigList, mSoldOutStr);

            // In group-buy mode the panel's OK button is switched to group buy.
            if(mBottomFloating.isPinTuanMode()){
                mBottomFloating.getBottomBtnLayout().showDialogBtnOk(true,false,true);
            }
        }
    }

    private void processBottomButtonsNew() {
        // New-style button pass. It works like processBottomButtons but has no group buy: a single
        // grabbed-out button with an original-price tip when activity stock is gone, and a single
        // sold-out button when the product is unavailable.
        ButtonConfig topButtonConfig = null;
        if (null != mConfigList && mConfigList.size() > 0) {
            topButtonConfig = mConfigList.get(0);
        }

        if (mIsOnSale && !mIsStockOut) {//上架

            if (mIsActivityStockOut) {//活动结束无货
                mSoldOutStr = null;
                List<ButtonConfig> mConfigList = new ArrayList<>();
                ButtonConfig first = new ButtonConfig(1, "已抢光", "", 1, "100");
                bottomBtnLayout.setOriginPriceTips();
                if (null != topButtonConfig) {
                    first.setShowCustomer(topButtonConfig.isShowCustomer());
                    first.setShowFlagshipButton(topButtonConfig.isShowFlagshipButton());
                }
                mConfigList.add(first);
                this.mConfigList = mConfigList;
            } else {

                if (mBottomShowOtherStyle) {//不需要显示以上文案
                    this.mConfigList = null;
                } else {

                    if (null == mConfigList || mConfigList.isEmpty()) {
                        List<ButtonConfig> mConfigList = new ArrayList<>();
                        // Default sets by product type: 6 gets a single buy-by-car button "5", 5
                        // gets cart "3" plus buy-by-car "4", and all others get buy "1" plus cart
                        // "3".
                        if (mProduct != null && mProduct.getProductType() != null && mProduct.getProductType() == 6) {
                            mConfigList.add(new ButtonConfig(1, "按车型购买", "(根据车型适配支持上门安装)", 0, "5"));
                        } else if (mProduct != null && mProduct.getProductType() != null && mProduct.getProductType() == 5) { // 门店保养
                            ButtonConfig first = new ButtonConfig(1, "加入购物车", "", 1, "3");
                            ButtonConfig second = new ButtonConfig(2, "按车型购买", "(根据车型适配支持到店安装)", 0, "4");
                            mConfigList.add(first);
                            mConfigList.add(second);
                        } else {
                            ButtonConfig first = new ButtonConfig(1, "立即购买", "", 1, "1");
                            ButtonConfig second = new ButtonConfig(2, "加入购物车", "", 0, "3");
                            mConfigList.add(first);
                            mConfigList.add(second);
                        }

                        this.mConfigList = mConfigList;
                    }

                }
            }
        } else {//下架处理
            mSoldOutStr = null;
            presenter.queryArrivalRemind(getPIdString(mProductID, mVariantID));
            List<ButtonConfig> mConfigList = new ArrayList<>();
            ButtonConfig first = new ButtonConfig(1, "已售罄", "", 1, "100");
            if (null != topButtonConfig) {
                first.setShowCustomer(topButtonConfig.isShowCustomer());
                first.setShowFlagshipButton(topButtonConfig.isShowFlagshipButton());
            }
            mConfigList.add(first);
            this.mConfigList = mConfigList;
        }


        if (null != this.mConfigList) {
            bottomBtnLayout.showBasicBtnByConfig(this.mConfigList, mSoldOutStr);
            mAutoBottomFloating.getBottomBtnLayout().showBasicBtnByConfig(this.mConfigList, mSoldOutStr);
        }
    }


    private void processFlashSaleStyle(FlashSale flashSale, String mPrice, int limitCount) {
        // Feeds prices and limits into the old-style panel. With a flash sale, the entity's
        // marketing price is shown and processLimitTimeBuy sets the limits. Without one, the
        // source type chooses between the entity's marketing price and the launch "marketingPrice"
        // extra.
        String marketingPrice = mAdProductEntity.getMarketingPrice();
        if (null != flashSale) {
            mBottomFloating.bindPrice(mPrice, marketingPrice, mAdProductEntity.getMemberPlusPrice(),mPriceModule);
            mBottomFloating.setPrice(mAdProductEntity.getStartPrice());
            processLimitTimeBuy(flashSale);
        } else {
            String price = null;
            if (mSourceTypeUtil.isUseMarketingPrice()) {
                price = marketingPrice;
            } else {
                price = mOrderMarketPrice;
            }
            mBottomFloating.bindPrice(mPrice, price, mAdProductEntity.getMemberPlusPrice(),mPriceModule);
            mBottomFloating.setPrice(mAdProductEntity.getStartPrice());
            // 购买数量
            if (limitCount <= 0) {
                // A limit of 0 or less is passed as -1; for example 0 becomes -1.
                limitCount = -1;
            }
            // 数量选择
            mBottomFloating.setStockInfo(limitCount, null, null);
        }
    }

    // Closes the choose-car dialog and finishes the page.
    @SensorsDataInstrumented
    private void onMaintenanceCancel(View v) {
        mChooseCarDialog.closewindow();
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // With no car the add-car flow opens; with a car, the flow that fills its first missing field
    // opens. Both report back with code 10002.
    @SensorsDataInstrumented
    private void onMaintenanceConfirm(View v) {
        if (null == mPriviRaDetailModel) {
            ModelsManager.getInstance().addCarWithSource(this, "/accessory/item", 5, 10002);
        } else {
            int degree = ModelsManager.getInstance().getMissingFieldIndex(mPriviRaDetailModel);
            ModelsManager.getInstance().complementCarWithItem(this, mPriviRaDetailModel, "/accessory/item", 5, degree, 10002);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCommentFragmentToggle(boolean flag) {
        // Hides the info fragment's content while the flag is true.
        if (mFirstFragment != null) {
            mFirstFragment.setContentVisible(!flag);
        }
    }

    /**
     * 拦截返回上一个页面处理逻辑
     *
     * @return 返回值为真处理返回操作，返回值为假不处理返回操作
     */
    private boolean onBackIntercept() {
        // Undoes what replaceCommentFragment did to the tabs, then pops the comment fragment.
        // Returns true only when a back-stack entry was popped.
        if (title_tab_info_ll != null && title_tab_info_ll.getVisibility() != View.VISIBLE) {
            title_tab_info_ll.setVisibility(View.VISIBLE);
        }
        if (title_tab_detail_ll != null && title_tab_detail_ll.getVisibility() != View.VISIBLE) {
            title_tab_detail_ll.setVisibility(View.VISIBLE);
        }
        if (title_tab_comment_ll != null) {
            title_tab_comment_ll.setEnabled(true);
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }


    private void processMelveRixClick() {
        // Opens the glass route with the activity id, the product-variant id and the current car.
        Bundle bundle = new Bundle();
        bundle.putString("activityID", mActivityId);
        bundle.putString("pid", TextUtils.isEmpty(mVariantID)
                ? mProductID + "|" : mProductID + "|" + mVariantID);
        RouterUtil.openWithModel(this, RouterUtil.buildUrlWithParams(bundle, "/glass"), ModelsManager.getInstance().getCurrentCar());
    }

    /**
     * 安装电池跳转
     * */
    private void processBatteryInstallClick() {
        // Opens the battery route with the activity id, the brand when the entity exists, and the
        // current car.
        Bundle bundle = new Bundle();
        bundle.putString("activityID", mActivityId);
        if (null != mAdProductEntity) {
            bundle.putString("brand", mAdProductEntity.getBrand());
        }
        RouterUtil.openWithModel(this, RouterUtil.buildUrlWithParams(bundle, "/battery"), ModelsManager.getInstance().getCurrentCar());
    }

    /**
     * 按车型购买跳转
     */
    private void processBuyByCarType() {
        // 按车型购买 跳转
        handlePriviRaDetailModel();
        // The car is refreshed first so the route gets the latest one.
        Bundle bundle = new Bundle();
        bundle.putString("baoyangType", mBaoYangType);
        // The text "null" counts as no variant; for example "123" with "null" becomes "123|".
        if (null != mVariantID && !"".equals(mVariantID) && !"null".equals(mVariantID)) {
            bundle.putString("pid_from_details", mProductID + "|" + mVariantID);
        } else {
            bundle.putString("pid_from_details", mProductID + "|");
        }
        bundle.putString("actId_from_details", mActivityId);
        bundle.putString("intoType", "baoyang_layout");
        if (null != mPriviRaDetailModel) {
            bundle.putSerializable("car", mPriviRaDetailModel);
        }
        RouterNavigator.build(FilterRouterAtivityEnums.maintenance.getFormat()).withExtras(bundle).navigate(this);
    }

    /**
     * 处理闪购信息，更新新版底部浮层的样式
     */
    private void processFlashSaleStyleNew(FlashSale flashSale,
                                          List<ButtonConfig> configList,
                                          int canBuyNum) {
        // With a flash sale the limits come from processLimitTimeBuyNew. Without one, a count of 0
        // or less is passed as -1.
        if (flashSale != null) {
            processLimitTimeBuyNew(flashSale, configList);
        } else { // 无闪购时按可购数量展示
            if (canBuyNum <= 0){ // 可购数量小于等于0时传入-1
                canBuyNum = -1;
            }
            mAutoBottomFloating.setLimitCount(canBuyNum, null, null);
        }

    }

    private void processGoToCollectClick() {
        // Collect menu item. Login interception uses code 4, and that result opens the collection
        // page from onActivityResult.
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }
        if (LoginHelper.getInstance().interceptLogin(AutomotiveProductsDetialUI.this, 4)) {
            return;
        }
        startActivity(new Intent(AutomotiveProductsDetialUI.this, MyCollectionUI.class));
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void processGoToHomeClick() {
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }
        Intent mIntent = new Intent(AutomotiveProductsDetialUI.this, TuHuTabActivity.class);
        mIntent.putExtra("key", 102);
        startActivity(mIntent);
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void processGoToMyBrowseClick() {
        // Browse menu item. After login (code 5) it shows the SharePopup, and onActivityResult
        // calls its onLoginSuccess when a later login finishes.
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }
        if (LoginHelper.getInstance().interceptLogin(AutomotiveProductsDetialUI.this, 5)) {
            return;
        }

        if (mSharePop == null)
            mSharePop = new SharePopup(AutomotiveProductsDetialUI.this);
        mSharePop.show();
    }

    private void processGoToSearchClick() {
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }
        Intent mIntent = new Intent(AutomotiveProductsDetialUI.this, HomeSearchActivity.class);
        // SINGLE_TOP reuses a search page that is already on top.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void processGroupBuy(GroupBuyInfo pt) {
        // Applies the group buy data from the detail response. Pre-sales and activeType 1 sales
        // suppress it on the page, but pinTuanGroupId still follows the raw data, so later
        // requests carry the group id.
        String lastGroupId = pinTuanGroupId;
        if (mFlashSale != null && (mFlashSale.isPreSell()
                || mFlashSale.getActiveType() == 1)) {
            //预售活动及 activeType 为 1 的活动不参与拼团
            groupBuyInfo = null;
        } else {
            groupBuyInfo = pt;
        }
        isTuanGou = groupBuyInfo == null ? false : true;
        mBottomFloating.setGroupBuyInfo(groupBuyInfo);
        if (mFirstFragment != null) {
            mFirstFragment.setGroupBuyInfo(groupBuyInfo);
        }
        if (pt != null) {
            pinTuanGroupId = pt.getGroupId();
            if (mProductDetailParam != null) {
                mProductDetailParam.setGroupId(pinTuanGroupId);
                mProductDetailParam.setGroupType(String.valueOf(pt.getGroupType()));
            }
        } else {
            pinTuanGroupId = "";
        }

        //浮层展示中且拼团 id 由有变无，说明开团数已达上限
        if (mBottomFloating.isGroupBuyShowing() &&
                !TextUtils.isEmpty(lastGroupId) && TextUtils.isEmpty
                (pinTuanGroupId)) {
            // Example: the last id was "G1" and the response has no group buy, so pinTuanGroupId
            // is "". If the group panel is open, the limit message shows and the panel closes.
            NotifyMsgHelper.showMessage(this, "该商品已达开团数上限");
            mBottomFloating.hide();
        }
    }

    private String processImageList(ArrayList<String> ImageList) {
        // Returns the first image when it is non-empty and otherwise keeps mFirstImg. Any
        // non-empty list is also handed to the panel's gallery.
        String imgUrl = mFirstImg;
        if (ImageList != null && ImageList.size() > 0) {
            String img = ImageList.get(0);
            if (!TextUtils.isEmpty(img)) {
                imgUrl = img;
            }
            mBottomFloating.setImages(ImageList);
        }
        return imgUrl;
    }

    /**
     * 处理闪购信息，按秒杀、预售、限时促销分别展示
     * @param flashSale
     */
    private void processLimitTimeBuy(FlashSale flashSale) {
        // Three cases: seckill, pre-sale, and a plain limited-time sale. canBuy becomes the
        // panel's stock limit in the seckill and limited-time cases.
        int canBuy = flashSale.getCanBuy();
        if (flashSale.isSecKill()) {//秒杀
            mBottomFloating.setStockInfo(canBuy, "秒杀价", null);
            mBottomFloating.getBottomBtnLayout().showToOriginalPrice(flashSale.getBuyOriginText());
            int mFlashSaleStatus = flashSale.getStatus();
            //右边按钮
            {
                long systemTime = flashSale.getSystemTime();
                long mSecKillStartTime = flashSale.getStartDateTime();
                long mSecKillEndTime = flashSale.getEndTime();
                mBottomFloating.getBottomBtnLayout().showSecCountTimer(mSecKillStartTime, mSecKillEndTime, systemTime);
                switch (mFlashSaleStatus) {
                    case 1:
                    case 2:
                        // Statuses 1 and 2 wait for the start. A positive gap shows the remind
                        // layout with a countdown, and status 1 also asks whether a reminder is
                        // set; a gap of zero or less shows the original-price prompt. Example:
                        // start 5000 and system 3000 give a 2000 countdown in the same units.
                        long diff = mSecKillStartTime - systemTime;
                        mBottomShowOtherStyle = true;
                        if (diff > 0) {
                            bottomBtnLayout.showSecRemindLayout(true, -1);
                            bottomBtnLayout.startRemindLayoutTimer(diff);
                            if (mFlashSaleStatus == 1) {
                                presenter.querySecKillRemind(getPIdString(mProductID, mVariantID), mActivityId);
                            }
                        } else {
                            String content = "活动未开始，点击查看当前价格";
                            if (!TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                                content = flashSale.getBuyOriginText();
                            }
                            bottomBtnLayout.showToOriginalPrice(content);
                        }
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动未开始，点击查看当前价格");
                        }
                        break;
                    case 3:

                        break;

                    case 4://已抢光
                        mSoldOutStr = "已抢光";
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动商品售罄，点击查看当前价格");
                        }
                        break;
                    case 5://已结束
                        mSoldOutStr = "已结束";
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动已结束，点击查看当前价格");
                        }
                        break;
                }
            }
        } else if (flashSale.isPreSell()) { //预售处理
            // Pre-sale replaces mConfigList with one booking button "103" that shows the customer
            // service entry and carries store support.
            mBottomFloating.setStockInfo(canBuy, "预售价:", flashSale.getPromptText());
            mConfigList = new ArrayList<>();
            ButtonConfig buttonConfig = new ButtonConfig(1, "立即预订", flashSale.getPromptText(),
                    1, "103");
            buttonConfig.setShowCustomer(true);
            buttonConfig.setSupportToStore(supportToStore);
            mConfigList.add(buttonConfig);

            long systemTime = flashSale.getSystemTime();
            long mSecKillStartTime = flashSale.getStartDateTime();
            long mSecKillEndTime = flashSale.getEndTime();
            // The end countdown runs only while stock remains and the system time is strictly
            // inside the window; otherwise the sold-out text becomes the buy-origin text. Example:
            // start 1000, end 5000, system 3000 and stock 2 give a 2000 countdown.
            if (flashSale.getStockQuantity() > 0
                    && systemTime < mSecKillEndTime
                    && systemTime > mSecKillStartTime) {
                long diff = mSecKillEndTime - systemTime;
                bottomBtnLayout.startPreSellTimer(diff);
            } else {
                mSoldOutStr = flashSale.getBuyOriginText();
            }

        } else {
            // Plain limited-time sale. When nothing is left to buy, exhausted activity stock leads
            // to the grabbed-out buttons; otherwise both bars show the purchase-limit prompt.
            mBottomFloating.setStockInfo(canBuy, "限时促销", null);
            //可购数量小于等于0时切换底部样式
            if (canBuy <= 0) {
                mBottomShowOtherStyle = true;
                if (flashSale.getStockQuantity() <= 0) {//活动库存售罄
                    mIsActivityStockOut = true;
                } else {
                    String content = flashSale.getBuyOriginText();
                    if (TextUtils.isEmpty(content)) {
                        content = "您已达到限购数量，点击查看当前价格";
                    }
                    bottomBtnLayout.showToOriginalPrice(content);
                    mBottomFloating.getBottomBtnLayout().showToOriginalPrice(content);
                }
            }
        }
    }

    /**
     * 处理闪购信息，更新新版底部浮层
     */
    private void processLimitTimeBuyNew(FlashSale flashSale, List<ButtonConfig> configList) {
        // New-style twin of processLimitTimeBuy, with these differences: for statuses 1 and 2 the
        // remind layout shows whatever the gap, and status 1 takes the reminder state from the
        // sale's own flag (1 when set, else 2) instead of asking the presenter. The config list's
        // icons are shown for seckill. The pre-sale branch leaves the panel's limit unchanged.
        int canBuy = flashSale.getCanBuy();
        if (flashSale.isSecKill()) {//秒杀
            mAutoBottomFloating.setLimitCount(canBuy, "秒杀价", null);
            mAutoBottomFloating.getBottomBtnLayout().showToOriginalPrice(flashSale.getBuyOriginText());
            int mFlashSaleStatus = flashSale.getStatus();
            //右边按钮
            {
                long systemTime = flashSale.getSystemTime();
                long mSecKillStartTime = flashSale.getStartDateTime();
                long mSecKillEndTime = flashSale.getEndTime();
                mAutoBottomFloating.getBottomBtnLayout().showSecCountTimer(mSecKillStartTime, mSecKillEndTime, systemTime);
                switch (mFlashSaleStatus) {
                    case 1:
                    case 2:
                        long diff = mSecKillStartTime - systemTime;
                        mBottomShowOtherStyle = true;
                        bottomBtnLayout.showSecRemindLayout(true, -1);
                        if (diff > 0) {
                            bottomBtnLayout.startRemindLayoutTimer(diff);
                            if (mFlashSaleStatus == 1) {
                                bottomBtnLayout.showSecRemindLayout(true, flashSale.getHasRemindFlg() != null && flashSale.getHasRemindFlg() ? 1 : 2);
                            }
                        }
                        break;

                    case 4://已抢光
                        mSoldOutStr = "已抢光";
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mAutoBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动商品售罄，点击查看当前价格");
                        }
                        break;
                    case 5://已结束
                        mSoldOutStr = "已结束";
                        bottomBtnLayout.setOriginPriceTips();
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mAutoBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动已结束，点击查看当前价格");
                        }
                        break;
                }
            }
            bottomBtnLayout.showBottomIcon(configList);
        } else if (flashSale.isPreSell()) { //预售处理

            mConfigList = new ArrayList<>();
            ButtonConfig buttonConfig = new ButtonConfig(1, "立即预订", flashSale.getPromptText(),
                    1, "103");
            buttonConfig.setShowCustomer(true);
            buttonConfig.setSupportToStore(supportToStore);
            mConfigList.add(buttonConfig);

            long systemTime = flashSale.getSystemTime();
            long mSecKillStartTime = flashSale.getStartDateTime();
            long mSecKillEndTime = flashSale.getEndTime();
            if (flashSale.getStockQuantity() > 0
                    && systemTime < mSecKillEndTime
                    && systemTime > mSecKillStartTime) {
                long diff = mSecKillEndTime - systemTime;
                bottomBtnLayout.startPreSellTimer(diff);
            } else {
                mSoldOutStr = flashSale.getBuyOriginText();
            }

        } else {
            mAutoBottomFloating.setLimitCount(canBuy, "限时促销", null);
            //可购数量小于等于0时切换底部样式
            if (canBuy <= 0) {
                mBottomShowOtherStyle = true;
                if (flashSale.getStockQuantity() <= 0) {//活动库存售罄
                    mIsActivityStockOut = true;
                } else {
                    String content = flashSale.getBuyOriginText();
                    if (TextUtils.isEmpty(content)) {
                        content = "您已达到限购数量，点击查看当前价格";
                    }
                    bottomBtnLayout.showToOriginalPrice(content);
                    mAutoBottomFloating.getBottomBtnLayout().showToOriginalPrice(content);
                }
            }
        }
    }

    private void processLogGoodsDetails() {
        // Logs the "GoodsDetail" page event with the product-variant id and price; express_time is
        // sent empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", mProductID + "|" + mVariantID);
            jsonObject.put("price", mPrice);
            jsonObject.put("express_time", "");
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }
        TuHuLog.getInstance().logEvent(
                AutomotiveProductsDetialUI.this, PreviousClassName,
                "AutomotiveProductsDetialUI", "GoodsDetail", jsonObject.toString());
    }

    private void processMaintenancePackage(boolean isMaintenancePackage) {
        // Maintenance packages hide both share buttons; other products leave them as they are.
        if(!isMaintenancePackage){
            return;
        }

        title_share_ll.setVisibility(View.GONE);
        title_share_ll_scrolled.setVisibility(View.GONE);
    }

    /**
     * 处理车适配
     *
     * @param isMaintenancePackage     是否为保养套餐商品
     * @param adaptation               适配信息
     * @param childProductsBeans       子商品数据
     */
    private boolean processMaintenancePackageAdaptation(
            boolean isMaintenancePackage,
            Adaptation adaptation,
            List<ChildrenProducts> childProductsBeans,
            List<Label> querySkuCategory) {

        // Returns true when the package fits, or when no property choice is needed, and
        // processMaintenancePackageSuccess then finishes the setup. Returns false when this is not
        // a package or has no adaptation, after updating the fragment, or when the user must
        // choose a car or property.
        if (null == adaptation || !isMaintenancePackage) {
            if (null != mFirstFragment) {
                mFirstFragment.updateHolders(isMaintenancePackage, childProductsBeans, querySkuCategory);
            }

            return false;
        }

        boolean isAdapter = adaptation.isAdapter();
        boolean isShowChooseVehicle = adaptation.isShowChooseVehicle();
        boolean isShowChooseProperty = adaptation.isShowChooseProperty();

        if (isAdapter) {
            return true;
        }

        if (null != mFirstFragment) {
            mFirstFragment.updateHolders(true, childProductsBeans, querySkuCategory);
            mFirstFragment.updateAdaptation(adaptation);
        }

        if (isShowChooseVehicle) {// 展示选择车型弹窗
            // The car dialog opens only when there is no car or no TID. It cannot be cancelled,
            // and its close button finishes the page.
            if (null == mPriviRaDetailModel || CarTextUtils.isEmptyOrNull(mPriviRaDetailModel.getTID())) {
                mChooseCarDialog = new DialogBase(this, R.layout.dialog_choose_car);
                mChooseCarDialog.setCancelable(false);
                mChooseCarDialog.setCanceledOnTouchOutside(false);
                mChooseCarDialog.getView().findViewById(R.id.ll_closeButton).setOnClickListener(view -> {
                    mChooseCarDialog.closewindow();
                    finish();
                });
                mChooseCarDialog.getView().findViewById(R.id.ll_positiveButton).setOnClickListener(this::onMaintenanceConfirm);
                mChooseCarDialog.show();
            }
        } else { // 展示选择车属性
            if (!isShowChooseProperty) {
                return true;
            }

            // Dismiss options are turned off. Backing out finishes the page, and a finished choice
            // saves the car as the default and reloads the package.
            ChooseCarPropertiesDialogFragment f = ChooseCarPropertiesDialogFragment.newInstance(adaptation.getVehicleProperties(), mPriviRaDetailModel);
            f.setDismissOptions(false, false);
            f.setCallback(new ChooseCarPropertiesDialogFragment.ChooseEndCallback() {
                @Override
                public void onBack() {
                    finish();
                }

                @Override
                public void onPropertySelected(String selectedPropertyValue) {
                    // Only the finished choice (chooseEnd) matters to this page.
                }

                @Override
                public void chooseEnd(PriviRaDetailModel priviRaDetailModel) {
                    mPriviRaDetailModel = priviRaDetailModel;
                    ModelsManager.getInstance().updateDefaultCar(mPriviRaDetailModel);
                    refreshMaintenancePackage();
                }
            });
            f.show(getSupportFragmentManager());

        }
        return false;
    }

    private void processNewShareClick() {
        // Shares the product. When an invite channel exists, the share switches to the invite
        // image, URL and title, the stored avatar and user name, and the fetched share id, and
        // skips the login check.
        uploadLog("分享:普通");
        ShareInfoEntity mShareParams = new ShareInfoEntity();
        mShareParams.setDetailShare(true);
        mShareParams.setPreviousActivity(PreviousClassName);
        mShareParams.setCurrentActivity("AutomotiveProductsDetialUI");
        mShareParams.type = 1;
        mShareParams.setCurrentActivityClass(getClass());
        ShareProductInfoEntity mProductInfo = new ShareProductInfoEntity();
        mProductInfo.setActivityId("" + mActivityId);
        mProductInfo.productName = mDisplayNameTitle;
        mProductInfo.productPrice = mPrice;
        mProductInfo.setProductImg(mFirstImg);
        mProductInfo.setProductId(mProductID);
        mProductInfo.setVid(mVariantID);
        mShareParams.setShareProduct(mProductInfo);
        if (mHasAppShareChannel && mInviteShareData != null) {
            mShareParams.setShareImage(mInviteShareData.getImage());
            mShareParams.setShareUrl(mInviteShareData.getUrl());
            mShareParams.setShareTitle(getResources().getString(R.string.detail_invite_share));
            mShareParams.setIgnoreLogin(true);
            mShareParams.setShareContent(CarTextUtils.emptyIfBlank(PreferenceUtil.getString(context, "HeadImg", null, PreferenceUtil.SP_KEY.TH_TABLE)));
            mShareParams.setShareDescription(CarTextUtils.emptyIfBlank(PreferenceUtil.getString(context, "username", null, PreferenceUtil.SP_KEY.TH_TABLE)));
            mShareParams.setShareId(mInviteShareId);
        }
        ShareUtil.requestAndShowConfigShare(AutomotiveProductsDetialUI.this, "aceessorydetail", mShareParams, null);
    }

    private void refreshAutoData(int flashSale, String activity, int flag) {
        // Stops all videos, then asks the new-style fragment to reload. The first argument is sent
        // as text and the other two as given. The activity id rule is the same as in initData.
        JCVideoPlayer.releaseAllVideos();

        if (mAutoProductInfoFragment != null) {
            mAutoProductInfoFragment.refreshProductInfo(getPIdString(mProductID, mVariantID),
                    TextUtils.equals(mProductID, mFirstProductID) && TextUtils.equals(mVariantID, mFirstVariantID) ? mOriginalActivityId : ""
                    , pinTuanGroupId, mSourcePrice,
                    android.text.TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.routeToSourceType(referUrl) : mSourceFrom,
                    String.valueOf(flashSale), activity, flag);
        }

        initShareData();
    }

    /**
     * 车型变更后刷新底部浮层与保养包
     */
    private void refreshCarModel(PriviRaDetailModel carModel, boolean isManual) {
        // Old style only. Work happens only when VehicleDataHelper reports a changed car: the car
        // is stored, the fragment and panel are updated, maintenance fit is checked and the
        // package reloads. onResume calls this with ModelsManager's car on every resume.
        if (mBottomFloating == null) {
            return;
        }
        if (VehicleDataHelper.isCarChanged(mPriviRaDetailModel, carModel)) {
            mPriviRaDetailModel = carModel;
            if (mFirstFragment != null) {
                mFirstFragment.onPriviRaChanged(carModel);
            }
            mBottomFloating.setCarModel(isManual, carModel);
            mBottomFloating.refreshSelection(null, true);
            getMaintenanceAdapt();
            refreshMaintenancePackage();
        }
    }

    /**
     * 刷新保养包
     */
    private void refreshMaintenancePackage() {
        // 刷新保养包
        presenter.loadProductDetail(getPIdString(mProductID, mVariantID),
                mOriginalActivityId, pinTuanGroupId, mSourcePrice, android.text.TextUtils.isEmpty(mSourceFrom) ?
                        mSourceTypeUtil.routeToSourceType(referUrl) : mSourceFrom, 1);
    }

    /**
     * 底部购物车添加商品
     */
    private void requestUnifyAddCart() {
        // Sends the cart request as JSON. Car info is added only when vehicleInfo is 1: in the new
        // style with a car and successful adaptation, in the old style with a car and isNeedCar.
        CartGoodsReq accessories = new CartGoodsReq(mProductID + "|" + mVariantID, isNewStyle ?
                mAutoBottomFloating.getBuyCount() : mBottomFloating.getQuantity(), CarTextUtils.emptyIfNull(mActivityId));

        int vehicleInfo = isNewStyle ? (null == mPriviRaDetailModel || !isCarAdapterSuccess) ? 0 : 1 :
                (null == mPriviRaDetailModel || !isNeedCar()) ? 0 : 1;

        ExtInfo extInfo = new ExtInfo();
        if (vehicleInfo == 1) {
            VehicleInfo vehicleInfo1 = new VehicleInfo();
            vehicleInfo1.setSalesName(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getLiYangName()));
            vehicleInfo1.setTid(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getTID()));
            vehicleInfo1.setProductionYear(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getNian()));
            vehicleInfo1.setDisplacement(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getPaiLiang()));
            vehicleInfo1.setVehicleName(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getVehicleName()));
            vehicleInfo1.setVehicleId(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getVehicleID()));
            vehicleInfo1.setBrand(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getBrand()));
            extInfo.setVehicleInfo(vehicleInfo1);
        }

        CPServices cPServices = null;
        if (isNewStyle) {
            ShopVo shopVo = mAutoBottomFloating.getShopVo();
            if (null != shopVo) {
                ShopInfo shopInfo = new ShopInfo();
                shopInfo.setShopName(CarTextUtils.emptyIfNull(shopVo.getShopName()));
                shopInfo.setShopId(String.valueOf(shopVo.getShopId()));
                extInfo.setShopInfo(shopInfo);
            }
            cPServices = mAutoBottomFloating.getSelectedService();
        } else {
            Shop shop = mBottomFloating.getShop();
            if (null != shop) {
                ShopInfo shopInfo = new ShopInfo();
                shopInfo.setShopName(CarTextUtils.emptyIfNull(shop.getShopName()));
                shopInfo.setShopId(CarTextUtils.emptyIfNull(shop.getShopId()));
                extInfo.setShopInfo(shopInfo);
            }
            cPServices = mBottomFloating.getSelectedService();
        }

        if (null != cPServices) {
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.setServiceId(CarTextUtils.emptyIfNull(cPServices.getInstallServicePID()));
            serviceInfo.setServiceName(CarTextUtils.emptyIfNull(cPServices.getDisplayName()));
            extInfo.setServiceInfo(serviceInfo);
        }

        accessories.setExtInfo(extInfo);

        // serializeNulls writes null fields as JSON null instead of leaving them out.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(accessories);
        // The price is parsed here too, after doAddProductsToCart has already returned on an empty
        // price.
        presenter.addToCartSimple(json, Float.parseFloat(mPrice));

    }

    private void setCommentParams(String activityID, String productID, String variantID, String productName,
                                  String img, String price, String startPrice) {
        // Stores the comment page params, reusing one entity across calls.
        if (mCommentParams == null) {
            mCommentParams = new CommentDetailParamsEntity();
        }
        mCommentParams.setActivityID(activityID);
        mCommentParams.setProductId(productID);
        mCommentParams.setVariantId(variantID);
        mCommentParams.setProductName(productName);
        mCommentParams.setProductImg(img);
        mCommentParams.setPrice(price);
        mCommentParams.setStartPrice(startPrice);
    }

    private void setTitleBarStyle(float alpha) {
        // alpha 0 means the content is at the top and 1 means fully scrolled. The scrolled bars
        // and the status spacer take alpha, while the transparent bar's controls take 1 - alpha,
        // cut to 0 below 0.2; for example 0.85 gives 0.15 and so 0.
        title_bar_scrolled.setAlpha(alpha);

        if (isNewStyle) {
            title_bar_scrolled_new.setVisibility((alpha == 0) ? View.GONE : View.VISIBLE);
            title_bar_scrolled_new.setAlpha(alpha);
        } else {
            title_bar_scrolled2.setVisibility((alpha == 0) ? View.GONE : View.VISIBLE);
            title_bar_scrolled2.setAlpha(alpha);
        }

        status_bar_view.setAlpha(alpha);

        alpha = 1 - alpha;
        if (alpha < 0.2f) {
            alpha = 0;
        }
        title_back_view.setAlpha(alpha);
        title_more_view.setAlpha(alpha);
        rl_title_cart.setAlpha(alpha);
        title_share_ll.setAlpha(alpha);

        // Status bar icons switch to light mode once the scrolled bar's alpha passes 0.5 and back
        // at or below 0.5. mIsLight makes each switch happen once per crossing instead of on every
        // scroll step.
        if (0.5f < title_bar_scrolled.getAlpha() && !mIsLight) {
            mIsLight = true;
            StatusBarUtil.setLightMode(AutomotiveProductsDetialUI.this);
        } else if (0.5f >= title_bar_scrolled.getAlpha() && mIsLight) {
            mIsLight = false;
            StatusBarUtil.setDarkMode(AutomotiveProductsDetialUI.this);
        }
    }

    private void setTitleTVStyle(TextView titleView, boolean isClick) {
        // Old-style tab look: selected tabs get the accent color, the underline drawable and fake
        // bold text.
        if (titleView == null)
            return;

        if (isClick) {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.ensure));
            titleView.setBackgroundResource(R.drawable.cp_title_bottom);
            titleView.getPaint().setFakeBoldText(true);
        } else {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.car_item_name_color));
            titleView.setBackgroundResource(0);
            titleView.getPaint().setFakeBoldText(false);
        }
    }

    private void setTitleNewStyle(TextView tvTitle, View view, boolean isClick) {
        // New-style tab look: selected tabs get the accent color, bold text and a visible
        // underline. INVISIBLE keeps the underline's space when a tab is not selected.
        if (tvTitle == null || view == null)
            return;

        if (isClick) {
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.colorFF270A));
            tvTitle.getPaint().setFakeBoldText(true);
            view.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color0F1B33));
            tvTitle.getPaint().setFakeBoldText(false);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更多菜单弹框
     */
    private void showMoreInfo() {
        // Built once. It is focusable with a transparent background, so an outside touch can close
        // it. It drops below the scrolled more button even when the other one was tapped.
        if (mMorePopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
            mMorePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMorePopWindow.setContentView(contentView);
            mMorePopWindow.setFocusable(true);
            mMorePopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mMorePopWindow.setOutsideTouchable(true);

            contentView.findViewById(R.id.pop_sarch).setOnClickListener(this);
            contentView.findViewById(R.id.pop_home_page).setOnClickListener(this);
            contentView.findViewById(R.id.pop_my_collect).setOnClickListener(this);
            contentView.findViewById(R.id.pop_browse).setOnClickListener(this);
        }

        if (!mMorePopWindow.isShowing()) {
            mMorePopWindow.showAsDropDown(title_more_view_scrolled, 0, 0);
            mMorePopWindow.update();
        }
    }

    private void showRoomLives(String pid) {
        // Looks for pid in the shared live-room list and binds the floating to the matching room's
        // id. break leaves only the inner loop, so a later room listing the same pid binds again.
        if (cn.DorteMex.ui.HomeState.roomLivesList == null)
            return;
        for (int i = 0; i < cn.DorteMex.ui.HomeState.roomLivesList.size(); i++) {
            if (cn.DorteMex.ui.HomeState.roomLivesList.get(i) != null) {
                List<String> videoid = cn.DorteMex.ui.HomeState.roomLivesList.get(i).getPids();
                final RoomBean room = cn.DorteMex.ui.HomeState.roomLivesList.get(i).getRoom();
                if (videoid == null || videoid.isEmpty())
                    continue;

                for (int j = 0; j < videoid.size(); j++) {
                    if (TextUtils.equals(videoid.get(j), pid)) {
                        if (room != null) {
                            mTireLiveFloating.setData(pid, room.getId(), isNewStyle);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 跳转去匹配车型
     *
     * @param noAdaptReason 车型失败原因
     */
    private void showToMaintenanceDialog(String noAdaptReason) {
        // Opens the go-maintenance dialog in needs-adapt mode with the given reason and logs its
        // exposure.
        ProductDetailGoMaintenanceDialog dialog = createGoMaintenanceDialog().setBaoYangNeedAdapt(true, noAdaptReason);
        dialog.show();
        sensorLogMaintenanceDialog(false, "accessoryDetail_buyByCar_popup", null);
    }

    private void upLogFirstInto() {
        // Logs the pager's current tab, and returns while the pager is not yet bound.
        if (mNewViewPager == null)
            return;
        switch (mNewViewPager.getCurrentItem()) {
            case 0:
                uploadLogCarTab("商品");
                break;
            case 1:
                uploadLogCarTab("详情");
                break;
            case 2:
                uploadLogCarTab("评价");
                break;
            default:
                break;
        }
    }

    private void uploadLog(String click) {
        // Share click log with product, variant, price and label.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("PID", mProductID);
        jsonObject.put("ActivityShare", false);
        jsonObject.put("price", mPrice);
        StringUtils.putParams(jsonObject, "VID", mVariantID, "click", click)
                .sendRawEvent(context, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI",
                        "GoodsDetail_click", JSON.toJSONString(jsonObject));
    }

    private void uploadLogCarTab(String click) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        StringUtils.putParams(jsonObject, "PID", mProductID, "click", click)
                .sendRawEvent(this, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI",
                        "goodsdetail_carproduct_comment_click", JSON.toJSONString(jsonObject));
    }

    public void showSceneOnDismiss(DialogInterface dialog) {
        // Dialog dismiss hook that lets showSceneAction run.
        showSceneAction();
    }

    // Central handler for bottom bar buttons. Order type and where-type are reset first, so each
    // press starts as a normal order, and the cases below may change them before buying.
    @Override
    public void doBtnClickByEventType(boolean isSingleBuy, String eventType, boolean flag
            , boolean fromStartPrice) {
        mOrderWhereType = 0;
        mOrderType = "ChePing";
        LogUtil2.log("doBtnClickByEventType   " + eventType);
        switch (eventType) {
            case "1":
                // "1" buys now. With isSingleBuy false the panel opens instead, and its confirm
                // button later reaches doBtnOKBuyRightNow with the values set here.
                clickBuyRightNow(isSingleBuy);
                break;

            case "2":
                // "2" works like "1" but marks the order store-only, unless getGoodsList later
                // finds no install service.
                mOrderWhereType = 1;
                clickBuyRightNow(isSingleBuy);
                break;

            case "3":
                // "3": with the flag set, the panel is validated and the item added; without it,
                // the panel opens in cart mode.
                if (isNewStyle) {
                    if (isSingleBuy) {// 立即购买
                        if (mAutoBottomFloating.checkBeforeBuy()) {
                            addShoppingCar();
                        }
                    } else {// 加入购物车
                        mAutoBottomFloating.getBottomBtnLayout().showDialogBtnOk(true, true, false);
                        mAutoBottomFloating.showSpecificationDialog(false);
                    }

                } else {
                    // 判断是购物车还是立即购买
                    if (isSingleBuy) {// 立即购买
                        if (mBottomFloating.validateBeforeSubmit()) {
                            addShoppingCar();
                        }
                    } else {// 加入购物车
                        doLogForKfAndShopCar("加入购物车");
                        mBottomFloating.getBottomBtnLayout().showDialogBtnOk(true, true, false);
                        mBottomFloating.setQuantity(mBottomFloating.getQuantity());
                        mBottomFloating.showSpecificationDialog(false);
                    }
                }
                break;

            case "4":
                clickGoodsDetails("按车型购买");
                // "4": when the maintenance check has not approved an existing car, the
                // go-maintenance dialog opens first; otherwise the maintenance route opens at
                // once.
                if (!mBaoYangWellAdapt && null != mPriviRaDetailModel) {
                    showToMaintenanceDialog(mBaoYangNoAdaptReason);
                } else {
                    processBuyByCarType();
                }

                break;

            case "5":
                processBatteryInstallClick();
                break;

            case "6":
                processMelveRixClick();
                break;

            case "7":
                // "7": a package that does not fit the car sends the user to maintenance;
                // otherwise login and the old-style panel are required before the package buy.
                if (mAdaptation != null && !mAdaptation.isAdapter()) {
                    cn.dortemex.router.api.newapi.RouterNavigator.build(FilterRouterAtivityEnums.maintenance
                            .getFormat()).navigate(AutomotiveProductsDetialUI.this);
                    return;
                }
                if (LoginHelper.getInstance().checkLoginIntercept(AutomotiveProductsDetialUI.this) || mBottomFloating == null) {
                    return;
                }
                doLogForKfAndShopCar(getResources().getString(R.string.buy_now));
                doBtnOKMaintenancePackageBuy();
                break;

            case "8":
                // "8" claims coupons, then opens the battery order screen.
                autoReceiveCoupon(2);
                break;

            case "101":
                // "101" subscribes to arrival reminders after a login check; the reply redraws the
                // remind text on both bars.
                if (LoginHelper.getInstance().checkLoginIntercept(AutomotiveProductsDetialUI.this)) {
                    return;
                }
                presenter.subscribeArrivalRemind(getPIdString(mProductID, mVariantID), true);
                break;

            case "102":
                jumpToOriginalPrice();
                break;

            // "103" is a pre-sale press. A flash sale with nothing left to buy stops with a limit
            // toast; otherwise the flag selects where-type 2 and the pre-sale order type is used.
            case "103":
                // 检查是否可买
                if (mFlashSale != null && mFlashSale.getCanBuy() <= 0) {
                    showToast("亲，您的购买数量超过限制啦");
                    return;
                }
                mOrderWhereType = flag ? 2 : 0;// 是否是预售
                mOrderType = "ChePinPreSale";
                clickBuyRightNow(isSingleBuy);
                break;

            case "104":
                // "104" needs login (code 3) and the old-style panel, which then opens in group
                // mode.
                if (LoginHelper.getInstance().interceptLogin(AutomotiveProductsDetialUI.this, 3) || mBottomFloating == null) {
                    return;
                }
                mBottomFloating.getBottomBtnLayout().showDialogBtnOk(true, false, true);
                mBottomFloating.setQuantity(mBottomFloating.getQuantity());
                mBottomFloating.showSpecificationDialog(true);
                break;

            default:
                break;
        }
    }

    // Opens the flagship store for the first config's brand. Nothing happens without configs,
    // without a brand, or once the page has finished.
    @Override
    public void doBtnClickFlagship() {
        if (mConfigList == null || mConfigList.isEmpty())
            return;

        ButtonConfig info = mConfigList.get(0);
        if (android.text.TextUtils.isEmpty(info.getBrand()) || Util.isActivityFinished(AutomotiveProductsDetialUI.this)) {
            return;
        }
        String key = "accessoryDetail_flagshop";
        TrackingHelper.trackElementClick(key);
        Intent intent = new Intent(AutomotiveProductsDetialUI.this, FlagshipStoreHomeActivity.class);
        intent.putExtra("brand", info.getBrand());
        startActivity(intent);
    }

    // The new style opens the cart page and the old style opens the panel in cart mode; a login
    // check comes first.
    @Override
    public void doBtnClickGroupAddCart() {
        if (LoginHelper.getInstance().checkLoginIntercept(AutomotiveProductsDetialUI.this)) {
            return;
        }
        if (isNewStyle) {// 新版UI
            if (LoginHelper.getInstance().checkLoginIntercept(AutomotiveProductsDetialUI.this)) {
                return;
            }
            RouterUtil.open(this, FilterRouterAtivityEnums.cart.getFormat());
        } else {
            // 判断是购物车还是立即购买
            doLogForKfAndShopCar("加入购物车");
            mBottomFloating.getBottomBtnLayout().showDialogBtnOk(true, true, false);
            mBottomFloating.setQuantity(mBottomFloating.getQuantity());
            mBottomFloating.showSpecificationDialog(false);
        }
    }

    // Starts KeFuHelper with a history entry built from the current product, quantity, price and
    // image. The business line is "2" for maintain products, "4" for batteries, "5" for ids
    // containing "AP-LSY" and "3" otherwise.
    @Override
    public void doBtnClickKeFu() {
        if (isNewStyle) {
            doClickBuyLog("客服", false);
        }
        doLogForKfAndShopCar("车品详情客服");
        if (Util.isContextUnusable(this)) return;

        if (LoginHelper.getInstance().checkLoginIntercept(this)) return;
        HistoryString history = new HistoryString();
        history.setPid(mProductID + "|" + mVariantID);
        history.setActivityId(mActivityId);
        history.setNum((isNewStyle ? mAutoBottomFloating.getBuyCount() : mBottomFloating.getQuantity()) + "");
        history.setName(mDisplayNameTitle);
        history.setPrice(mPrice);
        history.setUrl(mFirstImg);
        String serviceType;
        if (mAdProductEntity != null && mAdProductEntity.isMaintain()) {
            serviceType = "2";
        } else if (mAdProductEntity != null && mAdProductEntity.isBattery()) {
            serviceType = "4"; // 是电瓶, 则需要与其他路线做区分
        } else if (mProductID.contains("AP-LSY")) {
            serviceType = "5";
        } else {
            serviceType = "3";
        }
        KeFuHelper.getInstance()
                .setBusinessLineName(serviceType).setSourceType("1")
                .setPageUrl("/accessory/item").setSourceText("车品详情").setPid(history.getPid()).setVehicleId(mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : "")
                .start(this, history);
    }

    @Override
    public void doBtnClickCollection() {
        // Same toggle as the title bar's collect button: a logged-in user toggles the current
        // isCollected state, otherwise login opens with request code 3 (handled in onActivityResult).
        String userId = UserUtil.getInstance().getUserId(this);
        if (!TextUtils.isEmpty(userId)) {
            presenter.toggleCollect(mProductID, mVariantID, mActivityId, userId, isCollected);
        } else {
            mCollectAfterLogin = true;
            RouterUtil.openForResult(this, FilterRouterAtivityEnums.login.getFormat(), 3);
        }
    }

    @Override
    public void doBtnClickLog(String log, boolean isUMengLog) {
        doClickBuyLog(log, isUMengLog);
    }

    // Reports the exchange click, then returns this product-variant id as "exchangePid" with
    // RESULT_OK and finishes. A JSON error only skips the tracking call.
    @Override
    public void doBtnClickMaintenanceExchange() {
        String packageType = getIntent().getStringExtra("packageType");
        String baoyangType = getIntent().getStringExtra("baoyangType");
        String PID = getPIdString(mProductID, mVariantID);
        String price = getIntent().getStringExtra("price");
        String originalPID = getIntent().getStringExtra("originalPID");
        String originalPrice = getIntent().getStringExtra("originalPrice");

        try {
            JSONObject params = new JSONObject();
            params.put("packageType", CarTextUtils.emptyIfBlank(packageType));
            params.put("baoyangType", CarTextUtils.emptyIfBlank(baoyangType));
            params.put("PID", PID);
            params.put("price", CarTextUtils.emptyIfBlank(price));
            params.put("originalPID", CarTextUtils.emptyIfBlank(originalPID));
            params.put("originalPrice", CarTextUtils.emptyIfBlank(originalPrice));
            params.put("isNRTU", true);
            TrackUtil.reportClickElementObject("product_detail_change_button", params);
        } catch (JSONException e) {
        }

        Intent intent = new Intent();
        intent.putExtra("exchangePid", getPIdString(mProductID, mVariantID));
        setResult(RESULT_OK, intent);
        finish();
    }

    // The subscription runs when the permission callback fires, whatever data it returns.
    @Override
    public void doBtnClickSetRemind() {
        JsBridgeHandler.getInstance().requestNotifyPermission(this, null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                presenter.subscribeSecKillRemind(getPIdString(mProductID, mVariantID), mActivityId, getAppUrl());
            }
        });
    }

    @Override
    public void doBtnClickToOriginalPrice() {
        jumpToOriginalPrice();
    }

    // Confirm button for the cart: the active panel validates first.
    @Override
    public void doBtnOKAddCart() {
        if (isNewStyle) {
            if (mAutoBottomFloating.checkBeforeBuy()) {
                addShoppingCar();
            }
        } else {
            if (mBottomFloating.validateBeforeSubmit()) {
                addShoppingCar();
            }
        }
    }

    // Confirm button for buy now: the active panel validates first.
    @Override
    public void doBtnOKBuyRightNow() {
        if (isNewStyle) {
            if (mAutoBottomFloating.checkBeforeBuy()) {
                buyRightNow();
            }
        } else {
            if (mBottomFloating.validateBeforeSubmit()) {
                buyRightNow();
            }
        }
    }

    // Jump type 1 ends in jumpMaintenanceBuyToOrderConfirmUI.
    @Override
    public void doBtnOKMaintenancePackageBuy() {
        autoReceiveCoupon(1);
    }

    // Old style only. After validation, a logged-in user with an active group buy is sent to the
    // group-buy web page and the method returns; every other case falls through to close the panel
    // and log.
    @Override
    public void doBtnOkLeftGroupBuy() {
        if (isNewStyle)
            return;
        if (mBottomFloating.validateBeforeSubmit()) {
            String gotoWhere;
            if (!mIsOnSale) {
                showAppMsg("该商品已下架。。。");
            } else if (mIsStockOut) {
                showAppMsg("该商品缺货。。。");
            } else if (UserUtil.getInstance().isLogin()) {
                List<GoodsInfo> goodsInfoList = getGoodsList();
                if (goodsInfoList == null || goodsInfoList.isEmpty()) return;
                if (isTuanGou && groupBuyInfo != null) {
                    String carData = "";
                    // Query values are appended as they are; only the car JSON below is
                    // URL-encoded.
                    String groupBuyUrl = ApiUrls.wxHost + "/vue/GroupBuy/pages/order/order?_tab=0&_project=GroupBuy" +
                            "&productGroupId=" + groupBuyInfo.getProductGroupId() +
                            "&pid=" + getPIdString(mProductID, mVariantID) +
                            "&installShop=" + (mBottomFloating.getShop() != null ? mBottomFloating.getShop().getShopName() : "") +
                            "&quantity=" + mBottomFloating.getQuantity() +
                            "&installShopId=" + (mBottomFloating.getShop() != null ? mBottomFloating.getShop().getPKID() : "") +
                            "&serviceId=" + (mBottomFloating.getSelectedService() != null ? mBottomFloating.getSelectedService().getInstallServicePID() : "") +
                            "&orderSourceChannel=tuhu_android";
                    // This block needs a selected car; if mPriviRaDetailModel is null, the
                    // exception is only logged and the URL is sent without vehicleInfo.
                    try {
                        JSONObject carJo = new JSONObject();
                        carJo.put("LiYangID", mPriviRaDetailModel.getLiYangID());
                        carJo.put("LiYangName", mPriviRaDetailModel.getLiYangName());
                        carJo.put("OnRoadMonth", mPriviRaDetailModel.getOnRoadMonth());
                        carJo.put("PeltaVik", mPriviRaDetailModel.getPeltaVik());
                        carJo.put("ProductID", mPriviRaDetailModel.getVehicleID());
                        carJo.put("Brand", mPriviRaDetailModel.getBrand());
                        carJo.put("CarId", mPriviRaDetailModel.getPKID());
                        carJo.put("Vehicle", mPriviRaDetailModel.getVehicleName());
                        carJo.put("PaiLiang", mPriviRaDetailModel.getPaiLiang());
                        carJo.put("Nian", mPriviRaDetailModel.getNian());
                        carData = "&vehicleInfo=" + URLEncoder.encode(carJo.toString(), "utf-8");
                    } catch (Exception e) {
                        LogUtil2.debug(e.getMessage());
                    }
                    gotoWhere = groupBuyUrl + carData;
                    Intent groupBuyIntent = new Intent(this, AutomotiveProductsWebViewUI.class);
                    groupBuyIntent.putExtra("Url", gotoWhere);
                    startActivity(groupBuyIntent);
                    return;
                }
            } else {
                Intent login = new Intent(this, LoginActivity.class);
                // Login uses code 1, so its result continues the normal buy-now flow in
                // onActivityResult.
                startActivityForResult(login, 1);
                overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
            }
            if (mBottomFloating != null && mBottomFloating.isShow()) {
                mBottomFloating.hide();
            }
            String logStr = "一键拼团";
            clickGoodsDetails(logStr);
        }
    }

    // Reports page performance for this route with the given timestamp.
    public void openItemRoute(long timestamp) {
        SensorsTrackUtils.trackPagePerformance("/accessory/item", timestamp);
    }

    // Old style: the currently shown image goes back in the intent for the return transition, with
    // "" for an out-of-range index, and RESULT_OK is set unless the page came from H5 or push.
    @Override
    public void finishAfterTransition() {
        if (!isNewStyle) {
            Intent intent = getIntent();

            if (mFragmentList != null && mFragmentList.size() > 0) {
                Fragment fragment = mFragmentList.get(0);
                if (fragment != null && fragment instanceof CarGoodsInfoFragment) {
                    if (mAdProductEntity != null && !mAdProductEntity.getImages().isEmpty()) {
                        int index = ((CarGoodsInfoFragment) fragment).getCurrentIndex();
                        List<String> realImageUrls = mAdProductEntity.getImages();
                        String imageUrl = index >= 0 && index < realImageUrls.size() ? realImageUrls.get(index) : "";
                        intent.putExtra("imageUrl", imageUrl);
                    }
                }

                if (mSourceTypeUtil.isFromH5() || mSourceTypeUtil.isFromPush()) {
                } else {
                    setResult(Activity.RESULT_OK, intent);
                }
            }
        }
        super.finishAfterTransition();
    }

    public CommentDetailParamsEntity getCommentParams() {
        return mCommentParams;
    }

    public String getProductId() {
        return mProductID;
    }

    public String getVid() {
        return mVariantID;
    }

    // The new style returns the fragment's tracking JSON, which is null until it arrives.
    @Override
    public JSONObject getTrackProperties() {
        if (isNewStyle) {
            return mJsonObject;
        }
        return super.getTrackProperties();
    }

    /**
     * 跳转到回显靠谱店选择界面
     */
    public void jumpToMaintenanceStoreAZUI() {
        // Opens the maintenance store picker with the service ids joined by ";" (for example ["a",
        // "b"] becomes "a;b") and a JSON map from child product id to count; the result uses code
        // 7.
        if (mBottomFloating == null) return;
        Shop shop = mBottomFloating.getShop();
        List<String> service = mBottomFloating.getServiceIds();
        String pids = null;
        if (service != null) {
            StringBuilder value = new StringBuilder();
            for (int i = 0; i < service.size(); i++) {
                if (i > 0) {
                    value.append(";");
                }
                value.append(service.get(i));
            }
            pids = value.toString();
        }

        JSONObject object = new JSONObject();
        try {
            List<ChildrenProducts> childrenList = mBottomFloating.getChildrenProducts();
            if (childrenList != null) {
                for (ChildrenProducts children : childrenList) {
                    if (children == null) continue;
                    List<Products> products = children.getProducts();
                    if (products == null) continue;
                    for (Products product : products) {
                        if (product == null) continue;
                        // A repeated pid overwrites the earlier entry, so the last count wins.
                        object.put(product.getPid(), product.getCount());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, OrderStoreListLuBanActivity.class);
        intent.putExtra("SelectResult", true);
        intent.putExtra("serviceType", 2);
        intent.putExtra("ShowType", 1);
        intent.putExtra("orderType", "BaoYang");
        intent.putExtra("pids", pids);
        intent.putExtra("car", mPriviRaDetailModel);
        intent.putExtra("shopId", shop != null ? shop.getShopId() : "");
        intent.putExtra("Products", object.toString());
        startActivityForResult(intent, 7);
    }

    /**
     * 跳转到回显靠谱店选择界面
     */
    public void jumpToStoreAZUI() {
        // Opens the store picker for the selected install service, and does nothing without one;
        // the result uses code 7.
        CPServices service = mBottomFloating.getSelectedService();
        if (service == null) return;
        Shop shop = mBottomFloating.getShop();
        Intent intent = new Intent(this, ServeStoreAZUI.class);
        intent.putExtra("SelectResult", true);
        intent.putExtra("serviceType", 78);
        intent.putExtra("ShowType", 1);
        intent.putExtra("orderType", "ChePin");
        intent.putExtra("pids", service.getInstallServicePID());
        intent.putExtra("shopId", shop != null ? shop.getShopId() : "");
        intent.putExtra("car", mPriviRaDetailModel);
        startActivityForResult(intent, 7);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code. A result of 1000 for codes 1 to 5 is followed by a login
        // check.
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is read before it is cleared, so any return from code 3 uses it up.
        boolean collectAfterLogin = requestCode == 3 && mCollectAfterLogin;
        if (requestCode == 3) {
            mCollectAfterLogin = false;
        }
        // Cart login (code 2): the add is tried again.
        if (requestCode == 2 && 1000 == resultCode) {
            if (UserUtil.getInstance().isLogin()) {
                doAddProductsToCart();
            }
        } else if (requestCode == 1 && 1000 == resultCode) {// 来自立即购买 登陆后回调
            if (UserUtil.getInstance().isLogin()) {
                // Buy-now login (code 1): the purchase continues, then the product reloads.
                buyRightNowIsLogin();
                if (isNewStyle) {
                    if (mAutoBottomFloating != null) {
                        refreshAutoData(mAutoBottomFloating.getShopId3(),
                                mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                                mAutoBottomFloating.getBuyCount());
                    }
                } else {
                    initData(1);
                }
            }
        } else if (requestCode == 3 && 1000 == resultCode) {

            if (UserUtil.getInstance().isLogin()) {
                // Only a collect click that opened login toggles collection here; a group-buy
                // login just reloads.
                if (collectAfterLogin) {
                    String userId = UserUtil.getInstance().getUserId(this);
                    if (!TextUtils.isEmpty(userId)) {
                        presenter.toggleCollect(mProductID, mVariantID, mActivityId, userId, isCollected);
                    }
                }
                if (isNewStyle) {
                    if (mAutoBottomFloating != null) {
                        refreshAutoData(mAutoBottomFloating.getShopId3(),
                                mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                                mAutoBottomFloating.getBuyCount());
                    }
                } else {
                    initData(1);
                }
            }
        } else if (requestCode == 666) {
            // Code 666 only refreshes the new-style product with the panel's current state.
            if (mAutoBottomFloating != null) {
                refreshAutoData(mAutoBottomFloating.getShopId3(),
                        mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                        mAutoBottomFloating.getBuyCount());
            }
        } else if (requestCode == 10002) {// 请求码 切换车型
            if (data == null) return;
            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            // A missing car extra falls back to ModelsManager's current car.
            if (priviRaDetailModel == null) {
                priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            }
            if (isNewStyle) {
                // 刷新数据
                if (mAutoBottomFloating != null) {
                    refreshAutoData(mAutoBottomFloating.getShopId3(),
                            mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                            mAutoBottomFloating.getBuyCount());
                }
                // The car is stored after refreshAutoData is called, so that refresh runs while
                // mPriviRaDetailModel still holds the previous car.
                mPriviRaDetailModel = priviRaDetailModel;
            } else {
                // The old style closes the choose-car dialog and applies the car as a non-manual
                // change.
                if (mChooseCarDialog != null) {
                    mChooseCarDialog.closewindow();
                }
                refreshCarModel(priviRaDetailModel, false);
            }

        } else if (requestCode == 10009 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (priviRaDetailModel == null) {
                priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            }

            if (isNewStyle) {
                if (mAutoBottomFloating != null) {
                    refreshAutoData(mAutoBottomFloating.getShopId3(),
                            mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                            mAutoBottomFloating.getBuyCount());
                }
                // Same order as the 10002 branch: the refresh runs first, then the car is stored.
                mPriviRaDetailModel = priviRaDetailModel;
            } else {
                // Code 10009 comes from the panel's car change and is applied as a manual change.
                refreshCarModel(priviRaDetailModel, true);
            }
        } else if (requestCode == 7) {//回显门店选择
            if (data != null) {
                Shop shop = (Shop) data.getSerializableExtra("shop");
                // float 刷新数据
                if (isNewStyle) {
                    String shopId = shop != null ? shop.getShopId() : "";
                    // An empty shop id is stored as 0; Integer.valueOf throws on a non-numeric id.
                    mShopId = TextUtils.isEmpty(shopId) ? 0 : Integer.valueOf(shopId);
                    if (mAutoBottomFloating != null) {
                        refreshAutoData(mShopId,
                                mAutoBottomFloating.getSelectedService() != null ? mAutoBottomFloating.getSelectedService().getInstallServicePID() : null,
                                mAutoBottomFloating.getBuyCount());
                    }
                } else {
                    if (mBottomFloating != null) {
                        // Maintenance packs reload their shop data; other products update the shop
                        // section.
                        if (isMaintenancePack()) {
                            mBottomFloating.setShop(shop);
                            mBottomFloating.requestMaintenanceShop();
                        } else {
                            mBottomFloating.updateShopSection(shop, false);
                        }
                    }
                    if (mFirstFragment != null) {
                        mFirstFragment.refreshShopInfo();
                    }
                }
            }

        } else if (4 == requestCode && resultCode == 1000) {//登录回调
            if (UserUtil.getInstance().isLogin()) {
                // Collect page login (code 4) opens the collection page.
                Intent collect = new Intent(AutomotiveProductsDetialUI.this, MyCollectionUI.class);
                startActivity(collect);
                overridePendingTransition(ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
            }
        } else if (5 == requestCode && resultCode == 1000) {
            //分享从登录页返回
            if (UserUtil.getInstance().isLogin() && mSharePop != null) {
                // Browse login (code 5) tells the popup that login succeeded.
                mSharePop.onLoginSuccess();
            }
        } else if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            // Exchange result (code 100): the exchange id goes up with this page's launch extras,
            // and the page finishes.
            if (data == null) return;
            String exchangePid = data.getStringExtra("exchangePid");
            if (TextUtils.isEmpty(exchangePid)) return;
            Intent intent = new Intent();
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.putExtra("exchangePid", exchangePid);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (3 == requestCode && resultCode == 1000) {
            String userId = UserUtil.getInstance().getUserId(this);
            if (!TextUtils.isEmpty(userId)) {
                presenter.toggleCollect(mProductID, mVariantID, mActivityId, userId, isCollected);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back is ignored while the parameter dialog is open. After that, a full-screen video and
        // then the comment fragment may take it; only then does the base class handle it.
        if (mParameterDialog != null && mParameterDialog.isShowing()) return;

        if (JCVideoPlayer.backPress()) {
            return;
        }

        if (onBackIntercept()) {
            //如果点击了返回键，同时弹窗还附着在activity上的话，消费了点击事件，不再执行finish操作
            return;
        }
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches title, tab and menu clicks. The trailing trackViewOnClick records the click,
        // which is why the early return calls it itself.
        switch (v.getId()) {
            case R.id.rl_title_back:
            case R.id.rl_title_back_scrolled:
                onBackPressed();
                break;
            case R.id.ll_title_share:
            case R.id.ll_title_share_scrolled://新版本分享
                if (isNewStyle) {
                    doClickBuyLog("分享", false);
                    // Tracks against whichever share button is visible.
                    LinearLayout target = title_share_ll != null && title_share_ll.getVisibility() == View.VISIBLE ? title_share_ll : title_share_ll_scrolled;
                    ProductTrackHelper.trackShareClick(target, getPIdString(mProductID, mVariantID));
                }
                // An invite share needs a share id first. getShareId replies in
                // processShareIdSuccess, which clicks the scrolled share button again; with the id
                // set, that click reaches processNewShareClick.
                if (mHasAppShareChannel && CarTextUtils.isEmptyOrNull(mInviteShareId)) {
                    presenter.getShareId();
                } else {
                    processNewShareClick();
                }
                break;
            case R.id.rl_title_car:
                if (isNewStyle) {
                    // New style: the title button toggles collection, or marks mCollectAfterLogin
                    // and opens login with code 3.
                    String userId = UserUtil.getInstance().getUserId(this);
                    if (!TextUtils.isEmpty(userId)) {
                        presenter.toggleCollect(mProductID, mVariantID, mActivityId, userId, isCollected);
                    } else {
                        mCollectAfterLogin = true;
                        RouterUtil.openForResult(this, FilterRouterAtivityEnums.login.getFormat(), 3);
                    }
                    ProductTrackHelper.trackCollectClick(rl_title_cart, getPIdString(mProductID, mVariantID));
                } else {
                    doLogForKfAndShopCar("购物车");
                    if (LoginHelper.getInstance().checkLoginIntercept(this)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    RouterUtil.open(this, FilterRouterAtivityEnums.cart.getFormat());
                }
                break;
            case R.id.pop_browse:
                processGoToMyBrowseClick();
                break;
            case R.id.pop_home_page:
                processGoToHomeClick();
                break;
            case R.id.pop_my_collect:
                processGoToCollectClick();
                break;
            case R.id.pop_sarch:
                processGoToSearchClick();
                break;
            case R.id.rl_title_more:
            case R.id.rl_title_more_scrolled:
                showMoreInfo();
                if (isNewStyle) {
                    doClickBuyLog("更多", false);
                }
                break;
            case R.id.fl_recommend:
                // New-style anchor taps highlight their tab, make the scrolled bar opaque and call
                // the fragment's matching page method.
                changeTextColor(2);
                setTitleBarStyle(1f);
                if (mAutoProductInfoFragment != null) {
                    mAutoProductInfoFragment.pausePage();
                }
                break;
            case R.id.ll_comment:
                changeTextColor(1);
                setTitleBarStyle(1f);
                if (mAutoProductInfoFragment != null) {
                    mAutoProductInfoFragment.startPage();
                }
                break;
            case R.id.ll_new_details:
                changeTextColor(3);
                setTitleBarStyle(1f);
                if (mAutoProductInfoFragment != null) {
                    mAutoProductInfoFragment.resumePage();
                }
                break;
            case R.id.ll_introduction:
                // A second-floor player in window mode 12 is released before the jump to the
                // introduction.
                if (JCVideoPlayerManager.getSecondFloorPlayer() != null && JCVideoPlayerManager.getWindowMode() == 12) {
                    JCVideoPlayerManager.getSecondFloorPlayer().release();
                }
                changeTextColor(0);
                setTitleBarStyle(1f);
                if (mAutoProductInfoFragment != null) {
                    mAutoProductInfoFragment.stopPage();
                }
                break;

            //纵向ViewPager
            case R.id.tv_activity_car_goods_tab1_parent: {
                // Old-style tabs: the first two select pager pages 0 and 1, and the third opens
                // the comment fragment.
                mNewViewPager.setCurrentItem(0);
                if (mFirstFragment != null) {
                    mFirstFragment.resetScroll();
                }
                clickGoodsDetails("商品");
                setTitleBarStyle(1f);
                break;

            }
            case R.id.tv_activity_car_details_parent: {
                mNewViewPager.setCurrentItem(1);
                changeTextColor(1);
                clickGoodsDetails("详情");
                setTitleBarStyle(1f);
                break;

            }
            case R.id.tv_activity_car_comment_tab3_parent: {
                replaceCommentFragment(0);
                clickGoodsDetails("评价");
                setTitleBarStyle(1f);
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A switch to landscape is answered by asking for portrait again; errors are only printed.
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posts a sticky refresh event on every creation. Overlapping enter and return transitions
        // are turned off on API 21 and above.
        EventBus.getDefault().postSticky(new app.base.event.RefreshRecommendEvent());
        Window win = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.setAllowEnterTransitionOverlap(false);
            win.setAllowReturnTransitionOverlap(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases panel bindings, popups and the parameter dialog before the base teardown.
        KeFuHelper.getInstance().setRequesting(false);
        if (mAutoBottomFloating != null) {
            mAutoBottomFloating.releaseBinding();
        }
        if (mBottomFloating != null) {
            mBottomFloating.unbindViews();
        }
        if (mSharePop != null) {
            mSharePop.destroy();
            mSharePop = null;
        }
        if (mMorePopWindow != null) {
            if (mMorePopWindow.isShowing()) {
                mMorePopWindow.dismiss();
            }
            mMorePopWindow = null;
        }
        if (mParameterDialog != null) {
            mParameterDialog.cancel();
            mParameterDialog.dismiss();
            mParameterDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the first open item in this order: new panel, old panel, go-maintenance
        // dialog, service sheet, promotion sheet. One item closes per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mAutoBottomFloating != null && mAutoBottomFloating.isShow()) {
                mAutoBottomFloating.hide();
                return true;
            }
            if (mBottomFloating != null && mBottomFloating.isShow()) {
                mBottomFloating.hide();
                return true;
            }
            if (mGoMaintenanceDialog != null && mGoMaintenanceDialog.isShowing()) {
                mGoMaintenanceDialog.dismiss();
                return true;
            }
            if (mServiceFloating != null && mServiceFloating.isShow()) {
                mServiceFloating.hide();
                return true;
            }
            if (mPromotionFloating != null && mPromotionFloating.isShow()) {
                mPromotionFloating.hide();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent closes the comment fragment and selects the first tab; the page keeps its
        // current product.
        onBackIntercept();
        if (title_tab_info_ll != null) {
            title_tab_info_ll.performClick();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pager page changes drive tab highlighting.
        changeTextColor(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return: refresh the cart count, re-check the car in the old style (no work when it is
        // unchanged), and ask for arrival reminders again while the product is unavailable.
        getCartNum();
        if (!isNewStyle) {
            refreshCarModel(ModelsManager.getInstance().getCurrentCar(), false);
        }
        if(!mIsOnSale || mIsStockOut){
            presenter.queryArrivalRemind(getPIdString(mProductID, mVariantID));
        }

    }

    @Override
    public void processAddCartSuccess(String productId, float num) {
        // Posts a sticky add-on event with the quantity and the "PromotionTag" value, refreshes
        // the cart count and hides the panel; the panel's onHidden then shows the success dialog.
        if (!CarTextUtils.isEmptyOrNull(productId)) {
            EventBus.getDefault().postSticky(new AddOnItemEventBusInfo(productId, num,
                    isNewStyle ? (mAutoBottomFloating.getBuyCount()) : (mBottomFloating.getQuantity()), mPromotionTag));
        }
        getCartNum();
        mIsClickedToCart = true;
        //加购成功后关闭弹窗
        if (isNewStyle) {
            if (mAutoBottomFloating != null && mAutoBottomFloating.isShow()) {
                mAutoBottomFloating.hide();
            }
        } else {
            if (mBottomFloating != null && mBottomFloating.isShow()) {
                mBottomFloating.hide();
            }
        }
    }

    @Override
    public void processButtonConfigError() {
        // Server configs failed: the default buttons from the button pass are used without store
        // support, and selection is allowed.
        if (mConfigList != null) {
            mConfigList.clear();
            mConfigList = null;
        }
        supportToStore = false;
        if (isNewStyle){
            mAutoBottomFloating.setStoreMode(false);
            mIsSelectClickable = true;
            processBtnAndFloatingNew(mFlashSale, mConfigList);
        }else {
        mBottomFloating.setStoreMode(false);
        mIsSelectClickable = true;
        processBtnAndFloating(mFlashSale);
        }
    }


    @Override
    public void processButtonConfigs(@NonNull List<ButtonConfig> benefits) {
        // Null entries are removed in place through the iterator, and the list is then sorted in
        // place. mConfigList keeps this same list object, not a copy.
        Iterator<ButtonConfig> it = benefits.iterator();
        supportToStore = false;
        while (it.hasNext()) {
            ButtonConfig b = it.next();
            if (b == null) {
                it.remove();
                continue;
            }
            //事件类型为2表示支持到店

            if (TextUtils.equals(b.getEventType(), "2")) {
                supportToStore = true;
            }
        }
        // Collections.sort uses ButtonConfig's own ordering.
        Collections.sort(benefits);
        // Store mode turns on, and the adaptation is applied to the fixed bar again after the
        // buttons are rebuilt.
        if (isNewStyle){
            mAutoBottomFloating.setStoreMode(true);
            mConfigList = benefits;
            mIsSelectClickable = true;
            mAutoProductInfoFragment.setSupportToStore(supportToStore);

            processBtnAndFloatingNew(mFlashSale, mConfigList);
            bottomBtnLayout.processMaintenancePackageBottomBtnUnAdapter(mAdaptation);
        }else {
            mBottomFloating.setStoreMode(true);
            mConfigList = benefits;
            mIsSelectClickable = true;
            mFirstFragment.setSupportToStore(supportToStore);
            mFirstFragment.setGroupBuyInfo(groupBuyInfo);
            mFirstFragment.updateAdaptation(mAdaptation);
            processBtnAndFloating(mFlashSale);
            bottomBtnLayout.processMaintenancePackageBottomBtnUnAdapter(mAdaptation);
        }

    }

    @Override
    public void processCollectState(boolean isCollect, boolean success) {
        // Stores the state and swaps both glyphs between solid and hollow. Each reply, including
        // the first query on load, also sends a collect or uncollect log.
        isCollected = isCollect;
        if (isCollect) {
            doClickBuyLog("收藏", false);
            imageView_cart_top.setText(getResources().getString(R.string.collection_solid));
            imageView_cart_top.setTextColor(getResources().getColor(R.color.colorFF270A));
            imageView_cart_top2.setText(getResources().getString(R.string.collection_solid));
            imageView_cart_top2.setTextColor(getResources().getColor(R.color.colorFF270A));
        } else {
            doClickBuyLog("取消收藏", false);
            imageView_cart_top.setText(getResources().getString(R.string.collection));
            imageView_cart_top.setTextColor(getResources().getColor(com.dortemex.ui.R.color.white));
            imageView_cart_top2.setText(getResources().getString(R.string.collection));
            imageView_cart_top2.setTextColor(getResources().getColor(R.color.color050912));
        }

    }

    @Override
    public void processCouponResponse(Response<CartCouponResponse> response) {
        // Coupon reply: the message received, or "" without one, is passed as couponStatus to the
        // target chosen by mJumpType.
        String couponMsg = "";
        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getReceiveMessage())) {
            couponMsg = response.getData().getReceiveMessage();
        }
        if (mJumpType == 0) {
            jumpToOrderConfirmUI(couponMsg);
        } else if (mJumpType == 1) {
            jumpMaintenanceBuyToOrderConfirmUI(couponMsg);
        } else {
            jumpToBatteryOrderConfirmUI(couponMsg);
        }
    }

    @Override
    public void processDetailModuleRoute(boolean isNewStyle) {
        // Entry point once the presenter has chosen the layout; isNewStyle is false until this
        // runs. Order: style flag, views, listeners, panel, fragments, then data. The new style
        // starts with queryAdaptation. The old style loads at once, or after the enter transition
        // when a shared image is expected on API 21 and above.
        this.isNewStyle = isNewStyle;
        initView();

        initListener();
        initBottomDialog();
        initFragments();
        if (isNewStyle) {
            presenter.queryAdaptation(mProductID, mVariantID, UserUtil.getInstance().getUserIdOrDefault(this));
        } else {
            if (AndroidVersionUtil.isSdkAtLeastLollipop() && !TextUtils.isEmpty(mTranslateImageUrl)) {
                initSharedelement();
            } else {
                initData(1);
            }
        }
    }

    @Override
    public void processInviteShareSuccess(List<InviteShareBean> list) {
        // Takes the first "AppShare" channel entry, then caches the flag and entry in preferences
        // and toggles the share views. An empty or unmatched list keeps the earlier values.
        if (!(list == null || list.isEmpty())) {
            for (int i = 0; i < list.size(); i++) {
                InviteShareBean item = list.get(i);
                if (item != null && TextUtils.equals(item.getChannel(), "AppShare")) {
                    mInviteShareData = item;
                    mHasAppShareChannel = true;
                    break;
                }
            }
        }

        PreferenceUtil2.putBoolean(this, "HasAppShareChannel", mHasAppShareChannel);
        PreferenceUtil2.putString(this, "InviteShareData", JsonUtil.toJson(mInviteShareData));
        tvShareFirst.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
        imgLottieViewFirst.setVisibility(mHasAppShareChannel ? View.VISIBLE : View.GONE);
        tvShare.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
        imgLottieView.setVisibility(mHasAppShareChannel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processAdaptation(Adaptation adaptation) {
        // Kept for processButtonConfigs, which applies it again when the button configs arrive.
        mAdaptation = adaptation;
        if (bottomBtnLayout != null) {
            bottomBtnLayout.processMaintenancePackageBottomBtnUnAdapter(mAdaptation);
        }
    }

    @Override
    public void processMaintenanceAdapt(boolean wellAdapt, String noAdaptReason) {
        // Stored for event "4".
        mBaoYangWellAdapt = wellAdapt;
        mBaoYangNoAdaptReason = noAdaptReason;
    }


    /**
     * 设置商品保养套餐
     *
     * @param hasFitSelection 是否可以适配
     * @param adaptation      验证适配返回数据实体
     * @param childProducts   子商品
     * @param labels          标签
     */
    @Override
    public void processMaintenancePackageSuccess(boolean hasFitSelection, Adaptation adaptation, List<ChildrenProducts> childProducts, List<Label> labels) {
        // Only when the adaptation step returns true does the package get share hiding and
        // fragment holders. Fitting packages then also get car info, children, a shop request, the
        // maintenance layout and a detail URL with child pids.
        mAdaptation = adaptation;
        if (processMaintenancePackageAdaptation(hasFitSelection, adaptation, childProducts, labels)) {
            processMaintenancePackage(hasFitSelection);
            if (mFirstFragment != null) {
                mFirstFragment.updateHolders(hasFitSelection, childProducts, labels);
            }
            if (mBottomFloating != null && hasFitSelection) {
                mBottomFloating.showCarInfo(mPriviRaDetailModel);
                mBottomFloating.setChildrenProducts(childProducts);
                mBottomFloating.requestMaintenanceShop();
                mBottomFloating.showMaintenanceLayout();
                if (mSecondFragment != null) {
                    mSecondFragment.setChildProductPids(mBottomFloating.getChildrenProductPids());
                    mSecondFragment.buildUrl(mProductID, mVariantID, "AutomotiveProductsDetialUI");
                }
            }
        }
    }

    /**
     * 保养类型
     */
    @Override
    public void processMaintenanceType(String maintenanceType) {
        mBaoYangType = maintenanceType;
    }

    @Override
    public void processProductDetailError() {
        // Hides the bar and the more button and blocks selection. It calls mFirstFragment
        // directly, so it applies to the old style.
        mFirstFragment.showDetailError();
        mAdProductEntity = null;
        //规格型号选择
        title_more_view_scrolled.setVisibility(View.GONE);
        bottomBtnLayout.setVisibility(View.GONE);
        mIsSelectClickable = false;
    }

    @Override
    public void processProductDetailSuccess(@NonNull CarAdProductEntity adProduct, FlashSale flashSale, GoodsDetailsVideoInfo videoInfo, PriceModule priceModule, CountdownVOData countDown) {
        // Pre-sales hide the member plus price.
        if (flashSale != null && flashSale.isPreSell()) {
            adProduct.setMemberPlusPrice("");
        }
        showRoomLives(adProduct.getPid());
        mAdProductEntity = adProduct;
        mFlashSale = flashSale;
        mPriceModule = priceModule;
        mFirstFragment.setProductData(mAdProductEntity, mFlashSale, videoInfo, priceModule, countDown);
        mFirstImg = processImageList((ArrayList) mAdProductEntity.getImages());
        mDisplayNameTitle = mAdProductEntity.getDisplayName();
        // Price priority: the price module's take price, else the entity price without a flash
        // sale or the flash sale price with one. The activity id follows the flash sale.
        if (flashSale == null) {
            if (priceModule != null && !TextUtils.isEmpty(priceModule.getTakePrice())) {
                mPrice = priceModule.getTakePrice();
            } else {
                mPrice = mAdProductEntity.getPrice();
            }
            mActivityId = null;
        } else {
            if (priceModule != null && !TextUtils.isEmpty(priceModule.getTakePrice())) {
                mPrice = priceModule.getTakePrice();
            } else {
                mPrice = mFlashSale.getPrice();
            }
            mActivityId = mFlashSale.getActivityID();
            mChePinType = 1;
        }

        // Group buy runs before the button pass so that isTuanGou is current when the buttons are
        // built.
        processGroupBuy(mAdProductEntity.getGroupBuyInfo());
        mBottomFloating.setStoreMode(true);
        // The activity id is the code sent with the button config request; when configs are
        // skipped, buttons are built here instead.
        if (!getButtonConfig(mActivityId)) {
            processBtnAndFloating(mFlashSale);
        }
        processBottomFloatingData();

        getMaintenanceAdapt();

        if (mThirdFragment != null) {
            mThirdFragment.setProductInfo(mAdProductEntity.getProductID(), mAdProductEntity.getVariantID(),
                    mDisplayNameTitle, mFirstImg);
        }

        if (mSecondFragment != null) {
            mSecondFragment.setGoodsType(mAdProductEntity.getProductType());
            mSecondFragment.buildUrl(mProductID, mVariantID, "AutomotiveProductsDetialUI");
        }

        setCommentParams(mActivityId, mProductID, mVariantID, mDisplayNameTitle, mFirstImg, mPrice, mAdProductEntity.getStartPrice());

        // Logged-in users get deletePriviRa for the current ids and activity.
        if (UserUtil.getInstance().isLogin()) presenter.deletePriviRa(mProductID, mVariantID, mActivityId);
        processLogGoodsDetails();
    }

    @Override
    public void processShareIdSuccess(String shareId) {
        // A usable id triggers the share click again, which now shares; an empty id shows an
        // error.
        mInviteShareId = shareId;
        if (!CarTextUtils.isEmptyOrNull(mInviteShareId)) {
            title_share_ll_scrolled.performClick();
        } else {
            NotifyMsgHelper.showMessage(this, getString(R.string.shareId_error));
        }
    }

    @Override
    public void processShowArrivalRemindState(boolean isSelected, boolean showToast) {
        // Redraws the remind text on the fixed bar and on the active panel's bar; a toast confirms
        // when asked.
        bottomBtnLayout.resetArrivalRemindTv(isSelected);
        if (isNewStyle) {
            mAutoBottomFloating.getBottomBtnLayout().resetArrivalRemindTv(isSelected);
        } else {
            mBottomFloating.getBottomBtnLayout().resetArrivalRemindTv(isSelected);
        }
        if (showToast) {
            NotifyMsgHelper.showMessageWithGravity(context, "设置成功，到货后立即通知您~", false, Gravity.CENTER);
        }
    }

    @Override
    public void processShowCartNum(int number) {
        // The new style shows the count on the bottom bar and the old style on the title badges.
        if (isNewStyle){
            bottomBtnLayout.setCartCount(number);
        }else {
            setCartCount(number);
        }
    }

    @Override
    public void processShowSecKillRemindState(boolean isRemind) {
        // 1 when a reminder is set, 2 otherwise.
        bottomBtnLayout.showSecRemindLayout(true, isRemind ? 1 : 2);
    }

    @Override
    public void processShowToast(@NonNull String message) {
        showToast(message);
    }


    void processTopCart() {
        // Shows the title cart buttons when the first config allows it. Without configs they keep
        // their state. The lookups find the same views as rl_title_cart and rl_title_cart2.
        if (mConfigList != null && !mConfigList.isEmpty()) {
            ButtonConfig buttonConfig = mConfigList.get(0);
            RelativeLayout rl_title_car = findViewById(R.id.rl_title_car);
            RelativeLayout rl_title_car2 = findViewById(R.id.rl_title_car2);
            if (buttonConfig != null && buttonConfig.isShowCart()) {
                rl_title_car.setVisibility(View.VISIBLE);
                rl_title_car2.setVisibility(View.VISIBLE);
            } else {
                rl_title_car.setVisibility(View.GONE);
                rl_title_car2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void reGetDataByTimerEnd() {
        // A countdown end reloads the product in either style.
        if (isNewStyle) {
            refreshAutoData(mAutoBottomFloating.getBuyCount(),
                    mAutoBottomFloating.getSelectedService() == null ? null : mAutoBottomFloating.getSelectedService().getInstallServicePID(),
                    mAutoBottomFloating.getRefreshType());
        } else {
            initData(1);
        }
    }

    public void refreshDataByPid(String productId, String variantId, Integer whereRefer) {
        // Old-style spec switch: changes the ids, updates both pages and reloads with the given
        // window type.
        mProductID = productId;
        mVariantID = variantId;
        if (mFirstFragment != null) {
            mFirstFragment.changeProduct(productId, variantId, whereRefer);
        }
        if (mSecondFragment != null) {
            mSecondFragment.buildUrl(mProductID, mVariantID, "AutomotiveProductsDetialUI");
        }
        initData(whereRefer);
    }

    public void refreshDataByPidNew(String productId, String variantId, Integer whereRefer, boolean hideInstall) {
        // New-style spec switch. hideInstall drops the selected service from the reload.
        mProductID = productId;
        mVariantID = variantId;
        if (mAutoProductInfoFragment != null && mAutoBottomFloating != null) {
            String accessoryPId = hideInstall ? null : mAutoBottomFloating.getSelectedService() == null ? null : mAutoBottomFloating.getSelectedService().getInstallServicePID();
            refreshAutoData(mAutoBottomFloating.getBuyCount(), accessoryPId, whereRefer);
        }
    }


    /**
     * 评论tab
     */
    public void replaceCommentFragment(int currentItem) {
        // Opens the comment fragment on the given item with no tag filter.
        replaceCommentFragment(currentItem, "", 0);
    }

    private void replaceCommentFragment(int currentItem, String tagName, int tagType) {
        // Hides the first two title tabs and disables the third, then adds a new comment fragment
        // to the back stack, so back removes it and onBackIntercept restores the tabs.
        title_tab_info_ll.setVisibility(View.GONE);
        title_tab_detail_ll.setVisibility(View.GONE);
        title_tab_comment_ll.setEnabled(false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        String vehicleID = mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : null;
        mThirdFragment = CarGoodsCommentPagerFragment.newInstance(
                mProductID,
                mVariantID,
                BaseActivity.PreviousClassName,
                vehicleID,
                mCommentIndex);
        mThirdFragment.setEntryInfo(mDisplayNameTitle, mPrice, mFirstImg);
        mThirdFragment.setCurrentItem(currentItem);
        mThirdFragment.setCommentTagAndType(tagName, tagType);
        // While comments are visible, the info fragment is told it is not exposed.
        mThirdFragment.setVisibilityListener(visible -> {
            if (mFirstFragment != null) {
                mFirstFragment.setExposeVisible(!visible);
            }
        });
        fragmentTransaction.replace(R.id.comment_content, mThirdFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        mFirstFragment.onCommentFragmentOpened();

    }

    public void sensorLogMaintenanceDialog(boolean isClick, String elementId, String zhenBang) {
        // Sends a show or click event for the go-maintenance dialog, with the source when one is
        // given; errors are ignored.
        try {
            JSONObject mapAttr = new JSONObject();
            if (!TextUtils.isEmpty(zhenBang)) {
                mapAttr.put("source", zhenBang);
            }
            mapAttr.put("elementId", elementId);
            mapAttr.put("PID", getPIdString(mProductID, mVariantID));
            String event = isClick ? "clickElement" : "showElement";
            EventTracker.getInstance().track(event, mapAttr);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected AutomotiveProductContract.Presenter createPresenter() {
        // The observer is created here, before the presenter and before initFragments hands it to
        // the fragments.
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setListener(new LoadTimeListener(this));
        return new AutomotiveProductPresenterImpl(this, mLoadTimeObserver);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setCartCount(int count) {
        // Example: 120 shows "99+", 5 shows "5", and 0 hides a shown badge through toggle.
        if (count > 0) {
            if (count > 99) {
                topCartbv.setText("99+");
                topCartbv.show();
                topCartbv2.setText("99+");
                topCartbv2.show();
            } else {
                String countStr=ApiHelper.concat(count,"");
                topCartbv.setText(countStr);
                topCartbv.show();
                topCartbv2.setText(countStr);
                topCartbv2.show();
            }
        } else {
            if (topCartbv.isShown()) {
                topCartbv.toggle();
            }
            if (topCartbv2.isShown()) {
                topCartbv2.toggle();
            }
        }
    }

    @Override
    protected void setUpContentView() {
        // requestFeature must come before setContentView, because Android needs window features
        // set before content is added.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(R.layout.activity_car_goods_details);
        setStatusBar(getResources().getColor(com.dortemex.kefu.R.color.transparent));
        StatusBarUtil.applyStatusBarStyle(this);
        processActivityLimit(5);

    }

    @Override
    protected void setUpData() {
        // Postpones the enter transition when a shared image is expected, then requests product
        // detail with the source path, activity id and product-variant id. upLogFirstInto may run
        // before the pager is bound and then returns.
        if (AndroidVersionUtil.isSdkAtLeastLollipop() && !TextUtils.isEmpty(mTranslateImageUrl)) {
            initShareElements();
        }
        presenter.requestProductDetail(
                TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.routeToSourceType(referUrl) : mSourceFrom,
                mActivityId,
                getPIdString(mProductID, mVariantID)
        );


        upLogFirstInto();

        initSceneListener();
    }

    @Override
    protected void setUpView() {
        // referUrl must be set before getIntentData, which reads it; the current car is loaded
        // after the ids.
        referUrl = TrackingManager.pageName;
        getIntentData();
        handlePriviRaDetailModel();

    }

    @Override
    public void showDialog(boolean show) {
        // Lazily builds one loading dialog and shows or hides it unless the activity is destroyed.
        if (mDialog == null) {
            mDialog = LoadingDialogUtil.createLoadingDialog(this);
        }
        if (mDialog != null && !Util.isActivityDestroyed(AutomotiveProductsDetialUI.this)) {
            if (show) {
                if (!mDialog.isShowing()) mDialog.show();
            } else {
                if (mDialog.isShowing()) mDialog.dismiss();
            }
        }
    }



}

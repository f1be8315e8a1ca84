/*
 * Store detail screen. It reads a shop id from the launch intent, asks a StorePresenter and a
 * BeautifyOrderPresenter for detail, services, comments, technicians, cases, bubbles and phone
 * data, and renders each answer in the StoreDetailView, StoreView and StoreOrderListener callbacks
 * it implements. The nested scroll offset drives two things: a header background fade and the
 * highlighted anchor tab. Both use section heights measured after each section is filled, and
 * tapping a tab scrolls back to those same offsets. Purchases pass login, car and phone checks
 * before an order request; the returned order id opens payment and closes the page. Car changes,
 * login results and JS bridge messages reload the service list, case data and bubbles, and
 * tracking calls accompany most clicks and exposures.
 */
package cn.DorteMex.Activity.stores.detail;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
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
import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.gallery.util.PictureCommentManager;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailCapsuleAdapterV1;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailServiceAdapter;
import cn.DorteMex.Activity.stores.detail.exposedTrackUtil.StoreExposedTrackUtil;
import cn.DorteMex.Activity.stores.detail.widget.StoreBannerIndicator;
import cn.DorteMex.Activity.stores.detail.widget.StoreDescTagDialog;
import cn.DorteMex.Activity.stores.detail.widget.StorePhoneRNDialog;
import cn.DorteMex.Activity.stores.detail.widget.SwitcherBubbleTextView;
import cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv.FooterRecyclerView;
import cn.DorteMex.dialpopup.ShopDialPopup;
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
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.GlideImageLoader;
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

import app.store2.StoreDetailView;
import app.store.StoreView;
import store.StoreOrderListener;
import store.beautify.BeautifyOrderPresenter;
import store.presenter.StorePresenter;
import app.track3.OrderTrackReporter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.share.ShareInfoEntity;
import app.share.ShareProductInfoEntity;
import app.share.StoreDetailShareImage;
import app.share.StoreInfoEntity;
import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ZoomPhotoActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderInfo;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.Activity.stores.comment.adapter.TuHuCommentAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.StoreDetailImagesAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.StoreServiceCaseAdapter;
import cn.DorteMex.Activity.stores.detail.adapter.TechnicianAvatarAdapter;
import cn.DorteMex.Activity.stores.detail.widget.NoRelativeTelDialog;
import cn.DorteMex.Activity.stores.detail.widget.TireOrderDialogFragment;
import cn.DorteMex.Activity.stores.technician.TechnicianDetailActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListActivity;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.H5MagEvent;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.DynamicPackageItem;
import cn.DorteMex.domain.store.RefundTips;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreDetailServiceBeautyCardBean;
import cn.DorteMex.domain.store.StoreDetailServiceBlackCardBean;
import cn.DorteMex.domain.store.StoreOrder;
import cn.DorteMex.domain.store.StoreSatisfactionInfoBean;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.TabTips;
import cn.DorteMex.domain.store.TireItem;
import cn.DorteMex.domain.store.bean.ShopLabel;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.util.Util;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.android.widget.iconfont.IconFontDrawable;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import cn.DorteMex.util.crypto.RsaCipher;
import events.EventDispatcher;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import score.BookingTrackHelper;
import score.ShopViewHelper;
import static android.util.TypedValue.COMPLEX_UNIT_SP;
import store.AnimationVisibilityListener;

/**
 * The route lists id as required and maps alternate keys onto id, type and CategoryId before
 * launch. initIntentData still falls back from shopId to id and then to a passed Shop, so a caller
 * that skips the router can use any of the three.
 */
@Router(value = {"/shop", "/placeOrder/selectShop/shopDetail"},
        requiredParams = {"id"}, intParams = {"type"}, interceptors = {"SHOP_DETAIL_AB"},
        transfer = {"positionShopType=>type", "shopId=>id", "shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"},
        booleanParams = {"ifFromSilun", "hideBottom"},
        stringParams = {"proofId", "sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl", "tabType", "positionCategoryId", "salesStrategyType", "beautyTopCategoryIds"})
public class StoresDetailActivity extends StoreBaseActivity implements View.OnClickListener, StoreDetailView, StoreView, StoreOrderListener {


    // Same value as the literal "beauty" tab type that the tab, order and list code compares
    // against throughout the class.
    private static final String SHOP_SERVICE_BEAUTY = "beauty";
    private LinearLayout mLlHeadSeeAllComments;
    private static final String SERVICE_TAB_DEEP_BEAUTY = "deepBeauty";
    private static final int DEFAULT_DISPLAY_ITEM_COUNT = 5;
    // Request code that onActivityResult compares as the literal 666. That branch reloads the car
    // after a login result and shows a message when login failed or was skipped.
    private static final int REQUEST_CODE_FOR_LOGIN = 666;
    // addOrUpdateCar uses this when a user who already has a car must log in first. Request code 1
    // is also used as a literal by jumpToLogin and the purchase login paths, and onActivityResult
    // handles it in one branch.
    private static final int REQUEST_CODE_FOR_PRODUCT_LOGIN = 1;
    // Matches requestCodeForSina, which clickForShare sets as a literal on the share entity.
    private static final int REQUEST_CODE_FOR_SINA_WEIBO = 6;
    // onActivityResult treats request code 3 as a return from the add-car flow that supplementCar
    // starts. That branch then opens the tyre-type chooser through addPeltaVik.
    private static final int REQUEST_TIRE_SIZE = 3;
    // Request tags passed to the presenters: 17 with createTireOrder, 14 with
    // submitBeautyProductOrder, 19 with loadStoreServices, 12 with the detail and info loads, and
    // 18 with submitServiceOrder. onStart shows the loading dialog only for tags 14 and 18.
    private static final int WHAT_REQUEST_BEAUTY_PRODUCTS = 17;
    private static final int WHAT_REQUEST_COMMIT_ORDER = 14;
    private static final int WHAT_REQUEST_CREATE_ORDER = 19;
    private static final int WHAT_REQUEST_DETAIL = 12;
    private static final int WHAT_REQUEST_GET_CAR = 15;
    private static final int WHAT_REQUEST_TIRE_DETAIL = 18;
    private static final int WHAT_REQUEST_VIDEO = 11;
    // Key size that onStoreDetailPhone passes to getCodeForRSA as the literal 2048 when it
    // decrypts the shop phone.
    private static final int keyLength = 2048;
    // Asset file name that initRsaKey reads as a literal into the static phoneKey.
    public static final String rsaFile = "store_phone_rsa_key.txt";
    // Shop passed in the launch intent. initIntentData uses its id when no id extra exists, and
    // handleSelectStore returns it to the caller.
    private Shop mOrderSelectStore;
    // Beauty product currently being bought. clickToBuyNow and onClickBeautyBuy set it;
    // processCommitOrder, doOrderSubmitLog and processCommitOrderListener read it.
    private BeautyItem.ProductBean mStoreBeautify;

    private THDesignButtonView btnSelectStore;

    // True only while processClickTab handles a tap. updateHeaderOnScroll skips its band-based tab
    // highlighting while this is set, so the tapped tab is not overridden mid-scroll.
    private boolean mClickTab;

    // Lets updateHeaderOnScroll set up the case pager exposure tracking once per activity instead
    // of on every scroll event.
    private boolean hasInitExposedServiceCase = false;

    // CategoryId extra from the intent, forwarded unchanged to createTireOrder when a service tab
    // loads its products.
    private String pid;
    // proofId extra from the intent. It goes to createTireOrder and, for carSticker wash products,
    // into the order confirm query built by goToEWOrderConfirm.
    private String proofId;

    // Full response from the latest onStoreDetailData. It is passed whole to the comment list page
    // and read by sensorStoreTagShow for the tag report.
    private StoreDetailBean storeDetailBean;

    private FrameLayout mFlActivityRoot;
    // The four fields below are measured section heights in pixels. updateHeaderOnScroll and
    // scrollToClickedTab add them up to find each anchor's scroll offset, and a 0 means the
    // section is gone and takes no room in the sum.
    private int mGroupBuyHeight;
    private int mTechnicianHeight;
    private int mServiceCaseHeight;
    private int mStoreInfoHeight;

    // Current car. Null means no car is chosen, and the purchase and product paths then open the
    // add-car flow first.
    private PriviRaDetailModel mCarModel;
    // Install quantity text from the ALL statistics entry, passed to the share image in
    // clickForShare.
    private String mInstallQuality;

    // Both presenters are created on first use by their getters below. Call the getters rather
    // than these fields, which stay null until then.
    private BeautifyOrderPresenter mStoreCommonPresenterImpl;
    private StorePresenter mStoreDetailPresenterImpl;

    private YDistanceNestedScrollView mNestedScrollView;
    private String sourcePage;

    // Shop id used by every request and tracking call. onCreate finishes the page when it is
    // empty, "undefined" or "null".
    private String mShopId;
    // Base info of the loaded shop. It stays null until onStoreDetailData runs, and the share,
    // order and comment-list paths return early while it is null.
    private StoreDetailBean.ShopBaseInfoBean mStoreDetail;
    private StoreDetailBean.ShopImageBean shopImageBean;
    // Phone text decrypted by onStoreDetailPhone. callShopService dials it when it is non-empty.
    private String mStorePhoneNo;
    // Media routes stored by processStoreMedia. jumpToAr, jumpToLive and jumpToLineVideo return
    // without doing anything when their route is empty.
    private String mVRUrl;
    private String mVideoUrl;
    private String mLineVideo;

    // Service tabs from the detail response. The chosen tab sets tabType and tab when
    // processTabList runs, and the tab names also feed the service range line.
    private List<StoreDetailBean.ShopTabListBean> mTabs;
    // Selected tab bean. Tracking calls report its name and fall back to tabType while it is still
    // null.
    private StoreDetailBean.ShopTabListBean tab;
    // Type string of the selected tab, sent with the product requests. initIntentData replaces a
    // missing extra with an empty string.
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
    // Distance string from DistanceUtil. clickToBuyNow parses it as a double to check it against a
    // coupon's distance limit.
    private String distance;
    private LinearLayout commentAndServiceRoot;
    private LinearLayout commentScoreContainer;
    // Static, so the key read by initRsaKey is shared by every instance of the page. getCodeForRSA
    // returns an empty string while the key is empty.
    public static String phoneKey = "";

    private PriceTextView mStoreCommentScore;
    private RatingBar mStoreCommentScoreRating;
    private TextView mStoreCommentScoreUnit;
    // Overall comment rate from the ALL statistics entry, passed to the share image.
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

    // Total technician count reported by the server, which can differ from the list length. It is
    // forwarded to the comment list page.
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

    // Created lazily the first time a comment image is tapped, then reused for later taps.
    private PictureCommentManager commentManager;
    // Created once by showPhoneDialogRNView and reused afterward. onStop dismisses it when it is
    // visible.
    private StorePhoneRNDialog storePhoneRNDialog;

    //团购
    private TextView mTVRecyclerViewGroupBuy;
    private LinearLayout mLlGroupBuyRoot;
    private RecyclerView mRecyclerViewGroupBuy;
    private LinearLayout mLlSeeAllGroupBuy;

    //轮播图
    private FooterRecyclerView rvImages;


    // Full item list of the current service tab. The adapter may show a shortened copy of it, and
    // the see-all button restores this full list.
    private List<ServiceBaseItem> tabServiceList = new ArrayList<>();
    private View fillHeight;
    private LinearLayout mLlDial;
    private LinearLayout mLlTabLayout;
    private LinearLayout mLlStoreInfoRoot;
    private LinearLayout mLlTechnicianRoot;
    private LinearLayout caseProductRoot;

    private List<BubbleData> mBubbleDataList = new ArrayList<>();

    // Reports listing exposure of the service list. initView binds it to the scroll view, the
    // group buy list and the lifecycle.
    private ItemExposeOneTimeTracker itemTracker = new ItemExposeOneTimeTracker();

    // Exposure and click tracking for the case pager. onStoreCaseProduct feeds it the list, and
    // updateHeaderOnScroll starts its pager tracking.
    private StoreExposedTrackUtil trackUtil = new StoreExposedTrackUtil();
    // Text of the first position-1 shop label that has text. appendTextLabelSpan draws it as an
    // image before the shop name.
    private String shopTypeName = "";
    private String shopType = "";
    // Set to 1 when the beauty tab response has a card row, otherwise 0. It moves the row limit
    // before the see-all button by one.
    private int beautyCardCount = 0;
    // Capsule tab indices that have appeared on screen. onPause reports each one as shown.
    private final Set<Integer> showTabs = new HashSet<>();
    // Position-1 label texts collected by processStoreLabelList and sent with the store show
    // event.
    private JSONArray shopTypeList = new JSONArray();
    // This flag and the one below decide, through isShowCommentInfo, whether the comment tab,
    // comment block and score row are shown.
    public boolean isShowCommentScore = false;

    public boolean isShowCommentContent = false;
    // Whether the last beauty buy tap came from the coupon package. It controls the coupon package
    // fields that goToEWOrderConfirm adds.
    public boolean isClickCoupon = false;
    // Cached result of the live rights check, so later video taps open the live page without
    // asking again.
    private boolean hasLiveRights = false;
    // False when fewer than two anchor tabs are visible. Scrolling then never reveals the tab bar.
    private boolean showTab = true;
    // Tip returned by a failed live rights check. A later video tap shows it again instead of
    // issuing a new request.
    private String checkLiveRightsTip;

    private BeautyItem.CouponPackage beautyCouponPackage;//美容服务卡片
    private String beautySceneName;
    private String beautyTopCategoryIds;
    private String salesStrategyType;

    // Passed on to the map page and the comment list page.
    private boolean ifFromSilun;
    // Hides the select-store bar even when the page is opened from store selection.
    private boolean mHideBottom;
    // Launch type, where initIntentData maps 3 to 7. It goes to the product page, the comment list
    // and the share entity.
    private int mServiceType;
    private Order mOrder;
    // These three prices are written by doOrderSubmitLog just before it sends the order submit
    // report.
    private double cutPrice;
    private double payPrice;
    private double productPrice;

    // Error dialog shown by onShowErrorDialog. A new message dismisses and replaces it.
    private CommonAlertDialog mDialog;

    // Car header tap. With no car it opens the add-car flow with request 10002. With a car, a
    // logged-out user first goes to login with request 1; otherwise the car change flow opens with
    // 10009. Codes 10002 and 10009 share one branch in onActivityResult.
    private void addOrUpdateCar() {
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

    // Opens the tyre-type chooser with the current car and its brand under request code 10002, so
    // the result returns through the same branch as a car change. It does nothing without a car.
    private void addPeltaVik() {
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

    // Same text as the JS message name that onResume observes and onDestroy removes as a literal.
    private static final String EVENT_KEY_REFRESH_PAGE = "LinkageReloadShopDetail";


    // Event name used by notifyEWByEventBus for both the EventBus post and the RN event.
    private static final String RN_SCENE_TRIGGER_EVENT_METHOD_NAME = "WASH_PUSH_SCENE_TRIGGER";
    private RecyclerView mRvTechnician;


    /***
     * 如果有，加上店铺类型
     */
    private void appendTextLabelSpan(String brandJsonString) {
        // Builds the store title: the title label is drawn off screen into a bitmap, which is
        // placed as an image span over the shop type text, and the rest is bolded. With type "Pro"
        // and name "Shop A" the text becomes "Pro Shop A", with the image over 0 to 3 and bold
        // over 3 to 10. An empty name leaves the title unchanged.
        if (!TextUtils.isEmpty(brandJsonString)) {
            //将view滚成bitmap
            FrameLayout layout = new FrameLayout(this);

            TextView tv = new TextView(this);
            setGenerateTextLabel(shopTitleLabel, tv);
            layout.addView(tv);

            // convertViewToBitmap returns getDrawingCache, which holds pixels only when the cache
            // is enabled before measure and layout.
            layout.setDrawingCacheEnabled(true);
            Bitmap bitmap = convertViewToBitmap(layout);
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Bounds come from the measured layout, so the span takes the label's natural size and
            // not a fixed one.
            drawable.setBounds(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
            CenteredImageSpan drawableSpan = new CenteredImageSpan(drawable);

            // The type text is put first so that the image span covering its characters sits
            // before the name.
            if (!TextUtils.isEmpty(shopTypeName)) {
                brandJsonString = shopTypeName + " " + brandJsonString;
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(brandJsonString);
            TextAppearanceSpan storeNameBold = new TextAppearanceSpan(getApplicationContext(), cn.DorteMex.android.R.style.StoreNameBold);
            // Bold starts at the end of the type text, so the separating space and the name get
            // the bold style. With no type text the whole name is bold.
            ssb.setSpan(storeNameBold, shopTypeName.length(), brandJsonString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //开始一个图片的SPAN
            ssb.setSpan(drawableSpan, 0, shopTypeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvStoreName.setText(ssb);
        }
    }

    // Dials the decrypted phone when it is known. Without one, it calls the presenter's
    // loadStoreComments for the shop instead. onStoreDetailPhone calls this after decrypting.
    private void callShopService() {
        if (TextUtils.isEmpty(mStorePhoneNo)) {
            getStoreDetailPresenterImpl().loadStoreComments(this, mShopId);
        } else {
            TrackUtil.trackShopEvent("shopDetail_call_phone", mShopId, "", "");
            PhoneCallUtil.call(this, mStorePhoneNo);
        }
    }

    // Shows the dial popup for this shop. It is used directly on the select-store page and from
    // the help menu's phone message.
    private void callVirtualNumber() {
        new ShopDialPopup(this, mShopId, "")
                .show();
    }

    // Reports the dial tap with the shop id. A fast double tap is dropped before any report is
    // sent.
    private void callVirtualNumberTrack() {
        if (ClickUtil.isFastDoubleClick())
            return;
        JSONObject obj = new JSONObject();
        try {
            obj.put("shopId", mShopId);
            TrackUtil.reportClickElementObject("shopDetail_shopInfo_call_phone", obj);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    // Copies a case product into a ProductBean through a Gson round trip, so only fields whose
    // JSON names match are filled. Returns null if serialising or parsing throws.
    private BeautyItem.ProductBean caseProductConvert(StoreCaseProduct caseProduct) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(caseProduct), BeautyItem.ProductBean.class);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
        return null;
    }

    // See-all button: swaps the adapter to the full tabServiceList and hides the button. It does
    // nothing while the list is empty, and onClick remeasures the anchors afterward because the
    // section grew.
    private void clickToSeeAllGroupBuy() {
        if (tabServiceList != null && !tabServiceList.isEmpty()) {
            TrackUtil.trackShopEvent("shopDetail_all_group_buying", mShopId, null, null);
            mLlSeeAllGroupBuy.setVisibility(View.GONE);
            serviceAdapter.setData(tabServiceList);
        }
    }

    /*将View转化为Bitmap*/
    public static Bitmap convertViewToBitmap(View view) {
        // An UNSPECIFIED spec lets the view take its natural size. Layout must follow measure
        // before the drawing cache holds pixels, and the caller must enable the cache first.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view.getDrawingCache();
    }


    /**
     * 提交订单日志
     */
    private void doOrderSubmitLog(String orderId, String source) {
        // Product and pay price both start from the chosen beauty product's price (the order total);
        // with no coupon the reduction stays 0 and the pay price equals the product price.
        payPrice = productPrice = mStoreBeautify != null ? mStoreBeautify.getPrice() : 0d;
        // A coupon may change the pay price. Promotion type 0 subtracts the reduction, type 2
        // makes the reduction itself the pay price, and other types leave pay equal to the product
        // price. With price 100 and reduction 20, pay is 80 for type 0 and 20 for type 2.
        int promotionType = 0;
        cutPrice = 0d;
        String proofId = "";
        if (mCoupon != null) {
            promotionType = mCoupon.getPromotionType();
            cutPrice = mCoupon.getReduceCost();
            proofId = mCoupon.getProofId();
        }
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
        // The local action log is written only for a non-empty order id. The order submit report
        // below is sent in every case.
        if (!MyCenterUtil.isEmptyString(orderId)) {
            com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("OrderId", orderId);
            jsonObject.put("ShopId", mShopId);
            jsonObject.put("Latitude", LocationHelper.getLatitude());
            jsonObject.put("Longitude", LocationHelper.getLongitude());
            TuHuLog.getInstance().logAction(this, BaseActivity.PreviousClassName, "StoresDetailActivity", "OrderSubmit", jsonObject.toString());
        }
        // Zeros fill the report's other price slots. The car ids are empty strings when no car is
        // chosen.
        OrderTrackReporter.trackOrderSubmit(orderId, source, mShopId, "", productPrice, 0.0,
                0.0, cutPrice, 0.0, 0.0, payPrice, "", false, null, proofId, activityId,
                mCarModel != null ? mCarModel.getVehicleID() : "",
                mCarModel != null ? mCarModel.getTID() : "", mPageInstanceId, "");
    }


    /***
     * 填充图标标签
     */
    private void fillingIconTagContainer(List<ShopLabelDetail> shopTypeDetails) {
        // Rebuilds the icon tag row from scratch on each call. Icons whose size cannot be read
        // from the URL are skipped, and the row becomes visible only after at least one icon is
        // added.
        fl_ic_container.removeAllViews();
        if (shopTypeDetails != null && !shopTypeDetails.isEmpty()) {
            GlideImageLoader imageLoader = GlideImageLoader.with(this);
            for (ShopLabelDetail labelDetail : shopTypeDetails) {
                ImageView imageView = new ImageView(this);
                int[] pics = imageLoader.getImageSize(labelDetail.getIconUrl());
                if (pics.length == 2 && pics[0] != 0 && pics[1] != 0) {
                    String url = labelDetail.getIconUrl();
                    // w is 15dp times the icon's width, so w / h is the icon width scaled to a
                    // 15dp height. With 15dp = 45px and a 60 by 20 icon, w is 2700, h is 20, and
                    // 135px is passed.
                    int w = DisplayUtil.dp2px(this, 15.0F) * pics[0];
                    int h = pics[1];
                    imageLoader.loadImage(url, imageView, w / h, DisplayUtil.dp2px(this, 15.0F));
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, DisplayUtil.dp2px(this, 4.0F), DisplayUtil.dp2px(this, 4.0F));
                    fl_ic_container.addView(imageView, layoutParams);
                    fl_ic_container.setVisibility(View.VISIBLE);
                }
            }
        } else {
            fl_ic_container.setVisibility(View.GONE);
        }
    }

    private void fillingTextTagContainer(List<ShopLabelDetail> shopTypeDetails) {
        // Rebuilds the text tag row. Show type 1 adds an image tag through setImageLabelStyle, any
        // other value adds a styled TextView, and null entries are skipped. The row is hidden only
        // for a null or empty list.
        fl_tv_container.removeAllViews();
        if (shopTypeDetails != null && !shopTypeDetails.isEmpty()) {
            for (ShopLabelDetail labelDetail : shopTypeDetails) {
                if (labelDetail == null) continue;
                if (labelDetail.getShowType() != null && labelDetail.getShowType() == 1) {
                    setImageLabelStyle(labelDetail);
                } else {
                    TextView textView = new TextView(this);
                    setGenerateTextLabel(labelDetail, textView);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, DisplayUtil.dp2px(this, 4.0F), DisplayUtil.dp2px(this, 4.0F));
                    fl_tv_container.addView(textView, layoutParams);
                    fl_tv_container.setVisibility(View.VISIBLE);
                }
            }
        } else {
            fl_tv_container.setVisibility(View.GONE);
        }
    }

    private void fromSelectStorePage() {
        // On the select-store flow the car header is replaced by a page title and a select button.
        // The button state is 0 only when the shop's place-order status is 0, and 1 otherwise,
        // including before detail loads. On other flows the button bar stays hidden.
        if ("selectShop".equals(this.sourcePage)) {
            //替换车辆布局
            mLlHeaderCar.setVisibility(View.GONE);
            tvPageTitle.setVisibility(View.VISIBLE);
            // hideBottom hides the select bar even on the select-store flow.
            selectStoreContainer.setVisibility(mHideBottom ? View.GONE : View.VISIBLE);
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
        // Heights are read after layout: group buy on the next frame, the other sections after 400
        // ms. A gone section gets height 0 right away so the offsets skip it. Until the reads run,
        // the scroll bands use the previous heights.
        if (mLlStoreInfoRoot != null && mLlStoreInfoRoot.getVisibility() != View.GONE) {
            mLlStoreInfoRoot.postDelayed(this::measureStoreInfoHeight, 400L);
        } else {
            mStoreInfoHeight = 0;
        }
        if (mLlGroupBuyRoot != null && mLlGroupBuyRoot.getVisibility() != View.GONE) {
            mLlGroupBuyRoot.post(this::measureGroupBuyHeight);
        } else {
            mGroupBuyHeight = 0;
        }
        if (mLlTechnicianRoot != null && mLlTechnicianRoot.getVisibility() != View.GONE) {
            mLlTechnicianRoot.postDelayed(this::measureTechnicianHeight, 400L);
        } else {
            mTechnicianHeight = 0;
        }
        if (caseProductRoot != null && caseProductRoot.getVisibility() != View.GONE) {
            caseProductRoot.postDelayed(this::measureServiceCaseHeight, 400L);
        } else {
            mServiceCaseHeight = 0;
        }
    }

    //获取bubbleArray
    private void getBubbleDataList() {
        // Bubble data depends on the car, so car changes and logins call this again. The result
        // arrives in onBubbleDataList.
        getStoreDetailPresenterImpl().loadBubbleData(this, mShopId, mCarModel);
    }


    private void getCarData(Intent intent) {
        // A non-null "car" extra wins. Otherwise the default car for pageVehicleClass is used,
        // also when the intent is null or its car extra is null.
        if (intent == null) {
            mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
        } else {
            if (intent.hasExtra("car")) {
                mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("car");
                if (mCarModel == null) {
                    mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
                }
            } else {
                mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
            }
        }
    }

    // Decodes the Base64 cipher, decrypts it with the asset key and the given key size, and reads
    // the result as UTF-8. It returns an empty string when no key was loaded or when any step
    // throws, and the caller then uses a fixed fallback.
    private String getCodeForRSA(String cipherText, int enclen) {
        String code = "";
        RsaCipher instance = RsaCipher.getInstance();
        byte[] dis;
        try {
            if (TextUtils.isEmpty(phoneKey)) {
                return code;
            }
            instance.setRSAKey(phoneKey);
            dis = instance.decrypt(Base64.decode(cipherText, Base64.DEFAULT), enclen);
            code = new String(dis, "UTF-8");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return code;
    }

    // Builds a one-item goods list for the tyre order page with i as the quantity. The price is
    // the take price of the entry whose buy count equals i, kept only when it parses to zero or
    // more. Returns null for a null entity.
    private List<GoodsInfo> getGoodsList(StoreTireDetailBean tireDetailEntity, int i) {
        if (tireDetailEntity == null)
            return null;
        GoodsInfo goodsInfo = new GoodsInfo();
        List<GoodsInfo> mGoodsList = new ArrayList<>();
        goodsInfo.setOrderTitle(tireDetailEntity.getDisplayName());
        goodsInfo.setOrderNum(i + "");
        if (tireDetailEntity.getPriceInfos() != null && tireDetailEntity.getPriceInfos().getPriceInfoX() != null && !tireDetailEntity.getPriceInfos().getPriceInfoX().isEmpty()) {
            List<StoreTireDetailBean.PriceInfosBean.PriceInfoBean> priceInfoX = tireDetailEntity.getPriceInfos().getPriceInfoX();
            for (StoreTireDetailBean.PriceInfosBean.PriceInfoBean bean : priceInfoX) {
                if (bean.getBuyNum() == i) {
                    if (TextUtil.parseDoubleSafe(bean.getTakePrice()) >= 0) {
                        goodsInfo.setOrderPrice(bean.getTakePrice() + "");
                    }
                }
            }
        }
        // The pid is split on "|": "P1|V2" gives product P1 and variant V2, while "P1" gives only
        // the product id.
        String[] split = tireDetailEntity.getPid().split("\\|");
        if (split.length != 0) {
            goodsInfo.setProductID(split[0]);
            if (split.length >= 2) {
                goodsInfo.setVariantID(split[1]);
            }
        }
        goodsInfo.setProduteImg(tireDetailEntity.getProductImage());
        goodsInfo.setActivityId(TextUtil.nullToEmpty(tireDetailEntity.getActivityId()));
        mGoodsList.add(goodsInfo);
        return mGoodsList;
    }

    // Caps the rows at 5 plus the card row, plus one more on the beauty tab for its refund tips
    // row. Beauty with a card gives 5 + 1 + 1 = 7 rows. subList returns a view backed by the given
    // list, not a copy.
    private List<ServiceBaseItem> getRidOfList(List<ServiceBaseItem> beautyList) {
        int num = beautyCardCount + 5;
        if (TextUtils.equals(tabType, "beauty")) {
            num += 1;
        }
        if (beautyList.size() <= num) {
            return beautyList;
        } else {
            return beautyList.subList(0, num);
        }
    }

    /**
     * 获取案例商品数据
     */
    private void getServiceCaseData() {
        // The select-store flow hides the case section and its tab. Otherwise it calls the
        // presenter's loadShopPhone with the current car; onStoreCaseProduct later fills or hides
        // the section.
        if ("selectShop".equals(sourcePage)) {
            caseProductRoot.setVisibility(View.GONE);
            mRlTabServiceCase.setVisibility(View.GONE);
        } else {
            getStoreDetailPresenterImpl().loadShopPhone(this, mCarModel, mShopId);
        }
    }

    // Lazy getters, so every presenter call below finds its presenter created with this activity
    // as the view.
    private BeautifyOrderPresenter getStoreCommonPresenterImpl() {
        if (mStoreCommonPresenterImpl == null) {
            mStoreCommonPresenterImpl = new BeautifyOrderPresenter(this);
        }
        return mStoreCommonPresenterImpl;
    }

    private StorePresenter getStoreDetailPresenterImpl() {
        if (mStoreDetailPresenterImpl == null) {
            mStoreDetailPresenterImpl = new StorePresenter(this);
        }
        return mStoreDetailPresenterImpl;
    }

    private void handleMenuBeautyClick(String toast) {
        // Handles the help menu's wash-car message. It shows the passed toast and marks the beauty
        // tab as the only chosen one. Then it refreshes the capsules and reloads that tab's
        // services. A shop with one tab or none stops after the toast, and a shop without a beauty
        // tab gets a not-supported message.
        if (hasBeautyService()) {
            if (!TextUtils.isEmpty(toast)) {
                NotifyMsgHelper.showMessage(this, toast);
            }
            if (mTabs == null || mTabs.size() <= 1) {
                return;
            }
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i) == null) {
                    continue;
                }
                if (TextUtils.equals(mTabs.get(i).getTabType(), "beauty")) {
                    tabType = "beauty";
                    mTabs.get(i).setChose(true);
                    tab = mTabs.get(i);
                } else {
                    mTabs.get(i).setChose(false);
                }
            }
            capsuleAdapter.setData(mTabs);
            refreshServiceProductList(tab);
        } else {
            NotifyMsgHelper.showMessage(this, "该门店暂不支持洗车服务");
        }
    }

    /**
     * 返回所选门店并关闭页面
     */
    private void handleSelectStore() {
        // eventName and pageId come from the caller's intent. When eventName is set, the chosen
        // shop id is posted as an H5MagEvent on EventBus before the result is returned.
        String eventName = "";
        String pageId = "";
        Intent intent = getIntent();
        if (intent != null) {
            eventName = getIntent().getStringExtra("eventName");
            pageId = getIntent().getStringExtra("pageId");
        }
        if (!TextUtils.isEmpty(eventName)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mShopId", mShopId);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            H5MagEvent event = new H5MagEvent(eventName, jsonObject.toString(), pageId);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }

        // The result carries both the passed Shop and the id. The page then closes with the
        // reverse slide animation.
        Intent mIntent = new Intent();
        mIntent.putExtra("shop", mOrderSelectStore);
        mIntent.putExtra("shopId", mShopId);
        setResult(RESULT_OK, mIntent);

        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN,
                BaseActivity.ANIMATION_RIGHT_OUT);
        finish();
    }

    // True when any non-null tab has type beauty. The loop keeps running after a match, so the
    // result does not depend on tab order.
    private boolean hasBeautyService() {
        boolean hasBeautyService = false;
        if (mTabs != null && !mTabs.isEmpty()) {
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i) == null)
                    continue;
                if (TextUtils.equals(mTabs.get(i).getTabType(), "beauty")) {
                    hasBeautyService = true;
                }
            }
        }
        return hasBeautyService;
    }

    /**
     * 使后退、分享和视频按钮消失的动画
     */
    private void hideAnimation() {
        // Duration 0 puts everything into the hidden state at once. Back, share and video buttons
        // move right by their own width plus 16dp, and the upper layer fades to 0. initView calls
        // this so the page starts collapsed until showAnimation runs.
        mFlActivityRoot.setVisibility(View.GONE);
        int translationX = DisplayUtil.dpToPx(getApplicationContext(), 16f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mFlActivityRoot, View.ALPHA, 0f),
                ObjectAnimator.ofFloat(mTvBackCollapse, View.TRANSLATION_X,
                        mTvBackCollapse.getMeasuredWidth() + translationX),
                ObjectAnimator.ofFloat(mIvShareCollapse, View.TRANSLATION_X,
                        mIvShareCollapse.getMeasuredWidth() + translationX),
                ObjectAnimator.ofFloat(mRlVideoDetail, View.TRANSLATION_X,
                        mRlVideoDetail.getMeasuredWidth() + translationX));
        animatorSet.setDuration(0).start();
    }

    private void initData() {
        // Starts the first loads: the detail, the brief, the extra info for the select-store flow,
        // the case data and the bubbles. Results return through the view callbacks in whatever
        // order they complete.
        initViewData();
        getStoreDetailPresenterImpl().loadPriviRaDetail(this, 12, mShopId, tabType, mCarModel);
        getStoreDetailPresenterImpl().loadStoreBrief(this, mShopId);
        if ("selectShop".equals(sourcePage)) {
            getStoreDetailPresenterImpl().loadPriviRaInfo(this, 12, mShopId, tabType, mCarModel);
        }
        getServiceCaseData();
        getBubbleDataList();
    }

    /**
     * 初始化意图
     */
    private void initIntentData() {
        // shopId wins, then id, then the passed Shop's id. In the last case the id is also written
        // back into the intent as id, so later getIntent reads see it.
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("shopId");
        if (TextUtils.isEmpty(mShopId))
            mShopId = intent.getStringExtra("id");

        mServiceType = intent.getIntExtra("type", 0);
        // Type 3 becomes 7. jumpToStoreBriefDesc later maps 7 back to comment type "3".
        if (mServiceType == 3) mServiceType = 7;

        ifFromSilun = intent.getBooleanExtra("ifFromSilun",
                false);
        mOrder = (Order) intent.getSerializableExtra("order");

        tabType = intent.getStringExtra("tabType");

        // Gives tabType an empty value so the equality checks and the switch in processTabClick
        // get a string.
        if (tabType == null) {
            tabType = "";
        }

        pid = intent.getStringExtra("CategoryId");
        salesStrategyType = intent.getStringExtra("salesStrategyType");
        beautyTopCategoryIds = intent.getStringExtra("beautyTopCategoryIds");
        mOrderSelectStore = (Shop) intent.getSerializableExtra("shop");
        if (TextUtils.isEmpty(mShopId) && mOrderSelectStore != null) {
            getIntent().putExtra("id", mOrderSelectStore.getShopId());
            mShopId = mOrderSelectStore.getShopId();
        }
        sourcePage = intent.getStringExtra("sourcePage");
        mHideBottom = intent.getBooleanExtra("hideBottom", false);
        proofId = intent.getStringExtra("proofId");
        beautySceneName = intent.getStringExtra("sceneName");

    }

    // Loads the decryption key from assets into the static phoneKey. onCreate runs this before any
    // phone result can arrive.
    private void initRsaKey() {
        phoneKey = AssetReader.readText("store_phone_rsa_key.txt", TuHuApplication.getInstance().getAssets());
    }

    private void initTabPos(int position) {
        // Scrolls the capsule list only when the chosen tab sits past the last fully visible one,
        // so tabs already on screen stay where they are.
        RecyclerView.LayoutManager layoutManager = serviceCapsule.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastCompletelyVisibleItemPosition = linearLayoutManager
                    .findLastCompletelyVisibleItemPosition();
            if (position > lastCompletelyVisibleItemPosition) {
                serviceCapsule.scrollToPosition(position);
            }

        }
    }

    private void initTechnicianList() {
        // Asks the presenter for the store detail. onCreate runs this after initData, and the
        // answer arrives in onStoreDetailData.
        getStoreDetailPresenterImpl().loadStoreDetail(this, mShopId);
    }

    /**
     * 初始化界面数据
     */
    private void initViewData() {

        // Loads the address block background with a callback. A failed load falls back to a
        // bundled placeholder, and a cleared load leaves the background unchanged.
        GlideImageLoader.withActivity(StoresDetailActivity.this)
                .loadDrawableWithCallback("https://img.shopcdn.example/orgrimmar/6142/T6lGIM9JxuoA0u5BfIcbYw_w1053_h201.png", false, new cn.DorteMex.ImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        getGroupStoreAddress(StoresDetailActivity.this)
                                .setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
                        getGroupStoreAddress(StoresDetailActivity.this)
                                .setBackgroundResource(cn.DorteMex.android.R.drawable.zhanwei_banner);
                    }

                    @Override
                    public void onLoadCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

                    }
                });
    }

    private void isShowCommentInfo() {
        // Content decides visibility. With content, the tab and block show, and the score row
        // shows only when a score also exists. Without content all three hide, even when a score
        // exists.
        if (isShowCommentContent && isShowCommentScore) {
            mRlTabComments.setVisibility(View.VISIBLE);
            mLlCommentRoot.setVisibility(View.VISIBLE);
            commentScoreContainer.setVisibility(View.VISIBLE);
        } else if (isShowCommentContent && !isShowCommentScore) {
            mRlTabComments.setVisibility(View.VISIBLE);
            mLlCommentRoot.setVisibility(View.VISIBLE);
            commentScoreContainer.setVisibility(View.GONE);

        } else {
            mRlTabComments.setVisibility(View.GONE);
            mLlCommentRoot.setVisibility(View.GONE);
            commentScoreContainer.setVisibility(View.GONE);
        }
    }

    private void jumpToAr() {
        // Reports the tap with the route as content, then opens it. An empty route does nothing.
        if (TextUtils.isEmpty(mVRUrl)) {
            return;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("content", mVRUrl);
            TrackUtil.reportClickElementObject("shop_ar_play", args);
            RouterUtil.open(this, mVRUrl);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    private void jumpToLineVideo() {
        // Opens the line video route with no report. An empty route does nothing.
        if (TextUtils.isEmpty(mLineVideo)) {
            return;
        }
        RouterUtil.open(this, mLineVideo);
    }

    private void jumpToLive() {
        // Reports the tap with the route as content, then opens it. onCheckLiveRightsResult and
        // onClick reach this only after the live rights check has passed.
        if (TextUtils.isEmpty(mVideoUrl)) {
            return;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("content", mVideoUrl);
            TrackUtil.reportClickElementObject("shop_live_play", args);
            RouterUtil.open(this, mVideoUrl);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    private void jumpToLogin() {
        // Login for purchase flows uses request code 1, which onActivityResult handles by
        // reloading the car and the list.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("intoType", "StoreDetail");
        startActivityForResult(intent, 1);
    }

    private void jumpToOrderConfirmUI(StoreTireDetailBean tireDetailEntity, List<GoodsInfo> goodsList) {
        // Puts the goods list in a map under Goods and splits the pid into tyre pid and vid as
        // getGoodsList does. The car vid is added only with a car, and shopId is skipped when it
        // is empty or the text "null".
        Intent intent = new Intent(this, OrderConfirmUI.class);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("Goods", goodsList);
        intent.putExtra("Goods", maps);
        intent.putExtra("orderType", "Tires");
        intent.putExtra("activityId", tireDetailEntity.getActivityId());
        String[] split = tireDetailEntity.getPid().split("\\|");
        if (split.length != 0) {
            intent.putExtra("TirePid", split[0]);
            if (split.length >= 2) {
                intent.putExtra("TireVid", split[1]);
            }
        }
        if (mCarModel != null)
            intent.putExtra("carVid", mCarModel.getVehicleID());
        // 添加shopId
        if (!TextUtils.isEmpty(mShopId) && !TextUtils.equals("null", mShopId))
            intent.putExtra("shopId", mShopId);
        startActivity(intent);
        overridePendingTransition(BaseActivity.ANIMATION_UP,
                BaseActivity.NOT_ANIMATION);
    }

    private void jumpToProductDetail(BeautyItem.ProductBean item) {
        // Opens the beauty product page. A logged-out user goes to login first, and a user without
        // a car goes to the add-car flow with 10002.
        if (needLogin()) {
            jumpToLogin();
            return;
        }
        if (mCarModel == null) {
            ModelsManager.getInstance().addCarWithSource(this, "/shop", 5, 10002);
            return;
        }
        Bundle bundle = new Bundle();
        String salesStrategyType = item.getSalesStrategyType();
        bundle.putString("activityId", item.getActivityId());
        bundle.putString("shopId", mShopId);
        bundle.putString("type", salesStrategyType);
        bundle.putInt("serviceType", mServiceType);
        bundle.putString("pid", item.getPid());
        bundle.putString("PromotionCode", item.getProofId());

        Map<String, Object> extendInfo = item.getExtendInfo();
        // proofId is passed only for carSticker wash scenes. The getter's value is cast to String,
        // so the extend info must store washScene as text.
        if (extendInfo != null && extendInfo.containsKey("washScene") && TextUtils.equals((String) extendInfo.get("washScene"), "carSticker")) {
            bundle.putString("proofId", item.getProofId());
        }

        bundle.putString("sceneName", TextUtil.nullToEmpty(item.getSceneName()));

        bundle.putString("preferentialType", item.getPreferentialType());
        bundle.putString("url", "beautyDetail");
        // An empty sales strategy type is sent as "Default" under this key, while the type key
        // keeps the raw value.
        bundle.putString("salesStrategyType", !TextUtils.isEmpty(salesStrategyType) ? salesStrategyType : "Default");
        Router2.fromUrl(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                .withBundle(bundle)
                .start(this);
    }

    private void jumpToStoreBriefDesc(int currentItem, int serviceType) {
        // Opens the comment list page with the detail, technicians and a tab index. commentType
        // equals serviceType except for 7, which is sent as "3". Fast repeated taps are ignored,
        // and nothing opens before the detail is loaded.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (mStoreDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("shopDetail", storeDetailBean);
            bundle.putSerializable("TechnicianList", mTechnicianList);
            bundle.putInt("TechnicianCount", technicianCount);
            bundle.putInt("currentItem", currentItem);
            bundle.putInt("serviceType", serviceType);
            bundle.putString("commentType", serviceType == 7 ? "3" : String.valueOf(serviceType));
            bundle.putSerializable("order", mOrder);
            bundle.putBoolean("isShopList", false);
            bundle.putBoolean("ifFromSilun", ifFromSilun);
            bundle.putString("shopId", mShopId);
            Router2.fromUrl(FilterRouterAtivityEnums.shopCommentList.getFormat())
                    .withBundle(bundle)
                    .start(this);
        }
    }

    // 记录各锚点区域的高度
    private void measureStoreInfoHeight() {
        // The delayed reads check the activity first because they can run after it has closed.
        if (!Util.isContextInvalid(this))
            mStoreInfoHeight = mLlStoreInfoRoot.getHeight();
    }

    private void measureGroupBuyHeight() {
        // Posted for the next frame by getAnchorHeight, so unlike the delayed reads it does not
        // check the activity.
        mGroupBuyHeight = mLlGroupBuyRoot.getHeight();
    }

    private void measureTechnicianHeight() {
        if (!Util.isContextInvalid(this))
            mTechnicianHeight = mLlTechnicianRoot.getHeight();
    }

    private void measureServiceCaseHeight() {
        if (!Util.isContextInvalid(this))
            mServiceCaseHeight = caseProductRoot.getHeight();
    }

    private void updateHeaderOnScroll(View view, int l, int t, int oldL, int oldT) {
        // First the header fades from #fff5f5f5 to white over the first 150dp. At 150dp = 450px
        // and t = 225, alpha is 0.5, intA is 250, the hex is fa, and the colour is #fffafafa.
        // Alpha is clamped to 0 to 1, so intA stays between 245 and 255.
        int offset = DisplayUtil.dpToPx(context, 150);
        float alpha = (float) Math.abs(t) / offset;
        if (alpha < 0) {
            alpha = 0.0f;
        }
        try {
            if (alpha > 1) {
                alpha = 1.0f;
            }
            //245-255
            int intA = (int) (245 + (10.0f * alpha));
            String a = Integer.toHexString(intA);
            if (!TextUtils.isEmpty(a) && a.length() == 1) {
                a = "0" + a;
            }
            String color = "#ff" + a + a + a;
            int newColor = Color.parseColor(color);
            mFlHeaderRoot.setBackgroundColor(newColor);

        } catch (IllegalArgumentException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }


        // Section bands in scroll pixels. The info band ends 44dp before the info height, and each
        // later section that is shown adds its height plus an 8dp gap. With info at 1000px, 44dp =
        // 132px, group buy 600 and 8dp = 24, the first band ends at 868 and the second at 1492.
        if (!mClickTab) {
            int position1End = Math.max(0, mStoreInfoHeight - DisplayUtil.dpToPx(this, 44));
            int position2End = position1End + mGroupBuyHeight;
            if (mGroupBuyHeight > 0) {
                position2End += DisplayUtil.dpToPx(this, 8);
            }
            int position3End = position2End + mTechnicianHeight;
            if (mTechnicianHeight > 0) {
                position3End += DisplayUtil.dpToPx(this, 8);
            }
            int position4End = position3End + mServiceCaseHeight;
            if (mServiceCaseHeight > 0) {
                position4End += DisplayUtil.dpToPx(this, 8);
            }
            // Case pager exposure tracking is set up once, the first time the offset passes this
            // threshold.
            if (t + AppState.lastVersionCode * 0.8 > position3End && !hasInitExposedServiceCase) {
                //初始化案例部分的埋点上报方式
                trackUtil.initPagerTracking(caseProductPage);
                hasInitExposedServiceCase = true;
            }

            // Inside the info band the tab bar hides. Each later band shows the bar when showTab
            // allows and highlights the matching tab without scrolling.
            if (t >= 0 && t <= position1End) {
                mLlTabLayout.setVisibility(View.GONE);

            } else if (t >= position1End && t < position2End) {
                if (showTab) {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                processClickTab(false, R.id.rl_activity_store_detail_tab_group_buy);
            } else if (t >= position2End && t < position3End) {
                if (showTab) {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                processClickTab(false, R.id.rl_activity_store_detail_tab_technician);
            } else if (t >= position3End && t < position4End) {
                if (showTab) {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                processClickTab(false, R.id.rl_activity_store_detail_tab_service_case);
            } else if (t >= position4End) {
                if (showTab) {
                    mLlTabLayout.setVisibility(View.VISIBLE);
                }
                processClickTab(false, R.id.rl_activity_store_detail_tab_comments);
            }
        }
    }

    // Every touch on the comment tab scroller is consumed (as ConsumeTouchListener, written for
    // this listener, returns true), so the tabs move only when the page scrolls them.
    private boolean onCommentTabTouch(View v, MotionEvent event) {
        return true;
    }

    private void onTabInitRequested(int tabId){
        initTabPos(tabId);
    }

    private void onPhoneSubmitForOrder(String phone) {
        // Saves the phone typed into the prompt and retries with false, so the prompt is not shown
        // again.
        UserUtil.getInstance().setPhone(this, phone);
        processCommitOrder(false);
    }

    private void openTechnicianDetail (StoreTechnician technician) {
        // Opens the technician page with the technician's id as text, the account id and the shop
        // id.
        startActivity(new Intent(this,
                TechnicianDetailActivity.class)
                .putExtra("userId", technician.getId() + "")
                .putExtra("accountId", technician.getAccountId())
                .putExtra("shopId", mShopId));
    }

    private void onPhoneSubmitForTireOrder(StoreTireDetailBean bean, int tireStyle, String phone) {
        // Saves the phone typed into the prompt and retries the tyre order with the same product
        // and quantity. The saved phone means the prompt is skipped on the retry.
        UserUtil.getInstance().setPhone(this, phone);
        processCommitTireOrder(bean, tireStyle);
    }

    @SensorsDataInstrumented
    private void onBeautifyConfirm(Dialog dialog, View view) {
        dialog.dismiss();
        getStoreCommonPresenterImpl().submitBeautyProductOrder(this, 14, mShopId, mCoupon, mStoreBeautify);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBeautifyCancel(Dialog dialog, View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void notifyEWByEventBus() {
        // When the caller passed referPageInstanceId, tells both EventBus listeners and the RN
        // layer that a scene action happened, keyed by that id. A blank id sends nothing.
        if (getIntent() != null) {
            String scene = getIntent().getStringExtra("referPageInstanceId");
            if (!TextUtil.isBlankText(scene)) {
                H5MagEvent event = new H5MagEvent(RN_SCENE_TRIGGER_EVENT_METHOD_NAME, null, scene);
                EventDispatcher.getDefault().post(event);
                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), RN_SCENE_TRIGGER_EVENT_METHOD_NAME, scene);
            }
        }

    }

    /**
     * 记录评价列表中截至最后一个可见位置的所有位置
     * @param recyclerView 动态评价RecyclerView
     */
    private void onTabScrollChanged(RecyclerView recyclerView) {
        // Marks every index from 0 through the last visible one, so the set always holds the range
        // 0 to its largest index. sensorTabShow relies on that when it loops over indices below
        // the set's size.
        if (recyclerView == null) return;
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager.findLastVisibleItemPosition() >= 0) {
                for (int i = 0;i <= manager.findLastVisibleItemPosition();i++) {
                    showTabs.add(i);
                }
            }
        }
    }

    private void processComment(@NonNull List<StoreComment> storeComments) {
        // Shows at most the first two comments, and an empty list leaves the section as it was.
        // subList gives a view of the list, so the image handler copies it before building
        // pictures.
        if (storeComments == null || storeComments.isEmpty()) {
            return;
        }
        // Any non-empty batch turns showTab back on.
        showTab = true;
        if (storeComments.size() > 2){
            storeComments = storeComments.subList(0, 2);
        }
        final TuHuCommentAdapter adapter = new TuHuCommentAdapter(this, null);
        adapter.setEnabledFoot(false);
        adapter.setData(storeComments);
        mRecyclerViewComments.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        final List<StoreComment> commentSnapshot = storeComments;

        adapter.setAdapterListener(new CommentActionListener() {
            @Override
            public void onItemClick(View view, StoreComment storeComment) {
                if (storeComment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intotype", "md");
                    bundle.putString("commentId", storeComment.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle)
                            .navigate(StoresDetailActivity.this);
                }
            }

            @Override
            public void onOtherProductCommentCLick(StoreComment otheProductComment) {
                if (otheProductComment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intotype", "md");
                    bundle.putString("commentId", otheProductComment.getCommentId() + "");
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.accessoryCommentDetail, bundle)
                            .navigate(StoresDetailActivity.this);
                }
            }

            @Override
            public void onItemClick(View view, int position, Comments comments) {

            }

            @Override
            public void onImageClick(int i, boolean isFromTopic, int replyIndex) {
                // Builds the picture set from the shown comments and hands pictures, comments and
                // the start index to ZoomPhotoActivity through LargeIntentDataManager rather than
                // intent extras. Request code 9292 is not handled in onActivityResult.
                if (getCommentManager(StoresDetailActivity.this) == null) {
                    setCommentManager(StoresDetailActivity.this, new PictureCommentManager());
                }
                ArrayList<StoreComment> storeCommentCopy = new ArrayList<>(commentSnapshot);
                getCommentManager(StoresDetailActivity.this).buildPictures(storeCommentCopy, i, isFromTopic, replyIndex);
                LargeIntentDataManager.getInstance().put("picture", getCommentManager(StoresDetailActivity.this).getPictures());
                LargeIntentDataManager.getInstance().put("comments", getCommentManager(StoresDetailActivity.this).getComments());
                ZoomPhotoReqData zoomPhotoReq = new ZoomPhotoReqData(null, true, getCommentManager(StoresDetailActivity.this).getCurrentIndex(), "md", "detail");
                LargeIntentDataManager.getInstance().put("comments_intent_data", zoomPhotoReq);
                StoresDetailActivity.this.startActivityForResult(new Intent(StoresDetailActivity.this, ZoomPhotoActivity.class), 9292);
            }

            @Override
            public void onImageClick(int position, ArrayList<String> photoUrls) {
                jumpToPhotoViewActivity(photoUrls, position, true);
            }

            @Override
            public void onContentOnlyClick() {

            }

            @Override
            public void onTagClick(int position) {

            }

            @Override
            public void onTopicReplyClick(int position) {

            }

            @Override
            public void askRiderOnMoreClick(View view) {

            }
        });
        // When the detail reported no comment count, this first batch sets the see-all text and
        // turns the section on. Otherwise the count text set earlier stays, and only the arrow
        // hides.
        if (!isShowCommentContent) {
            mTvSeeAllComments.setText("查看更多评价");
            mTvSeeAllComments.setVisibility(View.VISIBLE);
            iconSeeAllComments.setVisibility(View.VISIBLE);
            isShowCommentContent = true;
            isShowCommentInfo();
        }else {
            iconSeeAllComments.setVisibility(View.GONE);
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    private void processBackgroundImageList(@NonNull StoreDetailBean.ShopImageBean shopImageBean) {
        List<String> imageUrlList = shopImageBean.getHeaderImages();
        if (rvImages == null || imageUrlList == null || imageUrlList.isEmpty()) {
            return;
        }
        for (String imageUrl : imageUrlList) {
            GlideImageLoader.createForContext(TuHuApplication.getInstance()).preloadUrl(imageUrl);
        }
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(manager);
        rvImages.setLoadMoreListener(new FooterRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                jumpToAlbumActivity(getShopId(StoresDetailActivity.this));
            }
        });
        StoreDetailImagesAdapter imagesAdapter = new StoreDetailImagesAdapter(imageUrlList, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                jumpToAlbumActivity(getShopId(StoresDetailActivity.this));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, this);
        rvImages.setAdapter(imagesAdapter);
    }

    /**
     * 点击tab
     *
     * @param clickTab true 代表点击了tab false 代表滑动tab
     */
    private void processClickTab(boolean clickTab, @IdRes int tabId) {
        // Restyles all four anchor tabs so the given tab, if it is one of them, is bold, larger
        // and underlined. For a tap it then scrolls to that section and clears mClickTab. The flag
        // stays true during scrollTo, so a scroll callback raised by that call skips the band
        // highlighting.
        mClickTab = clickTab;
        if (tabId == R.id.rl_activity_store_detail_tab_group_buy) {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#050912"));
            mTvTabGroupBuy.setTextSize(COMPLEX_UNIT_SP, 20);
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabGroupBuy.setVisibility(View.VISIBLE);
        } else {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#4B5466"));
            mTvTabGroupBuy.setTextSize(COMPLEX_UNIT_SP, 16);
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabGroupBuy.setVisibility(View.INVISIBLE);
        }

        if (tabId == R.id.rl_activity_store_detail_tab_technician) {
            mTvTabTechnician.setTextColor(Color.parseColor("#050912"));
            mTvTabTechnician.setTextSize(COMPLEX_UNIT_SP, 20);
            mTvTabTechnician.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabTechnician.setVisibility(View.VISIBLE);
        } else {
            mTvTabTechnician.setTextColor(Color.parseColor("#4B5466"));
            mTvTabTechnician.setTextSize(COMPLEX_UNIT_SP, 16);
            mTvTabTechnician.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabTechnician.setVisibility(View.INVISIBLE);
        }

        if (tabId == R.id.rl_activity_store_detail_tab_service_case) {
            mTvTabServiceCase.setTextColor(Color.parseColor("#050912"));
            mTvTabServiceCase.setTextSize(COMPLEX_UNIT_SP, 20);
            mTvTabServiceCase.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabServiceCase.setVisibility(View.VISIBLE);
        } else {
            mTvTabServiceCase.setTextColor(Color.parseColor("#4B5466"));
            mTvTabServiceCase.setTextSize(COMPLEX_UNIT_SP, 16);
            mTvTabServiceCase.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabServiceCase.setVisibility(View.INVISIBLE);
        }

        if (tabId == R.id.rl_activity_store_detail_tab_comments) {
            mTvTabComments.setTextColor(Color.parseColor("#050912"));
            mTvTabComments.setTextSize(COMPLEX_UNIT_SP, 20);
            mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabComments.setVisibility(View.VISIBLE);
        } else {
            mTvTabComments.setTextColor(Color.parseColor("#4B5466"));
            mTvTabComments.setTextSize(COMPLEX_UNIT_SP, 16);
            mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mViewTabComments.setVisibility(View.INVISIBLE);
        }

        if (mClickTab) {
            scrollToClickedTab(tabId);
            mClickTab = false;
        }
    }

    private void processCommentAndOrderAccount(@NonNull StoreDetailBean storeDetail) {
        // Fills the bubble and score block. The bubble prefers the order count and satisfaction
        // text, then the recent comment unless it is the no-score text; otherwise it hides. Every
        // score view is first reset to the no-score state, and only the ALL statistics entry can
        // turn them back on.
        ivCarLogo.setVisibility(View.GONE);
        StoreSatisfactionInfoBean satisfactionInfo = storeDetail.getSatisfactionInfo();
        StringBuilder text = new StringBuilder();
        if (satisfactionInfo != null) {
            if (!TextUtils.isEmpty(satisfactionInfo.getOrderCountPrefix()) && !TextUtils.isEmpty(satisfactionInfo.getOrderCountDesc())) {
                text.append(satisfactionInfo.getOrderCountPrefix());
                text.append(satisfactionInfo.getOrderCountDesc());
                text.append("  ");
            }
            if (!TextUtils.isEmpty(satisfactionInfo.getSatisfyRatePrefix()) && !TextUtils.isEmpty(satisfactionInfo.getSatisfyRate())) {
                text.append(satisfactionInfo.getSatisfyRatePrefix());
                text.append(satisfactionInfo.getSatisfyRate());
            }
        }
        if (!TextUtils.isEmpty(text.toString())) {
            flBubbleComment.setVisibility(View.VISIBLE);
            // satisfactionInfo is non-null on this branch, because the text is filled only from
            // it.
            if (!TextUtils.isEmpty(satisfactionInfo.getBrandLogo())) {
                ivCarLogo.setVisibility(View.VISIBLE);
                GlideImageLoader.withActivity(this).loadSimple(satisfactionInfo.getBrandLogo(), ivCarLogo);
            }
            mTvBubbleComment.setText(text);
        } else if (storeDetail.getShopBaseInfo() != null
                && !TextUtils.isEmpty(storeDetail.getShopBaseInfo().getRecentComment()) && !TextUtils.equals("暂无门店评分", storeDetail.getShopBaseInfo().getRecentComment())) {
            flBubbleComment.setVisibility(View.VISIBLE);
            String recentComment = storeDetail.getShopBaseInfo().getRecentComment();
            mTvBubbleComment.setText(recentComment);
        } else {
            flBubbleComment.setVisibility(View.GONE);
        }
        List<StoreDetailBean.StatisticsBean> list = storeDetail.getStatistics();
        mTvCommentNumber.setVisibility(View.GONE);
        mTvNoComment.setVisibility(View.VISIBLE);
        mTvCommentNumberUnit.setVisibility(View.GONE);
        mTvCommentNumberText.setVisibility(View.GONE);
        mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_no_comment);
        mStoreCommentScore.setText("暂无评分");
        mStoreCommentScoreUnit.setVisibility(View.GONE);
        mStoreCommentScoreRating.setVisibility(View.GONE);
        if (list != null && !list.isEmpty()) {
            for (StoreDetailBean.StatisticsBean statisticsBean : list) {
                if (statisticsBean != null) {
                    if ("ALL".equals(statisticsBean.getType())) {
                        mInstallQuality = statisticsBean.getInstallQuantityDesc();
                        int commentTimes = statisticsBean.getCommentTimes();
                        double commentRate = statisticsBean.getCommentRate();
                        double commentStarNum = statisticsBean.getCommentStarNum();
                        mGrade = commentRate;
                        // A zero count hides both see-all entries. A positive count shows it in
                        // both texts, for example 12 gives "查看更多评价 (12条)" and "12条真实评价".
                        if (commentTimes <= 0) {
                            mTvSeeAllComments.setVisibility(View.GONE);
                            iconSeeAllComments.setVisibility(View.GONE);
                            mLlHeadSeeAllComments.setVisibility(View.GONE);
                        } else {
                            mTvSeeAllComments.setVisibility(View.VISIBLE);
                            iconSeeAllComments.setVisibility(View.GONE);
                            isShowCommentContent = true;
                            mTvSeeAllComments.setText(new StringBuilder("查看更多评价 (")
                                    .append(String.valueOf(commentTimes)).append("条)").toString());
                            mLlHeadSeeAllComments.setVisibility(View.VISIBLE);
                            mTvHeadSeeAllComments.setText(String.valueOf(commentTimes) + "条真实评价");

                        }
                        // A rate of zero or less keeps the no-score look. A positive rate shows it
                        // with two decimals, and the star bars appear only when the star count is
                        // also positive.
                        if (commentRate <= 0.00) {
                            mTvNoComment.setVisibility(View.VISIBLE);
                            mTvCommentNumberText.setVisibility(View.GONE);
                            mTvCommentNumberUnit.setVisibility(View.GONE);
                            mStoreCommentScoreUnit.setVisibility(View.GONE);
                            mStoreCommentScoreRating.setVisibility(View.GONE);
                            mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_no_comment);
                        } else {
                            isShowCommentScore = true;
                            mTvNoComment.setVisibility(View.GONE);
                            mTvCommentNumber.setVisibility(View.VISIBLE);
                            mTvCommentNumber.setText(TextUtil.formatTwoDecimalsSafe(commentRate));
                            mTvCommentNumber.setTextColor(Color.parseColor("#FFFFFFFF"));
                            mTvCommentNumberUnit.setVisibility(View.VISIBLE);
                            mRlCommentRoot.setBackgroundResource(R.drawable.bg_store_detail_comment);


                            mStoreCommentScore.setText(TextUtil.formatTwoDecimalsSafe(commentRate));
                            mStoreCommentScoreUnit.setVisibility(View.VISIBLE);

                            if (commentStarNum > 0) {
                                mTvCommentNumberText.setVisibility(View.VISIBLE);
                                mTvCommentNumberText.setRating((float) commentStarNum);

                                mStoreCommentScoreRating.setVisibility(View.VISIBLE);
                                mStoreCommentScoreRating.setRating((float) commentStarNum);
                            } else {
                                mTvCommentNumberText.setVisibility(View.GONE);
                                mStoreCommentScoreRating.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Every non-null statistics entry, ALL included, also feeds the per-service
                    // score cells.
                    processServiceScore(statisticsBean);//处理服务评分
                }
            }

            // Shows the scroll hint when the score cells overflow: 4 or 5 cells of 36dp against
            // the screen width minus 179dp. At 1080px and 3x density, 540px of cells meet 543px of
            // room, so five cells fit and the hint hides.
            int visible = mRlScorePq.getVisibility() == View.GONE ? 4 : 5;//服务评分
            int width = AppState.screenWidth - DisplayUtil.dpToPx(StoresDetailActivity.this, 179);
            int contentWidth = DisplayUtil.dpToPx(StoresDetailActivity.this, 36) * visible;
            View view = findViewById(R.id.view_screen_bar_hint);
            if (contentWidth > width)
                view.setVisibility(View.VISIBLE);
            else
                view.setVisibility(View.GONE);
        }
        // Runs even without statistics, so the comment section matches the flags set so far.
        isShowCommentInfo();
    }

    private void processCommitOrder(boolean isBeautify) {
        // Buying a beauty item needs a saved phone. Without one, a prompt collects it and calls
        // back with false. Category "0" items then go through a confirm dialog, and other items
        // submit directly with tag 14. Nothing happens when mStoreBeautify is null.
        if (isBeautify && TextUtils.isEmpty(UserUtil.getInstance().getPhone(this))) {
            final NoRelativeTelDialog.Builder builder = new NoRelativeTelDialog.Builder(this);
            builder.setListener(herfId -> onPhoneSubmitForOrder(herfId));
            final NoRelativeTelDialog dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else {
            if (mStoreBeautify != null) {
                if ("0".equals(mStoreBeautify.getCategoryId())) {
                    showBeautifyServiceDialog(mStoreBeautify);
                } else {
                    getStoreCommonPresenterImpl().submitBeautyProductOrder(this, 14, mShopId, mCoupon, mStoreBeautify);
                }
            }
        }
    }

    private void processCommitOrderListener(String herfId) {
        // An order id has arrived. The submit is logged, then payment opens with type index 1 for
        // category 0 and 4 for anything else, and the page closes.
        AppState.isAgreementAccepted = true;
        doOrderSubmitLog(herfId,"美容");
        if (TextUtils.equals("0", mStoreBeautify.getCategoryId() + "")) {
            Intent intent = new Intent(this, PayOrderConfirm.class);
            intent.putExtra("OrderID", herfId);
            intent.putExtra("orderInfoType", "美容");
            intent.putExtra("OrderTypeIndex", "1");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PayOrderConfirm.class);
            intent.putExtra("OrderID", herfId);
            intent.putExtra("orderInfoType", "美容");
            intent.putExtra("OrderTypeIndex", "4");
            startActivity(intent);
        }
        finish();
    }

    private void processCommitTireOrder(StoreTireDetailBean productsBean, int mCategorySelectPosition) {
        // Tyre orders also need a saved phone. With one, loadStoreServices is issued with tag 19
        // for the product pid and the chosen quantity.
        if (TextUtils.isEmpty(UserUtil.getInstance().getPhone(this))) {
            final NoRelativeTelDialog.Builder builder = new NoRelativeTelDialog.Builder(this);
            builder.setListener(herfId -> onPhoneSubmitForTireOrder(productsBean, mCategorySelectPosition, herfId));
            final NoRelativeTelDialog dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } else {
            getStoreDetailPresenterImpl().loadStoreServices(this, 19, mShopId, productsBean.getPid(), mCategorySelectPosition);
        }
    }

    private void processCommitTireOrderListener(String herfId) {
        // Logs the tyre submit, opens payment with type index 1 for the order id, and closes the
        // page.
        AppState.isAgreementAccepted = true;
        doOrderSubmitLog(herfId,"轮胎");
        Intent intent = new Intent(this, PayOrderConfirm.class);
        intent.putExtra("OrderID", herfId);
        intent.putExtra("orderInfoType", "轮胎");
        intent.putExtra("OrderTypeIndex", "1");
        startActivity(intent);
        finish();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void processServiceScore(@NonNull StoreDetailBean.StatisticsBean statisticsBean) {
        // Writes one service score as "--" for zero or less, or with two decimals otherwise. Types
        // BY, FW, MR, TR and PQ fill their own cells, the PQ cell hides at zero, and any other
        // type is ignored.
        String type = statisticsBean.getType();
        double commentRate = statisticsBean.getCommentRate();
        String textResult;
        if (commentRate <= 0.00) {
            textResult = "--";
        } else {
            textResult = TextUtil.formatTwoDecimalsSafe(commentRate);
        }

        if ("BY".equals(type)) {
            mTvScoreMaintenance.setText(textResult);//保养
        } else if ("FW".equals(type)) {
            mTvScoreInstall.setText(textResult);//安装
        } else if ("MR".equals(type)) {
            mTvScoreBeautify.setText(textResult);//美容
        } else if ("TR".equals(type)) {
            mTvScoreTire.setText(textResult);//轮胎
        } else if ("PQ".equals(type)) {
            if (commentRate <= 0.00) {
                mRlScorePq.setVisibility(View.GONE);
            } else {
                mRlScorePq.setVisibility(View.VISIBLE);
                mTvScorePq.setText(textResult);
            }
        }
    }

    private void processStoreInfo(@NonNull StoreDetailBean storeDetail) {
        // Fills distance, address, title, service range and hours, then schedules anchor measuring
        // because these change the info block's height. It reads shopBaseInfo and mStoreDetail
        // without null checks, so onStoreDetailData must have set them.
        StoreDetailBean.ShopBaseInfoBean shopBaseInfo = storeDetail.getShopBaseInfo();
        distance = DistanceUtil.getDistance(shopBaseInfo.getLatitude(), shopBaseInfo.getLongitude());
        if (TextUtils.isEmpty(shopBaseInfo.getShowDistance())) {
            mTvDistance.setVisibility(View.INVISIBLE);
        } else {
            mTvDistance.setText(new StringBuilder("距离您").append(shopBaseInfo.getShowDistance()).toString());
            mTvDistance.setVisibility(View.VISIBLE);
        }
        if (serviceAdapter != null) {
            serviceAdapter.setDistance(distance);
        }

        if (TextUtils.isEmpty(shopBaseInfo.getAddress())) {
            tv_shop_address.setVisibility(View.GONE);
        } else {
            tv_shop_address.setVisibility(View.VISIBLE);
            tv_shop_address.setText(shopBaseInfo.getAddress());
        }

        String shopName = shopBaseInfo.getCarparName();
        if (TextUtils.isEmpty(shopName)) {
            mTvStoreName.setText("");
        } else {
            // A title label with show type 1 and an icon URL puts the downloaded icon before the
            // name. Every other case goes through appendTextLabelSpan.
            if (shopTitleLabel != null && shopTitleLabel.getShowType() != null && shopTitleLabel.getShowType() == 1 && !TextUtils.isEmpty(shopTitleLabel.getIconUrl())) {
                String iconUrl = shopTitleLabel.getIconUrl();
                int[] size = GlideImageLoader.createForActivity(this).parseImageSize(iconUrl);
                if (size.length != 2 || size[0] == 0 || size[1] == 0) {
                    mTvStoreName.setText(shopName);
                    return;
                }
                int targetIconHeight = DisplayUtil.dpToPx(StoresDetailActivity.this, 15);
                // The width keeps the icon's aspect at a 15dp height: a 60 by 20 icon at 45px
                // height becomes 135px wide.
                int targetIconWidth = size[0] * targetIconHeight / size[1];
                GlideImageLoader.createForActivity(this).downloadFile(iconUrl, new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Any download or decode failure shows the plain name instead.
                        StoresDetailActivity.showStoreNameFallback(StoresDetailActivity.this, shopName);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource == null || !resource.exists()) {
                            StoresDetailActivity.showStoreNameFallback(StoresDetailActivity.this, shopName);
                            return false;
                        }
                        try {
                            final Bitmap local_bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                            if (local_bitmap != null && !local_bitmap.isRecycled()) {
                                Drawable mDrawable = new BitmapDrawable(StoresDetailActivity.getStoreNameView(StoresDetailActivity.this).getResources(), local_bitmap);
                                mDrawable.setBounds(0, 0, targetIconWidth, targetIconHeight);
                                // A zero-width space holds the image span at index 0 and a plain
                                // space sits at index 1. The bold style starts at index 2, on the
                                // name itself.
                                String shopNameText = String.valueOf('\u200b');
                                shopNameText += " " + shopName;
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(shopNameText);
                                spannableStringBuilder.setSpan(new ImageSpan(mDrawable, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(StoresDetailActivity.this, R.style.StoreNameBold);
                                spannableStringBuilder.setSpan(textAppearanceSpan, 2, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                StoresDetailActivity.getStoreNameView(StoresDetailActivity.this).setText(spannableStringBuilder);
                                // 点击事件
                                if (!TextUtils.isEmpty(StoresDetailActivity.getShopTitleLabel(StoresDetailActivity.this).getJumpUrl())) {
                                    StoresDetailActivity.getStoreNameView(StoresDetailActivity.this).setOnClickListener(new View.OnClickListener() {
                                        @SensorsDataInstrumented
                                        @Override
                                        public void onClick(View view) {
                                            StoresDetailActivity activity = StoresDetailActivity.this;
                                            AppRouter.openUrl(activity, StoresDetailActivity.getShopTitleLabel(activity).getJumpUrl());
                                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                        }
                                    });
                                }
                            } else {
                                StoresDetailActivity.showStoreNameFallback(StoresDetailActivity.this, shopName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StoresDetailActivity.showStoreNameFallback(StoresDetailActivity.this, shopName);
                        }
                        return false;
                    }
                });
            } else {
                appendTextLabelSpan(shopName);
            }
        }

        if (mTabs == null || mTabs.isEmpty()) {
            mTvServiceRange.setVisibility(View.GONE);
        } else {
            // Joins the tab names into one line after the service range prefix, with " | " between
            // names.
            mTvServiceRange.setVisibility(View.VISIBLE);
            StringBuilder tabNameSb = new StringBuilder("服务范围：");
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i) != null && mTabs.get(i).getTabName() != null) {
                    if (i == 0) {
                        tabNameSb.append(mTabs.get(i).getTabName());
                    } else {
                        tabNameSb.append(" | ");
                        tabNameSb.append(mTabs.get(i).getTabName());
                    }
                }
            }
            mTvServiceRange.setText(tabNameSb.toString());
        }

        String workTime = shopBaseInfo.getWorkTime();
        String beautyWorkTime = shopBaseInfo.getBeautyWorkTime();
        // Business status 1, 2 and 3 replace the hours with a status text. Otherwise the hours
        // show, with the wash hours in brackets when present, and missing hours leave the text
        // empty.
        if (mStoreDetail.getBusinessStatusV2() == 1) {
            mTvWorkTime.setText("即将营业");
        } else if (mStoreDetail.getBusinessStatusV2() == 2) {
            mTvWorkTime.setText("暂停营业");
        } else if (mStoreDetail.getBusinessStatusV2() == 3) {
            mTvWorkTime.setText("临时关店");
        } else {
            if (TextUtils.isEmpty(workTime)) {
                mTvWorkTime.setText("");
            } else {
                if (TextUtils.isEmpty(beautyWorkTime)) {
                    ConcatTextUtil.concatAndSet("营业时间 ", workTime, mTvWorkTime);
                } else {
                    mTvWorkTime.setText("营业时间 " + workTime + "（洗车" + beautyWorkTime + ")");
                }
            }
        }
        getAnchorHeight();
    }


    private void processStoreLabelList(List<ShopLabel> shopLabelList) {
        // Splits the labels. The first position-1 label with text becomes the title label and shop
        // type. The rest are gathered in a set order: positions 9 and 10 first, then 13, then all
        // others. The tag report is sent first, and the container shows only when a label remains.
        if (shopLabelList != null && !shopLabelList.isEmpty()) {
            sensorStoreTagShow();
            List<ShopLabelDetail> labelPosition13 = new ArrayList<>();
            List<ShopLabelDetail> labelPositionOther = new ArrayList<>();
            List<ShopLabelDetail> labelPosition910 = new ArrayList<>();
            for (ShopLabel label : shopLabelList) {
                if (label != null) {
                    if (label.getShowPosition() == 1) {
                        if (label.getShopLabelDetails() != null && !label.getShopLabelDetails().isEmpty() && !TextUtils.isEmpty(label.getShopLabelDetails().get(0).getText())) {
                            shopTitleLabel = label.getShopLabelDetails().get(0);
                            shopTypeName = label.getShopLabelDetails().get(0).getText();
                            shopTypeLabel = label.getShopLabelDetails().get(0);
                            shopTypeList.put(shopTypeName);
                        }
                    } else {
                        if (label.getShopLabelDetails() != null && !label.getShopLabelDetails().isEmpty()) {
                            for (ShopLabelDetail detail : label.getShopLabelDetails()) {
                                if (label.getShowPosition() == 9 || label.getShowPosition() == 10) {
                                    labelPosition910.add(detail);
                                } else if (label.getShowPosition() == 13) {
                                    labelPosition13.add(detail);
                                } else {
                                    labelPositionOther.add(detail);
                                }
                            }
                        }
                    }
                }
            }
            List<ShopLabelDetail> lables = new ArrayList<>();
            lables.addAll(labelPosition910);
            lables.addAll(labelPosition13);
            lables.addAll(labelPositionOther);
            fillingTextTagContainer(lables);
            if (!lables.isEmpty()) {
                rl_tag_container.setVisibility(View.VISIBLE);
            }
        }
    }

    private void processStoreMedia(StoreDetailBean.ShopMultimedia shopMultimedia) {
        // The album entry always shows. The video, AR and line video entries show only for
        // non-empty routes, and the jump methods reuse those routes.
        mRlAlbum.setVisibility(View.VISIBLE);
        if (shopMultimedia == null) return;
        mVideoUrl = shopMultimedia.getVideoRouter();
        mVRUrl = shopMultimedia.getVr();
        if (!TextUtils.isEmpty(mVideoUrl))
            mRlVideoDetail.setVisibility(View.VISIBLE);
        else
            mRlVideoDetail.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mVRUrl))
            mRlVARDetail.setVisibility(View.VISIBLE);
        else
            mRlVARDetail.setVisibility(View.GONE);

        mLineVideo = shopMultimedia.getLineVideo();
        if (TextUtils.isEmpty(mLineVideo)) {
            mLlLineVideo.setVisibility(View.GONE);
        } else {
            mLlLineVideo.setVisibility(View.VISIBLE);
        }
    }
    private void processTab() {
        // Counts the visible anchor tabs among group buy and comments and colours the first one
        // red. With one or none, showTab turns false so scrolling never shows the tab bar. It must
        // run after processTabList and the comment processing, which set those visibilities.
        int count = 0;
        boolean showFirst = false;
        if (mRlTabGroupBuy.getVisibility() == View.VISIBLE) {
            mTvTabGroupBuy.setTextColor(Color.parseColor("#DF3448"));
            mTvTabGroupBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mViewTabGroupBuy.setVisibility(View.VISIBLE);
            count++;
            showFirst = true;
        }
        if (mRlTabComments.getVisibility() == View.VISIBLE) {
            if (!showFirst) {
                mTvTabComments.setTextColor(Color.parseColor("#DF3448"));
                mTvTabComments.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mViewTabComments.setVisibility(View.VISIBLE);
            }
            count++;
        }

        if (count <= 1) {
            showTab = false;
        } else {
            showTab = true;
        }
    }

    private void processTabClick() {
        // Tab types with their own product request add nothing here. Other types get a single tile
        // of view type 6 with a default image and a jump target, and paint adds the shop id to its
        // route. The list then holds only this tile.
        if (TextUtils.equals(tabType,"beauty")||TextUtils.equals(tabType,"deepBeauty")||TextUtils.equals(tabType,"maint")||TextUtils.equals(tabType,"tire")||TextUtils.equals(tabType,"other")){
            return;
        }
        TabTips tabTips = new TabTips();
        tabTips.setRefer(tabType);
        tabTips.setItemViewType(6);
        switch (tabType) {
            case "install":
                tabTips.setResourceId(R.drawable.bg_store_detail_prodct_default);
                tabTips.setJumpImageUrl("tuhu:///enhancedWebView?url=productCategory&channelId=1&navHidden=1&pageUrl=chepin");
                break;
            case "refit":
                tabTips.setResourceId(R.drawable.bg_store_detail_refit_default);
                tabTips.setJumpImageUrl("tuhu:///enhancedWebView?url=productCategory&channelId=2&navHidden=1&pageUrl=gaizhuang");
                break;
            case "paint":
                tabTips.setResourceId(R.drawable.bg_store_detail_paint_default);
                try {
                    Uri.Builder builder = Uri.parse("tuhu:///painting").buildUpon();
                    builder.appendQueryParameter("shopId", mShopId);
                    tabTips.setJumpImageUrl(builder.toString());
                } catch (Exception e) {
                    DTReportAPI.reportException(e,null);
                    e.printStackTrace();
                }
                break;
        }
        tabServiceList.clear();
        tabServiceList.add(tabTips);
        serviceAdapter.setData(tabServiceList);
        getAnchorHeight();
    }


    private void processTabList() {
        // Sets up the capsule tabs, or hides the group buy section when there are no tabs or the
        // page is on the select-store flow. The capsule row hides when there is only one tab. The
        // chosen tab sets tabType and tab, its position is scrolled into view after layout, and
        // its services load last.
        if (mTabs == null || mTabs.isEmpty() || "selectShop".equals(sourcePage)) {
            mLlGroupBuyRoot.setVisibility(View.GONE);
            mRlTabGroupBuy.setVisibility(View.GONE);
            return;
        }
        mLlGroupBuyRoot.setVisibility(View.VISIBLE);
        if (capsuleAdapter == null) {
            capsuleAdapter = new StoreDetailCapsuleAdapterV1(mTabs, new StoreDetailCapsuleAdapterV1.TabSelectListener() {
                @Override
                public void onTabSelected(StoreDetailBean.ShopTabListBean bean) {
                    // A capsule tap updates tabType before refreshServiceProductList sends it to
                    // the presenter.
                    StoresDetailActivity.this.tabType = bean.getTabType();
                    refreshServiceProductList(bean);
                    sensorCapsuleClick();
                }
            },this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serviceCapsule.setLayoutManager(layoutManager);
        serviceCapsule.setAdapter(capsuleAdapter);
        serviceCapsule.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Util.isContextInvalid(StoresDetailActivity.this))
                    return;
                StoresDetailActivity activity = StoresDetailActivity.this;
                activity.onTabScrollChanged(activity.serviceCapsule);
            }
        });
        if (mTabs.size() <= 1) {
            serviceCapsule.setVisibility(View.GONE);
        } else {
            serviceCapsule.setVisibility(View.VISIBLE);
        }
        serviceCapsule.setNestedScrollingEnabled(false);
        mRlTabGroupBuy.setVisibility(View.VISIBLE);
        for (int i = 0; i < mTabs.size(); i++) {
            StoreDetailBean.ShopTabListBean tab = mTabs.get(i);
            if (tab.isChose()) {
                this.tabType = tab.getTabType();
                this.tab = tab;
                int index = i;
                serviceCapsule.post(() -> onTabInitRequested(index));
            }
        }
        refreshServiceProductList(tab);
    }

    private void processTechnicianInfo(List<StoreTechnician> technicianList) {
        if (technicianList == null || technicianList.isEmpty()) {
            mLlTechnicianRoot.setVisibility(View.GONE);
            mRlTabTechnician.setVisibility(View.GONE);
        } else {
            mLlTechnicianRoot.setVisibility(View.VISIBLE);
            mRlTabTechnician.setVisibility(View.VISIBLE);
            TechnicianAvatarAdapter technicianAdapter = new TechnicianAvatarAdapter(getApplicationContext());
            technicianAdapter.setData(technicianList);
            mRvTechnician.setAdapter(technicianAdapter);
            technicianAdapter.notifyDataSetChanged();
            technicianAdapter.setOnAvatarClickListener(this::openTechnicianDetail);
        }
        getAnchorHeight();
    }

    private void refreshServiceProductList(StoreDetailBean.ShopTabListBean tab) {
        // The exposure upload runs before this.tab changes, so it reports the outgoing tab.
        itemTracker.upLoadStoreDetailServiceList(mCarModel, (this.tab == null ? tabType : this.tab.getTabName()), mShopId, "a1.b3.c993.listing");
        serviceAdapter.showLoading();
        this.tab = tab;
        mLlSeeAllGroupBuy.setVisibility(View.GONE);
        tabServiceList.clear();
        // The five product tab types also request their products with tag 17 and show the loading
        // dialog until onTabServiceList arrives. processTabClick fills any other type locally.
        getStoreDetailPresenterImpl().loadPriviRaInfo(this, 12, mShopId, tabType, mCarModel);
        if (TextUtils.equals(tabType, "beauty")||TextUtils.equals(tabType, "deepBeauty")||TextUtils.equals(tabType, "maint")||TextUtils.equals(tabType, "tire")||TextUtils.equals(tabType, "other")) {
            showLoadingDialog(true);
            getStoreDetailPresenterImpl().createTireOrder(this, 17, mShopId, pid, beautyTopCategoryIds,salesStrategyType,mCarModel, tabType, proofId, beautySceneName);
        }
        processTabClick();
    }

    private void scrollToClickedTab(int id) {
        // Uses the same offsets as the bands in updateHeaderOnScroll, so a tap lands on the start
        // of a band and its tab stays highlighted. Group buy scrolls to the end of the info band.
        int infoScrollY = Math.max(0, mStoreInfoHeight - DisplayUtil.dpToPx(this, 44.0F));
        int technicianScrollY = infoScrollY + mGroupBuyHeight;
        technicianScrollY += mGroupBuyHeight > 0 ? DisplayUtil.dpToPx(this, 8.0F) : 0;
        int caseScrollY = technicianScrollY + mTechnicianHeight;
        caseScrollY += mTechnicianHeight > 0 ? DisplayUtil.dpToPx(this, 8.0F) : 0;
        int commentScrollY = caseScrollY + mServiceCaseHeight;
        commentScrollY += mServiceCaseHeight > 0 ? DisplayUtil.dpToPx(this, 8.0F) : 0;
        if (id == R.id.rl_activity_store_detail_tab_group_buy) {
            mNestedScrollView.scrollTo(0, infoScrollY);
        } else if (id == R.id.rl_activity_store_detail_tab_technician) {
            mNestedScrollView.scrollTo(0, technicianScrollY);
        } else if (id == R.id.rl_activity_store_detail_tab_service_case) {
            mNestedScrollView.scrollTo(0, caseScrollY);
        } else if (id == R.id.rl_activity_store_detail_tab_comments) {
            mNestedScrollView.scrollTo(0, commentScrollY);
        }
    }

    private void sensorTabShow() {
        // Reports indices 0 through size minus 1. Since onTabScrollChanged always adds a range
        // starting at 0, this covers every tab seen.
        for (int i = 0; i < showTabs.size(); i++) {
            sensorTabItemShow(i);
        }
    }

    private void sensorTabItemShow(int index) {
        // Skips indices outside mTabs or holding null. The car id is added only when it is
        // non-empty.
        if (mTabs != null && mTabs.size() > index && mTabs.get(index) != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shopId", mShopId);
                if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getPKID()))
                    jsonObject.put("carID", mCarModel.getPKID());
                jsonObject.put("tab", mTabs.get(index).getTabName());
            } catch (JSONException e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
            }
            TrackUtil.reportShowElementObject("shopDetail_service_tab", jsonObject);
        }
    }

    private void sensorCarModelClick() {
        // Reports the car module tap with hasCar and, when present, the car's vehicle id.
        try {
            JSONObject jsonObject = new JSONObject();
            if (mCarModel != null) {
                jsonObject.put("carID", TextUtil.nullToEmpty(mCarModel.getVehicleID()));
                jsonObject.put("hasCar", true);
            } else {
                jsonObject.put("hasCar", false);
            }
            jsonObject.put("elementId", "shopDetail_car_module");
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorCarModelShow() {
        // Same payload as the click report, sent as a show event. setCarInfoText calls it on every
        // refresh.
        try {
            JSONObject jsonObject = new JSONObject();
            if (mCarModel != null) {
                jsonObject.put("carID", TextUtil.nullToEmpty(mCarModel.getVehicleID()));
                jsonObject.put("hasCar", true);
            } else {
                jsonObject.put("hasCar", false);
            }
            jsonObject.put("elementId", "shopDetail_car_module");
            EventTracker.getInstance().trackEvent("showElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorBeautyServiceClick(BeautyItem.ProductBean productBean, BeautyAnnualCard cardBean, String clickArea, int index) {
        // Builds a listing click event, with the item details in itemExt as a JSON string. Car
        // fields are added only with a car. It reads mStoreDetail's location, so it expects the
        // detail to be loaded.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/shop");
            if (productBean != null) {
                jsonObject.put("itemIdStr", TextUtil.nullToEmpty(productBean.getPid()));
                jsonObject.put("itemName", TextUtil.nullToEmpty(productBean.getProductName()));
            }
            JSONObject itemExt = new JSONObject();
            if (productBean != null) {
                itemExt.put("productId", TextUtil.nullToEmpty(productBean.getPid()));
                itemExt.put("productOriginPrice", productBean.getDefaultPrice() + "");
                itemExt.put("productActivityPrice", productBean.getPrice() + "");
                itemExt.put("shopServiceType", TextUtil.nullToEmpty(productBean.getSalesStrategyType()));
                itemExt.put("activityId", TextUtil.nullToEmpty(productBean.getActivityId()));
                itemExt.put("tab", this.tab == null ? tabType : this.tab.getTabName());
                itemExt.put("shopId", mShopId);
                if(cardBean!=null){
                    itemExt.put("mealCardId",cardBean.getCardId());
                }
            }
            itemExt.put("shopLocation", TextUtil.nullToEmpty(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
            itemExt.put("shopDistance", TextUtil.nullToEmpty(distance));
            jsonObject.put("itemExt", TextUtil.nullToEmpty(itemExt.toString()));
            if (mCarModel != null) {
                ModelsManager.getInstance().putCarInfo(jsonObject, mCarModel);
                jsonObject.put("tid", TextUtil.nullToEmpty(mCarModel.getTID()));
                jsonObject.put("tireSpec", TextUtil.nullToEmpty(mCarModel.getSpecialPeltaVik()));
                jsonObject.put("mileage", TextUtil.nullToEmpty(mCarModel.getTripDistance()));
            }
            jsonObject.put("clickArea", TextUtil.nullToEmpty(clickArea));
            jsonObject.put("itemIndex", index);
            EventTracker.getInstance().trackEvent("clickListing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorCapsuleClick() {
        // Reports a capsule tap with the newly selected tab's name and, with a car, its vehicle
        // id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(mShopId));
            jsonObject.put("tab", this.tab == null ? tabType : this.tab.getTabName());
            if (mCarModel != null) {
                jsonObject.put("carID", TextUtil.nullToEmpty(mCarModel.getVehicleID()));
            }
            jsonObject.put("elementId", "shopDetail_service_tab");
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorTabTipsClick(String pageUrl) {
        // Reports a tap on a tab tips link with the opened URL and, with a car, its vehicle id.
        try {

            JSONObject jsonObject = new JSONObject();
            if (mCarModel != null) {
                jsonObject.put("carID", TextUtil.nullToEmpty(mCarModel.getVehicleID()));
            }
            jsonObject.put("shopId", mShopId);
            jsonObject.put("elementId", "shopDetail_service_more_product");
            jsonObject.put("clickUrl", pageUrl);
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorMaintenanceServiceClick(EasyMaintPackage easyMaintPackage, String clickArea, int index) {
        // Same listing event shape as the beauty version, built from a maintenance package.
        // clickUrl is added only for the package detail area.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/shop");
            if (easyMaintPackage != null) {
                jsonObject.put("itemIdStr", TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageId()));
                jsonObject.put("itemName", TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageName()));
            }
            JSONObject itemExt = new JSONObject();
            if (easyMaintPackage != null) {
                itemExt.put("productId", TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageId()));
                itemExt.put("productOriginPrice", easyMaintPackage.getMarketingPrice() + "");
                itemExt.put("productActivityPrice", easyMaintPackage.getPrice() + "");
            }
            itemExt.put("tab", this.tab == null ? tabType : this.tab.getTabName());
            itemExt.put("shopId", mShopId);
            itemExt.put("shopLocation", TextUtil.nullToEmpty(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
            itemExt.put("shopDistance", TextUtil.nullToEmpty(distance));
            jsonObject.put("itemExt", TextUtil.nullToEmpty(itemExt.toString()));
            if (mCarModel != null) {
                ModelsManager.getInstance().putCarInfo(jsonObject, mCarModel);
                jsonObject.put("tid", TextUtil.nullToEmpty(mCarModel.getTID()));
                jsonObject.put("tireSpec", TextUtil.nullToEmpty(mCarModel.getSpecialPeltaVik()));
                jsonObject.put("mileage", TextUtil.nullToEmpty(mCarModel.getTripDistance()));
            }
            jsonObject.put("clickArea", TextUtil.nullToEmpty(clickArea));
            if (TextUtils.equals(clickArea, "查看保养套餐")) {
                jsonObject.put("clickUrl", TextUtil.nullToEmpty(easyMaintPackage.getEasyPackageDetailUrl()));
            }
            jsonObject.put("itemIndex", index);
            EventTracker.getInstance().trackEvent("clickListing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    private void sensorStoreTagShow() {
        // Reports every label text except the position-1 title labels. Nothing is sent before the
        // detail is stored or when it has no labels.
        if (storeDetailBean != null && storeDetailBean.getShopLabelList() != null && !storeDetailBean.getShopLabelList().isEmpty()) {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shopId", mShopId);
                JSONArray shopTags = new JSONArray();
                for (ShopLabel shopLabel : storeDetailBean.getShopLabelList()) {
                    if (shopLabel.getShowPosition() != 1) {
                        if (shopLabel.getShopLabelDetails() != null && !shopLabel.getShopLabelDetails().isEmpty()) {
                            for (ShopLabelDetail shopLabelDetail : shopLabel.getShopLabelDetails()) {
                                shopTags.put(shopLabelDetail.getText());
                            }
                        }
                    }
                }
                jsonObject.put("shopTags", shopTags);
                jsonObject.put("elementId", "shopDetail_shopTags");
                EventTracker.getInstance().trackEvent("showElement", jsonObject);
            } catch (Exception e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
            }
        }
    }


    private void sensorTireItemClick(TireItem item, String clickArea, int itemIndex) {
        // Same listing event shape, sent with track2 rather than trackEvent. The item name joins
        // the brand with a fixed suffix, and errors go to reportError.
        try {
            JSONObject json = new JSONObject();
            json.put("pageUrl", "/shop");// 页面 URL
            if (item != null) {
                json.put("itemIdStr", TextUtil.nullToEmpty(item.getPid()));
                json.put("itemName", TextUtil.nullToEmpty(item.getBrandName() + "轮胎 包安装"));
            }

            JSONObject itemExtendJson = new JSONObject();
            if (item != null) {
                itemExtendJson.put("productId", TextUtil.nullToEmpty(item.getPid()));
                itemExtendJson.put("productOriginPrice", item.getPriceInfo().getReferencePrice() + "");
                itemExtendJson.put("productActivityPrice", item.getPriceInfo().getTakePrice() + "");
            }
            itemExtendJson.put("tab", tab == null ? tabType : tab.getTabName()); // 当前 Tab
            itemExtendJson.put("shopId", mShopId);
            itemExtendJson.put("shopLocation", TextUtil.nullToEmpty(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
            itemExtendJson.put("shopDistance", TextUtil.nullToEmpty(distance));
            json.put("itemExt", TextUtil.nullToEmpty(itemExtendJson.toString()));
            if (mCarModel != null) {
                ModelsManager.getInstance().putCarInfo(json, mCarModel);
                json.put("tid", TextUtil.nullToEmpty(mCarModel.getTID()));
                json.put("tireSpec", TextUtil.nullToEmpty(mCarModel.getSpecialPeltaVik()));
                json.put("mileage", TextUtil.nullToEmpty(mCarModel.getTripDistance()));
            }
            json.put("clickArea", TextUtil.nullToEmpty(clickArea));
            json.put("itemIndex", itemIndex);
            String eventName = "clickListing";
            EventTracker.getInstance().track2(eventName, json);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    private void setCarInfoText() {
        // Shows the model display name, then the brand and series, then the add-car hint. Every
        // call also sends a car module show event.
        if (mCarModel != null) {
            String brandSeries = ModelsManager.getInstance().getBrandSeries(mCarModel);
            if (!TextUtils.isEmpty(mCarModel.getModelDisplayName())) {
                mTvCarName.setVisibility(View.VISIBLE);
                mTvCarName.setText(mCarModel.getModelDisplayName());
                tvHeaderAddCarHint.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(brandSeries)) {
                    mTvCarName.setVisibility(View.GONE);
                    tvHeaderAddCarHint.setVisibility(View.VISIBLE);
                } else {
                    mTvCarName.setVisibility(View.VISIBLE);
                    mTvCarName.setText(brandSeries);
                    tvHeaderAddCarHint.setVisibility(View.GONE);
                }
            }
        } else {
            mTvCarName.setVisibility(View.GONE);
            tvHeaderAddCarHint.setVisibility(View.VISIBLE);
        }

        sensorCarModelShow();
    }

    private void setGenerateTextLabel(final ShopLabelDetail label, TextView textView) {
        // Styles a text tag from server colours, where a colour that fails to parse becomes 0. The
        // 2dp side padding doubles as the corner radius, the bottom padding is 1dp, and
        // position-10 labels get a right arrow. A jump URL makes the tag clickable.
        if (label == null) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (!TextUtils.isEmpty(label.getBorderColor())) {
            gradientDrawable.setStroke(DisplayUtil.dpToPx(this, 0.5f), ColorUtil.parseColor(label.getBorderColor(), 0));
        }
        if (!TextUtils.isEmpty(label.getBackGroundColor())) {
            gradientDrawable.setColor(ColorUtil.parseColor(label.getBackGroundColor(), 0));
        }
        final int topPadding = DisplayUtil.dpToPx(this, 2f);
        final int bottomPadding = DisplayUtil.dpToPx(this, 1f);
        gradientDrawable.setCornerRadius(topPadding);
        textView.setBackground(gradientDrawable);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        textView.setText(label.getText());
        if (label.getShowPosition() != null && label.getShowPosition().intValue() == 10) {
            Drawable drawable = IconFontDrawable.inflate(this, cn.dortemex.kf.R.xml.icon_font_arrow_right_blackblue9_8sp);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(this, 2.0f));
        }
        textView.setPadding(topPadding, 0, topPadding, bottomPadding);
        if (!TextUtils.isEmpty(label.getTextColor())) {
            textView.setTextColor(ColorUtil.parseColor(label.getTextColor(), 0));
        }
        textView.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(label.getJumpUrl())) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AppRouter.openUrl(StoresDetailActivity.this, label.getJumpUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void setImageLabelStyle(final ShopLabelDetail label) {
        // Adds an image tag to the text tag row, 15dp high with the width taken from the size read
        // from its URL. At 15dp = 45px, a 60 by 20 icon is 135px wide. A tag whose size cannot be
        // read is skipped.
        if (label == null) {
            return;
        }

        GlideImageLoader imageLoader = GlideImageLoader.createForActivity(this);
        ImageView imageView = new ImageView(this);
        int[] floats = imageLoader.parseImageSize(label.getIconUrl());
        if (floats.length == 2 && floats[0] != 0 && floats[1] != 0) {
            int width = DisplayUtil.dpToPx(this, 15f) * floats[0] / floats[1];
            int height = DisplayUtil.dpToPx(this, 15f);
            imageLoader.loadSizedUrl(label.getIconUrl(), imageView, width, height);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(this, 4f), DisplayUtil.dpToPx(this, 4f));
            if (!TextUtils.isEmpty(label.getJumpUrl())) {
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AppRouter.openUrl(StoresDetailActivity.this, label.getJumpUrl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            fl_tv_container.addView(imageView, layoutParams);
            fl_tv_container.setVisibility(View.VISIBLE);
        }

    }

    private void showAnimation() {
        // Reverses hideAnimation over 300 ms and hides the colour block. An
        // AnimationVisibilityListener on the upper layer is attached after the set starts.
        mViewColorBlock.setVisibility(View.GONE);
        mFlActivityRoot.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(mFlActivityRoot, View.ALPHA, 1),
                ObjectAnimator.ofFloat(mTvBackCollapse, View.TRANSLATION_X,0),
                ObjectAnimator.ofFloat(mIvShareCollapse, View.TRANSLATION_X,0),
                ObjectAnimator.ofFloat(mRlVideoDetail, View.TRANSLATION_X,0));
        animatorSet.setDuration(300).start();
        animatorSet.addListener(new AnimationVisibilityListener(false, mFlActivityRoot));
    }

    private void showBeautifyServiceDialog(BeautyItem.ProductBean productBean) {
        // Confirm dialog for category 0 beauty items, naming the product. Yes submits the order
        // and no only dismisses. Nothing is shown while the page is finishing.
        if (isFinishing()) {
            return;
        }
        Dialog finish_dialog= new Dialog(this, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        finish_dialog.setContentView(cn.DorteMex.android.R.layout.mr_service_dialog);
        finish_dialog.setCanceledOnTouchOutside(false);
        TextView s_no= finish_dialog.findViewById(cn.DorteMex.android.R.id.s_no);
        TextView s_yes = finish_dialog.findViewById(cn.DorteMex.android.R.id.s_yes);
        TextView tv_mr_tishi = finish_dialog.findViewById(cn.DorteMex.android.R.id.mr_tishi);
        StringBuilder stringBuilder = new StringBuilder("请确认完成“");
        stringBuilder.append(productBean.getProductName()).append("”");
        tv_mr_tishi.setText(stringBuilder.toString());
        s_yes.setOnClickListener(v -> onBeautifyConfirm(finish_dialog, v));
        s_no.setOnClickListener(v -> onBeautifyCancel(finish_dialog, v));
        finish_dialog.show();
    }

    private void showPhoneDialogRNView(){
        // Opens the help menu dialog after a login check. The dialog is created once, while the
        // three message listeners are registered again on each call; onDestroy removes them. Each
        // listener closes the dialog if it is still visible.
        if(UserUtil.getInstance().isNotLoggedIn()) {
            jumpToLogin();
            return;
        }
        if (storePhoneRNDialog == null) {
            storePhoneRNDialog = StorePhoneRNDialog.Companion.newInstance(mShopId);
        }

        JSMessageManager.getInstance().observe(this, "ShopDetailHelpMenu_clickPhone", new JSMessageListener() {
            @Override
            public void handleMessage(Object message) {
                Objects.toString(message);
                callVirtualNumber();
                if (StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this) != null && StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).isVisible()) {
                    StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).dismiss();
                }

            }
        });
        JSMessageManager.getInstance().observe(this, "ShopDetailHelpMenu_clickClose", new JSMessageListener() {
            @Override
            public void handleMessage(Object message) {
                Objects.toString(message);
                if (StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this) != null && StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).isVisible()) {
                    StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).dismiss();
                }

            }
        });
        JSMessageManager.getInstance().observe(this, "ShopDetailHelpMenu_clickWashCar", new JSMessageListener() {
            @Override
            public void handleMessage(Object message) {
                Objects.toString(message);
                handleMenuBeautyClick((String) message);
                if (StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this) != null && StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).isVisible()) {
                    StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).dismiss();
                }

            }
        });
        storePhoneRNDialog.show(this.getSupportFragmentManager());
    }

    private void showTagFloatDialog() {
        // Shows the cached tag dialog when both it and the labels exist. Otherwise it calls the
        // presenter's loadTechnicians, and onDescTagList builds and shows the dialog when the tags
        // arrive.
        if (shopLabels!=null&&descDialog!=null){
            descDialog.show();
        }else {
            getStoreDetailPresenterImpl().loadTechnicians(this,mShopId);
        }

    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void transformVideoImage(final List<StoreComment> storeComments) {
        // A null list goes straight to processComment, which returns at once on an empty list.
        if (storeComments == null) {
            processComment(new ArrayList<>());
            return;
        }
        // Moves each comment's image URLs, and those of its follow-up, into CommentVideoData
        // entries on an IO thread. The entries are appended after any existing videos, then the
        // comments are shown on the main thread. Errors are swallowed, so a failure leaves the
        // comment section as it was.
        Observable.create(new ObservableOnSubscribe<List<StoreComment>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StoreComment>> emitter) throws Exception {
                //通过数据源，将原本imageUrl的评论图片，和imageUrl1的追评图片，包装为videos和additionVideoes
                for (StoreComment comment : storeComments) {
                    List<String> commentImages = comment.getCommentImages();
                    List<String> commentImages1 = comment.getCommentImages1();
                    List<CommentVideoData> videos = comment.getVideos();
                    List<CommentVideoData> additionVideos = comment.getAdditionVideoes();
                    if (commentImages != null) {
                        if (videos == null) {
                            videos = new ArrayList<>();
                            comment.setVideos(videos);
                        }
                        for (String image : commentImages) {
                            CommentVideoData videoData = new CommentVideoData();
                            videoData.setImageUrl(image);
                            videos.add(videoData);
                        }
                    }

                    if (commentImages1 != null) {
                        if (additionVideos == null) {
                            additionVideos = new ArrayList<>();
                            comment.setAdditionVideoes(additionVideos);
                        }
                        for (String image : commentImages1) {
                            CommentVideoData videoData = new CommentVideoData();
                            videoData.setImageUrl(image);
                            additionVideos.add(videoData);
                        }
                    }

                    String videosText = Objects.toString(comment.getVideos());
                }
                emitter.onNext(storeComments);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<StoreComment>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<StoreComment> storeComments) {
                processComment(storeComments);
            }

            @Override
            public void onError(Throwable e) {
                e.getMessage();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void addCar() {
        // Completes a known car: fillQuestionCount is 0 when getPaiLiang is empty, 1 when getNian
        // is empty, and 2 otherwise. Without a car the add flow opens instead. Both paths use
        // request 10002.
        if (mCarModel != null) {
            int fillQuestionCount = 0;
            if (TextUtils.isEmpty(mCarModel.getPaiLiang())) {
                fillQuestionCount = 0;
            } else if (TextUtils.isEmpty(mCarModel.getNian())) {
                fillQuestionCount = 1;
            } else {
                fillQuestionCount = 2;
            }
            ModelsManager.getInstance().complementCarWithItem(this, mCarModel, getPvUrl(), 5, fillQuestionCount, 10002);
        } else {
            ModelsManager.getInstance().addCarWithSource(this, "/shop", 5, 10002);
        }
    }

    @Override
    public void clickBuy() {
        // Only writes a local click log for the checkout action.
        log("去结算");
    }


    public void clickForShare() {
        // Shares the shop with its first header image as the product image. It returns when the
        // detail or the header images are missing.
        if (mStoreDetail == null) {
            return;
        }
        List<String> headerImages = shopImageBean.getHeaderImages();
        final ShareInfoEntity entity = new ShareInfoEntity();
        if (headerImages == null || headerImages.isEmpty()) {
            return;
        }
        entity.type = 10;
        entity.shareListener = (socialHubPlatform, modelPlatform, imagePath) -> { }; // the share result is not handled here, as in StoresDetailRNActivity
        entity.currentActivity = "StoresDetailActivity";
        entity.previousActivity = BaseActivity.PreviousClassName;
        entity.requestCodeForSina = 6;
        entity.currentActivityClass = getClass();
        ShareProductInfoEntity entity1 = new ShareProductInfoEntity();
        entity1.productImg = headerImages.get(0);
        entity.shareProduct = entity1;

        // The card image field carries the shop id, not an image URL.
        entity1.cardImage = mShopId;
        StoreInfoEntity storeInfoEntity = new StoreInfoEntity(
                mShopId,
                mStoreDetail.getCarparName(), mStoreDetail.getAddress(),
                "", mServiceType + ""
        );
        entity.storeInfoEntity = storeInfoEntity;
        ShareUtil.requestAndShowConfigShare(this, "shopdetail", entity,
                new StoreDetailShareImage(this.getApplicationContext(),headerImages.get(0),
                        mInstallQuality,mGrade,mStoreDetail,shopTypeLabel));

    }

    public void clickToBuyNow(StoreCoupon mCoupon, BeautyItem.ProductBean mStoreBeautify) {
        // Stores the product and coupon, then stops for business status 1, showing a not-yet-open
        // message. A logged-out user goes to login. A coupon with a positive distance limit needs
        // the distance within it: with limit 5, distance "3.2" proceeds and "6" shows the
        // out-of-range dialog.
        this.mStoreBeautify = mStoreBeautify;
        this.mCoupon = mCoupon;
        if (mStoreDetail != null) {
            if (1 == mStoreDetail.getBusinessStatus()) {
                NotifyMsgHelper.show(this,
                        "新店近期开业,暂不支持下单,敬请关注...", false);
            } else {
                if (needLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (mCoupon != null) {
                        try {
                            double limitDistance = mCoupon.getLimitDistance();
                            if (limitDistance > 0) {
                                double parseDouble = Double.parseDouble(distance);
                                if (parseDouble <= limitDistance) {
                                    processCommitOrder(true);
                                } else {
                                    showDistanceOutOfRangeDialog();
                                }
                            } else {
                                processCommitOrder(true);
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                            showDistanceOutOfRangeDialog();
                            e.getMessage();
                        }

                    } else {
                        processCommitOrder(true);
                    }

                }
            }
        }
    }

    @Override
    public void commitOrder() {
        // Orders through the beauty path, which asks for a phone when none is saved.
        processCommitOrder(true);
    }


    public void displayWorkStatus(@NonNull StoreDetailBean storeDetailBean) {
        // Shows the status text only when it is present and differs from the open text. A missing
        // base info hides it.
        StoreDetailBean.ShopBaseInfoBean data = storeDetailBean.getShopBaseInfo();
        if (data == null || TextUtils.isEmpty(data.getBusinessStatusDesc()) || TextUtils.equals("营业中", data.getBusinessStatusDesc())) {
            mTvWorkStatus.setVisibility(View.GONE);
        } else {
            mTvWorkStatus.setVisibility(View.VISIBLE);
            mTvWorkStatus.setText(data.getBusinessStatusDesc());
        }
    }

    public void goToEWOrderConfirm(BeautyItem.ProductBean product) {
        // Builds the query for the order confirm page from the shop id, prices, optional
        // URL-encoded ids, scene and coupon package flags. A null product does nothing, and an
        // encoding failure is reported and opens nothing.
        if (product == null) {
            return;
        }
        String url;
        StringBuilder stringBuilder;
        try {
            stringBuilder = new StringBuilder();
            url = "url=orderConfirm&businessCode=16&navHidden=1";
            stringBuilder.append(url);
            stringBuilder.append("&shopId=").append(mShopId);
            stringBuilder.append("&price=").append(product.getPrice());
            stringBuilder.append("&originalPrice=").append(product.getOriginalPrice());
            if (!TextUtils.isEmpty(product.getPid()))
                stringBuilder.append("&pid=").append(URLEncoder.encode(product.getPid(), "UTF-8"));
            if (!TextUtils.isEmpty(product.getSalesStrategyType()))
                stringBuilder.append("&saleType=").append(URLEncoder.encode(product.getSalesStrategyType(), "UTF-8"));
            if (!TextUtils.isEmpty(product.getActivityId()))
                stringBuilder.append("&aid=").append(URLEncoder.encode(product.getActivityId(), "UTF-8"));
            if (!TextUtils.isEmpty(product.getProofId()))
                stringBuilder.append("&cid=").append(URLEncoder.encode(product.getProofId(), "UTF-8"));
            Map<String, Object> extendInfo = product.getExtendInfo();
            if (extendInfo!=null&&extendInfo.containsKey("washScene")){
                Object washScene = extendInfo.get("washScene");
                if (TextUtils.equals((String)washScene,"carSticker") && !TextUtils.isEmpty(this.proofId)){
                    // Like the optional fields above, an empty proofId is left out.
                    stringBuilder.append("&proofId=").append(URLEncoder.encode(this.proofId, "UTF-8"));
                }
            }
            if (!TextUtil.isBlankText(product.getSceneName())) {
                stringBuilder.append("&sceneName=").append(URLEncoder.encode(product.getSceneName(), "UTF-8"));
            }
            stringBuilder.append("&orderConfirmStyle=1");
            // The coupon package id is sent only when the buy came from the coupon. The small
            // popup flag is added for type 2 packages that show a label.
            if (beautyCouponPackage != null) {
                if (!TextUtils.isEmpty(beautyCouponPackage.getCouponPackageId()) && isClickCoupon) {
                    stringBuilder.append("&couponPackageId=").append(URLEncoder.encode(beautyCouponPackage.getCouponPackageId(), "UTF-8"));
                    stringBuilder.append("&couponPackageSign=").append("coupon");
                }
                if (beautyCouponPackage.getType() == 2 && beautyCouponPackage.isShowCouponLabel()) {
                    stringBuilder.append("&isShowSmallCouponPopup=").append(true);
                }
            }
            stringBuilder.append("&discountPriority=").append(isClickCoupon ? "couponPackage" : "default");
        } catch (UnsupportedEncodingException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            return;
        }
        AppRouter.openUrl(this, "tuhu:///enhancedWebView?" + stringBuilder);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {

        // The comment tab scroller's touches go through onCommentTabTouch. Clicks are all routed
        // to onClick, and the scroll listener drives updateHeaderOnScroll.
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

        mNestedScrollView.setOnScrollChangedListener((v, scrollX, scrollY, oldX, oldY) ->
                updateHeaderOnScroll(v, scrollX, scrollY, oldX, oldY));
    }


    @Override
    public void initView() {
        // This view comes from the cn.dortemex.kf R class, not the app R; the ids must stay in the
        // layout this activity inflates, or the cast or setup call fails.
        switcherBubbleTextView = (SwitcherBubbleTextView) findViewById(cn.dortemex.kf.R.id.bubble);
        switcherBubbleTextView.setAnimDuration(300);
        switcherBubbleTextView.setOnBubbleChangeListener(new SwitcherBubbleTextView.OnBubbleChangeListener() {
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
                TrackUtil.reportShowElementObject("shopDetail_guide_bubbles", object);
            }
        });
        // initView runs before the intent is parsed, so the service adapter reads the id extra
        // straight from the intent.
        tvHeaderAddCarHint = findViewById(R.id.tv_add_car_hint);
        mTvCarName = findViewById(cn.dortemex.kf.R.id.tv_car);
        // The loading dialog is created once and reused. The order and tab callbacks dismiss it.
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
        ShopViewHelper.setupFullyLinearRecyclerView(getApplicationContext(), mRecyclerViewGroupBuy);

        // Binds exposure tracking to the page scroll and the group buy list, and to the lifecycle
        // so it follows resume and pause.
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
        // The PQ cell starts hidden, and processServiceScore shows it for a positive score.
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

        mViewTabGroupBuy = findViewById(R.id.view_activity_store_detail_tab_group_buy);
        mViewTabTechnician = findViewById(R.id.view_activity_store_detail_tab_technician);
        mViewTabServiceCase = findViewById(R.id.view_activity_store_detail_tab_service_case);
        mViewTabComments = findViewById(R.id.view_activity_store_detail_tab_comments);

        serviceCapsule = (RecyclerView) findViewById(R.id.service_capsule);
        mFlHeaderRoot = (FrameLayout) findViewById(R.id.rl_activity_store_detail_top_header);
        LinearLayout topPart = (LinearLayout) findViewById(R.id.ll_activity_store_detail_top_part);

        caseProductIndicator = (StoreBannerIndicator) findViewById(R.id.case_indicator);
        caseProductPage = (ViewPager) findViewById(R.id.case_container);
        caseProductRoot = (LinearLayout) findViewById(R.id.case_product_root);
        serviceAdapter = new StoreDetailServiceAdapter(this, getIntent() == null ? "" : getIntent().getStringExtra("id"), this);
        serviceAdapter.setCardStyle(true);
        serviceAdapter.showLoading();
        mRecyclerViewGroupBuy.setAdapter(serviceAdapter);
        // 顶部栏高度 = 状态栏高度 + 44dp，内容区顶部留出同样的间距
        int statusBarHeight = TextUtil.getStatusBarHeight(getApplicationContext());
        // Without a status bar height the header keeps its layout size and the content gets no
        // extra top padding.
        if (statusBarHeight > 0) {
            int offsetTopDp = DisplayUtil.dpToPx(getApplicationContext(), 44f);

            ViewGroup.LayoutParams lp = mFlHeaderRoot.getLayoutParams();
            lp.height = statusBarHeight + offsetTopDp;
            mFlHeaderRoot.setLayoutParams(lp);
            mFlHeaderRoot.invalidate();

            topPart.setPadding(0, lp.height, 0, 0);
            topPart.invalidate();
        }

        // The page starts collapsed, and onStoreDetailData calls showAnimation to reveal the
        // buttons.
        hideAnimation();
    }

    public void log(String click) {
        // Local click log with the shop id and the given action text, sent through TuHuLog.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("shopid", mShopId);
        object.put("action", click);
        TuHuLog.getInstance().logEvent(this, BaseActivity.PreviousClassName, "StoresDetailActivity", "shop_detail_click", JSON.toJSONString(object));

    }

    @Override
    public void onLocationOk() {
        // Recomputes the distance once a location arrives and passes it to the service list.
        // Nothing happens before the detail is loaded.
        if (mStoreDetail != null) {
            distance = DistanceUtil.getDistance(mStoreDetail.getLatitude(),
                    mStoreDetail.getLongitude());
            if (serviceAdapter != null) {
                serviceAdapter.setDistance(distance);
            }
        }
    }

    @Override
    public void onCarInfo(PriviRaDetailModel car) {
        // A new car becomes the default car. The car text, the service list and the case data then
        // reload for it. A null car is ignored.
        if (car != null) {
            ModelsManager.getInstance().updateDefaultCar(car);
            mCarModel = car;
            setCarInfoText();
            refreshServiceProductList(tab);
            getServiceCaseData();
        }
    }

    @Override
    public void onDescTagList(List<StoreDescTagBean> shopLabels) {
        // Copies the labels and builds a new tag dialog, which it shows. Later title taps reuse
        // this dialog through showTagFloatDialog. A closed activity ignores the result.
        if (Util.isContextInvalid(this)) {
            return;
        }
        this.shopLabels = new ArrayList<>();
        this.shopLabels.addAll(shopLabels);
        descDialog = new StoreDescTagDialog(this);
        descDialog.show();
        descDialog.setTagList(this.shopLabels);
    }

    @Override
    public void onBubbleDataList(List<BubbleData> bubbleDataList) {
        // Stores the bubbles and hands them to the rotating bubble view, whose type changes are
        // tracked in initView.
        mBubbleDataList = bubbleDataList;
        switcherBubbleTextView.setDataList(bubbleDataList);
    }

    @Override
    public void onCheckLiveRightsResult(boolean hasRights, String tip) {
        if (hasRights) {
            hasLiveRights = true;
            jumpToLive();
        } else if (!TextUtil.isBlankText(tip)) {
            checkLiveRightsTip = tip;
            NotifyMsgHelper.showTip(StoresDetailActivity.this, tip);
        }
    }

    @Override
    public void onBeautyDetail(BeautyItem.ProductBean beauty, BeautyAnnualCard card, int position, String labelList, String salesPromo, String slsList) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        jumpToProductDetail(beauty);
        sensorBeautyServiceClick(beauty, card, "查看服务详情", position);

        // 神策埋点
        BookingTrackHelper.trackBeautyClick("a1.b3.c993.clickListing", beauty.getPid(),
                tab == null ? tabType : tab.getTabName(), getPvUrl(), "查看商品详情",
                labelList, salesPromo, slsList, mCarModel);
    }

    @Override
    public void onClickBeautyBuy(BeautyItem.ProductBean beauty, int position, String labelList, BeautyItem.CouponPackage couponPackage, boolean clickCoupon, String salesPromo, String slsList) {
        if (beauty == null)
            return;
        sensorBeautyServiceClick(beauty, null, "抢购", position);

        // 神策埋点
        BookingTrackHelper.trackBeautyClick("a1.b3.c993.clickListing", beauty.getPid(),
                tab == null ? tabType : tab.getTabName(), getPvUrl(), labelList,
                couponPackage != null ? couponPackage.getSalePlanSkuId() : null, salesPromo,
                slsList, mCarModel);
        boolean needLogin = needLogin();
        if (needLogin) {
            Intent intent = new Intent(StoresDetailActivity.this, LoginActivity.class);
            intent.putExtra("intoType", "StoreDetail");
            startActivityForResult(intent, 1);
        } else {
            mStoreBeautify = beauty;
            beautyCouponPackage = couponPackage;
            isClickCoupon = clickCoupon;
            goToEWOrderConfirm(beauty);
        }
    }

    @Override
    public void onClickBeautyCard(BeautyItem.ProductBean beauty, BeautyAnnualCard card,
                                  int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        if (!TextUtils.isEmpty(card.getUrl())) {
            sensorBeautyServiceClick(beauty, card, "套餐卡", position);
            Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
            intent.putExtra("Url", card.getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onCommitOrder(StoreOrderData storeOrderData) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (storeOrderData != null) {
            StoreOrder storeOrder = storeOrderData.getStoreOrder();
            if (storeOrder != null) {
                OrderInfo orderInfo = storeOrder.getOrderInfo();
                if (orderInfo != null) {
                    if (!TextUtils.isEmpty(orderInfo.getOrderId())) {
                        processCommitOrderListener(orderInfo.getOrderId());
                    }
                }
            }
        }
    }

    @Override
    public void onCommitTireServeOrder(StoreTireDetailBean good, int position) {
        if (mStoreDetail == null) {
            return;
        }
        if (1 == mStoreDetail.getBusinessStatus()) {
            NotifyMsgHelper.showMessage(this, "新店近期开业,暂不支持下单,敬请关注...", false);
        } else {
            boolean needLogin = needLogin();
            if (needLogin) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                processCommitTireOrder(good, position);
            }
        }
    }

    @Override
    public void onCreateTireOrder(boolean success, Response<StoreTireOrderData> response) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (response == null) {
            Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (response.getCode() == 10000 || response.getCode() == 1) {
            StoreTireOrderData storeTireOrderData = response.getData();
            if (storeTireOrderData == null) {
                if (!TextUtils.isEmpty(response.getMessage())) {
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (!TextUtils.isEmpty(storeTireOrderData.getOrderId())) {
                processCommitTireOrderListener(storeTireOrderData.getOrderId());
            } else if (!TextUtils.isEmpty(response.getMessage())) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!TextUtils.isEmpty(response.getMessage())) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "订单提交失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailed(int reCode) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersive(this);
        initView();
        getCarData(getIntent());
        initIntentData();
        if (TextUtils.isEmpty(mShopId) || TextUtils.equals("undefined", mShopId) || TextUtils.equals("null", mShopId)) {
            NotifyMsgHelper.showToast(this, "门店ID不合法");
            finish();
        } else {
            if (TextUtil.isEmptyString(mShopId)) {
                NotifyMsgHelper.showToast(this, "门店ID不合法");
                finish();
                return;
            }
            initRsaKey();
            initData();
            initTechnicianList();
            initListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JSMessageManager.getInstance().removeListener(this, "LinkageReloadShopDetail");
        JSMessageManager.getInstance().removeListener(this, "ShopDetailHelpMenu_clickPhone");
        JSMessageManager.getInstance().removeListener(this, "ShopDetailHelpMenu_clickClose");
        JSMessageManager.getInstance().removeListener(this, "ShopDetailHelpMenu_clickWashCar");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 and 10009 are the car add and change codes. A result without extras is ignored. A
        // missing car extra falls back to the default car, and then the list, the cases and the
        // bubbles reload.
        if ((requestCode == 10002 || requestCode == 10009) && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                return;
            }

            mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (mCarModel == null) {
                mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
            }
            setCarInfoText();
            refreshServiceProductList(tab);
            getServiceCaseData();
            getBubbleDataList();
        } else if (666 == requestCode) {
            if (data != null) {
                if (data.hasExtra("isLoginSuccess")) {
                    if (data.getBooleanExtra("isLoginSuccess", false)) {
                        getCarData(data);
                        setCarInfoText();
                        if (mCarModel == null) {
                            getStoreDetailPresenterImpl().loadStoreDescTags(this, 15, pageVehicleClass);
                        } else {
                            refreshServiceProductList(tab);
                            getServiceCaseData();
                        }
                    } else {
                        NotifyMsgHelper.showMessage(this, "先登录再购买", false);
                    }
                } else {
                    NotifyMsgHelper.showMessage(this, "先登录再购买", false);
                }
            } else {
                NotifyMsgHelper.showMessage(this, "先登录再购买", false);
            }
            getBubbleDataList();
        } else if (1 == requestCode) {
            if (data != null && data.hasExtra("isLoginSuccess") && data.getBooleanExtra("isLoginSuccess", false)) {
                getCarData(data);
                setCarInfoText();
                refreshServiceProductList(tab);
            }
            getServiceCaseData();
            getBubbleDataList();
        } else if (3 == requestCode) {
            getCarData(data);
            addPeltaVik();
            getServiceCaseData();
            getBubbleDataList();
        }
    }

    @Override
    public void onClickTireBuy(TireItem item, int postion) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        sensorTireItemClick(item, "抢购", postion);

        BookingTrackHelper.trackListingClick("a1.b3.c993.clickListing", item.getPid(),
                tab == null ? tabType : tab.getTabName(), getPvUrl(), "抢购", mCarModel);
        getStoreDetailPresenterImpl().submitServiceOrder(this, 18, mShopId, item.getPid(), item.getActivityId(),
                item.getType(), mCarModel);
    }

    @Override
    public void onCommitTireOrder(StoreTireDetailBean good, int type) {
        boolean needLogin = needLogin();
        if (needLogin) {
            Intent intent = new Intent(StoresDetailActivity.this, LoginActivity.class);
            intent.putExtra("intoType", "StoreDetail");
            startActivityForResult(intent, 1);
        } else {
            jumpToOrderConfirmUI(good, getGoodsList(good, type));
        }
    }

    @Override
    public void onClickNewMaintenanceItem(DynamicPackageItem item, int position, String salesStrategyType) {
        // 跳转
        AppRouter.openUrl(this, item.getRouterUrl());
        // 神策埋点
        BookingTrackHelper.trackListingClick("a1.b3.c993.clickListing", item.getPid(),
                tab == null ? tabType : tab.getTabName(), getPvUrl(), salesStrategyType, mCarModel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_store_detail_back_collapse:
                finish();
                break;
            case R.id.iv_activity_store_detail_share_collapse:
                clickForShare();
                break;
            case R.id.rl_activity_store_detail_ar:
                jumpToAr();
                break;
            case R.id.tv_activity_store_detail_store_title:
                showTagFloatDialog();
                break;
            case R.id.rl_store_detail_address:
                // The log is written before the null check, so a tap before the detail loads is
                // still logged.
                log("导航");
                if (mStoreDetail == null) {
                    return;
                }
                jumpToMapUi(mStoreDetail, null, ifFromSilun);
                notifyEWByEventBus();
                break;
            case R.id.ll_activity_store_detail_store_dial:
                // The select-store flow dials through the popup directly. Other flows open the
                // help menu, which needs a login.
                callVirtualNumberTrack();
                if ("selectShop".equals(sourcePage)) {
                    callVirtualNumber();
                } else {
                    showPhoneDialogRNView();
                }
                notifyEWByEventBus();
                break;
            case R.id.ll_activity_store_detail_car:
                sensorCarModelClick();
                addOrUpdateCar();
                break;
            case R.id.ll_line_video:
                jumpToLineVideo();
                break;
            case R.id.rl_activity_store_detail_video:
                // Cached rights open the live page, and a cached tip is shown again. Otherwise the
                // presenter's loadStoreCases is called, and onCheckLiveRightsResult handles the
                // answer.
                if (hasLiveRights) {
                    jumpToLive();
                } else if (!TextUtil.isBlankText(checkLiveRightsTip)) {
                    NotifyMsgHelper.showTip(StoresDetailActivity.this, checkLiveRightsTip);
                } else {
                    getStoreDetailPresenterImpl().loadStoreCases(this, mShopId);
                }
                break;
            case R.id.rl_activity_store_detail_tab_service_case:
                processClickTab(true, R.id.rl_activity_store_detail_tab_service_case);
                break;
            case R.id.rl_activity_store_detail_technician_list:
                Intent intent = new Intent(this, TechnicianListActivity.class);
                intent.putExtra("TechnicianList", mTechnicianList);
                intent.putExtra("shopId", mShopId);
                startActivity(intent);
                break;
            case R.id.btn_store_detail_select:
                // Reports the selection with the shop type name from the detail, then returns the
                // shop to the caller.
                TrackUtil.reportClickShopElement("a1.b748.c1404.d659.clickElement", "shopSwitchSelection", shopType, mShopId);
                handleSelectStore();
                break;
            case R.id.rl_activity_store_detail_tab_group_buy:
                processClickTab(true, R.id.rl_activity_store_detail_tab_group_buy);
                break;
            case R.id.activity_store_upper_layer_head_all_comments:
            case R.id.rl_activity_store_upper_layer_all_comments:
                log("查看全部评论");
                // Index 1 with service type 0 opens the comment list with no service filter.
                jumpToStoreBriefDesc(1, 0);
                TrackUtil.reportClickElementExtra("detail_allcomment_btn", null, null, null);
                TrackUtil.reportClickElementExtra("shopDetail_more_comment", mShopId, null, null);
                break;
            case R.id.rl_activity_store_detail_tab_comments:
                processClickTab(true, R.id.rl_activity_store_detail_tab_comments);
                break;
            case R.id.rl_activity_store_detail_tab_technician:
                processClickTab(true, R.id.rl_activity_store_detail_tab_technician);
                break;
            case R.id.rl_activity_store_rating_tire:
                mHorizontalScrollView.scrollTo(0, 0);
                jumpToStoreBriefDesc(1, 1);
                break;
            case R.id.rl_activity_store_rating_maintenance:
                jumpToStoreBriefDesc(1, 2);
                break;
            case R.id.rl_activity_store_rating_bp:
                mHorizontalScrollView
                        .scrollTo((AppState.launchCount - DisplayUtil.dp2px(this, 249.0F)) / 4, 0);
                jumpToStoreBriefDesc(1, 5);
                break;
            case R.id.rl_activity_store_rating_beautify:
                jumpToStoreBriefDesc(1, 7);
                break;
            case R.id.rl_activity_store_rating_install:
                jumpToStoreBriefDesc(1, 4);
                break;
            case R.id.ll_activity_store_detail_group_buy_all:
                log("查看全部团购");
                clickToSeeAllGroupBuy();
                // Remeasures after the list grows so the comment and case bands move down.
                getAnchorHeight();
                break;
            case R.id.rl_store_detail_album:
                jumpToAlbumActivity(mShopId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommitMaintenanceOrder(EasyMaintPackage maintenance, int pos) {

        boolean needLogin = needLogin();
        if (needLogin) {
            Intent intent = new Intent(StoresDetailActivity.this, LoginActivity.class);
            intent.putExtra("intoType", "StoreDetail");
            startActivityForResult(intent, 1);
        } else {
            ArrayList<EasyMaintPackage> mEasyMaintenanceData = new ArrayList<>();
            mEasyMaintenanceData.add(maintenance);
            Bundle bundle = new Bundle();
            bundle.putSerializable("maintenanceEasyPackageList", mEasyMaintenanceData);
            bundle.putSerializable("car", mCarModel);
            bundle.putString("Vehicle", MaintenanceUtils.buildVehicleJsonString(mCarModel, -1));
            bundle.putString("orderType", "BaoYang");
            bundle.putBoolean("isMaintenanceEasy", true);
            bundle.putBoolean("isStoresConfirm", true);
            bundle.putString("shopId", mShopId);
            Router2.fromUrl(FilterRouterAtivityEnums.placeOrder.getFormat()).withBundle(bundle).start(this);
        }
        sensorMaintenanceServiceClick(maintenance, "抢购", pos);
    }



    @Override
    public void onMaintenanceDetail(EasyMaintPackage emp, int position) {
        AppRouter.openUrl(this, emp.getEasyPackageDetailUrl());
        sensorMaintenanceServiceClick(emp, "查看保养套餐", position);
    }

    @Override
    public void onNewCommitOrder(String s) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if(!TextUtils.isEmpty(s)){
            processCommitOrderListener(s);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(serviceAdapter != null){
            serviceAdapter.uploadBlackCardListing();
        }
        itemTracker.upLoadStoreDetailServiceList(mCarModel,tab == null ? tabType :tab.getTabName(),mShopId,"a1.b3.c993.listing");
        if(showTabs.isEmpty()==false){
            sensorTabShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        itemTracker.refreshPage();
        JSMessageManager.getInstance().observe(this, "LinkageReloadShopDetail", new JSMessageListener() {
            @Override
            public void handleMessage(Object o) {
                Objects.toString(o);
                if (o != null) {
                    String carName = (String) o;
                    if (!TextUtil.isBlankText(carName)) {
                        NotifyMsgHelper.showMessage(
                                StoresDetailActivity.this,
                                "已切换为车牌【" + carName + "】，服务与车型不适配，请重新选择服务");
                    }
                }
                mCarModel = ModelsManager.getInstance().getCarById(pageVehicleClass);
                setCarInfoText();
                refreshServiceProductList(tab);
                getServiceCaseData();
                getBubbleDataList();
            }
        });

    }


    @Override
    public void onShopPhoneShowStatusData(String status) {
        if (status != null && status.equals("true")) {
            mLlDial.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shopId", mShopId);
                TrackUtil.reportShowElementObject("shopDetail_shopInfo_call_phone", jsonObject);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        } else {
            mLlDial.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowErrorDialog(final String msg) {
        if (!TextUtils.isEmpty(msg) && !Util.isContextInvalid(this)) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = null;
            }
            CommonAlertDialog.Builder builder=new CommonAlertDialog.Builder(this);
            builder.style = 5;
            builder.setTitle("提示")
                    .setContent(msg)
                    .setBoldText(false)
                    .setConfirmText("确认")
                    .setConfirmListener(DialogInterface::dismiss);
            mDialog=builder.create();
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
        }
    }
    @Override
    public void onStart(int from) {
        if (!isFinishing()) {
            if (14 == from || 18 == from) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
            }
        }
    }

    @Override
    public void onStop() {
        if (storePhoneRNDialog != null && storePhoneRNDialog.isVisible()) {
            storePhoneRNDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onStoreCaseProduct(List<StoreCaseProduct> lists) {

        if(lists ==null){
            caseProductRoot.setVisibility(View.GONE);
            mRlTabServiceCase.setVisibility(View.GONE);
            return;
        }
        caseProductRoot.setVisibility(View.VISIBLE);
        mRlTabServiceCase.setVisibility(View.VISIBLE);
        caseProductIndicator.initIndicator(lists.size(),"#ffff270a","#FFD9D9D9");
        StoreServiceCaseAdapter adapter = new StoreServiceCaseAdapter(lists, this, new StoreServiceCaseAdapter.CaseListener() {
            @Override
            public void onCaseImageClick(@NotNull StoreCaseProduct product, int position) {
                trackUtil.trackBannerClick(product, position, "图片");
                ArrayList<String> arrayList = new ArrayList<>();
                //大图浏览照片
                arrayList.add(product.getServiceCaseImage());
                Intent intent = new Intent(
                        StoresDetailActivity.this, PhotoViewUI.class);
                intent.putExtra("image",arrayList);
                intent.putExtra("isFullSize", true);
                startActivity(intent);
            }

            @Override
            public void onBuyClick(@NotNull StoreCaseProduct product, int position) {
                trackUtil.trackBannerClick(product, position, "购买");

                if (needLogin()) {
                    Intent intent = new Intent(StoresDetailActivity.this, LoginActivity.class);
                    intent.putExtra("intoType", "StoreDetail");
                    startActivityForResult(intent, 1);
                } else {
                    // A failed conversion drops the tap. Success converts a second time for the
                    // buy call.
                    if (caseProductConvert(product) == null) {
                        return;
                    }
                    clickToBuyNow(null, caseProductConvert(product));
                }
            }
        });
        caseProductPage.setAdapter(adapter);
        // Keeps the indicator in step with the selected page.
        caseProductPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                caseProductIndicator.setSelectedPosition(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        adapter.notifyDataSetChanged();
        trackUtil.resetData(lists,mShopId);
        getAnchorHeight();
    }


    @Override
    public void onStoreDetailCommentData(List<StoreComment> list) {
        if(list != null){
            transformVideoImage(list);
        }
    }

    @Override
    public void onStoreDetailData(StoreDetailBean data) {
        showAnimation();
        if (null != data) {
            this.storeDetailBean = data;
            mStoreDetail = data.getShopBaseInfo();
            shopImageBean = data.getShopImage();
            mTabs = data.getShopTabList();
            if(this.storeDetailBean.getShopTypeInfo()!=null){
                shopType = this.storeDetailBean.getShopTypeInfo().getTypeName();
            }

            fromSelectStorePage();
            processBackgroundImageList(data.getShopImage());
            processStoreLabelList(data.getShopLabelList());
            processStoreInfo(this.storeDetailBean);
            setCarInfoText();
            processCommentAndOrderAccount(data);
            processStoreMedia(data.getShopMultimedia());
            processTabList();
            processTab();
            displayWorkStatus(this.storeDetailBean);
            BookingTrackHelper.trackStoreWaitingShow(mShopId,shopTypeList,"shop_show","a1.b3.c852.showElement2415",distance,data.getUserOrderInfo());
        }
        getAnchorHeight();
    }




    @Override
    public void onStoreDetailPhone(String phone) {
        mStorePhoneNo = getCodeForRSA(phone, 2048);
        if (TextUtils.isEmpty(mStorePhoneNo)) {
            mStorePhoneNo = "4001234567";
        }
        callShopService();
    }

    @Override
    public void onTabServiceList(String tabRefer, StoreDetailServiceBean data) {
        showLoadingDialog(false);
        int showCarNum = 0;
        List<ServiceBaseItem> items = new ArrayList<>();
        if (null == data) {
            serviceAdapter.setEmptyData();
            return;
        }
        beautyCardCount = 0;
        switch (tabRefer) {
            case "other":
                if (data.getBeautyItem() != null && !data.getBeautyItem().isEmpty()) {
                    items.addAll(data.getBeautyItem());
                }
                break;
            case "maint":

                // With group 1, maint shows the coupon list or, without coupons, the tab tips as a
                // view type 13 row. That tips object is reused and changed in place. Dynamic
                // packages follow in either group.
                if(data.getAbGroupId() == 1){
                    if (data.getCouponList() != null && !data.getCouponList().isEmpty()) {
                        items.addAll(data.getCouponList());
                        BookingTrackHelper.trackStoreShow(mShopId,"shop_BYtab_show","a1.b3.c892.showElement",1,distance);
                    } else {
                        TabTips tabTips = data.getTabTips();
                        tabTips.setRefer(tabRefer);
                        tabTips.setItemViewType(13);
                        items.add(tabTips);
                        if (ModelsManager.getInstance().getCarById(pageVehicleClass) == null) {
                            BookingTrackHelper.trackStoreShow(mShopId,"shop_BYtab_show","a1.b3.c892.showElement",-1,distance);
                        }else{
                            BookingTrackHelper.trackStoreShow(mShopId,"shop_BYtab_show","a1.b3.c892.showElement",0,distance);
                        }
                    }
                }
                if (data.getDynamicPackages() != null && !data.getDynamicPackages().isEmpty()) {
                    items.addAll(data.getDynamicPackages());
                }
                break;
            case "beauty":
                // A black card row is preferred over a beauty card row, and either one sets
                // beautyCardCount to 1. A refund tips row comes before the beauty items when
                // labels exist.
                if(data.getBlackCardList() !=null && !data.getBlackCardList().isEmpty()){
                    items.add(new StoreDetailServiceBlackCardBean(data.getBlackCardList()));
                    beautyCardCount = 1;
                }else if(data.getBeautyCardList() !=null && !data.getBeautyCardList().isEmpty()){
                    items.add(new StoreDetailServiceBeautyCardBean(data.getBeautyCardList()));
                    beautyCardCount = 1;
                }
                if(data.getBeautyItem() !=null && !data.getBeautyItem().isEmpty()){
                    if(data.getShopLabelList() !=null && !data.getShopLabelList().isEmpty()){
                        items.add(new RefundTips(data.getShopLabelList()));
                    }
                    items.addAll(data.getBeautyItem());
                }
                break;

            default:
                // Other tabs take items by their type. For maint, a maintenance item is preferred
                // over a package item.
                if (data.getTabItemList() != null && !data.getTabItemList().isEmpty()) {
                    for (StoreDetailServiceBean.TabItemListBean item : data.getTabItemList()) {
                        if (TextUtils.equals(item.getType(), "beauty") && item.getBeautyItem() != null) {
                            items.add(item.getBeautyItem());
                        } else if (TextUtils.equals(item.getType(), "maint") && item.getMaintenanceItem() != null) {
                            items.add(item.getMaintenanceItem());
                        } else if (TextUtils.equals(item.getType(), "maint") && item.getMaintPackageItem() != null) {
                            items.add(item.getMaintPackageItem());
                        } else if (TextUtils.equals(item.getType(), "tire") && item.getTireItem() != null) {
                            items.add(item.getTireItem());
                        } else if (TextUtils.equals(item.getType(), "deepBeauty") && item.getDeepBeautyItem() != null) {
                            items.add(item.getDeepBeautyItem());
                        }
                    }

                }
                break;
        }

        if(!items.isEmpty()){
            // tabServiceList shares this list, so the tips rows added below are also in it and
            // appear when see-all restores it.
            tabServiceList = items;
            if(TextUtils.equals(tabRefer,"deepBeauty") || TextUtils.equals(tabRefer,"beauty") ||TextUtils.equals(tabRefer,"tire") || TextUtils.equals(tabRefer,"other")){
                int size = items.size();
                int limitSize = 0;
                int hideNum = 0;
                // Only deepBeauty, beauty, tire and other get the see-all cap. Beauty with a card
                // and 10 rows gives a limit of 7 and 3 hidden, so the button reads "查看更多服务(3)". A
                // maint tab is never capped.
                if(TextUtils.equals(tabRefer,"beauty")){
                    hideNum = size - 5 - beautyCardCount - 1;
                    limitSize = 5 + beautyCardCount+1;
                }else{
                    hideNum = size - 5 - beautyCardCount ;
                    limitSize = 5 + beautyCardCount;
                }

                if (size > limitSize) {
                    mLlSeeAllGroupBuy.setVisibility(View.VISIBLE);
                    mTVRecyclerViewGroupBuy.setText("查看更多服务(" + hideNum + ")");
                    showCarNum = 1;
                } else {
                    mLlSeeAllGroupBuy.setVisibility(View.GONE);
                }
            }
        }

        // Taken before the tips rows are added, so the text tip reports whether the tab had real
        // items.
        boolean isEmpty = items.isEmpty();

        // Maint with group 1 already used its tips above. Otherwise an image tip becomes a view
        // type 4 row without a jump URL or a type 6 row with one, and a text tip becomes a type 5
        // row.
        if (data.getTabTips() != null && (!TextUtils.equals(tabRefer, "maint") || data.getAbGroupId() != 1)) {
            if (!TextUtils.isEmpty(data.getTabTips().getImageUrl())) {
                if (TextUtils.isEmpty(data.getTabTips().getJumpImageUrl())) {
                    items.add(new ServiceBaseItem() {
                        @Override
                        public int getItemViewType() {
                            return 4;
                        }
                    });
                } else {
                    TabTips tab = new TabTips();
                    tab.setRefer(tabRefer);
                    tab.setItemViewType(6);
                    tab.setImageUrl(data.getTabTips().getImageUrl());
                    tab.setJumpImageUrl(data.getTabTips().getJumpImageUrl());
                    items.add(tab);
                }
            }
            TabTips tab = new TabTips();
            if (!TextUtils.isEmpty(data.getTabTips().getTips())) {
                tab.setJumpText(data.getTabTips().getJumpText());
                tab.setTips(data.getTabTips().getTips());
                tab.setJumpUrl(data.getTabTips().getJumpUrl());
                tab.setRefer(tabRefer);
                tab.setItemViewType(5);
                tab.setEmpty(isEmpty);
                items.add(tab);
            }
        }

        // When see-all is needed, the list is cut by getRidOfList. The anchors are remeasured and
        // exposure tracking refreshed afterward.
        if (items.isEmpty()) {
            serviceAdapter.setEmptyData();
        } else {
            serviceAdapter.setData(showCarNum==1?getRidOfList(items):items);
        }
        getAnchorHeight();
        itemTracker.refreshPage();
    }

    @Override
    public void onTabTips(String url) {
        if (TextUtils.isEmpty(url)) return;
        AppRouter.openUrl(this, url);
        sensorTabTipsClick(url);
    }

    @Override
    public void onTechnicianList(TechnicianListDataBean data) {
        if (data != null && data.getShopTechs() != null && !data.getShopTechs().isEmpty()) {
            try {
                technicianCount = data.getTotalCount();
                mTechnicianList = (ArrayList<StoreTechnician>) data.getShopTechs();
                processTechnicianInfo(mTechnicianList);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
                mLlTechnicianRoot.setVisibility(View.GONE);
            }
        } else {
            mLlTechnicianRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTireDetail(StoreTireDetailBean data) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        TireOrderDialogFragment fragmentDialog = new TireOrderDialogFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tireBean", data);
        bundle.putString("shopId", mShopId);
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(getSupportFragmentManager());

    }

    @Override
    public void supplementCar() {
        if (mCarModel == null) {
            ModelsManager.getInstance().addCarWithSource(StoresDetailActivity.this,"/shop",2,3);
        } else {
            addPeltaVik();
        }
    }


    @Override
    public void onTireDetail(TireItem item, int position, boolean isRushToBuy) {
        Bundle bundle;
        if (item != null && (item.getType() == 2 || item.getType() == 3)) {
            if(!TextUtils.isEmpty(item.getJumpUrl())){
                AppRouter.openUrl(this, item.getJumpUrl());
           }
        }else{
            bundle = new Bundle();
            String[] strArrays = item.getPid().split("\\|");
            if (0 != strArrays.length){
               bundle.putString("pid", strArrays[0]);
              if (strArrays.length >= 2) {
                   bundle.putString("vid", strArrays[1]);
               }
            }
            bundle.putString("aid", item.getActivityId());
            bundle.putString("shopId", mShopId);
            AppRouter.openUrlWithListener(this, AppRouter.buildUrlWithBundle(bundle, FilterRouterAtivityEnums.tire.getFormat()), null);
        }


        sensorTireItemClick(item, isRushToBuy ? "抢购" : "item", position);

        BookingTrackHelper.trackListingClick("a1.b3.c993.clickListing",item.getPid(),tab == null ? tabType : tab.getTabName(),getPvUrl(),isRushToBuy?"抢购":"查看商品详情",mCarModel);


    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_store_detail_v1;
    }

    // These interface callbacks need no handling on this page.
    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean responseBean) {

    }

    @Override
    public void onOtherCommentSuccess(List<StoreComment> commentBeans) {

    }

    @Override
    public void onShopStatics(List<EvaluationBean> evaluationBeanList) {

    }

    @Override
    public void clickCoupon() {

    }

    @Override
    public void clickOnlineServe() {

    }

    @Override
    public void onStoreBriefData(ShopInfoData shopInfoData) {

    }

    // These static accessors let the anonymous listeners above reach private fields through an
    // activity reference.
    public static PictureCommentManager getCommentManager(StoresDetailActivity activity) {
        return activity.commentManager;
    }

    public static void setCommentManager(StoresDetailActivity activity, PictureCommentManager commentManager) {
        activity.commentManager = commentManager;
    }

    public static StorePhoneRNDialog getStorePhoneRNDialog(StoresDetailActivity activity) {
        return activity.storePhoneRNDialog;
    }

    public static RelativeLayout getGroupStoreAddress(StoresDetailActivity activity) {
        return activity.mGroupStoreAddress;
    }

    public static String getShopId(StoresDetailActivity activity) {
        return activity.mShopId;
    }

    public static ShopLabelDetail getShopTitleLabel(StoresDetailActivity activity) {
        return activity.shopTitleLabel;
    }

    public static TextView getStoreNameView(StoresDetailActivity activity) {
        return activity.mTvStoreName;
    }

    // Plain title without icon or label, used when the title icon cannot be loaded or decoded.
    public static void showStoreNameFallback(StoresDetailActivity activity, String shopName) {
        activity.mTvStoreName.setText(shopName);
    }
}

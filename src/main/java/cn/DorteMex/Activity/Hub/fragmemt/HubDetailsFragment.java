/*
 * Runs a hub product detail page inside its host activity. It reads product, variant, activity,
 * car and vehicle ids from its arguments and paints any preloaded product bean. It then asks two
 * presenters to load the detail, stock, gifts, comments, topics and the other sections, and each
 * result callback fills in its own part of the page. A bottom-sheet selection dialog offers color
 * and size chips; a chosen color and size are looked up in the color-size group list, and a
 * different match reloads the whole page through updateProductVariant. For a chosen vehicle the
 * page lists tire sizes, lets the user pick one or build a custom width, aspect and rim on three
 * wheels, and then loads matching tires page by page. Shared mutable fields such as selectedColor,
 * selectedSize, buyCount, tireList and stagesRates link these flows. initData expects the views
 * from bindView to be bound already.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import generated.text.builder.support.AppLogger;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Adapter.ChooseTyreTypeListAdapter;
import cn.DorteMex.Activity.Adapter.ProductGiftsAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.Adapter.CommentAllAndReportAdapter;
import cn.DorteMex.Activity.Hub.Adapter.HubDetailMoreTireAdapter;
import cn.DorteMex.Activity.Hub.Adapter.RecommendTireListAdapter;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.Hub.View.ColorSizeFlowLayout;
import cn.DorteMex.Activity.Hub.View.ColorSizeTagAdapter;
import cn.DorteMex.Activity.Hub.View.HubSelectedDialog;
import cn.DorteMex.Activity.Hub.View.NoRecommendTireDialog;
import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;
import cn.DorteMex.Activity.Hub.DoMain.HubDetail;
import cn.DorteMex.Activity.Hub.mvp.contract.HubFragmentDetailContract;
import cn.DorteMex.Activity.Hub.mvp.presenter.HubFragmentDetailPresenter;
import cn.DorteMex.Activity.Hub.mvpview.HubDetailView;
import cn.DorteMex.Activity.Hub.presenter.HubDetailPresenter;
import cn.DorteMex.Activity.Hub.presenter.HubDetailPresenterImpl;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.TirChoose.ChooseHubTypeActivity;
import cn.DorteMex.Activity.TirChoose.entity.PickAspectRatioBean;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.Activity.TirChoose.view.ArrayItemTypeAdapter;
import cn.DorteMex.Activity.TirChoose.view.OnWheelChangedListener;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.shoppingcar.utils.ShoppingCartUtils;
import cn.DorteMex.Activity.stores.comment.adapter.TuhuCommentClickListener;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tireinfo.ZoomPhotoActivity;
import cn.DorteMex.Activity.tireinfo.adapter.TirePatternEvaluateAdapter;
import cn.DorteMex.Activity.tireinfo.entity.AntCheckLaterEntity;
import cn.DorteMex.Activity.tireinfo.entity.ProductAndServiceTag;
import cn.DorteMex.Activity.tireinfo.entity.ProductCommentStatistic;
import cn.DorteMex.Activity.tireinfo.fragments.LargeIntentDataManager;
import cn.DorteMex.Activity.tireinfo.fragments.PromotionDialogFragment;
import cn.DorteMex.Activity.tireinfo.holder.AntiFakeHolder;
import cn.DorteMex.Activity.tireinfo.holder.ByStagesHolder;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.Activity.tireinfo.widget.GiftsEntryDialog;
import cn.DorteMex.Activity.util.PictureCommentManager;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.huabei.HubeiDao;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsDetailsVideoInfo;
import cn.DorteMex.domain.Tire;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubProductBean;
import cn.DorteMex.domain.hubInfo.MatchTireBean;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.hubList.HubImageBean;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ProductRuleBean;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TireTopicDetailData;
import cn.DorteMex.eventdomain.NetEvent;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.models.ModelsManager;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.SharePreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.player.VideoUtil;
import cn.DorteMex.util.router.RouterActivity;
import cn.DorteMex.util.sharedelement.SharedElementTransitionListener;
import cn.DorteMex.util.transition.TransitionUtil;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.DetailsScrollView;
import cn.DorteMex.widget.NewPullLayout;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.SimpleAlertDialog;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.GoodsDetialsIndicaor;
import pageindicator.view.HubBanner;

@Deprecated
public class HubDetailsFragment extends BaseCommonFragment<HubFragmentDetailPresenter> implements HubFragmentDetailContract.HubFragmentDetailView, View.OnClickListener,
        HubDetailView {
    /**
     * Caps both the three topic-row arrays and how many topics handleTopics renders. The layout
     * binds exactly three rows in initView, so raising this value also needs matching views and
     * ids.
     */
    private static final int MAX_TOPICS = 3;
    /**
     * Request code for the login screen opened when a logged-out user votes on a comment.
     * onActivityResult reloads comments when that screen returns with result code 1000.
     */
    private static final int LOGIN_REQUEST_CODE = 1009;

    /**
     * Values for selectionMode. initSelectionMode picks 0 when the detail has only a color, 1 when
     * it has only a size and 2 when it has both. These values decide which chip taps switch
     * variants.
     */
    private static final int CONST_SELECTION_MODE_FLAVOR = 0;
    private static final int CONST_SELECTION_MODE_SPEC = 1;
    private static final int CONST_SELECTION_MODE_FLAVOR_AND_SPEC = 2;

    /**
     * Key for the price entry in the page-view log payload built by trackProductView.
     */
    private static final String SAVE_KEY_PRICE = "price";

    /**
     * Page-section views bound in initView. Several similar fields, such as buyAmountText,
     * selectedPriceText, timeLimitedText and originalPriceText, belong to the selection dialog and
     * are bound in initSelectedDialog instead.
     */
    private RelativeLayout promotionHubLayout, promotionTireLayout;
    private LinearLayout couponsLayout, scoreLayout, chooseFitTireLayout,
            selectedLayout, selectedColorLayout, selectedSizeLayout, installTimeLayout,
            fitTireListLayout, recommendTireLayout, moreTireLayout,
            fitTireItemLayout, titleLayout, priceRoot, tabsLayout, marketPriceLayout, serviceTagLayout,
            commentLayout, viewAllLayout, commentTagsLayout, seeAllCommentLayout, giftsEntryLayout, carInfoLayout,
            hubInfoFragmentLayout, hubInfoContainer, viewHolderLayout, giftsRoot, tireGiftsRoot;
    private RelativeLayout tireSelectLayout, noTireLayout, shoppingFlowLayout, serviceLayout,
            chooseVehicleTip, vehicleMismatchTip;
    private TextView scoreText, tirePrice, priceText, selectedText, selectedPriceText, tireCountText, marketPriceText;
    private TextView tireTitle, allCommentsNumText, originalPriceText, titleText, adInfoText, activityInfoText,
            installTimeText, carTypeText, installPlaceText, recommendTag, originalEquipTag;
    /**
     * Width, aspect-ratio and rim wheels of the custom-size dialog. They are bound only when
     * initOtherTireDialog first runs, so they stay null until the user opens that dialog.
     */
    private TireScaleWheelView widthWheel, aspectWheel, rimWheel;
    private ImageView headImage, tireSelectIcon, goRightImage, tireImage;
    private FrameLayout videoButton;
    private TextView videoTimeText, selectedDialogText, chooseSizeHint, chooseColorHint, buyAmountText,
            recommendTireText, timeLimitedText, headerTitleText;
    /**
     * Up to three topic rows, filled by index in initView and shown by handleTopics. Index i of
     * all three arrays belongs to the same row.
     */
    private LinearLayout[] questionLayouts = new LinearLayout[MAX_TOPICS];
    private TextView[] questionTexts = new TextView[MAX_TOPICS], answerNumTexts = new TextView[MAX_TOPICS];
    private StandardFlowLayout colorFlowLayout, sizeFlowLayout;
    private ListView peltaVikListView, giftsListView;
    private XGGListView moreTireListView;
    private ScrollListView tireGiftsList;
    private DetailsScrollView scrollView;
    private HubDetailsActivity hostActivity;
    /**
     * Backing list handed to RecommendTireListAdapter when the recommend dialog opens; the dialog
     * shows whatever this list holds at that moment.
     */
    private List<MatchTireBean> matchTires = new ArrayList<>();
    private NewPullLayout pullLayout;
    private HubBanner banner;
    private GoodsDetialsIndicaor indicator;
    private AntiFakeHolder antiFakeHolder;
    private ByStagesHolder byStagesHolder;
    private View skeletonView, dividerLine, giftDividerLine;

    /**
     * Current vehicle model. initData fills it from the screen manager or the default car, a
     * car-selection result replaces it, and saveCarPeltaVik writes the chosen tire size back into
     * it and persists it.
     */
    private PriviRaDetailModel priviRa;
    /**
     * Identity and selection state shared by every loader. rimNumber and selectedSpec start as ""
     * so they can be sent or split before the first detail arrives. productId and variantId change
     * whenever a chip selects another variant.
     */
    private String productId, variantId, activityId, tid, vehicleId, peltaVik, expressTime, carName,
            tireWidth, rimNumber = "", selectedColor, selectedSize, selectedSpec = "";
    private List<ProductRuleBean> productRules = new ArrayList<>();
    /**
     * Group entries from the color-size response, each carrying a color, a size, a product id and
     * a variant id. Every color, size and id lookup scans this list linearly.
     */
    private List<ColorSizeEntity> colorSizeEntities = new ArrayList<>();
    /**
     * Distinct chip values. initSelectionMode seeds each list with the current product's value,
     * then the collect methods add the remaining values without duplicates and sort them.
     */
    private List<String> colorList = new ArrayList<>();
    private List<String> sizeList = new ArrayList<>();
    // 已选颜色对应的尺寸
    private List<String> sizesForColor = new ArrayList<>();
    // 已选尺寸对应的颜色
    private List<String> colorsForSize = new ArrayList<>();
    /**
     * Set from the hub detail. It picks the set unit over the single-piece unit in the selection
     * text and makes updateTireSelectionVisibility hide tire matching.
     */
    private boolean isPackage;
    private ColorSizeTagAdapter<String> colorTagAdapter;
    private ColorSizeTagAdapter<String> sizeTagAdapter;
    /**
     * The selection dialog built in initSelectedDialog; it holds the chips, the quantity stepper
     * and the buy bar, and onClick shows it.
     */
    public HubSelectedDialog selectedDialog;
    private RelativeLayout selectedBottomLayout;
    private RelativeLayout onSaleBottomLayout;

    protected LayoutInflater layoutInflater;

    private HubDetailPresenter presenter;
    private HubSelectedDialog peltaVikDialog;
    private HubSelectedDialog otherTireDialog;
    /**
     * Stays -1 when the product has neither a color nor a size. In that case updateSelectionText
     * clears selectedSpec and the chip handlers never switch variants.
     */
    private int selectionMode = -1;
    private List<PeltaVik> tireSizes = new ArrayList<>();
    private HubProductBean productBean;
    /**
     * Tire page counter. loadNextTirePage increments it before each request, and handleTires
     * auto-shows the first tire only while it equals 1.
     */
    private int tirePage = 0;
    /**
     * Null until loadStagesRates allocates three slots for the 3, 6 and 12 installment plans. The
     * tire select click treats null as not fetched yet and triggers a load instead of a check.
     */
    private String[] stagesRates = null;
    private List<AntCheckLaterEntity> antCheckList;
    private LoadTimeObserver loadTimeObserver;
    private boolean hasVideo = false;
    /**
     * Tire paging flags. isLoadingMore blocks the footer switch while a page is in flight,
     * isTireListEnd stops further page requests, and canLoadMore lets the scroll listener mark the
     * footer as no-more once. isFirstLoad allows initSelectionMode and the color-size request only
     * until the color-size response or an empty product clears it.
     */
    private boolean isLoadingMore, isTireListEnd, canLoadMore, isFooterNoMore, isFirstLoad = true;
    private HubeiDao huabeiDao;
    private List<HashMap<String, String>> serviceTagMaps = new ArrayList<>();
    /**
     * Custom-size wheel data. aspectRatioStrings and rimStrings always hold the lists the aspect
     * and rim wheels currently show, so the confirm click can map wheel indices back to text.
     */
    private List<PickPeltaVik> pickTireSizes;
    private List<String> aspectRatioStrings = new ArrayList<>(), tireWidths;
    private int wheelTextSize;
    private List<String> rimStrings = new ArrayList<>();
    private List<Comments> commentList = new ArrayList<>();
    private HubDetail hubDetail;
    /**
     * -1 means no purchase limit. applyFlashSale sets it from the sale's buyable count, and the
     * plus button refuses to go past it.
     */
    private int purchaseLimit = -1;
    /**
     * Remembers whether the current tire load came from vehicle adaptation. handleTires scrolls
     * the page back to top only when it is true.
     */
    private boolean scrollToTopOnLoad;
    /**
     * Favourable rate from the comment statistic. handleProductDetail writes the comment-rate
     * score only when this is empty or below 50, so a higher rate keeps its percent text in
     * scoreText.
     */
    private String favourableRate;
    /**
     * Flash-sale state keyed by productId + variantId with no separator. The value is "1" after a
     * sale is applied and "" otherwise, and it decides which activity id goes to the host and to
     * the gift request.
     */
    private Map<String, String> flashSaleStatusMap = new HashMap<>();
    private ScrollView tireWheelScrollView;
    /**
     * Quantity shown in the stepper and used for the stages price. The detail's display count
     * overwrites it on every detail load, and a flash-sale limit can lower it.
     */
    private int buyCount = 1;
    /**
     * Values shown in the more-tire dialog header with sign-dependent prefixes; see that dialog's
     * branch in onClick.
     */
    private double sizeChangePercent;
    private double speedDiff;
    private List<Gifts> giftList = new ArrayList<>();
    private List<Tire> tireList = new ArrayList<>();
    private HubDetailMoreTireAdapter moreTireAdapter;
    private ProductGiftsAdapter giftsAdapter;
    private TireGiftsData hubGiftsData, tireGiftsData;
    private TitleBarVisibleCallBack titleBarCallBack;
    private GoodsDetailsVideoInfo videoInfo;
    private List<Gifts> giftListBackup = new ArrayList<>();
    int currentPage = 0; //当前播放banner页数
    boolean wasVideoPlaying = false; //当前是否播放状态
    private CommentAllAndReportAdapter commentAdapter;
    private String videoUrl;
    private int bannerHeight;
    private int titleBarHeight;
    /**
     * Set when setHubInfoVisible(false) slides the info layout away. initData consumes it and
     * animates the layout back in.
     */
    private boolean pendingHubInfoShow;

    /**
     * Main-thread handler. onDestroy removes its callbacks and sets it to null.
     */
    private Handler handler = new Handler();
    private PictureCommentManager pictureCommentManager;

    //=======================================================================================================================
    public static HubDetailsFragment newInstance(String productId, String variantId, String activityId, String carName,
                                                 String vehicleId, String tid, HubProductBean hubBean) {
        // Arguments are stored under keys that readArguments reads back; the car name key is
        // lowercase "carname". Renaming a key here needs the same change there. The hub bean
        // travels as a Serializable.
        HubDetailsFragment f = new HubDetailsFragment();
        Bundle args = AppLogger.bundleOf("productId", productId, "variantId", variantId);
        args.putString("activityId", activityId);
        args.putString("carname", carName);
        args.putString("vehicleId", vehicleId);
        args.putString("tid", tid);
        args.putSerializable("product", hubBean);
        f.setArguments(args);
        return f;
    }

    /**
     * Quantity as text for the host's buy flow, for example 2 becomes "2".
     */
    public String getBuyCountText() {
        return String.valueOf(buyCount);
    }

    public HubDetail getHubDetail() {
        return hubDetail;
    }

    /**
     * Returns the live gift list itself, not a copy. The field starts as an ArrayList and is only
     * cleared and appended, so the cast holds.
     */
    public ArrayList<Gifts> getGiftList() {
        if (giftList == null)
            return null;
        return (ArrayList<Gifts>) giftList;
    }

    /**
     * 根据特定条件更新轮胎选择的布局
     *
     * @param isAdapter 是否适配当前车型
     * @param isPackage 是否为套装
     */
    private void updateTireSelectionVisibility(boolean isAdapter, boolean isPackage) {
        // Three outcomes. With no vehicle id, the choose-vehicle tip shows and both tire sections
        // hide. With a vehicle that does not fit, the mismatch tip shows. With a fitting vehicle,
        // a package hides tire matching and a single hub loads matching tires.
        if (TextUtils.isEmpty(vehicleId)) {
            // vehId 为空表示未选车
            chooseVehicleTip.setVisibility(View.VISIBLE);
            chooseFitTireLayout.setVisibility(View.GONE);
            fitTireListLayout.setVisibility(View.GONE);
        } else {
            // vehId 不为空，已选车
            chooseVehicleTip.setVisibility(View.GONE);
            if (isAdapter) {
                vehicleMismatchTip.setVisibility(View.GONE);
                if (isPackage) {
                    chooseFitTireLayout.setVisibility(View.GONE);
                    fitTireListLayout.setVisibility(View.GONE);
                } else {
                    // The car's saved single-tire size takes priority over any size read from the
                    // arguments.
                    if (priviRa != null && !TextUtils.isEmpty(priviRa.getPeltaVikForSingle())) {
                        peltaVik = priviRa.getPeltaVikForSingle();
                    }
                    // Passing true marks this as an adaptation load, so handleTires scrolls the
                    // page back to top when tires arrive.
                    loadMatchTires(peltaVik, true);
                }
            } else {
                // 已选车但不适配
                vehicleMismatchTip.setVisibility(View.VISIBLE);
                chooseFitTireLayout.setVisibility(View.GONE);
                fitTireListLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // Read once here for the wheel change listeners, which reapply this size to the wheel
        // paint after each change.
        wheelTextSize = (int) getResources().getDimension(R.dimen.btnTextSizeba);
        // Scrolls back to top only when the page is less than 36dp down; a deeper position is
        // kept. At density 3 the threshold is 108px, so a scrollY of 100 snaps to 0 and 200 stays.
        int scrollY = DensityUtils.dp2px(mActivity, 36.0F);
        if (scrollView != null && scrollView.getScrollY() < scrollY) {
            scrollView.smoothScrollTo(0, 0);
        }
        if (pendingHubInfoShow) {
            pendingHubInfoShow = false;
            setHubInfoVisible(true);
        }
        // This presenter is separate from mPresenter, which createPresenter returns. loadHubData
        // uses both. setLoadTimeObserver must run before initData for the observer to reach this
        // presenter.
        presenter = new HubDetailPresenterImpl(mActivity, this);
        ((HubDetailPresenterImpl) presenter).setLoadTimeObserver(loadTimeObserver);
        // Picks the vehicle in order: the screen manager's current car, then the default car for a
        // logged-in user. An existing value is never replaced.
        if (priviRa == null && ScreenManager.getInstance().getPriviRaDetailModel() != null)
            priviRa = ScreenManager.getInstance().getPriviRaDetailModel();
        if (priviRa == null && UserUtil.getInstance().isLogin())
            priviRa = PriviRaDetailModel.selectDefualtCar();
        layoutInflater = LayoutInflater.from(getActivity());
        // Holders must exist before any load result arrives, because handleProductDetail and
        // applyFlashSale call byStagesHolder.setPrice without a null check.
        initHolders();
        initListener();
        bindProductInfo();

        // With shared-element transitions and a preloaded bean, the three loads wait until the
        // enter transition ends; otherwise they start at once. Both paths issue the same three
        // calls.
        if (TransitionUtil.isSupported() && productBean != null) {
            // 支持共享元素动画，并且商品对象不为空，在动画结束后再加载网络数据
            initSharedElementListener();
        } else {
            loadHubData();
            loadAdWordInfo();
            loadProductStock();/* 加载库存信息 */
        }
        // Registers netWorkStatusChanged by its method name, so that method must keep its name and
        // signature. onDestroy unregisters it.
        EventBus.getDefault().register(this, "netWorkStatusChanged", NetEvent.class);
    }

    /**
     * Routes every page-level click to onClick. Only the pull-to-next-page gesture gets its own
     * listener.
     */
    private void initListener() {
        serviceLayout.setOnClickListener(this);
        seeAllCommentLayout.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        shoppingFlowLayout.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        selectedLayout.setOnClickListener(this);
        giftsEntryLayout.setOnClickListener(this);
        chooseVehicleTip.setOnClickListener(this);
        vehicleMismatchTip.setOnClickListener(this);
        chooseFitTireLayout.setOnClickListener(this);
        recommendTireLayout.setOnClickListener(this);
        moreTireLayout.setOnClickListener(this);
        onSaleBottomLayout.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        goRightImage.setOnClickListener(this);
        promotionHubLayout.setOnClickListener(this);
        promotionTireLayout.setOnClickListener(this);
        pullLayout.setPageChangeListener(new NewPullLayout.PageChangeListener() {

            @Override
            public void onNextPage() {
                // Moves the host's vertical pager to page 1 without animation. It first tells the
                // commodities fragment at index 1 not to scroll to top, and does nothing when the
                // host is finishing or either object is missing.
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    VerticalViewPager mViewPager = hostActivity.getViewPager();
                    HubCommoditiesFragment hubCommoditiesFragment = (HubCommoditiesFragment) hostActivity.getFragment(1);
                    if (mViewPager != null && hubCommoditiesFragment != null) {
                        hubCommoditiesFragment.setScrollTop(false);
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }

            @Override
            public void onPreviousPage() {

            }

        });
    }

    @Override
    protected void bindView(View view) {
        initView(view);
    }

    /**
     * Binds page views by id. The two dialog builders run partway through, because the end of this
     * method already uses timeLimitedText, which lives in the selection dialog.
     */
    private void initView(View view) {
        skeletonView = view.findViewById(R.id.hubinfo_skeleton);
        viewHolderLayout = view.findViewById(R.id.ll_viewholder);
        hubInfoFragmentLayout = view.findViewById(R.id.ll_fragment_hub_info);
        hubInfoContainer = view.findViewById(R.id.hub_info_container);
        tireCountText = view.findViewById(R.id.tv_item_hub_detail_choose_fit_tire_defult_number);
        // Must stay above the timeLimitedText call at the end of this method. Moving it below
        // leaves that field null when it is used.
        initSelectedDialog();
        initPeltaVikDialog();
        pullLayout = view.findViewById(R.id.newpulllayout_fragment_hub_detail_layout);
        scrollView = view.findViewById(R.id.scroll_view_fragment_hub_detail);
        videoButton = view.findViewById(R.id.fl_hub_info_video_btn);
        videoTimeText = view.findViewById(R.id.tv_hub_info_video_btn_time);
        chooseVehicleTip = view.findViewById(R.id.fragment_hub_detail_choose_vehicle_tip);
        vehicleMismatchTip = view.findViewById(R.id.rl_fragment_hub_detail_vehicle_ismatch_tip);
        carTypeText = view.findViewById(R.id.tv_fragment_hub_detail_cart_ype);
        carInfoLayout = view.findViewById(R.id.ll_fragment_hub_detail_car_info);
        banner = view.findViewById(R.id.banner_fragment_hub_detail);
        indicator = view.findViewById(R.id.indicator_fragment_hub_detail);
        recommendTag = view.findViewById(R.id.iv_fragment_hub_detail_recommend);
        originalEquipTag = view.findViewById(R.id.iv_fragment_hub_detail_original_equip);
        titleLayout = view.findViewById(R.id.ll_fragment_hub_detail_title);
        priceRoot = view.findViewById(R.id.ll_fragment_hub_detail_price_root);
        tabsLayout = view.findViewById(R.id.ll_fragment_hub_detail_tabs);
        titleText = view.findViewById(R.id.tv_fragment_hub_detail_title);
        adInfoText = view.findViewById(R.id.tvAdInfo);
        activityInfoText = view.findViewById(R.id.tvActivityInfo);
        priceText = view.findViewById(R.id.tv_fragment_hub_detail_price);
        marketPriceLayout = view.findViewById(R.id.ll_market_price);
        marketPriceText = view.findViewById(R.id.tv_market_price);
        installTimeLayout = view.findViewById(R.id.ll_fragment_hub_detail_install_time);
        installPlaceText = view.findViewById(R.id.tv_fragment_hub_detail_install_place);
        installTimeText = view.findViewById(R.id.tv_fragment_hub_detail_install_time);
        serviceLayout = view.findViewById(R.id.rl_fragment_hub_detail_service);
        serviceTagLayout = view.findViewById(R.id.ll_fragment_hub_detail_service);
        giftsRoot = view.findViewById(R.id.ll_gifts_root);
        giftsListView = view.findViewById(R.id.lv_gifts);
        tireGiftsRoot = view.findViewById(R.id.ll_fragment_hub_detail_tire_gifts_root);
        tireGiftsList = view.findViewById(R.id.flv_fragment_hub_detail_tire_gifts);
        selectedLayout = view.findViewById(R.id.ll_selected);
        shoppingFlowLayout = view.findViewById(R.id.shopping_liucheng);
        headerTitleText = view.findViewById(R.id.tv_title);
        commentTagsLayout = view.findViewById(R.id.ll_fragment_hub_detail_comment_tags);
        seeAllCommentLayout = view.findViewById(R.id.ll_fragment_hub_detail_see_all_comment);
        allCommentsNumText = view.findViewById(R.id.tv_all_comments_num);
        commentLayout = view.findViewById(R.id.ll_fragment_hub_detail_comment);
        scoreText = view.findViewById(R.id.tv_score);
        scoreLayout = view.findViewById(R.id.ll_score);
        goRightImage = view.findViewById(R.id.img_go_right);
        giftsEntryLayout = view.findViewById(R.id.ll_fragment_gifts_entry);
        couponsLayout = view.findViewById(R.id.ll_fragment_tire_info_coupons);
        selectedText = view.findViewById(R.id.tv_selected);
        chooseFitTireLayout = view.findViewById(R.id.ll_hub_detail_choose_fit_tire);
        fitTireListLayout = view.findViewById(R.id.ll_hub_detail_choose_fit_tire_list);
        recommendTireLayout = view.findViewById(R.id.ll_hub_detail_choose_fit_tire_list_recommend);
        recommendTireText = view.findViewById(R.id.tv_hub_detail_choose_fit_tire_list_recommend_tire);
        moreTireLayout = view.findViewById(R.id.ll_hub_detail_choose_fit_tire_list_more_tire);
        noTireLayout = view.findViewById(R.id.hub_detail_choose_fit_tire_list_no_tire);
        tireImage = view.findViewById(R.id.iv_hub_detail_choose_fit_tire_list_image);
        tireTitle = view.findViewById(R.id.tv_hub_detail_choose_fit_tire_list_title);
        tirePrice = view.findViewById(R.id.tv_hub_detail_choose_fit_tire_list_price);
        tireSelectLayout = view.findViewById(R.id.rl_hub_detail_choose_fit_tire_list_select);
        tireSelectIcon = view.findViewById(R.id.iv_hub_detail_choose_fit_tire_list_select);
        fitTireItemLayout = view.findViewById(R.id.ll_item_hub_detail_choose_fit_tire);
        dividerLine = view.findViewById(R.id.view_line);
        // Both divider lines start hidden, and nothing in this class shows them again.
        dividerLine.setVisibility(View.GONE);
        giftDividerLine = view.findViewById(R.id.view_line_gift);
        giftDividerLine.setVisibility(View.GONE);
        promotionHubLayout = view.findViewById(R.id.rl_promotion_hub);
        promotionTireLayout = view.findViewById(R.id.rl_promotion_tire);

        // The view-all row is always visible; its click listener is attached only when
        // onTopicsLoaded runs.
        viewAllLayout = view.findViewById(R.id.view_all);
        viewAllLayout.setVisibility(View.VISIBLE);
        questionLayouts[0] = view.findViewById(R.id.ll_question1);
        questionLayouts[1] = view.findViewById(R.id.ll_question2);
        questionLayouts[2] = view.findViewById(R.id.ll_question3);

        questionTexts[0] = view.findViewById(R.id.tv_question1);
        questionTexts[1] = view.findViewById(R.id.tv_question2);
        questionTexts[2] = view.findViewById(R.id.tv_question3);

        answerNumTexts[0] = view.findViewById(R.id.tv_answer_num1);
        answerNumTexts[1] = view.findViewById(R.id.tv_answer_num2);
        answerNumTexts[2] = view.findViewById(R.id.tv_answer_num3);

        // timeLimitedText lives in the selection dialog and starts hidden. setHubInfoFlashStatus
        // shows it only for a flash sale with a positive max quantity.
        timeLimitedText.setVisibility(View.GONE);
        priceRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        // The car row shows only when a car name came from the arguments. onActivityResult repeats
        // this check after a car is chosen.
        if (TextUtils.isEmpty(carName)) {
            carInfoLayout.setVisibility(View.GONE);
        } else {
            carInfoLayout.setVisibility(View.VISIBLE);
            carTypeText.setText(carName);
        }
    }

    /**
     * Called by the event bus through the name registered in initData; the keep annotation
     * protects that name from renaming. It fires only when the event reports network type 1 and a
     * video is playing, and then asks the current player to show its Wi-Fi dialog with code 103.
     */
    @KeepNotProguard
    public void netWorkStatusChanged(NetEvent event) {
        if (event == null)
            return;
        if (event.getNetworkType() == 1 && JCVideoPlayerManager.isPlaying()) {
            JCVideoPlayerManager.getCurrentPlayer().showWifiDialog(103);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the car pickers started with codes 10002 and 10101. vehicleId and carName are
        // filled only when still empty, so values from the arguments win, and the whole detail is
        // then reloaded for the new car.
        if ((requestCode == 10101 || requestCode == 10002) && resultCode == Activity.RESULT_OK) {
            // 10101和10002 为未选车进入车型选择页的回调
            priviRa = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (priviRa != null && !priviRa.getVehicleID().isEmpty()) {
                if (TextUtils.isEmpty(vehicleId)) {
                    vehicleId = priviRa.getVehicleID();
                }
                if (TextUtils.isEmpty(carName)) {
                    carName = StringUtil.getCarName(priviRa);
                }
                if (TextUtils.isEmpty(carName)) {
                    carInfoLayout.setVisibility(View.GONE);
                } else {
                    carInfoLayout.setVisibility(View.VISIBLE);
                    carTypeText.setText(carName);
                }
                loadHubData();
            }
        } else if (requestCode == 5281 && data != null) {
            // PhotoViewUI 图片浏览页的回调
            int position = data.getIntExtra("position", -1);
            // The photo viewer returns the index it last showed, and the banner's pager is moved
            // to that index.
            if (position != -1 && banner != null) {
                banner.getViewPager().d(position);
            }
        } else if (requestCode == 1008 && resultCode == Activity.RESULT_OK && data != null) {
            Comments comment = (Comments) data.getSerializableExtra("Comment");
            int position = data.getIntExtra("Position", -1);

            // Only a voted comment with a valid position replaces the cached one. The row view is
            // fetched by the same index, which works because showComments adds exactly one child
            // per comment, in list order.
            if (comment != null && comment.isVoted() && position != -1) {
                if (commentList != null && commentList.size() > 0) {
                    commentList.set(position, comment);
                    if (commentAdapter != null && commentTagsLayout != null) {
                        View pView = commentTagsLayout.getChildAt(position);
                        commentAdapter.updateItem(pView, position, true);
                    }
                }
            }
        } else if (LOGIN_REQUEST_CODE == requestCode && resultCode == 1000) {
            if (commentList != null) {
                commentList.clear();
            }

            if (presenter != null) {
                presenter.loadComments(productId);
            }
        } else if (requestCode == 9292 && resultCode == Activity.RESULT_OK && !attachedActivityIsNull()) {
            if (hostActivity != null && !hostActivity.isFinishing()) {
                HubCommentsFragment commentsFragment = (HubCommentsFragment) hostActivity.getFragment(2);
                if (commentsFragment != null) {
                    commentsFragment.setCurrentItem(2);
                }
                hostActivity.setCurrentPosition(2);
            }
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null)
            readArguments(bundle);
    }

    /**
     * Returns true when the host cannot be used: it is null, finishing, or, on API 17 and later,
     * destroyed. Below API 17 a present, non-finishing host counts as usable because isDestroyed
     * does not exist there.
     */
    private boolean attachedActivityIsNull() {
        boolean isNull = true;
        if (hostActivity == null || hostActivity.isFinishing())
            return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (hostActivity != null && !hostActivity.isDestroyed())
                isNull = false;
        } else {
            isNull = false;
        }
        return isNull;
    }

    @Override
    protected HubFragmentDetailPresenter createPresenter() {
        return new HubFragmentDetailPresenter(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.fragment_hub_detail_choose_vehicle_tip:
                // Code 10002 returns through onActivityResult, which stores the chosen car and
                // reloads.
                ModelsManager.getInstance().addCarByCodeFromFragment(this, "/wheelRim/item", 5, 10002);
                break;

            case R.id.rl_fragment_hub_detail_vehicle_ismatch_tip: {
                // Opens the hub-fitting car chooser with the current car; its result arrives with
                // code 10101.
                Intent intent = new Intent(mActivity, ChooseHubTypeActivity.class);
                intent.putExtra("intoType", "fragment_hub_detail_choose_vehicle_tip");
                intent.putExtra("car", priviRa);
                startActivityForResult(intent, 10101);
            }
            break;

            // Both promotion rows open the same dialog, one with the hub gift data from
            // handleGifts and one with the tire gift data.
            case R.id.rl_promotion_hub:
                PromotionDialogFragment.newInstance(null, hubGiftsData, productId, variantId, null)
                        .show(mActivity.getFragmentManager());
                break;

            case R.id.rl_promotion_tire:
                PromotionDialogFragment.newInstance(null, tireGiftsData, productId, variantId,
                        null).show(mActivity.getFragmentManager());
                break;

            // The size dialog opens at once, and loadFitTires fills its list when the network
            // request finishes.
            case R.id.ll_hub_detail_choose_fit_tire:
                if (peltaVikDialog != null) {
                    peltaVikDialog.showDialog();
                }
                loadFitTires();
                break;

            case R.id.ll_hub_detail_choose_fit_tire_list_more_tire: {
                // A new dialog is built on every tap. Its list view replaces moreTireListView, and
                // its listeners close over this instance.
                final HubSelectedDialog moreTireDialog = new HubSelectedDialog(mActivity,
                        R.layout.dialog_hub_detail_more_tire);
                moreTireDialog.showDialog();
                View dialogView = moreTireDialog.getContentView();
                dialogView.findViewById(R.id.rl_dialog_hub_detail_more_tire_peltavik_cancle)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (moreTireDialog.isDialogShowing()) {
                                    moreTireDialog.dismissDialog();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                dialogView.findViewById(R.id.view_dialog_hub_detail_more_tire_blank_cancle)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (moreTireDialog.isDialogShowing()) {
                                    moreTireDialog.dismissDialog();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                dialogView.findViewById(R.id.rl_dialog_hub_detail_more_tire_question).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        new SimpleAlertDialog.Builder(mActivity).create().show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                TextView textView = (TextView) dialogView
                        .findViewById(R.id.tv_dialog_hub_detail_more_tire_peltavik);

                TextView aspectText = (TextView) dialogView
                        .findViewById(R.id.tv_hub_detail_more_tire_percentage);
                // A positive change gets a "+" prefix, so 2.5 shows "+2.5%". Zero and negative
                // values print as they are, for example "0.0%" or "-1.5%".
                if (sizeChangePercent > 0.0)
                    aspectText.setText(AppLogger.builderOf("+").append(sizeChangePercent).append("%").toString());
                else
                    aspectText.setText(sizeChangePercent + "%");

                TextView speedText = (TextView) dialogView
                        .findViewById(R.id.tv_hub_detail_more_tire_speed);
                // Positive differences get one prefix, negative ones the other prefix plus the
                // absolute value, and zero gets none. For example -3.0 shows the negative prefix
                // followed by "3.0km/h".
                if (speedDiff > 0.0)
                    speedText.setText(AppLogger.builderOf("快").append(speedDiff).append("km/h").toString());
                else if (speedDiff == 0.0)
                    speedText.setText(AppLogger.builderOf("").append(speedDiff).append("km/h").toString());
                else
                    speedText.setText(AppLogger.builderOf("慢").append(Math.abs(speedDiff)).append("km/h").toString());
                moreTireListView = (XGGListView) dialogView.findViewById(R.id.lv_dialog_hub_detail_more_tire);
                // The footer starts in its loading state. handleTires or the scroll listener later
                // switches it to no-more.
                moreTireListView.setIsAddFoot(true);
                moreTireListView.initView();
                moreTireListView.addFooter();
                moreTireListView.setFooterText(R.string.loading);
                if (!TextUtils.isEmpty(peltaVik))
                    textView.setText(peltaVik);
                bindTireListClick(moreTireListView, moreTireDialog);
                if (moreTireAdapter != null)
                    moreTireAdapter.setAdapterReachBottomListener(new TirePatternEvaluateAdapter.AdapterReachBottomListener() {
                        @Override
                        public void onReachBottom() {
                            if (!isTireListEnd) {
                                loadNextTirePage(peltaVik, false);
                            }
                        }
                    });
                moreTireListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Once the last row is visible and no page is in flight, and at least one
                        // extra page was requested and some tires exist, the footer switches to
                        // no-more. Clearing canLoadMore keeps this from repeating until
                        // loadNextTirePage sets it again.
                        if (view.getLastVisiblePosition() == totalItemCount - 1 && !isLoadingMore && tirePage != 0 && canLoadMore
                                && tireList != null && tireList.size() > 0) {
                            isFooterNoMore = true;
                            moreTireListView.changeFooterNoMore();
                            canLoadMore = false;
                        }
                    }
                });
                // Restores the no-more footer when the dialog is reopened after the list already
                // ended.
                if (isFooterNoMore && moreTireListView != null)
                    moreTireListView.changeFooterNoMore();
            }
            break;

            case R.id.ll_hub_detail_choose_fit_tire_list_recommend: {
                final HubSelectedDialog recommendDialog = new HubSelectedDialog(mActivity,
                        R.layout.dialog_hub_detail_recommend_tire_list);
                recommendDialog.showDialog();
                View dialogView = recommendDialog.getContentView();

                dialogView.findViewById(R.id.rl_dialog_hub_detail_recommend_tire_list_cancle)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (recommendDialog.isDialogShowing()) {
                                    recommendDialog.dismissDialog();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                dialogView.findViewById(R.id.view_dialog_hub_detail_recommend_tire_list_blank_cancle)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (recommendDialog.isDialogShowing()) {
                                    recommendDialog.dismissDialog();
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                ListView recommendTireListView = (ListView) dialogView.findViewById(R.id.lv_dialog_hub_detail_recommend_tire_list);
                // The adapter wraps the field list directly, so it shows whatever matchTires holds
                // when the dialog opens.
                if (matchTires != null) {
                    BaseAdapter matchTireAdapter = new RecommendTireListAdapter(mActivity, matchTires);
                    recommendTireListView.setAdapter(matchTireAdapter);
                    matchTireAdapter.notifyDataSetChanged();
                }
            }
            break;
            case R.id.ll_selected: {
                // Before opening the dialog, the chips are brought in line with the shown spec
                // text. selectedSpec is split on ", " and its first two parts are taken as color
                // and size. The lookups and chips are refreshed only when either part differs from
                // the current selection.
                if (selectionMode == CONST_SELECTION_MODE_FLAVOR_AND_SPEC && !TextUtils.isEmpty(selectedSpec)) {
                    String[] numbers = selectedSpec.split(", ");
                    if (numbers.length >= 2) {
                        String spec1 = numbers[0], spec2 = numbers[1];
                        if (!TextUtils.isEmpty(spec1) && !TextUtils.isEmpty(spec2)) {
                            // 已选颜色、尺寸与展示的规格不一致时，同步并刷新
                            if (!TextUtils.equals(spec1, selectedColor) || !TextUtils.equals(spec2, selectedSize)) {
                                selectedColor = spec1;
                                selectedSize = spec2;
                                sizesForColor = getSizesByColor(selectedColor);
                                colorsForSize = getColorsBySize(selectedSize);
                                if (colorTagAdapter != null) {
                                    colorTagAdapter.notifyDataChanged();
                                }
                                if (sizeTagAdapter != null) {
                                    sizeTagAdapter.notifyDataChanged();
                                }
                            }
                        }
                    }
                }
                if (selectedDialog != null) {
                    selectedDialog.showDialog();
                }
            }
            break;
            case R.id.shopping_liucheng: {
                Intent intent = new Intent(mActivity, AutomotiveProductsWebViewUI.class);
                // Opens the shopping-process page in the in-app web view, built from the
                // configured host and path.
                intent.putExtra("Url", ApiUrls.wxHost + ApiUrls.shoppingProcessPath);
                startActivity(intent);
            }
            break;

            // The score row and the see-all-comments row both switch the host to its comments page
            // (index 2).
            case R.id.ll_score:
            case R.id.ll_fragment_hub_detail_see_all_comment:
                if (hostActivity != null && !hostActivity.isFinishing())
                    hostActivity.setCurrentPosition(2);
                break;

            case R.id.ll_fragment_gifts_entry:
                // Logged-in users get the coupon dialog. The entry stays unclickable until that
                // dialog's dismiss listener turns it back on, which blocks double taps. Logged-out
                // users go to login instead.
                if (UserUtil.getInstance().isLogin()) {
                    giftsEntryLayout.setClickable(false);
                    showCouponDialog();
                } else {
                    startActivity(new Intent(hostActivity, LoginActivity.class));
                    hostActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;

            case R.id.ll_fragment_hub_detail_title:
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    // Scrolls the host's vertical pager to its second page, the same page the pull
                    // gesture reaches.
                    VerticalViewPager mViewPager = hostActivity.mViewPager;
                    if (mViewPager != null)
                        mViewPager.scrollToItem(1);
                }
                break;
            // The bottom bar used when the hub is not on sale opens the shopping cart.
            case R.id.hub_detail_selected_bottom_is_onsale:
                if (hostActivity != null)
                    ShoppingCartUtils.openShoppingCart(hostActivity);
                break;
            case R.id.fl_hub_info_video_btn:
                // With no network a notice is shown. On Wi-Fi the video plays at once. On any
                // other network a confirm dialog opens; its right button plays the video, even
                // though its callback method is named onCancel.
                if (NetworkUtil.isNetworkConnected(hostActivity)) {
                    if (NetworkUtil.isWifiConnected(hostActivity)) {
                        VideoUtil.playVideo(hostActivity, videoUrl);
                    } else {
                        new CommonAlertDialog.Builder(hostActivity).setType(1).setContent("当前为非WiFi网络，继续播放会\n耗费流量，是否继续观看？").setLeftText("否").setRightText("是").setRightConfirmListener(new CommonAlertDialog.OnRightConfirmListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                VideoUtil.playVideo(hostActivity, videoUrl);
                                dialog.dismiss();
                            }
                        }).setLeftCancelListener(new CommonAlertDialog.OnLeftCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }

                } else {
                    NetworkUtil.showNoNetwork(hostActivity);
                }
                break;
            default:
                break;
        }
        // Records the click for the analytics helper after every branch of the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBus.getDefault().removeStickyEvent(NetEvent.class);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a HubDetailsActivity; any other activity makes this cast throw a
        // ClassCastException.
        super.onAttach(activity);
        hostActivity = (HubDetailsActivity) activity;
    }

    @Override
    public void onDetach() {
        // Clears the host so that late callbacks, which all check hostActivity or
        // attachedActivityIsNull, stop touching it.
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public void onAdaptationLoaded(Response response) {
        if (response != null)
            handleStockResponse(response);
    }

    @Override
    public void onHubDetailLoaded(Response response) {
        if (response != null)
            handleProductDetail(response);
    }

    @Override
    public void onInstallTimeLoaded(Response response) {
        if (response != null)
            handleDateTime(response);

        trackProductView();
    }

    @Override
    public void showDialog(boolean show) {
    }

    @Override
    public void onGiftsLoaded(Response response) {
        // A null result hides the whole gift section.
        if (response != null) {
            handleGifts(response);
        } else {
            giftsRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTireGifts(List<Gifts> list, boolean addGift, String warmtip) {
    }

    /**
     * Both branches show the size chooser and hide the tire list; only a non-empty size is sent to
     * the presenter. handleTires later swaps the two sections when tires arrive.
     */
    private void loadMatchTires(String peltaVik, boolean isAdapt) {
        scrollToTopOnLoad = isAdapt;
        if (TextUtils.isEmpty(peltaVik)) {
            chooseFitTireLayout.setVisibility(View.VISIBLE);
            fitTireListLayout.setVisibility(View.GONE);
        } else {
            chooseFitTireLayout.setVisibility(View.VISIBLE);
            fitTireListLayout.setVisibility(View.GONE);
            presenter.loadMatchTires(rimNumber, tireWidth, peltaVik, isAdapt);
        }
    }

    @Override
    public void onPromotionLoaded(Response response) {
    }

    @Override
    public void onMatchTireResult(Response response, boolean isAdapter) {
        if (response == null) {
            showNoRecommendTireDialog();
        }
    }

    @Override
    public void onColorSizeLoaded(Response response) {
        if (response != null) {
            handleColorSizeResponse(response);
        } else {
            initSelectorAdapters();
        }
    }

    @Override
    public void onProductRulesLoaded(Response response) {
        if (response != null)
            handleRule(response);
    }

    @Override
    public void onTiresLoaded(Response response) {
        isLoadingMore = false;
        if (response != null) {
            handleTires(response);
        } else {
            fitTireItemLayout.setVisibility(View.GONE);
            noTireLayout.setVisibility(View.VISIBLE);
            moreTireLayout.setVisibility(View.GONE);
            NotifyMsgHelper.showMessage(mActivity, "网络不给力,请稍后重试!", false);
        }
    }

    @Override
    public void onCommentsLoaded(Response response) {
        if (response != null)
            handleComments(response);
    }

    @Override
    public void onCommentStatisticLoaded(Response response) {
        if (response != null)
            showCommentStatistic(response);
    }

    @Override
    public void onTopicsLoaded(Response response) {
        if (response != null) {
            handleTopics(response);
        }

        viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent3 = new Intent(hostActivity, BBSListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pid", productId + "|" + variantId);
                bundle.putString("pName", getDisplayName());
                bundle.putString("pUrl", getFirstImageUrl());
                intent3.putExtras(bundle);
                startActivity(intent3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onPickTireSizes(List<PickPeltaVik> data, String message) {
    }

    @Override
    public void onMatchTireBeans(List<MatchTireBean> data, String message) {
    }

    /**
     * Central entry for switching to another variant from a chip. It updates the ids, the host and
     * the stages holder, then reloads the detail and extras and rechecks the favorite state.
     * isFirstLoad is already false by then, so the chips and selection mode stay as they are.
     */
    public void updateProductVariant(String productId, String variantId) {
        this.productId = productId;
        this.variantId = variantId;
        if (hostActivity != null && !hostActivity.isFinishing()) {
            hostActivity.reSetPidVid(this.productId, this.variantId);
        }
        if (byStagesHolder != null) {
            byStagesHolder.setProduct(productId, variantId, "1");
            byStagesHolder.refresh();
        }
        loadHubData();
        loadProductExtras();
        if (hostActivity != null && !hostActivity.isFinishing()) {
            hostActivity.checkHubIsCollection();
        }
    }

    @Override
    public void onBaseResult(BaseBean bean, String pid) {

    }

    @Override
    public void onCouponList(CouponListResponseBean couponListResponse, String pricePid) {

    }

    @Override
    public void onColorSize(ColorSizeBean bean, String message) {

    }

    @Override
    public void onHubDetailData(HubDetailData data, String message) {

    }

    @Override
    public void onHubDetailTag(HubDetailTag tag, String message) {

    }

    @Override
    public void onTiresBean(TiresBean data, String message) {

    }

    @Override
    public void onHuabeiStage(HuabeiStageData dataBean, String message, boolean b) {

    }

    @Override
    public void onInstallEstimatedTime(InstallEstimatedTimeData dataBean, String message) {

    }

    @Override
    public void onProductAdWord(ProductAdWordData dataBean, String message) {

    }

    @Override
    public void onCommentStatistic(ProductCommentStatisticBean domain, String message) {

    }

    @Override
    public void onDefaultShop(ProductDefaultShopData dataBean, String message) {

    }

    @Override
    public void onTireTopicDetail(TireTopicDetailData domain, String message) {

    }

    @Override
    public void onTireBeans(List<TireBean> data, String message) {

    }

    @Override
    public void onCommentList(List<Comments> data, String message) {

    }

    /**
     * Paints the hub detail and starts the follow-up loads. The order matters: hubDetail and
     * buyCount are set before the selection text is built, the video is read before the banner is
     * built, and the flash-sale state is settled before gifts are requested with the matching
     * activity id.
     */
    public void handleProductDetail(Response response) {
        if (productRules != null) {
            productRules.clear();
        }
        // The gift entry shows only when the rule label array exists and is not empty;
        // showLabelTags then renders up to three labels.
        if (response.hasKey("GerRuleLable")) {
            JSONArray array = response.getJSONArray("GerRuleLable");
            if (array != null && array.length() != 0) {
                giftsEntryLayout.setVisibility(View.VISIBLE);
                showLabelTags(array);
            } else {
                giftsEntryLayout.setVisibility(View.GONE);
            }
        } else {
            giftsEntryLayout.setVisibility(View.GONE);
        }
        hubDetail = response.getObject("HubDetail", new HubDetail());
        if (hubDetail == null) {
            // With no detail object the rest of the page keeps its previous content; only the
            // rules and the gift entry were refreshed above.
            return;
        }
        // An off-sale hub tells the host true and swaps the dialog's buy bar for the off-sale bar;
        // an on-sale hub does the reverse.
        if (!hubDetail.isOnsale()) {
            if (hostActivity != null && !hostActivity.isFinishing()) {
                hostActivity.showBottomBuyOrOnsale(true);
            }
            if (selectedBottomLayout != null && onSaleBottomLayout != null) {
                onSaleBottomLayout.setVisibility(View.VISIBLE);
                selectedBottomLayout.setVisibility(View.GONE);
            }
        } else {
            if (hostActivity != null && !hostActivity.isFinishing()) {
                hostActivity.showBottomBuyOrOnsale(false);
            }
            if (selectedBottomLayout != null && onSaleBottomLayout != null) {
                onSaleBottomLayout.setVisibility(View.GONE);
                selectedBottomLayout.setVisibility(View.VISIBLE);
            }
        }
        isPackage = hubDetail.isPackage();
        tireWidth = hubDetail.getWidth();
        String rim = hubDetail.getRim();
        // The quantity is reset from the detail's display count on every load, so stepper changes
        // are lost when a new variant loads.
        buyCount = hubDetail.getDisplayCount();
        buyAmountText.setText(String.valueOf(buyCount));
        // Seeds the chip lists and picks the mode only on the first load, so switching variants
        // does not add duplicate seed values.
        if (isFirstLoad) {
            initSelectionMode();
        }
        updateSelectionText();
        // Keeps the text before the inch marker, so "18寸" gives "18". A rim without the marker is
        // used whole.
        if (!TextUtils.isEmpty(rim)) {
            int indexOf = rim.indexOf("寸");
            if (-1 != indexOf) {
                rimNumber = rim.substring(0, indexOf);
            } else {
                rimNumber = rim;
            }
        }
        // The comment rate replaces the score only when no favourable rate above 50 is known. It
        // is formatted to two decimals, so 4.8 shows "4.80", and a rate of 0 or less hides the
        // score row.
        if (TextUtils.isEmpty(favourableRate) || StringUtil.parseDouble(favourableRate) < 50.0) {
            double commentRate = hubDetail.getCommentRate();
            if (commentRate > 0.0) {
                DecimalFormat format = new DecimalFormat("0.00");
                scoreText.setText(format.format(commentRate));
            } else {
                scoreLayout.setVisibility(View.GONE);
            }
        }
        // Both branches hide the service row; the tags are still built into serviceTagLayout when
        // the key is present.
        if (response.hasKey("ProductTags")) {
            serviceLayout.setVisibility(View.GONE);
            showServiceTags(response.getList("ProductTags", new ProductAndServiceTag()));
        } else {
            serviceLayout.setVisibility(View.GONE);
        }
        String displayName = hubDetail.getDisplayName();
        if (!TextUtils.isEmpty(displayName)) {
            titleText.setText(displayName);
        }
        String price = hubDetail.getPrice();
        priceText.setText(StringUtil.getPriceSpannable(price, 24, 15, "#df3348"));
        selectedPriceText.setText(String.valueOf(price));
        // The stages holder is priced from the regular price here; applyFlashSale overrides it
        // when a sale follows.
        byStagesHolder.setPrice(price, buyCount);
        String serviceTab = hubDetail.getServiceTab();
        // Tabs are cleared first so reloads do not stack chips. The text is split on ";", so "A;
        // B" gives two chips, "A" and "B", after trimming.
        tabsLayout.removeAllViews();
        if (!TextUtils.isEmpty(serviceTab)) {
            for (String tab : serviceTab.split(";")) {
                TextView tabView = new TextView(mActivity);
                tabView.setText(tab.trim());
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
                tabView.setBackgroundResource(R.drawable.hub_info_tab);
                tabView.setTextColor(getResources().getColor(R.color.white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 15, 5, 0);
                tabView.setLayoutParams(params);
                tabsLayout.addView(tabView);
            }
        }
        // Both tags are hidden first and then shown only for their flag, so a variant without the
        // flag loses the tag from a previous variant.
        originalEquipTag.setVisibility(View.GONE);
        recommendTag.setVisibility(View.GONE);
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(0, 2, 5, 2);
        if (hubDetail.isIsOE()) {
            originalEquipTag.setVisibility(View.VISIBLE);
            originalEquipTag.setText(hostActivity.getResources().getText(R.string.tag_original_equip));
            originalEquipTag.setBackgroundResource(R.drawable.item_tire_original_bg);
            originalEquipTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
            originalEquipTag.setTextColor(Color.WHITE);
            originalEquipTag.setPadding(4, 3, 4, 3);
            originalEquipTag.setLayoutParams(tagParams);
        }
        if (hubDetail.getProductRefer() > 0) {
            recommendTag.setVisibility(View.VISIBLE);
            recommendTag.setText(hostActivity.getResources().getText(R.string.tag_recommend));
            recommendTag.setBackgroundResource(R.drawable.item_tire_recommend_bg);
            recommendTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
            recommendTag.setTextColor(Color.WHITE);
            recommendTag.setPadding(4, 3, 4, 3);
            recommendTag.setLayoutParams(tagParams);
        }
        if (response.hasKey("Video")) {
            // Read before initBanner, which puts the video URL at position 0 of the banner.
            videoInfo = (GoodsDetailsVideoInfo) response.getObject("Video", new GoodsDetailsVideoInfo());
        }
        initBanner(hubDetail);
        boolean hasFlashSale = response.hasKey("FlashSale");
        String noActivityId = "";
        // A flash sale applies its price and title and may hide the gift entry. The market price
        // shows only when the sale has an activity id, the market price is above 0 and the sale
        // price is lower; for example a sale at 299 under a market price of 399 shows it.
        if (hasFlashSale) {
            FlashSale sale = response.getModel("FlashSale", new FlashSale());
            applyFlashSale(sale);
            if (sale != null && !sale.isNoAvailableCoupons()) {
                giftsEntryLayout.setVisibility(View.GONE);
            }
            if (sale != null && !MyCenterUtil.isEmpty(sale.getActivityID())
                    && StringUtil.parseDouble(hubDetail.getMarketingPrice()) > 0.0) {
                if (Double.parseDouble(sale.getPrice()) < Double.parseDouble(hubDetail.getMarketingPrice())) {
                    marketPriceText.setText(StringUtil.formatMarketPrice(hubDetail.getMarketingPrice()));
                    marketPriceLayout.setVisibility(View.VISIBLE);
                }
            } else {
                marketPriceLayout.setVisibility(View.GONE);
            }
        } else {
            // Without a sale, the status is recorded as "" and any earlier purchase limit is
            // cleared.
            flashSaleStatusMap.put(productId + variantId, "");
            purchaseLimit = -1;
            timeLimitedText.setVisibility(View.GONE);
            marketPriceLayout.setVisibility(View.GONE);
        }
        // Status "1" passes the real activity id to the host and to the gift request; any other
        // status passes "".
        String flashSaleStatus = flashSaleStatusMap.get(productId + variantId);
        if (hostActivity != null && !hostActivity.isFinishing()) {
            if (TextUtils.equals(flashSaleStatus, "1")) {
                hostActivity.reSetActivtyId(activityId);
            } else {
                hostActivity.reSetActivtyId("");
            }
        }
        loadGifts(TextUtils.equals(flashSaleStatus, "1") ? activityId : noActivityId);
        if (isFirstLoad) {
            // The color-size groups are fetched only on the first load. handleColorSizeResponse
            // clears isFirstLoad, so variant switches reuse the same groups.
            presenter.loadColorSize(productId, variantId, vehicleId, tid);
        }
        // Product rules need a user id, so logged-out users never get the gift-entry dialog.
        String userId = UserUtil.getInstance().getUserId(getContext());
        if (!TextUtils.isEmpty(userId)) {
            presenter.loadProductRules(productId, variantId, userId);
        }
        loadInstallTime();
        notifyHostProductInfo(productId + "|" + variantId, getDisplayName(), getFirstImageUrl(), price);
        loadProductExtras();
    }

    private void handleStockResponse(Response response) {
        // With no vehicle, only the choose-vehicle tip shows. updateTireSelectionVisibility below
        // repeats this check when the fit flag is present.
        if (TextUtils.isEmpty(vehicleId)) {
            chooseVehicleTip.setVisibility(View.VISIBLE);
            chooseFitTireLayout.setVisibility(View.GONE);
            fitTireListLayout.setVisibility(View.GONE);
        }
        if (response.hasKey("IsAdapter")) {
            updateTireSelectionVisibility(response.getBoolean("IsAdapter"), isPackage);
        }
        // A stock-out flag can only set the host's stock-out state to true; a false value leaves
        // it unchanged.
        if (response.hasKey("StockOut")) {
            boolean stockOut = response.getBoolean("StockOut");
            if (hostActivity != null && !hostActivity.isFinishing() && stockOut) {
                hostActivity.setTireStockOut(true);
            }
        }
    }

    /**
     * Appends to giftList, which loadGifts clears before each request. The adapter is created once
     * around that same list and only notified afterwards. hubGiftsData is rebuilt from each
     * response for the promotion dialog.
     */
    private void handleGifts(Response response) {
        List<Gifts> gifts = response.getList("Gifts", new Gifts());
        if (gifts != null && !gifts.isEmpty()) {
            hubGiftsData = new TireGiftsData();
            giftsRoot.setVisibility(View.VISIBLE);
            giftList.addAll(gifts);
            hubGiftsData.setGiftList(gifts);
            if (giftsAdapter != null) {
                giftsAdapter.notifyDataSetChanged();
            } else if (giftList != null) {
                giftsAdapter = new ProductGiftsAdapter(mActivity, giftList);
                giftsAdapter.setShowDialog(false);
                giftsAdapter.setOnGiftsItemClickListener(new ProductGiftsAdapter.OnGiftsItemClickListener() {
                    @Override
                    public void onItemClick(Gifts gift) {
                        PromotionDialogFragment.newInstance(null, hubGiftsData, productId, variantId, null)
                                .show(mActivity.getFragmentManager());
                    }
                });
                giftsListView.setAdapter(giftsAdapter);
                giftsAdapter.notifyDataSetChanged();
            }
        } else {
            giftsRoot.setVisibility(View.GONE);
            promotionHubLayout.setVisibility(View.GONE);
        }
    }

    private void handleDateTime(Response response) {
        // The install row shows only with a real time and a non-empty saved address. A response
        // without the key leaves the row as it was.
        if (response.hasKey("DateTime")) {
            expressTime = response.getString("DateTime");
            if (!TextUtils.isEmpty(expressTime) && !TextUtils.equals("null", expressTime)) {
                installTimeLayout.setVisibility(View.VISIBLE);
                installTimeText.setText(expressTime);
                String address = TuhuLocationSenario.getAddress(getContext(), "");
                if (!TextUtils.isEmpty(address)) {
                    installPlaceText.setText(address);
                } else {
                    installTimeLayout.setVisibility(View.GONE);
                }
            } else {
                installTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    private void handleRule(Response response) {
        // Any non-null rule list, even an empty one, opens the gift-entry dialog right away.
        if (response.hasKey("ProductGetRule")) {
            productRules = response.getList("ProductGetRule", new ProductRuleBean());
            if (productRules != null) {
                showGiftsEntryDialog();
            }
        }
    }

    /**
     * The entry stays unclickable while the dialog is up and becomes clickable again on dismiss.
     */
    private void showGiftsEntryDialog() {
        GiftsEntryDialog giftsEntryDialog = new GiftsEntryDialog.Builder(hostActivity).setRules(productRules).create();
        giftsEntryDialog.show();
        giftsEntryLayout.setClickable(false);
        giftsEntryDialog.setCanceledOnTouchOutside(true);
        giftsEntryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                giftsEntryLayout.setClickable(true);
            }
        });
    }

    /**
     * Each page's tires are appended to tireList, so pages accumulate in the more-tire dialog. The
     * first page shows its first tire in the summary row. An empty page ends paging and shows
     * either the no-tire state or the no-more footer.
     */
    private void handleTires(Response response) {
        chooseFitTireLayout.setVisibility(View.GONE);
        fitTireListLayout.setVisibility(View.VISIBLE);
        ArrayList tireList_ = (ArrayList) response.getList("Tires", new Tire());
        if (tireList_ != null && tireList_.size() > 0) {
            tireList.addAll(tireList_);
            if (moreTireAdapter != null) {
                moreTireAdapter.notifyDataSetChanged();
            }
            isTireListEnd = false;
            isFooterNoMore = false;
            // Only the first page resets the stages display and the cached rates for the newly
            // shown tire; later pages leave the summary row alone.
            if (tirePage == 1 && tireList.size() > 0) {
                Tire tire = tireList.get(0);
                if (tire != null) {
                    showTireInfo(tire);
                    //清除上一次查询的分期数值
                    byStagesHolder.setShowStages(false);
                    stagesRates = null;
                    String productId_ = tire.getProductID();
                    String variantId_ = tire.getVariantID();
                    if (!TextUtils.isEmpty(productId_) && !TextUtils.isEmpty(variantId_)) {
                        prepareVariant(productId_, variantId_);
                    }
                }
            }
        } else {
            isTireListEnd = true;
            // No tires ever loaded shows the no-tire state. If earlier pages exist, the summary
            // and more links stay and only the footer changes.
            if (tireList != null && tireList.isEmpty()) {
                fitTireItemLayout.setVisibility(View.GONE);
                noTireLayout.setVisibility(View.VISIBLE);
                moreTireLayout.setVisibility(View.GONE);
            } else {
                if (moreTireListView != null) {
                    isFooterNoMore = true;
                    moreTireListView.changeFooterNoMore();
                }
                fitTireItemLayout.setVisibility(View.VISIBLE);
                noTireLayout.setVisibility(View.GONE);
                moreTireLayout.setVisibility(View.VISIBLE);
            }
        }
        if (scrollToTopOnLoad) {
            if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
            }
        }
    }

    private void prepareVariant(String productId_, String variantId_) {
        new TireInfoFragmentModelImpl(mActivity);
        if (!TextUtils.isEmpty(variantId_)) {
            String pidAndVid = productId_ + "|" + variantId_;
        } else {
            AppLogger.join(productId_, "|");
        }
    }

    /**
     * The counter is incremented before the request, so the first call asks for page 1.
     * canLoadMore lets the scroll listener mark the end once this page has arrived.
     */
    private void loadNextTirePage(String peltaVik_, boolean isAdapter) {
        scrollToTopOnLoad = isAdapter;
        tirePage++;
        isLoadingMore = true;
        canLoadMore = true;
        presenter.loadMoreTires(tirePage, peltaVik_);
    }

    private void handleComments(Response response) {
        // The list reference is replaced rather than cleared, and showComments builds its adapter
        // over this new list.
        if (response != null) {
            commentList = response.getList("Comments", new Comments());
            if (commentList != null && !commentList.isEmpty())
                showComments();
        }
    }

    /**
     * Comments are inflated as plain children of a LinearLayout, one per comment and without
     * recycling, so child index i always matches list index i. onActivityResult depends on that
     * match.
     */
    private void showComments() {
        commentAdapter = new CommentAllAndReportAdapter(mActivity, commentList, 1);
        commentAdapter.setShowItemBottomSpace(false);
        commentAdapter.setAdapterClickListener(new TuhuCommentClickListener() {
            @Override
            public void onPictureClick(int position, boolean isLike, int value) {
                if (pictureCommentManager == null) {
                    pictureCommentManager = new PictureCommentManager();
                }
                // The manager flattens the pictures and comments for the zoom viewer. The lists go
                // through LargeIntentDataManager under the keys "picture" and "comments", and only
                // the start position goes in the intent.
                pictureCommentManager.prepare(commentList, position, isLike, value);

                Intent intent = new Intent(mActivity, ZoomPhotoActivity.class);
                LargeIntentDataManager.getInstance().put("picture", pictureCommentManager.getPictureList());
                LargeIntentDataManager.getInstance().put("comments", pictureCommentManager.getCommentList());

                intent.putExtra("position", pictureCommentManager.getPosition());
                intent.putExtra("changeToPictureList", true);
                intent.putExtra("intotype", "hub");
                intent.putExtra("from", "detail");
                if (hostActivity != null)
                    intent.putExtra("params", hostActivity.getCommentDetailParamsEntity());
                startActivityForResult(intent, 9292);
            }

            @Override
            public void onTopicClick(int topicId) {
                Intent intent3 = new Intent(hostActivity, TopicDetailsAct.class);
                intent3.putExtra("topicId", "" + topicId);
                startActivity(intent3);
            }

            @Override
            public void onVoteClick(final View view, final int position, int commentId, int userId) {
                // A logged-in user sees the row updated at once. The vote request runs only for a
                // comment not yet voted, and the success callback checks again so the count rises
                // by exactly one.
                if (!MyCenterUtil.isUserNotLogin(mActivity)) {
                    if (commentAdapter != null) {
                        commentAdapter.updateItem(view, position, false);
                        if (commentList != null && commentList.size() > 0) {
                            final Comments comment = commentList.get(position);
                            if (comment != null && !comment.isVoted()) {
                                new MyTireInfoDao(mActivity).voteComment(commentId, userId, new Iresponse() {

                                    @Override
                                    public void getRes(Response responseObj) {
                                        if (responseObj != null && responseObj.isSuccess() && !comment.isVoted()) {
                                            comment.setVoted(true);
                                            comment.setVoteCount(comment.getVoteCount() + 1);
                                            commentAdapter.updateItem(view, position, true);
                                        }
                                    }

                                    @Override
                                    public void error() {

                                    }
                                });
                            }
                        }
                    }
                } else {
                    // A logged-out user is sent to login with LOGIN_REQUEST_CODE; onActivityResult
                    // reloads comments after a successful login.
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST_CODE);
                    mActivity.overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            }

            @Override
            public void onCommentClick(View view, int position, Comments comments) {
                Intent intent5 = new Intent(mActivity, CommentDetailActivity.class);
                intent5.putExtra("Comment", comments);
                intent5.putExtra("intotype", "hub");
                intent5.putExtra("Position", position);
                intent5.putExtra("id", "" + comments.getCommentId());
                if (hostActivity != null)
                    intent5.putExtra("params", hostActivity.getCommentDetailParamsEntity());
                // Comment detail returns the comment and its position with code 1008, and
                // onActivityResult swaps that row in place.
                startActivityForResult(intent5, 1008);
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onReplyClick(int position) {

            }

            @Override
            public void onOpinionClick(int position, ArrayList<String> opinionList) {

            }

            @Override
            public void onMoreClick(View view) {

            }

            @Override
            public void onStoreCommentClick(View view, StoreComment storeComment) {

            }
        });
        commentTagsLayout.removeAllViews();
        int size = commentList.size();
        for (int i = 0; i < size; i++) {
            View view = commentAdapter.getView(i, null, commentTagsLayout);
            commentTagsLayout.addView(view);
        }
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private void showCommentStatistic(Response response) {
        // A rate of 0 or less shows the overall title. A rate above 50 shows the favourable title
        // and writes the rate plus "%" into scoreText, so "98" shows "98%". Rates in between leave
        // both as they were.
        if (response.hasKey("ProductCommentStatistic")) {
            ProductCommentStatistic productCommentStatistic = response.getObject("ProductCommentStatistic",
                    new ProductCommentStatistic());
            if (productCommentStatistic != null) {
                String commentTimeStr = productCommentStatistic.getCommentTimes();
                favourableRate = productCommentStatistic.getFavourableRate();
                if (StringUtil.parseDouble(favourableRate) <= 0.00) {
                    headerTitleText.setText(hostActivity.getString(R.string.overall_comment));
                } else if (StringUtil.parseDouble(favourableRate) > 50.00) {
                    headerTitleText.setText(hostActivity.getString(R.string.favourable_Rate));
                    AppLogger.appendAndSet(new StringBuilder(), favourableRate, "%", scoreText);
                }
                if (!TextUtils.isEmpty(commentTimeStr)) {
                    // A count of "0" hides the comment section; any other count is shown in the
                    // see-all label.
                    if (TextUtils.equals(commentTimeStr, "0")) {
                        commentLayout.setVisibility(View.GONE);
                    } else {
                        AppLogger.concatAndSet("查看全部评论 (", commentTimeStr, ")", allCommentsNumText);
                        commentLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rims depend on both the width and the aspect ratio: the width index picks an entry, the
     * aspect index picks one of its ratios, and that ratio's rims fill the wheel, which then
     * resets to its first item.
     */
    private void updateRimWheel() {
        int currentSelectedWidthIndex = widthWheel.getCurrentItem();
        int currentSelectedAspectIndex = aspectWheel.getCurrentItem();
        rimStrings = pickTireSizes.get(currentSelectedWidthIndex)
                .getAspectRatioList().get(currentSelectedAspectIndex)
                .getRimStringList();
        List<String> list = rimStrings;
        String[] newArgs = list.toArray(new String[list.size()]);
        rimWheel.setViewAdapter(new ArrayItemTypeAdapter(newArgs));
        rimWheel.setCurrentItem(0);
    }

    /**
     * Changing the width rebuilds the aspect wheel and resets it to 0. The rim wheel is then
     * filled from the first ratio, or left empty when the width has no ratios.
     */
    private void updateAspectRatioWheel() {
        int currentSelectedWidthIndex = widthWheel.getCurrentItem();
        aspectRatioStrings = pickTireSizes.get(currentSelectedWidthIndex)
                .getAspectRatioStringList();
        List<String> list = aspectRatioStrings;
        String[] newArgs = list.toArray(new String[list.size()]);
        aspectWheel.setViewAdapter(new ArrayItemTypeAdapter(newArgs));
        aspectWheel.setCurrentItem(0);
        List<PickAspectRatioBean> pickAspectRatioBeans = pickTireSizes.get(currentSelectedWidthIndex).getAspectRatioList();
        if (pickAspectRatioBeans != null && !pickAspectRatioBeans.isEmpty()) {
            rimStrings = pickAspectRatioBeans.get(0).getRimStringList();
        } else {
            rimStrings = new ArrayList<>();
        }
        list = rimStrings;
        newArgs = list.toArray(new String[list.size()]);
        rimWheel.setViewAdapter(new ArrayItemTypeAdapter(newArgs));
        rimWheel.setCurrentItem(0);
    }

    private void loadGifts(String activityId_) {
        // Cleared before the request because handleGifts appends instead of replacing.
        if (giftList != null)
            giftList.clear();
        presenter.loadGifts(activityId_, productId, variantId, vehicleId, tid);
    }

    /**
     * Builds the selection dialog once and binds the fields the rest of the class uses: the
     * stepper, bottom bars, flash-sale text, chip layouts and hints.
     */
    private void initSelectedDialog() {
        selectedDialog = new HubSelectedDialog(mActivity, R.layout.hub_detail_selected_dialog);

        View view = selectedDialog.getContentView();
        selectedPriceText = view
                .findViewById(R.id.hub_detail_selected_price);
        View cancleLayout = view.findViewById(R.id.hub_detail_selected_cancle);
        RelativeLayout closeLayout = view.findViewById(R.id.hub_detail_selected_close_icon);
        selectedDialogText = view
                .findViewById(R.id.hub_detail_selected_text);
        headImage = view.findViewById(R.id.hub_detail_selected_head_image);
        selectedColorLayout = view.findViewById(R.id.hub_detail_selected_color);
        selectedSizeLayout = view.findViewById(R.id.hub_detail_selected_size);
        colorFlowLayout = view.findViewById(R.id.flowlayout_hub_detail_selected_color);
        sizeFlowLayout = view.findViewById(R.id.flowlayout_hub_detail_selected_size);
        buyAmountText = view
                .findViewById(R.id.hub_detail_selected_buy_amount);
        RelativeLayout minus = view
                .findViewById(R.id.hub_detail_selected_buy_amount_minus);
        RelativeLayout plus = view
                .findViewById(R.id.hub_detail_selected_buy_amount_plus);
        selectedBottomLayout = view.findViewById(R.id.hub_detail_selected_bottom);
        onSaleBottomLayout = view.findViewById(R.id.hub_detail_selected_bottom_is_onsale);
        timeLimitedText = view.findViewById(R.id.tv_fragment_hub_detail_time_limited_count);
        chooseColorHint = view.findViewById(R.id.tv_hub_detail_selected_to_choose_color);
        chooseSizeHint = view.findViewById(R.id.tv_hub_detail_selected_to_choose_size);
        originalPriceText = view.findViewById(R.id.tv_dialog_jump_to_hub_original_price);
        originalPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hostActivity.jumpToOriginalPrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Each chip group allows only one selection, so the listeners read just the first position
        // in the set.
        colorFlowLayout.setMaxSelectCount(1);
        sizeFlowLayout.setMaxSelectCount(1);
        colorFlowLayout.setOnSelectListener(new StandardFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int selectMode) {
                if (selectPosSet == null || selectPosSet.isEmpty()) {
                    return;
                }
                Iterator<Integer> selectIterator = selectPosSet.iterator();
                if (selectIterator.hasNext()) {
                    Integer position = selectIterator.next();
                    if (colorList == null || colorList.isEmpty()) {
                        return;
                    }
                    String currentColor = colorList.get(position);
                    if (!TextUtils.isEmpty(currentColor) && !TextUtils.isEmpty(selectedColor)) {
                        // A repeated tap on the current color returns early, so the same selection
                        // never reloads.
                        if (TextUtils.equals(currentColor, selectedColor)) {
                            // 重复选中同一颜色时不做处理
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(currentColor)) {
                        selectedColor = currentColor;
                    }
                    if (!TextUtils.isEmpty(selectedColor) && colorTagAdapter != null) {
                        colorTagAdapter.notifyDataChanged();
                    }
                    // In color-only mode a new color switches straight to its variant. The lookup
                    // returns id pairs: entries (Black, P1, V1) and (Black, P2, V2) give [P1, V1,
                    // P2, V2], and the first pair is used.
                    if (selectionMode == CONST_SELECTION_MODE_FLAVOR) {
                        if (!TextUtils.isEmpty(selectedColor)) {
                            List<String> ids_ = getIdsByColor(selectedColor);
                            if (!ids_.isEmpty()) {
                                String productId_ = ids_.get(0);
                                String variantId_ = ids_.get(1);
                                if (!TextUtils.isEmpty(productId_)) {
                                    if (!TextUtils.equals(productId, productId_) || !TextUtils.equals(variantId, variantId_)) {
                                        updateProductVariant(productId_, variantId_);
                                    }
                                }
                            }
                        }
                    } else if (selectionMode == CONST_SELECTION_MODE_FLAVOR_AND_SPEC) {
                        // In color-and-size mode the available sizes are recomputed for the new
                        // color. A size that is not sold in that color is cleared, and the variant
                        // switches only once both a color and a size are chosen.
                        if (!TextUtils.isEmpty(selectedColor)) {
                            sizesForColor = getSizesByColor(selectedColor);
                            // 清空之前选择的尺寸
                            if (!TextUtils.isEmpty(selectedSize) && sizesForColor != null && !sizesForColor.isEmpty()) {
                                if (!sizesForColor.contains(selectedSize)) {
                                    selectedSize = null;
                                    if (colorTagAdapter != null) {
                                        colorTagAdapter.notifyDataChanged();
                                    }
                                }
                            }
                            if (sizeTagAdapter != null) {
                                sizeTagAdapter.notifyDataChanged();
                            }
                            if (!TextUtils.isEmpty(selectedSize)) {
                                List<String> ids_ = getIdsByColorAndSize(selectedColor, selectedSize);
                                if (!ids_.isEmpty()) {
                                    String productId_ = ids_.get(0);
                                    String variantId_ = ids_.get(1);
                                    if (!TextUtils.isEmpty(productId_)) {
                                        if (!TextUtils.equals(productId, productId_) || !TextUtils.equals(variantId, variantId_)) {
                                            updateProductVariant(productId_, variantId_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        sizeFlowLayout.setOnSelectListener(new StandardFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet, int selectMode) {
                if (selectPosSet == null || selectPosSet.isEmpty())
                    return;
                Iterator<Integer> selectIterator = selectPosSet.iterator();
                if (selectIterator.hasNext()) {
                    Integer position = selectIterator.next();
                    if (sizeList == null || sizeList.isEmpty())
                        return;
                    String currentSize = sizeList.get(position);
                    // A repeated tap on the current size returns early, the same as for colors.
                    if (!TextUtils.isEmpty(currentSize) && !TextUtils.isEmpty(selectedSize))
                        if (TextUtils.equals(currentSize, selectedSize)) {
                            return;
                        }
                    if (!TextUtils.isEmpty(currentSize)) {
                        selectedSize = currentSize;
                    }
                    if (!TextUtils.isEmpty(selectedSize) && sizeTagAdapter != null) {
                        sizeTagAdapter.notifyDataChanged();
                    }
                    // The mirror of the color handler: size-only mode switches at once, and
                    // color-and-size mode recomputes the colors for the size and clears a color it
                    // does not offer.
                    if (selectionMode == CONST_SELECTION_MODE_SPEC) {
                        if (!TextUtils.isEmpty(selectedSize)) {
                            List<String> ids_ = getIdsBySize(selectedSize);
                            if (!ids_.isEmpty()) {
                                String productId_ = ids_.get(0);
                                String variantId_ = ids_.get(1);
                                if (!TextUtils.isEmpty(productId_)) {
                                    if (!TextUtils.equals(productId, productId_) || !TextUtils.equals(variantId, variantId_)) {
                                        updateProductVariant(productId_, variantId_);
                                    }
                                }
                            }
                        }
                    } else if (selectionMode == CONST_SELECTION_MODE_FLAVOR_AND_SPEC) {
                        if (!TextUtils.isEmpty(selectedSize)) {
                            colorsForSize = getColorsBySize(selectedSize);
                            // 清空之前选择的颜色
                            if (!TextUtils.isEmpty(selectedColor) && colorsForSize != null && !colorsForSize.isEmpty()) {
                                if (!colorsForSize.contains(selectedColor)) {
                                    selectedColor = null;
                                    if (sizeTagAdapter != null) {
                                        sizeTagAdapter.notifyDataChanged();
                                    }
                                }
                            }
                            if (colorTagAdapter != null) {
                                colorTagAdapter.notifyDataChanged();
                            }
                            if (!TextUtils.isEmpty(selectedColor)) {
                                List<String> ids_ = getIdsByColorAndSize(selectedColor, selectedSize);
                                if (!ids_.isEmpty()) {
                                    String productId_ = ids_.get(0);
                                    String variantId_ = ids_.get(1);
                                    if (!TextUtils.isEmpty(productId_)) {
                                        if (!TextUtils.equals(productId, productId_) || !TextUtils.equals(variantId, variantId_)) {
                                            updateProductVariant(productId_, variantId_);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        minus.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The quantity never drops below 1. The stages price is recomputed from the price
                // text currently shown, which may already be a flash price.
                if (buyCount <= 1) {
                    NotifyMsgHelper.showMessage(mActivity, "亲,不能继续减了哦", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                buyCount--;
                byStagesHolder.setPrice(priceText.getText().toString().trim(), buyCount);
                buyAmountText.setText(String.valueOf(buyCount));
                tireCountText.setText(AppLogger.builderOf("x").append(buyCount).toString());
                updateSelectionText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The cap is checked only when a limit exists (not -1). For example, with a limit
                // of 2 and a count of 2 the tap is refused.
                if (purchaseLimit != -1 && buyCount >= purchaseLimit) {
                    NotifyMsgHelper.showMessage(mActivity, "亲,购买数量超过限制", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                buyCount++;
                byStagesHolder.setPrice(priceText.getText().toString().trim(), buyCount);
                buyAmountText.setText(String.valueOf(buyCount));
                tireCountText.setText(AppLogger.builderOf("x").append(buyCount).toString());
                updateSelectionText();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        selectedBottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In color-and-size mode with both lists non-empty, buying needs both a color and
                // a size; a missing one shows a self-closing prompt instead of calling the host.
                if (selectionMode == CONST_SELECTION_MODE_FLAVOR_AND_SPEC && colorList != null && !colorList.isEmpty()
                        && sizeList != null && !sizeList.isEmpty()) {
                    if (TextUtils.isEmpty(selectedColor)) {
                        showNoRecommendColorDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (TextUtils.isEmpty(selectedSize)) {
                        showNoRecommendSizeDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                }
                if (hostActivity != null && !hostActivity.isFinishing())
                    hostActivity.buy();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (selectedDialog != null && selectedDialog.isDialogShowing()) {
                    selectedDialog.dismissDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (selectedDialog != null && selectedDialog.isDialogShowing()) {
                    selectedDialog.dismissDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fills the tire summary row and wires its clicks. An unselected tire clears the host's tire
     * entry. The visibility of the row, the no-tire view and the more link follows whether
     * tireList is empty.
     */
    private void showTireInfo(final Tire tire) {
        if (tire == null) return;
        String image = tire.getImage();
        if (!TextUtils.isEmpty(image))
            ImageLoaderUtil.getInstance(getActivity()).loadImage(image, tireImage);
        String title = tire.getTitle();
        if (!TextUtils.isEmpty(title))
            tireTitle.setText(title);
        String price = tire.getPrice();
        if (!TextUtils.isEmpty(price))
            tirePrice.setText(price);
        tireCountText.setVisibility(View.VISIBLE);
        tireCountText.setText(AppLogger.builderOf("x").append(buyCount).toString());
        tireSelectLayout.setVisibility(View.VISIBLE);
        if (tire.isSelected()) {
            tireSelectIcon.setImageResource(R.drawable.hub_detail_choose_tire_selected);
            if (hostActivity != null) {
                hostActivity.isFinishing();
            }
        } else {
            tireSelectIcon.setImageResource(R.drawable.hub_detail_no_selected);
            if (hostActivity != null && !hostActivity.isFinishing())
                hostActivity.putTireEntry(null);
        }
        final String productId_ = tire.getProductID();
        final String variantId_ = tire.getVariantID();
        // Opening the tire detail needs both ids; without them the image and title keep any
        // earlier listener.
        if (!TextUtils.isEmpty(productId_) && !TextUtils.isEmpty(variantId_)) {
            tireImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TireInfoUI.class);
                    intent.putExtra("ProductID", productId_);
                    intent.putExtra("VariantID", variantId_);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            tireTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TireInfoUI.class);
                    intent.putExtra("ProductID", productId_);
                    intent.putExtra("VariantID", variantId_);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        tireSelectLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Selecting turns the stages view on and either fetches the rates for this tire or
                // checks the cached ones. Deselecting hides the stages view and clears the host's
                // tire entry.
                if (tire.isSelected()) {
                    byStagesHolder.setShowStages(false);
                    tire.setSelected(false);
                    tireSelectIcon.setImageResource(R.drawable.hub_detail_no_selected);
                } else {
                    //切换轮胎后，展示分期页面并查询
                    byStagesHolder.setShowStages(true);
                    if (stagesRates == null) {
                        loadStagesRates(tire.getVariantID(), tire.getProductID(), "1");
                    } else {
                        checkStagesRate();
                    }
                    tire.setSelected(true);
                    tireSelectIcon.setImageResource(R.drawable.hub_detail_choose_tire_selected);
                }
                if (tire.isSelected()) {
                    if (hostActivity != null) {
                        hostActivity.isFinishing();
                    }
                } else {
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        hostActivity.putTireEntry(null);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (tireList != null && tireList.isEmpty()) {
            fitTireItemLayout.setVisibility(View.GONE);
            noTireLayout.setVisibility(View.VISIBLE);
            moreTireLayout.setVisibility(View.GONE);
        } else {
            fitTireItemLayout.setVisibility(View.VISIBLE);
            noTireLayout.setVisibility(View.GONE);
            moreTireLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is created once. Widths are fetched only the first time and reused while
     * tireWidths is non-empty.
     */
    private void showOtherTireDialog() {
        if (otherTireDialog == null) {
            otherTireDialog = new HubSelectedDialog(mActivity, R.layout.activity_hub_detail_other_tire);
            initOtherTireDialog(otherTireDialog);
        }
        if (tireWidths != null && !tireWidths.isEmpty()) {
            showWidthWheelDialog();
        } else {
            loadOptionalTireSizes();
        }
    }

    /**
     * Fetches every optional tire size with a progress indicator and parses the TireSizes JSON
     * with Gson. The wheel dialog opens only when at least one usable width results.
     */
    private void loadOptionalTireSizes() {
        XGGnetTask task = new XGGnetTask(hostActivity);
        task.setRequest(new AjaxParams(), "/Product/GetOptionalTireSizes");
        task.setShowProgress(Boolean.valueOf(true));
        task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response_) {
                if (hostActivity != null && !hostActivity.isFinishing() && response_ != null && response_.isSuccess()) {
                    String tireSizesJson = response_.getString("TireSizes");
                    List<PickPeltaVik> pickPeltaVik_ = new Gson().fromJson(tireSizesJson,
                            new TypeToken<List<PickPeltaVik>>() {
                            }.getType());
                    if (pickPeltaVik_ != null && !pickPeltaVik_.isEmpty()) {
                        pickTireSizes = new ArrayList<>();
                        tireWidths = new ArrayList<>();
                        for (int i = 0; i < pickPeltaVik_.size(); i++) {
                            String width = pickPeltaVik_.get(i).getWidth();
                            // Widths are deduplicated on the trimmed text, and only the first
                            // PickPeltaVik for each width is kept. This keeps tireWidths and
                            // pickTireSizes index-aligned for the wheels.
                            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(width.trim())
                                    && !tireWidths.contains(width.trim())) {
                                pickTireSizes.add(pickPeltaVik_.get(i));
                                tireWidths.add(width.trim());
                            }
                        }
                        if (tireWidths != null && !tireWidths.isEmpty())
                            showWidthWheelDialog();
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * Closes the size list first so only one sheet shows. The wheels are rebuilt from the cached
     * widths each time.
     */
    private void showWidthWheelDialog() {
        if (peltaVikDialog != null && peltaVikDialog.isDialogShowing()) {
            peltaVikDialog.dismissDialog();
        }
        initWidthWheels();
        otherTireDialog.showDialog();
    }

    /**
     * Wheels request that their parents stop intercepting touches while dragged, and the scroll
     * view hands interception back on its own touches. This lets a wheel spin without scrolling
     * the dialog.
     */
    private void initOtherTireDialog(final HubSelectedDialog dialog) {
        View view_ = dialog.getContentView();
        tireWheelScrollView = (ScrollView) view_.findViewById(R.id.hub_type_scroll);
        widthWheel = (TireScaleWheelView) view_.findViewById(R.id.hub_whlee_edtmk);
        aspectWheel = (TireScaleWheelView) view_.findViewById(R.id.hub_whlee_edbpb);
        rimWheel = (TireScaleWheelView) view_.findViewById(R.id.hub_whlee_zj);
        initWheel(widthWheel);
        initWheel(aspectWheel);
        initWheel(rimWheel);
        tireWheelScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                widthWheel.getParent().requestDisallowInterceptTouchEvent(false);
                aspectWheel.getParent().requestDisallowInterceptTouchEvent(false);
                rimWheel.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }

        });
        RelativeLayout layout = (RelativeLayout) view_.findViewById(R.id.rl_hub_detail_choose_other_tire_sure);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view__) {
                // Each wheel index is bounds-checked against its list. The size is built only when
                // all three parts are non-empty, from the five arguments width, "/", aspect, "R",
                // rim, so "225", "45" and "18" give "225/45R18". The size is saved to the car and
                // matching starts without scrolling to top.
                String width = "", aspectRatio = "", rim = "";
                int currentWidthSelectedIndex = widthWheel.getCurrentItem();
                if (tireWidths != null && currentWidthSelectedIndex >= 0
                        && currentWidthSelectedIndex < tireWidths.size()) {
                    width = tireWidths.get(currentWidthSelectedIndex);
                }
                int currentAspectSelectedIndex = aspectWheel.getCurrentItem();
                if (aspectRatioStrings != null && currentAspectSelectedIndex >= 0
                        && currentAspectSelectedIndex < aspectRatioStrings.size()) {
                    aspectRatio = aspectRatioStrings.get(currentAspectSelectedIndex);
                }

                int currentRimSelectedIndex = rimWheel.getCurrentItem();
                if (rimStrings != null && currentRimSelectedIndex >= 0
                        && currentRimSelectedIndex < rimStrings.size()) {
                    rim = rimStrings.get(currentRimSelectedIndex);
                }

                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(aspectRatio) && !TextUtils.isEmpty(rim)) {
                    String selectedPeltaVik = AppLogger.concat5(width, "/", aspectRatio, "R", rim);
                    if (!TextUtils.isEmpty(selectedPeltaVik)) {
                        saveCarPeltaVik(selectedPeltaVik);
                    }
                    loadMatchTires(selectedPeltaVik, false);
                    if (dialog.isDialogShowing()) {
                        dialog.dismissDialog();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view__);
            }
        });
        view_.findViewById(R.id.rl_hub_detail_choose_other_tire_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view__) {
                        if (dialog.isDialogShowing()) {
                            dialog.dismissDialog();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view__);
                    }
                });
    }

    /**
     * Sets the wheel's text colors and makes it claim the touch stream from its parent; returning
     * false still lets the wheel handle the event.
     */
    private void initWheel(TireScaleWheelView wheel) {
        if (wheel == null) {
            return;
        }

        wheel.setCenterTextColor("#333333");
        wheel.setTopTextColor("#999999");
        wheel.setBottomTextColor("#999999");
        wheel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    /**
     * Builds the size list dialog once. A tap on the "其他规格" row opens the custom wheels. Any other
     * size is saved to the car, matching tires are loaded and the list closes.
     */
    private void initPeltaVikDialog() {
        peltaVikDialog = new HubSelectedDialog(mActivity,
                R.layout.hub_detail_choose_tire_dialog);
        View view = peltaVikDialog.getContentView();
        peltaVikListView = view
                .findViewById(R.id.list_hub_detail_choose_tire_dialog);
        if (peltaVikListView != null) {
            peltaVikListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    String size = tireSizes.get(position).getSize();
                    if (size.equals("其他规格")) {
                        showOtherTireDialog();
                    } else {
                        if (!TextUtils.isEmpty(size)) {
                            saveCarPeltaVik(size);
                        }
                        loadMatchTires(size, false);
                        if (peltaVikDialog != null && peltaVikDialog.isDialogShowing()) {
                            peltaVikDialog.dismissDialog();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
            peltaVikListView.setItemsCanFocus(true);
        }
        adjustListViewHeight(peltaVikListView);
        view.findViewById(R.id.rl_hub_detail_choose_tire_dialog_cancle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (peltaVikDialog != null && peltaVikDialog.isDialogShowing()) {
                            peltaVikDialog.dismissDialog();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Builds the chip adapters over colorList and sizeList. Each getView styles a chip red when
     * selected and gray otherwise, and a disabled style wins when the chip is outside the
     * compatible list. In color-only mode colorsForSize is emptied so no color is disabled;
     * size-only mode does the same for sizesForColor.
     */
    private void initSelectorAdapters() {
        if (colorList != null && !colorList.isEmpty()) {
            colorTagAdapter = new ColorSizeTagAdapter<String>(colorList) {
                @Override
                public View getView(ColorSizeFlowLayout parent, int position, String desc) {
                    TextView textView = (TextView) layoutInflater.inflate(R.layout.color_size_textview,
                            colorFlowLayout, false);
                    if (TextUtils.isEmpty(selectedColor)) {
                        chooseColorHint.setVisibility(View.VISIBLE);
                    } else {
                        chooseColorHint.setVisibility(View.GONE);
                    }
                    if (selectionMode == CONST_SELECTION_MODE_FLAVOR && colorsForSize != null
                            && !colorsForSize.isEmpty()) {
                        colorsForSize.clear();
                    }
                    if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(selectedColor)
                            && TextUtils.equals(desc, selectedColor)) {
                        AppLogger.styleTag("#ffdf3448", textView, R.drawable.shape_specification_choosed_red);
                        // When the selected color is not in the compatible list, the list is
                        // emptied so no color chip is greyed out.
                        if (colorsForSize != null && !colorsForSize.isEmpty()
                                && !colorsForSize.contains(selectedColor)) {
                            colorsForSize.clear();
                        }
                    } else {
                        AppLogger.styleTag("#ff333333", textView, R.drawable.shape_specification_no_choosed_gray);
                    }
                    // 当前颜色不在已选尺寸可用的颜色中时置灰
                    if (colorsForSize != null && !colorsForSize.isEmpty() && !TextUtils.isEmpty(desc)
                            && !colorsForSize.contains(desc)) {
                        AppLogger.styleTag("#ff333333", textView, R.drawable.shape_specification_no_this_size);
                    }
                    textView.setText(desc);
                    return textView;
                }
            };
        }

        if (sizeList != null && !sizeList.isEmpty()) {
            sizeTagAdapter = new ColorSizeTagAdapter<String>(sizeList) {
                @Override
                public View getView(ColorSizeFlowLayout parent, int position, String desc) {
                    TextView textView = (TextView) layoutInflater.inflate(R.layout.color_size_textview,
                            sizeFlowLayout, false);
                    if (TextUtils.isEmpty(selectedSize)) {
                        chooseSizeHint.setVisibility(View.VISIBLE);
                    } else {
                        chooseSizeHint.setVisibility(View.GONE);
                    }
                    if (selectionMode == CONST_SELECTION_MODE_SPEC && sizesForColor != null
                            && !sizesForColor.isEmpty()) {
                        sizesForColor.clear();
                    }
                    if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(selectedSize)
                            && TextUtils.equals(desc, selectedSize)) {
                        AppLogger.styleTag("#ffdf3448", textView, R.drawable.shape_specification_choosed_red);
                        // The size-side mirror: a selected size outside the compatible list
                        // empties it, so no size chip is greyed out.
                        if (sizesForColor != null && !sizesForColor.isEmpty()
                                && !sizesForColor.contains(selectedSize)) {
                            sizesForColor.clear();
                        }
                    } else {
                        AppLogger.styleTag("#ff333333", textView, R.drawable.shape_specification_no_choosed_gray);
                    }
                    // 当前尺寸不在已选颜色可用的尺寸中时置灰
                    if (sizesForColor != null && !sizesForColor.isEmpty() && !TextUtils.isEmpty(desc)
                            && !sizesForColor.contains(desc)) {
                        AppLogger.styleTag("#ff333333", textView, R.drawable.shape_specification_no_this_size);
                    }
                    textView.setText(desc);
                    return textView;
                }
            };
        }

        if (colorTagAdapter != null) {
            colorFlowLayout.setAdapter(colorTagAdapter);
        }
        if (sizeTagAdapter != null) {
            sizeFlowLayout.setAdapter(sizeTagAdapter);
        }
    }

    /**
     * Returns the distinct colors sold in the given size, in their order in the group list. An
     * empty size or no groups gives an empty list.
     */
    private List<String> getColorsBySize(String size) {
        List<String> colorList_ = new ArrayList<>();
        if (!TextUtils.isEmpty(size) && colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int i = 0; i < colorSizeEntities.size(); i++) {
                ColorSizeEntity colorSizeEntity = colorSizeEntities.get(i);
                String productSize = colorSizeEntity.getProductSize();
                if (!TextUtils.isEmpty(productSize) && TextUtils.equals(productSize, size)) {
                    String productColor = colorSizeEntity.getProductColor();
                    if (!TextUtils.isEmpty(productColor) && !colorList_.contains(productColor)) {
                        colorList_.add(productColor);
                    }
                }
            }
        }
        return colorList_;
    }

    /**
     * Returns flat id pairs [productId, variantId, ...] for entries matching both values. A
     * missing variant id becomes "", and a product id already in the list is skipped. Callers read
     * only indices 0 and 1.
     */
    private List<String> getIdsByColorAndSize(String color, String size) {
        List<String> ids_ = new ArrayList<>();
        if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(size) && colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int i = 0; i < colorSizeEntities.size(); i++) {
                ColorSizeEntity colorSizeEntity = colorSizeEntities.get(i);
                String productColor = colorSizeEntity.getProductColor();
                String productSize = colorSizeEntity.getProductSize();
                if (!TextUtils.isEmpty(productColor) && !TextUtils.isEmpty(productSize)
                        && TextUtils.equals(productColor, color) && TextUtils.equals(productSize, size)) {
                    String productID = colorSizeEntity.getProductID();
                    String variantId_ = colorSizeEntity.getVariantID();
                    if (!TextUtils.isEmpty(productID) && !ids_.contains(productID)) {
                        ids_.add(productID);
                        ids_.add(TextUtils.isEmpty(variantId_) ? "" : variantId_);
                    }
                }
            }
        }
        return ids_;
    }

    /**
     * Same pair format as the color-and-size lookup, matching on color only.
     */
    private List<String> getIdsByColor(String color) {
        List<String> ids_ = new ArrayList<>();
        if (!TextUtils.isEmpty(color) && colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int i = 0; i < colorSizeEntities.size(); i++) {
                ColorSizeEntity colorSizeEntity = colorSizeEntities.get(i);
                String productColor = colorSizeEntity.getProductColor();
                if (!TextUtils.isEmpty(productColor) && TextUtils.equals(productColor, color)) {
                    String productID = colorSizeEntity.getProductID();
                    String variantId_ = colorSizeEntity.getVariantID();
                    if (!TextUtils.isEmpty(productID) && !ids_.contains(productID)) {
                        ids_.add(productID);
                        ids_.add(TextUtils.isEmpty(variantId_) ? "" : variantId_);
                    }
                }
            }
        }
        return ids_;
    }

    /**
     * Returns the distinct sizes sold in the given color, in their order in the group list.
     */
    private List<String> getSizesByColor(String color) {
        List<String> sizeList_ = new ArrayList<>();
        if (!TextUtils.isEmpty(color) && colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int i = 0; i < colorSizeEntities.size(); i++) {
                ColorSizeEntity colorSizeEntity = colorSizeEntities.get(i);
                String productColor = colorSizeEntity.getProductColor();
                if (!TextUtils.isEmpty(productColor) && TextUtils.equals(productColor, color)) {
                    String productSize = colorSizeEntity.getProductSize();
                    if (!TextUtils.isEmpty(productSize) && !sizeList_.contains(productSize)) {
                        sizeList_.add(productSize);
                    }
                }
            }
        }
        return sizeList_;
    }

    /**
     * Same pair format, matching on size only; used in size-only mode.
     */
    private List<String> getIdsBySize(String size) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(size) && colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int i = 0; i < colorSizeEntities.size(); i++) {
                ColorSizeEntity colorSizeEntity = colorSizeEntities.get(i);
                String productSize = colorSizeEntity.getProductSize();
                if (!TextUtils.isEmpty(productSize) && TextUtils.equals(productSize, size)) {
                    String productID = colorSizeEntity.getProductID();
                    String variantId_ = colorSizeEntity.getVariantID();
                    if (!TextUtils.isEmpty(productID) && !list.contains(productID)) {
                        list.add(productID);
                        list.add(TextUtils.isEmpty(variantId_) ? "" : variantId_);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Marks the car's saved size as chosen unless it is empty or the literal text "null".
     */
    private void setTireTypeAdapter() {
        ChooseTyreTypeListAdapter chooseTyreTypeListAdapter = new ChooseTyreTypeListAdapter(mActivity);
        chooseTyreTypeListAdapter.setData(tireSizes);
        if (priviRa != null && !TextUtils.isEmpty(priviRa.getPeltaVikForSingle())
                && !priviRa.getPeltaVikForSingle().equals("null")
                && !"".equals(priviRa.getPeltaVikForSingle()))
            chooseTyreTypeListAdapter.setChosenTireType(priviRa.getPeltaVikForSingle());

        peltaVikListView.setAdapter(chooseTyreTypeListAdapter);
    }

    // 规格形如 宽度/扁平比R直径，拆分后恰好三段才视为有效
    private boolean isValidPeltaVik(String peltaVik) {
        // For example, "225/45R18" splits into "225" and "45R18", the second splits on R into "45"
        // and "18", giving three parts, which is valid. "225/45" gives two parts and "" gives one,
        // both invalid.
        List<String> list = new ArrayList<>();
        String[] splitSlash = peltaVik.split("/");
        for (int i = 0; i < splitSlash.length; i++) {
            String item = splitSlash[i];
            if (item.contains("R")) {
                String[] splitR = item.split("R");
                for (int j = 0; j < splitR.length; j++) {
                    list.add(splitR[j]);
                }
            } else {
                list.add(item);
            }
        }
        return list.size() == 3;
    }

    private void loadFitTires() {
        // 加载车型适配轮胎尺寸
        XGGnetTask mXGGnetTask = new XGGnetTask(mActivity);
        AjaxParams mParams = new AjaxParams();
        mParams.put("ProductID", vehicleId);
        mXGGnetTask.setRequest(mParams, "/Car/GetTires");
        mXGGnetTask.setShowProgress(Boolean.valueOf(true));
        mXGGnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response mResponse) {
                if (mResponse != null && mResponse.isSuccess()) {
                    // Dropped when the host is gone, so a late response does not touch views.
                    if (attachedActivityIsNull()) {
                        return;
                    }
                    tireSizes.clear();
                    JSONObject tiresObject = mResponse.getJSONObject("Tires");
                    String value = "";
                    try {
                        value = tiresObject.getString("Value");
                    } catch (JSONException e) {
                    }
                    // If the "Value" read fails, value stays "" and split yields one empty entry.
                    // That entry fails isValidPeltaVik, so the not-found row is added.
                    String[] valueArray = value.split(";");
                    for (String tire : valueArray) {
                        if (isValidPeltaVik(tire))
                            tireSizes.add(new PeltaVik(tire, false));
                    }
                    // When at least one size is valid, the "其他规格" row is appended last and the
                    // adapter is set. Otherwise only the not-found row is added to the list.
                    if (!tireSizes.isEmpty() && valueArray.length != 0) {
                        tireSizes.add(new PeltaVik("其他规格", false));
                        setTireTypeAdapter();
                    } else {
                        tireSizes.add(new PeltaVik(getResources().getString(R.string.tyre_type_not_found), false));
                    }
                }
            }
        });
        mXGGnetTask.setPost(true);
        mXGGnetTask.execute();
    }

    /**
     * The prompt closes itself after two seconds; the single-tick timer only uses onFinish, and
     * dismisses only while the activity is alive. The other self-closing prompts below follow the
     * same pattern.
     */
    private void showNoRecommendColorDialog() {
        Activity activity = mActivity;
        if (activity != null && !activity.isFinishing() && isAdded()) {
            final NoRecommendTireDialog dialog = new NoRecommendTireDialog(mActivity,
                    R.layout.dialog_hub_detail_choose_color);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            CountDownTimer timer = new CountDownTimer(2000L, 2000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            };
            timer.cancel();
            timer.start();
        }
    }

    private void showNoRecommendSizeDialog() {
        Activity activity = mActivity;
        if (activity != null && !activity.isFinishing() && isAdded()) {
            final NoRecommendTireDialog dialog = new NoRecommendTireDialog(mActivity,
                    R.layout.dialog_hub_detail_choose_size);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            CountDownTimer timer = new CountDownTimer(2000L, 2000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            };
            timer.cancel();
            timer.start();
        }
    }

    private void handleColorSizeResponse(Response response) {
        // The group list replaces any previous one. Clearing isFirstLoad stops later detail loads
        // from fetching the groups again.
        colorSizeEntities = response.getList("Grounp", new ColorSizeEntity());
        isFirstLoad = false;
        if (selectionMode == CONST_SELECTION_MODE_FLAVOR) {
            collectColors();
        } else if (selectionMode == CONST_SELECTION_MODE_SPEC) {
            collectSizes();
        } else if (selectionMode == CONST_SELECTION_MODE_FLAVOR_AND_SPEC) {
            // Both chip lists are filled first, then the compatible lists are computed for the
            // seeded color and size so the first render greys out the right chips.
            collectColorsAndSizes();
            sizesForColor = getSizesByColor(selectedColor);
            colorsForSize = getColorsBySize(selectedSize);
        }
        initSelectorAdapters();
    }

    private void showNoRecommendTireDialog() {
        Activity activity = mActivity;
        if (activity != null && !activity.isFinishing() && isAdded()) {
            final NoRecommendTireDialog dialog = new NoRecommendTireDialog(mActivity,
                    R.layout.dialog_hub_detail_no_recommend_tire);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            CountDownTimer timer = new CountDownTimer(2000L, 2000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            };
            timer.cancel();
            timer.start();
        }
    }

    /**
     * Adds to the list initSelectionMode seeded and sorts it, so the current color can move. For
     * example, seed ["Silver"] plus "Black" becomes ["Black", "Silver"].
     */
    private void collectColors() {
        if (colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int i = 0; i < colorSizeEntities.size(); i++) {
                String productColor = colorSizeEntities.get(i).getProductColor();
                if (!TextUtils.isEmpty(productColor)) {
                    if (colorList != null && !colorList.contains(productColor)) {
                        colorList.add(productColor);
                    }
                }
            }
            if (colorList != null && !colorList.isEmpty()) {
                Collections.sort(colorList);
            }
        }
    }

    /**
     * Only entries with both a color and a size count, so a half-filled entry adds to neither
     * list.
     */
    private void collectColorsAndSizes() {
        if (colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int i = 0; i < colorSizeEntities.size(); i++) {
                ColorSizeEntity colorSizeEntity = colorSizeEntities.get(i);
                String productColor = colorSizeEntity.getProductColor();
                String productSize = colorSizeEntity.getProductSize();
                if (!TextUtils.isEmpty(productColor) && !TextUtils.isEmpty(productSize)) {
                    if (colorList != null && !colorList.contains(productColor)) {
                        colorList.add(productColor);
                    }
                    if (sizeList != null && !sizeList.contains(productSize)) {
                        sizeList.add(productSize);
                    }
                }
            }
            if (colorList != null && !colorList.isEmpty()) {
                Collections.sort(colorList);
            }
            if (sizeList != null && !sizeList.isEmpty()) {
                Collections.sort(sizeList);
            }
        }
    }

    /**
     * Size-only counterpart of collectColors, with the same sort rule.
     */
    private void collectSizes() {
        if (colorSizeEntities != null && !colorSizeEntities.isEmpty()) {
            for (int i = 0; i < colorSizeEntities.size(); i++) {
                String productSize = colorSizeEntities.get(i).getProductSize();
                if (!TextUtils.isEmpty(productSize)) {
                    if (sizeList != null && !sizeList.contains(productSize)) {
                        sizeList.add(productSize);
                    }
                }
            }
            if (sizeList != null && !sizeList.isEmpty()) {
                Collections.sort(sizeList);
            }
        }
    }

    /*
     * 选择模式：1 只有颜色；2 只有尺寸；3 颜色和尺寸都有。没有的一项隐藏对应布局
     * */
    private void initSelectionMode() {
        String color = hubDetail.getProductColor();
        String size = hubDetail.getProductSize();
        if (!TextUtils.isEmpty(color) && TextUtils.isEmpty(size)) {
            selectionMode = CONST_SELECTION_MODE_FLAVOR;
        } else if (TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)) {
            selectionMode = CONST_SELECTION_MODE_SPEC;
        } else if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(size)) {
            selectionMode = CONST_SELECTION_MODE_FLAVOR_AND_SPEC;
        } else if (TextUtils.isEmpty(color) && TextUtils.isEmpty(size)) {
            // A product with neither value clears isFirstLoad here, so the color-size groups are
            // never requested for it.
            isFirstLoad = false;
        }
        // The current color and size go in first, so their chips exist even if the group request
        // fails. The chip rows then show or hide with their lists.
        if (!TextUtils.isEmpty(color)) {
            selectedColor = color;
            if (colorList != null)
                colorList.add(selectedColor);
        }
        if (!TextUtils.isEmpty(size)) {
            selectedSize = size;
            if (sizeList != null)
                sizeList.add(selectedSize);
        }
        if (colorList != null && !colorList.isEmpty()) {
            selectedColorLayout.setVisibility(View.VISIBLE);
        } else {
            selectedColorLayout.setVisibility(View.GONE);
        }
        if (sizeList != null && !sizeList.isEmpty()) {
            selectedSizeLayout.setVisibility(View.VISIBLE);
        } else {
            selectedSizeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cached comments are dropped before a reload. Both presenters are asked, and the pid is
     * "productId|variantId", or "productId|" when there is no variant.
     */
    private void loadHubData() {
        if (commentList != null)
            commentList.clear();
        presenter.loadHubDetail(productId, variantId, vehicleId, tid, activityId);
        String pvid;
        if (!TextUtils.isEmpty(variantId))
            pvid = productId + "|" + variantId;
        else
            pvid = productId + "|";
        mPresenter.loadHubDetailData(pvid, activityId);
        mPresenter.loadHubProductInfo(productId);
        presenter.loadHubDetailCommentsCount(productId, vehicleId);
    }

    private void loadProductExtras() {
        presenter.loadProductExtras(productId, variantId);
    }

    /**
     * Null until a detail with at least one image arrives.
     */
    public String getFirstImageUrl() {
        if (hubDetail != null && hubDetail.getImages() != null && hubDetail.getImages().size() > 0) {
            return (String) hubDetail.getImages().get(0);
        }
        return null;
    }

    public String getDisplayName() {
        if (hubDetail == null)
            return null;
        return hubDetail.getDisplayName();
    }

    /**
     * Returns the text in the price view, which after a sale is the flash price. It is null before
     * any detail loads.
     */
    public String getPriceText() {
        if (hubDetail == null)
            return null;
        return priceText.getText().toString().trim();
    }

    /**
     * Drops the last character when the rim contains the inch marker and prefixes "R", so "18寸"
     * gives "R18". Rims without the marker give null.
     */
    public String getRimText() {
        if (hubDetail != null && !TextUtils.isEmpty(hubDetail.getRim()) && hubDetail.getRim().indexOf("寸") >= 0)
            return AppLogger.builderOf("R").append(hubDetail.getRim().substring(0, hubDetail.getRim().length() - 1)).toString();
        return null;
    }

    //===========================================================================================================
    private void notifyHostProductInfo(String pvid, String title, String url, String hawkEyePrice) {
        if (hostActivity != null) {
            hostActivity.setProductInfo(pvid, title, url, hawkEyePrice);
        }
    }

    /**
     * Logs the page with the raw price, then tracks the product with the shown price parsed
     * through formatPrice. For example "299" becomes "299.00" and then 299.0.
     */
    private void trackProductView() {
        com.alibaba.fastjson.JSONObject parameters_ = new com.alibaba.fastjson.JSONObject();
        String hawkPrice = hubDetail != null ? hubDetail.getPrice() : "";
        parameters_.put("pid", productId);
        parameters_.put(SAVE_KEY_PRICE, hawkPrice);
        parameters_.put("activityId", activityId);
        parameters_.put("express_time", expressTime);
        TuHuLog.getInstance().logPage(mActivity, "", "HubDetailsFragment", "GoodsDetail", JSON.toJSONString(parameters_));
        trackProductDetail(!TextUtils.isEmpty(variantId)
                ? productId + "|" + variantId : productId + "|", Double.parseDouble(formatPrice(getPriceText())), expressTime, activityId);
    }

    /**
     * Null becomes "0.00"; otherwise the text is parsed and rounded to two decimals.
     */
    private String formatPrice(String price) {
        if (price != null) {
            return String.format("%.2f", Double.valueOf(price));
        }
        return "0.00";
    }

    private void trackProductDetail(String pid, double price, String expressTime_, String activityId_) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", pid);
            object.put("price", price);
            object.put("express_time", expressTime_);
            object.put("activityId", activityId_);
            object.put("productLine", "轮毂");
            EventTracker.getInstance().track("productDetail", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the host's chosen plan to a rate slot: 3 to 0, 6 to 1 and 12 to 2. When the host shows
     * that plan as "0.0" and the tire's slot is empty or not "0.0", a fee notice appears.
     */
    private void checkStagesRate() {
        if (hostActivity.getStages() == 3 && hostActivity.getRate(3).equals("0.0")) {
            if (stagesRates[0] == null || !(stagesRates[0].equals("0.0"))) {
                NotifyMsgHelper.showMessage(mActivity, "当前轮胎不支持此分期免息，可能会产生手续费", false);
                return;
            }
        }
        if (hostActivity.getStages() == 6 && hostActivity.getRate(6).equals("0.0")) {
            if (stagesRates[1] == null || !(stagesRates[1].equals("0.0"))) {
                NotifyMsgHelper.showMessage(mActivity, "当前轮胎不支持此分期免息，可能会产生手续费", false);
                return;
            }
        }
        if (hostActivity.getStages() == 12 && hostActivity.getRate(12).equals("0.0")) {
            if (stagesRates[2] == null || !(stagesRates[2].equals("0.0"))) {
                NotifyMsgHelper.showMessage(mActivity, "当前轮胎不支持此分期免息，可能会产生手续费", false);
            }
        }
    }

    private void loadStagesRates(String variantId_, String productId_, String type) {
        // Slots are allocated before the request, so a second select tap checks the cached array
        // even if the response has not arrived.
        stagesRates = new String[3];
        huabeiDao = new HubeiDao(hostActivity);
        huabeiDao.loadStageRates(!TextUtils.isEmpty(variantId_) ? AppLogger.concat3(productId_, "|", variantId_)
                : AppLogger.concat(productId_, "|"), type, new Iresponse() {
            @Override
            public void getRes(Response res) {
                if (res != null && res.hasKey("code") && TextUtils.equals(res.getString("code"), "SUCCESS")
                        && hostActivity != null && !hostActivity.isFinishing() && res.hasKey("data")) {
                    JSONObject data = res.getJSONObject("data");
                    if (data != null && data.length() > 0) {
                        // Each of the "3", "6" and "12" entries fills its slot. When the owner
                        // field (spelled "onwer" in the data) equals a fixed value, the slot
                        // becomes "0.0"; otherwise the rate loses its "%", so "2.5%" gives "2.5".
                        // An empty owner leaves the slot null.
                        if (data.has("3")) {
                            JSONObject threeData = data.optJSONObject("3");
                            if (threeData != null) {
                                String threeOwner = threeData.optString("onwer");
                                if (!TextUtils.isEmpty(threeOwner)) {
                                    if (TextUtils.equals(threeOwner, "Tuhu")) {
                                        stagesRates[0] = "0.0";
                                    } else {
                                        stagesRates[0] = threeData.optString("rate").replace("%", "").trim();
                                    }
                                }
                            }
                        }

                        if (data.has("6")) {
                            JSONObject sixData = data.optJSONObject("6");
                            if (sixData != null) {
                                String sixOwner = sixData.optString("onwer");
                                if (!TextUtils.isEmpty(sixOwner)) {
                                    if (TextUtils.equals(sixOwner, "Tuhu")) {
                                        stagesRates[1] = "0.0";
                                    } else {
                                        stagesRates[1] = sixData.optString("rate").replace("%", "").trim();
                                    }
                                }
                            }
                        }

                        if (data.has("12")) {
                            JSONObject twelveData = data.optJSONObject("12");
                            if (twelveData != null) {
                                String twelveOwner = twelveData.optString("onwer");
                                if (!TextUtils.isEmpty(twelveOwner)) {
                                    if (TextUtils.equals(twelveOwner, "Tuhu")) {
                                        stagesRates[2] = "0.0";
                                    } else {
                                        stagesRates[2] = twelveData.optString("rate").replace("%", "").trim();
                                    }
                                }
                            }
                        }
                    }
                    checkStagesRate();
                    byStagesHolder.setRates(stagesRates);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * The load-time observer brackets the request and ends on both success and error. A failed
     * response is routed to error(), which clears the anti-fake holder's data.
     */
    private void loadAdWordInfo() {
        if (loadTimeObserver != null) {
            loadTimeObserver.start();
        }
        new MyTireInfoDao(hostActivity).loadAdWordInfo(productId + "|" + variantId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (attachedActivityIsNull()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    ProductAdWordInfoBean adWordInfoBean = response.getObject("adWordInfo", new ProductAdWordInfoBean());

                    if (adWordInfoBean != null) {
                        String info = adWordInfoBean.getActivityInfo();
                        String adInfo = adWordInfoBean.getAdvertisement();
                        if (TextUtils.isEmpty(adInfo)) {
                            adInfoText.setVisibility(View.GONE);
                        } else {
                            adInfoText.setVisibility(View.VISIBLE);
                            adInfoText.setText(adInfo);
                        }
                        if (TextUtils.isEmpty(info)) {
                            activityInfoText.setVisibility(View.GONE);
                        } else {
                            activityInfoText.setVisibility(View.VISIBLE);
                            final String url = adWordInfoBean.getActivityUrl();
                            activityInfoText.setText(info);
                            activityInfoText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(url) && !attachedActivityIsNull()) {
                                        // Links without an http or https scheme go to the router
                                        // activity with clear-top and new-task flags; web links
                                        // open in the in-app web view.
                                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                            // 非网页地址交给路由处理
                                            Intent intent = new Intent(hostActivity, RouterActivity.class);
                                            intent.setData(Uri.parse(url));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            hostActivity.startActivity(intent);
                                        } else {
                                            hostActivity.startActivity(new Intent(hostActivity,
                                                    AutomotiveProductsWebViewUI.class).putExtra("Url", url));
                                        }
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    } else {
                        adInfoText.setVisibility(View.GONE);
                        activityInfoText.setVisibility(View.GONE);
                    }
                    if (antiFakeHolder != null) {
                        antiFakeHolder.setAdWordInfo(adWordInfoBean);
                    }
                    if (loadTimeObserver != null) {
                        loadTimeObserver.end();
                    }
                } else {
                    error();
                }
            }

            @Override
            public void error() {
                if (antiFakeHolder != null) {
                    antiFakeHolder.setAdWordInfo((ProductAdWordInfoBean) null);
                }
                if (loadTimeObserver != null) {
                    loadTimeObserver.end();
                }
            }
        });
    }

    private void loadProductStock() {
        presenter.loadStock(productId + "|" + variantId);
    }

    /**
     * Estimated install time uses the saved province, city and district, each defaulting to "".
     */
    private void loadInstallTime() {
        String province = TuhuLocationSenario.getProvince(hostActivity, "");
        String city = TuhuLocationSenario.getCity(hostActivity, "");
        String district = TuhuLocationSenario.getDistrict(hostActivity, "");
        if (presenter != null) {
            presenter.loadEstimatedTime(productId + "|" + variantId, province, city, district, vehicleId, tid);
        }
    }

    /**
     * Stores the chosen size on the car, stamps it with the current time, clears its special size
     * and updates both the screen manager and the car record. A logged-out user saves locally; a
     * logged-in user saves only after the car sync succeeds.
     */
    private void saveCarPeltaVik(String selectedPeltaVik) {
        if (priviRa != null) {
            priviRa.setPeltaVikForSingle(selectedPeltaVik);
            priviRa.setLastUpDateTime("" + System.currentTimeMillis());
            priviRa.setSpecialPeltaVikForSingle(null);
            ScreenManager.getInstance().setPriviRaDetailModel(priviRa);
            String carId = priviRa.getVehicleID();
            PriviRaDetailModel.updateCarByCarId(priviRa, carId);
            if (!UserUtil.getInstance().hasLogin(getActivity())) {
                JaldaTiaDataUtil.saveCar(priviRa, false);
            } else {
                new JaldaTiaDataDao(getActivity()).syncCarData(CGlobal.jaldaTiaApi, new Iresponse() {
                    @Override
                    public void getRes(Response jaldaTiaDataResponse) {
                        if (jaldaTiaDataResponse != null && jaldaTiaDataResponse.isSuccess()) {
                            JaldaTiaDataUtil.saveCar(priviRa, true);
                        }
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        }
    }

    /**
     * Reads the keys newInstance writes.
     */
    public void readArguments(Bundle bundle) {
        productId = bundle.getString("productId");
        variantId = bundle.getString("variantId");
        activityId = bundle.getString("activityId");
        carName = bundle.getString("carname");
        vehicleId = bundle.getString("vehicleId");
        tid = bundle.getString("tid");
        productBean = (HubProductBean) bundle.getSerializable("product");
        if (priviRa != null) {
            // priviRa is usually still null when arguments are read, because initData fills it
            // later.
            if (TextUtils.isEmpty(vehicleId) && !TextUtils.isEmpty(priviRa.getVehicleID())) {
                vehicleId = priviRa.getVehicleID();
            }
            if (TextUtils.isEmpty(tid) && !TextUtils.isEmpty(priviRa.getTID())) {
                tid = priviRa.getTID();
            }
            if (TextUtils.isEmpty(carName))
                carName = StringUtil.getCarName(priviRa);
            if (!TextUtils.isEmpty(priviRa.getPeltaVikForSingle()))
                peltaVik = priviRa.getPeltaVikForSingle();
        }
    }

    /**
     * The coupon dialog's dismiss makes the gift entry clickable again after onClick disabled it.
     */
    private void showCouponDialog() {
        String productId_;
        if (!TextUtils.isEmpty(variantId))
            productId_ = productId + "|" + variantId;
        else
            productId_ = productId + "|";
        CouponDialogFragment.newInstance("hub", productId_)
                .setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        giftsEntryLayout.setClickable(true);
                    }
                }).show(hostActivity.getFragmentManager());
    }

    /**
     * Paints the image, title and price from the bean passed in so the page is not blank while
     * loading; handleProductDetail overwrites these later.
     */
    private void bindProductInfo() {
        if (productBean != null) {
            HubImageBean image = productBean.getImage();
            if (image != null) {
                List imageUrls = image.getImageUrls();
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    banner.setSource(imageUrls).startScroll();
                }
            }
            String title = productBean.getDisplayName();
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            String price = String.valueOf(productBean.getPrice());
            priceText.setText(StringUtil.getPriceSpannable(price, 24, 15, "#df3348"));
        }
    }

    private void initHolders() {
        // The holders go in at child indices 3 and 7 of viewHolderLayout, in this order, since the
        // first insert shifts later children. The layout must already have enough children for
        // index 7.
        byStagesHolder = new ByStagesHolder(hostActivity, this, productId, variantId, "1", 1, stagesRates);
        viewHolderLayout.addView(byStagesHolder.getView(), 3);
        antiFakeHolder = new AntiFakeHolder(hostActivity, this);
        viewHolderLayout.addView(antiFakeHolder.getView(), 7);
    }

    private void handleTopics(Response response) {
        List<TopicDetailBean> tireTopicDetailData = response.getList("data",
                new TopicDetailBean());
        if (tireTopicDetailData == null) {
            return;
        }

        // Resets productId and variantId to the values in the arguments, whatever variant was
        // selected since.
        productId = getArguments().getString("productId");
        variantId = getArguments().getString("variantId");
        // Shows at most MAX_TOPICS topics. A reply count above 0 shows the count with its suffix;
        // otherwise the no-reply text shows.
        int count = tireTopicDetailData.size() > MAX_TOPICS ? MAX_TOPICS
                : tireTopicDetailData.size();
        for (int i = 0; i < count; i++) {
            questionLayouts[i].setVisibility(View.VISIBLE);
            questionTexts[i].setText(tireTopicDetailData.get(i).getTitle());
            answerNumTexts[i].setText(tireTopicDetailData.get(i)
                    .getReply_count() > 0 ? tireTopicDetailData.get(i)
                    .getReply_count()
                    + "个回答"
                    : "暂无回答");
        }
    }

    private void initBanner(HubDetail hubDetail_) {
        if (hubDetail_ == null || hubDetail_.getImages() == null || hubDetail_.getImages().size() == 0)
            return;
        final ArrayList<String> imageList = new ArrayList<>();
        // A video URL goes first, so banner position 0 is the video and the images follow.
        if (videoInfo != null) {
            hasVideo = true;
            String url = videoInfo.getUrl();
            if (!TextUtils.isEmpty(url))
                imageList.add(url);
        }
        final ArrayList images = (ArrayList) hubDetail_.getImages();
        imageList.addAll(images);
        if (imageList.size() <= 0)
            return;
        banner.setImageClickListener(new HubBanner.ImageClickListener() {
            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(mActivity, PhotoViewUI.class);
                intent.putExtra("image", imageList);
                intent.putExtra("videoImage", videoInfo != null ? videoInfo.getImage() : "");
                intent.putExtra("ItemPosition", position);
                intent.putExtra("hasVideo", hasVideo);
                intent.putExtra("from", "detail");
                startActivityForResult(intent, 5281);
                mActivity.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });
        indicator.setHasVideo(hasVideo);
        if (videoInfo != null) {
            banner.setVideoImage(videoInfo.getImage());
        }
        banner.setSource(imageList).startScroll();
        // The indicator shows only when there is more than one image; it still counts the video
        // page in imageList.size().
        if (images.size() > 1) {
            indicator.setViewPager(banner.getViewPager(), imageList.size());
        } else {
            indicator.setVisibility(View.GONE);
        }
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs only with a video. Leaving page 0 records wasVideoPlaying from the media
                // manager and taps the player's start button when it is true. Returning to page 0
                // taps it again when it was playing before and the manager's state has changed,
                // then currentPage is updated.
                if (hasVideo && banner.getmStandard() != null && JCVideoPlayerManager.getCurrentPlayer() != null) {
                    //当banner从0页切换到其他页面
                    if (position != 0 && currentPage == 0) {
                        wasVideoPlaying = JCMediaManager.b().c();
                        //切换到其他页面且视频正在播放则暂停
                        if (position != 0 && wasVideoPlaying) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        } else if (position == 0 && wasVideoPlaying) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    }
                    //当banner从其他页面切换回0页且之前在播放、当前已暂停，则继续播放
                    else if (currentPage != 0 && position == 0 && wasVideoPlaying && !JCMediaManager.b().c()) {
                        JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                    }
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The banner height is read once after the first layout, and the listener removes
                // itself. The scroll listener installed here moves the playing video to a tiny
                // window below that height and back above it.
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = banner.getHeight();
                titleBarHeight = hostActivity.titleBarHeight;
                scrollView.setScrollViewListener(new DetailsScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(DetailsScrollView scrollView_, int x, int scrollY, int oldx, int oldy) {
                        // 滑出banner时视频转为小窗播放，滑回时恢复
                        if (hasVideo && scrollY > bannerHeight
                                && JCVideoPlayerManager.getSecondFloorPlayer() == null && JCVideoPlayerManager.windowMode == JCVideoPlayerManager.WINDOW_NORMAL) {
                            if (banner.getmStandard() != null && JCVideoPlayerManager.getCurrentPlayer() != null && JCVideoPlayerManager.isPlaying()) {
                                banner.getmStandard().startWindowTiny(titleBarHeight);
                            }
                        } else if (hasVideo && scrollY < bannerHeight && JCVideoPlayerManager.b != null
                                && JCVideoPlayerManager.windowMode == JCVideoPlayerManager.WINDOW_TINY && banner.getmStandard() != null) {
                            banner.getmStandard().playOnThisJcvd();
                        }
                    }
                });
            }
        });
        if (banner.getmStandard() != null) {
            banner.getmStandard().setOnBottomVisibleListener(visible -> {
                if (attachedActivityIsNull()) {
                    return;
                }
                // The indicator sits 40dp up while the video's bottom controls show on page 0, and
                // 20dp otherwise.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                if (visible && banner.getViewPager().f() == 0) {
                    params.bottomMargin = DensityUtils.dp2px(hostActivity, 40.0f);
                } else {
                    params.bottomMargin = DensityUtils.dp2px(hostActivity, 20.0f);
                }
                indicator.setLayoutParams(params);
            });
        }
        indicator.setOnPageChangedLisenter(position -> {
            if (attachedActivityIsNull()) {
                return;
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
            if (position != 0) {
                params.bottomMargin = DensityUtils.dp2px(hostActivity, 20.0f);
            } else if (banner.getmStandard() != null && banner.getmStandard().bottomContainer.getVisibility() == View.VISIBLE) {
                params.bottomMargin = DensityUtils.dp2px(hostActivity, 40.0f);
            }
            indicator.setLayoutParams(params);
        });
        // The dialog's head image uses the first image, not the video, and opens the viewer with
        // the images only.
        ImageLoaderUtil.getInstance(getActivity()).loadImage((String) images.get(0), headImage);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PhotoViewUI.class);
                intent.putExtra("image", images);
                mActivity.startActivity(intent);
                getActivity().overridePendingTransition(
                        R.anim.push_left_in, R.anim.push_left_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shows up to three labels plus a more icon when there are more; five labels give three chips
     * and the icon. Layout params are read after addView, because LinearLayout creates them there.
     */
    private void showLabelTags(JSONArray array) {
        couponsLayout.removeAllViews();
        int count = array.length();
        LogUtil.debug("tag...." + count);
        if (count > 3) {
            count = 3;
        }
        int lay_height = DensityUtils.dp2px(mActivity, 15.0F);
        int margin_left = DensityUtils.dp2px(mActivity, 8.0F);
        for (int i = 0; i < count; i++) {
            try {
                String tagText = ((JSONObject) array.get(i)).getString("LabelName");
                TextView tagButton = new TextView(mActivity);
                tagButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                tagButton.setBackgroundResource(R.drawable.activity_car_goods_gifts_tab_bg);
                tagButton.setTextColor(getResources().getColor(R.color.mcenter_red));
                tagButton.setText(tagText);
                tagButton.setGravity(Gravity.CENTER);
                couponsLayout.addView(tagButton);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tagButton.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = lay_height;
                params.setMargins(margin_left, 0, 0, 0);
                tagButton.setLayoutParams(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (array.length() > 3) {
            ImageView view = new ImageView(mActivity);
            view.setBackgroundResource(R.drawable.activity_car_goods_gifts_tag_more);
            couponsLayout.addView(view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.CENTER;
            params.setMargins(margin_left, 0, 0, 0);
            view.setLayoutParams(params);
        }
    }

    /*
     * 设置限时抢购的价格、标题、购买数量限制
     */
    private void applyFlashSale(FlashSale flashSale_) {
        if (flashSale_ == null)
            return;

        // Marks the sale under productId + variantId before anything else, so handleProductDetail
        // sends the activity id afterwards.
        flashSaleStatusMap.put(productId + variantId, "1");
        int maxQuantity = flashSale_.getMaxQuantity();
        String price = flashSale_.getPrice();
        priceText.setText(StringUtil.getPriceSpannable(String.valueOf(price), 24, 15, "#df3348"));
        selectedPriceText.setText(price);
        byStagesHolder.setPrice(price, buyCount);
        // The flash price is written into hubDetail, so later price getters and tracking see it.
        if (hubDetail != null && !TextUtils.isEmpty(price))
            hubDetail.setPrice(price);

        applyFlashSaleStyle(flashSale_);
        setHubInfoFlashStatus(maxQuantity);

        if (maxQuantity == 0 && flashSale_.getTotalQuantity() == 0) {
            purchaseLimit = -1;
            timeLimitedText.setVisibility(View.GONE);
        }
        // 可以购买多少件
        purchaseLimit = flashSale_.getCanBuy();
        if (purchaseLimit <= 0 && purchaseLimit != -1) {
            String text = flashSale_.getBuyOriginText();
            originalPriceText.setVisibility(View.VISIBLE);
            selectedBottomLayout.setVisibility(View.GONE);
            onSaleBottomLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(text))
                originalPriceText.setText(text);
            hostActivity.showTvJumpToOriginalPrice(text);
        }
    }

    /**
     * Sets the price area's background and, when coupons are allowed, switches the title to the
     * no-coupon form.
     */
    private void applyNoCouponTitle(boolean isNoAvailableCoupon) {
        priceRoot.setBackgroundColor(Color.WHITE);
        if (!isNoAvailableCoupon) {
            setNoCouponTitle();
        }
    }

    /**
     * Coupons allowed gives the title with both badges; otherwise only the flash-sale badge.
     */
    private void applyLimitedTitle(boolean isNoAvailableCoupon) {
        priceRoot.setBackgroundColor(Color.WHITE);
        if (!isNoAvailableCoupon) {
            setLimitedAndNoCouponTitle();
        } else {
            setLimitedBuyTitle();
        }
    }

    /**
     * The badge text after the title plus two spaces is replaced by an image span, sized to the
     * bitmap's width and 13sp high. The title part gets the black tag text style.
     */
    private void setLimitedBuyTitle() {
        String title = null;
        if (hubDetail != null) {
            title = hubDetail.getDisplayName();
        }
        if (title != null) {
            String withSpace = AppLogger.concat(title, "  ");
            String fullTitle = AppLogger.concat(withSpace, "限时抢购 ");
            SpannableStringBuilder builder = new SpannableStringBuilder(fullTitle);
            int iconHeight = DensityUtils.sp2px(mActivity, 13.0F);
            int width = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_tire_info_fragment_limited_buy).getWidth();
            Drawable image = getResources().getDrawable(
                    R.drawable.icon_tire_info_fragment_limited_buy);
            if (image != null) {
                image.setBounds(0, 0, width, iconHeight);
                ImageSpan span = new ImageSpan(image, ImageSpan.ALIGN_BASELINE);
                builder.setSpan(new TextAppearanceSpan(mActivity, R.style.TireInfoTagTextBlack), 0, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span, withSpace.length(), fullTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleText.setText(builder);
            }
        }
    }

    /**
     * Same layout as the flash-sale title, with the no-coupon badge instead.
     */
    private void setNoCouponTitle() {
        String title = null;
        if (hubDetail != null) {
            title = hubDetail.getDisplayName();
        }
        if (title != null) {
            String withSpace = AppLogger.concat(title, "  ");
            String fullTitle = AppLogger.concat(withSpace, "不可用券");
            SpannableStringBuilder builder = new SpannableStringBuilder(fullTitle);
            int iconHeight = DensityUtils.sp2px(mActivity, 13.0F);
            int width = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_tire_info_fragment_no_available_coupon).getWidth();
            Drawable image = getResources().getDrawable(
                    R.drawable.icon_tire_info_fragment_no_available_coupon);
            if (image != null) {
                image.setBounds(0, 0, width, iconHeight);
                ImageSpan span = new ImageSpan(image, ImageSpan.ALIGN_BASELINE);
                builder.setSpan(new TextAppearanceSpan(mActivity, R.style.TireInfoTagTextBlack), 0, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span, withSpace.length(), fullTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleText.setText(builder);
            }
        }
    }

    private void setLimitedAndNoCouponTitle() {
        String title = null;
        if (hubDetail != null) {
            title = hubDetail.getDisplayName();
        }
        // Two image spans each cover their own badge text, with two spaces between the parts. The
        // span ranges are computed from the lengths of the growing prefix strings.
        if (title != null) {
            String withSpace = AppLogger.concat(title, "  ");
            String withLimited = AppLogger.concat(withSpace, "限时抢购");
            String withSpace2 = AppLogger.concat(withLimited, "  ");
            String fullTitle = AppLogger.concat(withSpace2, "不可用券");
            SpannableStringBuilder builder = new SpannableStringBuilder(fullTitle);
            int iconHeight = DensityUtils.sp2px(mActivity, 13.0F);
            int width1 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_tire_info_fragment_limited_buy).getWidth();
            int width2 = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_tire_info_fragment_no_available_coupon).getWidth();
            Drawable image1 = getResources().getDrawable(
                    R.drawable.icon_tire_info_fragment_limited_buy);
            Drawable image2 = getResources().getDrawable(
                    R.drawable.icon_tire_info_fragment_no_available_coupon);
            if (image1 != null && image2 != null) {
                image1.setBounds(0, 0, width1, iconHeight);
                image2.setBounds(0, 0, width2, iconHeight);
                ImageSpan span1 = new ImageSpan(image1, ImageSpan.ALIGN_BASELINE);
                ImageSpan span2 = new ImageSpan(image2, ImageSpan.ALIGN_BASELINE);
                builder.setSpan(new TextAppearanceSpan(mActivity, R.style.TireInfoTagTextBlack), 0, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span1, withSpace.length(), withLimited.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2, withSpace2.length(), fullTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleText.setText(builder);
            }
        }
    }

    private void showServiceTags(List<ProductAndServiceTag> tags) {
        // Empty or null tag lists draw nothing.
        if (tags != null && tags.size() != 0)
            buildServiceTags(tags);
    }

    private void buildServiceTags(List<ProductAndServiceTag> list) {
        if (serviceTagMaps == null)
            serviceTagMaps = new ArrayList<>();
        serviceTagMaps.clear();
        LogUtil.debug("mServiceList >>>> " + serviceTagMaps);
        for (int i = 0; i < list.size(); i++) {
            ProductAndServiceTag item = list.get(i);
            String s1 = item.getServiceTag();
            String s2 = item.getServiceDescribe();
            // Only tags with both a name and a description that are not empty or the text "null"
            // go into serviceTagMaps.
            if (!TextUtils.isEmpty(s1) && !"null".equals(s1) && !TextUtils.isEmpty(s2) && !"null".equals(s2)) {
                HashMap<String, String> mapItem = new LinkedHashMap<>();
                mapItem.put(s1, s2);
                serviceTagMaps.add(mapItem);
            }
        }
        // 最多展示前4个服务标签
        for (int i = 0; i < list.size() && i < 4; i++) {
            String text = list.get(i).getServiceTag();
            LinearLayout item = new LinearLayout(mActivity);
            item.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            item.setGravity(Gravity.CENTER_VERTICAL);
            params.setMargins(DensityUtils.dp2px(mActivity, 15.0F), 0, 0, 0);
            ImageView imageVie = new ImageView(mActivity);
            imageVie.setImageResource(R.drawable.tab_icon);
            imageVie.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(mActivity, 14.0F), DensityUtils.dp2px(mActivity, 14.0F)));
            item.addView(imageVie);
            TextView txtView = new TextView(mActivity);
            txtView.setPadding(DensityUtils.dp2px(mActivity, 6.0F), 0, 0, 0);
            txtView.setText(text);
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            txtView.setTextColor(getResources().getColor(R.color.express_end_));
            item.addView(txtView);
            item.setLayoutParams(params);
            serviceTagLayout.addView(item);
        }
    }

    /**
     * A saved flag value of 0 uses the no-coupon title; any other value uses the flash-sale
     * titles.
     */
    private void applyFlashSaleStyle(FlashSale sale) {
        boolean isNoAvailableCoupon_ = sale.isNoAvailableCoupons();
        if (SharePreferenceUtil.getIntValue(mActivity, "timelimitedbuy") == 0) {
            applyNoCouponTitle(isNoAvailableCoupon_);
        } else {
            applyLimitedTitle(isNoAvailableCoupon_);
        }
    }

    private void setHubInfoFlashStatus(int maxQuantity) {
        // Clamps the quantity to the current limit, so a count of 3 under a limit of 2 becomes 2,
        // then refreshes the text.
        if (purchaseLimit != -1) {
            buyCount = Math.min(buyCount, purchaseLimit);
        }
        buyAmountText.setText(String.valueOf(buyCount));
        updateSelectionText();
        // A positive max quantity shows the limit text. Logged-in users also see how many they can
        // still buy.
        if (maxQuantity > 0) {
            timeLimitedText.setVisibility(View.VISIBLE);
            if (!UserUtil.getInstance().isLogin()) {
                timeLimitedText.setText("限时抢购商品限购" + maxQuantity + "只");
            } else {
                AppLogger.appendCountAndSet(AppLogger.builderWithCount("限时抢购商品限购", maxQuantity,
                        "只，您还能购买"), purchaseLimit, "只", timeLimitedText);
            }
        }
    }

    /**
     * Fills the width wheel from tireWidths and resets it to 0, then rebuilds the dependent
     * wheels. Each change listener reapplies wheelTextSize to the paint before updating the next
     * wheel.
     */
    public void initWidthWheels() {
        List<String> list = tireWidths;
        String[] newArgs = list.toArray(new String[list.size()]);
        widthWheel.setViewAdapter(new ArrayItemTypeAdapter(newArgs));
        widthWheel.setCurrentItem(0);
        updateAspectRatioWheel();
        widthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                widthWheel.itemTextSize = wheelTextSize;
                wheel.itemPaint.setTextSize(widthWheel.itemTextSize);
                updateAspectRatioWheel();
            }

        });
        aspectWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                aspectWheel.itemTextSize = wheelTextSize;
                wheel.itemPaint.setTextSize(aspectWheel.itemTextSize);
                updateRimWheel();
            }

        });
        rimWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                rimWheel.itemTextSize = wheelTextSize;
                wheel.itemPaint.setTextSize(rimWheel.itemTextSize);
            }

        });
    }

    /**
     * Public entry for the host to rerun the detail loads with the current ids.
     */
    public void reloadHubData() {
        loadHubData();
    }

    @RequiresApi(api = 21)
    private void initSharedElementListener() {
        // The listener removes itself once the enter transition ends, so the three loads run only
        // once.
        getActivity().getWindow().getSharedElementEnterTransition().addListener(new SharedElementTransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                loadHubData();
                loadAdWordInfo();
                loadProductStock();/* 加载库存信息 */
                getActivity().getWindow().getSharedElementEnterTransition().removeListener(this);
            }
        });
    }

    /**
     * Builds "spec + quantity + unit" for both the dialog and the page row. Both spans use the
     * same color and split at index 2, which always fits: a count of at least one digit plus a
     * one-character unit gives "4只" at least.
     */
    public void updateSelectionText() {
        StringBuilder text = new StringBuilder("");
        if (selectionMode == CONST_SELECTION_MODE_FLAVOR) {
            if (!TextUtils.isEmpty(selectedColor)) {
                selectedSpec = AppLogger.appendAll(new StringBuilder(), selectedColor, ", ");
            }
        } else if (selectionMode == CONST_SELECTION_MODE_SPEC) {
            if (!TextUtils.isEmpty(selectedSize)) {
                selectedSpec = AppLogger.appendAll(new StringBuilder(), selectedSize, ", ");
            }
        } else if (selectionMode == CONST_SELECTION_MODE_FLAVOR_AND_SPEC) {
            if (!TextUtils.isEmpty(selectedColor) && !TextUtils.isEmpty(selectedSize)) {
                selectedSpec = AppLogger.appendAll(new StringBuilder().append(selectedColor).append(", "), selectedSize, ", ");
            }
        } else {
            selectedSpec = "";
        }
        text.append(selectedSpec);
        if (isPackage)
            text.append(buyAmountText.getText().toString() + "套");
        else
            text.append(buyAmountText.getText().toString() + "只");
        SpannableStringBuilder style = new SpannableStringBuilder(text.toString());
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 2, text.toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (selectedDialogText != null) {
            selectedDialogText.setText(style);
        }
        if (selectedText != null)
            selectedText.setText(style.toString());
    }

    /**
     * Shows the real content and hides the skeleton placeholder.
     */
    public void showContent() {
        viewHolderLayout.setVisibility(View.VISIBLE);
        skeletonView.setVisibility(View.GONE);
    }

    /**
     * Re-prices the stages holder from the shown price and current quantity when the host is still
     * usable.
     */
    public void refreshByStages() {
        if (!attachedActivityIsNull() && byStagesHolder != null) {
            byStagesHolder.setPrice(priceText.getText().toString().trim(), buyCount);
        }
    }

    /**
     * Must be called before initData so the observer reaches the presenter and loadAdWordInfo.
     */
    public void setLoadTimeObserver(LoadTimeObserver loadTimeObserver) {
        this.loadTimeObserver = loadTimeObserver;
    }

    public void setTitleBarCallBack(TitleBarVisibleCallBack titleBarCallBack) {
        this.titleBarCallBack = titleBarCallBack;
    }

    /**
     * Sums every row's measured height plus the dividers between them. For example, three 40px
     * rows with 1px dividers give 122.
     */
    private void adjustListViewHeight(ListView list) {
        if (list == null)
            return;

        ListAdapter adapter = list.getAdapter();
        if (adapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, list);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = list.getLayoutParams();
        int divider = list.getDividerHeight();
        params.height = Math.max(0, adapter.getCount() - 1) * divider + totalHeight;
        list.setLayoutParams(params);
    }

    private void bindTireListClick(ListView list, final HubSelectedDialog dialog) {
        if (list != null) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list has a header, so position 0 is ignored and position p maps to tire
                    // p-1. A position past the list size is also ignored; both cases still record
                    // the tap.
                    if (tireList != null) {
                        // 列表带有头部，数据下标需减一
                        int index = position - 1;
                        if (index < 0 || position > tireList.size()) {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            return;
                        }
                        Tire tire = tireList.get(index);
                        if (tire != null) {
                            // Clears every tire's selected flag, so the tapped tire is shown
                            // unselected.
                            for (Iterator<Tire> iterator = tireList.iterator(); iterator.hasNext(); ) {
                                Tire other = iterator.next();
                                if (other.isSelected()) {
                                    other.setSelected(false);
                                }
                            }
                            showTireInfo(tire);
                            byStagesHolder.setShowStages(false);
                            stagesRates = null;
                            String productId_ = tire.getProductID();
                            String variantId_ = tire.getVariantID();
                            if (!TextUtils.isEmpty(productId_) && !TextUtils.isEmpty(variantId_)) {
                                prepareVariant(productId_, variantId_);
                            }
                        }
                    }
                    if (dialog != null && dialog.isDialogShowing()) {
                        dialog.dismissDialog();
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }
    }

    private void bindRecommendListClick(ListView list, HubSelectedDialog dialog) {
    }

    private void handleExtraResponse(Response response) {
    }

    public void setHubInfoVisible(boolean visible) {
        // Showing animates the layout back to 0 over 500ms. Hiding moves it up by its own height
        // at once and sets pendingHubInfoShow for initData.
        if (visible) {
            ViewCompat.animate(hubInfoFragmentLayout).translationY(0.0F).setDuration(500L).start();
        } else {
            hubInfoFragmentLayout.setTranslationY(-hubInfoFragmentLayout.getHeight());
            pendingHubInfoShow = true;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hub_detail;
    }

    /**
     * Type of the callback the host passes in through setTitleBarCallBack.
     */
    public interface TitleBarVisibleCallBack {
        void onScroll2(float changeAlpha);
    }

}

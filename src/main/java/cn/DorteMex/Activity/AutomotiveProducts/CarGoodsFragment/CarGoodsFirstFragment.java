/*
 * Shows the information tab of an automotive product detail screen and keeps it in step with the
 * host AutomotiveProductsDetialUI. onCreateView reads the arguments, builds the views and holders,
 * and starts the requests that need only the ids: express time, ad words and Q&A topics. When the
 * host passes the product Response to onProductResponse, bindProduct fills the image/video pager,
 * price, flash-sale countdown and title, then starts the coupon, tag, collection, gift, discount,
 * group-buy and flagship requests. Callbacks check isActivityDestroyed, which depends on
 * detailActivity set in onAttach and cleared in onDetach. The static helpers near the end let the
 * separate callback classes reach private members.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager;
import cn.DorteMex.Activity.AutomotiveProducts.View.MiaoShaLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.MyImageSpan;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.AutomotiveProducts.holder.ProductAllCommentHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RecommendProductHolder;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.CouponDialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.forum.BBSListActivity;
import cn.DorteMex.Activity.forum.dao.BBSDao;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Activity.tireinfo.ZoomPhotoActivity;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.Activity.tireinfo.fragments.LargeIntentDataManager;
import cn.DorteMex.Activity.tireinfo.holder.AntiFakeHolder;
import cn.DorteMex.Activity.tireinfo.holder.ByStagesHolder;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.TuHuDaoUtil;
import cn.DorteMex.Dao.search.SearchDao;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.ServiceBean;
import cn.DorteMex.domain.store.GoodsDetailsVideoInfo;
import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;
import cn.DorteMex.eventdomain.NetEvent;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ListViewHeight;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.player.VideoUtil;
import cn.DorteMex.util.router.RouterActivity;
import cn.DorteMex.util.transition.TransitionUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.RadiusBackgroundSpan;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.DetailsScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.utils.JsonUtils;
import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.AutomotiveProductInfoService;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import pageindicator.indicator.GoodsDetialsIndicaor;

/**
 * 商品信息页
 */
public class CarGoodsFirstFragment extends Base2Fragment implements View.OnClickListener, ProductAllCommentHolder.ProductCommentListener {
    /**
     * Request code for the login screen opened by the collect button; onActivityResult checks for
     * it and then collects the product for the new user.
     */
    private static final int REQUEST_LOGIN_COLLECT = 3;
    /**
     * Request code for the login screen opened when the comment holder reports that a login is
     * required through onLoginRequired.
     */
    private static final int REQUEST_LOGIN = 1009;
    /**
     * Request code for the comment detail screen; its result carries the edited "Comment" and its
     * "Position", which are written back into the comment holder's list.
     */
    private static final int REQUEST_COMMENT_DETAIL = 1008;
    /**
     * Price shown for the product: the product's own price, replaced by the flash-sale price when
     * the response has one; it feeds the price text, the market-price comparison and the
     * instalment holder.
     */
    String price;
    private View selectedContainer;
    private View selectedParent;
    private View tabLayout;
    private FlowLayout tabFlowLayout;
    private TextView nextInterView;
    private FrameLayout commentContainer;
    private TextView detailTitle;
    private TextView adInfoText;
    private TextView activityInfoText;
    private TextView expressTips;
    TextView expressAddress;
    LinearLayout expressTimeLayout;
    private TextView detailPrice;
    private LinearLayout marketPriceLayout;
    private TextView marketPrice;
    /**
     * Flash-sale model, null when the product is not in a flash sale; setTitleText, loadCoupons,
     * loadDiscount and loadPinTuan all branch on it, so bindProduct sets it before calling them.
     */
    private FlashSale flashSale;
    /**
     * First image URL ever passed to setupImagePager; it is kept once set, so later pager rebuilds
     * do not change it.
     */
    private String defaultImage;
    LinearLayout giftsContainer;
    LinearLayout getGiftsLayout;
    private LinearLayout giftsRoot;
    private ListView giftsListView;
    LinearLayout discountContainer;
    TextView discountText;
    TextView descriptionText;
    /**
     * Cleared at the start of every coupon request and set again by the coupon observer through
     * markCouponLoaded once results arrive.
     */
    boolean couponLoaded;
    /**
     * Scroll distance at which the image pager has passed under the title bar: pager height minus
     * title bar height, measured on the pager's first layout. It stays 0 until then, which
     * postScrollToContent treats as not known yet.
     */
    public int scrollThreshold;
    /**
     * Starts as the "titlebarHight" argument and is replaced on the pager's first layout by the
     * activity's title bar height plus the status bar height.
     */
    private int titleBarHeight;
    /**
     * Province, city and city id are read once in onCreateView and sent only with the product tag
     * request.
     */
    private String province;
    private String city;
    private String cityId;
    private RecommendProductHolder recommendHolder;
    private ViewPager viewPager;
    /**
     * Video model parsed from the "Video" entry of the product response; when it has a URL, the
     * video becomes page 0 of the image pager.
     */
    private GoodsDetailsVideoInfo videoInfo;
    private LinearLayout goodsTagLayout;
    private MiaoShaLayout miaoShaLayout;
    private RelativeLayout priceCollectLayout;
    private String imageUrl;
    private View fadeView;
    LinearLayout groupBuyingContainer;
    LinearLayout groupBuyingLayout;
    TextView groupBuyingText;
    private FrameLayout holderContainer;
    LinearLayout flagshipLayout;
    ImageView shopIcon;
    TextView shopNameText;
    TextView shopTagText;
    private RelativeLayout contactServiceButton;
    String brand;
    private FrameLayout antiFakeContainer;
    private AntiFakeHolder antiFakeHolder;
    private View collectLayout;
    private IconFontTextView collectIcon;
    private TextView collectText;
    ImageView jsdIcon;
    /**
     * Product model from the "AdProduct" entry; null until bindProduct runs, and setTitleText
     * reads it without a check, so the title can only be built after it is set.
     */
    private CarAdProductEntity adProduct;
    /**
     * Whether the current user has collected this product, as last reported by the server;
     * updateCollectButton draws the button from it.
     */
    boolean isCollected;
    /**
     * Price passed in from an order; when it is not empty it is shown instead of the product or
     * flash-sale price.
     */
    private String orderPrice;
    /**
     * Entry type from the arguments; the value "order" keeps the gift list hidden.
     */
    private String intoType;
    /**
     * When true, no instalment holder is created, so byStagesHolder stays null and every
     * instalment update is skipped.
     */
    private boolean headPressure;
    private String videoUrl;
    private FrameLayout videoButton;
    private TextView videoTimeText;
    private LinearLayout viewAllLayout;
    public View rootView;
    public String vehicleId, productId, variantId, extraId;
    public TextView selectedText;
    public ProductAllCommentHolder commentHolder;
    public CarGoodsFragmentCallBack.FirstCallBack firstCallBack;
    AutomotivePager pager;
    GoodsDetialsIndicaor indicator;
    /**
     * Host activity, set in onAttach and cleared in onDetach; isActivityDestroyed treats null as
     * destroyed.
     */
    AutomotiveProductsDetialUI detailActivity;
    public DetailsScrollView scrollView;
    public ByStagesHolder byStagesHolder;
    public ImageView installIcon;
    public TitleBarVisibleCallBack titleBarCallBack;
    public View.OnClickListener contactListener;
    public LoadTimeObserver loadTimeObserver;
    private String tid;
    /**
     * Index of the last selected pager page, used to tell when the user leaves or returns to the
     * video page at index 0.
     */
    public int currentPage = 0;
    /**
     * Whether the video was playing when the user swiped away from page 0, so it can be resumed on
     * return.
     */
    boolean wasPlaying = false;
    /**
     * Flash-sale activity id: first taken from the arguments, then replaced by the flash sale's id
     * or null in bindProduct. A non-empty value adds the activity tag to the title and allows the
     * market price to show.
     */
    private String activityId = "";
    /**
     * Entry mode from the arguments: 1 and 2 hide collect, express and spec selection and skip
     * discounts; 1 also skips coupons.
     */
    public int whereInto = 0;
    /**
     * Handler whose pending messages are removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Three question rows filled by showTopicQuestions, paired by index with questionTexts and
     * answerNumTexts.
     */
    private LinearLayout[] questionLayouts = new LinearLayout[3];
    private TextView[] questionTexts = new TextView[3];
    private TextView[] answerNumTexts = new TextView[3];
    /**
     * Set by updateRecommend so that updateVehicle reloads recommendations only for products that
     * may show them.
     */
    private boolean showRecommend = false;
    /**
     * True when the product response carried a non-empty video URL; the pager, indicator, page
     * listener and scroll listener read it.
     */
    private boolean hasVideo = false;

    /**
     * Lets the coupon observer class mark coupons as loaded on the private field; it always
     * returns true.
     */
    static boolean markCouponLoaded(CarGoodsFirstFragment fragment) {
        fragment.couponLoaded = true;
        return true;
    }

    /**
     * Lets the discount observer class rebuild the title with a discount badge; the badge appears
     * only when activityId is empty.
     */
    static void setDiscountTitleText(CarGoodsFirstFragment fragment, String discountText) {
        fragment.setTitleText(true, discountText);
    }

    /**
     * The steps run in a fixed order: arguments first, because every later step reads the ids;
     * then any passed-in image is shown in the pager before the product arrives; views are found
     * before listeners are bound and before the express row is filled.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_goods_details, container, false);
        readArguments();
        showImageUrl();
        loadLocation();
        initViews();
        bindClickListeners();
        updateExpressByType(whereInto);
        loadAdWords();
        loadTopics();
        return rootView;
    }

    /**
     * Called through EventBus by the method name registered in onViewCreated, so renaming it
     * breaks delivery. When the event's netType is 1 while a video plays, the current player shows
     * its dialog with code 103.
     */
    @KeepNotProguard
    public void netWorkStatusChanged(NetEvent event) {
        if (event == null){
            return;
        }
        if (event.netType == 1 && JCVideoPlayerManager.isPlaying()) {
            JCVideoPlayerManager.getCurrentPlayer().showWifiDialog(103);
        }
    }

    /**
     * The scroll view is found here, after onCreateView, so it is only available once the view
     * exists; the EventBus registration is undone in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = (DetailsScrollView) getView(view, R.id.dsc);
        EventBus.getDefault().register(this, "netWorkStatusChanged", NetEvent.class);
    }

    /**
     * Before the product loads, a single image URL passed by the previous screen fills the pager,
     * so the shared-element transition has a target page.
     */
    private void showImageUrl() {
        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(imageUrl);
            setupImagePager(urls);
        }
    }

    /**
     * getArguments must return a bundle; keys that are absent leave the strings null, the ints 0
     * and the boolean false, which selects the default express mode and the instalment holder.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        vehicleId = bundle.getString("vehicleId");
        tid = bundle.getString("tid");
        productId = bundle.getString("ProductID");
        variantId = bundle.getString("VariantID");
        activityId = bundle.getString("activityId");
        whereInto = bundle.getInt("whereInto");
        orderPrice = bundle.getString("orderPrice");
        intoType = bundle.getString("intoType");
        titleBarHeight = bundle.getInt("titlebarHight");
        headPressure = bundle.getBoolean("HeadPressure");
        imageUrl = bundle.getString("ImageUrl");
    }

    private void setTitleBarCallBack(TitleBarVisibleCallBack callBack) {
        titleBarCallBack = callBack;
    }

    private void setFirstCallBack(CarGoodsFragmentCallBack.FirstCallBack callBack) {
        firstCallBack = callBack;
    }

    private void setLoadTimeObserver(LoadTimeObserver observer) {
        loadTimeObserver = observer;
    }

    private void setContactListener(View.OnClickListener listener) {
        contactListener = listener;
    }

    private void setViewPager(ViewPager pager) {
        viewPager = pager;
    }

    private void loadLocation() {
        province = TuhuLocationSenario.getProvince("");
        city = TuhuLocationSenario.getCity("");
        cityId = TuhuLocationSenario.getCityId("");
    }

    /**
     * Finds the views and attaches the holders. The holders receive detailActivity, which onAttach
     * has already set. recommendHolder copies loadTimeObserver and viewPager as they are at this
     * moment, so values set later never reach it.
     */
    private void initViews() {
        fadeView = (View) rootView.findViewById(R.id.goods_fade_view);
        installIcon = (ImageView) rootView.findViewById(R.id.iv_car_goods_is_support_stall);
        jsdIcon = (ImageView) rootView.findViewById(R.id.iv_car_goods_is_jsd);
        goodsTagLayout = (LinearLayout) rootView.findViewById(R.id.lv_car_goods_tag);
        getGiftsLayout = (LinearLayout) getView(rootView, R.id.ll_activity_car_goods_get_gifts);
        giftsContainer = (LinearLayout) getView(rootView, R.id.ll_gifts);
        giftsRoot = (LinearLayout) getView(rootView, R.id.ll_gifts_root);
        giftsListView = (ListView) getView(rootView, R.id.lv_gifts);
        ((TextView) getView(rootView, R.id.tv_gift_title)).setVisibility(View.VISIBLE);
        discountContainer = (LinearLayout) getView(rootView, R.id.ll_discount_container);
        discountText = (TextView) getView(rootView, R.id.tv_discount);
        descriptionText = (TextView) getView(rootView, R.id.tv_description);
        groupBuyingContainer = (LinearLayout) getView(rootView, R.id.ll_group_buying_container);
        groupBuyingLayout = (LinearLayout) getView(rootView, R.id.ll_group_buying);
        groupBuyingText = (TextView) getView(rootView, R.id.tv_group_buying);
        holderContainer = (FrameLayout) getView(rootView, R.id.holder_container);
        priceCollectLayout = (RelativeLayout) getView(rootView, R.id.pricea_and_collect_layout);
        // The instalment holder exists only when headPressure is false; every later use checks
        // byStagesHolder for null.
        if (!headPressure) {
            byStagesHolder = new ByStagesHolder(detailActivity, this, productId, variantId, "1", 2, null);
            holderContainer.addView(byStagesHolder.getContentView());
        }
        selectedContainer = getView(rootView, R.id.ll_selected_container);
        selectedParent = getView(rootView, R.id.rl_selected_parent);
        selectedText = (TextView) getView(rootView, R.id.tv_selected);
        tabLayout = getView(rootView, R.id.tab_layout);
        // Hidden until showServiceTabs receives at least one service.
        tabLayout.setVisibility(View.GONE);
        tabFlowLayout = (FlowLayout) getView(rootView, R.id.tab_flowlayout);
        commentContainer = (FrameLayout) getView(rootView, R.id.comment_container);
        commentHolder = new ProductAllCommentHolder(detailActivity, this, productId, vehicleId);
        // Routes comment image, comment detail, login and tab events back to this fragment through
        // ProductCommentListener.
        commentHolder.commentListener = this;
        commentContainer.addView(commentHolder.getContentView());
        collectText = (TextView) getView(rootView, R.id.shoucang_text);
        collectLayout = getView(rootView, R.id.shoucang_layout);
        collectIcon = (IconFontTextView) getView(rootView, R.id.shoucang_img);
        nextInterView = (TextView) getView(rootView, R.id._next_inter);
        detailTitle = (TextView) getView(rootView, R.id.car_produce_detail_title);
        expressTimeLayout = (LinearLayout) getView(rootView, R.id.express_time_layout);
        expressTips = (android.widget.TextView) getView(rootView, R.id.express_tips);
        expressAddress = (TextView) getView(rootView, R.id.express_address);
        adInfoText = (TextView) getView(rootView, R.id.tvAdInfo);
        activityInfoText = (TextView) getView(rootView, R.id.tvActivityInfo);
        detailPrice = (TextView) getView(rootView, R.id.car_produce_detail_price);
        marketPriceLayout = (LinearLayout) getView(rootView, R.id.car_produce_market_price_layout);
        marketPrice = (TextView) getView(rootView, R.id.tv_market_price);
        videoButton = (FrameLayout) rootView.findViewById(R.id.fl_goods_info_video_btn);
        videoTimeText = (TextView) rootView.findViewById(R.id.tv_goods_info_video_btn_time);
        viewAllLayout = (LinearLayout) getView(rootView, R.id.view_all);
        viewAllLayout.setVisibility(View.VISIBLE);
        // question layout
        questionLayouts[0] = (LinearLayout) getView(rootView, R.id.ll_question1);
        questionLayouts[1] = (LinearLayout) getView(rootView, R.id.ll_question2);
        questionLayouts[2] = (LinearLayout) getView(rootView, R.id.ll_question3);
        questionTexts[0] = (TextView) getView(rootView, R.id.tv_question1);
        questionTexts[1] = (TextView) getView(rootView, R.id.tv_question2);
        questionTexts[2] = (TextView) getView(rootView, R.id.tv_question3);
        answerNumTexts[0] = (TextView) getView(rootView, R.id.tv_answer_num1);
        answerNumTexts[1] = (TextView) getView(rootView, R.id.tv_answer_num2);
        answerNumTexts[2] = (TextView) getView(rootView, R.id.tv_answer_num3);
        // Recommendations load later, only when updateRecommend finds the product eligible.
        recommendHolder = new RecommendProductHolder(detailActivity, this, viewPager, BaseActivity.PreviousClassName);
        recommendHolder.loadTimeObserver = loadTimeObserver;
        ((FrameLayout) getView(rootView, R.id.recommend_holder_container)).addView(recommendHolder.getContentView());

        flagshipLayout = (LinearLayout) rootView.findViewById(R.id.layout_into_flagship);
        shopIcon = (ImageView) rootView.findViewById(R.id.img_shop_icon);
        shopNameText = (TextView) rootView.findViewById(R.id.tv_shop_name);
        shopTagText = (TextView) rootView.findViewById(R.id.tv_shop_tag);
        contactServiceButton = (RelativeLayout) rootView.findViewById(R.id.btn_contact_service);
        flagshipLayout.setOnClickListener(this);
        contactServiceButton.setOnClickListener(this);

        antiFakeContainer = (FrameLayout) rootView.findViewById(R.id.anti_fake_container);
        // The anti-fake holder is filled by the ad-word request, with a null bean when that
        // request fails.
        antiFakeHolder = new AntiFakeHolder(mActivity, this);
        antiFakeContainer.addView(antiFakeHolder.getContentView());
    }

    /**
     * Every listener is this fragment, so onClick tells the views apart by id.
     */
    private void bindClickListeners() {
        selectedParent.setOnClickListener(this);
        tabLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        getGiftsLayout.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        viewAllLayout.setOnClickListener(this);
    }

    /**
     * Modes 1 and 2 hide collection, the next-step text, the express row and spec selection, and
     * make the service tab row non-clickable. Other modes need both province and city, or the
     * express row is hidden. The label uses the district when there is one, otherwise the city;
     * for example, an empty district with city "A" gives the label for "A". The delivery time is
     * then requested.
     */
    public final void updateExpressByType(int type) {
        if (type != 1 && type != 2) {
            getContext();
            String province = TuhuLocationSenario.getProvince("");
            getContext();
            String city = TuhuLocationSenario.getCity("");
            getContext();
            String dis = TuhuLocationSenario.getDistrict("");
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                expressTips.setText(String.format(getResources().getString(R.string.express_to_where), TextUtils.isEmpty(dis) ? city : dis));
                requestExpressTime(productId, province, city, dis);
            } else {
                expressTimeLayout.setVisibility(View.GONE);
            }
        } else {
            collectLayout.setVisibility(View.INVISIBLE);
            nextInterView.setVisibility(View.INVISIBLE);
            tabLayout.setClickable(false);
            expressTimeLayout.setVisibility(View.GONE);
            selectedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same express lookup as the default branch of updateExpressByType, without the mode check.
     */
    private void updateExpress() {
        getContext();
        String province = TuhuLocationSenario.getProvince("");
        getContext();
        String city = TuhuLocationSenario.getCity("");
        getContext();
        String dis = TuhuLocationSenario.getDistrict("");
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            expressTips.setText(String.format(getResources().getString(R.string.express_to_where), TextUtils.isEmpty(dis) ? city : dis));
            requestExpressTime(productId, province, city, dis);
        } else {
            expressTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The callback object holds this fragment and fills in the delivery time when the response
     * arrives.
     */
    private void requestExpressTime(String productId, String province, String city, String dis) {
        TuHuDaoUtil.getExpressTime(mActivity, productId, province, city, dis, new CarGoodsFirstFragmentExpressTimeCallback(this));
    }

    /**
     * Requests the advertisement line, the activity line and its link, and the anti-fake data for
     * the key productId + "|" + variantId. An empty text hides its line, and a missing bean hides
     * both lines.
     */
    public final void loadAdWords() {
        MyTireInfoDao dao = new MyTireInfoDao(detailActivity);
        dao.getProductAdWordInfo(productId + "|" + variantId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (isActivityDestroyed()) {
                    return;
                }
                // The prototype bean tells getObject which type to parse "adWordInfo" into; a null
                // result hides both lines below.
                ProductAdWordInfoBean bean = response.getObject("adWordInfo", new ProductAdWordInfoBean());
                if (bean != null) {
                    String advertisement = bean.getAdvertisement();
                    final String activityUrl;
                    String activityInfo = bean.getActivityInfo();
                    if (TextUtils.isEmpty(advertisement)) {
                        adInfoText.setVisibility(View.GONE);
                    } else {
                        adInfoText.setVisibility(View.VISIBLE);
                        adInfoText.setText(advertisement);
                    }
                    if (TextUtils.isEmpty(activityInfo)) {
                        activityInfoText.setVisibility(View.GONE);
                    } else {
                        activityInfoText.setVisibility(View.VISIBLE);
                        // The URL is read only when there is activity text, and the click listener
                        // captures it, so a tap without a URL does nothing.
                        activityUrl = bean.getActivityUrl();
                        activityInfoText.setText(activityInfo);
                        activityInfoText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                if (TextUtils.isEmpty(activityUrl) || isActivityDestroyed()) {
                                    return;
                                }
                                // Web links open in the in-app web view. Any other scheme goes to
                                // RouterActivity as the intent data, with NEW_TASK and CLEAR_TOP
                                // flags.
                                if (activityUrl.startsWith("http://") || activityUrl.startsWith("https://")) {
                                    detailActivity.startActivity(
                                            new Intent(detailActivity, AutomotiveProductsWebViewUI.class)
                                                    .putExtra("Url", activityUrl));
                                } else {
                                    Intent intent = new Intent(detailActivity, RouterActivity.class);
                                    intent.setData(Uri.parse(activityUrl));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    detailActivity.startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    adInfoText.setVisibility(View.GONE);
                    activityInfoText.setVisibility(View.GONE);
                }
                // 设置防伪信息
                if (antiFakeHolder != null) {
                    antiFakeHolder.bindAdWordInfo(bean);
                }
            }

            @Override
            public void error() {
                if (isActivityDestroyed()) {
                    return;
                }
                // 没有防伪信息
                if (antiFakeHolder != null) {
                    antiFakeHolder.bindAdWordInfo(null);
                }
            }
        });
    }

    /**
     * Loads Q&A topics for this product; an unsuccessful response goes to error(), which does
     * nothing, so the question rows keep their layout state.
     */
    public final void loadTopics() {
        BBSDao bbsDao = new BBSDao(detailActivity);
        String pid = buildPid(productId, variantId);
        bbsDao.getTopicList(3, "", pid, 1, 3, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (!response.isSuccessful()) {
                    error();
                    return;
                }
                if (isActivityDestroyed()) return;
                // An empty or missing list leaves every question row untouched.
                List<TopicDetailBean> list = response.getList("data", new TopicDetailBean());
                if (list == null || list.isEmpty()) return;
                showTopicQuestions(list);
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Fills one row per topic, indexing fixed three-element arrays, so the list must hold at most
     * three topics. A reply count of 5 shows "5个回答", and a count of 0 or less shows "暂无回答".
     */
    private void showTopicQuestions(List<TopicDetailBean> list) {
        for (int i = 0; i < list.size(); i++) {
            questionLayouts[i].setVisibility(View.VISIBLE);
            questionTexts[i].setText(list.get(i).getTitle());
            answerNumTexts[i].setText(list.get(i).getReply_count() > 0 ?
                    list.get(i).getReply_count() + "个回答" : "暂无回答");
        }
    }

    /**
     * Entry point for the host's product response. A null response hides recommendations and the
     * flagship row. Any exception while binding is printed and swallowed, so the page may be left
     * partly filled.
     */
    public final void onProductResponse(Response response) {
        if (isActivityDestroyed()) {
            return;
        }
        if (response == null) {
            updateRecommend((CarAdProductEntity) null);
            flagshipLayout.setVisibility(View.GONE);
            return;
        }
        try {
            bindProduct(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the page from one product response. flashSale and activityId are settled first because
     * the price, title, coupon, discount and group-buy steps all read them.
     */
    private void bindProduct(Response response) {
        adProduct = response.getModel("AdProduct", new CarAdProductEntity());
        // Without the product model nothing is bound, and the fade overlay stays on screen.
        if (adProduct == null) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        // The video URL is placed ahead of the product images; for example, a video plus four
        // images gives five pages with the video at index 0.
        videoInfo = (GoodsDetailsVideoInfo) response.parseModel("Video", new GoodsDetailsVideoInfo());
        if (videoInfo != null) {
            // hasVideo must be set before setupImagePager, because the indicator, page listener
            // and scroll listener read it there.
            hasVideo = !TextUtils.isEmpty(videoInfo.getUrl());
            String url = videoInfo.getUrl();
            if (!TextUtils.isEmpty(url)) {
                images.add(url);
            }
        }
        images.addAll(adProduct.getImages());
        if (!images.isEmpty()) {
            setupImagePager(images);
        }
        price = adProduct.getPrice();
        flashSale = response.getModel("FlashSale", new FlashSale());
        if (flashSale != null && adProduct != null) {
            activityId = flashSale.getActivityID();
            price = flashSale.getPrice();
            // Active type 1 shows the seckill countdown layout in place of the regular price and
            // collect row.
            if (flashSale.getActiveType() == 1) {
                //秒杀商品
                setupSeckill();
                priceCollectLayout.setVisibility(View.GONE);
            }
        } else {
            // Without a flash sale, any countdown left from an earlier response is cancelled and
            // the regular price row comes back.
            activityId = null;
            flashSale = null;
            if (miaoShaLayout != null && miaoShaLayout.isShown() && miaoShaLayout.getTimer() != null) {
                miaoShaLayout.getTimer().cancel();
                miaoShaLayout.setVisibility(View.GONE);
                priceCollectLayout.setVisibility(View.VISIBLE);
            }
        }
        if (detailPrice != null) {
            // An order price passed in the arguments takes precedence over the product or
            // flash-sale price.
            if (TextUtils.isEmpty(orderPrice)) {
                detailPrice.setText(StringUtil.getPriceSpan(price, 24, 15, "#df3348"));
            } else {
                detailPrice.setText(StringUtil.getPriceSpan(orderPrice, 24, 15, "#df3348"));
            }
        }
        // The struck-through market price shows only for activity products whose market price is
        // positive and above the shown price; for example, market 199 against price 149 shows it,
        // while 149 against 149 hides it.
        double marketPriceValue = StringUtil.toDouble(adProduct.getMarketingPrice());
        if (!MyCenterUtil.isNullOrEmpty(activityId) && marketPriceValue > 0 && marketPriceValue > StringUtil.toDouble(price)) {
            marketPrice.setText(StringUtil.formatMarketPrice(adProduct.getMarketingPrice()));
            marketPriceLayout.setVisibility(View.VISIBLE);
        } else {
            marketPriceLayout.setVisibility(View.GONE);
        }
        // Coupons are skipped when a flash sale exists and isNoAvailableCoupons() returns false;
        // setTitleText uses the same test for its "不可用券" mark.
        boolean isSeckillGoods = flashSale != null && !flashSale.isNoAvailableCoupons();
        loadCoupons(isSeckillGoods);
        updateByStages(price, 1);
        // Builds the plain title now; the discount observer may rebuild it later with a discount
        // badge.
        setTitleText(false, "");
        // Passes the product's comment rate to the comment holder before asking it to redraw.
        if (commentHolder != null) {
            ProductAllCommentHolder holder = commentHolder;
            holder.commentRate = adProduct.getCommentRate();
            holder.updateCommentRate();
        }
        // The loaders after this point start independent requests; loadDiscount and loadPinTuan
        // depend on flashSale having been set above.
        showServiceTabs(adProduct.getServiceTabNew());
        updateRecommend(adProduct);
        loadProductTags();
        loadCollectionStatus();
        loadGifts();
        loadDiscount();
        loadPinTuan();
        loadFlagshipBrand(adProduct.getBrand());
        hideFadeView();
    }

    /**
     * Fades the placeholder overlay from opaque to transparent over 800 ms, keeps the end state,
     * and marks the view GONE.
     */
    private void hideFadeView() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        alphaAnimation.setDuration(800);
        alphaAnimation.setFillAfter(true);
        fadeView.startAnimation(alphaAnimation);
        fadeView.setVisibility(View.GONE);
    }

    /**
     * Unlike showLoading, this calls loadTimeObserver directly, so the observer must be set before
     * bindProduct runs whenever coupons are requested.
     */
    private void loadCoupons(boolean isSeckillGoods) {
        // Reset before each load. The coupon callback sets it through markCouponLoaded once results
        // arrive.
        couponLoaded = false;
        // Coupons are requested for every entry mode except 1, and only for non-seckill goods;
        // otherwise the get-coupon row is hidden.
        if (whereInto != 1 && !isSeckillGoods) {//显示优惠券
            // 拿取优惠券 相关
            loadTimeObserver.startRequest();
            CouponListRequestBean bean = new CouponListRequestBean(buildPid(productId, variantId), 0);
            // Subscribes on the IO scheduler, is bound to the fragment's DESTROY event so no
            // result arrives after destruction, and delivers to the observer on the main thread.
            RetrofitManager.getInstance(1).createService(CouponService.class).getCouponListByPids(JsonUtils.toJson(bean))
                    .subscribeOn(Schedulers.io()).replay(new CustomFunction(mActivity))
                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CarGoodsFirstFragmentCouponObserver(this));
        } else {
            getGiftsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most three coupon label chips, 15 dp high with an 8 dp left margin, and adds a
     * "more" image when there are more than three; for example, five coupons give three chips and
     * the image.
     */
    private void showCouponLabels(List<CouponBean> couponBeen) {
        if (isActivityDestroyed()) {
            return;
        }
        if (giftsContainer != null) {
            giftsContainer.removeAllViews();
        }
        int size = couponBeen.size() > 3 ? 3 : couponBeen.size();
        final int height = DensityUtil.dp2px(15);
        final int leftMargin = DensityUtil.dp2px(8);
        for (int i = 0; i < size; i++) {
            String labelName = couponBeen.get(i).getLabelName();
            TextView textView = new TextView(mActivity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
            textView.setBackgroundResource(R.drawable.activity_car_goods_gifts_tab_bg);
            textView.setTextColor(getResources().getColor(R.color.mcenter_red));
            textView.setText(labelName);
            textView.setGravity(Gravity.CENTER);
            giftsContainer.addView(textView);
            // LayoutParams are read after addView because adding the view gives it LinearLayout
            // params; before that, the cast would have nothing to act on.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height;
            params.setMargins(leftMargin, 0, 0, 0);
            textView.setLayoutParams(params);
        }
        if (couponBeen.size() > 3) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setBackgroundResource(R.drawable.activity_car_goods_gifts_tag_more);
            giftsContainer.addView(imageView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            params.setMargins(leftMargin, 0, 0, 0);
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Builds the title from the product name. A product with an activity id gets the activity
     * image tag, plus the "不可用券" mark when seckill goods apply. Only products without an activity
     * id can get the discount badge, with "折" used when no text is given.
     */
    private void setTitleText(boolean hasDiscount, String discountText) {
        if (mActivity == null) {
            return;
        }
        String name = adProduct.getDisplayName();
        SpannableStringBuilder sb = new SpannableStringBuilder(name);
        if (!TextUtils.isEmpty(activityId)) {
            sb.append(" ");
            //活动标签
            String activityText = " 活动商品 ";
            sb.append(activityText);
            // title mirrors the builder's text so indexOf finds span offsets. For the name "Oil",
            // the activity text begins at 4 and ends at 10, which is the builder's length; if the
            // name itself contains the text, the span lands on that first occurrence.
            String title = name + " " + activityText;
            int activityIconStart = title.indexOf(activityText);
            int activityIconEnd = activityIconStart + activityText.length();
            Drawable activityDrawable = ContextCompat.getDrawable(mActivity, R.drawable.cp_tag_activity);
            if (activityDrawable != null) {
                activityDrawable.setBounds(0, 0, activityDrawable.getIntrinsicWidth(), activityDrawable.getIntrinsicHeight());
                sb.setSpan(new MyImageSpan(activityDrawable), activityIconStart, activityIconEnd, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            boolean isSeckillGoods = flashSale != null && !flashSale.isNoAvailableCoupons();
            if (isSeckillGoods) {
                getGiftsLayout.setVisibility(View.GONE);
                String markText = " 不可用券 ";
                title += " " + markText;
                sb.append(" ");
                sb.append(markText);
                activityIconStart = title.indexOf(markText);
                // The mark span runs from the mark text to the end of the title, and it is set
                // only when both tag drawables loaded.
                activityIconEnd = title.length();
                Drawable markDrawable = ContextCompat.getDrawable(mActivity, R.drawable.cp_tag_notavali);
                if (markDrawable != null && activityDrawable != null) {
                    markDrawable.setBounds(0, 0, markDrawable.getIntrinsicWidth(), markDrawable.getIntrinsicHeight());
                    sb.setSpan(new MyImageSpan(markDrawable), activityIconStart, activityIconEnd, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else if (hasDiscount) {
            if (TextUtils.isEmpty(discountText)) {
                discountText = "折";
            }
            sb.append(" ");
            sb.append(discountText);
            String title = name + " " + discountText;
            int activityIconStart = title.indexOf(discountText);
            int activityIconEnd = activityIconStart + discountText.length();
            // Draws the discount text on a rounded red background with 9 sp text and a 2 dp corner
            // radius.
            sb.setSpan(new RadiusBackgroundSpan(-1, DensityUtils.sp2px(9), Color.parseColor("#df3348"),
                    DensityUtil.dp2px(2)), activityIconStart, activityIconEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        detailTitle.setText(sb);
    }

    /**
     * Rebuilds the pager from the given URLs. It is called with the passed-in image, the product
     * response and the view-all click. Image taps open PhotoViewUI with request code 5281, and
     * onActivityResult moves the pager to the position that screen returns.
     */
    private void setupImagePager(final ArrayList<String> images) {
        if (TextUtils.isEmpty(defaultImage)) {
            defaultImage = images.get(0);
        }
        pager = (AutomotivePager) getView(rootView, R.id.AutomotivePager);
        pager.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        pager.setImageClickListener(new AutomotivePager.ImageClickListener() {
            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(mActivity, PhotoViewUI.class);
                intent.putExtra("intotype", "cp");
                intent.putExtra("image", images);
                intent.putExtra("videoImage", videoInfo != null ? videoInfo.getImage() : "");
                intent.putExtra("ItemPosition", position);
                intent.putExtra("hasVideo", hasVideo);
                intent.putExtra("from", "detail");
                startActivityForResult(intent, 5281);
                mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        indicator = (GoodsDetialsIndicaor) getView(rootView, R.id.AutomotivePager_indicator);
        // The indicator is told about the video so it can treat page 0 differently; hasVideo is
        // still false when the passed-in image is shown.
        indicator.setHasVideo(hasVideo);
        if (videoInfo != null) {
            pager.setVideoImage(videoInfo.getImage());
        }
        pager.setSource(images).startScroll();
        indicator.setViewPager(pager.getViewPager(), images.size());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (hasVideo && pager.getmStandard() != null && JCVideoPlayerManager.getCurrentPlayer() != null) {
                    if (position != 0 && currentPage == 0) {
                        wasPlaying = JCMediaManager.a().b();
                        if (position != 0 && wasPlaying) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        } else if (position == 0 && wasPlaying) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    } else if (currentPage != 0 && position == 0) {
                        if (wasPlaying && !JCMediaManager.a().b()) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    }
                }
                // currentPage is updated on every selection, including when there is no video, so
                // the next selection compares against the right page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 共享元素可用且有图片地址时，处理ViewPager的Transform
        if (TransitionUtil.isSupported() && !TextUtils.isEmpty(imageUrl)) {
            pager.getViewPager().setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    if (position == 0) {
                        ImageView imageView = (ImageView) page.findViewById(R.id.imgView);
                        if (imageView != null && TransitionUtil.isSupported()) {
                            imageView.setTransitionName("shareImage");
                        }
                    }
                }
            });
        }
        if (hasVideo && pager.getmStandard() != null) {
            // The tag row is visible off the video page, or when the player reports action id 6;
            // on the video page it is hidden for every other action.
            JCVideoPlayer.setJcUserAction(new JCUserAction() {
                @Override
                public void a(int id) {
                    if (pager.getViewPager().getCurrentItem() != 0 || id == 6) {
                        goodsTagLayout.setVisibility(View.VISIBLE);
                    } else {
                        goodsTagLayout.setVisibility(View.GONE);
                    }
                }
            });

            // Starts the video on its own when JCUtils.a(mActivity) returns true.
            if (JCUtils.a(mActivity)) {
                pager.getmStandard().startButton.performClick();
            }
        }
        ViewTreeObserver pagerTreeObserver = pager.getViewTreeObserver();
        final int screenOffset = DensityUtils.getStatusBarHeight(getActivity());
        pagerTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the threshold is measured once
                // per pager setup, after the pager has a real height.
                pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleBarHeight = detailActivity.titlebar_hight + screenOffset;
                scrollThreshold = pager.getHeight() - titleBarHeight;

                scrollView.setScrollViewListener(new DetailsScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(int y) {
                        // Past the threshold, a playing video in window mode 10 with no
                        // second-floor player shrinks to a tiny window below the title bar.
                        // Scrolling back above the threshold in mode 12 with a second-floor player
                        // returns playback to the pager.
                        if (hasVideo) {
                            if (y > scrollThreshold && JCVideoPlayerManager.getSecondFloorPlayer() == null && JCVideoPlayerManager.getWindowMode() == 10) {
                                if (pager.getmStandard() != null && JCVideoPlayerManager.getCurrentPlayer() != null) {
                                    if (JCVideoPlayerManager.isPlaying()) {
                                        pager.getmStandard().startWindowTiny(titleBarHeight);
                                    }
                                }
                            } else if (y < scrollThreshold && JCVideoPlayerManager.getSecondFloorPlayer() != null && JCVideoPlayerManager.getWindowMode() == 12) {
                                if (pager.getmStandard() != null) {
                                    pager.getmStandard().playOnThisJcvd();
                                }
                            }
                        }

                        if (titleBarCallBack != null) {
                            // Title bar progress grows linearly up to the threshold and then stays
                            // at 1; with a threshold of 700 px, a scroll of 350 px reports 0.5.
                            if (y <= scrollThreshold) {
                                float progress = y / (float) scrollThreshold;
                                titleBarCallBack.onScrollProgress(progress);
                            } else {
                                titleBarCallBack.onScrollProgress(1);
                            }
                        }
                    }
                });
            }
        });
        if (pager.getmStandard() != null) {
            // The listener object holds the fragment and reacts when the video's bottom bar shows
            // or hides.
            pager.getmStandard().setOnBottomVisibleListener(new CarGoodsFirstFragmentVideoBarListener(this));
        }
        indicator.setOnPageChangedLisenter(new CarGoodsFirstFragmentIndicatorPageListener(this));
    }

    /**
     * The indicator is lifted to a 40 dp bottom margin only on page 0 while the video bottom bar
     * is shown; in every other case it sits at 20 dp.
     */
    private void updateIndicatorMargin(boolean hasBottom) {
        if (isActivityDestroyed()) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        if (hasBottom && pager.getViewPager().getCurrentItem() == 0) {
            params.bottomMargin = DensityUtils.dp2px(40.0f);
        } else {
            params.bottomMargin = DensityUtils.dp2px(20.0f);
        }
        indicator.setLayoutParams(params);

    }

    /**
     * Pages other than 0 get a 20 dp bottom margin. Page 0 gets 40 dp only when the video bottom
     * container is visible; otherwise the margin is left as it was.
     */
    private void adjustIndicatorMargin(int position) {
        if (isActivityDestroyed()) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        if (position != 0) {
            params.bottomMargin = DensityUtils.dp2px(20.0f);
        } else {
            if (pager.getmStandard() != null && pager.getmStandard().bottomContainer.getVisibility() == View.VISIBLE) {
                params.bottomMargin = DensityUtils.dp2px(40.0f);
            }
        }
        indicator.setLayoutParams(params);
    }

    /**
     * Shows the seckill layout with the flash price and the market price, or the product price
     * when the market price is not positive. No stock means ended. Before the start time, it
     * counts down to the start. Between start and end, it counts down to the end with the sales
     * count. At or after the end, it is shown as ended.
     */
    private void setupSeckill() {
        miaoShaLayout = (MiaoShaLayout) rootView.findViewById(R.id.miaosha_layout);
        miaoShaLayout.setVisibility(View.VISIBLE);
        String marketPrice = StringUtil.toDouble(adProduct.getMarketingPrice()) > 0
                ? adProduct.getMarketingPrice() : adProduct.getPrice();
        miaoShaLayout.setPrice(price, marketPrice);
        miaoShaLayout.getGo().setOnClickListener(this);
        if (flashSale.getStockQuantity() <= 0) {
            miaoShaLayout.setSeckillEnd();
        } else if (System.currentTimeMillis() < flashSale.getStartDateTime()) {//与开始时间比较
            miaoShaLayout.setStartTime(flashSale.getStartDateTime());
        } else if (System.currentTimeMillis() > flashSale.getStartDateTime() && System.currentTimeMillis() < flashSale.getEndTime()) {//与结束时间进行比较
            miaoShaLayout.setEndTimeAndSaleNum(flashSale.getEndTime(), new CarGoodsFirstFragmentSaleCountdownEndAction(this), adProduct.getSalesQuantity());
        } else if (System.currentTimeMillis() >= flashSale.getEndTime()) {
            miaoShaLayout.setSeckillEnd();
        }
    }

    /**
     * Adds one row per service to the flow layout: a 15 dp tab icon followed by the trimmed
     * service name padded with spaces, at 11 sp. An empty or missing list hides the tab row.
     */
    private void showServiceTabs(List<ServiceBean> serviceList) {
        if (mActivity == null) {
            return;
        }
        if (serviceList == null || serviceList.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < serviceList.size(); i++) {
                LinearLayout layout = new LinearLayout(mActivity);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                // setMargins takes pixels, so these are 5 px top and bottom margins, not dp.
                wrapParams.setMargins(0, 5, 0, 5);
                ImageView imageView = new ImageView(mActivity);
                imageView.setImageResource(R.drawable.tab_icon);
                ViewGroup.LayoutParams imageViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imageViewParams.width = DensityUtils.dp2px(15);
                imageViewParams.height = DensityUtils.dp2px(15);
                imageView.setLayoutParams(imageViewParams);
                layout.addView(imageView);
                TextView textView = new TextView(mActivity);
                textView.setText(" " + serviceList.get(i).getService_name().trim() + "     ");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.express_end_));
                layout.addView(textView);
                layout.setLayoutParams(wrapParams);
                tabFlowLayout.addView(layout);
            }
        }
    }

    /**
     * The fast-delivery icon stays hidden until the tag callback decides. The request carries the
     * pid, the location read at creation, and the vehicle and tid, and showLoading opens a
     * load-time request for it.
     */
    private void loadProductTags() {
        jsdIcon.setVisibility(View.GONE);
        showLoading();
        XGGnetTask xgGnetTask = new XGGnetTask(detailActivity);
        AjaxParams params = new AjaxParams();
        params.put("pid", buildPid(productId, variantId));
        params.put("province", province);
        params.put("city", city);
        params.put("cityId", cityId);
        params.put("vehicleId", vehicleId);
        params.put("tid", tid);
        xgGnetTask.setRequest(params, "/Product/GetProductTagForAutoProduct");
        xgGnetTask.setCallBack(new CarGoodsFirstFragmentFastArrivalCallback(this));
        xgGnetTask.execute();
    }

    /**
     * Recommendations are shown for products that are not batteries, maintenance items or gifts; a
     * null product counts as not eligible and hides the block. The flag lets updateVehicle reload
     * only eligible products.
     */
    private void updateRecommend(CarAdProductEntity adProduct) {
        if (adProduct != null && !adProduct.isBattery() && !adProduct.isMaintain() && !adProduct.isGift()) {
            showRecommend = true;
            if (recommendHolder != null) {
                recommendHolder.loadRecommend(buildPid(productId, variantId), vehicleId, tid);
            }
        } else {
            showRecommend = false;
            if (recommendHolder != null) {
                recommendHolder.layoutRecommend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The brand is stored for the flagship click; an empty brand hides the row without making a
     * request.
     */
    private void loadFlagshipBrand(String brand) {
        this.brand = brand;
        if (TextUtils.isEmpty(brand)) {
            flagshipLayout.setVisibility(View.GONE);
        } else {
            showLoading();
            SearchDao.getFlagshipStore(mActivity, brand, new CarGoodsFirstFragmentFlagshipStoreCallback(this));
        }
    }

    /**
     * With a user id, the server is asked whether the product is collected. Without one, the
     * button is drawn as not collected right away, without a request.
     */
    private void loadCollectionStatus() {
        UserUtil.getInstance();
        String userId = UserUtil.getUserId((Context) mActivity);
        XGGnetTask xgGnetTask = new XGGnetTask(mActivity);
        AjaxParams params = new AjaxParams();
        params.put("VariantID", variantId);
        params.put("ProductID", productId);
        if (!TextUtils.isEmpty(userId)) {
            params.put("UserId", userId);
            xgGnetTask.setRequest(params, "/User/GetProductIsCollection");
            xgGnetTask.setShowLoading(false);
            xgGnetTask.setCallBack(new CarGoodsFirstFragmentCollectStateCallback(this));
            xgGnetTask.execute();
        } else {
            isCollected = false;
            updateCollectButton();
        }
    }

    /**
     * A collected product shows "已收藏" with the solid red icon; otherwise it shows "收藏" with the
     * grey outline icon.
     */
    final void updateCollectButton() {
        if (isCollected) {
            collectText.setText("已收藏");
            collectIcon.setText(getResources().getText(R.string.collection_solid));
            collectIcon.setTextColor(Color.parseColor("#DF3348"));
        } else {
            collectText.setText("收藏");
            collectIcon.setText(getResources().getText(R.string.collection));
            collectIcon.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Requests the gifts for this product, vehicle and activity on a fixed channel. hideLoading
     * runs on success and on failure, and is skipped only when the activity is gone.
     */
    private void loadGifts() {
        showLoading();
        XGGnetTask xgGnetTask = new XGGnetTask(detailActivity);
        AjaxParams params = new AjaxParams();
        params.put("pid", buildPid(productId, variantId));
        params.put("vehicleId", vehicleId);
        params.put("activityId", activityId);
        params.put("channel", "8手机");
        xgGnetTask.setRequest(params, "/Product/GetProductGifts");
        xgGnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            @Override
            public void onTaskFinish(Response response) {
                if (isActivityDestroyed()) {
                    return;
                }
                if (response != null && response.isSuccessful()) {
                    ArrayList<Gifts> gifts = (ArrayList<Gifts>) response.getList("Gifts", new Gifts());
                    showGifts(gifts);
                    hideLoading();
                    return;
                }
                hideLoading();
            }
        });
        xgGnetTask.execute();
    }

    /**
     * The gift block is hidden for an empty or missing list, and always when the entry type is
     * "order". Otherwise an adapter of type 0 fills the list, and ListViewHeight sizes it before
     * the block is shown.
     */
    private void showGifts(List<Gifts> giftsList) {
        if (giftsList == null || giftsList.isEmpty() || TextUtils.equals("order", intoType)) {
            if (giftsRoot != null) {
                giftsRoot.setVisibility(View.GONE);
            }
        } else {
            if (giftsRoot != null) {
                ProductGiftsAdapter giftsAdapter = new ProductGiftsAdapter(mActivity, giftsList);
                giftsAdapter.setType(0);
                giftsAdapter.setOnGiftsItemClickListener(new CarGoodsFirstFragmentGiftClickListener(this));
                giftsListView.setAdapter(giftsAdapter);
                giftsAdapter.notifyDataSetChanged();
                ListViewHeight.setListViewHeight(giftsListView);
                giftsRoot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the detail screen for a gift whose pid has the form "product|variant". For example,
     * "P1|V2" passes P1 and V2, while "P1" or "P1|" passes P1 and an empty variant, because split
     * drops trailing empty parts.
     */
    private void openGiftProduct(Gifts gifts) {
        String pid = gifts.getPid();
        if (MyCenterUtil.isNullOrEmpty(pid)) {
            return;
        }
        Intent intent = new Intent(detailActivity, AutomotiveProductsDetialUI.class);
        String[] strings = pid.split("\\|");
        if (strings.length > 0) {
            intent.putExtra("ProductID", strings[0]);
        }
        if (strings.length > 1) {
            intent.putExtra("VariantID", strings[1]);
        } else {
            intent.putExtra("VariantID", "");
        }
        detailActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        detailActivity.startActivity(intent);
    }

    /**
     * Flash-sale products and entry modes 1 and 2 hide the discount row and report "" with -1, -1
     * to firstCallBack. Other products request discount info, bound to the activity's DESTROY
     * event rather than the fragment's.
     */
    private void loadDiscount() {
        if (flashSale != null) {//是秒杀商品
            discountContainer.setVisibility(View.GONE);
            if (firstCallBack != null) firstCallBack.onDiscountInfo("", -1, -1);
        } else if (whereInto != 1 && whereInto !=2) {//显示折扣
            showLoading();
            RetrofitManager.getInstance(1).createService(AutomotiveProductInfoService.class)
                    .getDiscountInfo(buildPid(productId, variantId))
                    .subscribeOn(Schedulers.io())
                    .replay(new CustomFunction(mActivity))
                    .compose(detailActivity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CarGoodsFirstFragmentDiscountObserver(this));
        } else {
            discountContainer.setVisibility(View.GONE);
            if (firstCallBack != null) firstCallBack.onDiscountInfo("", -1, -1);
        }
    }

    /**
     * Group-buy info is requested unless the flash sale is of active type 1; flash sales of other
     * types still request it.
     */
    private void loadPinTuan() {
        if ((flashSale == null || flashSale.getActiveType() != 1)) {//非秒杀商品
            showLoading();
            XGGnetTask task = new XGGnetTask(detailActivity);
            AjaxParams params = new AjaxParams();
            params.put("pid", buildPid(productId, variantId));
            task.setRequest(params, "/product/GetProductPinTuanInfo");
            task.setCallBack(new CarGoodsFirstFragmentGroupBuyCallback(this));
            task.execute();
        } else {
            groupBuyingContainer.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Dispatches by view id: spec and service rows go to the host, and the others open
        // screens, toggle collection or play the video.
        switch (view.getId()) {
            case R.id.rl_selected_parent:
                ((AutomotiveProductsDetialUI) mActivity).guiGeClick();
                break;
            // Rebuilds the pager from the product images alone, which drops the video page, then
            // opens the BBS list with the pid, name and first image. With an empty productId it
            // returns after the rebuild.
            case R.id.view_all: {
                if (adProduct == null) {
                    return;
                }
                ArrayList<String> images = (ArrayList<String>) adProduct.getImages();
                String defaultImage = null;
                if (images != null && images.size() > 0) {
                    setupImagePager(images);
                    defaultImage = images.get(0);
                }
                if (TextUtils.isEmpty(productId)) {
                    return;
                }
                Intent intent = new Intent(detailActivity, BBSListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pid", buildPid(productId, variantId));
                bundle.putString("pName", adProduct.getDisplayName());
                bundle.putString("pUrl", defaultImage);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            }
            case R.id.ll_activity_car_goods_get_gifts:
                scrollToImages();
                break;
            case R.id.btn_contact_service:
                if (contactListener != null) {
                    contactListener.onClick(view);
                }
                break;
            // Without a network connection, it shows the network error and stops. On Wi-Fi, the
            // video plays at once; otherwise a dialog asks first, and only the right-hand "是"
            // button plays it.
            case R.id.fl_goods_info_video_btn:
                if (!NetworkUtil.isConnected(detailActivity)) {
                    NetworkUtil.showNetworkError(detailActivity);
                    return;
                }
                if (NetworkUtil.isWifi(detailActivity)) {
                    VideoUtil.playVideo(detailActivity, videoUrl);
                } else {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(detailActivity);
                    builder.style = 1;
                    builder.content = "当前为非WiFi网络，继续播放会\n耗费流量，是否继续观看？";
                    CommonAlertDialog.Builder lb = builder.setLeftText("否").setRightText("是");
                    lb.rightConfirmListener = new CommonAlertDialog.OnRightConfirmListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            VideoUtil.playVideo(detailActivity, videoUrl);
                            dialog.dismiss();
                        }
                    };
                    lb.leftCancelListener = new CommonAlertDialog.OnLeftCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    };
                    lb.create().show();
                }
                break;
            case R.id.tab_layout: {
                ((AutomotiveProductsDetialUI) mActivity).serviceBiaoQianClick();
                break;
            }
            // A view tagged with Integer 1 does nothing; any other tag, or none, opens a fresh
            // detail screen for the same product and variant.
            case R.id.yuanjia_text: {
                TextView yuanjiaTextView = (TextView) rootView.findViewById(R.id.yuanjia_text);
                int type = -1;
                if (yuanjiaTextView != null && yuanjiaTextView.getTag() != null && yuanjiaTextView.getTag() instanceof Integer) {
                    type = (int) yuanjiaTextView.getTag();
                }
                if (type == 1) {
                    return;
                }
                Intent intent1 = new Intent(getActivity(), AutomotiveProductsDetialUI.class);
                intent1.putExtra("ProductID", productId);
                intent1.putExtra("VariantID", variantId);
                startActivity(intent1);
                break;
            }
            // A logged-in user flips the state, sending "0" to remove a collected product and "1"
            // to add one. Otherwise login opens with REQUEST_LOGIN_COLLECT, so collection
            // continues in onActivityResult.
            case R.id.shoucang_layout: {
                UserUtil.getInstance();
                String userId = UserUtil.getLoginUserId(mActivity);
                if (!TextUtils.isEmpty(userId)) {
                    toggleCollection(userId, isCollected ? "0" : "1");
                } else {
                    Intent intent2 = new Intent(mActivity, LoginActivity.class);
                    startActivityForResult(intent2, REQUEST_LOGIN_COLLECT);
                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            }
            case R.id.layout_into_flagship:
                // 点击品牌首页
                if (TextUtils.isEmpty(brand)) return;
                Intent intent3 = new Intent(mActivity, FlagshipStoreHomeActivity.class);
                intent3.putExtra("brand", brand);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * The picture and comment lists go through LargeIntentDataManager under "picture" and
     * "comments" instead of intent extras. Request code 9292 leads to onCommentsChanged when the
     * viewer returns OK.
     */
    @Override
    public final void onCommentImagesClick(List<Comments> commentsList, List<CommentPictureBeen> images, int index) {
        Intent intent = new Intent(mActivity, ZoomPhotoActivity.class);
        LargeIntentDataManager.getInstance();
        LargeIntentDataManager.put("picture", images);
        LargeIntentDataManager.getInstance();
        LargeIntentDataManager.put("comments", commentsList);
        intent.putExtra("position", index);
        intent.putExtra("changeToPictureList", true);
        intent.putExtra("intotype", "cp");
        intent.putExtra("from", "detail");
        if (detailActivity != null) {
            intent.putExtra("params", detailActivity.getCommentParams());
        }
        startActivityForResult(intent, 9292);
    }

    /**
     * Opens the full comment; the result comes back under REQUEST_COMMENT_DETAIL with the possibly
     * voted comment and its position.
     */
    @Override
    public final void onCommentDetailClick(Comments comments, int position) {
        Intent intent = new Intent(mActivity, CommentDetailActivity.class);
        intent.putExtra("Comment", comments);
        intent.putExtra("intotype", "cp");
        intent.putExtra("Position", position);
        intent.putExtra("id", "" + comments.getCommentId());
        if (detailActivity != null) {
            intent.putExtra("params", detailActivity.getCommentParams());
        }
        startActivityForResult(intent, REQUEST_COMMENT_DETAIL);
    }

    @Override
    public final void onLoginRequired() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN);
        detailActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Forwards the chosen comment tab's name and count to the host.
     */
    @Override
    public final void onCommentTabClick(String name, int count) {
        if (firstCallBack != null) {
            firstCallBack.onCommentTab(name, count);
        }
    }

    /**
     * Sends the new state, "1" to collect or "0" to remove, with the flash-sale id or "" when
     * there is none. The button follows the server's "State" value, and a failed response or one
     * without "State" leaves it unchanged. Each change is tracked as "fav" or "unfav".
     */
    private void toggleCollection(String userId, final String collection) {
        XGGnetTask xgGnetTask = new XGGnetTask(mActivity);
        AjaxParams params = new AjaxParams();
        params.put("VariantID", variantId);
        params.put("ProductID", productId);
        params.put("flashSaleId", activityId == null ? "" : activityId);
        params.put("UserId", userId);
        params.put("IsCollection", collection);
        xgGnetTask.setRequest(params, "/User/TakeCollectionProductNew");
        xgGnetTask.setShowLoading(false);
        xgGnetTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {

            @Override
            public void onTaskFinish(Response response) {
                if (isActivityDestroyed()) return;
                if (response != null && response.isSuccessful() && response.has("State")) {
                    isCollected = response.getBoolean("State");
                    if (isCollected) {
                        trackVariantClick("fav");
                    } else {
                        trackVariantClick("unfav");
                    }
                    updateCollectButton();
                }
            }
        });
        xgGnetTask.execute();
    }

    /**
     * Logs the get-coupon click, then opens the coupon dialog for this pid for logged-in users.
     * The row stays non-clickable while the dialog is open, and the dismiss listener receives the
     * fragment. Users who are not logged in get the login screen without a result callback.
     */
    private void scrollToImages() {
        JSONObject data = new JSONObject();
        data.put("PID", productId);
        data.put("click", "获取优惠券");
        TuHuLog.getInstance();
        getActivity();
        TuHuLog.logEvent("GoodsDetail_click",
                JSON.toJSONString(data));
        UserUtil.getInstance();
        if (UserUtil.isLoggedIn()) { //已登录
            getGiftsLayout.setClickable(false);
            String pid;
            if (!TextUtils.isEmpty(variantId)) {
                pid = productId + "|" + variantId;
            } else {
                pid = productId + "|";
            }
            CouponDialogFragment.newInstance("car_goods", pid)
                    .setDismissListener(new CarGoodsFirstFragmentCouponDialogDismissListener(this))
                    .show(mActivity.getFragmentManager());
        } else {
            Intent intent = new Intent(detailActivity, LoginActivity.class);
            startActivity(intent);
            detailActivity.overridePendingTransition
                    (R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 1000 from the collect login adds the product with "1" and reloads the
        // comments, since the viewer's login state has changed.
        if (REQUEST_LOGIN_COLLECT == requestCode && resultCode == 1000) {
            UserUtil.getInstance();
            String userId = UserUtil.getLoginUserId(mActivity);
            if (!TextUtils.isEmpty(userId)) { //登录
                toggleCollection(userId, "1");
                if (commentHolder != null) {
                    commentHolder.reload();
                }
            }
        } else if (requestCode == 5281 && intent != null) {
            int position = intent.getIntExtra("position", -1);
            if (position != -1 && pager != null) {
                pager.getViewPager().setCurrentItem(position);
            }
        } else if (requestCode == REQUEST_COMMENT_DETAIL && resultCode == Activity.RESULT_OK && intent != null) {
            Comments data = (Comments) intent.getSerializableExtra("Comment");
            int position = intent.getIntExtra("Position", -1);
            if (commentHolder != null) {
                ProductAllCommentHolder holder = commentHolder;
                if (data != null && data.isVoted() && position != -1 && holder.commentList != null
                        && position < holder.commentList.size()) {
                    holder.commentList.set(position, data);
                    if (holder.commentAdapter != null && holder.ll_comment_list != null) {
                        holder.commentAdapter.updateItem(holder.ll_comment_list.getChildAt(position), position, true);
                    }
                }
            }
        } else if (requestCode == 9292 && resultCode == Activity.RESULT_OK) {
            if (!isActivityDestroyed() && firstCallBack != null) {
                firstCallBack.onCommentsChanged();
            }
        }
    }

    /**
     * Posts the restore task only once the threshold is known and the view has not yet scrolled
     * past it. A fresh Handler is used, so onDestroy's removal of the field handler's messages
     * does not cancel this task.
     */
    private void postScrollToContent() {
        if (scrollView != null && scrollThreshold > 0 && scrollView.getScrollY() < scrollThreshold) {
            new Handler().post(new CarGoodsFirstFragmentScrollRestoreTask(this));
        }
    }

    private void resetScroll() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Does nothing when both ids are unchanged. Otherwise it stores them and refreshes comments,
     * topics, express time, instalments and ad words; the pager, price and title are left as they
     * are.
     */
    private void changeProduct(String productId, String variantId) {
        if (isActivityDestroyed()) {
            return;
        }
        if (TextUtils.equals(productId, this.productId) && TextUtils.equals(variantId, this.variantId)) {
            return;
        } else {
            this.productId = productId;
            this.variantId = variantId;
        }
        if (commentHolder != null) {
            commentHolder.setProductInfo(productId, vehicleId);
        }
        loadTopics();
        updateExpressByType(whereInto);
        if (byStagesHolder != null) {
            byStagesHolder.setProduct(productId, variantId, "1");
            byStagesHolder.refresh();
        }
        loadAdWords();
    }

    /**
     * Returns when neither the vehicle nor the tid changed. A new vehicle reloads gifts and
     * comments, the tid is always stored, and recommendations reload only for eligible products.
     */
    public final void updateVehicle(String vehicleId, String tid) {
        if (TextUtils.equals(this.vehicleId, vehicleId) && TextUtils.equals(this.tid, tid)) {
            return;
        }
        if (!TextUtils.equals(this.vehicleId, vehicleId)) {
            this.vehicleId = vehicleId;
            loadGifts();
            if (commentHolder != null) {
                commentHolder.setProductInfo(productId, vehicleId);
            }
        }
        this.tid = tid;
        if (recommendHolder != null && showRecommend) {
            recommendHolder.loadRecommend(buildPid(productId, variantId), vehicleId, tid);
        }
    }

    /**
     * -1 hides the install icon, 0 shows the free-install image, and any other value shows the
     * support-install image. The instalment holder is told stall install is true only for 1, so 2
     * shows the support image but passes false.
     */
    private void updateInstallIcon(int isStallInstall) {
        if (isActivityDestroyed()) {
            return;
        }
        if (byStagesHolder != null) {
            if (isStallInstall == 1) {
                byStagesHolder.setStallInstall(true);
            } else {
                byStagesHolder.setStallInstall(false);
            }
        }
        if (rootView == null) return;
        installIcon = (ImageView) rootView.findViewById(R.id.iv_car_goods_is_support_stall);
        if (isStallInstall == -1) {
            installIcon.setVisibility(View.GONE);
        } else if (isStallInstall == 0) {
            installIcon.setVisibility(View.VISIBLE);
            installIcon.setImageResource(R.drawable.iv_car_goods_free_install);
        } else {
            installIcon.setVisibility(View.VISIBLE);
            installIcon.setImageResource(R.drawable.iv_car_goods_support_install);
        }
    }

    /**
     * Passes the price and discount to the instalment holder, if one exists and the activity is
     * alive; bindProduct passes 1 as the discount.
     */
    public final void updateByStages(String price, int discount) {
        if (isActivityDestroyed() || byStagesHolder == null) {
            return;
        }
        byStagesHolder.setPriceInfo(price, discount);
    }

    /**
     * A null text is ignored, so the previous selection stays on screen.
     */
    private void setSelectedText(String text) {
        if (isActivityDestroyed()) {
            return;
        }
        if (text != null && selectedText != null) {
            selectedText.setText(text);
        }
    }

    private String getExtraId() {
        return extraId;
    }

    /**
     * Returns true when the fragment is detached (null host), the host is finishing, or, on API 17
     * and above, it has been destroyed; every asynchronous callback here checks this before
     * touching views.
     */
    public final boolean isActivityDestroyed() {
        return detailActivity == null || detailActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                (detailActivity == null || detailActivity.isDestroyed()));
    }

    /**
     * Joins the ids as "product|variant"; for example, "123" and "456" give "123|456", while an
     * empty or null variant gives "123|".
     */
    private static String buildPid(String productId, String variantId) {
        if (!TextUtils.isEmpty(variantId)) {
            return productId + "|" + variantId;
        } else {
            return productId + "|";
        }
    }

    /**
     * Opens a load-time request on the observer, if there is one; callers rely on the request's
     * callback to close it with hideLoading.
     */
    private void showLoading() {
        if (loadTimeObserver == null) {
            return;
        }
        loadTimeObserver.startRequest();
    }

    private void hideLoading() {
        if (loadTimeObserver == null) {
            return;
        }
        loadTimeObserver.finishRequest();
    }

    /**
     * Requires the host to be AutomotiveProductsDetialUI; any other activity fails the cast here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        detailActivity = (AutomotiveProductsDetialUI) activity;
    }

    /**
     * The host reference is cleared first, so late callbacks see the activity as destroyed; the
     * holders are then destroyed and nulled, and every later use checks them for null.
     */
    @Override
    public void onDetach() {
        detailActivity = null;
        if (byStagesHolder != null) {
            byStagesHolder.destroy();
            byStagesHolder = null;
        }
        if (recommendHolder != null) {
            recommendHolder.destroy();
            recommendHolder = null;
        }
        if (commentHolder != null) {
            commentHolder.destroy();
            commentHolder = null;
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Removes the sticky NetEvent from the default bus and unregisters, balancing the registration
     * made in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().removeStickyEvent(NetEvent.class);
        EventBus.getDefault().unregister(this);
    }

    private void trackClick(String click) {
        JSONObject data = new JSONObject();
        data.put("PID", productId);
        data.put("click", click);
        TuHuLog.getInstance();
        getActivity();
        TuHuLog.logEvent("GoodsDetail_click",
                JSON.toJSONString(data));

    }

    /**
     * Logs a GoodsDetail_click event with the product id, variant id and click name, as used for
     * fav and unfav.
     */
    private void trackVariantClick(String click) {
        JSONObject data = new JSONObject();
        data.put("PID", productId);
        data.put("VID", variantId);
        data.put("click", click);
        TuHuLog.getInstance();
        getActivity();
        String previousClassName = BaseActivity.PreviousClassName;
        TuHuLog.logEvent("GoodsDetail_click",
                JSON.toJSONString(data));
    }

    /**
     * Bridges used by the separate callback classes; each casts the raw list to the element type
     * the private method expects.
     */
    static void showTopicQuestions(CarGoodsFirstFragment fragment, List list) {
        fragment.showTopicQuestions((List<TopicDetailBean>) list);
    }

    static void showCouponLabels(CarGoodsFirstFragment fragment, List list) {
        fragment.showCouponLabels((List<CouponBean>) list);
    }

    static void hideLoading(CarGoodsFirstFragment fragment) {
        fragment.hideLoading();
    }

    static void showGifts(CarGoodsFirstFragment fragment, List list) {
        fragment.showGifts((List<Gifts>) list);
    }

    static void trackVariantClick(CarGoodsFirstFragment fragment, String click) {
        fragment.trackVariantClick(click);
    }

    /**
     * Both base hooks are empty, because loading is driven from onCreateView and
     * onProductResponse.
     */
    @Override
    protected void laviesad() {
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Implemented by the host to fade the title bar; onScrollProgress receives values from 0 at
     * the top to 1 once the pager has scrolled under the bar.
     */
    public interface TitleBarVisibleCallBack {
        void onScrollProgress(float progress);

        void onTitleBarReset();
    }
}

/*
 * Builds and drives the information tab of an automotive product detail page: a top image and
 * video pager followed by a vertical stack of section holders. The holders are created once in
 * setUpView, in an order taken from remote config or defaults, and they stay empty until the host
 * activity hands over product data through setProductData. That call fans out into presenter
 * requests, whose results return through the InfoView callbacks and fill the matching holder. Most
 * state changes (price, discount, group buy, ranking, bottom buttons) end in refreshProductParam,
 * which rebuilds the shared ProductDetailParam and pushes it to both listeners. One
 * ItemExposeScrollTracker collects every holder's track views and reports exposure as the scroll
 * view moves.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.AutomotiveProducts.AutoTypeHelper;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsPageConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CountdownVOData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipStoreEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FragmentArgumentParams;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager;
import cn.DorteMex.Activity.AutomotiveProducts.View.PingTuanTagLayout;
import cn.DorteMex.Activity.AutomotiveProducts.holder.CaseStudyHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.GoodsInfoAskRidersHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.GoodsInfoFlagshipStoreHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.GoodsInfoMaintenanceRankingHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.GoodsInfoPromotionsHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.GoodsInfoSelectedHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.GoodsInfoServiceHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.GoodsInfoTitlePriceHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.MaintenancePackHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.OemHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.ProductAllCommentHolder;
import cn.DorteMex.Activity.AutomotiveProducts.holder.RecommendProductHolder;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.presenter.CarGoodsInfoPresenterImpl;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.tireinfo.holder.AntiFakeHolder;
import cn.DorteMex.Activity.tireinfo.holder.ShopProgressNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.ImageTarget;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsDetailsVideoInfo;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.ServiceBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.util.EventBusHelper;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StatisticsUtils;
import cn.DorteMex.util.CommentTrackUtil;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.util.player.VideoUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.DetailsScrollView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import cn.DorteMex.util.config.ConfigHolder;
import contract.CarGoodsInfoContract;
import cn.DorteMex.event.NetStatusEvent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import pageindicator.indicator.GoodsDetialsIndicaor;

import app.albedor.PageTracker;
import tracking.tool.ItemExposeScrollTracker;

/**
 * Callbacks from the presenter, the comment holder and click listeners may arrive after the host
 * activity is finishing, so most of them first check isActivityUnavailable and return early.
 */
public class CarGoodsInfoFragment extends BaseCommonFragment<CarGoodsInfoContract.Presenter> implements View.OnClickListener,
        ProductAllCommentHolder.CommentActionListener, CarGoodsInfoContract.InfoView {

    /**
     * Page path shared by the exposure tracker and PageTracker, so both report this tab under the
     * same key.
     */
    private static final String PAGE_PATH = "/accessory/item";
    /**
     * Request code for the login started from the collect button; onActivityResult matches it as
     * the literal 3 together with result code 1000 and then repeats the collect.
     */
    private static final int REQUEST_CODE_LOGIN = 3;
    private static final int REQUEST_CODE_LOGIN_PROMOTION = 1009;
    /**
     * Request code for the comment detail screen; its result carries a voted comment and its list
     * position back to the comment holder.
     */
    private static final int REQUEST_CODE_COMMENT_DETAIL = 1008;

    /**
     * Activity id sent with rank, tag and collect requests; setProductData overwrites it with the
     * flash sale's id, or null when there is no sale.
     */
    private String activityId = "";

    private ImageView jsdImage;

    // 默认商品图片
    private String defaultImage;
    /**
     * Countdown data from the last setProductData; onGiftImageLoaded reads its A/B flag to choose
     * between the countdown banner and the gift image.
     */
    private CountdownVOData countdownData;
    private LinearLayout tagLayout;
    private PingTuanTagLayout pingTuanLayout;
    private ImageView stallImage, giftImage;
    private GoodsDetialsIndicaor indicator;

    /**
     * Price actually in effect: the flash sale price when a sale exists, otherwise the product
     * price. It feeds the product param and group-buy display.
     */
    private String currentPrice;
    /**
     * Preset prices passed in the fragment arguments; when non-empty they take priority over the
     * loaded prices in the title block.
     */
    private String presetPrice;
    private String presetMarketPrice;
    private AutoTypeHelper autoTypeHelper;

    /**
     * Last known collect state; it is passed back to submitCollect so the presenter can toggle it.
     */
    private boolean collected;
    /**
     * Bottom button config from the host; it is copied into every rebuilt product param and into
     * the exposure tracker.
     */
    private JSONArray bottomBtns;
    /**
     * Image passed in the arguments; it is shown before product data arrives and enables the
     * shared-element page transformer.
     */
    private String headerImage;

    private AutomotiveProductsDetialUI activity;
    /**
     * Every holder added to the page, kept so onDetach can release each one.
     */
    private List<BaseHolder> holderList;
    /**
     * Views whose exposure is tracked. The pager is always first, followed by each holder's track
     * views in creation order.
     */
    private List<View> exposeViews;
    private ShopProgressNewHolder shopProgressHolder;
    private AntiFakeHolder antiFakeHolder;
    private RecommendProductHolder recommendHolder;
    private CaseStudyHolder caseStudyHolder;
    private GoodsInfoMaintenanceRankingHolder rankingHolder;
    private GoodsInfoSelectedHolder selectedHolder;
    private GoodsInfoPromotionsHolder promotionsHolder;
    private GoodsInfoTitlePriceHolder titlePriceHolder;
    private GoodsInfoServiceHolder serviceHolder;
    private ProductAllCommentHolder commentHolder;
    private GoodsInfoAskRidersHolder askRidersHolder;
    private GoodsInfoFlagshipStoreHolder flagshipStoreHolder;
    private MaintenancePackHolder maintenancePackHolder;
    private OemHolder oemHolder;
    /**
     * Last flagship-store flag reported by the presenter; it is reused in every title refresh so a
     * later update does not drop it.
     */
    private boolean flagValue;

    private LoadTimeObserver loadingListener;
    private CarGoodsActionListener actionListener;
    private CarGoodsInfoCallback callback;

    private String vehicleId;
    private String tid;

    private String productId;
    private String skuId;

    /**
     * When set, the maintenance ranking section is removed from the page and maintenance ranking
     * requests are skipped.
     */
    private boolean maintenanceOnly;
    /**
     * Title bar plus status bar height. It is measured on the pager's first layout and overrides
     * the value from the arguments.
     */
    private int titleBarOffset;

    private ItemExposeScrollTracker exposeTracker;
    private String flagText;
    private String videoUrl;
    private DetailsScrollView scrollView;
    private AutomotivePager automotivePager;
    private FlashSale flashSale;
    private GroupBuyInfo groupBuyInfo;
    /**
     * True once a discount has been loaded, so onFlagShopChanged redraws the title with the
     * discount text instead of without it.
     */
    private boolean discountApplied;
    private String discountText;
    private PriceModule priceModule;

    private FrameLayout videoButton;

    private CarAdProductEntity productEntity;
    /**
     * Quantity chosen in the host. 0 means not set yet, and the product param then reports 1.
     */
    private int selectCount;
    /**
     * Stays true until setProductData has run with a tracker present; until then visibility
     * changes do not pause or resume exposure.
     */
    private boolean firstLoad = true;
    /**
     * Image tab keys from the product; bindImages scans them to decide which extra pager images to
     * show.
     */
    private List<String> imageTabs;
    /**
     * True when the video info has a non-empty URL. The video then occupies pager index 0 and
     * every image shifts by one.
     */
    private boolean hasVideo = false;

    private View fadeView;
    private GoodsDetailsVideoInfo videoInfo;

    /**
     * Discount activity id sent in the product param; onDiscountCleared sets it to null.
     */
    private String discountTag = "";
    /**
     * Rank id from the last ranking result, or empty when there was none; it is sent in the
     * product param.
     */
    private String rankId = "";
    private int clickCount = 0;

    private List<String> pidTags;
    /**
     * Set by trackCategory when the product type qualifies for recommendations; onPriviRaChanged
     * reloads the feeds only while it is true.
     */
    private boolean showRanking;
    /**
     * Pager height left visible below the title bar. Scrolling past it switches the video to a
     * tiny window and drives the title bar fade.
     */
    private int scrollRange;
    /**
     * Last selected pager page; onPageSelected compares it with the new page to detect leaving or
     * returning to the video.
     */
    private int currentPage = 0;
    /**
     * Whether the video was playing when the user swiped away from it, so swiping back resumes it
     * only in that case.
     */
    private boolean videoAutoPlay = false;
    private Handler handler = new Handler();
    private boolean pingTuanVisible = false;
    /**
     * Last seen visibility of the player's bottom bar. It starts at -1, which matches no View
     * visibility constant, so the first layout pass always updates the indicator.
     */
    private int bottomVisibility = -1;

    /**
     * The arguments travel as a single parcelable under "params", and handleArguments reads them
     * back under that same key.
     */
    public static CarGoodsInfoFragment newInstance(FragmentArgumentParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("params", params);
        CarGoodsInfoFragment fragment = new CarGoodsInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Recomputes which promotion kinds the holder may show and then reloads the coupon and gift
     * areas. A presale flash sale enables every kind. Coupons stay usable unless the product
     * accepts coupons and there is either no flash sale or the sale has no coupons left. Gifts are
     * enabled only for presale or source type "order". productEntity must already be set, which
     * setProductData ensures before calling this.
     */
    private void refreshPromotions() {
        if (isActivityUnavailable()) {
            return;
        }
        if (promotionsHolder == null) {
            return;
        }
        boolean presell = flashSale != null && flashSale.isPreSell();
        boolean canUse = true;
        if (productEntity.isCanUserCoupon()) {
            canUse = !(flashSale == null || flashSale.isNoAvailableCoupons());
        }
        promotionsHolder.setCouponEnabled(presell || canUse);
        promotionsHolder.setGiftEnabled(presell || TextUtils.equals(autoTypeHelper.getSourceType(), "order"));
        // The loaded-discount mark is cleared before the flags change, so a discount loaded for
        // the previous product is not treated as current.
        promotionsHolder.resetDiscountLoaded();
        promotionsHolder.setGroupByEnabled(presell || flashSale != null);
        promotionsHolder.setDiscountEnabled(presell || flashSale != null && flashSale.getActiveType() == 1);
        refreshPromotionsZone();
        refreshPromotionsBar();
    }

    /**
     * 绑定视频和轮播图
     */
    private void bindVideoAndImages(GoodsDetailsVideoInfo videoInfo, ArrayList<String> images) {
        ArrayList<String> list = new ArrayList<>();
        //产品视频
        if (videoInfo != null) {
            hasVideo = !TextUtils.isEmpty(videoInfo.getUrl());
            String url = videoInfo.getUrl();
            if (!TextUtils.isEmpty(url))
                list.add(url);
        } else {
            hasVideo = false;
        }
        //产品图片
        list.addAll(images);
        if (!list.isEmpty()) {
            //曝光统计
            StatisticsUtils.trackImageExpose(buildProductKey(productId, skuId), "accessoryDetail_top_product_img", list.get(0), "", 0);
            bindImages(list);
            if (askRidersHolder != null) {
                askRidersHolder.setProductInfo(productEntity.getDisplayName(), hasVideo && list.size() > 1 ? list.get(1) : defaultImage);
            }
            if (caseStudyHolder != null) {
                caseStudyHolder.setImgUrl(hasVideo && list.size() > 1 ? list.get(1) : defaultImage);
            }
        }
    }

    /**
     * Inserts the holder's view at the given index in the parent and records it for release. On
     * the first call it also creates the exposure list and puts the pager at its head. The pager
     * is tagged with an item key so the tracker can handle it like any holder view.
     */
    private void addHolderView(@NonNull BaseHolder holder, LinearLayout parent, int position) {
        if (holderList == null) {
            holderList = new ArrayList<>();
        }
        if (exposeViews == null) {
            exposeViews = new ArrayList<>();
            automotivePager.setTag(cn.dortemex.kf.R.id.item_key, "");
            exposeViews.add(automotivePager);
        }
        View view = holder.getView();
        parent.addView(view, position);
        holderList.add(holder);

        // A holder without track views is still laid out and released, but it never reports
        // exposure.
        View[] tracks = holder.getTrackViews();
        if (tracks != null && tracks.length > 0)
            exposeViews.addAll(Arrays.asList(tracks));
    }

    /**
     * Decides whether recommendations and ranking apply. Battery, maintenance, gift and
     * maintenance-pack products, foil-sourced pages and a null product hide the recommend section.
     * Any other product loads user feeds for its root and second category, and the result arrives
     * in onRecommendLoaded.
     */
    private void trackCategory(CarAdProductEntity productEntity) {
        if (isActivityUnavailable() || recommendHolder == null) {
            return;
        }
        if (productEntity == null
                || productEntity.isBattery()
                || productEntity.isMaintain()
                || productEntity.isGift()
                || productEntity.isMaintenancePack()
                || TextUtils.equals(autoTypeHelper.getSourceType(), "auto_foil")
        ) {
            showRanking = false;
            recommendHolder.hide();
            return;
        }
        showRanking = true;
        presenter.loadUserFeeds(productEntity.getRootCategoryName(), productEntity.getSecondCategoryName());
    }

    /**
     * 刷新已选车型
     */
    private void refreshSelectedCarInfo(PriviRaDetailModel model) {
        // The selected-car block is refreshed only for maintenance packs; for other products the
        // call is ignored.
        if (isActivityUnavailable()) {
            return;
        }
        if (productEntity == null || !productEntity.isMaintenancePack()) {
            return;
        }
        if (selectedHolder != null) {
            selectedHolder.bindCarInfo(model);
        }
    }

    /**
     * Fades the cover view out over 800 ms. When the fade ends, the tracker recomputes item
     * positions and reports what is now on screen, because the content under the cover has just
     * become visible.
     */
    private void fadeOutGoodsView() {
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(800);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (exposeTracker != null) {
                    exposeTracker.refreshPositions();
                    exposeTracker.exposeVisibleItems();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setFillAfter(true); // keep the final state
        fadeView.startAnimation(animation);
        fadeView.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh ProductDetailParam from the current fields and hands it to CommentTrackUtil,
     * the action listener and the car goods listener. It is called after any change that affects
     * price, discount, group buy, rank or bottom buttons, so the listeners always hold a complete
     * snapshot.
     */
    private void refreshProductParam() {
        clickCount++;

        ProductDetailParam detailParam = new ProductDetailParam("", buildProductKey(productId, skuId),
                StringUtils.parseDouble(currentPrice), "", activityId,
                null, null, discountTag, rankId);
        detailParam.setPageUrl(FilterRouterAtivityEnums.item.getFormat());
        detailParam.setBottomBtns(bottomBtns);

        if (productEntity != null) {
            detailParam.setCategory(productEntity.getRootCategoryName(), productEntity.getSecondCategoryName(), productEntity.getCategoryName());
        }

        detailParam.setPreSale(flashSale != null && flashSale.isPreSell());

        String activityPrice = "";
        String activityType = "";
        if (flashSale != null) {
            activityPrice = flashSale.getPrice();
            activityType = flashSale.getLogActiveType();
        }
        // A group buy overrides the flash sale: its price replaces the sale price and the activity
        // type is cleared. For example, a sale at 99 plus a group buy at 79 sends 79 with no
        // activity type.
        if (groupBuyInfo != null) {
            activityPrice = groupBuyInfo.getPrice();
            detailParam.setGroupId(groupBuyInfo.getGroupId());
            detailParam.setGroupType(String.valueOf(groupBuyInfo.getGroupType()));
            activityType = "";
        }

        detailParam.setActivityInfo(activityPrice, activityType);

        if (priceModule != null) {
            if (!TextUtils.isEmpty(priceModule.getTakePriceDesc()))
                detailParam.setPriceTag(priceModule.getTakePriceDesc());

            if (!TextUtils.isEmpty(priceModule.getCouponRuleGuId())) {
                ArrayList<String> list = new ArrayList<>();
                list.add(priceModule.getCouponRuleGuId());
                detailParam.setCouponGuidList(new JSONArray(list));
            }
        }

        // The reference price from the price module wins when it is non-empty; otherwise the
        // product's marketing price is used, and with neither source it stays empty.
        String marketingPrice = "";
        if (priceModule != null && !TextUtils.isEmpty(priceModule.getReferencePrice())) {
            marketingPrice = priceModule.getReferencePrice();
        } else if (productEntity != null) {
            marketingPrice = productEntity.getMarketingPrice();
        }

        detailParam.setMarketingPrice(marketingPrice);
        detailParam.setSelectCount(selectCount == 0 ? 1 : selectCount);
        detailParam.setCount(1);
        detailParam.setPidTags(pidTags);
        CommentTrackUtil.saveProductParam(detailParam);
        if (actionListener != null) {
            actionListener.onProductParamChanged(detailParam);
        }
        if (carGoodsListener != null) {
            carGoodsListener.onProductParam(detailParam);
        }
    }

    /**
     * Logs a detail-page click event carrying the product id, sku id and click name as JSON.
     */
    private void trackClick(String click) {
        JSONObject trackMap = new JSONObject();
        trackMap.put("PID", productId);
        trackMap.put("", skuId);
        trackMap.put("click", click);
        TuHuLog.getInstance().logEvent(getActivity(), BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI", "GoodsDetail_click", JSON.toJSONString(trackMap));
    }

    private CarGoodsInfoCallback createLoadingCallback() {
        return new CarGoodsInfoForwarder(this);
    }

    /**
     * Guard used throughout. The activity field is nulled in onDetach, so late presenter callbacks
     * also see the activity as unavailable.
     */
    @Override
    public boolean isActivityUnavailable() {

        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 更新厂牌
     */
    private void updateBrand(String brand) {
        if (isActivityUnavailable() || flagshipStoreHolder == null) {
            return;
        }
        if (TextUtils.isEmpty(brand)) {
            flagshipStoreHolder.hide();
        } else {
            flagshipStoreHolder.setBrandName(brand);
            presenter.loadFlagShipStore(brand);
        }
    }

    /**
     * Section order comes from the remote config's comma-separated list and falls back to the
     * defaults when the config is absent, empty or has no comma. A single name without a comma
     * therefore also yields the defaults. CaseStudy is inserted right after the first Selected.
     * Selected is then dropped for source categories 1 and 2, and the ranking section is dropped
     * for maintenance-only pages. For example, "Comment,Selected,Service" with category 1 gives
     * Comment, CaseStudy, Service.
     */
    private List<String> getPageSections() {
        Configure configure = ConfigHolder.config;
        String pageContent = configure == null ? "" : configure.getCarGoodsPageContent();

        String[] elementArray = null;
        if (!TextUtils.isEmpty(pageContent) && pageContent.contains(",")) {
            elementArray = pageContent.split(",");
        }
        if (elementArray == null || elementArray.length <= 0) {
            elementArray = CarGoodsPageConfig.getDefaultSections();
        }

        ArrayList<String> list = new ArrayList<>(Arrays.asList(elementArray));
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            if (item.equals("Selected")) {
                list.add(i + 1, "CaseStudy");
                break;
            }
        }

        if (autoTypeHelper.getSourceCategory() == 1 || autoTypeHelper.getSourceCategory() == 2) {
            list.remove("Selected");
        }
        if (maintenanceOnly) {
            list.remove("MaintenanceRankingList");
        }
        return list;
    }

    /**
     * Joins product and sku ids with "|", or returns the product id alone when the sku is empty.
     * For example, "p1" and "s2" give "p1|s2", and "p1" with a null sku gives "p1".
     */
    private String buildProductKey(String productId, String skuId) {
        return TextUtils.isEmpty(skuId) ? productId + "" : productId + "|" + skuId;
    }

    /**
     * Chooses the ranking request by product type. Maintenance products need a ranking section, a
     * page that is not maintenance-only, and a car with a LiYangID or TID; if any of these is
     * missing, onRankingLoaded(null) runs right away to clear the rank and rebuild the param.
     * Other products use the stored vehicleId and tid.
     */
    private void requestMaintenanceInfo(PriviRaDetailModel model) {
        if (isActivityUnavailable()) {
            return;
        }
        if (productEntity == null) {
            return;
        }
        if (productEntity.isMaintain()) {
            if (rankingHolder == null || maintenanceOnly || model == null
                    || (TextUtils.isEmpty(model.getLiYangID()) && TextUtils.isEmpty(model.getTID()))) {
                onRankingLoaded(null);
                return;
            }
            String cityId = LocationUtil.getCityId(activity, "");
            String tripId = MaintenanceUtils.buildVehicleJsonString(model, -1);
            presenter.loadMaintenanceRankList(buildProductKey(productId, skuId), activityId, tripId, cityId);
        } else {
            if (rankingHolder == null) {
                onRankingLoaded(null);
                return;
            }
            presenter.loadRankList(buildProductKey(productId, skuId), vehicleId, tid);
        }
    }

    /**
     * Re-queries the user-dependent parts, the collect state and the ad word, for the current
     * product key.
     */
    private void refreshUserInfo() {
        presenter.queryCollectState(productId, skuId, UserUtil.getInstance().getUserMobile(activity));
        presenter.loadProductAdWord(buildProductKey(productId, skuId));
    }

    /**
     * Builds the title and price holder at index 0, then one holder per known section name at
     * positions 1, 2 and so on in list order. Unknown names are skipped without taking a position.
     * A repeated name creates a second holder that replaces the field, although both stay on the
     * page. The tracker is attached only after the loop, so it receives the complete list of
     * exposure views. automotivePager and scrollView must already be found before this runs.
     */
    private void createHolders(LinearLayout parent, @NonNull List<String> elementList) {
        titlePriceHolder = new GoodsInfoTitlePriceHolder(activity, this::onLoginClick, this::onRefreshCoupons);
        titlePriceHolder.setPriceCallback(new GoodsInfoTitlePriceHolder.PriceCallback() {
            @Override
            public void onTagsChanged(List<String> tags) {
                // Tags chosen in the title holder are kept for the next product param build; they
                // are not sent on their own.
                pidTags = tags;
            }

            @Override
            public void onPriceChanged(String price) {
                if (actionListener != null) {
                    actionListener.onPriceChanged(price);
                }
            }
        });
        titlePriceHolder.setProductIds(productId, skuId);
        titlePriceHolder.setAutoTypeHelper(autoTypeHelper);
        addHolderView(titlePriceHolder, parent, 0);

        int position = 1;
        for (String element : elementList) {
            switch (element) {
                case "Recommend":
                    recommendHolder = new RecommendProductHolder(activity, BaseActivity.PreviousClassName, actionListener);
                    addHolderView(recommendHolder, parent, position++);
                    break;
                case "Comment":
                    commentHolder = new ProductAllCommentHolder(activity, this, productId, skuId, vehicleId);
                    commentHolder.setListener(this);
                    addHolderView(commentHolder, parent, position++);
                    break;
                case "Question":
                    askRidersHolder = new GoodsInfoAskRidersHolder(activity, buildProductKey(productId, skuId));
                    // Questions are requested as soon as this holder is built, independent of
                    // setProductData.
                    askRidersHolder.loadQuestions();
                    askRidersHolder.show();
                    addHolderView(askRidersHolder, parent, position++);
                    break;
                case "PromotionsZone":
                    promotionsHolder = new GoodsInfoPromotionsHolder(activity, this::onPromotionsClick, new CarGoodsInfoForwarder(this));
                    promotionsHolder.setPid(buildProductKey(productId, skuId));
                    addHolderView(promotionsHolder, parent, position++);
                    break;
                case "Certified":
                    antiFakeHolder = new AntiFakeHolder(activity, this);
                    antiFakeHolder.setHighlight(true);
                    addHolderView(antiFakeHolder, parent, position++);
                    break;
                case "Selected":
                    selectedHolder = new GoodsInfoSelectedHolder(activity, this::onSelectedClick, this::onSelectedActionClick);
                    addHolderView(selectedHolder, parent, position++);
                    break;
                case "Service":
                    serviceHolder = new GoodsInfoServiceHolder(activity, this::onServiceClick);
                    addHolderView(serviceHolder, parent, position++);
                    break;
                case "MaintenanceProgress":
                    shopProgressHolder = new ShopProgressNewHolder(activity, getString(cn.dortemex.kf.R.string.choose_maintenance));
                    addHolderView(shopProgressHolder, parent, position++);
                    break;
                case "MaintenanceRankingList":
                    rankingHolder = new GoodsInfoMaintenanceRankingHolder(activity, activityId, createLoadingCallback());
                    addHolderView(rankingHolder, parent, position++);
                    break;
                case "FlagshipStore":
                    flagshipStoreHolder = new GoodsInfoFlagshipStoreHolder(activity);
                    addHolderView(flagshipStoreHolder, parent, position++);
                    break;
                case "MaintenancePackage":
                    maintenancePackHolder = new MaintenancePackHolder(activity);
                    addHolderView(maintenancePackHolder, parent, position++);
                    break;
                case "OilOem":
                    oemHolder = new OemHolder(activity, this);
                    addHolderView(oemHolder, parent, position++);
                    break;
                case "CaseStudy":
                    caseStudyHolder = new CaseStudyHolder(activity);
                    addHolderView(caseStudyHolder, parent, position++);
                    break;
                default:
                    break;
            }
        }
        exposeTracker = new ItemExposeScrollTracker(PAGE_PATH, "", buildProductKey(productId, skuId));
        getLifecycle().addObserver(exposeTracker);
        exposeTracker.attach(scrollView, exposeViews);
        exposeTracker.setFlagText(flagText);

    }

    /**
     * Shows the argument header image in the pager while product data is still loading.
     */
    private void showQuestionImage() {
        if (!TextUtils.isEmpty(headerImage)) {
            ArrayList<String> images = new ArrayList<>();
            images.add(headerImage);
            bindImages(images);
        }
    }

    /**
     * A logged-in user toggles the collect state directly. Otherwise login opens, and
     * onActivityResult repeats the collect after a successful return.
     */
    @SensorsDataInstrumented
    private void onLoginClick(View view) {
        String userId = UserUtil.getInstance().getUserId(activity);
        if (!TextUtils.isEmpty(userId)) {
            presenter.submitCollect(productId, skuId, activityId, userId, collected);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
            activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRefreshCoupons() throws Exception {
        if (activity != null && actionListener != null) {
            actionListener.refreshCoupons();
        }
    }

    @Override
    protected CarGoodsInfoContract.Presenter createPresenter() {
        // The presenter is built with the attached activity, so it depends on onAttach having
        // already run.
        return new CarGoodsInfoPresenterImpl(activity, this);
    }

    @SensorsDataInstrumented
    private void onPromotionsClick(View view) {
        if (actionListener != null) {
            actionListener.onCouponClick(promotionsHolder.getGifts());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSelectedClick(View view) {
        if (actionListener != null) {
            actionListener.onSelectCarClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSelectedActionClick(View view) {
        if (actionListener != null) {
            actionListener.onShopClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onServiceClick(View view) {
        if (actionListener != null) {
            // getServiceList is read from the holder at click time, so the listener gets whatever
            // list the holder currently has.
            actionListener.onServiceClick(serviceHolder.getServiceList());
            StatisticsUtils.trackBlockClick("goodsdetail_blue_block", null, null, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onVideoDialogConfirm(DialogInterface dialog) {
        VideoUtil.openVideo(activity, videoUrl);
        dialog.dismiss();
    }

    /**
     * 滚动到不同张图片时动态调整指示器的位置
     */
    private void updateIndicatorMargin(int position) {

        if (isActivityUnavailable()) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                indicator.getLayoutParams();

        if (position != 0) {
            layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 20);
        } else {
            if (automotivePager.getmStandard() != null &&
                    automotivePager.getmStandard().bottomContainer.getVisibility() == View.VISIBLE) {
                layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 40);
            }
        }
        indicator.setLayoutParams(layoutParams);
    }

    //打开大图
    private void openPhotoView(ArrayList images, int position) {
        Intent picPIntent = new Intent(activity, PhotoViewUI.class);
        picPIntent.putExtra("intotype", "");
        picPIntent.putExtra("image", images);
        picPIntent.putExtra("videoImage", videoInfo != null ? videoInfo.getImage() : "");
        picPIntent.putExtra("ItemPosition", position);
        picPIntent.putExtra("hasVideo", hasVideo);
        picPIntent.putExtra("from", "detail");
        startActivityForResult(picPIntent, 5281);
        activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        if (images != null && position >= 0 && position < images.size()) {
            StatisticsUtils.trackImageClick(buildProductKey(productId, skuId), "accessoryDetail_top_product_img", (String) images.get(position), "", position);
        }
    }

    /**
     * Page transformer that gives the fully centred page's image (offset exactly 0) the shared
     * element name "shareImage".
     */
    private static void applyShareTransition(View view, float f) {
        if (f == 0) {
            View imgView = view.findViewById(cn.DorteMex.android.R.id.imgView);
            if (imgView != null) {
                imgView.setTransitionName("shareImage");
            }
        }
    }

    /**
     * Player action callback. On the first page, action code 6 shows the tag layout and any other
     * code hides it; the group-buy tags become INVISIBLE, so their space is kept. On any other
     * page the tags are always shown.
     */
    private void onVideoStateChanged(int what, String url, int screen, Object[] objects) {
        if (automotivePager.getViewPager().getCurrentItem() == 0) {
            if (what == 6) {
                tagLayout.setVisibility(View.VISIBLE);
                if (pingTuanVisible)
                    pingTuanLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
                pingTuanLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            if (pingTuanVisible)
                pingTuanLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the player's bottom bar: 40 dp while it is visible on the video page, 20 dp
     * otherwise.
     */
    private void updateIndicatorBottom(boolean visible) {

        if (isActivityUnavailable()) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                indicator.getLayoutParams();

        if (visible && automotivePager.getViewPager().getCurrentItem() == 0) {
            layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 40);
        } else {
            layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 20);
        }
        indicator.setLayoutParams(layoutParams);
    }

    /**
     * Reloads the coupon area of the promotions holder for the current product key, depending on
     * the holder's coupon flag.
     */
    private void refreshPromotionsZone() {
        if (isActivityUnavailable()) {
            return;
        }
        if (promotionsHolder == null) {
            return;
        }
        if (promotionsHolder.isCouponEnabled()) {
            promotionsHolder.hideCouponTabs();
            return;
        }
        presenter.loadCoupons(buildProductKey(productId, skuId));
    }

    //绑定图片
    private void bindImages(ArrayList<String> images) {
        if (TextUtils.isEmpty(defaultImage)) {
            defaultImage = images.get(0);
        }
        boolean hasAntiFakeCode = false;
        boolean showAccAuthorized = false;
        if (imageTabs != null && imageTabs.size() > 0) {
            for (String key : imageTabs) {
                if (TextUtils.equals(key, "authentic_insurance")) {
                    hasAntiFakeCode = true;
                } else if (TextUtils.equals(key, "brand_authorized_image")) {
                    showAccAuthorized = true;
                }
            }
        }
        automotivePager.setShowImages(hasAntiFakeCode, showAccAuthorized);
        automotivePager.setBackgroundColor(activity.getResources().getColor(cn.dortemex.kf.R.color.white));
        automotivePager.setImageClickListener(position -> openPhotoView(images, position));
        indicator.setHasVideo(hasVideo);
        if (videoInfo != null) {
            automotivePager.setVideoImage(videoInfo.getImage());
        }
        automotivePager
                .setSource(images)
                .startScroll();


        // The indicator count includes the video entry, so it matches the pager item count.
        indicator.setViewPager(automotivePager.getViewPager(), images.size());
        automotivePager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (hasVideo && automotivePager.getmStandard() != null && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer() != null) {//第一个位置是视频
                    // The play button toggles playback. Leaving the video while it plays records
                    // that and pauses it; returning to page 0 clicks again only if it was playing
                    // before and is paused now.
                    if (position != 0 && currentPage == 0) {//从视频滑动走
                        videoAutoPlay = fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer != null && fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.isPlaying();
                        if (videoAutoPlay && fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer != null) {
                            fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    } else if (currentPage != 0 && position == 0) {//从第一张图滑到视频
                        if (videoAutoPlay && fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer != null && !fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.isPlaying()) {
                            fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    }
                }
                if (images != null && position >= 0 && position < images.size())
                    StatisticsUtils.trackImageExpose(buildProductKey(productId, skuId), "accessoryDetail_top_product_img", images.get(position), "", position);
                // Updated last, so the comparisons above always see the page that was shown before
                // the swipe.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //分享动画
        if (!TextUtils.isEmpty(headerImage))
            automotivePager.getViewPager().setPageTransformer(false, CarGoodsInfoFragment::applyShareTransition);
        //播放视频
        if (hasVideo && automotivePager.getmStandard() != null) {
            JCVideoPlayer.setJcUserAction(this::onVideoStateChanged);

            // Autoplay starts only on Wi-Fi; on other networks the video waits for a tap.
            if (fm.jiecao.jcvideoplayer_lib.JCUtils.isWifiConnected(activity)) {
                automotivePager.getmStandard().startButton.performClick();
            }
        }


        ViewTreeObserver viewTreeObserver = automotivePager.getViewTreeObserver();
        int statusBarHeight = DensityUtil.getStatusBarHeight(activity);

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The listener removes itself, so the sizes below are measured once, from the
                // first layout.
                automotivePager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                titleBarOffset = activity.mTitleBarHeight + statusBarHeight;
                // 轮播图在标题栏下方露出的高度，滑过此距离时视频切换小窗
                scrollRange = automotivePager.getHeight() - titleBarOffset;
                if (exposeTracker != null)
                    exposeTracker.setTopOffset(titleBarOffset);

                scrollView.setScrollViewListener(new DetailsScrollView.ScrollViewListener() {
                    @Override
                    public void onScrolled(DetailsScrollView detailsScrollView, int i, int scrollY, int i2, int i3) {
                        if (hasVideo && scrollY > scrollRange
                                && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getSecondFloorPlayer() == null
                                && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.windowMode == fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.WINDOW_NORMAL) {
                            if (automotivePager.getmStandard() != null && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer() != null
                                    && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.isPlaying()) {
                                automotivePager.getmStandard().startWindowTiny();
                            }
                        } else if (hasVideo && scrollY < scrollRange
                                && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getSecondFloorPlayer() != null
                                && fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.windowMode == fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.WINDOW_TINY
                                && automotivePager.getmStandard() != null) {
                            automotivePager.getmStandard().playOnThisJcvd();
                        }

                        if (actionListener != null) {
                            if (scrollY <= scrollRange) {
                                // The title bar fades in linearly over the range. With a range of
                                // 864, scrollY 432 gives alpha 0.5, and anything past 864 is
                                // clamped to 1.
                                float alpha = (float) scrollY / (float) scrollRange;
                                actionListener.onScrollAlphaChanged(alpha);
                            } else {
                                actionListener.onScrollAlphaChanged(1f);
                            }
                        }
                    }

                    @Override
                    public void onPullUp() {

                    }
                });
            }
        });

        if (automotivePager.getmStandard() != null) {
            // The served player has no bottom-visibility listener: its bottom bar is watched instead.
            final fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard standard = automotivePager.getmStandard();
            standard.bottomContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                int visibility = standard.bottomContainer.getVisibility();
                if (visibility != bottomVisibility) {
                    bottomVisibility = visibility;
                    updateIndicatorBottom(visibility == View.VISIBLE);
                }
            });
        }
        indicator.setOnPageChangedLisenter(this::updateIndicatorMargin);
    }

    /**
     * Loading is counted rather than flagged: each start increments the observer and each dismiss
     * decrements it, so overlapping requests stay balanced. The car goods listener hears only the
     * start.
     */
    @Override
    public void showLoadingView() {
        if (carGoodsListener != null)
            carGoodsListener.onLoadStart();
        if (loadingListener == null)
            return;

        loadingListener.increment();
    }

    @Override
    public void onCaseStudyLoaded(CaseStudyBeanData bean) {
        if (caseStudyHolder != null) {
            caseStudyHolder.bindData(bean);
        }
    }


    /**
     * -1 hides the stall icon, 0 shows the free-install image, and any other value shows the
     * supports-install image.
     */
    public void updateStallIcon(int type) {
        if (isActivityUnavailable()) {
            return;
        }

        if (stallImage == null)
            return;

        if (type == -1) {
            stallImage.setVisibility(View.GONE);
        } else if (type == 0) {
            stallImage.setVisibility(View.VISIBLE);
            stallImage.setImageResource(cn.DorteMex.android.R.drawable.iv_car_goods_free_install);
        } else {
            stallImage.setVisibility(View.VISIBLE);
            stallImage.setImageResource(cn.DorteMex.android.R.drawable.iv_car_goods_support_install);
        }
    }


    @Override
    public void goLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN_PROMOTION);
        activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    @Override
    public void onServicesLoaded(@Nullable List<ServiceBean> list) {
        if (!isActivityUnavailable() && serviceHolder != null) {
            serviceHolder.bindData(list);
        }
    }

    /**
     * A limited product shows the maintenance pack section, the shop progress and a selected block
     * without its count. The selected car is then re-bound from the default car, which affects
     * only maintenance packs.
     */
    public void updateHolders(boolean limited, List<ChildrenProducts> listBedRoom, List<Label> list) {
        if (titlePriceHolder != null)
            titlePriceHolder.showLabels(list);

        if (maintenancePackHolder != null) {
            maintenancePackHolder.setMaintenancePackVisible(limited);
            maintenancePackHolder.bindData(listBedRoom);
        }

        if (shopProgressHolder != null && limited) {
            shopProgressHolder.show();
        }

        if (selectedHolder != null && limited) {
            selectedHolder.hideSelectedCount();
        }

        refreshSelectedCarInfo(ModelsManager.getInstance().getDefaultCar());
    }

    public void updateAdaptation(Adaptation adaptation) {
        if (selectedHolder != null && adaptation != null) {
            selectedHolder.setTipVisible(!adaptation.isAdapter());
        }
    }

    /**
     * The quantity always reaches the exposure tracker, but the ids and the stored count change
     * only when the product or sku differs. After a change, the dependent holders are re-keyed and
     * the user-dependent data is re-queried.
     */
    public void changeProduct(String productId, String skuId, int number) {
        if (isActivityUnavailable())
            return;

        if (exposeTracker != null)
            exposeTracker.setSelectCount(number);

        if (TextUtils.equals(productId, this.productId)
                && TextUtils.equals(skuId, this.skuId))
            return;

        this.productId = productId;
        this.skuId = skuId;
        this.selectCount = number;

        if (commentHolder != null)
            commentHolder.setProductInfo(productId, skuId, vehicleId);

        if (promotionsHolder != null) {
            promotionsHolder.setPid(buildProductKey(this.productId, this.skuId));
        }

        if (titlePriceHolder != null) {
            titlePriceHolder.setProductIds(this.productId, this.skuId);
        }

        refreshUserInfo();
    }

    /**
     * Redraws the title with the new flagship flag, keeping the discount text if a discount was
     * applied.
     */
    @Override
    public void onFlagShopChanged(boolean flagShopValue) {
        this.flagValue = flagShopValue;
        if (productEntity == null) {
            return;
        }
        if (discountApplied) {
            titlePriceHolder.updateTitleDetail(productEntity.getDisplayName(), productEntity.isCanUserCoupon(), flashSale, true,
                    discountText, flagShopValue, productEntity.isMaintenancePack());
        } else {
            titlePriceHolder.updateTitleDetail(productEntity.getDisplayName(), productEntity.isCanUserCoupon(), flashSale, discountApplied,
                    "", flagShopValue, productEntity.isMaintenancePack());
        }
    }

    @Override
    public void showJsdIcon(boolean isShow) {
        jsdImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Posting defers the scroll until after the current layout pass. It runs only when the pager
     * is still partly visible and a range has been measured; the scroll places the content just
     * under the title bar.
     */
    public void scrollToSavedOffsetDelayed() {
        if (scrollView != null && scrollRange > 0 && scrollView.getScrollY() < scrollRange) {
            new Handler().post(this::scrollToSavedOffset);
        }
    }

    /**
     * Removing the discount updates the holder, rebuilds the param without a discount tag, and
     * tells the listener with an empty id and -1 for both numbers.
     */
    @Override
    public void onDiscountCleared() {
        if (promotionsHolder != null) {
            promotionsHolder.removeDiscountGifts();
        }
        discountTag = null;
        refreshProductParam();
        if (actionListener != null) {
            actionListener.onDiscountChanged("", -1, -1);
        }
    }

    @Override
    public void onDiscountLoaded(@NonNull DiscountActivityInfo activityInfo, @NonNull DiscountInfo discountInfo) {
        String discountActivity = activityInfo.getDescription();
        String tagId = activityInfo.getActivityId();
        // A hidden or empty description is sent to the title as an empty string.
        discountText = activityInfo.isDescriptionHidden() || TextUtils.isEmpty(discountActivity) ? "" : discountActivity;
        if (productEntity != null) {
            titlePriceHolder.updateTitleDetail(productEntity.getDisplayName(), productEntity.isCanUserCoupon(), flashSale, true,
                    discountText, flagValue, productEntity.isMaintenancePack());
            discountApplied = true;
        }
        if (promotionsHolder != null) {
            promotionsHolder.setDiscountInfo(activityInfo, discountInfo);
        }
        discountTag = tagId;
        refreshProductParam();

        if (actionListener != null) {
            int id = discountInfo.getDiscountId();
            int number = activityInfo.getLimitCount();
            // A discount without a limit is reported with limit -1, the same value a cleared
            // discount uses.
            if (!activityInfo.hasLimit()) {
                number = -1;
            }
            actionListener.onDiscountChanged(tagId, id, number);
        }
    }

    public void resetScroll() {
        if (scrollView != null)
            scrollView.scrollTo(0, 0);
    }

    /**
     * A null ranking clears the rank id to an empty string; the param is rebuilt either way. The
     * tracker gets rank data only when the ranking has a non-empty value.
     */
    @Override
    public void onRankingLoaded(AutoProductRankListInfo productRanking) {
        if (rankingHolder != null) {
            rankingHolder.bindRank(productId, productRanking, autoTypeHelper.isLimited(),
                    ModelsManager.getInstance().getDefaultCar());
        }

        rankId = productRanking == null ? "" : productRanking.getRankId() + "";

        if (productRanking != null
                && !TextUtils.isEmpty(productRanking.getRankValue())
                && exposeTracker != null) {
            String title = productRanking.getRankName();
            String extra = productRanking.getRankValue();
            exposeTracker.setRankListId(rankId);
            exposeTracker.setRankInfo(title + "" + extra + "");
        }
        refreshProductParam();
    }

    public void updateShop(Shop shop) {
        if (isActivityUnavailable())
            return;

        if (selectedHolder != null) {
            selectedHolder.bindStoreInfo(shop);
        }
    }

    public void setActionListener(CarGoodsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Package-level static accessor that lets classes in this package reach the listener without a
     * public getter.
     */
    static CarGoodsActionListener getActionListener(CarGoodsInfoFragment fragment) {
        return fragment.actionListener;
    }

    public void setLoadingListener(LoadTimeObserver loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setFlagText(String flag) {
        this.flagText = flag;
    }

    @Override
    public void onOemLoaded(String content) {
        if (oemHolder != null) {
            if (!TextUtils.isEmpty(content)) {
                oemHolder.show();
            }
            // Empty content hides the block, so a failed tag reload drops the old OEM text.
            oemHolder.setDescription(content);
        }
    }

    /**
     * A null shop is reported to the tracker as shop id "-1" with distance -1. Nothing is reported
     * when the selected section is absent.
     */
    public void updateShopDistance(Shop shop) {
        if (isActivityUnavailable())
            return;

        if (selectedHolder != null) {
            if (exposeTracker != null) {
                exposeTracker.setShopId(shop != null ? shop.getShopId() : "-1");
                exposeTracker.setDistance(shop != null ? StringUtils.parseDouble(shop.getDistance()) : -1);
            }
            selectedHolder.bindStoreInfoBasic(shop);
        }
    }

    public void updateSelectedText(String s) {

        if (isActivityUnavailable()) {
            return;
        }

        if (s == null || selectedHolder == null) {
            return;
        }

        selectedHolder.bindData(s);
    }

    /**
     * Called when the chosen car changes. Car-specific title info and the ranking are cleared
     * first. A null car only re-runs the ranking and selected-car refresh. Otherwise the requests
     * repeat only if the vehicle id or the TID changed. A vehicle change also reloads gifts, which
     * depend on vehicleId, and re-keys the comments. tid is stored before loadProductTags so the
     * request uses the new value.
     */
    public void onPriviRaChanged(PriviRaDetailModel model) {
        if (titlePriceHolder != null)
            titlePriceHolder.clearCarInfo();

        if (rankingHolder != null)
            rankingHolder.reset();

        if (model == null) {
            requestMaintenanceInfo(null);
            refreshSelectedCarInfo(null);
            return;
        }

        String vecId = model.getVehicleID();
        String tid = model.getTID();
        if ((!TextUtils.equals(vehicleId, vecId) || !TextUtils.equals(this.tid, tid))
                && presenter != null) {
            if ((!TextUtils.equals(vehicleId, vecId))) {
                vehicleId = vecId;
                refreshPromotionsBar();
                if (commentHolder != null) {
                    commentHolder.setProductInfo(productId, skuId, vehicleId);
                }
            }
            this.tid = tid;
            presenter.loadProductTags(buildProductKey(productId, skuId), activityId, vehicleId, this.tid);
            if (showRanking && productEntity != null)
                presenter.loadUserFeeds(productEntity.getRootCategoryName(), productEntity.getSecondCategoryName());
            requestMaintenanceInfo(model);
        }
    }


    /**
     * Enables or disables exposure reporting for both the page tracker and the selected section,
     * which keeps its own tracking.
     */
    public void setExposeEnabled(boolean enabled) {
        if (exposeTracker != null)
            exposeTracker.setExposeEnabled(enabled);

        if (selectedHolder != null)
            selectedHolder.setExposeEnabled(enabled);
    }

    /**
     * Mirrors lifecycle pause and resume onto the tracker so exposure stops while the tab is
     * hidden.
     */
    public void setExposeVisible(boolean visible) {
        if (exposeTracker == null) {
            return;
        }

        if (!visible) {
            exposeTracker.onPause(this);
        } else {
            exposeTracker.onResume(this);
        }
    }

    public void setBottomBtns(JSONArray bottomBtns) {
        this.bottomBtns = bottomBtns;

        if (exposeTracker != null)
            exposeTracker.setBottomBtns(bottomBtns);

        refreshProductParam();
    }

    public void setGroupBuyInfo(GroupBuyInfo groupBuyInfo) {
        this.groupBuyInfo = groupBuyInfo;
        refreshProductParam();
    }

    @Override
    public void onOutstandingPropertiesLoaded(List<OutStandingPropertiesBean> list) {
        if (titlePriceHolder != null) {
            titlePriceHolder.showParameters(list);
        }
    }

    @Override
    public void onLabelSelected(String tag, int index) {
        if (actionListener != null) {
            actionListener.onLabelSelected(tag, index);
        }
    }

    /**
     * The pending price string is parsed to a double before it reaches the tracker.
     */
    public void trackPrice(String base, String pending) {
        if (isActivityUnavailable()) {
            return;
        }

        if (exposeTracker != null)
            exposeTracker.setPriceInfo(base,
                    StringUtils.parseDouble(pending));
    }

    /**
     * Reloads the gift area for the current product and vehicle, depending on the holder's
     * discount flag. It is public so the host can call it after external changes.
     */
    public void refreshPromotionsBar() {
        if (isActivityUnavailable()) {
            return;
        }
        if (promotionsHolder == null) {
            return;
        }
        if (promotionsHolder.isDiscountEnabled()) {
            promotionsHolder.removeDiscountGifts();
            return;
        }
        presenter.loadGifts(buildProductKey(productId, skuId), vehicleId, tid);
    }

    public void setExposeTags(List<String> list) {
        if (exposeTracker != null)
            exposeTracker.setPidTags(list);
    }

    @Override
    public void dismissLoadingView() {
        if (loadingListener == null)
            return;
        loadingListener.decrement();
    }

    /**
     * Pictures, comments and the request data are handed over through LargeIntentDataManager under
     * fixed keys instead of intent extras, so the zoom screen must read the same keys. Request
     * code 9292 makes onActivityResult switch the host to tab 2 on success.
     */
    @Override
    public void onCommentPicturesClick(List<ProductComments> comments, List<CommentPictureBean> pictures, int position) {
        if (activity == null)
            return;
        LargeIntentDataManager.getInstance().put("picture", pictures);
        LargeIntentDataManager.getInstance().put("comments", comments);

        ZoomPhotoReqData data = new ZoomPhotoReqData(activity.getCommentParams(), true, position, "", "detail");
        LargeIntentDataManager.getInstance().put("comments_intent_data", data);

        Intent intent = new Intent(activity, ZoomPhotoActivity.class);
        startActivityForResult(intent, 9292);
    }

    @Override
    public void onAdWordLoaded(@Nullable ProductAdWordInfoBean productAdWordInfoBean) {
        titlePriceHolder.showAdWords(productAdWordInfoBean);
        if (antiFakeHolder != null) {
            antiFakeHolder.show();
            antiFakeHolder.bindAdWord(productAdWordInfoBean);
        }
    }

    @Override
    public void onCouponsLoaded(@Nullable List<CouponBean> list) {
        if (isActivityUnavailable() || promotionsHolder == null) {
            return;
        }
        // Coupon rule GUIDs go to the tracker only for a non-empty list; the holder still receives
        // an empty or null list.
        if (exposeTracker != null && list != null && list.size() > 0) {
            ArrayList<String> ids = new ArrayList<>();
            for (CouponBean bean : list) {
                ids.add(bean.getGetRuleGUID());
            }
            exposeTracker.setCouponGuidList(ids);
        }
        promotionsHolder.showCoupons(list, buildProductKey(productId, skuId));
    }

    /**
     * Maps the pager page to an image index by skipping the video slot. With a video, page 0 gives
     * -1 and page 2 gives 1; without a video the page is returned as is.
     */
    public int getCurrentIndex() {
        return hasVideo ? currentPage - 1 : currentPage;
    }

    @Override
    public void onGiftsLoaded(@Nullable List<Gifts> list) {
        if (!isActivityUnavailable() && promotionsHolder != null) {
            promotionsHolder.setGifts(list);
        }
    }

    public void setExposeSource(String source) {
        if (exposeTracker != null)
            exposeTracker.setSource(source);
    }

    @Override
    public void onGroupBuyLoaded(@Nullable GroupBuyInfo groupBuyInfo) {
        if (isActivityUnavailable() || promotionsHolder == null) {
            return;
        }
        if (promotionsHolder.isGroupByEnabled()) {
            promotionsHolder.removeGroupBuyGifts();
            return;
        }
        promotionsHolder.setGroupBuyInfo(groupBuyInfo, currentPrice);
    }

    /**
     * Copies the parcelable arguments into fields. When they are missing, autoTypeHelper still
     * gets a "normal" instance, so the code that reads it never sees null.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            FragmentArgumentParams params = (FragmentArgumentParams) bundle.getParcelable("params");
            if (params != null) {
                vehicleId = params.getVehicleId();
                tid = params.getTid();
                productId = params.getProductId();
                skuId = params.getSkuId();
                activityId = params.getActivityId();
                presetPrice = params.getPresetPrice();
                presetMarketPrice = params.getPresetMarketPrice();
                maintenanceOnly = params.isMaintenanceOnly();
                titleBarOffset = params.getTitleBarOffset();
                headerImage = params.getHeaderImage();
                autoTypeHelper = new AutoTypeHelper(params.getAutoType());
            }
        }
        if (autoTypeHelper == null) {
            autoTypeHelper = new AutoTypeHelper("normal");
        }
    }

    /**
     * Rebinds the group-buy promotion and shows the selected tip only while a group buy is
     * present.
     */
    public void onGroupBuyChanged(GroupBuyInfo groupBuyInfo) {
        onGroupBuyLoaded(groupBuyInfo);
        if (selectedHolder != null) {
            selectedHolder.setTipVisible(groupBuyInfo != null);
        }
    }

    /**
     * The comment part was reset: the page returns to its top.
     */
    @Override
    public void onReset() {
        resetScroll();
    }

    @Override
    public void onCommentSelected(Comments comments, int position) {
        Bundle bundle = new Bundle();
        if (activity != null)
            bundle.putSerializable("params", activity.getCommentParams());
        bundle.putString("intotype", "");
        bundle.putInt("Position", position);
        bundle.putString("commentId", comments.getCommentId() + "");
        RouterBuilder.build(FilterRouterAtivityEnums.accessoryCommentDetail.getFormat()).setExtras(bundle).setRequestCode(REQUEST_CODE_COMMENT_DETAIL).navigate(activity);
    }

    @Override
    public void onRecommendLoaded(@Nullable List<RecommendFeedBean> list, String requestId) {
        if (isActivityUnavailable() || recommendHolder == null) {
            return;
        }
        recommendHolder.loadRecommend(buildProductKey(productId, skuId), list, requestId, productEntity == null ? "" : productEntity.getRootCategoryName());
    }

    /**
     * Registered in setUpView and unregistered in onDestroyView. On a connected event of type 2, a
     * playing video asks for confirmation through the player's Wi-Fi dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netWorkStatusChanged(NetStatusEvent event) {
        if (event == null) return;
        if (event.connected && event.type == 2) { // on mobile data
            if (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.isPlaying()) {
                fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentPlayer().showWifiDialog(fm.jiecao.jcvideoplayer_lib.JCUserAction.ON_CLICK_START_ICON);
            }
        }
    }

    @Override
    public void onFlagshipStoreLoaded(@Nullable FlagShipStoreEntity flagShipStoreEntity) {
        if (isActivityUnavailable() || flagshipStoreHolder == null) {
            return;
        }
        flagshipStoreHolder.bindData(flagShipStoreEntity);
    }

    /**
     * The title always reflects the new state. Tracking and the listener notification run only
     * when shouldTrack is set.
     */
    @Override
    public void processCollectState(boolean collected, boolean shouldTrack) {
        this.collected = collected;
        titlePriceHolder.setCollected(collected);
        if (shouldTrack) {
            if (collected) {
                trackClick("");
            } else {
                trackClick("unfav");
            }
            if (actionListener != null) {
                actionListener.onCollectChanged(collected);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (3 == requestCode
                && resultCode == 1000) {
            String userID = UserUtil.getInstance().getUserId(activity);
            if (!TextUtils.isEmpty(userID)) {
                presenter.submitCollect(productId, skuId, activityId, userID, collected);

                if (commentHolder != null) {
                    commentHolder.refresh();
                }
            }
        } else if (requestCode == 5281 && data != null) {//跳转到图片详情回调
            int position = data.getIntExtra("position", -1);
            // -1 means the viewer returned no position, and the pager is left where it was.
            if (position != -1 && automotivePager != null) {
                automotivePager.getViewPager().setCurrentItem(position);
            }
        } else if (requestCode == REQUEST_CODE_COMMENT_DETAIL && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Comments comment = (Comments) data.getSerializableExtra("Comment");
                int position = data.getIntExtra("Position", -1);
                if (commentHolder != null) {
                    commentHolder.onCommentVoted(comment, position);
                }
            }
        } else if (requestCode == 9292 && resultCode == Activity.RESULT_OK) {
            if (isActivityUnavailable()) {
                return;
            }
            if (actionListener != null) {
                actionListener.switchTab(2);
            }
        }
    }

    /**
     * The host must be AutomotiveProductsDetialUI, because the cast fails for any other activity.
     * Several calls rely on this type, such as getCommentParams and mTitleBarHeight.
     */
    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        this.activity = (AutomotiveProductsDetialUI) hostActivity;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Only the video button is handled. Wi-Fi opens the video directly, other connections ask
        // first through a dialog whose confirm calls onVideoDialogConfirm, and no connection shows
        // the no-network notice.
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.fl_goods_info_video_btn:
                if (NetworkUtil.isConnected(activity)) {//判断网络
                    if (NetworkUtil.isWifi(activity)) {//判断是否Wi-Fi
                        VideoUtil.openVideo(activity, videoUrl);
                    } else {
                        new CommonAlertDialog.Builder(activity).setType(1)
                                .setContent("")
                                .setCancelText("")
                                .setConfirmText("")
                                .setConfirmListener(this::onVideoDialogConfirm)
                                .setCancelListener(DialogInterface::dismiss).create().show();
                    }
                } else {//网络不可用
                    NetworkUtil.showNoNetwork(activity);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 屏幕旋转
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        automotivePager.resetLayoutParams();

        ArrayList<String> list = new ArrayList<>();

        if (videoInfo != null) {
            //产品视频
            hasVideo = !TextUtils.isEmpty(videoInfo.getUrl());
            String url = videoInfo.getUrl();
            if (!TextUtils.isEmpty(url)) {
                list.add(url);
            }
        }

        if (productEntity != null) {
            //产品图片
            list.addAll(productEntity.getImages());
            if (!list.isEmpty()) {
                bindImages(list);
            }
        }
    }


    /**
     * 初始化
     */
    @Override
    protected void setUpView(View view) {
        // Views are looked up before createHolders, because addHolderView reads automotivePager
        // and the tracker attaches to scrollView.
        fadeView = view.findViewById(cn.DorteMex.android.R.id.goods_fade_view);
        tagLayout = view.findViewById(cn.DorteMex.android.R.id.lv_car_goods_tag);
        // Padding of 55 dp plus the status bar height keeps the tags below the overlaid title bar.
        tagLayout.setPadding(0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(55.0F) + KeyboardUtil.getStatusBarHeight(activity), 0, 0);
        stallImage = view.findViewById(cn.DorteMex.android.R.id.iv_car_goods_is_support_stall);
        jsdImage = view.findViewById(cn.DorteMex.android.R.id.iv_car_goods_is_jsd);
        giftImage = view.findViewById(cn.DorteMex.android.R.id.img_car_goods_info_gift);
        //礼物自适应
        LinearLayout.LayoutParams giftLayoutParams = (LinearLayout.LayoutParams) giftImage.getLayoutParams();
        // The gift banner is one sixth of the screen width, for example 180 px on a 1080 px
        // screen.
        giftLayoutParams.height = (int) (ScreenUtil.screenWidth * (1.0f / 6));
        giftImage.setLayoutParams(giftLayoutParams);

        automotivePager = view.findViewById(cn.DorteMex.android.R.id.AutomotivePager);
        indicator = view.findViewById(cn.DorteMex.android.R.id.AutomotivePager_indicator);
        // video button
        videoButton = view.findViewById(cn.DorteMex.android.R.id.fl_goods_info_video_btn);
        videoButton.setOnClickListener(this);
        scrollView = view.findViewById(cn.DorteMex.android.R.id.dsc);

        pingTuanLayout = view.findViewById(cn.DorteMex.android.R.id.pingtuanlayout);

        createHolders((LinearLayout) view.findViewById(cn.DorteMex.android.R.id.detail_content), getPageSections());

        showQuestionImage();
        EventBusHelper.registerSafely(this);
    }

    @Override
    protected void setUpData() {
    }

    /**
     * @param isVisibleToUser true   这个fragment可见 false   这个fragment不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getArguments() != null) {
            PageTracker.getInstance().enterPageWithParams(PAGE_PATH, getArguments());
        }
        if (!firstLoad)
            setExposeVisible(isVisibleToUser);
    }

    /**
     * 可见
     */

    @Override
    public void onResume() {
        super.onResume();
        if (caseStudyHolder != null)
            caseStudyHolder.reportExpose();

        if (titlePriceHolder != null)
            titlePriceHolder.onResume();
    }

    @Override
    public void onLabelsLoaded(List<Label> list) {
        titlePriceHolder.showLabels(list);
    }

    /**
     * Drops the product and hides the recommend and flagship sections. trackCategory(null) also
     * clears showRanking.
     */
    public void clearProduct() {
        if (isActivityUnavailable()) {
            return;
        }
        productEntity = null;
        trackCategory(null);
        if (flagshipStoreHolder != null) {
            flagshipStoreHolder.hide();
        }
    }

    /**
     * Main entry for product data; it must run after setUpView so the holders exist. Images bind
     * before the sale fields change. The effective price and activity id come from the flash sale
     * when there is one. The holders are then filled, and tags, promotions, brand store, ranking,
     * recommendations, user state, case study and properties are requested, with results returning
     * through the InfoView callbacks.
     */
    public void setProductData(@NonNull CarAdProductEntity entity, FlashSale sale, GoodsDetailsVideoInfo video,
                               PriceModule module, CountdownVOData data) {
        if (isActivityUnavailable()) {
            return;
        }
        productEntity = entity;
        priceModule = module;
        countdownData = data;
        videoInfo = video;
        imageTabs = productEntity.getImageTabsList();
        bindVideoAndImages(videoInfo, (ArrayList<String>) productEntity.getImages());
        flashSale = sale;
        currentPrice = sale == null ? productEntity.getPrice() : sale.getPrice();
        activityId = flashSale == null ? null : flashSale.getActivityID();
        if (exposeTracker != null) {
            // Exposure pause and resume start only from here, once the tracker has real page info.
            firstLoad = false;
            if (flashSale != null) {
                exposeTracker.setSeckill(flashSale.isSecKill());
            }
            ArrayList<String> tags = new ArrayList<>();
            if (sale != null) {
                tags.add("");
            }
            if (!productEntity.isCanUserCoupon() || sale != null && !sale.isNoAvailableCoupons()) {
                tags.add("");
            }
            exposeTracker.setPriceInfo(productEntity.getPrice(), flashSale == null ? "-1" : flashSale.getPrice(),
                    flashSale == null ? "" : flashSale.getLogActiveType());
            exposeTracker.updatePageInfo(buildProductKey(productId, skuId), activityId, productEntity.getRootCategoryName(),
                    productEntity.getDefinitionName(), productEntity.getCategoryName(), tags);
            if (module != null && !TextUtils.isEmpty(module.getTakePriceDesc())) {
                exposeTracker.setPriceTag(module.getTakePriceDesc());
            }
            exposeTracker.setMarketingPrice(module != null && !TextUtils.isEmpty(module.getReferencePrice())
                    ? module.getReferencePrice() : productEntity.getMarketingPrice());
        }
        // A seckill sale hides the gift banner, and onGiftImageLoaded keeps it hidden as well.
        if (flashSale != null && flashSale.isSecKill()) {
            giftImage.setVisibility(View.GONE);
        }
        if (titlePriceHolder != null) {
            // The preset price wins when non-empty. The preset market price is used only without
            // an activity on a non-limited product; otherwise the product's marketing price is
            // shown.
            String price = TextUtils.isEmpty(presetPrice) ? currentPrice : presetPrice;
            String marketPrice = MyCenterUtil.isNullOrEmpty(activityId) && !autoTypeHelper.isLimited()
                    ? presetMarketPrice : productEntity.getMarketingPrice();
            titlePriceHolder.bindPrice(price, marketPrice, productEntity, flashSale, module, data);
            titlePriceHolder.updateTitleDetail(productEntity.getDisplayName(), productEntity.isCanUserCoupon(), flashSale, false,
                    "", flagValue, productEntity.isMaintenancePack());
            titlePriceHolder.setCategories(productEntity.getBrand(), productEntity.getRootCategoryName(),
                    productEntity.getSecondCategoryName(), productEntity.getCategoryName());
            if (caseStudyHolder != null) {
                caseStudyHolder.setPriceAndPid(price, marketPrice, productEntity.getDisplayName(), buildProductKey(productId, skuId));
                caseStudyHolder.setTrackParams(productId, productEntity.getBrand(), productEntity.getRootCategoryName(),
                        productEntity.getSecondCategoryName(), productEntity.getCategoryName());
            }
        }
        if (commentHolder != null) {
            // Comments are cleared before refresh so entries from a previous product do not remain
            // while the new ones load.
            commentHolder.clear();
            commentHolder.refresh();
            commentHolder.setCompositeScore(productEntity.getCommentRate());
        }
        presenter.loadProductTags(buildProductKey(productId, skuId), activityId, vehicleId, tid);
        refreshPromotions();
        updateBrand(productEntity.getBrand());
        requestMaintenanceInfo(ModelsManager.getInstance().getDefaultCar());
        trackCategory(productEntity);
        fadeOutGoodsView();
        refreshUserInfo();
        presenter.loadCaseStudy(buildProductKey(productId, skuId), true);
        presenter.loadOutStandingProperties(buildProductKey(productId, skuId));
    }

    /**
     * 不可见
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recommendHolder != null)
            recommendHolder.uploadRecommendTrack();
        if (caseStudyHolder != null) {
            caseStudyHolder.stopExposeTracking();
        }
        if (titlePriceHolder != null)
            titlePriceHolder.onPause();
    }

    /**
     * 销毁显示的View
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().removeStickyEvent(NetStatusEvent.class);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 最后销毁业务逻辑或其他不是view的东西
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * The activity is nulled first, so any callback arriving during or after the release sees the
     * page as unavailable. Each holder is then released once and the list emptied.
     */
    @Override
    public void onDetach() {
        activity = null;
        if (holderList != null && !holderList.isEmpty()) {
            for (BaseHolder item : holderList) {
                if (item != null)
                    item.release();
            }
        }
        if (holderList != null) {
            holderList.clear();
        }
        super.onDetach();
    }

    @Override
    protected int getLayoutResource() {
        return cn.DorteMex.android.R.layout.fragment_car_goods_details;
    }

    /**
     * A countdown flash sale (active type 0) with a price module and A/B flag "1" shows the
     * countdown in the title and returns without touching the gift banner. Otherwise an empty
     * image URL or a seckill sale hides the banner. Any other URL resets the countdown and loads
     * the image, which is shown on success and hidden on failure.
     */
    @Override
    public void onGiftImageLoaded(@Nullable String startTime) {
        if (flashSale != null && flashSale.getActiveType() == 0 && priceModule != null
                && countdownData != null && TextUtils.equals(countdownData.getAbTest(), "1")) {
            if (titlePriceHolder != null) {
                titlePriceHolder.setCountdownStartTime(startTime);
                if (productEntity != null) {
                    titlePriceHolder.updateTitleDetail(productEntity.getDisplayName(), productEntity.isCanUserCoupon(), flashSale, false,
                            "", flagValue, productEntity.isMaintenancePack());
                }
                return;
            }
        }
        if (StringUtils.isNullOrEmpty(startTime) || (flashSale != null && flashSale.isSecKill())) {
            giftImage.setVisibility(View.GONE);
            return;
        }
        if (titlePriceHolder != null) {
            titlePriceHolder.resetCountdown();
            if (productEntity != null) {
                titlePriceHolder.updateTitleDetail(productEntity.getDisplayName(), productEntity.isCanUserCoupon(), flashSale, false,
                        "", flagValue, productEntity.isMaintenancePack());
            }
        }

        int width = ScreenUtil.screenWidth;
        // The banner keeps a 360:60 ratio, for example 1080 px wide gives 180 px high.
        int height = width * 60 / 360;
        ImageLoader.with(this).setNoPlaceholder(true).
                loadBitmap(startTime, new ImageTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap arg0,
                                                @Nullable Transition<? super Bitmap> arg1) {
                        giftImage.setImageBitmap(arg0);
                        giftImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        giftImage.setVisibility(View.GONE);
                    }

                }, width, height);
    }

    @Override
    public void showDialog(boolean message) {
    }

    private String serviceId;
    private List<String> serviceIdList;
    private String storeName;
    private String storeScope;
    private int areaPosition;
    private String referUrl;
    private boolean supportToStore;
    private CarGoodsListener carGoodsListener;

    /**
     * The service chosen in the bottom chooser; the product param is rebuilt with it.
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
        refreshProductParam();
    }

    public void setServiceIdList(List<String> serviceIdList) {
        this.serviceIdList = serviceIdList;
        refreshProductParam();
    }

    /**
     * Only the store name reaches the selected section; it is ignored when null.
     */
    public void setStoreInfo(String storeName, String storeScope) {
        this.storeName = storeName;
        this.storeScope = storeScope;
        updateSelectedText(storeName);
    }

    public void setAreaPosition(int areaPosition) {
        this.areaPosition = areaPosition;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public void setCarGoodsListener(CarGoodsListener carGoodsListener) {
        this.carGoodsListener = carGoodsListener;
    }

    /**
     * Turning store support off hides the shop progress section; turning it back on does not show
     * it again.
     */
    public void setSupportToStore(boolean supportToStore) {
        this.supportToStore = supportToStore;
        if (shopProgressHolder != null && !supportToStore) {
            shopProgressHolder.hide();
        }
    }

    /**
     * Hides the page content while the comment page covers it.
     */
    public void setContentVisible(boolean visible) {
        if (scrollView != null) {
            scrollView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        setExposeVisible(visible);
    }

    /**
     * Reloads the store part after the login or the store changed.
     */
    public void refreshShopInfo() {
        refreshUserInfo();
        requestMaintenanceInfo(ModelsManager.getInstance().getDefaultCar());
    }

    public void showDetailError() {
        clearProduct();
        dismissLoadingView();
    }

    /**
     * Stops the playing video when the comment page opens over the product.
     */
    public void onCommentFragmentOpened() {
        // Releasing every video keeps playback from continuing under the comment page.
        JCVideoPlayer.releaseAllVideos();
        setExposeVisible(false);
    }

    private void scrollToSavedOffset() {
        scrollView.scrollTo(0, scrollRange);
    }
}

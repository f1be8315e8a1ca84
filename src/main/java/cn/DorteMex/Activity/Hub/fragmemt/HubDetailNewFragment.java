/*
 * Renders the detail page for one wheel-hub product (route "/wheelRim/item") inside
 * HubDetailsActivity and implements the presenter's view contract. setUpView puts a skeleton
 * placeholder in the section container. setUpData then builds the section holders and fires every
 * request in loadAllData, either at once or after the shared-element enter transition ends.
 * Presenter replies arrive through the on...Loaded callbacks, which bind header views (banner,
 * price, title, flash sale) or forward data to the holders. Each holder reports back through
 * onLoadCompleted, which hides the skeleton once six sections have answered. Purchase, fitment and
 * store-selection flows share fields such as hubProduct, flashSale, productNum, canBuy and
 * priviRa, and their results come back through onActivityResult.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.transition.Transition;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.eventdomain.NetEvent;
import cn.DorteMex.Dao.Base.Iresponse;

import butterknife.BindView;
import butterknife.OnClick;

import app.shared.util.helper.ApiHelper;
import common.app.util.helper.BundleHelper;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.Hub.HubListActivity;
import cn.DorteMex.Activity.Hub.View.NoRecommendTireDialog;
import cn.DorteMex.Activity.Hub.contract.HubDetailContract2;
import cn.DorteMex.Activity.Hub.holder.HubCommentsHolder;
import cn.DorteMex.Activity.Hub.holder.HubFavorableHolder;
import cn.DorteMex.Activity.Hub.holder.HubSelectedHolder;
import cn.DorteMex.Activity.Hub.holder.TheSameHubHolder;
import cn.DorteMex.Activity.Hub.mvp.presenter.HubFragmentDetailPresenter;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.Activity.gallery.comment.ZoomPhotoActivity;
import cn.DorteMex.Activity.gallery.util.LargeIntentDataManager;
import cn.DorteMex.Activity.stores.order.ServeStoreAZUI;
import cn.DorteMex.Activity.tireinfo.CommentDetailActivity;
import cn.DorteMex.Activity.tireinfo.entity.ChangeCommentPage;
import cn.DorteMex.Activity.tireinfo.holder.AntiFakeHolder;
import cn.DorteMex.Activity.tireinfo.holder.Ask2RidersNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.ShopProgressNewHolder;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubProductBean;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.hubInfo.HubVideoBean;
import cn.DorteMex.domain.hubInfo.MatchTireBean;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireList.ProductStatisticBean;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.CouponTakeUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LoadTimeObserver;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackerManager;
import cn.dortemex.util.Util;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.transition.TransitionEndListener;
import cn.DorteMex.util.transition.TransitionUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.TagSpan;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.DetailsScrollView;
import cn.DorteMex.widget.DrawableTarget;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import pageindicator.indicator.GoodsDetialsIndicaor;
import pageindicator.view.HubBanner;

import analytics.ArouterHelper;

import tracking.tool.ItemExposeScrollTracker;

/**
 * The presenter is created with this fragment as its view. Most fields below are written by reply
 * callbacks and read by the purchase and tracking code, so the order in which replies arrive
 * decides what those flows see.
 */
public class HubDetailNewFragment extends BaseCommonFragment<HubFragmentDetailPresenter>
        implements HubDetailContract2.HubDetailView {

    /**
     * onActivityResult reloads the comment list and counts when this request code comes back with
     * result code 1000.
     */
    private static final int REQUEST_COMMENT_DETAIL = 1009;
    /**
     * Route key shared by page-parameter recording, the exposure tracker and the load-time report.
     */
    private static final String WHEEL_RIM_PATH = "/wheelRim/item";

    /**
     * Row for the product detail image from the tag reply; onHubTagLoaded shows it when a URL
     * exists and hides it when the image fails to load.
     */
    @BindView(R.id.ll_discount_gift)
    LinearLayout llDiscountGift;

    @BindView(R.id.img_discount_gift)
    ImageView imgDiscountGift;
    /**
     * Banner of the video entry plus product images; its height sets the scroll threshold for the
     * video mini-window and the title alpha.
     */
    @BindView(R.id.banner_circle)
    HubBanner mHubBanner;

    /**
     * Countdown and price block shown only when the flash sale is a seckill (bindSecKill).
     */
    @BindView(R.id.miaosha_layout)
    SecKillLayout mSecKillLayout;

    @BindView(R.id.indicator_round_rectangle)
    GoodsDetialsIndicaor mIndicator;

    @BindView(R.id.tv_tire_price)
    TextView mTvSalePrice;

    @BindView(R.id.tv_hub_title)
    TextView mTvHubTitle;
    @BindView(R.id.tv_hub_title_ms)
    TextView tvHubTitleMs;
    @BindView(R.id.tv_hub_info_advertisement)
    TextView tvHubInfoAdvertisement;
    @BindView(R.id.tv_hub_info_activityInfo)
    TextView tvHubInfoActivityInfo;
    @BindView(R.id.tv_hub_info_advertisement_ms)
    TextView tvHubInfoAdvertisementMs;
    @BindView(R.id.tv_hub_info_activityInfo_ms)
    TextView tvHubInfoActivityInfoMs;
    /**
     * Shown only when the detail reply carries a member-plus price; hidden otherwise.
     */
    @BindView(R.id.tv_black_price)
    BlackCardTextView tvBlackPrice;
    @BindView(R.id.tv_promotion_tag)
    TextView tvPromotionTag;
    @BindView(R.id.ll_marker_price)
    LinearLayout mLlMarketPrice;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    /**
     * Its scroll offset, set up in setupBanner's layout pass, drives the video mini-window switch
     * and the title-bar alpha callback.
     */
    @BindView(R.id.scrollview_root)
    DetailsScrollView scrollviewRoot;
    /**
     * Rebuilt from scratch by refreshTabs on each call.
     */
    @BindView(R.id.ll_fragment_hub_info_tabs)
    LinearLayout llFragmentHubInfoTabs;
    /**
     * Header used while a seckill runs; bindSecKill shows exactly one of this and llHeaderRoot.
     */
    @BindView(R.id.ll_second_kill_root)
    LinearLayout llSecondKillRoot;
    /**
     * Normal price and title header; ad words go into its tvHubInfo views, while the seckill
     * header gets the _ms copies.
     */
    @BindView(R.id.ll_header_root)
    LinearLayout llHeaderRoot;
    /**
     * Holds the skeleton first, then each holder view in initHolders order, then dragContinueView
     * last.
     */
    @BindView(R.id.ll_hub_info_holder_container)
    LinearLayout mHolderContainer;
    /**
     * Banner height minus titleOffset, measured once on the banner's first layout; 0 until then.
     */
    private int videoScrollThreshold;
    /**
     * Title bar height plus status bar height; also handed to the exposure tracker as its top
     * offset.
     */
    private int titleOffset;
    private ScrollAlphaCallback scrollAlphaCallback;

    /**
     * Distinct trimmed tire widths from onTireWheelLoaded, index-aligned with pickTireSizes; null
     * until the first non-empty reply.
     */
    private ArrayList<String> tireWidths;
    private ArrayList<PickPeltaVik> pickTireSizes;
    /**
     * Placeholder shown while sections load; onLoadCompleted sets it to GONE once enough sections
     * report.
     */
    private View skeletonView;
    private CommonAlertDialog alertDialogSecond;
    private NoRecommendTireDialog noRecommendDialog;
    /**
     * Reset to 6 on every onLoadCompleted call; the reveal happens once that many distinct section
     * keys are recorded.
     */
    private int expectedStepCount;
    /**
     * Created by the first addHolderView call and seeded with the banner and both header roots;
     * handed to the exposure tracker after all holders are added.
     */
    private List<View> headerViews;
    private ItemExposeScrollTracker exposeTracker;
    /**
     * Current car model; filled from the default car in initCarInfo and onResume, and from the
     * "car" extra in onActivityResult.
     */
    private PriviRaDetailModel priviRa;

    /**
     * These per-holder listeners map each section to a fixed key for onLoadCompleted: 0 favorable,
     * 2 selected, 3 anti-fake, 4 shop progress, 5 same hub, 6 comments, 7 ask riders.
     */
    private void onFavorableLoaded(boolean isBlank) {
        onLoadCompleted(0, isBlank);
    }

    private void onSelectedLoaded(boolean isBlank) {
        onLoadCompleted(2, isBlank);
    }

    private void onAntiFakeLoaded(boolean isBlank) {
        onLoadCompleted(3, isBlank);
    }

    private void onShopProgressLoaded(boolean isBlank) {
        onLoadCompleted(4, isBlank);
    }

    private void onSameHubLoaded(boolean isBlank) {
        onLoadCompleted(5, isBlank);
    }

    private void onCommentsLoaded(boolean isBlank) {
        onLoadCompleted(6, isBlank);
    }

    private void onAskRidersLoaded(boolean isBlank) {
        onLoadCompleted(7, isBlank);
    }

    /**
     * Opens http or https URLs in the in-app web view and routes any other non-empty value through
     * AppRouter; an empty URL opens nothing.
     */
    @SensorsDataInstrumented
    private void openActivityUrl(final String activityUrl, View v) {
        if (!TextUtils.isEmpty(activityUrl)) {
            if (activityUrl.startsWith("http://") || activityUrl.startsWith("https://")) {
                Intent intentWebView = new Intent(activity, AutomotiveProductsWebViewUI.class);
                intentWebView.putExtra("Url", activityUrl);
                activity.startActivity(intentWebView);

            } else {
                AppRouter.navigate(activity, activityUrl);
            }
        }
        // Click tracking runs after navigation and also for an empty URL.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Appends the holder's view to the container and collects the views the exposure tracker
     * watches. Only the first call seeds the list with the header views, so holders added later
     * only append their own tracked views.
     */
    private void addHolderView(@NonNull BaseHolder holder) {
        mHolderContainer.addView(holder.getView());
        if (headerViews == null) {
            headerViews = new ArrayList<>();
            // The item key labels the banner as the head image for exposure reports.
            mHubBanner.setTag(R.id.item_key, "头图");
            headerViews.add(mHubBanner);

            llHeaderRoot.setTag(R.id.item_key, "价格&产品名称&产品卖点&广告语");
            // Both header roots share one item key (price, name, selling points, ad words) because
            // bindSecKill keeps only one of them visible.
            llSecondKillRoot.setTag(R.id.item_key, "价格&产品名称&产品卖点&广告语");
            headerViews.add(llHeaderRoot);
            headerViews.add(llSecondKillRoot);
        }
        if (holder.getTrackViews() != null && holder.getTrackViews().length > 0) {
            headerViews.addAll(Arrays.asList(holder.getTrackViews()));
        }
    }

    /**
     * Passes the same list the banner shows, so index 0 is the video URL when one exists. Request
     * code 5281 returns a "position" that onActivityResult uses to restore the banner page.
     */
    private void openPhotoView(final ArrayList imagesList, int position) {
        Intent intent = new Intent(activity, PhotoViewUI.class);
        intent.putExtra("image", imagesList);
        intent.putExtra("videoImage",
                hubVideo != null ? hubVideo.getVideoFirstFrame() : "");
        intent.putExtra("ItemPosition", position);
        intent.putExtra("hasVideo", hasVideo);
        intent.putExtra("from", "detail");
        startActivityForResult(intent, 5281);
        activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    /**
     * Adds up to two red tags. "限时抢购" (limited-time sale) appears when timeLimitedBuy is non-zero
     * and a flash sale exists. "不可用券" (coupons not usable) appears when a flash sale exists and
     * noAvailableCoupons is false, or when canUseCoupon is false. Example: canUseCoupon true and
     * flashSale null gives no tags.
     */
    private void refreshTabs() {
        boolean active = timeLimitedBuy != 0 && flashSale != null;
        boolean couponUnavailable = (flashSale != null && !noAvailableCoupons) || !canUseCoupon;
        String secKill = active ? "限时抢购" : "";
        String couponActive = couponUnavailable ? "不可用券" : "";
        // Clearing first keeps repeated calls from bindHubDetail and bindFlashSale from stacking
        // duplicate tags.
        llFragmentHubInfoTabs.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object carrying a 6dp right margin is shared by both tags.
        params.setMargins(0, 0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(6F), 0);
        // activity is null after onDetach, so a late reply builds no tags.
        if (activity != null) {
            if (!TextUtils.isEmpty(secKill)) {
                TextView tvPromotion = new TextView(activity);
                tvPromotion.setText(secKill);
                tvPromotion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tvPromotion.setBackground(ContextCompat.getDrawable(activity, R.drawable.tag_tire_bg));
                tvPromotion.setTextColor(Color.parseColor("#DF3348"));
                tvPromotion.setLayoutParams(params);
                tvPromotion.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4F),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1F),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4F),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1F));
                llFragmentHubInfoTabs.addView(tvPromotion);
            }

            if (!TextUtils.isEmpty(couponActive)) {
                TextView tvPromotion = new TextView(activity);
                tvPromotion.setText(couponActive);
                tvPromotion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tvPromotion.setBackground(ContextCompat.getDrawable(activity, R.drawable.tag_tire_bg));
                tvPromotion.setTextColor(Color.parseColor("#DF3348"));
                tvPromotion.setLayoutParams(params);
                tvPromotion.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4F),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1F),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4F),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1F));
                llFragmentHubInfoTabs.addView(tvPromotion);
            }

        }
    }

    /**
     * For a seckill only, rebuilds the seckill title as the bold product name plus the same two
     * tags refreshTabs uses, drawn as TagSpans by appendTag.
     */
    private void refreshSecKillTitle() {
        if (flashSale != null && flashSale.isSecKill()) {
            boolean active = timeLimitedBuy != 0 && flashSale != null;
            boolean couponUnavailable = (flashSale != null && !noAvailableCoupons) || !canUseCoupon;
            String secKill = active ? "限时抢购" : "";
            String couponActive = couponUnavailable ? "不可用券" : "";

            // hubProduct is set here because the only caller, bindSecKill, runs from
            // onHubDetailLoaded after hubProduct was checked.
            String title = hubProduct.getDisplayName();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                    0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(secKill))
                spannableStringBuilder = appendTag(spannableStringBuilder, " 限时抢购 ");
            if (!TextUtils.isEmpty(couponActive))
                spannableStringBuilder = appendTag(spannableStringBuilder, " 不可用券 ");
            tvHubTitleMs.setText(spannableStringBuilder);
        }
    }

    /**
     * Posted 300ms after the fragment becomes visible, so the tracker re-reports whatever is on
     * screen.
     */
    private void refreshExposure() {
        if (exposeTracker != null) {
            exposeTracker.exposeVisibleItems();
        }
    }

    /**
     * Confirm action of the not-fit dialog: opens the hub list filtered by the current car and its
     * hub size; does nothing without a car or host activity.
     */
    private void navigateToHubList(DialogInterface dialog) {
        if (priviRa == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HubListActivity.class);
        intent.putExtra("car", priviRa);
        intent.putExtra(HUBSIZE, priviRa.getHub());
        activity.startActivity(intent);
        activity.overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    /**
     * Counts calls to requestTrackingIfNeeded; only every third call reports.
     */
    private int favorableRefreshCount = 0;
    /**
     * Null until the third tracking call; later read by the purchase dialog's confirm tracking.
     */
    private ProductDetailParam productDetailParam;

    /**
     * Reports the product-view event once the counter reaches a multiple of three. Its three
     * callers are the detail, gifts and coupons replies, so the report usually waits until all
     * three have arrived.
     */
    private void requestTrackingIfNeeded() {
        // 设置轮毂详情页面的参数
        favorableRefreshCount++;
        // Example: calls 1 and 2 return here, call 3 reports, and calls 6, 9 and so on report
        // again.
        if (favorableRefreshCount % 3 != 0) {
            return;
        }
        if (favorableHolder != null) {
            List<CouponBean> couponBeans = favorableHolder.getCoupons();
            JSONArray couponList = new JSONArray();
            // Coupon rule IDs are collected with null beans skipped and null IDs turned into empty
            // strings.
            if (couponBeans != null && !couponBeans.isEmpty()) {
                for (CouponBean couponBean : couponBeans) {
                    if (couponBean == null) continue;
                    couponList.put(StringUtils.emptyIfNull(couponBean.getGetRuleGUID()));
                }
            }
            // Gift pids go into a list whose toString text is put into the tracking JSON, and into
            // a JSONArray for ProductDetailParam.
            List<Gifts> gifts = favorableHolder.getGiftList();
            ArrayList<String> gitList = new ArrayList<>();
            JSONArray giftList = new JSONArray();
            if (gifts != null && !gifts.isEmpty()) {
                for (Gifts gift : gifts) {
                    if (gift == null) continue;
                    gitList.add(StringUtils.emptyIfNull(gift.getPid()));
                    giftList.put(StringUtils.emptyIfNull(gift.getPid()));
                }
            }
            // Same format as productKey: "P1|" without a variant, "P1|V2" with one.
            String pid = TextUtils.isEmpty(variantId) ? productId + "|" : productId + "|" + variantId;
            JSONObject object = ApiHelper.jsonOf(
                    "pid", pid);
            // The price is read back from the displayed sale text, so it reflects any flash price
            // bindFlashSale wrote.
            object.put("price", StringUtils.cleanPrice(getSalePriceText()));
            object.put("activityId", activityId);
            object.put("express_time", "");
            object.put("discountDesc", "");
            object.put("giftPIDList", gitList.toString());
            TrackerManager.getInstance().track(activity, previousClassName, "HubDetailsFragment", "GoodsDetail", JSON.toJSONString(object));
            // The same data is packed into a ProductDetailParam, sent to CouponTakeUtil and handed
            // to the info callback.
            productDetailParam = new ProductDetailParam("轮毂", pid,
                    StringUtils.parseDouble(StringUtils.cleanPrice(getSalePriceText())), "", activityId,
                    couponList, giftList, "", "");
            productDetailParam.setPageUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat());
            CouponTakeUtil.trackProductView(productDetailParam);
            if (infoCallBack != null) {
                infoCallBack.onProductSelected(productDetailParam);
            }
        }
    }

    /**
     * Cancel action ("仍然购买", buy anyway) of the not-fit dialog: opens the purchase sheet without
     * changing the car.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        openPurchaseDialog();
    }

    /**
     * Also handed to SecKillLayout as the callback of the running seckill countdown in
     * bindSecKill.
     */
    private void loadHubDetail() {
        loadingHelper.start();
        presenter.loadHubDetailData(productKey, activityId);
    }

    /**
     * Requests the comment list and the comment statistics together; only one loading-timer start
     * covers both.
     */
    private void loadCommentsCount() {
        loadingHelper.start();
        presenter.loadComments(productId);
        presenter.loadHubDetailCommentsCount(productId, vehicleId);
    }

    /**
     * Packs the arguments under the keys handleArguments reads back; "product" is the list-card
     * preview used before the detail reply arrives.
     */
    public static HubDetailNewFragment newInstance(String productId, String variantId,
                                                   String activityId, String carName,
                                                   String vehicleId, String tid,
                                                   String shopId, String previous, HubProductBean hub) {
        Bundle bundle = ApiHelper.bundleOf("productId", productId,
                "variantId", variantId);

        bundle.putString("activityId", activityId);
        bundle.putString("carName", carName);
        bundle.putString("vehicleId", vehicleId);
        bundle.putString("tid", tid);
        bundle.putString("shopId", shopId);
        bundle.putSerializable("product", hub);
        bundle.putSerializable("PreviousClassName", previous);
        HubDetailNewFragment fragment = new HubDetailNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the hub's gifts with false as the last argument, unlike the true that
     * loadTireDetail passes. It is started from onCouponsLoaded, so gifts are requested after
     * coupons reply.
     */
    private void loadCoupons() {
        loadingHelper.start();
        presenter.loadGifts(activityId, productKey, vehicleId, tid, false);
    }

    private String carName;

    private String vehicleId;
    private String tid;
    private String previousClassName;
    private CommonAlertDialog alertDialog;

    /**
     * Preview product from the arguments; hubProduct below comes from the detail reply.
     */
    private HubProductBean product;
    private boolean canUseCoupon;
    /**
     * Copied from the flash sale in bindFlashSale; read by the tag and seckill-title conditions.
     */
    private boolean noAvailableCoupons;
    /**
     * Read from SpUtil key "timelimitedbuy"; 0 suppresses the limited-time tag.
     */
    private int timeLimitedBuy;
    private HubProductBean hubProduct;
    /**
     * Stage owner value matched in bindHuabeiStages; a matching owner forces that stage's rate to
     * "0.0".
     */
    private final String brand = "Tuhu";
    /**
     * Quantity to buy: starts at 1, reset from the detail reply's display count, and changed by
     * the purchase sheet's count callback.
     */
    private int productNum = 1;
    /**
     * -1 until a flash sale is bound, then its getCanBuy value; 0 makes openPurchaseDialog return
     * at once.
     */
    private int canBuy = -1;

    private FlashSaleBean flashSale;
    private List<Gifts> gifts = new ArrayList<>();
    private List<Gifts> tireGifts = new ArrayList<>();
    /**
     * Replaced on each detail reply; hasVideo only changes when the reply carries a video object.
     */
    private HubVideoBean hubVideo;
    private boolean hasVideo = false;
    /**
     * Whether the video was playing when the banner left page 0, so returning to page 0 can resume
     * it.
     */
    private boolean playingVideo = false;
    /**
     * Banner page before the current change; onPageSelected compares against it and only then
     * updates it.
     */
    private int currentPage = 0;
    /**
     * Text of the promotion tag shown beside a coupon price; read from SpUtil key "coupon_label".
     */
    private String couponLabel;

    /**
     * Sizes parsed by onTiresLoaded for the fit-tire sheet, with a self-select or other-size entry
     * appended last.
     */
    private ArrayList<PeltaVik> tireSizes = new ArrayList<>();
    private ArrayList<MatchTireBean> matchTires = new ArrayList<>();
    /**
     * onTireListLoaded appends each reply's tires here.
     */
    private ArrayList<TireBean> tires = new ArrayList<>();
    private String width;
    private double priceA;
    private double priceB;
    /**
     * Rim text before "寸", e.g. "18寸" gives "18"; empty until a detail reply has a rim.
     */
    private String rimDiameter = "";
    private String productId;
    private String variantId;
    private String activityId;
    /**
     * onTireListLoaded auto-selects the first tire only when this equals 1.
     */
    private int sourceType = 0;
    private TireBean selectedTire;
    /**
     * Set by onHubTagLoaded; when true and a car and a buyable state exist, the selection row
     * shows the not-fit dialog before purchase.
     */
    private boolean canBuyDirectly = true;
    /**
     * Set by onAttach and cleared by onDetach; many callbacks check it for null because replies
     * can arrive after detach.
     */
    private HubDetailsActivity activity;
    private HubFavorableHolder favorableHolder;
    private HubSelectedHolder selectedHolder;
    private AntiFakeHolder antiFakeHolder;
    private ShopProgressNewHolder shopProgressHolder;
    private TheSameHubHolder sameHubHolder;
    private HubCommentsHolder commentsHolder;
    private Ask2RidersNewHolder askRidersHolder;

    /**
     * Key is the section number, value is the flag the holder reported; a repeated key overwrites
     * its value without growing the size.
     */
    private SparseBooleanArray loadedFlags = new SparseBooleanArray();
    /**
     * Inflated in setUpView and appended to the container last in initHolders; made visible when
     * the skeleton hides.
     */
    private View dragContinueView;
    private HubPurchaseDialogFragment purchaseDialog;
    private HubChooseFitTireDialogFragment chooseFitTireDialog;
    private HubOtherSizeDialogFragment otherSizeDialog;
    private HubInfoFragmentCallBack infoCallBack;
    /**
     * "productId|" or "productId|variantId"; the key most presenter calls and the exposure tracker
     * use.
     */
    private String productKey;

    private String shopId;

    /**
     * Stays true until a detail reply updates the exposure tracker; until then setUserVisibleHint
     * skips exposure work.
     */
    private boolean exposeTrackerPending = true;
    /**
     * Carries the delayed exposure refresh; onDetach removes its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Created in initTracker, which setUpData runs first; load steps call start and the replies
     * call end, and its listener reports the measured duration.
     */
    private LoadTimeObserver loadingHelper;

    /**
     * Passed to the purchase sheet; onTireListLoaded sets it false when it auto-selects a tire.
     */
    private boolean tireSelected;
    private boolean isPackage;

    /**
     * Stage data for the hub from onHuabeiStageLoaded's hub branch, passed to the purchase sheet;
     * tireStageData comes from bindHuabeiStages.
     */
    private HuabeiStageData hubStageData;
    private HuabeiStageData tireStageData;
    /**
     * Rates for the 3-, 6- and 12-period plans at indexes 0, 1 and 2, filled by bindHuabeiStages;
     * a slot stays null when that plan has no owner.
     */
    private String[] huabeiRates = null;
    /**
     * -1 until the purchase sheet reports a plan; then passed back into the next sheet.
     */
    private int selectedStage = -1;

    public HubDetailNewFragment() {

    }

    @Override
    protected HubFragmentDetailPresenter createPresenter() {
        return new HubFragmentDetailPresenter(this);
    }

    /**
     * 获取到当前选择的轮毂数量
     */
    public String getSelectedCountText() {
        return String.valueOf(productNum);
    }

    /**
     * 获取轮毂商品
     */
    public HubProductBean getHubProduct() {
        return hubProduct;
    }

    /**
     * 获取轮毂赠品信息
     */
    public ArrayList<Gifts> getGiftList() {
        if (gifts == null) {
            return null;
        }
        return (ArrayList<Gifts>) gifts;
    }

    /**
     * Null when there is no product or its image list is empty.
     */
    public String getFirstImageUrl() {
        if (hubProduct != null && hubProduct.getImage() != null
                && hubProduct.getImage().getImageUrls().size() > 0) {
            return hubProduct.getImage().getImageUrls().get(0);
        }
        return null;
    }

    public String getDisplayName() {
        return hubProduct == null ? null : hubProduct.getDisplayName();
    }

    /**
     * Reads the newInstance arguments and derives productKey; coupon label and time-limited flag
     * come from SpUtil through the attached activity.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            productId = bundle.getString("productId");
            variantId = bundle.getString("variantId");
            activityId = bundle.getString("activityId");
            carName = bundle.getString("carName");
            vehicleId = bundle.getString("vehicleId");
            tid = bundle.getString("tid");
            previousClassName = bundle.getString("PreviousClassName");
            product = (HubProductBean) bundle.getSerializable("product");
            shopId = bundle.getString("shopId");
            // Example: productId "123" with variant "A" gives "123|A"; without a variant it gives
            // "123|".
            productKey = TextUtils.isEmpty(variantId) ?
                    ApiHelper.concat(productId, "|") :
                    ApiHelper.concat(productId, "|", variantId);
            couponLabel = SpUtil.getString(activity, "coupon_label");
            timeLimitedBuy = SpUtil.getInt(activity, "timelimitedbuy");
        }
    }

    /**
     * Null before the detail reply; afterwards the trimmed displayed text, which is "-" when the
     * price was not positive.
     */
    public String getSalePriceText() {
        return hubProduct == null ? null : mTvSalePrice.getText().toString().trim();
    }

    /**
     * Hands the shop data, even null, to the selected holder. A returned shop replaces shopId,
     * which is pushed to the activity and reported. The message shows only when no data came back.
     */
    @Override
    public void onDefaultShopLoaded(ProductDefaultShopData shopData, String msg) {
        loadingHelper.end();
        if (selectedHolder != null) selectedHolder.bindShopData(shopData);
        if (shopData != null) {
            if (selectedHolder != null) {
                Shop shop = shopData.getShop();
                if (shop != null) {
                    this.shopId = shop.getShopId();
                    activity.setShopId(shopId);
                    reportShopRecommend(shopId);
                }
            }
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity, msg);
        }
    }

    /**
     * Saves the chosen size into the current car, the default-car store and the car table.
     * Logged-out users only get the local default-car cache. Logged-in users get a server update,
     * and the local cache is refreshed only on success.
     */
    private void updateCarPeltaVik(String peltaVik) {
        if (priviRa == null) {
            return;
        }
        priviRa.setPeltaVikForSingle(peltaVik);
        // The update time is stored as a millisecond string.
        priviRa.setLastUpDateTime(System.currentTimeMillis() + "");
        priviRa.setSpecialPeltaVikForSingle(null);
        ModelsManager.getInstance().updateDefaultCar(priviRa);
        String vehicleId = priviRa.getVehicleID();
        PriviRaDetailModel.updateCarByCarId(priviRa, vehicleId);
        if (!UserUtil.getInstance().isLogin(activity)) {
            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRa, false);
            return;
        }
        // 更新后台车辆信息
        new CarDao(activity).updateCar(priviRa, new Iresponse() {
            @Override
            public void getRes(Response result) {
                // The callback can run after the page is gone, so it stops when the activity is
                // invalid.
                if (Util.isInvalid(activity))
                    return;
                if (result != null) {
                    if (result.isSuccessful()) {
                        JaldaTiaUtil.cacheDefaultCar(priviRa);
                    }
                }
            }

            @Override
            public void error() {

            }
        });

    }

    /**
     * Requests the product tag with the cached province, city name and city ID, each defaulting to
     * an empty string.
     */
    private void loadShopList() {
        loadingHelper.start();
        String cityId = LocationUtil.getCityId(activity, "");
        String provinceId = LocationUtil.getProvinceId(activity, "");
        String cityName = LocationUtil.getCityName(activity, "");
        presenter.loadProductTag(productKey, provinceId, cityName, cityId, vehicleId, tid);
    }

    /**
     * Builds the banner list with the video URL first when one exists, then the images. Example: a
     * video plus three images gives four items, with the video at index 0. The indicator is told
     * about the video so it can treat the first item differently.
     */
    private void setupBanner(List<String> imageUrls) {
        if (imageUrls == null) {
            return;
        }
        final ArrayList<String> imagesList = new ArrayList<>();
        if (hubVideo != null) {
            String videoUrl = hubVideo.getUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                imagesList.add(videoUrl);
            }
            String videoFirstFrame = hubVideo.getVideoFirstFrame();
            if (!TextUtils.isEmpty(videoFirstFrame)) {
                mHubBanner.setVideoImage(videoFirstFrame);
            }
        }
        imagesList.addAll(imageUrls);
        // The click handler captures this same list, so photo indexes match banner indexes.
        mHubBanner.setImageClickListener(position -> openPhotoView(imagesList, position));
        mHubBanner.setSource(imagesList).startScroll();
        mHubBanner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving page 0 while the video plays simulates a tap on its start button to
                // pause it and remembers that it was playing. Returning to page 0 taps again only
                // if it was playing and is not playing now.
                if (hasVideo && mHubBanner.getmStandard() != null && JCVideoPlayerManager.getCurrentPlayer() != null) {
                    if (position != 0 && currentPage == 0) {
                        playingVideo = (fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer != null && fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.isPlaying());
                        if (position != 0 && playingVideo) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        } else if (position == 0 && playingVideo) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    } else if (currentPage != 0 && position == 0) {
                        if (playingVideo && !(fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer != null && fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().mediaPlayer.isPlaying())) {
                            JCVideoPlayerManager.getCurrentPlayer().startButton.performClick();
                        }
                    }
                }
                // Updated last so the checks above compare against the previous page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mHubBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the measurement and scroll listener setup run on
                // the first layout pass only.
                mHubBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = DensityUtil.getStatusBarHeight(activity);
                titleOffset = activity.titleBarHeight + height;
                // Example: banner 750px, title bar 120px and status bar 60px give titleOffset 180
                // and threshold 570.
                videoScrollThreshold = mHubBanner.getHeight() - titleOffset;
                if (exposeTracker != null)
                    exposeTracker.setTopOffset(titleOffset);
                scrollviewRoot.setScrollViewListener(new DetailsScrollView.ScrollViewListener() {
                    @Override
                    public void onPullUp() {

                    }

                    @Override
                    public void onScrolled(DetailsScrollView detailsScrollView, int l, int scrollY, int oldL, int oldScrollY) {
                        // Scrolling past the threshold moves a playing video into the tiny window
                        // when there is no second-floor player and the window mode is 10.
                        // Scrolling back above it returns playback to the banner when a
                        // second-floor player exists and the mode is 12.
                        if (hasVideo && scrollY > videoScrollThreshold
                                && JCVideoPlayerManager.getSecondFloorPlayer() == null
                                && JCVideoPlayerManager.getWindowMode() == 10) {
                            if (mHubBanner.getmStandard() != null
                                    && JCVideoPlayerManager.getCurrentPlayer() != null
                                    && JCVideoPlayerManager.isPlaying()) {
                                mHubBanner.getmStandard().startWindowTiny();
                            }
                        } else if (hasVideo && scrollY < videoScrollThreshold
                                && JCVideoPlayerManager.getSecondFloorPlayer() != null
                                && JCVideoPlayerManager.getWindowMode() == 12) {

                            if (mHubBanner.getmStandard() != null)
                                mHubBanner.getmStandard().playOnThisJcvd();
                        }
                        // Alpha rises linearly to the threshold and then stays at 1. Example:
                        // scrollY 285 with threshold 570 gives 0.5.
                        if (scrollAlphaCallback != null) {
                            if (scrollY <= videoScrollThreshold) {
                                float alpha = scrollY / (float) videoScrollThreshold;
                                scrollAlphaCallback.onScroll(alpha);
                            } else scrollAlphaCallback.onScroll(1F);
                        }
                    }
                });
            }
        });
        // The indicator gets the full list size, video entry included.
        mIndicator.setHasVideo(hasVideo);
        mIndicator.setViewPager(mHubBanner.getViewPager(), imagesList.size());
    }

    /**
     * Requests gifts for a tire using its "productId|variantId" key with no activity ID; the true
     * last argument separates it from loadCoupons' hub request.
     */
    private void loadTireDetail(TireBean tire) {
        String tireProductId = tire.getProductID();
        String tireVariantId = tire.getVariantID();
        String tireKey = TextUtils.isEmpty(tireVariantId) ?
                ApiHelper.concat(tireProductId, "|") :
                ApiHelper.concat(tireProductId, "|", tireVariantId);
        presenter.loadGifts(
                null,
                tireKey,
                vehicleId,
                tid,
                true
        );
    }

    /**
     * Fills the banner, price and title from the preview product while the shared transition runs,
     * before detail data exists. Example: price 1200 and couponPrice 999 show the promotion tag
     * and a struck-through 1200. A price of 0 or less shows " -".
     */
    private void bindHubProduct(HubProductBean hubProduct) {
        if (hubProduct != null) {
            if (hubProduct.getImage() != null && hubProduct.getImage().getImageUrls() != null) {
                setupBanner(hubProduct.getImage().getImageUrls());
            }

            double couponPrice = hubProduct.getCouponPrice();
            double price = hubProduct.getPrice();
            if (price > 0) {
                mTvSalePrice.setText(StringUtils.priceSpan(String.valueOf(price), 24, 15, "#DF3348"));
                if (couponPrice > 0 && couponPrice < price) {
                    tvPromotionTag.setVisibility(View.VISIBLE);
                    mLlMarketPrice.setVisibility(View.VISIBLE);
                    mTvMarketPrice.setText(StringUtils.strikePrice(String.valueOf(price)));
                    tvPromotionTag.setText(couponLabel);
                }
            } else {
                mTvSalePrice.setText(" -");
            }
            String displayName = hubProduct.getDisplayName();
            if (!TextUtils.isEmpty(displayName)) {
                mTvHubTitle.setText(displayName);
            }
        }
    }

    /**
     * Applies flash-sale data over the detail binding. It sets noAvailableCoupons, shows the gift
     * entry only when coupons are usable and none are available, and writes the flash price into
     * both the price text and hubProduct.
     */
    private void bindFlashSale(FlashSaleBean flashSale) {
        if (flashSale != null) {
            noAvailableCoupons = flashSale.isNoAvailableCoupons();
            if (favorableHolder != null)
                favorableHolder.setShowGiftsEntry((canUseCoupon && noAvailableCoupons));

            // The market price is struck through only for a flash sale with an activity ID whose
            // price is below the marketing price. Example: marketing 1500 and flash "1299" show a
            // struck 1500.
            if (!MyCenterUtil.isNullOrEmpty(flashSale.getActivityID())
                    && hubProduct != null && hubProduct.getMarketingPrice() > 0
                    && StringUtils.parseDouble(flashSale.getPrice()) < hubProduct.getMarketingPrice()) {
                mLlMarketPrice.setVisibility(View.VISIBLE);
                mTvMarketPrice.setText(StringUtils.strikePrice(String.valueOf(hubProduct.getMarketingPrice())));
            }
            refreshTabs();
            if (flashSale.getMaxQuantity() == 0 && flashSale.getTotalQuantity() == 0) {
                canBuy = -1;
            }
            // canBuy takes the sale's value; any value of 0 or less other than -1 makes the
            // activity show its jump-to-original-price text.
            canBuy = flashSale.getCanBuy();
            if (canBuy <= 0 && canBuy != -1) {
                activity.showTvJumpToOriginalPrice(flashSale.getBuyOriginText());
            }
            mTvSalePrice.setText(StringUtils.priceSpan(String.valueOf(flashSale.getPrice()), 24, 15, "#DF3348"));
            if (hubProduct != null) {
                // Later readers of hubProduct, such as bindSecKill and the purchase sheet, see the
                // flash price.
                hubProduct.setPrice(StringUtils.parseDouble(flashSale.getPrice()));
            }
            if (activity != null)
                activity.setSellPrce(mTvSalePrice.getText().toString().trim());
        }
    }

    /**
     * Requests installment-plan data for a tire with false as the last argument; its reply goes
     * through onHuabeiStageLoaded's non-hub branch into bindHuabeiStages.
     */
    private void loadTireInfo(TireBean tireBean) {
        if (tireBean == null) return;

        String tireProductId = tireBean.getProductID();
        String tireVariantId = tireBean.getVariantID();
        String tireKey = TextUtils.isEmpty(tireVariantId) ? ApiHelper.concat(tireProductId, "|") :
                ApiHelper.concat(tireProductId, "|", tireVariantId);
        presenter.loadHuabeiStage(tireKey, "1", false);
    }

    /**
     * Requests installment-plan data for the hub itself with true as the last argument;
     * onHuabeiStageLoaded stores that reply as hubStageData.
     */
    private void loadGifts() {
        loadingHelper.start();
        presenter.loadHuabeiStage(productKey, "1", true);
    }

    /**
     * Binds the detail reply. It sets coupon usability, tags, comment score, price, member price,
     * title, rim size and quantity, then reports the product to the activity.
     */
    private void bindHubDetail(HubProductBean mHubDetail) {
        if (mHubDetail != null) {
            List<String> list = mHubDetail.getImage().getImageUrls();
            // Keeps the preview banner from bindHubProduct unless the product has a video, there
            // was no usable preview, or the preview had only one image.
            if (hasVideo || product == null || product.getImage() == null || product.getImage().getImageUrls().isEmpty() || product.getImage().getImageUrls().size() == 1) {
                setupBanner(list);
            }
            String img = list != null && !list.isEmpty() ? list.get(0) : "";
            isPackage = mHubDetail.isPackage();
            this.canUseCoupon = mHubDetail.isCanUseCoupon();
            if (favorableHolder != null)
                favorableHolder.setShowGiftsEntry(this.canUseCoupon);
            refreshTabs();
            // Example: a comment rate of 4.5 is shown as "4.50".
            DecimalFormat df = new DecimalFormat("0.00");
            ProductStatisticBean productStatisticBean = mHubDetail.getProductStatistics();
            if (productStatisticBean != null && commentsHolder != null) {
                commentsHolder.showScore(df.format(productStatisticBean.getCommentRate()));
            }
            double couponPrice = mHubDetail.getCouponPrice();
            double price = mHubDetail.getPrice();
            if (price > 0) {
                mTvSalePrice.setText(StringUtils.priceSpan(String.valueOf(price), 24, 15, "#DF3348"));
                if (couponPrice > 0 && couponPrice < price) {
                    tvPromotionTag.setVisibility(View.VISIBLE);
                    mLlMarketPrice.setVisibility(View.VISIBLE);
                    mTvMarketPrice.setText(StringUtils.strikePrice(String.valueOf(price)));
                    tvPromotionTag.setText(couponLabel);
                }
            } else {
                mTvSalePrice.setText(" -");
            }
            if (!TextUtils.isEmpty(mHubDetail.getMemberPlusPrice())) {
                tvBlackPrice.setPrice(StringUtils.toPriceText(mHubDetail.getMemberPlusPrice()));
                tvBlackPrice.setVisibility(View.VISIBLE);
            } else {
                tvBlackPrice.setVisibility(View.GONE);
            }
            String displayName = mHubDetail.getDisplayName();
            if (!TextUtils.isEmpty(displayName)) {
                mTvHubTitle.setText(displayName);
                // Tapping the title switches the activity to tab position 1 with title style 1f.
                mTvHubTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        activity.setTitleBarStyle(1f);
                        activity.setCurrentPosition(1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            width = mHubDetail.getWidth();
            String rim = mHubDetail.getRim();
            if (!TextUtils.isEmpty(rim)) {
                // Example: "18寸" gives "18"; a rim without "寸" is kept whole.
                int temp = rim.indexOf("寸");
                if (-1 != temp) {
                    rimDiameter = rim.substring(0, temp);
                } else {
                    rimDiameter = rim;
                }
            }
            // Each detail reply resets the quantity to the server's display count.
            productNum = mHubDetail.getDisplayCount();
            if (askRidersHolder != null) {
                askRidersHolder.setProductInfo(displayName, img);
            }
            String pid = productId + "|" + variantId;
            reportProductInfo(pid, getDisplayName(), getFirstImageUrl(), price);
        }
    }

    /**
     * Without a seckill, it cancels any visible countdown and shows the normal header. With a
     * seckill, it shows the seckill header and sets its price, falling back to the regular price
     * when there is no marketing price. Then the status picks the countdown mode, and the seckill
     * title and callback are updated.
     */
    private void bindSecKill(FlashSaleBean flashSaleBean, String memberPrice) {
        if (flashSaleBean == null) {
            return;
        }
        if (!flashSaleBean.isSecKill()) {
            if (mSecKillLayout.isShown() && mSecKillLayout.getTimer() != null) {
                mSecKillLayout.getTimer().cancel();
            }
            llHeaderRoot.setVisibility(View.VISIBLE);
            llSecondKillRoot.setVisibility(View.GONE);
        } else {
            llHeaderRoot.setVisibility(View.GONE);
            llSecondKillRoot.setVisibility(View.VISIBLE);
            mSecKillLayout.setVisibility(View.VISIBLE);
            // Example: marketing price 0 and price 1299 pass "1299.0" as the market price.
            String marketPrice;
            if (hubProduct.getMarketingPrice() > 0) {
                marketPrice = String.valueOf(hubProduct.getMarketingPrice());
            } else {
                marketPrice = String.valueOf(hubProduct.getPrice());
            }
            mSecKillLayout.setPrice(flashSaleBean.getPrice(), marketPrice, memberPrice);
            int time = flashSaleBean.getStatus();
            long serverTime = flashSaleBean.getSystemTime();
            long startTime = flashSaleBean.getStartDateTime();
            long endTime = flashSaleBean.getEndTime();
            switch (time) {
                case 1:
                case 2:
                    // 秒杀未开始
                    mSecKillLayout.setStartTime(startTime);
                    break;
                case 3:
                    // 秒杀开始
                    int sellNum = flashSaleBean.getSaleOutQuantity();
                    int sumSellNum = flashSaleBean.getTotalQuantity();
                    String sellStr = ApiHelper.concat("已有", sellNum, "人购买");
                    if (sumSellNum > 0 && sellNum >= 0) {
                        sellStr = "";
                    }
                    // The countdown uses the server time set in onHubDetailLoaded and receives
                    // loadHubDetail as its callback.
                    mSecKillLayout.setEndTimeAndSaleNum(endTime, serverTime, HubDetailNewFragment.this::loadHubDetail, sellStr, null);
                    break;
                case 4:
                case 5:  // 结束
                    mSecKillLayout.setSeckillEnd();
                    break;
                default:
                    break;
            }
            // Title rebuild and the flash-sale callback happen only on the seckill path.
            refreshSecKillTitle();
            if (infoCallBack != null) {
                infoCallBack.onFlashSaleSelected(flashSaleBean);
            }
        }
    }

    /**
     * Requests the ad words and selling points for productKey.
     */
    private void loadAdWordInfo() {  //商品卖点
        loadingHelper.start();
        presenter.loadProductAdWordInfo(productKey);
    }

    /**
     * Fills the seckill header's copies (_ms views) of the ad text and activity info;
     * onAdWordLoaded fills the normal header, so whichever header is visible has the text.
     */
    private void bindAdInfo(ProductAdWordInfoBean adWordInfoBean) {
        String adInfo = adWordInfoBean.getAdvertisement();
        String activityInfo = adWordInfoBean.getActivityInfo();
        final String url = adWordInfoBean.getActivityUrl();
        if (!TextUtils.isEmpty(adInfo)) { //广告语
            tvHubInfoAdvertisementMs.setText(adInfo);
            tvHubInfoAdvertisementMs.setVisibility(View.VISIBLE);
        } else {
            tvHubInfoAdvertisementMs.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(activityInfo)) { //活动信息
            tvHubInfoActivityInfoMs.setText(activityInfo);
            tvHubInfoActivityInfoMs.setVisibility(View.VISIBLE);
            // The click goes through openActivityUrl, which routes http(s) URLs to the web view.
            tvHubInfoActivityInfoMs.setOnClickListener(v -> openActivityUrl(url, v));
        } else {
            tvHubInfoActivityInfoMs.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the hub's coupon list for productKey.
     */
    private void loadStageInfo() {
        loadingHelper.start();
        presenter.loadHubCoupons(
                productKey
        );
    }

    /**
     * Converts tire installment data into huabeiRates and then checks the notice. A rate becomes
     * "0.0" when the plan's owner matches brand, or the rate text without "%" otherwise. Example:
     * owner differs and rate "1.8%" gives "1.8". A missing plan or empty owner leaves its slot
     * null.
     */
    private void bindHuabeiStages(HuabeiStageData data) {
        this.tireStageData = data;
        if (data != null) {
            // A fresh array on each call, so rates from a previous tire do not carry over.
            huabeiRates = new String[3];
            HashMap<String, HuabeiStageBean> stageBeans = data.getStages(); //分期，轮胎
            if (stageBeans != null && stageBeans.size() > 0) {
                HuabeiStageBean stageThreeBean = stageBeans.get("3");
                if (stageThreeBean != null) {
                    String stageThreeOwner = stageThreeBean.getOnwer();
                    if (!TextUtils.isEmpty(stageThreeOwner)) {
                        if (TextUtils.equals(stageThreeOwner, brand)) {
                            huabeiRates[0] = "0.0";
                        } else {
                            huabeiRates[0] = stageThreeBean.getRate().replace("%", "").trim();
                        }
                    }
                }

                HuabeiStageBean stageSixBean = stageBeans.get("6");
                if (stageSixBean != null) {
                    String stageSixOwner = stageSixBean.getOnwer();
                    if (!TextUtils.isEmpty(stageSixOwner)) {
                        if (TextUtils.equals(stageSixOwner, brand)) {
                            huabeiRates[1] = "0.0";
                        } else {
                            huabeiRates[1] = stageSixBean.getRate().replace("%", "").trim();
                        }
                    }
                }

                HuabeiStageBean stageTwelveBean = stageBeans.get("12");
                if (stageTwelveBean != null) {
                    String stageTwelveOwner = stageTwelveBean.getOnwer();
                    if (!TextUtils.isEmpty(stageTwelveOwner)) {
                        if (TextUtils.equals(stageTwelveOwner, brand)) {
                            huabeiRates[2] = "0.0";
                        } else {
                            huabeiRates[2] = stageTwelveBean.getRate().replace("%", "").trim();
                        }
                    }
                }
            }
            checkHuabeiNotice();
        }
    }

    /**
     * Records a section's flag and, once at least six distinct keys are recorded, shows every
     * holder whose flag is true. It then hides the skeleton, shows the drag view and the buy bar.
     * Example: keys 0, 2, 3, 4, 5 and 6 trigger the reveal before key 7 arrives; when 7 comes
     * later, the loop runs again over all seven.
     */
    private void onLoadCompleted(int index, boolean isHide) {
        // Holder callbacks can fire after the fragment is removed; the views would then be gone.
        if (!isAdded()) return;
        loadedFlags.put(index, isHide);
        expectedStepCount = 6;
        int loadedCount = loadedFlags.size();
        if (loadedCount >= expectedStepCount) {
            for (int i = 0; i < loadedFlags.size(); ++i) {
                int key = loadedFlags.keyAt(i);
                switch (key) {
                    case 0:
                        if (loadedFlags.get(key) && favorableHolder != null)
                            favorableHolder.show();
                        break;
                    case 2:
                        if (loadedFlags.get(key) && selectedHolder != null)
                            selectedHolder.show();
                        break;
                    case 3:
                        if (loadedFlags.get(key) && antiFakeHolder != null)
                            antiFakeHolder.show();
                        break;
                    case 4:
                        if (loadedFlags.get(key) && shopProgressHolder != null)
                            shopProgressHolder.show();
                        break;
                    // Each case checks only its own section's flag.
                    case 5:
                        if (loadedFlags.get(key) && sameHubHolder != null)
                            sameHubHolder.show();
                        break;
                    case 6:
                        if (loadedFlags.get(key) && commentsHolder != null)
                            commentsHolder.show();
                        break;
                    case 7:
                        if (loadedFlags.get(key) && askRidersHolder != null)
                            askRidersHolder.show();
                        break;
                    default:
                        break;
                }
            }
            // The skeleton is still visible only on the first reveal, so the immediate exposure
            // report happens once.
            if (exposeTracker != null && skeletonView.getVisibility() == View.VISIBLE) {
                exposeTracker.exposeVisibleItems();
            }
            skeletonView.setVisibility(View.GONE);
            dragContinueView.setVisibility(View.VISIBLE);
            if (activity != null) activity.showBuyBottom();
        }
    }

    private void loadStoreInfo() {
        if (activity == null) return;

        // The default-shop request is sent only when SpUtil key "store_in_detail_page" holds "1";
        // otherwise no timer start and no request.
        boolean hubInDetailPage = TextUtils.equals("1", SpUtil.getString(activity, "store_in_detail_page"));
        if (hubInDetailPage) {
            loadingHelper.start();
            String cityId = LocationUtil.getCityId(activity, "");
            String provinceId = LocationUtil.getProvinceId(activity, "");
            presenter.loadDefaultShop(
                    productKey,
                    vehicleId,
                    shopId,
                    activityId,
                    cityId,
                    provinceId
            );
        }
    }

    /**
     * A hub reply ends the timer that loadGifts started and stores the data for the purchase
     * sheet. A tire reply goes to bindHuabeiStages without touching the timer, since loadTireInfo
     * never started it.
     */
    @Override
    public void onHuabeiStageLoaded(HuabeiStageData response, String errorMsg, boolean isHub) {
        if (isHub) {
            loadingHelper.end();
            this.hubStageData = response;
            if (!TextUtils.isEmpty(errorMsg)) {
                NotifyMsgHelper.show(activity, errorMsg);
            }
        } else {
            bindHuabeiStages(response);
        }
    }

    private void loadTireSizes() {
        presenter.loadTireWheel();
    }

    /**
     * Keeps the first bean for each distinct trimmed, non-blank width. Example: widths " 225",
     * "225", "245" keep beans one and three, with widths "225" and "245". The other-size dialog
     * opens only if at least one width survives.
     */
    @Override
    public void onTireWheelLoaded(List<PickPeltaVik> beans, String msg) {
        if (beans != null && !beans.isEmpty()) {
            pickTireSizes = new ArrayList<>();
            tireWidths = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                String width = beans.get(i).getWidth();
                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(width.trim())
                        && !tireWidths.contains(width.trim())) {
                    pickTireSizes.add(beans.get(i));
                    tireWidths.add(width.trim());
                }
            }
            // tireWidths was just created, so this only returns when every width was blank or
            // repeated.
            if (tireWidths == null || tireWidths.isEmpty()) return;
            showOtherSizeDialog();
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity, msg);
        }
    }

    /**
     * Replaces any showing not-fit dialog with a new one; its confirm opens the matching-hub list
     * and its cancel opens the purchase sheet. It is shown only while the activity is valid.
     */
    private void showNotFitDialog() {  //此轮毂可能与您的车型不适配
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new CommonAlertDialog.Builder(activity)
                .setStyle(2)
                .setContent("此轮毂可能与您的车型不适配")
                .setConfirmText("点此适配")
                .setCancelText("仍然购买")
                .setConfirmColor("#ffdf3348")
                .setCancelColor("#ff999999")
                .setCancelListener(this::onDialogDismissed)
                .setConfirmListener(this::navigateToHubList)
                .build();
        if (!Util.isInvalid(activity)) {
            alertDialog.show();
        }
    }

    /**
     * Opens the bottom sheet for picking a tire size for the current car.
     */
    private void showChooseFitTireDialog() { //底部上拉选择 车辆型号的布局
        if (activity == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("car", priviRa);
        bundle.putSerializable("peltaVik", tireSizes);
        chooseFitTireDialog = HubChooseFitTireDialogFragment.newInstance(bundle);
        chooseFitTireDialog.setChooseTireWidgetClickListener(new HubChooseFitTireDialogFragment.ChooseTireWidgetClickListener() {

            @Override
            public void onPeltaVikSelected(String peltaVik) {
                // A non-empty pick is saved into the car through updateCarPeltaVik.
                if (!TextUtils.isEmpty(peltaVik)) {
                    updateCarPeltaVik(peltaVik);
                }
            }

            @Override
            public void onOtherSizeClicked() {
                // Tire widths are fetched on first use; later taps reuse the cached list.
                if (tireWidths == null
                        || tireWidths.isEmpty()) {
                    loadTireSizes();
                } else {
                    showOtherSizeDialog();
                }
            }
        });
        chooseFitTireDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Opens the other-size sheet with the deduplicated beans and widths from onTireWheelLoaded.
     */
    private void showOtherSizeDialog() {
        if (activity == null) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("peltaVik", pickTireSizes);
        bundle.putStringArrayList("tireWidth", tireWidths);
        otherSizeDialog = HubOtherSizeDialogFragment.newInstance(bundle);
        otherSizeDialog.setOtherPeltaVikWidgetClickListener(new HubOtherSizeDialogFragment.OnPeltaVikSelectedListener() {
            @Override
            public void onPeltaVikSelected(String peltaVik) {

            }
        });
        otherSizeDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Splits the ";"-separated size string and keeps entries that pass isValidPeltaVik. It then
     * appends a self-select entry when none passed, or an other-size entry when some did, and
     * opens the fit-tire sheet.
     */
    @Override
    public void onTiresLoaded(TiresBean tiresBean, String msg) {
        if (tiresBean != null) {
            tireSizes.clear();
            String tireSizesString = tiresBean.getValue();
            if (!TextUtils.isEmpty(tireSizesString)) {
                String[] tempArray = tireSizesString.split(";");
                for (String tire : tempArray) {
                    if (isValidPeltaVik(tire)) {
                        tireSizes.add(new PeltaVik(tire, false));
                    }
                }
            }
            if (tireSizes.isEmpty()) {
                tireSizes.add(new PeltaVik(getResources().getString(R.string.self_select_size), false));
            } else {
                tireSizes.add(new PeltaVik(activity.getResources().getString(R.string.other_select_size), false));
            }
            showChooseFitTireDialog();
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity, msg);
        }
    }

    /**
     * On an IO thread, turns each comment's image paths into video entries for its main and
     * additional sections, creating empty video lists when missing. The list is then delivered on
     * the main thread to the comments holder. A null list is emitted as an empty list, so the
     * holder is still bound.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void processComments(final List<Comments> commentList, final String msg) {
        Observable.create(new ObservableOnSubscribe<List<Comments>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Comments>> emitter) throws Exception {
                if (commentList == null) {
                    List<Comments> empty = new ArrayList<>();
                    emitter.onNext(empty);
                    return;
                }
                for (Comments commentInfo : commentList) {
                    ProductComments productComments = commentInfo;
                    List<String> mListPic = productComments.getCommentImages();
                    List<String> additionalPics = productComments.getCommentImages1();
                    List<CommentVideoData> videoList = productComments.getVideos();
                    List<CommentVideoData> additionaVideos = productComments.getAdditionVideoes();
                    if (mListPic != null) {
                        if (videoList == null) {
                            videoList = new ArrayList<>();
                            productComments.setVideos(videoList);
                        }
                        for (String path : mListPic) {
                            BundleHelper.addVideoFromImage(path, videoList);
                        }
                    }
                    if (additionalPics != null) {
                        if (additionaVideos == null) {
                            additionaVideos = new ArrayList<>();
                            productComments.setAdditionVideoes(additionaVideos);
                        }
                        for (String path : additionalPics) {
                            BundleHelper.addVideoFromImage(path, additionaVideos);
                        }
                    }
                }
                emitter.onNext(commentList);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Comments>>() {
            @Override
            public void onError(Throwable e) {
                Logger.error(BundleHelper.newBuilder("processCommentsList  ").append(e.getMessage()).toString());
            }

            @Override
            public void onComplete() {
                Logger.debug("processCommentsList  onComplete");
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Comments> commentsList) {
                if (commentsHolder != null) {
                    commentsHolder.bindComments(commentsList);
                }
                // The error message shows only when no comments arrived and a message exists.
                if ((commentsList == null || commentsList.isEmpty()) && !TextUtils.isEmpty(msg)) {
                    NotifyMsgHelper.show(activity, msg);
                }
            }
        });
    }

    /**
     * Binds comment statistics, or shows the message when none came back.
     */
    @Override
    public void onCommentsCountLoaded(ProductCommentStatisticBean statistics, String msg) {
        if (statistics != null) {
            if (commentsHolder != null) {
                commentsHolder.bindStatistic(statistics);
            }
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity, msg);
        }
    }

    /**
     * Ends the timer started by loadCommentsCount before handing the list to background
     * processing.
     */
    @Override
    public void onCommentsLoaded(List<Comments> commentsList, String msg) {
        loadingHelper.end();
        processComments(commentsList, msg);
    }

    public void refreshSelectedHolder() {
        if (selectedHolder != null)
            selectedHolder.bindCarInfo(priviRa);
    }

    /**
     * Binds the detail reply. The order matters: bindHubDetail sets canUseCoupon and price, then
     * the flash sale gets server time before bindFlashSale sets canBuy and noAvailableCoupons,
     * which bindSecKill's title reads. The tracking counter advances even when the reply failed.
     */
    @Override
    public void onHubDetailLoaded(HubDetailData detailData, String msg) { //轮毂详情的信息
        loadingHelper.end();
        if (detailData != null) {
            // hasVideo is set only when a reply has a video, true when its URL is not blank, so a
            // later reply without a video does not clear it.
            if ((hubVideo = detailData.getVideo()) != null) {
                hasVideo = !TextUtils.isEmpty(hubVideo.getUrl());
            }// 轮毂详情页面的视频
            hubProduct = detailData.getProduct();  //内含商品名称与图片
            if (hubProduct != null) {
                bindHubDetail(hubProduct); //详情数据
                // Replaced on each successful reply and may become null, which bindFlashSale and
                // bindSecKill then ignore.
                flashSale = detailData.getFlashSale();
                if (flashSale != null) {
                    flashSale.setSystemTime(detailData.getNowTime());
                }
                bindFlashSale(flashSale);
                bindSecKill(flashSale, hubProduct.getMemberPlusPrice());
                if (exposeTracker != null) {
                    // From here on setUserVisibleHint may refresh exposure, because the tracker
                    // now has page info.
                    exposeTrackerPending = false;
                    exposeTracker.updatePageInfo(productKey, activityId, hubProduct.getRootCategoryName(), hubProduct.getDefinitionName(), hubProduct.getCategory(), null);
                }
            }
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity, msg);
        }
        requestTrackingIfNeeded();
    }

    /**
     * The holder receives the vehicle data even when it is null.
     */
    @Override
    public void onVehiclesLoaded(HubVehiclesData hubVehiclesData, String msg) {
        loadingHelper.end();
        if (sameHubHolder != null) {
            sameHubHolder.bindData(hubVehiclesData);
        }
    }

    /**
     * Appends the tires. When sourceType is 1, the first tire becomes selected and its gifts and
     * installment data are requested.
     */
    @Override
    public void onTireListLoaded(List<TireBean> tireBeans, String msg) {
        if (tireBeans != null && !tireBeans.isEmpty()) {
            tires.addAll(tireBeans);
            if (sourceType == 1 && !tires.isEmpty()) {
                TireBean firstTire = tires.get(0);
                if (firstTire != null) {
                    selectedTire = firstTire;
                    loadTireDetail(firstTire);
                    loadTireInfo(firstTire);
                    tireSelected = false;
                }
            }
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity, msg);
        }
    }

    /**
     * A tire reply replaces tireGifts only with a non-empty list. A hub reply ends the timer,
     * replaces gifts only with a non-empty list, binds the full response into the favorable holder
     * and counts toward tracking. An empty gift list keeps the previous gifts.
     */
    @Override
    public void onGiftsLoaded(TireGiftsData response, boolean isForTire, String msg) {
        if (response != null) {
            if (isForTire) {
                List<Gifts> giftsList = response.getGiftList();
                if (giftsList != null && !giftsList.isEmpty()) {
                    tireGifts.clear();
                    tireGifts.addAll(giftsList);
                }
            } else {
                loadingHelper.end();
                List<Gifts> giftsList = response.getGiftList();
                if (giftsList != null && !giftsList.isEmpty()) {
                    gifts.clear();
                    gifts.addAll(giftsList);
                }

                if (favorableHolder != null)
                    favorableHolder.bindGifts(response);
                requestTrackingIfNeeded();
            }
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity, msg);
        }
    }

    @Override
    public void onColorSizeLoaded(ColorSizeBean bean, String msg) {

    }

    @Override
    public void onHistoryInserted(BaseBean baseBean, String msg) {
    }

    /**
     * Binds coupons, advances the tracking counter, then starts the hub gift request even when
     * this reply failed, so each coupon reply leads to one gift request.
     */
    @Override
    public void onCouponsLoaded(CouponListResponseBean productCoupon, String msg) {
        loadingHelper.end();
        if (productCoupon != null) {
            if (favorableHolder != null) {
                favorableHolder.bindData(productCoupon);
            }
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity, msg);
        }
        requestTrackingIfNeeded();
        loadCoupons();
    }

    /**
     * Fires all page requests at once; replies can arrive in any order. It is called on setup and
     * again when a new car comes back through onActivityResult.
     */
    public void loadAllData() {
        loadHubDetail();
        loadAdWordInfo();
        loadShopList();
        loadGifts();
        loadDetailTag();
        loadStageInfo();
        loadStoreInfo();
        loadCommentsCount();
        loadUserPromotion();
    }

    /**
     * Records a browsing-history entry only for logged-in users; it does not start the loading
     * timer.
     */
    private void loadUserPromotion() {
        if (!UserUtil.getInstance().isLoggedIn()) return;
        presenter.insertHubHistory(productId, variantId, activityId);
    }

    /**
     * Splits on "/", then splits any part containing "R" on "R", and accepts exactly three
     * resulting pieces. Example: "225/45R18" gives "225", "45", "18" and is valid; "225R18" gives
     * two pieces and is rejected. Trailing empty pieces are dropped by split, so "225/45R" gives
     * two.
     */
    private boolean isValidPeltaVik(String tickTire) {
        ArrayList<String> tireInfos = new ArrayList<>();
        String[] newTire = tickTire.split("/");
        for (int i = 0; i < newTire.length; i++) {
            if (newTire[i].contains("R")) {
                String[] rsSplit = newTire[i].split("R");
                for (int j = 0; j < rsSplit.length; j++) {
                    tireInfos.add(rsSplit[j]);
                }
            } else {
                tireInfos.add(newTire[i]);
            }
        }
        return tireInfos.size() == 3;
    }

    /**
     * Extra key for the car's hub size when opening the hub list.
     */
    private final static String HUBSIZE = "HubSize";
    /**
     * Opens the purchase sheet with a snapshot of product, quantity, flash sale, installment data,
     * shop, plan and promotion flags. Returns when detached or when canBuy is 0. The listener
     * writes quantity and plan back into this fragment and mirrors them into the selected holder.
     */
    private void openPurchaseDialog() {
        if (activity == null || canBuy == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("hubDetail", hubProduct);
        bundle.putInt("productNum", productNum);
        bundle.putSerializable("flashSale", flashSale);
        bundle.putString("activityId", activityId);
        bundle.putSerializable("hubStageData", hubStageData);
        bundle.putSerializable("tireStageData", tireStageData);
        bundle.putSerializable("shop", selectedHolder != null ? selectedHolder.getShopData() : null);
        bundle.putInt("selectedStage", selectedStage);
        bundle.putBoolean("isPackage", isPackage);
        bundle.putBoolean("tireSelected", tireSelected);
        // Promotion flags come from the favorable holder and are false when it is gone.
        bundle.putBoolean("threeForOne", favorableHolder != null && favorableHolder.isThreeGetOneFree());
        bundle.putBoolean("twoForTwo", favorableHolder != null && favorableHolder.isTwoGetTwoFree());
        purchaseDialog = HubPurchaseDialogFragment.newInstance(bundle);
        purchaseDialog.setListener(new HubPurchaseDialogFragment.PurchaseWidgetListener() {
            @Override
            public void onShopClick(String pids) {
                openServeStore(pids);
            }

            @Override
            public void onStageSelected(int stages, String[] rates) {
                if (Util.isInvalid(activity)) return;

                activity.updateAntCheckLaterInfo(stages, rates);
                selectedStage = stages;
                if (purchaseDialog != null && purchaseDialog.isAdded()) {
                    // The plan price text is rebuilt from the displayed sale price and current
                    // quantity and shown in the selection row.
                    String tireMinDetail = purchaseDialog.buildStagePrices(mTvSalePrice.getText().toString().trim(), productNum);
                    selectedHolder.showBuyCountAndStage(productNum, tireMinDetail, true, isPackage);
                }
            }

            @Override
            public void onCountChanged(int num) {
                if (Util.isInvalid(activity)) return;
                productNum = num;
                // The display count is stored on hubProduct so later reads of the product carry
                // the new quantity.
                if (hubProduct != null)
                    hubProduct.setDisplayCount(num);
                if (purchaseDialog != null&&purchaseDialog.isAdded()) {
                    String tireMinDetail = purchaseDialog.buildStagePrices(mTvSalePrice.getText().toString().trim(),productNum);
                    selectedHolder.showBuyCountAndStage(num, tireMinDetail, true, isPackage);
                }
            }

            @Override
            public void onConfirm() {
                // Tracking and label delivery need both the callback and the comments holder;
                // productDetailParam may still be null before the third tracking call.
                if(infoCallBack!=null&&commentsHolder!=null){
                    CouponTakeUtil.trackClick(productDetailParam,
                            getString(R.string.sensor_commit),
                            false);
                    infoCallBack.onLabelsLoaded(commentsHolder.getFavourableRate(), commentsHolder.getLabelList());
                }
            }

            @Override
            public void onPriceChanged(String price) {
                if (activity != null) {
                    activity.setSellPrce(price);
                }
                if (purchaseDialog!= null && purchaseDialog.isAdded()) {
                    // Rebuilds the plan prices inside the sheet; the returned text is not used
                    // here.
                    purchaseDialog.buildStagePrices(mTvSalePrice.getText().toString().trim(), productNum);
                }
            }

            @Override
            public void onShowStateChanged(boolean show) {
                // Passes null plan text, only toggling the row's count and stage display.
                selectedHolder.showBuyCountAndStage(productNum, null, show, isPackage);
            }
        });
        purchaseDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Opens store selection with request code 1123 for the current car. Products is a JSON map
     * from "productId|variantId" to quantity, e.g. {"123|A":2}. onActivityResult takes the chosen
     * shop from result code 110.
     */
    private void openServeStore(String pids) {
        Intent servicesIntent = new Intent(activity, ServeStoreAZUI.class);
        servicesIntent.putExtra("ShowType", 1);
        servicesIntent.putExtra("SelectResult", true);
        servicesIntent.putExtra("source", FilterRouterAtivityEnums.wheelRimItem.getFormat());
        servicesIntent.putExtra("serviceType", 10);
        servicesIntent.putExtra("car", priviRa);
        servicesIntent.putExtra("pids", pids);
        String products = "{\"" + productId + "|" + variantId + "\":" + productNum + "}";
        servicesIntent.putExtra("Products", products);
        servicesIntent.putExtra("shopId", StringUtils.emptyIfNull(shopId));
        servicesIntent.putExtra("activityId", StringUtils.emptyIfNull(activityId));
        startActivityForResult(servicesIntent, 1123);
    }

    /**
     * Requests vehicle data for productKey.
     */
    private void loadDetailTag() {
        loadingHelper.start();
        presenter.loadVehicles(productKey);
    }

    /**
     * Applies the product tag. A tag that is not adapted shows the unmatched-car hint and sets
     * canBuyDirectly true; otherwise it is false. Stock-out is flagged to the activity only
     * outside a seckill. The detail image loads at a 360:45 ratio.
     */
    @Override
    public void onHubTagLoaded(HubDetailTag tag, String msg) {
        loadingHelper.end();
        if (tag != null) {
            boolean isNullCar = tag.isAdapter();
            if (selectedHolder != null && !isNullCar) {
                selectedHolder.showUnmatchCarHint();
                canBuyDirectly = true;
            } else {
                canBuyDirectly = false;
            }
            boolean sellOut = tag.isStockOut();
            if (activity != null && !activity.isFinishing() && sellOut) {
                if (flashSale == null || !flashSale.isSecKill())
                    activity.setTireStockOut(sellOut);
            }
            int width = ScreenUtil.screenWidth;
            int ratio = 45;
            // Example: a 1080px screen width gives a height of 1080*45/360 = 135px.
            int height = width * ratio / 360;
            String url = tag.getProductDetailImage();
            if (!TextUtils.isEmpty(url)) {
                // The memory cache is skipped. The row is shown right away and hidden again only
                // if loading fails.
                ImageLoader.with(activity).setSkipMemoryCache(true).loadBitmap(url, new DrawableTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        imgDiscountGift.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        llDiscountGift.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                }, width, height);
                llDiscountGift.setVisibility(View.VISIBLE);
            } else {
                llDiscountGift.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(msg)) {
            NotifyMsgHelper.show(activity,msg);
        }
    }

    /**
     * Falls back to the default car and fills vehicleId, tid and carName only where the arguments
     * left them empty.
     */
    private void initCarInfo() {
        if (priviRa == null) {
            priviRa = ModelsManager.getInstance().getDefaultCar();
        }
        if (priviRa != null) {
            if (TextUtils.isEmpty(vehicleId) && !TextUtils.isEmpty(priviRa.getVehicleID())) {
                vehicleId = priviRa.getVehicleID();
            }
            if (TextUtils.isEmpty(tid) && !TextUtils.isEmpty(priviRa.getTID())) {
                tid = priviRa.getTID();
            }
            if (TextUtils.isEmpty(carName)) {
                carName = StringUtils.getCarName(priviRa);
            }
        }
    }

    /**
     * Builds the section holders in display order, wires their load listeners to onLoadCompleted
     * keys, and appends each view. The exposure tracker is attached last, once headerViews holds
     * every tracked view.
     */
    private void initHolders() {
        favorableHolder = new HubFavorableHolder(activity, productId, variantId, previousClassName);
        favorableHolder.setLoadFinishedListener(this::onFavorableLoaded);
        addHolderView(favorableHolder);

        selectedHolder = new HubSelectedHolder(activity, priviRa);
        selectedHolder.setLoadFinishedListener(this::onSelectedLoaded);
        selectedHolder.setOnHolderClickListener(new HubSelectedHolder.OnHolderClickListener() {
            @Override
            public void onSelected() {
                if (flashSale != null && flashSale.isSecKill()) {
                    boolean isCanBuy = flashSale.getStatus() == 1
                            || flashSale.getStatus() == 2
                            || flashSale.getStatus() == 4
                            || flashSale.getStatus() == 5;
                    if (isCanBuy) return;
                }
                if (canBuyDirectly && priviRa != null && canBuy != 0) {
                    showNotFitDialog();
                } else {
                    openPurchaseDialog();
                }
            }

            @Override
            public void onUnmatchCar() {
                ModelsManager.getInstance().addCarByCodeFromFragment(HubDetailNewFragment.this, "/tire/item", 5, 10002);
            }
        });
        addHolderView(selectedHolder);
        // The bottom bar's 立即购买 taps the selection row: the purchase sheet, whose confirm buys.
        activity.findViewById(R.id.rl_activity_hub_detail_bottom_buy_now).setOnClickListener(v -> selectedHolder.clickSelectedRoot());

        // The anti-fake section uses layout mode 0 with highlighting.
        antiFakeHolder = new AntiFakeHolder(activity, this);
        antiFakeHolder.setLayoutMode(0);
        antiFakeHolder.setHighlight(true);
        antiFakeHolder.setLoadFinishedListener(this::onAntiFakeLoaded);
        addHolderView(antiFakeHolder);

        shopProgressHolder = new ShopProgressNewHolder(activity,getString(R.string.choose_hub));
        shopProgressHolder.setLoadFinishedListener(this::onShopProgressLoaded);
        addHolderView(shopProgressHolder);

        sameHubHolder = new TheSameHubHolder(activity, this);
        sameHubHolder.setLoadFinishedListener(this::onSameHubLoaded);
        addHolderView(sameHubHolder);

        commentsHolder = new HubCommentsHolder(activity); //商品评论
        commentsHolder.setLoadFinishedListener(this::onCommentsLoaded);
        commentsHolder.setCommentListener(new HubCommentsHolder.CommentListener() {
            @Override
            public void onLabelClick(String all_comments, int filterType) {
                if (activity != null) {
                    // A sticky ChangeCommentPage(0) is posted before switching to the comments
                    // tab, so the comments page can read it when it subscribes.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ChangeCommentPage(0));
                    activity.setCurrentPosition(2);
                }
            }

            @Override
            public void onCommentAction(Comments mComment, int pos) {
                // Opens one comment with request code 1008; onActivityResult merges the returned
                // comment back into the holder.
                Intent intent = new Intent(activity, CommentDetailActivity.class);
                intent.putExtra("Comment", mComment);
                intent.putExtra("intotype", "hub");
                intent.putExtra("Position", -1);
                intent.putExtra("id", "" + mComment.getCommentId());
                if (activity != null) {
                    intent.putExtra("params", activity.getCommentDetailParamsEntity());
                }
                intent.putExtra("ProductID", productId);
                intent.putExtra("VariantID", variantId);
                startActivityForResult(intent, 1008);
            }

            @Override
            public void onAllCommentsClick(String keyword) {

            }

            @Override
            public void onImagePreview(List<ProductComments> commentWithPictureList, List<CommentPictureBean> self, int clickImgRealIndex) {
                // The picture and comment lists and the request data go through
                // LargeIntentDataManager under three keys; the intent has no extras. Request code
                // 9292 switches to the comments tab on return.
                if (activity == null) return;
                LargeIntentDataManager.getInstance().put("picture", self);
                LargeIntentDataManager.getInstance().put("comments", commentWithPictureList);
                ZoomPhotoReqData intentData = new ZoomPhotoReqData(activity.getCommentDetailParamsEntity(), true, clickImgRealIndex, "hub", "detail");
                LargeIntentDataManager.getInstance().put("comments_intent_data", intentData);
                startActivityForResult(new Intent(activity, ZoomPhotoActivity.class), 9292);
            }
        });
        addHolderView(commentsHolder);

        askRidersHolder = new Ask2RidersNewHolder(activity, this, productKey);
        askRidersHolder.setLoadFinishedListener(this::onAskRidersLoaded);
        // This holder starts its own request here instead of through loadAllData.
        askRidersHolder.loadData();
        addHolderView(askRidersHolder);
        mHolderContainer.addView(dragContinueView);
        exposeTracker = new ItemExposeScrollTracker(WHEEL_RIM_PATH, "轮毂", productKey);
        // The tracker is registered as a lifecycle observer before it is attached to the scroll
        // view.
        getLifecycle().addObserver(exposeTracker);
        exposeTracker.attach(scrollviewRoot, headerViews);
    }

    /**
     * Reports the recommended shop with the pid "productId|variantId".
     */
    private void reportShopRecommend(String shopId) {
        JSONObject json = ApiHelper.jsonOf(
                "shopId", shopId
        );
        json.put("pid", productId + "|" + variantId);
        TrackerManager.getInstance().track(null, previousClassName,
                "TireInfoUI", "goodsdetail_tire_shop_recommand", JSON.toJSONString(json));
    }

    /**
     * Delays holder creation and data loading until the shared-element enter transition ends. The
     * listener removes itself so this runs once, and it does nothing if the activity went away
     * meanwhile.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupSharedTransition() { //轮毂 卡片进入详情
        if (activity == null || activity.getWindow() == null) return;

        activity.getWindow().getSharedElementEnterTransition().addListener(new TransitionEndListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                if (activity == null) return;
                if (Util.isInvalid(activity)) return;
                Window window = activity.getWindow();
                if (window == null) return;
                window.getSharedElementEnterTransition().removeListener(this);
                initHolders();
                loadAllData();
            }
        });
    }

    /**
     * Must run before any load step, since each calls loadingHelper.start.
     */
    private void initTracker() {
        loadingHelper = new LoadTimeObserver();
        loadingHelper.setListener(duration -> CouponTakeUtil.trackLoadTime(WHEEL_RIM_PATH, duration));
    }

    /**
     * Sets up the timer and car, then builds sections and loads data either after the shared
     * transition (when a preview product exists) or immediately. The preview is bound at once so
     * the card's image and name show during the transition.
     */
    @Override
    protected void setUpData() {
        initTracker();
        initCarInfo();
        if (TransitionUtil.isEnabled() && product != null) {
            setupSharedTransition();
            bindHubProduct(product); //设置商品图片与名称
        } else {
            initHolders();
            loadAllData();
        }
        ActivityUtil.register(this);
    }

    /**
     * The skeleton is added before initHolders runs, so it sits above the holder views until
     * onLoadCompleted hides it.
     */
    @Override
    protected void setUpView(View view) {
        dragContinueView = LayoutInflater.from(activity)
                .inflate(R.layout.include_drag_continue_new, null);
        skeletonView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_tireinfo_skeleton, null);
        mHolderContainer.addView(skeletonView);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hub_new_detail;
    }

    /**
     * Page parameters are recorded on each show. Exposure is handled only after a detail reply
     * updated the tracker: showing refreshes after 300ms, hiding notifies the tracker.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ArouterHelper.getInstance().recordPageParams(WHEEL_RIM_PATH, getArguments());
        }
        if (!exposeTrackerPending && exposeTracker != null) {
            if (isVisibleToUser) {
                handler.postDelayed(this::refreshExposure, 300);
            } else {
                exposeTracker.onFragmentInvisible(this);
            }
        }
    }

    /**
     * Shows a notice when the plan chosen in the activity (3, 6 or 12 periods) is interest-free
     * there but the tire's rate for that plan is missing or not "0.0". Example: plan 6, activity
     * rate "0.0", huabeiRates[1] "1.5" shows the notice.
     */
    private void checkHuabeiNotice() {
        if (activity == null || huabeiRates == null) return;

        boolean showNotice = (activity.getAntCheckLaterStage() == 3 &&
                activity.getRate(3).equals("0.0") &&
                (huabeiRates[0] == null ||
                        !huabeiRates[0].equals("0.0"))) ||
                (activity.getAntCheckLaterStage() == 6 &&
                        activity.getRate(6).equals("0.0") &&
                        (huabeiRates[1] == null ||
                                !huabeiRates[1].equals("0.0"))) ||
                (activity.getAntCheckLaterStage() == 12 &&
                        activity.getRate(12).equals("0.0") &&
                        (huabeiRates[2] == null ||
                                !huabeiRates[2].equals("0.0")));
        if (!showNotice) {
            return;
        }
        NotifyMsgHelper.showMessage(activity, "当前轮胎不支持此分期免息，可能会产生手续费", false);
    }

    /**
     * Binds ad words and selling points into the normal header, then bindAdInfo fills the seckill
     * copies and the anti-fake holder gets the same bean. A failed reply passes null to the
     * anti-fake holder and shows the message.
     */
    @Override
    public void onAdWordLoaded(ProductAdWordData response, String msg) {
        loadingHelper.end();
        if (response != null) {
            ProductAdWordInfoBean adWordInfoBean = response.getProductAdWordInfoBean();
            if (adWordInfoBean != null) {
                String activityInfo = adWordInfoBean.getActivityInfo();
                String adInfo = adWordInfoBean.getAdvertisement();
                if (TextUtils.isEmpty(adInfo)) {
                    tvHubInfoAdvertisement.setVisibility(View.GONE);
                } else {
                    tvHubInfoAdvertisement.setVisibility(View.VISIBLE);
                    tvHubInfoAdvertisement.setText(adInfo);
                }
                //产品卖点
                if (TextUtils.isEmpty(activityInfo)) {
                    tvHubInfoActivityInfo.setVisibility(View.GONE);
                    // With selling points hidden, a visible ad line gets a 6dp bottom margin.
                    if (tvHubInfoAdvertisement.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvHubInfoAdvertisement.getLayoutParams();
                        layoutParams.bottomMargin = DensityUtil.dp2px(6F);
                    }
                } else {
                    tvHubInfoActivityInfo.setVisibility(View.VISIBLE);
                    final String activityUrl = adWordInfoBean.getActivityUrl();
                    tvHubInfoActivityInfo.setText(activityInfo);
                    tvHubInfoActivityInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // An empty URL still records the click but opens nothing.
                            if (TextUtils.isEmpty(activityUrl)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            if (activityUrl.startsWith("http://") || activityUrl.startsWith("https://")) {
                                Intent intentWebView = new Intent(activity, AutomotiveProductsWebViewUI.class);
                                intentWebView.putExtra("Url", activityUrl);
                                activity.startActivity(intentWebView);
                            } else {
                                AppRouter.navigate(activity, activityUrl);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                bindAdInfo(adWordInfoBean); //产品卖点
                if (antiFakeHolder != null)
                    antiFakeHolder.bindAdWord(adWordInfoBean);
            } else {
                tvHubInfoAdvertisement.setVisibility(View.GONE);
                tvHubInfoActivityInfo.setVisibility(View.GONE);
            }
        } else {
            if (antiFakeHolder != null)
                antiFakeHolder.bindAdWord(null);
            if (!TextUtils.isEmpty(msg)) NotifyMsgHelper.show(activity, msg);
        }
    }

    @Override
    public void showDialog(boolean isShow) {

    }

    @Override
    public void onInstallTimeLoaded(InstallEstimatedTimeData time, String errorMsg) {

    }

    /**
     * yuanjia_text asks the info callback to refresh; the seckill title switches the activity to
     * tab position 1.
     */
    @OnClick({R.id.yuanjia_text, R.id.tv_hub_title_ms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yuanjia_text:
                if (infoCallBack != null) {
                    infoCallBack.onRefresh();
                }
                break;
            case R.id.tv_hub_title_ms:
                activity.setTitleBarStyle(1f);
                activity.setCurrentPosition(1);
                break;
            default:

                break;
        }
    }

    /**
     * Dispatches results by request code: store pick, car change, photo viewer position, edited
     * comment, comment reload and image-preview return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1123) {
            // Store selection returns result code 110 with a "shop" extra; the shop replaces
            // shopId in the activity, the row and an open purchase sheet.
            if (resultCode == 110 && data != null) {
                Shop mShop = (Shop) data.getSerializableExtra("shop");
                if (selectedHolder != null && mShop != null) {
                    activity.setShopId(mShop.getShopId()); //选择门店之后, shopId改变
                    shopId = mShop.getShopId(); //门店再次改变
                    selectedHolder.bindShop(mShop);
                    if (purchaseDialog != null && purchaseDialog.isAdded())
                        purchaseDialog.bindShop(mShop);
                }
            }
        } else if ((requestCode == 10101 || requestCode == 10002) && resultCode == Activity.RESULT_OK) {
            priviRa = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (priviRa != null) {
                selectedHolder.setPriviRa(priviRa);
                selectedHolder.bindCarInfo(priviRa);
                initCarInfo();
                loadAllData();
            }
        } else if (requestCode == 5281 && data != null) {//从图片浏览器返回轮胎详情
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                if (mHubBanner != null)
                    mHubBanner.getViewPager().setCurrentItem(position);
            }
        } else if (requestCode == 1008 && resultCode == Activity.RESULT_OK && data != null) {
            Comments comment = (Comments) data.getSerializableExtra("Comment");
            if (comment != null && commentsHolder != null) {
                commentsHolder.updateComment(comment);
            }
        } else if (REQUEST_COMMENT_DETAIL == requestCode && resultCode == 1000) {
            loadCommentsCount();
        } else if (requestCode == 9292 && resultCode == Activity.RESULT_OK && !Util.isInvalid(activity)) {
            if (activity != null && !activity.isFinishing()) {
                HubCommentsFragment fragment = (HubCommentsFragment) activity.getFragment(2);
                if (fragment != null) {
                    fragment.setCurrentItem(2);
                }
                activity.setCurrentPosition(2);
                activity.setAddPV(false);
            }
        }
    }

    /**
     * The host must be a HubDetailsActivity; the cast throws ClassCastException otherwise.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HubDetailsActivity) context;
    }

    /**
     * The banner is reset and rebuilt from the detail images so its size follows the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mHubBanner.resetLayoutParams();
        if (hubProduct != null && hubProduct.getImage() != null && hubProduct.getImage().getImageUrls() != null) {
            List<String> imageUrls = hubProduct.getImage().getImageUrls();
            setupBanner(imageUrls);
        }
    }

    /**
     * Clears activity first so late callbacks hit their null checks. It then releases and drops
     * each holder, dismisses any showing dialogs and removes pending handler work.
     */
    @Override
    public void onDetach() {
        activity = null;
        if (favorableHolder != null) {
            favorableHolder.release();
            favorableHolder = null;
        }
        if (selectedHolder != null) {
            selectedHolder.setLoadFinishedListener(null);
            selectedHolder.release();
            selectedHolder = null;
        }
        if (antiFakeHolder != null) {
            antiFakeHolder.release();
            antiFakeHolder = null;
        }
        if (shopProgressHolder != null) {
            shopProgressHolder.release();
            shopProgressHolder = null;
        }
        if (sameHubHolder != null) {
            sameHubHolder.release();
            sameHubHolder = null;
        }
        if (commentsHolder != null) {
            commentsHolder.release();
            commentsHolder = null;
        }
        if (askRidersHolder != null) {
            askRidersHolder.release();
            askRidersHolder = null;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (alertDialogSecond != null && alertDialogSecond.isShowing()) {
            alertDialogSecond.dismiss();
            alertDialogSecond = null;
        }
        if (noRecommendDialog != null && noRecommendDialog.isShowing()) {
            noRecommendDialog.dismiss();
            noRecommendDialog = null;
        }
        if (handler != null) {
            // A null token removes all pending callbacks, including the delayed exposure check.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }

    /**
     * Each resume reloads the default car into priviRa and rebinds the selection row, replacing
     * any car set earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        priviRa = ModelsManager.getInstance().getDefaultCar();
        if (priviRa != null && selectedHolder != null) {
            selectedHolder.setPriviRa(priviRa);
            selectedHolder.bindCarInfo(priviRa);
        }
    }

    /**
     * Reloads only the detail data; it skips the loading-timer start that loadHubDetail performs.
     */
    public void refreshHubDetail() {
        if (presenter != null) {
            presenter.loadHubDetailData(productKey, activityId);
        }
    }

    public void setInfoCallBack(HubInfoFragmentCallBack infoCallBack) {
        this.infoCallBack = infoCallBack;
    }

    /**
     * The price is passed as String.valueOf of a double, e.g. 1299 becomes "1299.0".
     */
    private void reportProductInfo(String productId, String productName, String productUrl, double price) {
        if (activity != null) {
            activity.setProductInfo(productId, productName, productUrl, String.valueOf(price));
        }
    }

    /**
     * Drops the rim text's last character and prefixes "R", e.g. "18寸" gives "R18"; returns null
     * without a "寸".
     */
    public String getRimSizeText() {
        if (hubProduct != null&&!TextUtils.isEmpty(hubProduct.getRim())&&hubProduct.getRim().indexOf("寸")>=0) {
                return BundleHelper.newBuilder("R").append(hubProduct.getRim().substring(0, hubProduct.getRim().length() - 1)).toString();
        }

        return null;
    }

    /**
     * On network type 1, a playing video shows the player's network dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netWorkStatusChanged(NetEvent networkEvent) {
        if (networkEvent == null) {
            return;
        }
        if (networkEvent.getNetworkType() == 1) {
            if (JCVideoPlayerManager.isPlaying()) {
                JCVideoPlayerManager.getCurrentPlayer().showWifiDialog(fm.jiecao.jcvideoplayer_lib.JCUserAction.ON_CLICK_START_ICON);
            }
        }
    }

    /**
     * Appends two spaces and the tag, then spans the first occurrence of the tag text in the whole
     * string. Example: "ABC" plus " 限时抢购 " gives a span from index 5 to 11.
     */
    private SpannableStringBuilder appendTag(SpannableStringBuilder ssb, String tag) {
        ssb.append("  " + tag);
        int startIndex = ssb.toString().indexOf(tag);
        int endIndex = startIndex + tag.length();

        ssb.setSpan(new TagSpan(ContextCompat.getColor(activity, R.color.mcenter_red),
                DensityUtil.sp2px(12F),
                ContextCompat.getColor(activity, R.color.pink),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2F)), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /**
     * Receives title-bar alpha from 0 at the top to 1 once scrolled past the video threshold.
     */
    public interface ScrollAlphaCallback {
        void onScroll(float alpha);
    }

    public void setScrollAlphaCallback(ScrollAlphaCallback scrollAlphaCallback) {
        this.scrollAlphaCallback = scrollAlphaCallback;
    }
}

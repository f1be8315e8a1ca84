package cn.DorteMex.Activity.tireinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Adapter.CommentFragmentAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.view.TireDetailKeFuLayout;
import cn.DorteMex.Activity.TirChoose.view.TireLiveFloating;
import cn.DorteMex.Activity.TirChoose.view.TirePreSaleFloating;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.tireinfo.fragments.TireInfoFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireDetailFragment2;
import cn.DorteMex.Activity.tireinfo.modularization.TireInfoDetailFragment;
import cn.DorteMex.Activity.tireinfo.mvp.contract.TireInfoContract;
import cn.DorteMex.Activity.tireinfo.util.TireCommentAbTest;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.RoomBean;
import cn.DorteMex.domain.RoomLives;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.PreSaleBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.ServiceLoaderUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.imagewatcher.ImageWatcher;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.lib_interfaces.TireDetailFragmentService;

import io.reactivex.disposables.Disposable;
import io.reactivex.z;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 轮胎详情页
 */
@Router(
        value = "/tire/item",
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"},
        stringParams = {"rankListId", "tireDetailSwitch", "upstreamPrice"},
        intParams = {"whereInto", "commentIndex"},
        booleanParams = "showCloseButton"
)
public class TireInfoUI extends BaseCommonActivity<TireInfoContract.TireInfoPresenter> implements
        TireInfoContract.TireInfoView, ViewPager.h_2, View.OnClickListener, ImageWatcher.ImageWatchListener {
    public int titlebar_hight;
    private String mVariantID , mProductID ;
    private String mShopIdFromStore, mPromotionId;
    private String carVid;
    private TextView tvRecommendAd, tvForceRecommendAd;
    /**
     * true：此轮胎是否在架上
     * false：此轮胎不在架上
     */
    private boolean mOnSale;
    private ViewPager mViewPager;
    private int whereInto;
    private String carType, carTypeSize;
    private String buyNum, tireDetailSwitch;
    private String mPeltaVik;
    private boolean isNewStyle;
    private String mVehicleId;
    private TireDetailFragmentService mDetailFragmentService;
    private Fragment mTireDetailFragment;
    private Fragment mTireCommentFragment;
    private TireInfoDetailFragment mTireInfoDetailFragment;
    private CommentDetailParamsEntity commentDetailParamsEntity;
    private int mCommentIndex;
    private String activityId;
    private TireInfoFragment tireInfoFragment;
    /**
     * 限时购
     */
    private LinearLayout bottom_sec_kill_remind_ll;
    private boolean showCouponDialog;
    private TireProductDetailBean mTireDetail;
    private ProductDetailParam mProductDetailParam;
    private String img;
    private boolean recommend;
    private int mPriceBuyType;
    private String mUpstreamPrice;
    private String mCostumerQuestion, mCustomerTelephone;
    private CustomerServiceBean mCustomerService;
    private RelativeLayout mRlOnlineService;

    private CountdownView mTimer;
    private FlashSaleBean mFlashSale;
    private RecommendBuyBean mRecommendBuy;
    private List<ForceRecommendTireBean> mSimilarTires;
    /**
     * true：商品缺货
     * false：商品有货
     */
    private boolean mTireStockout;
    private PreSaleBean mPreSale;
    private TireShopService mTireShopService;
    private String mRankListId;
    private String promotionType, mFavourableRate;
    private boolean isHasRecommendTire;
    private List<LabelBean> mFlowLabelList;
    private TuhuBoldTextView mTvBuyOrReserve;
    private IconFontTextView mIvCollect;
    private boolean mIsCollect;
    private TextView mTvCollect;
    private TireLiveFloating mTireLiveFloating;
    private int mPreSaleIndex;
    private TirePreSaleFloating mTirePreSaleFloating;


    private boolean mShowServiceFloating, mShowPreSaleFloating, mShowRecommendTire;
    private float mTitleAlpha;
    private boolean mDialogShow, mTireTabSticky, mCanJumpOriginal;
    private LinearLayout flRecommend;
    private Disposable mDisposable;
    private ConstraintLayout constraintRecommend;
    private LinearLayout mLlTireInfoBottom;
    private TireDetailKeFuLayout mTireDetailKeFuLayout;

    // Builds the page content in one of two layouts chosen by isNewStyle. The new style hosts a
    // single TireInfoDetailFragment in fl_tire_detail. The old style pages TireInfoFragment, an
    // optional detail fragment and an optional comment fragment in mViewPager. Every field copied
    // into the bundles must already be set when this runs, because each bundle takes the values
    // current at that moment.
    private void initFragments() {
        Bundle bundle;
        if (isNewStyle) {
            mTireInfoDetailFragment = new TireInfoDetailFragment();
            bundle = new Bundle();
            bundle.putString("PeltaVik", mPeltaVik);
            bundle.putString("VehicleId", mVehicleId);
            bundle.putString("carType", carType);
            bundle.putString("carTypeSize", carTypeSize);
            bundle.putString("ProductID", mProductID);
            bundle.putString("VariantID", mVariantID);
            bundle.putString("promotionId", mPromotionId);
            bundle.putString("carVid", carVid);
            // 活动id
            bundle.putString("activityId", activityId);
            bundle.putString("PreviousClassName", BaseActivity.PreviousClassName);
            //商品是否缺货
            bundle.putBoolean("tireStockout", mTireStockout);
            //进入商品详情页的位置
            bundle.putInt("whereInto", whereInto);
            bundle.putString("buyNum", buyNum);
            bundle.putString("shopId", mShopIdFromStore);
            bundle.putBoolean("showCoupon", showCouponDialog);
            bundle.putSerializable("tireDetail", mTireDetail);
            //是否为系统推荐的商品
            bundle.putBoolean("recommend", recommend);
            //排行榜ID
            bundle.putString("rankListId", mRankListId);
            bundle.putString("promotionType", promotionType);
            bundle.putString("tireDetailSwitch", tireDetailSwitch);
            bundle.putInt("priceBuyType", mPriceBuyType);
            bundle.putString("upstreamPrice", mUpstreamPrice);
            mTireInfoDetailFragment.setArguments(bundle);

            // Callback from the detail fragment back to this activity. Most handlers only store
            // the reported value in a field, because later decisions read several of these fields
            // together: the recommend float needs mRecommendBuy, mPreSale and mCustomerService.
            mTireInfoDetailFragment.setFragmentCallBack(new TireDetailFragment2() {
                @Override
                public void onTitleAlphaChanged(float alpha) {
                    // While the tire tab is stuck to the top, the title bar stays fully opaque
                    // whatever alpha scrolling reports. mTitleAlpha is not updated in that case,
                    // so it still holds the last alpha seen before the tab became sticky.
                    if (mTireTabSticky) {
                        setTitleBarStyle(1);
                    } else {
                        mTitleAlpha = alpha;
                        setTitleBarStyle(alpha);
                    }
                }

                @Override
                public void onTextColorChanged(int index) {
                    changeTexColor(index);
                }

                @Override
                public void onBuyButtonShow() {
                    showBuyButton();
                }

                @Override
                public void onDialogShowChanged(boolean show) {
                    mDialogShow = show;
                    // Scene actions are shown again only when a dialog closes. A true value only
                    // records the state.
                    if (!mDialogShow) showSceneAction();
                }

                @Override
                public void onDetailRefresh() {

                }

                @Override
                public void onLoginRequested(int requestCode) {
                    goToLoginForResult(requestCode);
                }

                @Override
                public void onProductDetailLoaded(TireProductDetailBean detail, String img) {
                    TireInfoUI.this.img = img;
                    TireInfoUI.this.mTireDetail = detail;
                    // detail is dereferenced without a null check, so the fragment must never
                    // report a null detail here.
                    TireInfoUI.this.mOnSale = detail.isOnSale();
                    mTireStockout = detail.isStockOut();
                    // The bottom button log list is cleared first, so it always holds exactly one
                    // label, matching the text now on mTvBuyOrReserve. An out-of-stock tire offers
                    // a reservation instead of a purchase.
                    if (mTireStockout) {
                        getLogBottomBtnList().clear();
                        getLogBottomBtnList().add("立即预订");
                        mTvBuyOrReserve.setText("立即预订");
                    } else {
                        getLogBottomBtnList().clear();
                        getLogBottomBtnList().add("立即购买");
                        mTvBuyOrReserve.setText("立即购买");
                    }
                    // Runs after mOnSale is updated, and again when similar tires arrive, because
                    // the off-shelf handling needs both the sale state and mSimilarTires.
                    // Whichever result arrives second triggers the full update.
                    offShelfGoods();
                }

                @Override
                public void onSimilarTiresLoaded(List<ForceRecommendTireBean> similarTires) {
                    mSimilarTires = similarTires;
                    offShelfGoods();
                }

                @Override
                public void onFlashSaleUpdated(FlashSaleBean flashSale) {
                    mFlashSale = flashSale;
                    // The old flash sale reminder is hidden and any running countdown is cancelled
                    // before the new flash sale is processed. Without this, a timer from an
                    // earlier flash sale could keep ticking beside the new one.
                    bottom_sec_kill_remind_ll.setVisibility(View.GONE);
                    if (mTimer != null && mTimer.getTimer() != null) {
                        mTimer.getTimer().cancel();
                    }
                    processLimitTimeBuy(flashSale);
                }

                @Override
                public void onRecommendChanged(ForceRecommendTireBean forceRecommendTire, RecommendBuyBean
                        recommendBuy, boolean showRecommendTire) {
                    mShowRecommendTire = showRecommendTire;

                    // mRecommendBuy and the two reason texts change only when both beans are
                    // non-null. A later call with nulls keeps the previous recommendation, though
                    // mShowRecommendTire is still overwritten.
                    if (forceRecommendTire != null && recommendBuy != null) {
                        mRecommendBuy = recommendBuy;
                        tvRecommendAd.setText(recommendBuy.getReason());
                        tvForceRecommendAd.setText(recommendBuy.getReason());
                    }

                    // The floating recommendation has the lowest priority. It shows only when
                    // there is a recommendation, the fragment allows it, and no pre-sale or
                    // customer service data is present. Either of those suppresses it.
                    showFloatingRecommend(mRecommendBuy != null && mShowRecommendTire && mPreSale == null && mCustomerService == null);
                }

                @Override
                public void onPreSaleLoaded(PreSaleBean preSale) {
                    mPreSale = preSale;
                    // The pre-sale float needs both the data and the permission flag from
                    // onFloatingChanged. Because the same check is repeated in onFloatingChanged,
                    // it does not matter which callback arrives first. The shown event is tracked
                    // each time the float is made visible.
                    if (mPreSale != null && mShowPreSaleFloating) {
                        mTirePreSaleFloating.setData(mPreSale, getPIdString(mProductID, mVariantID));
                        TrackUtil.trackPreSaleHintShown(getPIdString(mProductID, mVariantID));
                        mTirePreSaleFloating.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPreSaleFlashSale(FlashSaleBean flashSale) {
                    mFlashSale = flashSale;
                    processPreSaleLimitTimeBuy(flashSale);
                }

                @Override
                public void onPreSaleIndexChanged(int index) {
                    mPreSaleIndex = index;
                }

                @Override
                public void onShopInfoLoaded(String favourableRate, List<LabelBean> flowLabelList, TireShopService
                        tireShopService) {
                    mFavourableRate = favourableRate;

                    // A null or empty label list leaves the previous labels in place instead of
                    // clearing them. mFlowLabelList must be created before this callback can run.
                    if (flowLabelList != null && !flowLabelList.isEmpty()) {
                        mFlowLabelList.clear();
                        mFlowLabelList.addAll(flowLabelList);
                    }

                    mTireShopService = tireShopService;

                    // processBuyProduct runs after all three shop values are stored, since it may
                    // read any of them.
                    processBuyProduct();
                }

                @Override
                public void onCustomerServiceLoaded(CustomerServiceBean customerService, String customerTelephone) {
                    mCustomerTelephone = customerTelephone;
                    mCustomerService = customerService;

                    // The customer service panel is set up only when five conditions hold: data is
                    // present, the floating is allowed, the bottom bar is visible, the online
                    // service entry is visible, and the page was not entered with whereInto equal
                    // to 1. The same check runs in onFloatingChanged so that the panel appears
                    // whichever of the two callbacks arrives last.
                    if (mCustomerService != null && mShowServiceFloating && mLlTireInfoBottom.getVisibility() == View
                            .VISIBLE
                            && mRlOnlineService.getVisibility() == View.VISIBLE && whereInto != 1) {
                        mTireDetailKeFuLayout.setData(context, mCustomerService, new TireDetailKeFuLayout
                                .KeFuListener() {
                            @Override
                            public void onQuestionClick(String question) {
                                mCostumerQuestion = question;
                                // Both click paths send the same tracking event. They then reuse
                                // the online service entry's own click handler, so the
                                // consultation starts the same way as a direct tap. The chosen
                                // question stays in mCostumerQuestion for that handler to read.
                                TrackUtil.trackConsultingServiceClick("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onOnlineChatClick() {
                                // An empty question tells the shared online service click path
                                // that no preset question was chosen.
                                mCostumerQuestion = "";
                                TrackUtil.trackConsultingServiceClick("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onServiceCloseClick() {
                                mTireDetailKeFuLayout.onDestroy();
                                mTireDetailKeFuLayout.setVisibility(View.GONE);
                                // Closing is recorded through TireCommentAbTest.
                                // shouldShowCustomerService can later read this to keep the panel
                                // hidden.
                                TireCommentAbTest.setCustomerServiceClosed(TireInfoUI.this, true);
                            }
                        });
                        // The panel is not shown at once. The reveal sits in the completion block,
                        // after a countdown whose length comes from ConfigHolder.kefuConfig. The
                        // closed state is checked only at that point, so closing during the
                        // countdown still prevents the reveal.
                        mDisposable = z.intervalRange(0, ConfigHolder.kefuConfig.getTireDetailTime(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.q0.d.a_2.c())
                                .doOnComplete(() -> {
                                    if (!TireCommentAbTest.shouldShowCustomerService(TireInfoUI.this))
                                        return;
                                    List<String> problems = TireInfoUI.this.mCustomerService.getProblems();
                                    String activityId = TireInfoUI.this.activityId;
                                    TrackUtil.trackConsultingServiceShown("/tire/item", "底部客服",
                                            problems, activityId, getPIdString(mProductID, mVariantID), ModelsManager.getInstance().getCurrentCar());
                                    mTireDetailKeFuLayout.setAnimation(AnimationUtils.loadAnimation(TireInfoUI.this.context, R.anim.anim_customer_service_show));
                                    // The arrow is lined up with the left edge of the online
                                    // service entry, so it points at the entry the panel belongs
                                    // to.
                                    mTireDetailKeFuLayout.setArrowPosition(mRlOnlineService.getLeft());
                                    mTireDetailKeFuLayout.setVisibility(View.VISIBLE);
                                    // The customer service panel and the recommend block share the
                                    // same place. Showing one hides the other and stops the
                                    // recommend animation.
                                    constraintRecommend.setVisibility(View.GONE);
                                    stopAnimate();
                                }).subscribe();

                    }

                }

                @Override
                public void onFloatingChanged(boolean showServiceFloating, boolean showPreSale) {
                    // Stores the permission flags first. Both floats re-run their checks here,
                    // because their data may have arrived before permission was granted.
                    mShowServiceFloating = showServiceFloating;
                    mShowPreSaleFloating = showPreSale;
                    if (mPreSale != null && mShowPreSaleFloating) {
                        mTirePreSaleFloating.setData(mPreSale, getPIdString(mProductID, mVariantID));
                        TrackUtil.trackPreSaleHintShown(getPIdString(mProductID, mVariantID));
                        mTirePreSaleFloating.setVisibility(View.VISIBLE);
                    }

                    if (mCustomerService != null && mShowServiceFloating && mLlTireInfoBottom.getVisibility() == View
                            .VISIBLE
                            && mRlOnlineService.getVisibility() == View.VISIBLE && whereInto != 1) {
                        mTireDetailKeFuLayout.setData(context, mCustomerService, new TireDetailKeFuLayout
                                .KeFuListener() {
                            @Override
                            public void onQuestionClick(String question) {
                                mCostumerQuestion = question;
                                TrackUtil.trackConsultingServiceClick("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onOnlineChatClick() {
                                mCostumerQuestion = "";
                                TrackUtil.trackConsultingServiceClick("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onServiceCloseClick() {
                                mTireDetailKeFuLayout.onDestroy();
                                mTireDetailKeFuLayout.setVisibility(View.GONE);
                                TireCommentAbTest.setCustomerServiceClosed(TireInfoUI.this, true);
                            }
                        });
                        mDisposable = z.intervalRange(0, ConfigHolder.kefuConfig.getTireDetailTime(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.q0.d.a_2.c())
                                .doOnComplete(() -> {
                                    if (!TireCommentAbTest.shouldShowCustomerService(TireInfoUI.this))
                                        return;
                                    List<String> problems = TireInfoUI.this.mCustomerService.getProblems();
                                    String activityId = TireInfoUI.this.activityId;
                                    TrackUtil.trackConsultingServiceShown("/tire/item", "底部客服",
                                            problems, activityId, getPIdString(mProductID, mVariantID), ModelsManager.getInstance().getCurrentCar());
                                    mTireDetailKeFuLayout.setAnimation(AnimationUtils.loadAnimation(TireInfoUI.this.context, R.anim.anim_customer_service_show));
                                    mTireDetailKeFuLayout.setArrowPosition(mRlOnlineService.getLeft());
                                    mTireDetailKeFuLayout.setVisibility(View.VISIBLE);
                                    constraintRecommend.setVisibility(View.GONE);
                                    stopAnimate();
                                }).subscribe();
                    }

                    // Re-evaluated with the new flags, using the same priority as in
                    // onRecommendChanged.
                    showFloatingRecommend(mRecommendBuy != null && mShowRecommendTire && mPreSale == null &&
                            mCustomerService == null);
                }

                @Override
                public void onRecommendShow() {
                    flRecommend.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCollectChecked() {
                    mIsCollect = true;
                    mIvCollect.setText(getResources().getText(R.string.collection_solid));
                    // The collected icon colour depends on the page style. The new style uses
                    // colorFF270A and the old style uses colorDF3448.
                    mIvCollect.setTextColor(ContextCompat.getColor(TireInfoUI.this, isNewStyle ? R.color.colorFF270A : R.color.colorDF3448));
                    mTvCollect.setText("已收藏");
                }

                @Override
                public void onFinishRequested() {
                    finish();
                }

                @Override
                public void onFloatAnimate(int s, int e) {
                    showFloatAnimate(s, e);
                }

                @Override
                public void onLastImage() {

                }

                @Override
                public void setHasRecommendTire(boolean state) {
                    isHasRecommendTire = state;
                }

                @Override
                public void onLiveRoomTick(long tick) {
                    // show the live floating view for the room that features this product
                    if (HomeState.liveRooms == null)
                        return;
                    String pId = getPIdString(mProductID, mVariantID);
                    int c = HomeState.liveRooms.size();
                    RoomLives roomLives;
                    List<String> pids;
                    RoomBean room;
                    for (int i = 0; i < c; i++) {
                        roomLives = HomeState.liveRooms.get(i);
                        if (roomLives == null)
                            continue;
                        pids = roomLives.getPids();
                        room = roomLives.getRoom();
                        // Rooms with no product list are skipped. A room that matches but has a
                        // null RoomBean stops the inner scan without touching the floating.
                        if (pids == null || pids.isEmpty())
                            continue;
                        for (int j = 0, k = pids.size(); j < k; j++) {
                            if (!TextUtils.equals(pids.get(j), pId))
                                continue;
                            if (room == null)
                                break;
                            long open = room.getActionTime();
                            long close = room.getFinishTime();
                            mTireLiveFloating.setData(open - tick, close - tick, pId, room.getId());
                            // Only the first match inside a room is used, but the outer loop keeps
                            // going. If several rooms list the product, the last matching room is
                            // the one whose data stays on the floating.
                            break;
                        }
                    }

                }

                @Override
                public void onSlideToDetail() {

                }

                @Override
                public void onOriginalPriceShown(String upstreamPrice) {
                    showTvJumpToOriginalPrice(upstreamPrice);
                }

                @Override
                public void onJumpOriginalPrice() {
                    jumpToOriginalPrice();
                }

                @Override
                public void setCanJumpOriginal(boolean canJumpOriginal) {
                    mCanJumpOriginal = canJumpOriginal;
                }

                @Override
                public void setTireTabSticky(boolean tireTabSticky) {
                    mTireTabSticky = tireTabSticky;
                    if (mTireTabSticky) {
                        // A sticky tab forces text colour index 4, the same state that
                        // onTitleAlphaChanged keeps at full opacity.
                        changeTexColor(4);
                    }
                }

                @Override
                public void setProductDetailParam(ProductDetailParam productDetailParam) {
                    mProductDetailParam = productDetailParam;
                }

                @Override
                public void setActivityId(String id) {
                    activityId = id;
                }
            });

            // In the new style the single fragment fills the detail container, and mViewPager gets
            // no adapter from this method.
            getSupportFragmentManager().b().f(R.id.fl_tire_detail, mTireInfoDetailFragment).n();

        } else {
            ArrayList<Fragment> fragments = new ArrayList<>();
            tireInfoFragment = new TireInfoFragment();
            bundle = new Bundle();
            bundle.putString("PeltaVik", mPeltaVik);
            bundle.putString("VehicleId", mVehicleId);
            bundle.putString("carType", carType);
            bundle.putString("carTypeSize", carTypeSize);
            bundle.putString("ProductID", mProductID);
            bundle.putString("VariantID", mVariantID);
            bundle.putString("promotionId", mPromotionId);
            bundle.putString("carVid", carVid);
            // 活动id
            bundle.putString("activityId", activityId);
            bundle.putString("PreviousClassName", BaseActivity.PreviousClassName);
            //商品是否缺货
            bundle.putBoolean("tireStockout", mTireStockout);
            //进入商品详情页的位置
            bundle.putInt("whereInto", whereInto);
            bundle.putString("buyNum", buyNum);
            bundle.putString("shopId", mShopIdFromStore);

            bundle.putBoolean("showCoupon", showCouponDialog);
            bundle.putSerializable("tireDetail", mTireDetail);
            //是否为系统推荐的商品
            bundle.putBoolean("recommend", recommend);
            // Only the old-style fragment receives the title bar height, so titlebar_hight must be
            // measured before this runs.
            bundle.putInt("titleBarHeight", titlebar_hight);
            //排行榜ID
            bundle.putString("rankListId", mRankListId);
            bundle.putString("promotionType", promotionType);
            bundle.putString("tireDetailSwitch", tireDetailSwitch);
            bundle.putInt("priceBuyType", mPriceBuyType);
            bundle.putString("upstreamPrice", mUpstreamPrice);
            tireInfoFragment.setArguments(bundle);
            // In the old style the title alpha comes from this scroll listener. The callback's
            // onTitleAlphaChanged below is left empty.
            tireInfoFragment.setScrollListener(alpha -> {
                mTitleAlpha = alpha;
                setTitleBarStyle(alpha);
            });

            // Old-style counterpart of the callback above. Some handlers are empty here because
            // the ViewPager layout has no matching view. For example, onProductDetailLoaded does
            // not call offShelfGoods, and onSimilarTiresLoaded ignores the result.
            tireInfoFragment.setPresenterCallback(new TireDetailFragment2() {
                @Override
                public void onTitleAlphaChanged(float alpha) {
                }

                @Override
                public void onTextColorChanged(int index) {

                }

                @Override
                public void onLastImage() {
                    // Reaching the last image moves to page 1, the detail page, and makes the
                    // title bar opaque. This assumes the detail fragment was added. Without it,
                    // page 1 is the comment fragment, or no page at all.
                    doLogForTab("详情");
                    TrackUtil.trackElementShownWithReason("tireDetail_detail_module", "lastImg");
                    mViewPager.setCurrentItem(1);
                    setTitleBarStyle(1);
                }

                @Override
                public void onBuyButtonShow() {

                }

                @Override
                public void onDialogShowChanged(boolean show) {
                    mDialogShow = show;
                    if (!mDialogShow) showSceneAction();
                }

                @Override
                public void onDetailRefresh() {
                    // The detail fragment comes from a loaded service and can be absent, so a
                    // refresh is only forwarded when the service exists.
                    if (mDetailFragmentService != null) {
                        mDetailFragmentService.refreshDetail();
                    }
                }

                @Override
                public void onLoginRequested(int requestCode) {
                    goToLoginForResult(requestCode);
                }

                @Override
                public void onProductDetailLoaded(TireProductDetailBean detail, String img) {
                    TireInfoUI.this.img = img;
                    TireInfoUI.this.mTireDetail = detail;
                    TireInfoUI.this.mOnSale = detail.isOnSale();
                    mTireStockout = detail.isStockOut();
                    if (mTireStockout) {
                        getLogBottomBtnList().clear();
                        getLogBottomBtnList().add("立即预订");
                        mTvBuyOrReserve.setText("立即预订");
                    } else {
                        getLogBottomBtnList().clear();
                        getLogBottomBtnList().add("立即购买");
                        mTvBuyOrReserve.setText("立即购买");
                    }
                }

                @Override
                public void onSimilarTiresLoaded(List<ForceRecommendTireBean> similarTires) {

                }

                @Override
                public void onFlashSaleUpdated(FlashSaleBean flashSale) {
                    mFlashSale = flashSale;
                    bottom_sec_kill_remind_ll.setVisibility(View.GONE);
                    if (mTimer != null && mTimer.getTimer() != null) {
                        mTimer.getTimer().cancel();
                    }
                    processLimitTimeBuy(flashSale);
                }

                @Override
                public void onRecommendChanged(ForceRecommendTireBean forceRecommendTire, RecommendBuyBean recommendBuy, boolean showRecommendTire) {
                    mShowRecommendTire = showRecommendTire;

                    if (forceRecommendTire != null && recommendBuy != null) {
                        mRecommendBuy = recommendBuy;
                        tvRecommendAd.setText(recommendBuy.getReason());
                        tvForceRecommendAd.setText(recommendBuy.getReason());
                    }

                    showFloatingRecommend(mRecommendBuy != null && mShowRecommendTire && mPreSale == null && mCustomerService == null);
                }

                @Override
                public void onPreSaleLoaded(PreSaleBean preSale) {
                    mPreSale = preSale;
                    if (mPreSale != null && mShowPreSaleFloating) {
                        mTirePreSaleFloating.setData(mPreSale, getPIdString(mProductID, mVariantID));
                        TrackUtil.trackPreSaleHintShown(getPIdString(mProductID, mVariantID));
                        mTirePreSaleFloating.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPreSaleFlashSale(FlashSaleBean flashSale) {
                    mFlashSale = flashSale;
                    processPreSaleLimitTimeBuy(flashSale);
                }

                @Override
                public void onPreSaleIndexChanged(int index) {
                    mPreSaleIndex = index;
                }

                @Override
                public void onShopInfoLoaded(String favourableRate, List<LabelBean> flowLabelList, TireShopService tireShopService) {
                    mFavourableRate = favourableRate;

                    if (flowLabelList != null && !flowLabelList.isEmpty()) {
                        mFlowLabelList.clear();
                        mFlowLabelList.addAll(flowLabelList);
                    }

                    mTireShopService = tireShopService;

                    processBuyProduct();
                }

                @Override
                public void onCustomerServiceLoaded(CustomerServiceBean customerService, String customerTelephone) {
                    mCustomerTelephone = customerTelephone;
                    mCustomerService = customerService;

                    if (mCustomerService != null && mShowServiceFloating && mLlTireInfoBottom.getVisibility() == View
                            .VISIBLE
                            && mRlOnlineService.getVisibility() == View.VISIBLE && whereInto != 1) {
                        mTireDetailKeFuLayout.setData(context, mCustomerService, new TireDetailKeFuLayout
                                .KeFuListener() {
                            @Override
                            public void onQuestionClick(String question) {
                                mCostumerQuestion = question;
                                TrackUtil.trackConsultingServiceClick("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onOnlineChatClick() {
                                mCostumerQuestion = "";
                                TrackUtil.trackConsultingServiceClick("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onServiceCloseClick() {
                                mTireDetailKeFuLayout.onDestroy();
                                mTireDetailKeFuLayout.setVisibility(View.GONE);
                                TireCommentAbTest.setCustomerServiceClosed(TireInfoUI.this, true);
                            }
                        });
                        mDisposable = z.intervalRange(0, ConfigHolder.kefuConfig.getTireDetailTime(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.q0.d.a_2.c())
                                .doOnComplete(() -> {
                                    if (!TireCommentAbTest.shouldShowCustomerService(TireInfoUI.this))
                                        return;
                                    List<String> problems = TireInfoUI.this.mCustomerService.getProblems();
                                    String activityId = TireInfoUI.this.activityId;
                                    TrackUtil.trackConsultingServiceShown("/tire/item", "底部客服",
                                            problems, activityId, getPIdString(mProductID, mVariantID), ModelsManager.getInstance().getCurrentCar());
                                    mTireDetailKeFuLayout.setAnimation(AnimationUtils.loadAnimation(TireInfoUI.this.context, R.anim.anim_customer_service_show));
                                    mTireDetailKeFuLayout.setArrowPosition(mRlOnlineService.getLeft());
                                    mTireDetailKeFuLayout.setVisibility(View.VISIBLE);
                                    constraintRecommend.setVisibility(View.GONE);
                                    stopAnimate();
                                }).subscribe();
                    }

                }

                @Override
                public void onFloatingChanged(boolean showServiceFloating, boolean showPreSale) {
                    mShowServiceFloating = showServiceFloating;
                    mShowPreSaleFloating = showPreSale;
                    if (mPreSale != null && mShowPreSaleFloating) {
                        mTirePreSaleFloating.setData(mPreSale, getPIdString(mProductID, mVariantID));
                        TrackUtil.trackPreSaleHintShown(getPIdString(mProductID, mVariantID));
                        mTirePreSaleFloating.setVisibility(View.VISIBLE);
                    }

                    if (mCustomerService != null && mShowServiceFloating && mLlTireInfoBottom.getVisibility() == View
                            .VISIBLE
                            && mRlOnlineService.getVisibility() == View.VISIBLE && whereInto != 1) {
                        mTireDetailKeFuLayout.setData(context, mCustomerService, new TireDetailKeFuLayout
                                .KeFuListener() {
                            @Override
                            public void onQuestionClick(String question) {
                                mCostumerQuestion = question;
                                TrackUtil.trackConsultingServiceClick("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onOnlineChatClick() {
                                mCostumerQuestion = "";
                                TrackUtil.trackConsultingServiceClick("/tire/item", "底部客服",
                                        mCostumerQuestion, activityId, getPIdString(mProductID, mVariantID),
                                        ModelsManager.getInstance().getCurrentCar());
                                mRlOnlineService.performClick();
                            }

                            @Override
                            public void onServiceCloseClick() {
                                mTireDetailKeFuLayout.onDestroy();
                                mTireDetailKeFuLayout.setVisibility(View.GONE);
                                TireCommentAbTest.setCustomerServiceClosed(TireInfoUI.this, true);
                            }
                        });
                        mDisposable = z.intervalRange(0, ConfigHolder.kefuConfig.getTireDetailTime(), 0, 1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.q0.d.a_2.c())
                                .doOnComplete(() -> {
                                    if (!TireCommentAbTest.shouldShowCustomerService(TireInfoUI.this))
                                        return;
                                    List<String> problems = TireInfoUI.this.mCustomerService.getProblems();
                                    String activityId = TireInfoUI.this.activityId;
                                    TrackUtil.trackConsultingServiceShown("/tire/item", "底部客服",
                                            problems, activityId, getPIdString(mProductID, mVariantID), ModelsManager.getInstance().getCurrentCar());
                                    mTireDetailKeFuLayout.setAnimation(AnimationUtils.loadAnimation(TireInfoUI.this.context, R.anim.anim_customer_service_show));
                                    mTireDetailKeFuLayout.setArrowPosition(mRlOnlineService.getLeft());
                                    mTireDetailKeFuLayout.setVisibility(View.VISIBLE);
                                    constraintRecommend.setVisibility(View.GONE);
                                    stopAnimate();
                                }).subscribe();
                    }

                    showFloatingRecommend(mRecommendBuy != null && mShowRecommendTire && mPreSale == null &&
                            mCustomerService == null);
                }

                @Override
                public void onRecommendShow() {

                }

                @Override
                public void onCollectChecked() {
                    mIsCollect = true;
                    mIvCollect.setText(getResources().getText(R.string.collection_solid));
                    mIvCollect.setTextColor(ContextCompat.getColor(TireInfoUI.this, isNewStyle ? R.color.colorFF270A : R.color.colorDF3448));
                    mTvCollect.setText("已收藏");
                }

                @Override
                public void onFinishRequested() {
                    finish();
                }

                @Override
                public void onFloatAnimate(int s, int e) {

                }

                @Override
                public void setHasRecommendTire(boolean state) {
                    isHasRecommendTire = state;
                }

                @Override
                public void onLiveRoomTick(long tick) {
                    // show the live floating view for the room that features this product
                    if (HomeState.liveRooms == null)
                        return;
                    String pId = getPIdString(mProductID, mVariantID);
                    int c = HomeState.liveRooms.size();
                    RoomLives roomLives;
                    List<String> pids;
                    RoomBean room;
                    for (int i = 0; i < c; i++) {
                        roomLives = HomeState.liveRooms.get(i);
                        if (roomLives == null)
                            continue;
                        pids = roomLives.getPids();
                        room = roomLives.getRoom();
                        if (pids == null || pids.isEmpty())
                            continue;
                        for (int j = 0, k = pids.size(); j < k; j++) {
                            if (!TextUtils.equals(pids.get(j), pId))
                                continue;
                            if (room == null)
                                break;
                            long open = room.getActionTime();
                            long close = room.getFinishTime();
                            mTireLiveFloating.setData(open - tick, close - tick, pId, room.getId());
                            break;
                        }
                    }
                }

                @Override
                public void onSlideToDetail() {
                    // Guards against a slide report before the ViewPager is assigned. Like
                    // onLastImage, it targets index 1 and animates the move.
                    if (mViewPager == null) return;
                    TrackUtil.trackElementShownWithReason("tireDetail_detail_module", "sliding");
                    mViewPager.setCurrentItem(1, true);
                }

                @Override
                public void onOriginalPriceShown(String upstreamPrice) {

                }

                @Override
                public void onJumpOriginalPrice() {
                    jumpToOriginalPrice();
                }

                @Override
                public void setCanJumpOriginal(boolean canJumpOriginal) {
                    mCanJumpOriginal = canJumpOriginal;
                }

                @Override
                public void setTireTabSticky(boolean tireTabSticky) {

                }

                @Override
                public void setProductDetailParam(ProductDetailParam productDetailParam) {
                    mProductDetailParam = productDetailParam;
                }

                @Override
                public void setActivityId(String id) {
                    activityId = id;
                }
            });
            // The detail and comment pages are optional. They come from a
            // TireDetailFragmentService loaded at runtime. If the service or either fragment is
            // null, that page is left out and the pages after it shift down.
            mDetailFragmentService = ServiceLoaderUtil.loadService(TireDetailFragmentService.class);
            if (mDetailFragmentService != null) {
                mTireDetailFragment = mDetailFragmentService.getDetailFragment();
                bundle = new Bundle();
                // The detail fragment reads the key "productId" in lower camel case, while the
                // other bundles use "ProductID". Each key must match what the receiving fragment
                // reads.
                bundle.putString("productId", mProductID);
                bundle.putString("VariantID", mVariantID);
                if (mTireDetailFragment != null) {
                    mTireDetailFragment.setArguments(bundle);
                }

                mTireCommentFragment = mDetailFragmentService.getCommentFragment();
                bundle = new Bundle();
                bundle.putString("ProductID", mProductID);
                bundle.putString("VehicleId", mVehicleId);
                bundle.putString("VariantID", mVariantID);
                // commentIndex comes from the router's intParams and is handed on to the comment
                // fragment unchanged.
                bundle.putInt("commentIndex",mCommentIndex);
                if (mTireCommentFragment != null) {
                    mTireCommentFragment.setArguments(bundle);
                }
            }
            // Page order is fixed: info first, then detail, then comments. Index-based moves such
            // as setCurrentItem(1) depend on this order.
            fragments.add(tireInfoFragment);
            if (mTireDetailFragment != null) {
                fragments.add(mTireDetailFragment);
            }
            if (mTireCommentFragment != null)
                fragments.add(mTireCommentFragment);
            CommentFragmentAdapter adapter = new CommentFragmentAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
        }
        // The entity is created fresh on every call, in both layouts, after the fragments are
        // built.
        commentDetailParamsEntity = new CommentDetailParamsEntity();
    }
}

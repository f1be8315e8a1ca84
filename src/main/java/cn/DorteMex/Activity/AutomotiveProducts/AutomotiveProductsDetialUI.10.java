package cn.DorteMex.Activity.AutomotiveProducts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.GoodsParameterDialog;
import cn.DorteMex.Activity.AutomotiveProducts.View.ProductDetailGoMaintenanceDialog;
import cn.DorteMex.Activity.AutomotiveProducts.View.ServiceBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.AutoProductInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.model.AddOnItemEventBusInfo;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.version.AndroidVersionUtil;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import common.login.util.LoginHelper;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.g_2;
import org.greenrobot.eventbus.EventBus;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 汽车用品详情页Activity
 */
@Router(value = "/accessory/item",
        intParams = {"whereInto", "commentIndex", "shopId"},
        stringParams = {"sourceModuleType", "sourceFrom"},
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"},
        booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"})
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter> implements
        ViewPager.OnPageChangeListener, View.OnClickListener,
        SpecificationBottomFloatingCallback, ProductDetailContract.ProductDetailView {

    private ServiceBottomFloating mPromotionFloating;
    private ServiceBottomFloating mServiceFloating;
    private GroupBuyInfo groupBuyInfo;
    private CarGoodsInfoFragment mFirstFragment;

    private boolean mHasAppShareChannel;
    private String mTranslateImageUrl;
    private cn.DorteMex.view.SharePopup mSharePop;
    private PopupWindow mMorePopWindow;
    private ProductDetailGoMaintenanceDialog mGoMaintenanceDialog;
    private GoodsParameterDialog mParameterDialog;
    private Adaptation mAdaptation;
    private int mJumpType;
    private String mBaoYangNoAdaptReason;
    private boolean mBaoYangWellAdapt;
    private List<ButtonConfig> mConfigList;
    private FlashSale mFlashSale;

    private String mProductID,mVariantID;
    private String mActivityId;
    private String mInviteShareId;
    private InviteShareBean mInviteShareData;
    private boolean supportToStore;
    private LottieAnimationView imgLottieViewFirst;
    private LottieAnimationView imgLottieView;
    private TextView tvShareFirst;
    private TextView tvShare;
    private boolean isCollected;
    private AutoProductInfoFragment mAutoProductInfoFragment;
    private boolean mIsClickedToCart;
    private boolean mIsSelectClickable;
    private boolean mIsOnSale;
    private boolean mIsStockOut;
    private boolean mPromotionTag;
    boolean isNewStyle;

    //弹窗
    private SpecificationBottomFloating mBottomFloating;
    private AutoBottomFloating mAutoBottomFloating;

    //纵向ViewPager
    private VerticalViewPager mNewViewPager;

    //顶部
    private LinearLayout title_share_ll_scrolled;
    private LinearLayout title_share_ll;
    private LinearLayout title_tab_info_ll;
    private TextView imageView_cart_top;
    private TextView imageView_cart_top2;
    private RelativeLayout rl_title_cart;

    //底部按钮
    private BottomBtnLayout bottomBtnLayout;


    @Override
    public void onBackPressed() {
        // While the parameter dialog is showing, back does nothing, not even closing the dialog.
        // The checks run in order: dialog, then video player, then any attached popup, and only
        // then finish.
        if (mParameterDialog != null && mParameterDialog.isShowing()) return;

        // A full-screen or playing video consumes the back press before the page can close.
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
        switch (v.getId()) {
            case R.id.rl_title_back:
            case R.id.rl_title_back_scrolled:
                onBackPressed();
                break;
            case R.id.ll_title_share:
            case R.id.ll_title_share_scrolled://新版本分享
                if (isNewStyle) {
                    doClickBuyLog("分享", false);
                    // The click is attributed to whichever share bar is currently visible. The
                    // scrolled bar is used when the top one is null or hidden.
                    LinearLayout target = title_share_ll != null && title_share_ll.getVisibility() == View.VISIBLE ? title_share_ll : title_share_ll_scrolled;
                    ProductTrackHelper.trackShareClick(target, getPIdString(mProductID, mVariantID));
                }
                // When an AppShare channel exists but no invite share id has been set yet, the
                // detail modules are reloaded instead of sharing right away.
                if (mHasAppShareChannel && CarTextUtils.isEmptyOrNull(mInviteShareId)) {
                    presenter.loadDetailModules();
                } else {
                    processNewShareClick();
                }
                break;
            case R.id.rl_title_car:
                if (isNewStyle) {
                    String userId = UserUtil.getInstance().getUserId(this);
                    if (!TextUtils.isEmpty(userId)) {
                        // With a logged-in user, the current isCollected value is sent along so
                        // the presenter can toggle the collect state. Otherwise login opens with
                        // request code 3.
                        presenter.queryProductDetail(mProductID, mVariantID, mActivityId, userId, isCollected);
                    } else {
                        RouterUtil.openForResult(this, FilterRouterAtivityEnums.login.getFormat(), 3);
                    }
                    ProductTrackHelper.trackCollectClick(rl_title_cart, getPIdString(mProductID, mVariantID));
                } else {
                    doLogForKfAndShopCar("购物车");
                    // This branch returns early, so the click is tracked here because the tracking
                    // call at the end of the method is skipped.
                    if (LoginHelper.getInstance().interceptLogin(this)) {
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
                if (g_2.e() != null && g_2.c() == 12) {
                    g_2.e().release();
                }
                changeTextColor(0);
                setTitleBarStyle(1f);
                if (mAutoProductInfoFragment != null) {
                    mAutoProductInfoFragment.stopPage();
                }
                break;

            //纵向ViewPager
            case R.id.tv_activity_car_goods_tab1_parent: {
                // The first tab also scrolls its fragment back to the top.
                mNewViewPager.setCurrentItem(0);
                if (mFirstFragment != null) {
                    mFirstFragment.scrollToTop();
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
        try {
            super.onConfigurationChanged(newConfig);
            // Landscape is undone by forcing portrait. Any failure during the change is printed
            // and swallowed.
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
        // Recommendation content is asked to refresh every time this page is created.
        EventBus.f().t(new app.base.event.RefreshRecommendEvent());
        Window win = getWindow();
        // The transition overlap setters exist only from API 21, so older versions skip them.
        if (Build.VERSION.SDK_INT >= 21) {
            win.setAllowEnterTransitionOverlap(false);
            win.setAllowReturnTransitionOverlap(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Customer service is disabled first. Popups and dialogs are then released and their
        // fields nulled before the base class tears down.
        KeFuHelper.getInstance().setEnable(false);
        if (mAutoBottomFloating != null) {
            mAutoBottomFloating.release();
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
            // The parameter dialog is cancelled before it is dismissed, so its cancel handling
            // runs before it is removed.
            mParameterDialog.cancel();
            mParameterDialog.dismiss();
            mParameterDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press dismisses only the first showing popup in this fixed order and consumes
        // the key. The next press moves on to the next popup or falls through to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mAutoBottomFloating != null && mAutoBottomFloating.isShowing()) {
                mAutoBottomFloating.dismiss();
                return true;
            }
            if (mBottomFloating != null && mBottomFloating.isShowing()) {
                mBottomFloating.dismiss();
                return true;
            }
            if (mGoMaintenanceDialog != null && mGoMaintenanceDialog.isShowing()) {
                mGoMaintenanceDialog.dismiss();
                return true;
            }
            if (mServiceFloating != null && mServiceFloating.isShowing()) {
                mServiceFloating.dismiss();
                return true;
            }
            if (mPromotionFloating != null && mPromotionFloating.isShowing()) {
                mPromotionFloating.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance, so attached popups are cleared and the info tab is
        // clicked to reset the view to its first section.
        onBackIntercept();
        if (title_tab_info_ll != null) {
            title_tab_info_ll.performClick();
        }
    }

    @Override
    public void onPageSelected(int position) {
        changeTextColor(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All videos are released when the page pauses, so playback never continues in the
        // background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCartNum();
        // The car model is refreshed only for the old style, using the current car from
        // ModelsManager.
        if (!isNewStyle) {
            refreshCarModel(ModelsManager.getInstance().getCurrentCar(), false);
        }
        // The sale and stock flags are re-queried on every resume while the product is off sale or
        // out of stock, so a restock is picked up on return.
        if(!mIsOnSale || mIsStockOut){
            presenter.queryProductFlag(getPIdString(mProductID, mVariantID));
        }

    }

    @Override
    public void processAddCartSuccess(String productId, float num) {
        if (!CarTextUtils.isEmptyOrNull(productId)) {
            // The buy count comes from the floating that matches the current style. The event is
            // only posted for a non-empty product id.
            EventBus.f().t(new AddOnItemEventBusInfo(productId, num,
                    isNewStyle ? (mAutoBottomFloating.getBuyNum()) : (mBottomFloating.getBuyNum()), mPromotionTag));
        }
        getCartNum();
        // This marks that an add to cart happened on this page, set after the cart count refresh
        // is requested.
        mIsClickedToCart = true;
        //加购成功后关闭弹窗
        if (isNewStyle) {
            if (mAutoBottomFloating != null && mAutoBottomFloating.isShowing()) {
                mAutoBottomFloating.dismiss();
            }
        } else {
            if (mBottomFloating != null && mBottomFloating.isShowing()) {
                mBottomFloating.dismiss();
            }
        }
    }

    @Override
    public void processButtonConfigError() {
        // The shared list is cleared before the field is dropped, so any other holder of the same
        // list object sees it empty too.
        if (mConfigList != null) {
            mConfigList.clear();
            mConfigList = null;
        }
        // A failed config load falls back to no store support while still leaving selection
        // clickable.
        supportToStore = false;
        if (isNewStyle){
            mAutoBottomFloating.setStoreMode(false);
            mIsSelectClickable = true;
            // mConfigList is always null at this point, so the floating is rebuilt with no button
            // configs.
            processBtnAndFloatingNew(mFlashSale, mConfigList);
        }else {
        mBottomFloating.setStoreMode(false);
        mIsSelectClickable = true;
        processBtnAndFloating(mFlashSale);
        }
    }


    @Override
    public void processButtonConfigs(@NonNull List<ButtonConfig> benefits) {
        // The list is sorted in place, and null entries are then removed in place through the
        // iterator. mConfigList keeps this same list object, not a copy.
        Collections.sort(benefits);
        Iterator<ButtonConfig> it = benefits.iterator();
        // supportToStore is reset first, so it ends true only if at least one remaining entry has
        // event type "2".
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
        if (isNewStyle){
            // Store mode is switched on whenever a config list arrives, even when no entry
            // supports going to the store. supportToStore is passed separately to the fragment.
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
            mFirstFragment.setAdaptation(mAdaptation);
            processBtnAndFloating(mFlashSale);
            bottomBtnLayout.processMaintenancePackageBottomBtnUnAdapter(mAdaptation);
        }

    }

    @Override
    public void processCollectState(boolean isCollect, boolean success) {
        // The state is recorded before the UI changes, so the next title click sends the current
        // value. Both title icons are updated so they match whichever bar is visible.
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
        String couponMsg = "";
        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getReceiveMessage())) {
            couponMsg = response.getData().getReceiveMessage();
        }
        // Jump type 0 goes to the normal order confirmation and 1 to the maintenance purchase
        // confirmation. Any other value goes to the battery confirmation. An empty message is
        // passed when the response has no receive message.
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
        // The style is stored before the init calls, so everything set up afterward follows the
        // chosen layout.
        this.isNewStyle = isNewStyle;
        initView();

        initListener();
        initBottomDialog();
        initFragments();
        if (isNewStyle) {
            presenter.queryAdaptation(mProductID, mVariantID, UserUtil.getInstance().getUserIdOrDefault(this));
        } else {
            // The shared-element transition is used only when the platform supports it and an
            // image URL exists. Otherwise data loads directly.
            if (AndroidVersionUtil.supportsSharedElement() && !TextUtils.isEmpty(mTranslateImageUrl)) {
                initSharedelement();
            } else {
                initData(1);
            }
        }
    }

    @Override
    public void processInviteShareSuccess(List<InviteShareBean> list) {
        // The first non-null item on the AppShare channel wins. If none matches, the earlier flag
        // and data are kept unchanged.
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

        // The flag and share data are persisted on every call, even when no AppShare item was
        // found, in which case the data may be null.
        PreferenceUtil2.setBoolean(this, "HasAppShareChannel", mHasAppShareChannel);
        PreferenceUtil2.setString(this, "InviteShareData", JsonUtil.toJson(mInviteShareData));
        // Each text share label and its animation are mutually exclusive: text shows without an
        // AppShare channel, and the animation shows with one.
        tvShareFirst.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
        imgLottieViewFirst.setVisibility(mHasAppShareChannel ? View.VISIBLE : View.GONE);
        tvShare.setVisibility(mHasAppShareChannel ? View.GONE : View.VISIBLE);
        imgLottieView.setVisibility(mHasAppShareChannel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processMaintenanceAdapt(boolean wellAdapt, String noAdaptReason) {
        mBaoYangWellAdapt = wellAdapt;
        mBaoYangNoAdaptReason = noAdaptReason;
    }

}

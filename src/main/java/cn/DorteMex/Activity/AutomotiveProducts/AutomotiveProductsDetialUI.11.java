package cn.DorteMex.Activity.AutomotiveProducts;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsCommentPagerFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsDetailFragment;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CountdownVOData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.detail.contract.ProductDetailContract;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.AutoProductInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.presenter.AutomotiveProductPresenterImpl;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsDetailsVideoInfo;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.Util;
import cn.DorteMex.util.version.AndroidVersionUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.readystatesoftware.viewbadger.BadgeView;
import common.text.string.helper.StringConcatHelper;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import tracking.TrackingManager;

@Router(value = "/accessory/item", booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"}, intParams = {"whereInto", "commentIndex", "shopId"}, stringParams = {"sourceModuleType", "sourceFrom"}, transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"})
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener, SpecificationBottomFloatingCallback, ProductDetailContract.ProductDetailView {

    private int mCommentIndex;
    private CarGoodsInfoFragment mFirstFragment;
    private CarGoodsDetailFragment mSecondFragment;
    private CarGoodsCommentPagerFragment mThirdFragment;
    private LinearLayout title_tab_detail_ll, title_tab_comment_ll, title_tab_info_ll;
    private LinearLayout title_share_ll_scrolled;
    private Dialog mDialog;
    private PriviRaDetailModel mPriviRaDetailModel;
    private String mProductID, mVariantID, mTranslateImageUrl;
    private String mInviteShareId; //分享id
    private CarAdProductEntity mAdProductEntity;
    private int mChePinType;
    private FlashSale mFlashSale;
    private BadgeView topCartbv, topCartbv2;
    private PriceModule mPriceModule;
    private String referUrl;
    private String mActivityId;
    private List<ButtonConfig> mConfigList;
    /**
     * 保养类型
     */
    private String mBaoYangType;
    private String mDisplayNameTitle;
    private String mFirstImg;
    private String mPrice;
    /**
     * 是否点击有货区域
     */
    private boolean mIsSelectClickable;
    /**
     * 是否是新版规格型号选择器
     */
    boolean isNewStyle;
    private AutoBottomFloating mAutoBottomFloating;
    private Adaptation mAdaptation;
    private BottomBtnLayout bottomBtnLayout;
    private AutoProductInfoFragment mAutoProductInfoFragment;
    private SpecificationBottomFloating mBottomFloating;
    private LoadTimeObserver mLoadTimeObserver;
    private String mSourceFrom;
    private AutoTypeHelper mSourceTypeUtil;
    private View title_more_view_scrolled;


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
        mAdaptation = adaptation;
        // The package is applied only when the adaptation step accepts it. The bottom layer is
        // switched to maintenance mode only when a fit selection exists, and the detail page is
        // then rebuilt with the child product ids it holds.
        if (processMaintenancePackageAdaptation(hasFitSelection, adaptation, childProducts, labels)) {
            processMaintenancePackage(hasFitSelection);
            if (mFirstFragment != null) {
                mFirstFragment.setMaintenancePackage(hasFitSelection, childProducts, labels);
            }
            if (mBottomFloating != null && hasFitSelection) {
                mBottomFloating.bindCarInfo(mPriviRaDetailModel);
                mBottomFloating.setChildrenProducts(childProducts);
                mBottomFloating.submitMaintenanceShop();
                mBottomFloating.switchToMaintenance();
                if (mSecondFragment != null) {
                    mSecondFragment.setChildProducts(mBottomFloating.getChildrenProductPids());
                    mSecondFragment.buildPageUrl(mProductID, mVariantID, "AutomotiveProductsDetialUI");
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
        // On a detail error, the entity is cleared and the spec chooser and bottom buttons are
        // hidden, so nothing can be chosen or bought for a product that failed to load.
        mFirstFragment.showDetailError();
        mAdProductEntity = null;
        //规格型号选择
        title_more_view_scrolled.setVisibility(View.GONE);
        bottomBtnLayout.setVisibility(View.GONE);
        mIsSelectClickable = false;
    }

    @Override
    public void processProductDetailSuccess(@NonNull CarAdProductEntity adProduct, FlashSale flashSale, GoodsDetailsVideoInfo videoInfo, PriceModule priceModule, CountdownVOData countDown) {
        // For a presale flash sale the member-plus price is cleared on the entity before anything
        // binds it, so no view shows a member price for presale items.
        if (flashSale != null && flashSale.isPreSell()) {
            adProduct.setMemberPlusPrice("");
        }
        showRoomLives(adProduct.getPid());
        mAdProductEntity = adProduct;
        mFlashSale = flashSale;
        mPriceModule = priceModule;
        mFirstFragment.bindProductDetail(mAdProductEntity, mFlashSale, videoInfo, priceModule, countDown);
        mFirstImg = processImageList((ArrayList) mAdProductEntity.getImages());
        mDisplayNameTitle = mAdProductEntity.getDisplayName();
        // Price rule: a non-empty take price from the price module always wins; otherwise the
        // flash sale price is used when there is a flash sale, and the entity price when there is
        // not.
        if (flashSale == null) {
            if (priceModule != null && !TextUtils.isEmpty(priceModule.getTakePrice())) {
                mPrice = priceModule.getTakePrice();
            } else {
                mPrice = mAdProductEntity.getPrice();
            }
            // Without a flash sale the activity id is cleared, so the button config, comments and
            // browse record are not tied to an earlier activity. mChePinType is only ever set to 1
            // here and is never reset.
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

        processGroupBuy(mAdProductEntity.getGroupBuyInfo());
        // mFirstFragment and mBottomFloating are used without null checks in this method, so both
        // must exist before the detail success callback arrives.
        mBottomFloating.setStoreMode(true);
        // The default buttons and floating layer are built only when getButtonConfig finds no
        // config for this activity id.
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
            mSecondFragment.setTabType(mAdProductEntity.getProductType());
            mSecondFragment.buildPageUrl(mProductID, mVariantID, "AutomotiveProductsDetialUI");
        }

        setCommentParams(mActivityId, mProductID, mVariantID, mDisplayNameTitle, mFirstImg, mPrice, mAdProductEntity.getStartPrice());

        // The browse record is written only for a logged-in user.
        if (UserUtil.getInstance().isLogin()) presenter.insertBrowseRecord(mProductID, mVariantID, mActivityId);
        processLogGoodsDetails();
    }

    @Override
    public void processShareIdSuccess(String shareId) {
        mInviteShareId = shareId;
        // A non-empty share id re-fires the share button click, so the share goes ahead now that
        // the id is known; an empty or null id shows an error message instead.
        if (!CarTextUtils.isEmptyOrNull(mInviteShareId)) {
            title_share_ll_scrolled.performClick();
        } else {
            NotifyMsgHelper.showMessage(this, getString(R.string.shareId_error));
        }
    }

    @Override
    public void processShowArrivalRemindState(boolean isSelected, boolean showToast) {
        // The main button layout is always reset. In addition, only the bottom layer that matches
        // the current chooser style is reset: the new style layer or the old one.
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
        // The new style shows the cart count on the bottom button layout; the old style shows it
        // on the two top badges.
        if (isNewStyle){
            bottomBtnLayout.setCartCount(number);
        }else {
            setCartCount(number);
        }
    }

    @Override
    public void processShowSecKillRemindState(boolean isRemind) {
        // The remind state is passed as 1 when a reminder is set and 2 when it is not.
        bottomBtnLayout.showSecRemindLayout(true, isRemind ? 1 : 2);
    }

    @Override
    public void processShowToast(@NonNull String message) {
        showToast(message);
    }


    void processTopCart() {
        // Only the first button config decides whether both top cart entries are shown. With a
        // null or empty list, their visibility is left as it is.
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
        // When a timer ends, the new style reloads with the current quantity, install service pid
        // and refresh type, while the old style reloads with refer type 1.
        if (isNewStyle) {
            refreshAutoData(mAutoBottomFloating.getSelectedNum(),
                    mAutoBottomFloating.getInstallService() == null ? null : mAutoBottomFloating.getInstallService().getInstallServicePID(),
                    mAutoBottomFloating.getRefreshType());
        } else {
            initData(1);
        }
    }

    public void refreshDataByPid(String productId, String variantId, Integer whereRefer) {
        // The ids are stored before the fragments refresh, so the detail page url and initData
        // both use the new product.
        mProductID = productId;
        mVariantID = variantId;
        if (mFirstFragment != null) {
            mFirstFragment.refreshProduct(productId, variantId, whereRefer);
        }
        if (mSecondFragment != null) {
            mSecondFragment.buildPageUrl(mProductID, mVariantID, "AutomotiveProductsDetialUI");
        }
        initData(whereRefer);
    }

    public void refreshDataByPidNew(String productId, String variantId, Integer whereRefer, boolean hideInstall) {
        mProductID = productId;
        mVariantID = variantId;
        if (mAutoProductInfoFragment != null && mAutoBottomFloating != null) {
            // When hideInstall is true, no install service pid is sent. Nothing reloads unless
            // both the info fragment and the new bottom layer exist.
            String accessoryPId = hideInstall ? null : mAutoBottomFloating.getInstallService() == null ? null : mAutoBottomFloating.getInstallService().getInstallServicePID();
            refreshAutoData(mAutoBottomFloating.getSelectedNum(), accessoryPId, whereRefer);
        }
    }


    /**
     * 评论tab
     */
    public void replaceCommentFragment(int currentItem) {
        replaceCommentFragment(currentItem, "", 0);
    }

    // Hides the info and detail title tabs and disables the comment tab while the comment page is
    // open, so the comment tab cannot open a second copy on top of itself.
    private void replaceCommentFragment(int currentItem, String tagName, int tagType) {
        title_tab_info_ll.setVisibility(View.GONE);
        title_tab_detail_ll.setVisibility(View.GONE);
        title_tab_comment_ll.setEnabled(false);
        // The comment fragment is built fresh on every call and placed into the comment container,
        // so any earlier instance is replaced rather than reused; mThirdFragment always points at
        // the newest one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().b();
        String vehicleID = mPriviRaDetailModel != null ? mPriviRaDetailModel.getVehicleID() : null;
        mThirdFragment = CarGoodsCommentPagerFragment.newInstance(
                mProductID,
                mVariantID,
                BaseActivity.PreviousClassName,
                vehicleID,
                mCommentIndex);
        mThirdFragment.setEntryInfo(mDisplayNameTitle, mPrice, mFirstImg);
        mThirdFragment.setCurrentItem(currentItem);
        mThirdFragment.setCommentTag(tagName, tagType);
        // While the comment page is visible the first fragment is told it is not visible, and the
        // reverse when it detaches, so only one page counts as showing at a time.
        mThirdFragment.setAttachListener(visible -> {
            if (mFirstFragment != null) {
                mFirstFragment.setPageVisible(!visible);
            }
        });
        fragmentTransaction.x(R.id.comment_content, mThirdFragment);
        fragmentTransaction.k(null);
        fragmentTransaction.m();

        // mFirstFragment is dereferenced without a null check here, so this method expects the
        // first fragment to exist already.
        mFirstFragment.onCommentFragmentOpened();

    }

    public void sensorLogMaintenanceDialog(boolean isClick, String elementId, String zhenBang) {
        // Tracking failures are swallowed so that a bad JSON put can never break the dialog flow.
        // The source field is left out when it is empty.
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
    protected ProductDetailContract.ProductDetailPresenter createPresenter() {
        // The load time observer is created here rather than in a field initializer, because the
        // presenter is built with it and needs it to exist first.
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

    // Counts above 99 show as "99+". A count of 0 or less hides any badge that is showing; toggle
    // is called only while a badge is shown, so it never makes a hidden badge appear.
    public void setCartCount(int count) {
        if (count > 0) {
            if (count > 99) {
                topCartbv.setText("99+");
                topCartbv.show();
                topCartbv2.setText("99+");
                topCartbv2.show();
            } else {
                String countStr=StringConcatHelper.concat(count,"");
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
        // Content transitions must be requested before setContentView, or the window feature
        // request fails.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(R.layout.activity_car_goods_details);
        setStatusBar(getResources().getColor(com.dortemex.kefu.R.color.transparent));
        StatusBarUtil2.applyStatusBar(this);
        processActivityLimit(5);

    }

    @Override
    protected void setUpData() {
        // Shared element transitions are set up only when the platform supports them and an image
        // url to move was passed in.
        if (AndroidVersionUtil.supportsTransitions() && !TextUtils.isEmpty(mTranslateImageUrl)) {
            initShareElements();
        }
        presenter.requestProductDetail(
                TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.getSourceType(referUrl) : mSourceFrom,
                mActivityId,
                getPIdString(mProductID, mVariantID)
        );


        upLogFirstInto();

        initSceneListener();
    }

    @Override
    protected void setUpView() {
        // The refer page name is read before the intent data is parsed, while TrackingManager
        // still holds the previous page.
        referUrl = TrackingManager.pageName;
        getIntentData();
        handlePriviRaDetailModel();

    }

    @Override
    public void showDialog(boolean show) {
        // The dialog is created lazily once, and is never shown or dismissed after the activity is
        // destroyed. show and dismiss are each called only when the dialog is not already in that
        // state.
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

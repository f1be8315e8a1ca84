package cn.DorteMex.Activity.AutomotiveProducts;

import android.text.TextUtils;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.Util;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.List;

@Router(value = "/accessory/item",
        intParams = {"whereInto", "commentIndex", "shopId"},
        booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"},
        stringParams = {"sourceModuleType", "sourceFrom"},
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"})
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter>
        implements ProductDetailContract.ProductDetailView,
        ViewPager.h_2, View.OnClickListener,
        SpecificationBottomFloatingCallback {

    private BottomBtnLayout bottomBtnLayout;

    private GroupBuyInfo groupBuyInfo;

    /**
     * 底部自定义Dialog
     */
    private SpecificationBottomFloating mBottomFloating;

    private AutoBottomFloating mAutoBottomFloating;

    private AutoTypeHelper mSourceTypeUtil;//入口

    private String[] mRateArray;
    boolean isTuanGou;
    private String mProductID;
    private String mVariantID;
    private String pinTuanGroupId;//拼团groupId
    private String mFirstProductID;//第一次请求的
    private String mFirstVariantID;
    private String mOriginalActivityId;
    private String mSourcePrice;
    private String mSourceFrom;
    private PriviRaDetailModel mPriviRaDetailModel;
    private String mSoldOutStr;
    private String referUrl;
    private int mStages;
    private List<ButtonConfig> mConfigList;
    private boolean supportToStore;
    private boolean mIsClickedToCart;
    private CarGoodsInfoFragment mFirstFragment;
    private ProductDetailParam mProductDetailParam;

    boolean isNewStyle;

    // Builds the bottom purchase panel (new or specification style) and wires its callbacks to the page
    private void initBottomDialog() {
        // An "order" source type switches both panel styles into their order mode.
        boolean isTypeOrder = TextUtils.equals(mSourceTypeUtil.getSourceType(), "order");
        // Only one of the two panels is ever built for a page, so the other field stays null and
        // the callbacks of each branch refer only to their own panel.
        if(isNewStyle) {
            mAutoBottomFloating = new AutoBottomFloating(this, presenter, isTypeOrder, mOriginalActivityId, mProductID, mVariantID);
            // The last argument tells the button layout which panel style it belongs to.
            mAutoBottomFloating.getBottomBtnLayout().initLayoutConfig(true, false, this, true);
            mAutoBottomFloating.init();
            mAutoBottomFloating.setListener(new AutoBottomFloating.AutoBottomFloatingListener() {
                @Override
                public void onStagesChanged(int mStages, String[] mRateArray) {
                    // The instalment count and rates are kept on the page so later purchase
                    // actions use whatever the panel last reported.
                    AutomotiveProductsDetialUI.this.mStages = mStages;
                    AutomotiveProductsDetialUI.this.mRateArray = mRateArray;
                }

                @Override
                public void onSceneAction() {

                }

                @Override
                public void onCartAdded() {
                    // Callbacks can arrive after the activity is gone, so they stop before
                    // touching any views.
                    if (Util.isContextUnusable(AutomotiveProductsDetialUI.this)) return;
                    // The success dialog appears only when the page itself started the add-to-cart
                    // action, and the flag is cleared first so the dialog shows at most once for
                    // each click.
                    if (mIsClickedToCart) {
                        mIsClickedToCart = false;
                        if (!isFinishing()) {
                            showDialog(AutomotiveProductsDetialUI.this, "成功添加到购物车");
                        }
                    }
                    // The panel's confirm button is reset whether or not the dialog was shown.
                    mAutoBottomFloating.getBottomBtnLayout().showDialogBtnOk(false, false, false);
                }

                @Override
                public void onServiceIdChanged(String mServiceId) {

                }

                @Override
                public void onServiceIdsChanged(List<String> mServiceIdList) {

                }

                @Override
                public void onStoreClick() {
                    doClickBuyLog("弹窗_门店", false);
                }

                @Override
                public void onShopLoaded(Shop mCurrentShop) {

                }

                @Override
                public void onServiceSelected(String mServiceId) {
                    if (Util.isContextUnusable(AutomotiveProductsDetialUI.this)) return;
                    // Reloads the data with the currently selected spec index and quantity, so
                    // choosing a service keeps the user's other selections.
                    refreshAutoData(mAutoBottomFloating.getSelectedIndex(), mServiceId, mAutoBottomFloating.getSelectedNum());
                    doClickBuyLog("弹窗_服务", false);
                }

                @Override
                public void onProductChanged(String productId, String variantID, Integer pageSource, boolean isNewProduct) {
                    // An empty product id is ignored, so no reload or log happens without a
                    // product to switch to.
                    if (!TextUtils.isEmpty(productId)) {
                        refreshDataByPidNew(productId, variantID, pageSource, isNewProduct);
                        doClickBuyLog("弹窗_切换商品pid", false);
                    }
                }

                @Override
                public void onCarClick() {
                    doClickBuyLog("弹窗_车型", false);
                }
            });
        } else {
            mBottomFloating = new SpecificationBottomFloating(this, presenter, isTypeOrder, mOriginalActivityId, mProductID, mVariantID);
            mBottomFloating.getBottomBtnLayout().initLayoutConfig(true, false, this, false);
            mBottomFloating.init();
            mBottomFloating.setCallback(new SpecificationBottomFloating.SpecificationCallback() {
                @Override
                public void onStagesChanged(int mStages, String[] mRateArray) {
                    AutomotiveProductsDetialUI.this.mStages = mStages;
                    AutomotiveProductsDetialUI.this.mRateArray = mRateArray;
                }

                @Override
                public void onSceneAction() {
                    showSceneAction();
                }

                @Override
                public void onCartAdded() {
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
                public void onServiceIdChanged(String mServiceId) {
                    if (mFirstFragment != null) {
                        mFirstFragment.setServiceId(mServiceId);
                    }
                    if (mProductDetailParam != null) {
                        mProductDetailParam.setServiceId(mServiceId);
                    }
                }

                @Override
                public void onServiceIdsChanged(List<String> mServiceIdList) {
                    if (mFirstFragment != null) {
                        mFirstFragment.setServiceIdList(mServiceIdList);
                    }
                }

                @Override
                public void onStoreClick() {
                    jumpToStoreAZUI();
                }

                @Override
                public void onShopLoaded(Shop mCurrentShop) {
                    if (mFirstFragment != null) {
                        mFirstFragment.refreshShop(mCurrentShop);
                    }
                }

                @Override
                public void onShopChanged(Shop mCurrentShop) {
                    if (mFirstFragment != null) {
                        mFirstFragment.changeShop(mCurrentShop);
                    }
                    // The buy log is written only when the parameter object exists, so shop
                    // changes before it is set are not logged.
                    if (mProductDetailParam != null) {
                        mProductDetailParam.setSupportToStore(supportToStore);
                        // Without a shop, "-1" is stored as the shop id.
                        mProductDetailParam.setShopId(mCurrentShop != null ? mCurrentShop.getShopId() : "-1");
                        mProductDetailParam.setReferUrl(referUrl);
                        doClickBuyLog("切换服务", false);
                    }
                }

                @Override
                public void onChangeCarClick() {
                    // The request codes 10009 and 10002 passed to the car screens tell their
                    // results apart when they come back to this activity.
                    ModelsManager.getInstance().openChange(AutomotiveProductsDetialUI.this, "/accessory/item", 5, 10009);
                }

                @Override
                public void onStoreInfoChanged(String mStoreName, String mStoreScope) {
                    if (mFirstFragment != null) {
                        mFirstFragment.setStoreInfo(mStoreName, mStoreScope);
                    }
                }

                @Override
                public void onIdSelected(String mId) {
                    if (mFirstFragment != null) {
                        mFirstFragment.setSelectedId(mId);
                    }
                }

                @Override
                public void onMaintenanceStoreClick() {
                    jumpToMaintenanceStoreAZUI();
                }

                @Override
                public void onCartStateChanged(boolean hasAddShoppingCards) {
                    // With no button configuration there is nothing to rebuild, so both bottom
                    // bars stay as they are.
                    if (mConfigList == null || mConfigList.isEmpty()) return;
                    if (hasAddShoppingCards) {
                        boolean needInitCart = false;
                        for (int i = 0; i < mConfigList.size(); i++) {
                            // Event type "3" marks an add-to-cart button, so one is inserted only
                            // when the configured buttons do not already contain one.
                            if (TextUtils.equals(mConfigList.get(i).getEventType(), "3")) {
                                needInitCart = true;
                                break;
                            }
                        }
                        // The configured list is copied so that inserting the cart button leaves
                        // mConfigList untouched, and the else branch can still restore the
                        // original buttons.
                        List<ButtonConfig> needReplaceList = new ArrayList<>(mConfigList);
                        if (!needInitCart) {
                            ButtonConfig buttonConfig = null;
                            // The new button copies the first configured button when it exists so
                            // it keeps that button's other settings, and only the order, titles,
                            // style and event type are overwritten.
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
                            // The cart button goes to position 0, ahead of every configured
                            // button.
                            needReplaceList.add(0, buttonConfig);
                        }
                        // While a group-buy offer is shown, the page's own bottom bar is left
                        // alone and only the floating panel's buttons are replaced.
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
                public void onSelectCar(int mCarDefaultPosition) {
                    int mServiceType = mBottomFloating.getServiceType();
                    // A service type above 1 is shifted down by 3 before opening the car picker;
                    // for example 4 becomes 1 and 5 becomes 2, while 0 and 1 pass through
                    // unchanged.
                    mServiceType = mServiceType > 1 ? mServiceType - 3 : mServiceType;
                    ModelsManager.getInstance().openComplementedWithCar(AutomotiveProductsDetialUI.this, mPriviRaDetailModel, "/accessory/item", mCarDefaultPosition, mServiceType, 10002);
                }

                @Override
                public void onProductChanged(String productId, String variantID, Integer pageSource) {
                    if (!TextUtils.isEmpty(productId)) {
                        refreshDataByPid(productId, variantID, pageSource);
                    }
                }

                @Override
                public void onAreaChanged(int mAreaPosition) {
                    if (mFirstFragment != null) {
                        mFirstFragment.setAreaPosition(mAreaPosition);
                    }
                }

                @Override
                public void onAddCar() {
                    ModelsManager.getInstance().openAddWithSource(AutomotiveProductsDetialUI.this, "/accessory/item", 5, 10002);
                }

                @Override
                public void refreshAll() {
                    if (Util.isContextUnusable(AutomotiveProductsDetialUI.this)) return;
                    // A full refresh reloads the collect state, the cart state and the share data,
                    // and passes window open type 1.
                    initData(1);
                }
            });
        }
    }

    // Every request uses the current product and variant ids, which change when the user switches
    // products inside the panel.
    private void initData(Integer windowOpenType) {
        presenter.queryCollectState(getPIdString(mProductID, mVariantID));
        // The original activity id is sent only while the page still shows the first product and
        // variant it was opened with; after switching to another product an empty id is sent
        // instead.
        presenter.addProductToCart(getPIdString(mProductID, mVariantID),
                TextUtils.equals(mProductID, mFirstProductID) && TextUtils.equals(mVariantID, mFirstVariantID) ? mOriginalActivityId : "",
                pinTuanGroupId, mSourcePrice, TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.getSourceFrom(referUrl) : mSourceFrom, windowOpenType);
        initShareData();
    }
}

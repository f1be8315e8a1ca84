package cn.DorteMex.Activity.AutomotiveProducts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.AutoProductInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Product;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.melverix.MelveRixActivity;
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Router(stringParams = {"sourceModuleType", "sourceFrom"}, intParams = {"whereInto", "commentIndex", "shopId"}, booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"}, transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"}, value = "/accessory/item")
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.Presenter>
        implements ViewPager.h_2, View.OnClickListener, SpecificationBottomFloatingCallback, ProductDetailContract.View {
    private Product mProduct;
    private String mBaoYangType;
    private SpecificationBottomFloating mBottomFloating;
    private String mSoldOutStr;
    private PriviRaDetailModel mPriviRaDetailModel;
    private AutoBottomFloating mAutoBottomFloating;
    private CarGoodsInfoFragment mFirstFragment;
    private int mShopId;

    private AutoProductInfoFragment mAutoProductInfoFragment;

    private boolean supportToStore;

    private boolean mIsSelectClickable;
    private String mActivityId;
    private boolean mIsOnSale;
    private boolean mIsStockOut;
    private String mOrderMarketPrice;
    private boolean mIsActivityStockOut;
    private boolean mBottomShowOtherStyle;

    private BottomBtnLayout bottomBtnLayout;

    private GroupBuyInfo groupBuyInfo;
    private CarAdProductEntity mAdProductEntity;
    private DialogBase mChooseCarDialog;
    private List<ButtonConfig> mConfigList;
    private String mPrice;
    private PriceModule mPriceModule;
    private String mProductID;
    private AutoTypeHelper mSourceTypeUtil;
    private String mVariantID;
    private LinearLayout title_tab_comment_ll;
    private LinearLayout title_tab_detail_ll;
    private LinearLayout title_tab_info_ll;
    private String mHowManyVehicle;
    private int selectedTuanGouBuyBtnType;
    boolean isTuanGou;

    private void processBottomFloatingData() {
        if (null == mAdProductEntity) {
            return;
        }
        // Returns quietly when mAdProductEntity is null, so the floating panel keeps whatever
        // product info it had before.
        mBottomFloating.setProductInfo(getPIdString(mProductID, mVariantID), mPrice,
                mAdProductEntity.getProductColor(), mAdProductEntity.getProductSize(), mActivityId,
                isMaintenancePack(),mPriceModule,mShopId);
        mBottomFloating.setCategoryLevels(mAdProductEntity.getRootCategoryName(),
                mAdProductEntity.getDefinitionName(), mAdProductEntity.getCategoryName());
        // 车辆型号
        mHowManyVehicle = mAdProductEntity.getRemark();
        // mHowManyVehicle is stored here and also passed on; it comes from the entity's remark
        // field.
        mBottomFloating.setCarState(mHowManyVehicle, isNeedCar(), mPriviRaDetailModel);
    }

    private void processBtnAndFloating(FlashSale flashSale) {
        // A system source decides visibility alone and skips all sale/stock logic, so the button
        // flags and mConfigList are left untouched on this path.
        if (mSourceTypeUtil.isFromSystemSource()) {
            if (mSourceTypeUtil.isShowBottomLayout()) {
                bottomBtnLayout.setVisibility(View.VISIBLE);
            } else {
                bottomBtnLayout.setVisibility(View.GONE);
            }
            if(mFirstFragment!=null) {
                // The log array is built from the layout's current buttons. Here it reflects
                // whatever was shown before, because this path never rebuilds the buttons.
                mFirstFragment.updateBottomBtnLog(new JSONArray(bottomBtnLayout.getLogBottomBtnList()));
            }
            return;
        }

        // Without product data there is nothing to buy, so the bar is hidden and selection is
        // disabled. getCartNum is not called in this case.
        if (null == mAdProductEntity) {
            mIsSelectClickable = false;
            bottomBtnLayout.setVisibility(View.GONE);
            return;
        }
        mIsOnSale = mAdProductEntity.isOnsale();
        mIsStockOut = mAdProductEntity.isStockout();
        // These flags are reset on every call, before the flash-sale step runs.
        // processFlashSaleStyle/processLimitTimeBuy may set them again, and processBottomButtons
        // reads them, so this order must hold.
        mSoldOutStr = null;
        mIsActivityStockOut = false;
        mBottomShowOtherStyle = false;

        bottomBtnLayout.setVisibility(View.VISIBLE);
        // Both the page bar and the floating panel's bar are reset, so stale buttons from a
        // previous bind do not survive into the new config.
        bottomBtnLayout.resetBtnState();
        mBottomFloating.getBottomBtnLayout().resetBtnState();
        processFlashSaleStyle(flashSale, mPrice, mAdProductEntity.getLimitCount());
        processTopCart();
        processBottomButtons();
        if(mFirstFragment!=null) {
            // Logged after processBottomButtons so the array reflects the buttons just built.
            mFirstFragment.updateBottomBtnLog(new JSONArray(bottomBtnLayout.getLogBottomBtnList()));
        }
        getCartNum();
    }

    // New-model counterpart of processBtnAndFloating. It has no top-cart step, and it passes the
    // config list into the flash-sale step instead of a price.
    private void processBtnAndFloatingNew(FlashSale flashSale, List<ButtonConfig> configList) {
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

        // Same early return as the old flow, keyed on mProduct instead of mAdProductEntity.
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

    // Builds the button list from the sale state. this.mConfigList is the state shown in both the
    // page bar and the floating panel. The local configList is set only for group buy, and it then
    // replaces the page bar's buttons but not the panel's.
    private void processBottomButtons() {
        // The first existing config carries the customer-service and flagship-button flags. They
        // are copied onto any replacement "first" button so those extras survive a rebuild.
        ButtonConfig topButtonConfig = null;
        if (null != mConfigList && mConfigList.size() > 0) {
            topButtonConfig = mConfigList.get(0);
        }
        List<ButtonConfig> configList = null;

        if (mIsOnSale && !mIsStockOut) {//上架

            if (mIsActivityStockOut) {//活动结束无货

                mSoldOutStr = null;

                // This local shadows the field, so every unqualified mConfigList inside this block
                // means the new list, not the field.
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

                if (mBottomShowOtherStyle) {//不需要显示以上文案
                    // A null list skips all button binding at the end, leaving the layouts in
                    // their reset state.
                    this.mConfigList = null;
                } else {

                    // Server-provided buttons are kept when present. Defaults are built only for a
                    // null or empty list, based on product kind: battery, then maintenance, then
                    // generic.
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
                    // Group-buy shows two price buttons: group price, which opens a group, and the
                    // regular mPrice for a solo purchase. For example, a groupPrice of "99.00" is
                    // shown as "￥" plus the formatted value.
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
                        // The solo button reuses the event type of the first style-0 button in the
                        // current list. If there is none, it falls back to "1", the same event as
                        // the default "立即购买" button.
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
                        // Both group-buy buttons turn off main-title logging.
                        firstConfig.setLogMainTitle(false);
                        secondConfigLika.setLogMainTitle(false);
                        configList.add(firstConfig);
                        configList.add(secondConfigLika);
                    }
                }
            }
        } else {//下架处理

            mSoldOutStr = null;
            // Sold-out data is requested asynchronously. mSoldOutStr is cleared first so the
            // buttons bind without a stale message; the response can fill it later.
            presenter.requestSoldOutData(getPIdString(mProductID, mVariantID));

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

        if (this.mConfigList != null) {
            if(configList != null) {
                // The group-buy flag and list apply only to the page bar. The floating panel
                // always gets this.mConfigList.
                bottomBtnLayout.showGroupBuyBtn(true, supportToStore);
                bottomBtnLayout.showBasicBtnByConfig(configList, mSoldOutStr);
            }else{
                bottomBtnLayout.showGroupBuyBtn(false, supportToStore);
                bottomBtnLayout.showBasicBtnByConfig(this.mConfigList, mSoldOutStr);
            }

            mBottomFloating.getBottomBtnLayout().showBasicBtnByConfig(this.mConfigList, mSoldOutStr);

            // In pin-tuan mode the panel's confirm button is switched with fixed flags after the
            // basic buttons are bound, so this must come after showBasicBtnByConfig.
            if(mBottomFloating.isPinTuanMode()){
                mBottomFloating.getBottomBtnLayout().showDialogBtnOk(true,false,true);
            }
        }
    }

    // New-flow version. The activity-stock-out and sold-out cases get a single button plus an
    // origin-price tip, with no second action. Group buy is not handled here. Product type 6 gets
    // the same defaults as battery and type 5 the same as maintenance in the old flow.
    private void processBottomButtonsNew() {
        ButtonConfig topButtonConfig = null;
        if (null != mConfigList && mConfigList.size() > 0) {
            topButtonConfig = mConfigList.get(0);
        }

        if (mIsOnSale && !mIsStockOut) {//上架

            if (mIsActivityStockOut) {//活动结束无货
                mSoldOutStr = null;
                // This local shadows the field the same way as in the old flow.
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
                        // getProductType is null-checked before comparing, because unboxing a null
                        // Integer in == would throw.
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
            presenter.requestSoldOutData(getPIdString(mProductID, mVariantID));
            List<ButtonConfig> mConfigList = new ArrayList<>();
            ButtonConfig first = new ButtonConfig(1, "已售罄", "", 1, "100");
            if (null != topButtonConfig) {
                first.setShowCustomer(topButtonConfig.isShowCustomer());
                first.setShowFlagshipButton(topButtonConfig.isShowFlagshipButton());
            }
            mConfigList.add(first);
            this.mConfigList = mConfigList;
        }


        // Both bars always get the same list here, unlike the old flow's group-buy split.
        if (null != this.mConfigList) {
            bottomBtnLayout.showBasicBtnByConfig(this.mConfigList, mSoldOutStr);
            mAutoBottomFloating.getBottomBtnLayout().showBasicBtnByConfig(this.mConfigList, mSoldOutStr);
        }
    }


    // The mPrice parameter shadows the field. Marketing price is used directly when there is a
    // flash sale. Otherwise the source type picks between the entity's marketing price and
    // mOrderMarketPrice.
    private void processFlashSaleStyle(FlashSale flashSale, String mPrice, int limitCount) {
        String marketingPrice = mAdProductEntity.getMarketingPrice();
        if (null != flashSale) {
            mBottomFloating.bindPrice(mPrice, marketingPrice, mAdProductEntity.getMemberPlusPrice(),mPriceModule);
            mBottomFloating.bindStartPrice(mAdProductEntity.getStartPrice());
            // On the flash-sale path processLimitTimeBuy handles the quantity limits, so
            // setSelectedTip is called only in the else branch.
            processLimitTimeBuy(flashSale);
        } else {
            String price = null;
            if (mSourceTypeUtil.isUseMarketingPrice()) {
                price = marketingPrice;
            } else {
                price = mOrderMarketPrice;
            }
            mBottomFloating.bindPrice(mPrice, price, mAdProductEntity.getMemberPlusPrice(),mPriceModule);
            mBottomFloating.bindStartPrice(mAdProductEntity.getStartPrice());
            // 购买数量
            if (limitCount <= 0) {
                limitCount = -1;
            }
            // 数量选择
            mBottomFloating.setSelectedTip(limitCount, null, null);
        }
    }

    @SensorsDataInstrumented
    private void onMaintenanceCancel(View v) {
        // The dialog is closed before finish() so it is not left attached to a finishing activity.
        mChooseCarDialog.closewindow();
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMaintenanceConfirm(View v) {
        // With no car on record, the add-car flow opens. Otherwise the existing car is completed
        // starting from its first missing field. Both flows return with request code 10002.
        if (null == mPriviRaDetailModel) {
            ModelsManager.getInstance().openAddWithSource(this, "/accessory/item", 5, 10002);
        } else {
            int degree = ModelsManager.getInstance().getMissingFieldIndex(mPriviRaDetailModel);
            ModelsManager.getInstance().openComplementedWithCar(this, mPriviRaDetailModel, "/accessory/item", 5, degree, 10002);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCommentFragmentToggle(boolean flag) {
        if (mFirstFragment != null) {
            // The content is hidden while the comment fragment is shown, and shown again when it
            // closes.
            mFirstFragment.setContentVisible(!flag);
        }
    }

    /**
     * 拦截返回上一个页面处理逻辑
     *
     * @return 返回值为真处理返回操作，返回值为假不处理返回操作
     */
    private boolean onBackIntercept() {
        // The title tabs are restored and comments re-enabled on every back press, even when
        // nothing is popped.
        if (title_tab_info_ll != null && title_tab_info_ll.getVisibility() != View.VISIBLE) {
            title_tab_info_ll.setVisibility(View.VISIBLE);
        }
        if (title_tab_detail_ll != null && title_tab_detail_ll.getVisibility() != View.VISIBLE) {
            title_tab_detail_ll.setVisibility(View.VISIBLE);
        }
        if (title_tab_comment_ll != null) {
            title_tab_comment_ll.setEnabled(true);
        }
        // Pops one back-stack entry if any exists and consumes the back press. Otherwise returns
        // false so the normal back action proceeds.
        if (getSupportFragmentManager().i() > 0) {
            getSupportFragmentManager().q();
            return true;
        }
        return false;
    }


    private void processMelveRixClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activityID", mActivityId);
        // The pid is "product|variant", keeping the trailing "|" when the variant is empty, for
        // example "P1|". Unlike processBuyByCarType, a literal "null" variant is not filtered
        // here.
        bundle.putString("pid", TextUtils.isEmpty(mVariantID)
                ? mProductID + "|" : mProductID + "|" + mVariantID);
        RouterUtil.navigateWithCar(this, RouterUtil.createRoute(bundle, MelveRixActivity.class.getName()), ModelsManager.getInstance().getCurrentCar());
    }

    /**
     * 安装电池跳转
     * */
    private void processBatteryInstallClick() {
        Bundle bundle = new Bundle();
        bundle.putString("activityID", mActivityId);
        // The brand is put in only when the old-flow entity exists. In the new flow it is
        // therefore absent.
        if (null != mAdProductEntity) {
            bundle.putString("brand", mAdProductEntity.getBrand());
        }
        RouterUtil.navigateWithCar(this, RouterUtil.createRoute(bundle, StorageBatteryNewActivity.class.getName()), ModelsManager.getInstance().getCurrentCar());
    }

    /**
     * 按车型购买跳转
     */
    private void processBuyByCarType() {
        // 按车型购买 跳转
        handlePriviRaDetailModel();
        Bundle bundle = new Bundle();
        bundle.putString("baoyangType", mBaoYangType);
        // A null, empty or literal "null" variant all produce "product|".
        if (null != mVariantID && !"".equals(mVariantID) && !"null".equals(mVariantID)) {
            bundle.putString("pid_from_details", mProductID + "|" + mVariantID);
        } else {
            bundle.putString("pid_from_details", mProductID + "|");
        }
        bundle.putString("actId_from_details", mActivityId);
        bundle.putString("intoType", "baoyang_layout");
        if (null != mPriviRaDetailModel) {
            // The car is put in only when known. The maintenance screen receives no "car" key
            // otherwise.
            bundle.putSerializable("car", mPriviRaDetailModel);
        }
        RouterNavigator.build(FilterRouterAtivityEnums.maintenance.getFormat()).with(bundle).navigate(this);
    }
}

package cn.DorteMex.Activity.AutomotiveProducts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.viewpager.widget.ViewPager;
import common.account.login.LoginHelper;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.MyPersonCenter.collect.MyCollectionUI;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker;
import cn.DorteMex.util.LogUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.entity.ShareProductInfo;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.view.SharePopup;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.dialogfragment.ChooseCarPropertiesDialogFragment;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

@Router(value = "/accessory/item",
        transfer = {"pid=>ProductID", "vid=>VariantID", "aid=>activityId"},
        intParams = {"whereInto", "commentIndex", "shopId"},
        stringParams = {"sourceModuleType", "sourceFrom"},
        booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"})

public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter>
        implements ViewPager.h_2, View.OnClickListener, SpecificationBottomFloatingCallback,
        ProductDetailContract.ProductDetailView {

    private List<ButtonConfig> mConfigList;
    private FlashSale mFlashSale;
    private boolean mBottomShowOtherStyle;
    private ProductDetailParam mProductDetailParam;
    private String mProductID;
    private String mVariantID;
    private String mDisplayNameTitle;
    private String mFirstImg;
    private PopupWindow mMorePopWindow;
    private SpecificationBottomFloating mBottomFloating;
    private AutoBottomFloating mAutoBottomFloating;
    private GroupBuyInfo groupBuyInfo;
    private String pinTuanGroupId;
    boolean isTuanGou;
    private boolean mIsActivityStockOut;
    private String mActivityId;
    private String mPrice;
    private PriviRaDetailModel mPriviRaDetailModel;
    private DialogBase mChooseCarDialog;
    private CarGoodsInfoFragment mFirstFragment;
    private boolean supportToStore;
    private LinearLayout title_share_ll_scrolled;
    private LinearLayout title_share_ll;
    private boolean mHasAppShareChannel;
    private SharePopup mSharePop;
    private InviteShareBean mInviteShareData;
    private String mInviteShareId;
    private String mSoldOutStr;

    private BottomBtnLayout bottomBtnLayout;

    /**
     * 处理闪购信息，更新新版底部浮层的样式
     */
    private void processFlashSaleStyleNew(FlashSale flashSale,
                                          List<ButtonConfig> configList,
                                          int canBuyNum) {
        // The new floating layer takes the flash-sale path whenever a flash sale exists. Otherwise
        // it only gets the buyable count.
        if (flashSale != null) {
            processLimitTimeBuyNew(flashSale, configList);
        } else { // 无闪购时按可购数量展示
            // A count of zero or less is normalised to -1 before it reaches the floating layer, so
            // every non-positive count arrives as the same value.
            if (canBuyNum <= 0){ // 可购数量小于等于0时传入-1
                canBuyNum = -1;
            }
            mAutoBottomFloating.setActivityInfo(canBuyNum, null, null);
        }

    }

    private void processGoToCollectClick() {
        // Dismiss the more-menu first, so it does not stay open over the next screen.
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }
        // Stop when the login check reports that login is still needed. The collection page opens
        // only for a logged-in user.
        if (LoginHelper.getInstance().checkLoginRequired(AutomotiveProductsDetialUI.this, 4)) {
            return;
        }
        startActivity(new Intent(AutomotiveProductsDetialUI.this, MyCollectionUI.class));
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void processGoToHomeClick() {
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }
        Intent mIntent = new Intent(AutomotiveProductsDetialUI.this, TuHuTabActivity.class);
        mIntent.putExtra("key", 102);
        startActivity(mIntent);
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void processGoToMyBrowseClick() {
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }
        if (LoginHelper.getInstance().checkLoginRequired(AutomotiveProductsDetialUI.this, 5)) {
            return;
        }

        // The share popup is created once and reused on later taps.
        if (mSharePop == null)
            mSharePop = new SharePopup(AutomotiveProductsDetialUI.this);
        mSharePop.show();
    }

    private void processGoToSearchClick() {
        if (mMorePopWindow != null) {
            mMorePopWindow.dismiss();
        }
        Intent mIntent = new Intent(AutomotiveProductsDetialUI.this, HomeSearchActivity.class);
        // SINGLE_TOP reuses a search activity that is already at the top instead of stacking
        // another one.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void processGroupBuy(GroupBuyInfo pt) {
        // Keep the previous group id before it is overwritten below, so the end of this method can
        // tell that the group id went from set to empty.
        String lastGroupId = pinTuanGroupId;
        // Presale items and activities with activeType 1 never take part in group buying.
        // groupBuyInfo is forced to null for them, even when the server sends pt.
        if (mFlashSale != null && (mFlashSale.isPreSell()
                || mFlashSale.getActiveType() == 1)) {
            //预售活动及 activeType 为 1 的活动不参与拼团
            groupBuyInfo = null;
        } else {
            groupBuyInfo = pt;
        }
        // isTuanGou must stay in step with groupBuyInfo: true only when a group buy survived the
        // filter above.
        isTuanGou = groupBuyInfo == null ? false : true;
        mBottomFloating.setGroupBuyInfo(groupBuyInfo);
        if (mFirstFragment != null) {
            mFirstFragment.setGroupBuyInfo(groupBuyInfo);
        }
        // The group id is taken from pt, not from groupBuyInfo. A presale item can therefore still
        // carry a group id while isTuanGou is false.
        if (pt != null) {
            pinTuanGroupId = pt.getGroupId();
            // The request parameters only pick up the group id and type when mProductDetailParam
            // already exists.
            if (mProductDetailParam != null) {
                mProductDetailParam.setGroupId(pinTuanGroupId);
                mProductDetailParam.setGroupType(String.valueOf(pt.getGroupType()));
            }
        } else {
            // Reset to an empty string rather than null. The check below uses TextUtils.isEmpty,
            // which treats both the same.
            pinTuanGroupId = "";
        }

        //浮层展示中且拼团 id 由有变无，说明开团数已达上限
        if (mBottomFloating.isShowing() && mBottomFloating.isGroupBuyType() &&
                !TextUtils.isEmpty(lastGroupId) && TextUtils.isEmpty
                (pinTuanGroupId)) {
            NotifyMsgHelper.showMessage(this, "该商品已达开团数上限");
            mBottomFloating.dismiss();
        }
    }

    private String processImageList(ArrayList<String> ImageList) {
        String imgUrl = mFirstImg;
        // A non-empty first image replaces mFirstImg as the returned URL. The list still goes to
        // the floating layer even when its first entry is empty.
        if (ImageList != null && ImageList.size() > 0) {
            String img = ImageList.get(0);
            if (!TextUtils.isEmpty(img)) {
                imgUrl = img;
            }
            mBottomFloating.setImageList(ImageList);
        }
        return imgUrl;
    }

    /**
     * 处理闪购信息，按秒杀、预售、限时促销分别展示
     * @param flashSale
     */
    private void processLimitTimeBuy(FlashSale flashSale) {
        int canBuy = flashSale.getCanBuy();
        if (flashSale.isSecKill()) {//秒杀
            mBottomFloating.setActivityInfo(canBuy, "秒杀价", null);
            mBottomFloating.getBottomBtnLayout().showToOriginalPrice(flashSale.getBuyOriginText());
            int mFlashSaleStatus = flashSale.getStatus();
            //右边按钮
            {
                long systemTime = flashSale.getSystemTime();
                long mSecKillStartTime = flashSale.getStartDateTime();
                long mSecKillEndTime = flashSale.getEndTime();
                mBottomFloating.getBottomBtnLayout().showSecCountTimer(mSecKillStartTime, mSecKillEndTime, systemTime);
                switch (mFlashSaleStatus) {
                    case 1:
                    case 2:
                        // The wait is the start time minus the server time, in whatever units
                        // FlashSale reports. For example, start 10000 and system 4000 give a
                        // countdown of 6000. Zero or less means the start has already passed.
                        long diff = mSecKillStartTime - systemTime;
                        mBottomShowOtherStyle = true;
                        if (diff > 0) {
                            bottomBtnLayout.showSecRemindLayout(true, -1);
                            bottomBtnLayout.startRemindLayoutTimer(diff);
                            // Only status 1 asks the presenter for the collect state. Status 2
                            // shows the same layout without that request.
                            if (mFlashSaleStatus == 1) {
                                presenter.checkProductCollect(getPIdString(mProductID, mVariantID), mActivityId);
                            }
                        } else {
                            String content = "活动未开始，点击查看当前价格";
                            if (!TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                                content = flashSale.getBuyOriginText();
                            }
                            bottomBtnLayout.showToOriginalPrice(content);
                        }
                        // This runs after the branch above. When the item has no origin text, the
                        // floating layer's button always gets the default not-started text,
                        // whichever way diff went.
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动未开始，点击查看当前价格");
                        }
                        break;
                    // Status 3 leaves the bottom layout exactly as set before the switch.
                    case 3:

                        break;

                    case 4://已抢光
                        // mSoldOutStr is set for the statuses that end the sale. Other code can
                        // then show it in place of the buy button.
                        mSoldOutStr = "已抢光";
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动商品售罄，点击查看当前价格");
                        }
                        break;
                    case 5://已结束
                        mSoldOutStr = "已结束";
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动已结束，点击查看当前价格");
                        }
                        break;
                }
            }
        } else if (flashSale.isPreSell()) { //预售处理
            mBottomFloating.setActivityInfo(canBuy, "预售价:", flashSale.getPromptText());
            // Presale replaces the whole button config with a single reserve button. Any
            // previously loaded mConfigList is discarded.
            mConfigList = new ArrayList<>();
            ButtonConfig buttonConfig = new ButtonConfig(1, "立即预订", flashSale.getPromptText(),
                    1, "103");
            buttonConfig.setShowCustomer(true);
            buttonConfig.setSupportToStore(supportToStore);
            mConfigList.add(buttonConfig);

            long systemTime = flashSale.getSystemTime();
            long mSecKillStartTime = flashSale.getStartDateTime();
            long mSecKillEndTime = flashSale.getEndTime();
            // The presale countdown runs only with stock left and the server time strictly inside
            // the window. For example, start 1000, end 5000 and system 3000 give a timer of 2000.
            // At either edge, or with no stock, the origin text becomes the sold-out text instead.
            if (flashSale.getStockQuantity() > 0
                    && systemTime < mSecKillEndTime
                    && systemTime > mSecKillStartTime) {
                long diff = mSecKillEndTime - systemTime;
                bottomBtnLayout.startPreSellTimer(diff);
            } else {
                mSoldOutStr = flashSale.getBuyOriginText();
            }

        } else {
            mBottomFloating.setActivityInfo(canBuy, "限时促销", null);
            //可购数量小于等于0时切换底部样式
            if (canBuy <= 0) {
                mBottomShowOtherStyle = true;
                if (flashSale.getStockQuantity() <= 0) {//活动库存售罄
                    mIsActivityStockOut = true;
                } else {
                    String content = flashSale.getBuyOriginText();
                    if (TextUtils.isEmpty(content)) {
                        content = "您已达到限购数量，点击查看当前价格";
                    }
                    bottomBtnLayout.showToOriginalPrice(content);
                    mBottomFloating.getBottomBtnLayout().showToOriginalPrice(content);
                }
            }
        }
    }

    /**
     * 处理闪购信息，更新新版底部浮层
     */
    private void processLimitTimeBuyNew(FlashSale flashSale, List<ButtonConfig> configList) {
        int canBuy = flashSale.getCanBuy();
        if (flashSale.isSecKill()) {//秒杀
            mAutoBottomFloating.setActivityInfo(canBuy, "秒杀价", null);
            mAutoBottomFloating.getBottomBtnLayout().showToOriginalPrice(flashSale.getBuyOriginText());
            int mFlashSaleStatus = flashSale.getStatus();
            //右边按钮
            {
                long systemTime = flashSale.getSystemTime();
                long mSecKillStartTime = flashSale.getStartDateTime();
                long mSecKillEndTime = flashSale.getEndTime();
                mAutoBottomFloating.getBottomBtnLayout().showSecCountTimer(mSecKillStartTime, mSecKillEndTime, systemTime);
                switch (mFlashSaleStatus) {
                    case 1:
                    case 2:
                        long diff = mSecKillStartTime - systemTime;
                        mBottomShowOtherStyle = true;
                        // In the new layout the remind view is first shown with -1. It is then
                        // replaced with 1 or 2 only for status 1 with a future start. A null
                        // remind flag counts as 2.
                        bottomBtnLayout.showSecRemindLayout(true, -1);
                        if (diff > 0) {
                            bottomBtnLayout.startRemindLayoutTimer(diff);
                            if (mFlashSaleStatus == 1) {
                                bottomBtnLayout.showSecRemindLayout(true, flashSale.getHasRemindFlg() != null && flashSale.getHasRemindFlg() ? 1 : 2);
                            }
                        }
                        break;

                    case 4://已抢光
                        mSoldOutStr = "已抢光";
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mAutoBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动商品售罄，点击查看当前价格");
                        }
                        break;
                    case 5://已结束
                        mSoldOutStr = "已结束";
                        // An ended seckill resets the bottom layout to original-price tips before
                        // the floating layer text is set.
                        bottomBtnLayout.setOriginPriceTips();
                        if (TextUtils.isEmpty(flashSale.getBuyOriginText())) {
                            mAutoBottomFloating.getBottomBtnLayout().showToOriginalPrice("活动已结束，点击查看当前价格");
                        }
                        break;
                }
            }
            // Bottom icons are refreshed after the status switch for seckill items only. The
            // presale and promotion branches do not touch them.
            bottomBtnLayout.showBottomIcon(configList);
        } else if (flashSale.isPreSell()) { //预售处理

            mConfigList = new ArrayList<>();
            ButtonConfig buttonConfig = new ButtonConfig(1, "立即预订", flashSale.getPromptText(),
                    1, "103");
            buttonConfig.setShowCustomer(true);
            buttonConfig.setSupportToStore(supportToStore);
            mConfigList.add(buttonConfig);

            long systemTime = flashSale.getSystemTime();
            long mSecKillStartTime = flashSale.getStartDateTime();
            long mSecKillEndTime = flashSale.getEndTime();
            if (flashSale.getStockQuantity() > 0
                    && systemTime < mSecKillEndTime
                    && systemTime > mSecKillStartTime) {
                long diff = mSecKillEndTime - systemTime;
                bottomBtnLayout.startPreSellTimer(diff);
            } else {
                mSoldOutStr = flashSale.getBuyOriginText();
            }

        } else {
            mAutoBottomFloating.setActivityInfo(canBuy, "限时促销", null);
            //可购数量小于等于0时切换底部样式
            if (canBuy <= 0) {
                mBottomShowOtherStyle = true;
                if (flashSale.getStockQuantity() <= 0) {//活动库存售罄
                    mIsActivityStockOut = true;
                } else {
                    String content = flashSale.getBuyOriginText();
                    if (TextUtils.isEmpty(content)) {
                        content = "您已达到限购数量，点击查看当前价格";
                    }
                    bottomBtnLayout.showToOriginalPrice(content);
                    mAutoBottomFloating.getBottomBtnLayout().showToOriginalPrice(content);
                }
            }
        }
    }

    private void processLogGoodsDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The tracked pid joins product and variant as "product|variant". A null part is
            // written as the text "null" by string concatenation.
            jsonObject.put("pid", mProductID + "|" + mVariantID);
            jsonObject.put("price", mPrice);
            jsonObject.put("express_time", "");
        } catch (JSONException e) {
            LogUtils.debug(e.getMessage());
        }
        EventTracker.getInstance().logEvent(
                AutomotiveProductsDetialUI.this, PreviousClassName,
                "AutomotiveProductsDetialUI", "GoodsDetail", jsonObject.toString());
    }

    private void processMaintenancePackage(boolean isMaintenancePackage) {
        if(!isMaintenancePackage){
            return;
        }

        // Maintenance packages hide both the normal and the scrolled share bars.
        title_share_ll.setVisibility(View.GONE);
        title_share_ll_scrolled.setVisibility(View.GONE);
    }

    /**
     * 处理车适配
     *
     * @param isMaintenancePackage     是否为保养套餐商品
     * @param adaptation               适配信息
     * @param childProductsBeans       子商品数据
     */
    private boolean processMaintenancePackageAdaptation(
            boolean isMaintenancePackage,
            Adaptation adaptation,
            List<ChildrenProducts> childProductsBeans,
            List<Label> querySkuCategory) {

        // With no adaptation, or when the item is not a maintenance package, the fragment still
        // gets the real flag. The method then reports false.
        if (null == adaptation || !isMaintenancePackage) {
            if (null != mFirstFragment) {
                mFirstFragment.updateMaintenancePackage(isMaintenancePackage, childProductsBeans, querySkuCategory);
            }

            return false;
        }

        boolean isAdapter = adaptation.isAdapter();
        boolean isShowChooseVehicle = adaptation.isShowChooseVehicle();
        boolean isShowChooseProperty = adaptation.isShowChooseProperty();

        // When the car already fits, the method returns true at once, before the fragment receives
        // the adaptation.
        if (isAdapter) {
            return true;
        }

        if (null != mFirstFragment) {
            mFirstFragment.updateMaintenancePackage(true, childProductsBeans, querySkuCategory);
            mFirstFragment.setAdaptation(adaptation);
        }

        if (isShowChooseVehicle) {// 展示选择车型弹窗
            // The choose-car dialog appears only when no car is known or the car has no TID. With
            // a known car nothing is shown, and false is still returned.
            if (null == mPriviRaDetailModel || CarTextUtils.isEmptyOrNull(mPriviRaDetailModel.getTID())) {
                mChooseCarDialog = new DialogBase(this, R.layout.dialog_choose_car);
                // The dialog cannot be cancelled by back or outside touch. Closing it finishes the
                // whole page, so the user must pick a car or leave.
                mChooseCarDialog.setCancelable(false);
                mChooseCarDialog.setCanceledOnTouchOutside(false);
                mChooseCarDialog.getView().findViewById(R.id.ll_closeButton).setOnClickListener(view -> {
                    mChooseCarDialog.closewindow();
                    finish();
                });
                mChooseCarDialog.getView().findViewById(R.id.ll_positiveButton).setOnClickListener(this::onChooseCarPositiveClick);
                mChooseCarDialog.show();
            }
        } else { // 展示选择车属性
            // When neither a vehicle nor a property choice is requested, the item counts as
            // handled and true is returned.
            if (!isShowChooseProperty) {
                return true;
            }

            ChooseCarPropertiesDialogFragment f = ChooseCarPropertiesDialogFragment.newInstance(adaptation.getVehicleProperties(), mPriviRaDetailModel);
            // Both dialog options are turned off. Backing out of the property dialog finishes the
            // page, mirroring the car dialog.
            f.setDialogOptions(false, false);
            f.setChooseEndListener(new ChooseCarPropertiesDialogFragment.ChooseEndListener() {
                @Override
                public void onBack() {
                    finish();
                }

                @Override
                public void chooseEnd(PriviRaDetailModel priviRaDetailModel) {
                    // The chosen car is stored here and submitted to ModelsManager before the
                    // package is refreshed, so the refresh sees the new car.
                    mPriviRaDetailModel = priviRaDetailModel;
                    ModelsManager.getInstance().submitCar(mPriviRaDetailModel);
                    refreshMaintenancePackage();
                }
            });
            f.show(getSupportFragmentManager());

        }
        // False means a choice is still pending. The result arrives through the dialog callbacks
        // instead of this return value.
        return false;
    }

    private void processNewShareClick() {
        uploadLog("分享:普通");
        ShareParams mShareParams = new ShareParams();
        mShareParams.setProductShare(true);
        mShareParams.setPreviousClassName(PreviousClassName);
        mShareParams.setPageName("AutomotiveProductsDetialUI");
        mShareParams.setShareScene(1);
        mShareParams.setSourceClass(getClass());
        ShareProductInfo mProductInfo = new ShareProductInfo();
        // Concatenation turns a null activity id into the text "null" rather than passing null.
        mProductInfo.setActivityId("" + mActivityId);
        mProductInfo.setDisplayName(mDisplayNameTitle);
        mProductInfo.setPrice(mPrice);
        mProductInfo.setImageUrl(mFirstImg);
        mProductInfo.setProductId(mProductID);
        mProductInfo.setVariantId(mVariantID);
        mShareParams.setProductInfo(mProductInfo);
        // Invite-share fields are added only when an app share channel exists and invite data was
        // loaded. Otherwise a plain product share is sent.
        if (mHasAppShareChannel && mInviteShareData != null) {
            mShareParams.setInviteImage(mInviteShareData.getImage());
            mShareParams.setInviteUrl(mInviteShareData.getUrl());
            mShareParams.setInviteTitle(getResources().getString(R.string.detail_invite_share));
            mShareParams.setInviteShare(true);
            // Missing user head image or name from preferences become empty strings via
            // emptyIfBlank.
            mShareParams.setUserHeadImg(CarTextUtils.emptyIfBlank(PreferenceUtil.readString(context, "HeadImg", null, PreferenceUtil.SP_KEY.TH_TABLE)));
            mShareParams.setUserName(CarTextUtils.emptyIfBlank(PreferenceUtil.readString(context, "username", null, PreferenceUtil.SP_KEY.TH_TABLE)));
            mShareParams.setInviteShareId(mInviteShareId);
        }
        ShareUtil.loadShareConfig(AutomotiveProductsDetialUI.this, "aceessorydetail", mShareParams, null);
    }
}

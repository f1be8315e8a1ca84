package cn.DorteMex.Activity.AutomotiveProducts;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfig;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloating;
import cn.DorteMex.Activity.AutomotiveProducts.View.SpecificationBottomFloatingCallback;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.AutoProductInfoFragment;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopVo;
import cn.DorteMex.Activity.AutomotiveProducts.mvp.contract.ProductDetailContract;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.TirChoose.view.TireLiveFloating;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.CartGoodsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ExtInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ServiceInfo;
import cn.DorteMex.Activity.shoppingcar.bean.ShopInfo;
import cn.DorteMex.Activity.shoppingcar.bean.VehicleInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CPServices;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RoomBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.Util;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.log.util.LogParamsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import common.user.login.LoginHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import java.util.List;

/**
 * 商品详情页
 */
@Router(value = "/accessory/item", intParams = {"whereInto", "commentIndex",
        "shopId"}, booleanParams = {"hideMemberPrice", "showCloseButton", "hideRankingList"}, transfer = {"pid=>ProductID"
    , "vid=>VariantID", "aid=>activityId"}, stringParams = {"sourceModuleType", "sourceFrom"})
public class AutomotiveProductsDetialUI extends BaseCommonActivity<ProductDetailContract.ProductDetailPresenter>
        implements ViewPager.h_2,
        View.OnClickListener,
        SpecificationBottomFloatingCallback, ProductDetailContract.ProductDetailView {

    private PopupWindow mMorePopWindow;
    private View title_back_view, status_bar_view, title_bar_scrolled, title_bar_scrolled_new, title_bar_scrolled2, title_more_view, title_more_view_scrolled;
    private LinearLayout title_share_ll;
    private boolean mIsLight;
    private VerticalViewPager mNewViewPager;
    private CarGoodsInfoFragment mFirstFragment;
    private AutoProductInfoFragment mAutoProductInfoFragment;
    private String mProductID;
    private String mVariantID;
    private String mFirstProductID;
    private String mFirstVariantID;
    private String mPrice;
    private String mSourcePrice;
    private String mActivityId;
    private String mOriginalActivityId;
    private SpecificationBottomFloating mBottomFloating;
    private AutoBottomFloating mAutoBottomFloating;
    private TireLiveFloating mTireLiveFloating;
    private CommentDetailParamsEntity mCommentParams;
    private String pinTuanGroupId;
    private Adaptation mAdaptation;
    private PriviRaDetailModel mPriviRaDetailModel;

    private FlashSale mFlashSale;
    private int mOrderWhereType;
    private String mOrderType;
    private boolean mBaoYangWellAdapt;// 保养是否适配车型
    private String mBaoYangNoAdaptReason;
    private List<ButtonConfig> mConfigList;
    private String referUrl;
    private String mSourceFrom;
    private AutoTypeHelper mSourceTypeUtil;
    private RelativeLayout rl_title_cart;
    boolean isNewStyle;
    private boolean isCarAdapterSuccess;

    private void refreshAutoData(int flashSale, String activity, int flag) {
        // Playing videos are released before reloading so a stale product's video does not keep
        // running.
        JCVideoPlayer.releaseAllVideos();

        if (mAutoProductInfoFragment != null) {
            // The original activity ID is passed only while the shown product and variant still
            // equal the first ones opened; after switching spec an empty string is sent so the
            // activity is not applied to another variant.
            mAutoProductInfoFragment.refreshProductInfo(getPIdString(mProductID, mVariantID),
                    TextUtils.equals(mProductID, mFirstProductID) && TextUtils.equals(mVariantID, mFirstVariantID) ? mOriginalActivityId : ""
                    , pinTuanGroupId, mSourcePrice,
                    android.text.TextUtils.isEmpty(mSourceFrom) ? mSourceTypeUtil.getSourceType(referUrl) : mSourceFrom,
                    String.valueOf(flashSale), activity, flag);
        }

        // Share data is rebuilt after every refresh so sharing reflects the current product.
        initShareData();
    }

    /**
     * 车型变更后刷新底部浮层与保养包
     */
    private void refreshCarModel(PriviRaDetailModel carModel, boolean isManual) {
        // Without the old-style floating view there is nothing to update, so a car change is
        // ignored entirely.
        if (mBottomFloating == null) {
            return;
        }
        // Work happens only when the car actually changed, so repeated callbacks with the same car
        // do not reset the selection or resend requests.
        if (VehicleDataHelper.isCarChanged(mPriviRaDetailModel, carModel)) {
            mPriviRaDetailModel = carModel;
            if (mFirstFragment != null) {
                mFirstFragment.updateCarModel(carModel);
            }
            mBottomFloating.setCarModel(isManual, carModel);
            // The selection is reset because the earlier choice may not fit the new car;
            // maintenance adaptation and package are then requested again for it.
            mBottomFloating.refreshSelection(null, true);
            getMaintenanceAdapt();
            refreshMaintenancePackage();
        }
    }

    /**
     * 刷新保养包
     */
    private void refreshMaintenancePackage() {
        // 刷新保养包
        presenter.requestMaintenancePackage(getPIdString(mProductID, mVariantID),
                mOriginalActivityId, pinTuanGroupId, mSourcePrice, android.text.TextUtils.isEmpty(mSourceFrom) ?
                        mSourceTypeUtil.getSourceType(referUrl) : mSourceFrom, 1);
    }

    /**
     * 底部购物车添加商品
     */
    private void requestUnifyAddCart() {
        // The cart key joins product and variant IDs with "|"; the buy count comes from the
        // new-style floating view when isNewStyle is set, otherwise from the old one, so only the
        // matching view needs to exist.
        CartGoodsReq accessories = new CartGoodsReq(mProductID + "|" + mVariantID, isNewStyle ?
                mAutoBottomFloating.getBuyCount() : mBottomFloating.getBuyCount(), CarTextUtils.emptyIfNull(mActivityId));

        // Vehicle info is sent (1) only when a car model is held and, in the new style, car
        // adaptation succeeded, or, in the old style, the product needs a car; otherwise 0 and no
        // VehicleInfo is attached.
        int vehicleInfo = isNewStyle ? (null == mPriviRaDetailModel || !isCarAdapterSuccess) ? 0 : 1 :
                (null == mPriviRaDetailModel || !isNeedCar()) ? 0 : 1;

        ExtInfo extInfo = new ExtInfo();
        if (vehicleInfo == 1) {
            VehicleInfo vehicleInfo1 = new VehicleInfo();
            // Every vehicle field goes through emptyIfNull so the serialized request carries empty
            // strings rather than nulls.
            vehicleInfo1.setSalesName(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getLiYangName()));
            vehicleInfo1.setTid(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getTID()));
            vehicleInfo1.setProductionYear(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getNian()));
            vehicleInfo1.setDisplacement(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getPaiLiang()));
            vehicleInfo1.setVehicleName(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getVehicleName()));
            vehicleInfo1.setVehicleId(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getVehicleID()));
            vehicleInfo1.setBrand(CarTextUtils.emptyIfNull(mPriviRaDetailModel.getBrand()));
            extInfo.setVehicleInfo(vehicleInfo1);
        }

        // The shop and service come from whichever floating view matches isNewStyle; with no
        // selection the ExtInfo simply lacks that part.
        CPServices cPServices = null;
        if (isNewStyle) {
            ShopVo shopVo = mAutoBottomFloating.getSelectedShop();
            if (null != shopVo) {
                ShopInfo shopInfo = new ShopInfo();
                shopInfo.setShopName(CarTextUtils.emptyIfNull(shopVo.getShopName()));
                // ShopVo exposes a numeric shop ID, so it is turned into a string here; the
                // old-style Shop already gives a string.
                shopInfo.setShopId(String.valueOf(shopVo.getShopId()));
                extInfo.setShopInfo(shopInfo);
            }
            cPServices = mAutoBottomFloating.getSelectedService();
        } else {
            Shop shop = mBottomFloating.getSelectedShop();
            if (null != shop) {
                ShopInfo shopInfo = new ShopInfo();
                shopInfo.setShopName(CarTextUtils.emptyIfNull(shop.getShopName()));
                shopInfo.setShopId(CarTextUtils.emptyIfNull(shop.getShopId()));
                extInfo.setShopInfo(shopInfo);
            }
            cPServices = mBottomFloating.getSelectedService();
        }

        if (null != cPServices) {
            ServiceInfo serviceInfo = new ServiceInfo();
            serviceInfo.setServiceId(CarTextUtils.emptyIfNull(cPServices.getInstallServicePID()));
            serviceInfo.setServiceName(CarTextUtils.emptyIfNull(cPServices.getDisplayName()));
            extInfo.setServiceInfo(serviceInfo);
        }

        accessories.setExtInfo(extInfo);

        Gson gson = new GsonBuilder().i().create();
        String json = gson.toJson(accessories);
        // Float.parseFloat throws if mPrice is null or not a number, so mPrice must hold a parsed
        // price before a cart add is requested.
        presenter.updatePriceOfCartItem(json, Float.parseFloat(mPrice));

    }

    private void setCommentParams(String activityID, String productID, String variantID, String productName,
                                  String img, String price, String startPrice) {
        if (mCommentParams == null) {
            mCommentParams = new CommentDetailParamsEntity();
        }
        mCommentParams.setActivityID(activityID);
        mCommentParams.setProductId(productID);
        mCommentParams.setVariantId(variantID);
        mCommentParams.setProductName(productName);
        mCommentParams.setProductImg(img);
        mCommentParams.setPrice(price);
        mCommentParams.setStartPrice(startPrice);
    }

    // alpha runs from 0 (title bar hidden) to 1 (fully shown); the floating icons fade the
    // opposite way.
    private void setTitleBarStyle(float alpha) {
        title_bar_scrolled.setAlpha(alpha);

        if (isNewStyle) {
            // At alpha 0 the scrolled bar is set to GONE so it stops taking touches over the
            // content.
            title_bar_scrolled_new.setVisibility((alpha == 0) ? View.GONE : View.VISIBLE);
            title_bar_scrolled_new.setAlpha(alpha);
        } else {
            title_bar_scrolled2.setVisibility((alpha == 0) ? View.GONE : View.VISIBLE);
            title_bar_scrolled2.setAlpha(alpha);
        }

        status_bar_view.setAlpha(alpha);

        // The icons use the inverse alpha, snapped to 0 below 0.2, e.g. bar alpha 0.85 gives 0.15,
        // which becomes 0 so faint icons do not show.
        alpha = 1 - alpha;
        if (alpha < 0.2f) {
            alpha = 0;
        }
        title_back_view.setAlpha(alpha);
        title_more_view.setAlpha(alpha);
        rl_title_cart.setAlpha(alpha);
        title_share_ll.setAlpha(alpha);

        // The status bar flips to light mode once the bar is more than half opaque; mIsLight keeps
        // the switch from being repeated on every scroll step.
        if (0.5f < title_bar_scrolled.getAlpha() && !mIsLight) {
            mIsLight = true;
            StatusBarUtil2.setLightMode(AutomotiveProductsDetialUI.this);
        } else if (0.5f >= title_bar_scrolled.getAlpha() && mIsLight) {
            mIsLight = false;
            StatusBarUtil2.setDarkMode(AutomotiveProductsDetialUI.this);
        }
    }

    private void setTitleTVStyle(TextView titleView, boolean isClick) {
        if (titleView == null)
            return;

        if (isClick) {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.ensure));
            titleView.setBackgroundResource(R.drawable.cp_title_bottom);
            titleView.getPaint().setFakeBoldText(true);
        } else {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.car_item_name_color));
            titleView.setBackgroundResource(0);
            titleView.getPaint().setFakeBoldText(false);
        }
    }

    private void setTitleNewStyle(TextView tvTitle, View view, boolean isClick) {
        if (tvTitle == null || view == null)
            return;

        if (isClick) {
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.colorFF270A));
            tvTitle.getPaint().setFakeBoldText(true);
            view.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color0F1B33));
            tvTitle.getPaint().setFakeBoldText(false);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更多菜单弹框
     */
    private void showMoreInfo() {
        // The popup is built once and reused; its four menu items route clicks to this activity's
        // onClick.
        if (mMorePopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
            mMorePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMorePopWindow.setContentView(contentView);
            mMorePopWindow.setFocusable(true);
            // A background drawable is set together with outside-touchable so tapping outside
            // dismisses the popup.
            mMorePopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mMorePopWindow.setOutsideTouchable(true);

            contentView.findViewById(R.id.pop_sarch).setOnClickListener(this);
            contentView.findViewById(R.id.pop_home_page).setOnClickListener(this);
            contentView.findViewById(R.id.pop_my_collect).setOnClickListener(this);
            contentView.findViewById(R.id.pop_browse).setOnClickListener(this);
        }

        // Showing is skipped when already visible, so repeated taps do not stack windows.
        if (!mMorePopWindow.isShowing()) {
            mMorePopWindow.showAsDropDown(title_more_view_scrolled, 0, 0);
            mMorePopWindow.update();
        }
    }

    private void showRoomLives(String pid) {
        // The live-room list is shared state and may be null or hold null entries, so each level
        // is checked.
        if (cn.DorteMex.ui.HomeState.roomLivesList == null)
            return;
        for (int i = 0; i < cn.DorteMex.ui.HomeState.roomLivesList.size(); i++) {
            if (cn.DorteMex.ui.HomeState.roomLivesList.get(i) != null) {
                List<String> videoid = cn.DorteMex.ui.HomeState.roomLivesList.get(i).getPids();
                final RoomBean room = cn.DorteMex.ui.HomeState.roomLivesList.get(i).getRoom();
                if (videoid == null || videoid.isEmpty())
                    continue;

                for (int j = 0; j < videoid.size(); j++) {
                    if (TextUtils.equals(videoid.get(j), pid)) {
                        if (room != null) {
                            mTireLiveFloating.setData(pid, room.getId(), isNewStyle);
                        }
                        // Only the first matching PID per room is used; the outer loop goes on, so
                        // a later room with the same PID overwrites the floating data.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 跳转去匹配车型
     *
     * @param noAdaptReason 车型失败原因
     */
    private void showToMaintenanceDialog(String noAdaptReason) {
        ProductDetailGoMaintenanceDialog dialog = createGoMaintenanceDialog().setBaoYangNeedAdapt(true, noAdaptReason);
        dialog.show();
        sensorLogMaintenanceDialog(false, "accessoryDetail_buyByCar_popup", null);
    }

    private void upLogFirstInto() {
        if (mNewViewPager == null)
            return;
        // Pages 0, 1 and 2 are the goods, detail and review tabs; other positions log nothing.
        switch (mNewViewPager.getCurrentItem()) {
            case 0:
                uploadLogCarTab("商品");
                break;
            case 1:
                uploadLogCarTab("详情");
                break;
            case 2:
                uploadLogCarTab("评价");
                break;
            default:
                break;
        }
    }

    private void uploadLog(String click) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PID", mProductID);
        jsonObject.put("ActivityShare", false);
        jsonObject.put("price", mPrice);
        LogParamsHelper.putParams(jsonObject, "VID", mVariantID, "click", click)
                .logAction(context, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI",
                        "GoodsDetail_click", JSON.toJSONString(jsonObject));
    }

    private void uploadLogCarTab(String click) {
        JSONObject jsonObject = new JSONObject();
        LogParamsHelper.putParams(jsonObject, "PID", mProductID, "click", click)
                .logAction(this, BaseActivity.PreviousClassName, "AutomotiveProductsDetialUI",
                        "goodsdetail_carproduct_comment_click", JSON.toJSONString(jsonObject));
    }

    public void showSceneOnDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    @Override
    public void doBtnClickByEventType(boolean isSingleBuy, String eventType, boolean flag
            , boolean fromStartPrice) {
        // Order type and where-type are reset on each click so values from an earlier button do
        // not leak into this one.
        mOrderWhereType = 0;
        mOrderType = "ChePing";
        LogUtil2.log("doBtnClickByEventType   " + eventType);
        switch (eventType) {
            case "1":
                clickBuyRightNow(isSingleBuy);
                break;

            case "2":
                // Event "2" buys like "1" but marks the order with where-type 1.
                mOrderWhereType = 1;
                clickBuyRightNow(isSingleBuy);
                break;

            case "3":
                if (isNewStyle) {
                    if (isSingleBuy) {// 立即购买
                        if (mAutoBottomFloating.checkCanBuy()) {
                            addShoppingCar();
                        }
                    } else {// 加入购物车
                        mAutoBottomFloating.getSpecificationDialog().showDialogBtnOk(true, true, false);
                        mAutoBottomFloating.showSpecificationDialog(false);
                    }

                } else {
                    // 判断是购物车还是立即购买
                    if (isSingleBuy) {// 立即购买
                        if (mBottomFloating.checkCanBuy()) {
                            addShoppingCar();
                        }
                    } else {// 加入购物车
                        doLogForKfAndShopCar("加入购物车");
                        mBottomFloating.getSpecificationDialog().showDialogBtnOk(true, true, false);
                        mBottomFloating.setBuyCount(mBottomFloating.getBuyCount());
                        mBottomFloating.showSpecificationDialog(false);
                    }
                }
                break;

            case "4":
                clickGoodsDetails("按车型购买");
                // The maintenance dialog shows only when a car is chosen and maintenance does not
                // fit it; with no car the flow goes straight to buying by car type.
                if (!mBaoYangWellAdapt && null != mPriviRaDetailModel) {
                    showToMaintenanceDialog(mBaoYangNoAdaptReason);
                } else {
                    processBuyByCarType();
                }

                break;

            case "5":
                processBatteryInstallClick();
                break;

            case "6":
                processMelveRixClick();
                break;

            case "7":
                // When adaptation says the car does not fit, the user is sent to the maintenance
                // page instead of buying.
                if (mAdaptation != null && !mAdaptation.isAdapter()) {
                    cn.dortemex.router.api.newapi.RouterNavigator.build(FilterRouterAtivityEnums.maintenance
                            .getFormat()).navigate(AutomotiveProductsDetialUI.this);
                    return;
                }
                // Stops when login is still needed or when there is no old-style floating view to
                // take the order.
                if (LoginHelper.getInstance().needLogin(AutomotiveProductsDetialUI.this) || mBottomFloating == null) {
                    return;
                }
                doLogForKfAndShopCar(getResources().getString(R.string.buy_now));
                doBtnOKMaintenancePackageBuy();
                break;

            case "8":
                autoReceiveCoupon(2);
                break;

            case "101":
                if (LoginHelper.getInstance().needLogin(AutomotiveProductsDetialUI.this)) {
                    return;
                }
                presenter.setCollectState(getPIdString(mProductID, mVariantID), true);
                break;

            case "102":
                jumpToOriginalPrice();
                break;

            case "103":
                // 检查是否可买
                if (mFlashSale != null && mFlashSale.getCanBuy() <= 0) {
                    showToast("亲，您的购买数量超过限制啦");
                    return;
                }
                // flag marks a presale; presale orders use where-type 2 and the "ChePinPreSale"
                // order type.
                mOrderWhereType = flag ? 2 : 0;// 是否是预售
                mOrderType = "ChePinPreSale";
                clickBuyRightNow(isSingleBuy);
                break;

            case "104":
                // The login request code 3 lets the result return to this flow once login
                // finishes.
                if (LoginHelper.getInstance().needLoginForResult(AutomotiveProductsDetialUI.this, 3) || mBottomFloating == null) {
                    return;
                }
                mBottomFloating.getSpecificationDialog().showDialogBtnOk(true, false, true);
                mBottomFloating.setBuyCount(mBottomFloating.getBuyCount());
                mBottomFloating.showSpecificationDialog(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void doBtnClickFlagship() {
        if (mConfigList == null || mConfigList.isEmpty())
            return;

        // Only the first button config is used; a missing brand or a finished activity stops
        // navigation.
        ButtonConfig info = mConfigList.get(0);
        if (android.text.TextUtils.isEmpty(info.getBrand()) || Util.isActivityFinished(AutomotiveProductsDetialUI.this)) {
            return;
        }
        String key = "accessoryDetail_flagshop";
        TrackingHelper.trackElementClick(key);
        Intent intent = new Intent(AutomotiveProductsDetialUI.this, FlagshipStoreHomeActivity.class);
        intent.putExtra("brand", info.getBrand());
        startActivity(intent);
    }

    @Override
    public void doBtnClickGroupAddCart() {
        if (LoginHelper.getInstance().needLogin(AutomotiveProductsDetialUI.this)) {
            return;
        }
        // In the new style the add-to-cart button opens the cart page; the old style opens the
        // spec dialog for adding.
        if (isNewStyle) {// 新版UI
            if (LoginHelper.getInstance().needLogin(AutomotiveProductsDetialUI.this)) {
                return;
            }
            RouterUtil.open(this, FilterRouterAtivityEnums.cart.getFormat());
        } else {
            // 判断是购物车还是立即购买
            doLogForKfAndShopCar("加入购物车");
            mBottomFloating.getSpecificationDialog().showDialogBtnOk(true, true, false);
            // The current buy count is set back so the dialog starts from the existing quantity.
            mBottomFloating.setBuyCount(mBottomFloating.getBuyCount());
            mBottomFloating.showSpecificationDialog(false);
        }
    }

}

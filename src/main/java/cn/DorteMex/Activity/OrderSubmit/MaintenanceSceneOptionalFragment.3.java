package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.BindView;

import scene.MaintenanceSceneListener;

import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.bean.KeepPopupInfoData;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPrompt;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitKeepDialog;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.Activity.OrderSubmit.util.OrderSubmitUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TrackHelper;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AnalyticsUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.widget.NewColorCommonAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import location.LocationListener;

import org.greenrobot.eventbus.EventBus;

import tracking.PageTracker;

import contract.MaintenanceConfirmContract;

import callback.OrderConfirmCallback;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter>
        implements MaintenanceConfirmContract.View2, View.OnClickListener,
        MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener, OrderConfirmCallback,
        MaintenanceSceneListener {

    private int shopId;
    private ConfirmMaintenanceOrderData orderData;
    private String orderType;
    private String couponProofId;
    private double basePrice;
    private LocationPrompt locationPrompt;
    private String activityId;
    private String fixedPriceActivityId;
    private String discountActivityId;
    private ArrayList<String> installServiceIds;
    private Address address;
    private int processType;
    private PriviRaDetailModel priviRa;
    public List<MaintenanceOptionalData> optionals;
    private String userShopRelation;
    @BindView(R.id.tireBookHint_text)
    public TextView bookHint;
    @BindView(R.id.tireBookHint_Relative)
    public RelativeLayout bookHintWar;
    private boolean isMultiShopHidden;
    public RNBizView rnView;
    private OrderConfirmUI orderConfirmUi;
    private Dialog dialog;
    private SceneMarketingManager marketingManager;
    private MaintenancePopupTipData popupTipData;
    @BindView(R.id.order_confirm_merge_user_area_coupon_parent)
    public RelativeLayout order_confirm_merge_user_area_coupon_parent;
    private List<TrieServiceDataList> serviceDataList;
    private boolean isAddressRegionHidden;
    private boolean isShowTitle;
    private Order order;
    private MaintenanceTracker tracker;
    private Shop shop;
    private int selectedIndex;
    private boolean pumpingCtrlReplace;
    private int payMethod;
    private String couponId;
    private boolean hasPendingCheck;
    private List<NewOrderProduct> productList;
    private List<String> shopStrategyIds;

    private void showKeepPopupOrExit() {
        // 处理疲劳信息
        if (orderData != null && orderData.getRetrieved() != null
                && orderData.getRetrieved().getPopup() != null
                && orderData.getRetrieved().getPopup().getReportInfo() != null) {
            reportFatigue(orderData.getRetrieved().getPopup().getReportInfo());
        }

        //处理保养主动弹窗展示疲劳点
        boolean isMaintenanceActivePop =
                (orderData != null && orderData.getRetrieved() != null
                        && orderData.getRetrieved().getPopup() != null
                        && orderData.getRetrieved().getPopup().getPopupInfo() != null
                        && orderData.getRetrieved().getPopup().getPopupInfo().getType() != null
                        && orderData.getRetrieved().getPopup().getPopupInfo().getType() == 7);

        if (isMaintenanceActivePop) {
            OrderSubmitUtil.Companion.reportPopup("展示",
                    orderData != null
                            && orderData.getRetrieved() != null ? orderData.getRetrieved().getPopup() : null,
                    "保养");
            ((OrderConfirmUI) activity).onBackPressed();
            return;
        }

        // 处理留客弹窗
        if (orderData != null && orderData.getRetrieved() != null
                && orderData.getRetrieved().getPopup() != null
                && orderData.getRetrieved().getPopup().getPopupInfo() != null) {
            // The loading dialog is dismissed first so it does not cover the keep dialog.
            dismissLoadingDialog();
            dialog = new OrderSubmitKeepDialog.Builder(activity)
                    .setTitle("保养")
                    .setPopupInfo(orderData.getRetrieved().getPopup())
                    .setListener(new OrderSubmitKeepDialog.KeepListener() {
                        @Override
                        public void onConfirm(@Nullable Integer couponId, KeepPopupInfoData popUpInfo) {
                            MaintenanceSceneOptionalFragment.invokeRefreshPayment(MaintenanceSceneOptionalFragment.this);
                            MaintenanceSceneOptionalFragment fragment = MaintenanceSceneOptionalFragment.this;
                            MaintenanceSceneOptionalFragment.invokeConfirmAddress(fragment,
                                    "RETRIEVED_INFO",
                                    MaintenanceSceneOptionalFragment.getPayMethod(fragment),
                                    MaintenanceSceneOptionalFragment.getSelectedShop(MaintenanceSceneOptionalFragment.this),
                                    null,
                                    false);
                        }

                        @Override
                        public void onCancel() {
                            MaintenanceSceneOptionalFragment.invokeRefreshPayment(MaintenanceSceneOptionalFragment.this);
                            ((OrderConfirmUI) MaintenanceSceneOptionalFragment.this.activity).finish();
                        }
                    }).build();
            dialog.show();
        } else {
            ((OrderConfirmUI) activity).finish();
        }
    }

    /**
     * Runs only when the view exists, is not already fully opaque and the fragment is attached. A
     * skipped run is reported as an intercept.
     */
    private void animateViewIn(View view) {
        if (view != null && view.getAlpha() != 1 && isAdded()) {
            // The alpha is reset to 0 before fading in, so a partly visible view restarts from
            // transparent. The duration is the platform medium animation time.
            try {
                view.setAlpha(0);
                view.animate()
                        .alpha(1)
                        .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                        .setListener(null);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
                // An empty order type is reported as "保养".
                ExceptionBranchReporter.reportCaught(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                        "公告通知模块:动画展示异常捕获", StringUtils.nullToEmpty(e.getMessage()));
            }
        } else {
            ExceptionBranchReporter.reportIntercept(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "公告通知模块:动画展示拦截", "");
        }
    }

    /**
     * Marks the shop as chosen by the user before applying it. The title then shows the applied
     * shop's name, or null if none was applied.
     */
    private Unit onShopSelected(Shop shop) {
        userShopRelation = "select";
        applySelectedShop(shop);
        updateTitleLocation(isAddressRegionHidden, this.shop == null ? null : this.shop.getShopName());
        // Returns null as a Kotlin Unit so it can serve as a Kotlin callback.
        return null;
    }

    private void checkAddressAndUpdate() {
        // Only checked when the multi-shop section is shown. A missing address, or a blank
        // consignee or phone, refreshes the address section and opens the update dialog with an
        // empty address.
        if (!isMultiShopHidden) {
            if (orderData.getAddress() == null || StringUtils.isBlank(orderData.getAddress().getConsignees()) || StringUtils.isBlank(orderData.getAddress().getCellphone())) {
                refreshAddressSection();
                if (orderConfirmUi != null) {
                    ConfirmProductData productData = new ConfirmProductData();
                    productData.setAddress(new Address());
                    orderConfirmUi.setUpdateAddressForMaintenanceShowDialog(productData, orderType,
                            isAddressRegionHidden, isAddressRegionHidden ? 1 : selectedIndex);
                }
            }
        }
    }

    private void resetFragmentState() {
        notifyRefresh();
        setOkButtonState(true);
        trackPaymentFlow(4);
    }

    private Unit refreshOptionalDataDefault() {
        refreshOptionalData(false);
        return null;
    }

    private void jumpToStoreOrAddressList(int intoTypeIndex, int showType, int requestCode, String intoType) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ConfirmContactAddress address = orderData.getAddress();
        String consignees = "";
        String cellphone = "";
        if (address != null) {
            consignees = StringUtils.nullToEmpty(address.getConsignees());
            cellphone = StringUtils.nullToEmpty(address.getCellphone());
        }
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        boolean isAddress;
        // Request code 1 opens the address flow: a missing address, or one with a blank consignee
        // or phone, goes to the add-address page, and a complete one goes to the picker with its
        // id.
        if (requestCode == 1) {
            if (address == null || StringUtils.isBlank(consignees) || StringUtils.isBlank(cellphone)) {
                intent.setClass(context, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            } else {
                intent.setClass(context, CheckAddressActivity.class);
                bundle.putString("AddressID", address.getAddressId());
                bundle.putBoolean("isChange", false);
            }
            int installTypeCode = orderData.getInstallTypeCode();
            // The picker gets "less" when installation is at the shop (region hidden) or the
            // install type code is 2, and "more" otherwise.
            boolean isLess = isAddressRegionHidden || installTypeCode == 2;
            bundle.putString("addressType", isLess ? "less" : "more");
            isAddress = true;
        } else if (requestCode == 111 || requestCode == 110) {
            intent.putExtra("whichStoreList", 1);
            intent.putExtra("pageSourceAB", "submitOrder");
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            StringBuilder ids = new StringBuilder();
            ArrayList<GoodsInfo> selectedGoods = new ArrayList<>();

            // A failure while filling the shop-list extras is reported and swallowed. The router
            // still starts with whatever was put before the failure, plus the address extras
            // below.
            try {
                bundle.putSerializable("strategyIdList", (Serializable) shopStrategyIds);
                bundle.putString("Products", collectOrderGoods(selectedGoods, ids).toString());
                bundle.putString("pids", ids.toString());
                bundle.putSerializable("shop", shop);
                if (!selectedGoods.isEmpty()) {
                    bundle.putSerializable("goodsInfo", selectedGoods);
                    boolean isHazardousChemical = containsHazardousGoods(selectedGoods);
                    bundle.putBoolean("isHazardousChemical", isHazardousChemical);
                    bundle.putStringArrayList("stringServicesList", installServiceIds);
                }
                // The order built here is also kept in the field, so later code sees the goods
                // sent to the shop list.
                order = buildOrder(selectedGoods);
                bundle.putSerializable("order", order);
                bundle.putInt("serviceType", 2);
                if (shop != null) {
                    bundle.putString("shopId", shop.getShopId() + "");
                }

                // The entry tab index is only passed when showType is 0.
                if (showType == 0) {
                    bundle.putInt("intoTypeIndex", intoTypeIndex);
                }

                // Only one activity id is sent. A discount id wins over a fixed-price id, which
                // wins over the plain activity id, and only the first two add an activityType.
                if (!StringUtils.isBlank(discountActivityId)) {
                    bundle.putString("activityId", discountActivityId);
                    bundle.putString("activityType", "Discount");
                } else if (!StringUtils.isBlank(fixedPriceActivityId)) {
                    bundle.putString("activityId", fixedPriceActivityId);
                    bundle.putString("activityType", "FixedPrice");
                } else if (!StringUtils.isBlank(activityId)) {
                    bundle.putString("activityId", activityId);
                }

                bundle.putString("OrderConfirmUI", "OrderConfirmUI");
                bundle.putString("orderType", "BaoYang");
                bundle.putInt("processType", processType);
                bundle.putString("type", intoTypeIndex == 0 ? "到店" : "到家");
                bundle.putInt("ShowType", showType);
                bundle.putBoolean("isNewMaintenance", true);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
                ExceptionBranchReporter.reportCaught(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                        "跳转门店或地址列表:异常捕获", StringUtils.nullToEmpty(e.getMessage()));
            }

            // addressType is always "more" for the shop list, unlike the address flow, which may
            // send "less".
            bundle.putString("addressType", "more");
            bundle.putString("AddressID", address != null ? StringUtils.nullToEmpty(address.getAddressId()) : "");
            intent.putExtras(bundle);
            RouterBuilder.create(FilterRouterAtivityEnums.selectShop.getFormat())
                    .withExtras(intent.getExtras())
                    .requestCode(requestCode)
                    .start(this);
            return;
        } else {
            // Any other request code sets no target class. The branch report below records that
            // before the intent is still started.
            isAddress = false;
        }
        ExceptionBranchReporter.reportBranch(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                "跳转门店或地址列表:是否设置了跳转页面", "是否设置了跳转页面:" + isAddress);

        intent.putExtras(bundle);
        ActivityAnimUtil.overrideAnim(cn.dortemex.kf.R.anim.push_left_in,
                cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, requestCode);
    }


    private void showDisclaimerDialog() {
        // Nothing shows unless the book hint is visible and the activity exists. In that case the
        // pending check is cleared so it does not stay set.
        if (bookHintWar.getVisibility() != View.VISIBLE || getActivity() == null) {
            hasPendingCheck = false;
            return;
        }
        MaintenanceSceneOptionalFragment fragment = this;
        NewColorCommonAlertDialog dialog = new NewColorCommonAlertDialog.Builder(getActivity())
                .setTitle("免责说明")
                .setTitleSize(16)
                .setMessage("为了保障施工质量且避免后续责任纠纷，车辆保养维修不支持自带商品，感谢您对驰安的支持。")
                .setPositiveText("我知道了")
                .setCancelable(true)
                .setPositiveListener(fragment::onDialogCancel)
                .create();
        // The dialog can be cancelled with back, but not by touching outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private Unit jumpToShopDetail(Shop shop) {
        OrderSubmitUtil.Companion.reportShopSelect(shop);
        Bundle bundle = new Bundle();
        bundle.putString("sourcePage", "selectShop");
        bundle.putInt("type", 2);
        // Request code 114 identifies the result returned from the shop detail page.
        bundle.putString("id", shop.getShopId());
        bundle.putString("OrderType", orderType);
        bundle.putSerializable("shop", shop);
        RouterBuilder.create(FilterRouterAtivityEnums.shop.getFormat())
                .withExtras(bundle).requestCode(114).start(this);
        return null;
    }

    private void showCouponDialog() {
        OrderSubmitTracker.trackView(order_confirm_merge_user_area_coupon_parent, "保养");
        Bundle bundle = new Bundle();
        // The coupon dialog opens only when the order has packages.
        if (orderData.getConfirmPackages() != null) {
            // At-shop installation with a positive shop id sends the shop location. Otherwise the
            // delivery address location is sent, if there is one.
            if (shopId > 0 && isAddressRegionHidden) { //到店
                bundle.putString("shopId", shopId + "");
                if (shop != null) {
                    bundle.putString("province", shop.getProvince());
                    bundle.putString("city", shop.getCity());
                }
            } else { //到家
                if (address != null) {
                    bundle.putString("province", StringUtils.nullToEmpty(address.getProvince()));
                    bundle.putString("provinceId", StringUtils.nullToEmpty(address.getProvinceID()));
                    bundle.putString("city", StringUtils.nullToEmpty(address.getCity()));
                    bundle.putString("cityId", StringUtils.nullToEmpty(address.getCityID()));
                }
            }
            bundle.putString("couponId", couponProofId);
            bundle.putSerializable("car", priviRa);
            bundle.putInt("payMethod", payMethod);
            bundle.putString("orderType", "BaoYang");
            bundle.putInt("maintenanceProcessType", processType);
            bundle.putBoolean("isInstall", isAddressRegionHidden);
            bundle.putInt("installType", orderData.getInstallTypeCode());
            bundle.putSerializable("orderPackages", (Serializable) orderData.getConfirmPackages());
            bundle.putSerializable("optionals", (Serializable) optionals);
            bundle.putString("activityId", StringUtils.nullToEmpty(activityId));
            OrderCouponDialogFragment couponDialogFragment = OrderCouponDialogFragment.newInstance(bundle);
            couponDialogFragment.setOrderType("BaoYang");
            MaintenanceSceneOptionalFragment fragment = this;
            couponDialogFragment.setCouponListener(fragment::onCouponSwitched);
            couponDialogFragment.show(getChildFragmentManager(), this.getClass().getName());
        }
    }

    private void showBookHint(String bookHintText) {
        bookHint.setText(bookHintText);
        bookHintWar.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    private void onCouponViewClick(View v) {
        // A fast repeat click is ignored but still reported to the click tracker.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        PageTracker.trackPage(couponId, orderData);
        // Without a marketing manager the click is logged with the context class name and the
        // coupon model instead.
        if (marketingManager != null) {
            marketingManager.showScene();
        } else {
            String contextName = context == null ? "null" : context.getClass().getSimpleName();
            TrackHelper.getInstance().trackEvent("增发券或膨胀券", "资格条点击"
                    , "鹰眼对象为空，mContext:" + contextName
                    , JsonUtil.toJson(orderData == null ? null : orderData.getMlpCouponModel()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showReturnFailDialog(String extraInfo) {
        // Aborts when the activity reference is null or the fragment is detached, so the dialog
        // never shows on a dead page.
        if (orderConfirmUi == null || !isAdded()) {
            ExceptionBranchReporter.reportIntercept(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "返回失败页:页面不存在", "");
            return;
        }
        // A blank message shows no dialog and re-enables the confirm button instead.
        if (StringUtils.isBlank(extraInfo)) {
            setOkButtonState(true);
            ExceptionBranchReporter.reportIntercept(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "返回失败页:失败信息为空", "");
            return;
        }
        dismissLoadingDialog();
        // The dialog cannot be cancelled, so the user must press confirm.
        dialog = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g)
                .setTitle("温馨提示")
                .setContent(extraInfo)
                .setCancelable(false)
                .setListener(new ExplainSingleDialog.ExplainDialogListener() {
                    @Override
                    public void onConfirm(Object data, String id, String title) {
                        if (MaintenanceSceneOptionalFragment.getOrderConfirmUi(MaintenanceSceneOptionalFragment.this) != null) {
                            // Confirm posts a price-refresh event with the message and then closes
                            // the activity.
                            EventBus.getDefault().t(new MaintenanceRefreshPriceEvent(extraInfo));
                            MaintenanceSceneOptionalFragment.getOrderConfirmUi(MaintenanceSceneOptionalFragment.this).finish();
                        }
                    }

                    @Override
                    public void onExtra(Object data, String id) {
                    }

                    @Override
                    public void onCancel() {
                        if (MaintenanceSceneOptionalFragment.getDialog(MaintenanceSceneOptionalFragment.this) != null) {
                            MaintenanceSceneOptionalFragment.getDialog(MaintenanceSceneOptionalFragment.this).dismiss();
                        }
                    }
                })
                .build();
        // The fragment may have detached while the dialog was built, so attachment is checked
        // again before showing.
        if (dialog != null && isAdded()) {
            dialog.show();
        }

    }

    private void locateCurrentPosition() {
        // Uses the cached coordinates rather than requesting a new location fix.
        locationPrompt.locate(LocationCache.getLatitude(), LocationCache.getLongitude());
    }

    @SensorsDataInstrumented
    private void onProductClick(View v) {
        showPriceInfoDialog();
        AnalyticsUtil.trackClick("a1.b561.c479.clickElement",
                "placeOrder_product_click",
                "共" + productList.size() + "项",
                "/placeOrder");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void refreshOptionalData(boolean isPackageChange) {
        updateBasisInfo(isPackageChange, isAddressRegionHidden);
    }
}

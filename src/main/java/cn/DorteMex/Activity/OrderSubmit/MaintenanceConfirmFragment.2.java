package cn.DorteMex.Activity.OrderSubmit;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.Activity.OrderSubmit.widget.OrderPricePopupWindow;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import callback.ConfirmCallback;
import callback.LocationListener;

import contract.OrderConfirmContract;

import listener.ConfirmListener;

@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter> implements OrderConfirmContract.View2, ConfirmListener,
        View.OnClickListener, OptionalServiceAdapter.OnOptionalItemClickListener, ConfirmCallback,
        MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener {
    private View rootView;
    private Dialog dialog;
    private List<ConfirmContainer> confirmContainers;
    private OrderPricePopupWindow pricePopup;
    private List<EasyMaintPackage> easyMaintPackages;
    private List<PackageOrderType> packageOrderTypes;
    private String addressText;
    private String activityId;
    private String discountAcid;
    private String maintenanceId;
    private List<GoodsInfo> goodsList;
    private NewMaintenanceCare maintenanceCare;
    private OrderMaintenanceService maintenanceService;
    private ArrayList<String> serviceIds;
    private MaintainOptionalsTire optionalTire;
    private List<FirmOrderDataItem> firmOrderDataItems;
    private OrderConfirmUI orderConfirmUI;
    private Order order;
    private Address address;
    private PriviRaDetailModel priviRaDetail;
    private Shop shop;
    private String couponId;
    private boolean easyPackageSelected;
    private boolean isInstall;
    private boolean showCoupon;
    private double couponDiscount, orderPrice;

    private boolean useDiscount;
    private String orderType;

    private int payMethod = 4;

    private boolean isDataLoaded;
    private DeductionAmountData deductionAmountData;

    private int totalItemCount, availableCount;

    private boolean hasTireOptional;

    private boolean hasDoor2Door;

    private boolean hasMaintenanceCare;

    private int shopId;

    private String deliveryFeeText="";

    private static final int STORE_REQUEST_CODE = 110;

    private void showDialog2(int statusCode, String orderId) {
        // Any dialog still open is closed first, because the single dialog field is reused and
        // would otherwise lose its reference to that dialog.
        dismissDialog();
        dialog = new Dialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
        TextView tvTips = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        // A status code of 0 means the order needs no further payment. Any other value tells the
        // user to go and pay.
        String tip = statusCode == 0 ? "下单成功!" : "下单成功,请去支付!";
        tvTips.setText(tip);
        if (dialog != null) {
            dialog.show();
        }
        // Message 116 carries the status code in arg1 and the order ID in obj. It is posted 200 ms
        // after the success dialog is shown, so the dialog appears before the weak handler moves
        // on to payment.
        Message orderPay = getWeakHandler().obtainMessage(116);
        orderPay.arg1 = statusCode;
        orderPay.obj = orderId;
        getWeakHandler().sendMessageDelayed(orderPay, 200);
    }

    private void submitOrder(String url, final int type) {
        // Only in-store installation orders are submitted here. For delivery orders the call does
        // nothing, so no request goes out.
        if (!isInstall)
            return;
        this.addressText = "";
        CreateOrderRequest createOrderRequest = buildCreateOrderRequest();
        if (!StringUtils.isEmpty(url)) {
            // A non-empty url is sent as the product ID of an extra tire line, and type is sent as
            // its count. An empty or null url leaves tireNewOrderProduct unset.
            NewOrderProduct tireNewOrderProduct = new NewOrderProduct();
            tireNewOrderProduct.setProductId(url);
            // The tire product ID is also kept in addressText, and the field is cleared at the
            // start so a request without a tire does not carry the previous ID.
            tireNewOrderProduct.setCount(type);
            this.addressText = url;
            createOrderRequest.tireNewOrderProduct = tireNewOrderProduct;
        }
        presenter.loadOrderData((BaseRxActivity) activity, createOrderRequest);
    }

    private void showPriceDetailPopup() {
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_bottom_detail_parent, "placeOrder_maint_cost_detail");
        OrderSubmitTracker.track("placeOrder_tire_cost_detail", "保养");
        // With no price rows there is nothing to list, so no popup is built. The tracking calls
        // above still run.
        if (confirmContainers == null || confirmContainers.isEmpty()) {
            return;
        }
        // The previous popup is closed before a new one replaces the field, so two price popups
        // are never open together.
        if (pricePopup != null) {
            pricePopup.startDismissConfirmAnimator(false);
        }
        pricePopup = new OrderPricePopupWindow(activity, orderType, confirmContainers);
        pricePopup.setPricePopupWindowListener(new OrderPricePopupWindow.PricePopupWindowListener() {
            @Override
            public void onDetailClick() {
                showBottomDetail(MaintenanceConfirmFragment.this);
            }

            @Override
            public void onAnimationStart() {
                order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_up_arrow);
            }

            @Override
            public void onShow() {
                order_confirm_bottom_icon_parent.setText(cn.dortemex.kf.R.string.icon_font_down_arrow);
            }

            @Override
            public void onOrderBuy() {
                if (!checkPlaceOrderReady(MaintenanceConfirmFragment.this))
                    return;
                // The naming looks reversed but the code is followed as written: a selected
                // package goes to placeOrderForOptionals, and anything else goes to
                // placeOrderForPackage.
                if (isPackageSelectedOf(MaintenanceConfirmFragment.this)) {
                    placeOrderForOptionals(MaintenanceConfirmFragment.this);
                } else {
                    placeOrderForPackage(MaintenanceConfirmFragment.this);
                }
            }

            @Override
            public void onCancel() {
                if (getOrderConfirmUI(MaintenanceConfirmFragment.this) != null) {
                    getOrderConfirmUI(MaintenanceConfirmFragment.this).setShowFragmentDialog(false);
                }
            }
        });
        // The popup is shown only while the fragment is attached. The host is marked as showing a
        // dialog before the popup appears.
        if (pricePopup != null && isAdded()) {
            if (orderConfirmUI!=null){
                orderConfirmUI.setShowFragmentDialog(true);
            }
            pricePopup.showLocation(order_confirm_popup);
        }
    }

    private void startAddressSelection(int processType, int defType, int requestCode, String title) {
        // Both address and store selection need confirmed order items. Without them nothing opens
        // and no click event is reported.
        if (firmOrderDataItems == null || firmOrderDataItems.isEmpty())
            return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String owner = "", cellPhone = "";
        if (address != null) {
            owner = StringUtils.safeString(address.getConsignees());
            cellPhone = StringUtils.safeString(address.getCellphone());
        }

        reportMaintenanceEvent(title, "orderconfirm_click");
        // Request code 1 selects an address. If the current address has both a consignee and a
        // phone number, the check-address screen opens with that address ID. Otherwise the
        // add-address screen opens.
        if (requestCode == 1) {
            if (!StringUtils.isEmpty(owner) && !StringUtils.isEmpty(cellPhone)) {
                intent.setClass(activity, CheckAddressActivity.class);
                bundle.putString("AddressID", StringUtils.safeString(address.getAddressID()));
                bundle.putBoolean("isChange", false);
            } else {
                intent.setClass(activity, AddTheAddressActivity.class);
                bundle.putBoolean("isFromOrder", true);
            }
            // addressType is "less" for installation orders and "more" for delivery orders. The
            // store branch below always sends "more".
            bundle.putString("addressType", isInstall ? "less" : "more");
        } else if (requestCode == 111 || requestCode == 110) {
            intent.setClass(activity, OrderStoreListLuBanActivity.class);
            bundle.putString("source", FilterRouterAtivityEnums.placeOrder.getFormat());
            StringBuilder productSb = new StringBuilder();
            // 安装服务
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                    productSb = appendServiceIds(productSb, firmOrderDataItems.get(i).getInstallServices());
                }
            }
            // The install services of the optional tire count only when installation is chosen, a
            // tire exists and hasTireOptional is set. collectProductIds, openCouponList and
            // fillOrderBundle use the same three checks.
            if (isInstall && optionalTire != null && hasTireOptional) {
                // 可选轮胎的到店安装服务
                FirmOrderDataItem dataItem = optionalTire.getOrderDataItem();
                if (dataItem != null) {
                    productSb = appendServiceIds(productSb, dataItem.getInstallServices());
                }
            }
            // processType in the bundle is 2 for an easy package and 1 otherwise. fillOrderBundle
            // then receives the caller's processType separately and writes it to intoTypeIndex.
            bundle.putInt("processType", easyPackageSelected ? 2 : 1);
            bundle.putString("pids", productSb.toString());
            bundle = fillOrderBundle(bundle, defType, processType);

            bundle.putString("addressType", "more");
            bundle.putString("AddressID", address == null ? "" : StringUtils.safeString(address.getAddressID()));
        }
        intent.putExtras(bundle);
        ActivityAnimUtil.setPendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the combined ID string in this order: products, install services and gifts of every
     * order item, then care services and gifts, then the optional tire, then door-to-door
     * services. If there are no order items, the result is empty even when care or tire data
     * exists.
     */
    private StringBuilder collectProductIds() {
        StringBuilder productSb = new StringBuilder();
        if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
            for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                productSb = appendProductIds(productSb, firmOrderDataItems.get(i).getProducts());
                productSb = appendServiceIds(productSb, firmOrderDataItems.get(i).getInstallServices());
                productSb = appendGiftIds(productSb, firmOrderDataItems.get(i).getGifts());
            }

            if (maintenanceCare != null && hasMaintenanceCare) {
                productSb = appendServiceIds(productSb, maintenanceCare.getInstallServices());
                productSb = appendGiftIds(productSb, maintenanceCare.getGifts());
            }

            if (isInstall && optionalTire != null && hasTireOptional) {
                FirmOrderDataItem optionalItem = optionalTire.getOrderDataItem();
                if (optionalItem != null) {
                    productSb = appendProductIds(productSb, optionalItem.getProducts());
                    productSb = appendServiceIds(productSb, optionalItem.getInstallServices());
                    productSb = appendGiftIds(productSb, optionalItem.getGifts());
                }
            }
            if (maintenanceService != null) {
                productSb = appendServiceIds(productSb, maintenanceService.getInstallServices());
            }
        }
        return productSb;
    }

    private void openCouponList() {
        // The coupon list needs the goods list. While it is null, the screen does not open and no
        // event is reported.
        if (goodsList == null)
            return;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.setClass(activity, OrderInfoCouponActivity.class);
        if (easyPackageSelected) {
            bundle.putBoolean("isMaintenanceEasy", true);
            bundle.putSerializable("easyMaintenancePackage", (Serializable) easyMaintPackages);
        }
        bundle.putSerializable("OrderGoods", (Serializable) goodsList);
        bundle.putSerializable("confirmOrderDataItems", (Serializable) firmOrderDataItems);

        if (isInstall && optionalTire != null && hasTireOptional) {
            bundle.putSerializable("maintainOptionalsTire", optionalTire);
        }

        if (hasDoor2Door && maintenanceService != null) {
            bundle.putSerializable("orderMaintenanceService", maintenanceService);
        }

        bundle.putSerializable("packageOrderTypes", (Serializable) packageOrderTypes);

        // Store province and city are used only when installing at a known store (shopId greater
        // than 0). Otherwise the delivery address supplies province, city and city ID.
        if (shopId > 0 && isInstall) {
            bundle.putString("shopId", "" + shopId);
            if (shop != null) {
                bundle.putString("province", shop.getProvince());
                bundle.putString("city", shop.getCity());
            }
        } else {
            if (address != null) {
                bundle.putString("province", StringUtils.safeString(address.getProvince()));
                bundle.putString("city", StringUtils.safeString(address.getCity()));
                bundle.putString("cityId", StringUtils.safeString(address.getCityID()));
            }
        }

        // Activity ID precedence is the discount activity, then the maintenance fixed-price ID,
        // then the plain activity ID. fillOrderBundle follows the same order.
        if (!StringUtils.isEmpty(discountAcid)) {
            bundle.putBoolean("thereMaintenanceDiscount", true);
            bundle.putString("activityId", discountAcid);
        } else {
            if (!StringUtils.isEmpty(maintenanceId)) {
                bundle.putString("activityId", maintenanceId);
            } else {
                bundle.putString("activityId", StringUtils.safeString(activityId));
            }
        }
        if (maintenanceCare != null && maintenanceCare.getInstallServices() != null && hasMaintenanceCare) {
            bundle.putSerializable("MaintenanceCare", (Serializable) maintenanceCare.getInstallServices());
        }
        bundle.putString("couponId", StringUtils.safeString(couponId));
        // Internal pay method 4 is sent as 1, and every other value is sent as 2.
        bundle.putInt("payMethod", payMethod == 4 ? 1 : 2);
        bundle.putInt("TotalItem",totalItemCount);
        bundle.putString("orderType", "BaoYang");
        bundle.putInt("AvailableCount",availableCount);
        bundle.putBoolean("mDiscountCheckbox",useDiscount);
        bundle.putSerializable("car",priviRaDetail);
        bundle.putBoolean("isInstall",isInstall);
        // isGR repeats the installation flag.
        bundle.putBoolean("isGR",isInstall);
        intent.putExtras(bundle);
        // Request code 112 identifies the coupon result, separate from 1, 110 and 111 used for
        // address and store selection.
        startActivityForResult(intent, 112);
        reportMaintenanceEvent("优惠券", "orderconfirm_click");
    }

    private void showTipDialog2(final String tips) {
        // Does nothing when the host is gone or the fragment is detached, because getResources and
        // the dialog both need an attached fragment.
        if (orderConfirmUI == null || !isAdded())
            return;
        // An empty tip means prices are unchanged, so the submit button is simply re-enabled.
        if (StringUtils.isEmpty(tips)) {
            setSubmitButtonState(true,
                    getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_df3348_round_rectangle),
                    getResources().getDrawable(cn.dortemex.kf.R.drawable.shape_solid_d9d9d9_round_rectangle));
        } else {
            // The tip dialog cannot be cancelled, so the user must confirm the price change.
            dismissDialog();
            dialog = new ExplainSingleDialog.Builder(activity, cn.DorteMex.android.R.layout.explain_dialog_g)
                    .setTitle("温馨提示").setContent(tips).setCancelable(false).setListener(new ExplainSingleDialog.ExplainDialogListener() {
                        @Override
                        public void onConfirm(Object o, String s, String s1) {
                            // Confirming posts a refresh event carrying the tip and closes the
                            // host screen, so the previous screen can reload prices.
                            if (getOrderConfirmUI(MaintenanceConfirmFragment.this) != null) {
                                org.greenrobot.eventbus.EventBus.getDefault().t(new MaintenanceRefreshPriceEvent(tips));
                                getOrderConfirmUI(MaintenanceConfirmFragment.this).finish();
                            }
                        }

                        @Override
                        public void onClose(Object o, String s) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).build();
            if (dialog != null && isAdded()) {
                dialog.show();
            }
        }
    }

    /**
     * Stores new deduction data and resets the points switch to off, with placeholder text
     * showing, before the points state is refreshed. The choice is cleared every time the data
     * arrives.
     */
    private void setDeductionData(DeductionAmountData deductionAmountData) {
        this.deductionAmountData = deductionAmountData;
        if (order_confirm_integral_checkbox != null) {
            order_confirm_integral_checkbox.setChecked(false);
        }
        tv_order_confirm_merge_user_area_integral_name.setText("暂无积分");
        tv_order_confirm_merge_user_area_integral_content.setText("(满多少积分可用于下单抵扣)");
        tv_order_confirm_merge_user_area_integral_content.setVisibility(View.VISIBLE);
        refreshIntegralState();
    }

    @BindView(cn.DorteMex.android.R.id.order_confirm_merge_delivery_add_address_parent)
    public LinearLayout order_confirm_merge_delivery_add_address_parent;

    @BindView(cn.DorteMex.android.R.id.order_confirm_integral_checkbox)
    public SwitchCompat order_confirm_integral_checkbox;

    @BindView(cn.DorteMex.android.R.id.order_confirm_bottom_detail_parent)
    public RelativeLayout order_confirm_bottom_detail_parent;

    @BindView(cn.DorteMex.android.R.id.order_confirm_bottom_icon_parent)
    public IconFontTextView order_confirm_bottom_icon_parent;

    @BindView(cn.DorteMex.android.R.id.order_confirm_popup)
    public View order_confirm_popup;

    @BindView(cn.DorteMex.android.R.id.tv_order_confirm_merge_user_area_integral_name)
    public TextView tv_order_confirm_merge_user_area_integral_name;

    @BindView(cn.DorteMex.android.R.id.tv_order_confirm_merge_user_area_integral_content)
    public TextView tv_order_confirm_merge_user_area_integral_content;

    private void refreshDeliveryChoice() {
        if (!isInstall) {
            showReceiverInfo(false);
        } else {
            showReceiverInfo(true);
        }
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_delivery_add_address_parent, isInstall ? "placeOrder_maint_select_shop" : "placeOrder_maint_select_address");
    }

    /**
     * Any exception while building the bundle is reported and swallowed. The bundle is still
     * returned, possibly with only some keys filled.
     */
    private Bundle fillOrderBundle(Bundle bundle, int defType, int processType) {
        try {
            org.json.JSONObject pJson = new org.json.JSONObject();
            if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
                for (int i = 0, size = firmOrderDataItems.size(); i < size; i++) {
                    List<NewOrderProduct> products = firmOrderDataItems.get(i).getProducts();
                    if (products != null && !products.isEmpty()) {
                        for (int j = 0, productSize = products.size(); j < productSize; j++) {
                            // Keys are product IDs, so a gift or a tire product with the same ID
                            // as an earlier entry replaces that entry's count instead of adding to
                            // it.
                            pJson.put(products.get(j).getProductId(), products.get(j).getCount());
                        }
                    }
                    List<NewOrderProductGifts> gifs = firmOrderDataItems.get(i).getGifts();
                    if (gifs != null && !gifs.isEmpty()) {
                        for (int j = 0, size2 = gifs.size(); j < size2; j++) {
                            pJson.put(gifs.get(j).getProductId(), gifs.get(j).getCount());
                        }
                    }
                }
            }
            if (isInstall && optionalTire != null && hasTireOptional) {
                FirmOrderDataItem tireDataItem = optionalTire.getOrderDataItem();
                if (tireDataItem != null) {
                    List<NewOrderProduct> products = tireDataItem.getProducts();
                    if (products != null && !products.isEmpty()) {
                        for (int j = 0, productSize = products.size(); j < productSize; j++) {
                            pJson.put(products.get(j).getProductId(), products.get(j).getCount());
                        }
                    }
                    List<NewOrderProductGifts> gifs = tireDataItem.getGifts();
                    if (gifs != null && !gifs.isEmpty()) {
                        for (int j = 0, size2 = gifs.size(); j < size2; j++) {
                            pJson.put(gifs.get(j).getProductId(), gifs.get(j).getCount());
                        }
                    }
                }
            }

            bundle.putString("Products", pJson.toString());
            bundle.putSerializable("shop", shop);
            if (orderConfirmUI != null) {
                String maintenanceParams = orderConfirmUI.getMaintenanceParams(packageOrderTypes);
                if (maintenanceParams != null) {
                    bundle.putString("byService", maintenanceParams);
                }
            }

            // The service ID list is added only together with a non-empty goods list.
            if (goodsList != null && !goodsList.isEmpty()) {
                bundle.putSerializable("goodsInfo", (Serializable) goodsList);
                bundle.putStringArrayList("stringServicesList", serviceIds);
            }

            // A fresh order is built here and also stored in the order field, replacing any
            // earlier one.
            order = buildOrder();
            bundle.putSerializable("order", order);
            bundle.putInt("serviceType", 2);
            if (shop != null) {
                // shopId is written only when a shop object exists. The written value can still be
                // 0 if no ID was set.
                bundle.putString("shopId", "" + shopId);
            }
            // intoTypeIndex is set only for the default show type 0.
            if (defType == 0) {
                bundle.putInt("intoTypeIndex", processType);
            }

            if (!StringUtils.isEmpty(discountAcid)) {
                bundle.putString("activityId", discountAcid);
                bundle.putString("activityType", "Discount");
            } else if (!StringUtils.isEmpty(maintenanceId)) {
                bundle.putString("activityId", maintenanceId);
                bundle.putString("activityType", "FixedPrice");
            } else if (!StringUtils.isEmpty(activityId)) {
                bundle.putString("activityId", activityId);
            }
            bundle.putString("OrderConfirmUI", "OrderConfirmUI");
            bundle.putString("orderType", orderType);
            // A processType of 0 is labelled as in-store ("到店"). Every other value is labelled as
            // at-home ("到家").
            bundle.putString("type", processType == 0 ? "到店" : "到家");
            bundle.putInt("ShowType", defType);
            bundle.putBoolean("isNewMaintenance", true);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return bundle;
    }

    private void showShippingDescription(){
        // The shipping explanation opens only when fee text has been set. The field starts as an
        // empty string, so nothing opens until then.
        if (StringUtils.isEmpty(deliveryFeeText)){
            return;
        }
        dismissDialog();
        dialog = new ExplainSingleDialog.Builder(activity, cn.DorteMex.android.R.layout.explain_dialog_g)
                .setTitle("运费说明").setContent(deliveryFeeText).build();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

}

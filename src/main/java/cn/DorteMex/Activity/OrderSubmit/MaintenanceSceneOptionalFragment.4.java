package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPrompt;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter.OnProductClickListener;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmServiceFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.Activity.OrderSubmit.product.util.ProductUtils;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.tti.TtiEvent;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.widget.NewColorCommonAlertDialog;
import cn.DorteMex.widget.ServiceFeeDescDialog;
import org.json.JSONException;
import org.json.JSONObject;

import location.LocationListener;

import pay.PayMethodDialog;

import tracking.PageTracker;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

/**
 * Fragment that validates and submits a maintenance order; UI work posted through weakHandler is
 * only acted on while the host activity is still reachable and is a BaseRxActivity.
 */
@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.MaintenanceConfirmPresenter> implements MaintenanceConfirmContract.View2,
        View.OnClickListener, OnProductClickListener, LocationListener, MaintenanceActionListener, MaintenanceSceneListener {
    private ConfirmMaintenanceOrderData orderData;
    private String orderType;
    private WeakHandler weakHandler;
    private LocationPrompt locationPrompt;
    private OrderInfoInvoiceData invoiceData;
    @BindString(cn.DorteMex.android.R.string.order_maintenance_install_shop_tip)
    public String STR_TIPS_INSTALL_SHOP;
    @BindString(cn.DorteMex.android.R.string.order_maintenance_install_shop_tip_sorry)
    public String STR_TIPS_INSTALL_SHOP_SORRY;
    private PayMethodDialog locationHelper;
    private String errorMessage;
    private String sourcePath;
    private String userShopRelation;
    private boolean hasShopSelect;
    private boolean multiShopHidden;
    private OrderConfirmUI orderConfirmUi;
    private MaintenancePopupTipData popupTipData;
    private boolean addressRegionHidden;
    private boolean decimalPart;
    private String locationTip;
    private MaintenanceTracker maintenanceTracker;
    private Shop shop;
    private boolean isPreRequest;
    private boolean isDiffLatLng;

    private enum LocationOptionType {
        NONE, UPDATE_LOCATION, DISTANCE, ALL_STATUS
    }

    /**
     * Runs the pre-submit checks in a fixed order and stops at the first failure, so the user sees
     * one prompt at a time. Returns true only when every applicable check passes.
     */
    private boolean checkSubmitValid() {
        if (orderData == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "前置校验:无地址", "");
            return false;
        }

        // A popup of type 1 blocks submission outright, even when the address and shop are
        // complete.
        if (popupTipData != null && popupTipData.getType() == 1) {
            showPreOrderPopup(popupTipData);
            return false;
        }

        ConfirmContactAddress address = orderData.getAddress();


        // Contact name and phone are required whenever multiShopHidden is false. The same checks
        // are skipped entirely when it is true.
        if (!multiShopHidden && (address == null || StringUtils.isBlank(address.getConsignees()) || StringUtils.isBlank(address.getCellphone()))) {
            updateAddressToOrder(address);
            return false;
        }

        // This line is only reached with a null address when multiShopHidden is true, and in that
        // case the empty phone is never validated.
        String phone = address != null ? address.getCellphone() : "";
        if (!multiShopHidden && !PhoneValidator.isValidPhone(phone)) {
            showWarmTipDialog("请输入正确的11位手机号码");
            return false;
        }

        // When addressRegionHidden is true, the order is gated on the selected shop rather than
        // the address region.
        if (addressRegionHidden) {
            if (shop == null || TextUtils.isEmpty(shop.getAddress())) {
                // The message depends on hasShopSelect: one text when a shop was already chosen,
                // another when none was picked.
                showWarmTipDialog(hasShopSelect ? STR_TIPS_INSTALL_SHOP_SORRY : STR_TIPS_INSTALL_SHOP);
                return false;
            }

            // Shop status 3 means the shop's orders are full, per the message shown.
            if (shop != null && shop.getStatus() == 3) {
                String msg = "此门店订单已满，请选择其它门店";
                showWarmTipDialog(msg);
                return false;
            }

            // decimalPart is treated here as the shop-closed flag; when set, submission is
            // refused.
            if (decimalPart) {
                String msg = "该门店暂停营业，请选择其他门店";
                showWarmTipDialog(msg);
                return false;
            }
        } else {
            // Code 2 is shop installation, which needs only contact details. Every other code is
            // treated as home installation, which needs a full province, city, district and street
            // address.
            if (orderData.getInstallTypeCode() == 2) { // 门店安装
                if (!multiShopHidden && (address == null || StringUtils.isBlank(address.getCellphone())
                        || StringUtils.isBlank(address.getConsignees()))) {
                    updateAddressToOrder(address);
                    return false;
                }
            } else { //上门安装
                if (!multiShopHidden && (address == null || StringUtils.isBlank(address.getProvince()) || StringUtils.isBlank(address.getCity())
                        || StringUtils.isBlank(address.getDistrict()) || StringUtils.isBlank(address.getAddressDetail()))) {
                    updateAddressToOrder(address);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Logs the place-order timing, tagged prerequest or normal. It also starts a TTI analysis from
     * the "ttiStartTime" argument; getLong returns 0 when that key is absent.
     */
    private void reportTtiPlaceOrder(long elapsedTime) {
        LogUtil.logEvent("/placeOrder", ProductUtils.getOrderTypeTag(orderType), elapsedTime, isPreRequest ? "prerequest" : "normal");

        long ttiStartTime = getArguments().getLong("ttiStartTime");
        TtiEvent ttiEvent = new TtiEvent("/placeOrder/maintenance", ttiStartTime);

        JSONObject properties = new JSONObject();
        try {
            properties.put("orderType", "保养");
            TTIPerformanceMonitor.getInstance().triggerTTiAnalysis(getActivity(), ttiEvent, properties);
        } catch (JSONException e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
    }

    private void showIntegralDescDialog() {
        PageTracker.trackEvent("integral", "a1.b561.c1262.clickElement", "/placeOrder", "点击问号");
        // The dialog is shown only when isContextFinishing returns true for the host activity.
        if (orderConfirmUi != null && orderData != null && orderData.getIntegral() != null && orderConfirmUi.isContextFinishing((Activity) activity)) {
            String desc = StringUtils.nullToEmpty(orderData.getIntegral().getDescription());
            // The description arrives with literal backslash-n and backslash-r sequences. These
            // are turned into real line breaks before display.
            desc = desc.replace("\\n", "\n").replace("\\r", "\r");
            new NewColorCommonAlertDialog.Builder(getActivity())
                    .setTitle("积分抵用说明")
                    .setMessage(desc)
                    .setPositiveButton("确定")
                    .setPositiveClickListener(DialogInterface::dismiss)
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    private void clearPriceCache(boolean loading) {
        if (locationHelper != null) {
            locationHelper.clearCache(loading);
        }
    }

    private void refreshPage() {
        loadData();
    }

    private void openInvoice() {
        PageTracker.trackEvent("invoice", "a1.b561.c1265.clickElement", "/placeOrder", "");
        Intent intent = new Intent(activity, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoiceData != null) {
            intent.putExtra("invoiceOrderData", invoiceData);
        }
        // Request code 113 identifies the invoice result when it comes back to this fragment.
        startActivityForResult(intent, 113);
    }

    private void markSelectState() {
        userShopRelation = "select";
    }

    private void trackShowPlaceOrder() {
        trackFlowPoint("showPlaceOrderPage", "a1.b561.showPlaceOrderPage");
    }

    /**
     * Opens payment for the order id carried in msg.obj, then finishes this activity so the user
     * cannot go back to a submitted order. It does nothing once the fragment is detached.
     */
    private void navigateToPayOrder(Message msg) {
        if (isAdded()) {
            dismissLoadingDialog();
            Intent intent = new Intent();
            intent.setClass(activity, PayOrderConfirm.class);
            intent.putExtra("OrderID", (String) msg.obj);
            intent.putExtra("pageReferSoure", "orderConfirm");

            // A failure while building extendInfo is only reported. Navigation still goes ahead,
            // just without that extra.
            try {
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(errorMessage)) {
                    jsonObject.put("errorMessage", errorMessage);
                }
                jsonObject.put("sourcePath", sourcePath);
                intent.putExtra("extendInfo", jsonObject.toString());
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
                ExceptionBranchReporter.reportError(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                        "下单完成并跳转:异常捕获", StringUtils.nullToEmpty(e.getMessage()));
            }
            startActivity(intent);
            ((BaseRxActivity) activity).finish();
        }
    }

    /**
     * Once isDiffLatLng is set, or when location permission or location services are unavailable,
     * the flag stays true and no distance check is attempted again.
     */
    private void checkLocationDistance() {
        if (isDiffLatLng || !locationPrompt.hasLocationPermission(getContext()) ||
                !locationPrompt.isLocationEnabled()) {
            isDiffLatLng = true;
            return;
        }

        checkAndLocate(LocationOptionType.DISTANCE);
    }

    private static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    private void showServiceFeeDesc() {
        if (orderData == null || orderData.getServiceFeeInfo() == null) {
            return;
        }

        final ConfirmServiceFeeInfo serviceFeeInfo = orderData.getServiceFeeInfo();

        new ServiceFeeDescDialog.Builder(getContext(), serviceFeeInfo)
                .create()
                .show();
    }

    /**
     * A null price is reported and ignored, leaving the previously shown pay amount unchanged.
     */
    private void updatePayMoney(ConfirmPriceInfo data) {
        if (data == null) {
            ExceptionBranchReporter.reportError(TextUtils.isEmpty(orderType) ? "保养" : orderType, "底部按钮新样式:数据为空", "");
            return;
        }
        locationHelper.setPayMoney(data.getActualPayMoney());
    }

    /**
     * Returns false only when the handler or its activity reference is gone. Unknown message codes
     * and non-BaseRxActivity hosts still return true without doing anything.
     */
    private boolean handleUiMessage(Message msg) {
        if (weakHandler == null || weakHandler.getWeakActivity() == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "线程：handler或weakActivity为空", "");
            return false;
        }
        Activity activity = (Activity) weakHandler.getWeakActivity().get();
        if (activity == null) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "线程：activity为空", "");
            return false;
        }

        if (activity instanceof BaseRxActivity) {
            // Message codes: 3 refreshes the modules, 116 goes to payment, 118 shows loading, and
            // 119 cancels it.
            switch (msg.what) {
                case 3:
                    refreshModules();
                    break;
                case 116:
                    navigateToPayOrder(msg);
                    break;
                case 118:
                    showLoading(true, true, false);
                    break;
                case 119:
                    cancelLoading();
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}

package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.fragment.MaintenanceOrderPriceInfoFragment;
import cn.DorteMex.Activity.OrderSubmit.maintenance.MaintenancePackageOrderSceneBean;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceProductAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.RepairCheckServiceBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.AnalyticsUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CommonMainOptionAlertDialog;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;

import helper.MaintenanceSceneHelper;

import location.LocationListener;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

import tracking.PageTracker;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment
        extends BaseOrderFragment<MaintenanceConfirmContract.Presenter>
        implements MaintenanceConfirmContract.View2,
        View.OnClickListener,
        MaintenanceGoodsItemAdapter.OnProductClickListener,
        LocationListener,
        MaintenanceActionListener,
        MaintenanceSceneListener {
    private final        String              tag                   = "/placeOrder/maintenance";
    private final        String              superAddOrMinusAction = "createOrderMTSuperAddOrMinusAction";
    private              String              orderType;
    private              String              userShopRelation;
    private              String              requestId;
    private              String              shopStrategyId;
    private              double              totalPrice;
    private              boolean             addressRegionHidden;
    private              boolean             useProof;
    private              boolean             isBookHintShown       = true;
    private              boolean             isFirstLoad           = true;
    private              boolean             loadFailed            = false;
    private              boolean             isPreRequest          = false;
    private              boolean             isPayWayAb            = false;
    private              boolean             isCardPayment         = false;
    private              boolean             hasPaymentInfo        = false;
    private              boolean             locationPending       = false;
    private              boolean             isDiffLatLng          = false;
    private              boolean             isLocationRefresh     = false;
    private              boolean             hasPendingCheck       = false;
    private              boolean             isContainOnly;
    private              boolean             smallOrder;
    private              int                 productCount          = 0;
    private              int                 selectedIndex         = 1;
    private              int                 payMethod             = 1;
    private              int                 installType           = -1;
    private              int                 processType;
    @BindView(cn.DorteMex.android.R.id.tv_order_title)
    public THDesignTextView              tv_order_title;
    @BindView(cn.DorteMex.android.R.id.tv_order_title_left)
    public THDesignTextView              tv_order_title_left;
    @BindView(cn.DorteMex.android.R.id.txt_product_name)
    public TextView                      txt_product_name;
    @BindView(cn.DorteMex.android.R.id.txt_fatigue)
    public TextView                      txt_fatigue;
    @BindView(cn.DorteMex.android.R.id.order_confirm_bottom_order_buy)
    public THDesignButtonView            bt_ok;
    @BindView(cn.DorteMex.android.R.id.order_confirm_merge_user_area_integral_select_icon)
    public TextView                      order_confirm_merge_user_area_integral_select_icon;
    @BindView(cn.DorteMex.android.R.id.tv_total_price_install_tag)
    public TextView                      tv_total_price_install_tag;
    @BindView(cn.DorteMex.android.R.id.tv_reward_activity_count)
    public TextView                      tv_reward_activity_count;
    @BindView(cn.DorteMex.android.R.id.tv_reward_activity_arrow_down)
    public TextView                      tv_reward_activity_arrow_down;
    @BindView(cn.DorteMex.android.R.id.rl_multi_product)
    public RecyclerView                  product_recyclerView;
    /**
     * 渲染Lego
     */
    public  RNBizView                    rnView;
    @BindView(cn.DorteMex.android.R.id.icon_order_title_location)
    public THDesignIconFontTextView      icon_order_title_location;
    @BindString(cn.DorteMex.android.R.string.ddqr)
    public String                        STR_TITLE_ORDER_ENSURE;
    @BindString(cn.DorteMex.android.R.string.order_title_select_shop)
    public String                        STR_TITLE_SELECT_SHOP;
    @BindView(cn.DorteMex.android.R.id.ll_reward_desc)
    public LinearLayout                  ll_reward_desc;
    private Order order;
    private Shop shop;
    private ConfirmMaintenanceOrderData orderData;
    private List<SmallOrderPayData> smallOrderPayDataList;
    private LoadingHelper countdownHelper;
    private OrderConfirmUI orderConfirmUi;
    private MaintenanceProductAdapter productAdapter;
    private List<RepairCheckServiceBean> checkServices;
    private MaintenanceTracker tracker;
    private List<MaintenanceOrderScenePackageBean> scenePackages;
    private List<PackageOrderType> packageOrderTypes;
    private List<NewOrderProduct> products = new ArrayList<>();
    private MaintenancePopupTipData popupTipData;
    private List<String> packageNames = new ArrayList<>();
    private List<String> installPackageNames = new ArrayList<>();
    private String couponId = "";
    private List<String> shopStrategyIds = new ArrayList<>();
    private MaintenanceSceneHelper sceneHelper;

    String insuranceJumpUrl = null;

    private Dialog dialog;

    private void initProductRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Products are laid out in one horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        product_recyclerView.setLayoutManager(layoutManager);
        productAdapter = new MaintenanceProductAdapter(activity, products);
        product_recyclerView.setAdapter(productAdapter);
    }

    private void updateOrderTitle() {
        tv_order_title.setText(addressRegionHidden ? STR_TITLE_SELECT_SHOP : STR_TITLE_ORDER_ENSURE);
    }

    private void initCountdownListener() {
        countdownHelper = new LoadingHelper();
        // Once loading finishes, the listener reports the place-order time-to-interactive.
        countdownHelper.setListener(this::reportTtiPlaceOrder);
    }

    private void updateTitleLocation(boolean isLocation, String text) {
        // The location label replaces the title only on a pre-request with non-empty text;
        // otherwise the plain title comes back.
        if (isPreRequest && isLocation && !StringUtils.isNullOrEmpty(text)) {
            tv_order_title.setVisibility(View.GONE);
            icon_order_title_location.setVisibility(View.VISIBLE);
            tv_order_title_left.setVisibility(View.VISIBLE);
            tv_order_title_left.setText(StringUtils.nonNullText(text));
        } else {
            tv_order_title.setVisibility(View.VISIBLE);
            icon_order_title_location.setVisibility(View.GONE);
            tv_order_title_left.setVisibility(View.GONE);
            updateOrderTitle();
        }
    }

    private void openEditAddress(ConfirmContactAddress confirmContactAddress) {
        Bundle bundle = android.support.v4.media.session.a_2.a("turnType", 1);
        bundle.putString("orderType", orderType);
        bundle.putBoolean("isFromOrder", true);
        bundle.putString("OrderConfirmUI", "OrderConfirmUI");
        // Title type 4 with "more" adds a new address; type 2 edits the given one. The result
        // returns under request code 2010.
        if (confirmContactAddress == null) {
            bundle.putInt("TitleType", 4);
            bundle.putString("addressType", "more");
        } else {
            Address address = convertAddress(confirmContactAddress);
            bundle.putInt("TitleType", 2);
            bundle.putSerializable("address", address);
        }
        RouterBuilder
                .build(FilterRouterAtivityEnums.editorAddress.getFormat())
                .extras(bundle)
                .requestCode(2010)
                .navigate(this);
    }

    private void resetOrderTitle() {
        // With the address region hidden, the visibility of the title views is left as it is and
        // only the text is refreshed.
        if (!addressRegionHidden) {
            tv_order_title.setVisibility(View.VISIBLE);
            icon_order_title_location.setVisibility(View.GONE);
            tv_order_title_left.setVisibility(View.GONE);
        }
        updateOrderTitle();
    }

    private void onDialogCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // After the booking hint is dismissed it is marked as shown so the address check can
        // proceed without it again.
        isBookHintShown = false;
        checkAddressAndUpdate();
    }

    private void updateAddressToOrder(ConfirmContactAddress confirmContactAddress) {
        // Without the host UI there is nowhere to show the address dialog, so the branch is
        // reported and dropped.
        if (orderConfirmUi == null) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "完善地址弹窗:页面不存在", ""
            );
            return;
        }
        ConfirmProductData confirmData = new ConfirmProductData();
        Address address = new Address();
        // A null contact address still produces an empty Address so the dialog gets a non-null
        // object.
        if (null != confirmContactAddress) {
            address.setAddressID(confirmContactAddress.getAddressId());
            address.setConsignees(confirmContactAddress.getConsignees());
            address.setCellphone(confirmContactAddress.getCellphone());
            address.setProvince(confirmContactAddress.getProvince());
            // Numeric region ids are converted to strings, as the Address setters take them.
            address.setProvinceID(confirmContactAddress.getProvinceId() + "");
            address.setCity(confirmContactAddress.getCity());
            address.setCityID(confirmContactAddress.getCityId() + "");
            address.setDistrict(confirmContactAddress.getDistrict());
            address.setDistrictID(confirmContactAddress.getDistrictId() + "");
            address.setStreet(confirmContactAddress.getTownName());
            address.setStreetId(confirmContactAddress.getTownId() + "");
            address.setAddressDetail(confirmContactAddress.getAddressDetail());
        }
        confirmData.setAddress(address);
        // When the address region is hidden the index is forced to 1, whatever the remembered
        // selection.
        orderConfirmUi.setUpdateAddressForMaintenanceShowDialog(
                confirmData,
                orderType,
                addressRegionHidden,
                addressRegionHidden ? 1 : selectedIndex
        );
    }

    /**
     * 按键切换到家模块
     */
    @SensorsDataInstrumented
    private void onHomeDeliveryClick(View view) {
        // Rapid repeated taps are reported and ignored, but the click is still tracked for
        // analytics.
        if (ClickUtil.isFastClick()) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "切换到家模块:重复点击", ""
            );
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AnalyticsUtil.trackClick("a1.b561.c2032.clickElement", "homedelivery_click");
        ConfirmContactAddress address = orderData.getAddress();
        // No address opens the editor in "more" mode; an incomplete one opens it prefilled; only a
        // complete address switches to home delivery.
        if (address == null) {
            openEditAddress(null);
        } else if (address.isCompletedAddress()) {
            addressRegionHidden = false;
            // Index 0 selects home delivery, and the title goes back to the plain text rather than
            // the location label.
            selectedIndex = 0;
            userShopRelation = "select";
            updateTitleLocation(false, null);
            // The module request keeps the current integral choice, which is treated as off when
            // any part of the integral data is missing.
            submitModuleRequest(
                    "ALL_CONDUCT", -1, null, address,
                    null != orderData && null != orderData.getIntegral() && orderData.getIntegral().isUseIntegral()
            );
        } else {
            openEditAddress(address);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void showPaymentMethodDialog() {
        PageTracker.trackElementClick("payment_method", "a1.b561.c1264.clickElement", "/placeOrder", "");
        if (orderData == null) {
            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养",
                    "更改支付方式弹窗:主接口返回数据为空", ""
            );
            return;
        }
        if (smallOrderPayDataList == null || smallOrderPayDataList.isEmpty()) {
            smallOrderPayDataList = new ArrayList<>();
        }
        // The selector only makes sense with at least two methods; a null list was turned into an
        // empty one just above so this size check cannot throw.
        if (smallOrderPayDataList.size() < 2) {
            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养",
                    "更改支付方式弹窗:支付方式小于2，不需要展示", ""
            );
            return;
        }
        dismissLoadingDialog();
        dialog = new ExplainSingleDialog.Builder(
                activity, cn.DorteMex.android.R.style.MMThemeCancelDialog, cn.DorteMex.android.R.layout.explain_dialog_p)
                .setPayDataList(smallOrderPayDataList, payMethod)
                .setCallback(new ExplainSingleDialog.DialogCallback() {
                    @Override
                    public void onSelect(Object selected, int position) {
                        // Picking the option that matches the current pay method is a no-op:
                        // positions 4 and 5 map onto methods 1 and 2, so re-selecting must not
                        // trigger a refresh request.
                        if ((payMethod == 1 && position == 4)
                                || (payMethod == 2 && position == 5)) {
                            return;
                        }
                        //切换支付方式
                        payMethod = (position == 1 || position == 4) ? 1 : 2;
                        invokeConfirmAddress(
                                MaintenanceSceneOptionalFragment.this,
                                "PAY_TYPE",
                                payMethod,
                                shop,
                                null,
                                orderData.getIntegral().isUseIntegral()
                        );
                        // Runs after the address/pay-type request is dispatched; the cancel path
                        // runs the same refresh so the payment display is rebuilt either way.
                        invokeRefreshPayment(MaintenanceSceneOptionalFragment.this);
                    }

                    @Override
                    public void onCancel() {
                        invokeRefreshPayment(MaintenanceSceneOptionalFragment.this);
                    }
                })
                .create();
        // Creation can outlive the fragment; showing a dialog after detach would use a dead
        // window, so it is built but not shown.
        if (dialog == null || !isAdded()) {
            return;
        }
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onCouponClick(View view) {
        // Coupons depend on at least one confirmed package; without one the click is reported as
        // critical and nothing opens.
        if (orderData == null || orderData.getConfirmPackages() == null || orderData.getConfirmPackages().isEmpty()) {
            ExceptionBranchReporter.reportCritical(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "优惠券模块:点击优惠券无效,核心数据异常",
                    ""
            );
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showCouponDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showPreOrderPopup(MaintenancePopupTipData data) {
        // This checks the field popupTipData, while the dialog content comes from the data
        // parameter; both must be set for the popup to appear.
        if (orderConfirmUi == null || orderConfirmUi.isBaseFinishing() || popupTipData == null) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "创单前弹窗拦截:页面不存在或弹窗数据为空", "");
            return;
        }
        new CommonMainOptionAlertDialog.Builder(activity)
                .setTitle(data.getTitle())
                .setContent(data.getContent())
                .setButtonText(data.getButtonText())
                .setCancelListener(new CommonMainOptionAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Clearing the tip data before re-clicking submit keeps the popup from
                        // showing again, so the second press proceeds to order creation.
                        popupTipData = null;
                        bt_ok.performClick();
                    }
                })
                .create()
                .show();
    }

    @SensorsDataInstrumented
    private void onIntegralClick(View v) {
        // Integral deduction applies only to pay method 1; for other methods the click is tracked
        // and otherwise ignored.
        if (payMethod == 1 && orderData.getIntegral() != null) {
            double integralNum = orderData.getIntegral().getIntegralNum();
            double minAvailIntegral = orderData.getIntegral().getMinAvailIntegral();
            // Integral can be toggled only when the balance is positive and strictly above the
            // minimum; for example with a minimum of 100, a balance of exactly 100 falls to the
            // else branch.
            if (!(integralNum <= 0.0) && !(integralNum <= minAvailIntegral)) {
                if (orderData.getIntegral().isUseIntegral()) {
                    PageTracker.trackElementClick("integral", "a1.b561.c1262.clickElement", "/placeOrder", "不使用积分");
                } else {
                    PageTracker.trackElementClick("integral", "a1.b561.c1262.clickElement", "/placeOrder", "使用积分");
                }
                boolean useIntegral = !orderData.getIntegral().isUseIntegral();
                submitModuleRequest("INTEGRAL_INFO", payMethod, shop, null, useIntegral);
            } else {
                // Below the threshold the flag is forced off locally without a server round trip,
                // and the icon and toast explain why.
                orderData.getIntegral().setUseIntegral(false);
                order_confirm_merge_user_area_integral_select_icon.setText(
                        getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_no)
                );
                NotifyMsgHelper.showToast(
                        activity,
                        "积分满" + StringUtils.formatNumber(minAvailIntegral + "") + "分才可下单抵扣"
                );
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showWarmTipDialog(String warmTips) {
        // An empty tip is treated as missing main data, so the report records whether the order
        // data and presenter were null.
        if (StringUtils.isNullOrEmpty(warmTips)) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "创单:主要数据为空", "maintenanceOrderData为空:" + (orderData == null) + ",presenter为空:" + (presenter == null)
            );
            return;
        }
        dismissLoadingDialog();
        dialog = new ExplainSingleDialog.Builder(activity, cn.DorteMex.android.R.layout.explain_dialog_g)
                .setTitle("温馨提示")
                .setContent(warmTips)
                .create();
        if (dialog == null || !isAdded()) {
            return;
        }
        dialog.show();
    }

    @SensorsDataInstrumented
    private void showRewardDescList(List<String> mRewardDescList, View view) {
        tv_reward_activity_count.setVisibility(View.GONE);
        tv_reward_activity_arrow_down.setVisibility(View.GONE);
        ll_reward_desc.removeAllViews();
        // The reward list replaces the collapsed count and arrow; the container is cleared first
        // so repeated clicks do not duplicate rows.
        for (String content : mRewardDescList) {
            ll_reward_desc.addView(createInfoTextView(false, content));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showOrderSuccessDialog(int status, String payInfo) {
        dismissLoadingDialog();
        dialog = new Dialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(cn.DorteMex.android.R.layout.order_over_dialog);
        TextView tvTips = dialog.findViewById(cn.dortemex.kf.R.id.tv_tips);
        // Status 0 means no payment is still due; any other value asks the user to go pay.
        tvTips.setText(status == 0 ? "下单成功!" : "下单成功,请去支付!");
        if (dialog != null) {
            dialog.show();
        }
        // Message 116 carries the pay status and payment info to the handler; the 200 ms delay
        // lets the success dialog show first.
        Message message = getWeakHandler().obtainMessage(116);
        message.arg1 = status;
        message.obj = payInfo;
        getWeakHandler().sendMessageDelayed(message, 200L);
    }

    private static void toggleTextExpand(TextView tv, boolean arrowDown, IconFontTextView icon) {
        // Collapsed state shows one line; expanded removes the limit.
        tv.setMaxLines(arrowDown ? Integer.MAX_VALUE : 1);
        icon.setText(arrowDown ? cn.dortemex.kf.R.string.icon_font_for_up_arrow : cn.dortemex.kf.R.string.icon_font_for_down_arrow);
    }

    private void showPriceInfoDialog() {
        // Nothing opens when there are no confirmed packages; groups that are null or empty are
        // skipped when building the lists.
        if (orderData != null && orderData.getConfirmPackages() != null && orderData.getConfirmPackages().size() > 0) {
            List<ConfirmPackages> baseInfoList = new ArrayList<>();
            List<ConfirmPackages> insuranceList = new ArrayList<>();
            List<MaintenancePackageOrderSceneBean> sceneBeans = new ArrayList<>();
            for (ConfirmOrderPackages confirmOrderPackages : orderData.getConfirmPackages()) {
                if (confirmOrderPackages == null || confirmOrderPackages.getPackages() == null || confirmOrderPackages.getPackages().size() == 0) {
                    continue;
                }
                List<ConfirmPackages> packagesList = confirmOrderPackages.getPackages();
                // For product type "4" each package takes its group's name so the price breakdown
                // labels it by group rather than by item.
                if (TextUtils.equals("4", confirmOrderPackages.maintProductType)) {
                    for (ConfirmPackages packages : packagesList) {
                        packages.setName(confirmOrderPackages.name);
                    }
                }
                // Packages with a proof id in extended info are listed as insurance; all others
                // count as base items.
                if (confirmOrderPackages.getExtendedInfo() == null || TextUtils.isEmpty(confirmOrderPackages.getExtendedInfo().getProofId())) {
                    baseInfoList.addAll(packagesList);
                } else {
                    insuranceList.addAll(packagesList);
                }
                sceneBeans.add(new MaintenancePackageOrderSceneBean(confirmOrderPackages, confirmOrderPackages.getPackages()));
            }
            // Process type 3 is passed through as a flag to the price dialog.
            MaintenanceOrderPriceInfoFragment fragment = MaintenanceOrderPriceInfoFragment.Companion.newInstance(scenePackages, sceneBeans, baseInfoList, productCount, orderData.getConfirmPriceInfo(), processType == 3, insuranceList);
            fragment.show(getFragmentManager());
        }
    }

    @SensorsDataInstrumented
    private void onGiftArrowClick(NewOrderProductGifts gift, IconFontTextView icon, TextView tv, View v) {
        PageTracker.trackProductClick("gift_click", "a1.b561.c1310.clickElement", "/placeOrder", gift.getProductId());
        // When the icon shows the down arrow the text is collapsed, so this click expands it.
        boolean isExpand = TextUtils.equals(icon.getText(), getContext().getString(cn.dortemex.kf.R.string.icon_font_for_down_arrow));
        // Toggled one frame later via the view's queue, so the line count change is applied after
        // the current click handling finishes.
        tv.postDelayed(() -> toggleTextExpand(tv, isExpand, icon), 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.maintenance.help.PriceDetailHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmDeliveryFeeInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInsurances;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.Activity.OrderSubmit.widget.RandomMediumTextView;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

import appconfig.AppConfigHolder;
import location.LocationListener;
import tracking.PageTracker;
import contract.MaintenanceConfirmContract;
import action.MaintenanceActionListener;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter> implements
        MaintenanceConfirmContract.ConfirmView, View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener, MaintenanceActionListener, MaintenanceSceneListener {

    private static final int REQUEST_CODE = 110;
    private double lastPayAmount;

    @BindView(R.id.tv_product_module_work_fee)
    TextView tv_product_module_work_fee;
    @BindView(R.id.rl_product_module_work_fee)
    RelativeLayout rl_product_module_work_fee;

    @BindView(R.id.tv_pay_module_coupon_money_tag)
    public TextView tv_pay_module_coupon_money_tag;
    @BindView(R.id.tv_pay_module_coupon_money)
    public TextView tv_pay_module_coupon_money;

    @BindView(2131366594)
    public RandomMediumTextView tv_productTotalPrice;

    @BindView(R.id.tv_pay_module_money)
    public TextView tv_pay_module_money;//总计金额

    private ConfirmMaintenanceOrderData orderData;
    private String orderType;
    String insuranceJumpUrl;

    private List<ConfirmContainer> confirmContainers;

    @BindView(R.id.order_confirm_merge_user_product_cut_prices)
    public TextView order_confirm_merge_user_product_cut_prices;
    @BindView(R.id.order_confirm_merge_user_product_cut_parent)
    public RelativeLayout order_confirm_merge_user_product_cut_parent;

    private double activityPreferentialAmount;
    private double cardPreferentialAmount;
    private String orderChannel;
    private boolean addressRegionHidden;
    private boolean refreshing;
    private MaintenanceTracker tracker;
    private boolean loadFailed;
    private List<NewOrderProduct> products;
    private boolean hasPaymentInfo;
    private boolean priceLoaded;

    @BindView(R.id.order_confirm_merge_user_activity_coupon_prices)
    public TextView order_confirm_merge_user_activity_coupon_prices;

    @BindView(R.id.order_confirm_merge_user_activity_coupon_parent)
    public RelativeLayout order_confirm_merge_user_activity_coupon_parent;

    @BindView(R.id.order_confirm_merge_user_package_discount_title)
    public TextView order_confirm_merge_user_package_discount_title;

    @BindView(R.id.order_confirm_merge_user_package_discount_prices)
    public TextView order_confirm_merge_user_package_discount_prices;

    @BindView(R.id.order_confirm_merge_user_package_discount_parent)
    public RelativeLayout order_confirm_merge_user_package_discount_parent;

    @BindView(R.id.order_confirm_merge_user_black_discount_prices)
    public TextView order_confirm_merge_user_black_discount_prices;

    @BindView(R.id.order_confirm_merge_user_black_discount_parent)
    public RelativeLayout order_confirm_merge_user_black_discount_parent;

    @BindView(R.id.order_confirm_merge_user_super_black_discount_prices)
    public TextView order_confirm_merge_user_super_black_discount_prices;

    @BindView(R.id.order_confirm_merge_user_super_black_discount_parent)
    public RelativeLayout order_confirm_merge_user_super_black_discount_parent;

    @BindView(R.id.order_confirm_merge_bynk_prices)
    public TextView order_confirm_merge_bynk_prices;

    @BindView(R.id.order_confirm_merge_bynk_parent)
    public RelativeLayout order_confirm_merge_bynk_parent;

    @BindView(R.id.order_confirm_merge_user_deliveryFee_parent)
    public RelativeLayout order_confirm_merge_user_deliveryFee_parent;

    @BindView(R.id.order_confirm_merge_user_deliveryFee_prices)
    public TextView order_confirm_merge_user_deliveryFee_prices;

    @BindView(R.id.order_confirm_bottom_coupon_price)
    public TextView order_confirm_bottom_coupon_price;//底部一口价优惠金额

    @BindView(R.id.tv_total_price_install_tag)
    public TextView tv_total_price_install_tag;

    @BindView(R.id.order_confirm_bottom_detail_title)
    public TextView order_confirm_bottom_detail_title;//代金券title

    @BindView(R.id.order_confirm_bottom_total_coupon_price)
    public TextView order_confirm_bottom_total_coupon_price;//代金券金额

    @BindView(R.id.order_confirm_bottom_coupon_prices_content)
    public TextView order_confirm_bottom_coupon_prices_content;//代金券

    @BindView(R.id.order_confirm_bottom_total_price_symbol)
    public TextView tv_productTotalPriceSymbol;//合计符号

    @BindView(R.id.order_confirm_bottom_total_price_small)
    public RandomMediumTextView tv_productTotalPriceSmall;//合计小数部分

    @BindView(R.id.tv_total_original_price)
    public TextView tv_total_original_price;//合计（合计原价）

    @BindView(R.id.order_confirm_merge_user_card_prices)
    public TextView order_confirm_merge_user_card_prices;

    @BindView(R.id.order_confirm_merge_user_card_parent)
    public RelativeLayout order_confirm_merge_user_card_parent;

    @Override
    @SuppressLint("")
    public void refreshPriceModule() {

        if (mContext != null && orderData != null && isAdded()) {

            if (confirmContainers == null) {
                confirmContainers = new ArrayList<>();
            } else {
                confirmContainers.clear();
            }
            ConfirmDeliveryFeeInfo confirmDeliveryFeeInfo;

            //配送费
            if ((confirmDeliveryFeeInfo = orderData.getDeliveryFeeInfo()) != null
                    && orderData.getInstallTypeCode() != 2) {
                ConfirmDeliveryFeeInfo deliveryFeeInfo = orderData.getDeliveryFeeInfo();
                order_confirm_merge_user_deliveryFee_parent.setVisibility(View.VISIBLE);
                order_confirm_merge_user_deliveryFee_prices.setText(getResources().getString(cn.dortemex.kf.R.string.RMB)
                        + StringUtils.formatPrice(deliveryFeeInfo.getTotalFee()));
            } else {
                order_confirm_merge_user_deliveryFee_parent.setVisibility(View.GONE);
            }

            ConfirmPriceInfo confirmPriceInfo = orderData.getConfirmPriceInfo();

            //包装原价
            double sumOfPackage = 0;
            if(orderData.getConfirmPackages() != null && orderData.getConfirmPackages().size() > 0){
                for (ConfirmOrderPackages confirmOrderPackages:orderData.getConfirmPackages()){
                    if(confirmOrderPackages.getPackages() != null && confirmOrderPackages.getPackages().size() > 0) {
                        for (ConfirmPackages confirmPackages : confirmOrderPackages.getPackages()) {
                            sumOfPackage += confirmPackages.getPackageInstallServiceOriginPrice();
                        }
                    }
                }
            }
            if(sumOfPackage > 0){
                tv_total_price_install_tag.setVisibility(View.VISIBLE);
            }else {
                tv_total_price_install_tag.setVisibility(View.GONE);
            }

            if (confirmPriceInfo != null) {
                double payAmount = 0;
                try {
                    payAmount = Double.parseDouble(confirmPriceInfo.getActualPayMoney());
                } catch (Exception e) {
                    e.printStackTrace();
                    DTReportAPI.reportException(e, null);
                }
                if (!hasPaymentInfo) {
                    payAmount = confirmPriceInfo.getPayAmount();
                }
                getResources().getString(cn.dortemex.kf.R.string.RMB);
                StringUtils.formatMoney(payAmount);
                double serviceMoney = confirmPriceInfo.getServiceMoney();
                confirmPriceInfo.getProductMoney();

                double activityMoney = 0, usedPointsMoney = 0;
                if (confirmPriceInfo.getPreferential() != null) {
                    activityMoney = confirmPriceInfo.getPreferential().getActivityPreferentialMoney();
                    cardPreferentialAmount = Math.abs(confirmPriceInfo.getPreferential().getCardPreferentialMoney());
                    usedPointsMoney = Math.abs(confirmPriceInfo.getPreferential().getRedemptionCardPreferentialMoney());

                }

                tv_total_original_price.setText("" + StringUtils.formatMoney(confirmPriceInfo.getTotalPrice()));

                if (serviceMoney > 0 && products.size() == 1) { // 安装费
                    rl_product_module_work_fee.setVisibility(View.VISIBLE);
                    tv_product_module_work_fee.setText("" + StringUtils.formatMoney(serviceMoney));
                } else {
                    rl_product_module_work_fee.setVisibility(View.GONE);
                }

                activityPreferentialAmount = Math.abs(activityMoney);
                double lastPayAmount = this.lastPayAmount;
                // 实付金额有变化时，整数与小数部分分开显示
                if (lastPayAmount > 0 && lastPayAmount != payAmount) {
                    tv_productTotalPrice.setVisibility(View.VISIBLE);
                    tv_productTotalPriceSmall.setVisibility(View.VISIBLE);
                    String productTotalPrice = StringUtils.formatPrice(String.valueOf(payAmount));
                    String leftPrice;
                    String rightPrice = "";
                    if (productTotalPrice.contains(".")) {
                        String[] price = productTotalPrice.split("\\.");
                        if (price.length >= 1) {
                            leftPrice = price[0] + "";
                            if (price.length >= 2) {
                                rightPrice = price[1];
                            }
                        } else {
                            leftPrice = "";
                        }
                        productTotalPrice = leftPrice;
                    }
                    tv_productTotalPriceSymbol.setText("");
                    tv_productTotalPrice.setText(productTotalPrice);
                    tv_productTotalPriceSmall.setText(rightPrice);
                    applyPriceFont(tv_productTotalPrice);
                    applyPriceFont(tv_productTotalPriceSmall);
                } else {
                    tv_productTotalPrice.setVisibility(View.GONE);
                    tv_productTotalPrice.setVisibility(View.GONE);
                    tv_productTotalPriceSmall.setVisibility(View.GONE);
                    tv_productTotalPriceSymbol.setText(StringUtils.getPriceSpan(payAmount + "", 24, 13, ""));
                }
                this.lastPayAmount = payAmount;

                if (Math.abs(confirmPriceInfo.getPreferentialMoney()) > 0) { // 服务优惠金额

                    order_confirm_bottom_coupon_price.setVisibility(View.VISIBLE);
                    order_confirm_bottom_detail_title.setVisibility(View.VISIBLE);
                    tv_pay_module_coupon_money_tag.setVisibility(View.VISIBLE);
                    tv_pay_module_coupon_money.setVisibility(View.VISIBLE);
                    tv_pay_module_coupon_money.setText("" + StringUtils
                        .formatMoney(Math.abs(confirmPriceInfo.getPreferentialMoney())));
                    order_confirm_bottom_coupon_price.setText("" + StringUtils
                        .formatMoney(Math.abs(confirmPriceInfo.getPreferentialMoney())));

                } else {
                    tv_pay_module_coupon_money_tag.setVisibility(View.GONE);
                    tv_pay_module_coupon_money.setVisibility(View.GONE);
                    order_confirm_bottom_coupon_price.setVisibility(View.GONE);
                    order_confirm_bottom_detail_title.setVisibility(View.GONE);

                }

                tv_pay_module_money.setText(StringUtils.getPriceSpan(confirmPriceInfo.getPayAmount() + "", 24, 13, ""));
                if (activityPreferentialAmount > 0) {
                    order_confirm_merge_user_activity_coupon_prices.setText("" + StringUtils.formatMoney(activityPreferentialAmount));
                }

                order_confirm_merge_user_activity_coupon_parent.setVisibility(activityPreferentialAmount > 0
                        ? View.VISIBLE : View.GONE);

                if(cardPreferentialAmount > 0){
                    order_confirm_merge_user_card_prices.setText("" + StringUtils.formatMoney(cardPreferentialAmount));
                }
                order_confirm_merge_user_card_parent.setVisibility(cardPreferentialAmount > 0 ? View.VISIBLE : View.GONE);

                if(usedPointsMoney > 0){
                    order_confirm_merge_bynk_prices.setText("" + StringUtils.formatMoney(usedPointsMoney));
                }
                order_confirm_merge_bynk_parent.setVisibility(usedPointsMoney > 0 ? View.VISIBLE : View.GONE);

                if (confirmPriceInfo.getPreferential() != null) {
                    order_confirm_merge_user_black_discount_parent.setVisibility(
                            Math.abs(confirmPriceInfo.getPreferential().getBlackCardPreferentialMoney()) > 0 ? View.VISIBLE : View.GONE);
                    order_confirm_merge_user_super_black_discount_parent.setVisibility(
                            Math.abs(confirmPriceInfo.getPreferential().getSuperMemberPreferentialMoney()) > 0 ? View.VISIBLE : View.GONE);
                    order_confirm_merge_user_black_discount_prices
                            .setText("" + StringUtils.formatMoney(Math.abs(confirmPriceInfo.getPreferential().getBlackCardPreferentialMoney())));
                    order_confirm_merge_user_super_black_discount_prices
                            .setText("" + StringUtils.formatMoney(Math.abs(confirmPriceInfo.getPreferential().getSuperMemberPreferentialMoney())));
                    order_confirm_merge_user_product_cut_parent.setVisibility(
                            Math.abs(confirmPriceInfo.getPreferential().getSingleDiscountPreferentialMoney()) > 0 ? View.VISIBLE : View.GONE);
                    order_confirm_merge_user_product_cut_prices
                            .setText("" + StringUtils.formatMoney(Math.abs(confirmPriceInfo.getPreferential().getSingleDiscountPreferentialMoney())));
                    order_confirm_merge_user_package_discount_parent.setVisibility(
                            Math.abs(confirmPriceInfo.getPreferential().getMaintenancePackagePreferentialMoney()) > 0 ? View.VISIBLE : View.GONE);
                    order_confirm_merge_user_package_discount_prices
                            .setText("" + StringUtils.formatMoney(Math.abs(confirmPriceInfo.getPreferential().getMaintenancePackagePreferentialMoney())));
                } else {
                    order_confirm_merge_user_black_discount_parent.setVisibility(View.GONE);
                    order_confirm_merge_user_super_black_discount_parent.setVisibility(View.GONE);
                    order_confirm_merge_user_product_cut_parent.setVisibility(View.GONE);
                    order_confirm_merge_user_package_discount_parent.setVisibility(View.GONE);
                }

                order_confirm_bottom_total_coupon_price.setText("" + StringUtils
                        .formatMoney(Math.abs(orderData.getConfirmPriceInfo().getServiceTakeTotalPrice())));// 一口价优惠金额

                if (addressRegionHidden && !TextUtils.equals(orderType, "BaoYangPackages")) {
                    order_confirm_bottom_coupon_prices_content.setVisibility(View.VISIBLE);
                    order_confirm_bottom_total_coupon_price.setVisibility(View.VISIBLE);
                } else {
                    order_confirm_bottom_coupon_prices_content.setVisibility(View.GONE);
                    order_confirm_bottom_total_coupon_price.setVisibility(View.GONE);
                }

                if (orderData.getConfirmPriceInfo().getPriceDetailList() != null && orderData.getConfirmPriceInfo().getPriceDetailList().size() > 0) {
                    confirmContainers.clear();
                    List<ConfirmContainer> list = PriceDetailHelper.convert(orderData.getConfirmPriceInfo().getPriceDetailList());
                    confirmContainers.addAll(list);
                }


            }

            order_confirm_merge_user_package_discount_title.setText(confirmPriceInfo != null && confirmPriceInfo.getPreferential() != null && !StringUtils.isEmpty(confirmPriceInfo.getPreferential()
                .getMaintenancePackagePreferentialShow()) ? confirmPriceInfo.getPreferential()
                .getMaintenancePackagePreferentialShow() : "");

            if (hasPaymentInfo) updatePayInfo(confirmPriceInfo);

        } else {
            String orderCategory = TextUtils.isEmpty(orderType) ? "" : orderType;
            ExceptionBranchReporter.report(
                    orderCategory,
                    "价格模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",核心数据为空:" + (orderData == null) + "" + !isAdded()
            );
        }
    }

    @Override
    public void refreshAttachedModule() {

        String orderCategory = TextUtils.isEmpty(orderType) ? "" : orderType;
        if (mContext != null && orderData != null && isAdded()) {

            if (orderData.getFulfillmentProcessModel() != null
                    && !StringUtils.isEmpty(orderData.getFulfillmentProcessModel().getFulfillmentProcessUrl())) {
                order_confirm_promise_process_group.setVisibility(View.GONE);
                img_order_confirm_fulfillment_process.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext())
                        .loadImage(orderData.getFulfillmentProcessModel().getFulfillmentProcessUrl(),
                        img_order_confirm_fulfillment_process);
            } else {
                order_confirm_promise_process_group.setVisibility(View.VISIBLE);
                img_order_confirm_fulfillment_process.setVisibility(View.GONE);

            }
            order_power_insurance.setVisibility(View.GONE);
            List<ConfirmInsurances> confirmInsuranceList = orderData.getInsurances();
            if (confirmInsuranceList != null && !confirmInsuranceList.isEmpty()) {
                for (int i = 0, picturebeanSize = confirmInsuranceList.size(); i < picturebeanSize; i++) {
                    ConfirmInsurances confirmInsurances = confirmInsuranceList.get(i);
                    if (confirmInsurances != null && confirmInsurances.getType() == 1) {//权益险
                        insuranceJumpUrl = confirmInsurances.getJumpUrl();
                        tv_order_power_title.setText(StringUtils.nullToEmpty(confirmInsurances.getInsuranceName()));
                        tv_order_power_description.setText(StringUtils.nullToEmpty(confirmInsurances.getInsuranceDescription()));
                        order_power_insurance.setVisibility(View.VISIBLE);
                        // 权益险曝光埋点
                        PageTracker.trackShow("service_show", "a1.b561.c1263.showElement", "/placeOrder");
                        break;
                    }
                }
            }

            Configure config = AppConfigHolder.configure;
            if (config == null || StringUtils.isEmpty(config.getInvoice_OrderConfirm())) {
                ll_order_confirm_merge_user_area_invoice_parent.setVisibility(View.VISIBLE);
            } else {
                int show = StringUtils.parseInt(AppConfigHolder.configure.getInvoice_OrderConfirm());
                ll_order_confirm_merge_user_area_invoice_parent.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
            }

        } else {
            ExceptionBranchReporter.report(
                    orderCategory,
                    "附属模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",核心数据为空:" + (orderData == null) + "" + !isAdded()
            );
        }
    }

    @Override
    public void onSubmitFailed(int code, String message, JSONObject submitParam) {
        loadFailed = true;
        dismissLoading();
        if (code != 30002 && code != 30003) {
            if (!StringUtils.isEmpty(message)) showToast(message);
            showErrorState(true);
        } else {
            showErrorDialog(message);
        }
        if (submitParam != null) {
            OrderSubmitTracker.trackSubmitFailure(code,  "", "", submitParam, message);
        }
    }

}

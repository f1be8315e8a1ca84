package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsuranceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmData;
import cn.DorteMex.Activity.invoice.InvoiceActivity;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import q2.ConfirmCallback;
import q2.LoadTimeObserver;
import q2.LocationListener;

import x2.OrderConfirmContract;

import z2.ConfirmListener;

/**
 * 保养订单确认页
 */
@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter> implements OrderConfirmContract.View2, ConfirmListener, View.OnClickListener,
                                                                                                              OptionalServiceAdapter.OnOptionalItemClickListener, ConfirmCallback, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener {
    @BindView(2131366709)
    public LinearLayout ll_order_confirm_merge_user_area_integral_parent;

    @BindView(cn.DorteMex.android.R.id.order_confirm_merge_product_spread_content)
    public TextView order_confirm_merge_product_spread_content;

    @BindView(cn.DorteMex.android.R.id.order_confirm_merge_product_spread_icon)
    public IconFontTextView order_confirm_merge_product_spread_icon;

    @BindView(cn.DorteMex.android.R.id.order_confirm_merge_product_spread_wrap)
    public RelativeLayout order_confirm_merge_product_spread_wrap;

    @BindView(2131366689)
    public RelativeLayout order_confirm_merge_user_activity_coupon_parent;

    @BindView(2131366690)
    public TextView order_confirm_merge_user_activity_coupon_prices;

    @BindView(cn.DorteMex.android.R.id.order_confirm_bottom_description_parent)
    public LinearLayout order_confirm_bottom_description_parent;

    @BindView(cn.DorteMex.android.R.id.order_confirm_merge_user_deliveryFee_parent)
    public RelativeLayout order_confirm_merge_user_deliveryFee_parent;

    @BindView(2131366735)
    public TextView order_confirm_merge_user_deliveryFee_prices;

    @BindView(2131366577)
    public RelativeLayout order_confirm_bottom_coupon_prices_wrap;

    @BindView(2131366590)
    public TextView order_confirm_bottom_total_coupon_price;

    @BindView(2131366612)
    public SwitchCompat order_confirm_integral_checkbox;
    @BindView(cn.DorteMex.android.R.id.order_confirm_bottom_total_marketingPrice)
    public TextView tv_productTotalMarketingPrice;
    @BindView(2131366594)
    public PriceTextView tv_productTotalPrice;
    private OrderConfirmUI orderConfirmUI;
    private MaintenanceGoodsItemAdapter goodsAdapter;

    private int abConfirmMode = 1;
    private int labelMode = 2;
    private int integralMode = 4;
    private DeliveryVehicleEntity deliveryVehicle;

    private boolean                 isInstall;
    private Address                 address;
    private Shop                    shop;
    private CouponBean              coupon;
    private List<GoodsInfo>         goodsList;
    private List<EasyMaintPackage>  easyMaintPackages;
    private List<PackageOrderType>  packageOrderTypes;
    private PriviRaDetailModel   priviRaDetail;
    private MaintainOptionalsTire   optionalTire;
    private OrderMaintenanceService maintenanceService;
    private MaintenanceEasyProduct  easyProduct;
    private double                  deliveryFee;
    private OrderInfoInvoiceData    invoiceData;
    private List<FirmOrderDataItem> firmOrderDataItems;
    private NewMaintenanceCare      maintenanceCare;
    private DeductionAmountData     deductionAmountData;
    private String                  productPrice;
    private String                  discountAcid;
    private boolean                 hasTireOptional;
    private boolean                 useDiscount;
    private String                  couponId;
    private boolean                 hasDoor2Door;
    private boolean                 easyPackageSelected;
    private String                  maintenanceId;
    private String                  addressName;
    private String                  activityId;
    private boolean                 headIsMain;

    private String  contactName;
    private Dialog  dialog;
    private View    rootView;

    /**
     * 费用明细相关
     */
    private double couponPrice = 0.0;
    private double orderPrice;//订单总额
    private double couponAmount;//优惠金额
    private double integralPrice;
    private double serviceCharge;
    private double giftAmount;
    private double bookingPrice;//运费合计
    private double originalServicePrice;
    private double installAmount;//服务费合计
    private String discountedPrice;//活动或套餐优惠金额
    /**
     * 折扣金额
     */
    private double couponDiscount;

    private List<ConfirmContainer> confirmContainers;

    private double couponPriceDefault = 0.0;

    /**
     * 费用明细
     */
    private void calculateFeeDetails() {
        // Starts at zero on every call, so the fee breakdown is rebuilt from current state rather
        // than added onto the previous result.
        double InstallPrice = 0.0;

        orderPrice = 0d;

        // The container list is reused and cleared rather than replaced, so a holder of this list
        // sees the new breakdown; without the clear, each recalculation would append duplicate
        // rows.
        if (confirmContainers == null) {
            confirmContainers = new ArrayList<>();
        } else {
            confirmContainers.clear();
        }
        // The goods subtotal comes from the productPrice string. When it is null or unparsable the
        // result is whatever StringUtils.parseDouble returns for such input.
        integralPrice = StringUtils.parseDouble(productPrice);
        double InstallMarketingPrice = 0.0;
        double OrderProductPrice = 0.0;
        double tireDeliveryFee = 0.0;

        // 可选轮胎的商品、安装服务和赠品
        FirmOrderDataItem orderDataItem;
        // Optional tire lines count only when installing, when the tire option is on and when the
        // tire carries order data. The assignment inside the condition keeps orderDataItem
        // non-null for the rest of the block.
        if (isInstall && optionalTire != null && hasTireOptional
                && (orderDataItem = optionalTire.orderDataItem) != null) {
            tireDeliveryFee = optionalTire.getTireDeliveryFee();
            List<NewOrderProduct> Product = orderDataItem.getProducts();
            if (Product != null && !Product.isEmpty()) {
                // Only the first tire product is priced. Example: price "350" with count 4 adds
                // 1400 to OrderProductPrice.
                NewOrderProduct orderProduct = Product.get(0);
                double price = StringUtils.parseDouble(orderProduct.getPrice());
                OrderProductPrice += StringUtils.parseDouble("" + orderProduct.getCount()) * price;
                // These parse calls discard their results, so they leave the totals unchanged.
                StringUtils.parseDouble(orderProduct.getMarketingPrice());
                StringUtils.parseDouble("" + orderProduct.getCount());
            }

            List<NewInstallService> InstallServices = orderDataItem.getInstallServices();
            if (InstallServices != null && !InstallServices.isEmpty()) {
                int size = InstallServices.size();
                // Each non-null install service adds price × count to InstallPrice and marketing
                // price × count to InstallMarketingPrice. Null entries are skipped.
                for (int i = 0; i < size; i++) {
                    NewInstallService installServiceModel = InstallServices.get(i);
                    if (installServiceModel != null) {
                        double price = StringUtils.parseDouble(installServiceModel.getPrice());
                        int numCount = installServiceModel.getCount();
                        InstallMarketingPrice += StringUtils.parseDouble(installServiceModel.getMarketingPrice()) * installServiceModel.getCount();
                        InstallPrice += price * numCount;
                    }
                }
            }

            // The gift loop only reads values and adds nothing to any total.
            List<NewOrderProductGifts> orderProductGifts = orderDataItem.getGifts();
            if (orderProductGifts != null && !orderProductGifts.isEmpty()) {
                int size = orderProductGifts.size();
                for (int i = 0; i < size; i++) {
                    NewOrderProductGifts orderProductGifts1 = orderProductGifts.get(i);
                    if (orderProductGifts1 != null) {
                        StringUtils.parseDouble(orderProductGifts1.getMarketingPrice());
                        orderProductGifts1.getCount();
                    }
                }
            }
        }

        // 上门安装服务
        double door2DoorPrice = 0.0;
        double OrderProductMarketingPrice = 0.0;
        // The door-to-door service is priced only when the flag is set and the service object
        // exists. Otherwise it adds 0 to the service fee.
        if (hasDoor2Door && maintenanceService != null) {
            List<NewInstallService> InstallServices = maintenanceService.getInstallServices();
            if (InstallServices != null && !InstallServices.isEmpty()) {
                int size = InstallServices.size();
                for (int i = 0; i < size; i++) {
                    NewInstallService installServiceModel = InstallServices.get(i);
                    if (installServiceModel != null) {
                        double price = StringUtils.parseDouble(installServiceModel.getPrice());
                        int numCount = installServiceModel.getCount();
                        OrderProductMarketingPrice += StringUtils.parseDouble(installServiceModel.getMarketingPrice()) * installServiceModel.getCount();
                        door2DoorPrice += price * numCount;
                    }
                }
            }
        }

        // The goods row is the base product price plus the optional tire products.
        confirmContainers.add(new ConfirmContainer("商品总额", new ConfirmData("商品总额", integralPrice + OrderProductPrice, 0.0, 1)));

        // When not installing, the original service price is forced to 0, so it can neither
        // replace serviceCharge nor show up in the marketing price of the service row.
        originalServicePrice = isInstall ? originalServicePrice : 0.0;

        // A positive original service price overwrites serviceCharge; otherwise the previous
        // serviceCharge is kept.
        if (originalServicePrice > 0.0) {
            serviceCharge = originalServicePrice;
        }

        // Example: serviceCharge 50, couponPrice 0, tire install 80 and door-to-door 30 give an
        // installAmount of 160.
        installAmount = serviceCharge + couponPrice + InstallPrice + door2DoorPrice;

        // The third argument is the marketing (pre-discount) service price shown alongside the
        // charged amount.
        confirmContainers.add(new ConfirmContainer("服务费", new ConfirmData("服务费", this.installAmount, originalServicePrice + InstallMarketingPrice + OrderProductMarketingPrice, 1)));

        // Total freight is the order delivery fee plus the optional tire delivery fee.
        bookingPrice = this.deliveryFee + tireDeliveryFee;

        confirmContainers.add(new ConfirmContainer("运费", new ConfirmData("运费", bookingPrice, 0.0, 1)));

        String value = getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(bookingPrice);
        this.order_confirm_merge_user_deliveryFee_prices.setText(value);
        // 运费显示

        order_confirm_merge_user_deliveryFee_parent.setVisibility(View.VISIBLE);

        // The coupon amount starts from the default coupon value on every pass. The coupon row is
        // added only when that value is positive.
        couponAmount = couponPriceDefault;
        if (couponAmount > 0.0) {
            confirmContainers.add(new ConfirmContainer("优惠", new ConfirmData("优惠", couponAmount, 0.0, 1)));
        }

        double activityDiscount;
        // An empty discountedPrice hides the activity row and counts as a 0 discount. The row
        // label switches to the package wording when the easy package is selected.
        if (!StringUtils.isEmpty(discountedPrice)) {
            activityDiscount = StringUtils.parseDouble(discountedPrice);

            confirmContainers.add(new ConfirmContainer(easyPackageSelected ? "套餐优惠" : "活动优惠", new ConfirmData(easyPackageSelected ? "套餐优惠" : "活动优惠", activityDiscount, 0.0, 1)));

            order_confirm_merge_user_activity_coupon_prices.setText("- ¥" + StringUtils.formatPrice(activityDiscount));
            order_confirm_merge_user_activity_coupon_parent.setVisibility(View.VISIBLE);
        } else {
            order_confirm_merge_user_activity_coupon_parent.setVisibility(View.GONE);
            activityDiscount = 0.0;
        }

        couponDiscount = activityDiscount;

        // Example: a coupon of 20 plus an activity discount of 15 gives 35 in the bottom total. A
        // total of 0 leaves the old text in place but hides the wrap.
        double total_coupon_price = couponAmount + activityDiscount;
        if (total_coupon_price > 0.0) {
            order_confirm_bottom_total_coupon_price.setText(getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(total_coupon_price));
        }

        setViewsVisible(total_coupon_price > 0.0, order_confirm_bottom_coupon_prices_wrap, order_confirm_bottom_description_parent);

        // The integral deduction applies only when the switch exists and is checked.
        boolean isIntegralChecked = order_confirm_integral_checkbox != null && order_confirm_integral_checkbox.isChecked();

        double integralDeduction = 0.0;
        // A missing amount counts as 0. The integral area's visibility is updated only inside this
        // branch, so it keeps its previous state otherwise.
        if (deductionAmountData != null && isIntegralChecked && integralMode == 4) {
            integralDeduction = deductionAmountData.getAmount() != null ? StringUtils.parseDouble(deductionAmountData.getAmount()) : 0.0;
            boolean isValidity = deductionAmountData.isIntegralValidity();
            ll_order_confirm_merge_user_area_integral_parent.setVisibility(isValidity ? View.VISIBLE : View.GONE);
            // 积分显示区域
        }

        if (integralDeduction > 0.0) {
            confirmContainers.add(new ConfirmContainer("积分抵扣", new ConfirmData("积分抵扣", integralDeduction, 0.0, 1)));
        }
        // 抵扣积分金额显示

        couponAmount += activityDiscount;

        // This is the total subtracted from the payable price. Example: coupon 20 + activity 15 +
        // integral 5 = 40.
        double totalOrigin = couponPriceDefault + activityDiscount + integralDeduction;

        // The goods and the service/freight amounts are passed as strings to calculatePrice, which
        // does the subtraction.
        String a = JaldaTiaUtil.toAmountString(integralPrice, OrderProductPrice, new StringBuilder(), "");

        String b = JaldaTiaUtil.toAmountString(bookingPrice, installAmount, new StringBuilder(), "");

        String sub = calculatePrice(a, b, totalOrigin);

        // giftAmount holds the payable total. submitMaintenanceOrder sends it as payAmount, so
        // this method must run before submitting.
        giftAmount = StringUtils.parseDouble(sub);
        sub = getResources().getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(giftAmount);

        tv_productTotalPrice.setText(sub);

        String goodsAmount = JaldaTiaUtil.toAmountString(integralPrice, OrderProductPrice, new StringBuilder(), "");

        String serviceAmount = JaldaTiaUtil.toAmountString(installAmount, bookingPrice, new StringBuilder(), "");

        // orderPrice leaves out the integral deduction, so it stays larger than giftAmount by
        // exactly that amount.
        String orderPriceSub = calculatePrice(goodsAmount, serviceAmount, totalOrigin - integralDeduction);

        orderPrice = StringUtils.parseDouble(orderPriceSub);

        setViewsVisible(false, tv_productTotalMarketingPrice);
    }

    /**
     * 提交订单
     */
    private void submitEasyMaintenanceOrder() {
        // Without a selected easy product, the order is refused with a warning and no request is
        // built.
        if (easyProduct == null) {
            NotifyMsgHelper.showWarning(context, "产品信息有误，请返回重新选择商品");
            return;
        }
        CreateOrderRequest createOrderRequest = buildCreateOrderRequest();
        createOrderRequest.easyMaintenancePackages = easyMaintPackages;
        createOrderRequest.mHeadIsMain = headIsMain;
        // The maintenance care item is attached only when the head item is the main item.
        if (maintenanceCare != null && headIsMain) {
            createOrderRequest.maintenanceCare = maintenanceCare;
        }
        createOrderRequest.isMaintenanceEasy = easyPackageSelected;

        // The service and the delivery vehicle are sent together, and only when door-to-door is
        // chosen and the service exists.
        if (hasDoor2Door) {
            if (maintenanceService != null) {
                createOrderRequest.orderMaintenanceService = maintenanceService;
                createOrderRequest.deliveryVehicleEntity = deliveryVehicle;
            }
        }

        createOrderRequest.car = priviRaDetail;
        createOrderRequest.invoice = invoiceData;

        // Only one promotion key is sent, checked in this order: discount acid, then maintenance
        // id, then activity id.
        if (!StringUtils.isEmpty(discountAcid)) {
            createOrderRequest.maintenanceDiscountAcid = discountAcid;
        } else {
            if (!StringUtils.isEmpty(maintenanceId)) {
                createOrderRequest.MaintenanceId = maintenanceId;
            } else {
                if (!StringUtils.isEmpty(activityId)) {
                    createOrderRequest.activityId = activityId;
                }
            }
        }

        // The coupon object is attached only when a discount is used, but the UseDiscount flag is
        // always sent.
        if (useDiscount) {
            createOrderRequest.couponBean = coupon;
        }
        createOrderRequest.UseDiscount = useDiscount;

        // This reads the address directly, so the address must be set before submitting.
        createOrderRequest.user_name = address.getConsignees();
        createOrderRequest.user_phone = address.getCellphone();
        createOrderRequest.address = address;
        // BookType is 1 for installation and 2 otherwise.
        createOrderRequest.BookType = isInstall ? 1 : 2;
        // The false set here is overwritten a few lines below by the checkbox state.
        createOrderRequest.UseIntegral = false;
        createOrderRequest.proofId = StringUtils.nullToEmpty(couponId);
        boolean isIntegralChecked = deductionAmountData != null && order_confirm_integral_checkbox != null && order_confirm_integral_checkbox.isChecked();
        createOrderRequest.UseIntegral = isIntegralChecked;
        createOrderRequest.ArrivalTime = StringUtils.isEmpty(addressName) ? "" : addressName;
        // The booking time is the current time formatted as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = DateFormatUtil.formatNow(sb);
        createOrderRequest.BookDatetime = s;

        // The cast requires the fragment's context to be a BaseRxActivity.
        BaseRxActivity activity = (BaseRxActivity) context;
        presenter.createEasyMaintenanceOrder(activity, createOrderRequest);
    }

    private void startInvoiceActivity() {
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra("order", "order");
        if (invoiceData != null) {
            intent.putExtra("invoiceOrderData", invoiceData);
        }
        // Request code 113 is what the invoice result is matched against when it comes back.
        startActivityForResult(intent, 113);
    }

    private void jumpToPayOrder(Message message) {
        // Navigation happens only while the fragment is attached. The host activity is finished so
        // the user cannot go back to a submitted confirmation page.
        if (isAdded()) {
            if (dialog != null) {
                dialog.dismiss();
            }
            Intent intent = new Intent();
            intent.setClass(context, PayOrderConfirm.class);
            // The message payload must be the order id string.
            intent.putExtra("OrderID", (String) message.obj);
            intent.putExtra("orderInfoType", "保养");
            startActivity(intent);
            ((BaseRxActivity) context).finish();
        }
    }

    private void submitMaintenanceOrder() {
        // With no goods list nothing is submitted, and the user gets no message.
        if (goodsList == null) {
            return;
        }
        CreateOrderRequest createOrderRequest = buildCreateOrderRequest();
        createOrderRequest.user_name = address.getConsignees();
        createOrderRequest.user_phone = address.getCellphone();
        createOrderRequest.confirmOrderDataItems = firmOrderDataItems;
        createOrderRequest.mHeadIsMain = headIsMain;
        if (maintenanceCare != null && headIsMain) {
            createOrderRequest.maintenanceCare = maintenanceCare;
        }
        createOrderRequest.maintainOptionalsTire = optionalTire;
        if (hasDoor2Door) {
            if (maintenanceService != null) {
                createOrderRequest.orderMaintenanceService = maintenanceService;
                createOrderRequest.deliveryVehicleEntity = deliveryVehicle;
            }
        }
        createOrderRequest.packageOrderTypes = packageOrderTypes;
        createOrderRequest.isMaintenanceDiscount = false;
        if (!StringUtils.isEmpty(discountAcid)) {
            createOrderRequest.isMaintenanceDiscount = true;
            createOrderRequest.maintenanceDiscountAcid = discountAcid;
        } else {
            if (!StringUtils.isEmpty(maintenanceId)) {
                createOrderRequest.MaintenanceId = maintenanceId;
            } else {
                if (!StringUtils.isEmpty(activityId)) {
                    createOrderRequest.activityId = activityId;
                }
            }
        }

        // labelMode 2 sends no LabelType. Otherwise 3 maps to 4, 0 maps to 1, and any other value
        // maps to 2.
        if (labelMode != 2) {
            if (labelMode == 3) {
                createOrderRequest.LabelType = 4;
            } else {
                createOrderRequest.LabelType = labelMode == 0 ? 1 : 2;
            }
        }

        if (goodsList != null) {
            createOrderRequest.goodsInfo = goodsList;
        }

        createOrderRequest.invoice = invoiceData;
        if (useDiscount) {
            createOrderRequest.couponBean = coupon;
        }
        createOrderRequest.UseDiscount = useDiscount;
        createOrderRequest.mHeadIsTireMain = hasTireOptional;

        createOrderRequest.proofId = StringUtils.nullToEmpty(couponId);

        createOrderRequest.address = address;
        createOrderRequest.BookType = isInstall ? 1 : 2;
        createOrderRequest.amountData = deductionAmountData;
        // payAmount is the giftAmount from the last fee calculation, so the fee details must be
        // current before this runs.
        createOrderRequest.payAmount = giftAmount;
        boolean isIntegralChecked = deductionAmountData != null && order_confirm_integral_checkbox != null && order_confirm_integral_checkbox.isChecked();
        createOrderRequest.UseIntegral = isIntegralChecked;
        createOrderRequest.ArrivalTime = StringUtils.isEmpty(addressName) ? "" : addressName;
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = DateFormatUtil.formatNow(sb);
        createOrderRequest.BookDatetime = s;

        BaseRxActivity activity = (BaseRxActivity) context;
        presenter.createMaintenanceOrder(activity, createOrderRequest);

    }

    @SensorsDataInstrumented
    private void onInsuranceClick(final MaintenanceInsuranceData item, View v) {
        String jumpUrl = item.getJumpUrl();
        // Without a jump URL the click is only tracked. Tracking runs on both paths.
        if (StringUtils.isEmpty(jumpUrl)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        openWebView(jumpUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void notifyLoadTime(long second) {
        if (paymentHelper != null) {
            paymentHelper.onLoadTimeObserver(second);
        }
    }

    private LoadTimeObserver paymentHelper;

    private LoadingHelper loadingDialog;

    /**
     * Each call creates a new LoadingHelper, and each elapsed second is passed to the load-time
     * observer when one is set.
     */
    private void startLoadTimer() {
        loadingDialog = new LoadingHelper();
        loadingDialog.start(second -> notifyLoadTime(second));
    }

    /**
     * 查询积分
     */
    private void queryIntegral() {
        // The integral query runs only when the UI helper and the deduction data both exist and
        // isContextFinishing returns true for the context.
        if (orderConfirmUI != null && deductionAmountData != null) {
            if (orderConfirmUI.isContextFinishing((Activity) context)) {
                String description = StringUtils.nullToEmpty(deductionAmountData.getDescription());
                orderConfirmUI.getOrderIntegral(context, description);
            }
        }
    }

    @SensorsDataInstrumented
    private void onIntegralCheckboxClick(final View v) {
        // This branch runs only in integral mode 4, with deduction data present and abConfirmMode
        // other than 2. The inner null check cannot be true here.
        if (integralMode == 4 && deductionAmountData != null && abConfirmMode != 2) {
            if (deductionAmountData == null) {
                order_confirm_integral_checkbox.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            double doubleMinIntegral = StringUtils.parseDouble(deductionAmountData.getAvailMinIntegral());
            // The switch is turned back off unless the balance is positive and strictly above the
            // minimum. Example: a minimum of 1000 with a balance of exactly 1000 is rejected.
            if (StringUtils.parseDouble(deductionAmountData.getIntegral()) <= 0 || StringUtils.parseDouble(deductionAmountData.getIntegral()) <= doubleMinIntegral) {
                order_confirm_integral_checkbox.setChecked(false);
                NotifyMsgHelper.showTip(context, "积分满" + StringUtils.formatNumber("" + doubleMinIntegral) + "分才可下单抵扣");
            } else {
                //延迟查询积分
                sendDelayedMessage(5, 100);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onProductSpreadClick(int totalCount, int productCount, int serviceCount, View v) {
        // The icon and the label are computed from the state before the toggle, so they describe
        // the state after it.
        String value = context.getResources().getString(!goodsAdapter.isExpanded() ? cn.dortemex.kf.R.string.icon_font_up_arrow : cn.dortemex.kf.R.string.icon_font_down_arrow);
        order_confirm_merge_product_spread_icon.setText(value);

        boolean willExpand = !goodsAdapter.isExpanded();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("共");
        stringBuilder.append(totalCount);
        stringBuilder.append("件商品");
        // The count passed as productCount is labelled as services and serviceCount as gifts. Each
        // part is added only when it is positive.
        if (productCount > 0) {
            stringBuilder.append("、");
            stringBuilder.append(productCount);
            stringBuilder.append("项服务");
        }
        if (serviceCount > 0) {
            stringBuilder.append("、");
            stringBuilder.append(serviceCount);
            stringBuilder.append("件赠品");
        }
        stringBuilder.append("  点击").append(willExpand ? "收起" : "展开");
        String num = stringBuilder.toString();
        order_confirm_merge_product_spread_content.setText(num);

        // The toggle happens after the texts are set, and notifyDataSetChanged rebuilds the list
        // in the new expanded state.
        goodsAdapter.setExpanded(!goodsAdapter.isExpanded());
        goodsAdapter.notifyDataSetChanged();
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_product_spread_wrap, "placeOrder_maint_see_all");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.BindView;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.maintenance.MaintenanceLastOptionalDataBean;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPriceInfo;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.scene.MlpRecommendCouponData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.dortemex.baseutility.util.JsonUtil;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

import location.LocationListener;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

import payment.PayMethodDialog;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter>
        implements MaintenanceConfirmContract.View2,
        View.OnClickListener, MaintenanceGoodsItemAdapter.GoodsItemListener, LocationListener,
        MaintenanceActionListener, MaintenanceSceneListener {
    @BindView(R.id.order_confirm_match_parent)
    public LinearLayout parent;/*主体*/
    @BindView(R.id.ll_order_confirm_merge_user_area_invoice_parent)
    public LinearLayout ll_order_confirm_merge_user_area_invoice_parent;
    public List<MaintenanceOptionalData> optionals;
    private String couponProofId, fallbackShopId;
    private double distance, defaultDistance, basePrice;
    private int shopId, processType;
    private boolean decimalPart, hasIntegral, hasShopSelect, couponExpanded, hasGenuineProduct, multiShopHidden;
    private Dialog dialog;
    private String locationTip;
    private int payMethod;// 记录选中的支付方式
    private PayMethodDialog locationHelper;//支付相关的逻辑
    private String orderType, errorMessage, sourcePath;
    private Shop shop;/*门店*/
    private String couponId;
    private List<String> behaviorList;/*提交的模块*/
    private CouponBean couponBean;
    private List<PackageOrderType> packageOrderTypes;
    private MaintenanceTracker tracker;/*流程埋点*/
    // 记录便携品个数变化
    private MaintenanceLastOptionalDataBean lastOptionalData;
    private OrderConfirmUI orderConfirmUi;
    private ConfirmMaintenanceOrderData orderData;/*数据*/
    private static final int REQUEST_CODE = 110;/*请求码*/

    /*提交流程埋点*/
    private void trackFlowPoint(String step, String where) {
        // Without the page UI the flow point is only reported as a warning and nothing is tracked;
        // an empty orderType is reported under "保养".
        if (orderConfirmUi == null) {
            ExceptionBranchReporter.reportWarning(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "流程埋点(" + StringUtils.nullToEmpty(step) + "):页面不存在", "");
            return;
        }
        String s1 = "", s2 = "";
        if (shop != null) {
            s1 = StringUtils.nullToEmpty(shop.getProvince());
            s2 = StringUtils.nullToEmpty(shop.getCity());
        }
        JSONArray packageInfos = new JSONArray();
        JSONArray ptype = new JSONArray();
        JSONArray skuid = new JSONArray();
        JSONArray count = new JSONArray();
        JSONArray price = new JSONArray();
        JSONArray integratedPackage = new JSONArray();
        try {
            // 套组
            if (orderData != null) {
                List<ConfirmOrderPackages> confirmPackages = orderData.getConfirmPackages();
                if (confirmPackages != null && !(confirmPackages.isEmpty())) {
                    for (int i = 0, size = confirmPackages.size(); i < size; i++) {
                        ConfirmOrderPackages confirmPackage = confirmPackages.get(i);
                        if (confirmPackage == null) {
                            continue;
                        }
                        List<ConfirmPackages> packages = confirmPackage.getPackages();
                        if (packages == null || packages.isEmpty()) {
                            continue;
                        }
                        for (int j = 0, size1 = packages.size(); j < size1; j++) {
                            ConfirmPackages packagesBean = packages.get(j);
                            if (packagesBean == null) {
                                continue;
                            }
                            // 套组Json
                            JSONObject packageJson = new JSONObject();
                            packageJson.put("itemType", "package");
                            packageJson.put("currentExpand", true);
                            packageJson.put("itemIdStr", StringUtils.nullToEmpty(packagesBean.getPackageType()));
                            packageJson.put("referencePrice", packagesBean.getPackageOriginPrice());
                            // 商品SKU
                            List<ConfirmPackageItems> packageItems = packagesBean.getPackageItems();
                            if (packageItems != null && !packageItems.isEmpty()) {
                                for (int k = 0, size2 = packageItems.size(); k < size2; k++) {
                                    ConfirmPackageItems item = packageItems.get(k);
                                    if (item == null) {
                                        continue;
                                    }
                                    List<ConfirmInstallProduct> products = item.getProducts();
                                    if (products == null || products.isEmpty()) {
                                        continue;
                                    }
                                    for (int z = 0, size3 = products.size(); z < size3; z++) {
                                        ConfirmInstallProduct product = products.get(z);
                                        if (product != null) {
                                            String productId = product.getProductId();
                                            skuid.put(productId);
                                            integratedPackage.put(productId);
                                            // Each product is recorded as
                                            // "pid:price:originalPrice:count", e.g.
                                            // "P1:99.0:120.0:2".
                                            String sb = productId + ":" + product.getPrice() + ":" + product.getOriginalPrice() + ":" + product.getCount();
                                            price.put(sb);
                                        }
                                    }
                                }
                            }
                            // 安装服务
                            List<ConfirmInstallProduct> installServices = packagesBean.getInstallServices();
                            if (installServices != null && !installServices.isEmpty()) {
                                for (int p = 0, size2 = installServices.size(); p < size2; p++) {
                                    ConfirmInstallProduct product = installServices.get(p);
                                    if (product == null
                                            || StringUtils.isEmpty(product.getProductId())) {
                                        continue;
                                    }
                                    String productId = product.getPid();
                                    ptype.put(productId);
                                    integratedPackage.put(productId);
                                    // Install services are recorded as "pid:price", e.g.
                                    // "S1:30.0", and their ids go into ptype instead of skuid.
                                    String sb = productId + ":" + product.getPrice();
                                    count.put(sb);
                                }
                            }
                            // integratedPackage is created once for the whole loop, so each
                            // package's "pids" holds the ids gathered so far for every package up
                            // to and including this one.
                            packageJson.put("pids", integratedPackage);
                            packageInfos.put(packageJson.toString());
                        }
                    }
                    // Common install services are tracked only when confirmPackages is non-empty,
                    // and they are not added to any package's pids.
                    List<ConfirmInstallProduct> commonInstallServicesList = orderData.getCommonInstallServicesList();
                    if (commonInstallServicesList != null && !commonInstallServicesList.isEmpty()) {
                        for (int l = 0, size = commonInstallServicesList.size(); l < size; l++) {
                            ConfirmInstallProduct product = commonInstallServicesList.get(l);
                            if (product == null || StringUtils.isEmpty(product.getProductId())) {
                                continue;
                            }
                            String productId = product.getProductId();
                            ptype.put(productId);
                            String sb = productId + ":" + product.getPrice();
                            count.put(sb);
                        }

                    }
                }
            }
            JSONArray convenience_purchase = new JSONArray();
            JSONArray not_convenience_purchase = new JSONArray();
            // This stays null unless the step is the submit step and activity package types exist,
            // so other steps pass null for it.
            JSONArray singlefilmorder = null;
            if (optionals != null) {
                // 便捷品
                if (!optionals.isEmpty()) {
                    for (int m = 0; m < optionals.size(); m++) {
                        MaintenanceOptionalData data = optionals.get(m);
                        if (data != null) {
                            // On the submit step only checked optional items are tracked; on any
                            // other step every non-null item is tracked.
                            if (!"submitPlaceOrderPage".equals(step) || data.isChecked()) {
                                skuid.put(data.getPid());
                                String sb = data.getPid() + ":" + data.getPrice() + ":" + data.getMarketingPrice() + ":" + data.getCount();
                                price.put(sb);
                            }
                        }
                    }
                }
            }
            // 下单时的活动商品信息
            if (step.equals("submitPlaceOrderPage")) {
                if (packageOrderTypes != null && !packageOrderTypes.isEmpty()) {
                    singlefilmorder = new JSONArray();
                    for (int l = 0, size = packageOrderTypes.size(); l < size; l++) {
                        PackageOrderType packageOrderType = packageOrderTypes.get(l);
                        if (packageOrderType != null) {
                            // 商品SKU
                            List<OrderType> orderTypes = packageOrderType.getItems();
                            if (orderTypes == null || orderTypes.isEmpty()) {
                                continue;
                            }
                            for (int p = 0, size2 = orderTypes.size(); p < size2; p++) {
                                OrderType orderType = orderTypes.get(p);
                                List<OrderProductNew> products = orderType.getProducts();
                                if (products == null || products.isEmpty()) {
                                    continue;
                                }
                                for (int q = 0, size3 = products.size(); q < size3; q++) {
                                    OrderProductNew product = products.get(q);
                                    // Only products with an activity id whose type is
                                    // AllNetActivity or DailySeckill are collected, as
                                    // "activityId:item:price", e.g. "A1:I1:59.0".
                                    if (product != null && !StringUtils.isEmpty(product.getActivityId())) {
                                        // 只收集专场活动、秒杀
                                        if (("AllNetActivity".equals(StringUtils.nullToEmpty(product.getActivityType()))) || ("DailySeckill".equals(StringUtils.nullToEmpty(product.getActivityType())))) {
                                            String item = StringUtils.nullToEmpty(product.getItem());
                                            singlefilmorder.put(StringUtils.nullToEmpty(product.getActivityId()) + ":" + item + ":" + product.getPrice());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String s = "";
            // 到店时间
            ArrayList<String> arriveTimes = new ArrayList<>();
            if (orderData.getTimeInfo() != null) {
                s = StringUtils.nullToEmpty(orderData.getTimeInfo().getArrivalTime());
                String label = StringUtils.nullToEmpty(orderData.getTimeInfo().getLabelTypeName());
                if (!StringUtils.isEmpty(label)) {
                    arriveTimes.add(label);
                }
            }
            // Arrival label and satisfaction label share one list; either is added only when
            // non-empty, so the list may be empty.
            String satisfactionLabel = getSatisfactionLabel();
            if (!StringUtils.isEmpty(satisfactionLabel)) {
                arriveTimes.add(satisfactionLabel);
            }
            // 获取活动id
            String activityId = "";
            if (orderData.getActivityReward() != null) {
                activityId = orderData.getActivityReward().getActivityId();
            }
            com.alibaba.fastjson.JSONObject confirmPriceInfoJsonObject = new com.alibaba.fastjson.JSONObject();
            ConfirmPriceInfo confirmPriceInfo = orderData == null ? null : orderData.getConfirmPriceInfo();
            if (confirmPriceInfo != null) {
                confirmPriceInfoJsonObject.put("actualPayment", confirmPriceInfo.getPayAmount());
                confirmPriceInfoJsonObject.put("totalreferencePrice", confirmPriceInfo.getTotalPrice());
                if (confirmPriceInfo.getPreferential() != null) {
                    confirmPriceInfoJsonObject.put("productdropPrice", confirmPriceInfo.getPreferential().getSingleDiscountPreferentialMoney());
                    confirmPriceInfoJsonObject.put("setDiscount", confirmPriceInfo.getPreferential().getMaintenancePackagePreferentialMoney());
                }
                // The coupon is always reported as zero or negative whatever the sign of
                // basePrice, e.g. 15 or -15 both give -15.
                double couponPrice = Math.abs(basePrice);
                confirmPriceInfoJsonObject.put("coupon", -couponPrice);
                // Freight is left out when the install type code is 2.
                if (orderData.getDeliveryFeeInfo() != null && orderData.getInstallTypeCode() != 2) {
                    confirmPriceInfoJsonObject.put("freight", StringUtils.toDouble(orderData.getDeliveryFeeInfo().getTotalFee()));
                }
                if (orderData.getIntegral() != null && orderData.getIntegral().isUseIntegral()) {
                    double amount = orderData.getIntegral().getAmount();
                    // A positive integral deduction is reported as negative, e.g. 3.5 gives -3.5;
                    // zero or a negative amount is passed as is. With integral unused, 0.0 is
                    // reported.
                    if (amount > 0) {
                        confirmPriceInfoJsonObject.put("integral", -amount);
                    } else {
                        confirmPriceInfoJsonObject.put("integral", amount);
                    }

                } else {
                    confirmPriceInfoJsonObject.put("integral", 0.0F);
                }
            }
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            if (orderData != null && orderData.getMlpCouponModel() != null && orderData.getMlpCouponModel().getMlpCouponData() != null) {
                MlpRecommendCouponData couponData = orderData.getMlpCouponModel().getMlpCouponData();
                // The addition bar takes precedence over the expansion bar; with neither, or with
                // no coupon data, ishavequal is 0.
                if (couponData.isShowAdditionBar()) {
                    jsonObject.put("ishavequal", 1);
                    jsonObject.put("qualstyle", "增发");
                } else if (couponData.isShowExpansionBar()) {
                    jsonObject.put("ishavequal", 1);
                    jsonObject.put("qualstyle", "膨胀");
                } else {
                    jsonObject.put("ishavequal", 0);
                }
                List<String> preCouponIdList = couponData.getPreCouponIdList();
                jsonObject.put("precouponidList", preCouponIdList);
                jsonObject.put("couponid", couponData.getCouponId());
            } else {
                jsonObject.put("ishavequal", 0);
            }
            // 流程埋点
            OrderSubmitTracker.trackProcess((BaseRxActivity) activity, step, orderType, processType,
                    "", fallbackShopId, shopId + "", distance,
                    defaultDistance, s1, s2, convenience_purchase, not_convenience_purchase, ptype, skuid, null,
                    singlefilmorder, price, count,
                    s, arriveTimes, null,
                    where, null, activityId,
                    JsonUtil.toJson(confirmPriceInfoJsonObject), couponProofId, packageInfos, couponId, JsonUtil.toJson(jsonObject));
        } catch (Exception e) {
            // Any exception while the tracking payload is built is reported and swallowed, so a
            // tracking failure never interrupts the order flow.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            ExceptionBranchReporter.reportError(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "流程埋点(" + StringUtils.nullToEmpty(step) + "):异常捕获", StringUtils.nullToEmpty(e.getMessage()));
        }
    }

    /**
     * 更新便携品信息
     */
    private void updateOptionalCount(int position, int count) {
        if (orderData == null
                || orderData.getOptionals() == null
                || orderData.getOptionals().isEmpty()
                || orderData.getOptionals().size() < position) {
            ExceptionBranchReporter.reportWarning(TextUtils.isEmpty(orderType) ? "保养" : orderType, "超值购模块：无数据", "");
            return;
        }
        MaintenanceOptionalData data = orderData.getOptionals().get(position);
        if (data != null) {
            // A snapshot of the item's previous count and checked state is kept before it changes,
            // e.g. position 2 with count 1 and checked true.
            lastOptionalData = new MaintenanceLastOptionalDataBean(position, data.getCount(), data.isChecked());
            // A positive count checks the item; zero or a negative count unchecks it, and the
            // count is stored as given.
            if (count > 0) {
                data.setChecked(true);
            } else {
                data.setChecked(false);
            }
            data.setCount(count);
        }
        // 使用新的数据提交
        submitModuleRequest("OPTIONAL_INFO", payMethod, shop, null, false);
    }

    /**
     * 关闭弹窗
     */
    private void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Nulling the reference makes repeated calls harmless and lets the next show create a
            // new dialog.
            dialog = null;
        }
    }

    /*用新数据更新部分字段*/
    private void copyConfirmFields(ConfirmMaintenanceOrderData resource) {
        // Only these fields are taken from the new response; every other part of the local model
        // is kept.
        orderData.setHideModules(resource.getHideModules());
        orderData.setQuotationInfo(resource.getQuotationInfo());
        orderData.setInvoiceInfo(resource.getInvoiceInfo());
        orderData.setRetrieved(resource.getRetrieved());
        orderData.setMlpCouponModel(resource.getMlpCouponModel());
        orderData.setPreferentialBannerInfo(resource.getPreferentialBannerInfo());
        orderData.setPaymentInfo(resource.getPaymentInfo());
        orderData.setTip(resource.getTip());
        orderData.setPostOrderJumpLink(resource.getPostOrderJumpLink());
    }

    /**
     * 处理提交结果回调
     *
     * @param orderId 订单ID
     */
    private void submitPayment(String orderId) {
        if (locationHelper != null) {
            String postOrderJumpLink = orderData == null ? null : orderData.getPostOrderJumpLink();
            if (!StringUtils.isEmpty(postOrderJumpLink)) {
                // The order id is appended as an extra query parameter, and a null id becomes
                // empty, e.g. "...?a=1" gives "...?a=1&orderId=123". An empty link is passed on
                // unchanged.
                postOrderJumpLink = postOrderJumpLink + "&orderId=" + StringUtils.nullToEmpty(orderId);
            }
            // The pay amount is null when the order data or payment info is missing.
            locationHelper.startPay(getWeakHandler(), orderType,
                    orderId, orderData == null || orderData.getPaymentInfo() == null ? null : orderData.getPaymentInfo().getPayMoney(),
                    sourcePath, errorMessage, postOrderJumpLink);
        }
    }

    /**
     * 刷新方式
     */
    private void notifyRefresh() {
        // Refreshing goes through the handler, so the work runs on the handler's thread after the
        // current message.
        getWeakHandler().sendEmptyMessage(119);
    }

    /*更新本地模型*/
    private void updateModelData(ConfirmMaintenanceOrderData data, String conduct) {
        if (orderData == null || data == null || StringUtils.isEmpty(conduct)) {
            ExceptionBranchReporter.reportWarning(TextUtils.isEmpty(orderType) ? "保养" : orderType, "更新模型数据:主数据或行为数据为空",
                    "data为空:" + (data == null) + ",conduct:" + StringUtils.nullToEmpty(conduct));
            return;
        }
        // Each branch runs when conduct equals the key or is a substring of it, so one conduct can
        // refresh several parts of the model; the guard above ensures conduct is never empty here.
        if ("USER_INFO".contains(conduct)) {
            orderData.setAddress(data.getAddress());
        }
        if ("OPTIONAL_INFO".contains(conduct)) {
            orderData.setOptionals(data.getOptionals());
        }
        if ("INTEGRAL_INFO".contains(conduct)) {
            orderData.setIntegral(data.getIntegral());
        }
        if ("PAY_TYPE".contains(conduct)) {
            orderData.setPayMots(data.getPayMots());
        }
        if ("COUPON_INFO".contains(conduct)) {
            orderData.setCoupon(data.getCoupon());
        }
        // The coupon picked locally in couponBean only takes the countdown and tag from the server
        // copy, then replaces the model's coupon. It is cleared so it applies once; if couponBean
        // is null, the model's coupon becomes null.
        if ("UPDATE_COUPON_DATA".contains(conduct)) {
            if (data.getCoupon() != null && couponBean != null) {
                couponBean.setCountdown(data.getCoupon().getCountdown());
                couponBean.setMaintCouponTag(data.getCoupon().getMaintCouponTag());
            }
            orderData.setCoupon(couponBean);
            couponBean = null;
        }
        if ("PRICE_INFO".contains(conduct)) {
            orderData.setDeliveryFeeInfo(data.getDeliveryFeeInfo());
            orderData.setConfirmPriceInfo(data.getConfirmPriceInfo());
        }
    }

    /**
     * 刷新模块
     */
    private void refreshModules() {
        // Refresh is skipped when the fragment is detached or there is nothing to update, so views
        // are never touched without an activity.
        if (activity == null || !isAdded() || behaviorList == null || behaviorList.isEmpty()) {
            ExceptionBranchReporter.reportError(TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "模块化更新数据:行为数据为空", "");
            return;
        }
        // All hide flags are reset before the scan, so a module that drops out of hideModules is
        // shown again instead of staying hidden from an earlier response.
        hasShopSelect = false;
        hasIntegral = false;
        hasGenuineProduct = false;
        couponExpanded = false;
        multiShopHidden = false;
        if (orderData.getHideModules() != null && orderData.getHideModules().size() > 0) {
            for (int i = 0; i < orderData.getHideModules().size(); i++) {
                // Only the first matching type per entry sets a flag; unknown module types are
                // ignored.
                if (TextUtils.equals("shopSelect", orderData.getHideModules().get(i).getModuleType())) {
                    hasShopSelect = true;
                } else if (TextUtils.equals("integral", orderData.getHideModules().get(i).getModuleType())) {
                    hasIntegral = true;
                } else if (TextUtils.equals("genuineProduct", orderData.getHideModules().get(i).getModuleType())) {
                    hasGenuineProduct = true;
                } else if (TextUtils.equals("coupon", orderData.getHideModules().get(i).getModuleType())) {
                    couponExpanded = true;
                } else if (TextUtils.equals("contact", orderData.getHideModules().get(i).getModuleType())) {
                    multiShopHidden = true;
                }
            }
        }
        // These three behaviours are added on every refresh, so the coupon bar, location tip and
        // pay method are always redrawn whatever the request touched.
        behaviorList.add("COUPON_UP_INFO");
        behaviorList.add("LOCATION_TIP_INFO");
        behaviorList.add("SELECT_PAY_METHOD");
        for (String conduct : behaviorList) {
            updateModuleView(conduct);
        }
        // The list is cleared after use, so the next refresh only handles the behaviours collected
        // after this one.
        behaviorList.clear();
        // The main layout is shown only after all module views are updated.
        setViewsVisible(true, parent);
        // 展示发票模块
        if (orderData.getInvoiceInfo() != null && orderData.getInvoiceInfo() != null && orderData.getInvoiceInfo().isShowInvoiceModule()) {
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility(View.VISIBLE);
        } else {
            ll_order_confirm_merge_user_area_invoice_parent.setVisibility(View.GONE);
        }
    }
}

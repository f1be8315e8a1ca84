package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Coupon.model.CouponResults;
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.RepairCheckServiceBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmActivityInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenanceChildProductItemData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.OrderMaintainExtendedInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.QuotationInfoData;
import cn.DorteMex.Activity.invoice.bean.OrderInfoInvoiceData;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.location.LocationCache;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationUtil;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.List;

import location.LocationListener;

import paymethod.PayMethodDialog;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

import tracking.PageTracker;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter> implements MaintenanceConfirmContract.View2, View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener, MaintenanceActionListener, MaintenanceSceneListener {

    private int shopId;
    private ConfirmMaintenanceOrderData orderData;
    private String orderType;
    private String couponProofId;
    private OrderInfoInvoiceData invoiceData;
    private String activityId;
    private String historyOrderId;
    private PayMethodDialog locationHelper;
    private int processType;
    private String userShopRelation;
    private String lastShopArrivalTimeLabelType;
    private boolean optionFlag;
    private QuotationInfoData quotationInfo;
    private boolean addressRegionHidden;
    private List<ConfirmOrderPackages> confirmPackages;
    private List<MaintenanceOrderScenePackageBean> scenePackages;
    private boolean stateFlag;
    private List<InstallService> installServices;
    private String locationTip;
    private List<RepairCheckServiceBean> checkServices;
    private List<PackageOrderType> packageOrderTypes;
    private MaintenanceTracker tracker;
    private Shop shop;
    private int payMethod;
    private int installType;
    private boolean useProof;

    /**
     * Builds the module-load request from the selected packages and asks the presenter to load the
     * order modules. Nothing is sent when there are no package order types and no prebuilt confirm
     * packages, or when conversion yields no order packages at all.
     */
    private void convertAndSubmitV1() {
        List<PackageOrderType> list = this.packageOrderTypes;
        // An empty packageOrderTypes list with a non-null but empty confirmPackages list passes
        // this check, then stops at the list2.isEmpty() return below without reporting.
        if ((list == null || list.isEmpty()) && this.confirmPackages == null) {
            // The report category falls back to "保养" when orderType is empty, so the error is
            // always attributed to some order type.
            ExceptionBranchReporter.reportError(TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType, "模型转换V1:保养套餐和年卡数据都为空", "");
            return;
        }
        trackPaymentFlow(1);
        List<ConfirmOrderPackages> list2 = new ArrayList<>();
        if (this.packageOrderTypes != null) {
            int packageOrderTypesSize = this.packageOrderTypes.size();
            List<PackageOrderType> list3 = new ArrayList<>();
            List<PackageOrderType> list4 = new ArrayList<>();
            // Year-card packages (with a proof id) become one order package each; the rest are grouped into one
            for (int i = 0; i < packageOrderTypesSize; i++) {
                PackageOrderType packageOrderType = this.packageOrderTypes.get(i);
                if (packageOrderType.getYearCardExtentInfo() != null && !TextUtils.isEmpty(packageOrderType.getYearCardExtentInfo().getProofId())) {
                    list3.add(packageOrderType);
                } else {
                    list4.add(packageOrderType);
                }
            }
            // Each year-card package gets its own ConfirmOrderPackages carrying that package's
            // proof id in the extended info, so several year cards never share one proof id.
            if (list3.size() > 0) {
                for (int i = 0; i < list3.size(); i++) {
                    ConfirmOrderPackages confirmOrderPackages = new ConfirmOrderPackages();
                    confirmOrderPackages.setPid(this.locationTip);
                    confirmOrderPackages.setActivityId(this.activityId);
                    PackageOrderType packageOrderType = list3.get(i);
                    OrderMaintainExtendedInfo extendedInfo = new OrderMaintainExtendedInfo();
                    extendedInfo.setProofId(packageOrderType.getYearCardExtentInfo().getProofId());
                    confirmOrderPackages.setExtendedInfo(extendedInfo);
                    List<ConfirmPackages> packagesList = new ArrayList<>();
                    ConfirmPackages confirmPackages = new ConfirmPackages();
                    // For year cards the package type comes from the year-card info's real package
                    // type, not from getPackageType() as in the grouped branch; installServices
                    // and checkServices below are matched against this value.
                    confirmPackages.setPackageType(StringUtils.safeString(packageOrderType.getYearCardExtentInfo().getRealPackageType()));
                    confirmPackages.setPackageName(StringUtils.safeString(packageOrderType.getPackageName()));
                    confirmPackages.setVirtualPackage(packageOrderType.isVirtualPackage());
                    confirmPackages.setQuotationPackage(packageOrderType.isQuotationPackage());
                    List<OrderType> items = packageOrderType.getItems();
                    List<ConfirmPackageItems> packageItems = new ArrayList<>();
                    // Items that are null or have no products are skipped, so a package whose
                    // items are all empty keeps whatever package items ConfirmPackages starts
                    // with; setPackageItems is only called when at least one item has products.
                    if (items != null && !items.isEmpty()) {
                        int itemsSize = items.size();
                        for (int j = 0; j < itemsSize; j++) {
                            OrderType orderType = items.get(j);
                            if (orderType != null) {
                                List<OrderProductNew> products = orderType.getProducts();
                                if (products != null && !products.isEmpty()) {
                                    String baoYangType = orderType.getBaoYangType();
                                    String partServiceType = orderType.getPartServiceType();
                                    ConfirmPackageItems confirmPackageItems = new ConfirmPackageItems();
                                    List<ConfirmInstallProduct> confirmInstallProducts = new ArrayList<>();
                                    int productsSize = products.size();
                                    for (int k = 0; k < productsSize; k++) {
                                        OrderProductNew productNew = products.get(k);
                                        if (productNew != null) {
                                            ConfirmInstallProduct installProduct = new ConfirmInstallProduct();
                                            installProduct.setProductId(StringUtils.safeString(productNew.getItem()));
                                            // Count and price come in as strings; the StringUtils
                                            // conversions turn them into numbers for the request.
                                            installProduct.setCount(StringUtils.toInt(productNew.getCount()));
                                            installProduct.setPrice(StringUtils.toDouble(productNew.getPrice()));
                                            installProduct.setRecommendPid(StringUtils.safeString(productNew.getBaoYangRecommendPid()));
                                            ConfirmActivityInfo activityInfo = new ConfirmActivityInfo();
                                            // The activity info object is always attached, even
                                            // when empty; id and type are filled only when the
                                            // product has an activity id.
                                            if (!StringUtils.isNullOrEmpty(productNew.getActivityId())) {
                                                activityInfo.setActivityId(productNew.getActivityId());
                                                activityInfo.setActivityType(StringUtils.safeString(productNew.getActivityType()));
                                            }
                                            installProduct.setActivityInfo(activityInfo);
                                            List<MaintenanceChildProductItemData> childProducts = new ArrayList<>();
                                            // Child products arrive as a JSON array string and are
                                            // parsed into GreatValueCardChildrenProduct entries;
                                            // an empty string or a parse result that is null or
                                            // empty leaves an empty child list.
                                            if (!TextUtils.isEmpty(productNew.getChildProducts())) {
                                                List<GreatValueCardChildrenProduct> childrenProducts = (List<GreatValueCardChildrenProduct>) JsonUtil.parseArray(productNew.getChildProducts(), GreatValueCardChildrenProduct.class);
                                                if (childrenProducts != null && childrenProducts.size() > 0) {
                                                    for (int childProductPosition = 0; childProductPosition < childrenProducts.size(); childProductPosition++) {
                                                        MaintenanceChildProductItemData childProduct = new MaintenanceChildProductItemData();
                                                        childProduct.setPid(childrenProducts.get(childProductPosition).getPid());
                                                        childProduct.setCount(childrenProducts.get(childProductPosition).getCount());
                                                        childProduct.setMaintenanceType(childrenProducts.get(childProductPosition).getPartType());
                                                        childProduct.setPackageType(childrenProducts.get(childProductPosition).getPackageType());
                                                        childProducts.add(childProduct);
                                                    }
                                                }
                                            }
                                            installProduct.setChildProducts(childProducts);
                                            confirmInstallProducts.add(installProduct);
                                        }
                                    }
                                    confirmPackageItems.setMaintenanceType(StringUtils.safeString(baoYangType));
                                    confirmPackageItems.setPartServiceType(StringUtils.safeString(partServiceType));
                                    confirmPackageItems.setProducts(confirmInstallProducts);
                                    packageItems.add(confirmPackageItems);
                                    // Set again after every added item; the same list instance is
                                    // passed each time, so the last call carries all items.
                                    confirmPackages.setPackageItems(packageItems);
                                }
                            }
                        }
                    }
                    // Install services are copied only when the package has none yet, and only
                    // those whose package type equals this package's type. A package that matches
                    // none still gets an empty list.
                    if (this.installServices != null && this.installServices.size() > 0 && (confirmPackages.getInstallServices() == null || confirmPackages.getInstallServices().size() == 0)) {
                        List<ConfirmInstallProduct> installProductList = new ArrayList<>();
                        for (InstallService installService : this.installServices) {
                            if (TextUtils.equals(installService.getPackageType(), confirmPackages.packageType)) {
                                ConfirmInstallProduct installProduct = new ConfirmInstallProduct();
                                installProduct.setProductId(StringUtils.safeString(installService.getProductId()));
                                installProduct.setCount(installService.getCount());
                                installProduct.setPrice(installService.getPrice());
                                installProductList.add(installProduct);
                            }
                        }
                        confirmPackages.setInstallServices(installProductList);
                    }
                    List<RepairCheckServiceBean> repairCheckServiceBeans = this.checkServices;
                    // When several check-service entries share this package type, the last match
                    // wins because each one overwrites the services.
                    if (repairCheckServiceBeans != null && repairCheckServiceBeans.size() > 0 && (confirmPackages.getServices() == null || confirmPackages.getServices().isEmpty())) {
                        for (RepairCheckServiceBean repairCheckService : this.checkServices) {
                            if (TextUtils.equals(repairCheckService.getPackageType(), confirmPackages.packageType)) {
                                confirmPackages.setServices(repairCheckService.getServices());
                            }
                        }
                    }
                    packagesList.add(confirmPackages);
                    confirmOrderPackages.setPackages(packagesList);
                    list2.add(confirmOrderPackages);
                }
            }
            // All packages without a year-card proof id go into a single ConfirmOrderPackages. For
            // example, 2 year cards and 3 ordinary packages produce 3 order packages: two
            // single-package entries and one holding three packages.
            if (list4.size() > 0) {
                int otherOrderTypesSize = list4.size();
                ConfirmOrderPackages confirmOrderPackages2 = new ConfirmOrderPackages();
                confirmOrderPackages2.setPid(this.locationTip);
                confirmOrderPackages2.setActivityId(this.activityId);
                List<ConfirmPackages> packagesList = new ArrayList<>();
                for (int i = 0; i < otherOrderTypesSize; i++) {
                    PackageOrderType packageOrderType = list4.get(i);
                    // Null entries are skipped here, but in the split loop above a null entry
                    // would throw on getYearCardExtentInfo(), so list4 never holds nulls in
                    // practice.
                    if (packageOrderType != null) {
                        ConfirmPackages confirmPackages = new ConfirmPackages();
                        confirmPackages.setPackageType(StringUtils.safeString(packageOrderType.getPackageType()));
                        confirmPackages.setPackageName(StringUtils.safeString(packageOrderType.getPackageName()));
                        confirmPackages.setVirtualPackage(packageOrderType.isVirtualPackage());
                        confirmPackages.setQuotationPackage(packageOrderType.isQuotationPackage());
                        List<OrderType> orderTypes = packageOrderType.getItems();
                        List<ConfirmPackageItems> confirmPackageItemsList = new ArrayList<>();
                        if (orderTypes != null && !orderTypes.isEmpty()) {
                            int ordeTypesSize = orderTypes.size();
                            for (int j = 0; j < ordeTypesSize; j++) {
                                OrderType orderType = orderTypes.get(j);
                                if (orderType != null) {
                                    List<OrderProductNew> count = orderType.getProducts();
                                    if (count != null && !count.isEmpty()) {
                                        String baoyangType = orderType.getBaoYangType();
                                        String partServiceType = orderType.getPartServiceType();
                                        ConfirmPackageItems confirmPackageItems = new ConfirmPackageItems();
                                        List<ConfirmInstallProduct> products = new ArrayList<>();
                                        int productsSize = count.size();
                                        for (int k = 0; k < productsSize; k++) {
                                            OrderProductNew productNewItem = count.get(k);
                                            if (productNewItem != null) {
                                                ConfirmInstallProduct installProduct = new ConfirmInstallProduct();
                                                installProduct.setProductId(StringUtils.safeString(productNewItem.getItem()));
                                                installProduct.setCount(StringUtils.toInt(productNewItem.getCount()));
                                                installProduct.setPrice(StringUtils.toDouble(productNewItem.getPrice()));
                                                installProduct.setRecommendPid(StringUtils.safeString(productNewItem.getBaoYangRecommendPid()));
                                                ConfirmActivityInfo activityInfo = new ConfirmActivityInfo();
                                                if (!StringUtils.isNullOrEmpty(productNewItem.getActivityId())) {
                                                    activityInfo.setActivityId(productNewItem.getActivityId());
                                                    activityInfo.setActivityType(StringUtils.safeString(productNewItem.getActivityType()));
                                                }
                                                installProduct.setActivityInfo(activityInfo);
                                                List<MaintenanceChildProductItemData> childProducts = new ArrayList<>();
                                                if (!TextUtils.isEmpty(productNewItem.getChildProducts())) {
                                                    List<GreatValueCardChildrenProduct> childrenProducts = (List<GreatValueCardChildrenProduct>) JsonUtil.parseArray(productNewItem.getChildProducts(), GreatValueCardChildrenProduct.class);
                                                    if (childrenProducts != null && childrenProducts.size() > 0) {
                                                        for (int childProductPosition = 0; childProductPosition < childrenProducts.size(); childProductPosition++) {
                                                            MaintenanceChildProductItemData childProduct = new MaintenanceChildProductItemData();
                                                            childProduct.setPid(childrenProducts.get(childProductPosition).getPid());
                                                            childProduct.setCount(childrenProducts.get(childProductPosition).getCount());
                                                            childProduct.setMaintenanceType(childrenProducts.get(childProductPosition).getPartType());
                                                            childProduct.setPackageType(childrenProducts.get(childProductPosition).getPackageType());
                                                            childProducts.add(childProduct);
                                                        }
                                                    }
                                                }
                                                installProduct.setChildProducts(childProducts);
                                                products.add(installProduct);
                                            }
                                        }
                                        confirmPackageItems.setMaintenanceType(StringUtils.safeString(baoyangType));
                                        confirmPackageItems.setPartServiceType(StringUtils.safeString(partServiceType));
                                        confirmPackageItems.setProducts(products);
                                        confirmPackageItemsList.add(confirmPackageItems);
                                        confirmPackages.setPackageItems(confirmPackageItemsList);
                                    }
                                }
                            }
                        }
                        if (this.installServices != null && this.installServices.size() > 0 && (confirmPackages.getInstallServices() == null || confirmPackages.getInstallServices().size() == 0)) {
                            List<ConfirmInstallProduct> products = new ArrayList<>();
                            for (InstallService installService : this.installServices) {
                                if (TextUtils.equals(installService.getPackageType(), confirmPackages.packageType)) {
                                    ConfirmInstallProduct installProduct = new ConfirmInstallProduct();
                                    installProduct.setProductId(StringUtils.safeString(installService.getProductId()));
                                    installProduct.setCount(installService.getCount());
                                    installProduct.setPrice(installService.getPrice());
                                    products.add(installProduct);
                                }
                            }
                            confirmPackages.setInstallServices(products);
                        }
                        List<RepairCheckServiceBean> repairCheckServiceBeans = this.checkServices;
                        if (repairCheckServiceBeans != null && repairCheckServiceBeans.size() > 0 && (confirmPackages.getServices() == null || confirmPackages.getServices().isEmpty())) {
                            for (RepairCheckServiceBean repairCheckService : this.checkServices) {
                                if (TextUtils.equals(repairCheckService.getPackageType(), confirmPackages.packageType)) {
                                    confirmPackages.setServices(repairCheckService.getServices());
                                }
                            }
                        }
                        packagesList.add(confirmPackages);
                    }
                }
                confirmOrderPackages2.setPackages(packagesList);
                list2.add(confirmOrderPackages2);
            }
        }
        // Prebuilt confirm packages are appended after the converted ones, so the converted
        // packages always come first in the request.
        if (this.confirmPackages != null && this.confirmPackages.size() > 0) {
            list2.addAll(this.confirmPackages);
        }
        if (list2.isEmpty()) {
            return;
        }
        CreateModuleRequest createModuleRequest = new CreateModuleRequest();
        createModuleRequest.packageOrderTypes = this.packageOrderTypes;
        createModuleRequest.processType = this.processType;
        createModuleRequest.orderPackages = list2;
        createModuleRequest.vehicle = ModelsManager.getInstance().getSelectedVehicle();
        // A positive shop id sets a minimal Shop that carries only the id, plus install type 1.
        // That install type is overwritten by the installType assignment further down.
        if (this.shopId > 0) {
            Shop shop = new Shop();
            shop.setShopId("" + this.shopId);
            createModuleRequest.shop = shop;
            createModuleRequest.installType = 1;
        }
        // Province and city prefer the cached location, then the live LocationUtil value, and fall
        // back to an empty string so the request never carries null here.
        String province = !StringUtils.isNullOrEmpty(LocationCache.getProvince(this.activity, "")) ? LocationCache.getProvince(this.activity, "") : !StringUtils.isNullOrEmpty(LocationUtil.getProvince()) ? LocationUtil.getProvince() : "";
        String city = !StringUtils.isNullOrEmpty(LocationCache.getCity(this.activity, "")) ? LocationCache.getCity(this.activity, "") : !StringUtils.isNullOrEmpty(LocationUtil.getCity()) ? LocationUtil.getCity() : "";
        createModuleRequest.province = province;
        createModuleRequest.city = city;
        createModuleRequest.maintScenes = this.scenePackages;
        if (this.orderData != null && this.orderData.getConfirmPriceInfo() != null && this.orderData.getConfirmPriceInfo().getPreferential() != null) {
            createModuleRequest.maintenancePackagePreferentialMoney = this.orderData.getConfirmPriceInfo().getPreferential().getMaintenancePackagePreferentialMoney();
        }
        int installType = this.installType;
        // A negative installType means none has been chosen yet and defaults to 1.
        if (installType < 0) {
            installType = 1;
        }
        createModuleRequest.installType = installType;
        boolean z = false;
        if (installType == 1) {
            z = true;
        }
        // addressRegionHidden is true exactly when install type is 1. submitOrder maps it back to
        // install type 1 when hidden and 2 otherwise, so this line must stay in step with that
        // mapping.
        this.addressRegionHidden = z;
        createModuleRequest.moduleLoadFunctions = setUserBehaviors("ALL_CONDUCT");
        createModuleRequest.useProof = this.useProof;
        createModuleRequest.quotationInfo = this.quotationInfo;
        createModuleRequest.userShopRelation = this.userShopRelation;
        createModuleRequest.lastShopArrivalTimeLabelType = this.lastShopArrivalTimeLabelType;
        setSourceInfo(createModuleRequest);
        createModuleRequest.currentRegion = buildCurrentRegion();
        // locateCurrentPosition() is called after currentRegion has already been built, so any
        // result from it does not reach this request.
        locateCurrentPosition();
        createModuleRequest.paymentSelectedInfo = getPaymentSelectedInfo();
        createModuleRequest.historyOrderId = this.historyOrderId;
        getOrCreatePresenter().loadModules((BaseRxActivity) this.activity, createModuleRequest, getWeakHandler());
    }

    /**
     * A null result is only reported as a warning. A "lean" result with a proof id selects that
     * coupon. Without a proof id the view shows "no coupon available". A non-lean result shows
     * "coupon not used".
     */
    private void onCouponSwitched(CouponResults couponResults) {
        if (couponResults == null) {
            ExceptionBranchReporter.reportWarning(TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType, "切换优惠券回调:优惠券信息为空", "");
        } else if (couponResults.getLean()) {
            if (!TextUtils.isEmpty(couponResults.getProofId())) {
                updateCouponView(couponResults, "");
            } else {
                updateCouponView(null, "无可用优惠券");
            }
        } else {
            updateCouponView(null, "不使用优惠券");
        }
    }

    private void openWebUrl(String url) {
        // The click is tracked before the web page opens, so the event is logged even if starting
        // the activity fails.
        PageTracker.trackClick("service_click", "a1.b561.c1263.clickElement", "/placeOrder", "");
        Intent intent = new Intent(this.activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        startActivity(intent);
    }

    private static void dismissDialog2(DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Creates the order from the confirmed order data. Missing order data or a missing presenter
     * is reported and nothing is submitted.
     */
    private void submitOrder() {
        if (this.orderData == null || this.presenter == null) {
            ExceptionBranchReporter.reportError(TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType, "创单:主要数据为空", "maintenanceOrderData为空:" + (this.orderData == null) + ",presenter为空:" + (this.presenter == null));
            return;
        }
        // Pending messages with what-code 118 on the weak handler are removed before submitting,
        // so a queued one cannot fire during order creation.
        getWeakHandler().removeMessages(118);
        trackPaymentFlow(2);
        // The OK button is disabled before the request is built and sent, which keeps a second tap
        // from submitting twice.
        setOkButtonState(false);
        CreateModuleRequest request = new CreateModuleRequest();
        request.processType = this.processType;
        request.orderPackages = this.orderData.getConfirmPackages();
        request.commonInstallServicesList = this.orderData.getCommonInstallServicesList();
        request.vehicle = ModelsManager.getInstance().getSelectedVehicle();
        request.invoice = this.invoiceData;
        request.address = this.orderData.getAddress();
        request.timeInfo = this.orderData.getTimeInfo();
        request.integral = this.orderData.getIntegral();
        request.proofId = this.couponProofId;
        request.shop = this.shop;
        boolean isHiddenAddressRegion = this.addressRegionHidden;
        // Install type is derived from addressRegionHidden, not from the installType field: hidden
        // gives 1, shown gives 2.
        request.installType = !isHiddenAddressRegion ? 2 : 1;
        request.payMothed = this.payMethod;
        request.packageOrderTypes = this.packageOrderTypes;
        request.optionals = this.orderData.optionals;
        // orderData.getConfirmPriceInfo() is dereferenced without a null check, unlike
        // convertAndSubmitV1, so confirm price info has to be present by the time an order is
        // submitted.
        request.payAmount = this.orderData.getConfirmPriceInfo().getPayAmount();
        request.quotationInfo = this.orderData.getQuotationInfo();
        PayMethodDialog locationHelper2 = this.locationHelper;
        // Payment deductions are added only when the dialog exists; otherwise the request is sent
        // without them.
        if (locationHelper2 != null) {
            request.paymentDeductions = locationHelper2.getPaymentDeductions();
        }
        request.historyOrderId = this.historyOrderId;
        setSourceInfo(request);
        getOrCreatePresenter().createOrder((BaseRxActivity) this.activity, request);
    }
}

package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindString;
import butterknife.BindView;

import scene.MaintenanceSceneListener;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizConfig;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DensityUtil;
import com.dortemex.android.cashier.entity.PaymentSelectedInfoEntity;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;
import config.AppConfigHolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;

import location.LocationListener;

import payment.PayMethodDialog;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

/**
 * 保养场景提交订单页
 *
 */
@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter> implements MaintenanceConfirmContract.View2,
        View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener,
        LocationListener, MaintenanceActionListener, MaintenanceSceneListener {
    @BindView(R.id.icon_order_title_location)
    public THDesignIconFontTextView icon_order_title_location;
    @BindView(R.id.tv_more_shop)
    public TextView tv_more_shop;//更多门店
    @BindView(R.id.tv_order_title)
    public THDesignTextView tv_order_title;
    @BindView(R.id.order_confirm_group_scroll)
    public NestedScrollView order_confirm_group_scroll;
    @BindView(R.id.tv_order_title_left)
    public THDesignTextView tv_order_title_left;
    @BindView(R.id.ll_title_bar)
    public RelativeLayout ll_title_bar;

    //购买按钮
    @BindView(R.id.order_confirm_bottom_order_buy)
    public THDesignButtonView bt_ok;

    @BindString(R.string.ddqr)
    public String STR_TITLE_ORDER_ENSURE;

    public RNBizView rnView;

    private MaintenanceActionListener dataListener;
    private ConfirmMaintenanceOrderData orderData;
    private List<ConfirmContainer> confirmContainers;
    private List<TrieServiceDataList> serviceDataList;
    private PayMethodDialog payMethodDialog;
    private Address address;
    private String orderType;
    private String orderSource;
    private List<String> behaviorList;
    private boolean isContainOnly;
    private boolean multiShopHidden;
    private String locationTip;
    private int selectedIndex;
    private boolean decimalPart;
    private int installType;
    private boolean useProof;
    private String sourceElement;
    private String sourceUrl;
    private MaintenanceTracker tracker;

    /**
     * Restores the defaults: proof use is on and installType is -1.
     */
    private void resetSelection() {
        useProof = true;
        installType = -1;
    }

    private void initView() {
        // The booking hint is only considered when isContainOnly is set.
        if (isContainOnly) {
            Configure configure = AppConfigHolder.configure;
            // A configured hint of "0" is treated like an empty one and suppresses the booking
            // hint.
            if (configure != null && !StringUtils.isEmpty(configure.getMaintainBookHint()) &&
                    !"0".equals(configure.getMaintainBookHint())) {
                showBookHint(configure.getMaintainBookHint());
            }
        }
        initProductRecyclerView();
        RNBizConfig bizConfig = new RNBizConfig("createOrder", "MtSuperValue", "");
        rnView = new RNBizView((BaseActivity) activity, bizConfig);
        // The JS listener is registered with this fragment as owner. The RN view must exist before
        // messages drive value updates.
        JSMessageManager.getInstance().observe(this, "createOrderMTSuperAddOrMinusAction", new JSMessageListener() {
            @Override
            public void handleMessage(Object message) {
                try {
                    // The message must be a JSON string. A missing index or selectNum defaults to
                    // 0. A non-String message or malformed JSON lands in the catch and is
                    // reported.
                    JSONObject object = new JSONObject((String) message);
                    int index = 0;
                    if (object.has("index")) {
                        index = object.getInt("index");
                    }
                    int selectNum = 0;
                    if (object.has("selectNum")) {
                        selectNum = object.getInt("selectNum");
                    }
                    invokeUpdateValue(MaintenanceSceneOptionalFragment.this, index, selectNum);
                } catch (Exception e) {
                    DTReportAPI.reportThrowable(e, null);
                    e.printStackTrace();
                    // The report label uses the order id when one exists, and otherwise falls back
                    // to the fixed maintenance label.
                    String orderType = TextUtils.isEmpty(getOrderId(MaintenanceSceneOptionalFragment.this)) ? "保养" : getOrderId(MaintenanceSceneOptionalFragment.this);
                    String orderContent = StringUtils.emptyIfNull(e.getMessage());
                    ExceptionBranchReporter.reportError(orderType, "超值购RN模块:动画展示异常捕获", orderContent);
                }
            }
        });
        tv_order_title.setVisibility(View.VISIBLE);
        icon_order_title_location.setVisibility(View.GONE);
        tv_order_title_left.setVisibility(View.GONE);
        tv_order_title.setText(STR_TITLE_ORDER_ENSURE);
        ll_title_bar.setBackgroundColor(activity.getResources().getColor(cn.dortemex.kf.R.color.ued_white));
        order_confirm_group_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The title switch threshold is 28dp converted to pixels. For example, at density
                // 3 that is 84px.
                int height = DensityUtil.dp2px(getContext(), 28.0F);

                // The pending flag is cleared on every scroll event and set again only while the
                // scroll is at or past the threshold.
                setPendingRefresh(MaintenanceSceneOptionalFragment.this,false);
                if (scrollY > 0) {
                    if (scrollY >= height) {
                        setPendingRefresh(MaintenanceSceneOptionalFragment.this,true);
                        // Past the threshold, the title tip is updated only for in-store pickup.
                        // It shows the selected shop's name, or null when no shop is selected.
                        if (isInStore(MaintenanceSceneOptionalFragment.this)) {//更新显示的标题 门店自取
                            invokeUpdateTip(MaintenanceSceneOptionalFragment.this, isInStore(MaintenanceSceneOptionalFragment.this), getSelectedShop(MaintenanceSceneOptionalFragment.this) == null ? null : getSelectedShop(MaintenanceSceneOptionalFragment.this).getShopName());
                        }
                    } else {
                        invokeUpdateTip(MaintenanceSceneOptionalFragment.this, false, null);
                    }

                } else {
                    // This branch only sees scrollY of 0 or less, which is always below a positive
                    // threshold, so the tip is reset.
                    if (scrollY < height) {
                        invokeUpdateTip(MaintenanceSceneOptionalFragment.this, false, null);
                    }
                }
            }
        });
    }


    /**
     * Reuses one list field, clearing it on each call. Every returned reference is that same
     * instance, so a later call overwrites what an earlier caller holds. With no arguments it
     * reports the event and returns null without touching the list.
     */
    private List<String> setUserBehaviors(String... behaviors) {
        if (behaviors != null && behaviors.length > 0) {
            if (behaviorList == null) {
                behaviorList = new ArrayList<>();
            } else {
                behaviorList.clear();
            }
            behaviorList.addAll(Arrays.asList(behaviors));
            return behaviorList;
        } else {
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            ExceptionBranchReporter.reportError(orderType, "设置用户行为:数据为空", "");
        }

        return null;
    }

    /**
     * An empty or null behavior string is reported and causes no refresh.
     */
    private void updateModuleView(String behaviors) {
        if (StringUtils.isEmpty(behaviors)) {
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            ExceptionBranchReporter.reportError(orderType, "模块化更新视图:行为数据为空", "");
            return;
        }

        // The test asks whether the passed string occurs inside the constant, not the other way
        // round. So "ALL_CONDUCT" and any part of it, such as "CONDUCT", match. A string that
        // joins several behaviors matches none of these checks.
        if ("ALL_CONDUCT".contains(behaviors) || "SWITCH_MULTI_SHOP".contains(behaviors)) {
            dataListener.updateNoticeLayout();
            dataListener.refreshAddressView();
            // Only the full-refresh behavior rebuilds the shop module. A multi-shop switch
            // refreshes everything else but keeps the current shop module.
            if ("ALL_CONDUCT".contains(behaviors)) {
                dataListener.refreshShopModule();
            }
            dataListener.refreshGoodsModule();
            dataListener.refreshSceneData();
            dataListener.refreshOptionalRn();
            dataListener.updateCouponArea();
            dataListener.updatePaymentView();
            dataListener.updateIntegralView();
            dataListener.refreshExtraModule();
            dataListener.refreshPriceModule();
            dataListener.refreshAwardHint();
        }
        // This check stands apart from the one above and the chain below, so an address refresh
        // can run alongside them.
        if ("USER_INFO".contains(behaviors)) {
            dataListener.refreshAddressView();
        }
        // Only the first matching behavior in this else-if chain runs. Reordering the branches
        // changes which refresh wins when a string matches more than one constant.
        if ("PAY_TYPE".contains(behaviors)) {
            dataListener.updatePaymentView();
        } else if ("INTEGRAL_INFO".contains(behaviors)) {
            dataListener.updateIntegralView();
        } else if ("COUPON_INFO".contains(behaviors)) {
            dataListener.updateCouponArea();
        } else if ("COUPON_UP_INFO".contains(behaviors)) {
            dataListener.refreshCouponUpModule();
            dataListener.refreshCouponUpTip();
        } else if ("UPDATE_OPTIONAL_INFO".contains(behaviors)) {
            dataListener.refreshOptionalRn();
        } else if ("UPDATE_COUPON_DATA".contains(behaviors)) {
            dataListener.updateCouponArea();
        } else if ("PRICE_INFO".contains(behaviors)) {
            dataListener.refreshPriceModule();
        } else if ("RETRIEVED_INFO".contains(behaviors)) {
            dataListener.refreshAwardHint();
        } else if ("LOCATION_TIP_INFO".contains(behaviors)) {
            dataListener.refreshLocationTip();
        } else if ("SELECT_PAY_METHOD".contains(behaviors)) {
            dataListener.bindPayMethodSelector();
        }
    }

    /**
     * 获取安装产品ID
     */
    private List<String> getInstallProductIds(int index) {
        // index must be a valid position in serviceDataList, or this throws. Entries with no
        // install services yield an empty list, never null.
        TrieServiceDataList data = serviceDataList.get(index);
        List<String> productIds = new ArrayList<>();

        List<NewInstallService> list = data.getInstallServices();
        if (list != null && list.size() > 0) {
            for (NewInstallService service : list) {
                productIds.add(service.getProductId());
            }
        }

        return productIds;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setOkButtonState(boolean enable) {
        // enable=false maps to state 1 and enable=true to state 0.
        bt_ok.setState(!enable ? 1 : 0);
    }

    private GoodsInfo buildGoodsInfo(String productId, String variantId, String activityId, String orderNum, String orderPrice) {
        GoodsInfo item = new GoodsInfo();
        // Each null field becomes an empty string, so the item never carries nulls.
        item.setProductID(StringUtils.emptyIfNull(productId));
        item.setVariantID(StringUtils.emptyIfNull(variantId));
        item.setActivityId(StringUtils.emptyIfNull(activityId));
        item.setOrderNum(StringUtils.emptyIfNull(orderNum));
        item.setOrderPrice(StringUtils.emptyIfNull(orderPrice));
        return item;
    }


    private TrieServiceDataList buildTrieServiceData(String orderType, String optionalFieldName, String price, String marketingPrice, int count, List<NewInstallService> installServices) {
        TrieServiceDataList data = new TrieServiceDataList();
        data.setOptionalFieldName(optionalFieldName);
        data.setOrderType(orderType);
        data.setIsSpread(4);
        data.setPrice(price);
        // The count is stored as its decimal string, for example 3 becomes "3".
        data.setCount("" + count);
        data.setService(null);
        data.setInstallServices(installServices);
        data.setPurchaseRestriction(0);
        data.setMarketingPrice(marketingPrice);
        return data;
    }

    private PaymentSelectedInfoEntity getPaymentSelectedInfo() {
        // Returns null while no payment dialog has been created.
        return payMethodDialog != null ? payMethodDialog.getSelectedInfo() : null;
    }

    /**
     * Creates the presenter lazily on first use and reuses it afterwards.
     */
    private MaintenanceConfirmContract.Presenter getOrCreatePresenter() {
        if (presenter == null) {
            presenter = initPresenter();
        }
        return presenter;
    }

    /**
     * Without order data or an address this only reports and returns, leaving the stored address
     * unchanged.
     */
    private void switchAddress(Address address) {
        if (orderData == null || address == null) {
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            ExceptionBranchReporter.reportFailure(orderType, "切换地址:无数据", "");
            return;
        }
        // The address field is updated before the copy, so it matches what the order data
        // receives.
        this.address = address;
        // A missing contact address is created first, so the setters below always have a target.
        if (orderData.getAddress() == null) {
            orderData.setAddress(new ConfirmContactAddress());
        }

        orderData.getAddress().setConsignees(address.getConsignees());
        orderData.getAddress().setCellphone(address.getCellphone());
        orderData.getAddress().setProvince(address.getProvince());
        // Province, city and district IDs are converted from strings to int by StringUtils.toInt.
        orderData.getAddress().setProvinceId(StringUtils.toInt(address.getProvinceID()));
        orderData.getAddress().setCity(address.getCity());
        orderData.getAddress().setCityId(StringUtils.toInt(address.getCityID()));
        orderData.getAddress().setDistrict(address.getDistrict());
        orderData.getAddress().setDistrictId(StringUtils.toInt(address.getDistrictID()));
        orderData.getAddress().setAddressDetail(address.getAddressDetail());

        dataListener.refreshAddressView();
    }

    /**
     * Fills the caller's goods list and id builder as side effects, and returns a map of product
     * id to count. When orderData is null it returns an empty map and adds nothing.
     */
    private JSONObject collectOrderGoods(List<GoodsInfo> goods, StringBuilder installProductIds) {
        JSONObject productMap = new JSONObject();
        try {
            List<ConfirmOrderPackages> packageList = orderData != null ? orderData.getConfirmPackages() : null;
            if (packageList != null && !packageList.isEmpty()) {

                // Each level of the walk skips null or empty nodes instead of failing. Each
                // collected id in the builder is followed by ";".
                int packageCount = packageList.size();
                for (int i = 0; i < packageCount; i++) {
                    ConfirmOrderPackages confirmOrderPackages = packageList.get(i);
                    if (confirmOrderPackages == null) {
                        continue; // 跳过空节点
                    }

                    List<ConfirmPackages> packages = confirmOrderPackages.getPackages();
                    if (packages == null || packages.isEmpty()) {
                        continue;
                    }

                    int packagesSize = packages.size();
                    for (int j = 0; j < packagesSize; j++) {
                        ConfirmPackages confirmPackages = packages.get(j);
                        if (confirmPackages == null) {
                            continue; // 跳过空套餐
                        }

                        // 处理非虚拟套餐
                        if (!confirmPackages.isVirtualPackage()) {
                            List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
                            if (packageItems != null && !packageItems.isEmpty()) {
                                int itemsCount = packageItems.size();
                                for (int k = 0; k < itemsCount; k++) {
                                    ConfirmPackageItems confirmPackageItems = packageItems.get(k);
                                    if (confirmPackageItems == null) {
                                        continue; // 跳过空组件
                                    }

                                    List<ConfirmInstallProduct> products = confirmPackageItems.getProducts();
                                    if (products != null && !products.isEmpty()) {
                                        int productSize = products.size();
                                        for (int l = 0; l < productSize; l++) {
                                            ConfirmInstallProduct confirmProduct = products.get(l);
                                            if (confirmProduct == null) {
                                                continue; // 跳过空产品
                                            }

                                            // 处理安装服务产品
                                            if (confirmPackageItems.getPartCategory() != null
                                                    && TextUtils.equals("ServiceProduct",
                                                    confirmPackageItems.getPartCategory())) {
                                                // Unlike the service loops, this append does not
                                                // check the builder for null. A null builder
                                                // therefore throws here, and the traversal stops in
                                                // the catch block.
                                                installProductIds.append(confirmProduct.getProductId()).append(";");
                                            } else {
                                                // The map is keyed by the full product id, so a
                                                // duplicate id keeps only the last count. The goods
                                                // list still gets one entry per occurrence.
                                                productMap.put(confirmProduct.getProductId(), confirmProduct.getCount());
                                                // The id is split on the pipe character, and the
                                                // pipe is appended back onto the first part. For
                                                // example, "123|456" gives product ID "123|" and
                                                // variant "456". A plain "123" gives "123|" and an
                                                // empty variant. A null product id throws here,
                                                // which is caught below and ends the whole
                                                // traversal.
                                                String[] arr = confirmProduct.getProductId().split("\\|");
                                                GoodsInfo item = new GoodsInfo();
                                                item.setProductID(arr.length > 0 && arr[0] != null ? arr[0] + "|" : "");
                                                item.setVariantID(arr.length > 1 && arr[1] != null ? arr[1] : "");
                                                item.setActivityId(confirmProduct.getActivityId());
                                                item.setOrderNum(confirmProduct.getCount() + "");
                                                item.setProduteImg(confirmProduct.getImageUrl());
                                                item.setOrderTitle(confirmProduct.getProductName());
                                                item.setHazardousChemical(confirmProduct.isHazardousChemical());
                                                item.setOrderPrice(confirmProduct.getOriginalPrice() + "");
                                                goods.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Install services and services are collected for virtual packages as
                        // well. Only the product items above are restricted to non-virtual
                        // packages.
                        List<ConfirmInstallProduct> serviceProducts = confirmPackages.getInstallServices();
                        if (serviceProducts != null && !serviceProducts.isEmpty()) {
                            int serviceSize = serviceProducts.size();
                            for (int k = 0; k < serviceSize; k++) {
                                ConfirmInstallProduct confirmProduct = serviceProducts.get(k);
                                if (confirmProduct == null) {
                                    continue; // 跳过空产品
                                }

                                if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                                    installProductIds.append(confirmProduct.getProductId()).append(";");
                                }
                            }
                        }

                        List<ConfirmInstallProduct> services = confirmPackages.getServices();
                        if (services != null && !services.isEmpty()) {
                            int serviceSize = services.size();
                            for (int k = 0; k < serviceSize; k++) {
                                ConfirmInstallProduct confirmProduct = services.get(k);
                                if (confirmProduct == null) {
                                    continue; // 跳过空产品
                                }

                                if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                                    installProductIds.append(confirmProduct.getProductId()).append(";");
                                }
                            }
                        }
                    }
                }

                // Common install services are read only when the package list is non-empty. With
                // no packages they are never collected.
                List<ConfirmInstallProduct> products = orderData.getCommonInstallServicesList();
                if (products != null && !products.isEmpty()) {
                    int serviceSize = products.size();
                    for (int k = 0; k < serviceSize; k++) {
                        ConfirmInstallProduct confirmProduct = products.get(k);
                        if (confirmProduct == null) {
                            continue; // 跳过空产品
                        }

                        if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                            installProductIds.append(confirmProduct.getProductId()).append(";");
                        }
                    }
                }
            }
            //已勾选的选配包
            if (orderData != null && orderData.getOptionals() != null && !orderData.getOptionals().isEmpty()) {
                for (int i = 0; i < orderData.getOptionals().size(); i++) {
                    if (!((MaintenanceOptionalData) orderData.getOptionals().get(i)).isChecked()) {
                        continue;
                    }
                    List<ConfirmPackages> packages = ((MaintenanceOptionalData) orderData.getOptionals().get(i)).getPackages();

                    if (packages == null || packages.isEmpty()) {
                        continue;
                    }

                    int packagesSize = packages.size();
                    for (int j = 0; j < packagesSize; j++) {
                        ConfirmPackages confirmPackages = packages.get(j);
                        if (confirmPackages == null) {
                            continue; // 跳过空套餐
                        }

                        // 处理非虚拟套餐
                        if (!confirmPackages.isVirtualPackage()) {
                            List<ConfirmPackageItems> packageItems = confirmPackages.getPackageItems();
                            if (packageItems != null && !packageItems.isEmpty()) {
                                int itemsCount = packageItems.size();
                                for (int k = 0; k < itemsCount; k++) {
                                    ConfirmPackageItems confirmPackageItems = packageItems.get(k);
                                    if (confirmPackageItems == null) {
                                        continue; // 跳过空组件
                                    }

                                    List<ConfirmInstallProduct> packageItemsProducts = confirmPackageItems.getProducts();
                                    if (packageItemsProducts != null && !packageItemsProducts.isEmpty()) {
                                        int productSize = packageItemsProducts.size();
                                        for (int l = 0; l < productSize; l++) {
                                            ConfirmInstallProduct confirmProduct = packageItemsProducts.get(l);
                                            if (confirmProduct == null) {
                                                continue; // 跳过空产品
                                            }

                                            // 处理安装服务产品
                                            if (confirmPackageItems.getPartCategory() != null
                                                    && TextUtils.equals("ServiceProduct",
                                                    confirmPackageItems.getPartCategory())) {
                                                installProductIds.append(confirmProduct.getProductId()).append(";");
                                            } else {
                                                productMap.put(confirmProduct.getProductId(), confirmProduct.getCount());
                                                String[] arr = confirmProduct.getProductId().split("\\|");
                                                GoodsInfo item = new GoodsInfo();
                                                item.setProductID(arr.length > 0 && arr[0] != null ? arr[0] + "|" : "");
                                                item.setVariantID(arr.length > 1 && arr[1] != null ? arr[1] : "");
                                                item.setActivityId(confirmProduct.getActivityId());
                                                item.setOrderNum(confirmProduct.getCount() + "");
                                                item.setProduteImg(confirmProduct.getImageUrl());
                                                item.setOrderTitle(confirmProduct.getProductName());
                                                item.setHazardousChemical(confirmProduct.isHazardousChemical());
                                                item.setOrderPrice(confirmProduct.getOriginalPrice() + "");
                                                goods.add(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        List<ConfirmInstallProduct> serviceProducts = confirmPackages.getInstallServices();
                        if (serviceProducts != null && !serviceProducts.isEmpty()) {
                            int serviceSize = serviceProducts.size();
                            for (int k = 0; k < serviceSize; k++) {
                                ConfirmInstallProduct confirmProduct = serviceProducts.get(k);
                                if (confirmProduct == null) {
                                    continue; // 跳过空产品
                                }

                                if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                                    installProductIds.append(confirmProduct.getProductId()).append(";");
                                }
                            }
                        }

                        List<ConfirmInstallProduct> servicesProducts = confirmPackages.getServices();
                        if (servicesProducts != null && !servicesProducts.isEmpty()) {
                            int serviceSize = servicesProducts.size();
                            for (int k = 0; k < serviceSize; k++) {
                                ConfirmInstallProduct confirmProduct = servicesProducts.get(k);
                                if (confirmProduct == null) {
                                    continue; // 跳过空产品
                                }

                                if (!StringUtils.isEmpty(confirmProduct.getProductId()) && installProductIds != null) {
                                    installProductIds.append(confirmProduct.getProductId()).append(";");
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            DTReportAPI.reportThrowable(e, null);
            e.printStackTrace();
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            String orderContent = StringUtils.emptyIfNull(e.getMessage());
            ExceptionBranchReporter.reportError(orderType, "遍历商品:异常捕获", orderContent);
        }
        return productMap;
    }

    private void handleActivityResult(int requestCode, Intent data) {

        // Request code 110 reloads state from the returned intent and resets the shop label. Every
        // other request code is handled as an address result. The title is reset in both cases.
        if (requestCode == 110) {
            initFromIntent(data);
            tv_more_shop.setText("更多门店");
        } else {
            handleAddressResult(data, true);
        }
        resetOrderTitle();

    }

    /**
     * Copies the source info into the request object. A null request is reported and left
     * unchanged.
     */
    private void setSourceInfo(CreateModuleRequest requestObj) {
        if (requestObj == null) {
            String orderType = TextUtils.isEmpty(this.orderType) ? "保养" : this.orderType;
            ExceptionBranchReporter.reportFailure(orderType, "获取上级url:接口请求对象为空", "");
            return;
        }
        // sourceUrl is passed through as it is, even when null, while sourceElement is turned into
        // an empty string when null.
        requestObj.sourceURL = sourceUrl;
        requestObj.sourceElement = StringUtils.emptyIfNull(sourceElement);
    }
}

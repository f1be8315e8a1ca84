package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import butterknife.BindView;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.OrderSubmit.bean.KeepFatigueData;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPrompt;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.Activity.OrderSubmit.widget.bean.ConfirmContainer;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.LocationCache;
import cn.DorteMex.location.LocationCallback;
import cn.DorteMex.location.LocationHelper;
import cn.DorteMex.location.LocationManager;
import cn.DorteMex.location.LocationRequest;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.dortemex.baseutility.util.JsonUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import locating.LocationListener;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter> implements MaintenanceConfirmContract.View2, View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener, MaintenanceActionListener, MaintenanceSceneListener {

    private MaintenanceTracker tracker;

    private final String tag;

    @BindView(cn.DorteMex.android.R.id.tv_more_shop)
    public TextView tv_more_shop;

    /**
     * Upper bound on install types.
     */
    private static final int MAX_INSTALL_TYPES = 3;

    private int shopId;

    private int payMethod;

    private ConfirmMaintenanceOrderData orderData;

    private String orderType;

    private Shop shop;
    private List<GoodsInfo> goodsList;
    private ArrayList<String> installServiceIds;
    private boolean isLocationRefresh;
    private int selectedIndex;

    private double distance;

    public RNBizView rnView;

    private boolean multiShopHidden;

    private boolean hasPendingCheck;

    private LocationPrompt locationPrompt;

    private boolean decimalPart;

    private SceneMarketingManager marketingManager;

    private Dialog dialog;

    private List<ConfirmContainer> confirmContainers;

    private List<String> shopStrategyIds;

    private MaintenancePopupTipData popupTipData;

    private List<SmallOrderPayData> smallOrderPayDataList;

    private enum LocationOptionType {
        NONE, UPDATE_LOCATION, DISTANCE, ALL_STATUS
    }

    private cn.dortemex.baseutility.util.LocationCache dialogHelper;

    /**
     * With isLocationRefresh set, this goes through the routed LocationManager request. Otherwise
     * it runs a one-shot client, but only if locationPrompt allows locating. Each outcome stops
     * the client, so it never keeps listening after a single result.
     */
    private void checkAndLocate(LocationOptionType optionType) {
        if (isLocationRefresh){
            locateWithRoute(optionType);
        }else if (locationPrompt.canLocate(getActivity())) {
            // Stops any earlier client before replacing the field. Without this, the old client
            // would keep running with no reference left to stop it.
            if (dialogHelper != null){
                dialogHelper.stop();
            }
            dialogHelper = LocationHelper.createLocationClient(getActivity(), new cn.dortemex.baseutility.util.LocationCache.Listener() {
                @Override
                public void onLocationError() {
                    if (dialogHelper != null) {
                        dialogHelper.stop();
                    }
                }

                @Override
                public void onLocationOK(String province, String city, String district) {
                    // UPDATE_LOCATION drops the current shop (shopId = 0) before refreshShop(), so
                    // the refresh does not reuse the old shop. Every LocationCache field is saved
                    // before the ChangeStoreLocation event is posted, so event subscribers read
                    // the new location.
                    if (optionType == LocationOptionType.UPDATE_LOCATION) {
                        shopId = 0;
                        LocationCache.saveCity(getContext(), cn.dortemex.baseutility.util.LocationCache.getCity());
                        LocationCache.saveLatitude(getContext(), cn.dortemex.baseutility.util.LocationCache.getLatitude());
                        LocationCache.saveProvince(getContext(), cn.dortemex.baseutility.util.LocationCache.getProvince());
                        LocationCache.saveDistrict(getContext(), cn.dortemex.baseutility.util.LocationCache.getDistrict());
                        LocationCache.saveLongitude(getContext(), cn.dortemex.baseutility.util.LocationCache.getLongitude());
                        LocationCache.saveLocatedProvince(getContext(), cn.dortemex.baseutility.util.LocationCache.getProvince());
                        LocationCache.saveLocationSource(true,"定位","");
                        org.greenrobot.eventbus.EventBus.getDefault().t(new ChangeStoreLocation(cn.dortemex.baseutility.util.LocationCache.getCity(), cn.dortemex.baseutility.util.LocationCache.getProvince(),true,true));
                        refreshShop();
                    }else if (optionType == LocationOptionType.DISTANCE) {
                        setPopupShown(true);
                        if (locationPrompt.shouldRefresh()){
                            refreshShopData();
                        }
                    }
                    if (dialogHelper != null) {
                        dialogHelper.stop();
                    }
                }

            });
            dialogHelper.start();
        }

    }

    /**
     * Rebuilds goodsList, installServiceIds and shopStrategyIds from orderData. All three are
     * cleared first, so a null orderData or no packages leaves them empty rather than stale.
     */
    private void collectGoodsData() {
        goodsList.clear();
        installServiceIds.clear();
        shopStrategyIds.clear();
        try {
            List<ConfirmOrderPackages> confirmOrderPackages;
            if (orderData != null) {
                confirmOrderPackages = orderData.getConfirmPackages();
            } else {
                // A null orderData is treated the same as an empty package list.
                confirmOrderPackages = null;
            }
            // 首先判断 confirmOrderPackages 是否有效（不为null且不为空）
            if (confirmOrderPackages == null || confirmOrderPackages.isEmpty()) {
                return;
            }
            final int confirmOrderPackageSize = confirmOrderPackages.size();
            for (int i = 0; i < confirmOrderPackageSize; i++) {
                final ConfirmOrderPackages confirmOrderPackage = confirmOrderPackages.get(i);
                if (confirmOrderPackage == null) {
                    continue;
                }
                // A strategy id is collected only when both the extended info and its id are
                // present, once per order package.
                if (confirmOrderPackage.getExtendedInfo() != null && confirmOrderPackage.getExtendedInfo().getShopStrategyId() != null ){
                    shopStrategyIds.add(confirmOrderPackage.getExtendedInfo().getShopStrategyId());
                }
                final List<ConfirmPackages> confirmPackages = confirmOrderPackage.getPackages();
                // 判断 confirmPackages 是否有效
                if (confirmPackages == null || confirmPackages.isEmpty()) {
                    continue;
                }
                final int confirmPackageSize = confirmPackages.size();
                for (int j = 0; j < confirmPackageSize; j++) {
                    final ConfirmPackages packages = confirmPackages.get(j);
                    if (packages == null) {
                        continue;
                    }
                    final List<ConfirmPackageItems> packageItems = packages.getPackageItems();
                    // 处理 packageItems（判断是否有效）
                    if (packageItems != null && !packageItems.isEmpty()) {
                        final int packageItemSize = packageItems.size();
                        for (int k = 0; k < packageItemSize; k++) {
                            final ConfirmPackageItems items = packageItems.get(k);
                            if (items == null) {
                                continue;
                            }
                            final List<ConfirmInstallProduct> products = items.getProducts();
                            // 处理 products（判断是否有效）
                            if (products != null && !products.isEmpty()) {
                                final int productSize = products.size();
                                for (int l = 0; l < productSize; l++) {
                                    final ConfirmInstallProduct product = products.get(l);
                                    if (product == null) {
                                        continue;
                                    }
                                    // 商品 ID 以“|”分段：第一段保留“|”，第二段原样使用
                                    final String[] split = product.getProductId().split("\\|");
                                    // Keeps the first "|" segment with the "|" re-appended, so
                                    // "A|B" gives "A|" here and "B" as the pid. A product id with
                                    // no "|" gives just "A|" and an empty pid. The split is called
                                    // on getProductId() directly, so a null product id throws and
                                    // is caught below, ending the walk partway.
                                    String variantGoodsId = split.length > 0 ? split[0] != null ? split[0] + "|" : "" : "";
                                    String pid = split.length > 1 ? split[1] != null ? split[1] : "" : "";

                                    final String productId = pid;
                                    final String variantId = variantGoodsId;
                                    final String activityId = product.getActivityId();
                                    final String quantity = product.getCount() + "";
                                    final String singlePrice = product.getOriginalPrice() + "";

                                    // 使用 buildGoodsInfo() 转换数据
                                    GoodsInfo goodsInfo = buildGoodsInfo(variantId,productId, activityId, quantity,singlePrice);
                                    goodsList.add(goodsInfo);
                                }
                            }
                        }
                    }

                    // Install services are read even when a package has no package items. Entries
                    // with an empty product id are skipped.
                    final List<ConfirmInstallProduct> installServices = packages.getInstallServices();
                    if (installServices == null || installServices.isEmpty()) {
                        continue;
                    }
                    final int installServiceSize = installServices.size();
                    for (int m = 0; m < installServiceSize; m++) {
                        final ConfirmInstallProduct installProduct = installServices.get(m);
                        if (installProduct == null) {
                            continue;
                        }
                        String productId1 = installProduct.getProductId();
                        if (StringUtils.isEmpty(productId1)) {
                            continue;
                        }
                        installServiceIds.add(installProduct.getProductId());
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? "保养" : orderType,
                    "遍历产品数据:异常捕获",
                    StringUtils.nullToEmpty(
                            e.getMessage()
                    )
            );
        }
    }

    /**
     * Switching shops resends the module request with the new shop. It keeps the integral choice
     * only when orderData carries integral info, and otherwise sends false. shop must be non-null,
     * because its id and distance are read first.
     */
    private void onShopSelected2(Shop shop) {
        this.shop = shop;
        shopId = StringUtils.toInt(shop.getShopId());
        distance = StringUtils.toDouble(this.shop.getDistance());
        if (orderData != null && orderData.getIntegral() != null) {
            submitModuleRequest(
                    "SWITCH_MULTI_SHOP",
                    -1,
                    this.shop,
                    null,
                    orderData.getIntegral().isUseIntegral()
            );
        } else {
            submitModuleRequest(
                    "SWITCH_MULTI_SHOP",
                    -1,
                    this.shop,
                    null,
                    false
            );
        }
    }

    /**
     * Does nothing while detached (getContext() is null). The cast to Activity assumes the host
     * context is an Activity. Only successful results reach invokeUpdateMap, and the first
     * argument tells the detailed callback, which carries addressInfo, apart from the plain one.
     */
    private void locateWithRoute(LocationOptionType optionType) {
        if (getContext() != null) {
            LocationManager.getInstance().bindPage(getActivity(), "/placeOrder/maintenance");
            LocationManager.getInstance().requestLocation((Activity) getContext(),
                    new LocationRequest("/placeOrder/maintenance")
                            .setLevel("P1")
                            .setShowPrompt(false),
                    new LocationCallback() {
                        @Override
                        public void onLocationResult(boolean success, String fullAddress) {
                            if (success) {
                                invokeUpdateMap(false,optionType,fullAddress,null);
                            }
                        }
                        @Override
                        public void onLocationDetailResult(boolean success,
                                      String fullAddress,
                                      Map<String, Object> addressInfo) {
                            if (success) {
                                invokeUpdateMap(true,optionType,fullAddress,addressInfo);
                            }
                        }
                    });
        }
    }


    /**
     * Request code 110 has two outcomes. A result code of 110 resets the button to "更多门店" and
     * re-reads the intent, while RESULT_OK marks "切换到店" and applies the returned address.
     * resetOrderTitle() runs for every result, whatever the code.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (110 == requestCode && resultCode == 110) {
            tv_more_shop.setText("更多门店");
            initFromIntent(data);
        }

        if (110 == requestCode && resultCode == Activity.RESULT_OK) {
            tv_more_shop.setText("切换到店");
            handleAddressResult(data, true);
        }

        resetOrderTitle();
    }

    /**
     * Sends the fatigue data as a JSON body, fire-and-forget. The response is ignored whether the
     * call succeeds or fails.
     */
    @SuppressLint("AutoDispose")
    private void reportFatigue(KeepFatigueData keepFatigueData) {
        RequestBody createAdvertisement = RequestBody.create(MediaType.j("application/json; charset=utf-8"),
                JsonUtil.toJson(keepFatigueData));

        RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class).getReportFatigue(createAdvertisement)
                .subscribeOn(Schedulers.d())
                .replay(new CustomFunction(null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {

                    @Override
                    protected void onResponse(boolean success, ResponseBody response) {

                    }
                });
    }



}

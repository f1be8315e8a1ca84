/*
 * Adds shop lookups on top of MaintenanceDataSource, reusing its stored province and city.
 * getVerifyShops posts the install type, packages, shop, activity and a region block to the
 * shop-verify endpoint. getShowShops builds the same product list and prices as
 * getCategoryDynamicData, then asks the dynamic-data endpoint for install, discount and, under an
 * A/B switch, shop data. Both bind their requests to the host's DESTROY event and pass the
 * response or the error message to the callback.
 */
package cn.DorteMex.Activity.NewMaintenance.datasource2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShowShopRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopRequestBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import cn.DorteMex.util.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopDataSource extends MaintenanceDataSource implements MaintenanceModel.ShopVerifyApi {
    /**
     * The host and activity are kept again here because the superclass fields holding them are
     * private, and the request chains below need them.
     */
    private LifecycleBinder<CommonViewEvent> eventHost2;
    private Activity activity5;

    public ShopDataSource(Activity activity, LifecycleBinder<CommonViewEvent> eventHost2) {
        super(activity, eventHost2);
        this.eventHost2 = eventHost2;
        this.activity5 = activity;
    }

    @Override
    public void getVerifyShops(int installType, List<MaintenanceVerifyShopRequestBean> packages,String shopId,String provinceName,String cityName,String activityId, ResponseCallback<Response<MaintenanceVerifyShopResultBean>> callback) {
        // The body is {installType, packages, shopId, activityId, region:{provinceName,
        // cityName}}, built from the arguments as given; unlike getShowShops, the region here uses
        // the passed names, not the stored fields.
        Map<String, Object> map = new HashMap<>();
        map.put("installType", installType);
        map.put("packages", packages);
        map.put("shopId",shopId);
        map.put("activityId",activityId);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("provinceName", provinceName);
        map2.put("cityName", cityName);
        map.put("region", map2);
        // JsonUtil serializes the nested maps and the package beans into one UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));

        // The Maybe is ended at the host's DESTROY event, so the callback does not fire for a
        // destroyed host.
        RetrofitManager.getInstance(9)
                .createService(MaintenanceService.class)
                .verifyShop(body)
                .compose(eventHost2.bindUntilEvent(
                        CommonViewEvent.DESTROY))
                .compose(RxSchedulerUtils.maybeSchedulers())
                .compose(RxSchedulerUtils.maybeWithActivity(
                        this.activity5))
                .subscribe(new MaybeObserver<Response<MaintenanceVerifyShopResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Response<MaintenanceVerifyShopResultBean> maintenanceVerifyShopResultBeanResponse) {
                        // The verify response is forwarded unchanged; any status in it is left to
                        // the callback.
                        callback.onSuccess(maintenanceVerifyShopResultBeanResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is forwarded, which may be null.
                        callback.onError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    @SuppressLint("CheckResult")
    public void getShowShops(PriviRaDetailModel midInfo, List<NewMaintenanceCategory> maintenanceList, String activityId, String activityMoney, List<String> etcList, MaintenanceShowShopRequest request, String lngBegin, String latBegin, ResponseCallback<Response<DynamicDataBean>> callback) {
        // The region block uses the province and city read when the superclass was built, and the
        // start coordinates go in as the strings received.
        Map<String, Object> params = StringUtils.newSingleMap("channel", "Android");
        Map<String, Object> map2 = new HashMap<>();
        map2.put("provinceName", this.province2);
        map2.put("cityName", this.city2);
        params.put("region", map2);
        params.put("lngBegin", lngBegin);
        params.put("latBegin", latBegin);
        // Products are chosen and priced exactly as in getCategoryDynamicData: default-expanded
        // category items only, "Product" results only, each with an integer count.
        JsonArray products = new JsonArray();
        if (maintenanceList != null) {
            for (NewMaintenanceCategory itemCategory : maintenanceList) {
                if (itemCategory == null) {
                    continue;
                }
                for (NewCategoryItem newCategoryItem : itemCategory.getItems()) {
                    if (newCategoryItem == null || !newCategoryItem.isDefaultExpand()) {
                        continue;
                    }
                    for (NewMaintenanceItem newMaintenanceItem : newCategoryItem.getUsedItems()) {
                        if (newMaintenanceItem != null && newMaintenanceItem.getProduct() != null &&
                                TextUtils.equals(
                                        "Product",
                                        newMaintenanceItem.getResultType())) {
                            JsonObject product = new JsonObject();
                            product.addProperty("productId",
                                    newMaintenanceItem.getProduct().getPid());
                            product.addProperty("count",
                                    CarTextUtils.parseIntegerSafe(newMaintenanceItem.getProduct().getCount()));
                            product.addProperty("packageType",
                                    newCategoryItem.getPackageType());
                            product.addProperty("maintenanceType",
                                    newMaintenanceItem.getBaoYangType());
                            // Same order as the superclass: seckill activity price, then
                            // member-plus price for black-card users on non-pricing-activity
                            // items, then plain price.
                            double priceToDouble;
                            if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(newCategoryItem,
                                    newMaintenanceItem.getProduct())) {
                                priceToDouble = CarTextUtils.parseDoubleSafe(newMaintenanceItem.getProduct()
                                        .getActivityInfo()
                                        .getActivityPrice());
                            } else {
                                if (UserUtil.getInstance()
                                        .isBlackCard() && !TextUtils.isEmpty(newMaintenanceItem
                                        .getProduct()
                                        .getMemberPlusPrice()) && !newCategoryItem.isPricingActivityItem()) {
                                    priceToDouble = CarTextUtils.parseDoubleSafe(newMaintenanceItem
                                            .getProduct()
                                            .getMemberPlusPrice());
                                } else {
                                    priceToDouble = CarTextUtils.parseDoubleSafe(newMaintenanceItem
                                            .getProduct()
                                            .getPrice());
                                }
                            }

                            product.addProperty("price", priceToDouble);

                            // Activity, pricing-activity and discount items get the passed
                            // activityId; all others an empty string.
                            if (newCategoryItem.isActivity() ||
                                    newCategoryItem.isPricingActivityItem() ||
                                    newCategoryItem.isDiscountActivityItem()) {
                                product.addProperty("activityId", activityId);
                            } else {
                                product.addProperty("activityId", "");
                            }
                            product.addProperty("memberPlusPrice", newMaintenanceItem.getProduct().getMemberPlusPrice());
                            product.addProperty("marketingPrice", newMaintenanceItem.getProduct().getMarketingPrice());
                            product.addProperty("originalPrice", newMaintenanceItem.getProduct().getPrice());
                            // activityInfo is attached only when present, serialized with Gson.
                            if (newMaintenanceItem.getProduct().getActivityInfo() != null) {
                                product.add("activityInfo", new Gson().toJsonTree(newMaintenanceItem.getProduct().getActivityInfo()));
                            }
                            products.add(product);
                        }
                    }
                }
            }
        }
        // There is no empty-products shortcut here: the request is sent even when products is
        // empty, so shop data still loads.
        params.put("promotionCenterPromotionIds", etcList);
        params.put("isMemberPlusUser", UserUtil.getInstance().isBlackCard());
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonObject(midInfo));
        params.put("products", products);
        if (!TextUtils.isEmpty(activityMoney)) {
            params.put("activityMoney", CarTextUtils.parseDoubleSafe(activityMoney));
        }
        if (MaintenanceActivityInfoHelper.enabled) {
            params.put("features", new String[]{"ActivityPrice"});
        }
        // INSTALL_SERVICE and DISCOUNT_INFO are always requested; the A/B branch below may add
        // more.
        List<String> functions = new ArrayList<>();
        functions.add("INSTALL_SERVICE");
        functions.add("DISCOUNT_INFO");
        // With the A/B switch on, installType and activityId are added and either DEFAULT_SHOP is
        // requested or the chosen shopId is sent. For example, switch on with no default shop
        // gives [INSTALL_SERVICE, DISCOUNT_INFO, SHOP_DYNAMIC_INFO] plus shopId.
        if (request.isShowShopAB()){
            functions.add("SHOP_DYNAMIC_INFO");
            // request must be non-null, since it is read here and just above without a check.
            params.put("installType",request.getInstallType());
            params.put("activityId",activityId);
            if(request.isLoadDefaultShop()){
                functions.add("DEFAULT_SHOP");
            }else{
                params.put("shopId",request.getShopId());
            }
        }
        params.put("loadFunctions",functions);
        // JsonUtil serializes the whole map, including the Gson products array and the function
        // list.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        // This uses the same dynamic-data endpoint as getCategoryDynamicData, so the response type
        // is shared.
        RetrofitManager.getInstance(9)
                .createService(MaintenanceService.class)
                .getDynamicData(body)
                .compose(eventHost2.bindUntilEvent(
                        CommonViewEvent.DESTROY))
                .compose(RxSchedulerUtils.maybeSchedulers())
                .compose(RxSchedulerUtils.maybeWithActivity(
                        this.activity5))
                .subscribe(new MaybeObserver<Response<DynamicDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Response<DynamicDataBean> dynamicDataBeanResponse) {
                        // The dynamic-data response, with any shop sections the server adds, goes
                        // to the callback unchanged.
                        callback.onSuccess(dynamicDataBeanResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error message reaches the callback, and it may be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}

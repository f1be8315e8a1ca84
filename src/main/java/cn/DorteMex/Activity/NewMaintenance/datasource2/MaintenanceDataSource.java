/*
 * Builds JSON request bodies from the maintenance screen's selected items and sends them to
 * maintenance and coupon services, handing each result back through a caller-supplied callback.
 * getCategoryDynamicData walks categories, then items, then used items, picks a price per product
 * and posts the lot for dynamic data. refreshProductPrices and getCouponMap post product lists for
 * prices and coupons, and queryStatus posts a coupon query. Province and city are read once in the
 * constructor and reused by every request, including those of ShopDataSource. Requests are bound
 * to the host's DESTROY event.
 */
package cn.DorteMex.Activity.NewMaintenance.datasource2;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.callback.ApiCallback;
import com.android.tuhukefu.utils.JsonUtils;
import com.core.android.CoreApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.MaintenanceService;

import cn.DorteMex.util.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MaintenanceDataSource extends MaintenanceModelImpl implements MaintenanceModel.CategoryApi {

    /**
     * Filled once in the constructor from LocationUtil2 with an empty-string default and never
     * refreshed, so a later location change is not seen by this instance; public so ShopDataSource
     * can build its region block from them.
     */
    public String province2;
    public String city2;
    private String district2;
    private String county;
    private String detailAddress;
    /**
     * Kept alongside the copy passed to the superclass constructor because every request here
     * composes bindUntilEvent(DESTROY) on it.
     */
    private LifecycleBinder<CommonViewEvent> eventHost;
    private Activity activity;

    public MaintenanceDataSource(Activity activity, LifecycleBinder<CommonViewEvent> eventHost) {
        super(eventHost);
        this.eventHost = eventHost;
        // All five location values are read at construction time, so requests carry whatever
        // LocationUtil2 held when this object was created.
        this.province2 = LocationUtil2.getPp(CoreApplication.getInstance(), "");
        this.city2 = LocationUtil2.getPc(CoreApplication.getInstance(), "");
        this.district2 = LocationUtil2.getPd(CoreApplication.getInstance(), "");
        county = LocationUtil2.getProvinceId(CoreApplication.getInstance(), "");
        detailAddress = LocationUtil2.getCityId(CoreApplication.getInstance(), "");
        this.activity = activity;
    }

    @Override
    public void getCategoryDynamicData(PriviRaDetailModel carInfo, List<NewMaintenanceCategory> categoryList, String activityId, String activityMoney,
            List<String> promotionIdArray, ResponseCallback<Response<DynamicDataBean>> callback) {
        // The request map starts with channel set to Android; province and city come from the
        // fields read at construction.
        Map<String, Object> params = StringUtils.newSingleMap("channel", "Android");
        params.put("province", this.province2);
        params.put("city", this.city2);
        JsonArray products = new JsonArray();
        if (categoryList != null) {
            for (NewMaintenanceCategory itemCategory : categoryList) {
                if (itemCategory == null) {
                    continue;
                }
                // Only category items that are non-null and default-expanded contribute, and
                // inside them only used items whose product is non-null and whose result type
                // equals "Product" become entries in products.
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
                            // The count is parsed to an integer here, while refreshProductPrices
                            // sends the product's count unparsed.
                            product.addProperty("count",
                                    CarTextUtils.parseIntegerSafe(newMaintenanceItem.getProduct().getCount()));
                            product.addProperty("packageType",
                                    newCategoryItem.getPackageType());
                            product.addProperty("maintenanceType",
                                    newMaintenanceItem.getBaoYangType());
                            // Price is picked in order: the activity price when the seckill check
                            // passes; otherwise the member-plus price when the user is a
                            // black-card holder, that price is non-empty and the item is not a
                            // pricing-activity item; otherwise the plain price. For example, a
                            // black-card user, member-plus price "88" and no seckill gives 88.0.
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

                            // Items flagged as activity, pricing-activity or discount-activity
                            // carry the passed activityId; every other item sends an empty string,
                            // so the key is always present.
                            if (newCategoryItem.isActivity() ||
                                    newCategoryItem.isPricingActivityItem() ||
                                    newCategoryItem.isDiscountActivityItem()) {
                                product.addProperty("activityId", activityId);
                            } else {
                                product.addProperty("activityId", "");
                            }
                            // Besides the chosen price, the raw member-plus, marketing and
                            // original price strings are sent as the product holds them.
                            product.addProperty("memberPlusPrice", newMaintenanceItem.getProduct().getMemberPlusPrice());
                            product.addProperty("marketingPrice", newMaintenanceItem.getProduct().getMarketingPrice());
                            product.addProperty("originalPrice", newMaintenanceItem.getProduct().getPrice());
                            // activityInfo is added as a Gson tree only when the product has one;
                            // otherwise the key is left out.
                            if (newMaintenanceItem.getProduct().getActivityInfo() != null) {
                                product.add("activityInfo", new Gson().toJsonTree(newMaintenanceItem.getProduct().getActivityInfo()));
                            }
                            products.add(product);
                        }
                    }
                }
            }
        }
        // The promotion ids and the vehicle object are put in as received; the member flag is read
        // again here for the whole request.
        params.put("promotionCenterPromotionIds", promotionIdArray);
        params.put("isMemberPlusUser", UserUtil.getInstance().isBlackCard());
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonObject(carInfo));
        params.put("products", products);

        // When no entry qualified, no request is made and the callback gets null at once, on the
        // calling thread, so callers must handle a null response.
        if (products.size() == 0) {
            callback.onSuccess(null);
            return;
        }

        // activityMoney is only sent when non-empty, and then as a parsed double.
        if (!TextUtils.isEmpty(activityMoney)) {
            params.put("activityMoney", CarTextUtils.parseDoubleSafe(activityMoney));
        }
        // When the helper's enabled flag is set, the request asks for the ActivityPrice feature;
        // refreshProductPrices does the same.
        if (MaintenanceActivityInfoHelper.enabled) {
            params.put("features", new String[]{"ActivityPrice"});
        }

        // The whole map, including the Gson JsonArray of products, is serialized by JsonUtil into
        // a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        // The Maybe ends at the host's DESTROY event, so no callback runs after the host is
        // destroyed; the scheduler and activity transformers come from RxSchedulerUtils.
        RetrofitManager.getInstance(9)
                .createService(MaintenanceService.class)
                .getDynamicData(body)
                .compose(eventHost.bindUntilEvent(
                        CommonViewEvent.DESTROY))
                .compose(RxSchedulerUtils.maybeSchedulers())
                .compose(RxSchedulerUtils.maybeWithActivity(
                        this.activity))
                .subscribe(new MaybeObserver<Response<DynamicDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Response<DynamicDataBean> dynamicDataBeanResponse) {
                        // The response is handed on unchanged; the callback checks any status
                        // inside it.
                        callback.onSuccess(dynamicDataBeanResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the callback, and it may be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void refreshProductPrices(List<NewCategoryItem> categoryList, ResponseCallback<RefreshProductPriceResult> callback) {
        // A null or empty list returns at once without calling the callback, so a caller waiting
        // for a result gets nothing.
        if (categoryList == null || categoryList.size() == 0) {
            return;
        }
        JSONObject params = new JSONObject();
        JSONArray jsonProducts = new JSONArray();
        for (NewCategoryItem categoryItem : categoryList) {
            if (categoryItem == null) {
                continue;
            }
            // Unlike getCategoryDynamicData, every used item with a product is sent, with no
            // default-expand or result-type filter, and count goes as the product's raw string.
            for (NewMaintenanceItem maintenanceItem : categoryItem.getUsedItems()) {
                NewProduct product = maintenanceItem.getProduct();

                if (product == null) {
                    continue;
                }

                JSONObject item = new JSONObject();

                item.put("pid", product.getPid());
                item.put("count", product.getCount());
                item.put("maintenanceType", maintenanceItem.getBaoYangType());
                item.put("packageType", categoryItem.getPackageType());
                // activityInfo is converted with fastjson for every product, including when the
                // product has none.
                item.put("activityInfo", JSON.toJSON(product.getActivityInfo()));
                jsonProducts.add(item);
            }
        }
        params.put("products", jsonProducts);
        if (MaintenanceActivityInfoHelper.enabled) {
            params.put("features", new String[]{"ActivityPrice"});
        }

        // This body is the fastjson object's own string form rather than JsonUtil output.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                params.toString());

        // This endpoint returns an Observable, so the observable variants of the RxSchedulerUtils
        // transformers are used.
        RetrofitManager.getInstance(9)
                .createService(MaintenanceService.class)
                .getProductPrice(body)
                .compose(eventHost.bindUntilEvent(
                        CommonViewEvent.DESTROY))
                .compose(RxSchedulerUtils.observableSchedulers())
                .compose(RxSchedulerUtils.observableWithActivity(this.activity))
                .subscribe(new Observer<MaintApiResBean<RefreshProductPriceResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MaintApiResBean<RefreshProductPriceResult> refreshProductPriceResultMaintApiResBean) {
                        // A null envelope is dropped without a callback; otherwise its data is
                        // passed on, even if that data is null.
                        if (null != refreshProductPriceResultMaintApiResBean) {
                            callback.onSuccess(refreshProductPriceResultMaintApiResBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCouponMap(List<String> productIds, final ApiCallback<Map<String, List<CouponBean>>> apiCallback) {
        // The body holds only a products key with the id list; with no ids nothing is sent.
        HashMap hashMap = new HashMap();
        if (productIds != null && !productIds.isEmpty()) {
            hashMap.put("products", productIds);
        }
        // With null or empty ids no request is made and apiCallback is never called.
        if (productIds != null && productIds.size() > 0) {
            // Threads are set inline here, working on io and delivering on the main thread, with
            // the chain ended at the host's DESTROY event.
            RetrofitManager.getInstance(9).createService(CouponService.class).getMaintenanceProductCouponList(JsonUtils.toRequestBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(eventHost.bindUntilEvent(CommonViewEvent.DESTROY)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Response<Map<String, List<CouponBean>>>>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable th) {
                    // The original error is dropped; the callback always gets an exception with an
                    // empty message.
                    apiCallback.onFailure(new Exception(""));
                }

                @Override
                public void onNext(Response<Map<String, List<CouponBean>>> response) {
                    // A null response or null data is reported as the same empty-message failure
                    // used for errors.
                    if (response == null || response.getData() == null) {
                        apiCallback.onFailure(new Exception(""));
                        return;
                    }
                    // Flattened list of all coupons; built but not passed on
                    List<CouponBean> listBean = new ArrayList<>();
                    for (String next : response.getData().keySet()) {
                        List<CouponBean> couponBeans = response.getData().get(next);
                        if (couponBeans != null && couponBeans.size() > 0) {
                            listBean.addAll(couponBeans);
                        }
                    }
                    // The map is passed whole, keyed as the server returned it, with empty or null
                    // lists left in place.
                    apiCallback.onSuccess(response.getData());
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }
            });
        }
    }

    @Override
    public void queryStatus(String serviceType, String packageName, final ResponseCallback<Response<String>> apiCallback) {
        // serviceType is sent as couponGUID and packageName as productId, each only when
        // non-empty.
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(serviceType)) {
            hashMap.put("couponGUID", serviceType);
        }
        if (!TextUtils.isEmpty(packageName)) {
            hashMap.put("productId", packageName);
        }
        // channelType and listType are always present, with listType fixed at 5.
        hashMap.put("channelType", "Android");
        hashMap.put("listType", 5);
        RetrofitManager.getInstance(9).createService(CouponService.class).getNewMaintenanceCoupon(JsonUtils.toRequestBody(hashMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(eventHost.bindUntilEvent(CommonViewEvent.DESTROY)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onComplete() {
            }

            // Failures are forwarded to apiCallback as the throwable's message.
            @Override
            public void onError(Throwable th) {
                apiCallback.onError(th.getMessage());
            }

            @Override
            public void onNext(Response<String> response) {
                // Unlike getCouponMap, no null checks are made here; the response goes straight to
                // the callback.
                apiCallback.onSuccess(response);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
}

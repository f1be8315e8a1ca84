/*
 * Builds and sends maintenance-related HTTP requests, one method per endpoint, through the request
 * machinery inherited from BaseApi. Each request method clears the inherited shared params map,
 * fills it with user, location, channel and vehicle fields plus its own arguments, then calls
 * requestAndDispatch with a fixed path, or with the bean's url in requestByUrl. User id, province
 * and city are read once at construction by init(), while the vehicle model and activity id come
 * from the constructor used. Most methods need a non-null vehicle model and return without calling
 * the callback when it is missing.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.content.Context;
import android.text.TextUtils;

import api.base.BaseApi;
import api.base.RequestCallback;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationUtil2;

public class MaintenanceApiClient extends BaseApi {

    /**
     * Set once in init() and never refreshed, so a location change after construction is not
     * reflected in later requests.
     */
    private String userId;
    private String province;
    private String city;
    /**
     * Null when the context-only constructor is used; every method that checks it then returns
     * early and its callback never runs.
     */
    private PriviRaDetailModel priviRaDetailModel;
    /**
     * May be null: some methods send it only when non-empty, while requestSameSeriesJiYou and
     * searchBaoYangProducts put it unconditionally.
     */
    private String activityId;

    /**
     * Leaves the vehicle model and activity id null, so only requestSameSeriesJiYou and
     * requestByUrl get past their checks.
     */
    public MaintenanceApiClient(Context context) {
        super(context);
        init();
    }

    /**
     * Each constructor calls this after super(context), because it reads the context field set up
     * by the base class; province and city fall back to null when unavailable.
     */
    private void init() {
        userId = UserUtil.getInstance().getUserId(context);
        province = LocationUtil2.getProvince(context, null);
        city = LocationUtil2.getCity(context, null);
    }

    /**
     * Unlike the other vehicle-based methods this one has no null check on the vehicle model and
     * passes the field to the JSON builder as it is.
     */
    public void requestSameSeriesJiYou(NewProduct product, String packageType, RequestCallback callback) {
        // params is shared by every method, so clearing it first keeps keys from the previous
        // request out of this one.
        params.removeAll();
        params.put("pid", product.getPid());
        params.put("channel", "Android");
        params.put("activityId", activityId);
        params.put("province", province);
        params.put("city", city);
        params.put("packageType", packageType);
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));
        // The "ActivityPrice" feature is requested only while the global flag on
        // MaintenanceActivityInfoHelper is set.
        if (MaintenanceActivityInfoHelper.enabled) {
            params.put("features", "ActivityPrice");
        }
        requestAndDispatch("/apinew/GetSameSeriesJiYouNew", true, true, callback);
    }

    public void requestBaoYangPackageCategories(RequestCallback callback) {
        // Returns silently; the caller gets no callback and no error.
        if (priviRaDetailModel == null) return;
        params.removeAll();
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));
        // Turns caching on for the shared requestHelper; no method in this class turns it off
        // again.
        requestHelper.setUseCache(true);
        requestAndDispatch("/apinew/GetBaoYangPackageCategories", true, true, callback);
    }

    public void requestPackageByInstallType(String baoYangType, String installType, RequestCallback callback) {
        if (priviRaDetailModel == null) return;
        params.removeAll();
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        params.put("baoYangType", baoYangType);
        params.put("installType", installType);
        // With the activity flag on, the value sent is "ListV2,ActivityPrice"; otherwise just
        // "ListV2".
        String fe = "ListV2";
        if (MaintenanceActivityInfoHelper.enabled)
            fe = fe + ",ActivityPrice";
        params.put("features", fe);
        requestAndDispatch("/apinew/GetPackageByInstallType", false, true, callback);
    }

    public void searchBaoYangProducts(String packageType, String baoYangType, String pidCount, int pageIndex, String conditions, RequestCallback callback) {
        if (priviRaDetailModel == null) return;
        params.removeAll();
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("activityId", activityId);
        params.put("channel", "Android");
        params.put("packageType", packageType);
        params.put("baoYangType", baoYangType);
        params.put("pidCount", pidCount);
        params.put("conditions", conditions);
        // The page index is sent as text, e.g. 3 becomes "3", and the page size is always fixed at
        // 20.
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        if (MaintenanceActivityInfoHelper.enabled)
            params.put("features", "ActivityPrice");
        requestAndDispatch("/apinew/SearchAppBaoYangProductv2", false, true, callback);
    }

    public void requestLevelUpProducts(String data, RequestCallback callback) {
        if (priviRaDetailModel == null) return;
        params.removeAll();
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));

        params.put("userId", userId);
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        params.put("data", data);
        if (MaintenanceActivityInfoHelper.enabled)
            params.put("features", "ActivityPrice");
        requestAndDispatch("/apinew/GetLevelUpProducts", false, true, callback);
    }

    /**
     * Everything request-specific comes from the bean: the endpoint path, activity id, vehicle
     * model and features, so the client's own activityId and vehicle fields are ignored here.
     */
    public void requestByUrl(MaintenanceRequestBeen been, RequestCallback callback) {
        if (been == null) return;
        params.removeAll();
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        if (!TextUtils.isEmpty(been.activityID))
            params.put("activityId", been.activityID);
        params.put("channel", "Android");
        if (!TextUtils.isEmpty(been.pids))
            params.put("productIds", been.pids);
        // The boolean is always sent, as "true" or "false".
        params.put("showTuhuRecommend", been.isTuHuRecommend + "");
        if (!TextUtils.isEmpty(been.productActivityId))
            params.put("productActivityId", been.productActivityId);
        if (!TextUtils.isEmpty(been.type))
            params.put("baoYangTypes", been.type);
        // Coordinates are read at call time with an empty-string default, unlike province and
        // city, which were captured at construction.
        params.put("lngBegin", LocationUtil2.getLongitude(context, ""));
        params.put("latBegin", LocationUtil2.getLatitude(context, ""));
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(been.priviRaDetailModel));
        if (!TextUtils.isEmpty(been.features))
            params.put("features", been.features);

        requestAndDispatch(been.url, true, true, callback);
    }

    public void requestSameSeriesProductsWithDefaultCount(String packageType, String baoYangType, String pidCount, String targetPid, RequestCallback callback) {
        if (priviRaDetailModel == null)
            return;
        params.removeAll();
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        params.put("channel", "Android");
        params.put("packageType", packageType);
        params.put("baoYangType", baoYangType);
        params.put("pidCount", pidCount);
        params.put("targetPid", targetPid);
        if (MaintenanceActivityInfoHelper.enabled) {
            params.put("features", "ActivityPrice");
        }

        requestAndDispatch("/apinew/GetSameSeriesProductsWithDefaultCount", false, true, callback);
    }

    public void requestSameSeriesProduct(NewMaintenanceItem newMaintenanceItem,
                                         NewProduct selectProduct,
                                         String packageType,
                                         RequestCallback callback) {
        if (
                priviRaDetailModel == null
        )
            return;
        params.removeAll();
        params.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        params.put("baoYangType", newMaintenanceItem.getBaoYangType());
        params.put("packageType", packageType);
        params.put("productId", selectProduct.getPid());
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        if (MaintenanceActivityInfoHelper.enabled)
            params.put("features", "ActivityPrice");
        // Quantity comes from the currently selected product, alongside its pid sent as productId.
        params.put("count", selectProduct.getCount());

        // Turns off the request dialog on the shared requestHelper; no method in this class
        // switches it back on.
        requestHelper.setShowDialog(false);
        requestAndDispatch("/apinew/GetSameSeriesProduct", false, true, callback);
    }

    /**
     * Leaves activityId null, so methods that guard it omit the key.
     */
    public MaintenanceApiClient(Context context, PriviRaDetailModel priviRaDetailModel) {
        super(context);
        this.priviRaDetailModel = priviRaDetailModel;
        init();
    }

    public MaintenanceApiClient(Context context, PriviRaDetailModel priviRaDetailModel, String activityId) {
        super(context);
        this.priviRaDetailModel = priviRaDetailModel;
        this.activityId = activityId;
        init();
    }

}

/*
 * Builds and sends maintenance API requests through the BaseDao base, one method per endpoint.
 * User id, province and city are read once at construction; the vehicle model and activity id come
 * from the chosen constructor and stay fixed for the object's life. Every request clears the
 * shared params map, refills it with the common location, channel and vehicle fields plus its own,
 * then calls requestAndStart with the endpoint path and the caller's Iresponse. Most methods
 * return silently when no vehicle model was supplied.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.TuhuLocationSenario;

public class MyMaintenanceDao extends BaseDao {
    /**
     * Null when built with the context-only constructor, which makes the guarded request methods
     * do nothing.
     */
    private PriviRaDetailModel priviRaDetail;
    /**
     * May be null; some requests add it only when non-empty, while others send it regardless.
     */
    private String activityId;
    private String province, city, userId;

    public MyMaintenanceDao(Context context) {
        super(context);
        initBaseParams();
    }


    /**
     * Snapshot taken at construction; a later login or location change is not seen by this object.
     */
    private void initBaseParams() {
        userId = UserUtil.getInstance().getUserId(context);
        province = TuhuLocationSenario.getProvince(context, null);
        city = TuhuLocationSenario.getCity(context, null);
    }


    public void requestMaintenancePackages(MaintenanceRequestBeen requestBeen, Iresponse response) {
        if (requestBeen == null) return;
        // params belongs to BaseDao and is reused across calls, so clearing it first keeps keys
        // from an earlier request out of this one.
        params.removeAll();
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        if (!TextUtils.isEmpty(requestBeen.activityID)) {
            params.put("activityId", requestBeen.activityID);
        }
        params.put("channel", "Android");
        if (!TextUtils.isEmpty(requestBeen.pids)) {
            params.put("productIds", requestBeen.pids);
        }
        // The flag is sent as the text true or false.
        params.put("showTuhuRecommend", requestBeen.isTuHuRecommend + "");
        if (!TextUtils.isEmpty(requestBeen.productActivityId)) {
            params.put("productActivityId", requestBeen.productActivityId);
        }
        if (!TextUtils.isEmpty(requestBeen.type)) {
            params.put("baoYangTypes", requestBeen.type);
        }
        // Distances above 100 use the builder that embeds the forecast distance, e.g. 150 does,
        // while 100 or less sends the plain vehicle JSON.
        if (requestBeen.forecastTripDistance > 100) {
            params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleJsonString(requestBeen.priviRaDetailModel, requestBeen.forecastTripDistance));
        } else {
            params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(requestBeen.priviRaDetailModel));
        }
        if (!TextUtils.isEmpty(requestBeen.features)) {
            params.put("features", requestBeen.features);
        }
        // The endpoint path comes from the request object rather than a fixed string.
        requestAndStart(requestBeen.url, true, false, response);
    }

    /**
     * The name the maintenance models call for requestMaintenancePackages.
     */
    public void requestData(MaintenanceRequestBeen requestBeen, Iresponse response) {
        requestMaintenancePackages(requestBeen, response);
    }

    /**
     * Sets the vehicle before initBaseParams; activityId stays null, so it is left out wherever
     * requests add it only when non-empty.
     */
    public MyMaintenanceDao(Context context, PriviRaDetailModel priviRaDetail) {
        super(context);
        this.priviRaDetail = priviRaDetail;
        initBaseParams();
    }

    public MyMaintenanceDao(Context context, PriviRaDetailModel priviRaDetail, String activityId) {
        super(context);
        this.priviRaDetail = priviRaDetail;
        this.activityId = activityId;
        initBaseParams();
    }

    /**
     * Needs the vehicle model; returns without calling the response when it is null.
     */
    public void requestBaoYangPackageCategories(Iresponse response) {
        if (priviRaDetail == null) {
            return;
        }
        params.removeAll();
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetail));
        // Only this request turns on the loading indicator of the shared task before starting.
        task.setShowLoading(true);
        requestAndStart("/apinew/GetBaoYangPackageCategories", true, true, response);
    }

    public void requestSameSeriesJiYou(NewProduct product, Iresponse response) {
        params.removeAll();
        // No vehicle guard here; product must be non-null since its pid is read, and activityId is
        // put even when null.
        params.put("pid", product.getPid());
        params.put("channel", "Android");
        params.put("activityId", activityId);
        params.put("province", province);
        params.put("city", city);
        params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetail));
        requestAndStart("/apinew/GetSameSeriesJiYouNew", true, true, response);
    }

    public void searchProducts(String packageType, String baoYangType, String pidCount, int pageIndex, String conditions, Iresponse response) {
        if (priviRaDetail == null) return;
        params.removeAll();
        params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetail));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("activityId", activityId);
        params.put("channel", "Android");
        params.put("packageType", packageType);
        params.put("baoYangType", baoYangType);
        params.put("pidCount", pidCount);
        params.put("conditions", conditions);
        // Paging is fixed at 20 items per page; pageIndex is sent as text, so page 2 becomes "2".
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        requestAndStart("/apinew/SearchAppBaoYangProductv2", false, true, response);
    }

    public void requestPackageByInstallType(String baoYangType, String installType, Iresponse response) {
        if (priviRaDetail == null) {
            return;
        }
        params.removeAll();
        params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetail));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        // Added only when non-empty, unlike searchProducts, which always sends it.
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }
        params.put("baoYangType", baoYangType);
        params.put("installType", installType);
        requestAndStart("/apinew/GetPackageByInstallType", false, true, response);
    }

    public void requestSameSeriesProduct(NewMaintenanceItem currentItem, NewProduct product, Iresponse iresponse) {
        if (priviRaDetail == null) {
            return;
        }
        params.removeAll();
        params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetail));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        // currentItem and product must both be non-null, as their type and pid are read.
        params.put("baoYangType", currentItem.getBaoYangType());
        params.put("productId", product.getPid());
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }
        // Marks the shared task as not cancelable before this request starts.
        task.setCancelable(false);
        requestAndStart("/apinew/GetSameSeriesProduct", false, true, iresponse);
    }

    public void requestLevelUpProducts(String pid, Iresponse response) {
        if (priviRaDetail == null) {
            return;
        }
        params.removeAll();
        params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetail));
        params.put("userId", userId);
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        // The pid travels under the generic "data" key.
        params.put("data", pid);
        requestAndStart("/apinew/GetLevelUpProducts", false, true, response);
    }

    public void requestSameSeriesProductsWithDefaultCount(String packageType, String baoYangType, String pidCount, String productId,
                                                          Iresponse iresponse) {
        if (priviRaDetail == null) {
            return;
        }
        params.removeAll();
        params.put("vehicle", MaintenanceDataProcessHelper.buildVehicleParamsJson(priviRaDetail));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }
        params.put("channel", "Android");
        params.put("packageType", packageType);
        params.put("baoYangType", baoYangType);
        params.put("pidCount", pidCount);
        // The product id is sent as targetPid, alongside the package type, maintenance type and
        // pid count.
        params.put("targetPid", productId);
        requestAndStart("/apinew/GetSameSeriesProductsWithDefaultCount", false, true, iresponse);
    }
}

/*
 * Sends the maintenance product list and category queries for one vehicle. Each constructor reads
 * the user id and stored province and city into public fields through loadUserLocation. The
 * vehicle and optional activity id come from the constructor or can be set later through the
 * public fields. Each request method returns without calling back when the vehicle is null.
 * Otherwise it clears the params inherited from BaseHttpRequest, refills them from the fields and
 * its arguments, and calls requestLdCallback with an endpoint path, so nothing from an earlier
 * call on the same object carries over.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.RecommendShopModel;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.domain.PriviRaDetailModel;

import app.location.LocationPrefs;
import app.net2.BaseHttpRequest;
import app.net2.ResponseCallback;

/**
 * 保养商品列表/分类 接口请求
 *
 */
public class MaintenanceProductRequest extends BaseHttpRequest {


    public String userId;
    public String province;
    public String city;
    public PriviRaDetailModel vehicle;
    public String activityId;

    public MaintenanceProductRequest(Context context) {
        super(context);
        loadUserLocation();
    }

    public MaintenanceProductRequest(Context context, PriviRaDetailModel vehicle) {
        super(context);
        this.vehicle = vehicle;
        loadUserLocation();
    }

    public MaintenanceProductRequest(Context context, PriviRaDetailModel vehicle, String activityId) {
        super(context);
        this.vehicle = vehicle;
        this.activityId = activityId;
        loadUserLocation();
    }

    /**
     * Declared final, so the constructors can call it without a subclass override running on a
     * half-built object. The location values are read with a null default and may stay null, and
     * they are sent as they are.
     */
    public final void loadUserLocation() {
        userId = UserUtil.getInstance().getUserId(context);
        province = LocationPrefs.getPp(context, null);
        city = LocationPrefs.getPc(context, null);
    }

    /**
     * @param packageType        分类
     * @param baoYangType        保养类型
     * @param pidCount           选中商品
     * @param pageIndex          分页页码
     * @param conditions         筛选条件
     * @param sourceElement      前页来源元素
     * @param clickShop          推荐门店
     * @param callback           回调
     */
    public void requestProductList(String packageType,
                                   String baoYangType,
                                   String pidCount,
                                   int pageIndex,
                                   String conditions,
                                   String sourceElement,
                                   RecommendShopModel clickShop,
                                   ResponseCallback callback) {
        // With no vehicle the method just returns and the callback is never invoked, so the caller
        // gets no response at all.
        if (vehicle == null) return;
        // Clears the shared params first, so keys from an earlier call, such as pageIndex or
        // features, do not leak into this request.
        params.removeAll();
        params.put("vehicle", MaintenanceUtils.buildVehicleJsonString(vehicle, -1));
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("activityId", activityId);
        params.put("channel", "Android");
        params.put("packageType", packageType);
        params.put("baoYangType", baoYangType);
        params.put("pidCount", pidCount);
        params.put("conditions", conditions);
        // The page index is sent as a string with a fixed page size of 20. For example, pageIndex
        // 2 sends "2" and "20".
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        // The features flag is read from the helper's static field at call time, so toggling it
        // changes later requests on the same object.
        if (MaintenanceActivityInfoHelper.enabled){
            params.put("features", "ActivityPrice");
        }
        params.put("frontPageSourceElement", sourceElement);
        // The clicked recommended shop is turned into JSON by MaintenanceUtils.buildShopJson, and
        // the result is sent as it is.
        params.put("recommendShop", MaintenanceUtils.buildShopJson(clickShop));
        requestLdCallback("/apinew/SearchAppBaoYangProductv2", false, true, callback);
    }

    /**
     * 加载保养产品类别
     */
    public void requestPackageCategories(ResponseCallback callback) {
        if (vehicle == null) return;
        params.removeAll();
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("channel", "Android");
        params.put("vehicle", MaintenanceUtils.buildVehicleJsonString(vehicle, -1));
        // Only the category request turns on the requester's loading indicator. It also passes
        // true as the second requestLdCallback argument, where the product list passes false.
        requester.setShowLoading(true);
        requestLdCallback("/apinew/GetBaoYangPackageCategories", true, true, callback);
    }

}

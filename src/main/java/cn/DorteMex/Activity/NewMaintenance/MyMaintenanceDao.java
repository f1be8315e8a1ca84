/*
 * Sends the maintenance screen's API requests through the BaseDao request machinery. Each method
 * fills the shared params map and then calls requestAndStart or requestAndQueue with an endpoint
 * path. The user id, province, city and district are read once at construction through initParams,
 * so this instance does not see a location change made later. Every request method clears params
 * first, so keys from an earlier call don't leak into the next. Most methods return silently when
 * the vehicle model is missing, and in that case they never reach the callback.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.been.ActivityBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.TuhuLocationSenario;

import java.util.List;

public class MyMaintenanceDao extends BaseDao {

    private PriviRaDetailModel vehicleModel;
    private String activityId;
    private String userId, province, city, district;

    /**
     * Without a vehicle, only the methods that don't check vehicleModel send anything, such as
     * loadMaintenanceRequest and loadSameSeriesJiYou.
     */
    public MyMaintenanceDao(Context mContext) {
        super(mContext);
        initParams();
    }

    public MyMaintenanceDao(Context mContext, PriviRaDetailModel vehicleModel) {
        super(mContext);
        this.vehicleModel = vehicleModel;
        initParams();
    }

    /**
     * The activity id given here is sent by the package, search and product lookups; several of
     * them add it only when it is not empty.
     */
    public MyMaintenanceDao(Context mContext, PriviRaDetailModel vehicleModel, String activityId) {
        super(mContext);
        this.vehicleModel = vehicleModel;
        this.activityId = activityId;
        initParams();
    }

    private void initParams() { //初始化参数
        //获取userID
        userId = UserUtil.getInstance().getUserId(context);
        //获取省市区
        String cityModelStr = TuhuLocationSenario.getProvince(context, null);
        province = cityModelStr;
        city = TuhuLocationSenario.getCity(context, null);
        // The district is taken from LocationModel only when its province equals the stored
        // province; otherwise it is left empty. For example, a stored Zhejiang with a located
        // Zhejiang uses the located district, while a located Jiangsu leaves the district blank.
        if (TextUtils.equals(province, LocationModel.getProvince())) {
            cityModelStr = LocationModel.getDistrict();
        } else {
            cityModelStr = "";
        }
        district = cityModelStr;
    }

    /**
     * 保养 列表页请求
     *
     * @param requestBeen
     */
    public final void loadMaintenanceRequest(MaintenanceRequestBeen requestBeen, Iresponse request) {
        // A null request sends nothing; otherwise the optional fields below are added only when
        // they are not empty.
        if (requestBeen == null)
            return;
        params.removeAll();
        params.put("UserID",userId);
        params.put("Province", province);
        params.put("City", city);
        if (!TextUtils.isEmpty(requestBeen.activityID))
            params.put("activityId", requestBeen.activityID);
        params.put("Channel", "Android");
        if (!TextUtils.isEmpty(requestBeen.pids))
            params.put("productIds", requestBeen.pids);
        // The boolean flag is sent as the text true or false.
        params.put("showtuhurecommend",requestBeen.isTuHuRecommend+"");
        if (!TextUtils.isEmpty(requestBeen.productActivityId))
            params.put("productActivityId", requestBeen.productActivityId);
        if (!TextUtils.isEmpty(requestBeen.type))
            params.put("baoyangtypes", requestBeen.type);
        // A distance above 100 is folded into the Vehicle JSON: 5000 is sent, while 100 or 0
        // leaves it out.
        if(requestBeen.forecastTripDistance>100){
            params.put("Vehicle", MaintenanceUtil.toPriviRaJson(requestBeen.priviRaDetailModel,requestBeen.forecastTripDistance));
        }else{
            params.put("Vehicle", MaintenanceUtil.toPriviRaJson(requestBeen.priviRaDetailModel));
        }
        requestAndStart(requestBeen.url, true, false, request);
    }

    /**
     * 请求保养套餐
     *
     * @param requestCallback
     */
    public final void loadPackageCategories(List<String> activityIDs, int forecastTripDistance, Iresponse requestCallback) {
        if (vehicleModel == null)
            return;
        params.removeAll();
        params.put("UserID", userId);
        params.put("Province", province);
        params.put("City", city);
        params.put("activityId", activityId);
        params.put("Channel", "Android");

        // Package type ids are sent as one semicolon-separated string built by MaintenanceUtil.
        params.put("packagetypes", MaintenanceUtil.joinWithSemicolon(activityIDs));
        if(forecastTripDistance>100){
            params.put("Vehicle", MaintenanceUtil.toPriviRaJson(vehicleModel,forecastTripDistance));
        }else {
            params.put("Vehicle", MaintenanceUtil.toPriviRaJson(vehicleModel));
        }
        // Sets the options before the request; these stay set on the task for any later call
        // from this instance.
        task.setUseCache(true);
        task.setShowLoading(false);
        requestAndStart("/apinew/GetBaoYangPackageCategories.html", true, true, requestCallback);
    }

    /**
     * 加载同系基油
     * @param baseProduct
     * @param iRequest
     */
    public final void loadSameSeriesJiYou(NewProduct baseProduct, Iresponse iRequest){
        // baseProduct must not be null, since its pid is read with no check; this call does not
        // need a vehicle.
        params.removeAll();
        params.put("pid", baseProduct.getPid());
        params.put("Channel", "Android");
        requestAndStart("/apinew/GetSameSeriesJiYouNew.html", true, true, iRequest);
    }


    public final void loadActivitySetting(String activityId, Iresponse iResponse) {
        if (vehicleModel == null)
            return;
        params.removeAll();
        // This lookup uses lowercase keys and adds the district, unlike the package requests.
        params.put("activityID", activityId);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        // Only the vehicle id is sent here, not the full Vehicle JSON.
        params.put("vehicleId", vehicleModel.getVehicleID());
        // Turns off the toasts before using the /action/ endpoint.
        resetTaskFlags();
        requestAndQueue("/action/SelectBaoYangActivitySetting", true, false, iResponse);
    }

    private void createActivityPromotion(ActivityBeen activityBeen, Iresponse iResponse) {
        params.removeAll();
        // The activity's coupon id is sent as BaoYangActivityID, with the rule guid under
        // getRuleGuid.
        params.put("BaoYangActivityID", activityBeen.getCouponId());
        params.put("getRuleGuid", activityBeen.getGetRuleGuid());
        requestAndQueue("/action/CreateBaoYangActivityPromotion", true, false, iResponse);
    }

    private void loadPromotionRules(String packageType, Iresponse iResponse) {
        params.removeAll();
        params.put("packageType", packageType);
        params.put("userId", userId);
        requestAndStart("/apinew/GetPromotionRulesByPackageType.html", true, true, iResponse);
    }

    private void createPromotionCode(String getRuleId, Iresponse iResponse) {
        params.removeAll();
        params.put("getRuleId", getRuleId);
        params.put("userId", userId);
        params.put("channel", "Android");
        requestAndStart("/apinew/CreatePromotionCode.html", true, true, iResponse);
    }

    public final void searchProducts(String packageType, String baoyangType, String pidCount, int page, String conditions, Iresponse iResponse) {
        if (vehicleModel == null)
            return;
        params.removeAll();
        params.put("Vehicle", MaintenanceUtil.toPriviRaJson(vehicleModel));
        params.put("UserID", userId);
        params.put("Province", province);
        params.put("City", city);
        // activityId is put here even when empty, while the install-type and same-series requests
        // add it only when set.
        params.put("activityId", activityId);
        params.put("Channel", "Android");
        params.put("packageType", packageType);
        params.put("baoyangtype", baoyangType);
        params.put("pidcount", pidCount);
        params.put("conditions", conditions);
        // The page number is sent as given, with a fixed page size of 20, so the caller advances
        // page to load more.
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", "20");
        requestAndStart("/apinew/SearchAppBaoYangProductv2.html", false, true, iResponse);
    }

    /**
     * 按安装方式请求保养套餐
     *
     * @param requestCallback
     */
    public final void loadPackageByInstallType(String baoyangType, String installType, Iresponse requestCallback) {
        if (vehicleModel == null)
            return;
        params.removeAll();
        params.put("Vehicle", MaintenanceUtil.toPriviRaJson(vehicleModel));
        params.put("UserID", userId);
        params.put("Province", province);
        params.put("City", city);
        params.put("Channel", "Android");
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        params.put("baoyangtype", baoyangType);
        params.put("installtype", installType);
        requestAndStart("/apinew/GetPackageByInstallType.html", false, true, requestCallback);
    }

    public final void loadSameSeriesProduct(NewMaintenanceItem item, NewProduct product, Iresponse requestCallback) {
        if (vehicleModel == null)
            return;
        params.removeAll();
        params.put("Vehicle", MaintenanceUtil.toPriviRaJson(vehicleModel));
        params.put("UserID", userId);
        params.put("Province", province);
        params.put("City", city);
        params.put("Channel", "Android");
        // item and product must not be null, since both are read with no check.
        params.put("baoyangType", item.getBaoYangType());
        params.put("productId", product.getPid());
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        // Only this method turns off the network error display before its request.
        task.setShowNetworkError(false);
        requestAndStart("/apinew/GetSameSeriesProduct.html", false, true, requestCallback);
    }


    public final void loadLevelUpProducts(String data, Iresponse iResponse) {
        if (vehicleModel == null)
            return;
        params.removeAll();
        params.put("Vehicle", MaintenanceUtil.toPriviRaJson(vehicleModel));
        params.put("UserID", userId);
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        params.put("Province", province);
        params.put("City", city);
        params.put("Channel", "Android");
        // data is passed through unchanged as a single parameter.
        params.put("data", data);
        requestAndStart("/apinew/GetLevelUpProducts.html", false, true, iResponse);
    }

    public final void loadSameSeriesProductsWithDefaultCount(String packageType, String baoyangType, String pidCount, String targetPid, Iresponse iResponse) {
        if (vehicleModel == null)
            return;
        params.removeAll();
        params.put("Vehicle", MaintenanceUtil.toPriviRaJson(vehicleModel));
        params.put("UserID", userId);
        params.put("Province", province);
        params.put("City", city);
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        params.put("Channel", "Android");

        // Uses the same package, type and count keys as searchProducts, but with no paging, and
        // activityId is added only when set.
        params.put("packageType", packageType);
        params.put("baoyangtype", baoyangType);
        params.put("pidcount", pidCount);
        params.put("targetPid", targetPid);
        requestAndStart("/apinew/GetSameSeriesProductsWithDefaultCount.html", false, true, iResponse);
    }

    public final void loadVehicleProperties(String packageType, String baoyangType, String installType, Iresponse iResponse) {
        if (vehicleModel == null)
            return;
        params.removeAll();
        params.put("Vehicle", MaintenanceUtil.toPriviRaJson(vehicleModel));
        params.put("UserID", userId);
        params.put("Province", province);
        params.put("City", city);
        params.put("Channel", "Android");

        params.put("packageType", packageType);
        params.put("baoyangtype", baoyangType);
        // installType has a capital T here, while loadPackageByInstallType sends installtype.
        params.put("installType", installType);
        requestAndStart("/apinew/GetVehicleProperties.html", true, true, iResponse);
    }
}

package net.tsz.afinal.service;

import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.Add1LResponse;
import cn.DorteMex.Activity.NewMaintenance.been.BoolResult;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceManualData;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeltaVik;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult;
import cn.DorteMex.Activity.NewMaintenance.been.SameSeriesProductResponse;
import cn.DorteMex.Activity.NewMaintenance.been.SameSeriesProductsWithDefaultCountResponse;
import cn.DorteMex.Activity.NewMaintenance.been.SwitchServiceTypeResponse;
import cn.DorteMex.domain.Response;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;

import io.reactivex.Observable;
import io.reactivex.Maybe;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface. Endpoints mix two RxJava return types and three reply wrappers (raw beans,
 * Response, MaintApiResBean), so callers must unwrap each one to match its declaration.
 */
public interface MaintenanceService {
    @GET("/Vehicle/GetAdapterPeltaVik")
    Observable<MaintenancePeltaVik> getAdapterPeltaVik(@QueryMap Map<String,String> params);

    /**
     * The reply is returned as an unparsed String, leaving parsing to the caller.
     */
    @FormUrlEncoded
    @POST("/cl-maint-api/apinew/GetBaoYangAppPackages")
    Observable<retrofit2.Response<okhttp3.ResponseBody>> getMaintenanceCategoriesData(@FieldMap Map<String, String> params);

    /**
     * Map values are Objects; Retrofit turns each into a query string value.
     */
    @GET("/apinew/GetPackageByInstallType")
    Observable<SwitchServiceTypeResponse> switchServiceType(@QueryMap Map<String,Object> params);

    @POST("/cl-maint-mainline/mainline/verifyShop")
    Maybe<Response<MaintenanceVerifyShopResultBean>> verifyShop(@Body RequestBody body);

    /**
     * These explicit headers declare JSON for the request and the expected reply; the body must
     * already be JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-maint-mainline/mainline/getMaintenanceOriginalManuals")
    Maybe<Response<MaintenanceManualData>> getOriginalManual(@Body RequestBody route);

    @FormUrlEncoded
    @POST("/apinew/GetSameSeriesProduct")
    Observable<SameSeriesProductResponse> getSameSeriesProduct(
            @FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("/apinew/GetSameSeriesProductsWithDefaultCount")
    Observable<SameSeriesProductsWithDefaultCountResponse> getSameSeriesProductsWithDefaultCount(
            @FieldMap Map<String, Object> requestParams);
    @FormUrlEncoded
    @POST("/apinew/GetSameSeriesJiYouNew")
    Observable<Add1LResponse> add1L(@FieldMap Map<String, Object> requestParams);

    /**
     * Pick-up and send times share one reply type and differ only in the path.
     */
    @POST("/homeMaintenance/getPickUpCarAvailableTime")
    Observable<MaintApiResBean<AppointmentTimeResEntity>> getTakeCarAvailableTime(@Body RequestBody jsonObject);
    @POST("/homeMaintenance/getSendCarAvailableTime")
    Observable<MaintApiResBean<AppointmentTimeResEntity>> getSendCarAvailableTime(@Body RequestBody jsonObject);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-user-info-site/userVehicle/updateUserCarMileage")
    Observable<MaintApiResBean<UpdateMileageResultBean>> updateMileage(@Body RequestBody route);

    @FormUrlEncoded
    @POST("/mainlineEasy/SearchList")
    Observable<MaintApiResBean<EasyMaintBean>> getEasyMaintenanceData(@FieldMap Map<String, Object> params);

    @POST("/shop/checkDistance")
    Observable<MaintApiResBean<BoolResult>> checkShopIsAvailable(@Body RequestBody route);

    /**
     * No parameters; the flow is returned as a String inside the wrapper.
     */
    @GET("/mainlineEasy/GetMainlineFlow")
    Observable<MaintApiResBean<String>> getMainlineFlow();

    @POST("/mainlineEasy/getEasyPackageExternalData")
    Observable<MaintApiResBean<EasyPackageCoupon>> getEasyPackageExternalData(@Body RequestBody route);

    /**
     * The path ends with a space inside the string literal, and Retrofit sends the path exactly as
     * written here.
     */
    @POST("/mainlineEasy/getEasyPackageCouponPrices ")
    Observable<MaintApiResBean<EasyCouponMessage>> getEasyCoupon(@Body RequestBody route);

    @POST("/change/getProductByPidForChange")
    Observable<MaintApiResBean<NewProduct>> getProductByPid(@Body RequestBody route);

    @POST("/change/getProductByPidForChangeNew")
    Observable<MaintApiResBean<ChangeProductBean>> getProductByPidNew(@Body RequestBody route);

    // Path not in the tree: derived from the method name.
    @POST("/change/changeProductRevision")
    Observable<Response<cn.DorteMex.Activity.NewMaintenance.been.ChangeProductRevisionModel>> changeProductRevision(@Body RequestBody route);

    /**
     * POST with no body.
     */
    @POST("/homeMaintenance/getHomeMaintenanceTipBanner")
    Observable<MaintApiResBean<BottomNoticeBeen>> getMaintenanceTipBanner();

    @POST("/cl-maint-mainline/mainline/getProductPrice")
    Observable<MaintApiResBean<RefreshProductPriceResult>> getProductPrice(@Body RequestBody route);

    @POST("/cl-maint-mainline/mainline/getDynamicData")
    Maybe<Response<DynamicDataBean>> getDynamicData(@Body RequestBody route);

    // Path not in the tree: derived from the method name. Same form request as getBasicMaintainData.
    @FormUrlEncoded
    @POST("/cl-maint-api/maintMainline/getSecondPageSuggestPackage")
    Observable<retrofit2.Response<okhttp3.ResponseBody>> getSecondPageSuggestPackage(@FieldMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @POST("/cl-maint-mainline/mainline/retrieveCondition")
    Maybe<cn.DorteMex.Activity.NewMaintenance.been.RetrieveCondition> retrieveCondition(@Body RequestBody route);

    // Path not in the tree: derived from the method name.
    @POST("/cl-maint-mainline/mainline/getAppPageDefaultGreatValueCard")
    Maybe<Response<cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean>> getAppPageDefaultGreatValueCard(@Body RequestBody route);

    // Path not in the tree: derived from the method name.
    @POST("/cl-maint-mainline/mainline/getRetrievedPackages")
    Maybe<Response<cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedBean>> getRetrievedPackages(@Body RequestBody route);

    // Path not in the tree: derived from the method name.
    @POST("/cl-maint-mainline/mainline/getMaintenancePackageByPartServiceType")
    Maybe<String> getMaintenancePackageByPartServiceType(@Body RequestBody route);

    /**
     * The basic maintenance list, the same form request as getMaintenanceCategoriesData (path as the
     * "/maintenance" prefetch request uses it).
     */
    @FormUrlEncoded
    @POST("/cl-maint-api/maintMainline/getBasicMaintainData")
    Observable<retrofit2.Response<okhttp3.ResponseBody>> getBasicMaintainData(@FieldMap Map<String, String> params);

    /**
     * Returns the raw reply String instead of a parsed bean.
     */
    @POST("/cl-maint-mainline/mainline/getExternalData")
    Maybe<String> getExternalData(@Body RequestBody route);

    /**
     * Saves the maintenance record (products, mileage, date) of a car.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-maint-mainline/mainline/saveMaintenanceRecord")
    Observable<Response<Boolean>> saveMaintenanceRecord(@Body RequestBody body);

    /**
     * The record dialog's config (product categories to choose, default date) for a business type.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/cl-maint-mainline/mainline/getMaintenanceRecordConfig")
    Observable<Response<cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordConfigBean>> getMaintenanceRecordConfig(@Body RequestBody body);

    /**
     * The product config of the simple maintenance page for the selected package type.
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-maint-mainline/mainline/loadProductConfig")
    Observable<cn.DorteMex.domain.BaseBean> loadProductConfig(@Body RequestBody route);

    /**
     * Submits the car's mileage from the simple maintenance page; the reply message is shown.
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-maint-mainline/mainline/submitRequest")
    Observable<Response<String>> submitRequest(@Body RequestBody route);
}

/*
 * Declares the HTTP endpoints for a user's cars: adding, listing, switching, updating and deleting
 * them, VIN, plate and photo recognition, certification, mileage, fuel-consumption records, and
 * the stepwise brand, model, displacement, year and vehicle lookups. Retrofit turns each abstract
 * method into a request. The annotation gives the verb and path, and @Headers adds fixed headers.
 * Most methods take one RequestBody the caller has already built, and the reply JSON is bound to
 * the declared type, usually the generic Response wrapper around a bean. Several paths are
 * declared twice with different result types, among them getCarListByUserId, vinRecognition,
 * getCarDetailByCarId and checkDeleteUserCar, so one server answer can be read into whichever bean
 * a caller needs. Paths that start with a slash replace the base URL's path, while the few without
 * one are resolved relative to it.
 */
package cn.DorteMex.Activity.JaldaTia.retrofitservice;

import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.AiRecognizeVehicleBean;
import cn.DorteMex.Activity.JaldaTia.bean.AuthorizationInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.BottomConstantInfoBean;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.bean.CertifyCmsBannerBean;
import cn.DorteMex.Activity.JaldaTia.bean.CheckDeleteUserCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.Activity.JaldaTia.bean.EstimateMileageBean;
import cn.DorteMex.Activity.JaldaTia.bean.LicenseVehicleInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaContentCardsBean;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaWeatherBean;
import cn.DorteMex.Activity.JaldaTia.bean.MergeCarDetailInfo;
import cn.DorteMex.Activity.JaldaTia.bean.MotorcycleModelListBean;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.JaldaTia.bean.VinBean;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleListBean;
import cn.DorteMex.Activity.JaldaTia.bean.VinVehicleListBean;
import cn.DorteMex.Activity.JaldaTia.dao.InsuranceCompany;
import cn.DorteMex.domain.ABResultEntity;
import cn.DorteMex.domain.CarFuelConsumption;
import cn.DorteMex.domain.ConfigCityData;
import cn.DorteMex.domain.ImageUrlBean;
import cn.DorteMex.domain.OCRIdentificationData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ResponseBrand;
import cn.DorteMex.domain.ResponseTools;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.domain.vehicle.VehicleModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at run time, so no method here has a body and nothing is sent
 * until a returned stream is subscribed. With Retrofit's RxJava 2 adapter each subscription sends
 * a fresh request, so subscribing twice to the same Observable posts the body twice. Observable
 * methods emit one decoded reply and complete, and Maybe methods emit it as their single success.
 * A non-2xx status or network failure arrives as onError in both cases, never as a returned value,
 * so callers need an error handler as well as a result handler.
 */
public interface JaldaTiaService {

    /**
     * 添加爱车
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/addCar")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<AddOrUpdateCarBean>> addJaldaTia(@Body RequestBody request);

    /**
     * 发送短信验证码
     *
     * @return
     */
    @POST("/cl-user-info-site/sms/sendVerificationCode")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<Boolean>> sendVerificationCode(@Body RequestBody request);

    /**
     * 爱车页获取爱车列表
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getCarListByUserId")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response<List<UserVehicleModel>>> getJaldaTiaList(@Body RequestBody request);

    /**
     * 设置默认爱车
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/setCurrentCar ")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response<Boolean>> setDefaultCar(@Body RequestBody request);

    /**
     * 获取天气
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getWeather")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response<JaldaTiaWeatherBean>> getWeather(@Body RequestBody request);

    /**
     * 爱车中心获取常用工具信息
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getCarTools")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response<CMSListData>> getCarTools(@Body RequestBody request);

    /**
     * 查询会员爱车集合（无请求体、无请求头）
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getCarListByUserId")
    Observable<Response<List<UserVehicleModel>>> getUserVehicles();

    /**
     * 查询会员爱车集合
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getVehicleListByUserId")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response<List<VehicleModel>>> getUserVehicles(@Body RequestBody request);

    /**
     * 切车浮层的鲁班布局数据（用户车辆列表、标题栏、底部按钮）
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-user-info-site/myCar/getUserVehicleData")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response<com.dortemex.ui.component.core.bean.ModuleConfigGroup>> getUserVehicleData(@Body RequestBody request);

    /**
     * 获取爱车详情
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getCarDetailByCarId")
    @Headers("Accept: application/json")
    Observable<Response<UserVehicleModel>> getCarDetailInfo(@Body RequestBody request);

    /**
     * 获取车辆详情
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getCarDetailByCarId")
    @Headers("Accept: application/json")
    Observable<Response<VehicleModel>> getVehicleDetailInfo(@Body RequestBody request);

    /**
     * 爱车小号脉获取推荐数据
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getCarFanRecommendInfo")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response<JaldaTiaContentCardsBean>> getFansRecommend(@Body RequestBody request);

    /**
     * 获取保养信息
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getSmartCheckInfo")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response<JaldaTiaSmartCheckInfoBean>> getSmartCheckInfo(@Body RequestBody request);

    /**
     * 更新爱车信息
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/updateMoreInfo")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Observable<Response> updateMoreInfo(@Body RequestBody request);

    /**
     * 获取VIN车型列表
     *
     * @return
     */
    @POST("/cl-vehicle-aggregation/vehicle/vinRecognition")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<VinVehicleListBean>> vinRecognitionResult(@Body RequestBody request);

    /**
     * The same VIN recognition, with the matched models read as VehicleInfoModel list items.
     */
    @POST("/cl-vehicle-aggregation/vehicle/vinRecognition")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<VehicleListBean>> vinRecognition(@Body RequestBody request);

    /**
     * 获取底部常量车辆信息
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getBottomConstantInfo")
    @Headers({"Accept: application/json"})
    Observable<Response<BottomConstantInfoBean>> getBottomConstantInfo(@Body RequestBody request);

    /**
     * 获取添加爱车时的图片配置信息
     *
     * @return
     */
    @POST("/cl-user-car-site/myCar/getAddCarBanner")
    @Headers({"Accept: application/json"})
    Observable<Response<JaldaTiaWeatherBean>> getAddCarBanner(@Body RequestBody request);

    /**
     * 查询当前用户认证信息
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/getUserCarCertificationInfoByCarId")
    @Headers({"Accept: application/json"})
    Observable<Response<CertificationInfoModel>> getUserCarCertificationInfoByCarId(@Body RequestBody request);

    /**
     * 获取车牌车型识别结果
     *
     * @return
     */
    @POST("cl-vehicle-aggregation/vehicle/plateNoRecognition")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<ConfirmCarModelBean>> getPlateNoRecognition(@Body RequestBody request);

    /**
     * 获取省份编号及简称
     */
    @GET("/cl-base-region-query/region/simpleProvinceName")
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    Observable<Response<List<ProvinceMappingBean>>> getProvinceAbbreviation();

    /**
     * 上传图片获取图片URL接口
     *
     * @return
     */
    @POST("/cl-user-info-site/myCarUtil/uploadAndGetImageUrl")
    Observable<Response<ImageUrlBean>> uploadAndGetImageUrl(@Body RequestBody request);

    /**
     * 修改车辆信息
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/updateUserCarInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<Boolean>> updateUserCarInfo(@Body RequestBody request);

    /**
     * 更新车辆基础信息（购车年月、行驶里程）
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-user-info-site/myCar/updateCarBaseInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<Boolean>> updateCarBaseInfo(@Body RequestBody request);

    /**
     * 保险公司列表
     *
     * @return
     */
    @GET("/cl-user-car-site/insuranceConfig/listInsuranceCompany")
    @Headers({"Accept: application/json"})
    Observable<Response<List<InsuranceCompany>>> getInsuranceCompany();

    /**
     * 获取驾驶证识别出来的车辆信息
     *
     * @return
     */
    @POST("/cl-vehicle-aggregation/vehicle/queryVehicleByAppBizNo")
    @Headers("Accept: application/json")
    Observable<Response<LicenseVehicleInfoBean>> queryVehicleByAppBizNo(@Body RequestBody request);

    /**
     * 合并车辆信息接口
     *
     * @return
     */
    @POST("/cl-user-info-site/myCar/mergeUserCarInfo")
    @Headers("Accept: application/json")
    Observable<Response<MergeCarDetailInfo>> mergeUserCarInfo(@Body RequestBody request);

    /**
     * 删除爱车前验证
     *
     * @return
     */
    @POST("/cl-user-info-site/userVehicle/checkDeleteUserCar")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<CheckDeleteUserCarBean>> checkDeleteUserCar(@Body RequestBody request);

    /**
     * 保存用户车辆（行驶证识别结果）；路径同 PriviRaDao.insertUserVehicle 的同一操作
     */
    @POST("/PriviRa/InsertUserVehicle")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<String>> insertUserVehicle(@Body RequestBody request);

    /**
     * 保存车型认证信息（车牌号、发动机号、行驶证图片等）
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-user-info-site/myCar/recordVehicleTypeCertificationInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<cn.DorteMex.domain.BaseResultBean> recordVehicleTypeCertificationInfo(@Body RequestBody request);

    /**
     * 修改保存完善资料（行驶证）信息
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-user-info-site/myCar/updateDrivingLicenseInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<String>> updateDrivingLicenseInfo(@Body RequestBody request);

    /**
     * 查询车辆的账号认证信息（是否显示账号管理）
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-user-info-site/myCar/queryAccountCertificationInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<cn.DorteMex.domain.AccountCertificationBean>> queryAccountCertificationInfo(@Body RequestBody request);

    /**
     * 提交车型认证信息
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-user-info-site/myCar/insertVehicleCertificationInfo")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<cn.DorteMex.domain.ResultBean>> insertVehicleCertificationInfo(@Body RequestBody request);

    /**
     * 车型认证申诉
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-user-info-site/myCar/submitUserCarAuthAppeal")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<cn.DorteMex.domain.BOOLDataBean>> submitUserCarAuthAppeal(@Body RequestBody request);

    /**
     * 删除爱车前验证, the answer read as a map (key "status")
     */
    @POST("/cl-user-info-site/userVehicle/checkDeleteUserCar")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<java.util.Map<String, Integer>>> checkDeleteUserCarStatus(@Body RequestBody request);

    /**
     * 爱车检测记录
     */
    // Path not in the tree: derived from the method name.
    @POST("/cl-user-info-site/myCar/getExamineRecord")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<cn.DorteMex.domain.CarExamineRecordBean>> getExamineRecord(@Body RequestBody request);


    /**
     * Posts the caller's body to the cl-user-car-site service rather than cl-user-info-site, with
     * only an Accept header. Because no Content-Type is fixed here, the request is labelled with
     * whatever media type the RequestBody itself carries. The reply is bound to Response wrapping
     * CertifyCmsBannerBean.
     */
    @POST("/cl-user-car-site/myCar/getCertifyCmsBanner")
    @Headers({"Accept: application/json"})
    Observable<Response<CertifyCmsBannerBean>> getCertifyCmsBanner(@Body RequestBody request);

    /**
     * 查询AB实验结果
     */
    @POST("/cl-common-api/api/abTest/queryAbResult")
    @Headers({"Accept: application/json"})
    Observable<Response<List<ABResultEntity>>> queryAbResult(@Body RequestBody request);

    /**
     * 删除爱车
     */
    @POST("/cl-user-info-site/userVehicle/deleteUserCar")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Maybe<Response<DelUserCarResultBean>> deleteUserCar(@Body RequestBody request);


    /**
     * 查询是否是便携单通过之后添加爱车
     */
    @POST("cl-user-car-site/car-certification/portableAddCarCertificateSwitch")
    @Headers({"Accept: application/json"})
    Observable<Response<Boolean>> portableAddCarCertificateSwitch(@Body RequestBody request);

    /**
     * 校验添加爱车数量限制
     *
     * @param request
     * @return
     */
    @POST("/cl-user-info-site/myCar/checkAddCarLimitNew")
    @Headers({"Accept: application/json", "authtype: oauth"})
    Maybe<Response<CheckAddCarLimitBean>> checkAddCarLimit(@Body RequestBody request);

    /**
     * 修改车辆里程
     */
    @POST("/cl-user-info-site/userVehicle/updateUserCarMileage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<UpdateMileageResultBean>> updateMileage(@Body RequestBody request);

    /**
     * 预估里程
     */
    @POST("/cl-user-info-site/userVehicle/getEstimateMileage")
    @Headers({"Accept: application/json"})
    Observable<Response<EstimateMileageBean>> getEstimateMileage(@Body RequestBody request);

    /**
     * 身份认证鉴权接口
     */
    @POST("/cl-user-auth-login/user/identity/cert")
    @Headers({"Accept: application/json"})
    Observable<Response<AuthorizationInfoBean>> startAuthorization();

    /**
     * 身份认证的结果接口
     */
    @POST("/cl-user-auth-login/user/identity/submitCertInfo")
    @Headers({"Accept: application/json"})
    Observable<Response<AuthorizationInfoBean>> submitCertInfo(@Body RequestBody request);

    /**
     * AI识别车辆信息（车头、仪表盘）
     *
     * @param request
     * @return
     */
    @POST("cl-user-car-site/ocr/aiRecognizeVehicle")
    @Headers("Accept: application/json")
    Observable<Response<AiRecognizeVehicleBean>> aiRecognizeVehicle(@Body RequestBody request);

    /**
     * 通过图片路径 OCR识别行驶证信息接口
     */
    @POST("cl-user-car-site/ocr/ocrVehicleInfoByImagePath")
    @Headers({"Accept: application/json"})
    Observable<Response<OCRIdentificationData>> ocrVehicleInfoByImagePath(@Body RequestBody request);

    /**
     * 识别ocrVin车型
     *
     * @param request
     * @return
     */
    @POST("/cl-usually-api/utility/ocr/ocrVin")
    @Headers({"Accept: application/json"})
    Observable<Response<VinBean>> ocrVin(@Body RequestBody request);

    /**
     * 增加汽车油耗记录
     */
    @POST("cl-chewu-api/v1/fuelConsumption/addCarFuelHistory")
    @Headers({"Accept: application/json"})
    Observable<Response<Boolean>> addCarFuelHistory(@Body RequestBody request);

    /**
     * 删除汽车油耗记录
     */
    @POST("cl-chewu-api/v1/fuelConsumption/deleteCarFuelHistory")
    @Headers({"Accept: application/json"})
    Observable<Response<Boolean>> deleteCarFuelHistory(@Body RequestBody request);

    /**
     * 查询汽车油耗记录
     */
    @POST("cl-chewu-api/v1/fuelConsumption/queryCarFuelHistory")
    @Headers({"Accept: application/json"})
    Observable<Response<CarFuelConsumption>> queryCarFuelHistory(@Body RequestBody request);

    /**
     * 更新汽车油耗记录
     */
    @POST("cl-chewu-api/v1/fuelConsumption/updateCarFuelHistory")
    @Headers({"Accept: application/json"})
    Observable<Response<Boolean>> updateCarFuelHistory(@Body RequestBody request);

    /**
     * 车况信息入口，查询快捷车辆业务信息
     *
     * @param request
     * @return
     */
    @POST("/cl-user-info-site/myCar/queryQuickVehicleBusiness")
    @Headers("Accept: application/json")
    Observable<Response<ResponseTools>> queryQuickVehicleBusiness(@Body RequestBody request);

    @POST("/cl-vehicle-aggregation/vehicle/selectDisplacementVehicles")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<ResponseVehicle>> selectDisplacementVehicles(@Body RequestBody request);

    /**
     * Uses the same fixed headers and result type as selectDisplacementVehicles. The method adds
     * no path or query values, so every field that narrows the result has to be placed in the body
     * by the caller.
     */
    @POST("/cl-vehicle-aggregation/vehicle/selectModels")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<ResponseVehicle>> selectModels(@Body RequestBody request);

    /**
     * Nothing but the path tells this method apart from its neighbours. Pointing a caller at the
     * wrong select method still compiles and parses, and yields a ResponseVehicle holding whatever
     * fields that other endpoint fills in.
     */
    @POST("/cl-vehicle-aggregation/vehicle/selectDisplacements")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<ResponseVehicle>> selectDisplacements(@Body RequestBody request);

    /**
     * This is the non-v2 route. selectProductYearsV2 posts to the v2 path with the same headers
     * and the same result type, so switching between them changes only the server route, not the
     * Java types the caller handles.
     */
    @POST("/cl-vehicle-aggregation/vehicle/selectProductYears")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<ResponseVehicle>> selectProductYears(@Body RequestBody request);

    /**
     * Signed lookup on the non-v2 selectVehicles path. selectYearAndVehicles below targets the v2
     * path of the same name, but under a different method name and without the signing and
     * Content-Type headers.
     */
    @POST("/cl-vehicle-aggregation/vehicle/selectVehicles")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<ResponseVehicle>> selectVehicles(@Body RequestBody request);

    /**
     * Unlike the other select calls, it sends only Accept, with no needSign header and no fixed
     * Content-Type. The request is therefore labelled with the RequestBody's own media type, and a
     * body created without one is sent with no Content-Type header at all.
     */
    @POST("/cl-vehicle-aggregation/vehicle/v2/selectVehicles")
    @Headers("Accept: application/json")
    Observable<Response<ResponseVehicle>> selectYearAndVehicles(@Body RequestBody request);

    /**
     * The v2 counterpart of selectProductYears, bound to the same ResponseVehicle type. It keeps
     * the needSign header, unlike selectYearAndVehicles on the same v2 prefix, so the two v2 calls
     * differ in the headers they send as well as in path.
     */
    @POST("/cl-vehicle-aggregation/vehicle/v2/selectProductYears")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<ResponseVehicle>> selectProductYearsV2(@Body RequestBody request);

    /**
     * Signed like the other select calls, but its reply is bound to MotorcycleModelListBean
     * instead of ResponseVehicle. Code written to read ResponseVehicle from its neighbours cannot
     * take this result unchanged.
     */
    @POST("/cl-vehicle-aggregation/vehicle/selectVehiclesByModelCode")
    @Headers({"Content-Type: application/json", "Accept: application/json", "needSign: 1"})
    Observable<Response<MotorcycleModelListBean>> selectVehiclesByModelCode(@Body RequestBody request);

    /**
     * The only GET among the vehicle-aggregation lookups and the only method here with a QueryMap,
     * so it has no body at all. Each map entry becomes one URL-encoded query parameter, its value
     * turned to text (toString unless a converter supplies another), and an empty map sends none.
     * For example, a map holding key a with value 1 yields selectBrands?a=1. Retrofit rejects a
     * null map, null key or null value with IllegalArgumentException while building the request,
     * which reaches the subscriber as onError. Callers should drop absent entries before passing
     * the map.
     */
    @GET("/cl-vehicle-aggregation/vehicle/selectBrands")
    @Headers({"Accept: application/json"})
    Observable<Response<ResponseBrand>> selectBrands(@QueryMap Map<String, Object> params);

    /**
     * Posts JSON with a fixed Content-Type but, unlike the lookups above, without needSign or
     * authtype headers. The Boolean inside Response is the server's reported outcome. A transport
     * or HTTP failure comes through onError instead of as a false value, so the two must be
     * handled separately.
     */
    @POST("/cl-user-info-site/myCar/saveCarProperty")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Response<Boolean>> saveCarProperty(@Body RequestBody request);

    /**
     * All cities that can be configured for violation queries (no request body); the path is the
     * one the car DAOs send.
     */
    @POST("/Peccancy/SelectQueryConfigCityList")
    Observable<ConfigCityData> selectQueryConfigCityList();
}

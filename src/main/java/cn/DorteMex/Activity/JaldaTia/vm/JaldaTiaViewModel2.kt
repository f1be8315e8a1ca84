/*
 * Wraps the car-related endpoints of JaldaTiaService, one method per call, and returns each
 * Observable without subscribing, so a request runs only when the caller subscribes. Apart from
 * fetchConfigCityList, every method builds a small parameter map and turns it into an
 * application/json RequestBody. Seven of the ten methods pass their result through
 * observableToMain(). updateMileage2, fetchSmartCheckInfo and fetchCarTools return the service
 * Observable as it is, so whatever observableToMain() applies must be added by the caller. The
 * class keeps no fields, so the calls are independent and may be made in any order.
 */
package cn.DorteMex.Activity.JaldaTia.vm

import android.app.Application
import android.os.Build
import android.text.TextUtils

import app.core.support.AppContextHolder

import cn.DorteMex.Activity.JaldaTia.bean.BottomConstantInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import app.net.observer.observableToMain
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.ConfigCityData
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.ResponseTools
import cn.DorteMex.domain.cms.CMSListData
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.DorteMex.util.ChannelUtil
import cn.DorteMex.util.DeviceUtil

import com.android.tuhukefu.utils.JsonUtils
import com.dortemex.ui.component.viewmodel.BaseViewModel2

import cn.dortemex.baseutility.util.JsonUtil

import io.reactivex.Observable

import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 爱车
 */
class JaldaTiaViewModel2(application: Application) : BaseViewModel2(application) {

    /**
     * 获取爱车列表
     */
    fun fetchJaldaTiaList(): Observable<Response<List<UserVehicleModel>>> {
        val params: MutableMap<String, Any> = HashMap()
        // 空参数以 Map.toString() 形式作为请求体
        val jsonString = params.toString()
        // An empty HashMap prints as "{}", so the body is an empty JSON object; adding entries
        // here would not give valid JSON, since toString() writes key=value pairs.
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .getJaldaTiaList(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString))
            .compose(observableToMain())
    }

    /**
     * 获取车型详情/卡片信息接口。
     */
    fun fetchCarDetailInfo(carId: String?): Observable<Response<UserVehicleModel>> {
        // Sends the same body as CarCertificationViewModel.fetchCarDetailInfo, but the result goes
        // through observableToMain() instead of RxSchedulerUtils.observableSchedulers().
        val params: MutableMap<String, Any?> = HashMap()
        params["carId"] = carId
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .getCarDetailInfo(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params)))
            .compose(observableToMain())
    }

    /**
     * 获取底部常态组件信息
     */
    fun fetchBottomConstantInfo(carId: String?): Observable<Response<BottomConstantInfoBean>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["carId"] = carId
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .getBottomConstantInfo(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params)))
            .compose(observableToMain())
    }


    /**
     * 设置默认爱车
     */
    fun setDefaultCar2(carId: String? = ""): Observable<Response<Boolean>> {
        // With no argument, carId defaults to "", so the request is still sent with an empty carId
        // rather than skipped.
        val params: MutableMap<String, Any?> = HashMap()
        params["carId"] = carId
        return RetrofitManager.getInstance(1).createService(JaldaTiaService::class.java)
            .setDefaultCar(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params)))
            .compose(observableToMain())
    }

    /**
     * 更新里程
     */
    fun updateMileage2(mileage: String? = "", carId: String): Observable<Response<UpdateMileageResultBean>> {
        val params: MutableMap<String, Any?> = HashMap()
        // A null or empty mileage is sent as "0"; any other text, for example "12000", is passed
        // through unchanged, with no check that it is numeric.
        params["mileage"] = if (TextUtils.isEmpty(mileage)) "0" else mileage
        params["carId"] = carId
        // The body is built with JsonUtils.toRequestBody rather than JsonUtil plus
        // RequestBody.create as elsewhere, and no transformer is composed, so the caller must
        // apply its own.
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .updateMileage(JsonUtils.toRequestBody(params))
    }

    /**
     * 保存车辆更多信息
     */
    fun updateMoreInfo2(priviRaDetailModel: PriviRaDetailModel): Observable<Response<Any>> {
        // Local field names are renamed to the server's keys; for example, isOneYearGH becomes
        // isTransferInOneYear and masterID becomes ownerIdentityId. mapOf gives a read-only map
        // that keeps this insertion order.
        val params: Map<String, Any?> = mapOf(
            "isTransferInOneYear" to priviRaDetailModel.isOneYearGH,
            "cityName" to priviRaDetailModel.tbCity,
            "ownerIdentityId" to priviRaDetailModel.masterID,
            "ownerName" to priviRaDetailModel.masterName,
            "companyName" to priviRaDetailModel.insuranceCompany,
            "expireDate" to priviRaDetailModel.insureExpireDate,
            "carId" to priviRaDetailModel.pkid
        )
        val jsonString = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params))
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .updateMoreInfo(jsonString).compose(observableToMain())
    }

    /**
     * 快速业务判断
     */
    fun queryQuickVehicleBusiness2(carId: String?, cityId: String?): Observable<Response<ResponseTools>> {
        val params: MutableMap<String, String> = HashMap()
        // isNullOrBlank lets the compiler smart-cast carId to non-null in the else branch, so the
        // map can hold plain String values; null, "" and "  " are all sent as "", and other values
        // are sent unchanged.
        params["carId"] = if (carId.isNullOrBlank()) "" else carId
        params["cityId"] = if (cityId.isNullOrBlank()) "" else cityId
        val jsonString = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params))
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .queryQuickVehicleBusiness(jsonString).compose(observableToMain())
    }

    /**
     * 智能体检结果查询
     */
    fun fetchSmartCheckInfo(carId: String? = ""): Observable<Response<JaldaTiaSmartCheckInfoBean>> {
        // Unlike fetchBottomConstantInfo, this composes no transformer, so the caller decides
        // where the result is delivered.
        val params: Map<String, Any?> = mapOf("carId" to carId)
        val jsonString = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params))
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .getSmartCheckInfo(jsonString)
    }

    /**
     * 获取车辆快捷工具列表。
     */
    fun fetchCarTools(carId: String? = ""): Observable<Response<CMSListData>> {
        // Channel, device model and device id are read fresh on every call and sent with carId and
        // the fixed terminal value android, so each request carries the current device details
        // alongside the car.
        val marketChannel = ChannelUtil.getChannel(AppContextHolder.getAppContext())
        val deviceModel = Build.MODEL
        val deviceId = DeviceUtil.getInstance().getDeviceId()
        val params: Map<String, Any?> =
            mapOf(
                "carId" to carId,
                "marketChannel" to marketChannel,
                "deviceModel" to deviceModel,
                "deviceId" to deviceId,
                "terminal" to "android"
            )
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .getCarTools(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params)))
    }

    /**
     * 查询全部可配置城市列表
     */
    fun fetchConfigCityList(): Observable<ConfigCityData> {
        // Takes no request body and returns ConfigCityData directly, not inside the Response
        // wrapper that the other methods use.
        return RetrofitManager.getInstance(1).createService(JaldaTiaService::class.java)
            .selectQueryConfigCityList()
            .compose(observableToMain())
    }

}

/*
 * Builds request bodies for the vehicle-certification calls and sends them through
 * JaldaTiaService, obtained from RetrofitManager. Each method turns its arguments into a map,
 * serializes it to JSON with JsonUtil, wraps it as an application/json RequestBody and applies
 * RxSchedulerUtils.observableSchedulers(). Three methods return the Observable, so the caller
 * subscribes and handles the result. addUserVehicle subscribes by itself and hands nothing back.
 * The class declares no fields, so the methods share no state here and can be called in any order.
 */
package cn.DorteMex.Activity.JaldaTia.vm

import android.app.Application
import android.text.TextUtils

import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils
import cn.DorteMex.domain.BaseResultBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.vehicle.UserVehicleModel

import com.dortemex.ui.component.viewmodel.BaseViewModel2

import cn.dortemex.baseutility.util.JsonUtil

import io.reactivex.Observable

import net.tsz.afinal.http.AjaxParams
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 车辆认证（车型认证）vm
 */
class CarCertificationViewModel (application: Application) : BaseViewModel2(application) {

    /**
     * 获取车型详情/卡片信息接口。
     */
    fun fetchCarDetailInfo(carId: String?): Observable<Response<UserVehicleModel>> {
        // This is the same request as JaldaTiaViewModel2.fetchCarDetailInfo, built the same way.
        val params: MutableMap<String, Any?> = HashMap()
        params["carId"] = carId
        // Nothing is sent until the returned Observable is subscribed, because Retrofit's Rx calls
        // are cold.
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .getCarDetailInfo(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params)))
            .compose(RxSchedulerUtils.observableSchedulers())
    }

    /**
     * 保存车辆认证信息
     */
    fun addUserVehicle(
        carId: String,
        plateNumber: String,
        registerDate: String,
        vin: String,
        engineNumber: String,
        imageUrl: String,
        source: String,
        resultData: CertificationInfoModel?
    ) {
        // Does nothing unless carId is non-empty and resultData is non-null; resultData is only
        // checked here, and none of its fields are copied into the request.
        if (!TextUtils.isEmpty(carId) && resultData != null) {
            // Keys use the capitalized names CarId, CarNumber, VinCode and EngineNo, which differ
            // from the lowercase keys that recordCertificationInfo sends.
            val params = AjaxParams()
            params.put("CarId", carId)
            params.put("CarNumber", plateNumber)
            params.put("VinCode", vin)
            params.put("EngineNo", engineNumber)
            // ImageUrl and Source are left out of the body when empty, rather than sent as empty
            // strings; for example, imageUrl = "" and source = "" yield a body with only the four
            // required keys.
            if (!TextUtils.isEmpty(imageUrl)) {
                params.put("ImageUrl", imageUrl)
            }
            if (!TextUtils.isEmpty(source)) {
                params.put("Source", source)
            }
            val jsonString = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params))
            // Subscribed here with empty handlers, so the call is fire-and-forget and the caller
            // learns nothing of success or failure. The empty error handler keeps a failed request
            // from reaching RxJava's global error handler.
            RetrofitManager.getInstance(1)
                .createService(JaldaTiaService::class.java)
                .insertUserVehicle(jsonString)
                .compose(RxSchedulerUtils.observableSchedulers())
                .subscribe({ }, { })
        }
    }

    /**
     * 保存车辆
     * carNo 车牌号，
     * engineNo 发动机号，
     * imgUrl 行驶证图片url
     */
    fun recordCertificationInfo(model: CertificationInfoModel): Observable<BaseResultBean> {
        val params: MutableMap<String, String?> = HashMap()
        params["carId"] = model.carId
        params["carNo"] = model.carNo
        params["engineNo"] = model.engineNo
        params["imgUrl"] = model.vehicleLicenseImgUrl
        params["vinCode"] = model.vinCode
        params["channel"] = model.channel
        // version is always sent as the string "1", and the registration time goes under the
        // all-lowercase key registrationtime.
        params["version"] = "1"
        params["registrationtime"] = model.registrationTime
        val jsonString = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params))
        return RetrofitManager.getInstance(1).createService(JaldaTiaService::class.java)
            .recordVehicleTypeCertificationInfo(jsonString)
            .compose(RxSchedulerUtils.observableSchedulers())
    }

    /**
     * 修改保存完善资料信息
     */
    fun updateDrivingLicenseInfo2(carInfo: PriviRaDetailModel, carNum: String?): Observable<Response<String>> {
        val params: MutableMap<String, String?> = HashMap()
        // The detail model's pkid is sent as carId and carNum as plateNo; no other field of
        // carInfo goes into this body.
        params["carId"] = carInfo.pkid
        params["plateNo"] = carNum
        val jsonString = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(params))
        return RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .updateDrivingLicenseInfo(jsonString)
            .compose(RxSchedulerUtils.observableSchedulers())
    }

}

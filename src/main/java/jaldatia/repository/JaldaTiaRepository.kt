/*
 * Builds request bodies for the JaldaTia service and returns its replies as Observables of
 * Response. Each method puts its parameters in a map, turns it into a JSON body and calls a
 * JaldaTiaService created from RetrofitManager.getInstance(9) on every call. The class keeps no
 * fields, so calls are independent and need no order. Some methods compose observableToMain to
 * subscribe on io and deliver on the main thread. The others return the service Observable
 * unchanged, so the caller picks schedulers.
 */
package jaldatia.repository

import android.app.Activity
import android.app.Application
import android.os.Build
import android.text.TextUtils

import cn.DorteMex.Activity.JaldaTia.bean.BottomConstantInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaContentCardsBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaWeatherBean
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.ResponseTools
import cn.DorteMex.domain.cms.CMSListData
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.DorteMex.util.ChannelUtil
import cn.DorteMex.util.DeviceUtil
import cn.dortemex.baseutility.util.JsonUtil

import com.core.android.CoreApplication

import app.core.support.AppContextHolder

import app.location.LocationPrefs
import app.net.observer.observableToMain
import app.util2.GsonUtils2

import io.reactivex.Observable

import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import com.dortemex.ui.component.viewmodel.BaseViewModel2

class JaldaTiaRepository(application: Application) : BaseViewModel2(application) {

    fun fetchBottomConstantInfo(carId: String?, context: Activity): Observable<Response<BottomConstantInfoBean>> {
        val params = HashMap<String, Any?>()
        val appD = LocationPrefs.getPd(context, null)
        val titleCity = LocationPrefs.getTitleCity(context, null)
        // City fields are sent only when a title city is saved, and the district only if set and
        // different from the city. Example: city A with district B sends both; district A sends
        // cityName only; no city sends neither, even with a district.
        if (titleCity != null) {
            params["cityName"] = titleCity
            if (appD != null && titleCity != appD) {
                params["districtName"] = appD
            }
        }
        // carId is stored as given, so a null id goes into the map as a null value.
        params["carId"] = carId
        params["terminal"] = "android"
        params["deviceId"] = DeviceUtil.getInstance().deviceId
        // The market channel is read with the context from AppContextHolder; the passed activity
        // serves only the location lookups.
        params["marketChannel"] = ChannelUtil.getChannel(
            AppContextHolder.getContext()
        )
        params["deviceModel"] = Build.MODEL


        // A new service object is created on each call; the body is the params map serialised by
        // JsonUtil.GsonString.
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
           .getBottomConstantInfo(
               RequestBody.create(
                   "application/json; charset=utf-8".toMediaTypeOrNull(),
                   JsonUtil.GsonString(params)
               )
           )
           .compose(observableToMain())
    }

    /**
     * 智能体检结果查询
     */
    fun fetchSmartCheckInfo(carId: String?): Observable<Response<JaldaTiaSmartCheckInfoBean>> {
        val params = HashMap<String, Any?>()
        // Only carId is sent, with no device or location fields.
        params["carId"] = carId
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .getSmartCheckInfo(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(params)
                )
            )
            .compose(observableToMain())
    }

    fun fetchCarDetail(carId: String?): Observable<Response<UserVehicleModel>> {
        val params = HashMap<String, Any?>()
        params["carId"] = carId
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .getCarDetailInfo(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(params)
                )
            )
            .compose(observableToMain())
    }

    /**
     * Builds the body inline with mapOf and sends the device fields but no city; without
     * observableToMain the caller must choose schedulers.
     */
    fun fetchCarTools(carId: String? = ""): Observable<Response<CMSListData>> {
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .getCarTools(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(
                        mapOf(
                            "carId" to carId,
                            "marketChannel" to ChannelUtil.getChannel(
                                AppContextHolder.getContext()
                            ),
                            "deviceModel" to Build.MODEL,
                            "deviceId" to DeviceUtil.getInstance().deviceId,
                            "terminal" to "android"
                        )
                    )
                )
            )
    }


    fun fetchFansRecommend(carId: String? = ""): Observable<Response<JaldaTiaContentCardsBean>> {
        val params = HashMap<String, Any?>()
        params["carId"] = carId

        // Unlike the other carId-only requests here, this one is not composed with
        // observableToMain.
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .getFansRecommend(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(params)
                )
            )
    }


    fun fetchWeather(carId: String? = "", channel: String? = ""): Observable<Response<JaldaTiaWeatherBean>> {
        val params = HashMap<String, Any?>()
        // Same city and district rule as fetchBottomConstantInfo, but the district is read through
        // AppContextHolder's context and the city through CoreApplication's instance, so no
        // activity is needed.
        val appD = LocationPrefs.getPd(AppContextHolder.getContext(), null)
        val titleCity = LocationPrefs.getTitleCity(CoreApplication.getInstance(), null)
        if (titleCity != null) {
            params["cityName"] = titleCity
            if (appD != null && titleCity != appD) {
                params["districtName"] = appD
            }
        }
        params["carId"] = carId
        params["terminal"] = "android"
        params["deviceId"] = DeviceUtil.getInstance().deviceId
        // channel is the caller's value and is sent beside marketChannel, which comes from
        // ChannelUtil.
        params["channel"] = channel
        params["marketChannel"] = ChannelUtil.getChannel(
            CoreApplication.getInstance())
        params["deviceModel"] = Build.MODEL
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .getWeather(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(params)
                )
            )

    }


    fun queryQuickVehicleBusiness2(carId: String?, cityId: String?): Observable<Response<ResponseTools>> {
        val params = HashMap<String, Any>()
        // Null or blank ids become an empty string, so the non-null map always holds both keys;
        // for example "  " is sent as "" and "123" unchanged.
        params["carId"] = carId.takeIf { it?.isNotBlank() == true } ?: ""
        params["cityId"] = cityId.takeIf { it?.isNotBlank() == true } ?: ""

        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .queryQuickVehicleBusiness(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(params)
                )
            )
            .compose(observableToMain())
    }


    fun fetchJaldaTiaList(): Observable<Response<List<UserVehicleModel>>> {
        // No parameters are sent: the body is the toString of an empty HashMap, which is the text
        // {}.
        val params = HashMap<String, Any>()
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .getJaldaTiaList(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    params.toString()
                )
            )
            .compose(observableToMain())
    }


    /**
     * The default carId is an empty string; an explicit null is put into the map as null.
     */
    fun setDefaultCar2(carId: String? = ""): Observable<Response<Boolean>> {
        val params = HashMap<String, Any?>()
        params["carId"] = carId

        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .setDefaultCar(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(params)
                )
            ).compose(observableToMain())
    }


    /**
     * Renames model fields to request keys, for example pkid to carId, masterID to ownerIdentityId
     * and isOneYearGH to isTransferInOneYear.
     */
    fun updateMoreInfo2(priviRaDetailModel: PriviRaDetailModel): Observable<Response<Any>> {
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .updateMoreInfo(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(
                        mapOf(
                            "isTransferInOneYear" to priviRaDetailModel.isOneYearGH,
                            "cityName" to priviRaDetailModel.tbCity,
                            "ownerIdentityId" to priviRaDetailModel.masterID,
                            "ownerName" to priviRaDetailModel.masterName,
                            "companyName" to priviRaDetailModel.insuranceCompany,
                            "expireDate" to priviRaDetailModel.insureExpireDate,
                            "carId" to priviRaDetailModel.pkid,
                        )
                    )
                )
            ).compose(observableToMain())
    }


    /**
     * isConfirm is sent as an integer under the key confirm, and carId must be non-null.
     */
    fun updateMileage2(mileage: String? = "", carId: String, isConfirm: Int): Observable<Response<UpdateMileageResultBean>> {
        val data = HashMap<String, Any>()

        data["confirm"] = isConfirm
        // TextUtils.isEmpty is true for null and for "", so the !! only runs on a non-null value;
        // null or "" sends "0", while "1200" or even " " is sent unchanged.
        data["mileage"] = if (TextUtils.isEmpty(mileage)) "0" else mileage!!
        data["carId"] = carId

        // The body comes from GsonUtils2.toRequestBody instead of the inline JSON RequestBody, and
        // the stream is returned without observableToMain.
        return RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java).updateMileage(GsonUtils2.toRequestBody(data))
    }

}

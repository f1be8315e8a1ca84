/*
 * Requests replacement product data for a maintenance item from the maintenance service and hands
 * the results back to the screen. Three suspend functions wrap an Rx request in suspendCoroutine.
 * Each one builds a parameter map from the item, location, vehicle model and activity flag,
 * subscribes on the IO scheduler, and resumes the coroutine from the observer's onResponse. The
 * revision request reports through a ResultCallback via a private observer class instead. Every
 * request is composed with RxSchedulerUtils.bindToActivity using the activity held by the view
 * model, and location lookups read from that same activity.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel

import android.annotation.SuppressLint

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductRevisionExtraRequest
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductRevisionModel
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductRevisionProductRequest
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.SameSeriesProductResponse
import cn.DorteMex.Activity.NewMaintenance.been.SameSeriesProductsWithDefaultCountResponse
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.NotifyMsgHelper

import cn.dortemex.baseutility.util.GsonUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.http.RetrofitManager
import net.tsz.afinal.service.MaintenanceService

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Holds the activity as a constructor field. It serves as the context for location, user and
 * message lookups and is passed to the activity binding of every subscription.
 */
class ChangeProductViewModel(
    private val context: AppCompatActivity,
) : ViewModel() {

    /**
     * Asks the service for the product to swap in for the item's current product and returns the
     * wrapper's data, which may itself be null. The request goes out as a JSON body, and the
     * maintenance type travels under the key maintenanceType, not baoYangType as in the two
     * same-series requests.
     */
    @SuppressLint("CheckResult")
    suspend fun changeProductRequest(
        activityId: String?,
        newMaintenanceItem: NewMaintenanceItem,
        packageType: String?,
        targetPid: String?,
        mPriviRaDetailModel: PriviRaDetailModel?,
    ): ChangeProductBean? {
        // The caller stays suspended until the observer's onResponse resumes it with data or an
        // exception.
        return suspendCoroutine { continuation ->
            val params = HashMap<String, Any>().apply {
                put("channel", "Android")
                put("province", LocationUtil.getProvince(context, ""))
                put("city", LocationUtil.getCity(context, ""))
                // Null arguments are sent as empty strings, so activityId = null and targetPid =
                // "A1" put activityId "" and targetPid "A1" in the body.
                put("activityId", activityId ?: "")
                put("maintenanceType", newMaintenanceItem.baoYangType)
                put("packageType", packageType ?: "")
                // originPid and originPidCount describe the product being replaced, read from the
                // item's current product, while targetPid names the one asked for.
                put("originPidCount", newMaintenanceItem.product.count)
                put("originPid", newMaintenanceItem.product.pid)
                put("targetPid", targetPid ?: "")
                // The vehicle goes in as the string built by
                // MaintenanceUtils.buildVehicleJsonString, not as a nested map as in the revision
                // request.
                put(
                    "vehicle", MaintenanceUtils.buildVehicleJsonString(
                        mPriviRaDetailModel,
                        -1
                    )
                )
                put(
                    "partServiceType",
                    newMaintenanceItem.currentPartServiceType?.partServiceType ?: ""
                )
                // The features entry is added only while MaintenanceActivityInfoHelper.enabled is
                // true; otherwise the key is absent from the body.
                if (MaintenanceActivityInfoHelper.enabled) {
                    put("features", "ActivityPrice")
                }
            }
            // Builds the request body from the map with the application/json UTF-8 media type,
            // since this service method takes a RequestBody rather than a map.
            val body: RequestBody =
                JsonRequestBodyBuilder.build(
                    params,
                    "GsonString(params)",
                    RequestBody.Companion,
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            // The call is subscribed on the IO scheduler, then passed through observeOnMain and
            // the activity binding before the observer sees it.
            RxSchedulerUtils.observeOnMain(
                RetrofitManager.getInstance(8)
                    .createService(MaintenanceService::class.java)
                    .getProductByPidNew(body)
                    .subscribeOn(Schedulers.io())
            )
                .compose(RxSchedulerUtils.bindToActivity(context))
                .subscribe(object :
                    BaseObserver<MaintApiResBean<ChangeProductBean>>() {
                    override fun onResponse(
                        isCache: Boolean,
                        result: MaintApiResBean<ChangeProductBean>?,
                    ) {
                        // A null result resumes the caller with a RuntimeException, which surfaces
                        // as an exception at the call site of this suspend function.
                        if (result == null) {
                            // 处理 result 为 null 的情况
                            continuation.resumeWithException(RuntimeException("api getProductByPidNew network request error!"))
                        } else {
                            // A non-blank server message is shown to the user even when data is
                            // present, and this happens before the caller is resumed.
                            if (!result.message.isNullOrBlank()) {
                                NotifyMsgHelper.showMessage(context, result.message)
                            }
                            // Resumes with the wrapped data only; the message and any other
                            // wrapper fields are not passed on.
                            continuation.resume(result.data)
                        }
                    }
                })

        }
    }


    /**
     * Requests the revised replacement list for a part and reports through callBack rather than by
     * suspending. Unlike the other requests, region and vehicle are nested maps, the selected and
     * chosen product lists and the extra object go in as given, and RetrofitManager.getInstance is
     * called with 9 instead of 8.
     */
    fun requestChangeProductRevision(
        packageType: String?,
        partType: String?,
        selectedProducts: List<ChangeProductRevisionProductRequest>?,
        chooseProducts: List<ChangeProductRevisionProductRequest>?,
        extra: ChangeProductRevisionExtraRequest?,
        mPriviRaDetailModel: PriviRaDetailModel?,
        callBack: ResultCallback<ChangeProductRevisionModel>,
    ) {
        // Values may be null here, unlike the other requests, so vehicle fields from a missing
        // PriviRaDetailModel go out as nulls rather than empty strings.
        val params = HashMap<String, Any?>().apply {
            put("channel", "Android")
            // Province and city are grouped under region with the keys provinceName and cityName,
            // unlike the flat province and city keys elsewhere.
            put("region", HashMap<String, Any>().apply {
                put("provinceName", LocationUtil.getProvince(context, ""))
                put("cityName", LocationUtil.getCity(context, ""))
            })
            put("partType", partType ?: "")
            put("packageType", packageType ?: "")
            put("selectedProducts", selectedProducts)
            put("chooseProducts", chooseProducts)
            put("extra", extra)
            put("vehicle", HashMap<String, Any?>().apply {
                put("tid", mPriviRaDetailModel?.tid)
                put("carId", mPriviRaDetailModel?.pkid)
                put("vehicleId", mPriviRaDetailModel?.vehicleID)
                put("productionYear", mPriviRaDetailModel?.nian)
                put("displacement", mPriviRaDetailModel?.paiLiang)
                // properties is added only when propertyList is a non-blank JSON string. That
                // string is parsed as an array of PropertyList, and each entry becomes a map, so
                // one element with propertyKey "k" and propertyValue "v" yields [{propertyName:
                // "k", propertyValue: "v"}]. A blank or null list leaves the key out.
                if (!mPriviRaDetailModel?.propertyList.isNullOrBlank()) {
                    put("properties", GsonUtil.fromJson(
                        mPriviRaDetailModel?.propertyList,
                        Array<PropertyList>::class.java
                    ).map {
                        HashMap<String, Any?>().apply {
                            put("propertyName", it.propertyKey)
                            put("propertyValue", it.propertyValue)
                        }
                    })
                }
            })
            // Here features is always a one-element list and does not depend on
            // MaintenanceActivityInfoHelper.enabled.
            put("features", arrayListOf("replacementStyleV2"))
        }
        val body: RequestBody =
            JsonRequestBodyBuilder.build(
                params,
                "GsonString(params)",
                RequestBody.Companion,
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )

        // Uses the same pipeline as the other requests, but the observer is a named class that
        // forwards to callBack.
        RxSchedulerUtils.observeOnMain(
            RetrofitManager.getInstance(9)
                .createService(MaintenanceService::class.java)
                .changeProductRevision(body)
                .subscribeOn(Schedulers.io())
        ).compose(RxSchedulerUtils.bindToActivity(context))
            .subscribe(ChangeProductRevisionObserver(callBack))
    }

    /**
     * Turns each Response into ResultCallback calls; it keeps no disposable and does nothing on
     * subscribe or completion.
     */
    private class ChangeProductRevisionObserver(private val callBack: ResultCallback<ChangeProductRevisionModel>) :
        Observer<Response<ChangeProductRevisionModel>> {
        override fun onSubscribe(d: Disposable) {}

        /**
         * The two checks are independent. Present data triggers onSuccess, and an unsuccessful
         * response with a non-blank message triggers onFailure. One response can therefore reach
         * both callbacks, or neither when data is null and there is no failure message.
         */
        override fun onNext(changeProductResponse: Response<ChangeProductRevisionModel>) {
            if (changeProductResponse.data != null) {
                callBack.onSuccess(changeProductResponse.data)
            }
            if (!changeProductResponse.message.isNullOrBlank() && !changeProductResponse.isSuccessful) {
                callBack.onFailure(changeProductResponse.message)
            }
        }

        /**
         * Errors are passed to onFailure with the throwable's message.
         */
        override fun onError(e: Throwable) {
            callBack.onFailure(e.message ?: "")
        }

        /**
         * Completion adds nothing, since results are already delivered in onNext.
         */
        override fun onComplete() {  }
    }

    /**
     * Fetches the same-series products with a default count for the target pid and resumes with
     * the whole response object, not just its data. Parameters go to the service as a plain map
     * rather than a JSON body, and userId is included.
     */
    @SuppressLint("CheckResult")
    suspend fun getSameSeriesProductsWithDefaultCount(
        activityId: String?,
        targetPid: String?,
        packageType: String?,
        pidCount: String?,
        newMaintenanceItem: NewMaintenanceItem,
        mPriviRaDetailModel: PriviRaDetailModel?,
    ): SameSeriesProductsWithDefaultCountResponse? {
        return suspendCoroutine { continuation ->
            val params = HashMap<String, Any>().apply {
                // The vehicle uses the same string form as in changeProductRequest.
                put(
                    "vehicle", MaintenanceUtils.buildVehicleJsonString(
                        mPriviRaDetailModel,
                        -1
                    )
                )
                put("userId", UserUtil.getInstance().getUserIdStr(context))
                put("province", LocationUtil.getProvince(context, ""))
                put("city", LocationUtil.getCity(context, ""))
                put("activityId", activityId ?: "")
                put("channel", "Android")
                put("packageType", packageType ?: "")
                put("baoYangType", newMaintenanceItem.baoYangType)
                // pidCount arrives from the caller as a string, and null is sent as an empty
                // string.
                put("pidCount", pidCount ?: "")
                put("targetPid", targetPid ?: "")
                if (MaintenanceActivityInfoHelper.enabled) {
                    put("features", "ActivityPrice")
                }
                put(
                    "partServiceType",
                    newMaintenanceItem.currentPartServiceType?.partServiceType ?: ""
                )

            }
            // The map is handed straight to getSameSeriesProductsWithDefaultCount, so its encoding
            // is decided by that service method.
            RxSchedulerUtils.observeOnMain(
                RetrofitManager.getInstance(8)
                    .createService(MaintenanceService::class.java)
                    .getSameSeriesProductsWithDefaultCount(params)
                    .subscribeOn(Schedulers.io())
            )
                .compose(RxSchedulerUtils.bindToActivity(context))
                .subscribe(object :
                    BaseObserver<SameSeriesProductsWithDefaultCountResponse>() {
                    override fun onResponse(
                        isCache: Boolean,
                        result: SameSeriesProductsWithDefaultCountResponse?,
                    ) {
                        // As in changeProductRequest, a null result becomes a RuntimeException
                        // thrown at the caller's suspension point.
                        if (result == null) {
                            // 处理 result 为 null 的情况
                            continuation.resumeWithException(RuntimeException("api getSameSeriesProductsWithDefaultCount network request error!"))
                        } else {
                            if (!result.message.isNullOrBlank()) {
                                NotifyMsgHelper.showMessage(context, result.message)
                            }
                            // Resumes with the response itself, so the caller reads data and
                            // status from it directly.
                            continuation.resume(result)
                        }
                    }
                })

        }
    }

    //获取相同时间替换产品接口
    @SuppressLint("CheckResult")
    suspend fun getSameTimeReplaceProducts(
        activityId: String?,
        packageType: String?,
        newMaintenanceItem: NewMaintenanceItem,
        changeProduct: NewProduct,
        mPriviRaDetailModel: PriviRaDetailModel?,
    ): SameSeriesProductResponse? {
        // Asks for products that can replace changeProduct, sending its pid as productId along
        // with its count. Unlike the same-series request, no partServiceType is sent, and the
        // service method called is getSameSeriesProduct.
        return suspendCoroutine { continuation ->
            val params = HashMap<String, Any>().apply {
                put(
                    "vehicle", MaintenanceUtils.buildVehicleJsonString(
                        mPriviRaDetailModel,
                        -1
                    )
                )
                put("userId", UserUtil.getInstance().getUserIdStr(context))
                put("province", LocationUtil.getProvince(context, ""))
                put("city", LocationUtil.getCity(context, ""))
                put("activityId", activityId ?: "")
                put("channel", "Android")
                put("packageType", packageType ?: "")
                put("baoYangType", newMaintenanceItem.baoYangType)
                // productId and count come from changeProduct, not from the item's current product
                // as in changeProductRequest.
                put("productId", changeProduct.pid)
                put("count", changeProduct.count)
                if (MaintenanceActivityInfoHelper.enabled) {
                    put("features", "ActivityPrice")
                }
            }
            RxSchedulerUtils.observeOnMain(
                RetrofitManager.getInstance(8)
                    .createService(MaintenanceService::class.java)
                    .getSameSeriesProduct(params)
                    .subscribeOn(Schedulers.io())
            )
                .compose(RxSchedulerUtils.bindToActivity(context))
                .subscribe(object :
                    BaseObserver<SameSeriesProductResponse>() {
                    override fun onResponse(
                        isCache: Boolean,
                        result: SameSeriesProductResponse?,
                    ) {
                        // A null result resumes with an exception whose message names this
                        // function, and that text is what callers see.
                        if (result == null) {
                            // 处理 result 为 null 的情况
                            continuation.resumeWithException(RuntimeException("api getSameTimeReplaceProducts network request error!"))
                        } else {
                            if (!result.message.isNullOrBlank()) {
                                NotifyMsgHelper.showMessage(context, result.message)
                            }
                            // Any message is shown before resuming, matching the other suspend
                            // requests.
                            continuation.resume(result)
                        }
                    }
                })
        }
    }

}

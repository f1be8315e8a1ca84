/*
 * Turns a callback-style Retrofit and RxJava request into a suspend function. add1L builds a
 * request map from the vehicle model, user id, location, ids and feature flags, and sends it on
 * the IO scheduler. The result is observed on the main thread, bound to the activity. The
 * coroutine then resumes with the response or fails with an exception. The stored activity serves
 * the user and location lookups, the lifecycle binding and the message display.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.Add1LResponse
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.NotifyMsgHelper

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.http.RetrofitManager
import net.tsz.afinal.service.MaintenanceService

import io.reactivex.schedulers.Schedulers

class Add1LViewModel(
    context: AppCompatActivity,
    priviRaDetailModel: PriviRaDetailModel?
) : ViewModel() {

    /**
     * Activity used as context for the user id, location, lifecycle binding and message calls.
     */
    private val mContext: AppCompatActivity = context

    /**
     * Suspends until the observer's onResponse runs, then resumes exactly once with the response
     * or an exception.
     */
    suspend fun add1L(
        newProduct: NewProduct,
        packageType: String?,
        activityId: String?,
        mPriviRaDetailModel: PriviRaDetailModel?
    ): Add1LResponse = suspendCoroutine { continuation ->
        val map: HashMap<String, Any> = HashMap()

        map["vehicle"] = MaintenanceUtils.buildVehicleJsonString(mPriviRaDetailModel, -1)
        // A null or blank user id becomes an empty string, so the map never holds null here.
        val userId =
            if (UserUtil.getInstance().getUserId(mContext).isNullOrBlank()) {
                ""
            } else {
                UserUtil.getInstance().getUserId(mContext)
            }
        map["userId"] = userId
        val province: String = LocationUtil.getProvince(mContext, "")
        map["province"] = province
        val city: String = LocationUtil.getCity(mContext, "")
        map["city"] = city
        map["activityId"] = activityId.orEmpty()
        map["channel"] = "Android"
        map["packageType"] = packageType.orEmpty()
        map["pid"] = newProduct.pid
        // With both flags on, features is "ActivityPrice,replacementStyleV2"; with only the second
        // flag on, it is ",replacementStyleV2"; with neither, it is empty.
        var features = ""
        if (MaintenanceActivityInfoHelper.enabled) {
            features += "ActivityPrice"
        }
        if (CouponCenterHelper.isReplacementStyleV2()) {
            features += ",replacementStyleV2"
        }
        map["features"] = features
        RxSchedulerUtils.observeOnMain(
            RetrofitManager.getInstance(8)
                .createService(MaintenanceService::class.java)
                .add1L(map)
                .subscribeOn(Schedulers.io())
        )
            .compose(RxSchedulerUtils.bindToActivity(mContext))
            .subscribe(object :
                BaseObserver<Add1LResponse?>() {
                override fun onResponse(isSuccess: Boolean, response: Add1LResponse?) {
                    // A null response is raised as an exception, so callers must catch it around
                    // add1L.
                    if (response == null) {
                        continuation.resumeWithException(RuntimeException("api add1L network request error!"))
                    } else {
                        // The server message, if any, is shown before the caller gets the
                        // response.
                        if (!response.message.isNullOrBlank()) {
                            NotifyMsgHelper.showMessage(mContext, response.message)
                        }
                        continuation.resume(response)
                    }
                }
            })
    }
}

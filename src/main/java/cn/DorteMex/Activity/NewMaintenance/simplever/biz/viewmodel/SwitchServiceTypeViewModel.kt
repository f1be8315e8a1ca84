/*
 * Requests the maintenance package for a chosen service type and install type for the held
 * vehicle, then exposes the result through packageLiveData. requestSwitchServiceType builds the
 * query from vehicle, user, location and activity data and subscribes through the scheduler and
 * activity-binding transformers. Each response goes to onSwitchServiceTypeResponse, which
 * publishes only successful non-null packages. The error callback is empty, so a failed request
 * leaves packageLiveData unchanged.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.StringUtils
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.SwitchServiceTypeResponse
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.location.LocationUtil2
import java.lang.ref.WeakReference
import java.util.HashMap
import net.tsz.afinal.service.MaintenanceService

/**
 * 切换服务类型接口
 */
class SwitchServiceTypeViewModel(
    activity: Activity,
    private val car: PriviRaDetailModel?
) : ViewModel() {

    /**
     * Held weakly so the ViewModel, which can outlive its activity, does not keep a destroyed
     * activity in memory.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    val packageLiveData = MutableLiveData<NewCategoryItem>()

    @SuppressLint("CheckResult")
    fun requestSwitchServiceType(baoYangType: String, installType: String, activityID: String?) {
        // Once the activity has been collected, no request is sent at all.
        val activity = activityRef.get() ?: return

        val params = HashMap<String, Any>()
        params["vehicle"] = MaintenancePlanUtils.buildCarInfoJsonString(car)
        val user = UserUtil.getInstance().getUserId(activityRef.get())
        // A null or blank user ID is sent as an empty string rather than omitted.
        params["userId"] = if (user != null && !user.isBlank()) UserUtil.getInstance().getUserId(activityRef.get()) else ""
        params["province"] = LocationUtil2.getProvince(activityRef.get(), "")
        params["city"] = LocationUtil2.getCity(activityRef.get(), "")
        params["channel"] = "Android"
        // activityId is added only when it is non-empty, so the key is absent instead of blank.
        if (!TextUtils.isEmpty(activityID)) {
            params["activityId"] = activityID!!
        }
        params["baoYangType"] = baoYangType
        params["installType"] = installType
        // The features value is "ListV2", or "ListV2,ActivityPrice" when
        // MaintenanceActivityInfoHelper.enabled is true.
        val baseUrl = StringUtils.createService(params, "features", "ListV2" + if (MaintenanceActivityInfoHelper.enabled) ",ActivityPrice" else "", 8, MaintenanceService::class.java) as MaintenanceService
        baseUrl.switchServiceType(params)
            .compose(RxSchedulerUtils.applySchedulers())
            .compose(RxSchedulerUtils.bindToActivity(activity))
            .subscribe({
                onSwitchServiceTypeResponse(this, it)
            }, { })
    }

    /**
     * 切换服务类型回调
     */
    private fun onSwitchServiceTypeResponse(viewModel: SwitchServiceTypeViewModel, response: SwitchServiceTypeResponse) {
        // Only a response with code 1 and a present package is published; postValue lets this run
        // off the main thread.
        if (response.code == 1 && response.`package` != null) {
            viewModel.packageLiveData.postValue(response.`package`)
        }
    }
}

/*
 * Backs the car page. loadPageInfo turns a PriviRaDetailModel into page entries through the
 * injected source, and updateDrivingLicenseInfo3 sends the model's licence fields to the server.
 * Results reach the UI through two LiveData fields, pageInfoList and updateSuccess, which are both
 * set with postValue.
 */
package cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBean
import cn.DorteMex.Activity.JaldaTia.pageinfo.JaldaTiaPageInfoSource
import cn.DorteMex.Activity.JaldaTia.pageinfo.VehicleLicensePageSource
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.util.JsonUtil
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Description: 爱车页面信息及行驶证信息更新
 *
 */
class JaldaTiaPageInfoViewModel(private val jaldaTiaPageInfoRepository: JaldaTiaPageInfoSource) : ViewModel() {

    val pageInfoList = MutableLiveData<List<JaldaTiaPageInfoBean>>()

    /**
     * Holds true when the server reports a successful update, and false on an unsuccessful reply
     * or any stream error.
     */
    val updateSuccess = MutableLiveData<Boolean>()

    fun loadPageInfo(priviRaDetailModel: PriviRaDetailModel) {
        // Only a VehicleLicensePageSource can build entries; for any other source the safe cast
        // yields null, and null is posted to pageInfoList.
        val list = (jaldaTiaPageInfoRepository as? VehicleLicensePageSource)?.buildPageInfos(priviRaDetailModel)
        pageInfoList.postValue(list)
    }

    /**
     * Only emitted responses reach here; a stream error posts false in the subscribe below.
     */
    private fun handleUpdateResult(response: Response<*>) {
        // A reply that arrives but is not successful posts false here, the same as a stream error.
        updateSuccess.postValue(response.isSuccessful)
    }

    @SuppressLint("CheckResult")
    fun updateDrivingLicenseInfo3(
        activity: Activity,
        priviRaDetailModel: PriviRaDetailModel
    ) {
        // Only these seven fields are sent, read from the model's getters, with carId identifying
        // the vehicle to update.
        val params = mapOf(
            "registerDate" to priviRaDetailModel.getOnRegistrationTime(),//注册日期
            "plateNoCity" to priviRaDetailModel.getCarno_City(),//车牌号后缀
            "plateNoProvince" to priviRaDetailModel.getCarno_Province(),//车牌号前缀
            "engineNo" to priviRaDetailModel.getEngineno(),//发动机号
            "vinCode" to priviRaDetailModel.getClassno(),//车架号
            "plateNo" to priviRaDetailModel.getCarNumber(),//车牌号
            "carId" to priviRaDetailModel.getPKID(),//车辆主键
        )

        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body: RequestBody = RequestBody.create(mediaType, JsonUtil.toJson(params))
        val mRepository = RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
        mRepository.updateDrivingLicenseInfo(body)
            .compose(RxSchedulerUtils.applySchedulers())
            .compose(RxSchedulerUtils.bindToActivity(activity))
            .subscribe({ handleUpdateResult(it) }, { updateSuccess.postValue(false) })
    }

}

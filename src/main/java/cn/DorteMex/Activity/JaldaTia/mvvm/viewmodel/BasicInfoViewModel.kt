/*
 * Holds the basic vehicle info screen's state as LiveData and fills it from a page-info source, a
 * Retrofit service and PriviRaDao. loadPageInfo builds the page list synchronously.
 * updateCarBaseInfo sends an Rx request whose outcome lands in updateSuccess. queryServerTime and
 * updateMileage pass nested callback classes to PriviRaDao; these either invoke a caller lambda or
 * post to mileageResult. Every LiveData write uses postValue, so callbacks may run off the main
 * thread.
 */
package cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao
import cn.DorteMex.Activity.JaldaTia.pageinfo.BasicInfoPageSource
import cn.DorteMex.Activity.JaldaTia.pageinfo.JaldaTiaPageInfoSource
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.bean.ResponseBean
import cn.dortemex.baseutility.util.JsonUtil
import api.base.RequestCallback
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class BasicInfoViewModel(
    private val jaldaTiaPageInfoRepository: JaldaTiaPageInfoSource
) : ViewModel() {

    /**
     * Holds null whenever the repository is not a BasicInfoPageSource.
     */
    val pageInfoList = MutableLiveData<List<JaldaTiaPageInfoBean>?>()
    /**
     * Pairs the mileage that was sent with the server result, so an observer can tell which value
     * the result belongs to.
     */
    val mileageResult = MutableLiveData<Pair<String?, UpdateMileageResultBean?>>()
    val updateSuccess = MutableLiveData<Boolean>()


    fun loadPageInfo(priviRaDetailModel: PriviRaDetailModel) {
        // With any other JaldaTiaPageInfoSource the safe cast yields null, and null is then
        // posted.
        val pageInfoList = (jaldaTiaPageInfoRepository as? BasicInfoPageSource)?.buildPageInfos(priviRaDetailModel)
        this.pageInfoList.postValue(pageInfoList)
    }

    fun queryServerTime(
        context: Context,
        priviRaDetailModel: PriviRaDetailModel,
        resultCallBack: (String?) -> Unit
    ) {
        // The caller's lambda gets the server time only on a successful response and is never
        // called on failure.
        PriviRaDao(context).updateVehicle(
            priviRaDetailModel,
            TimeResultCallback(resultCallBack)
        )
    }

    @SuppressLint("CheckResult")
    fun updateCarBaseInfo(activity: Activity, priviRaDetailModel: PriviRaDetailModel) {
        // Both fields stay empty unless onRoadMonth splits into exactly two parts: "2019-07" gives
        // year "2019" and month "07", while "2019-07-01" or "2019" sends empty strings.
        var purchaseMonth = ""
        var purchaseYear = ""
        val onRoadMonth = priviRaDetailModel.onRoadMonth
        if (!onRoadMonth.isNullOrBlank()) {
            val value = onRoadMonth.split("-")
            if (value.size == 2) {
                purchaseYear = value[0]
                purchaseMonth = value[1]
            }
        }
        val map = mapOf(
            "purchaseMonth" to purchaseMonth,
            "purchaseYear" to purchaseYear,
            "mileage" to priviRaDetailModel.tripDistance,
            "carId" to priviRaDetailModel.pkid
        )
        // The map is serialised to JSON and sent with a UTF-8 JSON content type.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtil.toJson(map)
        )
        // Schedulers are applied first, then the stream is bound to the activity's lifecycle.
        RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .updateCarBaseInfo(requestBody)
            .compose(RxSchedulerUtils.applySchedulers())
            .compose(RxSchedulerUtils.bindToActivity(activity))
            .subscribe({ response: Response<Boolean> ->
                updateSuccess.postValue(response.isSuccessful)
            }, { _: Throwable ->
                updateSuccess.postValue(false)
            })
    }

    fun updateMileage(
        context: Context,
        mileage: String? = "",
        carId: String
    ) {
        // The callback keeps the mileage so the result can be posted together with the value that
        // produced it.
        PriviRaDao(context).updateMileage3(
            context,
            mileage,
            carId,
            MileageUpdateCallback(mileage, this)
        )
    }

    /**
     * Adapts PriviRaDao's RequestCallback to a plain lambda.
     */
    private class TimeResultCallback(private val callback: (String?) -> Unit) :
        RequestCallback {
        override fun error() {

        }

        override fun getRes(res: ResponseBean?) {
            if (res!!.isSuccess) {
                // Reads the server time from the response's "Time" field.
                val serverTime = res.getString("Time")
                callback.invoke(serverTime)
            }
        }
    }

    /**
     * Keeps a reference to the view model so it can post to mileageResult.
     */
    private class MileageUpdateCallback(
        private val mileage: String?,
        private val viewModel: BasicInfoViewModel
    ) :
        ResponseCallback<UpdateMileageResultBean?>() {
        override fun onSuccess(response: UpdateMileageResultBean?) {
            viewModel.mileageResult.postValue(mileage to response)
        }

        /**
         * Nothing is posted on error, so observers of mileageResult get no update when the request
         * fails.
         */
        override fun onError(errMessage: String) {
        }

    }

}

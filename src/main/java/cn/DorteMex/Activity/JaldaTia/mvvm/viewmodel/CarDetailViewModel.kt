/*
 * Fetches one vehicle's detail from the server by car id and exposes the result through the
 * carDetail LiveData, which observers read after loadCarDetail is called.
 */
package cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.dortemex.baseutility.util.JsonUtil
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.util.HashMap

class CarDetailViewModel : ViewModel() {

    val carDetail = MutableLiveData<UserVehicleModel>()

    private fun handleCarDetailResult(response: Response<UserVehicleModel>) {
        // postValue lets this run off the main thread, and the response's data is posted as is,
        // without a success check.
        carDetail.postValue(response.data)
    }

    @SuppressLint("CheckResult")
    fun loadCarDetail(carId: String) {
        // The id is sent as a one-field JSON object.
        val params = HashMap<String, String>().apply {
            put("carId", carId)
        }
        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body: RequestBody = RequestBody.create(mediaType, JsonUtil.toJson(params))
        val mRepository = RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
        // Errors go to an empty handler, so on failure carDetail is simply not updated.
        mRepository.getCarDetailInfo(body)
            .compose(RxSchedulerUtils.applySchedulers())
            .subscribe({ handleCarDetailResult(it) }, { })
    }
}

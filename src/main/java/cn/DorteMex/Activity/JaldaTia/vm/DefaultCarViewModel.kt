/*
 * Finds the user's default vehicle from two sources and exposes each through its own LiveData.
 * fetchVehicleList asks the remote service for the vehicle list, and loadLocalDefaultCar reads
 * vehicles through PriviRaDao. Each loader posts the first vehicle flagged isDefaultCar to its own
 * slot. Callers observe the getters' LiveData and must call a loader to get a value.
 */
package cn.DorteMex.Activity.JaldaTia.vm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils
import cn.dortemex.baseutility.bean.ResponseBean
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao
import api.base.RequestCallback
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import cn.DorteMex.domain.vehicle.UserVehicleModel

class DefaultCarViewModel : ViewModel() {
    /**
     * Filled only by loadLocalDefaultCar, and remoteDefaultCar only by fetchVehicleList. Neither
     * is ever posted null, so each stays unset until a default vehicle is found.
     */
    private val localDefaultCar = MutableLiveData<UserVehicleModel?>()
    private val remoteDefaultCar = MutableLiveData<UserVehicleModel?>()

    @SuppressLint("CheckResult")
    fun fetchVehicleList() {
        val params = HashMap<String, String>()
        // The body is the text of an empty HashMap's toString, sent with a JSON media type.
        val requestBody = RequestBody.create(
            (
                "application/json; charset=utf-8"
            ).toMediaTypeOrNull(), params.toString()
        )
        val jaldaTiaService: JaldaTiaService =
            RetrofitManager.getInstance(9)
                .createService(JaldaTiaService::class.java)
        // A success handler and an error handler are given to subscribe.
        jaldaTiaService.getJaldaTiaList(requestBody)
            .compose(RxSchedulerUtils.applySchedulers())
            .subscribe({
                val list = it.data
                // A null or empty list, or one with no vehicle flagged default, posts nothing, so
                // observers keep any earlier value. If several are flagged, the first one wins.
                if (list != null && list.isNotEmpty()) {
                    //远程默认车辆
                    list.firstOrNull { car -> car.isDefaultCar }?.let { car -> remoteDefaultCar.postValue(car) }
                }
            }, { })
    }

    /**
     * 远程默认车辆类
     */
    fun getRemoteDefaultCar(): MutableLiveData<UserVehicleModel?> {
        return remoteDefaultCar
    }


    fun loadLocalDefaultCar(context: Context){
        PriviRaDao(context)
            .getUserVehicles(object : RequestCallback {
                override fun getRes(res: ResponseBean) {
                    if (res.isSuccessful()) {
                        // The vehicles are parsed from the "Vehicles" field of a successful
                        // response. An unsuccessful response posts nothing.
                        val userVehicleModelList =
                            VehicleDataHelper.parseUserVehicleList(res.getString("Vehicles"))
                        VehicleDataHelper.toPriviRaDetailList(userVehicleModelList)
                        if (userVehicleModelList != null && userVehicleModelList.isNotEmpty()) {
                            // postValue hands the value to observers on the main thread, whichever
                            // thread runs this callback.
                            userVehicleModelList.firstOrNull { it.isDefaultCar }?.let { localDefaultCar.postValue(it) }
                        }
                    }
                }

                // Errors are ignored, so localDefaultCar keeps its previous value.
                override fun error() {

                }

            }, true)
    }

    /**
     * 本地默认车辆类
     */
    fun getLocalDefaultCar(): MutableLiveData<UserVehicleModel?> {
        return localDefaultCar
    }

}

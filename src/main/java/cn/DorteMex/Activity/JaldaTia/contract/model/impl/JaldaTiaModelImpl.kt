/*
 * Requests the status-bar data for one car and hands it to a ResponseCallback. loadCarStatus turns
 * the PriviRaDetailModel into a user vehicle model and copies it into a CarRequestBean. It
 * serializes that bean to JSON and puts it in a string map together with the channel, user id, car
 * id and trip distance. The map goes into a JSON request body for CarService.getCarStatusBar. The
 * reply is delivered to the callback on the main thread and only while the activity is alive.
 */
package cn.DorteMex.Activity.JaldaTia.contract.model.impl

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.MyPersonCenter.domain.CarRequestBean
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.baseutility.util.GsonUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import cn.DorteMex.Activity.JaldaTia.certification.status.JaldaTiaModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseProductObserver
import net.tsz.afinal.common.service.CarService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

/**
 * The activity is used for the user id lookup, for binding the request to its lifecycle and as
 * host of the response observer.
 */
class JaldaTiaModelImpl(private val activity: BaseRxActivity) : JaldaTiaModel {
    override fun loadCarStatus(car: PriviRaDetailModel, callback: ResponseCallback<CarStatusBarBean>) {
        val params = HashMap<String, String?>()
        params["channel"] = "Android"
        val bean = CarRequestBean()
        // If the car cannot be converted, the method returns before any request is made, and the
        // callback is never invoked.
        val vehicleModel = JaldaTiaUtil.toUserVehicleModel(car) ?: return
        bean.tid = vehicleModel.tid
        bean.vehicleId = vehicleModel.vehicleId
        bean.brand = vehicleModel.brand
        bean.carId = vehicleModel.carId
        bean.nian = vehicleModel.nian
        bean.paiLiang = vehicleModel.paiLiang
        bean.onRoadTime = vehicleModel.onRoadTime
        bean.carno = vehicleModel.carNumber
        bean.vehicle = vehicleModel.vehicle
        bean.distance = vehicleModel.totalMileage
        bean.peltaVik = vehicleModel.peltaVik
        bean.salesName = vehicleModel.salesName
        val propertyList: MutableList<CarRequestBean.Property?> = ArrayList()
        val properties = vehicleModel.properties
        // Null entries are skipped, so the list can be shorter than properties. A null or empty
        // properties list still sends an empty list rather than null.
        if (properties != null && properties.size > 0) {
            for (i in 0 until properties.size) {
                val propertiesModel = properties[i]
                if (propertiesModel != null) {
                    val property = CarRequestBean.Property()
                    property.property = propertiesModel.propertyKey
                    property.propertyValue = propertiesModel.propertyValue
                    propertyList.add(property)
                }
            }
        }
        bean.properties = propertyList
        // The whole bean becomes one JSON string stored under "vehicle", so the request body
        // carries JSON nested inside a JSON string value.
        val vehicle = GsonUtil.GsonString(bean)
        params["vehicle"] = vehicle
        val userId = UserUtil.getInstance().getUserId(activity)
        params["userId"] = userId
        // The outer carId is the car's pkid, while bean.carId above comes from the converted
        // vehicle model.
        val carId = car.pkid
        params["carId"] = carId
        val tripDistance = car.tripDistance
        params["driveMileage"] = tripDistance
        val requestBody = JsonRequestBodyBuilder.createJsonBody(params,
            "GsonString(params)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaType())
        // The call runs on the io scheduler and is delivered on the main thread. It is disposed
        // when the activity reaches DESTROY, so no callback fires after that.
        RetrofitManager.getInstance(9)
            .createService(CarService::class.java)
            .getCarStatusBar(requestBody)
            .subscribeOn(Schedulers.io())
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseProductObserver<MaintApiResBean<CarStatusBarBean?>?>(activity, true) {
                override fun onResponse(maintApiResBean: MaintApiResBean<CarStatusBarBean?>?) {
                    // A null response or a response with null data calls neither onSuccess nor
                    // onError, so the caller hears nothing in that case.
                    if (maintApiResBean != null && maintApiResBean.data != null) {
                        callback.onSuccess(maintApiResBean.data)
                    }
                }

                // The error text is passed through unchanged and may be null.
                override fun onError(s: String?) {
                    callback.onError(s)

                }
            })
    }

}

/*
 * View model for a dialog that completes a vehicle's record: loadCarInfo fetches vehicle detail,
 * converts it with JaldaTiaUtil and publishes it under RESULT_CAR_INFO_KEY, while savePerfectInfo
 * submits the edited info and publishes an Int outcome under RESULT_CAR_NUM_CHANGE_KEY. Both
 * methods do nothing when model is null, and results reach the UI only through mDataCenter live
 * data looked up by these string keys and types.
 */
package cn.DorteMex.Activity.JaldaTia.vm

import android.app.Application
import android.content.Context
import android.view.Gravity
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.DorteMex.util.NotifyMsgHelper
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel
import net.tsz.afinal.common.observable.BaseObserver

/**
 * @Description: 完善档案弹窗的 VM
 */
class PerfectArchivesViewModel(
    application: Application?,
    model: CarCertificationViewModel?,
    dataCenter: DataCenter?
) : BaseViewModel<CarCertificationViewModel>(application, model, dataCenter) {

    companion object {
        const val RESULT_CAR_INFO_KEY = "result_car_info"
        /**
         * Published values: 1 on success, 2 for code 20032 with a message, 0 on error.
         */
        const val RESULT_CAR_NUM_CHANGE_KEY = "result_car_num_change"
    }

    fun loadCarInfo(vehicleId: String?) {
        model?.let {
            it.fetchCarDetailInfo(vehicleId).subscribe(object : BaseObserver<Response<UserVehicleModel>?>() {
                override fun onResponse(success: Boolean, response: Response<UserVehicleModel>?) {
                    // Unsuccessful or empty responses publish nothing, so observers keep their
                    // previous value.
                    if (response?.isSuccessful == true && response.data != null) {
                        mDataCenter.getLiveData(RESULT_CAR_INFO_KEY, PriviRaDetailModel::class.java)
                                .setValue(JaldaTiaUtil.toPriviRa(response.data))
                    }
                }
            })
        }
    }

    fun savePerfectInfo(context: Context, carInfo: PriviRaDetailModel, remark: String?) {
        val model = model ?: return

        // This flag is set to true before the request, and nothing in this method sets it back.
        mDataCenter.getLiveData("_perfect_dialog_show_or_dismiss", Boolean::class.java)
                .setValue(true)

        model.updateDrivingLicenseInfo2(carInfo, remark).subscribe(object : BaseObserver<Response<String>?>() {
            override fun onResponse(success: Boolean, response: Response<String>?) {
                if (response?.isSuccessful == true) {
                    mDataCenter.getLiveData(RESULT_CAR_NUM_CHANGE_KEY, Int::class.java)
                            .setValue(1)
                    return
                } else if (response != null && response.code == 20032) {
                    // A blank message skips both the toast and the value 2.
                    if (!response.message.isNullOrBlank()) {
                        NotifyMsgHelper.showMessage(context, response.message, false, Gravity.CENTER)
                        mDataCenter.getLiveData(RESULT_CAR_NUM_CHANGE_KEY, Int::class.java)
                                .setValue(2)
                    }
                }
            }

            // Runs the base error handling first, then publishes 0.
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mDataCenter.getLiveData(RESULT_CAR_NUM_CHANGE_KEY, Int::class.java)
                        .setValue(0)
            }

        })
    }
}

/*
 * Fetches the data behind a vehicle page through the repository and publishes each result to a
 * DataCenter LiveData under a string key from the companion object. Each request subscribes a
 * BaseObserver whose onResponse and onError both post to the same key, so an observer gets either
 * the result or a failure value, which is null except in queryQuickVehicleBusiness. When the
 * repository is null, every method does nothing, except reqCarListData, which posts null.
 * setDefaultCar and updateUserCarMileage first call showDialog, which posts true to
 * "_finish_dialog_loading", and each of their callbacks later posts false there. reqCarListData
 * and setDefaultCar also update the global default car through ModelsManager, tagged with
 * saveCarFrom.
 */
package cn.DorteMex.Activity.JaldaTia.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

import app.car.dialog.savePriviRa
import app.net.observer.observableIoToMain
import app.vehicle.VehicleRepository
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.JaldaTia.bean.BottomConstantInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaContentCardsBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaWeatherBean
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.ResponseTools
import cn.DorteMex.domain.cms.CMSListData
import cn.DorteMex.domain.vehicle.UserVehicleModel

import com.core.android.CoreApplication
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel

import jaldatia.repository.JaldaTiaRepository

import net.tsz.afinal.common.observable.BaseObserver

/**
 * The repository passed as jaldaTiaModel is reached through the base class as model, which every
 * method treats as nullable.
 */
class JaldaTiaViewModel(
    application: Application,
    jaldaTiaModel: JaldaTiaRepository,
    dataCenter: DataCenter
) : BaseViewModel<JaldaTiaRepository>(application, jaldaTiaModel, dataCenter) {
    /**
     * Passed as the second argument of every broadcastDefaultEltaNo call here. It is a var, so a
     * caller can retag later broadcasts before calling reqCarListData or setDefaultCar.
     */
    var saveCarFrom : String = "carInfoBanner"
    /**
     * Each constant is a DataCenter LiveData key. An observer must ask for the same string and the
     * same class that the posting method uses, or it will not receive the value.
     */
    companion object {
        const val LOVE_CAR_CONTENT_INFO = "get_content_cards_data"
        const val RESULT_GET_CAR_TOOLS = "get_car_tools"
        const val RESULT_GET_CAR_INFO = "_result_get_car_info"
        const val RESULT_LOVE_CAR_LIST_DATA = "love_car_list_data"
        const val RESULT_SET_DEFAULT_CAR = "set_default_car"
        const val RESULT_UPDATE_MILEAGE = "_result_update_mileage"
        const val RESULT_QUICK_VEHICLE_BUSINESS = "_result_quick_vehicle_business"
        const val RESULT_GET_WEATHER = "get_weather"
        const val RESULT_GET_BOTTOM_CONSTANT_INFO = "get_bottom_constant_info"
        const val RESULT_GET_SMART_CHECK_INFO = "get_smart_check_info"

        /**
         * 更新爱车页面数据，请谨慎修改
         */
        const val EVENT_REFRESH_PAGE = "rnRefreshJaldaTiaPage"

        const val RESULT_UPDATE_CAR_BASIC_INFO = "_update_car_basic_info"
    }

    /**
     * 获取底部数据
     */
    @SuppressLint("CheckResult")
    fun getBottomConstantInfo(categoryId: String?, context: Activity) {
        // Posts the bean only when the response is non-null, successful and carries data. Every
        // other outcome, onError included, posts null, so an observer cannot tell a failed request
        // from an empty one.
        this.model?.let { model->
            model.fetchBottomConstantInfo(categoryId,context).subscribe(
                object : BaseObserver<Response<BottomConstantInfoBean>>() {
                    override fun onResponse(isCache: Boolean, response: Response<BottomConstantInfoBean>?
                    ) {
                        if (response != null && response.isSuccessful() && response.data != null) {
                            mDataCenter
                                .getLiveData(
                                    RESULT_GET_BOTTOM_CONSTANT_INFO,
                                    BottomConstantInfoBean::class.java
                                )
                                .postValue(response.data)
                        } else {
                            mDataCenter
                                .getLiveData(
                                    RESULT_GET_BOTTOM_CONSTANT_INFO,
                                    BottomConstantInfoBean::class.java
                                )
                                .postValue(null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mDataCenter
                            .getLiveData(
                                RESULT_GET_BOTTOM_CONSTANT_INFO,
                                BottomConstantInfoBean::class.java
                            )
                            .postValue(null)
                    }
                })
        }
    }

    /**
     * 获取车辆详情
     */
    @SuppressLint("CheckResult")
    fun getCarDetailInfo(vehicleID : String? = "") {
        this.model?.let { model->
            model.fetchCarDetail(vehicleID).subscribe(
                object : BaseObserver<Response<UserVehicleModel>>() {
                    override fun onResponse(isCache: Boolean, response: Response<UserVehicleModel>?) {
                        // A successful response posts its data as is, which may itself be null. An
                        // unsuccessful or null response and onError both post null.
                        mDataCenter.getLiveData(RESULT_GET_CAR_INFO, UserVehicleModel::class.java). postValue(
                            if(response != null && response.isSuccessful) response.data else null
                        )
                    }
                    override fun onError(e: Throwable) {
                        mDataCenter.getLiveData(RESULT_GET_CAR_INFO, UserVehicleModel::class.java).postValue(null)
                    }
                }
            )
        }
    }


    /**
     * 智能体检结果查询，结果（失败时为 null）发到 get_smart_check_info
     */
    @SuppressLint("CheckResult")
    fun getSmartCheckInfo(carId: String?) {
        this.model?.let { model->
            model.fetchSmartCheckInfo(carId).subscribe(
                object : BaseObserver<Response<JaldaTiaSmartCheckInfoBean>>() {
                    override fun onResponse(isCache: Boolean, response: Response<JaldaTiaSmartCheckInfoBean>?) {
                        mDataCenter.getLiveData(RESULT_GET_SMART_CHECK_INFO, JaldaTiaSmartCheckInfoBean::class.java).postValue(
                            if (response != null && response.isSuccessful() && response.data != null) response.data else null
                        )
                    }

                    override fun onError(e: Throwable) {
                        mDataCenter.getLiveData(RESULT_GET_SMART_CHECK_INFO, JaldaTiaSmartCheckInfoBean::class.java).postValue(null)
                    }
                })
        }
    }

    /**
     * 获取工具的数据
     */
    @SuppressLint("CheckResult")
    fun getCarTools(keys : String? = "") {
        this.model?.let { model->
            model.fetchCarTools(keys).compose { observableIoToMain(it) }.subscribe(
                object : BaseObserver<Response<CMSListData>>() {
                    override fun onResponse(isCache: Boolean, response: Response<CMSListData>?) {
                        mDataCenter.getLiveData(RESULT_GET_CAR_TOOLS, CMSListData::class.java).postValue(
                            if (response != null) response.data else null
                        )
                    }

                    override fun onError(e: Throwable) {
                        mDataCenter.getLiveData(RESULT_GET_CAR_TOOLS, CMSListData::class.java).postValue(null)
                    }
                }
            )
        }
    }

    /**
     *  获取内容卡片
     */
    @SuppressLint("CheckResult")
    fun getContentCardsData(utdid : String? = "") {
        this.model?.let { model->
            model.fetchFansRecommend(utdid).compose { observableIoToMain(it) }.subscribe(
            object : BaseObserver<Response<JaldaTiaContentCardsBean>?>() {
                override fun onResponse(
                    isCache: Boolean,
                    response: Response<JaldaTiaContentCardsBean>?
                ) {
                    // isCache is BaseObserver's success flag (onNext passes true), so a
                    // delivered response posts its data; a failure posts null.

                    if (isCache && response != null) {
                        mDataCenter.getLiveData(
                            LOVE_CAR_CONTENT_INFO,
                            JaldaTiaContentCardsBean::class.java
                        ).postValue(response.data)
                    } else {
                        mDataCenter.getLiveData(
                            LOVE_CAR_CONTENT_INFO,
                            JaldaTiaContentCardsBean::class.java
                        ).postValue(null)
                    }
                }

                override fun onError(e: Throwable) {
                    mDataCenter.getLiveData(
                        LOVE_CAR_CONTENT_INFO,
                        JaldaTiaContentCardsBean::class.java
                    ).postValue(null)
                }
            })
        }
    }

    /**
     * 获取天气
     */
    @SuppressLint("CheckResult")
    fun getWeather(locationId : String? = "",vid :String? = "") {
        this.model?.let { model->
            model.fetchWeather(locationId ,vid).compose { observableIoToMain(it) }.subscribe(
                object : BaseObserver<Response<JaldaTiaWeatherBean>?>() {
                        override fun onResponse(
                            isCache: Boolean,
                            response: Response<JaldaTiaWeatherBean>?
                        ) {
                            // As in getCarTools, isSuccessful is not checked, so any non-null
                            // response posts its data field.
                            mDataCenter.getLiveData(
                                RESULT_GET_WEATHER,
                                JaldaTiaWeatherBean::class.java
                            ).postValue( if(response != null) response.data else null)
                        }

                        override fun onError(e: Throwable) {
                            mDataCenter.getLiveData(
                                RESULT_GET_WEATHER,
                                JaldaTiaWeatherBean::class.java
                            ).postValue( null)
                        }
                })}
    }

    /**
     * 快速办理
     */
    @SuppressLint("CheckResult")
    fun queryQuickVehicleBusiness(mActivity: Activity, jaldaTiaKey : String? = "" ,vid :String? = "") {
        this.model?.let { model->
            model.queryQuickVehicleBusiness2(jaldaTiaKey, vid).subscribe(
                object : BaseObserver<Response<ResponseTools>?>() {
                    override fun onResponse(
                        isCache: Boolean,
                        response: Response<ResponseTools>?
                    ) {
                        // On success, the ResponseTools from the server is posted unchanged.
                        if (response != null && response.isSuccessful && response.data != null) {
                            val responseTools = response.data
                            if (responseTools != null) {
                                mDataCenter.getLiveData(
                                    RESULT_QUICK_VEHICLE_BUSINESS, ResponseTools::class.java
                                ).postValue(responseTools)
                            }
                        } else {
                            // Failure is signalled with a fresh ResponseTools whose isRequestError
                            // is true, not with null. Observers must check that flag before using
                            // the other fields.
                            val responseTools = ResponseTools()
                            responseTools.isRequestError = true
                            mDataCenter.getLiveData(RESULT_QUICK_VEHICLE_BUSINESS, ResponseTools::class.java)
                                .postValue(responseTools)
                        }
                    }

                    override fun onError(e: Throwable) {
                        val responseTools = ResponseTools()
                        responseTools.isRequestError = true
                        mDataCenter.getLiveData(RESULT_QUICK_VEHICLE_BUSINESS, ResponseTools::class.java)
                            .postValue(responseTools)
                    }
                })
        }

    }

    @SuppressLint("CheckResult")
    fun reqCarListData() {
        // Unlike the other fetch methods, a missing repository still posts null. Observers of the
        // list key are told about the failure instead of waiting forever.
        val model = this.model
        if (model == null) {
            mDataCenter.getLiveData(RESULT_LOVE_CAR_LIST_DATA, List::class.java).postValue(null)
            return
        }
        this.model?.fetchJaldaTiaList()?.subscribe(
            object : BaseObserver<Response<List<UserVehicleModel>>?>() {
                override fun onResponse(
                    isCache: Boolean,
                    userVehicleModels: Response<List<UserVehicleModel>>?
                ) {
                    // A successful empty list is handled like a failure and posts null. Only when
                    // the response was successful is the global default car cleared. For example,
                    // a successful response with data [] posts null, calls updateDefaultCar(null)
                    // and broadcasts null, while a null or failed response leaves the current
                    // default untouched.
                    if (userVehicleModels == null || !userVehicleModels.isSuccessful || userVehicleModels.data == null || userVehicleModels.data!!.isEmpty()) {
                        mDataCenter.getLiveData(RESULT_LOVE_CAR_LIST_DATA, List::class.java).postValue(null)
                        if (userVehicleModels != null && userVehicleModels.isSuccessful) {
                            // 清空数据
                            ModelsManager.getInstance().updateDefaultCar(null)
                            ModelsManager.getInstance().broadcastDefaultEltaNo(null, saveCarFrom)
                        }
                        return
                    }
                    val carListModels = userVehicleModels.data
                    val size = carListModels!!.size
                    // Each tid equal to "0" is rewritten to "" in place before the list is posted.
                    // A car with tid "0" reaches observers with tid "".
                    for (model in carListModels) {
                        if ("0" == model.tid) model.tid = ""
                    }
                    // The posted list is the same instance that was just normalised, so observers
                    // see the rewritten tid values.
                    mDataCenter.getLiveData(RESULT_LOVE_CAR_LIST_DATA, List::class.java)
                        .postValue(userVehicleModels.data)


                    // 刷新全局默认车信息
                    val userVehicleModel = JaldaTiaUtil.findDefaultUserCar(userVehicleModels.data)
                    val priviRa = JaldaTiaUtil.toPriviRa(userVehicleModel)
                    JaldaTiaUtil.cacheDefaultCarIfDefault(priviRa, true)
                    ModelsManager.getInstance().broadcastDefaultEltaNo(priviRa, saveCarFrom)


                    // 下载车机里程信息
                    VehicleRepository(CoreApplication.getInstance())
                        .fetchEstimateMileage(priviRa, false)

                }

                override fun onError(e: Throwable) {
                    // A network error only posts null. Unlike a successful empty list, it does not
                    // clear the global default car.
                    mDataCenter.getLiveData(RESULT_LOVE_CAR_LIST_DATA, List::class.java).postValue(null)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun setDefaultCar(type: Int, priviRaDetailModel: PriviRaDetailModel?) {
        val model = this.model
        // Without a repository or a target car, the method returns before showDialog, so no
        // loading state is posted and RESULT_SET_DEFAULT_CAR gets no value.
        if (model == null || priviRaDetailModel == null) {
            return
        }
        // The loading state is posted as true before the request, and both callbacks post false on
        // the same key.
        showDialog()
        model.setDefaultCar2(priviRaDetailModel.pkid).subscribe(object : BaseObserver<Response<Boolean>>() {
                override fun onResponse(isCache: Boolean,data: Response<Boolean>?) {
                    mDataCenter.getLiveData("_finish_dialog_loading", Boolean::class.java)
                        .postValue(false)

                    if (data != null && data.isSuccessful) {
                        // The local model is marked default, saved with savePriviRa and broadcast
                        // only when the server answers true. A false answer changes nothing
                        // locally.
                        if (data.data!!) {
                            priviRaDetailModel.setIsDefaultCar(true)
                            savePriviRa(priviRaDetailModel)
                            ModelsManager.getInstance().broadcastDefaultEltaNo(priviRaDetailModel, saveCarFrom)
                        }
                    }
                    // Only callers passing type 1 get a result on RESULT_SET_DEFAULT_CAR. It is
                    // posted even for failed responses, as data?.data, which is null when the
                    // response is null. onError never posts to this key, so a type 1 caller hears
                    // only the dialog-finish value on a network error.
                    if (type == 1) {
                            mDataCenter.getLiveData(RESULT_SET_DEFAULT_CAR, Boolean::class.java).postValue(data?.data)
                    }
                }
                override fun onError(e: Throwable) {
                    mDataCenter.getLiveData("_finish_dialog_loading", Boolean::class.java)
                        .postValue(false)
                }
            })
    }

    /**
     * Posts true to "_finish_dialog_loading", the key that setDefaultCar and updateUserCarMileage
     * later set back to false. Observers of that key show loading on true and finish it on false.
     */
    fun showDialog() {
        if (mDataCenter != null) {
            val dialog =
                mDataCenter!!.getLiveData("_finish_dialog_loading", Boolean::class.java)
            if (dialog != null) {
                dialog.postValue(true)
            }
        }
    }

    /**
     * 更新里程数
     */
    @SuppressLint("CheckResult")
    fun updateUserCarMileage(mileage: String? = "", carId: String, type: Int) {
        // A missing repository returns before showDialog, so no loading state and no
        // RESULT_UPDATE_MILEAGE value are posted. The mileage defaults to "" when omitted.
        val model = this.model
        if (model == null) {
            return
        }
        // The dialog is opened here, and both callbacks below post false to
        // "_finish_dialog_loading".
        showDialog()
        model.updateMileage2(mileage, carId, type).compose { observableIoToMain(it) }.subscribe(
            object : BaseObserver<Response<UpdateMileageResultBean>?>() {
                override fun onResponse(
                    isCache: Boolean,
                    updateMileageResultBeanResponse: Response<UpdateMileageResultBean>?
                ) {
                    // The loading state is closed before the result is posted, so the dialog
                    // closes even when the result observer is absent.
                    mDataCenter.getLiveData("_finish_dialog_loading", Boolean::class.java)
                        .postValue(false)
                    // Any non-null response posts its data without an isSuccessful check.
                    // Observers must read success from the UpdateMileageResultBean itself, or
                    // treat null as failure.
                    mDataCenter
                        .getLiveData(RESULT_UPDATE_MILEAGE, UpdateMileageResultBean::class.java)
                        .postValue(
                            if (updateMileageResultBeanResponse != null) updateMileageResultBeanResponse.data else null
                        )

                }

                // A network error closes the loading state and posts null, in the same order as
                // onResponse.
                override fun onError(e: Throwable) {
                    mDataCenter.getLiveData("_finish_dialog_loading", Boolean::class.java)
                        .postValue(false)
                    mDataCenter
                        .getLiveData(RESULT_UPDATE_MILEAGE, UpdateMileageResultBean::class.java)
                        .postValue(null)
                }
            })
    }

}

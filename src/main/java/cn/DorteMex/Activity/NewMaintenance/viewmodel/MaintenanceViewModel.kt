package cn.DorteMex.Activity.NewMaintenance.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback
import cn.DorteMex.Activity.NewMaintenance.been.MaintRecordProductReqBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordConfigBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.dortemex.util.Util
import com.android.tuhukefu.utils.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.ShoppingCartService
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.http.RetrofitManager
import net.tsz.afinal.service.MaintenanceService

class MaintenanceViewModel: ViewModel() {
     /**
      * Held as LiveData so observers receive the latest list after a configuration change.
      */
     val categories=MutableLiveData<List<NewMaintenanceCategory>>()
     val loading=MutableLiveData<Boolean>()
    //爱车数据。
     val priviRa = MutableLiveData<PriviRaDetailModel>()
    //保养类别
     val selectedCategory = MutableLiveData<NewMaintenanceCategory>()

    //标题
     val title = MutableLiveData<String>()
     /**
      * Paired with title; both start with no value until set.
      */
     val subtitle = MutableLiveData<String>()

    /**
     * Set by the page when the chosen items change; the smart-recommend list redraws its
     * categories on it.
     */
     val selectionChanged = MutableLiveData<Boolean>()

    //推荐算法的 rankId 与活动 id，列表曝光时上报
     val rankId = MutableLiveData<String>()
     val activityId = MutableLiveData<String>()

    /**
     * The result of the last [updateMileage] without a callback; null when the request failed.
     */
    private val mileageUpdateLiveData = MutableLiveData<UpdateMileageResultBean?>()

    fun getMileageUpdateLiveData(): MutableLiveData<UpdateMileageResultBean?> = mileageUpdateLiveData

    /**
     * The data (JSON) of the page's "more categories" RN view: set by the page's more-category
     * panel when it refreshes, observed by MaintenanceMoreCategoryRNFragment.
     */
    private val moreCategoryData = MutableLiveData<String>()

    fun getMoreCategoryData(): MutableLiveData<String> = moreCategoryData

    /**
     * Sends the car's new mileage and posts the result to [getMileageUpdateLiveData].
     */
    fun updateMileage(context: Context, mileage: String?, car: PriviRaDetailModel?) {
        updateMileage(context, mileage, car, object : ResultCallback<UpdateMileageResultBean?> {
            override fun onSuccess(data: UpdateMileageResultBean?) {
                mileageUpdateLiveData.value = data
            }

            override fun onFailure(message: String?) {
                mileageUpdateLiveData.value = null
            }
        })
    }

    /**
     * Same request as the car archive's mileage update (PriviRaDao.updateMileage3): an empty mileage
     * is sent as "0", and any non-null response counts as success.
     */
    fun updateMileage(context: Context, mileage: String?, car: PriviRaDetailModel?, callback: ResultCallback<UpdateMileageResultBean?>) {
        val param = HashMap<String, String>()
        param["mileage"] = if (TextUtils.isEmpty(mileage)) "0" else mileage!!
        param["carId"] = car?.pkid ?: ""
        RetrofitManager.getInstance(9).createService(JaldaTiaService::class.java)
            .updateMileage(JsonUtils.toRequestBody(param))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<UpdateMileageResultBean>?>() {
                override fun onResponse(isSuccess: Boolean, response: Response<UpdateMileageResultBean>?) {
                    // As in the car archive, a closed page gets no answer.
                    if (Util.isContextUnusable(context)) {
                        return
                    }
                    if (response != null) {
                        callback.onSuccess(response.data)
                    } else {
                        callback.onFailure("")
                    }
                }
            })
    }

    /**
     * Claims the given maintenance coupons (same body as the coupon API's
     * fetchNewMaintenanceCouponsByGuids); the caller subscribes and reads the result.
     */
    fun receiveCoupons(couponGUIDs: List<String>): Observable<Response<String>> {
        val params = HashMap<String, Any>()
        params["channelType"] = "Android"
        params["couponGUIDs"] = couponGUIDs
        return RetrofitManager.getInstance(9).createService(ShoppingCartService::class.java)
            .getNewMaintenanceCoupon(JsonUtils.toRequestBody(params))
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Saves the maintenance record of [car]: the chosen product categories, the mileage and the
     * last maintenance date. bizType is the same business type the record config is asked with (0).
     * The tree gives no keys for this body; they follow the camelCase of MaintRecordProductReqBean
     * and the record config bean (bizType, defaultMaintTime).
     */
    fun saveMaintenanceRecord(
        products: List<MaintRecordProductReqBean?>?,
        mileage: String?,
        bizType: Int,
        maintTime: String?,
        car: PriviRaDetailModel?
    ): Observable<Response<Boolean>> {
        val params = HashMap<String, Any?>()
        params["carId"] = car?.pkid ?: ""
        params["mileage"] = if (TextUtils.isEmpty(mileage)) "0" else mileage
        params["bizType"] = bizType
        params["maintTime"] = maintTime
        params["products"] = products?.filterNotNull() ?: emptyList<MaintRecordProductReqBean>()
        return RetrofitManager.getInstance(9).createService(MaintenanceService::class.java)
            .saveMaintenanceRecord(JsonUtils.toRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The record dialog's config for [bizType] (the record dialog asks with 0): the product
     * categories to choose and the default date. The key follows the record bean's bizType.
     */
    fun getMaintenanceRecordConfig(bizType: Int): Observable<Response<MaintenanceRecordConfigBean>> {
        val params = HashMap<String, Any>()
        params["bizType"] = bizType
        return RetrofitManager.getInstance(9).createService(MaintenanceService::class.java)
            .getMaintenanceRecordConfig(JsonUtils.toRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The name the mileage dialog's record manager uses for [saveMaintenanceRecord].
     */
    fun saveMaintRecord(
        products: List<MaintRecordProductReqBean?>?,
        mileage: String?,
        bizType: Int,
        maintTime: String?,
        car: PriviRaDetailModel?
    ): Observable<Response<Boolean>> = saveMaintenanceRecord(products, mileage, bizType, maintTime, car)
}

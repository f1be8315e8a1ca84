package cn.DorteMex.Activity.NewMaintenance.mvp.model

import android.app.Activity
import android.content.Context
import cn.DorteMex.Activity.Base.CommonViewEvent
import cn.DorteMex.Activity.Base.LifecycleBinder
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.MyMaintenanceDao
import cn.DorteMex.Dao.Base.ApiCallback
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil
import app.shared.util.helper.ApiHelper
import io.reactivex.MaybeObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.CouponService
import net.tsz.afinal.http.RetrofitManager
import net.tsz.afinal.service.MaintenanceService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The requests of the simple maintenance page (MaintenanceSimplePresenterImpl). The form requests
 * go through MyMaintenanceDao as the older maintenance model does; the mainline requests go to
 * MaintenanceService with the body the datasource2 model builds. Every request is bound to the
 * page's lifecycle.
 */
class MaintenanceSimpleModel(
    private val activity: Activity,
    private val provider: LifecycleBinder<CommonViewEvent>
) {

    private val province: String = LocationUtil2.getPp(activity, "")
    private val city: String = LocationUtil2.getPc(activity, "")

    private fun service(instance: Int): MaintenanceService =
        RetrofitManager.getInstance(instance).createService(MaintenanceService::class.java)

    private fun jsonBody(map: Map<String, Any?>): RequestBody =
        JsonUtil.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    private fun baseMap(): HashMap<String, Any?> = hashMapOf(
        "channel" to "Android",
        "province" to province,
        "city" to city
    )

    /** Subscribes an Observable request on io, delivers on main and ends with the page. */
    private fun <T> subscribe(observable: Observable<T>, onResult: (Boolean, T?) -> Unit) {
        observable.subscribeOn(Schedulers.io())
            .compose(provider.bindUntilEvent<T>(CommonViewEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<T>() {
                override fun onResponse(isSuccess: Boolean, response: T?) {
                    onResult(isSuccess, response)
                }
            })
    }

    fun changeProduct(
        priviRaDetailModel: PriviRaDetailModel?,
        packageType: String?,
        skipNewRecommend: String?,
        newPromotionType: String?,
        newMaintenanceItem: NewMaintenanceItem?,
        extraParams: NewCategoryItem?,
        callback: DataCallback<MaintApiResBean<ChangeProductBean?>?>
    ) {
        // Same body as the datasource2 model's getChangeProduct (getProductByPidNew).
        val map = baseMap()
        map["maintenanceType"] = newMaintenanceItem?.baoYangType
        map["packageType"] = packageType ?: extraParams?.packageType
        map["originPidCount"] = newMaintenanceItem?.product?.count
        map["originPid"] = newMaintenanceItem?.product?.pid
        map["skipNewRecommend"] = skipNewRecommend
        map["promotionType"] = newPromotionType
        map["vehicle"] = MaintenancePlanUtils.buildCarInfoJsonString(priviRaDetailModel)
        if (MaintenanceActivityInfoHelper.enabled) {
            map["features"] = "ActivityPrice"
        }
        @Suppress("UNCHECKED_CAST")
        subscribe(service(8).getProductByPidNew(jsonBody(map)) as Observable<MaintApiResBean<ChangeProductBean?>>) { success, response ->
            if (success && response != null) {
                callback.onSuccess(response)
            } else {
                callback.onFailure(response?.message ?: "")
            }
        }
    }

    fun loadProductConfig(selectedPackageType: String?, callback: DataCallback<Any?>) {
        val map = baseMap()
        map["packageType"] = selectedPackageType
        subscribe(service(9).loadProductConfig(jsonBody(map))) { success, response ->
            if (success && response != null) {
                callback.onSuccess(response)
            } else {
                callback.onFailure(response?.message ?: "")
            }
        }
    }

    fun submitRequest(vehicleID: String?, mileage: String?, callback: DataCallback<Response<String?>?>) {
        val map = baseMap()
        map["vehicleId"] = vehicleID
        map["mileage"] = mileage
        @Suppress("UNCHECKED_CAST")
        subscribe(service(9).submitRequest(jsonBody(map)) as Observable<Response<String?>>) { success, response ->
            if (success && response != null) {
                callback.onSuccess(response)
            } else {
                callback.onFailure(response?.message)
            }
        }
    }

    /** The page's external data (getExternalData), as the datasource2 model's getExternalData2. */
    fun loadMaintenancePage(context: Context, been: MaintenanceRequestBeen, observer: MaybeObserver<String?>) {
        val map = baseMap()
        map["activityId"] = been.activityID
        map["vehicle"] = MaintenancePlanUtils.buildCarInfoJsonObject(been.priviRaDetailModel)
        map["packageTypeFromHome"] = been.packageTypeFromHome
        map["sourceElement"] = been.sourceElement
        map["features"] = "ListV2.1"
        ApiHelper.subscribe(provider, service(9).getExternalData(jsonBody(map)), observer)
    }

    fun loadDynamicData(
        priviRaDetailModel: PriviRaDetailModel?,
        categories: List<NewMaintenanceCategory>?,
        levelUpBaoYangTypes: String?,
        resolution: String?,
        cityId: String?,
        productsPids: List<String>?,
        callback: DataCallback<Response<DynamicDataBean?>?>
    ) {
        val map = baseMap()
        map["cityId"] = cityId
        map["vehicle"] = MaintenancePlanUtils.buildCarInfoJsonObject(priviRaDetailModel)
        map["categoryTypes"] = categories?.map { it.categoryType }
        map["levelUpBaoYangTypes"] = levelUpBaoYangTypes
        map["resolution"] = resolution
        map["pids"] = productsPids
        if (MaintenanceActivityInfoHelper.enabled) {
            map["features"] = listOf("ActivityPrice")
        }
        ApiHelper.subscribe(provider, service(9).getDynamicData(jsonBody(map)),
            object : MaybeObserver<Response<DynamicDataBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(t: Response<DynamicDataBean>) {
                    callback.onSuccess(t as Response<DynamicDataBean?>)
                }

                override fun onError(e: Throwable) {
                    callback.onFailure(e.message)
                }

                override fun onComplete() {
                    callback.onFailure(null)
                }
            })
    }

    fun loadReplaceProducts(
        context: Context?,
        priviRaDetailModel: PriviRaDetailModel?,
        packageType: String?,
        newMaintenanceItem: NewMaintenanceItem?,
        newProduct: NewProduct?,
        tabChangeScreenGroupCode: String?,
        callback: ApiCallback
    ) {
        // The older model's getReplaceProducts request (GetSameSeriesProduct).
        if (newMaintenanceItem == null || newProduct == null) {
            callback.onFailure()
            return
        }
        MyMaintenanceDao(context ?: activity, priviRaDetailModel, null)
            .requestSameSeriesProduct(newMaintenanceItem, newProduct, ApiCallback.toIresponse(callback))
    }

    /** Prices of the used PRODUCT items of every category item (getProductPrice). */
    fun refreshProductPrices(categoryItems: List<NewCategoryItem>, callback: DataCallback<RefreshProductPriceResult?>) {
        val products = ArrayList<Map<String, Any?>>()
        for (item in categoryItems) {
            for (used in item.usedItems.orEmpty()) {
                val product = used.product
                if (used.resultType == MaintenanceItemResultType.PRODUCT.value && product != null) {
                    products.add(mapOf("pid" to product.pid, "count" to product.count))
                }
            }
        }
        val map = baseMap()
        map["products"] = products
        if (MaintenanceActivityInfoHelper.enabled) {
            map["features"] = "ActivityPrice"
        }
        subscribe(service(8).getProductPrice(jsonBody(map))) { success, response ->
            if (success && response != null && response.data != null) {
                callback.onSuccess(response.data)
            } else {
                callback.onFailure(response?.message)
            }
        }
    }

    fun loadCategoryProducts(
        context: Context?,
        priviRaDetailModel: PriviRaDetailModel?,
        packageType: String?,
        tabChangeScreenGroupCode: String?,
        baoYangType: String?,
        selectedCriteriaCondition: String?,
        resolution: String?,
        callback: ApiCallback
    ) {
        // The older page's product search (SearchAppBaoYangProductv2), first page.
        MyMaintenanceDao(context ?: activity, priviRaDetailModel, null)
            .searchProducts(packageType, baoYangType, "", 1, selectedCriteriaCondition, ApiCallback.toIresponse(callback))
    }

    fun loadMaintenanceList(
        context: Context?,
        priviRaDetailModel: PriviRaDetailModel?,
        resolution: String?,
        newPromotionType: String?,
        packageType: String?,
        selectedCriteriaCondition: String?,
        autoLevelUp: Boolean,
        tabChangeScreenGroupCode: String?,
        isCouponCanUse: Boolean,
        features: String,
        callback: ApiCallback
    ) {
        // The older presenter's category request (GetBaoYangAppPackages) with this page's features.
        val requestBeen = MaintenanceRequestBeen()
        requestBeen.url = "/apinew/GetBaoYangAppPackages"
        requestBeen.priviRaDetailModel = priviRaDetailModel
        requestBeen.packageTypeFromHome = packageType
        requestBeen.sourceElement = newPromotionType
        requestBeen.features = features
        MyMaintenanceDao(context ?: activity).requestMaintenancePackages(requestBeen, ApiCallback.toIresponse(callback))
    }

    /**
     * Claims a coupon by its rule GUID (CouponService.getCoupon, as the older model's checkRule).
     */
    fun receiveCoupon(ruleGuid: String, callback: DataCallback<BaseBean?>) {
        val map = ApiHelper.newMap("GetRuleGUID", ruleGuid)
        subscribe(RetrofitManager.getInstance(1).createService(CouponService::class.java).getCoupon(map)) { success, response ->
            if (success && response != null) {
                callback.onSuccess(response)
            } else {
                callback.onFailure(response?.message)
            }
        }
    }

    /**
     * The page's price (dynamic data) request for the checked items, with the keys of the view
     * model's getDynamicData: region, vehicle, activity money, home package types, products and
     * the external coupons' rule GUIDs.
     */
    fun requestPriceChange(
        priviRaDetailModel: PriviRaDetailModel?,
        categories: List<NewMaintenanceCategory>?,
        activityId: String?,
        activityMoney: String?,
        packageTypeFromHome: String?,
        couponIds: List<String>?,
        callback: DataCallback<Response<DynamicDataBean?>?>
    ) {
        val map = hashMapOf<String, Any?>()
        map["channel"] = "Android"
        map["region"] = hashMapOf("provinceName" to province, "cityName" to city)
        map["vehicle"] = MaintenanceUtils.buildVehicleJsonObjectWithDistance(priviRaDetailModel, -1)
        val products = ArrayList<Map<String, Any?>>()
        for (item in MaintenanceUtils.getDefaultExpandItems(categories ?: emptyList())) {
            for (used in item.usedItems.orEmpty()) {
                val product = used.product
                if (used.resultType == MaintenanceItemResultType.PRODUCT.value && product != null) {
                    products.add(
                        mapOf(
                            "productId" to product.pid,
                            "count" to TextUtil.parseIntegerSafe(product.count),
                            "packageType" to item.packageType,
                            "maintenanceType" to used.baoYangType,
                            "activityId" to if (item.isActivity) activityId else "",
                            "isCheck" to item.isDefaultExpand
                        )
                    )
                }
            }
        }
        map["products"] = products
        map["promotionCenterPromotionIds"] = couponIds.orEmpty()
        if (!activityMoney.isNullOrEmpty()) {
            map["activityMoney"] = TextUtil.parseDoubleSafe(activityMoney)
        }
        if (!packageTypeFromHome.isNullOrEmpty()) {
            map["packageTypes"] = packageTypeFromHome.split(",").toTypedArray()
        }
        if (MaintenanceActivityInfoHelper.enabled) {
            map["features"] = listOf("ActivityPrice")
        }
        ApiHelper.subscribe(provider, service(9).getDynamicData(jsonBody(map)),
            object : MaybeObserver<Response<DynamicDataBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(t: Response<DynamicDataBean>) {
                    callback.onSuccess(t as Response<DynamicDataBean?>)
                }

                override fun onError(e: Throwable) {
                    callback.onFailure(e.message)
                }

                override fun onComplete() {
                    callback.onFailure(null)
                }
            })
    }
}

/*
 * Runs the network calls behind the maintenance page: loading its category data, a one-time
 * second-page suggestion, dynamic prices, value cards, retrieve conditions, part-service package
 * swaps and the page-opening switch. Each suspend function builds a request body, subscribes to an
 * RxJava call and bridges the callback into a coroutine with suspendCoroutine, resuming with the
 * payload or with null when the call reports failure. The other calls deliver results through
 * mSecondPageSuggestPackageLiveData, mChangePartServiceLiveData or a caller callback. Shared state
 * is the global MaintenanceStore.maintenanceData, which getSecondPageSuggestPackage reads and
 * rewrites in place, and hasRequestSecondPageData. getMaintenanceCategoriesData clears that flag
 * and a merged second-page response sets it, so the suggestion request runs at most once per
 * category load and should follow it.
 */
package cn.DorteMex.Activity.NewMaintenance.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.Coupon.bean.MaintenanceExtra
import cn.DorteMex.Activity.Coupon.bean.MaintenancePageRequestParam
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintCategoryDataWithRequestId
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.OpenMaintPageConditionBean
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.RetrieveCondition
import cn.DorteMex.Activity.NewMaintenance.been.SecondPageSuggestPackage
import cn.DorteMex.Activity.NewMaintenance.ext.unfoldItem
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.applyPackageCheckDefaults
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.getRecommendCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.isListMergeForStyle
import cn.DorteMex.Activity.NewMaintenance.original.isListMergeForVersion
import cn.DorteMex.Activity.NewMaintenance.original.isProjectOptimizationStyle
import cn.DorteMex.Activity.NewMaintenance.original.isRecallOrListMerge
import cn.DorteMex.Activity.NewMaintenance.original.isUniversalCouponParamsOn
import cn.DorteMex.Activity.NewMaintenance.original.removePrimaryPackageTypeInUpgradePage
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDataProcessHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonHelper
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dortemex.android.models.ModelsManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.maintenance.pricing.collectRecommendIds
import app.maintenance.pricing.hasDefaultExpandPackage
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.net.observer.observableDismissTransformer
import app.net.observer.observableToMain
import app.net.observer.singleDismissTransformer
import app.net.observer.singleIoToMainTransformer
import io.reactivex.MaybeObserver
import app.maintenance.rn.MaintRnParams
import app.maintenance.rn.MaintenanceParamProvider
import net.tsz.afinal.common.observable.BaseObserverWithRequestId
import net.tsz.afinal.common.service.AppStartService
import net.tsz.afinal.http.RetrofitManager
import net.tsz.afinal.service.MaintenanceService
import app.location.LocationPrefs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import q2.SecondPageSuggestRepository
import cn.DorteMex.Activity.NewMaintenance.original.getPackageTitle
import cn.DorteMex.Activity.NewMaintenance.original.isMainPackage
import cn.DorteMex.Activity.NewMaintenance.original.isPackageRecommended
import cn.DorteMex.Activity.NewMaintenance.original.primaryScenes

class MaintenanceOriginalRecommendViewModel : ViewModel() {
    /**
     * Posted by getSecondPageSuggestPackage with null when the request is skipped or fails,
     * otherwise with the whole response, including responses whose code is not 10000 and whose
     * data was therefore not merged; observers must handle null.
     */
    val mSecondPageSuggestPackageLiveData = MutableLiveData<Response<SecondPageSuggestPackage>>()
    /**
     * Receives the replacement package parsed from getMaintenancePackageByPartServiceType; nothing
     * is posted on error or when parsing yields null, so observers keep their previous item.
     */
    val mChangePartServiceLiveData = MutableLiveData<NewCategoryItem>()
    /**
     * Set to true only after a second-page response is merged into MaintenanceStore and reset to
     * false whenever getMaintenanceCategoriesData subscribes; while true,
     * getSecondPageSuggestPackage posts null without calling the server.
     */
    var hasRequestSecondPageData = false

    /**
     * Suspends until the value-card call ends, resuming with the response on success and with null
     * on error. Its body describes every PRODUCT-type used item of categoryItems, the vehicle, the
     * region and location, and operationType, which defaults to "first".
     */
    suspend fun getAppPageDefaultGreatValueCard(
            context: Activity, categoryItems: List<NewCategoryItem>, car: PriviRaDetailModel?, activityId: String,
            promotionCenterPromotionIds: List<String>, operationType: String = "first",
            extra: MaintenanceExtra
    ): Response<GreatValueCardBean?>? {
        return suspendCoroutine { continuation ->
            val map = hashMapOf<String, Any?>()
            // One entry per used item whose resultType is PRODUCT, across all categoryItems; other
            // result types are skipped, so an item holding only services adds nothing and an empty
            // categoryItems list sends an empty array.
            val productInfos = JsonArray()
            categoryItems.forEach { item ->
                item.usedItems.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
                    .forEach { used ->
                        val product = JsonObject().apply {
                            addProperty("productId", used.product.pid)
                            addProperty("count", TextUtil.parseIntegerSafe(used.product.count))
                            addProperty("packageType", item.packageType)
                            addProperty("packageName", item.getPackageTitle())
                            addProperty("maintenanceType", used.baoYangType)
                            // The price sent depends on whether the owning item is a
                            // pricing-activity item, so the same product can report different
                            // prices in different packages.
                            addProperty("price", MaintenancePriceHelper.resolveDisplayPriceForItem(used.product, item.isPricingActivityItem))
                            // The caller's activityId is attached only for activity,
                            // pricing-activity or discount-activity items; e.g. a plain item sends
                            // "" even when activityId is "A1".
                            addProperty("activityId", if (item.isActivity || item.isPricingActivityItem || item.isDiscountActivityItem) activityId else "")
                            addProperty("memberPlusPrice", used.product.memberPlusPrice)
                            addProperty("marketingPrice", used.product.marketingPrice)
                            addProperty("originalPrice", used.product.price)
                            if (used.product.activityInfo != null) {
                                add("activityInfo", Gson().toJsonTree(used.product.activityInfo))
                            }
                            // isCheck follows the owning package's default-expand state, not a
                            // per-product selection.
                            addProperty("isCheck", item.isDefaultExpand)
                        }
                        productInfos.add(product)
                    }
            }

            map["productInfos"] = productInfos

            // When the vehicle object cannot be built, a bare Any is used so the "vehicle" key is
            // still present in the body.
            val vehicle = MaintenanceUtils.buildVehicleJsonObjectWithDistance(car, -1) ?: Any()
            map["vehicle"] = vehicle

            // Province and city come from the stored location prefs with "" as the default, not
            // from the live location used for lngBegin/latBegin below.
            map["region"] = hashMapOf<String, String>().apply {
                put("provinceName", LocationPrefs.getPp(context, ""))
                put("cityName", LocationPrefs.getPc(context, ""))
            }

            map["promotionCenterPromotionIds"] = promotionCenterPromotionIds
            map["lngBegin"] = LocationHelper.getLongitude()
            map["latBegin"] = LocationHelper.getLatitude()
            map["operationType"] = operationType
            // 通用优惠券标记
            if (isUniversalCouponParamsOn()) {
                // extra is included only while the universal-coupon switch is on; otherwise the
                // key is absent from the body.
                map["extra"] = extra
            }
            // The map is serialized once into a JSON request body with an explicit UTF-8 JSON
            // media type.
            val gson = JsonUtil.toJson(map)
            val body = gson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.getInstance(9)
                .createService(MaintenanceService::class.java)
                .getAppPageDefaultGreatValueCard(body)
                .compose(singleIoToMainTransformer())
                .subscribe(object : MaybeObserver<Response<GreatValueCardBean?>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The payload is handed back as is; a non-success code inside Response still
                    // arrives here and must be checked by the caller.
                    override fun onSuccess(data: Response<GreatValueCardBean?>) {
                        continuation.resume(data)
                    }

                    override fun onComplete() {
                    }

                    // Network or parsing errors are swallowed and surface to the caller only as a
                    // null result.
                    override fun onError(e: Throwable) {
                        continuation.resume(null)
                    }
                })

        }
    }

    /**
     * Suspends until the dynamic-data call ends and resumes with the response, or null on error.
     * The body lists mounted products, related scenes, shop, member status and feature switches;
     * isFromRetrievedDialog only decides whether the loading dialog bound to context is dismissed
     * through the transformer.
     */
    suspend fun getDynamicData(
        context: Activity,
        car: PriviRaDetailModel?,
        newMaintenanceData: NewMaintenanceData?,
        mountedItems: List<NewCategoryItem>,
        activityId: String,
        activityMoney: String,
        packageTypeFromHome: String,
        promotionCenterPromotionIds: List<String>,
        isFromRetrievedDialog: Boolean = false,
        extra: MaintenanceExtra? = null
    ): Response<DynamicDataBean?>? {
        return suspendCoroutine { continuation ->
            val scenes = (MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes.orEmpty() + (newMaintenanceData?.maintSceneData?.recombinationScenes.orEmpty()))

            // A scene is kept only if one of its recommended package types is mounted; e.g.
            // recommending ["xby","jy"] with mounted ["jy"] keeps it, while a scene with null
            // recommendPackages yields null, counts as empty and is dropped.
            val sceneList = scenes.filter { scene ->
                // 有生效的推荐项目
                !scene.recommendPackages?.map { it.packageType }
                    ?.intersect(mountedItems.map { it.packageType })
                    .isNullOrEmpty()
            }.map { scene ->
                JsonObject().apply {
                    addProperty("sceneId", scene.sceneId.orEmpty())
                    //场景深化单品默认展开时只请求默认展开的场景
                        val list = if (scene.hasDefaultExpandPackage()) {
                            scene.getRecommendCategoryItems().filter { it.isDefaultExpand }.map { it.packageType }
                        } else {
                            scene.getRecommendCategoryItems().map { it.packageType }
                        }

                    val packageTypes = list

                    val packageTypeArray = JsonArray()
                    packageTypes.forEach {
                        packageTypeArray.add(it)
                    }
                    add("packageTypes", packageTypeArray)
                }
            }
            val sceneArray = JsonArray()
            sceneList.forEach(sceneArray::add)


            // Keys here are read by the server by name; a renamed key is silently ignored rather
            // than rejected.
            val map = hashMapOf<String, Any?>()
            map["channel"] = "Android"
            map["region"] = hashMapOf<String, String>().apply {
                put("provinceName", LocationPrefs.getPp(context, ""))
                put("cityName", LocationPrefs.getPc(context, ""))
            }
            // Mounted items contribute one product entry per PRODUCT-type used item, the same
            // per-product fields the value-card request sends plus pageTag, partServiceType and
            // package-specific extras.
            val productArray = JsonArray()
            mountedItems.forEach { item ->
                item.usedItems?.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
                    ?.forEach { used ->
                        val product = JsonObject().apply {
                            addProperty("productId", used.product.pid)
                            addProperty("count", TextUtil.parseIntegerSafe(used.product.count))
                            addProperty("packageType", item.packageType)
                            addProperty("maintenanceType", used.baoYangType)
                            addProperty("price", MaintenancePriceHelper.resolveDisplayPriceForItem(used.product, item.isPricingActivityItem))
                            addProperty("activityId", if (item.isActivity || item.isPricingActivityItem || item.isDiscountActivityItem) activityId else "")
                            addProperty("memberPlusPrice", used.product.memberPlusPrice)
                            addProperty("marketingPrice", used.product.marketingPrice)
                            addProperty("originalPrice", used.product.price)
                            if (used.product.activityInfo != null) {
                                add("activityInfo", Gson().toJsonTree(used.product.activityInfo))
                            }
                            addProperty("isCheck", item.isDefaultExpand)
                            // 是否是辅助项目 2-辅助项目
                            addProperty("pageTag",
                                if (!isListMergeForStyle() && !item.isPackageRecommended(newMaintenanceData)) {
                                    // With list-merge style off, an item not recommended by
                                    // newMaintenanceData is tagged 2; with list-merge style on
                                    // every item is tagged 1.
                                    2
                                } else {
                                    1
                                }
                            )
                            addProperty("partServiceType", used.currentPartServiceType?.partServiceType)
                            // 年卡证明id
                            if (item.packageType == "nkdk") {
                                addProperty("proofId", item.yearCardExtentModel?.proofId)
                            }
                            // 附带子商品
                            if (item.packageType == "bynk") {
                                add("childProducts", JsonArray().apply {
                                    used.product?.childrenProducts?.forEach {
                                        val childProduct = JsonObject().apply {
                                            addProperty("productId", it.pid)
                                            addProperty("count", it.count)
                                            addProperty("packageType", it.packageType)
                                            addProperty("maintenanceType", it.partType)
                                            addProperty("isCheck", item.isDefaultExpand)
                                            addProperty("pageTag", 1)
                                        }
                                        add(childProduct)
                                    }
                                })
                            }
                        }
                        productArray.add(product)
                    }
            }
            // 附属安装服务
            mountedItems.firstOrNull { it.packageType == "nkdk" }?.let { item ->
                item.installServiceList?.forEach { service ->
                    val product = JsonObject().apply {
                        // Install services are taken from the first "nkdk" item only and are sent
                        // as extra products with maintenanceType "service" and pageTag 1, carrying
                        // the same proof id as that item.
                        addProperty("productId", service.productId)
                        val count = service.count
                        addProperty("count", count)
                        addProperty("packageType", item.packageType)
                        addProperty("maintenanceType", "service")
                        addProperty("isCheck", item.isDefaultExpand)
                        addProperty("pageTag", 1)
                        addProperty("proofId", item.yearCardExtentModel?.proofId)
                    }
                    productArray.add(product)
                }
            }
            map["promotionCenterPromotionIds"] = promotionCenterPromotionIds
            // Member status is read from the user singleton at request time.
            map["isMemberPlusUser"] = UserUtil.getInstance().isBlackCard

            val vehicle = MaintenanceUtils.buildVehicleJsonObjectWithDistance(car, -1) ?: Any()
            map["vehicle"] = vehicle

            map["products"] = productArray

            // bynkUseCount is sent only when a "bynk" item is mounted, taken from the first such
            // item.
            mountedItems.firstOrNull { it.packageType == "bynk" }?.let { byNk ->
                map["bynkUseCount"] = byNk.useCount
            }
            // A comma-separated list from the home page becomes an array; e.g. "xby,jy" sends
            // ["xby","jy"], while an empty string omits the key.
            if (!TextUtils.isEmpty(packageTypeFromHome)) {
                map["packageTypes"] = packageTypeFromHome.split(",").toTypedArray()
            }
            // The shop block is sent only when the loaded data carries a recommended shop.
            newMaintenanceData?.recommendShop?.let { shop ->
                map["recommendShop"] = JsonObject().apply {
                    addProperty("shopId", shop.shopId)
                    addProperty("userShopRelation", shop.userShopRelation)
                    addProperty("tagTargetLocation", shop.tagTargetLocation)
                }
            }

            // activityMoney is parsed as a double only when non-empty; otherwise the key is
            // omitted.
            if (!TextUtils.isEmpty(activityMoney)) {
                map["activityMoney"] = TextUtil.parseDoubleSafe(activityMoney)
            }
            // features is always sent, as an empty list when activity pricing is disabled.
            map["features"] = mutableListOf<String>().apply {
                // 活动相关价格
                if (MaintenanceActivityInfoHelper.enabled) {
                    add("ActivityPrice")
                }
            }
            // The filtered scene objects built above are sent under maintScenes, one per kept
            // scene with its sceneId and packageTypes.
            map["maintScenes"] = sceneList
            val list = mutableListOf(
                "INSTALL_SERVICE",
                "DISCOUNT_INFO"
            )
            // loadFunctions is sent only in project-optimization style, then as
            // ["INSTALL_SERVICE","DISCOUNT_INFO","NEXT_LEVEL_COUPON"]; outside that style the key
            // is absent.
            if (isProjectOptimizationStyle()) {
                list.add("NEXT_LEVEL_COUPON")
                map["loadFunctions"] = list
            }
            // 通用优惠券标记
            if (isUniversalCouponParamsOn()) {
                // extra needs both the universal-coupon switch and a non-null argument.
                extra?.let {
                    map["extra"] = it
                }
            }

            val gson = JsonUtil.toJson(map)
            val body = gson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            RetrofitManager.getInstance(9)
                .createService(MaintenanceService::class.java)
                .getDynamicData(body)
                .compose(singleIoToMainTransformer())
                .run {
                    // 最小化补偿弹窗的时候不显示loadimg
                    if (isFromRetrievedDialog){
                        // Identity transformer: the stream is passed on untouched, so no loading
                        // dialog is tied to this request.
                        compose { upstream -> upstream }
                    }else {
                        // Both branches yield the same stream type, so the single subscribe below
                        // works for either path.
                        compose(singleDismissTransformer<Response<DynamicDataBean?>?>(context))
                    }
                }
                .subscribe(object : MaybeObserver<Response<DynamicDataBean?>?> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(data: Response<DynamicDataBean?>) {
                        continuation.resume(data)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        continuation.resume(null)
                    }
                })

        }
    }

    /**
     * Resets persisted switch and style values to empty string, false or 0 so later reads of these
     * keys see cleared values instead of values stored earlier.
     */
    fun clearSwitchCache() {
        SpUtil.putString("maintenance_uiStyle", "")
        SpUtil.putString("maintenance_listStyle", "")
        SpUtil.putBoolean("isByNewUser", false)
        SpUtil.putBoolean("listMerge", false)
        SpUtil.putInt("PriceWithoutCouponStyle1", 0)
        SpUtil.putInt("By_AUI_recall", 0)
        SpUtil.putString("Maint_AB_Results", "")
        SpUtil.putInt("BY_ItemStyleNewVersion", 0)
        SpUtil.putInt("jiyouStarControl", 0)
        SpUtil.putInt("SceneUI_Promote", 0)
        SpUtil.putString("userGrade", "")

    }

    /**
     * Suspends until the category load answers and resumes with the data paired with its
     * requestId, or null on failure. The call is bound to the lifecycle of context and dismisses
     * its loading dialog; it also clears hasRequestSecondPageData so a new second-page request may
     * follow.
     */
    suspend fun getMaintenanceCategoriesData(
        context: AppCompatActivity, currentCar: PriviRaDetailModel?,
        type: String?, activityID: String?, pids: String?, productActivityId: String?, isTuHuRecommend: Boolean?,
        sourceElement: String?,
        sourcePath: String? = "",
        elementId: String? = "",
        shopId: String? = "",
        cardProofId: String? = "",
        sessionId: String? = ""
    ): MaintCategoryDataWithRequestId? = suspendCoroutine { continuation ->
        val params = MaintenanceParamProvider.buildParamMap(
            context = context,
            currentCar = currentCar,
            type = type,
            activityID = activityID,
            pids = pids,
            productActivityId = productActivityId,
            isTuHuRecommend = isTuHuRecommend,
            sourceElement = sourceElement,
            sourcePath = sourcePath,
            elementId = elementId,
            shopId = shopId,
            cardProofId = cardProofId,
            sessionId = sessionId
        )
        (if (isListMergeForVersion()) {
            // The version switch chooses the endpoint; both take the same parameter map and are
            // handled by the same observer.
            RetrofitManager.getInstance(9).createService(MaintenanceService::class.java)
                .getBasicMaintainData(params)
        } else {
            RetrofitManager.getInstance(9).createService(MaintenanceService::class.java)
                .getMaintenanceCategoriesData(params)
        })
            .compose(observableToMain())
            .compose(observableDismissTransformer(context))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context)))
            .subscribe(object : BaseObserverWithRequestId<Response<NewMaintenanceData>>() {
                // isSuccess is decided by BaseObserverWithRequestId; the requestId it passes is
                // kept alongside the data.
                override fun onResponse(
                    isSuccess: Boolean, response: Response<NewMaintenanceData>?, requestId: String?, message: String?
                ) {
                    if (isSuccess) {
                        // Success with a null body still resumes, with a wrapper whose data is
                        // null.
                        continuation.resume(MaintCategoryDataWithRequestId(response?.data, requestId))
                    } else {
                        continuation.resume(null)
                    }
                }
            })
        // Runs right after subscribing, before any response arrives, so the flag is already
        // cleared while the load is in flight.
        hasRequestSecondPageData = false
    }

    /**
     * Requests the package that matches the chosen part-service types and posts the parsed item to
     * mChangePartServiceLiveData; there is no return value, and errors post nothing.
     */
    fun getMaintenancePackageByPartServiceType(
        context: Activity,
        packageType: String?,
        partServiceTypeJSONArray: JSONArray,
        priviRaDetailModel: PriviRaDetailModel?,
        pageParams: PageParam?,
        recommendPackageModel: NewCategoryItem?
    ) {
        val map = hashMapOf<String, Any?>()
        map["packageType"] = packageType
        map["channel"] = "Android"
        // The org.json array is re-parsed into a Gson JsonArray so it is serialized as a plain
        // JSON array inside the map.
        map["partServiceTypeList"] = JsonParser.parseString(partServiceTypeJSONArray.toString()).asJsonArray
        // The vehicle falls back to an empty string when no vehicle object can be built.
        map["vehicle"] = MaintenanceUtils.buildVehicleJsonObject(priviRaDetailModel) ?: ""
        map["pageParams"] = pageParams
        // Products come from the valid category item of recommendPackageModel, PRODUCT-type
        // entries only; with a null model or no valid item an empty array is sent.
        val array = JsonArray()
        recommendPackageModel?.validCategoryItem?.usedItems?.filter {
            it?.resultType == MaintenanceItemResultType.PRODUCT.value
        }?.forEach {
            val item = JsonObject()
            item.addProperty("productId", it?.product?.pid ?: "")
            item.addProperty("count", TextUtil.parseIntegerSafe(it?.product?.count))
            item.addProperty("packageType", recommendPackageModel.packageType ?: "")
            item.addProperty("maintenanceType", it?.baoYangType ?: "")
            array.add(item)
        }
        map["products"] = array
        val projectPartServiceCombinationType = recommendPackageModel?.validCategoryItem?.partServiceTypeList?.firstOrNull()?.partServiceCombinationType
        // recommendPartServiceCombinationType is sent only when the first part-service entry has a
        // non-empty combination type; null or "" omits the key.
        if (projectPartServiceCombinationType?.isNotEmpty() == true) {
            map["recommendPartServiceCombinationType"] = projectPartServiceCombinationType
        }
        val json = JsonUtil.toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.getInstance(9)
            .createService(MaintenanceService::class.java)
            .getMaintenancePackageByPartServiceType(body)
            .compose(singleIoToMainTransformer())
            .compose(singleDismissTransformer<String>(context))
            .subscribe(object : MaybeObserver<String> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(data: String) {
                    // The raw response string is parsed and its "data" field is mapped into a
                    // NewCategoryItem, with a fresh NewCategoryItem as the default value.
                    val categoryItem = JsonHelper(JSONObject(data)).getItem<NewCategoryItem?>("data", NewCategoryItem())
                    categoryItem?.let {
                        mChangePartServiceLiveData.postValue(it)
                    }
                }

                override fun onComplete() {

                }

                // Errors are dropped, so the LiveData keeps its last value and the caller gets no
                // signal.
                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * Asks the server how to open the maintenance page and passes the result to callBack on
     * success only; failure or a null body invokes nothing, so callers must not rely on the
     * callback always running.
     */
    fun getMaintenanceProcessSwitch(
            context: Context,
        parameterScene: Boolean,
        sourceElement: String,
        packageTypes: String?,
        productIds: String?,
        activityId: String?,
        pageParams: MaintenancePageRequestParam?,
        cardProofId: String?,
        defaultShopId: String?,
        extKey: String?,
        extValue: String?,
        callBack: (OpenMaintPageConditionBean) -> Unit
    ) {
        val map: MutableMap<String, Any> = hashMapOf()
        // Keys are flat dotted names such as "vehicle.carId" rather than nested objects; with no
        // current car all three vehicle values are "".
        map["vehicle.carId"] = ModelsManager.getInstance().currentCar?.pkid ?: ""
        map["vehicle.tid"] = ModelsManager.getInstance().currentCar?.tid ?: ""
        map["vehicle.vehicleId"] = ModelsManager.getInstance().currentCar?.vehicleID ?: ""
        map["parameterScene"] = parameterScene
        map["packageTypes"] = packageTypes ?: ""
        map["productIds"] = productIds ?: ""
        map["activityId"] = activityId ?: ""
        map["source"] = sourceElement

        // Stored longitude, latitude, province and city are sent only when non-blank; a blank
        // value omits the key entirely.
        LocationPrefs.getLng(context, "")?.takeIf { it.isNotBlank() }?.let {
            map["lngBegin"] = it
        }

        LocationPrefs.getLat(context, "")?.takeIf { it.isNotBlank() }?.let {
            map["latBegin"] = it
        }
        LocationPrefs.getPp(context, "")?.takeIf { it.isNotBlank() }?.let {
            map["region.provinceName"] = it
        }
        LocationPrefs.getPc(context, "")?.takeIf { it.isNotBlank() }?.let {
            map["region.cityName"] = it
        }
        // Each page parameter is added independently, so a partially filled pageParams sends only
        // its non-blank fields.
        pageParams?.sourcePath?.takeIf { it.isNotBlank() }?.let {
            map["pageParams.sourcePath"] = it
        }
        pageParams?.elementId?.takeIf { it.isNotBlank() }?.let {
            map["pageParams.elementId"] = it
        }
        pageParams?.source?.takeIf { it.isNotBlank() }?.let {
            map["pageParams.source"] = it
        }
        pageParams?.sourceElement?.takeIf { it.isNotBlank() }?.let {
            map["pageParams.sourceElement"] = it
        }
        // Current-region fields are always present, using "" when the location helper has no
        // value.
        map["currentRegion.provinceName"] = LocationHelper.getProvince() ?: ""
        map["currentRegion.cityName"] = LocationHelper.city ?: ""
        map["currentRegion.districtName"] = LocationHelper.district ?: ""
        map["defaultShopId"] = defaultShopId.orEmpty()
        map["cardProofId"] = cardProofId.orEmpty()
        map["channel"] = "Android"
        // ext is a JSON string nested inside the map, built from extKey and extValue with "" for
        // nulls.
        map["ext"] = JsonUtil.toJson(MaintRnParams.buildRouteParams(extKey.orEmpty(), extValue.orEmpty()))

        RetrofitManager.getInstance(9)
                .createService(AppStartService::class.java)
                .getMaintenanceProcessSwitch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserverWithRequestId<Response<OpenMaintPageConditionBean>>() {
                    override fun onResponse(
                        isSuccess: Boolean, response: Response<OpenMaintPageConditionBean>?, requestId: String?, message: String?
                    ) {
                        // Only a successful response with non-null data reaches the callback.
                        if (isSuccess) {
                            response?.data?.let { callBack(it) }
                        }
                    }
                })
    }

    /**
     * Loads second-page suggestions once per category load and merges them into MaintenanceStore
     * and componentParamConfig.computeCategoryList before posting the response. It depends on
     * getMaintenanceCategoriesData having filled the store; with an empty store the primary lists
     * are empty and nothing is kept as primary.
     */
    fun getSecondPageSuggestPackage(
        context: AppCompatActivity,
        componentParamConfig: ComponentParamConfig,
        currentCar: PriviRaDetailModel?,
        selectedItem: NewCategoryItem?,
        pids: String?,
        activityID: String?,
        sourceElement: String? = "",
        sourcePath: String? = "",
        elementId: String? = "",
    ) {
        // 已请求过或开关未开启时不请求
        if (!isRecallOrListMerge() || hasRequestSecondPageData) {
            // Observers get null both here and on failure, so a skipped request looks the same to
            // them as a failed one.
            mSecondPageSuggestPackageLiveData.postValue(null)
            return
        }
        // primaryDataList is read before the request and reused in the callback, so the merge
        // works with the primary ids as they were when the request was sent.
        val primaryDataList = MaintenanceStore.maintenanceData?.maintSceneData?.primaryDataList
        // Primary scenes are store scenes whose sceneId appears among the SCENE-type primary ids;
        // e.g. primary ids [S1] and scenes [S1,S2] give [S1].
        val primaryScene = MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes?.filter { scene ->
            val sceneIds = primaryDataList?.filter { it.type == PrimaryDataType.SCENE.value }?.mapNotNull { it.primaryId } ?: emptyList()
            sceneIds.contains(scene.sceneId)
        }

        // Items sent as primary packages: under list-merge style those recommended by the current
        // data, otherwise those whose packageType is a PACKAGE-type primary id.
        val primaryPackageIds = flattenValidCategoryItems(componentParamConfig.computeCategoryList).filter {
            if (isListMergeForStyle()) {
                it.isPackageRecommended(componentParamConfig.getNewMaintenanceData())
            } else {
                val packageIds = primaryDataList?.filter { primary -> primary.type == PrimaryDataType.PACKAGE.value }
                    ?.mapNotNull { primary -> primary.primaryId } ?: emptyList()
                packageIds.contains(it.packageType)
            }
        }.toMutableList()
        // The request is bound to the lifecycle of context through AutoDispose.
        SecondPageSuggestRepository.request(
            context = context,
            categories = componentParamConfig.computeCategoryList,
            car = currentCar,
            primaryScenes = primaryScene,
            primaryPackages = primaryPackageIds,
            pids = pids,
            activityID = activityID,
            sourceElement = sourceElement,
            sourcePath = sourcePath,
            elementId = elementId,
        ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context)))
            .subscribe(object : BaseObserverWithRequestId<Response<SecondPageSuggestPackage>>() {


                override fun onResponse(
                    isSuccess: Boolean, response: Response<SecondPageSuggestPackage>?, requestId: String?, message: String?
                ) {
                    if (isSuccess) {
                        // Only a response with code 10000 and non-null data is merged; any other
                        // successful response is posted unchanged and leaves the flag false.
                        if (response?.code == 10000) {
                            response.data?.let {
                                // The selected item is held here so it can be put back into the
                                // rebuilt category list after the merge.
                                val teamStuff = selectedItem
                                // 盖章的项目码
                                val primaryPackageIds = flattenValidCategoryItems(componentParamConfig.computeCategoryList).filter { item ->
                                    val primaryPackageIdsLocal = primaryDataList?.filter { primary -> primary.type == PrimaryDataType.PACKAGE.value }
                                        ?.mapNotNull { primary -> primary.primaryId } ?: emptyList()
                                    val primarySceneIdsLocal = primaryDataList?.filter { primary -> primary.type == PrimaryDataType.SCENE.value }
                                        ?.mapNotNull { primary -> primary.primaryId } ?: emptyList()
                                    // Package types recommended by primary scenes also count as
                                    // primary, beside the PACKAGE-type ids.
                                    val updatePackageTypesLocal = MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes
                                        ?.filter { scene ->
                                            primarySceneIdsLocal.contains(
                                                scene.sceneId
                                            )
                                        }
                                        ?.mapNotNull { scene -> scene.recommendPackages }
                                        ?.flatten()
                                        ?.mapNotNull { recommend -> recommend.packageType } ?: emptyList()
                                    // Example: PACKAGE ids [jy] and a primary scene recommending
                                    // [xby] keep items of type jy and xby. These are the items
                                    // from before the merge and later overwrite their
                                    // counterparts.
                                    primaryPackageIdsLocal.plus(updatePackageTypesLocal).contains(item.packageType)
                                }

                                // The response is serialized and re-parsed so its categories are
                                // mapped into NewMaintenanceCategory objects.
                                val categories = JsonHelper(JSONObject(JsonUtil.toJson(it))).getItemListField(
                                    "categories",
                                    NewMaintenanceCategory()
                                )
                                // An empty or null categories list leaves the stored categories
                                // untouched.
                                if (categories.isNullOrEmpty()) {
                                } else {
                                    MaintenanceStore.maintenanceData?.categories = categories
                                }

                                // newCategoryList is replaced unconditionally, even with null.
                                MaintenanceStore.maintenanceData?.newCategoryList = it.newCategoryList
                                // Non-primary scenes are removed from the store, leaving only the
                                // primary ones.
                                MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes?.removeAll { scene ->
                                    !primaryDataList?.filter { primary -> primary.type == PrimaryDataType.SCENE.value }
                                        ?.mapNotNull { primary -> primary.primaryId }.orEmpty().contains(scene.sceneId)
                                }
                                // Primary scenes are removed from the response so appending it
                                // cannot duplicate them.
                                it.maintSceneData?.maintScenes?.removeAll { scene ->
                                    primaryDataList?.filter { primary -> primary.type == PrimaryDataType.SCENE.value }
                                        ?.mapNotNull { primary -> primary.primaryId }.orEmpty().contains(scene.sceneId)
                                }

                                // 将二次推荐内容收集到场景里
                                val list = it.maintSceneData?.maintScenes
                                if (list != null) {
                                    // Example: store scenes [A(primary), B] and response [A, C]
                                    // become store [A] and response [C], then store [A, C].
                                    MaintenanceStore.maintenanceData?.maintSceneData?.maintScenes?.addAll(list)
                                }

                                // The rebuilt list replaces the computed category list only when
                                // non-empty; otherwise the old list stays as it was.
                                val tempCategoryList = MaintenanceUtils.flattenItems(MaintenanceStore.maintenanceData?.categories)
                                if (tempCategoryList.isNullOrEmpty()) {
                                } else {
                                    componentParamConfig.computeCategoryList.clear()
                                    componentParamConfig.computeCategoryList.addAll(tempCategoryList)
                                }

                                // 来源Item 当前选中的
                                if (teamStuff != null && !isListMergeForStyle()) {
                                    //主推套餐回显
                                    componentParamConfig.computeCategoryList.firstOrNull { category ->
                                        category.items.any { item -> item.packageType == "xby" }
                                    }?.items?.add(teamStuff)
                                }

                                // 覆盖此前的组件套餐
                                componentParamConfig.computeCategoryList.forEach { category ->
                                    primaryPackageIds.forEach { item ->
                                        val index = category.items.indexOfFirst { it.packageType == item.packageType }
                                        // Order matters: the selected item, if any and outside
                                        // list-merge style, is first appended to the first
                                        // category holding an "xby" item, then each category slot
                                        // whose packageType matches a primary item is overwritten
                                        // with that pre-merge item, keeping the user's earlier
                                        // state.
                                        if (index >= 0) {
                                            category.items[index] = item
                                        }
                                    }
                                }

                                // Scenes delivered by this response start unfolded.
                                it.maintSceneData?.maintScenes?.forEach { it.defaultDeepSceneFold = false }

                                // Check defaults for the new scenes are applied against the merged
                                // item list, so they must run after the overwrite above.
                                it.maintSceneData?.let { applyPackageCheckDefaults(it, flattenValidCategoryItems(componentParamConfig.computeCategoryList)) }

                                /**
                                 * 只有recommend的需要移除升级包
                                 */
                                MaintenanceStore.maintenanceData?.maintSceneData?.let {
                                    // Each primary scene drops its primary package types through
                                    // removePrimaryPackageTypeInUpgradePage.
                                    it.primaryScenes?.forEach {
                                        it.removePrimaryPackageTypeInUpgradePage()
                                    }
                                }
                                // 被升级的项目默认取消选中 处理被降级的项目
                                MaintenanceStore.maintenanceData?.maintSceneData?.recombinationScenes?.filter { scene ->
                                    val packageMainType =
                                        scene.recommendPackages?.firstOrNull { it.isMainPackage }?.packageType.orEmpty()
                                    // Recombination scenes are handled only when their main
                                    // package type is among the ids gathered by
                                    // collectRecommendIds.
                                    val primaryPackageIds = MaintenanceStore.maintenanceData?.maintSceneData?.collectRecommendIds().orEmpty()
                                    primaryPackageIds.contains(packageMainType)
                                }?.forEach {
                                    it.removePrimaryPackageTypeInUpgradePage()
                                    val isExistMainPackage = it.recommendPackages?.any { it.isMainPackage }
                                    // If no main package is left after removal, the scene's
                                    // recommendations are cleared to an empty list.
                                    if (isExistMainPackage != true) {
                                        // 已升级的次项目被降为推荐后，由于其降级为推荐（非场景主推），不再展示
                                        // 被降级的再次进行处理
                                        it.recommendPackages = emptyList()
                                    }
                                }

                                // 补充默认子项
                                flattenValidCategoryItems(componentParamConfig.computeCategoryList).forEach {
                                    // Default child entries are filled in on every valid item,
                                    // after all replacements above.
                                    it.unfoldItem()
                                }

                                // Set only after a full merge, which blocks further calls until
                                // the next category load resets it.
                                hasRequestSecondPageData = true

                                // The requestId is stored on the response data so observers can
                                // attach it to later tracking.
                                it.requestId = requestId
                            }
                        }
                        // The response is posted whether or not it was merged; observers must
                        // check its code.
                        mSecondPageSuggestPackageLiveData.postValue(response)
                    } else {
                        // Failure leaves the store and the flag unchanged.
                        mSecondPageSuggestPackageLiveData.postValue(null)
                    }
                }
            })
    }


    /**
     * currentCar is read once. With no current car selected, the result is null and no call is
     * made.
     */
    suspend fun retrieveCondition(context: Activity, packageTypes: List<String>): RetrieveCondition? =
        suspendCoroutine { continuation ->
            val car = ModelsManager.getInstance().currentCar
            if (car == null) {
                continuation.resume(null)
                return@suspendCoroutine
            }
            // The body holds the car's tid and trip distance and one packageMetaList entry per
            // package type, e.g. ["xby","jy"] sends [{"packageType":"xby"},{"packageType":"jy"}];
            // an empty list still sends an empty array.
            val map = JSONObject()
            map.put("vehicle", JSONObject().apply {
                put("tid", car.tid)
                put("distance", car.tripDistance)
            })
            map.put("packageMetaList", JSONArray().apply {
                packageTypes.forEach { packageType ->
                    put(JSONObject().apply {
                        put("packageType", packageType)
                    })
                }
            })
            val json = map.toString()
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The call dismisses the loading dialog bound to context.
            RetrofitManager.getInstance(9)
                .createService(MaintenanceService::class.java)
                .retrieveCondition(body)
                .compose(singleIoToMainTransformer())
                .compose(singleDismissTransformer<RetrieveCondition?>(context))
                .subscribe(object : MaybeObserver<RetrieveCondition?> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The parsed condition is returned as received.
                    override fun onSuccess(data: RetrieveCondition) {
                        continuation.resume(data)
                    }

                    override fun onComplete() {
                    }

                    // Any error becomes null, the same result as having no current car.
                    override fun onError(e: Throwable) {
                        continuation.resume(null)
                    }
                })
        }

}

/*
 * Turns maintenance-page actions into requests on a MaintenanceSimpleModel or an
 * AddOrUpdateCarDao, and hands each result to the attached MaintenanceContractView. Every method
 * has the same shape: it prepares arguments, starts an asynchronous call, and gives it a callback
 * object. That callback reads the view through mView at the moment the result arrives, so results
 * that come after detachment are dropped. The presenter keeps no state between calls apart from
 * the model and the view reference, so callers can invoke the methods in any order. The largest
 * piece of work is the hand parsing of the page's external JSON into a
 * MaintenancePageExternalBeen.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import cn.DorteMex.Activity.Base.CommonViewEvent
import cn.DorteMex.Activity.Base.LifecycleBinder
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean
import cn.DorteMex.Activity.NewMaintenance.been.CouponCentreConfigBean
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceActivityConfigModel
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceAllCategoryConfigModel
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeSingle
import cn.DorteMex.domain.NoticeBean
import cn.DorteMex.Activity.NewMaintenance.been.OriginalManualPartInfoBean
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback
import cn.DorteMex.Activity.NewMaintenance.mvp.model.MaintenanceSimpleModel
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.isAnyUiStyleEnabled
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Dao.Base.ApiCallback
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.FatigueConfigBean
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.RewardActivityBean
import cn.DorteMex.util.StringUtils
import cn.dortemex.baseutility.bean.ApiResponse
import cn.dortemex.baseutility.util.JsonUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dortemex.arch.mvp.BasePresenter
import contract.maintenance.MaintenanceContractView
import net.tsz.afinal.common.observable.BaseMaybeObserver

/**
 * Presenter for the simple maintenance page, bound to one Activity and one lifecycle provider, and
 * both are used only to build the model.
 */
class MaintenanceSimplePresenterImpl(
    activity: Activity, provider: LifecycleBinder<CommonViewEvent>
) : BasePresenter<MaintenanceContractView>() {

    /** The attached page (BasePresenter.view); null once detached. */
    private val mView: MaintenanceContractView?
        get() = view

    /**
     * All requests except the mileage update go through this one model instance, and the model
     * gets the same lifecycle provider the page supplied.
     */
    private val model = MaintenanceSimpleModel(activity, provider)

    /**
     * Sends a mileage update for one vehicle and reports the outcome to the view with a success
     * flag, whether it succeeded or failed.
     */
    fun updateMileage(
        context: Context, vehicleId: String?, mileage: String?
    ) {
        // A new AddOrUpdateCarDao is created on each call rather than going through the shared
        // model.
        AddOrUpdateCarDao(context).updateMileage(context,
            vehicleId,
            mileage,
            object : DataCallback<UpdateMileageResultBean?> {
                override fun onSuccess(updateMileageResultBean: UpdateMileageResultBean?) {
                    // The view is read again inside the callback because the page may have
                    // detached while the request was running, and a null view skips the report.
                    val view: MaintenanceContractView? = mView
                    // vehicleId comes from the enclosing call, so the view can tell which vehicle
                    // the result belongs to.
                    view?.setUpdateMileageResult(true, vehicleId, updateMileageResultBean)
                }

                override fun onFailure(errMessage: String) {
                    val view: MaintenanceContractView? = mView
                    // On failure the error message is dropped and the view gets false with a null
                    // bean.
                    view?.setUpdateMileageResult(false, vehicleId, null)
                }
            })
    }

    /**
     * The parameter named model shadows the presenter's model field, which is why the request
     * below must go through this.model.
     */
    fun changeProduct(
        context: Context?,
        model: PriviRaDetailModel?,
        packageType: String?,
        skipNewRecommend: String?,
        newPromotionType: String?,
        newMaintenanceItem: NewMaintenanceItem?,
        extraParams: NewCategoryItem?
    ) {
        // The request runs with the caller's detail model, item and category item, and the same
        // item, category item, skip flag and package type are passed back to the view on success.
        this.model.changeProduct(model,
            packageType,
            skipNewRecommend,
            newPromotionType,
            newMaintenanceItem,
            extraParams,
            object : DataCallback<MaintApiResBean<ChangeProductBean?>?> {
                override fun onSuccess(
                    response: MaintApiResBean<ChangeProductBean?>?
                ) {
                    val view: MaintenanceContractView? = mView
                    // The view is updated first, and only afterwards is a toast possibly shown, so
                    // any toast appears over the refreshed product.
                    view?.setChangeProductNew(
                        response?.data,
                        newMaintenanceItem,
                        extraParams,
                        skipNewRecommend,
                        packageType
                    )

                    // 展示toast
                    var toast: String? =
                        response?.data?.ShowToast
                    // A toast is shown only when the server sends a ShowToast text that is neither
                    // null nor whitespace, so most successful changes show none.
                    if (!toast.isNullOrBlank()) {
                        mView?.showToast(response?.data?.ShowToast)
                    }
                }

                override fun onFailure(message: String?) {
                    // A blank or null failure message is swallowed, and the view gets no other
                    // failure signal from a failed product change.
                    if (!message.isNullOrBlank()) {
                        mView?.showToast(message)
                    }
                }
            })
    }

    /**
     * Goes through this.model like changeProduct, and a new BeanResultCallback object is built for
     * each request.
     */
    fun loadProductConfig(selectedPackageType: String?) {
        this.model.loadProductConfig(selectedPackageType, BeanResultCallback())
    }

    /**
     * Sends the request for a vehicle and mileage, and nothing but toasts reaches the view from
     * it.
     */
    fun submitRequest(
        context: Context?, vehicleID: String?, mileage: String?
    ) {
        model.submitRequest(vehicleID,
            mileage,
            object : DataCallback<Response<String?>?> {
                override fun onSuccess(response: Response<String?>?) {
                    // On success, a toast appears only when the response has a non-blank message.
                    if (!response?.message.isNullOrBlank()) {
                        mView?.showToast(response?.message)
                    }
                }

                override fun onFailure(message: String?) {
                    val view: MaintenanceContractView? = mView
                    // Unlike the success path, the failure message is passed to showToast
                    // unchecked, even when it is null or blank.
                    view?.showToast(message)
                }
            })
    }

    /**
     * Packs the page-entry parameters into a MaintenanceRequestBeen, loads the page's external
     * configuration as raw JSON, and parses it field by field.
     */
    fun loadMaintenancePage(
        context: Context,
        priviRaDetailModel: PriviRaDetailModel?,
        selectedActivityID: String?,
        packageType: String?,
        newPromotionType: String?
    ) {
        // The arguments are renamed as they go into the bean: packageType becomes
        // packageTypeFromHome and newPromotionType becomes sourceElement.
        val been = MaintenanceRequestBeen().apply {
            this.priviRaDetailModel = priviRaDetailModel
            activityID = selectedActivityID
            packageTypeFromHome = packageType
            sourceElement = newPromotionType
        }
        model.loadMaintenancePage(context,
            been,
            object : BaseMaybeObserver<String?>(this) {
                override fun onResponse(success: Boolean, response: String?) {
                    // An empty body skips all parsing, and the view then gets false with a null
                    // bean, whatever success value the observer reported.
                    if (!StringUtils.isEmpty(response)) {
                        val o: JsonObject =
                            JsonParser.parseString(response).asJsonObject
                        val maintenancePageExternalBeen =
                            MaintenancePageExternalBeen()
                        // Scalar fields are read with an explicit fallback as the third argument.
                        // For example, lastDistance gets 0 and oilExtraSaleVolume gets 4 when its
                        // V2 key is read.
                        maintenancePageExternalBeen.lastDistance =
                            JsonUtil.getInt("lastDistance", o, 0)
                        val navStr = JsonUtil.getJsonString("nav", o, "")
                        if (!StringUtils.isEmpty(navStr)) {
                            // List fields are set only when their JSON text is non-empty.
                            // Otherwise the bean keeps whatever value it starts with.
                            maintenancePageExternalBeen.nav =
                                JsonUtil.jsonToList(navStr, NavBeen::class.java)
                                    .toList()
                        }
                        val autoChangeBaoYangTypes =
                            JsonUtil.getString("autoChangeBaoYangTypes", o, "")
                        if (!StringUtils.isEmpty(autoChangeBaoYangTypes)) {
                            // Only this comma list has its spaces removed before splitting. For
                            // example, "A, B" becomes "A,B" and then ["A","B"].
                            val autoSplitStr =
                                autoChangeBaoYangTypes!!.replace(" ", "")
                            maintenancePageExternalBeen.autoChangeBaoYangTypes =
                                autoSplitStr.split(",".toRegex())
                                    .toTypedArray()
                        }
                        val levelUpBaoYangTypes =
                            JsonUtil.getString("levelUpBaoYangTypes", o, "")
                        if (!StringUtils.isEmpty(levelUpBaoYangTypes)) {
                            // This list and the next three are split without stripping spaces, so
                            // "A, B" yields ["A"," B"]. Kotlin's regex split also keeps a trailing
                            // empty entry, so "A,B," gives three entries.
                            maintenancePageExternalBeen.levelUpBaoYangTypes =
                                levelUpBaoYangTypes.split(",".toRegex())
                                    .toTypedArray()
                        }
                        val levelUpPackageTypes =
                            JsonUtil.getString("levelUpPackageTypes", o, "")
                        if (!StringUtils.isEmpty(levelUpPackageTypes)) {
                            maintenancePageExternalBeen.levelUpPackageTypes =
                                levelUpPackageTypes.split(",".toRegex())
                                    .toTypedArray()
                        }
                        val accessoryGroupBaoYangTypes =
                            JsonUtil.getString("accessoryGroupBaoYangTypes", o, "")
                        if (!StringUtils.isEmpty(accessoryGroupBaoYangTypes)) {
                            maintenancePageExternalBeen.accessoryGroupBaoYangTypes =
                                accessoryGroupBaoYangTypes.split(
                                    ",".toRegex()
                                ).toTypedArray()
                        }
                        val recommendStrategyPackageTypes =
                            JsonUtil.getString("recommendStrategyPackageTypes", o, "")
                        if (!StringUtils.isEmpty(recommendStrategyPackageTypes)) {
                            maintenancePageExternalBeen.recommendStrategyPackageTypes =
                                recommendStrategyPackageTypes.split(
                                    ",".toRegex()
                                ).toTypedArray()
                        }
                        // Unlike the lists, the icon is always assigned, using the given fallback
                        // when the key is missing.
                        maintenancePageExternalBeen.defaultLevelUpIcon =
                            JsonUtil.getString("defaultLevelUpIcon", o, "")
                        val packageTypeRelationsStr =
                            JsonUtil.getJsonString("packageTypeRelations", o, "")
                        if (!StringUtils.isEmpty(packageTypeRelationsStr)) {
                            maintenancePageExternalBeen.packageTypeRelationsBeanList =
                                JsonUtil.jsonToList(
                                    packageTypeRelationsStr, PackageTypeRelationsBean::class.java
                                ).toList()
                        }
                        val baoYangPackageDescriptionsStr =
                            JsonUtil.getJsonString("baoYangPackageDescriptions", o, "")
                        // The descriptions map is always assigned, even when it is empty, so the
                        // view gets a non-null map even if the key is missing.
                        val baoYangPackageDescriptions: MutableMap<String, String?> = HashMap()
                        if (!StringUtils.isEmpty(baoYangPackageDescriptionsStr)) {
                            val baoYangPackageDescriptionList: List<NewTypeSingle?> =
                                JsonUtil.jsonToList(
                                    baoYangPackageDescriptionsStr, NewTypeSingle::class.java
                                ).toList()
                            if (!baoYangPackageDescriptionList.isNullOrEmpty()) {
                                for (item in baoYangPackageDescriptionList) {
                                    // Entries that are null or have no packageType are skipped. If
                                    // a packageType appears more than once, the later
                                    // descriptionLink overwrites the earlier one in the map.
                                    if (item != null && !StringUtils.isEmpty(item.packageType)) {
                                        baoYangPackageDescriptions[item.packageType] =
                                            item.descriptionLink
                                    }
                                }
                            }
                        }
                        maintenancePageExternalBeen.baoYangPackageDescriptions =
                            baoYangPackageDescriptions
                        // The limit fields use different fallbacks: -1 for purchaseLimitQuantity
                        // and serviceProductLimitQuantity, and 1 for the bynk and nkdk limits.
                        maintenancePageExternalBeen.purchaseLimitQuantity =
                            JsonUtil.getInt("purchaseLimitQuantity", o, -1)
                        maintenancePageExternalBeen.bynkLimitQuantity =
                            JsonUtil.getInt("bynkLimitQuantity", o, 1)
                        maintenancePageExternalBeen.nkdkLimitQuantity =
                            JsonUtil.getInt("nkdkLimitQuantity", o, 1)
                        maintenancePageExternalBeen.serviceProductLimitQuantity =
                            JsonUtil.getInt("serviceProductLimitQuantity", o, -1)
                        val activityPriceConfig =
                            JsonUtil.getJsonString("fixedPriceActivityPriceConfig", o, "")
                        if (!StringUtils.isEmpty(activityPriceConfig)) {
                            maintenancePageExternalBeen.fixedPriceActivityPriceConfig =
                                JsonUtil.jsonToList(
                                    activityPriceConfig, FixedPriceActivityPriceConfig::class.java
                                ).toList()
                        }
                        // The bean field is read from the key oilExtraSaleVolumeV2, not from a key
                        // with the field's own name.
                        maintenancePageExternalBeen.oilExtraSaleVolume =
                            JsonUtil.getInt("oilExtraSaleVolumeV2", o, 4)
                        val coupons = JsonUtil.getJsonString("coupons", o, "")
                        if (!StringUtils.isEmpty(coupons)) {
                            maintenancePageExternalBeen.coupons =
                                JsonUtil.jsonToList(coupons, CouponBean::class.java).toList()
                        }
                        val guarantees = JsonUtil.getJsonString("guarantees", o, "")
                        if (!StringUtils.isEmpty(guarantees)) {
                            // guarantees and noticeSettings are both parsed into NoticeBean lists,
                            // but they are stored in separate fields.
                            maintenancePageExternalBeen.guarantees =
                                JsonUtil.jsonToList(guarantees, NoticeBean::class.java).toList()
                        }
                        val noticeSettings = JsonUtil.getJsonString("noticeSettings", o, "")
                        if (!StringUtils.isEmpty(noticeSettings)) {
                            maintenancePageExternalBeen.noticeSettings =
                                JsonUtil.jsonToList(noticeSettings, NoticeBean::class.java).toList()
                        }
                        val checkErrorJumpUrl = JsonUtil.getString("checkErrorJumpUrl", o, "")
                        // This URL is assigned only when it is non-empty, so the bean's initial
                        // value is kept otherwise. maintenanceStaticDetectionUrl, by contrast, is
                        // always overwritten.
                        if (!StringUtils.isEmpty(checkErrorJumpUrl)) {
                            maintenancePageExternalBeen.checkErrorJumpUrl = checkErrorJumpUrl
                        }
                        // The JSON key is activitySwitch, and it is stored in the bean's
                        // isActivitySwitch field.
                        maintenancePageExternalBeen.isActivitySwitch =
                            JsonUtil.getBoolean("activitySwitch", o, false)
                        maintenancePageExternalBeen.maintenanceStaticDetectionUrl =
                            JsonUtil.getString("maintenanceStaticDetectionUrl", o, "")
                        val lastMaintPackagesStr =
                            JsonUtil.getJsonString("lastMaintPackages", o, "")
                        if (!StringUtils.isEmpty(lastMaintPackagesStr)) {
                            // lastMaintPackages is read as a JSON array of strings and copied into
                            // a new list.
                            val packageTypes: List<String?> =
                                JsonUtil.jsonToList(
                                    lastMaintPackagesStr, String::class.java
                                )
                            maintenancePageExternalBeen.lastMaintPackages =
                                packageTypes.toList()
                        }
                        maintenancePageExternalBeen.estimateMileage =
                            JsonUtil.getString("estimateMileage", o, "")
                        maintenancePageExternalBeen.isDiffMileage =
                            JsonUtil.getBoolean("isDiffMileage", o, false)
                        // The JSON key hasMainProcessDegraded is stored in
                        // isHasMainProcessDegraded.
                        maintenancePageExternalBeen.isHasMainProcessDegraded =
                            JsonUtil.getBoolean("hasMainProcessDegraded", o, false)

                        maintenancePageExternalBeen.isMileageFresh =
                            JsonUtil.getBoolean("isMileageFresh", o, false)
                        maintenancePageExternalBeen.hasOriginManual =
                            JsonUtil.getBoolean("hasOriginManual", o, false)
                        maintenancePageExternalBeen.maintenanceRecordFresh =
                            JsonUtil.getBoolean("maintenanceRecordFresh", o, false)
                        // This is the only Gson parse in the method wrapped in try. If
                        // originalManualPartInfo fails to parse, the stack trace is printed, the
                        // field is left unset, and parsing goes on with the next key.
                        if (o.has("originalManualPartInfo")) {
                            try {
                                maintenancePageExternalBeen.originalManualPartInfo =
                                    Gson().fromJson(
                                        o["originalManualPartInfo"], OriginalManualPartInfoBean::class.java
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The object-valued configs here and below are parsed only when their key
                        // is present, each with a new Gson instance, straight from the
                        // already-parsed JsonElement.
                        if (o.has("fatigueConfig")) {
                            maintenancePageExternalBeen.fatigueConfig =
                                Gson().fromJson(o["fatigueConfig"], FatigueConfigBean::class.java)
                        }
                        maintenancePageExternalBeen.manualInfoUrl =
                            JsonUtil.getString("manualInfoUrl", o, "")
                        val activityListStr: String? =
                            JsonUtil.getJsonString("activityList", o, "")
                        if (!StringUtils.isEmpty(activityListStr)) {
                            maintenancePageExternalBeen.activityList =
                                JsonUtil.jsonToList(activityListStr, RewardActivityBean::class.java)
                                    .toList()
                        }
                        if (o.has("couponCentreConfig")) {
                            maintenancePageExternalBeen.couponCentreConfig =
                                Gson().fromJson(o["couponCentreConfig"], CouponCentreConfigBean::class.java)
                        }
                        val appPackageDetailUrl =
                            JsonUtil.getString("appPackageDetailUrl", o, "")
                        if (!StringUtils.isEmpty(appPackageDetailUrl)) {
                            maintenancePageExternalBeen.appPackageDetailUrl = appPackageDetailUrl
                        }
                        if (o.has("allCategoryConfigModel")) {
                            maintenancePageExternalBeen.allCategoryConfigModel = Gson().fromJson(
                                o["allCategoryConfigModel"], MaintenanceAllCategoryConfigModel::class.java
                            )
                        }
                        // activityConfigModel and cityActivityConfigModel share the
                        // MaintenanceActivityConfigModel type, but they come from separate keys.
                        if (o.has("activityConfigModel")) {
                            maintenancePageExternalBeen.activityConfigModel =
                                Gson().fromJson(o["activityConfigModel"], MaintenanceActivityConfigModel::class.java)
                        }
                        if (o.has("cityActivityConfigModel")) {
                            maintenancePageExternalBeen.cityActivityConfigModel = Gson().fromJson(
                                o["cityActivityConfigModel"], MaintenanceActivityConfigModel::class.java
                            )
                        }

                        // Unlike the other URLs, this one is checked with o.has. A present key is
                        // then read with an empty-string fallback.
                        if (o.has("maintenanceRecordUrl")) {
                            maintenancePageExternalBeen.maintenanceRecordUrl =
                                JsonUtil.getString("maintenanceRecordUrl", o, "")
                        }

                        // The observer's success flag is passed through unchanged, so the view can
                        // get a fully parsed bean together with success false.
                        mView?.setMaintenancePageExternalData(success, maintenancePageExternalBeen)
                    } else {
                        mView?.setMaintenancePageExternalData(false, null)
                    }
                }
            })
    }

    /**
     * Asks the model for the page's dynamic data, described by the categories, level-up types,
     * resolution, city and product pids.
     */
    fun loadDynamicData(
        priviRaDetailModel: PriviRaDetailModel?,
        categoryIndexText: List<NewMaintenanceCategory>?,
        levelUpBaoYangTypes: String?,
        resolution: String?,
        cityId: String?,
        productsPids: List<String>?
    ) {
        model.loadDynamicData(priviRaDetailModel,
            categoryIndexText,
            levelUpBaoYangTypes,
            resolution,
            cityId,
            productsPids,
            object : DataCallback<Response<DynamicDataBean?>?> {
                override fun onSuccess(
                    response: Response<DynamicDataBean?>?
                ) {
                    val view: MaintenanceContractView? = mView
                    // A null response or null data is still sent to the view as null.
                    view?.setDynamicData(response?.data)
                }

                // Failure is ignored on purpose in the sense that the view is not called, so it
                // keeps showing whatever dynamic data it had before.
                override fun onFailure(message: String?) {
                }
            })
    }

    /**
     * Loads replacement candidates for one item and product within a screen group tab.
     */
    fun loadReplaceProducts(
        context: Context?,
        priviRaDetailModel: PriviRaDetailModel?,
        packageType: String?,
        newMaintenanceItem: NewMaintenanceItem?,
        newProduct: NewProduct?,
        tabChangeScreenGroupCode: String?
    ) {
        model.loadReplaceProducts(context,
            priviRaDetailModel,
            packageType,
            newMaintenanceItem,
            newProduct,
            tabChangeScreenGroupCode,
            object : ApiCallback {
                override fun onResponse(result: ApiResponse?) {
                    // The view is called only for a non-null, successful response. Failures and
                    // unsuccessful responses leave the view untouched.
                    if (result != null && result.isSuccess) {
                        // The Products field is parsed into a list, and the view gets it with
                        // nulls removed together with the response's raw data.
                        val replaceProducts: MutableList<ReplaceProductBean?> =
                            JsonUtil.jsonToList(
                                result.getString("Products"), ReplaceProductBean::class.java
                            )
                        val view: MaintenanceContractView? = mView
                        view?.setSameTimeReplaceProducts(
                            result.rawData,
                            tabChangeScreenGroupCode,
                            newMaintenanceItem,
                            replaceProducts.filterNotNull()
                        )
                    }
                }

                // A transport failure is not reported to the view.
                override fun onFailure() {
                }
            })
    }

    /**
     * Collects the product of every PRODUCT-type used item in the given categories, then asks the
     * model to refresh prices for the same categories.
     */
    fun refreshProductPrices(categoryItems: MutableList<NewCategoryItem>) {
        val newMaintenanceItemList: ArrayList<NewMaintenanceItem> = ArrayList()

        // First, the used items of all categories are flattened in order into one list.
        for (item in categoryItems) {
            val usedItems = item.usedItems
            newMaintenanceItemList.addAll(usedItems)
        }

        val userItemList: ArrayList<NewMaintenanceItem> = ArrayList()
        for (item in newMaintenanceItemList) {
            // Only items whose resultType equals MaintenanceItemResultType.PRODUCT's value are
            // kept. For example, categories with 3 and 2 used items, 4 of them PRODUCT, leave 4
            // items.
            if (item.resultType == MaintenanceItemResultType.PRODUCT.value) {
                userItemList.add(item)
            }
        }

        // The list may hold null entries when a PRODUCT item has no product. The view receives it
        // without them (its products are read by pid) on success and on failure.
        val userProductList: MutableList<NewProduct?> = ArrayList(userItemList.size)
        // The products are captured before the request starts, so the view gets the objects that
        // were in place at call time, matched with the returned prices.
        for (item in userItemList) {
            userProductList.add(item.product)
        }

        // The whole categoryItems list goes to the model, not the filtered product list.
        model.refreshProductPrices(categoryItems,
            object : DataCallback<RefreshProductPriceResult?> {
                override fun onSuccess(
                    result: RefreshProductPriceResult?
                ) {
                    val view: MaintenanceContractView? = mView
                    // result?.products may be null even on success, and the view then gets the
                    // same null it gets on failure.
                    view?.setRefreshProductPrice(
                        userProductList.filterNotNull(),
                        result?.products
                    )
                }

                override fun onFailure(message: String?) {
                    val view: MaintenanceContractView? = mView
                    view?.setRefreshProductPrice(userProductList.filterNotNull(), null)
                }
            })
    }

    /**
     * Loads the same-series products of one category tab under a screening condition and
     * resolution.
     */
    fun loadCategoryProducts(
        context: Context?,
        priviRaDetailModel: PriviRaDetailModel?,
        packageType: String?,
        tabChangeScreenGroupCode: String?,
        newMaintenanceItem: NewMaintenanceItem?,
        selectedCriteriaCondition: String?,
        resolution: String?
    ) {
        model.loadCategoryProducts(context,
            priviRaDetailModel,
            packageType,
            tabChangeScreenGroupCode,
            newMaintenanceItem?.baoYangType,
            selectedCriteriaCondition,
            resolution,
            object : ApiCallback {
                override fun onResponse(result: ApiResponse?) {
                    if (result != null && result.isSuccess) {
                        val source: MutableList<NewProduct?>? =
                            result.getList("Products", NewProduct())
                        // An empty or missing Products list produces no view call, so the view's
                        // current list stays as it is.
                        if (!source.isNullOrEmpty()) {
                            val view: MaintenanceContractView? = mView
                            // The item and tab code come from the enclosing call, so the view can
                            // place the products under the tab that asked for them.
                            view?.setSameSeriesProductsWithDefaultCount(
                                tabChangeScreenGroupCode, newMaintenanceItem, source.filterNotNull()
                            )
                        }
                    }
                }

                override fun onFailure() {
                }
            })
    }

    /**
     * Builds a comma-separated set of experiment codes, then loads the maintenance list with it
     * and reports the categories to the view.
     */
    fun loadMaintenanceList(
        context: Context?,
        priviRaDetailModel: PriviRaDetailModel?,
        resolution: String?,
        newPromotionType: String?,
        packageType: String?,
        selectedCriteriaCondition: String?,
        autoLevelUp: Boolean,
        tabChangeScreenGroupCode: String?,
        isCouponCanUse: Boolean
    ) {
        // The list is built fresh on each call, so codes never carry over from one request to the
        // next.
        val experimentCodes = ArrayList<String>()
        // PrioritizedPid is added, and placed first, only when a packageType is given and coupons
        // can be used.
        if (!TextUtils.isEmpty(packageType) && isCouponCanUse) {
            experimentCodes.add("PrioritizedPid")
        }
        // These three codes are always sent. For example, packageType set, isCouponCanUse true and
        // no UI style gives "PrioritizedPid,ListV2,IntelligentPackage,originalManualTrial".
        experimentCodes.add("ListV2")
        experimentCodes.add("IntelligentPackage")
        experimentCodes.add("originalManualTrial")
        // When any UI style is on, three more codes are appended after the fixed ones.
        if (isAnyUiStyleEnabled()) {
            experimentCodes.add("maintenancelistNewCategory")
            experimentCodes.add("maintenanceListSceneSupport")
            experimentCodes.add("originalManualPrimaryDataRecommend")
        }
        model.loadMaintenanceList(context,
            priviRaDetailModel,
            resolution,
            newPromotionType,
            packageType,
            selectedCriteriaCondition,
            autoLevelUp,
            tabChangeScreenGroupCode,
            isCouponCanUse,
            experimentCodes.joinToString(","),
            object : ApiCallback {
                override fun onResponse(result: ApiResponse?) {
                    // Every view call below depends on this early return, so a detached view gets
                    // no result at all, not even the failure callback from onFailure().
                    if (mView == null) {
                        return
                    }

                    if (result != null && result.isSuccess) {
                        // The body is parsed by giving getObject an empty NewMaintenanceData, and
                        // the result may be null.
                        val data: NewMaintenanceData? = result.getObject(NewMaintenanceData())
                        // A response counts as successful only when it parses and has at least one
                        // category. A parsed object with an empty category list is reported
                        // through onFailure() as a failure.
                        val isSuccess =
                            if (data != null) MaintenanceUtils.hasNonEmptyItems(data.categories) else false

                        if (isSuccess) {
                            // The !! here depends on the null check at the top of onResponse.
                            mView!!.setMaintenanceCategoriesData(
                                true,
                                data,
                                tabChangeScreenGroupCode,
                            )
                        } else {
                            onFailure()
                        }
                    } else if (result?.code == -1001) {
                        mView!!.toSelectCar(result.getString("NoDataMessage") ?: "")
                        onFailure()
                    } else {
                        // Any other code, or a null result, ends in the same failure report.
                        onFailure()
                    }
                }

                override fun onFailure() {
                    // Every failure path reports false with null data, and passes the tab code so
                    // the view knows which tab failed.
                    mView?.setMaintenanceCategoriesData(false, null, tabChangeScreenGroupCode)
                }
            })
    }

    /**
     * Claims the page's preferential coupon before settlement. The page does not wait for it; only
     * a failed claim's message is shown.
     */
    fun receiveCoupon(context: Context?, ruleGuid: String?, source: String?) {
        // A null or blank rule id returns early, and no request is made.
        if (ruleGuid.isNullOrBlank()) {
            return
        }
        // Only ruleGuid is sent to the model. The context and source arguments stay in this
        // method.
        model.receiveCoupon(ruleGuid, object : DataCallback<BaseBean?> {
            override fun onSuccess(data: BaseBean?) {
                // A successful claim shows nothing. A response that is not marked successful shows
                // its message, but only when that message is non-blank.
                if (data?.isSuccessful != true && !data?.message.isNullOrBlank()) {
                    mView?.showToast(data?.message)
                }
            }

            override fun onFailure(message: String?) {
                // A transport failure shows its message only when it is non-blank, and otherwise
                // fails silently.
                if (!message.isNullOrBlank()) {
                    mView?.showToast(message)
                }
            }
        })
    }

    /**
     * The price request of the checked items (the presenter path of the page's price change); the
     * dynamic data goes to the view as loadDynamicData's does. Failure keeps the shown prices.
     */
    fun requestPriceChange(
        priviRaDetailModel: PriviRaDetailModel?,
        categories: List<NewMaintenanceCategory>?,
        activityId: String?,
        activityMoney: String?,
        categoryType: String?,
        couponIds: List<String>?
    ) {
        // The six arguments go to the model in the same order they are given here.
        model.requestPriceChange(priviRaDetailModel, categories, activityId, activityMoney, categoryType, couponIds,
            object : DataCallback<Response<DynamicDataBean?>?> {
                override fun onSuccess(response: Response<DynamicDataBean?>?) {
                    // This is the same view call loadDynamicData makes, so the newest of the two
                    // responses to arrive is the one shown.
                    mView?.setDynamicData(response?.data)
                }

                override fun onFailure(message: String?) {
                }
            })
    }
}

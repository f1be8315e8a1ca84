/*
 * Turns the extras bundle for the maintenance order page into the string-valued request bundle
 * that the RN order-creation page reads. expandRouterParams unpacks a JSON router entry into plain
 * string keys. collectExtraParams gathers every key outside a fixed exclusion list into an ext
 * map. convertRequestBundle drives the whole pass in place: it stringifies scalars, writes ext,
 * renames some keys and replaces serialized package lists with JSON built by the build functions
 * and toJson. Exceptions in convertRequestBundle and expandRouterParams are caught, printed and
 * reported, so a caller can receive a partly converted bundle.
 */
package app.order

import android.os.Bundle
import android.text.TextUtils
import app.monitor.PlaceOrderReporter
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ChildrenProducts
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct
import cn.DorteMex.Activity.NewMaintenance.been.InstallService
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean
import cn.DorteMex.Activity.OrderSubmit.product.bean.RepairCheckServiceBean
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmActivityInfo
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackageItems
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenanceChildProductItemData
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.OrderMaintainExtendedInfo
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSerializer
import com.dortemex.rn.engine.RNEnvMonitor
import order.MaintenanceOrderRouter
import org.json.JSONObject

/**
 * Returns the receiver itself when there is no non-null router entry, and a new Bundle otherwise.
 * Callers must use the returned value and not assume it is the same object. In the new bundle
 * every value is a String, and the router key itself is not copied.
 */
internal fun Bundle?.expandRouterParams(): Bundle? {
    val router = this != null && containsKey(MaintenanceOrderRouter.routerKey()) &&
            get(MaintenanceOrderRouter.routerKey()) != null
    if (!router) {
        return this
    }
    val bundle = Bundle()
    try {
        // Plain keys are copied first, so router JSON entries with the same name overwrite them.
        // For example, a bundle with shopId=5 and a router value of {"shopId":"7"} gives shopId
        // "7".
        for (key in this!!.keySet()) {
            if (MaintenanceOrderRouter.routerKey() != key) {
                // Values are stored through toString(), so an Int 3 becomes "3" and any non-scalar
                // value becomes its toString() text. Null values are dropped.
                this.get(key)?.let { value -> bundle.putString(key, value.toString()) }
            }
        }
        // If the router value cannot be parsed as a JSON object, the catch below runs and the keys
        // copied so far are still returned.
        val routerJson = JSONObject(getString(MaintenanceOrderRouter.routerKey()))
        val iterator: Iterator<*> = routerJson.keys()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            // JSONObject.get throws for a missing key rather than returning null, and a JSON null
            // is stored as its toString() text, "null".
            routerJson.get(key)?.let { value -> bundle.putString(key, value.toString()) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DTReportAPI.reportException(e, null)
        //错误日志
        PlaceOrderReporter.logOrderError(
                "保养",
                "路由拦截V2参数解析异常",
                JsonUtil.toJsonString(e.message ?: "")
        )
    }
    // On failure this is the partly filled bundle, not the original receiver.
    return bundle
}

/**
 * Mutates both arguments. Every exclusion key below is appended to the caller's outList. ext
 * receives each remaining key of the expanded bundle whose value is non-null, and a value already
 * in ext under the same key is overwritten.
 */
internal fun Bundle?.collectExtraParams(outList: MutableList<String>, ext: HashMap<String, Any?>) {
    // When a router entry exists, the values read from baseInfo are strings. Otherwise they are
    // the original bundle values.
    val baseInfo = this.expandRouterParams()
    // 这里添加排除参数的key
    outList.add("userShopRelation")
    outList.add("UserShopRelation")
    outList.add("isContainOnly")
    outList.add("isShowExoner")
    outList.add("BaoYangAnList")
    outList.add("preInstallServiceList")
    outList.add("checkServices")
    outList.add("maintenancePackagesPid")
    outList.add("scenePackageTypes")
    outList.add("recommendProducts")
    outList.add("orderPackages")
    outList.add("processType")
    outList.add("orderType")
    outList.add("installType")
    outList.add("sourcePath")
    outList.add("sourceElement")
    outList.add("sourceURL")
    outList.add("shopId")
    outList.add("activityId")
    outList.add("iqrNo")
    outList.add("referPageInstanceId")
    outList.add("sourcePageInstanceId")
    outList.add("requestCode")
    outList.add("couponStatus")
    outList.add("clickInstanceId")
    outList.add("pageInstanceId")
    outList.add("routerCurrentUri")
    outList.add("refSource")
    outList.add("repairOrderParams")
    outList.add("maintenancePackagesPrice")
    outList.add("IsNeedAzYf")
    outList.add("isStoresConfirm")
    outList.add("isMaintenanceSingle")
    outList.add("isMaintenanceEasy")
    outList.add("pageIdentifier")
    outList.add("wbInstallServiceList")
    outList.add("ActivityNum")
    outList.add("maintenanceDiscountAcid")
    outList.add("maintenanceCardOrderPackages")
    outList.add("maintenanceOrderPackages")
    outList.add("typeService")
    outList.add("car")
    outList.add("Vehicle")
    outList.add("isStoresConfirm")
    outList.add("maintenanceEasyPackageList")
    outList.add("bottomNotice")
    outList.add("quanType")
    outList.add("shop")
    outList.add("previousClassName")
    outList.add("BottomNoticeH5Url")
    outList.add("forceRNMaintCreateOrder")
    outList.add("source")
    outList.add("megaData")
    outList.add("url")
    outList.add("maintCreateOrderOneCodeMultiPlatformABCode")
    outList.add("maintScenes")
    outList.add("entryElement")
    outList.add("sourceTrackId")

    // These keys are kept apart from the list above but end up in outList as well, so they are
    // excluded from ext in the same way.
    val exceptOutList = ArrayList<String>()
    exceptOutList.add("ttiStartTime")
    outList.add("ttiTrackId")
    exceptOutList.add("ru_key")
    exceptOutList.add("placeOrder")
    exceptOutList.add("Goods")
    exceptOutList.add("sourcePathPlatform")
    exceptOutList.add("isMaintenanceRN")
    //其余的放进ext
    outList.addAll(exceptOutList)

    val keys = baseInfo?.keySet()?.iterator()
    // Membership is tested through a HashSet, so a key that appears more than once in outList has
    // no extra effect.
    val outSet = outList.toHashSet()
    while (keys != null && keys.hasNext()) {
        val key = keys.next()
        if (!outSet.contains(key)) {
            baseInfo?.let {
                if (it.containsKey(key)) {
                    // Null values are skipped, so a key present with a null value never reaches
                    // ext.
                    if (it.get(key) != null) {
                        ext[key] = it.get(key)
                    }
                }
            }
        }
    }
}

/**
 * Rewrites the receiver in place and returns nothing. With onlyExt=true it stops after writing
 * "ext" and leaves the remaining keys and package lists unconverted. A null receiver is ignored.
 */
internal fun Bundle?.convertRequestBundle(onlyExt: Boolean = false) {
    if (this == null) {
        return
    }
    try {
        val exceptOutList = ArrayList<String>()
        // Iterates over a copied key list because entries are removed and re-put inside the loop.
        // Changing the live key set during iteration would fail.
        for (key in keySet().toList()) {
            // ttiStartTime keeps its original type and is never removed here, even when it holds
            // null.
            if ("ttiStartTime" != key) {
                if (!containsKey(key)) {
                    continue
                }
                // Null entries are removed, and Number or Boolean values are replaced by their
                // text, so true becomes "true". This lets the getString calls further down read
                // values that were originally booleans.
                if (get(key) == null) {
                    remove(key)
                } else if (get(key) is Number || get(key) is Boolean) {
                    val value = get(key)
                    remove(key)
                    putString(key, value.toString())
                }
            }
        }
        // 源页面
        val sourceUrlNew = TuHuStateManager.sourceUrl
        // sourceURL is always written, and is empty when the state manager has none. It is on the
        // exclusion list, so it never lands in ext.
        putString("sourceURL", sourceUrlNew ?: "")

        val ext = HashMap<String, Any?>()
        // historyOrderId is moved into ext and removed from the bundle, so it does not also appear
        // as a top-level key.
        if (containsKey("historyOrderId")) {
            ext["historyOrderId"] = getString("historyOrderId", "")
            remove("historyOrderId")
        }
        // rnName and rnVersion are set before collectExtraParams runs. A bundle key with the same
        // name, since neither is excluded, would overwrite them.
        ext["rnName"] = "maintCreateOrder"
        ext["rnVersion"] = RNEnvMonitor.getInstance().getBizRnVersion("maintCreateOrder")
        // ext is built from the keys as they stand now, before the renames below. Because the
        // exclusion list is local and starts empty, only the fixed keys added by
        // collectExtraParams are excluded.
        collectExtraParams(exceptOutList, ext)
        putString("ext", JsonUtil.toJsonString(ext))
        if (onlyExt) {
            return
        }

        // Renames UserShopRelation to userShopRelation and keeps its string value.
        if (containsKey("UserShopRelation")) {
            val shopRelation = getString("UserShopRelation", "")
            remove("UserShopRelation")
            putString("userShopRelation", shopRelation)
        }

        // isContainOnly is renamed to isShowExoner, defaulting to "false" when the value cannot be
        // read as a string.
        if (containsKey("isContainOnly")) {
            val shopRelation = getString("isContainOnly", "false")
            remove("isContainOnly")
            putString("isShowExoner", shopRelation)
        }

        if (containsKey("scenePackageTypes")) {
            // The serialized list is always removed. It is put back as JSON only when at least one
            // scene was built, so a null or empty list leaves the key absent.
            val scenes = getSerializable("scenePackageTypes") as? List<MaintenanceOrderScenePackageBean>?
            val sceneParams = buildScenePackageTypes(scenes)
            remove("scenePackageTypes")
            if (sceneParams.isNotEmpty()) {
                putString("scenePackageTypes", JsonUtil.toJsonString(sceneParams))
            }
        }

        // Only one source becomes activityId: maintenanceDiscountAcid wins over ActivityNum. An
        // existing activityId is overwritten by either of them and is kept only when both are
        // missing.
        if (containsKey("maintenanceDiscountAcid")) {
            val discountah = getString("maintenanceDiscountAcid", "")
            remove("maintenanceDiscountAcid")
            putString("activityId", discountah)
        } else if (containsKey("ActivityNum")) {
            val discountah = getString("ActivityNum", "")
            remove("ActivityNum")
            putString("activityId", discountah)
        }
        var baoyangAnList: List<PackageOrderType>? = null
        if (containsKey("BaoYangAnList")) {
            baoyangAnList = getSerializable("BaoYangAnList") as? List<PackageOrderType>?
            remove("BaoYangAnList")
        }

        var preInstallServiceList: List<InstallService>? = null
        if (containsKey("preInstallServiceList")) {
            preInstallServiceList = getSerializable("preInstallServiceList") as? List<InstallService>?
            remove("preInstallServiceList")
        }

        var checkServiceList: List<RepairCheckServiceBean>? = null
        if (containsKey("checkServices")) {
            checkServiceList = getSerializable("checkServices") as? List<RepairCheckServiceBean>?
            remove("checkServices")
        }

        // A non-empty maintenanceOrderPackages replaces both the BaoYangAnList and the
        // preInstallServiceList read above. Card packages replace only the package list. When both
        // keys are present, the card key is left in the bundle untouched.
        if (containsKey("maintenanceOrderPackages")) {
            val packages = getSerializable("maintenanceOrderPackages") as? List<ChildrenProducts>?
            if (packages != null && packages.isNotEmpty()) {
                baoyangAnList = toBasicPackageOrders(packages)?.filterNotNull()
                preInstallServiceList = toInstallServices(packages)?.filterNotNull()
            }
            // Removed even when the list is null or empty. In that case the earlier BaoYangAnList
            // value stays in effect.
            remove("maintenanceOrderPackages")
        } else if (containsKey("maintenanceCardOrderPackages")) {
            val packages = getSerializable("maintenanceCardOrderPackages") as? List<ChildrenProducts>
            if (packages != null && packages.isNotEmpty()) {
                baoyangAnList = toPackageOrders(packages)?.filterNotNull()
            }
            remove("maintenanceCardOrderPackages")
        }
        var cardList: ArrayList<ConfirmOrderPackages>? = null
        if (containsKey("orderPackages")) {
            cardList = getSerializable("orderPackages") as? ArrayList<ConfirmOrderPackages>?
            remove("orderPackages")
        }

        // pid and aid are read and removed here and then re-applied to each generated order by
        // buildConfirmOrderPackages, not written back as top-level keys.
        var pid: String? = null
        if (containsKey("maintenancePackagesPid")) {
            pid = getString("maintenancePackagesPid", "")
            remove("maintenancePackagesPid")
        }

        var aid: String? = null
        if (containsKey("activityId")) {
            aid = getString("activityId", "")
            remove("activityId")
        }

        val recommendProducts = buildRecommendProducts(baoyangAnList)
        // recommendProducts is always written, even when no package list was supplied and the list
        // is empty.
        putString("recommendProducts", JsonUtil.toJsonString(recommendProducts))

        // Because all source entries were removed above, orderPackages is absent afterwards when
        // finalList is empty.
        val finalList = buildConfirmOrderPackages(baoyangAnList, pid, aid, preInstallServiceList, checkServiceList, cardList)

        if (finalList.isNotEmpty()) {
            putString("orderPackages", toJson(finalList))
        }
    } catch (e: Exception) {
        // Steps already done stay applied, so the bundle can be left half converted, for example
        // with ext written but package lists removed and not rebuilt.
        e.printStackTrace()
        DTReportAPI.reportException(e, null)
        PlaceOrderReporter.logOrderError(
                "保养",
                "RN提单页数据转换异常",
                e.message ?: ""
        )
    }
}

/**
 * Builds the result in a fixed order. First comes one order per package whose yearCardExtentInfo
 * has a non-blank proofId. Next comes one order that groups all other packages. Last come the
 * cardList entries, added as they are. For example, three package types where one has proofId "P",
 * plus one card, give three orders. pid and activityId are set on every generated order but not on
 * cardList entries. Null or empty inputs give an empty list.
 */
internal fun buildConfirmOrderPackages(packageOrderTypes: List<PackageOrderType?>?, maintenancePackagesPid: String?, activityId: String?, preInstallServiceList: List<InstallService?>?, checkServiceList: List<RepairCheckServiceBean>?, cardList: List<ConfirmOrderPackages>?): MutableList<ConfirmOrderPackages> {
    val finalList = mutableListOf<ConfirmOrderPackages>()
    packageOrderTypes?.filterNotNull()?.let { ans ->
        val filterNightList = ans.filter {
            it.yearCardExtentInfo?.proofId?.isNotBlank() == true
        }
        // This is the exact complement of the filter above, so each non-null package goes into
        // exactly one of the two lists.
        val onlyList = ans.filter {
            it.yearCardExtentInfo?.proofId?.isNotBlank() != true
        }

        if (filterNightList.isNotEmpty()) {
            /**
             * 二次升级包类型按上面优先生成自己的包, 后面再渲染非二次升级包
             **/
            filterNightList.onEach { packageOrderType ->
                finalList.add(ConfirmOrderPackages().apply {
                    this.pid = maintenancePackagesPid
                    this.activityId = activityId
                    this.extendedInfo = OrderMaintainExtendedInfo().apply {
                        this.proofId = packageOrderType.yearCardExtentInfo?.proofId
                    }
                    this.packages = mutableListOf<ConfirmPackages?>().apply {
                        add(ConfirmPackages().apply {
                            // Packages with a proofId take their type from
                            // yearCardExtentInfo.realPackageType rather than packageType. The
                            // install and check service matching below compares against this
                            // value.
                            this.packageType = packageOrderType.yearCardExtentInfo?.realPackageType
                            this.packageName = packageOrderType.packageName
                            this.isVirtualPackage = packageOrderType.isVirtualPackage
                            this.isQuotationPackage = packageOrderType.isQuotationPackage
                            val packageItemList = mutableListOf<ConfirmPackageItems?>().apply {
                                packageOrderType.items?.filterNotNull()?.let { items ->
                                    items.forEach { orderType ->
                                        val maintenanceType = orderType.baoYangType
                                        val partServiceType = orderType.partServiceType
                                        // Items with a null or empty product list add no
                                        // ConfirmPackageItems entry.
                                        orderType.products?.takeIf { it.isNotEmpty() }?.filterNotNull()?.let { products ->
                                            add(ConfirmPackageItems().apply {
                                                this.maintenanceType = TextUtil.emptyIfNull(maintenanceType)
                                                this.partServiceType = TextUtil.emptyIfNull(partServiceType)
                                                this.products = mutableListOf<ConfirmInstallProduct?>().apply {
                                                    products.forEach { item ->
                                                        add(ConfirmInstallProduct().apply {
                                                            this.productId = TextUtil.emptyIfNull(item.item)
                                                            this.count = TextUtil.parseInt(item.count)
                                                            this.price = TextUtil.parseDouble(item.price)
                                                            this.recommendPid = TextUtil.emptyIfNull(item.baoYangRecommendPid)
                                                            this.activityInfo = ConfirmActivityInfo().apply {
                                                                // The activity fields are set only when the product
                                                                // has an activityId. Otherwise activityInfo stays an
                                                                // empty object rather than null.
                                                                if (!TextUtil.isEmpty(item.activityId)) {
                                                                    this.activityId = item.activityId
                                                                    this.activityType = TextUtil.emptyIfNull(item.activityType)
                                                                }
                                                            }
                                                            this.childProducts = mutableListOf<MaintenanceChildProductItemData>().apply {
                                                                // childProducts is a JSON array string parsed into
                                                                // child entries. An empty string gives an empty
                                                                // list, never null.
                                                                if (!TextUtils.isEmpty(item.childProducts)) {
                                                                    val result = JsonUtil.parseArray(item.childProducts, GreatValueCardChildrenProduct::class.java)
                                                                    if (result != null && result.size > 0) {
                                                                        for (i in result) {
                                                                            add(MaintenanceChildProductItemData().apply {
                                                                                this.pid = i.pid
                                                                                this.count = i.count.toInt()
                                                                                this.maintenanceType = i.partType
                                                                                this.packageType = i.packageType
                                                                            })
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        })
                                                    }
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                            // packageItems is left unset when no item had products, rather than
                            // being set to an empty list.
                            if (packageItemList.isNotEmpty()) {
                                this.packageItems = packageItemList
                            }
                            // 安装服务
                            if (!preInstallServiceList.isNullOrEmpty() && (installServices.isNullOrEmpty())) {
                                // Keeps only the pre-install services whose packageType equals
                                // this package's type. When none match, installServices is set to
                                // an empty list.
                                val filterList = preInstallServiceList.filterNotNull().filter { item ->
                                    TextUtils.equals(item.packageType, this.packageType)
                                }.map { item ->
                                    ConfirmInstallProduct().apply {
                                        this.productId = TextUtil.emptyIfNull(item.productId)
                                        this.count = item.count
                                        this.price = item.price
                                    }
                                }
                                this.installServices = filterList
                            }
                            // 检测服务
                            if (!checkServiceList.isNullOrEmpty() && (this.services.isNullOrEmpty())) {
                                // Every matching check-service entry overwrites services, so the
                                // last match in checkServiceList wins. Two entries for the same
                                // package type leave the services of the second.
                                for (i in checkServiceList) {
                                    if (TextUtils.equals(i.packageType, this.packageType)) {
                                        this.services = i.services
                                    }
                                }
                            }
                        })
                    }
                })
            }
        }

        if (onlyList.isNotEmpty()) {
            val size = onlyList.size
            // All packages without a proofId share this single order, and their order in the list
            // is preserved.
            finalList.add(ConfirmOrderPackages().apply {
                this.pid = maintenancePackagesPid
                this.activityId = activityId
                this.packages = mutableListOf<ConfirmPackages?>().apply {
                    for (i in 0 until size) {
                        onlyList[i]?.let { packageOrderType ->
                            val confirmPackages = ConfirmPackages().apply {
                                // These packages use packageType itself, unlike the proofId
                                // branch, which uses realPackageType.
                                this.packageType = TextUtil.emptyIfNull(packageOrderType.packageType)
                                this.packageName = TextUtil.emptyIfNull(packageOrderType.packageName)
                                this.isVirtualPackage = packageOrderType.isVirtualPackage
                                this.isQuotationPackage = packageOrderType.isQuotationPackage
                                val packageItemList = mutableListOf<ConfirmPackageItems?>().apply {
                                    packageOrderType.items?.filterNotNull()?.let { items ->
                                        val length = items.size
                                        for (j in 0 until length) {
                                            items[j]?.let { orderType ->
                                                val maintenanceType = orderType.baoYangType
                                                val partServiceType = orderType.partServiceType
                                                val products = orderType.products
                                                // As in the proofId branch, items without products
                                                // are skipped, so the field mapping below mirrors
                                                // that branch apart from how packageType is chosen.
                                                if (!products.isNullOrEmpty()) {
                                                    add(ConfirmPackageItems().apply {
                                                        this.maintenanceType = TextUtil.emptyIfNull(maintenanceType)
                                                        this.partServiceType = TextUtil.emptyIfNull(partServiceType)
                                                        this.products = mutableListOf<ConfirmInstallProduct?>().apply {
                                                            for (k in 0 until products.size) {
                                                                products[k]?.let { iterator ->
                                                                    add(ConfirmInstallProduct().apply {
                                                                        this.productId = TextUtil.emptyIfNull(iterator.item)
                                                                        this.count = TextUtil.parseInt(iterator.count)
                                                                        this.price = TextUtil.parseDouble(iterator.price)
                                                                        this.recommendPid = TextUtil.emptyIfNull(iterator.baoYangRecommendPid)
                                                                        this.activityInfo = ConfirmActivityInfo().apply {
                                                                            if (!TextUtil.isEmpty(iterator.activityId)) {
                                                                                this.activityId = iterator.activityId
                                                                                this.activityType = TextUtil.emptyIfNull(iterator.activityType)
                                                                            }
                                                                        }
                                                                        this.childProducts = mutableListOf<MaintenanceChildProductItemData>().apply {
                                                                            if (!TextUtils.isEmpty(iterator.childProducts)) {
                                                                                val result = JsonUtil.parseArray(iterator.childProducts, GreatValueCardChildrenProduct::class.java)
                                                                                if (result != null && result.size > 0) {
                                                                                    for (i in result) {
                                                                                        add(MaintenanceChildProductItemData().apply {
                                                                                            this.pid = i.pid
                                                                                            this.count = i.count.toInt()
                                                                                            this.maintenanceType = i.partType
                                                                                            this.packageType = i.packageType
                                                                                        })
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    })
                                                                }
                                                            }
                                                        }
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                                if (packageItemList.isNotEmpty()) {
                                    this.packageItems = packageItemList
                                }
                                // 安装服务
                                if (!preInstallServiceList.isNullOrEmpty() && (this.installServices.isNullOrEmpty())) {
                                    this.installServices = mutableListOf<ConfirmInstallProduct?>().apply {
                                        preInstallServiceList.forEachIndexed { _, installService ->
                                            if (installService != null && TextUtils.equals(installService.packageType, packageType)) {
                                                this.add(ConfirmInstallProduct().apply {
                                                    this.productId = TextUtil.emptyIfNull(installService.productId)
                                                    this.count = installService.count
                                                    this.price = installService.price
                                                })
                                            }
                                        }
                                    }
                                }
                                // 检测服务
                                if (!checkServiceList.isNullOrEmpty() && (this.services.isNullOrEmpty())) {
                                    // The last check-service entry with a matching packageType
                                    // determines services.
                                    for (iterator in checkServiceList) {
                                        if (TextUtils.equals(iterator.packageType, this.packageType)) {
                                            this.services = iterator.services
                                        }
                                    }
                                }
                            }
                            add(confirmPackages)
                        }
                    }
                }
            })
        }
    }

    // Card orders come from the bundle already in their final form and are appended after all
    // generated orders without changes.
    if (!cardList.isNullOrEmpty()) {
        finalList.addAll(cardList)
    }
    return finalList
}

/**
 * Produces one map per scene bean, in input order. A bean without maintenanceScene still gives a
 * map, with null sceneId and scenePackageName. A null input returns an empty list.
 */
internal fun buildScenePackageTypes(scenePackageTypes: List<MaintenanceOrderScenePackageBean>?): ArrayList<HashMap<String, Any?>> {
    val scenePackageTypesParams = ArrayList<HashMap<String, Any?>>()
    if (scenePackageTypes == null) {
        return scenePackageTypesParams
    }
    for (t in scenePackageTypes) {
        val map = HashMap<String, Any?>()
        map["sceneId"] = t.maintenanceScene?.sceneId
        map["scenePackageName"] = t.maintenanceScene?.scenePackageName
        map["packageTypes"] = t.packages
        scenePackageTypesParams.add(map)
    }
    return scenePackageTypesParams
}

/**
 * Flattens every non-null product of every item of every package into a map with its pid and
 * recommendPid, in input order. For example, two packages whose items hold 2 and 1 products give
 * three maps. Null packages, items without products and null products are skipped.
 */
internal fun buildRecommendProducts(recommendOrderPackages: List<PackageOrderType?>?): ArrayList<HashMap<String, Any?>> {
    val products = ArrayList<HashMap<String, Any?>>()
    if (recommendOrderPackages.isNullOrEmpty()) {
        return products
    }
    for (orderType in recommendOrderPackages) {
        if (orderType?.items.isNullOrEmpty()) {
            continue
        }
        // The !! here cannot fail, because the isNullOrEmpty check above skipped null packages and
        // empty item lists.
        for (items in orderType!!.items) {
            if (items?.products.isNullOrEmpty()) {
                continue
            }
            for (product in items!!.products) {
                if (product == null) continue
                val map = HashMap<String, Any?>()
                map["pid"] = product.item
                map["recommendPid"] = product.baoYangRecommendPid
                products.add(map)
            }
        }
    }
    return products
}

internal fun toJson(confirmPackagesData: List<ConfirmOrderPackages>): String? {
    // The custom serializer writes each ConfirmInstallProduct with its default fields plus an
    // extra "pid" property taken from src.pid. It uses a plain Gson instance, so the serializer
    // does not call itself again.
    val gson = GsonBuilder().registerTypeAdapter(ConfirmInstallProduct::class.java, JsonSerializer<ConfirmInstallProduct> { src, _, _ ->
        val jsonObject = Gson().toJsonTree(src)
        jsonObject.asJsonObject.addProperty("pid", src.pid)
        jsonObject
    }).create()

    // Only ConfirmInstallProduct gets the extra property. Every other type in the tree is
    // serialized with Gson's default field mapping.
    return gson.toJson(confirmPackagesData)
}

/** Same as [Bundle.expandRouterParams], for callers that pass the bundle as an argument. */
@JvmName("expandRouterParamsOf")
internal fun expandRouterParams(bundle: Bundle?): Bundle? = bundle.expandRouterParams()

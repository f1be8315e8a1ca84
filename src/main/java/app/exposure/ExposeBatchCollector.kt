/*
 * Collects exposure records and sends them as one listing event per batch. Records are buffered in
 * insertion order until fifty are held or flush is called. Flush turns package records into item
 * strings, strategy entries and price entries, adds virtual-package scenes and the provider's page
 * and vehicle details, tracks the event and empties the buffer. A batch with no package records is
 * neither sent nor cleared.
 */
package app.exposure

import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel
import cn.DorteMex.Activity.NewMaintenance.expose.BaseExposeMetaData
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeMetaData
import cn.DorteMex.Activity.NewMaintenance.expose.VirtualPackageExposeMetaData
import cn.DorteMex.Activity.NewMaintenance.original.shouldShowExpirationWarning
import cn.DorteMex.Activity.NewMaintenance.original.shouldShowPackageCheckError
import cn.DorteMex.ui.EventTracker

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ExposeBatchCollector(private val provider: ExposeParameterProvider) : ExposeCollector {

    /**
     * Keeps insertion order and drops duplicates by the records' own equality, so re-adding an
     * equal record within a batch has no effect.
     */
    private val pending = LinkedHashSet<BaseExposeMetaData>()


    override fun add(data: BaseExposeMetaData) {
        // Flushes before adding the fifty-first record. If that flush sends nothing because no
        // package record is held, the buffer is kept and grows past fifty.
        if (pending.size >= 50) {
            flush()
        }
        pending.add(data)
    }

    override fun flush() {
        val exts = JSONArray()
        val itemPrices = JSONArray()
        val typeAdded = mutableMapOf<String?, Boolean>()
        val packageList = pending.filterIsInstance<ExposeMetaData>()
        // Builds one colon-joined string of seven fields per package record, in buffer order;
        // itemCount is the number of these strings.
        val items = packageList.map {
            "${it.packageType}:${it.defaultExpand}:${it.currentExpand}:${it.baoyangType}:${it.pid}:${it.finalPrice}:${it.sceneId}"
        }
        packageList.filter { it.isExposeCategoryItem }.forEach { meta ->
            val packageType = meta.packageType
            // Only the first category record of each packageType is checked for strategies. The
            // type is marked even when its strategy array is empty, so later records of that type
            // are not tried.
            if (!typeAdded.containsKey(packageType) || typeAdded[packageType] == false) {
                val recommendStrategy = buildStrategyArray(meta.recommendStrategyModel)
                if (recommendStrategy.length() > 0) {
                    val ext = JSONObject()
                    ext.put("itemType", "package")
                    ext.put("itemIdStr", packageType)
                    ext.put("recommmendStrategy", recommendStrategy)
                    exts.put(ext.toString())
                }
                typeAdded[packageType] = true
            }
            // Prices are added for every category record with a nonzero promotion or reference
            // price, without the per-type limit above.
            if (meta.promotionPrice != 0.0 || meta.referencePrice != 0.0) {
                val itemPrice = JSONObject()
                itemPrice.put("itemType", "package")
                itemPrice.put("itemIdStr", packageType)
                itemPrice.put("currentExpand", meta.currentExpand)
                itemPrice.put("promotionPrice", meta.promotionPrice)
                itemPrice.put("referencePrice", meta.referencePrice)
                itemPrice.put("pids", JSONArray(meta.pids))
                itemPrices.put(itemPrice.toString())
            }
        }

        val scenes = JSONArray()
        pending.filterIsInstance<VirtualPackageExposeMetaData>().forEach {
            val scene = JSONObject()
            scene.put("sceneId", it.sceneId)
            scene.put("expand", it.expand)
            scene.put("packageTypes", JSONArray(it.packageTypes))
            scenes.put(scene.toString())
        }
        // This check comes only after scenes are built, so a buffer holding only virtual-package
        // records returns here, sends no event and is not cleared.
        if (items.isEmpty()) {
            return
        }
        val exposeData = provider.getParameter()

        val jsonObject = JSONObject()
        // Positions come from both record kinds; a position of -1 means the record has none, and
        // it is left out.
        val indexList = pending.filter { it.position != -1 }
            .map { it.position.toString() }
        jsonObject.put("items", JSONArray(items))
        jsonObject.put("pageUrl", exposeData.pageUrl)
        jsonObject.run {
            put("itemCount", items.size.toString())
            put("vehicleId", exposeData.priviRaDetailModel.vehicleID)
            put("carID", exposeData.priviRaDetailModel.pkid)
            put("tid", exposeData.priviRaDetailModel.tid)
            put("carBrand", exposeData.priviRaDetailModel.carBrand)
            put(
                "carSeries",
                if (exposeData.priviRaDetailModel.vehicleName.isNullOrEmpty()) exposeData.priviRaDetailModel.carName else exposeData.priviRaDetailModel.vehicleName
            )
            put("carDisplacement", exposeData.priviRaDetailModel.paiLiang)
            put("carYear", exposeData.priviRaDetailModel.nian)
            put("carEnginType", exposeData.priviRaDetailModel.liYangName)
            put("tireSpec", exposeData.priviRaDetailModel.specialPeltaVik)
            put("mileage", exposeData.priviRaDetailModel.tripDistance)
            put("activityId", exposeData.activityId)
            put("source", exposeData.source)
            put("algorithmRankId", exposeData.algorithmRankId)
            put("filter", exposeData.filter)
            put("track_id", exposeData.track_id)
            // scenes and itemIndexs are present only when non-empty, whereas exts and itemPrices
            // are always sent, possibly as empty arrays.
            if (scenes.length() > 0) {
                put("scenes", scenes)
            }
            if (indexList.isNotEmpty()) {
                put("itemIndexs", JSONArray(indexList))
            }
            put("exts", exts)
            put("itemPrices", itemPrices)
            put("isNRTU", true)
            // The request id goes out as a one-element array, and only when it contains
            // non-whitespace text.
            if (!exposeData.requestId.isNullOrBlank()) {
                val request_ids = JSONArray()
                request_ids.put(exposeData.requestId)
                put("request_ids", request_ids)
            }
        }
        EventTracker.getInstance().track2("listing", jsonObject)
        // The buffer is cleared only after tracking, so a throw during JSON building or tracking
        // leaves the batch buffered for the next flush.
        pending.clear()
    }


    /**
     * Returns up to two objects, the expiration warning first and then the package check error,
     * each with typeForRecommendation, typeDesc and warningText; the package check fills
     * warningText from its error field. The array is empty when neither check passes, and
     * JSONObject.put drops any key whose value is null.
     */
    @Throws(JSONException::class)
    private fun buildStrategyArray(recommendStrategyModel: PackageRecommendStrategyModel?): JSONArray {
        val recommendStrategy = JSONArray()
        if (recommendStrategyModel.shouldShowExpirationWarning()
            || recommendStrategyModel.shouldShowPackageCheckError()
        ) {
            val expirationReminder = recommendStrategyModel?.expirationReminder
            val packageCheckError = recommendStrategyModel?.packageCheckError
            if (recommendStrategyModel.shouldShowExpirationWarning()) {
                val expiration = JSONObject()
                expiration.put(
                    "typeForRecommendation",
                    expirationReminder?.typeForRecommendation
                )
                expiration.put("typeDesc", expirationReminder?.typeDesc)
                expiration.put("warningText", expirationReminder?.warningText)
                recommendStrategy.put(expiration)
            }
            if (recommendStrategyModel.shouldShowPackageCheckError()) {
                val packageCheck = JSONObject()
                packageCheck.put(
                    "typeForRecommendation",
                    packageCheckError?.typeForRecommendation
                )
                packageCheck.put("typeDesc", packageCheckError?.typeDesc)
                packageCheck.put("warningText", packageCheckError?.error)
                recommendStrategy.put(packageCheck)
            }
        }
        return recommendStrategy
    }


}

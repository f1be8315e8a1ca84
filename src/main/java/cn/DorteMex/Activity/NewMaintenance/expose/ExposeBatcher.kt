/*
 * Buffers exposure metadata in an insertion-ordered set and reports it as one "listing" event. An
 * item equal to one already pending is kept only once. A batch is sent when flush is called, or
 * when an add finds the set already full. Sending turns each item into a colon-joined string, adds
 * page and vehicle fields read from the provider at that moment, then empties the set.
 */
package cn.DorteMex.Activity.NewMaintenance.expose

import cn.DorteMex.ui.EventTracker
import org.json.JSONArray
import org.json.JSONObject

class ExposeBatcher(private val parameterProvider: ExposeParameterProvider) :
    ExposeCollector {
    private val pendingItems = LinkedHashSet<ExposeMetaData>()

    companion object {
        // pending items are reported before the set grows past this size
        private const val MAX_BATCH_SIZE = 50
    }

    override fun add(data: ExposeMetaData) {
        // Flushing before the add keeps at most 50 pending; the 51st add sends the first 50 and
        // starts a new batch with itself.
        if (pendingItems.size >= MAX_BATCH_SIZE) {
            flush()
        }
        pendingItems.add(data)
    }

    override fun flush() {
        val items = pendingItems.map {
            "${it.packageType}:${it.defaultExpand}:${it.currentExpand}:${it.baoyangType}:${it.pid}:${it.finalPrice}"
        }

        // With nothing pending, no parameters are read and no event is tracked.
        if (items.isEmpty()) return

        val parameter = parameterProvider.getParameter()

        val params = JSONObject().apply {
            put("items", JSONArray(items))
            put("pageUrl", parameter.pageUrl)
            put("itemCount", items.size.toString())
            put("vehicleId", parameter.priviRaDetailModel.vehicleID)
            put("carID", parameter.priviRaDetailModel.pkid)
            put("tid", parameter.priviRaDetailModel.tid)
            put("carBrand", parameter.priviRaDetailModel.carBrand)
            // Uses carName when vehicleName is null or empty.
            put("carSeries", parameter.priviRaDetailModel.vehicleName.takeUnless { it.isNullOrEmpty() } ?: parameter.priviRaDetailModel.carName)
            put("carDisplacement", parameter.priviRaDetailModel.paiLiang)
            put("carYear", parameter.priviRaDetailModel.nian)
            put("carEnginType", parameter.priviRaDetailModel.liYangName)
            put("tireSpec", parameter.priviRaDetailModel.specialPeltaVik)
            put("mileage", parameter.priviRaDetailModel.tripDistance)
            put("activityId", parameter.activityId)
            put("source", parameter.source)
            put("algorithmRankId", parameter.algorithmRankId)
            put("filter", parameter.filter)

            // Positions of -1 are skipped, so this list can be shorter than items and not aligned
            // with it; the key is left out when no position remains.
            val indexLabels = pendingItems
                .filter { it.position != -1 }
                .map {
                    it.position.toString()
                }

            if (indexLabels.isNotEmpty()) {
                put("itemIndexs", JSONArray(indexLabels))
            }

            put("isNRTU", true)
        }

        EventTracker.getInstance().trackEvent("listing", params)
        // Clearing only after trackEvent returns means items stay pending if tracking throws.
        pendingItems.clear()
    }
}

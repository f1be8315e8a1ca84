/*
 * Builds and sends a listing exposure for one part-service category item. The item's part service
 * types are serialized once at construction and returned by getJsonContent, which the
 * simple-version queue compares to skip repeats. sendExpose builds the exposure and tracks it
 * under a fixed page url.
 */
package app.exposure

import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendPartServiceEnhancedItemBean
import cn.DorteMex.listExpose.ListingExpose
import cn.DorteMex.ui.EventTracker
import cn.dortemex.baseutility.util.JsonUtil
import expose.ExposeItem

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PartServiceListingExpose(private val item: OriginalRecommendPartServiceEnhancedItemBean) :
    ExposeItem {

    /**
     * Stays empty when the item has no category item or has an empty type list.
     */
    private var partServiceTypesJson = ""

    init {
        if (item.newCategoryItem?.partServiceTypeList?.isNotEmpty() == true) {
            partServiceTypesJson = JsonUtil.toJson(item.newCategoryItem?.partServiceTypeList)
        }
    }

    override fun sendExpose() {
        val expose = buildExpose()
        val jsonObject = JSONObject()
        jsonObject.put("items", JSONArray(expose.items))
        jsonObject.put("track_id", expose.trackId)
        jsonObject.put("contents", JSONArray(expose.contents))
        jsonObject.put("pageUrl", "/maintenance")
        // Equals the number of part service types, not the number of items, which is always one.
        jsonObject.put("itemCount", expose.contents?.size)
        jsonObject.put("itemIndexs", JSONArray(expose.itemIndexs))
        EventTracker.getInstance().track2("listing", jsonObject)
    }

    override fun getJsonContent(): String {
        return partServiceTypesJson
    }

    @Throws(JSONException::class)
    override fun buildExpose(): ListingExpose {
        val expose = ListingExpose()
        expose.trackId = "a1.b9.c2070.listing"
        expose.eventName = "listing"
        // Always holds exactly one entry: the package type, or an empty string when it is absent.
        expose.items = listOf(item.newCategoryItem?.packageType ?: "")
        val contentList = ArrayList<String>()
        val itemIndexs = ArrayList<String>()
        // Contents and itemIndexs stay parallel, so type i yields one JSON string and the index i
        // as text; a missing defaultServiceType is sent as false.
        item.newCategoryItem?.partServiceTypeList?.forEachIndexed { index, model ->
            val jsonObject = JSONObject()
            jsonObject.put("serviceTitle", model.getServiceTitle())
            jsonObject.put("defaultServiceType", model.defaultServiceType ?: false)
            contentList.add(jsonObject.toString())
            itemIndexs.add(index.toString())
        }
        expose.contents = contentList
        expose.itemIndexs = itemIndexs
        return expose
    }

}

package cn.DorteMex.Activity.search

import cn.DorteMex.Activity.search.cell.SearchBBSCell
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker

import com.dortemex.ui.component.core.ContainerUpdateListener
import com.dortemex.ui.component.support.ModuleExposeSupport

import org.json.JSONArray
import org.json.JSONObject

/**
 * Exposure of the forum search results (SearchBBSListModule): the posts shown since the last
 * report go out as one "listing" event with their ids, types, request ids and positions, the
 * keyword and the sort and filter the list was searched with.
 */
class ExposeHelper(private val module: ContainerUpdateListener?) : ModuleExposeSupport(module) {
    var keyword: String = ""
    private var sort: Int = 0
    private var filter: String = ""

    fun updateSort(sort: Int, filter: String) {
        this.sort = sort
        this.filter = filter
    }

    override fun reportExposure() {
        super.reportExposure()
        val idList = JSONArray()
        val typeList = JSONArray()
        val requestIds = JSONArray()
        val itemIndexs = JSONArray()
        for (cell in exposeCells) {
            if (cell !is SearchBBSCell<*>) continue
            val bean = cell.feedBean ?: continue
            idList.put(bean.itemId ?: "")
            typeList.put(bean.bbsType?.toString() ?: "")
            requestIds.put(bean.localRequestId ?: "")
            itemIndexs.put("" + cell.getExposeIndex(false))
        }
        if (idList.length() <= 0) return
        try {
            val event = JSONObject()
            event.put("idList", idList)
            event.put("typeList", typeList)
            event.put("request_ids", requestIds)
            event.put("itemIndexs", itemIndexs)
            event.put("keyword", keyword)
            event.put("sort", sort)
            event.put("filter", filter)
            event.put("pageUrl", module?.dataCenter?.pageUrl)
            EventTracker.getInstance().track2("listing", event)
            onExposureReported()
        } catch (e: Exception) {
            DTReportAPI.reportError(e, null)
        }
    }
}

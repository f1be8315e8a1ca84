/*
 * Builds and sends tracking events for the circle-entry module: one batch event for the cells that
 * have been exposed, and one event for each click on a CircleList cell. onExposure calls its super
 * method first, then reads the exposed cells kept by ModuleExposeSupport. It collects circle ids,
 * expose ids and indexes into JSON arrays, sends them through EventTracker and then marks the
 * batch reported. JSON errors go to DTReportAPI instead of being thrown.
 */
package app.exposure3

import android.view.View
import cn.DorteMex.Activity.forum.model.CircleList
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.core.ContainerUpdateListener
import com.dortemex.ui.component.support.ModuleExposeSupport
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 具体实体相关曝光
 */
class CircleListExposure(var pageUrl: String?,
                         moduleInterface: ContainerUpdateListener
):ModuleExposeSupport(moduleInterface) {

    override fun onExposure() {
        super.onExposure()
        try {
            // When no cell has been exposed, nothing is sent and onExposureReported is not called.
            if (exposedCells.isEmpty()) return
            val riderCircleIdList = JSONArray()
            val exposeIdList = JSONArray()
            val itemIndexList = JSONArray()
            for (baseCell in exposedCells) {
                val cellModel = baseCell.t
                // Only CircleList cells add a circle id, so riderCircleIdList can be shorter than
                // items and itemIndexs, which get one entry for every cell.
                if (cellModel is CircleList) {
                    riderCircleIdList.put(cellModel.circleId.toString())
                }
                exposeIdList.put(baseCell.exposeId)
                itemIndexList.put(baseCell.getExposeIndex(false).toString() + "")
            }
            val jsonObject = JSONObject()
            jsonObject.put("track_id", "a1.b269.c528.placeListing")
            jsonObject.put("modulesName", "广场-兴趣车圈入口")
            // Counts all exposed cells, not only the CircleList ones.
            jsonObject.put("itemCount", exposedCells.size)
            jsonObject.put("riderCircleIdList", riderCircleIdList)
            jsonObject.put("circletype", "2")
            jsonObject.put("items", exposeIdList)
            jsonObject.put("itemIndexs", itemIndexList)
            jsonObject.put("pageUrl", pageUrl ?: "")
            EventTracker.getInstance().track2("placeListing", jsonObject)
            // Reached only after track2 returns; a JSONException skips it, so the batch is then
            // not marked reported.
            onExposureReported()
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.message
        }

    }


    override fun onCellClick(view: View?, baseCell: BaseCell<*, *>?) {
        val cellModel =  baseCell?.t
        // A null cell, or a cell whose model is not a CircleList, sends nothing.
        if (baseCell == null || cellModel !is CircleList) {
            return
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("track_id", "a1.b269.c528.clickPlaceListing")
            jsonObject.put("modulesName", "兴趣车圈入口")
            jsonObject.put("itemIndex",baseCell.positionExcludeHeaderAndFooter)
            jsonObject.put("pageUrl", pageUrl ?: "")
            jsonObject.put("clickUrl", cellModel.jumpUrl)
            jsonObject.put("riderCircleId", cellModel.circleId.toString())
            jsonObject.put("circletype", cellModel.circleType.toString())
            jsonObject.put("placeIdStr", cellModel.circleId.toString())
            EventTracker.getInstance().track2("clickPlaceListing", jsonObject)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.message
        }

    }

    override fun onCellAction(child: View?, baseCell: BaseCell<*, *>?, bundle: String?, extraData: JsonObject?) {

    }


}

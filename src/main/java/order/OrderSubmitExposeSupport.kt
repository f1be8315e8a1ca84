/*
 * Sends one listing event for the super-value item cells among the cells the base class has
 * collected as exposed. After super.onExpose, onExpose walks mExposeCellList and keeps only
 * OrderSubmitSuperItemCell entries that have data. It gathers their list positions, pids and
 * pid-to-name pairs into JSON arrays, then adds pageUrl and orderType from setParams and a
 * track_id chosen by orderType. It tracks the event and then calls finishExpose. The per-cell
 * callbacks are empty, so all reporting happens in this batch.
 */
package order

import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitSuperItemCell
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.core.ContainerUpdateListener
import com.dortemex.ui.component.support.ModuleExposeSupport
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * 确认订单页 SuperValueItemCell 展示埋点
 */
class OrderSubmitExposeSupport(moduleInterface: ContainerUpdateListener) :
    ModuleExposeSupport(moduleInterface) {

    /**
     * setParams should set this before exposure, because org.json put with a null value leaves the
     * key out of the event.
     */
    var pageUrl: String? = null
    var orderType: String? = null

    fun setParams(pageUrl: String, orderType: String?) {
        this.pageUrl = pageUrl
        this.orderType = orderType
    }

    override fun onCellExpose(view: View?, cell: BaseCell<*, *>?) {}

    override fun onCellExposeEvent(
        view: View?,
        cell: BaseCell<*, *>?,
        exposedInfo: String?,
        extras: com.google.gson.JsonObject?
    ) {

    }

    override fun onExpose() {
        super.onExpose()
        // When nothing is exposed, no event is tracked and finishExpose is not reached.
        if (mExposeCellList.isEmpty()) return

        try {
            val params = JSONObject()

            params.put("pageUrl", pageUrl)
            params.put("orderType", orderType)

            // 所有的 pid
            val pids = JSONArray()
            // 自定义商品名键值对
            val pExt = JSONArray()
            val superValuesIndex = JSONArray()
            // 曝光商品数量
            var exposeCount = 0

            val size = mExposeCellList.size
            for (i in 0 until size) {
                val baseCell: BaseCell<*, *> = mExposeCellList[i]
                // 过滤出 OrderSubmitSuperItemCell
                if (baseCell is OrderSubmitSuperItemCell) {
                    val superValueItemModel = baseCell.getData() ?: continue
                    // The index is the cell's position in the whole exposed list, stored as a
                    // string, so cells [other, super, super] give "1" and "2".
                    superValuesIndex.put("$i")
                    pids.put(superValueItemModel.superValueItemInfo?.productInfo?.pid)
                    // 创建自定义商品名对
                    val jsonObject = JSONObject()
                    try {
                        // 没有 pid 时以 "无pid" 为键
                        if (TextUtils.isEmpty(superValueItemModel.superValueItemInfo?.productInfo?.pid)) {
                            jsonObject.put(
                                "无pid",
                                superValueItemModel.superValueItemInfo?.productInfo?.productBaseInfo?.productName
                            )
                        } else {
                            jsonObject.put(
                                superValueItemModel.superValueItemInfo?.productInfo?.pid,
                                superValueItemModel.superValueItemInfo?.productInfo?.productBaseInfo?.productName
                            )
                        }
                    } catch (e: JSONException) {
                        DTReportAPI.reportException(e, null)
                        e.printStackTrace()
                    }
                    // Each entry is the pair serialized to text, so {"p1":"name"} becomes one
                    // string element, not a nested object.
                    pExt.put(jsonObject.toString())
                    exposeCount++
                }
            }

            params.put("items", pids)
            params.put("itemIndexs", superValuesIndex)
            params.put("exts", pExt)
            // This counts only super-value cells that have data, so it matches the number of index
            // entries.
            params.put("itemCount", exposeCount)

            // Any other orderType, including null, sends the event without a track_id.
            when (orderType) {
                "Tires" -> {
                    params.put("track_id", "a1.b430.c484.listing")
                }

                "ChePing" -> {
                    params.put("track_id", "a1.b423.c429.listing")
                }
            }

            EventTracker.getInstance().track2("listing", params)

            // This is skipped if a JSONException escapes, in which case the exception is only
            // reported.
            finishExpose()
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.message
        }
    }
}

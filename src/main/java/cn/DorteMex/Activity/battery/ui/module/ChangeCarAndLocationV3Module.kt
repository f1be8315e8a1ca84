/*
 * Module for the area that switches car and location. initModule registers the cell type, puts one
 * data-less cell into a single container and installs a click handler. A tap on the car area
 * publishes CLICK_CAR under CLICK_LISTENER_TAG and tags the view for analytics with the current
 * car's vehicleId and tid. A tap on the location area publishes CLICK_LOCATION. onCreated keeps
 * mCarModel in step with the "CarModel" live data, and the click handler reads it from there.
 */
package cn.DorteMex.Activity.battery.ui.module

import android.content.Context
import android.view.View

import com.dortemex.ui.component.binding.CellRegistry

import cn.DorteMex.Activity.battery.ui.cell.ChangeCarAndLocationV3Cell
import cn.DorteMex.Activity.battery.ui.view.ChangeCarAndLocationV3View
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.DTReportAPI

import com.google.gson.JsonObject
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge as RNBridge
import com.dortemex.ui.component.core.BaseModule as RNModule
import com.dortemex.ui.component.support.ClickService
import org.json.JSONException
import org.json.JSONObject

/**
 * 首屏区域 - 切换车型地点的模块
 */
class ChangeCarAndLocationV3Module(
    context: Context?,
    bridge: RNBridge,
    config: ModuleConfig
) : RNModule(context, bridge, config) {

    /**
     * Null until "CarModel" live data arrives. Until then, analytics gets empty ids.
     */
    private var mCarModel: PriviRaDetailModel? = null

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "ChangeCarAndLocationV3Cell",
            ChangeCarAndLocationV3Cell::class.java,
            ChangeCarAndLocationV3View::class.java
        )

        val mainContainer = BaseContainer.ContainerBuilder("container-single", this, "2").build()
        // The cell is parsed from an empty JSON object, so it starts with no data. Its content
        // comes only from the live data the cell observes.
        val cell = parseCellFromJson(JsonObject(), "ChangeCarAndLocationV3Cell")
        cell.isExpose = false
        mainContainer.setCells(listOf(cell))
        addContainer(mainContainer, true)
        addClickSupport(object : ClickService {
            override fun onClick(v: View, cell: BaseCell<*, *>?, cellPosition: Int) {
                // Clicks from any other cell type are ignored.
                if (cell is ChangeCarAndLocationV3Cell) {
                    when (v.id) {
                        R.id.layout_cell_change_car_name -> {
                            setLiveData(
                                CLICK_LISTENER_TAG,
                                Int::class.java,
                                CLICK_CAR
                            )
                            SensorsDataAPI.sharedInstance()
                                .setViewID(v, "battery_change_car")
                            // The view ID is set first, and then the car properties are attached
                            // to the same view.
                            sensorBgImgAppClick(v, "battery_change_car")
                        }
                        R.id.layout_cell_change_location -> setLiveData(
                            CLICK_LISTENER_TAG,
                            Int::class.java,
                            CLICK_LOCATION
                        )
                        else -> {
                        }
                    }
                }
            }
        })
    }

    private fun sensorBgImgAppClick(v: View, bgClick: String) {
        // Both ids default to empty strings, so the JSON always carries both keys, even when no
        // car model has been received.
        var vehicleId = ""
        var tid = ""
        val json = JSONObject()
        try {
            if (mCarModel != null) {
                vehicleId = mCarModel!!.vehicleID
                tid = mCarModel!!.tid
            }
            json.put("vehicleId", vehicleId)
            json.put("tid", tid)
            SensorsDataAPI.sharedInstance().setViewProperties(v, json)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            "CarModel",
            PriviRaDetailModel::class.java
        ) { carModel ->
            mCarModel = carModel
        }
    }

    companion object {
        private const val TAG = "ChangeCarAndLocationV3Module"

        /**
         * This resolves to "ChangeCarAndLocationV3Module_clickListenerTag". Observers of this key
         * receive an Int, either CLICK_CAR or CLICK_LOCATION.
         */
        val CLICK_LISTENER_TAG = TAG + "_clickListenerTag"

        const val CLICK_CAR = 1
        const val CLICK_LOCATION = 2
    }
}

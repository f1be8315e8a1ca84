/*
 * Tracks four module live-data values: the car model, the car-info visibility flag, the district
 * and the arrow visibility. Each value is cached in a field and pushed to the view if one is
 * bound. bindView replays the cached values onto a newly bound view and registers both tap areas.
 * Because of this, updates that arrive before binding and updates that arrive after it both reach
 * the screen.
 */
package cn.DorteMex.Activity.battery.ui.cell

import cn.DorteMex.Activity.battery.ui.module.ChangeCarAndLocationModule
import cn.DorteMex.Activity.battery.ui.view.ChangeCarAndLocationV3View
import cn.DorteMex.domain.PriviRaDetailModel

import com.dortemex.ui.component.cell.JsonBaseCell

class ChangeCarAndLocationV3Cell : JsonBaseCell<ChangeCarAndLocationV3View>() {

    private var mCarModel: PriviRaDetailModel? = null

    private var mDistrict: String? = null

    /**
     * -1 means no value has been received yet, for either flag.
     */
    private var visible: Int = -1
    private var visibleArrow: Int = -1

    override fun isExpose(): Boolean = false

    override fun onAdded() {
        super.onAdded()
        removeAllObserver()
        observeLiveData(
            ChangeCarAndLocationModule.CHANGE_CAR_INFO,
            PriviRaDetailModel::class.java
        ) { carModel ->
            mCarModel = carModel
            // cellView is null until bindView runs. In that case only the cached field keeps the
            // value, and bindView applies it later.
            cellView?.setCarInfoView(carModel)
        }

        observeLiveData(
            ChangeCarAndLocationModule.CLEAR_CAR_INFO,
            Int::class.java
        ) { visible ->
            this.visible = visible
            cellView?.clearCarInfo(visible)
        }

        observeLiveData(ChangeCarAndLocationModule.CHANGE_LOCATION_INFO, String::class.java) { district ->
            mDistrict = district
            cellView?.setLocationInfo(district)
        }

        observeLiveData(
            ChangeCarAndLocationModule.CHANGE_LOCATION_ARROW,
            Int::class.java
        ) { visibleArrow ->
            this.visibleArrow = visibleArrow
            cellView?.setVisibleArrow(visibleArrow)
        }
    }

    override fun bindView(view: ChangeCarAndLocationV3View) {
        super.bindView(view)
        view.setCarInfoView(mCarModel)
        // Replays cached state because live data may have fired before this view was bound. The
        // arrow visibility is replayed only once a value has been received.
        view.clearCarInfo(visible)
        if (visibleArrow != -1) {
            view.setVisibleArrow(visibleArrow)
        }
        view.setLocationInfo(mDistrict)
        // The activity comes through two parent levels and is null if either level is missing.
        view.setData(parent?.parent?.activity)
        // Both areas report position 0. The module's click handler tells them apart by view id.
        setOnClickListener(view.layoutCellChangeCarName, 0)
        setOnClickListener(view.layoutCellChangeLocation, 0)
    }
}

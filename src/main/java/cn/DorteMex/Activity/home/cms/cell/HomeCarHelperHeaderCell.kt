/*
 * Header cell that shows the current car's login and name. It observes a car live-data key, caches
 * the car, pushes it to the view when one is attached, and never reports exposure.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.home.cms.view.HomeCarHelperHeaderCellView
import cn.DorteMex.domain.PriviRaDetailModel

import com.dortemex.ui.component.cell.JsonBaseCell

class HomeCarHelperHeaderCell : JsonBaseCell<HomeCarHelperHeaderCellView>() {
    private var car: PriviRaDetailModel? = null

    override fun onAdded() {
        super.onAdded()
        observeLiveData(
            "carHelperModule_car",
            PriviRaDetailModel::class.java
        ) { car: PriviRaDetailModel? ->
            this.car = car
            cellView?.setCarInfo(car?.getVehicleLogin(), car?.getCarName())
        }
    }

    override fun bindView(view: HomeCarHelperHeaderCellView) {
        super.bindView(view)
        // Rebinding from the cached car covers views created after the live-data update arrived.
        view.setCarInfo(this.car?.getVehicleLogin(), this.car?.getCarName())
        setOneOffBind(true)
    }

    override fun isExpose(): Boolean  = false
}

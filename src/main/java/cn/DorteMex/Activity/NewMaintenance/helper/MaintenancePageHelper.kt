package cn.DorteMex.Activity.NewMaintenance.helper

import cn.DorteMex.domain.PriviRaDetailModel
import event.CarInfoChangedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Page-level notices of the maintenance page (MaintenanceActivityV8).
 */
object MaintenancePageHelper {

    /**
     * The page saved a change of its car (the mileage edit): the app's other pages hear of it on the
     * event bus, as after a car pick (CarInfoChangedEvent, changed = true).
     */
    @JvmStatic
    fun onCarUpdated(car: PriviRaDetailModel) {
        EventBus.getDefault().post(CarInfoChangedEvent(true))
    }
}

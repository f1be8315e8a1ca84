/*
 * Declares accessors for a host activity, an activity id, the current car detail model and
 * optional external page data.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import androidx.appcompat.app.AppCompatActivity
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.domain.PriviRaDetailModel

interface ComponentConfig {
    fun getComponentContext(): AppCompatActivity

    fun getComponentActivityId(): String

    fun getComponentCurrentCar(): PriviRaDetailModel

    /**
     * Nullable, so callers must handle a missing value.
     */
    fun getPageExternalData(): MaintenancePageExternalBeen?
}

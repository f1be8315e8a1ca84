/*
 * Runs an original-package expand command through a lazily built OriginalPackageExpandCommandBiz.
 * Only on success is completedCallback invoked, with the view of the param when it is a
 * VirtualPackageState2. Unlike ExpandComponent, no scene or package matching is done.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryRecommendData
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.VirtualPackageState2
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.OriginalPackageExpandCommandBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.OriginalPackageExpandCommandBiz

class OriginalPackageExpandComponent(
    private val config: ComponentParamConfig,
    private val primaryRecommendDataList: List<PrimaryRecommendData>?,
    private val maintenanceSceneList: List<MaintenanceScene>?,
    private val completedCallback: (view: View?) -> Unit
) : ComponentBase() {

    /**
     * Created from config on the first handle call.
     */
    private val expandCommandBiz by lazy {
        OriginalPackageExpandCommandBizFactory(config).create(OriginalPackageExpandCommandBiz::class.java)
    }

    override fun handle(param: SimpleBase) {
        // A false result skips the callback entirely.
        if (expandCommandBiz.doCommand(param)) {
            val originalExpandParam = (param as? VirtualPackageState2)

            // Receives null when the param is not an VirtualPackageState2.
            completedCallback.invoke(originalExpandParam?.view)
        }
    }
}

package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import android.view.View
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryRecommendData
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalExpandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.OriginalExpandBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.OriginalPackageExpandCommandBiz

/**
 * Takes the same lists as ExpandComponent, but handle never reads them.
 */
class OriginalPackageExpandComponent(
    private val config: ComponentParamConfig,
    private val primaryRecommendDataList: List<PrimaryRecommendData>?,
    private val maintenanceSceneList: List<MaintenanceScene>?,
    private val completedCallback: (view: View?) -> Unit
) : BaseComponent() {

    private val expandCommandBiz by lazy {
        OriginalExpandBizFactory(config).create(OriginalPackageExpandCommandBiz::class.java)
    }

    override fun handle(param: CommandParam) {
        // The callback fires only when the biz reports the command as handled.
        if (expandCommandBiz.doCommand(param)) {
            val originalExpandParam = (param as? OriginalExpandParam)

            // Receives null when the param is not an OriginalExpandParam.
            completedCallback.invoke(originalExpandParam?.view())
        }
    }
}

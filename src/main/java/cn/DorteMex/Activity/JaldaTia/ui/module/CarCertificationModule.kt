/*
 * Shows one vehicle certification cell inside a single container and handles taps on it.
 * initModule registers the cell type with its view, builds and adds the container, then observes
 * the "_love_car_bean" live data. Each non-null model replaces the container's content with a
 * fresh cell parsed under the registered name. The click handler reads the model back from the
 * cell, starts the certification flow and records a tracked click.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.JaldaTia.CarInfoUtil
import cn.DorteMex.Activity.JaldaTia.ui.cell.CarCertificationCell
import cn.DorteMex.Activity.JaldaTia.ui.view.CarCertificationView
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil
import cn.DorteMex.domain.PriviRaDetailModel

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator
import com.dortemex.ui.component.support.ClickService

/**
 * <p>
 * @功能：爱车-我的车-车辆认证相关
 *
 */
class CarCertificationModule(
    context: Context?, bridge: ModuleBridge, config: ModuleConfig
) : BaseModule(context, bridge, config) {

    var container: BaseContainer? = null
    var position: Int = 0
    var mUserVehicleModel: PriviRaDetailModel? = null

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCell(
            "CarCertificationCell",
            CarCertificationCell::class.java,
            CarCertificationView::class.java
        )
        container = BaseContainer.ContainerBuilder("container-single", this, "${mModuleConfig.index}").build()
        addContainer(container, true)
        // A null emission is ignored, so the previous cell stays on screen.
        observeLiveData("_love_car_bean", PriviRaDetailModel::class.java) {
            mUserVehicleModel = it
            if (mUserVehicleModel != null) {
                // The name matches the one passed to registerCell above, which links this cell to
                // CarCertificationView.
                val cell = parseCellFromT(CellCreator(this), mUserVehicleModel, "CarCertificationCell")
                // Clearing first keeps the container at one cell instead of adding a new one for
                // each emission.
                container?.clearCells()
                container?.addCell(cell)
            }
        }
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                if (cell is CarCertificationCell && (cell as? CarCertificationCell)?.t != null) {
                    (cell.t as? PriviRaDetailModel)?.let { model ->
                        JaldaTiaJumpUtil.getInstance().startCertificationFlow(activity, model)
                        // Status -1, the case the view labels 立即认证, is tracked as 去认证, and every
                        // other status is tracked as 查看认证结果.
                        if (model.certificationStatus == -1) {
                            CarInfoUtil.trackClick(model, "去认证")
                        } else {
                            CarInfoUtil.trackClick(model, "查看认证结果")
                        }
                    }
                }
            }
        })
    }

}

/*
 * Shows a module's value-added services as cells built from a ChepinAddCartBean. initModule must
 * run first: it registers the cell type and creates the linear container that the observer set up
 * in onCreated fills. Each bean received under PRODUCT_DATA replaces the container's cells. A null
 * bean or an empty service list leaves the container empty.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.module

import android.content.Context
import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartBean
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChepinSuperServiceCell
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChepinSuperServiceView
import cn.DorteMex.android.R
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.LinearContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

class OrderChepinSuperServiceModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseModule(context, bridge, config) {

    companion object {
        val TAG = OrderChepinSuperServiceModule::class.java.simpleName
        /**
         * Key under which onCreated observes the bean; it is derived from the class's simple name,
         * so renaming the class changes the key.
         */
        val PRODUCT_DATA = TAG + "_productData"
    }

    private lateinit var mServiceContainer: BaseContainer
    private var chepinAddCartBean: ChepinAddCartBean? = null

    override fun initModule(registry: CellRegistry?) {
        // This cell name must match the string passed to parseCellListFromT in onCreated.
        registry!!.registerCell(
            "OrderChepinSuperValueServiceCell",
            OrderChepinSuperServiceCell::class.java,
            OrderChepinSuperServiceView::class.java
        );

        // 增值服务 start
        val containerBuilder = BaseContainer.ContainerBuilder(
            "container-linear",
            this, "1"
        )
        val containerConfig = LinearContainer
            .LinearContainerConfig()
            .imageRes(R.drawable.bg_whit_bottom_corners_8)
            .margin(0, -8, 0, 0)
            .padding(8, 0, 8, 8)
        mServiceContainer = containerBuilder.setStyle(
            LinearContainer(containerConfig)
        ).build()
        addContainer(mServiceContainer, true)
    }

    override fun onCreated() {
        super.onCreated()

        observeLiveData(PRODUCT_DATA, ChepinAddCartBean::class.java) { result: ChepinAddCartBean? ->
            mServiceContainer.clearCells()
            chepinAddCartBean = result


            val isVisible = (chepinAddCartBean != null)
                    && !chepinAddCartBean?.addCartServices.isNullOrEmpty()

            if (isVisible) {
                // Converts addCartServices into cells of the type registered in initModule, using
                // a parser created with this module.
                val cellList = parseCellListFromT(
                    CustomCellDataParser(this),
                    chepinAddCartBean?.addCartServices,
                    "OrderChepinSuperValueServiceCell"
                )

                mServiceContainer.setCells(cellList)
            }
        }
    }

}

package cn.DorteMex.Activity.OrderSubmit.ui.module

import android.content.Context
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinAddData
import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartBean
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChepinSuperValueCell
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChepinSuperValueView
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * 车品下单页超值推荐模块: shows the super-value products (one OrderChepinSuperValueCell) the page
 * posts under PRODUCT_DATA. The cell's view posts a changed count under ADD_DATA, which the page
 * turns into a new order request; CHANGE_VALUE tells the view whether its list is still the one it
 * shows (true after such a change, false for a newly posted list).
 */
class OrderChepinSuperValueModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseModule(context, bridge, config) {

    companion object {
        val TAG = OrderChepinSuperValueModule::class.java.simpleName
        val PRODUCT_DATA = TAG + "_productData"
        val ADD_DATA = TAG + "_addData"
        val CHANGE_VALUE = TAG + "_changeValue"
        val LISTING_VALUE = TAG + "_listingValue"
    }

    private lateinit var mValueContainer: BaseContainer

    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "OrderChepinSuperValueCell",
            OrderChepinSuperValueCell::class.java,
            OrderChepinSuperValueView::class.java
        )
        mValueContainer = BaseContainer.ContainerBuilder("container-linear", this, "1").build()
        addContainer(mValueContainer, true)
    }

    override fun onCreated() {
        super.onCreated()

        observeLiveData(PRODUCT_DATA, ChepinAddCartBean::class.java) { result: ChepinAddCartBean? ->
            mValueContainer.clearCells()
            val show = result != null && !result.products.isNullOrEmpty()
            setVisible(show)
            if (show) {
                setLiveData(CHANGE_VALUE, Boolean::class.java, false)
                mValueContainer.addCell(
                    parseCellFromT(CustomCellDataParser(this), result, "OrderChepinSuperValueCell")
                )
            }
        }

        observeLiveData(ADD_DATA, ChePinAddData::class.java) { _: ChePinAddData? ->
            setLiveData(CHANGE_VALUE, Boolean::class.java, true)
        }
    }
}

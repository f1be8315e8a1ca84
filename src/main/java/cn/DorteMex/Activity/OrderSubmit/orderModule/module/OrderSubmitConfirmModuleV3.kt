/*
 * Shows one confirm cell when the parsed module content has a non-empty buttonInfos list under
 * zeroYuanButtonInfo, and hides the module otherwise. initModule registers the "ConfirmModuleV3"
 * cell type, builds one container with its align-top flag set to false, and wires click handling.
 * onModuleConfigChanged then clears that container and refills it from the config JSON on every
 * change. A tap on position 0 posts true to the live data keyed by
 * OrderSubmitConfirmModuleV2.ORDERSUBMIT, so observers of that key react to the button.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmZeroData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitConfirmZeroCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitConfirmViewV3
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.container.AlignTopContainer
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.imageutil.ClickUtil
import app.imageutil.JsonUtils

class OrderSubmitConfirmModuleV3(
    context: Context?, bridge: ModuleBridge, config: ModuleConfig
) : BaseModule(context, bridge, config) {

    private var data: OrderConfirmZeroData? = null
    private var contentData: OrderModuleContentBean? = null
    private var baseContainer: BaseContainer? = null

    override fun initModule(registry: CellRegistry?) {

        // The registry is force-unwrapped, so a null registry throws here. This type string must
        // match the one passed to parseCellFromT in onModuleConfigChanged.
        registry!!.registerCellType(
            "ConfirmModuleV3", OrderSubmitConfirmZeroCell::class.java, OrderSubmitConfirmViewV3::class.java
        )

        baseContainer = BaseContainer.ContainerBuilder(
            "container-fix-top-bottom",
            this,
            "16"
        ).apply {
            container.style = AlignTopContainer.AlignTopParams.AlignTopParamsBuilder().apply {
                setAlignTop(false)
            }.build()
        }.build()

        // The container is kept in a field so that later config changes clear and update this same
        // instance.
        baseContainer?.let { addContainer(it, true) }

        addClickSupport { _, _, position ->
            if (ClickUtil.isFastClick()) return@addClickSupport
            when (position) {
                // Only position 0 does anything, since the container is only ever filled with one
                // cell.
                0 -> dataCenter.getOrCreateLiveData(
                    OrderSubmitConfirmModuleV2.ORDERSUBMIT,
                    Boolean::class.java
                ).postValue(true)
            }
        }
    }

    override fun onModuleConfigChanged(isChanged: Boolean) {
        super.onModuleConfigChanged(isChanged)
        val content = mModuleConfig.getContent()
        // Cells are cleared before parsing, so null or non-object content leaves the container
        // empty while visibility stays as it was.
        baseContainer?.clearCells()
        content?.let { json ->
            if (json.isJsonObject) {
                contentData = JsonUtils.fromJson(json.toString(), OrderModuleContentBean::class.java)
                // The module shows only if zeroYuanButtonInfo is present, its buttonInfos is
                // non-null and that list is non-empty. For example, buttonInfos = [] goes to the
                // else branch and hides the module.
                if (contentData?.zeroYuanButtonInfo != null && contentData?.zeroYuanButtonInfo?.buttonInfos != null && contentData?.zeroYuanButtonInfo?.buttonInfos?.isNotEmpty() == true) {
                    //如果按钮没有不展示
                    setVisible(true)
                    data = contentData?.zeroYuanButtonInfo
                    val cell = parseCellFromT(
                        CustomCellDataParser(this@OrderSubmitConfirmModuleV3), data, "ConfirmModuleV3"
                    )
                    baseContainer?.updateCells(listOf(cell))
                } else {
                    setVisible(false)
                }
            }
        }
    }

    companion object ConfirmModuleV3Companion {
        val tag: String
            get() = TAG
        private val TAG = "OrderSubmitConfirmModuleV3"
    }
}

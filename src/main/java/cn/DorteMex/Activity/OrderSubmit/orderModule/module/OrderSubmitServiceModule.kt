package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context

import com.dortemex.ui.component.json.CustomCellDataParser
import app.imageutil.JsonUtils
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.ServiceInsuranceParentInfo
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitServiceCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitServiceView

import com.google.gson.JsonElement
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import style.CellStyleFactory

import com.dortemex.ui.component.core.BackgroundStyle.DefaultStyleBuilder

/**
 * 服务保障模块: shows the service-assurance items (serviceInsuranceInfo) of the module content; it
 * is hidden when there are none.
 */
class OrderSubmitServiceModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null
    private var data: ServiceInsuranceParentInfo? = null
    private var contentData: OrderModuleContentBean? = null

    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCellType(SERVICE_MODULE, OrderSubmitServiceCell::class.java, OrderSubmitServiceView::class.java)
        val builder = BaseContainer.ContainerBuilder("container-linear", this, "1")
        val styleBuilder = DefaultStyleBuilder().padding(8, 12, 8, 0) as BackgroundStyle.DefaultStyleBuilder
        builder.container.style = CellStyleFactory.createStyle(styleBuilder, styleBuilder)
        val container = builder.build()
        baseContainer = container
        addContainer(container, true)
    }

    override fun onModuleConfigChanged(diff: Boolean) {
        super.onModuleConfigChanged(diff)
        val content: JsonElement? = mModuleConfig.content
        baseContainer?.apply { clearCells() }
        if (content?.isJsonObject == true) {
            contentData = JsonUtils.fromJson(content.toString(), OrderModuleContentBean::class.java)
            if (!contentData?.serviceInsuranceInfo?.serviceInsuranceInfos.isNullOrEmpty()) {
                setVisible(true)
                data = contentData?.serviceInsuranceInfo
                val cell = parseCellFromT(CustomCellDataParser(this@OrderSubmitServiceModule), data, SERVICE_MODULE)
                baseContainer?.updateCells(listOf(cell))
            } else {
                setVisible(false)
            }
        }
    }

    companion object {
        const val SERVICE_MODULE = "ServiceAssuranceModule"

        private const val TAG = "OrderSubmitServiceAssuranceModule"
        fun getTag() = TAG
    }
}

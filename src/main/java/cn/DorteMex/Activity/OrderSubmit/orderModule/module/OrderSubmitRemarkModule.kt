package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context

import com.dortemex.ui.component.json.CustomCellDataParser
import app.imageutil.JsonUtils
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.RemarkInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitRemarkCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitRemarkView

import com.google.gson.JsonElement
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import style.CellStyleFactory

import com.dortemex.ui.component.core.BackgroundStyle.DefaultStyleBuilder

/**
 * 备注模块: shows the remark input when the module content asks for it (remarkInfo.isShowRemark).
 * The typed text is posted under REMARK_CONTENT, which the page puts into the order's submit data.
 */
class OrderSubmitRemarkModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null
    private var data: RemarkInfoBean? = null
    private var contentData: OrderModuleContentBean? = null

    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCellType(REMARK_MODULE, OrderSubmitRemarkCell::class.java, OrderSubmitRemarkView::class.java)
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
            if (contentData?.remarkInfo?.isShowRemark == true) {
                setVisible(true)
                data = contentData?.remarkInfo
                val cell = parseCellFromT(CustomCellDataParser(this@OrderSubmitRemarkModule), data, REMARK_MODULE)
                baseContainer?.updateCells(listOf(cell))
            } else {
                setVisible(false)
            }
        }
    }

    companion object {
        const val REMARK_MODULE = "RemarkModule"

        private const val TAG = "OrderSubmitRemarkModule"

        // Live-data key of the remark text typed by the user.
        const val REMARK_CONTENT = "${TAG}_RemarkContent"
        fun getTag() = TAG
    }
}

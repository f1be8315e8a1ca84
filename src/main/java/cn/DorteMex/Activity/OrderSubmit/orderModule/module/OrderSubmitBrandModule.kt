/*
 * Shows a brand-info block on the order submit page. initModule registers the brand cell type and
 * adds one padded linear container. onModuleConfigChanged parses the config content into
 * OrderModuleContentBean and fills that container with a single cell built from brandMindInfo.
 * When that field is missing, it hides the module instead. The container is created only in
 * initModule, so cells appear only if it has already run.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context

import com.dortemex.ui.component.json.CustomCellDataParser
import app.imageutil.JsonUtils
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.OrderSubmit.bean.BrandMindInfo
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitBrandCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitBrandView

import com.google.gson.JsonElement
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import style.CellStyleFactory

import com.dortemex.ui.component.core.BackgroundStyle.DefaultStyleBuilder

class OrderSubmitBrandModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null
    private var data: BrandMindInfo? = null
    private var contentData: OrderModuleContentBean? = null

    /**
     * The registry must be non-null, since it is forced with !!.
     */
    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCellType(BRAND_MODULE, OrderSubmitBrandCell::class.java, OrderSubmitBrandView::class.java)
        val builder = BaseContainer.ContainerBuilder("container-linear", this, "11")
        // The same builder is passed as both arguments to createStyle.
        val styleBuilder = DefaultStyleBuilder().padding(8, 0, 8, 74) as BackgroundStyle.DefaultStyleBuilder
        builder.container.style = CellStyleFactory.createStyle(styleBuilder, styleBuilder)
        val container = builder.build()
        baseContainer = container
        addContainer(container, true)
    }

    override fun onModuleConfigChanged(diff: Boolean) {
        super.onModuleConfigChanged(diff)
        val content: JsonElement? = mModuleConfig.content
        // Cells are cleared before the type check, so stale content is removed even when the new
        // content is not a JSON object. In that case visibility is left as it was.
        baseContainer?.apply { clearCells() }
        if (content?.isJsonObject == true) {
            contentData = JsonUtils.fromJson(content.toString(), OrderModuleContentBean::class.java)
            if (contentData?.brandMindInfo != null) {
                setVisible(true)
                data = contentData?.brandMindInfo
                val cell = parseCellFromT(CustomCellDataParser(this@OrderSubmitBrandModule), data, BRAND_MODULE)
                // Exactly one cell is shown; updateCells replaces the container's list with it.
                baseContainer?.updateCells(listOf(cell))
            } else {
                setVisible(false)
            }
        }
    }

    companion object {
        /**
         * Serves as both the registered cell type and the type passed to parseCellFromT, so the
         * two stay matched.
         */
        const val BRAND_MODULE = "BrandModule"

        private const val TAG = "OrderSubmitBrandModule"
        fun getTag() = TAG
    }
}

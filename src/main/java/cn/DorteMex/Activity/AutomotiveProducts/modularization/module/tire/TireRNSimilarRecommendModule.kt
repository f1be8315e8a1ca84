/*
 * Hosts one recommendation cell, rendered through the base RN module, in a single container.
 * resetCellData stores the cell type to use. Each module config change clears the container and
 * parses a fresh cell of that type from an empty JSON object, with an exposure label attached.
 * Page data is sent for every cell type, and RN cell errors are ignored.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.tire

import android.content.Context
import cn.DorteMex.Activity.Base.lego.rn.module.BaseRNModule
import com.google.gson.JsonObject
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry

class TireRNSimilarRecommendModule(context: Context,bridge: ModuleBridge, config: ModuleConfig) : BaseRNModule(context, bridge, config) {
    private lateinit var mMainContainer: BaseContainer
    /**
     * Overwritten only by non-null values passed to resetCellData.
     */
    private var defaultCellType: String = ""

    override fun initModule(registry: CellRegistry?) {
        mMainContainer = BaseContainer.Builder("container-single", this, "1")
            .build()
        addContainerList(listOf(mMainContainer), true)
    }

    override fun onCreated() {
        super.onCreated()
    }

    override fun onModuleConfigChanged(isModuleReuse: Boolean) {
        super.onModuleConfigChanged(isModuleReuse)
        // Clearing before parsing keeps a reused module from holding duplicate cells.
        mMainContainer.clearCells()
        // The cell is built from an empty object, so its content comes from the RN side rather
        // than from JSON fields here.
        parseCellFromJson(JsonObject(), defaultCellType, mMainContainer, false)
            .addExposeUri("推荐轮胎")

    }

    override fun isSendPageData(cellType: String?): Boolean {
        return true
    }

    override fun resetCellData(defaultCellType: String?) {
        if (defaultCellType != null) {
            this.defaultCellType = defaultCellType
        }
    }

    override fun onRNCellException(cellType: String?, msg: String?) {

    }
}

/*
 * Shows the painting groups as a single PaintingAreaCell inside a linear container that starts
 * hidden. initModule registers the cell type and builds the container, and onCreated then
 * subscribes to two live-data keys. PAINTING_DATA makes the module visible and replaces its cells,
 * while PAINT_ERROR clears and hides it. PaintingEmptyModule listens to the same two keys and does
 * the reverse, so one of the two modules shows at a time.
 */
package cn.DorteMex.Activity.painting.modularization.module

import android.content.Context

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

import cn.DorteMex.Activity.painting.modularization.cell.PaintingAreaCell
import cn.DorteMex.Activity.painting.modularization.model.Group
import cn.DorteMex.Activity.painting.modularization.model.PaintingModel
import cn.DorteMex.Activity.painting.modularization.view.PaintingAreaView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge

class PaintingAreaModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    /**
     * Nullable because it is set only in initModule; the observers reach it through safe calls.
     */
    private var mContainer: BaseContainer? = null

    companion object {
        const val CHECK_ALL_PAINT_KEY = "CHECK_ALL_PAINT_KEY"
    }

    override fun initModule(registry: CellRegistry) {

        // Hidden from the start so nothing shows before the first PAINTING_DATA arrives.
        setVisible(false)

        // Cell 注册
        registry.registerCell(
            "PaintingAreaCell",
            PaintingAreaCell::class.java,
            PaintingAreaView::class.java
        )

        mContainer = BaseContainer.ContainerBuilder(
            "container-linear", // 布局布置容器类型
            this,
            "1" // 容器id
        ).build()

        addContainer(mContainer, true)
    }

    override fun onCreated() {
        super.onCreated()

        // 数据接受
        observeLiveData("PAINTING_DATA", PaintingModel::class.java) { dataList ->

            setVisible(true)
            val groups = dataList.groups
            val listOf = mutableListOf<BaseCell<*, *>>()
            // A null or empty group list still reaches setCells with an empty list, which removes
            // any earlier cell while the module stays visible.
            if (!groups.isNullOrEmpty()) {
                // The whole group list is parsed into one cell, not one cell per group.
                val factory = CustomCellDataParser<List<Group>>(this)
                listOf.add(
                    parseCellFromT(
                        factory, groups,
                        "PaintingAreaCell"
                    )
                )
            }
            mContainer?.setCells(listOf)
        }

        // 出错时隐藏此模块
        observeLiveData("PAINT_ERROR", Int::class.java) {
            // Removes the old cell as well as hiding, so no stale groups stay attached.
            mContainer?.clearCells()
            setVisible(false)
        }
    }
}

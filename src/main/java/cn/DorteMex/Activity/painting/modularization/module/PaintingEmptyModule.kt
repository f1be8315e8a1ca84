/*
 * Shows a placeholder cell when a painting error is reported and handles that cell's buttons.
 * PAINT_ERROR builds a PaintingEmptyCell from the error value and makes it visible. PAINTING_DATA
 * removes the placeholder and hides the module.
 */
package cn.DorteMex.Activity.painting.modularization.module

import android.content.Context
import android.view.View

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.painting.modularization.cell.PaintingEmptyCell
import cn.DorteMex.Activity.painting.modularization.model.PaintingModel
import cn.DorteMex.Activity.painting.modularization.view.PaintingEmptyView
import cn.DorteMex.util.router.RouterUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService

class PaintingEmptyModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    /**
     * lateinit, so onCreated depends on initModule having run first; touching it earlier throws.
     */
    private lateinit var mContainer: BaseContainer

    override fun initModule(registry: CellRegistry) {

        // Cell 注册
        registry.registerCell(
            "PaintingEmptyCell",
            PaintingEmptyCell::class.java,
            PaintingEmptyView::class.java
        )

        mContainer = BaseContainer.ContainerBuilder(
            "container-linear", // 布局布置容器类型
            this,
            "3" // 容器id
        ).build()

        addContainer(mContainer, true)

        // 列表点击支持
        addClickSupport(object : ClickService {

            override fun onClick(targetView: View, cell: BaseCell<*, *>?, pos: Int) {
                // Clicks from other cell types are ignored, and any pos other than 0, 1 or 2 does
                // nothing.
                if (cell is PaintingEmptyCell) {
                    when(pos) {
                        // 返回
                        0 -> {
                            (getActivity() as BaseActivity).onBackPressed()
                        }
                        // 重新加载
                        1 -> {
                            // Posts the value 2 under PAINT_CLICK_LISTENER_TAG; neither module
                            // here observes that key.
                            setEventData("PAINT_CLICK_LISTENER_TAG", Int::class.java, 2)
                        }
                        // 回首页
                        2 -> {
                            // Passes the raw activity to the router, with no cast needed.
                            RouterUtil.navigate(getActivity(), FilterRouterAtivityEnums.home.format)
                        }
                    }

                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()

        // The container's visibility is separate from the module's, so it stays hidden until
        // PAINT_ERROR turns both on.
        mContainer.setVisible(false)

        // 清空缺省页
        observeLiveData("PAINTING_DATA", PaintingModel::class.java) {
            // Valid data has arrived, so the placeholder is dropped. Only the module is hidden;
            // the container keeps its visibility until the next error resets it.
            mContainer.clearCells()
            setVisible(false)
        }

        // 缺省页显示
        observeLiveData("PAINT_ERROR", Int::class.java) {
            // Clears first so that repeated errors never stack more than one placeholder cell.
            mContainer.clearCells()
            mContainer.setVisible(true)
            setVisible(true)
            val listOf = mutableListOf<BaseCell<*, *>>()
            listOf.add(
                parseCellFromT(
                    CustomCellDataParser(this),
                    it,
                    "PaintingEmptyCell"
                )
            )
            mContainer.setCells(listOf)
        }
    }
}

/*
 * Shows a service image block on the painting page only once the page data has arrived. The module
 * starts hidden. When a PaintingModel is posted under "PAINTING_DATA", it becomes visible and its
 * container gets one service cell built from the model's imageUrl, or no cells if that URL is
 * empty. A "PAINT_ERROR" event clears the container and hides the module again.
 */
package cn.DorteMex.Activity.painting.modularization.module

import android.content.Context
import android.text.TextUtils
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.painting.modularization.cell.PaintingServiceCell
import cn.DorteMex.Activity.painting.modularization.model.PaintingModel
import cn.DorteMex.Activity.painting.modularization.view.PaintingServiceView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.BaseContainer.ContainerBuilder
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.BaseModule

class PaintingServiceModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var mContainer: BaseContainer? = null

    override fun initModule(registry: CellRegistry) {
        //如果首页数据没有拿到前，不展示模块
        setVisible(false)

        registry.registerCell(
            "PaintingServiceCell",
            PaintingServiceCell::class.java,
            PaintingServiceView::class.java
        )

        val container = ContainerBuilder(
            "container-linear",
            this, "2"
        ).build()
        mContainer = container

        addContainer(container, true)
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            "PAINTING_DATA", PaintingModel::class.java
        ) { paintingModel ->
            //显示模块
            setVisible(true)

            val cells = ArrayList<BaseCell<*, *>?>()
            // A null model or an empty imageUrl still makes the module visible, but with an empty
            // cell list, so the container shows nothing.
            if (!TextUtils.isEmpty(if (paintingModel != null) paintingModel.imageUrl else null)) {
                cells.add(
                    parseCellFromT(
                        CustomCellDataParser(this), if (paintingModel != null) paintingModel.imageUrl else null,
                        "PaintingServiceCell"
                    )
                )
            }

            //显示容器
            val container = mContainer
            container?.setCells(cells)
        };

        // The posted Int value is ignored; any error event clears the cells and hides the module.
        observeLiveData(
            "PAINT_ERROR", Int::class.java
        ) { value ->
            //清空容器
            val container = mContainer
            container?.clearCells()

            //隐藏模块
            setVisible(false)
        };
    }

}

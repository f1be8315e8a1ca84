/*
 * Empty-state module for the battery page, built around one linear container. Each EMPTY_STATUS
 * event rebuilds the container. A non-null BatteryErrorData puts a single StorageBatteryEmptyCell
 * into it and shows it, while null leaves it empty and hides it. A click inside that cell is
 * published under CHOOSE_ACTION_CLICK with the clicked View as payload, so observers of that event
 * decide what happens.
 */
package cn.DorteMex.Activity.battery.ui.module

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.Address.ui.module.CellStyleFactory
import cn.DorteMex.Activity.battery.entity.BatteryErrorData
import cn.DorteMex.Activity.battery.ui.cell.StorageBatteryEmptyCell
import cn.DorteMex.Activity.battery.ui.view.StorageBatteryEmptyView

import com.dortemex.ui.component.binding.CellRegistry

import com.dortemex.ui.component.json.CustomCellDataParser

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.Style as ContainerStyle
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge as RNBridge
import com.dortemex.ui.component.core.BaseModule as RNModule
import com.dortemex.ui.component.support.ClickService

/**
 * 电池首页 - 空态 模块
 */
class StorageBatteryEmptyModule(context: Context?, bridge: RNBridge, config: ModuleConfig) :
    RNModule(context, bridge, config) {

    /**
     * Assigned in initModule. The EMPTY_STATUS observer uses it, and any access before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mMainContainer: BaseContainer

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "StorageBatteryEmptyCell",
            StorageBatteryEmptyCell::class.java,
            StorageBatteryEmptyView::class.java
        )

        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, "5")
            .setStyle(CellStyleFactory.create(0, 0, 0, 0).build())
            .build()
        addContainer(mMainContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(v: View, cell: BaseCell<*, *>?, cellPosition: Int) {
                if (cell is StorageBatteryEmptyCell) {
                    // The clicked View itself is sent, so observers can read its id to tell the
                    // buttons apart.
                    setEventData(CHOOSE_ACTION_CLICK, View::class.java, v)
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        // 观察空态是否展示的数据
        observeEventData(
            EMPTY_STATUS,
            BatteryErrorData::class.java
        ) { errorData ->
            mMainContainer.clearCells()
            // Cells are cleared first, so repeated events leave at most one cell rather than
            // stacking them.
            if (errorData != null) {
                val cell = parseCellFromT(
                    CustomCellDataParser(this),
                    errorData,
                    "StorageBatteryEmptyCell"
                )
                cell.isExpose = false
                mMainContainer.addCell(cell)
                mMainContainer.setVisible(true)
            } else {
                // A null event hides the container, which is already empty after clearCells.
                mMainContainer.setVisible(false)
            }
        }
    }


    companion object {

        /**
         * 空态展示数据的事件
         */
        const val EMPTY_STATUS = "EMPTY_STATUS"

        /**
         * 空态点击按钮 点击事件
         */
        const val CHOOSE_ACTION_CLICK = "CHOOSE_ACTION_CLICK"
    }
}

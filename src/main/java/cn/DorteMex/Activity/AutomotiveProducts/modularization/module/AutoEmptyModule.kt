/*
 * Fills the head-image area with a placeholder cell whose content is driven by an event.
 * initModule registers a JsonBaseCell type shown by AutoEmptyView and adds a linear container in
 * empty mode. After onCreated, each AUTO_SHOW_EMPTY_VIEW event builds a JSON object holding its
 * boolean and replaces the container's cells with one cell parsed from it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.AutoEmptyView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel

import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.Style as ContainerStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import com.dortemex.ui.component.binding.CellRegistry

/**
 * @Description 用于头图占位的Module
 */
class AutoEmptyModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    /**
     * Assigned in initModule; events arriving before that would reach an uninitialized property.
     */
    private lateinit var mEmptyContainer: BaseContainer
    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    companion object {
        /**
         * Event that carries the show flag.
         */
        const val AUTO_SHOW_EMPTY_VIEW = "AUTO_SHOW_EMPTY_VIEW"
        /**
         * JSON key under which the flag is stored for AutoEmptyView.
         */
        const val SHOW_HEAD_EMPTY = "SHOW_HEAD_EMPTY"
    }

    override fun initModule(registry: CellRegistry) {
        // The "AutoEmptyModule" type key must match the one given to parseCellFromJson in
        // onCreated.
        registry.registerCellType(
            "AutoEmptyModule",
            JsonBaseCell::class.java,
            AutoEmptyView::class.java
        )
        // The container gets the literal index "2" and a default style.
        mEmptyContainer =
            BaseContainer.Builder("container-linear", this, "2")
                .setStyle(ContainerStyle(ContainerStyle.Builder())).build()
        addContainer(mEmptyContainer, true)
        mEmptyContainer.setEmptyMode(true)
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(application, AutoProductModel(
            application), dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        // Each event rebuilds the list, so the container always holds a single cell reflecting the
        // latest flag.
        observeEventData(AUTO_SHOW_EMPTY_VIEW, Boolean::class.java) { showHeadImage ->
            val jsonObject = JsonObject()
            jsonObject.addProperty(SHOW_HEAD_EMPTY, showHeadImage)
            val cell: BaseCell<*, *> = parseCellFromJson(jsonObject, "AutoEmptyModule")
            mEmptyContainer.updateCells(listOf(cell))
        }
    }
}

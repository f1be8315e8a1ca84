/*
 * Adds one footer cell, parsed from an empty JSON object, inside a single container whose style is
 * built from a white background.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.content.Context

import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaFooterCell
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaFooterView

import com.google.gson.JsonObject
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import style.BackgroundBuilder
import style.CellStyleFactory

import com.dortemex.ui.component.binding.CellRegistry

/**
 * 爱车详情-备注模块
 */
class JaldaTiaFooterModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
  BaseModule(context, bridge, config) {

  override fun initModule(registry: CellRegistry?) {
    registry?.registerCellType("JaldaTiaFooterCell", JaldaTiaFooterCell::class.java, JaldaTiaFooterView::class.java)

    val container =
      BaseContainer.ContainerBuilder("container-single", this, mModuleConfig.index.toString())

    val backgroundStyleBuilder = BackgroundBuilder.fromColor("#FFFFFF")
    // The same white background builder is passed as both arguments to CellStyleFactory.create.
    val backgroundStyle = CellStyleFactory.create(backgroundStyleBuilder, backgroundStyleBuilder)
    container.container.style = backgroundStyle

    val mContainer = container.build()

    // The cell comes from an empty JsonObject, so it is added to mContainer before the container
    // itself is added to the module.
    parseCellFromJson(
      JsonObject(),
      "JaldaTiaFooterCell",
      mContainer,
      true
    )
    addContainer(mContainer, true)
  }
}

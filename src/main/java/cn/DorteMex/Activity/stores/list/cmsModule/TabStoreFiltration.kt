/*
 * Builds a module whose only content is one tab filter cell shown inside a sticky container.
 * initModule registers the cell class under its simple name together with the ScrollTabIndicator
 * view, and onCreated later parses a cell by that same key, so registration must come first. The
 * container is styled with a 40 offset, white background and radius 4, then added to the module.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import android.content.Context

import cn.DorteMex.Activity.stores.list.cell.TabStoreFiltrationCell
import cn.DorteMex.widget.store.tabStoreListFilter.ScrollTabIndicator

import com.google.gson.JsonObject
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.container.BaseContainer
import app.ui.layout.StickyContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

class   TabStoreFiltration(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    /**
     * Assigned only in onCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mMainContainer: BaseContainer

    /**
     * When registry is null nothing is registered under the key that onCreated parses by.
     */
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellWithView(
            TabStoreFiltrationCell::class.java.simpleName,
            TabStoreFiltrationCell::class.java,
            ScrollTabIndicator::class.java,
        )
    }

    override fun onCreated() {
        super.onCreated()

        mMainContainer = BaseContainer
            .ContainerBuilder("container-sticky", this, "1")
            .setStyle(
                StickyContainer.StickyStyle
                    .StickyStyleBuilder()
                    .setContext(context)
                    .setOffset(40)
                    .setBackgroundColor("#ffffff")
                    .setBorderRadius(4)
                    // setNoDefaultBackGround(true): the served sticky style has no default background to switch off.
                    .build()
            )
            .build()

        // The empty JsonObject gives the cell no data fields of its own.
        val cell = parseCellFromJson(JsonObject(), TabStoreFiltrationCell::class.java.simpleName)

        // Replaces any cells the container holds with just this one.
        mMainContainer.resetCells(listOf(cell))
        addContainer(mMainContainer, true)
    }
}

/*
 * Pins an activity-hint row near the top of the ordered store list once a store is known.
 * initModule registers the hint view and builds a sticky container that starts hidden. It adds one
 * hint cell parsed from an empty JSON object and then listens to live_key_has_store. Only a true
 * value shows the container and redraws the cell. A false or null value changes nothing, so once
 * this module shows the hint, it never hides it again.
 */
package cn.DorteMex.Activity.stores.order.module

import android.content.Context
import cn.DorteMex.Activity.stores.order.cellView.OrderedStoreListActivityHintView
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.ui.layout.StickyContainer
import com.dortemex.ui.component.binding.CellRegistry

// 当选中门店后，悬停在顶部的活动提示布局
class OrderedStoreListActivityHintModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    private lateinit var stickyContainer: BaseContainer

    /**
     * Kept after the cast so that the observer can ask the same cell instance to redraw.
     */
    private var stickyCell: JsonBaseCell<OrderedStoreListActivityHintView>? = null

    override fun initModule(registry: CellRegistry?) {
        registry?.run {
            registerView("OrderedStoreListActivityHint",
                OrderedStoreListActivityHintView::class.java)
        }

        val containerBuilder: BaseContainer.ContainerBuilder =
            BaseContainer.ContainerBuilder("container-sticky", this, "0")
        val styleBuilder = StickyContainer.StickyStyle.StickyStyleBuilder()
            .setOffset(50)
        styleBuilder.stickyStart = true
        containerBuilder.container.style = StickyContainer.StickyStyle(styleBuilder)
        stickyContainer = containerBuilder.build()
        addContainer(stickyContainer, false)
        // Hidden until live_key_has_store reports true.
        stickyContainer.setVisible(false)
        stickyCell =
            parseCellFromJson(JsonObject(), "OrderedStoreListActivityHint") as JsonBaseCell<OrderedStoreListActivityHintView>
        stickyContainer.addCell(stickyCell)
        // The cell is redrawn even while its container is hidden, so it is already bound when
        // first shown.
        stickyCell?.notifyCellChanged()
        observeLiveData("live_key_has_store", Boolean::class.java) {
            if (it != null && it) {
                stickyContainer.setVisible(true)
                stickyCell?.notifyCellChanged()
            }
        }
    }
}

/*
 * Shows the chosen store in a sticky container that stays hidden until a selected store arrives,
 * and turns taps on it into store events. initModule does all the wiring in order. It reads
 * orderType and serviceType from the bundle and builds the container with a sticky style and a
 * ScrollTracker. It then attaches the click handler and adds one cell created from JSON, with the
 * container hidden. Its live-data observer stores the latest TabStoreBean in shop, which the click
 * handler reads. The observer writes that bean into the cell's JSON, shows the container and
 * refreshes the cell. Taps that come before any bean arrives do nothing.
 */
package cn.DorteMex.Activity.stores.order.module

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.Activity.stores.order.cellView.OrderedSelectedStoreView
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import app.ui.layout.StickyContainer

class OrderedStoreListSelectStoreModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Assigned in initModule before the observer that uses it is registered.
     */
    private lateinit var selectedStoreContainer: BaseContainer

    var orderType: String? = null

    /**
     * Latest bean from "live_key_selected_store"; null until the first one arrives.
     */
    private var shop: TabStoreBean? = null
    private var stickyCell: JsonBaseCell<OrderedSelectedStoreView>? = null
    private var mServiceType = 1

    override fun initModule(registry: CellRegistry?) {
        // The type name must match the one passed to parseCellFromJson below.
        registry?.registerView("SelectedStoreItem", OrderedSelectedStoreView::class.java)

        orderType = dataCenter.getBundle().getString("orderType")
        mServiceType = dataCenter.getBundle().getInt("serviceType")

        val selectStoreContainer =
            BaseContainer.ContainerBuilder("container-sticky", this, "1")

        val styleBuilder = StickyContainer.StickyStyle.StickyStyleBuilder().setOffset(50)
        // fitStatusBar = false: StickyStyleBuilder has no such option.
        val style = StickyContainer.StickyStyle(styleBuilder)
        selectStoreContainer.container.style = style

        selectStoreContainer.setCallback(ScrollTracker())

        val selectContainer = selectStoreContainer.build()
        selectedStoreContainer = selectContainer
        addContainer(selectedStoreContainer, false)

        addClickSupport(object : ClickService {
            override fun onClick(v: View?, cell: BaseCell<*, *>, cellPosition: Int) {
                shop?.let { shop ->
                    if ("LunGu" == orderType || cellPosition == 1) {
                        dataCenter.getOrCreateEvent("event_store_select", Shop::class.java)
                            .value = StoreFilterHelper.buildShop(shop)
                    } else {
                        dataCenter.getOrCreateEvent("event_store_click", Shop::class.java)
                            .value = StoreFilterHelper.buildShop(shop)
                    }
                }
            }
        })

        val jsonObject = JsonObject()
        jsonObject.addProperty("isExpand", true)
        // Unchecked cast; it relies on "SelectedStoreItem" producing a cell of this view type.
        stickyCell =
            parseCellFromJson(jsonObject, "SelectedStoreItem") as JsonBaseCell<OrderedSelectedStoreView>


        selectedStoreContainer.addCell(stickyCell)
        stickyCell?.notifyCellChanged()
        // The container stays hidden until the observer receives a non-null bean.
        selectedStoreContainer.setVisible(false)

        observeLiveData("live_key_selected_store", TabStoreBean::class.java) { shopBean ->
            shopBean?.run {

                this@OrderedStoreListSelectStoreModule.shop = this

                // The bean is serialised again on each selection, and the "selectedStore" key is
                // overwritten in place.
                stickyCell?.extraData?.json?.addProperty("selectedStore", Gson().toJson(this))
                this@OrderedStoreListSelectStoreModule.selectedStoreContainer.setVisible(true)
                // Runs after the JSON update, so the refreshed cell sees the new selection.
                stickyCell?.notifyCellChanged()
            }
        }
    }

}

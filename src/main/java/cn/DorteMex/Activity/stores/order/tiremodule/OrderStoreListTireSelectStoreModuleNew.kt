/*
 * Shows a sticky, initially hidden cell with the currently selected store. The store comes from
 * the "live_key_selected_store" live data that the store-list observer fills. A click on the cell
 * republishes that store as a Shop, either as a select event or as a click event. initModule must
 * keep its order: the view type is registered before the cell is parsed, and the cell is added
 * before the live data can update it.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.stores.order.cellView.OrderSelectedStoreViewNew
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import app.ui.layout.StickyContainer
import callback.LayoutCallback as ScrollListener
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

class OrderStoreListTireSelectStoreModuleNew(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    private lateinit var selectedStoreContainer: BaseContainer

    var orderType: String? = null

    /**
     * This is the only cell in the sticky container; its extra JSON carries the "selectedStore"
     * tree that the view reads.
     */
    private var stickyCell: JsonBaseCell<OrderSelectedStoreViewNew>? = null
    /**
     * It holds the last non-null store received, so clicks do nothing until the first one arrives.
     */
    private var shop: TabStoreBean? = null

    private var mServiceType = 1

    override fun initModule(registry: CellRegistry?) {
        registry?.registerView("SelectedStoreItem", OrderSelectedStoreViewNew::class.java)
        orderType = dataCenter.getBundle().getString("orderType")
        // Bundle.getInt returns 0 when the key is missing, which replaces the initial value of 1.
        mServiceType = dataCenter.getBundle().getInt("serviceType")

        selectedStoreContainer = BaseContainer.Builder("container-sticky", this, "1")
            .setStyle(
                StickyContainer.StickyStyle.StickyStyleBuilder()
                    .setOffset(50)
                    .setOverlapped(true)
                    .build()
            )
            .setCallback(object : ScrollListener {
                override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {

                }

                // It keeps the latest cumulative scroll offset; the parameter has the same name,
                // hence the this. when assigning it.
                var totalDy = 0
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    contentHeight: Int,
                    totalDy: Int,
                    dy: Int
                ) {
                    this.totalDy = totalDy
                }
            })
            .build()
        addContainer(selectedStoreContainer, false)

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>, eventType: Int) {
                shop?.let {
                    // An orderType of "LunGu" always sends a select event; otherwise select is
                    // sent only when eventType matches the list module's select type, and click is
                    // sent in every other case.
                    if ("LunGu" == orderType || OrderStoreListTireModule.getEventTypeSelect() == eventType) {
                        dataCenter.getOrCreateEvent("event_store_select", Shop::class.java).value = StoreFilterHelper.buildShop(it)
                    } else {
                        dataCenter.getOrCreateEvent("event_store_click", Shop::class.java).value = StoreFilterHelper.buildShop(it)
                    }
                }
            }
        })

        // The cell is built from an empty JSON object; its content is filled in later through
        // extraData.
        stickyCell = parseCellFromJson(JsonObject(), "SelectedStoreItem") as JsonBaseCell<OrderSelectedStoreViewNew>
        selectedStoreContainer.addCell(stickyCell)
        stickyCell?.notifyCellChanged()
        selectedStoreContainer.setVisible(false)

        // The observer is tied to the bridge lifecycle; null values are skipped, so the previously
        // shown store stays visible.
        dataCenter.getLiveData("live_key_selected_store", TabStoreBean::class.java).observe(bridge.lifecycle) {
            if (it != null) {
                shop = it
                // JsonObject.add replaces any earlier "selectedStore", so the cell always reflects
                // only the newest store.
                stickyCell?.extraData?.json?.add("selectedStore", Gson().toJsonTree(shop))
                selectedStoreContainer.setVisible(true)
                stickyCell?.notifyCellChanged()
            }
        }
    }
}

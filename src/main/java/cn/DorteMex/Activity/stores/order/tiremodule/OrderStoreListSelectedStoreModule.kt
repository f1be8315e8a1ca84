/*
 * Shows the currently selected store as one sticky cell above the store list and turns a tap on it
 * into a store event. initModule registers the view, reads orderType and serviceType from the
 * bundle, builds a sticky container holding a single cell made from an empty JSON object, and
 * keeps that container hidden. When a TabStoreBean is posted on "live_key_selected_store" (the
 * store list observer posts the default shop there), the bean is kept in shop, written into the
 * cell's extra data under "selectedStore", and the container is shown. Taps post nothing until
 * that first bean arrives.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.stores.order.StoreFilterHelper as StoreDataConverter
import cn.DorteMex.Activity.stores.order.cellView.OrderSelectedStoreViewNew
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import app.ui.layout.StickyContainer
import callback.LayoutCallback as RecyclerViewScrollListener
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.support.ClickService

/**
 *  已选择门店
 */
class OrderStoreListSelectedStoreModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseModule(context, bridge, config) {
    /**
     * Last store posted on "live_key_selected_store"; null until then, and while it is null a tap
     * posts no event.
     */
    private var shop: TabStoreBean? = null
    private var stickyCell: JsonBaseCell<OrderSelectedStoreViewNew>? = null
    private lateinit var selectedStoreContainer: BaseContainer
    var orderType: String? = null
    // 服务类型
    private var mServiceType: Int = 1

    /**
     * Keeps the latest total scroll offset passed to onScrolled; the state-change callback does
     * nothing.
     */
    private class StickyScrollListener : RecyclerViewScrollListener {
        var totalDy = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            contentHeight: Int,
            totalDy: Int,
            dy: Int,
        ) {
            this.totalDy = totalDy
        }
    }

    override fun initModule(registry: CellRegistry?) {
        registry?.registerView("SelectedStoreItem", OrderSelectedStoreViewNew::class.java)
        orderType = dataCenter.getBundle().getString("orderType")
        mServiceType = dataCenter.getBundle().getInt("serviceType")
        selectedStoreContainer = BaseContainer.ContainerBuilder(
            "container-sticky",
            this,
            "1"
        ).setStyle(StickyContainer.StickyStyle.StickyStyleBuilder().setOffset(50).setOverlapped(true).build())
            .setCallback(StickyScrollListener())
            .build()
        addContainer(selectedStoreContainer,false)
        // With order type "LunGu", or with the select event type from OrderStoreListTireModule, a
        // tap posts "event_store_select"; any other event type posts "event_store_click". Both
        // events carry the bean converted to a Shop.
        addClickSupport(ClickService { view, cell, eventType ->
            val bean = shop
            if (bean != null) {
                if ("LunGu" == orderType || eventType == OrderStoreListTireModule.getEventTypeSelect()) {
                    //门店被选中
                    dataCenter.getOrCreateEvent("event_store_select", Shop::class.java)
                        .postValue(StoreDataConverter.buildShop(bean))
                } else {
                    dataCenter.getOrCreateEvent("event_store_click", Shop::class.java)
                        .postValue(StoreDataConverter.buildShop(bean))
                }
            }
        })
        // The cell starts from an empty JSON object; its store data is filled in later by the
        // live-data observer below.
        @Suppress("UNCHECKED_CAST")
        stickyCell = parseCellFromJson(
            JsonObject(),
            "SelectedStoreItem"
        ) as JsonBaseCell<OrderSelectedStoreViewNew>

        val stickyCell = this.stickyCell
        selectedStoreContainer.addCell(stickyCell)
        stickyCell?.notifyCellChanged()
        // Stays hidden until a store arrives, so no empty header is shown.
        selectedStoreContainer.setVisible(false)

        // Each non-null post replaces the shown store, and a null post leaves the previous one in
        // place. The extra data is updated before notifyCellChanged so the redraw reads the new
        // store.
        observeLiveData("live_key_selected_store", TabStoreBean::class.java) { bean ->
            bean?.let {
                shop = bean
                this.stickyCell?.getExtraData()?.json?.add("selectedStore", Gson().toJsonTree(bean))
                selectedStoreContainer.setVisible(true)
                this.stickyCell?.notifyCellChanged()
            }
        }
    }
}

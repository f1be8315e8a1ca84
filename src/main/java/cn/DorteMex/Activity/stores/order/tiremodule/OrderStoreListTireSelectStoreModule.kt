/*
 * Shows the currently selected store as an expandable card in a sticky container at the top of the
 * order store list, and turns taps on it into store events. initModule registers the card view,
 * reads orderType and serviceType from the bundle, builds the container and adds a single card
 * that starts expanded. The container stays hidden until a store arrives on the
 * "live_key_selected_store" live data, which the store list observer fills with the reply's
 * defaultShop. Starting a drag collapses an expanded card, and clicks post the stored shop to a
 * select or click event.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.stores.order.StoreFilterHelper as StoreConverter
import cn.DorteMex.Activity.stores.order.cellView.OrderSelectedStoreView
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import app.ui.layout.StickyContainer
import callback.LayoutCallback as RecyclerViewScrollListener
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

class OrderStoreListTireSelectStoreModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    /**
     * When this equals "LunGu", every click posts to "event_store_select", whatever the event
     * type.
     */
    var orderType: String? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so this default of 1 is overwritten unless the
     * bundle carries "serviceType".
     */
    private var mServiceType = 1
    /**
     * Stays null until the live data delivers a store, and clicks do nothing until then.
     */
    private var shop: TabStoreBean? = null
    private var stickyCell: JsonBaseCell<OrderSelectedStoreView>? = null
    private lateinit var selectedStoreContainer: BaseContainer
    override fun initModule(registry: CellRegistry?) {
        //cell
        registry?.registerView("SelectedStoreItem", OrderSelectedStoreView::class.java)
        orderType = dataCenter.getBundle().getString("orderType")
        mServiceType = dataCenter.getBundle().getInt("serviceType")

        //container start
        //门店选择的容器
        selectedStoreContainer =
            BaseContainer.ContainerBuilder("container-sticky", this, "1")
                .setStyle(
                    StickyContainer.StickyStyle.StickyStyleBuilder()
                        .setOffset(50)
                        .setOverlapped(true)
                        .build()
                )
                .setCallback(object : RecyclerViewScrollListener {
                    var mTotalDy: Int = 0
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Only the start of a drag collapses the card: "isExpand" is set to false
                        // and the container is redrawn, so an already collapsed card causes no
                        // redraw.
                        if (stickyCell != null && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (stickyCell!!.extraData.optBoolean("isExpand")) {
                                stickyCell?.extraData?.json?.addProperty("isExpand", false)
                                stickyCell?.notifyContainerChanged()//刷新container
                            }
                        }
                    }

                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        contentHeight: Int,
                        totalDy: Int,
                        dy: Int
                    ) {
                        // Keeps the latest total scroll offset that the container reports.
                        mTotalDy = totalDy
                    }

                })
                .build()
        addContainer(selectedStoreContainer, false)
        //container end

        //添加点击事件
        addClickSupport (object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>, eventType: Int) {
                shop?.let {
                    // 轮毂订单或选择事件时回传所选门店，否则打开门店详情
                    if ("LunGu" == orderType || OrderStoreListTireModule.getEventTypeSelect() == eventType) {
                        dataCenter.getOrCreateEvent<Shop>("event_store_select", Shop::class.java).value = StoreConverter.buildShop(it)
                    } else {
                        dataCenter.getOrCreateEvent<Shop>("event_store_click", Shop::class.java).value = StoreConverter.buildShop(it)
                    }
                }
            }
        })

        //sticky start
        var data = JsonObject()
        data.addProperty("isExpand",true)
        // The card is built from a JSON object with "isExpand" set to true, so it starts expanded
        // before any store is known.
        stickyCell = parseCellFromJson(data, "SelectedStoreItem") as JsonBaseCell<OrderSelectedStoreView>
        selectedStoreContainer.addCell(stickyCell)
        stickyCell?.notifyCellChanged()


        //填充数据
        selectedStoreContainer.setVisible(false)
        observeLiveData(
            "live_key_selected_store",
            TabStoreBean::class.java
        ) {
            // Null values are skipped, so the last non-null store stays shown and clickable.
            it?.let {
                shop = it
                // Adding "selectedStore" again replaces the earlier tree, so the card always shows
                // the newest store.
                stickyCell?.extraData?.json?.add("selectedStore", Gson().toJsonTree(it))
                selectedStoreContainer.setVisible(true)
                stickyCell?.notifyCellChanged()
            }
        }
    }
}

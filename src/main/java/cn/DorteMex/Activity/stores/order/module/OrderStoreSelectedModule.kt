/*
 * Shows the store chosen on the filtered store list as a single row, and turns taps on that row,
 * or messages from the RN layer, into store events. initModule registers the row cell, reads the
 * order and service types, builds a hidden white linear container with a ScrollTracker callback
 * and installs click handling. Each live_key_selected_store update clears the container. When the
 * update is a JSON object, it also adds flags, shows the row and decodes the row into shop. The
 * click handler and the sendSelectShop observer read shop and post event_store_select or
 * event_store_jump_to_detail with a Shop built from it. Nothing is posted while shop is null.
 */
package cn.DorteMex.Activity.stores.order.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callback.LayoutCallback
import cn.DorteMex.Activity.Base.lego.rn.module.BaseRNModule
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreViewNew
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.bean.OrderStoreClickRNBean
import cn.DorteMex.domain.store.bean.TabStoreBean
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import style.BackgroundBuilder
import style.CellStyleFactory
import com.google.gson.reflect.TypeToken

class OrderStoreSelectedModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseRNModule(context, bridge, config) {
    //在筛选基础上选定的门店信息
    private var shop: TabStoreBean? = null

    // 设置的服务类型(1-轮胎、2-保养、78-车品)
    private var mServiceType = 1

    // 订单传回来的订单类型
    var orderType: String? = null

    override fun initModule(registry: CellRegistry?) {
        registry?.run {
            registerCellType(
                "ShopList_rnShopItem",
                OrderTireStoreListCellNew::class.java,
                OrderStoreListStoreViewNew::class.java
            )
        }
        orderType = dataCenter.getBundle().getString("orderType")
        mServiceType = dataCenter.getBundle().getInt("serviceType")
        val containerBuilder: BaseContainer.ContainerBuilder =
            BaseContainer.ContainerBuilder("container-linear", this, "1")
        val background = BackgroundBuilder.fromColor("#ffffff")
        containerBuilder.container.style = CellStyleFactory.create(background, background)
        // ScrollTracker only records the dy of the latest scroll on this container.
        containerBuilder.setCallback(ScrollTracker())
        val container = containerBuilder.build()
        addContainer(container, false)
        addClickSupport(object : ClickService {
            // An order type of "LunGu", or a tap with layout 1, selects the store; any other tap
            // opens its detail. For example, order type "Tires" with layout 2 goes to detail, and
            // "LunGu" with any layout selects.
            override fun onClick(targetView: View?, cell: BaseCell<*, *>, layout: Int) {
                // A local copy of the mutable property lets Kotlin smart-cast it to non-null for
                // buildShop.
                val bean = shop
                if (bean != null) {
                    if ("LunGu" != orderType && 1 != layout) {
                        dataCenter.getOrCreateEvent("event_store_jump_to_detail", Shop::class.java)
                            .setValue(
                                StoreFilterHelper.buildShop(
                                    bean
                                )
                            )
                    } else {
                        dataCenter.getOrCreateEvent("event_store_select", Shop::class.java).setValue(
                            StoreFilterHelper.buildShop(
                                bean
                            )
                        )
                    }
                }
            }
        })
        // Stays hidden until a selected store arrives.
        container.setVisible(false)
        observeLiveData("live_key_selected_store", JsonElement::class.java) {
            // Clearing first keeps the row count at zero or one. A payload that is not a JSON
            // object leaves the container empty and hidden, but shop keeps its previous value.
            container.clearCells()
            container.setVisible(false)
            if (it != null && it.isJsonObject()) {
                // addProperty writes into the received JsonObject itself, so the cell parse and
                // the Gson decode below both see the added fields.
                it.asJsonObject.addProperty(
                    "isRemoveCheckBox",
                    dataCenter.getBundle().getBoolean("isRemoveCheckBox", false)
                )
                it.asJsonObject.addProperty("idDefaultStore", true)
                container.addCell(parseCellFromJson(it.asJsonObject, "ShopList_rnShopItem"))
                container.setVisible(true)
                val gson = Gson()
                // Decoded after the row is shown; from then on, taps and RN messages act on this
                // store.
                shop = gson.fromJson<TabStoreBean>(
                    it,
                    object : TypeToken<TabStoreBean?>() {
                    }.type
                )
            }
        }
        // Acts only when the message's shopId is non-empty and equals the shown store's
        // shopBaseInfo.shopId. An actionName of "back" selects the store, and any other action
        // opens its detail. For example, with a shown store "A", {shopId "A", actionName "back"}
        // posts event_store_select, while shopId "B" posts nothing.
        observeLiveData("sendSelectShop", String::class.java) {
            val gson = Gson()
            // Gson returns null for an empty input string, which the null check below absorbs.
            val clickRNBean = gson.fromJson<OrderStoreClickRNBean>(
                it,
                object : TypeToken<OrderStoreClickRNBean?>() {}.type
            )
            if (clickRNBean != null) {
                if (!TextUtils.isEmpty(clickRNBean.getShopId())) {
                    if (shop != null) {
                        if (shop!!.shopBaseInfo != null) {
                            if (!TextUtils.isEmpty(shop!!.shopBaseInfo!!.shopId)) {
                                // String.equals is case-sensitive, so ids that differ only in case
                                // do not match.
                                if (shop!!.shopBaseInfo!!.shopId.equals(clickRNBean.getShopId())) {
                                    if ("back" == clickRNBean.getActionName()) {
                                        dataCenter.getOrCreateEvent(
                                            "event_store_select", Shop::class.java
                                        ).setValue(
                                            StoreFilterHelper.buildShop(
                                                shop!!
                                            )
                                        )
                                    } else {
                                        dataCenter.getOrCreateEvent(
                                            "event_store_jump_to_detail", Shop::class.java
                                        ).setValue(
                                            StoreFilterHelper.buildShop(
                                                shop!!
                                            )
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * RN cell exceptions are ignored by this module.
     */
    override fun onRNCellException(exception: String?, functionName: String?) {}


    /**
     * Reset requests leave this module's single row unchanged.
     */
    override fun resetCellData(cellName: String?) {}

    /**
     * Keeps only the last scroll delta, overwriting it on every onScrolled call; scroll-state
     * changes are ignored.
     */
    class ScrollTracker : LayoutCallback {
        var scrollDy = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        override fun onScrolled(recyclerView: RecyclerView, newState: Int, dy: Int, offset: Int) {
            scrollDy = dy
        }
    }
}

/*
 * Binds a TabStoreBean to its store row view and keeps it in shop. Two clicks are wired: the whole
 * row sends the module's select event type, and the shop-name text sends its detail event type.
 */
package cn.DorteMex.Activity.stores.order.cell

import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreView
import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListTireModule
import cn.DorteMex.domain.store.bean.TabStoreBean
import com.dortemex.ui.component.cell.BaseCell

/**
 * description:轮胎订单店铺列表 cell
 */
class OrderTireStoreListCell : BaseCell<TabStoreBean, OrderStoreListStoreView>() {

  var shop: TabStoreBean? = null

  override fun bindView(view: OrderStoreListStoreView) {
    super.bindView(view)
    // While t is null nothing is bound or wired, and shop keeps its previous value.
    t?.let {
      view.bindView(it)
      shop = it

      val eventType = OrderStoreListTireModule.Companion
      setOnClickListener(view, eventType.getEventTypeSelect())
      setOnClickListener(view.tvShopName, eventType.getEventTypeDetail())
    }
  }

}

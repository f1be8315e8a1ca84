/*
 * Binds one ordered-store row from a TabStoreBean and keeps the bean in shop. Clicks on the whole
 * row are registered as code 1 and clicks on the shop-name text as code 0.
 */
package cn.DorteMex.Activity.stores.order.cell

import cn.DorteMex.Activity.stores.order.cellView.OrderedStoreListStoreView
import cn.DorteMex.domain.store.bean.TabStoreBean

import com.dortemex.ui.component.cell.BaseCell

class OrderedTireStoreListCell : BaseCell<TabStoreBean?, OrderedStoreListStoreView?>() {
    var shop: TabStoreBean? = null

    override fun bindView(view: OrderedStoreListStoreView) {
        super.bindView(view)
        val t = this.t
        if (t != null) {
            view.bindView(t)
            shop = t
            setOnClickListener(view, 1)
            setOnClickListener(view.tvShopName, 0)
        }
    }
}

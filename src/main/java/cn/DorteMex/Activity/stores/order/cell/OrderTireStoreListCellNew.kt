/*
 * Binds one store row from a TabStoreBean, keeps the bean in shop, and registers two click
 * targets. The whole row sends EVENT_TYPE_SELECT and the store-name text sends EVENT_TYPE_DETAIL,
 * which lets the module tell choosing a store from opening its details.
 */
package cn.DorteMex.Activity.stores.order.cell

import android.widget.TextView

import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreViewNew
import cn.DorteMex.Activity.stores.order.module.OrderStoreListModule
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.TabStoreBean

import com.dortemex.ui.component.cell.BaseCell

class OrderTireStoreListCellNew : BaseCell<TabStoreBean?, OrderStoreListStoreViewNew?>() {
    var shop: TabStoreBean? = null

    override fun bindView(view: OrderStoreListStoreViewNew) {
        super.bindView(view)
        val t = this.t
        // Without data, the view stays unfilled and no click targets are registered.
        if (t != null) {
            view.bindView(t)
            shop = t
            setOnClickListener(view, OrderStoreListModule.EVENT_TYPE_SELECT)
            val tv_shop_name = view.findViewById<TextView>(R.id.tv_order_store_name)
            setOnClickListener(tv_shop_name, OrderStoreListModule.EVENT_TYPE_DETAIL)
        }
    }
}

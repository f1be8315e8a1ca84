/*
 * Binds a Baidu map POI search result row and registers the whole row for clicks under event code
 * 101.
 */
package cn.DorteMex.Activity.stores.order.cell

import cn.DorteMex.Activity.stores.order.cellView.OrderStoreSearchView

import com.baidu.mapapi.search.core.PoiDetailInfo
import com.dortemex.ui.component.cell.BaseCell

/**
 * @desc: 搜索列表item
 */
class OrderStoreSearchCell : BaseCell<PoiDetailInfo, OrderStoreSearchView>() {

    override fun bindView(view: OrderStoreSearchView) {
        super.bindView(view)
        setOnClickListener(view, 101)
    }
}

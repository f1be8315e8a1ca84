/*
 * Product cell for a bargain channel that binds the product to its view once, registers a click
 * listener, and reports a fixed URI.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.home.cms.view.HomeRealBargainProductView
import cn.DorteMex.Activity.home.entity.HomeRealBargainData

import com.dortemex.ui.component.cell.BaseCell

class HomeRealBargainProductCell : BaseCell<HomeRealBargainData.Product,HomeRealBargainProductView>() {
    override fun getClickUrl(): String {
        return t!!.jumpUrl
    }

    override fun bindView(view: HomeRealBargainProductView) {
        super.bindView(view)
        view.bindData(t)

        setOnClickListener(view,2)

        setOneOffBind(true)
    }

    override fun getUri(): String {
        return "低价频道"
    }
}

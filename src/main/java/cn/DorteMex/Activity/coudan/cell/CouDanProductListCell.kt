/*
 * Binds a ProductListBean to a CouDanProductListView through BaseCell; parsing defers entirely to
 * the base class, and exposure is always reported as full.
 */
package cn.DorteMex.Activity.coudan.cell

import cn.DorteMex.Activity.coudan.model.ProductListBean
import cn.DorteMex.Activity.coudan.view.CouDanProductListView
import com.dortemex.ui.component.cell.BaseCell

class CouDanProductListCell : BaseCell<ProductListBean, CouDanProductListView>() {


    override fun parseWithData(t: ProductListBean) {
        super.parseWithData(t)
    }

    override fun isFullExpose(): Boolean {
        return true
    }
}

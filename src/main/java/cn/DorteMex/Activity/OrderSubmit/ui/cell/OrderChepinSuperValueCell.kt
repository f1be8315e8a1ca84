/*
 * Holds the ChepinAddCartBean bound to its OrderChepinSuperValueView in a public property.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.cell

import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartBean
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChepinSuperValueView

import com.dortemex.ui.component.cell.BaseCell

class OrderChepinSuperValueCell : BaseCell<ChepinAddCartBean, OrderChepinSuperValueView>() {

    var data: ChepinAddCartBean? = null

    override fun parseWithData(t: ChepinAddCartBean) {
        super.parseWithData(t)
        // Stored after the base call, so the old value stays visible while it runs.
        this.data = t
    }

}

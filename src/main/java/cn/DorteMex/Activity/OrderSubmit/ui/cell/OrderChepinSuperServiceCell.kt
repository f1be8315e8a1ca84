/*
 * Keeps the ChepinAddCartServices value bound to an OrderChepinSuperServiceView, exposing it
 * through a public property.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.cell

import cn.DorteMex.Activity.OrderSubmit.bean.ChepinAddCartServices
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChepinSuperServiceView

import com.dortemex.ui.component.cell.BaseCell

class OrderChepinSuperServiceCell : BaseCell<ChepinAddCartServices, OrderChepinSuperServiceView>() {
    /**
     * Null before the first parseWithData; read it directly, as no getter wraps it.
     */
    var data: ChepinAddCartServices? = null

    override fun parseWithData(t: ChepinAddCartServices) {
        super.parseWithData(t)
        this.data = t
    }

}

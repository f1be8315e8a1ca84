/*
 * Binds an NpsOptionEntity to an OrderDetailNpsView through BaseCell, keeping the parsed value.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailNpsView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailNpsCell : BaseCell<NpsOptionEntity, OrderDetailNpsView>() {
    /**
     * Typed as NpsOptionEntity; null until parseWithData runs.
     */
    var orderInfoData: NpsOptionEntity? = null

    override fun parseWithData(t: NpsOptionEntity) {
        super.parseWithData(t)
        orderInfoData = t
    }
}

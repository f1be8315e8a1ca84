/*
 * Binds an AddressInfoData to an OrderDetailAddressView through BaseCell, and keeps the last
 * parsed value in a field for later reads.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.cell

import cn.DorteMex.Activity.OrderInfoAction.bean.AddressInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailAddressView
import com.dortemex.ui.component.cell.BaseCell

class OrderDetailAddressCell : BaseCell<AddressInfoData, OrderDetailAddressView>() {
    var addressInfoData: AddressInfoData? = null

    override fun parseWithData(t: AddressInfoData) {
        super.parseWithData(t)
        addressInfoData = t
    }
}

/*
 * Keeps the AddressParentInfo bound to a CheckAddressView cell in addressInfoData, replaced on
 * every parseWithData call after base parsing.
 */
package cn.DorteMex.Activity.Address.ui.cell

import cn.DorteMex.Activity.Address.bean.AddressParentInfo
import cn.DorteMex.Activity.Address.ui.view.CheckAddressView

import com.dortemex.ui.component.cell.BaseCell

class CheckAddressCell : BaseCell<AddressParentInfo, CheckAddressView>() {

    var addressInfoData: AddressParentInfo? = null

    override fun parseWithData(t: AddressParentInfo) {
        super.parseWithData(t)
        addressInfoData = t
    }

}

/*
 * Keeps the ButtonInfo bound to a CheckButtonView cell in addressButtonData, replaced on every
 * parseWithData call after base parsing.
 */
package cn.DorteMex.Activity.Address.ui.cell

import cn.DorteMex.Activity.Address.bean.ButtonInfo
import cn.DorteMex.Activity.Address.ui.view.CheckButtonView

import com.dortemex.ui.component.cell.BaseCell

class AddAddressButtonCell : BaseCell<ButtonInfo, CheckButtonView>() {

    var addressButtonData: ButtonInfo? = null

    override fun parseWithData(t: ButtonInfo) {
        super.parseWithData(t)
        addressButtonData = t
    }


}

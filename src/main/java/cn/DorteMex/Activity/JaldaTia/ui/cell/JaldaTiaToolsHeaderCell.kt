/*
 * Hands the ResponseTools data to setRollInfo, calling it on cellView rather than on the bound
 * view parameter.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsHeaderView
import cn.DorteMex.domain.ResponseTools

import com.dortemex.ui.component.cell.BaseCell

class JaldaTiaToolsHeaderCell : BaseCell<ResponseTools, JaldaTiaToolsHeaderView>() {

    override fun bindView(view: JaldaTiaToolsHeaderView) {
        super.bindView(view)
        cellView.setRollInfo(t)
    }
}

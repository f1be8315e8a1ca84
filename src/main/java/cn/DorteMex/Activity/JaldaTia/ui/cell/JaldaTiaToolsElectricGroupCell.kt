/*
 * Binds JaldaTiaToolsData to the electric tools group view. It passes the data to setData and
 * registers the whole view for clicks under ITEM_ELECT_TOOLS.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsElectricGroupView
import cn.DorteMex.domain.JaldaTiaToolsData

import com.dortemex.ui.component.cell.BaseCell

/**
 * 弃用该组件
 * */
@Deprecated(message = "弃用该组件")
class JaldaTiaToolsElectricGroupCell : BaseCell<JaldaTiaToolsData, JaldaTiaToolsElectricGroupView>() {
    override fun bindView(view: JaldaTiaToolsElectricGroupView) {
        super.bindView(view)
        setOnClickListener(view, ITEM_ELECT_TOOLS)
        view.setData(t)
    }

    companion object {
        /**
         * This click code is 1, while the oil group cell uses 2 for the same kind of registration.
         */
        const val ITEM_ELECT_TOOLS = 1
    }
}

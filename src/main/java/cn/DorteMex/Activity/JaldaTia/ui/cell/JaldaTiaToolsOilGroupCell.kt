/*
 * Binds JaldaTiaToolsData to the oil tools group view through setData and registers the whole view
 * for clicks under ITEM_OIL_TOOLS.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsOilGroupView
import cn.DorteMex.domain.JaldaTiaToolsData

import com.dortemex.ui.component.cell.BaseCell

class JaldaTiaToolsOilGroupCell : BaseCell<JaldaTiaToolsData, JaldaTiaToolsOilGroupView>(){
    override fun bindView(view: JaldaTiaToolsOilGroupView) {
        super.bindView(view)
        setOnClickListener(view, ITEM_OIL_TOOLS)
        view.setData(t)
    }

    companion object {
        /**
         * This differs from ITEM_ELECT_TOOLS, which is 1.
         */
        const val ITEM_OIL_TOOLS = 2
    }
}

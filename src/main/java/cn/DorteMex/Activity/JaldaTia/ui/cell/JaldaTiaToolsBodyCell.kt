/*
 * Renders a CMS tool entry. The whole view clicks under code 1, and the icon and the coloured main
 * title come from BaseCMSCell fields.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsBodyView
import cn.DorteMex.Activity.cms.base.BaseCMSCell

class JaldaTiaToolsBodyCell : BaseCMSCell<JaldaTiaToolsBodyView>() {

    override fun bindView(view: JaldaTiaToolsBodyView) {
        super.bindView(view)
        setOnClickListener(view, 1)
        view.setImage(cellIconImage)
        view.setTitle(mainTitle, mainTitleColor)
    }
}

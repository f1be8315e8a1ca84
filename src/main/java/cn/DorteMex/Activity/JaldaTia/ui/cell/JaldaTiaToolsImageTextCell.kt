/*
 * Renders a CMS tool entry as an image and a coloured title. The whole view clicks under code 1,
 * and its height is forced to 66 dp.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaToolsImageTextView
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.dortemex.util.DisplayUtil

class JaldaTiaToolsImageTextCell : BaseCMSCell<JaldaTiaToolsImageTextView>() {

    override fun bindView(view: JaldaTiaToolsImageTextView) {
        super.bindView(view)
        // When layoutParams is null, the height is left untouched.
        view.layoutParams?.apply {
            height = DisplayUtil.dpToPxStatic(66f)
        }
        setOnClickListener(view, 1)
        view.setImage(cellIconImage)
        view.setTitle(mainTitle, mainTitleColor)
    }
}

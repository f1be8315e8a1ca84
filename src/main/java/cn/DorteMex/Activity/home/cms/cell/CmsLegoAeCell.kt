/*
 * Binds a CMS cell from its foreground image and that image's animation image, with a click
 * handler and a fixed ratio chosen by module code.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.CmsLegoAeView
import cn.DorteMex.util.TextUtil

class CmsLegoAeCell : BaseCMSCell<CmsLegoAeView>() {
    override fun bindView(view: CmsLegoAeView) {
        super.bindView(view)
        setOnClickListener(view, 1)

        val mCellImage = cellProspectImage
        val mCellAEImage = getCellAEImage("PROSPECT")

        val code = parentModule?.configInfo?.moduleCode

        // Codes other than "105" and "106", including a null code, fall back to "H,111:78".
        val ratio = if (code == "105") "H,351:80" else (if (code == "106") "H,351:150" else "H,111:78")

        view.setViewData(ratio, mCellImage, mCellAEImage, TextUtil.getStrNotNull(uri))
    }

}

/*
 * Binds a CMS item view. It registers a click handler, takes the background image and its
 * animation image, and picks an aspect ratio. It passes an indicator image only for module code
 * "119", and always passes a non-null uri.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.text.TextUtils

import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.view.CmsCenterSmartItemView
import cn.DorteMex.util.TextUtil

class CmsCenterSmartItemCell : BaseCMSCell<CmsCenterSmartItemView>() {


    override fun bindView(view: CmsCenterSmartItemView) {
        super.bindView(view)
        setOnClickListener(view, 1)

        val mCellImage = cellBackgroundImage
        val mCellAEImage = getCellAEImage("BACKGROUND")

        val code = parentModule?.configInfo?.moduleCode
        // Default ratio by module code. It is replaced below when the module entity gives a
        // positive width and height, e.g. 200 by 100 yields "H,200:100".
        var ratio = if (code == "119") "H,351:75" else (if (code == "118") "H,113:78" else "H,112:78")
        val moduleConfig = parentModule?.configInfo
        if (moduleConfig is CMSModuleEntity) {
            if (moduleConfig.width > 0 && moduleConfig.height > 0) {
                ratio = "H,${moduleConfig.width}:${moduleConfig.height}"
            }
        }
        val indicatorUrl: String? = if (TextUtils.equals(code, "119")) cellMaterial?.getImageFormCode("BACKGROUND")?.tagImg else null

        view.setViewData(ratio, mCellImage, mCellAEImage, indicatorUrl, TextUtil.getStrNotNull(uri))
    }
}

/*
 * Binds a CMS item view that sits as one of several in a row, deriving its ratio from the module's
 * size and item count. Nothing is bound unless the module config is a CMSModuleEntity.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.view.CmsCenterSmartItemView
import cn.DorteMex.util.TextUtil

class CmsCenterSmartItemGridCell : BaseCMSCell<CmsCenterSmartItemView>() {


    override fun bindView(view: CmsCenterSmartItemView) {
        super.bindView(view)
        setOnClickListener(view, 1)
        parentModule?.apply {
            val moduleConfig = configInfo
            if (moduleConfig is CMSModuleEntity) {
                val mCellImage = cellBackgroundImage
                val mCellAEImage = getCellAEImage("BACKGROUND")
                var ratio: String? = null
                val width = 375f
                val padding = 12
                val itemMargin = 4
                val itemMaxNum = moduleConfig.itemMaxNum
                // Any non-positive width, height or item count leaves ratio null, and that null is
                // still passed to the view.
                if (moduleConfig.width > 0 && moduleConfig.height > 0 && itemMaxNum > 0) {
                    // item size on a 375-wide layout, used as the aspect ratio
                    val itemWidth = (width - 2 * padding - itemMargin * (itemMaxNum - 1)) / itemMaxNum
                    // Module height scaled to the 375 width. For example, itemMaxNum 3 and a 750
                    // by 300 module give itemWidth (375 - 24 - 8) / 3 ≈ 114.33 and itemHeight 150.
                    val itemHeight = moduleConfig.height * width / moduleConfig.width
                    ratio = "H,${itemWidth}:${itemHeight}"
                }

                view.setViewData(ratio, mCellImage, mCellAEImage, null, TextUtil.getStrNotNull(uri))
            }
        }
    }
}

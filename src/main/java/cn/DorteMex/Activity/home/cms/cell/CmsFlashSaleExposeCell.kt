/*
 * Exposure-only cell for a flash-sale product. Its click URL and URI come from the product and
 * fall back to empty strings when no product is parsed.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.view.View

import cn.DorteMex.Activity.home.entity.Product

import com.dortemex.ui.component.cell.BaseCell

class CmsFlashSaleExposeCell : BaseCell<Product, View>() {
    override fun getExposeClickUrl(): String {
        return t?.jumpUrl ?: ""
    }

    override fun getExposeUri(): String {
        return t?.uri ?: ""
    }

    override fun parseWithData(t: Product) {
        super.parseWithData(t)
    }
}

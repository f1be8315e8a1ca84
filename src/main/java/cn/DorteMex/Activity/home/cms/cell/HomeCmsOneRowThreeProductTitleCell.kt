/*
 * Binds a title tile for a three-product row, passing exposeUri, the background image and the
 * "BACKGROUND" animation URL to the view.
 */
package cn.DorteMex.Activity.home.cms.cell

import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.HomeCmsOneRowThreeProductTitleView
import com.google.gson.JsonObject

class HomeCmsOneRowThreeProductTitleCell : BaseCMSCell<HomeCmsOneRowThreeProductTitleView>() {
  override fun bindView(view: HomeCmsOneRowThreeProductTitleView) {
    super.bindView(view)
    setOnClickListener(view, 1)
    val cellBackgroundImage = cellBackgroundImage
    val cellAEImage = getCellAEImage("BACKGROUND")
    // Either source may be null; the view receives both.
    view.setViewData(exposeUri, cellBackgroundImage, cellAEImage)
  }

  override fun parseWithData(`object`: JsonObject) {
    super.parseWithData(`object`)
  }
}

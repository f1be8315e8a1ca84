/*
 * Binds a banner tile above a four-product row by passing the background image, the "BACKGROUND"
 * animation URL and exposeUri to the view.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.text.TextUtils
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.HomeCmsOneRowFourProductTopBannerView
import com.google.gson.JsonObject

class HomeCmsOneRowFourProductTopBannerCell : BaseCMSCell<HomeCmsOneRowFourProductTopBannerView>() {
  fun isRenderable(): Boolean {
    // TextUtils.isEmpty treats null as empty, so the tile is renderable when at least one of the
    // two sources is non-null and non-empty.
    return !TextUtils.isEmpty(cellBackgroundImage) || !TextUtils.isEmpty(getCellAEImage("BACKGROUND"))
  }

  override fun bindView(view: HomeCmsOneRowFourProductTopBannerView) {
    super.bindView(view)
    setOnClickListener(view, 1)
    val cellBackgroundImage = cellBackgroundImage
    val cellAEImage = getCellAEImage("BACKGROUND")
    view.setViewData(exposeUri, cellBackgroundImage, cellAEImage)
  }

  override fun parseWithData(`object`: JsonObject) {
    super.parseWithData(`object`)
  }
}

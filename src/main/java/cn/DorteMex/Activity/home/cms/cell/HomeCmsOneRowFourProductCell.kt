/*
 * Binds a four-per-row product tile. parseWithData reads a render type and an optional
 * ProductMaterial from extraData. bindView and getClickUrl use the material only when the type is
 * "1" and a material was parsed. Otherwise they fall back to the prospect image and the base click
 * URL.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.text.TextUtils
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.HomeCmsOneRowFourProductView
import cn.DorteMex.domain.home.ProductMaterial
import com.google.gson.Gson
import com.google.gson.JsonObject

class HomeCmsOneRowFourProductCell : BaseCMSCell<HomeCmsOneRowFourProductView>() {
  var productMaterial: ProductMaterial? = null
  var materialRenderType: String = "0"

  // render type "1" shows the product material instead of the plain image
  override fun getClickUrl(): String? {
    if (TextUtils.equals(materialRenderType, "1")) {
      val productMaterial = this.productMaterial
      if (productMaterial != null) {
        // A material with a null jumpUrl yields an empty URL rather than the base one.
        return productMaterial.jumpUrl ?: ""
      }
    }
    return super.getClickUrl()
  }

  fun isRenderable(): Boolean {
    // False only when type "1" is requested but no material was parsed, since that tile has
    // nothing to show.
    return !TextUtils.equals(materialRenderType, "1") || productMaterial != null
  }

  override fun bindView(view: HomeCmsOneRowFourProductView) {
    super.bindView(view)
    setOnClickListener(view, 1)
    if (TextUtils.equals(materialRenderType, "1")) {
      val productMaterial = this.productMaterial
      if (productMaterial != null) {
        view.setProductMode(productMaterial)
        return
      }
    }
    view.setImageMode(cellProspectImage)
  }

  override fun parseWithData(`object`: JsonObject) {
    super.parseWithData(`object`)
    materialRenderType = extraData.optString("materialRenderType")
    val productMaterialJson = extraData.optJsonObject("productMaterial")
    // A missing material leaves any earlier value in place.
    if (productMaterialJson != null) {
      productMaterial = Gson().fromJson(productMaterialJson, ProductMaterial::class.java)
    }
  }
}

/*
 * Binds a three-per-row product tile with the same rules as the four-per-row cell. Type "1" with a
 * parsed ProductMaterial shows the material and uses its jump URL. Otherwise the tile shows the
 * prospect image and uses the base click URL.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.text.TextUtils
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.HomeCmsOneRowThreeProductView
import cn.DorteMex.domain.home.ProductMaterial
import com.google.gson.Gson
import com.google.gson.JsonObject

class HomeCmsOneRowThreeProductCell : BaseCMSCell<HomeCmsOneRowThreeProductView>() {
  var productMaterial: ProductMaterial? = null
  var materialRenderType: String = "0"

  // render type "1" shows the product material instead of the plain image
  override fun getClickUrl(): String? {
    if (TextUtils.equals(materialRenderType, "1")) {
      val productMaterial = this.productMaterial
      if (productMaterial != null) {
        // A null jumpUrl becomes an empty string instead of falling back to the base URL.
        return productMaterial.jumpUrl ?: ""
      }
    }
    return super.getClickUrl()
  }

  override fun bindView(view: HomeCmsOneRowThreeProductView) {
    super.bindView(view)
    setOnClickListener(view, 1)
    // fitStyle runs on every bind, before either mode is chosen.
    view.fitStyle()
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
    // Absent material JSON leaves productMaterial unchanged.
    if (productMaterialJson != null) {
      productMaterial = Gson().fromJson(productMaterialJson, ProductMaterial::class.java)
    }
  }
}

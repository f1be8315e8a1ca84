/*
 * Holds mutable data for one special-service entry: three optional linked objects, title and tip
 * text, a background drawable and a hit type.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen
import cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType
import com.dortemex.android.maintenance.R

/**
 * 专项服务item
 *
 */
class SimpleSpecialItemBean : BaseSimpleVersionBean() {
  var newCategoryItem: NewCategoryItem? = null
  var newMaintenanceItem: NewMaintenanceItem? = null
  var property: PropertyBeen? = null
  /**
   * Nullable, yet starts as an empty string rather than null, as does dataTip.
   */
  var categoryTitle: String? = ""
  var dataTip: String? = ""
  /**
   * A drawable resource id, so an Int.
   */
  var bgResId = R.drawable.bg_product_gradient_dbydecouple
  /**
   * Hit type of the change-category title (SimpleSpecialViewHolder shows the title unless None).
   */
  var currentHitType: CurrentHitType = CurrentHitType.None
}

/*
 * Mutable bean extending BaseSimpleVersionBean that holds only an optional category item and a
 * background drawable, both defaulted.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import com.dortemex.android.maintenance.R

class OriginalRecommendVirtualPackageInAdaptionBean : BaseSimpleVersionBean() {

    var newCategoryItem: NewCategoryItem? = null

    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple

}

/*
 * Plain mutable bean extending BaseSimpleVersionBean. Every field has a default, so an instance
 * from the no-argument constructor can be read before anything is assigned.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import com.dortemex.android.maintenance.R

/**
 * <PRODUCT_SPU_NAME>下已被删除商品标题行</PRODUCT_SPU_NAME>
 */
class OriginalRecommendVirtualPackageDeletedItemBean : BaseSimpleVersionBean() {

    /**
     * <DELETE> <PRODUCT_NAME> 已被删除</DELETE><PRODUCT_SPU_NAME> 下 </PRODUCT_SPU_NAME>
     */
    var newCategoryItem: NewCategoryItem? = null

    /**
     * This and dataTip are nullable but start as empty strings, so a reader has to handle both
     * null and empty.
     */
    var categoryTitle: String? = ""

    var dataTip: String? = ""

    var bgResId: Int = R.drawable.bg_product_gradient_dbydecouple

    /**
     * Starts false, and nothing in this bean changes it.
     */
    var inBynk = false
}

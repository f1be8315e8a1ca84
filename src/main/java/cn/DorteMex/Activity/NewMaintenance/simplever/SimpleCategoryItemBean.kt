/*
 * Mutable holder, extending BaseSimpleVersionBean, for one package category: it keeps the source
 * NewCategoryItem beside display strings, prices stored as strings, fold and expand flags,
 * recommendation resources and the hit type.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType

open class SimpleCategoryItemBean : BaseSimpleVersionBean(){
    var newCategoryItem: NewCategoryItem? = null
    var zhName: String? = ""
    var packageTitle:String? = ""
    var isFold: Boolean = false
//    价格
    var categoryPrice:String? = ""
    var promotionPrice:String? = ""
    /**
     * The pricing-activity and discount-activity flags are separate Booleans, so both can be true
     * at once; this class does not keep them exclusive.
     */
    var isPricingActivityItem:Boolean = false
    var isDefaultExpand:Boolean = false
    var isDiscountActivityItem:Boolean = false


    // 推荐语
    var suggestTip: String? = ""

    var packageType: String? = ""

    // 推荐资源（背景、标签、推荐语），由 toSimpleCategoryItem 填写
    var recommendResourceBean: RecommendResourceBean? = null

    // Which recommendation the package hit (original manual guide, ...), as on SimpleMaintenanceItemBean
    var currentHitType: CurrentHitType = CurrentHitType.None
}

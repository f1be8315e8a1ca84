/*
 * Open, mutable pricing bean for a package row holding separate Double amounts for line, original,
 * take-home and work-fee prices, all 0.0 until set, plus nullable icon strings and preferential
 * money entries. It does no arithmetic, so any relation between the prices depends on the code
 * that fills it. maintenanceScene is lateinit and must be assigned before it is read.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

open class OriginalRecommendVirtualPackageItemNewPriceBean : BaseSimpleVersionBean() {

    var defaultExpand = false

    /**
     * 场景
     */
    lateinit var maintenanceScene: MaintenanceScene
    //会员加商品加赠金额
    var packagePreferentialMoney: Double = 0.0
    /**
     * Starts false, and nothing in this class sets it.
     */
    var supportScene: Boolean = false
    /**
     * 虚拟套餐划线价
     */
    var virtualPackageLinePrice: Double = 0.0
    /**
     * 虚拟套餐原价
     */
    var virtualPackagePrice: Double = 0.0
    /**
     * 虚拟套餐到手价
     */
    var virtualPackageTakePrice: Double = 0.0
    /**
     * 虚拟工时费
     */
    var virtualWorkFeePrice: Double = 0.0
    var recommendReason: String? = ""
    //会员加号标签
    var showMemberPlusIcon: String? = ""
    //超级会员加号标签
    var showSuperMemberPlusIcon: String? = ""
    //套餐节省标签
    var showPackageDiscountIcon: String? = ""
    //套餐库存券icon
    var showPackageCouponIcon: String? = ""
    //单品中减多免库存券
    var showProductCutIcon: String? = ""
    /**
     * Nullable yet starts as an empty list, so it is null only if a caller assigns null.
     */
    var preferentialMoneyList: List<PreferentialMoney>? = emptyList()
    var newCategoryItems: List<NewCategoryItem> = mutableListOf()
    var maintenanceHelpText: String = "保养手册"
    /**
     * Non-null, starting as an empty string.
     */
    var bonusFoldDesc: String = ""
}

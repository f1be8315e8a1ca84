package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig

/**
 * The page's great-value card steps, on GreatValueCardUtils.
 */
object GreatValueCardActions {

    /**
     * 进店省数据处理: after the list changed, an expanded xby package resets the card's product and
     * rebuilds the year card item's used items (applyXbyDefaultState).
     */
    @JvmStatic
    fun updateGreatValueCard(componentParamConfig: ComponentParamConfig, greatValueCardBean: GreatValueCardBean?, nkdhCategoryItem: NewCategoryItem?) {
        applyXbyDefaultState(componentParamConfig, greatValueCardBean, nkdhCategoryItem)
    }

    /** The card package switched to the product picked on the change page (a virtual bynk package). */
    @JvmStatic
    fun toSwitchServiceItem(changeProduct: NewProduct, servicePackage: NewCategoryItem): NewCategoryItem =
        changeProduct.createVirtualBynkPackage(servicePackage)
}

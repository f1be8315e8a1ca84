package cn.DorteMex.Activity.NewMaintenance

/**
 * Clears the choices carried in a shop info before it goes to the pre-coupon page, so that page
 * starts from the checked products alone (no engineer chosen earlier in the cart).
 */
object CleanChoiceHelper {

    @JvmStatic
    fun clean(shopInfoDataBean: ShopInfoDataBean) {
        shopInfoDataBean.clearEngineerChoice()
    }
}

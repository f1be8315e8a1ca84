package cn.DorteMex.Activity.NewMaintenance

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Opens and closes the maintenance cart. It uses the page's existing cart panel (the coupon/cart panel
 * MaintenanceActivityV8 toggles from its bottom bar) through [MaintenanceCartHost].
 */
object ShopCartDialogUtil {

    private var cartHost: WeakReference<MaintenanceCartHost>? = null

    /** Opens the cart of [activity] for [shopInfoDataBean]; without shop info there is nothing to show. */
    @JvmStatic
    fun jump2Cart(activity: Activity, shopInfoDataBean: ShopInfoDataBean?) {
        val host = activity as? MaintenanceCartHost ?: return
        if (shopInfoDataBean == null) return
        cartHost = WeakReference(host)
        if (!host.isCartPanelShowing()) host.toggleCartPanel()
    }

    /** Closes the cart last opened, if it is still showing. */
    @JvmStatic
    fun closeOrActionPop() {
        val host = cartHost?.get() ?: return
        if (host.isCartPanelShowing()) host.toggleCartPanel()
    }
}

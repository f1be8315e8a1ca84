package cn.DorteMex.Activity.NewMaintenance

/**
 * The page side of the cart / pay / pre-coupon helpers (ShopCartDialogUtil, OriginalPayDialogFragment,
 * jumpToShowPreCouponed). They go through the page's existing flows: its cart panel, its settlement
 * (price refresh -> realGoPay) and its preferential-info panel. MaintenanceActivityV8 implements it.
 */
interface MaintenanceCartHost {

    /** Opens the page's cart panel, or closes it when it is showing. */
    fun toggleCartPanel()

    fun isCartPanelShowing(): Boolean

    /** Settlement: the page re-checks the prices and then places the order. */
    fun goSettle()

    /** Shows the page's preferential-info panel, or hides it when it is showing. */
    fun togglePreferentialInfo()
}

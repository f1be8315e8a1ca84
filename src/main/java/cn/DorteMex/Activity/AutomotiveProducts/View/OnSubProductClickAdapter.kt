/*
 * Forwards each sub-product click straight to the wrapped outer listener's onClick, passing
 * nothing along.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View

/**
 * 将子商品的点击事件转发给外层监听
 */
class OnSubProductClickAdapter(
    private val listener: MaintenanceProductDetailLayout.MaintenanceProductClickListener
) : MaintenanceSubProductDetailLayout.OnSubProductClickListener {
    override fun onClick() {
        listener.onClick()
    }
}

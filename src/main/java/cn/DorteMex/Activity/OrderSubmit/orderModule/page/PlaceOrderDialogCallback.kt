package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitAddressModule
import delivery.DeliveryShopHelper

/**
 * Buttons of the place-order dialog of the order submit page. Type 0 ("去完善") opens the address
 * editor to complete the delivery info; any other type ("去选择") opens the shop chooser. The
 * dialog closes itself on either button.
 */
class PlaceOrderDialogCallback(private val type: Int, private val page: OrderSubmitModulePage) :
    ExplainSingleDialog.DialogCallback {

    override fun onCancel() {
        // "取消": the dialog dismisses itself and the page stays as it is.
    }

    override fun onDialogAction(id: Any?, tag: String?) {
        proceed()
    }

    override fun onDialogConfirm(id: Any?, tag: String?, extra: String?) {
        proceed()
    }

    private fun proceed() {
        if (type == 0) {
            page.openAddressPage(false)
        } else {
            DeliveryShopHelper.openShopSelect(
                page.context, page.getProductCategory(), page.contactInfoBean, "more",
                OrderSubmitAddressModule.RESULT_CODE_SHOP
            )
        }
    }
}

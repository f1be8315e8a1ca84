package cn.DorteMex.Activity.OrderSubmit

import android.content.Intent

import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.OrderSubmit.Listener.OrderInfoConfirmListener
import cn.DorteMex.Activity.OrderSubmit.orderModule.page.OrderSubmitModulePage
import cn.DorteMex.domain.Address

import com.dortemex.ui.component.core.BasePage

import app.imageutil.BundleArgsUtil

/**
 * 模块化提单 (OrderConfirmUI's page for tires, rims and car products): hosts OrderSubmitModulePage
 * the way ChePinConfirmFragment hosts its page. The activity's address and shop results are
 * handed to the page, and on finish the page sets its result.
 */
class OrderSubmitModuleFragment : BaseUIFragment() {
    private var orderInfoConfirmListener: OrderInfoConfirmListener? = null
    private var orderSubmitModulePage: OrderSubmitModulePage? = null

    /**
     * The listener is read when the page is created, so it must be set before the fragment is
     * shown.
     */
    override fun createPage(): BasePage {
        val routeParams = BundleArgsUtil.withPageUrl(arguments, "/placeOrder")
        val page = OrderSubmitModulePage(this, routeParams, orderInfoConfirmListener, childFragmentManager)
        orderSubmitModulePage = page
        return page
    }

    fun setOrderInfoConfirmListener(listener: OrderInfoConfirmListener?) {
        orderInfoConfirmListener = listener
    }

    fun setAddress(address: Address?) {
        orderSubmitModulePage?.changeAddress(address)
    }

    fun setTireShop(intent: Intent?) {
        orderSubmitModulePage?.changeShop(intent)
    }

    fun onBack() {
        orderSubmitModulePage?.setResultIfNeeded()
    }
}

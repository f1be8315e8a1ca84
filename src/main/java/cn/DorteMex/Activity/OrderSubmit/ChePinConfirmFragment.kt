/*
 * Hosts the ChePin order confirmation page inside a BaseUIFragment. createPage adds the
 * "/placeOrder" page URL to the fragment's arguments and builds a ChePinOrderConfirmPage. It
 * passes the page this fragment, the stored presenter and the child fragment manager.
 */
package cn.DorteMex.Activity.OrderSubmit

import android.content.Intent
import android.os.Bundle

import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.OrderSubmit.ui.page.ChePinOrderConfirmPage

import com.dortemex.ui.component.core.BasePage
import app.imageutil.BundleArgsUtil

import cn.DorteMex.Activity.OrderSubmit.callback.ViewCallback

/**
 * 车品订单确认
 */
class ChePinConfirmFragment : BaseUIFragment() {
    private var pagePresenter: ViewCallback? = null

    private fun getFragmentArguments(): Bundle? {
        return arguments
    }

    override fun createPage(): BasePage {
        val routeParams =
            BundleArgsUtil.withPageUrl(arguments, "/placeOrder")
        return ChePinOrderConfirmPage(this, routeParams, pagePresenter, childFragmentManager)
    }

    /**
     * The page is given whatever pagePresenter holds when createPage runs. Setting a presenter
     * after that does not reach a page that has already been built.
     */
    protected fun setPresenter(presenter: ViewCallback?) {
        pagePresenter = presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

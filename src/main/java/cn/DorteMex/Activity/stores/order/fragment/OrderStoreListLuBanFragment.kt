/*
 * Creates an OrderStoreListLuBanPage from the host activity's intent extras, with the page URL
 * "/placeOrder/selectShop" added through BundleArgsUtil. It forwards the page's title LiveData to
 * an optional StringCallback. jumpMap works only once the page exists and the fragment has a
 * context.
 */
package cn.DorteMex.Activity.stores.order.fragment

import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanPage
import app.text.callback.StringCallback

import com.dortemex.ui.component.core.BasePage

import app.imageutil.BundleArgsUtil

@Suppress("unused")
class OrderStoreListLuBanFragment : BaseUIFragment() {
    private var titleChangeListener: StringCallback? = null

    override fun createPage(): BasePage {
        val args = activity?.intent?.extras
        val bundle = BundleArgsUtil.withPageUrl(args, "/placeOrder/selectShop")
        val page: BasePage = OrderStoreListLuBanPage(this, bundle)
        // The observer uses this fragment as its lifecycle owner and reads the listener on each
        // change. A listener set later still gets new titles, and titles that arrive while it is
        // null are dropped.
        page.dataCenter.getLiveData("live_key_page_title", String::class.java)
            .observe(this) { t -> titleChangeListener?.onResult(t) }
        return page
    }

    /**
     * 地图
     */
    fun jumpMap() {
        val page = basePage
        // The type check skips the call when basePage is null or a different page type.
        if (page is OrderStoreListLuBanPage) {
            context?.let { page.startMapPage(it) }
        }
    }

    fun setTitleChangeListener(titleChangeListener: StringCallback) {
        this.titleChangeListener = titleChangeListener
    }
}

package cn.DorteMex.Activity.stores.order.fragment

import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanPage

import com.dortemex.ui.component.core.BasePage
import app.imageutil.BundleArgsUtil

class OrderStoreListFragment : BaseUIFragment() {
    override fun createPage(): BasePage {
        val extras = activity?.intent?.extras
        // The activity's intent extras are routed under "/placeOrder/selectShop" before being
        // handed to the component.
        val bundle = BundleArgsUtil.withPageUrl(extras, "/placeOrder/selectShop")
        return OrderStoreListLuBanPage(this, bundle)
    }

    /**
     * 刷新门店列表
     */
    fun refreshStores() {
        // Does nothing if the fragment is detached or the page is not an
        // OrderStoreListLuBanPage.
        context?.let {
            (basePage as? OrderStoreListLuBanPage)?.onPageRefresh(true)
        }
    }
}

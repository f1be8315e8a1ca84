/*
 * Creates an OrderedStoreListPage from the host activity's intent extras, with
 * FilterRouterAtivityEnums.changeShop.format added as the page URL. It does not forward titles.
 * jumpMap opens the map only through that page type.
 */
package cn.DorteMex.Activity.stores.order.fragment

import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.stores.order.OrderedStoreListPage
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.core.BasePage

import app.imageutil.BundleArgsUtil

class OrderedStoreListFragment : BaseUIFragment() {

    override fun createPage(): BasePage {
        val args = activity?.intent?.extras
        val bundle = BundleArgsUtil.withPageUrl(args, FilterRouterAtivityEnums.changeShop.format)
        return OrderedStoreListPage(this, bundle)
    }

    /**
     * 地图
     */
    @Suppress("unused")
    fun jumpMap() {
        val page = basePage
        if (page is OrderedStoreListPage) {
            // context is null while the fragment is detached, and in that case the map is not
            // opened.
            context?.let {
                page.openMap(it)
            }
        }
    }
}

/*
 * Hosts StoreSecondaryCMSPage. createPage copies the fragment arguments and adds the
 * storeTabSecondary page URL plus a business scene and channel, both set to
 * "storeSecondary_fromTab".
 */
package cn.DorteMex.Activity.stores.list

import app.imageutil.BundleArgsUtil
import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.core.BasePage

class StoreSecondaryFragment : BaseUIFragment() {
    override fun createPage(): BasePage {
        return StoreSecondaryCMSPage(
            this, BundleArgsUtil.BundleBuilder().putAll(arguments)
                .putString(
                    "ui_pageUrl",
                    FilterRouterAtivityEnums.storeTabSecondary.format
                )
                .putString("ui_businessScene", "storeSecondary_fromTab")
                .putString("ui_businessChanel", "storeSecondary_fromTab").build()
        )
    }
}

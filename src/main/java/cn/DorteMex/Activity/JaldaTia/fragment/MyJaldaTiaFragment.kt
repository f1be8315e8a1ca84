package cn.DorteMex.Activity.JaldaTia.fragment

import app.imageutil.BundleArgsUtil
import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.JaldaTia.ui.page.MyJaldaTiaPage
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.core.BasePage

class MyJaldaTiaFragment : BaseUIFragment() {
    /**
     * The route's format string is passed to BundleArgsUtil.buildArgs together with the fragment
     * arguments, and the result goes to MyJaldaTiaPage.
     */
    override fun createPage(): BasePage =
            MyJaldaTiaPage(
                    this,
                    BundleArgsUtil.withPageUrl(arguments, FilterRouterAtivityEnums.MyJaldaTiaActivity.format)
            )
}

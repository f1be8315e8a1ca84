/*
 * Hosts a FansListPage for the /bbs/fansList route and gives that page the first back key press
 * before normal key handling runs.
 */
package cn.DorteMex.Activity.forum.PersonalPage

import android.view.KeyEvent

import cn.DorteMex.Activity.Base.BaseUIActivity
import cn.dortemex.annotation.lib_router_annotation.Router

import app.imageutil.BundleArgsUtil

import com.dortemex.ui.component.core.BasePage

import cn.DorteMex.Activity.forum.PersonalPage.ui.page.FansListPage

@Router(
    value = ["/bbs/fansList"],
    intParams = ["id", "backToCircleTab"]
)
class FansListActivity : BaseUIActivity() {
    override fun createPage(): BasePage {
        val bundle = intent.extras
        return FansListPage(this, BundleArgsUtil.withPageUrl(bundle, "/bbs/fansList"))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first down event of a back press reaches handleBack, not auto-repeats. The
        // event still goes to super afterwards, so handleBack runs alongside the default back
        // handling and cannot stop it.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
            && event.repeatCount == 0
        ) {
            val basePage: BasePage? = this.page
            if (basePage is FansListPage) {
                basePage.handleBack()
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}

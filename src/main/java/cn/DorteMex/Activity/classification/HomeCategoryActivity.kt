/*
 * Hosts a HomeCategoryFM fragment that fills the screen, inside a FrameLayout built in code. The
 * page is reached through the "/categoryHome" route, which takes a pageType string. The activity
 * hands its own intent extras to the fragment and adds one flag so that a back icon is shown.
 */
package cn.DorteMex.Activity.classification

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.shared.util.helper.ApiHelper
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.forum.tools.FragmentUtils
import cn.DorteMex.android.R
import cn.DorteMex.util.StatusBarUtil
import cn.dortemex.annotation.lib_router_annotation.Router

@Router(
    value = ["/categoryHome"],
    interceptors = ["HOME_CATEGORY"],
    stringParams = ["pageType"]
)
class HomeCategoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.initStatusBar(this)
        setAddPV(false)
        val frameLayout = FrameLayout(this).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // This id is the container that FragmentUtils.add places the fragment into, so it must
            // be set before setContentView and the add.
            it.id = R.id.fragment
        }
        setContentView(frameLayout)
        val fragment: Fragment = HomeCategoryFM()
        // With no extras, pageType defaults to "1". When extras exist, that same bundle is changed
        // and passed on.
        val extras = intent.extras ?: ApiHelper.bundleOf("pageType", "1")
        extras.putBoolean("showBackIcon", true)
        fragment.arguments = extras
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fragment)
        // The fragment is shown right after it is added.
        FragmentUtils.show(fragment)
    }
}

/*
 * Routed screen at "/coupons" that draws nothing itself and hosts a MyCenterCouponsPage. It
 * forwards the lifecycle to that page. onCreate builds the page from the launch extras, installs
 * its view, and then calls the page's callbacks in the order a fragment would receive them. Later
 * activity callbacks are passed on to the page after the activity's own handling.
 */
package cn.DorteMex.Activity.Coupon

import android.os.Bundle
import android.content.Intent
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Coupon.page.MyCenterCouponsPage
import cn.DorteMex.util.StatusBarUtil
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.kf.R

/**
 * @Description: 我的优惠券
 */
@Router(
    value = ["/coupons"],
    intParams = ["index"],
    interceptors = ["login", "couponInterceptor"]
)
class MyCenterCouponsActivity : BaseActivity() {
    /** The screen is this page (its coupon type header, tabs, filters and list). */
    private var page: MyCenterCouponsPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page receives the intent extras, including the routed int "index", together with
        // this activity's route path.
        val p = MyCenterCouponsPage(this, this, intent.extras, "/coupons")
        page = p
        // The page's view must be created before setContentView. onViewCreated runs only once that
        // view is attached, and onCreate and onActivityCreated follow it.
        val rootView = p.createView(null)
        setContentView(rootView)
        p.onViewCreated(rootView)
        p.onCreate(savedInstanceState)
        p.onActivityCreated(savedInstanceState)
        // The status bar becomes white with light-mode icons, so its content stays readable on the
        // white background.
        setStatusBar(ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setStatusBarLightMode(this)
    }

    override fun onStart() {
        super.onStart()
        page?.onStart()
    }

    override fun onResume() {
        super.onResume()
        page?.onResume()
    }

    override fun onPause() {
        super.onPause()
        page?.onPause()
    }

    override fun onStop() {
        super.onStop()
        page?.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        page?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The page receives onDestroy and then onDetach, the same teardown order a fragment goes
     * through.
     */
    override fun onDestroy() {
        super.onDestroy()
        page?.onDestroy()
        page?.onDetach()
    }
}

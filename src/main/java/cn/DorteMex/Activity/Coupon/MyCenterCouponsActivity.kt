package cn.DorteMex.Activity.Coupon

import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Base.BaseActivity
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
/**
 * The router opens this page only after the "login" and "couponInterceptor" interceptors pass, and
 * "index" arrives as an int parameter.
 */
class MyCenterCouponsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The white status bar needs light mode, so the status icons are drawn dark and stay
        // visible.
        setStatusBar(ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setStatusBarLightMode(this)
    }
}

/*
 * Routed screen for /couDanList that builds its CouDanPage from the launch extras and gives the
 * status bar a white color with light mode.
 */
package cn.DorteMex.Activity.coudan

import android.os.Bundle
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Base.BaseUIActivity
import cn.DorteMex.util.StatusBarUtil
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.kf.R
import com.dortemex.ui.component.core.BasePage
import app.imageutil.BundleArgsUtil

@Router(value = ["/couDanList"], stringParams = ["pid", "aid"])
class CouDanActivity : BaseUIActivity() {

    override fun createPage(): BasePage {
        val arguments = intent.extras
        val aid = BundleArgsUtil.withPageUrl(arguments, "")
        return CouDanPage(this, aid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applied after super.onCreate, so it follows the base activity's own setup.
        setStatusBar(ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setLightMode(this)
    }

}

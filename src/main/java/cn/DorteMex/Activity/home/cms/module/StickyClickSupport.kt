package cn.DorteMex.Activity.home.cms.module

import android.app.Activity
import android.view.View
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.support.ClickService
import navigation.ActivityNavigator

/**
 * Click support of the sticky CMS module: a tapped cell opens its link, reported as a home entry
 * click under the cell's uri (as the other home CMS modules do).
 */
class StickyClickSupport(private val module: BaseModule) : ClickService {

    override fun onClick(targetView: View, cell: BaseCell<*, *>, eventType: Int) {
        ActivityNavigator.getInstance().navigate(module.context as Activity, HomeTrackInfo(cell.uri, cell.clickUrl))
    }
}

/*
 * Handles a pick in the feed sort popup. It stores the chosen position as the filter type, updates
 * the tab label, sends a tracking event, closes the popup and posts the chosen order string to the
 * cell under "_CLICK_TAB_RECOMMEND_SORT".
 */
package cn.DorteMex.Activity.forum.ui.view

import cn.DorteMex.Activity.forum.dialog.BBSTabRecommendPopWindow
import cn.DorteMex.Activity.forum.model.CircleTabStatusData
import com.dortemex.ui.component.cell.BaseCell
import app.bbs.helper.trackFeedSelectClick

class SortSelectListener(
    private val data: CircleTabStatusData,
    private val view: CarCirclesTabView,
    private val cell: BaseCell<*, *>,
) : BBSTabRecommendPopWindow.ItemClickListener {
    override fun onItemClick(str: String?, pos: Int) {
        data.filterType = pos
        // Only the CREATED_AT string selects the new-order label; any other string, null included,
        // shows the recommend label.
        view.tv_tab_recommend.text =
            if (str == BBSTabRecommendPopWindow.OrderType.CREATED_AT.format)
                view.SELECT_NEW else view.SELECT_RECOMMEND
        trackFeedSelectClick(data.isCircleDetailPage,
            if (str == BBSTabRecommendPopWindow.OrderType.RECOMMEND.format)
                "推荐" else "最新",
            data.circleId.toString())
        view.popWindow?.dismiss()
        cell.postLiveData("_CLICK_TAB_RECOMMEND_SORT", String::class.java, str)
    }
}

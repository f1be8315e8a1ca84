/*
 * Handles the end of a flash-sale countdown. If the cell's parent is visible, it posts a
 * HOME_SEC_KILL_REFRESH live-data event carrying the module id; otherwise it only sets
 * readyToGetData on the view. Ticks are ignored.
 */
package cn.DorteMex.Activity.home.cms.view

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.cell.CmsFlashSaleCell
import cn.DorteMex.weidget.THDesignCountDownTimerView

class CountdownFinishListener internal constructor(
    private val cell: CmsFlashSaleCell,
    private val entity: CMSModuleEntity,
    private val view: CmsFlashSaleView,
) : THDesignCountDownTimerView.CountDownListener {

    override fun onCountDown(
        day: Int,
        hour: Int,
        minute: Int,
        second: Int,
    ) {
    }

    override fun onFinish() {
        if (cell.parent?.isVisible() == true) {
            cell.postLiveData("HOME_SEC_KILL_REFRESH", String::class.java, entity.moduleId)
        } else {
            view.readyToGetData = true
        }
    }
}

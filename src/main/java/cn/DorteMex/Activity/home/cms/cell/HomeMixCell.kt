/*
 * Mixed marketing cell that, once bound, observes a marketing-module live-data key and fills
 * whichever seckill, rank or image-animation view it holds. Data is applied on the first event and
 * again whenever the screen width changes; other events are ignored. The chosen module's URI is
 * kept in cellUri and used for exposure when the base URI is empty.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.view.View

import cn.DorteMex.Activity.home.cms.view.CmsImgAeView
import cn.DorteMex.Activity.home.cms.view.CmsLegoRank3CardView
import cn.DorteMex.Activity.home.cms.view.CmsLegoSecKill3V2CardView
import cn.DorteMex.Activity.home.cms.view.CmsLegoSecKill3V3CardView
import cn.DorteMex.domain.home.HomeMarketingInfo
import cn.DorteMex.domain.home.HomeMarketingModuleInfo
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils

import com.dortemex.ui.component.cell.BaseCell

class HomeMixCell<V : View?> : BaseCell<HomeMarketingInfo, V?>() {
    val TAG = "HomeMixCell"
    var screenWidth = ScreenUtil.screenWidth
    /**
     * Stays true until the first event is applied; together with screenWidth it gates later
     * events.
     */
    var bindDataOnce = true
    var cellUri: String = ""

    override fun bindView(view: V & Any) {
        super.bindView(view)
        setOneOffBind(true)
        observeLiveData("HOME_MIX_MODULE_RESULT", HomeMarketingModuleInfo::class.java) { info: HomeMarketingModuleInfo? ->
            val requestId: String? = info?.requestId
            // Example: the first event applies; a later event at the same width is skipped; an
            // event after the width changes applies and records the new width.
            if (bindDataOnce || screenWidth != ScreenUtil.screenWidth) {
                screenWidth = ScreenUtil.screenWidth
                bindDataOnce = false
                // Only the seckill view types need non-null seckill products before they are bound.
                if (info != null) {
                    if (info.secKill != null && info.secKill.products != null) {
                        val endTime = StringUtils.parseDate(info.secKill.endDateTime)
                        val serverTime = StringUtils.parseDate(info.secKill.serverTime)
                        // The countdown is end time minus server time in milliseconds, and an
                        // unparsable date counts as 0; e.g. a missing server time yields the raw
                        // end timestamp.
                        val countDownTime = (endTime?.time ?: 0L) - (serverTime?.time ?: 0L)
                        info.secKill.localCountDownTime = countDownTime
                    }
                    if ((cellView != null) && cellView is CmsLegoSecKill3V3CardView && info.secKill != null && info.secKill.products != null) {
                        // Falls back to a fixed label when the seckill URI is null.
                        cellUri = info.secKill?.uri ?: "限时秒杀"
                        (cellView as CmsLegoSecKill3V3CardView).bindData(
                            cellUri,
                            info.secKill
                        )
                    }
                    if ((cellView != null) && cellView is CmsLegoSecKill3V2CardView && info.secKill != null && info.secKill.products != null) {
                        cellUri = info.secKill?.uri ?: "限时秒杀"
                        (cellView as CmsLegoSecKill3V2CardView).bindData(
                            cellUri,
                            info.secKill
                        )
                    }
                    // The rank view binds even when rank_list is null, and the request id is
                    // passed along.
                    if ((cellView != null) && cellView is CmsLegoRank3CardView) {
                        cellUri = info.rank_list?.uri ?: "排行榜"
                        (cellView as CmsLegoRank3CardView).bindData(
                            cellUri,
                            info.rank_list,
                            requestId
                        )
                    }
                    // The important activity wins over the daily activity; when neither is
                    // present, the view and cellUri stay unchanged.
                    if ((cellView != null) && cellView is CmsImgAeView) {
                        if (info.important_activity != null) {
                            // 重要活动不为空，判断重要活动uri
                            cellUri = info.important_activity?.uri ?: ""
                            (cellView as CmsImgAeView).bindData(info.important_activity, requestId)
                        } else if (info.daily_activity != null) {
                            // 重要活动为空，判断日常活动uri
                            cellUri = info.daily_activity?.uri ?: ""
                            (cellView as CmsImgAeView).bindData(info.daily_activity, requestId)
                        }
                    }
                }
            }
        }
    }

    override fun getExposeUri(): String {
        // Example: with an empty base URI and cellUri set from a seckill module, this reports that
        // module's URI.
        return if (super.getExposeUri().isNullOrEmpty()) cellUri else super.getExposeUri()
    }

    override fun onAdded() {
        super.onAdded()

    }
}

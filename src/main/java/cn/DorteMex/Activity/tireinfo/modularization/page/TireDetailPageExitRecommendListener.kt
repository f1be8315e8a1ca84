/*
 * Passes exit-recommend changes to the page's fragment callback, reporting whether the upper
 * recommendation shows and re-sending the page's current recommend cards with a show flag.
 */
package cn.DorteMex.Activity.tireinfo.modularization.page

import cn.DorteMex.domain.tireInfo.DetailRecommendBean
import cn.DorteMex.domain.tireInfo.ExitDetailRecommendBean

/**
 * 退出推荐数据变化监听
 */
internal class TireDetailPageExitRecommendListener(private val page: TireDetailPage) :
    Function2<ExitDetailRecommendBean, DetailRecommendBean, Unit> {
    override fun invoke(exitDetailRecommend: ExitDetailRecommendBean, detailRecommend: DetailRecommendBean) {
        page.fragmentCallBack?.setHasRecommendTire(exitDetailRecommend.isIsShowUpperRecommend)
        // The flag is true only when the detail bean asks to show, the adapter matched and
        // whereInto is not 1.
        page.fragmentCallBack?.onRecommendChanged(
            page.forceRecommendTire,
            page.recommendBuy,
            detailRecommend.isIsShowRecommend
                    && !page.adapterNotMatched
                    && page.whereInto != 1
        )
    }
}

/*
 * Passes new recommend card data to the page's fragment callback and turns on exposure for the
 * page.
 */
package cn.DorteMex.Activity.tireinfo.modularization.page

import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean
import cn.DorteMex.domain.tireInfo.RecommendBuyBean

/**
 * 推荐卡片数据变化监听
 */
internal class TireDetailPageRecommendCardListener(private val page: TireDetailPage) :
    Function2<ForceRecommendTireBean, RecommendBuyBean, Unit> {
    override fun invoke(recommendTire: ForceRecommendTireBean, recommendBuy: RecommendBuyBean) {
        page.exposeEnabled = true
        // A null detailRecommend counts as not showing; the flag also needs a matched adapter and
        // whereInto other than 1.
        page.fragmentCallBack?.onRecommendChanged(
            recommendTire,
            recommendBuy,
            page.detailRecommend?.isIsShowRecommend == true
                    && !page.adapterNotMatched
                    && page.whereInto != 1
        )
    }
}

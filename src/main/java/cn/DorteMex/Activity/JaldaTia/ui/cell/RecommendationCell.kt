/*
 * Renders a CMS recommendation entry whose whole view clicks under CLICK_RECOMMENDATION_URL. The
 * prospect image is set together with R.drawable.lable_zhanwei, the title takes cellCorners beside
 * its colour, and a coloured subtitle follows.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.RecommendationView
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.dortemex.kf.R

class RecommendationCell : BaseCMSCell<RecommendationView>() {
    override fun bindView(view: RecommendationView) {
        super.bindView(view)
        setOnClickListener(view, CLICK_RECOMMENDATION_URL)
        view.setImage(cellProspectImage, R.drawable.lable_zhanwei)
        view.setTitle(mainTitle, mainTitleColor, cellCorners)
        view.setSubTitle(subTitle, subTitleColor)
    }

    companion object {
        const val CLICK_RECOMMENDATION_URL = 1
    }
}

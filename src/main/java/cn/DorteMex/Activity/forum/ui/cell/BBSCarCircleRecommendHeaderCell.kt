/*
 * Binds the car-circle recommendation header view, adding only a click listener on top of the base
 * binding.
 */
package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.BBSCarCircleRecommendHeaderView

import com.dortemex.ui.component.cell.JsonBaseCell

class BBSCarCircleRecommendHeaderCell : JsonBaseCell<BBSCarCircleRecommendHeaderView>() {
    override fun bindView(view: BBSCarCircleRecommendHeaderView) {
        super.bindView(view)
        setOnClickListener(view, 0)
    }
}

package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.ui.view.CarCirclesStatusView
import com.dortemex.ui.component.cell.BaseCell

/**
 * 感兴趣车型卡的状态区：把圈子详情交给 CarCirclesStatusView 展示。
 */
class CarCirclesStatusCell : BaseCell<BBSCircleDetailData, CarCirclesStatusView>() {

    override fun bindView(view: CarCirclesStatusView) {
        super.bindView(view)
        view.bindData(t)
    }
}

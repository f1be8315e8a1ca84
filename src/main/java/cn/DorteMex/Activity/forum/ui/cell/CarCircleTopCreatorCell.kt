package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.BBSCircleTopCreatorData
import cn.DorteMex.Activity.forum.ui.view.CarCircleTopCreatorView
import com.dortemex.ui.component.cell.BaseCell

/**
 *  车圈创作者榜卡片
 */
class CarCircleTopCreatorCell : BaseCell<BBSCircleTopCreatorData, CarCircleTopCreatorView>() {

    override fun bindView(view: CarCircleTopCreatorView) {
        super.bindView(view)
        // A tap anywhere on the card reaches the module's ClickService, which opens the route.
        setOnClickListener(view, 0)
        view.bindData(t)
    }
}

package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.ui.view.CarCircleInfoViewV2
import com.dortemex.ui.component.cell.BaseCell

/**
 *  车圈信息（V2 样式）
 */
class CarCircleInfoCellV2 : BaseCell<BBSCircleDetailData, CarCircleInfoViewV2>() {

    companion object {
        // 点击加圈
        const val ADD_CIRCLE = 1
    }

    override fun bindView(view: CarCircleInfoViewV2) {
        super.bindView(view)
        // Clicks on the add button reach the module's ClickService with clickType ADD_CIRCLE.
        setOnClickListener(view.layout_car_circle_add, ADD_CIRCLE)
        view.setData(t)
    }
}

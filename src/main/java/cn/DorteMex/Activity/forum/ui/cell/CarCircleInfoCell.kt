/*
 * Binds circle detail data to its view and tags the add-circle button with ADD_CIRCLE, which is
 * the event type the module's click handler matches on.
 */
package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.ui.view.CarCircleInfoView
import com.dortemex.ui.component.cell.BaseCell

/**
 *  车圈信息
 */
class CarCircleInfoCell : BaseCell<BBSCircleDetailData, CarCircleInfoView>() {

    companion object {
        // 点击加圈
        const val ADD_CIRCLE = 1
    }

    override fun bindView(view: CarCircleInfoView) {
        super.bindView(view)
        setOnClickListener(view.layout_car_circle_add, ADD_CIRCLE)
        view.setData(t)
    }

}

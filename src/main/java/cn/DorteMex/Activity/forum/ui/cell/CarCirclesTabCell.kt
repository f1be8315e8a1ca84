/*
 * Hands circle tab status data to the tab view after the base binding has run.
 */
package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.CircleTabStatusData
import cn.DorteMex.Activity.forum.ui.view.CarCirclesTabView

import com.dortemex.ui.component.cell.BaseCell

class CarCirclesTabCell: BaseCell<CircleTabStatusData, CarCirclesTabView>() {

    override fun bindView(view: CarCirclesTabView) {
        super.bindView(view)
        // The cell itself is passed along with t.
        view.bindData(this, t)
    }

}

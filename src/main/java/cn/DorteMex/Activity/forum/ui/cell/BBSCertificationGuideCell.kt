package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.ui.view.BBSCertificationGuideView

import com.dortemex.ui.component.cell.BaseCell

/** Cell of the car-circle certification guide; the view reads the page's data through it. */
class BBSCertificationGuideCell : BaseCell<Any, BBSCertificationGuideView>() {

    override fun bindView(view: BBSCertificationGuideView) {
        super.bindView(view)
        view.bindData(this)
    }

}

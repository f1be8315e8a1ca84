/*
 * Binds a BBSRankListModel into its view and registers the whole view for clicks.
 */
package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.Activity.forum.ui.view.BBSRankingListValueView

import com.dortemex.ui.component.cell.BaseCell

class BBSRankingListValueCell : BaseCell<BBSRankListModel, BBSRankingListValueView>() {
    override fun bindView(view: BBSRankingListValueView) {
        super.bindView(view)
        view.setData(getT())
        // The 0 is the position value the module's click handler requires before it routes.
        setOnClickListener(view, 0)
    }
}

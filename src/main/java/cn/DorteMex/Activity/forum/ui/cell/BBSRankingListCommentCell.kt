/*
 * Binds a BBSRankListModel into its view and registers the whole view for clicks.
 */
package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.Activity.forum.ui.view.BBSRankingListCommentView

import com.dortemex.ui.component.cell.BaseCell

class BBSRankingListCommentCell : BaseCell<BBSRankListModel, BBSRankingListCommentView>() {
    override fun bindView(view: BBSRankingListCommentView) {
        super.bindView(view)
        view.setData(getT())
        // The 0 is the position value the module's click handler requires before it routes.
        setOnClickListener(view, 0)
    }
}

/*
 * Binds one BBSQuickTab to a FansListView and registers two click targets: type 1 for the
 * attention view and type 0 for the whole row, which the fans list module's click handler tells
 * apart.
 */
package cn.DorteMex.Activity.forum.PersonalPage.ui.cell

import cn.DorteMex.Activity.forum.PersonalPage.ui.view.FansListView
import cn.DorteMex.Activity.forum.model.BBSQuickTab
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

class FansListFeedCell : BaseCell<BBSQuickTab, FansListView>() {

    override fun bindView(view: FansListView) {
        super.bindView(view)
        view.setData(t)
        setOnClickListener(view.findViewById(R.id.attention), 1)
        setOnClickListener(view, 0)

    }
}

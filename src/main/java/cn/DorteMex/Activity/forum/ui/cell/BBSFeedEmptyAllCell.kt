/*
 * Binds a BBSEmptyAllEntity to a BBSFeedEmptyAllView and registers the view's refresh row as a
 * click target.
 */
package cn.DorteMex.Activity.forum.ui.cell

import android.view.View
import cn.DorteMex.Activity.forum.model.BBSEmptyAllEntity
import cn.DorteMex.Activity.forum.ui.view.BBSFeedEmptyAllView
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell

class BBSFeedEmptyAllCell : BaseCell<BBSEmptyAllEntity, BBSFeedEmptyAllView>() {
    override fun bindView(view: BBSFeedEmptyAllView) {
        super.bindView(view)
        view.setData(t)
        val emptyBtn = view.findViewById<View>(R.id.layout_empty_view_global_refresh)
        // Registers the refresh row with event type 0; BBSEmptyAllModule's click handler ignores
        // the event type and only checks that the cell is this type and has data.
        setOnClickListener(emptyBtn, 0)
    }
}

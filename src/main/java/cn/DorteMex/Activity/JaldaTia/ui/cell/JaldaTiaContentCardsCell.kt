/*
 * Binds a RecommendCardsBean to a view with three tappable containers: the content card, the
 * published comment and the unpublished comment. Each container goes to setOnClickListener with
 * its own code, 1000, 1001 or 1002, so a click on one can be told from the others.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.bean.RecommendCardsBean
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaContentCardsView
import cn.dortemex.kf.R

import com.dortemex.ui.component.cell.BaseCell

class JaldaTiaContentCardsCell : BaseCell<RecommendCardsBean, JaldaTiaContentCardsView>() {

    override fun bindView(view: JaldaTiaContentCardsView) {
        super.bindView(view)
        setOnClickListener(view.findViewById(R.id.banner_content_card_container), 1000)
        setOnClickListener(view.findViewById(R.id.banner_published_comment_container), 1001)
        setOnClickListener(view.findViewById(R.id.banner_unpublished_comment_container), 1002)
    }
}

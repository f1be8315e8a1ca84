/*
 * Fills a car comment view from CarCommentInfoData: the reviews indicator goes to the top section,
 * and the full data goes to the content section.
 */
package cn.DorteMex.Activity.forum.ui.cell

import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.Activity.forum.ui.view.CarCommentInfoView

import com.dortemex.ui.component.cell.BaseCell

class CarCommentInfoCell : BaseCell<CarCommentInfoData, CarCommentInfoView>() {
    companion object {
        const val TO_COMMENT = 1
    }

    override fun bindView(view: CarCommentInfoView) {
        super.bindView(view)
        // Clicks on the title's right-hand text carry code TO_COMMENT.
        setOnClickListener(view.tv_comment_title_right, TO_COMMENT)
        cellView.setTopData(t.reviewsIndicator)
        cellView.setContentData(t)
    }
}

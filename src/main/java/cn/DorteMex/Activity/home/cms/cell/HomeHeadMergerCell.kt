/*
 * Wraps the merged home header view in a cell that binds once without full exposure. When exposure
 * resumes, it also reports the view's exposeCell.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.view.View
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.HomeHeadMergeView

class HomeHeadMergerCell<V : View> : BaseCMSCell<V>() {

    /**
     * cell 被添加至容器
     */
    public override fun onAdded() {
        super.onAdded()
        setFullExpose(false)
        setOneOffBind(true)
    }

    /**
     * 曝光
     */
    override fun resumeExposeCell() {
        super.resumeExposeCell()
        // The cast requires the bound view to be a HomeHeadMergeView. Any other view type throws
        // ClassCastException.
        if (cellView != null && checkExposeView(cellView)) {
            addExposeCell(
                (cellView as HomeHeadMergeView)
                    .exposeCell
            )
        }
    }
}

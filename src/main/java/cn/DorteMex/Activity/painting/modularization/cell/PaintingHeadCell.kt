/*
 * Wraps a PaintingHeadView in a JSON-based cell that removes all observers when it is added and
 * reports itself as not exposed.
 */
package cn.DorteMex.Activity.painting.modularization.cell

import cn.DorteMex.Activity.painting.modularization.view.PaintingHeadView

import com.dortemex.ui.component.cell.JsonBaseCell

class PaintingHeadCell : JsonBaseCell<PaintingHeadView>() {

    override fun onAdded() {
        super.onAdded()

        removeAllObserver()
    }

    override fun bindView(view: PaintingHeadView) {
        super.bindView(view)

    }

    /**
     * Returns false whatever data the cell holds.
     */
    override fun isExpose(): Boolean {
        return false
    }


}

/*
 * Keeps the string given to parseWithData and returns it from getImageUrl; the value stays null
 * until parsing has run.
 */
package cn.DorteMex.Activity.painting.modularization.cell

import cn.DorteMex.Activity.painting.modularization.view.PaintingServiceView

import com.dortemex.ui.component.cell.BaseCell

class PaintingServiceCell : BaseCell<String, PaintingServiceView>() {

    var data: String? = null

    fun getImageUrl() = data

    override fun parseWithData(t: String) {
        super.parseWithData(t)

        data = t
    }

}

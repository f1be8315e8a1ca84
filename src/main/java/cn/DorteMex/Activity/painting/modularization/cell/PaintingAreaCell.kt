/*
 * Stores the list of Group items passed to parseWithData and exposes it read-only through
 * areaData; both are null until parsing has run.
 */
package cn.DorteMex.Activity.painting.modularization.cell

import android.view.View

import cn.DorteMex.Activity.painting.modularization.model.Group

import com.dortemex.ui.component.cell.BaseCell

class PaintingAreaCell : BaseCell<List<Group>, View>() {

    var data: List<Group>? = null

    val areaData: List<Group>?
        get() = data

    override fun parseWithData(t: List<Group>) {
        super.parseWithData(t)
        data = t
    }
}

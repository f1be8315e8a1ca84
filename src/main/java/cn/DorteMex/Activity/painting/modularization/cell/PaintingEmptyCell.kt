/*
 * Keeps the integer given to parseWithData and returns it from getErrorType, or null before any
 * data is parsed.
 */
package cn.DorteMex.Activity.painting.modularization.cell

import android.view.View

import com.dortemex.ui.component.cell.BaseCell

class PaintingEmptyCell : BaseCell<Int, View>() {

    var data: Int? = null

    fun getErrorType() = data

    override fun parseWithData(data: Int) {
        super.parseWithData(data)
        this.data = data
    }

}

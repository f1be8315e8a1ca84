/*
 * Shows one tool entry of the fuel-car tools group. The ten view fields start as null, and the
 * single init block placed after them inflates the layout and then replaces each field with its
 * looked-up child. setData passes a JaldaTiaToolsData and those views to bindToolView, which fills
 * them. Because the block sits below the field declarations, the null initializers run first and
 * cannot overwrite the lookups.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.domain.JaldaTiaToolsData
import cn.dortemex.kf.R

import app.car.dialog.bindToolView

class JaldaTiaToolsOilGroupView(context: Context) : FrameLayout(context) {

    var layout_oil_tools_maintain: RelativeLayout? = null
    var iv_oil_tools_maintain: ImageView? = null
    var layout_oil_tools_maintain_num: RelativeLayout? = null
    var tv_oil_tools_maintain_num: TextView? = null
    /**
     * Declared before the unit view but passed to bindToolView after it; only the order in the
     * call matters.
     */
    var tv_oil_tools_maintain_code: TextView? = null
    var tv_oil_tools_maintain_unit: TextView? = null
    var iv_oil_tools_maintain_add: ImageView? = null
    var tv_oil_tools_maintain_txt: TextView? = null
    var tv_oil_tools_maintain: TextView? = null
    var line_right: View? = null

    init {
        // Inflation must come before the lookups below, because findViewById searches only the
        // children already added to this frame. Any id missing from the layout leaves its field
        // null.
        inflate(context, R.layout.item_love_car_oil_tools_layout, this)

        layout_oil_tools_maintain = findViewById(R.id.layout_oil_tools_maintain)
        iv_oil_tools_maintain = findViewById(R.id.iv_oil_tools_maintain)
        layout_oil_tools_maintain_num = findViewById(R.id.layout_oil_tools_maintain_num)
        tv_oil_tools_maintain_num = findViewById(R.id.tv_oil_tools_maintain_num)
        tv_oil_tools_maintain_code = findViewById(R.id.tv_oil_tools_maintain_code)
        tv_oil_tools_maintain_unit = findViewById(R.id.tv_oil_tools_maintain_unit)
        iv_oil_tools_maintain_add = findViewById(R.id.iv_oil_tools_maintain_add)
        tv_oil_tools_maintain_txt = findViewById(R.id.tv_oil_tools_maintain_txt)
        // The explicit nullable type argument only fixes the inferred type; the result is stored
        // like the other lookups.
        tv_oil_tools_maintain = findViewById<TextView?>(R.id.tv_oil_tools_maintain)
        line_right = findViewById(R.id.line_right)
    }

    /**
     * The arguments are positional: the unit view goes before the code view, the same order the
     * electric group uses for its unit and add-code views. The view order here must therefore
     * match bindToolView's parameters.
     */
    fun setData(mJaldaTiaToolsData: JaldaTiaToolsData) {
        bindToolView(
            mJaldaTiaToolsData,
            layout_oil_tools_maintain,
            iv_oil_tools_maintain,
            layout_oil_tools_maintain_num,
            tv_oil_tools_maintain_num,
            tv_oil_tools_maintain_unit,
            tv_oil_tools_maintain_code,
            iv_oil_tools_maintain_add,
            tv_oil_tools_maintain_txt,
            tv_oil_tools_maintain,
            line_right
        )
    }
}

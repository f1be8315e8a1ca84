/*
 * Shows one tool entry of the electric-car tools group. The first init inflates a fixed layout
 * into this frame, the ten nullable fields are then reset to null by their initializers, and the
 * second init looks up each child view by id. setData hands a JaldaTiaToolsData plus those views
 * to bindToolView, which fills them. The lookups only work after inflation, because findViewById
 * searches only the children already added to this frame.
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

@Deprecated("")
class JaldaTiaToolsElectricGroupView(context: Context) : FrameLayout(context) {

    init {
        // Inflating here, above the field declarations, is harmless because this block reads and
        // writes no field.
        inflate(context, R.layout.item_love_car_electric_tools_layout, this)
    }

    var layout_tools_violation: RelativeLayout? = null
    var iv_tools_violation: ImageView? = null
    var layout_tools_violation_num: RelativeLayout? = null
    var tv_tools_violation_num: TextView? = null
    var tv_tools_violation_unit: TextView? = null
    var tv_tools_violation_add_code: TextView? = null
    var iv_tools_violation_add: ImageView? = null
    var tv_tools_violation_txt: TextView? = null
    var tv_tools_violation: TextView? = null
    var line_right: View? = null

    /**
     * Must stay below the field declarations: Kotlin runs initializers in source order, so if this
     * block came first the `= null` initializers would wipe out the lookups. Any id missing from
     * the layout leaves its field null.
     */
    init {
        layout_tools_violation = findViewById(R.id.layout_tools_violation)
        iv_tools_violation = findViewById(R.id.iv_tools_violation)
        layout_tools_violation_num = findViewById(R.id.layout_tools_violation_num)
        tv_tools_violation_num = findViewById(R.id.tv_tools_violation_num)
        tv_tools_violation_unit = findViewById(R.id.tv_tools_violation_unit)
        tv_tools_violation_add_code = findViewById(R.id.tv_tools_violation_add_code)
        iv_tools_violation_add = findViewById(R.id.iv_tools_violation_add)
        tv_tools_violation_txt = findViewById(R.id.tv_tools_violation_txt)
        tv_tools_violation = findViewById(R.id.tv_tools_violation)
        line_right = findViewById(R.id.line_right)
    }

    /**
     * Can be called again to rebind the same views. The arguments are positional, so the views
     * must stay in the order bindToolView expects: number text, then unit, then add-code text.
     */
    fun setData(mJaldaTiaToolsData: JaldaTiaToolsData) {
        bindToolView(
            mJaldaTiaToolsData,
            layout_tools_violation,
            iv_tools_violation,
            layout_tools_violation_num,
            tv_tools_violation_num,
            tv_tools_violation_unit,
            tv_tools_violation_add_code,
            iv_tools_violation_add,
            tv_tools_violation_txt,
            tv_tools_violation,
            line_right
        )
    }
}

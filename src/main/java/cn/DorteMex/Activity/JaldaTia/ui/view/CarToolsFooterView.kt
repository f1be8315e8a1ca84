/*
 * A footer that inflates its layout once and keeps its label and arrow icon. expand() switches
 * both between "collapse" with an up arrow and "expand more" with a down arrow. The view stores no
 * state, so callers pass the current state each time.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R

class CarToolsFooterView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {
    private var tvExpand: THDesignTextView
    private var iconExpand: THDesignIconFontTextView

    init {
        View.inflate(context, R.layout.love_car_tools_footer, this)
        tvExpand = findViewById(R.id.tv_expand)
        iconExpand = findViewById(R.id.icon_expand)
    }

    fun expand(isExpand: Boolean) {
        tvExpand.text = if (isExpand) "收起" else "展开更多"
        iconExpand.text = context.resources.getString(if (isExpand) R.string.arrow_solid_up else R.string.arrow_solid_down)
    }

}

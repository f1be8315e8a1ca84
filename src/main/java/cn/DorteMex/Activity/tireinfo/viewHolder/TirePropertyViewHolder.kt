/*
 * Binds one key/value row of a tire property table, using the row's position and the list size to
 * style the table's edges.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.widget.LinearLayout
import android.view.View
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireProperty
import cn.DorteMex.util.DensityUtil

class TirePropertyViewHolder : BaseViewHolder {
    constructor(itemView: View) : super(itemView)

    fun bind(tireProperty: TireProperty?, position: Int, size: Int) {
        tireProperty?.apply {
            setText(R.id.tv_key, key)
            setText(R.id.tv_value, value)
            // The bottom line is hidden for the last row and shown for every other row.
            if (position == size - 1) {
                setViewVisibility(R.id.view_bottom_line, View.GONE)
            } else {
                setViewVisibility(R.id.view_bottom_line, View.VISIBLE)
            }
            (getView<View>(R.id.view_vertical_line).layoutParams as LinearLayout.LayoutParams).apply {
                // The vertical line gets a 1 dp top margin on the first row and a 1 dp bottom
                // margin on the last. With size 3, rows 0, 1 and 2 get top, none and bottom.
                // Because the first branch wins, a single row gets only the top margin.
                when (position) {
                    0 -> {
                        topMargin = DensityUtil.dp2px(context, 1f)
                        bottomMargin = 0
                    }
                    size - 1 -> {
                        topMargin = 0
                        bottomMargin = DensityUtil.dp2px(context, 1f)
                    }
                    else -> {
                        topMargin = 0
                        bottomMargin = 0
                    }
                }
                // Assigning the params back makes the view apply the changed margins.
                getView<View>(R.id.view_vertical_line).layoutParams = this
            }
        }
    }
}

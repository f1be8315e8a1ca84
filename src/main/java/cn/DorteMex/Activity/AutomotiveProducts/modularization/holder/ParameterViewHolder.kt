/*
 * Fills one specification row with an icon loaded through Glide, a value and a name, and hides the
 * divider under the last row. A null item leaves the row showing its earlier content.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SpecificationParamVo
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader

class ParameterViewHolder(itemView: View): BaseViewHolder(itemView) {
    private val icon: ImageView = getView(R.id.iv_parameter) as ImageView
    private val percentageText: TextView = getView(R.id.tv_parameter_percentage) as TextView
    private val nameText: TextView = getView(R.id.tv_parameter_name) as TextView
    private val divideLine: View = getView(R.id.divide_line)

    fun bind(cellData: SpecificationParamVo?, currentPosition: Int, count: Int) {
        if (cellData != null) {
            GlideImageLoader.fromContext(context).loadImage(cellData.icon, icon)
            percentageText.text = cellData.value
            nameText.text = cellData.name
            divideLine.run {
                // The divider is hidden only on the last row, e.g. with count 4 only position 3
                // has no divider; a count of 0 hides it nowhere.
                if (currentPosition == count - 1) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }

            }


        }
    }

}

/*
 * Fills one smart-check package row: bindItem writes the name, status and suggestion texts, picks
 * the tag background and description color from processLevel, and sets a row click listener. The
 * holder only keeps the click callback, which gets the entry's jump URL.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckItem
import cn.DorteMex.android.R
import cn.DorteMex.widget.textview.TuhuBoldTextView

import kotlinx.android.extensions.LayoutContainer

class SmartCheckItemHolder(
  itemView: View, private val itemClick: (String) -> Unit
) :
  RecyclerView.ViewHolder(itemView), LayoutContainer {

  /**
   * Gives LayoutContainer this row's view, so its view lookups search within this row.
   */
  override val containerView: View
    get() = itemView

  fun bindItem(smartCheckItem: JaldaTiaSmartCheckItem) {
    //体检套餐名称
    itemView.findViewById<TuhuBoldTextView>(R.id.tv_package_name).text = smartCheckItem.name
    //紧急程度
    itemView.findViewById<TextView>(R.id.tv_urgent_tag).text = smartCheckItem.statusDesc
    //紧急程度说明
    itemView.findViewById<TextView>(R.id.tv_urgent_desc).text = smartCheckItem.suggestText
    // If processLevel is null or not one of the values below, no styling runs, so the tag
    // background and description color stay as they already are on this view.
    smartCheckItem.processLevel?.let {
      when (it) {
        "None" -> {
          //绿色
          itemView.findViewById<TextView>(R.id.tv_urgent_tag)
            .setBackgroundResource(R.drawable.bg_shape_00cc74_radius_2)
          itemView.findViewById<TextView>(R.id.tv_urgent_desc)
            .setTextColor(itemView.resources.getColor(R.color.color00CC74))
        }
        "Suggest" -> {
          //橙色
          itemView.findViewById<TextView>(R.id.tv_urgent_tag)
            .setBackgroundResource(R.drawable.bg_shape_ff8040_radius_2)
          itemView.findViewById<TextView>(R.id.tv_urgent_desc)
            .setTextColor(itemView.resources.getColor(R.color.colorFF8040))
        }
        "Urgent", "CheckError" -> {
          //红色
          itemView.findViewById<TextView>(R.id.tv_urgent_tag)
            .setBackgroundResource(R.drawable.bg_shape_ff270a_gradient_radius_2)
          itemView.findViewById<TextView>(R.id.tv_urgent_desc)
            .setTextColor(itemView.resources.getColor(R.color.colorFF270A))
        }
        "VeryUrgent" -> {
          // Styled the same as the Urgent branch.
          itemView.findViewById<TextView>(R.id.tv_urgent_tag)
            .setBackgroundResource(R.drawable.bg_shape_ff270a_gradient_radius_2)
          itemView.findViewById<TextView>(R.id.tv_urgent_desc)
            .setTextColor(itemView.resources.getColor(R.color.colorFF270A))
        }
      }
    }
    //item点击
    itemView.setOnClickListener {
      //智能体检套餐点击
      smartCheckItem.jumpUrl?.takeIf { it.isNotBlank() }?.let { jumpUrl ->
        itemClick(jumpUrl)
      }
    }
  }
}

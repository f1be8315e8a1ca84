/*
 * Renders one category tab: its name styled as checked or unchecked, a count badge, and a left
 * margin that only the first item gets. The adapter calls bind for each position, and a click
 * passes the bound bean to the constructor's listener, which decides what happens next.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean
import cn.DorteMex.util.DensityUtil2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer

class MainCategoryViewHolder(private val context: Context, itemView: View, private val listener: (MainCategoryBean) -> Unit
) : RecyclerView.ViewHolder(itemView), LayoutContainer {


    init {
        // Runs once per holder, so every bean later bound into this recycled view is tagged with
        // the same analytics ID.
        SensorsDataAPI.sharedInstance().setViewID(itemView,"maintenance_minimal_other_items_tab")

    }

    override val containerView: View
        get() = itemView


    fun bind(mainCategoryBean: MainCategoryBean, position: Int) {
        itemView.findViewById<TextView>(R.id.tv_category_name).text = mainCategoryBean.categoryName
        if (mainCategoryBean.checked) {
            itemView.findViewById<TextView>(R.id.tv_category_name).setTextColor(context.resources.getColor(R.color.white))
            itemView.findViewById<TextView>(R.id.tv_category_name).setBackgroundResource(R.drawable.bg_shape_4b5466_radius_14)
        } else {
            itemView.findViewById<TextView>(R.id.tv_category_name).setTextColor(context.resources.getColor(R.color.color4B5466))
            itemView.findViewById<TextView>(R.id.tv_category_name).setBackgroundResource(R.drawable.bg_shape_eeeeee_radius_14)
        }
        // Zero or negative counts hide the badge; a count of 3 shows "3".
        if (mainCategoryBean.count > 0) {
            itemView.findViewById<TextView>(R.id.tv_category_count).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_category_count).text = mainCategoryBean.count.toString()
        } else {
            itemView.findViewById<TextView>(R.id.tv_category_count).visibility = View.GONE
        }
        var layoutParams = itemView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Position 0 gets a 12dp left margin and every other position is reset to 0, so a
            // recycled first-item view loses its indent.
            if (position==0){
                layoutParams.leftMargin = DensityUtil2.dp2px(context,12f)
            }else{
                layoutParams.leftMargin = DensityUtil2.dp2px(context,0f)

            }
            // Reassigning layoutParams requests a layout pass so the new margin takes effect.
            itemView.layoutParams = layoutParams
        }

        // The click listener is replaced on every bind so that it captures the current bean rather
        // than one from an earlier position.
        itemView.setOnClickListener {
            listener(mainCategoryBean)
        }
    }
}

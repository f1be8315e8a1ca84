/*
 * Shows a category row's name and total price: the price text is cleared first, then filled only
 * when the bean has a category item, so a recycled holder never keeps an earlier bean's price.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateTotalPrice
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer

/**
 * The context is kept but not read by this holder; views are looked up through itemView on each
 * bind.
 */
class MainCategoryViewHolder(override val containerView: View,private val context: Context) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    @SuppressLint("SetTextI18n")
    fun bindMainCategory(simpleMainCategoryBean: SimpleCategoryItemBean) {
        itemView.findViewById<TuhuBoldTextView>(R.id.tv_category_name).text = simpleMainCategoryBean.zhName
        // If there is no category item, the price is left empty.
        itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text = ""
        simpleMainCategoryBean.newCategoryItem?.let {
            // The total from calculateTotalPrice goes through formatDecimalTwo before becoming a
            // span, so the price always shows two decimals, unlike the raw Double text used by
            // MaintenanceCategoryViewHolder.
            itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text =
                CarTextUtils.buildYuanSpanFromString(
                    CarTextUtils.formatDecimalTwo(calculateTotalPrice(it)),
                    18,
                    13,
                    "#050912"
                )
        }
    }
}

/*
 * Fills one category row of a RecyclerView list from a SimpleCategoryItemBean: it shows the name
 * and the regular total from calculateCategoryTotal as a yuan span. It also shows an optional
 * package-price block when the item's promotion price is lower.
 */
package cn.DorteMex.Activity.NewMaintenance.original.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateCategoryTotal
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

class CategoryItemViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {

    /**
     * Binds name and price for one category item; the row is hidden when data is missing and
     * shown again when a recycled holder receives an item with data.
     */
    @SuppressLint("SetTextI18n", "ResourceType")
    fun bindCategoryItem(categoryItemBean: SimpleCategoryItemBean) {
        if (categoryItemBean.newCategoryItem == null) {
            itemView.isGone = true
            return
        }
        itemView.isVisible = true
        itemView.findViewById<TuhuBoldTextView>(R.id.tv_category_name).text = categoryItemBean.zhName

        // calculateCategoryTotal runs here and again in the comparison below, both times on the
        // same item, so the two values match.
        itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text =
            CarTextUtils.buildYuanSpanFromString(calculateCategoryTotal(categoryItemBean.newCategoryItem!!).toString(), 16, 13, "#0F1B33")

        // Show the package price only when the promotion price undercuts the regular price
        if (CarTextUtils.parseDoubleSafe(categoryItemBean.newCategoryItem!!.promotionPrice) < calculateCategoryTotal(categoryItemBean.newCategoryItem!!)) {
            // For example, a promotion price of 80 against a total of 100 shows this block with
            // 80, while a promotion price of 100 or more hides it.
            itemView.findViewById<LinearLayout>(R.id.ll_package_price).isVisible = true
            itemView.findViewById<TuhuMediumTextView>(R.id.tv_package_price).text =
                CarTextUtils.buildYuanSpanFromString(categoryItemBean.newCategoryItem!!.promotionPrice, 16, 13, "#FFFFFF")
        } else {
            // The block is hidden explicitly because a recycled row may still show it from an
            // earlier item.
            itemView.findViewById<LinearLayout>(R.id.ll_package_price).isGone = true
        }
    }

    /**
     * The row view itself serves as the LayoutContainer, so synthetic view lookups resolve against
     * itemView.
     */
    override val containerView: View
        get() = itemView
}

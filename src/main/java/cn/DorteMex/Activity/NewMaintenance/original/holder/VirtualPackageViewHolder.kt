/*
 * Fills one virtual-package row of a RecyclerView list with the package name and its price as a
 * yuan span. It adds a package-price block that holds the summed promotion prices of the package's
 * category items. The block appears only when that sum is above zero and below the package price.
 * Otherwise it is hidden, so a recycled row does not keep it.
 */
package cn.DorteMex.Activity.NewMaintenance.original.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

class VirtualPackageViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {

    @SuppressLint("SetTextI18n", "ResourceType")
    fun bindVirtualPackage(virtualPackageItemBean: OriginalRecommendVirtualPackageItemBean) {
        itemView.findViewById<TuhuBoldTextView>(R.id.tv_category_name).text = virtualPackageItemBean.virtualPackageName

        itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text =
            CarTextUtils.buildYuanSpanFromString(virtualPackageItemBean.virtualPackagePrice.toString(), 18, 13, "#050912")

        // Each item's promotion price goes through parseDoubleSafe before summing, and an empty
        // item list sums to 0.0, which the check below treats as no promotion.
        val totalPromotionPrice = virtualPackageItemBean.newCategoryItems.map {
            CarTextUtils.parseDoubleSafe(it.promotionPrice)
        }.sum()
        // For example, promotions of 30 and 40 give 70, so a package price of 100 shows the block
        // with 70, while a package price of 60 hides it.
        if (totalPromotionPrice > 0.0 && totalPromotionPrice < virtualPackageItemBean.virtualPackagePrice) {
            itemView.findViewById<LinearLayout>(R.id.ll_package_price).isVisible = true
            itemView.findViewById<TuhuMediumTextView>(R.id.tv_package_price).text =
                CarTextUtils.buildYuanSpanFromString(totalPromotionPrice.toString(), 18, 13, "#FFFFFF")
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_package_price).isGone = true
        }
    }

    override val containerView: View
        get() = itemView
}

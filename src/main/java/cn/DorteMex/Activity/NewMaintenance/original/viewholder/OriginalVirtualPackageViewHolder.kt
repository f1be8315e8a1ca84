/*
 * Binds one virtual maintenance package row, showing its name, an optional recommend reason, its
 * price, a selection icon and a maintenance-manual link. The row's look comes from the bean's
 * defaultExpand flag. When it is set, the icon shows as selected and the promotion prices of the
 * items marked isDefaultExpand are summed. If that sum is above zero and below the package price,
 * it appears in a separate price box and the package price turns grey. Tapping the row posts an
 * expand/collapse command, and tapping the manual link posts a manual command. Neither tap changes
 * the bean, so the row only redraws when a subscriber updates the data and it is bound again.
 */
package cn.DorteMex.Activity.NewMaintenance.original.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.original.trackClickListing
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleItem
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.PackageExpandCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.EventBus

class OriginalVirtualPackageViewHolder(
    itemView: View,
    private val context: Context
) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = itemView

    /**
     * The requested state is the opposite of the bean's current flag: a collapsed package
     * (defaultExpand false) posts selected = true, and an expanded one posts false.
     */
    @SensorsDataInstrumented
    private fun onExpandClick(
        virtualPackageItemBean: OriginalRecommendVirtualPackageItemBean,
        view: View
    ) {
        EventBus.getDefault().post(
            SimpleVersionCommandEvent(
                Command.ORIGINAL_PACKAGE_EXPAND_COLLAPSE_COMMAND,
                PackageExpandCommandData().apply {
                    selected = !virtualPackageItemBean.defaultExpand
                    virtualPackageItem = virtualPackageItemBean
                })
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onManualClick(
        virtualPackageItemBean: OriginalRecommendVirtualPackageItemBean,
        view: View
    ) {
        // The payload is an empty BaseSimpleItem, so subscribers tell this action apart by the
        // command alone.
        EventBus.getDefault().post(
            SimpleVersionCommandEvent(
                Command.CLICK_MANUAL_COMMAND,
                BaseSimpleItem()
            )
        )
        // The manual link's current text, maintenanceHelpText, is passed as the label of the
        // tracked listing click.
        trackClickListing(
            FilterRouterAtivityEnums.maintenance.format, "", "",
            virtualPackageItemBean.maintenanceHelpText, "保养手册", true
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    fun bind(virtualPackageItemBean: OriginalRecommendVirtualPackageItemBean) {

        containerView.findViewById<TuhuBoldTextView>(R.id.tv_category_name).text =
            virtualPackageItemBean.virtualPackageName

        // Visibility depends only on whether the reason is null or blank, and the text is assigned
        // even when the view is hidden.
        containerView.findViewById<TextView>(R.id.tv_recommend_reason).visibility =
            if (virtualPackageItemBean.recommendReason.isNullOrBlank()) View.GONE else View.VISIBLE
        containerView.findViewById<TextView>(R.id.tv_recommend_reason).text =
            virtualPackageItemBean.recommendReason
        containerView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text =
            CarTextUtils.buildYuanSpanFromString(
                virtualPackageItemBean.virtualPackagePrice.toString(), 18, 13,
                "#0F1B33"
            )

        // Each branch below writes the price text again, with the colour for that state, so the
        // final colour is set here rather than by the line above.
        if (virtualPackageItemBean.defaultExpand) {
            containerView.findViewById<IconFontTextView>(R.id.iv_select).text =
                context.resources.getString(R.string.address_list_select_action)
            containerView.findViewById<IconFontTextView>(R.id.iv_select)
                .setTextColor(context.resources.getColor(R.color.colorFF270A))
            //保养虚拟包下所有的products
            val defaultNewCategoryItems =
                virtualPackageItemBean.newCategoryItems.filter { it.isDefaultExpand }
            // parseDoubleSafe turns each promotionPrice string into a number, and an empty
            // filtered list sums to 0.0, which keeps the price box hidden.
            val totalPrice = defaultNewCategoryItems.map {
                CarTextUtils.parseDoubleSafe(
                    it.promotionPrice
                )
            }.sum()
            // For example, items priced 30 and 50 give 80 against a package price of 100, so 80
            // shows in white in the box and 100 turns grey. A sum of 0, or of 100 or more, hides
            // the box and leaves 100 in red.
            if (totalPrice > 0 && totalPrice < virtualPackageItemBean.virtualPackagePrice) {
                containerView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.VISIBLE
                containerView.findViewById<TuhuMediumTextView>(R.id.tv_package_price).text =
                    CarTextUtils.buildYuanSpanFromString(totalPrice.toString(), 18, 13, "#FFFFFF")
                containerView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text =
                    CarTextUtils.buildYuanSpanFromString(
                        virtualPackageItemBean.virtualPackagePrice.toString(), 18, 13,
                        "#4B5466"
                    )
            } else {
                containerView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
                containerView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text =
                    CarTextUtils.buildYuanSpanFromString(
                        virtualPackageItemBean.virtualPackagePrice.toString(), 18, 13,
                        "#FF270A"
                    )
            }
        } else {
            containerView.findViewById<IconFontTextView>(R.id.iv_select).text =
                context.resources.getString(R.string.address_list_select_no)
            containerView.findViewById<IconFontTextView>(R.id.iv_select)
                .setTextColor(context.resources.getColor(R.color.colorD9D9D9))
            // A collapsed package always hides the price box, whatever its items cost.
            containerView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
            containerView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text =
                CarTextUtils.buildYuanSpanFromString(
                    virtualPackageItemBean.virtualPackagePrice.toString(), 18, 13,
                    "#FF270A"
                )
        }
        // The listener is set again on every bind so that it captures this bean; a recycled holder
        // would otherwise post the bean it showed before.
        containerView.setOnClickListener {
            onExpandClick(virtualPackageItemBean, it)
        }

        //保养手册
        containerView.findViewById<TuhuBoldTextView>(R.id.tv_maintenance_help).text =
            virtualPackageItemBean.maintenanceHelpText
        // This listener is also replaced on every bind, for the same reason as the row listener
        // above.
        containerView.findViewById<LinearLayout>(R.id.ll_maintenance_help).setOnClickListener {
            onManualClick(virtualPackageItemBean, it)
        }
    }
}

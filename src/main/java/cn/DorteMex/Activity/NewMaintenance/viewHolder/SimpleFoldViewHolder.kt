/*
 * Binds one row of a foldable maintenance list in a RecyclerView. The row shows an up or down
 * arrow for the category's fold state, plus an optional row of gift images. Clicks do not change
 * any state here: a fold click posts a FOLD_COMMAND event over EventBus carrying the inverted fold
 * flag and the bound bean, and a gift click opens a dialog listing the bean's gifts. Both click
 * handlers also report the click to the analytics SDK. Because holders are recycled, bindFoldItem
 * resets the listeners, gift views, margin, arrow visibility and padding on every call.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.JaldaTia.carstatus.hasPropertyAndProductItems
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductNavigator
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleFoldHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleFoldItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.view.dialog.MaintenanceGiftDialog
import cn.DorteMex.view.textview.IconFontTextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

import org.greenrobot.eventbus.EventBus

class SimpleFoldViewHolder(override val containerView: View, private val context: Context)
    : RecyclerView.ViewHolder(containerView), LayoutContainer
{

    // Gives the arrow view a fixed analytics view ID once per holder, so its clicks are reported
    // under that ID whichever row is bound.
    init {
        SensorsDataAPI.sharedInstance().setViewID(
            containerView.findViewById<IconFontTextView>(R.id.iv_fold),
            "maintenance_minimal_expand_or_pickup"
        )
    }

    @SensorsDataInstrumented
    private fun onFoldClick(simpleFoldItemBean: SimpleFoldItemBean, view: View) {
        // A null category bean counts as not folded, so the posted flag then becomes true.
        val currentStatus = simpleFoldItemBean.simpleCategoryItemBean?.isFold ?: false
        EventBus.getDefault().post(
            SimpleVersionCommandEvent(
                Command.FOLD_COMMAND, SimpleFoldHolder().also {
                    it.flag = !currentStatus
                    it.foldItem = simpleFoldItemBean
                }
            )
        )
        // The label is picked from the state before the click. The packageType passed with it may
        // be null.
        ProductNavigator.trackMaintenanceView(
            view, null, simpleFoldItemBean.simpleCategoryItemBean?.packageType,
            null, if (currentStatus) "展开" else "收起", true
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGiftClick(simpleFoldItemBean: SimpleFoldItemBean, view: View) {
        // The dialog is built fresh on each click from the bean's singleGifts, using the holder's
        // context.
        MaintenanceGiftDialog
            .GiftDialogBuilder(context, R.layout.dialog_maintence_gift)
            .setCancelable(true)
            .setGifts(simpleFoldItemBean.singleGifts)
            .build()
            .show()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bindFoldItem(simpleFoldItemBean: SimpleFoldItemBean) {

        // The listener is replaced on every bind so that a recycled holder acts on the bean it now
        // shows, not on an earlier one.
        containerView.findViewById<IconFontTextView>(R.id.iv_fold).setOnClickListener {
            onFoldClick(simpleFoldItemBean, it)
        }

        val fold = simpleFoldItemBean.simpleCategoryItemBean?.isFold ?: false

        // A folded category shows the down-arrow glyph. An unfolded category, or a missing
        // category bean, shows the up-arrow glyph.
        containerView.findViewById<IconFontTextView>(R.id.iv_fold).text = if (fold) context.resources.getString(R.string.icon_font_for_down_arrow)
        else context.resources.getString(
            R.string.icon_font_for_up_arrow)

        val newCategoryItem = simpleFoldItemBean.simpleCategoryItemBean?.newCategoryItem

        if (!simpleFoldItemBean.singleGifts.isNullOrEmpty()) {
            containerView.findViewById<LinearLayout>(R.id.ll_gift).visibility = View.VISIBLE


            // Old gift images are cleared first; without this, a recycled row would add a second
            // set after the first.
            containerView.findViewById<LinearLayout>(R.id.ll_gift_content).removeAllViews()
            simpleFoldItemBean.singleGifts?.forEach { giftDetailBean ->
                containerView.findViewById<LinearLayout>(R.id.ll_gift_content).addView(
                    GiftViewFactory.createGiftRowImage(context, giftDetailBean.description)
                )
            }
            val layoutParams = (containerView.findViewById<LinearLayout>(R.id.ll_gift).layoutParams as? ViewGroup.MarginLayoutParams)

            // Indent the gift row depending on the package type, the fold state and the non-adaptation reason
            if (simpleFoldItemBean.simpleCategoryItemBean?.packageType == "dby" || simpleFoldItemBean.simpleCategoryItemBean?.packageType == "xby") {
                // Example: a "dby" package whose item has a reason model and a non-blank reason
                // gets 34dp; if either is missing, it gets 104dp. The fold state plays no part for
                // these two package types.
                layoutParams?.leftMargin =
                    if (newCategoryItem?.inAdapteReasonModel != null && !newCategoryItem?.inAdapteReason.isNullOrBlank()) {
                        DensityUtil2.dp2px(context, 34f)
                    }else{
                        DensityUtil2.dp2px(context, 104f)
                    }
                containerView.findViewById<LinearLayout>(R.id.ll_gift).layoutParams = layoutParams
            } else {
                // Other package types go by fold state alone: folded gives 34dp, while unfolded or
                // unknown gives 104dp.
                if (simpleFoldItemBean.simpleCategoryItemBean?.isFold == true) {
                    layoutParams?.leftMargin = DensityUtil2.dp2px(context, 34f)
                } else {
                    layoutParams?.leftMargin = DensityUtil2.dp2px(context, 104f)
                }
                containerView.findViewById<LinearLayout>(R.id.ll_gift).layoutParams = layoutParams
            }

            // The gift click listener is set only when gifts exist; without gifts, the row is
            // simply set to GONE.
            containerView.findViewById<LinearLayout>(R.id.ll_gift).setOnClickListener { view ->
                onGiftClick(simpleFoldItemBean, view)
            }
        } else {
            containerView.findViewById<LinearLayout>(R.id.ll_gift).visibility = View.GONE
        }

        // When the item has both a non-blank reason and a reason model, the arrow is hidden and
        // the method returns before the property-and-product check below.
        if (!newCategoryItem?.inAdapteReason.isNullOrBlank() && newCategoryItem?.inAdapteReasonModel != null){
            containerView.findViewById<IconFontTextView>(R.id.iv_fold).visibility = View.GONE
            containerView.setPadding(0,0,DensityUtil2.dp2px(context, 8f),0)
            return
        }

        // Otherwise the arrow is hidden only for an item that has property and product items; a
        // null item keeps it visible.
        containerView.findViewById<IconFontTextView>(R.id.iv_fold).visibility = if (newCategoryItem != null
            && newCategoryItem.hasPropertyAndProductItems
        ) View.GONE else View.VISIBLE
        // Both exit paths apply the same 8dp right padding, so every bound row ends up with it.
        containerView.setPadding(0, 0, DensityUtil2.dp2px(context, 8f), 0)

    }
}

/*
 * Fills the gift area of a recommended item. When the bean has gifts, it rebuilds one text row per
 * gift from its description and makes the area open a cancelable gift dialog listing the same
 * gifts; a null or empty gift list just hides the area.
 */
package cn.DorteMex.Activity.NewMaintenance.original.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendGiftItemBean
import cn.DorteMex.view.dialog.MaintenanceGiftDialog

import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

/**
 * descrption: 赠品的 ViewHolder
 *
 */
class GiftViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = this.itemView

    @SuppressLint("SetTextI18n")
    fun bind(simpleFoldItemBean: OriginalRecommendGiftItemBean) {
        //仅在有赠品的时候展示
        if (simpleFoldItemBean.singleGifts.isNullOrEmpty()) {
            itemView.findViewById<LinearLayout>(R.id.ll_gift_content)
                .isVisible = false
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_gift_content).isVisible =
                true
            // Old rows are removed first because a reused holder would otherwise keep gifts from
            // an earlier bind.
            itemView.findViewById<LinearLayout>(R.id.ll_gift_content).removeAllViews()
            simpleFoldItemBean.singleGifts?.forEach {
                // Each row is inflated without a parent and added in list order, so the area shows
                // gifts in the bean's order.
                val giftView = LayoutInflater.from(context)
                    .inflate(R.layout.item_original_recommend_gift_content, null)
                giftView.findViewById<TextView>(R.id.tv_describe).text = it.description
                itemView.findViewById<LinearLayout>(R.id.ll_gift_content).addView(giftView)
            }
            itemView.findViewById<LinearLayout>(R.id.ll_gift_content)
                .setOnClickListener {
                    // The dialog gets the singleGifts list of the bean captured when this bind
                    // ran, not of any later bind.
                    MaintenanceGiftDialog.GiftDialogBuilder(
                        context,
                        R.layout.dialog_maintence_gift
                    )
                        .setCancelable(true)
                        .setGifts(simpleFoldItemBean.singleGifts)
                        .build().show()
                }

        }
    }
}

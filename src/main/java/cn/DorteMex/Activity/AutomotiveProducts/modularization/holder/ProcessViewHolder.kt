/*
 * Binds one purchase-process step into a list item. It sets the item's width, fills in the step
 * name and icon, and shows the indicator after every step but the last.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PurchaseProcessVo
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader

class ProcessViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val processImage: ImageView = getView(R.id.img_process)
    private val processText: TextView = getView(R.id.tv_process)
    private val indicatorImage: ImageView = getView(R.id.img_indicator)

    fun bindProcess(purchaseProcessVo: PurchaseProcessVo?, position: Int, size: Int) {
        // A null step leaves every view as the previous binding set it.
        purchaseProcessVo?.apply {
            // 四个流程项平分屏幕宽度（去掉两侧 24dp）
            itemView.layoutParams =
                itemView.layoutParams.apply {
                    // Integer division: on a 1080px screen at 3x density, (1080 - 72) / 4 = 252px.
                    width = (AppConfig.screenWidth - DensityUtil2.dp2px(context, 24f)) / 4
                }
            processText.text = processName
            GlideImageLoader.with(context).loadImage(processIcon, processImage)
            // With size 4, positions 0 to 2 show the indicator and position 3 hides it. INVISIBLE
            // keeps its space in the layout.
            indicatorImage.visibility = if (position != size - 1) View.VISIBLE else View.INVISIBLE
        }
    }

}

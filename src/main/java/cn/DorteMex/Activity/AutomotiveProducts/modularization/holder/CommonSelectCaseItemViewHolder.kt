/*
 * Binds one featured-case Topic as a tile that takes half the usable screen width. Each bind sizes
 * the tile and its cover from the screen width, then loads the cover with rounded top corners and
 * sets the title. Sizing runs before the null check, so even a tile with no topic keeps that
 * width. The exposure uri is reset to "精选案例" on each bind.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Topic
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.util.ScreenUtil2
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.ui.component.cell.BaseCell

class CommonSelectCaseItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val coverImage: ImageView = getView(R.id.iv_case_study) as ImageView
    private val titleText: TuhuBoldTextView = getView(R.id.tv_case_study) as TuhuBoldTextView
    private val contentLayout: LinearLayout = getView(R.id.ll_case_study) as LinearLayout
    private var imageSize = 0
    fun bind(topic: Topic?, baseCell: BaseCell<*, *>) {
        baseCell.clearExposeUri()
        baseCell.addExposeUri("精选案例")
        baseCell.setOnClickListener(itemView, 2)
        // The tile width is the screen width minus 40dp, halved. On a 1080px screen at density 3
        // this gives (1080 - 120) / 2 = 480px, and the cover becomes 480 x 360, a 4:3 ratio.
        imageSize =
            (ScreenUtil2.getScreenWidth(itemView.context) - DensityUtil2.dpToPx(
                itemView.context,
                20f + 20f
            )) / 2
        // The existing layout params are changed in place, so this relies on itemView already
        // having params when bound.
        val params = itemView.layoutParams as ViewGroup.LayoutParams
        params.width = imageSize
        val imageParams = coverImage.layoutParams
        imageParams.width = imageSize
        imageParams.height = imageSize * 3 / 4
        topic?.let {
            // The placeholder is set first so a recycled tile does not show the previous topic's
            // cover while the new one loads.
            coverImage.setImageResource(R.drawable.lable_zhanwei_guess)
            GlideImageLoader.fromContext(context).loadRoundedWithSize(
                it.coverImageUrl,
                coverImage,
                imageSize,
                8,
                GlideRoundTransform.CornerType.TOP
            )
            titleText.text = it.title
            baseCell.setOnClickListener(itemView, 2)
        }
    }
}

/*
 * Fills a tire page's comment-summary header from CommentStatisticData: review count, favourable
 * rate, per-aspect averages and clickable tag chips. bindStatistic drives it: it sets each part's
 * visibility, then calls bindScoreDetails and addLabels, and lets a no-comment flag override the
 * rest. Views are looked up once and reused across binds, so each bind resets visibility instead
 * of assuming defaults. Chip icons load through Glide into a LabelIconTarget tied to one chip.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.ImageTarget

import com.bumptech.glide.request.transition.Transition
import com.dortemex.ui.component.cell.BaseCell

class CommentStatisticHolder(itemView: View) : BaseViewHolder(itemView) {

    private val commentCountText: TextView = getView(R.id.tv_tire_comment_real)
    private val percentText: TextView = getView(R.id.tv_tire_comment_percent)
    private val percentLayout: RelativeLayout = getView(R.id.layout_tire_comment_percent)
    private val percentLevelText: TextView = getView(R.id.tv_tire_comment_percent_level)
    private val goodLayout: LinearLayout = getView(R.id.layout_tire_comment_good)
    private val flowTagLayout: FlowLayout = getView(R.id.layout_tire_comment_flow_tag)
    private val realLayout: LinearLayout = getView(R.id.layout_tire_comment_real)


    /**
     * Builds one rounded chip per non-null label, using the label's colours or fixed fallback
     * colours.
     */
    @SuppressLint("SetTextI18n")
    private fun addLabels(labelList: MutableList<LabelBean?>?, cell: BaseCell<*, *>) {
        // Tags from an earlier bind are cleared first; an empty or null list then adds none.
        flowTagLayout.removeAllViews()
        if (labelList.isNullOrEmpty()) {
            return
        }
        val context = itemView.context
        for (i in labelList.indices) {
            // Skipped nulls still advance i, so for [null, A] chip A reports position 1.
            val labelBean = labelList[i] ?: continue

            val labelView = TextView(context)
            val layoutLabel = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = DensityUtil2.dp2px(context, 4f)
            layoutLabel.setMargins(margin, margin, margin, margin)
            labelView.layoutParams = layoutLabel
            val drawable = GradientDrawable()
            // 设置圆角
            drawable.shape = GradientDrawable.RECTANGLE
            // Stroke width 1 is in raw pixels, while radius, margins and padding go through dp2px.
            drawable.setStroke(1, ColorUtil.parseColor(labelBean.borderColor, Color.parseColor("#FF5D47")))
            drawable.cornerRadius = DensityUtil2.dp2px(context, 15f).toFloat()
            drawable.setColor(ColorUtil.parseColor(labelBean.backgroundColor, Color.parseColor("#FFFFFF")))
            labelView.background = drawable
            // A label without iconUrl gives a text-only chip; otherwise the icon arrives later
            // through LabelIconTarget.
            val iconUrl = labelBean.iconUrl
            if (iconUrl != null) {
                GlideImageLoader.fromContext(context).setLowQuality(true)
                        .loadDrawableWithParams(iconUrl, false, LabelIconTarget(labelView, context))
            }
            labelView.setPadding(DensityUtil2.dp2px(context, 12f),
                    DensityUtil2.dp2px(context, 7f),
                    DensityUtil2.dp2px(context, 12f),
                    DensityUtil2.dp2px(context, 7f))
            labelView.includeFontPadding = false
            labelView.gravity = Gravity.CENTER
            labelView.setTextColor(ColorUtil.parseColor(labelBean.fontColor, Color.parseColor("#4B5466")))
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // A null name or count becomes empty: name "Quiet" and count "12" read "Quiet 12".
            labelView.text = StringBuilder().append(labelBean.labelName ?: "").append(' ').append(labelBean.labelCountString
                    ?: "").toString()

            cell.setOnClickListener(labelView, 3)
            // Position and label are written to the cell's live data before cell.onClick, so they
            // are current when the click is handled.
            labelView.setOnClickListener {
                cell.setLiveData("DetailCommentHeadCell_Position", Integer.TYPE, i)
                cell.setLiveData("DetailCommentHeadCell_Object", LabelBean::class.java, labelBean)
                cell.onClick(labelView)
            }
            flowTagLayout.addView(labelView)
        }
    }

    /**
     * Null data, or no non-blank average, hides the aspect line.
     */
    private fun bindScoreDetails(data: CommentStatisticData?) {
        if (data == null) {
            percentLevelText.visibility = View.GONE
            return
        }
        val stringBuffer = StringBuffer()
        if (!data.commentR1Avg.isNullOrBlank())
            stringBuffer.append(StringBuilder("舒适 ").append(data.commentR1Avg).append(" | "))
        if (!data.commentR2Avg.isNullOrBlank())
            stringBuffer.append(StringBuilder("静音 ").append(data.commentR2Avg).append(" | "))
        if (!data.commentR3Avg.isNullOrBlank())
            stringBuffer.append(StringBuilder("操控 ").append(data.commentR3Avg).append(" | "))
        if (!data.commentR4Avg.isNullOrBlank())
            stringBuffer.append(StringBuilder("节能 ").append(data.commentR4Avg).append(" | "))
        if (!data.commentR5Avg.isNullOrBlank())
            stringBuffer.append(StringBuilder("耐磨 ").append(data.commentR5Avg).append(" | "))

        // Each segment ends in " | ", which is cut off: 舒适 "4.5" and 操控 "4.8" give "舒适 4.5 | 操控
        // 4.8".
        if (!stringBuffer.isBlank() && stringBuffer.length > 2) {
            percentLevelText.visibility = View.VISIBLE
            // 去掉末尾的 " | "
            percentLevelText.text = stringBuffer.substring(0, stringBuffer.length - 3)
        } else {
            percentLevelText.visibility = View.GONE
        }

    }

    /**
     * Null data returns at once and leaves the views as the last bind set them. The good-rate
     * block reads the visibilities that bindScoreDetails has just set, and the no-comment case
     * runs last so it overrides everything else.
     */
    fun bindStatistic(commentStatisticData: CommentStatisticData?, cell: BaseCell<*, *>) {
        commentStatisticData ?: return
        // For example, "128" shows "128条真实评价", and a blank value hides the line.
        if (commentStatisticData.commentTimes.isNullOrBlank())
            commentCountText.visibility = View.GONE
        else {
            commentCountText.visibility = View.VISIBLE
            commentCountText.text = commentStatisticData.commentTimes + ("条真实评价")
        }

        cell.setOnClickListener(realLayout, 1)
        if (!commentStatisticData.favourableRate.isNullOrBlank()) {

            if (commentStatisticData.favourableRate.toDouble() < 50) {
                percentLayout.visibility = View.GONE
            } else {
                percentLayout.visibility = View.VISIBLE
                percentText.text = commentStatisticData.favourableRate.toString()
            }
        } else {
            percentLayout.visibility = View.GONE
        }

        bindScoreDetails(commentStatisticData)
        // The block shows if the rate or the aspect line is visible.
        if (percentLayout.visibility == View.GONE && percentLevelText.visibility == View.GONE) {
            goodLayout.visibility = View.GONE
        } else {
            goodLayout.visibility = View.VISIBLE
        }

        // Undoes a hide left by an earlier no-comment bind.
        flowTagLayout.visibility = View.VISIBLE
        addLabels(commentStatisticData.labels, cell)

        // Shows the no-comment string and hides rates, aspects and tags.
        if (commentStatisticData.isNoneComment) {
            commentCountText.visibility = View.VISIBLE
            commentCountText.text = context.getString(R.string.tire_comment_none)
            goodLayout.visibility = View.GONE
            flowTagLayout.visibility = View.GONE
        }
    }

    /**
     * Draws one chip's loaded icon as a 16dp square to the left of its text, with 4dp spacing.
     */
    class LabelIconTarget(private val view: TextView, private val context: Context) : ImageTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val imgSize = DensityUtil2.dp2px(context, 16f)
            // setCompoundDrawables draws with the bounds as given, so the size must be set here.
            resource.setBounds(0, 0, imgSize, imgSize)
            view.setCompoundDrawables(resource, null, null, null)
            view.compoundDrawablePadding = DensityUtil2.dp2px(context, 4f)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        /**
         * A failed load leaves the chip text-only.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.setCompoundDrawables(null, null, null, null)
        }
    }

}

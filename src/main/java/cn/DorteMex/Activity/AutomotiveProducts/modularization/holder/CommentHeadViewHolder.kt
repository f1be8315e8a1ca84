/*
 * Fills the header of a comment list from a CommentStatisticData. It shows the real-comment count,
 * shows the favourable rate only when it is at least 50, and lays out a flow of tappable label
 * tags; the no-comment flag then overrides those views. Views are looked up once in init and
 * reused across binds, so each bind sets every view's visibility again rather than relying on
 * layout defaults. A tag tap passes the tapped index and LabelBean to the BaseCell through
 * setLiveData before calling its onClick. Each tag's optional icon arrives later through a
 * LabelIconTarget.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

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

import cn.DorteMex.util.StringUtils

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.ImageTarget

import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell

class CommentHeadViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val realCountText: TextView
    private val percentText: TextView
    private val percentLayout: RelativeLayout
    private val percentLevelText: TextView
    private val goodLayout: LinearLayout
    private val flowTagLayout: FlowLayout
    private val realLayout: LinearLayout

    init {
        realCountText = getView(R.id.tv_tire_comment_real) as TextView
        percentText = getView(R.id.tv_tire_comment_percent) as TextView
        percentLayout = getView(R.id.layout_tire_comment_percent) as RelativeLayout
        percentLevelText = getView(R.id.tv_tire_comment_percent_level) as TextView
        goodLayout = getView(R.id.layout_tire_comment_good) as LinearLayout
        flowTagLayout = getView(R.id.layout_tire_comment_flow_tag) as FlowLayout
        realLayout = getView(R.id.layout_tire_comment_real) as LinearLayout
    }

    /**
     * Rebuilds the tag flow with one TextView per non-null LabelBean, drawn as a rounded outlined
     * pill with 4dp margins and 12dp/7dp padding. Its border, fill and text colours come from the
     * bean, each parsed through ColorUtil.parseColorWithDefault with a fixed fallback.
     */
    @SuppressLint("SetTextI18n")
    private fun addLabels(labelList: List<LabelBean>?, cell: BaseCell<*, *>) {
        // Cleared first so that rebinding a reused holder does not append a second set of tags,
        // nor keep an earlier bind's tags when the list is null or empty.
        flowTagLayout.removeAllViews()
        if (labelList.isNullOrEmpty()) {
            return
        }
        val context = itemView.context
        // position is the index in labelList, not in flowTagLayout: for [a, null, b], b becomes
        // the second child but is reported as position 2.
        for (position in labelList.indices) {
            val bean = labelList.getOrNull(position)
            if (bean != null) {
                val textView = TextView(context)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val margin =
                    DensityUtil2.dpToPx(context, 4.0f)
                lp.setMargins(margin, margin, margin, margin)
                textView.layoutParams = lp
                val background = GradientDrawable()
                background.shape = GradientDrawable.RECTANGLE
                // The stroke width of 1 is in raw pixels, unlike the dp-converted margins, padding
                // and corner radius.
                background.setStroke(
                    1, ColorUtil.parseColorWithDefault(
                        bean.borderColor,
                        Color.parseColor("#FF5D47")
                    )
                )
                background.cornerRadius =
                    DensityUtil2.dpToPx(context, 15f).toFloat()
                background.setColor(
                    ColorUtil.parseColorWithDefault(
                        bean.backgroundColor,
                        Color.parseColor("#FFFFFF")
                    )
                )
                textView.background = background
                // The icon loads asynchronously, so the tag is added and shown without it and
                // LabelIconTarget attaches the drawable once Glide delivers it. With a null
                // iconUrl no load starts.
                bean.iconUrl?.let {
                    GlideImageLoader.fromContext(context).setLowQuality(true)
                        .loadDrawableWithParams(it, false, LabelIconTarget(textView, context))
                }
                textView.setPadding(
                    DensityUtil2.dpToPx(context, 12f),
                    DensityUtil2.dpToPx(context, 7f),
                    DensityUtil2.dpToPx(context, 12f),
                    DensityUtil2.dpToPx(context, 7f)
                )
                textView.includeFontPadding = false
                textView.gravity = Gravity.CENTER
                textView.setTextColor(
                    ColorUtil.parseColorWithDefault(
                        bean.fontColor,
                        Color.parseColor("#4B5466")
                    )
                )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // The text is the label name, one space, then the count string, with a null name
                // or count replaced by an empty string.
                StringUtils.setTextFromBuilderAppend(
                    StringBuilder().append(bean.labelName ?: "").append(' '),
                    bean.labelCountString ?: "",
                    textView
                )
                cell.setOnClickListener(textView, 2)
                // Both live-data values are set before cell.onClick so the click handling can read
                // which tag and which index were tapped. Each tag's closure captures its own
                // position and bean.
                textView.setOnClickListener { v ->
                    cell.setLiveData(
                        "CommonCommentHeadCell_Position",
                        Int::class.java,
                        position
                    )
                    cell.setLiveData(
                        "CommonCommentHeadCell_Object",
                        LabelBean::class.java,
                        bean
                    )
                    cell.onClick(textView)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                flowTagLayout.addView(textView)
            }
        }
    }

    /**
     * Receives the icon Drawable for one tag's TextView and places it to the left of the text.
     */
    private class LabelIconTarget internal constructor(
        private val textView: TextView,
        private val context: Context
    ) : ImageTarget<Drawable?>() {
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable?>?
        ) {
            val size = DensityUtil2.dpToPx(context, 16.0f)
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first. A fixed 16dp square keeps every icon the same size whatever the source
            // image's dimensions.
            resource.setBounds(0, 0, size, size)
            textView.setCompoundDrawables(resource, null, null, null)
            textView.compoundDrawablePadding = DensityUtil2.dpToPx(context, 4.0f)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // On failure any left icon is removed and the tag shows text only.
            textView.setCompoundDrawables(null, null, null, null)
        }

    }

    /**
     * Joins the five comment averages into one "label value | label value" line, skipping blank
     * ones. Null data hides the line.
     */
    private fun bindRateSummary(data: CommentStatisticData?) {
        if (data == null) {
            percentLevelText.visibility = View.GONE
            return
        }
        val buffer = StringBuffer()
        if (!data.commentR1Avg.isNullOrBlank()) {
            buffer.append(
                StringUtils.newBuilderString("舒适 ").append(data.commentR1Avg).append(" | ")
                    .toString()
            )
        }
        if (!data.commentR2Avg.isNullOrBlank()) {
            buffer.append(
                StringUtils.newBuilderString("静音 ").append(data.commentR2Avg).append(" | ")
                    .toString()
            )
        }
        if (!data.commentR3Avg.isNullOrBlank()) {
            buffer.append(
                StringUtils.newBuilderString("操控 ").append(data.commentR3Avg).append(" | ")
                    .toString()
            )
        }
        if (!data.commentR4Avg.isNullOrBlank()) {
            buffer.append(
                StringUtils.newBuilderString("节能 ").append(data.commentR4Avg).append(" | ")
                    .toString()
            )
        }
        if (!data.commentR5Avg.isNullOrBlank()) {
            buffer.append(
                StringUtils.newBuilderString("耐磨 ").append(data.commentR5Avg).append(" | ")
                    .toString()
            )
        }
        // Every appended piece ends in the three-character " | " separator, so cutting three
        // characters removes only the last one: "A 4.5 | B 4.0 | " becomes "A 4.5 | B 4.0". If
        // nothing was appended, the line is hidden.
        if (buffer.isNotBlank() && buffer.length > 2) {
            percentLevelText.visibility = View.VISIBLE
            percentLevelText.text = buffer.toString().substring(0, buffer.length - 3)
        } else {
            percentLevelText.visibility = View.GONE
        }
    }
    /**
     * Clearing the exposure uri before adding "评价" leaves a reused cell with a single entry.
     */
    fun bind(model: CommentStatisticData?, baseCell: BaseCell<*, *>) {
        baseCell.clearExposeUri()
        baseCell.addExposeUri("评价")
        // With a null model only the exposure uri changes, and every view keeps what the previous
        // bind left.
        model?.let {
            if (it.commentTimes.isNullOrBlank()) {
                realCountText.visibility = View.GONE
            } else {
                realCountText.visibility = View.VISIBLE
                realCountText.text = "${it.commentTimes}条真实评价"
            }
            baseCell.setOnClickListener(realLayout, 1)
            // 好评率小于50%时，好评率不显示
            if (it.favourableRate.isNullOrBlank()) {
                percentLayout.visibility = View.GONE
            } else {
                // The comparison uses the parsed value: "49.9" hides the rate block, while "50"
                // shows it with the text exactly as given.
                if (it.favourableRate.toDouble() < 50) {
                    percentLayout.visibility = View.GONE
                } else {
                    percentLayout.visibility = View.VISIBLE
                    percentText.text = it.favourableRate.toString()
                }
            }
            // goodLayout follows percentLayout, so it is hidden whenever the rate is blank or
            // below 50.
            goodLayout.visibility =
                    if (percentLayout.visibility == View.GONE) View.GONE else View.VISIBLE
            // This is set visible again on each bind because the no-comment branch below may have
            // hidden it during an earlier bind of this reused holder.
            flowTagLayout.visibility = View.VISIBLE
            addLabels(it.labels, baseCell)
            // This branch runs last so its settings win over the count, rate and tags set above.
            // The tags are still built, just hidden.
            if (it.isNoneComment) {
                // 当前品项无评论
                realCountText.visibility = View.VISIBLE
                realCountText.text = context.getString(R.string.tire_comment_none)
                goodLayout.visibility = View.GONE
                flowTagLayout.visibility = View.GONE
            }
        }
    }
}

/*
 * Turns RollingWords into single-line text rows for a banner, building each row in code rather
 * than inflating a layout. getView reuses a recycled row by reading its ViewHolder back from the
 * image_tag_id tag, sets the word text, and then either clears the trailing icon or starts an
 * ImageLoader request whose WordIconTarget applies the icon later. The same tag id holds the
 * holder on the container and the pending target on the text view, so the two never collide.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Adapter.MyBaseAdapter
import cn.DorteMex.Activity.home.entity.RollingWords
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import cn.DorteMex.util.DensityUtil

class HotNewsBannerAdaptor(context: Context) : MyBaseAdapter<RollingWords>(context) {
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    init {
        // ImageLoader.with in getView reads mContext, so it is filled from the constructor
        // argument.
        mContext = context
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view: View
        val vh: ViewHolder
        // With no row to recycle, a new holder and container are built and the holder is tagged on
        // the container so later calls can reuse it.
        if (convertView == null) {
            vh = ViewHolder(parent.context)
            view = vh.container
            view.setTag(R.id.image_tag_id, vh)
        } else {
            view = convertView
            vh = view.getTag(R.id.image_tag_id) as ViewHolder
        }
        // Positions outside 0 until count give null, and the row is returned untouched, still
        // showing its previous text and icon.
        val word = if (position in 0 until count) getItem(position) else null
        if (word != null) {
            if (word.icon.isNullOrEmpty()) {
                // Clearing the tag makes any WordIconTarget still loading for this row ignore its
                // result, because targets compare the tag by identity.
                vh.wordView.setTag(R.id.image_tag_id, null)
                vh.wordView.setCompoundDrawables(null, null, null, null)
                vh.wordView.compoundDrawablePadding = 0
            } else {
                // WordIconTarget sets the icon later, when loading finishes; the text below is set
                // right away. The text view remembers the latest target, so a slow load for a
                // word the row no longer shows is ignored.
                val target = WordIconTarget(vh, this)
                vh.wordView.setTag(R.id.image_tag_id, target)
                ImageLoader.with(mContext)
                    .setLowQualityMode(true)
                    .loadDrawableWithCallback(
                        word.icon,
                        false,
                        target
                    )
            }
            vh.wordView.text = word.word
        }
        return view
    }

    /**
     * Builds a horizontal LinearLayout, centered vertically, that holds one 14sp single-line text
     * view which ellipsizes at the end.
     */
    class ViewHolder(context: Context) {
        var container: LinearLayout
        var wordView: THDesignTextView

        init {
            container = LinearLayout(context)
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.gravity = Gravity.CENTER_VERTICAL
            container.orientation = LinearLayout.HORIZONTAL
            wordView = THDesignTextView(context)
            wordView.textSize = 14f
            wordView.ellipsize = TextUtils.TruncateAt.END
            wordView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ued_blackblue9
                )
            )
            wordView.isSingleLine = true
            val lParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Converts 8dp to pixels for the screen density, leaving a gap to the right of the
            // text.
            lParams.rightMargin = DensityUtil.dip2px(context, 8f)
            wordView.layoutParams = lParams
            container.addView(wordView)
        }
    }
}

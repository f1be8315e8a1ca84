/*
 * Supplies the rows of a list of RollingWords items, where each row is a horizontal LinearLayout
 * holding one single-line, end-ellipsized text view that ViewHolder2 builds in code. getView
 * reuses a row through the holder stored under R.id.image_tag_id on the container, then sets the
 * word. When the item has an icon, getView starts a Glide load whose DrawableTarget is stored
 * under the same id on the text view. The target applies or clears the icon only while it is still
 * that tag, so a late callback from an earlier binding of a reused row changes nothing.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Adapter.MyBaseAdapter
import cn.DorteMex.Activity.home.entity.RollingWords
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil
import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition

class HotNewsBannerAdaptorV3(context: Context) : MyBaseAdapter<RollingWords>(context) {
    init {
        mContext = context
    }

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder2
        val view: View
        if (convertView == null) {
            viewHolder = ViewHolder2(parent.getContext())
            view = viewHolder.getContainer()
            // The holder rides on the container so a recycled convertView can hand it back, which
            // means every convertView passed in must be a container created here or the cast in
            // the else branch throws.
            view.setTag(R.id.image_tag_id, viewHolder)
        } else {
            viewHolder = convertView.getTag(R.id.image_tag_id) as ViewHolder2
            view = convertView
        }
        // A position outside 0 until count yields no item, and the row is returned with whatever
        // text and icon it already had.
        val item: RollingWords? = if (position in 0 until count) getItem(position) else null
        if (item != null) {
            val icon: String? = item.getIcon()
            // Clearing the tag here also disowns any load still running for this row, because that
            // target no longer matches the tag when it calls back.
            if (icon == null || icon.length == 0) {
                viewHolder.getTextView().setTag(R.id.image_tag_id, null)
                viewHolder.getTextView().setCompoundDrawables(null, null, null, null)
                viewHolder.getTextView().setCompoundDrawablePadding(0)
            } else {
                // The text view remembers the latest target, so a slow load for an item the row no
                // longer shows is ignored.
                val target = DrawableTarget(viewHolder, this)
                viewHolder.getTextView().setTag(R.id.image_tag_id, target)
                GlideImageLoader.withContext(mContext).setLowQualityMode(true)
                    .loadDrawableWithCallback(item.getIcon(), false, target)
            }

            // The word is set right away, whether or not the icon load has finished.
            viewHolder.getTextView().text = item.getWord()
        }
        return view
    }

    /**
     * Holds the row it was created for and the adapter only to reach mContext for the dp
     * conversions.
     */
    class DrawableTarget(
        private val viewHolder: ViewHolder2,
        private val adaptor: HotNewsBannerAdaptorV3
    ) : ImageTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (viewHolder.getTextView().getTag(R.id.image_tag_id) !== this) return
            // Worked example: at density 3, textHeight is 39 px, so a 40x20 icon gets bounds
            // 0,0,78,39.
            val textHeight: Int = DisplayUtil.dpToPx(adaptor.mContext, 13f)
            // scale the icon to the text height, keeping its aspect ratio
            resource.setBounds(
                0,
                0,
                ((1f * resource.intrinsicWidth / resource.intrinsicHeight) * textHeight).toInt(),
                textHeight
            )
            // setCompoundDrawables uses the bounds already on the drawable, so setBounds must run
            // first, and the icon goes in the right-hand slot after the text.
            viewHolder.getTextView().setCompoundDrawables(null, null, resource, null)
            viewHolder.getTextView().setCompoundDrawablePadding(DisplayUtil.dpToPx(adaptor.mContext, 2f))
        }

        override fun onLoadFailed(drawable: Drawable?) {
            // A failed load removes the icon only if this target still owns the row.
            if (viewHolder.getTextView().getTag(R.id.image_tag_id) !== this) return
            viewHolder.getTextView().setCompoundDrawables(null, null, null, null)
            viewHolder.getTextView().setCompoundDrawablePadding(0)
        }

        override fun onLoadCleared(drawable: Drawable?) {}
    }

    class ViewHolder2(context: Context) {
        private var container: LinearLayout = LinearLayout(context)
        private var textView: THDesignTextView

        init {
            // The container wraps its width, fills the parent's height and centers the text
            // vertically.
            container.setLayoutParams(ViewGroup.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT))
            container.setOrientation(LinearLayout.HORIZONTAL)
            container.setGravity(Gravity.CENTER_VERTICAL)
            textView = THDesignTextView(context)
            textView.setTextSize(14f)
            textView.setEllipsize(TextUtils.TruncateAt.END)
            textView.setTextColor(ContextCompat.getColor(context, R.color.ued_blackblue9))
            textView.setSingleLine()
            val textLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            // The text fills the container's width minus an 8 dp right margin.
            textLayoutParams.rightMargin = DisplayUtil.dpToPx(context, 8f)
            textView.setLayoutParams(textLayoutParams)
            container.addView(textView)
        }

        fun getContainer(): LinearLayout {
            return container
        }

        fun getTextView(): THDesignTextView {
            return textView
        }

        fun setContainer(container: LinearLayout) {
            this.container = container
        }

        fun setTextView(textView: THDesignTextView) {
            this.textView = textView
        }
    }
}

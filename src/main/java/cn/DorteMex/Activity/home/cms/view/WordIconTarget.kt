/*
 * Applies a loaded icon to one banner row's text view as a right-side compound drawable, 13dp high
 * with its aspect ratio kept. Each callback first checks that the text view's image_tag_id tag is
 * still this exact target. HotNewsBannerAdaptor replaces or clears that tag whenever the row is
 * rebound, so results from stale loads are dropped.
 */
package cn.DorteMex.Activity.home.cms.view

import android.graphics.drawable.Drawable
import cn.DorteMex.widget.DrawableTarget
import cn.DorteMex.util.DensityUtil
import cn.dortemex.kf.R
import com.bumptech.glide.request.transition.Transition

class WordIconTarget(
    private val vh: HotNewsBannerAdaptor.ViewHolder,
    private val adapter: HotNewsBannerAdaptor
) : DrawableTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        if (vh.wordView.getTag(R.id.image_tag_id) !== this) return
        //有图
        val height = DensityUtil.dip2px(vh.wordView.context, 13f)
        // Example: a 60x20 icon gives ratio 3, so with 13dp equal to 39 px the bounds become 117
        // by 39.
        val ratio = resource.intrinsicWidth * 1f / resource.intrinsicHeight
        resource.setBounds(0, 0, (ratio * height).toInt(), height)
        vh.wordView.setCompoundDrawables(null, null, resource, null)
        vh.wordView.compoundDrawablePadding =
            DensityUtil.dip2px(vh.wordView.context, 2f)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (vh.wordView.getTag(R.id.image_tag_id) !== this) return
        //图片加载失败
        vh.wordView.setCompoundDrawables(null, null, null, null)
        vh.wordView.compoundDrawablePadding = 0
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}

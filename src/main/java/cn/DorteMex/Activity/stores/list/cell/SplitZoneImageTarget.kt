/*
 * Glide target that shows a tappable split image. When the drawable loads, it checks the view's
 * tag against the URL captured at construction and ignores the load if they differ. Otherwise it
 * scales the view to screen width, keeping the image's aspect ratio, and hands the scaled size to
 * the cell to lay out its click zones. A failed load hides the view, and a cleared load changes
 * nothing. Zone taps are debounced, checked against the zone list and then routed to the zone's
 * link before the cell records the click exposure.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.cms.entity.CMSCellZone
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.router.RouterUtil
import cn.DorteMex.ImageTarget

import com.bumptech.glide.request.transition.Transition
import com.dortemex.splitview.SplitImageView
import com.dortemex.ui.component.util.ViewVisibility as ViewUtil

class SplitZoneImageTarget(
    private val splitImageView: SplitImageView,
    private val imageUrl: String,
    private val cell: TabStoreHotZoneCell
) : ImageTarget<Drawable>() {

    private fun onZoneClick(list: List<CMSCellZone?>, cell: TabStoreHotZoneCell, view: View, i: Int) {
        if (StringUtils.isFastClick()) return
        // Indexes outside the zone list are ignored, and so are null zone entries.
        if (i < 0 || i >= list.size) return
        val zone: CMSCellZone = list[i] ?: return
        RouterUtil.open(view.context, zone.link)
        cell.onClickExpose(view)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val tag = splitImageView.tag as String
        // The view may have been bound to another image in the meantime
        if (!TextUtils.equals(tag, imageUrl)) {
            return
        }
        ViewUtil.setVisible(splitImageView, true)
        val w = resource.intrinsicWidth
        val h = resource.intrinsicHeight
        val screenWidth = AppConfig.screenWidth
        // Example: a 750x300 image on a 1080 px wide screen gives 300*1080/750 = 432 px. The
        // integer division truncates.
        val height = h * screenWidth / w
        val layoutParams = splitImageView.layoutParams
        layoutParams.height = height
        splitImageView.layoutParams = layoutParams
        splitImageView.setImageDrawable(resource)
        val cellZones = cell.cellZones
        if (cellZones != null) {
            // Zone positions come from the scaled screenWidth x height, so they can only be
            // computed after the height above is known.
            splitImageView.setOtherStyle(cell.initXY(splitImageView, cellZones, screenWidth, height))
            splitImageView.setOnSplitClickListener { view, i ->
                onZoneClick(cellZones, cell, view, i)
            }
        } else {
            // Without zones, null is passed, which replaces whatever style an earlier load set on
            // this view.
            splitImageView.setOtherStyle(null)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }


    override fun onLoadFailed(errorDrawable: Drawable?) {
        ViewUtil.setVisible(splitImageView, false)
    }
}

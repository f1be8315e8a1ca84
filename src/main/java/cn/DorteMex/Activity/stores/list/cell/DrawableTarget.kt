/*
 * Handles the result of a Glide image load for a hot-zone cell. On success it shows the
 * SplitImageView and sets its height from the image's aspect ratio at the width read from
 * AppState.launchCount. It then turns the owning TabStoreHotZoneCell's zones into clickable
 * regions. A failed load hides the view. A zone click opens that zone's link and reports exposure
 * back to the cell.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.cms.entity.CMSCellZone
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.router.AppRouter
import app.imageutil.ViewUtils
import com.dortemex.splitview.SplitImageView
import com.bumptech.glide.request.transition.Transition
import cn.DorteMex.ImageTarget

class DrawableTarget(
    private val view: SplitImageView,
    private val cellProspectImage: String,
    private val cell: TabStoreHotZoneCell
) : ImageTarget<Drawable>(){

    override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
    ) {
        // TabStoreHotZoneCell tags the view with the requested URL before loading. If the view was
        // rebound to a different image meanwhile, the tags differ and this result is ignored.
        if (TextUtils.equals(
                view.tag as String,
                cellProspectImage
            )
        ) {
            ViewUtils.setViewVisibleWithMargins(view, true, 0, 0)
            val w = resource.intrinsicWidth
            val h = resource.intrinsicHeight
            val screenWidth = AppState.launchCount
            // The height keeps the drawable's proportions. For example, a 750×300 image at width
            // 1080 gets 1080*300/750 = 432.
            val screenHeight = screenWidth * h / w
            val lp = view.layoutParams
            lp.height = screenHeight
            view.layoutParams = lp
            view.setImageDrawable(resource)
            val infos = cell.cellZones
            // Without zones, the split style is set to null, so a recycled view keeps no regions
            // from an earlier cell.
            if (infos != null) {
                view.setOtherStyle(
                    cell.initXY(view, infos, screenWidth, screenHeight)
                )
                view.setOnSplitClickListener { v, index ->
                    onZoneClick(infos, cell, index, v)
                }
            } else {
                view.setOtherStyle(null)
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        ViewUtils.setViewVisibleWithMargins(view, false, 0, 0)
    }

    override fun onLoadCleared(placeholderDrawable: Drawable?) {
    }

    companion object {

        private fun onZoneClick(
            zonesInfos: List<CMSCellZone>,
            cell: TabStoreHotZoneCell,
            index: Int,
            v: View
        ) {
            // Rapid repeat taps and indexes outside the zone list are ignored before any
            // navigation or exposure report.
            if (ClickUtil.isFastClick() || index < 0 || index >= zonesInfos.size) {
                return
            }
            val zone: CMSCellZone =
                zonesInfos[index] ?: return
            AppRouter.openUrl(v.context, zone.getLink())
            cell.onClickExpose(v)
        }
    }
}

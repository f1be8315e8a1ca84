/*
 * Shows one image with tappable regions. bindView tags the view with the image URL and loads it
 * through DrawableTarget. On success, DrawableTarget calls initXY to size the view and turn each
 * CMSCellZone into fractional split ratios. Clicks on those regions then report back through this
 * cell's onClickExpose.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.cms.entity.CMSCellZone
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ScreenUtil
import app.imageutil.ViewUtils
import com.dortemex.splitview.SplitImageView
import com.dortemex.splitview.SplitRatio

class TabStoreHotZoneCell : BaseCMSCell<SplitImageView>() {

    fun initXY(
        splitView: SplitImageView,
        zonesInfos: List<CMSCellZone>,
        w: Int,
        h: Int
    ): List<SplitRatio> {
        val xyRatios: MutableList<SplitRatio> = ArrayList()
        val lp = splitView.layoutParams
        // initXY forces full screen width. When both w and h are known, the height follows their
        // ratio: for example, w=1080, h=432 on a 1080 px screen gives 432. A -1 in either keeps
        // WRAP_CONTENT.
        lp.width = ScreenUtil.getScreenWidth(splitView.context)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (w != -1 && h != -1) {
            lp.height = (ScreenUtil.getScreenWidth(splitView.context) * h / w)
        }
        val size = zonesInfos.size
        for (i in 0 until size) {
            val zonesInfo: CMSCellZone = zonesInfos[i]
            // Zone corners are percentages of the image, so dividing by 100 gives fractions. A
            // zone from (10,20) to (60,80) becomes 0.1, 0.2, 0.6, 0.8.
            val f1: Float = zonesInfo.getUpperLeftX() * 1.0f
            val f2: Float = zonesInfo.getUpperLeftY() * 1.0f
            val f3: Float = zonesInfo.getLowerRightX() * 1.0f
            val f4: Float = zonesInfo.getLowerRightY() * 1.0f
            xyRatios.add(SplitRatio(f1 / 100f, f2 / 100f, f3 / 100f, f4 / 100f))
        }
        return xyRatios
    }

    override fun bindView(splitImageView: SplitImageView) {
        super.bindView(splitImageView)
        splitImageView.adjustViewBounds = true
        splitImageView.scaleType = ImageView.ScaleType.FIT_XY
        val cellProspectImage = cellProspectImage
        // An empty image URL hides the view and skips loading, so no DrawableTarget is created.
        if (TextUtils.isEmpty(cellProspectImage)) {
            ViewUtils.setViewVisibleWithMargins(splitImageView, false, 0, 0)
            return
        }
        splitImageView.tag = cellProspectImage
        GlideImageLoader.createForContext(splitImageView.context).setLowQualityMode(true)
            .loadDrawableCallback(
                cellProspectImage,
                DrawableTarget(splitImageView, cellProspectImage, this)
            )
    }
}

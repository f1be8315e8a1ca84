/*
 * Binds a hot-zone grid tile that shows either a static image or a Lottie animation. Position 3
 * selects one image, ratio and animation key, and every other position selects another set. When
 * an animation URL exists, the static image is shown first while the composition loads from the
 * network. On success the animation replaces the image; on failure the image stays and the error
 * is reported. The AeView's aeUrl marks which load is current, so callbacks from an older bind are
 * ignored.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.view.View
import android.widget.ImageView
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.CmsModularGridHotZoneView
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.dortemex.splitview.AeView
import org.json.JSONObject

class HomeCmsHotZoneGridCell : BaseCMSCell<CmsModularGridHotZoneView>() {
  override fun bindView(view: CmsModularGridHotZoneView) {
    super.bindView(view)
    setOnClickListener(view, 1)

    val ratio: Int
    val url: String?
    val cellAEImage: String?
    if (positionInParent == 3) {
      ratio = 1
      url = cellProspect2Image
      cellAEImage = getCellAEImage("PROSPECT2")
    } else {
      ratio = 3
      url = cellProspectImage
      cellAEImage = getCellAEImage("PROSPECT")
    }
    view.setRatio(ratio)

    val aeView = view.findViewById<AeView>(R.id.ae_hot_zone)

    // With no animation URL, aeUrl is cleared so a later bind with a URL counts as a change and
    // triggers a new load.
    if (cellAEImage.isNullOrEmpty()) {
      view.setImage(url)
      aeView.visibility = View.GONE
      aeView.aeUrl = ""
    } else if (cellAEImage != aeView.aeUrl) {
      // Recording the URL before the asynchronous load lets both listeners compare against it and
      // drop results from an earlier bind.
      aeView.aeUrl = cellAEImage
      aeView.setModuleName(uri)
      view.setImage(url)
      aeView.visibility = View.GONE
      LottieCompositionFactory.fromUrl(view.context, cellAEImage)
        .addFailureListener { error: Throwable ->
          if (cellAEImage != aeView.aeUrl) return@addFailureListener
          // Clearing aeUrl on failure lets a rebind with the same URL try again.
          aeView.visibility = View.GONE
          aeView.aeUrl = ""
          view.setImage(url)
          //ae失败上报
          try {
            // Building the report is wrapped so a failure there cannot escape the Lottie listener.
            val errorMessage = error.javaClass.name + ":" + error.message + ", uri:" + uri
            val reportData = JSONObject()
            reportData.put("nodeName", "\u4e2d\u5fc3\u5751AE\u8d44\u6e90\u83b7\u53d6\u5931\u8d25")
            reportData.put("result", uri)
            reportData.put("dataSource", cellAEImage)
            reportData.put("errorMessage", errorMessage)
            EventTracker.getInstance().trackEvent("keyNode", reportData)
            DTReportAPI.reportError("\u4e2d\u5fc3\u5751AE\u8d44\u6e90\u83b7\u53d6\u5931\u8d25", errorMessage, cellAEImage)
          } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
          }
        }
        .addListener { composition: LottieComposition ->
          if (cellAEImage != aeView.aeUrl) return@addListener
          // The static image is hidden only after the composition is set, so the tile is never
          // blank.
          aeView.visibility = View.VISIBLE
          aeView.setComposition(composition)
          view.findViewById<ImageView>(R.id.iv_hot_zone).visibility = View.GONE
        }
    }
    setOneOffBind(true)
  }
}

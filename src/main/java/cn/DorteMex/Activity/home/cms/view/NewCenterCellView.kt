/*
 * Builds a frame of six slots from R.layout.view_cms_new_center, each slot holding a still
 * ImageView with an animated AEImageView drawn over it, and binds the first six cells of a list to
 * them. For each slot, bindData reads a picture URL and an animation URL from the cell material
 * under the code PROSPECT, PROSPECT2 and so on up to PROSPECT6. It loads the picture through Glide
 * into a CenterImageTarget and the animation through LottieCompositionFactory. Before touching the
 * view, both loads check its current tag or aeUrl, so results for a URL the slot no longer shows
 * are dropped. A click on either view builds a HomeTrackInfo and navigates with ActivityNavigator,
 * so the view's context must be an Activity.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.android.R
import cn.DorteMex.tti.TTIPerformanceMonitor
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.GlideImageLoader
import com.airbnb.lottie.LottieCompositionFactory
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.splitview.AEImageView
import com.dortemex.ui.component.cell.BaseCell
import navigation.ActivityNavigator
import org.json.JSONObject
import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 首页新中心样式
 */
class NewCenterCellView(context: Context) : FrameLayout(context) {


    /**
     * Indexed by slot 0 to 5, and an entry stays null when its slot layout was not found.
     */
    private val imgViews = arrayOfNulls<ImageView>(6)

    private val aeImgViews = arrayOfNulls<AEImageView>(6)

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_cms_new_center, this)
        for (i in 0 until 6) {
            // Slots are looked up by name at runtime, rl_material_1 through rl_material_6, and a
            // slot that is not found is skipped through the safe call.
            val flContentView = findViewById<RelativeLayout>(resources.getIdentifier("rl_material_" + (i + 1), "id", context.packageName))
            flContentView?.apply {
                val imgView = ImageView(this@NewCenterCellView.context)
                imgView.scaleType = ImageView.ScaleType.FIT_XY
                imgView.adjustViewBounds = true

                val aeView = AEImageView(this@NewCenterCellView.context)
                aeView.scaleType = ImageView.ScaleType.FIT_XY
                aeView.adjustViewBounds = true
                // loop forever
                aeView.repeatCount = -1
                aeView.setIgnoreDisabledSystemAnimations(true)

                // The image is added before the AE view, so the animation draws on top of the
                // still image in the same bounds.
                addView(imgView, RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT))
                addView(aeView, RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT))
                imgViews[i] = imgView
                aeImgViews[i] = aeView
            }
        }
    }

    fun bindData(list: MutableList<out BaseCell<*, *>>?, scm: String?, pageInstanceId: String?) {
        // A null list or one with fewer than six cells leaves every slot with its previous content
        // and listeners.
        if (list == null || list.size < 6) return
        for (i in 0..5) {
            // A cell that is not a BaseCMSCell leaves its slot as it was.
            if (list[i] is BaseCMSCell<*>) {
                val cmsCell: BaseCMSCell<*> = list[i] as BaseCMSCell<*>
                // 从 PROSPECT 获取图片 url
                val prospect = "PROSPECT" + if (i == 0) "" else i + 1
                val imgUrl = cmsCell.getCellMaterial()?.getUrlFormCode(prospect)
                val aeImgUrl = cmsCell.getCellMaterial()?.getAEUrlFormCode(prospect)
                // 跳转链接 和 uri
                val uri: String? = cmsCell.getUri()
                val link: String? = cmsCell.getCellMaterial()?.getLink()
                val imgView = imgViews[i]
                val aeView = aeImgViews[i]
                imgView?.apply {
                    // The listener is replaced on every bind so it carries this bind's uri, link,
                    // scm and page id.
                    setOnClickListener { v -> onCellClick(uri, link, scm, pageInstanceId, this@NewCenterCellView, v) }
                    // With no URL, the view keeps its layout space but shows nothing, and the
                    // cleared tag makes any pending CenterImageTarget drop its result.
                    if (imgUrl == null) {
                        setImageResource(0)
                        setTag(null)
                        visibility = View.INVISIBLE
                    } else {
                        visibility = View.VISIBLE
                        // The tag is the URL that CenterImageTarget compares against before it
                        // sets the drawable.
                        tag = imgUrl
                        GlideImageLoader
                                .createForContext(context)
                                .setLowQualityMode(true)
                                .loadDrawableCallback(imgUrl, CenterImageTarget(this, imgUrl))
                    }
                }
                // 请求 Lottie Res
                aeView?.apply {
                    // This navigates with the same uri, link and scm as onCellClick, but without a
                    // page instance id and without the click tracking call.
                    setOnSplitClickListener { _, _ ->
                        val trackInfo = HomeTrackInfo(uri, link, scm ?: "")
                        ActivityNavigator.getInstance().navigate(context as Activity, trackInfo)
                    }
                    // Resetting aeUrl means a later bind that does carry a URL will request it
                    // again.
                    if (aeImgUrl.isNullOrEmpty()) {
                        visibility = View.GONE
                        aeUrl = ""
                    } else {
                        // Rebinding the same URL skips the request and leaves the current
                        // animation and visibility alone.
                        if (aeImgUrl == aeUrl) return@apply
                        // aeUrl is recorded before the request so both listeners can tell whether
                        // the result is still wanted.
                        aeUrl = aeImgUrl
                        setModuleName(uri)
                        LottieCompositionFactory
                                .fromUrl(context, aeImgUrl)
                                .addFailureListener { throwable ->
                                    // ignore results for a url that is no longer shown
                                    if (aeImgUrl == aeUrl) {
                                        visibility = View.GONE
                                        aeUrl = ""
                                        // JSONObject.put can throw, so building and sending the
                                        // report is wrapped and any exception is reported instead
                                        // of escaping the listener.
                                        try {
                                            val errorMessage = "${throwable.javaClass.name}:${throwable.message}, uri:$uri"
                                            EventTracker.getInstance().track2(
                                                    "keyNode",
                                                    JSONObject().apply {
                                                        put("nodeName", "中心坑AE资源获取失败")
                                                        put("result", uri)
                                                        put("dataSource", aeImgUrl)
                                                        put("errorMessage", errorMessage)
                                                    }
                                            )
                                            DTReportAPI.reportError("中心坑AE资源获取失败", errorMessage, aeImgUrl)

                                        } catch (e: Exception) {
                                            DTReportAPI.reportException(e, null)
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                .addListener { composition ->
                                    if (aeImgUrl == aeUrl) {
                                        visibility = View.VISIBLE
                                        setComposition(composition)
                                    }
                                }
                    }
                }

            }
        }
    }

    companion object {
        /**
         * Callable from Java as a static method, and it adds the page instance id to the track
         * info, navigates, and then reports the click to Sensors auto-tracking.
         */
        @JvmStatic
        fun onCellClick(uri: String?, link: String?,
                        scm: String?,
                        pageInstanceId: String?,
                        centerCellView: NewCenterCellView, view: View?) {
            val trackInfo = HomeTrackInfo(uri, link, scm ?: "")
                    .apply { setPageInstanceId(pageInstanceId) }
            ActivityNavigator.getInstance().navigate(centerCellView.context as Activity, trackInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Reports each picture load's start and end to TTIPerformanceMonitor under "/home" and applies
     * the drawable only if the view still targets the same URL.
     */
    class CenterImageTarget(private val imageView: ImageView, private val url: String): ImageTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The end time is recorded before the tag check, so a load whose result is dropped
            // still counts as a successful load.
            TTIPerformanceMonitor.getInstance().endLoadImage("/home", url, true)
            // the view may have been rebound to another url meanwhile
            if (imageView.tag != url) return
            imageView.setImageDrawable(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            imageView.tag = null
            TTIPerformanceMonitor.getInstance().endLoadImage("/home", url, false)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            TTIPerformanceMonitor.getInstance().startLoadImage("/home", url)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}

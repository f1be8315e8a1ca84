/*
 * Binds a hot-zone block made of an image with a looping AE animation on top, both sharing one
 * required aspect ratio. setViewData applies the ratio through a ConstraintSet on the image's
 * parent, then loads the image and, separately, fetches the animation by URL. The animation path
 * uses the AeView's aeUrl as the marker of the current request, so late results for an earlier URL
 * are ignored. The image path has no such marker.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cn.DorteMex.android.R
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.GlideImageLoader
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import org.json.JSONObject
import android.widget.ImageView
import com.dortemex.splitview.AeView

class CmsLegoAeView(context: Context) : FrameLayout(context) {

    private val ae_hot_zone: AeView
        get() = findViewById<AeView>(R.id.ae_hot_zone)

    private val iv_hot_zone: ImageView
        get() = findViewById<ImageView>(R.id.iv_hot_zone)

    // the constraint layout that holds the image and the AE view
    private val cl_hot_zone: ConstraintLayout
        get() = iv_hot_zone.parent as ConstraintLayout

    init {
        this.initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_grid_hot_area, this)

        ae_hot_zone.setRenderMode(RenderMode.AUTOMATIC)
        // 无限循环播放
        ae_hot_zone.setRepeatCount(-1)
        //是否忽略AE动画禁用的开关
        ae_hot_zone?.setIgnoreDisabledSystemAnimations(true)
    }


    /**
     * 动态修改宽高比例
     */
    private fun setRatio(ratio: String) {
        // The ratio string goes straight to ConstraintSet, so it must use the ConstraintLayout
        // ratio format. For example, "H,16:9" with a width of 320 px gives a height of 180 px.
        val set = ConstraintSet()
        set.clone(cl_hot_zone)
        set.setDimensionRatio(R.id.iv_hot_zone, ratio)
        set.setDimensionRatio(R.id.ae_hot_zone, ratio)
        //修改为正比例之后要重置height
        set.applyTo(cl_hot_zone)
    }

    fun setViewData(
        ratio: String, imageUrl: String?, aeUrl: String?, uri: String
    ) {
        setRatio(ratio)
        val view = ae_hot_zone

        // 加载图片
        val imageView = iv_hot_zone
        // Only null hides and clears the image; an empty string still goes to the loader.
        if (imageUrl == null) {
            imageView.setImageResource(0)
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            GlideImageLoader.createForContext(context)
                .setLowQualityMode(true)
                .loadSimple(imageUrl, imageView)
        }

        // 加载AE
        if (aeUrl.isNullOrEmpty()) {
            // Clearing aeUrl means the next non-empty URL, even one shown before, always starts a
            // fresh fetch.
            view.visibility = View.GONE
            view.aeUrl = ""

        } else if (aeUrl != view.aeUrl) {
            view.aeUrl = aeUrl
            view.setModuleName(uri)
            //获取lottie的数据
            LottieCompositionFactory.fromUrl(context, aeUrl)
                .addFailureListener {
                    // Stale failures are dropped first; a current one hides the view and is
                    // reported under the same node name and message as the centre slot.
                    if (aeUrl != view.aeUrl) return@addFailureListener
                    view.visibility = View.GONE
                    view.aeUrl = ""
                    try {
                        val error = it.javaClass.name + ":" + it.message + ", uri:" + uri
                        val assemblyJson = JSONObject()
                        assemblyJson.put("nodeName", "中心坑AE资源获取失败")
                        assemblyJson.put("result", uri)
                        assemblyJson.put("dataSource", aeUrl)
                        assemblyJson.put("errorMessage", error)
                        EventTracker.getInstance().track2("keyNode", assemblyJson)
                        DTReportAPI.j("中心坑AE资源获取失败", error, aeUrl)
                    } catch (e: Exception) {
                        DTReportAPI.s(e, null)
                        e.printStackTrace()
                    }
                }
                .addListener {
                    // A composition is shown only if aeUrl still equals the URL this fetch started
                    // with.
                    if (aeUrl != view.aeUrl) return@addListener
                    view.visibility = View.VISIBLE
                    view.setComposition(it)
                }
        }

    }
}

/*
 * Binds one centre slot that can show a static image, a looping AE animation over it and a corner
 * tag, all sized by an optional aspect ratio. setViewData is the only entry point. It first
 * applies the ratio to both the image and AE views through a ConstraintSet. It then starts the
 * image load, the animation fetch and the tag load, each on its own. Async results are matched
 * against the current bind: the image through the view tag and the animation through the AeView's
 * aeUrl. Results from an earlier bind on a reused view are therefore dropped.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import cn.DorteMex.android.R
import cn.DorteMex.tti.TTIPerformanceMonitor
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.GlideImageLoader
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import org.json.JSONObject
import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortemex.splitview.AeView

/**
 * @Description 中心坑 内容块
 */
class CmsCenterSmartItemView(context: Context) : FrameLayout(context) {

    /**
     * Each of these getters calls findViewById on every access, so they resolve only after
     * initView has inflated the layout into this FrameLayout; nothing is cached between accesses.
     */
    private val cl_item: ConstraintLayout
        get() = findViewById<ConstraintLayout>(R.id.cl_item)

    private val ae_item: AeView
        get() = findViewById<AeView>(R.id.ae_item)

    private val iv_item: ImageView
        get() = findViewById<ImageView>(R.id.iv_item)

    private val iv_tag: ImageView
        get() = findViewById<ImageView>(R.id.iv_tag)

    init {
        this.initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_center_smart_item, this)

        ae_item.setRenderMode(RenderMode.AUTOMATIC)
        // 无限循环播放
        ae_item.setRepeatCount(-1)
        //是否忽略AE动画禁用的开关
        ae_item?.setIgnoreDisabledSystemAnimations(true)
    }


    /**
     * 动态修改宽高比例
     */
    private fun setRatio(ratio: String?) {
        // Clones the current constraints of cl_item, changes only the two dimension ratios and
        // writes them back, so every other constraint stays as inflated.
        val set = ConstraintSet()
        set.clone(cl_item)
        set.setDimensionRatio(cn.dortemex.kf.R.id.iv_item, ratio)
        set.setDimensionRatio(R.id.ae_item, ratio)
        //修改为正比例之后要重置height
        set.applyTo(cl_item)
    }

    fun setViewData(
        ratio: String?, imageUrl: String?, aeUrl: String?,
        tagUrl: String?, uri: String
    ) {
        //修改宽高比
        setRatio(ratio)
        //如果宽高比不为空
        if (!TextUtils.isEmpty(ratio)) {
            //设置高度为0,让约束比生效
            iv_item.layoutParams.height = 0
            ae_item.layoutParams.height = 0
        } else {
            // Without a ratio both views fall back to their content height, undoing a 0 height
            // left by an earlier bind that had a ratio.
            iv_item.layoutParams.height = LayoutParams.WRAP_CONTENT
            ae_item.layoutParams.height = LayoutParams.WRAP_CONTENT
        }

        val view = ae_item

        // 加载图片
        val imageView = iv_item
        // Only null hides the image; an empty string still goes to the loader. Clearing the tag
        // makes a callback still pending for an earlier URL fail the tag check in
        // DrawableImageTarget.
        if (imageUrl == null) {
            imageView.setImageResource(0)
            imageView.tag = null
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            // The tag records which URL this bind wants; DrawableImageTarget applies a drawable
            // only while the tag still equals its own URL.
            imageView.tag = imageUrl
            GlideImageLoader.createForContext(context)
                .setLowQualityMode(true)
                .loadDrawableCallback(imageUrl, DrawableImageTarget(imageView, imageUrl))
        }

        // 加载AE
        if (aeUrl.isNullOrEmpty()) {
            // Clearing aeUrl here means a later bind with any non-empty URL always starts a new
            // fetch.
            view.visibility = View.GONE
            view.aeUrl = ""

        } else if (aeUrl != view.aeUrl) {
            // Setting aeUrl before the fetch marks this URL as the current request; rebinding with
            // an equal URL skips this branch, so the animation already shown is kept.
            view.aeUrl = aeUrl
            view.setModuleName(uri)
            //获取lottie的数据
            LottieCompositionFactory.fromUrl(context, aeUrl)
                .addFailureListener {
                    // Drops the failure if a later bind has changed aeUrl, so a stale error cannot
                    // hide a newer animation.
                    if (aeUrl != view.aeUrl) return@addFailureListener
                    view.visibility = View.GONE
                    view.aeUrl = ""
                    try {
                        // For example, an exception of type java.io.IOException with message
                        // timeout and uri home gives "java.io.IOException:timeout, uri:home".
                        val error = it.javaClass.name + ":" + it.message + ", uri:" + uri
                        val assemblyJson = JSONObject()
                        assemblyJson.put("nodeName", "中心坑AE资源获取失败")
                        assemblyJson.put("result", uri)
                        assemblyJson.put("dataSource", aeUrl)
                        assemblyJson.put("errorMessage", error)
                        // Reporting sits inside try so that an exception while building or sending
                        // the report is itself reported and printed instead of escaping the
                        // listener.
                        EventTracker.getInstance().track2("keyNode", assemblyJson)
                        DTReportAPI.j("中心坑AE资源获取失败", error, aeUrl)
                    } catch (e: Exception) {
                        DTReportAPI.s(e, null)
                        e.printStackTrace()
                    }
                }
                .addListener {
                    // Same stale-result guard as the failure path; the view becomes visible only
                    // once the composition for its current URL has arrived.
                    if (aeUrl != view.aeUrl) return@addListener
                    view.visibility = View.VISIBLE
                    view.setComposition(it)
                }
        }

        // 角标加载
        if (tagUrl.isNullOrEmpty()) {
            // Hiding the tag leaves its last drawable in place; only a non-empty tagUrl replaces
            // it.
            iv_tag.visibility = View.GONE
        } else {
            iv_tag.visibility = View.VISIBLE
            GlideImageLoader.createForContext(context)
                .setLowQualityMode(true)
                .loadSimple(tagUrl, iv_tag)
        }
    }

    /**
     * Image target that records load timing under "/home" and applies the drawable only if the
     * ImageView's tag still equals the URL it was created for.
     */
    private class DrawableImageTarget(private val view: ImageView, private val url: String) :
        ImageTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Timing ends before the tag check, so a result for a superseded URL is still counted
            // as a successful load.
            TTIPerformanceMonitor.getInstance().endLoadImage("/home", url, true)
            if (view.tag != url) {
                return
            }
            view.setImageDrawable(resource)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            TTIPerformanceMonitor.getInstance().startLoadImage("/home", url)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // After a failure of the current URL the tag is null, so nothing more is applied to the
            // view until the next bind sets a tag again.
            if (view.tag == url) view.tag = null
            TTIPerformanceMonitor.getInstance().endLoadImage("/home", url, false)
        }

        /**
         * Nothing is cleared here, so the ImageView keeps whatever drawable it last received.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

    }
}

/*
 * Module title strip with a background image and a looping Lottie animation, both held at a 375:30
 * width-to-height ratio. setViewData reapplies the ratio constraints on every call, loads the
 * image through DrawableTarget guarded by the view's tag, and fetches the animation by url. The
 * AeView's aeUrl serves as the animation guard: a fetch result applies only if aeUrl still equals
 * its url, and a url equal to the current one starts no new fetch.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.dortemex.splitview.AeView

/**
 * 模块标题：背景图与 AE 动画
 */
class HomeCmsOneRowThreeProductTitleView(context: Context) : FrameLayout(context) {

    private lateinit var cl_one_row_three_product_title: ConstraintLayout
    private lateinit var iv_one_row_three_product_title: ImageView
    private lateinit var ae_one_row_three_product_title: AeView

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.item_one_row_three_product_title, this)

        cl_one_row_three_product_title =
            findViewById(R.id.cl_one_row_three_product_title)

        iv_one_row_three_product_title =
            findViewById(R.id.iv_one_row_three_product_title)

        ae_one_row_three_product_title =
            findViewById(R.id.ae_one_row_three_product_title)

        // Render mode and infinite repeat are set once here, not on each setViewData call.
        ae_one_row_three_product_title.setRenderMode(RenderMode.AUTOMATIC)
        ae_one_row_three_product_title.setRepeatCount(LottieDrawable.INFINITE)
        ae_one_row_three_product_title.setIgnoreDisabledSystemAnimations(true)
    }

    fun setViewData(moduleTitle: String?, moduleBackImg: String?, moduleBackAeUrl: String?) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(cl_one_row_three_product_title)
        // "H," lets the height follow the width: at width 375 the height is 30, at 750 it is 60.
        constraintSet.setDimensionRatio(R.id.iv_one_row_three_product_title, "H,375:30")
        constraintSet.setDimensionRatio(R.id.ae_one_row_three_product_title, "H,375:30")

        constraintSet.applyTo(cl_one_row_three_product_title)

        // Only null hides the image; an empty string is not null and takes the load branch.
        if (moduleBackImg == null) {
            iv_one_row_three_product_title.setImageResource(0)
            iv_one_row_three_product_title.tag = null
            iv_one_row_three_product_title.visibility = GONE
        } else {
            iv_one_row_three_product_title.visibility = VISIBLE
            iv_one_row_three_product_title.tag = moduleBackImg
            GlideImageLoader
                .createForContext(context)
                .setLowQualityMode(true)
                .loadDrawableCallback(
                    moduleBackImg,
                    DrawableTarget(iv_one_row_three_product_title, moduleBackImg)
                )
        }

        // Resetting aeUrl hides the animation and makes any pending fetch result no longer match.
        if (moduleBackAeUrl.isNullOrEmpty()) {
            ae_one_row_three_product_title.visibility = GONE
            ae_one_row_three_product_title.aeUrl = ""
        } else if (moduleBackAeUrl != ae_one_row_three_product_title.aeUrl) {
            ae_one_row_three_product_title.aeUrl = moduleBackAeUrl
            ae_one_row_three_product_title.setModuleName(moduleTitle ?: "")

            // Visibility is left unchanged until the fetch reports success or failure.
            val thisAeView: AeView = ae_one_row_three_product_title

            // 回调时地址已变化则忽略结果
            LottieCompositionFactory.fromUrl(context, moduleBackAeUrl)
                .addFailureListener {
                    // Failure hides the view only if this url is still the current one.
                    if (moduleBackAeUrl == thisAeView.aeUrl) {
                        thisAeView.visibility = GONE
                        thisAeView.aeUrl = ""
                    }
                }
                .addListener { composition ->
                    if (moduleBackAeUrl == thisAeView.aeUrl) {
                        thisAeView.visibility = VISIBLE
                        thisAeView.setComposition(composition)
                    }
                }
        }
    }
}

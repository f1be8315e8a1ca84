package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.DorteMex.android.databinding.ItemOneRowFourProductTopBannerBinding
import cn.DorteMex.util.GlideImageLoader
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode

/**
 * Banner above the four product cards: a background image, with an AE animation over it when one
 * is configured. The image keeps its own aspect ratio.
 */
class HomeCmsOneRowFourProductTopBannerView(context: Context) : FrameLayout(context) {

    private val binding: ItemOneRowFourProductTopBannerBinding =
        ItemOneRowFourProductTopBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivOneRowFourProductTopBanner.adjustViewBounds = true
        binding.aeOneRowFourProductTopBanner.setRenderMode(RenderMode.AUTOMATIC)
        binding.aeOneRowFourProductTopBanner.setRepeatCount(LottieDrawable.INFINITE)
        binding.aeOneRowFourProductTopBanner.setIgnoreDisabledSystemAnimations(true)
    }

    fun setViewData(exposeUri: String?, backgroundImage: String?, backgroundAeUrl: String?) {
        val imageView = binding.ivOneRowFourProductTopBanner
        if (backgroundImage.isNullOrEmpty()) {
            imageView.setImageResource(0)
            imageView.tag = null
            imageView.visibility = GONE
        } else {
            imageView.visibility = VISIBLE
            imageView.tag = backgroundImage
            GlideImageLoader
                .createForContext(context)
                .setLowQualityMode(true)
                .loadDrawableCallback(backgroundImage, DrawableTarget(imageView, backgroundImage))
        }

        val aeView = binding.aeOneRowFourProductTopBanner
        if (backgroundAeUrl.isNullOrEmpty()) {
            aeView.visibility = GONE
            aeView.aeUrl = ""
        } else if (backgroundAeUrl != aeView.aeUrl) {
            aeView.aeUrl = backgroundAeUrl
            aeView.setModuleName(exposeUri ?: "")
            // A result for a url this view no longer holds is ignored.
            LottieCompositionFactory.fromUrl(context, backgroundAeUrl)
                .addFailureListener {
                    if (backgroundAeUrl == aeView.aeUrl) {
                        aeView.visibility = GONE
                        aeView.aeUrl = ""
                    }
                }
                .addListener { composition ->
                    if (backgroundAeUrl == aeView.aeUrl) {
                        aeView.visibility = VISIBLE
                        aeView.setComposition(composition)
                    }
                }
        }
    }
}

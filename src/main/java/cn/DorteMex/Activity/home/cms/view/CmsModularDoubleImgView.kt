/*
 * Shows two banner images side by side, each loaded from a URL with all corners rounded.
 * setLeftImg and setRightImg both go through setImgByUrl. When the URL is null or empty, that
 * method puts a fixed placeholder drawable in the slot.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader

/**
 * @Description 并排图
 */
class CmsModularDoubleImgView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    init {
        this.initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_double_image, this)
    }

    //初始化图片加载
    private fun setImgByUrl(view: ImageView?, url: String?) {
        // A missing view is skipped silently, so a layout without the banner id leaves that side
        // unchanged.
        if (view == null) return
        if (url.isNullOrEmpty()) {
            view.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei)
        } else {
            GlideImageLoader.withContext(context)
                .setLowQualityMode(true)
                .loadRoundedNoPlaceholder(
                    url,
                    view,
                    8,
                    GlideRoundTransform.CornerType.ALL
                )
        }

    }

    /**
     * Returns null if the inflated layout has no iv_banner_left; setLeftImg then does nothing.
     */
    fun getLeftBanner(): ImageView? {
        return findViewById<ImageView>(R.id.iv_banner_left)
    }

    fun getRightBanner(): ImageView? {
        return findViewById<ImageView>(R.id.iv_banner_right)
    }

    public fun setLeftImg(url: String?) {
        setImgByUrl(getLeftBanner(), url)
    }

    public fun setRightImg(url: String?) {
        setImgByUrl(getRightBanner(), url)
    }
}

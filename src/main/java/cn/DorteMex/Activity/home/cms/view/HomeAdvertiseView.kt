/*
 * A custom FrameLayout that shows one questionnaire entry from a QuestionnaireInfo. Each
 * constructor inflates the view binding first, so initData can fill it right away. initData loads
 * the background image asynchronously, loads two images into image views, and sets the title and
 * subtitle text and colors.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.DorteMex.widget.DrawableTarget
import cn.DorteMex.android.databinding.ViewHomeAdvertiseBinding
import cn.DorteMex.domain.home.QuestionnaireInfo
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.dortemex.kf.R
import com.bumptech.glide.request.transition.Transition

class HomeAdvertiseView : FrameLayout {
    /**
     * Both constructors set this through initView, so it is always ready before initData can be
     * called.
     */
    private lateinit var binding: ViewHomeAdvertiseBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Passing true attaches the inflated layout to this FrameLayout as its child.
        binding = ViewHomeAdvertiseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object {
        var TAG: String? = HomeAdvertiseView::class.java.simpleName
    }

    fun initData(qInfo: QuestionnaireInfo) {
        // The background is applied later, once the drawable has loaded, not during this call.
        ImageLoader.with(context).loadDrawable(qInfo.imageUrl, object : DrawableTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                binding.vAdT.background = resource
            }

            // The failure and clear callbacks are empty, so vAdT keeps whatever background it
            // already had.
            override fun onLoadFailed(errorDrawable: Drawable?) {

            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        // 图 图像链接
        ImageLoader.with(context).loadImage(qInfo.prospectUri, binding.ivTuhuLogo)
        ImageLoader.with(context).loadImage(qInfo.iconUri, binding.ivGoTo)
        // 标题文案 text
        binding.tvTitle.apply {
            text = StringUtil.toSafeString(qInfo.text)
            // The resource color is passed as the fallback to use with textFontColor.
            setTextColor(ColorUtil.getColorOr(qInfo.textFontColor, context.resources.getColor(R.color.color4B5466)))
        }
        // 副文案 text
        binding.tvSubTitle.apply {
            text = StringUtil.toSafeString(qInfo.subTitle)
            // The subtitle follows the same text and fallback-color pattern as the title, using
            // its own font color field.
            setTextColor(ColorUtil.getColorOr(qInfo.subTitleFontColor, context.resources.getColor(R.color.color4B5466)))
        }
    }
}

/*
 * Shows the image named by an ImageViewModel's src in an ImageView created by the layout adapter.
 * After base styling, a blank src makes the view INVISIBLE, so it keeps its layout space.
 * Otherwise the resize mode sets the scale type and the image is loaded by BorderImageView itself
 * or, for a plain ImageView, with Glide.
 */
package app.dsl.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.dortemex.util.Util
import com.bumptech.glide.Glide
import dsl.parser.model.BaseViewModel
import dsl.parser.model.ImageStyleModel
import dsl.parser.model.ImageViewModel
import dsl.view.BorderImageView

class ImageWidget(context: Context) : BaseWidget<ImageView>(context) {

    override fun applyModel(model: BaseViewModel<*>) {
        super.applyModel(model)
        // Other model types get only the base styling.
        val imageModel = model as? ImageViewModel ?: return
        val src = imageModel.src
        // 设置图片URL
        if (src.isNullOrBlank()) {
            // 如果URL为空或null，将ImageView设置为占位状态
            view.visibility = View.INVISIBLE
        } else {
            // 有有效URL时，确保View可见并执行图片加载
            view.visibility = View.VISIBLE
            // 处理图片缩放模式
            val resizeMode = imageModel.style?.resizeMode ?: ""
            // Unknown or missing modes fall back to FIT_CENTER, the same as "contain".
            when (resizeMode) {
                ImageResizeMode.COVER -> view.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageResizeMode.CONTAIN -> view.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageResizeMode.REPEAT -> view.scaleType = ImageView.ScaleType.FIT_START
                ImageResizeMode.CENTER -> view.scaleType = ImageView.ScaleType.CENTER
                ImageResizeMode.STRETCH -> view.scaleType = ImageView.ScaleType.FIT_XY
                else -> view.scaleType =
                    ImageView.ScaleType.FIT_CENTER // 默认为 contain 模式
            }
            // 使用BorderImageView的loadUrl方法处理网络图片
            if (view is BorderImageView) {
                (view as BorderImageView).loadUrl(src)
            } else {
                // 兼容普通ImageView，使用Glide加载图片
                val context = context
                // Only Activity contexts are checked; when Util.isContextInvalid reports true, no
                // load is started.
                when (context) {
                    is android.app.Activity -> {
                        if (!Util.isContextInvalid(context)) {
                            // dontTransform keeps Glide from cropping or fitting the bitmap,
                            // leaving the scale type chosen above to decide how it is shown.
                            Glide.with(context)
                                .load(src)
                                .dontTransform()
                                .into(view)
                        }
                    }

                    else -> Glide.with(context)
                        .load(src)
                        .dontTransform()
                        .into(view)
                }
            }
        }
    }

    /**
     * viewEngine is set by initialize just before this runs.
     */
    override fun createView(): ImageView {
        return viewEngine.createImageView(context)
    }
}

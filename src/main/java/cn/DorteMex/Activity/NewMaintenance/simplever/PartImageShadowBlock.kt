package cn.DorteMex.Activity.NewMaintenance.simplever

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import cn.DorteMex.util.GlideImageLoader
import kotlinx.coroutines.CoroutineScope

/**
 * 加载阴影图片
 */
internal class PartImageShadowBlock(
    private val drawable: Drawable,
    private val spec: PartImageSpec,
    private val context: AppCompatActivity,
    private val shadowComposeView: ImageView
) : suspend (CoroutineScope) -> Unit {
    /**
     * Renders the drawable at the spec size, builds a shadow bitmap from it, then shows that
     * bitmap through Glide.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Fractional sizes are truncated, so a width of 120.9 becomes 120.
        val productBitmap = drawable.toBitmap(spec.width.toInt(), spec.height.toInt())
        // Shadow height is the part of the image height left after the ratio. With height 200 and
        // ratio 0.25, it is 150.
        val shadowBitmap = createShadowBitmap(
            drawableBitmap = productBitmap,
            imageViewHeight = (spec.height * (1 - spec.ratio)).toInt(),
            imageViewWidth = spec.width.toInt(),
            solidColor = spec.cornerRadius.toInt()
        )
        GlideImageLoader.withActivity(context)
            .loadBitmap(
                shadowBitmap,
                shadowComposeView
            )
    }
}

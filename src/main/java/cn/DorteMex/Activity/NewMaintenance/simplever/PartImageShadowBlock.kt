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
        // The shadow starts at height times (1 - ratio); with height 200 and ratio 0.25 it starts
        // at row 150. It is as tall as the mirror view, secondHeight.
        val shadowBitmap = createShadowBitmap(
            originalBitmap = productBitmap,
            y = (spec.height * (1 - spec.ratio)).toInt(),
            width = spec.width.toInt(),
            height = spec.secondHeight.toInt()
        )
        GlideImageLoader.withActivity(context)
            .loadBitmap(
                shadowBitmap,
                shadowComposeView
            )
    }
}

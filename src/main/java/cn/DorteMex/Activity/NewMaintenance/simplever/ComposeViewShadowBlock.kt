/*
 * Works as a suspending lambda over a CoroutineScope; each call sizes a bitmap and its shadow from
 * one ComposeViewConfig and then shows the shadow.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import cn.DorteMex.util.GlideImageLoader
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the loaded drawable, builds its shadow bitmap and shows it in the shadow view.
 */
internal class ComposeViewShadowBlock(
    private val drawable: Drawable,
    private val composeViewConfig: ComposeViewConfig,
    private val activity: AppCompatActivity,
    private val shadowComposeView: ImageView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // toInt truncates the float dimensions, so a width of 300.7 becomes a 300-pixel bitmap.
        val mainBitmap = drawable.toBitmap(
            composeViewConfig.width.toInt(), composeViewConfig.height.toInt()
        )
        // The second argument is height times (1 − shadowRatio); for example, height 400 with
        // shadowRatio 0.25 gives 300.
        val shadowBitmap = createShadowBitmap(
            mainBitmap,
            (composeViewConfig.height * (1.0 - composeViewConfig.shadowRatio)).toInt(),
            composeViewConfig.width.toInt(), composeViewConfig.shadowHeight.toInt()
        )

        // Only the shadow bitmap reaches shadowComposeView; mainBitmap is used only as the source
        // for createShadowBitmap.
        GlideImageLoader.with(activity).loadBitmap(shadowBitmap, shadowComposeView)
    }
}

/*
 * A FrameLayout that stacks an image over a faded, mirrored reflection strip. Both children are
 * sized as fractions of the view and placed at construction time. loadJiYouImage either loads a
 * URL directly, or shows a bundled drawable. In the second case it launches a coroutine that
 * builds the reflection on the IO dispatcher with createShadowBitmap, then sets it on the shadow
 * view on the main thread.
 */
package cn.DorteMex.Activity.NewMaintenance.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import cn.DorteMex.Activity.NewMaintenance.simplever.generateByHeadImage
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.ImageLoader
import com.dortemex.android.maintenance.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaintenanceComposeLayout : FrameLayout {

    /**
     * Starts at 60dp for both sides and stays there until onMeasure replaces it with the measured
     * size.
     */
    private var mWidth: Int = DensityUtil.dpToPx(context, 60f)
    private var mHeight: Int = DensityUtil.dpToPx(context, 60f)

    private val img_JiYou = ImageView(context)
    private val img_JiYou_Shadow: ImageView

    constructor(context: Context) : super(context) {
        // The image takes 44% of the width and 60% of the height, offset 22% left and 20% down. At
        // 180px that gives 79x108 at (39,36); the shadow below is 79x16 at (39,144).
        var layoutParams = FrameLayout.LayoutParams((mWidth * 0.44).toInt(), (mHeight * 0.6).toInt())
        layoutParams.leftMargin = (mWidth * 0.22).toInt()
        layoutParams.topMargin = (mHeight * 0.2).toInt()
        img_JiYou.layoutParams = layoutParams
        addView(img_JiYou)

        img_JiYou_Shadow = ImageView(getContext())
        layoutParams = FrameLayout.LayoutParams((mWidth * 0.44).toInt(), (mHeight * 0.09).toInt())
        layoutParams.leftMargin = (mWidth * 0.22).toInt()
        layoutParams.topMargin = (mHeight * 0.8).toInt()
        img_JiYou_Shadow.layoutParams = layoutParams
        addView(img_JiYou_Shadow)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        var layoutParams = FrameLayout.LayoutParams((mWidth * 0.44).toInt(), (mHeight * 0.6).toInt())
        layoutParams.leftMargin = (mWidth * 0.22).toInt()
        layoutParams.topMargin = (mHeight * 0.2).toInt()
        img_JiYou.layoutParams = layoutParams
        addView(img_JiYou)

        img_JiYou_Shadow = ImageView(getContext())
        layoutParams = FrameLayout.LayoutParams((mWidth * 0.44).toInt(), (mHeight * 0.09).toInt())
        layoutParams.leftMargin = (mWidth * 0.22).toInt()
        layoutParams.topMargin = (mHeight * 0.8).toInt()
        img_JiYou_Shadow.layoutParams = layoutParams
        addView(img_JiYou_Shadow)
    }

    /**
     * 挂起函数，生成倒影的Bitmap
     * @param originalBitmap 原始的图片Bitmap
     * @param y 原始图片的开始偏移值
     * @param width 倒影宽度
     * @param height 倒影高度
     */
    suspend fun createShadowBitmap(
        originalBitmap: Bitmap,
        y: Int,
        width: Int,
        height: Int
    ): Bitmap {
        return withContext(Dispatchers.IO) {
            val matrix = Matrix()
            // A vertical scale of -1 mirrors the cut strip upside down.
            matrix.postScale(1f, -1f)
            // Rows y to y+height and columns 0 to width must fit inside originalBitmap, or
            // createBitmap throws IllegalArgumentException.
            val reverse = Bitmap.createBitmap(originalBitmap, 0, y, width, height, matrix, true)
            val shader =
                Bitmap.createBitmap(width, height, reverse.config)
            var canvas = Canvas(shader)
            canvas.drawBitmap(reverse, 0f, 0f, null)

            var paint = Paint();
            // Alpha runs from 0x26 at the top to 0 at the bottom, so the reflection starts faint
            // and vanishes.
            val cutShader = LinearGradient(
                0f, 0f, 0f, shader.height.toFloat(),
                0x26ffffff, 0x00ffffff, Shader.TileMode.CLAMP
            )
            paint.setShader(cutShader)
            // DST_IN keeps the drawn reflection but multiplies its alpha by the gradient's alpha.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
            canvas.drawRect(
                0f,
                0f,
                shader.width.toFloat(),
                shader.height.toFloat(),
                paint
            )
            shader
        }
    }

    /**
     * 加载合成的肌油图
     */

    @SuppressLint("UseCompatLoadingForDrawables")
    public fun loadJiYouImage(packageType: String, baoYangType: String, url: String) {
        var generateBp =
            generateByHeadImage(packageType, baoYangType, url)
        // With no generated bitmap, the URL image is shown and no reflection is made.
        if (generateBp == null) {
            ImageLoader.getInstance(getContext()).load(url, img_JiYou)
            return
        }
        var compose_jiyou = R.drawable.compose_jiyou

        ImageLoader.getInstance(getContext()).loadResource(compose_jiyou, img_JiYou)

        var drawable: Drawable = context.resources.getDrawable(compose_jiyou)

        // These sizes use the latest measured dimensions, while the child layout params still hold
        // the construction-time sizes.
        var IMAGE_W = (mWidth * 0.44).toInt()
        var IMAGE_H = (mHeight * 0.6).toInt()
        var original =
            drawable.toBitmap(IMAGE_W, IMAGE_H)
        // The strip starts at 51% of the height and spans 9%, ending at the image's bottom edge.
        // At 180px, rows 91 to 107 of the 108-row bitmap are used.
        val shadowY = (mHeight * 0.6 * 0.85).toInt()
        val shadowW = (mWidth * 0.44).toInt()
        val shadowH = (mHeight * 0.09).toInt()

        // The Main dispatcher makes setImageBitmap run on the UI thread once the IO work returns.
        val mScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        mScope.launch {
            var shadowBp = createShadowBitmap(
                original, shadowY,
                shadowW, shadowH
            )
            img_JiYou_Shadow.setImageBitmap(shadowBp)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These values are only stored for later loadJiYouImage calls; the children's layout
        // params are not changed here.
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
    }
}

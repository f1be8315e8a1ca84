/*
 * Builds one recommendation item: a rounded product image, a subtitle and a title led by a corner
 * label. The image width is computed once at construction and used by setImage to scale every
 * image. setTitle turns the label into a bitmap with an off-screen FrameLayout,
 * convertViewToBitmap and setGenerateTextLabel, then places that bitmap as an image span at the
 * start of the title.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.domain.home.CornersBean
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.ViewHelper

import com.dortemex.android.models.R

class RecommendationView(context: Context) : FrameLayout(context) {
    private val viewHelper = ViewHelper()
    /**
     * Width for each image: screen width minus 32dp of padding, halved. For example, a 1080px
     * screen with 32dp equal to 96px gives (1080 - 96) / 2 = 492.
     */
    private var imgWidth: Int

    init {
        inflate(context, R.layout.item_love_car_recommend_info, this)
        val padding = DisplayUtil.dpToPx(context, 8f + 12f + 12f)
        imgWidth = (ScreenUtil.getScreenWidth(context) - padding) / 2
    }

    /**
     * The view is measured with UNSPECIFIED specs so it takes its natural size, then laid out at
     * the origin so the drawing cache can be drawn. The caller must enable the drawing cache
     * beforehand, as setTitle does.
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view.getDrawingCache(false)
    }

    /**
     * The label is 13dp high and wraps its text width; the 6dp right margin is counted in the
     * parent FrameLayout's measured size, so it becomes the gap before the title text.
     */
    fun setGenerateTextLabel(context: Context, tvLabel: TextView) {
        tvLabel.setBackgroundResource(R.drawable.shape_love_car_recommend_tag_bg)
        var layoutParams: ViewGroup.MarginLayoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dpToPxStatic(13F)
            )
        layoutParams.setMargins(0, DisplayUtil.dpToPxStatic(0.5F), DisplayUtil.dpToPxStatic(6F), 0)
        tvLabel.layoutParams = layoutParams
        tvLabel.setPadding(
            DisplayUtil.dpToPxStatic(3F), 0,
            DisplayUtil.dpToPxStatic(3F), DisplayUtil.dpToPxStatic(1F)
        )
        tvLabel.gravity = Gravity.CENTER
        tvLabel.includeFontPadding = true
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9F)
        tvLabel.setTextColor(ColorUtil.parseColor("#0F1B33", 0))
    }

    /**
     * A null or empty URL shows defaultRes with corner value 8 and leaves the layout size
     * unchanged. Otherwise the size parsed from the URL is scaled to the fixed width, keeping its
     * aspect ratio.
     */
    fun setImage(imgUrl: String?, @DrawableRes defaultRes: Int) {
        if (TextUtils.isEmpty(imgUrl)) {
            ImageLoader2.createForContext(context)
                .loadCircleResource(defaultRes, findViewById<ImageView>(R.id.iv_recommend_goods_img), 8)
        } else {
            val layoutParams = findViewById<ImageView>(R.id.iv_recommend_goods_img).layoutParams
            val arrayOfInt = ImageLoader2.withContext(context).parseImageSize(imgUrl)
            var imgWidth = arrayOfInt[0]
            var imgHeight = arrayOfInt[1]
            if (imgWidth > 0 && imgHeight > 0) {
                // Multiplying before dividing keeps integer precision. Example: 800x600 with a
                // target width of 492 gives 492 * 600 / 800 = 369.
                imgHeight = this.imgWidth * imgHeight / imgWidth
                imgWidth = this.imgWidth
                layoutParams.width = imgWidth
                layoutParams.height = imgHeight
            } else {
                // If the URL gives no usable size, the image falls back to a square of the target
                // width.
                layoutParams.width = this.imgWidth
                layoutParams.height = this.imgWidth
            }
            findViewById<ImageView>(R.id.iv_recommend_goods_img).layoutParams =
                layoutParams
            ImageLoader2.createForContext(context).setLowQualityMode(true)
                .loadRoundedWithCorner(
                    defaultRes, defaultRes, imgUrl,
                    findViewById<ImageView>(R.id.iv_recommend_goods_img),
                    layoutParams.width, layoutParams.height, 8f,
                    GlideRoundTransform.CornerType.ALL
                )
        }
    }

    fun setSubTitle(title: String?, color: String?) {
        findViewById<THDesignTextView>(R.id.tv_recommend_goods_content).text = title
        viewHelper.setTextColorSafe(
            findViewById<THDesignTextView>(R.id.tv_recommend_goods_content),
            color, "#4B5466"
        )
    }

    fun setTitle(title: String?, color: String?, corners: List<CornersBean?>?) {
        viewHelper.setTextColorSafe(
            findViewById<THDesignTextView>(R.id.tv_recommend_goods_title),
            color, "#050912"
        )
        // The first non-null corner text is drawn as a label image in front of the title
        var text = corners?.firstOrNull { it != null }?.cornerText ?: ""
        val frameLayout = FrameLayout(context)
        val tv = TextView(context)
        // Must be set before convertViewToBitmap, which reads getDrawingCache.
        frameLayout.isDrawingCacheEnabled = true
        setGenerateTextLabel(context, tv)
        tv.text = text
        frameLayout.addView(tv)
        val bitmap = convertViewToBitmap(frameLayout)
        val drawable: Drawable = BitmapDrawable(context.getResources(), bitmap)
        // The bounds match the measured FrameLayout, so the drawn label keeps its natural size,
        // including the right margin.
        drawable.setBounds(0, 0, frameLayout.measuredWidth, frameLayout.measuredHeight)
        val span = CenteredImageSpan(drawable)
        // The label text is repeated at the front of the string so that the span over its
        // characters swaps them for the bitmap.
        text = tv.text.toString() + (title ?: "")

        val builder = SpannableStringBuilder(text)
        builder.setSpan(span, 0, tv.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<THDesignTextView>(R.id.tv_recommend_goods_title).text = builder
    }
}

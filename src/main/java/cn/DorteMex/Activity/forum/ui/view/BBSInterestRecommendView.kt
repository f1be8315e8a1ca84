package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

/**
 * 车友圈-兴趣发现推荐: one circle card of the horizontal interest row, drawn with the same item
 * layout as the car-circle recommendation. Style 0 (three circles or fewer) shares the row width
 * out in thirds; style 1 (more circles) uses narrower cards so the next one peeks in and the row
 * scrolls.
 */
class BBSInterestRecommendView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.item_bbs_car_circle_recommend, this)
    }

    fun viewStyle(style: Int) {
        // The row sits in a card with 12dp side margins and 8dp item gaps (the module's style).
        // The card widths are not in the tree: thirds of the inner width, or 2/7 of the screen.
        val screenWidth = DisplayUtil.getScreenWidth(context)
        val width = if (style == 0) {
            (screenWidth - DisplayUtil.dpToPx(context, 24f + 8f * 4)) / 3
        } else {
            screenWidth * 2 / 7
        }
        val params = layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = width
        layoutParams = params
        setPadding(DisplayUtil.dpToPx(context, 4f), 0, DisplayUtil.dpToPx(context, 4f), 0)
    }

    /** The interest tag of the circle; a blank tag hides the tip row. */
    fun cellType(tag: String?) {
        val tipRow = findViewById<View>(R.id.ll_top_tip)
        if (tag.isNullOrBlank()) {
            tipRow?.visibility = View.GONE
            findViewById<View>(R.id.iftv_top_tip)?.visibility = View.GONE
        } else {
            tipRow?.visibility = View.VISIBLE
            findViewById<View>(R.id.iftv_top_tip)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_top_tip).text = tag
        }
    }

    fun circleImg(circleImg: String?) {
        val imageView = findViewById<ImageView>(R.id.img_main)
        // A blank URL shows the default car icon directly instead of starting a load.
        if (circleImg.isNullOrBlank()) {
            imageView.setImageResource(R.drawable.icon_circle_default_car)
        } else {
            ImageLoader2.withContext(context).loadWithPlaceholderRes(
                R.drawable.icon_circle_default_car,
                circleImg, imageView
            )
        }
    }

    fun circleName(circleName: String?) {
        findViewById<THDesignTextView>(R.id.tv_title).text = circleName
    }

    fun circleNum(circleNum: String?) {
        findViewById<THDesignTextView>(R.id.tv_sub_title).text = circleNum
    }
}

/*
 * Shows one recommended car circle card. Each setter looks up its own child view on every call, so
 * the setters share no state and can run in any order. The image falls back to a bundled default,
 * and the title and count show their strings as given.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.widget.iconfont.IconFontTextView

class BBSCarCircleRecommendView(context: Context) : FrameLayout(context) {

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.item_bbs_car_circle_recommend, this)
    }

    /**
     * Sets the header icon glyph and label for the three known types. Any other value, null
     * included, matches no branch, so the header keeps whatever it last showed.
     */
    fun cellType(cellType: String?) {
        when (cellType) {
            "my" -> {
                findViewById<IconFontTextView>(R.id.iftv_top_tip)
                    .text =
                    context.resources.getString(cn.dortemex.kf.R.string.icon_bbs_my)
                findViewById<TextView>(R.id.tv_top_tip).text = "我的车型"
            }

            "hot" -> {
                findViewById<IconFontTextView>(R.id.iftv_top_tip)
                    .text =
                    context.resources.getString(cn.dortemex.kf.R.string.icon_bbs_fire)
                findViewById<TextView>(R.id.tv_top_tip).text = "大家都在看"
            }

            "recent" -> {
                findViewById<IconFontTextView>(R.id.iftv_top_tip)
                    .text =
                    context.resources.getString(cn.dortemex.kf.R.string.icon_bbs_time)
                findViewById<TextView>(R.id.tv_top_tip).text = "最近浏览"
            }
        }
    }

    fun circleImg(circleImg: String?) {
        val imageView = findViewById<ImageView>(R.id.img_main)
        // A null or blank URL sets the default car drawable right away instead of starting a load.
        // Otherwise the same drawable is the placeholder while the URL loads.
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

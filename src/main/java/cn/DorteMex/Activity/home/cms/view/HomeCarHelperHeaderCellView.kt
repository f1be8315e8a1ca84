/*
 * Header view that inflates its layout at construction and shows a car icon plus a car name
 * followed by a fixed suffix.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtils
import cn.DorteMex.widget.textview.TuhuBoldTextView

class HomeCarHelperHeaderCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_home_car_helper_header, this)
    }

    /**
     * A null url or name leaves that view unchanged. The name is passed through
     * StringUtils.truncate with 12 before the suffix is appended.
     */
    fun setCarInfo(imgUrl: String?, name: String?) {
        imgUrl?.let {
            ImageLoader.with(context).load(it,
                findViewById<ImageView>(R.id.img_car_icon))
        }

        name?.let {
            (StringUtils.truncate(it, 12) + "·专属").let { name ->
                (findViewById<TuhuBoldTextView>(R.id.tv_car_name)).text = name
            }
        }
    }
}

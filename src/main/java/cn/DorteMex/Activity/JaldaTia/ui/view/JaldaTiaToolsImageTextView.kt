/*
 * Vertical cell with an icon above a title. The constructor inflates the layout, finds both views,
 * and creates the image loader and colour helper that setImage and setTitle then reuse.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.DorteMex.util.ImageLoader2
import cn.dortemex.kf.R
import cn.dortemex.util.ViewHelper

class JaldaTiaToolsImageTextView(context: Context) : FrameLayout(context) {

    private val imgIcon: ImageView
    private var tvTitle: TextView
    private val imageLoaderUtil: ImageLoader2
    /**
     * Default colour handed to setTextColorSafe together with the caller's colour.
     */
    private val titleDefaultColor = "#4b5466"
    private val viewHelper: ViewHelper

    init {
        inflate(context, R.layout.item_love_car_img_text_vertical, this)
        imgIcon = findViewById(R.id.img_icon)
        tvTitle = findViewById(R.id.tv_title)
        imageLoaderUtil = ImageLoader2.withContext(context)
        viewHelper = ViewHelper()
    }

    fun setImage(url: String?) {
        imageLoaderUtil.loadSimple(url, imgIcon)
    }

    /**
     * The title text is set directly; the colour string and the default go together to viewHelper.
     */
    fun setTitle(title: String?, color: String?) {
        tvTitle.text = title
        viewHelper.setTextColorSafe(tvTitle, color, titleDefaultColor)
    }
}

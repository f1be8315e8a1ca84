/*
 * Shows a tool tile made of an icon and a title inflated from one layout. The two child views are
 * looked up once in init. Callers then fill them through setImage and setTitle, which may be
 * called in either order.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.kf.R

class JaldaTiaToolsBodyView(context: Context) : FrameLayout(context) {

    private val imgIcon: ImageView
    private var tvTitle: TextView

    init {
        inflate(context, R.layout.item_love_car_tools_img_text, this)
        imgIcon = findViewById(R.id.img_icon)
        tvTitle = findViewById(R.id.tv_title)
    }

    fun setImage(imgUrl: String?) {
        // A null URL skips the load, so the ImageView keeps whatever image it showed before.
        imgUrl?.let { GlideImageLoader.withContext(context).loadSimple(imgUrl, imgIcon) }
    }

    fun setTitle(title: String?, titleColor: String?) {
        tvTitle.text = title
        // A non-empty colour string goes to Color.parseColor, which throws
        // IllegalArgumentException on an unrecognised format. A null or empty string falls back to
        // the ued_blackblue8 colour resource.
        if (!TextUtils.isEmpty(titleColor)) {
            tvTitle.setTextColor(Color.parseColor(titleColor))
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.ued_blackblue8))
        }

    }
}

/*
 * Base for search result post views: every constructor inflates the layout from getLayoutID into
 * this FrameLayout and then calls initView, and subclasses fill image views through loadImg.
 */
package cn.DorteMex.Activity.search.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.LayoutRes

import cn.DorteMex.util.ImageLoader

abstract class BaseSearchBBSView : FrameLayout {

    companion object {
        protected const val colorRed = "#FF270A"
    }

    @LayoutRes
    protected abstract fun getLayoutID(): Int
    protected abstract fun initView()

    protected fun <T : View> getView(viewId: Int): T {
        return findViewById(viewId)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Runs during the superclass part of a subclass's construction, so getLayoutID and initView
     * overrides execute before that subclass's own fields are initialized and must not rely on
     * them.
     */
    protected fun init(context: Context?) {
        LayoutInflater.from(context).inflate(getLayoutID(), this, true)
        initView()
    }

    /**
     * An empty URL hides the view with GONE, removing it from layout.
     */
    protected fun loadImg(imageView: ImageView?, imgUrl: String?) {
        if (imgUrl.isNullOrEmpty()) {
            imageView?.visibility = GONE
        } else {
            imageView?.visibility = View.VISIBLE
            ImageLoader.getInstance(context).loadImage(imgUrl, imageView)
        }
    }


    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context)
    }

    /**
     * FrameLayout's four-argument constructor exists only from API 21 on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(context)
    }
}

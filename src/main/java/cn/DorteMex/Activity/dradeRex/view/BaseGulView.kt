/*
 * Base class for feed card views. Each constructor inflates the subclass layout into the view
 * itself, computes a square image size, then calls initView. The size is kept in companion fields
 * shared by every instance, so each new view recomputes it for all of them. Subclasses read it
 * through itemWidth and the image helpers, which load through ImageLoader2.
 */
package cn.DorteMex.Activity.dradeRex.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ImageLoader2
import cn.dortemex.util.DisplayUtil

abstract class BaseGulView : FrameLayout {
    val itemWidth: Int
        get() = imgWidth

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Runs from every constructor, so the layout is inflated before initView looks up child views.
     */
    fun init(context: Context?) {
        LayoutInflater.from(context).inflate(getLayoutID(), this, true)
        // E.g. launchCount 1080 and 32dp of 96px at density 3 give (1080 - 96) / 2 = 492, using
        // integer division.
        imgHeight = (AppState.launchCount - DisplayUtil.dpToPx(
            context,
            32f
        )) / 2
        imgWidth = imgHeight
        initView()
    }

    @LayoutRes
    abstract fun getLayoutID(): Int
    abstract fun initView()

    fun loadImg(view: ImageView?, imgUrl: String?) {
        // INVISIBLE rather than GONE keeps the image's space in the layout.
        if (imgUrl.isNullOrEmpty()) {
            view?.visibility = View.INVISIBLE
        } else {
            view?.visibility = View.VISIBLE
            ImageLoader2.withContext(context).loadSimple(imgUrl, view)
        }
    }

    fun loadImgRatio(imgView: ImageView?, imgUrl: String?, width: Int?, height: Int?) {
        // A missing width or height counts as 1; e.g. itemWidth 492 with 528x780 gives 492 * 780 /
        // 528 = 726.
        val tempImgHeight = itemWidth * (height ?: 1) / (width ?: 1)
        ImageLoader2.withContext(context).loadThumbnail(imgUrl, imgView, itemWidth, tempImgHeight)
    }

    fun loadMainImg(view: ImageView?, imgUrl: String?) {
        if (imgUrl.isNullOrEmpty()) {
            view?.visibility = View.INVISIBLE
        } else {
            view?.visibility = VISIBLE
            // Loads a square thumbnail at itemWidth on each side.
            ImageLoader2.withContext(context).loadThumbnail(imgUrl, view, itemWidth, itemWidth)
        }
    }

    /**
     * The cast is unchecked; a missing id returns null.
     */
    fun <T : View?> getView(viewId: Int): T? {
        return findViewById<View>(viewId) as T?
    }

    companion object {
        /**
         * Shared by all instances and overwritten by each init.
         */
        var imgHeight: Int = 0
        var imgWidth: Int = 0


        /** 红色  */
        const val colorRed: String = "#FF270A"
    }
}

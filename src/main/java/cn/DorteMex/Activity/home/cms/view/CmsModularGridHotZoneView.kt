/*
 * Hot-zone block whose image and AE views share an aspect ratio chosen from two fixed shapes.
 * Callers set the ratio with setRatio and the image with setImage, each on its own. The AE view is
 * configured here for looping, but this class never loads an animation into it.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import com.airbnb.lottie.RenderMode
import android.widget.ImageView
import com.dortemex.splitview.AeView

/**
 * @Description 热区 内容块
 */
class CmsModularGridHotZoneView(context: Context) : FrameLayout(context) {

    private val ae_hot_zone: AeView
        get() = findViewById<AeView>(R.id.ae_hot_zone)

    private val iv_hot_zone: ImageView
        get() = findViewById<ImageView>(R.id.iv_hot_zone)

    // the constraint layout that holds the image and the AE view
    private val cl_hot_zone: ConstraintLayout
        get() = iv_hot_zone.parent as ConstraintLayout

    /**
     * Values for setRatio. Only HotZone_3 is tested, so any other int, HotZone_1 included, gets
     * the wide ratio.
     */
    companion object {
        const val HotZone_1 = 1
        const val HotZone_3 = 3
    }

    init {
        this.initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_grid_hot_area, this)

        ae_hot_zone.setRenderMode(RenderMode.AUTOMATIC)
        // 无限循环播放
        ae_hot_zone.setRepeatCount(-1)
        //是否忽略AE动画禁用的开关
        ae_hot_zone?.setIgnoreDisabledSystemAnimations(true)
    }


    /**
     * 加载图片
     */
    fun setImage(url: String?) {
        val view = iv_hot_zone
        // Only null hides and clears the view; an empty string still goes to the loader.
        if (url == null) {
            view.setImageResource(0)
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            GlideImageLoader.createForContext(context)
                .setLowQualityMode(true)
                .loadSimple(url, view)
        }
    }


    /**
     * 动态修改宽高比例
     */
    fun setRatio(type: Int) {
        val set = ConstraintSet()
        set.clone(cl_hot_zone)
        // "H,104:75" makes height follow width: a width of 208 px gives a height of 150 px.
        if (type == HotZone_3) {
            set.setDimensionRatio(R.id.iv_hot_zone, "H,104:75")
            set.setDimensionRatio(R.id.ae_hot_zone, "H,104:75")
            set.applyTo(cl_hot_zone)
        } else {
            // "H,351:91" gives a wide strip: a width of 351 px gives a height of 91 px.
            set.setDimensionRatio(R.id.iv_hot_zone, "H,351:91")
            set.setDimensionRatio(R.id.ae_hot_zone, "H,351:91")
            set.applyTo(cl_hot_zone)
        }
    }


}

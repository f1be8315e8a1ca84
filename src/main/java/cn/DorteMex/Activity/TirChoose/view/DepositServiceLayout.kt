/*
 * Inflates a layout holding one image into this LinearLayout and fills it from deposit info.
 * setData loads the info's image at a computed width and wires a click that hands the jump URL to
 * the list adapter's listener. Every constructor runs init, so imgDepositService is assigned
 * before setData can touch it.
 */
package cn.DorteMex.Activity.TirChoose.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireList.TireDepositInfo
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader

class DepositServiceLayout : LinearLayout {
    private lateinit var imgDepositService: ImageView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Passing this as the root attaches the inflated views to this layout, so the returned view
     * can find the image.
     */
    private fun init(context: Context) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.layout_deposit_service, this)
        imgDepositService = view.findViewById(R.id.img_deposit_service)

    }


    /**
     * A null tireDepositInfo leaves the image and any earlier click listener unchanged.
     */
    fun setData(tireDepositInfo: TireDepositInfo?, onItemClickListener: TireListAdapter.ItemClickListener?) {
        if (tireDepositInfo != null) {
            var width = AppConfig.launchCount
            // Width is AppConfig.launchCount less 16dp in pixels; at density 3, 16dp is 48px, so
            // 1080 gives 1032.
            width -= DensityUtil2.dp2px(context, 16f)
            val height = 0 * width
            GlideImageLoader.with(context)
                .loadImageWithSize(tireDepositInfo.imageUrl, imgDepositService, width, height)

            // A null or empty jumpUrl makes the click do nothing, and a null listener is skipped.
            imgDepositService.setOnClickListener {
                if (!CarTextUtils.isEmptyOrNull(tireDepositInfo.jumpUrl)) {
                    onItemClickListener?.onItemTagClick(tireDepositInfo.jumpUrl)
                }
            }
        }
    }

}

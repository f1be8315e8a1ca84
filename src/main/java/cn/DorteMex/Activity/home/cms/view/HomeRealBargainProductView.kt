/*
 * Lays out and fills one product cell of the real-bargain block. bindData sizes the root from the
 * screen width, then shows the product image, at most one marketing label and a price that shrinks
 * to fit. Every size is a fraction of ScreenUtil.screenWidth, so a 1080 px wide screen gives a
 * cell 299 px high and 195 px wide. The view keeps no state of its own, so a reused cell shows
 * only what its latest bindData call wrote.
 */
package cn.DorteMex.Activity.home.cms.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import cn.DorteMex.Activity.home.entity.HomeRealBargainData
import cn.DorteMex.android.R
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.view.imageview.SquareImageView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R as KfR
import cn.DorteMex.util.DensityUtil

/**
 * @desc 首页真低价-商品模块
 */
class HomeRealBargainProductView constructor(context: Context) : FrameLayout(context) {

    init {
        View.inflate(context, R.layout.view_cms_real_bargain_product, this)

    }

    @SuppressLint("SetTextI18n")
    fun bindData(data: HomeRealBargainData.Product?) {
        // Sizing runs before the null check, so a null product still gets the full cell size.
        findViewById<ConstraintLayout>(R.id.product_root).layoutParams.height =
            (ScreenUtil.screenWidth * 0.27733332f).toInt()
        findViewById<ConstraintLayout>(R.id.product_root).layoutParams.width =
            (ScreenUtil.screenWidth * 0.18133333f).toInt()

        findViewById<ConstraintLayout>(R.id.product_root).setPadding(
            (ScreenUtil.screenWidth * 0.021333333f).toInt(),
            (ScreenUtil.screenWidth * 0.032f).toInt(),
            0,
            (ScreenUtil.screenWidth * 0.026666667f).toInt()
        )

        // The price width limit is 16% of the screen minus 21 dp; for a 1080 px screen at density
        // 3 that is 172 - 63 = 109 px.
        val maxWidth = (ScreenUtil.screenWidth * 0.16f).toInt() - DensityUtil.dp2px(
            context,
            21f
        )
        findViewById<THDesignTextView>(R.id.tv_product_price).maxWidth = maxWidth

        // On null data the image, labels and price keep whatever the previous bind left in them.
        if (data == null) {
            return
        }

        val productImg = data.productImg
        if (!TextUtils.isEmpty(productImg)) {
            ImageLoader.with(context)
                .loadImage(productImg, findViewById(R.id.iv_product), 4)
        } else {
            // Clearing the drawable stops a reused cell from showing the previous product's image.
            findViewById<SquareImageView>(R.id.iv_product).setImageDrawable(null)
        }

        val mktLabelImg = data.mktLabelImg
        val mktLabel = data.mktLabel
        val mktLabelColor = data.mktLabelColor
        val pidType = data.pidType
        // Both label views get the same colour, with white used when the value is empty and passed
        // as the fallback to ColorUtil.parseColor.
        if (mktLabelColor.isNullOrEmpty()) {
            findViewById<THDesignTextView>(R.id.tv_prodcut_tag_flash).setTextColor(
                Color.WHITE
            )
            findViewById<THDesignTextView>(R.id.tv_prodcut_tag_fire).setTextColor(Color.WHITE)
        } else {
            findViewById<THDesignTextView>(R.id.tv_prodcut_tag_flash).setTextColor(
                ColorUtil.parseColor(
                    mktLabelColor,
                    Color.WHITE
                )
            )
            findViewById<THDesignTextView>(R.id.tv_prodcut_tag_fire).setTextColor(
                ColorUtil.parseColor(
                    mktLabelColor,
                    Color.WHITE
                )
            )
        }
        findViewById<THDesignTextView>(R.id.tv_prodcut_tag_flash).visibility = View.GONE //限时秒杀
        findViewById<THDesignTextView>(R.id.tv_prodcut_tag_fire).visibility = View.GONE

        // Both labels start hidden, so at most one shows: SECKILL uses the flash label,
        // SPECIAL_PRICE uses the fire label, and any other type or an empty label shows neither.
        if (!mktLabel.isNullOrEmpty()) {

            if (TextUtils.equals(pidType, "SECKILL")) {
                findViewById<THDesignTextView>(R.id.tv_prodcut_tag_flash).visibility = View.VISIBLE
                findViewById<THDesignTextView>(R.id.tv_prodcut_tag_flash).text = mktLabel
            } else if (TextUtils.equals(pidType, "SPECIAL_PRICE")) {
                findViewById<THDesignTextView>(R.id.tv_prodcut_tag_fire).visibility = View.VISIBLE
                findViewById<THDesignTextView>(R.id.tv_prodcut_tag_fire).text = mktLabel
            }
        }

        val takePrice = data.takePrice
        val price = "${resources.getString(KfR.string.RMB)}${StringUtils.formatPrice(takePrice)}"

        // The size is reset to 12 before measuring, so the width is taken at the larger size and
        // not at a 10 left over from an earlier bind; if the price is wider than maxWidth it drops
        // to 10.
        findViewById<THDesignTextView>(R.id.tv_product_price).textSize = 12f
        val measureText = findViewById<THDesignTextView>(R.id.tv_product_price).paint.measureText(price)
        if (measureText > maxWidth) {
            findViewById<THDesignTextView>(R.id.tv_product_price).textSize = 10f
        } else {
            findViewById<THDesignTextView>(R.id.tv_product_price).textSize = 12f
        }
        findViewById<THDesignTextView>(R.id.tv_product_price).text = price
    }
}

/*
 * A FrameLayout that inflates a CMS block layout holding a title, subtitle, title icon, two image
 * slots and a divider line. It exposes setters that a caller uses to fill these from CMS fields.
 * Images load with rounded corners through ImageLoader, while empty URLs hide their view. A click
 * opens the target through ActivityJumpHelper and is reported to Sensors analytics. initView runs
 * from init, so every setter's findViewById finds the inflated children.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import common.android.app.util.CommonUtils
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * setOnClick casts this context to Activity, so the view must be created with an Activity context
 * to handle clicks.
 */
class CmsLegoView constructor(
    private val mContext: Context
) : FrameLayout(mContext) {

    init {
        initView()
    }

    /**
     * A null view is a no-op. A null or empty URL hides the view and resets it to the placeholder
     * drawable. Otherwise the view is shown and the image is loaded with a corner radius of 4 on
     * all corners.
     */
    private fun setImgByUrl(ivPit: ImageView?, imgUrl: String?) {
        if (ivPit == null) {
            return
        }
        if (imgUrl == null || imgUrl.isEmpty()) {
            ivPit.visibility = GONE
            ivPit.setImageResource(R.drawable.lable_zhanwei)
        } else {
            ivPit.visibility = VISIBLE
            ImageLoader.with(context).setFlag(true)
                .loadRoundImage(imgUrl, ivPit, 4, GlideRoundTransform.CornerType.ALL)
        }
    }

    fun initView() {
        // Inflates straight into this FrameLayout, so the layout's views become its children.
        LayoutInflater.from(mContext).inflate(R.layout.view_cms_block_img, this)
        //取消拼团的组
        findViewById<TuhuMediumTextView>(R.id.tv_promotion_pintuan_price).visibility = GONE
    }

    /**
     * 设置分割线显示隐藏
     */
    fun setDividerLine(position: Int) {
        // The item at position 0 shows no divider, and every other position, such as 1 or 5, shows
        // it.
        if (position == 0) {
            findViewById<View?>(R.id.v_parting_line).visibility = GONE
        } else {
            findViewById<View?>(R.id.v_parting_line).visibility = VISIBLE
        }
    }

    /**
     * 设置标题前icon
     *
     * @param imgUrl icon url
     */
    fun setIcon(imgUrl: String) {
        // isBlank also treats whitespace-only URLs as empty. Setting resource 0 clears any icon
        // from an earlier bind.
        if (imgUrl.isBlank()) {
            findViewById<ImageView?>(R.id.iv_title_icon).visibility = GONE
            findViewById<ImageView?>(R.id.iv_title_icon).setImageResource(0)
        } else {
            findViewById<ImageView?>(R.id.iv_title_icon).visibility = VISIBLE
            // The same placeholder drawable serves for both the loading and the failure image.
            ImageLoader.with(context).setFlag(true).loadWithPlaceholder(
                R.drawable.lable_zhanwei,
                R.drawable.lable_zhanwei,
                imgUrl, findViewById(R.id.iv_title_icon))
        }
    }

    /**
     * 设置点击事件
     *
     * @param uri  调转uri
     * @param link 调转链接
     */
    fun setOnClick(uri: String?, link: String?) {
        this.setOnClickListener { v: View? ->
            ActivityJumpHelper.getInstance()
                .trackAndJumpUrl(mContext as Activity, uri, link)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun setPic1View(imgUrl1: String) {
        findViewById<ImageView?>(R.id.iv_pit_1).visibility
        setImgByUrl(findViewById(R.id.iv_pit_1), imgUrl1)
    }

    fun setPic2View(imgUrl2: String) {
        setImgByUrl(findViewById(R.id.iv_pit_2), imgUrl2)
    }

    /**
     * 设置标题、副标题的文字和颜色
     */
    fun setTextAndColor(
        title: String?, titleColor: String?,
        subTitle: String?, subTitleColor: String?,
    ) {
        findViewById<TuhuBoldTextView?>(R.id.tv_title).text = title
        CommonUtils.applyTextColor("", titleColor, findViewById(R.id.tv_title))
        findViewById<TextView?>(R.id.tv_subtitle).text = subTitle
        // Text is set before colors, and each color string is applied to its own TextView through
        // CommonUtils.
        CommonUtils.applyTextColor("", subTitleColor, findViewById(R.id.tv_subtitle))
    }

    fun setPinTuanInfo() {
    }
}

/*
 * Shows one product card: product image, tag image, a title prefixed with a drawn badge, up to two
 * property chips, prices, a time line, and ask and buy buttons. A caller uses init, which stores
 * the bean and listener, inflates the layout on first use, then runs initView. initView fills the
 * children from productInfo, priceInfo, chatBtn and buyBtn, and hides the price, the buttons and
 * the property chips when their data is absent. Taps are reported through ProductClickListener.
 */
package com.android.tuhukefu.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.util.ScreenUtils
import app.util2.GlideUtils
import app.util.ClickThrottle
import app.util2.ScenePackageBeanFactory
import app.util2.StringUtils

import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil
import cn.DorteMex.weidget.THDesignButtonView

import com.android.tuhukefu.bean.DynamicBtnBean
import com.android.tuhukefu.bean.tire.TireProductItemBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.kefu.R

class KeFuMktProductItemView : LinearLayout {
    private var iv_tire_list_item_img: ImageView? = null

    private var img_psoriasis: ImageView? = null

    private var tv_name: TextView? = null

    private var fl_attribute_tag: KeFuFlowLayout? = null

    private var th_price_layout_view: KeFuPriceLayoutView? = null

    private var tv_time: TextView? = null

    private var btn_ask: THDesignButtonView? = null

    private var btn_bug: THDesignButtonView? = null

    private var tireProductItemBean: TireProductItemBean? = null

    private var onClickListener: ProductClickListener? = null

    /**
     * Kept across init calls, because the two-argument init does not reset it, so a time set by an
     * earlier three-argument call keeps showing; null or empty clears tv_time.
     */
    private var currentTime: String? = ""
    /**
     * Shadows View.getContext(); every constructor here sets it, and it is passed to the image
     * loader and used to build the title badge views.
     */
    private var context: Context? = null

    /**
     * onBuyClick receives the product's buyBtn bean; onAskClick receives the product pid and the
     * chatBtn's messageMapStr.
     */
    interface ProductClickListener {
        fun onBuyClick(dynamicBtnBean: DynamicBtnBean)
        fun onAskClick(pid: String?, messageMapStr: String?)
    }


    constructor(context: Context?) : super(context) {
        this.context = context
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
    }

    /**
     * Finds the child views and fills them from tireProductItemBean; each section is set or
     * cleared on every call, so rebinding with different data leaves nothing from the previous
     * product.
     */
    private fun initView(view: View) {
        iv_tire_list_item_img = view.findViewById(R.id.iv_tire_list_item_img)
        img_psoriasis = view.findViewById(R.id.img_psoriasis)
        tv_name = view.findViewById(R.id.tv_name)
        fl_attribute_tag = view.findViewById(R.id.fl_attribute_tag)
        th_price_layout_view = view.findViewById(R.id.th_price_layout_view)
        tv_time = view.findViewById(R.id.tv_time)
        btn_ask = view.findViewById(R.id.btn_ask)
        btn_bug = view.findViewById(R.id.btn_bug)
        tireProductItemBean?.let { info ->
            visibility = VISIBLE
            info.productInfo?.apply {
                // 商品图片
                if (!TextUtils.isEmpty(imageUrl)) {
                    GlideUtils.loadRoundImageSimple(context, iv_tire_list_item_img, imageUrl, 4f)
                } else {
                    // Clears the image so an empty URL does not leave the previous product's
                    // picture.
                    iv_tire_list_item_img?.setImageDrawable(null)
                }
                // 牛皮癣标签
                if (!TextUtils.isEmpty(tagUrl)) {
                    GlideUtils.loadRoundImageSimple(context, img_psoriasis, tagUrl, 4f)
                } else {
                    img_psoriasis?.setImageDrawable(null)
                }

                // Builds a small white-on-green badge holding the same two characters that prefix
                // the title; it is turned into a drawable rather than shown as a view.
                val iconView = TextView(context)
                iconView.text = "适配";
                iconView.setTextColor(Color.parseColor("#FFFFFF"))
                iconView.setBackgroundResource(R.drawable.kefu_shape_green6_radius_2);
                iconView.setPadding(
                    ScreenUtils.dp2px(context, 2f),
                    ScreenUtils.dp2px(context, 0f),
                    ScreenUtils.dp2px(context, 2f),
                    ScreenUtils.dp2px(context, 0f)
                )
                iconView.setTextSize(9f)

                val viewContainer = LinearLayout(context)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The margin is part of the container, so it spaces the drawn badge from the title
                // text.
                params.rightMargin = ScreenUtils.dp2px(context, 4f)
                viewContainer.addView(iconView, params)
                val drawable: Drawable = ScenePackageBeanFactory.viewToDrawable(viewContainer)
                drawable.setBounds(0, 0, viewContainer.measuredWidth, viewContainer.measuredHeight)

                val tagImageSpan = TagImageSpan(drawable)
                val spannableString =
                    SpannableStringBuilder(
                        StringBuilder("适配")
                            .append(StringUtils.nullToEmpty(title)).toString()
                    )
                // The span covers indices 0 to 2, exactly the two-character prefix added above, so
                // the badge replaces that text; changing the prefix length requires changing this
                // end index; a null title leaves only the badge.
                spannableString.setSpan(tagImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_name?.text = spannableString

                // 属性信息
                fl_attribute_tag?.removeAllViews()

                if (tireProperties != null && !tireProperties.isEmpty()) {
                    fl_attribute_tag?.visibility = VISIBLE
                    // Only the first two entries by position are considered, and an empty one
                    // among them is skipped without a later entry taking its place, e.g. ["", "A",
                    // "B"] shows only A; the layout stays visible even if nothing is added.
                    var index = 0
                    tireProperties.forEach {
                        if (index < 2 && !TextUtils.isEmpty(it)) {
                            val kefuMktProductPropertyView = KeFuMktProductPropertyView(getContext())
                            kefuMktProductPropertyView.init(it)
                            fl_attribute_tag?.addView(kefuMktProductPropertyView)
                        }
                        index++
                    }
                } else {
                    fl_attribute_tag?.visibility = GONE
                }
            }

            info.priceInfo?.let { priceInfo ->
                th_price_layout_view?.visibility = VISIBLE

                th_price_layout_view?.setSalePrice(
                    StringUtils.formatDecimal(priceInfo.takePrice),
                    if (TextUtils.isEmpty(priceInfo.unitDesc)) ""
                    else priceInfo.unitDesc
                )

                // A reference price of zero or less clears the compare price with empty strings,
                // e.g. 0 shows no compare price.
                if (priceInfo.referencePrice > 0) {
                    th_price_layout_view?.setComparePrice(
                        if (TextUtils.isEmpty(priceInfo.referencePriceDesc)) ""
                        else priceInfo.referencePriceDesc,
                        StringUtils.formatDecimal(priceInfo.referencePrice), false
                    )
                } else {
                    th_price_layout_view?.setComparePrice("", "", false)
                }
                th_price_layout_view?.setCommonDescTag(
                    StringUtils.nullToEmpty(StringUtils.nullToEmpty(priceInfo.takePriceDesc))
                )
            } ?: run {
                th_price_layout_view?.visibility = GONE
            }

            if (TextUtils.isEmpty(currentTime)) {
                tv_time?.text = ""
            } else {
                // Passes currentTime and label text that begins with a newline to
                // StringBuilderTextUtil, with tv_time as the target.
                tv_time?.let { time ->
                    val stringBuilder = StringBuilder()
                    StringBuilderTextUtil.appendTwoAndSet(
                        stringBuilder, currentTime, "\n实时价格",
                        time
                    )
                }
            }


            info.chatBtn?.apply {
                // Only isShow == 1 shows the button; any other value, or a null chatBtn, hides it.
                if (isShow == 1) {
                    btn_ask?.visibility = VISIBLE
                    btn_ask?.setText(btnDisplayName)
                    btn_ask?.setOnClickListener {
                        // The listener is read from the field at click time, so the one passed by
                        // the latest init is called.
                        val onClickListener = onClickListener
                        // Fast clicks skip the callback, but every click is still reported to the
                        // analytics tracker.
                        if (!ClickThrottle.isFastClick()) {
                            onClickListener?.onAskClick(tireProductItemBean?.pid, messageMapStr)

                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                } else {
                    btn_ask?.visibility = GONE
                }
            } ?: run {
                btn_ask?.visibility = GONE
            }
            info.buyBtn?.let {
                // view is always this item, since inflate with a root returns the root, so tapping
                // anywhere on the card calls onBuyClick whenever buyBtn exists, even when the buy
                // button is hidden.
                view.setOnClickListener { v ->
                    val listener = onClickListener
                    if (!ClickThrottle.isFastClick()) {
                        listener?.onBuyClick(it)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                if (it.isShow == 1) {
                    btn_bug?.visibility = VISIBLE
                    btn_bug?.setText(it.btnDisplayName)
                    btn_bug?.setOnClickListener { v ->
                        val listener = onClickListener
                        if (!ClickThrottle.isFastClick()) {
                            listener?.onBuyClick(it)
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                } else {
                    btn_bug?.visibility = GONE
                }
            } ?: run {
                // Without buyBtn, the card-wide click handler from an earlier bind is removed.
                view.setOnClickListener(null)
                btn_bug?.visibility = GONE
            }
        } ?: run {
            visibility = GONE
        }
    }

    /**
     * Stores the bean and listener, then binds; it can be called again on the same instance to
     * show another product.
     */
    fun init(tireProductItemBean: TireProductItemBean, onClickListener: ProductClickListener) {
        this.tireProductItemBean = tireProductItemBean
        this.onClickListener = onClickListener
        // The layout is inflated on the first call only; later calls rebind the existing content.
        val view = if (childCount == 0) LayoutInflater.from(getContext()).inflate(R.layout.kefu_mkt_product_item, this) else this
        initView(view)
    }

    fun init(currentTime : String?,
             tireProductItemBean: TireProductItemBean,
             onClickListener: ProductClickListener) {
        // Set before binding because initView reads currentTime.
        this.currentTime = currentTime;
        init(tireProductItemBean,onClickListener)
    }
}

/*
 * Renders one product row in a customer-service dialog. A caller invokes one of the init
 * overloads, which stores the product bean, click listener and bottom flag, inflates the row
 * layout into this LinearLayout and then binds it in initView. Binding puts the bean's product
 * info into the image, the tag image, a title prefixed with an inline green tag drawable, and up
 * to two attribute chips; it puts the price info into the price layout, and hides any missing
 * section. A null bean hides the whole row, and taps on the consult area report the bean's pid
 * through PidClickListener, throttled against fast repeats.
 */
package com.android.tuhukefu.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.android.tuhukefu.bean.tire.TireProductItemBean
import com.dortemex.kefu.R

class KeFuMktProductDialogItemView : LinearLayout {
    private var iv_tire_list_item_img: ImageView? = null

    private var img_psoriasis: ImageView? = null

    private var tv_name: TextView? = null

    private var fl_attribute_tag: KeFuFlowLayout? = null

    private var th_price_layout_view: KeFuPriceLayoutView? = null

    private var tv_time: TextView? = null

    private var view_bottom_lin: View? = null

    private var currentTime = ""

    private var ll_zixun: ViewGroup? = null

    /**
     * Assigned only by the single-argument constructor; the other two constructors leave it null,
     * and it is what the image loading and dp conversions below receive.
     */
    private var context: Context? = null

    private var onClickListener: PidClickListener? = null

    /**
     * Stores the timestamp before delegating, so initView sees it when it fills tv_time.
     */
    fun init(
        currentTime: String,
        tireProductItemBean: TireProductItemBean,
        isBottom: Boolean,
        onClickListener: PidClickListener
    ) {
        this.currentTime = currentTime
        init(tireProductItemBean, isBottom, onClickListener)
    }

    private var tireProductItemBean: TireProductItemBean? = null

    constructor(context: Context?) : super(context) {
        this.context = context
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * True marks the last row, whose bottom divider is hidden.
     */
    private var isBottom = true

    /**
     * Expects tireProductItemBean, onClickListener and isBottom to be set already, as the
     * three-argument init does before calling it.
     */
    private fun initView(view: View) {
        iv_tire_list_item_img = view.findViewById(R.id.iv_tire_list_item_img)
        img_psoriasis = view.findViewById(R.id.img_psoriasis)
        tv_name = view.findViewById(R.id.tv_name)
        fl_attribute_tag = view.findViewById(R.id.fl_attribute_tag)
        th_price_layout_view = view.findViewById(R.id.th_price_layout_view)
        tv_time = view.findViewById(R.id.tv_time)
        view_bottom_lin = view.findViewById<View?>(R.id.view_bottom_lin)
        ll_zixun = view.findViewById<ViewGroup?>(R.id.ll_zixun)
        if (isBottom) {
            view_bottom_lin?.visibility = GONE
        } else {
            view_bottom_lin?.visibility = VISIBLE
        }
        tireProductItemBean?.also {
            visibility = VISIBLE
            // The listener reads the pid from the field at tap time, and ClickThrottle drops taps
            // it judges too quick.
            ll_zixun?.setOnClickListener {
                if (!ClickThrottle.isFastClick()) {
                    onClickListener?.let {
                        it.onPidClick(tireProductItemBean!!.pid)
                    }
                }
            }
            it.productInfo?.also {
                if (!TextUtils.isEmpty(it.imageUrl))
                    GlideUtils.loadRoundImageSimple(context, iv_tire_list_item_img, it.imageUrl, 4f)

                if (!TextUtils.isEmpty(it.tagUrl))
                    GlideUtils.loadRoundImageSimple(context, img_psoriasis, it.tagUrl, 4f)
                // 先将内容变成drawable 再进行拼接
                val tagView = TextView(context) // 标签
                tagView.setText("适配")
                tagView.setTextColor(Color.parseColor("#FFFFFF"))
                tagView.setBackgroundResource(R.drawable.kefu_shape_green6_radius_2)
                tagView.setPadding(
                    ScreenUtils.dp2px(context, 2f),
                    ScreenUtils.dp2px(context, 0f),
                    ScreenUtils.dp2px(context, 2f),
                    ScreenUtils.dp2px(context, 0f)
                )
                tagView.setTextSize(9f)

                val layout = LinearLayout(context)
                val layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.rightMargin = ScreenUtils.dp2px(context, 4f)
                layout.addView(tagView, layoutParams)
                val resultDrawable: Drawable = ScenePackageBeanFactory.viewToDrawable(layout)
                // Bounds come from the wrapper's measured size, so the span takes the tag's
                // footprint plus its 4dp right margin as a gap before the title.
                resultDrawable.setBounds(0, 0, layout.measuredWidth, layout.measuredHeight)
                val span = TagImageSpan(resultDrawable)

                val simpleSpannableString = "适配" + StringUtils.nullToEmpty(it.title)
                val builder = SpannableStringBuilder(simpleSpannableString.toString())
                // Indices 0 to 2 cover exactly the two-character prefix, so for a title "X" the
                // text is "适配X" and the drawable replaces the first two characters, leaving X as
                // plain text.
                builder.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                tv_name?.text = builder
                fl_attribute_tag?.removeAllViews()
                it.tireProperties?.also {
                    if (it.isNotEmpty()) {
                        fl_attribute_tag?.visibility = VISIBLE
                        // index counts every entry, empty ones included, so only positions 0 and 1
                        // can show; for ["", "A", "B"] only A appears.
                        var index = 0
                        for (item in it) {
                            if (index < 2 && !TextUtils.isEmpty(item)) {
                                val propertyView = KeFuMktProductPropertyView(getContext())
                                propertyView.init(item)
                                fl_attribute_tag?.addView(propertyView)
                            }
                            index++
                        }
                    } else fl_attribute_tag?.visibility = GONE
                } ?: run {
                    fl_attribute_tag?.visibility = GONE
                }
            }
            it.priceInfo?.also {
                th_price_layout_view?.visibility = VISIBLE
                th_price_layout_view?.setSalePrice(
                    StringUtils.formatDecimal(it.takePrice),
                    if (TextUtils.isEmpty(it.unitDesc)) "" else it.unitDesc
                )
                // A reference price of zero or below clears the compare price text instead of
                // showing it.
                if (it.referencePrice > 0)
                    th_price_layout_view?.setComparePrice(
                        if (TextUtils.isEmpty(it.referencePriceDesc)) "" else it.referencePriceDesc,
                        StringUtils.formatDecimal(it.referencePrice),
                        false
                    )
                else
                    th_price_layout_view?.setComparePrice("", "", false)

                th_price_layout_view?.setCommonDescTag(
                    (StringUtils.nullToEmpty(
                        StringUtils.nullToEmpty(
                            it.takePriceDesc
                        )
                    ))
                )
            } ?: run {
                th_price_layout_view?.visibility = GONE
            }


            // A non-empty time is shown with a second line reading 实时价格 below it; an empty one
            // blanks the field.
            if (TextUtils.isEmpty(currentTime))
                tv_time?.text = ""
            else
                tv_time?.let {
                    it.text = currentTime + "\n实时价格"
                }
        } ?: run {
            visibility = GONE
        }
    }

    /**
     * Implemented by the host to receive the pid of the tapped row.
     */
    interface PidClickListener {
        fun onPidClick(pid: String)
    }

    /**
     * Order matters: the fields are set before inflation and initView because binding reads them,
     * and the layout is inflated with this as parent, so it is attached here as a child.
     */
    fun init(
        tireProductItemBean: TireProductItemBean,
        isBottom: Boolean,
        onClickListener: PidClickListener
    ) {
        this.tireProductItemBean = tireProductItemBean
        this.onClickListener = onClickListener
        this.isBottom = isBottom
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.kefu_mkt_product_dialog_item, this)
        initView(view)
    }
}

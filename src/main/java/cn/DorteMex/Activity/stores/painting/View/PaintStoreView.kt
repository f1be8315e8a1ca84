/*
 * Builds a store card for paint services on top of TabStoreView, adding a price block and tag
 * chips. The init block inflates the price layout into the inherited store_view_extra container
 * and shows the right arrow. processTagLabel turns each label detail into an image or text chip in
 * the ll_shop_tags flow layout. processViewExtra runs the parent's binding first, then fills or
 * hides the price views from the shop's paintShopAttribute. Taps on clickable text chips reach the
 * listener set through setOnItemClickListener, which is read at tap time, so it may be set after
 * binding.
 */
package cn.DorteMex.Activity.stores.painting.View

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.ShopLabel
import cn.DorteMex.domain.store.bean.ShopLabelDetail
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ResultCallback2
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.TuHuFlowLayout
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.textview.PriceTextView
import cn.dortemex.util.DisplayUtil
import com.core.android.widget.iconfont.IconFontDrawable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PaintStoreView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0): TabStoreView(context, attrs, defStyleAttr) {

    // 标签点击
    private var onItemClickListener: ResultCallback2<ShopLabelDetail>? = null

    init {
        // Attaching to store_view_extra with attachToRoot true puts the price views inside this
        // view, so the later findViewById calls for ids such as paint_price resolve here.
        LayoutInflater.from(context)
                .inflate(R.layout.item_store_paint_attribute, findViewById<FrameLayout>(R.id.store_view_extra), true)
        findViewById<IconFontTextView>(R.id.arrow_right).visibility = View.VISIBLE
    }

    /**
     * Adds one chip per detail without first clearing ll_shop_tags, and shopLabelDetails must be
     * non-null or the !! throws. Details with showType 1 become image icons, 0 become text chips,
     * and any other value is skipped. Each chip that is added also makes the tags row and
     * rl_shop_promotions visible.
     */
    override fun processTagLabel(label: ShopLabel) {
        label.shopLabelDetails!!.forEach {
            if (it.showType == 1) {
                if (!it.iconUrl.isNullOrBlank()) {
                    val img = ImageView(context)
                    // An icon is added only when its URL yields exactly two non-zero dimensions;
                    // otherwise nothing is added for this detail and the rows' visibility is left
                    // as it was.
                    val size = imageLoaderUtil.parseImageSize(it.iconUrl)
                    if (size.size == 2 && size[0] != 0 && size[1] != 0) {
                        // The height is fixed at 15dp and the width keeps the icon's aspect ratio,
                        // using integer math that multiplies before it divides: a 60x30 icon on a
                        // screen where 15dp is 45px loads at 60*45/30 = 90 by 45 px.
                        imageLoaderUtil.loadSizedUrl(it.iconUrl, img, size[0] * DisplayUtil.dpToPxStatic(15f) / size[1], DisplayUtil.dpToPxStatic(15f))
                        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.setMargins(0, 0, DisplayUtil.dpToPxStatic(4f), DisplayUtil.dpToPxStatic(4f))
                        findViewById<TuHuFlowLayout>(R.id.ll_shop_tags).addView(img, layoutParams)
                        findViewById<TuHuFlowLayout>(R.id.ll_shop_tags).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility = View.VISIBLE
                    }
                }
            } else if (it.showType == 0) {
                val textView = TextView(context)
                setGenerateTextLabel(it, textView)
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, DisplayUtil.dpToPxStatic(4f), DisplayUtil.dpToPxStatic(4f))
                textView.layoutParams = layoutParams
                // Text chips use 10sp centred text with 2dp side padding and 1dp bottom padding,
                // and the same 4dp right and bottom margins as icon chips.
                textView.setPadding(DisplayUtil.dpToPxStatic(2f), 0, DisplayUtil.dpToPxStatic(2f), DisplayUtil.dpToPxStatic(1f))
                textView.includeFontPadding = true
                textView.gravity = Gravity.CENTER
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                // Only labels with a description or extended info become clickable. A description
                // takes priority and shows a question-mark icon; otherwise the arrow icon is used.
                // The trailing space keeps the text apart from the icon.
                if (!it.labelDescription.isNullOrBlank() || !it.labelExtendInfo.isNullOrBlank()) {
                    textView.text = it.text + " "
                    val drawable = IconFontDrawable.inflate(context, if (!it.labelDescription.isNullOrBlank()) cn.dortemex.kf.R.xml.icon_font_question_mark else cn.dortemex.kf.R.xml.icon_font_arrow_right_blackblue6_8sp)
                    // The icon is tinted with the label's text colour, passing an empty string
                    // when textColor is null and 0 as the second argument.
                    drawable.setTextColor(ColorUtil.parseColor(it.textColor ?: "", 0))
                    textView.setCompoundDrawables(null, null, drawable, null)
                    // Inside this lambda, it still refers to the ShopLabelDetail from forEach,
                    // because the click parameter is named v.
                    textView.setOnClickListener { v ->
                        onItemClickListener?.onResult(it)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
                findViewById<TuHuFlowLayout>(R.id.ll_shop_tags).addView(textView)
                findViewById<TuHuFlowLayout>(R.id.ll_shop_tags).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_shop_promotions).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The parent's binding runs first. When needHidePaintPrice is true, the whole price block is
     * hidden and the method returns before any price view is touched.
     */
    override fun processViewExtra(shop: TabStoreBean) {
        super.processViewExtra(shop)
        if (shop.needHidePaintPrice == true) {
            findViewById<RelativeLayout>(R.id.paint_price_info).visibility = View.GONE
            return
        } else {
            findViewById<RelativeLayout>(R.id.paint_price_info).visibility = View.VISIBLE
        }
        val paintShopAttribute = shop.paintShopAttribute
        // The price views are filled only when at least one price is positive. With no attribute,
        // or with both prices zero or below, they keep whatever they showed before.
        if (paintShopAttribute != null && (paintShopAttribute.originalPrice > 0 || paintShopAttribute.discountPrice > 0)) {
            findViewById<FrameLayout>(R.id.store_view_extra).visibility = visibility;
            findViewById<TextView>(R.id.paint_origin_price).visibility = if (paintShopAttribute.originalPrice > 0) View.VISIBLE else View.GONE
            // A positive discount becomes the main price, with the original shown beside it if
            // that is also positive. Otherwise the original becomes the main price and the origin
            // label is hidden: for originalPrice 300 and discountPrice 0, paint_price shows ¥300
            // and paint_origin_price is gone.
            if (paintShopAttribute.discountPrice > 0) {
                findViewById<PriceTextView>(R.id.paint_price).setText(1.5f, StringBuilder().append('¥').append(TextUtil.formatNumberPlain(paintShopAttribute.discountPrice)).toString())
            } else {
                findViewById<PriceTextView>(R.id.paint_price).setText(1.5f, StringBuilder().append('¥').append(TextUtil.formatNumberPlain(paintShopAttribute.originalPrice)).toString())
                findViewById<TextView>(R.id.paint_origin_price).visibility = View.GONE
            }
            // The label text is shown only when discountPriceLabelDesc is not blank.
            if (!TextUtil.isBlankText(paintShopAttribute.discountPriceLabelDesc)) {
                findViewById<TextView>(R.id.paint_type).visibility = visibility
                findViewById<TextView>(R.id.paint_type).text = paintShopAttribute.discountPriceLabelDesc
            } else {
                findViewById<TextView>(R.id.paint_type).visibility = View.GONE
            }
            // The struck-through origin text is rebuilt on every bind, whether or not
            // paint_origin_price is visible.
            val builder = SpannableStringBuilder()
            builder.append("¥").append(TextUtil.strikethroughText(paintShopAttribute.originalPrice.toString()))
            findViewById<TextView>(R.id.paint_origin_price).text = builder
            // The activity image only toggles rl_price_activity; this method loads no image into
            // it.
            if (!TextUtils.isEmpty(paintShopAttribute.activityImage)) {
                findViewById<RelativeLayout>(R.id.rl_price_activity).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rl_price_activity).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(paintShopAttribute.activityName)) {
                findViewById<TextView>(R.id.paint_price_des).text = paintShopAttribute.activityName
                findViewById<TextView>(R.id.paint_price_des).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.paint_price_des).visibility = View.GONE
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: ResultCallback2<ShopLabelDetail>) {
        this.onItemClickListener = onItemClickListener
    }

}

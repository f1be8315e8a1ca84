/*
 * Extends TabStoreView to draw the store name line of a suggestion result, with a trailing arrow
 * icon and optional keyword styling. processShopName builds the name with an arrow after it.
 * processShopTypeLabel prefixes a type label, which it renders to a bitmap and shows as an image
 * span. Both place images as spans in a SpannableStringBuilder and style the keyword at its
 * position within the name. The keyword position is offset by whatever text precedes the name.
 * processShopTypeLabel reads the shopName field, which only processShopName assigns, so the name
 * must be processed first for the label line to show the current store.
 */
package cn.DorteMex.Activity.stores.orderstoresearch.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.ShopLabelDetail
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.dortemex.util.DisplayUtil
import com.core.android.widget.iconfont.IconFontDrawable

class OrderSuggestStoreView : TabStoreView {

    /**
     * Null or blank disables the keyword style; the span starts at the first case-insensitive
     * occurrence in the name.
     */
    var keyWord: String? = null
    /**
     * Holds the name from the last processShopName call; processShopTypeLabel builds its text from
     * this value rather than from the bean.
     */
    var shopName: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun processShopName(shop: TabStoreBean) {
        //门店名称
        findViewById<TextView>(R.id.tv_store_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        shopName = shop.shopBaseInfo?.shopName.orEmpty()
        //文案后面添加进入标签
        var next: Drawable = IconFontDrawable.inflate(
            context,
            cn.dortemex.kf.R.xml.icon_font_next_arrow
        )
        // The arrow is a 14sp square converted to pixels; setBounds is needed because an image
        // span draws its drawable at the drawable's bounds.
        val arrowSize = DisplayUtil.spToPx(context, 14f)
        next.setBounds(0, 0, arrowSize, arrowSize)
        val nextSpan = CenteredImageSpan(next)
        val newString = "$shopName "
        val builder = SpannableStringBuilder(newString)
        // The appended space gives the arrow span a position after the name.
        builder.setSpan(nextSpan, shopName.length + 1, newString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (!keyWord.isNullOrBlank() && shopName.contains(keyWord!!)) {
            val span = TextAppearanceSpan(context, R.style.order_suggest_store_name_keyword)
            val keywordIndex = shopName.indexOf(keyWord!!, 0, true)
            builder.setSpan(span, keywordIndex, keywordIndex + keyWord!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.tv_store_name).text = builder
    }

    override fun processShopTypeLabel(label: ShopLabelDetail) {
        // A null or empty label returns early and leaves the name view as it was.
        if (label.text.isNullOrEmpty()) return
        // The label is drawn inside a white-backed container, so the resulting bitmap has an
        // opaque white background behind the text.
        val container = FrameLayout(context)
        container.setBackgroundColor(Color.WHITE)

        val tvType: TextView = TextView(context)
        container.setDrawingCacheEnabled(true)
        setGenerateTextLabel(label, tvType)
        // The label is styled by setGenerateTextLabel, then forced to 10sp with small padding
        // before it is converted.
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
        tvType.setPadding(
            DisplayUtil.dpToPx(context, 2f),
            0,
            DisplayUtil.dpToPx(context, 2f),
            DisplayUtil.dpToPx(context, 1f)
        )
        container.addView(tvType)

        //文案后面添加进入标签
        var next: Drawable = IconFontDrawable.inflate(
            context,
            cn.dortemex.kf.R.xml.icon_font_next_arrow
        )
        val arrowSize = DisplayUtil.spToPx(context, 14f)
        next.setBounds(0, 0, arrowSize, arrowSize)
        val nextSpan = CenteredImageSpan(next)

        val drawBit = convertViewToBitmap(container)      //将标签View转为图片
        val newRagDrawTag = BitmapDrawable(context.resources, drawBit)
        // The drawable's bounds use the container's measured size, read after the conversion call.
        newRagDrawTag.setBounds(0, 0, container.measuredWidth, container.measuredHeight)
        val imageSpan = CenteredImageSpan(newRagDrawTag)
        // For example, label "New" and name "Shop A" give "New Shop A " (11 chars). The label
        // bitmap covers 0–3, the name starts at 4, and the arrow covers 10–11.
        val newString = "${label.text} $shopName "

        val labelText = label.text.orEmpty()
        val builder =  SpannableStringBuilder(newString)
        builder.setSpan(imageSpan, 0, labelText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(nextSpan, labelText.length + shopName.length + 1, newString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (!keyWord.isNullOrBlank() && shopName.contains(keyWord!!)) {
            val span = TextAppearanceSpan(context, R.style.order_suggest_store_name_keyword)
            // Offset by the label length plus the separating space. With label "New" and keyword
            // "Shop" at name index 0, the span covers 4–8.
            val keywordIndex = shopName.indexOf(keyWord!!, 0, true) + labelText.length + 1
            builder.setSpan(span, keywordIndex, keywordIndex + keyWord!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        findViewById<TextView>(R.id.tv_store_name).text = builder
    }
}

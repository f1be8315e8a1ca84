/*
 * Renders a store's name row for the order store list by overriding two TabStoreView hooks.
 * processShopName stores the shop name in shopName and fills the name TextView.
 * processShopTypeLabel rebuilds the same text with the type label drawn in front of the name,
 * reading that stored shopName. The label becomes an image by laying out a small white frame
 * around a TextView and rasterising it, so it can sit inline in one TextView.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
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

class OrderStoreListStoreView : TabStoreView {
    /**
     * Holds the name from the latest processShopName call; processShopTypeLabel reads it, so until
     * a name is set the label is followed by an empty name.
     */
    var shopName: String = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun processShopName(shop: TabStoreBean) {
        findViewById<TextView>(R.id.tv_store_name).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

        shopName = shop.shopBaseInfo?.shopName ?: ""
        val rightIcon = IconFontDrawable.inflate(context, cn.dortemex.kf.R.xml.icon_font_next_arrow) as Drawable
        val iconSize = DisplayUtil.spToPx(context, 14f)
        rightIcon.setBounds(0, 0, iconSize, iconSize)
        val arrowDrawable = CenteredImageSpan(rightIcon)

        val lastShopName = "$shopName"
        val storeNameString = SpannableStringBuilder(lastShopName)
        storeNameString.setSpan(
            arrowDrawable,
            shopName.length + 1,
            lastShopName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_store_name).text = storeNameString

    }

    override fun processShopTypeLabel(label: ShopLabelDetail) {
        // With no label text the method returns early, leaving whatever processShopName put in the
        // name view.
        if (label.text.isNullOrEmpty()) return

        val labeFrame = FrameLayout(context)
        labeFrame.setBackgroundColor(Color.WHITE)

        val labelText = TextView(context)

        labeFrame.isDrawingCacheEnabled = true
        setGenerateTextLabel(label, labelText)
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        // 2dp left and right, 1dp bottom, no top padding around the label text.
        labelText.setPadding(
            DisplayUtil.dpToPx(
                context,
                2f
            ), 0, DisplayUtil.dpToPx(context, 2f), DisplayUtil.dpToPx(context, 1f)
        )
        labeFrame.addView(labelText)

        val rightIcon = IconFontDrawable.inflate(context, cn.dortemex.kf.R.xml.icon_font_next_arrow) as Drawable
        val iconSize = DisplayUtil.spToPx(context, 14f)
        rightIcon.setBounds(0, 0, iconSize, iconSize)
        val arrowDrawable = CenteredImageSpan(rightIcon)

        val labelBitmap = convertViewToBitmap(labeFrame)
        val drawable = BitmapDrawable(context.resources, labelBitmap)
        // The bounds use the frame's measured size, which stays zero unless the frame has been
        // measured by the time convertViewToBitmap returns.
        drawable.setBounds(0, 0, labeFrame.measuredWidth, labeFrame.measuredHeight)
        val imageSpan = CenteredImageSpan(drawable)
        val lastShopName = "${label.text} $shopName"
        val text = label.text ?: ""
        val storeNameString = SpannableStringBuilder(lastShopName)
        // The image covers exactly the label's characters, so the raw label text is replaced on
        // screen by its bitmap. For example, label "New" and name "Shop A" give "New Shop A", with
        // the image over indices 0 to 3 and the space kept as a gap.
        storeNameString.setSpan(imageSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        storeNameString.setSpan(
            arrowDrawable,
            text.length + shopName.length + 1,
            lastShopName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        findViewById<TextView>(R.id.tv_store_name).text = storeNameString

    }

}

/*
 * Renders one product row on the order-submit page. It inflates a fixed layout when constructed,
 * keeps the product data handed over in cellInitialized, and fills in the title, quantity, price,
 * content, tag and click handling in postBindView. cellInitialized must run before postBindView,
 * because postBindView returns early while productData is null. The room left for the content text
 * is worked out from measured sibling widths, and setExplanationOpenGlobalLayout uses it to decide
 * whether the expand arrow shows.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.router3.Router2

import cn.DorteMex.Activity.Adapter.AppendTextUtil
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSubmitProductData
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitOneProductCell
import cn.DorteMex.android.R
import cn.DorteMex.view.textview.IconFontTextView
import cn.dortemex.util.DisplayUtil

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 类描述：  提交订单产品信息
 */
class OrderSubmitOneProductServiceView : RelativeLayout, CellView {

    constructor(context: Context) : super(context)


    /**
     * Only an OrderSubmitOneProductCell replaces productData. Any other cell type leaves the value
     * from an earlier bind in place.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitOneProductCell) {
            productData = cell.data
        }
    }

    private var isShirk = false

    private var viewType = false

    /**
     * Written by cellInitialized and read by postBindView. While it is null, binding does nothing.
     */
    private var productData: OrderSubmitProductData? = null

    private var itemView: View? = null

    /**
     * Runs during construction, so the child views looked up by id exist before any bind.
     */
    init {
        initView()
    }

    fun initView() {
        // Passing this as the root attaches the inflated layout to this view, so every later
        // findViewById searches that layout.
        itemView = inflate(
            context,
            R.layout.layout_order_submit_module_product_item, this
        )

    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (productData == null) {
            return
        }
        val element = productData!!.displayTextsBean
        // Expanded (true) or collapsed (false) state. It is a local reset on every bind and
        // captured by both toggle listeners below, so they share one state.
        var isUpload = false//记录展开收起

        val lyt_parent = R.id.lyt_parent
        val txt_title = R.id.txt_title
        val txt_price = R.id.txt_price
        val txt_num = R.id.txt_num
        val txt_icon_name = R.id.txt_icon_name
        val txt_content = R.id.txt_content
        val lyt_tag = R.id.lyt_tag

        // lyt_parent must exist and carry RelativeLayout params. Otherwise the null result or the
        // cast throws here.
        val params = findViewById<RelativeLayout?>(lyt_parent)?.layoutParams as LayoutParams
        params.width = LayoutParams.MATCH_PARENT
        // Position 0 gets a 12dp top margin. Any other position, or a null element, gets 2dp.
        if (element?.position == 0) {
            params.topMargin = DisplayUtil.dpToPx(context, 12f)
        } else {
            params.topMargin = DisplayUtil.dpToPx(context, 2f)
        }

        if (!TextUtils.isEmpty(element?.title)) {
            findViewById<TextView?>(txt_title)?.visibility = View.VISIBLE
            findViewById<TextView?>(txt_title)?.text = element?.title
        } else {
            // INVISIBLE instead of GONE keeps the view's space, so neighbouring views keep their
            // places.
            findViewById<TextView?>(txt_title)?.visibility = View.INVISIBLE
        }

        //数量
        if (element?.num == null || element.num!! <= 0) {
            findViewById<TextView?>(txt_num)?.visibility = View.INVISIBLE
        } else {
            // A quantity of 3 shows as "x3". A null or non-positive quantity hides the label.
            findViewById<TextView?>(txt_num)?.visibility = View.VISIBLE
            findViewById<TextView?>(txt_num)?.text = StringBuilder().append('x')
                .append(element.num).toString()
        }

        //价格
        if (!TextUtils.isEmpty(element?.price)) {
            findViewById<TextView?>(txt_price)?.visibility = View.VISIBLE
            val priceTv = findViewById<TextView?>(txt_price)
            if (priceTv != null) {
                // A builder already holding ¥ is passed to AppendTextUtil together with the price
                // and the target view.
                AppendTextUtil.appendAndSet(StringBuilder().append('¥'), element?.price, priceTv)
            }
        } else {
            findViewById<TextView?>(txt_price)?.visibility = View.INVISIBLE
        }

        // UNSPECIFIED specs let each view report its natural single-line width. Measuring ignores
        // visibility, so hidden views still count. These lookups are non-null and throw if an id
        // is missing.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        findViewById<TextView>(txt_title).measure(w, h)
        findViewById<TextView>(txt_price).measure(w, h)
        findViewById<TextView>(txt_num).measure(w, h)
        findViewById<IconFontTextView>(txt_icon_name).measure(w, h)
        // For example, with a 1080px screen, 56dp as 168px, a 300px title, a 150px price, a 60px
        // quantity and a 45px arrow, 1080-168-300-150-60-45 leaves 357px for the content.
        val canUseWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 56f) -
                findViewById<TextView>(txt_title).measuredWidth -
                findViewById<TextView>(txt_price).measuredWidth -
                findViewById<TextView>(txt_num).measuredWidth -
                findViewById<IconFontTextView>(txt_icon_name).measuredWidth


        // With a jump URL, the jump icon replaces the arrow and the content is held to one line.
        // false is passed, so no measuring happens. true is passed only when there is no jump URL.
        if (!TextUtils.isEmpty(element?.jumpUrl)) {
            findViewById<IconFontTextView?>(R.id.txt_icon_jump)?.visibility = View.VISIBLE
            findViewById<IconFontTextView?>(txt_icon_name)?.visibility = View.INVISIBLE
            findViewById<TextView?>(txt_content)?.maxLines = 1
            setExplanationOpenGlobalLayout(
                findViewById(txt_content),
                findViewById(txt_icon_name),
                element?.content,
                false,
                canUseWidth
            )
        } else {
            findViewById<IconFontTextView?>(R.id.txt_icon_jump)?.visibility = View.INVISIBLE
            setExplanationOpenGlobalLayout(
                findViewById(R.id.txt_content),
                findViewById(txt_icon_name),
                element?.content,
                true,
                canUseWidth
            )
        }

        // Only the first tag's tagType is read. Type 1 gives the green "适配" style with the tag
        // icon hidden. Any other value, including null, gives the red "不适配" style with the icon
        // shown.
        if (!element?.tags.isNullOrEmpty()) {
            findViewById<LinearLayout>(lyt_tag).visibility = View.VISIBLE
            when (element?.tags?.get(0)?.tagType) {
                1 -> {
                    findViewById<LinearLayout>(lyt_tag).background =
                        ContextCompat.getDrawable(context, R.drawable.bg_green6_radius_2)
                    findViewById<IconFontTextView>(R.id.txt_tag_icon).visibility =
                        View.GONE
                    findViewById<TextView>(R.id.txt_tag_name).text = "适配"
                    findViewById<TextView>(R.id.txt_tag_name).setTextColor(
                        ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_green6)
                    )
                }
                else -> {
                    findViewById<LinearLayout>(lyt_tag).background =
                        ContextCompat.getDrawable(context, R.drawable.bg_red2_radius_2)
                    findViewById<IconFontTextView>(R.id.txt_tag_icon).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.txt_tag_name).text = "不适配"
                    findViewById<TextView>(R.id.txt_tag_name).setTextColor(
                        ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6)
                    )
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.lyt_tag).visibility = View.GONE
        }

        // The whole row navigates through Router2, but only when jumpUrl is non-empty. Otherwise a
        // tap does nothing.
        findViewById<RelativeLayout?>(lyt_parent)?.setOnClickListener {
            if (!TextUtils.isEmpty(element?.jumpUrl)) {
                Router2.fromUrl(element?.jumpUrl).navigate(context)
            }
        }


        // isUpload is still false at this point on every bind, so content starts at one line with
        // the down arrow.
        if (isUpload) {
            findViewById<TextView?>(R.id.txt_content)?.maxLines = Int.MAX_VALUE
            findViewById<IconFontTextView?>(txt_icon_name)
                ?.text = context?.resources?.getString(cn.dortemex.kf.R.string.icon_font_for_up_arrow)
        } else {
            findViewById<IconFontTextView?>(txt_icon_name)
                ?.text = context?.resources?.getString(cn.dortemex.kf.R.string.icon_font_for_down_arrow)
            findViewById<TextView?>(R.id.txt_content)?.maxLines = 1
        }
        // Each tap flips between one line with a down arrow and unlimited lines with an up arrow,
        // then inverts isUpload.
        findViewById<IconFontTextView?>(txt_icon_name)?.setOnClickListener {
            if (isUpload) {
                findViewById<IconFontTextView?>(R.id.txt_icon_name)
                    ?.text = context?.resources?.getString(cn.dortemex.kf.R.string.icon_font_for_down_arrow)
                findViewById<TextView?>(R.id.txt_content)?.maxLines = 1
            } else {
                findViewById<TextView?>(R.id.txt_content)?.maxLines = Int.MAX_VALUE
                findViewById<IconFontTextView?>(R.id.txt_icon_name)
                    ?.text = context?.resources?.getString(cn.dortemex.kf.R.string.icon_font_for_up_arrow)
            }
            isUpload = !isUpload
        }
        // The quantity label runs the same toggle on the same isUpload, so taps on either view
        // stay in step.
        findViewById<TextView?>(txt_num)?.setOnClickListener {
            if (isUpload) {
                findViewById<IconFontTextView?>(R.id.txt_icon_name)
                    ?.text = context?.resources?.getString(cn.dortemex.kf.R.string.icon_font_for_down_arrow)
                findViewById<TextView?>(R.id.txt_content)?.maxLines = 1
            } else {
                findViewById<TextView?>(R.id.txt_content)?.maxLines = Int.MAX_VALUE
                findViewById<IconFontTextView?>(R.id.txt_icon_name)
                    ?.text = context?.resources?.getString(cn.dortemex.kf.R.string.icon_font_for_up_arrow)
            }
            isUpload = !isUpload
        }

    }

    /**
     * Nothing is released. Click listeners set during bind stay until the next bind replaces them.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

    /**
     * When isHasJumpUrl is true, shows the arrow only if the content, drawn on one line with the
     * view's paint, is wider than maxWidth. For example, content measuring 420px against a
     * maxWidth of 357 shows it, while 300px hides it. When isHasJumpUrl is false, the text is
     * forced to one line and the arrow is hidden without measuring, so maxWidth is not used.
     */
    fun setExplanationOpenGlobalLayout(
        contentTextView: TextView?,
        expandTextView: IconFontTextView?,
        content: String?,
        isHasJumpUrl: Boolean,//无跳转方式
        maxWidth: Int
    ) {
        if (isHasJumpUrl) {
            val tvPaint: Paint? = contentTextView?.paint
            // On this branch contentTextView must be non-null, or the !! throws.
            tvPaint?.textSize = contentTextView?.textSize!!
            contentTextView?.text = content
            // On empty content, the expand icon is hidden.
            if (!TextUtils.isEmpty(content) && tvPaint != null) {
                val length: Float = tvPaint.measureText(content)
                val rectMaxWidth = maxWidth.toFloat()
                //超过一行，展开icon
                if (length > rectMaxWidth) {
                    expandTextView?.visibility = View.VISIBLE
                } else {
                    expandTextView?.visibility = View.INVISIBLE
                }
            } else {
                expandTextView?.visibility = View.INVISIBLE
            }
        } else {
            contentTextView?.maxLines = 1
            contentTextView?.text = content
            expandTextView?.visibility = View.INVISIBLE
        }
    }

}

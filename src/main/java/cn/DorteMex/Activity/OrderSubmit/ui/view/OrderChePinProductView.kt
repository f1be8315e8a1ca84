/*
 * Renders one product row on the order confirmation screen by filling an inflated item layout from
 * a ProductInfo. The data arrives through the cell lifecycle: cellInitialized stores the data, the
 * cell and the SHOW_EXPAND flag, and postBindView then calls bindData. bindData picks a background
 * from the row's position, then fills either the "Good" layout (image, name, spec, price, service,
 * shop, vehicle) or the "Gift" layout (image, foldable name). For gifts, a one-shot global layout
 * listener decides whether the fold icon shows. Tapping the icon toggles the fold state on the
 * ProductInfo and posts it to the cell as GITF_EXPAND live data.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinExpandData
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ProductService
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChePingProductCell
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChePinProductModule
import cn.DorteMex.android.R
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.LogUtil2
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.TuhuRegularTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 *
 * 确认订单：商品信息
 */
class OrderChePinProductView @JvmOverloads constructor(context: Context?) :
    LinearLayout(context), CellLifecycleListener {

    /**
     * Set in cellInitialized. bindData uses its position and the parent's item count to choose a
     * background, and wires the icon click listener only while it is non-null.
     */
    var baseCell: BaseCell<*, *>? = null
    private lateinit var itemView: View
    /**
     * Stays null until cellInitialized receives an OrderChePingProductCell, and bindData returns
     * at once while it is null.
     */
    private var productInfo: ProductInfo? = null
    /**
     * Read from the SHOW_EXPAND live data. It only changes the background of the last row when
     * there are several rows.
     */
    private var showExpand = false
    var isExplainProduct = false
    /**
     * Expects cellInitialized to have run and the layout to be inflated by init. It fills every
     * view from productInfo, so a rebind for another product overwrites what the earlier bind set.
     */
    fun bindData() {
        if (productInfo == null) return
        baseCell?.let {
            val position = it.positionInContainer
            val itemCount = it.parent.itemCount
            // Example with 3 rows: position 0 gets the top-rounded drawable and position 1 gets
            // white. Position 2 gets white when showExpand is true, and
            // bg_order_product_confirm_top otherwise. A single row gets the drawable rounded on
            // all corners.
            if (itemCount > 1) {
                if (position == 0) {
                    itemView.background = context.resources
                        .getDrawable(R.drawable.bg_ff_top_radius8)
                } else {
                    if (position == (itemCount - 1)) {
                        if (showExpand) {
                            itemView.background = context.resources
                                .getDrawable(R.drawable.bg_order_product_white)
                        } else {
                            itemView.background = context.resources
                                .getDrawable(R.drawable.bg_order_product_confirm_top)
                        }
                    } else {
                        itemView.background = context.resources
                            .getDrawable(R.drawable.bg_order_product_white)
                    }
                }
            } else {
                itemView.background = context.resources
                    .getDrawable(R.drawable.bg_order_product_radius_8)
            }
        }

        // The title is shown for any product type, before the type branches.
        if (productInfo!!.isShowTitle) {
            findViewById<TextView>(R.id.txt_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_title).text = productInfo!!.title
        } else findViewById<TextView>(R.id.txt_title).visibility = View.GONE

        //产品
        if (TextUtils.equals("Good", productInfo!!.androidProductType)) {
            // In this branch the name may take two lines, and the fold icon is hidden, so folding
            // never applies to goods.
            isExplainProduct = false
            //图片
            if (!TextUtils.isEmpty(productInfo!!.imageUrl)) {
                findViewById<ImageView>(R.id.img_product).visibility = View.VISIBLE
                ImageLoader2.with(context).loadWithRadius(
                    productInfo!!.imageUrl,
                    findViewById<ImageView>(R.id.img_product),
                    DensityUtil2.dpToPx(context, 2f)
                )
            } else findViewById<ImageView>(R.id.img_product).visibility = View.GONE
            //产品名称
            if (!TextUtils.isEmpty(productInfo!!.productName)) {
                findViewById<LinearLayout>(R.id.lyt_product_name).visibility = View.VISIBLE
                findViewById<IconFontTextView>(R.id.txt_icon_name).visibility = View.GONE
                findViewById<TextView>(R.id.txt_product_name).maxLines = 2
                findViewById<TextView>(R.id.txt_product_name).text = productInfo!!.productName
            } else findViewById<LinearLayout>(R.id.lyt_product_name).visibility = View.GONE
            //规格
            var productDescript = ""
            // The spec joins colour and size with " | ". For example, colour "Red" and size "XL"
            // give "Red | XL". Only one of them gives that value alone, and neither hides the
            // view.
            if (!TextUtils.isEmpty(productInfo!!.productColor)) {
                productDescript += productInfo!!.productColor
            }
            if (!TextUtils.isEmpty(productInfo!!.productSize)) {
                productDescript = if (!TextUtils.isEmpty(productDescript)) {
                    "$productDescript | ${productInfo!!.productSize}"
                } else {
                    productDescript + productInfo!!.productSize
                }
            }
            if (!TextUtils.isEmpty(productDescript)) {
                findViewById<TextView>(R.id.txt_product_descript).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_product_descript).text = productDescript
            } else findViewById<TextView>(R.id.txt_product_descript).visibility = View.GONE
            //价格
            findViewById<TuhuMediumTextView>(R.id.txt_product_price).text =
                "¥" + CarTextUtils.formatParsedDecimal(productInfo!!.price)
            //数量
            findViewById<TextView>(R.id.txt_product_num).text = "x" + productInfo!!.count
            //服务
            if (null != productInfo!!.service) {
                findViewById<TextView>(R.id.txt_service).visibility = View.VISIBLE
                // The service is read again with !! here because the property was only checked for
                // null above.
                val service: ProductService = productInfo!!.service!!
                findViewById<TextView>(R.id.txt_service).text = "[服务]" + service.serviceName
                findViewById<TuhuRegularTextView>(R.id.txt_service_num).visibility = View.VISIBLE
                // For example, a service count of 2 shows as "¥" plus the formatted price,
                // followed by "x2".
                findViewById<TuhuRegularTextView>(R.id.txt_service_num).text =
                    "¥${CarTextUtils.formatParsedDecimal(service.price)}x${service.count}"
            } else {
                findViewById<TextView>(R.id.txt_service).visibility = View.GONE
                findViewById<TuhuRegularTextView>(R.id.txt_service_num).visibility = View.GONE
            }
            //门店
            if (null != productInfo!!.installShop) {
                findViewById<TextView>(R.id.txt_shop).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_shop).text =
                    "[门店]" + productInfo!!.installShop!!.shopName
            } else findViewById<TextView>(R.id.txt_shop).visibility = View.GONE
            //车型
            var vehicleText = ""
            // Each non-empty part is followed by a space. For example, vehicle "A" and
            // displacement "1.5T" give "A 1.5T " with the trailing space kept.
            productInfo!!.vehicle?.let {
                if (!TextUtils.isEmpty(it.vehicle)) vehicleText += (it.vehicle + " ")
                if (!TextUtils.isEmpty(it.displacement)) vehicleText += (it.displacement + " ")
                if (!TextUtils.isEmpty(it.productionYear)) vehicleText += (it.productionYear + " ")
                if (!TextUtils.isEmpty(it.salesName)) vehicleText += (it.salesName + " ")
            }
            if (!TextUtils.isEmpty(vehicleText)) {
                findViewById<TextView>(R.id.txt_vertical).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_vertical).text = "[车型]" + vehicleText
            } else findViewById<TextView>(R.id.txt_vertical).visibility = View.GONE
            //分割线
            if (findViewById<TextView>(R.id.txt_vertical).visibility == View.VISIBLE ||
                findViewById<TextView>(R.id.txt_shop).visibility == View.VISIBLE ||
                findViewById<TextView>(R.id.txt_service).visibility == View.VISIBLE
            ) {
                // Reached when the vehicle, shop or service line is visible. The test reads
                // visibilities set just above, so this step must stay after them.
                findViewById<View>(R.id.v_line).visibility = View.VISIBLE
            } else findViewById<View>(R.id.v_line).visibility = View.GONE
        } else if (TextUtils.equals("Gift", productInfo!!.androidProductType)) {//赠品
            if (!TextUtils.isEmpty(productInfo!!.imageUrl)) {
                findViewById<ImageView>(R.id.img_product).visibility = View.VISIBLE
                ImageLoader2.with(context).loadImage(
                    productInfo!!.imageUrl, findViewById<ImageView>(R.id.img_product)
                )
            } else findViewById<ImageView>(R.id.img_product).visibility = View.GONE
            //产品名称
            if (!TextUtils.isEmpty(productInfo!!.productName)) {
                // Registers a one-shot listener that decides icon visibility after the next layout
                // pass. Each bind of a gift registers a new one.
                setExplanationOpenGlobalLayout(
                    findViewById<TextView>(R.id.txt_product_name),
                    findViewById<IconFontTextView>(R.id.txt_icon_name),
                    productInfo!!.productName,
                    true
                )
                findViewById<LinearLayout>(R.id.lyt_product_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_product_name).text = productInfo!!.productName
                // isUnfold lives on the ProductInfo, so the fold state survives rebinding.
                // Unfolded shows all lines with the search_up glyph, and folded shows one line
                // with search_down.
                if (productInfo!!.isUnfold) {
                    findViewById<TextView>(R.id.txt_product_name).maxLines = Int.MAX_VALUE
                    findViewById<IconFontTextView>(R.id.txt_icon_name).text =
                        context.resources.getString(R.string.search_up)
                } else {
                    findViewById<IconFontTextView>(R.id.txt_icon_name).text =
                        context.resources.getString(R.string.search_down)
                    findViewById<TextView>(R.id.txt_product_name).maxLines = 1
                }
            } else findViewById<LinearLayout>(R.id.lyt_product_name).visibility = View.GONE
            //价格
            findViewById<TuhuMediumTextView>(R.id.txt_product_price).text =
                "¥" + CarTextUtils.formatParsedDecimal(productInfo!!.price)
            //数量
            findViewById<TextView>(R.id.txt_product_num).text = "x${productInfo!!.count}"
        }
        // The listener is set for both product types, but in the Good branch the icon is GONE, so
        // it cannot be tapped there.
        if (null != baseCell) {
            findViewById<IconFontTextView>(R.id.txt_icon_name).setOnClickListener {
                // The new state is written back to the shared ProductInfo so that the next
                // bindData restores the same fold state.
                productInfo!!.isUnfold = !productInfo!!.isUnfold
                if (!productInfo!!.isUnfold) {
                    findViewById<TextView>(R.id.txt_product_name).maxLines = 1
                    findViewById<IconFontTextView>(R.id.txt_icon_name).text =
                        context.resources.getString(R.string.search_down)
                } else {
                    findViewById<TextView>(R.id.txt_product_name).maxLines = Int.MAX_VALUE
                    findViewById<IconFontTextView>(R.id.txt_icon_name).text =
                        context.resources.getString(R.string.search_up)
                }
                // Sends the new state together with the row's position, so whoever observes
                // GITF_EXPAND can tell which row changed.
                val latExpand = ChePinExpandData()
                latExpand.isExpand = productInfo!!.isUnfold
                latExpand.position = baseCell!!.positionInContainer
                baseCell!!.postLiveData(
                    OrderChePinProductModule.GITF_EXPAND,
                    ChePinExpandData::class.java,
                    latExpand
                )
            }
        }
    }

    /**
     * Expects a non-null cell whose SHOW_EXPAND live data holds a Boolean, because the non-null
     * cast throws otherwise. This must run before postBindView, which reads these fields.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // productInfo is replaced only for an OrderChePingProductCell. Any other cell type leaves
        // the earlier value in place.
        if (cell is OrderChePingProductCell<*>) productInfo = cell.getData()
        baseCell = cell
        showExpand = cell?.getLiveData(
            OrderChePinProductModule.SHOW_EXPAND,
            Boolean::class.java
        ) as Boolean
    }

    /**
     * All binding happens here, after the cell has bound, so the position and item count used for
     * the background are current.
     */
    override fun postBindView(cell: BaseCell<*, *>?) = bindData()

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

    fun initView() {
        // Passing this as the root attaches the layout to this view, and inflate then returns the
        // root. So itemView is this view, and findViewById finds the inflated children.
        itemView = inflate(context, R.layout.item_order_chepin_confirm_product, this)
        // The row fills the parent's width and wraps its height.
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 布局完成后判断名称是否超出宽度，决定是否显示展开图标
     *
     * @param isExplainProduct  为true时才添加监听
     */
    fun setExplanationOpenGlobalLayout(
        titleNameTextView: TextView?,
        icon: IconFontTextView,
        name: String,
        isExplainProduct: Boolean
    ) {
        // When the flag is false or the view is null, nothing is registered and the icon keeps its
        // current visibility.
        if (isExplainProduct && titleNameTextView != null) {
            titleNameTextView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so each registration measures only once.
                    titleNameTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    //画笔
                    val paint = titleNameTextView.paint
                    //设置与titleNameTextView中相同的字体大小
                    paint.textSize = titleNameTextView.textSize
                    // Sets the text before measuring, so the view shows the full name even if
                    // bindData has not set it yet.
                    titleNameTextView.text = name
                    //画笔绘制出内容的像素宽度，注意Paint的那个measureText方法只是测量
                    if (paint.measureText(name).toInt() > titleNameTextView.width) {
                        LogUtil2.debug("超出了：$name")
                        icon.visibility = View.VISIBLE
                    } else {
                        LogUtil2.debug("未超出：$name")
                        icon.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Runs once at construction, inflating the layout before any lifecycle callback can call
     * bindData.
     */
    init {
        initView()
    }
}

/*
 * Renders one product row of an order detail screen from an OrderDetailProductItemData: image,
 * title, price, count, and the optional blocks for service add-ons, package contents, price
 * protection, maintenance insurance and several action buttons. The hosting cell hands over the
 * data and itself in cellInitialized, and each postBindView rebuilds the row through bindData.
 * Clicks are not handled here: each actionable view is registered on the cell with its own integer
 * through setOnClickListener. Two cached view holders are rebound to every freshly inflated child
 * row, and only the collapse flags live on the data object.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderInfoAction.adapter.ExtendInfoViewHolder
import cn.DorteMex.Activity.OrderInfoAction.bean.MaintainInsuranceInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailPackageItemData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductItemData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailServiceOrderInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.PresalePriceProtectionInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailProductCell
import cn.DorteMex.Activity.OrderSubmit.util.view.ViewTagHelper
import cn.DorteMex.Activity.OrderSubmit.product.adapter.ProductItemViewHolder
import cn.DorteMex.Activity.OrderAnalytics.ClientServiceConverter
import cn.DorteMex.Activity.util.OrderNavigator
import cn.DorteMex.android.R
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.util.DensityUtil

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener


import org.json.JSONObject
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.TuhuRegularTextView

/**
 * @desc 订单详情-商品view
 */
class OrderDetailProductView(ctx: Context?) : LinearLayout(ctx), CellLifecycleListener {

    /**
     * Every one of these properties calls findViewById on each access, so nothing is cached and
     * repeated reads walk the view tree again.
     */
    private val button_explain_power_insurance: TextView
        get() = findViewById<TextView>(R.id.button_explain_power_insurance)

    private val button_explain_receive: TextView
        get() = findViewById<TextView>(R.id.button_explain_receive)

    private val explain_action: LinearLayout
        get() = findViewById<LinearLayout>(R.id.explain_action)

    private val explain_action_title: TextView
        get() = findViewById<TextView>(R.id.explain_action_title)

    private val explain_check_view: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.explain_check_view)

    private val explain_construction_view: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.explain_construction_view)

    private val explain_item_goods_child_view: LinearLayout
        get() = findViewById<LinearLayout>(R.id.explain_item_goods_child_view)

    private val explain_item_goods_view: LinearLayout
        get() = findViewById<LinearLayout>(R.id.explain_item_goods_view)

    private val explain_status_tireInsurance_view: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.explain_status_tireInsurance_view)

    private val extend_open: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.extend_open)

    private val image_explain_ico: ImageView
        get() = findViewById<ImageView>(R.id.image_explain_ico)

    private val lyt_explain_tire_insurance: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.lyt_explain_tire_insurance)

    private val lyt_title: LinearLayout
        get() = findViewById<LinearLayout>(R.id.lyt_title)

    private val tv_explain_insurance_description: TextView
        get() = findViewById<TextView>(R.id.tv_explain_insurance_description)

    private val tv_explain_insurance_status: TextView
        get() = findViewById<TextView>(R.id.tv_explain_insurance_status)

    private val tv_explain_number: TuhuRegularTextView
        get() = findViewById<TuhuRegularTextView>(R.id.tv_explain_number)

    private val tv_explain_petroleum: TextView
        get() = findViewById<TextView>(R.id.tv_explain_petroleum)

    private val tv_explain_price: TuhuMediumTextView
        get() = findViewById<TuhuMediumTextView>(R.id.tv_explain_price)

    private val tv_explain_title: TextView
        get() = findViewById<TextView>(R.id.tv_explain_title)

    private val tv_product_title: TextView
        get() = findViewById<TextView>(R.id.tv_product_title)

    private val txt_icon_name: IconFontTextView
        get() = findViewById<IconFontTextView>(R.id.txt_icon_name)

    private val explain_isTempProduct_view: View
        get() = findViewById<View>(R.id.explain_isTempProduct_view)

    private val extendInfo_parent: ViewGroup
        get() = findViewById<ViewGroup>(R.id.extendInfo_parent)

    private val extendInfo_wrap: View
        get() = findViewById<View>(R.id.extendInfo_wrap)

    private val extendInfo_title: TextView
        get() = findViewById<TextView>(R.id.extendInfo_title)

    private val extendInfo_iconFont: TextView
        get() = findViewById<TextView>(R.id.extendInfo_iconFont)

    private val tv_preSale_protection: View
        get() = findViewById<View>(R.id.tv_preSale_protection)

    private val tv_preSale_protection_content: TextView
        get() = findViewById<TextView>(R.id.tv_preSale_protection_content)

    private val product_routerButton: TextView
        get() = findViewById<TextView>(R.id.product_routerButton)

    /**
     * Set only in cellInitialized and read by bindData, which returns at once while this is null.
     */
    private var productData: OrderDetailProductItemData? = null
    private var itemView: View? = null
    /**
     * bindData dereferences this with !! when it registers click targets, so cellInitialized must
     * run before the first postBindView.
     */
    private var basecell: BaseCell<*, *>? = null


    init {
        initView()
    }

    /**
     * A cell of another type leaves productData at its previous value, but basecell is still
     * replaced.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        (cell as? OrderDetailProductCell)?.apply {
            productData = productItemData
        }
        basecell = cell
    }

    /**
     * Each bind rebuilds the visible state from productData, resetting most optional sections to
     * GONE before deciding whether to show them again.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }


    fun initView() {
        // With this view as root, the layout's children are attached directly to this
        // LinearLayout, and the returned View is this view itself.
        itemView = inflate(context, R.layout.layout_order_detail_prdoduct_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Shared by the extCol block and inflateView: each new child row is rebound to it, so its
     * fields always point at the most recently inflated row.
     */
    private var childViewHolder: ExtendInfoViewHolder? = null
    /**
     * Same reuse pattern for package rows built by inflateProductView.
     */
    private var childHolder: ProductItemViewHolder? = null
    /**
     * Holds only the row most recently created by inflateView.
     */
    private var inflateView: View? = null
    /**
     * Steps run in a fixed order because later blocks override earlier ones: the temp flag
     * replaces the image, and tire or maintenance insurance rewrites the title and price set at
     * the top.
     */
    private fun bindData() {
        productData ?: return

        // An empty or null URL becomes "", so the check below falls through to the placeholder
        // drawable.
        val imageUrl: String? =
                if (!StringUtil.isEmpty(productData!!.productImageUrl)) productData!!.productImageUrl else ""

        //商品图片
        if (!StringUtil.isEmpty(imageUrl)) {
            ImageLoader.with(context).loadWithError(R.drawable.goods_lack, imageUrl, image_explain_ico)
        } else {
            image_explain_ico.setImageDrawable(context.resources.getDrawable(R.drawable.goods_lack))
        }

        //商品名称
        val name = productData?.productName
        // Only productType 3 gets the collapsible title with a toggle icon; every other type shows
        // the plain single title view.
        if (productData!!.productType == 3) {
            if (!TextUtils.isEmpty(name)) {

                setExplanationOpenGlobalLayout(tv_explain_title, txt_icon_name, name, true)
                lyt_title.visibility = View.VISIBLE
                tv_product_title.visibility = View.GONE

                // The expanded state is kept on the data object, so a rebind restores whatever the
                // user last chose.
                if (productData!!.isUnfold) {
                    tv_explain_title.maxLines = Int.MAX_VALUE
                    txt_icon_name.text = context.resources.getString(cn.dortemex.kf.R.string.search_up)
                } else {
                    txt_icon_name.text = context.resources.getString(cn.dortemex.kf.R.string.search_down)
                    tv_explain_title.maxLines = 1
                }

                // The toggle flips isUnfold and the line limit together, switching between one
                // line and Int.MAX_VALUE.
                txt_icon_name.setOnClickListener {
                    if (productData!!.isUnfold) {
                        productData!!.isUnfold = false
                        tv_explain_title.maxLines = 1
                        txt_icon_name.text = context.resources.getString(cn.dortemex.kf.R.string.search_down)
                    } else {
                        productData!!.isUnfold = true
                        tv_explain_title.maxLines = Int.MAX_VALUE
                        txt_icon_name.text = context.resources.getString(cn.dortemex.kf.R.string.search_up)
                    }
                }
            }
        } else {
            // Clearing the hint leaves only the name, so a null name shows an empty title.
            lyt_title.visibility = GONE
            tv_product_title.visibility = VISIBLE
            tv_product_title.text = name
            tv_product_title.hint = ""

        }

        //商品价格
        val cost: Double = productData!!.price.let { StringUtil.parseDouble(it) }
        // The price string is parsed to a Double and reformatted, e.g. a price of "12.5" is shown
        // with a leading "¥" in StringUtil.formatPrice's format; cost is reused later for the
        // tire-insurance check.
        val price = "¥" + StringUtil.formatPrice(cost)
        tv_explain_price.text = price
        tv_explain_price.visibility = View.VISIBLE

        //商品数量
        val num: Int = productData!!.num
        // With num 2 this shows "X2"; a count of 0 hides the label entirely.
        val count = "X" + num
        tv_explain_number.text = count
        tv_explain_number.visibility = if (num == 0) View.GONE else View.VISIBLE


        // Only the exact flag "temp" counts as a temporary product.
        val isTempProduct = TextUtils.equals("temp", productData!!.specialProductFlg)
        //是否临时订单
        explain_isTempProduct_view.visibility = if (isTempProduct) View.VISIBLE else View.GONE

        if (isTempProduct) {
            // Runs after the normal image load above, so a temporary product always shows the
            // external-goods drawable instead of its own image.
            ImageLoader.with(context).load(R.drawable.goods_external, image_explain_ico)
        }

        val petroleum = productData?.fuelCardId
        if (!StringUtil.isEmpty(petroleum)) {
            // The text is written only when a card id exists; the visibility line below hides the
            // stale text otherwise.
            tv_explain_petroleum.text = "卡号    " + ClientServiceConverter.formatBankCardNumber(petroleum)
        }

        tv_explain_petroleum.visibility =
                if (!StringUtil.isEmpty(petroleum)) View.VISIBLE else View.GONE

        // Cleared first so a rebound row never keeps add-on views from an earlier bind.
        extendInfo_parent.removeAllViews()
        extendInfo_wrap.visibility = View.GONE

        //追加信息
        if (productData!!.productType == 1 && productData!!.serviceOrderInfo != null && productData!!.serviceOrderInfo.isNotEmpty()) {
            val size: Int = productData!!.serviceOrderInfo.size
            if (size > 0) {
                // The loop visits indexes 0 to size-1 and breaks once i reaches size; null entries
                // are skipped without adding a view.
                var i = 0
                do {
                    // Each entry is cast to OrderDetailServiceOrderInfoData?, so an element of
                    // another non-null type throws ClassCastException here.
                    val extendServices: OrderDetailServiceOrderInfoData? = productData!!.serviceOrderInfo[i++] as OrderDetailServiceOrderInfoData?
                    if (extendServices != null) {
                        extendInfo_parent.addView(inflateView(extendServices))
                        // The toggle label is rewritten for each non-null entry, always from the
                        // same isOpenExtendInfo flag, so the result is the same as setting it
                        // once.
                        if (productData!!.isOpenExtendInfo) {
                            extendInfo_title.text = "点击收起"
                            extendInfo_iconFont.text = context.resources.getString(cn.dortemex.kf.R.string.icon_font_up_arrow)
                        } else {
                            extendInfo_title.text = "查看更多"
                            extendInfo_iconFont.text = context.resources.getString(cn.dortemex.kf.R.string.icon_font_down_arrow)
                        }
                    }
                    if (i >= size) {
                        break
                    }
                } while (true)
            }

            // The expand toggle appears only when there is more than one entry, e.g. three
            // services show it and a single service does not.
            extend_open.visibility = if (size > 1) View.VISIBLE else View.GONE
            // The toggle is registered under 9; the other click targets in this method use 0 to 6.
            basecell!!.setOnClickListener(extend_open, 9)
            extendInfo_wrap.visibility = View.VISIBLE
        } else if (productData!!.productType == 1 && !StringUtil.isEmpty(productData!!.extCol)) {
            // This fallback runs only for productType 1 when serviceOrderInfo is null or empty but
            // extCol holds text, and it builds a single add-on row from that JSON.
            val extColJson = StringUtil.safeString(productData!!.extCol)
            val view = inflate(context, R.layout.explain_item_extend_parent, null)
            if (childViewHolder == null) {
                childViewHolder = ExtendInfoViewHolder()
            }
            childViewHolder!!.bindViews(view)
            try {
                // Any JSON error jumps to the catch before addView, so the row is dropped and
                // extendInfo_wrap stays GONE.
                val extColJsonObject = JSONObject(extColJson)
                if (extColJsonObject.has("Car")) {
                    // The "Car" value is read with getString and parsed again, so it may be a
                    // nested object or a string holding JSON.
                    val car = JSONObject(extColJsonObject.getString("Car"))
                    val carType = StringBuilder()
                    if (car.has("Vehicle")) {
                        carType.append(StringUtil.safeString(car.getString("Vehicle")))
                    }
                    if (car.has("PaiLiang")) {
                        carType.append(StringUtil.safeString(car.getString("PaiLiang")))
                    }

                    // The parts are joined without separators except around the year, e.g. Vehicle
                    // "A", PaiLiang "B", Nian "2018" and SalesName "C" give "AB 2018 C".
                    if (car.has("Nian")) {
                        val car_nian = StringUtil.safeString(car.getString("Nian"))
                        // 年份为"0"时不显示
                        if ("0" != car_nian) {
                            carType.append(" " + car_nian + " ")
                        }
                    }
                    if (car.has("SalesName")) {
                        carType.append(StringUtil.safeString(car.getString("SalesName")))
                    }

                    if (!StringUtil.isEmpty(carType.toString()))
                        childViewHolder!!.bannerText.text = carType.toString()

                    childViewHolder!!.bannerView.visibility =
                            if (!StringUtil.isEmpty(carType.toString())) View.VISIBLE else View.GONE
                } else {
                    childViewHolder!!.bannerView.visibility = View.GONE
                }
                // When "InstallShop" is missing, the shop line keeps whatever visibility the
                // layout gives it.
                if (extColJsonObject.has("InstallShop")) {
                    val shopName = StringUtil.safeString(extColJsonObject.getString("InstallShop"))
                    if (!StringUtil.isEmpty(shopName)) {
                        childViewHolder!!.shopText.text = shopName
                        childViewHolder!!.shopView.visibility = View.VISIBLE
                    } else {
                        childViewHolder!!.shopView.visibility = View.GONE
                    }
                }

                // The service line comes from the product itself, not from the JSON.
                val serviceName = productData?.serviceName
                if (!StringUtil.isEmpty(serviceName)) {
                    childViewHolder!!.serviceText.text = serviceName
                    childViewHolder!!.serviceView.visibility = View.VISIBLE
                } else {
                    childViewHolder!!.serviceView.visibility = View.GONE
                }

                extendInfo_parent.addView(view)
                extend_open.visibility = View.GONE
                extendInfo_wrap.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //商品组合商品
        val orderDetailPackageItem: OrderDetailPackageItemData? = productData?.packageItems

        // Package contents are cleared and hidden first; the container is shown again only when
        // packageItems is non-null.
        explain_item_goods_child_view.removeAllViews()
        explain_item_goods_child_view.visibility = View.GONE
        orderDetailPackageItem?.apply {


            products?.apply {
                if (isNotEmpty()) {
                    val length: Int = size
                    if (length > 0) {
                        var i = 0
                        do {
                            val orderItem = this[i++]
                            orderItem?.apply {
                                // i was already incremented, so only the first product gets type 0
                                // (the "[商品]" label); later ones pass -1 and get the placeholder
                                // label.
                                val type = if (i == 1) 0 else -1
                                val view = inflateProductView(productName, num, type)
                                view?.let { explain_item_goods_child_view.addView(it) }
                            }

                        } while (i < length)
                    }
                }
            }
            services?.apply {
                if (isNotEmpty()) {
                    val length: Int = size
                    if (length > 0) {
                        var i = 0
                        do {
                            val orderItem = this[i++]
                            orderItem?.apply {
                                // Services follow the same rule: the first is labelled with type 1
                                // ("[服务]"), the rest get -1.
                                val type = if (i == 1) 1 else -1
                                val view = inflateProductView(productName, num, type)
                                view?.let { explain_item_goods_child_view.addView(it) }
                            }

                        } while (i < length)
                    }
                }
            }
            // Shown whenever packageItems exists, even if both lists are null or empty.
            explain_item_goods_child_view.visibility = View.VISIBLE
        }

        //是否轮胎保险
        val isTireInsurance: Boolean = productData!!.isTireInsurance
        val isButtonInsurance: Boolean = productData!!.isButtonInsurance


        // Tire insurance forces the plain title and hides every insurance status view.
        if (isTireInsurance) {
            //轮胎保险
            lyt_title.visibility = GONE
            tv_product_title.visibility = VISIBLE
            //商品名称
            tv_product_title.text = productData!!.productName
            // A zero price leaves the price text empty and hides the count, e.g. a free insurance
            // line shows neither "¥0.00" nor "X1".
            if (cost == 0.0) {
                tv_explain_price.text = ""
                tv_explain_number.visibility = View.GONE
            }

            tv_explain_insurance_status.visibility = View.GONE
            tv_explain_insurance_description.visibility = View.INVISIBLE
            lyt_explain_tire_insurance.visibility = View.GONE
            explain_status_tireInsurance_view.visibility = View.GONE
        } else {
            tv_explain_insurance_status.visibility = View.GONE
            tv_explain_insurance_description.visibility = View.INVISIBLE
            lyt_explain_tire_insurance.visibility = View.GONE
            explain_status_tireInsurance_view.visibility = View.GONE
        }
        val preSaleInfoData: PresalePriceProtectionInfoData? = productData?.presalePriceProtectionInfo

        // With no protection info, the two protection views keep their state from the previous
        // bind.
        preSaleInfoData?.apply {
            val preSaleProtectionInfo: Boolean = isPriceProtection

            tv_preSale_protection.visibility = if (preSaleProtectionInfo) View.VISIBLE else View.GONE
            tv_preSale_protection_content.visibility = View.GONE
            val protectStartTime = StringUtil.safeString(priceInsureStartTime)
            val protectEndTime = StringUtil.safeString(priceInsureEndTime)
            // Both dates must be present, but only the end date is shown.
            if (preSaleProtectionInfo && !StringUtil.isEmpty(protectStartTime) && !StringUtil.isEmpty(protectEndTime)) {
                tv_preSale_protection_content.text = "保期至$protectEndTime"
                tv_preSale_protection_content.visibility = View.VISIBLE
            }
        }

        explain_action.visibility = View.GONE
        explain_action_title.visibility = View.GONE
        //保养保险信息
        val isMaintenanceInsurance = productData!!.isMaintenanceInsurance
        // Maintenance insurance applies only when the product is not tire insurance; it hides
        // price and count and drives the buttons from status.
        if (!isTireInsurance && isMaintenanceInsurance) {
            val data: MaintainInsuranceInfoData? = productData?.maintainInsuranceInfoData
            data?.apply {
                lyt_title.visibility = GONE
                tv_product_title.visibility = VISIBLE
                //商品名称
                tv_product_title.text = productData!!.productName

                val displayStatus = status
                tv_explain_price.text = ""
                tv_explain_number.visibility = View.GONE
                tv_explain_price.visibility = View.GONE

                val bgColor = color
                val statusName2 = statusName
                tv_explain_insurance_status.text = statusName2
                tv_explain_insurance_status.setBackgroundResource(R.drawable.shape_searchac_action_grey)
                // The status label needs a non-empty name and a status above 1, e.g. status 1
                // shows the buy button instead of the label.
                tv_explain_insurance_status.visibility =
                        if (!StringUtil.isEmpty(statusName2) && displayStatus > 1) View.VISIBLE
                        else View.GONE
                // This colour replaces the grey drawable set two lines above, with "#9C9C9C"
                // passed as the default.
                tv_explain_insurance_status.setBackgroundColor(
                        ClientServiceConverter.parseColorOrDefault(bgColor, "#9C9C9C")
                )

                val statusDes: String = productRemark
                if (!StringUtil.isEmpty(statusDes)) {
                    tv_explain_insurance_description.text = statusDes
                    tv_explain_insurance_description.visibility = View.VISIBLE
                }


                val link = router

                //动力保-可投保
                button_explain_power_insurance.visibility =
                        if (displayStatus == 1) View.VISIBLE else View.GONE
                // The power-insurance button is shown only for status 1; it is registered under 6
                // whether or not it is visible.
                basecell!!.setOnClickListener(button_explain_power_insurance, 6)

                // For statuses 2 to 4 the action title is shown, and the action row also needs a
                // non-empty router; the row is registered under 5.
                explain_action_title.visibility = if (displayStatus in 2..4) View.VISIBLE else View.GONE
                explain_action.visibility =
                        if (!StringUtil.isEmpty(link) && displayStatus in 2..4) View.VISIBLE else View.GONE
                basecell!!.setOnClickListener(explain_action, 5)
            }
        } else {
            button_explain_power_insurance.visibility = View.GONE
        }


        val serviceIdType = productData?.serviceIdType


        //拉取物流
        if (StringUtil.isEmpty(serviceIdType)) {
            button_explain_receive.visibility = View.GONE
        } else if ("PickUpCar" == serviceIdType || "SendCar" == serviceIdType) {
            button_explain_receive.visibility = View.VISIBLE
        } else {
            button_explain_receive.visibility = View.GONE
        }
        // Registered under 4 even when hidden.
        basecell!!.setOnClickListener(button_explain_receive, 4)

        val serviceFlowRouter = productData?.serviceFlowRouter
        //施工流程
        explain_construction_view.visibility =
                if (StringUtil.isEmpty(serviceIdType) && !StringUtil.isEmpty(serviceFlowRouter)) View.VISIBLE
                else View.GONE
        // The construction-flow view appears only when there is no serviceIdType and a flow router
        // exists; its exposure event depends only on the router.
        basecell!!.setOnClickListener(explain_construction_view, 3)
        if (!StringUtil.isEmpty(serviceFlowRouter)) TrackUtil.reportShowElement("order_sglc_btn")

        //查看小单
        val tireDepositRouter = productData?.tireDepositReportRouter
        // The check view and its exposure event both follow the tire deposit router; the view is
        // registered under 2.
        explain_check_view.visibility =
                if (StringUtil.isEmpty(tireDepositRouter)) View.GONE else View.VISIBLE
        if (!StringUtil.isEmpty(tireDepositRouter)) TrackUtil.reportShowElement("order_xdtjc_btn")
        basecell!!.setOnClickListener(explain_check_view, 2)

        //订单商品买立赠
        product_routerButton.visibility = View.GONE
        // The router button is hidden first and shown only when routerButton has text, which also
        // becomes its label; it is registered under 1.
        if (!StringUtil.isEmpty(productData?.routerButton)) {
            product_routerButton.visibility = View.VISIBLE
            product_routerButton.text =
                    if (!StringUtil.isEmpty(productData?.routerButton)) productData?.routerButton else ""
            basecell!!.setOnClickListener(product_routerButton, 1)
        }

        // The goods block is always registered under 0.
        basecell!!.setOnClickListener(explain_item_goods_view, 0)

    }

    /**
     * Builds one package line: orderStatus selects the bracketed label (0, 1 or 2), and count -1
     * hides the quantity.
     */
    private fun inflateProductView(name: String, count: Int, orderStatus: Int): View? {
        val view: View = inflate(context, R.layout.order_confirm_explain_item, null)
        if (childHolder == null) {
            childHolder = ProductItemViewHolder()
        }
        childHolder!!.bind(view)
        val dp4 = DensityUtil.dp2px(4F)
        val dp5 = DensityUtil.dp2px(5F)
        childHolder!!.container.setPadding(0, dp4, 0, dp5)
        // Any value other than 0, 1 or 2 yields "", which makes the code below show "[类型]" in
        // white.
        val orderTypeName: String = when (orderStatus) {
            0 -> {
                "[商品]"
            }
            1 -> {
                "[服务]"
            }
            2 -> {
                "[赠品]"
            }
            else -> {
                ""
            }
        }

        //类型
        childHolder!!.typeText.text = if (!StringUtil.isEmpty(orderTypeName)) orderTypeName else "[类型]"
        // Known labels use the grey colour, while the "[类型]" fallback is drawn in white.
        childHolder!!.typeText.setTextColor(
                if (!StringUtil.isEmpty(orderTypeName)) context.resources.getColor(cn.dortemex.kf.R.color.color999999)
                else context.resources.getColor(cn.dortemex.kf.R.color.white)
        )

        //名称
        childHolder!!.nameText.maxLines = 2
        childHolder!!.nameText.text = name

        childHolder!!.feeView.visibility = View.GONE
        childHolder!!.secondaryView.visibility = View.GONE

        //数量
        childHolder!!.countText.text = "x$count"
        // The count text is always set, e.g. "x3", but only -1 hides it; a count of 0 still shows
        // "x0".
        childHolder!!.countText.visibility = if (count == -1) View.GONE else View.VISIBLE

        //质检
        childHolder!!.markView.visibility = View.GONE
        return view
    }

    /**
     * A new row is inflated per service. The shared holder is rebound to it, so the click lambda
     * below uses the icon captured for its own row rather than reading childViewHolder later.
     */
    private fun inflateView(extendServices: OrderDetailServiceOrderInfoData?): View? {
        // Each call inflates a fresh row and stores it in inflateView, replacing the previous
        // reference.
        inflateView = inflate(context, R.layout.explain_item_extend_parent, null)
        if (childViewHolder == null) {
            childViewHolder = ExtendInfoViewHolder()
        }
        childViewHolder!!.bindViews(inflateView)
        // Captured by the click lambda, so each row opens its own service order.
        var orderId: String? = extendServices?.orderId
        try {
            val serviceName = extendServices?.serviceName
            if (!StringUtil.isEmpty(serviceName)) {
                childViewHolder!!.serviceText.text = serviceName
                childViewHolder!!.serviceView.visibility = View.VISIBLE
                val serviceIcon = childViewHolder!!.serviceIcon
                // Clicking opens the order detail only when orderId is non-empty; the tag and
                // analytics view id are set on every click.
                serviceIcon.setOnClickListener {
                    if (!StringUtil.isEmpty(orderId)) OrderNavigator.openOrderDetailFromMessage(context, orderId, false, true)
                    ViewTagHelper.setTag(serviceIcon, "")
                    SensorsDataAPI.sharedInstance().setViewID(serviceIcon, "order_product_service_code")
                }
                childViewHolder!!.serviceIcon.visibility = View.VISIBLE
            } else {
                childViewHolder!!.serviceView.visibility = View.GONE
            }
            val shopName = StringUtil.safeString(extendServices?.shopName)
            if (!StringUtil.isEmpty(shopName)) {
                childViewHolder!!.shopText.text = shopName
                childViewHolder!!.shopView.visibility = View.VISIBLE
            } else {
                childViewHolder!!.shopView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return inflateView
    }

    //解释
    fun setExplanationOpenGlobalLayout(titleNameTextView: TextView?, icon: IconFontTextView, name: String?, isExplainProduct: Boolean) {
        // Does nothing unless isExplainProduct is true and the view is non-null; otherwise it sets
        // the text and adds a TextOverflowListener for the title and icon, with a null name passed
        // as "".
        if (!isExplainProduct || titleNameTextView == null) return
        val viewTreeObserver = titleNameTextView.viewTreeObserver
        titleNameTextView.text = name
        viewTreeObserver.addOnGlobalLayoutListener(TextOverflowListener(titleNameTextView, name ?: "", icon))
    }

}

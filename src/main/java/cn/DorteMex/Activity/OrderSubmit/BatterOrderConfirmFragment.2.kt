package cn.DorteMex.Activity.OrderSubmit

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest
import cn.DorteMex.Activity.OrderSubmit.util.OrderSubmitTracker
import cn.DorteMex.Activity.battery.widget.BatterActivityDialog
import cn.DorteMex.android.R
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.CouponBean
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.OrderType
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.LoadTimeObserver
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.notice.NoticeLayoutTextView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.CommonMainOptionAlertDialog
import app.monitor.PlaceOrderReporter
import lg.CustomerServiceHandler
import app.order.contract.OrderSubmitContract
import order.confirm.ConfirmLayoutListener
import ph.AdvanceTimeListener
import app.ordersubmit.callback.OrderSubmitCommonView
import w4.TextLimitWatcher
import java.math.BigDecimal

class BatterOrderConfirmFragment() : BaseOrderFragment<OrderSubmitContract.Presenter>(), OrderSubmitContract.Model, OrderSubmitCommonView, View.OnClickListener, AdvanceTimeListener, ConfirmLayoutListener {

    private var pid: String = ""
    private var goodsInfo: MutableList<GoodsInfo>? = null
    private var car: PriviRaDetailModel? = null
    private var address: Address? = null
    private var couponBean: CouponBean? = null

    private var jumpFrequency: Int = 0
    private var orderType: String? = null
    private var operationHistory: MutableList<Int> = ArrayList()
    private var proofScene: Int = 0

    private fun initData() {
        order_confirm_noticeText.initView(mContext)
        // The watcher limits the note to 30 characters. The sample hint shows only while the field
        // is empty.
        editAddressNotes.addTextChangedListener(object : TextLimitWatcher(editAddressNotes, 30) {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    editAddressNotes.hint = "例如地下车库负一层"
                } else {
                    editAddressNotes.hint = null
                }
            }
        })
        setKeyBoardListener()
    }

    private fun getRequestBean(): CreateOrderRequest {
        val request = CreateOrderRequest()
        request.orderType = orderType
        request.goodsInfo = goodsInfo
        // The note text is written into the stored address object itself, so the change stays
        // after the request is built.
        address?.remark = editAddressNotes.text.toString()
        request.address = address
        request.province = address?.province
        request.city = address?.city
        request.district = address?.district
        // Blank IDs become -1, and a missing address also gives -1, because isEmpty is true for
        // null.
        request.cityId = if (TextUtils.isEmpty(address?.cityID)) -1 else TextUtil.parseIntegerSafe(address?.cityID)
        request.provinceId = if (TextUtils.isEmpty(address?.provinceID)) -1 else TextUtil.parseIntegerSafe(address?.provinceID)
        request.districtId = if (TextUtils.isEmpty(address?.districtID)) -1 else TextUtil.parseIntegerSafe(address?.districtID)
        // Every request from this screen carries payMethod 4.
        request.payMethod = 4
        request.proofId = couponBean?.proofId
        request.proofScene = proofScene
        request.car = car
        request.operationHistory = operationHistory
        request.frequency = jumpFrequency
        return request
    }

    private fun getGoodsInfo(goods: NewChePinProducts?): GoodsInfo {
        val info = GoodsInfo()
        // With null goods an empty GoodsInfo is returned and nothing is logged.
        if (goods != null) {
            info.orderNum = goods.num.toString() + ""
            info.orderTitle = TextUtil.nullToEmpty(goods.name)
            if (goods.pid.isNullOrBlank()) {
                // A blank gift pid is logged but still turned into a GoodsInfo with empty IDs, so
                // the caller gets an item in every case.
                PlaceOrderReporter.logOrderError(orderType ?: OrderType.Battery.toString(), "赠品Pid为空", "")
                info.productID = ""
                info.variantID = ""
            } else {
                // A pid is "productID|variantID". Any text after a second "|" is dropped, and a
                // pid with no "|" gives an empty variantID.
                val pidArray = goods.pid!!.split("|")
                try {
                    if (pidArray.size > 1) {
                        // split never yields null elements, so these branches always take the
                        // element itself.
                        info.productID = if (pidArray[0] == null) "" else pidArray[0] + ""
                        info.variantID = if (pidArray[1] == null) "" else pidArray[1]
                    } else {
                        info.productID = if (pidArray[0] == null) "" else pidArray[0] + ""
                        info.variantID = ""
                    }
                } catch (e: Exception) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                }
            }
            info.orderPrice = TextUtil.nullToEmpty(goods.price)
            info.produteImg = TextUtil.nullToEmpty(goods.imageUrl)
            info.orderRemark = TextUtil.nullToEmpty(goods.remark)
            info.activityId = TextUtil.nullToEmpty(goods.activityId)
            info.marketingprice = TextUtil.nullToEmpty(goods.marketingPrice)
        }
        return info
    }

    private fun getPrice(price: Double): String {
        return "${resources.getString(cn.dortemex.kf.R.string.RMB)}${TextUtil.formatNumberPlain(price)}"
    }

    private fun getPriceStr(price: String?): String {
        return "${resources.getString(cn.dortemex.kf.R.string.RMB)}${TextUtil.formatStringNumber(price)}"
    }

    @SuppressLint("SetTextI18n")
    private fun getInflateView(imageUrl: String?, productName: String?, prices: String?, count: Int?): View {
        // Missing fields are only logged. The row is still inflated, with empty text or "-" in
        // their place.
        if (imageUrl.isNullOrBlank() || productName.isNullOrBlank() || prices.isNullOrBlank() || count == null) {
            PlaceOrderReporter.logOrderError(orderType ?: OrderType.Battery.toString(), "商品信息关键数据为空", StringBuilder("imageUrl:").append(imageUrl
                    ?: "").append(" productName:").append(productName ?: "").append(" prices:").append(prices
                    ?: "").append(" count:").append(count ?: "").toString())
        }

        val view = View.inflate(mContext, R.layout.order_battery_goods_layout, null)
        val ivGoods = view.findViewById<ImageView>(R.id.order_battery_goods_image)

        GlideImageLoader.withContext(mContext).loadWithPlaceholderRes(R.drawable.goods_external,
                TextUtil.nullToEmpty(imageUrl), ivGoods)

        view.findViewById<THDesignTextView>(R.id.order_battery_goods_title).text = TextUtil.nullToEmpty(productName)
        view.findViewById<THDesignTextView>(R.id.order_battery_goods_prices).text = "${resources.getString(cn.dortemex.kf.R.string.RMB)}${TextUtil.formatStringNumber(prices)}"
        view.findViewById<THDesignTextView>(R.id.order_battery_goods_prices_num).text = "x${count ?: "-"}"
        return view
    }


    private fun hasDetailAddressInfo(): Boolean {
        return !address?.addressDetail.isNullOrBlank()
    }

    private fun getServicesView(serviceTitle: String?, serviceContent: String?, needShowRemark: Boolean, showGiftsTips: Boolean, shouldPayMoney: Boolean, marketingPrice: String?, count: Int?, giftsTips: String?): View {
        val serviceView = View.inflate(mContext, R.layout.order_confirm_battery_service_item, null)
        val mainView = serviceView.findViewById<RelativeLayout>(com.dortemex.android.bbs.R.id.lyt_parent)
        val mTvTitle = serviceView.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.txt_title)
        val mTvContent = serviceView.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.txt_content)
        val mTvPrice = serviceView.findViewById<THDesignTextView>(com.dortemex.android.bbs.R.id.txt_price)
        val mTvNum = serviceView.findViewById<THDesignTextView>(com.dortemex.android.bbs.R.id.txt_num)
        val mTvRemark = serviceView.findViewById<THDesignIconFontTextView>(R.id.txt_icon_remark)
        val mTvGiftTips = serviceView.findViewById<THDesignIconFontTextView>(R.id.txt_icon_gift_tips)
        mTvRemark.visibility= if (needShowRemark) View.VISIBLE else View.GONE
        mTvTitle.text = serviceTitle ?: ""
        mTvContent.text = serviceContent ?: ""
        mTvPrice.visibility = if (shouldPayMoney) View.VISIBLE else View.GONE
        // This price comes from marketingPrice and uses a literal "¥", unlike the resource prefix
        // used for product rows.
        mTvPrice.text = "¥${TextUtil.formatStringNumber(marketingPrice)}"
        mTvNum.text = "x${count ?: 0}"
        mTvGiftTips.visibility = if (showGiftsTips) View.VISIBLE else View.GONE
        // Tapping the row opens the gift dialog only when showGiftsTips is set. Otherwise the tap
        // does nothing.
        mainView.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            //赠品说明
            if (showGiftsTips) {
                OrderSubmitTracker.trackClick("battery_giveaway")
                val activity1 = mContext as Activity
                val builder = BatterActivityDialog.Builder(activity1)
                builder.content = if (giftsTips == null) "赠品说明内容异常，具体信息请联系客服!" else giftsTips
                builder.create().show()
            }
        }

        mTvRemark.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            //备注说明
            OrderSubmitTracker.trackClick("battery_installation_cost")
            val builder = CommonMainOptionAlertDialog.Builder(mContext)
            builder.title = "服务说明"
            // The service note dialog shows giftsTips as well, with its own fallback text when
            // that is null.
            builder.content = if (giftsTips == null) "服务说明内容异常，具体信息请联系客服!" else giftsTips
            builder.confirmText = "我知道了"
            builder.closeIconVisible = false
            val dialog = builder.create()
            dialog.show()
        }
        return serviceView
    }

    private fun getListPrice(totalPrice: String, azf: String, superVIP: Double, operationSubTotal: Double): String {
        var listPrice = ""
        // Adds the installation fee to the total at 2 decimal places; rounding mode 4 is
        // BigDecimal.ROUND_HALF_UP. Either string must be a plain decimal, or the BigDecimal
        // constructor throws NumberFormatException.
        listPrice += BigDecimal(totalPrice).add(BigDecimal(azf)).setScale(2, 4).toString()
        // Subtracts both discounts after the sum has been rounded. BigDecimal(Double) keeps the
        // double's exact binary value, so the last setScale is what trims it back to cents.
        // Example: "100.00" + "20" = 120.00, minus 15.5 and 4.5 gives "100.00".
        listPrice = BigDecimal(listPrice).subtract(BigDecimal(superVIP)).subtract(BigDecimal(operationSubTotal)).setScale(2, 4).toString() + ""
        return listPrice
    }

    private fun getModuleConducts(vararg moduleConducts: String) {
        // A call with no arguments keeps the earlier list. Any other call replaces its contents.
        if (moduleConducts.isNotEmpty()) {
            if (moduleLoadConducts == null || moduleLoadConducts!!.isEmpty()) {
                moduleLoadConducts = ArrayList()
            } else {
                moduleLoadConducts!!.clear()
            }
            moduleLoadConducts?.addAll(moduleConducts)
        }
    }

    private fun getCouPonOrderProduct() {
        val createOrderRequest = getRequestBean()
        // Coupon lookup always asks for page 1 with installation turned off. Province and city are
        // set again to match the address.
        createOrderRequest.isInstall = false
        createOrderRequest.pageIndex = 1
        createOrderRequest.province = address?.province
        createOrderRequest.city = address?.city
        presenter.submitOrder3(mContext as BaseRxActivity, createOrderRequest)
    }

    private fun getGetOptionalsForTireOrderProduct() {
        presenter.refreshPrice(mContext as BaseRxActivity, getRequestBean())

    }

    private fun getBundleInstance() {
        // finish() does not return, so with null arguments the !! on the next line still throws.
        if (arguments == null) {
            (mContext as Activity).finish()
        }
        // The Serializable is cast unchecked, so a wrong element type only fails later, when an
        // element is read.
        this.goodsInfo = if (arguments!!.getSerializable("Goods") != null)
            arguments!!.getSerializable("Goods")
                    as MutableList<GoodsInfo> else null
        this.car = if (arguments!!.getSerializable("car") != null) arguments!!.getSerializable("car") as PriviRaDetailModel else null
        this.orderType = arguments!!.getString("orderType")
        this.address = if (arguments!!.getSerializable("address") != null) arguments!!.getSerializable("address") as Address else null
        // The pre-increment changes the shared AppState value too, so every call raises the
        // counter seen everywhere else before it is stored here.
        this.jumpFrequency = ++AppState.screenHeight
    }

    private fun expectTimeConfig() {
        // Payment selection and load timing only run for the "Battery" order type.
        if (this.orderType == "Battery") {
            mLoadTimeObserver?.start()
            this.presenter.selectPayment(this.mContext as BaseRxActivity, this.getRequestBean())
        }
    }

    private fun getHandler(): CustomerServiceHandler {
        if (customerHandler == null) {
            if (mContext != null) {
                setWeakReferenceHandler(mContext)
            }
        }
        // If mContext is null, or the setup call leaves the handler unset, the !! throws.
        return customerHandler!!
    }

    private lateinit var order_confirm_noticeText: NoticeLayoutTextView
    private lateinit var editAddressNotes: EditText
    private var moduleLoadConducts: MutableList<String>? = null
    private var customerHandler: CustomerServiceHandler? = null
    private var mLoadTimeObserver: LoadTimeObserver? = null
}

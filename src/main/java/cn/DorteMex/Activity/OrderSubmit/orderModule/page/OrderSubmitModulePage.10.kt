package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.text.TextUtils
import b4.OrderActionListener
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Base.lego.common.entity.ToastInfo
import cn.DorteMex.Activity.OrderSubmit.bean.BottomTipsInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleData
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailFloatLayerInfo
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitConfirmModuleV2
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.OrderModuleCouponLineInfo
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import org.json.JSONArray
import app.track3.OrderTrackReporter
import dornerio.CashierCallback
import app.imageutil.JsonUtils

class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener, CashierCallback {
    @JvmField
    var address: Address? = null
    @JvmField
    var productInfo2: ProductInfoBean? = null
    @JvmField
    var priceDetail: PriceDetailInfoBean? = null
    @JvmField
    var paymentInfo: PaymentInfoParentBean? = null
    @JvmField
    var paymentPostInfo: PaymentPostInfoBean? = null
    @JvmField
    var contactInfo: ContactInfoBean? = null
    @JvmField
    var toastInfo: ToastInfo? = null
    @JvmField
    var sceneMarketingManager: SceneMarketingManager? = null
    @JvmField
    var superValueItem: SuperValueItemInfoBean? = null

    @JvmField
    var priceDetailFloatLayer: PriceDetailFloatLayerInfo? = null
    @JvmField
    var bindCouponChange: String? = null
    @JvmField
    var addressText: String? = null
    @JvmField
    var couponText: String? = null
    @JvmField
    var integralText: String? = null
    @JvmField
    var deliveryTime: String? = null
    @JvmField
    var city2: String? = null
    @JvmField
    var district2: String? = null
    @JvmField
    var couponCode: String? = null
    @JvmField
    var couponCode2: String? = null
    @JvmField
    var couponId: String? = null
    @JvmField
    var orderPrice: String? = null
    @JvmField
    var closeOnError = true
    /**
     * "default" is compared literally in handleModuleData. While it stays "default", shop data
     * also fills addressText and bindCouponChange. Any other value leaves those two as they were.
     */
    @JvmField
    var changeSource: String = "default"
    @JvmField
    var pageSource: String? = null
    @JvmField
    var orderSource: String? = null
    @JvmField
    var bizType: String? = null
    @JvmField
    var productCategory: String? = null
    @JvmField
    var deliveryInfoParam: DeliveryInfoParamPostBean? = null

    /**
     * Null input does nothing. Each tip of type 1001 starts its own float, so several such tips
     * give several floats.
     */
    fun showCouponTipsFloat(bottomTipsInfo: BottomTipsInfo?) {
        bottomTipsInfo ?: return
        bottomTipsInfo.tipsInfos?.forEach {
            // only tips of type 1001 are shown as a coupon float
            if (it.type == 1001) {
                val moduleInfo = OrderModuleCouponLineInfo()
                moduleInfo.title = it.title
                moduleInfo.description = it.description
                // Replacement entries are applied in order, so a later entry of the same type
                // overwrites an earlier one. Types other than 3 and 1 are ignored.
                it.contentReplaceInfos?.forEach { value ->
                    // 3: countdown time, 1: text content
                    if (value.type == 3) {
                        // parseLongSafe is used so that non-numeric copy does not throw while the
                        // float is being built.
                        moduleInfo.countDownTime = TextUtil.parseLongSafe(value.copywriting)
                    } else if (value.type == 1) {
                        moduleInfo.content = value.copywriting
                    }
                }
                sceneMarketingManager?.startFloatViewFromBusiness(moduleInfo, 60)
            }
        }
    }

    fun handleModuleData(data: OrderModuleData?, pageStatus: Int) {
        // Null or empty module lists return early, so neither the fields nor any tracking event is
        // touched.
        if (data == null || data.moduleInfos == null || data.moduleInfos!!.isEmpty()) return

        for (i in data.moduleInfos!!.indices) {
            val info = data.moduleInfos?.get(i)
            // A module without content is skipped, and the field it would fill keeps its previous
            // value.
            if (info?.content != null) {
                val content = JsonUtils.fromJson(
                    info.content.toString(),
                    OrderModuleContentBean::class.java
                )
                when (info.moduleCode) {
                    //收货模块
                    "ordering_receiveModule" -> {
                        if (content?.contactInfo != null) {
                            contactInfo = content.contactInfo
                        }
                    }

                    //金额模块
                    "ordering_priceDetailModule" -> {
                        if (content?.priceDetailInfo != null) {
                            priceDetail = content.priceDetailInfo
                        }
                    }

                    //产品模块
                    "ordering_productModule" -> if (content?.productInfo != null) {
                        productInfo2 = content.productInfo
                    }

                    //支付模块
                    "ordering_paymentModule", "ordering_paymentTwoModule" -> if (content?.paymentInfo != null) {
                        paymentInfo = content.paymentInfo
                    }

                    //toast提示
                    "common_toast" -> {
                        // Unlike the other modules, this assigns even when toastInfo is null, so
                        // an empty toast module clears the previous toast.
                        toastInfo = content?.toastInfo
                    }

                    //参加超值好礼
                    "ordering_superValueItemModule" -> if (content?.superValueItemInfo != null) {
                        superValueItem = content.superValueItemInfo
                    }

                    //金额浮层
                    "ordering_priceDetailFloatLayerModule" -> if (pageStatus == 0) {
                        priceDetailFloatLayer =
                            content?.priceDetailFloatLayerInfo
                        dataCenter.getOrCreateLiveData(
                            OrderSubmitConfirmModuleV2.CONFIRM_DIALOG_DATA,
                            PriceDetailFloatLayerInfo::class.java
                        )
                            .postValue(priceDetailFloatLayer)
                    }
                }
            }
        }

        // The arrays below are rebuilt on every call. The tracking calls therefore carry only this
        // payload's items, except for the fields kept from earlier calls.
        val pidList = JSONArray()
        val pidPriceList = JSONArray()
        val servicePriceList = JSONArray()
        val serviceList = JSONArray()
        var superValueName: String? = null
        if (superValueItem?.superValueItemInfos?.isNotEmpty() == true) {
            for (l in superValueItem!!.superValueItemInfos!!.indices) {
                // Only items of type 4 with selectNum above 0 set superValueName. It is a flag and
                // is not cleared by later items.
                if (superValueItem?.superValueItemInfos?.get(l)?.superValueItemInfo?.superValueItemType == 4) {
                    val selectNum =
                        superValueItem?.superValueItemInfos?.get(l)?.selectNum
                    if (selectNum != null && superValueItem?.superValueItemInfos?.get(l)?.selectNum!! > 0) {
                        superValueName = "轮保"
                    }
                }
                val selectNum = superValueItem?.superValueItemInfos?.get(l)?.selectNum
                // Only selected items (selectNum > 0) count. Their entries use "|" as the
                // separator, for example pid "P1" at price 99 gives "P1|99". A null pid or price
                // shows up as "null".
                if (selectNum != null && superValueItem?.superValueItemInfos?.get(l)?.selectNum!! > 0) {
                    pidList.put(superValueItem?.superValueItemInfos?.get(l)?.superValueItemInfo?.productInfo?.pid)
                    pidPriceList.put(
                        superValueItem?.superValueItemInfos?.get(l)?.superValueItemInfo?.productInfo?.pid.toString() + "|" + superValueItem?.superValueItemInfos?.get(
                            l
                        )?.superValueItemInfo?.productInfo?.priceInfo?.takePrice.toString()
                    )
                }
            }
        }
        // Every service is listed here, whether it is selected or not.
        if (superValueItem?.services != null && superValueItem?.services!!.isNotEmpty()) {
            for (l in superValueItem!!.services!!.indices) {
                serviceList.put(superValueItem?.services?.get(l)?.pid)
                servicePriceList.put(
                    superValueItem?.services?.get(l)?.pid.toString() + "|" + superValueItem?.services?.get(l)?.priceInfo?.takePrice.toString()
                )
            }
        }
        if (TextUtils.equals("default", changeSource)) {
            addressText = contactInfo?.deliveryInfo?.shopInfo?.shopId
            bindCouponChange = contactInfo?.deliveryInfo?.shopInfo?.distance
            couponText = contactInfo?.deliveryInfo?.shopInfo?.shopId
            integralText = contactInfo?.deliveryInfo?.shopInfo?.distance
        } else {
            couponText = contactInfo?.deliveryInfo?.shopInfo?.shopId
            integralText = contactInfo?.deliveryInfo?.shopInfo?.distance
        }
        // Address parts are filled only when the selected delivery type is 0. Otherwise district2
        // keeps its previous value, because only deliveryTime and city2 are blanked.
        if (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes) == 0) {
            deliveryTime = contactInfo?.deliveryInfo?.addressInfo?.areaInfo?.province
            city2 = contactInfo?.deliveryInfo?.addressInfo?.areaInfo?.city
            district2 = contactInfo?.deliveryInfo?.addressInfo?.areaInfo?.district
        } else {
            deliveryTime = ""
            city2 = ""
        }
        var total = 0
        val productServiceList = JSONArray()
        val pidArray = JSONArray()
        val tagArray = JSONArray()
        var activityId: String? = null
        var activityType: String? = null
        // total adds up productNum over all products, with null counted as 0. For example, 2 +
        // null + 3 gives 5. Activity id and type come from the first product only.
        if (productInfo2?.productInfos != null && productInfo2?.productInfos!!
                .isNotEmpty()
        ) {
            for (i in productInfo2?.productInfos!!.indices) {
                val productItemInfosBean = productInfo2?.productInfos?.get(i)

                val num = productItemInfosBean?.productNum
                total += num ?: 0
                if (i == 0) {
                    activityId = productItemInfosBean?.activityId
                    activityType = productItemInfosBean?.activityType
                }
                val pid1 = TextUtil.nullToEmpty(productItemInfosBean?.pid)
                // Product and service price entries use ":" here, while super-value entries use
                // "|". Both kinds end up in the same pidPriceList and servicePriceList.
                if (!TextUtil.isBlankText(pid1)) {
                    pidArray.put(pid1)
                    pidPriceList.put(pid1 + ":" + productItemInfosBean?.priceInfo?.takePrice.toString())
                }
                val services = productItemInfosBean?.services
                if (services != null && services.isNotEmpty()) {
                    for (j in services.indices) {
                        val pid = TextUtil.nullToEmpty(services[j]?.pid)
                        if (!TextUtil.isBlankText(pid)) {
                            productServiceList.put(pid)
                            servicePriceList.put(pid + ":" + services[j]?.priceInfo?.takePrice.toString())
                        }
                    }
                }
            }
        }
        // The pid list is posted on every call, including an empty array when there are no
        // products. Subscribers therefore always see the current payload.
        dataCenter.getOrCreateLiveData(
            OrderSubmitConfirmModuleV2.PIDLIST_DATA,
            JSONArray::class.java
        )
            .postValue(pidArray)

        if (productInfo2?.tagInfos != null && productInfo2?.tagInfos!!
                .isNotEmpty()
        ) {
            for (i in productInfo2?.tagInfos!!.indices) {
                tagArray.put(productInfo2?.tagInfos?.get(i)?.tagDesc)
            }
        }

        val list = ArrayList<String>()
        var tagRemark: String? = null
        // Only the first contact tag is read.
        if (contactInfo?.tagInfos != null && contactInfo?.tagInfos!!.size > 0) {
            tagRemark = contactInfo?.tagInfos?.get(0)?.tagRemark
            // The guard lets through only tagType > 0, so the 0 branch below is never reached.
            // Type 2 and unknown types add no label.
            if (contactInfo?.tagInfos?.get(0)?.tagType != null && contactInfo?.tagInfos!![0]?.tagType!!
                    .toInt() > 0
            ) {
                when (contactInfo?.tagInfos!![0]?.tagType?.toInt()) {
                    0 -> list.add("马上装")
                    1 -> list.add("次日达")
                    3 -> list.add("当日达")
                    4 -> list.add("预定")
                    2 -> {
                    }
                }
            }
        }
        // counting is the number of product lines. total is the number of units.
        val counting = if (productInfo2?.productInfos != null && productInfo2?.productInfos!!
                .isNotEmpty()
        ) productInfo2?.productInfos!!.size.toString() else "0"
        // totalPrice is only reported on the display event. The submit page event reports
        // orderPrice, which this method never sets.
        val totalPrice = TextUtil.formatStringNumber(priceDetail?.totalPriceInfo?.totalPrice)
        // pageStatus selects the event: 1 submit page, 2 order submitted, 0 page shown. Any other
        // value is reported as a submit failure.
        when (pageStatus) {

            //提交下单页
            1 -> {
                var trackPage: String? = ""
                // Categories not listed here leave trackPage as "".
                when (productCategory) {
                    "Tires" -> trackPage =
                        "a1.b430.c483.submitPlaceOrderPage1401"

                    "LunGu" -> trackPage =
                        "a1.b642.c664.submitPlaceOrderPage2047"

                    "ChePing" -> trackPage =
                        "a1.b423.c216.submitPlaceOrderPage592"
                }
                // The context is cast to BaseRxActivity?, which throws if the page sits in any
                // other kind of context.
                OrderTrackReporter.trackOrderSubmitFull(
                    context as BaseRxActivity?,
                    "",
                    "",
                    "submitPlaceOrderPage",
                    productCategory,
                    superValueName,
                    addressText,
                    couponText,
                    TextUtil.tryParseDoubleSafe(integralText),
                    TextUtil.tryParseDoubleSafe(bindCouponChange),
                    deliveryTime,
                    city2,
                    serviceList,
                    pidList,
                    productServiceList,
                    pidArray,
                    tagArray,
                    pidPriceList,
                    servicePriceList,
                    tagRemark,
                    list,
                    trackPage,
                    counting,
                    orderPrice,
                    total.toString(),
                    activityType,
                    activityId
                )
            }
            //提交订单
            2 -> {
                var trackPage: String? = ""
                when (productCategory) {
                    "Tires" -> trackPage = "a1.b430.c380.orderSubmit"
                    "LunGu" -> trackPage =
                        "a1.b642.c665.orderSubmit"

                    "ChePing" -> trackPage =
                        "a1.b423.c216.orderSubmit599"
                }

                // Payment categories other than 1 and 2, including a null paymentPostInfo, are
                // reported as "".
                val cartNameTrack = when (paymentPostInfo?.paymentCategory) {
                    1 -> "在线支付"
                    2 -> "到店支付"
                    else -> ""
                }
                OrderTrackReporter.trackOrderSubmitSimple(
                    bizType,
                    getOrderTypeName(),
                    orderSource, pageSource,
                    couponCode2,
                    couponText,
                    couponCode,
                    cartNameTrack,
                    trackPage,
                    TextUtil.tryParseDoubleSafe(integralText)
                )
            }
            //显示下单页
            0 -> {
                // The extra no-shop event fires only when delivery type 1 is selected and shopId
                // is empty or null.
                if (findSelectedDeliveryType(contactInfo?.deliveryInfo?.deliveryTypes) == 1) {
                    if (TextUtils.isEmpty(contactInfo?.deliveryInfo?.shopInfo?.shopId)) {
                        var trackPage: String? = ""
                        when (productCategory) {
                            "Tires" -> trackPage =
                                "a1.b430.c483.checkoutWithoutShop1402"

                            "LunGu" -> trackPage =
                                "a1.b642.c664.checkoutWithoutShop2018"

                            "ChePing" -> trackPage =
                                "a1.b423.c216.checkoutWithoutShop603"
                        }
                        OrderTrackReporter.trackCheckoutWithoutShopAlt(
                            context,
                            pidArray,
                            productCategory,
                            activityId,
                            productServiceList,
                            trackPage
                        )
                    }
                }
                var trackPage: String? = ""
                var cartSource = ""
                when (productCategory) {
                    "Tires" -> {
                        cartSource = "a1.b430.c483.showPlaceOrderPage1400"
                        // Only tires mark "first" on the display event, and only while
                        // closeOnError is true. Other listed categories send "", and unlisted ones
                        // send "".
                        if (closeOnError) trackPage = "first"
                    }

                    "LunGu" -> {
                        cartSource = "a1.b642.c664.showPlaceOrderPage2020"
                        trackPage = ""
                    }

                    "ChePing" -> {
                        cartSource = "a1.b423.c216.showPlaceOrderPage600"
                        trackPage = ""
                    }
                }
                // Unlike status 1, this passes trackPage as the second argument, and the category
                // page id goes where trackPage went in the status 1 call.
                OrderTrackReporter.trackOrderSubmitFull(
                    context as BaseRxActivity?,
                    trackPage,
                    "",
                    "showPlaceOrderPage",
                    productCategory,
                    superValueName,
                    addressText,
                    couponText,
                    TextUtil.tryParseDoubleSafe(integralText),
                    TextUtil.tryParseDoubleSafe(bindCouponChange),
                    deliveryTime,
                    city2,
                    serviceList,
                    pidList,
                    productServiceList,
                    pidArray,
                    tagArray,
                    pidPriceList,
                    servicePriceList,
                    tagRemark,
                    list,
                    cartSource,
                    counting,
                    totalPrice,
                    total.toString(),
                    activityType,
                    activityId
                )
            }
            //下单失败
            else -> {
                OrderTrackReporter.trackOrderSubmitFailure(
                    context,
                    getOrderTypeName(),
                    "下单失败",
                    couponId,
                    addressText,
                    couponText,
                    TextUtil.tryParseDoubleSafe(integralText),
                    TextUtil.tryParseDoubleSafe(bindCouponChange),
                    deliveryTime,
                    city2,
                    district2,
                    serviceList,
                    pidList,
                    productServiceList,
                    pidArray,
                    tagArray,
                    pidPriceList,
                    servicePriceList,
                    pageSource
                )
            }
        }
    }
}

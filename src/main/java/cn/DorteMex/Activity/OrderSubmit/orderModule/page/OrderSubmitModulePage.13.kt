package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ShopPostData
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitAddressModule
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Order
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.TextUtil
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.PageCallback
import listener.OrderActionListener
import app.router3.Router2
import dornerio.CashierCallback
import java.io.Serializable
import org.json.JSONObject

class OrderSubmitModulePage :
    BasePage(),
    PageCallback,
    OrderActionListener,
    CashierCallback {

    @JvmField
    var superValueInfo: SuperValueItemInfoBean? = null

    @JvmField
    var productInfo: ProductInfoBean? = null

    @JvmField
    var contactInfo: ContactInfoBean? = null

    @JvmField
    var productCategory: String? = null

    @JvmField
    var goodsList: MutableList<GoodsInfo>? = null

    //传递过去的商品信息
    @JvmField
    var bindGoodsCheck: MutableList<GoodsInfo?>? = null

    @JvmField
    var paymentInfo: PaymentInfoParentBean? = null

    @JvmField
    var shopPostData: ShopPostData? = null

    @JvmField
    var orderPrice: String? = null

    @JvmField
    var pageMode: Int? = 1

    fun navigateToSelectShop() {
        val siteShopIntent = Intent()
        val bundle = Bundle()
        val stringArrayList = ArrayList<String?>()
        var mobile: String? = null
        var consignee: String? = null
        // Consignee name and phone stay null when there is no consigneeInfo. They are passed on
        // through the Order below.
        if (contactInfo != null && contactInfo!!.consigneeInfo != null) {
            consignee = contactInfo!!.consigneeInfo?.userName
            mobile = contactInfo!!.consigneeInfo?.userTel
        }
        //店内
        bundle.putInt("whichStoreList", 1)
        bundle.putString("pageSourceAB", "modularSubmitOrder")
        bundle.putString("source", FilterRouterAtivityEnums.placeOrder.format)
        bundle.putInt("intoTypeIndex", 0)
        bundle.putInt("ShowType", resolveDeliveryMode())
        // bookShopId and bookShopName start empty and become the current delivery shop when there
        // is one. Whatever their value, "shopId" is always written, and an empty string stands for
        // no shop.
        var bookShopId: String? = ""
        var bookShopName: String? = ""
        if (contactInfo != null && contactInfo!!.deliveryInfo != null) {
            if (contactInfo!!.deliveryInfo?.shopInfo != null) {
                bookShopId = contactInfo!!.deliveryInfo?.shopInfo?.shopId
                bookShopName = contactInfo!!.deliveryInfo?.shopInfo?.shopName
            } else {
                bookShopId = ""
                bookShopName = ""
            }
        }
        if (TextUtils.isEmpty(bookShopId)) {
            bookShopId = ""
            bundle.putString("shopId", bookShopId)
        } else {
            bundle.putString("shopId", bookShopId)
        }
        val serviceType: Int
        // Maps the product category to a service type: ChePing gives 78 and LunGu gives 10. Tires
        // and any other or null category give 1.
        serviceType = when (productCategory) {
            "ChePing" -> 78
            "Tires" -> 1
            "LunGu" -> 10
            else -> 1
        }
        bundle.putInt("serviceType", serviceType)
        bundle.putString("addressType", "more")
        // goodsList is read at the same index as productInfos, so it must hold at least as many
        // entries, in the same order, for the quantities to line up with their pids.
        if (productInfo != null && productInfo!!.productInfos != null && !productInfo!!.productInfos.isEmpty()) {
            val pids = StringBuilder()
            val jsonObject = JSONObject()
            stringArrayList?.clear()
            var i = 0
            val size = productInfo!!.productInfos!!.size
            while (i < size) {
                if (productInfo!!.productInfos[i].pid != null) {
                    stringArrayList.add(productInfo!!.productInfos[i].pid)
                }
                // Products maps each pid to its order count, e.g. {"P1":2,"P2":1}; orderNum goes
                // through parseIntegerSafe instead of being parsed directly.
                jsonObject.put(
                    productInfo!!.productInfos[i].pid, TextUtil.parseIntegerSafe(
                        goodsList!![i].orderNum
                    )
                )
                // Service pids are joined with ';', e.g. "S1;S2". Any pid containing "FU-SILUN" is
                // left out of pids.
                if (productInfo!!.productInfos[i]?.services != null && !productInfo!!.productInfos[i].services.isEmpty()) {
                    for (j in productInfo!!.productInfos[i].services.indices) {
                        val serviceListBean = productInfo!!.productInfos[i].services[j]
                        if (!TextUtils.isEmpty(serviceListBean?.pid)) {
                            if (!serviceListBean.pid.contains("FU-SILUN")) {
                                // An empty builder means no pid has been added yet, so the first
                                // one goes in without a leading ';'. The same check is used at
                                // every append below.
                                if (TextUtils.isEmpty(pids.toString())) {
                                    pids.append(serviceListBean.pid)
                                } else {
                                    pids.append(';').append(serviceListBean.pid)
                                }
                            }
                        }
                    }
                }
                i++
            }
            // Only items with selectNum above zero are used, and selectNum must be non-null here.
            // The item type decides where the pid goes. Type 0 goes to "SiLunProduct" as one
            // value, and a later type-0 item replaces an earlier one. Type 5 is appended to pids.
            // Type 4, any other type and a null type are put into Products with selectNum as the
            // count.
            if (superValueInfo?.superValueItemInfos != null) {
                for (i in superValueInfo?.superValueItemInfos!!.indices) {
                    val itemInfosBean = superValueInfo?.superValueItemInfos?.get(i)
                    if (itemInfosBean != null &&
                        itemInfosBean.selectNum!!.toInt() > 0
                    ) {
                        val itemInfoBean = itemInfosBean.superValueItemInfo
                        if (itemInfoBean?.superValueItemType == null || itemInfoBean.superValueItemType.toInt() != 0) {
                            if (itemInfoBean?.superValueItemType == null ||
                                itemInfoBean.superValueItemType.toInt() != 4
                            ) {
                                if (itemInfoBean?.superValueItemType == null || itemInfoBean.superValueItemType.toInt() != 5) {
                                    jsonObject.put(
                                        itemInfosBean.superValueItemInfo?.productInfo?.pid,
                                        itemInfosBean.selectNum
                                    )
                                } else {
                                    if (TextUtils.isEmpty(pids.toString())) {
                                        pids.append(itemInfosBean.superValueItemInfo?.productInfo?.pid)
                                    } else {
                                        pids.append(';')
                                            .append(itemInfosBean.superValueItemInfo?.productInfo?.pid)
                                    }
                                }
                            } else {
                                jsonObject.put(
                                    itemInfosBean.superValueItemInfo?.productInfo?.pid,
                                    itemInfosBean.selectNum
                                )
                            }
                        } else {
                            bundle.putString(
                                "SiLunProduct",
                                itemInfosBean.superValueItemInfo?.productInfo?.pid
                            )
                        }
                        // 组合商品中 productType 为 2 的子商品也加入 pids
                        itemInfosBean.superValueItemInfo?.productInfo?.productExtraInfo?.packages?.let {
                            if (it.isNotEmpty()) {
                                itemInfosBean.superValueItemInfo?.productInfo?.productExtraInfo?.packages?.forEach { packagesBean ->
                                    if (packagesBean?.productInfos?.isNotEmpty() == true) {
                                        for (k in packagesBean.productInfos.indices) {
                                            if (packagesBean.productInfos[k]?.productType == 2) {
                                                if (TextUtils.isEmpty(pids.toString())) {
                                                    pids.append(packagesBean.productInfos[k]?.pid)
                                                } else {
                                                    pids.append(';')
                                                        .append(packagesBean.productInfos[k]?.pid)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // "pids" is only put when at least one pid was collected. Products, goodsInfo and
            // stringServicesList are put whenever productInfos is non-empty.
            if (!TextUtils.isEmpty(pids.toString())) {
                bundle.putString("pids", "" + pids)
            }
            bundle.putString("Products", jsonObject.toString())
            bundle.putSerializable("goodsInfo", goodsList as Serializable?)
            bundle.putStringArrayList("stringServicesList", stringArrayList)
        }
        if (!TextUtils.isEmpty(productInfo?.productInfos?.get(0)?.activityId)) {
            bundle.putString("activityId", productInfo?.productInfos?.get(0)?.activityId)
        }

        // This Order carries the current contact, shop and goods to the shop list. azf is fixed at
        // "0.0" and priceTotal is left null. payType is set from pageMode, which defaults to 1.
        val order = Order()
        order.azf = "0.0"
        order.consignee = consignee
        order.tel = mobile
        order.payType = pageMode?.toString()
        order.shopName = bookShopName
        order.priceTotal = null
        order.goodsInfo = bindGoodsCheck
        bundle.putSerializable("order", order)
        bundle.putString("type", "到店")
        bundle.putString("orderType", productCategory)
        bundle.putString("OrderConfirmUI", "OrderConfirmUI")
        bundle.putInt("turnType", 1)
        siteShopIntent.putExtras(bundle)
        // The pending animation is set before the route is started, so the slide-in applies to
        // this transition.
        ActivityAnimUtil.setPendingAnim(
            R.anim.push_left_in, R.anim.push_left_out
        )

        // The request code is OrderSubmitAddressModule.RESULT_CODE_SHOP, so the chosen shop comes
        // back through that module's result handling. Context must be a BaseRxActivity, or the
        // cast throws.
        Router2.fromUrl(FilterRouterAtivityEnums.selectShop.format)
            .withExtras(siteShopIntent.extras)
            .withRequestCode(OrderSubmitAddressModule.RESULT_CODE_SHOP).startActivity(context as BaseRxActivity)
    }
}

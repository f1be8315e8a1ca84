/*
 * Builds the product section of an order detail screen: each time order data arrives through live
 * data, it rebuilds grouped item cells, each group preceded by a title cell, and hands them to one
 * linear container. initModule must run before any data arrives, because it registers both cell
 * types and creates the container that the order observer later uses with `!!`. Other modules
 * share state through live data: this module reads two class-name strings used in click tracking,
 * writes the goods list, and posts a web-view flag. Clicks on cells lead to router navigation, a
 * web view, an expand toggle, or reopening the order detail.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI
import cn.DorteMex.Activity.OrderInfoAction.bean.MaintainInsuranceInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductItemData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductTitleBean
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailProductCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailProductTitleCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailProductTitleView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailProductView
import cn.DorteMex.Activity.OrderSubmit.util.view.ViewTagHelper
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.Activity.util.OrderNavigator
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.router.RouterUtil

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.support.ClickService
import org.json.JSONObject

/**
 * Items are grouped by productType: 1 for goods, 2 for services and 3 for gifts, where insurance
 * entries are placed.
 */
class OrderDetailProductModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {
    /**
     * The three order fields are overwritten from each new order value and used in click tracking
     * and navigation.
     */
    var orderId: String? = null
    var orderNo: String? = null
    var orderType: String? = null
    /**
     * The three lists are cleared and refilled on every order update, so they only ever hold the
     * latest order's items.
     */
    var goodsItems: MutableList<OrderDetailProductItemData> = ArrayList()
    var serviceItems: MutableList<OrderDetailProductItemData> = ArrayList()
    var giveItems: MutableList<OrderDetailProductItemData> = ArrayList()
    /**
     * Holds the cells in the same order passed to the container, so a cell's position in the
     * container is also its index here.
     */
    var baseCells: MutableList<BaseCell<*, *>> = ArrayList()
    private var orderData: OrderDeatilMessageData? = null
    private var baseContainer: BaseContainer? = null
    /**
     * One item parser is reused for every item group, while each title cell gets its own new
     * parser.
     */
    private var dataParser =
        CustomCellDataParser<OrderDetailProductItemData>(this)
    /**
     * Both names stay null until the matching live data emits, and are then passed unchanged to
     * order click tracking.
     */
    private var PreviousClassName: String? = null
    private var SimpleClassName: String? = null

    /**
     * Does nothing when the url is empty or when the tap comes too soon after the last one, and
     * otherwise puts the url under the "Url" extra.
     */
    private fun startWebViewUI(url: String?) {
        if (!StringUtil.isEmpty(url) && !StringUtil.isFastClick()) {
            val intent = Intent(context, AutomotiveProductsWebViewUI::class.java)
            intent.putExtra("Url", url)
            context.startActivity(intent)
        }
    }

    /**
     * The registered names are the same strings that onCreated passes when it parses cells.
     */
    override fun initModule(registry: CellRegistry?) {
        // Throws if the framework passes a null registry.
        registry!!.register(
            "OrderProductTitleCell",
            OrderDetailProductTitleCell::class.java,
            OrderDetailProductTitleView::class.java
        )
        registry.register(
            "OrderProductItemCell",
            OrderDetailProductCell::class.java,
            OrderDetailProductView::class.java
        )
        // Created here so that the order observer in onCreated always has a container to clear and
        // fill.
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "6").build()
        addContainer(baseContainer, true)
        addClickSupport(object : ClickService {
            // Title cells produce no item data, so for them every item-based event does nothing,
            // and only event 10 still acts.
            override fun onClick(view: View?, baseCell: BaseCell<*, *>?, eventId: Int) {
                var itemData: OrderDetailProductItemData? = null
                if (baseCell is OrderDetailProductCell) {
                    itemData = baseCell.productItemData
                }
                when (eventId) {
                    // Events 0 and 1 both open the item's own router, and onItemClick drops the
                    // call when pid or router is empty.
                    0, 1 -> if (itemData != null) {
                        onItemClick(itemData.pid, itemData.router)
                    }
                    // The element click is reported before the null check, so it is sent even when
                    // the tapped cell is not an item cell.
                    2 -> {
                        TrackUtil.reportClickElementId("order_xdtjc_btn")
                        if (itemData != null) {
                            onItemClick(itemData.pid, itemData.tireDepositReportRouter)
                        }
                    }
                    // Reports its own element and then opens the service-flow router, the same
                    // target that event 4 opens without reporting.
                    3 -> {
                        TrackUtil.reportClickElementId("order_sglc_btn")
                        if (itemData != null) {
                            onItemClick(itemData.pid, itemData.serviceFlowRouter)
                        }
                    }
                    4 -> if (itemData != null) {
                        onItemClick(itemData.pid, itemData.serviceFlowRouter)
                    }
                    // Opens the maintenance insurance link only when one is present, then posts
                    // true under the page's web-view key.
                    5 -> if (itemData != null && itemData.maintainInsuranceInfoData != null && !TextUtils.isEmpty(
                            itemData.maintainInsuranceInfoData.router
                        )
                    ) {
                        startWebViewUI(itemData.maintainInsuranceInfoData.router)
                        dataCenter.getLiveData(OrderInfoDetailPage.isWebViewKey, Boolean::class.java)
                            .postValue(true)
                    }
                    // Same as event 5, except that it first reports the insurance status; a
                    // failure while building the JSON is only printed, so navigation still
                    // happens.
                    6 -> if (itemData != null && itemData.maintainInsuranceInfoData != null && !TextUtils.isEmpty(
                            itemData.maintainInsuranceInfoData.router
                        )
                    ) {
                        try {
                            val json = JSONObject()
                            json.put("orderid", orderId)
                            json.put("status", itemData.maintainInsuranceInfoData.statusName)
                            TrackUtil.reportClickElementObject(
                                "orderDetail_dlx",
                                json
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        startWebViewUI(itemData.maintainInsuranceInfoData.router)
                        dataCenter.getLiveData(OrderInfoDetailPage.isWebViewKey, Boolean::class.java)
                            .postValue(true)
                    }
                    // Flips the item's extended-info flag and redraws only that cell. The `!!`
                    // holds because item data is only non-null when the cell is a product cell.
                    9 -> if (itemData != null) {
                        itemData.isOpenExtendInfo = !itemData.isOpenExtendInfo
                        // The container position indexes baseCells directly, which is only valid
                        // because the container was given exactly this list.
                        baseCells[baseCell!!.getPositionInContainer()].notifyCellChanged()
                    }
                    // Needs no item data: it reopens the order detail for the current orderId,
                    // then clears the view tag and sets an analytics view ID on the tapped view.
                    10 -> {
                        OrderNavigator.openOrderDetailFromMessage(
                            context,
                            orderId, false, true
                        )
                        ViewTagHelper.setTag(view, "")
                        SensorsDataAPI.sharedInstance().setViewID(view, "order_product_service_code")
                    }
                }
            }
        })
    }

    /**
     * Subscribes to three live-data keys. The first two only store tracking names, and the third
     * rebuilds the whole section.
     */
    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            OrderDetailButtonModule.getPreviousClassNameStr(),
            String::class.java
        ) { s -> PreviousClassName = s }
        observeLiveData(
            OrderDetailButtonModule.getSimpleClassNameStr(),
            String::class.java
        ) { s -> SimpleClassName = s }
        // A null emission is ignored and leaves the current cells on screen.
        observeLiveData(
            OrderInfoDetailPage.orderDataKey,
            OrderDeatilMessageData::class.java
        ) { data ->
            if (data != null) {
                // Everything is cleared before rebuilding, so a new emission replaces the section
                // instead of appending to it. If the new order has no items, the section ends up
                // empty.
                goodsItems.clear()
                serviceItems.clear()
                giveItems.clear()
                baseCells.clear()
                baseContainer!!.clear()
                orderData = data
                orderId = orderData!!.orderId
                orderType = orderData!!.orderType
                orderNo = orderData!!.orderNo
                // A null or empty item list stops here, after the clear, so no titles or cells are
                // shown.
                if (orderData!!.items != null) {
                    if (!orderData!!.items.isEmpty()) {
                        // A tire-insurance status of 0 adds a new gift-type entry with a button at
                        // the front. Any other status instead relabels existing items flagged
                        // "tireInsurance" as gift-type insurance entries without a button.
                        if (orderData?.tireInsuranceInfo != null) {
                            if (orderData!!.tireInsuranceInfo.tireInsuranceStatus == 0) {
                                val productItemData = OrderDetailProductItemData()
                                productItemData.productType = 3
                                productItemData.isTireInsurance = true
                                productItemData.isButtonInsurance = true
                                productItemData.productName = orderData!!.tireInsuranceInfo.productName
                                productItemData.productImageUrl =
                                    orderData!!.tireInsuranceInfo.productImageUrl
                                productItemData.tireInsuranceInfoData = orderData!!.tireInsuranceInfo
                                // Inserting into orderData.items changes the list inside the
                                // received order object, not a copy.
                                orderData!!.items.add(0, productItemData)
                            } else {
                                val total = orderData!!.items.size
                                if (total > 0) {
                                    for (i in 0 until total) {
                                        if (TextUtils.equals(
                                                "tireInsurance",
                                                orderData!!.items.get(i).specialProductFlg
                                            )
                                        ) {
                                            orderData!!.items.get(i).isButtonInsurance = false
                                            orderData!!.items.get(i).isTireInsurance = true
                                            orderData!!.items.get(i).productType = 3
                                            orderData!!.items.get(i).tireInsuranceInfoData =
                                                orderData!!.tireInsuranceInfo
                                        }
                                    }
                                }
                            }
                        }
                        // A maintenance insurance status above 0 adds another gift-type entry at
                        // index 0. Because it is inserted after the tire entry, it ends up in
                        // front of it. For example, items [A(type 1), B(type 2)] become [M, T, A,
                        // B], which gives goods [A], services [B] and gifts [M, T].
                        val maintainInfo: MaintainInsuranceInfoData? = orderData?.maintainInsuranceInfo
                        if (maintainInfo != null && maintainInfo.status > 0) {
                            val productItemData1 = OrderDetailProductItemData()
                            productItemData1.productType = 3
                            productItemData1.isMaintenanceInsurance = true
                            productItemData1.productName = orderData!!.maintainInsuranceInfo.productName
                            productItemData1.productImageUrl =
                                orderData!!.maintainInsuranceInfo.productImageUrl
                            productItemData1.maintainInsuranceInfoData = maintainInfo
                            orderData!!.items.add(0, productItemData1)
                            // This reports the maintenance insurance status each time the data is
                            // shown, using the same element name that event 6 reports on a tap.
                            try {
                                val json = JSONObject()
                                json.put("orderid", orderData!!.orderId)
                                json.put("status", maintainInfo.statusName)
                                TrackUtil.reportClickElementObject("orderDetail_dlx", json)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Items whose productType is not 1, 2 or 3 are dropped and get no cell.
                        val total = orderData!!.items.size
                        if (total > 0) {
                            for (i in 0 until total) {
                                when (orderData!!.items.get(i).productType) {
                                    1 -> goodsItems.add(orderData!!.items.get(i))
                                    2 -> serviceItems.add(orderData!!.items.get(i))
                                    3 -> giveItems.add(orderData!!.items.get(i))
                                }
                            }
                        }
                        // The goods list is published to the page before its cells are built. The
                        // service and gift lists are never published.
                        if (goodsItems.isNotEmpty()) {
                            dataCenter.getLiveData(
                                OrderInfoDetailPage.goodDataKey,
                                MutableList::class.java
                            ).setValue(goodsItems)
                            val titleBean = OrderDetailProductTitleBean()
                            titleBean.titleName = "商品"
                            // The title icon is shown only when extraInfo exists and marks free
                            // installation. The other two titles never show it.
                            titleBean.setShowIcon(
                                orderData?.extraInfo != null && orderData!!.extraInfo.isFreeInstall
                            )
                            // Each group adds its title cell first and then its item cells, and
                            // the groups always appear in the order goods, services, gifts.
                            val baseCell =
                                parseCellFromT(
                                    CustomCellDataParser<OrderDetailProductTitleBean>(this),
                                    titleBean,
                                    "OrderProductTitleCell"
                                )
                            baseCells.add(baseCell)
                            val oderProductList =
                                parseCellListFromT(dataParser, goodsItems, "OrderProductItemCell")
                            baseCells.addAll(oderProductList)
                        }
                        if (serviceItems.isNotEmpty()) {
                            val titleBean = OrderDetailProductTitleBean()
                            titleBean.titleName = "服务"
                            titleBean.setShowIcon(false)
                            val baseCell =
                                parseCellFromT(
                                    CustomCellDataParser<OrderDetailProductTitleBean>(this),
                                    titleBean,
                                    "OrderProductTitleCell"
                                )
                            baseCells.add(baseCell)
                            val oderProductList =
                                parseCellListFromT(dataParser, serviceItems, "OrderProductItemCell")
                            baseCells.addAll(oderProductList)
                        }
                        if (giveItems.isNotEmpty()) {
                            val titleBean = OrderDetailProductTitleBean()
                            titleBean.titleName = "赠品"
                            titleBean.setShowIcon(false)
                            val baseCell =
                                parseCellFromT(
                                    CustomCellDataParser<OrderDetailProductTitleBean>(this),
                                    titleBean,
                                    "OrderProductTitleCell"
                                )
                            baseCells.add(baseCell)
                            val oderProductList =
                                parseCellListFromT(dataParser, giveItems, "OrderProductItemCell")
                            baseCells.addAll(oderProductList)
                        }
                        // The container is given cells only when at least one group was non-empty.
                        if (baseCells.isNotEmpty()) {
                            baseContainer!!.setCells(baseCells)
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a non-empty productId and router and must not be a rapid repeat tap. Otherwise it
     * neither navigates nor tracks.
     */
    fun onItemClick(productId: String?, router: String?) {
        if (!StringUtil.isEmpty(productId) && !StringUtil.isEmpty(router) && !StringUtil.isFastClick()) {
            // The router string is passed as the params argument, with null in the first position.
            RouterUtil.navigate(
                context,
                RouterUtil.buildUrlWithParams(null, router)
            )
            // The section label is always "商品" (goods), even when the tapped item came from the
            // service or gift group.
            OrderTrackUtil.trackOrderClick(
                context,
                PreviousClassName,
                SimpleClassName,
                "商品",
                "orderdetail_click",
                orderNo,
                orderId,
                productId
            )
        }
    }

}

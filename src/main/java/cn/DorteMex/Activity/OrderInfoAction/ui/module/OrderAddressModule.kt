/*
 * Builds the order-detail section that stacks logistics, group-buy, service-code, shop, address
 * and car cells in one linear container, and turns taps on those cells into navigation. initModule
 * registers the six cell types, creates the container and installs one click handler that
 * dispatches on an integer event type. onCreated observes notice data and order data, and each
 * order update rebuilds the cell list, hands it to the container and publishes the cell count
 * under BASECELLLENGTH. The click actions read the fields that this observer caches, so they
 * depend on an order having been delivered first.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoAction.bean.AddressInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.CarInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.CodeInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.GroupOrderInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailStatusInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderNoticeData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailAddressCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailLogisticCollageCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailLogisticeCheCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailServiceCodeCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailShopCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailVerticalCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailAddressView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailLogisticeCheView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailLogisticsCollageView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailServiceCodeView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailShopView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailVerticalView
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoReturnUl
import cn.DorteMex.Activity.Orderlogistics.activity.OrderExpressLogistics
import cn.DorteMex.Activity.OrderAnalytics.ClientServiceConverter
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity
import cn.DorteMex.Activity.stores.map.MapUI
import cn.DorteMex.Activity.stores.reservation.AppointmentActivity
import cn.DorteMex.Activity.stores.reservation.AppointmentDetailActivity
import cn.DorteMex.dialpopup.ShopDialPopup
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.router.RouterUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator
import com.dortemex.ui.component.support.ClickService

import org.json.JSONException
import org.json.JSONObject

/**
 * Constructor arguments go straight to BaseModule, and all behaviour comes from the initModule and
 * onCreated overrides.
 */
class OrderAddressModule(
        context: Context?,
        bridge: ModuleBridge,
        config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Reused for every order update: it is cleared and refilled, then passed to the container.
     */
    private var baseCells: MutableList<BaseCell<*, *>> = ArrayList()
    /**
     * Set in initModule and dereferenced with !! in onCreated, so initModule must run before any
     * observer fires.
     */
    private var logisticeContainer: BaseContainer? = null
    /**
     * Holds the last non-null order. A null delivery leaves this and orderType, orderId and
     * statusInfo unchanged.
     */
    private var orderData: OrderDeatilMessageData? = null
    private var orderType: String? = null
    private var orderId: String? = null
    private var statusInfo: OrderDetailStatusInfoData? = null
    /**
     * This field and the three below are reassigned from orderData on every update, so they can
     * become null even while orderData stays set.
     */
    private var groupOrderInfoData: GroupOrderInfoData? = null
    private var codeInfoData: CodeInfoData? = null
    private var addressInfoData: AddressInfoData? = null
    private var carInfoData: CarInfoData? = null


    /**
     * The type names registered here must match the strings passed to parseCellFromT in onCreated,
     * or no view is bound for that cell.
     */
    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell("OrderLogisticsCell", OrderDetailLogisticeCheCell::class.java, OrderDetailLogisticeCheView::class.java)
        registry.registerCell("OrderGroupInfoCell", OrderDetailLogisticCollageCell::class.java, OrderDetailLogisticsCollageView::class.java)
        registry.registerCell("OrderCodeInfoDataCell", OrderDetailServiceCodeCell::class.java, OrderDetailServiceCodeView::class.java)
        registry.registerCell("OrderShopInfoDataCell", OrderDetailShopCell::class.java, OrderDetailShopView::class.java)
        registry.registerCell("OrderAddressInfoDataCell", OrderDetailAddressCell::class.java, OrderDetailAddressView::class.java)
        registry.registerCell("OrderCarInfoDataCell", OrderDetailVerticalCell::class.java, OrderDetailVerticalView::class.java)

        // All cells built in onCreated live in this single container.
        logisticeContainer = BaseContainer.ContainerBuilder("container-linear", this, "5").build()
        addContainer(logisticeContainer, true)

        // Event types 0 to 6 each map to one action. Any other value is ignored.
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    0 -> onLogistics()
                    1 -> {
                        // Event 1 opens the group order's own router with no extra bundle
                        // parameters.
                        if (!StringUtil.isEmpty(groupOrderInfoData!!.router)) {
                            RouterUtil.navigate(context, RouterUtil.buildUrlWithParams(null, groupOrderInfoData!!.router))
                        }
                    }
                    2 -> reserveStateShop()
                    3 -> goMap()
                    4 -> goTelephone()
                    5 -> startAddressModificationActivity()
                    6 -> reserveShop()
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        // A notice with content or a deposit remark pulls the container up by 8 through a negative
        // top margin. The style is only ever set here and at the presale check, never reset.
        observeLiveData(OrderNoticeModule.instance.getNoticeData(), OrderNoticeData::class.java) {
            if (it != null && (!it.content.isNullOrEmpty() || !it.depositTimeRemark.isNullOrEmpty())) {
                logisticeContainer!!.setStyle(BackgroundStyle.DefaultStyleBuilder().margin(0, -8, 0, 0).build())
            }
        }

        observeLiveData(OrderInfoDetailPage.orderDataKey, OrderDeatilMessageData::class.java) {
            // Cleared before the null check, so a null delivery still rebuilds the cells from the
            // previously cached order.
            baseCells.clear()
            if (it != null) {
                orderData = it
                orderType = it.orderType
                orderId = it.orderId
                statusInfo = orderData?.statusInfo
            }
            // Presale or battery-receive orders get the same negative top margin as a visible
            // notice.
            if (orderData?.presaleOrderInfo != null || orderData?.batteryReceiveInfo != null) {
                logisticeContainer!!.setStyle(BackgroundStyle.DefaultStyleBuilder().margin(0, -8, 0, 0).build())
            }
            //物流信息
            if (statusInfo != null && !TextUtils.isEmpty(statusInfo?.logInfo)) {
                // The logistics cell is added only when the status has non-empty logInfo.
                val cell = parseCellFromT(CellCreator(this), statusInfo, "OrderLogisticsCell")
                baseCells.add(cell)
            }

            //拼团信息
            groupOrderInfoData = orderData?.groupOrderInfo
            if (groupOrderInfoData != null) {
                val cell = parseCellFromT(CellCreator(this), groupOrderInfoData, "OrderGroupInfoCell")
                baseCells.add(cell)
            }
            //服务码
            codeInfoData = orderData?.codeInfo
            if (codeInfoData != null) {
                val cell = parseCellFromT(CellCreator(this), codeInfoData, "OrderCodeInfoDataCell")
                baseCells.add(cell)
            }
            //预定商品使用
            if (orderData != null && (orderData?.shopInfo != null
                    || orderData?.presaleOrderInfo != null)) {
                // This cell receives the whole order rather than shopInfo, because it is also
                // shown for presale orders that may have no shopInfo.
                val cell = parseCellFromT(CellCreator(this), orderData, "OrderShopInfoDataCell")
                baseCells.add(cell)
            }
            //地址信息
            addressInfoData = orderData?.addressInfo
            if (addressInfoData != null) {
                if (orderData!!.extraInfo != null && !TextUtils.isEmpty(orderData?.extraInfo?.arrivedBookDateInfo)) {
                    // Copies the booking date into the order's own address object, so the address
                    // cell can show it. This mutates the object held by orderData.
                    addressInfoData!!.arrivedBookDateInfo = orderData!!.extraInfo!!.arrivedBookDateInfo
                }
                val cell = parseCellFromT(CellCreator(this), addressInfoData, "OrderAddressInfoDataCell")
                baseCells.add(cell)
            }
            // 车辆信息
            carInfoData = orderData?.getCarInfo()
            if (carInfoData != null) {
                // The car cell is skipped when both the sales name and the model display name are
                // empty.
                if (!TextUtils.isEmpty(carInfoData?.getSalesName()) || !TextUtils.isEmpty(carInfoData?.getModelDisplayName())) {
                    val cell = parseCellFromT(CellCreator(this), carInfoData, "OrderCarInfoDataCell")
                    baseCells.add(cell)
                }
            }
            // Cells keep the order they were added in: logistics, group, code, shop, address, car.
            logisticeContainer?.setCells(baseCells)
            // For example, an order with only a shop and an address publishes 2.
            dataCenter.getLiveData(BASECELLLENGTH, Int::class.java)
                    .setValue(baseCells.size)
        }
    }

    /**
     * Checks run in order. With no status or no arrow, nothing happens. A refund opens the return
     * screen, a router opens that route, resolveOrderType returning 1 stops, and any other value
     * opens the express logistics page.
     */
    private fun onLogistics() {
        if (statusInfo == null ) {
            return
        }
        if(!statusInfo!!.isShowArrow()){
            return
        }
        if (statusInfo!!.isShowRefund()) {
            val intent = Intent(activity, OrderInfoReturnUl::class.java)
            intent.putExtra("OrderID", orderId)
            context.startActivity(intent)
            return
        }
        var router: String? = null
        if (!StringUtil.isEmpty(statusInfo!!.getRouter())) {
            router = statusInfo!!.getRouter()
            onOpenRouter(null, router)
            return
        }
        // orderData is dereferenced with !! here, which relies on statusInfo having come from a
        // delivered order.
        val flag = ClientServiceConverter.resolveOrderType(orderType, orderData!!.addressInfo, orderData!!.shopInfo, orderData!!.items)
        if (1 == flag) {
            return
        }
        val intent = Intent(activity, OrderExpressLogistics::class.java)
        intent.putExtra("orderId", StringUtil.nullToEmpty(orderId))
        context.startActivity(intent)

    }

    /**
     * Empty routers are ignored, and a second tap within the fast-double-click window is dropped
     * before navigation.
     */
    private fun onOpenRouter(data: Bundle?, router: String?) {
        if (StringUtil.isEmpty(router)) {
            return
        }
        if (StringUtil.isFastDoubleClick()) {
            return
        }
        RouterUtil.navigate(context, RouterUtil.buildUrlWithParams(data, router))
    }


    /**
     * receiveStatus 1 opens a new appointment and 2 or 3 open the existing one, both with the same
     * request code. Any other status opens nothing and only sets the tracking label.
     */
    private fun reserveShop() {
        if (orderData == null || orderData?.shopReceiveInfo == null) {
            return
        }
        val content: String = when (orderData?.shopReceiveInfo?.receiveStatus) {
            1 -> {
                val intent = Intent(context, AppointmentActivity::class.java)
                intent.putExtra("orderID", orderId)
                intent.putExtra("source", 0)
                startActivityForResult(intent, OrderNoticeModule.instance.resultShopPreCode)
                "预约门店"
            }
            2,3 -> {
                val intent = Intent(context, AppointmentDetailActivity::class.java)
                intent.putExtra("orderID", orderId)
                intent.putExtra("source", 0)
                startActivityForResult(intent, OrderNoticeModule.instance.resultShopPreCode)
                "修改预约"
            }
            else -> "暂不可预约"
        }

        // The click is tracked for every status that reaches here, including the case where no
        // screen was opened.
        OrderTrackUtil.trackClick("order_booking", orderData?.orderType,
                "/order", "a1.b12.c684.d210.clickElement", content)

    }

    /**
     * The shop id is passed through MyCenterUtil.nullToEmpty, so the store page receives an empty
     * string rather than null.
     */
    private fun reserveStateShop() {
        if (orderData == null || orderData?.shopInfo == null) {
            return
        }
        val intent = Intent(context, StoresDetailActivity::class.java)
        intent.putExtra("id", MyCenterUtil.nullToEmpty(orderData?.shopInfo?.shopId))
        context.startActivity(intent)
    }

    private fun goMap() {
        if (orderData == null || orderData?.shopInfo == null) {
            return
        }
        // The order id is sent with the navigation click before the map opens. A JSON failure is
        // only printed, and the report is still sent without it.
        val trackParams = JSONObject()
        try {
            trackParams.put("orderid", orderId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        TrackUtil.reportClickTrackObject(trackParams, "order_navigation", "a1.b12.clickElement")

        val intent = Intent(context, MapUI::class.java)
        intent.putExtra("orderType", orderType)
        // A null or empty shop id is sent as an empty string.
        intent.putExtra("orderShopId", if (TextUtils.isEmpty(orderData?.shopInfo?.shopId)) "" else orderData?.shopInfo?.shopId)
        context.startActivity(intent)
    }

    /**
     * The dial popup is shown only when the order has a shop with a non-empty id.
     */
    private fun goTelephone() {
        if (orderData == null || orderData?.shopInfo == null) {
            return
        }

        if (TextUtils.isEmpty(orderData?.shopInfo?.shopId)) {
            return
        }

        ShopDialPopup(context, orderData?.shopInfo?.shopId, orderId).show()
    }

    private fun startAddressModificationActivity() {
        // The local copy shadows the mutable property, so the null check stays valid for the smart
        // cast on orderData.shopInfo below.
        val orderData = orderData ?: return
        if (orderData.shopInfo == null) {
            return
        }

        OrderTrackUtil.trackEvent("orderDetail_updateReceivingInfo",
                orderId, "到店")

        val bundle = Bundle()
        bundle.putString("orderId", orderId)
        bundle.putString("shopId", orderData.shopInfo.shopId)
        // MODIFICATION_CODE is the request code under which the address-modification result comes
        // back.
        RouterNavigator.build(FilterRouterAtivityEnums.AddressModificationActivity.getFormat()).setRequestCode(MODIFICATION_CODE).setExtras(bundle).navigate(context)
    }

    /**
     * This companion object is named instance, so its members can be reached as
     * OrderAddressModule.instance as well as directly on the class.
     */
    companion object instance {

        const val MODIFICATION_CODE = 133

        val TAG = OrderAddressModule::class.java.simpleName
        /**
         * Resolves to "OrderAddressModule_baseCellLength". onCreated writes the cell count to this
         * key in the data center.
         */
        var BASECELLLENGTH: String = "${TAG}_baseCellLength"
    }




}

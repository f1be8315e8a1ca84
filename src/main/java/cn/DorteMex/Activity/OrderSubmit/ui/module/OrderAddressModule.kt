/*
 * Shows the receiving-address and store cell on the product order confirmation page, and turns
 * taps on it into navigation to address or store pickers. Order data arrives through a live-data
 * key in the data center. onCreated stores the latest ConfirmChePingOrderData, renders it as one
 * OrderAddressCell in a linear container, and reads the store, install, order-type and goods
 * values from the intent bundle. Click ids from the cell go to startUserAddress, saveRegionAddress
 * or updateRegionAddress. All three read that stored data and do nothing until it has arrived,
 * except the update path, which throws. Pickers are started for a result with the companion's
 * request codes, and a successful save signals a refresh through another live-data key.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.Address.AddTheAddressActivity
import cn.DorteMex.Activity.Address.CheckAddressActivity
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.OrderSubmit.bean.AddressData
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ShopData
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderAddressCell
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderAddressView
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Order
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import app.router3.Router2
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import app.track3.OrderTrackReporter
import app.json2.JsonResponse
import app.address2.AddressService2

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

import app.net2.ResponseCallback

/**
 * @desc 车品订单地址模块
 *
 */
class OrderAddressModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Codes 110 and 111 and the value 1 are passed as request codes when pickers start, and
     * startAddressActivity also branches on them to choose the target. The string keys are
     * prefixed with TAG, so ADDRES_DATA is "OrderAddressModule_AddressData".
     */
    companion object {
        val TAG = "OrderAddressModule"
        val RESULT_CODE_SHOP = 110
        val RESULT_CODE_ADDRESS = 111
        val USER_LAYOUT_SHOP = 1
        val ADDRES_DATA = "" + TAG + "_AddressData"
        val INSTALL_DATA = "" + TAG + "_InstallData"
        val REFRESH_ADDRESS = "" + TAG + "_refreshAddress"
    }

    /**
     * Built once in initModule; every live-data update replaces its cells with a single address
     * cell.
     */
    private var baseContainer: BaseContainer? = null

    //车品确认订单数据实体类
    private var confirmProductData: ConfirmChePingOrderData? = null

    /**
     * Read from the intent in onCreated with default 0. startUserAddress treats 1 and 2 as
     * store-capable orders, with 2 mapping to service type 0. It treats any other value as a
     * delivery-address order.
     */
    private var isOnlyStore = 0

    //是否是上门安装单
    private var isInstall = false

    //订单金额
    private var mProductPrice = ""
    /**
     * Registers the cell type that onCreated's observer parses by the name "OrderAddressCell" and
     * creates the container it fills; without the container the ?. call there skips the update.
     */
    override fun initModule(cellRegistry: CellRegistry?) {
        // The !! throws if no registry is passed in.
        cellRegistry!!.registerCellType(
            "OrderAddressCell",
            OrderAddressCell::class.java,
            OrderAddressView::class.java
        )


        val containerBuilder = BaseContainer.ContainerBuilder("container-linear", this, "1")
        containerBuilder.setStyle(BackgroundStyle(BackgroundStyle.DefaultStyleBuilder()))
        baseContainer = containerBuilder.build()

        baseContainer?.let {
            addContainer(it, true)
        }
        // Click ids from the cell view map to the actions below, and any id other than 0 to 3 is
        // ignored. Ids 0 and 1 differ only in the isClickShop flag.
        addClickSupport(ClickService { view, cell, clickEventId ->
            when (clickEventId) {
                0 -> {   //选择地址
                    startUserAddress(false, view)
                }
                1 -> {   //选择门店
                    startUserAddress(true, view)
                }
                2 -> {   //保存收货地址
                    saveRegionAddress()
                }
                3 -> {   //修改收货地址
                    updateRegionAddress()
                }
            }
        })


    }

    override fun onCreated() {
        super.onCreated()

        //监听地址数据源
        observeLiveData(ADDRES_DATA, ConfirmChePingOrderData::class.java) { data: ConfirmChePingOrderData? ->
            setVisible(true)
            // Kept for the click handlers; each emission replaces the previous snapshot, so the
            // pickers read the latest order data.
            confirmProductData = data
            val cell = parseCellFromT(
                CustomCellDataParser(this),
                data,
                "OrderAddressCell"
            )
            // The container holds just this one cell, so a new emission swaps out the old cell
            // rather than appending to it.
            baseContainer?.updateCells(listOf(cell))
        }

        //是否是单独到店商品
        isOnlyStore = dataCenter.intentBundle.getInt("isOnlyStore", 0)
        //是否是上门安装单
        isInstall = dataCenter.intentBundle.getBoolean("isInstall", false)
        //订单类型
        orderType = dataCenter.intentBundle.getString("orderType", "")
        //商品列表
        goodsInfo = if (dataCenter.intentBundle.getSerializable("Goods") == null) {
            null
        } else {
            // The extra must be a MutableList<GoodsInfo>; another Serializable type makes this
            // cast throw, and the element type is not checked at runtime.
            dataCenter.intentBundle.getSerializable("Goods") as MutableList<GoodsInfo>
        }
    }


    /**
     * Set in onCreated from the intent and forwarded to the pickers in their extras.
     */
    private var orderType = ""
    private var goodsInfo: MutableList<GoodsInfo>? = null
    /**
     * Refilled on every startAddressActivity call with the serviceId of each product that has a
     * service.
     */
    private var stringServicesList = ArrayList<String>()
    /**
     * Parsed from the price detail each time a picker opens.
     */
    private var mServiceCharge = 0.0    //服务费

    /**
     * 启动服务类型(到店、到家)选择activity
     *
     * @param serviceType 服务方式 0到店，其他到家
     * @param showType ShowType 参数
     * @param onlyStore isOnlyStore 的值
     * @param resultCode 请求码
     * @param type 选择标签
     */
    private fun startAddressActivity(
        serviceType: Int,
        showType: Int,
        onlyStore: Int,
        resultCode: Int,
        type: String
    ) {
        val intent = Intent()
        val bundle = Bundle()
        // Shadows the field with a non-null local; before the first live-data emission the method
        // returns without opening anything.
        val confirmProductData = confirmProductData ?: return
        val contactTel: String
        val contactName: String
        val shopId: String?
        val shopName: String?
        val sbPids = StringBuilder()
        // After the loop stringServicesList holds each product's serviceId, and sbPids holds
        // them joined by ";". A product without a service is skipped, and if it is the last one
        // the string keeps a trailing ";".
        stringServicesList.clear()
        confirmProductData.products?.let { products ->
            if (products.size > 0) {
                val size = products.size
                for (i in 0 until size) {
                    val productInfo: ProductInfo = products[i]
                    val productService = productInfo.service ?: continue
                    // The separator follows every non-last product, so services s1 and s2 on two
                    // products give "s1;s2".
                    if (i == products.size - 1) {
                        sbPids.append(productService.serviceId)
                    } else {
                        sbPids.append(productService.serviceId + ";")
                    }
                    stringServicesList.add(productService.serviceId)
                }
            }
        }

        confirmProductData.price?.priceDetail?.let {
            mServiceCharge = it.servicePriceAmount?.toDouble() ?: 0.0
            mProductPrice = it.productPriceAmount
        }

        val payTypes = confirmProductData.payType
        // Only the first pay type's name is sent; a null or empty list gives an empty name.
        val payTypeName: String? = if (payTypes != null && payTypes.size > 0) payTypes[0].payTypeName else ""
        val address: AddressData? = confirmProductData.address
        val store: ShopData? = confirmProductData.shopInfo
        // Name and phone fall back to empty without an address, and the branch choice below
        // requires both to be non-blank.
        contactName = address?.let { TextUtil.nullToEmpty(it.contactName) } ?: ""
        contactTel = address?.let { TextUtil.nullToEmpty(it.contactNumber) } ?: ""
        // Without shop info, the shop id and name are empty strings rather than null.
        shopId = if (store != null) store.shopId else ""
        shopName = if (store != null) store.shopName else ""
        val mOrder = Order()
        // The service charge is sent as its Double text, e.g. 15.0 becomes "15.0".
        mOrder.azf = "" + mServiceCharge
        mOrder.consignee = contactName
        mOrder.tel = contactTel
        mOrder.payType = payTypeName
        mOrder.shopName = shopName
        mOrder.priceTotal = mProductPrice
        mOrder.goodsInfo = goodsInfo
        bundle.putSerializable("order", mOrder)
        bundle.putString("orderType", orderType)
        // Service type 0 is labelled in-store (到店); every other value, including 1, is labelled
        // at-home (到家).
        bundle.putString("type", if (serviceType == 0) "到店" else "到家")
        bundle.putString("OrderConfirmUI", "OrderConfirmUI")
        // Branch order matters: request code 1 is checked first, then 111 only when onlyStore is
        // 0. Code 111 with a nonzero onlyStore and code 110 both fall to the store picker. Only
        // the first two branches reach the startActivityForResult at the end.
        when {

            USER_LAYOUT_SHOP == resultCode -> {
                // A contact with both name and phone opens the address list on that address id;
                // otherwise the add-address screen opens with isFromOrder set.
                if (!TextUtil.isBlankText(contactName) && !TextUtil.isBlankText(contactTel)) {
                    intent.setClass(mContext, CheckAddressActivity::class.java)
                    // The !! assumes a non-blank contact name can only have come from a non-null
                    // address, since the name defaults to empty otherwise.
                    bundle.putString("AddressID", TextUtil.nullToEmpty(address!!.addressId))
                    bundle.putBoolean("isChange", false)
                } else {
                    intent.setClass(mContext, AddTheAddressActivity::class.java)
                    bundle.putBoolean("isFromOrder", true)
                }
                // Install orders ask for the "less" address type, all others for "more".
                bundle.putString("addressType", if (isInstall) "less" else "more")
            }
            (onlyStore == 0 && resultCode == RESULT_CODE_ADDRESS) -> {
                // Same choice as the request-code-1 branch, reached for code 111 when onlyStore is
                // 0.
                if (!TextUtil.isBlankText(contactName) && !TextUtil.isBlankText(contactTel)) {
                    intent.setClass(mContext, CheckAddressActivity::class.java)
                    bundle.putString("AddressID", TextUtil.nullToEmpty(address!!.addressId))
                    bundle.putBoolean("isChange", false)
                } else {
                    intent.setClass(mContext, AddTheAddressActivity::class.java)
                    bundle.putBoolean("isFromOrder", true)
                }
                bundle.putString("addressType", if (isInstall) "less" else "more")
            }
            (resultCode == RESULT_CODE_ADDRESS || resultCode == RESULT_CODE_SHOP) -> {
                // 到店页面
                bundle.putInt("whichStoreList", 1)
                // 订单页调到店页传递参数
                bundle.putString("source", FilterRouterAtivityEnums.placeOrder.format)
                // intoTypeIndex is set only for showType 0, and then carries serviceType.
                if (showType == 0) {
                    bundle.putInt("intoTypeIndex", serviceType)
                }
                bundle.putInt("ShowType", showType)
                // A lone ";" is sent as an empty string. This happens, for example, when the only
                // collected serviceId is empty and its product is not the last.
                bundle.putString("pids", if (";" != sbPids.toString()) sbPids.toString() else "")
                bundle.putString("shopId", shopId)
                bundle.putInt("serviceType", 78)
                bundle.putString("addressType", "more")
                //获取actId
                goodsInfo?.let {
                    if (!it.isNullOrEmpty()) {
                        // Only the first goods item's activityId is passed, and only when it is
                        // non-empty.
                        if (!TextUtils.isEmpty(it[0].activityId)) {
                            bundle.putString("activityId", it[0].activityId)
                        }
                    }
                }
                //获取Products
                goodsInfo?.let {
                    if (!it.isNullOrEmpty()) {
                        // Holds one entry per goods item keyed "productID|variantID" with its
                        // order quantity, e.g. product P1 with variant V1 and quantity 2 gives
                        // {"P1|V1":2}. A later item with the same key overwrites the earlier one.
                        val jsonObject = JSONObject()
                        try {
                            it.forEach { info ->
                                jsonObject.put(
                                    info.productID + "|" + TextUtil.nullToEmpty(
                                        info.variantID
                                    ), info.orderNum
                                )
                            }
                        } catch (e: JSONException) {
                            // If put throws, the remaining items are skipped and the entries added
                            // so far are still sent below.
                            DTReportAPI.reportError(e, null)
                            e.printStackTrace()
                        }
                        bundle.putString("Products", jsonObject.toString())
                        bundle.putSerializable("goodsInfo", it as Serializable)
                        bundle.putStringArrayList("stringServicesList", stringServicesList)

                    }
                }
                // The store picker opens through the router with the same request code, so its
                // result comes back under 110 or 111. The return skips the direct launch below.
                intent.putExtras(bundle)
                val router =
                    Router2.fromUrl(FilterRouterAtivityEnums.selectShop.format).withExtras(intent.extras)
                        .withRequestCode(resultCode)
                // The module's context must be a BaseRxActivity, otherwise this cast throws.
                router.startActivity(context as BaseRxActivity)
                return
            }
        }
        intent.putExtras(bundle)
        ActivityAnimUtil.setAnimation(R.anim.push_left_in, R.anim.push_left_out)
        (context as BaseRxActivity).startActivityForResult(intent, resultCode)
    }


    /**
     * 到货地址保存
     */
    fun saveRegionAddress() {
        // Does nothing when no order data or no address has arrived.
        val confirmProductData = confirmProductData ?: return
        confirmProductData.address?.let { addressData ->
            if (!TextUtil.isBlankText(addressData.completeAddressTip) && !TextUtil.isBlankText(addressData.completeTown)) {
                val address = Address()
                address.addressID = addressData.addressId
                address.cellphone = addressData.contactNumber
                address.consignees = addressData.contactName
                address.city = addressData.city
                address.cityID = addressData.cityId
                address.province = addressData.province
                address.provinceID = addressData.provinceId
                address.district = addressData.district
                address.districtID = addressData.districtId
                address.addressDetail = addressData.addressDetail

                //传入街道的id
                address.streetId = addressData.completeTownId
                address.street = addressData.completeTown
                address.setIsDefaultAddress(addressData.isDefaultAddress)
                //保存地址
                AddressService2(mContext).saveAddress(address, object : ResponseCallback {
                    override fun onSuccess(json: JsonResponse) {
                        val isMessage = json.hasKey("Message")
                        if (isMessage) {
                            val message = json.getStringValue("Message")
                            if (!TextUtil.isBlankText(message)) {
                                NotifyMsgHelper.showMessage(context, message)
                            }
                        }
                        if (json.isSuccess) {
                            val state = json.getStringValue("State")
                            if (TextUtil.parseIntegerSafe(state) == 1) {
                                //刷新地址
                                dataCenter.getOrCreateLiveData(REFRESH_ADDRESS, Boolean::class.java)
                                    .value = true
                            }
                        }
                    }

                    override fun onError() {
                        if (context != null) {
                            NotifyMsgHelper.showMessage(context, "网络异常，请稍后重试！")
                        }
                    }
                })
                // Returning here keeps the street error from showing after a save attempt.
                return
            }
            NotifyMsgHelper.showMessage(context, "error: 街道地址id不能小于默认")
        }
    }


    /**
     * 地址点击事件
     *
     * @param isClickShop true 表示点击门店
     */
    fun startUserAddress(isClickShop: Boolean, view: View?) {

        // For store-capable orders, serviceType becomes 0 when isOnlyStore is 2 and 1 when it is
        // 1. It is passed as the showType argument below.
        if (isOnlyStore == 1 || isOnlyStore == 2) {
            val serviceType = if (isOnlyStore == 2) 0 else isOnlyStore
            if (isInstall) {  //上门安装单
                // For a shop tap the first argument is 0 when isOnlyStore is 2 and 1 otherwise.
                // E.g. isOnlyStore 1 gives startAddressActivity(1, 1, 1, 110), which routes to the
                // store picker without intoTypeIndex and labels the order at-home.
                val type = if (isOnlyStore == 2) 0 else if (isClickShop) 1 else 0
                if (isClickShop) {
                    OrderTrackReporter.setViewTrackAction(
                        view,
                        "placeOrder_chepin_shop",
                        "a1.b423.c193.d3.\$AppClick",
                        null
                    )
                    startAddressActivity(
                        type,
                        serviceType,
                        isOnlyStore,
                        RESULT_CODE_SHOP,
                        "门店"
                    )
                } else {
                    // A consignee tap on an install order uses request code 1, so the address
                    // screens open with the "less" address type.
                    startAddressActivity(
                        type,
                        0,
                        isOnlyStore,
                        USER_LAYOUT_SHOP,
                        "收货人"
                    )
                }
            } else {
                // Non-install store orders send code 111 with a nonzero onlyStore, which
                // startAddressActivity routes to the store picker. E.g. isOnlyStore 2 gives (1, 0,
                // 2, 111): intoTypeIndex 1 and ShowType 0.
                startAddressActivity(
                    1,
                    serviceType,
                    isOnlyStore,
                    RESULT_CODE_ADDRESS,
                    "收货人"
                )
            }
        } else {
            OrderTrackReporter.setViewTrackAction(
                view,
                "placeOrder_chepin_address",
                "a1.b423.c193.\$AppClick",
                null
            )
            // Other isOnlyStore values use code 111. With 0 this opens the address screens, while
            // any value other than 0, 1 or 2 reaches the store-picker branch.
            startAddressActivity(0, 0, isOnlyStore, RESULT_CODE_ADDRESS, "收货人")
        }
    }

    /**
     * 收货地址修改
     */
    fun updateRegionAddress() {
        // Install orders are not edited here; the call does nothing.
        if (!this.isInstall) {
            // Throws if no order data has been received yet.
            val data = confirmProductData!!
            data.address?.let { addressData ->
                val intent = Intent()
                val address = Address()
                address.cellphone = addressData.contactNumber
                address.consignees = addressData.contactName
                address.addressID = addressData.addressId
                address.city = addressData.city
                address.cityID = addressData.cityId
                address.province = addressData.province
                address.provinceID = addressData.provinceId
                address.district = addressData.district
                address.districtID = addressData.districtId
                address.addressDetail = addressData.addressDetail
                // Street id and name are copied, and the Street extra sent, only when the
                // completion hint is blank.
                if (TextUtil.isBlankText(addressData.completeAddressTip)) {
                    address.streetId = addressData.completeTownId
                    address.street = addressData.completeTown
                }
                intent.setClass(mContext, AddTheAddressActivity::class.java)
                intent.putExtra("address", address)
                intent.putExtra("orderType", orderType)
                intent.putExtra("addressType", "more")
                intent.putExtra("isFromOrder", true)
                intent.putExtra("OrderConfirmUI", "OrderConfirmUI")
                intent.putExtra("AddressID", TextUtil.nullToEmpty(address.addressID))
                intent.putExtra("Provice", TextUtil.nullToEmpty(address.province))
                intent.putExtra("City", TextUtil.nullToEmpty(address.city))
                intent.putExtra("District", TextUtil.nullToEmpty(address.district))
                if (TextUtil.isBlankText(addressData.completeAddressTip)) {
                    intent.putExtra("Street", TextUtil.nullToEmpty(address.street))
                }
                intent.putExtra("TitleType", 2)
                (context as Activity).startActivityForResult(intent, RESULT_CODE_ADDRESS)
                (context as Activity).overridePendingTransition(
                    BaseActivity.ANIMATION_UP,
                    BaseActivity.NOT_ANIMATION
                )
            }
        }
    }
}

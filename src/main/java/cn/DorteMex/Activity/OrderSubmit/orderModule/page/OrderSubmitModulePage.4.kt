package cn.DorteMex.Activity.OrderSubmit.orderModule.page

import android.content.Intent
import android.text.TextUtils
import app.monitor.PlaceOrderReporter
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.OrderSubmit.bean.AddressInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.AreaInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.DeliveryInfoParamPostBean
import cn.DorteMex.Activity.OrderSubmit.bean.DiscountInfoParamBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentPostInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.ShopPostData
import cn.DorteMex.Activity.OrderSubmit.bean.ShrinkInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.SupportedDeliveryTypeInfo
import cn.DorteMex.Activity.OrderSubmit.bean.VehicleData
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.scene.ModuleActionList
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.util.LoadTimeObserver
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dortemex.ab.ABTuhuManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import delivery.DeliveryShopHelper
import order.OrderActionListener
import org.json.JSONObject
import dornerio.CashierCallback
import scheme.OnRequestSchemeListener

class OrderSubmitModulePage : BasePage(), ConfigCategoryItems, OrderActionListener,
    CashierCallback {
    var productCategory: String? = null
    var changeSource = "default"
    var addressChanged = false


    var goodsList: List<GoodsInfo>? = null

    var vehicleData: VehicleData? = null
    
    var productItems: List<ProductItemInfosBean>? = null
    var shrinkInfo: ShrinkInfoData? = null

    var orderSource: String? = null
    var businessScene: String? = null
    var businessChannel: String? = null
    var orderChannel: String? = null
    var couponCode: String? = null
    var activityId: String? = null
    var pageSource: String? = null
    var extraInfo: String? = null


    private var address: Address? = null

    var priviRa: PriviRaDetailModel? = null

    private var retainPopupInfo: RetainPopupInfoData? = null
    var retainPopupShown = false

    var city2: String? = null
    private var district: String? = null
    var labelList: List<LabelBean>? = null

    var orderModulePostData: OrderModulePostData? = null
    var deliveryInfoParam: DeliveryInfoParamPostBean? = null
    var shopPostData: ShopPostData? = null
    var areaInfo: AreaInfoBean? = null
    var discountInfoParam: DiscountInfoParamBean? = null
    var paymentPostInfo: PaymentPostInfoBean? = null
    var confirmPostData: OrderModuleConfirmPostData? = null
    var contactInfo: ContactInfoBean? = null
    var contactInfoBean: ContactInfoBean? = null
    var selectedShop: Shop? = null
    var shopStatus: Int? = 0
    var selectedDeliveryType: Int? = null
    var orderModuleData: OrderModuleData? = null
    var loadTimeObserver: LoadTimeObserver? = null
    var needSetResult = false

    var sceneMarketingManager: SceneMarketingManager? = null
    var stringList: MutableList<String> = ArrayList()
    var moduleRequestEnabled =
        ABTuhuManager.getInstance().isInGroup(ABTestCode.OrderSubmitModuleRequest)


    fun initSceneMarketing() {
        if (activity is BaseActivity) {
            sceneMarketingManager = (activity as BaseActivity).mSceneMarketingManager
            sceneMarketingManager?.setOnRequestSchemeListener(
                object : OnRequestSchemeListener {

                    override fun onProductStay() {
                        sceneMarketingManager?.showProductStayAction()
                    }

                    override fun onProductEnter() {
                        sceneMarketingManager?.resolveProductEnterAction()
                    }

                    override fun onProductLeave(): Boolean {
                        // A null manager counts as false, so leaving is not intercepted.
                        return sceneMarketingManager?.resolveProductLeaveAction() == true
                    }

                    override fun onOperation(operationType: String?, actionBtn: ModuleActionList?, couponIds: String?) {
                        // Only "click" and "close" resubmit the order; other operation types are
                        // ignored.
                        if (TextUtils.equals(operationType, "click") ||TextUtils.equals(operationType, "close")){
                            submitOrder2()
                        }
                    }

                    override fun onRequestScheme(scheme: String?) {}

                    override fun onShow() {}

                    override fun onDismiss() {}

                    override fun onPageResume() {}

                    override fun onPagePause() {}

                    override fun onPageDestroy() {}

                })
        }
    }

    /* 配送方式（0-取货上门，1-自提）*/
    fun updateDeliveryParam() {
        // Without contact info nothing is built and orderModulePostData keeps whatever delivery
        // params it had; the gap is only logged as a warning.
        if (contactInfo == null){
            PlaceOrderReporter.logOrderWarn("模块化提单:${productCategory?:""}", "缺少联系人信息", "")
            return
        }
        // The post beans are created once and then mutated in place, so later calls update the
        // same objects already attached to orderModulePostData.
        if (deliveryInfoParam == null) {
            deliveryInfoParam = DeliveryInfoParamPostBean()
        }
        val hasTypes = !contactInfo?.deliveryInfo?.deliveryTypes.isNullOrEmpty()
        if (hasTypes) {
            // Every selected entry overwrites the previous one, so if several are marked selected
            // the last one in the list wins, unlike findSelectedDeliveryType which stops at the
            // first.
            for (i in 0 until contactInfo?.deliveryInfo?.deliveryTypes!!.size) {
                if (contactInfo?.deliveryInfo?.deliveryTypes?.get(i)?.isSelected == true) {
                    selectedDeliveryType = contactInfo?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType

                    deliveryInfoParam?.deliveryType = contactInfo?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType
                }
            }
        }
        // Relies on selectedDeliveryType from the loop above; when no type is marked selected it
        // keeps its earlier value, so a stale choice from a previous call still decides pickup
        // versus delivery.
        if (selectedDeliveryType == 1) {//自提
            if (shopPostData == null){
                shopPostData = ShopPostData()
            }
            shopPostData?.shopId = contactInfo?.deliveryInfo?.shopInfo?.shopId
            deliveryInfoParam?.shopInfoParam = shopPostData


            if (areaInfo == null){
                areaInfo = AreaInfoBean()
            }
            // For self pickup (type 1) the area is sent blanked, with empty names and "0" ids, and
            // only the addressId is carried over from the contact's address.
            areaInfo?.city = ""
            areaInfo?.cityId = "0"
            areaInfo?.province = ""
            areaInfo?.provinceId = "0"
            val addressInfoBean = AddressInfoBean()
            addressInfoBean.areaInfo = areaInfo
            addressInfoBean.addressId = contactInfo?.deliveryInfo?.addressInfo?.addressId
            deliveryInfoParam?.addressInfo = addressInfoBean

        } else {
            val addressInfoBean = contactInfo?.deliveryInfo?.addressInfo
            // A null address from the contact leaves any address already set on deliveryInfoParam
            // in place instead of clearing it.
            if (addressInfoBean != null) {
                deliveryInfoParam?.addressInfo = contactInfo?.deliveryInfo?.addressInfo
            }
            if (shopPostData == null){
                shopPostData = ShopPostData()
            }
            // Leaving the pickup path clears the shop id to an empty string on the reused
            // ShopPostData, so a shop chosen earlier is not posted with a delivery order.
            shopPostData?.shopId = ""
            deliveryInfoParam?.shopInfoParam = shopPostData
        }
        // Attaches the delivery params last, after shop and address are filled in, so the post
        // data always points at the finished bean.
        if (orderModulePostData == null){
            orderModulePostData = OrderModulePostData()
        }
        orderModulePostData?.deliveryInfoParam = deliveryInfoParam
    }


    /***
     * 配送信息初始化完毕 -> 刷新配送信息状态(展示提单表单数据 or 打开地址页面等待地址信息)
     */
    fun refreshDeliveryState(status: Int) {
        //判断是否需要去选择地址
        if (DeliveryShopHelper.helper.shouldSelectAddress(contactInfoBean)) {
            val mSelectedType =
                findSelectedDeliveryType(contactInfoBean?.deliveryInfo?.deliveryTypes)
            // Only an explicit type 0 (delivery to the door) opens the address page with false; a
            // null or any other type uses true.
            if (mSelectedType != null && mSelectedType == 0) {
                openAddressPage(false)
            } else {
                openAddressPage(true)
            }
        } else {
            //展示提单表单数据
            showPlaceOrderDialog(status)
        }
    }

    fun setResultIfNeeded() {
        if (needSetResult) {
            // Result code 15 is set only when needSetResult has been turned on.
            activity?.setResult(15)
        }
    }

    /**
     * Any category other than the three listed, including null, is reported as the tire type.
     */
    fun getOrderTypeName(): String {
        return when (productCategory) {
            "ChePing" -> "车品"
            "Glass" -> "汽车玻璃"
            "LunGu" -> "轮毂"
            else -> "轮胎"
        }
    }


    override fun buildPerformanceExtra(): JSONObject {
        val obj = JSONObject()
        obj.put("pageUrl", "/placeOrder/common")
        obj.put("orderType", getOrderTypeName())
        // Tags performance data with whether this user is in the module pre-request test group,
        // read once when the page is created.
        obj.put("moduleType", if (moduleRequestEnabled) "prerequest" else "normal")
        return obj
    }

    /**
     * Returns the first entry marked selected, or null for a null or empty list or when none is
     * selected.
     */
    fun findSelectedDeliveryType(list: List<SupportedDeliveryTypeInfo>?): Int? {
        var result: Int? = null
        if (!list.isNullOrEmpty()) {
            for (i in list!!.indices) {
                if (list[i]?.isSelected == true) {
                    result = list[i]?.deliveryType
                    break
                }
            }
        }
        return result
    }


  

    fun onChangeShopResult(intent: Intent?) {
        if (intent == null) return
        changeSource = "changeShop"
        val updater = intent.getBooleanExtra("Updater", false)
        // When "Updater" is true the shop, suspend flag and status are left untouched, but the
        // order is still resubmitted below.
        if (!updater) {
            val suspend = intent.getBooleanExtra("IsSuspend", false)
            addressChanged = suspend
            // A missing "shop" extra clears the selection, which also makes shopStatus null.
            selectedShop =
                if (intent.getSerializableExtra("shop") != null) intent.getSerializableExtra("shop") as Shop
                else null
            shopStatus = selectedShop?.status
        }
        // Resubmits after every non-null result so the page reflects the shop change; changeSource
        // is set first so that submission sees "changeShop".
        submitOrder2()
    }

 

    /**
     * Returns an empty object with no "pids" key when goodsList is null or empty; otherwise the
     * ids keep list order, duplicates included.
     */
    fun buildProductIds(): JsonObject {
        val json = JsonObject()
        if (!goodsList.isNullOrEmpty()) {
            val productArray = JsonArray()
            for (i in goodsList!!.indices) {
                productArray.add(goodsList!![i].productID)
            }
            json.add("pids", productArray)
        }
        return json
    }

  
    companion object {
        val TAG: String = OrderSubmitModulePage::class.java.simpleName
        val ORDER_TYPE_KEY: String = "${TAG}_orderType"
        val ORDER_FRAGMENT_MANAGER_KEY: String = "${TAG}_orderFragmentManager"
        val MSG_UPDATE_SHOP = 0
    }
}

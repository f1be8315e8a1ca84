/*
 * Drives the address section of the order-submit page. It registers two cell types and builds a
 * location-notice container and an address container in initModule, then fills them in
 * onModuleConfigChanged from the contactInfo in the module's content JSON. Cell clicks arrive as
 * an integer clickType and are routed to handlers that open the address editor, the address or
 * shop selector, or web pages, or that request location permission. Product, super-value-item and
 * payment data from sibling modules arrive through live data observed in onCreated. They are
 * combined with the intent-bundle fields when startAddressActivity builds the selector's extras. A
 * confirmed street edit is posted to the address service, and the local Address is then published
 * under REFRESH_ADDRESS.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import style.CellStyleFactory
import cn.DorteMex.Activity.Address.BundleFactory
import cn.DorteMex.Activity.Address.CheckAddressActivity
import cn.DorteMex.Activity.Address.bean.AddAddressData
import cn.DorteMex.Activity.Address.bean.AddressEditorPostData
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PaymentTwoInfoParentBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitAddressCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitLocationCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitAddressView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitLocationNoticeView
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Order
import cn.DorteMex.domain.Response
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.CustomAlertDialog
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import delivery.DeliveryShopHelper
import app.track2.ElementTracker
import app.imageutil.JsonUtils
import app.monitor.PlaceOrderReporter
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.AddressService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.track3.OrderTrackReporter
import org.json.JSONObject
import com.dortemex.ui.component.core.BackgroundStyle.DefaultStyleBuilder
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.router3.Router2
import app.net.observer.observableIoToMain
import java.io.Serializable

/**
 * Context, bridge and config go to BaseModule, which supplies the mContext, dataCenter and
 * mModuleConfig members used below.
 */
class OrderSubmitAddressModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {


  companion object {
    val TAG = "OrderSubmitAddressModule"

    /**
     * RESULT_CODE_SHOP and RESULT_CODE_ADDRESS are request codes passed to forResult or
     * startActivityForResult. USER_LAYOUT_SHOP is also used as a request code, and it selects the
     * consignee branch in startAddressActivity.
     */
    val RESULT_CODE_SHOP = 110
    val RESULT_CODE_ADDRESS = 111
    val PERMISSION_REQUEST_READ_LOCATION_CODE = 1002
    val USER_LAYOUT_SHOP = 1
    /**
     * Live-data keys are prefixed with TAG, so REFRESH_ADDRESS is
     * "OrderSubmitAddressModule_refreshAddress" and ADDRESS_DATA is
     * "OrderSubmitAddressModule_addressData".
     */
    val REFRESH_ADDRESS = TAG + "_refreshAddress"
    val ADDRESS_DATA = TAG + "_addressData"
  }

  /**
   * Holds the single OrderAddressCell. It is cleared and refilled on every config change.
   */
  private var baseContainer: BaseContainer? = null
  /**
   * Holds at most one OrderLocationNoticeCell. It is emptied when the user closes the prompt
   * (click type 5).
   */
  var locationContainer: BaseContainer? = null

  private var addressDialog: CustomAlertDialog? = null
  /**
   * The contactInfo parsed from the module config. It stays null until onModuleConfigChanged finds
   * one, and most click handlers return early while it is null.
   */
  private var data: ContactInfoBean? = null
  private var orderType: String? = null
  /**
   * Cleared and refilled with product pids each time the selector is launched from
   * startAddressActivity.
   */
  private var stringServicesList: MutableList<String> = mutableListOf()
  /**
   * The region names and ids are read from the intent bundle in onCreated and used only by
   * addAddress to pre-fill the editor.
   */
  private var province: String? = null
  private var provinceId: String? = null
  private var city: String? = null
  private var cityId: String? = null
  private var district: String? = null
  private var districtId: String? = null
  /**
   * Starts as the intent's "Goods" list and is rebuilt in place by getGoodInfo. If the intent
   * carried no "Goods", it stays null and getGoodInfo adds nothing.
   */
  private var goodsInfo: MutableList<GoodsInfo>? = null
  private var productInfo: ProductInfoBean? = null
  private var superValueItemInfo: SuperValueItemInfoBean? = null
  private var paymentInfo: PaymentInfoParentBean? = null
  private var paymentTwoModuleInfo: PaymentTwoInfoParentBean? = null
  private var mProductPrice: String? = null
  /**
   * Written into Order.azf through a string template, so the default 0.0 becomes "0.0".
   */
  private var mServiceCharge: Double = 0.0
  private var contentData: OrderModuleContentBean? = null
  /**
   * Set to false once a contactInfo has been parsed.
   */
  private var isFirst: Boolean? = true

  /**
   * The registry!! assertion throws if no registry is given. The two type names registered here
   * must match the names passed to parseCellFromT in onModuleConfigChanged.
   */
  override fun initModule(registry: CellRegistry?) {
    registry!!.registerCellType(
        "OrderLocationNoticeCell",
        OrderSubmitLocationCell::class.java,
        OrderSubmitLocationNoticeView::class.java)
    registry.registerCellType(
        "OrderAddressCell",
        OrderSubmitAddressCell::class.java,
        OrderSubmitAddressView::class.java)
    // The notice container is added before the address container and has no padding. The address
    // container below uses padding 8, 12, 8, 0.
    val containerBuilder = BaseContainer.ContainerBuilder("container-linear", this, "13")
    val style =
      DefaultStyleBuilder().padding(
        0, 0, 0, 0)
      as BackgroundStyle.DefaultStyleBuilder
    // The same style builder is passed as both arguments to CellStyleFactory.create.
    containerBuilder.container.style = CellStyleFactory.create(style, style)
    locationContainer = containerBuilder.build()
    addContainer(locationContainer, true)

    val containerBuilder2 = BaseContainer.ContainerBuilder("container-linear", this, "1")
    val style2 =
      DefaultStyleBuilder().padding(
        8, 12, 8, 0)
      as BackgroundStyle.DefaultStyleBuilder
    containerBuilder2.container.style = CellStyleFactory.create(style2, style2)
    baseContainer = containerBuilder2.build()
    addContainer(baseContainer, true)
    // A single click service handles every cell in this module and branches on clickType 0 to 7.
    // Any other value does nothing.
    addClickSupport(
      object : ClickService {
        override fun onClick(view: View?, cell: BaseCell<*, *>?, clickType: Int) {
          when (clickType) {
            0 -> {
              //切换联系人
              changeContactName()
            }
            1 -> {
              //修改地址
              changeAddress(view)
            }
            2 -> {
              //确认街道
              confirmStreet()
            }
            3 -> {
              //变更街道
              updateStreet()
            }
            4 -> {
              //跳转url
              startToWebUrl()
            }
            5 -> {
              //关闭定位提示
              OrderTrackReporter.trackUrlContentEvent(
                "PlaceOrder_openPositionHit",
                "a1.b14.c672.clickElement",
                "/placeOrder",
                getOrderTypeStr(),
                "关闭"
              )
              // The shared flag is set before the container is cleared. onModuleConfigChanged
              // checks this flag, so later config refreshes do not show the notice again.
              // updateModule then redraws the now-empty container.
              TuHuStateManager.locationPromptClosed = true
              locationContainer?.clearCells()
              updateModule()
            }
            6 -> {
              //定位提示-开启
              OrderTrackReporter.trackUrlContentEvent(
                "PlaceOrder_openPositionHit",
                "a1.b14.c672.clickElement",
                "/placeOrder",
                getOrderTypeStr(),
                "开启"
              )
              // mContext must be an Activity, otherwise the cast throws. The permission outcome
              // goes to LocationPermissionCallback, which holds a reference to this module.
              val permissionHelper = PermissionHelper(mContext as Activity).apply {
                skipRationaleCheck = true
                requestCode = PERMISSION_REQUEST_READ_LOCATION_CODE
                permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                callback = LocationPermissionCallback(this@OrderSubmitAddressModule)
                val message = mContext.getString(
                  R.string.permissions_location_hint)
                rationaleMessage = message
              }
              permissionHelper.request()
            }
            7 -> {
              //无效地址跳转url
              startToWebUrlshixiao()
            }
          }

        }
      })
  }

  /**
   * Turns orderType into the Chinese label used in tracking events, so "Tires" gives "轮胎". Any
   * other value, including null, logs an order error and returns an empty string.
   */
  fun getOrderTypeStr(): String {
    when (orderType) {
      "ChePing" -> {
        return "车品"
      }
      "Glass" -> {
        return "汽车玻璃"
      }
      "LunGu" -> {
        return "轮毂"
      }
      "Tires" -> {
        return "轮胎"
      }
    }
    PlaceOrderReporter.logOrderError(
      "切换地址模块" + (orderType ?: ""), "没有传入订单类型", "")
    return ""
  }

  /**
   * 变更街道
   */
  fun updateStreet() {
    // Returns without navigating when there is no addressInfo. Otherwise it opens the address
    // editor with RESULT_CODE_ADDRESS, passing an Address built by getUpdateAddress together with
    // its individual fields as strings.
    val addressInfo = data?.deliveryInfo?.addressInfo ?: return
    val updateAddress = getUpdateAddress()
    val bundle = Bundle()
    bundle.putSerializable("address", updateAddress)
    bundle.putString("orderType", orderType)
    bundle.putString("addressType", "more")
    bundle.putBoolean("isFromOrder", true)
    bundle.putString("OrderConfirmUI", "OrderConfirmUI")
    bundle.putString("AddressID", TextUtil.nullToEmpty(updateAddress.addressID))
    bundle.putString("Provice", TextUtil.nullToEmpty(updateAddress.province))
    bundle.putString("City", TextUtil.nullToEmpty(updateAddress.city))
    bundle.putString("District", TextUtil.nullToEmpty(updateAddress.district))
    // The "Street" extra is added only when completeTown is blank. When a town exists, the editor
    // receives it only inside the serialized address.
    if (TextUtil.isBlankText(addressInfo.completeTown)) {
      bundle.putString("Street", TextUtil.nullToEmpty(updateAddress.street))
    }
    bundle.putInt("TitleType", 2)
    bundle.putInt("type", 1)
    bundle.putInt("turnType", 1)
    Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.format)
        .forResult(RESULT_CODE_ADDRESS)
        .withExtras(bundle)
        .start(context)
  }

  /**
   * 添加收货人
   */
  fun addAddress() {
    // The consignee's phone is used when present. Otherwise the logged-in user's phone from
    // UserUtil is used.
    val phoneStr = data?.consigneeInfo?.userTel
    val phoneNumber =
      if (!TextUtils.isEmpty(phoneStr)) {
        phoneStr
      } else {
        UserUtil.getInstance().getPhoneOrEmpty(mContext)
      }
    val consignee = data?.consigneeInfo?.userName
    val bundle = BundleFactory.create("addressType", "more",
        "OrderConfirmUI", "OrderConfirmUI")
    bundle.putBoolean("isFromOrder", true)
    bundle.putString("orderType", orderType)
    val addressInfo = data?.deliveryInfo?.addressInfo?.address
    // With existing address text, the editor gets a pre-filled Address and type 1. Without it, the
    // editor gets the phone and the region names and ids as separate strings, with type 0.
    if (!TextUtils.isEmpty(addressInfo)) {
      val address = Address()
      address.consignees = consignee
      address.cellphone = phoneNumber
      address.province = province
      address.provinceID = provinceId
      address.city = city
      address.cityID = cityId
      address.district = district
      address.districtID = districtId
      address.addressDetail = addressInfo
      bundle.putSerializable("address", address)
      bundle.putInt("type", 1)
    } else {
      bundle.putString("et_phone", phoneNumber)
      bundle.putString("Provice", province)
      bundle.putString("City", city)
      bundle.putString("District", district)
      bundle.putString("ProviceID", provinceId)
      bundle.putString("CityID", cityId)
      bundle.putString("DistrictID", districtId)
      bundle.putInt("type", 0)
    }
    bundle.putBoolean("NewAddres", true)
    bundle.putBoolean("isAddreasCity", false)
    bundle.putInt("turnType", 1)
    Router2
        .fromUrl(FilterRouterAtivityEnums.editorAddress.format)
        .forResult(RESULT_CODE_ADDRESS)
        .withExtras(bundle)
        .start(context)
  }

  /**
   * 切换地址
   */
  fun changeAddress(view: View?) {
    // Glass orders always go to addAddress, even when data is null. For other order types, data,
    // deliveryInfo and a non-empty deliveryTypes list are required. Example: two delivery types
    // with selected type 0 open the selector with RESULT_CODE_ADDRESS. A single type 0 takes the
    // USER_LAYOUT_SHOP consignee path. Any other selected type opens shop selection with
    // RESULT_CODE_SHOP.
    if (TextUtils.equals("Glass", orderType)) {
      addAddress()
    } else {
      data ?: return
      val types = data?.deliveryInfo?.deliveryTypes
      data?.deliveryInfo ?: return
      if (types.isNullOrEmpty()) return
      //配送方式
      val deliverType = getDeliverType(data)
      if (deliverType == 0) {
        if (types.size > 1) {
          //从选择地址进入
          startAddressActivity(RESULT_CODE_ADDRESS, "收货人", getShowType(), 1)
        } else {
          //从添加地址进入
          startAddressActivity(USER_LAYOUT_SHOP, "收货人", getShowType(), 1)
          if (TextUtils.equals("ChePing", orderType)) {
            //埋点
            OrderTrackReporter.setViewTrackUrl(view,
                "placeOrder_chepin_address", "a1.b423.c193.\$AppClick", "车品", "/placeOrder")
          }
        }
      } else {
        startAddressActivity(RESULT_CODE_SHOP, "门店", getShowType(), 0)
      }
    }
  }

  /**
   * 切换联系人
   */
  fun changeContactName() {
    // Glass orders only log a warning. For the others, the same preconditions as changeAddress
    // apply. Selected delivery type 1 always takes the consignee path with showType 0. Otherwise,
    // more than one delivery type opens the selector, and exactly one opens the consignee path.
    if (TextUtils.equals("Glass", orderType)) {
      PlaceOrderReporter.logOrderWarn(
        "切换地址模块" + (orderType ?: ""), "切换地址时，玻璃业务类型来源不跳转页面", "")
    } else {
      data ?: return
      val types = data?.deliveryInfo?.deliveryTypes
      data?.deliveryInfo ?: return
      if (types.isNullOrEmpty()) return
      val deliverType = getDeliverType(data)
      if (deliverType == 1) {
        startAddressActivity(USER_LAYOUT_SHOP, "收货人", 0, 0)
      } else {
        if (types.size > 1) {
          //从选择地址进入
          startAddressActivity(RESULT_CODE_ADDRESS, "收货人", getShowType(), 1)
        } else {
          //从添加地址进入
          startAddressActivity(USER_LAYOUT_SHOP, "收货人", 0, 1)
        }
      }
    }
  }

  /**
   * 确认街道
   */
  @SuppressLint("AutoDispose")
  fun confirmStreet() {
    // Copies the Address from getUpdateAddress into AddressEditorPostData and posts it as a
    // Gson-serialized JSON body. The request runs through observableIoToMain, so it executes on an
    // IO thread and the callback runs on the main thread.
    if (data?.deliveryInfo?.addressInfo != null) {
      val updateAddress = getUpdateAddress()

      val addressEditorPostData = AddressEditorPostData()
      addressEditorPostData.addressDetail = updateAddress.addressDetail
      addressEditorPostData.addressId = updateAddress.addressID
      addressEditorPostData.areaId = updateAddress.districtID
      addressEditorPostData.areaName = updateAddress.district
      addressEditorPostData.cityId = updateAddress.cityID
      addressEditorPostData.cityName = updateAddress.city
      addressEditorPostData.consignee = updateAddress.consignees
      addressEditorPostData.mobile = updateAddress.cellphone
      addressEditorPostData.provinceId = updateAddress.provinceID
      addressEditorPostData.provinceName = updateAddress.province
      addressEditorPostData.townId = updateAddress.streetId
      addressEditorPostData.townName = updateAddress.street
      addressEditorPostData.isDefaulted = updateAddress.isDefaultAddress

      val consignRequestBody = RequestBody.create(
          "application/json; charset=utf-8".toMediaTypeOrNull(),
          JsonUtil.GsonString(addressEditorPostData))
      RetrofitManager.getInstance(9).createService(
          AddressService::class.java)
        .getEditorAddress(consignRequestBody)
        .compose { observableIoToMain(it) }
        .subscribe(object : BaseObserver<Response<AddAddressData>>() {
          override fun onResponse(success: Boolean,
                                  back: Response<AddAddressData>?) {
            if (Util.isContextInvalid(activity)) { // Activity或Fragment已销毁
              return
            }
            // The server message is shown whenever it is non-empty, whether or not the call
            // succeeded.
            if (back != null && !MyCenterUtil.isStringEmpty(back.message)) {
              NotifyMsgHelper.showNotifyMessage(activity, back.message,
                  false)
            }
            // On success, the locally built updateAddress is published, not the server's
            // AddAddressData, so observers of REFRESH_ADDRESS receive the address as sent.
            if (success && back != null && back.data != null) {
              val ad = dataCenter.getOrCreateLiveData(REFRESH_ADDRESS, Address::class.java)
              ad.setValue(updateAddress)
            }
          }

          override fun onError(e: Throwable) {
            super.onError(e)
          }
        })
    } else {
      // Reached when data or its addressInfo is null. No request is made in that case.
      NotifyMsgHelper.showMessage(context, "error: 街道地址id不能小于默认")
    }
  }


  /**
   * Rebuilds goodsInfo so that its order matches productInfos, which startAddressActivity relies
   * on. The list is cleared first, so an empty product list leaves it empty.
   */
  fun getGoodInfo() {
    goodsInfo?.clear()
    if (productInfo?.productInfos.isNullOrEmpty()) return
    for (index in productInfo?.productInfos!!.indices) {
      val productInfoBean = productInfo?.productInfos?.get(index)
      if (productInfoBean != null) {
        val goodsInfo = GoodsInfo()
        // pid is split on "|". For example, "123|45" gives productID "123" and variantID "45", and
        // "123" gives productID only.
        val split = productInfoBean.pid?.split(Regex("\\|"))?.toTypedArray()
        try {
          if (split != null && split.isNotEmpty()) {
            if (split.size > 1) {
              goodsInfo.productID = split[0]
              goodsInfo.variantID = split[1]
            } else {
              goodsInfo.productID = split[0]
            }
          }
          goodsInfo.activityId = TextUtil.nullToEmpty(productInfoBean.activityId)
          goodsInfo.orderNum = productInfoBean.productNum.toString()
          goodsInfo.orderTitle = productInfoBean.productBaseInfo?.productName
          goodsInfo.produteImg = productInfoBean.productBaseInfo?.productImageUrl
          goodsInfo.orderPrice = productInfoBean.priceInfo?.price
          this.goodsInfo?.add(goodsInfo)
        } catch (e: Exception) {
          DTReportAPI.reportException(e, null)
          e.printStackTrace()
        }
      }
    }
  }

  /**
   * Reads the order type, region and goods from the intent bundle before subscribing to the
   * sibling modules' live data.
   */
  override fun onCreated() {
    super.onCreated()
    orderType = dataCenter.intentBundle.getString("orderType")
    province = dataCenter.intentBundle.getString("province")
    provinceId = dataCenter.intentBundle.getString("provinceId")
    city = dataCenter.intentBundle.getString("city")
    cityId = dataCenter.intentBundle.getString("cityId")
    district = dataCenter.intentBundle.getString("district")
    districtId = dataCenter.intentBundle.getString("districtId")
    goodsInfo = if (dataCenter.intentBundle.getSerializable("Goods") == null) {
      null
    } else {
      // The "Goods" extra is read twice and cast to MutableList<GoodsInfo> without checking its
      // element type.
      dataCenter.intentBundle.getSerializable("Goods") as MutableList<GoodsInfo>
    }


    // Each new product payload rebuilds goodsInfo, so the counts passed to the selector follow the
    // latest product data.
    observeLiveData(OrderSubmitProductModule.PRODUCT_DATA,
        ProductInfoBean::class.java) {
      productInfo = it
      getGoodInfo()
    }
    observeLiveData(OrderSubmitSuperProductModule.SUPER_DATA,
        SuperValueItemInfoBean::class.java) {
      superValueItemInfo = it
    }
    observeLiveData(
        OrderSubmitPayMethodModule.PAYMETHOD_DATA,
        PaymentInfoParentBean::class.java) {
      this.paymentInfo = it
    }

    observeLiveData(
        OrderSubmitPayMethodModule.PAYMETHOD_TWO_DATA,
        PaymentTwoInfoParentBean::class.java) {
      this.paymentTwoModuleInfo = it
    }
  }

  /**
   * The first payment list takes precedence. If it is non-empty, the second list is not checked,
   * even when nothing in the first is selected. Within a list, the last selected entry with a
   * non-null category wins, and the result is null when none match.
   */
  fun getPayType(): Int? {
    val paymentInfoBeans = paymentInfo?.paymentInfo?.payments
    var payType: Int? = null
    if (!paymentInfoBeans.isNullOrEmpty()) {
      for (paymentInfoBean in paymentInfoBeans) {
        if (paymentInfoBean.isSelected == true && paymentInfoBean.paymentCategory != null) {
          payType = paymentInfoBean.paymentCategory
        }
      }
    } else {
      val paymentTwoInfoBeans = paymentTwoModuleInfo?.paymentTwoInfo?.paymentTwoInfos
      if (!paymentTwoInfoBeans.isNullOrEmpty()) {
        for (paymentTwoInfoBean in paymentTwoInfoBeans) {
          if (paymentTwoInfoBean.selectedFlag == true && paymentTwoInfoBean.paymentType != null) {
            payType = paymentTwoInfoBean.paymentType
          }
        }
      }
    }

    return payType
  }

  /**
   * Both containers are cleared on every call, so repeated config updates replace cells rather
   * than adding to them. Content that is not a JSON object leaves both containers empty and
   * visible unchanged.
   */
  override fun onModuleConfigChanged(isFromServer: Boolean) {
    super.onModuleConfigChanged(isFromServer)
    val content = mModuleConfig.content
    baseContainer?.clearCells()
    locationContainer?.clearCells()
    if (content != null && content.isJsonObject) {
      contentData = JsonUtils.fromJson(content.toString(), OrderModuleContentBean::class.java)
      if (contentData?.contactInfo != null) {
        visible = true
        data = contentData?.contactInfo
        isFirst = false
        // The location notice appears only for delivery type 1, while the prompt has not been
        // closed and ACCESS_FINE_LOCATION is not granted. Its cell is parsed from an empty
        // ContactInfoBean.
        if (getDeliverType(data) == 1) {
          if (!TuHuStateManager.locationPromptClosed && !PermissionHelper.hasPermissions(
              context,
              Manifest.permission.ACCESS_FINE_LOCATION)) {
            //埋点
            TrackUtil.reportShowOrderType(
              "a1.b14.c672.showElement",
              "PlaceOrder_openPositionHit", "", getOrderTypeStr())
            val cell = parseCellFromT(
                CustomCellDataParser(this),
                ContactInfoBean(),
                "OrderLocationNoticeCell")
            locationContainer?.updateCells(listOf(cell))
          }
        }
        // postValue delivers the contact info to ADDRESS_DATA observers asynchronously on the main
        // thread.
        dataCenter.getOrCreateLiveData(ADDRESS_DATA, ContactInfoBean::class.java).postValue(
            data)

        // Only the first display text is reported to the show-element tracker.
        if (data != null && !data?.displayTextInfos.isNullOrEmpty()) {
          val displayInfoBean = data?.displayTextInfos?.get(0)
          val text = displayInfoBean?.content
          ElementTracker
              .reportShowElementTrack(
                  "PlaceOrder_message", "a1.b423.c916.showElement", text)
        }
        // The address cell is always built from the same data that was just published.
        val cell =
          parseCellFromT(CustomCellDataParser(this), data, "OrderAddressCell")
        baseContainer?.updateCells(listOf(cell))
      } else {
        visible = false
      }

    }
  }


  /**
   * 跳转web页面
   */
  fun startToWebUrl() {
    // Picks the first tag whose tagType is not 5. A null entry also matches, because its tagType
    // reads as null. Example: tags of type 5 then type 2 give the type-2 jumpUrl. If every tag has
    // type 5, uri stays null and Router2 is still called.
    val tagInfoBeans = data?.tagInfos
    if (tagInfoBeans.isNullOrEmpty()) return
    var uri: String? = null
    for (tagInfoBean in tagInfoBeans.indices) {
      if (tagInfoBeans[tagInfoBean]?.tagType != 5) {
        uri = tagInfoBeans[tagInfoBean]?.jumpUrl
        break
      }
    }
    Router2.fromUrl(uri).start(context)
  }

  /**
   * 跳转无效地址web页面
   */
  fun startToWebUrlshixiao() {
    // The counterpart of startToWebUrl: it takes the jumpUrl of the first tag whose tagType is
    // exactly 5.
    val tagInfoBeans = data?.tagInfos
    if (tagInfoBeans.isNullOrEmpty()) return
    var uri: String? = null
    for (i in tagInfoBeans.indices) {
      if (tagInfoBeans[i]?.tagType != 5) continue
      uri = tagInfoBeans[i]?.jumpUrl
      break
    }
    Router2.fromUrl(uri).start(context)
  }

  /**
   * 跳转
   */
  fun startAddressActivity(
    requestCode: Int, startName: String, showType: Int, intoTypeNum: Int) {
    val intent = Intent()
    val b = Bundle()
    val contactName = data?.consigneeInfo?.userName
    val contactPhone = data?.consigneeInfo?.userTel
    // intoTypeNum 0 labels the page "到店". Any other value labels it "到家".
    b.putString("type", if ((intoTypeNum == 0)) "到店" else "到家")
    b.putString("orderType", orderType)
    b.putString("OrderConfirmUI", "OrderConfirmUI")

    val isShopDelivery = DeliveryShopHelper.isShopDelivery(data)
    val address = data?.deliveryInfo?.addressInfo?.addressId

    if (requestCode == USER_LAYOUT_SHOP) { // 收货人
      val nullAddress = address.isNullOrBlank()
      // Any missing address id, consignee name or phone leads to an editing or picking page
      // instead of CheckAddressActivity.
      if (nullAddress || TextUtil.isBlankText(contactName) || TextUtil.isBlankText(contactPhone)) {

        // Only shop delivery with no address goes to the shop picker. All other incomplete cases
        // open the address editor with type 0.
        if (isShopDelivery && nullAddress) {
          DeliveryShopHelper.openShopSelect(mContext, orderType, data,
              if ((getDeliverType(data) == 1)) "less" else "more", requestCode)
          return
        } else {
          b.putBoolean("isFromOrder", true)
          b.putString("addressType",
              if ((getDeliverType(data) == 1)) "less" else "more")
          b.putInt("type", 0)
          b.putInt("turnType", 1)

          Router2
              .fromUrl(FilterRouterAtivityEnums.editorAddress.format)
              .forResult(requestCode)
              .withExtras(b)
              .start(context)
          return
        }
      } else {
        // With complete contact data, the existing address is checked in CheckAddressActivity.
        // This requires the context to be a BaseRxActivity, and the push-left animation is set
        // before launch.
        intent.setClass(mContext, CheckAddressActivity::class.java)
        b.putString("AddressID",
            TextUtil.nullToEmpty(data?.deliveryInfo?.addressInfo?.addressId))
        b.putBoolean("isChange", false)
        b.putString("addressType",
            if ((getDeliverType(data) == 1)) "less" else "more")
        b.putInt("turnType", 1)
        intent.putExtras(b)
        //动画
        ActivityAnimUtil.transition(R.anim.push_left_in, R.anim.push_left_out)
        (context as BaseRxActivity).startActivityForResult(intent, requestCode)
      }
    } else if (requestCode == RESULT_CODE_ADDRESS ||
        requestCode == RESULT_CODE_SHOP) { // 选择门店/地址
      b.putInt("whichStoreList", 1)
      intent.putExtra("pageSourceAB", "modularSubmitOrder")
      b.putString("source",
          FilterRouterAtivityEnums.placeOrder.format)
      // intoTypeIndex is sent only when showType is 0, which getShowType returns when more than
      // one delivery type exists.
      if (showType == 0) {
        b.putInt("intoTypeIndex", intoTypeNum)
      }
      b.putInt("ShowType", showType)
      var shopName: String? = ""
      var shopId: String? = ""
      if (data?.deliveryInfo?.shopInfo != null) {
        shopId = data?.deliveryInfo?.shopInfo?.shopId
        shopName = data?.deliveryInfo?.shopInfo?.shopName
      }
      // shopId is normalised to an empty string. shopName may still be null.
      if (TextUtils.isEmpty(shopId)) {
        shopId = ""
      }
      b.putString("shopId", shopId)
      // ChePing maps to 78, LunGu to 10, and every other order type to 1.
      b.putInt("serviceType",
          if ("ChePing" == orderType) 78 else if (
              "LunGu" == orderType) 10 else 1)
      b.putString("addressType", "more")
      // 产品
      if (!productInfo?.productInfos.isNullOrEmpty()) {
        // pids collects service pids joined by ";", and product maps each product pid to its
        // count. Example: services "S1", "FU-SILUN-A" and "S2" give "S1;S2".
        val pids = StringBuilder()
        val product = JSONObject()
        stringServicesList.clear()
        for (index in productInfo?.productInfos!!.indices) {
          productInfo?.productInfos!![index].pid?.let { it1 -> stringServicesList.add(it1) }
          // goodsInfo[index] is assumed to match productInfos[index], as built by getGoodInfo.
          // Without goodsInfo, the product's own count is used.
          product.put(productInfo?.productInfos!![index].pid,
              TextUtil.parseIntegerSafe(goodsInfo?.getOrNull(index)?.orderNum
                  ?: productInfo?.productInfos!![index].productNum.toString()))
          //判断服务里是否包含服务
          if (!productInfo?.productInfos?.get(index)?.services.isNullOrEmpty()) {
            loop@ for (serviceIndex in productInfo?.productInfos!![index].services!!.indices) {
              val tyrePid = productInfo?.productInfos?.get(index)?.services?.get(serviceIndex)?.pid
              // Blank service pids are skipped before the FU-SILUN filter.
              if (tyrePid.isNullOrEmpty() || TextUtils.isEmpty(tyrePid)) continue@loop
              if (!tyrePid.contains("FU-SILUN")) {
                //不包含FU-SILUN的服务pid拼入pids
                if (TextUtils.isEmpty(pids.toString())) {
                  pids.append(productInfo?.productInfos?.get(index)?.services?.get(serviceIndex)?.pid)
                } else {
                  pids.append(";" + productInfo?.productInfos?.get(index)?.services?.get(serviceIndex)?.pid)
                }
              }
            } //内循环结束
          }
        }
        //判断特殊服务里是否包含服务
        if (superValueItemInfo?.superValueItemInfos != null) {
          // Only items with selectNum above 0 are used, and the !! throws if selectNum is null.
          // Type 0 sets SiLunProduct, with a later item overwriting an earlier one. Type 5 joins
          // pids. Type 4 and every other type add the pid and selectNum to product.
          for (superValueIndex in superValueItemInfo?.superValueItemInfos!!.indices) {
            val superValueItemInfoBean = superValueItemInfo?.superValueItemInfos?.get(
                superValueIndex)
            if (superValueItemInfoBean != null && superValueItemInfoBean.selectNum!! > 0) {
              when (superValueItemInfoBean.superValueItemInfo?.superValueItemType) {
                0 -> {
                  b.putString("SiLunProduct",
                      superValueItemInfoBean.superValueItemInfo?.productInfo?.pid)
                }
                5 -> {
                  if (TextUtils.isEmpty(pids.toString())) {
                    pids.append(superValueItemInfoBean.superValueItemInfo?.productInfo?.pid)
                  } else {
                    pids.append(";" +
                        superValueItemInfoBean.superValueItemInfo?.productInfo?.pid)
                  }
                }
                4 -> {
                  product.put(superValueItemInfoBean.superValueItemInfo?.productInfo?.pid,
                      superValueItemInfoBean.selectNum)
                }
                else -> {
                  product.put(superValueItemInfoBean.superValueItemInfo?.productInfo?.pid,
                      superValueItemInfoBean.selectNum)
                }
              }

              // Within a selected item's packages, only products with productType 2 are appended
              // to pids.
              if (superValueItemInfoBean.superValueItemInfo?.productInfo?.productExtraInfo?.packages
                      .isNullOrEmpty()) continue
              for (superValueItemInfoBeanPackagesIndex in 0 until superValueItemInfoBean.superValueItemInfo?.productInfo?.productExtraInfo?.packages!!.size) {
                val packages =
                  superValueItemInfoBean.superValueItemInfo?.productInfo?.productExtraInfo?.packages?.get(
                      superValueItemInfoBeanPackagesIndex)
                if (packages?.productInfos.isNullOrEmpty()) continue
                loop@ for (packagesProductInfosIndex in packages?.productInfos!!.indices) {
                  if (packages?.productInfos?.get(packagesProductInfosIndex)?.productType != 2) continue@loop
                  val productPid = packages?.productInfos?.get(packagesProductInfosIndex)?.pid
                  if (TextUtils.isEmpty(pids.toString())) {
                    pids.append(productPid)
                  } else {
                    pids.append(";" + productPid)
                  }
                } // 循环结束
              }
            }
          }
        }
        // This block runs only when productInfos is non-empty, so without products the selector
        // receives no pids, Products, goodsInfo or super-value extras.
        if (!TextUtils.isEmpty(pids.toString())) {
          b.putString("pids", "$pids")
        }
        b.putString("Products", product.toString())
        b.putSerializable(
            "goodsInfo", goodsInfo as Serializable?)
        b.putStringArrayList("stringServicesList",
            stringServicesList as java.util.ArrayList<String>?)
      }
      // The activityId of the first product alone is forwarded.
      val activityId = productInfo?.productInfos?.firstOrNull()?.activityId
      if (!TextUtils.isEmpty(activityId)) {
        b.putString("activityId", activityId)
      }
      b.putInt("turnType", 1)
      // Summarises contact, payment, shop, price and goods for the selector page.
      val order = Order()
      order.azf = "$mServiceCharge"
      order.consignee = contactName
      order.tel = contactPhone
      order.payType = getPayType().toString()
      order.shopName = shopName
      order.priceTotal = mProductPrice
      order.goodsInfo = goodsInfo
      b.putSerializable("order", order)
      intent.putExtras(b)
      // The selector is started from mContext with the Bundle and the caller's request code.
      Router2
          .fromUrl(FilterRouterAtivityEnums.selectShop.format)
          .withExtras(b)
          .forResult(requestCode)
          .start(mContext)
    }
  }

  /**
   * 获取配送方式
   * 逻辑，如果 isSelected 为 true ,就用 deliveryType 的值，否则返回1
   * @return deliverType
   */
  fun getDeliverType(contactInfoBean: ContactInfoBean?): Int {
    val deliveryTypes = contactInfoBean?.deliveryInfo?.deliveryTypes
    if (!deliveryTypes.isNullOrEmpty())
      for (i in deliveryTypes.indices) {
        val deliveryTypeInfoBean = deliveryTypes[i]
        if (deliveryTypeInfoBean?.isSelected == true) {
          return contactInfoBean?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType
                ?: run {
                  PlaceOrderReporter.logOrderError(
                      "切换地址模块" + (orderType ?: ""), "地址模块module层,配送方式为空", "deliveryType:" + "null")
                  1
                }
        }
      }
    return 1
  }

  /**
   * 配送方式多于一种时返回0，
   * 否则配送方式为1时返回1，为0时返回2，其余返回0
   */
  fun getShowType(): Int {
    val types =
      data
          ?.deliveryInfo?.deliveryTypes
    if (types != null && types.size > 1) {
      return 0
    }
    if (getDeliverType(data) == 1) {
      return 1
    }
    if (getDeliverType(data) == 0) {
      return 2
    }
    return 0
  }

  /**
   * Returns an empty Address when there is no addressInfo. Consignee fields are copied only when
   * consigneeInfo exists, the street comes from completeTown, and a null default flag becomes
   * false.
   */
  fun getUpdateAddress(): Address {
    val updateAddress = Address()
    data?.deliveryInfo?.addressInfo?.let { addressBean ->
      updateAddress.apply {
        addressID = addressBean.addressId
        if (data?.consigneeInfo != null) {
          cellphone = data?.consigneeInfo?.userTel
          consignees = data?.consigneeInfo?.userName
        }
        city = addressBean.areaInfo?.city
        cityID = addressBean.areaInfo?.cityId
        province = addressBean.areaInfo?.province
        provinceID = addressBean.areaInfo?.provinceId
        district = addressBean.areaInfo?.district
        districtID = addressBean.areaInfo?.districtId
        addressDetail = addressBean.address
        streetId = addressBean.completeTownId
        street = addressBean.completeTown
        isDefaultAddress = data?.deliveryInfo?.isDefaultAddress ?: false
      }
    }
    return updateAddress
  }
}

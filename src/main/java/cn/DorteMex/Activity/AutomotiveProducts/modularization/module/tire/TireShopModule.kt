/*
 * Runs the shop and purchase section of a tire product detail page. It turns detail data into a
 * single shop cell, opens a purchase dialog fed by a separate bottom-bar request, and routes to
 * shop, car and tire-size pickers. Data arrives through keyed LiveData observers registered in
 * onCreated and lands in the shared mTireShopBean, and setData re-renders the one cell from that
 * bean after each change. A purchase tap passes the on-sale, activity and fitment gates in
 * showBuyDialog, then either reuses the cached response or calls purchaseDialogRequest, whose
 * answer returns through the TIRE_PURCHASE_BOTTOM observer. Picker results come back through the
 * callback registered in initModule, which posts EVENT_TIRE_DATA_REFRESH and, depending on
 * mFromDialog, re-requests the dialog data.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.tire

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI
import cn.DorteMex.Activity.shoppingcar.bean.ServiceInfo
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ShopInfo
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TirePurchaseBean
import cn.DorteMex.Activity.AutomotiveProducts.View.PurchaseTireDialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire.TireShopCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AdaptationInfo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceTireModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireActivityInfo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireDetailExtraInfoParamReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBeanReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TirePropertiesReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireShopBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PeltaVikReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireUserVehicleInfoReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireVehicleInfoReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TypeOne
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.tire.TireShopView
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.TirChoose.ChooseTracker
import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.PeltaVik
import cn.DorteMex.domain.home.AreaInfo3
import cn.DorteMex.domain.tireInfo.HuabeiStageData
import cn.DorteMex.domain.tireInfo.Location
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.CityLocationUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.dortemex.util.Util

import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.ActivityResultListener as ActivityResultCallback
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * setData needs both mTireShopBean, assigned in onCreated, and mMainContainer, built in
 * initModule, so both methods must have run before any path that re-renders the cell.
 */
class TireShopModule(context: Context?, pageManager: ModuleBridge, moduleConfig: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, pageManager, moduleConfig) {
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Shared state for the single shop cell. The detail observer, picker results and dialog
     * callbacks all write into it, and setData re-reads it. It is lateinit and assigned near the
     * end of onCreated, so no writer may run before that assignment.
     */
    private lateinit var mTireShopBean: TireShopBean
    private var shop: ShopInfo? = null
    private var arrivedTag: List<TypeOne>? = null
    private var adaptationInfo: AdaptationInfo? = null
    private var mServices: List<ServiceInfo>? = null
    /**
     * Shop id sent with data refreshes and purchase requests. It starts at 0, which is also what
     * the code sends when no shop is known. It is updated from detail data and from the shop-list
     * result, where an id that does not parse also becomes 0.
     */
    private var mShopId: Int? = 0
    /**
     * Activity id for the purchase request, the shop list and the presale rules. Each bottom-bar
     * response replaces it and sets it to null when that response has no activity info.
     */
    private var mActivityId: String? = null

    private var activityInfo: TireActivityInfo? = null
    /**
     * Created in onCreated from the host activity. purchaseDialogRequest shows it, and the arrival
     * of the bottom-bar response hides it.
     */
    var mLoadingDialog: Dialog? = null
    private lateinit var mMainContainer: ComponentContainer
    private var mCommonAlertDialog: CommonAlertDialog? = null
    /**
     * Last bottom-bar response. showPurchaseDialogNow passes it to each newly built dialog, so
     * reopening without a request shows this cached data.
     */
    private var mTirePurchaseBean: TirePurchaseBean? = null
    private var mPid: String? = null
    /**
     * A non-null value means a dialog instance exists. Several paths reset it to null when it is
     * not showing, so that showPurchaseDialog fetches fresh data next time.
     */
    private var mPurchaseDialogFragment: PurchaseTireDialogFragment? = null
    /**
     * Price module from the detail response. onNumChanged and onStageSelected search its selectors
     * for the current count.
     */
    private var mPriceModel: PriceTireModule? = null
    private var mHuaBeiStageData: HuabeiStageData? = null
    /**
     * Gate for opening the purchase flow from a tap or from EVENT_SHOW_PURCHASE_DIALOG. It stays
     * false until a detail response sets it.
     */
    private var mCanBounceFloatingLayer: Boolean = false
    /**
     * Start argument passed to the tracking calls in the fitment warning dialog.
     */
    private var mPreviousClassName: String? = null
    /**
     * Last stage id reported by the dialog. It starts at -1 until onStageSelected stores one, and
     * it is handed to each new or updated dialog.
     */
    private var selectedStage = -1;
    private var stagesInfo: String? = null;
    /**
     * Set only by the second detail observer. Purchases are gated on it together with
     * mCanBounceFloatingLayer.
     */
    private var isOnSale: Boolean = true
    /**
     * True for the first dialog shown after a bottom-bar response. showPurchaseDialogNow passes it
     * and then clears it, and the bottom observer sets it again.
     */
    private var mTireFragmentToast: Boolean = true
    /**
     * True while a shop list opened from inside the dialog is pending. It decides whether the
     * shop-list result re-requests data and whether a response opens a new dialog.
     */
    private var mFromDialog: Boolean = false
    /**
     * Location permission snapshot taken when the module is constructed. The shop-list result
     * compares the current permission against it to detect a grant made while away, then records
     * true so the refresh fires once.
     */
    private var mLastPermission = PermissionHelper.hasPermissions(mContext, "android.permission.ACCESS_FINE_LOCATION")
    /**
     * City snapshot taken at construction. A shop-list return with no shop compares against it and
     * updates it, so one city change triggers one refresh.
     */
    private var mCurrentCity: String = LocationUtil.getCity(mContext, "")
    /**
     * Builds the view model directly, ignoring modelClass, and casts it to the requested type.
     * This matches only requests for AutoProductViewModel, the class onBindViewModel declares.
     */
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        @Suppress("UNCHECKED_CAST")
        return AutoProductViewModel(application, AutoProductModel(application), dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        mLoadingDialog = LoadingDialogUtil.createLoadingDialog(activity)
        // Start arguments come from the data center bundle; a missing shopId reads as 0.
        mPid = dataCenter.getBundle().getString("pid")
        mShopId = dataCenter.getBundle().getInt("shopId", 0)
        mActivityId = dataCenter.getBundle().getString("aid")
        mPreviousClassName = dataCenter.getBundle().getString("PreviousClassName")
        // Keeps the latest tracking parameter for the click tracking in the click handler.
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
        // First of two observers on the same detail key. This one fills mTireShopBean from the
        // chosen module and re-renders, while the second one tracks on-sale and activity state.
        observeLiveData(mViewModel.buildKey("TIRE_PRODUCT_DETAIL"), TireProductBean::class.java) {
            if (it != null) {
                // When chosenModule is absent, no bean field changes and no re-render happens, but
                // the price module below is still stored.
                it.chosenModule?.let { chosenModule ->
                    mProductNum = chosenModule.displayCount ?: 2
                    mServices = chosenModule.services
                    // The buy count defaults to 2 when displayCount is null, matching
                    // mProductNum's initial value.
                    mTireShopBean.buyNum = chosenModule.displayCount ?: 2
                    adaptationInfo = chosenModule.adaptationInfo
                    mTireShopBean.adaptationInfo = chosenModule.adaptationInfo
                    shop = chosenModule.shopBaseInfo
                    // The default shop id is published under LD_TIRE_DEFAULT_SHOP and also becomes
                    // mShopId for later requests.
                    shop?.shopInfo?.shopId?.toInt()?.let { shopId ->
                        setLiveData(LD_TIRE_DEFAULT_SHOP, Int::class.java, shopId)
                        mShopId = shopId
                    }
                    mTireShopBean.shop = chosenModule.shopBaseInfo
                    mTireShopBean.arrivedTag = chosenModule.tireDetailArrivedTags
                    mTireShopBean.car = ModelsManager.getInstance().getDefaultCar()
                    mTireShopBean.pid = mPid
                    mTireShopBean.routeUrl = chosenModule.routeUrl
                    mCanBounceFloatingLayer = chosenModule.canBounceFloatingLayer ?: false
                    // Re-renders only after every bean field is updated, then syncs the page-level
                    // product count.
                    setData()
                    (activity as? AutomotiveProductsDetialUI)?.updateProductNum(mProductNum)
                }
                mPriceModel = it.priceModule
                // A visible dialog is refreshed by re-requesting bottom-bar data. A hidden one is
                // discarded, so the next purchase tap triggers a fresh request instead of
                // reopening old data.
                if (mPurchaseDialogFragment?.isVisible == true) {
                    purchaseDialogRequest()
                } else if (mPurchaseDialogFragment != null) {
                    mPurchaseDialogFragment = null
                }
            }
        }
        observeLiveData(mViewModel.buildKey("TIRE_PURCHASE_BOTTOM"), TirePurchaseBean::class.java) {
            if (it != null) {
                // activityId is null when the response carries no activity info, which also clears
                // any id taken from the start arguments.
                val activityId =
                    if (it.activityInfo == null) null else it.activityInfo?.activityId
                mActivityId = activityId
                // This response ends the loading dialog that purchaseDialogRequest showed.
                dismissLoadingDialog()
                mTirePurchaseBean = it
                mTireFragmentToast = true
                val priceSelectors = it.priceSelectors
                if (priceSelectors != null && activity is AutomotiveProductsDetialUI) {
                    (activity as AutomotiveProductsDetialUI).setPriceSelectors(priceSelectors)
                }
                // Three outcomes. An attached dialog is updated in place. Otherwise, unless the
                // request came back from a shop list opened inside the dialog, a new dialog opens
                // at the first shop. In that remaining case the flag is only cleared and nothing
                // opens.
                if (mPurchaseDialogFragment != null && mPurchaseDialogFragment!!.isAdded) {
                    mPurchaseDialogFragment!!.updateData(
                        it,
                        mProductNum,
                        mHuaBeiStageData,
                        selectedStage,
                        null
                    )
                } else if (!mFromDialog) {
                    mSelectedShopIndex = 0
                    showPurchaseDialogNow()
                } else {
                    mFromDialog = false
                }
            }
        }
        // Keeps on-sale state and activity info current for the purchase gates. It runs on the
        // same detail key as the first observer.
        observeLiveData(mViewModel.buildKey("TIRE_PRODUCT_DETAIL"), TireProductBean::class.java) {
            if (it != null) {
                it.priceModule?.let { priceModel ->
                    priceModel.productBaseInfo?.onSale?.let { onSale ->
                        isOnSale = onSale
                    }
                    // When a price module is present, its activity info, possibly null, replaces
                    // the stored one used by showBuyDialog.
                    activityInfo = priceModel.activityInfo
                }
            }
        }
        // Installment stage data passed to the dialog and to exposure tracking; it stays null
        // until this key delivers.
        observeLiveData(mViewModel.buildKey("TIRE_HUA_BEI"), HuabeiStageData::class.java) {
            mHuaBeiStageData = it
        }
        // The initial bean uses the current default car and the count 2 from mProductNum. Shop,
        // tags and fitment take whatever the fields hold at this point, which is null unless set
        // earlier.
        mTireShopBean = TireShopBean(
            ModelsManager.getInstance().getDefaultCar(),
            mProductNum,
            shop,
            arrivedTag,
            adaptationInfo,
            null,
            mPid,
            ""
        )
        // External request to open the purchase flow. It is honoured only under the same on-sale
        // and floating-layer gate as a tap, and the Boolean payload is ignored.
        observeEventData(EVENT_SHOW_PURCHASE_DIALOG, Boolean::class.java) {
            if (isOnSale && mCanBounceFloatingLayer) {
                showBuyDialog()
            }
        }
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    /**
     * Dismisses only while showing, so repeated calls do nothing.
     */
    private fun dismissLoadingDialog() {
        mLoadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun initModule(registry: CellRegistry) {
        // Registers the cell type under the same name setData parses with, so the two strings must
        // match.
        registry.registerCell(
            "TireShopModule",
            TireShopCell::class.java,
            ViewHolderCreator(
                R.layout.tire_detail_shop,
                TireShopView::class.java,
                LinearLayout::class.java
            )
        )
        mMainContainer =
            ComponentContainer.Builder<AutoProductViewModel, BaseCell<*, *>>("container-linear", this, moduleIndex)
                .build()
        // The container starts hidden and becomes visible on the first setData call.
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)
        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventCode: Int) {
                when (eventCode) {
                    // Both event codes share one path. With no default car, the car picker opens
                    // for request 10002. With a car and a route URL, the URL is posted as an
                    // order-layer tip instead of opening the dialog. Otherwise showBuyDialog
                    // applies its own gates.
                    EVENT_CAR_ADAPTER_CLICK, EVENT_TIRE_PURCHASE_CLICK -> {
                        ProductTrackUtils.trackSelectedClick(mProductDetailParam, "已选")

                        if (isOnSale && mCanBounceFloatingLayer) {
                            if (mTireShopBean.car == null) {
                                ModelsManager.getInstance()
                                    .selectCarForResult(fragment, "/tire/item", 5, 10002)
                            } else {
                                if (!TextUtils.isEmpty(mTireShopBean.routeUrl)) {
                                    setEventData(
                                        EVENT_PROCESS_ORDER_LAYER_TIP,
                                        String::class.java,
                                        mTireShopBean.routeUrl
                                    )
                                } else {
                                    showBuyDialog()
                                }
                            }
                        }
                    }
                    // Choosing a deposit service opens the shop list filtered to tire shops, using
                    // the current shop's service ids joined with semicolons. Nothing happens while
                    // no shop is set.
                    EVENT_DEPOSIT_SERVICE_CHOOSE -> {
                        mTireShopBean.shop?.let { shop ->
                            val serviceIds = shop.serviceIds
                            ProductTrackUtils.trackShopServiceClick(mPid)
                            jumpToShopList(serviceIds?.joinToString(";"), true, false)
                        }
                    }
                    // Choosing a shop sends the module's service ids instead, without the
                    // tire-shop filter; for ids 12 and 7 the list gets 12;7.
                    EVENT_SHOP_CHOOSE -> {
                        val list = ArrayList<String>()
                        mServices?.forEach {
                            list.add(StringUtils.nullToEmpty(it.serviceId))
                        }
                        jumpToShopList(list.joinToString(";"), false, false)
                    }
                }
            }

        })
        // Dispatches on the request code; each code belongs to one picker launched from this
        // module.
        registerResultCallBack(object : ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Car picker result: the returned car replaces the bean's car, and data is
                // refreshed for the current shop only when a car actually came back.
                if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
                    mTireShopBean.car = data?.getSerializableExtra("car") as PriviRaDetailModel?
                    if (mTireShopBean.car != null) {
                        setEventData(EVENT_TIRE_DATA_REFRESH, Int::class.java, mShopId)
                    }
                } else if (requestCode == CHOOSE_TIRE_DETAIL_TYPE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
                    // Tire-type chooser result, opened from the fitment warning. The returned car
                    // always replaces the bean's car.
                    val car =
                        data.getSerializableExtra("car") as PriviRaDetailModel
                    mTireShopBean.car = car
                    val peltaVik = data.getSerializableExtra("carSize") as PeltaVik?
                    if (!TextUtils.isEmpty(peltaVik?.size)) {
                        if (mTireShopBean.car != null) {
                            setData()
                            setEventData("EVENT_CHANGE_LOGIN", Boolean::class.java, true)
                        }
                    }
                } else if (requestCode == CHANGE_TIRE_SHOP) {
                    var shop =
                        data?.getSerializableExtra("shop") as Shop?
                    if (shop != null) {
                        // A shop id of 123 in text becomes 123, and a non-numeric id becomes 0.
                        // Data is then refreshed for that id, and refreshDialog re-requests or
                        // drops the dialog data.
                        shop.shopId.let { shopId ->
                            mShopId = shopId.toIntOrNull() ?: 0
                            setEventData(EVENT_TIRE_DATA_REFRESH, Int::class.java, mShopId)
                            refreshDialog()
                        }
                    }

                    // Without a shop, a location permission granted since the last snapshot
                    // triggers a refresh with shop 0 plus a dialog refresh. Failing that, a
                    // changed city triggers a refresh with shop 0 only. Both branches update their
                    // snapshot, so each change fires once.
                    if (shop == null && !mLastPermission && PermissionHelper.hasPermissions(
                            mContext,
                            "android.permission.ACCESS_FINE_LOCATION"
                        )
                    ) {
                        mLastPermission = true
                        setEventData(EVENT_TIRE_DATA_REFRESH, Int::class.java, 0)
                        refreshDialog()
                    } else if (shop == null && mCurrentCity != LocationUtil.getCity(mContext, "")) {
                        mCurrentCity = LocationUtil.getCity(mContext, "")
                        setEventData(EVENT_TIRE_DATA_REFRESH, Int::class.java, 0)
                    }
                }
            }
        })
    }


    /**
     * Shows only when not already showing, so a repeat request does not stack dialogs.
     */
    private fun showLoadingDialog() {
        mLoadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Purchase count shared by the bean, the requests, the shop-list payload and the dialog. It
     * starts at 2 and follows count changes made in the dialog.
     */
    private var mProductNum: Int = 2
    /**
     * Shop row highlighted in a newly built dialog. It is reset to 0 when a fresh response opens a
     * dialog and updated by onShopSelected.
     */
    private var mSelectedShopIndex = 0
    /**
     * Assembles the bottom-bar request from start arguments, location, module state and the
     * default car, then hands it to the view model. The answer comes back through the
     * TIRE_PURCHASE_BOTTOM observer, which also hides the loading dialog shown here.
     */
    private fun purchaseDialogRequest() {
        showLoadingDialog()
        val areaInfo3 = TireProductRequest()
        // Each area field prefers the start argument and falls back to stored location when the
        // argument is null or empty.
        var area = dataCenter.getBundle().getString("city")
        if (area.isNullOrEmpty()) {
            area = LocationUtil.getCity(AppContextHolder.getContext(), "")
        } else {
            area = dataCenter.getBundle().getString("city")
        }
        val cityIdText = dataCenter.getBundle().getString("cityId")
        // Ids arrive as text, and text that does not parse as Int gives a null id instead of an
        // error; for example, 310 gives 310 and abc gives null.
        val cityId = if (cityIdText.isNullOrEmpty()) {
            LocationUtil.getCityId(AppContextHolder.getContext(), "")?.toIntOrNull()
        } else {
            dataCenter.getBundle().getString("cityId")?.toIntOrNull()
        }
        var province = dataCenter.getBundle().getString("province")
        if (province.isNullOrEmpty()) {
            province = LocationUtil.getProvince(AppContextHolder.getContext(), "")
        } else {
            province = dataCenter.getBundle().getString("province")
        }
        val provinceIdText = dataCenter.getBundle().getString("provinceId")
        val provinceId = if (provinceIdText.isNullOrEmpty()) {
            LocationUtil.getProvinceId(AppContextHolder.getContext(), "")?.toIntOrNull()
        } else {
            dataCenter.getBundle().getString("provinceId")?.toIntOrNull()
        }
        val areaInfo = AreaInfo3(province, area)
        areaInfo.provinceId = provinceId
        areaInfo.cityId = cityId
        areaInfo3.areaInfo = areaInfo

        val product = TireProductBeanReq()
        product.pid = mPid
        product.activityId = mActivityId
        product.productNum = mProductNum
        // This module always sends product type 1.
        product.productType = 1
        areaInfo3.product = product
        // A null mShopId is sent as 0.
        areaInfo3.shopId = if (mShopId != null) mShopId!! else 0
        areaInfo3.isPositionMatchRegion = CityLocationUtil.isDefaultLocation(AppContextHolder.getContext())
        val detailExtraInfoParamReq = TireDetailExtraInfoParamReq()
        detailExtraInfoParamReq.priceBuyType =
            dataCenter.getBundle().getInt("priceBuyType")
        areaInfo3.detailExtraInfoParam = detailExtraInfoParamReq

        val vehicleInfo = TireVehicleInfoReq()
        val vehicle = TireUserVehicleInfoReq()
        val peltaVik = PeltaVikReq()
        val vechicerDetailsModel = ModelsManager.getInstance().getDefaultCar()
        // The vehicle, user-vehicle and tire-size parts are attached only when a default car
        // exists; otherwise the request carries none of them.
        if (vechicerDetailsModel != null) {
            vehicleInfo.vehicleId = vechicerDetailsModel.vehicleID
            vehicleInfo.tid = vechicerDetailsModel.tid
            vehicleInfo.nian = vechicerDetailsModel.nian
            vehicleInfo.displacement = vechicerDetailsModel.paiLiang
            if (!StringUtils.isEmpty(vechicerDetailsModel.propertyList)) {
                val property =
                    VehicleDataHelper.parsePropertyList(vechicerDetailsModel.propertyList)
                // Properties are sent only when parsing yields entries, and null entries are
                // skipped. An empty parse leaves vehicleInfo.properties unset.
                if (property.isNotEmpty()) {
                    val properties = ArrayList<TirePropertiesReq>()
                    for (property1 in property) {
                        if (property1 != null) {
                            val propertiesBean = TirePropertiesReq()
                            propertiesBean.propertyName = property1.propertyKey
                            propertiesBean.propertyValue = property1.propertyValue
                            properties.add(propertiesBean)
                        }
                    }
                    vehicleInfo.properties = properties
                }
            }
            areaInfo3.vehicleInfo = vehicleInfo
            vehicle.carId = vechicerDetailsModel.pkid
            areaInfo3.userVehicleInfo = vehicle
            // Exactly one size field is filled. The special value wins when it is non-empty and
            // not the literal text null; otherwise the regular per-car value is used.
            if (!TextUtils.isEmpty(vechicerDetailsModel.specialPeltaVikForSingle) && !TextUtils.equals(
                    vechicerDetailsModel.specialPeltaVikForSingle,
                    "null"
                )
            ) {
                peltaVik.specialPeltaVik = vechicerDetailsModel.specialPeltaVikForSingle
            } else {
                peltaVik.peltaVik = vechicerDetailsModel.peltaVikForSingle
            }
            areaInfo3.peltaVikParam = peltaVik
        }
        // Location is attached only when both coordinates are present, and a coordinate that fails
        // to parse is sent as 0.0.
        if (!StringUtils.isEmpty(LocationHelper.getLatitude()) && !StringUtils.isEmpty(LocationHelper.getLongitude())) {
            val latitude = LocationHelper.getLatitude()?.toDoubleOrNull() ?: .0
            val longitude = LocationHelper.getLongitude()?.toDoubleOrNull() ?: .0
            val location = Location(latitude, longitude)
            areaInfo3.location = location
        }
        mViewModel?.loadTirePurchaseBottom(areaInfo3)
    }

    /**
     * After a shop-list return, re-requests dialog data if that list was opened from the dialog.
     * Otherwise it drops any dialog instance, so the next purchase tap fetches again.
     */
    private fun refreshDialog() {
        if (mFromDialog) {
            purchaseDialogRequest()
        } else {
            if (mPurchaseDialogFragment != null) {
                mPurchaseDialogFragment = null
            }
        }
    }

    /**
     * Rebuilds the container's single cell from mTireShopBean each time and shows the container. A
     * bean change appears on screen only after this call.
     */
    private fun setData() {
        val cells = ArrayList<BaseCell<*, *>>()
        val creator = CustomCellDataParser(this)
        val cell = parseCellFromT(creator, mTireShopBean, "TireShopModule")
        cells.add(cell)
        mMainContainer.setCells(cells)
        mMainContainer.setVisible(true)
    }


    /**
     * The activity check runs first. After it, a fitment mismatch (isMatch explicitly false) asks
     * for confirmation, while a null adaptationInfo or a null or true isMatch goes straight to the
     * purchase dialog.
     */
    private fun showBuyDialog() {
        activityInfo?.let {
            // Activity types 1 and 3 in status 1, 2, 4 or 5 do not open the purchase flow
            when (it.activeType) {
                1, 3 -> {
                    when (it.status) {
                        1 -> return
                        2 -> return
                        4 -> return
                        5 -> return
                    }
                }
            }
        }
        if (adaptationInfo?.isMatch == false) {
            showConfirmBuyDialog()
        } else {
            showPurchaseDialog()
        }
    }

    /**
     * Builds a new dialog fragment from current module state on every call, wires its callbacks,
     * shows it and records exposure tracking.
     */
    private fun showPurchaseDialogNow() {
        val bundle = Bundle()
        bundle.putSerializable("stageData", mHuaBeiStageData)
        bundle.putSerializable("tirePurchaseBean", mTirePurchaseBean)
        bundle.putInt("productNum", mProductNum)
        bundle.putString("shopId", mShopId.toString())
        bundle.putInt("selectedShopIndex", mSelectedShopIndex)
        bundle.putInt("selectedStage", selectedStage)
        bundle.putBoolean("tireFragmentToast", mTireFragmentToast)
        // Cleared right after being passed, so later reopenings without a new response get false.
        mTireFragmentToast = false;
        mPurchaseDialogFragment = PurchaseTireDialogFragment.newInstance(bundle)
        mPurchaseDialogFragment?.setPurchaseListener(object :
            PurchaseTireDialogFragment.PurchaseListener {
            // Selecting a shop updates the cell and the published default shop but not mShopId, so
            // the next purchase request still uses the earlier shop id.
            override fun onShopSelected(shopInfo: ShopInfo?, position: Int) {
                mSelectedShopIndex = position
                shop = shopInfo
                mTireShopBean.shop = shop
                shop?.shopInfo?.shopId?.let {
                    setLiveData(LD_TIRE_DEFAULT_SHOP, Int::class.java, it.toInt())
                }
                setData()
            }

            override fun onServiceSelected(service: ServiceInfo?) {
                setEventData(EVENT_PROCESS_BUY_PRODUCT, ServiceInfo::class.java, service)
            }

            // Marks the shop-list trip as coming from the dialog, so its result re-requests
            // bottom-bar data instead of opening a new dialog.
            override fun onShopListRequested(
                serviceIds: String?,
                isTireShop: Boolean,
            ) {
                jumpToShopList(serviceIds, isTireShop, true)
            }

            // Count changes update the page and mProductNum first. The cell is then refreshed only
            // while the dialog is attached and a price selector matches the new count. For
            // example, with selectors for 2 and 4, choosing 4 uses the 4 selector, while choosing
            // 3 returns without a re-render.
            override fun onNumChanged(num: Int, stagesInfo: String?) {
                val activity = activity
                if (!Util.isContextDestroyed(activity) && activity is AutomotiveProductsDetialUI) {
                    activity.updateProductNum(num)
                    mProductNum = num
                    if (mPurchaseDialogFragment == null || !mPurchaseDialogFragment!!.isAdded) {
                        return
                    }
                    if (mPriceModel != null && mPriceModel!!.priceSelectors != null) {
                        val priceSelectors =
                            mPriceModel!!.priceSelectors!!.firstOrNull { (it?.num ?: 0) == mProductNum }
                                ?: return
                        // Without installment groups, the cell shows the dialog's total price text
                        // for the take price. With them, the dialog recomputes installments and
                        // the cell shows the stagesInfo passed in.
                        if (mTirePurchaseBean?.paymentInstallmentGroupInfos.isNullOrEmpty()) {
                            val price: String =
                                mPurchaseDialogFragment!!.getTotalPriceText(
                                    priceSelectors.takePriceInfo?.takePrice.toString(),
                                    mProductNum
                                )
                            changeVisibility(mProductNum, price)
                        } else {
                            mPurchaseDialogFragment!!.refreshInstallments(mProductNum)
                            changeVisibility(mProductNum, stagesInfo)
                        }
                    }

                }
            }

            override fun onPresaleGo() {
                // Clicking the rule dialog's widget shows the purchase dialog again.
                val ruleDialog = TireRuleInfoDialogFragment.newInstance(mActivityId, "preSale")
                ruleDialog.setRuleInfoWidgetClick {
                    mPurchaseDialogFragment?.show(fragment.fragmentManager)
                }
                ruleDialog.show(fragment.fragmentManager)
            }

            // A chosen price is fanned out as LiveData and as two one-shot events under fixed
            // keys; null selections are ignored.
            override fun onPriceSelected(priceSelectors: PriceSelectors?) {
                if (priceSelectors != null) {
                    setLiveData(
                        "EVENT_TIRE_PRICE_PURCHASE_SELECTED",
                        PriceSelectors::class.java,
                        priceSelectors
                    )
                    setEventData(
                        "EVENT_PURCHASE_SELECTED_FOR_FLASH",
                        PriceSelectors::class.java,
                        priceSelectors
                    )
                    setEventData(
                        "EVENT_PURCHASE_SELECTED_FOR_COMMENT",
                        PriceSelectors::class.java,
                        priceSelectors
                    )
                }
            }

            override fun onStageSelected(
                checkedId: Int,
                instalmentsRate: Array<String>?,
                totalPrice: String?,
            ) {
                // Stores the checked stage and its total price text. Tracking fires for any id
                // other than 0, and the refresh below mirrors onNumChanged but uses the stored
                // total price.
                selectedStage = checkedId;
                stagesInfo = totalPrice;
                if (checkedId != 0)
                    ProductTrackUtils.trackStageSelected(mPid)
                val activity = activity
                if (!Util.isContextDestroyed(activity) && activity is AutomotiveProductsDetialUI) {
                    // The page receives the stage and rates even when the dialog is no longer
                    // attached.
                    activity.updateAntCheckLaterInfo(checkedId, instalmentsRate)
                    if (mPurchaseDialogFragment == null || !mPurchaseDialogFragment!!.isAdded) {
                        return
                    }
                    if (mPriceModel != null && mPriceModel!!.priceSelectors != null) {
                        val priceSelectors =
                            mPriceModel!!.priceSelectors!!.firstOrNull { (it?.num ?: 0) == mProductNum }
                                ?: return
                        if (mTirePurchaseBean?.paymentInstallmentGroupInfos.isNullOrEmpty()) {
                            val price: String =
                                mPurchaseDialogFragment!!.getTotalPriceText(
                                    priceSelectors.takePriceInfo?.takePrice.toString(),
                                    mProductNum
                                )
                            changeVisibility(mProductNum, price)
                        } else {
                            mPurchaseDialogFragment!!.refreshInstallments(mProductNum)
                            changeVisibility(mProductNum, stagesInfo)
                        }
                    }
                }
            }

            override fun onPanelShown(show: Boolean) {
            }

            override fun onServiceIdsChanged(serviceIds: String?) {

            }

            // A car change inside the dialog refreshes data for the current shop.
            override fun onCarChanged() {
                setEventData(EVENT_TIRE_DATA_REFRESH, Int::class.java, mShopId)
            }
        })
        // Pairs true on show with false on dismiss under EVENT_DIALOG_SHOW, so observers can tell
        // whether the purchase overlay is up.
        mPurchaseDialogFragment?.setOnDismissListener {
            setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false)
        }
        mPurchaseDialogFragment?.let {
            it.show(fragment.fragmentManager)
            setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, true)
        }

        ProductTrackUtils.trackPurchaseDialogShow(mPid)
        ProductTrackUtils.trackPurchaseDialogExposure(
            mProductNum,
            mPid,
            mShopId.toString(),
            mHuaBeiStageData,
        )
    }

    /**
     * Without a dialog instance, data is requested first and the response opens the dialog. With
     * one, a new dialog is built straight from the cached response.
     */
    private fun showPurchaseDialog() {
        if (mPurchaseDialogFragment == null) {
            purchaseDialogRequest()
        } else {
            showPurchaseDialogNow()
        }
    }

    /**
     * Writes the count and price text into the bean and re-renders.
     */
    private fun changeVisibility(productNum: Int, stagesInfo: String?) {
        mTireShopBean.buyNum = productNum.toInt()
        mTireShopBean.stagesInfo = stagesInfo
        setData()
    }

    /**
     * Fitment warning with two choices. Keeping the purchase tracks the click and continues to
     * showPurchaseDialog. Picking a matching tire type tracks the click and opens the chooser for
     * CHOOSE_TIRE_DETAIL_TYPE_REQUEST_CODE, but does nothing while the bean has no car.
     */
    private fun showConfirmBuyDialog() {
        if (mCommonAlertDialog != null) {
            mCommonAlertDialog!!.dismiss()
        }
        // The dialog needs an Activity context; in any other context nothing is shown.
        val fragment = context
        if (fragment is Activity) {
            mCommonAlertDialog = CommonAlertDialog.Builder(fragment)
                .setType(2)
                .setContent("此轮胎可能与您的车型不适配")
                .setLeftText("点此适配").setRightText("仍然购买")
                .setLeftTextColor("#ffdf3348").setRightTextColor("#ff999999")
                .setRightClickListener {
                    ChooseTracker.trackClick(
                        mPreviousClassName,
                        "click",
                        "tire_incompatible_popup",
                        mPid,
                        "仍然购买"
                    )
                    showPurchaseDialog()
                }
                .setLeftClickListener {
                    val car: PriviRaDetailModel? =
                        mTireShopBean.car
                    if (car != null) {
                        ChooseTracker.trackClick(
                            mPreviousClassName,
                            "click",
                            "tire_incompatible_popup",
                            mPid,
                            "点此适配"
                        )
                        if (context is Activity) {
                            // The Intent serves only as a holder for the car extra; the router
                            // receives its extras bundle.
                            val bundle = Intent()
                            bundle.putExtra("car", car)
                            RouterBuilder.create(FilterRouterAtivityEnums.ChooseTyreTypeActivity.format)
                                .setExtras(bundle.extras)
                                .setRequestCode(CHOOSE_TIRE_DETAIL_TYPE_REQUEST_CODE)
                                .setAnimation(
                                    BaseActivity.ANIMATION_LEFT_IN,
                                    BaseActivity.ANIMATION_LEFT_OUT
                                ).navigate(this@TireShopModule.fragment)
                        }
                    }
                }
                .build()
            if (mCommonAlertDialog != null) {
                // Dismissal posts EVENT_DIALOG_SHOW false only when a purchase dialog instance
                // exists and is not attached.
                mCommonAlertDialog!!.setOnDismissListener {
                    if (mPurchaseDialogFragment != null && !mPurchaseDialogFragment!!.isAdded) {
                        setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false)
                    }
                }
                // Shows and announces the dialog only while the context is alive.
                if (!Util.isContextDestroyed(context)) {
                    mCommonAlertDialog!!.show()
                    setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, true)
                }
            }
        }
    }

    /**
     * Opens the shop picker for CHANGE_TIRE_SHOP. isTireDialog is stored in mFromDialog and later
     * decides whether the result re-requests dialog data.
     */
    fun jumpToShopList(serviceIds: String?, isTireShop: Boolean, isTireDialog: Boolean) {
        mFromDialog = isTireDialog;
        val pid = dataCenter.getBundle().getString("pid")
        val bundle = Intent()
        bundle.putExtra("ShowType", 1)
        bundle.putExtra("SelectResult", true)
        bundle.putExtra("serviceType", 1)
        bundle.putExtra("car", mTireShopBean.car)
        bundle.putExtra("source", FilterRouterAtivityEnums.tire.format)
        bundle.putExtra("pids", StringUtils.nullToEmpty(serviceIds))
        val sb = StringBuilder()
        // Products is a one-entry JSON object mapping pid to count; for example, pid P1 with count
        // 4 gives {"P1":4}.
        sb.append("{\"").append(pid).append("\":").append(mProductNum).append("}")
        bundle.putExtra("Products", sb.toString())
        // The current shop id is passed only when the bean's shop has one.
        mTireShopBean.shop?.let {
            it.shopInfo?.shopId?.let {
                bundle.putExtra("shopId", mTireShopBean.shop?.shopInfo?.shopId.toString())
            }
        }
        bundle.putExtra("activityId", StringUtils.nullToEmpty(mActivityId))
        bundle.putExtra("filterTireStore", isTireShop)
        bundle.putExtra("pageSourceAB", "modularProductDetail")

        RouterBuilder.create(FilterRouterAtivityEnums.selectShop.format).setExtras(bundle.extras)
            .setRequestCode(CHANGE_TIRE_SHOP)
            .navigate(fragment)
    }


    /**
     * Click event codes 1000 to 1003 are matched in initModule's click handler. Request codes 5002
     * and 5003 and the car picker's 10002 must stay distinct, since the result callback dispatches
     * on them.
     */
    companion object {
        const val EVENT_CAR_ADAPTER_CLICK = 1000
        const val EVENT_TIRE_PURCHASE_CLICK = 1001
        const val EVENT_DEPOSIT_SERVICE_CHOOSE = 1002
        const val EVENT_SHOP_CHOOSE = 1003
        const val LD_TIRE_SHOP_IDS = "LD_TIRE_SHOP_IDS"
        const val LD_TIRE_DEFAULT_SHOP = "LD_TIRE_DEFAULT_SHOP"

        const val CHANGE_TIRE_SHOP = 5002

        const val CHOOSE_TIRE_DETAIL_TYPE_REQUEST_CODE = 5003
        const val EVENT_PROCESS_ORDER_LAYER_TIP = "EVENT_PROCESS_ORDER_LAYER_TIP"
        const val EVENT_PROCESS_BUY_PRODUCT = "EVENT_PROCESS_BUY_PRODUCT"
        const val EVENT_SHOW_PURCHASE_DIALOG = "EVENT_SHOW_PURCHASE_DIALOG"
        const val EVENT_TIRE_DATA_REFRESH = "EVENT_TIRE_DATA_REFRESH"
    }

}

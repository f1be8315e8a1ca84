/*
 * Drives the battery product list screen as a UiComponent whose registered modules get their data
 * through the data center's live data and events. On view creation it picks a car from the intent
 * bundle or the default car. It then takes a location from the BatterySpManager cache or from a
 * fresh location fix, and sends it to the presenter's region adaptation request. That request
 * either asks the user for a city and district or leads to requestBatteryByVehicle,
 * requestBatteryByCar and finally onBatteryPropertyLoaded, which posts the product list. Every
 * failure ends in showErrorStatus. The location fields, car, brand, proofId and emptyStatus are
 * shared mutable state that each of these steps reads and rewrites.
 */
package cn.DorteMex.Activity.battery.ui.page

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Address.AddAddressOnMapV3Activity
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.LoginActivity
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen
import cn.DorteMex.Activity.battery.BatterySpManager
import cn.DorteMex.Activity.battery.BatteryTrackHelper
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice
import cn.DorteMex.Activity.battery.entity.BatteryCouponData
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice
import cn.DorteMex.Activity.battery.entity.BatteryErrorData
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData
import cn.DorteMex.Activity.battery.entity.BatteryRegionAdaptationAllData
import cn.DorteMex.Activity.battery.entity.BatteryUnifyPriceData
import cn.DorteMex.Activity.battery.entity.CarDisplacementData
import cn.DorteMex.Activity.battery.entity.LevelUpProductList
import cn.DorteMex.Activity.battery.entity.ProvinceListData
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty
import cn.DorteMex.Activity.battery.ui.module.BatteryLogisticModule
import cn.DorteMex.Activity.battery.ui.module.ChangeCarAndLocationModule
import cn.DorteMex.Activity.battery.ui.module.ChangeCarAndLocationV3Module
import cn.DorteMex.Activity.battery.ui.module.CustomerFloatDragLayoutModule
import cn.DorteMex.Activity.battery.ui.module.HeadBannerInfoModule
import cn.DorteMex.Activity.battery.ui.module.StorageBatteryEmptyModule
import cn.DorteMex.Activity.battery.ui.module.StorageBatteryItemModule
import cn.DorteMex.Activity.battery.widget.ChooseCityAndDistrictDialog
import cn.DorteMex.KeFu.KeFuHelper
import cn.DorteMex.android.R
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.battery.StorageBatteryEntity
import cn.DorteMex.domain.scene.ModuleActionList
import cn.DorteMex.domain.scene.ModuleExternalDataBean
import cn.DorteMex.location.LocationModel
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.ApiConfigManager
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.view.dialog.DialogBase
import cn.DorteMex.widget.PromotionImageView
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment
import cn.dortemex.baseutility.util.GsonUtil
import cn.dortemex.baseutility.util.LocationUtil
import cn.DorteMex.util.DensityUtil
import cn.dortemex.util.Util

import com.airbnb.lottie.LottieAnimationView
import com.core.android.widget.LifecycleDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.models.ModelsManager
import com.dortemex.rn.engine.RNEnvMonitor
import com.dortemex.rn.utils.RNEventEmitterUtil
import com.dortemex.ui.component.core.UiComponent
import com.dortemex.ui.component.core.ModuleConfig

import contract.StorageBatteryView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URLDecoder

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StorageBatteryService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import presenter.StorageBatteryPresenter

import scene.SceneMarketingListener

/**
 * 蓄电池列表页
 */
open class StorageBatteryV3Page(fragment: Fragment?, initData: Bundle?) :
    UiComponent(fragment, initData), StorageBatteryView, View.OnClickListener {

    /**
     * TAG_* values are view tags matched by onChooseActionClick, CODE_* values are status codes
     * handed to the presenter and checked again in onStart and onFailed, and the string constants
     * are data-center channel keys shared with the modules.
     */
    companion object {
        const val TAG_LOGIN = 3
        const val TAG_ADDRESS_5 = 5
        const val TAG_ADDRESS_6 = 6
        const val TAG_ADDRESS_7 = 7
        const val TAG_PARTS_8 = 8
        private const val CODE_PROPERTY_FAILED = 12
        private const val CODE_VEHICLE_NOT_ADAPTED = 13
        private const val CODE_LIST_REFRESH = 22
        private const val CODE_PROMOTION_HIDE = 17
        private const val CODE_RESELECT_VEHICLE = 21
        private const val CODE_CHANGE_CAR_PROMPT = 25
        /**
         * Equals the platform's Activity.RESULT_OK value of -1, so onActivityResult can compare
         * result codes without referring to Activity.
         */
        const val RESULT_OK = -1
        /**
         * Request code for the map address picker. Its result only sets addressPicked. The chosen
         * location is picked up later by onResume, which rereads BatterySpManager.
         */
        private const val REQUEST_CODE_ADDRESS = 24
        const val ACTIVITY_ID = "ActivityId"
        const val PROVINCE = "Province"
        const val CITY = "City"
        const val DISTRICT = "District"
        const val CAR_MODEL = "CarModel"
        const val PROVINCE_LIST = "ProvinceList"
        const val ALGORITHM_RANK_ID = "AlgorithmRankId"
        /**
         * Posted as a string: onBatteryPropertyLoaded calls toString on the response's default
         * show count before posting it.
         */
        const val DEFAULT_SHOW_COUNT = "DefaultShowCount"
        /**
         * Event key observed in onViewCreated. Each value posted to it runs onUnifyPriceLoaded,
         * which sets up the scene marketing popup.
         */
        const val BATTERY_UNIFY_PRICE_YING_YAN_VO = "BatteryUnifyPriceYingYanVo"
    }

    /**
     * Created on first use by getPresenter. Calls go through getPresenter rather than this field.
     */
    private var presenter: StorageBatteryPresenter? = null
    private var imageLoader: ImageLoader? = null
    /**
     * True once the page is showing an error or empty state, when there is no car, and after every
     * product response. onLoadStatusRefresh reads it to choose between a full region re-request
     * and just ending the refresh.
     */
    private var emptyStatus: Boolean = false
    private var hasBatteryList: Boolean = false
    /**
     * Starts as an empty list but is replaced by the response list in onBatteryPropertyLoaded.
     * clearBatteryList and postBatteryList therefore work on whichever instance is current.
     */
    private var batteryList: MutableList<StorageBatteryEntity> = mutableListOf()
    private var promotionImage: PromotionImageView? = null
    private lateinit var rlHeaderBody: RelativeLayout
    private lateinit var rlHeaderTitleB: RelativeLayout
    private lateinit var llHeaderB: LinearLayout
    private lateinit var mIvBack: TextView
    private lateinit var mIvKefu: TextView
    private lateinit var mLlTopKefu: LinearLayout
    private lateinit var ivCar: ImageView
    private lateinit var tvCar: TextView
    private lateinit var tvIconArrow: TextView
    /**
     * Sum of vertical scroll deltas since the list last touched the top. It drives the header
     * background alpha.
     */
    private var scrollOffset: Int = 0
    private var activityId: String? = null
    /**
     * The location fields are filled by applyLocationData, the location callback or the city
     * dialog. requestRegionAdaptation and requestBatteryByCar copy them into each request.
     */
    private var province: String? = null
    private var city: String? = null
    private var cityId: String? = null
    private var district: String? = null
    /**
     * 0.0 until a fix or cache entry arrives. The location callback treats any value not above 0.0
     * as having no usable fix.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private var addressDetail: String? = null
    private var addressName: String? = null
    private var brand: String? = null
    /**
     * brand and proofId start from the intent bundle and may be overwritten by query parameters of
     * a marketing link clicked in onUnifyPriceLoaded's listener.
     */
    private var proofId: String? = null
    private var car: PriviRaDetailModel? = null
    /**
     * Set only when a product response carries a property but no list. showPartsDialog does
     * nothing while this is null.
     */
    private var property: PropertyBeen? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * activityThreshold and activityBenefitsDesc come from the first selling point in the list
     * that has both texts. onUnifyPriceLoaded sends marketing data only when both are non-empty.
     */
    private var activityThreshold: String? = null
    private var activityBenefitsDesc: String? = null
    /**
     * Reported with the load-time metric. showErrorStatus sets it to false, so any error state
     * marks the measured load as invalid.
     */
    private var isValidLoad: Boolean = true
    /**
     * loadStartTime is taken in onViewCreated. loadDuration holds the time spent locating, which
     * is subtracted from the report. loadTiming keeps the report to a single event.
     */
    private var loadStartTime: Long = 0L
    private var loadDuration: Long = 0L
    private var loadTiming: Boolean = false
    private var hasLoaded: Boolean = false
    private var isLoading: Boolean = false
    /**
     * Set after returning from the map picker. From then on a region response no longer rewrites
     * the displayed location label with addressName.
     */
    private var addressPicked: Boolean = false
    private var titleStyleApplied: Boolean = false
    private var pendingRequest: Boolean = false
    private var loadingDialog: Dialog? = null
    /**
     * A new instance is created on each requestLocation after the previous one is destroyed. It is
     * stopped in onPause and destroyed in onDestroy.
     */
    private var locationRequest: LocationUtil? = null
    private var cachedFlag: Boolean? = null

    init {
        enableFeature(false, 2)
    }

    /**
     * Does nothing before onViewCreated creates the dialog, and the isShowing check stops repeated
     * calls from showing it twice.
     */
    private fun showLoadingDialog() {
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private fun hideLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Empties the list and posts it, so the item module renders nothing while a new request is in
     * flight.
     */
    private fun clearBatteryList() {
        batteryList.clear()
        postBatteryList()
    }

    /**
     * Posts the list object itself, so the module receives whatever the current list holds at that
     * moment.
     */
    private fun postBatteryList() {
        getDataCenter().getLiveData(StorageBatteryItemModule.BATTERY_LIST, List::class.java).postValue(batteryList)
    }

    /**
     * Runs only once per page because loadTiming is cleared afterwards. For example, with a start
     * at 1000 ms, 300 ms spent locating and an end stamp of 2500 ms, the reported duration is 2500
     * - 1000 - 300 = 1200 ms.
     */
    private fun reportLoadTime(currentTime: Long) {
        if (loadTiming) {
            val pro = JSONObject()
            try {
                pro.put("pageUrl", "/battery")
                pro.put("category", "加载时间")
                pro.put("isValid", isValidLoad)
                val duration = currentTime - loadStartTime - loadDuration
                pro.put("duration", duration)
                EventTracker.getInstance().logEvent("performance_monitor", pro)
                loadDuration = 0L
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
            loadTiming = false
        }
    }

    /**
     * Called with the end timestamp that the item module posts on BATTERY_END_TIME_STAMP, and also
     * closes the loading dialog.
     */
    private fun recordLoadDuration(time: Long) {
        reportLoadTime(time)
        hideLoadingDialog()
    }

    private fun reportErrorClick(url: String?) {
        BatteryTrackHelper.trackErrorReportClick(car?.getTID(), city, province, district, url)
    }

    /**
     * Values come from the change-car-and-location module. 1 opens login or the car switcher, 2
     * opens the map picker and tracks the click, and any other value is ignored.
     */
    private fun handleActionClick(actionType: Int?) {
        if (actionType == 1) {
            openLogin()
        } else if (actionType == 2) {
            openAddressMap()
            BatteryTrackHelper.trackAddressClick(car?.getTID(), city, province, district)
        }
    }

    /**
     * With no stored user ID it opens the login screen. Otherwise it starts the quick car switcher
     * with request code 10009, whose result onActivityResult handles.
     */
    private fun openLogin() {
        if (TextUtils.isEmpty(UserUtil.getInstance().getUserId(getContext()))) {
            val intent = Intent(getContext(), LoginActivity::class.java)
            getContext().startActivity(intent)
        } else {
            ModelsManager.getInstance().quickChangeCar(getActivity(), "/battery", 5, 10009, true)
        }
    }

    /**
     * Passes the current region, address, coordinates and place name so the picker can start from
     * the present location.
     */
    private fun openAddressMap() {
        val intent = Intent(getContext(), AddAddressOnMapV3Activity::class.java)
        intent.putExtra("city", city)
        intent.putExtra("district", district)
        intent.putExtra("province", province)
        intent.putExtra("address", addressDetail)
        intent.putExtra("lat", lat)
        intent.putExtra("lng", lng)
        intent.putExtra("pointText", addressName)
        startActivityForResult(intent, REQUEST_CODE_ADDRESS)
    }

    /**
     * Posts the car to the module even when it is null. The header image and name change only for
     * a non-null car, and the image only when vehicleLogin is non-empty.
     */
    private fun updateCarInfo() {
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CHANGE_CAR_INFO, PriviRaDetailModel::class.java).postValue(car)
        car?.let {
            if (!TextUtils.isEmpty(it.vehicleLogin)) {
                imageLoader?.loadImage(it.vehicleLogin, ivCar)
            }
            tvCar.text = it.modelDisplayName
        }
    }

    /**
     * The first argument is the label the module shows. The RN channel gets "region#address" only
     * when both are non-null, so a call with "" as region posts a string that starts with "#".
     */
    private fun updateLocationInfo(addressDetail: String?, region: String?) {
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CHANGE_LOCATION_INFO, String::class.java).postValue(addressDetail)
        if (addressDetail != null && region != null) {
            getDataCenter().getLiveData("ChangeLocationInfoToRn", String::class.java).postValue("$region#$addressDetail")
        }
    }

    private fun setLocationArrow(visibility: Int) {
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CHANGE_LOCATION_ARROW, Int::class.java).postValue(visibility)
    }

    /**
     * Restores every location field from a cached request and publishes the area map as JSON for
     * RN. It labels the location with addressName and then re-runs region adaptation, so a cache
     * hit still leads to a product request.
     */
    private fun applyLocationData(locationData: BatteryLocationDataRequest) {
        province = locationData.province
        city = locationData.city
        cityId = locationData.cityId
        district = locationData.district
        addressDetail = locationData.addressDetail
        addressName = locationData.addressName
        lat = locationData.lat.toDouble()
        lng = locationData.lng.toDouble()
        val map = HashMap<String, String?>()
        map["cityId"] = cityId
        map["provinceName"] = province
        map["cityName"] = city
        map["districtName"] = district
        getDataCenter().getLiveData("BatteryToRnAreaInfo", String::class.java).postValue(GsonUtil.toJson(map))
        updateLocationInfo(addressName, district)
        requestRegionAdaptation()
    }

    /**
     * true means the list is at the top over the banner, so the icons turn white and the status
     * bar uses its dark mode. false switches both to dark text once the header background shows.
     */
    private fun updateTitleStyle(onTop: Boolean) {
        if (onTop) {
            mIvBack.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.white))
            mIvKefu.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.white))
            StatusBarUtil.setDarkMode(getContext() as Activity)
        } else {
            mIvBack.setTextColor(Color.parseColor("#B3000000"))
            mIvKefu.setTextColor(Color.parseColor("#101C28"))
            StatusBarUtil.setStatusBarDarkText(getContext() as Activity)
        }
    }

    /**
     * The view's tag must be an Int, because the hard cast fails otherwise. Tags 5, 6 and 7 all
     * open the map picker, and any tag not listed does nothing.
     */
    private fun onChooseActionClick(view: View) {
        BatteryTrackHelper.trackChooseActionClick(view)
        val tag = view.tag as Int
        when (tag) {
            TAG_LOGIN -> openLogin()
            TAG_ADDRESS_5, TAG_ADDRESS_6, TAG_ADDRESS_7 -> openAddressMap()
            TAG_PARTS_8 -> showPartsDialog()
        }
    }

    /**
     * Only the status "0" shows the dialog. Any other value, including null, hides it.
     */
    private fun onLoadStatus(status: String?) {
        if (TextUtils.equals(status, "0")) {
            showLoadingDialog()
        } else {
            hideLoadingDialog()
        }
    }

    /**
     * trackViewOnClick runs on every path, including the early returns when the activity is
     * finishing. Back relies on the host activity being a BaseRxActivity. With no car, customer
     * service gets an empty vehicle ID.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == R.id.ll_top_back) {
            if (Util.isActivityFinishing(getActivity())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            (getActivity() as BaseRxActivity).onBackPressed()
        } else if (v.id == R.id.ll_header_b) {
            openLogin()
        } else if (v.id == R.id.ll_top_kefu) {
            if (Util.isActivityFinishing(getActivity())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            val currentCar = car
            val vehicleID = if (currentCar != null) currentCar.vehicleID else ""
            KeFuHelper.getInstance().setVehicleId(vehicleID)
                .setSourceType("4")
                .setPageId("Page-Battery-list")
                .setPageUrl("/battery")
                .setBusinessLineName("电瓶")
                .start(getActivity())
            val sensorsDataAPI = SensorsDataAPI.sharedInstance()
            sensorsDataAPI.setViewID(mLlTopKefu, "battery_customer_service")
            trackViewProperties(mLlTopKefu, "battery_customer_service")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Sends empty vehicleId and tid strings when no car is selected.
     */
    private fun trackViewProperties(view: View, page: String) {
        val pro = JSONObject()
        try {
            var vId: String? = ""
            var tId: String? = ""
            car?.let {
                vId = it.vehicleID
                tId = it.getTID()
            }
            pro.put("vehicleId", vId)
            pro.put("tid", tId)
            SensorsDataAPI.sharedInstance().setViewProperties(view, pro)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    override fun onShowMessage(message: String, isLoading: Boolean) {
    }

    /**
     * 10009 comes from the quick car switcher. A missing car extra falls back to the default car,
     * and with no car at all the host activity goes back. A car without year or displacement gets
     * the reselect error. Otherwise region adaptation runs first and then leads to the list.
     * Results that carry no extras are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10009 && resultCode == RESULT_OK) {
            if (data != null && data.extras != null) {
                car = data.getSerializableExtra("car") as? PriviRaDetailModel
                if (car == null) {
                    car = ModelsManager.getInstance().getDefaultCar()
                }
                car?.let { setChangeCarVisibility(View.VISIBLE) } ?: setChangeCarVisibility(View.GONE)
                car?.let {
                    updateCarInfo()
                    clearBatteryList()
                    val nian = it.nian
                    val paiLiang = it.paiLiang
                    if (TextUtils.isEmpty(nian) || TextUtils.isEmpty(paiLiang)) {
                        showErrorStatus("车型库数据已更新，请重新选择车型", "", "RESELECT_VEHICLE")
                    } else {
                        requestRegionAdaptation()
                    }
                } ?: getActivity().onBackPressed()
            }
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {
            if (data != null && data.extras != null) {
                car = data.getSerializableExtra("car") as PriviRaDetailModel
                car?.let { setChangeCarVisibility(View.VISIBLE) } ?: setChangeCarVisibility(View.GONE)
                car?.let {
                    updateCarInfo()
                    clearBatteryList()
                    if (hasFullAddress()) {
                        requestBatteryByVehicle(true)
                    } else {
                        requestLocation()
                    }
                } ?: getActivity().onBackPressed()
            }
        } else if (requestCode == REQUEST_CODE_ADDRESS) {
            addressPicked = true
        }
    }

    /**
     * Checks only the three region names. Coordinates and address detail are not required.
     */
    private fun hasFullAddress(): Boolean {
        return !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)
    }

    /**
     * The names registered here must match those in setupModules' ModuleConfig entries. The
     * coroutine runs in the host activity's lifecycleScope and falls back to local modules only
     * when the remote configuration reports failure.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerModule("Battery_HeadBannerInfoModule", HeadBannerInfoModule::class.java)
        registerModule("Battery_LogisticModule", BatteryLogisticModule::class.java)
        registerModule("Battery_ChangeCarLocationModule", ChangeCarAndLocationV3Module::class.java)
        registerModule("Battery_CustomerFloatModule", CustomerFloatDragLayoutModule::class.java)
        registerModule("Battery_BatteryItemModule", StorageBatteryItemModule::class.java)
        registerModule("Battery_EmptyModule", StorageBatteryEmptyModule::class.java)
        getActivity().lifecycleScope.launch {
            val isLuBanSuccess = async(block = StorageBatteryV3PageAwaitLuBanBlock(this@StorageBatteryV3Page)).await()
            // 远程模块配置未成功时使用本地默认模块
            if (!isLuBanSuccess) {
                setupModules()
            }
        }
    }

    /**
     * Bridges the callback-based module loading into a suspend call. Scene and channel are set to
     * "battery" before loading, and the continuation is handed to BooleanResultCallback, so the
     * coroutine resumes when that callback does.
     */
    internal suspend fun awaitLuBanResult(): Boolean = suspendCoroutine { continuation ->
        getDataCenter().setBusinessScene("battery")
        getDataCenter().setBusinessChannel("battery")
        loadModulesWithCallback(true, BooleanResultCallback(continuation))
    }

    /**
     * Shows a toast for the coupon receive result. Failures show one only when the server message
     * is non-empty, and nothing is shown once the activity is finishing.
     */
    override fun onReceiveResult(result: BaseBean) {
        if (!Util.isActivityFinishing(getActivity())) {
            if (result.isSuccessful()) {
                NotifyMsgHelper.showToast(getActivity(), "领取成功", true)
            } else {
                val msg = result.getMessage()
                if (!TextUtils.isEmpty(msg)) {
                    NotifyMsgHelper.showToast(getActivity().getApplicationContext(), msg, true)
                }
            }
        }
    }

    /**
     * Each config's third argument is the list size at the moment it is added, so positions run 0
     * to 5 in add order. The string IDs differ: the float module has "4" at position 3 and the
     * item module has "3" at position 4. Only the item module gets pageUrl.
     */
    private fun setupModules() {
        val modules = ArrayList<ModuleConfig>()
        modules.add(ModuleConfig("Battery_HeadBannerInfoModule", "0", modules.size))
        modules.add(ModuleConfig("Battery_LogisticModule", "1", modules.size))
        modules.add(ModuleConfig("Battery_ChangeCarLocationModule", "2", modules.size))
        modules.add(ModuleConfig("Battery_CustomerFloatModule", "4", modules.size))
        val batteryItem = ModuleConfig("Battery_BatteryItemModule", "3", modules.size)
        batteryItem.setPageUrl(pageUrl)
        modules.add(batteryItem)
        modules.add(ModuleConfig("Battery_EmptyModule", "5", modules.size))
        setModuleConfigs(modules)
    }

    @SuppressLint("InflateParams")
    protected fun createLoadingDialog(context: Context, msg: String?): Dialog {
        val v = LayoutInflater.from(context).inflate(cn.dortemex.kf.R.layout.loading_dialog, null as ViewGroup?)
        val layout = v.findViewById<LinearLayout>(cn.dortemex.kf.R.id.dialog_view)
        val animationView = v.findViewById<LottieAnimationView>(cn.dortemex.kf.R.id.aeLoading)

        val tipTextView = v.findViewById(cn.dortemex.kf.R.id.tipTextView) as TextView
        tipTextView.text = msg
        val loadingDialog: Dialog = LifecycleDialog(context, cn.dortemex.kf.R.style.loading_dialog)
        loadingDialog.setCancelable(true)
        val dialogWindow = loadingDialog.getWindow()
        if (dialogWindow != null) {
            dialogWindow.setDimAmount(0.0f)
        }
        loadingDialog.setContentView(layout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setOwnerActivity(getActivity())

        loadingDialog.setOnDismissListener { dialog ->
            stopLottieAnimation(animationView, dialog)
        }
        return loadingDialog
    }

    /**
     * Listeners are removed before the animation is paused and cancelled, so no listener runs
     * during the stop.
     */
    private fun stopLottieAnimation(animationView: LottieAnimationView?, dialog: DialogInterface) {
        if (animationView != null) {
            animationView.removeAllAnimatorListeners()
            animationView.pauseAnimation()
            animationView.cancelAnimation()
        }
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_storage_battery_v3, parent, false)
    }

    /**
     * Creates the presenter on first call with this page as its view and returns the same instance
     * afterwards.
     */
    fun getPresenter(): StorageBatteryPresenter? {
        if (presenter == null) {
            presenter = StorageBatteryPresenter(this)
        }
        return presenter
    }

    /**
     * A car from the intent bundle comes first, with the default car as fallback. The change-car
     * control is shown only when one of them exists, and the return value reports whether a car
     * was found.
     */
    fun initCar(): Boolean {
        if (getDataCenter() != null) {
            val bundle = getDataCenter().getIntentBundle()
            val car = bundle.getSerializable("car")
            this.car = car as? PriviRaDetailModel
        }
        if (this.car == null) {
            this.car = ModelsManager.getInstance().getDefaultCar()
        }
        return if (this.car == null) {
            setChangeCarVisibility(View.GONE)
            false
        } else {
            setChangeCarVisibility(View.VISIBLE)
            true
        }
    }

    /**
     * Binds the header views, then starts load timing before any request. It resolves the car,
     * then the location, using the cache first and a fresh fix otherwise. Observers are registered
     * last against the lifecycle owner.
     */
    override fun onViewCreated(parentView: View) {
        parentView.hashCode()
        recyclerView = parentView.findViewById(R.id.recyclerview) as RecyclerView
        promotionImage = parentView.findViewById<PromotionImageView>(R.id.iv_activity_storage_battery_promotion)
        rlHeaderBody = parentView.findViewById(R.id.rl_fragment_storage_battery_header_body) as RelativeLayout
        rlHeaderTitleB = parentView.findViewById(R.id.rl_fragment_storage_battery_header_b) as RelativeLayout
        llHeaderB = parentView.findViewById(R.id.ll_header_b) as LinearLayout
        ivCar = parentView.findViewById(cn.dortemex.kf.R.id.iv_car) as ImageView
        tvCar = parentView.findViewById(cn.dortemex.kf.R.id.tv_car) as TextView
        tvIconArrow = parentView.findViewById(R.id.tv_icon_arrow) as TextView
        llHeaderB.setOnClickListener(this)
        mIvBack = parentView.findViewById(R.id.iv_top_back) as TextView
        mIvKefu = parentView.findViewById(R.id.iv_kefu) as TextView
        mLlTopKefu = parentView.findViewById(R.id.ll_top_kefu) as LinearLayout
        (parentView.findViewById(R.id.ll_top_back) as LinearLayout).setOnClickListener(this)
        mLlTopKefu.setOnClickListener(this)
        // mutate gives this view its own drawable state, so setting the background alpha to 0 does
        // not change other views that share the same background drawable.
        rlHeaderBody.getBackground().mutate().setAlpha(0)
        updateTitleStyle(true)

        loadTiming = true
        loadStartTime = SystemClock.uptimeMillis()
        activityId = getDataCenter().getIntentBundle().getString("activityID")
        brand = getDataCenter().getIntentBundle().getString("brand")
        proofId = getDataCenter().getIntentBundle().getString("proofId")
        loadingDialog = createLoadingDialog(getContext(), "正在获取当前定位，请稍后～")
        imageLoader = ImageLoader.create(getActivity())
        initCar()
        updateCarInfo()

        // A cached location skips locating and the loading dialog. applyLocationData goes straight
        // to region adaptation.
        val cachedLocation = BatterySpManager.instance.getLocationData()
        if (cachedLocation != null) {
            applyLocationData(cachedLocation)
        } else {
            requestLocation()
        }

        val dataCenter = getDataCenter()
        // Observers for clicks, error reports, load end, unified price, pop time, load status and
        // choose actions. The channel keys, including the one with a trailing space, are matched
        // exactly as written.
        dataCenter.getLiveData(ChangeCarAndLocationV3Module.CLICK_LISTENER_TAG, Int::class.java)
            .observe(getLifecycleOwner()) { integer ->
                handleActionClick(integer)
            }
        getDataCenter().getOrCreateEvent("BatteryErrorReportClick", String::class.java)
            .observe(getLifecycleOwner()) { tag ->
                reportErrorClick(tag)
            }
        getDataCenter().getOrCreateEvent(StorageBatteryItemModule.BATTERY_END_TIME_STAMP, Long::class.java)
            .observe(getLifecycleOwner()) { aLong ->
                recordLoadDuration(aLong)
            }
        getDataCenter().getOrCreateEvent(BATTERY_UNIFY_PRICE_YING_YAN_VO, BatteryUnifyPriceData.BatteryUnifyPriceYingYanVo::class.java)
            .observe(getLifecycleOwner()) { price ->
                onUnifyPriceLoaded(price)
            }
        getDataCenter().getOrCreateEvent("ResetBatteryPopTime", String::class.java)
            .observe(getLifecycleOwner()) { time ->
                saveErrorPopTime(time)
            }
        getDataCenter().getLiveData("STORAGE_BATTERY_LOAD ", String::class.java)
            .observe(getLifecycleOwner()) { status ->
                onLoadStatus(status)
            }
        getDataCenter().getOrCreateEvent("CHOOSE_ACTION_CLICK", View::class.java)
            .observe(getLifecycleOwner()) {
                onChooseActionClick(it)
            }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // At the top the header resets to transparent with white text. Otherwise the
            // background fades in with scrollOffset and the text turns dark.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val top = recyclerView.canScrollVertically(-1)
                if (!top) {
                    scrollOffset = 0
                    rlHeaderTitleB.alpha = 0.0f
                    tvCar.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.white))
                    tvIconArrow.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.white))
                    rlHeaderBody.getBackground().mutate().setAlpha(0)
                    updateTitleStyle(true)
                } else {
                    // scrollOffset keeps a running sum of dy while the list is away from the top.
                    // It is reset when the list returns to the top.
                    scrollOffset += dy
                    // Threshold of 44 dp. At 3x density that is 132 px: an offset of 66 gives an
                    // alpha of 127, and any offset above 132 gives 255.
                    val statusBarHeight = DensityUtil.dp2px(getActivity(), 44.0f)
                    val alpha = if (scrollOffset > statusBarHeight) {
                        255
                    } else {
                        (scrollOffset * 255.0f / statusBarHeight).toInt()
                    }
                    rlHeaderBody.getBackground().mutate().setAlpha(alpha)
                    updateTitleStyle(false)
                    // The second title fades in over the last 35 alpha steps. An alpha of 238
                    // gives 1 - 17/35 ≈ 0.51, and 255 gives 1.0.
                    if (alpha > 220) {
                        rlHeaderTitleB.alpha = 1 - (255.0f - alpha) / 35
                    } else if (rlHeaderTitleB.alpha != 0.0f) {
                        rlHeaderTitleB.alpha = 0.0f
                    }
                    tvCar.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9))
                    tvIconArrow.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9))
                }
            }
        })

        // Pull-to-refresh signals from the logistic module go to onLoadStatusRefresh.
        getDataCenter().getLiveData(BatteryLogisticModule.LOAD_STATUS_REFRESH, String::class.java)
            .observe(getLifecycleOwner()) { type ->
                onLoadStatusRefresh(type)
            }
    }

    /**
     * Stops any running location request while the page is not visible.
     */
    override fun onPause() {
        super.onPause()
        locationRequest?.stopLocating()
    }

    /**
     * A different default car, compared by PKID, replaces the current one only when both are
     * non-null. The cached location is reapplied when its addressDetail is empty or its address or
     * district differs from the current ones, which is how a place chosen elsewhere reaches this
     * page.
     */
    override fun onResume() {
        super.onResume()
        val newCar = ModelsManager.getInstance().getDefaultCar()
        val currentCar = car
        if (currentCar != null && newCar != null) {
            if (!TextUtils.equals(currentCar.getPKID(), newCar.getPKID())) {
                car = newCar
                setChangeCarVisibility(View.VISIBLE)
                updateCarInfo()
                clearBatteryList()
                val nian = car?.nian
                val paiLiang = car?.paiLiang
                if (TextUtils.isEmpty(nian) || TextUtils.isEmpty(paiLiang)) {
                    showErrorStatus("车型库数据已更新，请重新选择车型", "", "RESELECT_VEHICLE")
                } else {
                    requestRegionAdaptation()
                }
            }
        }
        val cachedLocation = BatterySpManager.instance.getLocationData()
        if (cachedLocation != null
            && (TextUtils.isEmpty(cachedLocation.addressDetail)
                || !TextUtils.equals(cachedLocation.addressDetail, addressDetail)
                || !TextUtils.equals(cachedLocation.district, district))) {
            applyLocationData(cachedLocation)
        }
    }

    /**
     * Also clears the customer-service helper's requesting flag so a later page can start it
     * again.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationRequest?.destroy()
        KeFuHelper.getInstance().setRequesting(false)
    }

    /**
     * Sizes the dialog from screen width, 50% wide and 30% high, hides the divider view and starts
     * a DialogDismissTimer holding the dialog and this page.
     */
    internal open fun showTipDialog(activity: Activity?, guideDesc: String?) {
        val tipDialog = DialogBase(activity, cn.dortemex.kf.R.layout.show_dialog)
        val dialogWindow = tipDialog.window
        if (dialogWindow != null) {
            val params = dialogWindow.getAttributes()
            params.height = (ScreenUtil.screenWidth * 0.3).toInt()
            params.width = (ScreenUtil.screenWidth * 0.5).toInt()
            dialogWindow.setAttributes(params)
        }
        (tipDialog.view.findViewById(cn.dortemex.kf.R.id.show_text) as TextView).text = guideDesc
        (tipDialog.view.findViewById(cn.dortemex.kf.R.id.show_text) as TextView).gravity = Gravity.CENTER
        tipDialog.view.findViewById<View>(cn.dortemex.kf.R.id.v).visibility = View.GONE
        tipDialog.setCanceledOnTouchOutside(false)
        tipDialog.show()
        val timer: CountDownTimer = DialogDismissTimer(tipDialog, this)
        timer.cancel()
        timer.start()
    }

    /**
     * Modules are hosted inside the RecyclerView.
     */
    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    /**
     * Posts to CLEAR_CAR_INFO, which carries only the visibility of the change-car control.
     */
    private fun setChangeCarVisibility(visibility: Int) {
        getDataCenter().getLiveData(ChangeCarAndLocationModule.CLEAR_CAR_INFO, Int::class.java).postValue(visibility)
    }

    /**
     * Shows the loading dialog and a placeholder label first. Without fine-location permission it
     * goes straight to the missing-address state. Any previous request is destroyed before a new
     * one with POIs is created, and loadTime is kept so the time spent locating can be excluded
     * from the load metric.
     */
    private fun requestLocation() {
        showLoadingDialog()
        updateLocationInfo("定位中...", "")
        if (PermissionChecker.hasPermission(mContext, "android.permission.ACCESS_FINE_LOCATION")) {
            val loadTime = SystemClock.uptimeMillis()
            locationRequest?.destroy()
            locationRequest = LocationModel.createWithPois(getContext(), object : LocationUtil.LocationCallback2 {
                // cityId is not updated here, so the area map posted to RN carries whatever cityId
                // was stored last.
                override fun onLocationOK(city: String, locationProvince: String, district: String) {
                    loadDuration = SystemClock.uptimeMillis() - loadTime
                    province = locationProvince
                    this@StorageBatteryV3Page.city = city
                    this@StorageBatteryV3Page.district = district
                    lat = StringUtil.parseDouble(LocationUtil.getLatitude())
                    lng = StringUtil.parseDouble(LocationUtil.getLongitude())
                    val map = HashMap<String, String?>()
                    map["cityId"] = cityId
                    map["provinceName"] = province
                    map["cityName"] = this@StorageBatteryV3Page.city
                    map["districtName"] = this@StorageBatteryV3Page.district
                    getDataCenter().getLiveData("BatteryToRnAreaInfo", String::class.java).postValue(GsonUtil.toJson(map))
                    // Both coordinates must be positive. An incomplete region falls to
                    // handleIncompleteAddress, and a complete one takes its address from the first
                    // POI.
                    if (!(lat <= 0.0) && !(lng <= 0.0)) {
                        if (TextUtils.isEmpty(province)
                            || TextUtils.isEmpty(this@StorageBatteryV3Page.city)
                            || TextUtils.isEmpty(this@StorageBatteryV3Page.district)) {
                            handleIncompleteAddress()
                        } else {
                            // Only the first POI is used. When the list is empty, addressDetail
                            // keeps its earlier value, and if that is empty the incomplete-address
                            // state follows.
                            val poiList = LocationModel.getPoiList()
                            if (poiList != null && !poiList.isEmpty()) {
                                addressDetail = poiList[0].addr
                                addressName = poiList[0].name
                                if (!TextUtils.isEmpty(addressName) && !TextUtils.isEmpty(province)
                                    && !TextUtils.isEmpty(this@StorageBatteryV3Page.city)) {
                                    updateLocationInfo(addressName, this@StorageBatteryV3Page.district)
                                }
                            }
                            if (TextUtils.isEmpty(addressDetail)) {
                                handleIncompleteAddress()
                            } else {
                                requestRegionAdaptation()
                            }
                        }
                    } else {
                        handleMissingAddress()
                    }
                }

                override fun onLocationError() {
                    loadDuration = SystemClock.uptimeMillis() - loadTime
                    handleMissingAddress()
                }
            })
            locationRequest?.locate()
        } else {
            handleMissingAddress()
        }
    }

    /**
     * Builds the request from the current fields. If the server returns a province list, the user
     * must choose a city and district, and the dialog calls this method again. Otherwise products
     * are requested, and the request is cached with the returned IDs when areaInfo is present. A
     * failed call still requests products, with fromCar false.
     */
    private fun requestRegionAdaptation() {
        val regionParams = BatteryLocationDataRequest()
        regionParams.province = province
        regionParams.city = city
        regionParams.district = district
        regionParams.lat = lat
        regionParams.lng = lng
        regionParams.addressDetail = addressDetail
        regionParams.addressName = addressName
        getPresenter()?.requestRegionAdaptation(regionParams, object : BaseObserver<Response<BatteryRegionAdaptationAllData>>() {
            override fun onResponse(isSuccessful: Boolean, response: Response<BatteryRegionAdaptationAllData>) {
                // Restores the place name over the placeholder label unless the user picked an
                // address on the map.
                if (!addressPicked && !TextUtils.isEmpty(addressName)) {
                    updateLocationInfo(addressName, district)
                }
                if (isSuccessful && response.getData() != null) {
                    val areaInfo = response.getData().getAreaInfo()
                    areaInfo?.let {
                        regionParams.provinceId = it.provinceId.toString()
                        regionParams.cityId = it.cityId.toString()
                        regionParams.districtId = it.districtId.toString()
                    }
                    val provinceList = response.getData().getProvinceInfoList()
                    if (provinceList != null && !provinceList.isEmpty()) {
                        hideLoadingDialog()
                        showCityDistrictDialog(province, city, provinceList, regionParams)
                    } else {
                        requestBatteryByVehicle(false)
                        areaInfo?.let {
                            BatterySpManager.instance.saveLocationData(regionParams)
                        }
                    }
                } else {
                    requestBatteryByVehicle(false)
                }
            }
        })
    }

    /**
     * Labels the location with the most specific name available, checking district, then city,
     * then province, before falling back to a placeholder. The no-address event is tracked only in
     * that last case. It always ends in the incomplete-region error state.
     */
    private fun handleIncompleteAddress() {
        hideLoadingDialog()
        if (!TextUtils.isEmpty(district)) {
            updateLocationInfo(district, "")
        } else if (!TextUtils.isEmpty(city)) {
            updateLocationInfo(city, "")
        } else if (!TextUtils.isEmpty(province)) {
            updateLocationInfo(province, "")
        } else {
            updateLocationInfo("未获取到地址", "")
            BatteryTrackHelper.trackNoAddress()
        }
        showErrorStatus("填写详细地址，享受优驰专业服务", "未获取到您的详细的收货地址，无法为您推荐所在区域的蓄电池。", "INCOMPLETE_REGIONAL_INFORMATION")
    }

    /**
     * Used when permission is missing, there is no positive coordinate or locating fails. It shows
     * a placeholder label, the missing-address error state and the tracking event.
     */
    private fun handleMissingAddress() {
        hideLoadingDialog()
        updateLocationInfo("未获取到地址", "")
        showErrorStatus("填写详细地址，享受优驰专业服务", "未获取到您的地址，无法为您推荐所在区域的蓄电池。", "MISS_MAINTENANCE")
        BatteryTrackHelper.trackNoAddress()
    }

    /**
     * Preselects the current district field rather than a parameter. A selection stores the names
     * and cityId and re-runs region adaptation, and the label changes to the district only when
     * the request had no address name. Cancelling shows the incomplete-region error.
     */
    private fun showCityDistrictDialog(province: String?, city: String?, provinceList: List<BatteryRegionAdaptationAllData.ProvinceInfoListAll>, regionParams: BatteryLocationDataRequest?) {
        val cityDistrictDialog = ChooseCityAndDistrictDialog.Builder(getActivity())
            .setProvinces(provinceList)
            .preselect(province, city, district)
            .setListener(object : ChooseCityAndDistrictDialog.OnSelectedListener {
                override fun onSelected(provinceInfo: BatteryRegionAdaptationAllData.ProvinceInfoListAll, cityInfo: BatteryRegionAdaptationAllData.ProvinceInfoListAll.CityInfoListAll, districtInfo: BatteryRegionAdaptationAllData.ProvinceInfoListAll.CityInfoListAll.DistrictInfoAll) {
                    this@StorageBatteryV3Page.province = provinceInfo.getName()
                    this@StorageBatteryV3Page.city = cityInfo.getName()
                    cityInfo.getId()
                    this@StorageBatteryV3Page.cityId = cityInfo.getId().toString()
                    this@StorageBatteryV3Page.district = districtInfo.getName()
                    if (regionParams == null || TextUtils.isEmpty(regionParams.getAddressName())) {
                        updateLocationInfo(this@StorageBatteryV3Page.district, "")
                    }
                    requestRegionAdaptation()
                }

                override fun onCancel() {
                    showErrorStatus("填写详细地址，享受优驰专业服务", "未获取到您的详细的收货地址，无法为您推荐所在区域的蓄电池。", "INCOMPLETE_REGIONAL_INFORMATION")
                }
            }).create()
        cityDistrictDialog.show()
        cityDistrictDialog.setCanceledOnTouchOutside(true)
        BatteryTrackHelper.trackCityDialogShow(province, city, district)
    }

    /**
     * Every error path comes here. It posts the error to the empty module, marks emptyStatus, ends
     * the refresh, clears the list and marks the load invalid, in that order.
     */
    private fun showErrorStatus(title: String?, subTitle: String?, code: String?) {
        val errorData = BatteryErrorData()
        errorData.setCode(code)
        errorData.setTitle(title)
        errorData.setSubTitle(subTitle)
        getDataCenter().getOrCreateEvent("EMPTY_STATUS", BatteryErrorData::class.java).postValue(errorData)
        emptyStatus = true
        onPageRefresh(false)
        clearBatteryList()
        isValidLoad = false
    }

    /**
     * With no car it only marks emptyStatus and posts nothing. Otherwise it publishes car,
     * activity ID and region to the modules and asks the presenter for products with
     * CODE_PROPERTY_FAILED, which makes onStart show the loading dialog and onFailed mark the page
     * empty.
     */
    internal fun requestBatteryByCar() {
        pendingRequest = false
        if (car == null) {
            emptyStatus = true
            return
        }
        getDataCenter().getLiveData(CAR_MODEL, PriviRaDetailModel::class.java).postValue(car)
        getDataCenter().getOrCreateEvent(ACTIVITY_ID, String::class.java).postValue(activityId)
        getDataCenter().getOrCreateEvent(PROVINCE, String::class.java).postValue(province)
        getDataCenter().getOrCreateEvent(CITY, String::class.java).postValue(city)
        getDataCenter().getOrCreateEvent(DISTRICT, String::class.java).postValue(district)
        getDataCenter().getOrCreateEvent("zengListener", String::class.java)
        val regionParams = BatteryLocationDataRequest()
        regionParams.province = province
        regionParams.city = city
        regionParams.district = district
        regionParams.lat = lat
        regionParams.lng = lng
        regionParams.addressDetail = addressDetail
        regionParams.addressName = addressName
        getPresenter()?.requestBatteryProperty(
            getActivity() as BaseRxActivity,
            CODE_PROPERTY_FAILED,
            car,
            regionParams,
            "$brand",
            proofId
        )
    }

    /**
     * Used when a displacement exists but the car lacked year or displacement data, so the user is
     * asked to pick the car again.
     */
    private fun showCarModelUpdated() {
        clearBatteryList()
        showErrorStatus("车型库数据已更新，请重新选择车型", "", "RESELECT_VEHICLE")
    }

    /**
     * With fromCar true, vehicle ID, displacement and year are all required. Otherwise a car with
     * only a vehicle ID first fetches its displacement. For example, ID "X" with an empty
     * displacement calls requestCarDisplacement with CODE_VEHICLE_NOT_ADAPTED and continues in
     * onDisplacementLoaded or onFailed. With no car, only emptyStatus is set.
     */
    private fun requestBatteryByVehicle(fromCar: Boolean) {
        hasBatteryList = false
        emptyStatus = false

        car?.let { model ->
            val vehicleID = model.vehicleID
            val paiLiang = model.paiLiang
            val nian = model.nian
            if (fromCar) {
                if (TextUtils.isEmpty(vehicleID) || TextUtils.isEmpty(paiLiang) || TextUtils.isEmpty(nian)) {
                    showErrorStatus("该车型暂无适配的蓄电池，敬请期待", "", "VEHICLE_NO_ADAPTATION_PRODUCT")
                } else {
                    requestBatteryByCar()
                }
            } else if (!TextUtils.isEmpty(vehicleID) && !TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
                requestBatteryByCar()
            } else if (!TextUtils.isEmpty(vehicleID)) {
                getPresenter()?.requestCarDisplacement(getActivity() as BaseRxActivity, CODE_VEHICLE_NOT_ADAPTED, vehicleID)
            } else {
                showErrorStatus("该车型暂无适配的蓄电池，敬请期待", "", "VEHICLE_NO_ADAPTATION_PRODUCT")
            }
        } ?: run {
            emptyStatus = true
        }
    }

    /**
     * Uses the host activity's scene marketing manager with scene 120 and the list as container,
     * and does nothing when that manager is null. Template-19 data is sent only when coupon
     * condition, coupon ID, reduction and both selling-point texts are all present. The coupon ID
     * prefers couponRuleGuId over the account rule ID.
     */
    private fun onUnifyPriceLoaded(data: BatteryUnifyPriceData.BatteryUnifyPriceYingYanVo?) {
        val manager = (getActivity() as BaseActivity).mSceneMarketingManager
        manager?.let {
            it.setSceneId(120)
            it.setContainerProvider { recyclerView }
            data?.let { priceData ->
                val couponId = if (!TextUtils.isEmpty(priceData.getCouponRuleGuId())) {
                    priceData.getCouponRuleGuId()
                } else {
                    priceData.getAccountCouponRuleGuId()
                }
                if (!TextUtils.isEmpty(priceData.getCouponCondition())
                    && !TextUtils.isEmpty(couponId)
                    && !TextUtils.isEmpty(priceData.getCouponReduction())
                    && !TextUtils.isEmpty(activityThreshold)
                    && !TextUtils.isEmpty(activityBenefitsDesc)
                ) {
                    val externalData = ModuleExternalDataBean()
                    externalData.setTemplateType(19)
                    externalData.setActivityThreshold(activityThreshold)
                    externalData.setActivityBenefitsDesc(activityBenefitsDesc)
                    externalData.setCouponId(couponId)
                    externalData.setCouponPromotionThreshold(priceData.getCouponCondition())
                    externalData.setCouponPromotionQuota(priceData.getCouponReduction())
                    manager.sendModuleExternalData(arrayListOf(externalData))
                }
            }
            // A "click" on a module of type 19, when the price data has a couponRuleGuId, receives
            // that coupon through the service. Other clicks read brand and proofId from the link
            // before reloading the list. "close" also reloads the list.
            manager.setMarketingListener(object : SceneMarketingListener {
                override fun onCloseRefresh(event: String?, moduleActionList: ModuleActionList?, url: String?) {
                    if (TextUtils.equals("click", event)) {
                        if (data != null
                            && !TextUtils.isEmpty(data.getCouponRuleGuId())
                            && moduleActionList != null
                            && moduleActionList.getModuleType() == 19
                        ) {
                            val params = HashMap<String, String>()
                            params["ruleGuid"] = data.getCouponRuleGuId()
                            val body = JsonRequestBodyBuilder.buildJsonBody(
                                params,
                                "GsonString(request)",
                                RequestBody.Companion,
                                "application/json; charset=utf-8".toMediaType()
                            )
                            // The request runs on the IO scheduler, and its result is delivered on
                            // the main thread to StorageBatteryV3PageCouponReceivedObserver.
                            RetrofitManager.getInstance(9)
                                .createService(StorageBatteryService::class.java)
                                .autoReceiveCouponByRuleGuidApi(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(StorageBatteryV3PageCouponReceivedObserver(this@StorageBatteryV3Page))
                        } else {
                            moduleActionList?.getTemplate()?.let { template ->
                                val actualUrl = if (StringUtil.isEmpty(url)) {
                                    template.getHrefUrl()
                                } else {
                                    url
                                }
                                actualUrl?.let {
                                    try {
                                        // Brand and proofId are read as separate query parameters
                                        // of the battery link.
                                        val decodedUrl = URLDecoder.decode(actualUrl, "UTF-8")
                                        batteryQueryParam(decodedUrl, "brand")?.let { value ->
                                            brand = value
                                        }
                                        batteryQueryParam(decodedUrl, "proofId")?.let { value ->
                                            proofId = value
                                        }
                                    } catch (e: Exception) {
                                        DTReportAPI.reportException(e, null)
                                    }
                                }
                            }
                            requestBatteryByCar()
                        }
                    }
                    if (TextUtils.equals("close", event)) {
                        requestBatteryByCar()
                    }
                }

                override fun onTrack(event: String?) {
                }

                override fun onDismiss() {
                    manager.dismissDialog()
                }

                override fun onAutoOpen() {
                    // 距上次自动弹出超过一天才再次通知 RN
                    if (SpUtil.getLong("BATTERY_AUTO_OPEN_ERROR_POP_VIEW") == -1L
                        || SpUtil.getLong("BATTERY_AUTO_OPEN_ERROR_POP_VIEW") != -1L
                        && System.currentTimeMillis() - SpUtil.getLong("BATTERY_AUTO_OPEN_ERROR_POP_VIEW") > 86400000L
                    ) {
                        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "battery_autoOpen_errorPopView", "")
                    }
                }

                override fun onShow() {
                }

                override fun isPopShowing(): Boolean {
                    return manager.isDialogShowing()
                }

                // A refresh request from the marketing layer starts the scene request again.
                override fun onRefresh() {
                    manager.startSceneRequest()
                }
            })
            manager.startSceneRequest()
        }
    }

    /**
     * The argument is not used. It always stores the current time, which resets the one-day gate
     * in onAutoOpen.
     */
    private fun saveErrorPopTime(time: String?) {
        SpUtil.putLong("BATTERY_AUTO_OPEN_ERROR_POP_VIEW", System.currentTimeMillis())
    }

    /**
     * Returns null unless the URL contains "/battery?". For example, "a/battery?brand=A&proofId=7"
     * with name proofId gives "7". Only the text after the first "=" is returned, and a missing
     * parameter gives null, so the caller keeps its old value.
     */
    private fun batteryQueryParam(url: String, name: String): String? {
        if (!url.contains("/battery?")) {
            return null
        }
        return url.substringAfter("/battery?").split("&")
            .firstOrNull { it.startsWith("$name=") }
            ?.substringAfter("=")
    }

    /**
     * A "LOAD_REFRESH" while in an empty or error state repeats region adaptation from the current
     * fields and notifies RN. Any other case just ends the refresh.
     */
    private fun onLoadStatusRefresh(theEvent: String?) {
        val type = BatteryLogisticModule.TAG
        if (TextUtils.equals(theEvent, "LOAD_REFRESH")) {
            if (emptyStatus) {
                requestRegionAdaptation()
                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "battery_manual_refresh", "")
            } else {
                onPageRefresh(false)
            }
        } else {
            onPageRefresh(false)
        }
    }

    /**
     * Requires property from a product response. A car chosen in the dialog goes to onCarSelected.
     */
    private fun showPartsDialog() {
        property?.let { propertyData ->
            val dialog = ChooseCarPartsDialogFragment.newInstance(propertyData, car)
            dialog.setItem("蓄电池")
            dialog.setShowConfirm(true)
            dialog.setChooseCarPartsCallBack { carModel -> onCarSelected(carModel) }
            dialog.show((getActivity() as BaseRxActivity).getSupportFragmentManager())
        }
    }

    /**
     * A car flagged as default is cached as the default. The list is cleared and requested again
     * directly, without repeating region adaptation.
     */
    private fun onCarSelected(carModel: PriviRaDetailModel?) {
        this.car = carModel
        carModel?.let {
            if (it.isDefaultCar) {
                JaldaTiaUtil.cacheDefaultCar(car)
            }
        }
        clearBatteryList()
        requestBatteryByCar()
    }

    /**
     * emptyStatus becomes true on every response, so a later LOAD_REFRESH repeats region
     * adaptation until requestBatteryByVehicle resets it. Posting null clears the empty module's
     * error first. If a successful response has both a list and a property, neither branch runs,
     * and RN only gets an empty map.
     */
    override fun onBatteryPropertyLoaded(response: ResponseBatteryProperty?, pageUrl: String?) {
        hideLoadingDialog()
        emptyStatus = true
        getDataCenter().getOrCreateEvent("EMPTY_STATUS", BatteryErrorData::class.java).postValue(null)
        if (response != null) {
            if (response.isSuccessful()) {
                val batteryList = response.getBatteryList()
                val property = response.getProperty()
                // A property without a list means the car needs parts chosen, so the parts dialog
                // opens and any server error data is shown as well.
                if (batteryList == null && property != null) {
                    this.property = property
                    showPartsDialog()
                    val errorData = response.getBatteryErrorData()
                    errorData?.let {
                        showErrorStatus(it.getTitle(), it.getSubTitle(), it.getCode())
                    }
                }
                val mapList = LinkedHashMap<String, Any?>()
                batteryList?.let { list ->
                    if (property == null) {
                        this.batteryList = list
                        var sellingPointFound = false

                        if (batteryList.isNotEmpty()) {
                            // The configured index is 1-based and defaults to "1". With 3 on a
                            // list of 5, the item at index 2 gets the question entry. With 7 on a
                            // list of 5, the last item gets it. With 0 or less, no item gets it.
                            val indexStr = ApiConfigManager.getInstance().getValue(APIConfigEnum.BATTERY_LIST_QUESTION_INDEX_TO_RN, "1")
                            val index = Integer.parseInt(indexStr)
                            // 配置位置超出列表长度时，问题入口放在最后一项
                            if (index > this.batteryList.size) {
                                this.batteryList.forEachIndexed { i, battery ->
                                    battery.setShowQuestion(i == this.batteryList.size - 1)
                                }
                            } else {
                                this.batteryList.forEachIndexed { i, battery ->
                                    battery.setShowQuestion(i == index - 1)
                                }
                            }
                            // Each item gets the pageUrl argument as its request ID and the
                            // response's product style.
                            this.batteryList.forEach {
                                it.setRequestId(pageUrl)
                                if (Integer.valueOf(response.getProductStyle()) != null) {
                                    it.setProductStyle(Integer.valueOf(response.getProductStyle()))
                                } else {
                                    it.setProductStyle(0)
                                }
                                it.toString()
                            }
                        }

                        // A non-empty list posts rank ID, default show count and the list, and
                        // keeps the texts of the first qualifying selling point. It also collects
                        // every item's pid for RN together with the activity ID.
                        if (this.batteryList.size > 0) {
                            hasBatteryList = true
                            onPageRefresh(false)
                            getDataCenter().getLiveData(ALGORITHM_RANK_ID, String::class.java).postValue(response.getAlgorithmRankId())
                            getDataCenter().getLiveData(DEFAULT_SHOW_COUNT, String::class.java).postValue(response.getDefaultShowCount().toString())
                            postBatteryList()
                            val pidList = ArrayList<Any?>()
                            this.batteryList.forEach {
                                it.getSellingPointList()?.forEach { selling ->
                                    if (selling != null
                                        && !TextUtils.isEmpty(selling.getAdWordEndDateContextForYingYan())
                                        && !TextUtils.isEmpty(selling.getTitle())
                                        && !sellingPointFound
                                    ) {
                                        activityThreshold = selling.getAdWordEndDateContextForYingYan()
                                        activityBenefitsDesc = selling.getTitle()
                                        sellingPointFound = true
                                    }
                                }
                                pidList.add(it.getPid())
                            }
                            mapList["pidList"] = pidList
                            mapList["aid"] = activityId
                        } else {
                            // An empty list shows the location arrow so the user can change
                            // region, along with the region-not-supported error.
                            setLocationArrow(View.VISIBLE)
                            showErrorStatus("该地区暂不支持蓄电池上门安装", "", "REGION_NO_ADAPTATION_PRODUCT")
                        }
                    }
                }
                // GsonUtil serializes the map, so RN receives "{}" when no list was processed.
                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "battery_getBatteryPidList", GsonUtil.toJson(mapList))
            } else {
                // On an unsuccessful response, the server's error data is shown only if present,
                // and RN gets an empty string.
                response.getBatteryErrorData()?.let {
                    showErrorStatus(it.getTitle(), it.getSubTitle(), it.getCode())
                }
                RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), "battery_getBatteryPidList", "")
            }
        } else {
            // A null response is treated as a network error.
            showErrorStatus("网络异常，请下拉刷新", "", "COMMON_ERROR")
        }
    }

    override fun onProvinceListLoaded(response: ProvinceListData) {
    }

    override fun onLevelUpProductsLoaded(statusCode: Int, data: LevelUpProductList) {
    }

    /**
     * An empty displacement means no product fits the car. A non-empty one means the car data is
     * outdated, so the user is asked to reselect.
     */
    override fun onDisplacementLoaded(data: CarDisplacementData) {
        if (TextUtils.isEmpty(data.getDisplacement())) {
            showErrorStatus("该车型暂无适配的蓄电池，敬请期待", "", "VEHICLE_NO_ADAPTATION_PRODUCT")
        } else {
            showCarModelUpdated()
        }
    }

    /**
     * Every failure hides the loading dialog and ends the refresh first. CODE_PROPERTY_FAILED
     * marks the page empty, CODE_VEHICLE_NOT_ADAPTED shows the no-adaptation error,
     * CODE_PROMOTION_HIDE hides the promotion image, and other codes do nothing more.
     */
    override fun onFailed(statusCode: Int) {
        hideLoadingDialog()
        onPageRefresh(false)
        when (statusCode) {
            CODE_PROPERTY_FAILED -> emptyStatus = true
            CODE_VEHICLE_NOT_ADAPTED -> showErrorStatus("该车型暂无适配的蓄电池，敬请期待", "", "VEHICLE_NO_ADAPTATION_PRODUCT")
            CODE_PROMOTION_HIDE -> promotionImage?.setVisibility(View.GONE)
        }
    }

    /**
     * Only the property, reselect-vehicle and list-refresh codes show the loading dialog. Other
     * starts stay silent.
     */
    override fun onStart(statusCode: Int) {
        if (CODE_PROPERTY_FAILED == statusCode || CODE_RESELECT_VEHICLE == statusCode || CODE_LIST_REFRESH == statusCode) {
            showLoadingDialog()
        }
    }

    override fun onAccountPriceLoaded(data: BatteryAccountPrice) {
    }

    override fun onCouponPriceLoaded(data: BatteryCouponPrice) {
    }

    override fun onCouponDataLoaded(statusCode: Int, data: BatteryCouponData) {
    }

    override fun onLogisticsLoaded(data: BatteryLogisticsData) {
    }

    /**
     * Only false ends the refresh. It hides the dialog and posts LOAD_FINISH to the logistic
     * module. Every call in this page passes false.
     */
    override fun onPageRefresh(isValid: Boolean) {
        if (!isValid) {
            hideLoadingDialog()
            getDataCenter().getOrCreateEvent(BatteryLogisticModule.LOAD_STATUS_FINISH, String::class.java).postValue("LOAD_FINISH")
        }
    }
}

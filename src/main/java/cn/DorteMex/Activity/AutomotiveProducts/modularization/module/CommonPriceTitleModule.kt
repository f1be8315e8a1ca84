/*
 * Shows the title-and-price block of an auto product detail page and handles taps on its coupon,
 * reminder and group-buy tag. In onCreated, an observer on the product detail LiveData builds one
 * cell from each bean that has a price section, puts it in the container and makes the container
 * visible. The same observer caches the pid, the predicted start date, the display name and the
 * activity tag info; other observers cache tracking params, the activity id and the count, and the
 * click handler reads these fields later. initModule registers the cell type, the click listener
 * and the lateinit container, which starts hidden, so it must run before the detail observer first
 * fires. A reminder tap checks for a stored reminder id, then the calendar permission, then adds
 * the event; when the event is added, its id is saved per pid.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsPlatformProtectionDialogFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonPriceTitleCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ActivityTagInfo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.PriceTitleBinder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.Coupon.CouponDialogFragment
import cn.DorteMex.Activity.Coupon.bean.AutoCouponRequest
import cn.DorteMex.Activity.Coupon.bean.AutoCouponVehicleReq
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.battery.BatterySpManager
import cn.DorteMex.domain.CurrentRegion
import cn.DorteMex.domain.GpsAreaInfo
import cn.DorteMex.domain.PositionBean
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.CouponTakeUtil
import cn.DorteMex.util.CalendarReminderUtil
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.CityLocationUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.DateUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.core.android.CoreApplication
import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * 标题-价格
 *
 */
class CommonPriceTitleModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * The integer codes choose a branch in the click handler registered in initModule. The string
     * names are event keys, and of these only EVENT_ADD_CALENDAR_SUCCESS is posted here. A
     * reminder id is stored under the prefix plus the pid.
     */
    companion object {
        // 调用日历权限的requestcode
        const val PERMISSION_REQUEST_READ_CALENDAR_CODE = 1001

        //优惠券点击事件
        const val EVENT_COUPON_CLICK = 1

        //日历提醒的点击事件
        const val EVENT_PREDICT_ACTIVITY_CLICK = 2

        //拼团领取保障服务点击事件
        const val EVENT_PIN_TUAN_ACTIVITY_TAG_CLICK = 3
        //日历提醒成功事件
        const val EVENT_ADD_CALENDAR_SUCCESS = "EVENT_ADD_CALENDAR_SUCCESS"
        //监听活动结束时间
        const val EVENT_AUTO_ACTIVITY_TIME_END = "EVENT_AUTO_ACTIVITY_TIME_END"
        //日历提醒id的存储key前缀(后接pid)
        const val CALENDAR_REMINDER_KEY_PREFIX = "CALENDAR_REMINDER_ID_"
    }


    /**
     * Holds the single price-title cell. It is lateinit, built in initModule and hidden until the
     * detail observer fills it, so it must exist before that observer first delivers.
     */
    private lateinit var mMainContainer: BaseContainer

    /**
     * Refreshed from each detail bean that has a price section. It also forms the suffix of the
     * SharedPreferences key for the stored reminder id, so a reminder is remembered per product.
     */
    private var mPid: String? = null
    /**
     * Parsed by DateUtil in addCalendarEvent. While it is null, both the reminder tap and the
     * EVENT_PREDICT_ACTIVITY event do nothing.
     */
    private var mPredictActivityStartDate: String? = null
    /**
     * Passed to click tracking and supplies the page URL for the protection dialog. It stays null
     * until the sensor LiveData emits.
     */
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Replaced only when a bean carries non-null tag info, so an earlier value survives a bean
     * that lacks it.
     */
    private var mActivityTagInfo: ActivityTagInfo? = null

    /**
     * Copied into the coupon request. It stays null until an EVENT_ACTIVITY_ID event arrives.
     */
    private var mAid: String? = null// 活动 ID
    /**
     * Starts at 1 and is replaced by each EVENT_COUNT value. It is sent as the coupon request
     * count.
     */
    private var mCount = 1 //数量
    /**
     * Used as both the title and the description of the calendar reminder.
     */
    private var mDisplayName: String? = null//商品名称 -- 日历提醒用

    /**
     * 调用系统日历权限
     *
     * @param predictActivityStartDate 预计开始时间
     */
    private fun permissionCalendarRequest(fragment: Fragment, predictActivityStartDate: String) {
        // Asks only for WRITE_CALENDAR, with a rationale string, and tags the request with
        // PERMISSION_REQUEST_READ_CALENDAR_CODE.
        PermissionHelper.of(fragment)
            .setRequestCode(PERMISSION_REQUEST_READ_CALENDAR_CODE)
            .setPermissions(
                arrayOf(
                    Manifest.permission.WRITE_CALENDAR
                )
            )
            .setCallbackWithRationale(object : PermissionCallback2 {
                // On grant, goes straight to adding the event. It uses the date captured when the
                // request was made, not the field's value at grant time.
                override fun permissionReady(permissions: Array<String>) {
                    addCalendarEvent(predictActivityStartDate)
                }

                // A denial does nothing. The user can tap the reminder again to retry.
                override fun onCancel(permissions: Array<String>) {}
            }, fragment.getString(R.string.permision_add_maintance))
            .request()
    }

    /**
     * Add calendar event
     */
    fun addCalendarEvent(reserveTime: String) {
        // The same millis value is passed as both start and end, so the calendar entry is a single
        // instant at the activity start.
        val startTime = DateUtil.parseDateTimeMillis(reserveTime)
        // The outcome is reported only through the callback below; this method returns nothing.
        CalendarReminderUtil.addReminder(
            activity,
            mDisplayName,
            startTime,
            startTime,
            mDisplayName,
            "",
            false,
            0,
            null,
            object : CalendarReminderUtil.ReminderCallback {
                // This is not an override; onAdded calls it as shared success handling. It shows a
                // snackbar, posts EVENT_ADD_CALENDAR_SUCCESS with true so observers elsewhere can
                // react, and records a tracking click.
                fun onAddSuccess() {
                    val qvSnackbarUtils = NotifyMsgHelper.createSnackbar(
                        context,
                        "设置提醒成功 已将开抢时间添加到手机日历",
                        false,
                        17
                    )
                    qvSnackbarUtils?.show()
                    setEventData(EVENT_ADD_CALENDAR_SUCCESS, Boolean::class.java, true)
                    ProductTrackUtils.trackClick("设置日历成功")
                }

                // After the shared success handling, saves reminderId under the prefix plus the
                // pid. The reminder tap compares this stored value with -1 to decide whether a
                // reminder exists. If mPid is null, nothing is saved, so a later tap adds the
                // event again.
                override fun onAdded(reminderId: Long) {
                    onAddSuccess()
                    mPid?.let {
                        SpUtil.saveLong(
                            context,
                            CALENDAR_REMINDER_KEY_PREFIX + it,
                            reminderId
                        )
                    }
                }

                // On failure nothing is stored, so the user can tap again and retry.
                // Cancelling the calendar dialog stores nothing either; the user can tap again.
                override fun onCancelled() {}

                // Only tells the user. No id is stored and no success event is posted.
                override fun onFailed() {
                    val qvSnackbarUtils = NotifyMsgHelper.createSnackbar(
                        context,
                        "添加到日历提醒失败",
                        false,
                        17
                    )
                    qvSnackbarUtils?.show()
                }
            })
    }

    /**
     * Check calendar permission then add calendar event
     */
    fun checkCalendarPermission(time: String) {
        // Checks the same single permission that permissionCalendarRequest asks for, so both paths
        // agree on what counts as granted.
        val readCalendarPermission = arrayOf(
            Manifest.permission.WRITE_CALENDAR
        )
        // When the permission is already granted, the event is added at once. Otherwise
        // addCalendarEvent runs later from the request's grant callback.
        if (PermissionHelper.hasPermissions(
                activity,
                *readCalendarPermission
            )
        ) {
            addCalendarEvent(time)
        } else {
            permissionCalendarRequest(fragment, time)
        }
    }

    /**
     * Each delivery overwrites the cached fields, so the click handler always works with the
     * values received last.
     */
    override fun onCreated() {
        super.onCreated()
        // This key is built by the ViewModel, while the sensor key below is a raw string. A bean
        // with no price section changes nothing, so on the first such bean the container stays
        // hidden.
        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) { bean ->
            bean?.apply {
                val priceModule = bean.priceModule
                priceModule?.apply {
                    // Each delivery replaces the container's contents with a one-element list. The
                    // type string matches the one registered in initModule, which maps it to
                    // CommonPriceTitleCell and PriceTitleBinder.
                    val cells = ArrayList<BaseCell<*, *>>()
                    cells.add(
                        parseCellFromT(
                            CustomCellDataParser<AutoProductBean>(
                                this@CommonPriceTitleModule
                            ), bean, "CommonPriceTitleModule"
                        )
                    )
                    mMainContainer.setCells(cells)
                    // This is the only place the container is shown; initModule hides it when it
                    // is built.
                    mMainContainer.setVisible(true)
                    // These fields are refreshed only inside the price-section branch, so a bean
                    // without a price section keeps the previous pid, date and name.
                    mPid = product?.pid
                    mPredictActivityStartDate =
                        predictActivityVo?.predictActivityStartDateString
                    mDisplayName = product?.displayName
                    extendedInfo?.apply {
                        activityTagInfo?.apply {
                            mActivityTagInfo = this
                        }
                    }
                }
            }
        }
        // The value is stored as delivered, null included.
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { bean ->
            mProductDetailParam = bean
        }
        // Cached only for the next coupon request.
        observeEventData("EVENT_ACTIVITY_ID", String::class.java) { aid ->
            mAid = aid
        }

        observeEventData("EVENT_COUNT", Int::class.java) { count ->
            mCount = count
        }

        // Lets other code request a reminder by sending true. This path calls addCalendarEvent
        // directly, without the permission check or the stored-id check that the tap handler uses.
        observeEventData(
            "EVENT_PREDICT_ACTIVITY",
            Boolean::class.java
        ) { isAdd ->
            if (isAdd)
                mPredictActivityStartDate?.apply { addCalendarEvent(this) }

        }
    }

    /**
     * Names the ViewModel class that the base binds as mViewModel. It agrees with the instance
     * built in onCreateViewModel.
     */
    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun initModule(registry: CellRegistry) {
        // Maps the type string to the cell class and to a creator that combines the layout, the
        // binder and a LinearLayout root.
        registry.registerCell(
            "CommonPriceTitleModule",
            CommonPriceTitleCell::class.java,
            ViewHolderCreator(
                cn.DorteMex.android.R.layout.include_fragment_car_detail_title_price_new,
                PriceTitleBinder::class.java,
                LinearLayout::class.java
            )
        )
        // One listener serves every cell of the module. The cell's eventCode selects a branch, and
        // any other code is ignored.
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventCode: Int) {
                when (eventCode) {
                    // A logged-in user gets a coupon request and the coupon dialog; anyone else is
                    // routed to login. The tracking call after the if/else runs in both cases.
                    EVENT_COUPON_CLICK -> {
                        if (UserUtil.getInstance().isLogin()) {
                            val autoCouponRequest = AutoCouponRequest()
                            val set = ArrayList<String>()
                            // The module id list holds the single entry "common_price".
                            set.add("common_price")
                            autoCouponRequest.moduleIdHashSet = set
                            val autoCouponVehicleReq = AutoCouponVehicleReq()
                            // Vehicle fields are filled only when a default car exists; otherwise
                            // the request's vehicle is left unset.
                            ModelsManager.getInstance().getDefaultCar()?.let {
                                autoCouponVehicleReq.vehicleId = it.vehicleID
                                autoCouponVehicleReq.tid = it.tid
                                autoCouponVehicleReq.onRoadTime = it.onRoadMonth
                                autoCouponVehicleReq.properties =
                                    VehicleDataHelper.parsePropertyList(it.propertyList)
                                autoCouponVehicleReq.carId = it.pkid
                                autoCouponVehicleReq.displacement = it.paiLiang
                                autoCouponVehicleReq.productionYear = it.nian
                                // An empty trip distance maps to 0; otherwise StringUtils.parseInt
                                // supplies the value, so "12000" becomes 12000.
                                autoCouponVehicleReq.distance =
                                    if (StringUtils.isEmpty(it.tripDistance)) 0 else StringUtils.parseInt(
                                        it.tripDistance
                                    )
                                if (!StringUtils.isEmpty(it.propertyList)) {
                                    val propertyList = VehicleDataHelper.parsePropertyList(it.propertyList)
                                    if (propertyList.isNotEmpty()) {
                                        autoCouponVehicleReq.properties = propertyList
                                    }
                                }
                                autoCouponRequest.vehicle = autoCouponVehicleReq
                            }


                            // Comes from the page bundle and can be null.
                            autoCouponRequest.sourcePath =
                                dataCenter.getBundle().getString("sourcePath")

                            autoCouponRequest.count = mCount
                            autoCouponRequest.orderChannel = "8手机"


                            // Both values are whatever was last cached from events and the detail
                            // bean.
                            autoCouponRequest.activityId = mAid
                            autoCouponRequest.pid = mPid
                            //本商品的位置信息
                            val position = PositionBean()
                            position.latitude = LocationUtil.getLatitude(
                                AppContextHolder.getContext(),
                                ""
                            )
                            position.longitude = LocationUtil.getLongitude(
                                CoreApplication.getInstance(),
                                ""
                            )
                            position.townName = ""
                            position.townId = ""
                            // For district, city, cityId, province and provinceId, a non-empty
                            // bundle value wins; otherwise the LocationUtil value is used.
                            position.districtName = if (dataCenter.getBundle()
                                    .getString("district").isNullOrEmpty()
                            ) LocationUtil.getDistrict(
                                CoreApplication.getInstance(),
                                ""
                            )
                            else dataCenter.getBundle().getString("district")
                            position.cityName = if (dataCenter.getBundle()
                                    .getString("city").isNullOrEmpty()
                            ) LocationUtil.getCity(
                                CoreApplication.getInstance(),
                                ""
                            )
                            else dataCenter.getBundle().getString("city")
                            // IDs go through toIntOrNull, so "310100" becomes 310100 and a
                            // non-numeric or missing string becomes null.
                            position.cityId =
                                if (dataCenter.getBundle().getString("cityId")
                                        .isNullOrEmpty()
                                ) LocationUtil.getCityId(
                                    CoreApplication.getInstance(),
                                    ""
                                )?.toIntOrNull()
                                else dataCenter.getBundle().getString("cityId")?.toIntOrNull()
                            position.provinceName =
                                if (dataCenter.getBundle().getString("province")
                                        .isNullOrEmpty()
                                ) LocationUtil.getProvince(
                                    CoreApplication.getInstance(),
                                    ""
                                )
                                else dataCenter.getBundle().getString("province")
                            position.provinceId =
                                if (dataCenter.getBundle()
                                        .getString("provinceId").isNullOrEmpty()
                                ) (LocationUtil.getProvinceId(
                                    CoreApplication.getInstance(),
                                    ""
                                ))?.toIntOrNull()
                                else dataCenter.getBundle().getString("provinceId")?.toIntOrNull()
                            // Stores the result of CityLocationUtil.isDefaultLocation on the
                            // position.
                            position.setPositionMatchRegion(
                                CityLocationUtil.isDefaultLocation(
                                    CoreApplication.getInstance()
                                )
                            )

                            // Filled from LocationHelper, separately from the bundle and
                            // LocationUtil fields above, so the request carries both sets of
                            // region names.
                            val currentRegion = CurrentRegion()
                            currentRegion.provinceName = LocationHelper.getProvince()
                            currentRegion.cityName = LocationHelper.getCity()
                            currentRegion.districtName = LocationHelper.getDistrict()
                            position.currentRegion = currentRegion


                            autoCouponRequest.position = position
                            //获取电池电子围栏缓存
                            BatterySpManager.instance.getLocationData()?.run {
                                val mapSelectionAreaInfo =
                                    GpsAreaInfo().also {
                                        it.lngBegin = lng.toString()
                                        it.latBegin = lat.toString()
                                        it.district = district
                                        districtId?.let { id -> it.districtId = id.toInt() }
                                        it.city = city
                                        cityId?.let { id -> it.cityId = id.toInt() }
                                        it.province = province
                                        it.city = city
                                        provinceId?.let { id -> it.provinceId = id.toInt() }
                                    }
                                autoCouponRequest.mapSelectionAreaInfo = mapSelectionAreaInfo
                            }
                            // The dialog is given an empty coupon-list listener and is shown on
                            // fragment.fragmentManager.
                            CouponDialogFragment
                                .newInstance(
                                    "car_goods_new_style",
                                    autoCouponRequest
                                )
                                .setGetCouponListListener { }
                                .show(fragment.fragmentManager)
                        } else
                            RouterBuilder.build(FilterRouterAtivityEnums.login.format).navigate(activity)
                        CouponTakeUtil.trackProductClick(
                            mProductDetailParam,
                            "优惠券",
                            false
                        )
                    }
                    // Any stored value other than -1 means a reminder was already added for this
                    // pid, and then only a snackbar appears. Otherwise the tap goes on to the
                    // permission check; the "提醒我" click is tracked even when the start date is
                    // null.
                    EVENT_PREDICT_ACTIVITY_CLICK -> {
                        //首先判断是否已经添加
                        if (SpUtil.getLong(
                                context,
                                CALENDAR_REMINDER_KEY_PREFIX + mPid,
                                -1
                            ) == -1L
                        ) {
                            mPredictActivityStartDate?.apply {
                                checkCalendarPermission(
                                    this
                                )
                            }
                            ProductTrackUtils.trackClick("提醒我")
                        } else {
                            NotifyMsgHelper.createSnackbar(
                                context,
                                "您已添加过日历提醒，请及时来抢购哦～",
                                false,
                                17
                            )?.show()
                            ProductTrackUtils.trackClick("已设置提醒")
                        }
                    }
                    // Acts only when the tag info has items. It then shows the protection dialog
                    // with the items, the page URL and the title, and tracks the click; without
                    // items, neither the dialog nor the tracking happens.
                    EVENT_PIN_TUAN_ACTIVITY_TAG_CLICK ->
                        mActivityTagInfo?.items?.let { promiseInfos ->
                            CarGoodsPlatformProtectionDialogFragment.newInstance(
                                promiseInfos,
                                mProductDetailParam?.pageUrl,
                                mActivityTagInfo?.title
                            ).show(fragment.fragmentManager)
                            CouponTakeUtil.trackProductClick(
                                mProductDetailParam,
                                "拼团权益保障",
                                false
                            )
                        }
                }


            }

        })
        // Builds the "container-linear" container with this module's index and hides it at once,
        // so nothing shows until a price section arrives.
        val mainContainerBuilder =
            BaseContainer.ContainerBuilder("container-linear", this, moduleIndex)
        mMainContainer = mainContainerBuilder.build()
        addContainer(mMainContainer, true)
        mMainContainer.setVisible(false)
    }

    /**
     * Builds the ViewModel from the application, a new AutoProductModel and dataCenter. The
     * unchecked cast to T holds because onBindViewModel names AutoProductViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }
}

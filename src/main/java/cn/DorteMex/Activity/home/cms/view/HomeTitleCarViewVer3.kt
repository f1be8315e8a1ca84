/*
 * Drives the home screen's title bar: the location text, car selector, message badge, search box
 * with rolling keywords or a once-a-day slogan image, an optional points entry and the top tab
 * indicator. Every constructor runs init(), which registers for events, inflates the layout, wires
 * click handlers in initView() and loads the default car. The host passes CMS data through
 * setTitleViewColorData() and then calls setTitleViewColor(), which applies the colours that call
 * stored; lifecycle calls drive location and badge refreshes. Location results flow from
 * requestLocation() through mLocationCallBack into LocationPrefs, and then either into a home-data
 * reload via mIgetOneInt or into a debounced refresh of the current car home page. The tracking
 * JSON tackObj is filled by getCar() and setTitleViewColorData(), armed by exposeRecord() or
 * setTitleViewColor(), and sent once by exposeUpload().
 */
package cn.DorteMex.Activity.home.cms.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.Adapter.MyBaseAdapter
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.entity.RollingWords
import cn.DorteMex.Activity.home.nestHome.HomeTabHost
import cn.DorteMex.Activity.home.view.HomeMessageHelper
import cn.DorteMex.Activity.home.view.HomeTopTabLayout
import cn.DorteMex.Activity.home.view.VerticalBanner
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.home.CmsItemsInfo
import cn.DorteMex.domain.store.ChangeStoreLocation
import cn.DorteMex.location.CityLocationManager
import cn.DorteMex.location.LocationRequest
import cn.DorteMex.location.LocationTip
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.ui.FgAndBgMonitor
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ObjectRegistrar
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.CityChangeManager
import cn.DorteMex.widget.popup.CustomBubblePopup
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.NetworkUtil
import cn.dortemex.util.TaskExecutor

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.android.tuhukefu.KeFuSessionManager
import com.dortemex.android.models.ModelsManager

import events.EventDispatcher
import app.location2.LocationStatusListener
import callback.DisclaimerListener
import app.home.track.CouponTrackHelper
import app.model.Sentinel
import app.location.LocationDoneListener
import app.location.LocationPrefs
import cn.DorteMex.Activity.MessageManage.entity.ResetMessageNum
import ui.MonochromeUtil
import navigation.ActivityNavigator
import statusbar.StatusBarHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import java.util.ArrayList

import tracking.tool.ItemExposeHomeOneTimeTracker

/**
 * The view is its own click listener only for the car bar registered in initView(); the other
 * controls use lambdas. HomeCmsView supplies the lifecycle, colour, location and search-word entry
 * points the home page calls.
 */
class HomeTitleCarViewVer3 : RelativeLayout, View.OnClickListener, HomeCmsView {
    companion object {
        /**
         * Minimum gap between two location-triggered page refreshes in
         * refreshOnLocationCompleted(). Example: a refresh at 10,000 ms blocks a callback at
         * 12,500 ms (2,500 < 3,000), while one at 13,000 ms goes through.
         */
        private const val LOCATION_REFRESH_DEBOUNCE_MS = 3_000L
        private const val LOCATION_REFRESH_DISTANCE_THRESHOLD = 0.6
        /**
         * onLocationOK() compares the located city with the stored one only when
         * mRequestLocationCount % MaxCount == 0. Counts 0, 3 and 6 are checked, while 1, 2, 4 and
         * 5 are skipped.
         */
        private const val MaxCount = 3
        /**
         * Name of the CMS "others" entry whose value "1" turns the points entry on;
         * processHeadViewOthers() matches against it.
         */
        private const val OTHER_NAME_POINTS_ENTRY = "jifenrukou"
    }

    /**
     * 运营配置的搜索关键词（点击搜索标语时使用）
     */
    var aeSloganSearchWords: String? = null
    val TAG = "HomeTitleCarView"

    /**
     * These colour strings come from the first CMS item and are parsed with ColorUtil.parseColor.
     * Each use supplies its own resource fallback, so null or unparsable values never leave a view
     * uncoloured.
     */
    var mainTitleColor: String? = null
    var mainTitleBgColor: String? = null
    var subTitleColor: String? = null
    var subTitleBgColor: String? = null
    var cmsBgColor: String? = null
    var cmsBgImgUrl: String? = null


    /**
     * Stops onLocationError() from launching the city chooser a second time. It is set to true
     * after the first attempt, whether or not the activity was started, and onResume() resets it.
     */
    private var isStartLocationActivity = false
    /**
     * Incremented only in the shown-page branch of onLocationOK(). onResult(Intent) resets it to 0
     * after a manual city pick, so the next automatic result is compared straight away.
     */
    private var mRequestLocationCount = 0
    /**
     * True when the stored slogan day differs from today. setDefaultSearchWord() clears it after
     * showing the slogan once, so the slogan appears at most once per calendar day.
     */
    var showAeSlogan = false
    /**
     * Set by the host through setIsShow(). It forces a fresh fix in requestLocation() and is the
     * only path to the city-change dialog in onLocationOK().
     */
    private var isShow = false
    /**
     * Assigned in initView() to the same value as titleHeight: the status bar height plus 84dp.
     */
    private var titleStickyHeight = 0
    var aeSloganOnceDay: String = ""

    /**
     * The distance (36dp) and duration (500 ms) the slogan image slides upward before the keyword
     * banner starts.
     */
    var homeTitleTransY: Int =
        DensityUtil.dpToPx(TuHuApplication.getInstance(), 36f)

    var homeTitleDuration = 500L

    /**
     * cms组件信息
     */
    private var moduleEntity: CMSModuleEntity? = null

    /**
     * cms组件信息
     */
    var headViewCmsInfo: CmsItemsInfo? = null

    /**
     * 是否需要刷新消息数据
     */
    private var isRegetMessageNum = false

    /**
     * 轮播数据
     */
    var keywordList: List<RollingWords>? = null

    /**
     * 首页tab宿主，定位完成后用于刷新当前车型首页
     */
    private var homeTabInterface: HomeTabHost? = null

    /**
     * 埋点trackId
     */
    private var trackId: String? = ""
    /**
     * Points at tackObj when an exposure is pending. exposeUpload() sends it and sets it back to
     * null, so each arm produces exactly one event.
     */
    private var exposeTrackObj: JSONObject? = null
    @JvmField
    var exposeRollingWords: MutableList<RollingWords>? = null
    /**
     * itemUriList and itemClickUrlList are parallel arrays: entry i of one names the element and
     * entry i of the other is its link. They are rebuilt on each accepted setTitleViewColorData()
     * call.
     */
    private var itemUriList: JSONArray = JSONArray()
    private var itemClickUrlList: JSONArray = JSONArray()

    /**
     * 是否为黑白模式
     */
    private var isDarkMode = false

    /**
     * 埋点
     */
    private val tackObj = JSONObject()

    /**
     * 定位结果回调
     */
    private var locationOKStatusListener: LocationStatusListener? = null
    /**
     * Set to false when requestLocation() finds no network; netStatusChanged() retries location
     * only in that state.
     */
    private var isConnectNetwork = true
    var isNewStyle = true
    var carName: String = ""

    /**
     * Synchronized, and guarded by registerOnce, so a repeated init() never registers this view
     * twice.
     */
    @Synchronized
    private fun registerEvent() {
        if (registerOnce) return
        registerOnce = true
        ObjectRegistrar.registerIfAbsent(this)
    }

    /**
     * 首页接口请求
     */
    private var mIgetOneInt: DisclaimerListener? = null


    /**
     * 积分入口处理
     */
    private lateinit var pointsEntryContainer: View
    private lateinit var ivPointsEntry: LottieAnimationView

    /**
     * 积分入口是否展示
     */
    private var showPointsEntry = false

    /**
     * 首页定位浮窗
     */
    private var locationPopupWindow: PopupWindow? = null

    /**
     * All three constructors delegate to the matching RelativeLayout constructor and then run
     * init(); property initialisers have already run by then.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * 定位回调
     */
    private val mLocationCallBack = object : LocationDoneListener {
        override fun onResultWithExtras(needRefreshSession: Boolean, errorCode: String?, info: Map<String, Any>?) {
            // Becomes true only when this callback stored the first city and called
            // initHomeData(); the page refresh at the end is then skipped.
            var shouldTriggerFollowUp = false
            if (needRefreshSession) {
                // These two codes report the city choice outcome, and the listener is told true
                // for them before the stored values are examined.
                if (("CHANGE_CHOICE_CITY" == errorCode
                            || "NOT_CHANGE_CHOICE_CITY" == errorCode)
                    && locationOKStatusListener != null
                ) {
                    locationOKStatusListener?.locationOK(true)
                }
                val city = LocationHelper.getCity()
                val district = LocationHelper.district
                val beforeCity = LocationPrefs.getTitleCity(context, "")
                val titleCity = generateTitleCity(district, city)
                // Only the very first successful fix (no saved title city, non-empty city) writes
                // all location fields. Later fixes in this branch leave the preferences untouched.
                if (beforeCity == "" && !TextUtils.isEmpty(city)) {
                    // The callback's thread is not known here, so the text update is posted to the
                    // main thread while the preference writes happen directly.
                    TaskExecutor.getInstance().runOnMain {
                        findViewById<THDesignTextView>(R.id.hometitle_location_text)?.text =
                            titleCity
                    }
                    LocationPrefs.setTitleCity(context, city)
                    LocationPrefs.setCity(context, city)
                    LocationPrefs.setProvince(context, LocationHelper.province)
                    LocationPrefs.setDistrict(context, district)
                    LocationPrefs.setTitleCity(context, titleCity)
                    LocationPrefs.setCityId(context, LocationHelper.cityId)
                    LocationPrefs.setProvinceId(context, LocationHelper.provinceId)
                    LocationPrefs.reportLocationChange(true, "定位", "")
                    initHomeData()
                    shouldTriggerFollowUp = true
                }
            } else {
                // Without a session refresh, onLocationOK() handles both the first-fix store and
                // the periodic city-change check.
                onLocationOK(
                    LocationHelper.getCity(),
                    LocationHelper.province,
                    LocationHelper.district,
                    LocationHelper.cityId,
                    LocationHelper.provinceId
                )
            }
            if (!shouldTriggerFollowUp) {
                refreshOnLocationCompleted(
                    LocationHelper.getDistrict(),
                    LocationHelper.getAreaCode()
                )
            }
        }

        // Every error code except NO_PERMISSION falls back to onLocationError(), which shows the
        // saved city or "未知".
        override fun onResult(needRefreshSession: Boolean, errorCode: String?) {
            if ("NO_PERMISSION" != errorCode) {
                onLocationError()
            }
        }

        // Always tells the listener false when locating finishes.
        override fun onDone() {
            locationOKStatusListener?.locationOK(false)
        }
    }

    /**
     * 处理定位成功/失败的显示
     *
     * @param city             城市
     * @param locationProvince 省名称
     * @param district         区市名称
     * @param cityId           城市id
     * @param provinceId       省id
     */
    fun onLocationOK(
        city: String,
        locationProvince: String,
        district: String,
        cityId: String?,
        provinceId: String?
    ) {
        // An empty province counts as a failed fix, and the history or "未知" fallback is shown
        // instead.
        if ("" == locationProvince) {
            onLocationError()
            return
        }
        // An empty saved title city means no city has ever been shown, so this result is stored as
        // the initial city.
        val beforeCity = LocationPrefs.getTitleCity(context, "")
        val titleCity = generateTitleCity(district, city)
        if (beforeCity == "") {
            // A province without a city is still treated as a failure on first use.
            if (TextUtils.isEmpty(city)) {
                onLocationError()
                return
            }
            TaskExecutor.getInstance().runOnMain {
                findViewById<THDesignTextView>(R.id.hometitle_location_text)?.text =
                    titleCity
            }
            LocationPrefs.setTitleCity(context, city)
            LocationPrefs.setCity(context, city)
            LocationPrefs.setProvince(context, locationProvince)
            LocationPrefs.setDistrict(context, district)
            LocationPrefs.setTitleCity(context, titleCity)
            LocationPrefs.setCityId(context, cityId)
            LocationPrefs.setProvinceId(context, provinceId)
            LocationPrefs.reportLocationChange(true, "定位", "")
            initHomeData()
        } else if (isShow) {
            // 每3次判断一次
            if (mRequestLocationCount % MaxCount == 0) {
                val currentCity = LocationPrefs.getCity(context, "")
                if (currentCity != city) {
                    TaskExecutor.getInstance().runOnMain {
                        val cityChangeManager: CityChangeManager = CityChangeManager.getInstance()
                        // The view's context is cast to Activity here and in many other places, so
                        // the view must be inflated with an Activity context.
                        cityChangeManager.showCityChangeDialog(context as Activity) { _ ->
                            locationOKStatusListener?.locationOK(true)
                        }
                        // Runs right after the dialog is requested, so the listener first receives
                        // false and may later receive true from the dialog callback.
                        locationOKStatusListener?.locationOK(false)
                    }
                }
            }
            mRequestLocationCount++
        }
    }

    /**
     * 定位服务定位失败则显示历史定位城市或"未知"
     */
    fun onLocationError() {
        // Tells the listener true before choosing the fallback text.
        locationOKStatusListener?.locationOK(true)
        val history = LocationPrefs.getTitleCity(context, "")
        // With no saved city, the text is set to "未知" and that value is saved. The city chooser
        // opens only while the app is in the foreground and has not been launched since the last
        // onResume().
        if (history == "") {
            TaskExecutor.getInstance().runOnMain {
                findViewById<THDesignTextView>(R.id.hometitle_location_text).text = "未知"
                LocationPrefs.setTitleCity(context, "未知")
                if (FgAndBgMonitor.instance.isForeground() && !isStartLocationActivity) {
                    val currentLocation = Intent(context, ChoiceCityActivity::class.java)
                    currentLocation.putExtra("intoType", "home_title")
                    currentLocation.putExtra("ISRESTURN", false)
                    ActivityAnimUtil.setTransition(
                        R.anim.push_left_in,
                        R.anim.push_left_out
                    )
                    ((context) as Activity).startActivityForResult(
                        currentLocation,
                        999
                    )
                }
                isStartLocationActivity = true
            }
        } else {
            TaskExecutor.getInstance().runOnMain {
                findViewById<THDesignTextView>(R.id.hometitle_location_text).text =
                    history
                LocationPrefs.setTitleCity(context, history)
            }
        }
    }

    /**
     * The single place that asks the host to reload home data; every location change path goes
     * through it.
     */
    private fun initHomeData() {
        mIgetOneInt?.onResult(0)
    }

    /**
     * removeAllViews() runs before inflating with attachToRoot true, so calling init() again
     * replaces the children instead of stacking a second copy. mCarModel is cleared and then
     * reloaded by getCar().
     */
    fun init() {
        registerEvent()
        removeAllViews()
        LayoutInflater.from(context)
            .inflate(R.layout.view_home_title_and_car_ver3, this, true)
        mCarModel = null
        initView()
        getCar()
    }

    /**
     * 当前用户最新的车辆
     */
    private var mCarModel: PriviRaDetailModel? = null

    /**
     * 初始化view
     */
    fun initView() {

        /* 车辆信息 */
        findViewById<LinearLayout>(R.id.ll_car_name)
            .setOnClickListener(this)

        LocationPrefs.getTitleCity(
            context,
            "定位中"
        )
        // Shows the saved title city, or the placeholder "定位中" until a first result arrives.
        findViewById<THDesignTextView>(R.id.hometitle_location_text)
            .text = LocationPrefs.getTitleCity(
            context, "定位中"
        )
        // Title height is the status bar height plus 84dp, converted to pixels for this context.
        titleHeight = app.imageutil.StatusBarUtil.getStatusBarHeight(context) + DensityUtil.dpToPx(context, 84f)
        titleStickyHeight = app.imageutil.StatusBarUtil.getStatusBarHeight(context) + DensityUtil.dpToPx(context, 84f)
        // Manual city selection: a click is tracked, then the chooser opens for a result with
        // intoType "home_title" and request code 999.
        findViewById<LinearLayout>(R.id.hometitle_location_layout)
            .setOnClickListener({ p0 ->
                CouponTrackHelper.trackHomeEntryClick(
                    HomeTrackInfo(
                        "手动定位",
                        FilterRouterAtivityEnums.selectCity.getFormat(),
                        TextUtil.nullToEmpty(trackId)
                    )
                )

                val bundle = Bundle()
                bundle.putString("intoType", "home_title")
                ActivityNavigator.getInstance().navigateForResult(
                    (context) as Activity,
                    "手动定位",
                    FilterRouterAtivityEnums.selectCity.getFormat(),
                    bundle,
                    999
                )
            })
        // Opening the message centre sets isRegetMessageNum, so the badge is reloaded when this
        // screen resumes.
        findViewById<IconFontTextView>(R.id.home_message)
            .setOnClickListener({ p0 ->
                CouponTrackHelper.trackHomeEntryClick(
                    HomeTrackInfo(
                        "消息中心",
                        FilterRouterAtivityEnums.messageCenter.getFormat(),
                        TextUtil.nullToEmpty(trackId)
                    )
                )
                isRegetMessageNum = true
                val bundle = Bundle()
                bundle.putString("key", "我的消息")
                ActivityNavigator.getInstance().navigate(
                    (context) as Activity,
                    "消息中心",
                    FilterRouterAtivityEnums.messageCenter.getFormat(),
                    bundle
                )
            })

        pointsEntryContainer = findViewById(R.id.points_entry_container)
        ivPointsEntry = findViewById(R.id.iv_points_entry)
        // Fast repeated taps are ignored, and an empty CMS link makes the tap do nothing. The
        // tracked uri falls back to "积分入口" when the CMS item has none.
        pointsEntryContainer.setOnClickListener({ p0 ->
            if (ClickUtil.isFastClick()) return@setOnClickListener
            val link = headViewCmsInfo?.getItemMaterials()?.getLink()
            if (TextUtils.isEmpty(link)) return@setOnClickListener
            val uri = headViewCmsInfo?.getUri() ?: "积分入口"
            ActivityNavigator.getInstance().navigateWithTrack(
                context as Activity,
                HomeTrackInfo(uri, link ?: "", TextUtil.nullToEmpty(trackId))
            )
        })
        HomeMessageHelper.showMessageCount(
            context as Activity,
            findViewById<TextView>(R.id.home_message_tip)
        )
        // The key HOME_SHOW_AE_SLOGAN stores the last day the slogan was shown. Example: a stored
        // value from yesterday differs from DateUtil.getToday(), so showAeSlogan becomes true.
        aeSloganOnceDay = SpUtil.getString(context, "HOME_SHOW_AE_SLOGAN", "")
        val currentDateString = DateUtil.getToday()
        showAeSlogan = aeSloganOnceDay != currentDateString
    }

    /**
     * With a default car, the quick car-switch layer opens. Without one, openCarEntry is called
     * with false for the has-car argument.
     */
    override fun onClick(v: View) {
        // The car bar (ll_car_name, whose listener this is) and its arrow open the car entry.
        if (v.id == R.id.tv_car_more || v.id == R.id.ll_car_name) {
            if (mCarModel != null) {
                CouponTrackHelper.openQuickSelectCar(
                    ((context) as Activity),
                    trackId,
                    CouponTrackHelper.SWITCH_CAR_LAYER
                )
            } else {
                CouponTrackHelper.openCarEntry(
                    ((context) as Activity),
                    mCarModel != null, trackId, true
                )
            }
        }
    }

    /**
     * 请求城市定位信息
     */
    override fun requestLocation() {
        // Locating is skipped while the view is GONE. Without a network, the attempt is only
        // recorded as failed so that netStatusChanged() can retry later.
        if (visibility == View.GONE) return
        if (!NetworkUtil.isNetworkConnected(context)) {
            isConnectNetwork = false
            return
        }
        isConnectNetwork = true
        // The request is a single shot for page "/home" at level "P2", and it forces a fresh fix
        // while the page is showing. Results arrive in mLocationCallBack.
        CityLocationManager.getInstance().startLocate(
            (context) as Activity,
            LocationRequest("/home").apply {
                level = "P2"
                forceRefresh = isShow
                singleShot = true
            },
            mLocationCallBack
        )
    }

    /**
     * 定位完成后按防抖间隔刷新当前车型首页
     */
    private fun refreshOnLocationCompleted(district: String?, areaCode: String?) {
        // Each guard returns silently: missing district or area code, no tab host, no current
        // page, a page that refuses location refreshes or is loading, a debounce hit, or no search
        // words.
        if (district.isNullOrEmpty() || areaCode.isNullOrEmpty()) return
        val tabHost = homeTabInterface ?: return
        val currentPage = tabHost.currentCarHomePage
        if (currentPage == null || !currentPage.canRefreshOnLocation() || currentPage.isLoading()) return
        val now = System.currentTimeMillis()
        if (now - lastLocationRefreshTime < LOCATION_REFRESH_DEBOUNCE_MS) return
        val searchWords = currentPage.getSearchWords()
        if (searchWords.isNullOrEmpty()) return
        // The timestamp moves only when a refresh actually happens, so a run that returned early
        // does not delay the next attempt.
        lastLocationRefreshTime = now
        currentPage.refreshSearchWords(searchWords, "LOCATION_COMPLETED")
    }

    /**
     * Starts at 0, so the first location-triggered refresh always passes the debounce check.
     */
    private var lastLocationRefreshTime: Long = 0L

    /**
     * Arms a pending exposure with tackObj on every call. Null CMS data gives the fixed default
     * style; otherwise each element is tinted from the stored CMS colours with resource fallbacks.
     */
    override fun setTitleViewColor() {
        exposeTrackObj = tackObj
        if (headViewCmsInfo == null) {
            setBgImg(null)
            defaultStyle()
        } else {
            setStatusColorWithHomeTitleColor()
            setBgImg(cmsBgImgUrl)
            // The background falls back to white when cmsBgColor is missing or unparsable.
            setBackgroundColor(
                ColorUtil.parseColor(cmsBgColor, Color.parseColor("#ffffff"))
            )
            val view = findViewById<IconFontTextView>(R.id.home_message)
            view?.setTextColor(
                ColorUtil.parseColor(
                    mainTitleColor, resources.getColor(R.color.black_ued)
                )
            )
            findViewById<IconFontTextView>(R.id.iftv_location)
                .setTextColor(
                    ColorUtil.parseColor(
                        mainTitleColor,
                        ContextCompat.getColor(
                            context,
                            R.color.ued_blackblue9
                        )
                    )
                )
            findViewById<THDesignTextView>(R.id.hometitle_location_text)
                .setTextColor(
                    ColorUtil.parseColor(
                        mainTitleColor,
                        ContextCompat.getColor(
                            context,
                            R.color.ued_blackblue9
                        )
                    )
                )

            (findViewById<View>(R.id.rl_home_search)
                .background as GradientDrawable).setStroke(
                DensityUtil.dpToPx(context, 1f),
                ColorUtil.parseColor(
                    subTitleColor,
                    ContextCompat.getColor(context, R.color.ued_blackblue6)
                )
            )
            (findViewById<View>(R.id.rl_home_search)
                .background as GradientDrawable).setColor(
                ColorUtil.parseColor(
                    subTitleBgColor,
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
            )

            findViewById<CarNameTextView>(R.id.tv_car_name)
                .setTextColor(
                    ColorUtil.parseColor(
                        mainTitleColor,
                        ContextCompat.getColor(
                            context,
                            R.color.ued_blackblue9
                        )
                    )
                )
            findViewById<IconFontTextView>(
                R.id.tv_car_circle_add
            ).setTextColor(
                ColorUtil.parseColor(
                    mainTitleColor,
                    ContextCompat.getColor(
                        context,
                        R.color.ued_blackblue9
                    )
                )
            )
            // Without a car the arrow is hidden; with one it is tinted and made visible by
            // setCarNextDrawable().
            if (mCarModel == null) {
                findViewById<IconFontTextView>(
                    R.id.tv_car_more
                ).visibility = GONE
            } else {
                setCarNextDrawable(
                    ColorUtil.parseColor(
                        mainTitleColor,
                        ContextCompat.getColor(
                            context,
                            R.color.ued_blackblue9
                        )
                    )
                )
            }

            (findViewById<View>(R.id.view_split)
                .background as GradientDrawable).setColor(
                ColorUtil.parseColor(
                    mainTitleColor,
                    ContextCompat.getColor(
                        context,
                        R.color.ued_blackblue4
                    )
                )
            )
            // The tab indicator takes mainTitleBgColor rather than the text colour, with ued_red6
            // as fallback.
            findViewById<HomeTopTabLayout>(
                R.id.tabLayout
            ).setIndicatorColorArray(
                intArrayOf(
                    ColorUtil.parseColor(
                        mainTitleBgColor,
                        ContextCompat.getColor(
                            context,
                            R.color.ued_red6
                        )
                    )
                )
            )
        }
        // Both style branches end by refreshing the car bubble and the points entry from
        // headViewCmsInfo.
        updateCarBubble()
        updatePointsEntry()
    }

    override fun setTitleViewColorData(
        cmsEntity: CMSModuleEntity?,
        requestID: String?,
        pageInstanceId: String?,
        isRefresh: Boolean
    ) {
        // TextUtils.equals treats two nulls as equal, so a null module arriving while none is
        // stored returns here without resetting anything.
        if (TextUtils.equals(this.moduleEntity?.getHashCode(), cmsEntity?.getHashCode())) {
            return
        }
        this.moduleEntity = cmsEntity
        this.cmsBgColor = cmsEntity?.getBgColor()
        this.cmsBgImgUrl = cmsEntity?.getBgImgUrl()
        this.trackId = cmsEntity?.getTrackId()
        // newMode is a nullable Boolean, so a null entity never equals the current flag. The flag
        // then becomes false and setMonochrome(false) runs again.
        val newMode = cmsEntity?.isMonochromeMode()
        if (isDarkMode != newMode) {
            isDarkMode = newMode ?: false
            MonochromeUtil.setMonochrome(this, isDarkMode)
        }
        setStatusColorWithHomeTitleColor()
        // The items are serialised to text and parsed back into CmsItemsInfo; only the first
        // parsed item drives the title.
        val items =
            JsonUtil.parseArray(cmsEntity?.getItems().toString(),
                CmsItemsInfo::class.java
            )
        headViewCmsInfo = if (items?.isNotEmpty() == true) items[0] else null
        // Must run before the exposure lists are built, because showPointsEntry decides whether
        // the points entry is added to them.
        processHeadViewOthers()
        mainTitleColor = headViewCmsInfo?.getMainTitleColor()
        mainTitleBgColor = headViewCmsInfo?.getMainTitleBgcolor()
        subTitleColor = headViewCmsInfo?.getSubTitleColor()
        subTitleBgColor = headViewCmsInfo?.getSubTitleBgColor()
        aeSloganSearchWords = headViewCmsInfo?.getSubTitle()

        // The list order is fixed: message centre, search, search button, manual location, top
        // tab, then the points entry when shown. exposeUpload() appends the car entry last.
        itemUriList = JSONArray()
        itemClickUrlList = JSONArray()
        // getCar() refreshes the vehicle keys in tackObj. The bubble is then updated before
        // trackCarBubbleShow(), which reads the bubble's visibility.
        getCar()
        updateCarBubble()
        trackCarBubbleShow()

        // 顶部-消息中心
        itemUriList.put("消息中心")
        itemClickUrlList.put(FilterRouterAtivityEnums.messageCenter.getFormat())
        // 顶部-搜索
        itemUriList.put("搜索")
        itemClickUrlList.put(FilterRouterAtivityEnums.search.getFormat())
        // 顶部-搜索按钮
        itemUriList.put("搜索按钮")
        itemClickUrlList.put(FilterRouterAtivityEnums.search.getFormat())
        //顶部-手动定位
        itemUriList.put("手动定位")
        itemClickUrlList.put(FilterRouterAtivityEnums.selectCity.getFormat())
        //顶部-tab切换
        itemUriList.put("顶部tab")
        itemClickUrlList.put("顶部tab")
        if (showPointsEntry && hasPointsMaterial()) {
            val uri = headViewCmsInfo?.getUri() ?: "积分入口"
            itemUriList.put(uri)
            val link = headViewCmsInfo?.itemMaterials?.getLink() ?: ""
            itemClickUrlList.put(link)
        }
        // Example: a trackId of "x" is stored as "x.placeListing". An empty trackId leaves any
        // earlier track_id in tackObj unchanged.
        if (!TextUtil.isEmptyText(trackId)) {
            tackObj.put(
                "track_id",
                trackId + ".placeListing"
            )
        }
        // tackObj is never cleared, so an empty requestID or pageInstanceId keeps the value from
        // an earlier call.
        if (!TextUtils.isEmpty(requestID)) {
            tackObj.put("request_id", requestID)
        }
        if (!TextUtils.isEmpty(pageInstanceId)) {
            tackObj.put("pageInstanceId", pageInstanceId)
        }
    }

    /**
     * The points entry counts as having material when either the Lottie URL for "BACKGROUND" or
     * the static background URL is non-empty.
     */
    private fun hasPointsMaterial(): Boolean {
        val materials = headViewCmsInfo?.itemMaterials ?: return false
        return !TextUtils.isEmpty(materials.getLocalAEUrl("BACKGROUND"))
                || !TextUtils.isEmpty(materials.getLocalBackground())
    }

    /**
     * The flag is reset first and then set by every matching entry, so the last entry named
     * OTHER_NAME_POINTS_ENTRY wins. A missing list leaves it false.
     */
    private fun processHeadViewOthers() {
        showPointsEntry = false
        val others = headViewCmsInfo?.getOthers() ?: return
        for (other in others) {
            if (other.name == OTHER_NAME_POINTS_ENTRY) {
                showPointsEntry = other.value == "1"
            }
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise the banner gets its timing, a listener
     * holding the list and this view, and an adapter filled with the words.
     */
    private fun initSwitcherData(rollingWords: List<RollingWords>?) {
        if (rollingWords.isNullOrEmpty()) return
        findViewById<VerticalBanner>(
            R.id.home_switcher_banner
        ).setIntervalSecond(5000, 3000)
        findViewById<VerticalBanner>(
            R.id.home_switcher_banner
        ).setBannerListener(RollingWordsBannerListener(rollingWords, this))
        val adapter: MyBaseAdapter<RollingWords> =
            HotNewsBannerAdaptorV3(context)

        adapter
            .setData(rollingWords)
        findViewById<VerticalBanner>(R.id.home_switcher_banner)
            .initData(adapter)
    }

    /**
     * Simulates a tap on the location layout, so it follows the same tracking and chooser path as
     * a real tap.
     */
    override fun clickCity() {
        findViewById<LinearLayout>(
            R.id.hometitle_location_layout
        ).performClick()
    }

    /**
     * Clears the chooser guard before locating, so a failed fix can open the chooser again. It
     * then reloads the badge only if the message centre was visited, and reloads the car and
     * bubble.
     */
    override fun onResume() {
        isStartLocationActivity = false
        requestLocation()
        refreshMessageNum()
        getCar()
        updateCarBubble()
    }

    /**
     * Tells the location manager that page "/home" is being left; this uses the same page key as
     * requestLocation().
     */
    override fun onPause() {
        CityLocationManager.getInstance()
            .onPageLeave(
                (context) as Activity,
                "/home"
            )
    }

    /**
     * Handles the manual city chooser result. Preferences are rewritten and home data reloaded
     * only when the resulting title differs from the saved one, while the displayed text is always
     * updated. A null district or city passes through generateTitleCity() unchanged.
     */
    override fun onResult(data: Intent) {
        mRequestLocationCount = 0
        val district =
            data.getStringExtra("district")
        val city = data.getStringExtra("region")
        val province =
            data.getStringExtra("belong")
        val code = data.getStringExtra("CityId")
        val provinceID =
            data.getStringExtra("ProvinceId")
        val oldDistrict =
            LocationPrefs.getTitleCity(
                context, ""
            )
        val titleCity =
            generateTitleCity(district, city)
        if (oldDistrict != titleCity) {
            LocationPrefs.setCity(context, city)
            LocationPrefs.setProvince(context, province)
            LocationPrefs.setDistrict(context, district)
            LocationPrefs.setCityId(context, code)
            LocationPrefs.setProvinceId(context, provinceID)
            LocationPrefs.setTitleCity(context, titleCity)

            initHomeData()
        }
        findViewById<THDesignTextView>(R.id.hometitle_location_text).text =
            titleCity
        // The display city is stored as titleCity, matching the title. The
        // next comparison above uses that value.
        LocationPrefs.setTitleCity(context, titleCity)
    }

    /**
     * Arms a pending exposure without changing tackObj; exposeUpload() sends it.
     */
    fun exposeRecord() {
        exposeTrackObj = tackObj
    }

    /**
     * Sends at most two events: the armed title exposure and a rolling-word exposure. Each is
     * cleared after sending, so repeated calls send nothing new until the next arm.
     */
    fun exposeUpload() {
        exposeTrackObj?.let {
            // Copies of the stored lists are used, so the car entry added below does not pile up
            // across uploads.
            val itemList = JSONArray(itemUriList.toString())
            val clickUrls = JSONArray(itemClickUrlList.toString())
            if (mCarModel == null) {
                itemList.put(CouponTrackHelper.ADD_CAR)
                clickUrls.put(FilterRouterAtivityEnums.CarBrandActivity.getFormat())
            } else {
                itemList.put(CouponTrackHelper.MY_CAR)
                clickUrls.put(FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat())
            }

            // Every item gets index "-1" and the same data source, "net" or "cache", taken from
            // the shared tracker flag at upload time.
            val indexList = JSONArray()
            val sourceList = JSONArray()
            for (i in 0 until itemList.length()) {
                indexList.put("-1")
                sourceList.put(if (ItemExposeHomeOneTimeTracker.isExposeHomeNet) "net" else "cache")
            }

            // These writes go into tackObj itself, because exposeTrackObj points to it.
            exposeTrackObj!!.put("items", itemList)
            exposeTrackObj!!.put("itemCount", itemList.length())
            exposeTrackObj!!.put("clickUrlList", clickUrls)
            exposeTrackObj!!.put("isNRTU", true)
            exposeTrackObj!!.put("pageUrl", "/home")
            exposeTrackObj!!.put("itemIndexs", indexList)
            exposeTrackObj!!.put(
                "listStyle",
                ItemExposeHomeOneTimeTracker.exposeHomeStyle
            )
            exposeTrackObj!!.put("dataSources", sourceList)
            exposeTrackObj!!.put(
                "isValid",
                ItemExposeHomeOneTimeTracker
                    .isExposeHomeNet
                        || ItemExposeHomeOneTimeTracker
                    .isHomeDataValid
            )
            EventTracker.getInstance().trackEvent("placeListing", exposeTrackObj)
            exposeTrackObj = null
        }
        if (!exposeRollingWords.isNullOrEmpty()) {
            // The words are copied and the shared list cleared before the event is built;
            // afterwards the field is nulled, so a later upload needs a freshly supplied list.
            val list: MutableList<RollingWords> = ArrayList()
            list.addAll(exposeRollingWords!!)
            exposeRollingWords?.clear()
            val typeArray = JSONArray()
            val uriArray = JSONArray()
            val clickArray = JSONArray()
            val indexArray = JSONArray()
            for (words in list) {
                // A null type, word or link is sent as an empty string, which keeps the four
                // arrays the same length.
                val type = words.getType().takeIf { it != null } ?: ""
                typeArray.put(type)
                val title = words.getWord().takeIf { it != null } ?: ""
                uriArray.put(title)
                val link = words.getLink().takeIf { it != null } ?: ""
                clickArray.put(link)
                indexArray.put(words.getIndex())
            }
            val trackObj = JSONObject()
            trackObj.put("items", uriArray)
            trackObj.put("itemCount", uriArray.length())
            trackObj.put("clickUrlList", clickArray)
            trackObj.put("itemIndexs", indexArray)
            trackObj.put("types", typeArray)
            trackObj.put("isNRTU", true)
            trackObj.put("pageUrl", "/home")
            trackObj.put("listStyle", ItemExposeHomeOneTimeTracker.exposeHomeStyle)
            trackObj.put("keyWordSource", "默认关键词")
            trackObj.put("track_id", "a1.b5.c946.d910.placeListing")
            EventTracker.getInstance().trackEvent("placeListing", trackObj)
            exposeRollingWords = null
        }
    }

    /**
     * Dismisses the popup, unregisters from events, flushes pending location requests for "/home"
     * and releases the city-change manager.
     */
    override fun onDestroy() {
        locationPopupWindow?.dismiss()
        locationPopupWindow = null
        EventDispatcher.getDefault().unregister(this)
        val cityLocationManager: CityLocationManager =
            CityLocationManager.getInstance()
        cityLocationManager.flushPendingRequests(
            (context) as Activity,
            "/home"
        )
        CityChangeManager.getInstance().release()
    }

    /**
     * 接收门店定位城市变更
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEventMessage(location: ChangeStoreLocation) {
        // Only events flagged isrefreshhome are handled. The title city and district are saved,
        // but the city field is left as it was.
        if (!location.isrefreshhome) return
        // The view must be visible and still hold the location text before anything is written.
        if (visibility != GONE
            && findViewById<View>(R.id.hometitle_location_text) != null
        ) {
            val titleCity = generateTitleCity(
                location.district,
                location.city
            )

            LocationPrefs.setTitleCity(TuHuApplication.getInstance(), titleCity)
            LocationPrefs.setDistrict(TuHuApplication.getInstance(), location.district)

            findViewById<THDesignTextView>(R.id.hometitle_location_text).text =
                titleCity
            initHomeData()
        }
    }


    /**
     * 获取当前车型信息
     */
    override fun getCar() {
        // No default car gives "添加汽车" and empty vehicleId and tid keys in tackObj. A car fills
        // both keys, with nulls written as empty strings.
        mCarModel = ModelsManager.getInstance().getDefaultCar()
        val defaultText = "添加汽车"
        if (mCarModel == null) {
            carName = defaultText
            tackObj.put("vehicleId", "")
            tackObj.put("tid", "")
        } else {
            // getCarName() returns "" only for a null model, so for a car the default text
            // replaces only a null name.
            carName = getCarName(mCarModel) ?: defaultText
            tackObj.put("vehicleId", TextUtil.nullToEmpty(mCarModel?.getVehicleID()))
            tackObj.put("tid", TextUtil.nullToEmpty(mCarModel?.getTID()))
        }

        findViewById<CarNameTextView>(R.id.tv_car_name).text = carName
        setCarImg()
    }

    override fun setRollingControl(rollingControl: Boolean) {
    }

    /**
     * 默认样式
     */
    private fun defaultStyle() {
        // Light status bar, white background and fixed resource colours. Unlike the CMS branch,
        // the location text and the search box colours are left unchanged.
        StatusBarUtil.setLightStatusBar((context) as Activity)
        setBackgroundColor(Color.parseColor("#ffffff"))

        findViewById<IconFontTextView>(R.id.home_message)?.setTextColor(
            resources.getColor(R.color.black_ued)
        )

        findViewById<CarNameTextView>(R.id.tv_car_name).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.ued_blackblue9
            )
        )
        findViewById<IconFontTextView>(R.id.tv_car_circle_add)
            .setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.ued_blackblue9
                )
            )
        if (mCarModel == null) {
            findViewById<IconFontTextView>(R.id.tv_car_more)
                .visibility = GONE
        } else {
            setCarNextDrawable(
                ContextCompat.getColor(context, R.color.ued_blackblue9)
            )
        }
        (findViewById<View>(R.id.view_split)
            .background as GradientDrawable).setColor(
            ContextCompat.getColor(context, R.color.ued_blackblue4)
        )

        findViewById<HomeTopTabLayout>(
            R.id.tabLayout
        ).setIndicatorColorArray(
            intArrayOf(
                ContextCompat.getColor(
                    context,
                    R.color.ued_red6
                )
            )
        )
    }

    /**
     * 获取当前對應车型名
     */
    fun getCarName(mCarModel: PriviRaDetailModel?): String? {
        // The model's own name wins when it is non-empty; otherwise the display name is built from
        // the model by CarTextUtils.
        if (mCarModel == null) return ""
        val carName = mCarModel.getCarName()
        return if (!TextUtils.isEmpty(carName)) carName else cn.DorteMex.util.CarTextUtils.getCarDisplayName(
                mCarModel
            )
    }

    /**
     * 刷新未读消息数量
     */
    fun refreshMessageNum() {
        // The flag is consumed, so the badge reloads once per visit to the message centre.
        if (isRegetMessageNum) {
            getMessageNum()
            isRegetMessageNum = false
        }
    }

    override fun setChildAlpha(alpha: Int) {

    }

    override fun getTitleHeight(): Int = titleHeight

    override fun getTitleStickyHeight(): Int = titleStickyHeight


    override fun setIsShow(isShow: Boolean) {
        this.isShow = isShow
    }

    override fun setLocationOKStatusListener(listener: LocationStatusListener?) {
        locationOKStatusListener = listener
    }

    fun setHomeTabInterface(homeTabInterface: HomeTabHost?) {
        this.homeTabInterface = homeTabInterface
    }

    fun getTabLayout(): HomeTopTabLayout {
        return findViewById(R.id.tabLayout)
    }

    /**
     * A retry happens only when the last requestLocation() stopped for lack of network.
     */
    override fun netStatusChanged() {
        if (!isConnectNetwork) requestLocation()
    }

    /**
     * An empty list shows the slogan image, which opens search with aeSloganSearchWords. A
     * non-empty list shows the banner; if the slogan is due today it is recorded, shown, and after
     * 500 ms slid upward before the banner starts. Otherwise the banner starts at once.
     */
    override fun setDefaultSearchWord(keywordList: List<RollingWords>?) {
        this.keywordList = keywordList
        if (keywordList.isNullOrEmpty()) {
            findViewById<VerticalBanner>(R.id.home_switcher_banner)
                .visibility = GONE
            findViewById<ImageView>(R.id.img_search_slogan).visibility =
                VISIBLE
            findViewById<ImageView>(
                R.id.img_search_slogan
            ).setOnClickListener {
                skipToSearch(TextUtil.nullToEmpty(aeSloganSearchWords), "")
            }
            findViewById<TextView>(R.id.hometitle_edit_search).hint =
                ""
        } else {
            //进入轮播搜索
            findViewById<VerticalBanner>(R.id.home_switcher_banner)
                .visibility = VISIBLE
            findViewById<TextView>(R.id.hometitle_edit_search).hint =
                ""
            if (showAeSlogan) {
                findViewById<ImageView>(
                    R.id.img_search_slogan
                ).setOnClickListener {
                    skipToSearch(TextUtil.nullToEmpty(aeSloganSearchWords), "")
                }
                // Today's date is saved before the slogan is shown, so any later call on the same
                // day goes straight to the banner.
                SpUtil.putString(
                    "HOME_SHOW_AE_SLOGAN",
                    DateUtil.getToday()
                )
                showAeSlogan = false
                findViewById<ImageView>(R.id.img_search_slogan).visibility =
                    VISIBLE
                postDelayed(
                    {
                        findViewById<ImageView>(
                            R.id.img_search_slogan
                        ).animate()?.translationY(-homeTitleTransY.toFloat())
                            ?.setDuration(
                                homeTitleDuration
                            )?.start()
                        initSwitcherData(
                            keywordList
                        )
                    },
                    500
                )
            } else {
                findViewById<ImageView>(R.id.img_search_slogan).visibility =
                    GONE
                initSwitcherData(keywordList)
            }
        }
        // Reads the banner's showing index at click time and uses it only when it falls inside the
        // list. Example: 3 words with showingItem 5 leave data null and index 0, so the search
        // page opens with an empty hot word.
        findViewById<THDesignButtonView>(R.id.btn_search).setOnClickListener {
            val list = this.keywordList
            var currentIndex = 0
            var data: RollingWords? = null
            if (!list.isNullOrEmpty()) {
                val showingIndex = findViewById<VerticalBanner>(
                    R.id.home_switcher_banner
                ).showingItem
                if (showingIndex in list.indices) {
                    currentIndex = showingIndex
                    data = list[showingIndex]
                }
            }
            // A keyword with its own link navigates straight to that link. Otherwise the search
            // page opens with the word and an empty link.
            if (!data?.getLink().isNullOrEmpty()) {
                ActivityNavigator.getInstance().navigate(
                    (context as Activity),
                    "搜索",
                    data?.getLink(),
                    null
                )
            } else {
                val bundle = Bundle()
                bundle.putString("homeHotWord", data?.getWord() ?: "")
                bundle.putString(
                    "homeHotWordLinks",
                    data?.getLink() ?: ""
                )
                ActivityNavigator
                    .getInstance()
                    .navigate(
                        (context as Activity),
                        "搜索",
                        FilterRouterAtivityEnums.search.getFormat(),
                        bundle
                    )
            }
            trackSearchBtnClick(data, currentIndex)
        }
    }

    /**
     * A missing keyword is tracked as "请输入搜索词" together with the banner index. JSON errors are
     * reported instead of thrown.
     */
    private fun trackSearchBtnClick(
        rollingWords: RollingWords?,
        currentIndex: Int
    ) {
        try {
            val keyWord = rollingWords?.getWord() ?: "请输入搜索词"
            val link = rollingWords?.getLink() ?: ""
            val type = rollingWords?.getType() ?: ""
            val info = HomeTrackInfo(
                "搜索按钮",
                link,
                trackId
            )
            val trackObject = JSONObject()
            trackObject.put("keyword", keyWord)
            trackObject.put("keyWordSource", "默认关键词")
            trackObject.put("hotIndex", currentIndex)
            trackObject.put("type", type)
            info.setTrackObject(trackObject)
            CouponTrackHelper.trackHomeEntryClick(info)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
        }
    }

    /**
     * Initialised before any constructor body runs, so registerEvent() in init() sees false on
     * first use.
     */
    private var registerOnce = false
    override fun setIgetOneInt(getOneInt: DisclaimerListener?) {
        this.mIgetOneInt = getOneInt
    }

    /**
     * The title-bar style switch HomePage sets on its title (as on HomeTitleCarViewVer2). This title
     * is laid out in the new style only (its colour and popups do not depend on the style), so, as
     * Ver2 does for either style, it shows the location entry beside the title.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setTitleBarStyle(isNewStyle: Boolean) {
        findViewById<View>(R.id.hometitle_location_layout).visibility = View.VISIBLE
    }

    /**
     * 跳转搜索页
     *
     * @param text
     * @param url
     */
    internal fun skipToSearch(text: String, url: String) {
        // Fast repeated taps are ignored before tracking and navigation.
        if (ClickUtil.isFastClick()) return
        CouponTrackHelper.trackHomeEntryClick(
            HomeTrackInfo(
                "搜索",
                FilterRouterAtivityEnums.search
                    .getFormat(),
                TextUtil.nullToEmpty(trackId)
            )
        )
        val params = Bundle()
        params.putString("homeHotWord", text)
        params.putString("homeHotWordLinks", url)
        ActivityNavigator.getInstance().navigate(
            (context as Activity),
            "搜索",
            FilterRouterAtivityEnums.search.getFormat(),
            params
        )
    }

    /**
     * 消息未读数量
     */
    fun getMessageNum() {
        // Returns early when the badge view is absent.
        if (findViewById<TextView>(R.id.home_message_tip) == null) return
        HomeMessageHelper.showMessageCount(
            (context as Activity),
            findViewById<TextView>(R.id.home_message_tip)
        )
    }

    private var titleHeight = 0
    /**
     * Reports only while the bubble is visible, so it must follow updateCarBubble(). vehicleId is
     * added only when a car exists.
     */
    private fun trackCarBubbleShow() {
        if (findViewById<ImageView>(R.id.iv_car_bubble).visibility == GONE) return
        try {
            val trackParams = JSONObject()
            val trackID = "a1.b5.c3173.showElement"
            trackParams.put("track_id", trackID)
            if (mCarModel != null) {
                val model = mCarModel
                val vehicleID = model?.getVehicleID()
                val vehicle_id = TextUtil.nullToEmpty(vehicleID)
                trackParams.put("vehicleId", vehicle_id)
            }
            TrackUtil.reportShowElementObject("HomeNavigationCarBubble", trackParams)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
        }
    }

    /**
     * 区名以县、市、旗结尾时展示区名，否则展示城市名
     *
     * @param district 区市名称
     * @param city     城市名称
     */
    private fun generateTitleCity(
        district: String?,
        city: String?
    ): String? {
        // A district ending in 县, 市 or 旗 is shown; anything else falls back to the city. Example:
        // district "长兴县" gives "长兴县", while district "昌平区" with city "北京市" gives "北京市".
        return if (district.isNullOrEmpty()
                .not() && (district?.endsWith("县") == true
                        || district.endsWith("市")
                        || district.endsWith("旗"))
        ) {
            district
        } else city

    }

    /**
     * An empty URL hides the background image; otherwise the image is shown and loaded without
     * animation.
     */
    private fun setBgImg(url: String?) {
        if (TextUtil.isEmptyText(url)) {
            findViewById<ImageView>(R.id.iv_title_bar)
                .visibility = GONE

        } else {
            findViewById<ImageView>(R.id.iv_title_bar)
                .visibility = VISIBLE
            GlideImageLoader.withContext(context).dontAnimate(true)
                .loadImage(
                    url, findViewById<ImageView>(R.id.iv_title_bar)
                )
        }
    }

    /**
     * The car logo loads at 20dp square only when the car has a logo URL. The add icon shows only
     * without a car, and the arrow is tinted from mainTitleColor or the default colour.
     */
    private fun setCarImg() {
        if (mCarModel != null) {
            if (!TextUtil.isEmptyText(mCarModel?.getVehicleLogin())) {
                findViewById<ImageView>(R.id.iv_car_head)
                    .visibility = VISIBLE

                GlideImageLoader.withContext(context).loadImageWithSize(
                    mCarModel?.getVehicleLogin(), findViewById<ImageView>(R.id.iv_car_head),
                    DensityUtil.dpToPx(context, 20f),
                    DensityUtil.dpToPx(context, 20f),
                )
            } else {
                findViewById<ImageView>(R.id.iv_car_head)
                    .visibility = GONE
            }
        } else {
            findViewById<ImageView>(R.id.iv_car_head)
                .visibility = GONE
        }

        if (mCarModel == null) {
            findViewById<IconFontTextView>(R.id.tv_car_circle_add)
                .visibility = VISIBLE

        } else {
            findViewById<IconFontTextView>(R.id.tv_car_circle_add)
                .visibility = GONE
        }
        if (mCarModel == null) {
            findViewById<IconFontTextView>(R.id.tv_car_more)
                .visibility = GONE
        } else {
            if (!TextUtils.isEmpty(mainTitleColor)) {

                setCarNextDrawable(
                    ColorUtil.parseColor(
                        mainTitleColor,
                        ContextCompat.getColor(
                            context,
                            R.color.ued_blackblue9
                        )
                    )
                )
            } else {
                setCarNextDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.ued_blackblue9
                    )
                )
            }
        }
    }

    /**
     * Tinting also makes the arrow visible, which is why every path that has a car calls this
     * helper.
     */
    private fun setCarNextDrawable(color: Int) {
        findViewById<IconFontTextView>(R.id.tv_car_more).run {
            setTextColor(color)
            visibility = VISIBLE
        }
    }

    /**
     * The bubble image comes from the first CMS item's prospect material and is hidden when that
     * is empty.
     */
    private fun updateCarBubble() {
        val carBubble =
            headViewCmsInfo?.getItemMaterials()?.getLocalProspect1()
        if (TextUtil.isEmptyText(carBubble)) {
            findViewById<ImageView>(R.id.iv_car_bubble).visibility = GONE
        } else {
            findViewById<ImageView>(R.id.iv_car_bubble).visibility = VISIBLE
            GlideImageLoader.withContext(context).loadImage(
                carBubble,
                findViewById<ImageView>(R.id.iv_car_bubble)
            )
        }
    }

    /**
     * Hidden unless enabled by CMS. A Lottie URL is preferred and loops without end; with no URL,
     * or when loading fails, the static background is used, and an empty static URL hides the
     * entry.
     */
    private fun updatePointsEntry() {
        if (!showPointsEntry) {
            pointsEntryContainer.visibility = View.GONE
            return
        }
        val itemMaterials = headViewCmsInfo?.getItemMaterials()
        val aeUrl = itemMaterials?.getLocalAEUrl("BACKGROUND")
        val staticUrl = itemMaterials?.getLocalBackground()

        if (TextUtils.isEmpty(aeUrl)) {
            showPointsStaticImage(staticUrl)
            return
        }

        pointsEntryContainer.visibility = View.VISIBLE
        ivPointsEntry.repeatCount = LottieDrawable.INFINITE
        // The composition loads asynchronously. On failure the error is reported and the static
        // image shown; a non-null result starts playback.
        LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), aeUrl)
            .addFailureListener { error ->
                TrackUtil.reportKeyNodeResult(
                    "首页头部积分入口AE资源获取失败",
                    "",
                    aeUrl,
                    error.javaClass.name + ":" + error.message
                )
                showPointsStaticImage(staticUrl)
            }
            .addListener { result ->
                if (result != null) {
                    ivPointsEntry.setComposition(result)
                    ivPointsEntry.playAnimation()
                }
            }
    }

    private fun showPointsStaticImage(url: String?) {
        val empty = TextUtils.isEmpty(url)
        if (empty) {
            pointsEntryContainer.visibility = View.GONE
        } else {
            pointsEntryContainer.visibility = View.VISIBLE
            val builder = GlideImageLoader.createForContext(context)
            builder.loadImage(url, ivPointsEntry)
        }
    }

    /**
     * 根据cms背景色深浅设置状态栏样式
     */
    private fun setStatusColorWithHomeTitleColor() {
        // When cmsBgColor is missing or unparsable, the parse returns 0 and the light or dark
        // status bar is chosen from that value.
        if (ColorUtil.isLightColor(ColorUtil.parseColor(cmsBgColor, 0))) {
            StatusBarUtil.setLightStatusBar((context) as Activity)
        } else {
            StatusBarHelper.setDarkStatusBar((context) as Activity)
        }
    }

    override fun showTuHuView(shouldShow: Boolean) {
    }

    /**
     * Each time the view becomes visible, the location text is refreshed from the saved title city
     * when one exists.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val locationText = LocationPrefs.getTitleCity(context, "")
        if (visibility == VISIBLE && !TextUtils.isEmpty(locationText)) {
            findViewById<THDesignTextView>(R.id.hometitle_location_text).text =
                locationText
        }
    }

    /**
     * With fine location granted, the shared showing flag is cleared and any popup dismissed.
     * Otherwise the shared flag prevents a second popup; dismissing the popup clears the flag and
     * saves the time under "openLocationPopup".
     */
    override fun showOpenLocationPopup() {
        if (PermissionHelper.hasPermissions(
                TuHuApplication.getInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            TuHuStateManager.isLocationPopupShowing = false
            locationPopupWindow?.dismiss()
            return
        }
        if (TuHuStateManager.isLocationPopupShowing) {
            return
        }
        LocationTip.dismiss((context) as Activity)
        TrackUtil.reportShowUrlElement(
            "a1.b5.c2259.showElement", "home_location_float", "/home"
        )
        TuHuStateManager.isLocationPopupShowing = true
        val builder = CustomBubblePopup.Builder(
            (context) as Activity
        )
        builder.content = "开启定位服务，为您推荐\n优质内容"
        builder.showButton = true
        builder.buttonText = "开启"
        builder.showClose = true
        builder.dismissOnTouchOutside = true
        builder.arrowOffset = DensityUtil.dpToPx(context, 30f)
        builder.listener = object : CustomBubblePopup.OnBubbleClickListener {
            override fun onConfirmClick() {
                locationPopupWindow?.dismiss()
                // Requests the location permission with request code 3 and then tracks the "开启"
                // action.
                PermissionHelper.requestLocationPermission((context) as Activity, 3, null)
                val data = JSONObject()
                try {
                    data.put("action", "开启")
                } catch (e: JSONException) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                }
                TrackUtil.reportClickTrackObject(
                    data, "home_location_float", "a1.b5.c2259.showElement"
                )
            }

            override fun onContentClick() {
            }

            override fun onCloseClick() {
                locationPopupWindow?.dismiss()
                val data = JSONObject()
                try {
                    data.put("action", "关闭")
                } catch (e: JSONException) {
                    DTReportAPI.reportException(e, null)
                    e.printStackTrace()
                }
                TrackUtil.reportClickTrackObject(
                    data, "home_location_float", "a1.b5.c2259.showElement"
                )
            }
        }
        val popup = builder.build()
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, and the window is
        // focusable.
        val window = PopupWindow(popup, -2, -2, true)
        window.setTouchable(true)
        // The interceptor returns false, so touches reach the popup content normally.
        window.setTouchInterceptor { v, event -> false }
        window.setOnDismissListener {
            TuHuStateManager.isLocationPopupShowing = false
            SpUtil.putLong("openLocationPopup", System.currentTimeMillis())
        }
        // Anchored below the location text, shifted 26dp left and 5dp down.
        window.showAsDropDown(
            findViewById<THDesignTextView>(R.id.hometitle_location_text),
            DensityUtil.dpToPx(context, -26f),
            DensityUtil.dpToPx(context, 5f)
        )
        locationPopupWindow = window
    }

    /**
     * Trims characters up to and including space from both ends before setting the count. Example:
     * "  12 " gives "12". An all-blank text gives start 0 and end -1, so an empty string is set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateMessageNum(resetMessageNum: ResetMessageNum) {
        val view = findViewById<TextView>(R.id.home_message_tip)
        val text = resetMessageNum.messageNum
        val start = text
            .indexOfFirst { it > ' ' }
            .takeIf { it != -1 } ?: 0
        val end = text
            .indexOfLast { it > ' ' }
            .takeIf { it != -1 } ?: -1
        ScreenUtil.setMsgCount(view, text.subSequence(start, end + 1).toString())
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateSessionList(k1: Sentinel?) {
        // Returns early once the helper's count reaches 99. A count of -1 uses only the session
        // unread count; otherwise the two are added, so 3 session messages plus 5 gives "8".
        if (HomeMessageHelper.unreadCount >= 99) return
        val unread = KeFuSessionManager.getInstance()
            .getUnreadCount()
        val adjustedUnread =
            if (HomeMessageHelper.unreadCount == -1) unread else unread + HomeMessageHelper.unreadCount
        updateMessageNum(
            ResetMessageNum(adjustedUnread.toString())
        )
    }
}

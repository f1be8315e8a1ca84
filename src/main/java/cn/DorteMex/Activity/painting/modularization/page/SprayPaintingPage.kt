/*
 * Builds a modular car spray-painting page: four registered modules fill a RecyclerView, the page
 * resolves the current car and region, asks the server for a priced painting plan and fills a
 * bottom price bar from the answer. Page and modules talk through the data center: the page
 * publishes the painting model, error state, surface count and region, and observes click codes,
 * surface-selection maps and a video top margin posted back by modules. Selected surfaces live in
 * two alias lists sent with every area request and rolled back when a request fails. Coupon
 * promotions, a floating product video and scene-marketing hooks run beside this, with the hooks
 * gated on promotion readiness.
 */
package cn.DorteMex.Activity.painting.modularization.page

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Coupon.bean.RegionData
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.LoginActivity
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI
import cn.DorteMex.Activity.battery.entity.BatteryCouponEntity
import cn.DorteMex.Activity.battery.entity.CityEntity
import cn.DorteMex.Activity.battery.entity.CouponActivityData
import cn.DorteMex.Activity.battery.entity.DistrictEntity
import cn.DorteMex.Activity.battery.entity.ProvinceEntity
import cn.DorteMex.Activity.battery.entity.ProvinceListData
import cn.DorteMex.Activity.battery.widget.ChooseLocationDialog
import cn.DorteMex.Activity.painting.modularization.fragment.PaintingPriceDialogFragment
import cn.DorteMex.Activity.painting.modularization.model.PaintAccRepairInfo
import cn.DorteMex.Activity.painting.modularization.model.PaintingModel
import cn.DorteMex.Activity.painting.modularization.model.PriceDetail
import cn.DorteMex.Activity.painting.modularization.model.ProductVideoInfoBean
import cn.DorteMex.Activity.painting.modularization.module.PaintingAreaModule
import cn.DorteMex.Activity.painting.modularization.module.PaintingEmptyModule
import cn.DorteMex.Activity.painting.modularization.module.PaintingHeadModule
import cn.DorteMex.Activity.painting.modularization.module.PaintingServiceModule
import cn.DorteMex.KeFu.KeFuHelper
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.superplay.SuperPlayerDef
import cn.DorteMex.superplay.SuperPlayerModel
import cn.DorteMex.superplay.SuperPlayerView
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.DialogUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.popover.view.BasePopupView
import cn.DorteMex.weidget.popover.view.CustomBubbleAttachPopup
import cn.DorteMex.widget.PromotionImageView
import cn.dortemex.baseutility.util.GsonUtil
import cn.dortemex.baseutility.util.LocationModelIF
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.NetworkUtil
import cn.dortemex.util.Util
import com.dortemex.android.models.ModelsManager
import login.LoginChecker
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.util.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.common.service.CarPaintingService
import net.tsz.afinal.common.service.StorageBatteryService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import cn.DorteMex.weidget.popover.Popover
import listener.RequestSchemeListener
import tracking.EventTracker

/**
 * Modular spray painting page.
 */
open class SprayPaintingPage(
    activity: FragmentActivity?,
    initData: Bundle?,
) : BasePage(activity, initData), View.OnClickListener {

    /**
     * Keys under which events and live data are created in the data center; a module must use the
     * same string to reach the same channel. The page posts the region, painting model, error
     * text, surface count and error state under these keys, and observes only the video margin key
     * among them.
     */
    companion object {
        const val postRefreshCmsBannerKey = "post_refresh_cms_banner"
        const val postVideoMarginTopKey = "post_video_margin_top"
        const val paintingDataKey = "PAINTING_DATA"
        const val paintingErrorTextKey = "PAINTING_ERROR_TEXT"
        const val surfaceNumTextKey = "PAINTING_SURFACE_NUM_TEXT"
        const val paintErrorKey = "PAINT_ERROR"
    }

    // ── Car & location state ──
    var vehicleId: String = ""
    /**
     * Current car; replaced by the car returned from the add-car or change-car screens in
     * onActivityResult, and its vehicle id drives every area request.
     */
    var priviRaDetail: PriviRaDetailModel? = null
    private var province: String? = null
    private var city: String? = null
    private var district: String? = null
    /**
     * Only filled from LocationUtil when the city is not passed in, or from the location dialog,
     * so a city taken from the arguments leaves it null and the order screen then gets no CityID.
     */
    private var cityId: String? = null
    /**
     * One instance, mutated in place and re-posted under postRefreshCmsBannerKey each time the
     * region or car changes.
     */
    private val regionData = RegionData()
    /**
     * Shop pinned by the "shopId" argument; it is sent as an int with area requests and blanked
     * when the server recommends another shop or the user picks a new location.
     */
    private var selectedShopId: String? = null
    private var activityId: String? = null
    /**
     * Shop id from the last area response; goToOrderConfirm does nothing while it is empty, and it
     * becomes the "shopId" passed to the order screen.
     */
    private var recommendShopId: String? = null

    // ── Loading & location dialogs ──
    var loadingDialog: Dialog? = null
    var locationDialog: ChooseLocationDialog? = null
    /**
     * Set by loadLocationList so onLocationDataLoaded knows whether to open the location dialog
     * once the list arrives.
     */
    private var showLocationAfterLoad = false
    /**
     * Cached province list; while it is null or empty, showLocationDialog loads it first instead
     * of opening the dialog.
     */
    var provinceList: List<ProvinceEntity>? = null

    // ── Painting model & surface state ──
    private var paintingModel: PaintingModel? = null
    private var paintAccRepairInfo: PaintAccRepairInfo? = null
    /**
     * Copy of the server's price details with one extra total entry appended; shown by the
     * discount click in PaintingPriceDialogFragment.
     */
    private var priceDetails: MutableList<PriceDetail>? = null
    internal var productVideoInfo: ProductVideoInfoBean? = null
    /**
     * Comma-joined "group-surface-service" names of selected services from the last successful
     * response, used only as an analytics field.
     */
    private var surfaceNames: StringBuilder? = null
    /**
     * Surface aliases checked through "checkSheetSurface"; each such alias is also added to
     * paintSurfaces, and both lists are sent with every area request.
     */
    private val sheetSurfaces: MutableList<String> = ArrayList()
    private val paintSurfaces: MutableList<String> = ArrayList()
    /**
     * Alias from the last selection map; on a failed area request it is removed from both lists,
     * and it is reset to empty when the car or location changes.
     */
    private var lastSelectSurface: String = ""
    /**
     * Top offset handed to the video player; holds 80dp until a module posts a value under
     * postVideoMarginTopKey.
     */
    private var videoMarginTop = DensityUtil.dp2px(context, 80f)

    // ── Promotion & scene marketing ──
    private var promotionReady = false

    // ── UI views ──
    private lateinit var recyclerView: RecyclerView
    private lateinit var promotionImageView: PromotionImageView
    private lateinit var bottomLayout: RelativeLayout
    private lateinit var priceAreaLayout: RelativeLayout
    private lateinit var goodsPriceText: TextView
    private lateinit var discountLayout: LinearLayout
    private lateinit var discountPriceText: TextView
    private lateinit var surfaceNumText: TextView
    private lateinit var priceAreaShopLayout: RelativeLayout
    private lateinit var goodsPriceShopText: TextView
    private lateinit var discountShopLayout: LinearLayout
    private lateinit var discountPriceShopText: TextView
    private lateinit var priceAreaFixLayout: RelativeLayout
    private lateinit var goodsPriceFixText: TextView
    private lateinit var rightNameText: TextView
    private lateinit var confirmFixLayout: LinearLayout
    private lateinit var confirmFixText: TextView
    private lateinit var confirmDetailText: TextView
    private lateinit var viewPosition: View
    lateinit var backButton: TextView
    lateinit var carInfoLayout: LinearLayout
    private lateinit var carImage: ImageView
    lateinit var locationInfoLayout: RelativeLayout
    private lateinit var locationText: TextView
    private lateinit var paintTopImage: ImageView
    private lateinit var headContainer: RelativeLayout
    private lateinit var floatDragVideo: LinearLayout
    private lateinit var videoContainer: FrameLayout
    /**
     * Nullable because the player is built in showProductVideo and dropped again in
     * releaseVideoPlayer.
     */
    private var superPlayerView: SuperPlayerView? = null

    // ── Lifecycle ──

    override fun onCreate(bundle: Bundle?) {
        // Each module is first registered under a name and then listed under that same name in a
        // ModuleConfig, so renaming a module means changing both places.
        super.onCreate(bundle)
        // Paired with reportDrawTime(false), which runs after every area response.
        markPageStart()
        // The status bar is made transparent here, and setupListeners pushes the list down by the
        // status-bar height to make room.
        StatusBarUtil.setTransparentStatusBar(activity)
        registerModuleWithName("Painting_HeadModule", PaintingHeadModule::class.java)
        registerModuleWithName("Painting_AreaModule", PaintingAreaModule::class.java)
        registerModuleWithName("Painting_ServiceModule", PaintingServiceModule::class.java)
        registerModuleWithName("Painting_EmptyModule", PaintingEmptyModule::class.java)
        val configs = ArrayList<ModuleConfig>().apply {
            add(ModuleConfig("Painting_HeadModule", "0", size))
            add(ModuleConfig("Painting_AreaModule", "1", size))
            add(ModuleConfig("Painting_ServiceModule", "2", size))
            add(ModuleConfig("Painting_EmptyModule", "3", size))
        }
        setModuleList(configs)
    }

    override fun onCreateView(parent: ViewGroup?): View {
        // The layout is inflated without attaching it to parent; the view is returned for the base
        // page to use.
        return LayoutInflater.from(context).inflate(
            R.layout.activity_spray_painting, parent, false
        )
    }

    /**
     * Order matters: all lateinit views are bound before anything touches them, the arguments set
     * vehicleId, province and city before loadInitialData uses them for the first request, and the
     * data-center observers are attached afterwards, while the first response is still pending on
     * the main thread.
     */
    override fun onViewCreated(view: View) {
        bindViews(view)
        readArguments()
        loadInitialData()
        setupListeners(view)
    }

    /**
     * The modules registered in onCreate are placed into this RecyclerView.
     */
    override fun getContainerView(): ViewGroup = recyclerView

    // ── View binding ──

    private fun bindViews(view: View) {
        // Every lateinit view is assigned here; some ids come from cn.dortemex.kf.R rather than
        // this module's R, so each view is looked up in the R that holds its id.
        recyclerView = view.findViewById(R.id.recyclerview)
        promotionImageView = view.findViewById(R.id.piv_promotion)
        bottomLayout = view.findViewById(cn.dortemex.kf.R.id.bottom)
        priceAreaLayout = view.findViewById(R.id.rl_price_area)
        goodsPriceText = view.findViewById(R.id.goods_price)
        discountLayout = view.findViewById(cn.dortemex.kf.R.id.ll_discount)
        discountPriceText = view.findViewById(R.id.tv_discount_price)
        surfaceNumText = view.findViewById(R.id.tv_surface_num)
        priceAreaShopLayout = view.findViewById(R.id.rl_price_area_shop)
        goodsPriceShopText = view.findViewById(R.id.goods_price_shop)
        discountShopLayout = view.findViewById(R.id.ll_discount_shop)
        discountPriceShopText = view.findViewById(R.id.tv_discount_price_shop)
        priceAreaFixLayout = view.findViewById(R.id.rl_price_area_fix)
        goodsPriceFixText = view.findViewById(R.id.goods_price_fix)
        rightNameText = view.findViewById(R.id.tv_right_name)
        confirmFixLayout = view.findViewById(R.id.ll_confirm_fix)
        confirmFixText = view.findViewById(R.id.tv_confirm_fix)
        confirmDetailText = view.findViewById(R.id.tv_confirm_detail)
        viewPosition = view.findViewById(R.id.view_position)
        backButton = view.findViewById(cn.dortemex.kf.R.id.back)
        carInfoLayout = view.findViewById(cn.dortemex.kf.R.id.ll_car_info)
        carImage = view.findViewById(R.id.img_car)
        locationInfoLayout = view.findViewById(R.id.ll_location_info)
        locationText = view.findViewById(cn.dortemex.kf.R.id.tv_location)
        paintTopImage = view.findViewById(R.id.paint_top_img_title)
        headContainer = view.findViewById(R.id.head_container)
        // The header background loaded here is the at-top look; the scroll listener swaps it for a
        // flat color when the list leaves the top and reloads it on return.
        ImageLoader.with(context).loadBackground(
            "https://images.example/painting/head_background.png", headContainer
        )
        paintTopImage.visibility = View.VISIBLE
        ImageLoader.with(context).loadBackground(
            "https://images.example/painting/top_title.png", paintTopImage
        )
        floatDragVideo = view.findViewById(R.id.ll_float_drag_video)
        videoContainer = view.findViewById(R.id.float_drag_video_container)
        // The count label starts at "0" until a successful response supplies paintServiceCount.
        setSurfaceNumDisplay("0")
    }

    private fun readArguments() {
        // Each region part prefers a non-empty intent argument and falls back to the location
        // stored by LocationUtil.
        val args = getDataCenter().getIntentBundle()
        selectedShopId = args.getString("shopId")
        activityId = args.getString("paint_activityID")
        // The loading dialog exists from here on; showLoadingDialog and dismissLoadingDialog use
        // safe calls, so calls made before this are ignored.
        loadingDialog = DialogUtil.createLoadingDialog(activity)

        province = if (args.containsKey("province") && !TextUtils.isEmpty(args.getString("province"))) {
            args.getString("province")
        } else {
            LocationUtil.getProvince(context, "")
        }
        // cityId is only taken in the fallback branch, so a city passed as an argument carries no
        // id.
        if (args.containsKey("city") && !TextUtils.isEmpty(args.getString("city"))) {
            city = args.getString("city")
        } else {
            city = LocationUtil.getCity(context, "")
            cityId = LocationUtil.getCityId(context, "")
        }
        district = if (args.containsKey("district") && !TextUtils.isEmpty(args.getString("district"))) {
            args.getString("district")
        } else {
            LocationUtil.getDistrict(context, "")
        }
        // regionData mirrors the three resolved names and is posted to the banner by
        // loadInitialData.
        regionData.setProvinceName(province)
        regionData.setCityName(city)
        regionData.setDistrictName(district)

        val mgr = ModelsManager.getInstance()
        // With no current car, bindCarInfo is skipped, vehicleId stays empty and
        // refreshPaintingData sends the user to add a car.
        priviRaDetail = mgr.getCurrentCar()
    }

    /**
     * The area request, banner post, coupon request and scene-marketing setup are started in one
     * pass; only the area request depends on the car and region resolved earlier.
     */
    private fun loadInitialData() {
        priviRaDetail?.let { bindCarInfo(it) }
        refreshPaintingData()
        // post regionData to cms banner
        getDataCenter()?.getOrCreateEvent(postRefreshCmsBannerKey, RegionData::class.java)?.setValue(regionData)
        // load coupon activity
        loadCouponActivity()
        // scene marketing
        initSceneMarketing()
    }

    private fun setupListeners(view: View) {
        // These ids get the page as click listener; findViewById may return null for an id not in
        // the layout, and the safe call then skips it.
        val views = arrayOf(
            R.id.iv_scroll_top, R.id.ll_kefu_online, cn.dortemex.kf.R.id.ll_discount,
            R.id.ll_discount_shop, R.id.rl_price_area_fix, R.id.ll_confirm_fix,
            cn.dortemex.kf.R.id.back, cn.dortemex.kf.R.id.ll_car_info, R.id.ll_location_info
        )
        for (v in views) view.findViewById<View>(v)?.setOnClickListener(this)

        // List starts below the status bar and the 44dp title bar
        val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // The list is placed under the status bar plus a 44dp title bar; for example a 72px status
        // bar with 44dp at density 3 (132px) gives a 204px top margin.
        val titleHeight = DensityUtil.dp2px(context, 44f)
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(context) + titleHeight
        recyclerView.layoutParams = layoutParams

        // Modules post 0x01 for changing the car and 0x02 for switching the location; both cases
        // repeat the ll_car_info and ll_location_info branches of onClick, so a change to one
        // should be mirrored in the other.
        getDataCenter().getOrCreateEvent("PAINT_CLICK_LISTENER_TAG", Int::class.java).observe(lifecycleOwner) {
            when (it) {
                0x01 -> {
                    if (ClickUtil.isFastClick()) return@observe
                    if (UserUtil.getInstance().isLogin()) {
                        // Request code 10009 makes the chosen car come back through
                        // onActivityResult, which clears selections and reloads the area.
                        ModelsManager.getInstance().changeCarByCode(activity, "/painting", 2, 10009)
                    } else {
                        LoginChecker.getInstance().needLogin(activity)
                    }
                    EventTracker.trackClick("paint_change_car", vehicleId, province, city)
                }
                0x02 -> {
                    if (ClickUtil.isFastClick()) return@observe
                    showLocationDialog()
                    EventTracker.trackClick("paint_switch_address", vehicleId, province, city)
                }
            }
        }
        // Modules post a selection map with "surfaceAlias" and a check flag; the unchecked cast
        // assumes String keys, and handleSurfaceCheckAll then starts a new area request.
        getDataCenter().getOrCreateEvent("CHECK_ALL_PAINT_KEY", Map::class.java).observe(lifecycleOwner) {
            handleSurfaceCheckAll(it as Map<String, Any?>)
        }
        // The first margin posted starts the video request; later posts rebuild the player at the
        // new margin from the cached video info.
        getDataCenter().getOrCreateEvent(postVideoMarginTopKey, Int::class.java).observe(lifecycleOwner) { top ->
            videoMarginTop = top
            if (productVideoInfo == null) requestProductVideo()
            else showProductVideo()
        }

        // Swap the header background depending on whether the list is scrolled to the top
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts false even though the list begins at the top, so the first scroll callback at
            // the top reloads the header image once.
            private var isTop = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only when the list cannot scroll further up,
                // i.e. it sits at the top.
                val atTop = !recyclerView.canScrollVertically(-1)
                // Acting only when the at-top state flips keeps the image from reloading on every
                // scrolled pixel.
                if (atTop != isTop) {
                    isTop = atTop
                    if (isTop) {
                        ImageLoader.with(context).loadBackground(
                            "https://images.example/painting/head_background.png",
                            headContainer
                        )
                    } else {
                        headContainer.setBackgroundColor(ContextCompat.getColor(activity, cn.dortemex.kf.R.color.ued_gray2))
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When this request and result code pair arrives and the user is logged in, the area is
        // simply reloaded with the current state.
        if (resultCode == 1000 && requestCode == 3118 && UserUtil.getInstance().isLogin()) {
            getPaintingAreaData()
        }

        // 10002 comes from the add-car flow in refreshPaintingData, 10009 from the change-car
        // flows; both deliver the car as the "car" extra.
        if (requestCode == 10002 || requestCode == 10009) {
            if (resultCode == Activity.RESULT_OK) {
                // A result without extras returns early and the page keeps its current state.
                if (data == null || data.extras == null) return
                val car = data.getSerializableExtra("car")
                // The safe cast yields null for a missing or foreign extra, which finishes the
                // page below.
                priviRaDetail = car as? PriviRaDetailModel
                if (priviRaDetail != null) {
                    // Surface aliases and the last selection belong to the old car, so they are
                    // cleared before the new car is bound.
                    paintSurfaces.clear()
                    sheetSurfaces.clear()
                    lastSelectSurface = ""
                    bindCarInfo(priviRaDetail!!)
                    getDataCenter()?.getOrCreateEvent(postRefreshCmsBannerKey, RegionData::class.java)?.setValue(regionData)
                    // Same branching as refreshPaintingData, except that a car without an id shows
                    // error state 4 instead of opening the add-car flow again.
                    if (hasVehicleId()) {
                        if (hasLocation()) {
                            setLocationText(city)
                            getPaintingAreaData()
                        } else {
                            hideBottomAndPostError(4)
                        }
                    } else {
                        hideBottomAndPostError(4)
                    }
                } else {
                    activity.finish()
                }
            } else if (requestCode == 10002) {
                activity.finish()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The confirm button and the self-funded price area share this branch; both stop on a
            // fast repeat click, a needed login or no network.
            R.id.ll_confirm_fix, R.id.rl_price_area_fix -> {
                if (ClickUtil.isFastClick()) return
                if (LoginChecker.getInstance().needLogin(activity)) return
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    NotifyMsgHelper.showMessage(activity, "网络请求异常，请重新选择产品", false)
                    return
                }
                val url = paintingModel?.paintAccRepairInfo?.url
                // Only the confirm button follows the repair-info url; the self-funded area always
                // goes to goToOrderConfirm, and so does the confirm button when the url is empty.
                // Each path tracks a different element id.
                if (!TextUtils.isEmpty(url) && v?.id != R.id.rl_price_area_fix) {
                    RouterBuilder.of(paintingModel?.paintAccRepairInfo?.url)
                        .animation(R.anim.anim_bottom_into, cn.dortemex.kf.R.anim.actionsheet_dialog_out).start(activity)
                    EventTracker.trackBuyClick("a1.b79.c942.clickElement5057", "painting_insurance", vehicleId, province, city, surfaceNames?.toString())
                } else {
                    goToOrderConfirm()
                    if (v?.id == R.id.rl_price_area_fix) {
                        EventTracker.trackBuyClick("a1.b79.c942.clickElement5060", "painting_selffunded", vehicleId, province, city, surfaceNames?.toString())
                    } else {
                        EventTracker.trackBuyClick("a1.b79.c942.clickElement3273", "paint_go_to_buy", vehicleId, province, city, surfaceNames?.toString())
                    }
                }
            }
            cn.dortemex.kf.R.id.ll_discount, R.id.ll_discount_shop -> {
                // priceDetails is only non-empty after a successful response that carried a price
                // detail list, so before that the click does nothing.
                if (!priceDetails.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putSerializable("priceDetail", priceDetails as Serializable)
                    PaintingPriceDialogFragment.newInstance(bundle).
                            show(activity.supportFragmentManager)
                    EventTracker.trackClick("paint_amount", vehicleId, province, city)
                }
            }
            R.id.iv_scroll_top -> {
                recyclerView.smoothScrollToPosition(0)
            }
            R.id.ll_kefu_online -> {
                if (ClickUtil.isFastClick()) return
                if (Util.isActivityFinished(activity)) return
                if (LoginChecker.getInstance().needLogin(activity)) return
                // The customer-service session is started with the current vehicle id and this
                // page's fixed source, page id and url.
                KeFuHelper.getInstance().setVehicleId(vehicleId).setSourceType("9").setPageId("Page-CarPainting-details")
                    .setPageUrl("/painting").setBusinessLineName("喷漆").start(activity)
                EventTracker.trackClick("paint_customer_service", vehicleId, province, city)
            }
            // The back button assumes the host activity is a BaseActivity.
            cn.dortemex.kf.R.id.back -> (activity as BaseActivity).onBackPressed()
            cn.dortemex.kf.R.id.ll_car_info -> {
                if (ClickUtil.isFastClick()) return
                if (UserUtil.getInstance().isLogin()) {
                    ModelsManager.getInstance().changeCarByCode(activity, "/painting", 2, 10009)
                } else {
                    LoginChecker.getInstance().needLogin(activity)
                }
                EventTracker.trackClick("paint_change_car", vehicleId, province, city)
            }
            R.id.ll_location_info -> {
                if (ClickUtil.isFastClick()) return
                showLocationDialog()
                EventTracker.trackClick("paint_switch_address", vehicleId, province, city)
            }
        }
    }

    // =========================================================================
    //  Data: car info
    // =========================================================================

    fun bindCarInfo(carInfoModel: PriviRaDetailModel): Boolean {
        var result = false
        try {
            vehicleId = carInfoModel.vehicleID
            result = !TextUtils.isEmpty(vehicleId)
            if (!TextUtils.isEmpty(carInfoModel.vehicleLogin)) {
                val logo = carInfoModel.vehicleLogin
                ImageLoader.with(context).loadImage(logo, carImage)
            }
        } catch (e: Exception) {
            DTReportAPI.reportError(e, null)
        }
        return result
    }

    /**
     * Writes the given city, or nothing for null, into the title bar location label.
     */
    fun setLocationText(city: String?) {
        locationText.text = city
    }

    // =========================================================================
    //  Data: painting area
    // =========================================================================

    private fun refreshPaintingData() {
        if (hasVehicleId()) {
            if (hasLocation()) {
                setLocationText(city)
                getPaintingAreaData()
            } else {
                hideBottomAndPostError(4)
            }
        } else {
            ModelsManager.getInstance().addCarWithSource(activity, "/painting", 2, 10002)
        }
    }

    /**
     * Sends the whole selection state as one JSON body, for example
     * {"sheetSurfaces":[],"paintSurfaces":["a"],"lastSelectSurface":"a","vehicleId":"v","province":"p","city":"c"},
     * plus the previous repair info, shop id and coordinates when present.
     */
    private fun getPaintingAreaData() {
        showLoadingDialog()
        val paintingAreaParams = HashMap<String, Any?>()
        paintingAreaParams["sheetSurfaces"] = sheetSurfaces
        paintingAreaParams["paintSurfaces"] = paintSurfaces
        paintingAreaParams["lastSelectSurface"] = lastSelectSurface
        val paintAccRepairInfo1 = paintAccRepairInfo
        // The repair info from the previous response is echoed back as lastPaintAccRepairInfo once
        // one response has supplied it.
        if (paintAccRepairInfo1 != null) {
            paintingAreaParams["lastPaintAccRepairInfo"] = paintAccRepairInfo1
        }
        if (!TextUtils.isEmpty(selectedShopId)) {
            val shopId100 = selectedShopId
            // The pinned shop goes out as an int, for example "123" becomes 123.
            paintingAreaParams["shopId"] = shopId100?.toInt() ?: -1
        }
        paintingAreaParams["vehicleId"] = StringUtils.emptyIfNull(vehicleId)
        // Coordinates are sent only when LocationModelIF has them, parsed from strings to doubles.
        if (!TextUtils.isEmpty(LocationModelIF.getLatitude()))
            paintingAreaParams["latBegin"] = LocationModelIF.getLatitude()?.toDouble()
        if (!TextUtils.isEmpty(LocationModelIF.getLongitude()))
            paintingAreaParams["lngBegin"] = LocationModelIF.getLongitude()?.toDouble()
        paintingAreaParams["province"] = StringUtils.emptyIfNull(province)
        paintingAreaParams["city"] = StringUtils.emptyIfNull(city)

        val requestBodyJson = GsonUtil.toJson(paintingAreaParams)
        val requestBody = requestBodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val service = RetrofitManager.getInstance(9).createService(CarPaintingService::class.java)
        service.getPaintingAreaModelRepair(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<PaintingModel>>() {
                // The response handler is the single place that turns a painting model into the
                // bottom price bar, the published model or error, and the rollback of a failed
                // selection.
                override fun onResponse(z: Boolean, response: Response<PaintingModel>?) {
                    // The loading dialog is dismissed on every outcome before any branch runs.
                    dismissLoadingDialog()
                    if (z && response?.data != null) {
                        // The bar is shown for any response with data; a non-success resultType
                        // hides it again just below.
                        bottomLayout.visibility = View.VISIBLE
                        paintingModel = response.data
                        recommendShopId = null
                        // The recommended id is reset first so a response without one leaves
                        // goToOrderConfirm inactive; a numeric 123.0 becomes "123".
                        paintingModel?.recommendShopId?.let {
                            recommendShopId = it.toInt().toString()
                        }
                        // A pinned shop that differs from the recommendation is blanked, so the
                        // next request stops pinning it; for example pinned "5" with recommended
                        // "7" leaves selectedShopId empty.
                        if (!TextUtils.isEmpty(selectedShopId) &&
                            !TextUtils.equals(recommendShopId, selectedShopId)) {
                            selectedShopId = ""
                        }
                        // Only a resultType of "success" publishes the model to the modules; any
                        // other value posts error state 4 and, when non-empty, the resultType text
                        // as the error message.
                        if (TextUtils.equals(paintingModel?.resultType, "success")) {
                            getDataCenter().getOrCreateLiveData(paintingDataKey, PaintingModel::class.java)
                                .setValue(response.data)
                        } else {
                            hideBottomAndPostError(4)
                            if (!TextUtils.isEmpty(paintingModel?.resultType)) {
                                getDataCenter().getOrCreateEvent(paintingErrorTextKey, String::class.java)
                                    .setValue(paintingModel?.resultType)
                            }
                        }

                        // surface count & price display
                        paintingModel?.paintServiceCount?.let {
                            // The count is turned into a Double string, for example 3 becomes
                            // "3.0". StringUtils.formatNumber is relied on to format it for display, and the
                            // same string becomes the order quantity in goToOrderConfirm.
                            val surfaceNum = it.toDouble().toString()
                            setSurfaceNumDisplay(surfaceNum)
                            getDataCenter().getOrCreateEvent(surfaceNumTextKey, String::class.java).setValue(surfaceNum)
                        }
                        // The plain price label shows the total as is.
                        paintingModel?.shouldPayTotalPrice?.let {
                            val total = it
                            goodsPriceText.text = total.toString()
                        }

                        // Build surface names for analytics
                        surfaceNames = StringBuilder()
                        val hasServiceGroups = !paintingModel?.groups.isNullOrEmpty()
                        if (hasServiceGroups) {
                            paintingModel?.groups?.let { groups ->
                                for (group in groups) {
                                    if (group.surfaces.isNullOrEmpty()) continue
                                    group.surfaces?.let { surfaces ->
                                        for (surface in surfaces) {
                                            if (surface.serviceList.isNullOrEmpty()) continue
                                            surface.serviceList?.let { services ->
                                                for (service in services) {
                                                    if (service.selectFlag == true) {
                                                        surfaceNames?.append(StringUtils.emptyIfNull(surface.groupName))
                                                            ?.append("-")
                                                            ?.append(StringUtils.emptyIfNull(surface.surfaceName))
                                                            ?.append("-")
                                                            ?.append(StringUtils.emptyIfNull(service.serviceName))
                                                            ?.append(",")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The trailing comma is dropped, so the example above ends as
                        // "Front-Hood-Paint,Front-Bumper-Sheet".
                        if (!surfaceNames.isNullOrEmpty()) {
                            surfaceNames!!.deleteCharAt(surfaceNames!!.length - 1)
                        }

                        // accident repair / price area switch
                        paintAccRepairInfo = paintingModel?.paintAccRepairInfo
                        paintAccRepairInfo?.let { info ->
                            if (TextUtils.equals(info.buttonType, "paint")) {
                                priceAreaLayout.visibility = View.GONE
                                priceAreaShopLayout.visibility = View.VISIBLE
                                priceAreaFixLayout.visibility = View.GONE
                                confirmFixLayout.visibility = View.VISIBLE
                                confirmFixText.visibility = View.VISIBLE
                                confirmDetailText.visibility = View.GONE
                                val layoutParams = confirmFixLayout
                                    .layoutParams as RelativeLayout.LayoutParams
                                layoutParams.width = DensityUtil.dp2px(context, 120f)
                                confirmFixLayout.layoutParams = layoutParams
                                paintingModel?.shouldPayTotalPrice?.let {
                                    // The confirm button is enabled only for a positive total; a
                                    // total of 0 leaves it disabled.
                                    confirmFixLayout.isEnabled = it.toDouble() > 0
                                }
                                confirmFixText.text = info.buttonName
                                paintingModel?.shouldPayTotalPrice?.let {
                                    goodsPriceShopText.text = it.toString()
                                }
                                // The shop discount label takes the value of the
                                // "favourableTotalAmount" entry; with several such entries the
                                // last one wins.
                                paintingModel?.priceDetailList?.let { details ->
                                    for (detail in details) {
                                        if (TextUtils.equals(detail.type, "favourableTotalAmount")) {
                                            discountPriceShopText.text = detail.value.toString()
                                        }
                                    }
                                }
                            } else if (TextUtils.equals(info.buttonType, "accident_repair")) {
                                priceAreaLayout.visibility = View.GONE
                                priceAreaShopLayout.visibility = View.GONE
                                priceAreaFixLayout.visibility = View.VISIBLE
                                confirmFixLayout.visibility = View.VISIBLE
                                confirmFixText.visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(info.buttonExplainText)) {
                                    confirmDetailText.visibility = View.VISIBLE
                                    confirmDetailText.text = info.buttonExplainText
                                } else {
                                    confirmDetailText.visibility = View.GONE
                                }
                                // Both halves share the screen width minus 67dp; on a 1080px
                                // screen at density 3, (1080 - 201) / 2 gives 439px each.
                                val width = (ScreenUtil.screenWidth - DensityUtil.dp2px(context, 67f)) / 2
                                val layoutParams = priceAreaFixLayout
                                    .layoutParams as RelativeLayout.LayoutParams
                                layoutParams.width = width
                                priceAreaFixLayout.layoutParams = layoutParams
                                val confirmLayoutParams = confirmFixLayout
                                    .layoutParams as RelativeLayout.LayoutParams
                                confirmLayoutParams.width = width
                                confirmFixLayout.layoutParams = confirmLayoutParams
                                paintingModel?.shouldPayTotalPrice?.let {
                                    confirmFixLayout.isEnabled = it.toDouble() > 0
                                }
                                confirmFixText.text = info.buttonName
                                paintingModel?.shouldPayTotalPrice?.let {
                                    goodsPriceFixText.text = it.toString()
                                }
                                // The self-funded price is tracked as shown only when the label
                                // holds text, and the insurance button only when it has a name.
                                if (goodsPriceFixText.text.toString().isNotEmpty()) {
                                    EventTracker.trackPriceShow(
                                        "a1.b79.c942.showElement5147", "painting_selffunded_show",
                                        surfaceNames?.toString(), "${goodsPriceFixText.text}自费修"
                                    )
                                }
                                if (!TextUtils.isEmpty(info.buttonName)) {
                                    EventTracker.trackPriceShow(
                                        "a1.b79.c942.showElement5148", "painting_insurance_show",
                                        surfaceNames?.toString(), info.buttonName
                                    )
                                }
                            } else {
                                // Any other button type hides the shop, self-funded and confirm
                                // areas.
                                priceAreaShopLayout.visibility = View.GONE
                                priceAreaFixLayout.visibility = View.GONE
                                confirmFixLayout.visibility = View.GONE
                                confirmFixText.visibility = View.GONE
                            }

                            // Show tips popup
                            if (!TextUtils.isEmpty(info.tips) && info.showTips == true) {
                                // The popup is held in a reference that is handed to
                                // PopupDismissObserver.
                                val popupRef = AtomicReference<BasePopupView?>()
                                val bubbleBuilder = CustomBubbleAttachPopup.BubbleBuilder(activity)
                                bubbleBuilder.content = info.tips
                                val popup = Popover.Builder(activity).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                                    .offsetY(DensityUtil.dp2px(context, 5f)).atView(viewPosition)
                                    .hasShadowBg(false)
                                    .asCustom(bubbleBuilder.build().setShowUp(true))
                                popupRef.set(popup)
                                if (!popup.isShow) popupRef.get()?.show()
                                // The five-second timer runs on the io scheduler and delivers on
                                // the main thread, where the observer works with the popup.
                                Observable.timer(5000L, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(PopupDismissObserver(this@SprayPaintingPage, popupRef))
                            }
                        }

                        // Price details data
                        // The server's list is copied, so the extra entry added below stays out of
                        // paintingModel.priceDetailList. A response without a list clears the details.
                        priceDetails = paintingModel?.priceDetailList?.toMutableList()
                        // The appended entry carries the total to pay (0.0 when absent) with empty
                        // strings in the other three fields.
                        val detail = PriceDetail(paintingModel?.shouldPayTotalPrice ?: 0.0, "", "", "")
                        priceDetails?.add(detail)

                        // Favourable total
                        paintingModel?.priceDetailList?.let { details ->
                            for (d in details) {
                                if (TextUtils.equals(d.type, "favourableTotalAmount")) {
                                    discountPriceText.text = d.value.toString()
                                }
                            }
                        }

                        // Toast
                        if (!TextUtils.isEmpty(paintingModel?.toastContent)) {
                            NotifyMsgHelper.showMessage(activity, paintingModel?.toastContent, true)
                        }
                    } else {
                        // On failure the bar falls back to the disabled shop layout, the server
                        // message is shown, and the last touched alias is removed from both lists
                        // so the local selection matches the last good request; for an uncheck the
                        // removal finds nothing.
                        resetShopPriceArea()
                        response?.let { NotifyMsgHelper.showMessage(activity, it.message, true) }
                        paintSurfaces.remove(lastSelectSurface)
                        sheetSurfaces.remove(lastSelectSurface)
                    }
                    // Runs after every response, successful or not, closing the timing started by
                    // markPageStart.
                    reportDrawTime(false)
                }
            })
    }

    /**
     * Failure layout: the shop price area with a disabled button reading 选门店 and both prices at
     * "0".
     */
    private fun resetShopPriceArea() {
        priceAreaLayout.visibility = View.GONE
        priceAreaShopLayout.visibility = View.VISIBLE
        priceAreaFixLayout.visibility = View.GONE
        confirmFixLayout.visibility = View.VISIBLE
        confirmFixText.visibility = View.VISIBLE
        confirmDetailText.visibility = View.GONE
        confirmFixLayout.isEnabled = false
        confirmFixText.text = "选门店"
        goodsPriceShopText.text = "0"
        discountPriceShopText.text = "0"
    }

    // =========================================================================
    //  Data: location list
    // =========================================================================

    fun onLocationDataLoaded(data: ProvinceListData?) {
        if (data != null) {
            val provinceList = data.provinceList
            this.provinceList = provinceList
            if (showLocationAfterLoad && !provinceList.isNullOrEmpty()) {
                showLocationDialog()
            }
        }
    }

    /**
     * Without a network the loading dialog is closed again through onNetWorkError, which also
     * hides the bar and posts error state 4.
     */
    private fun loadLocationList(show: Boolean) {
        showLocationAfterLoad = show
        showLoadingDialog()
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNoNetworkTip(activity)
            onNetWorkError()
            return
        }
        val params = ArrayMap<String, String>()
        RetrofitManager.getInstance(1).createService(StorageBatteryService::class.java)
            .getLocationData(params)
            .subscribeOn(Schedulers.io())
            .replay(CustomFunction(activity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ProvinceListData>() {
                override fun onResponse(z: Boolean, data: ProvinceListData?) {
                    dismissLoadingDialog()
                    if (z) {
                        onLocationDataLoaded(data)
                    } else {
                        // A failed list request hides the price bar and posts error state 4, the
                        // same as a failed area load.
                        hideBottomAndPostError(4)
                    }
                }
            })
    }

    // =========================================================================
    //  Coupon activity
    // =========================================================================

    private fun loadCouponActivity() {
        // With no activity id there is no promotion to wait for, so readiness is set at once and
        // no request is made.
        if (TextUtils.isEmpty(activityId)) {
            promotionReady = true
            return
        }
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            NetworkUtil.showNoNetworkTip(activity)
            onNetWorkError()
            return
        }
        val params = ArrayMap<String, Any>()
        params["activityId"] = StringUtils.emptyIfNull(activityId)
        // The channel and type values are sent as they stand with the activity id.
        params["channel"] = "8手机"
        params["type"] = 4
        RetrofitManager.getInstance(1).createService(CarPaintingService::class.java)
            .getCouponActivityConfigActivity(params)
            .subscribeOn(Schedulers.io())
            .replay(CustomFunction(activity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<CouponActivityData>() {
                override fun onResponse(z: Boolean, data: CouponActivityData?) {
                    if (z) {
                        onLoadCouponActivityConfigActivity(data)
                    } else {
                        promotionImageView.visibility = View.GONE
                        promotionReady = true
                    }
                }
            })
    }

    /**
     * Open so a subclass can change the promotion setup; a coupon with both images shows the icon,
     * anything else hides it and marks the promotion ready.
     */
    open fun onLoadCouponActivityConfigActivity(data: CouponActivityData?) {
        val c = data?.batteryCoupon
        if (c != null) {
            val activityImage = c.activityImage
            val layerImage = c.layerImage
            val url = c.url
            val idList = c.idList
            // The promotion needs both images. Without them it is hidden and counted as ready.
            if (TextUtils.isEmpty(activityImage) || TextUtils.isEmpty(layerImage)) {
                promotionImageView.visibility = View.GONE
                promotionReady = true
                return
            }
            // The icon is wired to the list for scroll hiding, gets the layer image for its
            // dialog, and a click listener that runs mode 1 when the coupon has a url and mode 2
            // when it does not.
            promotionImageView.setAnimTranslationX(55)
            promotionImageView.setImageIconUrl(activityImage).setScrollType(3)
                .setHideAnimationEnable(true)
                .setRecyclerView(recyclerView)
                .setPromotionDialog(activity, layerImage)
                .setActivityId(activityId)
                .setOnImageClickListener(SprayPaintingPagePromotionClickListener(idList, url, this, c, if (TextUtils.isEmpty(url)) 2 else 1))
                .setOnPromotionImageViewListener(object : PromotionImageView.PromotionClickListener {
                    // Closing the icon settles the promotion and lets scene marketing resolve its
                    // pending enter action.
                    override fun onClose() {
                        promotionReady = true
                        hideSceneMarketing()
                    }
                    override fun onPromotionClick() {}
                }).expandPromotionIcon()
            promotionImageView.visibility = View.VISIBLE
            // A checkStatus of 1 opens the promotion dialog at once; showPromotionDialog then
            // marks readiness.
            if (1 == c.checkStatus) {
                activity.runOnUiThread { showPromotionDialog() }
            }
        } else {
            promotionImageView.visibility = View.GONE
            promotionReady = true
        }
    }

    // =========================================================================
    //  Product video
    // =========================================================================

    private fun requestProductVideo() {
        try {
            val requestJson = JSONObject()
            requestJson.put("city", city)
            requestJson.put("district", district)
            requestJson.put("province", province)
            requestJson.put("lngBegin", StringUtils.parseDoubleSafe(LocationUtil.getLongitude(context, "")))
            requestJson.put("latBegin", StringUtils.parseDoubleSafe(LocationUtil.getLatitude(context, "")))
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = requestJson.toString().toRequestBody(mediaType)
            val service = RetrofitManager.getInstance(9).createService(CarPaintingService::class.java)
            service.getProductVideoPendantInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Response<ProductVideoInfoBean>>() {
                    override fun onResponse(z: Boolean, response: Response<ProductVideoInfoBean>?) {
                        // A response arriving after the activity has finished is ignored, so no
                        // player is built on a dead activity.
                        if (Util.isActivityFinished(activity)) return
                        if (z && response?.data != null) {
                            productVideoInfo = response.data
                            showProductVideo()
                        }
                    }
                })
        } catch (e: JSONException) {
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
        }
    }

    /**
     * The container is hidden first, so a missing video url leaves it hidden; otherwise any old
     * player is released and a new one is built at 12dp and videoMarginTop, looped in float-drag
     * mode and added to floatDragVideo.
     */
    private fun showProductVideo() {
        videoContainer.visibility = View.GONE
        val videoUrl = productVideoInfo?.videoUrl ?: return
        videoContainer.visibility = View.VISIBLE
        releaseVideoPlayer()
        superPlayerView = SuperPlayerView(activity, "CarPaintingAct", DensityUtil.dp2px(context, 12f), videoMarginTop)
        // Registering the player as a lifecycle observer lets it follow the activity;
        // releaseVideoPlayer removes it again.
        activity.lifecycle.addObserver(superPlayerView!!)
        superPlayerView?.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.black))
        val playerModel = SuperPlayerModel()
        playerModel.url = videoUrl
        playerModel.startPos = 0
        productVideoInfo?.videoFirstFrame?.let { playerModel.coverPictureUrl = it }
        superPlayerView?.playWithModel(playerModel)
        superPlayerView?.setLoop(true)
        superPlayerView?.switchPlayMode(SuperPlayerDef.PlayerMode.FLOATDRAG)
        superPlayerView?.setPlayerViewCallback(VideoPlayerListener(videoUrl, this))
        floatDragVideo.addView(superPlayerView)
        EventTracker.trackVideoShow()
    }

    /**
     * Tears the player down, detaches it from the activity lifecycle and from the layout, then
     * clears the reference so showProductVideo can build a fresh one.
     */
    private fun releaseVideoPlayer() {
        superPlayerView?.let {
            // The player's own onDestroy does the full teardown (playback, volume receiver, audio
            // focus), which it no longer gets from the activity once it is removed as observer.
            it.onDestroy(activity)
            activity.lifecycle.removeObserver(it)
            floatDragVideo.removeView(it)
        }
        superPlayerView = null
    }

    // =========================================================================
    //  Process click for coupon
    // =========================================================================

    internal fun processClickForPromotion(ids: List<String>?, entity: BatteryCouponEntity?) {
        if (!UserUtil.getInstance().isLogin()) {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
            return
        }
        if (entity == null) return
        val idSb = StringBuilder()
        if (!ids.isNullOrEmpty()) {
            for (i in ids.indices) {
                if (i == ids.size - 1) idSb.append(ids[i])
                else idSb.append(ids[i]).append(",")
            }
        }
        if (!TextUtils.isEmpty(activityId)) {
            val params = HashMap<String, String>()
            params["getRuleGuid"] = idSb.toString()
            params["channel"] = "8手机"
            RetrofitManager.getInstance(1).createService(StorageBatteryService::class.java)
                .postClickForPromotion(params)
                .subscribeOn(Schedulers.io())
                .replay(CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SprayPaintingPagePromotionClaimObserver())
        }
    }

    // =========================================================================
    //  Order confirm
    // =========================================================================

    private fun goToOrderConfirm() {
        // Without a recommended shop from the last response there is no order to place, so the
        // click has no effect.
        if (TextUtils.isEmpty(recommendShopId)) return

        val params = HashMap<String, Any>()
        val goodsInfo = GoodsInfo()
        val productIds = paintingModel?.paintServicePid ?: ""

        if (!TextUtils.isEmpty(productIds)) {
            // paintServicePid is split on "|": "P1|V1" gives product P1 and variant V1, "P1" gives
            // product P1 and an empty variant, and a trailing empty part is dropped.
            val ids = productIds.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            try {
                if (ids.size > 1) {
                    goodsInfo.productID = ids[0]
                    goodsInfo.variantID = ids[1]
                } else {
                    goodsInfo.productID = ids[0]
                    goodsInfo.variantID = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The count becomes a Double string, so 3 is sent as order number "3.0".
        paintingModel?.paintServiceCount?.let { goodsInfo.setOrderNum(it.toDouble().toString()) }

        val goodsInfoList = ArrayList<GoodsInfo?>()
        goodsInfoList.add(goodsInfo)
        params["Goods"] = goodsInfoList

        val intent = Intent(activity, OrderConfirmUI::class.java)
        val bundle = Bundle()
        bundle.putString("Provice", province)
        bundle.putString("City", city)
        if (!TextUtils.isEmpty(cityId)) bundle.putString("CityID", cityId)
        bundle.putString("District", district)
        if (!TextUtils.isEmpty(recommendShopId)) {
            bundle.putString("shopId", recommendShopId)
        }

        // Build category & sheetSurfaces
        val categorySb = StringBuilder()
        val sheetSurfaceNames = ArrayList<String>()
        paintingModel?.groups?.let { groups ->
            for (group in groups) {
                group.surfaces?.let { surfaces ->
                    for (surface in surfaces) {
                        surface.serviceList?.let { services ->
                            for (service in services) {
                                if (TextUtils.equals(service.serviceType, "Paint")
                                    && service.selectFlag == true) {
                                    surface.surfaceAlias?.let { categorySb.append("$it;") }
                                }
                                if (TextUtils.equals(service.serviceType, "PaintSheet")
                                    && service.selectFlag == true) {
                                    surface.surfaceAlias?.let {
                                        categorySb.append("$it;")
                                        sheetSurfaceNames.add(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // category and isEntirePaint are only set when some alias was collected; isEntirePaint is
        // true when the category contains "zcgs".
        if (categorySb.isNotEmpty()) {
            bundle.putString("category", categorySb.toString())
            bundle.putBoolean("isEntirePaint", categorySb.toString().contains("zcgs"))
        }

        // The order screen receives the goods list wrapped in a map under "Goods", plus the sheet
        // service pid and sheet aliases.
        bundle.putSerializable("Goods", params as Serializable)
        bundle.putString("orderType", "painting")
        bundle.putString("sheetServicePid", paintingModel?.sheetServicePid ?: "")
        bundle.putStringArrayList("sheetSurfaces", sheetSurfaceNames)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    // =========================================================================
    //  Show promotion dialog
    // =========================================================================

    private fun showPromotionDialog() {
        // Showing the dialog counts as the promotion settling, which unblocks
        // canShowPromotionDialog.
        promotionImageView.showCommonPromotionDialog(true)
        promotionReady = true
    }

    // =========================================================================
    //  Scene marketing
    // =========================================================================

    private fun initSceneMarketing() {
        // Without a scene-marketing manager on the host activity nothing is set up; otherwise
        // every product enter, leave and stay callback is ignored while canShowPromotionDialog is
        // false, and leave then reports false.
        val sceneMarketingManager = (activity as BaseActivity).mSceneMarketingManager ?: return
        sceneMarketingManager.setDialogBallBottomMargin(140)
        sceneMarketingManager.setOnBallScrollListener { recyclerView }
        sceneMarketingManager.setOnRequestSchemeListener(object : RequestSchemeListener {
            override fun onProductEnter() {
                if (canShowPromotionDialog()) {
                    sceneMarketingManager.resolveProductEnterAction()
                }
            }
            override fun onProductLeave(): Boolean {
                return if (canShowPromotionDialog()) sceneMarketingManager.resolveProductLeaveAction() else false
            }
            override fun onProductStay() {
                if (canShowPromotionDialog()) {
                    sceneMarketingManager.resolveProductStayAction()
                }
            }
            override fun onSceneEvent(refreshKey: String) {}
        })
    }

    /**
     * Called when the promotion icon closes and when the location dialog is picked or cancelled,
     * so pending scene-marketing dialogs get a chance to show.
     */
    fun hideSceneMarketing() {
        val sm = (activity as BaseActivity).mSceneMarketingManager ?: return
        sm.resolveProductEnterAction()
        sm.checkDialog()
    }

    // =========================================================================
    //  Surface checkbox handling
    // =========================================================================

    private fun handleSurfaceCheckAll(map: Map<String, Any?>) {
        for ((key, value) in map) {
            updateSurfaceSelection(key as String, value, map)
        }
        getPaintingAreaData()
    }

    /**
     * Check keys read the alias straight from the map, so entry order does not matter. Example:
     * {surfaceAlias:"a", checkSheetSurface:true} drops "a", "zcpq" and "zcgs" from both lists,
     * then adds "a" to both; checking "zcpq" or "zcgs" clears both lists first, so these two
     * aliases never stand beside individual surfaces.
     */
    private fun updateSurfaceSelection(key: String, value: Any?, map: Map<String, Any?>) {
        when (key) {
            "surfaceAlias" -> lastSelectSurface = value as String
            "checkSheetSurface", "checkPaintSurface" -> {
                if (TextUtils.equals(map["surfaceAlias"] as String, "zcpq") ||
                    TextUtils.equals(map["surfaceAlias"] as String, "zcgs")
                ) {
                    paintSurfaces.clear()
                    sheetSurfaces.clear()
                } else {
                    if (paintSurfaces.contains(map["surfaceAlias"] as String)) {
                        paintSurfaces.remove(map["surfaceAlias"] as String)
                    }
                    if (sheetSurfaces.contains(map["surfaceAlias"] as String)) {
                        sheetSurfaces.remove(map["surfaceAlias"] as String)
                    }
                    // Drop any zcpq / zcgs selection
                    if (paintSurfaces.contains("zcpq")) paintSurfaces.remove("zcpq")
                    if (paintSurfaces.contains("zcgs")) paintSurfaces.remove("zcgs")
                    if (sheetSurfaces.contains("zcgs")) sheetSurfaces.remove("zcgs")
                    if (sheetSurfaces.contains("zcpq")) sheetSurfaces.remove("zcpq")
                }
                if (value as Boolean) {
                    paintSurfaces.add(map["surfaceAlias"] as String)
                    if (TextUtils.equals(key, "checkSheetSurface")) {
                        sheetSurfaces.add(map["surfaceAlias"] as String)
                    }
                }
            }
        }
    }

    // =========================================================================
    //  Helpers
    // =========================================================================

    private fun hideBottomAndPostError(state: Int) {
        // Every caller here passes state 4; the state is published to modules before the price bar
        // is hidden.
        getDataCenter().getOrCreateLiveData(paintErrorKey, Int::class.java).setValue(state)
        bottomLayout.visibility = View.GONE
    }

    private fun setSurfaceNumDisplay(num: String) {
        // The count string arrives as a Double string such as "3.0" and is formatted by
        // StringUtils.formatNumber inside the label.
        surfaceNumText.text = "已选${StringUtils.formatNumber(num)}个标准面"
    }

    private fun hasVehicleId(): Boolean = !TextUtils.isEmpty(vehicleId)

    /**
     * The literal 请选择 counts as a missing province or city, just like an empty value.
     */
    private fun hasLocation(): Boolean {
        return !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)
            && "请选择" != province && "请选择" != city
    }

    /**
     * Promotion-driven dialogs wait while the location dialog is open, while the promotion has not
     * settled, and while the promotion dialog itself is showing.
     */
    private fun canShowPromotionDialog(): Boolean {
        if (locationDialog?.isShowing == true) return false
        if (!promotionReady) return false
        if (promotionImageView.isShowPromotionDialog) return false
        return true
    }

    private fun showLoadingDialog() {
        // Both loading helpers use safe calls and check isShowing, so repeated or early calls are
        // harmless.
        if (loadingDialog?.isShowing == false) loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    /**
     * With no cached list it loads one and returns; onLocationDataLoaded calls back here when it
     * arrives. The dialog is built once and reused, so its preselection reflects the region at
     * first creation.
     */
    private fun showLocationDialog() {
        if (provinceList.isNullOrEmpty()) {
            loadLocationList(true)
            return
        }
        if (locationDialog == null) {
            locationDialog = ChooseLocationDialog.Builder(activity, false)
                .setProvinces(provinceList!!)
                .preselect(province, city, "")
                .setListener(object : ChooseLocationDialog.OnLocationSelectedListener {
                    // A new region clears all surface selections and the pinned shop; parts passed
                    // as null keep their previous values, and the region is re-posted before the
                    // area is reloaded or error state 4 is shown.
                    override fun onSelected(province: ProvinceEntity?, city: CityEntity?, district: DistrictEntity?) {
                        paintSurfaces.clear()
                        sheetSurfaces.clear()
                        lastSelectSurface = ""
                        selectedShopId = ""
                        if (province != null) this@SprayPaintingPage.province = province.provinceName
                        if (city != null) {
                            this@SprayPaintingPage.city = city.cityName
                            this@SprayPaintingPage.cityId = city.cityId
                            setLocationText(this@SprayPaintingPage.city)
                        }
                        if (district != null) this@SprayPaintingPage.district = district.districtName

                        regionData.setProvinceName(this@SprayPaintingPage.province)
                        regionData.setCityName(this@SprayPaintingPage.city)
                        regionData.setDistrictName(this@SprayPaintingPage.district)
                        getDataCenter()?.getOrCreateEvent(postRefreshCmsBannerKey, RegionData::class.java)?.setValue(regionData)

                        if (hasLocation()) {
                            getPaintingAreaData()
                        } else {
                            hideBottomAndPostError(4)
                        }
                        hideSceneMarketing()
                    }

                    override fun onCancel() { hideSceneMarketing() }
                }).create()
        }
        locationDialog?.show()
        locationDialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Closes the loading dialog and shows the error state for any request stopped by a missing
     * network.
     */
    fun onNetWorkError() {
        dismissLoadingDialog()
        hideBottomAndPostError(4)
    }

    override fun onDestroy() {
        // The player is released before the base page tears down so it stops and leaves the
        // activity lifecycle.
        releaseVideoPlayer()
        super.onDestroy()
    }
}

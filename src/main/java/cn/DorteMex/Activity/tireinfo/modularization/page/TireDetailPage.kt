/*
 * Runs a tire product detail screen made of sixteen registered modules shown in one RecyclerView.
 * It reads the launch arguments and the default car, sends the first requests, and passes results
 * to the host through FragmentCallback. Requests go either through TireDetailViewModel or are
 * posted under dataCenter keys. Observers set up in observeLiveData react to the results, and
 * several of them start follow-up requests once a server detail has arrived. One
 * ProductDetailParam and one ProductExposureTracker gather tracking fields from the shop,
 * price-selector and detail code, and bindTireDetail reports them. Scroll listeners drive the
 * title alpha, pending tab jumps and viewport figures, and the lifecycle overrides record dwell
 * time and release dialogs and subscriptions.
 */
package cn.DorteMex.Activity.tireinfo.modularization.page

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import com.core.android.widget.base.BaseV4DialogFragment
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.event.NetStatusEvent
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.TirChoose.TireTrackingHelper
import cn.DorteMex.Activity.TirChoose.entity.TireListQuestionnarioReg
import cn.DorteMex.Activity.tireinfo.TireInfoUI
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags
import cn.DorteMex.Activity.tireinfo.fragments.PriceSelectorGuideFragment
import cn.DorteMex.Activity.tireinfo.fragments.FragmentCallback
import cn.DorteMex.Activity.tireinfo.modularization.exposure.ProductExposureTracker
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailAttributeModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailBannerModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailCommentModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailDescribeModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailFlagShipModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailPromiseModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailPromotionModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailQaModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailQuestionnarioModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailRecommendModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailShopModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailShopProgressModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailTabModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailTireDescModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailTireFaqModule
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailTireServiceModule
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.Activity.tireinfo.widget.ImageDialogListener
import cn.DorteMex.Activity.tireinfo.widget.TireRecommendImageDialog
import cn.DorteMex.android.tire.R
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tire.GuideTireVehicle
import cn.DorteMex.domain.tire.TakePriceReg
import cn.DorteMex.domain.tire.TireDetailReq
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.domain.tireInfo.DetailRecommendBean
import cn.DorteMex.domain.tireInfo.ExitDetailRecommendBean
import cn.DorteMex.domain.tireInfo.FlashSaleBean
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean
import cn.DorteMex.domain.tireInfo.LabelBean
import cn.DorteMex.domain.tireInfo.PriceSelector
import cn.DorteMex.domain.tireInfo.PromotionTag
import cn.DorteMex.domain.tireInfo.RecommendBuyBean
import cn.DorteMex.domain.tireInfo.RecommendTireData
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData
import cn.DorteMex.domain.tireInfo.ShowFloatLayerReq
import cn.DorteMex.domain.tireInfo.ShowNotificationReq
import cn.DorteMex.domain.tireInfo.TireDefaultShopData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.TireDetailProductTagBean
import cn.DorteMex.domain.tireInfo.TireShopService
import cn.DorteMex.domain.tireInfo.PeltaVikMatch
import cn.DorteMex.domain.tireInfo.TireTabScrollData
import cn.DorteMex.domain.tireInfo.UnityTagsBean
import cn.DorteMex.domain.tireList.BrowseRecordReq
import cn.DorteMex.domain.tireList.RecommendTireReq
import cn.DorteMex.domain.tireList.TireDeliveredPriceData
import cn.DorteMex.domain.tireList.TireDetailAdapterData
import cn.DorteMex.domain.tireList.TireDetailAdapterReq
import cn.DorteMex.domain.tireList.TireHuaBeiReq
import cn.DorteMex.domain.tireList.TireProductDetailBean
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.EventBusUtil
import cn.DorteMex.util.LoadTimeObserver
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PreferenceUtil
import cn.DorteMex.util.AnalyticsReporter
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.SharedPrefUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.util.SensorCommonEventUtil
import cn.dortemex.util.Util
import cn.DorteMex.util.transition.TransitionEndListener
import cn.DorteMex.util.transition.TransitionUtil
import util.AnswerLimitChecker
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import java.util.ArrayList

/**
 * fragmentCallBack may be null, and every call on it is either a safe call or sits inside a null
 * check, so the page runs without a host listener; fragment and initData go straight to BasePage.
 */
class TireDetailPage(
    val fragmentCallBack: FragmentCallback?,
    fragment: Fragment, initData: Bundle?
) : BasePage(fragment, initData) {

    /**
     * The page's view model, made by obtainViewModel through the fragment's ViewModelProvider, so
     * it is cleared with the fragment.
     */
    internal val viewModel: TireDetailViewModel by lazy {
        // The factory ignores the requested class and always builds through obtainViewModel. The
        // provider returns an instance already stored for this fragment, so the factory runs only
        // when none exists yet.
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = obtainViewModel(modelClass)
        }).get(getViewModelClass())
    }


    /**
     * Comes from the launch arguments and is copied into detailParam.isStockOut in bindTireDetail;
     * nothing else here changes it.
     */
    private var tireStockout = false
    private var previousClassName: String? = null
    /**
     * Entry code from the arguments, 0 when absent. A value of 1 removes the list's bottom margin
     * unless showCloseButton is set, and it also stops bindTireDetail from adding the default
     * bottom-button label.
     */
    internal var whereInto = 0
    /**
     * Bean handed in by the caller. When it is present and transitions are supported, it is
     * published at once as local data, flagged so that the page's own detail observer skips it.
     */
    private var tireDetailBean: TireProductDetailBean? = null
    private var showCloseButton = false


    /**
     * Latest server detail result, kept so that the default-shop observer can rebind tracking and
     * pass it to onDefaultShopLoaded; null until the first server detail arrives.
     */
    private var tireData: TireDetailData? = null
    private var buyNum: String? = null
    /**
     * Holds only server beans, never the local one; the dialog tracking events and the
     * purchase-click tracking read its pid.
     */
    internal var productDetailBean: TireProductDetailBean? = null
    private var shopId: String? = null
    private var productId: String? = null
    /**
     * When true, the wait for the shared element transition is skipped and all data is requested
     * immediately, while the local bean is still shown.
     */
    private var recommend = false
    private var variantId: String? = null

    private var rankListId: String? = null
    /**
     * Product key sent in every request: productId, a bar, then variantId or nothing, built once
     * in initArguments.
     */
    private var pid: String? = null
    private var promotionType: String? = null
    private var vehicleId: String? = null
    private var priceBuyType = 0
    private var activityId: String? = null
    private var upstreamPrice: String? = null
    private var promotionId: String? = null
    /**
     * Size sent with requests. A launch argument wins; otherwise requestTireDetailAndCarType fills
     * it from the default car.
     */
    private var peltaVik: String? = null
    private var priviRa: PriviRaDetailModel? = null
    private var specialPeltaVik: String? = null
    /**
     * Chooses which request field carries peltaVik: the special-size field when true, the
     * normal-size field when false.
     */
    private var isSpecialPeltaVik = false
    private var tid: String? = null

    /**
     * Set by the adapter-status observer. It is true only when the server explicitly reports
     * isMatch false.
     */
    internal var adapterNotMatched = false

    /**
     * Pixel height of a 44 dp title bar plus the status bar.
     */
    private var headerHeight = 0
    /**
     * Scroll distance over which the title fades in; it equals the screen width minus
     * headerHeight.
     */
    internal var scrollThreshold = 0
    /**
     * Current vertical offset of the list, recomputed on every scroll callback.
     */
    internal var scrollY = 0
    /**
     * Pending tab jump. While its position is above 0, idle scroll callbacks reapply it; a manual
     * drag sets the position to 0.
     */
    internal var tabScrollData: TireTabScrollData? = null

    private var exitDetailRecommend: ExitDetailRecommendBean? = null
    internal var detailRecommend: DetailRecommendBean? = null
    internal var forceRecommendTire: ForceRecommendTireBean? = null
    internal var recommendBuy: RecommendBuyBean? = null
    /**
     * Together with expanded, it gates the onFloatAnimate calls during scrolling.
     */
    internal var exposeEnabled = false
    private var recommendDialog: TireRecommendImageDialog? = null
    private var favourableRate: String? = null
    private var couponInfos: List<CouponBean>? = null
    private var defaultShop: TireDefaultShopData? = null
    internal var pageExpose: ProductExposureTracker? = null
    /**
     * Uptime in milliseconds at the last onResume; onPause subtracts it to get the dwell time.
     */
    private var resumeTime: Long = 0
    /**
     * Deepest scroll offset reached so far. It only grows, and it feeds the viewport figures of
     * the exposure tracker.
     */
    internal var lastScrollY = 0
    /**
     * Kept so the listener object lives as long as the page; it removes itself after the first
     * layout.
     */
    private var layoutListener: ExposeLayoutListener? = null

    internal lateinit var recyclerView: RecyclerView
    private lateinit var loadTimeObserver: LoadTimeObserver
    private var loadingDialog: android.app.Dialog? = null
    /**
     * Set through changeExpandState; scroll callbacks send onFloatAnimate only while it is true.
     */
    internal var expanded = true
    /**
     * Cleared and refilled in place by the comment-statistics observer. The same list is handed to
     * onShopInfoLoaded when a purchase event arrives.
     */
    private var labels: MutableList<LabelBean> = ArrayList()
    /**
     * One instance, updated in place by the shop observer, the price-selector observer and
     * bindTireDetail. The same object goes to the trackers, the host and the sensor live data each
     * time.
     */
    private val detailParam = ProductDetailParam()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLoadTimeObserver()
        // Must run before the car lookup, because that lookup fills peltaVik and vehicleId only
        // when the arguments left them empty.
        initArguments()
        requestTireDetailAndCarType()
        // Modules are registered before addModuleConfigs lists them by simple name.
        registerModules()
        addModuleConfigs()
        // Built after initArguments because it takes pid and activityId as they stand at this
        // point; later changes to those fields don't reach it.
        val expose = ProductExposureTracker(pid, activityId, pageUrl, TuHuStateManager.refer)
        pageExpose = expose
        setRecyclerScrollExpose(expose)
        // Observers are attached before initRecyclerView sends the first requests and publishes
        // any local detail.
        observeLiveData()
        // Uses recyclerView, a lateinit field assigned only in onViewCreated, so that callback
        // must already have run or this throws.
        initRecyclerView()
    }

    /**
     * 保存浏览记录
     */
    private fun requestBrowseRecordOrNull() {
        // Called from the detail observer, so every fresh server detail, including refetches after
        // an activity ends, submits another record.
        val req = BrowseRecordReq(productId, variantId, activityId)
        viewModel.submitBrowseRecord(req)
    }

    private fun initLoadTimeObserver() {
        loadTimeObserver = LoadTimeObserver()
        // Receives the time between start() in requestTireDetail and end() when a server detail
        // reaches the detail observer.
        loadTimeObserver.setListener { loadTime: Long ->
            AnalyticsReporter.trackLoadPerformanceWithModule(FilterRouterAtivityEnums.tire.format, loadTime, true)
        }
    }

    private fun initArguments() {
        val arguments = dataCenter.getArguments()
        // Null when the argument is absent. A non-null bean turns on the local-first path in
        // initRecyclerView.
        tireDetailBean = arguments.getSerializable("tireDetail") as TireProductDetailBean?
        productId = arguments.getString("ProductID")
        variantId = arguments.getString("VariantID")
        vehicleId = arguments.getString("VehicleId")
        activityId = arguments.getString("activityId")
        promotionId = arguments.getString("promotionId")
        peltaVik = arguments.getString("PeltaVik")
        tireStockout = arguments.getBoolean("tireStockout")
        previousClassName = arguments.getString("PreviousClassName")
        whereInto = arguments.getInt("whereInto", 0)
        showCloseButton = arguments.getBoolean("showCloseButton", false)
        buyNum = arguments.getString("buyNum")
        shopId = arguments.getString("shopId")
        recommend = arguments.getBoolean("recommend")
        rankListId = arguments.getString("rankListId")
        promotionType = arguments.getString("promotionType")
        priceBuyType = arguments.getInt("priceBuyType", 0)
        upstreamPrice = arguments.getString("upstreamPrice")
        // For productId "A1" a blank or null variantId gives "A1|", and variantId "V2" gives
        // "A1|V2".
        pid = if (variantId.isNullOrBlank()) {
            "$productId|"
        } else {
            "$productId|$variantId"
        }
        // For example, 132 px for 44 dp at triple density plus a 72 px status bar gives 204.
        headerHeight = DensityUtil.dp2px(context, 44f) + DensityUtil.getStatusBarHeight(context)
        // On a 1080 px wide screen with a 204 px header, the title reaches full opacity after 876
        // px of scrolling.
        scrollThreshold = ScreenUtil.screenWidth - headerHeight
    }

    private fun initRecyclerView() {
        // Only this entry path without a close button drops the bottom margin. The cast throws
        // unless the list's layout params are RelativeLayout params.
        if (whereInto == 1 && !showCloseButton) {
            val params = recyclerView.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = 0
            recyclerView.layoutParams = params
        }

        // A passed bean plus transition support means the local data is shown first. Unless
        // recommend is set, the network requests wait for the enter transition to finish.
        if (tireDetailBean != null && TransitionUtil.isSupported()) {
            if (recommend) {
                requestAllData()
            } else {
                // 等共享元素转场结束后再请求
                requestAfterTransition()
            }
            // 先展示传入的本地数据
            publishLocalDetail()
        } else {
            // With no passed bean, or with no transition support, everything is requested at once
            // and nothing local is shown.
            requestAllData()
        }
        // Subscribes netWorkStatusChanged; onDestroy unregisters the page from the default
        // EventBus.
        EventBusUtil.register(this)
        // One-shot: on the first global layout it records the list height and then removes itself.
        layoutListener = ExposeLayoutListener(recyclerView, pageExpose)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    @RequiresApi(21)
    private fun requestAfterTransition() {
        if (activity != null && activity.window != null) {
            // The listener stays attached to the activity's shared transition until it ends; then
            // it runs the requests once.
            activity.window.sharedElementEnterTransition.addListener(object : TransitionEndListener() {
                override fun onTransitionEnd(transition: Transition) {
                    // If the activity was destroyed while the transition ran, nothing is requested
                    // and the listener stays attached.
                    if (activity != null && !Util.isActivityDestroyed(activity)
                        && activity.window != null
                    ) {
                        // Removing itself before requesting keeps a later run of the same
                        // transition from requesting everything again.
                        activity.window.sharedElementEnterTransition.removeListener(this)
                        requestAllData()
                    }
                }
            })
        }
    }

    /**
     * These are the five first-load requests; onActivityResult reruns them too. The float layer,
     * recommendation, browse record and questionnaire requests wait for the detail observer
     * instead.
     */
    internal fun requestAllData() {
        requestTireDetail()
        requestTireDetailAdapter()
        requestShowNotification()
        requestTakePrice()
        requestHuaBei()
    }

    /**
     * 历史详情展示
     */
    private fun publishLocalDetail() {
        tireDetailBean?.let {
            // The flag makes the page's detail observer return early, so the load timer, the
            // loading dialog and the follow-up requests wait for the server result.
            it.isLocalData = true
            val tireDetailData = TireDetailData()
            tireDetailData.tireProductDetailBean = it
            // setValue delivers synchronously and must be called on the main thread, unlike the
            // postValue calls used elsewhere on this page.
            dataCenter
                .getLiveData(viewModel.getKey("TIRE_PRODUCT_DETAIL"), TireDetailData::class.java)
                .setValue(tireDetailData)
        }

    }

    /**
     * 查询当前车型
     */
    private fun requestTireDetailAndCarType() {
        // Null when there is no default car. Then none of the fields below change, and the post
        // still sends whatever specialPeltaVik already holds.
        priviRa = ModelsManager.getInstance().getDefaultCar()
        priviRa?.let {
            val specialPeltaVikForSingle = it.specialPeltaVikForSingle
            // A null or blank value, or the literal text "null", counts as having no special size,
            // so the normal size is used instead.
            if (specialPeltaVikForSingle == null || specialPeltaVikForSingle.isBlank()
                || "null" == it.specialPeltaVikForSingle
            ) {
                specialPeltaVik = it.peltaVikForSingle
                isSpecialPeltaVik = false
            } else {
                specialPeltaVik = it.specialPeltaVikForSingle
                isSpecialPeltaVik = true
            }
            // Only fills gaps. On a repeat call after a login change, peltaVik and vehicleId keep
            // their earlier values while isSpecialPeltaVik and tid follow the current car.
            if (TextUtils.isEmpty(peltaVik)) {
                peltaVik = specialPeltaVik
            }
            if (TextUtils.isEmpty(vehicleId)) {
                vehicleId = it.vehicleID
            }
            tid = it.tid
        }
        // 给其他模块同步车型规格
        dataCenter.getLiveData(CAR_TYPE_SIZE_KEY, String::class.java).postValue(specialPeltaVik)
    }

    fun requestTireDetail() {
        val req = TireDetailReq()
        req.setPid(pid)
        req.setActivityId(activityId)
        // A missing or non-numeric promotionType is sent as 0.
        req.setPromotionType(promotionType?.toIntOrNull() ?: 0)
        // Exactly one of normal or special size is sent, chosen by isSpecialPeltaVik; the other is
        // explicitly null. The same rule is repeated in the adapter, float layer and questionnaire
        // requests.
        if (isSpecialPeltaVik) {
            req.setPeltaVik(null)
            req.setSpecialPeltaVik(peltaVik)
        } else {
            req.setPeltaVik(peltaVik)
            req.setSpecialPeltaVik(null)
        }
        // Publishes the exact size pair placed in this request, so listeners see what was asked
        // for.
        requestPeltaVikMatch(req.peltaVik, req.specialPeltaVik)
        req.setRankingListId(rankListId)
        req.setPriceBuyType(priceBuyType)
        req.setUpstreamPrice(StringUtil.parseNumber(upstreamPrice))
        // Reads the shop id from the hosting TireInfoUI; a null or non-numeric id is sent as 0.
        val activityShopId = (activity as TireInfoUI).shopId
        req.setShopId(activityShopId?.toIntOrNull() ?: 0)
        viewModel.loadTireDetail(req)
        // Paired with end() and dismiss() in the detail observer. loadingDialog stays null until
        // onViewCreated, so the show call is skipped before that.
        loadTimeObserver.start()
        loadingDialog?.show()
    }

    /**
     * 发布规格匹配信息
     */
    private fun requestPeltaVikMatch(peltaVik: String?, tireSpecialSize: String?) {
        val msg = PeltaVikMatch(peltaVik, tireSpecialSize)
        // Uses the fixed key TIRE_SIZE_MATCH rather than a view-model key.
        dataCenter.getLiveData("TIRE_SIZE_MATCH", PeltaVikMatch::class.java)
            .postValue(msg)
    }

    // 请求车型适配状态
    private fun requestTireDetailAdapter() {
        // Skipped when there is no default car, which leaves adapterNotMatched as it was.
        priviRa?.let {
            val normalSize: String? = if (isSpecialPeltaVik) null else peltaVik
            val specialSize: String? = if (isSpecialPeltaVik) peltaVik else null
            val vehicle = GuideTireVehicle()
            vehicle.setDisplacement(it.paiLiang)
            vehicle.setNian(it.nian)
            vehicle.setTid(it.tid)
            vehicle.setVehicleId(it.vehicleID)
            // Uses the same normal-or-special split as requestTireDetail.
            val data = TireDetailAdapterReq(pid, normalSize, specialSize, vehicle)
            viewModel.loadAdapterStatus(data)
        }
    }

    private fun requestShowNotification() {
        val req = ShowNotificationReq()
        req.setPid(pid)
        req.setActivityId(activityId)
        // The page only posts this request object under a fixed key; it makes no view-model call
        // for it.
        dataCenter
            .getLiveData("TIRE_SHOW_NOTIFICATION_REQ", ShowNotificationReq::class.java)
            .postValue(req)
    }

    private fun requestTakePrice() {
        val req = TakePriceReg()
        req.setPid(pid)
        req.setActivityId(activityId)
        req.setPromotionType(promotionType?.toIntOrNull() ?: 0)
        req.setPriceBuyType(priceBuyType)
        // Like the notification request, this is only posted under a fixed key. It carries the
        // same promotionType fallback of 0 as the detail request.
        dataCenter
            .getLiveData("TIRE_DELIVERED_PRICE_REQ", TakePriceReg::class.java)
            .postValue(req)
    }

    private fun requestHuaBei() {
        // Sent once per requestAllData; observeLiveData watches no key for its result.
        viewModel.loadHuabeiStage(TireHuaBeiReq(pid, "1"))
    }

    private fun requestRecommendTire() {
        val req = RecommendTireReq()
        req.pid = pid
        req.promoId = activityId
        // Sends peltaVik without the normal-or-special split used by the detail, adapter,
        // float-layer and questionnaire requests.
        req.peltaVik = peltaVik
        dataCenter
            .getLiveData("TIRE_RECOMMEND_REQ", RecommendTireReq::class.java)
            .postValue(req)
    }

    private fun requestShowFloatLayer() {
        val req = ShowFloatLayerReq()
        req.setPid(pid)
        req.setActivityId(activityId)
        if (isSpecialPeltaVik) {
            req.setPeltaVik(null)
            req.setSpecialPeltaVik(peltaVik)
        } else {
            req.setPeltaVik(peltaVik)
            req.setSpecialPeltaVik(null)
        }
        // The vehicle is attached only when a default car exists; otherwise the request carries
        // sizes only.
        priviRa?.let {
            val vehicle = GuideTireVehicle()
            vehicle.setDisplacement(it.paiLiang)
            vehicle.setNian(it.nian)
            vehicle.setTid(it.tid)
            vehicle.setVehicleId(it.vehicleID)
            req.setVehicle(vehicle)
        }
        viewModel.loadFloatLayer(req)
    }

    /**
     * Public, and also sent again after every server detail result.
     */
    fun requestQuestionnaire() {
        val reg = TireListQuestionnarioReg()
        if (isSpecialPeltaVik) {
            reg.setPeltaVik(null)
            reg.setSpecialPeltaVik(peltaVik)
        } else {
            reg.setPeltaVik(peltaVik)
            reg.setSpecialPeltaVik(null)
        }
        viewModel.loadTireQuestionnaire(reg)
    }

    private fun observeLiveData() {
        dataCenter
            .getLiveData(viewModel.getKey("TIRE_PRODUCT_DETAIL"), TireDetailData::class.java)
            .observe(lifecycleOwner) { data: TireDetailData? ->
                val detailBean = data?.tireProductDetailBean
                // 本地传入的数据不处理
                if (data == null || detailBean == null || detailBean.isLocalData) {
                    return@observe
                }
                // Only server data gets this far, so the load time covers the network round trip.
                loadTimeObserver.end()
                loadingDialog?.dismiss()
                tireData = data
                productDetailBean = detailBean
                val images = detailBean.images
                // An empty string is passed when the bean has no images.
                val image = if (images.isNullOrEmpty()) "" else images[0]
                couponInfos = data.couponInfos
                fragmentCallBack?.onProductDetailLoaded(detailBean, image)
                fragmentCallBack?.onDetailRefresh()
                fragmentCallBack?.onLiveRoomTick(data.nowTime)
                // Takes the groupIndex of the group named preSale, or 0 when the list or the group
                // is missing.
                val groupIndex = data.abTestGroupInfos
                    ?.find { TextUtils.equals(it.groupName, "preSale") }
                    ?.groupIndex ?: 0
                fragmentCallBack?.onPreSaleIndexChanged(groupIndex)
                val flashSale = data.flashSale
                // The presale and seckill checks are independent, so a sale flagged as both
                // updates both; without a flash sale only the buy flag below is set.
                if (flashSale != null) {
                    flashSale.setSystemTime(data.nowTime)
                    if (flashSale.isPreSale) {
                        flashSale.setCanBuy(detailBean.limitCount)
                        fragmentCallBack?.onPreSaleFlashSale(flashSale)
                    }
                    if (flashSale.isSecKill) {
                        flashSale.setSaleOutQuantity(detailBean.saleOutQuantity)
                        flashSale.setTotalQuantity(detailBean.totalQuantity)
                        flashSale.setCanBuy(detailBean.limitCount)
                        fragmentCallBack?.onFlashSaleUpdated(flashSale)
                    }
                    // A limitCount of 0 or less shows the original-price text whichever flag is
                    // set.
                    if (detailBean.limitCount <= 0) {
                        fragmentCallBack?.onOriginalPriceShown(flashSale.buyOriginText)
                    }
                }
                fragmentCallBack?.setActivityId(flashSale?.activityID)
                // Buying is disabled only for a presale. A later delivered-price result calls
                // setBuyEnabled again, so whichever result arrives last decides.
                fragmentCallBack?.setBuyEnabled(flashSale == null || !flashSale.isPreSale)
                // These follow-up calls depend on the loaded detail, so each server detail,
                // including a refetch after EVENT_TIRE_ACTIVITY_TIME_END, sends them again.
                requestShowFloatLayer()
                requestRecommendTire()
                requestBrowseRecordOrNull()
                showPopup(data.popup)
                requestQuestionnaire()
            }

        dataCenter
            .getLiveData(viewModel.getKey("TIRE_RECOMMEND"), RecommendTireData::class.java)
            .observe(lifecycleOwner) { data: RecommendTireData? ->
                if (data != null) {
                    // Only the first recommended tire is kept. An empty or missing list leaves any
                    // earlier value in place.
                    if (!data.recommendTires.isNullOrEmpty()) {
                        forceRecommendTire = data.recommendTires[0]
                        fragmentCallBack?.setHasRecommendTire(true)
                    }
                    recommendBuy = data.recommendBuy
                    AnswerLimitChecker.safeLet(
                        forceRecommendTire,
                        recommendBuy,
                        TireDetailPageRecommendCardListener(this)
                    )
                }
            }

        dataCenter
            .getLiveData(viewModel.getKey("TIRE_ADAPTER_STATUS"), TireDetailAdapterData::class.java)
            .observe(lifecycleOwner) { data: TireDetailAdapterData? ->
                adapterNotMatched = data?.isMatch == false
                if (adapterNotMatched) {
                    // A mismatch clears the host's recommendation with null values.
                    fragmentCallBack?.onRecommendChanged(null, null, false)
                }
            }

        dataCenter
            .getLiveData(viewModel.getKey("TIRE_SHOW_FLOAT_LAYER"), ShowFloatLayerData::class.java)
            .observe(lifecycleOwner) { data: ShowFloatLayerData? ->
                exitDetailRecommend = data?.exitDetailRecommend
                detailRecommend = data?.detailRecommend
                AnswerLimitChecker.safeLet(
                    exitDetailRecommend,
                    detailRecommend,
                    TireDetailPageExitRecommendListener(this)
                )
                // The host fields are updated only when data arrives.
                if (data != null) {
                    fragmentCallBack?.onCustomerServiceLoaded(data.customerService, data.customerTelephone)
                    fragmentCallBack?.onPreSaleLoaded(data.presale)
                }
            }

        dataCenter
            .getLiveData(viewModel.getKey("TIRE_COMMENT_STATISTIC"), CommentStatisticData::class.java)
            .observe(lifecycleOwner) { data: CommentStatisticData? ->
                if (data != null) {
                    // Null data leaves the earlier rate and labels untouched; an empty label list
                    // clears them.
                    favourableRate = data.favourableRate
                    labels.clear()
                    if (!data.labels.isNullOrEmpty()) {
                        labels.addAll(data.labels)
                    }
                }
            }

        dataCenter
            .getLiveData(viewModel.getKey("TIRE_DELIVERED_PRICE"), TireDeliveredPriceData::class.java)
            .observe(lifecycleOwner) { data: TireDeliveredPriceData? ->
                if (data != null) {
                    // Buying is disabled when promotionType is 4, 12, 13, 14 or 15 and enabled for
                    // any other value, including after an earlier presale disable.
                    val type = data.promotionType
                    fragmentCallBack?.setBuyEnabled(
                        4 != type && 12 != type && 14 != type && 13 != type && 15 != type
                    )
                }
            }
        // Records the purchase click twice, then forwards the rate and labels collected from the
        // comment statistics together with the chosen service.
        dataCenter
            .getOrCreateEvent("EVENT_PROCESS_BUY_PRODUCT", TireShopService::class.java)
            .observe(lifecycleOwner) { service: TireShopService? ->
                TireTrackingHelper.trackGoodsDetailClick(
                    context.getString(R.string.ensure_purchase),
                    productDetailBean,
                    previousClassName
                )
                AnalyticsReporter.trackProductDetailClick(detailParam, context.getString(R.string.sensor_commit), false)
                fragmentCallBack?.onShopInfoLoaded(favourableRate, labels, service)
            }
        dataCenter
            .getOrCreateEvent("EVENT_SET_COLLECTION_STATUS", Boolean::class.java)
            .observe(lifecycleOwner) {
                fragmentCallBack?.onCollectChecked()
            }
        dataCenter
            .getOrCreateEvent(DIALOG_SHOW_EVENT, Boolean::class.java)
            .observe(lifecycleOwner) {
                // The host receives the posted show state unchanged, open or closed.
                fragmentCallBack?.onDialogShowChanged(it)
            }

        dataCenter
            .getOrCreateEvent(CHANGE_LOGIN_EVENT, Boolean::class.java)
            .observe(lifecycleOwner) {
                // Rereads the default car and rechecks adapter status only; the detail itself is
                // not fetched again here.
                requestTireDetailAndCarType()
                requestTireDetailAdapter()
            }

        dataCenter.getOrCreateEvent(JUMP_ORIGINAL_PRICE_EVENT, Boolean::class.java)
            .observe(lifecycleOwner) {
                fragmentCallBack?.onJumpOriginalPrice()
            }
        dataCenter.getOrCreateEvent(SMOOTH_SCROLL_POSITION_EVENT, TireTabScrollData::class.java)
            .observe(lifecycleOwner) { data: TireTabScrollData? ->
                tabScrollData = data
                // Stores the target first, so the idle scroll listener can reapply it until a drag
                // clears it.
                scrollToTabData(data)
            }

        dataCenter
            .getLiveData("EVENT_TAB_STICKY_STATUS", Boolean::class.java)
            .observe(lifecycleOwner) {
                fragmentCallBack?.setTireTabSticky(it)
            }

        dataCenter.getLiveData("LD_TIRE_DEFAULT_SHOP", TireDefaultShopData::class.java)
            .observe(lifecycleOwner) { shopData: TireDefaultShopData? ->
                if (shopData != null) {
                    defaultShop = shopData
                    val selectedShopId = shopData.shopInfo?.shopId.toString()
                    val distance = shopData.distance
                    pageExpose?.shopId = (selectedShopId)
                    // A missing or non-numeric distance is skipped rather than reset.
                    distance?.toDoubleOrNull()?.let { pageExpose?.distance = (it) }
                    // A shop the user did not designate is also recorded as the default shop and
                    // default distance.
                    if (!shopData.isDesignated) {
                        pageExpose?.defaultShopId = (selectedShopId)
                        distance?.toDoubleOrNull()?.let { pageExpose?.defaultShopDistance = (it) }
                    }
                    detailParam.setShopId(selectedShopId)
                    detailParam.setExpress_time(defaultShop?.shopTag?.tagDesc)
                    // Uses -1 when there is no shop tag.
                    detailParam.setTimelinessType(defaultShop?.shopTag?.tagType ?: -1)
                    // A shop the user designated counts as a shop-change click.
                    if (shopData.isDesignated) {
                        AnalyticsReporter.trackProductDetailClick(
                            detailParam,
                            context.getString(R.string.change_shop),
                            false
                        )
                    }
                    fragmentCallBack?.onDefaultShopLoaded(shopData, tireData)
                }
                // Called even when shopData is null; it returns at once until a server detail is
                // stored. bindTireDetail is reached only from here, so detail-view tracking runs
                // on every shop update.
                bindTireDetail(tireData)
            }
        dataCenter.getLiveData("LD_TIRE_SHOP_IDS", List::class.java)
            .observe(lifecycleOwner) {
                if (it != null) {
                    // The list is cast without a check, so its items are taken as strings.
                    @Suppress("UNCHECKED_CAST")
                    pageExpose?.shopIds = (it as List<String>)
                }
            }
        dataCenter
            .getOrCreateEvent("EVENT_TIRE_ACTIVITY_TIME_END", Boolean::class.java)
            .observe(lifecycleOwner) {
                // Refetches only the detail; its observer then sends the follow-up requests again.
                requestTireDetail()
            }

        dataCenter.getOrCreateEvent(CHANGE_TOP_TAB_STATUS_EVENT, Int::class.java)
            .observe(lifecycleOwner) {
                fragmentCallBack?.onTextColorChanged(it)
            }
        dataCenter.getLiveData("LD_TIRE_PRICE_SELECTED", PriceSelector::class.java)
            .observe(lifecycleOwner) { priceSelector: PriceSelector? ->
                priceSelector?.num?.toInt()?.let { count ->
                    pageExpose?.selectCount = (count)
                    detailParam.selectCount = count
                }
                priceSelector?.takePriceDesc?.let { desc ->
                    pageExpose?.priceTag = (desc)
                    detailParam.setPriceTag(desc)
                }
                priceSelector?.takePrice?.let { takePrice ->
                    pageExpose?.price = (takePrice)
                }
            }

        dataCenter.getLiveData("LD_PRICE_SELECTOR_TOP", Int::class.java)
            .observe(lifecycleOwner) { top ->
                val guideShown = SharedPrefUtil.getBoolean(context, "show_price_selector_guide", false)
                // The guide shows only for a positive top and only once, because the pref flag is
                // set right after showing it.
                if (top > 0 && !guideShown) {
                    val guideFragment: BaseRxV4DialogFragment = PriceSelectorGuideFragment.newInstance(top)
                    // Paired with onDialogShowChanged(true) below, so the host sees both the open
                    // and the close.
                    guideFragment.setOnDismissListener { fragmentCallBack?.onDialogShowChanged(false) }
                    guideFragment.show(fragment.fragmentManager)
                    SharedPrefUtil.putBoolean(context, "show_price_selector_guide", true)
                    fragmentCallBack?.onDialogShowChanged(true)
                }
            }
        dataCenter.getLiveData("LD_RECOMMEND_TIRES", List::class.java)
            .observe(lifecycleOwner) {
                @Suppress("UNCHECKED_CAST")
                fragmentCallBack?.onSimilarTiresLoaded(it as MutableList<ForceRecommendTireBean>?)
            }
    }

    internal fun scrollToTabData(data: TireTabScrollData?) {
        // position is an adapter position and offset is turned from dp into px; null data or
        // another layout manager does nothing.
        if (data != null && recyclerView.layoutManager is LinearLayoutManager) {
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                data.position,
                DensityUtil.dp2px(context, data.offset.toFloat())
            )
        }
    }

    private fun showPopup(popup: String?) {
        // A null popup shows nothing, and so does a null snackbar.
        if (popup != null) {
            NotifyMsgHelper.createSnackbar(context, popup, false, 17)?.show()
        }
    }

    private fun bindTireDetail(tireData: TireDetailData?) {
        tireData ?: return
        // Slim mode changes where the coupon ids come from and makes the default price selector's
        // count the tracked count.
        val isSlim = NewItemFlags.isSlim()
        val tag: TireDetailProductTagBean? = tireData.getTireProductTag()
        // Any preferred tag sets tirePlus to true; nothing here ever resets it to false.
        if (tag?.getTirePlusPreferredTag() != null) {
            pageExpose?.tirePlus = (true)
        }
        val rankingListTags = tag?.rankingListTags
        // Only the first ranking tag is used. A rankListId from the arguments wins over the tag's
        // listId, and once filled it stays fixed.
        if (!rankingListTags.isNullOrEmpty()) {
            val firstTag = rankingListTags[0]
            pageExpose?.rankId = (firstTag?.listId)
            val tagValueInfo = firstTag.tagValueInfo
            pageExpose?.rankInfo = (tagValueInfo?.content)
            if (rankListId.isNullOrBlank()) rankListId = firstTag.listId
            detailParam.rankListId = rankListId
        }
        val bean: FlashSaleBean? = tireData.flashSale
        // A missing flash sale reports neither seckill nor presale.
        pageExpose?.secKill = (bean?.isSecKill ?: false)
        detailParam.setPreSale(bean != null && bean.isPreSale)

        // 价格
        tireData.tireProductDetailBean?.priceInfo?.let { priceInfoBean ->
            if (priceInfoBean.tagType > 0) {
                pageExpose?.price = (priceInfoBean.getTakePrice())
                pageExpose?.pidTags = (
                    mutableListOf(
                        priceInfoBean.tagType.toString()
                    )
                )
                pageExpose?.activityType = (priceInfoBean.tagType)
                detailParam.activityType =
                    ProductExposureTracker.getTypeLabel(
                        priceInfoBean.tagType
                    )

            }
            // A missing or non-numeric takePrice is tracked as 0.0.
            detailParam.price = priceInfoBean.takePrice?.toDoubleOrNull() ?: 0.0
            detailParam.setHasVIPPrice(priceInfoBean.isMemberPlus)
            detailParam.originalPrice = priceInfoBean.price
            if (isSlim) {
                // The first selector flagged as default supplies both count and selectCount in the
                // tracker and detailParam.
                priceInfoBean.priceSelectors?.find {
                    it.isDefault
                }?.let {
                    it.num?.toInt()?.apply {
                        pageExpose?.count = (this)
                        pageExpose?.selectCount = (this)
                        detailParam.count = this
                        detailParam.selectCount = this
                    }
                }
            }
        }

        detailParam.pageUrl = FilterRouterAtivityEnums.tire.format
        detailParam.productLine = "轮胎"
        detailParam.pid = pid
        detailParam.activityId = activityId
        detailParam.promotionId = promotionId
        detailParam.isStockOut = tireStockout
        // True once the float-layer observer has stored a detailRecommend.
        detailParam.setHasRecommend(detailRecommend != null)

        val couponArray = JSONArray()

        // Outside slim mode the coupon list holds the rule GUIDs from couponInfos; in slim mode it
        // holds couponList ids. couponIds always comes from couponList.
        if (!isSlim) couponInfos?.forEach {
            couponArray.put(StringUtil.getStrNotNull(it.getGetRuleGUID()))
        }

        val couponList = tireData.tireProductDetailBean?.couponList
        val couponIds = ArrayList<String>()
        couponList?.forEach {
            // Coupons without an id are left out of both lists.
            val id = it.couponId ?: return@forEach
            couponIds.add(id)
            if (isSlim) {
                couponArray.put(StringUtil.getStrNotNull(id))
            }
        }

        // 赠品
        val giftArray = JSONArray()
        val giftPIDs: MutableList<String> = ArrayList()
        val unityTagsList: MutableList<UnityTagsBean> = ArrayList()
        // Stays empty when there are no tags at all.
        var giftMessage: String? = ""

        val promotionTag: PromotionTag? = tag?.promotionTag
        // The promotion tag is added only when both its name and value text are non-empty, and it
        // always comes before the unity tags.
        promotionTag?.let {
            val tagNameInfo = promotionTag.tagNameInfo
            val tagValueInfo = promotionTag.tagValueInfo
            if (!StringUtil.isEmpty(tagNameInfo?.content) && !StringUtil.isEmpty(tagValueInfo?.content)) {
                val unityTagsBean = UnityTagsBean()
                unityTagsBean.tagType = "promotionTag"
                unityTagsBean.tagNameInfo = tagNameInfo
                unityTagsBean.tagValueInfo = tagValueInfo
                unityTagsList.add(unityTagsBean)
            }
        }
        val unityTags = tag?.getUnityTags()
        if (!unityTags.isNullOrEmpty()) {
            unityTagsList.addAll(unityTags)
        }

        // 描述取最后一个标签的内容
        unityTagsList.forEach {
            // With a promotion tag and two unity tags, giftPIDs holds three pids and giftMessage
            // becomes the second unity tag's value text.
            giftPIDs.add(StringUtil.getStrNotNull(it.pid))
            giftArray.put(StringUtil.getStrNotNull(it.pid))
            giftMessage = it.tagValueInfo?.content
        }
        detailParam.giftPidList = giftArray
        detailParam.discountDesc = giftMessage

        // 优惠券
        detailParam.couponGuidList = couponArray
        pageExpose?.couponGUIDList = (couponIds)

        // 赠品列表
        detailParam.giftPIDs = giftPIDs

        // Bottom buttons come from the hosting TireInfoUI's list. The default label is added only
        // when that list is empty and whereInto is not 1, and the addition stays in the activity's
        // list.
        if (activity is TireInfoUI) {
            val activity = activity as TireInfoUI
            if (activity.logBottomBtnList.isEmpty() && whereInto != 1) {
                (activity as TireInfoUI).logBottomBtnList.add("立即购买")
            }
            detailParam.bottomBtns =
                JSONArray((activity as TireInfoUI).logBottomBtnList)
            pageExpose?.bottomBtns = ((activity as TireInfoUI).getLogBottomBtnList())
        }
        detailParam.trackId = "a1.b10.c8.clickProductDetail793"
        // The host gets the same shared instance that the trackers below receive.
        fragmentCallBack?.setProductDetailParam(detailParam)

        // 神策数据上传
        AnalyticsReporter.trackProductDetailView(detailParam)
        // Each call reports a fresh view, so these fire again on every default-shop update once a
        // server detail is stored.
        TireTrackingHelper.trackGoodsDetail(detailParam, previousClassName)
        // Also posted so that observers of this key read the same parameters.
        dataCenter.getLiveData(PRODUCT_DETAIL_SENSOR_KEY, ProductDetailParam::class.java)
            .postValue(detailParam)
    }

    /**
     * 注册模块
     */
    private fun registerModules() {
        // Registers the same sixteen module classes that addModuleConfigs lists by simple name.
        registerModule(DetailBannerModule::class.java)
        registerModule(DetailDescribeModule::class.java)
        registerModule(DetailAttributeModule::class.java)
        registerModule(DetailPromiseModule::class.java)
        registerModule(DetailPromotionModule::class.java)
        registerModule(DetailShopModule::class.java)
        registerModule(DetailCommentModule::class.java)
        registerModule(DetailQaModule::class.java)
        registerModule(DetailQuestionnarioModule::class.java)
        registerModule(DetailFlagShipModule::class.java)
        registerModule(DetailShopProgressModule::class.java)
        registerModule(DetailRecommendModule::class.java)
        registerModule(DetailTabModule::class.java)
        registerModule(DetailTireDescModule::class.java)
        registerModule(DetailTireServiceModule::class.java)
        registerModule(DetailTireFaqModule::class.java)
    }

    private fun addModuleConfigs() {
        // 添加模块
        val configs: ArrayList<ModuleConfig> = ArrayList()
        // Same classes and same order as registerModules.
        val modules = listOf(
            DetailBannerModule::class.java.simpleName,
            DetailDescribeModule::class.java.simpleName,
            DetailAttributeModule::class.java.simpleName,
            DetailPromiseModule::class.java.simpleName,
            DetailPromotionModule::class.java.simpleName,
            DetailShopModule::class.java.simpleName,
            DetailCommentModule::class.java.simpleName,
            DetailQaModule::class.java.simpleName,
            DetailQuestionnarioModule::class.java.simpleName,
            DetailFlagShipModule::class.java.simpleName,
            DetailShopProgressModule::class.java.simpleName,
            DetailRecommendModule::class.java.simpleName,
            DetailTabModule::class.java.simpleName,
            DetailTireDescModule::class.java.simpleName,
            DetailTireServiceModule::class.java.simpleName,
            DetailTireFaqModule::class.java.simpleName
        )

        for (module in modules) {
            // Each config takes its position as key and index: the first gets "0" and 0, and
            // DetailTireFaqModule gets "15" and 15.
            val config = ModuleConfig(
                module, configs.size.toString(),
                module, configs.size
            )
            configs.add(config)
        }
        setModuleList(configs)
    }

    /**
     * 推荐轮胎弹框
     */
    fun showRecommendDialog(): Boolean {
        // A local copy lets the null check smart-cast the mutable field.
        val exitDetailRecommend = exitDetailRecommend
        if (exitDetailRecommend != null) {
            val intervalTime = exitDetailRecommend.intervalTime
            // By default the value is one millisecond past the interval, so the check passes when
            // no time is stored: intervalTime 5 gives 300001, which beats 300000.
            var recommendTimeInterval = (intervalTime * 60 * 1000 + 1).toLong()
            val oldTime =
                PreferenceUtil.getString(context, "recommendTireDialog", null, PreferenceUtil.SP_KEY.TH_TABLE)
            if (!TextUtils.isEmpty(oldTime)) {
                // Time since the dialog last showed, compared below in milliseconds; Math.abs
                // treats a stored time in the future like one equally far in the past.
                recommendTimeInterval =
                    TimeUtil.getTimeDiff(oldTime, TimeUtil.getCurrentTime())
            }
            // Needs a recommended tire and a positive interval, so an interval of 0 or less never
            // shows the dialog.
            if (forceRecommendTire != null && intervalTime > 0
                && Math.abs(recommendTimeInterval)
                > intervalTime * 60 * 1000
            ) {
                // Any dialog still showing is dismissed before a new one replaces the reference.
                if (recommendDialog != null && recommendDialog!!.isShowing) {
                    recommendDialog!!.dismiss()
                }
                recommendDialog = TireRecommendImageDialog.Builder(context, forceRecommendTire!!)
                    .setListener(object : ImageDialogListener {
                        override fun onClose() {
                            SensorCommonEventUtil.trackProductEvent(
                                "clickElement",
                                "tireDetail_detain_alert_close",
                                productDetailBean?.pid ?: "",
                                forceRecommendTire?.pid
                            )
                            // Closing the dialog asks the host to finish.
                            fragmentCallBack?.onFinishRequested()
                        }

                        override fun onConfirm(recommendTire: ForceRecommendTireBean) {
                            SensorCommonEventUtil.trackProductEvent(
                                "clickElement",
                                "tireDetail_detain_alert_ok",
                                productDetailBean?.pid ?: "",
                                recommendTire.pid
                            )
                            // Confirming posts the chosen tire for whatever observes this event,
                            // and the host is not asked to finish.
                            dataCenter
                                .getOrCreateEvent("EVENT_RECOMMEND_TIRE_DIALOG_CLICK", ForceRecommendTireBean::class.java)
                                .postValue(recommendTire)
                        }
                    })
                    .create()
                recommendDialog?.setOnDismissListener {
                    fragmentCallBack?.onDialogShowChanged(false)
                }
                recommendDialog?.show()
                fragmentCallBack?.onDialogShowChanged(true)
                SensorCommonEventUtil.trackProductEvent(
                    "showElement",
                    "tireDetail_detain_alert",
                    productDetailBean?.pid ?: "",
                    forceRecommendTire?.pid
                )
                // Saves the show time, which restarts the interval for the next attempt.
                PreferenceUtil.putString(
                    context,
                    "recommendTireDialog",
                    TimeUtil.getCurrentTime(),
                    PreferenceUtil.SP_KEY.TH_TABLE
                )
                // Returns true only when the dialog was shown; every other path returns false.
                return true
            }
        }
        return false
    }

    /**
     * True when at least one coupon takes itself automatically; null or empty couponInfos give
     * false. Each server detail replaces couponInfos.
     */
    val isCouponAutoTake: Boolean
        get() {
            if (couponInfos == null) {
                return false
            }

            var autoTakeCount = 0
            couponInfos!!.forEach { couponBean ->
                if (couponBean.isAutoTake()) {
                    autoTakeCount++
                }
            }
            return autoTakeCount > 0
        }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Assigned here; every use of the lateinit list, including getContainerView, depends on
        // this running first.
        recyclerView = view.findViewById(R.id.rv_tire_detail)
        // Keeps up to 50 off-screen item views instead of the default cache size.
        recyclerView.setItemViewCacheSize(50)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrollY is read from the list, so tab jumps that report no dy still count. When
                // the list can no longer scroll up it is at the very top, and scrollY is reset to 0.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollY = 0
                } else {
                    scrollY = recyclerView.computeVerticalScrollOffset()
                }
                if (fragmentCallBack != null) {
                    // With scrollThreshold 876, a scrollY of 219 gives alpha 0.25; beyond the
                    // threshold the alpha stays at 1.
                    if (scrollY <= scrollThreshold) {
                        val scale = scrollY / scrollThreshold.toFloat()
                        fragmentCallBack.onTitleAlphaChanged(scale)

                    } else {
                        fragmentCallBack.onTitleAlphaChanged(1f)
                    }
                }
                if (expanded && exposeEnabled) {
                    fragmentCallBack?.onFloatAnimate(scrollY, ScreenUtil.screenHeight / 2)
                }

                // Only grows, so viewPortPosition reports the deepest point reached, not the
                // current one.
                if (scrollY > lastScrollY) {
                    lastScrollY = scrollY
                    pageExpose?.viewPortPosition = (lastScrollY)
                }

            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 手动滑动页面过程中，关闭点击锚点过程中的滑动体验
                    tabScrollData?.position = 0
                }
                // On idle it signals SCROLL_STATE_IDLE_KEY and records the bottom of the deepest
                // view: a lastScrollY of 1200 with a 1600 px list gives 2800.
                if ((recyclerView.layoutManager is LinearLayoutManager) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dataCenter
                        .getLiveData(SCROLL_STATE_IDLE_KEY, Boolean::class.java)
                        .postValue(true)
                    pageExpose?.viewPortHeight = (lastScrollY + this@TireDetailPage.recyclerView.height)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (this@TireDetailPage.recyclerView.layoutManager is LinearLayoutManager) {
                    // Reapplies a pending tab jump whenever a scroll is reported while the list is
                    // idle, such as one caused by layout, until a drag sets the position to 0.
                    // Position 0 itself is never reapplied.
                    if ((tabScrollData?.position ?: 0) > 0
                        && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        scrollToTabData(tabScrollData)
                    }
                }
            }
        })
        // Created here, so if requestTireDetail runs earlier its loading dialog is skipped.
        loadingDialog = LoadingDialogUtil.createLoadingDialog(activity)
    }

    override fun scrollToPosition(position: Int) {
        // Smooth scroll, unlike the immediate offset jump used for tab data.
        recyclerView.smoothScrollToPosition(position)
    }

    fun scrollToComment() {
        // The scroll helpers only post events; the page itself does no scrolling in them.
        dataCenter.getOrCreateEvent("EVENT_SCROLL_TO_COMMENT", Boolean::class.java).postValue(true)
    }

    fun scrollToDetail() {
        dataCenter.getOrCreateEvent("EVENT_SCROLL_TO_DETAIL", Boolean::class.java).postValue(true)
    }

    fun scrollToRecommend() {
        dataCenter.getOrCreateEvent("EVENT_SCROLL_TO_RECOMMEND", Boolean::class.java).postValue(true)
    }

    fun scrollToIntroduction() {
        dataCenter.getOrCreateEvent("EVENT_SCROLL_TO_INTRODUCTION", Boolean::class.java).postValue(true)
    }

    fun showPurchaseDialog() {
        dataCenter.getOrCreateEvent("EVENT_SHOW_PURCHASE_DIALOG", Boolean::class.java).postValue(true)
    }

    fun changeExpandState(expand: Boolean) {
        // Stores the flag that gates onFloatAnimate, then posts the recommend-scroll event.
        expanded = expand
        scrollToRecommend()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    fun netWorkStatusChanged(event: NetStatusEvent?) {
        // The wifi dialog (mobile data warning) is shown only on a mobile connection and only when the player check passes.
        if (event != null && event.isConnected && event.type == 2 && JCVideoPlayerManager.isPlaying()) {
            JCVideoPlayerManager.getCurrentPlayer().showWifiDialog(fm.jiecao.jcvideoplayer_lib.JCUserAction.ON_CLICK_START_ICON)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10016 reloads the same five requests as the first load.
        if (requestCode == 10016) {
            requestAllData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both scroll listeners added in onViewCreated.
        recyclerView.clearOnScrollListeners()

        if (recommendDialog?.isShowing == true) {
            recommendDialog?.dismiss()
        }
        // Both dialog references are cleared after dismissing, so later null-safe calls do
        // nothing.
        recommendDialog = null
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
        SharedPrefUtil.putBoolean(context, "egg_time_count", false)
        // Ends the subscription started by EventBusUtil.register in initRecyclerView.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        // Time since the last onResume. Each pause overwrites duration rather than adding to it,
        // and nothing is set when the time is not positive.
        val playTime = SystemClock.uptimeMillis() - resumeTime
        if (playTime > 0) {
            pageExpose?.duration = (playTime)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumeTime = SystemClock.uptimeMillis()
    }

    fun getViewModelClass(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> obtainViewModel(modelClass: Class<T>?): T {
        return TireDetailViewModel(
            application,
            TireInfoViewModel(application),
            dataCenter
        ) as T
    }

    override fun getContainerView(): ViewGroup {
        // Modules are placed into the lateinit list, so this needs onViewCreated to have run.
        return recyclerView
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(getContext()).inflate(R.layout.page_tire_detail, parent, false)
    }

    /**
     * Event and live-data keys shared with the modules through dataCenter.
     */
    companion object {
        const val DIALOG_SHOW_EVENT = "EVENT_DIALOG_SHOW"
        const val CHANGE_LOGIN_EVENT = "EVENT_CHANGE_LOGIN"
        const val JUMP_ORIGINAL_PRICE_EVENT = "EVENT_JUMP_TIRE_ORIGINAL_PRICE"
        const val SMOOTH_SCROLL_POSITION_EVENT = "EVENT_SMOOTH_SCROLL_POSITION"
        const val CHANGE_TOP_TAB_STATUS_EVENT = "EVENT_CHANGE_TOP_TAB_STATUS"

        const val CAR_TYPE_SIZE_KEY = "TireDetailPage_CarTypeSize"
        const val PRODUCT_DETAIL_SENSOR_KEY = "LD_PRODUCT_DETAIL_SENSOR"
        const val SCROLL_STATE_IDLE_KEY = "LD_SCROLL_STATE_IDLE"
    }

    /**
     * A static nested class, so it holds only the list and tracker passed in, not the page.
     */
    class ExposeLayoutListener(
        val recyclerView: RecyclerView,
        val pageExpose: ProductExposureTracker?
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removes itself first so that only the first layout is recorded.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            pageExpose?.viewPortHeight = (recyclerView.height)
        }
    }
}

/*
 * Hosts a modular product detail page inside a RecyclerView and keeps it fed with data through a
 * shared data center of keyed LiveData channels and events. In onCreate it reads the launch
 * arguments, registers the module classes, asks the view model for the module list of the current
 * pid, and attaches observers. When the module list arrives, buildModuleConfigs turns the module
 * ids into ModuleConfig entries and then starts the detail request, either at once or after the
 * shared-element enter transition ends. The detail response fills a reused ProductDetailParam and
 * the ProductDetailTracker, and both are handed to the callback and to tracking. Scroll listeners
 * derive the header alpha and keep a pending tab jump aligned until the user drags.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.productdetail

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.support.AppContextHolder
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.ProductDetailListener
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AddressBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoModuleList
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductTabScrollData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.HeadImageModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TagLineVo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.AutoBannerModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonAskCarFriendModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonBuyProcessModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonCarefullyTopicModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonCommentModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonFlagShipStoreModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonGuessYourLikeModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonIntroduceFAQModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonPriceTitleModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonPromiseInfoModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonPromoteSalesModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonRankModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonSelectedModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.module.CommonSpecParamModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.tireinfo.modularization.exposure.ProductDetailTracker
import cn.DorteMex.android.R
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.PositionBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.LoadTimeObserver
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.SensorsTrackUtils
import cn.DorteMex.util.StringUtil
import cn.dortemex.util.Util
import cn.DorteMex.util.sharetransition.AndroidVersionUtil
import cn.DorteMex.util.transition.TransitionEndListener
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ViewModelComponent
import org.json.JSONArray

/**
 * The callback may be null; every use goes through a safe call or a null check, so the page also
 * works without a host listener.
 */
class AutoProductDetailPage(
    private val loadTimeObserver: LoadTimeObserver?,
    private val callback: ProductDetailListener?,
    fragment: Fragment,
    owner: LifecycleOwner,
    initData: Bundle?,
    pageUrl: String
) : ViewModelComponent<AutoProductViewModel>(fragment, owner, initData, pageUrl) {

    /**
     * Assigned only in onViewCreated; scrollToTab, getContainerView and onDestroy read it
     * directly, so calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rvProductDetail: RecyclerView
    /**
     * When non-empty on Lollipop or later, it switches the first load to the shared-element path
     * in buildModuleConfigs.
     */
    private var imageUrl: String? = null
    private var pid: String? = null
    private var aid: String? = null
    /**
     * pinTuanGroupId, sourcePrice, shopId and serviceId are set only through updateParams;
     * readIntentArgs does not read them, so they stay null until the host calls it.
     */
    private var pinTuanGroupId: String? = null
    private var sourcePrice: String? = null
    private var sourcePath: String? = null
    private var shopId: String? = null
    private var serviceId: String? = null
    /**
     * Set only from the address result in onActivityResult and sent with every later request.
     */
    private var addressId: String? = null
    /**
     * Current vertical offset of the list in pixels, as computed in the first scroll listener.
     */
    private var scrollY = 0
    /**
     * Last tab-jump request. While its position is above 0, the second scroll listener keeps
     * re-applying it; a drag sets the position to 0, which ends the jump.
     */
    private var tabScrollData: AutoProductTabScrollData? = null

    private var headerHeight = 0
    private var scrollThreshold = 0

    /**
     * Every module id from the last module list, including ids with no matching module, sent as
     * moduleIdHashSet with each detail request. It is null until the first list arrives.
     */
    private var moduleIdSet: List<String>? = null
    /**
     * A single instance is reused for every response, so a field that a later response does not
     * overwrite, such as shopId when there is no shopVo, keeps the value from the previous load.
     */
    private val productDetailParam = ProductDetailParam()

    /**
     * Not applied to productDetailParam until the next fillProductParam call.
     */
    private var bottomButtons: JSONArray = JSONArray()

    private var loadingDialog: Dialog? = null
    private var tireInfoHelper: ProductDetailTracker? = null

    private var referUrl: String? = null
    /**
     * Starts at 1 and changes only through updateParams. The same value goes into the request and
     * into both count fields of the tracking data.
     */
    private var count: Int = 1

    fun getCallback(): ProductDetailListener? = callback

    fun getLoadTimeObserver(): LoadTimeObserver? = loadTimeObserver

    fun getLoadingDialog(): Dialog? = loadingDialog

    override fun getViewModelClass(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    /**
     * modelClass is ignored and an AutoProductViewModel is always built. It receives the page's
     * own dataCenter, which is how the view model's posts reach the observers registered in
     * registerEventObservers.
     */
    override fun <T : ViewModel?> obtainViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    override fun createView(parent: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.page_auto_product, parent, false)
    }

    /**
     * Wires the data-center channels to the page. The module list drives module setup, the product
     * detail drives tracking data, and the other events are either forwarded to the callback or
     * trigger a reload.
     */
    private fun registerEventObservers() {
        // 注册事件的监听
        dataCenter.getLiveData(viewModel.buildKey("AUTO_MODULE_LIST"), AutoModuleList::class.java)
            .observe(lifecycleOwner) {
                // Each emission rebuilds the module configs, and each rebuild issues a new detail
                // request.
                it?.let { buildModuleConfigs(it) }
            }

        dataCenter.getLiveData(
            viewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        )
            .observe(lifecycleOwner) {
                // The callback runs before the null check below, so it also receives the
                // head-image-only placeholder from sendHeadImageBean. That placeholder has no
                // priceModule, so the code then returns early without stopping the load timer or
                // closing the dialog.
                callback?.onAutoProduct(it)
                val product = it?.priceModule?.product ?: return@observe

                // Reached only for a real response with a product. Timing stops and the dialog
                // closes before tracking data is built from the response.
                loadTimeObserver?.finishRequest()

                dismissLoadingDialog()

                fillProductParam(it)
            }

        dataCenter.getLiveData(DIALOG_SHOW_EVENT, Boolean::class.java).observe(lifecycleOwner) {

        }

        dataCenter.getOrCreateEvent(SMOOTH_SCROLL_POSITION_EVENT, AutoProductTabScrollData::class.java)
            .observe(lifecycleOwner) {
                // The request is stored as well as applied, so the scroll listener can re-apply it
                // while the list settles.
                tabScrollData = it
                scrollToTab(it)
            }

        dataCenter.getOrCreateEvent("EVENT_AUTO_ACTIVITY_TIME_END", Boolean::class.java).observe(lifecycleOwner) {
            // Reloads the whole detail with the current parameters.
            loadProductDetail()
        }

        dataCenter.getOrCreateEvent(CHANGE_TOP_TAB_STATUS_EVENT, Int::class.java).observe(lifecycleOwner) {
            callback?.onTypeSelected(it)
        }

        dataCenter.getOrCreateEvent(
            "AUTO_EVENT_FLOAT_CLICK_TO_SHOW_BOTTOM_FLOATING",
            Boolean::class.java
        ).observe(lifecycleOwner) {
            callback?.onDismiss()
        }

        dataCenter.getOrCreateEvent(SHOW_GUESS_YOUR_LIKE_TAB, Boolean::class.java).observe(lifecycleOwner) {
            callback?.onRefresh()
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addSharedElementListener() {
        // A shared-element listener needs a live window, so it returns without doing anything if
        // there is no activity or window.
        if (activity == null || activity.window == null) return
        activity.window.sharedElementEnterTransition.addListener(object :
            TransitionEndListener() {
            // The listener removes itself first, so one transition triggers exactly one load. If
            // the activity has become unusable, it returns before the load.
            override fun onTransitionEnd(transition: Transition) {
                if (activity == null || Util.isContextUnusable(activity)) return
                if (activity.window != null) {
                    activity.window.sharedElementEnterTransition.removeListener(this)
                    loadProductDetail()
                }
            }
        })
    }

    private fun observeLoadTime() {
        // The listener receives the measured load time and forwards it, together with pageUrl, to
        // page-performance tracking.
        loadTimeObserver?.setListener {
            "onCreate---------: $it"
            SensorsTrackUtils.trackPagePerformance(pageUrl, it)
        }
    }

    /**
     * Posts a bean that holds only the head image, so the banner can show the transition image
     * before the real detail arrives. It does nothing when imageUrl is null.
     */
    private fun sendHeadImageBean() {
        imageUrl?.let {
            val autoProductBean = AutoProductBean()

            autoProductBean.headImageModule = HeadImageModule().apply {
                imageList = mutableListOf(it)
            }

            dataCenter.getLiveData(viewModel.buildKey("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java)
                .setValue(autoProductBean)
        }
    }

    /**
     * Copies the fields used for tracking from the response into productDetailParam and the
     * tracker, then hands the result to the callback and to analytics. Null input returns before
     * anything changes.
     */
    private fun fillProductParam(autoProductBean: AutoProductBean?) {
        if (autoProductBean == null) return

        // category
        autoProductBean.priceModule?.product?.apply {
            // These fields come from the product inside this apply block. The pid is the product's
            // own pid, not the field of the page.
            productDetailParam.setCategory(
                rootCategoryName,
                secondCategoryName,
                category
            )

            tireInfoHelper?.setCategoryLevels(
                rootCategoryName,
                secondCategoryName,
                category
            )

            // pid
            productDetailParam.pid = this.pid

            // brand
            productDetailParam.brand = brand

            tireInfoHelper?.brand = brand

            tireInfoHelper?.productCode = productCode
        }

        // product line 产品线
        productDetailParam.productLine = "车品"

        // couponGuidList
        val couponGuidList = JSONArray()
        // Builds a new array on every call, with one entry per coupon in list order. No coupon
        // list gives an empty array.
        autoProductBean.priceModule?.couponVoList?.forEach {
            couponGuidList.put(StringUtil.getStrNotNull(it.ruleGUID))
        }

        productDetailParam.couponGuidList = couponGuidList

        tireInfoHelper?.couponGuidList = couponGuidList

        // activityID
        autoProductBean.priceModule?.activityVo?.flashSale?.apply {
            productDetailParam.activityId = StringUtil.getStrNotNull(activityID)
            productDetailParam.activityType = StringUtil.getStrNotNull(logActiveType)

            tireInfoHelper?.secKill = isSecKill
            tireInfoHelper?.setActivityType(logActiveType)
        }

        // rankListId
        productDetailParam.rankListId = StringUtil.getStrNotNull(autoProductBean.rankModule?.rankId)

        tireInfoHelper?.rankId = StringUtil.getStrNotNull(autoProductBean.rankModule?.rankId)

        tireInfoHelper?.rankInfo = StringUtil.getStrNotNull(autoProductBean.rankModule?.rankTitle)

        // shopId
        autoProductBean.choicesModule?.shopVo?.let {
            // shopId is converted with toString(), so the tracking data holds the shop id as text.
            productDetailParam.shopId = it.shopId.toString()

            tireInfoHelper?.shopId = it.shopId.toString()
        }

        // serviceIdList
        val serviceIdList: String? =
            autoProductBean.choicesModule?.choicesProductVo?.servicePid
        productDetailParam.serviceId = serviceIdList

        // The referrer comes from the launch arguments, and count comes from updateParams,
        // defaulting to 1.
        productDetailParam.setReferUrl(referUrl)
        productDetailParam.setCount(count)
        productDetailParam.setSelectCount(count)
        productDetailParam.setPageUrl(pageUrl)

        tireInfoHelper?.serviceId = serviceIdList

        // The tracker's service list always has exactly one entry, built from the single
        // servicePid.
        tireInfoHelper?.setServicePidList(
            arrayListOf<String>(
                StringUtil.getStrNotNull(serviceIdList)
            )
        )

        tireInfoHelper?.count = count

        val priceTag: String? = autoProductBean.priceModule?.priceModel?.priceDesc

        tireInfoHelper?.priceTag = priceTag

        productDetailParam.priceTag = priceTag


        // saleRuleId
        productDetailParam.saleRuleId =
            autoProductBean.priceModule?.priceModel?.couponRuleGuId


        // Tags are replaced only when the list has entries. Tag lines without content are skipped,
        // so ["A", null, "B"] gives pidTags ["A", "B"]. An empty or missing list leaves the
        // previous pidTags unchanged.
        autoProductBean.tagLineModule?.tagLineVoList.let {
            if (!it.isNullOrEmpty()) {
                val list: MutableList<String> = mutableListOf()
                it.forEach { tagLineVo: TagLineVo? ->
                    val tagContent = tagLineVo?.tagLineContent ?: return@forEach
                    list.add(tagContent)
                }
                tireInfoHelper?.pidTags = list
            }
        }


        autoProductBean.priceModule?.priceModel?.apply {
            // The price is set only when buyPrice is present. The tracker gets the Double rendered
            // as text, so a buyPrice of 99 is sent as "99.0".
            buyPrice?.run {
                val price = toDouble()
                productDetailParam.price = price

                tireInfoHelper?.price = price.toString()
            }

            // hasVIPPrice
            productDetailParam.setHasVIPPrice(priceLevel == 1)

        }

        productDetailParam.setBottomBtns(bottomButtons)

        tireInfoHelper?.selectCount = count

        // The order is fixed: the callback first, then the view tracking, then a post of the same
        // object to PRODUCT_DETAIL_SENSOR_EVENT for data-center observers.
        callback?.onDetailParam(productDetailParam)

        // 埋点
        ProductTrackHelper.trackProductDetailView(productDetailParam)

        dataCenter.getLiveData(PRODUCT_DETAIL_SENSOR_EVENT, ProductDetailParam::class.java)
            .postValue(productDetailParam)
    }

    /**
     * Registers every module class that buildModuleConfigs can reference, so all of them are known
     * before any ModuleConfig names them.
     */
    private fun registerCommonModules() {
        // 商详公共 module
        registerModule(AutoBannerModule::class.java)
        registerModule(CommonPriceTitleModule::class.java)
        registerModule(CommonSpecParamModule::class.java)
        registerModule(CommonPromiseInfoModule::class.java)
        registerModule(CommonRankModule::class.java)
        registerModule(CommonPromoteSalesModule::class.java)
        registerModule(CommonSelectedModule::class.java)
        registerModule(CommonCarefullyTopicModule::class.java)
        registerModule(CommonCommentModule::class.java)
        registerModule(CommonAskCarFriendModule::class.java)
        registerModule(CommonGuessYourLikeModule::class.java)
        registerModule(CommonFlagShipStoreModule::class.java)
        registerModule(CommonBuyProcessModule::class.java)
        registerModule(CommonIntroduceFAQModule::class.java)
    }

    /**
     * Maps each known module id, in server order, to a ModuleConfig whose index is the number of
     * configs added so far. For example, ids [common_headImage, x, common_price] give the banner
     * index 0 and the price title index 1. The unknown x is skipped without using an index, but it
     * is still added to moduleIdSet.
     */
    private fun buildModuleConfigs(autoModuleList: AutoModuleList?) {
        if (autoModuleList?.moduleInfoVoList == null) return
        val moduleConfigs: MutableList<ModuleConfig> = mutableListOf()
        val moduleInfoVoList = autoModuleList.moduleInfoVoList ?: return

        // A new list on every call, so ids from an earlier module list do not carry over.
        moduleIdSet = mutableListOf()

        moduleInfoVoList.forEach {
            it.moduleId?.let { (moduleIdSet as MutableList<String>).add(it) }
            when (it.moduleId) {
                "common_headImage" -> {// 头图
                    val moduleName: String = AutoBannerModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_price" -> {// 价格标题
                    val moduleName: String = CommonPriceTitleModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_specificationParam" -> {// 规格参数
                    val moduleName: String = CommonSpecParamModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_promiseInfo" -> {// 服务承诺
                    val moduleName: String = CommonPromiseInfoModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_rank" -> {// 销售排行
                    val moduleName: String = CommonRankModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_promoteSales" -> {// 促销信息
                    val moduleName: String = CommonPromoteSalesModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_choices" -> {// 搭配安装推荐
                    val moduleName: String = CommonSelectedModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_carefullyTopic" -> {// 细心专题
                    val moduleName: String = CommonCarefullyTopicModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_comment" -> {// 用户评论
                    val moduleName: String = CommonCommentModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_askCarFriend" -> {// 问问车友
                    val moduleName: String = CommonAskCarFriendModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_dradeRex" -> {// 猜你喜欢
                    val moduleName: String = CommonGuessYourLikeModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                    // Besides adding the config, this announces that a guess-your-like section
                    // exists, so listeners can show its tab.
                    dataCenter.getOrCreateEvent(SHOW_GUESS_YOUR_LIKE, Boolean::class.java)
                        .postValue(true)
                }

                "common_flagshipStore" -> {// 官方旗舰店
                    val moduleName: String = CommonFlagShipStoreModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_buyProcess" -> {// 购买流程
                    val moduleName: String = CommonBuyProcessModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }

                "common_introduceFAQ" -> {// 品牌介绍
                    val moduleName: String = CommonIntroduceFAQModule::class.java.simpleName
                    moduleConfigs.add(
                        ModuleConfig(
                            moduleName,
                            moduleConfigs.size.toString(),
                            moduleName,
                            moduleConfigs.size
                        )
                    )
                }


                else -> {
                }
            }
        }

        // The configs are passed as a copy once all of them are collected.
        setModuleConfigs(ArrayList(moduleConfigs))

        // 共享元素动画结束发请求；
        if (!TextUtils.isEmpty(imageUrl) && AndroidVersionUtil.isSdkAtLeastLollipop()) {
            // Order matters: the listener is attached before the placeholder is posted, and the
            // real request waits for the transition end. Without an image, or below Lollipop, the
            // request starts at once.
            addSharedElementListener()
            sendHeadImageBean()
        } else {
            loadProductDetail()
        }
    }

    /**
     * The isShowing guard keeps repeated loads from showing the dialog twice. A null dialog is a
     * no-op.
     */
    private fun showLoadingDialog() {
        loadingDialog?.let {
            if (!it.isShowing)
                it.show()
        }
    }

    /**
     * The offset arrives in dp and is converted to pixels. For example, 44 dp at density 3 scrolls
     * the target item to 132 px below the top. This only works with a LinearLayoutManager.
     */
    private fun scrollToTab(autoProductTabScrollData: AutoProductTabScrollData?) {
        autoProductTabScrollData?.let {
            if (rvProductDetail.layoutManager is LinearLayoutManager) {
                (rvProductDetail.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(
                        it.position,
                        DensityUtil2.dp2px(context, it.offset)
                    )
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
    }

    /**
     * Reads the launch arguments from the data center and derives the scroll range for the header
     * fade. For example, 44 dp at density 3 is 132 px; with a 72 px status bar the header is 204
     * px, and on a 1080 px wide screen scrollThreshold is 876.
     */
    private fun readIntentArgs() {
        imageUrl = dataCenter.arguments.getString("imageUrl")
        pid = dataCenter.arguments.getString("pid")
        aid = dataCenter.arguments.getString("aid")
        sourcePath = dataCenter.arguments.getString("sourcePath")
        referUrl = dataCenter.arguments.getString("referUrl")
        headerHeight = DensityUtil2.dp2px(
            context,
            44f
        ) + DensityUtil2.getStatusBarHeight(context)
        scrollThreshold = AppConfig.screenWidth - headerHeight

    }

    /**
     * Builds a full request from the page parameters, the current car, the stored location and the
     * chosen address, hands it to the view model, and starts the load timer. The result comes back
     * through the AUTO_PRODUCT_DETAIL observer.
     */
    fun loadProductDetail() {
        showLoadingDialog()

        val autoProductRequest = AutoProductRequest()

        // Null if this runs before the first module list arrives, for example through
        // updateParams.
        autoProductRequest.moduleIdHashSet = moduleIdSet

        val vehicleBean = VehicleBean()
        val priviRaDetailModel: PriviRaDetailModel? =
            ModelsManager.getInstance().currentCar
        // The vehicle is attached only when a current car exists; otherwise the request carries no
        // vehicle.
        priviRaDetailModel?.run {
            vehicleBean.vehicleId = vehicleID
            vehicleBean.tid = tid
            vehicleBean.onRoadTime = onRoadMonth
            vehicleBean.properties = VehicleDataHelper.parsePropertyList(propertyList)
            vehicleBean.carId = vehicleID
            vehicleBean.displacement = paiLiang
            vehicleBean.productionYear = nian
            // An empty trip distance gives 0; otherwise the parsed text is used, so "12000"
            // becomes 12000.
            vehicleBean.distance =
                run { if (StringUtil.isEmpty(tripDistance)) 0 else StringUtil.parseInt(tripDistance) }

            autoProductRequest.vehicle = vehicleBean
        }

        val positionBean = PositionBean()
        positionBean.latitude =
            LocationUtil2.getLatitude(AppContextHolder.getContext(), "")
        positionBean.longitude =
            LocationUtil2.getLongitude(AppContextHolder.getContext(), "")
        positionBean.townName = ""
        positionBean.townId = ""
        positionBean.districtName =
            LocationUtil2.getDistrict(AppContextHolder.getContext(), "")
        positionBean.cityName =
            LocationUtil2.getCity(AppContextHolder.getContext(), "")
        // City and province ids are parsed as integers. Missing or non-numeric text gives null,
        // not 0.
        positionBean.cityId =
            LocationUtil2.getCityId(AppContextHolder.getContext(), "")?.toIntOrNull()
        positionBean.provinceName =
            LocationUtil2.getProvince(AppContextHolder.getContext(), "")
        positionBean.provinceId =
            LocationUtil2.getProvinceId(AppContextHolder.getContext(), "")?.toIntOrNull()

        autoProductRequest.position = positionBean

        val addressBean = AddressBean()
        addressBean.addressId = addressId

        autoProductRequest.address = addressBean
        autoProductRequest.sourcePrice = sourcePrice
        autoProductRequest.sourcePath = sourcePath
        autoProductRequest.count = count
        autoProductRequest.orderChannel = "8手机"
        autoProductRequest.pinTuanGroupId = pinTuanGroupId

        autoProductRequest.activityId = aid
        autoProductRequest.pid = pid
        // The shop id goes out as an integer: "15" gives 15, and a null or non-numeric value gives
        // 0.
        autoProductRequest.shopId = shopId?.toIntOrNull() ?: 0 //门店id
        autoProductRequest.serviceId = serviceId //服务pid

        viewModel.loadAutoProduct(autoProductRequest)

        loadTimeObserver?.startRequest()

        // Broadcasts the activity id used for this request, so data-center listeners see the same
        // aid.
        dataCenter.getOrCreateEvent(ACTIVITY_ID_EVENT, String::class.java).postValue(aid)
    }

    /**
     * The order of these steps matters. The arguments must be read before notifyPid and before the
     * tracker is built, because both use pid, aid and referUrl. Observers are attached after the
     * module-list request, so they rely on the data center holding the latest posted value, as
     * LiveData does for new observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "onCreate++++++: " + SystemClock.uptimeMillis()

        // 页面时间统计
        observeLoadTime()
        readIntentArgs()
        // Created here from the activity; setLoadingDialog can replace it later.
        loadingDialog = LoadingDialogUtil.createLoadingDialog(activity)

        registerCommonModules()
        notifyPid()

        tireInfoHelper = ProductDetailTracker(pid, aid, pageUrl, referUrl)
        // The same tracker instance also receives the fields set in fillProductParam,
        // setSupportToStore and setBottomButtons.
        tireInfoHelper?.let { setPageDataAdapter(it) }


        registerEventObservers()
    }

    /**
     * Requests the module list for the current pid. The result arrives on AUTO_MODULE_LIST and
     * drives buildModuleConfigs.
     */
    fun notifyPid() {
        viewModel.loadModuleList(pid)
    }

    /**
     * Replaces all request parameters at once, including nulls, and reloads right away. The module
     * list is not fetched again for the new pid.
     */
    fun updateParams(
        pid: String?,
        aid: String?,
        pinTuanGroupId: String?,
        sourcePrice: String?,
        sourcePath: String?,
        shopId: String?,
        serviceId: String?,
        count: Int
    ) {
        this.pid = pid
        this.aid = aid
        this.pinTuanGroupId = pinTuanGroupId
        this.sourcePrice = sourcePrice
        this.sourcePath = sourcePath
        this.shopId = shopId
        this.serviceId = serviceId
        this.count = count
        loadProductDetail()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        rvProductDetail = view.findViewById(R.id.rv_auto_product)

        // Keeps up to 50 off-screen item views ready, so scrolling back through long module lists
        // does not rebind them.
        rvProductDetail.setItemViewCacheSize(50)

        rvProductDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is read from the list, so jumps that report no dy still count. At
                // the top it is reset to exactly 0, which brings the header alpha back to 0.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollY = 0
                } else {
                    scrollY = recyclerView.computeVerticalScrollOffset()
                }
                // Example with scrollThreshold 876: a scrollY of 438 gives alpha 0.5, and anything
                // above 876 is clamped to 1.
                if (callback != null) {
                    if (scrollY <= scrollThreshold) {
                        val howAlpha = scrollY.toFloat() / scrollThreshold
                        callback.onHeightChanged(howAlpha)
                    } else {
                        callback.onHeightChanged(1f)
                    }
                }
            }
        })

        rvProductDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (rvProductDetail.layoutManager is LinearLayoutManager) {
                    // Re-applies a pending tab jump whenever the list reports a scroll while idle,
                    // so layout changes after the jump do not move the target.
                    if ((tabScrollData?.position ?: 0) > 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollToTab(tabScrollData)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A user drag cancels the pending tab jump, so the user's own scrolling is not
                // pulled back.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    tabScrollData?.position = 0
                }
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Every time the list comes to rest, true is posted on SCROLL_STATE_ID.
                        dataCenter.getLiveData(SCROLL_STATE_ID, Boolean::class.java).postValue(true)
                    }
                }
            }
        })
    }

    /**
     * The scroll methods below only post true on a data-center event; this class does not observe
     * these events itself.
     */
    fun scrollToComment() {
        dataCenter.getOrCreateEvent("AUTO_EVENT_SCROLL_TO_COMMENT", Boolean::class.java).postValue(true)
    }

    fun scrollToDesc() {
        dataCenter.getOrCreateEvent("AUTO_EVENT_SCROLL_TO_DESC", Boolean::class.java).postValue(true)
    }

    fun scrollToRecommend() {
        dataCenter.getOrCreateEvent("AUTO_EVENT_SCROLL_TO_RECOMMEND", Boolean::class.java).postValue(true)
    }

    fun scrollToIntroduction() {
        dataCenter.getOrCreateEvent("AUTO_EVENT_SCROLL_TO_INTRODUCTION", Boolean::class.java).postValue(true)
    }

    fun setLoadingDialog(loadingDialog: Dialog?) {
        this.loadingDialog = loadingDialog
    }

    /**
     * A null value clears the tracker flag but leaves productDetailParam unchanged.
     */
    fun setSupportToStore(supportToStore: Boolean?) {
        tireInfoHelper?.supportToStore = supportToStore
        supportToStore?.let { productDetailParam.setSupportToStore(it) }
    }

    override fun getContainerView(): ViewGroup {
        return rvProductDetail
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored for every request code, including those that would only
        // reload.
        if (data == null) return
        when (requestCode) {
            // A picked address replaces addressId and reloads, so the next request carries the new
            // address.
            3002 -> {
                val address = data.getSerializableExtra("address") as Address
                addressId = address.addressID
                loadProductDetail()
            }

            // These codes only reload with the current parameters.
            3001, 3006 -> {
                loadProductDetail()
            }

            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops both scroll listeners and closes any open dialog when the component is destroyed.
        rvProductDetail.clearOnScrollListeners()
        dismissLoadingDialog()
    }

    fun setBottomButtons(bottomButtons: JSONArray) {
        this.bottomButtons = bottomButtons
        // The tracker gets the buttons at once; productDetailParam gets them on the next response.
        tireInfoHelper?.bottomBtns = bottomButtons
    }

    /**
     * Keys for data-center channels shared by this page, its modules and its host.
     */
    companion object {

        const val SMOOTH_SCROLL_POSITION_EVENT =
            "EVENT_SMOOTH_SCROLL_POSITION_AUTO"

        const val CHANGE_LOGIN_EVENT = "EVENT_CHANGE_LOGIN"

        const val DIALOG_SHOW_EVENT = "EVENT_DIALOG_SHOW"

        const val CHANGE_TOP_TAB_STATUS_EVENT = "EVENT_CHANGE_TOP_TAB_STATUS_AUTO"

        const val SCROLL_STATE_ID = "LD_SCROLL_STATE_ID_AUTO"

        const val ACTIVITY_ID_EVENT = "EVENT_ACTIVITY_ID"

        const val SHOW_GUESS_YOUR_LIKE = "AUTO_SHOW_GUESS_YOUR_LIKE"

        const val SHOW_GUESS_YOUR_LIKE_TAB = "AUTO_SHOW_GUESS_YOUR_LIKE_TAB"

        const val PRODUCT_DETAIL_SENSOR_EVENT = "AUTO_PRODUCT_DETAIL_SENSOR"
    }
}

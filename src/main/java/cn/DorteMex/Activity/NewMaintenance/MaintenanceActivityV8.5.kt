package cn.DorteMex.Activity.NewMaintenance

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Coupon.bean.MaintenanceExtra
import cn.DorteMex.Activity.Coupon.bean.MaintenancePageRequestParam
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaHelper
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.been.PageParamUtil
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceClickTracker
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.OriginalPackageExpandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.PrimarySelectComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.RnMoreCategoryComponent
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceCartHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.maintenance.R
import com.dortemex.android.models.ModelsManager
import com.dortemex.splitview.AEImageView
import expose.ExposeManager
import expose.MaintenanceViewCallback
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import contract.MaintenanceContract
import org.json.JSONException
import tracking.TrackingConfig

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContract.MaintenanceContractView,
    MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {

    // 车型数据
    private var currentCar: PriviRaDetailModel? = null
    private var sourcePath: String = ""
    private var sourceElement: String = ""
    private var isNeedRevertSelected = false
    private var isMainRequestLoading = false
    private val maintenanceExposeManagerDelegate: Lazy<ExposeManager> = lazy {
        ExposeManager(
            recyclerView.exposeStatisticParams,
            this@MaintenanceActivityV8,
            recyclerView
        ).apply {
            // The trip distance is read once, when the expose manager is first used; a later car
            // change does not update it through this initializer.
            requestParams.tripDistance = currentCar?.tripDistance ?: ""
        }
    }
    private val maintenanceExposeManager by maintenanceExposeManagerDelegate
    private lateinit var originalManualMileage: String
    /**
     * The order is main data, dynamic data, upgrade page; a missing id becomes an empty string, so
     * the list always has three entries.
     */
    private val maintenanceRequestIds: List<String> get() = listOf(getNewMaintenanceData()?.requestId.orEmpty(), dynamicDataRequestId.orEmpty(), upgradePageDataRequestId.orEmpty())
    private var jump2MaintenanceList = false
    private var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null
    private var upgradePageDataRequestId: String? = null
    private var dynamicDataRequestId: String? = null


    /**获取列表数据**/
    private fun getMaintenanceCategoriesData(allType: String, reason: String) {
        lifecycleScope.launch {
            isMainRequestLoading = true
            val dIResponseAsync = async(
                block = MaintenanceActivityV8GetMaintenanceCategoriesDataNewMaintenanceDataResponseAsyncClosure1x1(
                    this@MaintenanceActivityV8,
                    allType
                )
            )
            val data = dIResponseAsync.await()
            // This URL is used only in error reports; it names the endpoint chosen by the same
            // switch as the request.
            val url =
                if (CouponCenterHelper.isBasicMaintainApi()) "https://api-gateway.example/cl-maint-api/apinew/getBasicMaintainData"
                else "https://api-gateway.example/cl-maint-api/apinew/GetBaoYangAppPackages"
            val response = data?.let { it.response }
            val requestId = data?.let { it.requestId }
            if (response != null) {
                try {
                    // The response must parse before any success check; a parse failure is
                    // reported with the endpoint URL and ends this load with no callback to the
                    // page.
                    response.parseJson()
                } catch (e: JSONException) {
                    DTReportAPI.reportException(e, null)
                    DTReportAPI.reportError(url, e.message)
                    return@launch
                }
            }
            // The loading flag is cleared only after parsing succeeds; on a JSONException the
            // coroutine returns early and leaves it set.
            isMainRequestLoading = false
            if (response != null && response.isSuccessful()) {
                val data = response.parseData(
                    NewMaintenanceData()
                )
                // The request id comes from the raw result and is copied onto the parsed data,
                // which is built fresh.
                data.requestId = requestId
                val finishRedPoint = MaintenanceUtils.checkFinishRedPoint(data.categories)
                setMaintenanceCategoriesData(finishRedPoint, data, reason)
                if (data.categories.isNullOrEmpty()) {
                    DTReportAPI.reportError(url, "data数据为空")
                }
            } else if (response != null && response.getCode() == -1001) {
                toSelectCar(response.optString("NoDataMessage").orEmpty())
            } else {
                // Any other failure, including a null response, still calls the setter with null
                // data so the page can show its failure state.
                setMaintenanceCategoriesData(false, null, reason)
                DTReportAPI.reportError(url, "异常code:" + response?.getCode() + "-" + response?.getMessage())
            }
            // The icons are refreshed after every outcome except a parse failure, because each of
            // these branches falls through to here.
            changeMaintIconsStyle()
            pageExternalBeenGlobal?.let { initCouponCenterIcon(it) }
            initMoreCategoryIcon(pageExternalBeenGlobal)
        }
    }


    private val originalPackageExpandComponent: OriginalPackageExpandComponent by lazy {
        OriginalPackageExpandComponent(this)
    }

    private val primarySelectComponent: PrimarySelectComponent by lazy {
        PrimarySelectComponent(this)
    }

    private val rnMoreCategoryComponent: RnMoreCategoryComponent by lazy {
        RnMoreCategoryComponent(this)
    }


    /**
     * Rebuilt on every read, so it always carries the current source element, source path and page
     * tracking info.
     */
    private val personalizationUniversalCouponRequestExtraParams: MaintenanceExtra
        get() = MaintenanceExtra(
            MaintenancePageRequestParam(
                sourceElement,
                pageParam = PageParamUtil.withTrackInfo(
                    PageParam(
                        null,
                        null,
                        sourcePath, null,
                        null
                    ),
                    TrackingConfig.albeDorInfo
                ),
                router = FilterRouterAtivityEnums.maintenance.format
            )
        )

    /**
     * Opens the car-parts picker for a category item; choosing a car resets the cart and reloads
     * the whole page.
     */
    private fun go2chooseFiveProperty(newCategoryItem: NewCategoryItem, item: NewMaintenanceItem) {
        val fragment = ChooseCarPartsDialogFragment.newInstance(item.property, currentCar).run {
            setFromMaintenance(true)
            setPackageType(newCategoryItem.packageType)
            setBaoYangType(item.baoYangType)
            setInstallType(newCategoryItem.currentInstallType?.type ?: "")
            setZhName(item.zhName)
            setOnCarSelectedListener { carModel ->
                currentCar = carModel
                // Only a default car is saved back as the user's default car.
                if (currentCar?.isDefaultCar == true) JaldaTiaHelper.saveDefaultCar(currentCar, UserUtil.getInstance().getUserId(this@MaintenanceActivityV8))
                // Marks that the previous selection has to be restored after the reload.
                isNeedRevertSelected = true
                MaintenanceCartHelper.getInstance().reset()
                if (originalManualMileage.isNotBlank()) {
                    val tempTripDistance = currentCar?.tripDistance
                    // The manual mileage is swapped in only for the duration of the getData call,
                    // then the car's own trip distance is restored, so the manual value affects
                    // this one request and is cleared afterwards.
                    currentCar?.tripDistance = originalManualMileage
                    getData(true, "补充五级车型", baoyangType)
                    currentCar?.tripDistance = tempTripDistance
                    originalManualMileage = ""
                } else getData(true, "补充五级车型", baoyangType)
            }
            this
        }
        fragment.show(supportFragmentManager)
    }

    private fun goOriginalManualPage(requestCode: Int) {
        // Without a manual URL from the page data, the built-in manual web page is opened; either
        // way the page opens for a result under the given request code.
        pageExternalBeenGlobal?.manualInfoUrl.let {
            if (it.isNullOrBlank()) RouterBuilder.build("tuhu://" + "/enhancedWebView?fullScreen=1&navHidden=1&url=mtuMaintenanceManual&backType=result")
                .setRequestCode(requestCode)
                .open(this)
            else RouterBuilder.build(it)
                .setRequestCode(requestCode)
                .open(this)
        }
    }

    private fun guaranteeRoute(guaUrl: String?) {
        guaUrl?.let {
            // Plain http links are wrapped in the app's web view route; other values are taken as
            // routes and opened directly.
            val url = if (it.startsWith("http")) "tuhu:///webView?url=" + it
            else it
            RouterBuilder.build(url).open(this)
        }
    }
    private var baoyangType: String? = ""

    private fun handleClick() {
        findViewById<LinearLayout>(R.id.ll_brand).setOnClickListener {
            if (UserUtil.getInstance().isLogin()) {
                val bundle = Bundle().apply { putString("redirectRouter", "/maintenance") }
                // A logged-in user opens car selection for a result, with request code 10009;
                // everyone else is sent to login first.
                ModelsManager.getInstance().openForResult(
                    this, "/maintenance", 5, bundle, 10009
                )
            } else MaintenanceRouter.getInstance().goLogin(this, "selectCar", 10011)
        }
        findViewById<LinearLayout>(R.id.ll_distance).setOnClickListener {
            if (UserUtil.getInstance().isLogin()) popMileageDialogV2()
            else MaintenanceRouter.getInstance().goLogin(this, "selectCar", 10011)
        }

        findViewById<LinearLayout>(R.id.ll_maintenance_help).setOnClickListener {
            goOriginalManualPage(20001)
            if (PageStyleManager.CategoryListProvider.getPageStyle() == PageStyle.BONUS_RECOMMEND_PAGE)
                MaintenanceClickTracker.trackClick("a1.b624.c589.d132.clickElement", "entrance_originmenu")
        }

        findViewById<IconFontTextView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<RelativeLayout>(R.id.rl_coupon).setOnClickListener { openCouponCenterDialog(it) }
        findViewById<FrameLayout>(R.id.fl_coupon_center).setOnClickListener { openCouponCenterDialog(it) }
        findViewById<AEImageView>(R.id.ae_coupon_center_icon).setOnSplitClickListener { view, _ ->
            openCouponCenterDialog(view)
        }
        findViewById<LinearLayout>(R.id.ll_maintenance_record).setOnClickListener {
            if (UserUtil.getInstance().isLogin()) {
                // Flags that the user left for the record list, so a return can be told apart from
                // other resumes.
                jump2MaintenanceList = true
                // The car id is appended with "&", so a configured record URL must already contain
                // a query string.
                if (pageExternalBeenGlobal?.maintenanceRecordUrl.isNullOrBlank()) RouterBuilder.build(
                    "tuhu:///enhancedWebView?url=newMaintenanceRecord&navHidden=1&businessType=baoyang" +
                            "&carId=" + (currentCar?.getPKID().orEmpty())
                ).open(this)
                else RouterBuilder.build(pageExternalBeenGlobal?.maintenanceRecordUrl + "&carId=" + (currentCar?.getPKID().orEmpty()))
                    .open(this)
            } else MaintenanceRouter.getInstance().goLogin(this, "maintenanceRecords", 10011)
        }
        findViewById<LinearLayout>(R.id.ll_bottom_pre_couponed).setOnClickListener {
            // When the fifth-level pop-up is needed, the upgraded-car state is cleared before the
            // pre-coupon page opens.
            if (isNeedPop5Foot) {
                isUpgradeCar = false
            }
            ShopCartDialogUtil.closeOrActionPop()
            getNewMaintenanceData()?.toShopInfoDataBean()?.let {
                it.setIsNeedPop5Foot(isNeedPop5Foot)
                CleanChoiceHelper.clean(it)
                jumpToShowPreCouponed(this, it)
            }
        }
        findViewById<LinearLayout>(R.id.ll_shopping_cart).setOnClickListener {
            val maintainData = getNewMaintenanceData()

            val shopInfoDataBean = maintainData?.toShopInfoDataBean()?.apply {
                setIsNeedPop5Foot(isNeedPop5Foot)
                // The engineer ids from the original products are copied into an IntArray for the
                // engineer list call, with -1 as the position argument.
                val enginnerIds: IntArray = intArrayOf(* getEngIds(originProduct).toIntArray())
                newGoEngineerList(maintainData.engineerListBeanList, -1, enginnerIds)
            }

            ShopCartDialogUtil.jump2Cart(this@MaintenanceActivityV8, shopInfoDataBean)
        }
        findViewById<THDesignIconFontTextView>(R.id.piv_kf).setOnClickListener {
            MaintenanceRouter.getInstance()
                .goLogin(this, "onlineServiceChat", RequestCode.ONLINE_SERVICE_CHAT_REQUEST_CODE)
        }
        findViewById<ImageView>(R.id.iv_more_category).setOnClickListener {
            SoftInputUtils.hideSoftInput(
                this
            )
            // Captures the car's maintenance type before the more-category panel opens; the pay
            // dialog reads this value later.
            baoyangType = currentCar?.baoyangType.orEmpty()
            rnMoreCategoryComponent.show()
        }
        findViewById<THDesignIconFontTextView>(R.id.tv_close_more_category_popup).setOnClickListener {
            rnMoreCategoryComponent.closeMoreCategoryPop()
        }

        findViewById<THDesignIconFontTextView>(R.id.iv_exit_more_category).setOnClickListener {
            rnMoreCategoryComponent.closeMoreCategoryPop()
        }

        findViewById<TuhuBoldTextView>(R.id.tv_go_pay).setOnClickListener {
            val recommendJson = getNewMaintenanceData()?.recommendJson
            logoutFrom.trackCartClick(
                recommendJson, "浮动购物车", "", "100", this, logoutFrom.getRecommendType(
                    recommendJson
                )
            )

            val maintenanceData = getNewMaintenanceData()
            if (maintenanceData != null) {

                // The product and model names are taken from the request parameters by key; a
                // missing key leaves that value null.
                this.requestPidList?.let {
                    pName = it.find { data -> data.vehicleParamKey == "pName" }?.vehicleParamValue
                    vehicleModelsName = it.find { data -> data.vehicleParamKey == "vehicleModelsName" }?.vehicleParamValue
                }
                OriginalPayDialogFragment(
                    OriginalPayEvent(
                        maintenanceData,
                        baoyangType.orEmpty(),
                        primarySelectComponent.selectCleanMode,
                        primarySelectComponent.popAuth,
                        pName,
                        vehicleModelsName,
                        this
                    )
                ).show(
                    supportFragmentManager,
                    "MaintenancePaySelector"
                )
            } else {
                // Without main data the pay dialog cannot be built, so the click is only reported.
                DTReportAPI.reportError("newgetMaintainAppBydata", "保养主数据为Null")
            }

        }
        findViewById<LinearLayout>(R.id.ll_next_step).setOnClickListener {
            // Closes the more-category popup first; on the bonus recommend page the next step
            // stops there and does not open the pay dialog.
            findViewById<THDesignIconFontTextView>(R.id.tv_close_more_category_popup).performClick()
            if (PageStyleManager.CategoryListProvider.getPageStyle() != PageStyle.BONUS_RECOMMEND_PAGE)
                findViewById<TuhuBoldTextView>(R.id.tv_go_pay).performClick()
        }
    }

}

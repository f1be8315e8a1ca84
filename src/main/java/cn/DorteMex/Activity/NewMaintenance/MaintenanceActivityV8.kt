/*
 * Runs a maintenance shopping page as an activity. It reads the car and routing extras, starts the
 * page-data request through the presenter and the category request through a loader, and turns the
 * result into a flat list of beans shown by one RecyclerView. Most shared state lives in
 * MaintenanceStore (categories, page style, package-type map, great value card, main data); this
 * activity fills the store in setMaintenanceCategoriesData and reads it back through
 * computeCategoryList and getNewMaintenanceData. After the category response, every selection
 * change goes through priceChanged, and dynamic prices land in setDynamicData; both end in
 * rebuildAllRecyclerView. Commands come from list items over EventBus (maintenanceProductChanged)
 * and from script pages over JSMessageManager, and are handed to lazily built components or
 * handled here, while the page switches between a primary and a bonus (upgrade) style that changes
 * header, tabs and bottom bar.
 */
package cn.DorteMex.Activity.NewMaintenance

import android.view.View

import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.NewMaintenance.adapter.OriginalRecommendAdapter
import cn.DorteMex.Activity.NewMaintenance.adapter.MainCategoryAdapter
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.OriginalRecommendDialogModel
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.been.XbyChangeData
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenancePreferentialInfoFragment
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenanceSimpleCouponFragment
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceScrollHelper
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.OriginalRecommendDialogManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.OriginalRecommendDialogManagerV2
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.Add1LComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.BottomToolBarComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.BynkExpandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.BynkMergeXbyExpandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ChangePartServiceV2Component
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ChangeProductComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ChangeProductRevisionComponentV2
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ChangeServiceComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.EditBynkCountCommandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.EditCountCommandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.EditNkdkCountCommandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.EditOilLiterCommandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ExpandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.OriginalPackageExpandComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.PrimarySelectComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.RnMoreCategoryComponent
import cn.DorteMex.Activity.NewMaintenance.simplever.EditObserveViewModel
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.Activity.NewMaintenance.viewmodel.PreferentialSenseDialogViewModel
import cn.DorteMex.Activity.NewMaintenance.viewmodel.RetrievedDialogViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.view.dialog.MaintenancePartServiceInfoDialog
import com.google.android.material.appbar.AppBarLayout

import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameterProvider
import cn.DorteMex.Activity.NewMaintenance.expose.MaintenanceExposeManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import contract.maintenance.MaintenanceContractView
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Adapter.AddressTextHelper
import cn.DorteMex.Activity.Coupon.CouponDialogConstructFragment
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.Coupon.bean.CouponChildrenProductBean
import cn.DorteMex.Activity.Coupon.bean.CouponProductActivityInfoBean
import cn.DorteMex.Activity.Coupon.bean.CouponProductsBean
import cn.DorteMex.Activity.Coupon.bean.MaintenanceExtra
import cn.DorteMex.Activity.Coupon.bean.MaintenancePageRequestParam
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductRevisionResult
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardChildrenProduct
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceAbstractCategory
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceAllCategoryConfigModel
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceDiscountTipBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordUpdateDistanceEvent
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRefreshPriceEvent
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSecondaryAbstractCategory
import cn.DorteMex.Activity.NewMaintenance.been.NavigationTextBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import app.source.resolveSource
import cn.DorteMex.Activity.NewMaintenance.been.PriceChangedType
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean
import cn.DorteMex.Activity.NewMaintenance.been.RouterInterceptorExtras
import cn.DorteMex.Activity.NewMaintenance.been.SceneCheckForType
import cn.DorteMex.Activity.NewMaintenance.been.SecondPageSuggestPackage
import app.albedor.PageTracker
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameter
import cn.DorteMex.Activity.NewMaintenance.ext.MaintenanceExtUtils
import cn.DorteMex.Activity.NewMaintenance.ext.SceneExtensions
import cn.DorteMex.Activity.NewMaintenance.ext.clearItemSelection
import cn.DorteMex.Activity.NewMaintenance.ext.resetItemState
import cn.DorteMex.Activity.NewMaintenance.ext.isFirstPrimarySceneId
import cn.DorteMex.Activity.NewMaintenance.ext.getRecommendPackageTypes
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePageHelper
import cn.DorteMex.Activity.NewMaintenance.mergepage.MaintenanceRnCommandDataBean
import app.maintenance.command.MaintenanceCommandHandler
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.GreatValueCardActions
import cn.DorteMex.Activity.NewMaintenance.original.toXbyChangeData
import cn.DorteMex.Activity.NewMaintenance.original.isXbyChanged
import cn.DorteMex.Activity.NewMaintenance.original.resetGreatValueCardProduct
import cn.DorteMex.Activity.NewMaintenance.original.attachChildProducts
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceActivityTracker
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceDataArea
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.clickTab
import cn.DorteMex.Activity.NewMaintenance.original.showTabContents
import cn.DorteMex.Activity.NewMaintenance.original.showTrackedContent
import cn.DorteMex.Activity.NewMaintenance.original.showAdaptationAlert
import cn.DorteMex.Activity.NewMaintenance.original.clickCustomElement
import cn.DorteMex.Activity.NewMaintenance.original.showTrackedElement
import cn.DorteMex.Activity.NewMaintenance.original.clickNavTab
import cn.DorteMex.Activity.NewMaintenance.original.trackAlertShown
import cn.DorteMex.Activity.NewMaintenance.original.clickListingItem
import cn.DorteMex.Activity.NewMaintenance.original.buildPidTrackerArray
import cn.DorteMex.Activity.NewMaintenance.original.buildSceneTrackerExts
import cn.DorteMex.Activity.NewMaintenance.original.buildSceneArrayWithoutConfirm
import cn.DorteMex.Activity.NewMaintenance.original.showAlertByAction
import cn.DorteMex.Activity.NewMaintenance.original.showFullAlert
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneOrderHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.findStickyRecommendBean
import cn.DorteMex.Activity.NewMaintenance.original.openChannelDetails
import cn.DorteMex.Activity.NewMaintenance.original.getDataArea
import cn.DorteMex.Activity.NewMaintenance.original.buildPackageOrderTypes
import cn.DorteMex.Activity.NewMaintenance.original.buildScenePackageBeans
import cn.DorteMex.Activity.NewMaintenance.original.isPackageRecommended
import cn.DorteMex.Activity.NewMaintenance.original.findSceneForPackage
import cn.DorteMex.Activity.NewMaintenance.original.isPriceWithoutCouponStyleOne
import app.maintenance.pricing.isNewPriceModeEnabled
import cn.DorteMex.Activity.NewMaintenance.original.showMaintenanceCoupon
import cn.DorteMex.Activity.NewMaintenance.original.trackReturn
import cn.DorteMex.Activity.NewMaintenance.original.trackSettle
import cn.DorteMex.Activity.NewMaintenance.original.clickNextStep
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendAbstractSecondCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendCategoryOptimizeDataProcessor
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneBynkBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneDbyBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendReCombineSceneNkdhBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUIPromoteSceneBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifyCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifyInAdaptionItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendUnifySceneBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemNewPriceBean
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PreferentialType
import cn.DorteMex.Activity.NewMaintenance.original.applyPackageCheckDefaults
import cn.DorteMex.Activity.NewMaintenance.original.transformAbstractCategoryList
import cn.DorteMex.Activity.NewMaintenance.original.buildNavigationTexts
import cn.DorteMex.Activity.NewMaintenance.original.findCategoryIndex
import cn.DorteMex.Activity.NewMaintenance.original.findIndexForSceneId
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.collectPackageKeys
import cn.DorteMex.Activity.NewMaintenance.original.getMaintenanceListStyle
import cn.DorteMex.Activity.NewMaintenance.original.collectDefaultExpandedItems
import cn.DorteMex.Activity.NewMaintenance.original.getRecommendCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.buildRecommendDataList
import cn.DorteMex.Activity.NewMaintenance.original.countMatchingPackageItems
import cn.DorteMex.Activity.NewMaintenance.original.foldDefaultXbyItem
import cn.DorteMex.Activity.NewMaintenance.simplever.ChangePartServiceV2Data
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.WorkFeeItemParam
import cn.DorteMex.Activity.NewMaintenance.simplever.WorkFeeReductionItemParam
import cn.DorteMex.Activity.NewMaintenance.simplever.SingleGiftParam
import cn.DorteMex.Activity.NewMaintenance.simplever.CategoryItemState
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.ExpandableViewState
import cn.DorteMex.Activity.NewMaintenance.simplever.HeaderViewState
import cn.DorteMex.Activity.NewMaintenance.simplever.PropertyCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductDetailCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.DeepFoldCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateTotalPrice
import cn.DorteMex.Activity.NewMaintenance.simplever.JumpUrlCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.ManualItemClickParam
import cn.DorteMex.Activity.NewMaintenance.simplever.ManualSwitchPackageParam
import cn.DorteMex.Activity.NewMaintenance.simplever.UncheckPrimaryItemParam
import cn.DorteMex.Activity.NewMaintenance.simplever.editViewMap
import cn.DorteMex.Activity.NewMaintenance.utils.startPackageDetail
import cn.DorteMex.Activity.NewMaintenance.utils.showCarAlertDialog
import cn.DorteMex.Activity.NewMaintenance.utils.CouponItemViews
import cn.DorteMex.Activity.NewMaintenance.utils.CouponViewFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.TrackingUtils
import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceCatchLayoutManager
import cn.DorteMex.abtest.ABTestClient
import cn.DorteMex.abtest.ABTestCode
import com.dortemex.ab.ABTuhuManager
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.RewardActivityBean
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ActivityStack
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ActivityHelper
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.CouponTakeUtil
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.dialog.DialogHelper
import cn.DorteMex.view.dialog.MaintenanceGiftDialog
import cn.DorteMex.view.dialog.MaintenanceMileageDialogV2
import cn.DorteMex.view.dialog.MaintenanceOriginalManualDialog
import cn.DorteMex.view.dialog.MaintenanceRecordDialogV2
import cn.DorteMex.view.dialog.WorkFeeDescDialog
import cn.DorteMex.view.dialog.WorkFeeReductionDescDialog
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.weidget.popover.view.CustomBubbleAttachPopup
import cn.DorteMex.widget.CommonAlertDialog
import cn.DorteMex.widget.IOSAlertDialog
import cn.DorteMex.widget.NewColorCommonAlertDialog
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.baseutility.util.GsonUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.DorteMex.util.DensityUtil
import cn.dortemex.util.Util
import com.airbnb.lottie.LottieCompositionFactory
import com.core.android.widget.iconfont.IconFontTextView
import cn.DorteMex.util.keyboard.StatusBarHeightUtil
import cn.DorteMex.util.keyboard.KeyboardUtil
import com.dortemex.android.maintenance.R
import com.dortemex.android.models.ModelsManager
import com.dortemex.rn.bridge.JSMessageManager
import com.dortemex.rn.bridge.JSMessageListener
import com.dortemex.splitview.AEImageView
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import config.MaintenanceConfig
import java.io.Serializable
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import popup.CustomPopupHolder
import scene.SceneFoldUtils
import scenestate.SceneStateUtils
import skin.manager.SkinManager

/**
 * 新保养首页-V8
 */
class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContractView,
    ExposeParameterProvider,
    ComponentParamConfig,
    DialogManagerCallback,
    MaintenanceCartHost {

    /**
     * One presenter instance, built with this activity as both of its arguments. createPresenter
     * returns this same object, so the base class and the calls below (loadMaintenancePage,
     * requestPriceChange, refreshProductPrices, receiveCoupon) all share it. setPresenter has an
     * empty body, so nothing replaces it later.
     */
    private val maintenancePresenter: MaintenanceSimplePresenterImpl =
        MaintenanceSimplePresenterImpl(
            this,
            this
        )

    /**
     * Main data of the last successful category response, assigned in setMaintenanceCategoriesData
     * at the same moment as MaintenanceStore.maintenanceData. A failed response leaves the
     * previous value in place. rebuildAllRecyclerView returns at once while this is null, so no
     * list is built before the first success.
     */
    var newMaintenanceDataBean: NewMaintenanceData? = null

    /**
     * The car the page requests for. It comes from the car extra or the default car
     * (receiveIntentData). It is replaced by changeCarData, by the five-level property picker and
     * by onResume when the default car changes, and the mileage dialogs edit its tripDistance in
     * place. componentCurrentCar falls back to the model manager's current car while this is null.
     */
    var currentCar: PriviRaDetailModel? = null

    // pkid of the default car when last checked, so a resume reacts only to a changed default car.
    private var lastDefaultCarPkid: String? = null

    /**
     * Source element, element id and resolved source path from the intent, built in
     * receiveIntentData. It is exposed through pagePram and passed to the part-service package
     * request.
     */
    private var mPageParam: PageParam? = null

    /**
     * 同行项目参数
     */
    var activityID: String? = ""
    /**
     * Maintenance type extra with its semicolons turned into commas. getData, priceChanged,
     * openCouponCenterDialog and simplePriceChangeInvoke send it only while isClearActivityId is
     * true, that is when the page was opened without an activity id; in every other case they send
     * an empty string.
     */
    private var baoyangType: String? = ""

    // State of the cart / pay block (handleClick): the five-level car property pop-up is needed while a
    // checked item still waits for its car property; the car-upgrade flag is cleared when it is.
    private val isNeedPop5Foot: Boolean
        get() = MaintenanceUtils.hasPropertyInDefaultItems(computeCategoryList)
    /**
     * Written only in the pre-couponed bar click, where it becomes false whenever a checked item
     * still waits for its car property.
     */
    private var isUpgradeCar = false
    /**
     * Copied from requestPidList just before the pay dialog opens. Both values stay null while no
     * car is set.
     */
    private var pName: String? = null
    private var vehicleModelsName: String? = null

    // The vehicle parameters of the page request, by key: the car's name and its model display name.
    private val requestPidList: List<VehicleParamBean>?
        get() = currentCar?.let {
            // The list is null when no car is set, and the pay click then keeps whatever pName and
            // vehicleModelsName held before.
            listOf(
                VehicleParamBean("pName", it.getVehicleName()),
                VehicleParamBean("vehicleModelsName", it.getModelDisplayName())
            )
        }
    /**
     * Detail-page pid from the pid_from_details extra. eltaNoResetData clears it on a car change
     * unless the MaintenanceGongeParameter test is enabled, and the manual-item command clears it
     * as well. openBonusPage sends it with the second-page request.
     */
    var pidFromDetails: String? = ""

    /**
     * 详情页传递的活动id
     * **注意：[pidFromDetails] 如果不为空，[activityIDFromDetails] 为空**
     */
    var activityIDFromDetails: String? = ""
    var isTuHuRecommend = false
    var shopId: String? = ""
    var cardProofId: String? = ""
    /**
     * Set when the maintenance record page is opened. onResume then reloads the page once and
     * clears the flag, and onNewIntent skips its own reload while the flag is set, so coming back
     * from the record page fetches fresh data exactly once.
     */
    private var jump2MaintenanceList: Boolean = false
    /**
     * The page's great value card. It is kept equal to MaintenanceStore.greatValueCard by
     * getDefaultGreatCard and by the car-change and nkdk branches, which null both. setDynamicData
     * falls back to its card package when no category item matches a package type, and realGoPay
     * attaches its child products to the order.
     */
    private var mGreetValueCardBean: GreatValueCardBean? = null

    /**
     * First valid category item whose packageType is nkdk, taken after each successful load, or
     * null. It is un-expanded when no recombination scene holds xby. A non-null value clears the
     * great value card and keeps getDefaultGreatCard from fetching one, and openBonusPage passes
     * it to the second-page request.
     */
    private var mNkDkCategoryItem: NewCategoryItem? = null

    /**
     * xby snapshot from the previous priceChanged call. When the current snapshot differs from it
     * according to isXbyChanged, priceChanged first refetches the great value card with the change
     * type.
     */
    private var mPreXbyChangeData: XbyChangeData? = null

    /**
     * Assigned in setUpView. dispatchTouchEvent and setDynamicData write to its live data, and
     * reading a lateinit before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var editObserveViewModel: EditObserveViewModel

    /**
     * Set in onCreate. It is used for the first-load duration tracked in
     * setMaintenanceCategoriesData and for the time-to-confirm tracked by realGoPay. realGoPay
     * resets it to 0, so a later confirm from the same page reports -1 instead of a duration.
     */
    private var startTime: Long = 0

    /**
     * 常规保养/里程保养-第二级别品类适配器
     */
    private lateinit var maintenanceSecondaryCategoryAdapter: MainCategoryAdapter

    /**
     * 量身保养-手动选择第一级别品类适配器
     */
    private lateinit var maintenanceManualAdapter: OriginalRecommendAdapter

    /**
     * Coupon panel fragment. It is created on the first toggle and afterwards only shown or
     * hidden, never removed here. onBackPressed hides it before any other back handling.
     */
    private var maintenanceSimpleCouponDialog: MaintenanceSimpleCouponFragment? = null
    /**
     * Kept so that the part-service JS messages can dismiss an open dialog before they act on the
     * change.
     */
    private var maintenancePartServiceInfoDialog: MaintenancePartServiceInfoDialog? = null

    /**
     * Preferential-detail fragment. initPreferentialInfoDialog looks it up by tag or creates it,
     * and after that it is only shown or hidden.
     */
    private var maintenancePreferentialInfoFragment: MaintenancePreferentialInfoFragment? = null

    /**
     * Source extra of the intent. It goes into the exposure parameter, the show tracking and the
     * confirm tracking.
     */
    private var source: String? = ""
    /**
     * Reason of the current load, stored by setMaintenanceCategoriesData, which maps the
     * activity-float reason to the default one. setDynamicData fills in a product-change reason
     * when it is empty, reports it through showMaintenanceTrack and then clears it, so each reason
     * is tracked once.
     */
    private var requestReason: String? = ""
    /**
     * Rank id of the last successful response. It is sent with the exposure, return, next-step and
     * confirm tracking.
     */
    private var algorithmRankId: String? = ""
    /**
     * Empty when there is no activity id. Otherwise it is derived from activityConfigType:
     * FixedPrice and Discount each get their own label and any other value a generic one.
     * realGoPay keeps the activity id on the order only for the fixed-price label or when a
     * discount is applied.
     */
    private var activityType: String? = ""
    /**
     * Ensures the page-load time is tracked only for the first successful category response of
     * this activity.
     */
    private var isFirstRequestMaintenanceList: Boolean = true

    /***
     * 如果当前最大优惠比例券为空，记录上一个不为空的最大券（用于小程序券弹窗切换）
     */
    private var preNonNullMaxCanUseCoupon: MaintenanceCouponRequestParam? = null

    /***
     * 记录上一个最大券（用于小程序券弹窗切换）
     */
    private var preMaxCoupon: MaintenanceCouponRequestParam? = null

    /**
     * Written by UNSELECT_PRIMARY_COMMAND from the param's uncheckPrimaryItem.checked. It is false
     * when the param has another type or the value is null.
     */
    private var unCheckPrimaryCategoryItem: Boolean = false

    //Expo
    private val maintenanceExposeManager by lazy {
        // Built on first use. getParameter therefore runs once for it, and the exposure element
        // and request id inside the manager's parameter are the ones current at that moment.
        MaintenanceExposeManager(getParameter())
    }

    /**
     * 组合过的全量二次品类集合
     */
    private val mComputedCategoryList: MutableList<NewMaintenanceCategory> = ArrayList()

    /**
     * 用于接口请求时的入参
     */
    private val mUIDataList: MutableList<BaseSimpleVersionBean> = ArrayList()

    /***
     * 组合过的二级品类的包集合
     */
    private val mPackageTypeRelationsBeanList: MutableList<PackageTypeRelationsBean> = ArrayList()

    /**
     * 记录手动上一次选择的里程范围
     */
    private var originalManualMileage: String = ""

    /**
     * 记录上一次选择/勾选的二级品
     */
    private var lastSelectedCategoryItemPackageTypes: List<String> = emptyList()

    /**
     * Backing list of the secondary category row. handleSecondaryCategoryLayout fills it only when
     * a category has at least two matching secondary categories, and the adapter click keeps
     * exactly one entry checked.
     */
    private val mSecondaryCategoryList: MutableList<MainCategoryBean> = ArrayList()

    /**
     * Tracking values read from the intent in receiveIntentData. onNewIntent overwrites each one
     * only when the new intent carries it.
     */
    var sourceElement = ""
    var elementId = ""

    private var checkErrorInfoReportSourceElement = ""

    var sourcePath = ""

    /**
     * Set by a click on a category tab's view. While it is true, dispatchUpgradeTab does not move
     * the selection. It is cleared when list scrolling goes idle, or one second after a tab
     * selection that did not come from dragging.
     */
    private var tabSelectedByClick = false
    private var tabSelectedByClickForPromoteScene = false

    /**
     * Set when the user starts dragging the list and cleared when scrolling goes idle. While it is
     * true, a tab selected by the scroll sync only restyles and tracks itself; it does not scroll
     * the list back to its section.
     */
    private var tabSelectedByScrollView = false
    private var tabSelectedByScrollViewForPromoteScene = false

    private var requestForActivity = false

    //是否广告活动延期进来的
    private var isClearActivityId = false

    /**
     * External page data: coupons, configs, urls and the mileage estimate. It is stored only when
     * setMaintenancePageExternalData receives isCar true and a non-null bean.
     */
    var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    //记录编辑次数 会话
    var mktIntentSessionId = ""

    private var originalRecommendDialogManager: OriginalRecommendDialogManager? = null
    /**
     * Created once by initRecommendDialogManager. onActivityResult 20002 calls showConcreteDialog
     * on it again after the manual page returns.
     */
    private var originalRecommendDialogManagerV2: OriginalRecommendDialogManagerV2? = null

    /**
     * Guards initRecommendDialogManager so the manager is built and first shown only once per
     * activity.
     */
    private var isFirstInitRecommendDialogManager = true
    /**
     * Created in onCreate and shared with the dialog manager. onActivityResult 20002 resets its
     * manual-dialog-shown flag before asking the manager again.
     */
    private var originalRecommendDialogModel: OriginalRecommendDialogModel? = null

    /**
     * Set when a five-level car property is picked. Together with ScreenUtil.selectedRelation, it
     * makes the next load carrying the property-completion reason restore the packages that were
     * expanded before, instead of the server defaults.
     */
    private var isNeedRevertSelected = false

    /**
     * invokeRequestSceneMarketing does its work only while this holds true, and each of its three
     * branches sets it to false.
     */
    private var isFirstRequestSceneMarketing = AtomicBoolean(true)

    /**
     * 多套模板重新布局，记录问卷的上一次位置，View，保证每次拉去页面数据后，都显示在相同位置
     */
    private var questionnairePosition = -1

    override fun getQuestionnairePosition(): Int {
        return questionnairePosition
    }

    fun setQuestionnairePosition(questionnairePosition: Int) {
        this.questionnairePosition = questionnairePosition
    }


    /**
     * Obtained in setUpView. invokeRequestSceneMarketing and
     * updateSceneMarketingModuleExternalData use it for the preferential-sense data and the coupon
     * floats.
     */
    private lateinit var preferentialSenseDialogViewModel: PreferentialSenseDialogViewModel

    /**
     * Last non-null dynamic price data. setDynamicData(null) keeps the previous value and still
     * rebinds the bottom bar with it.
     */
    private var dynamicDataBeanGlobal: DynamicDataBean? = null

    // 保养折扣券动态弹窗
    private var isFirstShowDownshiftingCouponTip = false

    lateinit var retrievedDialogViewModel: RetrievedDialogViewModel

    /**
     * 大保养主项引导运营位挂件视图
     */
    var mDownShiftCouponAnchorView: View? = null

    //上次变化方向
    private var changeTitleColorLastDirection = "DOWN"

    /**
     * True from the start of getMaintenanceCategoriesData until its response arrives. onResume
     * skips its empty-list reload while it is set.
     */
    private var isMainRequestLoading: Boolean = false

    /**
     * Kept so that onDestroy can remove this same listener from the app bar.
     */
    private var appBarOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    lateinit var originalRecommendViewModel: MaintenanceOriginalRecommendViewModel

    private lateinit var recyclerViewSmoothScrollToPosition: MaintenanceScrollHelper
    /**
     * y of the previous touch event. dispatchTouchEvent compares against it, and the app-bar
     * listener resets it to 0 whenever the bar is fully expanded.
     */
    private var oldY = 0f

    /**
     * Command components are lazy. Each one is built on the first command of its type, with this
     * activity as host and config and with a callback class that reports back to this activity.
     */
    private val changeProductComponent: ChangeProductComponent by lazy {
        ChangeProductComponent(
            this,
            MaintenanceActivityV8ChangeProductPriceCallback(this)
        )
    }

    private val changeProductRevisionComponentV2:
            ChangeProductRevisionComponentV2 by lazy {
        ChangeProductRevisionComponentV2(
            this,
            MaintenanceActivityV8ChangeProductRevisionPriceCallback(this)
        )
    }

    /**
     * Because it is built lazily, it keeps the primaryDataList and maintScenes of the data present
     * at its first use. Later responses replace newMaintenanceDataBean but not these constructor
     * arguments.
     */
    private val expandComponent: ExpandComponent by lazy {
        ExpandComponent(
            this,
            newMaintenanceDataBean?.maintSceneData?.primaryDataList
                ?: null, newMaintenanceDataBean?.maintSceneData?.maintScenes
                ?: null, MaintenanceActivityV8ExpandCouponViewCallback(this)
        )
    }

    private val bynkExpandComponent: BynkExpandComponent by lazy {
        BynkExpandComponent(
            this,
            MaintenanceActivityV8BynkExpandPriceCallback(this)
        )
    }

    private val editCountComponent: EditCountCommandComponent by lazy {
        EditCountCommandComponent(
            this,
            MaintenanceActivityV8EditCountPriceCallback(this)
        )
    }

    private val editBynkCountComponent: EditBynkCountCommandComponent by lazy {
        EditBynkCountCommandComponent(
            this,
            MaintenanceActivityV8EditBynkCountPriceCallback(this)
        )
    }

    private val editNkdkCountComponent: EditNkdkCountCommandComponent by lazy {
        EditNkdkCountCommandComponent(
            this,
            MaintenanceActivityV8EditNkdkCountPriceCallback(this)
        )
    }

    /**
     * Like expandComponent, it captures the scene lists once, on first use.
     */
    private val originalPackageExpandComponent by lazy {
        OriginalPackageExpandComponent(
            this,
            newMaintenanceDataBean?.maintSceneData?.primaryDataList,
            newMaintenanceDataBean?.maintSceneData?.maintScenes,
            MaintenanceActivityV8OriginalPackageRefreshCallback(this)
        )
    }

    private val bynkMergeXbyExpandComponent by lazy {
        BynkMergeXbyExpandComponent(
            this,
            MaintenanceActivityV8BynkMergeXbyExpandCouponViewCallback(this)
        )
    }

    private val changeServiceComponent by lazy {
        ChangeServiceComponent(this, MaintenanceActivityV8ChangeServicePriceCallback(this))
    }

    private val add1LComponent by lazy {
        Add1LComponent(this, MaintenanceActivityV8Add1LPriceCallback(this))
    }

    private val editOilLiterCommandComponent by lazy {
        EditOilLiterCommandComponent(this, MaintenanceActivityV8EditOilLiterPriceCallback(this))
    }

    private val changePartServiceV2Component by lazy {
        // Built with a no-op callback, so this component reports nothing back to the activity.
        ChangePartServiceV2Component(this, MaintenanceActivityV8ChangePartServiceNoOp)
    }

    private val primarySelectComponent by lazy {
        PrimarySelectComponent(this)
    }

    private val bottomToolBarComponent by lazy {
        BottomToolBarComponent(this)
    }

    private val rnMoreCategoryComponent by lazy {
        RnMoreCategoryComponent(this)
    }

    /**
     * Request id of the second-page (bonus) response. getParameter prefers it on the bonus page,
     * and it is also the more-category view's request id.
     */
    private var upgradePageDataRequestId: String? = ""

    /**
     * Request id of the last dynamic-price response answered with code 10000.
     */
    private var dynamicDataRequestId: String? = ""

    //已领取的券批次
    private var alreadyReceivedBatchIds: MutableList<String?> = ArrayList()

    /**
     * Main, dynamic and upgrade request ids in that order, each an empty string while unknown. It
     * is sent with the show tracking.
     */
    private val maintenanceRequestIds: List<String> get() = listOf(getNewMaintenanceData()?.requestId.orEmpty(), dynamicDataRequestId.orEmpty(), upgradePageDataRequestId.orEmpty())


    /**
     * Built anew on every read. The source path is resolved against the page PageTracker reports
     * at that moment, and the router is the maintenance route.
     */
    internal val personalizationUniversalCouponRequestExtraParams: MaintenanceExtra
        get() = MaintenanceExtra(
            MaintenancePageRequestParam(
                sourceElement,
                pageParam = PageParam(
                        null,
                        null,
                        sourcePath, null,
                        null
                    ).let { it.copy(sourcePath = resolveSource(it, PageTracker.currentPage)) },
                router = FilterRouterAtivityEnums.maintenance.format
            )
        )

    /**
     * There is no backing field: every read returns MaintenanceStore.categories. clear and addAll
     * on this list therefore change the shared store that the components and helpers read.
     */
    override val computeCategoryList: MutableList<NewMaintenanceCategory>
        get() = MaintenanceStore.categories

    /**
     * Shared map in MaintenanceStore, cleared and refilled from canNotDeleteItems on each
     * successful response.
     */
    override val canNotDeleteItems: Map<String, List<String>>?
        get() = MaintenanceStore.packageTypeMap

    /**
     * Null until the first successful response.
     */
    override val canEditProductList: Map<String, Map<String, Boolean>>?
        get() = newMaintenanceDataBean?.canEditNumberItems

    override val componentActivityId: String
        get() = activityID ?: ""

    override val componentCurrentCar: PriviRaDetailModel?
        get() = currentCar ?: ModelsManager.getInstance().getCurrentCar()

    override val greetValueCard: GreatValueCardBean?
        get() = mGreetValueCardBean

    /**
     * Estimate mileage from the external data. headUI shows it, and the mileage dialog starts from
     * it.
     */
    val distanceOrEstimateMileage: String?
        get() = pageExternalBeenGlobal?.estimateMileage

    /**
     * Recomputed on every read: the first valid item whose packageType is nkdk, or null when there
     * is none.
     */
    override val nkDhCategoryItem: NewCategoryItem?
        get() = flattenValidCategoryItems(computeCategoryList).firstOrNull { item: NewCategoryItem ->
            TextUtils.equals(
                "nkdk",
                item.packageType
            )
        }

    override val moreCategoryViewRequestId: String?
        get() = upgradePageDataRequestId

    override val pagePram: PageParam?
        get() = mPageParam

    override val pageExternalData: MaintenancePageExternalBeen?
        get() = pageExternalBeenGlobal

    /**
     * Empty body; the presenter stays the maintenancePresenter field given at construction.
     */
    override fun setPresenter(p0: MaintenanceSimplePresenterImpl?) {

    }

    /**
     * Called on every car change, before setCarData. It clears the remembered expanded packages
     * and, unless the MaintenanceGongeParameter test is enabled, drops the activity id,
     * baoyangType and detail pid so that the new car loads without them.
     */
    private fun eltaNoResetData() {
        ScreenUtil.selectedRelation?.clear()
        //重置关键参数
        if (!ABTestClient.getInstance().isEnabled(ABTestCode.MaintenanceGongeParameter)) {
            this.activityID = ""
            this.baoyangType = ""
            this.pidFromDetails = ""
        }
    }

    /**
     * Adjusts two margins for the immersive style. In that style the icon row gets a 12dp bottom
     * margin and the more-category container none. In every other style the icon row has none and
     * the container is pulled up by 8dp.
     */
    private fun changeMaintIconsStyle() {
        val maintIconsParam = findViewById<LinearLayout>(R.id.ll_maint_icons).layoutParams
        val maintainIconsLayoutParams = if (maintIconsParam is ViewGroup.MarginLayoutParams) maintIconsParam else null
        maintainIconsLayoutParams?.run {
            this.bottomMargin = if (CouponCenterHelper.isImmersiveStyle()) DensityUtil.dip2px(this@MaintenanceActivityV8,12f) else 0
        }
        findViewById<LinearLayout>(R.id.ll_maint_icons).layoutParams = maintainIconsLayoutParams

        val moreCmgLayoutParams = findViewById<LinearLayout>(R.id.ll_more_category_container).layoutParams
        val mLayoutParams = if (moreCmgLayoutParams is ViewGroup.MarginLayoutParams) moreCmgLayoutParams else null
        mLayoutParams?.run {
            this.topMargin = if (CouponCenterHelper.isImmersiveStyle()) 0 else -DensityUtil.dip2px(this@MaintenanceActivityV8,8f)
        }
        findViewById<LinearLayout>(R.id.ll_more_category_container).layoutParams = mLayoutParams

    }


    /**
     * Called when the app bar crosses the collapsed boundary. Collapsed gives a white title bar
     * and white status bar; expanded gives a transparent one. The brand row is hidden on the bonus
     * page either way, and the promotion text colours follow.
     */
    private fun changeTitleByScroll(isChangeTitle: Boolean) {
        findViewById<LinearLayout>(R.id.ll_brand).visibility =
            if (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE) View.GONE else View.VISIBLE
        if (isChangeTitle) {
            findViewById<RelativeLayout>(R.id.rl_title).setBackgroundResource(R.color.white)
            setStatusBar(resources.getColor(R.color.white))
        } else {
            findViewById<RelativeLayout>(R.id.rl_title).setBackgroundResource(R.color.transparent)
            StatusBarUtil.setTransparent(this)
        }
        textColorForPromotionScene(isChangeTitle)

    }

    /**
     * 点击"查看全部品类"入口:打开 bonus 页面并收起提示浮窗
     */
    private fun clickAllCategoryEntrance(trackId: String, elementId: String) {
        openBonusPage()
        closeAllCategoryTip()
        clickCustomElement(
            trackId,
            elementId,
            ""
        )
    }

    /**
     * 点击一级分类 tab
     */
    private fun clickPrimaryTab(tab: TabLayout.Tab) {
        val textView = tab.customView as? THDesignTextView
        textView?.setTextColor(ContextCompat.getColor(context, R.color.ued_red6))
        textView?.setFontWeight(Typeface.BOLD)

        //由列表滚动联动选中的 tab 不再执行跳转滑动
        if (tabSelectedByScrollViewForPromoteScene) return

        // The tab tag is the scene id. The matching position must lie inside mUIDataList, so a tag
        // with no row in the current list only restyles the tab.
        val position = findCategoryIndex(mUIDataList, tab.tag?.toString())
        if (position in 0 until mUIDataList.size) {
            scrollToPosition(position)
            val categoryName = textView?.text?.toString() ?: ""
            clickTab(
                categoryName,
                sourceElement
            )
        }
        // Cleared from a message posted to the list, so it happens after the jump above has been
        // handled.
        findViewById<RecyclerView>(R.id.rv_original_manual).post {
            tabSelectedByClickForPromoteScene = false
        }
    }

    /**
     * Hides the all-category tip and tracks the close. It also runs on every preferential-detail
     * toggle and from the bottom bar's pre-couponed action.
     */
    private fun closeAllCategoryTip() {
        findViewById<LinearLayout>(R.id.ll_check_more_category_popup).visibility = View.GONE
        MaintenanceExtUtils.trackCloseAllCategory(sourceElement)
    }

    /**
     * 控制"查看全部品类"提示浮窗的显示.
     *
     * @param scrollPosition 与配置的出现阈值比较的滚动位置
     * @param reachBottom 为 true 时达到阈值即显示,否则仅在位置为 0 时显示
     */
    private fun controlAllCategoryTip(scrollPosition: Int, reachBottom: Boolean) {
        // Checks in order: the feature is off, the tip is already showing, or the hide check
        // answers false. Each of these stops here. A null config gives an appear threshold of 0.
        if (!CouponCenterHelper.isAllCategoryEnabled()) return
        val config = pageExternalData?.allCategoryConfigModel
        if (config?.isShowIng == true) return
        if (pageExternalData?.let { MaintenanceExtUtils.shouldHideAllCategory(it, sourceElement) } == false) {
            return
        }
        val appearPosition = pageExternalData?.allCategoryConfigModel?.allCategoryAppearPixel ?: 0
        // Example: with an appear pixel of 300, a position of 250 shows nothing and 320 shows the
        // tip. In the other mode only exactly 0 shows it, and setDynamicData passes the threshold
        // itself there, so it shows only when the threshold is 0.
        if (reachBottom) {
            if (scrollPosition >= appearPosition) {
                showAllCategoryTipView(pageExternalData?.allCategoryConfigModel)
            }
        } else {
            if (scrollPosition == 0) {
                showAllCategoryTipView(pageExternalData?.allCategoryConfigModel)
            }
        }

    }

    /**
     * Expects the target's screen location as [x, y]; an array of any other size is ignored. The
     * anchor is moved by translation and resized to width and height. Without an anchor view
     * nothing changes.
     */
    internal fun decorateDownShiftCouponView(location: IntArray, width: Int, height: Int) {
        if (location.size != 2) return
        val layoutParams: ViewGroup.LayoutParams = mDownShiftCouponAnchorView?.layoutParams
            ?: ViewGroup.LayoutParams(width, height)
        layoutParams.width = width
        layoutParams.height = height
        mDownShiftCouponAnchorView?.translationX = location[0].toFloat()
        mDownShiftCouponAnchorView?.translationY = location[1].toFloat()
        mDownShiftCouponAnchorView?.layoutParams = layoutParams

    }

    /**
     * Only hides the fragment, so it keeps its state for the next toggle. It then tells the bottom
     * bar that the detail panel is closed.
     */
    private fun dismissPreferentialInfoDialog(transaction: androidx.fragment.app.FragmentTransaction) {
        maintenancePreferentialInfoFragment?.let {
            transaction.hide(it).commit()
        }
        bottomToolBarComponent.updatePreferentialInfoState(true)
    }

    /**
     * Promote-scene counterpart of dispatchUpgradeTab. While the list moves and the selection did
     * not come from a tab click, it selects the tab whose tag is the scene id of the sticky bean
     * under the tab bar and shows the bar. Once the list is back at its top, the bar is hidden
     * again.
     */
    private fun dispatchPrimaryTabForPromoteScene(
        recyclerView: RecyclerView,
        dy: Int,
        layoutManager: MaintenanceCatchLayoutManager
    ) {
        if (CouponCenterHelper.isPromoteSceneEnabled().not()) {
            return
        }
        if (findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).tabCount > 1) {
            if (Math.abs(dy) > 0) {
                if (!tabSelectedByClickForPromoteScene) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    findStickyRecommendBean(
                        mUIDataList, firstVisibleItemPosition, layoutManager,
                        findViewById<LinearLayout>(R.id.ll_promote_scene_tab_layout).height
                    )?.let { bean ->
                        val tabCount =
                            findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).tabCount
                        // getTabAt returns null past the last tab, and the null check skips it.
                        // The loop stops at the first tab whose tag matches.
                        for (index in 0..tabCount) {
                            val tablayout =
                                findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout)
                            val tab = tablayout.getTabAt(index)
                            val scene =
                                if (bean is OriginalRecommendUIPromoteSceneBean) bean.maintenanceScene else (bean as? OriginalRecommendUnifySceneBean)?.maintenanceScene
                            if (tab != null) {
                                val sceneId = scene?.sceneId
                                if (tab.tag == sceneId) {
                                    if (!tab.isSelected) {
                                        tab.select()
                                    }
                                    break
                                }

                            }

                        }
                    }
                    findViewById<LinearLayout>(R.id.ll_promote_scene_tab_layout).visibility =
                        View.VISIBLE
                }
            }

        }
        // At the very top of the list the bar becomes invisible rather than gone, so it keeps its
        // space in the layout.
        if (recyclerView.canScrollVertically(-1).not()) {
            findViewById<LinearLayout>(R.id.ll_promote_scene_tab_layout).visibility = View.INVISIBLE
        }
    }

    // Keeps the tab bar and the secondary category row in step with the list while it scrolls
    private fun dispatchUpgradeTab(view: RecyclerView, dy: Int, manager: MaintenanceCatchLayoutManager) {
        val tabCount = findViewById<TabLayout>(R.id.mt_tab_layout).tabCount
        if (tabCount > 1 && abs(dy) > 0 && !tabSelectedByClick &&
            MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE
        ) {
            // Example: if the first category header is at row 6 and row 3 is the first visible
            // one, the rows above belong to package items, and the nearest package item at or
            // above row 3 decides the scene tab.
            var firstVisiblePosition = manager.findFirstVisibleItemPosition()
            val firstCategoryIndex = mUIDataList.indexOfFirst { it is OriginalRecommendAbstractSecondCategoryItemBean }
            if (firstVisiblePosition < firstCategoryIndex) {
                // Above the first category: select the tab of the nearest package item
                var packageItem: BaseSimpleVersionBean? = null
                if (firstVisiblePosition < mUIDataList.size) {
                    for (position in firstVisiblePosition.coerceAtLeast(0) downTo 0) {
                        val item = mUIDataList[position]
                        if (item is OriginalRecommendVirtualPackageItemBean ||
                            item is OriginalRecommendVirtualPackageItemNewPriceBean
                        ) {
                            packageItem = item
                            break
                        }
                    }
                }
                if (packageItem != null) {
                    val sceneTabCount = findViewById<TabLayout>(R.id.mt_tab_layout).tabCount
                    for (index in 0..sceneTabCount) {
                        val tab = findViewById<TabLayout>(R.id.mt_tab_layout).getTabAt(index)
                        val scene = if (packageItem is OriginalRecommendVirtualPackageItemBean) {
                            packageItem.maintenanceScene
                        } else {
                            (packageItem as OriginalRecommendVirtualPackageItemNewPriceBean).maintenanceScene
                        }
                        // Tabs are scanned in order and the home tab, tagged -10000, matches too.
                        // When the home tab comes before the scene's own tab, it is the one
                        // selected.
                        if (tab != null && (tab.tag == scene.sceneId || tab.tag == "-10000")) {
                            if (!tab.isSelected) {
                                tab.select()
                            }
                            break
                        }
                    }
                }
                // Above the category section, the category tab bar and the secondary row are
                // hidden.
                findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_tab_layout).visibility = View.INVISIBLE
            } else {
                // Nearest category header at or above the first visible item
                var categoryItem: OriginalRecommendAbstractSecondCategoryItemBean? = null
                if (firstVisiblePosition < mUIDataList.size) {
                    for (position in firstVisiblePosition.coerceAtLeast(0) downTo 0) {
                        val item = mUIDataList[position]
                        if (item is OriginalRecommendAbstractSecondCategoryItemBean) {
                            categoryItem = item
                            break
                        }
                    }
                }
                // First category header at or below the first visible item
                var nextCategoryPosition = -1
                if (firstVisiblePosition < mUIDataList.size) {
                    if (firstVisiblePosition < 0) {
                        firstVisiblePosition = 0
                    }
                    for (position in firstVisiblePosition until mUIDataList.size) {
                        if (mUIDataList[position] is OriginalRecommendAbstractSecondCategoryItemBean) {
                            nextCategoryPosition = position
                            break
                        }
                    }
                }
                // With no header below (position -1) or a header that is not laid out, no view is
                // found and no category is current.
                val nextCategoryView = manager.findViewByPosition(nextCategoryPosition)
                if (nextCategoryView != null) {
                    val nextCategoryItem =
                        mUIDataList[nextCategoryPosition] as? OriginalRecommendAbstractSecondCategoryItemBean
                    val secondaryCategories = newMaintenanceDataBean?.newCategoryList
                        ?.firstOrNull { it.categoryName == nextCategoryItem?.abstractCategory?.categoryName }
                        ?.secondaryCategoryList
                        ?.filter { secondaryCategory ->
                            val scenePackages = newMaintenanceDataBean?.maintSceneData?.let {
                                it.collectPackageKeys()
                            }
                            (secondaryCategory.packages ?: emptyList()).intersect(scenePackages.orEmpty()).isNotEmpty()
                        }
                        ?: emptyList()
                    // The header counts as current once it reaches the top, below the tab and secondary rows
                    val headerThreshold = if (secondaryCategories.size < 2) {
                        // Example: one matching secondary category gives 60dp, while two or more
                        // give 90dp because the secondary row is then shown. A header whose top is
                        // at 70dp counts as current only in the second case.
                        DensityUtil.dp2px(this, 60.0f)
                    } else {
                        DensityUtil.dp2px(this, 90.0f)
                    }
                    val top = nextCategoryView.top
                    if (top in 0..headerThreshold) {
                        categoryItem = nextCategoryItem
                    }
                } else {
                    categoryItem = null
                }
                val categoryTabCount = findViewById<TabLayout>(R.id.mt_tab_layout).tabCount
                var matchedTab: TabLayout.Tab? = null
                for (index in 0 until categoryTabCount) {
                    val tab = findViewById<TabLayout>(R.id.mt_tab_layout).getTabAt(index)
                    if (tab?.tag == categoryItem?.abstractCategory?.categoryName) {
                        matchedTab = tab
                        break
                    }
                }
                if (matchedTab != null && !matchedTab.isSelected) {
                    matchedTab.select()
                }
                // Rebuilds the secondary row for the current category. A null category returns
                // early and leaves the row as it was.
                handleSecondaryCategoryLayout(categoryItem?.abstractCategory, categoryItem?.secondaryAbstractCategory)
                findViewById<LinearLayout>(R.id.ll_tab_layout).visibility = View.VISIBLE
            }
        }
        // At the top of the list both rows are hidden, whatever the branch above selected.
        if (!view.canScrollVertically(-1)) {
            findViewById<LinearLayout>(R.id.ll_tab_layout).visibility = View.INVISIBLE
            findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.INVISIBLE
        }
    }

    /**
     * Starts both requests of a load: the presenter's page request and the category list. Callers
     * pass (flag, reason, type), so vehicleId becomes the stored request reason and memberId the
     * category type. For example, getData(true, reason, baoyangType) requests with baoyangType.
     * The down-shift tip state is reset first.
     */
    private fun getData(flag: Boolean, vehicleId: String?, memberId: String?) {
        isFirstShowDownshiftingCouponTip = false
        maintenancePresenter.loadMaintenancePage(
            this, currentCar, activityID, if (isClearActivityId) baoyangType else "", sourceElement
        )
        getMaintenanceCategoriesData(memberId, vehicleId)
    }

    /**
     * Fetches the great value card for the xby recombination scene. It runs only when no nkdk item
     * exists and the first recombination scene holding xby has combineType 0; with an nkdk item
     * the let yields the scene and the null check fails. type is first for the initial load and
     * change after an xby or mileage change.
     */
    private fun getDefaultGreatCard(type: String) {
        val scene = newMaintenanceDataBean?.maintSceneData?.recombinationScenes?.find {
            it.recommendPackages?.any { pkg -> pkg.packageType == "xby" } == true
        }
        if (mNkDkCategoryItem?.let { scene } == null && scene?.combineType == 0) {
            // Rule ids of the page's coupons. The list is null when the external data or its
            // coupon list is missing.
            val coupons = pageExternalBeenGlobal?.coupons?.let {
                ArrayList<String>().apply {
                    it.forEach { coupon ->
                        addAll(listOf(coupon.getRuleGUID))
                    }
                }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                // The loader runs on the IO dispatcher, and the rest of the block continues on the
                // main thread.
                val cardBeanResponse = withContext(
                    Dispatchers.IO,
                    MaintenanceActivityV8DefaultGreatCardLoader(
                        this@MaintenanceActivityV8,
                        coupons,
                        type
                    )
                )
                val defaultGreatCard = cardBeanResponse?.data
                // Every item becomes a used product item with its first product, so each item must
                // carry at least one product; products[0] on an empty list throws.
                defaultGreatCard?.appPageDefaultGreatCardPackage?.usedItems =
                    defaultGreatCard?.appPageDefaultGreatCardPackage?.items
                defaultGreatCard?.appPageDefaultGreatCardPackage?.usedItems?.forEach {
                    it.resultType = MaintenanceItemResultType.PRODUCT.value
                    it.product = it.products[0]
                }
                // The new card package starts unfolded. It keeps the expand state of the card it
                // replaces, or false when there was none.
                defaultGreatCard?.appPageDefaultGreatCardPackage?.setFold(false)
                defaultGreatCard?.appPageDefaultGreatCardPackage?.isDefaultExpand =
                    mGreetValueCardBean?.appPageDefaultGreatCardPackage?.isDefaultExpand ?: false

                // 记录首个商品的原始数量，并同步卡片名称
                defaultGreatCard?.let { result ->
                    val item = result.appPageDefaultGreatCardPackage?.items?.firstOrNull()
                    if (!result.appPageDefaultGreatCardPackage?.items.isNullOrEmpty()) {
                        if (!item?.products.isNullOrEmpty()) {
                            result.originalProductCount = StringUtil.parseIntSafe(
                                item?.products?.get(0)?.getCount()
                            )
                        }
                        // With the coupon-center flag off, the package takes the first item's
                        // name.
                        if (!CouponCenterHelper.isEnabled) {
                            result.appPageDefaultGreatCardPackage?.zhName = item?.zhName
                        }
                    }
                }

                // 超值卡不可用原因说明
                if (!defaultGreatCard?.noExistReason.isNullOrBlank()) {
                    showAdaptationAlert(
                        defaultGreatCard?.noExistReason.orEmpty(), currentCar
                    )
                }

                // 首次请求时按配置设置超值卡的默认展开
                if (defaultGreatCard != null && type == "first" && flattenValidCategoryItems(computeCategoryList)
                        .find { it.packageType == "xby" }?.isDefaultExpand == false
                ) {
                    defaultGreatCard.appPageDefaultGreatCardPackage?.isDefaultExpand =
                        newMaintenanceDataBean?.greatValueCard?.isDefaultExpand
                            ?: false
                    defaultGreatCard.appPageDefaultGreatCardPackage?.packageRecommendInfo =
                        newMaintenanceDataBean?.greatValueCard?.packageRecommendInfo
                    // A card expanded by configuration also unfolds the recombination scene that
                    // holds xby.
                    if (newMaintenanceDataBean?.greatValueCard?.isDefaultExpand == true) {
                        val scene = newMaintenanceDataBean?.maintSceneData?.recombinationScenes?.find {
                            it.recommendPackages?.any { pkg -> pkg.packageType == "xby" } == true
                        }
                        scene?.defaultDeepSceneFold = false
                    }
                }
                // 展开的超值卡类型，切换后 却没有
                if (mGreetValueCardBean?.appPageDefaultGreatCardPackage != null) {
                    val preValue = mGreetValueCardBean?.appPageDefaultGreatCardPackage
                    // Only a change request that loses an expanded card shows the message. In that
                    // case the packages of the xby scene are expanded instead, unless that scene
                    // is deep-folded.
                    if (preValue?.isDefaultExpand == true && (defaultGreatCard?.appPageDefaultGreatCardPackage == null && type == "change")) {
                        NotifyMsgHelper.showMessage(this@MaintenanceActivityV8, "当前暂无超值卡售卖")
                        val scene = newMaintenanceDataBean?.maintSceneData?.recombinationScenes?.find {
                            it.recommendPackages?.any { pkg -> pkg.packageType == "xby" } == true
                        }
                        if (scene != null && !scene.defaultDeepSceneFold) {
                            scene.recommendPackages?.forEach { item ->
                                flattenValidCategoryItems(computeCategoryList)
                                    .find { item.packageType == it.packageType }?.setIsDefaultExpand(true)
                            }
                        }
                    }
                }
                // Store and field are always set together, even to null, before the price refresh.
                // The first request passes the first-screen source, which on the simple price path
                // keeps updateSceneMarketingModuleExternalData from showing the coupon dialog.
                MaintenanceStore.greatValueCard = defaultGreatCard
                mGreetValueCardBean = defaultGreatCard
                priceChanged(
                    source = if (type == "first") {
                        PriceChangedType.FIRST_SCREEN.value
                    } else ""
                )
            }
        }
    }


    /**获取列表数据**/
    private fun getMaintenanceCategoriesData(allType: String?, reason: String?) {
        // Runs on the lifecycle scope, so the coroutine is cancelled with the activity and a late
        // response is not handled.
        lifecycleScope.launch {
            isMainRequestLoading = true
            val dIResponseAsync = async(
                block = MaintenanceActivityV8CategoriesDataLoader(
                    this@MaintenanceActivityV8,
                    allType
                )
            )
            val data = dIResponseAsync.await()
            // Only labels the error reports below.
            val url =
                if (CouponCenterHelper.isBasicMaintainApi()) "https://api-gateway.example/cl-maint-api/apinew/getBasicMaintainData"
                else "https://api-gateway.example/cl-maint-api/apinew/GetBaoYangAppPackages"
            // The view model parses the response itself and hands back the data (null on failure).
            val response = data?.let { it.data }
            val requestId = data?.let { it.requestId }
            // The loading flag is cleared once the request has answered.
            isMainRequestLoading = false
            if (response != null) {
                val data = response
                data.requestId = requestId
                // A response counts as a success only when some category has items. Example:
                // categories that are present but all empty make success false, so
                // setMaintenanceCategoriesData takes its failure branch and shows the failure
                // view. An empty category list is reported as well.
                val finishRedPoint = MaintenanceUtils.hasNonEmptyItems(data.categories)
                setMaintenanceCategoriesData(finishRedPoint, data, reason)
                if (data.categories.isNullOrEmpty()) {
                    DTReportAPI.reportError(url, "data数据为空")
                }
            } else {
                setMaintenanceCategoriesData(false, null, reason)
                DTReportAPI.reportError(url, "异常code:" + data + "-" + requestId)
            }
            // After every response, successful or not, the icons are restyled from the current
            // external data.
            changeMaintIconsStyle()
            pageExternalBeenGlobal?.let { initCouponCenterIcon(it) }
            initMoreCategoryIcon(pageExternalBeenGlobal)
        }
    }

    /**
     * Opens the car-parts picker for an item that needs a five-level property. On a pick, the car
     * is replaced and cached when it is the default car. The expanded package types are saved in
     * ScreenUtil.selectedRelation for restoring, and the page reloads with the property-completion
     * reason.
     */
    private fun go2chooseFiveProperty(newCategoryItem: NewCategoryItem, item: NewMaintenanceItem) {
        val fragment = ChooseCarPartsDialogFragment.newInstance(item.property, currentCar).run {
            // The picker has no maintenance flag; package/baoyang/install type mark the maintenance request.
            setPackageType(newCategoryItem.packageType)
            setBaoyangType(item.baoYangType)
            setInstallType(newCategoryItem.currentInstallType?.type ?: "")
            setItem(item.zhName)
            setChooseCarPartsCallBack { carModel ->
                currentCar = carModel
                if (currentCar?.isDefaultCar == true) JaldaTiaUtil.cacheDefaultCar(currentCar)
                isNeedRevertSelected = true
                ScreenUtil.selectedRelation = flattenValidCategoryItems(computeCategoryList)
                    .filter { it.isDefaultExpand }.map { it.packageType }.toMutableList()
                MaintenanceReportHelper.getInstance().resetUpgradeState()
                // A pending manual mileage is swapped into the car only around the getData call
                // and then restored. The pending value is cleared afterwards, so it is used once.
                if (originalManualMileage.isNotBlank()) {
                    val tempTripDistance = currentCar?.tripDistance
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

    /**
     * Opens the manual from the configured url or a built-in route. The request code comes back in
     * onActivityResult: 20001 from the header button and 20002 from the dialog, and the dialog
     * case also re-runs the dialog manager.
     */
    private fun goOriginalManualPage(requestCode: Int) {
        pageExternalBeenGlobal?.manualInfoUrl.let {
            if (it.isNullOrBlank()) RouterBuilder.build("tuhu://" + "/enhancedWebView?fullScreen=1&navHidden=1&url=mtuMaintenanceManual&backType=result")
                .setRequestCode(requestCode)
                .open(this)
            else RouterBuilder.build(it)
                .setRequestCode(requestCode)
                .open(this)
        }
    }

    /**
     * Values starting with http are wrapped in the web-view route, and any other value opens as a
     * route as it is. A null url does nothing.
     */
    private fun guaranteeRoute(guaUrl: String?) {
        guaUrl?.let {
            val url = if (it.startsWith("http")) "tuhu:///webView?url=" + it
            else it
            RouterBuilder.build(url).open(this)
        }
    }

    /**
     * Wires the header, cart, pay and next-step views. Actions that need an account open the login
     * page with request code 10011, and onActivityResult answers it by reloading with the default
     * car. The car picker uses 10009, which is handled like 10002.
     */
    private fun handleClick() {
        findViewById<LinearLayout>(R.id.ll_brand).setOnClickListener {
            if (UserUtil.getInstance().isLogin()) {
                val bundle = Bundle().apply { putString("redirectRouter", "/maintenance") }
                ModelsManager.getInstance().changeCarWithBundle(
                    this, "/maintenance", 5, bundle, 10009
                )
            } else MaintenanceNavigator.getInstance().openLoginPage(this, "selectCar", 10011)
        }
        findViewById<LinearLayout>(R.id.ll_distance).setOnClickListener {
            if (UserUtil.getInstance().isLogin()) popMileageDialogV2()
            else MaintenanceNavigator.getInstance().openLoginPage(this, "selectCar", 10011)
        }

        // The manual entrance is tracked only on the bonus page.
        findViewById<LinearLayout>(R.id.ll_maintenance_help).setOnClickListener {
            goOriginalManualPage(20001)
            if (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE)
                clickCustomElement("a1.b624.c589.d132.clickElement", "entrance_originmenu")
        }

        findViewById<IconFontTextView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<RelativeLayout>(R.id.rl_coupon).setOnClickListener { openCouponCenterDialog(it) }
        findViewById<FrameLayout>(R.id.fl_coupon_center).setOnClickListener { openCouponCenterDialog(it) }
        findViewById<AEImageView>(R.id.ae_coupon_center_icon).setOnSplitClickListener { view, _ ->
            openCouponCenterDialog(view)
        }
        // Sets jump2MaintenanceList so the page reloads on return. The car pkid is appended to
        // both the configured and the built-in url, and is empty when no car is set.
        findViewById<LinearLayout>(R.id.ll_maintenance_record).setOnClickListener {
            if (UserUtil.getInstance().isLogin()) {
                jump2MaintenanceList = true
                if (pageExternalBeenGlobal?.maintenanceRecordUrl.isNullOrBlank()) RouterBuilder.build(
                    "tuhu:///enhancedWebView?url=newMaintenanceRecord&navHidden=1&businessType=baoyang" +
                            "&carId=" + (currentCar?.getPKID().orEmpty())
                ).open(this)
                else RouterBuilder.build(pageExternalBeenGlobal?.maintenanceRecordUrl + "&carId=" + (currentCar?.getPKID().orEmpty()))
                    .open(this)
            } else MaintenanceNavigator.getInstance().openLoginPage(this, "maintenanceRecords", 10011)
        }
        // Passes the property-pending flag on to the pre-couponed page, and
        // CleanChoiceHelper.clean runs on the data before the jump. With no main data nothing
        // opens.
        findViewById<LinearLayout>(R.id.ll_bottom_pre_couponed).setOnClickListener {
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
        // The cart data gets the engineer ids of its original products before the cart opens. With
        // no main data, a null bean is passed.
        findViewById<LinearLayout>(R.id.ll_shopping_cart).setOnClickListener {
            val maintainData = getNewMaintenanceData()

            val shopInfoDataBean = maintainData?.toShopInfoDataBean()?.apply {
                setIsNeedPop5Foot(isNeedPop5Foot)
                val enginnerIds: IntArray = intArrayOf(* getEngIds(originProduct).toIntArray())
                newGoEngineerList(maintainData.engineerListBeanList, -1, enginnerIds)
            }

            ShopCartDialogUtil.jump2Cart(this@MaintenanceActivityV8, shopInfoDataBean)
        }
        findViewById<THDesignIconFontTextView>(R.id.piv_kf).setOnClickListener {
            MaintenanceNavigator.getInstance()
                .openLoginPage(this, "onlineServiceChat", 10011)
        }
        // Hides the keyboard and takes baoyangType from the current car before the more-category
        // page shows.
        findViewById<ImageView>(R.id.iv_more_category).setOnClickListener {
            KeyboardUtil.hideSoftInput(
                window.decorView
            )
            baoyangType = currentCar?.baoyangType.orEmpty()
            rnMoreCategoryComponent.show()
        }
        findViewById<THDesignIconFontTextView>(R.id.tv_close_more_category_popup).setOnClickListener {
            rnMoreCategoryComponent.closeMoreCategoryPop()
        }

        findViewById<THDesignIconFontTextView>(R.id.iv_exit_more_category).setOnClickListener {
            rnMoreCategoryComponent.closeMoreCategoryPop()
        }

        // Opens the pay selector with the main data and the primary component's clean-mode and
        // auth flags. Without main data only an error is reported.
        findViewById<TuhuBoldTextView>(R.id.tv_go_pay).setOnClickListener {
            val recommendJson = getNewMaintenanceData()?.recommendJson
            logoutFrom.trackCartClick(
                recommendJson, "浮动购物车", "", "100", this, logoutFrom.getRecommendType(
                    recommendJson
                )
            )

            val maintenanceData = getNewMaintenanceData()
            if (maintenanceData != null) {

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
                DTReportAPI.reportError("newgetMaintainAppBydata", "保养主数据为Null")
            }

        }
        // Closes the more-category popup first. On the bonus page the pay click is not forwarded.
        findViewById<LinearLayout>(R.id.ll_next_step).setOnClickListener {
            findViewById<THDesignIconFontTextView>(R.id.tv_close_more_category_popup).performClick()
            if (MaintenanceStore.pageStyle != PageStyle.BONUS_RECOMMEND_PAGE)
                findViewById<TuhuBoldTextView>(R.id.tv_go_pay).performClick()
        }
    }

    /**
     * Toggles the coupon panel shown over the page content.
     */
    @SensorsDataInstrumented
    private fun onCouponEntranceClick(view: View) {
        // A fast repeat click is tracked but changes nothing.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        if (maintenanceSimpleCouponDialog == null) {
            maintenanceSimpleCouponDialog = MaintenanceSimpleCouponFragment()
        }
        val couponDialog = maintenanceSimpleCouponDialog!!
        // One of two escaped texts, chosen by whether the panel is showing before this click.
        val toggleText = if (couponDialog.isAdded && couponDialog.isVisible) "\u6536\u8d77" else "\u5c55\u5f00"
        // The toggle text is the element content of the view's auto-tracked click.
        SensorsDataAPI.sharedInstance().setViewProperties(view, JSONObject().apply { put("\$element_content", toggleText) })
        val transaction = supportFragmentManager.beginTransaction()
        // Three cases. Never added and no fragment holding the tag: it is added and shown, and the
        // coupon view is tracked on the primary page. Added and visible: it is hidden. Added and
        // hidden: it is shown. An unadded instance while another fragment holds the tag changes
        // nothing.
        if (!couponDialog.isAdded
            && supportFragmentManager.findFragmentByTag("maintenanceSimpleCouponDialog") == null) {
            transaction.add(android.R.id.content, couponDialog, "maintenanceSimpleCouponDialog")
            transaction.show(couponDialog).commit()
            if (MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE) {
                showMaintenanceCoupon(toggleText)
            }
        } else if (couponDialog.isAdded && couponDialog.isVisible) {
            transaction.hide(couponDialog).commit()
        } else if (couponDialog.isAdded) {
            transaction.show(couponDialog).commit()
        }
        if (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE) {
            clickCustomElement("a1.b624.c597.clickElement", "maintain_shopping", "")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // MaintenanceCartHost: the cart / pay / pre-coupon helpers use the page's own panel and settlement.
    override fun toggleCartPanel() = onCouponEntranceClick(findViewById<LinearLayout>(R.id.ll_shopping_cart))

    /**
     * True only while the panel fragment exists, is added and is visible.
     */
    override fun isCartPanelShowing(): Boolean =
        maintenanceSimpleCouponDialog?.let { it.isAdded && it.isVisible } == true

    override fun goSettle() = onSettleClick(findViewById<TuhuBoldTextView>(R.id.tv_go_pay))

    override fun togglePreferentialInfo() = initPreferentialInfoDialog()

    /**
     * Forwards to the pre-couponed bar's own click listener.
     */
    @SensorsDataInstrumented
    private fun onPreCouponedBarClick(view: View) {
        findViewById<LinearLayout>(R.id.ll_bottom_pre_couponed).performClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Logged in, it opens customer service with the categories, activity, car, discount state and
     * cached fixed price. Logged out, it opens the login page with 10011. The click is tracked
     * either way.
     */
    @SensorsDataInstrumented
    private fun onCustomServiceClick(view: View) {
        if (UserUtil.getInstance().isLogin()) {
            MaintenanceNavigator.getInstance().contactKeFu(
                this,
                computeCategoryList,
                null,
                -1,
                activityID,
                currentCar,
                requestReason,
                activityType,
                bottomToolBarComponent.isDiscountApplied(),
                newMaintenanceDataBean?.discount ?: 0.0,
                // The activity code is the cached fixed-price config, as the fragments pass fixedPrice.
                MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder.cachedText
            )
        } else {
            MaintenanceNavigator.getInstance().openLoginPage(this, "customService", 10011)
        }
        clickCustomElement("a1.b9.c1261.clickElement", "customer_service")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAllCategoryEntranceClick(view: View) {
        clickAllCategoryEntrance("a1.b9.c1482.clickElement", "entrance")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAllCategoryTipCloseClick(view: View) {
        closeAllCategoryTip()
        clickCustomElement("a1.b9.c1482.d474.clickElement", "toast", "")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onMoreCategoryCloseClick(view: View) {
        hideMoreCategoryView()
        clickCustomElement("a1.b757.c1487.clickElement", "close", "")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Settlement: receives the pending preferential coupon, validates the checked items and places the order.
     */
    @SensorsDataInstrumented
    private fun onSettleClick(view: View) {
        // A preferential coupon not yet received is requested first. The checks below run without
        // waiting for that answer.
        val ruleGUID = dynamicDataBeanGlobal?.preferentialInfo?.ruleGUID
        if (!ruleGUID.isNullOrBlank()
            && dynamicDataBeanGlobal?.preferentialInfo?.ruleGUID !in alreadyReceivedBatchIds) {
            maintenancePresenter.receiveCoupon(this, dynamicDataBeanGlobal?.preferentialInfo?.ruleGUID, "")
        }
        // Stops while any checked item still waits for its car property. The dialog's confirm
        // jumps to the first such item.
        if (MaintenanceUtils.hasPropertyInDefaultItems(computeCategoryList)) {
            CommonAlertDialog.Builder(this).setType(1)
                .setContent("\u60a8\u6709\u8f66\u578b\u53c2\u6570\u4fe1\u606f\u5f85\u5b8c\u5584")
                .setCancelText("\u53d6\u6d88")
                .setCancelColor("#333333")
                .setCancelListener { dialog -> dialog.dismiss() }
                .setConfirmText("\u53bb\u9009\u62e9")
                .setConfirmListener { dialog ->
                    // Jump to the first checked category that still has an item waiting for its car property
                    val category = collectDefaultExpandedItems(computeCategoryList).firstOrNull { categoryItem ->
                        categoryItem.usedItems.any { it.resultType == MaintenanceItemResultType.PROPERTY.value }
                    }
                    val propertyItem = category?.usedItems?.firstOrNull {
                        it.resultType == MaintenanceItemResultType.PROPERTY.value
                    }
                    if (category != null && propertyItem != null) {
                        go2chooseFiveProperty(category, propertyItem)
                    }
                    dialog.dismiss()
                }
                .create()
                .show()
            ExceptionBranchReporter.report(
                "\u53bb\u7ed3\u7b97\u6709\u8f66\u578b\u53c2\u6570\u4fe1\u606f\u5f85\u5b8c\u5584",
                FilterRouterAtivityEnums.maintenance.format, ""
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Stops when nothing is checked.
        val checkedItems = collectDefaultExpandedItems(computeCategoryList)
        if (checkedItems.isNullOrEmpty()) {
            showToast("\u4eb2\uff0c\u52fe\u9009\u9879\u76ee\u540e\u624d\u53ef\u4e0b\u5355\u54e6\uff5e")
            ExceptionBranchReporter.report(
                "\u53bb\u7ed3\u7b97\u672a\u52fe\u9009\u9879\u76ee",
                FilterRouterAtivityEnums.maintenance.format, ""
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Checked items without products stop the flow only when the total promotion price is
        // exactly 0.0. With a missing price block the flow goes on.
        val checkedProducts = MaintenanceUtils.getProducts2(checkedItems)
        if (checkedProducts.isNullOrEmpty()) {
            if (dynamicDataBeanGlobal?.priceInfo?.totalPromotionPrice == 0.0) {
                ExceptionBranchReporter.report(
                    "\u53bb\u7ed3\u7b97\u52fe\u9009\u9879\u76ee\u4e2d\u6709\u5546\u54c1\uff0c\u4f46\u662f\u4ef7\u683c\u4e3a0",
                    FilterRouterAtivityEnums.maintenance.format, ""
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
        }
        if (UserUtil.getInstance().isLogin()) {
            // Placing the order first re-checks the prices; setRefreshProductPrice goes on to realGoPay().
            maintenancePresenter.refreshProductPrices(checkedItems.toMutableList())
        } else {
            MaintenanceNavigator.getInstance().openLoginPage(this, "placeOrder", 10011)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Logged out, openNextPage runs directly and a report is sent. Logged in, it runs from a
     * coroutine launched on the lifecycle scope. Both paths end in openNextPage.
     */
    @SensorsDataInstrumented
    private fun onNextStepClick(view: View) {
        if (!UserUtil.getInstance().isLogin()) {
            openNextPage()
            ExceptionBranchReporter.report(
                "\u4e0b\u4e00\u6b65\uff0c\u672a\u767b\u5f55\u4e0d\u5f39\u633d\u56de\u5f39\u7a97",
                FilterRouterAtivityEnums.maintenance.format, ""
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        lifecycleScope.launch {
            openNextPage()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Handles the manual page result. A JSON result that has packageType marks the source path and
     * reloads with that type and an empty reason. The result must be valid JSON, because
     * JSONObject throws JSONException on anything else.
     */
    private fun handleOriginalManualCallBack(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val result = data?.extras?.getString("result")
            if (!result.isNullOrBlank()) {
                val resultJson = JSONObject(result)
                if (resultJson.has("packageType")) {
                    val packageType = resultJson.optString("packageType", "") ?: ""
                    sourcePath = "originalManual"
                    getData(false, "", packageType)
                }
            }
        }
    }

    /**
     * Rebuilds the promote-scene tabs from the scenes that have a tab name. Tabs are built only
     * with the coupon center enabled and more than one such scene; otherwise the bar stays empty.
     * The first tab starts red and bold, and tapping any tab's view hides the more-category page.
     */
    private fun handlePrimaryTabLayoutForPromoteScene(data: MaintenanceSceneDataBean?) {
        findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).removeAllTabs()
        findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).clearOnTabSelectedListeners()
        val scenes = data?.maintScenes?.filter { !it.tabName.isNullOrBlank() }
            ?: listOf()

        if (CouponCenterHelper.isCouponCenterEnabled() && scenes.size > 1) {
            val sceneInfos = scenes.map { it.tabName ?: "" }
            showTabContents(sceneInfos, sourceElement)

            scenes.forEachIndexed { index, scene ->
                val tab = findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).newTab().apply {
                    tag = scene.sceneId
                    text = scene.tabName
                }

                THDesignTextView(this@MaintenanceActivityV8)
                    .apply {
                        text = scene.tabName
                        textSize = 14f
                        setLineHeightDp(22)
                        setFontWeight(if (index == 0) 1 else 0)
                        setTextColor(
                            ContextCompat.getColor(
                                this@MaintenanceActivityV8.context,
                                if (index == 0) R.color.ued_red6 else R.color.ued_gray9
                            )
                        );
                        gravity = Gravity.CENTER;
                        maxWidth = DensityUtil.dp2px(this@MaintenanceActivityV8, 200f)
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 1
                    }
                    .also { itView ->
                        tab.customView = itView
                    }

                (tab.customView?.parent as View).setOnClickListener {
                    hideMoreCategoryView()
                }
                findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).addTab(tab)
            }


            findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                // Selecting and reselecting a tab both run clickPrimaryTab, so tapping the current
                // tab jumps back to its scene.
                @SensorsDataInstrumented
                override fun onTabSelected(tab: TabLayout.Tab) {
                    clickPrimaryTab(tab)
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val customView = tab.customView as? THDesignTextView
                    customView?.setTextColor(ContextCompat.getColor(this@MaintenanceActivityV8.context, R.color.ued_gray9))
                    customView?.setFontWeight(0)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    clickPrimaryTab(tab)
                }
            })
        }
    }

    /**
     * Decorates promote-scene beans in place and returns the same list. Every bean gets the
     * horizontal margin of the active style: 8, 12 or 0. The list is split into ranges that start
     * at a scene bean and end before the next one. Example: scene beans at 0 and 5 in a list of 9
     * give 0..4 and 5..8, and beans before the first scene bean get only the margin.
     */
    private fun handlePromoteSceneViews(itemList: List<BaseSimpleVersionBean>): List<BaseSimpleVersionBean> {

        val sceneIndices = itemList.mapIndexedNotNull { index, bean ->
            bean.containerContentMarginHorizontal =
                if (CouponCenterHelper.isMarginStyleA()) 8f else if (CouponCenterHelper.isMarginStyleB()) 12f else 0f

            if (bean is OriginalRecommendUnifySceneBean || bean is OriginalRecommendUIPromoteSceneBean) index else null
        }

        val ranges = sceneIndices.mapIndexed { i, start ->
            val end = if (i == sceneIndices.lastIndex) itemList.size else sceneIndices[i + 1]
            start until end
        }

        // In a range that holds a promote-scene bean, the bean right after it gets a transparent
        // top of 86, 82 or 32dp for version V2, V3 or V4, and 0 otherwise. Every bean of the range
        // takes the scene's first colour as its background.
        ranges.forEach { range ->
            val sceneIdx =
                range.firstOrNull { itemList[it] is OriginalRecommendUIPromoteSceneBean }
            val sceneBean = itemList.getOrNull(sceneIdx ?: -1) as? OriginalRecommendUIPromoteSceneBean

            val topTransparentHeight = when (sceneBean?.maintenanceScene?.version) {
                "V2" -> DensityUtil.dp2px(86f)
                "V3" -> DensityUtil.dp2px(82f)
                "V4" -> DensityUtil.dp2px(32f)
                else -> 0
            }

            // An unparsable colour is reported and falls back to 0. A scene without colours also
            // gives 0.
            val backgroundColor: Int = sceneBean?.maintenanceScene?.sceneColors?.getOrNull(0)?.let {
                try {
                    Color.parseColor(it)
                } catch (e: IllegalArgumentException) {
                    DTReportAPI.reportException(e, null)
                    0
                }
            } ?: 0

            if (sceneIdx != null) {
                range.forEach { i ->
                    val bean = itemList[i]

                    if (i == sceneIdx + 1) {
                        when (bean) {
                            is OriginalRecommendReCombineSceneBynkBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }

                            is OriginalRecommendReCombineSceneNkdhBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }

                            is OriginalRecommendReCombineSceneDbyBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }

                            is OriginalRecommendUnifyCategoryItemBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }

                            is OriginalRecommendUnifyInAdaptionItemBean -> {
                                bean.containerTopTransparentHeight = topTransparentHeight
                            }
                        }
                    }

                    bean.containerBackgroundForPromoteScene = backgroundColor
                }
            }
        }

        return itemList
    }

    /**
     * Shows those secondary categories of category that share a package with the scene data. The
     * entry named like category1 is checked, or the first one when category1 is null. Fewer than
     * two matches leave the row empty and invisible, so a single secondary category never gets a
     * row.
     */
    private fun handleSecondaryCategoryLayout(
        category: MaintenanceAbstractCategory?,
        category1: MaintenanceSecondaryAbstractCategory?
    ) {
        if (newMaintenanceDataBean?.newCategoryList.isNullOrEmpty() || category == null) {
            return
        }
        mSecondaryCategoryList.clear()

        val secondaryCategoriesList =
            newMaintenanceDataBean?.newCategoryList?.firstOrNull {
                it.categoryName == category.categoryName
            }?.secondaryCategoryList?.filter {
                it.packages.orEmpty()
                    .intersect(
                        newMaintenanceDataBean?.maintSceneData?.let { it.collectPackageKeys() }
                            .orEmpty()
                    )
                    .isNotEmpty()
            }?.mapIndexed { i, bean ->
                val selected = (bean.categoryName == category1?.categoryName ||
                        (category1 == null && i == 0))
                MainCategoryBean(
                    "", (bean.categoryName ?: ""), 0, selected
                )
            }

        if (!secondaryCategoriesList.isNullOrEmpty() && secondaryCategoriesList.size >= 2) {
            mSecondaryCategoryList.addAll(secondaryCategoriesList)
        }

        if (mSecondaryCategoryList.size > 0) {
            findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.INVISIBLE
        }
        maintenanceSecondaryCategoryAdapter.notifyDataSetChanged()
    }

    private fun handleTabLayout(bean: MaintenanceSceneDataBean?) {
        // Tabs are rebuilt on every call. The selected listener below is added again each time, so
        // the previous one is removed first.
        findViewById<TabLayout>(R.id.mt_tab_layout).removeAllTabs()
        findViewById<TabLayout>(R.id.mt_tab_layout).clearOnTabSelectedListeners()
        val navigationTexts = mutableListOf<NavigationTextBean>()
        var listFilteredFromCategory: List<NavigationTextBean>? = null

        // Otherwise the server's navigation texts are used, dropping pageType -9995. The category
        // tabs from newCategoryList follow in both cases.
        if (CouponCenterHelper.isNewStyleEnabled()) {
            // The home tab leads to the primary (bonus) recommendation, so it needs primary data.
            if (!bean?.primaryDataList.isNullOrEmpty()) {
                navigationTexts.add(NavigationTextBean("养护推荐", "-10000"))
            }
        } else {
            val filteredList = bean?.navigationTexts?.filter {
                it.pageType != "-9995"
            }.orEmpty()
            navigationTexts.addAll(filteredList)
        }

        listFilteredFromCategory = newMaintenanceDataBean?.newCategoryList?.let { categoryList ->
            categoryList.buildNavigationTexts()
        }
        listFilteredFromCategory?.let { navigationTexts.addAll(it) }

        // The first tab is drawn selected. Tags are page types, which the scroll sync and
        // countExpandedItemNum match against.
        navigationTexts.forEachIndexed { i, bean ->
            val tab = findViewById<TabLayout>(R.id.mt_tab_layout).newTab()
            tab.tag = bean.pageType
            tab.text = bean.Text

            val tabTextView = TuhuBoldTextView(this)
            tabTextView.text = bean.Text
            tabTextView.textSize = 16f

            if (i == 0) {
                tabTextView.setTextColor(context.resources.getColor(R.color.colorFF270A))
            } else {
                tabTextView.setTextColor(
                    context.resources.getColor(R.color.ued_blackblue6)
                )
            }

            tabTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

            tab.customView = tabTextView


            // 点击 tab 的父视图时标记为点击选中
            val tabView = tab.customView?.parent as View
            tabView.setOnClickListener {
                tabSelectedByClick = true
            }

            findViewById<TabLayout>(R.id.mt_tab_layout).addTab(tab)
        }

        findViewById<TabLayout>(R.id.mt_tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabTextView = tab.customView as? TextView
                tabTextView?.setTextColor(context.resources.getColor(R.color.colorFF270A))
                clickCustomElement(
                    "a1.b624.c589.d134.clickElement",
                    "nav_tab1",
                    tabTextView?.text?.toString() ?: ""
                )

                // A selection made while dragging only restyles and tracks. Otherwise the bonus
                // page finds the scene's row, with the home tab going to row 0, and other pages
                // first look for the scene's package bean and then fall back to the scene row. A
                // row that is found is scrolled to, and its category's secondary row is rebuilt.
                if (!tabSelectedByScrollView) {
                    val sceneId = tab.tag

                    val mPageStyle = MaintenanceStore.pageStyle
                    var sceneData: BaseSimpleVersionBean? = null
                    val index = when (mPageStyle) {
                        PageStyle.BONUS_RECOMMEND_PAGE -> {
                            if (sceneId != "-10000") {
                                findIndexForSceneId(mUIDataList, sceneId as? String)

                            } else {
                                0
                            }
                        }

                        else -> {
                            val find =
                                mUIDataList.find { it is OriginalRecommendVirtualPackageItemBean && it.maintenanceScene.sceneId == sceneId }
                            if (find == null) {
                                sceneData = mUIDataList.find {
                                    it is OriginalRecommendVirtualPackageItemNewPriceBean && it.maintenanceScene.sceneId == sceneId
                                }
                            } else {
                                sceneData = find
                            }
                            val rIndex = mUIDataList.indexOf(sceneData)
                            if (rIndex < 0) {
                                findIndexForSceneId(mUIDataList, sceneId as? String)
                            } else {
                                rIndex
                            }
                        }
                    }
                    if (index >= 0 && index < mUIDataList.size) {
                        // Tab 被点击, 处理 子Tab
                        scrollToPosition(index)
                        handleSecondaryCategoryLayout(
                            newMaintenanceDataBean?.newCategoryList?.firstOrNull {
                                it.categoryName == sceneId
                            }, null
                        )
                    }
                    findViewById<TabLayout>(R.id.mt_tab_layout).postDelayed({
                        tabSelectedByClick = false

                    }, 1000)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabTextView = tab.customView as? TextView
                tabTextView?.setTextColor(context.resources.getColor(R.color.color4B5466))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Lays out the header for the bonus page (true) or the primary page (false), then sets the
     * list and guide margins shared by both. The bonus header hides brand and mileage and shows
     * the title. The primary header shows brand, mileage, process guide and process image.
     */
    private fun headUI(showBonus: Boolean) {
        if (showBonus) {
            (findViewById<RelativeLayout>(R.id.rl_coupon).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = DensityUtil.dp2px(this@MaintenanceActivityV8, 12f)
                rightMargin = DensityUtil.dp2px(this@MaintenanceActivityV8, 12f)
            }.also {
                findViewById<RelativeLayout>(R.id.rl_coupon).layoutParams = it
            }
            // With a primary project, the second background image is shown. Its height is wrap
            // content, or, after the first layout, the bottom of the project block plus the title
            // bar and status bar heights.
            if (primarySelectComponent.hasPrimaryProject()) {
                findViewById<FrameLayout>(R.id.fl_bonus_primary_project).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_simple_top).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_simple_top2).visibility = View.VISIBLE

                if (CouponCenterHelper.isCategoryOptimize()) {
                    findViewById<ImageView>(R.id.iv_simple_top2).layoutParams =
                        findViewById<ImageView>(R.id.iv_simple_top2).layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                } else {
                    // 布局完成后按标题栏、状态栏和主项目区域的高度设置顶部背景图高度
                    findViewById<FrameLayout>(R.id.fl_bonus_primary_project).viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(this@MaintenanceActivityV8)
                            findViewById<ImageView>(R.id.iv_simple_top2).layoutParams =
                                findViewById<ImageView>(R.id.iv_simple_top2).layoutParams.apply {
                                    height =
                                        findViewById<LinearLayout>(R.id.ll_bonus_primary_project).bottom +
                                            findViewById<RelativeLayout>(R.id.rl_title).measuredHeight + statusBarHeight
                                }
                            findViewById<FrameLayout>(R.id.fl_bonus_primary_project).viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                    })
                }
                findViewById<RelativeLayout>(R.id.rl_coupon).setBackgroundResource(0)
                findViewById<RelativeLayout>(R.id.rl_coupon).setPadding(0, 0, 0, 0)
            } else {
                findViewById<ImageView>(R.id.iv_simple_top2).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_simple_top).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_bonus_primary_project).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_coupon)
                    .setBackgroundResource(R.drawable.bg_shape_solid_white_alpha_radius_border_8)
                findViewById<RelativeLayout>(R.id.rl_coupon).setPadding(
                    DensityUtil.dp2px(this, 8f),
                    DensityUtil.dp2px(this, 8f),
                    DensityUtil.dp2px(this, 8f),
                    DensityUtil.dp2px(this, 8f)
                )
            }
            findViewById<TuhuBoldTextView>(R.id.tv_bonus_maintenance_title).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_brand).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_distance).visibility = View.GONE
        } else {
            findViewById<View>(R.id.layout_dby_decouple).visibility = View.VISIBLE
            findViewById<THDesignTextView>(R.id.tv_primary_scene_name).visibility =
                if (CouponCenterHelper.isShowPrimarySceneName() && !CouponCenterHelper.isCategoryOptimize()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<RelativeLayout>(R.id.rl_coupon)
                .setBackgroundResource(R.drawable.bg_shape_gradient_ffffff_f5f5f5_top_radius_8)
            (findViewById<RelativeLayout>(R.id.rl_coupon).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = 0
                rightMargin = 0
            }.also {
                findViewById<RelativeLayout>(R.id.rl_coupon).layoutParams = it
            }
            findViewById<RelativeLayout>(R.id.rl_coupon).setPadding(
                DensityUtil.dp2px(this, 12f),
                DensityUtil.dp2px(this, 12f),
                DensityUtil.dp2px(this, 12f),
                DensityUtil.dp2px(this, 12f)
            )
            findViewById<FrameLayout>(R.id.fl_bonus_primary_project).visibility = View.GONE
            findViewById<TuhuBoldTextView>(R.id.tv_bonus_maintenance_title).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_brand).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_distance).visibility = View.VISIBLE
            // The estimate row shows only when the estimate differs from the car's own mileage;
            // the plain text shows otherwise.
            findViewById<LinearLayout>(R.id.ll_estimate_distance).visibility =
                if (isEstimateMileage()) View.VISIBLE else View.GONE
            findViewById<THDesignTextView>(R.id.tv_distance_text).visibility =
                if (!isEstimateMileage()) View.VISIBLE else View.GONE
            // Example: a mileage of 123456 is shown as 12.3 followed by the unit text, while a
            // blank or zero mileage shows the choose-mileage text.
            findViewById<THDesignTextView>(R.id.tv_distance_text).text =
                if (distanceOrEstimateMileage.isNullOrBlank() ||
                    distanceOrEstimateMileage?.toDoubleOrNull() == 0.0
                ) {
                    "选择里程"
                } else {
                    String.format(
                        "%.1f%s",
                        (distanceOrEstimateMileage?.let { it.toDouble() / 10000.0 }),
                        "万公里"
                    )
                }
            findViewById<THDesignTextView>(R.id.tv_estimate_distance).text =
                String.format("%.1f", StringUtil.parseDouble(distanceOrEstimateMileage) / 10000.0)
            findViewById<ImageView>(R.id.iv_simple_top).visibility = View.VISIBLE
            if (CouponCenterHelper.isPromotionScene()) {
                findViewById<ImageView>(R.id.iv_simple_top).setBackgroundColor(resources.getColor(R.color.ued_white))
            } else {
                findViewById<ImageView>(R.id.iv_simple_top).setBackgroundResource(R.drawable.bg_maintenance_simple_top4)
            }
            findViewById<ImageView>(R.id.iv_simple_top2).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_secondary_category).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_maint_process_guide).visibility =
                if (CouponCenterHelper.isShowProcessGuide() && !CouponCenterHelper.isPromotionScene()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene).visibility =
                if (CouponCenterHelper.isShowProcessGuide() && CouponCenterHelper.isPromotionScene()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene).layoutParams =
                (findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    height = DensityUtil.dp2px(88f)
                }
            ImageLoader.with(this).loadImage(
                "https://img.example/orgrimmar/7845/m4Fk2YweYFRZmddeeByNHg_w1125_h264.png",
                findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene)
            )
            if (findViewById<LinearLayout>(R.id.ll_maint_process_guide).visibility == View.VISIBLE ||
                findViewById<ImageView>(R.id.iv_maint_process_guide_promote_scene).visibility == View.VISIBLE
            ) {
                showTrackedElement("a1.b9.c1479.showElement", "newcustomers_procedures")
            }
        }
        // 根据场景获取大图url
        val bigImageUrl =
            newMaintenanceDataBean?.maintSceneData?.maintScenes?.filter { it.isCheck }
                ?.firstOrNull()?.bigImageUrl
        val hasBigImageUrl = !bigImageUrl.isNullOrBlank()

        // The list is pulled up by 37dp for V2 or 16dp for V3 and V4 scenes, and only when the
        // guide shows in a promotion scene.
        val margin = if (CouponCenterHelper.isShowProcessGuide() && CouponCenterHelper.isPromotionScene()) {
            // 根据场景版本调整列表上边距
            when (newMaintenanceDataBean?.maintSceneData?.maintScenes?.filter { it.isCheck }
                ?.firstOrNull()?.version) {
                "V2" -> -DensityUtil.dp2px(37f)
                "V3" -> -DensityUtil.dp2px(16f)
                "V4" -> -DensityUtil.dp2px(16f)
                else -> 0
            }
        } else {
            0
        }
        findViewById<LinearLayout>(R.id.ll_maintenance_help_container).setBackgroundResource(
            if (CouponCenterHelper.isPromotionScene()) {
                R.drawable.bg_shape_solid_f9f9f9_alpha_60_radius_border_4
            } else {
                R.drawable.bg_shape_solid_white_alpha_60_40_radius_border_4
            }
        )
        findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams =
            (findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = margin
            }
        // The category-optimize spacer shows only for a V0 checked scene that has no big image.
        findViewById<View>(R.id.top_view_category_optimize).visibility =
            if (CouponCenterHelper.isCategoryOptimize() && !hasBigImageUrl &&
                newMaintenanceDataBean?.maintSceneData?.maintScenes?.filter { it.isCheck }
                    ?.firstOrNull()?.version == "V0"
            ) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_maint_process_guide).setPadding(
            DensityUtil.dp2px(context, 20.5f),
            DensityUtil.dp2px(context, 12f),
            DensityUtil.dp2px(context, 20.5f),
            if (hasBigImageUrl) DensityUtil.dp2px(context, 12f) else DensityUtil.dp2px(context, 24f)
        )
        findViewById<View>(R.id.top_view_category_optimize).layoutParams =
            (findViewById<View>(R.id.top_view_category_optimize).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = DensityUtil.dp2px(
                    this@MaintenanceActivityV8, if (CouponCenterHelper.isShowProcessGuide() &&
                        MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE
                    ) -12f else 0f
                )
            }
        findViewById<LinearLayout>(R.id.ll_top).setPadding(
            0, 0, 0,
            if (!CouponCenterHelper.isShowProcessGuide() && hasBigImageUrl && !CouponCenterHelper.isPromotionScene()) DensityUtil.dp2px(context, 12f) else 0
        )
        // 辅色处理
        textColorForPromotionScene(false)
    }

    private fun hideMoreCategoryView() {
        rnMoreCategoryComponent.hide()
    }

    /**
     * 初始化优惠券列表与领券中心入口图标
     */
    private fun initCouponCenterIcon(data: MaintenancePageExternalBeen) {
        val fl = findViewById<FlowLayout>(R.id.fl_coupon_info)
        fl.removeAllViews()
        val coupons = data.coupons
        // Coupon chips need coupons, a style other than coupon center, and loaded main data.
        // Otherwise the whole coupon row is hidden.
        if (coupons != null && coupons.isNotEmpty() && !CouponCenterHelper.isCouponCenterStyle() && newMaintenanceDataBean != null) {
            findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.VISIBLE
            for (bean in coupons) {
                buildCouponView(bean)
            }
        } else {
            findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.GONE
        }
        findViewById<FrameLayout>(R.id.fl_coupon_center).visibility =
            if (data.couponCentreConfig?.isShow == true && CouponCenterHelper.isCouponCenterStyle() && !CouponCenterHelper.isCouponCenterHidden()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The large entrance is 64dp square with no right margin; the default is 40dp with a 12dp
        // right margin.
        if (CouponCenterHelper.isLargeEntranceStyle()) {
            val layoutParams = findViewById<FrameLayout>(R.id.fl_coupon_center).layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.height = DensityUtil.dp2px(this@MaintenanceActivityV8, 64f)
            layoutParams?.width = DensityUtil.dp2px(this@MaintenanceActivityV8, 64f)
            layoutParams?.rightMargin = 0
            findViewById<FrameLayout>(R.id.fl_coupon_center).layoutParams = layoutParams
        } else {
            val layoutParams = findViewById<FrameLayout>(R.id.fl_coupon_center).layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.height = DensityUtil.dp2px(this@MaintenanceActivityV8, 40f)
            layoutParams?.width = DensityUtil.dp2px(this@MaintenanceActivityV8, 40f)
            layoutParams?.rightMargin = DensityUtil.dp2px(this@MaintenanceActivityV8, 12f)
            findViewById<FrameLayout>(R.id.fl_coupon_center).layoutParams = layoutParams
        }

        // A missing or empty icon url leaves the current icon unchanged.
        val couponCentreIconUrl = data.couponCentreConfig?.iconUrl ?: return

        if (couponCentreIconUrl.isEmpty()) {
            return
        }

        // A zip url is loaded as an animation, and only when it differs from the url the view
        // already holds, so a repeat call with the same url does not reload it.
        if (couponCentreIconUrl.endsWith(".zip")) {
            if (couponCentreIconUrl != findViewById<AEImageView>(R.id.ae_coupon_center_icon).getAeUrl()) {
                findViewById<AEImageView>(R.id.ae_coupon_center_icon).setAeUrl(couponCentreIconUrl)
                findViewById<AEImageView>(R.id.ae_coupon_center_icon).setRepeatCount(-1)
                LottieCompositionFactory.fromUrl(this, couponCentreIconUrl)
                    .addFailureListener { error: Throwable? ->
                        // 只处理当前仍在展示的地址
                        if (couponCentreIconUrl !== findViewById<AEImageView>(R.id.ae_coupon_center_icon).getAeUrl()) {
                            return@addFailureListener
                        }
                        findViewById<AEImageView>(R.id.ae_coupon_center_icon).visibility = View.GONE
                        findViewById<AEImageView>(R.id.ae_coupon_center_icon).aeUrl = null
                    }
                    .addListener { lottieComposition ->
                        if (couponCentreIconUrl !== findViewById<AEImageView>(R.id.ae_coupon_center_icon).getAeUrl()) {
                            return@addListener
                        }
                        findViewById<AEImageView>(R.id.ae_coupon_center_icon).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_coupon_center_icon).visibility = View.GONE
                        findViewById<AEImageView>(R.id.ae_coupon_center_icon).setComposition(lottieComposition)
                    }
            }

        } else {
            // A static url hides the animation and clears its url, so a later zip url loads again.
            findViewById<AEImageView>(R.id.ae_coupon_center_icon).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_coupon_center_icon).visibility = View.VISIBLE
            findViewById<AEImageView>(R.id.ae_coupon_center_icon).aeUrl = null
            ImageLoader.getInstance(this).display(couponCentreIconUrl, findViewById<ImageView>(R.id.iv_coupon_center_icon))
        }
    }

    /**
     * Adds a 20dp empty view to the window's decor view as the anchor of the down-shift coupon
     * tip; decorateDownShiftCouponView positions it later.
     */
    private fun initDownShiftCouponAnchorView() {
        mDownShiftCouponAnchorView = View(this)
        val layoutParams = ViewGroup.LayoutParams(DensityUtil.dp2px(this, 20f), DensityUtil.dp2px(this, 20f))
        mDownShiftCouponAnchorView?.layoutParams = layoutParams
        (window.decorView as? ViewGroup)?.addView(mDownShiftCouponAnchorView)
    }

    /**
     * 优惠券中心，全部分类按钮
     */
    private fun initMoreCategoryIcon(data: MaintenancePageExternalBeen?) {
        findViewById<ImageView>(R.id.iv_more_category).layoutParams.apply {
            height = DensityUtil.dp2px(this@MaintenanceActivityV8, 64f)
            width = DensityUtil.dp2px(this@MaintenanceActivityV8, 64f)
            findViewById<ImageView>(R.id.iv_more_category).layoutParams = this
        }
        // Visible only in the large-entrance coupon-center style; otherwise invisible, keeping its
        // space. The image loads only from a non-blank configured url, and the showing is tracked
        // on each call.
        if (CouponCenterHelper.isLargeEntranceStyle() && CouponCenterHelper.isCouponCenterStyle()) {
            findViewById<ImageView>(R.id.iv_more_category).apply {
                visibility = View.VISIBLE
                if (data?.allCategoryConfigModel?.allCategoryImageUrl?.isNotBlank() == true){
                    ImageLoader.getInstance(this@MaintenanceActivityV8)
                        .display(data?.allCategoryConfigModel?.allCategoryImageUrl,this)
                }
            }
            showTrackedContent("a1.b9.c1482.showElement", "entrance", "")
        } else {
            findViewById<ImageView>(R.id.iv_more_category).visibility = View.INVISIBLE
        }
    }

    /**
     * 显示或隐藏优惠明细弹窗
     */
    private fun initPreferentialInfoDialog() {
        // Only the coupon-center style has this panel. In every other style, the call only closes
        // the all-category tip.
        if (CouponCenterHelper.isCouponCenterStyle()) {
            var fragment =
                supportFragmentManager.findFragmentByTag("maintenancePreferentialInfoFragment") as? MaintenancePreferentialInfoFragment
            maintenancePreferentialInfoFragment = fragment
            if (fragment == null) {
                maintenancePreferentialInfoFragment = MaintenancePreferentialInfoFragment()
                fragment = maintenancePreferentialInfoFragment
                fragment!!.setDismissClick {
                    val transaction = supportFragmentManager.beginTransaction()
                    dismissPreferentialInfoDialog(transaction)
                }
            }

            if (fragment != null) {
                val bundle = Bundle().apply {
                    // With the large entrance, every expanded valid item is passed; otherwise only
                    // items that are both recommended and expanded. An expanded great value card
                    // package is added to either list.
                    val list = flattenValidCategoryItems(computeCategoryList).asSequence().filter {
                        if (CouponCenterHelper.isLargeEntranceStyle()){
                            it.isDefaultExpand
                        }else{
                            it.isPackageRecommended(newMaintenanceDataBean) && it.isDefaultExpand
                        }

                    }.toMutableList()

                    val appPageDefaultGreatCardPackage = greetValueCard?.appPageDefaultGreatCardPackage
                    if (greetValueCard != null && appPageDefaultGreatCardPackage != null && appPageDefaultGreatCardPackage.isDefaultExpand == true){
                        list.add(appPageDefaultGreatCardPackage)
                    }

                    val primaryPriceSummary = dynamicDataBeanGlobal?.preferentialInfo?.primaryPriceSummary
                    val splitPreferentialDetail = primaryPriceSummary?.preferentialInfo
                    // This return leaves initPreferentialInfoDialog itself, because apply is
                    // inline. With no items or no split detail, nothing is shown and the
                    // all-category tip stays as it is.
                    if (list.isEmpty() || splitPreferentialDetail == null) {
                        ExceptionBranchReporter.report("基础养护页，点击明细，但是没有明细数据 ", FilterRouterAtivityEnums.maintenance.format, "")
                        return
                    } else {
                        putSerializable("newCategoryItemList", list as Serializable)
                    }
                    putSerializable("primaryPriceSummary", dynamicDataBeanGlobal?.preferentialInfo?.primaryPriceSummary as Serializable)
                    putSerializable("recombineSceneList", newMaintenanceDataBean?.maintSceneData?.recombinationScenes as? Serializable)
                }
                fragment.arguments = bundle
                // Toggle: added and visible hides it, added and hidden shows it, and not yet added
                // means it is added into the content view and shown.
                if (fragment.isAdded) {
                    if (fragment.isVisible) {
                        val transaction = supportFragmentManager.beginTransaction()
                        dismissPreferentialInfoDialog(transaction)
                    } else {
                        val transaction = supportFragmentManager.beginTransaction()
                        showPreferentialInfoDialog(transaction)
                    }
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(android.R.id.content, fragment, "maintenancePreferentialInfoFragment")
                    showPreferentialInfoDialog(transaction)
                }
            }
        }
        closeAllCategoryTip()
    }

    /**
     * 初始化推荐弹窗管理器
     */
    private fun initRecommendDialogManager() {
        if (!isFirstInitRecommendDialogManager) return
        originalRecommendDialogManagerV2 = OriginalRecommendDialogManagerV2(
            this,
            this,
            this.originalRecommendDialogModel,
            !currentCar?.tripDistance.isNullOrBlank(),
            pageExternalBeenGlobal?.isMileageFresh ?: false,
            pageExternalBeenGlobal?.hasOriginManual ?: false,
            pageExternalBeenGlobal?.maintenanceRecordFresh ?: false,
            sourceElement = sourceElement,
            mktIntentSessionId = mktIntentSessionId
        )
        originalRecommendDialogManagerV2?.showConcreteDialog()
        // 后续不再走此逻辑
        isFirstInitRecommendDialogManager = false
    }

    /**
     * Sets up the main list. Item animations are off, so rebuilds redraw without animating. The
     * scroll listener drives both tab bars, the idle exposure reports and the all-category tip.
     */
    private fun initRecyclerView() {
        maintenanceManualAdapter = OriginalRecommendAdapter(this, mUIDataList)
        val maintenanceCatchLayoutManager = MaintenanceCatchLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_original_manual).layoutManager = maintenanceCatchLayoutManager
        findViewById<RecyclerView>(R.id.rv_original_manual).adapter = maintenanceManualAdapter
        findViewById<RecyclerView>(R.id.rv_original_manual).itemAnimator = null
        findViewById<RecyclerView>(R.id.rv_original_manual).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var scrolledDistance : Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Dragging marks later tab selections as scroll-driven. Idle clears all four tab
                // flags and reports exposures.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    /**详情页滚动标志*/
                    tabSelectedByScrollView = true
                    tabSelectedByScrollViewForPromoteScene = true
                }

                /**详情页滚动停止，埋点*/
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabSelectedByClick = false
                    tabSelectedByClickForPromoteScene = false
                    tabSelectedByScrollView = false
                    tabSelectedByScrollViewForPromoteScene = false

                    maintenanceExposeManager.exposeOriginList(
                        findViewById<RecyclerView>(R.id.rv_original_manual),
                        mUIDataList
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Running sum of dy since the listener was added. Example: 400 pixels scrolled
                // with a 200 pixel app bar gives 600, which is compared with the tip's appear
                // pixel. A sum of 0 or less checks nothing.
                scrolledDistance += dy
                dispatchUpgradeTab(recyclerView, dy, maintenanceCatchLayoutManager)
                dispatchPrimaryTabForPromoteScene(recyclerView, dy, maintenanceCatchLayoutManager)



                var i = scrolledDistance
                if (i > 0) {
                    controlAllCategoryTip(i + findViewById<AppBarLayout>(R.id.app_bar_layout).height, true)
                }
            }
        })

        recyclerViewSmoothScrollToPosition = MaintenanceScrollHelper(
            findViewById<RecyclerView>(R.id.rv_original_manual),
            findViewById<AppBarLayout>(R.id.app_bar_layout)
        )
        initSecondaryCategoryRecyclerView()
    }

    /**
     * The secondary row adapter. A click checks only that entry, scrolls to the first list header
     * with that secondary category name (no scroll when there is none), and tracks the click with
     * its parent category name.
     */
    private fun initSecondaryCategoryRecyclerView() {
        maintenanceSecondaryCategoryAdapter = MainCategoryAdapter(this, mSecondaryCategoryList, { categoryBean ->
            mSecondaryCategoryList.forEach { it.checked = false }
            categoryBean.checked = true
            maintenanceSecondaryCategoryAdapter.notifyDataSetChanged()

            // 循环 mUIDataList
            val listOriginalRecommendAbstractSecondCategoryItemBean = mutableListOf<OriginalRecommendAbstractSecondCategoryItemBean>()
            mUIDataList.forEach {
                if (it is OriginalRecommendAbstractSecondCategoryItemBean) {
                    listOriginalRecommendAbstractSecondCategoryItemBean.add(it)
                }
            }

            // 找出mSecondaryCategoryList对应的位置,
            val tagOriginalRecommendAbstractSecondCategoryItemBean = listOriginalRecommendAbstractSecondCategoryItemBean.firstOrNull {
                it.secondaryAbstractCategory?.categoryName == categoryBean.categoryName
            }

            val index = tagOriginalRecommendAbstractSecondCategoryItemBean?.let { mUIDataList.indexOf(it) } ?: -1
            if (index != -1) {
                scrollToPosition(index)
            }

            clickNavTab(
                categoryBean.categoryName,
                tagOriginalRecommendAbstractSecondCategoryItemBean?.abstractCategory?.categoryName ?: ""
            )
        })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_secondary_category).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_secondary_category).adapter = maintenanceSecondaryCategoryAdapter
    }

    /**
     * Runs once. It first requests the preferential-sense data, whose callback reprices the page,
     * then picks one float: the free-coupon float when the best coupon passes its threshold and
     * has a rule id; else the task float when the friend activity has reward and task text and the
     * coupon has a threshold description; else a plain scene request.
     */
    fun invokeRequestSceneMarketing() {
        if (!isFirstRequestSceneMarketing.get()) {
            return
        }
        val rewardActivityBean = this.pageExternalBeenGlobal?.activityList?.firstOrNull {
            it.isDisplay == true && it.activityType == "ByBestFriend"
        }
        val maxCanUseCoupon = this.dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon

        //先返回优惠感知角标数据，用于价格展示
        preferentialSenseDialogViewModel.requestPreferentialSense(
            activity = this,
            sceneMarketingManager = mSceneMarketingManager,
            presenter = maintenancePresenter,
            couponRequestParam = maxCanUseCoupon,
            callBack = { priceChanged() },
            alreadyReceivedInfo = alreadyReceivedBatchIds,
        )
        val thresholdAmountDesc = maxCanUseCoupon?.thresholdAmountDesc
        //免费浮层
        if (maxCanUseCoupon?.passFloatCouponThreshold == true && !maxCanUseCoupon.getRuleGUID.isNullOrEmpty()) {
            // The float attaches to the next-coupon view with mode 0 in the next-coupon style, and
            // to the coupon-center entry with mode 2 otherwise.
            preferentialSenseDialogViewModel.showFloatCoupon(
                intArrayOf(0, 1, 2, 8),
                maxCanUseCoupon.getRuleGUID ?: "",
                sourceElement,
                mSceneMarketingManager,
                rewardActivityBean,
                maxCanUseCoupon,
                if (CouponCenterHelper.isNextCouponStyle()) findViewById<View>(R.id.ll_next_coupon) else findViewById<FrameLayout>(R.id.fl_coupon_center),
                if (CouponCenterHelper.isNextCouponStyle()) 0 else 2
            )
            isFirstRequestSceneMarketing.set(false)
            return
        } else if (!maxCanUseCoupon?.getRuleGUID.isNullOrEmpty() && !thresholdAmountDesc.isNullOrEmpty() && maxCanUseCoupon != null && !rewardActivityBean?.reward.isNullOrEmpty() && !rewardActivityBean?.taskDesc.isNullOrEmpty()) {
            preferentialSenseDialogViewModel.showTaskCouponFloat(
                rewardActivityBean,
                maxCanUseCoupon,
                mSceneMarketingManager,
                if (CouponCenterHelper.isNextCouponStyle()) findViewById<View>(R.id.ll_next_coupon) else findViewById<FrameLayout>(R.id.fl_coupon_center),
                if (CouponCenterHelper.isNextCouponStyle()) 0 else 2
            )
            isFirstRequestSceneMarketing.set(false)
            return
        } else {
            mSceneMarketingManager?.startSceneRequest()
            isFirstRequestSceneMarketing.set(false)
        }
    }

    /**
     * Listens for packageTypeToNative. The message must be a JSONArray, because the cast throws
     * otherwise. Each object becomes a category entry holding its best-practice explanations and
     * special actions.
     */
    private fun observeCategoryDetail() {
        JSMessageManager.getInstance().observe(this, "packageTypeToNative") {
            val jsonArray = it as JSONArray
            val productDetailCategoryItemBean = mutableListOf<ProductDetailCategoryItemBean>()

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.optJSONObject(i)
                val optJsonArray = jsonObject.optJSONArray("bestPracticesList") ?: JSONArray()
                val list = mutableListOf<ProductDetailBestPracticesItemBean>()
                // optJSONArray returns null when the key is missing, so a category without
                // "bestPracticesList" gets an empty list here.
                for (k in 0 until optJsonArray.length()) {
                    val jsonObject1 = optJsonArray.optJSONObject(k)
                    val explanation = jsonObject1.optString("explanation")
                    val specialAction = jsonObject1.optString("specialAction", "")
                    list.add(ProductDetailBestPracticesItemBean(explanation, specialAction))
                }
                productDetailCategoryItemBean.add(ProductDetailCategoryItemBean(jsonObject.optString("name"), list))
            }
        }
    }

    /**
     * Handles the second-page response. Code -1001 only shows the select-car dialog with its
     * message. Otherwise the request id is kept when present, and either the more-category page
     * opens or the page switches to the bonus list (tabs rebuilt on code 10000). Prices then
     * refresh.
     */
    private fun observeUpgradeResult() {
        originalRecommendViewModel.apply {
            mSecondPageSuggestPackageLiveData.observe(this@MaintenanceActivityV8) { response: Response<SecondPageSuggestPackage>? ->
                if (response?.code == -1001) {
                    toSelectCar(response.message)
                } else {
                    //二次推荐套餐列表
                    if (!response?.data?.requestId.isNullOrBlank()) {
                        upgradePageDataRequestId = response?.data?.requestId
                    }
                    if (CouponCenterHelper.shouldOpenMoreCategory()) {
                        showMaintenanceTrack("更多分类")
                        openMoreCategoryFragment()
                    } else {
                        if (response?.code == 10000) {
                            handleTabLayout(getNewMaintenanceData()?.maintSceneData)
                        }
                        showMaintenanceTrack("下一步")
                        reloadPrimarySelectComponent()
                        switchBonusRecyclerView(false)
                        rebuildAllRecyclerView()
                    }
                    priceChanged()
                }
            }
        }
    }
    /**
     * Registers two JS messages and one live data. The part-service message requests the package
     * for the given part-service types, and the detail message opens channel details for the first
     * item with that package type. Both dismiss an open part-service dialog first and report a
     * missing payload.
     */
    private fun observeChangePartService() {
        JSMessageManager.getInstance().observe(
            this,
            "maintenance_changePartService",
            JSMessageListener { data ->
                if (maintenancePartServiceInfoDialog != null) {
                    maintenancePartServiceInfoDialog?.dismiss();
                }
                val payload = data as? String
                if (payload == null) {
                    ExceptionBranchReporter.report(
                        "切换变速箱油安装方式,没有传数据",
                        FilterRouterAtivityEnums.maintenance.format,
                        ""
                    )
                    return@JSMessageListener
                }
                // A blank payload or blank packageType does nothing, and the payload must be valid
                // JSON.
                if (payload.isNotBlank()) {
                    val json = JSONObject(payload)
                    val packageType = json.optString("packageType")
                    val partServiceTypeList = json.optJSONArray("partServiceTypeList")

                    if (packageType.isNullOrBlank()) {
                        return@JSMessageListener
                    }
                    val item = flattenValidCategoryItems(computeCategoryList).firstOrNull {
                        it?.packageType == packageType
                    }
                    originalRecommendViewModel.getMaintenancePackageByPartServiceType(
                        this,
                        packageType,
                        partServiceTypeList,
                        currentCar,
                        mPageParam,
                        item
                    )
                }
            })

        JSMessageManager.getInstance().observe(
            this, "maintenance_clickTransmissionOilCategoryDetail", JSMessageListener { data ->
                if (maintenancePartServiceInfoDialog != null) {
                    maintenancePartServiceInfoDialog?.dismiss();
                }

                val packageType = (data as? String)
                if (packageType == null) {
                    ExceptionBranchReporter.report(
                        "切换变速箱油安装方式,点击详情,没有传数据",
                        FilterRouterAtivityEnums.maintenance.format,
                        ""
                    )
                    return@JSMessageListener
                }
                val items = ArrayList<NewCategoryItem>()
                computeCategoryList.forEach {
                    items.addAll(it.items)
                }
                items.firstOrNull {
                    it.packageType == packageType
                }?.let {
                    openChannelDetails(
                        it,
                        pageExternalBeenGlobal?.getAppPackageDetailUrl(),
                        this
                    )
                }
            })
        // The result is merged into the first item with its package type and becomes that item's
        // expanded switch-service item. Prices then refresh and the new service title is
        // announced. An unknown package type is only reported.
        originalRecommendViewModel.mChangePartServiceLiveData.observe(this@MaintenanceActivityV8) {
            val items = ArrayList<NewCategoryItem>()
            computeCategoryList.forEach { value ->
                items.addAll(value.items)
            }
            val item = items.firstOrNull { newCategoryItem ->
                newCategoryItem.packageType == it.packageType
            }
            if (item == null) {
                ExceptionBranchReporter.report(
                    "切换变速箱油安装方式,未匹配packageType",
                    FilterRouterAtivityEnums.maintenance.format,
                    ""
                )
                return@observe
            }
            val switchServiceCategoryItem = MaintenanceUtils.mergeLevelUpItems(
                item,
                it,
                pageExternalData
            )
            switchServiceCategoryItem.setIsDefaultExpand(true)
            item.switchServiceCategoryItem = switchServiceCategoryItem
            priceChanged()
            if (!it.partServiceExtendedInfo?.serviceTitle.isNullOrBlank()) {
                NotifyMsgHelper.show(
                    this@MaintenanceActivityV8,
                    "已切换为" + it.partServiceExtendedInfo?.serviceTitle,
                    false,
                    Gravity.CENTER
                )
            }
        }
    }

    /**
     * The parsed result goes to the revision component, and its message is shown as a toast. A
     * null parse result is skipped.
     */
    private fun observeChangeProduct() {
        JSMessageManager.getInstance()
            .observe(this@MaintenanceActivityV8, "maintenance_clickChangeProductList",
                { any ->
                    val jsonStr = any as? String
                    if (jsonStr == null) {
                        ExceptionBranchReporter.report(
                            "更换机油商品,没有传数据",
                            FilterRouterAtivityEnums.maintenance.format,
                            ""
                        )
                        return@observe
                    }
                    if (jsonStr.isNotBlank()) {
                        val result = GsonUtil.fromJson(jsonStr, ChangeProductRevisionResult::class.java)
                        result?.let {
                            changeProductRevisionComponentV2.setChangeProductResult(result)
                            if (!result.msg.isNullOrBlank()) {
                                showToast(result.msg)
                            }
                        };
                    }
                })
    }

    /**
     * Commands from the all-category page are parsed and handed to MaintenanceCommandHandler
     * together with this activity. A null message is only reported.
     */
    private fun observeListUserBehavior() {
        JSMessageManager.getInstance().observe(
            this,
            "maintenance_list_user_command"
        ) { any: Any? ->
            val command = (any as? String)
            if (command == null) {
                ExceptionBranchReporter.report(
                    "全部分类页，用户交互(勾选、更换等),没有传数据",
                    FilterRouterAtivityEnums.maintenance.format,
                    ""
                )
                return@observe
            }
            GsonUtil.fromJson(
                command,
                MaintenanceRnCommandDataBean::class.java
            )?.let {
                MaintenanceCommandHandler.handleRnCommand(it, this)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun openBonusPage() {
        // sourceElement, sourcePath and elementId are lateinit and throw if still unset when the
        // bonus page opens.
        // The bonus page is the second-page suggest request; its result arrives on
        // mSecondPageSuggestPackageLiveData (observeUpgradeResult). pid/activity id as for the main request.
        originalRecommendViewModel.getSecondPageSuggestPackage(
            this, this, currentCar, mNkDkCategoryItem, pidFromDetails, activityIDFromDetails,
            sourceElement, PageParam(
                sourcePath = sourcePath,
            ).let { resolveSource(it, PageTracker.currentPage) }, elementId
        )
    }

  /**
   * Builds the coupon dialog from the used product items of every valid category: count, prices,
   * activity info, part-service type, and child products for bynk. Logged-out users go to the
   * login page first. Choosing coupons marks them as got in the page data and reprices.
   */
  private fun openCouponCenterDialog(view: View) {
    if (!UserUtil.getInstance().isLogin) {
      MaintenanceNavigator.getInstance().openLoginPage(this, "maintenanceCoupon", 10011)
      return
    }
    val productList = ArrayList<CouponProductsBean>()
    flattenValidCategoryItems(computeCategoryList).map { category ->
      category.usedItems.filter { item ->
        item.resultType == MaintenanceItemResultType.PRODUCT.value
      }.forEach { item ->
        val product = item.product
        //子商品单品券
        val childProductList = ArrayList<CouponChildrenProductBean>()
        product.childrenProducts?.forEach { childProductData: GreatValueCardChildrenProduct ->
          childProductList.add(CouponChildrenProductBean().apply {
            count = childProductData.count.toInt()
            packageType = childProductData.packageType ?: ""
            maintenanceType = childProductData.partType ?: ""
            productId = childProductData.pid ?: ""
          })
        }
        productList.add(CouponProductsBean().apply {
          // The activity id is sent only for activity, pricing-activity or discount-activity
          // categories.
          activityId =
            if (category.isActivity || category.isPricingActivityItem || category.isDiscountActivityItem) activityID else ""
          count = product.count
          maintenanceType = item.baoYangType
          marketingPrice = product.marketingPrice
          memberPlusPrice = product.memberPlusPrice
          originalPrice = product.price
          packageType = category.packageType
          // Price precedence: a seckill price within its limit comes first, then the plus-member
          // price for plus members when it is set and the item is not a pricing activity, then the
          // normal price.
          price = if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(category, product)) {
            product.activityInfo.activityPrice
          } else if (UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(product.memberPlusPrice) && !category.isPricingActivityItem) {
            product.memberPlusPrice
          } else {
            product.price
          }
          productId = product.pid
          activityInfo = product.activityInfo?.run {
            CouponProductActivityInfoBean().apply {
              activityId = this@run.activityId
              activityPrice = this@run.activityPrice
              activityType = this@run.activityType
              canBuyCount = this@run.canBuyCount
              isUseCoupon = this@run.isUseCoupon
            }
          }
          //子商品列表
          childProducts = childProductList.takeIf { category.packageType == "bynk" }
          partServiceType = item.currentPartServiceType?.partServiceType ?: ""
        })
      }
    }
    val couponList = ArrayList<MaintenanceCouponRequestParam>().also {
      pageExternalBeenGlobal?.coupons?.let { coupons ->
        it.addAll(coupons.map { data ->
          MaintenanceCouponRequestParam(
            data.isGet,
            data.copywriting,
            data.style,
            data.promtionThreshold,
            data.discount,
            data.couponType,
            data.promtionName,
            data.getRuleGUID
            // The coupon param is built from these eight fields, which is all it holds.
          )
        })
      }
    }
    // Same rule as getData: the type is sent only when the page had no activity id.
    val categoryType = if (isClearActivityId) baoyangType else ""

    CouponDialogConstructFragment.create(
      currentCar ?: PriviRaDetailModel(),
      productList,
      couponList,
      StringUtil.parseDouble(MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder.cachedText),
      newMaintenanceDataBean?.activityConfigType,
      dynamicDataBeanGlobal?.packageInfo?.size ?: 0,
      categoryType,
      personalizationUniversalCouponRequestExtraParams
    ).withCouponItemListener(object : CouponDialogConstructFragment.CouponItemListener {
      override fun onCouponIdsSelected(guidList: List<String>) {
        pageExternalBeenGlobal?.coupons?.filter {
          guidList.contains(it.getRuleGUID)
        }?.forEach {
          it.isGet = true
        }
        priceChanged()
      }
    })?.show(supportFragmentManager)

    // The click is tracked with the best coupon's threshold and discount joined by a comma, and
    // with the friend activity id, empty when none.
    MaintenanceActivityTracker.trackCouponCenterClick(
      view,
      "${dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon?.promtionThreshold},${dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon?.discount}",
      pageExternalBeenGlobal?.run {
        activityList?.firstOrNull {
          it.activityType == "ByBestFriend"
        }?.activityId
      } ?: ""
    )

  }

  //打开更多分类全页面rn
  private fun openMoreCategoryFragment() {
    rnMoreCategoryComponent
      .open()
  }

  /**
   * Leaves the primary page. Pending exposures are flushed and an open detail panel is hidden,
   * then either pay opens directly or the bonus page is requested. The next-step click is tracked
   * with the primary total price.
   */
  internal fun openNextPage() {
    maintenanceExposeManager.flushExpose()
    maintenancePreferentialInfoFragment?.takeIf {
      it.isAdded && it.isVisible
    }?.run {
      dismissPreferentialInfoDialog(supportFragmentManager.beginTransaction())
    }
    if (CouponCenterHelper.isDirectPayEnabled()) {
      findViewById<TuhuBoldTextView>(R.id.tv_go_pay).performClick()
    } else {
      openBonusPage()
    }
    val data = primarySelectComponent.getTotalPrice()
    clickNextStep(
      data,
      currentCar,
      algorithmRankId,
      mPageInstanceId,
      mSourcePageInstanceId,
      sourceElement,
      newMaintenanceDataBean?.maintSceneData?.let { it.maintScenes },
      computeCategoryList,
      mGreetValueCardBean,
      newMaintenanceDataBean?.maintSceneData,
      1
    )
  }

  /**
   * Mileage dialog. A picked mileage of 0 clears the car's mileage, and any other value is stored
   * as text; the page then reloads with the edit-mileage reason. The second callback refetches the
   * great value card as a change and, when isNeedSyncData is true, reprices.
   */
  private fun popMileageDialogV2(
    isNeedSyncData: Boolean = false
  ) {
    MaintenanceMileageDialogV2.newInstance(currentCar,
      distanceOrEstimateMileage,
      { mileage: Int ->
        currentCar?.let {
          it.tripDistance = if (mileage == 0) "" else mileage.toString()
          setCarData("编辑里程")
        }
      },
      object : () -> Unit {
        // The dialog takes one callback (requestSceneMarketing): it runs both steps in order.
        override fun invoke() {
          xbyPre()
          xbyCallback()
        }

        fun xbyPre() {
          getDefaultGreatCard("change")
        }

        fun xbyCallback() {
          if (isNeedSyncData) {
            priceChanged()
          }
        }

        fun hideTopLoadingActivity() {
        }
      }).show(supportFragmentManager)
    trackAlertShown("", distanceOrEstimateMileage ?: "0", "展示", "里程周期")
  }

  /**
   * Central reprice after a selection change. It collects the coupon rule ids, refetches the great
   * value card when the xby item changed since the last call, and updates the card state. It then
   * takes either the simple view-model path or the presenter's price request; callback and source
   * reach only the simple path.
   */
  internal fun priceChanged(
    callback: () -> Unit = {},
    source: String = "",
  ) {
    val couponIdList: List<String>? = if (pageExternalBeenGlobal != null && pageExternalBeenGlobal?.coupons != null) {
      ArrayList<String>().also { guidList ->
        pageExternalBeenGlobal?.coupons?.forEach {
          guidList.add(it.getRuleGUID)
        }
      }
    } else null
    // Empty unless the page was opened without an activity id.
    var categoryType = if (isClearActivityId) baoyangType else ""
    val xbyChangeData = flattenValidCategoryItems(computeCategoryList).find {
      it.packageType == "xby"
    }?.let {
      it.toXbyChangeData()
    }
    if (xbyChangeData != null && xbyChangeData.isXbyChanged(mPreXbyChangeData)) {
      getDefaultGreatCard("change")
    }
    mPreXbyChangeData = xbyChangeData
    //进店省数据处理
    GreatValueCardActions.updateGreatValueCard(this, mGreetValueCardBean, nkDhCategoryItem)
    if (MaintenanceConfig.isSimplePriceChangeEnabled()) {
      simplePriceChangeInvoke(showDownshiftingCouponTip = callback, reason = source)
    } else {
      maintenancePresenter.requestPriceChange(
        currentCar, computeCategoryList, activityID,
        MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder.cachedText,
        categoryType, couponIdList
      )
    }
  }

  /**
   * Primary page: sets the style, draws the primary header and picks either the optimized bottom
   * bar or the next-step bar.
   */
  private fun primaryPageUI() {
    val styleManager = MaintenanceStore
    styleManager.pageStyle = PageStyle.PRIMARY_RECOMMEND_PAGE
    headUI(false)
    if (CouponCenterHelper.isBottomOptimizeEnabled()) {
      findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.VISIBLE
      findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.GONE
      findViewById<View>(R.id.ll_bottom).visibility = View.GONE
      bottomToolBarComponent.bind(styleManager.pageStyle, dynamicDataBeanGlobal)
    } else {
      findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.GONE
      findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.VISIBLE
      findViewById<View>(R.id.ll_bottom).visibility = View.GONE
      bottomToolBarComponent.hide()
    }
  }

    /**
     * Applies the list skin to the root view after resetting the promotion text colours.
     */
    private fun promotionSceneView() {
        textColorForPromotionScene(false)
        SkinManager.getInstance().applySkin(
            "maintenancelist",
            findViewById<FrameLayout>(com.dortemex.android.maintenance.R.id.rootView)
        )
    }

    /**
     * Builds and opens order confirmation from the valid items that are not excluded from
     * ordering. Empty order types stop here with a report. Install services, scene packages and
     * the shop go along, then confirm and settle tracking follow, and startTime is reset.
     */
    private fun realGoPay() {
        // The local list shadows the property. Later lines use this.computeCategoryList for the
        // full shared list.
        var computeCategoryList = flattenValidCategoryItems(computeCategoryList)
            .filterNot { MaintenanceSceneUtils.isExcludedFromOrder(it) }

        // Shadows the field as well: the activity id stays only for a fixed-price activity or an
        // applied discount. this.activityID further below is always the field.
        val activityID = if (activityType == "保养定价" || bottomToolBarComponent.isDiscountApplied())
            activityID else ""
        val computeItem = MaintenanceUtils.buildGoodsMap(
            computeCategoryList,
            activityID,
            newMaintenanceDataBean?.categories
        )
        val cartItem = MaintenanceUtils.buildOrderTypes(
            computeCategoryList,
            newMaintenanceDataBean?.categories,
            activityID
        )
        if (cartItem.isNullOrEmpty()) {
            ExceptionBranchReporter.report("去结算，构造出来的订单数据为空", FilterRouterAtivityEnums.maintenance.format, "")
            return
        }
        val recommendedScene = buildPackageOrderTypes(
            newMaintenanceDataBean?.categories ?: emptyList(),
            this.computeCategoryList,
            activityID
        )

        mGreetValueCardBean?.let {
            recommendedScene.attachChildProducts(it)
        }
        val goodsScene = MaintenanceSceneUtils.attachMaintScenes(recommendedScene, newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList())
        val pagerSource =
            MaintenanceUtils.isContainOnly(computeItem["Goods"])
        val channelName = SpUtil.getString("MaintenanceConfirm", "")
        val packageScene =
            buildScenePackageBeans(computeCategoryList, newMaintenanceDataBean?.maintSceneData?.recombinationScenes ?: emptyList())
        val filterList = computeCategoryList
            .filter {
                it.getInstallServiceList()?.isNotEmpty() == true
            }
            .flatMap {
                it.getInstallServiceList()!!
            }.toMutableList()
        MaintenanceRouter.getInstance().startOrderConfirm(
            this,
            pagerSource,
            computeItem,
            currentCar,
            cartItem,
            activityID,
            if (bottomToolBarComponent.isDiscountApplied()) this.activityID else "",
            goodsScene,
            getNewMaintenanceData()?.recommendShop?.shopId,
            getNewMaintenanceData()?.recommendShop?.userShopRelation,
            MaintenanceActivityInfoHelper.enabled,
            packageScene,
            sourceElement,
            filterList,
            mPageInstanceId,
            channelName

        )
        MaintenanceReportHelper.getInstance().trackConfirmWithScenes(
            this.computeCategoryList,
            if (startTime == 0L) -1L else TimeUtil.currentTimeMillis() - startTime,
            this.activityID,
            currentCar, requestReason, activityType,
            bottomToolBarComponent.isDiscountApplied(),
            newMaintenanceDataBean?.discount ?: 0.0,
            newMaintenanceDataBean?.fixedPrice,
            source,
            MaintenanceDiscountTipBean().also {
                it.activityDiscount = dynamicDataBeanGlobal?.preferentialInfo?.activityPreferentialMoney ?: 0.0;
                it.couponDiscount = dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoney ?: 0.0
                // 获取会员优惠
                val memPlusPrice =
                    dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoneyList?.firstOrNull { it.type == PreferentialType.PREFERENTIAL_MEMBER_PLUS.type }?.value
                        ?: 0.0
                it.cardcutprice = memPlusPrice

                // 获取套餐优惠
                val packageDiscountPrice =
                    dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoneyList?.firstOrNull { it.type == PreferentialType.PREFERENTIAL_PACKAGE_DISCOUNT.type }?.value
                        ?: 0.0
                it.combocutprice = packageDiscountPrice
            },
            !dynamicDataBeanGlobal?.preferentialInfo?.ruleGUID.isNullOrBlank(),
            mPageInstanceId,
            channelName,
            algorithmRankId,
            dynamicDataBeanGlobal?.priceInfo?.totalPromotionPrice?.toString(),
            MaintenanceSceneOrderHelper.filterRecommendSceneOrderedPackage(
                computeCategoryList,
                newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList()
            ),
            MaintenanceSceneOrderHelper.filterRecommendSceneFilter(
                computeCategoryList,
                newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList(),
            )
        )
        trackGoPay()
        this@MaintenanceActivityV8.startTime = 0L
    }

    /**
     * Redraws the coupon chips around the best usable coupon. With a named best coupon, all other
     * coupons come first and the best one goes to index 0, marked as used. Without one: every
     * named coupon; failing that, the last non-null best coupon appended as a plain chip; failing
     * that, the row hides. Displayed activities are inserted at index 0 ahead of everything.
     */
    private fun rebuildMaxCanUseCoupon(maintenanceCouponRequestParam: MaintenanceCouponRequestParam?) {
        val fl_coupon_info = findViewById<FlowLayout>(R.id.fl_coupon_info)
        fl_coupon_info.removeAllViews()
        val minName: String? = maintenanceCouponRequestParam?.promtionName
        if (minName.isNullOrBlank()) {
            val pageExternalBeen = pageExternalBeenGlobal
            val hasCommonCoupon = pageExternalBeen?.coupons
                ?.any {
                    !it.getPromtionName().isNullOrBlank()
                } == true
            if (hasCommonCoupon) {
                findViewById<FlowLayout>(R.id.fl_coupon_info).visibility = View.VISIBLE
                pageExternalBeenGlobal?.coupons
                    ?.filter {
                        !it.getPromtionName().isNullOrBlank()
                    }?.forEach { buildCouponView(it) }
            } else {
                val preCoupon = preNonNullMaxCanUseCoupon?.promtionName
                val hasPreCoupon = preCoupon.isNullOrBlank().not()
                if (hasPreCoupon) {
                    // The earlier coupon is shown as an ordinary chip: not marked as used and
                    // appended at the end, unlike the current best coupon.
                    buildCouponView(
                        CouponItemViews.toCouponBean(preNonNullMaxCanUseCoupon!!),
                        isContainBonusPage = false,
                        index = -1,
                    )
                    findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.GONE
                }
            }
        } else {
            pageExternalBeenGlobal
                ?.coupons
                ?.filter {
                    it.getRuleGUID != maintenanceCouponRequestParam?.getRuleGUID
                }?.forEach { buildCouponView(it) }
            buildCouponView(
                pageExternalBeenGlobal?.coupons?.firstOrNull {
                    it.getRuleGUID == maintenanceCouponRequestParam?.getRuleGUID
                } ?: CouponItemViews.toCouponBean(maintenanceCouponRequestParam!!),
                isContainBonusPage = true,
                index = 0,
            )
            findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.VISIBLE
        }
        pageExternalBeenGlobal?.activityList
            ?.filter { it.isDisplay }
            ?.takeIf { it.isNotEmpty() }
            ?.forEach {
                // forEach returns Unit, not null, so also runs whenever the filtered list is not
                // empty, showing the row and the helper.
                findViewById<FlowLayout>(R.id.fl_coupon_info).addView(
                    CouponViewFactory.create(this, it),
                    0,
                )
            }?.also {
                findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.VISIBLE
                DialogHelper.show(this, findViewById<FlowLayout>(R.id.fl_coupon_info))
            }
    }

    /**
     * Reads the routing extras. A missing car extra takes the default car, and a car that is still
     * null shows the select-car dialog. The raw source path is resolved, mPageParam is built from
     * the three tracking values, and the router extras go to the store.
     */
    private fun receiveIntentData() {
        intent.extras?.run {
            activityID = getString("activityID", "")
            isClearActivityId =
                activityID.isNullOrBlank()
            baoyangType =
                MaintenanceUtils.replaceSemicolonWithComma(getString("baoyangType", ""))
            pidFromDetails = getString("pid_from_details", "")
            activityIDFromDetails = getString("actId_from_details", "")
            isTuHuRecommend = getString("isTuHuRecommend", "0") == "1"
            currentCar =
                if (containsKey("car")) {
                    getSerializable("car") as? PriviRaDetailModel
                } else {
                    ModelsManager.getInstance()
                        .getDefaultCar()
                }
            shopId = getString("shopId", "")
            source = getString("source", "")
            sourceElement = getString("sourceElement", "")
            elementId = getString("groupId", "")
            cardProofId = getString("cardProofId", "")
            checkErrorInfoReportSourceElement = sourceElement
            sourcePath = getString("sourcePath", "")
            // The raw extra is read first and then resolved against the current tracked page.
            sourcePath =
                resolveSource(
                    PageParam(
                        sourcePath = sourcePath,
                    ),
                    PageTracker.currentPage,
                )
            mktIntentSessionId =
                getString("mktIntentSessionId", "")
            mPageParam =
                PageParam(
                    sourceElement = sourceElement,
                    elementId = elementId,
                    sourcePath = sourcePath,
                )
        }
        if (currentCar == null) {
            showCarAlertDialog(this, currentCar, "车型不能为空，请先选择车型")
        }
        MaintenanceStore.routerExtras =
            RouterInterceptorExtras(sourceElementId = sourceElement, baoyangType = baoyangType)

    }

    /**
     * Hides the primary select component when there are no scenes and the card is not expanded.
     * Otherwise it binds the component with the dynamic data and shows the second background
     * image.
     */
    private fun reloadPrimarySelectComponent() {
        val getSceneList = newMaintenanceDataBean?.maintSceneData?.maintScenes
        val isNullScene = getSceneList == null || getSceneList.isEmpty()
        val isNotDefaultExpand =
            mGreetValueCardBean?.appPageDefaultGreatCardPackage?.isDefaultExpand != true
        if (isNullScene && isNotDefaultExpand) {
            primarySelectComponent.hide()
            findViewById<FrameLayout>(R.id.fl_bonus_primary_project).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_simple_top2).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_simple_top).visibility = View.VISIBLE
        } else {
            primarySelectComponent.bind(
                this@MaintenanceActivityV8.dynamicDataBeanGlobal,
            )
            findViewById<FrameLayout>(R.id.fl_bonus_primary_project).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_simple_top).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_simple_top2).visibility = View.VISIBLE
        }
    }

    private fun removeMoreCategoryView() {
        rnMoreCategoryComponent.remove()
    }

    /**
     * setUpView calls this before registering its observers, and finish, back and onStop call it
     * when the page is left.
     */
    private fun removeRNObserve() {
        JSMessageManager.getInstance().removeListener("packageTypeToNative")
        JSMessageManager.getInstance().removeListener("maintenance_clickChangeProductList")
        JSMessageManager.getInstance().removeListener("maintenance_changePartService")
        JSMessageManager.getInstance().removeListener("maintenance_clickTransmissionOilCategoryDetail")
        JSMessageManager.getInstance().removeListener("maintenance_list_user_command")
        JSMessageManager.getInstance().removeListener("maintenance_questionnaire_position")
    }

    /**
     * Scrolls so that the row lands that many pixels below the list top: 48dp of pin space in the
     * new style, 40dp otherwise. Row 0 uses -1dp. The cast requires the list's layout manager to
     * be a LinearLayoutManager.
     */
    private fun scrollToPosition(position: Int) {
        val pinSpace =
            if (CouponCenterHelper.isNewStyle()) {
                DensityUtil.dip2px(48.0f)
            } else {
                DensityUtil.dip2px(40.0f)
            }
        val offset =
            if (position == 0) {
                -DensityUtil.dip2px(1.0f)
            } else {
                pinSpace
            }
        val layoutManager =
            findViewById<RecyclerView>(R.id.rv_original_manual)
                .layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(
            position,
            offset,
        )
    }

    /**
     * Gives four views fixed view ids for the auto-tracked clicks.
     */
    private fun sensorBindView() {
        SensorsDataAPI.sharedInstance().setViewID(
            findViewById<LinearLayout>(R.id.ll_bottom_pre_couponed),
            "maintenance_coupon_info",
        )
        SensorsDataAPI.sharedInstance().setViewID(
            findViewById<LinearLayout>(R.id.ll_brand),
            "maint_car",
        )
        SensorsDataAPI.sharedInstance().setViewID(
            findViewById<LinearLayout>(R.id.ll_distance),
            "maint_mileage",
        )
        SensorsDataAPI.sharedInstance().setViewID(
            findViewById<RelativeLayout>(R.id.rl_coupon),
            "maint_coupon",
        )
    }

    /**
     * Shows the brand logo and name, then reloads with reason. A car change also drops the great
     * value card and clears MaintenanceStore before the reload. With no current or default car,
     * the select-car dialog opens after the reload has been started.
     */
    private fun setCarData(reason: String? = "默认") {
        if (TextUtils.isEmpty(currentCar?.vehicleLogin)) {
            findViewById<ImageView>(R.id.iv_brandIcon).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_brandIcon).visibility = View.VISIBLE
            ImageLoader.getLoader(this)
                .loadImage(
                    currentCar?.vehicleLogin,
                    findViewById<ImageView>(R.id.iv_brandIcon),
                )
        }
        findViewById<IconFontTextView>(R.id.tv_brandName)
            .text = ModelsManager.getInstance().getDisplayName(currentCar)
        if (reason == "更换车型") {
            mGreetValueCardBean = null
            MaintenanceStore.clearAll()
        }
        getData(true, reason, baoyangType)
        if (currentCar != null || ModelsManager.getInstance().getDefaultCar() != null) {
            TrackingUtils.track(componentCurrentCar ?: PriviRaDetailModel())
        } else {
            toSelectCar("请选择车型")
        }
    }

    /**
     * Each guarantee row opens its url on click and is registered for the list skin.
     */
    private fun setPowerGuarantees(maintenancePageExternalBeen: MaintenancePageExternalBeen) {
        // A null list, or an empty result from filterNotNull, hides the guarantees row.
        val guarantees = maintenancePageExternalBeen.guarantees?.filterNotNull()
        if (guarantees.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_guarantees).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_guarantees).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_guarantees).removeAllViews()
            guarantees.forEach { noticeBean ->
                val view =
                    LayoutInflater.from(this)
                        .inflate(R.layout.item_maintenance_guarantee, null)
                val tv_guarantees = view.findViewById<TextView>(R.id.tv_guarantees)
                tv_guarantees.text = noticeBean.content
                tv_guarantees.setTag(
                    R.id.skin_tag,
                    context.resources.getString(R.string.skin_maintenance_nav_guarantees_label_tag),
                )
                tv_guarantees.setTextColor(
                    resources.getColor(R.color.color986933),
                )
                view.setOnClickListener {
                    guaranteeRoute(noticeBean.url)
                }
                findViewById<LinearLayout>(R.id.ll_guarantees)
                    .addView(view)
                SkinManager.getInstance().register(SKIN_MAINTENANCE_LIST_TYPE, tv_guarantees)
            }
        }
    }

    /**
     * Acts only when isLight is false: light status-bar mode when the list skin is present, dark
     * mode otherwise.
     */
    private fun setStatusBarMode(isLight: Boolean) {
        if (!isLight) {
            if (SkinManager.getInstance().hasSkin(SKIN_MAINTENANCE_LIST_TYPE)) {
                StatusBarUtil.setStatusBarLightMode(this)
            } else {
                StatusBarUtil.setDarkModeAndGetMode(this)
            }
        }
    }

    companion object {
        const val SKIN_MAINTENANCE_LIST_TYPE = "maintenancelist"
    }


    /**
     * App-bar offset handler. The bar counts as collapsed once the offset reaches the top block's
     * measured height; example: a height of 300 and an offset of -320 is collapsed, -120 is not.
     * The visible background image follows the offset and hides when collapsed, and any nonzero
     * offset reports exposures and checks the tip.
     */
    private fun setUpViewLambda5(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val isCollapsed = abs(verticalOffset) >= findViewById<LinearLayout>(R.id.ll_top).measuredHeight
        if (isCollapsed) {
            if (changeTitleColorLastDirection == "DOWN") {
                changeTitleByScroll(isCollapsed)
                changeTitleColorLastDirection = "UP"
            }
        } else if (changeTitleColorLastDirection == "UP") {
            changeTitleByScroll(isCollapsed)
            changeTitleColorLastDirection = "DOWN"
        }
        // On the bonus page with the primary component showing, the second image moves; otherwise
        // the first one does.
        if (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE && primarySelectComponent.isShowing()) {
            findViewById<View>(R.id.iv_simple_top2).layoutParams =
                (findViewById<View>(R.id.iv_simple_top2).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = verticalOffset
                }
            if (isCollapsed) {
                findViewById<View>(R.id.iv_simple_top2).visibility = View.INVISIBLE
            } else {
                findViewById<View>(R.id.iv_simple_top2).visibility = View.VISIBLE
            }


        } else {
            findViewById<View>(R.id.iv_simple_top).layoutParams =
                (findViewById<View>(R.id.iv_simple_top).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = verticalOffset
                }
            if (isCollapsed) {
                findViewById<View>(R.id.iv_simple_top).visibility = View.INVISIBLE
            } else {
                findViewById<View>(R.id.iv_simple_top).visibility = View.VISIBLE
            }
        }
        if (abs(verticalOffset) > 0) {
            maintenanceExposeManager.exposeOriginList(findViewById<RecyclerView>(R.id.rv_original_manual), mUIDataList)
            controlAllCategoryTip(abs(verticalOffset), true)

        }
    }


    /**
     * When true, restores every product in edit mode: the edit flag is turned off, the first view
     * shown and the second hidden. The map is then cleared.
     */
    private fun setUpViewLambda8(it: Boolean) {
        if (!it) return
        //清掉所有编辑暂存值,恢复编辑按钮
        if (editViewMap().isNotEmpty()) {
            for ((item, pair) in editViewMap()) {
                item.newMaintenanceItem?.product?.apply {
                    isEdit = false
                }
                pair.let {
                    it.first.visibility = View.VISIBLE
                    it.second.visibility = View.GONE
                }
            }
            editViewMap().clear()
        }
    }


    private fun setUpViewLambda9() {
        findViewById<TabLayout>(R.id.mt_tab_layout).apply {
            setSelectedTabIndicatorColor(this@MaintenanceActivityV8.context.resources.getColor(R.color.colorFF270A));
            setSelectedTabIndicator(R.drawable.mt_tab_indicator2);
            setSelectedTabIndicatorHeight(DensityUtil.dp2px(this@MaintenanceActivityV8.context, 16f));//下标的高度
        }
    }


    private fun setUpViewLambda10() {
        findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).apply {
            setSelectedTabIndicatorColor(this@MaintenanceActivityV8.context.resources.getColor(R.color.ued_red6));
            setSelectedTabIndicator(R.drawable.mt_tab_indicator_for_promote_scene);
            setSelectedTabIndicatorHeight(DensityUtil.dp2px(this@MaintenanceActivityV8.context, 16f));//下标的高度
        }
    }

    /**
     * Swaps the failure view and the list. The next-step bar and the list margins follow their own
     * flags.
     */
    private fun setViewStatus(everyBodyHasData: Boolean) {
        findViewById<View>(R.id.nsv_failure).visibility =
            if (everyBodyHasData) View.GONE else View.VISIBLE
        findViewById<View>(R.id.rv_original_manual).visibility =
            if (everyBodyHasData) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_next_step).visibility =
            if (CouponCenterHelper.showNextStep()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams =
            (findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = if (CouponCenterHelper.isFullWidthList()) 0 else DensityUtil.dp2px(context, 12f)
                rightMargin = if (CouponCenterHelper.isFullWidthList()) 0 else DensityUtil.dp2px(context, 12f)
            }

    }

    /**
     * Sets the tip text, a default when there is no config, and shows the tip at once. After the
     * next layout, the blur view is sized to the content, and a content width of zero hides the
     * tip again. The config's showing flag follows, so controlAllCategoryTip does not show the tip
     * twice.
     */
    private fun showAllCategoryTipView(config: MaintenanceAllCategoryConfigModel?) {
        findViewById<THDesignTextView>(R.id.tv_check_more_category_content).apply {
            text = config?.allCategoryDesc ?: "查看全部保养商品"
        }
        findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).width > 0) {
                        findViewById<View>(R.id.blur_check_more_category_popup).layoutParams =
                            findViewById<View>(R.id.blur_check_more_category_popup).layoutParams.apply {
                                width =
                                    findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).width
                                height =
                                    findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).height
                            }
                        config?.setShowIng(true)
                        findViewById<LinearLayout>(R.id.ll_check_more_category_popup).visibility =
                            View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_check_more_category_popup).visibility =
                            View.GONE
                        config?.setShowIng(false)
                    }
                    findViewById<LinearLayout>(R.id.ll_check_more_category_popup_content).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        findViewById<LinearLayout>(R.id.ll_check_more_category_popup).visibility = View.VISIBLE
        config?.setShowIng(true)
        showTrackedContent(
            "a1.b9.c1482.d474.showElement", "toast", ""
        )
    }

    /**
     * Tip on the primary page when the best coupon shrinks after a reprice. Example: 30.0 before
     * and 20.0 after gives a drop of 10.0 and the changed-coupon text, and 0 after gives the
     * no-coupon text. It needs the MaintenanceRecovery group and a closed more-category page.
     */
    internal fun showDownshiftingCouponTip(target: View) {
        // 是否服务端开启的"智能降档"选配方式
        val enableRecovery = ABTuhuManager.getInstance().isInGroup(ABTestCode.MaintenanceRecovery)
        // 用户等级
        val userGrade = SpUtil.getString("userGrade", "")
        val isMidUser = userGrade.startsWith("B2") || userGrade.startsWith("B3")
        if (!enableRecovery) return
        if (MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE) {
            if (isMoreCategoryViewShowing()) {
                return
            }

            val afterRequestMaxCouponPrice = dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon?.discount ?: 0.0
            val beforeRequestMaxCouponPrice = preMaxCoupon?.discount ?: 0.0

            val discount = BigDecimal(beforeRequestMaxCouponPrice)
                .subtract(BigDecimal(afterRequestMaxCouponPrice))
                .toDouble()
            if (discount > 0) {
                if (!isMidUser || isFirstShowDownshiftingCouponTip) {
                    val tipText = if (afterRequestMaxCouponPrice > 0) {
                        "优惠券已变更，合计优惠减少¥${StringUtil.formatPrice(discount)}"
                    } else {
                        "无可用优惠券，合计优惠券减少${StringUtil.formatPrice(discount)}元"
                    }
                    CustomPopupHolder.Builder(this)
                        .setAutoDismiss(true)
                        .setCanceledOnTouchOutside(true)
                        .attachView(target)
                        .setMargin(DensityUtil.dp2px(this, 4f))
                        .setVerticalMargin(DensityUtil.dp2px(this, -20f))
                        .setClipDataToScreenEnabled(false)
                        .setCustomAttachPopup(
                            CustomBubbleAttachPopup.Builder(this)
                                .setContentText(tipText)
                                .setUseArrow(false)
                                .build()
                                .setShowUp(true)
                        )
                        .show()
                    showTrackedElement("a1.b9.c1736.showElement", "toast1")
                } else {
                    isFirstShowDownshiftingCouponTip = true
                }
            }
        }
    }

    /**
     * Shows the added fragment and collapses the bottom bar.
     */
    private fun showPreferentialInfoDialog(fragmentManager: androidx.fragment.app.FragmentTransaction) {
        maintenancePreferentialInfoFragment?.apply {
            fragmentManager.show(this).commit()
        }
        bottomToolBarComponent.setExpanded(false)

    }

    /**
     * Simple price path. The view model's dynamic-data request runs on main with the valid items,
     * activity id, fixed price, home type and coupon ids. Code 10000 stores the request id,
     * applies the data, refreshes the bottom bar and updates the marketing data. Code 20009 folds
     * everything and re-expands the last recorded package types. Any answer, or none, then runs
     * the dialog manager and the tip callback.
     */
    internal fun simplePriceChangeInvoke(
        isFromRetrievedDialog: Boolean = false,
        showDownshiftingCouponTip: () -> Unit = {},
        reason: String = "",
    ): Job {
        val promotionCenterPromotionIds = pageExternalBeenGlobal?.coupons?.flatMap {
            listOfNotNull(it.getRuleGUID)
        }
        val packageFromHomeType = if (isClearActivityId) {
            baoyangType
        } else {
            ""
        }
        return lifecycleScope.launch {
            val request = withContext(Dispatchers.Main) {
                // The dynamic (price) data of the view model: the valid items are the mounted ones,
                // the activity money is the cached fixed-price config (as the presenter path sends).
                originalRecommendViewModel.getDynamicData(
                    this@MaintenanceActivityV8, currentCar, newMaintenanceDataBean,
                    flattenValidCategoryItems(computeCategoryList), activityID.orEmpty(),
                    MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder.cachedText.orEmpty(),
                    packageFromHomeType.orEmpty(),
                    promotionCenterPromotionIds.orEmpty(),
                    isFromRetrievedDialog
                )
            }
            request?.apply {
                val packageTypeList =
                    computeCategoryList.flatMap { it.items }.map { item ->
                        item.getValidCategoryItem()
                    }
                when (code) {
                    10000 -> {
                        dynamicDataRequestId = data?.requestId
                        setDynamicData(data)
                        bottomToolBarComponent.refresh()
                        updateSceneMarketingModuleExternalData(reason)
                    }
                    // 勾选商品超过上限，收起全部后只展开上次选中的项目
                    20009 -> {
                        NewColorCommonAlertDialog.Builder(this@MaintenanceActivityV8)
                            .setTitle("温馨提示")
                            .setMessage("您选择的商品超过上限，将为您调整勾选项")
                            .setCancelable(true)
                            .setConfirmText("好的")
                            .setConfirmListener {
                                packageTypeList.forEach {
                                    it.setIsDefaultExpand(false)
                                    it.setFold(true)
                                }
                                packageTypeList.filter {
                                    lastSelectedCategoryItemPackageTypes.contains(it.packageType)
                                }.forEach {
                                    it.setIsDefaultExpand(true)
                                }
                                rebuildAllRecyclerView()
                            }
                            .create().show()
                    }
                }
                initRecommendDialogManager()
                showDownshiftingCouponTip.invoke()
                // This response's best coupon becomes the before value of the next tip comparison.
                // It is set after the tip callback has run.
                preMaxCoupon = data?.preferentialInfo?.maxCanUseCoupon
            } ?: run {
                showDownshiftingCouponTip.invoke()
                initRecommendDialogManager()
            }
        }
    }

    /**
     * With the bonus-page feature on, true shows the primary page and false the bonus (upgrade)
     * page; both reset the list scroll and expand the app bar. With the feature off, the primary
     * header is used with the plain bottom bar and style NONE.
     */
    private fun switchBonusRecyclerView(useBonus: Boolean) {
        if (CouponCenterHelper.isBonusPage()) {
            if (useBonus) {
                primaryPageUI()
            } else {
                upgradePageUI()
            }
            findViewById<RecyclerView>(R.id.rv_original_manual).scrollToPosition(0)
            (findViewById<AppBarLayout>(R.id.app_bar_layout).behavior as? AppBarLayout.Behavior)?.topAndBottomOffset = 0
            findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true, true)
            return
        }
        headUI(false)
        findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.GONE
        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.GONE
        MaintenanceStore.pageStyle = PageStyle.NONE
    }

    /**
     * Bonus page: sets the style and draws the bonus header. The upgrade feature gives the
     * optimized bottom bar; without it the plain bar is shown.
     */
    private fun upgradePageUI() {
        MaintenanceStore.pageStyle = PageStyle.BONUS_RECOMMEND_PAGE
        headUI(true)
        findViewById<View>(R.id.layout_dby_decouple).visibility = View.GONE
        if (CouponCenterHelper.isUpgradeEnabled()) {
            findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.GONE
            findViewById<View>(R.id.ll_bottom).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.VISIBLE
            bottomToolBarComponent.bind(
                MaintenanceStore.pageStyle,
                dynamicDataBeanGlobal
            )
            return
        }
        findViewById<LinearLayout>(R.id.ll_next_step).visibility = View.GONE
        findViewById<View>(R.id.ll_bottom).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_bottom_optimize).visibility = View.GONE
    }

    /**
     * With the list skin, the bonus case paints the header texts dark and the other case applies
     * the skin to the root. The status bar mode follows either way.
     */
    private fun textColorForPromotionScene(isBonusPage: Boolean) {
        if (SkinManager.getInstance().hasSkin("maintenancelist")) {
            if (isBonusPage) {
                findViewById<IconFontTextView>(R.id.iv_back).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
                findViewById<TuhuBoldTextView>(R.id.tv_bonus_maintenance_title).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
                findViewById<IconFontTextView>(R.id.tv_brandName).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
                findViewById<THDesignIconFontTextView>(R.id.tv_brand_arrow_down).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
                findViewById<THDesignIconFontTextView>(R.id.piv_kf).setTextColor(context.resources.getColor(R.color.ued_blackblue9))
            } else {
                SkinManager.getInstance().applySkin("maintenancelist", findViewById<FrameLayout>(R.id.rootView))
            }
        }
        setStatusBarMode(isBonusPage)
    }

    /**
     * Style 0 gives the used-coupon view and any other style the newcomer view. Index -1 appends.
     */
    fun buildCouponView(couponBean: CouponBean, isContainBonusPage: Boolean = false, index: Int = -1) {
        if (couponBean.style == 0) {
            findViewById<FlowLayout>(R.id.fl_coupon_info).addView(
                CouponItemViews.createUsedCouponView(
                    this,
                    couponBean,
                    isContainBonusPage
                ), index
            )
        } else {
            findViewById<FlowLayout>(R.id.fl_coupon_info).addView(
                CouponItemViews.createNewcomerCouponView(this, couponBean, isContainBonusPage),
                index
            )
        }
    }

    /**
     * A car without year or displacement, unless it only has two levels, goes to car completion
     * with request code 10002 instead. onActivityResult then handles the completed car.
     */
    fun changeCarData(currentCar: PriviRaDetailModel?) {
        if (currentCar == null) {
            return
        }
        if (!currentCar.isOnlyHasTwo &&
            (currentCar.nian.isNullOrBlank() || currentCar.paiLiang.isNullOrBlank())
        ) {
            ModelsManager.getInstance().complementCar(
                this@MaintenanceActivityV8,
                ModelsManager.getInstance().buildBundle(
                    "/maintenance",
                    5, false
                ).apply {
                    putSerializable("car", currentCar)
                    putInt("CurrentItem", 0)
                }, 10002
            )
            return
        }
        // The stored car is replaced only when JaldaTiaUtil reports a change; a null car is
        // ignored entirely.
        if (JaldaTiaUtil.isDifferentCar(this.currentCar, currentCar)) {
            this.currentCar = currentCar
        }
    }

    /**
     * Passes the friend activity and best coupon to the view model. The coupon dialog (scene 8)
     * shows only when the coupon passes the float threshold, has a rule id, and the reason is not
     * the first screen.
     */
    private fun updateSceneMarketingModuleExternalData(
        reason: String = ""
    ) {
        val maintenanceActivityBean =
            pageExternalBeenGlobal?.activityList?.firstOrNull { activityBean ->
                activityBean.isDisplay && activityBean.activityType == "ByBestFriend"
            }
        val maxCoupon = dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon
        preferentialSenseDialogViewModel.updateSceneData(
            maintenanceActivityBean, maxCoupon, mSceneMarketingManager
        )
        if (maxCoupon?.passFloatCouponThreshold == true &&
            !maxCoupon.getRuleGUID.isNullOrEmpty() &&
            reason != PriceChangedType.FIRST_SCREEN.value
        ) {
            val scenes = intArrayOf(8)
            preferentialSenseDialogViewModel.showCouponDialog(
                scenes, maxCoupon.getRuleGUID ?: "", sourceElement, mSceneMarketingManager
            )
        }
    }

    /**
     * Recounts the tab badges and the cart number from the valid items.
     */
    @SuppressLint("SetTextI18n")
    fun countExpandedItemNum() {
        val sceneIds = newMaintenanceDataBean?.maintSceneData?.primaryDataList?.filter {
            it.type == PrimaryDataType.SCENE.value
        }?.mapNotNull {
            it.primaryId
        }
        // For each scene that is not a primary scene: 0 when none of its packages is a valid item;
        // else 1, or the number of matches when package counting is on and the scene is checked
        // per package. Example: two scenes with 2 and 0 matches give 1 + 0 = 1, or 2 with package
        // counting.
        val expandedNum = newMaintenanceDataBean?.maintSceneData?.maintScenes?.filter { !sceneIds.orEmpty().contains(it.sceneId) }
            ?.sumOf {
                val packageTypes = it.recommendPackages?.mapNotNull { recommendPack ->
                    recommendPack.packageType
                } ?: emptyList()
                // 总包 1 单项 n
                val recommendPackageCount = flattenValidCategoryItems(computeCategoryList).filter {
                    packageTypes.contains(it.packageType)
                }.size.let { size ->
                    if (size > 0) {
                        if (CouponCenterHelper.isPackageCountEnabled() &&
                            it.checkFor == SceneCheckForType.PACKAGE.value
                        ) {
                            size
                        } else {
                            1
                        }
                    } else {
                        0
                    }
                }
                recommendPackageCount
            } ?: 0
        //已选的商品 packageType 集合，用于筛选场景列表
        val existPackageTypeList = flattenValidCategoryItems(computeCategoryList)
            .map { it.packageType }
        for (i in 0 until findViewById<TabLayout>(R.id.mt_tab_layout).tabCount) {
            val tab = findViewById<TabLayout>(R.id.mt_tab_layout).getTabAt(i)
            val tabTitle = tab?.customView as? TextView
            // The home tab shows this count in brackets, or no brackets when it is 0.
            if (tab?.tag == "-10000") { // 养护推荐
                val numStr = if (expandedNum > 0) "($expandedNum)" else ""
                tabTitle?.let { AddressTextHelper.setTabText("养护推荐", numStr,it) }
            } else {
                val scene =
                    newMaintenanceDataBean?.maintSceneData?.maintScenes?.firstOrNull { it.sceneId == tab?.tag }
                if (scene != null) {
                    val packageTypes = scene.recommendPackages?.map {
                        it.packageType
                    }
                    val num = existPackageTypeList.count {
                        packageTypes?.contains(it) == true
                    }
                    if (num > 0) {
                        // A scene checked as a whole shows (1) whatever the count; any other scene
                        // shows the count.
                        if (scene.checkFor == SceneCheckForType.SCENE.value) {
                             tabTitle?.let { it.text = StringBuilder().append(
                                 newMaintenanceDataBean?.maintSceneData?.navigationTexts?.firstOrNull { it.pageType == scene.sceneId }?.Text
                                 ).append("(1)").toString() }
                        } else {
                            tabTitle?.text =
                                 StringBuilder().append(newMaintenanceDataBean?.maintSceneData?.navigationTexts?.firstOrNull { it.pageType == scene.sceneId }?.Text).append('(').append(num).append(')').toString()
                        }
                    } else {
                        tabTitle?.text =
                            newMaintenanceDataBean?.maintSceneData?.navigationTexts?.firstOrNull { it.pageType == scene.sceneId }?.Text
                    }
                } else {
                    val category =
                        newMaintenanceDataBean?.newCategoryList?.firstOrNull { it.categoryName == tab?.tag }
                    if (category != null) {
                        val num = category.countMatchingPackageItems()
                        val countText = if (num > 0) {
                            "($num)"
                        } else {
                            ""
                        }
                        tabTitle?.text = "${category.categoryName}$countText"
                    }
                }
            }
        }
        //底部购物车数量
        val packages = flattenValidCategoryItems(computeCategoryList).filter {
            !MaintenanceSceneUtils.isSkippedItem(it)
        }
        val allRecombinationPackageTypes = getNewMaintenanceData()?.maintSceneData?.recombinationScenes
            ?.flatMap { it.recommendPackages.orEmpty() }
            ?.mapNotNull { it.packageType }
            ?: emptyList()
        val notInCombinationCount = packages.filterNot {
            it.packageType in allRecombinationPackageTypes
        }.size
        val availableRecombination = getNewMaintenanceData()?.maintSceneData?.recombinationScenes
            ?.filter { recombination ->
                packages.any { pkg ->
                    recombination.getRecommendPackageTypes().any { it == pkg.packageType }
                }
            } ?: emptyList()
        val totalCount = notInCombinationCount + availableRecombination.size
        findViewById<TextView>(R.id.tv_shopping_car_num).visibility = if (totalCount > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_shopping_car_num).text = totalCount.toString()
        findViewById<TextView>(R.id.tv_shopping_car_num_optimize).visibility = if (totalCount > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_shopping_car_num_optimize).text = totalCount.toString()
    }

    /**
     * Unchecks every expanded item except pricing-activity items, which only get a toast, after
     * resetting the card product. The list then rebuilds and prices refresh. Without valid items
     * nothing happens.
     */
    fun clearAllSelectItems() {
        val items = flattenValidCategoryItems(computeCategoryList)
        if (items.isNullOrEmpty()) {
            return
        }
        mGreetValueCardBean?.let {
            it.resetGreatValueCardProduct()
        }
        val checkPriceEactivity = items.any {
            it.isDefaultExpand && it.isPricingActivityItem
        }
        if (checkPriceEactivity) {
            showToast("活动商品不可调整数量或删除")
        }
        items.filter {
            it.isDefaultExpand && !it.isPricingActivityItem
        }.forEach {
            it.setIsDefaultExpand(false)
            MaintenanceUtils.setExpandByPackageType(it.packageType, false, computeCategoryList)
        }
        rebuildAllRecyclerView()
        priceChanged()
    }

    /**
     * Listeners are removed after super.finish.
     */
    override fun finish() {
        super.finish()
        removeRNObserve()
    }


    /**
     * A move of more than 1 pixel in y since the previous event sets both edit flags to true. The
     * y of every event is kept for the next comparison.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_MOVE && Math.abs(ev.y - oldY) > 1) {
            editObserveViewModel.editModeLiveData.value = true
            editObserveViewModel.editDataLiveData.value = true
        }
        oldY = ev.y
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Reads the store, not newMaintenanceDataBean. Both are set together on each success.
     */
    override fun getNewMaintenanceData(): NewMaintenanceData? {
        return MaintenanceStore.maintenanceData
    }

    override fun getOriginalRecommendViewModel(): androidx.lifecycle.ViewModel? {
        return originalRecommendViewModel
    }

    /**
     * The element is the bonus listing on the bonus page and the primary listing otherwise. A
     * missing car becomes an empty model.
     */
    override fun getParameter(): ExposeParameter {
        val categoryListProvider = MaintenanceStore
        val exposureElement =
            if (categoryListProvider.pageStyle === PageStyle.BONUS_RECOMMEND_PAGE) "a1.b624.c586.listing" else "a1.b9.c324.listing"
        // On the bonus recommend page the upgraded page's request id wins when present
        val requestId =
            if (categoryListProvider.pageStyle === PageStyle.BONUS_RECOMMEND_PAGE && !upgradePageDataRequestId.isNullOrBlank()
            ) upgradePageDataRequestId else getNewMaintenanceData()?.requestId
        return ExposeParameter(
            currentCar ?: PriviRaDetailModel(), 0,
            FilterRouterAtivityEnums.maintenance.format, activityID, source, algorithmRankId,
            "", exposureElement, requestId
        )
    }

    fun getUIDataList(): MutableList<BaseSimpleVersionBean> = mUIDataList

    /**
     * Example: an estimate of "50000" with a car mileage of "50000" gives false, and a car mileage
     * of "40000" gives true. A blank estimate, or one equal to 0, always gives false.
     */
    fun isEstimateMileage(): Boolean {
        var isEstimateMileage = false
        if (!pageExternalBeenGlobal?.estimateMileage.isNullOrBlank()) {
            val estimateMileage = pageExternalBeenGlobal?.estimateMileage?.toDoubleOrNull()
            if (estimateMileage != 0.0) {
                isEstimateMileage = !TextUtils.equals(
                    pageExternalBeenGlobal?.estimateMileage,
                    currentCar?.tripDistance
                )
            }
        }
        return isEstimateMileage
    }

    override fun isMoreCategoryViewShowing(): Boolean {
        return rnMoreCategoryComponent.isShowing()
    }

    /**
     * EventBus entry point for list commands, run on the main thread. Most commands go to their
     * component; the rest are handled here.
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun maintenanceProductChanged(simpleVersionCommandEvent: SimpleVersionCommandEvent) {
        when (simpleVersionCommandEvent.command) {
            Command.CHANGE_PRODUCT_COMMAND -> {
                changeProductRevisionComponentV2.handle(simpleVersionCommandEvent.param)
            }
            Command.EXPAND_COLLAPSE_COMMAND -> {
                expandComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.ORIGINAL_PACKAGE_EXPAND_COLLAPSE_COMMAND -> {
                originalPackageExpandComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.XBY_BYNK_EXPAND_COLLAPSE_COMMAND -> {
                bynkMergeXbyExpandComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.CHANGE_SERVICE_COMMAND -> {
                changeServiceComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.EDIT_COUNT_COMMAND -> {
                editCountComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.EDIT_BYNK_COUNT_COMMAND -> {
                editBynkCountComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.EDIT_NKDK_COUNT_COMMAND -> {
                editNkdkCountComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.CLEAR_ALL_COMMAND -> {
                clearAllSelectItems()
            }
            Command.PROPERTY_COMMAND -> {
                (simpleVersionCommandEvent.param as? PropertyCommandParam)?.let {
                    // Both fields are force-unwrapped, so a PropertyCommandParam missing either one
                    // throws a NullPointerException instead of being skipped. Data of any other
                    // type is skipped by the safe cast.
                    val category = it.categoryItem!!
                    val select = it.maintenanceItem!!
                    go2chooseFiveProperty(category, select)
                }
            }
            // These three only need a rebuild and a reprice.
            Command.CANCEL_PACKAGE_PARTNERS_COMMAND, Command.RELATION_COMMAND, Command.DELETE_PRODUCT_COMMAND -> {
                rebuildAllRecyclerView()
                priceChanged()
            }

            Command.CLICK_PRODUCT_DETAIL_COMMAND -> {
                (simpleVersionCommandEvent.param as? ProductDetailCommandParam)?.let {
                    val sourceItem = checkNotNull(it.categoryItem)
                    val realCategory = checkNotNull(it.maintenanceItem)
                    startPackageDetail(currentCar, activityID, sourceItem, realCategory, this)
                    clickListingItem(FilterRouterAtivityEnums.maintenance.getFormat(),
                            FilterRouterAtivityEnums.item.getFormat(),
                            realCategory.product.pid,
                            sourceItem.zhName,
                            "商品标题",
                            it.simpleItem?.maintenanceScene?.getDataArea() == MaintenanceDataArea.ORIGINAL_RECOMMEND,
                            buildPidTrackerArray(sourceItem, it.simpleItem?.maintenanceScene,
                                    realCategory.product.pid),
                            isMoreCategoryViewShowing())
                }
            }
            Command.ADD_1L_COMMAND -> {
                add1LComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.CLICK_MANUAL_COMMAND -> {
                findViewById<LinearLayout>(R.id.ll_maintenance_help).performClick()
            }
            Command.CLICK_MANUAL_CURRENT_ITEM_COMMAND -> {
                // Also drops the activity id, type and detail pid, so the reload carries no
                // activity context.
                val data = simpleVersionCommandEvent.param as? ManualItemClickParam
                // 以手册里程临时替换当前车辆里程请求数据，请求后还原
                val tripDistance = currentCar?.tripDistance
                val mileage = data?.maintMileage
                originalManualMileage = data?.maintMileage ?: ""
                activityID = ""
                baoyangType = ""
                pidFromDetails = ""
                currentCar?.tripDistance = mileage
                getMaintenanceCategoriesData(baoyangType, "原厂手册")
                currentCar?.tripDistance = tripDistance
            }
            // The package types become baoyangType and also the reload's category type.
            Command.CLICK_MANUAL_SWITCH_PACKAGE -> {
                val packageType = (simpleVersionCommandEvent.param as? ManualSwitchPackageParam)?.packageTypes
                baoyangType = packageType
                getData(false, "默认", packageType)
            }
            Command.CLICK_WORK_FEE_COMMAND -> {
                (simpleVersionCommandEvent.param as? WorkFeeItemParam)?.recommendWorkFeeItem?.let {
                    WorkFeeDescDialog.newInstance(it)
                            .show(supportFragmentManager)
                }
            }
            Command.CLICK_WORK_FEE_REDUCTION_COMMAND -> {
                (simpleVersionCommandEvent.param as? WorkFeeReductionItemParam)?.recommendWorkFeeReductionItem?.let {
                    WorkFeeReductionDescDialog.newInstance(it)
                            .show(supportFragmentManager)
                }
            }
            // Folding only rebuilds. Unfolding reprices, unless the item has unchecked install
            // services, in which case it rebuilds. A param without an item rebuilds, and the click
            // is tracked with the item's recommend scene.
            Command.CATEGORYITEM_FOLD_COMMAND -> {
                (simpleVersionCommandEvent.param as? CategoryItemState)?.categoryItem?.let { item ->
                    if (item.isFold) {
                        rebuildAllRecyclerView()
                    } else {
                        if (item.unCheckedInstallServiceList.isNullOrEmpty()) {
                            priceChanged()
                        } else {
                            rebuildAllRecyclerView()
                        }
                    }
                    val routerDesc = if (item.isFold) "项目收起"
                    else "项目展开"
                    // 推荐的普通包所在场景
                    val maintenanceScene = newMaintenanceDataBean?.maintSceneData?.maintScenes?.find { scene ->
                        scene.recommendPackages?.mapNotNull { packages ->
                            packages.packageType
                        }?.contains(item.packageType) == true
                    }
                    clickListingItem(FilterRouterAtivityEnums.maintenance.getFormat(),
                            "",
                            item.packageType,
                            item.zhName,
                            routerDesc,
                            false,
                            buildSceneTrackerExts(
                                    listOf(item), maintenanceScene?.let {
                                listOf(it)
                            } ?: emptyList(), "package"),
                            isMoreCategoryViewShowing())
                } ?: rebuildAllRecyclerView()
            }
            // Deep-folding rebuilds, and unfolding reprices.
            Command.DEEP_FOLD_COMMAND -> {
                (simpleVersionCommandEvent.param as? DeepFoldCommandData)?.scene?.let { item ->
                    if (item.defaultDeepSceneFold) {
                        rebuildAllRecyclerView()
                    } else {
                        priceChanged()
                    }
                    val routerDesc = if (item.defaultDeepSceneFold) "场景收起"
                    else "场景展开"
                    clickListingItem(FilterRouterAtivityEnums.maintenance.getFormat(),
                            "",
                            item.sceneId.orEmpty(),
                            item.scenePackageName.orEmpty(),
                            routerDesc,
                            true,
                            buildSceneTrackerExts(item.getRecommendCategoryItems(), listOf(item), "scene"),
                            isMoreCategoryViewShowing())
                } ?: rebuildAllRecyclerView()
            }
            Command.CLICK_SCENE_BIG_IMG_COMMAND -> {
                (simpleVersionCommandEvent.param as? JumpUrlCommandData)?.url?.let {
                    RouterBuilder.from(it).open(this)
                }
            }
            Command.CLICK_DEEP_QUESTION_COMMAND -> {
                (simpleVersionCommandEvent.param as? JumpUrlCommandData)?.url?.let {
                    RouterBuilder.from(it).open(this)
                }
            }
            // Primary package items, plus their related items when the relation is strong, are
            // unchecked. The list rebuilds without a reprice.
            Command.UNSELECT_PRIMARY_COMMAND -> {
                val primaryPackageTypes = newMaintenanceDataBean?.maintSceneData?.let {
                    it.primaryDataList?.filter { primary -> primary.type == PrimaryDataType.PACKAGE.value }
                        ?.mapNotNull { primary -> primary.primaryId }
                } ?: emptyList()
                // 主项目及其强关联项目取消默认展开
                flattenValidCategoryItems(computeCategoryList)
                        .filter { primary ->
                            primaryPackageTypes.contains(primary.packageType)
                        }.flatMap {
                            mutableListOf(it).apply {
                                mPackageTypeRelationsBeanList.find { relations ->
                                    relations.mainPackageType == it.packageType
                                }?.let { relation ->
                                    if (relation.isStrongRelated) {
                                        flattenValidCategoryItems(computeCategoryList).filter { category ->
                                            relation.getRelatedPackageTypes()?.contains(
                                                    category.packageType) == true
                                        }.takeIf { filterList ->
                                            filterList.isNotEmpty()
                                        }?.let { filterList ->
                                            addAll(filterList)
                                        }
                                    }
                                }
                            }
                        }.forEach { item ->
                            item.setIsDefaultExpand(false)
                            MaintenanceUtils.setExpandByPackageType(item.packageType, false, computeCategoryList)
                        }
                unCheckPrimaryCategoryItem = (simpleVersionCommandEvent.param as? UncheckPrimaryItemParam)?.let {
                    it.uncheckPrimaryItem?.checked
                } ?: false
                rebuildAllRecyclerView()
                clickCustomElement("a1.b9.c324.d143.clickElement", "maintain_checkothers")
            }
            Command.GREET_VALUE_CARD_EXPAND -> {
                bynkExpandComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.BYNK_FOLD_COMMAND -> {
                rebuildAllRecyclerView()
            }
            Command.CLICK_XBY_BYNK_COMMAND -> {
                (simpleVersionCommandEvent.param as? ExpandableViewState)?.let {
                    if (it.selected) {
                        // 含 xby 套餐的重组场景下，各项目取消默认展开
                        newMaintenanceDataBean?.maintSceneData
                                ?.recombinationScenes
                                ?.firstOrNull { scene ->
                                    scene.recommendPackages?.any { dtoRecommendPackage ->
                                        dtoRecommendPackage.packageType == "xby"
                                    } == true
                                }?.let { originalRecommendScene ->
                                    originalRecommendScene.recommendPackages?.forEach { category ->
                                        flattenValidCategoryItems(computeCategoryList).firstOrNull { item ->
                                            category.packageType == item.packageType
                                        }?.apply {
                                            setIsDefaultExpand(false)
                                        }
                                    }
                                }
                    }
                    // The card's package goes to expandComponent with the selection state and the
                    // view.
                    expandComponent.handle(SimpleCategoryItemHolder().apply {
                        setSelected(it.selected)
                        setCategoryItem(SimpleCategoryItemBean().apply {
                            this.packageType = mGreetValueCardBean?.appPageDefaultGreatCardPackage?.packageType
                            this.newCategoryItem = mGreetValueCardBean?.appPageDefaultGreatCardPackage
                        })
                        setView(it.view)
                    })
                }
            }
            Command.CLICK_XBY_NKDH_COMMAND -> {
                (simpleVersionCommandEvent.param as? HeaderViewState)?.let {
                    if (it.selected) {
                        // 含 xby 套餐的重组场景下，各项目取消默认展开
                        newMaintenanceDataBean?.maintSceneData
                                ?.recombinationScenes
                                ?.firstOrNull { scene ->
                                    scene.recommendPackages?.any { dtoRecommendPackage ->
                                        dtoRecommendPackage.packageType == "xby"
                                    } == true
                                }?.let { originalRecommendScene ->
                                    originalRecommendScene.recommendPackages?.forEach { category ->
                                        flattenValidCategoryItems(computeCategoryList).firstOrNull { item ->
                                            category.packageType == item.packageType
                                        }?.apply {
                                            setIsDefaultExpand(false)
                                        }
                                    }
                                }
                    }
                    expandComponent.handle(SimpleCategoryItemHolder().apply {
                        setSelected(it.selected)
                        setCategoryItem(SimpleCategoryItemBean().apply {
                            this.packageType = nkDhCategoryItem?.packageType
                            this.newCategoryItem = nkDhCategoryItem
                            // The scene (nkDhCategoryItem.findSceneForPackage) is looked up by the
                            // expand biz from newCategoryItem; the holder's bean has no scene field.
                        })
                        setView(it.view)
                    })
                }
            }
            Command.CLICK_CATEGORY_DETAIL -> {
                // The return leaves the whole handler when the data is not a
                // CategoryItemState, and nothing after the when runs.
                val item = (simpleVersionCommandEvent.param as? CategoryItemState ?: return).categoryItem
                val builtInPackageDetails = pageExternalBeenGlobal?.appPackageDetailUrl
                openChannelDetails(item, builtInPackageDetails, this)
            }
            // Needs both the gift list and the gift. The item is the valid item with the gift's
            // package type, or the card package.
            Command.CLICK_GIFT_COMMAND -> {
                val data = simpleVersionCommandEvent.param as? SingleGiftParam ?: return
                val giftList = data.giftList ?: return
                val gift = data.singleGift ?: return
                val maintenanceItem = flattenValidCategoryItems(computeCategoryList).find {
                    it.packageType == gift.packageType
                } ?: if (greetValueCard?.appPageDefaultGreatCardPackage?.packageType == gift.packageType) {
                    greetValueCard?.appPageDefaultGreatCardPackage
                } else {
                    null
                }
                MaintenanceGiftDialog.GiftDialogBuilder(this, R.layout.dialog_maintence_gift)
                        .setCancelable(true)
                        .setGifts(giftList)
                        .build()
                        .show()
                clickListingItem(FilterRouterAtivityEnums.maintenance.getFormat(),
                        "", gift.pid, gift.displayName,
                        "赠品", true,
                        buildPidTrackerArray(maintenanceItem,
                                maintenanceItem?.let {
                                    it.findSceneForPackage(newMaintenanceDataBean)
                                }, gift.pid, ""),
                        isMoreCategoryViewShowing())
            }
            Command.EDIT_OIL_LITER_COMMAND -> {
                editOilLiterCommandComponent.handle(simpleVersionCommandEvent.param)
            }
            Command.CHANGE_PART_SERVICE_COMMAND -> {
                (simpleVersionCommandEvent.param as? CategoryItemState)?.let {
                    // 展示配件服务信息弹窗
                    it.categoryItem?.let { changePartServiceInfoEntity ->
                        maintenancePartServiceInfoDialog = MaintenancePartServiceInfoDialog
                                .newInstance(changePartServiceInfoEntity,
                                        PageParam(sourceElement = sourceElement, sourcePath = sourcePath, elementId = elementId))
                        maintenancePartServiceInfoDialog?.show(supportFragmentManager)
                    }
                }
            }
            Command.CHANGE_PART_SERVICE_COMMAND_V2 -> {
                (simpleVersionCommandEvent.param as? ChangePartServiceV2Data)?.let {
                    changePartServiceV2Component.handle(it)
                }
            }
            Command.CLICK_ALL_CATEGORY_ENTRANCE -> {
                clickAllCategoryEntrance("a1.b9.c1669.clickElement", "entrancefoot")
            }
            else -> {

            }
        }
    }

    /**
     * Applies a mileage change from the record page when the pkids match, then reloads with the
     * edit-mileage reason.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    fun maintenanceRecordUpdateDistance(event: MaintenanceRecordUpdateDistanceEvent?) {
        val currentPkId = currentCar?.pkid
        val eventPkId = event?.priviRaDetailModel?.pkid
        if (TextUtils.equals(currentPkId, eventPkId)) {
            currentCar?.tripDistance = event!!.priviRaDetailModel.tripDistance
            setCarData("编辑里程")
        }
    }

    /**
     * 10010/10012 apply a changed product; 10018 checks the city or reprices; 10011 reloads with
     * the default car; 10002/10009 finish or change the car; 20000 switches the card's product;
     * 20001/20002 handle the manual page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10010, 10012 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    changeProductComponent.setChangeProductResult(data)
                }
            }

            10018 -> {
                when (resultCode) {
                    10019 -> {
                        val city: String = LocationUtil.getCity(this, "")
                        if (TextUtils.isEmpty(city) && SpUtil.getBoolean(
                                "sp_access_fine_location",
                                false
                            )
                        ) {
                            NotifyMsgHelper.showMessage(
                                this,
                                "请回到首页选择城市信息"
                            )
                        }
                    }

                    10021 -> {
                        priceChanged()
                    }
                }
            }

            10011 -> {
                changeCarData(ModelsManager.getInstance().getDefaultCar())
                eltaNoResetData()
                setCarData("更换车型")
            }

            // When isCarLevelValidFromIntent answers true, the page finishes; otherwise a car
            // extra changes the car and reloads.
            10002, 10009 -> if (ModelsManager.getInstance().isCarLevelValidFromIntent(data)) {
                finish()
            } else if (data?.extras?.containsKey("car") == true) {
                changeCarData(data.getSerializableExtra("car") as PriviRaDetailModel?)
                eltaNoResetData()
                setCarData("更换车型")
            }

            20000 -> if (resultCode == RESULT_OK) {
                // A missing product, card package or item list leaves everything as it is.
                val changeProduct: NewProduct? = data?.getSerializableExtra("changeCard") as? NewProduct?
                val greetValueCardBean: GreatValueCardBean? = mGreetValueCardBean
                var servicePackage = greetValueCardBean?.appPageDefaultGreatCardPackage
                val totalItems = servicePackage?.items

                if (changeProduct == null || servicePackage == null || totalItems.isNullOrEmpty()) {
                    return
                }

                mGreetValueCardBean?.appPageDefaultGreatCardPackage?.switchServiceCategoryItem =
                    GreatValueCardActions.toSwitchServiceItem(changeProduct, servicePackage)

                priceChanged()
            }

            20001 -> handleOriginalManualCallBack(resultCode, data)

            20002 -> {
                handleOriginalManualCallBack(resultCode, data)
                originalRecommendDialogModel?.setOriginalManualDialogShown(false)
                originalRecommendDialogManagerV2?.showConcreteDialog()
            }
        }
    }

    /**
     * Back first hides the coupon panel, then the detail panel, then the more-category page. On
     * the bonus page in recommend mode it returns to the primary page (first tab, reprice) instead
     * of leaving. Otherwise it tracks, removes listeners and leaves.
     */
    override fun onBackPressed() {
        if (maintenanceSimpleCouponDialog != null && maintenanceSimpleCouponDialog!!.isAdded() && maintenanceSimpleCouponDialog!!.isVisible()) {
            if (maintenanceSimpleCouponDialog != null) {
                supportFragmentManager.beginTransaction()
                    .hide(maintenanceSimpleCouponDialog!!).commit()
            }
        } else if (maintenancePreferentialInfoFragment != null && maintenancePreferentialInfoFragment!!.isAdded() && maintenancePreferentialInfoFragment!!.isVisible()) {
            if (maintenancePreferentialInfoFragment != null) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                dismissPreferentialInfoDialog(fragmentTransaction)
            }
        } else if (isMoreCategoryViewShowing()) {
            hideMoreCategoryView()
        } else if (CouponCenterHelper.isOriginalRecommendMode()) {
            if (MaintenanceStore.pageStyle != PageStyle.BONUS_RECOMMEND_PAGE) {
                trackBackHome()
                removeRNObserve()
                super.onBackPressed()
            } else {
                maintenanceExposeManager.flushExpose()
                switchBonusRecyclerView(true)
                rebuildAllRecyclerView()
                clickCustomElement("a1.b624.c589.d144.clickElement", "upgrade_back")
                if (findViewById<TabLayout>(R.id.mt_tab_layout).tabCount > 0) {
                    val firstTab = findViewById<TabLayout>(R.id.mt_tab_layout).getTabAt(0)
                    if (firstTab != null && !firstTab.isSelected) {
                        firstTab.select()
                    }
                }
                trackBackPrimaryPage()
                priceChanged()
            }
        } else {
            trackBackHome()
            removeRNObserve()
            super.onBackPressed()
        }
    }

    /**
     * Start times and the dialog model are set before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TimeUtil.recordStartTime()
        startTime = TimeUtil.currentTimeMillis();
        originalRecommendDialogModel = OriginalRecommendDialogModel()
        // MaintenanceStore holds its state outside this activity, so data from a previous page
        // instance has to be cleared here.
        MaintenanceStore.clearAll()
        SkinManager.getInstance().attach(this, "maintenancelist")
        super.onCreate(savedInstanceState)
        ActivityHelper.register(this)
        SystemClock.elapsedRealtime()
    }

    /**
     * Removes the app-bar listener and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<AppBarLayout>(R.id.app_bar_layout)
            .removeOnOffsetChangedListener(appBarOffsetChangedListener)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    fun onMaintenanceRefreshPriceEvent(event: MaintenanceRefreshPriceEvent?) {
        val all = computeCategoryList.flattenValidCategoryItems().toMutableList()
        maintenancePresenter.refreshProductPrices(all)
    }

    /**
     * A car-level intent answering true finishes the page, and a car extra changes the car and
     * reloads. The tracking extras update when present. Without a car extra, and when not
     * returning from records, the page reloads with the default reason.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (ModelsManager.getInstance().isCarLevelValidFromIntent(intent)) {
            finish()
            ExceptionBranchReporter.report(
                "车型等级不满足",
                FilterRouterAtivityEnums.maintenance.format,
                ""
            )
            return
        } else if (intent?.extras?.containsKey("car") == true) {
            changeCarData(intent.getSerializableExtra("car") as PriviRaDetailModel?)
            eltaNoResetData()
            setCarData("更换车型")
        }

        intent?.extras?.let {
            it.getString("baoyangType")?.let {
                baoyangType = MaintenanceUtils.replaceSemicolonWithComma(it)
            }

            it.getString("sourceElement")?.let {
                sourceElement = it
            }

            // The incoming path is resolved against the current tracked page (resolveSource).
            it.getString("sourcePath")?.let {
                sourcePath = resolveSource(
                    PageParam(sourcePath = it),
                    PageTracker.currentPage
                )
            }

            it.getString("groupId")?.let {
                elementId = it
            }
        }

        if (!jump2MaintenanceList && intent?.extras?.containsKey("car") == false) {
            getData(false, "默认", baoyangType)
        }
    }

    /**
     * Flushes pending exposures.
     */
    override fun onPause() {
        super.onPause()
        maintenanceExposeManager.flushExpose()
    }

    /**
     * Example: the default car was A at setUpData and becomes B elsewhere. Resume sees B differing
     * from A and the current car not being B, so it takes B and reloads, then records B so later
     * resumes do nothing.
     */
    override fun onResume() {
        super.onResume()

        if (jump2MaintenanceList) {
            getData(false, "默认", baoyangType)
            jump2MaintenanceList = false
        }
        val defaultCarPkid = ModelsManager.getInstance().getDefaultCar()?.pkid
        if (defaultCarPkid != lastDefaultCarPkid && currentCar?.pkid != defaultCarPkid) {
            currentCar = ModelsManager.getInstance().getDefaultCar()
            setCarData()
        }
        lastDefaultCarPkid = defaultCarPkid
        if (computeCategoryList.isEmpty() && !isMainRequestLoading) {
            getData(false, "默认", baoyangType)
        }
        putPagePublicPropertiesToJSONObj("listStyle", getMaintenanceListStyle())
    }

    /**
     * When finishing and the top activity is neither this page nor the V6 page, it clears the
     * store and listeners.
     */
    override fun onStop() {
        super.onStop()
        // 离开保养页面时清理缓存数据
        if (isFinishing && ActivityStack.getInstance().topActivity?.javaClass?.name != MaintenanceActivityV8::class.java.name
            && ActivityStack.getInstance().topActivity?.javaClass?.name != MaintenanceActivityV6::class.java.name
        ) {
            MaintenanceStore.clearAll()
            removeRNObserve()
        }
    }

    /**
     * Rebuilds mUIDataList and the store's simpleVersionList with the same new items. The primary
     * page uses the optimize processor with promote decoration or the helper builder; bonus and
     * NONE styles use the upgrade processing. Badges and the whole adapter refresh afterwards.
     */
    fun rebuildAllRecyclerView() {
        if (newMaintenanceDataBean == null) return

        val provider = MaintenanceStore
        provider.simpleVersionList.clear()
        val primaryDataList = newMaintenanceDataBean?.maintSceneData?.primaryDataList
        val itemList = when (provider.pageStyle) {
            PageStyle.PRIMARY_RECOMMEND_PAGE -> {
                // 主推荐页处理逻辑
                if (CouponCenterHelper.isOptimizeEnabled()) {
                    val maintainRecommendItems =
                        OriginalRecommendCategoryOptimizeDataProcessor.buildRecommendItems(
                            provider.categories,
                            newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList(),
                            sourceElement,
                            this@MaintenanceActivityV8,
                            newMaintenanceDataBean?.maintSceneData?.packagePartners?.toList()
                                ?: emptyList(),
                            mGreetValueCardBean
                        )

                    // 主推场景开启时处理主推场景视图
                    if (CouponCenterHelper.isPromoteSceneEnabled()) {
                        handlePromoteSceneViews(maintainRecommendItems)
                    } else maintainRecommendItems
                } else {
                    CouponCenterHelper.buildPrimaryRecommendItems(
                        computeCategoryList,
                        newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList(),
                        primaryDataList ?: emptyList(),
                        this@MaintenanceActivityV8,
                        mGreetValueCardBean
                    )
                }
            }

            else -> {
                // 保养升级页处理逻辑
                if (CouponCenterHelper.isOptimizeEnabled()) {
                    OriginalRecommendCategoryOptimizeDataProcessor.processUpgradePage(
                        computeCategoryList,
                        newMaintenanceDataBean,
                        this
                    )
                } else {
                    transformAbstractCategoryList(computeCategoryList, newMaintenanceDataBean!!, this)
                }
            }
        }
        provider.simpleVersionList.addAll(itemList)
        mUIDataList.clear()
        mUIDataList.addAll(itemList)
        countExpandedItemNum()
        maintenanceManualAdapter.notifyDataSetChanged()
    }

    /**
     * Applies dynamic prices. Each package info with a type and a price updates the first valid
     * item of that type, or the card package. Scene price infos update the scene with the same id.
     * Then the bottom bar, summary, list, tracking, exposures, coupons and tip are refreshed.
     */
    override fun setDynamicData(dynamicDataBean: DynamicDataBean?) {

        dynamicDataBean?.let { dynamicDataGlobalBean ->

            MaintenanceStore.isPending = dynamicDataGlobalBean.isNewPrice

            // Package infos without a type or price are skipped.
            dynamicDataGlobalBean
                .packageInfo
                .filter { !it.packageType.isNullOrBlank() && !it.packagePrice.isNullOrBlank() }
                .forEach { packageInfoBean ->

                    val newMaintenanceCategoryList = computeCategoryList
                        .flatMap { it.items }
                        .map { it.validCategoryItem }

                    val targetCategoryItem = newMaintenanceCategoryList.firstOrNull {
                        packageInfoBean.packageType == it.packageType
                    }
                        ?: let {
                            val mGreetValueCardBean = mGreetValueCardBean
                            val appPageDefaultGreatCardPackageBean =
                                mGreetValueCardBean?.appPageDefaultGreatCardPackage
                            if (appPageDefaultGreatCardPackageBean?.packageType
                                == packageInfoBean.packageType
                            ) {
                                appPageDefaultGreatCardPackageBean?.validCategoryItem
                            } else {
                                null
                            }
                        }

                    targetCategoryItem?.let { item ->
                        item.promotionPrice = packageInfoBean.packagePrice
                        item.categoryPrice = calculateTotalPrice(item).toString()
                        item.dynamicDataPackageInfoBean = packageInfoBean
                        item.installServiceList =
                            dynamicDataGlobalBean.installServices?.filter { installService ->
                                item.packageType == installService.packageType
                            }?.toMutableList()
                        item.packageInstallServicePrice =
                            StringUtil.parseDoubleSafe(packageInfoBean.packageInstallServicePrice)
                        item.packageInstallServiceOriginPrice =
                            StringUtil.parseDoubleSafe(packageInfoBean.packageInstallServiceOriginPrice)

                        // Style one swaps in the pre-coupon labels, unit price and money lists on
                        // the info itself, so later readers of the info see those too.
                        if (isPriceWithoutCouponStyleOne()) {
                            packageInfoBean.preferentialLabelList = packageInfoBean.preCouponPreferentialLabelList
                            packageInfoBean.packageUnitTakePrice = packageInfoBean.preCouponAnnualCardPrice
                            packageInfoBean.preferentialMoneyList = packageInfoBean.preCouponPreferentialMoneyList
                        }

                        item.preferentialLabelList = packageInfoBean.preferentialLabelList
                        item.preferentialMoneyList = packageInfoBean.preferentialMoneyList

                        // A product price applies to the used item with the same maintenance type
                        // and pid. In new price mode, face and show prices replace the product's
                        // only when positive, and an unchecked item also updates its unused item.
                        packageInfoBean.productInfo?.forEach {
                            val usedItem = item.usedItems?.firstOrNull { isItem ->
                                isItem.baoYangType == it.maintenanceType && isItem.product?.pid == it.productId
                            }

                            val unUsedItem = item.items?.firstOrNull { unUsedItem ->
                                unUsedItem.baoYangType == it.maintenanceType && unUsedItem.product?.pid == it.productId
                            }


                            usedItem?.product?.activityPromotionPrice = it.price
                            usedItem?.product?.promotionPrice = it.promotionPrice
                            usedItem?.product?.isUseCoupon = it.isUseCoupon
                            if (isNewPriceModeEnabled()) {
                                usedItem?.product?.referencePrice = StringUtil.parseDoubleSafe(it.referencePrice).toString()

                                // only positive face and show prices replace the product's prices
                                if (StringUtil.parseDoubleSafe(it.facePrice) > 0) {
                                    usedItem?.product?.price = it.facePrice
                                }
                                if (StringUtil.parseDoubleSafe(it.showPrice) > 0) {
                                    usedItem?.product?.productShowPrice = it.showPrice
                                }

                                if (!item.isDefaultExpand) {
                                    unUsedItem?.product?.referencePrice =
                                        StringUtil.parseDoubleSafe(it.referencePrice).toString()

                                    if (StringUtil.parseDoubleSafe(it.facePrice) > 0) {
                                        unUsedItem?.product?.price = it.facePrice
                                    }
                                    if (StringUtil.parseDoubleSafe(it.showPrice) > 0) {
                                        unUsedItem?.product?.productShowPrice = it.showPrice
                                    }
                                }
                            }

                        }

                        item.installServiceList?.forEach { installService ->
                            val dynamicDataProductInfoBean =
                                packageInfoBean.productInfo?.firstOrNull {
                                    it.productId == installService.productId
                                }
                            dynamicDataProductInfoBean?.let {
                                installService.promotionPrice = StringUtil.parseDoubleSafe(it.price)
                            }
                        }

                        // Unchecked items also store the package totals in their unchecked fields,
                        // in new price mode only.
                        if (!item.isDefaultExpand) {
                            if (isNewPriceModeEnabled()) {
                                item.unCheckedInstallServiceList = item.installServiceList
                                item.packageTakePrice = packageInfoBean.packageTakePrice
                                item.packagePrice = StringUtil.parseDoubleSafe(packageInfoBean.packagePrice)
                                item.packageReferencePrice = packageInfoBean.packageReferencePrice
                                item.packagePreferentialMoney =
                                    packageInfoBean.packagePreferentialMoney
                                item.isUnCheckedPriceComputed = true
                                item.tagOfCoupon = packageInfoBean.tagOfCoupon
                                item.tagOfPromotion = packageInfoBean.tagOfPromotion
                                item.packagePriceV2 = packageInfoBean.packagePriceV2
                                item.packageProductTakePrice = packageInfoBean.packageProductPrice
                                item.unCheckPackageInstallServiceOriginPrice =
                                    StringUtil.parseDoubleSafe(packageInfoBean.packageInstallServiceOriginPrice)
                                item.unCheckedDynamicDataPackageInfo = packageInfoBean
                            }

                        }
                    }

                }

            dynamicDataGlobalBean.preferentialInfo?.let { dynamicDataPreferentialInfoBean ->
                dynamicDataPreferentialInfoBean.scenePriceInfos?.forEach { dynamicDataScenePriceInfoBean ->


                    val scene = (newMaintenanceDataBean?.maintSceneData?.recombinationScenes.orEmpty()
                            + newMaintenanceDataBean?.maintSceneData?.maintScenes.orEmpty())
                        .firstOrNull {
                            it.sceneId == dynamicDataScenePriceInfoBean.sceneId
                        }

                    dynamicDataScenePriceInfoBean.preferentialLabelList = if (isPriceWithoutCouponStyleOne()) {
                        dynamicDataScenePriceInfoBean.preCouponPreferentialLabelList
                    } else {
                        dynamicDataScenePriceInfoBean.preferentialLabelList
                    }

                    dynamicDataScenePriceInfoBean.preferentialMoneyList =
                        if (isPriceWithoutCouponStyleOne()) {
                            dynamicDataScenePriceInfoBean.preCouponPreferentialMoneyList
                        } else {
                            dynamicDataScenePriceInfoBean.preferentialMoneyList
                        }

                    // The info is attached to any found scene; the price values are copied only
                    // for scenes that are not disabled, in new price mode.
                    scene?.dynamicDataScenePriceInfo = dynamicDataScenePriceInfoBean
                    // only a found scene that is not disabled takes over the price values
                    if (scene != null && !SceneStateUtils.isSceneDisabled(scene)) {
                        if (isNewPriceModeEnabled()) {
                            scene?.scenePrice = dynamicDataScenePriceInfoBean.scenePrice
                            scene?.sceneTakePrice = dynamicDataScenePriceInfoBean.sceneTakePrice
                            scene?.scenePriceV2 = dynamicDataScenePriceInfoBean.scenePriceV2
                            scene?.sceneInstallServicePrice =
                                dynamicDataScenePriceInfoBean.sceneInstallServicePrice
                            scene?.sceneInstallServiceReferencePrice =
                                dynamicDataScenePriceInfoBean.sceneInstallServiceReferencePrice
                            scene?.showSceneInstallServiceReductionTag =
                                dynamicDataScenePriceInfoBean.showSceneInstallServiceReductionTag
                            scene?.sceneReferencePrice =
                                dynamicDataScenePriceInfoBean.sceneReferencePrice
                            scene?.scenePreferentialMoney =
                                dynamicDataScenePriceInfoBean.scenePreferentialMoney
                            scene?.preferentialLabelList =
                                dynamicDataScenePriceInfoBean.preferentialLabelList
                            scene?.preferentialMoneyList =
                                dynamicDataScenePriceInfoBean.preferentialMoneyList
                            scene?.unCheckedDynamicDataScenePriceInfo =
                                dynamicDataScenePriceInfoBean
                        }
                    }
                }
            }

            dynamicDataBeanGlobal = dynamicDataGlobalBean

        }

        // Runs even when dynamicDataBean is null, using the previous data.
        dynamicDataBeanGlobal?.let { dynamicDataGlobalBean ->
            bottomToolBarComponent.bindData(dynamicDataGlobalBean, computeCategoryList)

            bottomToolBarComponent.bindPrimaryPrice(dynamicDataGlobalBean.preferentialInfo?.primaryPriceSummary)

            bottomToolBarComponent.bind(
                MaintenanceStore.pageStyle,
                dynamicDataGlobalBean
            )
            ScreenUtil.maintenanceCategoryInfo = MaintenanceUtils.getCategoryInfo(computeCategoryList)
        }

        val categoryItems = flattenValidCategoryItems(computeCategoryList)
        editObserveViewModel.result.value =
            (categoryItems
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    buildRecommendDataList(
                        newMaintenanceDataBean,
                        newMaintenanceDataBean?.maintSceneData?.recombinationScenes,
                        it,
                        dynamicDataBeanGlobal,
                        newMaintenanceDataBean?.activityConfigType
                    )
                }.orEmpty())
                .toMutableList()

        // Recorded for the 20009 re-expand.
        lastSelectedCategoryItemPackageTypes =
            categoryItems.map { it.packageType }

        if (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE) {
            reloadPrimarySelectComponent()
        }
        rebuildAllRecyclerView()
        if (requestReason.isNullOrEmpty()) {
            requestReason = "商品变化"
        }

        showMaintenanceTrack()
        requestReason = ""
        maintenanceExposeManager.exposeOriginList(
            findViewById<RecyclerView>(R.id.rv_original_manual),
            mUIDataList
        )


        dynamicDataBeanGlobal?.let {
            it.preferentialInfo?.let {
                it.maxCanUseCoupon?.let {
                    preNonNullMaxCanUseCoupon = it
                }
            }
        }
        // In new price mode the coupon chips are not redrawn.
        if (!isNewPriceModeEnabled()) {
            rebuildMaxCanUseCoupon(dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon)
        }
        if (isMoreCategoryViewShowing()) {
            rnMoreCategoryComponent.refresh()
        }

        if (CouponCenterHelper.isAllCategoryEnabled()) {
            controlAllCategoryTip(
                pageExternalData?.allCategoryConfigModel?.allCategoryAppearPixel ?: 0,
                false
            )
        }

    }

    /**
     * Applies a category response. On success it stores the data and caches, replaces the
     * categories when the filtered list is not empty, and prices every item. It also sets the
     * expansion defaults, tabs, page style, great value card and layout, then rebuilds. On failure
     * it clears categories, nkdk item and card. Both end by removing the more-category view and
     * repricing as the first screen.
     */
    override fun setMaintenanceCategoriesData(success: Boolean, newMaintenanceDataBean: NewMaintenanceData?, requestReason: String?) {
        // 开始渲染
        this.requestReason = if (TextUtils.equals("活动浮层", requestReason)) {
            "默认"
        } else requestReason ?: ""

        findViewById<ImageView>(R.id.iv_skeleton).visibility = View.GONE
        if (success && newMaintenanceDataBean != null) {
            setViewStatus(true)
            if (!TextUtils.isEmpty(newMaintenanceDataBean.showToast)) {
                IOSAlertDialog.Builder(this).setMessage(newMaintenanceDataBean.showToast).create().show()
            }
            this.newMaintenanceDataBean = newMaintenanceDataBean //保存后台返回的所有数据
            MaintenanceStore.maintenanceData = newMaintenanceDataBean
            algorithmRankId = newMaintenanceDataBean.rankId

            requestForActivity = false

            MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder.cachedText = newMaintenanceDataBean.fixedPrice

            bottomToolBarComponent.setData(newMaintenanceDataBean, activityID)
            val canNotDeleteItems = MaintenanceStore.packageTypeMap
            canNotDeleteItems.clear()
            newMaintenanceDataBean.canNotDeleteItems?.takeIf { it.isNotEmpty() }
                    ?.let(canNotDeleteItems::putAll)

            if (mPackageTypeRelationsBeanList.isEmpty()) {
                newMaintenanceDataBean.packageTypeRelationsBeanList?.takeIf { it.isNotEmpty() }?.apply {
                    MaintenanceStore.packageRelations.addAll(this)
                    mPackageTypeRelationsBeanList.addAll(this)
                }
            }


            // Categories are replaced only when the filtered list is not empty; otherwise the
            // previous ones stay.
            MaintenanceUtils.filterCategories(newMaintenanceDataBean.categories)?.takeIf { it.isNotEmpty() }?.apply {
                computeCategoryList.clear()
                mComputedCategoryList.clear()
                computeCategoryList.addAll(this)
                mComputedCategoryList.addAll(this)
            }

            computeCategoryList.flatMap { it.items }.forEach {
                it.categoryPrice = calculateTotalPrice(it).toString()
                it.promotionPrice = it.categoryPrice
            }
            MaintenanceReportHelper.getInstance().trackListingProducts(this, currentCar, computeCategoryList)
            activityType = if (activityID.isNullOrEmpty()) {
                ""
            } else when (newMaintenanceDataBean.activityConfigType) {
                "FixedPrice" -> "保养定价"
                "Discount" -> "保养打折"
                else -> "其他"
            }

            this.newMaintenanceDataBean?.maintSceneData?.apply {
                applyPackageCheckDefaults(this, computeCategoryList.flattenValidCategoryItems())
            }

            // Only a property-completion reload restores the saved expanded packages; every other
            // load expands the relations of the defaults.
            if (isNeedRevertSelected && ScreenUtil.selectedRelation != null && this.requestReason == "补充五级车型") {
                computeCategoryList.flatMap { it.items }.forEach {
                    it.isDefaultExpand = false
                }
                MaintenanceUtils.expandRelatedPackages(mPackageTypeRelationsBeanList, ScreenUtil.selectedRelation, computeCategoryList)
            } else {
                MaintenanceUtils.expandRelatedOfDefault(mPackageTypeRelationsBeanList, computeCategoryList)
            }

            if (isFirstRequestMaintenanceList) {
                val type = if (ABTestClient.getInstance().isOpen(ABTestCode.MaintenancePreRequest)) "prerequest" else "normal"
                CouponTakeUtil.trackPageLoad("/maintenance", (TimeUtil.currentTimeMillis() - startTime), type, isFirstAppear)

                isFirstRequestMaintenanceList = false
            }

            TimeUtil.currentTimeMillis()
            MaintenanceStore.isPending = newMaintenanceDataBean.isNewPrice

            //初始化组件默认为展开
            newMaintenanceDataBean.maintSceneData?.maintScenes?.forEach {
                it.defaultDeepSceneFold = false
            }
            newMaintenanceDataBean.maintSceneData?.recombinationScenes?.forEach {
                it.isReCombine = true
                it.defaultDeepSceneFold = SceneFoldUtils.isFolded(it)

            }
            handleTabLayout(this.newMaintenanceDataBean?.maintSceneData)
            handlePrimaryTabLayoutForPromoteScene(this.newMaintenanceDataBean?.maintSceneData)
            foldDefaultXbyItem()
            // Primary data selects the primary page, and no primary data selects the bonus page.
            val bonus = this.newMaintenanceDataBean?.maintSceneData?.primaryDataList
            if (bonus.isNullOrEmpty()) {
                switchBonusRecyclerView(false)
            } else {
                switchBonusRecyclerView(true)
                findViewById<THDesignTextView>(R.id.tv_primary_scene_name).text = this.newMaintenanceDataBean?.maintSceneData?.maintScenes
                        ?.firstOrNull()?.sceneName ?: ""
            }


            //初始化组件显示位置
            questionnairePosition = StringUtil.parseInt(ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.MAINTENANCE_QUESTIONNAIRE_POSITION, "-1"))
            // Example: with the config left at -1 and three scene entries in the primary data, the
            // position becomes 2; with none it stays -1.
            if (questionnairePosition == -1) {
                questionnairePosition = (this.newMaintenanceDataBean?.maintSceneData?.primaryDataList?.count { it.type == PrimaryDataType.SCENE.value } ?: 0) -1
            }

            val hasXby = this.newMaintenanceDataBean?.maintSceneData?.recombinationScenes
                    ?.any { it.recommendPackages?.any { it.packageType == "xby" } == true } == true

            mNkDkCategoryItem = computeCategoryList.flattenValidCategoryItems().find { it.packageType == "nkdk" }
            if (!hasXby) {
                mNkDkCategoryItem?.apply {
                    isDefaultExpand = false
                }
            }

            if (mNkDkCategoryItem != null) {
                mGreetValueCardBean = null
                // 清空默认值
                MaintenanceStore.greatValueCard = null
            }
            getDefaultGreatCard("first")
            computeCategoryList.flattenValidCategoryItems().forEach {
                resetItemState(it)
            }

            // With the coupon flag on, items of the first primary scene's excluded types are
            // cleared, except xby.
            this@MaintenanceActivityV8.newMaintenanceDataBean?.maintSceneData?.maintScenes
                    ?.firstOrNull { it.isFirstPrimarySceneId() }
                    ?.let(SceneExtensions::excludedTypes)
                    .orEmpty()
                    .apply {
                        if (CouponCenterHelper.isCouponEnabled) {
                            // 从 computeCategoryList 中找到所有部件和要删除的packageType
                            computeCategoryList.flattenValidCategoryItems()
                                    .filter { it.packageType in this }
                                .filter { it.packageType != "xby" }
                                    .forEach { item ->
                                        item.clearItemSelection()
                                    }
                        }
                    }

            (findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                leftMargin = if (CouponCenterHelper.isRightAligned) 0 else DensityUtil.dpToPx(context, 12f)
                rightMargin = if (CouponCenterHelper.isRightAligned) DensityUtil.dpToPx(context, 12f) else 0
            }.also {
                findViewById<RecyclerView>(R.id.rv_original_manual).layoutParams = it
            }

            // 设置 背景
            findViewById<FrameLayout>(R.id.fl_list).setBackgroundResource(
                    if (CouponCenterHelper.isTransparentBackground)
                        R.color.transparent
                    else R.color.colorF5F5F5
            )

            rebuildAllRecyclerView()
        } else {
            computeCategoryList.clear()
            mNkDkCategoryItem = null
            mGreetValueCardBean = null
            MaintenanceStore.greatValueCard = null
            setViewStatus(false)
        }
        removeMoreCategoryView()
        //更新一次价格
        priceChanged(source = PriceChangedType.FIRST_SCREEN.value)
    }

    /**
     * Only isCar with a non-null bean is applied. It stores the bean in the field and store,
     * copies the fixed-price configs, replaces the relations, sets the app-wide limits and icons,
     * records the friend activity id, and redraws the icons and guarantees.
     */
    override fun setMaintenancePageExternalData(
        isCar: Boolean,
        maintenancePageExternalBeen: MaintenancePageExternalBeen?
    ) {
        if (maintenancePageExternalBeen == null) return
        if (isCar) {
            pageExternalBeenGlobal = maintenancePageExternalBeen
            val categoryListProvider = MaintenanceStore
            categoryListProvider.externalPageBean = maintenancePageExternalBeen
            MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder.fixedPriceConfigs =
                pageExternalBeenGlobal?.fixedPriceActivityPriceConfig
            val packageTypeRelations = maintenancePageExternalBeen.packageTypeRelationsBeanList
            if (packageTypeRelations != null && packageTypeRelations.isNotEmpty()) {
                // The shared list in MaintenanceStore and this activity's own copy are cleared and
                // refilled together, so the two always hold the same items.
                categoryListProvider.packageRelations.clear()
                mPackageTypeRelationsBeanList.clear()
                categoryListProvider.packageRelations
                    .addAll(maintenancePageExternalBeen.packageTypeRelationsBeanList)
                mPackageTypeRelationsBeanList.addAll(maintenancePageExternalBeen.packageTypeRelationsBeanList)
            }
            AppConfig.purchaseLimitQuantity = maintenancePageExternalBeen.purchaseLimitQuantity
            AppConfig.defaultLevelUpIcon = maintenancePageExternalBeen.defaultLevelUpIcon
            AppConfig.oilExtraSaleVolume = maintenancePageExternalBeen.oilExtraSaleVolume
            // The bynk cap (maintenancePageExternalBeen.bynkLimitQuantity) is read from the page bean stored below.
            MaintenanceActivityInfoHelper.enabled = maintenancePageExternalBeen.isActivitySwitch
            MaintenanceStore.externalPageBean = maintenancePageExternalBeen
            val value: RewardActivityBean? =
                pageExternalBeenGlobal?.activityList?.find { it.isDisplay && it.activityType == "ByBestFriend" }
            value?.let { MaintenanceActivityTracker.setBestFriendActivityId(it.activityId) }
            changeMaintIconsStyle()
            initCouponCenterIcon(maintenancePageExternalBeen)
            setPowerGuarantees(maintenancePageExternalBeen)
            initMoreCategoryIcon(maintenancePageExternalBeen)
        }
    }

    fun setOldY(oldY: Float) {
        this.oldY = oldY
    }

    /**
     * For each product, the refreshed price is found by pid and compared on activity info; a
     * change replaces that product's activity info, and the last changed product's text is kept.
     * Non-blank text alerts and reprices without ordering; otherwise realGoPay runs.
     */
    override fun setRefreshProductPrice(
        newProducts: List<NewProduct>?,
        refreshResult: List<RefreshProductPriceResult.RefreshProductPrice>?
    ) {
        var priceRiseText: String? = ""
        newProducts?.let { list ->
            list.forEach { current ->
                val refreshProductPrice =
                    MaintenanceActivityInfoHelper.findPriceByPid(refreshResult, current.pid)
                val infoWithActivityPrice =
                    MaintenanceActivityInfoHelper.compareActivityInfo(current, refreshProductPrice)
                if (infoWithActivityPrice?.first == true) {
                    current.activityInfo = refreshProductPrice.activityInfo
                    priceRiseText = infoWithActivityPrice.second
                }
            }
        }
        if (!priceRiseText.isNullOrBlank()) {
            IOSAlertDialog.Builder(this)
                .setMessage(priceRiseText)
                .create()
                .show()
            priceChanged()
        } else {
            realGoPay()
        }
    }

    override fun setUpContentView() {
        setNeedHead(false)
        setContentView(R.layout.activity_maintenance_v8)
        StatusBarUtil.initStatusBar(this)
    }

    /**
     * Reads the extras, records the default car pkid for onResume, then starts the first load.
     */
    override fun setUpData() {
        receiveIntentData()
        lastDefaultCarPkid = ModelsManager.getInstance().getDefaultCar()?.pkid
        setCarData()
    }

    /**
     * Registers listeners, obtains the view models, wires clicks, list and components, and posts a
     * relayout of both tab bars. The skeleton height is the screen width times 1.7013333; example:
     * 1080 gives 1837. Observers are removed and then registered again.
     */
    override fun setUpView() {
        appBarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (offset == 0) {
                oldY = 0f
            }
        }
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(appBarOffsetChangedListener)
        findViewById<ImageView>(R.id.iv_simple_top).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(this@MaintenanceActivityV8)
                    val layoutParams = findViewById<ImageView>(R.id.iv_simple_top).layoutParams
                    layoutParams.height =
                        findViewById<ImageView>(R.id.iv_simple_top).measuredHeight + statusBarHeight
                    findViewById<ImageView>(R.id.iv_simple_top).layoutParams = layoutParams
                    findViewById<ImageView>(R.id.iv_simple_top).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        editObserveViewModel = (
                ViewModelProviders.of(this)
                    .get(
                        EditObserveViewModel::class.java
                    ))
        // The observer's body is empty.
        editObserveViewModel.getEditStatus().observe(this) { b: Boolean? ->
        }
        originalRecommendViewModel = (
                ViewModelProviders.of(this)
                    .get(
                        MaintenanceOriginalRecommendViewModel::class.java
                    ))
        retrievedDialogViewModel = (
                ViewModelProviders.of(this).get(
                    RetrievedDialogViewModel::class.java
                ))
        preferentialSenseDialogViewModel =
            (ViewModelProviders.of(this)
                .get(
                    PreferentialSenseDialogViewModel::class.java
                ))
        sensorBindView()
        handleClick()
        initRecyclerView()
        primarySelectComponent.initView(findViewById<FrameLayout>(R.id.fl_bonus_primary_project))
        bottomToolBarComponent.initViews(
            findViewById<FrameLayout>(R.id.fl_bottom),
            this,
            { initPreferentialInfoDialog() },
            { findViewById<LinearLayout>(R.id.ll_next_step).performClick() },
            { findViewById<TuhuBoldTextView>(R.id.tv_go_pay).performClick() },
            {
                findViewById<LinearLayout>(R.id.ll_bottom_pre_couponed).performClick()
                closeAllCategoryTip()
            },
            {
                if (CouponCenterHelper.isCouponCenterEnabled()) {
                    openCouponCenterDialog(it)
                }
            }
        )
        rnMoreCategoryComponent.initView(findViewById<LinearLayout>(R.id.ll_maintenance_content), this)
        findViewById<TabLayout>(R.id.mt_tab_layout).post {
            findViewById<TabLayout>(
                R.id.mt_tab_layout
            ).requestLayout()
        }
        findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).post {
            findViewById<TabLayout>(
                R.id.mt_promote_scene_tab_layout
            ).requestLayout()
        }
        // Skeleton height follows a fixed ratio of the screen width
        val layoutParams = findViewById<ImageView>(R.id.iv_skeleton).layoutParams
        layoutParams.height = (ScreenUtil.screenWidth * 1.7013333333333334).toInt()
        findViewById<ImageView>(R.id.iv_skeleton).layoutParams = layoutParams
        removeRNObserve()
        observeUpgradeResult()
        observeCategoryDetail()
        observeChangeProduct()
        observeChangePartService()
        observeListUserBehavior()
        promotionSceneView()
        initDownShiftCouponAnchorView()
    }

    /**
     * Only a true z is applied. Status 0 shows the failure dialog. Otherwise a str that parses to
     * 0 clears the mileage and any other value is stored, with a timestamp, then the page reloads
     * and the car is cached.
     */
    override fun setUpdateMileageResult(
        z: Boolean,
        str: String?,
        updateMileageResultBean: UpdateMileageResultBean?
    ) {
        updateMileageResultBean?.let {
            if (z) {
                if (it.status == 0) {
                    CommonAlertDialog.Builder(this).setStyle(7).setTitle("更新失败").setContent(it.desc)
                        .setConfirmListener { dialogInterface: DialogInterface? ->
                            dialogInterface?.dismiss()
                        }
                        .create().show()
                } else {
                    currentCar?.let {
                        if (StringUtil.parseInt(str) == 0) {
                            it.tripDistance = ""
                        } else {
                            it.tripDistance = str
                        }
                        it.setOdometerUpdatedTime(DateUtil.getCurrentDateTime())
                        setCarData("编辑里程")
                        // The default car goes through JaldaTiaUtil and every other car through
                        // ModelsManager. Only one of the two is ever called for a given car.
                        if (it.isDefaultCar()) {
                            JaldaTiaUtil.cacheDefaultCarIfDefault(it, true)
                        } else {
                            ModelsManager.getInstance().updateDefaultCar(it)
                        }
                        MaintenancePageHelper.onCarUpdated(it)
                    }
                }
            }
        }
    }

    /**
     * Returns the field built at construction, the same object setPresenter leaves in place.
     */
    override fun createPresenter(): MaintenanceSimplePresenterImpl {
        return maintenancePresenter

    }

    /**
     * Reports the page show with categories, activity, car, version text, the four discounts (0
     * when missing), the scene array, the request ids and the best coupon.
     */
    fun showMaintenanceTrack(version: String? = "") {

        // computeCategoryList is called twice here, once for the category list and once to
        // flatten every item into the scene array, so both see the list as it stands when tracking
        // runs.
        MaintenanceReportHelper.getInstance().trackShowMaintenanceWithCoupon(
            computeCategoryList, activityID, baoyangType, currentCar, version, activityType,
            pidFromDetails, source,
            MaintenanceDiscountTipBean().also {
                it.apply {
                    activityDiscount = dynamicDataBeanGlobal?.preferentialInfo?.activityPreferentialMoney ?: 0.0
                    couponDiscount = dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoney ?: 0.0
                    cardcutprice = dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoneyList?.firstOrNull {
                        it.type == PreferentialType.PREFERENTIAL_MEMBER_PLUS.type
                    }?.value ?: 0.0
                    combocutprice = dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoneyList?.firstOrNull {
                        it.type == PreferentialType.PREFERENTIAL_PACKAGE_DISCOUNT.type
                    }?.value ?: 0.0
                }

            }, mPageInstanceId, algorithmRankId, buildSceneArrayWithoutConfirm(
                computeCategoryList.flatMap { it.items },
                newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList()
            ),
            sourceElement, maintenanceRequestIds, dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon
        )
    }

    /**
     * Callback from the dialog manager. The true flag makes the mileage dialog reprice after its
     * card refetch.
     */
    override fun showMileageDialogV2() {
        popMileageDialogV2(true)
    }

    /**
     * The manual opens with request code 20002; the dialog's other callback runs the one-time
     * scene marketing request.
     */
    override fun showOriginalManualDialog() {
        MaintenanceOriginalManualDialog.newInstance(
            currentCar,
            {
                goOriginalManualPage(20002)
                SpUtil.putBoolean("hasUserClickedSeeOriginalManual", true)
            },
            { invokeRequestSceneMarketing() }
        ).show(supportFragmentManager)
        showAlertByAction("展示", "a1.b9.c1505.alert")
    }

    override fun showPreferentialSenseDialog() {
        invokeRequestSceneMarketing()
    }

    /**
     * The record dialog's first callback reloads with an empty reason, and the second runs scene
     * marketing.
     */
    override fun showRecordDialogV2() {
        MaintenanceRecordDialogV2.newInstance(currentCar, {
            getData(true, "", baoyangType)
        }) {
            invokeRequestSceneMarketing()
        }.show(supportFragmentManager)
        showFullAlert(
            "",
            "",
            "养护记录",
            "",
            "展示",
            "a1.b9.c1612.alert"
        )
    }

    override fun toSelectCar(message: String) {
        showCarAlertDialog(this, currentCar, message)
    }

    /**
     * Return tracking only on the primary page, with the great value card and the value 1.
     */
    fun trackBackHome() {
        if (MaintenanceStore.pageStyle == PageStyle.PRIMARY_RECOMMEND_PAGE) {
            trackReturn(
                currentCar,
                algorithmRankId,
                mPageInstanceId,
                mSourcePageInstanceId,
                sourceElement,
                newMaintenanceDataBean?.maintSceneData?.let { it.maintScenes },
                computeCategoryList,
                mGreetValueCardBean,
                newMaintenanceDataBean?.maintSceneData,
                1
            )
        }
    }

    /**
     * Tracks going back from the bonus page to the primary page, with no card and the value 2.
     */
    fun trackBackPrimaryPage() {
        trackReturn(
            currentCar,
            algorithmRankId,
            mPageInstanceId,
            mSourcePageInstanceId,
            sourceElement,
            newMaintenanceDataBean?.maintSceneData?.let { it.maintScenes },
            computeCategoryList,
            null,
            newMaintenanceDataBean?.maintSceneData,
            2
        )
    }

    /**
     * Settle tracking only on the bonus page.
     */
    fun trackGoPay() {
        if (MaintenanceStore.pageStyle == PageStyle.BONUS_RECOMMEND_PAGE) {
            trackSettle(
                currentCar,
                algorithmRankId,
                mPageInstanceId,
                mSourcePageInstanceId,
                sourceElement,
                newMaintenanceDataBean?.maintSceneData?.let { it.maintScenes },
                computeCategoryList,
                null,
                newMaintenanceDataBean?.maintSceneData,
                2
            )
        }
    }

    override fun getComponentContext(): AppCompatActivity {
        return this
    }

    override fun setSameTimeReplaceProducts(categoryCode: String?, sameTimeReplaceProductsPID: String?, maintenanceItem: NewMaintenanceItem?, sameTimeReplaceList: List<ReplaceProductBean>?) {

    }

    override fun setChangeProductNew(changeProductBean: ChangeProductBean?, maintenanceItem: NewMaintenanceItem?, categoryItem: NewCategoryItem?, currentPID: String?, changedPID: String?) {

    }
    override fun showDialog(isShow: Boolean) {

    }

    override fun setSameSeriesProductsWithDefaultCount(categoryCode: String?, maintenanceItem: NewMaintenanceItem?, combProduct: List<NewProduct>?) {

    }
}

package cn.DorteMex.Activity.NewMaintenance

import android.view.View

import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceManualAdapter
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceSecondaryCategoryAdapter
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
import cn.DorteMex.Activity.NewMaintenance.original.OriginalSmoothScroller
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

import expose.MaintenanceViewCallback
import expose.ExposeManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import contract.maintenance.MaintenanceContractView

/**
 * 新保养首页-V8
 */
class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContractView,
    MaintenanceViewCallback,
    ComponentParamConfig,
    DialogManagerCallback {

    /**
     * Built when the activity object is constructed, before any lifecycle callback, so it is ready
     * as soon as onCreate runs. It receives this activity twice, once in each of the two
     * constructor roles.
     */
    private val maintenancePresenter: MaintenanceSimplePresenterImpl =
        MaintenanceSimplePresenterImpl(
            this,
            this
        )

    var newMaintenanceDataBean: NewMaintenanceData? = null

    var currentCar: PriviRaDetailModel? = null

    private var mPageParam: PageParam? = null

    /**
     * 同行项目参数
     */
    var activityID: String? = ""
    private var baoyangType: String? = ""
    var pidFromDetails: String? = ""

    /**
     * 详情页传递的活动id
     * **注意：[pidFromDetails] 如果不为空，[activityIDFromDetails] 为空**
     */
    var activityIDFromDetails: String? = ""
    /**
     * Defaults to false until set from outside.
     */
    var isTuHuRecommend = false
    var shopId: String? = ""
    var cardProofId: String? = ""
    /**
     * Defaults to false. Kept private, so only this activity reads or changes it.
     */
    private var jump2MaintenanceList: Boolean = false
    private var mGreetValueCardBean: GreatValueCardBean? = null

    private var mNkDkCategoryItem: NewCategoryItem? = null

    private var mPreXbyChangeData: XbyChangeData? = null

    private lateinit var editObserveViewModel: EditObserveViewModel

    /**
     * Zero means no start time has been recorded yet.
     */
    private var startTime: Long = 0

    /**
     * 常规保养/里程保养-第二级别品类适配器
     */
    private lateinit var maintenanceSecondaryCategoryAdapter: MaintenanceSecondaryCategoryAdapter

    /**
     * 量身保养-手动选择第一级别品类适配器
     */
    private lateinit var maintenanceManualAdapter: MaintenanceManualAdapter

    private var maintenanceSimpleCouponDialog: MaintenanceSimpleCouponFragment? = null
    private var maintenancePartServiceInfoDialog: MaintenancePartServiceInfoDialog? = null

    private var maintenancePreferentialInfoFragment: MaintenancePreferentialInfoFragment? = null

    private var source: String? = ""
    private var requestReason: String? = ""
    private var algorithmRankId: String? = ""
    private var activityType: String? = ""
    /**
     * Starts true and is independent of isFirstRequestSceneMarketing. The two flags track
     * different requests.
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
     * Defaults to false, meaning the primary category item is not cleared.
     */
    private var unCheckPrimaryCategoryItem: Boolean = false

    //Expo
    private val maintenanceExposeManager by lazy {
        ExposeManager(this)
    }

    /**
     * 组合过的全量二次品类集合
     */
    private val mComputedCategoryList: List<NewMaintenanceCategory> = ArrayList()

    /**
     * 用于接口请求时的入参
     */
    private val mUIDataList: List<BaseSimpleVersionBean> = ArrayList()

    /***
     * 组合过的二级品类的包集合
     */
    private val mPackageTypeRelationsBeanList: List<PackageTypeRelationsBean> = ArrayList()

    /**
     * 记录手动上一次选择的里程范围
     */
    private var originalManualMileage: String = ""

    /**
     * 记录上一次选择/勾选的二级品
     */
    private var lastSelectedCategoryItemPackageTypes: List<String> = emptyList()

    private val mSecondaryCategoryList: MutableList<MainCategoryBean> = ArrayList()

    var sourceElement = ""
    var elementId = ""

    private var checkErrorInfoReportSourceElement = ""

    var sourcePath = ""

    /**
     * Separate flags for click-driven and scroll-driven tab changes, each with a promote-scene
     * variant, so the two sources of selection can be told apart.
     */
    private var tabSelectedByClick = false
    private var tabSelectedByClickForPromoteScene = false

    private var tabSelectedByScrollView = false
    private var tabSelectedByScrollViewForPromoteScene = false

    private var requestForActivity = false

    //是否广告活动延期进来的
    private var isClearActivityId = false

    var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    //记录编辑次数 会话
    var mktIntentSessionId = ""

    private var originalRecommendDialogManager: OriginalRecommendDialogManager? = null
    private var originalRecommendDialogManagerV2: OriginalRecommendDialogManagerV2? = null

    /**
     * Starts true and stays true until the recommend dialog manager is first initialised.
     */
    private var isFirstInitRecommendDialogManager = true
    private var originalRecommendDialogModel: OriginalRecommendDialogModel? = null

    /**
     * Defaults to false, meaning no earlier selection needs to be restored.
     */
    private var isNeedRevertSelected = false

    /**
     * AtomicBoolean so that a compare-and-set from true to false lets exactly one caller act as
     * the first request, even when two callers race.
     */
    private var isFirstRequestSceneMarketing = AtomicBoolean(true)

    /**
     * 多套模板重新布局，记录问卷的上一次位置，View，保证每次拉去页面数据后，都显示在相同位置
     */
    private var questionnairePosition = -1

    fun getQuestionnairePosition(): Int {
        return questionnairePosition
    }

    fun setQuestionnairePosition(questionnairePosition: Int) {
        this.questionnairePosition = questionnairePosition
    }


    private lateinit var preferentialSenseDialogViewModel: PreferentialSenseDialogViewModel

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
     * Defaults to false, meaning no main request is in flight.
     */
    private var isMainRequestLoading: Boolean = false

    private var appBarOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    lateinit var originalRecommendViewModel: MaintenanceOriginalRecommendViewModel

    private lateinit var recyclerViewSmoothScrollToPosition: OriginalSmoothScroller
    /**
     * Defaults to 0 until a first value is recorded.
     */
    private var oldY = 0f

    /**
     * Each component below is created on first use only. The closure object receives this activity
     * so the component can call back into the page.
     */
    private val changeProductComponent: ChangeProductComponent by lazy {
        ChangeProductComponent(
            this,
            MaintenanceActivityV8ChangeProductComponentClosure2x1(this)
        )
    }

    private val changeProductRevisionComponentV2:
            ChangeProductRevisionComponentV2 by lazy {
        ChangeProductRevisionComponentV2(
            this,
            MaintenanceActivityV8ChangeProductRevisionComponentV2Closure2x1(this)
        )
    }

    /**
     * Lazy, so primaryDataList and maintScenes are read from newMaintenanceDataBean on first
     * access only. If that access happens before the page data is set, the component keeps nulls
     * and is not rebuilt when the data arrives later.
     */
    private val expandComponent: ExpandComponent by lazy {
        ExpandComponent(
            this,
            newMaintenanceDataBean?.maintSceneData?.primaryDataList
                ?: null, newMaintenanceDataBean?.maintSceneData?.maintScenes
                ?: null, MaintenanceActivityV8ExpandComponentClosure2x1(this)
        )
    }

    private val bynkExpandComponent: BynkExpandComponent by lazy {
        BynkExpandComponent(
            this,
            MaintenanceActivityV8BynkExpandComponentClosure2x1(this)
        )
    }

    private val editCountComponent: EditCountCommandComponent by lazy {
        EditCountCommandComponent(
            this,
            MaintenanceActivityV8EditCountComponentClosure2x1(this)
        )
    }

    private val editBynkCountComponent: EditBynkCountCommandComponent by lazy {
        EditBynkCountCommandComponent(
            this,
            MaintenanceActivityV8EditBynkCountComponentClosure2x1(this)
        )
    }

    private val editNkdkCountComponent: EditNkdkCountCommandComponent by lazy {
        EditNkdkCountCommandComponent(
            this,
            MaintenanceActivityV8EditNkdkCountComponentClosure2x1(this)
        )
    }

    /**
     * Same rule as expandComponent: the scene lists are captured once, on first use, from whatever
     * newMaintenanceDataBean holds at that moment.
     */
    private val originalPackageExpandComponent by lazy {
        OriginalPackageExpandComponent(
            this,
            newMaintenanceDataBean?.maintSceneData?.primaryDataList,
            newMaintenanceDataBean?.maintSceneData?.maintScenes,
            MaintenanceActivityV8OriginalPackageExpandComponentClosure2x1(this)
        )
    }

    private val bynkMergeXbyExpandComponent by lazy {
        BynkMergeXbyExpandComponent(
            this,
            MaintenanceActivityV8BynkMergeXbyExpandComponentClosure2x1(this)
        )
    }

    private val changeServiceComponent by lazy {
        ChangeServiceComponent(this, MaintenanceActivityV8ChangeServiceComponentClosure2x1(this))
    }

    private val add1LComponent by lazy {
        Add1LComponent(this, MaintenanceActivityV8Add1LComponentClosure2x1(this))
    }

    private val editOilLiterCommandComponent by lazy {
        EditOilLiterCommandComponent(this, MaintenanceActivityV8EditOilLiterCommandComponentClosure2x1(this))
    }

    private val changePartServiceV2Component by lazy {
        // This closure is passed as an object, not constructed with this activity, so it holds no
        // reference to the page.
        ChangePartServiceV2Component(this, MaintenanceActivityV8ChangePartServiceV2ComponentClosure2x1)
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
     * Starts as an empty string rather than null, so both request ids begin with a non-null value.
     */
    private var upgradePageDataRequestId: String? = ""

    private var dynamicDataRequestId: String? = ""

    //已领取的券批次
    private var alreadyReceivedBatchIds: MutableList<String?> = ArrayList()

    /**
     * Left empty because the presenter is held directly in maintenancePresenter, so a presenter
     * passed in here is not stored.
     */
    override fun setPresenter(p0: MaintenanceSimplePresenterImpl?) {

    }
}

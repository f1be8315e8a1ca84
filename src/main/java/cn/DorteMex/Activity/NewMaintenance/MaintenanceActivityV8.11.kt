package cn.DorteMex.Activity.NewMaintenance

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.lifecycle.Observer
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductRevisionResult
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.been.SecondPageSuggestPackage
import cn.DorteMex.Activity.NewMaintenance.been.withTracking
import cn.DorteMex.Activity.NewMaintenance.mergepage.MaintenanceRnCommandDataBean
import cn.DorteMex.Activity.NewMaintenance.mergepage.MaintenanceRnCommandHandler
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.buildCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.ExpandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.OriginalExpandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.exceptionbranch.ExceptionBranchTracker
import cn.DorteMex.view.dialog.MaintenancePartServiceInfoDialog
import cn.dortemex.baseutility.util.GsonUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.rn.bridge.JSMessageManager
import contract.MaintenanceContract
import expand.SceneExpandHelper
import org.json.JSONObject
import tracking.TrackingConfig

// This excerpt holds the JS-message and view-model observers of the activity and the bonus page launch.
// Members used here but declared elsewhere in the class:
//   private fun getChangeProductRevisionComponentV2(): ChangeProductRevisionComponentV2
//   private fun getExpandComponent(): ExpandComponent
//   private fun getOriginalPackageExpandComponent(): OriginalPackageExpandComponent
//   private fun handleTabLayout(bean: MaintenanceSceneDataBean?)
//   private fun openMoreCategoryFragment()
//   fun priceChanged() (all parameters have defaults)
//   private fun reloadPrimarySelectComponent()
//   private fun switchBonusRecyclerView(enabled: Boolean)
//   fun getComputeCategoryList(): List<NewMaintenanceCategory>
//   fun getNewMaintenanceData(): NewMaintenanceData?
//   fun getPageExternalData(): MaintenancePageExternalBeen?
//   fun rebuildAllRecyclerView()
//   fun showMaintenanceTrack(text: String?)
//   fun toSelectCar(message: String)
class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContract.MaintenanceContractView, MaintenanceViewCallback, ComponentParamConfig,
    DialogManagerCallback {
    var currentCar: PriviRaDetailModel? = null
    var newMaintenanceDataBean: NewMaintenanceData? = null
    lateinit var originalRecommendViewModel: MaintenanceOriginalRecommendViewModel

    private var algorithmRankId: String? = ""
    lateinit var sourceElement: String
    lateinit var sourcePath: String
    lateinit var elementId: String
    private var upgradePageDataRequestId: String? = null

    private var mNkDkCategoryItem: NewCategoryItem? = null

    private fun observeUpgradeResult() {
        originalRecommendViewModel.apply {
            upgradeResultLiveData().observe(this@MaintenanceActivityV8) { response: Response<SecondPageSuggestPackage>? ->
                if (response?.code == -1001) {
                    toSelectCar(response.message)
                } else {
                    //二次推荐套餐列表
                    if (!response?.data?.requestId.isNullOrBlank()) {
                        upgradePageDataRequestId = response?.data?.requestId
                    }
                    // When the coupon center asks for the category page, the tab layout and list
                    // rebuild are skipped, but priceChanged still runs below.
                    if (CouponCenterHelper.shouldOpenMoreCategory()) {
                        showMaintenanceTrack("更多分类")
                        openMoreCategoryFragment()
                    } else {
                        // The tab layout is rebuilt only on code 10000; other non -1001 codes
                        // still reload the list with the current tabs.
                        if (response?.code == 10000) {
                            handleTabLayout(getNewMaintenanceData()?.maintSceneData)
                        }
                        showMaintenanceTrack("下一步")
                        // Order matters: the primary selection is reloaded and the bonus list
                        // switched off before all lists are rebuilt from that state.
                        reloadPrimarySelectComponent()
                        switchBonusRecyclerView(false)
                        rebuildAllRecyclerView()
                    }
                    // Runs on both branches, so totals follow whichever view the response led to.
                    priceChanged()
                }
            }
        }
    }

    private var mPageParam: PageParam? = null

    private var maintenancePartServiceInfoDialog: MaintenancePartServiceInfoDialog? = null
    private fun observeChangePartService() {
        JSMessageManager.getInstance().observe(
            this,
            "maintenance_changePartService",
            Observer { data ->
                if (maintenancePartServiceInfoDialog != null) {
                    maintenancePartServiceInfoDialog?.dismiss();
                }
                val str = data as? String
                // A non-string payload is tracked as missing data and ignored; a blank string is
                // silently ignored.
                if (str == null) {
                    ExceptionBranchTracker.track(
                        "切换变速箱油安装方式,没有传数据",
                        FilterRouterAtivityEnums.maintenance.format,
                        ""
                    )
                    return@Observer
                }
                if (str.isNotBlank()) {
                    // JSONObject throws on malformed text, and nothing here catches it.
                    val json = JSONObject(str)
                    val packageType = json.optString("packageType")
                    val partServiceTypeList = json.optJSONArray("partServiceTypeList")

                    // optString returns an empty string for a missing key, so an absent
                    // packageType also ends here.
                    if (packageType.isNullOrBlank()) {
                        return@Observer
                    }
                    // The matching item may be null; the query still runs and the result is
                    // matched again by packageType when it arrives.
                    val item = CategoryListUtils.flatten(getComputeCategoryList()).firstOrNull {
                        it?.packageType == packageType
                    }
                    originalRecommendViewModel.queryPartService(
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
            this, "maintenance_clickTransmissionOilCategoryDetail", Observer { data ->
                if (maintenancePartServiceInfoDialog != null) {
                    maintenancePartServiceInfoDialog?.dismiss();
                }

                val packageType = (data as? String)
                if (packageType == null) {
                    ExceptionBranchTracker.trackDetail(
                        "切换变速箱油安装方式,点击详情,没有传数据",
                        FilterRouterAtivityEnums.maintenance.format,
                        ""
                    )
                    return@Observer
                }
                val items = ArrayList<NewCategoryItem>()
                // Items are gathered into a flat list so nested packages can match the packageType
                // too.
                getComputeCategoryList().forEach {
                    CategoryItemCollector.collectItems(it, "it.items", items)
                }
                // With no match, no detail page opens and nothing is tracked.
                items.firstOrNull {
                    it.packageType == packageType
                }?.let {
                    MaintenanceSceneUtils.openPackageDetail(
                        it,
                        pageExternalBeenGlobal?.getAppPackageDetailUrl(),
                        this
                    )
                }
            })
        // The result is matched against the category list as it is now, not as it was when the
        // query started.
        originalRecommendViewModel.partServiceItemLiveData().observe(this@MaintenanceActivityV8) {
            val items = ArrayList<NewCategoryItem>()
            getComputeCategoryList().forEach { value ->
                CategoryItemCollector.collectItems(value, "it.items", items)
            }
            val item = items.firstOrNull { newCategoryItem ->
                newCategoryItem.packageType == it.packageType
            }
            if (item == null) {
                ExceptionBranchTracker.track(
                    "切换变速箱油安装方式,未匹配packageType",
                    FilterRouterAtivityEnums.maintenance.format,
                    ""
                )
                return@observe
            }
            val switchServiceCategoryItem = MaintenanceUtils.buildSwitchServiceItem(
                item,
                it,
                getPageExternalData()
            )
            // The switched service opens expanded so the user sees the new choice at once.
            switchServiceCategoryItem.setIsDefaultExpand(true)
            // Attached to the matched item before priceChanged, so the new total includes the
            // switched service.
            item.switchServiceCategoryItem = switchServiceCategoryItem
            priceChanged()
            // The toast appears only when a service title exists, reading "switched to" plus that
            // title.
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

    private fun observeChangeProduct() {
        JSMessageManager.getInstance()
            .observe(this@MaintenanceActivityV8, "maintenance_clickChangeProductList",
                { any ->
                    val jsonStr = any as? String
                    if (jsonStr == null) {
                        ExceptionBranchTracker.track(
                            "更换机油商品,没有传数据",
                            FilterRouterAtivityEnums.maintenance.format,
                            ""
                        )
                        return@observe
                    }
                    // A blank payload is dropped without tracking, unlike a non-string one.
                    if (jsonStr.isNotBlank()) {
                        val result = GsonUtil.fromJson(jsonStr, ChangeProductRevisionResult::class.java)
                        // A payload that fails to parse into a result is ignored.
                        result?.let {
                            getChangeProductRevisionComponentV2().handleResult(result)
                            // The result is applied before the message toast, so the toast shows
                            // over the updated list.
                            if (!result.msg.isNullOrBlank()) {
                                showToast(result.msg)
                            }
                        };
                    }
                })
    }

    private fun observeListUserBehavior() {
        JSMessageManager.getInstance().observe(
            this,
            "maintenance_list_user_command"
        ) { any: Any? ->
            val command = (any as? String)
            if (command == null) {
                ExceptionBranchTracker.track(
                    "全部分类页，用户交互(勾选、更换等),没有传数据",
                    FilterRouterAtivityEnums.maintenance.format,
                    ""
                )
                return@observe
            }
            // Commands that do not parse are dropped; parsed ones go to the shared handler with
            // this activity as host.
            GsonUtil.fromJson(
                command,
                MaintenanceRnCommandDataBean::class.java
            )?.let {
                MaintenanceRnCommandHandler.handle(it, this)
            }
        }
    }

    var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    @SuppressLint("CheckResult")
    private fun observeCategoryDetail() {
        JSMessageManager.getInstance().observe(
            this@MaintenanceActivityV8,
            "maintenance_goToCategoryDetail",
            Observer { data: Any? ->
                val json = JSONObject(data as? String ?: run {
                    ExceptionBranchTracker.track(
                        "详情页加入购物车,没有传数据",
                        FilterRouterAtivityEnums.maintenance.format,
                        ""
                    )
                    return@Observer
                })
                // getString and getBoolean throw when a key is missing or has the wrong type,
                // unlike the optString used elsewhere.
                val packageType = json.getString("packageType")
                val isChecked = json.getBoolean("check")
                val categoryList = CategoryListUtils.flatten(getComputeCategoryList())
                val newCategoryItem = categoryList.firstOrNull {
                    it?.packageType == packageType
                }
                // A recombination scene that holds an available package of this type wins over a
                // plain category item.
                newMaintenanceDataBean?.maintSceneData?.recombinationScenes?.firstOrNull { value ->
                    value.recommendPackages?.firstOrNull {
                        MaintenanceSceneUtils.isAvailablePackage(
                            it
                        ) && it.packageType == packageType
                    } != null
                }?.apply {
                    val maintenanceScene: MaintenanceScene = this
                    getOriginalPackageExpandComponent()
                        .handle(OriginalExpandParam().apply {
                            setCheck(isChecked)
                            setBean(OriginalRecommendVirtualPackageItemBean().apply {
                                this.maintenanceScene = maintenanceScene
                                // Expand state and category items are built from the scene so the
                                // expand component gets a full package bean.
                                this.isDefaultExpand =
                                    SceneExpandHelper.isDefaultExpand(maintenanceScene)
                                this.newCategoryItems =
                                    maintenanceScene.buildCategoryItems()

                            })
                        })
                }
                    ?: newCategoryItem?.apply {
                        getExpandComponent()
                            .handle(ExpandParam().apply {
                                setCheck(isChecked)
                                setBean(OriginalRecommendCategoryItemBean().apply {
                                    this.packageType = packageType
                                    this.newCategoryItem = newCategoryItem
                                    // A scene is made from the single item so both expand paths
                                    // pass the handler a scene.
                                    this.maintenanceScene =
                                        MaintenanceSceneUtils.createMaintenanceScene(
                                            newCategoryItem,
                                            newMaintenanceDataBean
                                        )
                                })
                            })
                        return@Observer
                    }
            })
    }

    @SuppressLint("CheckResult")
    private fun openBonusPage() {
        // sourceElement, sourcePath and elementId are lateinit and throw if still unset when the
        // bonus page opens.
        originalRecommendViewModel.startBonusPage(
            this, this, currentCar, mNkDkCategoryItem, algorithmRankId,
            sourceElement, PageParam(
                sourcePath = sourcePath,
            ).withTracking(TrackingConfig.DEFAULT), elementId
        )
    }
}

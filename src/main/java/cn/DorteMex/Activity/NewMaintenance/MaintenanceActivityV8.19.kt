package cn.DorteMex.Activity.NewMaintenance

import android.widget.LinearLayout

import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceDataArea
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.CategoryOperations
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.getSceneCategoryItems
import cn.DorteMex.Activity.NewMaintenance.simplever.CategoryDetailCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.CategoryFoldCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.ChangePartServiceData
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.DeepFoldCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.ExpandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.GiftCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.JumpUrlCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.ManualCurrentItemCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.ManualSwitchPackageCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.UnCheckPrimaryCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.WorkFeeCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.WorkFeeReductionCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.XbyBynkCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.simplever.XbyNkdhCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.ChangePartServiceV2Data
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductDetailCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.PropertyCommandData
import cn.DorteMex.Activity.NewMaintenance.simplever.CommandEvent
import cn.DorteMex.Activity.NewMaintenance.utils.CarSelectHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.view.dialog.MaintenanceGiftDialog
import cn.DorteMex.view.dialog.MaintenancePartServiceInfoDialog
import cn.DorteMex.view.dialog.WorkFeeDescDialog
import cn.DorteMex.view.dialog.WorkFeeReductionDescDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.android.maintenance.R

import contract.MaintenanceContract
import sceneext.SceneDataHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
        MaintenanceContract.View, MaintenanceViewCallback,
        ComponentParamConfig, DialogManagerCallback {

    internal var currentCar: PriviRaDetailModel? = null
    private var mGreetValueCardBean: GreatValueCardBean? = null
    private var maintenancePartServiceInfoDialog: MaintenancePartServiceInfoDialog? = null
    internal var newMaintenanceDataBean: NewMaintenanceData? = null
    internal var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null
    private var unCheckPrimaryCategoryItem = false
    internal var pidFromDetails: String? = ""
    internal var activityID: String? = ""
    private var baoyangType: String? = ""
    private val mPackageTypeRelationsBeanList: MutableList<PackageTypeRelationsBean> = mutableListOf()
    private var originalManualMileage: String = ""
    internal var sourceElement: String = ""
    internal var elementId: String = ""
    internal var sourcePath: String = ""

    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun maintenanceProductChanged(simpleVersionCommandEvent: CommandEvent) {
        when (simpleVersionCommandEvent.command) {
            Command.CHANGE_PRODUCT_COMMAND -> {
                changeProductRevisionComponentV2.handle(simpleVersionCommandEvent.data)
            }
            Command.EXPAND_COLLAPSE_COMMAND -> {
                expandComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.ORIGINAL_PACKAGE_EXPAND_COLLAPSE_COMMAND -> {
                originalPackageExpandComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.XBY_BYNK_EXPAND_COLLAPSE_COMMAND -> {
                bynkMergeXbyExpandComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.CHANGE_SERVICE_COMMAND -> {
                changeServiceComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.EDIT_COUNT_COMMAND -> {
                editCountComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.EDIT_BYNK_COUNT_COMMAND -> {
                editBynkCountComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.EDIT_NKDK_COUNT_COMMAND -> {
                editNkdkCountComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.CLEAR_ALL_COMMAND -> {
                clearAllSelectItems()
            }
            Command.PROPERTY_COMMAND -> {
                (simpleVersionCommandEvent.data as? PropertyCommandData)?.let {
                    // Both fields are force-unwrapped, so a PropertyCommandData missing either one
                    // throws a NullPointerException instead of being skipped. Data of any other
                    // type is skipped by the safe cast.
                    val category = it.categoryItem!!
                    val select = it.maintenanceItem!!
                    go2chooseFiveProperty(category, select)
                }
            }
            // All three commands change which items exist or relate to each other, so the list is
            // rebuilt first and the price is recalculated after it.
            Command.CANCEL_PACKAGE_PARTNERS_COMMAND, Command.RELATION_COMMAND, Command.DELETE_PRODUCT_COMMAND -> {
                rebuildAllRecyclerView()
                priceChanged()
            }

            Command.CLICK_PRODUCT_DETAIL_COMMAND -> {
                (simpleVersionCommandEvent.data as? ProductDetailCommandData)?.let {
                    // checkNotNull throws IllegalStateException when either item is missing.
                    // Neither the product page is opened nor the click tracked in that case.
                    val sourceItem = checkNotNull(it.categoryItem)
                    val realCategory = checkNotNull(it.maintenanceItem)
                    CarSelectHelper.openProductDetail(currentCar, activityID, sourceItem, realCategory, this)
                    MaintenanceRouter.trackClick(FilterRouterAtivityEnums.maintenance.getFormat(),
                            FilterRouterAtivityEnums.item.getFormat(),
                            realCategory.product.pid,
                            sourceItem.zhName,
                            "商品标题",
                            it.itemBean?.getMaintenanceDataArea() == MaintenanceDataArea.ORIGINAL_RECOMMEND,
                            MaintenanceRouter.buildProductParams(sourceItem, it.itemBean?.getMaintenanceScene(),
                                    realCategory.product.pid),
                            isMoreCategoryViewShowing())
                }
            }
            Command.ADD_1L_COMMAND -> {
                add1LComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.CLICK_MANUAL_COMMAND -> {
                // Triggers the help button's own click handler, so this command behaves the same
                // as tapping the button.
                findViewById<LinearLayout>(R.id.ll_maintenance_help).performClick()
            }
            Command.CLICK_MANUAL_CURRENT_ITEM_COMMAND -> {
                val data = simpleVersionCommandEvent.data as? ManualCurrentItemCommandData
                // 以手册里程临时替换当前车辆里程请求数据，请求后还原
                val tripDistance = currentCar?.tripDistance
                val mileage = data?.mileage
                // Stored as "" rather than null when the command carries no mileage.
                originalManualMileage = data?.mileage ?: ""
                // activityID, baoyangType and pidFromDetails are cleared so the manual-mileage
                // request does not carry over the activity, package type or product the page was
                // opened with.
                activityID = ""
                baoyangType = ""
                pidFromDetails = ""
                currentCar?.tripDistance = mileage
                getMaintenanceCategoriesData(baoyangType, "原厂手册")
                currentCar?.tripDistance = tripDistance
            }
            Command.CLICK_MANUAL_SWITCH_PACKAGE -> {
                val packageType = (simpleVersionCommandEvent.data as? ManualSwitchPackageCommandData)?.packageType
                // baoyangType is stored before getData, so the chosen package type stays recorded
                // for later requests as well as this one.
                baoyangType = packageType
                getData(false, "默认", packageType)
            }
            Command.CLICK_WORK_FEE_COMMAND -> {
                (simpleVersionCommandEvent.data as? WorkFeeCommandData)?.workFeeItem?.let {
                    WorkFeeDescDialog.newInstance(it)
                            .show(supportFragmentManager)
                }
            }
            Command.CLICK_WORK_FEE_REDUCTION_COMMAND -> {
                (simpleVersionCommandEvent.data as? WorkFeeReductionCommandData)?.workFeeReductionItem?.let {
                    WorkFeeReductionDescDialog.newInstance(it)
                            .show(supportFragmentManager)
                }
            }
            Command.CATEGORYITEM_FOLD_COMMAND -> {
                (simpleVersionCommandEvent.data as? CategoryFoldCommandData)?.categoryItem?.let { item ->
                    if (item.isFold) {
                        rebuildAllRecyclerView()
                    } else {
                        if (item.unCheckedInstallServiceList.isNullOrEmpty()) {
                            priceChanged()
                        } else {
                            rebuildAllRecyclerView()
                        }
                    }
                    // The tracking text follows the fold state after the command has been applied.
                    val routerDesc = if (item.isFold) "项目收起"
                    else "项目展开"
                    // 推荐的普通包所在场景
                    val maintenanceScene = newMaintenanceDataBean?.maintSceneData?.maintScenes?.find { scene ->
                        scene.recommendPackages?.mapNotNull { packages ->
                            packages.packageType
                        }?.contains(item.packageType) == true
                    }
                    MaintenanceRouter.trackClick(FilterRouterAtivityEnums.maintenance.getFormat(),
                            "",
                            item.packageType,
                            item.zhName,
                            routerDesc,
                            false,
                            MaintenanceRouter.buildListParams(
                                    listOf(item), maintenanceScene?.let {
                                listOf(it)
                            } ?: emptyList(), "package"),
                            isMoreCategoryViewShowing())
                } ?: rebuildAllRecyclerView()
            }
            Command.DEEP_FOLD_COMMAND -> {
                (simpleVersionCommandEvent.data as? DeepFoldCommandData)?.scene?.let { item ->
                    if (item.defaultDeepSceneFold) {
                        rebuildAllRecyclerView()
                    } else {
                        priceChanged()
                    }
                    val routerDesc = if (item.defaultDeepSceneFold) "场景收起"
                    else "场景展开"
                    MaintenanceRouter.trackClick(FilterRouterAtivityEnums.maintenance.getFormat(),
                            "",
                            item.sceneId.orEmpty(),
                            item.scenePackageName.orEmpty(),
                            routerDesc,
                            true,
                            MaintenanceRouter.buildListParams(getSceneCategoryItems(item), listOf(item), "scene"),
                            isMoreCategoryViewShowing())
                } ?: rebuildAllRecyclerView()
            }
            Command.CLICK_SCENE_BIG_IMG_COMMAND -> {
                (simpleVersionCommandEvent.data as? JumpUrlCommandData)?.url?.let {
                    RouterBuilder.from(it).open(this)
                }
            }
            Command.CLICK_DEEP_QUESTION_COMMAND -> {
                (simpleVersionCommandEvent.data as? JumpUrlCommandData)?.url?.let {
                    RouterBuilder.from(it).open(this)
                }
            }
            Command.UNSELECT_PRIMARY_COMMAND -> {
                // With no scene data there are no primary package types, so the filter selects
                // nothing and only the flag update, rebuild and tracking below take effect.
                val primaryPackageTypes = newMaintenanceDataBean?.maintSceneData?.let {
                    SceneDataHelper.getPrimaryPackageTypes(it)
                } ?: emptyList()
                // 主项目及其强关联项目取消默认展开
                CategoryOperations.getCategoryItems(getComputeCategoryList())
                        .filter { primary ->
                            primaryPackageTypes.contains(primary.packageType)
                        }.flatMap {
                            // Each primary item is followed by the items its relation lists, but
                            // only when that relation is strong. Weakly related items keep their
                            // default expansion and selection.
                            mutableListOf(it).apply {
                                mPackageTypeRelationsBeanList.find { relations ->
                                    relations.mainPackageType == it.packageType
                                }?.let { relation ->
                                    if (relation.isStrongRelated) {
                                        CategoryOperations.getCategoryItems(getComputeCategoryList()).filter { category ->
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
                            MaintenanceUtils.unselectCategory(
                                    MaintenanceUtils.findCategoryByPackageType(item.packageType, getComputeCategoryList()))
                        }
                // The flag takes the checked state of the unchecked item, and becomes false when
                // the data or the item is missing.
                unCheckPrimaryCategoryItem = (simpleVersionCommandEvent.data as? UnCheckPrimaryCommandData)?.let {
                    it.uncheckItem?.checked
                } ?: false
                rebuildAllRecyclerView()
                MaintenanceRouter.trackClickElement("a1.b9.c324.d143.clickElement", "maintain_checkothers")
            }
            Command.GREET_VALUE_CARD_EXPAND -> {
                bynkExpandComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.BYNK_FOLD_COMMAND -> {
                rebuildAllRecyclerView()
            }
            Command.CLICK_XBY_BYNK_COMMAND -> {
                (simpleVersionCommandEvent.data as? XbyBynkCommandData)?.let {
                    // Default expansion is cleared only on expand, and only for items in the first
                    // recombination scene that recommends an "xby" package. Collapsing leaves the
                    // items' default expansion unchanged.
                    if (it.isExpand) {
                        // 含 xby 套餐的重组场景下，各项目取消默认展开
                        newMaintenanceDataBean?.maintSceneData
                                ?.recombinationScenes
                                ?.firstOrNull { scene ->
                                    scene.recommendPackages?.any { dtoRecommendPackage ->
                                        dtoRecommendPackage.packageType == "xby"
                                    } == true
                                }?.let { originalRecommendScene ->
                                    originalRecommendScene.recommendPackages?.forEach { category ->
                                        CategoryListUtils.getAllCategoryItems(getComputeCategoryList()).firstOrNull { item ->
                                            category.packageType == item.packageType
                                        }?.apply {
                                            setIsDefaultExpand(false)
                                        }
                                    }
                                }
                    }
                    // The item handed to the expand component is built from the great-value card's
                    // default package. When no card is loaded, both its packageType and its item
                    // are null.
                    expandComponent.handle(ExpandParam().apply {
                        this.position = it.isExpand
                        this.categoryItem = OriginalRecommendCategoryItemBean().apply {
                            this.packageType = mGreetValueCardBean?.appPageDefaultGreatCardPackage?.packageType
                            this.newCategoryItem = mGreetValueCardBean?.appPageDefaultGreatCardPackage
                        }
                        this.xbyBynkPosition = it.position
                    })
                }
            }
            Command.CLICK_XBY_NKDH_COMMAND -> {
                (simpleVersionCommandEvent.data as? XbyNkdhCommandData)?.let {
                    if (it.isExpand) {
                        // 含 xby 套餐的重组场景下，各项目取消默认展开
                        newMaintenanceDataBean?.maintSceneData
                                ?.recombinationScenes
                                ?.firstOrNull { scene ->
                                    scene.recommendPackages?.any { dtoRecommendPackage ->
                                        dtoRecommendPackage.packageType == "xby"
                                    } == true
                                }?.let { originalRecommendScene ->
                                    originalRecommendScene.recommendPackages?.forEach { category ->
                                        CategoryListUtils.getAllCategoryItems(getComputeCategoryList()).firstOrNull { item ->
                                            category.packageType == item.packageType
                                        }?.apply {
                                            setIsDefaultExpand(false)
                                        }
                                    }
                                }
                    }
                    // Uses the same expand path as the bynk variant, but is driven by the nkdh
                    // category item and its maintenance scene rather than the great-value card.
                    expandComponent.handle(ExpandParam().apply {
                        this.position = it.isExpand
                        this.categoryItem = OriginalRecommendCategoryItemBean().apply {
                            // getNkDhCategoryItem is evaluated three times, so packageType, item
                            // and scene all come from separate calls.
                            this.packageType = getNkDhCategoryItem()?.packageType
                            this.newCategoryItem = getNkDhCategoryItem()
                            this.maintenanceScene = getNkDhCategoryItem()?.let {
                                CategoryOperations.findMaintenanceScene(it, newMaintenanceDataBean)
                            }
                        }
                        this.xbyBynkPosition = it.position
                    })
                }
            }
            Command.CLICK_CATEGORY_DETAIL -> {
                // The return leaves the whole handler when the data is not a
                // CategoryDetailCommandData, and nothing after the when runs.
                val item = (simpleVersionCommandEvent.data as? CategoryDetailCommandData ?: return).categoryItem
                val builtInPackageDetails = pageExternalBeenGlobal?.appPackageDetailUrl
                CategoryOperations.openCategoryDetail(item, builtInPackageDetails, this)
            }
            Command.CLICK_GIFT_COMMAND -> {
                // Each return quits the handler, so no dialog and no tracking happen when the
                // data, the gift list or the gift is missing.
                val data = simpleVersionCommandEvent.data as? GiftCommandData ?: return
                val giftList = data.giftList ?: return
                val gift = data.gift ?: return
                // The item is looked up in the computed category list first. If none matches, the
                // default great-value card package is used when its packageType equals the gift's;
                // otherwise the item is null and the tracking gets no scene either.
                val maintenanceItem = CategoryListUtils.getAllCategoryItems(getComputeCategoryList()).find {
                    it.packageType == data.packageType
                } ?: if (getGreetValueCard()?.appPageDefaultGreatCardPackage?.packageType == data.packageType) {
                    getGreetValueCard()?.appPageDefaultGreatCardPackage
                } else {
                    null
                }
                MaintenanceGiftDialog.Builder(this, R.layout.dialog_maintence_gift)
                        .setCancelable(true)
                        .setGiftList(giftList)
                        .create()
                        .show()
                MaintenanceRouter.trackClick(FilterRouterAtivityEnums.maintenance.getFormat(),
                        "", gift.pid, gift.displayName,
                        "赠品", true,
                        MaintenanceRouter.buildGiftParams(maintenanceItem,
                                maintenanceItem?.let {
                                    CategoryOperations.findMaintenanceScene(
                                            it, newMaintenanceDataBean)
                                }, gift.pid, ""),
                        isMoreCategoryViewShowing())
            }
            Command.EDIT_OIL_LITER_COMMAND -> {
                editOilLiterCommandComponent.handle(simpleVersionCommandEvent.data)
            }
            Command.CHANGE_PART_SERVICE_COMMAND -> {
                (simpleVersionCommandEvent.data as? ChangePartServiceData)?.let {
                    // 展示配件服务信息弹窗
                    it.categoryItem?.let { changePartServiceInfoEntity ->
                        maintenancePartServiceInfoDialog = MaintenancePartServiceInfoDialog
                                .newInstance(changePartServiceInfoEntity,
                                        PageParam(sourceElement = sourceElement, sourcePath = sourcePath, elementId = elementId))
                        // The dialog is kept in a field, so each command replaces the reference to
                        // any earlier instance.
                        maintenancePartServiceInfoDialog?.show(supportFragmentManager)
                    }
                }
            }
            Command.CHANGE_PART_SERVICE_COMMAND_V2 -> {
                (simpleVersionCommandEvent.data as? ChangePartServiceV2Data)?.let {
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

}

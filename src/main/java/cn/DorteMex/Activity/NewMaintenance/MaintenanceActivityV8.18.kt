package cn.DorteMex.Activity.NewMaintenance

import android.text.TextUtils
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.expose.ExposeParameter
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListUtils
import cn.DorteMex.Activity.NewMaintenance.original.CategoryListProvider
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.router.api.FilterRouterAtivityEnums
import contract.MaintenanceContract

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContract.View, MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {
    var currentCar: PriviRaDetailModel? = null

    private var mPageParam: PageParam? = null

    var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    var activityID: String? = ""

    private var source: String? = ""

    private var algorithmRankId: String? = ""

    private val mUIDataList: MutableList<BaseSimpleVersionBean> = ArrayList()

    private var sourceElement: String = ""

    private var questionnairePosition = 0

    private var upgradePageDataRequestId: String? = null

    var oldY = 0f

    private lateinit var originalRecommendViewModel: MaintenanceOriginalRecommendViewModel

    override fun getNewMaintenanceData(): NewMaintenanceData? {
        return CategoryListProvider.getNewMaintenanceData()
    }

    /**
     * Picks the first category item whose package type is exactly "nkdk"; null when the computed
     * list has none.
     */
    override val nkDhCategoryItem: NewCategoryItem?
        get() = CategoryListUtils.getCategoryItems(getComputeCategoryList()).firstOrNull { item: NewCategoryItem ->
            TextUtils.equals(
                "nkdk",
                item.packageType
            )
        }

    override val moreCategoryViewRequestId: String?
        get() = upgradePageDataRequestId

    override fun getOriginalRecommendViewModel(): MaintenanceOriginalRecommendViewModel? {
        // Throws if read before originalRecommendViewModel is assigned, despite the nullable
        // return type.
        return originalRecommendViewModel
    }

    override val pagePram: PageParam?
        get() = mPageParam

    override val pageExternalData: MaintenancePageExternalBeen?
        get() = pageExternalBeenGlobal

    override fun getParameter(): ExposeParameter {
        val categoryListProvider = CategoryListProvider
        // The exposure element depends only on the page style; every style other than the bonus
        // recommend page shares the default listing element.
        val exposureElement =
            if (categoryListProvider.getPageStyle() === PageStyle.BONUS_RECOMMEND_PAGE) "a1.b624.c586.listing" else "a1.b9.c324.listing"
        // On the bonus recommend page the upgraded page's request id wins when present
        val requestId =
            if (categoryListProvider.getPageStyle() === PageStyle.BONUS_RECOMMEND_PAGE && !upgradePageDataRequestId.isNullOrBlank()
            ) upgradePageDataRequestId else getNewMaintenanceData()?.requestId
        // A missing car is replaced by an empty model so the exposure parameter is never built
        // with a null car.
        return ExposeParameter(
            currentCar ?: PriviRaDetailModel(), 0,
            FilterRouterAtivityEnums.maintenance.format, activityID, source, algorithmRankId,
            "", exposureElement, requestId
        )
    }

    override fun getQuestionnairePosition(): Int {
        return questionnairePosition
    }

    override fun getSourceElement(): String? {
        return sourceElement
    }

    /**
     * Returns the live backing list, so callers' changes affect this activity's UI data.
     */
    override fun getUIDataList(): MutableList<BaseSimpleVersionBean> = mUIDataList

    /**
     * True only when a non-blank estimated mileage is present, does not parse to zero, and differs
     * as text from the car's trip distance. A value that fails to parse (null) passes the zero
     * check, so "abc" still counts when it differs from tripDistance.
     */
    fun isEstimateMileage(): Boolean {
        var isEstimateMileage = false
        if (!pageExternalBeenGlobal?.estimateMileage.isNullOrBlank()) {
            val estimateMileage = pageExternalBeenGlobal?.estimateMileage?.toDoubleOrNull()
            // Only the parsed value 0.0 is excluded here, so "0" and "0.00" both yield false,
            // while "0.0" compared as text would not have reached the equality check.
            if (estimateMileage != 0.0) {
                // Compared as strings, not numbers: "5000" and "5000.0" are treated as different,
                // giving true.
                isEstimateMileage = !TextUtils.equals(
                    pageExternalBeenGlobal?.estimateMileage,
                    currentCar?.tripDistance
                )
            }
        }
        return isEstimateMileage
    }

    override fun isMoreCategoryViewShowing(): Boolean {
        return getRnMoreCategoryComponent().isShowing()
    }
}

package cn.DorteMex.Activity.NewMaintenance

import androidx.appcompat.app.AppCompatActivity
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceDiscountTipBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceRouter
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.OriginalPageTracker
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.PreferentialType
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.CarSelectHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceCartHelper
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.PreferenceHelper
import cn.DorteMex.view.dialog.MaintenanceOriginalManualDialog
import cn.DorteMex.view.dialog.MaintenanceRecordDialogV2
import contract.MaintenanceContract.MaintenanceContractView

class MaintenanceActivityV8 : BaseCommonActivity<MaintenanceSimplePresenterImpl>(), MaintenanceContractView,
    MaintenanceViewCallback, ComponentParamConfig, DialogManagerCallback {
    /**
     * The presenter is built once when the activity is constructed, and createPresenter returns
     * that same instance, so this field and the base class share one presenter.
     */
    private val maintenancePresenter = MaintenanceSimplePresenterImpl(this, this)

    override fun createPresenter(): MaintenanceSimplePresenterImpl {
        return maintenancePresenter

    }

 var newMaintenanceDataBean: NewMaintenanceData? = null
    var sourceElement: String = ""
    @JvmField
    var currentCar: PriviRaDetailModel? = null


    @JvmField
    var activityID: String? = ""
    private var baoyangType: String? = ""

    @JvmField
    var pidFromDetails: String? = ""
    private var source: String? = ""

    private var algorithmRankId: String? = ""
    private var activityType: String? = ""

    fun showMaintenanceTrack(version: String?) {

        // getComputeCategoryList() is called twice here, once for the category list and once to
        // flatten every item into the scene array, so both see the list as it stands when tracking
        // runs.
        MaintenanceCartHelper.instance().showTrack(
            getComputeCategoryList(), activityID, baoyangType, currentCar, version, activityType,
            pidFromDetails, source,
            MaintenanceDiscountTipBean().also {
                it.apply {
                    // Each missing discount level in dynamicDataBeanGlobal reports as 0.0, so
                    // tracking still sends a complete discount tip before any dynamic data has
                    // loaded.
                    activityDiscount = dynamicDataBeanGlobal?.preferentialInfo?.activityPreferentialMoney ?: 0.0
                    couponDiscount = dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoney ?: 0.0
                    // Only the first preferential entry whose type matches the member-plus type is
                    // used; a second entry of the same type is ignored, and no match gives 0.0.
                    cardcutprice = dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoneyList?.firstOrNull {
                        it.type == PreferentialType.PREFERENTIAL_MEMBER_PLUS.type
                    }?.value ?: 0.0
                    combocutprice = dynamicDataBeanGlobal?.preferentialInfo?.preferentialMoneyList?.firstOrNull {
                        it.type == PreferentialType.PREFERENTIAL_PACKAGE_DISCOUNT.type
                    }?.value ?: 0.0
                }

            }, mPageInstanceId, algorithmRankId, MaintenanceRouter.buildSceneArray(
                getComputeCategoryList().flatMap { it.items },
                newMaintenanceDataBean?.maintSceneData?.maintScenes ?: emptyList()
            ),
            sourceElement, getMaintenanceRequestIds(), dynamicDataBeanGlobal?.preferentialInfo?.maxCanUseCoupon
        )
    }

    override fun showMileageDialogV2() {
        popMileageDialogV2(true)
    }

    override fun showOriginalManualDialog() {
        MaintenanceOriginalManualDialog.newInstance(
            currentCar,
            {
                // The flag is written after the manual page is requested, and only on this click
                // path; closing the dialog by the other callback leaves it unset.
                goOriginalManualPage(20002)
                PreferenceHelper.putBoolean("hasUserClickedSeeOriginalManual", true)
            },
            { invokeRequestSceneMarketing() }
        ).show(supportFragmentManager)
        MaintenanceRouter.trackAlert("展示", "a1.b9.c1505.alert")
    }

    override fun showPreferentialSenseDialog() {
        invokeRequestSceneMarketing()
    }

    override fun showRecordDialogV2() {
        MaintenanceRecordDialogV2.newInstance(currentCar, {
            // Picking a record reloads page data with an empty second argument and the current
            // baoyangType.
            getData(true, "", baoyangType)
        }) {
            invokeRequestSceneMarketing()
        }.show(supportFragmentManager)
        MaintenanceRouter.trackAlertElement(
            "",
            "",
            "养护记录",
            "",
            "展示",
            "a1.b9.c1612.alert"
        )
    }

    override fun toSelectCar(message: String) {
        CarSelectHelper.goSelectCar(this, currentCar, message)
    }

    fun trackBackHome() {
        // Return-click tracking fires here only on the primary recommend page, sends recommended
        // scenes with the great-value card, and uses 1 as the last argument.
        if (PageStyleManager.getPageStyle() == PageStyle.PRIMARY_RECOMMEND_PAGE) {
            OriginalPageTracker.trackReturnClick(
                currentCar,
                algorithmRankId,
                mPageInstanceId,
                mSourcePageInstanceId,
                sourceElement,
                newMaintenanceDataBean?.maintSceneData?.let { MaintenanceSceneUtils.getRecommendScenes(it) },
                getComputeCategoryList(),
                mGreetValueCardBean,
                newMaintenanceDataBean?.maintSceneData,
                1
            )
        }
    }

    /**
     * Unlike trackBackHome, this has no page-style check, sends selected scenes with no card, and
     * uses 2 as the last argument.
     */
    fun trackBackPrimaryPage() {
        OriginalPageTracker.trackReturnClick(
            currentCar,
            algorithmRankId,
            mPageInstanceId,
            mSourcePageInstanceId,
            sourceElement,
            newMaintenanceDataBean?.maintSceneData?.let { MaintenanceSceneUtils.getSelectedScenes(it) },
            getComputeCategoryList(),
            null,
            newMaintenanceDataBean?.maintSceneData,
            2
        )
    }

    fun trackGoPay() {
        // Pay-click tracking fires only on the bonus recommend page.
        if (PageStyleManager.getPageStyle() == PageStyle.BONUS_RECOMMEND_PAGE) {
            OriginalPageTracker.trackPayClick(
                currentCar,
                algorithmRankId,
                mPageInstanceId,
                mSourcePageInstanceId,
                sourceElement,
                newMaintenanceDataBean?.maintSceneData?.let { MaintenanceSceneUtils.getSelectedScenes(it) },
                getComputeCategoryList(),
                null,
                newMaintenanceDataBean?.maintSceneData,
                2
            )
        }
    }

    override fun getComponentContext(): AppCompatActivity {
        return this
    }

    /**
     * These view callbacks are implemented with empty bodies, so calls to them from the presenter
     * have no effect on this screen.
     */
    override fun setSameTimeReplaceProducts(categoryCode: String?, sameTimeReplaceProductsPID: String?, maintenanceItem: NewMaintenanceItem?, sameTimeReplaceList: List<ReplaceProductBean>?) {

    }

    override fun setChangeProductNew(changeProductBean: ChangeProductBean?, maintenanceItem: NewMaintenanceItem?, categoryItem: NewCategoryItem?, currentPID: String?, changedPID: String?) {

    }

    /**
     * Both fields start null; every reader above goes through safe calls, so tracking still works
     * before they are set.
     */
    private var mGreetValueCardBean: GreatValueCardBean? = null
    private var dynamicDataBeanGlobal: DynamicDataBean? = null
    override fun showDialog(isShow: Boolean) {

    }

    override fun setSameSeriesProductsWithDefaultCount(categoryCode: String?, maintenanceItem: NewMaintenanceItem?, combProduct: List<NewProduct>?) {

    }


}

package cn.DorteMex.Activity.NewMaintenance

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenanceSimpleCouponFragment
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceTrackUtil
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.original.getCheckedCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.getSceneList
import cn.DorteMex.Activity.NewMaintenance.simplever.TrackViewHelper
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.CustomServiceHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceNavigator
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.exceptionbranch.ExceptionBranchTracker
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DensityUtil
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.maintenance.R
import contract.MaintenanceSimpleContract
import kotlinx.coroutines.launch
import org.json.JSONObject

class MaintenanceActivityV8 :
    BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceSimpleContract.MaintenanceContractView,
    MaintenanceViewCallback,
    ComponentParamConfig,
    DialogManagerCallback{

    var currentCar: PriviRaDetailModel? = null
    var sourceElement: String
    var sourcePath: String
    var activityID: String? = ""
    private var requestReason: String? = ""
    private var activityType: String? = ""
    private var dynamicDataBeanGlobal: DynamicDataBean? = null
    private var alreadyReceivedBatchIds: List<String>
    var newMaintenanceDataBean : NewMaintenanceData? = null

    private val maintenancePresenter = MaintenanceSimplePresenterImpl(this, this)

    private var maintenanceSimpleCouponDialog: MaintenanceSimpleCouponFragment? = null

    /**
     * Toggles the coupon panel shown over the page content.
     */
    @SensorsDataInstrumented
    private fun onCouponEntranceClick(view: View) {
        // Repeated fast clicks are dropped, but the click is still reported to the auto-tracker
        // before returning, as on every other exit of these handlers.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // One panel instance is kept for the life of the activity and reused on every toggle, so
        // its state survives between openings.
        if (maintenanceSimpleCouponDialog == null) {
            maintenanceSimpleCouponDialog = MaintenanceSimpleCouponFragment()
        }
        val couponDialog = maintenanceSimpleCouponDialog!!
        // The tracked label is chosen from the state before this click: a panel that is added and
        // visible is about to be collapsed, any other state is about to be expanded.
        val toggleText = if (couponDialog.isAdded && couponDialog.isVisible) "\u6536\u8d77" else "\u5c55\u5f00"
        TrackViewHelper.setElementContent(view, toggleText)
        val transaction = supportFragmentManager.beginTransaction()
        // Adding is guarded both by isAdded and by a tag lookup, so a fragment already restored or
        // attached under the same tag is never added a second time over the content root.
        if (!couponDialog.isAdded
            && supportFragmentManager.findFragmentByTag("maintenanceSimpleCouponDialog") == null) {
            transaction.c(android.R.id.content, couponDialog, "maintenanceSimpleCouponDialog")
            transaction.I(couponDialog).j()
            if (PageStyleManager.getPageStyle() == PageStyle.PRIMARY_RECOMMEND_PAGE) {
                MaintenanceTrackUtil.trackCouponDialogShow()
            }
        } else if (couponDialog.isAdded && couponDialog.isVisible) {
            transaction.s(couponDialog).j()
        }
        if (PageStyleManager.getPageStyle() == PageStyle.BONUS_RECOMMEND_PAGE) {
            MaintenanceTrackUtil.trackElementClick("a1.b624.c597.clickElement", "maintain_shopping", "")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPreCouponedBarClick(view: View) {
        // This bar forwards its click to the bottom pre-couponed layout, so both share that
        // layout's click handling.
        findViewById<LinearLayout>(R.id.ll_bottom_pre_couponed).performClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCustomServiceClick(view: View) {
        if (UserUtil.getInstance().isLogin()) {
            MaintenanceNavigator.getInstance().openCustomService(
                this,
                getComputeCategoryList(),
                null,
                -1,
                activityID,
                currentCar,
                requestReason,
                activityType,
                bottomToolBarComponent.isBottomState(),
                newMaintenanceDataBean?.discount ?: 0.0,
                CustomServiceHelper.Source.Provider.get()
            )
        } else {
            MaintenanceNavigator.getInstance().gotoLogin(this, "customService", 10011)
        }
        MaintenanceTrackUtil.trackClickEvent("a1.b9.c1261.clickElement", "customer_service")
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
        TrackUtil.trackClickElement("a1.b9.c1482.d474.clickElement", "toast", "", FilterRouterAtivityEnums.maintenance.format)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onMoreCategoryCloseClick(view: View) {
        hideMoreCategoryView()
        TrackUtil.trackClickElement("a1.b757.c1487.clickElement", "close", "", FilterRouterAtivityEnums.maintenance.format)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Settlement: receives the pending preferential coupon, validates the checked items and places the order.
     */
    @SensorsDataInstrumented
    private fun onSettleClick(view: View) {
        val ruleGUID = dynamicDataBeanGlobal?.preferentialInfo?.ruleGUID
        // The preferential coupon is requested only when a rule id exists and is not in the batch
        // ids already received, so repeated settle taps do not claim it twice. This request does
        // not block the checks below.
        if (!ruleGUID.isNullOrBlank()
            && dynamicDataBeanGlobal?.preferentialInfo?.ruleGUID !in alreadyReceivedBatchIds) {
            maintenancePresenter.receiveCoupon(this, dynamicDataBeanGlobal?.preferentialInfo?.ruleGUID, "")
        }
        // Items still waiting for a car property stop settlement first; the dialog's confirm
        // button jumps to the first checked category holding such an item.
        if (MaintenanceUtils.hasUnfinishedCarProperty(getComputeCategoryList())) {
            CommonAlertDialog.Builder(this).setType(1)
                .setContent("\u60a8\u6709\u8f66\u578b\u53c2\u6570\u4fe1\u606f\u5f85\u5b8c\u5584")
                .setLeftText("\u53d6\u6d88")
                .setLeftTextColor("#333333")
                .setLeftClickListener { dialog -> dialog.dismiss() }
                .setRightText("\u53bb\u9009\u62e9")
                .setRightClickListener { dialog ->
                    // Jump to the first checked category that still has an item waiting for its car property
                    val category = getCheckedCategoryItems(getComputeCategoryList()).firstOrNull { categoryItem ->
                        categoryItem.usedItems.any { it.resultType == MaintenanceItemResultType.PROPERTY.value }
                    }
                    val propertyItem = category?.usedItems?.firstOrNull {
                        it.resultType == MaintenanceItemResultType.PROPERTY.value
                    }
                    // If no checked category still holds a property item when the button is
                    // pressed, the dialog only closes.
                    if (category != null && propertyItem != null) {
                        go2chooseFiveProperty(category, propertyItem)
                    }
                    dialog.dismiss()
                }
                .create()
                .show()
            ExceptionBranchTracker.track(
                "\u53bb\u7ed3\u7b97\u6709\u8f66\u578b\u53c2\u6570\u4fe1\u606f\u5f85\u5b8c\u5584",
                FilterRouterAtivityEnums.maintenance.format, ""
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val checkedItems = getCheckedCategoryItems(getComputeCategoryList())
        // With no checked category, no order is placed; a toast is shown and the branch is
        // recorded.
        if (checkedItems.isNullOrEmpty()) {
            showToast("\u4eb2\uff0c\u52fe\u9009\u9879\u76ee\u540e\u624d\u53ef\u4e0b\u5355\u54e6\uff5e")
            ExceptionBranchTracker.track(
                "\u53bb\u7ed3\u7b97\u672a\u52fe\u9009\u9879\u76ee",
                FilterRouterAtivityEnums.maintenance.format, ""
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val checkedProducts = MaintenanceUtils.getCheckedProducts(checkedItems)
        // An empty product list blocks the order only when the total promotion price is exactly
        // 0.0; a null price info or a non-zero total lets the order go ahead.
        if (checkedProducts.isNullOrEmpty()) {
            if (dynamicDataBeanGlobal?.priceInfo?.totalPromotionPrice == 0.0) {
                ExceptionBranchTracker.track(
                    "\u53bb\u7ed3\u7b97\u52fe\u9009\u9879\u76ee\u4e2d\u6709\u5546\u54c1\uff0c\u4f46\u662f\u4ef7\u683c\u4e3a0",
                    FilterRouterAtivityEnums.maintenance.format, ""
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
        }
        // Logged-out users go to login with the same request code used by the custom service
        // entry, tagged "placeOrder" to tell the two apart.
        if (UserUtil.getInstance().isLogin()) {
            maintenancePresenter.placeOrder(checkedItems.toMutableList())
        } else {
            MaintenanceNavigator.getInstance().gotoLogin(this, "placeOrder", 10011)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onNextStepClick(view: View) {
        // A logged-out user opens the next page directly and the skipped branch is recorded; only
        // logged-in users open it inside the lifecycle scope, which is cancelled when the activity
        // is destroyed.
        if (!UserUtil.getInstance().isLogin()) {
            openNextPage()
            ExceptionBranchTracker.track(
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

    private fun handleOriginalManualCallBack(resultCode: Int, data: Intent?) {
        // Only a successful result whose "result" extra is JSON containing "packageType" reloads
        // the data; an empty packageType value is still passed on.
        if (resultCode == Activity.RESULT_OK) {
            val result = data?.extras?.getString("result")
            if (!result.isNullOrBlank()) {
                val resultJson = JSONObject(result)
                if (resultJson.has("packageType")) {
                    val packageType = resultJson.optString("packageType", "") ?: ""
                    // The source path is switched before the reload so that getData sees the new
                    // origin.
                    sourcePath = "originalManual"
                    getData(false, "", packageType)
                }
            }
        }
    }

    private fun handlePrimaryTabLayoutForPromoteScene(data: MaintenanceSceneDataBean?) {
        // Old tabs are cleared first, so a repeated call never stacks tabs; when the feature is
        // off or there is at most one scene, the bar stays empty.
        findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).removeAllTabs()
        // Scenes without a tab name are dropped before counting, so one named scene plus blank
        // ones shows no tabs.
        val scenes = data?.getSceneList()?.filter { !it.tabName.isNullOrBlank() }
            ?: listOf()

        // Tabs are built only when there are at least two named scenes; a single tab offers no
        // choice.
        if (CouponCenterHelper.isCouponCenterEnabled() && scenes.size > 1) {
            val sceneInfos = scenes.map { it.tabName ?: "" }
            MaintenanceTrackUtil.trackPromoteSceneTabsShow(sceneInfos, sourceElement)

            scenes.forEachIndexed { index, scene ->
                val tab = findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).newTab().apply {
                    tag = scene.getSceneId()
                    text = scene.getTabName()
                }

                THDesignTextView(this@MaintenanceActivityV8)
                    .apply {
                        text = scene.tabName
                        textSize = 14f
                        setLineHeightDp(22)
                        // The first tab starts out selected, so it alone gets the bold weight and
                        // red color; the others start gray.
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


            // Both selecting and reselecting a tab call clickPrimaryTab; the unselect callback
            // only resets the text to gray and normal weight.
            findViewById<TabLayout>(R.id.mt_promote_scene_tab_layout).addOnTabSelectedListener(object: TabLayout.d_2{
                @SensorsDataInstrumented
                override fun a(tab: TabLayout.Tab) {
                    clickPrimaryTab(tab)
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun b(tab: TabLayout.Tab) {
                    val customView = tab.customView as? THDesignTextView
                    customView?.setTextColor(ContextCompat.getColor(this@MaintenanceActivityV8.context, R.color.ued_gray9))
                    customView?.setFontWeight(0)
                }

                override fun c(tab: TabLayout.Tab) {
                    clickPrimaryTab(tab)
                }
            })
        }
    }

}

package cn.DorteMex.Activity.NewMaintenance

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.MaintenanceViewCallback
import cn.DorteMex.Activity.Base.BaseCommonActivity
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.been.PageParamUtil
import cn.DorteMex.Activity.NewMaintenance.been.RouterInterceptorExtras
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import cn.DorteMex.Activity.NewMaintenance.original.CouponCenterHelper
import cn.DorteMex.Activity.NewMaintenance.original.PageStyleManager
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.DialogManagerCallback
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.CarSelectHelper
import cn.DorteMex.Activity.NewMaintenance.utils.CouponBeanFactory
import cn.DorteMex.Activity.NewMaintenance.utils.CouponViewFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.Activity.NewMaintenance.utils.TrackingUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.dialog.DialogHelper
import cn.dortemex.util.DensityUtil
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.android.maintenance.R
import com.dortemex.android.models.ModelsManager
import com.dortemex.rn.bridge.JSMessageManager
import contract.MaintenanceContract
import kotlin.collections.x_2
import scene.MaintenanceSceneUtils
import skin.SkinManager
import tracking.TrackingConfig

class MaintenanceActivityV8 constructor() : BaseCommonActivity<MaintenanceSimplePresenterImpl>(),
    MaintenanceContract.MaintenanceContractView,
    MaintenanceViewCallback,
    ComponentParamConfig,
    DialogManagerCallback {

    @JvmField
    var activityIDFromDetails: String? = ""

    @JvmField
    var cardProofId: String? = ""

    @JvmField
    var currentCar: PriviRaDetailModel? = null

    private var baoyangType: String? = ""
    private lateinit var checkErrorInfoReportSourceElement: String
    private var dynamicDataBeanGlobal: DynamicDataBean? = null
    private var isClearActivityId = false

    @JvmField
    var isTuHuRecommend = false
    private var mGreetValueCardBean: GreatValueCardBean? = null
    private var mPageParam: PageParam? = null

    @JvmField
    var pageExternalBeenGlobal: MaintenancePageExternalBeen? = null

    @JvmField
    var pidFromDetails: String? = ""
    private var preNonNullMaxCanUseCoupon: MaintenanceCouponRequestParam? = null

    @JvmField
    var shopId: String? = ""
    private var source: String? = ""

    @JvmField
    var activityID: String? = ""

    lateinit var elementId: String

    lateinit var sourceElement: String

    lateinit var sourcePath: String

    lateinit var mktIntentSessionId: String

    /**
     * Rebuilds the coupon strip from scratch on every call; the existing chips are removed first,
     * so repeated calls never stack duplicates. A null or blank-named param falls back to the
     * page's common coupons, then to the last non-null best coupon, and hides the strip only when
     * neither has a name.
     */
    private fun rebuildMaxCanUseCoupon(maintenanceCouponRequestParam: MaintenanceCouponRequestParam?) {
        val fl_coupon_info = findViewById<FlowLayout>(R.id.fl_coupon_info)
        fl_coupon_info.removeAllViews()
        val minName: String? = maintenanceCouponRequestParam?.getPromtionName()
        if (minName.isNullOrBlank()) {
            val pageExternalBeen = pageExternalBeenGlobal
            val hasCommonCoupon = pageExternalBeen?.coupons
                ?.any {
                    !it.getPromtionName().isNullOrBlank()
                } == true
            // The strip is made visible here, but rl_coupon is left as it is, unlike the other
            // branches.
            if (hasCommonCoupon) {
                findViewById<FlowLayout>(R.id.fl_coupon_info).visibility = View.VISIBLE
                pageExternalBeenGlobal?.coupons
                    ?.filter {
                        !it.getPromtionName().isNullOrBlank()
                    }?.forEach { buildCouponView(it) }
            } else {
                // Used only when the page lists no named coupon, so a best coupon seen earlier
                // stays visible while the current calculation returns none.
                val preCoupon = preNonNullMaxCanUseCoupon?.getPromtionName()
                val hasPreCoupon = preCoupon.isNullOrBlank().not()
                if (hasPreCoupon) {
                    // The earlier coupon is shown as an ordinary chip: isMaxCanUse is false and
                    // position -1, unlike the current best coupon.
                    buildCouponView(
                        CouponBeanFactory.create(preNonNullMaxCanUseCoupon!!),
                        isMaxCanUse = false,
                        position = -1,
                    )
                    findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.GONE
                }
            }
        } else {
            // Every page coupon except the current best one is added first, so the best one is
            // never drawn twice.
            pageExternalBeenGlobal
                ?.coupons
                ?.filter {
                    it.getRuleGUID != maintenanceCouponRequestParam?.getRuleGUID
                }?.forEach { buildCouponView(it) }
            // A matching page coupon bean is preferred over a synthesized one; the bean is built
            // from the param only when no page coupon has the same rule GUID. The non-null
            // assertion holds because a non-blank name implies a non-null param.
            buildCouponView(
                pageExternalBeenGlobal?.coupons?.firstOrNull {
                    it.getRuleGUID == maintenanceCouponRequestParam?.getRuleGUID
                } ?: CouponBeanFactory.create(maintenanceCouponRequestParam!!),
                isMaxCanUse = true,
                position = 0,
            )
            findViewById<RelativeLayout>(R.id.rl_coupon).visibility = View.VISIBLE
        }
        // Activities are inserted at index 0 one by one, so they sit ahead of the coupons in
        // reverse list order. The also block runs only when at least one activity is displayed,
        // because takeIf turns an empty list into null.
        pageExternalBeenGlobal?.activityList
            ?.filter { it.isDisplay }
            ?.takeIf { it.isNotEmpty() }
            ?.forEach {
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
     * Every lateinit String is assigned only inside this block, so a launch without extras leaves
     * them uninitialized and a later read throws.
     */
    private fun receiveIntentData() {
        intent.extras?.run {
            activityID = getString("activityID", "")
            // The flag is taken from the raw extra, so it is true when no activity id was passed.
            isClearActivityId =
                activityID.isNullOrBlank()
            baoyangType =
                MaintenanceUtils.normalizeBaoyangType(getString("baoyangType", ""))
            pidFromDetails = getString("pid_from_details", "")
            activityIDFromDetails = getString("actId_from_details", "")
            // Only the exact string "1" counts as recommended; any other value, or a missing
            // extra, gives false.
            isTuHuRecommend = getString("isTuHuRecommend", "0") == "1"
            // An explicit "car" extra wins even when the cast fails; the default car is consulted
            // only when the key is absent.
            currentCar =
                if (containsKey("car")) {
                    getSerializable("car") as? PriviRaDetailModel
                } else {
                    ModelsManager.getInstance()
                        .getDefaultCar()
                }
            shopId = getString("shopId", "")
            source = getString("source", TrackingConfig.DEFAULT_SOURCE)
            sourceElement = getString("sourceElement", "")
            elementId = getString("groupId", "")
            cardProofId = getString("cardProofId", "")
            // Copied before any later change, so this keeps the sourceElement exactly as it
            // arrived in the intent.
            checkErrorInfoReportSourceElement = sourceElement
            sourcePath = getString("sourcePath", "")
            // The raw extra is read first and then normalized, with DEFAULT_SOURCE passed as the
            // fallback.
            sourcePath =
                PageParamUtil.buildSourcePath(
                    PageParam(
                        sourcePath = sourcePath,
                    ),
                    TrackingConfig.DEFAULT_SOURCE,
                )
            mktIntentSessionId =
                getString("mktIntentSessionId", "")
            mPageParam =
                PageParam(
                    pid = sourceElement,
                    elementId = elementId,
                    sourcePath = sourcePath,
                )
        }
        // Shows a prompt to pick a car model, yet loading continues with a null car.
        if (currentCar == null) {
            CarSelectHelper.showTip(this, currentCar, "车型不能为空，请先选择车型")
        }
        PageStyleManager.setRouterExtras(
            RouterInterceptorExtras(sourceElementId = sourceElement, baoyangType = baoyangType),
        )
    }

    /**
     * The primary component is hidden only when there is no scene and the great-value card is not
     * set to expand by default. A missing card or package counts as not expanded, and the two top
     * images are swapped to match.
     */
    private fun reloadPrimarySelectComponent() {
        val getSceneList = MaintenanceSceneUtils.getSceneList()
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

    private fun removeRNObserve() {
        JSMessageManager.getInstance().removeListener("packageTypeToNative")
        JSMessageManager.getInstance().removeListener("maintenance_clickChangeProductList")
        JSMessageManager.getInstance().removeListener("maintenance_changePartService")
        JSMessageManager.getInstance().removeListener("maintenance_clickTransmissionOilCategoryDetail")
        JSMessageManager.getInstance().removeListener("maintenance_list_user_command")
        JSMessageManager.getInstance().removeListener("maintenance_questionnaire_position")
    }

    /**
     * Position 0 scrolls 1dp past the top, with a negative offset. Every other position is placed
     * below a pinned header that is 48dp tall in the new coupon-center style and 40dp otherwise.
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
     * The reason string is compared literally; "更换车型" marks a car change and clears the card and
     * page style before data is reloaded.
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
            .text = ModelsManager.getInstance().getCarDisplayName(currentCar)
        if (reason == "更换车型") {
            mGreetValueCardBean = null
            PageStyleManager.reset(null)
        }
        // Data is requested even when no car is set; the car picker is opened only after the
        // request.
        getData(true, reason, baoyangType)
        // The default car is enough here, so tracking runs even if currentCar itself is null.
        if (currentCar != null || ModelsManager.getInstance().getDefaultCar() != null) {
            TrackingUtils.track(getComponentCurrentCar() ?: PriviRaDetailModel())
        } else {
            toSelectCar("请选择车型")
        }
    }

    private fun setPowerGuarantees(maintenancePageExternalBeen: MaintenancePageExternalBeen) {
        // A null list, or an empty result from n2, hides the guarantees row.
        val guarantees = maintenancePageExternalBeen.guarantees?.let { x_2.n2(it) }
        if (guarantees.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_guarantees).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_guarantees).visibility = View.VISIBLE
            // Old items are cleared before inflating, so repeated calls do not duplicate
            // guarantees.
            findViewById<LinearLayout>(R.id.ll_guarantees).removeAllViews()
            guarantees.forEach { noticeBean ->
                val view =
                    LayoutInflater.from(this)
                        .inflate(R.layout.item_maintenance_guarantee, null)
                val tv_guarantees = view.findViewById<TextView>(R.id.tv_guarantees)
                tv_guarantees.text = noticeBean.content
                // The tag and the explicit color give the default look; registering with
                // SkinManager afterwards lets an active skin override it.
                tv_guarantees.setTag(
                    R.id.skin_tag,
                    context.resources.getString(R.string.skin_maintenance_nav_guarantees_label_tag),
                )
                tv_guarantees.setTextColor(
                    resources.getColor(R.color.color986933),
                )
                view.setOnClickListener {
                    guaranteeRoute(noticeBean.routerUrl)
                }
                findViewById<LinearLayout>(R.id.ll_guarantees)
                    .addView(view)
                SkinManager.getInstance().register(SKIN_MAINTENANCE_LIST_TYPE, tv_guarantees)
            }
        }
    }

    /**
     * Only the non-light request changes anything. An active maintenance-list skin forces light
     * status-bar mode, and the default dark mode is used otherwise; passing true is a no-op.
     */
    private fun setStatusBarMode(isLight: Boolean) {
        if (!isLight) {
            if (SkinManager.getInstance().hasSkin(SKIN_MAINTENANCE_LIST_TYPE)) {
                StatusBarUtil.setStatusBarLightMode(this)
            } else {
                StatusBarUtil.setStatusBarDarkMode(this)
            }
        }
    }

    companion object {
        /**
         * Skin type key shared by the guarantee labels and the status-bar check, so both follow
         * the same skin.
         */
        const val SKIN_MAINTENANCE_LIST_TYPE = "maintenancelist"
    }
}

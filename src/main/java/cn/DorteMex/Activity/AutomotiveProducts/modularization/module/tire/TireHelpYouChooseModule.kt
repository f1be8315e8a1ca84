/*
 * Shows one "help you choose" card on a tire product page and handles the card's clicks. onCreated
 * subscribes to several live-data keys. The product-detail key builds the card and decides whether
 * it is visible. The match-degree key posts a scene-modified event and starts a one-second click
 * cooldown. The size and tracking keys only cache values into fields. Clicks open web pages, a
 * ranking dialog, the login page, or scene and match fragments. Those fragments report back
 * through TireSceneMatchListener, which asks the view model for a new match degree; the result
 * returns on the match-degree observer. initModule must build mMainContainer before any observer
 * touches it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.tire

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.RelativeLayout

import com.core.android.widget.base.BaseV4DialogFragment
import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.TireMatchDegreeResultFragment
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.TireSceneMatchFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire.TireHelpYouChooseCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.HelpYouChooseModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeOptionReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeResultData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchQuestionnaireAnswer
import cn.DorteMex.domain.tireInfo.MatchDegreeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PeltaVikReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleInfo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.tire.TireHelpYouChooseView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tireInfo.AreaInfo
import cn.DorteMex.location.LocationUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ServiceLocator
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.ActivityResultListener
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService as ClickSupportListener

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.lib_interfaces.IRankingDialogService
import matchlistener.OnMatchDegreeResultListener

import java.util.ArrayList

/**
 * 轮胎PDP帮您选
 */
class TireHelpYouChooseModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * Event types compared with eventType in the click listener at the end of onCreated; a value
     * not listed there is ignored.
     */
    companion object {
        const val EVENT_TH_TEST_CLICK: Int = 1      // TH TEST详情
        const val EVENT_BILL_BOARD_CLICK: Int = 2   // 榜单详情
        const val EVENT_ACCURATE_MATCH: Int = 3     // 精准匹配
        const val EVENT_MODIFY_CAR_SCENE: Int = 4   // 修改面板
        const val EVENT_CERTIFICATION: Int = 5      // 查看认证详情

        /**
         * Sent with the login route and checked in the result callback, so only a login started
         * from this card reopens the scene panel.
         */
        const val MATCH_DEGREE_LOGIN_REQUEST_CODE = 100   // 请求登录编码
        /**
         * Posted with TRUE each time a match-degree result arrives.
         */
        const val MODIFY_CAR_SCENE_SUMMIT: String = "MODIFY_CAR_SCENE_SUMMIT"   // 修改用车场景生效
    }

    /**
     * A lateinit field assigned in initModule; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMainContainer: ComponentContainer
    /**
     * Last non-null help-you-choose bean. The click handlers read jump infos, ranking tags and
     * certifications from it, and do nothing while it is null.
     */
    private var mTireHelpYouChooseBean: HelpYouChooseModule? = null

    /**
     * Read from the data-center bundle only when the card becomes visible, so it stays null until
     * then. It is appended as the pid query and passed to every fragment.
     */
    private var mPid: String? = null
    private var mCarId: String? = null  // 用户车型实体Id。
    private var mVehicleInfo: VehicleInfo? = null //车型信息
    private var mPriviRaDetailModel: PriviRaDetailModel? = null //车型数据实体类
    private val mTireSceneMatchListener: TireSceneMatchListener = TireSceneMatchListener()
    /**
     * Both sizes stay null until TIRE_SIZE_MATCH delivers a non-null bean, and they are sent
     * unchanged in the match request.
     */
    private var mPeltaVik: String? = null         //普通尺寸
    private var mSpecialPeltaVik: String? = null  //特殊尺寸

    /**
     * Never reassigned in this class, so every match request carries true.
     */
    private var isModify: Boolean? = true       //是否修改
    /**
     * False for one second after each match-degree result; only EVENT_MODIFY_CAR_SCENE checks it.
     */
    private var isCanClick = true               //是否可点击了

    /**
     * The no-argument Handler binds to the creating thread's looper; here it only runs the
     * cooldown reset.
     */
    private var handler = Handler()

    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * True until the first match-degree result, then false; it is copied into bean.isFirst every
     * time the card is rebuilt.
     */
    private var isFirst = true

    /**
     * Reads the default car. With no default car, mVehicleInfo and mCarId keep their previous
     * values, which are null on the first call.
     */
    private fun initData() {
        mPriviRaDetailModel = ModelsManager.getInstance().getDefaultCar()
        if (mPriviRaDetailModel != null) {
            mVehicleInfo = VehicleInfo(
                mPriviRaDetailModel!!.pkid,
                mPriviRaDetailModel!!.tid,
                mPriviRaDetailModel!!.nian,
                mPriviRaDetailModel!!.paiLiang,
                mPriviRaDetailModel!!.vehicleID,
                null
            )
            mCarId = mPriviRaDetailModel!!.pkid
        }
    }

    /**
     * Replaces the container's cells with one cell parsed under the same type key that initModule
     * registers.
     */
    private fun setData(data: HelpYouChooseModule) {
        val cellList = mutableListOf<BaseCell<*, *>?>()
        val helpYouChooseCell = parseCellFromT(CustomCellDataParser(this), data, "TireHelpYouChooseModule")
        cellList.add(helpYouChooseCell)
        mMainContainer.setCells(cellList)
    }

    /**
     * Registers the cell type with its layout and view classes, then adds the container hidden so
     * no empty card shows before data arrives.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "TireHelpYouChooseModule", TireHelpYouChooseCell::class.java,
            ViewHolderCreator(
                R.layout.tire_help_you_choose_layout,
                TireHelpYouChooseView::class.java, RelativeLayout::class.java
            )
        )
        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(application, AutoProductModel(application), dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        // Runs before the observers are set up so the car id and vehicle info exist before any
        // match request is sent.
        initData()
        observeLiveData(
            mViewModel.buildKey(
                "TIRE_PRODUCT_DETAIL"
            ), TireProductBean::class.java
        ) { data ->
            if (data != null) {
                // A null module leaves the container's current visibility unchanged.
                data.helpYouChooseModule?.let { bean ->
                    mTireHelpYouChooseBean = bean

                    val matchDegree = bean.matchDegree
                    val rankingListTags = bean.rankingListTags
                    val certificationInfos = bean.certificationInfos

                    // Hidden only when all three parts are empty. For example, a matchDegree with
                    // no tags and no certifications still shows the card.
                    if (((certificationInfos == null || certificationInfos.isEmpty())
                                && (rankingListTags == null || rankingListTags.isEmpty()))
                        && matchDegree == null
                    ) {
                        mMainContainer.setVisible(false)
                    } else {
                        mPid = dataCenter.getBundle().getString("pid")
                        bean.isFirst = isFirst
                        setData(bean)
                        mMainContainer.setVisible(true)
                    }
                }
            }
        }

        //修改用车场景接口生效
        observeLiveData(
            mViewModel.buildKey(
                "TIRE_MATCH_DEGREE"
            ), MatchDegreeData::class.java
        ) { data ->
            if (data != null) {
                // Example: a result at time t makes EVENT_MODIFY_CAR_SCENE clicks show a toast
                // until t+1000 ms.
                isCanClick = false
                isFirst = false
                setEventData(MODIFY_CAR_SCENE_SUMMIT, Boolean::class.java, java.lang.Boolean.TRUE)
                // 1秒后才允许再次修改
                handler.postDelayed({ isCanClick = true }, 1000)
            }
        }

        //匹配尺寸
        observeLiveData(
            "TIRE_SIZE_MATCH",
            PeltaVikReq::class.java
        ) { bean ->
            if (bean != null) {
                // A null bean keeps the sizes cached earlier.
                mPeltaVik = bean.peltaVik
                mSpecialPeltaVik = bean.specialPeltaVik
            }
        }

        //埋点数据
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { data ->
            mProductDetailParam = data
        }

        //注册登录请求返回值
        registerResultCallBack(ActivityResultListener { requestCode, resultCode, data ->
            if (MATCH_DEGREE_LOGIN_REQUEST_CODE == requestCode &&
                UserUtil.getInstance().isLogin()
            ) {
                // The default car is re-read after login because the user may now have a different
                // default vehicle; initData also rebuilds mVehicleInfo and mCarId from it.
                initData()

                // Reopens the same scene fragment that EVENT_ACCURATE_MATCH opens for a logged-in
                // user, so the action resumes after login.
                ProductTrackUtils.trackClick(mProductDetailParam, "修改偏好")

                val tireSceneMatchFragment = TireSceneMatchFragment.newInstance(mPid, 2)
                tireSceneMatchFragment.setOnMatchResultListener(mTireSceneMatchListener)
                tireSceneMatchFragment.show(fragment.fragmentManager)
            }
        })

        addClickSupport(ClickSupportListener { view, cell, eventType ->
            when (eventType) {
                EVENT_TH_TEST_CLICK -> {
                    ProductTrackUtils.trackClick(
                        mProductDetailParam,
                        "更多参数"
                    )

                    // The lambda always returns the non-null Unit, so firstNotNullOfOrNull stops
                    // at the first tagType-1 entry. If that entry has no URL, jumpUrl stays empty,
                    // nothing opens, and later entries are not tried.
                    var jumpUrl = ""
                    mTireHelpYouChooseBean?.let {
                        it.jumpInfos?.let { jumpInfos ->
                            jumpInfos.filter { it.tagType == 1 }.firstNotNullOfOrNull {
                                jumpUrl = it.jumpUrl ?: ""
                                Unit
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        // Adds pid to the URL and opens the web view with navHidden set to 1. The
                        // certification branch builds its page the same way.
                        Uri.parse(jumpUrl).buildUpon()?.let { uri ->
                            uri.appendQueryParameter("pid", mPid)
                            val bundle = Bundle().apply {
                                putString(
                                    "Url", uri.build().toString()
                                )
                                putInt("navHidden", 1)
                            }
                            RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle).start(context)
                        }
                    }
                }

                EVENT_BILL_BOARD_CLICK -> {
                    mTireHelpYouChooseBean?.let {
                        ProductTrackUtils.trackClick(
                            mProductDetailParam,
                            "榜单"
                        )
                        it.rankingListTags?.let { billBoard ->
                            if (billBoard.isEmpty()) return@let
                            var url: String? = null
                            billBoard[0].rankingListTag?.let { rankingListTag ->
                                url = rankingListTag.jumpUrl
                            }
                            url?.let { url_ ->
                                val service = ServiceLocator.loadService(IRankingDialogService::class.java) ?: return@let
                                val dialogFragment = service.getRankingDialog(url_)
                                if (dialogFragment !is BaseV4DialogFragment) return@let

                                // EVENT_DIALOG_SHOW becomes TRUE after show and FALSE on dismiss,
                                // so listeners can tell whether the ranking dialog is open.
                                dialogFragment.setOnDismissListener(
                                    DialogInterface.OnDismissListener { dialogInterface: DialogInterface? ->
                                        setEventData(
                                            "EVENT_DIALOG_SHOW",
                                            Boolean::class.java,
                                            java.lang.Boolean.FALSE
                                        )
                                    }
                                )
                                dialogFragment.show(fragment.fragmentManager)
                                setEventData(
                                    "EVENT_DIALOG_SHOW",
                                    Boolean::class.java,
                                    java.lang.Boolean.TRUE
                                )
                            }
                        }
                    }
                }

                EVENT_ACCURATE_MATCH -> {
                    // A logged-out user is sent to login with MATCH_DEGREE_LOGIN_REQUEST_CODE, and
                    // the result callback above opens the panel afterwards.
                    if (UserUtil.getInstance().isLogin()) {
                        ProductTrackUtils.trackClick(
                            mProductDetailParam,
                            "修改偏好"
                        )
                        val tireSceneMatchFragment = TireSceneMatchFragment.newInstance(mPid, 2)
                        tireSceneMatchFragment.setOnMatchResultListener(mTireSceneMatchListener)
                        tireSceneMatchFragment.show(fragment.fragmentManager)
                    } else {
                        RouterBuilder.create(FilterRouterAtivityEnums.login.format)
                            .requestCode(MATCH_DEGREE_LOGIN_REQUEST_CODE)
                            .transition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                            .startFromFragment(fragment)
                    }

                }

                EVENT_MODIFY_CAR_SCENE -> {
                    // Blocks reopening during the one-second window after a result, which prevents
                    // overlapping match requests.
                    if (isCanClick) {
                        ProductTrackUtils.trackClick(
                            mProductDetailParam,
                            "修改偏好"
                        )
                        // Opens the match-result fragment with a null first argument, unlike the
                        // other two paths, but it shares the same result listener.
                        val tireSceneMatchFragment =
                            TireMatchDegreeResultFragment.newInstance(null, mPid, 2)
                        tireSceneMatchFragment.setOnMatchResultListener(mTireSceneMatchListener)
                        tireSceneMatchFragment.show(fragment.fragmentManager)
                    } else {
                        NotifyMsgHelper.showToast(mContext, "请勿频繁操作！", true)
                    }
                }

                EVENT_CERTIFICATION -> {
                    mTireHelpYouChooseBean?.let {
                        it.certificationInfos?.let { certificationInfo ->
                            // 只打开第一个带跳转链接的认证
                            certificationInfo.firstOrNull { it.jumpUrl != null }?.let { it ->
                                when (it.type) {
                                    // The type only picks the tracking label. Types other than 1,
                                    // 2 and 3 send no tracking but still navigate.
                                    1 -> {
                                        ProductTrackUtils.trackClick(
                                            mProductDetailParam,
                                            "TUV认证"
                                        )
                                    }
                                    2 -> {
                                        ProductTrackUtils.trackClick(
                                            mProductDetailParam,
                                            "欧盟认证"
                                        )
                                    }
                                    3 -> {
                                        ProductTrackUtils.trackClick(
                                            mProductDetailParam,
                                            "其他认证"
                                        )
                                    }
                                }

                                it.jumpUrl?.let { url: String ->
                                    Uri.parse(url).buildUpon()?.let { uri ->
                                        uri.appendQueryParameter("pid", mPid)
                                        val bundle = Bundle().apply {
                                            putString(
                                                "Url", uri.build().toString()
                                            )
                                            putInt("navHidden", 1)
                                        }
                                        RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle)
                                            .start(context)
                                    }
                                    Unit
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Removes a pending cooldown reset so it cannot run after the module is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Shared by all three fragments. It turns their chosen options into a match request, and the
     * request's result comes back through the TIRE_MATCH_DEGREE observer.
     */
    inner class TireSceneMatchListener : OnMatchDegreeResultListener {
        override fun onMatchResult(data: MatchDegreeResultData?) {
            val list = ArrayList<MatchQuestionnaireAnswer>()

            // Null data or null options give an empty answer list, and the request is still sent
            // with a null questionnaireId.
            data?.options?.forEach {
                val answer =
                    MatchQuestionnaireAnswer(it.title, it.id, it.isSelected)
                list.add(answer)
            }

            // A null street becomes an empty string. Province, city and district come from
            // LocationUtil with an empty-string second argument.
            val area = AreaInfo(
                LocationUtil.getProvince(mContext, ""),
                LocationUtil.getCity(mContext, ""),
                LocationUtil.getDistrict(mContext, ""),
                LocationHelper.getStreet() ?: ""
            )

            // Combines the cached car, location, sizes and pid with the answers. The final 2
            // matches the 2 passed to the fragment factories.
            val req = MatchDegreeOptionReq(
                mCarId, mVehicleInfo, area, mSpecialPeltaVik, mPeltaVik, mPid,
                list, isModify, data?.questionnaireId, 2
            )

            (mViewModel as AutoProductViewModel).loadTireMatchDegree(req)
        }
    }
}

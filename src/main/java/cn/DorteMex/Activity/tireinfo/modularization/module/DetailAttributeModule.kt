/*
 * Drives the tire detail page's attribute and matching section. It registers one cell type, builds
 * a hidden linear container and fills it with a single cell parsed from the tire detail data each
 * time the view model publishes non-local data. Click events open a web page, a ranking dialog or
 * the scene-matching dialogs. Those dialogs answer through MatchResultListener, which combines the
 * answers with the default car, the location and the last size match into a request for the view
 * model. A returned match degree is written into the cached detail data, the cell is rebuilt, and
 * the modify action is locked for one second.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout

import com.core.android.widget.base.BaseV4DialogFragment
import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags
import cn.DorteMex.Activity.tireinfo.fragments.CarMatchingResultFragment
import cn.DorteMex.Activity.tireinfo.fragments.CarSceneMatchingFragment
import cn.DorteMex.Activity.tireinfo.fragments.TireSceneMatchCallBack
import cn.DorteMex.Activity.tireinfo.modularization.binder.AttributeCellDelegate
import cn.DorteMex.Activity.tireinfo.modularization.viewHolder.DetailMatchingViewHolder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailAttributeCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.tireInfo.AreaInfo
import cn.DorteMex.domain.tireInfo.MatchDegreeData
import cn.DorteMex.domain.tireInfo.MatchOptionReq
import cn.DorteMex.domain.tireInfo.MatchQuestionnaireAnswers
import cn.DorteMex.domain.tireInfo.MatchResultData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.PeltaVikMatch
import cn.DorteMex.domain.tireInfo.VehicleInfo
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ServiceLocator
import cn.dortemex.router.api.FilterRouterAtivityEnums

import cn.dortemex.router.api.newapi.RouterNavigator
import com.dortemex.android.models.ModelsManager
import com.dortemex.lib_interfaces.RouterDialogService
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ActivityResultListener
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

import java.util.ArrayList

/**
 * setData and the observers use mMainContainer, which is lateinit and assigned only in initModule.
 * Reaching them before initModule has run throws UninitializedPropertyAccessException.
 */
class DetailAttributeModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {

    //是否再去匹配
    private var isModify: Boolean? = true
    /**
     * Lock for the modify-scene action. It is cleared when a match degree arrives and set again
     * 1000 ms later by the handler, so a tap inside that second gets a toast instead of a dialog.
     */
    private var isCanClick = true

    //编号
    private var mPid: String? = null

    //车型信息
    private var mPriviRaDetailModel: PriviRaDetailModel? = null

    //容器
    private lateinit var mMainContainer: BaseContainer
    /**
     * Kept even when the section stays hidden, so that a later match degree can be merged into it
     * and the cell rebuilt without the detail data arriving again.
     */
    private var mTireProductData: TireDetailData? = null
    /**
     * The no-argument Handler binds to the looper of the thread that creates the module. It is
     * used only for the delayed unlock and is cleared in onDestroy.
     */
    private var handler = Handler()

    //总的车型数据
    private var mVehicleInfo: VehicleInfo? = null

    //车id
    private var mCarId: String? = null

    //车型尺寸
    private var mPeltaVik: String? = null

    //特殊轮胎尺寸
    private var mSpecialPeltaVik: String? = null

    //方案匹配结果
    private val mTireSceneMatchListener = MatchResultListener()

    /**
     * Reads the default car once, when the module is created. With no default car, mVehicleInfo
     * and mCarId stay null and the match request carries nulls. The car's PKID is both the first
     * VehicleInfo field and mCarId.
     */
    private fun initData() {
        mPriviRaDetailModel = ModelsManager.getInstance().getDefaultCar()
        mPriviRaDetailModel?.apply {
            mVehicleInfo = VehicleInfo(
                getPKID(), getTID(), getNian(), getPaiLiang(), getVehicleID(), null
            )
            mCarId = getPKID()
        }
    }

    /**
     * Replaces all cells with one cell parsed under the module's simple class name, the same key
     * registered in initModule. A rebuild, not an in-place update, is how a changed match degree
     * reaches the view.
     */
    private fun setData(tireDetailData: TireDetailData?) {
        val cells = ArrayList<BaseCell<*, *>>()
        cells.add(
            parseCellFromT(
                CustomCellDataParser(this),
                tireDetailData,
                DetailAttributeModule::class.java.simpleName
            )
        )
        mMainContainer.setCells(cells)
    }

    override fun initModule(registry: CellRegistry) {
        // The flag is read only at registration, so later changes to it do not swap the layout or
        // the view holder of this module.
        val isEnabled = NewItemFlags.isMatchingDegreeEnabled()
        registry.registerCell(
            DetailAttributeModule::class.java.simpleName,
            DetailAttributeCell::class.java,
            ViewHolderCreator(
                if (isEnabled)
                    R.layout.tire_detail_matching else R.layout.tire_detail_attribute,
                if (isEnabled) DetailMatchingViewHolder::class.java else AttributeCellDelegate::class.java,
                RelativeLayout::class.java
            )
        )
        // The container starts hidden and becomes visible only when non-local detail data carries
        // at least one displayable tag.
        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)
    }

    /**
     * modelClass is ignored and a TireDetailViewModel is always built. The unchecked cast holds
     * only while onBindViewModel names that same class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        return TireDetailViewModel(
            application,
            TireInfoViewModel(application),
            dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        initData()
        observeLiveData(
            mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
            TireDetailData::class.java
        ) {
            // Data marked as local is skipped entirely: the cache, mPid and the visibility stay
            // unchanged until non-local data arrives.
            if (it != null) {
                it.getTireProductDetailBean()?.let { tireProductDetailBean ->
                    if (!tireProductDetailBean.isLocalData) {
                        mTireProductData = it
                        val tireProductTag = it.getTireProductTag()
                        val salePoints = tireProductTag?.getSalePoints()
                        val reviewData = it.getTireProductTag()?.getReviewData()
                        val rankingListTags = it.getTireProductTag()?.getRankingListTags()
                        val tirePlusPreferredTag =
                            it.getTireProductTag()?.getTirePlusPreferredTag()
                        val matchDegree = it.getTireProductTag()?.getMatchDegree()

                        //(1)产品亮点
                        //(2)一句话评论
                        //(3)榜单
                        //(4)tire+优选
                        //(5)方案匹配
                        val isShow = !salePoints.isNullOrEmpty() || reviewData != null ||
                                !rankingListTags.isNullOrEmpty() || (
                                tirePlusPreferredTag != null && !tirePlusPreferredTag.getListPageTag()
                                    .isNullOrBlank()
                                ) || matchDegree != null
                        // Any one tag is enough to show the section. For example, empty sale
                        // points, no review, no ranking tags and a preferred tag with a blank
                        // list-page tag still show it if matchDegree is non-null. When nothing
                        // qualifies, the container hides, but mTireProductData has already been
                        // replaced.
                        if (!isShow) {
                            mMainContainer.setVisible(false)
                            return@observeLiveData
                        }
                        // mPid changes only when the section is shown, so clicks and match
                        // requests use the pid of the last shown product.
                        mPid = tireProductDetailBean.pid
                        setData(it)
                        mMainContainer.setVisible(true)
                    }
                }
            }
        }

        observeLiveData(
            mViewModel.getLiveData("TIRE_MATCH_DEGREE"),
            MatchDegreeData::class.java
        ) {
            if (it != null) {
                // The lock is applied before the rebuild, so a modify tap that lands on the
                // refreshed cell within 1000 ms is refused with a toast.
                isCanClick = false
                // The new degree overwrites the one inside the cached detail data. If no detail
                // data or tag is cached, only the rebuild happens.
                mTireProductData?.getTireProductTag()?.setMatchDegree(it.matchDegree)
                setData(mTireProductData)
                handler.postDelayed(
                    {
                        isCanClick = true
                    },
                    1000
                )
            }
        }

        observeLiveData(TIRE_SIZE_MATCH, PeltaVikMatch::class.java) {
            if (it != null) {
                // Only stores the sizes. They take effect when the next match request is built in
                // MatchResultListener.
                mPeltaVik = it.peltaVik
                mSpecialPeltaVik = it.tireSpecialSize
            }
        }

        registerResultCallBack(object : ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // ActivityResultListener.onActivityResult is abstract: there is no super body to call.
                // After the login page opened with this request code returns, the scene-matching
                // dialog opens only if the user is now logged in.
                if (MATCH_DEGREE_LOGIN_REQUEST_CODE == requestCode && UserUtil.getInstance().isLogin()) {
                    CarSceneMatchingFragment.newInstance(mPid, DETAIL_MATCH_SOURCE).apply {
                        setTireSceneMatchCallBack(mTireSceneMatchListener)
                        show(this@DetailAttributeModule.fragment.fragmentManager)
                    }
                }
            }
        })

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    EVENT_TH_TEST_CLICK -> {
                        // The product pid is appended as a query parameter, and the page opens in
                        // the web-view route with navHidden set to 1.
                        Uri.parse("https://m.tireshop.example/tire/static/benchmark").buildUpon()?.apply {
                            appendQueryParameter("pid", mPid)
                        }?.apply {
                            val bundle = android.os.Bundle()
                            bundle.putString("Url", this@apply.build().toString()); bundle.putInt("navHidden", 1)
                            RouterNavigator.build(FilterRouterAtivityEnums.webView.format).extras(bundle)
                                .open(this@DetailAttributeModule.context)
                        }
                    }

                    EVENT_BILL_BOARD_CLICK -> {
                        // Only the first ranking tag is used. An empty list or a null router does
                        // nothing.
                        mTireProductData?.getTireProductTag()?.getRankingListTags()
                            ?.let { rankingListTagsBeans ->
                                if (rankingListTagsBeans.isNotEmpty()) {
                                    val url = rankingListTagsBeans[0].getTagValueInfo()?.router
                                    if (null != url) {
                                        // The dialog appears only when the service is found and
                                        // returns a BaseV4DialogFragment. EVENT_DIALOG_SHOW is set
                                        // to true after show and back to false on dismiss, so the
                                        // dialog's visibility is published as event data.
                                        ServiceLocator.loadService(RouterDialogService::class.java)?.createDialog(url)
                                            ?.let { baseV4DialogFragment ->
                                                (baseV4DialogFragment as? BaseV4DialogFragment)?.apply {
                                                    setOnDismissListener {
                                                        this@DetailAttributeModule.setEventData(
                                                            "EVENT_DIALOG_SHOW",
                                                            Boolean::class.java,
                                                            false
                                                        )
                                                    }
                                                    show(this@DetailAttributeModule.fragment.getFragmentManager())
                                                    this@DetailAttributeModule.setEventData(
                                                        "EVENT_DIALOG_SHOW",
                                                        Boolean::class.java,
                                                        true
                                                    )
                                                }
                                            }
                                    }
                                }
                            }
                    }

                    EVENT_ACCURATE_MATCH -> {
                        // A logged-in user gets the scene-matching dialog at once. Anyone else is
                        // sent to login with MATCH_DEGREE_LOGIN_REQUEST_CODE, and the result
                        // callback registered above opens the same dialog once login has
                        // succeeded.
                        if (UserUtil.getInstance().isLogin()) {
                            CarSceneMatchingFragment.newInstance(mPid, DETAIL_MATCH_SOURCE).apply {
                                setTireSceneMatchCallBack(mTireSceneMatchListener)
                                show(this@DetailAttributeModule.fragment.fragmentManager)
                            }
                        } else {
                            RouterNavigator.build(FilterRouterAtivityEnums.login.format)
                                .setRequestCode(MATCH_DEGREE_LOGIN_REQUEST_CODE)
                                .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                                .navigateForResult(fragment)
                        }
                    }

                    EVENT_MODIFY_CAR_SCENE -> {
                        if (isCanClick) {
                            // The result dialog receives null as its first argument and the
                            // current pid. Its answers return through the same shared listener as
                            // the scene-matching dialog.
                            CarMatchingResultFragment.newInstance(null, mPid, DETAIL_MATCH_SOURCE).apply {
                                setTireSceneMatchCallBack(mTireSceneMatchListener)
                                show(this@DetailAttributeModule.fragment.fragmentManager)
                            }
                        } else {
                            NotifyMsgHelper.showMessage(mContext, "请勿频繁操作！", true)
                        }
                    }
                }

            }
        })
    }

    /**
     * 方案匹配结果监听
     */
    inner class MatchResultListener : TireSceneMatchCallBack {
        /**
         * Each option becomes one answer carrying its title, id and selection. A null result gives
         * an empty answer list and a null questionnaire id, and the request is still sent.
         */
        override fun onSubmitMatchOption(matchResultData: MatchResultData?) {
            val questionnaireAnswers = ArrayList<MatchQuestionnaireAnswers>()
            matchResultData?.options?.forEach {
                questionnaireAnswers.add(
                    MatchQuestionnaireAnswers(
                        it.title,
                        it.id,
                        it.isSelected
                    )
                )
            }
            // Unknown location parts fall back to an empty string. Car and size fields are
            // whatever initData and the size observer last stored, so they may be null if either
            // never ran with data.
            val matchOptionReq = MatchOptionReq(
                mCarId,
                mVehicleInfo,
                AreaInfo(
                    LocationUtil.getProvince(mContext, ""),
                    LocationUtil.getCity(mContext, ""),
                    LocationUtil.getDistrict(mContext, ""),
                    cn.DorteMex.location.TuhuLocationSenario.getStreet(mContext, "")
                ),
                mSpecialPeltaVik,
                mPeltaVik,
                mPid,
                questionnaireAnswers,
                isModify,
                matchResultData?.questionnaireId
            )
            // Every submission triggers a new load, even with unchanged answers. Each match degree
            // the view model publishes on TIRE_MATCH_DEGREE is handled by the observer in
            // onCreated.
            mViewModel.loadMatchDegree(matchOptionReq)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending unlock so the handler never runs it after the module is gone.
        // isCanClick may then stay false, which no longer matters once the module is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        // Scene source of the detail page's matching dialogs: the fragments' default 0 (the tire
        // list's RN bridge passes 1).
        const val DETAIL_MATCH_SOURCE = 0

        //跳转测试
        const val EVENT_TH_TEST_CLICK = 1

        //跳转榜单
        const val EVENT_BILL_BOARD_CLICK = 2

        //准确匹配
        const val EVENT_ACCURATE_MATCH = 3

        //修改车况方案
        const val EVENT_MODIFY_CAR_SCENE = 4

        //尺码匹配
        const val TIRE_SIZE_MATCH = "TIRE_SIZE_MATCH"

        //登录请求码
        const val MATCH_DEGREE_LOGIN_REQUEST_CODE = 100

        const val TIRE_MATCH_LOW = "tire_match_low.json"
        const val TIRE_MATCH_MEDIUM = "tire_match_medium.json"
        const val TIRE_MATCH_HIGH = "tire_match_high.json"
    }
}

/*
 * Shows a tire product's match-degree block (sale points, reviews, ranking tags, certifications
 * and match degree) as a single cell in a linear container, and handles clicks on that cell.
 * initModule registers the cell type and creates the container hidden. onCreated then reads the
 * current car, subscribes to product-detail, match-degree, tire-size and tracking data, and
 * installs the activity-result and click handlers. Product detail decides visibility and stores
 * the bean, and a match-degree reply patches that bean and renders it again. Questionnaire answers
 * come back through QuestionnaireResultListener, which builds a request from the car, location,
 * tire size and answers and hands it to the view model.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.tire

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout

import com.core.android.widget.base.BaseV4DialogFragment
import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.TireMatchDegreeResultFragment
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.TireSceneMatchFragment
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire.TireMatchDegreeCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeOptionReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeResultData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchQuestionnaireAnswer
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireMatchDegreeBean
import cn.DorteMex.domain.tireInfo.MatchDegreeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Indexes
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegree
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PeltaVikReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleInfo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.tire.TireAttributeView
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
import cn.DorteMex.util.StatisticsUtils
import cn.DorteMex.util.StringUtils
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.ActivityResultListener as ActivityResultCallback
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener

import com.dortemex.lib_interfaces.IRankingDialogService

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

import listener.OnMatchDegreeResultListener

class TireMatchDegreeModule(
    context: Context?,
    bridge: ModuleBridge,
    config:ModuleConfig
)  :BaseMVVMModule<AutoProductViewModel>(context,bridge,config){
    /**
     * Created lazily, so the same listener instance goes to every questionnaire and result
     * fragment this module opens.
     */
    private val mTireSceneMatchListener by lazy { QuestionnaireResultListener() }
    /**
     * Assigned only in initModule; setData and the observers use it, and touching it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mMainContainer:ComponentContainer

    /**
     * Never reassigned here, so every match-degree request carries true.
     */
    private var isModify:Boolean? =true
    /**
     * Used only for the one-second click lock; onDestroy clears its queue.
     */
    private var handler: Handler = Handler()

    /**
     * Both tire-size values are filled from TIRE_SIZE_MATCH events and sent with questionnaire
     * requests; they stay null until such an event arrives.
     */
    private var mPeltaVik: String? = null
    private var mSpecialPeltaVik: String? = null

    /**
     * Read from the data-center bundle only when product detail makes the module visible; until
     * then the click handlers and fragments receive null.
     */
    private var mPid: String? = null
    /**
     * The car id and the vehicle snapshot are taken once in initData and stay null when no current
     * car exists.
     */
    private var mCarId: String? = null
    private var mVehicleInfo: VehicleInfo? = null
    private var mPriviRaDetailModel: PriviRaDetailModel? = null
    /**
     * Holds the last product-detail bean; match-degree replies patch it in place, and the click
     * handlers read its tags, URLs and pid.
     */
    private var mTireMatchDegreeBean: TireMatchDegreeBean? = null
    private var mTireProductBean: TireProductBean? = null

    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Lock for EVENT_MODIFY_CAR_SCENE only: it is cleared when a match-degree reply arrives and
     * set back one second later.
     */
    private var isCanClick = true

    private fun initData(){
        // If getCurrentCar returns null, the run block is skipped and the vehicle fields keep
        // their earlier values.
        mPriviRaDetailModel = ModelsManager.getInstance().getCurrentCar()
        mPriviRaDetailModel?.run {
            mVehicleInfo = VehicleInfo(pkid, tid, nian, paiLiang, vehicleID, null)
            mCarId = pkid
        }
    }

    private fun setData(bean: TireMatchDegreeBean?) {
        // Each call hands setCells a new list holding exactly one cell.
        var cells: MutableList<BaseCell<*, *>?>? = ArrayList()
        // The bundle pid overrides whatever pid the bean carried, so ranking-click tracking reads
        // the same pid as mPid.
        bean?.pid = mPid
        // The type key is the class simple name, the same key registered in initModule, so the
        // parser resolves it to TireMatchDegreeCell with the tire_attribute_layout view holder.
        cells?.add(
            parseCellFromT(CustomCellDataParser(this),bean,TireMatchDegreeModule::class.java.simpleName))
        mMainContainer.setCells(cells)
    }

    override fun initModule(cellRegistry: CellRegistry) {
        cellRegistry.registerCell(
            TireMatchDegreeModule::class.java.simpleName,
            TireMatchDegreeCell::class.java,
            ViewHolderCreator(
                R.layout.tire_attribute_layout,
                TireAttributeView::class.java,
                RelativeLayout::class.java
            )
        )
        // The container starts hidden; only the product-detail observer makes it visible.
        mMainContainer =
            ComponentContainer.Builder("container-linear",this,moduleIndex).build();
        addContainer(mMainContainer,false)
        mMainContainer.setVisible(false)
    }

    /**
     * modelClass is ignored; an AutoProductViewModel is always built and cast to T, matching the
     * class returned by onBindViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(application,
            AutoProductModel(getApplication()),dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        // Runs before the observers are registered, so the car fields are set before any
        // questionnaire request can be built.
        initData()
        // Certification infos are not part of the hide check. Example: empty salePoints, null
        // reviewData, empty rankingListTags and null matchDegree hide the module, yet the bean is
        // still stored for later patches.
        observeLiveData(mViewModel.buildKey("TIRE_PRODUCT_DETAIL"),TireProductBean ::class.java){
            if(it!=null){
                val bean = it.matchDegreeModule
                if(bean != null){
                    mTireMatchDegreeBean = bean
                    // 卖点、口碑、榜单、匹配度都没有时隐藏模块
                    if(bean.salePoints.isNullOrEmpty() && bean.reviewData == null
                        && bean.rankingListTags.isNullOrEmpty() && bean.matchDegree == null){
                        mMainContainer.setVisible(false)
                        return@observeLiveData
                    }
                    // Read only on the visible path, so a hidden module keeps its previous mPid.
                    mPid = dataCenter.getBundle().getString("pid")
                    setData(bean)
                    mMainContainer.setVisible(true)
                }
            }
        }
        observeLiveData(mViewModel.buildKey("TIRE_MATCH_DEGREE"), MatchDegreeData::class.java){ tireMatchDegreeData ->
           tireMatchDegreeData?.let {
               // Blocks EVENT_MODIFY_CAR_SCENE until the delayed reset below runs; the copied
               // indexes always carry a null type.
               isCanClick = false
               // Only the match degree is replaced; the sale points, reviews and ranking tags from
               // the last product-detail bean are kept and re-rendered by setData. If no product
               // bean has arrived yet, nothing is stored and setData receives null.
               // The reply's match degree (domain type) is copied into the bean's model type; the reply
               // carries no jump URL, so the one from the last product-detail bean is kept.
               mTireMatchDegreeBean?.matchDegree = it.matchDegree?.let { d ->
                   MatchDegree(matchDegreeTitle = d.matchDegreeTitle, unMatchedTag = d.unMatchedTag,
                       isHaveMatched = d.isHaveMatched, degreeTag = d.degreeTag, degree = d.degree,
                       indexes = d.indexes?.map { i -> Indexes(isMatch = i.isMatch, value = i.value, target = i.target, type = null) },
                       jumpUrl = mTireMatchDegreeBean?.matchDegree?.jumpUrl)
               }
               setData(mTireMatchDegreeBean)
               // 1秒后才允许再次点击
               handler.postDelayed({
                   // Each reply queues its own reset. Example: replies at 0 ms and 600 ms unlock
                   // at 1000 ms, only 400 ms after the second reply.
                   isCanClick = true
               },1000)
           }
        }
        // A null event leaves the earlier tire-size values in place.
        observeLiveData("TIRE_SIZE_MATCH",PeltaVikReq::class.java){
            it?.let {
                mPeltaVik = it.peltaVik
                mSpecialPeltaVik = it.specialPeltaVik
            }
        }
        //保存一下tire product相关数据用来上传
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR",ProductDetailParam::class.java){
            // Assigned even when null, so a null event clears the tracking parameters passed to
            // ProductTrackUtils.
            mProductDetailParam = it
        }
        registerResultCallBack(object : ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Reopens the questionnaire after the login screen started by the accurate-match
                // click returns with the user logged in.
                if(MATCH_DEGREE_LOGIN_REQUEST_CODE == requestCode && UserUtil.getInstance().isLoggedIn()) {
                    // resultCode is not checked; the login state alone decides. The fragment,
                    // arguments and listener are the same as in the logged-in branch of
                    // EVENT_ACCURATE_MATCH.
                    val tireSceneMatchFragment = TireSceneMatchFragment.newInstance(mPid,2)
                    tireSceneMatchFragment.setResultListener(mTireSceneMatchListener)
                    tireSceneMatchFragment.show(fragment.fragmentManager)
                }
            }
        })
        // The event type reported by the cell selects a branch; any other value does nothing.
        addClickSupport(object : ClickSupportListener {
            override fun onItemClick(v: View?, baseCell: BaseCell<*, *>?, eventType: Int) {
                when(eventType){
                    //实测
                    EVENT_TH_TEST_CLICK ->{
                        // Needs no bean data, so it also works before product detail arrives, with
                        // a null pid in the bundle.
                        ProductTrackUtils.trackClick(mProductDetailParam,"优驰实测")
                        StatisticsUtils.logClickElement("tireDetail_professional_assessment","a1.b10.c8.clickElement119")
                        val bundle = Bundle()
                        bundle.putString("pid",mPid)
                        bundle.putInt("navHidden",1)
                        RouterBuilder.from("tuhu:///enhancedWebView?url=tireStatic&pageId=benchmark").withBundle(bundle).navigate(context)
                    }
                    //榜单点击
                    EVENT_BILL_BOARD_CLICK -> mTireMatchDegreeBean?.let {
                        ProductTrackUtils.trackClick(mProductDetailParam,"排行榜")
                        it.rankingListTags?.run {
                            if (this.isNotEmpty()) {
                                val jumpUrl = this[0]?.rankingListTag?.jumpUrl
                                // Inside run, it still refers to the bean, so this pid is the one
                                // setData stamped from mPid.
                                val pid = StringUtils.nullToEmpty(it.pid)
                                val tagRemark = this[0]?.rankingListTag?.tagRemark
                                ProductTrackUtils.trackRankingClick("/tire/item",pid, StringUtils.nullToEmpty(tagRemark))
                                // Tracking has already fired, so a tag without a jump URL is
                                // tracked but opens nothing.
                                if(jumpUrl != null) {
                                    val router = ServiceLocator.loadService(IRankingDialogService::class.java)
                                    router?.run {
                                        val fragment = this.getRankingDialog(jumpUrl)
                                        fragment?.let {
                                            // The dialog is shown only when the service returns a
                                            // BaseV4DialogFragment; EVENT_DIALOG_SHOW is published
                                            // as true after show and false on dismiss.
                                            if(it is BaseV4DialogFragment) {
                                                it.setOnDismissListener { di->
                                                   setEventData("EVENT_DIALOG_SHOW",Boolean::class.java,false)
                                                }
                                                // Qualified because this, inside run, is the ranking
                                                // service.
                                                it.show(this@TireMatchDegreeModule.fragment.fragmentManager)
                                                setEventData("EVENT_DIALOG_SHOW",Boolean::class.java,true)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    EVENT_ACCURATE_MATCH ->{
                        ProductTrackUtils.trackClick(mProductDetailParam,"匹配度模块（未填问卷）")
                        // Logged-out users go to login with MATCH_DEGREE_LOGIN_REQUEST_CODE, and
                        // the result callback above reopens the questionnaire once they are logged
                        // in.
                        if (UserUtil.getInstance().isLoggedIn()) {
                            val tireSceneMatchFragment = TireSceneMatchFragment.newInstance(mPid, 2)
                            tireSceneMatchFragment.setResultListener(mTireSceneMatchListener)
                            tireSceneMatchFragment.show(fragment.fragmentManager)
                        } else {
                            RouterBuilder.from(FilterRouterAtivityEnums.login.format).requestCode(MATCH_DEGREE_LOGIN_REQUEST_CODE)
                                .anim(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                                .navigateForResult(fragment)
                        }
                    }
                    EVENT_MODIFY_CAR_SCENE -> {
                        ProductTrackUtils.trackClick(mProductDetailParam,"匹配度模块（已填问卷）")
                        // Within one second of a match-degree reply, a toast is shown instead of
                        // the result fragment; tracking fires either way.
                        if(isCanClick) {
                            val fragment =
                                TireMatchDegreeResultFragment.factory.newInstance(null,
                                    mPid, 2)
                            fragment.setResultListener(mTireSceneMatchListener)
                            // Qualified because the local val named fragment shadows the module's
                            // fragment.
                            fragment.show(this@TireMatchDegreeModule.fragment.fragmentManager)
                        } else {
                            NotifyMsgHelper.showToast(mContext, "请勿频繁操作！", true)
                        }
                    }
                    EVENT_CERTIFICATION ->{
                        // firstNotNullOfOrNull walks the infos in order. An entry without jumpUrl
                        // yields null, so the walk goes on, and each visited entry of type 1, 2 or
                        // 3 is tracked. The walk stops at the first entry whose navigate result is
                        // non-null.
                        mTireMatchDegreeBean?.let {
                            // 只跳转第一个带链接的认证
                            it.certificationInfos?.firstNotNullOfOrNull { textInfo ->
                                when(textInfo?.type){
                                    1 -> ProductTrackUtils.trackClick(mProductDetailParam,"TUV认证")
                                    2 -> ProductTrackUtils.trackClick(mProductDetailParam,"欧盟认证")
                                    3 -> ProductTrackUtils.trackClick(mProductDetailParam,"其他认证")
                                }
                                textInfo?.jumpUrl?.run {
                                    val bundle = Bundle()
                                    bundle.putString("pid",mPid)
                                    bundle.putInt("navHidden",1)
                                    RouterBuilder.from(this).withBundle(bundle).navigate(context)
                                }
                            }
                        }
                    }
                    EVENT_MATCH_AND_TEST ->{
                        ProductTrackUtils.trackClick(mProductDetailParam,"优驰帮你选")
                        val matchDegreeUrl = mTireMatchDegreeBean?.matchDegree?.jumpUrl
                        // A null or empty URL returns from onItemClick. The URL survives
                        // match-degree replies because the patch copies the old jumpUrl.
                        if(matchDegreeUrl.isNullOrEmpty()){
                            return
                        }
                        val bundle = Bundle()
                        bundle.putString("pid",mPid)
                        bundle.putInt("navHidden",1)
                        RouterBuilder.from(matchDegreeUrl).withBundle(bundle).navigate(context)
                    }
                    else ->{}
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending click-lock reset so it cannot run after the module is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }


    /**
     * Inner class, so it reads the module's current car, tire-size and pid fields at the moment
     * the answers arrive.
     */
    inner class QuestionnaireResultListener : OnMatchDegreeResultListener {
        override fun onQuestionnaireResult(bean: MatchDegreeResultData?) {
            // Each option becomes one answer with its title, id and selection state. A null bean
            // or null options give an empty answer list, and the request is still sent.
            val typeAnswerList = mutableListOf<MatchQuestionnaireAnswer>()
            bean?.let {
                val typeOptionList = it.options
                typeOptionList?.forEach { typeOption ->
                    typeAnswerList.add(MatchQuestionnaireAnswer(typeOption.title, typeOption.id,
                        typeOption.isSelected))
                }
            }
            // Location parts default to empty strings when unknown; the car and tire-size fields
            // may be null if their sources never delivered.
            val optionReq = MatchDegreeOptionReq(
                mCarId,
                mVehicleInfo, AreaInfo(
                    LocationUtil.getProvince(mContext, ""),
                    LocationUtil.getCity(mContext, ""),
                    LocationUtil.getDistrict(mContext, ""),
                    LocationHelper.getStreet() ?: ""
                ), mSpecialPeltaVik, mPeltaVik,
                mPid, typeAnswerList, isModify,
                bean?.questionnaireId, 2
            )
            mViewModel.run {
                this.loadTireMatchDegree(optionReq)
            }
        }
    }

     /**
      * Must name the same class that onCreateViewModel builds.
      */
     override fun onBindViewModel(): Class<AutoProductViewModel> {
         return AutoProductViewModel::class.java
     }

     /**
      * MATCH_DEGREE_LOGIN_REQUEST_CODE ties the login navigation to onActivityResult, and the
      * EVENT_ values are the event types onItemClick dispatches on.
      */
     companion object{
         const val TIRE_MATCH_HIGH = "tire_match_high.json"
         const val TIRE_MATCH_MEDIUM = "tire_match_medium.json"
         const val TIRE_MATCH_LOW = "tire_match_low.json"
         const val MATCH_DEGREE_LOGIN_REQUEST_CODE = 100

         const val EVENT_TH_TEST_CLICK = 1      //测评图标
         const val EVENT_BILL_BOARD_CLICK = 2      //榜单
         const val EVENT_ACCURATE_MATCH = 3      //精确匹配
         const val EVENT_MODIFY_CAR_SCENE = 4      //已填无需精确匹配
         const val EVENT_CERTIFICATION = 5      //认证云图
         const val EVENT_MATCH_AND_TEST = 6      //帮你选

     }
}

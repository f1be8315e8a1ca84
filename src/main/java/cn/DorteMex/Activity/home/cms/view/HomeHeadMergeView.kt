/*
 * Shows a header carousel of car and in-store service cards inside one NotifyViewFlipper, and
 * rebuilds its pages whenever the cell's live data delivers a header module list. One car view and
 * one service view are created up front and bound to the flipper. setHeaderList adds them as pages
 * in module order, and setCardView labels each page with its neighbours' tags. The current page's
 * exposure cell and the car page's questionnaire cell are kept in fields and re-registered with
 * the owning cell on attach, on first-page setup and on every flip.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper
import cn.DorteMex.Activity.home.cms.module.HomeHeadMergerModule
import cn.DorteMex.Activity.home.entity.HomeToShopServiceResponse
import cn.DorteMex.android.R
import cn.DorteMex.domain.home.CmsItemsInfo
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.LogUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleView
import java.lang.reflect.Type
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class HomeHeadMergeView : FrameLayout, CellLifecycleView {

    /**
     * Created once in initView and reused: setHeaderList adds these same instances to the flipper,
     * never new ones.
     */
    private var vCarCard: HomeCarView? = null
    private var vToShopServiceCard: HomeServiceCardView? = null

    /**
     * Taken from the module config, or an empty string when it is missing; passed to the car card
     * on the car-type refresh event.
     */
    var trackId4Car: String? = null

    /**
     * Set by setHeaderList from the car module type (true for 61, false for 77), so the last car
     * module in the list decides it; forwarded to the service card when service data arrives.
     */
    var evCarStyle: Boolean = false

    var trackId4Server: String? = null

    var mData: List<CMSModuleEntity>?=null

    /**
     * Exposure cell of the shown page, replaced on first-page setup and on each flip.
     */
    var exposeCell: BaseCell<Any, View>? = null

    /**
     * Null until cellInitialized; until then addHeadExposeCell does nothing.
     */
    var mCell: BaseCell<Any, View>? = null

    /**
     * Updated only when the shown page is the car card; a flip to the service card keeps the
     * previous value.
     */
    var questionnaireExposeCell: BaseCell<Any, View>? = null

    companion object {
        var TAG: String = HomeHeadMergeView::class.java.simpleName
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun addHeadExposeCell() {
        mCell?.addExposeCell(exposeCell)
        mCell?.addExposeCell(questionnaireExposeCell)

    }

    /**
     * The layout is inflated first because both cards are bound to the vf_card flipper found in
     * it; of the listener callbacks only onFlipped acts.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_home_merge_view, this)
        vCarCard = HomeCarView(context)
        vToShopServiceCard = HomeServiceCardView(context)
        vCarCard?.bindViewFlipper(findViewById(R.id.vf_card))
        vToShopServiceCard?.bindViewFlipper(findViewById(R.id.vf_card))
        findViewById<NotifyViewFlipper>(R.id.vf_card).setOnFlipListener(object : NotifyViewFlipper.OnFlipListener {
            override fun onFlipStarted(flipper: NotifyViewFlipper?) {}
            override fun onFlipEnded(flipper: NotifyViewFlipper?) {}
            override fun onFlipped(currentPosition: Int) {
                val currentView = findViewById<NotifyViewFlipper>(R.id.vf_card)[currentPosition]
                exposeCell = (currentView as? HomeHeaderBaseView)?.exposeCell
                (currentView as? HomeServiceCardView)?.let {

                    // The receive id becomes the text "null" when serviceInfo is absent, since
                    // toString is called on a nullable value.
                    exposeShowElement("79",currentPosition,it.serviceInfo?.cardInfo?.getOrNull(0)?.cardSpecificInfo?.status.orEmpty()
                    ,it.serviceInfo?.receiveId.toString()
                    ,it.serviceInfo?.link.orEmpty())

                }
                (currentView as? HomeCarView)?.run {
                    questionnaireExposeCell = findViewById<HomeQuestionnaireView>(R.id.v_questionnaire)?.questionnaireExposeCell
                }
                addHeadExposeCell()
            }
        })
    }

    /**
     * track_id first holds the click URL and is overwritten with trackId4Server plus
     * ".showElement" when that id is non-empty. On a JSONException the partly filled object is
     * still reported.
     */
    private fun exposeShowElement(modelType:String,position: Int, statusStr: String, itemIdStr: String, clickUrl: String) {
        var jsonObject = JSONObject()
        try {
            jsonObject.put("track_id",clickUrl)
            jsonObject.put("modelType", modelType)
            jsonObject.put("position", position)
            jsonObject.put("status", statusStr)
            jsonObject.put("itemIdStr", itemIdStr)
            jsonObject.put("clickUrl", clickUrl)
            if(!StringUtil.isEmpty(trackId4Server)){
                jsonObject.put("track_id", trackId4Server+".showElement")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        TrackUtil.reportShowElementObject("home_in_store_service_card", jsonObject)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addHeadExposeCell()
    }

    /**
     * Stores the cell, reads its module config and subscribes to three live data streams. The
     * questionnaire config goes to the car card at once, independent of those streams.
     */
    override fun cellInitialized(cell: BaseCell<Any, View>) {
        mCell = cell
        val bean = cell.parentModule.configInfo as? CMSModuleEntity
        trackId4Car = bean?.trackId ?: ""

        // Each emission replaces mData and rebuilds every flipper page.
        cell.observeLiveData(HomeHeadMergerModule.getHomeHeaderListData(), MutableList::class.java) { t ->
            mData = t as? MutableList<CMSModuleEntity>
            setHeaderList(mData)
        }

        cell.observeLiveData(HomeHeadMergerModule.getRefreshCarType(), String::class.java) {
            LogUtil.e(HomeHeadMergerModule.getTag()+"  获取cms配置，开始设置数据")
            vCarCard?.setHomeCarInfo(bean?.moduleTypeId, cell.childCellList, trackId4Car)

        }
        /**
         * 到店服务部分
         */
        cell.observeLiveData("HOME_TO_SHOP_SERVICE_RESULT", HomeToShopServiceResponse::class.java) {
            vToShopServiceCard?.setServiceCardData(it)
            vToShopServiceCard?.setEvCarStyle(evCarStyle)
            vToShopServiceCard?.setTrackId(trackId4Server)
            (findViewById<NotifyViewFlipper>(R.id.vf_card).getChildAt(0) as? HomeServiceCardView)?.let { _ ->

                exposeShowElement("79",0,it?.cardInfo?.getOrNull(0)?.cardSpecificInfo?.status.orEmpty()
                    ,it?.receiveId.toString()
                    ,it?.link.orEmpty())

            }
        }
        vCarCard?.setQuestionnaire(bean?.questionnaireForC)
        cell.setOneOffBind(true)
    }

    /**
     * For index 0 the card's cells become the current exposure cells and are registered at once,
     * since no flip has happened yet to do it.
     */
    private fun setCardView(vCard: HomeHeaderBaseView?, moduleList: List<CMSModuleEntity>, index: Int) {
        findViewById<NotifyViewFlipper>(R.id.vf_card)?.addView(vCard)
        vCard?.setBothSideVisibility(moduleList.size)
        vCard?.setBothSide(index, getCycleTag(moduleList, index - 1), getCycleTag(moduleList, index + 1))
        if (index == 0) {
            exposeCell = vCard?.exposeCell
            (vCard as? HomeCarView)?.let {
                questionnaireExposeCell = it.findViewById<HomeQuestionnaireView>(R.id.v_questionnaire)?.questionnaireExposeCell
            }
            addHeadExposeCell()
        }
    }

    /**
     * Wraps around the list: with 3 modules, index -1 maps to 2 and index 3 maps to 0, so the
     * first page's left tag names the last module. Returns an empty string for an empty list or an
     * unlisted module type.
     */
    private fun getCycleTag(sideTag: List<CMSModuleEntity>, index: Int): String {
        var newIndex = index
        if (newIndex >= sideTag.size)
            newIndex = 0
        if (newIndex < 0)
            newIndex = sideTag.size - 1
        if (sideTag.isEmpty()) {
            return ""
        }
        return when (sideTag[newIndex].moduleTypeId) {
            61, 77 -> "车辆信息"
            79 ->
                HomeTrackHelper.TO_SHOP_SERVICE

            else -> ""
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

    /**
     * If Gson throws, the initial empty list is returned.
     */
    fun resetItemList(jsonElements: JsonElement?): List<CmsItemsInfo>? {
        var list: List<CmsItemsInfo>? = ArrayList()
        try {
            val listType: Type = object : TypeToken<List<CmsItemsInfo>>() {}.type
            list = Gson().fromJson(jsonElements, listType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Clears all pages first, so a null or empty list leaves the flipper empty. Modules of other
     * types get no page but still count in the size and index used for the side tags.
     */
    fun setHeaderList(moduleList: List<CMSModuleEntity>?) {
        findViewById<NotifyViewFlipper>(R.id.vf_card)?.removeAllViews()
        if (moduleList.isNullOrEmpty()) return
        for (i in 0..moduleList.size - 1) {
            when (moduleList[i].moduleTypeId) {
                61 -> {
                    evCarStyle = true
                    setCardView(vCarCard, moduleList, i)
                }
                77 -> {
                    evCarStyle = false
                    setCardView(vCarCard, moduleList, i)
                }
                79 -> {
                    setCardView(vToShopServiceCard, moduleList, i)
                    trackId4Server = moduleList[i].trackId

                }
            }

        }
    }
}

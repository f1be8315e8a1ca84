/*
 * Shows one home-page questionnaire card with a yes and a no answer, and sends the chosen answer
 * to the server. When the CMS config changes, the module builds or restyles its single container.
 * It then parses the card into one cell, or hides itself if the first question has fewer than two
 * options. Clicks at position 0 or 1 pick that option of the first question, report a click event
 * and post the answer. An EVENT_SHOW event from the view reports an exposure event. Both tracking
 * payloads read the shared trackId, which each new config refreshes.
 */
package cn.DorteMex.Activity.home.cms.module

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.cms.view.CmsQuestionnaireView
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.home.HomePageQuestionCard
import cn.DorteMex.domain.home.OptionD
import cn.DorteMex.domain.home.Question
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.ClickUtil
import cn.dortemex.baseutility.util.JsonUtil
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import style.CellStyleFactory
import style.ContainerStyler
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.HomeService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HomeCmsQuestionnaireModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    /**
     * Hash of the last config that was applied. It starts null, and onModuleConfigChanged compares
     * against it so that repeated identical configs do not restyle or re-parse the card.
     */
    private var mModuleDataHash: String? = null
    private var mMainContainer: BaseContainer? = null
    /**
     * Prefix for the track_id field in both tracking payloads, for example "abc" becomes
     * "abc.clickElement". When it is null, the payloads carry no track_id at all.
     */
    var trackId: String? = ""

    /**
     * 点击埋点
     */
    private fun clickElementExpose(card: HomePageQuestionCard?, content: String?) {
        // Missing card or car values are sent as empty strings. The items array always holds
        // exactly one paperArchiveId, and content carries the text of the option the user picked.
        val json = JSONObject()
        try {
            val models = ModelsManager.getInstance().currentCar
            json.put("shopId", card?.shopId ?: "")
            json.put("vehicleId", models?.vehicleID ?: "")
            json.put("carID", models?.pkid ?: "")
            json.put("tid", models?.tid ?: "")
            json.put("shopServiceId", card?.receiveId ?: "")
            val items = JSONArray()
            items.put(card?.questionnaireResponse?.paperArchiveId ?: "")
            json.put("items", items)
            json.put("item", "")
            json.put("scene", card?.questionnaireResponse?.scene ?: "")
            json.put("status", card?.processMainStatus ?: "")
            json.put("content", content ?: "")
            if (trackId != null) {
                json.put("track_id", "$trackId.clickElement")
            }
            TrackUtil.reportClickElementObject("onlineService_survey_click_home", json)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * The first call creates the container, styles it and adds it to the module. Later calls only
     * restyle the existing container. The bottom margin comes from the entity, horizontal padding
     * is fixed at 12, and the same builder fills both style arguments.
     */
    private fun createOrUpdateSingleContainer(entity: CMSModuleEntity) {
        val bottomMargin = TextUtil.toInt(entity.getBottomMargin())
        val styleBuilder = BackgroundStyle.DefaultStyleBuilder()
            .color(entity.getBgColor())
            .imageUrl(entity.getBgImgUrl())
            .margin(0, 0, 0, bottomMargin)
            .padding(12, 0, 12, 0)
            .clipped(entity.isMonochromeMode)
        val mainContainer = mMainContainer
        if (mainContainer == null) {
            val containerBuilder: BaseContainer.ContainerBuilder = BaseContainer.ContainerBuilder(
                "container-single", this,
                entity.getModuleTypeId().toString() + ""
            )
            containerBuilder.container.style = CellStyleFactory.createStyle(
                styleBuilder,
                styleBuilder
            )
            // The new container is stored before returning, so the next call takes the restyle
            // path instead of adding a second container.
            mMainContainer = containerBuilder.build().also {
                addContainer(it, true)
            }
            return
        }

        // Restyling in place keeps the cells the container already holds.
        ContainerStyler.applyStyle(styleBuilder, styleBuilder, mainContainer)
    }

    override fun initModule(registry: CellRegistry) {
        registry.registerCellType(CELL_TYPE, BaseCell::class.java, CmsQuestionnaireView::class.java)
        // The click position doubles as the option index: 0 is yes and 1 is no, and any other
        // position is ignored. The card is read from the current config at click time, not cached.
        addClickSupport { view, cell, position ->
            val card: HomePageQuestionCard? =
                (mModuleConfig as CMSModuleEntity).getHomePageQuestionCard()
            if (position == EVENT_SUBMIT_YES || position == EVENT_SUBMIT_NO) {
                submitQuestion(position, card)
            }
        }
        // The view posts EVENT_SHOW with its card, and that drives the exposure report.
        observeEventData(
            EVENT_SHOW,
            HomePageQuestionCard::class.java
        ) { card: HomePageQuestionCard? ->
            showElementExpose(card)
        }
    }

    /**
     * 曝光埋点
     */
    private fun showElementExpose(card: HomePageQuestionCard?) {
        val json = JSONObject()
        try {
            val models = ModelsManager.getInstance().currentCar
            json.put("shopId", card?.shopId ?: "")
            json.put("vehicleId", models?.vehicleID ?: "")
            json.put("carID", models?.pkid ?: "")
            json.put("tid", models?.tid ?: "")
            json.put("shopServiceId", card?.receiveId ?: "")
            val items = JSONArray()
            items.put(card?.questionnaireResponse?.paperArchiveId ?: "")
            json.put("items", items)
            json.put("item", "")
            json.put("scene", card?.questionnaireResponse?.scene ?: "")
            json.put("status", card?.processMainStatus ?: "")
            if (trackId != null) {
                json.put("track_id", "$trackId.showElement")
            }
            TrackUtil.reportShowElementObject("onlineService_survey_show_home", json)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * 提交问卷
     */
    @SuppressLint("AutoDispose")
    private fun submitQuestion(position: Int, card: HomePageQuestionCard?) {
        if (card == null) {
            return
        }
        // Rapid repeat taps are dropped before any tracking or network call.
        if (ClickUtil.isFastClick()) {
            return
        }
        val question: Question? =
            card.questionnaireResponse?.questionList?.firstOrNull()
        // Only the first two options map to the yes/no answers
        val optionD: OptionD? = question?.optionDList
            ?.takeIf { it.size >= 2 && (position == EVENT_SUBMIT_YES || position == EVENT_SUBMIT_NO) }
            ?.get(position)
        // answerId stays empty when the option list has fewer than two entries, the position is
        // not 0 or 1, or the option has no code. In that case nothing is tracked or sent. For
        // example, position 1 with options [A, B] picks B's optionCode.
        val answerId = optionD?.optionCode.orEmpty()
        if (TextUtils.isEmpty(answerId)) {
            return
        }
        // The click is tracked only once a valid answer exists, and before the request is made.
        clickElementExpose(card, optionD?.optionValue)

        // Resulting body: {scene, exposureTime, paperArchiveId, mainStatus, recId,
        // paperAnswerList: [{questionId, answerList: [answerId]}]}. It always holds one answer for
        // the first question.
        val params: HashMap<String, Any?> = HashMap<String, Any?>()
        params["scene"] = card.questionnaireResponse?.scene
        params["exposureTime"] = card.exposureTime
        params["paperArchiveId"] = card.questionnaireResponse?.paperArchiveId
        params["mainStatus"] = card.processMainStatus
        params["recId"] = card.receiveId
        val answerList: MutableList<Map<String, Any?>?> = java.util.ArrayList<Map<String, Any?>?>()
        val body: HashMap<String, Any?> = HashMap<String, Any?>()
        body["questionId"] = card.questionnaireResponse?.questionList?.firstOrNull()?.questionId
        val list: MutableList<String?> = java.util.ArrayList<String?>()
        list.add(answerId)
        body["answerList"] = list
        answerList.add(body)
        params["paperAnswerList"] = answerList
        // The map is serialized with Gson and posted as a UTF-8 JSON body, with scheduling tied to
        // the host activity.
        RetrofitManager.getInstance(9)
            .createService(HomeService::class.java)
            .submitHomeQuestionnaire(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.GsonString(params)
                )
            )
            .compose<Response<Any?>>(BaseObserverSchedulers.applySchedulers<Response<Any?>>(getActivity()))
            .subscribe(object : BaseObserver<Response<Any?>?>() {
                override fun onResponse(isCache: Boolean, response: Response<Any?>?) {
                    // A cached response hides the module, and the message handling below still
                    // runs.
                    if (isCache) {
                        setVisible(false)
                    }
                    // A success shows a thank-you toast. A failure shows the server's message only
                    // when it is non-empty, and a null response shows nothing.
                    if (response != null && response.isSuccessful) {
                        NotifyMsgHelper.showMessage(context, "感谢您的反馈")
                    } else if (response != null) {
                        val message = response.message
                        if (!TextUtils.isEmpty(message)) {
                            NotifyMsgHelper.showMessage(context, message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun onModuleConfigChanged(initial: Boolean) {
        super.onModuleConfigChanged(initial)
        // Configs that are not CMS entities are ignored.
        val cmsModuleEntity = mModuleConfig as? CMSModuleEntity ?: return
        // An unchanged hash skips everything below, including trackId, styling and cell updates.
        if (TextUtils.equals(cmsModuleEntity.getHashCode(), mModuleDataHash)) return
        mModuleDataHash = cmsModuleEntity.getHashCode()
        trackId = cmsModuleEntity.getTrackId()
        // The container is created or restyled before the option check, so it exists even when the
        // module is hidden just after.
        createOrUpdateSingleContainer(cmsModuleEntity)
        val card: HomePageQuestionCard? =
            cmsModuleEntity.getHomePageQuestionCard()
        val question: Question? =
            card?.questionnaireResponse?.questionList?.firstOrNull()
        val optionDList: List<OptionD?>? = question?.optionDList
        // The yes/no mapping needs indexes 0 and 1, so a question with fewer than two options
        // hides the module instead of rendering the card.
        if (optionDList == null || optionDList.size < 2) {
            setVisible(false)
            return
        }
        val list = java.util.ArrayList<BaseCell<*, *>?>()
        // The card is parsed into one cell of CELL_TYPE, which initModule registered with
        // CmsQuestionnaireView. That cell replaces whatever the container held.
        val parser = CustomCellDataParser<HomePageQuestionCard>(this@HomeCmsQuestionnaireModule)
        val cell: BaseCell<*, *>? = parseCellFromT(
            parser,
            cmsModuleEntity.getHomePageQuestionCard(),
            CELL_TYPE
        )
        list.add(cell)
        mMainContainer?.updateCells(list)
        setVisible(true)
    }

    companion object {
        const val CELL_TYPE: String = "CmsQuestionnaireCell"
        const val EVENT_SHOW: String = "showQuestionnaireCard"
        /**
         * These values are compared against click positions and also used as indexes into the
         * option list.
         */
        const val EVENT_SUBMIT_YES: Int = 0
        const val EVENT_SUBMIT_NO: Int = 1
    }
}

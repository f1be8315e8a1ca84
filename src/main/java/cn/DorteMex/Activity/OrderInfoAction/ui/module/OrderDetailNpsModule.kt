/*
 * Shows an NPS survey for an order and posts the user's answers. Page-level live data drives it.
 * NPS_DATA puts the survey cell into the module's single linear container, and CHOOSE_POSITION and
 * CHOOSE_DATA record the chosen score index and sub-option checkboxes. CHOOSE_MESSAGE then submits
 * everything and swaps in the success cell, while clearDataKey or NPS_DISMISS hide the module.
 * submitNps reads the stored choice, sub-options and order id at the moment CHOOSE_MESSAGE
 * arrives, so those values must be published before the message.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import cn.DorteMex.Activity.OrderInfoAction.bean.AnswerListItem
import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailPostData
import cn.DorteMex.Activity.OrderInfoAction.bean.SubOptionData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailNpsCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailNpsSuccessCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailNpsSuccessView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailNpsView
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.util.GsonUtil

import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator

import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.CustomerReturnService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class OrderDetailNpsModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    /**
     * The only container. It is set in initModule and used with !! in every observer that changes
     * cells, so initModule must run before any of them fires.
     */
    private var baseContainer: BaseContainer? = null

    //NPS数据
    private var npsOptionsData: NpsOptionEntity? = null

    //当前选中
    private var currentPostion: Int = -1

    //二级问题内容
    private var submitMessage: String = ""
    private var orderId: String? = null //订单Id

    // 二级问题下的数据
    private var subOptionData: SubOptionData? = null

    override fun initModule(registry: CellRegistry?) {
        // Both cell types share the one container, and the observers swap between them by clearing
        // it first.
        registry!!.registerCell("OrderNpsCell", OrderDetailNpsCell::class.java, OrderDetailNpsView::class.java)
        registry.registerCell(
            "OrderDetailNpsSuccessCell",
            OrderDetailNpsSuccessCell::class.java,
            OrderDetailNpsSuccessView::class.java
        )

        addContainer(
            BaseContainer.ContainerBuilder("container-linear", this, "15")
                .build().also { baseContainer = it }, true
        )
    }

    @SuppressLint("AutoDispose")
    private fun submitNps() {
        // Builds up to three answer entries: the main score, the free-text answer to the chosen
        // option's sub-question and the checked sub-options. It then posts them as one JSON body.
        val data = OrderDetailPostData()
        // 去掉订单号的TH前缀
        orderId.let {
            // replace removes every "TH" in the string, e.g. "TH123" becomes "123". A null or
            // empty id is copied unchanged.
            if (!it.isNullOrEmpty() && it.startsWith("TH")) {
                data.orderId = it.replace("TH", "", false)
            } else {
                data.orderId = it
            }
        }

        data.channel = "App"
        data.sourcePage = "orderDetail"
        data.id = npsOptionsData?.id
        val answerList = arrayListOf<AnswerListItem>()
        val answerListItem = AnswerListItem()
        answerListItem.questionId = npsOptionsData?.npsQuestionInfo?.questionId
        // The index is checked against both bounds; with no choice made currentPostion
        // stays -1 and no answer code is set.
        if (!npsOptionsData?.npsQuestionInfo?.npsOptions.isNullOrEmpty() && currentPostion >= 0 && currentPostion < npsOptionsData?.npsQuestionInfo?.npsOptions!!.size
        ) {
            // Sends the option's code rather than the index, e.g. position 2 sends
            // npsOptions[2].optionCode.
            answerListItem.answer =
                npsOptionsData?.npsQuestionInfo?.npsOptions!![currentPostion].optionCode
        }
        // The main entry is always added, even when no answer was set on it.
        answerList.add(answerListItem)
        //二级问题内容
        if (submitMessage.isNotEmpty()) {
            // When the index is out of range, this entry is still appended but carries neither a
            // questionId nor the message.
            val answerListItem1 = AnswerListItem()
            if (!npsOptionsData?.npsQuestionInfo?.npsOptions.isNullOrEmpty() && currentPostion >= 0 && currentPostion < npsOptionsData?.npsQuestionInfo?.npsOptions!!.size
            ) {
                // An empty sub-question id is sent as "" rather than null.
                answerListItem1.questionId =
                    if (!TextUtils.isEmpty(npsOptionsData?.npsQuestionInfo?.npsOptions!![currentPostion].subQuestion?.questionId)) {
                        npsOptionsData?.npsQuestionInfo?.npsOptions!![currentPostion].subQuestion?.questionId
                    } else ""
                answerListItem1.answer = submitMessage
            }
            answerList.add(answerListItem1)
        }

        subOptionData?.let {
            val subOptionInfos = it.subOptionInfos
            // The entry is added whenever sub-options exist, even if none is checked, in which
            // case options is an empty list.
            if (!subOptionInfos.isNullOrEmpty()) {
                val answerListItem1 = AnswerListItem()
                answerListItem1.questionId = subOptionData?.questionId
                val options: ArrayList<String?> = arrayListOf()
                val intValue: Int = subOptionInfos.size
                for (i2 in 0 until intValue) {
                    // Null entries and unchecked ones are skipped, so only codes of options whose
                    // check is true are sent.
                    subOptionInfos[i2]?.let {
                        if (it.check == true) {
                            options.add(it.optionCode)
                        }
                    }
                }
                answerListItem1.options = options
                answerList.add(answerListItem1)
            }
        }

        data.answerList = answerList
        // The post data is serialised with GsonUtil into a UTF-8 JSON request body.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
            GsonUtil.GsonString(data))
        RetrofitManager.getInstance(9)
            .createService(CustomerReturnService::class.java)
            .getSubmitOrderNPSInfo(body)
            .subscribeOn(Schedulers.io())
            .compose(BaseObserverSchedulers.applySchedulers(activity))
            .subscribe(object : BaseObserver<Response<Any>>() {
                // The response is ignored, so the success cell is shown whether or not the post
                // succeeded.
                override fun onResponse(isSuccess: Boolean, response: Response<Any>?) {
                }
            })
    }


    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            CHOOSE_POSITION,
            Int::class.java
        ) {
            // The index is only stored here, and nothing is sent until CHOOSE_MESSAGE arrives.
            currentPostion = it
        }

        observeLiveData(
            OrderInfoDetailPage.orderDataKey,
            OrderDeatilMessageData::class.java) {
            orderId = it?.orderId
        }

        observeLiveData(OrderInfoDetailPage.clearDataKey, Boolean::class.java) {
            // Empties the container and hides the module, but the stored survey data and choices
            // are kept.
            baseContainer!!.clearCells()
            setVisible(false)
        }

        observeLiveData(
            CHOOSE_MESSAGE,
            String::class.java
        ) {
            // The message is the submit trigger. An empty message still submits, just without the
            // free-text entry.
            setVisible(true)
            submitMessage = it
            // submitNps subscribes on the io scheduler and does not wait for the server, so the
            // success cell replaces the survey at once.
            submitNps()
            baseContainer!!.clearCells()
            baseContainer!!.addCell(
                parseCellFromT(
                    CellCreator(this),
                    npsOptionsData,
                    "OrderDetailNpsSuccessCell"
                )
            )
        }

        observeLiveData(
            NPS_DISMISS,
            Boolean::class.java,
        ) {
            setVisible(false)
        }

        observeLiveData(
            NPS_DATA,
            NpsOptionEntity::class.java,
        ) {
            // Each new survey replaces the container content. A null payload leaves the container
            // empty but visible and keeps the previous npsOptionsData.
            setVisible(true)
            baseContainer!!.clearCells()
            subOptionData = null
            it?.let {
                npsOptionsData = it
                baseContainer!!.addCell(
                    parseCellFromT(
                        CellCreator(this),
                        npsOptionsData,
                        "OrderNpsCell"
                    )
                )
            }
        }
        observeLiveData(
            CHOOSE_DATA,
            SubOptionData::class.java,
        ) {
            subOptionData  = it
        }
    }

    companion object {
        /**
         * All keys are built from this TAG. Each key string is read when onCreated registers its
         * observer, so reassigning a key afterwards does not move existing observers.
         */
        val TAG = OrderAddressModule::class.java.simpleName
        var NPS_DATA = "${TAG}_npsData"
            set(value) {
                field = value
            }
            get() = field

        var CHOOSE_POSITION = "${TAG}_choosePosition"
            set(value) {
                field = value
            }
            get() = field

        var CHOOSE_MESSAGE = "${TAG}_chooseMessage"
            set(value) {
                field = value
            }
            get() = field

        var NPS_DISMISS = "${TAG}_dismiss"
            set(value) {
                field = value
            }
            get() = field

        var CHOOSE_DATA = "${TAG}_choseSubOptionData"
            set(value) {
                field = value
            }
            get() = field
    }
}

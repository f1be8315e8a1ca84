package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.MatchDegreeResultListener
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeResultData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireMatchQuestionAnswerReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireMatchQuestionnaireAnswer
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.tireinfo.adapter.MatchDegreeQueAdapter
import cn.DorteMex.Activity.tireinfo.fragments.TireMatchQuestionCallback
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionData
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.dortemex.util.Util
import com.core.android.CoreApplication
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.android.models.ModelsManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import net.tsz.afinal.common.observable.CommonMaybeObserver
import util.DetailDataCombiner

/**
 * The product page's scene-match sheet: loads the tire questionnaire for the current car, lets the
 * user answer every question, submits the answers and opens the match-degree result sheet
 * (TireMatchDegreeResultFragment) with them, handing on the result listener. The product page's
 * form of the tire detail's CarSceneMatchingFragment, on AutoProductModel's requests.
 */
class TireSceneMatchFragment : BaseRxV4DialogFragment() {

    private val autoProductModel by lazy { AutoProductModel(CoreApplication.getInstance()) }

    private var rootView: View? = null
    private var pid: String? = null
    private var source: Int? = 0
    private var carId: String? = null
    private var vehicleId: String? = null
    private var tid: String? = null

    private lateinit var tvQuestionTitle: TextView
    private lateinit var tvClose: TextView
    private lateinit var rvQuestions: RecyclerView
    private lateinit var tvDeMatching: TextView
    private lateinit var queAdapter: MatchDegreeQueAdapter

    private var questionData: MatchDegreeQuestionData? = null

    // 透传给匹配度结果弹窗的回调
    private var resultListener: MatchDegreeResultListener? = null

    companion object Factory {
        fun create(pid: String?, source: Int?): TireSceneMatchFragment {
            return TireSceneMatchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("pid", pid)
                    putInt("source", source ?: 0)
                }
            }
        }
    }

    fun setCallback(listener: MatchDegreeResultListener?) {
        resultListener = listener
    }

    /** Every question has an answer. */
    private fun allAnswered(): Boolean {
        return questionData?.matchDegreeQuestionnaires?.all { it.hasSelected == true } == true
    }

    private fun showSubmitState() {
        tvDeMatching.setBackgroundResource(
            if (allAnswered()) R.drawable.bg_radius24_ff5500_ff270a else R.drawable.bg_radius24_d9d9d9
        )
    }

    private fun initData() {
        arguments?.let {
            pid = it.getSerializable("pid") as String?
            source = it.getInt("source")
        }
        ModelsManager.getInstance().currentCar?.let {
            carId = it.pkid
            vehicleId = it.vehicleID
            tid = it.tid
        }
        autoProductModel.fetchSceneQuestionnaire(carId, vehicleId, source ?: 0)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : CommonMaybeObserver<Response<MatchDegreeQuestionData>?>() {
                override fun onResponse(response: Response<MatchDegreeQuestionData>?) {
                    if (Util.isInvalidContext(mContext)) return
                    questionData = response?.data
                    questionData?.let {
                        queAdapter.setData(it.matchDegreeQuestionnaires)
                        tvQuestionTitle.text = it.title
                    }
                    // Answers the server preselected count as given.
                    questionData?.matchDegreeQuestionnaires?.forEach { item ->
                        item.hasSelected = item.tireQuestionOptions?.any { option -> option.isSelected == true } ?: false
                    }
                    showSubmitState()
                }
            })
    }

    private fun initView(view: View) {
        tvQuestionTitle = view.findViewById(R.id.tv_question_title)
        tvClose = view.findViewById(R.id.tv_close)
        tvClose.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        rvQuestions = view.findViewById(R.id.rv_questions)
        rvQuestions.layoutManager = LinearLayoutManager(mContext)
        queAdapter = MatchDegreeQueAdapter(mContext)
        queAdapter.setTireMatchQuestionACallBack(object : TireMatchQuestionCallback {
            override fun onSelectionChanged() {
                showSubmitState()
            }
        })
        rvQuestions.adapter = queAdapter
        tvDeMatching = view.findViewById(R.id.tv_de_matching)
        tvDeMatching.setOnClickListener {
            questionData?.let { data ->
                if (allAnswered()) {
                    // 正在匹配中...
                    tvDeMatching.text = "正在匹配中..."
                    val answers = mutableListOf<TireMatchQuestionnaireAnswer>()
                    data.matchDegreeQuestionnaires?.forEach { questionnaire ->
                        val optionCodes = mutableListOf<String>()
                        questionnaire.tireQuestionOptions?.forEach { option ->
                            if (option.isSelected == true) {
                                optionCodes.add(option.optionCode ?: "")
                            }
                        }
                        answers.add(TireMatchQuestionnaireAnswer(optionCodes, questionnaire.questionId))
                    }
                    val req = TireMatchQuestionAnswerReq(answers, data.questionnaireId, carId, pid, tid, vehicleId, source)
                    autoProductModel.postSceneMatchAnswer(req)
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(object : CommonMaybeObserver<Response<MatchDegreeResultData?>?>() {
                            override fun onResponse(response: Response<MatchDegreeResultData?>?) {
                                if (Util.isInvalidContext(mContext)) return
                                response?.data?.let { result ->
                                    val resultFragment = TireMatchDegreeResultFragment.create(result, pid, source)
                                    resultFragment.setResultListener(resultListener)
                                    resultFragment.show(fragmentManager)
                                    dismissAllowingStateLoss()
                                }
                            }
                        })
                } else {
                    NotifyMsgHelper.showMessage(mContext, getString(R.string.fill_all_questions), true, rootView)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must come before the content is added.
        DetailDataCombiner.ifBothNotNull(dialog, dialog?.window) { dialog, window ->
            dialog.setCanceledOnTouchOutside(true)
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = window.attributes
            wlp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            wlp.windowAnimations = R.style.ActionSheetDialogAnimation
            window.attributes = wlp
        }
        rootView = inflater.inflate(R.layout.layout_car_scene_matching, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.8).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }
}

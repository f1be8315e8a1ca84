/*
 * Shows a bottom-sheet dialog that loads a questionnaire for the current car, lets the user answer
 * it, and submits the answers to get a match result. onViewCreated binds the views in initView and
 * then starts the load in initData, so the adapter and text views exist before the load's response
 * touches them. The load response fills the list and title, derives each question's hasSelected
 * from its preselected options, and colors the submit button. Submitting is guarded by
 * mSubmitting; a result with data opens CarMatchingResultFragment, hands it
 * mTireSceneMatchCallBack, and then dismisses this dialog. Both requests are bound to this
 * fragment's lifecycle through AutoDispose.
 */
package cn.DorteMex.Activity.tireinfo.fragments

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

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.tireinfo.adapter.MatchDegreeQueAdapter
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionData
import cn.DorteMex.domain.tireInfo.MatchQuestionAnswerReq
import cn.DorteMex.domain.tireInfo.MatchQuestionnaireAnswer
import cn.DorteMex.domain.tireInfo.MatchResultData
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.TrackUtil
import cn.dortemex.util.Util

import com.core.android.CoreApplication
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.android.models.ModelsManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import tiremodel.TireDetailModel

import net.tsz.afinal.common.observable.CommonMaybeObserver

import util.AnswerLimitChecker

class CarSceneMatchingFragment : BaseRxV4DialogFragment() {

    /**
     * Built lazily on first use, with the application instance rather than the fragment's context.
     */
    private val tireDetailModel: TireDetailModel by lazy {
        TireDetailModel(CoreApplication.getInstance())
    }

    private var mRootView: View? = null
    private var mPid: String? = null
    private var mSource: Int = 0
    /**
     * Filled from the current car in initData; all three stay null when no car is set, and they
     * are sent to the server as null.
     */
    private var mCarId: String? = null
    private var mVehicleId: String? = null
    private var mTid: String? = null

    private lateinit var tvQuestionTitle: TextView
    private lateinit var tvBack: TextView
    private lateinit var tvClose: TextView
    private lateinit var rvQuestions: RecyclerView
    private lateinit var tvDeMatching: TextView

    private lateinit var mMatchDegreeQueAdapter: MatchDegreeQueAdapter

    private var mMatchDegreeQuestionData: MatchDegreeQuestionData? = null
    // 透传给匹配结果弹窗的回调
    private var mTireSceneMatchCallBack: TireSceneMatchCallBack? = null
    /**
     * Blocks repeat submits while a request is in flight; only onResponse clears it.
     */
    private var mSubmitting = false

    companion object {
        /**
         * The pid is stored as a Serializable and read back with a cast, so a null pid comes back
         * as null.
         */
        fun newInstance(pid: String?, source: Int): CarSceneMatchingFragment {
            return CarSceneMatchingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("pid", pid)
                    putInt("source", source)
                }
            }
        }
    }

    private fun initData() {
        arguments?.let {
            mPid = it.getSerializable("pid") as String?
            mSource = it.getInt("source")
        }
        // With no current car this block is skipped and the ids keep their previous values (null
        // on first load).
        ModelsManager.getInstance().currentCar?.let {
            mCarId = it.pkid
            mVehicleId = it.vehicleID
            mTid = it.tid
        }
        // Fetches the questionnaire; onResponse is skipped once the context is invalid, so a late
        // response after dismissal changes no views.
        tireDetailModel.getMatchDegreeQuestions(mCarId, mVehicleId, mSource)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(object : CommonMaybeObserver<Response<MatchDegreeQuestionData>>() {
                override fun onResponse(response: Response<MatchDegreeQuestionData>?) {
                    if (Util.isContextInvalid(mContext)) return
                    mMatchDegreeQuestionData = response?.data
                    mMatchDegreeQuestionData?.let {
                        mMatchDegreeQueAdapter.setData(it.matchDegreeQuestionnaires)
                        tvQuestionTitle.text = it.title
                    }
                    // A question counts as answered if any option is selected, e.g. options
                    // [false, true] give true; null options give false.
                    mMatchDegreeQuestionData?.matchDegreeQuestionnaires?.forEach { item ->
                        val hasSelected = item.tireQuestionOptions?.any { option -> option.isSelected == true } ?: false
                        item.hasSelected = hasSelected
                    }
                    // The button is orange only if every question is answered; a null question
                    // list gives null and stays grey, while an empty list gives true.
                    mMatchDegreeQuestionData?.let {
                        // 题目均有填写(即 matchDegreeQuestionnaires 每个选项均有选择)
                        val fillQue = it.matchDegreeQuestionnaires?.all { questionnaire -> questionnaire.hasSelected == true }
                        if (fillQue == true) {
                            tvDeMatching.setBackgroundResource(R.drawable.bg_radius24_ff5500_ff270a)
                        } else {
                            tvDeMatching.setBackgroundResource(R.drawable.bg_radius24_d9d9d9)
                        }
                    }
                }
            })
    }

    private fun initView(view: View) {
        tvQuestionTitle = view.findViewById(R.id.tv_question_title)
        tvBack = view.findViewById(R.id.tv_back)
        tvClose = view.findViewById(R.id.tv_close)
        tvClose.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        rvQuestions = view.findViewById(R.id.rv_questions)
        rvQuestions.layoutManager = LinearLayoutManager(mContext)
        mMatchDegreeQueAdapter = MatchDegreeQueAdapter(mContext)
        // Each selection change re-runs the same all-answered check to recolor the submit button.
        mMatchDegreeQueAdapter.setTireMatchQuestionACallBack(object : TireMatchQuestionCallback {
            override fun onSelectionChanged() {
                mMatchDegreeQuestionData?.let {
                    // 题目均有填写(即 matchDegreeQuestionnaires 每个选项均有选择)
                    val fillQue = it.matchDegreeQuestionnaires?.all { questionnaire -> questionnaire.hasSelected == true }
                    if (fillQue == true) {
                        tvDeMatching.setBackgroundResource(R.drawable.bg_radius24_ff5500_ff270a)
                    } else {
                        tvDeMatching.setBackgroundResource(R.drawable.bg_radius24_d9d9d9)
                    }
                }
            }
        })
        rvQuestions.adapter = mMatchDegreeQueAdapter
        // The callback above reads tvDeMatching, so this assignment must happen before the adapter
        // reports any selection change.
        tvDeMatching = view.findViewById(R.id.tv_de_matching)
        tvDeMatching.setOnClickListener {
            // Before the questionnaire has loaded the data is null, and a click only records the
            // tracking event.
            mMatchDegreeQuestionData?.let {
                // 题目均有填写(即 matchDegreeQuestionnaires 每个选项均有选择)
                val fillQue = it.matchDegreeQuestionnaires?.all { questionnaire -> questionnaire.hasSelected == true }
                if (fillQue == true) {
                    // return@let exits just this block, so the click is still tracked below.
                    if (mSubmitting) return@let
                    mSubmitting = true
                    // Kept so the label can be restored if the response carries no data.
                    val originalText = tvDeMatching.text
                    // 正在匹配中...
                    tvDeMatching.text = "正在匹配中..."

                    // 已选题目
                    val matchQuestions = mutableListOf<MatchQuestionnaireAnswer>()
                    // Since fillQue is true here, every question has hasSelected true and is
                    // included; a selected option with a null code is sent as an empty string,
                    // e.g. selected A and unselected B give ([A], questionId).
                    it.matchDegreeQuestionnaires?.forEach { questionnaire ->
                        val optionIds = mutableListOf<String>()
                        // 该题已经作答
                        if (questionnaire.hasSelected == true) {
                            questionnaire.tireQuestionOptions?.forEach { option ->
                                if (option.isSelected == true) {
                                    optionIds.add(option.optionCode ?: "")
                                }
                            }
                            matchQuestions.add(MatchQuestionnaireAnswer(optionIds, questionnaire.questionId))
                        }
                    }

                    // Reports the click before the request is made, whether or not it succeeds.
                    TrackUtil.reportClickTrackId("questionnaireA", "a1.b10.c8.clickElement929")

                    // 提交匹配
                    val matchQueReq = MatchQuestionAnswerReq(matchQuestions, it.questionnaireId, mCarId, mPid, mTid, mVehicleId, mSource)
                    // Sends the answers with the questionnaire id and the car, pid and source
                    // values.
                    tireDetailModel.submitMatchAnswer(matchQueReq)
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(object : CommonMaybeObserver<Response<MatchResultData>>() {
                            override fun onResponse(response: Response<MatchResultData>?) {
                                if (Util.isContextInvalid(mContext)) return
                                // Clears the guard before the data check, so a response with empty
                                // data allows another submit.
                                mSubmitting = false
                                if (response?.data == null) tvDeMatching.text = originalText
                                response?.data?.let { matchResult ->
                                    val resultFragment = CarMatchingResultFragment.newInstance(matchResult, mPid, mSource)
                                    resultFragment.setTireSceneMatchCallBack(mTireSceneMatchCallBack)
                                    // The result dialog is shown before this one is dismissed. A
                                    // response with null data leaves this dialog open with the
                                    // button text restored.
                                    resultFragment.show(fragmentManager)
                                    dismissAllowingStateLoss()
                                }
                            }
                        })
                } else {
                    // Shown when the questionnaire has loaded but any question is unanswered; the
                    // message is anchored to the root view.
                    NotifyMsgHelper.showMessage(mContext, getString(R.string.fill_all_questions), true, mRootView)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Only reports the click to analytics; it does no other work.
     */
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Configures the dialog window before the layout is inflated, because requestFeature must
        // be called before any content is set on the window.
        AnswerLimitChecker.safeLet(dialog, dialog?.window) { dialog, window ->
            // 点击弹框外区域消失
            dialog.setCanceledOnTouchOutside(true)
            // 去标题
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = window.attributes
            // Anchors the sheet to the bottom edge, centered horizontally.
            wlp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // 动画
            wlp.windowAnimations = R.style.ActionSheetDialogAnimation
            window.attributes = wlp
        }

        mRootView = inflater.inflate(R.layout.layout_car_scene_matching, container, false)
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume: full screen width and 80% of the height, e.g. a 2000 px
        // screen gives 1600 px.
        dialog?.window?.setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.8).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackUtil.reportShowTrackId("questionnaireA", "a1.b10.c8.showElement927")
        // initView must run before initData, because the load response uses the adapter and views
        // set up here.
        initView(view)
        initData()
    }

    /**
     * Must be set before the user submits, because the stored callback is passed to the result
     * dialog only at that point.
     */
    fun setTireSceneMatchCallBack(callBack: TireSceneMatchCallBack?) {
        this.mTireSceneMatchCallBack = callBack
    }

}

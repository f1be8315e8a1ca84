/*
 * Shows a bottom-anchored dialog that lists tire match options in a two-column grid, sends the
 * chosen result to a callback and can step back to the scene matching dialog. The options come
 * either from the fragment arguments or, when none were passed, from a request built from the
 * current car's identifiers. matchResultData is the shared state: initData fills it, showData
 * hands its options to the adapter, and the submit listener reads it again. onCreateView styles
 * the window, onViewCreated builds the views before loading data, and onResume sizes the window.
 */
package cn.DorteMex.Activity.tireinfo.fragments

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.tireinfo.adapter.MatchDegreeResultAdapter
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireInfo.MatchResultData
import cn.DorteMex.util.AppState
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TrackUtil
import cn.dortemex.util.Util

import com.core.android.CoreApplication
import com.dortemex.android.models.ModelsManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import tiremodel.TireDetailModel

import net.tsz.afinal.common.observable.CommonMaybeObserver

import util.AnswerLimitChecker

class CarMatchingResultFragment : BaseRxV4DialogFragment() {
    private lateinit var tvBackBottom: TextView
    private lateinit var tvBack: TextView
    private lateinit var tvClose: TextView
    private lateinit var rvQuestions: RecyclerView
    private lateinit var tvCheckMatchingDegree: TextView
    /**
     * Created in initView; showData uses it, so initView has to run before any data arrives.
     */
    private lateinit var mMatchDegreeQueAdapter: MatchDegreeResultAdapter
    private var mCarId: String? = null
    private var mVehicleId: String? = null
    private var mTid: String? = null
    private var mPid: String? = null

    private val tireDetailModel by lazy {
        TireDetailModel(CoreApplication.getInstance())
    }
    private var mRootView: View? = null
    /**
     * Holds the options shown in the grid; submit reads whatever this field holds at tap time,
     * which is still null if the request has not returned.
     */
    private var matchResultData: MatchResultData? = null

    private var mTireSceneMatchCallBack: TireSceneMatchCallBack? = null
    /**
     * Stays 0 when no arguments were set, and getInt also gives 0 when the key is absent.
     */
    private var mSource = 0

    private fun initData() {
        arguments?.let {
            // Each cast yields null when its key is missing.
            matchResultData = it.getSerializable("matchResult") as MatchResultData?
            mPid = it.getSerializable("pid") as String?
            mSource = it.getInt("source")
        }
        // With no current car the three ids stay null and the request below is still sent with
        // them.
        val car = ModelsManager.getInstance().currentCar
        if (car != null) {
            mCarId = car.pkid
            mVehicleId = car.vehicleID
            mTid = car.tid
        }
        // The network is only used when the caller passed no ready result.
        if (matchResultData == null) {
            tireDetailModel
                    .getMatchDegreeResult(mCarId, mTid, mVehicleId, mSource)
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(object : CommonMaybeObserver<Response<MatchResultData>>() {

                        override fun onResponse(tireListData: Response<MatchResultData>?) {
                            // Skips updating views whose context is no longer usable.
                            if (Util.isContextInvalid(mContext)) return
                            matchResultData = tireListData?.data
                            showData(matchResultData)
                        }
                    })
        } else {
            showData(matchResultData)
        }
    }

    private fun initView(view: View) {
        tvBack = view.findViewById(R.id.tv_back)
        // Opens a new scene matching dialog with the same pid, source and callback, then closes
        // this one; the bottom link below does the same.
        tvBack.setOnClickListener {
            val fragment: CarSceneMatchingFragment = CarSceneMatchingFragment.newInstance(mPid, mSource)
            fragment.setTireSceneMatchCallBack(mTireSceneMatchCallBack)
            fragment.show(fragmentManager)
            dismissAllowingStateLoss()
        }
        tvClose = view.findViewById(R.id.tv_close)
        tvClose.setOnClickListener { dismissAllowingStateLoss() }

        rvQuestions = view.findViewById(R.id.rv_questions)
        rvQuestions.layoutManager = GridLayoutManager(mContext, 2)
        mMatchDegreeQueAdapter = MatchDegreeResultAdapter(mContext)
        rvQuestions.adapter = mMatchDegreeQueAdapter
        tvCheckMatchingDegree = view.findViewById(R.id.tv_check_matching_degree)
        // Submitting needs at least one option whose isSelected is exactly true; a null flag
        // counts as unselected. For example, with options flagged false, null and true, the loop
        // stops at the third one and the callback fires. Null data or null options show the prompt
        // message instead.
        tvCheckMatchingDegree.setOnClickListener {
            var hasChecked = false
            matchResultData?.options?.run {
                for (option in this) {
                    if (option.isSelected == true) {
                        hasChecked = true
                        break
                    }
                }
            }
            if (hasChecked) {
                mTireSceneMatchCallBack?.onSubmitMatchOption(matchResultData)
                TrackUtil.reportClickTrackId("questionnaireB", "a1.b10.c8.clickElement930")
                dismissAllowingStateLoss()
            } else {
                NotifyMsgHelper.showMessage(mContext, "请选择轮胎性能", true)
            }
        }

        tvBackBottom = view.findViewById(R.id.tv_back_bottom)
        tvBackBottom.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvBackBottom.setOnClickListener {
            val fragment: CarSceneMatchingFragment = CarSceneMatchingFragment.newInstance(mPid, mSource)
            fragment.setTireSceneMatchCallBack(mTireSceneMatchCallBack)
            fragment.show(fragmentManager)
            dismissAllowingStateLoss()
        }
    }

    /**
     * A null result leaves the adapter untouched, so the grid stays as it was.
     */
    private fun showData(data: MatchResultData?) {
        if (data != null) {
            mMatchDegreeQueAdapter.setData(data.options)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnswerLimitChecker.safeLet(dialog, dialog?.window) { dialog, window ->
            dialog.setCanceledOnTouchOutside(true)
            window.apply {
                // Window features have to be requested before the dialog's content is set, which
                // is why this runs ahead of inflation.
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val p = attributes
                // Pins the dialog to the bottom centre of the screen and gives it the action-sheet
                // animation.
                p.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                p.windowAnimations = R.style.ActionSheetDialogAnimation
                attributes = p
            }

        }
        mRootView = inflater.inflate(R.layout.layout_car_matching_result, container, false)
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        // Full screen width and 80% of the height, so a 2000 px tall screen gives a 1600 px
        // window; this runs on every resume.
        dialog?.window?.setLayout(AppState.screenWidth,
                (AppState.screenHeight * 0.8).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the show event each time the view is created.
        TrackUtil.reportShowTrackId("questionnaireB", "a1.b10.c8.showElement928")
        initView(view)
        // Runs after initView because showData needs the adapter.
        initData()
    }

    fun setTireSceneMatchCallBack(mTireSceneMatchCallBack: TireSceneMatchCallBack?) {
        this.mTireSceneMatchCallBack = mTireSceneMatchCallBack
    }

    companion object {

        /**
         * Passing null for matchResultData makes the fragment fetch the result itself; pid is only
         * used again to reopen the scene matching dialog.
         */
        fun newInstance(matchResultData: MatchResultData?, pid: String?, source: Int): CarMatchingResultFragment {
            val fragment = CarMatchingResultFragment()
            val bundle = Bundle()
            bundle.putSerializable("matchResult", matchResultData)
            bundle.putSerializable("pid", pid)
            bundle.putInt("source", source)
            fragment.arguments = bundle
            return fragment
        }

    }
}

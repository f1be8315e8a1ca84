/*
 * Shows tire match-degree options in a bottom dialog, laid out as a two-column grid. onCreateView
 * prepares the window and inflates the layout. onViewCreated then builds the views and runs
 * initData, which takes the result from the arguments or, if none was passed, fetches it for the
 * current car. Confirming hands the result to the listener only when an option is selected. Both
 * back actions reopen TireSceneMatchFragment with the same pid, source and listener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.MatchDegreeResultListener
import cn.DorteMex.Activity.AutomotiveProducts.adapter.MatchDegreeAdapter
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeResultData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.dortemex.util.Util
import com.core.android.CoreApplication
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.android.models.ModelsManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import util.DetailDataCombiner
import net.tsz.afinal.common.observable.CommonMaybeObserver
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class TireMatchDegreeResultFragment : BaseRxV4DialogFragment() {

    /**
     * Built on first access, which happens only when no result was passed in and initData has to
     * fetch one.
     */
    private val autoProductModel by lazy { AutoProductModel(CoreApplication.getInstance()) }
    private lateinit var tvBack: TextView
    private lateinit var tvClose: TextView
    private lateinit var rvQuestions: RecyclerView
    private lateinit var tvCheckMatchingDegree: TextView
    private lateinit var tvBackBottom: TextView
    private lateinit var mTireMatchDegreeResultAdapter: MatchDegreeAdapter
    private var rootView: View? = null
    /**
     * Comes from the arguments or from the fetch; the confirm button checks the isSelected flags
     * of this same object's options and passes it to the listener.
     */
    private var matchResult: MatchDegreeResultData? = null

    // 点击“查看匹配度”，通知更新轮胎带过来的参数
    private var resultListener: MatchDegreeResultListener? = null

    private var pid: String? = null
    /**
     * pkid, tid and vehicleId come from the current car and stay null when there is none; they are
     * used only as fetch parameters.
     */
    private var pkid: String? = null
    private var tid: String? = null
    private var vehicleId: String? = null
    /**
     * Starts at 0, but initData replaces it whenever arguments exist, falling back to 2 if the key
     * is missing.
     */
    private var source: Int? = 0

    private fun initData() {
        arguments?.let { bundle ->
            matchResult = bundle.getSerializable("matchResult") as MatchDegreeResultData?
            pid = bundle.getSerializable("pid") as String?
            source = bundle.getInt("source", 2)
        }

        val priviRaDetailModel = ModelsManager.getInstance().getCurrentCar()
        priviRaDetailModel?.let {
            pkid = priviRaDetailModel.pkid
            vehicleId = priviRaDetailModel.vehicleID
            tid = priviRaDetailModel.tid
        }

        // Fetch only when no result was passed in; AutoDispose ties the subscription to this
        // fragment's lifecycle so it is disposed when that scope ends.
        if (matchResult == null) {
            autoProductModel.fetchMatchDegreeResult(pkid, tid, vehicleId, source)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(object : CommonMaybeObserver<Response<MatchDegreeResultData>>() {
                    override fun onResponse(response: Response<MatchDegreeResultData>?) {
                        if (Util.isInvalidContext(mContext)) return
                        // A null response or null data leaves matchResult null, and bindOptions
                        // then does nothing, so the grid stays empty.
                        matchResult = response?.data
                        bindOptions(matchResult)
                    }
                })
        } else {
            bindOptions(matchResult)
        }
    }

    private fun initView(view: View) {

        tvBack = view.findViewById(cn.dortemex.kf.R.id.tv_back)
        // Steps back by opening the scene-match dialog with the same pid, source and listener, so
        // a later result still reaches the caller, then closes this one.
        tvBack.setOnClickListener { v ->
            val sceneMatchFragment = TireSceneMatchFragment.create(pid, source)
            sceneMatchFragment.setCallback(resultListener)
            sceneMatchFragment.show(fragmentManager)
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tvClose = view.findViewById(cn.dortemex.kf.R.id.tv_close)
        tvClose.setOnClickListener { v ->
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        rvQuestions = view.findViewById(R.id.rv_questions)
        rvQuestions.layoutManager = GridLayoutManager(mContext, 2)
        mTireMatchDegreeResultAdapter = MatchDegreeAdapter(mContext)
        rvQuestions.adapter = mTireMatchDegreeResultAdapter

        tvCheckMatchingDegree = view.findViewById(R.id.tv_check_matching_degree)
        tvCheckMatchingDegree.setOnClickListener { v ->
            val hasSelected = matchResult?.options?.any { it.isSelected == true } == true
            if (hasSelected) {
                resultListener?.onResult(matchResult)
                ProductTrackUtils.trackMatchDegreeCheckClick()
                dismissAllowingStateLoss()
            } else {
                // Without a selection the dialog stays open and the user is prompted to pick a
                // tire performance.
                NotifyMsgHelper.showMessage(mContext, "请选择轮胎性能", true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tvBackBottom = view.findViewById(R.id.tv_back_bottom)
        // Assigning replaces all paint flags with underline alone; the button then does the same
        // back action as tvBack.
        tvBackBottom.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvBackBottom.setOnClickListener { v ->
            val sceneMatchFragment = TireSceneMatchFragment.create(pid, source)
            sceneMatchFragment.setCallback(resultListener)
            sceneMatchFragment.show(fragmentManager)
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private fun bindOptions(data: MatchDegreeResultData?) {
        data?.let {
            mTireMatchDegreeResultAdapter.setData(data.options)
        }
    }

    @Nullable
    override fun onCreateView(
        @NotNull inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Same steps as MaintPriceDetailDialogFragmentWindowSetup, done here before the layout is
        // inflated because window features must be requested before content is set.
        DetailDataCombiner.ifBothNotNull(dialog, dialog?.window) { dialog, window ->
            dialog.setCanceledOnTouchOutside(true)
            window.requestFeature(1)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.run {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation
                window.attributes = this
            }
        }
        rootView = inflater.inflate(R.layout.layout_tire_match_degree_result, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Size is reapplied on every resume: full screen width and 80% of screen height, so a 2000
        // px tall screen gives 1600 px, with toInt dropping any fraction.
        dialog?.let {
            it.window?.let { window ->
                window.setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.8).toInt())
            }
        }
    }

    override fun onViewCreated(@NotNull view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        ProductTrackUtils.trackMatchDegreeResultShow()
        // Order matters: initData binds options into the adapter that initView creates.
        initView(view)
        initData()
    }

    fun setResultListener(listener: MatchDegreeResultListener?) {
        resultListener = listener
    }

    /**
     * Only reports the click to the Sensors auto-track helper.
     */
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun create(
            matchResultData: MatchDegreeResultData?,
            pid: String?,
            source: Int?
        ): TireMatchDegreeResultFragment {
            return TireMatchDegreeResultFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("matchResult", matchResultData)
                bundle.putSerializable("pid", pid)
                // source must not be null, since it is unwrapped with !!; a null source throws
                // before the fragment is returned.
                bundle.putInt("source", source!!)
                arguments = bundle
            }
        }
    }
}

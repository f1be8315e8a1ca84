/*
 * Shows a bottom sheet that lists the vehicles passed in the "car" argument so the user can pick
 * one. onViewCreated reads and checks the list, binds the views, then posts initData so list
 * sizing runs after the view is laid out. Picking a row or tapping reselect sends the result to
 * the VehicleConfirmListener given through setOnConfirmClickListener, then dismisses the sheet.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.adapter.CarInfoAdaptor
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.AppState
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.dortemex.android.models.R

/**
 * 选择车型弹窗
 */
class ConfirmVehicleInfoDialogFragment : BaseRxV4DialogFragment() {

    /**
     * Created in initData from vehicleList; its item clicks forward the chosen vehicle to the
     * listener.
     */
    private var adapter: CarInfoAdaptor? = null
    /**
     * Not kept in arguments, so it stays null unless setOnConfirmClickListener is called on this
     * instance.
     */
    private var onConfirmClickListener: VehicleConfirmListener? = null
    /**
     * Filled only from the "car" argument in onViewCreated; null or empty there dismisses the
     * sheet.
     */
    private var vehicleList: List<PriviRaDetailModel>? = null
    private lateinit var tvLeftTitle: THDesignTextView
    private lateinit var tvTitle: THDesignTextView
    private lateinit var closeFloat: THDesignIconFontTextView
    private lateinit var rlVehicleVew: RecyclerView
    private lateinit var reselectVehicleView: LinearLayout

    private fun initData() {
        tvLeftTitle.visibility = View.GONE
        tvTitle.text = "选择车型"
        closeFloat.setOnClickListener {
            dismiss()
        }
        reselectVehicleView.setOnClickListener {
            onConfirmClickListener?.onReselectVehicle()
            dismiss()
        }

        // Starts from wrap-content so a short list takes only the rows it needs; the cap below
        // applies only when the sheet would be too tall.
        rlVehicleVew.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (!vehicleList.isNullOrEmpty()) {
            val listSize = vehicleList!!.size
            // Assumes 76dp per row and 280dp for the title, reselect row and padding; for example,
            // at 3px per dp with a 2000px screen, 5 rows give 1140 + 840 = 1980px, which is above
            // the 1600px limit.
            val listHeight = listSize * DisplayUtil.dpToPx(context, 76f)
            val power = listHeight + DisplayUtil.dpToPx(context, 280f)
            // 列表过高时限制为屏幕高度的 80%
            if (power > (AppState.screenHeight * 0.8)) {
                // Continuing the example, the list gets 1600 − 840 = 760px and scrolls, while 3
                // rows (684 + 840 = 1524px) stay at wrap-content.
                rlVehicleVew.layoutParams?.height =
                    ((AppState.screenHeight * 0.8).toInt() - DisplayUtil.dpToPx(
                        context,
                        280f
                    ))
            }
        }
        rlVehicleVew.layoutManager = LinearLayoutManager(context)
        adapter = CarInfoAdaptor(vehicleList)
        rlVehicleVew.adapter = adapter
        // Each tap reports once and closes the sheet, so at most one selection is delivered per
        // showing.
        adapter!!.setOnItemClickListener { car ->
            onConfirmClickListener?.onVehicleSelected(car)
            dismiss()
        }
    }

    private fun initView(localView: View) {
        tvLeftTitle = localView.findViewById(R.id.tv_left_name_float)
        tvTitle = localView.findViewById(R.id.tv_title_float)
        closeFloat = localView.findViewById(R.id.close_float)
        rlVehicleVew = localView.findViewById(R.id.vehicle_recyclerView)
        reselectVehicleView = localView.findViewById(R.id.re_select_vehicle_info)
    }

    override fun onClick(view: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless full-screen style, so onStart controls the window's size and position.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.float_confirm_vehicle_information, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        // The sheet is full width, only as tall as its content, and pinned to the bottom.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        //设置由底部向上窗口窗口动画
        params.windowAnimations = R.style.BottomDialogAnimation
        // The attributes must be assigned back to the window for the changes to take effect.
        window!!.attributes = params
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(localView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(localView, savedInstanceState)
        if (arguments != null) {
            if (arguments?.getSerializable("car") != null) {
                // An unchecked cast: the argument is trusted to be a List of PriviRaDetailModel.
                vehicleList = arguments?.getSerializable("car") as List<PriviRaDetailModel>?
            }
        }
        if (vehicleList.isNullOrEmpty()) {
            // dismiss does not return, so the view is still bound and initData is still posted
            // after this.
            dismiss()
        }
        initView(localView)
        // Posting defers initData until after the current layout pass.
        localView.post {
            initData()
        }
    }

    fun setOnConfirmClickListener(onConfirmClickListener: VehicleConfirmListener?) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Both callbacks are followed by dismiss, so the host only has to handle the result.
     */
    interface VehicleConfirmListener {
        fun onReselectVehicle()
        fun onVehicleSelected(car: PriviRaDetailModel)
    }

}

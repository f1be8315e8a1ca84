/*
 * Shows a full-width sheet pinned to the bottom of the screen that lists OCR front-info records so
 * the user can pick a vehicle. The list is read from cardInfoLIst and the adapter is built once,
 * in onViewCreated, so setData must be called before the view is created. Later calls only replace
 * the stored field. Tapping a row passes that record to the listener and dismisses the dialog,
 * while the close icon dismisses it with no result.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.adapter.LicenseVehicleAdaptor
import cn.DorteMex.domain.OCRFrontInfoData
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ResultCallback2
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.dortemex.android.models.R

/**
 * 选择车辆 Dialog fragment
 */
open class SelectLicenseVehicleDialogFragment() : BaseRxV4DialogFragment() {

    /**
     * Empty until setData, in which case the dialog shows an empty list at its content height.
     */
    private var cardInfoLIst: List<OCRFrontInfoData> = ArrayList()
    private lateinit var tvLeftTitle: THDesignTextView
    private lateinit var tvTitle: THDesignTextView
    private lateinit var closeFloat: THDesignIconFontTextView
    private lateinit  var recyclerView: RecyclerView
    private var onItemClickListener: ResultCallback2<OCRFrontInfoData>? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless style gives the dialog no window frame. Width, height and position are set
        // in onStart instead, once the dialog window exists.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.float_confirm_license_vehicle_info, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so these attributes replace the theme's values:
        // full width, height that wraps the content, pinned to the bottom, with the bottom dialog
        // animation.
        val window = dialog!!.window
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = params
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        tvLeftTitle = view.findViewById(R.id.tv_left_name_float)
        tvTitle = view.findViewById(R.id.tv_title_float)
        closeFloat = view.findViewById(R.id.close_float)
        recyclerView = view.findViewById(R.id.user_info_recyclerView)

        tvLeftTitle.visibility = View.GONE
        tvTitle.text = "选择车辆"
        closeFloat.setOnClickListener {
            dismiss()
        }
        handleView()
    }

    private fun handleView() {
        // Starts at WRAP_CONTENT so that a short or empty list is only as tall as its rows.
        recyclerView.layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Each row is taken as 86dp and the header as 76dp. Example at 1px per dp: 10 rows give
        // 860 + 76 = 936px, and with a 1000px screen the limit is 800px, so the list is capped at
        // 800 - 76 = 724px.
        if (cardInfoLIst.isNotEmpty()){
            // 列表加标题的高度不超过屏幕高度的 80%
            if (cardInfoLIst.size * DisplayUtil.dpToPx(context,86f)+DisplayUtil.dpToPx(context,76f)>
                AppState.screenHeight*0.8){
                recyclerView.layoutParams?.height = (AppState.screenHeight*0.8).toInt()-DisplayUtil.dpToPx(context,76f)
            }
        }
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        val adaptor = LicenseVehicleAdaptor(context,cardInfoLIst)
        recyclerView.adapter = adaptor
        // The listener field is read when a row is tapped, so it can be set after the view is
        // built. If none is set, a tap only dismisses.
        adaptor.setOnItemClickListener {
            onItemClickListener?.onResult(it)
            dismiss()
        }
    }

    override fun onClick(v: View?) {
    }

    open fun setData(cardInfoLIst : List<OCRFrontInfoData>){
        // Only stores the list. A dialog whose view already exists keeps showing the old list.
        this.cardInfoLIst = cardInfoLIst
    }
    fun setOnItemClickListener(onItemClickListener :ResultCallback2<OCRFrontInfoData>){
        this.onItemClickListener = onItemClickListener
    }
}

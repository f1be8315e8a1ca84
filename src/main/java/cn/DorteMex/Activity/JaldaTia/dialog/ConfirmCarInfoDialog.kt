/*
 * Shows a full-width sheet pinned to the bottom of the screen that lists candidate vehicles for
 * the user to confirm. A pinned header above the list shows the display name of the first visible
 * row. A caller hands the list to setData before the view is created. onViewCreated then reads the
 * hiddenScanView argument, binds the views and dismisses at once if no list was set. Otherwise
 * handleView sizes and fills the RecyclerView and attaches a scroll listener that pushes the
 * header up and swaps its text. Row taps and the scan link report through VehicleSelectionListener
 * and then close the dialog.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.adapter.ConfirmCarInfoAdaptor
import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.core.android.CoreApplication
import com.dortemex.android.models.R
import app.core.support.AppContextHolder

open class ConfirmCarInfoDialog : BaseRxV4DialogFragment() {

    /**
     * Stays empty until setData gets a non-empty list, then holds the same beans with their
     * isFirst flags set.
     */
    private var vehiclesList: List<ConfirmCarModelBean.VehiclesBean> = ArrayList()
    /**
     * Height of the pinned header, read on each scroll-state change; it is 0 until the first one,
     * so before then the push-up only starts once the next row's top reaches 0.
     */
    var modulesNameHeight = 0
    /**
     * Adapter position of the first visible row, which decides the text shown in the pinned
     * header.
     */
    var vehicleCurrentPosition = 0
    /**
     * onViewCreated overwrites this with the "hiddenScanView" argument when one is given.
     */
    var hiddenScanView = false

    // 选中车辆回调
    private var onItemClickListener: VehicleSelectionListener? = null

    // 扫一扫按钮文案
    lateinit var tvScanAddCar: THDesignTextView

    //左侧标题
    lateinit var tvLeftTitle: THDesignTextView

    //标题
    lateinit var tvTitle: THDesignTextView

    //关闭
    lateinit var closeFloat: THDesignIconFontTextView

    //车型/车系
    lateinit var tvCarBrandName: THDesignTextView

    //车型/车系列表
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment starts frameless and full-screen; onStart then shrinks the window to a
        // bottom sheet.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.float_confirm_vehicle_info,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Changes made to the attributes object are applied by assigning it back to the window.
        dialog!!.window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            windowAnimations = R.style.BottomDialogAnimation
            dialog!!.window!!.attributes = this
        }
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            hiddenScanView = getBoolean("hiddenScanView", hiddenScanView)
        }
        initView(view)
        initData()
    }

    private fun initView(view: View) {
        tvLeftTitle = view.findViewById(R.id.tv_left_name_float)
        tvTitle = view.findViewById(R.id.tv_title_float)
        closeFloat = view.findViewById(R.id.close_float)
        tvCarBrandName = view.findViewById(R.id.tv_car_brand_name)
        recyclerView = view.findViewById(R.id.vehicle_recyclerView)
        tvScanAddCar = view.findViewById(R.id.tv_scan_add_car)
    }

    private fun initData() {
        when {
            // setData ignores null or empty input, so the list is empty only if setData was never
            // called with data; the dialog then closes without showing anything.
            vehiclesList.isEmpty() -> {
                dismiss()
            }
            else -> {
                tvLeftTitle.visibility = View.GONE
                tvTitle.text = "确认车型"
                closeFloat.setOnClickListener {
                    dismiss()
                }
                // Before any scrolling, the header shows the first vehicle's name.
                this.tvCarBrandName.text = vehiclesList[0].getModelDisplayName()
                handleView()
            }
        }
    }

    /**
     * 设置数据以及属性
     */
    open fun setData(vehicles: List<ConfirmCarModelBean.VehiclesBean>?) {
        // On null or empty input, the list set earlier is kept unchanged.
        when {
            vehicles == null || vehicles.isEmpty() -> return
            else -> {
                vehiclesList = vehicles
                addIsFirstToVehicle(vehiclesList)
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: VehicleSelectionListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Sets isFirst on a row whose display name differs from the row just before it. For example,
     * names A, A, B give true, false, true. Only adjacent rows are compared, and the beans passed
     * in are changed in place.
     */
    fun addIsFirstToVehicle(vehicleList: List<ConfirmCarModelBean.VehiclesBean>) {
        val tempVehicles = ArrayList<ConfirmCarModelBean.VehiclesBean>()
        for (i in vehicleList.indices) {
            val vehicleBean = vehicleList[i]
            if (i == 0) {
                vehicleBean.isFirst = true
            } else {
                val lastVehicleBean = vehicleList[i - 1]
                vehicleBean.isFirst = !TextUtils.equals(
                    vehicleBean.getModelDisplayName(), lastVehicleBean.getModelDisplayName()
                )
            }
            tempVehicles.add(vehicleBean)
        }
        vehiclesList = tempVehicles
    }

    /**
     * 处理View
     */
    fun handleView() {
        val layoutParams: ViewGroup.LayoutParams? = recyclerView.layoutParams
        layoutParams?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        if (!vehiclesList.isEmpty()) {
            val listSize = vehiclesList.size
            // Estimates 48 dp per row plus 110 dp for the rest of the sheet. For example, 10 rows
            // give 480 + 110 = 590 dp. This estimate is then compared against 60% of the screen
            // height.
            val vehicle68dp = DisplayUtil.dpToPx(context, 48f) * listSize
            val viewHeight = vehicle68dp + DisplayUtil.dpToPx(context, 110f)
            // 列表高度不超过屏幕高度的60%
            if (viewHeight > (AppState.screenHeight * 0.6)) {
                // When the estimate is over the limit, the list height is capped; otherwise it
                // keeps the WRAP_CONTENT set above.
                recyclerView.layoutParams?.height = (AppState.screenHeight * 0.6).toInt()
            }
        }
        val vehicleLinearLayoutManager =
            LinearLayoutManager(AppContextHolder.getAppContext())
        recyclerView?.layoutManager = vehicleLinearLayoutManager
        val myCarAdapter =
            ConfirmCarInfoAdaptor(CoreApplication.getInstance(), vehiclesList)
        recyclerView?.adapter = myCarAdapter
        // The fast-double-click guard stops a second tap from reporting twice. The position passed
        // on is the adapter position in vehiclesList.
        myCarAdapter.setOnItemClickListener { position ->
            if (!ClickUtil.isFastDoubleClick()) {
                onItemClickListener?.onItemClick(position)
                this@ConfirmCarInfoDialog.dismiss()
            }
        }

        // 吸顶il的监听
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                modulesNameHeight = tvCarBrandName.height
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 吸顶il的逻辑
                if (myCarAdapter.getItemViewType(vehicleCurrentPosition + 1) == 1) {
                    val view = vehicleLinearLayoutManager.findViewByPosition(vehicleCurrentPosition + 1)
                    if (view != null) {
                        //当前标头的顶部减去floating view的高度，得到移动的距离
                        if (view.top <= modulesNameHeight) {
                            tvCarBrandName.y = -(modulesNameHeight - view.top).toFloat()
                        } else if (tvCarBrandName.y != 0f) {
                            tvCarBrandName.y = 0f
                        }
                    }
                }
                // 吸顶il的切换逻辑
                if (vehicleCurrentPosition != vehicleLinearLayoutManager.findFirstVisibleItemPosition()) {
                    vehicleCurrentPosition = vehicleLinearLayoutManager.findFirstVisibleItemPosition()
                    // A new group starts at a fresh position, so any push-up offset is cleared
                    // before the text changes.
                    if (tvCarBrandName.y != 0f) {
                        tvCarBrandName.y = 0f
                    }
                    if (vehicleCurrentPosition in 0 until vehiclesList.size) {
                        tvCarBrandName.setText(vehiclesList[vehicleCurrentPosition].getModelDisplayName())
                    }
                }
            }
        })
        // The "hiddenScanView" argument removes the scan link completely.
        if (hiddenScanView) {
            tvScanAddCar.visibility = View.GONE
        } else {
            tvScanAddCar.visibility = View.VISIBLE
            // 设置文字变色
            val tips = "识别有误，试试扫描行驶证"
            val colorSpan = ForegroundColorSpan(
                CoreApplication.getInstance().resources.getColor(R.color.colorFF270A)
            )
            val spannableString = SpannableString(tips)
            // Colours the text from the first "扫" through "证"; the +1 is needed because the span's
            // end index is exclusive.
            spannableString.setSpan(colorSpan, tips.indexOf("扫"), tips.indexOf("证") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvScanAddCar.text = spannableString
            tvScanAddCar.setOnClickListener {
                if (!ClickUtil.isFastDoubleClick()) {
                    onItemClickListener?.onScanAddCarClick()
                    this@ConfirmCarInfoDialog.dismiss()
                }
            }
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * The dialog calls each of these methods just before it dismisses itself.
     */
    interface VehicleSelectionListener {

        /**
         * 选中车型
         */
        fun onItemClick(position: Int)

        /**
         * 扫一扫添加车辆
         */
        fun onScanAddCarClick()
    }
}

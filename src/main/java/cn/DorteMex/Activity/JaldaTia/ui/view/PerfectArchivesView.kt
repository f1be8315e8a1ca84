/*
 * Shows a vehicle's plate and model for editing, and reports user actions to its host cell through
 * live-data keys rather than handling them itself. The constructor inflates the layout, builds the
 * plate keyboard and province picker, and wires the plate widget's listener. cellInitialized then
 * supplies the vehicle model, and postBindView fills in text, images and click handlers.
 * postBindView reads carInfo, so cellInitialized must run first for any content to appear. Every
 * plate edit stores carNewNum, posts it under CHANGE_CAR_NUM_DATA and re-runs checkFinishStatus,
 * which enables the finish button only when the plate or the model details differ from their
 * starting values.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.AutomotiveProducts.holder.GradientDrawableHelper
import cn.DorteMex.Activity.JaldaTia.carprofile.isValidPlateNo
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.JaldaTia.ui.cell.PerfectArchivesCell
import cn.DorteMex.Activity.JaldaTia.widget.LicensePlateView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.view.WeizhangCheckKeyboard
import cn.DorteMex.view.carcard.CarCardView
import cn.DorteMex.util.DensityUtil
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener
import android.widget.TextView

/**
 * 车辆档案完善页面视图，包含车辆信息（车牌号、车型），以及车辆型号选择功能
 */
class PerfectArchivesView(context: Context) : FrameLayout(context), CellLifecycleListener {

    /**
     * These view properties are getters, so each access calls findViewById again; they find views
     * only after initView has inflated the layout into this frame.
     */
    private val layout_archives_lpv: LicensePlateView
        get() = findViewById<LicensePlateView>(R.integer.layout_archives_lpv)

    private val inputView: EditText
        get() = findViewById<EditText>(R.id.inputView)

    private val tv_archives_car_type: TextView
        get() = findViewById<TextView>(R.integer.tv_archives_car_type)

    private val tv_archives_num: TextView
        get() = findViewById<TextView>(R.integer.tv_archives_num)

    private val tv_archives_finish: View
        get() = findViewById<View>(R.integer.tv_archives_finish)

    private val iv_archives_car_name: TextView
        get() = findViewById<TextView>(R.integer.iv_archives_car_name)

    private val iv_archives_car_name_desc: TextView
        get() = findViewById<TextView>(R.integer.iv_archives_car_name_desc)

    private val bg_love_car_info_red: ImageView
        get() = findViewById<ImageView>(R.id.bg_love_car_info_red)

    private val layout_archives_scan: View
        get() = findViewById<View>(R.integer.layout_archives_scan)

    private val icon_archives_perfect_arrow: TextView
        get() = findViewById<TextView>(R.integer.icon_archives_perfect_arrow)

    private val iv_archives_car_type: ImageView
        get() = findViewById<ImageView>(R.integer.iv_archives_car_type)
    /**
     * Set only in cellInitialized; while it is null, checkFinishStatus and the content part of
     * postBindView do nothing.
     */
    private var carInfo: PriviRaDetailModel? = null //车辆信息
    /**
     * Overwritten on every plate change, including partial input, so it holds whatever the plate
     * widget currently reports.
     */
    private var carNewNum: String? = null //重新输入车牌号，用于最后提交
    /**
     * Filled on the first isCarTypeChanged call with copies of paiLiang, nian and tid from the
     * carInfo of that moment.
     */
    private var carFiveTypeInfo: PriviRaDetailModel? = null //保存最初的5级车型信息，用于判断车型是否发生变化
    private var cell: BaseCell<*, *>? = null
    private var mCheckKeyboard: WeizhangCheckKeyboard? = null
    private var mCarCard: CarCardView? = null

    /**
     * initView must come first because initCarCard and initData reach views through the getters,
     * which need the inflated layout.
     */
    init {
        initView(context)
        initCarCard()
        initData()
    }

    /**
     * 如果车牌键盘打开了，需要关闭车牌键盘，让用户去选择型号或者直接提交
     */
    private fun checkHasFloatingIsClose(): Boolean {
        val keyboard = mCheckKeyboard
        // Returns true only when an open keyboard was just hidden; the callers shown here ignore
        // the result and call it only for its side effect.
        if (keyboard != null && keyboard.isShowing()) {
            keyboard.hide()
            return true
        }
        return false
    }

    private fun initCarCard() {
        // The cast throws ClassCastException if the view is created with a context that is not an
        // Activity.
        val activity = context as Activity
        mCheckKeyboard = WeizhangCheckKeyboard(activity).apply {
            setOnShowListener {
                JaldaTiaUtil.trackCarBasicInfoClick(carInfo, "编辑车牌")
            }
            // The keyboard receives one detached EditText; real input reaches the plate widget
            // through the key and delete listeners below.
            val et = ArrayList<EditText>()
            et.add(0, EditText(this@PerfectArchivesView.context))
            setEditTexts(et)
            // Each key press appends to the plate widget, which in turn fires onPasswordChanged.
            setOnKeyInputListener { t -> layout_archives_lpv.appendPassword(t) }
            setOnDeleteListener { layout_archives_lpv.deletePassword() }
        }

        // When the province picker reports a choice t, it is written into inputView only if it
        // differs, which avoids a redundant setText.
        mCarCard = CarCardView(context, CarCardView.CityCheckListener { t ->
            val editText: EditText = inputView
            if (editText.text.toString() != t) {
                editText.setText(t)
            }
        }).apply { bindKeyboard(mCheckKeyboard) }
    }

    /**
     * 初始化车牌输入监听
     */
    private fun initData() {
        //输入车牌
        layout_archives_lpv.run {
            togglePasswordVisibility()
            this.setOnPasswordChangedListener(object : LicensePlateView.OnPasswordChangedListener {
                override fun onPasswordChanged(password: String?) {
                    // Posting on every change gives the cell the latest plate before the finish
                    // button is pressed.
                    carNewNum = password
                    cell?.postLiveData(
                        CHANGE_CAR_NUM_DATA,
                        String::class.java,
                        carNewNum
                    )
                    checkFinishStatus()
                }

                override fun onKeyClick(keyPosition: Int): Boolean {
                    // Position 0 is the province slot and opens the province picker, preset from
                    // inputView's text; any other position opens the character keyboard. Returning
                    // true marks the click as handled.
                    if (keyPosition == 0) {
                        mCarCard?.run { setCurrentCity(this@PerfectArchivesView.inputView.text.toString()); showProvinces() }
                    } else {
                        mCheckKeyboard?.show()
                    }
                    return true
                }

                override fun onPasswordComplete(number: String?) {
                }

            })
        }
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_perfect_archives, this)
        // Bold is faked through the paint, so no bold font resource is needed.
        tv_archives_car_type?.paint?.isFakeBoldText = true
        tv_archives_num?.paint?.isFakeBoldText = true
        ImageLoader.with(context)
            .loadImage(
                "https://img3.carshop.example/orgrimmar/1629/9lPYGsnmjf8lr4T1IqHUJQ_w1053_h333.png",
                bg_love_car_info_red
            )
    }

    /**
     * 判断车牌号是否发生变化
     */
    private fun isCarNumChanged(carOldNum: String?): Boolean {
        // An empty, blank or partial plate counts as unchanged, which keeps the finish button
        // disabled while typing.
        val num = carNewNum
        if (num.isNullOrBlank()) {
            return false
        }
        if (num.length < 7) {
            return false
        }
        // The stored plate loses its "·" before comparing, so a new plate "ABC1234" against a
        // stored "AB·C1234" compares equal and returns false.
        return !TextUtils.equals(carNewNum, carOldNum?.replace("·", ""))
    }

    /**
     * 判断车型是否发生变化
     */
    private fun isCarTypeChanged(carInfo: PriviRaDetailModel): Boolean {
        // The first call only records the baseline and returns false. Later calls compare the
        // concatenated paiLiang, nian and tid, with null treated as empty, against that baseline.
        val fiveTypeInfo = carFiveTypeInfo
        if (fiveTypeInfo == null) {
            carFiveTypeInfo = PriviRaDetailModel().apply {
                paiLiang = carInfo.paiLiang
                nian = carInfo.nian
                tid = carInfo.tid
            }
            return false
        }

        var oldType =
            (carInfo.paiLiang ?: "") + (carInfo.nian ?: "") + (carInfo.tid ?: "")
        var newType =
            (fiveTypeInfo.paiLiang ?: "") + (fiveTypeInfo.nian ?: "") + (fiveTypeInfo.tid ?: "")
        return !TextUtils.equals(newType, oldType)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // Other cell types are ignored. A null t returns early, leaving carInfo and the plate
        // widget untouched.
        if (cell is PerfectArchivesCell) {
            if (cell.t != null) {
                carInfo = cell.t as PriviRaDetailModel
            } else {
                return
            }
            layout_archives_lpv.setCarInfo(carInfo)
        }
    }

    /**
     * 检查是否需要变灰完成按钮，只有在车牌号或车型发生变化时才能点击完成并提交按钮
     */
    fun checkFinishStatus() {
        carInfo?.run {
            // The || short-circuits, so when the plate has changed isCarTypeChanged is not called
            // and the type baseline is not captured on that pass.
            if (isCarNumChanged(carNumber) || isCarTypeChanged(this)) {
                tv_archives_finish?.background =
                    context.resources.getDrawable(cn.dortemex.kf.R.drawable.shape_rect_gradient_ff270a_to_toff5500_radius24)
                tv_archives_finish?.isEnabled = true
            } else {
                // The disabled look is built in code as a grey fill with 24dp corners, instead of
                // the gradient drawable used when enabled.
                tv_archives_finish?.background = GradientDrawableHelper.create(0).apply {
                    cornerRadius = DensityUtil.dp2px(context, 24f).toFloat()
                    setColor(Color.parseColor("#BFBFBF"))
                }
                tv_archives_finish?.isEnabled = false
            }
        }
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        // Stored so the plate listener from initData can post changes; before this is set, those
        // posts are skipped.
        this.cell = cell

        carInfo?.run {
            ImageLoader.with(context)
                .loadImage(carInfo?.vehicleLogin, iv_archives_car_type)

            iv_archives_car_name?.text = ModelsManager.getInstance().getDisplayName(carInfo)

            // An empty tid is treated as missing model details: it shows a red warning text, the
            // red banner and a different scan background. Otherwise it shows liYangName in grey
            // and hides the banner.
            if (carInfo?.tid.isNullOrEmpty()) {
                iv_archives_car_name_desc?.text =
                    context.resources.getString(cn.dortemex.kf.R.string.tips_love_car_missing_car_info)
                iv_archives_car_name_desc.setTextColor(
                    ColorUtil.parseColor(context, "#FF270A")
                )
                bg_love_car_info_red.visibility = visibility
                layout_archives_scan.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_rect_solid_0a000000_radius8)
            } else {
                iv_archives_car_name_desc?.text = liYangName
                iv_archives_car_name_desc.setTextColor(
                    ColorUtil.parseColor(context, "#ABAFB8")
                )
                bg_love_car_info_red.visibility = View.GONE
                layout_archives_scan.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_rect_solid_eeeeee_radius8)
            }

            // The same flag chooses the button label and is sent with SELECT_CAR_DATA, so the cell
            // knows whether this is a re-selection.
            val hasCarCertification = carInfo?.certificationStatus == 1 // only status 1 counts as certified
            if (hasCarCertification) {
                icon_archives_perfect_arrow?.text = "重新选择"
            } else {
                icon_archives_perfect_arrow?.text = "完善款型"
            }
            // The scan prompt appears only for certificationStatus -1; all other values hide it.
            layout_archives_scan?.visibility =
                if (certificationStatus == -1) View.VISIBLE else View.GONE //扫码认证提示

            // Captured once per bind. When the cell asks for province data, the plate widget is
            // filled with this number minus "·", or with the default province short name if the
            // number is empty.
            val carNumber = this.carNumber
            cell.observeLiveData("_request_province_data", Boolean::class.java) {
                val bindCar = layout_archives_lpv
                if (carNumber.isNullOrEmpty()) {
                    val defaultProvince: String = JaldaTiaUtil.getProvinceSimpleName(context)
                    bindCar?.setPassword(defaultProvince)
                } else {
                    bindCar?.setPassword(carNumber.replace("·", ""))
                }
            }

            //检查状态
            checkFinishStatus()

            //选择款型
            icon_archives_perfect_arrow?.setOnClickListener {
                // Each click handler drops rapid repeat taps before doing anything.
                if (ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }

                //如果键盘悬浮窗打开了，需要关闭
                checkHasFloatingIsClose()

                cell.postLiveData(
                    SELECT_CAR_DATA,
                    Boolean::class.java,
                    hasCarCertification
                )
            }

            //扫码认证
            layout_archives_scan?.setOnClickListener {
                if (ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }

                //如果键盘悬浮窗打开了，需要关闭
                checkHasFloatingIsClose()
                cell.postLiveData(
                    SCAN_CAR_DATA, Boolean::class.java,
                    true
                )
            }

            //完成按钮
            tv_archives_finish?.setOnClickListener {
                if (ClickUtil.isFastClick()) {
                    return@setOnClickListener
                }

                VehicleDataHelper.trackArchivesComplete(carInfo)

                //如果键盘悬浮窗打开了，需要关闭
                checkHasFloatingIsClose()

                // Only a non-blank new plate is validated. An untouched plate skips the check, and
                // an invalid one shows a message and returns without posting FINISH_CAR_DATA.
                if (!carNewNum.isNullOrBlank() && !isValidPlateNo(carNewNum)) {
                    NotifyMsgHelper.showMessage(
                        context,
                        "无效的车牌号\n请检查车牌号是否正确",
                        false
                    )
                    return@setOnClickListener
                }
                //提交数据
                cell.postLiveData(FINISH_CAR_DATA, Boolean::class.java, true)
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

    companion object {
        /**
         * These keys are shared with the host cell, which observes them to act on plate edits,
         * finish, scan and model selection.
         */
        const val CHANGE_CAR_NUM_DATA = "_change_car_num"
        const val FINISH_CAR_DATA = "_finish_car_data"
        const val SCAN_CAR_DATA = "_scan_car_data"
        const val SELECT_CAR_DATA = "_select_car_data"
    }
}

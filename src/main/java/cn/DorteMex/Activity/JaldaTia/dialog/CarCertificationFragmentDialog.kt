/*
 * Shows a bottom sheet for vehicle licence certification. With no certification data it only
 * prompts the user to photograph the licence; otherwise it shows an editable form prefilled from a
 * CertificationInfoModel. Arguments are read in onViewCreated and views are wired in initView.
 * Then, 200 ms later, the custom keyboard, the plate-province picker and the field data are set up
 * in that order. Edits flow back into certificationInfo through focus-loss validation, the
 * province picker, the date picker and the use-character dialog, and each change re-evaluates
 * whether submit is enabled. Submitting validates the fields, posts them as JSON and routes the
 * reply to the result page, the listener's error dialog or an alert; leaving reports the current
 * state to the scanner and finishes the host activity.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.JaldaTia.PerfectArchivesActivity
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean
import cn.DorteMex.Activity.JaldaTia.dao.ProvinceMappingDao
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.TextUtil
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.Activity.JaldaTia.viewholder.VehicleCertificationScanner
import cn.DorteMex.Activity.JaldaTia.vm.CarCertificationViewModel
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.ResultBean
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.UseCharacterOptions
import cn.DorteMex.view.WeizhangCheckKeyboard
import cn.DorteMex.view.carcard.CarCardView
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.ClearEditText
import cn.DorteMex.widget.IOSAlertDialog
import cn.DorteMex.util.DensityUtil
import cn.dortemex.util.Util
import cn.dortemex.view.NewDateDickerDialog

import com.core.android.widget.iconfont.IconFontTextView

import java.util.ArrayList
import java.util.HashMap

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.JaldaTia.certification.CertificationListener

/**
 * Full-screen-styled dialog fragment that sizes itself as a bottom sheet and handles every click
 * through its own onClick, since it is registered as the listener for each tappable view in
 * initView.
 */
class CarCertificationFragmentDialog : BaseRxV4DialogFragment(),
    View.OnClickListener {
    /**
     * 扫描行驶证的回调
     */
    var scanLicenseViewHolder: VehicleCertificationScanner? = null
    /**
     * Gets onScanStart(true) from every rescan or upload tap, wait-dialog toggles around the
     * submit request, and showCertificationErrorDialog for rejected submissions; every call is
     * null-safe, so while unset those actions do nothing.
     */
    var carCertificationProcess: CertificationListener? = null

    /**
     * 认证信息
     */
    var certificationInfo: CertificationInfoModel? = null

    /**
     * Read from the "car" argument and handed to the result page on success;
     * reportCertificationFailure overwrites its engine, plate and class numbers and does nothing
     * while this is null.
     */
    var priviRaDetail: PriviRaDetailModel? = null

    /**
     * 判断dialog是否可用取消
     */
    private var canceledOnTouchOutside = false

    /**
     * 键盘
     */
    var keyboard: WeizhangCheckKeyboard? = null

    /**
     * 车牌选择
     */
    var carCardView: CarCardView? = null

    /**
     * Incremented on every onStart, so it counts each time the dialog became started, including
     * returns from another screen such as the scan page.
     */
    var startCount = 0

    /**
     * Written to the register-time label when the model has no registrationTime;
     * updateSubmitButtonState checks the model, not the label, so this placeholder keeps submit
     * disabled.
     */
    val defaultRegisterTime = "请选择注册时间"
    /**
     * 初始化界面
     */
    private fun initView(view: View) {
        // Both licence image views start with the same sample picture and placeholder; initData
        // later replaces the second one with the real licence image when certification data
        // exists.
        ImageLoader.from(context)
            .loadWithPlaceholder(
                cn.dortemex.kf.R.drawable.lable_zhanwei_big,
                "https://img.example/drive_license_sample.png",
                requireView().findViewById(R.id.iv_certification_drive_license_default)
            )
        ImageLoader.of(context)
            .loadWithPlaceholder(
                cn.dortemex.kf.R.drawable.lable_zhanwei_big,
                "https://img.example/drive_license_sample.png",
                requireView().findViewById<ImageView>(R.id.iv_certification_drive_license)
            )
        // The image keeps a 335:215 aspect ratio across the screen width minus 20 dp margins; e.g.
        // a 1080 px screen at density 3 gives 1080 − 120 = 960 px wide and 960 / 335 × 215 ≈ 616
        // px high.
        val targetWidth = ScreenUtil.screenWidth - 2f * DensityUtil.dp2px(context, 20f)
        val targetHeight = targetWidth / 335f * 215f
        val layoutParams =
            requireView().findViewById<ImageView>(R.id.iv_certification_drive_license_default).layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = targetWidth.toInt()
        layoutParams.height = targetHeight.toInt()
        // One LayoutParams object is applied to both images, so the sample and the real licence
        // image always share this size.
        requireView().findViewById<ImageView>(R.id.iv_certification_drive_license_default)
            .setLayoutParams(layoutParams)
        requireView().findViewById<ImageView>(R.id.iv_certification_drive_license)
            .setLayoutParams(layoutParams)
        // Each of these views routes its tap to onClick, which dispatches on the view id.
        requireView().findViewById<View>(R.id.layout_certification_take_photo)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_certification_repeat_upload)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_again_scan)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_certification_submit)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.icon_certification_close)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.layout_certification_register_time)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_certification_car_city)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.iconfont_exclamatory_mark)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_upload_card).setOnClickListener(this)
        requireView().findViewById<THDesignIconFontTextView>(R.id.icon_action_upload_card)
            .setOnClickListener(this)

        // The owner-name field is not bound to the custom keyboard, so instead of the focus-loss
        // handler it refreshes the submit state after every text change.
        requireView().findViewById<ClearEditText>(R.id.et_certification_car_owner)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = updateSubmitButtonState()
            })

    }

    /**
     * Builder-style setter returning this for chaining; the scanner is told about exits and
     * submissions only if it was set here before.
     */
    fun withScanLicenseViewHolder(scanLicenseViewHolder: VehicleCertificationScanner?): CarCertificationFragmentDialog {
        this.scanLicenseViewHolder = scanLicenseViewHolder
        return this
    }

    /**
     * Created on first use and reused; each showing rebuilds its arguments with the current use
     * character and replaces its confirm listener.
     */
    var useCharacterDialog: SelectUseCharacterDialog? = null

    private fun showUseCharacterDialog() {
        if (null == useCharacterDialog) {
            useCharacterDialog = SelectUseCharacterDialog()
        }
        useCharacterDialog?.apply {
            val data = Bundle()
            data.putString("useCharacter", certificationInfo?.useCharacter)
            arguments = data
            setDialogInterface(object : SelectUseCharacterDialog.UseCharacterListener {
                override fun onConfirm(result: String?) {
                    this@CarCertificationFragmentDialog.requireView()
                        .findViewById<TextView>(R.id.et_certification_car_character).text =
                        result
                    // The confirm path assumes certificationInfo is non-null; it writes the choice
                    // to both the label and the model before refreshing the submit button.
                    certificationInfo!!.useCharacter = result
                    updateSubmitButtonState()
                }
            })
            // Shown on the host's fragment manager, so the host activity must be a
            // FragmentActivity or this cast throws.
            show(
                (this@CarCertificationFragmentDialog.activity as FragmentActivity).supportFragmentManager,
                "SelectUseCharacterDialog"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless full-screen style; onStart then overrides width, height and gravity to turn
        // it into a bottom sheet.
        setStyle(STYLE_NO_FRAME, cn.dortemex.kf.R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_car_certification_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Counted before the window setup so every start, not only the first, is recorded.
        ++startCount
        // 设置弹出框的宽高
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height depends on mode: the photo prompt takes 60% of the screen and the form 80%; e.g.
        // a 2000 px screen gives 1200 px or 1600 px.
        lp.height = (ScreenUtil.screenHeight * if (null == certificationInfo) 0.6 else 0.8).toInt()
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = cn.dortemex.kf.R.style.BottomDialogAnimation
        window.attributes = lp
        // 点击空白区域不取消弹窗
        dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // 拦截返回键
        dialog!!.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Both the down and up events of the back key are consumed so the default dismiss
                // never runs, and exitPage fires only on the up event, so one press exits once.
                if (event.action == KeyEvent.ACTION_UP) exitPage()
                true
            } else false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // Each argument is read only when present; a missing "model" keeps the dialog in
            // photo-prompt mode.
            if (getSerializable("model") != null) {
                certificationInfo =
                    getSerializable("model") as CertificationInfoModel
            }
            if (getSerializable("car") != null) {
                priviRaDetail = getSerializable("car") as PriviRaDetailModel
            }
        }
        // Click wiring happens immediately, so a tap within the first 200 ms reaches onClick while
        // keyboard and carCardView are still null and their null-safe calls do nothing.
        initView(view)
        // The delayed block keeps this order: initCarCard binds the keyboard created by
        // initKeyboard, and initData hides that keyboard and fills the fields it serves.
        view.postDelayed({
            initKeyboard()
            initCarCard()
            initData()
        }, 200)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Switches the layout between photo prompt and form depending on certificationInfo, fills the
     * form from the model and ends by re-evaluating the submit button.
     */
    fun initData() {
        // Stops before touching views when the host activity is no longer usable, leaving
        // viewModel unset, which also makes submitCertification return early.
        if (Util.isActivityInvalid(activity)) {
            return
        }
        // Created lazily once; submitCertification refuses to send while this is still null.
        if (null == viewModel) {
            viewModel =
                CarCertificationViewModel(activity!!.application)
        }
        if (null != keyboard && keyboard!!.isShowing()) {
            keyboard!!.hide()
        }
        // Without data only the photo group and the error label are visible; the form, divider and
        // submit button are hidden.
        if (null == certificationInfo) {
            requireView().findViewById<ScrollView>(R.id.layout_scroll_certification_info).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.line_certification_submit).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_certification_submit).visibility =
                View.GONE
            requireView().findViewById<CardView>(R.id.layout_certification_take_photo_group).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.layout_certification_vin_error).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ScrollView>(R.id.layout_scroll_certification_info).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.line_certification_submit).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_certification_submit).visibility =
                View.VISIBLE
            requireView().findViewById<CardView>(R.id.layout_certification_take_photo_group).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.layout_certification_vin_error).visibility = View.GONE
            // Shows the uploaded licence photo in place of the sample image.
            ImageLoader.with(activity).load(
                certificationInfo!!.vehicleLicenseImgUrl,
                requireView().findViewById<ImageView>(R.id.iv_certification_drive_license)
            )
            view?.findViewById<ClearEditText>(R.id.et_certification_vin)?.run {
                setText(certificationInfo!!.vinCode ?: "")
            }
            // The VIN error label stays visible unless the VIN is non-empty and passes
            // StringUtil.isValidVin.
            requireView().findViewById<TextView>(R.id.layout_certification_vin_error).visibility =
                if (!certificationInfo!!.vinCode.isNullOrEmpty()
                    && StringUtil.isValidVin(certificationInfo!!.vinCode)
                ) View.GONE else View.VISIBLE
            view?.findViewById<ClearEditText>(R.id.et_certification_engine_num)?.run {
                setText(certificationInfo!!.engineNo ?: "")
            }
            view?.findViewById<TextView>(R.id.tv_certification_register_time)?.run {
                setText(certificationInfo!!.registrationTime ?: defaultRegisterTime)
            }
            // With no stored plate, the province label is filled asynchronously from
            // loadProvinceCity and the number field is cleared.
            if (certificationInfo!!.carNo.isNullOrEmpty()) {
                loadProvinceCity()
                view?.findViewById<ClearEditText>(R.id.et_certification_car_num)?.setText("")
            } else {
                // A stored plate is split after its first character: e.g. "粤B12345" puts "粤" in
                // the province label and "B12345" in the number field; the else branch guarantees
                // at least one character.
                val province = certificationInfo!!.carNo.toString()
                    .subSequence(0, 1)
                view?.findViewById<IconFontTextView>(R.id.tv_certification_car_city)?.text =
                    province
                val carNum =
                    certificationInfo!!.carNo.toString().subSequence(1, certificationInfo!!.carNo.toString().length)
                view?.findViewById<ClearEditText>(R.id.et_certification_car_num)?.setText(carNum)
            }
            view?.findViewById<ClearEditText>(R.id.et_certification_car_owner)?.run {
                setText(certificationInfo!!.ownerName ?: "")
            }
            // A missing use character, one not among UseCharacterOptions.useCharacters, or "其他"
            // itself is normalized to "其他" in label and model, and only then are the warning icon,
            // upload link and rescan button shown.
            if (certificationInfo!!.useCharacter.isNullOrEmpty()
                || !TextUtil.arrayContains(
                    UseCharacterOptions.useCharacters,
                    certificationInfo!!.useCharacter
                )
                || "其他" == certificationInfo!!.useCharacter
            ) {
                view?.findViewById<TextView>(R.id.et_certification_car_character)?.text = "其他"
                certificationInfo!!.useCharacter = "其他"
                requireView().findViewById<THDesignIconFontTextView>(R.id.iconfont_exclamatory_mark).visibility = View.VISIBLE
                requireView().findViewById<THDesignTextView>(R.id.tv_upload_card).visibility = View.VISIBLE
                requireView().findViewById<THDesignIconFontTextView>(R.id.icon_action_upload_card)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<THDesignButtonView>(R.id.btn_again_scan)
                    .setVisibility(View.VISIBLE)
            } else {
                view?.findViewById<TextView>(R.id.et_certification_car_character)?.run {
                    text = certificationInfo!!.useCharacter
                }
                requireView().findViewById<THDesignIconFontTextView>(R.id.iconfont_exclamatory_mark).visibility = View.GONE
                requireView().findViewById<THDesignTextView>(R.id.tv_upload_card).visibility = View.GONE
                requireView().findViewById<THDesignIconFontTextView>(R.id.icon_action_upload_card)
                    .setVisibility(View.GONE)
                requireView().findViewById<THDesignButtonView>(R.id.btn_again_scan)
                    .setVisibility(View.GONE)
            }
        }
        // Runs in both modes; with no data it always disables submit.
        updateSubmitButtonState()
    }

    /**
     * 更新提交按钮可用状态
     */
    fun updateSubmitButtonState() {
        // Submit is enabled only when data exists, the five visible fields are non-empty, and the
        // model holds both a licence image URL and a registration time; any gap selects the grey
        // disabled background.
        if (null == certificationInfo || TextUtils.isEmpty(view?.findViewById<ClearEditText>(R.id.et_certification_car_num)
                ?.text.toString())
            || TextUtils
                .isEmpty(view?.findViewById<ClearEditText>(R.id.et_certification_vin)?.text.toString())
            || TextUtils
                .isEmpty(requireView().findViewById<ClearEditText>(R.id.et_certification_engine_num)
                    .text.toString())
            || TextUtils
                .isEmpty(
                    requireView().findViewById<ClearEditText>(R.id.et_certification_car_owner)
                        .text.toString()
                )
            || TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.et_certification_car_character).text.toString())
            || TextUtils
                .isEmpty(certificationInfo!!.vehicleLicenseImgUrl)
            || TextUtils.isEmpty(certificationInfo!!.registrationTime)
        ) {
            requireView().findViewById<TextView>(R.id.tv_certification_submit)
                .setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20)
            requireView().findViewById<TextView>(R.id.tv_certification_submit).isEnabled = false
        } else {
            // The enabled state swaps in the gradient background together with isEnabled so look
            // and clickability stay in step.
            requireView().findViewById<TextView>(R.id.tv_certification_submit)
                .setBackgroundResource(cn.dortemex.kf.R.drawable.shape_rect_gradient_ff270a_to_toff5500_radius24)
            requireView().findViewById<TextView>(R.id.tv_certification_submit).isEnabled = true
        }
    }

    /**
     * 重复拍照提示
     */
    fun showRepeatUploadTip(anchor: View?) {
        // A fresh tip view is inflated on each call, but the popup keeps the view it was created
        // with on the first call.
        val inflatedView = LayoutInflater.from(context)
            .inflate(R.layout.layout_popover_bottom, null, false)
        val tvPopOver = inflatedView.findViewById<View>(R.id.tv_popover_tips)
        (tvPopOver as THDesignTextView).text = "由于图片模糊导致识别错误，请重新拍照上传，如多次重试失败可点提交认证走人工审核"
        // The popup is built once, 280 dp wide and focusable, and reused on later taps.
        if (popupWindow == null) {
            popupWindow = PopupWindow(
                inflatedView,
                DensityUtil.dp2px(context, 280f),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true
            )
        }
        popupWindow?.run {
            isOutsideTouchable = true
            // Negative offsets move the popup left by 129 dp and up by 92 dp from the anchor's
            // lower-left corner, placing it above the warning icon.
            showAsDropDown(
                anchor,
                -DensityUtil.dp2px(context, 129f),
                -DensityUtil.dp2px(context, 92f)
            )
            if (handler == null) {
                handler = Handler()
            }
            // One dismiss runnable is reused; on a repeat tap the pending one is removed first, so
            // the 3-second timer restarts instead of an older timer closing the new showing early.
            if (dismissRunnable == null) {
                dismissRunnable = Runnable { dismiss() }
            } else {
                handler?.removeCallbacks(dismissRunnable!!)
            }
            handler?.postDelayed(dismissRunnable!!, 3000)
        }
    }

    /**
     * Callback from CarCardView; an unchanged province returns early so the submit state is not
     * re-evaluated needlessly.
     */
    private fun updateCarCity(cur: String?) {
        // 如果选择的省份没有改变，就不需要更新
        if (view?.findViewById<IconFontTextView>(R.id.tv_certification_car_city)?.text.toString() == cur) {
            return
        }
        view?.findViewById<IconFontTextView>(R.id.tv_certification_car_city)?.text = cur
        updateSubmitButtonState()
    }

    /**
     * Shared by the back key and the close icon: it reports the current state to the scanner with
     * true and then finishes the host activity, not just the dialog.
     */
    fun exitPage() {
        // Static flag on PerfectArchivesActivity set before anything else, so it is already true
        // when the scanner is notified and the activity finishes.
        PerfectArchivesActivity.isBackExitWay = true
        // A visible photo group means no form data exists, so the scanner gets null instead of a
        // model.
        if (view?.findViewById<CardView>(R.id.layout_certification_take_photo_group)?.visibility == View.VISIBLE) {
            // 拍照区域可见时按取消处理
            scanLicenseViewHolder?.submitCertification(true, null)
        } else {
            // 记录手动输入出的车牌信息
            val carCityCode = requireView().findViewById<IconFontTextView>(R.id.tv_certification_car_city)
                .text.toString()
            val carNumber = view?.findViewById<ClearEditText>(R.id.et_certification_car_num)
                ?.text.toString().replace(" ", "")
            val vinCode =
                view?.findViewById<ClearEditText>(R.id.et_certification_vin)?.text.toString()
                    .replace(" ", "")
            val engineNum =
                requireView().findViewById<ClearEditText>(R.id.et_certification_engine_num)
                    .text.toString().replace(" ", "")
            // In form mode, province, number, VIN and engine number are copied into the model with
            // spaces stripped; owner name is not copied here, unlike in submitCertification.
            certificationInfo!!.carNo = carCityCode + carNumber
            certificationInfo!!.vinCode = vinCode
            certificationInfo!!.engineNo = engineNum
            scanLicenseViewHolder?.submitCertification(true, certificationInfo)
        }
        // Finishing is skipped when the activity is already invalid, but the scanner has been
        // notified either way.
        if (!Util.isActivityInvalid(activity)) {
            activity?.finish()
        }
    }

    /**
     * The province picker reports its choice through updateCarCity and is bound to the keyboard,
     * so initKeyboard must have run first.
     */
    fun initCarCard() {
        // 初始化车牌归属地选择
        carCardView = CarCardView(
            activity,
        ) { cur: String? -> updateCarCity(cur) }
        carCardView!!.bindKeyboard(keyboard)
    }

    /**
     * A fresh keyboard replaces any earlier one each time this runs.
     */
    fun initKeyboard() {
        // 初始化键盘并绑定需要使用该键盘的输入框
        keyboard = WeizhangCheckKeyboard(requireActivity())
        // Only plate number, engine number and VIN use the custom keyboard; owner name stays on
        // the system keyboard.
        val sticky: List<EditText> = ArrayList<EditText>().apply {
            add(requireView().findViewById(R.id.et_certification_car_num))
            add(requireView().findViewById(R.id.et_certification_engine_num))
            add(requireView().findViewById(R.id.et_certification_vin))
        }
        keyboard?.setOnShowListener { }
        keyboard?.setEditTexts(sticky)
        // Focus changes from these three fields drive validation in onInputFocusChanged.
        keyboard?.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            this.onInputFocusChanged(view, hasFocus)
        }
    }

    /**
     * Validates a field when it loses focus and writes it into the model through the matching
     * update method.
     */
    private fun onInputFocusChanged(view: View?, hasFocus: Boolean) {
        // Gaining focus, missing data or a null view ends here, so validation happens only on
        // focus loss in form mode.
        if (hasFocus || null == certificationInfo || view == null) {
            return
        }
        // Safe because the keyboard reports only the three EditTexts registered in initKeyboard.
        val inputValue = (view as EditText?)!!.text.toString()
        when (view.id) {
            R.id.et_certification_car_num -> {
                // Invalid input is left in the field without reaching the model, but the submit
                // state below is still refreshed.
                if (StringUtil.isValidPlateNumber(inputValue)) {
                    updateCarNumber(inputValue)
                }
            }
            R.id.et_certification_engine_num -> {
                if (StringUtils.isValidEngineNo(inputValue)) {
                    updateEngineNumber(inputValue)
                }
            }
            R.id.et_certification_vin -> {
                if (StringUtil.isValidVin(inputValue)) {
                    updateVinCode(inputValue)
                }
            }
        }
        updateSubmitButtonState()
    }

    /**
     * Stores the province label plus the given number as the plate and rewrites the number field
     * from the stored plate minus its first character.
     */
    fun updateCarNumber(carNumber: String?) {
        // E.g. a "粤" label and "B12345" give "粤B12345"; a null number adds nothing.
        val cur = view?.findViewById<IconFontTextView>(R.id.tv_certification_car_city)?.text.toString() + (carNumber ?: "")
        // Empty input, no data or an unchanged plate returns before any write, which avoids
        // resetting the field text needlessly.
        if (carNumber.isNullOrEmpty() || certificationInfo == null || TextUtils.equals(
                cur,
                certificationInfo!!.carNo
            )
        ) {
            return
        }
        certificationInfo!!.carNo = cur
        // The field is re-filled from the model, dropping the first character, which is the
        // province just prepended.
        val carNum =
            certificationInfo!!.carNo.toString().subSequence(1, certificationInfo!!.carNo.toString().length)
        view?.findViewById<ClearEditText>(R.id.et_certification_car_num)?.setText(carNum)
    }

    /**
     * Stores the VIN only when it differs, then re-fills the field and recomputes the error label
     * from the stored value.
     */
    fun updateVinCode(text: String) {
        if (certificationInfo == null || TextUtils.equals(text, certificationInfo!!.vinCode)) {
            return
        }
        certificationInfo!!.vinCode = text
        view?.findViewById<ClearEditText>(R.id.et_certification_vin)?.run {
            setText(certificationInfo!!.vinCode ?: "")
        }
        // Same rule as in initData: the error label hides only for a non-empty VIN that passes
        // isValidVin.
        requireView().findViewById<TextView>(R.id.layout_certification_vin_error).visibility =
            if (!certificationInfo!!.vinCode.isNullOrEmpty()
                && StringUtil.isValidVin(certificationInfo!!.vinCode)
            ) View.GONE else View.VISIBLE
    }

    /**
     * Stores the engine number only when it differs and mirrors it into its field.
     */
    fun updateEngineNumber(text: String) {
        if (certificationInfo == null || TextUtils.equals(text, certificationInfo!!.engineNo)) {
            return
        }
        certificationInfo!!.engineNo = text
        view?.findViewById<ClearEditText>(R.id.et_certification_engine_num)?.setText(
            certificationInfo!!.engineNo ?: ""
        )
    }

    /**
     * Stores the use character only when it differs and mirrors it into the label; unlike the
     * dialog path, it does not refresh the submit button.
     */
    fun updateUseCharacter(text: String) {
        if (certificationInfo == null || TextUtils.equals(text, certificationInfo!!.useCharacter)) {
            return
        }
        certificationInfo!!.useCharacter = text
        view?.findViewById<TextView>(R.id.et_certification_car_character)?.text =
            certificationInfo!!.useCharacter ?: ""
    }

    /**
     * Stores the owner name only when it differs; re-filling the field triggers its TextWatcher,
     * which refreshes the submit button.
     */
    fun updateOwnerName(text: String) {
        if (certificationInfo == null || TextUtils.equals(text, certificationInfo!!.ownerName)) {
            return
        }
        certificationInfo!!.ownerName = text
        view?.findViewById<ClearEditText>(R.id.et_certification_car_owner)?.setText(
            certificationInfo!!.ownerName ?: ""
        )
    }

    /**
     * 隐藏认证键盘
     */
    fun hideKeyboard(): Boolean {
        // Returns true only when the keyboard existed and was showing and has now been hidden;
        // otherwise false.
        var hide = 0
        if (null != keyboard && keyboard!!.isShowing()) {
            ++hide
            keyboard!!.hide()
        }
        return hide > 0
    }

    /**
     * Dispatches by view id; every scan or upload control goes to the listener's
     * onScanStart(true).
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_certification_take_photo -> {
                carCertificationProcess?.onScanStart(true)
            }
            R.id.tv_certification_repeat_upload -> {
                carCertificationProcess?.onScanStart(true)
            }
            R.id.btn_again_scan -> {
                carCertificationProcess?.onScanStart(true)
            }
            // Opens the province picker filtered by the current province label text.
            R.id.tv_certification_car_city -> {
                carCardView?.filterCities(
                    view?.findViewById<IconFontTextView>(R.id.tv_certification_car_city)
                        ?.text.toString()
                )
            }
            R.id.layout_certification_register_time -> {
                showRegisterTimePicker(certificationInfo?.registrationTime)
            }
            R.id.tv_certification_submit -> {
                submitCertification()
            }
            // The close icon hides a visible keyboard first, then drops keyboard and carCardView
            // so later focus and province calls no longer reach them, and exits.
            R.id.icon_certification_close -> {
                if (!Util.isActivityInvalid(activity)) {
                    if (null != keyboard && keyboard!!.isShowing()) {
                        // 如果键盘显示，优先隐藏键盘
                        hideKeyboard()
                    }
                }
                keyboard = null
                carCardView = null
                exitPage()
            }
            R.id.iconfont_exclamatory_mark -> {
                // The warning icon shows the retake tip anchored to itself.
                showRepeatUploadTip(view?.findViewById<THDesignIconFontTextView>(R.id.iconfont_exclamatory_mark))
            }
            R.id.tv_upload_card,
            R.id.icon_action_upload_card -> {
                carCertificationProcess?.onScanStart(true)
            }
            else -> {
            }
        }
    }

    /**
     * Validates the form, writes it into the model, notifies the scanner and posts the data; the
     * first invalid field shows a toast and stops the submission.
     */
    @SuppressLint("AutoDispose")
    fun submitCertification() {
        // With no data there is nothing to submit, matching the hidden submit button in photo
        // mode.
        if (certificationInfo == null) {
            return
        }
        // 记录手动输入出的车牌信息
        val carCityCode = requireView().findViewById<IconFontTextView>(R.id.tv_certification_car_city)
            .text.toString()
        // Spaces are stripped from every field, so "B 12345" is checked and sent as "B12345".
        val carNumber = view?.findViewById<ClearEditText>(R.id.et_certification_car_num)?.text.toString().replace(" ", "")
        val vinCode = view?.findViewById<ClearEditText>(R.id.et_certification_vin)?.text.toString().replace(" ", "")
        val engineNum = requireView().findViewById<ClearEditText>(R.id.et_certification_engine_num).text.toString().replace(" ", "")
        val ownerName =
            requireView().findViewById<ClearEditText>(R.id.et_certification_car_owner).text.toString().replace(" ", "")
        // 车牌号
        if (!StringUtils.isValidCarNumber(carCityCode + carNumber)) {
            // Checks run in order: full plate, VIN (non-empty and valid), engine number, owner
            // name; only the first failure is shown.
            NotifyMsgHelper.showToast(
                context,
                "无效的车牌号\n请检查车牌号是否正确",
                false
            )
            return
        }
        // 车辆识别代号
        if (TextUtils.isEmpty(vinCode) || !StringUtil.isValidVin(vinCode)) {
            NotifyMsgHelper.showToast(
                context,
                "无效的车架号\n请检查车架号是否正确",
                false
            )
            return
        }
        // 发动机号
        if (TextUtils.isEmpty(engineNum)) {
            NotifyMsgHelper.showToast(
                context,
                "发动机号不能为空",
                false
            )
            return
        }
        if (TextUtils.isEmpty(ownerName)) {
            NotifyMsgHelper.showToast(
                context,
                "请输入正确的姓名格式",
                false
            )
            return
        }
        // The model is updated only after every check passes, so a rejected attempt leaves it
        // unchanged.
        certificationInfo!!.carNo = carCityCode + carNumber
        certificationInfo!!.vinCode = vinCode
        certificationInfo!!.engineNo = engineNum
        certificationInfo!!.ownerName = ownerName
        // Sending also needs viewModel, which exists only after initData has run.
        if (viewModel == null || certificationInfo == null) {
            return
        }
        // The wait dialog is shown before the request and hidden first thing in onResponse.
        carCertificationProcess?.showWaitProcessDialog(true)
        // The scanner gets the model with false before the network result is known.
        scanLicenseViewHolder?.submitCertification(false, certificationInfo)
        // Request fields come straight from the model, so null entries are passed as null values.
        val params = HashMap<String, Any?>().apply {
            put("carId", certificationInfo?.carId)
            put("drivingLicenseImg", certificationInfo?.vehicleLicenseImgUrl)
            put("engineNo", certificationInfo?.engineNo)
            put("vinCode", certificationInfo?.vinCode)
            put("registerDate", certificationInfo?.registrationTime)
            put("useCharacter", certificationInfo?.useCharacter)
            put("ownerName", certificationInfo?.ownerName)
            put("plateNo", certificationInfo?.carNo)
            put("status", certificationInfo?.status)
            put("channel", certificationInfo?.channel)
        }
        // Serializes the parameter map into a JSON request body with a UTF-8 JSON media type.
        val body = JsonRequestBodyBuilder.build(
            params,
            "GsonString(params)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaType()
        )
        // Network work runs on the IO scheduler and the response is delivered on the main thread,
        // where views and dialogs are touched.
        RetrofitManager.getInstance(9)
            .createService(JaldaTiaService::class.java)
            .insertVehicleCertificationInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<ResultBean>>() {
                override fun onResponse(success: Boolean, data: Response<ResultBean>?) {
                    carCertificationProcess?.showWaitProcessDialog(false)
                    // A successful response routes by payload: result true opens the result page
                    // with success tracking, status -1 or -2 opens the error dialog with matching
                    // fail tracking, and any other status does nothing.
                    if (success && data != null && data.data != null && data.isSuccessful) {
                        if (data.data!!.isResult) {
                            JaldaTiaJumpUtil.getInstance().openCertificationResult(activity, priviRaDetail, 0, true)
                            reportCertifyResult("success", "")
                        } else if (data.data!!.status == -1) {
                            reportCertificationFailure("重复判断")
                            reportCertifyResult("fail", "重复判断")
                        } else if (data.data!!.status == -2) {
                            reportCertificationFailure("命中规则")
                            reportCertifyResult("fail", "命中规则")
                        }
                    } else if (data != null && data.data != null && data.data!!.status == -3) {
                        // 车型不存在
                        val alertDialog = IOSAlertDialog.Builder(activity!!)
                            .setMessage("您的车型不存在，需要返回重试。")
                            .create()
                        // For status -3 the alert's dismissal sets RESULT_OK and finishes the
                        // activity if it is still alive; other failures only hide the wait dialog.
                        alertDialog.setOnDismissListener { di: DialogInterface? ->
                            if (activity != null && !activity!!.isFinishing) {
                                activity!!.setResult(Activity.RESULT_OK)
                                activity!!.finish()
                            }
                        }
                        alertDialog.show()
                    }
                }

            })
    }



    /**
     * Copies the current form values into both models, records the reason and asks the listener
     * for the error dialog; it needs both models, otherwise it does nothing.
     */
    fun reportCertificationFailure(mFailReason: String) {
        if (priviRaDetail != null && certificationInfo != null) {
            priviRaDetail!!.engineno = certificationInfo!!.engineNo
            val carNumber = view?.findViewById<IconFontTextView>(R.id.tv_certification_car_city)
                ?.text.toString() + view?.findViewById<ClearEditText>(R.id.et_certification_car_num)
                ?.text.toString().replace(" ", "")
            val vinCode = view?.findViewById<ClearEditText>(R.id.et_certification_vin)
                ?.text.toString().replace(" ", "")
            priviRaDetail!!.carNumber = carNumber
            priviRaDetail!!.classno = vinCode
            certificationInfo!!.carNo = carNumber
            certificationInfo!!.vinCode = vinCode
            certificationInfo!!.reason = mFailReason
            carCertificationProcess?.showCertificationErrorDialog(certificationInfo, priviRaDetail)
        }
    }

    /**
     * Tracks a carCertifyResult event with result and reason; a JSON failure is reported and
     * printed instead of thrown.
     */
    fun reportCertifyResult(result: String, reason: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("result", result)
            jsonObject.put("reason", reason)
            EventTracker.getInstance().track("carCertifyResult", jsonObject)
        } catch (e: JSONException) {
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Created in initData; submitCertification returns early while it is null.
     */
    var viewModel: CarCertificationViewModel? = null

    /**
     * Reused across tips once created; dismissed in onDestroy.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Created on the first tip and used to schedule auto-dismissal.
     */
    private var handler: Handler? = null

    /**
     * The single pending dismiss action; kept so it can be cancelled on re-show and in onDestroy.
     */
    private var dismissRunnable: Runnable? = null

    /**
     * Opens a bottom date picker; a valid registration date is only stored when it is new and not
     * after today.
     */
    fun showRegisterTimePicker(time: String?) {
        // The current time is preselected only when DateUtil accepts it; otherwise an empty value
        // is passed.
        val dialog = NewDateDickerDialog(
            activity, cn.dortemex.kf.R.style.myDialogTheme21,
            if (DateUtil.isValidDate(time)) time else "", true, false, false
        )
        // An empty or unchanged pick just closes the picker; a new valid date updates the model
        // and label, refreshes submit and closes.
        dialog.setIClick { time_ ->
            if (!time_.isNullOrEmpty()) {
                if (!TextUtils.equals(
                        time, time_
                    )
                ) {
                    // A future date shows a toast and returns before dismiss, so the picker stays
                    // open for another choice.
                    if (DateUtil.isAfterToday(time_)) {
                        NotifyMsgHelper.showToast(
                            activity,
                            "注册时间不能大于当前时间",
                            false
                        )
                        return@setIClick
                    }
                    certificationInfo!!.registrationTime = time_
                    view?.findViewById<TextView>(R.id.tv_certification_register_time)?.text =
                        time_
                    updateSubmitButtonState()
                }
            }
            dialog.dismiss()
        }
        // The title feature is removed before show, as Android requires window features to be
        // requested first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.run {
            this.setGravity(Gravity.BOTTOM)
            // Shown before the width is set to MATCH_PARENT, so the attributes are applied to an
            // already created window.
            dialog.show()
            val lp = this.getAttributes()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            this.setAttributes(lp)
        }
    }

    /**
     * Builder-style setter for the listener, returning this so calls can be chained.
     */
    fun withCarCertificationProcess(carCertificationProcess: CertificationListener): CarCertificationFragmentDialog {
        this.carCertificationProcess = carCertificationProcess
        return this
    }


    /**
     * Cancels a pending auto-dismiss and closes the tip popup so neither outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null && dismissRunnable != null) {
            handler!!.removeCallbacks(dismissRunnable!!)
        }
        popupWindow?.dismiss()
    }

    /**
     * 加载省份信息
     */
    fun loadProvinceCity() {
        // Called only from initData when the stored plate is empty; the label stays empty until
        // the callback arrives.
        ProvinceMappingDao(context)
            .loadProvinceMapping(object : ResultCallback<List<ProvinceMappingBean>> {
                override fun onSuccess(result: List<ProvinceMappingBean>?) {
                    // On success the city label gets JaldaTiaUtil's default province; the loaded
                    // list itself is not used, and failure leaves the label unchanged.
                    view?.findViewById<IconFontTextView>(R.id.tv_certification_car_city)
                        ?.text = JaldaTiaUtil.getProvinceSimpleName(context)
                }

                override fun onFailure(errorMessage: String?) {}
            })
    }


}

/*
 * Shows and edits a car's driving-license fields (plate, VIN, engine number, owner, use character,
 * registration date), starting from a PriviRaDetailModel taken from the "car" extra or from
 * ModelsManager's cached default car. onCreate calls receiveData, initView, initData and
 * requestData in that order: the first fills the views and queries certification status, the
 * second builds the view models, keyboard and listeners, and the third registers observers and
 * then binds the action button. Keyboard input, OCR scans, dialogs and the save handler all write
 * into the one shared mPriviRaDetailModel. After a successful update the edited model is returned
 * in the "car" extra with RESULT_OK.
 */
package cn.DorteMex.Activity.JaldaTia

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaPageInfoBean
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao
import cn.DorteMex.Activity.JaldaTia.dialog.SelectUseCharacterDialog
import app.car.dialog.CityPickerDialog
import cn.DorteMex.Activity.JaldaTia.carprofile.showDateEditor
import cn.DorteMex.Activity.JaldaTia.mvvm.repository.JaldaTiaMoreInfoRepository
import cn.DorteMex.Activity.JaldaTia.pageinfo.VehicleLicensePageSource
import cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel.JaldaTiaMoreInfoViewModel
import cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel.JaldaTiaPageInfoViewModel
import cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel.JaldaTiaViewModelFactory
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback
import cn.DorteMex.android.R
import cn.DorteMex.domain.AccountCertificationBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.OCRFrontInfoData
import cn.DorteMex.domain.Response
import cn.DorteMex.rn.RNBizRefactorEnum
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.UiConstants
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.EventTracker
import cn.DorteMex.util.ImageSaveHelper
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.UseCharacterOptions
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.view.WeizhangCheckKeyboard
import cn.DorteMex.view.carcard.CarCardView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.dortemex.util.Util
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.models.ModelsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException
import cn.DorteMex.util.TuHuLog

/**
 * 行驶证信息页
 */
@Router(value = ["/carProfile/archives/drivingLicense"], interceptors = ["login"])
class JaldaTiaVehicleLicenseInfoActivity : BaseActivity(), CarCardView.CityCheckListener {
    /**
     * Built by the factory object on first access, which happens when initView creates the
     * page-info view model.
     */
    private val mVehicleLicenseInfoRepository: VehicleLicensePageSource by lazy(
        JaldaTiaVehicleLicenseInfoActivityRepositoryFactory
    )
    /**
     * Created on first access, when initView builds the more-info view model from it.
     */
    private val mMoreInfoRepository: JaldaTiaMoreInfoRepository by lazy {
        JaldaTiaMoreInfoRepository(this)
    }
    /**
     * Both view models are assigned in initView, so initData and requestData must run after it or
     * the lateinit reads throw.
     */
    private lateinit var mVehicleLicenseViewModel: JaldaTiaPageInfoViewModel
    private lateinit var mMoreInfoViewModel: JaldaTiaMoreInfoViewModel
    /**
     * Holds the latest list emitted by pageInfoList; each emission clears it and refills it, so it
     * never mixes two loads.
     */
    private val mVehicleLicensePageInfoList: MutableList<JaldaTiaPageInfoBean> = ArrayList()
    /**
     * Created in initWZKeyBoard; initCarCard binds it to CarCardView, so initWZKeyBoard has to run
     * first.
     */
    private lateinit var mWeiZhangKeyboard: WeizhangCheckKeyboard
    private var mSelectUseCharacterDialog: SelectUseCharacterDialog? = null

    /**
     * Set in receiveData before anything else reads it, and replaced whenever a request-code 10002
     * result returns a car.
     */
    lateinit var mPriviRaDetailModel: PriviRaDetailModel
    private val RQUEST_CODE_CHOOSE_CITY = 0x01
    private lateinit var mCarCardView: CarCardView
    /**
     * Request code for the license scan; onActivityResult matches on it to parse the OCR result.
     */
    private val REQ_CODE_CAPTURE = 100

    // 1-实名认证后解绑绑成功
    private val RQUEST_CODE_UNBIND_CERTIFICATION = 1001
    private var START_CAMERA = 0

    /**
     * Holds the last OCR result parsed in onActivityResult, or null when the scan data could not
     * be read.
     */
    private var mResultData: OCRFrontInfoData? = null
    /**
     * Filled asynchronously by the upload callback in scanLicenseResult, so it can still be null
     * right after a scan.
     */
    private var mImageUrl: String? = null

    /**
     * Logs the scan outcome as a "vehicle_license_scan_result" event whose payload is
     * {"issuccess": value}; callers pass "成功" or "失败".
     */
    private fun doLog(issuccess: String) {
        val j = JSONObject()
        j["issuccess"] = issuccess
        TuHuLog.getInstance().logEvent(context, PreviousClassName, "JaldaTiaVehicleLicenseInfoActivity", "vehicle_license_scan_result", JSON.toJSONString(j))
    }

    /**
     * Called when CarCardView reports a picked province abbreviation. The new prefix replaces the
     * plate's first character: "京A12345" with city "沪" becomes "沪A12345". An empty plate becomes
     * just "沪", and a null city changes nothing.
     */
    override fun onCheckCity(city: String?) {
        city?.apply {
            findViewById<IconFontTextView>(R.id.tv_license_info_number_area).text = city
            var cardNo = city
            if (!mPriviRaDetailModel.getCarNumber().isNullOrEmpty()) {
                // 用新选的省份替换车牌号的首字
                cardNo += mPriviRaDetailModel.getCarNumber().substring(1)
            }
            mPriviRaDetailModel.setCarNumber(cardNo)
        }
    }

    /**
     * The call order matters: receiveData fills the views, initView creates the view models that
     * initData observes, and requestData loads page info only after the observers are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedHead(false)
        setContentView(R.layout.activity_love_car_license_info)
        setStatusBar(context.resources.getColor(cn.dortemex.kf.R.color.colorF5F5F5))
        receiveData()
        initView()
        initData()
        requestData()
    }

    /**
     * If the "car" extra is missing or is not a PriviRaDetailModel, the cached default car is
     * used. The views are filled before the certification query, because that query reads pkid and
     * classno from the model.
     */
    fun receiveData() {
        val bundle = this.intent.extras
        if (bundle != null) {
            mPriviRaDetailModel = bundle.getSerializable("car") as? PriviRaDetailModel
                ?: ModelsManager.getInstance().cacheDefaultCar
        } else {
            mPriviRaDetailModel = ModelsManager.getInstance().cacheDefaultCar
        }
        mPriviRaDetailModel.apply {
            convertCarToPageInfo(this)
        }
        queryAccountCertificationInfo()
    }

    /**
     * Starts the page-info load. Its result arrives through the pageInfoList observer that
     * initData registers.
     */
    fun requestData() {
        mPriviRaDetailModel.apply {
            mVehicleLicenseViewModel.loadPageInfo(this)
        }
    }

    fun openScanCard() {
        actOpenScanCard()
    }

    fun initView() {
        // Each view model gets its own repository through the same factory class.
        mVehicleLicenseViewModel = ViewModelProviders.of(this, JaldaTiaViewModelFactory(mVehicleLicenseInfoRepository))[JaldaTiaPageInfoViewModel::class.java]
        mMoreInfoViewModel = ViewModelProviders.of(this, JaldaTiaViewModelFactory(mMoreInfoRepository))[JaldaTiaMoreInfoViewModel::class.java]
        findViewById<TuhuBoldTextView>(R.id.tv_love_car_info_title).text = "行驶证信息"
        findViewById<IconFontTextView>(R.id.tv_love_car_info_back).setOnClickListener {
            onBackPressed()
        }
        // The fast-click guard stops a double tap from opening the scanner twice.
        findViewById<RelativeLayout>(R.id.rl_scan_license_info).setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            openScanCard()
        }
        // Opens CarCardView's province picker, filtered by the abbreviation currently shown; the
        // choice returns through onCheckCity.
        findViewById<IconFontTextView>(R.id.tv_license_info_number_area).setOnClickListener {
            mCarCardView.filterCities((it as TextView).text.toString())
        }
        // The custom keyboard is hidden first so it does not cover the date editor, which writes
        // through the callback bound to this model.
        findViewById<TextView>(R.id.tv_license_info_register_content).setOnClickListener {
            if (mWeiZhangKeyboard != null && mWeiZhangKeyboard.isShowing()) {
                mWeiZhangKeyboard.hide()
            }
            showDateEditor(
                this,
                mPriviRaDetailModel,
                0,
                JaldaTiaVehicleLicenseInfoActivityRegisterDateCallback(
                    this,
                    mPriviRaDetailModel
                )
            )
        }
        // Hides the custom keyboard before the use-character dialog opens.
        findViewById<TextView>(R.id.tv_license_info_use_character_content).setOnClickListener {
            if (mWeiZhangKeyboard != null && mWeiZhangKeyboard.isShowing()) {
                mWeiZhangKeyboard.hide()
            }
            selectUseCharacter()
        }
        // The owner field takes normal text input, so the custom plate and VIN keyboard is hidden
        // when it gains focus.
        findViewById<EditText>(R.id.et_license_info_owner_content).onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                if (mWeiZhangKeyboard != null && mWeiZhangKeyboard.isShowing()) {
                    mWeiZhangKeyboard.hide()
                }
            }
        }
        findViewById<EditText>(R.id.et_license_info_owner_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any change to the owner text enables saving.
            override fun afterTextChanged(s: Editable?) {
                enableSaveButton(true)
            }
        })

        initWZKeyBoard()
        initCarCard()
        // Opens the unbind-certification screen with carId and vinCode. It does nothing when
        // either is empty, and its result returns under RQUEST_CODE_UNBIND_CERTIFICATION.
        findViewById<LinearLayout>(R.id.user_account_manager).setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            mPriviRaDetailModel.apply {
                if (TextUtils.isEmpty(pkid) || TextUtils.isEmpty(classno)) {
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putString("carId", pkid)
                bundle.putString("vinCode", classno)
                bundle.putString("translucentTheme", "translucent")//透明样式
                RouterBuilder.build(RNBizRefactorEnum.rnUnbindCertification.format)
                    .setBundle(bundle).setRequestCode(RQUEST_CODE_UNBIND_CERTIFICATION).setTransition(0, 0).navigate(this@JaldaTiaVehicleLicenseInfoActivity)
            }

        }
    }

    /**
     * The order of the EditText list sets keyboardIndex: 0 is the plate body, 1 the engine number,
     * 2 the VIN. For index 0 the shown area prefix is prepended, so "京" and "A12345" store
     * "京A12345".
     */
    private fun initWZKeyBoard() {
        mWeiZhangKeyboard = WeizhangCheckKeyboard(this)
        val cards = listOf<EditText>(findViewById(R.id.tv_license_info_number_content),
            findViewById(R.id.tv_license_info_engine_content),
            findViewById(R.id.tv_license_info_vin_content))
        mWeiZhangKeyboard.setEditTexts(cards)
        mWeiZhangKeyboard.setOnInputListener { keyboardIndex: Int, item: String, captureClick: Boolean ->
            enableSaveButton(true)
            when (keyboardIndex) {
                0 -> mPriviRaDetailModel.carNumber = findViewById<IconFontTextView>(R.id.tv_license_info_number_area).text.toString() + item
                1 -> mPriviRaDetailModel.engineno = item
                2 -> mPriviRaDetailModel.classno = item
            }
        }
    }

    /**
     * Starts the license scanner; its result comes back in onActivityResult under
     * REQ_CODE_CAPTURE.
     */
    fun actOpenScanCard() {
        JaldaTiaJumpUtil.getInstance()
            .startLicenseScan(this, REQ_CODE_CAPTURE)
    }

    /**
     * Registers all observers; bindView runs last, after every observer is registered.
     */
    fun initData() {
        mVehicleLicenseViewModel.pageInfoList.observe(this) { licensePageInfoList ->
            mVehicleLicensePageInfoList.clear()
            mVehicleLicensePageInfoList.addAll(licensePageInfoList)
        }
        // A default car is written back to ModelsManager before finishing, so screens that read
        // the cached default car see the edits. The updated model is then returned to the caller.
        mVehicleLicenseViewModel.updateSuccess.observe(this) { isSuccess ->
            if (isSuccess) {
                if (mPriviRaDetailModel.isDefaultCar()) {
                    ModelsManager.getInstance().updateDefaultCar(mPriviRaDetailModel)
                }
                val intent = Intent()
                intent.putExtra("car", mPriviRaDetailModel)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // An empty or null province list opens no picker. Otherwise the picker preselects the
        // car's city, or "" when that is null.
        mMoreInfoViewModel.mProvinceList.observe(this) { provinceData ->
            if (provinceData != null && provinceData.isNotEmpty()) {
                CityPickerDialog(this, JaldaTiaVehicleLicenseInfoActivityPlateAreaCallback(this))
                    .setupViews()
                    .setProvinces(provinceData)
                    .selectCity(mPriviRaDetailModel.getCarno_City() ?: "")
            }
        }
        bindView()
    }

    /**
     * Sets the enabled state and the matching background together, so the button's look always
     * follows whether it can be pressed.
     */
    fun enableSaveButton(enable: Boolean) {
        findViewById<TextView>(R.id.tv_action).isEnabled = enable
        val bgResId = if (enable) cn.dortemex.kf.R.drawable.shape_rect_gradient_ff270a_to_toff5500_radius24 else cn.dortemex.kf.R.drawable.shape_rect_d9d9d9_radius24
        findViewById<TextView>(R.id.tv_action).setBackgroundResource(bgResId)
    }

    /**
     * Splits the plate into its first character, shown in the area view, and the rest, shown in
     * the EditText: "京A12345" shows "京" and "A12345". A blank plate leaves both alone and asks
     * getProvinceData to fill the area prefix.
     */
    fun convertCarToPageInfo(priviRaDetailModel: PriviRaDetailModel) {
        val carNumber = priviRaDetailModel.carNumber
        if (carNumber.isNullOrBlank()) {
            getProvinceData()
        } else {
            findViewById<IconFontTextView>(R.id.tv_license_info_number_area).text = priviRaDetailModel.carNumber.substring(0, 1)
            findViewById<EditText>(R.id.tv_license_info_number_content).setText(priviRaDetailModel.carNumber.substring(1))
        }
        findViewById<EditText>(R.id.tv_license_info_vin_content).setText(priviRaDetailModel.classno)
        findViewById<EditText>(R.id.et_license_info_owner_content).setText(priviRaDetailModel.owner)
        findViewById<TextView>(R.id.tv_license_info_use_character_content).text = (priviRaDetailModel.useCharacter)
        findViewById<EditText>(R.id.tv_license_info_engine_content).setText(priviRaDetailModel.engineno)
        findViewById<TextView>(R.id.tv_license_info_register_content).text = priviRaDetailModel.onRegistrationTime
    }

    /**
     * certificationStatus 1 locks every field, hides scanning and turns the button into "重新认证",
     * which starts certification. Any other value makes the fields editable, and the "保存" button
     * stays disabled until something changes.
     */
    fun bindView() {
        if (mPriviRaDetailModel.certificationStatus == 1) {
            enableSaveButton(true)
            findViewById<TextView>(R.id.tv_action).text = "重新认证"
            findViewById<TextView>(R.id.tv_action).setOnClickListener {
                CarArchivesTracker.getInstance().startVehicleCertificationSimple(this, mPriviRaDetailModel, 0)
            }
            findViewById<View>(R.id.license_scan).visibility = View.GONE
            findViewById<TextView>(R.id.tv_certification_tip).visibility = View.VISIBLE
            findViewById<IconFontTextView>(R.id.tv_license_info_number_area).isEnabled = false
            findViewById<EditText>(R.id.tv_license_info_number_content).isEnabled = false
            findViewById<EditText>(R.id.et_license_info_owner_content).isEnabled = false
            findViewById<TextView>(R.id.tv_license_info_use_character_content).isEnabled = false
            findViewById<EditText>(R.id.tv_license_info_vin_content).isEnabled = false
            findViewById<EditText>(R.id.tv_license_info_engine_content).isEnabled = false
            findViewById<TextView>(R.id.tv_license_info_register_content).isEnabled = false
            findViewById<IconFontTextView>(R.id.tv_register_arrow_right).visibility = View.GONE
        } else {
            enableSaveButton(false)
            findViewById<TextView>(R.id.tv_action).text = "保存"
            // Only non-blank fields are validated, and the first failing field shows a message and
            // stops. Fields are copied into the model as each one passes, so an early return
            // leaves the earlier ones already written.
            findViewById<TextView>(R.id.tv_action).setOnClickListener {
                val vinCode = findViewById<EditText>(R.id.tv_license_info_vin_content).text.toString()
                if (vinCode.isNotBlank() && !StringUtils.isValidVin(vinCode)) {
                    NotifyMsgHelper.showMessage(this, "请输入正确的车架号")
                    return@setOnClickListener
                }
                mPriviRaDetailModel.classno = vinCode
                val engineNo = findViewById<EditText>(R.id.tv_license_info_engine_content).text.toString()
                if (engineNo.isNotBlank() && !StringUtils.isValidEngineNo(engineNo)) {
                    NotifyMsgHelper.showMessage(this, "请输入正确的发动机号")
                    return@setOnClickListener
                }
                mPriviRaDetailModel.engineno = engineNo
                val carNumber = findViewById<EditText>(R.id.tv_license_info_number_content).text.toString()
                if (carNumber.isNotBlank() && !StringUtils.isValidCarNumber(carNumber)) {
                    NotifyMsgHelper.showMessage(this, "请输入正确的车牌号")
                    return@setOnClickListener
                }
                // The stored plate is area plus body, for example "京" plus "A12345". A blank body
                // clears the whole plate, area included.
                if (carNumber.isNotBlank()) {
                    mPriviRaDetailModel.carNumber = "" + findViewById<IconFontTextView>(R.id.tv_license_info_number_area).text + findViewById<EditText>(R.id.tv_license_info_number_content).text
                } else {
                    mPriviRaDetailModel.carNumber = ""
                }
                mPriviRaDetailModel.setOwner(findViewById<EditText>(R.id.et_license_info_owner_content).text.toString())
                mPriviRaDetailModel.useCharacter = findViewById<TextView>(R.id.tv_license_info_use_character_content).text.toString()
                // The save result comes back through the updateSuccess observer registered in
                // initData.
                mVehicleLicenseViewModel.apply {
                    updateDrivingLicenseInfo3(this@JaldaTiaVehicleLicenseInfoActivity, mPriviRaDetailModel)
                }
            }
            findViewById<View>(R.id.license_scan).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_certification_tip).visibility = View.GONE
            findViewById<IconFontTextView>(R.id.tv_license_info_number_area).isEnabled = true
            findViewById<EditText>(R.id.tv_license_info_number_content).isEnabled = true
            findViewById<EditText>(R.id.et_license_info_owner_content).isEnabled = true
            findViewById<TextView>(R.id.tv_license_info_use_character_content).isEnabled = true
            findViewById<EditText>(R.id.tv_license_info_vin_content).isEnabled = true
            findViewById<EditText>(R.id.tv_license_info_engine_content).isEnabled = true
            findViewById<TextView>(R.id.tv_license_info_register_content).isEnabled = true
        }
    }

    /**
     * Must run after initWZKeyBoard, because it binds the keyboard created there.
     */
    fun initCarCard() {
        mCarCardView = CarCardView(this)
        mCarCardView.bindKeyboard(mWeiZhangKeyboard)
    }

    /**
     * The returned mapping list is not read. On success the area view gets
     * JaldaTiaUtil.getProvinceSimpleName, and on failure the area view is left as it was.
     */
    fun getProvinceData() {
        val addOrUpdateCarDao = AddOrUpdateCarDao(this)
        addOrUpdateCarDao.queryProvinceMapping(object : DataCallback<List<ProvinceMappingBean>> {
            override fun onSuccess(provinceMappingBeans: List<ProvinceMappingBean>?) {
                findViewById<IconFontTextView>(R.id.tv_license_info_number_area).text = (JaldaTiaUtil.getProvinceSimpleName(this@JaldaTiaVehicleLicenseInfoActivity))
            }

            override fun onFailure(errorMessage: String?) {

            }
        })

    }

    /**
     * Dispatches on request code; results under any other code are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan only logs failure. A scan with null data, or data that does not parse
        // into an OCR result, also shows a retry notice.
        if (requestCode == REQ_CODE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    NotifyMsgHelper.showNotice(this, "扫描失败，请重试", false)
                    doLog("失败")
                } else {
                    mResultData = JaldaTiaUtil.getOcrFrontResult(data)
                    if (mResultData != null) {
                        scanLicenseResult(mResultData)
                        doLog("成功")
                    } else {
                        NotifyMsgHelper.showNotice(this, "扫描结果失败，请重试", false)
                        doLog("失败")
                    }
                }
            } else {
                doLog("失败")
            }
        } else if (requestCode == 10002) {
            if (resultCode == RESULT_OK) {
                mPriviRaDetailModel = data?.extras?.getSerializable("car") as? PriviRaDetailModel
                    ?: ModelsManager.getInstance().cacheDefaultCar
                convertCarToPageInfo(mPriviRaDetailModel)
            }
        } else if (requestCode == RQUEST_CODE_CHOOSE_CITY) {
            if (resultCode == RESULT_OK) {
                chooseCityResult()
                enableSaveButton(true)
            }
        } else if (requestCode == RQUEST_CODE_UNBIND_CERTIFICATION) {
            if (resultCode == RESULT_OK) {
                // 为了更新account_manager的显示，需要重新查询一次
                queryAccountCertificationInfo()
            }
        }
    }

    /**
     * Copies the OCR fields into the model and redraws the page. The plate is used only when
     * non-blank, with spaces removed: "京A 12345" becomes "京A12345". The VIN, engine number, date
     * and owner are overwritten even when the scan gave null. The province and city are cleared.
     */
    fun scanLicenseResult(result: OCRFrontInfoData?) {
        result?.apply {
            var licenseClassNo = plateNo
            val frameNum = vin
            val engineNum = engineNo
            val licenseTime = registerDate
            val carUser = owner
            // A use character that is empty, or not in UseCharacterOptions.useCharacters, is normalised
            // to "其他" so the selection dialog always receives a known value.
            if (TextUtils.isEmpty(useCharacter) || !UseCharacterOptions.useCharacters.contains(useCharacter)) {
                useCharacter = "其他"
            }
            val carUseAttr = useCharacter

            if (!licenseClassNo.isNullOrBlank()) {
                licenseClassNo = licenseClassNo.replace(" ", "")
                mPriviRaDetailModel.carNumber = licenseClassNo
            }
            // The original image is uploaded in the background and does not block filling the
            // fields; mImageUrl is set only when the upload returns a URL.
            ImageSaveHelper.uploadImage(this@JaldaTiaVehicleLicenseInfoActivity, oriImagePath,
                object : ImageSaveHelper.ImageSaveCallback {
                    override fun onCancel() {}

                    override fun onResult(url: String) {
                        mImageUrl = url
                    }
                })
            mPriviRaDetailModel.classno = frameNum
            mPriviRaDetailModel.engineno = engineNum
            mPriviRaDetailModel.onRegistrationTime = licenseTime
            mPriviRaDetailModel.owner = carUser
            mPriviRaDetailModel.useCharacter = carUseAttr
            mPriviRaDetailModel.carno_Province = ""
            mPriviRaDetailModel.carno_City = ""
            convertCarToPageInfo(mPriviRaDetailModel)

            enableSaveButton(true)
        }
    }

    /**
     * Copies UiConstants' current city and province into the model only when both are non-empty.
     * If the model then holds both, they are written back, so the shared values and the model stay
     * in step.
     */
    fun chooseCityResult() {
        if (!TextUtils.isEmpty(UiConstants.currentCity)) {
            if (!TextUtils.isEmpty(UiConstants.currentProvince)) {
                mPriviRaDetailModel.setCarno_City(UiConstants.currentCity)
                mPriviRaDetailModel.setCarno_Province(UiConstants.currentProvince)
            }
        }

        if (!mPriviRaDetailModel.carno_City.isNullOrBlank() && !mPriviRaDetailModel.carno_Province.isNullOrBlank()) {
            UiConstants.currentCity = mPriviRaDetailModel.carno_City
            UiConstants.currentProvince = mPriviRaDetailModel.carno_Province
        }
    }

    /**
     * One dialog instance is reused. An empty use character is first set to "其他" in the model, so
     * the dialog always gets a value. On confirm the view and the model are updated and saving is
     * enabled.
     */
    fun selectUseCharacter() {
        if (mSelectUseCharacterDialog == null) {
            mSelectUseCharacterDialog = SelectUseCharacterDialog()
        }
        val bundle = Bundle()
        val useCharacter = mPriviRaDetailModel.useCharacter
        if (useCharacter.isNullOrEmpty()) {
            mPriviRaDetailModel.useCharacter = "其他"
        }
        bundle.putString("useCharacter", mPriviRaDetailModel.useCharacter)
        mSelectUseCharacterDialog?.arguments = bundle
        mSelectUseCharacterDialog!!.setDialogInterface(object : SelectUseCharacterDialog.UseCharacterListener {
            override fun onConfirm(useCharacter: String?) {
                findViewById<TextView>(R.id.tv_license_info_use_character_content).text = useCharacter
                mPriviRaDetailModel.useCharacter = useCharacter
                enableSaveButton(true)
            }
        })
        mSelectUseCharacterDialog?.show(this@JaldaTiaVehicleLicenseInfoActivity.supportFragmentManager,
            "SelectUseCharacterDialog")
    }

    /**
     * The query runs only when the car has both pkid and classno; otherwise the account-manager
     * row is hidden. The body is the JSON {"vinCode", "carId"}.
     */
    @SuppressLint("AutoDispose")
    fun queryAccountCertificationInfo() {
        if (!TextUtils.isEmpty(mPriviRaDetailModel.pkid) &&
            !TextUtils.isEmpty(mPriviRaDetailModel.classno)) {
            val params = JSONObject()
            try {
                params.put("vinCode", mPriviRaDetailModel.classno)
                params.put("carId", mPriviRaDetailModel.pkid)
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
            val mediaType =
                "application/json; charset=utf-8".toMediaTypeOrNull()
            val body = RequestBody.create(mediaType, params.toString())

            val service = RetrofitManager.getInstance(9).createService(
                JaldaTiaService::class.java)
            service.queryAccountCertificationInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Response<AccountCertificationBean?>?>() {
                    override fun onResponse(z: Boolean, response: Response<AccountCertificationBean?>?) {
                        // Views are not touched once the activity is destroyed, because the
                        // response can arrive after the user has left.
                        if (Util.isDestroyed(this@JaldaTiaVehicleLicenseInfoActivity)) {
                            return
                        }
                        // The row is hidden first and shown again only when the response data has
                        // isShowUserInfo set; a null response or null data leaves it hidden.
                        findViewById<LinearLayout>(R.id.user_account_manager).visibility = View.GONE
                        response?.getData()?.apply {
                            if (isShowUserInfo) {
                                findViewById<LinearLayout>(R.id.user_account_manager).visibility = View.VISIBLE
                            }
                        }
                    }

                    // On error the row stays hidden, after the destroyed-activity check.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (Util.isDestroyed(this@JaldaTiaVehicleLicenseInfoActivity)) {
                            return
                        }
                        findViewById<LinearLayout>(R.id.user_account_manager).visibility = View.GONE
                    }
                })
            return
        }
        findViewById<LinearLayout>(R.id.user_account_manager).visibility = View.GONE

    }

}

/*
 * Shows and edits extra details of one car record (city, insurance company, insurance expiry date,
 * owner name and a transfer flag) and saves them through a view model. onCreate builds the view
 * model and listeners in initView, then initData registers observers and calls receiveData.
 * receiveData takes the record from the "car" extra or the current car in ModelsManager, and
 * either binds it or first loads a different car with VehicleRepository when a differing carId is
 * passed. Every picker and the name field write into the shared mPriviRaDetailModel and enable
 * saving. A true save result returns that model in the "car" extra with RESULT_OK and closes the
 * screen.
 */
package cn.DorteMex.Activity.JaldaTia

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import callback.ResultCallback2
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.mvvm.repository.JaldaTiaMoreInfoRepository
import cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel.JaldaTiaBasicInfoViewModelFactory
import cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel.JaldaTiaMoreInfoViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.annotation.lib_router_annotation.Router

import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.android.models.ModelsManager

import app.car.dialog.showDatePicker
import app.car.dialog.showTransferDialog
import app.car.dialog.CityPickerDialog
import app.monitor.KeyNodeReporter
import app.vehicle.VehicleRepository

/**
 * Registers the screen at this router path, with a carId string parameter and the "login"
 * interceptor; receiveData reads that carId from the intent extras.
 */
@Router(
    value = ["/carProfile/archives/more"],
    stringParams = ["carId"],
    interceptors = ["login"]
)
class JaldaTiaMoreInfoActivity : BaseActivity() {

    /**
     * Lazy, so the repository is created only when initView hands it to the view model factory,
     * after the activity exists.
     */
    private val mMoreInfoRepository by lazy { JaldaTiaMoreInfoRepository(this) }
    /**
     * Holds the record being edited. It is set in receiveData or after getCarDetailInfo succeeds,
     * mutated in place by every picker, and sent on save; reading it before assignment throws,
     * since it is lateinit.
     */
    lateinit var mPriviRaDetailModel: PriviRaDetailModel
    private lateinit var mMoreInfoViewModel: JaldaTiaMoreInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedHead(false)
        setContentView(R.layout.activity_love_car_more_info)
        setStatusBar(context.resources.getColor(cn.dortemex.kf.R.color.colorF5F5F5))
        // initView must run first because it assigns mMoreInfoViewModel, which initData observes;
        // swapping these calls would throw an uninitialized lateinit error.
        initView()
        initData()
    }

    /**
     * Replaces the record with the server copy for carId. The result is used only when conversion
     * yields a model with a non-empty pkid; a null model, an empty pkid, a failed request or an
     * exception while starting the call each report a key node and close the screen.
     */
    private fun getCarDetailInfo(carId: String) {
        try {
            VehicleRepository(this).getCarDetail(carId, object : ResultCallback2<UserVehicleModel> {
                override fun onSuccess(model: UserVehicleModel?) {
                    JaldaTiaUtil.toPriviRa(model)?.let {
                        if (!TextUtils.isEmpty(it.pkid)) {
                            mPriviRaDetailModel = it
                            bindViewData(mPriviRaDetailModel)
                        } else {
                            KeyNodeReporter.report("通过carId获取车型信息失败-数据为空", pvUrl, "车型库")
                            finish()
                        }
                    } ?: run {
                        KeyNodeReporter.report("通过carId获取车型信息失败-数据为空", pvUrl, "车型库")
                        finish()
                    }
                }

                override fun onFailure(errMessage: String) {
                    KeyNodeReporter.report("通过carId获取车型信息失败-接口失败", pvUrl, "车型库")
                    finish()
                }
            })
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
            KeyNodeReporter.report("通过carId获取车型信息失败try-catch", pvUrl, "车型库")
            finish()
        }
    }

    private fun receiveData() {
        val extras = intent.extras
        var carId: String? = null
        var priviRaDetailModel: PriviRaDetailModel? = null
        extras?.let { bundle ->
            carId = bundle.getString("carId")
            // priviRaDetailModel is always null at this point, so the "car" extra is read
            // whenever extras exist.
            if (null == priviRaDetailModel) {
                (bundle.getSerializable("car") as? PriviRaDetailModel)?.let { carModel ->
                    priviRaDetailModel = carModel
                }
            }
        }

        // Falls back to the current car when no usable "car" extra was passed.
        if (priviRaDetailModel == null) {
            // 不传车型信息 默认车
            priviRaDetailModel = ModelsManager.getInstance().getCurrentCar()
        }

        // Without a record that has a pkid there is nothing to edit, so the screen reports and
        // closes before anything is bound.
        if (priviRaDetailModel == null || TextUtils.isEmpty(priviRaDetailModel?.pkid)) {
            KeyNodeReporter.report("未传入待更新的车型信息且默认车为空", pvUrl, "车型库")
            finish()
            return
        }

        mPriviRaDetailModel = priviRaDetailModel ?: return
        // A carId that differs from the chosen record's pkid wins. For example, carId "A" with a
        // current car whose pkid is "B" fetches car A, while carId "B" or no carId binds the
        // chosen record as is; the fallback stays in mPriviRaDetailModel until the fetch returns.
        if (carId != null
            && carId != priviRaDetailModel?.pkid
        ) {
            getCarDetailInfo(carId!!)
        } else {
            bindViewData(mPriviRaDetailModel)
        }
    }

    /**
     * Only fills the views and never enables saving, so a freshly bound screen starts
     * unsaved-free.
     */
    fun bindViewData(priviRaDetailModel: PriviRaDetailModel) {
        findViewById<TextView>(R.id.tv_more_info_city_content)
            .text = priviRaDetailModel.tbCity
        findViewById<TextView>(R.id.tv_more_info_company_content)
            .text = priviRaDetailModel.insuranceCompany
        findViewById<TextView>(R.id.tv_more_info_date_content)
            .text = priviRaDetailModel.insureExpireDate
        findViewById<EditText>(R.id.tv_more_info_name_content)
            .setText(priviRaDetailModel.masterName)
        // Maps the flag to "是" or "否", the same labels the transfer dialog handler parses back.
        findViewById<TextView>(R.id.tv_more_info_transfered_content)
            .text = if (priviRaDetailModel.isOneYearGH) "是" else "否"
    }

    /**
     * Switches both clickability and the background drawable, a gradient when enabled and a grey
     * shape when disabled.
     */
    fun enableSaveButton(enable: Boolean) {
        findViewById<TextView>(R.id.tv_action).isEnabled = enable
        val res = if (enable) {
            cn.dortemex.kf.R.drawable.shape_rect_gradient_ff270a_to_toff5500_radius24
        } else {
            cn.dortemex.kf.R.drawable.shape_rect_d9d9d9_radius24
        }
        findViewById<TextView>(R.id.tv_action).setBackgroundResource(res)
    }

    fun initData() {
        // Each non-empty province list emitted after a city click opens a new picker, preselected
        // on the current tbCity or on an empty string when there is none; an empty list opens
        // nothing.
        mMoreInfoViewModel.mProvinceList.observe(this) {
            if (!it.isNullOrEmpty()) {
                CityPickerDialog(this) { city: Pair<String, String> ->
                    mPriviRaDetailModel.tbCity = city.second
                    findViewById<TextView>(R.id.tv_more_info_city_content).text =
                        city.second
                    enableSaveButton(true)
                }.setupViews()
                    .setProvinces(it)
                    .selectCity(mPriviRaDetailModel.tbCity ?: "")
            }
        }
        // Only an explicit true closes the screen; false or null leaves it open for another try.
        // When the edited record is the default car, ModelsManager is given it before the result
        // is set.
        mMoreInfoViewModel.updateMoreInfoLiveData.observe(this) { success ->
            if (success == true) {
                if (mPriviRaDetailModel.isDefaultCar) {
                    ModelsManager.getInstance().updateDefaultCar(mPriviRaDetailModel)
                }
                Intent().apply {
                    putExtra("car", mPriviRaDetailModel)
                    setResult(RESULT_OK, this)
                }
                finish()
            }
        }

        // Runs after both observers are registered, and may finish the activity at once when no
        // car is found.
        receiveData()
    }

    fun initView() {
        mMoreInfoViewModel =
            ViewModelProviders.of(this, JaldaTiaBasicInfoViewModelFactory(mMoreInfoRepository))
                .get(JaldaTiaMoreInfoViewModel::class.java)
        findViewById<TuhuBoldTextView>(R.id.tv_love_car_info_title)
            .text = "更多信息"
        findViewById<IconFontTextView>(R.id.tv_love_car_info_back)
            .setOnClickListener {
                onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        findViewById<TextView>(R.id.tv_action).text = "保存"
        findViewById<TextView>(R.id.tv_more_info_city_content)
            .setOnClickListener {
                // ignore repeated clicks
                if (ClickUtil.isFastClick()) {
                    // A fast repeat click is still tracked but does not request the province list
                    // again.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@setOnClickListener
                }
                // The list arrives through the mProvinceList observer in initData, which opens the
                // city picker.
                mMoreInfoViewModel.getProvinceList()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        findViewById<TextView>(R.id.tv_more_info_company_content)
            .setOnClickListener {
                // The chosen company comes back through onActivityResult.
                CarArchivesTracker.getInstance().openInsuranceCompany(this)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        findViewById<TextView>(R.id.tv_more_info_date_content)
            .setOnClickListener {
                // The callback receives the picked date as text and stores it unchanged as
                // insureExpireDate.
                showDatePicker(this, mPriviRaDetailModel, 1) { date ->
                    findViewById<TextView>(R.id.tv_more_info_date_content).text = date
                    mPriviRaDetailModel.insureExpireDate = date
                    enableSaveButton(true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        findViewById<TextView>(R.id.tv_more_info_transfered_content)
            .setOnClickListener {
                showTransferDialog(this) { sendResult: String ->
                    mPriviRaDetailModel.isOneYearGH = sendResult != "否"
                    findViewById<TextView>(R.id.tv_more_info_transfered_content).text = sendResult
                    enableSaveButton(true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        findViewById<EditText>(R.id.tv_more_info_name_content)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Enables saving once the text differs from the stored masterName; after that,
                // later edits skip the comparison because the button is already enabled.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (!findViewById<TextView>(R.id.tv_action).isEnabled
                        && s?.toString() != mPriviRaDetailModel.masterName) {
                        enableSaveButton(true)
                    }
                }
            })

        findViewById<TextView>(R.id.tv_action).setOnClickListener {
            // The name reaches the model only here, at save time, so typing alone never changes
            // the record.
            mPriviRaDetailModel.masterName = findViewById<EditText>(R.id.tv_more_info_name_content)
                .text.toString()
            mMoreInfoViewModel.updateMoreInfo(this, mPriviRaDetailModel)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The screen starts with saving disabled, so nothing can be sent until some field changes.
        enableSaveButton(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 88 carries the insurance company chosen in the picker opened by
        // selectInsuranceCompany. Leaving the picker without a choice returns no data and changes
        // nothing.
        if (requestCode == 88 && data != null) {

            // 投保公司
            val companyName = data?.getStringExtra("companyName")
            // Assigned even when the extra is absent, in which case companyName is null and the
            // field is cleared.
            mPriviRaDetailModel.insuranceCompany = companyName
            findViewById<TextView>(R.id.tv_more_info_company_content)
                .text = companyName
            enableSaveButton(true)
        }
    }
}

/*
 * Shows one vehicle's profile page: plate, brand, engine text, logo, certification state, and
 * whether the basic, license and more-info sections are complete. From here the user can open each
 * section editor or delete the vehicle. onCreate reads the car and three completion flags from the
 * intent, paints the views, then wires the clicks. Editors are opened for a result, and
 * onActivityResult asks CarDetailViewModel to reload by pkid; its carDetail LiveData replaces the
 * car and flags and repaints. Deleting first asks ProvinceMappingDao whether deletion is allowed,
 * then shows a plain confirmation or a verification-code dialog, and on success drops the car from
 * the ModelsManager cache and finishes.
 */
package cn.DorteMex.Activity.JaldaTia

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.bean.CheckDeleteUserCarBean
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean
import cn.DorteMex.Activity.JaldaTia.dao.ProvinceMappingDao
import cn.DorteMex.Activity.JaldaTia.dialog.CheckDelUserCarDialog
import cn.DorteMex.Activity.JaldaTia.carprofile.bindCertificateStatus
import cn.DorteMex.Activity.JaldaTia.mvvm.viewmodel.CarDetailViewModel
import cn.DorteMex.Activity.JaldaTia.widget.CertificateTextView
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PhoneUtil2
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignAlertDialog
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.models.ModelsManager

class JaldaTiaWatchArchiveActivity : BaseActivity() {
    /**
     * Car shown on screen and passed to every editor, certification and delete call. It is
     * assigned in initData before any binding, and replaced on each carDetail emission.
     */
    private lateinit var priviRaDetailModel: PriviRaDetailModel
    /**
     * The three completion flags start from intent extras (false when an extra is absent) and are
     * overwritten by each carDetail emission. insureCompleted drives the more-info row, not a row
     * of its own.
     */
    private var insureCompleted: Boolean = false
    private var drivingLicenseCompleted: Boolean = false
    private var baseInfoCompleted: Boolean = false
    private lateinit var jaldaTiaWatchArchiveViewModel: CarDetailViewModel

    /**
     * Request codes sent with the editor launches in bindOnClick and matched again in
     * onActivityResult.
     */
    companion object {
        /**
         * 编辑基本信息
         */
        const val REQUEST_CODE_BASIC_INFO = 0x01

        /**
         * 编辑驾驶证信息
         */
        const val REQUEST_CODE_LICENSE_INFO = 0x02
        /**
         * 编辑更多信息
         */
        const val REQUEST_CODE_MORE_INFO = 0x03
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedHead(false)
        setContentView(R.layout.activity_love_car_watch_archives)
        setStatusBar(context.resources.getColor(cn.dortemex.kf.R.color.colorF5F5F5))
        // initData must run before bindView, since bindView reads the lateinit priviRaDetailModel
        // and would throw if it were not yet assigned; bindOnClick comes last so clicks always see
        // a bound car.
        initData()
        bindView()
        bindOnClick()
    }

    fun initData() {
        jaldaTiaWatchArchiveViewModel =
            ViewModelProviders.of(this, null).get(CarDetailViewModel::class.java)
        // Falls back to the cached default car when the extra is absent or is not a
        // PriviRaDetailModel.
        priviRaDetailModel =
            intent.getSerializableExtra("car") as? PriviRaDetailModel
                ?: ModelsManager.getInstance().cacheDefaultCar
        insureCompleted = intent.getBooleanExtra("insureCompleted", false)
        drivingLicenseCompleted = intent.getBooleanExtra("drivingLicenseCompleted", false)
        baseInfoCompleted = intent.getBooleanExtra("baseInfoCompleted", false)

        // Fires after each loadCarDetail request from onActivityResult, so edits made in an editor
        // show up here without restarting the screen.
        jaldaTiaWatchArchiveViewModel.carDetail.observe(this){carInfo:UserVehicleModel?->
            carInfo?:return@observe
            insureCompleted=carInfo.isInsureCompleted
            drivingLicenseCompleted=carInfo.isDrivingLicenseCompleted
            baseInfoCompleted=carInfo.isBaseInfoCompleted
            // The converted model replaces the one from the intent, so later editor launches and
            // delete calls use the reloaded data.
            priviRaDetailModel = JaldaTiaUtil.toPriviRa(carInfo)
            bindView()
        }

    }

    /**
     * Repaints every view from the current fields and can be called any number of times; each call
     * looks the views up again and overwrites text, colors and visibility.
     */
    fun bindView() {
        var vCarCertificateStatus = findViewById<CertificateTextView>(R.id.tv_love_car_certification_status)
        vCarCertificateStatus.bindCertificateStatus(priviRaDetailModel.certificationStatus)
        var vCarNumberTextView = findViewById<TextView>(R.id.tv_car_plate)
        vCarNumberTextView.text = priviRaDetailModel.carNumber
        var vCarBrandTextView = findViewById<TuhuBoldTextView>(R.id.tv_car_brand)
        vCarBrandTextView.text = ModelsManager.getInstance().getBrandSeries(priviRaDetailModel)
        var vCarTypeTextView = findViewById<TextView>(R.id.tv_car_brand_series)
        vCarTypeTextView.text = CarTextUtils.getEngineDescription(priviRaDetailModel)
        var vBrandIconImageView = findViewById<ImageView>(R.id.iv_brand_icon)
        ImageLoader.with(this).loadImage(priviRaDetailModel.vehicleLogin, vBrandIconImageView)

        var vLicenseInfoStatus = findViewById<TextView>(R.id.tv_license_info_status)
        // Each section follows one rule: true gives the "已完善" label in color4B5466, and false
        // gives "去完善" in colorFF270A. For example, drivingLicenseCompleted = false gives a
        // colorFF270A "去完善" on the license row.
        vLicenseInfoStatus.text = if (drivingLicenseCompleted) "已完善" else "去完善"
        vLicenseInfoStatus.setTextColor(
            if (drivingLicenseCompleted) vLicenseInfoStatus.resources.getColor(cn.dortemex.kf.R.color.color4B5466)
            else vLicenseInfoStatus.resources.getColor(cn.dortemex.kf.R.color.colorFF270A)
        )
        var vBaseInfoStatus = findViewById<TextView>(R.id.tv_basic_info_status)
        vBaseInfoStatus.text = if (baseInfoCompleted) "已完善" else "去完善"
        vBaseInfoStatus.setTextColor(
            if (baseInfoCompleted) vBaseInfoStatus.resources.getColor(cn.dortemex.kf.R.color.color4B5466)
            else vBaseInfoStatus.resources.getColor(cn.dortemex.kf.R.color.colorFF270A)
        )
        var vMoreInfoStatus = findViewById<TextView>(R.id.tv_more_info_status)
        vMoreInfoStatus.text = if (insureCompleted) "已完善" else "去完善"
        vMoreInfoStatus.setTextColor(
            if (insureCompleted) vMoreInfoStatus.resources.getColor(cn.dortemex.kf.R.color.color4B5466)
            else vMoreInfoStatus.resources.getColor(cn.dortemex.kf.R.color.colorFF270A)
        )

        // The arrow icons repeat the same flag-to-color rule as their row labels, so a row's label
        // and arrow always change color together.
        var vLicenseInfoArrow = findViewById<IconFontTextView>(R.id.tv_license_info_arrow)
        vLicenseInfoArrow.setTextColor(
            if (drivingLicenseCompleted) resources.getColor(cn.dortemex.kf.R.color.color4B5466)
            else resources.getColor(cn.dortemex.kf.R.color.colorFF270A)
        )
        var vBasicInfoArrow = findViewById<IconFontTextView>(R.id.tv_basic_info_arrow)
        vBasicInfoArrow.setTextColor(
            if (baseInfoCompleted) resources.getColor(cn.dortemex.kf.R.color.color4B5466)
            else resources.getColor(cn.dortemex.kf.R.color.colorFF270A)
        )
        var vMoreInfoArrow = findViewById<IconFontTextView>(R.id.tv_more_info_arrow)
        vMoreInfoArrow.setTextColor(
            if (insureCompleted) resources.getColor(cn.dortemex.kf.R.color.color4B5466)
            else resources.getColor(cn.dortemex.kf.R.color.colorFF270A)
        )
        // Called last so the certification block is refreshed on every repaint, including those
        // from carDetail emissions.
        bindCertificationView()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun bindCertificationView() {
        var vLayoutCertification = findViewById<LinearLayout>(R.id.ll_certification)
        var vIvCertificationBanner =
            vLayoutCertification.findViewById<ImageView>(cn.dortemex.kf.R.id.layout_love_car_certification)
        var vTvGoCertification = vLayoutCertification.findViewById<TextView>(cn.dortemex.kf.R.id.tv_love_car_certification)
        var vIvCertificationNow = vLayoutCertification.findViewById<View>(cn.dortemex.kf.R.id.layout_certification_now)
        var vTvCertificationTips = vLayoutCertification.findViewById<TextView>(cn.dortemex.kf.R.id.tv_certification_status)
        when (priviRaDetailModel.certificationStatus) {
            0 -> {
                vTvGoCertification.text = "查看详情"
                vLayoutCertification.visibility = View.VISIBLE
                vTvCertificationTips.text =
                    context.resources.getString(cn.dortemex.kf.R.string.tips_love_car_certification_ing)
                vTvCertificationTips.visibility = View.VISIBLE
                vIvCertificationNow.visibility = View.GONE
                // While the certification block is visible, the basic-info card takes a
                // bottom-only radius. When the block is hidden (status 1), the card gets all four
                // corners rounded instead.
                findViewById<LinearLayout>(R.id.ll_basic_info).setBackgroundResource(cn.dortemex.kf.R.drawable.shape_white_solid_bottom_radius_8)
                ImageLoader.get(this)
                    .loadImage("https://img4.cdn.example/orgrimmar/2576/b4cnMQvIK2IQx7YQzObs7w_w702_h128.png",vIvCertificationBanner)
            }
            // Once hidden, the block is made visible again by the 0, 2 and -1 branches when a
            // later status change arrives on reload.
            1 -> {
                findViewById<LinearLayout>(R.id.ll_certification).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_basic_info).setBackgroundResource(cn.dortemex.kf.R.drawable.bg_white_radius_8)
            }
            2 -> {
                vTvGoCertification.text = "重新认证"
                vLayoutCertification.visibility = View.VISIBLE
                vTvCertificationTips.text =
                    context.resources.getString(cn.dortemex.kf.R.string.tips_love_car_certification_fail)
                vTvCertificationTips.visibility = View.VISIBLE
                vIvCertificationNow.visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_basic_info).setBackgroundResource(cn.dortemex.kf.R.drawable.shape_white_solid_bottom_radius_8)
                ImageLoader.get(this).loadImage("https://img4.cdn.example/orgrimmar/2576/b4cnMQvIK2IQx7YQzObs7w_w702_h128.png",vIvCertificationBanner)
            }
            -1 -> {
                vTvGoCertification.text = "立即认证"
                vLayoutCertification.visibility = View.VISIBLE
                vIvCertificationNow.visibility = View.VISIBLE
                ImageLoader.get(this).loadImage("https://img1.cdn.example/orgrimmar/6988/x4EVJ6MOnSzVCPgoltUoLA_w702_h128.png",vIvCertificationBanner)
                findViewById<LinearLayout>(R.id.ll_basic_info).setBackgroundResource(cn.dortemex.kf.R.drawable.shape_white_solid_bottom_radius_8)
                vTvCertificationTips.visibility = View.GONE
            }
        }
        // Re-registered on each call, replacing the previous listener. It reads priviRaDetailModel
        // when clicked, so it always uses the latest car.
        vTvGoCertification.setOnClickListener {
            var launcher = JaldaTiaJumpUtil.getInstance()
            launcher.startCertificationFlow(this,priviRaDetailModel)
        }
        (vIvCertificationBanner.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = 0
            it.topMargin = 0
            it.rightMargin = 0
        }
    }

    /**
     * Wires the delete, back and three section-row clicks. Each row opens its editor with a
     * request code that onActivityResult uses to decide whether to reload.
     */
    fun bindOnClick(){

        findViewById<THDesignTextView>(R.id.tv_delete_car).setOnClickListener {
            val provinceMappingDao = ProvinceMappingDao(this)
            // A new ProvinceMappingDao is made per click. The server answer decides which dialog
            // follows, so nothing is deleted directly from this click.
            provinceMappingDao.checkDeleteUserCar(
                priviRaDetailModel,
                object : ResultCallback<CheckDeleteUserCarBean> {
                    override fun onSuccess(data: CheckDeleteUserCarBean?) {
                        if (data != null) {
                            // Status 2 goes to the plain confirmation with an empty code, and
                            // status 1 goes to the verification dialog listing the blocking items.
                            // A null bean or any other status does nothing.
                            if (data.status == 2) {
                                // 可以删除
                                deleteCarShowDialog("")
                            } else if (data.status == 1) {
                                checkDelUserCarDialog(data.carAssetList)
                            }
                        }
                    }

                    override fun onFailure(errMessage: String) {
                        // A failure with an empty message is silent; only non-empty messages are
                        // shown as a toast.
                        if (!TextUtils.isEmpty(errMessage)) {
                            Toast.makeText(this@JaldaTiaWatchArchiveActivity, errMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                })

        }
        findViewById<IconFontTextView>(R.id.tv_love_car_info_back).setOnClickListener {
            onBackPressed()
        }


        findViewById<ConstraintLayout>(R.id.cl_basic_info)
            .setOnClickListener {
                // Each editor gets the car as it is now, under the same "car" key that initData
                // reads.
                val b = Bundle()
                b.putSerializable("car", priviRaDetailModel)
                RouterBuilder.create(FilterRouterAtivityEnums.CarProfileBaseInfo.getFormat())
                    .setExtras(b).setRequestCode(REQUEST_CODE_BASIC_INFO).open(this)
            }

        findViewById<ConstraintLayout>(R.id.cl_license_info).setOnClickListener {
            val b = Bundle()
            b.putSerializable("car", priviRaDetailModel)
            RouterBuilder.create(FilterRouterAtivityEnums.CarProfileLicenseInfo.getFormat())
                .setExtras(b).setRequestCode(REQUEST_CODE_LICENSE_INFO).open(this)
        }
        findViewById<ConstraintLayout>(R.id.cl_more_info).setOnClickListener {
            val b = Bundle()
            b.putSerializable("car", priviRaDetailModel)
            RouterBuilder.create(FilterRouterAtivityEnums.CarProfileMoreInfo.getFormat())
                .setExtras(b).setRequestCode(REQUEST_CODE_MORE_INFO).open(this)
        }
    }

    /**
     * Builds two texts from the list: ssb lists each item on its own line after a "·" for the
     * dialog body, and reasonSpan joins the same items with commas for the tracking calls. A null
     * list gives an empty body.
     */
    private fun checkDelUserCarDialog(data: List<String>?) {
        val ssb = SpannableStringBuilder()
        val reasonSpan = SpannableStringBuilder()
        if (data != null) {
            // Blank entries are skipped, and a separator is added only when a later non-blank
            // entry follows.
            for (i in 0 until data.size) {
                if (!StringUtil.isEmpty(data[i])) {
                    ssb.append("·").append(data.get(i))
                    reasonSpan.append(data.get(i))
                    // A separator is added only if a non-blank item follows. Example: ["A", "",
                    // "B"] gives "·A\n·B" and "A,B", and ["A", ""] gives "·A" and "A" with no
                    // trailing separator.
                    if (data.subList(i + 1, data.size).any { !StringUtil.isEmpty(it) }) {
                        ssb.append("\n")
                        reasonSpan.append(",")
                    }
                }
            }
        }
        // The dialog shows the masked phone, while sending the code and deleting use the unmasked
        // number from UserUtil.
        val dialog: CheckDelUserCarDialog =
            CheckDelUserCarDialog.Builder(this).setContent(ssb.toString())
                .setPhone(PhoneUtil2.maskPhone(UserUtil.getInstance().getUserPhone(this)))
                .setOnConfirmListener { verCode ->
                    confirmDeleteCar(verCode)

                    // The typed code goes straight to confirmDeleteCar, and the confirm event is
                    // then reported with the joined reasons.
                    TrackUtil.reportClickReason(
                        "confirm",
                        priviRaDetailModel.pkid,
                        "a1.b114.c1752.d566.clickElement",
                        reasonSpan.toString()
                    )

                }
                .setOnSendCodeListener {
                    val provinceMappingDao = ProvinceMappingDao(this)
                    // Sends the code to the user's unmasked phone number, which confirmDeleteCar
                    // later sends again with the typed code.
                    provinceMappingDao.sendVerifyCode(
                        UserUtil.getInstance().getUserPhone(this),
                        object : ResultCallback<Boolean?> {
                            override fun onSuccess(data: Boolean?) {
                            }

                            override fun onFailure(errMessage: String) {
                            }
                        })

                    TrackUtil.reportClickReason(
                        "sms",
                        priviRaDetailModel.pkid,
                        "a1.b114.c1752.d566.clickElement",
                        reasonSpan.toString()
                    )
                }
                .setOnCancelListener {
                    TrackUtil.reportClickReason(
                        "cancel",
                        priviRaDetailModel.pkid,
                        "a1.b114.c1752.d566.clickElement",
                        reasonSpan.toString()
                    )

                }.build()
        dialog.show()

        // The show event is reported right after the dialog is shown, with the same joined reasons
        // as the button events.
        TrackUtil.reportShowReason(
            "my_garage_delete_car",
            priviRaDetailModel.pkid,
            "a1.b114.c1752.d566.showElement",
            reasonSpan.toString()
        )
    }

    /**
     * Shared by both delete paths. The plain confirmation passes an empty code, and the
     * verification dialog passes the typed one.
     */
    private fun confirmDeleteCar(verCode: String) {
        val provinceMappingDao = ProvinceMappingDao(this)
        provinceMappingDao.deleteUserCar(
            priviRaDetailModel,
            UserUtil.getInstance().getUserPhone(this),
            verCode,
            object : ResultCallback<DelUserCarResultBean> {
                override fun onSuccess(data: DelUserCarResultBean?) {
                    if (data != null) {
                        // Only status 1 counts as success. The local cache is cleared before
                        // finish so the car does not linger in ModelsManager after this screen
                        // closes.
                        if (data.status == 1) {
                            // 成功
                            deleteDBCar()
                            finish()
                        } else if (!TextUtils.isEmpty(data.desc)) {
                            NotifyMsgHelper.showMessage(
                                this@JaldaTiaWatchArchiveActivity,
                                data.desc
                            )
                        }
                    }
                }

                override fun onFailure(errMessage: String) {
                    if (!TextUtils.isEmpty(errMessage)) {
                        NotifyMsgHelper.showMessage(
                            this@JaldaTiaWatchArchiveActivity,
                            errMessage
                        )
                    }
                }
            })
    }

    /**
     * Plain confirmation used when the check allows deletion. The code is forwarded unchanged to
     * confirmDeleteCar, and bindOnClick always passes an empty string.
     */
    private fun deleteCarShowDialog(code: String) {
        TrackUtil.reportShowReason(
            "my_garage_delete_car",
            priviRaDetailModel.pkid,
            "a1.b114.c1752.d561.showElement",
            null
        )
        val dialog =
            THDesignAlertDialog.Builder(this).setTitle("删除爱车")
                .setMessage("删除车辆后，车型数据及相关权益不再保留，您确认要删除吗？")
                .setNegativeButton("再想想") { dialog ->
                    TrackUtil.reportClickReason(
                        "cancel",
                        priviRaDetailModel.pkid,
                        "a1.b114.c1752.d561.clickElement",
                        null
                    )
                    dialog.dismiss()
                }
                .setPositiveButton("确认删除") { dialog ->
                    TrackUtil.reportClickReason(
                        "delete",
                        priviRaDetailModel.pkid,
                        "a1.b114.c1752.d561.clickElement",
                        null
                    )
                    // The delete request is sent before the dialog is dismissed. Its result
                    // arrives later through the callback in confirmDeleteCar.
                    confirmDeleteCar(code)
                    dialog.dismiss()
                }.create()
        // Touching outside does not close the dialog, so the user must press one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Removes the deleted car from the local ModelsManager cache by vehicleID.
     */
    private fun deleteDBCar() {
        val pkid = priviRaDetailModel.vehicleID
        // The delete runs only when the cache holds that vehicle, so a car missing from the cache
        // is skipped.
        if (ModelsManager.getInstance().findCarByVehicleId(pkid) != null) {
            ModelsManager.getInstance().deleteCarByVehicleId(pkid)
        }
        // If the deleted car was the default, the default is cleared to null; no other car is
        // chosen in its place.
        if (priviRaDetailModel.isDefaultCar) {
            ModelsManager.getInstance().updateDefaultCar(null)
        }
    }

    /**
     * Decides per editor whether to reload. A reload only requests data; the screen repaints when
     * carDetail emits in initData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // These codes reload only on RESULT_OK, so cancelling those editors keeps the current
            // data.
            REQUEST_CODE_MORE_INFO, REQUEST_CODE_LICENSE_INFO, 10003 -> {
                if (resultCode == RESULT_OK) {
                    // Reloads by the pkid of the car currently shown, which may already be the
                    // converted model from an earlier emission.
                    val carId = priviRaDetailModel.pkid
                    jaldaTiaWatchArchiveViewModel.loadCarDetail(carId)
                }
            }
            // 基本信息返回时不论结果都重新加载
            REQUEST_CODE_BASIC_INFO->{
                val carId = priviRaDetailModel.pkid
                jaldaTiaWatchArchiveViewModel.loadCarDetail(carId)
            }
        }
    }

}

/*
 * Gathers top-level helpers for the car profile screen: checks for a car's TID and plate number,
 * text for certification and smart-check results, and launchers for keyboards, pickers and
 * dialogs. The date and road-month pickers, and the distance keyboard's afterDistance callback,
 * fire only when the committed value differs from the one passed in. Persisting the changed value
 * is left to the caller, which can use saveJaldaTiaInfo. The navigation helpers either route by
 * certification status or pack a Bundle for the car detail flow.
 */
package cn.DorteMex.Activity.JaldaTia.carprofile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean
import cn.DorteMex.Activity.JaldaTia.floating.YesOrNoFloating
import cn.DorteMex.Activity.JaldaTia.ProvinceAbbreviationUtil
import cn.DorteMex.Activity.JaldaTia.widget.CertificateTextView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.view.Floatinglayer.DateDickerAndKeyBoardFloating
import cn.dortemex.view.NewDateDickerDialog
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment
import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import cn.DorteMex.location.LocationUtil2
import java.text.DecimalFormat

/**
 * True only for a non-null car whose TID is non-empty and not "0"; a TID of null, "" or "0" gives
 * false.
 */
fun hasValidTid(carInfo: PriviRaDetailModel?) =
    carInfo != null && carInfo.getTID()?.isNotEmpty() == true && !TextUtils.equals(
        "0",
        carInfo.getTID()
    )

/**
 * Statuses 0, 1 and 2 open the certification result page, and any other status, such as -1, starts
 * certification. A null model does nothing.
 */
fun startCertification(mActivity: Activity, priviRaDetailModel: PriviRaDetailModel?) {
    priviRaDetailModel?.let {
        if (it.certificationStatus == 0
            || it.certificationStatus == 2
            || it.certificationStatus == 1
        ) {
            JaldaTiaJumpUtil.getInstance().openCertificationResult(mActivity, it, 0, false)
        } else {
            CarArchivesTracker.getInstance().startVehicleCertificationSimple(mActivity, it, 0)
        }
    }
}

/**
 * distanceChanged receives every confirmed value with "km" stripped, so "1200km" becomes "1200".
 * afterDistance fires only when the keyboard flags isNeedSetDB and the stripped value differs from
 * currentDistance.
 */
fun showDistanceKeyboard(
    currentDistance: String? = "",
    manager: FragmentManager,
    distanceChanged: (distance: String) -> Unit,
    afterDistance: (distance: String) -> Unit,
) {
    NumKeyboardDialogFragment.newInstance(currentDistance).apply {
        setListener { it, isNeedSetDB ->
            val realValue = it.replace("km", "")
            distanceChanged(realValue)
            if (isNeedSetDB && currentDistance != realValue) {
                afterDistance(realValue)
            }
        }
    }.show(manager)
}

fun showDateEditor(
    context: Activity,
    priviRaDetailModel: PriviRaDetailModel,
    type: Int,
    afterEdit: (date: String) -> Unit,
) {
    // type 0 edits the registration date, any other type the insurance expiry date
    val date = if (type == 0) {
        priviRaDetailModel.onRegistrationTime
    } else {
        priviRaDetailModel.insureExpireDate
    }
    // As in app.car.dialog.PriviRaDialogs: days shown; later years (dateLogic) only for the insurance expiry date.
    NewDateDickerDialog(context, R.style.myDialogTheme21, date, true, type != 0, false).apply {
        setIClick { commInt ->
            if (date != commInt) {
                afterEdit(commInt)
            }
            dismiss()
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        val window: Window? = window
        // The dialog is shown only when it has a window; its width is then widened to MATCH_PARENT
        // so it spans the bottom edge.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            show()
            val params: WindowManager.LayoutParams = window
                .attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }
}

/**
 * Status 1 gets the highlighted colour, background and a leading icon; every other status shares
 * the plain style. -1 and any unlisted value keep the default label.
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun CertificateTextView.bindCertificateStatus(status: Int) {
    var text = "未认证"
    when (status) {
        -1 -> {
        }
        0 -> {
            text = "认证中"
        }
        1 -> {
            text = "已认证"
        }
        2 -> {
            text = "认证失败"
        }
    }
    this.text = text
    val color: Int
    val background: Drawable?
    val drawable: Drawable?
    if (status == 1) {
        color = context.resources.getColor(R.color.color8C733E)
        background = ContextCompat.getDrawable(context, R.drawable.icon_auth_vector)
        drawable = context.resources.getDrawable(R.drawable.bg_shape_66e6d0a2_radius_4)
    } else {
        drawable = context.resources.getDrawable(R.drawable.shape_rect_solid_0a000000_corner4)
        color = context.resources.getColor(R.color.text_default_black_light_color)
        background = null
    }
    // setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
    // minimum size; background is null when not certified.
    background?.setBounds(0, 0, background.minimumWidth, background.minimumHeight)
    setCompoundDrawables(background, null, null, null)
    setBackground(drawable)
    setTextColor(color)
}

/**
 * Groups thousands with the default locale's separator: in an English locale 1234567 becomes
 * "1,234,567" and -1234 becomes "-1,234".
 */
fun Long.formatWithCommas(): String {
    val formatter = DecimalFormat("#,###")

    return formatter.format(this)
}

/**
 * Status 0 means not checked. Otherwise only the first item's processLevel decides, and a null or
 * empty items list yields the no-abnormality text.
 */
fun JaldaTiaSmartCheckInfoBean.getCheckResultText(): String {
    if (status == 0) {
        return "未检测"
    }
    val processLevel = items?.firstOrNull()?.processLevel
    return if (processLevel == "VeryUrgent"
        || processLevel == "Urgent"
        || processLevel == "CheckError"
    ) {
        "有异常"
    } else {
        "无异常"
    }
}

/**
 * Reads the located province, with an empty default, and maps it to its abbreviation.
 */
fun getProvinceAbbreviation(): String {
    val province = LocationUtil2.getProvince(AppContextHolder.getAppContext(), "")
    return ProvinceAbbreviationUtil.getInstance().getProvincialAbbreviation(province)
}

/**
 * Rejects null, blank or shorter-than-seven strings, then validates everything after the first
 * character; a seven-character plate has its last six checked.
 */
fun isValidPlateNo(tempPlateNo: String?): Boolean {
    if (tempPlateNo.isNullOrBlank()) {
        return false
    }
    if (tempPlateNo.length < 7) {
        return false
    }
    val substring = tempPlateNo.substring(1)
    return StringUtils.isValidPlateNumber(substring)
}

fun openCarDetail(
    context: Activity,
    preCar: PriviRaDetailModel,
    intoType: String,
    currentItem: Int
) {
    // carLevel 5 and request code 10002 are passed as given, and the car travels as a Serializable
    // under "car".
    val bundle = Bundle()
    bundle.putInt("carLevel", 5)
    bundle.putString("intoType", intoType)
    bundle.putSerializable(
        "car",
        preCar
    )
    bundle.putInt("CurrentItem", currentItem)
    ModelsManager.getInstance().complementCar(
        context,
        bundle,
        10002
    )
}

/**
 * A null model is ignored.
 */
fun saveJaldaTiaInfo(mJaldaTiaInfoBean: PriviRaDetailModel?) {
    mJaldaTiaInfoBean?.let { VehicleDataHelper.saveCar(it) }
}

fun showRoadMonthPicker(
    context: Activity,
    priviRaDetailModel: PriviRaDetailModel,
    afterRoadMonth: (date: String) -> Unit,
) {
    DateDickerAndKeyBoardFloating(
        context,
        R.layout.datedicker_keyboard_floating_layout
    ).apply {
        val paramss = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        show()
        appendToContentF(paramss)
        setCommitListener(object : DateDickerAndKeyBoardFloating.CommitListener {
            override fun CommitDate(data: String?) {
                // A blank or unchanged month is ignored, and the empty CommitMileage drops every
                // mileage commit.
                if (!data.isNullOrBlank()) {
                    if (data != priviRaDetailModel.onRoadMonth) {
                        afterRoadMonth(data)
                    }
                }
            }

            override fun CommitMileage(data: String) {
            }
        })
        val intent = Intent()
        intent.putExtra("car", priviRaDetailModel)
        onIntent(intent)
        showYearMonth()
    }
}

fun showTransferDialog(context: Context, afterTransfer: (brand: String) -> Unit) {
    YesOrNoFloating(
        context,
        R.layout.float_yes_no
    ).apply {
        val paramss = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        appendToContentF(paramss)
        // A null brand is dropped; any other brand is forwarded without being compared to the
        // car's current value.
        setListener { brand: String? -> brand?.let { afterTransfer(it) } }
        show()
    }
}

/*
 * Top-level helpers for a car record: an id check, a bottom date picker that edits one of two date
 * fields, a save that hands the model to JaldaTiaUtil, and a yes/no floating dialog. Each takes a
 * callback or returns directly, and none keeps state between calls.
 */
package app.car.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.JaldaTia.floating.YesOrNoFloating
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.kf.R
import cn.dortemex.view.NewDateDickerDialog

/**
 * 爱车档案相关的几个 dialog helper.
 */

/**
 * carInfo 的 tid 非空且不为 "0" 时返回 true.
 */
fun isValidCarId(carInfo: PriviRaDetailModel?): Boolean {
    if (carInfo == null) return false
    val tid = carInfo.tid ?: return false
    // Example: a null or empty tid gives false, "0" gives false, "12" gives true.
    return tid.isNotEmpty() && !TextUtils.equals("0", carInfo.tid)
}

/**
 * 弹出日期选择框; i == 0 编辑上牌时间, 否则编辑保险到期日.
 * 日期有变化时回调 afterEdit.
 */
fun showDatePicker(
    context: Activity,
    priviRaDetailModel: PriviRaDetailModel,
    i: Int,
    afterEdit: (String) -> Unit
) {
    val initialDate = if (i == 0)
        priviRaDetailModel.onRegistrationTime
    else
        priviRaDetailModel.insureExpireDate

    val datePickerDialog = NewDateDickerDialog(
        context, R.style.myDialogTheme21, initialDate, true, i == 1, false
    )
    datePickerDialog.setIClick { selectedDate ->
        if (initialDate != selectedDate) {
            afterEdit(selectedDate)
        }
        datePickerDialog.dismiss()
    }

    datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    datePickerDialog.setCanceledOnTouchOutside(true)
    // Without a window the function returns before show(), so no picker appears.
    val window = datePickerDialog.window ?: return
    window.setGravity(Gravity.BOTTOM)
    datePickerDialog.show()
    val lp = window.attributes
    lp.width = WindowManager.LayoutParams.MATCH_PARENT
    window.attributes = lp
}

/**
 * 交给 JaldaTiaUtil 保存车辆信息.
 */
fun savePriviRa(model: PriviRaDetailModel?) {
    if (model == null) return
    JaldaTiaUtil.cacheDefaultCarIfDefault(model, true)
}

/**
 * 弹出确认浮窗, 返回结果非空时回调 afterTransfer.
 */
fun showTransferDialog(context: Context, afterTransfer: (String) -> Unit) {
    val dialog = YesOrNoFloating(context, R.layout.float_yes_no)
    dialog.appendToContentF(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    // A null result from the listener is dropped without calling afterTransfer.
    dialog.setListener { tid -> if (null != tid) afterTransfer(tid) }
    dialog.show()
}

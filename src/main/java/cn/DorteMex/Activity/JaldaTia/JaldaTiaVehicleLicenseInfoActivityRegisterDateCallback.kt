/*
 * Handles a picked registration date by rejecting dates after today with a message. Otherwise it
 * stores the date on the given model, shows it in the register-content view and enables saving.
 */
package cn.DorteMex.Activity.JaldaTia

import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.NotifyMsgHelper

internal class JaldaTiaVehicleLicenseInfoActivityRegisterDateCallback(
    private val activity: JaldaTiaVehicleLicenseInfoActivity,
    private val model: PriviRaDetailModel
) : (String) -> Unit {
    override fun invoke(resultDate: String) {
        // On rejection the model, the view and the save button are all left untouched.
        if (DateUtil.isAfterToday(resultDate)) {
            NotifyMsgHelper.show(
                activity,
                "注册时间不能大于当前时间",
                false
            )
        } else {
            // This writes the model passed to the constructor, which need not be
            // activity.mPriviRaDetailModel.
            model.onRegistrationTime = resultDate
            activity.findViewById<TextView>(R.id.tv_license_info_register_content).text =
                resultDate
            activity.enableSaveButton(true)
        }
    }
}

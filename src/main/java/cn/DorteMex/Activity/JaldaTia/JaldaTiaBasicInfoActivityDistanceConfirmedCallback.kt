/*
 * On confirmation, asks the view model to update mileage for the record's pkid, then enables
 * saving.
 */
package cn.DorteMex.Activity.JaldaTia

//传值 行驶里程
internal class JaldaTiaBasicInfoActivityDistanceConfirmedCallback(private val activity: JaldaTiaBasicInfoActivity) :
    (String) -> Unit {
    override fun invoke(confirmDistance: String) {
        // When mBasicInfoViewModel is null the update is skipped, yet saving is still enabled
        // below.
        activity.mBasicInfoViewModel?.updateMileage(
            activity,
            confirmDistance,
            activity.mPriviRaDetailModel.pkid ?: ""
        )
        //设置可点击
        activity.enableSaveButton(true)
    }
}

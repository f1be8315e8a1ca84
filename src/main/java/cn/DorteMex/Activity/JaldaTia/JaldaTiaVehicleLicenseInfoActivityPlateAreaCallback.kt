/*
 * Stores a picked plate area into the activity's shared detail model and enables saving.
 */
package cn.DorteMex.Activity.JaldaTia

internal class JaldaTiaVehicleLicenseInfoActivityPlateAreaCallback(private val activity: JaldaTiaVehicleLicenseInfoActivity) :
    (Pair<String, String>) -> Unit {

    /**
     * The pair's first value becomes the province and the second the city.
     */
    override fun invoke(area: Pair<String, String>) {
        activity.mPriviRaDetailModel.apply {
            carno_Province = area.first
            carno_City = area.second
        }
        activity.enableSaveButton(true)
    }
}
